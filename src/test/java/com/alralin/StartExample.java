/*
 * Unlike the fixture tests, it starts and stops its own GatewayStub and builds each activity from
 * an intent's component name. It also advances the main looper's clock instead of only idling it,
 * since the splash screen's next start is delayed.
 */
package com.alralin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gatewaystub.GatewayStub;

/**
 * The README's start example, not part of the test run: the gateway stand-in on loopback, the probe
 * setting pointed at it, the launcher activity of the manifest started, the splash delay passed,
 * and the screen the app opened printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		GatewayStub gateway = new GatewayStub().start();
		System.setProperty("com.alralin.probeurl", "http://localhost:" + gateway.probePort + "/");
		try {
			Application app = RuntimeEnvironment.getApplication();
			// Null when the manifest declares no launcher activity, which would then fail in
			// open().
			Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			open(launcher);
			// Moves the clock 3 s and runs what comes due; StartTest shows the splash screen's
			// start is due by 3000 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Activity screen = open(shadowOf(app).getNextStartedActivity());
			System.out.println("The app opened " + screen.getClass().getSimpleName() + ":");
			print(screen.getWindow().getDecorView());
			if (ShadowDialog.getLatestDialog() != null) {
				System.out.println("with a dialog:");
				print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			}
		} finally {
			gateway.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent's component; the cast is unchecked, and nothing here
		// checks that the class is an activity.
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void print(View view) {
		// Buttons and edit fields extend TextView, so they print too; a TextView that is not shown
		// is skipped, and only view groups are walked further.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			String hint = text.getHint() == null ? "" : text.getHint().toString();
			System.out.println("  " + view.getClass().getSimpleName() + " [" + text.getText() + "]"
					+ (hint.isEmpty() ? "" : " hint " + hint));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
