/*
 * Tests the settings screens as a logged-in user, through their views, their toasts and the last
 * request each one recorded. The @Before step runs AsyncTask work inline and stores the user
 * token, auth token and VIN in the shared preferences that the `settings` field points to. click
 * idles the main looper after each tap so that toasts, dialogs and finish() have taken effect
 * before the assertions. openUntilItStops builds screens whose onCreate throws partway through and
 * still hands back the instance. reminder and left build rows for ReminderListAdapter and read
 * them back.
 */
package com.tortevik.settings;

import static com.tortevik.Requests.has;
import static com.tortevik.Requests.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrafen.utils.AlertDialogRadio;
import com.tortevik.R;
import com.tortevik.dashboard.AddSwitchCar;
import com.tortevik.sub.AmberUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	/**
	 * Each test writes extra values through this handle before building the screen that reads
	 * them.
	 */
	private SharedPreferences settings;

	@Before
	public void loggedIn() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		settings.edit().putString(AmberUtils.USERTOKEN, "UT").putString(AmberUtils.AMBERAUTHTOKEN, "AT").putString(AmberUtils.VINNUMBER, "VIN9").commit();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper, so its effects can be asserted
		// right away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Unlike click, typing sets the text and does not idle the looper.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Opens a screen that stops in onCreate at a hidden value; its views stay as far as it got. */
	private static <T extends Activity> T openUntilItStops(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		try {
			// setup() drives the activity through create, start and resume, and stops at the first
			// exception.
			controller.setup();
		} catch (RuntimeException stopsAtAHiddenValue) {
			// expected: a hidden colour or system service name
		}
		// The controller still holds the partly created activity, so views set up before the
		// exception can be inspected.
		return controller.get();
	}

	@Test
	public void changeNameRefusesBlankClosesOnTheSameNameAndReturnsANewOne() {
		// as the info tab opens it: the shown name and the flag to hand the name back unsaved
		Intent fromInfo = new Intent().putExtra("}{p{}", "Ola Nordmann").putExtra("}{pt}", true);
		Activity screen = Robolectric.buildActivity(ChangeName.class, fromInfo).setup().get();
		// A name made only of spaces counts as blank: the screen shows a toast and stays open.
		type(screen, R.id.edt_change_name, "   ");
		click(screen, R.id.tv_update);
		assertEquals(screen.getString(R.string.tst_Please_Enter_a_User_Name), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		type(screen, R.id.edt_change_name, " Ola Nordmann ");
		click(screen, R.id.tv_update);
		// After trimming, the name equals the one already shown, so the screen closes without
		// setting a result and the result code stays RESULT_CANCELED.
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

		screen = Robolectric.buildActivity(ChangeName.class, fromInfo).setup().get();
		type(screen, R.id.edt_change_name, "Kari Nordmann");
		click(screen, R.id.tv_update);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// A different name comes back under the same extra key that brought the old name in, with
		// RESULT_OK.
		assertEquals("Kari Nordmann", shadowOf(screen).getResultIntent().getStringExtra("}{p{}"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void changePasswordChecksEachFieldThenPostsOldAndNew() {
		Activity screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
		click(screen, R.id.tv_update);
		// The fields are checked in order: old password, new password, confirmation, then whether
		// the confirmation matches. Each failure shows its own toast and stops there.
		assertEquals(screen.getString(R.string.tst_Please_Enter_a_Old_Password), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edt_old_password, "old-secret");
		click(screen, R.id.tv_update);
		assertEquals(screen.getString(R.string.tst_Please_Enter_a_New_Password), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edt_new_password, "new-secret");
		click(screen, R.id.tv_update);
		assertEquals(screen.getString(R.string.tst_Please_Enter_a_Confirm_Password), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edt_confirm_password, "new-secrets");
		click(screen, R.id.tv_update);
		assertEquals(screen.getString(R.string.tst_Please_Check_Your_Confirm_Password), ShadowToast.getTextOfLatestToast());
		// None of the four refused attempts recorded a change-password request.
		assertNull(last(AmberUtils.CHANGE_PASSWORD));

		type(screen, R.id.edt_confirm_password, "new-secret");
		// the request goes out at once; the failed reply, whose toast has no text, is left queued
		screen.findViewById(R.id.tv_update).performClick();
		String sent = last(AmberUtils.CHANGE_PASSWORD);
		// The request carries the user token with the old and new passwords under their own keys.
		assertTrue(sent, has(sent, "u|s\u007f", "UT") && has(sent, "}{py\u007f", "old-secret") && has(sent, "}{py~", "new-secret"));
	}

	@Test
	public void privacyRefusesUntilTheTermsAreAcceptedThenPostsTheOtherChoices() {
		// The stored promotional flag sets the second checkbox when the screen opens.
		settings.edit().putString(AmberUtils.PROMOTIONAL_FLAG, "u|ru").commit();
		Activity screen = Robolectric.buildActivity(PrivacySettings_Settings.class).setup().get();
		CheckBox terms = screen.findViewById(R.id.checkthis);
		assertFalse(terms.isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkthis1)).isChecked());
		click(screen, R.id.submit_privacy);
		// With the terms box unchecked, submitting shows the signup_checkbox toast, and the screen
		// neither closes nor posts.
		assertEquals(screen.getString(R.string.signup_checkbox), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertNull(last(AmberUtils.SET_PRIVACY_SETTINGS_DRIVER));

		terms.setChecked(true);
		click(screen, R.id.submit_privacy);
		// Once the terms are accepted, the screen posts the other choices and finishes.
		assertTrue(screen.isFinishing());
		String sent = last(AmberUtils.SET_PRIVACY_SETTINGS_DRIVER);
		assertTrue(sent, has(sent, "u|s\u007f", "UT") && has(sent, "u|ut", "u|ru") && has(sent, "u|uu", "u|s{"));
	}

	@Test
	public void notificationSaveConfirmsProximityAndPostsEachToggleWithTheDistance() {
		// The stored proximity text is used as the message of the confirmation shown on save.
		settings.edit().putString(AmberUtils.ProximityTxt, "Share your position with the dealer?").commit();
		Activity screen = Robolectric.buildActivity(SettingNotification.class).setup().get();
		// Opening the screen fetches the current notification settings with the user token.
		assertTrue(has(last(AmberUtils.GET_NOTIFICATION), "u|s\u007f", "UT"));
		click(screen, R.id.tb_proxi_alerts);
		AlertDialog distances = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking index 2 and confirming picks the third distance. The row label then ends with
		// AlertDialogRadio.code[2] between two fixed literals.
		distances.getListView().setItemChecked(2, true);
		distances.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.str_Proximity_Alerts1) + "y{w" + AlertDialogRadio.code[2] + "yzs}",
				((TextView) screen.findViewById(R.id.tv_proxi_alerts)).getText().toString());

		click(screen, R.id.txt_save_notifysetting);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share your position with the dealer?", shadowOf(confirm).getMessage().toString());
		// Pressing save only opens the confirmation; nothing is posted until its positive button
		// is pressed.
		assertNull(last(AmberUtils.UPDATE_NOTIFICATION));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String sent = last(AmberUtils.UPDATE_NOTIFICATION);
		// The update carries the chosen distance code, and each toggle goes into the request as
		// its own two-field JSON object.
		assertTrue(sent, has(sent, "}{pu{", AlertDialogRadio.code[2]));
		assertTrue(sent, sent.contains("{\"uspu\":\"}{pu\u007f\",\"}{ptr\":\"u|ru\"}") && sent.contains("{\"uspu\":\"}{puz\",\"}{ptr\":\"u|s{\"}"));
	}

	@Test
	public void notificationRowsForEngineAndDrivingShowOnlyForOtherDeviceCategories() {
		Activity basic = Robolectric.buildActivity(SettingNotification.class).setup().get();
		// Under the default device category, the engine and driving rows are hidden.
		assertEquals(View.GONE, basic.findViewById(R.id.rt_engine).getVisibility());
		assertEquals(View.GONE, basic.findViewById(R.id.rlt_driving).getVisibility());
		// Storing this other device category shows the engine, driving and offer rows and hides
		// the promo row.
		settings.edit().putString(AmberUtils.DEVICECATEGORY, "u|t~").commit();
		Activity other = Robolectric.buildActivity(SettingNotification.class).setup().get();
		assertEquals(View.VISIBLE, other.findViewById(R.id.rt_engine).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.rlt_driving).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.rt_offer).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.rt_promi).getVisibility());
	}

	@Test
	public void reminderListAsksForActiveRemindersShowsNoneAndOpensAdding() {
		Activity list = Robolectric.buildActivity(ReminderList.class).setup().get();
		String sent = last(AmberUtils.REMN_LIST);
		// The list asks for page 1 of one reminder tab, using the auth token and the VIN.
		assertTrue(sent, has(sent, "u|sx", "AT") && has(sent, "u|{{", "VIN9") && has(sent, "}{p\u007f~", "1")
				&& has(sent, "}{p\u007fx", "}{px}"));
		// No reminders come back, so the empty-state layout shows in place of the list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.llt_nolayout).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.lst_rmlist).getVisibility());

		click(list, R.id.txt_add);
		ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		// Adding starts AddReminderActivity for result with request code 33.
		assertEquals(33, add.requestCode);
		assertEquals(AddReminderActivity.class.getName(), add.intent.getComponent().getClassName());
		Activity adding = openUntilItStops(AddReminderActivity.class, add.intent);
		// Even though creation stops partway, the add screen has already asked for the reminder
		// list, and its delete button stays hidden for a new reminder.
		assertNotNull(last(AmberUtils.REMINDER_LIST));
		assertEquals(View.GONE, adding.findViewById(R.id.btn_Delete).getVisibility());
	}

	@Test
	public void reminderListOpenedOfflineSaysThereIsNoConnection() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the list sends nothing and shows the setmessage alert instead.
		shadowOf(network).setActiveNetworkInfo(null);
		Robolectric.buildActivity(ReminderList.class).setup();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown != null && shown.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setmessage), shadowOf(shown).getMessage().toString());
	}

	@Test
	public void closedReminderOpenedFromTheListIsShownLockedWithoutSaveOrComplete() {
		// the extras the list's row click passes on the closed tab, for a reminder without a date
		Intent row = new Intent().putExtra("u|ty", "}{pys").putExtra("u|sx", "AT").putExtra("}{p\u007fx", "Oil").putExtra("}{pyr", "")
				.putExtra("}{p~r", "R7").putExtra("}{p\u007fy", "Change the oil").putExtra("urqy", "").putExtra("}{p\u007f{", "")
				.putExtra("}{p~s", "15000").putExtra("}{px\u007f", "Oil change").putExtra("}{s|}", "}{pzr");
		Activity screen = openUntilItStops(AddReminderActivity.class, row);
		EditText odometer = screen.findViewById(R.id.edt_odameter);
		// The odometer reading is shown with a fixed suffix appended.
		assertEquals("15000}z{", odometer.getText().toString());
		assertEquals("Change the oil", ((EditText) screen.findViewById(R.id.edt_message)).getText().toString());
		// On the closed tab, the odometer and the dropdown are disabled, and the next and complete
		// actions are hidden.
		assertFalse(odometer.isEnabled());
		assertFalse(screen.findViewById(R.id.dropdown_reminder).isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.txt_next).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.btn_Complete).getVisibility());
	}

	@Test
	public void reminderRowShowsTheDistanceLeftOnlyWhileTheCarIsShortOfIt() {
		// The car's stored odometer is 12000, and each row below is measured against it.
		settings.edit().putString(AmberUtils.SP_CAR_ODAMETER, "12000").commit();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(reminder("15000.9", "}{px}"));
		rows.add(reminder("11000", "}{px}"));
		rows.add(reminder("15000", "}{pzr"));
		// The adapter reads the car's odometer and unit from the preferences passed in here.
		ReminderListAdapter adapter = new ReminderListAdapter(RuntimeEnvironment.getApplication(), rows, settings, "");
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		String unit = AmberUtils.getCarUnit(settings);
		// 15000.9 is still ahead of 12000 and shows 3000 left, so the fraction is dropped before
		// subtracting. 11000 is already passed, and a row on the closed tab gets yet another text.
		assertEquals("3000y{w" + unit + "}{pxr", left(adapter.getView(0, null, parent)));
		assertEquals("}{py{", left(adapter.getView(1, null, parent)));
		assertEquals("}{px~", left(adapter.getView(2, null, parent)));
	}

	/**
	 * Builds the smallest row map the adapter reads: an empty value, a title, the reminder's
	 * odometer reading and the tab it belongs to.
	 */
	private static HashMap<String, String> reminder(String reading, String tab) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("}{rxr", "");
		row.put("}{px\u007f", "Service");
		row.put("}{p~s", reading);
		row.put("}{s|}", tab);
		return row;
	}

	private static String left(View row) {
		return ((TextView) row.findViewById(R.id.txt_alerts_messageleft)).getText().toString();
	}

	@Test
	public void accountScreenAsksForConnectedDevicesAndHidesThemWhenNoneCome() {
		Activity screen = Robolectric.buildActivity(SettingAccount.class).setup().get();
		// Opening the account screen asks for the account settings. No devices come back, so the
		// connected-devices section is hidden.
		assertTrue(has(last(AmberUtils.ACCOUNT_SETTING), "u|s\u007f", "UT"));
		assertEquals(View.GONE, screen.findViewById(R.id.layout_connect_devices).getVisibility());
	}

	@Test
	public void deviceInfoAsksForTheFirstPageOfSessions() {
		Robolectric.buildActivity(SettingDeviceInfo.class).setup();
		// the field names stand in the code as empty hidden strings
		String sent = last(AmberUtils.SESSIONINFO);
		// The user token, page 1 and a page size of 15 must appear in that order, each set off by
		// the same separators.
		assertTrue(sent, sent.contains("urut\u007fUTurut\u007f1urut\u007f15uru"));
	}

	@Test
	public void measurementShowsTheStoredCurrencyBeforeItStops() {
		settings.edit().putString(AmberUtils.CURRENCYNAME, "Norwegian krone").commit();
		// With a null intent, the screen gets as far as showing the stored currency name before it
		// stops.
		Activity screen = openUntilItStops(SettingChangeMeasurement.class, null);
		assertEquals("Norwegian krone", ((TextView) screen.findViewById(R.id.tv_rupee)).getText().toString());
	}

	@Test
	public void switchCarOpensTheStoreAndTheSubscriptions() {
		Activity switchCar = Robolectric.buildActivity(AddSwitchCar.class).setup().get();
		click(switchCar, R.id.txt_store);
		Intent store = shadowOf(switchCar).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		Activity storeScreen = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
		// The store screen asks for its data with the user token as soon as it opens.
		assertTrue(has(last(AmberUtils.STORE), "u|s\u007f", "UT"));
		// no store reply here, so there is no link to buy from yet
		click(storeScreen, R.id.txt_buy);
		// Without a reply there is no purchase link, so tapping buy starts nothing.
		assertNull(shadowOf(storeScreen).getNextStartedActivity());

		click(switchCar, R.id.txt_subscription);
		Intent subscription = shadowOf(switchCar).getNextStartedActivity();
		assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
		Activity subscriptions = Robolectric.buildActivity(SubscriptionActivity.class, subscription).setup().get();
		assertEquals(subscriptions.getString(R.string.str_Device_Subscription), ((TextView) subscriptions.findViewById(R.id.title_device_setting)).getText().toString());
		// The subscription screen shows its device title and fetches the account settings with the
		// user token.
		assertTrue(has(last(AmberUtils.ACCOUNT_SETTING), "u|s\u007f", "UT"));
	}
}
