/*
 * Checks TripsUtils.secToTime on parked times: below an hour only whole minutes show and leftover
 * seconds are dropped, and from an hour on an hour part comes first.
 */
package com.renrafen.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TripsUtilsTest {

	@Test
	public void parkedSecondsShowWholeMinutesAndHoursFromAnHourOn() {
		assertEquals("2}zqy}", TripsUtils.secToTime(125));
		assertEquals("59}zqy}", TripsUtils.secToTime(3599));
		assertEquals("1}zqy|}~u2}zqy}", TripsUtils.secToTime(3725));
		assertEquals("1}zqy|10}zqy}", TripsUtils.secToTime(4200));
		// 93600 s is exactly 26 hours, so the hours are not folded into days and the minutes show
		// as 0.
		assertEquals("26}zqy|}~u0}zqy}", TripsUtils.secToTime(93600));
	}
}
