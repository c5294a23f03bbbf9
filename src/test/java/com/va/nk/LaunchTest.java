package com.va.nk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void service() throws Exception {
		App.startService();
	}

	@Test
	public void splashOpensTheFirstTenBoyNamesUnderA() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = App.started(splash);
		assertEquals(FirstTab.class.getName(), next.getComponent().getClassName());
		assertEquals(10, next.getIntExtra("c", 0));
		assertArrayEquals(new String[] { "Aarav", "Aaron", "Adam", "Aditya", "Adrian", "Ajay", "Ajit", "Akash", "Alan", "Albert" },
				next.getStringArrayExtra("name"));
	}
}
