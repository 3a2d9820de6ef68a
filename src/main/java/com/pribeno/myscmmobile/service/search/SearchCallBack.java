/*
 * Receives a search outcome: the code and items, a transport error, an unparsable body, a server
 * status, a timeout, or an expired session.
 */
package com.pribeno.myscmmobile.service.search;

import java.util.List;

public interface SearchCallBack<T> {

    public void onSearchFinishedWithSuccess(int responseCode, List<T> items);
    public void onSearchFinishedWithError();
    public void onSearchFinishedWithInternalError();
    public void onSearchFinishedWithServerError(Integer responseCode);
    public void onSearchFinishedWithTimeout();
    public void onCookieExpired();
}
