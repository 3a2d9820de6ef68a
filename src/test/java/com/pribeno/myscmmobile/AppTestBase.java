package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.AuthenticationActivity;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.screen.SearchDetailsActivity;
import com.pribeno.myscmmobile.screen.SearchResultActivity;
import com.pribeno.myscmmobile.service.partnersintentservice.BackgroundLoadPartnersService;
import com.pribeno.myscmmobile.stub.StubPortal;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Runs the app as its manifest and Application class join it, against the stub portal; the test
 * plays the device: it starts each activity or service the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubPortal portal;
    protected Application app;

    @Before
    public void startPortal() throws Exception {
        portal = new StubPortal();
        portal.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopPortal() throws Exception {
        portal.stop();
    }

    /**
     * Runs the main looper, where Retrofit delivers its answers, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    protected Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the activity the app asked for last, checking that it is of the given type.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> type) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    /**
     * Creates and starts the service the app asked for last, checking that it is of the given type.
     */
    protected <T extends Service> ServiceController<T> runNextService(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /**
     * Launches the app and submits the login form, as a user does.
     */
    protected AuthenticationActivity submitLogin(String login, String password) throws Exception {
        launch();
        AuthenticationActivity authentication = startNext(AuthenticationActivity.class);
        ((EditText) authentication.findViewById(R.id.authentication_login_editText)).setText(login);
        ((EditText) authentication.findViewById(R.id.authentication_password_editText)).setText(password);
        authentication.findViewById(R.id.authentication_login_button).performClick();
        return authentication;
    }

    /**
     * Opens the search screen the login asked for and returns it once its first load
     * (referential, translations, partners) is done.
     */
    protected SearchActivity finishFirstLoad() throws Exception {
        SearchActivity search = startNext(SearchActivity.class);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runNextService(BackgroundLoadPartnersService.class);
        waitFor(() -> !progressShown());
        return search;
    }

    protected SearchActivity logIn() throws Exception {
        submitLogin("jdoe", "secret");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return finishFirstLoad();
    }

    /**
     * Searches a reference from the search form and returns the results screen it opens.
     */
    protected SearchResultActivity searchFor(SearchActivity search, String reference) throws Exception {
        ((EditText) search.findViewById(R.id.search_reference_editText)).setText(reference);
        search.findViewById(R.id.searchButton).performClick();
        return startNext(SearchResultActivity.class);
    }

    /**
     * Searches an order's code and taps it in the results; returns the details screen once
     * the order's details are shown.
     */
    protected SearchDetailsActivity openDetails(String code) throws Exception {
        ListView results = searchFor(logIn(), code).findViewById(R.id.list_search_result);
        waitFor(() -> results.getAdapter() != null);
        shadowOf(results).performItemClick(0);
        SearchDetailsActivity details = startNext(SearchDetailsActivity.class);
        waitFor(() -> !progressShown());
        return details;
    }

    /**
     * The session expires and the saved password no longer matches the portal's.
     */
    protected void rejectSavedPassword() {
        MyScmPersistence.getInstance().saveCredentials("jdoe", "outdated");
        portal.forgetSessions();
    }

    /**
     * Waits for the screen's alert dialog and checks its message.
     */
    protected static void waitForAlert(String message) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(message, text.getText().toString());
    }

    protected static boolean progressShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
