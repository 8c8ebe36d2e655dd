/*
 * Before each test, one GatewayStub kept for the whole JVM has its sessions and keep-alive counts
 * emptied and its page limit reset, and the com.alralin.probeurl property is pointed at its probe
 * port. Helpers then put the app in a known state (accepted terms, signed-in settings and stored
 * credentials, Wi-Fi up or down), launch activities and click views. Each UI step ends in
 * settle(), so posted work is done before the next assertion. The remaining helpers read dialogs,
 * started intents, scheduled alarms and receiver state through Robolectric shadows.
 */
package com.alralin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import gatewaystub.GatewayStub;

/**
 * Runs the app under Robolectric against the gateway stand-in, which the probe setting points at.
 * Background tasks run at once, so that idling the main looper finishes each job.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayFixture {

	/** A loopback address where no gateway listens. */
	static final String NO_GATEWAY = "127.0.0.2";

	/**
	 * Static and started only on the first test, so every later test talks to the same running
	 * servers on the same ports; startGateway resets its state instead.
	 */
	static GatewayStub gateway;
	MainApplication app;

	@Before
	public void startGateway() throws Exception {
		if (gateway == null) {
			gateway = new GatewayStub().start();
		}
		// The gateway object outlives each test, so sessions, counts and the page limit an earlier
		// test left behind are cleared or restored here.
		gateway.sessions.clear();
		gateway.liveRequests.clear();
		gateway.maxCount = 100;
		System.setProperty("com.alralin.probeurl", "http://localhost:" + gateway.probePort + "/");
		// Runnable::run executes each submitted task on the submitting thread, with no pool and no
		// waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = (MainApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void dropCrashHandler() {
		// The default handler is JVM-wide, so one installed during a test would otherwise still
		// catch failures in later tests.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	void acceptTerms() {
		app.getSharedPreferences("terms_preference", 0).edit().putString("terms", "true").commit();
	}

	/** The state sign-in leaves, and the account credentials the My Account button stores. */
	void signedIn(String user, String password, String gatewayHost) {
		ApplicationSettings settings = new ApplicationSettings();
		settings.setUsername(user);
		settings.setPassword(password);
		settings.setGatewayAddress(gatewayHost);
		settings.setWifiIPAddress("127.0.0.1");
		settings.setLiveRequestPort(String.valueOf(gateway.livePort));
		app.setApplicationSettings(settings);
		// The file name is "prefernce" as spelled here; MyAccountTest reads the credentials back
		// from the same name.
		app.getSharedPreferences("prefernce", 0).edit().putString("username", user)
				.putString("password", password).commit();
	}

	void wifi(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	<T extends Activity> T launch(Class<T> activity) {
		return launch(activity, new Intent(app, activity));
	}

	<T extends Activity> T launch(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		settle();
		return started;
	}

	static void settle() {
		// Runs every main-looper task already due without moving the clock, so work posted with a
		// delay stays queued; StartTest uses idleFor for that.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog that has one, or null. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Also null when the latest dialog has no errortext view, so a dialog without a message
		// reads the same as no dialog.
		return dialog == null || dialog.findViewById(R.id.errortext) == null ? null
				: text(dialog.getWindow().getDecorView(), R.id.errortext);
	}

	static void clickDialogOk() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		settle();
	}

	/** The class name of the next activity started, or null. */
	String nextActivity() {
		Intent next = shadowOf(app).peekNextStartedActivity();
		// Peeks first so an empty queue gives null; getNextStartedActivity then removes the
		// intent, so each call reports the next start in turn.
		return next == null ? null : shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	ShadowAlarmManager alarmManager() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return alarmManager().getScheduledAlarms();
	}

	void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
		alarmManager().fireAlarm(alarm);
		settle();
	}

	/** Whether the receiver kept its last broadcast open while its work ran, and closed it once done. */
	boolean heldUntilDone(Class<? extends BroadcastReceiver> receiver) {
		// Takes the first dynamically registered receiver of that class; if there is none, get()
		// throws NoSuchElementException.
		ShadowBroadcastReceiver shadow = shadowOf(shadowOf(app).getRegisteredReceivers().stream()
				.map(wrapper -> wrapper.broadcastReceiver).filter(receiver::isInstance).findFirst().get());
		// wentAsync() is true once goAsync() was called, and the original pending result's future
		// is done once finish() was called on it.
		return shadow.wentAsync() && ((ShadowBroadcastPendingResult) Shadow.extract(shadow.getOriginalPendingResult()))
				.getFuture().isDone();
	}
}
