/*
 * Lists a user's favourite names for one gender and opens the details of a tapped name. The stored
 * id string comes from SQLiteAdapter.getid(). It is trimmed and sent with "boy" or "girl" to
 * WSSender.sendDetailsforfavourite, whose first Vector element is a String[][] of rows holding id,
 * name and origin. Network calls run on worker threads, and runOnUiThread turns the rows into maps
 * in mylist and binds them to the ListView through a SimpleAdapter. The worker threads and the
 * main thread share the fields vec, count, strarray and mylist. onCreate loads the boy list, and
 * the two buttons reload it for either gender.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

public class favourits extends Activity implements  View.OnClickListener {
	/**
	 * Holds the latest web-service reply. List loads and detail fetches both overwrite it, so it
	 * is read only right after the call that set it.
	 */
	Vector vec;
	/**
	 * ids holds the id of the last tapped row, which the detail-fetching worker thread reads.
	 */
	String str,ids;
	private TabHostProvider tabProvider;
    private TabView tabView;
    TextView titel;
    private Button boy,girl,back;
    String selectedgender = "boy";
    SimpleAdapter mSchedule;
    /**
     * The stored id string, read again on each gender button press; null means nothing is stored
     * and leads to the empty-list alert.
     */
    String tstr;
    ListView lv;
    /**
     * Backing rows for the list; each map has the keys "name", "origin" and "id", and only the
     * first two are shown, through from and to.
     */
    ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
    String []favouritsname;
    String[][] strarray;
    String []favouritsid;
    String []favouritsORIGIN;
	SQLiteAdapter mySQLiteAdapter;
    /**
     * from and to pair up by index: "name" fills R.id.Name and "origin" fills R.id.Origin.
     */
    String[] from = { "name", "origin"};
    int[] to = { R.id.Name,R.id.Origin};
    /**
     * Row count from the last load in onCreate; zero triggers the "No Names Found" alert there.
     */
    int count;
 
	 @Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);        
			 tabProvider = new TabbarView(this);
		        tabView = tabProvider.getTabHost("main");
		        tabView.setCurrentView(R.layout.favourits);
		        // The favourites layout is placed inside the tab bar and the rendered view becomes
		        // the content, so the findViewById calls below can find its widgets.
		        setContentView(tabView.render(0));
		        
		        mySQLiteAdapter=new SQLiteAdapter(this);
		        // The database is opened before getid so the id string can be read; it stays open
		        // until a gender button closes and reopens it.
		        mySQLiteAdapter.openToWrite();
		        
		        String str=mySQLiteAdapter.getid();
		
					titel = (TextView)findViewById(R.id.favouriteTitel);
							 
					boy=(Button)findViewById(R.id.imagebutton);
					 boy.setOnClickListener(this);
					 girl=(Button)findViewById(R.id.imagebuttong);
					 girl.setOnClickListener(this);
					 
					 
					 lv = (ListView)findViewById(R.id.favouritslist);
					 
					 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(final AdapterView<?> v, final View view, final int position, final long id) {
								 // The row is its HashMap; the name's id is kept under "id".
									ids=((HashMap<String, String>) v.getItemAtPosition(position)).get("id");
									// The worker dismisses this dialog after the fetch and a
									// one-second sleep, even when the fetch throws, because both
									// catches only print the error.
									final ProgressDialog progDailog = ProgressDialog.show(favourits.this,
											"Loading", "please wait....", true);
									Thread thread =new Thread(){
									public void run(){
										
										try {
											
											try {
												
												// Elements 0 to 3 of the reply are read as name,
												// pronunciation, gender and letter, and with the id
												// they travel to Detailscreen in a Bundle.
												vec=WSSender.sendDetailsforDetails(ids);
												String Name=vec.elementAt(0).toString();
												String Pronunciation=vec.elementAt(1).toString();
												String Gender=vec.elementAt(2).toString();
												String Letter=vec.elementAt(3).toString();
														
												Bundle bundle=new Bundle();
												
												 bundle.putString("id",ids);
												bundle.putString("name", Name);
												bundle.putString("pronunciation", Pronunciation);
												bundle.putString("gender", Gender);
												bundle.putString("letter", Letter);
												 Intent mi=new Intent();
												 mi.setClass(favourits.this, Detailscreen.class);
												 mi.putExtras(bundle);
												 startActivity(mi);

											} catch (IOException e) {
												
												e.printStackTrace();

											} catch (Exception e) 
											{
											
												e.printStackTrace();
											}


											
										
										
				          		           // The sleep keeps the dialog up for at least a second
				          		           // after the detail screen starts; an interruption is
				          		           // ignored and the dialog is still dismissed.
				          		           sleep(1000);
				          		       } catch (Exception e) {  }

				          		        progDailog.dismiss();
				          		    }
				          		    };
									 thread.start();


									
							}
					
					});
					 // The stored names are fetched on a worker thread and listed on the main thread.
					 new Thread() {
					 public void run() {
		        // The str tested here is the local read from the database in onCreate, not the
		        // field of the same name; null leaves count at zero so the alert below is shown.
		        if(str==null)
		        {
		        	count=0;
		        }
		        else
		        {
		        // drop the trailing separator and the 4-character prefix
		        String str1 = str.substring(0, str.length()-1);
		     	// For a 10-character stored string, str1 keeps characters 0 to 8 and sstr keeps
		     	// characters 4 to 8; the string needs at least five characters or substring
		     	// throws.
		     	String sstr=str1.substring(4);
					try {
						// onCreate always requests the boy list, matching the default
						// selectedgender.
						vec=WSSender.sendDetailsforfavourite(sstr,"boy");
						
						if (vec.isEmpty())
						{
							strarray=null;
							count=0;
						}
						else
						 {
							 // The first element of the reply is the whole table, and its row
							 // count becomes count.
							 strarray=(String[][])vec.firstElement();
							count=strarray.length;
						 }
						
					} catch (IOException e) {
						
						e.printStackTrace();

					} catch (Exception e) 
					{
					
						e.printStackTrace();
					}


					};
					 // SimpleAdapter and ListView are touched only on the main thread; the
					 // worker's results reach it through the strarray and count fields.
					 runOnUiThread(new Runnable() {
					 public void run() {
					 if(count==0)
					 {
						 AlertDialog.Builder altDialog = new AlertDialog.Builder(favourits.this);
			        	 altDialog.setMessage("Sorry,No Names Found.");
			        	 altDialog.setNegativeButton("OK",null);
			        	 altDialog.show();
					 }
					 try {

					 for(int i=0;i<strarray.length;i++)
					 {
						// Each pass of the outer loop makes one row: the three reads advance j to
						// 3, then the loop increment makes it 4, so the inner loop runs once and
						// reads columns 0, 1 and 2 as id, name and origin.
						for(int j=0;j<4;j++)
						{

						String oid =""+strarray[i][j++];
						String oName =""+strarray[i][j++];
						String oOrigin ="Origin : "+strarray[i][j++];
						 
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", oName);
						map.put("origin", oOrigin);
						map.put("id", oid);
						mylist.add(map);
						}

						
					}
					
					// A new adapter is built over mylist each time, so the list shows every map
					// added above.
					mSchedule= new SimpleAdapter(favourits.this, mylist , R.layout.simplelist,
							from, to);
					
					lv.setAdapter(mSchedule);
					 } catch (Exception ex) { 
				          	  ex.printStackTrace(); 
				         }
					 }
					 });
					 }
					 }.start();
			}
			
			public void onClick(View v) 
			{
				
			if (v == boy) 
			{
				
				    // Clearing and notifying first empties the visible list while the new request
				    // runs.
				    mylist.clear();
				    if (mSchedule != null) mSchedule.notifyDataSetChanged();
				    // The adapter is closed and reopened so that getid is read afresh on each
				    // press.
				    mySQLiteAdapter.close();
				    mySQLiteAdapter=new SQLiteAdapter(this);
			        mySQLiteAdapter.openToWrite();
				    tstr=mySQLiteAdapter.getid();
					final ProgressDialog progDailog = ProgressDialog.show(this,
							"Loading", "please wait....", true);
					Thread thread =new Thread(){
					public void run(){
						
						try {

							
						    // The request runs on this worker thread and the list is built on the
						    // main thread. The worker thread then waits one second before
						    // dismissing the dialog.
						    if(tstr!=null)
						    {
						    	String str1 = tstr.substring(0, tstr.length()-1);
						    	String sstr=str1.substring(4);
						    	count=sstr.length();
						    	vec=WSSender.sendDetailsforfavourite(sstr,"boy");
						    }
						    // This is reached only if the trim and request above do not throw;
						    // otherwise the outer catch skips it and the sleep, and the dialog is
						    // dismissed at once.
						    runOnUiThread(new Runnable() {
								  public void run() 
								  {
									    // A null tstr means nothing is stored: the list is
									    // cleared, the alert is shown and boy is still marked
									    // selected, but selectedgender is left as it was.
									    if(tstr==null)
									    {
									    	mylist.clear();
									   	 AlertDialog.Builder altDialog = new AlertDialog.Builder(favourits.this);
										 altDialog.setMessage("Sorry,No Names Found.");
										 altDialog.setNegativeButton("OK",null);
										 altDialog.show();
									   	 // boysd with girlsl marks the boy button as the selected
									   	 // one.
									   	 boy.setBackgroundResource(R.drawable.boysd);
										 girl.setBackgroundResource(R.drawable.girlsl);
									    }
									    else
									    {
								  selectedgender = "boy";
								  boy.setBackgroundResource(R.drawable.boysd);
								  girl.setBackgroundResource(R.drawable.girlsl);
									try {
											String [][] STR;
											
											// An empty reply gives a null STR, which takes the
											// alert branch instead of building rows.
											if (vec.isEmpty())
											{
												 STR=null;
											}
											else
											{
												 STR=(String[][])vec.firstElement();
												
											}
									if(STR!=null){
					          	
									  for(int i=0;i<STR.length;i++){
											// j<3 behaves like the j<4 loop in onCreate: the three
											// reads leave j at 3 and the increment ends the loop,
											// so each row gives one map.
											for(int j=0;j<3;j++)
											{
												String fid=STR[i][j++];
												String fName=STR[i][j++];
												String  oOrigin="Origin : "+""+STR[i][j++];
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("name", fName);
												map.put("origin", oOrigin);
												map.put("id", fid);
												mylist.add(map);
											}
											
											
									  }	  
											 
									  mSchedule= new SimpleAdapter(favourits.this, mylist , R.layout.simplelist,
												from, to);
										
										lv.setAdapter(mSchedule);
						          }
						          else
						          {
						        	  AlertDialog.Builder altDialog = new AlertDialog.Builder(favourits.this);
									 altDialog.setMessage("Sorry,No Names Found.");
									 altDialog.setNegativeButton("OK",null);
									 altDialog.show();
						        	  boy.setBackgroundResource(R.drawable.boysd);
									  girl.setBackgroundResource(R.drawable.girlsl);
						          }

					}
				     catch (Exception e) 
					{
					
						e.printStackTrace();
					}
						}
								  }
							});	
			
		          		        // runOnUiThread only queues the list build, so this sleep keeps
		          		        // the dialog up for about a second while the main thread works.
		          		        sleep(1000);
		          		       } catch (Exception e) { e.printStackTrace(); }

		          		        progDailog.dismiss();
		          		    }
		          		    };
							 thread.start();
							
			}
			
			// Mirrors the boy branch, with "girl" in the request and the drawables swapped to
			// boysl and girlsd.
			if (v == girl) 
			{
				mylist.clear();
				if (mSchedule != null) mSchedule.notifyDataSetChanged();
				mySQLiteAdapter.close();
				mySQLiteAdapter=new SQLiteAdapter(this);
		        mySQLiteAdapter.openToWrite();
				tstr=mySQLiteAdapter.getid();
				
				final ProgressDialog progDailog = ProgressDialog.show(this,
						"Loading", "please wait....", true);
				Thread thread =new Thread(){
				public void run(){
					
					try {
						
						
					    // The request runs on this worker thread and the list is built on the main
					    // thread. The worker thread then waits one second before dismissing the
					    // dialog.
					    if(tstr!=null)
					    {
					    	String str1 = tstr.substring(0, tstr.length()-1);
					    	String sstr=str1.substring(4);
					    	count=sstr.length();
					    	vec=WSSender.sendDetailsforfavourite(sstr,"girl");
					    }
					    runOnUiThread(new Runnable() {
							  public void run() 
							  {
								  if(tstr==null)
								     {
								    	mylist.clear();
								  	    AlertDialog.Builder altDialog = new AlertDialog.Builder(favourits.this);
									 	altDialog.setMessage("Sorry,No Names Found.");
									 	altDialog.setNegativeButton("OK",null);
									 	altDialog.show();
								    	 boy.setBackgroundResource(R.drawable.boysl);
										 girl.setBackgroundResource(R.drawable.girlsd);
								     }
								     else
								     {
									       	selectedgender = "girl";
											 boy.setBackgroundResource(R.drawable.boysl);
										     girl.setBackgroundResource(R.drawable.girlsd);
									       try {
												String [][] STR;
												
												if (vec.isEmpty())
												{
													 STR=null;
												}
												else
												{
													 STR=(String[][])vec.firstElement();
													
												}
									if(STR!=null){
					          	
									  for(int i=0;i<STR.length;i++){
											for(int j=0;j<3;j++)
											{
												String fid=STR[i][j++];
												String fName=STR[i][j++];
												String  fOrigin="Origin : "+""+STR[i][j++];
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("name", fName);
												map.put("origin", fOrigin);
												map.put("id", fid);
												mylist.add(map);
											}
											 
											
									  }	  
											 
									  mSchedule= new SimpleAdapter(favourits.this, mylist , R.layout.simplelist,
												from, to);
										
										lv.setAdapter(mSchedule);
						          }
						          else
						          {
						        	  mylist.clear();
						        	  AlertDialog.Builder altDialog = new AlertDialog.Builder(favourits.this);
									 altDialog.setMessage("Sorry,No Names Found.");
									 altDialog.setNegativeButton("OK",null);
									 altDialog.show();
						          
						        	  boy.setBackgroundResource(R.drawable.boysd);
										 girl.setBackgroundResource(R.drawable.girlsl);
						          }

					}
				     catch (Exception e) 
					{
					
						e.printStackTrace();
					}
								     }
	          		    
							  } 
						});
		
	          		        sleep(1000);
	          		       } catch (Exception e) { e.printStackTrace(); }

	          		        progDailog.dismiss();
	          		    }
	          		    };
						 thread.start();
							
		}

		}
	/**
	 * Copied rows of all2 are shared references; rows from all2.length onward are new, and their
	 * columns from all2.length to size1-1 are set to "". size must be at least all2.length.
	 */
	private static String[][] expand(Object[][] all2, int size, int size1) {

		String[][] temp1 = new String[size][size1];
		System.arraycopy(all2, 0, temp1, 0, all2.length);
	    for (int x = all2.length; x < size; x++) 
	    {
	    	for (int y = all2.length; y < size1; y++) 
	    	{
	    		temp1[x][y] = "";
	    	}
	    }
		return temp1;
	}
	public static String replace(String _text, String _searchStr, String _replacementStr)
    {
  	  StringBuffer sb = new StringBuffer();
	   
  	  // Replaces each non-overlapping match from left to right; for example, replace("a-b-c", "-",
  	  // "+") returns "a+b+c".
  	  int searchStringPos = _text.indexOf(_searchStr);
        int startPos = 0;
        int searchStringLength = _searchStr.length();
        while(searchStringPos != -1)
        {
      	  sb.append(_text.substring(startPos, searchStringPos)).append(_replacementStr);
      	  // Searching resumes after the whole match, so the inserted replacement text is never
      	  // searched again.
      	  startPos = searchStringPos + searchStringLength;
      	  searchStringPos = _text.indexOf(_searchStr, startPos);
        }
       // Appends the text after the last match, or the whole text when there was none.
       sb.append(_text.substring(startPos,_text.length()));
        
        return sb.toString();
    }
	
}
