/*
 * Shows the prefixes of a recommended starting alphabet and, when one is tapped, looks up matching
 * baby names and hands them to the next screen. onCreate reads letter, day and gender from the
 * intent, reduces the day to one number, and lists the letter string with each shorter prefix.
 * onItemClick runs four queries through WSSender on a background thread and splits the rows into
 * parallel id, name and origin arrays held in fields. It then passes those arrays, with counts,
 * gender and the number, to StartingNameAlphabet. Screen rotation is pinned while that thread runs
 * and released when it ends.
 */
package com.va.nk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Vector;

public class AlphabetResult extends Activity  implements AdapterView.OnItemClickListener,View.OnClickListener{

	String[] substr={};
	String[][] mostharmonizedname = new String[0][3];
	String[][] harmonizedname = new String[0][3];
	String[] originmostharmonizedname = new String[0];
	String[] originharmonizedname=new String[0];
	String[] MHNID = new String[0];String[] MHNNAME = new String[0];String[] MHNORIGIN = new String[0];
	String[] HNID = new String[0];String[] HNNAME = new String[0];String[] HNORIGIN = new String[0];
	/**
	 * value holds the reduced day number, which is both matched against Distiny_number in two
	 * queries and passed on; the two counts are the row totals of the two name queries.
	 */
	int mhncount,hncount,value;
	
	String Letter,Day,LET,Gender,fvalue,svalue,fivalue,sxvalue,frvalue;
	Button back;
	ListView lv;
	TextView top,btm;
	TabHostProvider tabProvider;
	TabView tabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider=new TabbarView(this);
		tabView=tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.alphabetresult);
		setContentView(tabView.render(1));
		
		Bundle b=getIntent().getExtras();
		Letter=b.getString("letter");
		Day=b.getString("day");
		Gender=b.getString("gender");
		int let=Letter.length();
		int len1=Day.length();
		// For a two-character day the first and last characters are added, and a two-digit sum is
		// added once more: "27" gives 9 directly, while "29" gives 2+9=11, then 1+1=2. parseInt
		// throws NumberFormatException on any non-digit character.
		if (len1 > 1) {
					  fvalue=Day.substring(0,Day.length()-1);
		              int fnum=Integer.parseInt(fvalue);
		              svalue=Day.substring(1,Day.length());
		              int snum=Integer.parseInt(svalue);
		              value=fnum+snum;
		              frvalue=value+"";
		              int flen=frvalue.length();
		              if(flen>1)
		 		     {
		 			 fivalue=frvalue.substring(0,frvalue.length()-1);
		 		     int frnum=Integer.parseInt(fivalue);
		 		     sxvalue=frvalue.substring(1,frvalue.length());
		 		     int finum=Integer.parseInt(sxvalue);
		 		     value=frnum+finum;
		 		     }
		 		     else if(flen==1)
		 		     {
		 		     value=Integer.parseInt(frvalue);
		 		    }
				 }else if(len1==1) 
				 {
			        value=Integer.parseInt(Day);
				 }
		
		TextView view=(TextView)findViewById(R.id.AlphaTitel);
		back=(Button)findViewById(R.id.backbutton);
		back.setOnClickListener(this);
		top=(TextView)findViewById(R.id.toptext);
		top.setText("Congratulations! as per Vedic Astrology Science, Your Baby's Starting Name Alphabet is Recommended to be the following for Luck,Prosperity,Success,Health & Wealth:");
		// a one-letter syllable is listed too; the loop below adds the longer ones' prefixes
		substr=new String[]{Letter};
		// Each pass writes the current Letter at slot i-1, then shortens Letter by one character
		// and appends it, so "Cha" becomes {"Cha","Ch","C"}; the second pass rewrites slot 1 with
		// the same value. Letter itself ends as its one-character prefix.
		for(int i=1;i<let;)
	    {
	    	substr=expand(substr,i);
    		substr[i-1]=""+Letter;
	    	
	    			i++;
	    		String fstr=Letter.substring(0,Letter.length()-1);
	    			Letter=fstr;
	    	  	substr=expand(substr,i);
	    	  	substr[i-1]=""+fstr;
	 	    
	    }
		
	    
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.alphalist,R.id.text, substr);
	    lv =(ListView)findViewById(R.id.listview); 
		lv.setAdapter(adapter);
		lv .setOnItemClickListener(this);
		btm=(TextView)findViewById(R.id.btmtext);
		btm.setText("TAP the Alphabet to get the list of best Harmonized Names NOW!");
		
		
	}
	/**
	 * Pins the activity to its current orientation so that a rotation during the lookup does not
	 * recreate it; the worker thread releases it with SCREEN_ORIENTATION_UNSPECIFIED.
	 */
	private void mLockScreenRotation(){
	    // Temporarily stop the screen rotation.
	    switch (getResources().getConfiguration().orientation) {
	        case Configuration.ORIENTATION_LANDSCAPE:
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	            break;
	        case Configuration.ORIENTATION_PORTRAIT:
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	            break;
	        default:
	            break;
	    }
	}
	
	@Override
	public void onItemClick(AdapterView<?> v, View view, int position, long id) {
		if(v==lv)
		{
			// The tapped prefix becomes LET, the start of the Name LIKE pattern in all four
			// queries.
			LET=v.getItemAtPosition(position).toString();
			mLockScreenRotation();
	ProgressDialog progDailog = ProgressDialog.show(this, "Loading","please wait....", true);
    new Thread()
    {	public void run()
        {
	    	try{
	    	
	    		// Single quotes in gender and prefix are doubled so they stay inside the SQL
	    		// string literals; the first element of the returned Vector is taken as the rows
	    		// of id, name and origin.
	    		String str1="select Id, Name,Origin from babynamesname "+ " where Gender ='"+Gender.toString().replace("'", "''")+"' and "+ " Name " +" like '"+LET.toString().replace("'", "''")+"%'";
	    	    Vector v1=WSSender.SendDetailForhName(str1);
				harmonizedname=(String[][])v1.firstElement();
				hncount=harmonizedname.length;
	    
	    	  
	    	// a new tap lists its own names only, not an earlier tap's
	    	HNID=new String[0];HNNAME=new String[0];HNORIGIN=new String[0];
	    for(int i=0;i<harmonizedname.length;i++)
	    {
	    	HNID=expand(HNID,i+1);
	    	HNNAME=expand(HNNAME,i+1);
	    	HNORIGIN=expand(HNORIGIN,i+1);
	      	// The inner body runs once per row: the two j++ steps walk columns 0, 1 and 2, and the
	      	// loop's own increment ends it at 3.
	      	for(int j=0;j<3;j++)
	    	{
	    		
	    		HNID[i]=""+harmonizedname[i][j];
	    		j++;
	    		HNNAME[i]=""+harmonizedname[i][j];
	    		j++;
	    		HNORIGIN[i]=""+harmonizedname[i][j];
	    	  
	    	}
	    	
	    }
	    	    
		    String str3="select DISTINCT Origin from babynamesname "+ " where Gender ='"+Gender.toString().replace("'", "''")+"' and "+ " Name " +" like '"+LET.toString().replace("'", "''")+"%'";
	    	Vector v3=WSSender.SendDetailForhOrigin(str3);	 
		    originharmonizedname=(String[])v3.firstElement();

	    	// Same as the first query, narrowed to rows whose Distiny_number equals value.
	    	String str2="select Id, Name,Origin from babynamesname "+ " where Gender ='"+Gender.toString().replace("'", "''")+"' and "+ " Name " +" like '"+LET.toString().replace("'", "''")+"%' and Distiny_number"+"='"+value+"'";
	    	  Vector v2=WSSender.SendDetailForhName(str2);
			mostharmonizedname=(String[][])v2.firstElement();
			mhncount=mostharmonizedname.length;
	    	
	    	MHNID=new String[0];MHNNAME=new String[0];MHNORIGIN=new String[0];
		    for(int i=0;i<mostharmonizedname.length;i++)
		    {
		    	MHNID=expand(MHNID,i+1);
		    	MHNNAME=expand(MHNNAME,i+1);
		    	MHNORIGIN=expand(MHNORIGIN,i+1);
		      	for(int j=0;j<3;j++)
		    	{
		    		
		    		MHNID[i]=""+mostharmonizedname[i][j];
		    		j++;
		    		MHNNAME[i]=""+mostharmonizedname[i][j];
		    		j++;
		    		MHNORIGIN[i]=""+mostharmonizedname[i][j];
		    	  
		    	}
		    }
	    	    
		         
		 
			String str4="select DISTINCT Origin from babynamesname "+ " where Gender ='"+Gender.toString().replace("'", "''")+"' and "+ " Name " +" like '"+LET.toString().replace("'", "''")+"%' and Distiny_number"+"='"+value+"'";
			Vector v4=WSSender.SendDetailForhOrigin(str4);
	 		originmostharmonizedname=(String[])v4.firstElement();
	 		
	 
	    	
	    	}catch(IOException e){e.printStackTrace();}catch(Exception e){e.printStackTrace();}
	    	
	    	// Query failures are only printed, so the next screen still starts with the arrays as
	    	// they stand.
	    	try{
	    	Intent mi=new Intent();
	    	Bundle bundle=new Bundle();
    		bundle.putString("let", LET);
            bundle.putStringArray("mhnid", MHNID);
            bundle.putStringArray("mhnname", MHNNAME);
            bundle.putStringArray("mhnorigin", MHNORIGIN);
            bundle.putStringArray("hnid", HNID);
            bundle.putStringArray("hnname", HNNAME);
            bundle.putStringArray("hnorigin", HNORIGIN);
            bundle.putStringArray("originmhn", originmostharmonizedname);
            bundle.putStringArray("originhn", originharmonizedname);
            bundle.putInt("mcount", mhncount);
            bundle.putInt("hcount", hncount);
           
			bundle.putString("gender", Gender);
			bundle.putInt("value", value);
    		mi.setClass(AlphabetResult.this, StartingNameAlphabet.class);
            mi.putExtras(bundle);
            startActivity(mi);
            // The sleep keeps the dialog up and rotation pinned for five seconds after the next
            // activity is started.
            sleep(5*1000);
            
	    	}catch(Exception e){}
		   
		    		progDailog.dismiss();
		    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	    		}
		    	
	    }.start();

	    new Handler()
	    { public void handleMessage(Message msg) 
		    {	
	    		
		    }
	    };
	    
    }
  
	}
	
	/**
	 * Returns a new String array of length size holding the old elements first and "" in each
	 * added slot; size must be at least the old length or arraycopy throws. With an equal size it
	 * simply copies.
	 */
	private String[] expand(Object[] oldNames, int size)
    {
        String[] temp = new String[size];
        System.arraycopy(oldNames, 0, temp, 0, oldNames.length);
        for(int j=oldNames.length;j<size;j++)
        { 	temp[j]="";  	}
        
         return temp;
    }
    @Override
	public void onClick(View v) {
		if(v==back)
		{
			finish();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
		    
}
