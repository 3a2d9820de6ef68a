package com.pribeno.myscmmobile.service.partnersintentservice;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.Partner;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.service.partners.PartnersCallBack;
import com.pribeno.myscmmobile.service.partners.PartnersService;

import java.util.List;

/**
 * Loads partners for every stored activity, one request at a time and from the last id to the
 * first. It then marks loading as done and broadcasts RECEIVE_LOAD_PARTNERS_INTENT.
 */
public class BackgroundLoadPartnersService extends IntentService implements PartnersCallBack, AuthenticationCallBack {

    private static final String TAG = BackgroundLoadPartnersService.class.getSimpleName();

    private static final String RECEIVE_INTENT = "RECEIVE_LOAD_PARTNERS_INTENT";

    // Service to retrieve partners
    private PartnersService partnersService;

    // List of activities ids
    protected List<String> activitiesIds;

    // counter
    protected Integer partnersCounter;

    public BackgroundLoadPartnersService() {
        super("BackgroundLoadPartnersService");
    }

    // Background call
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /**
     * Only the first request is enqueued here. Each later request is started from the reply
     * callbacks, and the service stops itself when the walk ends.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.v(TAG, "onStartCommand");

        partnersService = new PartnersService(this, MyScmPersistence.getInstance().getCookie());

        activitiesIds = DatabasePersistenceHelper.getInstance().getActivitiesId();

        // Assign nb activities id
        this.partnersCounter = activitiesIds.size() - 1;

        // Load partners; with no activity stored, the walk ends at once as after the last one
        if (partnersCounter >= 0) {
            loadPartners();
        } else {
            onLoadPartnersFinishedWithError();
        }

        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadPartners(){

        Log.v(TAG, "loadPartners");

        partnersService.loadPartners(activitiesIds.get(partnersCounter));
    }

    /**
     * Re-fetches the same index after login, so the counter is not advanced here.
     */
    @Override
    public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
        // Rejected saved credentials come back as NO_COOKIE: the re-login has failed
        if ("NO_COOKIE".equals(cookiesValue)) {
            onLoginRequestFinishedWithError();
            return;
        }

        // Save the cookie
        MyScmPersistence.getInstance().saveCookie(cookiesValue);

        // Create again the partners service with the new cookie
        partnersService = new PartnersService(this, MyScmPersistence.getInstance().getCookie());

        // Re-load partners
        partnersService.loadPartners(activitiesIds.get(partnersCounter));
    }

    /**
     * A failed re-login skips the current activity, as a failed request does.
     */
    @Override
    public void onLoginRequestFinishedWithError() {
        onLoadPartnersFinishedWithError();
    }

    @Override
    public void onLoadPartnersFinishedWithSuccess(int responseCode, List<Partner> partners) {

        // The counter is decremented before the test, so a value below zero means the last reply
        // just arrived. For 3 ids, replies at 2, 1 and 0 leave 1, 0 and -1; the third reply still
        // stores its partners and then finishes.
        partnersCounter--;

        if(partnersCounter >= 0) {

            DatabasePersistenceHelper.getInstance().addPartners(partners);

            loadPartners();
        }
        else {

            DatabasePersistenceHelper.getInstance().addPartners(partners);

            // Save the partners download state to true
            MyScmPersistence.getInstance().savePartnersLoadingState(true);

            // Send message to refresh activity
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(RECEIVE_INTENT));

            stopSelf();
        }
    }

    @Override
    public void onLoadPartnersFinishedWithError() {

        // A failed activity is skipped but the walk goes on, so one bad id does not stop the rest.
        // The state is still saved as done even if every request failed.
        partnersCounter--;

        if(partnersCounter >= 0) {

            loadPartners();
        }
        else {

            // Save the partners download state to true
            MyScmPersistence.getInstance().savePartnersLoadingState(true);

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(RECEIVE_INTENT));

            stopSelf();
        }
    }

    /**
     * Logs in again with the saved credentials. On success the current activity is requested again
     * with the new cookie.
     */
    @Override
    public void onCookieExpired() {

        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(
                MyScmPersistence.getInstance().getSavedLogin(),
                MyScmPersistence.getInstance().getSavedPassword());
    }
}
