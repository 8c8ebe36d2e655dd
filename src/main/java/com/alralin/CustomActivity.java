/*
 * Gives subclasses shared screen behaviour: a popup menu on the imgmenu view with Home and Logout,
 * a logout routine that wipes stored preferences and restarts at the logout screen, and a reusable
 * message dialog. Subclasses call showMenu after setting their layout and use showDialog for
 * messages. Intents and dialogs are all built with getCurrentActivity as their context.
 */
package com.alralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;

/**
 * This activity is the custom class that will perform repetitive functionality over it.
 */
public class CustomActivity extends Activity {

	protected void goToHome() {
		Intent intent = new Intent(this.getCurrentActivity(),
				AlralinUtilities.getHomeActivityClass());
		startActivity(intent);
	}

	/**
	 * Returns this; every intent and dialog here uses it as context, and subclasses may override
	 * it.
	 */
	protected Activity getCurrentActivity() {
		return this;
	}

	/**
	 * Method used to set options menu in an activity.
	 * 
	 */
	protected void showMenu() {
		// The current layout must contain imgmenu; otherwise findViewById returns null and
		// setOnClickListener throws.
		final ImageView imgmenu = (ImageView) findViewById(R.id.imgmenu);
		imgmenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PopupMenu popup = new PopupMenu(getCurrentActivity(), imgmenu);
				popup.getMenuInflater().inflate(R.menu.menu,
						popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
						case R.id.action_home:
							goToHome();
							break;
						case R.id.action_logout:
							logout();
							break;
						}
						// Returns true for every item, so a click counts as handled even for ids
						// that are not in the switch.
						return true;
					}
				});

				popup.show();
			}
		});
	}

	/**
	 * Method used to perform logout operation
	 * 
	 */
	protected void logout() {
		SharedPreferences preference = getSharedPreferences(
				AlralinConstants.SHARED_PREF,
				0);
		// Preferences are cleared before leaving, so the next screen starts with no stored login
		// values.
		preference.edit().clear().commit();
		moveTaskToBack(true);
		finish();
		Intent i = new Intent(getCurrentActivity(),
				AlralinUtilities.getLogoutActivityClass());
		// CLEAR_TOP together with NEW_TASK starts the logout screen as a new task and drops any
		// activities above an existing instance of it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	protected Dialog showDialog(String message) {
		return showDialog(message, false);
	}

	protected Dialog showDialog(String message, boolean hideWarningIcon) {
		/**
		 * Code to show dialog
		 */
		final Dialog alertDialog = new Dialog(this.getCurrentActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.toast_error);
		TextView text = (TextView) alertDialog.findViewById(R.id.errortext);
		text.setText(message);
		// With hideWarningIcon, the text loses its margins and the icon becomes INVISIBLE, which
		// still keeps its space in the layout.
		if (hideWarningIcon) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, 0, 0, 0);
			text.setLayoutParams(llp);
			ImageView img = (ImageView) alertDialog
					.findViewById(R.id.imgWarning);
			img.setVisibility(View.INVISIBLE);
		}

		Button btnok = (Button) alertDialog.findViewById(R.id.btnok);
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
		alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Returned so callers can replace the OK listener, as InvoiceActivity does to go home
		// after dismissing.
		return alertDialog;
	}

}
