/*
 * Covers the favourite button on Detailscreen, the favourites tab's boys and girls lists, and the
 * joined id string of SQLiteAdapter. The store is written directly through the test application's
 * context, so each screen opened afterwards reads what was stored.
 */
package com.va.nk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavouritesTest extends App {

	/**
	 * The pronunciation is "None" and the letter is the name's first character.
	 */
	static Intent details(String id, String name) {
		return new Intent().putExtra("id", id).putExtra("name", name).putExtra("pronunciation", "None")
				.putExtra("gender", "boy").putExtra("letter", name.substring(0, 1));
	}

	/**
	 * The drawable resource the button's background was built from, which tells the plus image
	 * from the minus image.
	 */
	static int image(View button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	/** Taps the favourite button and confirms. */
	static void toggle(Detailscreen screen) {
		screen.findViewById(R.id.favoritsbutton).performClick();
		// The button raises a confirm dialog, and the change takes effect only after its positive
		// button is tapped.
		confirm();
	}

	@Test
	public void theFavouriteButtonAddsAndRemovesTheName() throws Exception {
		Detailscreen screen = open(Detailscreen.class, details("84", "Rahul"));
		View button = screen.findViewById(R.id.favoritsbutton);
		assertEquals(R.drawable.favoriteplus, image(button));
		toggle(screen);
		assertEquals(R.drawable.favoriteminus, image(button));

		// A new screen reads the stored state, so it opens with the minus image.
		Detailscreen again = open(Detailscreen.class, details("84", "Rahul"));
		assertEquals(R.drawable.favoriteminus, image(again.findViewById(R.id.favoritsbutton)));
		toggle(again);
		assertEquals(R.drawable.favoriteplus, image(again.findViewById(R.id.favoritsbutton)));
		assertEquals(R.drawable.favoriteplus, image(open(Detailscreen.class, details("84", "Rahul")).findViewById(R.id.favoritsbutton)));
	}

	@Test
	public void theFavouritesTabListsStoredBoysThenGirls() throws Exception {
		SQLiteAdapter store = new SQLiteAdapter(RuntimeEnvironment.getApplication());
		store.openToWrite();
		store.insert("84");
		store.insert("165");
		store.insert("3");
		favourits tab = open(favourits.class, null);
		ListView list = (ListView) tab.findViewById(R.id.favouritslist);
		// The boys list shows on open.
		awaitNames(list, "Ajay,Rahul");
		tab.findViewById(R.id.imagebuttong).performClick();
		awaitNames(list, "Isha");
		tab.findViewById(R.id.imagebutton).performClick();
		awaitNames(list, "Ajay,Rahul");

		// with the last favourite gone, the list shows none either
		store.delete("84");
		store.delete("165");
		store.delete("3");
		tab.findViewById(R.id.imagebutton).performClick();
		assertAlert("Sorry,No Names Found.");
		// The old rows are cleared as well as the alert shown.
		assertEquals(0, list.getCount());
	}

	@Test
	public void noStoredFavouritesSaySo() throws Exception {
		open(favourits.class, null);
		assertAlert("Sorry,No Names Found.");
	}

	@Test
	public void theStoreJoinsItsIdsForTheService() {
		SQLiteAdapter store = new SQLiteAdapter(RuntimeEnvironment.getApplication());
		store.openToWrite();
		store.insert("3");
		store.insert("7");
		// favourits cuts the leading "null" and the last comma off this, on every call
		assertEquals("null3,7,", store.getid());
		assertEquals("null3,7,", store.getid());
		// The numeric lookup gives 1 while id 7 is stored and 0 once it is deleted.
		assertEquals(1, store.getid(7));
		store.delete("7");
		assertEquals(0, store.getid(7));
	}
}
