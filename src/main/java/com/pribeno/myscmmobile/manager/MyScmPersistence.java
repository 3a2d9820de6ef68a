/*
 * Keeps the login details, a session cookie and a flag telling whether partners have been loaded,
 * all in one SharedPreferences store behind a single process-wide instance. init must run before
 * any getInstance call, which otherwise throws IllegalStateException; calling init again replaces
 * both the instance and the stored context. Getters return "" or false for keys that were never
 * written.
 */
package com.pribeno.myscmmobile.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

public class MyScmPersistence {

    private static final String TAG = MyScmPersistence.class.getSimpleName();

    private static final String PREFS_LOGIN = "myscmlogin";
    private static final String PREFS_PASSWORD = "myscmpassword";
    private static final String PREFS_COOKIE = "myscmcookie";
    private static final String PREFS_PARTNERS = "myscmpartners";

    private final SharedPreferences sharedPreferences;
    private static MyScmPersistence persistence = null;
    private static Context context;


    /**
     * ACCEPT_SINGLE_VALUE_AS_ARRAY lets this mapper read a lone JSON value where an array or
     * collection is expected.
     */
    private ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
    Gson gson = new Gson();

    private MyScmPersistence(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static void init(SharedPreferences sharedPreferences, Context contxt) {
        persistence = new MyScmPersistence(sharedPreferences);
        context = contxt;
    }

    public static MyScmPersistence getInstance() throws IllegalStateException {
        if (persistence == null)
            throw new IllegalStateException("MyScmPersistence has not been initialized!");

        return persistence;
    }

    /**
     * Each value is written with its own apply, which updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    public void saveCredentials(String login, String password) {
        sharedPreferences.edit().putString(PREFS_LOGIN, login).apply();
        sharedPreferences.edit().putString(PREFS_PASSWORD, password).apply();
    }

    public void savePartnersLoadingState(boolean state) {
        sharedPreferences.edit().putBoolean(PREFS_PARTNERS, state).apply();
    }

    /**
     * Stays false until savePartnersLoadingState(true) is called, and becomes false again after
     * eraseStoredData.
     */
    public boolean getPartnersLoadingState() {
        return sharedPreferences.getBoolean(PREFS_PARTNERS, false);
    }

    public void saveCookie(String cookie) {
        sharedPreferences.edit().putString(PREFS_COOKIE, cookie).apply();
    }

    public String getSavedLogin() {
        return sharedPreferences.getString(PREFS_LOGIN, "");
    }

    public String getSavedPassword() {
        return sharedPreferences.getString(PREFS_PASSWORD, "");
    }

    public String getCookie() {
        return sharedPreferences.getString(PREFS_COOKIE, "");
    }

    /**
     * Only the password and the partners flag are reset; the login and the cookie stay stored.
     */
    public void eraseStoredData() {
        sharedPreferences.edit().putString(PREFS_PASSWORD, "").apply();
        sharedPreferences.edit().putBoolean(PREFS_PARTNERS, false).apply();
    }
}
