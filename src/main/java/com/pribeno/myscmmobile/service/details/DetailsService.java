/*
 * Fetches one order by its guid with a Retrofit client built from the session cookie, taking the
 * body as raw text. Jackson parses that text into a DetailsResponse. The outcome goes to the
 * DetailsCallBack: a login-page body triggers onCookieExpired, and a parsed reply gives success
 * with its code and details. A parse or transport failure gives an error, and a missing body gives
 * a server error carrying the HTTP status.
 */
package com.pribeno.myscmmobile.service.details;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class DetailsService {
    protected Retrofit retrofit;
    private DetailsCallBack detailsCallBack;

    public DetailsService(DetailsCallBack detailsCallBack, String cookie) {
        this.detailsCallBack = detailsCallBack;
        retrofit = MySCMServiceBase.getClient(cookie);
    }

    public void loadOrderDetails(String guid) {
        // Runs asynchronously; results arrive through the callback from getCallback.
        retrofit.create(OrderDetails.class).getOrderDetails(guid).enqueue(getCallback());
    }

    interface OrderDetails {
        @GET("/api/orders/{guid}")
        Call<String> getOrderDetails(@Path("guid") String guid);
    }

    private Callback<String> getCallback() {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.print("onSuccess = ");
                processResponseOnSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures get no HTTP status and are reported as a plain error.
                System.out.print("onFailure = " + t.getMessage());
                processResponseOnError();
            }
        };
    }

    private void processResponseOnSuccess(final Response<String> response) {
        System.out.print("processResponseOnSuccess");
        // A new mapper is configured for each response.
        ObjectMapper objectMapper = new ObjectMapper();
        // Extra keys in the reply are ignored instead of failing the parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // An empty JSON array where an object is expected becomes null.
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        // A single value where a list is expected is read as a one-element list.
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        // A null body, as Retrofit gives for non-2xx replies, is reported with the HTTP status.
        if (response.body() != null) {
            // A body pointing to the login page means the session cookie is no longer valid
            if (response.body().contains("/auth/dologin")) {
                System.out.print("processResponseOnSuccess ==> authentication failed");
                detailsCallBack.onCookieExpired();
            } else {
                DetailsResponse detailsResponse = null;
                try {
                    // Malformed text raises IOException, which is caught, leaving detailsResponse
                    // null.
                    detailsResponse = objectMapper.readValue(response.body(), DetailsResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reports the code field from the JSON body, not the HTTP status. A body that does
                // not parse is reported as an error.
                if (detailsResponse != null)
                    detailsCallBack.onLoadDetailsFinishedWithSuccess(detailsResponse.code(), detailsResponse.details());
                else
                    processResponseOnError();
            }
        } else {
            // The HTTP status is passed here, unlike the success path, which passes the code from
            // the JSON body.
            detailsCallBack.onLoadDetailsFinishedWithServerError(response.code());
        }
    }

    private void processResponseOnError() {
        System.out.print("processResponseOnError");
        detailsCallBack.onLoadDetailsFinishedWithError();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Replaces the client used by later loadOrderDetails calls.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
