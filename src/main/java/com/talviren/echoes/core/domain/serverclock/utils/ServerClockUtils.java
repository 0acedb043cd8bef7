/*
 * Static helpers that shift the current local time by a given server offset in milliseconds, and
 * wrap the result as a Date or as a Calendar in the default time zone.
 */
package com.talviren.echoes.core.domain.serverclock.utils;

import java.util.Calendar;
import java.util.Date;

public abstract class ServerClockUtils {

	public static long getServerSyncTimeMillis( long serverDeltaMillis ) {
		return System.currentTimeMillis() + serverDeltaMillis;
	}

	public static Date getServerSyncDate( long serverDeltaMillis ) {
		return new Date(getServerSyncTimeMillis(serverDeltaMillis));
	}

	public static Calendar getServerSyncCalendar( long serverDeltaMillis ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getServerSyncDate(serverDeltaMillis));
		return cal;
	}

} // end class
