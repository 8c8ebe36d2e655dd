/*
 * Handles a broadcast by logging the stored user out of the gateway and then tearing down local
 * session state. It reads five values from the "private preference" store and goes on only if all
 * are present. It then calls goAsync so the broadcast stays open while a LogoutUser task sends a
 * SOAP logout request off the main thread. On a non-empty reply the task clears the store and
 * cancels the LiveRequestAlarmReceiver alarm, and in every case it finishes the pending result.
 */
package com.alralin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alralin.utility.AlralinUtilities;

public class CrashAlarmReceiver extends BroadcastReceiver {

	public static final int REQUEST_CODE = 2391;

	/**
	 * Context from the latest onReceive, kept so onPostExecute can still reach preferences and the
	 * alarm service after onReceive has returned.
	 */
	private Context appcontext = null;
	
	private PendingResult pendingResult = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.appcontext = context;
		ApplicationSettings applicationSetting = null;

		SharedPreferences prefs = context.getSharedPreferences("private preference",
				0);
		// Every key must be non-null; if any is missing, nothing is sent and the broadcast ends
		// normally.
		if(prefs != null && prefs.getString("loginusername",null) != null && prefs.getString("loginpassword",null) != null && prefs.getString("gatewayip", null) != null && prefs.getString("ipaddress", null) != null && prefs.getString("liverequestport", null) != null) {
			
			applicationSetting = new ApplicationSettings();

			applicationSetting.setUsername(prefs.getString("loginusername", null));
			applicationSetting.setPassword(prefs.getString("loginpassword", null));
			applicationSetting.setGatewayAddress(prefs.getString("gatewayip", null));
			applicationSetting.setWifiIPAddress(prefs.getString("ipaddress", null));
			applicationSetting.setLiveRequestPort(prefs.getString("liverequestport","9090"));
			
		}
		if(applicationSetting != null) {
			// goAsync must come before the task starts, because onPostExecute finishes this
			// pendingResult; without it the broadcast would be over as soon as onReceive returns.
			pendingResult = goAsync();
			new LogoutUser().execute(applicationSetting);	
		}

	}

	/**
	 * Class that logout user on server side.
	 * 
	 */
	private class LogoutUser extends AsyncTask<ApplicationSettings, Void, Boolean> {

		@Override
		protected synchronized Boolean doInBackground(ApplicationSettings... params) {
			Boolean loggedOut = false;
			if (params.length > 0) {
				ApplicationSettings applicationSetting = params[0];
				if (applicationSetting != null) {
					// The username and Wi-Fi IP are HTML-encoded so characters such as < or &
					// cannot break the XML envelope.
					String logoutSoapRequest = "<soapenv:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:usr=\"http://usrmgt.webservices.elitecore.com\">"
									+ "<soapenv:Header/>"
									+ "<soapenv:Body>"
									+ "<usr:logout soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
									+ "<in0 xsi:type=\"xsd:string\">" + TextUtils.htmlEncode(applicationSetting.getUsername()) + "</in0>" + "<in1 xsi:type=\"xsd:string\">" + TextUtils.htmlEncode(applicationSetting.getWifiIPAddress()) + "</in1>" + "</usr:logout>"
									+ "</soapenv:Body>" + "</soapenv:Envelope>";
					String soapResponse = AlralinUtilities.callWebService("http://" + applicationSetting.getGatewayAddress() + ":10080/24online/services/UserManagementService", "", logoutSoapRequest);
					Log.w("com.alralin.Logout", "SoapResponse:"+soapResponse);
					// Any non-empty reply counts as a logout; the body is only logged, never
					// parsed.
					if(soapResponse != null && !soapResponse.isEmpty()) {
						loggedOut = true;
					}
				}
			}
			return loggedOut;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				SharedPreferences prefs = appcontext.getSharedPreferences(
						"private preference", 0);
				prefs.edit().clear().commit();
				Intent intent = new Intent(appcontext.getApplicationContext(),
						LiveRequestAlarmReceiver.class);
				// Built with the same target class and request code as the live-request alarm, so
				// AlarmManager.cancel matches it and stops that alarm.
				PendingIntent pIntent = PendingIntent.getBroadcast(
						appcontext, LiveRequestAlarmReceiver.REQUEST_CODE,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarm = (AlarmManager) appcontext
						.getSystemService(Context.ALARM_SERVICE);
				alarm.cancel(pIntent);
			}
			// Runs whether or not the logout succeeded, releasing the broadcast held open by
			// goAsync.
			pendingResult.finish();
		}

	}

}
