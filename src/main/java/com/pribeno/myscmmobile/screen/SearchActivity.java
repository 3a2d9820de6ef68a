/*
 * Search form screen: it binds its views, wires the text watchers and the date switch to
 * SearchPresenter, keeps the partner locations offered as suggestions, and turns the filled form
 * into a Bundle for SearchResultActivity. Partner data arrives in one of two ways: straight from
 * the presenter when it is already stored, or when a local broadcast with the
 * RECEIVE_LOAD_PARTNERS_INTENT action comes in after showLoadingDialogForPartners starts
 * BackgroundLoadPartnersService. The receiver is registered in onCreate and removed in onDestroy,
 * so it only fires while this screen exists. The presenter calls back through the SearchView
 * methods to hide dialogs, show errors and toggle the button.
 */
package com.pribeno.myscmmobile.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.presenter.SearchPresenter;
import com.pribeno.myscmmobile.screen.dialog.ProgressDialog;
import com.pribeno.myscmmobile.service.autoupdate.LoadReferentialService;
import com.pribeno.myscmmobile.service.partnersintentservice.BackgroundLoadPartnersService;
import com.pribeno.myscmmobile.view.SearchView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Search form. Started with load = true (after a login) it loads the referential, translations
 * and partners first; otherwise it uses the stored partners and refreshes them in the background.
 */
public class SearchActivity extends AppCompatActivity implements SearchView {

    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Action the partners receiver filters on; the broadcast must use this exact string through
     * LocalBroadcastManager to reach it.
     */
    private static final String RECEIVE_INTENT = "RECEIVE_LOAD_PARTNERS_INTENT";

    @BindView(R.id.toolbar)
    Toolbar menuToolbar;

    @BindView(R.id.search_reference_editText)
    EditText editTextReference;

    @BindView(R.id.search_delivery_point_editText)
    AutoCompleteTextView editTextDeliveryLocation;

    @BindView(R.id.search_edittext_startdate)
    EditText editTextStartDate;

    @BindView(R.id.search_edittext_enddate)
    EditText editTextEndDate;

    @BindView(R.id.searchButton)
    Button btnSearch;

    @BindView(R.id.search_date_switcher)
    SwitchCompat dateOnOff;

    @BindView(R.id.search_layout_disable_effect)
    LinearLayout layoutDisableEffect;

    @BindView(R.id.search_radio_group_date)
    RadioGroup radioGroupDate;

    @BindView(R.id.seekBar2)
    SeekBar seekBarTime;

    private SearchPresenter searchPresenter;
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;

    /**
     * Partner id to location text, as the suggestions show it.
     */
    private HashMap<String, String> partnersLocation = new HashMap<>();

    /**
     * LocalBroadcastManager delivers on the main thread, so this can touch the dialog and dropdown
     * directly; it ends the partners loading and rebuilds the suggestions from what the presenter
     * now returns.
     */
    private final BroadcastReceiver partnersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingDialogForPartners();
            fillDeliveryLocations();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setSupportActionBar(menuToolbar);
        setTitle(R.string.search_title);
        menuToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        searchPresenter = new SearchPresenter(this);
        progressDialog = new ProgressDialog(this);
        builder = new AlertDialog.Builder(this);

        editTextReference.addTextChangedListener(searchPresenter.onReferenceEditTextChanged());
        editTextDeliveryLocation.addTextChangedListener(searchPresenter.onDeliveryLocationEditTextChanged());
        // The picked text is already in the field (its watcher has run), so the id set here stays.
        editTextDeliveryLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDeliveryLocationPicked((String) parent.getItemAtPosition(position));
            }
        });
        dateOnOff.setOnCheckedChangeListener(searchPresenter.getDateSwitcherListener());
        seekBarTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPeriod(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Fills both date fields once for the seek bar's starting position, because
        // onProgressChanged fires only on later changes.
        showPeriod(seekBarTime.getProgress());
        // The date section starts greyed out with its radio buttons and seek bar disabled.
        updateDateLayout(false);

        // Registered before either branch below starts loading, so a partners broadcast sent
        // during that load is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(partnersReceiver, new IntentFilter(RECEIVE_INTENT));

        // Every start of this screen must carry the "loadPartners" bundle; AuthenticationActivity
        // puts load = true in it.
        Bundle loadPartners = getIntent().getBundleExtra("loadPartners");
        if (loadPartners.getBoolean("load")) {
            // The dialog stays up until a SearchView callback hides it or an error dialog replaces
            // it.
            progressDialog.show(getString(R.string.search_loading_referential));
            searchPresenter.loadReferential();
        } else {
            // Stored partners are shown at once, and LoadReferentialService runs without any
            // dialog.
            fillDeliveryLocations();
            startService(new Intent(this, LoadReferentialService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate; without it the receiver, which holds this
        // activity, would stay registered after the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(partnersReceiver);
        super.onDestroy();
    }

    /**
     * Replaces the whole map, so onDeliveryLocationPicked looks through the same entries the
     * adapter shows. The adapter takes the values in the map's iteration order, and two partners
     * with the same text show up as two identical suggestions.
     */
    private void fillDeliveryLocations() {
        partnersLocation = searchPresenter.getPartnersLocation();
        editTextDeliveryLocation.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, new ArrayList<>(partnersLocation.values())));
    }

    /**
     * Reverse lookup from the shown text to the partner id: the first matching entry wins, so when
     * two partners share a location text, the id chosen depends on HashMap order. With no match,
     * nothing is set and the presenter keeps whatever id it had.
     */
    private void onDeliveryLocationPicked(String location) {
        for (Map.Entry<String, String> partner : partnersLocation.entrySet()) {
            if (partner.getValue().equals(location)) {
                searchPresenter.setSelectedLocationId(partner.getKey());
                return;
            }
        }
    }

    /**
     * Seek bar positions 0 to 4: 3 days, 1 week, 1 month, 3 months or 6 months back from today.
     */
    private void showPeriod(int progress) {
        Date startDate;
        switch (progress) {
            case 0:
                startDate = DateHelper.getThreeDaysBefore();
                break;
            case 1:
                startDate = DateHelper.getOneWeekBefore();
                break;
            case 2:
                startDate = DateHelper.getOneMonthBefore();
                break;
            case 3:
                startDate = DateHelper.getThreeMonthBefore();
                break;
            // Any progress of 4 or more lands here, so positions beyond the five listed all mean
            // six months.
            default:
                startDate = DateHelper.getSixMonthBefore();
        }
        // Both fields are rewritten on every change, and the end date is always today. Both use
        // DateHelper.formatDate, and these texts are exactly what onSearchButtonClicked sends.
        editTextStartDate.setText(DateHelper.formatDate.format(startDate));
        editTextEndDate.setText(DateHelper.formatDate.format(DateHelper.getToday()));
    }

    @OnClick(R.id.searchButton)
    public void onSearchButtonClicked() {
        // Builds the arguments that SearchResultActivity gets under the "searchArgs" extra. All
        // five keys are always present: with the switch off, the three date keys hold empty
        // strings rather than being missing.
        Bundle searchArgs = new Bundle();
        searchArgs.putString("code", editTextReference.getText().toString());
        if (dateOnOff.isChecked()) {
            searchArgs.putString("date1Begin", editTextStartDate.getText().toString());
            searchArgs.putString("date1End", editTextEndDate.getText().toString());
            // The loading radio button selects "CHARGPREV"; any other checked state, including
            // none checked, selects "LIVPREV".
            searchArgs.putString("datetype",
                    radioGroupDate.getCheckedRadioButtonId() == R.id.search_radio_loading ? "CHARGPREV" : "LIVPREV");
        } else {
            searchArgs.putString("date1Begin", "");
            searchArgs.putString("date1End", "");
            searchArgs.putString("datetype", "");
        }
        // Sends the id recorded by onDeliveryLocationPicked, not the text typed in the field.
        searchArgs.putString("location", searchPresenter.getSelectedLocationId());

        Intent intentSearchResult = SearchResultActivity.newIntent(this);
        intentSearchResult.putExtra("searchArgs", searchArgs);
        startActivity(intentSearchResult);
    }

    private void showAuthenticationActivity() {
        Intent intentAuthentication = new Intent(this, AuthenticationActivity.class);
        startActivity(intentAuthentication);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_disconnect:
                // Stored data is cleared before the login screen opens, so that screen starts from
                // what remains after clearing.
                searchPresenter.clearStoredData();
                showAuthenticationActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void hideLoadingDialog() {
        progressDialog.hide();
    }

    @Override
    public void showLoadingDialogForPartners() {
        progressDialog.show(getString(R.string.search_loading_partners));
        // Starting the service after showing the dialog means its broadcast, handled by
        // partnersReceiver, is what ends this loading.
        startService(new Intent(this, BackgroundLoadPartnersService.class));
    }

    @Override
    public void hideLoadingDialogForPartners() {
        progressDialog.hide();
    }

    @Override
    public void updateDateLayout(boolean enabled) {
        // Alpha 0.4 only greys the section out; disabling each radio child and the seek bar is
        // what actually blocks input.
        layoutDisableEffect.setAlpha(enabled ? 1f : 0.4f);
        for (int i = 0; i < radioGroupDate.getChildCount(); i++) {
            radioGroupDate.getChildAt(i).setEnabled(enabled);
        }
        seekBarTime.setEnabled(enabled);
    }

    @Override
    public void showErrorDialog(String message) {
        progressDialog.hide();
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showErrorDialogRefreshToken() {
        progressDialog.hide();
        // OK logs the user out and sends them to authentication.
        builder.setMessage(getString(R.string.cannot_refresh_token))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        searchPresenter.clearStoredData();
                        showAuthenticationActivity();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void enableSearchButton(boolean enabled) {
        btnSearch.setEnabled(enabled);
    }
}
