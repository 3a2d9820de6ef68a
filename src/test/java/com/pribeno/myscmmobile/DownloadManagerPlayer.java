/*
 * Shadows DownloadManager so a test can drive a download from start to end. The app enqueues
 * requests into the inherited ShadowDownloadManager. A test then calls completeLast, which
 * performs the HTTP call with OkHttp, writes the body to the cache directory, records the outcome
 * on the request and broadcasts ACTION_DOWNLOAD_COMPLETE. The app's follow-up query reads that
 * outcome back through the overridden cursor. lastRequest and completeLast both take the last
 * request's id as the request count minus one.
 */
package com.pribeno.myscmmobile;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays the device's download manager: it fetches a queued request over HTTP, stores the file and
 * broadcasts the completion. Its cursor also gives the media type, which Robolectric's leaves out.
 */
@Implements(DownloadManager.class)
public class DownloadManagerPlayer extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        // The cursor has the five columns the app reads, with one row per queried id, and
        // COLUMN_MEDIA_TYPE carries the type that completeLast stored.
        MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_MEDIA_TYPE});
        // The ids of a DownloadManager.Query are only reachable through its Robolectric shadow.
        for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
            ShadowRequest request = Shadow.extract(getRequest(id));
            cursor.addRow(new Object[] {request.getStatus(), request.getDestination(), request.getTitle(),
                    request.getTotalSize(), request.getMimeType()});
        }
        return cursor;
    }

    public static DownloadManagerPlayer of(Context context) {
        return Shadow.extract(context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    public ShadowRequest lastRequest() {
        return Shadow.extract(getRequest(getRequestCount() - 1));
    }

    /**
     * Downloads the last queued request with its headers, names the file as the device does
     * (the server's file name, else the URL's last segment with the type's extension) and sends
     * ACTION_DOWNLOAD_COMPLETE.
     */
    public void completeLast(Context context) throws IOException {
        // Example: after two enqueues the request count is 2, so the last request is id 1.
        long id = getRequestCount() - 1;
        DownloadManager.Request request = getRequest(id);
        ShadowRequest shadow = Shadow.extract(request);
        Request.Builder http = new Request.Builder().url(shadow.getUri().toString());
        // The app's own headers are copied, cookie included, so the stub portal sees the session
        // the app set.
        for (Pair<String, String> header : shadow.getRequestHeaders()) {
            http.header(header.first, header.second);
        }
        try (Response response = new OkHttpClient().newCall(http.build()).execute()) {
            // Only type and subtype are kept, so a header such as application/pdf; charset=UTF-8
            // becomes application/pdf.
            String type = response.body().contentType().type() + "/" + response.body().contentType().subtype();
            String disposition = response.header("Content-Disposition", "");
            // Everything after filename= is kept with its quotes removed, so
            // filename="delivery-note.pdf" gives delivery-note.pdf. Without that header, a URL
            // ending in D1 served as application/pdf gives D1.pdf.
            String name = disposition.contains("filename=")
                    ? disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "")
                    : shadow.getUri().getLastPathSegment() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            byte[] bytes = response.body().bytes();
            File file = new File(context.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // These values are set on the request so the overridden query reports them to the app.
            request.setDestinationUri(Uri.fromFile(file));
            request.setTitle(name);
            request.setMimeType(type);
            shadow.setTotalSize(bytes.length);
            shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        // The broadcast comes after the try block, so the file and the response are closed before
        // the app reacts. Its id extra lets the app match the download it enqueued.
        context.sendBroadcast(new android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }
}
