/*
 * Fills the rows of a partner list for a command: each CommandPartner shows its role, business
 * name, labelled code, street, postcode with city, and a translated country name. The role and
 * code labels come from string resources, and the country name comes from the
 * DatabasePersistenceHelper translation table.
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
import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.model.CommandPartner;

import java.util.List;

public class DetailsPartnersListAdapter extends ArrayAdapter<CommandPartner> {

    public DetailsPartnersListAdapter(Context context, List<CommandPartner> orders) {
        super(context, 0, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CommandPartner docItem = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflater_row_search_details_partners, parent, false);
        }

        initAndFillListItem(convertView, docItem);

        return convertView;
    }

    private void initAndFillListItem(View convertView, CommandPartner partner) {
        TextView type = convertView.findViewById(R.id.txt_search_details_partners_type);
        TextView name = convertView.findViewById(R.id.txt_search_details_partners_name);
        TextView code = convertView.findViewById(R.id.txt_search_details_partners_code);
        TextView street = convertView.findViewById(R.id.txt_search_details_partners_street);
        TextView city = convertView.findViewById(R.id.txt_search_details_partners_city);
        TextView country = convertView.findViewById(R.id.txt_search_details_partners_country);

        // Only the exact type "DESTINAT" gets the destination label; every other type, including
        // unknown ones, is shown with the expid label.
        if (partner.type().equals("DESTINAT"))
            type.setText(getContext().getString(R.string.search_details_partners_section_type_destinat));
        else
            type.setText(getContext().getString(R.string.search_details_partners_section_type_expid));

        name.setText(partner.firstBusinessName());
        // The code is prefixed with its localized label and one space, so a code "42" reads as the
        // label followed by " 42".
        code.setText(getContext().getString(R.string.search_details_partners_section_code_label) + " " + partner.code());
        street.setText(partner.street());
        // Postcode and city are joined by one space, so "1000" and "Town" give "1000 Town".
        city.setText(partner.postcode() + " " + partner.city());
        // Country names are looked up by the key "COUNTRY_" plus the partner's country code, so a
        // country "BE" is looked up as "COUNTRY_BE".
        country.setText(DatabasePersistenceHelper.getInstance().getTranslationByCode("COUNTRY_" + partner.country()));
    }
}
