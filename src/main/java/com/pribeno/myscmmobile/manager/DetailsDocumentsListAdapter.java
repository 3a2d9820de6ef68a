/*
 * Supplies the rows of a list of command documents: each row shows the title of one
 * CommandDocuments item in an inflated row layout that the list may recycle.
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
import com.pribeno.myscmmobile.model.CommandDocuments;

import java.util.List;

public class DetailsDocumentsListAdapter extends ArrayAdapter<CommandDocuments> {

    public DetailsDocumentsListAdapter(Context context, List<CommandDocuments> orders) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // the superclass never builds rows from it.
        super(context, 0, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CommandDocuments docItem = getItem(position);

        // A recycled row is reused as it is, so only a null convertView costs an inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflater_row_search_details_documents, parent, false);
        }

        initAndFillListItem(convertView, docItem);

        return convertView;
    }

    private void initAndFillListItem(View convertView, CommandDocuments document) {
        TextView title = convertView.findViewById(R.id.txt_search_details_doc_title);

        title.setText(document.title());
    }
}
