/*
 * Shows the results of an order search and lets the user open one of them. onCreate reads the
 * "searchArgs" bundle from the launching intent and hands its five criteria to
 * SearchResultPresenter while a progress dialog is shown. The presenter then answers through the
 * SearchResultView callbacks: a list of orders, an empty state, a count in the title, or one of
 * three error dialogs. The list, empty-state and error callbacks each hide the progress dialog
 * first. Tapping a row copies that Order's fields into a "selectedOrder" bundle for
 * SearchDetailsActivity. Disconnecting, or failing to refresh the token, clears stored data and
 * opens AuthenticationActivity.
 */
package com.pribeno.myscmmobile.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.manager.SearchResultAdapter;
import com.pribeno.myscmmobile.model.ErrorType;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.presenter.SearchResultPresenter;
import com.pribeno.myscmmobile.screen.dialog.ProgressDialog;
import com.pribeno.myscmmobile.view.SearchResultView;

import java.util.ArrayList;

public class SearchResultActivity extends AppCompatActivity implements SearchResultView {

    private static final String TAG = SearchResultActivity.class.getSimpleName();

    /**
     * Created in onCreate with this activity as its view; initListOfOrders reads the found orders
     * back from it.
     */
    SearchResultPresenter searchResultPresenter;

    @BindView(R.id.toolbar)
    Toolbar menuToolbar;

    @BindView(R.id.list_search_result)
    ListView listAllResults;

    @BindView(R.id.layout_search_no_result)
    LinearLayout layoutNoResult;

    private Context context;
    private ProgressDialog progressDialog;

    /**
     * A single builder is shared by all three error dialogs; each one sets the message and the
     * positive button again before calling create.
     */
    private AlertDialog.Builder builder;

    /**
     * The returned intent carries no extras, so the caller must add the "searchArgs" bundle,
     * because onCreate calls getString on it without a null check.
     */
    static Intent newIntent(@NonNull Context packageContext) {
        return new Intent(packageContext, SearchResultActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Must follow setContentView so the @BindView ids exist when the fields are filled.
        ButterKnife.bind(this);

        setSupportActionBar(menuToolbar);
        setTitle(R.string.search_result_title);

        menuToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The presenter and the progress dialog are built before the request below, because
        // sendSearchRequest uses both.
        searchResultPresenter = new SearchResultPresenter(this);
        progressDialog = new ProgressDialog(this);

        builder = new AlertDialog.Builder(this);
        this.context = this;

        // Keys read: code, date1Begin, date1End, datetype and location; Bundle.getString gives
        // null for a missing key, and that null is passed on.
        Bundle searchArgs = getIntent().getBundleExtra("searchArgs");
        sendSearchRequest(searchArgs.getString("code"),
                searchArgs.getString("date1Begin"),
                searchArgs.getString("date1End"),
                searchArgs.getString("datetype"),
                searchArgs.getString("location"));
    }

    /**
     * Shows the progress dialog before delegating, so whichever callback the presenter fires later
     * is the one that hides it.
     */
    private void sendSearchRequest(String ref, String date1Begin, String date1End, String date1Type, String deliveryPoint) {
        Log.d(TAG,"sendSearchRequest = " + ref+"; " + deliveryPoint);
        progressDialog.show(getString(R.string.search_result_in_progress));
        searchResultPresenter.sendSearchRequest(ref, date1Begin, date1End, date1Type, deliveryPoint);
    }

    /**
     * Switches back from the empty state and builds a new adapter over the presenter's current
     * list; this runs only from loadListOfOrders.
     */
    private void initListOfOrders() {
        listAllResults.setVisibility(View.VISIBLE);
        layoutNoResult.setVisibility(View.GONE);

        ArrayList<Order> allOrders = searchResultPresenter.getAllOrders();
        listAllResults.setAdapter(new SearchResultAdapter(this, allOrders));
    }

    private void showAuthenticationActivity() {

        Intent intentAuthentication = new Intent(this, AuthenticationActivity.class);
        startActivity(intentAuthentication);
    }

    @OnItemClick(R.id.list_search_result)
    public void onItemClick(int position) {
        // position indexes the adapter set in initListOfOrders, so the cast is to the Order stored
        // at that row.
        Order order = (Order)listAllResults.getAdapter().getItem(position);

        showResultDetails(
                order.hasClaims(),
                order.delivery(),
                order.deliveryCity(),
                order.planedDeliveryDate(),
                order.realDeliveryDate(),
                order.code(),
                order.status(),
                order.statusCode(),
                order.guid());
    }

    private void showResultDetails(Integer hasClaim,
                                   String delivery,
                                   String deliveryCity,
                                   String planedDeliveryDate,
                                   String realDeliveryDate,
                                   String code,
                                   String status,
                                   String statusCode,
                                   String guid) {

        // Each value is stored under its own key in one bundle, which is attached as the
        // "selectedOrder" extra.
        Intent intentSearchDetails = new Intent(this, SearchDetailsActivity.class);

        Bundle bundleSelectedOrder = new Bundle();
        bundleSelectedOrder.putString("delivery", delivery);
        bundleSelectedOrder.putString("deliveryCity", deliveryCity);
        bundleSelectedOrder.putString("planedDeliveryDate", planedDeliveryDate);
        bundleSelectedOrder.putString("realDeliveryDate", realDeliveryDate);
        bundleSelectedOrder.putString("code", code);
        bundleSelectedOrder.putString("status", status);
        bundleSelectedOrder.putString("statusCode", statusCode);
        bundleSelectedOrder.putString("guid", guid);

        intentSearchDetails.putExtra("selectedOrder", bundleSelectedOrder);
        startActivity(intentSearchDetails);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_disconnect is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_disconnect:
                // Stored data is cleared before the login screen starts; this activity is not
                // finished here.
                searchResultPresenter.clearStoredData();
                showAuthenticationActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity; any other key returns false without calling super, so it is
        // reported as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void showErrorDialog(ErrorType error) {
        progressDialog.hide();

        // Stays empty if error is none of the three listed types, which gives a dialog with no
        // text.
        String message = "";

        switch(error) {
            case INTERNAL:
                message = getString(R.string.search_result_internal_error);
                break;
            case TIMEOUT:
                message = getString(R.string.search_result_tiemout);
                break;
            case NETWORK:
                message = getString(R.string.general_network_error_message);
                break;
        }
        // The dialog cannot be cancelled, so OK is the only way out, and OK finishes this
        // activity.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showCustomErrorDialog(String msg) {
        progressDialog.hide();

        // Same dialog as showErrorDialog, but it shows the text passed in instead of a string
        // picked by error type.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void loadListOfOrders() {
        progressDialog.hide();
        initListOfOrders();
    }

    @Override
    public void showNoResult() {
        progressDialog.hide();
        listAllResults.setVisibility(View.GONE);
        layoutNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNumberOfItemsFoundInTitle(Integer count) {
        String titleToShow = "";

        // Counts above 50 show a fixed string instead of the number: 12 gives the title + " ( 12
        // )", and 73 gives the plus-fifty text; the suffix is added to the current title each time
        // this runs.
        if (count > 50) {
            titleToShow = getTitle() + " ( " + getString(R.string.search_result_plus_cinquente) + " )";
        }
        else {
            titleToShow = getTitle() + " ( " + count + " )";
        }

        this.setTitle(titleToShow);
    }

    @Override
    public void showErrorDialogRefreshToken() {
        progressDialog.hide();
        // Here OK clears stored data and opens authentication instead of finishing the activity.
        builder.setMessage(getString(R.string.cannot_refresh_token))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        searchResultPresenter.clearStoredData();
                        showAuthenticationActivity();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
