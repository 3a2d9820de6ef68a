/*
 * Loads translations for one language over HTTP and reports the outcome through a
 * TranslationCallBack. getTranslation builds the endpoint from the current Retrofit client and
 * enqueues an asynchronous GET. Transport failures go to the error notification, and completed
 * responses go to processResponseOnSuccess. That method reports a body containing the login path
 * as an expired session and parses any other body into Translations with Jackson. It reports a
 * null body as a server error, passing the HTTP status.
 */
package com.pribeno.myscmmobile.service.translation;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pribeno.myscmmobile.model.Translations;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 *
 * Service to load Translation data.
 *
 */

public class TranslationService
{
    private TranslationCallBack translationCallBack;
    /**
     * This can be replaced through setRetrofit, and each getTranslation call uses whichever client
     * is set at that moment.
     */
    protected Retrofit retrofit;

    public TranslationService(TranslationCallBack translationCallBack, String cookie) {
        this.translationCallBack = translationCallBack;
        this.retrofit = MySCMServiceBase.getClient(cookie);
        
    }

    public void getTranslation(String lang)
    {
        // This returns at once, and the result reaches translationCallBack later through the
        // Callback from getCallback.
        retrofit.create(TranslationWS.class).getTranslation(lang).enqueue(getCallback());
    }

    private Callback<String> getCallback() {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit calls onResponse for any HTTP status, so non-2xx replies arrive here
                // too and are told apart by whether the body is null.
                processResponseOnSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.print("onFailure = " + t.getMessage());
                processResponseOnError();
            }

        };
    }

    private void processResponseOnSuccess(Response<String> response)
    {
        System.out.println("processResponseOnSuccess");

        ObjectMapper objectMapper = new ObjectMapper();
        // These settings ignore JSON fields that Translations lacks and accept a lone value where
        // a collection is expected.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        if (response.body() != null)
        {
            // A login page in the body means the session cookie is no longer valid
            if(response.body().contains("/auth/dologin"))
            {
                System.out.print("processResponseOnSuccess ==> authentication failed");
                translationCallBack.onCookieExpired();
            }
            else
            {
                Translations translations = null;
                try
                {
                    // If parsing fails, the trace is printed and translations stays null, yet
                    // success is still reported with that null value.
                    translations = objectMapper.readValue(response.body(), Translations.class);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                translationCallBack.onLoadTranslationFinishedWithSuccess(response.code(), translations);
            }
        }
        else
        {
            // Retrofit leaves body null for non-2xx replies (and for 204/205), so only the status
            // code is forwarded.
            translationCallBack.onLoadTranslationFinishedWithServerError(response.code());
        }
    }

    private void processResponseOnError()
    {
        System.out.print("processResponseOnError");
        translationCallBack.onLoadTranslationFinishedWithError();

    }

    public Retrofit getRetrofit()
    {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit)
    {
        this.retrofit = retrofit;
    }

    /**
     * The path starts with a slash, so it replaces any path in the client's base URL, and lang is
     * URL-encoded as the last segment.
     */
    interface TranslationWS {
        @GET("/api/referential/translations/{lang}")
        Call<String> getTranslation(@Path("lang") String lang);
    }
}
