/*
 * Builds the rows of a command history list: each CommandHistory item gets an icon picked from its
 * type, a title and a completion date. The title comes from the DatabasePersistenceHelper
 * translation table when it holds text for the item's status code, and from the item's own name
 * otherwise.
 */
package com.pribeno.myscmmobile.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.helper.DateHelper;
import com.pribeno.myscmmobile.model.CommandHistory;

import java.util.List;

public class DetailsHistoryListAdapter extends ArrayAdapter<CommandHistory> {

    public DetailsHistoryListAdapter(Context context, List<CommandHistory> orders) {
        // Passing 0 as the layout works because getView inflates its own row layout and never
        // relies on the superclass for it.
        super(context, 0, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CommandHistory historyItem = getItem(position);

        if (convertView == null) {
            // Inflating with parent and false takes layout parameters from the list without
            // attaching the row, which the list does itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflater_row_search_details_history, parent, false);
        }

        initAndFillListItem(convertView, historyItem);

        return convertView;
    }

    private void initAndFillListItem(View convertView, CommandHistory historyItem) {
        ImageView imgHistoryItemType = convertView.findViewById(R.id.img_history_details);
        TextView title = convertView.findViewById(R.id.txt_search_details_history_title);
        TextView date = convertView.findViewById(R.id.txt_search_details_history_date);

        // Type strings are matched exactly and case-sensitively; "Customs" shares the warehouse
        // icon, and any other value, such as "Road", falls to the car icon.
        if (historyItem.type().equals("Warehouse"))
            imgHistoryItemType.setImageResource(R.drawable.ic_warehouse);
        else if (historyItem.type().equals("Documentary"))
            imgHistoryItemType.setImageResource(R.drawable.ic_bl_scanned);
        else if(historyItem.type().equals("Customs"))
            imgHistoryItemType.setImageResource(R.drawable.ic_warehouse);
        else
            imgHistoryItemType.setImageResource(R.drawable.ic_car_png);


        String translatedTitle = DatabasePersistenceHelper.getInstance().getTranslationByCode(historyItem.codeStructureStatus());

        // A null or empty translation falls back to the item's name; when the name is null too,
        // the title view is not set here.
        if (translatedTitle != null && !translatedTitle.equals(""))
            title.setText(translatedTitle);
        else if (historyItem.name() != null)
            title.setText(historyItem.name());

        date.setText(DateHelper.reformatDate(historyItem.realCompletionDate()));
    }
}
