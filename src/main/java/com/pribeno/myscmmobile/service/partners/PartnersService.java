/*
 * Fetches the partners of one activity over HTTP and reports the result to a PartnersCallBack.
 * loadPartners enqueues an asynchronous GET through the Retrofit client built from the cookie. The
 * anonymous callback passes any reply to processResponseOnSuccess and a transport failure to
 * processResponseOnError. A body naming the login path becomes onCookieExpired, and a body that
 * parses becomes onLoadPartnersFinishedWithSuccess. A missing or unparsable body becomes
 * onLoadPartnersFinishedWithError.
 */
package com.pribeno.myscmmobile.service.partners;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PartnersService {

    private PartnersCallBack partnersCallBack;

    protected Retrofit retrofit;

    public PartnersService(PartnersCallBack partnersCallBack, String cookie){
        this.partnersCallBack = partnersCallBack;
        this.retrofit = MySCMServiceBase.getClient(cookie);
    }

    public void loadPartners(String activityId){
        retrofit.create(Partners.class).getPartners(activityId).enqueue(getCallback());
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
                System.out.print("onFailure = " + t.getMessage());
                processResponseOnError();
            }
        };
    }

    /**
     * The login-path check runs before parsing because such a body is not partners JSON. Without
     * it, the reply would end as a parse error instead of onCookieExpired.
     */
    private void processResponseOnSuccess(Response<String> response) {

        System.out.print("processResponseOnSuccess");

        // The mapper is lenient: unknown JSON fields are ignored, and [] where an object is
        // expected reads as null. A lone value where a list is expected becomes a one-element
        // list.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        // Retrofit leaves the body null for non-2xx replies. Any error status therefore lands in
        // the final else and is reported as a plain load error, without its code.
        if(response.body() != null){

            if(response.body().contains("/auth/dologin")){
                System.out.print("processResponseOnSuccess ==> authentication failed");
                partnersCallBack.onCookieExpired();
            }
            else {

                // Parse the Json response from string to object
                PartnersResponse partnersResponse = null;
                try {
                    partnersResponse = objectMapper.readValue(response.body(), PartnersResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the response is well deserialize we call the back call on success
                if (partnersResponse != null)
                    partnersCallBack.onLoadPartnersFinishedWithSuccess(partnersResponse.getCode(), partnersResponse.getPartners());
                else
                    partnersCallBack.onLoadPartnersFinishedWithError();
            }
        }
        else
            partnersCallBack.onLoadPartnersFinishedWithError();
    }

    private void processResponseOnError() {

        System.out.print("processResponseOnError");
        partnersCallBack.onLoadPartnersFinishedWithError();
    }

    private List<String> constructGetPartnersQuery(List<String> activitiesId) {

        List<String> result = new ArrayList<>();

        for (String activityId: activitiesId) {
            result.add(activityId);
        }
        return result;
    }

    /**
     * The activity id goes into the activities[] query parameter. The reply is kept as a raw
     * String so the login-path check can run before JSON parsing.
     */
    interface Partners{
        @GET("/api/partners/activities")
        Call<String> getPartners(@Query("activities[]") String activityId);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
