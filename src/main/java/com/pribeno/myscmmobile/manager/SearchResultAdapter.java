/*
 * Builds the rows of an order search result list. Each Order row shows a delivery place, its city
 * in parentheses, the planned and real delivery dates, the order code and a status. The status
 * icon and colour come from the DatabasePersistenceHelper conformity check on the status code, and
 * the status text comes from its translation table, with the order's own status as fallback.
 */
package com.pribeno.myscmmobile.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeno.myscmmobile.R;
import com.pribeno.myscmmobile.helper.DatabasePersistenceHelper;
import com.pribeno.myscmmobile.model.Order;

import java.util.List;

public class SearchResultAdapter extends ArrayAdapter<Order> {

    private static final String TAG = SearchResultAdapter.class.getSimpleName();

    public SearchResultAdapter(Context context, List<Order> orders) {
        super(context, 0, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Order order = getItem(position);

        if (convertView == null) {
            // Inflating with parent and false takes layout parameters from the list without
            // attaching the row to it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.inflater_row_search_result, parent, false);
        }

        initAndFillListItem(convertView, order);

        return convertView;
    }

    private void initAndFillListItem(View convertView, Order order) {
        ImageView imgOrderType = convertView.findViewById(R.id.img_search_result);
        TextView location = convertView.findViewById(R.id.txt_search_result_place);
        TextView city = convertView.findViewById(R.id.txt_search_result_city);
        TextView estimatedDate = convertView.findViewById(R.id.txt_search_result_estimateddate_value);
        TextView realDate = convertView.findViewById(R.id.txt_search_result_realdate_value);
        TextView orderCode = convertView.findViewById(R.id.txt_search_result_code);
        TextView orderStatus = convertView.findViewById(R.id.txt_search_result_status);

        // With a status code, a conform code gives the ok icon and blue status text, and any other
        // code gives the ko icon and red text; a null status code is shown the same way as a
        // conform one.
        if (order.statusCode() != null) {
            Log.d(TAG, "statusCode = " + order.statusCode());
            boolean isConform = DatabasePersistenceHelper.getInstance().checkIsConformByCode(order.statusCode());

            if (isConform) {
                imgOrderType.setImageResource(R.drawable.ic_livraison_ok);
                orderStatus.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryBlue));
            }
            else {
                imgOrderType.setImageResource(R.drawable.ic_livraison_ko);
                orderStatus.setTextColor(getContext().getResources().getColor(R.color.colorRed));
            }
        }
        else {
            imgOrderType.setImageResource(R.drawable.ic_livraison_ok);
            orderStatus.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryBlue));
        }

        location.setText(order.delivery());
        // The city is wrapped as "( " + city + " )", so "Town" shows as "( Town )".
        city.setText("( " + order.deliveryCity() + " )");
        // Only the text before the first space is kept, which drops a trailing time part; a value
        // with no space is shown whole, and a null date shows the not-available string.
        if (order.planedDeliveryDate() != null)
            estimatedDate.setText(order.planedDeliveryDate().split(" ")[0]);
        else
            estimatedDate.setText(getContext().getString(R.string.search_result_item_not_available));

        if (order.realDeliveryDate() != null)
            realDate.setText(order.realDeliveryDate().split(" ")[0]);
        else
            realDate.setText(getContext().getString(R.string.search_result_item_not_available));

        orderCode.setText(order.code());

        // The lookup also runs when statusCode is null; a null or empty result falls back to
        // order.status(), and if that is null as well, the status text is not set here.
        String translatedStatus = DatabasePersistenceHelper.getInstance().getTranslationByCode(order.statusCode());

        if (translatedStatus != null && !translatedStatus.equals(""))
            orderStatus.setText(translatedStatus);
        else if (order.status() != null)
            orderStatus.setText(order.status());
    }
}
