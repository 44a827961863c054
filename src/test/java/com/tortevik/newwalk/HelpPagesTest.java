/*
 * Tests the three help walkthroughs under Robolectric with one shared routine. It seeds
 * preferences, opens a help screen as a fresh task and pages its ViewPager from the first to the
 * last page, checking which fragment shows on each. It then taps Start and checks the stored help
 * flag, the stored version code and the logged refresh request. Two small helpers find the visible
 * page and search the request log.
 */
package com.tortevik.newwalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	/**
	 * A page counts as shown when its view is laid out and visible and the pager has set its
	 * user-visible hint, which it sets only for the current page.
	 */
	private static Fragment shownPage(FragmentActivity help) {
		for (Fragment page : help.getSupportFragmentManager().getFragments()) {
			if (page.getView() != null && page.getView().isShown() && page.getUserVisibleHint()) {
				return page;
			}
		}
		return null;
	}

	/**
	 * Scans the request log tag for a message that starts with the URL and its separator and also
	 * contains the given field.
	 */
	private static boolean requested(String url, String field) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("}zv|z")) {
			if (item.msg.startsWith(url + "}xp") && item.msg.contains(field)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pages the help screen of one language through to its last page and taps Start. The tasks run
	 * where they are started; without a server the replies fail, and the stored key and flags stay.
	 */
	private static void pagesThroughToStart(Class<? extends FragmentActivity> screen, Class<?> first, Class<?> second) throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// The key and the promotional flag are seeded so the end of the routine can check that the
		// failed refresh leaves them as they were.
		settings.edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AU_KE, "key-1")
				.putString(AmberUtils.PROMOTIONAL_FLAG, "u|ru").commit();
		// The new-task and clear-task flags open the help as a fresh task, matching how it is
		// started after login.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		FragmentActivity help = Robolectric.buildActivity(screen, intent).setup().get();
		ViewPager pager = help.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(first, shownPage(help).getClass());
		pager.setCurrentItem(1);
		// Idling lets the pager attach the new page and update its user-visible hints before
		// shownPage looks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(second, shownPage(help).getClass());
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// All three language screens end on the same last-page class.
		assertTrue(shownPage(help) instanceof SpanishHelpFragment5);

		help.findViewById(R.id.btn_started).performClick();
		assertTrue(settings.getBoolean(AmberUtils.HELP_UPDATE, false));
		// The stored number must equal the installed versionCode read from PackageManager.
		assertEquals(help.getPackageManager().getPackageInfo(help.getPackageName(), 0).versionCode, settings.getInt("~xwt", 0));
		// Start sends the refresh request with the user token in its body.
		assertTrue(requested(AmberUtils.REFRESHKA, "u|s\u007ft\u007fuser-7"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("key-1", settings.getString(AmberUtils.AU_KE, null));
		assertEquals("u|ru", settings.getString(AmberUtils.PROMOTIONAL_FLAG, null));
	}

	@Test
	public void englishHelpPagesThroughToStartWhichStoresTheHelpFlags() throws Exception {
		pagesThroughToStart(NewHelpActivity.class, HelpFragment1.class, HelpFragment2.class);
	}

	@Test
	public void spanishHelpPagesThroughToStartWhichStoresTheHelpFlags() throws Exception {
		pagesThroughToStart(NewHelpActivitySpanish.class, SpanishHelpFragment1.class, SpanishHelpFragment2.class);
	}

	@Test
	public void russianHelpPagesThroughToStartWhichStoresTheHelpFlags() throws Exception {
		pagesThroughToStart(NewHelpActivityRussian.class, RussianHelpFragment1.class, RussianHelpFragment2.class);
	}
}
