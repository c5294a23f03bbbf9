/*
 * Shows a pageable list of names with their origins, filtered by gender and first letter, and
 * opens a details screen for a tapped name. onCreate builds the first rows from intent extras.
 * After that, the gender buttons, the letter spinner and the footer's see more button each show a
 * progress dialog, fetch a page through WSSender on a worker thread and rebuild the list on the UI
 * thread. They share fields: strarray holds the last page, mylist backs the adapter, and
 * selectedgender and s choose what is requested. Gender and letter changes replace the list with
 * rows 1 to 20, while see more appends up to 100 rows.
 */
package com.va.nk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * The activity is its own listener for the three buttons and the spinner; onClick tells the
 * buttons apart by comparing the view with the stored fields.
 */
public class FirstTab extends Activity implements OnClickListener,
		OnItemSelectedListener {
	TabHostProvider tabProvider;
	TabView tabView;
	Spinner spin;
	int count;
	String[] ID, NAME, Origin, Row;

	ListView lv;
	Button boy, girl, seemore;
	Vector vec;
	/**
	 * Rows of id, name, origin and a fourth column holding the last page loaded. It starts with
	 * zero rows so onCreate can grow it one row at a time, and see more takes its next offset from
	 * the fourth column of its last row.
	 */
	String[][] strarray = new String[0][4];
	/**
	 * One map per shown row with keys "name", "origin" and "id"; gender and letter changes clear
	 * it, see more appends to it.
	 */
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	SimpleAdapter mSchedule;
	/**
	 * SimpleAdapter binds from[k] to the view to[k], so "name" fills R.id.Name and "origin" fills
	 * R.id.Origin; "id" stays in each map unshown.
	 */
	String[] from = { "name", "origin" };
	int[] to = { R.id.Name, R.id.Origin };
	/**
	 * Inflated once and reused: see more removes it after a short page, and the gender and letter
	 * handlers add it back.
	 */
	View footerView;
	/**
	 * s is the spinner's letter; it is set only in onItemSelected and is sent with every page
	 * request.
	 */
	String ids, s;
	String selectedgender = "boy"; // boy is by default

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabProvider = new TabbarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.firsttab);

		// The launching intent must carry these extras; without them b is null and the next line
		// throws outside any try.
		Bundle b = this.getIntent().getExtras();
		ID = b.getStringArray("id");
		NAME = b.getStringArray("name");
		Origin = b.getStringArray("origin");
		Row = b.getStringArray("row");

		// If count exceeds the length of any of the four arrays, the index error is caught below
		// and strarray keeps the rows built so far plus the one just added.
		count = b.getInt("c");

		try {
			for (int i = 0; i < count; i++) {

				// Grows strarray by one row per name, so after the loop it has exactly count rows.
				strarray = expand(strarray, i + 1, 4);

				// The j++ steps in the body walk all four columns, so this loop makes one pass per
				// row: j ends at 3 and the loop's own increment makes it 4.
				for (int j = 0; j < 4; j++) {
					// Appending "" stores a null entry as the text "null".
					strarray[i][j] = ID[i] + "";
					j++;
					strarray[i][j] = NAME[i] + "";
					j++;
					strarray[i][j] = Origin[i] + "";
					j++;
					strarray[i][j] = Row[i] + "";

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The letter picked here becomes s and filters each server request.
		String[] choices = { "A", "B", "C", "D", "F", "G", "H", "I", "J", "K",
				"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "X",
				"Y", "Z" };

		// The tab view must be the content before the findViewById calls below can find the
		// buttons, spinner and list.
		setContentView(tabView.render(0));

		TextView text10 = (TextView) findViewById(R.id.firstTitel);

		System.out.print("Rowena");

		boy = (Button) findViewById(R.id.aboybutton);
		boy.setOnClickListener(this);

		girl = (Button) findViewById(R.id.agirlbutton);
		girl.setOnClickListener(this);

		spin = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter adapter = new ArrayAdapter(
				this,
				android.R.layout.simple_spinner_item,choices);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(adapter);
		spin.setOnItemSelectedListener(this);

		lv = (ListView) findViewById(R.id.list);

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		footerView = li.inflate(R.layout.listviewfooter, null, false);
		// The footer is added before any setAdapter call, which older ListView versions require;
		// it holds the see more button.
		lv.addFooterView(footerView);

		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The row is its HashMap; the name's id is kept under "id".
				ids = ((HashMap<String, String>) arg0.getItemAtPosition(arg2)).get("id");
				// Rotation is pinned to the current orientation while the dialog shows and
				// released when the worker thread ends.
				mLockScreenRotation();
				final ProgressDialog progDailog = ProgressDialog.show(
						FirstTab.this, "Loading", "please wait....", true);
				// The detail request runs off the UI thread; the first four elements of the reply
				// are read as name, pronunciation, gender and letter and passed with the id to
				// Detailscreen.
				new Thread() {
					public void run() {

						try {
							vec = WSSender.sendDetailsforDetails(ids);

							String Name = vec.elementAt(0).toString();
							String Pronunciation = vec.elementAt(1).toString();
							String Gender = vec.elementAt(2).toString();
							String Letter = vec.elementAt(3).toString();

							Bundle b = new Bundle();
							b.putString("id", ids);
							b.putString("name", Name);
							b.putString("pronunciation", Pronunciation);
							b.putString("gender", Gender);
							b.putString("letter", Letter);

							Intent mi = new Intent();

							mi.setClass(FirstTab.this, Detailscreen.class);
							mi.putExtras(b);
							startActivity(mi);

						} catch (IOException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The dialog stays up 5 seconds after the request ends or fails, so a 2
						// second fetch keeps it about 7 seconds.
						try {
							sleep(5000);
						} catch (Exception e) {
						}
						progDailog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					}
				}.start();

			}
		});

		seemore = (Button) findViewById(R.id.seemorebutton);
		seemore.setOnClickListener(this);

		try {
			// Columns 0 to 2 of each row become a list map; column 3 is kept only in strarray for
			// see more.
			for (int i = 0; i < strarray.length; i++) {
				for (int j = 0; j < 4; j++) {

					String id = strarray[i][j] + "";
					j++;
					String Name = strarray[i][j] + "";
					j++;
					String Origin = "Origin : " + strarray[i][j] + "";
					j++;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", Name);
					map.put("origin", Origin);
					map.put("id", id);
					mylist.add(map);
				}
			}
			mSchedule = new SimpleAdapter(this, mylist, R.layout.simplelist,
					from, to);
			lv.setAdapter(mSchedule);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns _text with each non-overlapping match of _searchStr replaced, searching again from
	 * the end of each match: replace("aaa", "aa", "b") finds index 0, resumes at 2, finds nothing,
	 * and gives "ba". A null _text or _searchStr throws a NullPointerException.
	 */
	public static String replace(String _text, String _searchStr,
			String _replacementStr) {
		// String buffer to store str
		StringBuffer sb = new StringBuffer();

		// Search for search
		int searchStringPos = _text.indexOf(_searchStr);
		int startPos = 0;
		int searchStringLength = _searchStr.length();

		// Iterate to add string
		while (searchStringPos != -1) {
			sb.append(_text.substring(startPos, searchStringPos)).append(
					_replacementStr);
			startPos = searchStringPos + searchStringLength;
			searchStringPos = _text.indexOf(_searchStr, startPos);
		}

		// Create string
		sb.append(_text.substring(startPos, _text.length()));

		return sb.toString();
	}

	/**
	 * Pins the requested orientation to the current one; any other orientation value leaves the
	 * request unchanged. Callers reset it to SCREEN_ORIENTATION_UNSPECIFIED when their work ends.
	 */
	private void mLockScreenRotation() {
		switch (this.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The boy and girl branches differ only in the gender, the swapped drawables, and a 5
		// versus 1 second wait before the dialog closes.
		if (v == boy) {
			mLockScreenRotation();
			final ProgressDialog progDailog = ProgressDialog.show(this,
					"Loading", "please wait....", true);
			new Thread(new Runnable() {
				public void run() {

					try {
						// Runs the request on this worker thread and the list rebuild on the UI
						// thread; an empty or failed reply leaves the list empty.
						final Vector page = firstPage("boy");
						// The runnable is posted, not awaited, so the sleep below starts once it
						// is queued and the dialog closes after that wait.
						runOnUiThread(new Runnable() {
							public void run() {

								selectedgender = "boy";
								mylist.clear();
								mSchedule.notifyDataSetChanged();
								boy.setBackgroundResource(R.drawable.boysd);
								girl.setBackgroundResource(R.drawable.girlsl);
								try {
									vec = page;

									// strarray now holds this page, so the next see more counts on
									// from its last row.
									strarray = (String[][]) vec.firstElement();

									for (int i = 0; i < strarray.length; i++) {
										// Only columns 0 to 2 are read; the two j++ steps end the
										// loop after one pass per row.
										for (int j = 0; j < 3; j++) {

											String id = strarray[i][j];
											j++;
											String Name = strarray[i][j];
											j++;
											String Origin = "Origin : "
													+ strarray[i][j] + "";

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("name", Name);
											map.put("origin", Origin);
											map.put("id", id);
											mylist.add(map);

										}
									}
									// page 1 pages on again, whatever an earlier "see more" found
									if (lv.getFooterViewsCount() == 0) lv.addFooterView(footerView);
									// The new adapter is set after the footer check, so the footer
									// is in place when setAdapter runs.
									mSchedule = new SimpleAdapter(
											FirstTab.this, mylist,
											R.layout.simplelist, from, to);
									lv.setAdapter(mSchedule);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						Thread.sleep(5000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			}).start();

		}
		if (v == girl) {

			mLockScreenRotation();
			final ProgressDialog progDailog = ProgressDialog.show(this,
					"Loading", "please wait....", true);
			new Thread() {
				public void run() {

					try {
						final Vector page = firstPage("girl");
						runOnUiThread(new Runnable() {
							public void run() {

								mylist.clear();
								mSchedule.notifyDataSetChanged();
								selectedgender = "girl";
								boy.setBackgroundResource(R.drawable.boysl);
								girl.setBackgroundResource(R.drawable.girlsd);

								try {
									vec = page;

									strarray = (String[][]) vec.firstElement();
									for (int i = 0; i < strarray.length; i++) {
										for (int j = 0; j < 3; j++) {

											String id = strarray[i][j];
											j++;
											String Name = strarray[i][j];
											j++;
											String Origin = "Origin : "
													+ strarray[i][j] + "";

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("name", Name);
											map.put("origin", Origin);
											map.put("id", id);
											mylist.add(map);
										}
									}
									if (lv.getFooterViewsCount() == 0) lv.addFooterView(footerView);
									mSchedule = new SimpleAdapter(
											FirstTab.this, mylist,
											R.layout.simplelist, from, to);
									lv.setAdapter(mSchedule);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						// Here the dialog closes 1 second after the runnable is posted.
						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			}.start();

		}
		if (v == seemore) {
			mLockScreenRotation();
			final ProgressDialog progDailog = ProgressDialog.show(this,
					"Loading", "please wait....", true);
			new Thread() {
				public void run() {

					try {
						int arraylen = strarray.length;
						// The fourth column of the last row is the offset for the next
						// page. It must parse as an int, and strarray must not be empty,
						// or this throws here, off the UI thread, and nothing loads.
						String srtstring = strarray[arraylen - 1][3];
						// Parsing and formatting again normalizes the offset, so "007" becomes
						// "7"; text with spaces or letters throws instead.
						int sint = Integer.parseInt(srtstring);
						String str = Integer.toString(sint);
						// Asks for 100 rows from the offset: a last-row value of "20" requests
						// "20" to "119".
						int endint = sint + 99;
						String end = Integer.toString(endint);
						// The request runs on this worker thread. A failed request leaves
						// strarray, and so the paging, as it was.
						final Vector vec = WSSender.sendDetailsforDetails1(
								selectedgender, s, str, end);
						// The local vec shadows the field, so the field is not updated by this
						// request.
						runOnUiThread(new Runnable() {
							public void run() {

								try {
									strarray = (String[][]) vec.firstElement();
									// A page short of the 100 rows asked for is taken as the end of
									// the data, so the "see more" footer is removed. A full page
									// leaves it for another request.
									if (strarray.length < 100) {
										for (int i = 0; i < strarray.length; i++) {
											for (int j = 0; j < 3; j++) {

												String id = strarray[i][j];
												j++;
												String Name = strarray[i][j];
												j++;
												String Origin = "Origin : "
														+ strarray[i][j] + "";

												HashMap<String, String> map = new HashMap<String, String>();
												map.put("name", Name);
												map.put("origin", Origin);
												map.put("id", id);
												mylist.add(map);

											}
										}
										mSchedule = new SimpleAdapter(
												FirstTab.this, mylist,
												R.layout.simplelist, from, to);
										lv.setAdapter(mSchedule);
										// Scrolls to the first new row: with 20 rows before and 35
										// added, the size is 55 and the position 20.
										lv.setSelection(mylist.size()
												- strarray.length);

										lv.removeFooterView(footerView); // remove footerview
									} else {

										// Same rebuild for a full page, but the footer stays for
										// another request.
										for (int i = 0; i < strarray.length; i++) {
											for (int j = 0; j < 3; j++) {

												String id = strarray[i][j];
												j++;
												String Name = strarray[i][j];
												j++;
												String Origin = "Origin : "
														+ strarray[i][j] + "";

												HashMap<String, String> map = new HashMap<String, String>();
												map.put("name", Name);
												map.put("origin", Origin);
												map.put("id", id);
												mylist.add(map);

											}
										}
										mSchedule = new SimpleAdapter(
												FirstTab.this, mylist,
												R.layout.simplelist, from, to);
										lv.setAdapter(mSchedule);
										lv.setSelection(mylist.size()
												- strarray.length);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						sleep(5000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progDailog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
			}.start();
		}

	}

	/**
	 * Returns a String[size][size1] whose first oldArray.length rows are the old row arrays
	 * themselves. In each new row, cells from index oldArray.length up to size1 - 1 get "" and
	 * earlier cells stay null: growing 1 row to 2 leaves cell 0 of the new row null and cells 1 to
	 * 3 "". A size below oldArray.length makes arraycopy throw.
	 */
	private static String[][] expand(Object[][] oldArray, int size, int size1) {
		String[][] result = new String[size][size1];

		System.arraycopy(oldArray, 0, result, 0, oldArray.length);

		for (int x = oldArray.length; x < size; x++) {
			for (int y = oldArray.length; y < size1; y++) {
				result[x][y] = "";
			}
		}
		return result;
	}

	/** Rows 1 to 20 of the letter s for gender, or null when the reply is empty or fails. */
	private Vector firstPage(String gender) {
		try {
			return WSSender.sendDetailsforDetails1(gender, s, "1", "20");
		} catch (Exception e) {
			e.printStackTrace();
			// A null return reaches the caller's runnable, where firstElement throws and the catch
			// there leaves the list as cleared.
			return null;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		if (arg0 == spin) {
			
			// The spinner item is the letter string, kept in s for this and every later request.
			s = arg0.getItemAtPosition(arg2).toString();
			// This handler leaves the orientation as it is and closes the dialog 1 second after
			// the runnable is posted.
			final ProgressDialog progDailog = ProgressDialog.show(this,
					"Loading", "please wait....", true);
			new Thread() {
				public void run() {

					try {
						final Vector vec = firstPage(selectedgender);
						runOnUiThread(new Runnable() {
							public void run() {

								try {

									// The list is cleared before the reply is read, so a null or
									// empty reply leaves it empty.
									mylist.clear();
									mSchedule.notifyDataSetChanged();

									strarray = (String[][]) vec.firstElement();
									for (int i = 0; i < strarray.length; i++) {
										for (int j = 0; j < 3; j++) {

											String nameid = strarray[i][j];
											j++;
											String Name = strarray[i][j];
											j++;
											String Origin = "Origin : "
													+ strarray[i][j] + "";

											HashMap<String, String> map = new HashMap<String, String>();
											map.put("name", Name);
											map.put("origin", Origin);
											map.put("id", nameid);
											mylist.add(map);

										}
									}
									if (lv.getFooterViewsCount() == 0) lv.addFooterView(footerView);
									mSchedule = new SimpleAdapter(
											FirstTab.this, mylist,
											R.layout.simplelist, from, to);
									lv.setAdapter(mSchedule);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progDailog.dismiss();
				}
			}.start();

		}

	}

	/**
	 * With no selection, s and the list stay as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Runs only for configuration changes the activity is declared to handle, and adds nothing to
	 * the default handling.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns a Configuration constant such as ORIENTATION_PORTRAIT, the same value
	 * mLockScreenRotation switches on.
	 */
	public int getScreenOrientation() {
		return this.getResources().getConfiguration().orientation;
	}
}
