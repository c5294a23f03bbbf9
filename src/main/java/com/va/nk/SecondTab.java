/*
 * Entry tab whose start button opens the Searchbox form by explicit class name. Rotation is pinned
 * to the current orientation at creation, before the tab host renders the secondtab layout.
 */
package com.va.nk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SecondTab extends Activity implements View.OnClickListener {
	Button start;
	TabHostProvider tabProvider;
	TabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the first layout is drawn in the pinned orientation;
		// nothing in this class releases the lock.
		mLockScreenRotation();
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("Two");
		tabView.setCurrentView(R.layout.secondtab);
		setContentView(tabView.render(1));
		start = (Button) findViewById(R.id.start);
		start.setOnClickListener(this);
	}
	@SuppressWarnings("deprecation")
	private void mLockScreenRotation() {
		  // Stop the screen orientation changing during an event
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
	public void onClick(View v) {
		if(v==start){
			Intent mi=new Intent();
	    	// The package and full class name must match how Searchbox is declared for the
	    	// explicit launch to resolve.
	    	mi.setClassName("com.va.nk", "com.va.nk.Searchbox");
	    	startActivity(mi);
	    } 
	} 
	 /**
	  * Only forwards to super; no views are rebuilt here.
	  */
	 public void onConfigurationChanged(Configuration newConfig) {
         super.onConfigurationChanged(newConfig);
 }
}
