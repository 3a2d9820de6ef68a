/*
 * Reports an order details load: details, expired session, failure, or HTTP code when there is no
 * body.
 */
package com.pribeno.myscmmobile.service.details;

import com.pribeno.myscmmobile.model.CommandDetails;

public interface DetailsCallBack {
    void onLoadDetailsFinishedWithSuccess(int responseCode, CommandDetails commandDetails);

    void onCookieExpired();

    void onLoadDetailsFinishedWithError();

    void onLoadDetailsFinishedWithServerError(Integer code);
}
