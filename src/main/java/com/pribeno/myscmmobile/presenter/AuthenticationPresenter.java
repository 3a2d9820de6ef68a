/*
 * Drives the login screen. Two text watchers track whether the login and password fields are
 * non-empty, and the login button is enabled only when both are. sendLoginRequest hands the
 * credentials to an AuthenticationService, which reports back through this class's callbacks. With
 * a usable session cookie, the credentials and cookie are persisted and the search screen is
 * shown; otherwise the view shows a wrong-password or error dialog. The view is held weakly, and
 * each callback skips UI work once it is gone.
 */
package com.pribeno.myscmmobile.presenter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.service.authentication.AuthenticationCallBack;
import com.pribeno.myscmmobile.service.authentication.AuthenticationService;
import com.pribeno.myscmmobile.view.AuthenticationView;

import java.lang.ref.WeakReference;

public class AuthenticationPresenter implements AuthenticationCallBack {

        private static final String TAG = AuthenticationPresenter.class.getSimpleName();
        private final String NO_COOKIE = "NO_COOKIE";
        private String login;
        private String password;
        /**
         * Both flags start false and change only when their field is edited, so the button state
         * is decided only after edits.
         */
        protected boolean isLoginFilled;
        protected boolean isPasswordFilled;
        /**
         * Created in the constructor with this presenter as its callback, so the result of each
         * login request arrives at the onLoginRequest methods below.
         */
        private AuthenticationService authenticationService;
        /**
         * Held weakly so the presenter does not keep a destroyed view alive. Each use re-reads it
         * and does nothing when it is gone.
         */
        private WeakReference<AuthenticationView> view;

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public AuthenticationPresenter(AuthenticationView view) {
            this.view = new WeakReference<>(view);
            authenticationService = new AuthenticationService(this);
        }

        @NonNull
        public TextWatcher onLoginEditTextChanged() {
            return new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length() > 0) {
                        isLoginFilled = true;
                    }else {
                        isLoginFilled = false;
                    }
                    updateLoginButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) { }
            };
        }

        @NonNull
        public TextWatcher onPasswordEditTextChanged() {
            return new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length() > 0) {
                        isPasswordFilled = true;
                    }else {
                        isPasswordFilled = false;
                    }
                    updateLoginButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }

        /**
         * Stores the credentials before sending because the success callback persists these
         * fields, not the arguments. The service's reply arrives later through the callbacks.
         */
        public void sendLoginRequest(String login, String password) {
            this.login = login;
            this.password = password;
            authenticationService.sendLoginRequest(login, password);
        }

        public String getSavedLogin() {
            return MyScmPersistence.getInstance().getSavedLogin();
        }

        /**
         * Example: with a login typed and the password still empty, false is passed to the view.
         * Typing one password character then passes true.
         */
        protected void updateLoginButtonState() {
            if(isLoginFilled && isPasswordFilled) {
                if(view.get() != null){
                    view.get().enableLoginButton(true);
                }
            }else {
                if(view.get() != null) {
                    view.get().enableLoginButton(false);
                }
            }
        }



        @Override
        public void onLoginRequestFinishedWithSuccess(int responseCode, String cookiesValue) {
            if(view.get() != null) {
                if(responseCode == 200) {
                    if (cookiesValue.equals(NO_COOKIE)){
                        System.out.print("NO_COOKIE returned");
                        view.get().showWrongPasswordDialog();
                    }else {
                        MyScmPersistence.getInstance().saveCredentials(login, password);
                        MyScmPersistence.getInstance().saveCookie(cookiesValue);
                        view.get().showSearchActivity();
                    }
                } else {
                    view.get().showWrongPasswordDialog();
                }

            }
        }

        @Override
        public void onLoginRequestFinishedWithError() {
            if (view.get() != null) {
                view.get().showErrorDialog();
            }
        }









    }
