/*
 * Gathers static helpers that share no state apart from the saved gateway address. The two network
 * calls open a connection, send or fetch, read the whole answer through read, and always
 * disconnect. Both log any failure and turn it into null, so callers test for null instead of
 * catching. The date and size helpers turn the gateway's text into the forms the lists show.
 */
package com.alralin.utility;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.alralin.HomeActivity;
import com.alralin.LogoutActivity;
import com.alralin.MainApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the screens: the gateway's addresses, plain HTTP calls, the device's
 * description and the formats the lists show.
 */
public class AlralinUtilities {

	/**
	 * In milliseconds, used for both connecting and reading, so one call can wait about 30 seconds
	 * in each phase. The calls block, and Android refuses network use on the main thread.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Posts a SOAP envelope and returns the answer's body, or null when nothing came back.
	 */
	public static String callWebService(String url, String soapAction, String envelope) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			OutputStream out = connection.getOutputStream();
			// Sent as UTF-8 to match the charset in the Content-Type header.
			out.write(envelope.getBytes("UTF-8"));
			out.close();
			// getInputStream throws for an HTTP error status, so an error answer also ends in the
			// catch and gives null.
			return read(connection);
		} catch (Exception e) {
			Log.w("com.alralin.callWebService", "Exception:" + e, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Reads the gateway's server details: nas IP, account server, client IP and live request
	 * port, or null when they can not be read.
	 */
	public static String[] getServerIPAddress(String baseUrl) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(baseUrl + AlralinConstants.GETSERVERDETAIL).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// read ends every line with a newline, so trim is needed before the empty check. An
			// answer of four comma-separated values gives four strings, and spaces around each
			// comma are not trimmed.
			String details = read(connection).trim();
			return details.isEmpty() ? null : details.split(",");
		} catch (Exception e) {
			Log.w("com.alralin.getServerIPAddress", "Exception:" + e, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Reads the body line by line and appends a newline after each line, so a one-line answer
	 * comes back with one trailing newline.
	 */
	private static String read(HttpURLConnection connection) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		StringBuilder body = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			body.append(line).append('\n');
		}
		reader.close();
		return body.toString();
	}

	/**
	 * The address of the gateway that sign-in found, where the account pages are served.
	 */
	public static String get24onlineIPAddress() {
		return "http://" + MainApplication.getInstance()
				.getSharedPreferences("private preference", Context.MODE_PRIVATE)
				.getString("gatewayip", null);
	}

	public static Class getHomeActivityClass() {
		return HomeActivity.class;
	}

	public static Class getLogoutActivityClass() {
		return LogoutActivity.class;
	}

	public static String getDeviceType() {
		return Build.DEVICE;
	}

	public static String getOperatingSystem() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static int getPixelFromDips(Resources resources, float dips) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dips at
		// density 1.33 give 13.3 + 0.5 = 13.8, which becomes 13.
		return (int) (dips * resources.getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Distance in dips of the list indicator's left edge from the list's right edge.
	 */
	public static int getStart() {
		return 40;
	}

	/**
	 * Distance in dips of the list indicator's right edge from the list's right edge.
	 */
	public static int getEnd() {
		// Together with getStart, this leaves an indicator 30 dips wide.
		return 10;
	}

	/**
	 * Parses a date in the given pattern, or gives null when it does not match.
	 */
	public static Date stringToDate(String value, String pattern) {
		if (value == null) {
			return null;
		}
		try {
			// A new formatter per call shares no state between threads. It is lenient, so an
			// out-of-range day rolls into the next month instead of failing.
			return new SimpleDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String dateToString(Date date, String pattern) {
		// A null date gives an empty string, never null.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Shows a session start given as dd/MM/yyyy HH:mm:ss without its seconds; other text is shown
	 * as it is.
	 */
	public static String changeStringFormat(String value) {
		Date date = stringToDate(value, "dd/MM/yyyy HH:mm:ss");
		// A null value passes through as null.
		return date == null ? value : dateToString(date, "dd/MM/yyyy HH:mm");
	}

	/**
	 * A byte count in B, KB, MB or GB, e.g. 1536 is "1.50 KB".
	 */
	public static String getDTUnit(long bytes) {
		String[] units = {"B", "KB", "MB", "GB"};
		double value = bytes;
		int unit = 0;
		// Divides by 1024 while the value is at least 1024, stopping at GB: 1073741824 goes to
		// 1048576, then 1024, then 1, shown as 1.00 GB. Larger counts stay in GB.
		while (value >= 1024 && unit < units.length - 1) {
			value = value / 1024;
			unit++;
		}
		// Plain bytes print as the whole number, so 512 gives 512 B. Other units keep two
		// decimals, using the default locale's separator.
		return unit == 0 ? bytes + " B" : new DecimalFormat("0.00").format(value) + " " + units[unit];
	}
}
