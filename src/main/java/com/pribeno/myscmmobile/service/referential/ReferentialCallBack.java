/*
 * Receives a referential load outcome: the code and referential, a transport failure, a server
 * error status, or an expired session.
 */
package com.pribeno.myscmmobile.service.referential;

import com.pribeno.myscmmobile.model.Referential;

public interface ReferentialCallBack {

    public void onLoadReferentialFinishedWithSuccess(int responseCode, Referential referential);
    public void onLoadReferentialFinishedWithError();
    public void onLoadReferentialFinishedWithServerError(Integer responseCode);
    public void onCookieExpired();
}
