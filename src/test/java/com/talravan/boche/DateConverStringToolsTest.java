/*
 * Pins down DateConverStringTools: converting between the dash form and the 年月日 form, parsing with
 * a fallback to now, computing hand-over and pick-up times from flight times, rendering
 * millisecond durations in 天/小时/分钟, and comparing times with the clock or with each other. The
 * clock-relative checks build their inputs with at(), so they hold whenever the test runs.
 */
package com.talravan.boche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.talravan.boche.base.util.DateConverStringTools;

/** The date conversions and time checks the booking screens rest on. */
public class DateConverStringToolsTest {

	/**
	 * Formats now plus offsetMinutes, so at(-1) is one minute ago and at(2) two minutes ahead.
	 */
	private static String at(long offsetMinutes) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMinutes * 60000));
	}

	@Test
	public void chineseDates() {
		assertEquals("2026-03-05 07:05:00", DateConverStringTools.getChainseChar("2026年03月05日 07:05:00"));
		assertEquals("2026-03-05", DateConverStringTools.getChainseChar("2026年03月05日"));
		assertEquals("2026年03月05日", DateConverStringTools.getChartoChainse("2026-03-05"));
		assertEquals("2026年03月05日 07:05:00", DateConverStringTools.getChartoChainse("2026-03-05 07:05:00"));
		assertEquals("", DateConverStringTools.getChartoChainse(null));
		assertEquals("2026年03月05日 07:05", DateConverStringTools.ToChinaDateTime("2026-03-05 07:05:00"));
		assertEquals("", DateConverStringTools.ToChinaDateTime(""));
		// not parseable: as given
		assertEquals("2026-03-05", DateConverStringTools.ToChinaDateTime("2026-03-05"));
		assertEquals("2026-03-05 07:05:00", DateConverStringTools.ToChinaDate("2026-03-05 07:05:00"));
		assertEquals("2026-03-05", DateConverStringTools.getSubStringDateTimeToDate("2026-03-05 07:05:00"));
		assertEquals("2026-03-05", DateConverStringTools.getSubStringDateTimeToDate("2026-03-05"));
	}

	@Test
	public void converToDate() {
		Date d = DateConverStringTools.converToDate("2026-03-05 07:05:09");
		assertEquals("2026-03-05 07:05:09", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d));
		long before = System.currentTimeMillis();
		// not parseable: now
		assertTrue(DateConverStringTools.converToDate("2026年03月05日").getTime() >= before);
	}

	@Test
	public void handOverTime() {
		// before take-off: 90 min domestic ("0"), 150 min otherwise
		Date takeOff = DateConverStringTools.converToDate("2026-03-05 08:30:00");
		// 08:30 minus 90 minutes gives 07:00 and minus 150 minutes gives 06:00; 01:00 minus 90
		// crosses midnight to 23:30 of the previous day.
		assertEquals("2026-03-05 07:00:00", DateConverStringTools.getTimeAddMinute(takeOff, "0"));
		assertEquals("2026-03-05 06:00:00", DateConverStringTools.getTimeAddMinute(takeOff, "1"));
		assertEquals("2026-03-04 23:30:00",
				DateConverStringTools.getTimeAddMinute(DateConverStringTools.converToDate("2026-03-05 01:00:00"), "0"));
	}

	@Test
	public void pickUpTime() {
		// after arrival: 30 min domestic, 60 min otherwise
		Date arrival = DateConverStringTools.converToDate("2026-03-05 23:45:00");
		// 23:45 plus 30 minutes rolls over to 00:15 of the next day, and plus 60 to 00:45.
		assertEquals("2026-03-06 00:15:00", DateConverStringTools.getTimeAddMinute2(arrival, "0"));
		assertEquals("2026-03-06 00:45:00", DateConverStringTools.getTimeAddMinute2(arrival, "1"));
	}

	@Test
	public void duration() {
		assertEquals("5分钟", DateConverStringTools.getMinute("300000"));
		assertEquals("1小时1分钟", DateConverStringTools.getMinute("3660000"));
		// The input is milliseconds as text: 90061000 = 86400000 + 3600000 + 60000 + 1000, so 1
		// day 1 hour 1 minute with the extra second dropped; once a larger unit is present, zero
		// parts are still printed.
		assertEquals("1天1小时1分钟", DateConverStringTools.getMinute("90061000"));
		assertEquals("1天0小时0分钟", DateConverStringTools.getMinute("86400000"));
	}

	@Test
	public void checkTime() {
		// earlier than now: true; the Chinese form is accepted
		assertTrue(DateConverStringTools.checkTime(at(-1)));
		assertFalse(DateConverStringTools.checkTime(at(2)));
		assertFalse(DateConverStringTools.checkTime(DateConverStringTools.getChartoChainse(at(2))));
		assertTrue(DateConverStringTools.checkTime(DateConverStringTools.getChartoChainse(at(-60))));
	}

	@Test
	public void checkTwoTime() {
		// True only when the first time is strictly earlier, with the two date forms mixable;
		// equal times give false.
		assertTrue(DateConverStringTools.checkTwoTime("2026年03月05日 07:00:00", "2026-03-05 07:01:00"));
		assertFalse(DateConverStringTools.checkTwoTime("2026-03-05 07:01:00", "2026-03-05 07:01:00"));
		assertFalse(DateConverStringTools.checkTwoTime("2026-03-06 07:00:00", "2026-03-05 23:00:00"));
	}

	@Test
	public void checkThisTime() {
		assertTrue(DateConverStringTools.checkThisTime(at(-1)));
		assertFalse(DateConverStringTools.checkThisTime(at(2)));
		// An empty string gives false rather than an error.
		assertFalse(DateConverStringTools.checkThisTime(""));
	}
}
