/*
 * Robolectric tests of the app's tab screens. Each test opens a screen, clicks a control, checks
 * which activity the click starts, and often opens that activity with the started intent so the
 * next check runs on a live screen. The helpers open, opens, await and confirm are inherited from
 * App.
 */
package com.va.nk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TabsTest extends App {

	/** The tab bar under the screen's layout. */
	static ViewGroup bar(Activity screen) {
		// The bar is taken as the second child of the layout root under the content frame, so
		// every tab screen must keep the bar in that spot.
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void eachTabOpensItsScreen() throws Exception {
		FourTab origins = open(FourTab.class, null);
		ViewGroup bar = bar(origins);
		assertEquals(5, bar.getChildCount());
		// origins is FourTab, the fourth screen, so child 3 is the tab shown as selected.
		assertTrue(bar.getChildAt(3).isSelected());
		// screens and words line up by index with the bar's children, left to right.
		Class<?>[] screens = { FirstTab.class, scienceupgrade.class, ThirdTab.class, FourTab.class, favourits.class };
		String[] words = { "az", "science", "search", "origins", "favourits" };
		for (int i = 0; i < 5; i++) {
			assertEquals(words[i], ((TextView) bar.getChildAt(i)).getText().toString());
			bar.getChildAt(i).performClick();
			Activity screen = open((Class<? extends Activity>) screens[i], opens(origins, screens[i]));
			assertEquals(5, bar(screen).getChildCount());
		}
		// the A-Z tab carries the first ten boy names once they have come, off the main thread
		Intent az = await(() -> {
			bar.getChildAt(0).performClick();
			Intent next = shadowOf(origins).getNextStartedActivity();
			// Each try clicks the A-Z tab again. It returns the intent only when its "c" extra is
			// 10, and null means not yet.
			return next.getIntExtra("c", 0) == 10 ? next : null;
		});
		assertEquals("Aarav", az.getStringArrayExtra("name")[0]);
	}

	@Test
	public void upgradeConfirmsThenOpensTheStorePage() throws Exception {
		scienceupgrade science = open(scienceupgrade.class, null);
		science.findViewById(R.id.supgrade).performClick();
		// Both the science screen and the details screen must start Upgrade. Only the science
		// intent is kept to open it.
		Intent upgrade = opens(science, Upgrade.class);

		Detailscreen details = open(Detailscreen.class, FavouritesTest.details("1", "Aarav"));
		details.findViewById(R.id.upgradebutton).performClick();
		opens(details, Upgrade.class);

		Upgrade screen = open(Upgrade.class, upgrade);
		screen.findViewById(R.id.upgrade).performClick();
		assertEquals("Confirm Your In App Purchase", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		confirm();
		// The store intent is started only after the purchase dialog is confirmed.
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market.android.com", store.getData().getHost());

		screen.findViewById(R.id.backupgradebutton).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void startOpensTheBirthDetailsForm() throws Exception {
		SecondTab second = open(SecondTab.class, null);
		second.findViewById(R.id.start).performClick();
		open(Searchbox.class, opens(second, Searchbox.class));
	}
}
