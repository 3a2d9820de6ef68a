package com.pribeno.myscmmobile.presenter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.MyScmActivity;
import com.pribeno.myscmmobile.model.Referential;
import com.pribeno.myscmmobile.model.Translations;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.service.referential.ReferentialCallBack;
import com.pribeno.myscmmobile.service.referential.ReferentialService;
import com.pribeno.myscmmobile.service.translation.TranslationCallBack;
import com.pribeno.myscmmobile.service.translation.TranslationService;
import com.pribeno.myscmmobile.view.SearchView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains business logic that the requested actions are performed and
 * interacts with the SearchView if required.
 */
public class SearchPresenter implements ReferentialCallBack, AuthenticationCallBack, TranslationCallBack {

    private static final String TAG = SearchPresenter.class.getSimpleName();

    /**
     * Records which load this presenter started last. The codes run from 0 to 2.
     */
    public enum RequestedService {
        REFERENTIAL(0),PARTNER(1),TRANSLATION(2);

        private final Integer code;

        RequestedService(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return this.code;
        }
    }
    /**
     * The view is held weakly, and every use checks get() first, so callbacks that arrive after
     * the view is gone do nothing to the UI.
     */
    private WeakReference<SearchView> view;

    private ReferentialService referentialService;
    private TranslationService translationService;
    protected RequestedService requestedService;

    protected boolean isReferenceFilled;
    protected boolean isDeliveryLocationFilled;
    protected boolean isDateFormEnabled;
    protected String selectedLocationId = "";

    protected List<String> activitiesIds;
    protected Integer partnersCounter;

    /**
     * Creates an instance of SearchPresenter
     * @param view
     */
    public SearchPresenter(SearchView view) {
        // Both services capture the cookie at construction. After a re-login, a new service
        // instance is needed to send the refreshed cookie.
        this.view = new WeakReference<>(view);
        referentialService = new ReferentialService(this, MyScmPersistence.getInstance().getCookie());
        translationService = new TranslationService(this, MyScmPersistence.getInstance().getCookie());
    }

    /**
     * Resets the values of the Referential and Translation services after resetting the data from
     * the database and sharedPreferences
     */
    public void clearStoredData() {
        //Reset all data
        MyScmPersistence.getInstance().eraseStoredData();
        DatabasePersistenceHelper.getInstance().clearMySCMContent();
        //Reset services
        referentialService = null;
        // After this, both services are null, so loadReferential and loadTranslations need a new
        // presenter.
        translationService = null;
    }

    /**
     * Sets a new status to the application in order to know which service to use
     * and call the referential service
     */
    public void loadReferential() {
        // Set before the request starts, so the state already names the active service when its
        // callbacks arrive.
        requestedService = RequestedService.REFERENTIAL;
        referentialService.getReferential();
    }

    public void loadTranslations(String language) {
        requestedService = RequestedService.TRANSLATION;
        translationService.getTranslation(language);
    }

    public void loadPartnersDetails() {
    }

    //OnChangeTextListener for TextReference field
    @NonNull
    public TextWatcher onReferenceEditTextChanged() {
        return new TextWatcher() {

            /**
             * The callback method of each character type
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Method not required
            }

            /**
             * The callback method before each character typed
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Method not required
            }

             /**
             * The callback text method typed by the user
             * Check if the reference Field has more than two characters and update the Search Button
             * @param loginValue
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence loginValue, int start,
                                      int before, int count) {

                // A reference enables search only from three characters. "ab" leaves it off and
                // "abc" turns it on.
                if (loginValue.length() > 2) {
                    isReferenceFilled = true;
                }
                else {
                    isReferenceFilled = false;
                }

                updateSearchButtonState();
            }
        };
    }

    //onChangeTextListener for the delivery location field . This is either triggered if the user type in the layout or pick a location from the dialog
    @NonNull
    public TextWatcher onDeliveryLocationEditTextChanged() {
        return new TextWatcher() {

            /**
             * The callback method of each character type
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Method not required
            }

            /**
             * The callback method before each character typed
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Method not required
            }

            /**
             * The callback text method typed by the user
             * Check if the delivery location Field is not empty and update the Search Button
             * @param loginValue
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence loginValue, int start,
                                      int before, int count) {

                // Any non-empty text counts as a location. When the text is cleared, the picked
                // location id is dropped so an old selection is not sent with an empty field.
                if (loginValue.length() > 0) {
                    isDeliveryLocationFilled = true;
                }
                else {
                    isDeliveryLocationFilled = false;
                    selectedLocationId = "";
                }

                updateSearchButtonState();
            }
        };
    }

    @NonNull
    public CompoundButton.OnCheckedChangeListener getDateSwitcherListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                // The flag is stored before the button is updated, because updateSearchButtonState
                // reads it.
                isDateFormEnabled = isChecked;
                if (view.get() != null) {
                    view.get().updateDateLayout(isChecked);
                }
                updateSearchButtonState();
            }
        };
    }

    public String getSelectedLocationId() {
        return selectedLocationId;
    }

    public void setSelectedLocationId(String selectedLocationId) {
        this.selectedLocationId = selectedLocationId;
    }

    protected void updateSearchButtonState(){
        // Any single criterion is enough to enable search. Only when all three are false is the
        // button disabled.
        if(isReferenceFilled || isDeliveryLocationFilled || isDateFormEnabled){
            if (view.get() != null) {
                view.get().enableSearchButton(true);
            }
        } else {
            if (view.get() != null) {
                view.get().enableSearchButton(false);
            }
        }
    }

    /**
     * Turns each activity id into a decimal string, e.g. 42 becomes "42". An empty list gives an
     * empty list.
     */
    private List<String> getActivitiesIds(List<MyScmActivity> activities) {
        List<String> activitiesIds = new ArrayList<String>();
        for(MyScmActivity myScmActivity : activities) {
            activitiesIds.add(Integer.toString(myScmActivity.id().intValue()));
        }
        return activitiesIds;
    }

    /********************* DATABASE HELPER METHOD ***************************/
    public HashMap<String, String> getPartnersLocation() {
        return DatabasePersistenceHelper.getInstance().getPartnersLocation();
    }

    /****************** REFERENTIAL SERVICE CALLBACKS*************************/

    @Override
    public void onLoadReferentialFinishedWithSuccess(int responseCode, Referential referential) {
        // The referential is stored and the translation load is chained only while the view
        // exists. If the view is gone, the response is dropped and translations are never
        // requested.
        if (view.get() != null) {

            //Store all the appropriated data from the response to the corresponding tables within the database
            DatabasePersistenceHelper.getInstance().storeActivities(referential.user().activities());
            DatabasePersistenceHelper.getInstance().storeStatus(referential.user().structure().structureStatuses());

            // Activities and statuses must be stored before this step, because the success path of
            // the translation load reads the activity ids back from the database.
            loadTranslations(referential.user().language());

        }
    }

    @Override
    public void onLoadReferentialFinishedWithError() {
        if (view.get() != null) {
            view.get().showErrorDialog("Cannot load referential");
        }
    }

    @Override
    public void onLoadReferentialFinishedWithServerError(Integer code) {
        if (view.get() != null) {
            view.get().showErrorDialog("The server has resulted a null response, error " + code);
        }
    }

    /**************** TRANSLATION SERVICE CALLBACKS **************************/

    @Override
    public void onLoadTranslationFinishedWithSuccess(int responseCode, Translations translations) {
        System.out.println("onLoadTranslationFinishedWithSuccess --> code = " + responseCode);
        // Only HTTP 200 counts as success here. Any other code reaching this callback shows an
        // error.
        if (responseCode == 200 ) {

            DatabasePersistenceHelper.getInstance().storeTranslations(translations.getTranslation().any());

            //After storing the data into the database it gets the list of activity's ids
            activitiesIds = DatabasePersistenceHelper.getInstance().getActivitiesId();
            // This is the index of the last activity id. For example, 4 ids give 3, and an empty
            // table gives -1.
            partnersCounter = activitiesIds.size() - 1;

            if (view.get() != null) {
                view.get().showLoadingDialogForPartners();
            }
        } else {
            if(view.get() != null) {
                view.get().showErrorDialog("Cannot load Translations");
            }
        }
    }

    @Override
    public void onLoadTranslationFinishedWithError() {
        if (view.get() != null) {
            view.get().showErrorDialog("Cannot load translations");
        }
    }

    @Override
    public void onLoadTranslationFinishedWithServerError(Integer code) {
        if (view.get() != null) {
            view.get().showErrorDialog("Cannot load translations");
        }
    }

    /****************** AUTHENTICATION CALLBACK METHODS ***********************/
    @Override
    public void onCookieExpired() {
        Log.d(TAG, "OnCookiesExpired");
        // An expired cookie triggers a re-login with the saved credentials, without asking the
        // user.
        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(
                MyScmPersistence.getInstance().getSavedLogin(),
                MyScmPersistence.getInstance().getSavedPassword());
    }

    @Override
    public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
        Log.d(TAG, "reload referential after refreshing token");
        // Rejected saved credentials come back as NO_COOKIE: the re-login has failed.
        if ("NO_COOKIE".equals(cookiesValue)) {
            onLoginRequestFinishedWithError();
            return;
        }

        MyScmPersistence.getInstance().saveCookie(cookiesValue);
        // New services are built because the old ones still hold the expired cookie. Only the
        // referential request is replayed, and the translation load follows from its success
        // callback.
        referentialService = new ReferentialService(this, MyScmPersistence.getInstance().getCookie());
        translationService = new TranslationService(this, MyScmPersistence.getInstance().getCookie());
        referentialService.getReferential();
    }

    @Override
    public void onLoginRequestFinishedWithError() {
        Log.d(TAG, "onLoginRequestFinishedWithError");
        if (view.get() != null) {
            view.get().showErrorDialogRefreshToken();
        }
    }
}
