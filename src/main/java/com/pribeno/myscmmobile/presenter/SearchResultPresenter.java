package com.pribeno.myscmmobile.presenter;

import android.util.Log;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.ErrorType;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.service.search.SearchCallBack;
import com.pribeno.myscmmobile.service.search.SearchService;
import com.pribeno.myscmmobile.view.SearchResultView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains the business logic to access data from the {@link SearchService}
 * and the db creating a bridge between the service/db and the view.
 *
 * The user can use the SearchResultPresenter to access data by calling the service and then the database
 * to return the query result. This class is the direct access of {@link SearchResultView} which handle
 * the UI for the results, from loading to the orders to show an error.
 */
public class SearchResultPresenter implements SearchCallBack<Order>, AuthenticationCallBack {

    private static final String TAG = SearchResultPresenter.class.getSimpleName();



    private WeakReference<SearchResultView> view;
    protected SearchService searchService;
    //Used Only in case of losing the cookies during the search
    private String ref;
    private String date1Begin;
    private String date1End;
    private String date1Type;
    private String deliveryPoint;


    /**
     * Creates an instance of SearchResultPresenter.
     *
     * @param searchResultView The user's view where the orders will be displayed.
     */
    public SearchResultPresenter(SearchResultView searchResultView) {
        // The view is held weakly, and every callback checks get() before touching it.
        view = new WeakReference<>(searchResultView);
        searchService = new SearchService(this, MyScmPersistence.getInstance().getCookie());
    }


    /**
     * Clears preferences and database content, but keeps searchService and the last search
     * criteria.
     */
    public void clearStoredData() {
        MyScmPersistence.getInstance().eraseStoredData();
        DatabasePersistenceHelper.getInstance().clearMySCMContent();
    }

    /**
     * Sends a search request.
     *
     * @param refText
     * @param fromDate
     * @param toDate
     * @param dateType
     * @param deliveryLocationText
     */
    public void sendSearchRequest(String refText, String fromDate, String toDate, String dateType, String deliveryLocationText) {
        // The criteria are saved before the request is sent, so a cookie expiry during this
        // request replays exactly these values.
        ref = refText;
        date1Begin = fromDate;
        date1End   = toDate;
        date1Type  = dateType;
        deliveryPoint = deliveryLocationText;
        // The activity ids come from the database, filled by the referential load. They are read
        // again on each request.
        searchService.SearchOrders(DatabasePersistenceHelper.getInstance().getActivitiesId(),refText, fromDate,toDate,dateType,deliveryLocationText);
    }

    /**
     * Gets {@link com.pribeno.myscmmobile.model.Order} POJO from the local database.
     * Only the 50 first orders will be displayed.
     *
     * @return The list of {@link com.pribeno.myscmmobile.model.Order} POJO.
     */
    public ArrayList<Order> getAllOrders() {
        ArrayList<Order> availableOrders = DatabasePersistenceHelper.getInstance().getOrders();
        if (view.get() != null) {
            // The title shows the full count before truncation. For example, 120 stored orders
            // give a title of 120 and a list of 50.
            view.get().setNumberOfItemsFoundInTitle(availableOrders.size());
        }
        if (availableOrders.size() > 50) {
            // The subList view is copied into a new list, so the returned list does not depend on
            // the list it was cut from.
            availableOrders = new ArrayList<>(availableOrders.subList(0, 50));
        }

        return availableOrders;
    }

    @Override
    public void onSearchFinishedWithSuccess(int responseCode, List<Order> orders) {
        // An empty result stores nothing and shows the no-result state instead of the list.
        if (orders.size() > 0) {
            // Store result in db
            DatabasePersistenceHelper.getInstance().storeOrders(orders);

            if (view.get() != null) {
                view.get().loadListOfOrders();
            }

        } else if(view.get() != null) {
            view.get().showNoResult();
        }
    }

    @Override
    public void onSearchFinishedWithError() {

        if (view.get() != null) {
            view.get().showErrorDialog(ErrorType.NETWORK);
        }
    }

    @Override
    public void onSearchFinishedWithTimeout() {
        if (view.get() != null) {
            view.get().showErrorDialog(ErrorType.TIMEOUT);
        }
    }

    @Override
    public void onSearchFinishedWithInternalError() {
        if(view.get() != null) {
            view.get().showErrorDialog(ErrorType.INTERNAL);
        }
    }

    @Override
    public void onSearchFinishedWithServerError(Integer code) {
        if (view.get() != null) {
            view.get().showCustomErrorDialog("The server has resulted an unexpected response, error " + code);
        }
    }

    /********************************* CALLBACK ONCOOKIE EXPIRED METHOD *********************************************/
    @Override
    public void onCookieExpired() {
        Log.d(TAG, "Cookie Expired");
        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(
                MyScmPersistence.getInstance().getSavedLogin(),
                MyScmPersistence.getInstance().getSavedPassword());
    }

    @Override
    public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
        // Rejected saved credentials come back as NO_COOKIE: the re-login has failed.
        if ("NO_COOKIE".equals(cookiesValue)) {
            onLoginRequestFinishedWithError();
            return;
        }
        MyScmPersistence.getInstance().saveCookie(cookiesValue);
        // A new service carries the refreshed cookie. The saved criteria are replayed, with
        // activity ids re-read from the database.
        searchService = new SearchService(this, MyScmPersistence.getInstance().getCookie());
        searchService.SearchOrders(DatabasePersistenceHelper.getInstance().getActivitiesId(),ref, date1Begin,date1End,date1Type,deliveryPoint);
    }

    @Override
    public void onLoginRequestFinishedWithError() {
        if (view.get() != null) {
            view.get().showErrorDialogRefreshToken();
        }
    }
}
