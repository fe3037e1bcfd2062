/*
 * Shows goods types as a flat RecyclerView list with one title per entry, reusing the region list
 * row layout. The base class holds dataList and decides when the two hooks below run.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

public class CommonGoodsTypeListAdapter extends BaseRecyclerListAdapter<CommonGoodsInfo,
        CommonGoodsTypeListAdapter.ViewHolder> {

    @Override
    protected void onBindItemHolder(ViewHolder holder, int position) {
        CommonGoodsInfo info = dataList.get(position);
        if (info != null) {
            holder.titleText.setText(info.name);
        }
    }

    @Override
    protected ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public ViewHolder(View view) {
            super(view);
            // The title view is looked up once per holder, so each bind only sets text.
            titleText = (TextView) view.findViewById(R.id.region_list_item_text);
        }
    }
}
