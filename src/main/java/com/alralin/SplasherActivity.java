/*
 * Shows the splash layout for DELAY milliseconds, then finishes itself after opening either
 * LogoutActivity, when MainApplication holds settings, or SessionLoginActivity otherwise.
 */
package com.alralin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplasherActivity extends Activity {
	private long DELAY = 3000;
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splasher);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MainApplication mainApplication = (MainApplication) getApplication();
				ApplicationSettings applicationSetting = mainApplication.getApplicationSettings();
				// SessionLoginActivity sets these settings only after a successful login and
				// clears them on a failed one.
				if ( applicationSetting != null ) {
					Intent intentLogoutActivity = new Intent(getApplicationContext(), LogoutActivity.class);
					intentLogoutActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentLogoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentLogoutActivity);
					SplasherActivity.this.finish();
				} else {
					Intent intentSessionLoginActivity = new Intent(getApplicationContext(), SessionLoginActivity.class);
					intentSessionLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentSessionLoginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentSessionLoginActivity);
					SplasherActivity.this.finish();
				}
			}
		}, DELAY);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending delayed runnable so that no activity is launched after the splash
		// screen has been destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
