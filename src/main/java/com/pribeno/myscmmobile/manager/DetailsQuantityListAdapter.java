/*
 * Lists the quantity lines of a command, one row per CommandMoreDetails item, showing a 1-based
 * line number, the item's reference and its actual quantity.
 */
package com.pribeno.myscmmobile.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.model.CommandMoreDetails;

import java.util.List;

public class DetailsQuantityListAdapter extends ArrayAdapter<CommandMoreDetails> {

    public DetailsQuantityListAdapter(Context context, List<CommandMoreDetails> orders) {
        super(context, 0, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CommandMoreDetails moreDetails = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflater_row_search_details_quantity, parent, false);
        }

        // The list position is passed down because the row number is derived from it rather than
        // from the item.
        initAndFillListItem(convertView, moreDetails, position);

        return convertView;
    }

    private void initAndFillListItem(View convertView, CommandMoreDetails moreDetails, int position) {
        TextView index = convertView.findViewById(R.id.txt_search_details_quantity_index);
        TextView ref = convertView.findViewById(R.id.txt_search_details_quantity_ref);
        TextView qte = convertView.findViewById(R.id.txt_search_details_quantity_qte);

        // position+1 is evaluated first as an int and then joined with "" into text, so position 0
        // shows "1"; a bare int passed to setText would be read by TextView as a string resource
        // id.
        index.setText(position+1 + "");
        ref.setText(moreDetails.reference());
        // Concatenating with "" turns the quantity into text before it is set.
        qte.setText(moreDetails.actualQuantity() + "");
    }
}
