/*
 * Tests the device-setup help screen under Robolectric. The step value stored in shared
 * preferences sets how many ViewPager pages the screen shows. The Skip button hands over to the
 * dashboard. Continue on the third page still advances the pager after the activity is recreated.
 * openWithStep writes the preference before building the activity, so the value is in place when
 * the screen reads it during setup. pages counts the pages through the pager's adapter.
 */
package com.tortevik.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.helpscreen.Fragment3;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	/** The device-setup help as log-in opens it, after storing the step the reply gave. */
	private static Activity_HelpScreen openWithStep(String step) {
		// commit() writes synchronously, so the step is stored before the activity below is
		// created and reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.STEPCOUNT, step).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_HelpScreen.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// setup() takes the activity through create, start and resume, so the pager and its
		// adapter exist when get() returns.
		return Robolectric.buildActivity(Activity_HelpScreen.class, intent).setup().get();
	}

	private static int pages(Activity_HelpScreen help) {
		return ((ViewPager) help.findViewById(R.id.pager)).getAdapter().getCount();
	}

	@Test
	public void pageCountFollowsTheStoredStep() {
		// Each call overwrites the same preference and builds a fresh activity, so every count
		// reflects only the step stored just before it: six, two and one pages here.
		assertEquals(6, pages(openWithStep("}{q|")));
		assertEquals(2, pages(openWithStep("\u007frsz")));
		assertEquals(1, pages(openWithStep("}z{")));
	}

	@Test
	public void skipOpensTheDashboard() {
		Activity_HelpScreen help = openWithStep("}z{");
		help.findViewById(R.id.tv_skip).performClick();
		// Pops the intent the help screen asked to start from the shadow's queue; the click itself
		// launches nothing under Robolectric.
		Intent next = shadowOf(help).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
		// isFinishing shows that Skip also finishes the help screen after starting the dashboard.
		assertTrue(help.isFinishing());
	}

	@Test
	public void continueAfterTheScreenIsRecreatedStillMovesOnFromItsOwnPage() {
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.STEPCOUNT, "}{q|").commit();
		// Built without an intent; the stored step gives the six pages needed for page index 2 and
		// the jump that follows.
		ActivityController<Activity_HelpScreen> controller = Robolectric.buildActivity(Activity_HelpScreen.class).setup();
		controller.get().getViewPager().setCurrentItem(2);
		// as after a rotation: the pages come back through their no-argument constructors
		controller.recreate();
		Activity_HelpScreen help = controller.get();
		// After recreate the fragment manager holds the restored pages, and only the Fragment3
		// instance gets its Continue clicked.
		for (Fragment page : help.getSupportFragmentManager().getFragments()) {
			if (page instanceof Fragment3) {
				page.getView().findViewById(R.id.llt_continue).performClick();
			}
		}
		// Index 4 is two past the page selected before recreation, so the restored Fragment3 still
		// drives the new activity's pager.
		assertEquals(4, help.getViewPager().getCurrentItem());
	}
}
