/*
 * Checks the URL that SearchService.SearchOrders sends, using a MockWebServer whose root URL is
 * put in the MySCMServiceBase.SERVER_SETTING system property before the service is constructed.
 * Each test enqueues one canned empty order list and makes one search call. It then takes the
 * recorded request, checks its session cookie and compares the query parameters with values built
 * from DateHelper.
 */
package com.pribeno.myscmmobile.service.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The query SearchService sends; the answers are left on the main looper, which no test runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

    private final MockWebServer server = new MockWebServer();
    private SearchService service;

    @Before
    public void start() throws Exception {
        // One canned response is enough because each test takes only one request; the body is an
        // empty order list with code 200.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"orders\":[]}"));
        server.start();
        // The property is global to the JVM, so each test overwrites it with the port of its own
        // freshly started server.
        System.setProperty(MySCMServiceBase.SERVER_SETTING, server.url("/").toString());
        // sentUrl expects the second argument back unchanged as the request's Cookie header.
        service = new SearchService(null, "session-rp=abc");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private HttpUrl sentUrl() throws Exception {
        // Waits up to ten seconds; if no request arrives, takeRequest returns null and the next
        // line throws NullPointerException instead of failing an assertion.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("session-rp=abc", request.getHeader("Cookie"));
        return request.getRequestUrl();
    }

    @Test
    public void withoutDateTypeBothPlannedDatesOfTheLastThreeMonthsAreSearched() throws Exception {
        // Code, dates, date type and delivery point are all empty, so the service is expected to
        // fill in its own window: three months before today up to today.
        service.SearchOrders(Arrays.asList("1", "2"), "CMD", "", "", "", "");

        HttpUrl url = sentUrl();
        String threeMonthsBefore = DateHelper.formatDate.format(DateHelper.getThreeMonthBefore());
        String today = DateHelper.formatDate.format(DateHelper.getToday());
        assertEquals(Arrays.asList("1", "2"), url.queryParameterValues("activities[]"));
        assertEquals(threeMonthsBefore, url.queryParameter("date1Begin"));
        assertEquals(today, url.queryParameter("date1End"));
        // The test expects both pairs over the same window, date1 typed LIVPREV and date2 typed
        // CHARGPREV, so both kinds of planned date are searched.
        assertEquals("LIVPREV", url.queryParameter("date1Type"));
        assertEquals(threeMonthsBefore, url.queryParameter("date2Begin"));
        assertEquals("CHARGPREV", url.queryParameter("date2Type"));
        // An empty delivery point leaves the deliveryPoint[] parameter out entirely, rather than
        // sending it empty.
        assertNull(url.queryParameter("deliveryPoint[]"));
        assertEquals("order", url.queryParameter("space"));
    }

    @Test
    public void deliveryPointAndDateTypeNarrowTheSearch() throws Exception {
        service.SearchOrders(Arrays.asList("1"), "", "2026-01-01", "2026-01-31", "CHARGPREV", "P3");

        HttpUrl url = sentUrl();
        assertEquals("P3", url.queryParameter("deliveryPoint[]"));
        assertEquals("2026-01-01", url.queryParameter("date1Begin"));
        assertEquals("CHARGPREV", url.queryParameter("date1Type"));
        // Once a date type is given, only the first pair carries it; the second type is still
        // sent, but as an empty value rather than being left out.
        assertEquals("", url.queryParameter("date2Type"));
    }
}
