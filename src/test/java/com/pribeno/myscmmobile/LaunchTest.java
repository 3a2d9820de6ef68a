/*
 * Checks the first screen chosen at launch: without a saved password the splash screen leads to
 * AuthenticationActivity, and with one the start goes on to SearchActivity.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.AuthenticationActivity;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.screen.SplashScreenActivity;

import org.junit.Test;

/**
 * Job 1: the manifest's launcher picks the first screen from the saved password.
 */
public class LaunchTest extends AppTestBase {

    @Test
    public void withoutSavedPasswordOpensLogin() throws Exception {
        assertTrue(launch() instanceof SplashScreenActivity);
        startNext(AuthenticationActivity.class);
    }

    @Test
    public void withSavedPasswordOpensSearchWithoutLoading() throws Exception {
        MyScmPersistence.getInstance().saveCredentials("jdoe", "secret");
        launch();
        SearchActivity search = startNext(SearchActivity.class);
        // The default of true makes a missing key fail, so the check proves the saved-password
        // start explicitly tells SearchActivity not to run the first load.
        assertFalse(search.getIntent().getBundleExtra("loadPartners").getBoolean("load", true));
    }
}
