/*
 * Shows one name's details passed in the intent and lets the user add it to or remove it from
 * favourites stored through SQLiteAdapter. onCreate opens the adapter for writing and asks getid
 * whether the id is already stored, which sets the button image and the str mode; onDestroy closes
 * the adapter. Tapping the favourites button opens a confirm dialog that inserts or deletes the id
 * and flips the mode and image, while the other buttons close the screen or open Upgrade.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Detailscreen extends Activity implements View.OnClickListener{

	Button back,add,upgrade;
	SQLiteAdapter mySQLiteAdapter;
	SQLiteDatabase db;
	Cursor cursor;
	String ID,Name,Pronunciation,Gender,Meaning,Origin,Variants,SoundsLike,RankAsSurName,RankName,Popularity,Letter,RelatedNames,Detail,id,fav;
	String str;
	String MYDATABASE_TABLE = "Baby";
	TabHostProvider tabProvider;
	TabView tabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On extra-large screens the orientation follows the sensor.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE)
         {
             
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
         }
		tabProvider=new TabbarView(this);
		tabView=tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.detailscreen);
		setContentView(tabView.render(0));
		Bundle b=getIntent().getExtras();
		ID=b.getString("id");
		Name=b.getString("name");
		Pronunciation=b.getString("pronunciation");
		Gender=b.getString("gender");
		Letter=b.getString("letter");
		TextView name=(TextView)findViewById(R.id.name);
		name.setText(""+ Name);
		TextView pronunciation=(TextView)findViewById(R.id.pronunciation);
		pronunciation.setText(""+ Pronunciation);
		TextView gender=(TextView)findViewById(R.id.gender);
		gender.setText(""+ Gender);
		TextView letter=(TextView)findViewById(R.id.letter);
		letter.setText(""+ Letter);
		back=(Button)findViewById(R.id.backbutton);
		back.setOnClickListener(this);
		TextView titel=(TextView)findViewById(R.id.Titel);
		titel.setText(" "+Name);
		add=(Button)findViewById(R.id.favoritsbutton);
		add.setOnClickListener(this);
		upgrade=(Button)findViewById(R.id.upgradebutton);
		upgrade.setText("Get MORE Fun & Facts");
		upgrade.setOnClickListener(this);
	    
		mySQLiteAdapter=new SQLiteAdapter(this);
		mySQLiteAdapter.openToWrite();
		// ID must hold an integer string, or parseInt throws before the favourite state is read.
		// getid returning 0 means the id is not stored, so the button offers adding; any other
		// value offers removal.
		int id=Integer.parseInt(ID);
		int i=mySQLiteAdapter.getid(id);
		if(i==0)
		{
			str="add";
			add.setBackgroundResource(R.drawable.favoriteplus);
		}
		else 
		{
			str="remove";
			add.setBackgroundResource(R.drawable.favoriteminus);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter opened in onCreate is closed only here, when the activity is destroyed.
		mySQLiteAdapter.close();
	}
	public void onClick(View v)
	{
		if(v==back)
		{
			finish();
			
		}
		if(v==add)
		{
		   // str is compared by reference, which matches here because it is only ever assigned the
		   // literals "add" and "remove", and Java interns equal string literals.
		   if(str=="add")
		   {
			   try{
				 	 AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
			         alert_box.setIcon(R.drawable.icon);
			         final AlertDialog alert = alert_box.create();
			         alert.getWindow().setLayout(200, 500); //Controlling width and height. 
					 // Only the positive button writes: it inserts the id, then switches the image
					 // and mode so that the next tap offers removal. Cancel does nothing.
					 alert_box.setPositiveButton("Add To Favourite",
						 	new DialogInterface.OnClickListener() {
						    					public void onClick(DialogInterface dialog, int which) {
						    				         
						    				        		String data1=ID;
						    				        		mySQLiteAdapter.insert(data1);
						    				        		add.setBackgroundResource(R.drawable.favoriteminus);
						    				        		str="remove";
						    				        	}
						    				           	 });
					  alert_box.setNegativeButton("Cancel",
				    			new DialogInterface.OnClickListener() {
				    				public void onClick(DialogInterface dialog, int which) {
					}
				    			});
					  alert_box.show();
					  
				  }
				  catch(Exception e)
				  { }
		   }
		  else if(str=="remove")
		   {
			   try{
				 	 AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
			         alert_box.setIcon(R.drawable.icon);
					 // Mirrors the add dialog: it deletes the id and switches back to the add mode
					 // and image.
					 alert_box.setPositiveButton("Remove From Favourite",
						 	new DialogInterface.OnClickListener() {
						    					public void onClick(DialogInterface dialog, int which) {
						    				         
						    				        		String data1=ID;
						    				        		mySQLiteAdapter.delete(data1);
						    				        		add.setBackgroundResource(R.drawable.favoriteplus);
						    				        		str="add";
						    				        	}
						    				           	 });
					  alert_box.setNegativeButton("Cancel",
				    			new DialogInterface.OnClickListener() {
				    				public void onClick(DialogInterface dialog, int which) {
					}
				    			});
					  alert_box.show();
					  
				  }
				  catch(Exception e)
				  { }
		   }	
	
         	}	
		
		if (v == upgrade) {
			
			Intent mi = new Intent();
			mi.setClass(Detailscreen.this, Upgrade.class);
			startActivity(mi);			
		}
	}
}
