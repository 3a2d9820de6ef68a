package com.pribeno.myscmmobile.view;

public interface SearchView {

    void hideLoadingDialog();
    void showLoadingDialogForPartners();
    void hideLoadingDialogForPartners();
    void updateDateLayout(boolean enabled);
    /**
     * Takes the error type as a String, unlike SearchResultView, which uses ErrorType.
     */
    void showErrorDialog(String type);
    void showErrorDialogRefreshToken();
    void enableSearchButton(boolean enabled);
}
