/*
 * Fires the session screen's keep-alive alarm by hand and counts the answered requests per user in
 * the gateway. A miss is either a refused keep-alive (no session) or a failed connection. The
 * second test expects an answered request to reset the miss count and the fifth miss in a row to
 * cancel the alarm.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.ServerSocket;

public class KeepAliveTest extends GatewayFixture {

	private void fireAlarm() {
		fire(alarms().get(0));
	}

	@Test
	public void alarmSendsLiveRequestToTheGateway() throws Exception {
		signedIn("alice", "alice123", "127.0.0.1");
		gateway.sessions.put("127.0.0.1", "alice");
		launch(LogoutActivity.class);
		fireAlarm();
		fireAlarm();
		assertEquals(Integer.valueOf(2), gateway.liveRequests.get("alice"));
		assertTrue(heldUntilDone(LiveRequestAlarmReceiver.class));
	}

	@Test
	public void fiveMissesInARowCancelTheAlarm() throws Exception {
		signedIn("alice", "alice123", "127.0.0.1");
		gateway.sessions.put("127.0.0.1", "alice");
		launch(LogoutActivity.class);
		fireAlarm();
		gateway.sessions.clear();
		for (int miss = 1; miss < 5; miss++) {
			fireAlarm();
		}
		assertEquals(1, alarms().size());
		gateway.sessions.put("127.0.0.1", "alice");
		fireAlarm();
		gateway.sessions.clear();

		int closed;
		// Binding port 0 takes a free port, and closing the socket leaves that port with no
		// listener, so each keep-alive sent there fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		app.getSharedPreferences("private preference", 0).edit()
				.putString("liverequestport", String.valueOf(closed)).commit();
		for (int miss = 1; miss < 5; miss++) {
			fireAlarm();
		}
		assertEquals(1, alarms().size());
		fireAlarm();
		assertTrue(alarms().isEmpty());
		// Only the two answered requests are counted: the one before the misses and the one
		// between them.
		assertEquals(Integer.valueOf(2), gateway.liveRequests.get("alice"));
	}
}
