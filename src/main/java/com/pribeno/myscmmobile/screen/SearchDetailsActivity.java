/*
 * Shows one order's details and lets the user download and open its documents. onCreate reads the
 * order fields from the "selectedOrder" bundle, shows a progress dialog and asks the presenter for
 * associated claims. The startLoadingOrderDetails callback then fills the header and requests the
 * details, and showOrderDetails fills the history, document, partner and quantity panels. A
 * document tap enqueues an authenticated DownloadManager request; the completion receiver opens
 * the file, or asks the presenter to refresh the token when the server returned its login page,
 * after which retryDownload repeats the last URL.
 */
package com.pribeno.myscmmobile.screen;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.manager.DetailsDocumentsListAdapter;
import com.pribeno.myscmmobile.manager.DetailsHistoryListAdapter;
import com.pribeno.myscmmobile.manager.DetailsPartnersListAdapter;
import com.pribeno.myscmmobile.manager.DetailsQuantityListAdapter;
import com.pribeno.myscmmobile.manager.MyScmPersistence;
import com.pribeno.myscmmobile.model.CommandDocuments;
import com.pribeno.myscmmobile.presenter.SearchDetailsPresenter;
import com.pribeno.myscmmobile.service.MySCMServiceBase;
import com.pribeno.myscmmobile.screen.dialog.ProgressDialog;
import com.pribeno.myscmmobile.view.SearchDetailsView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SearchDetailsActivity extends AppCompatActivity implements SearchDetailsView {

    private static final String TAG = SearchDetailsActivity.class.getSimpleName();

    /**
     * Builds an explicit intent only; the caller must add a "selectedOrder" bundle extra, because
     * onCreate dereferences that bundle without a null check.
     */
    static Intent newIntent(@NonNull final Context context) {
        return new Intent(context, SearchDetailsActivity.class);
    }

    @BindView(R.id.toolbar) Toolbar menuToolbar;

    @BindView(R.id.img_search_result_claim) ImageView imgClaim;
    @BindView(R.id.img_search_result) ImageView imgOrderType;

    @BindView(R.id.txt_search_result_place) TextView location;
    @BindView(R.id.txt_search_result_city) TextView city;
    @BindView(R.id.txt_search_result_estimateddate_value) TextView estimatedDate;
    @BindView(R.id.txt_search_result_realdate_value) TextView realDate;
    @BindView(R.id.txt_search_result_code) TextView orderCode;
    @BindView(R.id.txt_search_result_status) TextView orderStatus;

    @BindView(R.id.listSearchDetailspartners) ListView listPartners;
    @BindView(R.id.listSearchDetailsDocuments) ListView listDocuments;

    @BindView(R.id.txt_search_details_history_more_mice) TextView txtHistoryMoreItems;
    @BindView(R.id.listSearchDetailsHistory) ListView listHistory;
    @BindView(R.id.layout_search_details_more_history) LinearLayout moreHistory;
    @BindView(R.id.img_search_details_more_history) ImageView imgMoreHistory;
    /**
     * False means the history list is collapsed to at most three rows; onMoreHistoryClicked flips
     * it on each tap.
     */
    private boolean moreHistoryEnabled;

    @BindView(R.id.txt_search_details_quantity_more_mice) TextView txtQuantityMoreItems;
    @BindView(R.id.listSearchDetailsQuantity) ListView listQuantity;
    @BindView(R.id.layout_search_details_more_quantity) LinearLayout moreQuantity;
    @BindView(R.id.img_search_details_more_quantity) ImageView imgMoreQuantity;
    /**
     * Same collapsed or expanded flag as moreHistoryEnabled, but for the quantity list.
     */
    private boolean moreQuantityEnabled;

    @BindView(R.id.activity_search_details_header) FrameLayout headerDetailsView;
    @BindView(R.id.layout_search_details_quantity) LinearLayout quantityPanel;
    @BindView(R.id.layout_search_details_history) LinearLayout historyPanel;
    @BindView(R.id.layout_search_details_partners) LinearLayout partnersPanel;
    @BindView(R.id.layout_search_details_documents) LinearLayout documentsPanel;

    private SearchDetailsPresenter searchDetailsPresenter;
    /**
     * One builder is shared by every error dialog; each dialog method resets its message and
     * button before calling create.
     */
    private AlertDialog.Builder builder;

    private DownloadManager dm;

    private String delivery;
    private String deliveryCity;
    private String planedDeliveryDate;
    private String realDeliveryDate;
    private String code;
    private String status;
    private String statusCode;
    private String guid;
    /**
     * Set in remindOrderInfo and used by onItemClick to build document URLs, so document taps
     * depend on the header having been filled first.
     */
    private String guidValue;
    private String relatedClaim;
    /**
     * Remembered so that retryDownload can repeat the same request after a token refresh.
     */
    private String lastDownloadURL;

    private ProgressDialog progressDialog;

    private long enq;
    private int hasClaim;
    private BroadcastReceiver receiver;


    /**
     * Order matters here: views are bound before the header is hidden, and the presenter, dialog
     * and receiver exist before loading starts at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        ButterKnife.bind(this);
        setSupportActionBar(menuToolbar);
        setTitle(R.string.search_details_title);
        StrictMode.VmPolicy.Builder builderPolicy = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builderPolicy.build());

        headerDetailsView.setVisibility(View.GONE);

        menuToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The bundle is dereferenced below with no null check, so starting the activity without
        // this extra throws.
        Bundle bundle = getIntent().getBundleExtra("selectedOrder");

        searchDetailsPresenter = new SearchDetailsPresenter(this);
        progressDialog = new ProgressDialog(this);

        this.builder = new AlertDialog.Builder(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //BroadcastReceiver that notifies of download status
        receiver = new BroadcastReceiver() {
            // Handles every completion broadcast; the id it carries selects which download's row
            // is read.
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // If the extra is missing, id 0 is used; the query then normally matches no
                    // row and nothing happens.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The completion broadcast names the download that has finished.
                    query.setFilterById(id);
                    Cursor c = dm.query(query);
                    // An empty cursor, or a status other than successful, skips opening, but the
                    // cursor is still closed below.
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            String size = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                            // The local URI is turned into a file path only for logging; the
                            // original URI string is what gets opened.
                            File mFile = new File(Uri.parse(uriString).getPath());
                            String realFileName = mFile.getAbsolutePath();
                            Log.d(TAG, "RealFileName =" + realFileName);

                            String type = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                            Log.d(TAG, "uriString = " + uriString);
                            Log.d(TAG, "filename = " + getFilePathFromUri( context, uriString ));
                            Log.d(TAG, "title = " + title);
                            Log.d(TAG, "type = " + type);
                            Log.d(TAG, "size in bytes = " + size);

                            Toast.makeText(context, context.getString(R.string.search_details_finish_download), Toast.LENGTH_LONG).show();
                            // The DownloadManager title is passed as the file name, so the HTML
                            // check in openDownloadedAttachment depends on that title's extension.
                            openDownloadedAttachment(context, uriString, title, type);
                        }
                    }
                    // Closing in every branch releases the DownloadManager query cursor.
                    c.close();
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy, so completions are only handled while this
        // activity exists.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // dm is assigned after registration, but the receiver only reads it when a broadcast
        // arrives.
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // These fields are kept until the claims lookup answers, when startLoadingOrderDetails
        // passes them to remindOrderInfo.
        delivery = bundle.getString("delivery");
        deliveryCity = bundle.getString("deliveryCity");
        planedDeliveryDate = bundle.getString("planedDeliveryDate");
        realDeliveryDate = bundle.getString("realDeliveryDate");
        code = bundle.getString("code");
        status = bundle.getString("status");
        statusCode = bundle.getString("statusCode");
        guid = bundle.getString("guid");
        // The progress dialog stays up until showOrderDetails or one of the error callbacks hides
        // it.
        progressDialog.show(getString(R.string.search_details_loading_message));
        searchDetailsPresenter.getAssociatedClaims(code);
    }

    /**
     * Resolves a content URI through the MediaStore data column and a file URI through its path;
     * any other scheme returns null.
     */
    public static String getFilePathFromUri(Context c, String uri) {
        String filePath = null;
        uri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (uri.substring(0, 7).matches("file://")))
                ? uri.substring(7) : uri;
        Uri returnUri = Uri.parse(uri);
        if ("content".equals(returnUri.getScheme())) {
            String[] proj = { MediaStore.Images.Media.DATA };
            ContentResolver contentResolver = c.getContentResolver();
            Cursor cursor = contentResolver.query(returnUri, proj, null, null, null);
            // The result of moveToFirst is not checked, so the column read assumes the query
            // returned at least one row.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        } else if ("file".equals(returnUri.getScheme())) {
            File file = new File(returnUri.getPath());
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * Fills the header from the stored order fields, records the guid and starts the details
     * request; the header becomes visible only at the end.
     */
    private void remindOrderInfo(int hasClaim, String delivery, String deliveryCity, String planedDeliveryDate,
                                String realDeliveryDate, String code, String status, String statusCode, String guid, String relatedClaim) {

        Log.d(TAG, "statusCode = " + statusCode);
        // The icon and status color depend on the status code's conformity as reported by the
        // database helper, not on the displayed status text.
        if (DatabasePersistenceHelper.getInstance().checkIsConformByCode(statusCode)) {
            imgOrderType.setImageResource(R.drawable.ic_livraison_ok);
            orderStatus.setTextColor(getResources().getColor(R.color.colorSecondaryBlue));
        } else {
            imgOrderType.setImageResource(R.drawable.ic_livraison_ko);
            orderStatus.setTextColor(getResources().getColor(R.color.colorRed));
        }

        location.setText(delivery);
        city.setText("( " + deliveryCity + " )");

        // Keeps only the text before the first space, so a date-time value shows just its date
        // part; null shows the "not available" string.
        if (planedDeliveryDate != null) {
            estimatedDate.setText(planedDeliveryDate.split(" ")[0]);
        } else {
            estimatedDate.setText(getString(R.string.search_result_item_not_available));
        }

        if (realDeliveryDate != null) {
            realDate.setText(realDeliveryDate.split(" ")[0]);
        } else {
            realDate.setText(getString(R.string.search_result_item_not_available));
        }

        orderCode.setText(code);

        // A non-empty translation wins; otherwise the raw status is shown; if both are missing,
        // the text view keeps its layout text.
        String translatedStatus = searchDetailsPresenter.getTranslatedStatus(statusCode);
        if (translatedStatus != null && !translatedStatus.equals("")) {
            orderStatus.setText(translatedStatus);
        } else {
            if (status != null) {
                orderStatus.setText(status);
            }
        }
        // Must be stored before document rows can be tapped, since onItemClick builds its URL from
        // guidValue.
        this.guidValue = guid;
        loadOrderDetails(guid);

        // The claim icon is shown only when hasClaim is 1 and the claim reference starts with
        // "CLE"; otherwise it keeps its layout visibility.
        if (hasClaim == 1) {
            if (relatedClaim.startsWith("CLE")) {
                imgClaim.setVisibility(View.VISIBLE);
            }
        }

        headerDetailsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate, so later completions are not delivered to a
        // destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void loadOrderDetails(String guid) {
        searchDetailsPresenter.loadOrderDetails(guid);
    }

    /**
     * Starts the login screen without finishing this activity.
     */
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
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            // Logging out clears the presenter's stored data and then opens the login screen.
            case R.id.action_disconnect: {
                searchDetailsPresenter.clearStoredData();
                showAuthenticationActivity();
                retValue = true;
                break;
            }
            default:
                retValue = super.onOptionsItemSelected (item);
        }
        return retValue;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;

        // Back finishes the activity; every other key returns false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            retValue = true;
        }

        return retValue;
    }

    /**
     * Step two of loading: the claim result arrives here, and the fields saved in onCreate are
     * combined with it to fill the header.
     */
    @Override
    public void startLoadingOrderDetails(int hasClaim, String relatedClaim) {
        Log.d(TAG, "hasClaim = " + hasClaim + "; relatedClaim = " + relatedClaim);
        remindOrderInfo(hasClaim, delivery, deliveryCity, planedDeliveryDate, realDeliveryDate, code, status, statusCode, guid, relatedClaim);
    }

    /**
     * Hides the progress dialog and rebuilds all four lists from the presenter's current data.
     */
    @Override
    public void showOrderDetails() {
        progressDialog.hide();
        displayHistoryDetails();
        displayDocumentsDetails();
        displayPartnersDetails();
        displayMoreDetails();

    }

    /**
     * Repeats the last document request; if no document was ever tapped, lastDownloadURL is still
     * null.
     */
    @Override
    public void retryDownload() {
        downloadFile(this.lastDownloadURL);
    }

    @Override
    public void showErrorDialogRefreshToken() {
        progressDialog.hide();
        builder.setMessage(getString(R.string.cannot_refresh_token))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        searchDetailsPresenter.clearStoredData();
                        showAuthenticationActivity();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog cannot be cancelled, and its OK button only dismisses it.
     */
    @Override
    public void showErrorLoadDetails(String msg) {
        progressDialog.hide();
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * An empty partner list hides the whole panel instead of showing an empty list.
     */
    private void displayPartnersDetails() {
        if (searchDetailsPresenter.getPartners().size() == 0) {
            partnersPanel.setVisibility(View.GONE);
        } else {
            partnersPanel.setVisibility(View.VISIBLE);
            listPartners.setAdapter(new DetailsPartnersListAdapter(this, searchDetailsPresenter.getPartners()));
            setListViewHeightBasedOnChildren(listPartners);
        }
    }

    private void displayDocumentsDetails() {
        if (searchDetailsPresenter.getDocuments().size() == 0) {
            documentsPanel.setVisibility(View.GONE);
        } else {
            documentsPanel.setVisibility(View.VISIBLE);
            listDocuments.setAdapter(new DetailsDocumentsListAdapter(this, searchDetailsPresenter.getDocuments()));
            setListViewHeightBasedOnChildren(listDocuments);
        }
    }


    /**
     * More than three entries show only the first three plus the expand control; three or fewer
     * show all of them and hide that control.
     */
    private void displayHistoryDetails() {
        if (searchDetailsPresenter.getHistory().size() == 0) {
            historyPanel.setVisibility(View.GONE);
        } else {
            historyPanel.setVisibility(View.VISIBLE);
            if (searchDetailsPresenter.getHistory().size() > 3) {
                moreHistory.setVisibility(View.VISIBLE);
                listHistory.setAdapter(new DetailsHistoryListAdapter(this, searchDetailsPresenter.getHistory().subList(0, 3)));
            } else {
                moreHistory.setVisibility(View.GONE);
                listHistory.setAdapter(new DetailsHistoryListAdapter(this, searchDetailsPresenter.getHistory()));
            }
            setListViewHeightBasedOnChildren(listHistory);
        }
    }

    /**
     * The first tap expands; for example, five entries go from three rows to five, and the next
     * tap goes back to three. The label and icon switch between "more" and "less" each time.
     */
    @OnClick(R.id.layout_search_details_more_history)
    public void onMoreHistoryClicked() {
        // Collapsing repeats the size check, so a list of three or fewer entries is never cut with
        // subList.
        if (moreHistoryEnabled) {
            if (searchDetailsPresenter.getHistory().size() > 3) {
                listHistory.setAdapter(new DetailsHistoryListAdapter(this, searchDetailsPresenter.getHistory().subList(0, 3)));
            } else {
                listHistory.setAdapter(new DetailsHistoryListAdapter(this, searchDetailsPresenter.getHistory()));
            }
            imgMoreHistory.setImageResource(R.drawable.ic_plus_de_details);
            txtHistoryMoreItems.setText(getString(R.string.search_details_history_section_more));
            moreHistoryEnabled = false;
        } else {
            listHistory.setAdapter(new DetailsHistoryListAdapter(this, searchDetailsPresenter.getHistory()));
            imgMoreHistory.setImageResource(R.drawable.ic_moins_de_critere);
            txtHistoryMoreItems.setText(getString(R.string.search_details_history_section_mince));
            moreHistoryEnabled = true;
        }
        listHistory.invalidateViews();
        setListViewHeightBasedOnChildren(listHistory);
    }

    /**
     * Same three-row preview rule as the history panel, applied to the quantity details.
     */
    private void displayMoreDetails() {
        if (searchDetailsPresenter.getMoreDetails().size() == 0) {
            quantityPanel.setVisibility(View.GONE);
        } else {
            quantityPanel.setVisibility(View.VISIBLE);
            if (searchDetailsPresenter.getMoreDetails().size() > 3) {
                moreQuantity.setVisibility(View.VISIBLE);
                listQuantity.setAdapter(new DetailsQuantityListAdapter(this, searchDetailsPresenter.getMoreDetails().subList(0, 3)));
            } else {
                moreQuantity.setVisibility(View.GONE);
                listQuantity.setAdapter(new DetailsQuantityListAdapter(this, searchDetailsPresenter.getMoreDetails()));
            }
            setListViewHeightBasedOnChildren(listQuantity);
        }
    }

    /**
     * Expands or collapses the quantity list with the same toggle as the history list, driven by
     * moreQuantityEnabled.
     */
    @OnClick(R.id.layout_search_details_more_quantity)
    public void onMoreDetailsClicked() {
        if (moreQuantityEnabled) {
            if (searchDetailsPresenter.getMoreDetails().size() > 3) {
                listQuantity.setAdapter(new DetailsQuantityListAdapter(this, searchDetailsPresenter.getMoreDetails().subList(0, 3)));
            } else {
                listQuantity.setAdapter(new DetailsQuantityListAdapter(this, searchDetailsPresenter.getMoreDetails()));
            }
            imgMoreQuantity.setImageResource(R.drawable.ic_plus_de_details);
            txtQuantityMoreItems.setText(getString(R.string.search_details_quantity_section_more));
            moreQuantityEnabled = false;
        } else {
            listQuantity.setAdapter(new DetailsQuantityListAdapter(this, searchDetailsPresenter.getMoreDetails()));
            imgMoreQuantity.setImageResource(R.drawable.ic_moins_de_critere);
            txtQuantityMoreItems.setText(getString(R.string.search_details_quantity_section_mince));
            moreQuantityEnabled = true;
        }
        listQuantity.invalidateViews();
        setListViewHeightBasedOnChildren(listQuantity);
    }

    /**
     * Sets the list height to the sum of its row heights so that all rows are shown at once inside
     * the surrounding layout; a list without an adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The width spec uses the list's current width in UNSPECIFIED mode, so rows are measured
        // without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, so the adapter may reuse
            // one view to measure every row.
            view = listAdapter.getView(i, view, listView);
            // Only the first row gets layout params; any reused view keeps them for later rows.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider is added per row. For example, three rows of 100 px with a 2 px divider give
        // 3 × 100 + 3 × 2 = 306 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Maps the tapped row to its document and downloads it through the order's documents endpoint.
     */
    @OnItemClick(R.id.listSearchDetailsDocuments)
    public void onItemClick(int i) {
        CommandDocuments document = (CommandDocuments) this.listDocuments.getAdapter().getItem(i);

        // The URL is the server base plus api/orders/{guidValue}/documents/{document id}, so it
        // relies on guidValue having been set by remindOrderInfo.
        String url = MySCMServiceBase.getServerUrl() + "api/orders/" + this.guidValue + "/documents/" + document.id();
        this.lastDownloadURL = url;
        downloadFile(url);

    }

    private void downloadFile(String url) {
        Log.d(TAG, "download file URL  = " + url);
        Log.d(TAG, "download cache URL  = " + Environment.getDownloadCacheDirectory().getAbsolutePath());
        Uri uri = Uri.parse(url);
        DownloadManager.Request r = new DownloadManager.Request(uri);
        // The stored session cookie is sent with the request so that the server treats the
        // download as authenticated; the system download service performs the request itself.
        r.addRequestHeader("Cookie", MyScmPersistence.getInstance().getCookie());
        // Lets the media scanner index the finished file.
        r.allowScanningByMediaScanner();
        Toast.makeText(this, getString(R.string.search_details_start_download), Toast.LENGTH_LONG).show();
        // enq keeps the id of the latest download; the receiver reads the id of each completion.
        enq = dm.enqueue(r);
    }

    /**
     * Opens a finished download with the app that handles its MIME type, unless the file turns out
     * to be the server's login page.
     */
    private void openDownloadedAttachment(final Context context, String uriString, final String fileName, final String attachmentMimeType) {
        Log.d(TAG, "FileName = " + fileName);
        if (fileName != null) {
            try{
                // Only HTML titles are read as text. A body containing "/auth/dologin" means the
                // cookie expired, so the presenter refreshes the token instead of opening the
                // file.
                if (fileName.endsWith(".html") || fileName.endsWith(".htm")) {
                    String contentFile = getStringFromFile(Uri.parse(uriString).getPath());
                    if (contentFile.contains("/auth/dologin")) {
                        Log.d(TAG, "CookieExpired");
                        searchDetailsPresenter.refreshToken();
                        return;
                    }
                }
            } catch (Exception ex) {
                // A read failure is only printed, and the file is still opened below.
                ex.printStackTrace();
            }

            // The URI is opened as it is, without going through a content provider; this relies on
            // the StrictMode policy set in onCreate.
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse(uriString), attachmentMimeType);
            // NEW_TASK is set because the receiver's context may not be an activity, and the read
            // grant lets the viewer open the URI.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(install);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this MIME type, so an "extension not supported" dialog
                // is shown instead.
                showErrorDialogNoActivity();
            }
        }
    }

    /**
     * Reuses the shared builder; its OK button only dismisses the dialog.
     */
    private void showErrorDialogNoActivity() {
        builder.setMessage(getString(R.string.extension_not_supported))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns the lower-cased extension of a URL's last dot segment, ignoring the query string.
     * For example, "a.PDF?x=1" gives "pdf", a URL with no dot gives null, and "dir.v2/file" gives
     * "v2".
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            // Cuts at an encoded character or a slash, so only the extension text is kept.
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    /**
     * Reads the stream line by line using the default charset, ending every line with "\n", so
     * "\r\n" line endings come back as "\n" and the result always ends with a newline. Closing the
     * reader also closes the stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Reads a whole file into memory as text; openDownloadedAttachment uses it only to look for
     * the login-page marker.
     */
    public static String getStringFromFile (String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

}
