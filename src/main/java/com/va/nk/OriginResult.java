/*
 * Shows a paged list of names for one origin, passed in through intent extras, and lets the user
 * page on, switch between boy and girl names, or open one name's details. onCreate copies the
 * extras into strarray, a grid of id, name, origin and row number, then turns it into the HashMaps
 * in mylist that a SimpleAdapter binds to the list. Each WSSender request runs on a new Thread
 * under a progress dialog, and list changes are posted back with runOnUiThread. strarray holds the
 * most recently loaded page, so "see more" reads its last row number to ask for the next range,
 * and a gender switch resets it to that gender's first page.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class OriginResult extends Activity implements OnClickListener{

	/**
	 * Origin passed in the "tstr" extra; every later page request sends it unchanged.
	 */
	String Origin;
	TabHostProvider tabProvider;
	TabView tabView;
	String[] originid;
	String[] originname;
	String[] originrow;
	String[] originORIGIN;
	Button back,boy,girl,seemore;
	TextView tv;
	ListView lv;
	Vector vec;
	SimpleAdapter mSchedule;
	View footerView;
	int count;
	/**
	 * One row per name: column 0 id, 1 name, 2 origin, 3 row number; it starts with no rows so
	 * expand can grow it.
	 */
	String[][] strarray = new String[0][4];
	/**
	 * Everything the list shows, in order; see-more appends to it and a gender switch clears it
	 * first.
	 */
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String,String>>();
	/**
	 * from and to pair up, so "name" goes into R.id.Name and "origin" into R.id.Origin; "id" stays
	 * in each map but is not displayed.
	 */
	String[] from={"name","origin"};	
	int[] to={R.id.Name,R.id.Origin};
	/**
	 * Gender sent with see-more requests; it starts as "boy" and changes only when a switch's
	 * reply arrives.
	 */
	String selectedgender="boy";
	/**
	 * Id of the last tapped row, held in a field so the worker thread can read it.
	 */
	String ids;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.originresult);
		// The layout is set inside the tab frame before any findViewById call below, so those
		// calls can find its views.
		setContentView(tabView.render(3));
		
		Bundle b = getIntent().getExtras();
		Origin = b.getString("tstr");
		originid = b.getStringArray("id");
		originname = b.getStringArray("name");
		originrow = b.getStringArray("row");
		originORIGIN = b.getStringArray("origin");
		// count is how many rows to read from the four parallel arrays; if any array is shorter,
		// the index error is caught below and only the rows before it are kept.
		count = b.getInt("count");
		
		try {
			for (int i = 0; i < count; i++) {
				// expand grows the grid by one row per name, so row i exists before it is filled.
				strarray = expand(strarray, i + 1, 4);
				// The j++ inside the body writes all four columns in one pass and pushes j to 4,
				// so this loop runs once per row.
				for (int j = 0; j < 4; j++) {
					strarray[i][j++] = ""+ originid[i];
					strarray[i][j++] = ""+ originname[i];
					strarray[i][j++] = ""+ originORIGIN[i];
					strarray[i][j] = ""+ originrow[i];
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

			TextView t1=(TextView)findViewById(R.id.OriginresulTitel);
			back=(Button)findViewById(R.id.backbutton);	
			back.setOnClickListener(this);
			boy=(Button)findViewById(R.id.originresultbutton);
			boy.setOnClickListener(this);
			girl=(Button)findViewById(R.id.originresultgirlbutton);
			girl.setOnClickListener(this);
			
			// An empty result still builds the screen; the alert only informs the user.
			if(count==0)
			{
				AlertDialog.Builder altDialog=new AlertDialog.Builder(this);
				altDialog.setMessage("Sorry,No Names Found.");
				altDialog.setNegativeButton("OK",null);
				altDialog.show();	
			}
			lv=(ListView) findViewById(R.id.originresultlist);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent so it can be added to and removed from the list as pages
			// load.
			footerView = inflater.inflate(R.layout.listviewfooter, null, false);
			
			// A full page of the 100 rows asked for means more may exist, so the "see more"
			// footer is shown only then.
			if(strarray.length>=100)
			{
				lv.addFooterView(footerView);
			}
		
		lv.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				// The row is its HashMap; the name's id is kept under "id".
				ids = ((HashMap<String, String>) parent.getItemAtPosition(position)).get("id");
				
				// The dialog blocks input while the details load and rotation is pinned; both are
				// undone when the worker ends.
				final ProgressDialog progDailog = ProgressDialog.show(OriginResult.this,"Loading", "please wait....", true);  
				mLockScreenRotation();
				new Thread(){
					public void run(){
						try {
							// The reply's first four elements are read as name, pronunciation,
							// gender and letter; a shorter reply throws and the detail screen is
							// not opened.
							vec = WSSender.sendDetailsforDetails(ids);
							String Name = vec.elementAt(0).toString();
							String Pronunciation = vec.elementAt(1).toString();
							String Gender = vec.elementAt(2).toString();
							String Letter = vec.elementAt(3).toString();
										
							Bundle bundle = new Bundle();
					        bundle.putString("id", ids);
					        bundle.putString("name", Name);
					        bundle.putString("pronunciation", Pronunciation);
					        bundle.putString("gender", Gender);
					        bundle.putString("letter", Letter);
		
					        Intent mi=new Intent();		        				
					        mi.setClass(OriginResult.this, Detailscreen.class);
					        mi.putExtras(bundle);    								
							startActivity(mi);					
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs whether or not the request failed, so the dialog is dismissed and
						// rotation unlocked after at least one second.
						try{
							  sleep (1000);
						 }catch(Exception e){   
						 }
						progDailog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
				}.start();
         		}
		}); 
		
		try
		{
			// The "see more" button sits in the footer layout, which a gender switch may add later.
			seemore=(Button)footerView.findViewById(R.id.seemorebutton);
			seemore.setOnClickListener(this);
		}
		catch(Exception e)
		{			
		}
	
	try{
		for(int i=0;i<strarray.length;i++)
		{
			String id="";
			String Name="";
			String Origin="";
			// As in the fill loop, the j++ in the body reads columns 0 to 2 in one pass; column 3,
			// the row number, is not shown, and a null cell becomes the text "null".
			for(int j=0;j<4;j++)
			{
				id=id+strarray[i][j++];
				Name=Name+strarray[i][j++];
				Origin="Origin : "+strarray[i][j++];
			}
			HashMap<String,String> map=new HashMap<String,String>();
			map.put("name",Name);
			map.put("origin", Origin);
			map.put("id", id);
			
			mylist.add(map);		
		}	
			mSchedule = new SimpleAdapter(this, mylist, R.layout.simplelist, from, to);
			lv.setAdapter(mSchedule);
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	}
	
	  /**
	   * Returns a new size-by-size1 grid whose first rows are the old grid's row arrays
	   * themselves, copied by reference rather than duplicated. Each call copies every earlier
	   * row, so growing to n rows one at a time costs about n squared copies.
	   */
	  private static String[][] expand(Object[][] all2, int size,int size1)
	  {
	            String[][] temp= new String[size][size1];
	            System.arraycopy(all2, 0, temp, 0, all2.length);
	            for (int x=all2.length; x<size; x++)
	            {
	                for (int y=all2.length; y<size1; y++) 
	                {
	                    temp[x][y]="";
	                }
	            }
	            return temp;
	  }
	   
		/**
		 * Each branch compares against a stored button; back just closes the screen without a
		 * request.
		 */
		public void onClick(View  v) {
			
			if(v==back)
			{
				finish();					
			}

			if (v == seemore) {
				
				mLockScreenRotation();
				
	              final ProgressDialog progDailog = ProgressDialog.show(OriginResult.this,"Loading", "please wait....", true);   
					new Thread(){
						public void run(){
					try {
						// The next range starts at the last row's number: if it is "100", the
						// request asks for "100" to "199". parseInt then toString also drops
						// leading zeros; an empty grid or a non-numeric value throws, is caught
						// below, and nothing is added.
						int arraylen=(strarray.length);							
						String srtstring=strarray[arraylen-1][3];
						int sint=Integer.parseInt(srtstring);
						String str=Integer.toString(sint);
						int endint=sint+99;						
						String end=Integer.toString(endint);
						// The request runs on this worker thread and the list update inside
						// runOnUiThread; the worker then waits one second and dismisses the dialog.
						final Vector  vec = WSSender.sendOrignDetails(Origin,selectedgender,str,end);						
						runOnUiThread(new Runnable() {
	           			public void run() {
						
						try {
						// The reply's first element is the new page's grid, which replaces
						// strarray so the next see-more counts on from it; an empty reply throws
						// here and leaves strarray and the list unchanged.
						strarray = (String[][]) vec.firstElement();
							
							// A page short of the 100 rows asked for is taken as the last one, so
							// the footer is removed after adding it.
							if(strarray.length<100)
							{
							for(int i=0;i<strarray.length;i++){
									String id="";
									String Name="";
									String Origin="";
									// Here j++ appears twice and j ends at 2, so one pass reads
									// id, name and origin from columns 0 to 2 and the loop's own
									// j++ then ends it.
									for(int j=0;j<3;j++)
									{						
										id=strarray[i][j++];
										Name=strarray[i][j++];
										Origin="Origin : "+strarray[i][j];
										HashMap<String,String> map=new HashMap<String,String>();
										map.put("name",Name);
										map.put("origin", Origin);
										map.put("id", id);
										
										mylist.add(map);
									}					
								} 
							mSchedule = new SimpleAdapter(OriginResult.this, mylist, R.layout.simplelist, from, to);
							lv.setAdapter(mSchedule);
							// Scrolls to the first new row: with 100 rows shown and 37 added,
							// mylist holds 137 and the selection is 137 - 37 = 100.
							lv.setSelection(mylist.size()-strarray.length);
							lv.removeFooterView(footerView);	
							}
							
							else
							{
							for(int i=0;i<strarray.length;i++){
								String id="";
								String Name="";
								String Origin="";
								for(int j=0;j<3;j++)
								{						
									id=strarray[i][j++];
									Name=strarray[i][j++];
									Origin="Origin : "+strarray[i][j];									
										
										HashMap<String,String> map=new HashMap<String,String>();
										map.put("name",Name);
										map.put("origin", Origin);
										map.put("id", id);
										
										mylist.add(map);
								}
							}
							mSchedule = new SimpleAdapter(OriginResult.this, mylist, R.layout.simplelist, from, to);
							lv.setAdapter(mSchedule);
							// A full page keeps the footer so the user can ask for the next range.
							lv.setSelection(mylist.size()-strarray.length);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					  }
						});
					try{
						  sleep (1000);
						 }catch(Exception e){	    
					  }
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				}.start();
			}
			if(v==boy)
			{
				final ProgressDialog progDailog = ProgressDialog.show(OriginResult.this,"Loading", "please wait....", true);   
					new Thread(){
				public void run(){
				try {
					// Switching gender restarts from the first page, rows 1 to 100, fetched on
					// this worker thread; a failed request leaves the list as it was.
					final Vector page = WSSender.sendOrignDetails(Origin,"boy","1","100");
					runOnUiThread(new Runnable() {
              			public void run() {
              				selectedgender="boy";
	              			// The list is cleared before the reply is read, so an empty result
	              			// leaves it empty.
	              			mylist.clear();
	              			boy.setBackgroundResource(R.drawable.boysd);
           			girl.setBackgroundResource(R.drawable.girlsl);		
							try {
								vec = page;
							String[][] STR;
							// An empty reply counts as no names: strarray becomes an empty grid,
							// so a later see-more finds no last row and adds nothing.
							if(vec.isEmpty())
								STR = null;
							else 
								STR = (String[][]) vec.firstElement();
							// "see more" pages on from this gender's first page
							strarray = STR == null ? new String[0][4] : STR;
							// Removing first keeps at most one footer whatever the earlier state;
							// it is added back only for a full page of 100.
							lv.removeFooterView(footerView);
							if(strarray.length>=100) lv.addFooterView(footerView);
											
							if (STR != null) 
							{
								for(int i=0;i<STR.length;i++){
								String id="";
								String Name="";
								String Origin="";
									for(int j=0;j<3;j++)
									{
										id=STR[i][j++];							
										Name=STR[i][j++];	
										Origin="Origin : "+STR[i][j];
										HashMap<String,String> map=new HashMap<String,String>();
										map.put("name",Name);
										map.put("origin", Origin);
										map.put("id", id);
										mylist.add(map);
									}					
								} 
									mSchedule = new SimpleAdapter(OriginResult.this, mylist, R.layout.simplelist, from, to);
									lv.setAdapter(mSchedule);
								}
							else
							{
								// mylist was already cleared, so notifyDataSetChanged empties the
								// visible list; the button backgrounds are then set to the pair
								// the girl branch sets on success.
								AlertDialog.Builder altDialog=new AlertDialog.Builder(OriginResult.this);
								altDialog.setMessage("Sorry,No Names Found.");
								altDialog.setNegativeButton("OK",null);
								altDialog.show();
								mSchedule.notifyDataSetChanged();
								boy.setBackgroundResource(R.drawable.boysl);
		           				girl.setBackgroundResource(R.drawable.girlsd);		
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
                  }
              	});
				// The one-second wait is counted from posting the update, not from its end, before
				// the dialog is dismissed.
				try{
					  sleep (1000);
					 }catch(Exception e){	    
				  }
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				progDailog.dismiss();
				}
				}.start();
			}
			// Mirrors the boy branch with "girl" and the two backgrounds exchanged, including on
			// an empty reply.
			if(v==girl)
			{
				final ProgressDialog progDailog = ProgressDialog.show(OriginResult.this,"Loading", "please wait....", true);   
				new Thread(){
			public void run(){
			try {
				final Vector page = WSSender.sendOrignDetails(Origin,"girl","1","100");
				runOnUiThread(new Runnable() {
          			public void run() {
          				selectedgender="girl";
          			mylist.clear();
           			boy.setBackgroundResource(R.drawable.boysl);
           			girl.setBackgroundResource(R.drawable.girlsd);		
						try {
							vec = page;
						String[][] STR;
						if(vec.isEmpty())
							STR = null;
						else 
							STR = (String[][]) vec.firstElement();
						strarray = STR == null ? new String[0][4] : STR;
						lv.removeFooterView(footerView);
						if(strarray.length>=100) lv.addFooterView(footerView);
											
							if (STR != null) 
									{
									for(int i=0;i<STR.length;i++){
									String id="";
									String Name="";
									String Origin="";
										for(int j=0;j<3;j++)
										{
											id=STR[i][j++];							
											Name=STR[i][j++];	
											Origin="Origin : "+STR[i][j];
											HashMap<String,String> map=new HashMap<String,String>();
											map.put("name",Name);
											map.put("origin", Origin);
											map.put("id", id);
											mylist.add(map);
										}					
									} 
									mSchedule = new SimpleAdapter(OriginResult.this, mylist, R.layout.simplelist, from, to);
									lv.setAdapter(mSchedule);
									}
								else
								{
									AlertDialog.Builder altDialog=new AlertDialog.Builder(OriginResult.this);
									altDialog.setMessage("Sorry,No Names Found.");
									altDialog.setNegativeButton("OK",null);
									altDialog.show();
									mSchedule.notifyDataSetChanged();
									
									boy.setBackgroundResource(R.drawable.boysd);
			           				girl.setBackgroundResource(R.drawable.girlsl);		
								}
					} catch (Exception e) {
						e.printStackTrace();
					}
             }
         	});
			try{
				  sleep (1000);
				 }catch(Exception e){	    
			  }
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			progDailog.dismiss();
			}
			}.start();
			}
		}
		/**
		 * Replaces every occurrence of _searchStr, scanning left to right and resuming after each
		 * match, so matches never overlap: replace("aaa", "aa", "b") gives "ba". Text after the
		 * last match, or the whole text when there is no match, is appended unchanged.
		 */
		public static String replace(String _text, String _searchStr, String _replacementStr) {
			// String buffer to store str
			StringBuffer sb = new StringBuffer();
		 
			// Search for search
			int searchStringPos = _text.indexOf(_searchStr);
			int startPos = 0;
			int searchStringLength = _searchStr.length();
		 
			// Iterate to add string
			while (searchStringPos != -1) {
				sb.append(_text.substring(startPos, searchStringPos)).append(_replacementStr);
				startPos = searchStringPos + searchStringLength;
				searchStringPos = _text.indexOf(_searchStr, startPos);
			}
		 
			// Create string
			sb.append(_text.substring(startPos,_text.length()));
		 
			return sb.toString();
		}	
		/**
		 * Only calls the superclass, so no handling of its own is added here.
		 */
		@Override
     	public void onConfigurationChanged(Configuration newConfig) {
     	    super.onConfigurationChanged(newConfig);
     	}
			/**
			 * Pins the orientation the screen has now; any value other than portrait or landscape
			 * leaves the request as it was. Callers restore SCREEN_ORIENTATION_UNSPECIFIED when
			 * their worker finishes.
			 */
			private void mLockScreenRotation() {
					// Stop the screen orientation changing during an event
				switch (this.getResources().getConfiguration().orientation){
				    case Configuration.ORIENTATION_PORTRAIT:
				      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				      break;
				    case Configuration.ORIENTATION_LANDSCAPE:
				      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				      break;
				}
			}
}
