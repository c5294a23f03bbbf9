/*
 * Shows a list of 82 name origins, each with its name count, inside a tab layout. When a row is
 * tapped, it fetches the names for that origin on a background thread and opens OriginResult with
 * them. Two hard-coded arrays are paired into the Origin table, which then becomes one map per
 * row, keyed "title" and "count", for a SimpleAdapter. The tap handler puts the tapped title in
 * tstr, locks the screen orientation and shows a progress dialog. The thread reads tstr, calls
 * WSSender and sends the results as four parallel arrays in a Bundle, then dismisses the dialog
 * and frees the orientation.
 */
package com.va.nk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class FourTab extends Activity {

	TabHostProvider tabProvider;
	TabView tabView;

	/**
	 * Holds the last WSSender reply; it is written by the worker thread, and only its first
	 * element is read.
	 */
	Vector vec;

	ListView lv;
	SimpleAdapter mSchedule;

	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

	/**
	 * One row per origin: column 0 is the title and column 1 is its count as text. The size 82
	 * must match both literal arrays.
	 */
	String[][] Origin = new String[82][2];

	String[] from = { "title", "count" };

	/**
	 * SimpleAdapter binds map key "title" to R.id.Name and "count" to R.id.Origin, pairing from
	 * and to by position.
	 */
	int[] to = { R.id.Name, R.id.Origin };

	/**
	 * Written by the click handler and read by the worker thread it starts, so it carries the
	 * tapped origin across threads.
	 */
	String tstr;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.fourthtab);
		setContentView(tabView.render(3));

		String[] titles = { "African", "American", "Anglo Welsh", "Arabic",
				"Aramaic", "Armenian", "Assyrian", "Australian", "Babylonian",
				"Basque", "Bengali", "Bulgarian", "Cambodian", "Celtic",
				"Cherokee", "Chinese", "Contemporary", "Cornish",
				"Czechoslovakian", "Danish", "Dutch", "Egyptian", "English",
				"Farsi", "Finnish", "Flemish", "French", "Gaelic", "German",
				"Ghanaian", "Greek", "Hausa", "Hawaiian", "Hebrew", "Hindi",
				"Hindu", "Hopi", "Hungarian", "Indian", "Indo Pakastini",
				"Irish", "Israeli", "Italian", "Japanese", "Kiswahili",
				"Latin", "Maori", "Methology", "Mexican", "Modern", "Muslim",
				"Native Americkan Indian", "Nigerian", "Norman",
				"Norman French", "Norse", "Norwegian", "Pawnee", "Persian",
				"Phoenician", "Poetuguese", "Polish", "Romany", "Russian",
				"Samoan", "Sanskrit", "Scandinavian", "Scottish", "Sioux",
				"Slavic", "Spanish", "Swahili", "Swedish", "Tamil", "Teutonic",
				"Turkish", "Uncertain", "Unknown", "Vietnamese", "Welsh",
				"Yiddish", "Zulu" };

		String[] counts = { "13", "735", "2", "816", "158", "4", "3", "2", "14",
				"9", "556", "1", "2", "112", "13", "6", "4", "2", "19", "84",
				"1", "10", "5346", "5", "2", "7", "1634", "379", "2803", "43",
				"3807", "1", "124", "3756", "109", "12617", "1", "75", "2",
				"2", "1562", "29", "400", "130", "3", "4836", "1", "1799", "1",
				"90", "4014", "124", "15", "4", "3", "360", "16", "1", "144",
				"1", "13", "27", "1", "202", "1", "184", "412", "494", "9",
				"281", "1111", "36", "33", "2", "29", "10", "6", "9870", "6",
				"791", "56", "1" };

		// The inner loop body runs once per row because j is stepped inside it, so each row gets
		// the origin name in column 0 and its count in column 1. titles and counts are paired by
		// index and must both keep exactly 82 entries.
		for (int i = 0; i < 82; i++) {
			for (int j = 0; j < 2; j++) {
				Origin[i][j] = titles[i];
				j++;
				Origin[i][j] = counts[i];
			}
		}

		lv = (ListView) findViewById(R.id.originlist);

		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The item is the row's HashMap, so toString gives text like {count=13 Names,
				// title=African}, from which the title is cut.
				String ORIGIN = parent.getItemAtPosition(position).toString();
				int idx = ORIGIN.indexOf("title=");
				String sstr = ORIGIN.substring(idx);
				// Skips the six characters of "title=" and then drops the final character, turning
				// the text "title=African}" into "African".
				idx = 6;
				sstr = sstr.substring(idx);
				tstr = sstr.substring(0, sstr.length() - 1);// filter Title

				mLockScreenRotation();
				final ProgressDialog progDailog = ProgressDialog.show(
						FourTab.this, "Loading", "please wait....", true);

				new Thread() {
					String[] oid;
					String[] originname;
					String[] originORIGIN;
					String[] originrow;
					int count = 0;

					public void run() {
						try {
							// The three trailing literals are passed unchanged on every tap.
							vec = WSSender.sendOrignDetails(tstr, "boy", "1",
									"100");
							if (!vec.isEmpty()) {
								// Each result row is read as four columns: id, name, origin and
								// row.
								String[][] OriginNamesResult = (String[][]) vec
										.firstElement();

								oid = new String[0];
								originname = new String[0];
								originORIGIN = new String[0];
								originrow = new String[0];

								count = OriginNamesResult.length;
								for (int i = 0; i < OriginNamesResult.length; i++) {
									// The four arrays grow by one slot per row, so after the loop
									// each has count entries.
									oid = expand(oid, i + 1);
									originname = expand(originname, i + 1);
									originORIGIN = expand(originORIGIN, i + 1);
									originrow = expand(originrow, i + 1);
									// j is stepped inside the body up to 3, and then the loop's
									// own j++ makes it 4, so the body runs once per row.
									for (int j = 0; j < 3; j++) {
										oid[i] = "" + OriginNamesResult[i][j];
										j++;
										originname[i] = ""
												+ OriginNamesResult[i][j];
										j++;
										originORIGIN[i] = ""
												+ OriginNamesResult[i][j];
										j++;
										originrow[i] = ""
												+ OriginNamesResult[i][j];

									}
								}

								Bundle b = new Bundle();
								b.putString("tstr", tstr);
								b.putStringArray("id", oid);
								b.putStringArray("name", originname);
								b.putStringArray("origin", originORIGIN);
								b.putStringArray("row", originrow);
								b.putInt("count", count);

								Intent mi = new Intent();
								mi.putExtras(b);
								mi.setClass(FourTab.this, OriginResult.class);
								startActivity(mi);
							} else {

								count = 0;
								Bundle b = new Bundle();
								b.putString("tstr", tstr);
								// When the reply is empty, OriginResult gets null arrays and a
								// count of 0 instead of empty arrays.
								b.putStringArray("id", null);
								b.putStringArray("name", null);
								b.putStringArray("origin", null);
								b.putStringArray("row", null);
								b.putInt("count", count);

								Intent mi = new Intent();
								mi.putExtras(b);
								mi.setClass(FourTab.this, OriginResult.class);
								startActivity(mi);
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Runs after success or any caught exception, so the dialog is always
						// closed and the orientation lock is always released.
						try {
							sleep(1000);
						}

						catch (Exception e) {
						}
						progDailog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

					};
				}.start();
			}
		});

		try {
			for (int i = 0; i < Origin.length; ++i) {
				// j goes 0, then 1 (count), then 3 through j += 2, and then 4 through the loop
				// step, so each Origin row adds exactly one map. For example, row 0 becomes title
				// African and count "13 Names".
				for (int j = 0; j < 4; j++) {
					String Title = "" + Origin[i][j];
					j++;
					String Count = Origin[i][j]+" "+"Names";
					j += 2;

					HashMap<String, String> map = new HashMap<String, String>();

					map.put("title", Title);
					map.put("count", Count);

					mylist.add(map);
				}
			}
			mSchedule = new SimpleAdapter(this, mylist, R.layout.simplelist,
					from, to);
			lv.setAdapter(mSchedule);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns a copy of old that is arrsize long, with the new slots set to "". For example, a
	 * length-2 array grown to 3 gets temp[2] = "". arrsize must be at least old.length, or
	 * arraycopy throws.
	 */
	private String[] expand(Object[] old, int arrsize) {
		String[] temp = new String[arrsize];
		System.arraycopy(old, 0, temp, 0, old.length);
		for (int i = old.length; i < arrsize; i++) {
			temp[i] = "";
		}
		return temp;
	}

	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	private void mLockScreenRotation() {
		// Stop the screen orientation changing during an event
		switch (this.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		}
	}
}
