/*
 * Receives a partners load outcome: the code and partners parsed, a failure, or an expired
 * session.
 */
package com.pribeno.myscmmobile.service.partners;

import com.pribeno.myscmmobile.model.Partner;

import java.util.List;

public interface PartnersCallBack {

    public void onLoadPartnersFinishedWithSuccess(int responseCode, List<Partner> partners);
    public void onLoadPartnersFinishedWithError();
    public void onCookieExpired();
}
