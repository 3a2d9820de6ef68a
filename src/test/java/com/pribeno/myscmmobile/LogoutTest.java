/*
 * Logs in fully, clicks the disconnect menu item and checks that the saved password, the loading
 * state, the activities and the partner locations are all cleared. A fresh launch must then open
 * the login screen again.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.AuthenticationActivity;

import org.junit.Test;

/**
 * Job 9: logging out from the menu forgets the password and the loaded data.
 */
public class LogoutTest extends AppTestBase {

    @Test
    public void disconnectClearsStoredDataAndOpensLogin() throws Exception {
        shadowOf(logIn()).clickMenuItem(R.id.action_disconnect);
        startNext(AuthenticationActivity.class);

        // The forgotten password reads back as an empty string, not as null.
        assertEquals("", MyScmPersistence.getInstance().getSavedPassword());
        assertFalse(MyScmPersistence.getInstance().getPartnersLoadingState());
        assertTrue(DatabasePersistenceHelper.getInstance().getActivitiesId().isEmpty());
        assertTrue(DatabasePersistenceHelper.getInstance().getPartnersLocation().isEmpty());

        // The relaunch shows that the cleared password changes the start path.
        launch();
        startNext(AuthenticationActivity.class);
    }
}
