/*
 * Posts login credentials as a form through the shared Retrofit client and reports back through an
 * AuthenticationCallBack. The request runs asynchronously: the Retrofit callback sends a delivered
 * response to processResponseOnSuccess and a transport failure to processResponseOnError. Each
 * path ends in exactly one callback method.
 */
package com.pribeno.myscmmobile.service.authentication;

import com.pribeno.myscmmobile.service.MySCMServiceBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AuthenticationService {
    protected Retrofit retrofit;
    private AuthenticationCallBack authenticationCallBack;
    /**
     * Passed in place of a cookie when the login was rejected, so callers compare against this
     * exact text.
     */
    private final String NO_COOKIE = "NO_COOKIE";

    public AuthenticationService(AuthenticationCallBack authenticationCallBack) {
        this.authenticationCallBack = authenticationCallBack;
        retrofit = MySCMServiceBase.getClient();
    }

    public void sendLoginRequest(String login, String password) {
        // A new proxy is created per request; enqueue returns at once and the result arrives later
        // through getCallback.
        retrofit.create(LoginService.class).loginRequest(login, password).enqueue(getCallback());
    }

    interface LoginService {
        @FormUrlEncoded
        @POST("/auth/dologin")
        Call<String> loginRequest(@Field("httpd_username") String login,
                                  @Field("httpd_password") String password);
    }

    private Callback<String> getCallback() {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                processResponseOnSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Reached for network or conversion failures, when no response exists.
                System.out.print("Message = " + t.getMessage());
                processResponseOnError();
            }
        };
    }

    private void processResponseOnSuccess(final Response<String> response){
        System.out.print("processResponseOnSuccess");
        System.out.print(response.body());
        // Retrofit leaves body null for non-2xx responses, so those are reported as errors, not as
        // a success with a code.
        if (response.body() != null){
            // Rejected credentials or a missing/empty session cookie yield NO_COOKIE
            String cookie = (response.body().contains("Bad credentials") || response.headers().get("set-cookie") == null || "session-rp=".equals(response.headers().get("set-cookie"))) ? NO_COOKIE : response.headers().get("set-cookie");
            // The HTTP code is passed even when the cookie is NO_COOKIE, so a 200 can still mean a
            // failed login.
            authenticationCallBack.onLoginRequestFinishedWithSuccess(response.code(), cookie);
        } else {
            authenticationCallBack.onLoginRequestFinishedWithError();
        }
    }

    private void processResponseOnError(){
        System.out.print("processResponseOnError");
        authenticationCallBack.onLoginRequestFinishedWithError();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Replaces the client used by later sendLoginRequest calls.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
