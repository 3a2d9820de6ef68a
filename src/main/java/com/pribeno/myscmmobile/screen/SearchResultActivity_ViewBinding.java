/*
 * Binder for SearchResultActivity: the constructor looks up the toolbar, the results list and the
 * no-result layout in the source view, stores them in the activity's fields, and passes list taps
 * to the activity's onItemClick with only the tapped position. unbind clears the fields and the
 * list listener, and it may run only once.
 */
package com.pribeno.myscmmobile.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribeno.myscmmobile.R;

/**
 * Binds SearchResultActivity's views and forwards a tapped result to onItemClick.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View resultsView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searching the window's decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.menuToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'menuToolbar'", Toolbar.class);
    // The list is found once for both the field and the click hook, and it is kept in resultsView
    // so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.list_search_result, "field 'listAllResults' and method 'onItemClick'");
    target.listAllResults = Utils.castView(view, R.id.list_search_result, "field 'listAllResults'", ListView.class);
    resultsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layout_search_no_result, "field 'layoutNoResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuToolbar = null;
    target.listAllResults = null;
    target.layoutNoResult = null;

    ((AdapterView<?>) resultsView).setOnItemClickListener(null);
    // The listener was removed first; it had captured the activity, so the list no longer holds
    // it.
    resultsView = null;
  }
}
