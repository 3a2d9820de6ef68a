/*
 * Checks SearchResultActivity against the stub portal. The cases cover listed codes with their
 * count in the title, the no-result panel, the dialog for a 400 answer, a search that logs in
 * again after sessions are forgotten, and the alert for a rejected saved password. assertListed
 * waits for the adapter, compares the listed codes as a set and checks that the title counts the
 * codes given.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.screen.SearchResultActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Job 6: the results screen lists what the portal finds, or says why there is nothing.
 */
public class SearchResultTest extends AppTestBase {

    /**
     * The title must match exactly, spaces included: two codes give "Results ( 2 )".
     */
    private static void assertListed(SearchResultActivity results, String... codes) throws Exception {
        ListView list = results.findViewById(R.id.list_search_result);
        waitFor(() -> list.getAdapter() != null);
        HashSet<String> listed = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed.add(((Order) list.getAdapter().getItem(i)).code());
        }
        assertEquals(new HashSet<>(Arrays.asList(codes)), listed);
        assertEquals("Results ( " + codes.length + " )", results.getTitle().toString());
    }

    @Test
    public void ordersFoundInTheDefaultWindowAreListedWithTheirCount() throws Exception {
        // CMD1003 lies five months back, outside the three months searched without dates.
        assertListed(searchFor(logIn(), "cmd10"), "CMD1001", "CMD1002");
    }

    @Test
    public void noMatchShowsTheNoResultPanel() throws Exception {
        SearchResultActivity results = searchFor(logIn(), "ZZZ");
        View noResult = results.findViewById(R.id.layout_search_no_result);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // While the no-result panel shows, the result list is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.list_search_result).getVisibility());
    }

    @Test
    public void serverErrorShowsItsDialog() throws Exception {
        logIn();
        // The dates are plain words and not formatted dates, and the test expects the portal's 400
        // answer to reach the dialog.
        Bundle searchArgs = new Bundle();
        searchArgs.putString("code", "");
        searchArgs.putString("date1Begin", "yesterday");
        searchArgs.putString("date1End", "today");
        searchArgs.putString("datetype", "LIVPREV");
        searchArgs.putString("location", "");
        // The screen is started directly rather than through the form, so the form's checks cannot
        // hold these values back.
        start(new Intent(app, SearchResultActivity.class).putExtra("searchArgs", searchArgs));

        waitForAlert("The server has resulted an unexpected response, error 400");
    }

    @Test
    public void expiredSessionLogsInAgainAndReplaysTheSearch() throws Exception {
        SearchActivity search = logIn();
        String expiredCookie = MyScmPersistence.getInstance().getCookie();
        // Sessions are forgotten after the login, so the search meets an expired cookie and must
        // log in again before it repeats.
        portal.forgetSessions();

        assertListed(searchFor(search, "CMD1001"), "CMD1001");
        assertNotEquals(expiredCookie, MyScmPersistence.getInstance().getCookie());
    }

    @Test
    public void rejectedSavedPasswordShowsCannotRefreshToken() throws Exception {
        SearchActivity search = logIn();
        rejectSavedPassword();

        searchFor(search, "CMD1001");
        waitForAlert(app.getString(R.string.cannot_refresh_token));
    }
}
