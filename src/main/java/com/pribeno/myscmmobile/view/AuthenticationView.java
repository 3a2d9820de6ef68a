/*
 * Operations a login screen exposes: opening search, error dialogs, and enabling the login button.
 */
package com.pribeno.myscmmobile.view;

public interface AuthenticationView {

    void showSearchActivity();
    void showWrongPasswordDialog();
    void showErrorDialog();
    void enableLoginButton(boolean enabled);

}
