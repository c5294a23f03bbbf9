package com.va.nk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A screen's layout above a bar of tab icons, each with its word. A tap on an icon starts that tab's intent.
 */
public class TabView {

	Activity context;
	int backgroundID;
	int currentView;
	ArrayList<Tab> tabs = new ArrayList<Tab>();

	public TabView(Activity context) {
		this.context = context;
	}

	public void setBackgroundID(int backgroundID) {
		this.backgroundID = backgroundID;
	}

	public void addTab(Tab tab) {
		tabs.add(tab);
	}

	public void setCurrentView(int layout) {
		currentView = layout;
	}

	/**
	 * Builds the current layout above the tab bar, with the tab at index shown as the chosen one.
	 */
	public View render(int index) {
		LinearLayout screen = new LinearLayout(context);
		screen.setOrientation(LinearLayout.VERTICAL);
		// The view is inflated against screen without attaching, so the weighted params below
		// apply to it.
		View content = LayoutInflater.from(context).inflate(currentView, screen, false);
		// Zero height with weight 1 lets the content take all the height the bar leaves.
		screen.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		// If backgroundID was never set it is 0, and the bar gets no background.
		bar.setBackgroundResource(backgroundID);
		for (int i = 0; i < tabs.size(); i++) {
			final Tab tab = tabs.get(i);
			// the icon with its resource name under it as the tab's word
			TextView icon = new TextView(context);
			icon.setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0);
			// A drawable named "search" would show the word "search".
			icon.setText(context.getResources().getResourceEntryName(tab.icon));
			icon.setTextColor(Color.WHITE);
			icon.setGravity(Gravity.CENTER);
			icon.setTextSize(12);
			icon.setPadding(0, 8, 0, 8);
			// the chosen tab is drawn whole, the others faded
			icon.setSelected(i == index);
			icon.setAlpha(i == index ? 1f : 0.4f);
			icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Every tap starts the tab's intent, including a tap on the tab already
					// chosen.
					context.startActivity(tab.intent);
				}
			});
			// Zero width with weight 1 splits the bar evenly between the tabs.
			bar.addView(icon, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		screen.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return screen;
	}
}
