/*
 * Provides the process-wide application object with three jobs. It exposes a static instance. It
 * loads and stores the login settings in the "private preference" file that LogoutActivity and
 * LiveRequestAlarmReceiver also read. It installs a crash handler that schedules a
 * CrashAlarmReceiver broadcast before passing the crash to the previous handler and exiting the
 * process.
 */
package com.alralin;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MainApplication extends Application {

	private Thread.UncaughtExceptionHandler defaultUEH;

	/**
	 * Null until onCreate has run.
	 */
	private static MainApplication instance;

	/**
	 * The running application, for helpers that are handed no context.
	 */
	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// The previous handler is saved before being replaced, so the platform's own crash
		// handling still runs afterwards.
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				handleUncaughtException(thread, e);
			}
		});

	}

	public ApplicationSettings getApplicationSettings() {

		ApplicationSettings settings = null;
		SharedPreferences prefs = this.getSharedPreferences("private preference", Context.MODE_PRIVATE);
		if (prefs != null) {

			// Settings are returned only when all five keys are present. If any one is missing the
			// result is null, and every call builds a new object.
			if ((prefs.getString("loginusername", null)) != null) {

				if ((prefs.getString("loginpassword", null)) != null) {

					if (prefs.getString("gatewayip", null) != null) {

						if (prefs.getString("ipaddress", null) != null) {

							if (prefs.getString("liverequestport", null) != null) {

								settings = new ApplicationSettings();
								settings.setUsername(prefs.getString("loginusername", null));
								settings.setPassword(prefs.getString("loginpassword", null));
								settings.setGatewayAddress(prefs.getString("gatewayip", null));
								settings.setWifiIPAddress(prefs.getString("ipaddress", null));
								settings.setLiveRequestPort(prefs.getString("liverequestport", "9090"));

							}

						}

					}

				}

			}

		}
		return settings;
	}

	public void setApplicationSettings(ApplicationSettings applicationSettings) {

		SharedPreferences prefs = this.getSharedPreferences("private preference", Context.MODE_PRIVATE);
		// Each key is committed separately. A null argument clears the whole file, which is how
		// logout erases the credentials and the gateway data.
		if (applicationSettings != null) {

			prefs.edit().putString("loginusername", applicationSettings.getUsername()).commit();
			prefs.edit().putString("loginpassword", applicationSettings.getPassword()).commit();
			prefs.edit().putString("gatewayip", applicationSettings.getGatewayAddress()).commit();
			prefs.edit().putString("ipaddress", applicationSettings.getWifiIPAddress()).commit();
			prefs.edit().putString("liverequestport", applicationSettings.getLiveRequestPort()).commit();

		} else {

			prefs.edit().clear().commit();

		}

	}

	private void handleUncaughtException(Thread thread, Throwable e) {
		try {

			Intent intent = new Intent(getBaseContext(), CrashAlarmReceiver.class);

			PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), CrashAlarmReceiver.REQUEST_CODE, intent, 0);

			AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
			// The broadcast fires 500 ms later, after this process has exited. AlarmManager
			// delivers it from outside the process. RTC does not wake a sleeping device for it.
			alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);

		} catch (Exception ex) {
		}

		if (defaultUEH != null) {
			defaultUEH.uncaughtException(thread, e);
		}

		// Exit code 2 ends the process even if the previous handler returns.
		System.exit(2);

	}

}
