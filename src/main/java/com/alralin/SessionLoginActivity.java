/*
 * Drives a Wi-Fi gateway login: once both fields are filled, three AsyncTasks run in a chain, each
 * started from the previous one's onPostExecute on the UI thread. WifiConnection checks for a
 * connected Wi-Fi network. GatewayManager finds the gateway host in the page the HTTP probe gets
 * back, then asks that host for the client address and port. LoginOperation posts a SOAP login and
 * either stores the settings and opens LogoutActivity or shows the gateway's error. Every failure
 * path dismisses the shared progress dialog, re-enables the login button and shows a toast_error
 * dialog.
 */
package com.alralin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.utility.AlralinUtilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * SessionLoginActivity class shows the logged out reason passed in the intent extras
 * Validate the Username and Password, find the gateway over http
 * If the gateway is found will log into the system, else will show the error message.
 */
public class SessionLoginActivity extends Activity {
	/**
	 * Shared by the click handler and all three tasks: it is set when the chain starts and
	 * dismissed by whichever task ends it, so each dismissal checks for null and isShowing first.
	 */
	private static ProgressDialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window calls must come before setContentView, because requesting a window feature
		// after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_session_login);
		initialise();

		// The extras can carry a logouterror text from the launching screen; null extras, a
		// missing key or a blank value all leave the error line empty.
		final Bundle extras = getIntent().getExtras();

		TextView txterror = (TextView) findViewById(R.id.txterror);

		if ( extras != null )
		{
			String value = extras.getString("logouterror");

			if ( value != null && !value.trim().isEmpty() )
			{
				txterror.setText(value);
			}
			else
			{
				txterror.setText("");
			}


		}
		else
		{
			txterror.setText("");
		}

		Button loginButton = (Button) findViewById(R.id.btnlogin);

		loginButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) {
				final EditText etUsername = (EditText) findViewById(R.id.txtUsername);
				final EditText etPassword = (EditText) findViewById(R.id.txtPassword);

				// Trimmed only for this check, so a whitespace-only entry counts as empty, while
				// the values later sent to the gateway are not trimmed.
				if (etUsername.getText().toString().trim().length() == 0 )
				{
					Button loginButton = (Button) findViewById(R.id.btnlogin);
					loginButton.setEnabled(true);
					final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
					alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alertDialog.setContentView(R.layout.toast_error);
					ImageView imgWarning = (ImageView) alertDialog.findViewById(R.id.imgWarning);
					imgWarning.setVisibility(View.INVISIBLE);
					TextView text = (TextView) alertDialog.findViewById(R.id.errortext);
					text.setText("Please enter username");

					Button btnok = ((Button) alertDialog.findViewById(R.id.btnok));
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});

					alertDialog.show();
					// The size is set after show() so that the dialog wraps its content instead of
					// keeping the theme's width.
					alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				} else if (etPassword.getText().toString().trim().length() == 0 ) {
					Button loginButton = (Button) findViewById(R.id.btnlogin);
					loginButton.setEnabled(true);
					final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
					alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alertDialog.setContentView(R.layout.toast_error);
					TextView text = (TextView) alertDialog.findViewById(R.id.errortext);
					ImageView imgWarning = (ImageView) alertDialog.findViewById(R.id.imgWarning);
					imgWarning.setVisibility(View.INVISIBLE);
					text.setText("Please enter password");
					Button btnok = ((Button) alertDialog.findViewById(R.id.btnok));
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
					alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				}
				else
				{
					// The network chain starts only when both fields are filled; the progress
					// dialog stays up until one of the three tasks ends the chain.
					dialog = ProgressDialog.show(SessionLoginActivity.this, "Processing",
                            "Please Wait");
					new WifiConnection().execute();
				}
			}
		});
	}

	/**
	 * Clears the login fields and shows the terms if they were not accepted yet
	 */
	private void initialise()
	{
		EditText txtpassword = (EditText) findViewById(R.id.txtPassword);
		EditText txtusername = (EditText) findViewById(R.id.txtUsername);
		txtpassword.setText("");
		txtusername.setText("");

		// Any stored value under terms counts as accepted. Only the accept button writes it, so
		// after a decline the dialog appears again on the next launch.
		SharedPreferences prefs = getSharedPreferences("terms_preference", 0);
		if (prefs == null || prefs.getString("terms", null) == null) {
			showTermsConditions();
		}
	}

	/**
	 * get the Wifi IP Address, or null if it can not be read
	 */
	private String getWifiIPAddress()
	{
		String ipAddress;
		try
		{
			WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			int ip = wifiInfo.getIpAddress();
			ipAddress = Formatter.formatIpAddress(ip);
		}
		catch(Exception exception)
		{
			Log.w("com.alralin.getWifiIP", "exception" + exception, exception);
			// A null here makes LoginOperation skip the SOAP call and report a failed login.
			ipAddress = null;
		}
		return ipAddress;
	}

	/**
	 * Get the Wifi Mac Address, or an empty string if it can not be read
	 */
	private String getMACAddress()
	{
		String macAddress;
		try
		{
			WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		}
		catch(Exception exception)
		{
			Log.w("com.alralin.GetMAC", "exception" + exception, exception);
			// An empty MAC is still sent, as an empty in3 element.
			macAddress = "";
		}
		return macAddress;
	}

	private void showTermsConditions() {
		final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
		alertDialog.setTitle("Terms & Conditions");
		// Not cancelable, so the dialog can only be left through accept, which stores the choice,
		// or decline, which closes the activity.
		alertDialog.setCancelable(false);
		alertDialog.setContentView(R.layout.activity_terms);
		Button btnaccept = ((Button) alertDialog.findViewById(R.id.btnaccept));

		btnaccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("terms_preference", 0);
				// commit() writes synchronously, so the acceptance is stored before the dialog
				// closes.
				prefs.edit().putString("terms", "true").commit();
				alertDialog.dismiss();
			}
		});

		Button btndecline = ((Button) alertDialog.findViewById(R.id.btndecline));

		btndecline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		alertDialog.show();
		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * GatewayManager requests a probe address over http (the system property com.alralin.probeurl,
	 * else http://1.2.3.4/); the gateway answers with its login page
	 * The gateway host is read from the form action of that page
	 * Then the client IP address and live request port are fetched from the gateway
	 */
	private class GatewayManager extends AsyncTask<String, Void, Boolean> {
		/**
		 * Filled by doInBackground and read in onPostExecute as the three parameters handed to
		 * LoginOperation.
		 */
		String wifiIPAddress = "";
		String liverequestport = "";
		String gatewayAddress = "";

		@Override
		protected Boolean doInBackground(String... arg0) {
			String oldUrl = null;
			String newUrl = null;
			HttpURLConnection urlConnection = null;
			try {
				URL url = new URL(System.getProperty("com.alralin.probeurl", "http://1.2.3.4/"));
				// oldUrl and newUrl both start as the probe host. newUrl changes only when a
				// gateway form action is parsed, and that change is what signals success at the
				// end.
				oldUrl = url.getHost();
				newUrl = oldUrl;
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setReadTimeout(30000);
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				StringBuffer sb = new StringBuffer();
				String inputLine = "";
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				while ((inputLine = br.readLine()) != null) {
					sb.append(inputLine);
				}
				// Lowercased so the path and the action keyword match in any case; the extracted
				// host is lowercase as a result.
				String content = sb.toString().toLowerCase();
				if (content.contains("/24online/webpages/client.jsp")) {
					// Keeps only the text before the client.jsp path, so when the form action
					// points at that path, the content ends with the action attribute's scheme,
					// host and port. lastIndexOf then picks the action keyword nearest that path.
					content = content.substring(0, content.indexOf("/24online/webpages/client.jsp"));
					if (content.contains("action")) {
						// The +7 skips "action" plus one character. With action=" this leaves the
						// quote, which the second check strips; with action = " it leaves = ",
						// which both checks strip after trimming.
						content = content.substring(content.lastIndexOf("action") + 7);
						if (content.trim().startsWith("=")) {
							content = content.trim().substring(1);
						}
						if (content.trim().startsWith("\"")) {
							content = content.trim().substring(1);
						}
						try {
							// Whatever remains is parsed as a URL. A relative action or other
							// non-URL text is only logged, which leaves newUrl as the probe host
							// and the result false.
							URL url1 = new URL(content);
							newUrl = url1.getHost();
						} catch (MalformedURLException e) {
							Log.w("com.alralin.GatewayManager", "Form action is not a URL: " + content, e);
						}
					}
				}
			} catch (Exception e) {
				Log.w("com.alralin.GatewayManager", "Exception:" + e, e);
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}

			Boolean result = false;
			// Success means the page named a host different from the probe host; a page with no
			// gateway form leaves the two equal.
			if (!newUrl.equalsIgnoreCase(oldUrl)) {
				gatewayAddress = newUrl;
				// Element 2 of the returned array is used as the client address and element 3 as
				// the live request port. A null or shorter array falls back to the device Wi-Fi
				// address and port 9090.
				String[] ipaddress = AlralinUtilities.getServerIPAddress("http://" + newUrl);
				if ( ipaddress != null && ipaddress.length > 2)
				{
					wifiIPAddress = ipaddress[2].trim();
				}
				else
				{
					wifiIPAddress = getWifiIPAddress();
				}
				if ( ipaddress != null && ipaddress.length > 3 )
				{
					liverequestport = ipaddress[3].trim();
				}
				else
				{
					liverequestport = "9090";
				}

				result = true;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if ( result )
			{
				// The order gateway, client address, port must match the params indices that
				// LoginOperation reads.
				new LoginOperation().execute(new String[]{gatewayAddress, wifiIPAddress, liverequestport});
			}
			else
			{
				Button btnlogin = (Button) findViewById(R.id.btnlogin);
				btnlogin.setEnabled(true);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.setContentView(R.layout.toast_error);
				TextView text = (TextView) alertDialog.findViewById(R.id.errortext);
				text.setText("Connection to 24online was not made.");
				final Button btnok = ((Button) alertDialog.findViewById(R.id.btnok));
				btnok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
				alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}

	/**
	 * LoginOperation class hit the SOAP service of the gateway server
	 * Send the request with Username, Password, Wifi Ip Address, Wifi Mac Address, Device Type, Operating System and Device Name
	 * If the response has no error message the login is successful.
	 * Else returns the Error Message and login will not be done.
	 */
	private class LoginOperation extends AsyncTask<String, Void, String>
	{

		@Override
		protected synchronized String doInBackground(String... params) {
			String result;
			try
			{
				// Copied into fields so onPostExecute can build ApplicationSettings from them; if
				// an exception happens before these lines, the fields keep their empty defaults.
				gatewayAddress = params[0];
				wifiIpAddress = params[1];
				liverequestport = params[2];
				EditText txtusername =  (EditText) findViewById(R.id.txtUsername);
				EditText txtpassword = (EditText) findViewById(R.id.txtPassword);
				username = txtusername.getText().toString();
				password = txtpassword.getText().toString();
				// A null client address means the device Wi-Fi address could not be read; the
				// login is then treated as failed without contacting the gateway.
				if (wifiIpAddress == null)
				{
					Log.w("com.alralin.WifiNotFound", "Wifi IP Address not found.");
					result = null;
				}
				else
				{
					String macAddress = getMACAddress();
					// Username and password are HTML-encoded so characters such as < and & cannot
					// break the XML; the other values are inserted as they are. The parameters in0
					// to in6 are positional, so their order must be kept.
					String loginSoapRequest="<soapenv:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:usr=\"http://usrmgt.webservices.elitecore.com\">" +
							"<soapenv:Header/><soapenv:Body><usr:login soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><in0 xsi:type=\"xsd:string\">"+TextUtils.htmlEncode(username)+"</in0>" +
							"<in1 xsi:type=\"xsd:string\">"+TextUtils.htmlEncode(password)+"</in1><in2 xsi:type=\"xsd:string\">"+wifiIpAddress+"</in2><in3 xsi:type=\"xsd:string\">"+macAddress+"</in3>" +
							"<in4 xsi:type=\"xsd:string\">"+ AlralinUtilities.getDeviceType()+"</in4><in5 xsi:type=\"xsd:string\">"+AlralinUtilities.getOperatingSystem()+"</in5>" +
							"<in6 xsi:type=\"xsd:string\">"+ AlralinUtilities.getDeviceName()+"</in6></usr:login></soapenv:Body></soapenv:Envelope>";
					// The service is called on port 10080 of the gateway host; the live request
					// port is not used for this call.
					String soapResponse = AlralinUtilities.callWebService("http://" + gatewayAddress + ":10080/24online/services/UserManagementService","",loginSoapRequest);
					Log.w("com.alralin.LoginResponse", "SoapResponse:" + soapResponse);
					// Any response without the text errorMessage counts as success. The fixed
					// string returned here must match the check in onPostExecute.
					if(soapResponse != null && !soapResponse.contains("errorMessage"))
					{
						result = "User loggedin successfully";
					}
					else
					{
						if ( soapResponse != null )
						{
							// Extracts the element's text. For <errorMessage
							// xsi:type="xsd:string">Bad password</errorMessage>, the first cut
							// starts at the tag, the second drops everything up to the first >,
							// and the third stops at the next <, leaving Bad password. If the
							// response mentions errorMessage without that tag, indexOf returns -1,
							// substring throws, and the catch turns that into null.
							int startindex = soapResponse.indexOf("<errorMessage");
							soapResponse = soapResponse.substring(startindex);
							soapResponse = soapResponse.substring(soapResponse.indexOf(">") + 1);
							startindex = soapResponse.indexOf("<");
							soapResponse = soapResponse.substring(0, startindex);
							result = soapResponse;
						}
						else
						{
							result = null;
						}
					}
				}
			}
			catch(Exception exception)
			{
				// Any exception, including one from the string cutting above, gives null;
				// onPostExecute shows null as the incorrect-credentials message.
				Log.w("com.alralin.LoginOperation", "Exception:" + exception, exception);
				result = null;
			}

			return result;
		}

		/**
		 * Written by doInBackground and read by onPostExecute; AsyncTask makes the background
		 * writes visible on the UI thread.
		 */
		String username = "";
		String password = "";
		String wifiIpAddress = "";
		String gatewayAddress = "";
		String liverequestport = "";

		@Override
		protected void onPostExecute(String result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			// Compared with the exact string doInBackground returns on success; a gateway error
			// text and null both count as failure.
			boolean isLoggedIn = result!=null && result.equalsIgnoreCase("User loggedin successfully");

			ApplicationSettings applicationSetting = new ApplicationSettings();
			applicationSetting.setUsername(username);
			applicationSetting.setPassword(password);
			applicationSetting.setWifiIPAddress(wifiIpAddress);
			applicationSetting.setGatewayAddress(gatewayAddress);
			applicationSetting.setLiveRequestPort(liverequestport);

			MainApplication mainApplication = (MainApplication) getApplication();

			Button btnlogin = (Button) findViewById(R.id.btnlogin);
			btnlogin.setEnabled(true);

			if (isLoggedIn)
			{
				// Settings are stored only on success; SplasherActivity opens LogoutActivity
				// directly when it finds non-null settings.
				mainApplication.setApplicationSettings(applicationSetting);
				Intent intentLogoutActivity = new Intent(getApplicationContext(), LogoutActivity.class);
				intentLogoutActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentLogoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentLogoutActivity);
				// Finishing here removes the login screen, so going back from LogoutActivity does
				// not return to it.
				SessionLoginActivity.this.finish();
			}
			else
			{
				// Clearing the settings on failure means a later splash start comes back to this
				// login screen.
				mainApplication.setApplicationSettings(null);
				final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.setContentView(R.layout.toast_error);
				ImageView imgWarning = (ImageView) alertDialog.findViewById(R.id.imgWarning);
				imgWarning.setVisibility(View.INVISIBLE);
				TextView text = (TextView) alertDialog.findViewById(R.id.errortext);
				if (result != null)
				{
					// Repeated until no &amp; remains, so nested escapes unwind fully: &amp;amp;
					// becomes &amp; and then &.
					while ( result.indexOf("&amp;") >= 0 )
					{
						result = result.replace("&amp;", "&");
					}
					text.setText(result);
				}
				else
				{
					text.setText("Username and/or password is incorrect");
				}
				final Button btnok = ((Button) alertDialog.findViewById(R.id.btnok));
				btnok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
				alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}

	/**
	 * WifiConnection will check the mobile is connected to the wifi, if its connected will start the GatewayManager else it will show the error message
	 */
	private class WifiConnection extends AsyncTask<String, Void, Boolean> {

		@Override
		protected synchronized Boolean doInBackground(String... args) {
			Boolean result = false;
			try {
				ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// Queries the Wi-Fi network state; a null NetworkInfo or any other exception is
				// logged and leaves the result false.
				NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mWifi.isConnected()) {
					result = true;
				}
			} catch (Exception e) {
				Log.w("com.alralin.WifiConnection", "Exception:" + e, e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result)
			{
				// Started from onPostExecute, so the next task is launched on the UI thread, as
				// AsyncTask requires.
				new GatewayManager().execute();
			}
			else {
				Button loginButton = (Button) findViewById(R.id.btnlogin);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				loginButton.setEnabled(true);
				final Dialog alertDialog = new Dialog(SessionLoginActivity.this);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.setContentView(R.layout.toast_error);
				TextView text = (TextView) alertDialog.findViewById(R.id.errortext);

				text.setText("Server is unreachable.Please connect wifi first.");
				Button btnok = ((Button) alertDialog.findViewById(R.id.btnok));
				btnok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
				alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}
}
