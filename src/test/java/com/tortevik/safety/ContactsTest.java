/*
 * Tests the safety contact screens: emergency, family, phone book, recovery and device phone. A
 * @Before step stores a logged-in user and makes AsyncTasks run synchronously. Each test types
 * into the rows, taps save and checks the toast that validation shows. It then checks the JSON
 * contact array cut out of the logged request. One test loads stored arrays back into rows by
 * index, and the last checks that the device phone becomes editable only for one stored country
 * code.
 */
package com.tortevik.safety;

import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	/** The contact list a request sends under key. */
	private static JSONArray list(String request, String key) throws Exception {
		// The array starts right after its field marker and runs to the first ']' after that
		// point.
		String start = "uru" + key + "t\u007f";
		int from = request.indexOf(start) + start.length();
		// When the marker is missing, indexOf gives -1, so from = length - 1 and the check fails
		// instead of parsing garbage.
		assertTrue(request, from >= start.length());
		// The end index is one past the ']', so the substring includes it and parses as a whole
		// JSON array.
		return new JSONArray(request.substring(from, request.indexOf(']', from) + 1));
	}

	private static String contact(String name, String phone) throws Exception {
		// Builds one contact in the same JSON shape, name and number under their keys, that the
		// screens store in preferences.
		return new JSONObject().put("zx", name).put("uru\u007f", phone).toString();
	}

	/**
	 * Sets the text directly; the screens read the fields only when save is tapped.
	 */
	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the text of the latest toast, which is the validation message when save is refused.
	 */
	private static String save(Activity screen) {
		screen.findViewById(R.id.txt_save).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Opens the screen from the intent the hub row started, so it sees the same extras as in the
	 * app.
	 */
	private static Activity fromHub(int row, Class<? extends Activity> screen) {
		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		hub.findViewById(row).performClick();
		return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	@Before
	public void loggedIn() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN0042").putString(AmberUtils.SHRD_GFRADIUS, "0")
				.putString(AmberUtils.SHRD_FTQUETIME, "600").putString(AmberUtils.SHRD_OVRSPDLMT, "120").commit();
	}

	@Test
	public void hubEmergencyContactsNeedANameAndANumberThenPostAsOneList() throws Exception {
		Activity emergency = fromHub(R.id.rlt_emergency, Activity_ConEmercency.class);
		// An empty form asks for a name first; a name without a number then asks for the phone
		// number.
		assertEquals(emergency.getString(R.string.str_Please_add_your_name), save(emergency));
		type(emergency, R.id.edt_name2, "Bo");
		assertEquals(emergency.getString(R.string.tst_Please_add_your_Phone_Number), save(emergency));

		type(emergency, R.id.edt_name1, "Anna");
		type(emergency, R.id.edt_people1, "5550100");
		save(emergency);
		// Row 1 is complete and row 2 has only a name, so the posted list holds exactly one
		// contact.
		JSONArray sent = list(sent(AmberUtils.SAFETY_EMERGENCY), "urtt");
		assertEquals(1, sent.length());
		assertEquals("Anna", sent.getJSONObject(0).getString("zx"));
		assertEquals("5550100", sent.getJSONObject(0).getString("uru\u007f"));
	}

	@Test
	public void familyTabEmergencyContactsNeedOneCompleteSlot() throws Exception {
		Activity emergency = Robolectric.buildActivity(Activity_ConEmergency1.class).setup().get();
		// With every slot empty the screen asks for emergency contacts and posts nothing.
		assertEquals(emergency.getString(R.string.tst_Please_add_your_emergency_contacts), save(emergency));

		type(emergency, R.id.edt_name1, "Anna");
		type(emergency, R.id.edt_people1, "5550100");
		save(emergency);
		JSONArray sent = list(sent(AmberUtils.SAFETY_EMERGENCY), "urtt");
		assertEquals(1, sent.length());
		assertEquals("5550100", sent.getJSONObject(0).getString("uru\u007f"));
	}

	@Test
	public void familyContactsPostOnlyTheCompleteRows() throws Exception {
		Activity family = Robolectric.buildActivity(Activity_ConFamily.class).setup().get();
		type(family, R.id.edt_name2, "Bo");
		// A name alone in row 2 is not a contact, so save is refused.
		assertEquals(family.getString(R.string.tst_Please_add_your_emergency_contacts), save(family));

		type(family, R.id.edt_name1, "Anna");
		type(family, R.id.edt_people1, "5550100");
		type(family, R.id.edt_name3, "Carl");
		type(family, R.id.edt_people3, "5550300");
		save(family);
		// Rows 1 and 3 are complete and row 2 has only a name, so two contacts are posted in row
		// order: Anna then Carl.
		JSONArray sent = list(sent(AmberUtils.SAFETY_FAMILY), "}{t{\u007f");
		assertEquals(2, sent.length());
		assertEquals("Anna", sent.getJSONObject(0).getString("zx"));
		assertEquals("Carl", sent.getJSONObject(1).getString("zx"));
	}

	@Test
	public void phoneBookNeedsACompleteRowAndPostsTheCompleteRows() throws Exception {
		Activity phones = Robolectric.buildActivity(Activity_ConPhoneNumber.class).setup().get();
		type(phones, R.id.edt_people4, "5550400");
		// A number alone in row 4 does not count as a complete row.
		assertEquals(phones.getString(R.string.str_Please_add_your_phone_book_contacts), save(phones));

		type(phones, R.id.edt_name2, "Bo");
		type(phones, R.id.edt_people2, "5550200");
		type(phones, R.id.edt_name10, "Jo");
		type(phones, R.id.edt_people10, "5551000");
		save(phones);
		String post = sent(AmberUtils.SAFETY_PHONE);
		// Rows 2 and 10 are complete and row 4 is not, so two entries are sent, with row 2 first
		// and row 10 second.
		JSONArray sent = list(post, "}{wz~");
		assertEquals(2, sent.length());
		assertEquals("5550200", sent.getJSONObject(0).getString("uru\u007f"));
		assertEquals("Jo", sent.getJSONObject(1).getString("zx"));
		// The phone-book post also carries the VIN under its own field.
		assertTrue(post, post.contains("uruu|{{t\u007fVIN0042uru"));
	}

	@Test
	public void recoveryContactWithoutANumberGivesItsToastThenPosts() throws Exception {
		Activity recovery = Robolectric.buildActivity(Activity_ConRecovery.class).setup().get();
		type(recovery, R.id.edt_name1, "Anna");
		// A name without a number gives the emergency-contacts toast.
		assertEquals(recovery.getString(R.string.tst_Please_add_your_emergency_contacts), save(recovery));

		type(recovery, R.id.edt_people1, "5550100");
		save(recovery);
		JSONArray sent = list(sent(AmberUtils.SAFETY_RECOVERY), "}{u|x");
		assertEquals(1, sent.length());
		assertEquals("Anna", sent.getJSONObject(0).getString("zx"));
	}

	@Test
	public void storedContactsComeBackInTheRowOfTheirIndex() throws Exception {
		// Entry 0 has an empty name with a number, and entry 1 is complete.
		String stored = "[" + contact("", "5550001") + "," + contact("Bo", "5550200") + "]";
		prefs().edit().putString(AmberUtils.SHRD_RECORYCNT, stored).putString(AmberUtils.SHRD_PHONE, stored).commit();

		Activity recovery = Robolectric.buildActivity(Activity_ConRecovery.class).setup().get();
		// The entry with an empty name leaves row 1 blank, its number included, while entry 1
		// fills row 2.
		assertEquals("", text(recovery, R.id.edt_people1));
		assertEquals("Bo", text(recovery, R.id.edt_name2));
		assertEquals("5550200", text(recovery, R.id.edt_people2));
		// The contact counter is shown once stored contacts are loaded.
		assertEquals(View.VISIBLE, recovery.findViewById(R.id.txtpeoplecnt_emrgncy).getVisibility());

		Activity phones = Robolectric.buildActivity(Activity_ConPhoneNumber.class).setup().get();
		assertEquals("", text(phones, R.id.edt_people1));
		assertEquals("5550200", text(phones, R.id.edt_people2));
	}

	@Test
	public void devicePhoneIsShownAndEditableOnlyWhereTheCountryAllowsIt() {
		prefs().edit().putString(AmberUtils.SHRD_DEVICEPHONE, "5550199").commit();
		Activity device = fromHub(R.id.rlt_device, Activity_ConDevice.class);
		// Without a stored country the device number is shown read-only and save is hidden.
		assertEquals("5550199", text(device, R.id.edt_people1));
		assertFalse(device.findViewById(R.id.edt_people1).isEnabled());
		assertEquals(View.GONE, device.findViewById(R.id.txt_save).getVisibility());

		// With this stored country code the same screen reopened lets the number be edited and
		// saved.
		prefs().edit().putString(AmberUtils.Country, "}{u|r").commit();
		device = fromHub(R.id.rlt_device, Activity_ConDevice.class);
		assertTrue(device.findViewById(R.id.edt_people1).isEnabled());
		type(device, R.id.edt_people1, "5550123");
		save(device);
		String post = sent(AmberUtils.SAFETY_DEVICE);
		// The device post carries the typed number between its field marker and the next field.
		assertTrue(post, post.contains("uru}{sxrt\u007f5550123uru"));
	}
}
