/*
 * Backs the order details screen. It searches claims linked to an order code and passes the
 * outcome to the view's startLoadingOrderDetails. It also loads an order's details and serves the
 * history, documents, partners and extra details from the last loaded CommandDetails. Each request
 * records in requestedService what was pending. When the session cookie expires, onCookieExpired
 * logs in again with the saved credentials, and onLoginRequestFinishedWithSuccess replays that
 * request with the new cookie. Results reach the weakly held view only while it still exists.
 */
package com.pribeno.myscmmobile.presenter;

import android.util.Log;

import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.Claim;
import com.pribeno.myscmmobile.model.CommandDetails;
import com.pribeno.myscmmobile.model.CommandDocuments;
import com.pribeno.myscmmobile.model.CommandHistory;
import com.pribeno.myscmmobile.model.CommandMoreDetails;
import com.pribeno.myscmmobile.model.CommandPartner;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.service.details.DetailsCallBack;
import com.pribeno.myscmmobile.service.details.DetailsService;
import com.pribeno.myscmmobile.service.search.SearchCallBack;
import com.pribeno.myscmmobile.service.search.SearchService;
import com.pribeno.myscmmobile.view.SearchDetailsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SearchDetailsPresenter implements DetailsCallBack, AuthenticationCallBack, SearchCallBack<Claim> {

    private static final String TAG = SearchDetailsPresenter.class.getSimpleName();
    private DetailsService detailsService;
    /**
     * Null until the first successful details load; the get methods below read it and must not be
     * called before then.
     */
    private CommandDetails commandDetails;
    private WeakReference<SearchDetailsView> view;
    /**
     * Tells the login callback which request to replay. DETAILS and CLAIM are resent; anything
     * else, including the initial null, asks the view to retry its download.
     */
    protected RequestedService requestedService;
    public enum RequestedService {
        DETAILS(0),
        DOCUMENTS(1),
        CLAIM(2);

        private final Integer code;

        RequestedService(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }
    /**
     * Arguments of the last details and claims requests, kept so that the same request can be
     * replayed after a re-login.
     */
    private String requestedGuid;
    private String requestedCode;
    protected SearchService searchService;

    /**
     * Both services get the cookie stored at construction time. After a re-login, new services are
     * created, because these ones were given the old cookie.
     */
    public SearchDetailsPresenter(SearchDetailsView view) {
        this.view = new WeakReference<SearchDetailsView>(view);
        detailsService = new DetailsService(this, MyScmPersistence.getInstance().getCookie());
        searchService = new SearchService(this, MyScmPersistence.getInstance().getCookie());
    }

    /**
     * Wipes both the persisted session data and the local database content.
     */
    public void clearStoredData() {
        MyScmPersistence.getInstance().eraseStoredData();
        DatabasePersistenceHelper.getInstance().clearMySCMContent();
    }

    public void getAssociatedClaims(String code) {
        requestedCode = code;
        requestedService = RequestedService.CLAIM;
        // The activity ids come from the local database, so it must already be filled; empty
        // strings are passed for the remaining search arguments.
        searchService.SearchClaims(DatabasePersistenceHelper.getInstance().getActivitiesId(), code, "", "", "");
    }

    public void loadOrderDetails(String guid) {
        requestedGuid = guid;
        requestedService = RequestedService.DETAILS;
        detailsService.loadOrderDetails(guid);
    }

    public ArrayList<CommandHistory> getHistory() {
        // A missing history yields a new empty list; otherwise the stored list is sorted by
        // sortHistoryByDate before it is returned.
        return commandDetails.history() != null ? sortHistoryByDate(commandDetails.history()) : new ArrayList<CommandHistory>();
    }

    /**
     * Sorts the given list in place, newest realCompletionDate first, and returns that same list.
     */
    public ArrayList<CommandHistory> sortHistoryByDate(ArrayList<CommandHistory> historyList) {
        Collections.sort(historyList, new Comparator<CommandHistory>() {
            public int compare(CommandHistory o1, CommandHistory o2) {
                Date date1 = DateHelper.getDateFromString(o1.realCompletionDate());
                Date date2 = DateHelper.getDateFromString(o2.realCompletionDate());
                // A date that does not parse is null and sorts last
                if (date1 == null || date2 == null) {
                    // Boolean.compare gives 1 when only o1's date is missing, 0 when both are
                    // missing, and -1 when only o2's is missing.
                    return Boolean.compare(date1 == null, date2 == null);
                }
                // The reversed operands give descending order: if date2 is earlier, the result is
                // negative and o1 comes first.
                return date2.compareTo(date1);
            }
        });
        return historyList;
    }

    public ArrayList<CommandDocuments> getDocuments() {
        return commandDetails.documents() != null ? commandDetails.documents() : new ArrayList<CommandDocuments>();
    }

    public ArrayList<CommandPartner> getPartners(){
        // Keeps only partners whose type exactly equals one of the two listed values; with no
        // partner data the result is an empty list.
        ArrayList<CommandPartner> filteredPartners = new ArrayList<>();
        if(commandDetails.partners() != null) {
            ArrayList<CommandPartner> availablePartners = commandDetails.partners().getPartners();
            for(CommandPartner partner : availablePartners) {
                if(partner.type().equals("EXPEDITEUR") || partner.type().equals("DESTINAT"))
                    filteredPartners.add(partner);
            }
        }
        return  filteredPartners;
    }

    public ArrayList<CommandMoreDetails> getMoreDetails(){
        return commandDetails.details() != null ?  commandDetails.details() : new ArrayList<CommandMoreDetails>();
    }

    /**
     * Marks DOCUMENTS as pending, so once the re-login succeeds the view is asked to retry its
     * download rather than a details or claims request being resent.
     */
    public void refreshToken() {
        requestedService = RequestedService.DOCUMENTS;
        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(MyScmPersistence.getInstance().getSavedLogin(), MyScmPersistence.getInstance().getSavedPassword());
    }

    public String getTranslatedStatus(String code) {
        return DatabasePersistenceHelper.getInstance().getTranslationByCode(code);
    }

    @Override
    public void onLoadDetailsFinishedWithSuccess(int responseCode, CommandDetails commandDetails) {
        this.commandDetails = commandDetails;
        if (view.get() != null) {
            view.get().showOrderDetails();
        }
    }

    @Override
    public void onLoadDetailsFinishedWithError() {
        Log.v(TAG, "onLoadDetailsFinishedWithError");
        if (view.get() != null) {
            view.get().showErrorLoadDetails("Cannot load the order details");
        }
    }

    @Override
    public void onLoadDetailsFinishedWithServerError(Integer error) {
        if(view.get() != null) {
            view.get().showErrorLoadDetails("The server has resulted a null response, error " + error);
        }
    }

    @Override
    public void onSearchFinishedWithSuccess(int responseCode, List<Claim> searchResultContent) {
        String relatedClaim = "";
        int hasClaim = 0;
        // Example: a 200 reply with claims coded CLE1, X9 and CLE2 gives hasClaim 1 and
        // relatedClaim CLE2, since the last code with the CLE prefix wins. An empty list leaves 0
        // and an empty string.
        if (responseCode == 200 && searchResultContent.size() > 0) {
            hasClaim = 1;
            for (Claim c:searchResultContent) {
                if (c.code().startsWith("CLE"))
                    relatedClaim = c.code();
            }

        }
        if(view.get() != null) {
            view.get().startLoadingOrderDetails(hasClaim, relatedClaim);
        }
    }

    /**
     * Each failure path below still calls startLoadingOrderDetails, with no claim, so the view
     * proceeds as it would for a search that found nothing.
     */
    @Override
    public void onSearchFinishedWithError() {
        if(view.get() != null) {
            view.get().startLoadingOrderDetails(0, "");
        }
    }

    @Override
    public void onSearchFinishedWithTimeout() {
        if(view.get() != null) {
            view.get().startLoadingOrderDetails(0, "");
        }
    }


    @Override
    public void onSearchFinishedWithInternalError() {
        if(view.get() != null) {
            view.get().startLoadingOrderDetails(0, "");
        }
    }

    @Override
    public void onSearchFinishedWithServerError(Integer error) {
        if(view.get() != null) {
            view.get().startLoadingOrderDetails(0, "");
        }
    }

    /**
     * requestedService is left as is, so the replay after login targets whichever request was
     * started last.
     */
    @Override
    public void onCookieExpired() {
        AuthenticationService authenticationService = new AuthenticationService(this);
        authenticationService.sendLoginRequest(MyScmPersistence.getInstance().getSavedLogin(), MyScmPersistence.getInstance().getSavedPassword());
    }

    @Override
    public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
        // Rejected saved credentials come back as NO_COOKIE: the re-login has failed.
        if ("NO_COOKIE".equals(cookiesValue)) {
            onLoginRequestFinishedWithError();
            return;
        }
        // Saved before the services are rebuilt, because the new services read the cookie back
        // from persistence.
        MyScmPersistence.getInstance().saveCookie(cookiesValue);
        // Replay the request that was pending when the session was renewed
        if (requestedService == RequestedService.DETAILS) {
            detailsService = new DetailsService(this, MyScmPersistence.getInstance().getCookie());
            detailsService.loadOrderDetails(requestedGuid);
        } else if (requestedService == RequestedService.CLAIM) {
            searchService = new SearchService(this, MyScmPersistence.getInstance().getCookie());
            searchService.SearchClaims(DatabasePersistenceHelper.getInstance().getActivitiesId(), requestedCode, "", "", "");
        } else {
            // Reached for DOCUMENTS and for a null requestedService.
            if(view.get() != null) {
                view.get().retryDownload();
            }
        }
    }

    @Override
    public void onLoginRequestFinishedWithError() {
        // Shown both when the re-login request fails and when the saved credentials are rejected.
        if (view.get() != null) {
            view.get().showErrorDialogRefreshToken();
        }
    }

}
