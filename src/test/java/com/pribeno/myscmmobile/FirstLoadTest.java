/*
 * Checks the load that follows a login, which should bring activities, statuses, translations and
 * partner locations into the database and the location suggestions. Each case submits a login and
 * waits until the next screen is queued. Some cases then change the stub portal by forgetting
 * sessions or rejecting the saved password. The load is finished either by finishFirstLoad or by
 * starting SearchActivity and the partners service by hand. assertLoaded holds the checks shared
 * by a complete load.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.service.partnersintentservice.BackgroundLoadPartnersService;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Job 3: the first load after a login fills the database and the delivery-location suggestions.
 */
public class FirstLoadTest extends AppTestBase {

    @Test
    public void loadStoresReferentialAndFillsSuggestions() throws Exception {
        assertLoaded(logIn());
    }

    @Test
    public void expiredSessionLogsInAgainAndCompletesTheLoad() throws Exception {
        submitLogin("jdoe", "secret");
        // The portal is changed only after the login has handed over, so the login succeeds and
        // only the later load meets the change.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String expiredCookie = MyScmPersistence.getInstance().getCookie();
        // Forgetting sessions leaves the login's cookie stale, so the load must log in again, and
        // the changed cookie at the end proves it did.
        portal.forgetSessions();

        assertLoaded(finishFirstLoad());
        assertNotEquals(expiredCookie, MyScmPersistence.getInstance().getCookie());
    }

    @Test
    public void userWithoutActivityEndsTheLoad() throws Exception {
        submitLogin("newbie", "welcome");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        SearchActivity search = finishFirstLoad();

        assertTrue(DatabasePersistenceHelper.getInstance().getActivitiesId().isEmpty());
        assertTrue(MyScmPersistence.getInstance().getPartnersLoadingState());
        // With no activity there is nothing to suggest, yet the loading state is still set to
        // true.
        assertEquals(0, ((AutoCompleteTextView) search.findViewById(R.id.search_delivery_point_editText)).getAdapter().getCount());
    }

    @Test
    public void rejectedSavedPasswordShowsCannotRefreshToken() throws Exception {
        submitLogin("jdoe", "secret");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        rejectSavedPassword();

        startNext(SearchActivity.class);
        waitForAlert(app.getString(R.string.cannot_refresh_token));
        // No service is queued after the alert, so the load stops before its background step.
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void rejectedSavedPasswordDuringThePartnersWalkStillEndsIt() throws Exception {
        submitLogin("jdoe", "secret");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        startNext(SearchActivity.class);
        // The password is rejected only once the partners service is queued, so the rejection
        // meets the service during its walk and not the screen.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        rejectSavedPassword();

        ServiceController<BackgroundLoadPartnersService> service = runNextService(BackgroundLoadPartnersService.class);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // The hidden progress indicator marks the end of the walk, and by then the service has
        // stopped itself and stored no location.
        waitFor(() -> !progressShown());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(DatabasePersistenceHelper.getInstance().getPartnersLocation().isEmpty());
    }

    /**
     * Activities and suggestions are compared as sets, so their order does not matter. ST_LATE
     * must be stored as a non-conforming status with its translation.
     */
    private void assertLoaded(SearchActivity search) {
        DatabasePersistenceHelper database = DatabasePersistenceHelper.getInstance();
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), new HashSet<>(database.getActivitiesId()));
        assertFalse(database.checkIsConformByCode("ST_LATE"));
        assertEquals("Delivered late", database.getTranslationByCode("ST_LATE"));
        assertTrue(MyScmPersistence.getInstance().getPartnersLoadingState());
        assertFalse(progressShown());

        ListAdapter suggestions = ((AutoCompleteTextView) search.findViewById(R.id.search_delivery_point_editText)).getAdapter();
        HashSet<Object> locations = new HashSet<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            locations.add(suggestions.getItem(i));
        }
        assertEquals(new HashSet<>(Arrays.asList("Depot Lyon Lyon", "Store Lille Lille")), locations);
    }
}
