/*
 * Shows a store's category names in the shared popup row layout. Its only state is the list from
 * getCategories, which the caller fills and then announces with notifyDataSetChanged.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's goods categories, one name per row.
 */
public class StoreGoodsCategoryAdapter extends BaseAdapter {
    private final List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the parent's context, so no activity reference is needed; a recycled
            // row only gets new text.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pop_window_item_layout, parent, false);
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        // A null catName shows an empty row, as TextView shows null text as empty.
        itemText.setText(categories.get(position).catName);
        return convertView;
    }
}
