/*
 * Shows the logged-in user's screen and starts the repeating live-request alarm. The screen offers
 * two actions. One stores the current credentials under the AlralinConstants keys and opens
 * HomeActivity. The other runs LogoutOperation, which posts a SOAP logout to the gateway in the
 * background, then clears the stored settings, cancels the alarm and returns to
 * SessionLoginActivity.
 */
package com.alralin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;

public class LogoutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_logout);

		// getApplicationSettings returns null unless all five login keys are stored, and the calls
		// below dereference it unchecked, so this screen needs a completed login.
		final MainApplication mainApplication = (MainApplication) getApplication();
		final ApplicationSettings applicationSetting = mainApplication
				.getApplicationSettings();

		TextView lbluser = (TextView) findViewById(R.id.txtUsernameHeader);
		lbluser.setText("Welcome " + applicationSetting.getUsername());

		Intent intent = new Intent(getApplicationContext(),
				LiveRequestAlarmReceiver.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(
				getApplicationContext(),
				LiveRequestAlarmReceiver.REQUEST_CODE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarm = (AlarmManager) getApplicationContext()
				.getSystemService(Context.ALARM_SERVICE);

		// Cancelling first removes any alarm already scheduled for this PendingIntent, so
		// re-creating the activity restarts the schedule rather than adding to it.
		alarm.cancel(pIntent);

		// The first firing is 180000 ms (3 minutes) from now, then about every 300000 ms (5
		// minutes). The schedule is inexact, so the system may shift firings, and RTC_WAKEUP wakes
		// the device for each one.
		long firstMillis = System.currentTimeMillis() + 180000;
		int intervalMillis = 5 * 60 * 1000;
		alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis,
				intervalMillis, pIntent);

		TextView txtusername = (TextView) findViewById(R.id.txtUsername);
		txtusername.setText(applicationSetting.getUsername());

		Button btnmyaccountlogin = (Button) findViewById(R.id.btnmyaccountlogin);

		btnmyaccountlogin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				SharedPreferences preference = getSharedPreferences(
						AlralinConstants.SHARED_PREF, Context.MODE_PRIVATE);

				// Each key is written with its own synchronous commit before HomeActivity starts.
				preference.edit()
						.putString(AlralinConstants.USERNAME_PREF, applicationSetting.getUsername())
						.commit();
				preference.edit()
						.putString(AlralinConstants.PASSWORD_PREF, applicationSetting.getPassword())
						.commit();

				Intent intent = new Intent(LogoutActivity.this,
						HomeActivity.class);
				startActivity(intent);

			}

		});

		Button btnlogout = (Button) findViewById(R.id.btnlogout);
		btnlogout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The SOAP call does network I/O, so it runs off the UI thread.
				new LogoutOperation().execute();

			}
		});

	}

	private class LogoutOperation extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... arg0) {
			final MainApplication mainApplication = (MainApplication) getApplication();
			final ApplicationSettings applicationSetting = mainApplication
					.getApplicationSettings();

			// The envelope is built by concatenation, with the username as in0 and the Wi-Fi IP
			// address as in1.
			String soapRequest = "<soapenv:Envelope"
					+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
					+ " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:usr=\"http://usrmgt.webservices.elitecore.com\">"
					+ "<soapenv:Header/>" + "<soapenv:Body>"
					+ "<usr:logout soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
					+ "<in0 xsi:type=\"xsd:string\">"
					+ applicationSetting.getUsername() + "</in0>"
					+ "<in1 xsi:type=\"xsd:string\">"
					+ applicationSetting.getWifiIPAddress() + "</in1>"
					+ "</usr:logout>" + "</soapenv:Body>"
					+ "</soapenv:Envelope>";

			// The logout is posted to the UserManagementService endpoint on port 10080 of the
			// stored gateway address.
			String soapResponse = AlralinUtilities.callWebService(
					"http://" + applicationSetting.getGatewayAddress()
							+ ":10080/24online/services/UserManagementService",
					"", soapRequest);

			Log.w("com.alralin.Logout", "SoapResponse:" + soapResponse);

			// Any non-empty response counts as success; its content is not inspected.
			return soapResponse != null && !soapResponse.isEmpty();

		}

		@Override
		protected void onPostExecute(final Boolean success) {

			((MainApplication) getApplication())
					.setApplicationSettings(null);

			Intent intent = new Intent(getApplicationContext(),
					LiveRequestAlarmReceiver.class);
			PendingIntent pIntent = PendingIntent.getBroadcast(
					getApplicationContext(),
					LiveRequestAlarmReceiver.REQUEST_CODE, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarm = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);

			alarm.cancel(pIntent);

			// Both outcomes return to the login screen, and only success passes the "logouterror"
			// message. NEW_TASK is set because the start uses the application context, and
			// CLEAR_TOP removes activities above an existing login instance.
			if (success) {

				Intent intentSessionLoginActivity = new Intent(
						getApplicationContext(), SessionLoginActivity.class);
				intentSessionLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentSessionLoginActivity
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentSessionLoginActivity.putExtra("logouterror",
						"You have successfully logged off");
				startActivity(intentSessionLoginActivity);
				finish();

			} else {
				Intent intentSessionLoginActivity = new Intent(
						getApplicationContext(), SessionLoginActivity.class);
				intentSessionLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentSessionLoginActivity
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentSessionLoginActivity);
				finish();

			}

		}

	}

}
