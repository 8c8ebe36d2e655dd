/*
 * Checks that a crash leaves a one-shot alarm, which signs the saved user out of the gateway and
 * then clears the app's settings and alarms.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.security.Permission;

public class CrashSignOutTest extends GatewayFixture {

	/** Keeps the crash handler's System.exit from ending the test run. */
	private static class NoExit extends SecurityManager {
		/**
		 * Allows every other permission, so only exit is blocked.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			// The status in the message lets the test check which exit code the handler used.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void crashSchedulesSignOutOfTheSavedUser() throws Exception {
		signedIn("alice", "alice123", "127.0.0.1");
		gateway.sessions.put("127.0.0.1", "alice");
		launch(LogoutActivity.class);
		// Launching the logout screen schedules one alarm before any crash.
		assertEquals(1, alarms().size());

		System.setSecurityManager(new NoExit());
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
			fail("the crash handler did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 2", exit.getMessage());
		} finally {
			// Cleared in finally, so later tests run without the blocking manager.
			System.setSecurityManager(null);
		}

		// The crash adds a second alarm. The one with no repeat interval is the sign-out alarm,
		// fired next.
		assertEquals(2, alarms().size());
		fire(alarms().stream().filter(a -> a.getIntervalMs() == 0).findFirst().get());
		assertTrue(gateway.sessions.isEmpty());
		assertTrue(heldUntilDone(CrashAlarmReceiver.class));
		assertNull(app.getApplicationSettings());
		// After the sign-out, the app's settings are gone and no alarm is left, not even the first
		// one.
		assertTrue(alarms().isEmpty());
	}
}
