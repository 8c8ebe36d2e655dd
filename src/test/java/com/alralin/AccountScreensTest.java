/*
 * Drives each My Account screen against the fixture's gateway and checks what the user sees:
 * profile fields, plan rows, bills with taxes and charges, paged renewals and sessions, and the
 * renewal form with its answers. Each test signs in with a username, password and gateway address,
 * launches a screen, and reads its views through the small helpers at the top. Lowering the
 * gateway's page cap makes the screens ask again with smaller pages. Failure dialogs are read and
 * dismissed through the fixture.
 */
package com.alralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alralin.dto.Tbltaxdto;
import com.alralin.dto.Tblusageinfodto;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountScreensTest extends GatewayFixture {

	/**
	 * The day format the screens are expected to use for dates, with no time.
	 */
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	/**
	 * The generic failure text that screens show before sending the user home.
	 */
	private static final String WRONG = "Something went wrong.Please try again later.";

	/**
	 * Checks the generic failure dialog, presses OK and expects the home screen to start next.
	 * Call it only when that dialog is expected to be open.
	 */
	private void wrongEndsAtHome() {
		assertEquals(WRONG, dialogText());
		clickDialogOk();
		assertEquals(HomeActivity.class.getName(), nextActivity());
	}

	/**
	 * Reads each group's name by asking the adapter for a fresh view with no recycled row. The
	 * list itself is passed as parent because group views cast their parent to ExpandableListView.
	 */
	private static List<String> groups(ExpandableListView list) {
		List<String> names = new ArrayList<>();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			names.add(text(adapter.getGroupView(i, false, null, list), R.id.txtname));
		}
		return names;
	}

	private static List<String> columns(View row, int... ids) {
		List<String> values = new ArrayList<>();
		for (int id : ids) {
			values.add(text(row, id));
		}
		return values;
	}

	/**
	 * ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added, so
	 * the cast expects that wrapper and returns the screen's own adapter. Null means no rows have
	 * been set yet.
	 */
	private static ListAdapter rows(Activity screen, int list) {
		ListView view = (ListView) screen.findViewById(list);
		return view.getAdapter() == null ? null : ((android.widget.HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
	}

	private static int visibility(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void myProfileShowsAndKeepsTheUsersDetails() {
		signedIn("alice", "alice123", "127.0.0.1");
		MyProfileActivity screen = launch(MyProfileActivity.class);
		LocalDate renewed = LocalDate.now().minusDays(10);
		// The title shows the username. The expiry is thirty days after the last renewal, which
		// the gateway dates ten days back.
		assertEquals(Arrays.asList("alice", "Alice Fernandes", "Gold 15GB", "alice@example.com",
				DAY.format(renewed.plusDays(30)), DAY.format(renewed)),
				columns(screen.getWindow().getDecorView(), R.id.txttitle, R.id.txtmyprofilecustomername,
						R.id.txtmyprofilepackagename, R.id.txtmyprofileemail, R.id.txtmyprofileexpirydate,
						R.id.txtmyprofilerenewdate));
		// Besides showing the full name, the profile screen saves it under fullname in the
		// prefernce preferences.
		assertEquals("Alice Fernandes", app.getSharedPreferences("prefernce", 0).getString("fullname", null));
	}

	@Test
	public void myProfileWithoutAnswerOrWithARefusal() {
		// Without a gateway, the profile screen only shows its own message and stays open. A
		// refused password, below, ends at home instead.
		signedIn("alice", "alice123", NO_GATEWAY);
		launch(MyProfileActivity.class);
		assertEquals("Can not get user detail", dialogText());

		signedIn("alice", "wrong", "127.0.0.1");
		launch(MyProfileActivity.class);
		wrongEndsAtHome();
	}

	@Test
	public void myPlanListsTheRowsThePlanHas() {
		signedIn("alice", "alice123", "127.0.0.1");
		ExpandableListView list = (ExpandableListView) launch(PackageActivity.class).findViewById(R.id.listViewpackage);
		// A plan with every section gives eleven rows in this fixed order.
		assertEquals(Arrays.asList("Time", "Upload Data", "Download Data", "Total Data", "Cyclic Minutes",
				"Cyclic Upload Data", "Cyclic Download Data", "Cyclic Total Data", "Fap Upload Data",
				"Fap Download Data", "Fap Total Data"), groups(list));
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Time is unlimited, so the remaining column reads Not Applicable instead of a number.
		assertEquals(Arrays.asList("Unlimited", "1310", "Not Applicable"), columns(adapter.getChildView(0, 0, true, null, list),
				R.id.txtallotted, R.id.txtused, R.id.txtremaining));
		// The last row is Fap Total Data: 12288 allotted less 5500 used leaves 6788.
		assertEquals(Arrays.asList("12288", "5500", "6788"), columns(adapter.getChildView(10, 0, true, null, list),
				R.id.txtallotted, R.id.txtused, R.id.txtremaining));

		signedIn("bob", "b&b pass", "127.0.0.1");
		list = (ExpandableListView) launch(PackageActivity.class).findViewById(R.id.listViewpackage);
		// A plan with only minutes shows just the two minute rows; 60 allotted less 20 used leaves
		// 40.
		assertEquals(Arrays.asList("Time", "Cyclic Minutes"), groups(list));
		assertEquals(Arrays.asList("60", "20", "40"), columns(list.getExpandableListAdapter().getChildView(1, 0, true, null, list),
				R.id.txtallotted, R.id.txtused, R.id.txtremaining));
	}

	@Test
	public void planRowsFollowTheSectionsPresent() {
		// Builds the plan adapter straight from a usage object to show which fields decide which
		// rows.
		ExpandableListView list = new ExpandableListView(app);
		Tblusageinfodto usage = new Tblusageinfodto();
		usage.setAllottedminutes("60");
		usage.setFaptype("Monthly");
		list.setAdapter(new PackageActivityBaseAdapter(app, usage));
		// Allotted minutes alone give only Time; a fap type by itself adds no rows.
		assertEquals(Arrays.asList("Time"), groups(list));

		usage.setAllottedupload("100");
		usage.setFapallottedtotal("300");
		// A new adapter is set so the rows are read again from the changed usage.
		list.setAdapter(new PackageActivityBaseAdapter(app, usage));
		// One upload value adds the three data rows, and one fap total adds the three fap rows. No
		// cyclic field is set, so no cyclic row appears.
		assertEquals(Arrays.asList("Time", "Upload Data", "Download Data", "Total Data", "Fap Upload Data",
				"Fap Download Data", "Fap Total Data"), groups(list));
		// Row 6 is Fap Total Data, showing the 300 set above.
		assertEquals("300", text(list.getExpandableListAdapter().getChildView(6, 0, true, null, list), R.id.txtallotted));
	}

	@Test
	public void myBillListsInvoicesNewestFirstWithTaxesAndCharges() {
		signedIn("alice", "alice123", "127.0.0.1");
		// With the cap at 95, all three invoices are still expected.
		gateway.maxCount = 95;
		ExpandableListView list = (ExpandableListView) launch(InvoiceActivity.class).findViewById(R.id.listViewinvoice);
		assertEquals(Arrays.asList("INV-A1104", "INV-A1103", "INV-A1102"), groups(list));
		View bill = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		// The bill's date drops the time, and amounts print as the double's text, for example
		// 500.0.
		assertEquals(Arrays.asList(DAY.format(LocalDate.now().minusDays(10)), "500.0", "786.2"),
				columns(bill, R.id.txtdate, R.id.txtpackageprice, R.id.txttotalamount));
		ExpandableListView taxes = (ExpandableListView) bill.findViewById(R.id.listtax);
		assertEquals(Arrays.asList("Service Tax", "61.2"), columns(taxes.getExpandableListAdapter().getGroupView(0, false, null, taxes),
				R.id.txtname, R.id.txtamount));
		// Service Tax has one tax on tax, so it has one child row.
		assertEquals(1, taxes.getExpandableListAdapter().getChildrenCount(0));
		ExpandableListView charges = (ExpandableListView) bill.findViewById(R.id.listancillary);
		// The charges section shows when the invoice has charges; group 1 is the second charge.
		assertEquals(View.VISIBLE, bill.findViewById(R.id.rlancillary).getVisibility());
		assertEquals(Arrays.asList("Installation", "150.0"), columns(charges.getExpandableListAdapter().getGroupView(1, false, null, charges),
				R.id.txtname, R.id.txtamount));

		signedIn("bob", "b&b pass", "127.0.0.1");
		list = (ExpandableListView) launch(InvoiceActivity.class).findViewById(R.id.listViewinvoice);
		bill = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("234.48", text(bill, R.id.txttotalamount));
		// An invoice without charges hides the charges section but keeps its space: INVISIBLE, not
		// GONE.
		assertEquals(View.INVISIBLE, bill.findViewById(R.id.rlancillary).getVisibility());
	}

	@Test
	public void eachTaxOnTaxRowShowsItsOwnTaxOnce() {
		List<Tbltaxdto> onTax = new ArrayList<>();
		for (String name : new String[] {"Education Cess", "Higher Education Cess"}) {
			Tbltaxdto tax = new Tbltaxdto();
			tax.setTaxName(name);
			onTax.add(tax);
		}
		Tbltaxdto serviceTax = new Tbltaxdto();
		serviceTax.setTaxOnTax(onTax);
		ExpandableListView list = new ExpandableListView(app);
		list.setAdapter(new TaxActivityBaseAdapter(app, Arrays.asList(serviceTax)));
		// Each tax on tax becomes a child, so there are two children.
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		View second = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
		// The second child lists only its own tax, not both.
		assertEquals(Arrays.asList("Higher Education Cess"), groups((ExpandableListView) second.findViewById(R.id.listtaxview)));
	}

	@Test
	public void myRenewalsPagesWithTheArrows() {
		signedIn("alice", "alice123", "127.0.0.1");
		RenewalHistoryActivity screen = launch(RenewalHistoryActivity.class);
		ListAdapter rows = rows(screen, R.id.listViewrenewalhistory);
		// The first page holds 100 renewals, newest first, each with the package name, its date
		// and an expiry thirty days later.
		assertEquals(100, rows.getCount());
		LocalDate latest = LocalDate.now().minusDays(10);
		assertEquals(Arrays.asList("Gold 15GB", DAY.format(latest), DAY.format(latest.plusDays(30))),
				columns(rows.getView(0, null, null), R.id.txtname, R.id.txtdate, R.id.txtexpiry));
		// On the first page, only the next arrow shows.
		assertEquals(View.VISIBLE, visibility(screen, R.id.btnnext));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.btnprevious));

		click(screen, R.id.btnnext);
		rows = rows(screen, R.id.listViewrenewalhistory);
		assertEquals(5, rows.getCount());
		// The next page starts at the 101st renewal, dated 100 thirty-day periods before the
		// latest. Its 5 rows are fewer than a full page, so next hides.
		assertEquals(DAY.format(latest.minusDays(100 * 30)), text(rows.getView(0, null, null), R.id.txtdate));
		assertEquals(View.INVISIBLE, visibility(screen, R.id.btnnext));
		assertEquals(View.VISIBLE, visibility(screen, R.id.btnprevious));

		click(screen, R.id.btnprevious);
		// Going back refills the first 100 rows and hides previous again.
		assertEquals(100, rows(screen, R.id.listViewrenewalhistory).getCount());
		assertEquals(View.INVISIBLE, visibility(screen, R.id.btnprevious));
	}

	@Test
	public void myRenewalsAsksAgainWithTenFewerOrFindsNothing() {
		signedIn("alice", "alice123", "127.0.0.1");
		// A cap of 95 refuses the page of 100, so the screen is expected to ask again for 90.
		gateway.maxCount = 95;
		RenewalHistoryActivity screen = launch(RenewalHistoryActivity.class);
		assertEquals(90, rows(screen, R.id.listViewrenewalhistory).getCount());
		assertEquals(View.VISIBLE, visibility(screen, R.id.btnnext));
		click(screen, R.id.btnnext);
		// After 90 rows, the remaining 15 of the 105 renewals arrive, and previous shows.
		assertEquals(15, rows(screen, R.id.listViewrenewalhistory).getCount());
		assertEquals(View.VISIBLE, visibility(screen, R.id.btnprevious));

		signedIn("alice", "alice123", NO_GATEWAY);
		launch(RenewalHistoryActivity.class);
		// Without a gateway, the renewals screen reports no records instead of showing the failure
		// dialog.
		assertEquals("No records found", dialogText());
	}

	@Test
	public void retriesEndWhenThePageCanShrinkNoMore() {
		signedIn("alice", "alice123", "127.0.0.1");
		// Stepping down by ten from 100 reaches 10, still over a cap of 5, before nothing is left,
		// so the screen gives up with the failure dialog.
		gateway.maxCount = 5;
		launch(RenewalHistoryActivity.class);
		wrongEndsAtHome();
		// Sessions step down by five: 10 and 5 both exceed a cap of 4.
		gateway.maxCount = 4;
		launch(SessionDetailActivity.class);
		wrongEndsAtHome();
	}

	@Test
	public void myDataPagesThisMonthsSessions() {
		signedIn("alice", "alice123", "127.0.0.1");
		SessionDetailActivity screen = launch(SessionDetailActivity.class);
		List<String> seen = new ArrayList<>();
		// Gives the current month and year between a leading slash and a trailing space, to match
		// the middle of each row's date.
		String month = DateTimeFormatter.ofPattern("/MM/yyyy ").format(LocalDate.now());
		for (int page = 0; page < 2; page++) {
			ListAdapter rows = rows(screen, R.id.listviewsessiondetail);
			// There are twelve sessions this month: a full page of 10, then 2.
			assertEquals(page == 0 ? 10 : 2, rows.getCount());
			for (int i = 0; i < rows.getCount(); i++) {
				View row = rows.getView(i, null, null);
				// Dates show without seconds, as dd/MM/yyyy HH:mm.
				assertTrue(text(row, R.id.txtdate).matches("\\d\\d" + month + "\\d\\d:\\d\\d"));
				seen.add(text(row, R.id.txtdata) + " in " + text(row, R.id.txttime));
			}
			// Next shows only on the full first page, and previous only on the second.
			assertEquals(page == 0 ? View.VISIBLE : View.INVISIBLE, visibility(screen, R.id.btnnext));
			assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, visibility(screen, R.id.btnprevious));
			click(screen, R.id.btnnext);
		}
		// Sizes use getDTUnit's units, and times show hours and minutes, for example 05 : 00.
		assertTrue(seen.containsAll(Arrays.asList("1.00 GB in 05 : 00", "512 B in 00 : 02", "2.00 KB in 00 : 12", "50.00 MB in 02 : 15")));
	}

	@Test
	public void myDataAsksAgainWithFiveFewerOrFindsNothing() {
		signedIn("alice", "alice123", "127.0.0.1");
		// A cap of 7 refuses 10 sessions, so a page of 5 is expected, with next shown because more
		// remain.
		gateway.maxCount = 7;
		SessionDetailActivity screen = launch(SessionDetailActivity.class);
		assertEquals(5, rows(screen, R.id.listviewsessiondetail).getCount());
		assertEquals(View.VISIBLE, visibility(screen, R.id.btnnext));

		signedIn("bob", "b&b pass", "127.0.0.1");
		// This user has no sessions this month, so no records are reported.
		launch(SessionDetailActivity.class);
		assertEquals("No records found", dialogText());
	}

	/** Posts the renewal form as the WebView would, and gives the redirect or the page. */
	private static String submit(String page) throws Exception {
		// Takes the form's single-quoted action address.
		Matcher action = Pattern.compile("action='([^']*)'").matcher(page);
		assertTrue(action.find());
		StringBuilder form = new StringBuilder();
		// Each hidden value is unescaped from HTML, so b&amp;b becomes b&b, then URL-encoded into
		// the form body. The trailing & is left in place.
		Matcher input = Pattern.compile("type='hidden' name='(\\w+)' value='([^']*)'").matcher(page);
		while (input.find()) {
			form.append(input.group(1)).append('=').append(URLEncoder.encode(
					android.text.Html.fromHtml(input.group(2)).toString(), "UTF-8")).append('&');
		}
		HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
		// Redirects are not followed, so a 302 can be returned as its Location.
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		if (post.getResponseCode() == 302) {
			return post.getHeaderField("Location");
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		post.getInputStream().transferTo(body);
		return body.toString("UTF-8");
	}

	@Test
	public void packagePurchasePostsTheRenewalFormAndFollowsTheGateway() throws Exception {
		signedIn("bob", "b&b pass", "127.0.0.1");
		RenewPackageActivity screen = launch(RenewPackageActivity.class);
		WebView browser = (WebView) screen.findViewById(R.id.paymentgatewaywebview);
		// The screen loads its own form page into the WebView rather than a remote address.
		String page = shadowOf(browser).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<form action='http://127.0.0.1/24online/servlet/MyAccountManager' method='post'"));
		assertTrue(page.contains("name='nasip' value='127.0.0.1'"));
		assertTrue(page.contains("name='mode' value='307'"));
		// Hidden values are HTML-escaped, so the ampersand in the password appears as &amp;.
		assertTrue(page.contains("name='password' value='b&amp;b pass'"));

		String next = submit(page);
		assertTrue(next, next.contains("clientrenewal_pgway.jsp"));
		// The WebView client takes over the redirect to the payment page by returning true. It
		// opens home with a message instead, and HomeActivity shows that message in a dialog.
		assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, next));
		assertEquals(HomeActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
		// peek leaves the started intent in place; get then takes it so its extra can be read.
		assertEquals("This feature is currently unavailable.", shadowOf(app).getNextStartedActivity().getStringExtra("message"));

		signedIn("bob", "wrong", "127.0.0.1");
		screen = launch(RenewPackageActivity.class);
		browser = (WebView) screen.findViewById(R.id.paymentgatewaywebview);
		// With a wrong password, the gateway answers with a page whose script alerts the error,
		// and the test pulls that text out.
		Matcher alert = Pattern.compile("alert\\('(.*)'\\)").matcher(submit(shadowOf(browser).getLastLoadDataWithBaseURL().data));
		assertTrue(alert.find());
		// Passes the alert to the chrome client as the WebView would; the JsResult receiver does
		// nothing.
		shadowOf(browser).getWebChromeClient().onJsAlert(browser, next, alert.group(1), new JsResult(result -> { }));
		assertEquals("Invalid username & password", dialogText());
	}

	@Test
	public void packagePurchaseWithoutServerDetailsGoesHome() {
		// Without server details, the purchase screen fails and returns home.
		signedIn("alice", "alice123", NO_GATEWAY);
		launch(RenewPackageActivity.class);
		wrongEndsAtHome();
	}
}
