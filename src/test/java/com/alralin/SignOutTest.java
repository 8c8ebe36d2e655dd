/*
 * Tests the session screen. It shows the user and schedules a keep-alive every 5 × 60 × 1000 =
 * 300000 ms, and logging out ends the gateway session, clears the settings and the alarm, and
 * returns to sign-in with a success message. With NO_GATEWAY as the host the sign-out gets no
 * answer, yet local state must still clear and no logouterror extra may be passed.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class SignOutTest extends GatewayFixture {

	@Test
	public void sessionScreenKeepsAliveAndSignsOut() {
		signedIn("alice", "alice123", "127.0.0.1");
		gateway.sessions.put("127.0.0.1", "alice");
		LogoutActivity screen = launch(LogoutActivity.class);
		assertEquals("alice", text(screen.getWindow().getDecorView(), R.id.txtUsername));
		assertEquals(1, alarms().size());
		assertEquals(5 * 60 * 1000, alarms().get(0).getIntervalMs());

		click(screen, R.id.btnlogout);
		assertTrue(gateway.sessions.isEmpty());
		assertNull(app.getApplicationSettings());
		assertTrue(alarms().isEmpty());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SessionLoginActivity.class.getName(), next.getComponent().getClassName());
		// The terms are accepted before launching, so their dialog does not cover the message read
		// below.
		acceptTerms();
		SessionLoginActivity login = launch(SessionLoginActivity.class, next);
		assertEquals("You have successfully logged off", text(login.getWindow().getDecorView(), R.id.txterror));
	}

	@Test
	public void signOutWithoutAnAnswerStillLeaves() {
		signedIn("alice", "alice123", NO_GATEWAY);
		LogoutActivity screen = launch(LogoutActivity.class);
		click(screen, R.id.btnlogout);
		assertNull(app.getApplicationSettings());
		assertTrue(alarms().isEmpty());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SessionLoginActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra("logouterror"));
	}
}
