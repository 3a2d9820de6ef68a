/*
 * Binds the search screen's widgets from a view hierarchy into fields of a SearchActivity, wires
 * the search button to its click handler, and undoes both in unbind. The constructor looks up each
 * required view by id and casts it to the expected widget type. It keeps the button so its
 * listener can be removed later. unbind may run only once per binding.
 */
package com.pribeno.myscmmobile.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribeno.myscmmobile.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the search button after binding so unbind can detach its click listener; no other view
   * here gets a listener.
   */
  private View view7f090082;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout mismatch fails here instead of leaving a null field.
    target.menuToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'menuToolbar'", Toolbar.class);
    target.editTextReference = Utils.findRequiredViewAsType(source, R.id.search_reference_editText, "field 'editTextReference'", EditText.class);
    target.editTextDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.search_delivery_point_editText, "field 'editTextDeliveryLocation'", AutoCompleteTextView.class);
    target.editTextStartDate = Utils.findRequiredViewAsType(source, R.id.search_edittext_startdate, "field 'editTextStartDate'", EditText.class);
    target.editTextEndDate = Utils.findRequiredViewAsType(source, R.id.search_edittext_enddate, "field 'editTextEndDate'", EditText.class);
    // Finds the button and casts it in two steps because the raw view is also kept in view7f090082
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'btnSearch' and method 'onSearchButtonClicked'");
    target.btnSearch = Utils.castView(view, R.id.searchButton, "field 'btnSearch'", Button.class);
    view7f090082 = view;
    // The debouncing listener drops a click that arrives while another is still being posted, so a
    // quick double tap triggers only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
    target.dateOnOff = Utils.findRequiredViewAsType(source, R.id.search_date_switcher, "field 'dateOnOff'", SwitchCompat.class);
    target.layoutDisableEffect = Utils.findRequiredViewAsType(source, R.id.search_layout_disable_effect, "field 'layoutDisableEffect'", LinearLayout.class);
    target.radioGroupDate = Utils.findRequiredViewAsType(source, R.id.search_radio_group_date, "field 'radioGroupDate'", RadioGroup.class);
    target.seekBarTime = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'seekBarTime'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuToolbar = null;
    target.editTextReference = null;
    target.editTextDeliveryLocation = null;
    target.editTextStartDate = null;
    target.editTextEndDate = null;
    target.btnSearch = null;
    target.dateOnOff = null;
    target.layoutDisableEffect = null;
    target.radioGroupDate = null;
    target.seekBarTime = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
