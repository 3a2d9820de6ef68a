/*
 * Checks the background refresh that runs when the app starts with saved credentials. Each case
 * launches the app, steps to SearchActivity and runs the queued LoadReferentialService by hand.
 * The main case checks that partners reach the database and the location suggestions, that the
 * service stops itself, and that destroying it schedules a wake-up alarm. startRefresh shares that
 * setup with the two shorter cases, where only the saved login differs, so the stub portal's
 * answer for that login decides how the refresh ends.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.service.autoupdate.LoadReferentialService;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Job 4: a start with a saved password refreshes activities and partners in the background.
 */
public class BackgroundRefreshTest extends AppTestBase {

    @Test
    public void serviceStoresPartnersBroadcastsAndSchedulesItself() throws Exception {
        // Saved credentials but no valid session: the service logs in again first.
        MyScmPersistence.getInstance().saveCredentials("jdoe", "secret");
        launch();
        SearchActivity search = startNext(SearchActivity.class);
        AutoCompleteTextView locations = search.findViewById(R.id.search_delivery_point_editText);
        // The suggestions start empty, so the later count of 2 can only come from the refresh.
        assertEquals(0, locations.getAdapter().getCount());

        ServiceController<LoadReferentialService> service = runNextService(LoadReferentialService.class);
        // Right after the start the service has not stopped, so the stop seen later comes from its
        // finished work and not from the start itself.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        waitFor(() -> MyScmPersistence.getInstance().getPartnersLoadingState());
        waitFor(() -> locations.getAdapter().getCount() == 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(2, DatabasePersistenceHelper.getInstance().getPartnersLocation().size());

        // The clock is read before destroy, so the alarm set during destroy lies at least one day
        // ahead of it: dayLater falls between 86 400 000 and 86 460 000 ms, and the extra 60 000
        // ms absorbs test run time.
        long beforeDestroy = System.currentTimeMillis();
        service.destroy();
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long dayLater = alarm.getTriggerAtMs() - beforeDestroy;
        assertTrue(dayLater >= 24 * 3600 * 1000L && dayLater < 24 * 3600 * 1000L + 60000);
        // The alarm's pending intent must name LoadReferentialService itself, so the alarm starts
        // this same service again.
        assertEquals(LoadReferentialService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Credentials are saved before launch so the start takes the saved-password path to
     * SearchActivity, whose start queues the service that runNextService then runs.
     */
    private ServiceController<LoadReferentialService> startRefresh(String login, String password) throws Exception {
        MyScmPersistence.getInstance().saveCredentials(login, password);
        launch();
        startNext(SearchActivity.class);
        return runNextService(LoadReferentialService.class);
    }

    @Test
    public void refreshForUserWithoutActivityEnds() throws Exception {
        ServiceController<LoadReferentialService> service = startRefresh("newbie", "welcome");
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // A user with no activity still ends with the loading state set to true.
        assertTrue(MyScmPersistence.getInstance().getPartnersLoadingState());
    }

    @Test
    public void rejectedSavedPasswordStopsTheRefresh() throws Exception {
        ServiceController<LoadReferentialService> service = startRefresh("jdoe", "outdated");
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // With the password rejected, the loading state stays false and no activity is stored.
        assertFalse(MyScmPersistence.getInstance().getPartnersLoadingState());
        assertTrue(DatabasePersistenceHelper.getInstance().getActivitiesId().isEmpty());
    }
}
