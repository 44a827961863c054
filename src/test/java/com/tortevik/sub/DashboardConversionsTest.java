/*
 * Checks the date and unit conversions that dashboard figures are shown by. The device's default
 * time zone is pinned to UTC. @Before saves the zone and sets UTC, and @After puts the saved zone
 * back, so the expected strings are fixed and other tests in the same JVM keep their zone.
 */
package com.tortevik.sub;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date and unit rules the dashboard's trips, share and fuel screens show their figures by. */
@RunWith(RobolectricTestRunner.class)
public class DashboardConversionsTest {

	/**
	 * The default zone from before each test, restored afterwards.
	 */
	private TimeZone deviceZone;

	@Before
	public void deviceInUtc() {
		deviceZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void deviceZoneBack() {
		TimeZone.setDefault(deviceZone);
	}

	@Test
	public void serverDatesMoveFromTheServersZoneIntoTheDevices() {
		// 10:00 at +05:30 is 04:30 UTC and at -03:00 is 13:00 UTC. Oslo in July is UTC+2, so 12:00
		// becomes 10:00. A bare date is taken as midnight and lands on the previous evening. Text
		// that doesn't parse comes back unchanged.
		assertEquals("2024-03-05 04:30:00", AmberUtils.getDate("+05:30", "2024-03-05 10:00:00"));
		assertEquals("2024-03-05 13:00:00", AmberUtils.getDate("-03:00", "2024-03-05 10:00:00"));
		assertEquals("2024-07-01 10:00:00", AmberUtils.getDate("Europe/Oslo", "2024-07-01 12:00:00"));
		assertEquals("2024-03-04 18:30:00", AmberUtils.getDate("+05:30", "2024-03-05"));
		assertEquals("Parked", AmberUtils.getDate("+05:30", "Parked"));
	}

	@Test
	public void aShareLastsTheHoursAndMinutesBetweenItsDates() {
		// The order of the dates doesn't matter. Hours aren't wrapped at a day, so 1 day 1 h 5 min
		// shows as 25:05. An empty date gives an empty result.
		assertEquals("02:30", AmberUtils.shareTimeCalculation("2024-03-05 10:00:00", "2024-03-05 12:30:00"));
		assertEquals("02:30", AmberUtils.shareTimeCalculation("2024-03-05 12:30:00", "2024-03-05 10:00:00"));
		assertEquals("25:05", AmberUtils.shareTimeCalculation("2024-03-05 10:00:00", "2024-03-06 11:05:00"));
		assertEquals("", AmberUtils.shareTimeCalculation("", "2024-03-05 10:00:00"));
	}

	@Test
	public void unitsFollowTheStoredMeasurement() {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// With no measurement stored the units default to miles, singular only for "1".
		assertEquals("mile", AmberUtils.getDistanceUnit(settings, "1"));
		assertEquals("miles", AmberUtils.getDistanceUnit(settings, "12"));
		assertEquals("mph", AmberUtils.getSpeedUnit(settings));
		assertEquals("miles/gal", AmberUtils.getMileageUnit(settings));

		// the values the measurement settings screen writes for kilometres and litres
		settings.edit().putString(AmberUtils.DISTANCEUNIT, "}{p{z").putString(AmberUtils.FUELUNIT, "}{p{y").commit();
		assertEquals("km", AmberUtils.getDistanceUnit(settings, "1"));
		assertEquals("km/h", AmberUtils.getSpeedUnit(settings));
		assertEquals("litre", AmberUtils.getFuelUnit(settings));
		assertEquals("km/ltr", AmberUtils.getMileageUnit(settings));
	}

	@Test
	public void fuelFiguresRoundHalfUpAndTheLevelIsAPercentOfTheTank() {
		// Halves round away from zero at one decimal (10.25 → 10.3, -10.25 → -10.3), and 39.96
		// carries over to 40.0.
		assertEquals(10.3, AmberUtils.round(10.25, 1), 0);
		assertEquals(-10.3, AmberUtils.round(-10.25, 1), 0);
		assertEquals(40.0, AmberUtils.round(39.96, 1), 0);
		// 13.3 of a 40 tank is 33.25%, shown as the whole number 33.
		assertEquals(25, AmberUtils.PercentageFuel(10, 40));
		assertEquals(33, AmberUtils.PercentageFuel(13.3, 40));
		// The integer part gets comma thousands separators and the decimal is kept; text that
		// isn't a number is returned as is.
		assertEquals("12,345.5", AmberUtils.getSepareteNumbers("12345.5"));
		assertEquals("n/a", AmberUtils.getSepareteNumbers("n/a"));
	}
}
