/*
 * Binds region names into a RecyclerView list: onCreateItemHolder inflates a row holding one text
 * view, and onBindItemHolder sets its text from dataList.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

public class RegionListAdapter extends BaseRecyclerListAdapter<RegionInfo, RegionListAdapter.ViewHolder> {

    @Override
    protected void onBindItemHolder(ViewHolder holder, int position) {

        RegionInfo info = dataList.get(position);

        // A null entry leaves the text untouched, so a recycled row keeps the name it showed
        // before.
        if (info != null) {
            holder.text.setText(info.regionName);
        }

    }

    @Override
    protected ViewHolder onCreateItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_list_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(View view) {
            super(view);

            // The text view is looked up once per holder, not on each bind.
            text = (TextView) view.findViewById(R.id.region_list_item_text);
        }
    }
}
