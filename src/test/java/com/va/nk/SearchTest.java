/*
 * Tests ThirdTab's search by a name fragment and an origin index from the spinner. It checks the
 * matches handed on to SearchResult, the single match that the feeling button gives, and the
 * alerts for a missing name and for no match.
 */
package com.va.nk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;

public class SearchTest extends App {

	/**
	 * Fills in the name and origin but leaves the choice of button to the caller.
	 */
	static ThirdTab search(String name, int origin) {
		ThirdTab tab = open(ThirdTab.class, null);
		((EditText) tab.findViewById(R.id.nameedit)).setText(name);
		((Spinner) tab.findViewById(R.id.spinner)).setSelection(origin);
		return tab;
	}

	@Test
	public void searchListsTheMatchesOfNameOriginAndGender() throws Exception {
		ThirdTab tab = search("ma", 36); // Hindu
		tab.findViewById(R.id.searchbutton).performClick();
		Intent found = started(tab);
		// The default is boys, so "ma" under Hindu gives these six, in this order.
		assertArrayEquals(new String[] { "Madan", "Madhav", "Mahesh", "Manish", "Manoj", "Mayank" }, found.getStringArrayExtra("name"));
		awaitNames((ListView) open(SearchResult.class, found).findViewById(R.id.searchlist),
				"Madan,Madhav,Mahesh,Manish,Manoj,Mayank");

		tab = search("ma", 36);
		tab.findViewById(R.id.girlbutton).performClick();
		// The feeling button passes exactly one name, which may be any of the Hindu girls' names
		// that match "ma".
		tab.findViewById(R.id.feelingbutton).performClick();
		found = started(tab);
		assertEquals(1, found.getIntExtra("c", 0));
		assertTrue(Arrays.asList("Madhuri", "Mamta", "Maya").contains(found.getStringArrayExtra("name")[0]));
	}

	@Test
	public void searchSaysWhenNameIsMissingOrNothingMatches() throws Exception {
		// An empty name gives the "Enter Name" alert before any search runs.
		ThirdTab tab = search("", 0);
		tab.findViewById(R.id.searchbutton).performClick();
		assertAlert("Enter Name");

		// "Zz" with origin index 0 matches no name.
		tab = search("Zz", 0);
		tab.findViewById(R.id.searchbutton).performClick();
		assertAlert("No Name Found . Try Again.");
	}
}
