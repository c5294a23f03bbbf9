package com.va.nk;

import android.app.Activity;
import android.content.Intent;

/**
 * One tab of the bar that TabView draws: the screen it opens and its icon.
 */
public class Tab {

	Activity context;
	String tag;
	Intent intent;
	int icon;

	/**
	 * setIcon must be called before TabView.render, which reads the icon's resource name.
	 */
	public Tab(Activity context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
