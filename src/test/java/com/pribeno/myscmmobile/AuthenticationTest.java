/*
 * Robolectric tests of the login screen against the stub portal; the base class helpers launch the
 * app and submit the form. They check that right credentials save the login, the password and a
 * session cookie and open search with loading on; that a wrong password shows the alert and saves
 * nothing; and that the button follows whether both fields have text.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.screen.AuthenticationActivity;
import com.pribeno.myscmmobile.screen.SearchActivity;

import org.junit.Test;

/**
 * Job 2: logging in from the login screen.
 */
public class AuthenticationTest extends AppTestBase {

    @Test
    public void rightCredentialsAreSavedAndOpenSearchWithLoading() throws Exception {
        submitLogin("jdoe", "secret");
        // A queued activity start is the sign that the login answer has been handled, so the
        // checks below run only after it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        SearchActivity search = startNext(SearchActivity.class);
        assertTrue(search.getIntent().getBundleExtra("loadPartners").getBoolean("load"));
        MyScmPersistence persistence = MyScmPersistence.getInstance();
        assertEquals("jdoe", persistence.getSavedLogin());
        assertEquals("secret", persistence.getSavedPassword());
        // Only the cookie's name prefix is checked, not its value.
        assertTrue(persistence.getCookie().startsWith("session-rp="));
    }

    @Test
    public void wrongPasswordShowsDialogAndSavesNothing() throws Exception {
        submitLogin("jdoe", "wrong");
        waitForAlert(app.getString(R.string.authentication_wrong_password));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // After a failed login, the saved password and the cookie both read back as empty strings,
        // not null.
        assertEquals("", MyScmPersistence.getInstance().getSavedPassword());
        assertEquals("", MyScmPersistence.getInstance().getCookie());
    }

    @Test
    public void buttonIsEnabledOnlyWhileBothFieldsHaveText() throws Exception {
        // A saved login with an empty password gives a form where only one field is filled, the
        // case in which the button must stay off.
        MyScmPersistence.getInstance().saveCredentials("jdoe", "");
        launch();
        AuthenticationActivity login = startNext(AuthenticationActivity.class);
        EditText loginField = login.findViewById(R.id.authentication_login_editText);
        EditText passwordField = login.findViewById(R.id.authentication_password_editText);
        android.view.View button = login.findViewById(R.id.authentication_login_button);

        assertEquals("jdoe", loginField.getText().toString());
        // The login field was filled by onCreate from the saved login, yet the button is off
        // because the password is still empty.
        assertFalse(button.isEnabled());
        passwordField.setText("secret");
        assertTrue(button.isEnabled());
        loginField.setText("");
        assertFalse(button.isEnabled());
    }
}
