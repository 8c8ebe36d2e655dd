/*
 * Builds the full-screen My Account menu, wires each entry button to start its screen, and then
 * shows any message another screen sent back.
 */
package com.alralin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The My Account home: one entry for each account screen. A message passed in the intent extras
 * is shown in a dialog.
 */
public class HomeActivity extends CustomActivity {

	/**
	 * Paired by index with SCREENS: the i-th button opens the i-th screen, so both arrays must
	 * keep the same length and order.
	 */
	private static final int[] ENTRIES = {R.id.btnmyprofile, R.id.btnmyplan, R.id.btnmybill,
			R.id.btnmyrenewals, R.id.btnmydata, R.id.btnpackagepurchase};

	private static final Class[] SCREENS = {MyProfileActivity.class, PackageActivity.class,
			InvoiceActivity.class, RenewalHistoryActivity.class, SessionDetailActivity.class,
			RenewPackageActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home);
		((TextView) findViewById(R.id.txttitle)).setText("MY ACCOUNT");

		for (int i = 0; i < ENTRIES.length; i++) {
			// Copied into a final local because the listener cannot read the changing loop index.
			final Class screen = SCREENS[i];
			findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(HomeActivity.this, screen));
				}
			});
		}
		showMenu();

		// The renewal screen returns here with this extra, for example when the payment page is
		// unavailable.
		String message = getIntent().getStringExtra("message");
		if (message != null) {
			showDialog(message);
		}
	}

	@Override
	protected Activity getCurrentActivity() {
		return this;
	}
}
