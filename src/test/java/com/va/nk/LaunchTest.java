/*
 * Checks that the splash screen opens FirstTab with the first ten boy names under A. It also
 * checks that, with every request refused through App's offline flag, it still opens FirstTab,
 * with a count of 0.
 */
package com.va.nk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class LaunchTest extends App {

	@Test
	public void splashOpensTheFirstTenBoyNamesUnderA() throws Exception {
		Intent next = opens(open(SplashScreen.class, null), FirstTab.class);
		assertEquals(10, next.getIntExtra("c", 0));
		assertArrayEquals(new String[] { "Aarav", "Aaron", "Adam", "Aditya", "Adrian", "Ajay", "Ajit", "Akash", "Alan", "Albert" },
				next.getStringArrayExtra("name"));
	}

	@Test
	public void withNoNetworkTheSplashStillOpensTheList() throws Exception {
		offline = true;
		Intent next = opens(open(SplashScreen.class, null), FirstTab.class);
		assertEquals(0, next.getIntExtra("c", 0));
	}
}
