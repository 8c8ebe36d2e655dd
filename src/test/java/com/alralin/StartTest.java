/*
 * Checks the splash delay and its choice of next screen: without a session it opens sign-in, and
 * with signedIn's settings it opens the session screen.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends GatewayFixture {

	@Test
	public void splashOpensLoginWithoutSessionAndSessionScreenWithOne() {
		launch(SplasherActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(nextActivity());
		// 2900 + 100 = 3000 ms: nothing is started by 2900 ms and sign-in is started by 3000 ms,
		// which puts the delay in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(SessionLoginActivity.class.getName(), nextActivity());

		signedIn("alice", "alice123", "127.0.0.1");
		launch(SplasherActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LogoutActivity.class.getName(), nextActivity());
	}
}
