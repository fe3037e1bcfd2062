/*
 * Shows a plain list of unit names, one text row per string, reusing each row's ViewHolder through
 * the view tag. The list passed in is kept as given, and a null list yields zero rows, so getView
 * is never asked for a position.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.List;

public class PublishPurchaseSelectGoodsUnitAdapter extends BaseAdapter {
    private List<String> units;

    public PublishPurchaseSelectGoodsUnitAdapter(List<String> units) {
        this.units = units;
    }

    @Override
    public int getCount() {
        return units != null ? units.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return units != null ? units.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_with_text_view, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list live, so changes the caller makes to it appear once the adapter is
        // refreshed.
        holder.text.setText(units.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView text;
    }
}
