/*
 * Upgrade offer screen: the back button closes the activity, and the upgrade button shows a
 * confirmation dialog. Its Buy button opens a store page through an ACTION_VIEW intent, while
 * Cancel only closes the dialog.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Upgrade extends Activity implements View.OnClickListener{


	Button upgradenow;
	Button back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade);
		upgradenow = (Button)findViewById(R.id.upgrade);
		upgradenow.setText("UpGrade Now");
		upgradenow.setOnClickListener(this);
		back = (Button)findViewById(R.id.backupgradebutton);
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v==back)
		{
			finish();
		}
		if(v==upgradenow)
		{
			// Any exception while building or showing the dialog is swallowed, which leaves the
			// screen as it was.
			try
			{
				AlertDialog.Builder alert_box = new AlertDialog.Builder(Upgrade.this);
		        alert_box.setTitle("Confirm Your In App Purchase");
		        alert_box.setMessage("Do you want to buy Naamakarana Upgrade Version");
		        AlertDialog alert = alert_box.create();
				alert.getWindow().setLayout(200, 500);

		        alert_box.setPositiveButton("Buy",
		        new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {{
		        	// ACTION_VIEW with a URI lets the system choose an installed app that can open
		        	// it.
		        	Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		        	marketLaunch.setData(Uri.parse("https://market.android.com/details?id=com.va.namakarna"));
		        	startActivity(marketLaunch);
		        	}
		        }
		        });
		        alert_box.setNegativeButton("Cancel",
		          new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int which) {
		         
		          }
		          });
          // show() creates and displays a dialog from the builder as it stands at this point, with
          // both buttons added above.
          alert_box.show();
}
catch(Exception e)
{
	
}
			
		}
	}
	
}
