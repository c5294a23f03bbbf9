/*
 * Shows a splash layout, then on a background thread waits about 200 ms, fetches name records
 * through WSSender and opens FirstTab. Each fetched row is split into four parallel string arrays,
 * and these arrays plus the row count go to FirstTab in an intent bundle. FirstTab is started from
 * a finally block, so it opens whether or not the fetch succeeds.
 */
package com.va.nk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.Vector;

public class SplashScreen extends Activity {
	private Vector vec;
	private String[][] strarray;
	private String ID[] = new String[0];
	private String Name[] = new String[0];
	private String Origin[] = new String[0];
	private String Row[]= new String[0];
	private boolean inet;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Extra-large screens rotate with the sensor, and every other size is locked to portrait
    	// at 32.
    	if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
    	Configuration.SCREENLAYOUT_SIZE_XLARGE) {
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    	}
		setContentView(R.layout.splash);
		 if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) !=
	    		Configuration.SCREENLAYOUT_SIZE_XLARGE) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    		}
		 Thread splashThread = new Thread() { 
	           @Override 
	           public void run() { 
	                   try {
	                           // Two 100 ms sleeps give about 200 ms of delay. An interrupt ends
	                           // the wait early, but the finally block still runs.
	                           int waited = 0; 
	                           while(waited < 200) { 
	                                   sleep(100); 
	                                   waited += 100;
	           }
	             }
	      catch(InterruptedException e) { 
	           // do nothing
	         }
	       finally { 
	    			Intent mi = new Intent();
					        Bundle bundle=new Bundle();	
		    	        try {
					        
		    	        	// The network call runs on this background thread, not the UI thread.
		    	        	// If it throws, or returns an empty vector so firstElement throws, the
		    	        	// outer catches log it and FirstTab opens with no names all the same.
		    	        	vec = WSSender.sendDetailsforDetails1("boy","A", "1", "10"); 
					        strarray=(String[][])vec.firstElement();
					        int count=strarray.length;
					        try
					        {
					       
					        	// A row with fewer than four columns throws into the catch at 83.
					        	// The arrays then stop at that row, while count still reports
					        	// every row.
					        	for(int i=0;i<strarray.length;i++)
					 		   {
					 		       ID=expand(ID,i+1);
					 		       Name=expand(Name,i+1);
					 		       Origin=expand(Origin,i+1);
					 		       Row=expand(Row,i+1);
					 		      
		               // each record holds id, name, origin and row in its first four columns
		               for(int j=0;j<3;j++)
		               {
		    				 // The inner loop makes only one pass: three j++ plus the loop step
		    				 // leave j at 4.
		    				 ID[i]=""+strarray[i][j++];
		    				 Name[i]=""+strarray[i][j++];
		    				Origin[i]=""+strarray[i][j++];
		    				Row[i]=""+strarray[i][j];	

		               }
					 		    }
		    	        } 
					        catch(Exception E)
					        {
					        	E.printStackTrace();
					        }	
					           
					      // A failed fetch or cast skips these puts, so FirstTab gets a bundle
					      // with no "c" key.
					      bundle.putInt("c",count);
					        bundle.putStringArray("id",ID);
					        bundle.putStringArray("name",Name);
					         bundle.putStringArray("origin",Origin);
					     
		    	            bundle.putStringArray("row",Row);
					        
					    
		    	        }catch (IOException e) {
					        e.printStackTrace();
		    	        }catch(Exception e)
		    	        {
		    	        	e.printStackTrace();
		    	        }

				        	mi.setClass(SplashScreen.this, FirstTab.class);       
				        	mi.putExtras(bundle);
					        startActivity(mi);	 
	         
	         }
	    }
	 };
	 
	      splashThread.start();
	 }
	 
	
	/**
	 * Returns a new array of length i with names2's elements and "" in the extra slots. For
	 * example, a length-2 array grown to 3 keeps both values and gets "" at index 2. i below
	 * names2.length makes arraycopy throw.
	 */
	private String[] expand(Object[] names2, int i) {
		String[] temp=new String[i];
		System.arraycopy(names2, 0, temp, 0, names2.length);
       for(int j=names2.length;j<i;j++)
			{temp[j]="";}
		return temp;
	}
	 
	/**
	 * True only when an active network exists and is both available and connected.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
		}
}
