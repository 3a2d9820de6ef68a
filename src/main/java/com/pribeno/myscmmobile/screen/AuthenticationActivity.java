/*
 * Login screen: it binds the form views, hands text changes and the submit to
 * AuthenticationPresenter, and the presenter answers through the AuthenticationView methods below.
 * A click shows the progress dialog and sends both field texts; the result arrives as
 * showSearchActivity, showWrongPasswordDialog or showErrorDialog, and each of them hides the
 * dialog first. enableLoginButton is how the presenter's text watchers switch the button. onCreate
 * has to bind the views and create the presenter before it wires the watchers, because the
 * watchers and the saved login both come from the presenter.
 */
package com.pribeno.myscmmobile.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.presenter.AuthenticationPresenter;
import com.pribeno.myscmmobile.screen.dialog.ProgressDialog;
import com.pribeno.myscmmobile.view.AuthenticationView;

/**
 * Login form. The button is enabled only while both fields have text; a successful login opens
 * the search screen, which then loads the referential.
 */
public class AuthenticationActivity extends AppCompatActivity implements AuthenticationView {

    private static final String TAG = AuthenticationActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar menuToolbar;

    @BindView(R.id.authentication_login_editText)
    EditText editTextLogin;

    @BindView(R.id.authentication_password_editText)
    EditText editTextPassword;

    @BindView(R.id.authentication_login_button)
    Button btnLogin;

    private AuthenticationPresenter authenticationPresenter;
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Must run right after setContentView and before any bound field below is used; until then
        // those fields are null.
        ButterKnife.bind(this);

        setSupportActionBar(menuToolbar);
        setTitle(R.string.authentication_title);
        menuToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The presenter gets this activity as its AuthenticationView, which is how its results
        // reach the navigation and dialog methods below.
        authenticationPresenter = new AuthenticationPresenter(this);
        progressDialog = new ProgressDialog(this);
        builder = new AlertDialog.Builder(this);

        // The watchers are added first, so the saved login set below already counts as filled.
        editTextLogin.addTextChangedListener(authenticationPresenter.onLoginEditTextChanged());
        editTextPassword.addTextChangedListener(authenticationPresenter.onPasswordEditTextChanged());
        editTextLogin.setText(authenticationPresenter.getSavedLogin());
    }

    @OnClick(R.id.authentication_login_button)
    public void onLoginButtonClicked() {
        // The dialog stays up until one of the three presenter callbacks hides it.
        progressDialog.show();
        authenticationPresenter.sendLoginRequest(editTextLogin.getText().toString(),
                editTextPassword.getText().toString());
    }

    @Override
    public void showSearchActivity() {
        progressDialog.hide();
        Intent intentSearch = new Intent(this, SearchActivity.class);
        Bundle bundleBool = new Bundle();
        // After a login the search screen loads the referential and the partners.
        bundleBool.putBoolean("load", true);
        // The flag travels inside a nested Bundle under the extra key "loadPartners";
        // SearchActivity reads it with getBundleExtra and then getBoolean("load"), so both keys
        // must match there.
        intentSearch.putExtra("loadPartners", bundleBool);
        startActivity(intentSearch);
    }

    @Override
    public void showWrongPasswordDialog() {
        showMessage(getString(R.string.authentication_wrong_password));
    }

    @Override
    public void showErrorDialog() {
        showMessage(getString(R.string.general_network_error_message));
    }

    @Override
    public void enableLoginButton(boolean enabled) {
        btnLogin.setEnabled(enabled);
    }

    /**
     * Shared by both error callbacks: it hides the progress shown by onLoginButtonClicked, then
     * shows an alert that can't be cancelled by back or outside taps, so the user must press OK;
     * the form keeps what was typed for another try.
     */
    private void showMessage(String message) {
        progressDialog.hide();
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Nothing to do here, since pressing a positive button already dismisses the
                    // alert.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // The one builder is reused on every call; each call sets the message and button again
        // before create builds a new dialog.
        AlertDialog alert = builder.create();
        alert.show();
    }
}
