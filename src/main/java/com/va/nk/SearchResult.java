/*
 * Shows a list of search results passed in the launching intent as a count plus parallel id, name
 * and origin arrays. onCreate copies these into strarray rows, turns each row into a HashMap and
 * binds the maps to the list through a SimpleAdapter. Tapping a row shows a progress dialog and
 * locks rotation. A background thread then fetches that name's details with
 * WSSender.sendDetailsforDetails and opens Detailscreen with them. After that, the thread
 * dismisses the dialog and unlocks rotation. The back button closes the screen.
 */
package com.va.nk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SearchResult extends Activity implements View.OnClickListener {
	ListView lv;
	SimpleAdapter	mSchedule;
	int count;
	
	Button back;
	String ids;
	String searchid[],searchname[],searchorigin[];
	TabHostProvider tabProvider;
	TabView tabView;
	/**
	 * Holds rows of id, name and origin. It starts empty and grows by one row at a time through
	 * expand.
	 */
	String strarray[][] = new String[0][3];
	Vector vec;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.searchresult);
		setContentView(tabView.render(2));	
			Bundle b = getIntent().getExtras();
			 // If count is larger than any of the arrays, the exception is caught below and
			 // filling stops at that row.
			 count = b.getInt("c");
			 searchid = b.getStringArray("id");
			 searchname = b.getStringArray("name");
			 searchorigin = b.getStringArray("origin");
	int j=0,i=0;
	try {
		 // each row: id, name, origin
		 for(i=0;i<count;i++)
			{	
				this.strarray=expand(this.strarray,i+1,4);
				// Because of the j++ in the body, there is one pass per row. Indexes 0 to 2 are
				// filled and j ends at 3, so the loop step makes it 4 and the loop exits.
				for (j=0;j<4;j++)
				{
					// Concatenating with "" turns a null entry into the text "null".
					this.strarray[i][j++]=""+searchid[i];
					this.strarray[i][j++]=""+searchname[i];
					this.strarray[i][j++]=""+searchorigin[i];
				}	
				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	
	TextView titel = (TextView)findViewById(R.id.searchresulTitel);			
	

	back = (Button)findViewById(R.id.backbutton);
	back.setOnClickListener(this);
	lv = (ListView)findViewById(R.id.searchlist);
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
			// The row is its HashMap; the name's id is kept under "id".
			ids = ((HashMap<String, String>) av.getItemAtPosition(pos)).get("id");

			final ProgressDialog progDailog = ProgressDialog.show(SearchResult.this, "Loading",
			 	    "please wait....", true);
			 	   // Keeps the current orientation while the dialog is shown. It is released after
			 	   // the dialog is dismissed.
			 	   mLockScreenRotation();

			 	   new Thread() {
			 	   public void run() {
			 	   
		 		try 
							{
								// The reply must hold at least name, pronunciation, gender and
								// letter, in that order. A shorter reply throws, is caught, and no
								// detail screen starts.
								vec = WSSender.sendDetailsforDetails(ids);
								String name = vec.elementAt(0).toString();
								String pronunciation = vec.elementAt(1).toString();
								String gender = vec.elementAt(2).toString();
								String letter = vec.elementAt(3).toString();
								Bundle bundle = new Bundle();
								bundle.putString("id",  ids);
								bundle.putString("name", name);
								bundle.putString("pronunciation", pronunciation);
								bundle.putString("gender", gender);
								bundle.putString("letter", letter);
								Intent mi = new Intent();
								mi.setClass(SearchResult.this, Detailscreen.class);
								mi.putExtras(bundle);
								startActivity(mi);
							}		
							catch (IOException e)
							 {
								 e.printStackTrace();
							}
							catch (Exception e) 
							 {
								e.printStackTrace();
							}
					
					
			 	      try {
		 	    	  // The dialog stays up one more second before it is dismissed, whether or not
		 	    	  // the fetch succeeded.
		 	    	  sleep(1000);
		 	      }
			 	      catch (Exception e) {
		 	      }
		 	      progDailog.dismiss();
		 	      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			 	   }
			 	  }.start();
			   
		}
	});
		// Each row gets the same single pass as above. The origin gets an "Origin : " label, and
		// id is stored in the map only for the click handler.
		try {
			 // each row: id, name, origin
			 for(i=0;i<strarray.length;i++)
				{	
					for (j=0;j<4;j++)
					{
						String sid=""+strarray[i][j++];
						String sname=""+strarray[i][j++];
						String sorigin="Origin : "+strarray[i][j++];
        				HashMap<String, String> map = new HashMap<String,String>();
						map.put("name",sname );
						map.put("origin",sorigin );
						map.put("id",sid);
						mylist.add(map);}	}
				// from and to bind name and origin to the row layout's Name and Origin views.
				mSchedule = new SimpleAdapter(this,mylist,R.layout.simplelist,from,to);
				lv.setAdapter(mSchedule);
				
			} catch (Exception ex) {
				ex.printStackTrace();

			}
	}
	
	
	/**
	 * Allocates a rows×cols array, then puts the original's row arrays back into its first slots
	 * by reference, so only the added rows are new. For example, growing an n-row array to n+1
	 * rows adds one cols-wide row.
	 */
	private static String[][] expand(Object[][] original, int rows, int cols) {
	    String[][] result = new String[rows][cols];
	    System.arraycopy(original, 0, result, 0, original.length);

	    for (int x = original.length; x < rows; x++) {
	    for (int y = original.length; y < cols; y++) {
	        result[x][y] = ""; }
	    }
	    return result;
	}

	/**
	 * Rebuilds the text, swapping each non-overlapping match from left to right. For example,
	 * replace("a-b-c", "-", "+") gives "a+b+c".
	 */
	public static String replace(String _text, String _searchStr,
			String _replacementStr) {
		// String buffer to store str
		StringBuffer sb = new StringBuffer();
		// Search for search
		int searchStringPos = _text.indexOf(_searchStr);
		int startPos = 0;
		int searchStringLength = _searchStr.length();
		// Iterate to add string
		while (searchStringPos != -1) {
			sb.append(_text.substring(startPos, searchStringPos)).append(
					_replacementStr);
			startPos = searchStringPos + searchStringLength;
			searchStringPos = _text.indexOf(_searchStr, startPos);
		}
		// Create string
		sb.append(_text.substring(startPos, _text.length()));

		return sb.toString();
	}
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	String[] from = { "name","origin"};
	int[] to = { R.id.Name,R.id.Origin};
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; it closes this screen.
		if (v==back)
		{
			finish();
		}
	}
	/**
	 * Any orientation other than portrait or landscape leaves the requested orientation unchanged.
	 */
	private void mLockScreenRotation() {
		switch (getResources().getConfiguration().orientation) {

		case Configuration.ORIENTATION_PORTRAIT:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;

		case Configuration.ORIENTATION_LANDSCAPE:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		}

	}
}
