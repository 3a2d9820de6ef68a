/*
 * Drives the search form after a login. It checks when the Search button is enabled by the
 * reference length or by a date window, and the period seek bar and date type. It picks a delivery
 * location from the suggestions and checks the searchArgs Bundle passed to SearchResultActivity.
 * It ends with the single order the stub portal returns for that location.
 */
package com.pribeno.myscmmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.screen.SearchActivity;
import com.pribeno.myscmmobile.screen.SearchResultActivity;

import org.junit.Test;

/**
 * Job 5: the search form enables Search and hands its criteria to the results screen.
 */
public class SearchFormTest extends AppTestBase {

    @Test
    public void formEnablesSearchAndSendsItsCriteria() throws Exception {
        SearchActivity search = logIn();
        EditText reference = search.findViewById(R.id.search_reference_editText);
        View searchButton = search.findViewById(R.id.searchButton);
        SeekBar period = search.findViewById(R.id.seekBar2);

        // Two characters leave Search disabled, three enable it, and clearing the text disables it
        // again.
        reference.setText("CM");
        assertFalse(searchButton.isEnabled());
        reference.setText("CMD");
        assertTrue(searchButton.isEnabled());
        reference.setText("");
        assertFalse(searchButton.isEnabled());

        // The seek bar stays disabled until the date switch is on, and the switch alone then
        // enables Search without any reference.
        assertFalse(period.isEnabled());
        ((SwitchCompat) search.findViewById(R.id.search_date_switcher)).setChecked(true);
        assertTrue(period.isEnabled());
        assertTrue(searchButton.isEnabled());
        ((RadioGroup) search.findViewById(R.id.search_radio_group_date)).check(R.id.search_radio_loading);
        // Progress 1 sets the start date one week back. The expected dates use the same DateHelper
        // calls, so the test holds on any day.
        period.setProgress(1);
        String weekBefore = DateHelper.formatDate.format(DateHelper.getOneWeekBefore());
        String today = DateHelper.formatDate.format(DateHelper.getToday());
        assertEquals(weekBefore, ((EditText) search.findViewById(R.id.search_edittext_startdate)).getText().toString());

        AutoCompleteTextView location = search.findViewById(R.id.search_delivery_point_editText);
        location.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the index of "Store Lille Lille" among the suggestions, which the drop-down has to
        // be showing before setListSelection can take effect.
        for (int i = 0; i < location.getAdapter().getCount(); i++) {
            if (location.getAdapter().getItem(i).equals("Store Lille Lille")) {
                location.setListSelection(i);
            }
        }
        // The drop-down list lays itself and the selection out before the pick is completed.
        shadowOf(Looper.getMainLooper()).idle();
        // Completing with the selected row records the chosen partner, and the args carry its code
        // P3 rather than the shown text.
        location.performCompletion();
        reference.setText("CMD");
        searchButton.performClick();

        Bundle searchArgs = shadowOf(app).peekNextStartedActivity().getBundleExtra("searchArgs");
        assertEquals("CMD", searchArgs.getString("code"));
        assertEquals(weekBefore, searchArgs.getString("date1Begin"));
        assertEquals(today, searchArgs.getString("date1End"));
        // The loading radio button maps to the date type CHARGPREV.
        assertEquals("CHARGPREV", searchArgs.getString("datetype"));
        assertEquals("P3", searchArgs.getString("location"));

        // The stub portal filters on the location it receives: only the order delivered there.
        ListView results = startNext(SearchResultActivity.class).findViewById(R.id.list_search_result);
        waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("CMD2001", ((Order) results.getAdapter().getItem(0)).code());
    }
}
