/*
 * Picks the first screen at startup. After showing the splash layout it opens
 * AuthenticationActivity when the persisted saved password is empty. Otherwise it opens
 * SearchActivity with a "loadPartners" bundle whose "load" flag is false. The splash activity is
 * not finished after either launch.
 */
package com.pribeno.myscmmobile.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.manager.MyScmPersistence;

public class SplashScreenActivity extends AppCompatActivity {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        startAuthenticationOrSearchActivity();
    }

    private void startAuthenticationOrSearchActivity() {
        if (MyScmPersistence.getInstance().getSavedPassword().equals("")) {
            startAuthenticationActivity();
        }
        else {
            startSearchActivity();
        }
    }

    private void startAuthenticationActivity() {
        Intent intentAuthentication = new Intent(this, AuthenticationActivity.class);
        startActivity(intentAuthentication);
    }

    public void startSearchActivity() {

        Intent intentSearch = new Intent(this, SearchActivity.class);
        Bundle bundleBool = new Bundle();
        bundleBool.putBoolean("load", false);
        intentSearch.putExtra("loadPartners", bundleBool);
        startActivity(intentSearch);
    }
}
