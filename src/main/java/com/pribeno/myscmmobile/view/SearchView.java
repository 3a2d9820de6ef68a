package com.pribeno.myscmmobile.view;

public interface SearchView {

    void hideLoadingDialog();
    void showLoadingDialogForPartners();
    void hideLoadingDialogForPartners();
    void updateDateLayout(boolean enabled);
    /**
     * Takes the message to show, unlike SearchResultView, which takes an ErrorType.
     */
    void showErrorDialog(String message);
    void showErrorDialogRefreshToken();
    void enableSearchButton(boolean enabled);
}
