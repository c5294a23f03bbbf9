/*
 * Exercises the A–Z list in FirstTab, search results, origin results and favourites: switching
 * letter and gender, paging through a footer "see more" view, empty lists, and row taps that open
 * Detailscreen. Lists fill after a worker thread's result reaches the main looper, so each check
 * waits rather than reading the list at once.
 */
package com.va.nk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NameListsTest extends App {

	/**
	 * The full first page of boys under A, 20 names.
	 */
	static final String BOYS_A = "Aarav,Aaron,Adam,Aditya,Adrian,Ajay,Ajit,Akash,Alan,Albert,Alexander,Alfred,Ali,"
			+ "Alok,Amar,Amit,Anand,Andrew,Anil,Anthony";

	@Test
	public void azListFollowsLetterAndGenderAndPagesOnRowNum() throws Exception {
		// An intent whose extras are an empty Bundle.
		FirstTab tab = open(FirstTab.class, new Intent().putExtras(new Bundle()));
		ListView list = (ListView) tab.findViewById(R.id.list);
		awaitNames(list, BOYS_A);

		((Spinner) tab.findViewById(R.id.spinner)).setSelection(11); // M
		awaitNames(list, "Madan,Madhav,Mahesh,Manish,Manoj,Marco,Mayank,Michael,Mihir,Milan,Mohan,Mukesh");
		// A gender tap reloads the same letter.
		tab.findViewById(R.id.agirlbutton).performClick();
		awaitNames(list, "Madhuri,Mamta,Margaret,Martha,Mary,Maya,Meena,Meera,Mia,Mitali,Mohini,Molly");

		((Spinner) tab.findViewById(R.id.spinner)).setSelection(0);
		awaitNames(list, "Aanya,Aditi,Alice,Amelia,Ananya,Anjali,Anna,Asha");
		tab.findViewById(R.id.aboybutton).performClick();
		awaitNames(list, BOYS_A);
		// A full first page of 20 rows brings the "see more" footer.
		assertEquals(1, list.getFooterViewsCount());
		// the next page starts at the last row's rowNum, 21: no row twice, none left out
		tab.findViewById(R.id.seemorebutton).performClick();
		// The next page adds 8 names, 28 rows in all, and being short it drops the footer below.
		awaitNames(list, BOYS_A + ",Anup,Arjun,Arthur,Arun,Ashok,Ashwin,August,Austin");
		assertEquals(0, list.getFooterViewsCount());
		// page 1 of another list pages on again
		tab.findViewById(R.id.agirlbutton).performClick();
		awaitNames(list, "Aanya,Aditi,Alice,Amelia,Ananya,Anjali,Anna,Asha");
		assertEquals(1, list.getFooterViewsCount());

		// a short first page keeps the footer; a page past its end leaves the list and its paging as they were
		String boysR = "Raghav,Rahul,Raj,Rajesh,Rajiv,Rakesh,Ram,Ramesh,Ravi,Ritesh,Rohan,Rohit";
		FirstTab shortPage = open(FirstTab.class, new Intent().putExtras(new Bundle()));
		ListView rList = (ListView) shortPage.findViewById(R.id.list);
		((Spinner) shortPage.findViewById(R.id.spinner)).setSelection(16); // R
		awaitNames(rList, boysR);
		// These taps leave the list as it was, so the loop waits for each loading dialog to close
		// instead of waiting for new names.
		for (int tap = 0; tap < 2; tap++) {
			shortPage.findViewById(R.id.seemorebutton).performClick();
			Dialog loading = ShadowDialog.getLatestDialog();
			await(() -> !loading.isShowing());
		}
		assertEquals(boysR, names(rList));
		assertEquals(1, rList.getFooterViewsCount());
	}

	@Test
	public void aLetterOrGenderWithNoNamesEmptiesTheAzList() throws Exception {
		FirstTab tab = open(FirstTab.class, new Intent().putExtras(new Bundle()));
		ListView list = (ListView) tab.findViewById(R.id.list);
		Spinner letters = (Spinner) tab.findViewById(R.id.spinner);
		awaitNames(list, BOYS_A);
		tab.findViewById(R.id.agirlbutton).performClick();
		awaitNames(list, "Aanya,Aditi,Alice,Amelia,Ananya,Anjali,Anna,Asha");
		letters.setSelection(16); // R
		awaitNames(list, "Radha,Rani,Riya");
		letters.setSelection(15); // Q, with no girls
		// Waits until the footer is the only thing left in the list.
		await(() -> list.getCount() == list.getFooterViewsCount());
		assertEquals("", names(list));

		letters.setSelection(4); // F
		awaitNames(list, "Fatima");
		tab.findViewById(R.id.aboybutton).performClick(); // F has no boys
		await(() -> list.getCount() == list.getFooterViewsCount());
		assertEquals("", names(list));
		// The gender buttons' backgrounds follow the boy tap even though no names load.
		assertEquals(R.drawable.boysd, FavouritesTest.image(tab.findViewById(R.id.aboybutton)));
		assertEquals(R.drawable.girlsl, FavouritesTest.image(tab.findViewById(R.id.agirlbutton)));
	}

	@Test
	public void aTapInEachListOpensThatNamesDetails() throws Exception {
		FirstTab az = open(FirstTab.class, new Intent().putExtras(new Bundle()));
		ListView list = (ListView) az.findViewById(R.id.list);
		awaitNames(list, BOYS_A);
		// Row 1 is Aaron.
		tap(list, 1);
		Detailscreen screen = open(Detailscreen.class, opens(az, Detailscreen.class));
		assertEquals("Aaron", ((TextView) screen.findViewById(R.id.name)).getText().toString());
		assertEquals("AIR-en", ((TextView) screen.findViewById(R.id.pronunciation)).getText().toString());
		assertEquals("boy", ((TextView) screen.findViewById(R.id.gender)).getText().toString());
		assertEquals("A", ((TextView) screen.findViewById(R.id.letter)).getText().toString());

		// SearchResult takes a count "c" and parallel id, name and origin arrays.
		Bundle found = new Bundle();
		found.putInt("c", 1);
		found.putStringArray("id", new String[] { "134" });
		found.putStringArray("name", new String[] { "August" });
		found.putStringArray("origin", new String[] { "Latin" });
		SearchResult search = open(SearchResult.class, new Intent().putExtras(found));
		tap((ListView) search.findViewById(R.id.searchlist), 0);
		Intent details = opens(search, Detailscreen.class);
		assertEquals("August", details.getStringExtra("name"));
		// The pronunciation reaches Detailscreen as "None".
		assertEquals("None", details.getStringExtra("pronunciation"));

		FourTab origins = open(FourTab.class, null);
		tap((ListView) origins.findViewById(R.id.originlist), 30); // Greek
		OriginResult greek = open(OriginResult.class, started(origins));
		ListView greekList = (ListView) greek.findViewById(R.id.originresultlist);
		awaitNames(greekList, "Alexander,Andrew,George");
		tap(greekList, 2);
		// Row 2 of the Greek list is George.
		assertEquals("George", started(greek).getStringExtra("name"));

		SQLiteAdapter store = new SQLiteAdapter(RuntimeEnvironment.getApplication());
		store.openToWrite();
		store.insert("172");
		favourits favourites = open(favourits.class, null);
		favourites.findViewById(R.id.imagebuttong).performClick();
		ListView favouriteList = (ListView) favourites.findViewById(R.id.favouritslist);
		awaitNames(favouriteList, "Maya");
		tap(favouriteList, 0);
		details = opens(favourites, Detailscreen.class);
		// The details carry the stored id and the girls list's gender.
		assertEquals("172", details.getStringExtra("id"));
		assertEquals("girl", details.getStringExtra("gender"));
	}

	@Test
	public void originsListTheirNamesByGenderWithSeeMoreOnAFullPage() throws Exception {
		FourTab origins = open(FourTab.class, null);
		ListView list = (ListView) origins.findViewById(R.id.originlist);
		// 82 origins, with Hindu at row 35, Celtic at row 13 and Zulu at row 81.
		assertEquals(82, list.getAdapter().getCount());
		tap(list, 35); // Hindu
		Intent hindu = started(origins);
		assertEquals("Hindu", hindu.getStringExtra("tstr"));
		// The origin tap passes its name count as an extra.
		assertEquals(100, hindu.getIntExtra("count", 0));
		OriginResult result = open(OriginResult.class, hindu);
		ListView names = (ListView) result.findViewById(R.id.originresultlist);
		assertEquals(100, names.getAdapter().getCount() - names.getFooterViewsCount());
		assertEquals(1, names.getFooterViewsCount());
		// the 34 girls fit one page; back to the boys, "see more" pages on from their first page
		result.findViewById(R.id.originresultgirlbutton).performClick();
		// Waits until the adapter holds 34 entries for the girls.
		await(() -> names.getAdapter().getCount() == 34);
		result.findViewById(R.id.originresultbutton).performClick();
		await(() -> names.getFooterViewsCount() == 1);
		result.findViewById(R.id.seemorebutton).performClick();
		await(() -> names.getFooterViewsCount() == 0);
		// 100 from the first page plus 23 more.
		assertEquals(123, names.getAdapter().getCount());
		// The regex pulls the name out of the row map's string form.
		assertEquals("Yuvraj", names.getAdapter().getItem(122).toString().replaceAll(".*name=(\\w+).*", "$1"));

		// a list that opened with no footer pages on once a gender switch brings it
		OriginResult opened = open(OriginResult.class, new Intent().putExtra("tstr", "Hindu"));
		opened.findViewById(R.id.originresultbutton).performClick();
		ListView openedNames = (ListView) opened.findViewById(R.id.originresultlist);
		// The boys button brings the footer back.
		await(() -> openedNames.getFooterViewsCount() == 1);
		opened.findViewById(R.id.seemorebutton).performClick();
		await(() -> openedNames.getAdapter().getCount() == 123);

		tap(list, 13); // Celtic, with no girls: the list shows none either
		OriginResult celtic = open(OriginResult.class, started(origins));
		ListView celticNames = (ListView) celtic.findViewById(R.id.originresultlist);
		// Celtic lists two boys.
		assertEquals("Alan,Arthur", names(celticNames));
		celtic.findViewById(R.id.originresultgirlbutton).performClick();
		assertAlert("Sorry,No Names Found.");
		assertEquals(0, celticNames.getCount());

		tap(list, 81); // Zulu
		OriginResult none = open(OriginResult.class, started(origins));
		assertAlert("Sorry,No Names Found.");
		assertEquals(0, ((ListView) none.findViewById(R.id.originresultlist)).getAdapter().getCount());
	}
}
