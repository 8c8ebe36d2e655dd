/*
 * Stand-in for the internet gateway that the app signs into; nobody here has the real one.
 * It serves, on loopback only and from stubs/gateway-data.json:
 * - the probe listener (localhost:8080): a captive login page whose form points at the gateway;
 * - the gateway host (127.0.0.1:80): server details, the JSON account service and the
 *   MyAccountManager renewal servlet;
 * - the SOAP user service (port 10080): login and logout, which open and end a session;
 * - the live-request port (9090): the keep-alive of a live session.
 * Start it alone with: mvn -B test-compile exec:java -Dexec.mainClass=gatewaystub.GatewayStub -Dexec.classpathScope=test
 */
package gatewaystub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayStub {

	// Codes of the account service, as the app's ResponseConstants and AlralinConstants name them.
	static final int SUCCESS = 1, INVALID_PASSWORD = 602, INVALID_YEAR = 914, INVALID_MONTH = 915,
			INVALID_BEGIN_INDEX = 916, INVALID_COUNT = 917, COUNT_GREATER_THAN_MAX_LIMIT = 920;
	static final String SERVICE = "/24online/service/MyAccountService/";
	static final String REFUSED = "Invalid username & password";
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	// The allotted, used and remaining property of each usage row.
	static final String[][] USAGE_ROWS = {
			{"allottedminutes", "usedminutes", "remainingtime"},
			{"allottedupload", "uploadused", "uploadremaining"},
			{"allotteddownload", "downloadused", "downloadremaining"},
			{"allottedtotal", "totalused", "totalremaining"},
			{"cycleallottedtime", "cycleusedtime", "cycleremainingtime"},
			{"cycleallottedupload", "cycleuploadused", "cycleuploadremaining"},
			{"cycleallotteddownload", "cycledownloadused", "cycledownloadremaining"},
			{"cycleallottedtotal", "cycletotalused", "cycletotalremaining"},
			{"fapallottedupload", "fapuploadused", "fapuploadremaining"},
			{"fapallotteddownload", "fapdownloadused", "fapdownloadremaining"},
			{"fapallottedtotal", "faptotalused", "faptotalremaining"}};

	public String probeHost = System.getProperty("gateway.probe.host", "localhost");
	public int probePort = Integer.getInteger("gateway.probe.port", 8080);
	public String gatewayHost = System.getProperty("gateway.host", "127.0.0.1");
	public int livePort = Integer.getInteger("gateway.live.port", 9090);
	/** The largest page the account service serves; larger asks get COUNT_GREATER_THAN_MAX_LIMIT. */
	public volatile int maxCount = Integer.getInteger("gateway.max.count", 100);

	final ObjectMapper mapper = new ObjectMapper();
	final JsonNode data;
	final LocalDate today = LocalDate.now();
	/** Live sessions: the client's IP address to its user name. */
	public final Map<String, String> sessions = new ConcurrentHashMap<>();
	/** Keep-alive requests answered, per user. */
	public final Map<String, Integer> liveRequests = new ConcurrentHashMap<>();
	private final List<HttpServer> servers = new ArrayList<>();

	public GatewayStub() throws IOException {
		try (InputStream in = GatewayStub.class.getResourceAsStream("/gateway-data.json")) {
			data = mapper.readTree(in);
		}
	}

	public static void main(String[] args) throws IOException {
		GatewayStub stub = new GatewayStub().start();
		System.out.println("Gateway stand-in: probe http://" + stub.probeHost + ":" + stub.probePort
				+ "/, gateway http://" + stub.gatewayHost + " (SOAP on 10080, live requests on " + stub.livePort + ")");
	}

	public GatewayStub start() throws IOException {
		serve(probeHost, probePort, "/", this::probe);
		HttpServer gateway = serve(gatewayHost, 80, "/24online/webpages/", this::webpages);
		gateway.createContext(SERVICE, this::account);
		gateway.createContext("/24online/servlet/MyAccountManager", this::renewal);
		serve(gatewayHost, 10080, "/24online/services/UserManagementService", this::soap);
		serve(gatewayHost, livePort, "/", this::live);
		return this;
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	private HttpServer serve(String host, int port, String path, HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
		server.createContext(path, handler);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		servers.add(server);
		return server;
	}

	// The probe: whatever is asked, the captive login page of the gateway.
	void probe(HttpExchange exchange) throws IOException {
		send(exchange, 200, "text/html", "<html><body><form name=\"loginform\" method=\"post\" action=\"http://"
				+ gatewayHost + "/24online/webpages/client.jsp\"><input type=\"text\" name=\"username\"/>"
				+ "<input type=\"password\" name=\"password\"/></form></body></html>");
	}

	void webpages(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.endsWith("/serveripdetails.jsp")) {
			String client = exchange.getRemoteAddress().getAddress().getHostAddress();
			send(exchange, 200, "text/plain", gatewayHost + "," + gatewayHost + "," + client + "," + livePort);
		} else if (path.endsWith("/clientrenewal_pgway.jsp")) {
			send(exchange, 200, "text/html", "<html><body>Payment gateway</body></html>");
		} else {
			send(exchange, 404, "text/plain", "Not found");
		}
	}

	// The SOAP user service: login opens a session for the client's IP, logout ends it.
	void soap(HttpExchange exchange) throws IOException {
		String envelope = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String user = soapArgument(envelope, 0);
		String answer;
		if (envelope.contains(":login ") || envelope.contains(":login>")) {
			if (user(user, soapArgument(envelope, 1)) != null) {
				sessions.put(soapArgument(envelope, 2), user);
				answer = "<loginReturn><message>User loggedin successfully</message></loginReturn>";
			} else {
				answer = "<loginReturn><errorMessage>" + xmlEscape(REFUSED) + "</errorMessage></loginReturn>";
			}
		} else if (envelope.contains(":logout ") || envelope.contains(":logout>")) {
			String ip = soapArgument(envelope, 1);
			if (user.equals(sessions.get(ip))) {
				sessions.remove(ip);
				answer = "<logoutReturn><message>User logged out successfully</message></logoutReturn>";
			} else {
				answer = "<logoutReturn><errorMessage>" + xmlEscape("No live session of " + user) + "</errorMessage></logoutReturn>";
			}
		} else {
			send(exchange, 500, "text/xml", "<soapenv:Fault>Unknown operation</soapenv:Fault>");
			return;
		}
		send(exchange, 200, "text/xml", "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body>" + answer + "</soapenv:Body></soapenv:Envelope>");
	}

	static String soapArgument(String envelope, int index) {
		Matcher m = Pattern.compile("<in" + index + "[^>]*>(.*?)</in" + index + ">", Pattern.DOTALL).matcher(envelope);
		return m.find() ? xmlUnescape(m.group(1)) : "";
	}

	static String xmlEscape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String xmlUnescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	// The keep-alive: answered and counted only for a client with a live session.
	void live(HttpExchange exchange) throws IOException {
		String user = sessions.get(exchange.getRemoteAddress().getAddress().getHostAddress());
		if (user == null) {
			send(exchange, 404, "text/plain", "No live session");
		} else {
			liveRequests.merge(user, 1, Integer::sum);
			send(exchange, 200, "text/plain", "Live request of " + user);
		}
	}

	// The renewal servlet: mode 307 sends a valid user on to the payment gateway page.
	void renewal(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String why;
		if (!"307".equals(form.get("mode"))) {
			why = "Unknown request";
		} else if (!gatewayHost.equals(form.get("nasip"))) {
			why = "Unknown NAS";
		} else if (user(form.get("username"), form.get("password")) == null) {
			why = REFUSED;
		} else {
			exchange.getResponseHeaders().set("Location", "http://" + gatewayHost
					+ "/24online/webpages/clientrenewal_pgway.jsp?username=" + URLEncoder.encode(form.get("username"), StandardCharsets.UTF_8));
			send(exchange, 302, "text/html", "");
			return;
		}
		send(exchange, 200, "text/html", "<html><body><script type='text/javascript'>alert('"
				+ why.replace("'", "\\'") + "');</script></body></html>");
	}

	JsonNode user(String username, String password) {
		JsonNode account = data.path("users").path(username == null ? "" : username);
		return !account.isMissingNode() && account.path("password").asText().equals(password) ? account : null;
	}

	// The account service: the username and password headers name the account.
	void account(HttpExchange exchange) throws IOException {
		String operation = exchange.getRequestURI().getPath().substring(SERVICE.length());
		JsonNode account = user(exchange.getRequestHeaders().getFirst("username"),
				exchange.getRequestHeaders().getFirst("password"));
		ObjectNode answer = mapper.createObjectNode();
		JsonNode request = mapper.createObjectNode();
		try {
			request = mapper.readTree(exchange.getRequestBody());
		} catch (IOException notJson) {
			// userInfo and usageInfo are asked with no request object.
		}
		if (account == null) {
			answer.put("responsecode", INVALID_PASSWORD);
			answer.putNull("responsemsg");
		} else if (operation.equals("userInfo")) {
			answer.put("responsecode", SUCCESS);
			answer.set("responsemsg", profile(account));
		} else if (operation.equals("usageInfo")) {
			answer.put("responsecode", SUCCESS);
			answer.set("responsemsg", usage(account));
		} else if (operation.equals("invoiceDetail")) {
			page(answer, request, invoices(account));
		} else if (operation.equals("renewalHistory")) {
			page(answer, request, renewals(account));
		} else if (operation.equals("userSession")) {
			int year = request.path("year").asInt(), month = request.path("month").asInt();
			if (year < 1) {
				answer.put("responsecode", INVALID_YEAR);
			} else if (month < 1 || month > 12) {
				answer.put("responsecode", INVALID_MONTH);
			} else {
				page(answer, request, sessions(account, year, month));
			}
		} else {
			send(exchange, 404, "text/plain", "Not found");
			return;
		}
		send(exchange, 200, "application/json", mapper.writeValueAsString(answer));
	}

	// One page of a list, from the beginindex-th (counted from 1), at most count long.
	void page(ObjectNode answer, JsonNode request, List<ObjectNode> all) {
		int begin = request.path("beginindex").asInt(), count = request.path("count").asInt();
		if (begin < 1) {
			answer.put("responsecode", INVALID_BEGIN_INDEX);
		} else if (count < 1) {
			answer.put("responsecode", INVALID_COUNT);
		} else if (count > maxCount) {
			answer.put("responsecode", COUNT_GREATER_THAN_MAX_LIMIT);
		} else {
			answer.put("responsecode", SUCCESS);
			ArrayNode list = answer.putArray("responsemsg");
			for (int i = begin - 1; i < all.size() && i < begin - 1 + count; i++) {
				list.add(all.get(i));
			}
			return;
		}
		answer.putNull("responsemsg");
	}

	JsonNode plan(JsonNode account) {
		return data.path("plans").path(account.path("plan").asText());
	}

	// The renewal dates, oldest first: every validityDays up to renewedDaysAgo before today.
	List<LocalDate> renewalDates(JsonNode account) {
		List<LocalDate> dates = new ArrayList<>();
		int n = account.path("renewals").asInt(), every = plan(account).path("validityDays").asInt();
		for (int i = n - 1; i >= 0; i--) {
			dates.add(today.minusDays(account.path("renewedDaysAgo").asInt() + (long) i * every));
		}
		return dates;
	}

	ObjectNode profile(JsonNode account) {
		List<LocalDate> dates = renewalDates(account);
		LocalDate last = dates.get(dates.size() - 1);
		ObjectNode profile = mapper.createObjectNode();
		profile.put("name", account.path("name").asText());
		profile.put("packagename", account.path("plan").asText());
		profile.put("emailid", account.path("email").asText());
		profile.put("expirydate", DAY.format(last.plusDays(plan(account).path("validityDays").asInt())));
		profile.put("lastrenewaldate", DAY.format(last));
		return profile;
	}

	// Each usage row the plan allots: allotted, used, and what remains of it.
	ObjectNode usage(JsonNode account) {
		JsonNode plan = plan(account);
		ObjectNode usage = mapper.createObjectNode();
		for (String type : new String[] {"cycletype", "faptype"}) {
			if (plan.has(type)) {
				usage.put(type, plan.path(type).asText());
			}
		}
		for (String[] row : USAGE_ROWS) {
			JsonNode allotted = plan.path("allotted").path(row[0]);
			if (allotted.isMissingNode()) {
				continue;
			}
			String used = account.path("used").path(row[1]).asText("0");
			usage.put(row[0], allotted.asText());
			usage.put(row[1], used);
			try {
				usage.put(row[2], String.valueOf(Long.parseLong(allotted.asText()) - Long.parseLong(used)));
			} catch (NumberFormatException unlimited) {
				usage.put(row[2], allotted.asText());
			}
		}
		return usage;
	}

	// The renewals, newest first.
	List<ObjectNode> renewals(JsonNode account) {
		List<ObjectNode> renewals = new ArrayList<>();
		int validity = plan(account).path("validityDays").asInt();
		for (LocalDate date : renewalDates(account)) {
			ObjectNode renewal = mapper.createObjectNode();
			renewal.put("renewdate", DAY.format(date));
			renewal.put("expirydate", DAY.format(date.plusDays(validity)));
			renewal.put("packagename", account.path("plan").asText());
			renewal.put("renewedby", account.path("name").asText());
			renewals.add(0, renewal);
		}
		return renewals;
	}

	// The bills of the last renewals, oldest first: the plan's price, its taxes (each with its
	// taxes on tax) and the account's ancillary charges.
	List<ObjectNode> invoices(JsonNode account) {
		List<LocalDate> dates = renewalDates(account);
		List<ObjectNode> invoices = new ArrayList<>();
		double price = plan(account).path("price").asDouble();
		for (int i = Math.max(0, dates.size() - account.path("invoices").asInt()); i < dates.size(); i++) {
			ObjectNode invoice = mapper.createObjectNode();
			invoice.put("invoiceNo", "INV-" + account.path("name").asText().charAt(0) + (1000 + i));
			invoice.put("invoiceDate", DAY.format(dates.get(i)) + " 10:00:00");
			invoice.put("basicInvoiceAmount", price);
			double total = price;
			ArrayNode taxes = invoice.putArray("packageAmountTaxDetails");
			for (JsonNode tax : data.path("taxes")) {
				ObjectNode taxNode = tax(tax, price);
				total += taxNode.path("taxAmount").asDouble();
				ArrayNode onTax = taxNode.putArray("taxOnTax");
				for (JsonNode inner : tax.path("taxOnTax")) {
					ObjectNode innerNode = tax(inner, taxNode.path("taxAmount").asDouble());
					total += innerNode.path("taxAmount").asDouble();
					onTax.add(innerNode);
				}
				taxes.add(taxNode);
			}
			ArrayNode charges = invoice.putArray("ancillaryChargeDetailsList");
			for (JsonNode charge : account.path("ancillary")) {
				total += charge.path("amount").asDouble();
				charges.add(charge.deepCopy());
			}
			invoice.put("grandTotal", round(total));
			invoices.add(invoice);
		}
		return invoices;
	}

	ObjectNode tax(JsonNode tax, double on) {
		ObjectNode node = mapper.createObjectNode();
		node.put("applicableOnServiceType", "Package");
		node.put("taxName", tax.path("name").asText());
		node.put("taxPercentage", tax.path("percent").asDouble());
		node.put("taxAmount", round(on * tax.path("percent").asDouble() / 100));
		return node;
	}

	static double round(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	// The sessions of one month, newest first.
	List<ObjectNode> sessions(JsonNode account, int year, int month) {
		List<ObjectNode> sessions = new ArrayList<>();
		for (Iterator<JsonNode> it = account.path("sessions").elements(); it.hasNext();) {
			JsonNode s = it.next();
			LocalDate first = today.withDayOfMonth(1).minusMonths(s.get(0).asInt());
			LocalDate day = first.withDayOfMonth(Math.min(s.get(1).asInt(),
					s.get(0).asInt() == 0 ? today.getDayOfMonth() : first.lengthOfMonth()));
			if (day.getYear() != year || day.getMonthValue() != month) {
				continue;
			}
			ObjectNode session = mapper.createObjectNode();
			session.put("starttime", DAY.format(day) + " " + s.get(2).asText());
			session.put("total", s.get(3).asText());
			session.put("effectivesessiontime", s.get(4).asText());
			sessions.add(session);
		}
		sessions.sort((a, b) -> key(b).compareTo(key(a)));
		return sessions;
	}

	static String key(JsonNode session) {
		String start = session.path("starttime").asText();
		return start.substring(6, 10) + start.substring(3, 5) + start.substring(0, 2) + start.substring(11);
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
