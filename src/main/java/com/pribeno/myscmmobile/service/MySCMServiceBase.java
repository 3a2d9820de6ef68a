package com.pribeno.myscmmobile.service;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients of the services. Bodies are read as plain strings, which each
 * service parses itself.
 */
public class MySCMServiceBase {

    /**
     * Setting (a system property) that points the app at another server; it must end with "/".
     */
    public static final String SERVER_SETTING = "myscm.server";
    private static final String DEFAULT_SERVER = "https://portal.example/";

    private static final OkHttpClient httpClient = new OkHttpClient();

    public static String getServerUrl() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    /**
     * Client without a session, for the login call.
     */
    public static Retrofit getClient() {
        return buildRetrofit(httpClient);
    }

    /**
     * Client that sends the saved session cookie as the Cookie header of every call.
     */
    public static Retrofit getClient(final String cookie) {
        OkHttpClient client = httpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().header("Cookie", cookie).build());
            }
        }).build();
        return buildRetrofit(client);
    }

    private static Retrofit buildRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }
}
