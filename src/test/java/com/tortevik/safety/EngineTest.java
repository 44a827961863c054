/*
 * Checks, under Robolectric, the request that the engine code list and engine detail screens send,
 * and what both screens show when there is no network. The @Before step runs AsyncTask work inline
 * on the calling thread. It also stores a user token, an auth token and a VIN in the app's shared
 * preferences, so each screen starts as a logged-in user. Each test builds a screen and then reads
 * its recorded request back through the Requests helpers sent and has. The offline test removes
 * the active network and checks the alert text on both screens, then checks that the detail screen
 * closes when OK is pressed.
 */
package com.tortevik.safety;

import static com.tortevik.Requests.has;
import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Before
	public void loggedIn() {
		// With the executor replaced by Runnable::run, a screen's background request is built
		// during setup(), so the sent() calls that follow find it at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// commit() writes synchronously, so the values are in place before any activity created in
		// the test reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN0042").commit();
	}

	@Test
	public void engineScreenAsksForTheFirstPageOfOpenCodes() {
		Robolectric.buildActivity(EngineActivity.class).setup();
		String ask = sent(AmberUtils.ENGINE);
		// The list request must carry one fixed field plus the values 1 and 15 under their keys,
		// which is the first-page request the test name describes.
		assertTrue(ask, has(ask, "}{wur", "u|s{") && has(ask, "}{p\u007f~", "1") && has(ask, "}{p\u007f}", "15"));
		assertTrue(ask, has(ask, "u|{{", "VIN0042") && has(ask, "u|sx", "auth-7"));
	}

	@Test
	public void engineDetailAsksForTheCodeItIsGivenAndClosesOnATapOutside() {
		// the extra the engine list row passes
		Intent row = new Intent(RuntimeEnvironment.getApplication(), EngineDetailActivity.class).putExtra("}{rz{", "P0301");
		Activity detail = Robolectric.buildActivity(EngineDetailActivity.class, row).setup().get();
		String ask = sent(AmberUtils.ENGINE_INFO);
		assertTrue(ask, has(ask, "}{pz~", "P0301") && has(ask, "u|{{", "VIN0042"));

		// The outer layout of the detail screen acts as the area outside its content, and a click
		// on it must finish the activity.
		detail.findViewById(R.id.llyt_parent_enginedet).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void withoutAConnectionBothScreensSaySoAndTheDetailClosesOnOk() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the screens' connectivity check sees as offline, so
		// neither screen sends a request and both show the setmessage alert instead.
		shadowOf(network).setActiveNetworkInfo(null);
		String message = RuntimeEnvironment.getApplication().getString(R.string.setmessage);

		Robolectric.buildActivity(EngineActivity.class).setup();
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Intent row = new Intent(RuntimeEnvironment.getApplication(), EngineDetailActivity.class).putExtra("}{rz{", "P0301");
		Activity detail = Robolectric.buildActivity(EngineDetailActivity.class, row).setup().get();
		// The list screen's dialog is still there, so the latest dialog must be read again after
		// the detail screen is built.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown.isShowing());
		assertEquals(message, shadowOf(shown).getMessage().toString());
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work that the OK click posted, so the finish has taken
		// effect before isFinishing() is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}
}
