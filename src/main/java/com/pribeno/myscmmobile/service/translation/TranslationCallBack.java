/*
 * Interface for the outcome of a translation load: parsed data with the status code, a server
 * error code, a transport failure, or an expired session.
 */
package com.pribeno.myscmmobile.service.translation;

import com.pribeno.myscmmobile.model.Translations;

/**
 *
 * CallBack interface.
 *
 */

public interface TranslationCallBack
{
    void onLoadTranslationFinishedWithSuccess(int responseCode, Translations translations);

    void onLoadTranslationFinishedWithServerError(Integer responseCode);

    void onLoadTranslationFinishedWithError();

    void onCookieExpired();

}
