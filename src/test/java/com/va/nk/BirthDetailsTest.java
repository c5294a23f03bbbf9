/*
 * Drives the path from the birth details form to the syllables in AlphabetResult, on to the
 * harmonized names in StartingNameAlphabet and then to Detailscreen. It checks the alert for each
 * missing field, the future-date alert, the birth day's reduction to one digit, the extras each
 * screen passes on, and origin filtering. The helpers come from App, which waits on the main
 * looper for the screens that worker threads start.
 */
package com.va.nk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class BirthDetailsTest extends App {

	/**
	 * month is 1-based here, while DatePickerDialog counts from 0, so 2015, 6, 21 sets month 5 and
	 * the form shows "6/21/2015".
	 */
	static void pickDate(Searchbox form, int year, int month, int day) {
		form.findViewById(R.id.dateDisplay).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		// Calling onClick with the positive button acts as the picker's confirm button.
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * These are the three string extras that AlphabetResult reads; the day is passed as text.
	 */
	static Intent alphabet(String letter, String gender, String day) {
		return new Intent().putExtra("letter", letter).putExtra("gender", gender).putExtra("day", day);
	}

	static ListView list(android.app.Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	@Test
	public void theFormAsksForEachDetailThenGivesTheSyllable() throws Exception {
		Searchbox form = open(Searchbox.class, null);
		form.findViewById(R.id.girlbutton).performClick();
		// Each submit reports only the first missing field, so the fields are filled in the order
		// date, time, city and country, checking each alert in turn.
		form.findViewById(R.id.submitbutton).performClick();
		assertAlert("Select Date Field");
		pickDate(form, 2015, 6, 21);
		assertEquals("6/21/2015", ((TextView) form.findViewById(R.id.dateDisplay)).getText().toString());
		form.findViewById(R.id.submitbutton).performClick();
		assertAlert("Select Time Field");
		form.findViewById(R.id.timeDisplay).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.onClick(time, DialogInterface.BUTTON_POSITIVE);
		form.findViewById(R.id.submitbutton).performClick();
		assertAlert("Enter City Name");
		((EditText) form.findViewById(R.id.Cityedit)).setText("Pune");
		form.findViewById(R.id.submitbutton).performClick();
		assertAlert("Select country");
		((Spinner) form.findViewById(R.id.Country)).setSelection(103); // India
		form.findViewById(R.id.submitbutton).performClick();
		Intent result = opens(form, AlphabetResult.class);
		assertEquals("Ma", result.getStringExtra("letter"));
		assertEquals("girl", result.getStringExtra("gender"));
		assertEquals("21", result.getStringExtra("day"));

		// January 1 of next year is in the future; the other fields stay filled, so only the date
		// check can fail.
		pickDate(form, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
		form.findViewById(R.id.submitbutton).performClick();
		assertAlert("Oopss...sorry the baby is not born yet.. please enter the birth details of the born baby with the right time.. Good Luck with the Baby!!");
	}

	@Test
	public void theSyllableAndItsPrefixesLeadToTheHarmonizedNames() throws Exception {
		AlphabetResult result = open(AlphabetResult.class, alphabet("Ma", "girl", "21"));
		ListView syllables = list(result, R.id.listview);
		// "Ma" is row 0 and its one-letter prefix "M" is row 1.
		assertEquals(2, syllables.getAdapter().getCount());
		assertEquals("M", syllables.getAdapter().getItem(1));
		// a tap after one with more names lists its own names only
		tap(syllables, 1);
		assertEquals(12, opens(result, StartingNameAlphabet.class).getStringArrayExtra("hnname").length);
		tap(syllables, 0);
		Intent names = opens(result, StartingNameAlphabet.class);
		assertEquals("Ma", names.getStringExtra("let"));
		// Day 21 reduces to 2 + 1 = 3.
		assertEquals(3, names.getIntExtra("value", 0));
		assertArrayEquals(new String[] { "Mamta", "Mary" }, names.getStringArrayExtra("mhnname"));
		assertArrayEquals(new String[] { "Madhuri", "Mamta", "Maya", "Margaret", "Martha", "Mary" }, names.getStringArrayExtra("hnname"));
		assertEquals("All Origin", names.getStringArrayExtra("originmhn")[0]);
		// "All Origin" and two origins for the two names Mamta and Mary.
		assertEquals(3, names.getStringArrayExtra("originmhn").length);
		assertEquals(5, names.getStringArrayExtra("originhn").length);

		// with no most harmonized name, the harmonized names still come with their origins
		AlphabetResult h = open(AlphabetResult.class, alphabet("H", "girl", "29"));
		tap(list(h, R.id.listview), 0);
		Intent hannah = opens(h, StartingNameAlphabet.class);
		assertEquals(0, hannah.getIntExtra("mcount", -1));
		assertArrayEquals(new String[] { "Hannah" }, hannah.getStringArrayExtra("hnname"));
		assertArrayEquals(new String[] { "All Origin", "Hebrew" }, hannah.getStringArrayExtra("originhn"));
	}

	@Test
	public void theBirthDayReducesToOneDigitAndEverySyllableIsListed() {
		// 28 gives 2 + 8 = 10, then 1 + 0 = 1; 29 gives 11, then 2; 7 is already one digit.
		assertEquals(1, open(AlphabetResult.class, alphabet("Ma", "boy", "28")).value);
		assertEquals(2, open(AlphabetResult.class, alphabet("Ma", "boy", "29")).value);
		assertEquals(7, open(AlphabetResult.class, alphabet("Ma", "boy", "7")).value);
		// A one-letter syllable has no shorter prefix, so it is the only row.
		ListView one = list(open(AlphabetResult.class, alphabet("I", "boy", "14")), R.id.listview);
		assertEquals(1, one.getAdapter().getCount());
		assertEquals("I", one.getAdapter().getItem(0));
	}

	@Test
	public void harmonizedNamesSwitchListsAndNarrowByOrigin() throws Exception {
		AlphabetResult result = open(AlphabetResult.class, alphabet("Ma", "girl", "21"));
		tap(list(result, R.id.listview), 0);
		// The screen opens with the very intent that the row tap produced.
		StartingNameAlphabet screen = open(StartingNameAlphabet.class, started(result));
		assertEquals("Ma", ((TextView) screen.findViewById(R.id.startalphatext)).getText().toString());
		ListView names = list(screen, R.id.startlist);
		assertEquals("Mamta,Mary", names(names));
		screen.findViewById(R.id.harmonizedname).performClick();
		assertEquals("Madhuri,Mamta,Maya,Margaret,Martha,Mary", names(names));
		// Going back to the most harmonized list resets the spinner, so Hebrew is then found by
		// its value rather than by a fixed index.
		screen.findViewById(R.id.mostharmonizedname).performClick();
		Spinner origin = (Spinner) screen.findViewById(R.id.startorigin);
		for (int i = 0; i < origin.getAdapter().getCount(); i++) {
			if (origin.getAdapter().getItem(i).equals("Hebrew")) {
				origin.setSelection(i);
			}
		}
		screen.findViewById(R.id.gobutton).performClick();
		assertEquals("Mary", names(names));
		tap(names, 0);
		// The details arrive from a worker thread, which opens waits for.
		Intent details = opens(screen, Detailscreen.class);
		assertEquals("Mary", details.getStringExtra("name"));
		assertEquals("MAIR-ee", details.getStringExtra("pronunciation"));
	}

	@Test
	public void aListWithNoNamesSaysSo() throws Exception {
		// Only the most harmonized extras are given; "mcount" is missing and reads as 0, so the
		// list is empty on open.
		Intent empty = new Intent().putExtra("let", "Ng").putExtra("mhnid", new String[0]).putExtra("mhnname", new String[0])
				.putExtra("mhnorigin", new String[0]).putExtra("originmhn", new String[0]);
		open(StartingNameAlphabet.class, empty);
		assertAlert("Sorry,No Names Found.");
	}
}
