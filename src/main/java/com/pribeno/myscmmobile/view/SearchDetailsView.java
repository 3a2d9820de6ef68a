/*
 * Order-details screen operations: loading and showing details, retrying, and reporting load or
 * token-refresh errors.
 */
package com.pribeno.myscmmobile.view;

public interface SearchDetailsView {

    void startLoadingOrderDetails(int hasClaim, String relatedClaim);
    void showOrderDetails();
    void showErrorLoadDetails(String description);
    void retryDownload();
    void showErrorDialogRefreshToken();
}
