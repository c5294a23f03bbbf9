/*
 * Builds a five-tab bar and, for the first tab, fetches a list of names from WSSender. getTabHost
 * gives each Tab an intent and an icon, adds the tabs in a fixed order and starts a worker thread
 * that runs getvalue. The worker's result is merged into the first tab's intent on the UI thread.
 * getvalue turns the returned row table into four parallel string arrays and a count, packed in a
 * Bundle.
 */
package com.va.nk;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.IOException;
import java.util.Vector;

public class TabbarView extends TabHostProvider {

    private TabView tabView;
    private Tab A_ZTab;
    private Tab scienceTab;
    private Tab searchTab;
    private Tab originsTab;
    private Tab favouritsTab;
   
    private Vector vec;
	private String[][] strarray;
	SQLiteDatabase db;
	SQLiteAdapter mySQLiteAdapter;
	String MYDATABASE_TABLE = "Baby";
	Cursor cursor;
	Bundle b1;
	Bundle b2;
  
	private String[] ID = new String[0];
	private String[] Name = new String[0];
	private String[] Origin = new String[0];
	private String[] Row = new String[0];
	
    public TabbarView(Activity context) {
        super(context);
        
       
    }

    @Override
    public TabView getTabHost(final String tag) {

        tabView = new TabView(context);
        tabView.setBackgroundID(R.color.black);
 
 // the first names are fetched off the UI thread and join the A-Z tab's intent on it
 b1 =new Bundle();
 
 
 A_ZTab = new Tab(context, "One");
        // The intent takes the still-empty b1 now; the fetched keys arrive later through azIntent.
        A_ZTab.setIntent(new Intent(context, FirstTab.class).putExtras(b1));
        final Intent azIntent = A_ZTab.intent;
        new Thread() {
            public void run() {
                b1 = getvalue();
                // Reassigning b1 does not change the extras already on the intent, so the result
                // is merged into that same intent object on the UI thread.
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        azIntent.putExtras(b1);
                    }
                });
            }
        }.start();
        A_ZTab.setIcon(R.drawable.az);
       
        scienceTab = new Tab(context, "Two");
        scienceTab.setIntent(new Intent(context, scienceupgrade.class));
        scienceTab.setIcon(R.drawable.science);
        
        searchTab = new Tab(context, "Three");
        searchTab.setIntent(new Intent(context, ThirdTab.class));
        searchTab.setIcon(R.drawable.search);
        
        originsTab = new Tab(context, "Four");
        originsTab.setIntent(new Intent(context, FourTab.class));
        originsTab.setIcon(R.drawable.origins);
        
        favouritsTab = new Tab(context, "favourits");
        favouritsTab.setIntent(new Intent(context,favourits.class));
        favouritsTab.setIcon(R.drawable.favourits);
    
        // Add order fixes each tab's position, counting from zero: A-Z 0, science 1, search 2,
        // origins 3, favourites 4.
        tabView.addTab(A_ZTab);
        tabView.addTab(scienceTab);
        tabView.addTab(searchTab);
        tabView.addTab(originsTab);
        tabView.addTab(favouritsTab);
       

		tabView.setCurrentView(R.layout.firsttab);
		

        return tabView;
    }
    

    
    /**
     * Returns key c (the row count) and string arrays id, name, origin and row; if WSSender
     * throws, the Bundle comes back with no keys.
     */
    public Bundle getvalue(){
           
             Bundle b = new Bundle();
           
      	 try {
      	 vec= WSSender.sendDetailsforDetails1("boy", "A", "1", "10");
       	 strarray  = (String[][]) vec.firstElement();
       
    		int count = strarray.length;
    		
    		
    		
    		try{
    	
    			 for(int i = 0;i< strarray.length;i++) {
    			    ID = this.expand(ID,i+1);
    			    Name = this.expand(Name,i+1);
    			    Origin = this.expand(Origin,i+1);
    			    Row = this.expand(Row,i+1);
    			    	// each row holds id, name, origin and row in consecutive columns
    			    	for(int  j= 0;j< 3;j++) {
    			    	  // Each j++ steps one column, so the four lines read columns 0 to 3 and
    			    	  // leave j at 4; the loop step then makes it 5, so the inner loop runs
    			    	  // once per row.
    			    	  ID[i] = ""+strarray[i][j++];
    			    	  Name[i] = ""+strarray[i][j++];
    			    	  Origin[i] = ""+strarray[i][j++];
    			    	  Row[i] = ""+strarray[i][j++];
    			    	  
    			    	 
    			     }
    			}
    		}
    			catch(Exception ex){

    		// A row with fewer than four columns throws here; the arrays keep what was filled so
    		// far and are still packed below.
    		ex.printStackTrace();
    }

    		b.putInt("c", count);
    		b.putStringArray("id", ID);
    		b.putStringArray("name", Name);
    		b.putStringArray("origin", Origin);
    		b.putStringArray("row", Row);
        
      	 }
      	 catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
         
         return b;
    }
    
    /**
     * Copies s into a new array of length n and fills the added slots with "": s {"7"} with n 2
     * gives {"7", ""}.
     */
    private String[] expand(Object[] s, int n) {

		String[] temp = new String[n];
		System.arraycopy(s, 0, temp, 0, s.length); // copies the entire s array
													// to the
		// beginning of temp array
		for (int i = s.length; i < n; i++) {
			temp[i] = "";
		}
		return temp;
	}

}
