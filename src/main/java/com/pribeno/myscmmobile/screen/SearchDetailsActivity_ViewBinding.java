/*
 * Fills SearchDetailsActivity's view fields from its layout, attaches three listeners, and undoes
 * both in unbind. The constructor looks up each id in the source view tree, casts the view to the
 * field's type and assigns it. For three views it also keeps a reference so that unbind can detach
 * the listener later. Clicks on the two "more" panels go to onMoreHistoryClicked and
 * onMoreDetailsClicked, and a tap on a documents row passes the row position to onItemClick.
 * unbind works once; a second call throws.
 */
package com.pribeno.myscmmobile.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribeno.myscmmobile.R;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and a null value marks the
   * binding as already cleared.
   */
  private SearchDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the more-history panel.
   */
  private View moreHistoryView;

  /**
   * Kept only so unbind can remove the item-click listener from the documents list.
   */
  private View documentsView;

  /**
   * Kept only so unbind can remove the click listener from the more-quantity panel.
   */
  private View moreQuantityView;

  /**
   * Looks ids up in the activity's whole window, so the content view must already be set, or the
   * required lookups below throw.
   */
  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is of another type;
    // the quoted string only names the field in that error.
    target.menuToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'menuToolbar'", Toolbar.class);
    target.imgOrderType = Utils.findRequiredViewAsType(source, R.id.img_search_result, "field 'imgOrderType'", ImageView.class);
    target.imgClaim = Utils.findRequiredViewAsType(source, R.id.img_search_result_claim, "field 'imgClaim'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.txt_search_result_place, "field 'location'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.txt_search_result_city, "field 'city'", TextView.class);
    target.estimatedDate = Utils.findRequiredViewAsType(source, R.id.txt_search_result_estimateddate_value, "field 'estimatedDate'", TextView.class);
    target.realDate = Utils.findRequiredViewAsType(source, R.id.txt_search_result_realdate_value, "field 'realDate'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.txt_search_result_code, "field 'orderCode'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.txt_search_result_status, "field 'orderStatus'", TextView.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.listSearchDetailsHistory, "field 'listHistory'", ListView.class);
    target.historyPanel = Utils.findRequiredViewAsType(source, R.id.layout_search_details_history, "field 'historyPanel'", LinearLayout.class);
    // Looked up once and used twice: cast into the field and given a click listener, which is why
    // the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.layout_search_details_more_history, "field 'moreHistory' and method 'onMoreHistoryClicked'");
    target.moreHistory = Utils.castView(view, R.id.layout_search_details_more_history, "field 'moreHistory'", LinearLayout.class);
    moreHistoryView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap calls onMoreHistoryClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreHistoryClicked();
      }
    });
    target.imgMoreHistory = Utils.findRequiredViewAsType(source, R.id.img_search_details_more_history, "field 'imgMoreHistory'", ImageView.class);
    target.txtHistoryMoreItems = Utils.findRequiredViewAsType(source, R.id.txt_search_details_history_more_mice, "field 'txtHistoryMoreItems'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listSearchDetailsDocuments, "field 'listDocuments' and method 'onItemClick'");
    target.listDocuments = Utils.castView(view, R.id.listSearchDetailsDocuments, "field 'listDocuments'", ListView.class);
    documentsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 reaches the activity; the row view p1 and the row id p3 are
        // dropped.
        target.onItemClick(p2);
      }
    });
    target.documentsPanel = Utils.findRequiredViewAsType(source, R.id.layout_search_details_documents, "field 'documentsPanel'", LinearLayout.class);
    target.listPartners = Utils.findRequiredViewAsType(source, R.id.listSearchDetailspartners, "field 'listPartners'", ListView.class);
    target.partnersPanel = Utils.findRequiredViewAsType(source, R.id.layout_search_details_partners, "field 'partnersPanel'", LinearLayout.class);
    target.listQuantity = Utils.findRequiredViewAsType(source, R.id.listSearchDetailsQuantity, "field 'listQuantity'", ListView.class);
    target.quantityPanel = Utils.findRequiredViewAsType(source, R.id.layout_search_details_quantity, "field 'quantityPanel'", LinearLayout.class);
    // Same pattern as the history panel, but clicks are routed to onMoreDetailsClicked.
    view = Utils.findRequiredView(source, R.id.layout_search_details_more_quantity, "field 'moreQuantity' and method 'onMoreDetailsClicked'");
    target.moreQuantity = Utils.castView(view, R.id.layout_search_details_more_quantity, "field 'moreQuantity'", LinearLayout.class);
    moreQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDetailsClicked();
      }
    });
    target.imgMoreQuantity = Utils.findRequiredViewAsType(source, R.id.img_search_details_more_quantity, "field 'imgMoreQuantity'", ImageView.class);
    target.txtQuantityMoreItems = Utils.findRequiredViewAsType(source, R.id.txt_search_details_quantity_more_mice, "field 'txtQuantityMoreItems'", TextView.class);
    target.headerDetailsView = Utils.findRequiredViewAsType(source, R.id.activity_search_details_header, "field 'headerDetailsView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the resets below can still reach the
    // activity.
    SearchDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds references to views after unbind.
    target.menuToolbar = null;
    target.imgOrderType = null;
    target.imgClaim = null;
    target.location = null;
    target.city = null;
    target.estimatedDate = null;
    target.realDate = null;
    target.orderCode = null;
    target.orderStatus = null;
    target.listHistory = null;
    target.historyPanel = null;
    target.moreHistory = null;
    target.imgMoreHistory = null;
    target.txtHistoryMoreItems = null;
    target.listDocuments = null;
    target.documentsPanel = null;
    target.listPartners = null;
    target.partnersPanel = null;
    target.listQuantity = null;
    target.quantityPanel = null;
    target.moreQuantity = null;
    target.imgMoreQuantity = null;
    target.txtQuantityMoreItems = null;
    target.headerDetailsView = null;

    // Listeners are removed so these views stop calling back into the activity once it is unbound.
    moreHistoryView.setOnClickListener(null);
    moreHistoryView = null;
    ((AdapterView<?>) documentsView).setOnItemClickListener(null);
    documentsView = null;
    moreQuantityView.setOnClickListener(null);
    moreQuantityView = null;
  }
}
