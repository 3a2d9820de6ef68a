package com.pribeno.myscmmobile.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the supply-chain portal, which can't be had here: an HTTP server on a free
 * loopback port answering the calls the app makes, from stub-portal.json. It checks credentials,
 * issues session cookies, answers a login page to any API call without a valid session, filters
 * searches by their parameters and serves details, partners and document bytes. Dates in the data
 * are day offsets from today.
 */
public class StubPortal extends Dispatcher {

    private static final String SESSION_COOKIE = "session-rp";
    private static final String LOGIN_PAGE =
            "<html><body><form method=\"post\" action=\"/auth/dologin\">"
            + "<input name=\"httpd_username\"/><input name=\"httpd_password\" type=\"password\"/>"
            + "</form></body></html>";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final Map<String, JsonNode> sessions = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    public StubPortal() throws IOException {
        try (InputStream in = StubPortal.class.getResourceAsStream("/stub-portal.json")) {
            data = mapper.readTree(in);
        }
        server.setDispatcher(this);
    }

    /**
     * Starts on a free loopback port and points the app's server setting at it.
     */
    public void start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(MySCMServiceBase.SERVER_SETTING, server.url("/").toString());
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Every session issued so far expires.
     */
    public synchronized void forgetSessions() {
        sessions.clear();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        if (path.get(0).equals("auth") && "POST".equals(request.getMethod())) {
            return login(request.getBody().readUtf8());
        }
        JsonNode user = sessions.get(sessionToken(request.getHeader("Cookie")));
        if (user == null) {
            return new MockResponse().setHeader("Content-Type", "text/html").setBody(LOGIN_PAGE);
        }
        if (path.size() == 3 && path.get(1).equals("referential") && path.get(2).equals("accountsetting")) {
            return json(accountSetting(user));
        }
        if (path.size() == 4 && path.get(1).equals("referential") && path.get(2).equals("translations")) {
            JsonNode translation = data.get("translations").get(path.get(3));
            return translation == null ? new MockResponse().setResponseCode(404)
                    : json(mapper.createObjectNode().set("translation", translation));
        }
        if (path.size() == 3 && path.get(1).equals("partners")) {
            ObjectNode body = answer();
            body.set("partners", visible(data.get("partners"), user, url.queryParameterValues("activities[]")));
            return json(body);
        }
        if (path.size() == 2 && path.get(1).equals("search")) {
            return search(user, url);
        }
        if (path.size() >= 3 && path.get(1).equals("orders")) {
            JsonNode order = orderByGuid(user, path.get(2));
            if (order == null) {
                return new MockResponse().setResponseCode(404);
            }
            return path.size() == 5 ? document(order, path.get(4)) : details(order);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse login(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
        }
        for (JsonNode user : data.get("users")) {
            if (user.get("login").asText().equals(fields.get("httpd_username"))
                    && user.get("password").asText().equals(fields.get("httpd_password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                return new MockResponse().setHeader("Set-Cookie", SESSION_COOKIE + "=" + token).setBody("OK");
            }
        }
        return new MockResponse().setBody("Bad credentials");
    }

    private static String sessionToken(String cookieHeader) {
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String[] nameValue = cookie.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(SESSION_COOKIE)) {
                    return nameValue[1];
                }
            }
        }
        return "";
    }

    private JsonNode accountSetting(JsonNode user) {
        ObjectNode account = mapper.createObjectNode();
        account.put("language", user.get("language").asText());
        ArrayNode activities = account.putArray("activities");
        for (JsonNode activity : data.get("activities")) {
            if (hasActivity(user, activity.get("id").asText())) {
                activities.add(activity);
            }
        }
        for (JsonNode structure : data.get("structures")) {
            if (structure.get("id").equals(user.get("structure"))) {
                account.set("structure", structure);
            }
        }
        return mapper.createObjectNode().set("user", account);
    }

    private MockResponse search(JsonNode user, HttpUrl url) {
        boolean orders = "order".equals(url.queryParameter("space"));
        String code = url.queryParameter("code");
        List<String> deliveryPoints = url.queryParameterValues("deliveryPoint[]");
        ArrayNode found = mapper.createArrayNode();
        try {
            for (JsonNode item : visible(data.get(orders ? "orders" : "claims"), user,
                    url.queryParameterValues("activities[]"))) {
                boolean matches = code == null || code.isEmpty() || contains(item, "code", code) || contains(item, "orderCode", code);
                matches &= deliveryPoints.isEmpty() || deliveryPoints.contains(item.path("deliveryPoint").asText());
                matches &= inPeriod(item, url, "date1") && inPeriod(item, url, "date2");
                if (matches) {
                    found.add(withDates(item));
                }
            }
        } catch (DateTimeParseException e) {
            return new MockResponse().setResponseCode(400).setBody(e.getMessage());
        }
        ObjectNode body = answer();
        body.set(orders ? "orders" : "claims", found);
        return json(body);
    }

    private static boolean contains(JsonNode item, String field, String code) {
        return item.path(field).asText().toUpperCase().contains(code.toUpperCase());
    }

    /**
     * LIVPREV filters on the planned delivery day, CHARGPREV on the planned loading day; no type
     * means no filter on that pair of dates.
     */
    private static boolean inPeriod(JsonNode item, HttpUrl url, String prefix) {
        String type = url.queryParameter(prefix + "Type");
        if (type == null || type.isEmpty()) {
            return true;
        }
        JsonNode day = item.get(type.equals("CHARGPREV") ? "plannedLoadingDay" : "plannedDeliveryDay");
        if (day == null) {
            return false;
        }
        LocalDate date = LocalDate.now().plusDays(day.asLong());
        return !date.isBefore(LocalDate.parse(url.queryParameter(prefix + "Begin"), DAY))
                && !date.isAfter(LocalDate.parse(url.queryParameter(prefix + "End"), DAY));
    }

    /**
     * An order without a details record gets an answer without "order". A history date given as
     * text is sent as it is.
     */
    private MockResponse details(JsonNode order) {
        JsonNode record = data.get("details").get(order.get("guid").asText());
        if (record == null) {
            return json(answer().put("status", "NOT_FOUND"));
        }
        ObjectNode details = record.deepCopy();
        for (JsonNode entry : details.path("history")) {
            JsonNode day = ((ObjectNode) entry).remove("realCompletionDay");
            if (day != null) {
                ((ObjectNode) entry).put("realCompletionDate", LocalDate.now().plusDays(day.asLong())
                        .atTime(10, 0).atOffset(ZoneOffset.UTC).format(TIMESTAMP));
            }
        }
        for (JsonNode document : details.path("documents")) {
            ((ObjectNode) document).remove(Arrays.asList("fileName", "contentType", "content"));
        }
        ObjectNode body = answer();
        body.put("status", "OK");
        body.set("order", details);
        return json(body);
    }

    private MockResponse document(JsonNode order, String id) {
        for (JsonNode document : data.get("details").get(order.get("guid").asText()).path("documents")) {
            if (document.get("id").asText().equals(id)) {
                return new MockResponse()
                        .setHeader("Content-Type", document.get("contentType").asText())
                        .setHeader("Content-Disposition", "attachment; filename=\"" + document.get("fileName").asText() + "\"")
                        .setBody(new Buffer().writeUtf8(document.get("content").asText()));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private JsonNode orderByGuid(JsonNode user, String guid) {
        for (JsonNode order : data.get("orders")) {
            if (order.get("guid").asText().equals(guid) && hasActivity(user, order.get("activity").asText())) {
                return order;
            }
        }
        return null;
    }

    /**
     * Copies of the items of the requested activities that the user may see.
     */
    private ArrayNode visible(JsonNode items, JsonNode user, List<String> activityIds) {
        ArrayNode result = mapper.createArrayNode();
        for (JsonNode item : items) {
            String activity = item.get("activity").asText();
            if (activityIds.contains(activity) && hasActivity(user, activity)) {
                result.add(((ObjectNode) item.deepCopy()).without("activity"));
            }
        }
        return result;
    }

    private static boolean hasActivity(JsonNode user, String activityId) {
        for (JsonNode id : user.get("activities")) {
            if (id.asText().equals(activityId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonNode withDates(JsonNode item) {
        ObjectNode result = (ObjectNode) item;
        JsonNode planned = result.remove("plannedDeliveryDay");
        JsonNode real = result.remove("realDeliveryDay");
        result.put("planedDeliveryDate", LocalDate.now().plusDays(planned.asLong()).atTime(9, 0).format(DAY_TIME));
        if (real != null) {
            result.put("realDeliveryDate", LocalDate.now().plusDays(real.asLong()).atTime(9, 0).format(DAY_TIME));
        }
        result.remove(Arrays.asList("deliveryPoint", "plannedLoadingDay", "orderCode"));
        return result;
    }

    private ObjectNode answer() {
        return mapper.createObjectNode().put("code", 200);
    }

    private MockResponse json(JsonNode body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
