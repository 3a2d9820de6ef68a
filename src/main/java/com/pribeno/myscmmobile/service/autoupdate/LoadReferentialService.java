package com.pribeno.myscmmobile.service.autoupdate;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.Partner;
import com.pribeno.myscmmobile.model.Referential;
import com.pribeno.myscmmobile.presenter.SearchPresenter;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.service.partners.PartnersCallBack;
import com.pribeno.myscmmobile.service.partners.PartnersService;
import com.pribeno.myscmmobile.service.referential.ReferentialCallBack;
import com.pribeno.myscmmobile.service.referential.ReferentialService;

import java.util.List;

/**
 * Refreshes activities and partners in the background. It loads the referential, then the partners
 * of each activity from the last index down to zero, and logs in again when the cookie expires.
 */
public class LoadReferentialService extends IntentService implements ReferentialCallBack,
        PartnersCallBack,
        AuthenticationCallBack {

    private static final String TAG = LoadReferentialService.class.getSimpleName();

    private ReferentialService referentialService;
    private PartnersService partnersService;
    private static final String RECEIVE_INTENT = "RECEIVE_LOAD_PARTNERS_INTENT";

    public enum RequestedService {
        REFERENTIAL(0), PARTNER(1);

        private final Integer code;

        private RequestedService(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return this.code;
        }
    }

    /**
     * Records which request is running so that a re-login can resend it. It is set before each
     * request.
     */
    protected SearchPresenter.RequestedService requestedService;
    protected List<String> activitiesIds;
    /**
     * Index into activitiesIds of the activity whose partners are being loaded. It counts down to
     * -1, or to -2 when there is no activity.
     */
    protected Integer partnersCounter;

    public LoadReferentialService() {
        super("LoadReferentialService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Builds both services with the stored cookie and starts the referential load. The service
     * stops itself when the load ends. START_NOT_STICKY means the system does not restart the
     * service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        referentialService = new ReferentialService(this, MyScmPersistence.getInstance().getCookie());
        partnersService = new PartnersService(this, MyScmPersistence.getInstance().getCookie());
        loadReferential();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Schedule the next referential refresh one day later
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                PendingIntent.getService(this, 0, new Intent(this, LoadReferentialService.class), 0));
        super.onDestroy();
    }

    public void loadReferential() {
        requestedService = SearchPresenter.RequestedService.REFERENTIAL;
        referentialService.getReferential();
    }

    public void loadPartnersDetails() {
        requestedService = SearchPresenter.RequestedService.PARTNER;
        // A fresh service picks up the cookie stored now, which may have changed after a re-login.
        partnersService = new PartnersService(this, MyScmPersistence.getInstance().getCookie());
        partnersService.loadPartners(activitiesIds.get(partnersCounter));
    }

    @Override
    public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
        // Rejected saved credentials come back as NO_COOKIE: the re-login has failed.
        if ("NO_COOKIE".equals(cookiesValue)) {
            onLoginRequestFinishedWithError();
            return;
        }
        // The cookie is saved first so the service recreated below reads it.
        MyScmPersistence.getInstance().saveCookie(cookiesValue);
        switch (requestedService) {
            case REFERENTIAL:
                referentialService = new ReferentialService(this, MyScmPersistence.getInstance().getCookie());
                referentialService.getReferential();
                break;
            case PARTNER:
                partnersService = new PartnersService(this, MyScmPersistence.getInstance().getCookie());
                partnersService.loadPartners(activitiesIds.get(partnersCounter));
                break;
        }
    }

    @Override
    public void onLoginRequestFinishedWithError() {
        stopSelf();
    }

    @Override
    public void onLoadPartnersFinishedWithSuccess(int responseCode, List<Partner> partners) {
        // Each response's partners are stored before the next lower index is loaded. Once the
        // index passes zero, the loading state is marked done, a local broadcast is sent and the
        // service stops.
        partnersCounter--;
        if (partnersCounter >= 0) {
            DatabasePersistenceHelper.getInstance().addPartners(partners);
            loadPartnersDetails();
        } else {
            DatabasePersistenceHelper.getInstance().addPartners(partners);
            MyScmPersistence.getInstance().savePartnersLoadingState(true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(RECEIVE_INTENT));
            stopSelf();
        }
    }

    @Override
    public void onLoadPartnersFinishedWithError() {
        // A failed activity is skipped, and the chain still ends with the done flag, the
        // broadcast and the stop.
        partnersCounter--;
        if (partnersCounter >= 0) {
            loadPartnersDetails();
        } else {
            MyScmPersistence.getInstance().savePartnersLoadingState(true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(RECEIVE_INTENT));
            stopSelf();
        }
    }

    @Override
    public void onLoadReferentialFinishedWithSuccess(int responseCode, Referential referential) {
        DatabasePersistenceHelper.getInstance().storeActivities(referential.user().activities());
        activitiesIds = DatabasePersistenceHelper.getInstance().getActivitiesId();
        // With 3 activities the counter starts at 2, so indices 2, 1 and 0 are loaded. With none,
        // the chain ends at once, as after the last activity.
        partnersCounter = activitiesIds.size() - 1;
        if (partnersCounter >= 0) {
            loadPartnersDetails();
        } else {
            onLoadPartnersFinishedWithError();
        }
    }

    @Override
    public void onLoadReferentialFinishedWithError() {
        stopSelf();
    }

    @Override
    public void onLoadReferentialFinishedWithServerError(Integer code) {
        stopSelf();
    }

    @Override
    public void onCookieExpired() {
        // Logs in with the stored credentials. On success, the request held in requestedService is
        // sent again.
        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(MyScmPersistence.getInstance().getSavedLogin(),
                MyScmPersistence.getInstance().getSavedPassword());
    }
}
