/*
 * Runs on each firing of the repeating alarm that LogoutActivity schedules and sends a plain HTTP
 * GET to the gateway's live-request port, read from the "private preference" file. The request
 * runs in an AsyncTask while goAsync keeps the broadcast open. Consecutive failures are counted in
 * a static counter, and after five in a row the alarm is cancelled.
 */
package com.alralin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LiveRequestAlarmReceiver extends BroadcastReceiver {

	public final static int REQUEST_CODE = 2390;
	/**
	 * Static because each broadcast gets a new receiver instance; the count lasts for the
	 * process's life and resets on any success.
	 */
	private static int notSentCount = 0;
	public String ipAddress = null;
	public String username = null;
	public String liverequestport = "9090";
	private Context appcontext = null;
	private Intent appintent = null;
	private PendingResult pendingResult = null;

	@Override
	public void onReceive(Context context, Intent intent) {

		appcontext = context;
		appintent = intent;

		SharedPreferences prefs = context.getSharedPreferences(
				"private preference", Context.MODE_PRIVATE);
		if (prefs != null) {
			// ipAddress is set only when both gatewayip and liverequestport are stored. Otherwise
			// it stays null, no request is made, and the firing counts as not sent.
			if (prefs.getString("gatewayip", null) != null) {
				if (prefs.getString("liverequestport", null) != null) {

					ipAddress = prefs.getString("gatewayip", null);
					liverequestport = prefs.getString("liverequestport", "9090");

				}
			}
		}

		// goAsync keeps the broadcast pending past onReceive; finish in onPostExecute releases it.
		pendingResult = goAsync();
		new NetworkAccess().execute();

	}

	private class NetworkAccess extends AsyncTask<Void, Void, Boolean> {

		protected synchronized Boolean doInBackground(Void... params) {

			HttpURLConnection connection = null;
			BufferedReader reader = null;

			boolean isNotSent = true;
			URL url;
			try {
				if (ipAddress != null) {
					String URL = "http://" + ipAddress + ":" + liverequestport
							+ "/";
					url = new URL(URL);

					connection = (HttpURLConnection) url.openConnection();
					connection.setReadTimeout(30000);

					try {

						String inputLine;
						reader = new BufferedReader(new InputStreamReader(
								connection.getInputStream()));
						// The request counts as sent only once the body has been read to the end.
						// Any exception leaves isNotSent true.
						while ((inputLine = reader.readLine()) != null) {
							System.out.println(inputLine);
						}
						isNotSent = false;

					} catch (Exception e) {

						e.printStackTrace();

					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (Exception ex) {

							}
						}
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (connection != null) {
					try {
						connection.disconnect();
					} catch (Exception ex) {

					}
				}
			}

			// True means the request failed, which is the reverse of a usual success flag.
			return isNotSent;

		}

		@Override
		protected void onPostExecute(final Boolean result) {

			if (result) {
				notSentCount++;
			} else {
				notSentCount = 0;

				Log.d("com.alralin.SendLiveRequestService",
						"Live Request Sent");

			}

			// Reached on the fifth consecutive failure. The PendingIntent is rebuilt from the
			// received intent and the same request code so that it can match the scheduled alarm
			// that cancel removes.
			if (notSentCount >= 5) {

				PendingIntent pIntent = PendingIntent.getBroadcast(
						appcontext, REQUEST_CODE, appintent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarm = (AlarmManager) appcontext
						.getSystemService(Context.ALARM_SERVICE);

				alarm.cancel(pIntent);

			}
			pendingResult.finish();

		}

	}

}
