/*
 * Shows the science upgrade screen inside the tab bar and opens the Upgrade activity when its
 * button is pressed.
 */
package com.va.nk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class scienceupgrade extends Activity implements  View.OnClickListener {
	
	TabHostProvider tabProvider;
    TabView tabView;
	Button upgrade;
	
	 @Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);        
			TextView title = (TextView)findViewById(R.id.scienceTitel);
	          
			tabProvider = new TabbarView(this);
	        tabView = tabProvider.getTabHost("Two");
	        tabView.setCurrentView(R.layout.scienceupgrade);
	        // The layout is set inside the tab bar before the button lookup below, since
	        // findViewById searches the content view.
	        setContentView(tabView.render(1));
	        upgrade=(Button)findViewById(R.id.supgrade);
            upgrade.setOnClickListener(this);
		}
	 public void onClick(View v) 
		{
			// Starts Upgrade with an explicit intent that carries no extras.
			if (v == upgrade) 
			{
				Intent mi = new Intent();
				mi.setClass(this,Upgrade.class);
				startActivity(mi);
		
			}

	 }
}
