/*
 * Binder for AuthenticationActivity: the constructor finds each required view in the source view,
 * casts it, stores it in the activity's package-visible fields, and hooks the login button to
 * onLoginButtonClicked. unbind clears those fields and the click listener, and it may run only
 * once.
 */
package com.pribeno.myscmmobile.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribeno.myscmmobile.R;

/**
 * Binds AuthenticationActivity's views and forwards the login button's click to it.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View loginButtonView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so layout ids and field types must stay in step.
    target.menuToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'menuToolbar'", Toolbar.class);
    target.editTextLogin = Utils.findRequiredViewAsType(source, R.id.authentication_login_editText, "field 'editTextLogin'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.authentication_password_editText, "field 'editTextPassword'", EditText.class);
    // The button view is looked up once for both the field and the click hook, and it is kept in
    // loginButtonView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.authentication_login_button, "field 'btnLogin' and method 'onLoginButtonClicked'");
    target.btnLogin = Utils.castView(view, R.id.authentication_login_button, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // resets it, so a quick double tap calls onLoginButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuToolbar = null;
    target.editTextLogin = null;
    target.editTextPassword = null;
    target.btnLogin = null;

    // Clearing the listener drops its captured reference to the activity, so the button no longer
    // holds it.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
