package com.va.nk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import stub.NamesService;

/**
 * Test helper: starts the names service's stand-in once, and waits for what the app's worker
 * threads hand back to the main looper.
 */
class App {

	static boolean started;

	static synchronized void startService() throws Exception {
		if (!started) {
			NamesService.start(WSConstants.wsUrl);
			started = true;
		}
	}

	/** Runs the main looper until check gives something, for up to 20 s. */
	static <T> T await(Callable<T> check) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The next activity that activity starts. */
	static Intent started(final Activity activity) throws Exception {
		return await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(activity).getNextStartedActivity();
			}
		});
	}

	/** The value under key of each row in list. */
	static String column(ListView list, String key) {
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof HashMap) {
				values.append(values.length() == 0 ? "" : ",").append(((HashMap) row).get(key));
			}
		}
		return values.toString();
	}
}
