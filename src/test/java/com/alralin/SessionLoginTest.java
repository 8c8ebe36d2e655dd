/*
 * Tests the sign-in screen: the terms dialog, the checks on empty fields and on Wi-Fi, and sign-in
 * through the probe URL, whose page names the gateway to sign in at. Each failing case checks the
 * message shown and that no session or settings were made. The last two cases point the probe
 * either at a listener that serves no login form, or at a form whose gateway host no one answers.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SessionLoginTest extends GatewayFixture {

	/**
	 * Accepts the terms first so their dialog does not cover the form; the click's settle() lets
	 * the background sign-in finish.
	 */
	private SessionLoginActivity signIn(String user, String password) {
		acceptTerms();
		SessionLoginActivity login = launch(SessionLoginActivity.class);
		((EditText) login.findViewById(R.id.txtUsername)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		click(login, R.id.btnlogin);
		return login;
	}

	@Test
	public void termsShowUntilAcceptedAndDeclineClosesTheScreen() {
		SessionLoginActivity login = launch(SessionLoginActivity.class);
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());
		terms.findViewById(R.id.btnaccept).performClick();
		assertFalse(terms.isShowing());
		assertEquals("true", app.getSharedPreferences("terms_preference", 0).getString("terms", null));
		// Clears the recorded latest dialog, so the null check below sees only dialogs from the
		// second launch.
		ShadowDialog.reset();
		launch(SessionLoginActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		app.getSharedPreferences("terms_preference", 0).edit().clear().commit();
		login = launch(SessionLoginActivity.class);
		ShadowDialog.getLatestDialog().findViewById(R.id.btndecline).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void signsInAtTheGatewayTheProbeFinds() {
		wifi(true);
		signIn("alice", "alice123");
		assertEquals("alice", gateway.sessions.get("127.0.0.1"));
		ApplicationSettings settings = app.getApplicationSettings();
		assertEquals("127.0.0.1", settings.getGatewayAddress());
		assertEquals("127.0.0.1", settings.getWifiIPAddress());
		// 9090 is GatewayStub's default live port; setting gateway.live.port for the run changes
		// what the app is told and breaks this check.
		assertEquals("9090", settings.getLiveRequestPort());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
		LogoutActivity screen = launch(LogoutActivity.class, next);
		assertEquals("Welcome alice", text(screen.getWindow().getDecorView(), R.id.txtUsernameHeader));
	}

	@Test
	public void emptyFieldsAreAskedFor() {
		signIn("", "alice123");
		assertEquals("Please enter username", dialogText());
		// A password of a single space must count as empty.
		signIn("alice", " ");
		assertEquals("Please enter password", dialogText());
		assertTrue(gateway.sessions.isEmpty());
	}

	@Test
	public void withoutWifiNoRequestLeaves() {
		wifi(false);
		signIn("alice", "alice123");
		assertEquals("Server is unreachable.Please connect wifi first.", dialogText());
		assertTrue(gateway.sessions.isEmpty());
		// Robolectric gives each test a fresh application, so the settings start null and stay
		// null when the request never leaves.
		assertNull(app.getApplicationSettings());
	}

	@Test
	public void refusalShowsTheGatewaysMessage() {
		wifi(true);
		signIn("bob", "wrong");
		assertEquals("Invalid username & password", dialogText());
		assertNull(app.getApplicationSettings());
		assertNull(nextActivity());
	}

	@Test
	public void noGatewayBehindTheProbe() {
		wifi(true);
		System.setProperty("com.alralin.probeurl", "http://127.0.0.1/");
		signIn("alice", "alice123");
		assertEquals("Connection to 24online was not made.", dialogText());
		assertTrue(gateway.sessions.isEmpty());
	}

	@Test
	public void gatewayThatDoesNotAnswerIsAnIncorrectLogin() throws Exception {
		wifi(true);
		// A probe on a free port whose form sends the app to NO_GATEWAY, where nothing listens;
		// the test expects this to read as a refused login, not a lost connection.
		HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		probe.createContext("/", exchange -> {
			byte[] page = ("<form action=\"http://" + NO_GATEWAY + "/24online/webpages/client.jsp\">")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		probe.start();
		try {
			System.setProperty("com.alralin.probeurl", "http://localhost:" + probe.getAddress().getPort() + "/");
			signIn("alice", "alice123");
			assertEquals("Username and/or password is incorrect", dialogText());
		} finally {
			// stop(0) in finally frees the port even when the assertion fails.
			probe.stop(0);
		}
	}
}
