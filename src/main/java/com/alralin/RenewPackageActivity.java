/*
 * Opens a full-screen renewal page by building an auto-submitting HTML form that carries the
 * stored username and password, and loading it into a WebView. An AsyncTask drives the flow.
 * onPreExecute shows a progress dialog, doInBackground looks up the server addresses off the main
 * thread, and onPostExecute closes the dialog and either builds the page or shows an error that
 * leads home. Once the page is loaded, the WebViewClient sends the user home when navigation
 * reaches a URL containing clientrenewal_pgway.jsp, and the WebChromeClient shows page alerts in
 * the app's own dialog.
 */
package com.alralin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.dto.Tbluserdto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;

public class RenewPackageActivity extends CustomActivity {

	public static int BEGININDEX = 1;
	public static  int COUNT = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the paging fields held as statics on SessionDetailActivity to the first index and
		// a page size of 100.
		SessionDetailActivity.BEGININDEX = 1;
		SessionDetailActivity.COUNT = 100;
		// Android requires requestWindowFeature to be called before setContentView below,
		// otherwise it throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_renew_package);
		((TextView) findViewById(R.id.txttitle)).setText("PACKAGE PURCHASE");
		((ImageView) findViewById(R.id.thumbnail_view))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goToHome();
			}
		});
		showMenu();
		
		new AsyncTask<Void, Void, String[]>() {
			ProgressDialog dialog = null;

			protected void onPostExecute(String[] ipaddress) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Both entries are needed: index 0 fills the nasip field and index 1 is the host
				// the form posts to. A null or shorter array goes to the error dialog instead.
				if(ipaddress != null && ipaddress.length >= 2)
				{
					Tbluserdto tbluserdto = new Tbluserdto();
					// Missing preferences give empty strings, so the form is still built and
					// submitted, but with blank credentials.
					SharedPreferences preference = getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
					tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
					tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF, ""));
					
					// Auto-submitting form that posts the stored credentials to the renewal page
					String html_value = "<html>"
							+ "<body>"
							+ "<form action='http://" + ipaddress[1].trim() + "/24online/servlet/MyAccountManager' method='post' name='renewalform' id='renewalform'>" 
							+ "<input type='hidden' name='nasip' value='" + ipaddress[0].trim() + "' />"
							+ "<input type='hidden' name='mode' value='307' />"
							+ "<input type='hidden' name='username' value='" + htmlEncode(tbluserdto.getUsername()) + "' />"
							+ "<input type='hidden' name='password' value='" + htmlEncode(tbluserdto.getPassword()) + "' />"
							+ "<input type='submit' name='submit1' value='Click here to Proceed to Renew User' />"
							+ "</form>" 
							+ "<script type='text/javascript'>document.renewalform.submit();</script>"
							+ "</body>"
							+ "</html>";
					
					WebView browser= (WebView)findViewById(R.id.paymentgatewaywebview);
					browser.setWebViewClient(new WebViewClient() {

					    @Override
					    public boolean shouldOverrideUrlLoading(WebView view, String url) {
					    	// Returning false lets the WebView load any other URL itself.
					    	// Returning true at the gateway page stops that load once the user has
					    	// been sent home with a message.
					    	boolean overide = false;
					    	if (url.contains("clientrenewal_pgway.jsp"))
					    	{
					    			Intent intentHomeActivity = new Intent(getApplicationContext(),HomeActivity.class);
									// NEW_TASK plus CLEAR_TOP brings back HomeActivity and drops
									// the activities above it; finish() then closes this one as
									// well.
									intentHomeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intentHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									
									intentHomeActivity.putExtra("message","This feature is currently unavailable.");
									startActivity(intentHomeActivity);
									finish();
									overide = true;
							
					       }
					      return overide;
					    }
					});
					
					browser.setWebChromeClient(new WebChromeClient(){
						@Override
						public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
							// A page alert goes to the app's own dialog. Confirming the JsResult
							// lets the page script continue, and returning true keeps the WebView
							// from showing its own alert.
							showDialog(message, true);							
						    result.confirm();
						    return true;
						  }
					});
					// With a null base URL the form loads as plain data; its action holds a full
					// http address, so the script posts to that host.
					browser.loadDataWithBaseURL(null, html_value, "text/html", "UTF-8", null);
					browser.getSettings().setLoadsImagesAutomatically(true);
					browser.getSettings().setJavaScriptEnabled(true);
					browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					browser.getSettings().setBuiltInZoomControls(false);
					browser.getSettings().setSupportZoom(false);
					browser.getSettings().setLoadWithOverviewMode(true);
					browser.getSettings().setUseWideViewPort(false);
					
					browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					browser.getSettings().setDomStorageEnabled(true);
					// Pages receive this fixed user agent string instead of the WebView default.
					browser.getSettings().setUserAgentString("ANDROID-APPLICATION");
				}else{
					// Pressing OK on the error dialog also leaves for the home screen.
					final Dialog alertDialog = showDialog("Something went wrong.Please try again later.");
					Button btnok = (Button) alertDialog.findViewById(R.id.btnok);
					btnok.setOnClickListener(new OnClickListener() { 
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							goToHome();
						}
					});
				}
			}

			protected void onPreExecute() {
				dialog = ProgressDialog.show(RenewPackageActivity.this, "Processing","Please Wait");
			}

			protected String[] doInBackground(Void... params) {
				return AlralinUtilities.getServerIPAddress(AlralinUtilities.get24onlineIPAddress());
			}

		}.execute();
		
	}

	// Escapes a value for use inside an HTML attribute
	private static String htmlEncode(String value) {
		// TextUtils.htmlEncode escapes <, >, &, ' and ", so a password such as a'b becomes a&#39;b
		// and cannot end the single-quoted value attribute early. A null value passes through as
		// null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	@Override
	protected Activity getCurrentActivity() {
		return this;
	}
}
