package com.va.nk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stub.NamesService;

/**
 * Base of the tests: starts the names service's stand-in once, refuses requests from the main
 * thread as Android does, and waits for what the app's worker threads hand back to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {

	/**
	 * The service starts once per JVM; the lock keeps two test threads from starting it twice.
	 */
	static boolean started;
	/** While set, no request reaches the service, as on a phone with no network. */
	static volatile boolean offline;

	@Before
	public void startService() throws Exception {
		synchronized (App.class) {
			if (!started) {
				NamesService.start(WSConstants.wsUrl);
				started = true;
			}
		}
		// This is reset before every test, so an offline test does not leak into the next one.
		offline = false;
		// HttpURLConnection asks the default ProxySelector on each connection, so these checks run
		// for every request.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				if (offline) {
					// The exception is wrapped because select declares no checked exceptions.
					throw new UncheckedIOException(new ConnectException("offline"));
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until check gives something other than null or false, for up to 20 s. */
	static <T> T await(Callable<T> check) throws Exception {
		// 400 rounds × 50 ms gives the 20 s limit.
		for (int i = 0; i < 400; i++) {
			// Runs what worker threads posted to the main looper, such as started activities and
			// dialogs.
			shadowOf(Looper.getMainLooper()).idle();
			T value = check.call();
			// FALSE counts as not yet, so boolean checks can drive the wait.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The next activity that activity starts. */
	static Intent started(Activity activity) throws Exception {
		return await(() -> shadowOf(activity).getNextStartedActivity());
	}

	/** The intent of the next activity that activity starts, which must be screen. */
	static Intent opens(Activity activity, Class<?> screen) throws Exception {
		Intent next = started(activity);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Taps the latest alert's positive button. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so the click's effects land before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until actual gives expected, for up to 20 s. */
	static void awaitEquals(String expected, Callable<String> actual) throws Exception {
		try {
			await(() -> expected.equals(actual.call()));
		} catch (AssertionError e) {
			// On a timeout, this reports the expected and actual values instead of "timed out".
			assertEquals(expected, actual.call());
		}
	}

	/** Waits until the list's rows hold these names. */
	static void awaitNames(ListView list, String names) throws Exception {
		awaitEquals(names, () -> names(list));
	}

	/** The names in the list's rows, comma-separated. */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		// A null adapter counts as no rows. Footer rows are not HashMaps, so they are skipped.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof HashMap) {
				names.append(names.length() == 0 ? "" : ",").append(((HashMap) row).get("name"));
			}
		}
		return names.toString();
	}

	/** Waits for the latest alert to show this message. */
	static void assertAlert(String message) throws Exception {
		awaitEquals(message, App::alertMessage);
	}

	static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert has shown yet, which await treats as not yet.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Taps a row of the list. */
	static void tap(ListView list, int position) {
		list.performItemClick(null, position, 0);
	}
}
