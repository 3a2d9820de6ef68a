/*
 * Checks what follows a tap on a document row of the order details screen, with
 * DownloadManagerPlayer standing in for the download manager. The test first reads the queued
 * request's URL and Cookie header. It then calls completeLast to fetch the file from the stub
 * portal and broadcast the completion. The app is expected to open a viewer intent, download again
 * after a login page, or show an alert when no app handles the type.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.widget.ListView;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.SearchDetailsActivity;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;

/**
 * Job 8: a tapped document is downloaded with the session cookie and opened.
 */
@Config(shadows = DownloadManagerPlayer.class)
public class DocumentDownloadTest extends AppTestBase {

    /**
     * Taps row 0 of the documents list and returns the shadow that now holds the queued request.
     */
    private DownloadManagerPlayer tapFirstDocument(SearchDetailsActivity details) {
        shadowOf((ListView) details.findViewById(R.id.listSearchDetailsDocuments)).performItemClick(0);
        return DownloadManagerPlayer.of(app);
    }

    /**
     * Returns the first Cookie header's value, or null when there is none, so a missing header
     * fails the equality check instead of throwing.
     */
    private static String cookieOf(ShadowRequest request) {
        for (Pair<String, String> header : request.getRequestHeaders()) {
            if (header.first.equals("Cookie")) {
                return header.second;
            }
        }
        return null;
    }

    @Test
    public void documentIsRequestedWithCookieAndOpenedWithItsType() throws Exception {
        DownloadManagerPlayer downloads = tapFirstDocument(openDetails("CMD1001"));

        ShadowRequest request = downloads.lastRequest();
        // The URL joins the server URL, the order's guid g-1001 and the document id D1.
        assertEquals(MySCMServiceBase.getServerUrl() + "api/orders/g-1001/documents/D1", request.getUri().toString());
        assertEquals(MyScmPersistence.getInstance().getCookie(), cookieOf(request));

        downloads.completeLast(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The name comes from the server's Content-Disposition header, which completeLast prefers
        // over the URL.
        assertEquals("delivery-note.pdf", view.getData().getLastPathSegment());
    }

    @Test
    public void loginPageInPlaceOfTheFileLogsInAgainAndDownloadsAgain() throws Exception {
        DownloadManagerPlayer downloads = tapFirstDocument(openDetails("CMD1001"));
        String expiredCookie = MyScmPersistence.getInstance().getCookie();
        // Sessions are forgotten after the request is queued, so the cookie it carries has expired
        // by the time the download runs.
        portal.forgetSessions();

        downloads.completeLast(app);
        // A second request shows that the app logged in again and queued the download again.
        waitFor(() -> downloads.getRequestCount() == 2);
        String newCookie = MyScmPersistence.getInstance().getCookie();
        assertNotEquals(expiredCookie, newCookie);
        assertEquals(newCookie, cookieOf(downloads.lastRequest()));
        // The login page itself is not opened.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void typeWithoutViewerShowsExtensionNotSupported() throws Exception {
        DownloadManagerPlayer downloads = tapFirstDocument(openDetails("CMD1001"));
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // PDF finds no viewer.
        shadowOf(app).checkActivities(true);

        downloads.completeLast(app);
        waitForAlert(app.getString(R.string.extension_not_supported));
    }
}
