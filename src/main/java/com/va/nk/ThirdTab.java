/*
 * Search screen for names: the user types a required name prefix and an optional meaning prefix,
 * picks an origin from a spinner and picks a gender with two toggle buttons. Search and
 * feeling-lucky both lock the screen orientation, show a progress dialog and start a worker
 * thread. The worker builds a SQL query string and sends it through
 * WSSender.sendDetailforsearchcontent. If rows come back, it copies them into three parallel
 * arrays and starts SearchResult with them; if none do, it shows a "No Name Found" dialog for five
 * seconds. The worker reaches that dialog only through galleryListHandler messages 0 and 1, and it
 * ends by dismissing the progress dialog and releasing the orientation.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;
import java.util.Vector;

public class ThirdTab extends Activity  implements View.OnClickListener {
	TabHostProvider tabProvider;
	 TabView tabView;
	 EditText name;
	 EditText meaning;
	 Spinner spin;
	 /**
	  * Read by the worker when it builds the query; it stays "boy" until the girl button is
	  * pressed, and only the two gender buttons change it.
	  */
	 String selectedgender = "boy";
	 /**
	  * Name, Meaning and origin are copied from the widgets on the UI thread before the worker
	  * starts, and the worker reads only these copies.
	  */
	 String Name;
	 String Meaning;
	 String origin;
	 Button boy;
	 Button girl;
	 Button search;
	 Button feelinglucky;
	 /**
	  * Result arrays that the worker rebuilds from empty for each query and then packs into the
	  * Bundle for SearchResult.
	  */
	 String[] Seachid = new String[0];
	 String[] Seachname = new String[0];
	 String[] Seachorigin = new String[0];
	
	 /**
	  * Built while the activity is constructed, so its messages are handled on the main thread.
	  * what 0 shows managed dialog 0, and what 1 removes it so that the next showDialog(0) builds
	  * it again; any other value is ignored.
	  */
	 public Handler galleryListHandler = new Handler() {
			
			public void handleMessage(Message msg) {
				
				switch(msg.what){
				case 0:
					showDialog(0);
				break;
				
				case 1:
					removeDialog(0);
				break;
				
				
				default:
					break;
				}
			}
		};
		
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each visit builds a new TabbarView, and its getTabHost also starts its own background
		// fetch for the A-Z tab.
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		// Replaces the layout that getTabHost set with this screen's layout before rendering.
		tabView.setCurrentView(R.layout.thirdtab);
		// In TabbarView's add order, position 2 counting from zero is the tab whose intent opens
		// ThirdTab.
		setContentView(tabView.render(2));
		
		 
		// The first entry is matched by its text in the worker and means no origin filter; every
		// other entry is sent as the Origin value exactly as written, so it must match the stored
		// text.
		String[] title = { "All Origins", "African", "American", "Anglo Welsh", "Arabic", "Aramaic",
		"Armenian", "Assyrian", "Australian", "Babylonian", "Basque", "Bengali", "Bulgarian", "Cambodian", "Celtic",
	    "Cherokee", "Chinese", "Contemporary", "Cornish", "Czechoslovakian", "Danish", "Dutch",
		"Egyptian", "English", "Farsi", "Finnish", "Flemish", "French", "Gaelic", "German", "Ghanaian", "Greek",
		"Hausa", "Hawaiian", "Hebrew", "Hindi", "Hindu", "Hopi", "Hungarian", "Indian", "Indo Pakastini", 
		"Irish", "Israeli", "Italian", "Japanese", "Kiswahili", "Latin", "Maori", "Methology", "Mexican", 
		"Modern", "Muslim", "Native Americkan Indian", "Nigerian", "Norman", "Norman French", "Norse", "Norwegian", "Pawnee", 
		"Persian", "Phoenician", "Poetuguese", "Polish", "Romany", "Russian", "Samoan", "Sanskrit", "Scandinavian", "Scottish", 
		"Sioux", "Slavic", "Spanish", "Swahili", "Swedish", "Tamil", "Teutonic", "Turkish", "Uncertain", "Unknown", "Vietnamese", 
		"Welsh", "Yiddish", "Zulu" };

		
		 name = (EditText)findViewById(R.id.nameedit);
		 // A click on the name field goes through onClick, which asks for the soft keyboard.
		 name.setOnClickListener(this);
		 meaning = (EditText)findViewById(R.id.meaningedit);
		 spin = (Spinner)findViewById(R.id.spinner);
	    ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, title);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spin.setAdapter(adapter);
	     boy =(Button)findViewById(R.id.boybutton);
		boy.setOnClickListener(this);
	     girl =(Button)findViewById(R.id.girlbutton);
		girl.setOnClickListener(this);
		search = (Button)findViewById(R.id.searchbutton);
		search.setOnClickListener(this);
		feelinglucky = (Button)findViewById(R.id.feelingbutton);
		feelinglucky.setOnClickListener(this);
	   
	}
	
	@Override
	public void onClick(View v) {
	
		
		if(v==name)
		{
			InputMethodManager mgr = (InputMethodManager) ThirdTab.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);
		}
				
				if(v==boy)
				{
					// Only the selected gender changes here; the two buttons swap backgrounds so
					// the chosen one looks different, and no query runs until search or
					// feeling-lucky is pressed.
					selectedgender ="boy";
					boy.setBackgroundResource(R.drawable.boysd );
					girl.setBackgroundResource(R.drawable.girlsl);
				}
				if(v==girl)
				{
					selectedgender ="girl";
					boy.setBackgroundResource(R.drawable.boysl);
					girl.setBackgroundResource(R.drawable.girlsd);
					
				}
				
				if(v==search)
				{
					// Pinning the current orientation keeps a rotation from recreating the
					// activity while the worker holds this instance and the progress dialog; every
					// path below sets the orientation back to unspecified.
					mLockScreenRotation();
					Name =name.getText().toString();
				    Meaning =meaning.getText().toString();
				    origin = spin.getSelectedItem().toString();
				   
				    
				    // Only the name is required; an empty meaning becomes a bare % pattern, which
				    // matches any non-null meaning.
				    int namelen = Name.length();
				   
				    
				    if(namelen!=0)
				    {
				    
				    	
				    // Indeterminate progress dialog that the worker thread dismisses when it is
				    // done.
				    ProgressDialog progDailog =ProgressDialog.show(this,"Loading", "please wait....", true);
				   
					new Thread() 
					{
						public void run() 
						{
				try{
						if(origin.equals("All Origins"))
						{
							// Name and meaning are prefix matches, and each single quote is
							// doubled so the text stays inside the SQL literal: O'Neil becomes
							// Name like 'O''Neil%'. Gender is always "boy" or "girl".
							String strquery ="select Id, name,origin from babynamesname where Gender = '"+selectedgender+"' and Name like '"+Name.replace("'", "''")+"%' and Meaning like '"+Meaning.replace("'", "''")+"%'";
						
							
						Vector vec = new Vector();
				    
				    	try {
				    		// The result is a Vector whose first element, when present, is a
				    		// String[][] of rows with id, name and origin in columns 0 to 2.
				    		vec=WSSender.sendDetailforsearchcontent(strquery);
				    		
				    		if(vec.isEmpty())
				    		{
				    			// No rows: the progress dialog closes at once, message 0 shows the
				    			// no-name dialog, the worker sleeps five seconds, and then message
				    			// 1 removes the dialog.
				    			progDailog.dismiss();
				    			updateGallery(0);
				    			Thread.sleep(5000);
				    			updateGallery(1);
				    		}
				    		else
				    		{
				    	     
								Intent mi =new  Intent();
								String bn[][] = (String[][])vec.firstElement();
								Bundle bd = new Bundle();
						    	
						    	
						    	
						    	int count = bn.length;
						    	
						    	// Reset so each search starts from empty arrays, which expand then
						    	// grows by one slot per row.
						    	Seachid = new String[0];
						    	Seachname = new String[0];
						    	Seachorigin = new String[0];
						    	
						    	try{
						    	
						    		 for(int i = 0;i< bn.length;i++) {
						    		    	Seachid = expand(Seachid,i+1);
						    		    	Seachname = expand(Seachname,i+1);
						    		    	Seachorigin = expand(Seachorigin,i+1);
						    		    	
						    		    			    	for(int  j= 0;j< 3;j++) {
						    		    			    	 // The three j++ read columns 0, 1 and 2 and leave j
						    		    			    	 // at 3; the loop step makes it 4, so the inner loop
						    		    			    	 // runs once per row.
						    		    			    	 Seachid[i] = ""+bn[i][j++];
						    		    			    	Seachname[i] = ""+bn[i][j++];
						    		    			     	Seachorigin[i] = ""+bn[i][j++];
						    		    			    	
						    		    			      
						    		    			    	 
						    		    			     }
						    		    			}
						    		    		}
						    		    			catch(Exception ex){

						    		    		ex.printStackTrace();
						    		    }
						    		    	
						    		    		// Keys c, id, name and origin make up the Bundle
						    		    		// that SearchResult receives.
						    		    		bd.putInt("c", count);
						    		    		bd.putStringArray("id", Seachid);
						    		    		bd.putStringArray("name", Seachname);
						    		    		bd.putStringArray("origin", Seachorigin);
						    				    
						    			    	mi.setClass(ThirdTab.this,SearchResult.class);
						    							mi.putExtras(bd);
						    			    	startActivity(mi);
					    	    

				    		}
				    		
							
							
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (Exception e3) {
							e3.printStackTrace();
						}
						}
						else
						{
							
							// Same as the all-origins query, plus an exact match of Origin against
							// the spinner text.
							String strquery ="select Id, name,origin from babynamesname where Gender = '"+selectedgender+"' and Name like '"+Name.replace("'", "''")+"%' and Meaning like '"+Meaning.replace("'", "''")+"%' and Origin = '"+origin.toString()+"'";
							
							
							Vector vec = new Vector();
					    
					    	try {
					    		vec=WSSender.sendDetailforsearchcontent(strquery);
					    		if(vec.isEmpty())
					    		{
					    			progDailog.dismiss();
					    			updateGallery(0);
					    			Thread.sleep(5000);
					    			updateGallery(1);
					    		}
					    		else
					    		{
					    		
					    		
					    		
								 Intent mi =new  Intent();
								String bn[][] = (String[][])vec.firstElement();
								Bundle bd = new Bundle();
						    	
						    	
						    	
						    	int count = bn.length;
						    	
						    	Seachid = new String[0];
						    	Seachname = new String[0];
						    	Seachorigin = new String[0];
						    	
						    	try{
						    	
						    		 for(int i = 0;i< bn.length;i++) {
						    		    	Seachid = expand(Seachid,i+1);
						    		    	Seachname = expand(Seachname,i+1);
						    		    	Seachorigin = expand(Seachorigin,i+1);
						    		    	
						    		    			    	for(int  j= 0;j< 3;j++) {
						    		    			    	 Seachid[i] = ""+bn[i][j++];
						    		    			    	Seachname[i] = ""+bn[i][j++];
						    		    			     	Seachorigin[i] = ""+bn[i][j++];
						    		    			    	
						    		    			      
						    		    			    	 
						    		    			     }
						    		    			}
						    		    		}
						    		    			catch(Exception ex){

						    		    		ex.printStackTrace();
						    		    }
						    		    	
						    		    		bd.putInt("c", count);
						    		    		bd.putStringArray("id", Seachid);
						    		    		bd.putStringArray("name", Seachname);
						    		    		bd.putStringArray("origin", Seachorigin);
						    				    
						    			    	mi.setClass(ThirdTab.this,SearchResult.class);
						    							mi.putExtras(bd);
						    			    	startActivity(mi);
					    	    
					    		
					    		}
								
								
							
								
							} catch (IOException e1) {
								e1.printStackTrace();
							} catch (Exception e3) {
								e3.printStackTrace();
							}
							}
				    	
				   
						   // Runs after either outcome. With rows, the progress dialog stays up
						   // about five seconds after SearchResult is started; with none, the two
						   // sleeps add up to about ten seconds before the orientation is
						   // released.
						   sleep(5000);
				}catch (Exception e){
					
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
					}.start();
					
				}else
				{
					// An empty name shows an alert instead of running a query, and releases the
					// orientation lock taken above.
					AlertDialog.Builder altDialog =new AlertDialog.Builder(this);
					altDialog.setMessage("Enter Name");
					altDialog.setNegativeButton("OK", null);
					altDialog.show();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				
				
		
				}
				// Same flow as search; only the query text differs.
				if(v==feelinglucky)
				{
					mLockScreenRotation();
					Name =name.getText().toString();
				    Meaning =meaning.getText().toString();
				    origin = spin.getSelectedItem().toString();
				   
				    
				    int namelen = Name.length();
				   
				    
				    if(namelen!=0)
				    {
				    
				    	
				    ProgressDialog progDailog =ProgressDialog.show(this,"Loading", "please wait....", true);
				   
					new Thread() 
					{
						public void run() 
						{
				try{
						if(origin.equals("All Origins"))
						{
							// TOP 1 with ORDER BY NEWID() is SQL Server syntax for one randomly
							// chosen matching row, so bn holds at most one row.
							String strquery ="select Top 1 Id, name,origin from babynamesname where Gender = '"+selectedgender+"' and Name like '"+Name.replace("'", "''")+"%' and Meaning like '"+Meaning.replace("'", "''")+"%'  ORDER BY NEWID()";
						
							
							Vector vec = new Vector();
				    
				    	try {
				    		vec=WSSender.sendDetailforsearchcontent(strquery);
				    		
				    		if(vec.isEmpty())
				    		{
				    			progDailog.dismiss();
				    			updateGallery(0);
				    			Thread.sleep(5000);
				    			updateGallery(1);
				    		}
				    		else
				    		{
				    	     
								
								
								Intent mi =new  Intent();
								String bn[][] = (String[][])vec.firstElement();
								Bundle bd = new Bundle();
						    	
						    	
						    	
						    	int count = bn.length;
						    	
						    	Seachid = new String[0];
						    	Seachname = new String[0];
						    	Seachorigin = new String[0];
						    	
						    	try{
						    	
						    		 for(int i = 0;i< bn.length;i++) {
						    		    	Seachid = expand(Seachid,i+1);
						    		    	Seachname = expand(Seachname,i+1);
						    		    	Seachorigin = expand(Seachorigin,i+1);
						    		    	
						    		    			    	for(int  j= 0;j< 3;j++) {
						    		    			    	 Seachid[i] = ""+bn[i][j++];
						    		    			    	Seachname[i] = ""+bn[i][j++];
						    		    			     	Seachorigin[i] = ""+bn[i][j++];
						    		    			    	
						    		    			      
						    		    			    	 
						    		    			     }
						    		    			}
						    		    		}
						    		    			catch(Exception ex){

						    		    		ex.printStackTrace();
						    		    }
						    		    	
						    		    		bd.putInt("c", count);
						    		    		bd.putStringArray("id", Seachid);
						    		    		bd.putStringArray("name", Seachname);
						    		    		bd.putStringArray("origin", Seachorigin);
						    				    
						    			    	mi.setClass(ThirdTab.this,SearchResult.class);
						    							mi.putExtras(bd);
						    			    	startActivity(mi);
					    	    

				    		}
				    		
							
							
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (Exception e3) {
							e3.printStackTrace();
						}
						}
						else
						{
							 // One random row as above, limited to the selected origin.
							 String strquery ="select Top 1 Id, name,origin from babynamesname where Gender = '"+selectedgender+"' and Name like '"+Name.replace("'", "''")+"%' and Meaning like '"+Meaning.replace("'", "''")+"%' and Origin = '"+origin.toString()+"' ORDER BY NEWID()";
								
							 Vector vec = new Vector();
					    
					    	try {
					    		vec=WSSender.sendDetailforsearchcontent(strquery);
					    		if(vec.isEmpty())
					    		{
					    			progDailog.dismiss();
					    			updateGallery(0);
					    			Thread.sleep(5000);
					    			updateGallery(1);
					    		}
					    		else
					    		{
					    		
					    		
					    		
								 Intent mi =new  Intent();
								String bn[][] = (String[][])vec.firstElement();
								Bundle bd = new Bundle();
						    	
						    	
						    	
						    	int count = bn.length;
						    	
						    	Seachid = new String[0];
						    	Seachname = new String[0];
						    	Seachorigin = new String[0];
						    	
						    	try{
						    	
						    		 for(int i = 0;i< bn.length;i++) {
						    		    	Seachid = expand(Seachid,i+1);
						    		    	Seachname = expand(Seachname,i+1);
						    		    	Seachorigin = expand(Seachorigin,i+1);
						    		    	
						    		    			    	for(int  j= 0;j< 3;j++) {
						    		    			    	 Seachid[i] = ""+bn[i][j++];
						    		    			    	Seachname[i] = ""+bn[i][j++];
						    		    			     	Seachorigin[i] = ""+bn[i][j++];
						    		    			    	
						    		    			      
						    		    			    	 
						    		    			     }
						    		    			}
						    		    		}
						    		    			catch(Exception ex){

						    		    		ex.printStackTrace();
						    		    }
						    		    	
						    		    		bd.putInt("c", count);
						    		    		bd.putStringArray("id", Seachid);
						    		    		bd.putStringArray("name", Seachname);
						    		    		bd.putStringArray("origin", Seachorigin);
						    				    
						    			    	mi.setClass(ThirdTab.this,SearchResult.class);
						    							mi.putExtras(bd);
						    			    	startActivity(mi);
					    	    
					    		
					    		}
								
								
							
								
							} catch (IOException e1) {
								e1.printStackTrace();
							} catch (Exception e3) {
								e3.printStackTrace();
							}
							}
				    	
				   
			   	
						   // Same five-second hold as in search before the progress dialog closes
						   // and the rotation is released.
						   sleep(5000);
				}catch (Exception e){
					
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
					}.start();
					
				}else
				{
					// Same empty-name alert as in search.
					AlertDialog.Builder altDialog =new AlertDialog.Builder(this);
					altDialog.setMessage("Enter Name");
					altDialog.setNegativeButton("OK", null);
					altDialog.show();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				}
			}
	
	
	/**
	 * Called by showDialog the first time an id is shown, or the first time after removeDialog.
	 * For id 0 it builds a ProgressDialog used as a message box that back or an outside touch can
	 * close; other ids get a bare dialog. It also posts a message with the same id, so for id 0
	 * the handler calls showDialog(0) once more.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Message msg = new Message();
		msg.what = id;
		galleryListHandler.sendMessage(msg);

		ProgressDialog dialog = new ProgressDialog(this);
		switch (id) {
		case 0:
			dialog.setMessage("No Name Found . Try Again.");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			break;
		
		}
		return dialog;
	}
	
	
	/**
	 * Lets the worker thread ask for dialog changes: galleryListHandler handles the message on the
	 * main thread, where 0 shows dialog 0 and 1 removes it.
	 */
	public void updateGallery(int actionsToBePerformedOnScreen) {
		Message msg = new Message();
		msg.what = actionsToBePerformedOnScreen;
		galleryListHandler.sendMessage(msg);
	}
	
	/**
	 * Pins the requested orientation to the current one; any orientation other than portrait or
	 * landscape leaves the request unchanged.
	 */
	private void mLockScreenRotation() {
		switch (this.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			default:
				break;		
		}
	}
	 /**
	  * Returns a new array of length n holding s's entries, with "" in the added slots; an n below
	  * s.length makes arraycopy throw IndexOutOfBoundsException. For example, s {"7"} with n 2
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
