/*
 * Fetches the account-setting referential with one asynchronous GET and reports the result to a
 * ReferentialCallBack. getReferential enqueues the call; a reply goes to processResponseOnSuccess
 * and a transport failure to processResponseOnError. A missing body is reported with its HTTP code
 * through onLoadReferentialFinishedWithServerError. A body naming the login path becomes
 * onCookieExpired.
 */
package com.pribeno.myscmmobile.service.referential;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pribeno.myscmmobile.model.Referential;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public class ReferentialService {

    private ReferentialCallBack referentialCallBack;

    protected Retrofit retrofit;

    public ReferentialService(ReferentialCallBack referentialCallBack, String cookie){
        this.referentialCallBack = referentialCallBack;
        this.retrofit = MySCMServiceBase.getClient(cookie);
    }

    public void getReferential(){
        retrofit.create(ReferentialWS.class).getReferential().enqueue(getCallback());
    }

    private Callback<String> getCallback() {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                processResponseOnSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.print("onFailure = " + t.getMessage());
                processResponseOnError();
            }
        };
    }

    /**
     * The login-path check must come before parsing, since such a body is not referential JSON.
     */
    private void processResponseOnSuccess(Response<String> response) {

        System.out.print("processResponseOnSuccess");

        // Unknown fields are ignored, and [] where an object is expected reads as null. A lone
        // value where a list is expected becomes a one-element list.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        // Retrofit leaves the body null for non-2xx replies. For example, a 500 reply calls
        // onLoadReferentialFinishedWithServerError(500).
        if(response.body() != null){

            if(response.body().contains("/auth/dologin")){
                System.out.print("processResponseOnSuccess ==> authentication failed");
                referentialCallBack.onCookieExpired();
            }
            else {

                // Parse the Json response from string to object
                Referential referential = null;
                try {
                    referential= objectMapper.readValue(response.body(), Referential.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the response is well deserialize we call the back call on success
                referentialCallBack.onLoadReferentialFinishedWithSuccess(response.code(), referential);
            }
        }
        else
            referentialCallBack.onLoadReferentialFinishedWithServerError(response.code());
    }

    private void processResponseOnError() {

        System.out.print("processResponseOnError");
        referentialCallBack.onLoadReferentialFinishedWithError();
    }

    /**
     * The body is kept as a raw String so the login-path check can run on it before parsing.
     */
    interface ReferentialWS{
        @GET("/api/referential/accountsetting")
        Call<String> getReferential();
    }

    // Getters and Setter
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
