/*
 * Result-list screen operations: showing orders and their count, or no results, and reporting
 * errors by type, custom message or token refresh.
 */
package com.pribeno.myscmmobile.view;

import com.pribeno.myscmmobile.model.ErrorType;

public interface SearchResultView {

    void showErrorDialog(ErrorType type);
    void showNoResult();
    void loadListOfOrders();
    void setNumberOfItemsFoundInTitle(Integer numberOfItems);
    void showCustomErrorDialog(String description);
    void showErrorDialogRefreshToken();
}
