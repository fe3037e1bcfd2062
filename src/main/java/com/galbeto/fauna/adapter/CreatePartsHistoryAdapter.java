/*
 * Lists CarCategoryInfo entries in a BaseAdapter, one text cell per entry, showing brand and
 * series names.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CarCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently chosen car series for a parts request, one name per grid cell.
 */
public class CreatePartsHistoryAdapter extends BaseAdapter {
    /**
     * Public and filled by callers; after changing it they must call notifyDataSetChanged for the
     * view to update.
     */
    public final List<CarCategoryInfo> historyList = new ArrayList<>();

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pop_window_item_layout, parent, false);
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        CarCategoryInfo info = historyList.get(position);
        // With no brand the cell shows the series alone; with a brand it shows brand, a space,
        // then the series, so brand X with a null series gives "X " with a trailing space.
        itemText.setText(info.carBrandName == null ? info.carSeriesName : info.carBrandName + " " + (info.carSeriesName == null ? "" : info.carSeriesName));
        return convertView;
    }
}
