/*
 * Receives a login result: HTTP code and cookie, or failure.
 */
package com.pribeno.myscmmobile.service.authentication;

public interface AuthenticationCallBack {
    void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue);
    void onLoginRequestFinishedWithError();
}
