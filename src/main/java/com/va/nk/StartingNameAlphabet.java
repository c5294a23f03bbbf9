/*
 * Lists the names under one syllable from two sets of parallel arrays carried in the intent
 * extras, the most harmonized set and the harmonized set, each with its own spinner entries of
 * origins. showList picks which set is on show and hands off to fillList, which filters that set
 * by origin into the ListView. A row tap reads the row's id, fetches the name's details on a
 * worker thread and opens Detailscreen with them.
 */
package com.va.nk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The names under the syllable chosen in AlphabetResult: the most harmonized ones (destiny number
 * equal to the birth day's) or all harmonized ones, narrowed to one origin with go.
 */
public class StartingNameAlphabet extends Activity implements View.OnClickListener {

	TabHostProvider tabProvider;
	TabView tabView;
	/**
	 * Let is the syllable shown at the top; ids is the tapped row's id, written on the main thread
	 * and read by the worker thread.
	 */
	String Let, ids;
	/**
	 * Index i across MHNID, MHNNAME and MHNORIGIN (and likewise across the HN trio) is one name;
	 * originmhn and originhn fill the spinner.
	 */
	String[] MHNID, MHNNAME, MHNORIGIN, HNID, HNNAME, HNORIGIN, originmhn, originhn;
	/**
	 * These counts, not the array lengths, bound the loop in fillList, so each must not exceed its
	 * arrays' length.
	 */
	int mcount, hcount;
	// the list on show: its ids, names, origins and count
	String[] ID, NAME, ORIGIN;
	int count;
	Button back, mostharmonized, harmonized, go;
	Spinner origin;
	ListView lv;
	/**
	 * Elements 0 to 3 are read as name, pronunciation, gender and letter.
	 */
	Vector vec;
	SimpleAdapter mSchedule;
	/**
	 * Reused by every fillList call; each row map also keeps an "id" key that is not drawn but is
	 * read back on a tap.
	 */
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	String[] from = { "name", "origin" };
	int[] to = { R.id.Name, R.id.Origin };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.startingnamealphabet);
		// Index 1 marks the second tab of the bar as the chosen one.
		setContentView(tabView.render(1));

		Bundle b = getIntent().getExtras();
		Let = b.getString("let");
		MHNID = b.getStringArray("mhnid");
		MHNNAME = b.getStringArray("mhnname");
		MHNORIGIN = b.getStringArray("mhnorigin");
		HNID = b.getStringArray("hnid");
		HNNAME = b.getStringArray("hnname");
		HNORIGIN = b.getStringArray("hnorigin");
		originmhn = b.getStringArray("originmhn");
		originhn = b.getStringArray("originhn");
		// getInt gives 0 for a missing key, so a missing "mcount" shows an empty list and the "no
		// names" alert.
		mcount = b.getInt("mcount");
		hcount = b.getInt("hcount");

		TextView alphabet = (TextView) findViewById(R.id.startalphatext);
		alphabet.setText(Let);
		back = (Button) findViewById(R.id.backbutton);
		back.setOnClickListener(this);
		mostharmonized = (Button) findViewById(R.id.mostharmonizedname);
		mostharmonized.setOnClickListener(this);
		harmonized = (Button) findViewById(R.id.harmonizedname);
		harmonized.setOnClickListener(this);
		go = (Button) findViewById(R.id.gobutton);
		go.setOnClickListener(this);
		origin = (Spinner) findViewById(R.id.startorigin);
		lv = (ListView) findViewById(R.id.startlist);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id comes from the row's map rather than from the position, so it still
				// points at the right name after an origin filter.
				ids = ((HashMap<String, String>) parent.getItemAtPosition(position)).get("id");
				final ProgressDialog progDailog = ProgressDialog.show(StartingNameAlphabet.this, "Loading", "please wait....", true);
				// The service call runs off the main thread, where Android refuses network access.
				new Thread() {
					public void run() {
						try {
							vec = WSSender.sendDetailsforDetails(ids);
							Bundle bundle = new Bundle();
							bundle.putString("id", ids);
							bundle.putString("name", vec.elementAt(0).toString());
							bundle.putString("pronunciation", vec.elementAt(1).toString());
							bundle.putString("gender", vec.elementAt(2).toString());
							bundle.putString("letter", vec.elementAt(3).toString());
							Intent mi = new Intent();
							mi.setClass(StartingNameAlphabet.this, Detailscreen.class);
							mi.putExtras(bundle);
							startActivity(mi);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// The dialog stays up for a further second after the work ends,
							// whether it succeeded or failed.
							sleep(1000);
						} catch (Exception e) {
						}
						progDailog.dismiss();
					}
				}.start();
			}
		});

		// The screen opens on the most harmonized names.
		showList(MHNID, MHNNAME, MHNORIGIN, mcount, originmhn);
	}

	/**
	 * Shows one of the two lists, all its origins first, with those origins in the spinner.
	 */
	private void showList(String[] id, String[] name, String[] origins, int size, String[] originlist) {
		// These fields must be set before fillList, which reads them.
		ID = id;
		NAME = name;
		ORIGIN = origins;
		count = size;
		// A new adapter resets the spinner to its first entry, so an earlier origin choice does
		// not carry over to the other list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinnertext, R.id.stext, originlist);
		origin.setAdapter(adapter);
		// Both buttons always show the whole list; only go narrows it.
		fillList("All Origin");
	}

	/**
	 * Lists the names on show of the given origin, or all of them for "All Origin".
	 */
	private void fillList(String selected) {
		mylist.clear();
		for (int i = 0; i < count; i++) {
			if (selected.equals("All Origin") || selected.equals(ORIGIN[i])) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", NAME[i]);
				// The "Origin : " prefix is for display only; the filter above compares the bare
				// ORIGIN value.
				map.put("origin", "Origin : " + ORIGIN[i]);
				map.put("id", ID[i]);
				mylist.add(map);
			}
		}
		mSchedule = new SimpleAdapter(this, mylist, R.layout.simplelist, from, to);
		lv.setAdapter(mSchedule);
		// An empty result still replaces the adapter, so the old rows are cleared before the alert
		// shows.
		if (mylist.isEmpty()) {
			AlertDialog.Builder altDialog = new AlertDialog.Builder(this);
			altDialog.setMessage("Sorry,No Names Found.");
			altDialog.setNegativeButton("OK", null);
			altDialog.show();
		}
	}

	public void onClick(View v) {
		if (v == back) {
			finish();
		}
		if (v == mostharmonized) {
			showList(MHNID, MHNNAME, MHNORIGIN, mcount, originmhn);
		}
		if (v == harmonized) {
			showList(HNID, HNNAME, HNORIGIN, hcount, originhn);
		}
		// For example, with the most harmonized list Mamta and Mary on show, choosing "Hebrew" and
		// tapping go leaves only Mary.
		if (v == go && origin.getSelectedItem() != null) {
			fillList(origin.getSelectedItem().toString());
		}
	}
}
