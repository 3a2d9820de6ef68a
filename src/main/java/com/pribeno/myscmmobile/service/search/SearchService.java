/*
 * Runs order and claim searches against one search endpoint and reports them through a
 * SearchCallBack. SearchOrders picks one of four request shapes, depending on whether a delivery
 * point and a date type are given; SearchClaims sends a single shape. Each request carries a space
 * query value of order or claim, which the shared callback reads back from the request URL to
 * choose the orders or the claims parser. Outcomes split into success, cookie expiry, timeout,
 * transport error, parse failure and non-2xx status, each with its own callback method.
 */
package com.pribeno.myscmmobile.service.search;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.service.MySCMServiceBase;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SearchService {

    private SearchCallBack searchCallBack;

    protected Retrofit retrofit;

    public SearchService(SearchCallBack searchCallBack, String cookie) {
        this.searchCallBack = searchCallBack;
        this.retrofit = MySCMServiceBase.getClient(cookie);
    }

    /**
     * deliveryPoint and date1Type must be non-null, since equals is called on them.
     */
    public void SearchOrders(List<String> ids, String ref, String date1Begin, String date1End, String date1Type, String deliveryPoint) {

        // A non-empty delivery point selects the request that adds the deliveryPoint[] parameter.
        // Otherwise getOrders sends the same fields without it.
        if (!deliveryPoint.equals("")) {

            // With no date type, both date ranges default to three months ago through today, typed
            // LIVPREV and CHARGPREV, and the caller's date1Begin and date1End are ignored. With a
            // type, only date1 comes from the arguments and the date2 fields are empty strings.
            if (date1Type.equals(""))
                retrofit.create(Search.class).getOrdersWithDelivery(ids, ref, DateHelper.formatDate.format(DateHelper.getThreeMonthBefore()), DateHelper.formatDate.format(DateHelper.getToday()),
                        "LIVPREV", DateHelper.formatDate.format(DateHelper.getThreeMonthBefore()), DateHelper.formatDate.format(DateHelper.getToday()), "CHARGPREV",
                        deliveryPoint, "order").enqueue(getCallback());
            else
                retrofit.create(Search.class).getOrdersWithDelivery(ids, ref, date1Begin, date1End, date1Type, "", "", "",
                        deliveryPoint, "order").enqueue(getCallback());
        }
        else {

            // Same date choice as above, for the request without a delivery point.
            if (date1Type.equals(""))
                retrofit.create(Search.class).getOrders(ids, ref, DateHelper.formatDate.format(DateHelper.getThreeMonthBefore()),
                        DateHelper.formatDate.format(DateHelper.getToday()), "LIVPREV", DateHelper.formatDate.format(DateHelper.getThreeMonthBefore()),
                        DateHelper.formatDate.format(DateHelper.getToday()), "CHARGPREV", "order").enqueue(getCallback());
            else
                retrofit.create(Search.class).getOrders(ids, ref, date1Begin, date1End, date1Type, "", "", "", "order").enqueue(getCallback());
        }
    }

    /**
     * Single request shape with no date defaults and no delivery point. The space value is claim,
     * which the callback routes to the claims parser.
     */
    public void SearchClaims(List<String> ids, String ref, String date1Begin, String date1End, String date1Type) {
        retrofit.create(Search.class).getClaim(ids, ref, date1Begin, date1End, date1Type, "claim").enqueue(getCallback());
    }

    private Callback<String> getCallback() {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                System.out.print("onSuccess = ");
                // Routing relies on the space value each Search method was given: order goes to
                // the orders parser and any other value, here claim, to the claims parser. Every
                // request built here must carry a space parameter, since equals is called on the
                // value read back.
                if (call.request().url().queryParameter("space").equals("order"))
                    processResponseOnSuccess(response);
                else
                    processClaimsResponseOnSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                System.out.print("onFailure = " + t.getMessage());

                // A SocketTimeoutException becomes onSearchFinishedWithTimeout; any other failure
                // becomes onSearchFinishedWithError.
                if (t instanceof SocketTimeoutException)
                    processResponseOnTimeout();
                else
                    processResponseOnError();
            }
        };
    }

    private void processResponseOnTimeout() {
        searchCallBack.onSearchFinishedWithTimeout();
    }

    /**
     * A null body (non-2xx status) goes to the server error with its code, and a login-path body
     * to onCookieExpired. A body that fails to parse goes to the internal error, and a parsed body
     * to success.
     */
    private void processResponseOnSuccess(Response<String> response) {

        System.out.print("processResponseOnSuccess");

        // FAIL_ON_IGNORED_PROPERTIES off keeps fields marked as ignored from failing the parse. []
        // for an object reads as null, and a lone value for a list becomes a one-element list.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        if (response.body() != null) {

            if (response.body().contains("/auth/dologin")) {
                System.out.print("processResponseOnSuccess ==> authentication failed");
                searchCallBack.onCookieExpired();
            } else {

                System.out.print("processResponseOnSuccess ==> response  = " + response.body());
                // Parse the Json response from string to object
                SearchResponse searchResponse = null;
                try {
                    searchResponse = objectMapper.readValue(response.body(), SearchResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the response is well deserialize we call the back call on success
                if (searchResponse != null) {
                    // A parsed response whose orders list is null is still a success, reported
                    // with an empty list, so this path never hands the receiver a null list.
                    if (searchResponse.getOrders() != null)

                        searchCallBack.onSearchFinishedWithSuccess(searchResponse.getCode(), searchResponse.getOrders());
                    else
                        searchCallBack.onSearchFinishedWithSuccess(searchResponse.getCode(), new ArrayList());
                } else
                    processResponseOnInternalError();
            }
        } else
            processResponseOnServerError(response.code());
    }

    /**
     * Same outcome mapping as processResponseOnSuccess, but the body is parsed as
     * SearchClaimsResponse and its claims list is passed, again replaced by an empty list when
     * null.
     */
    private void processClaimsResponseOnSuccess(Response<String> response) {

        System.out.print("processResponseOnSuccess");

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

        if (response.body() != null) {

            if (response.body().contains("/auth/dologin")) {
                System.out.print("processResponseOnSuccess ==> authentication failed");
                searchCallBack.onCookieExpired();
            } else {

                System.out.print("processResponseOnSuccess ==> response  = " + response.body());
                // Parse the Json response from string to object
                SearchClaimsResponse searchResponse = null;
                try {
                    searchResponse = objectMapper.readValue(response.body(), SearchClaimsResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the response is well deserialize we call the back call on success
                if (searchResponse != null) {
                    if (searchResponse.getClaims() != null)

                        searchCallBack.onSearchFinishedWithSuccess(searchResponse.getCode(), searchResponse.getClaims());
                    else
                        searchCallBack.onSearchFinishedWithSuccess(searchResponse.getCode(), new ArrayList());
                } else
                    processResponseOnInternalError();
            }
        } else
            processResponseOnServerError(response.code());
    }

    private void processResponseOnError() {
        searchCallBack.onSearchFinishedWithError();
    }

    private void processResponseOnInternalError() {
        searchCallBack.onSearchFinishedWithInternalError();
    }

    private void processResponseOnServerError(Integer responseCode) {
        searchCallBack.onSearchFinishedWithServerError(responseCode);
    }

    /**
     * All three methods hit the same GET path and differ only in query parameters. A List argument
     * is sent as one activities[] parameter per id, in list order.
     */
    interface Search {

        @GET("/api/search")
        Call<String> getOrders(@Query("activities[]") List<String> activitiesIds, @Query("code") String code,
                               @Query("date1Begin") String date1Begin, @Query("date1End") String date1End,
                               @Query("date1Type") String date1Type, @Query("date2Begin") String date2Begin,
                               @Query("date2End") String date2End, @Query("date2Type") String date2Type,
                               @Query("space") String space);

        @GET("/api/search")
        Call<String> getClaim(@Query("activities[]") List<String> activitiesIds, @Query("code") String code,
                              @Query("date1Begin") String date1Begin, @Query("date1End") String date1End,
                              @Query("date1Type") String date1Type, @Query("space") String space);

        @GET("/api/search")
        Call<String> getOrdersWithDelivery(@Query("activities[]") List<String> activitiesIds, @Query("code") String code,
                                           @Query("date1Begin") String date1Begin, @Query("date1End") String date1End,
                                           @Query("date1Type") String date1Type, @Query("date2Begin") String date2Begin,
                                           @Query("date2End") String date2End, @Query("date2Type") String date2Type,
                                           @Query("deliveryPoint[]") String deliveryPoint, @Query("space") String space);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A replacement client is used by later searches, since each one builds the Search interface
     * from the current field.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
