/*
 * Shows brand names in grid cells using the popup row layout. The list is fixed at construction,
 * and each cell reads its name from it directly.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The car brands a store mainly serves, one name per grid cell.
 */
public class StoreMainBrandAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> brands;

    public StoreMainBrandAdapter(Activity activity, List<String> brands) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount gives 0. A non-null list is kept by
        // reference, so the caller's later changes show after notifyDataSetChanged.
        this.brands = brands != null ? brands : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells only have their text replaced.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pop_window_item_layout, parent, false);
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        itemText.setText(brands.get(position));
        return convertView;
    }
}
