/*
 * Follows the way into the account screens. The session screen's My Account button must store the
 * credentials and open home, and each of home's buttons opens one screen. Home shows a message
 * passed in its intent, and an account screen goes home or logs out through its thumbnail or its
 * menu.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class MyAccountTest extends GatewayFixture {

	/**
	 * ENTRIES[i] must open SCREENS[i], so both arrays keep the same length and order.
	 */
	private static final int[] ENTRIES = {R.id.btnmyprofile, R.id.btnmyplan, R.id.btnmybill,
			R.id.btnmyrenewals, R.id.btnmydata, R.id.btnpackagepurchase};
	private static final Class<?>[] SCREENS = {MyProfileActivity.class, PackageActivity.class,
			InvoiceActivity.class, RenewalHistoryActivity.class, SessionDetailActivity.class,
			RenewPackageActivity.class};

	@Test
	public void myAccountButtonOpensHomeWhichOpensEachScreen() {
		signedIn("alice", "alice123", "127.0.0.1");
		// Clearing the stored credentials first means the checks below can only pass if the button
		// itself wrote them.
		app.getSharedPreferences("prefernce", 0).edit().clear().commit();
		LogoutActivity screen = launch(LogoutActivity.class);
		click(screen, R.id.btnmyaccountlogin);
		assertEquals("alice", app.getSharedPreferences("prefernce", 0).getString("username", null));
		assertEquals("alice123", app.getSharedPreferences("prefernce", 0).getString("password", null));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		HomeActivity home = launch(HomeActivity.class, next);
		assertNull(dialogText());
		for (int i = 0; i < ENTRIES.length; i++) {
			click(home, ENTRIES[i]);
			// nextActivity() removes each intent it reads, so each pass sees only the screen its
			// own click started.
			assertEquals(SCREENS[i].getName(), nextActivity());
		}
	}

	@Test
	public void homeShowsTheMessageItIsGiven() {
		launch(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("message", "This feature is currently unavailable."));
		assertEquals("This feature is currently unavailable.", dialogText());
	}

	/**
	 * Opens the popup, takes its content as a ListView and clicks the row at that position with an
	 * id equal to the position, building the row view fresh from the adapter.
	 */
	private void chooseFromMenu(Activity screen, int item) {
		click(screen, R.id.imgmenu);
		ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
		settle();
	}

	@Test
	public void accountScreensGoHomeOrLogOut() {
		signedIn("alice", "alice123", "127.0.0.1");
		PackageActivity screen = launch(PackageActivity.class);
		click(screen, R.id.thumbnail_view);
		assertEquals(HomeActivity.class.getName(), nextActivity());
		chooseFromMenu(screen, 0);
		assertEquals(HomeActivity.class.getName(), nextActivity());

		// Item 1 must clear the stored username as well as open the session screen.
		chooseFromMenu(screen, 1);
		assertNull(app.getSharedPreferences("prefernce", 0).getString("username", null));
		assertEquals(LogoutActivity.class.getName(), nextActivity());
	}
}
