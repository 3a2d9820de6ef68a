/*
 * Checks the order details screen opened through openDetails for orders served by the stub portal.
 * It covers the header's text, colour and icons, and the history, documents, partners and
 * quantities lists with their "more" toggles. It also covers a history date that does not parse,
 * an answer without an order and a rejected saved password. The list and tap helpers read each
 * list through its adapter again after a tap, once the main looper has run what the click posted.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pribeno.myscmmobile.model.CommandHistory;
import com.pribeno.myscmmobile.model.CommandPartner;
import com.pribeno.myscmmobile.screen.SearchDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Job 7: a tapped order opens its header, history, documents, partners and quantities.
 */
public class SearchDetailsTest extends AppTestBase {

    /**
     * The adapter is fetched again on each call, so a count taken after a tap reflects the list as
     * it is now.
     */
    private static ListAdapter list(SearchDetailsActivity details, int id) {
        return ((ListView) details.findViewById(id)).getAdapter();
    }

    private static void tap(SearchDetailsActivity details, int id) {
        details.findViewById(id).performClick();
        // Idling the main looper runs anything the click posted before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedOrderShowsItsDetails() throws Exception {
        SearchDetailsActivity details = openDetails("CMD1001");

        assertEquals("CMD1001", ((TextView) details.findViewById(R.id.txt_search_result_code)).getText().toString());
        TextView status = details.findViewById(R.id.txt_search_result_status);
        assertEquals("Delivered", status.getText().toString());
        assertEquals(details.getResources().getColor(R.color.colorSecondaryBlue), status.getCurrentTextColor());
        ImageView conformity = details.findViewById(R.id.img_search_result);
        assertEquals(R.drawable.ic_livraison_ok, shadowOf(conformity.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_search_result_claim).getVisibility());

        ListAdapter history = list(details, R.id.listSearchDetailsHistory);
        // The history shows three of its four entries at first; a first tap on "more" shows all
        // four and a second tap goes back to three.
        assertEquals(3, history.getCount());
        assertEquals("ST_SCANNED", ((CommandHistory) history.getItem(0)).codeStructureStatus());
        assertEquals("ST_DELIVERED", ((CommandHistory) history.getItem(1)).codeStructureStatus());
        tap(details, R.id.layout_search_details_more_history);
        assertEquals(4, list(details, R.id.listSearchDetailsHistory).getCount());
        tap(details, R.id.layout_search_details_more_history);
        assertEquals(3, list(details, R.id.listSearchDetailsHistory).getCount());

        assertEquals(2, list(details, R.id.listSearchDetailsDocuments).getCount());

        // Partners are compared as a set of types and also by count, so order does not matter but
        // a duplicate would still fail.
        ListAdapter partners = list(details, R.id.listSearchDetailspartners);
        HashSet<String> types = new HashSet<>();
        for (int i = 0; i < partners.getCount(); i++) {
            types.add(((CommandPartner) partners.getItem(i)).type());
        }
        assertEquals(new HashSet<>(Arrays.asList("EXPEDITEUR", "DESTINAT")), types);
        assertEquals(2, partners.getCount());

        // The quantities list shows 3 rows until its "more" toggle brings it to 4.
        assertEquals(3, list(details, R.id.listSearchDetailsQuantity).getCount());
        tap(details, R.id.layout_search_details_more_quantity);
        assertEquals(4, list(details, R.id.listSearchDetailsQuantity).getCount());
    }

    @Test
    public void historyDateThatDoesNotParseIsListedLastAsItCame() throws Exception {
        SearchDetailsActivity details = openDetails("CMD1002");

        ListView history = details.findViewById(R.id.listSearchDetailsHistory);
        assertEquals(2, history.getAdapter().getCount());
        // The entry whose date parses, ST_LATE, comes first, and the entry whose date does not
        // parse comes last with its raw text unchanged.
        assertEquals("ST_LATE", ((CommandHistory) history.getAdapter().getItem(0)).codeStructureStatus());
        // Passing a null convertView makes the adapter build a fresh row whose date text can be
        // read.
        View unparsed = history.getAdapter().getView(1, null, history);
        assertEquals("2026-11-12T09:30:00Z",
                ((TextView) unparsed.findViewById(R.id.txt_search_details_history_date)).getText().toString());
    }

    @Test
    public void detailsAnswerWithoutOrderShowsAnError() throws Exception {
        openDetails("CMD1101");
        waitForAlert("Cannot load the order details");
    }

    @Test
    public void rejectedSavedPasswordShowsCannotRefreshToken() throws Exception {
        // The result list must have an adapter before the password is rejected, so the search
        // itself succeeded.
        ListView results = searchFor(logIn(), "CMD1001").findViewById(R.id.list_search_result);
        waitFor(() -> results.getAdapter() != null);
        rejectSavedPassword();

        // Tapping the first result opens the details screen, and its load is the call that meets
        // the rejected password.
        shadowOf(results).performItemClick(0);
        startNext(SearchDetailsActivity.class);
        waitForAlert(app.getString(R.string.cannot_refresh_token));
    }
}
