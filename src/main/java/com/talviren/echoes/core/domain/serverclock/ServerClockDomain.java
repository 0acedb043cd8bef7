/*
 * Computes the offset between the server clock and the local clock from the stored ServerClock
 * record, and turns it into server-adjusted time as milliseconds, a Date or a Calendar through
 * ServerClockUtils. Every getter reads the datastore again, so a new sync shows up on the next
 * call.
 */
package com.talviren.echoes.core.domain.serverclock;

import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;
import com.talviren.echoes.core.data.serverclock.entity.ServerClock;
import com.talviren.echoes.core.domain.serverclock.utils.ServerClockUtils;

import java.util.Calendar;
import java.util.Date;

public class ServerClockDomain {

	/*---------------------------------------------------------------------------------------------------
	 * MEMBERS
	 *---------------------------------------------------------------------------------------------------*/
	private final ServerClockDatastore serverClockDatastore;

	public ServerClockDomain(ServerClockDatastore serverClockDatastore) {
		this.serverClockDatastore = serverClockDatastore;
	}

	/*---------------------------------------------------------------------------------------------------
	 * Functions
	 *---------------------------------------------------------------------------------------------------*/
	public long getServerDeltaMillis() {
		ServerClock serverClock = this.serverClockDatastore.getServerClock();
		long serverClockMillis = serverClock.getServerClockMillis();
		long localClockMillis = serverClock.getLastTimeUpdateMillis();
		// -1 means the clock has not been synchronized yet
		long deltaMillis = 0;
		// If either field is unset, the offset stays at zero and callers fall back to plain local
		// time.
		if (serverClockMillis != -1 && localClockMillis != -1) {
			// For example, a record with server clock 10,000 and last-update time 9,500 gives
			// +500, which ServerClockUtils then adds to the current local time.
			deltaMillis = serverClockMillis - localClockMillis;
		}
		return deltaMillis;
	}

	public long getServerSyncTimeMillis() {
		return ServerClockUtils.getServerSyncTimeMillis(this.getServerDeltaMillis());
	}

	public Date getServerSyncDate() {
		return ServerClockUtils.getServerSyncDate(this.getServerDeltaMillis());
	}

	public Calendar getServerSyncCalendar() {
		return ServerClockUtils.getServerSyncCalendar(this.getServerDeltaMillis());
	}

} // end class
