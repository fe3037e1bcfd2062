/*
 * Lists store service items in a RecyclerView using a shared list-row layout. Each row shows the
 * item name with a right arrow and no divider. The items come from dataList held by
 * BaseRecyclerListAdapter; this class only creates and fills the rows.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.StoreServiceItem;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

public class ChooseServiceTypeAdapter extends BaseRecyclerListAdapter<StoreServiceItem, ChooseServiceTypeAdapter.ViewHolder> {
    @Override
    protected void onBindItemHolder(ViewHolder holder, int position) {
        StoreServiceItem item = dataList.get(position);
        // A null item leaves the recycled row's earlier text and image as they were.
        if (item != null) {
            holder.dataItemText.setText(item.itemName);
            // The divider and arrow are set on every bind, so a reused row never keeps another
            // state.
            holder.imgDivider.setVisibility(View.GONE);
            holder.dataItemImg.setImageResource(R.drawable.arrow_right);
        }
    }

    @Override
    protected ViewHolder onCreateItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fauna_common_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data_item_text)
        TextView dataItemText;
        @BindView(R.id.data_item_img)
        ImageView dataItemImg;
        @BindView(R.id.img_divider)
        ImageView imgDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
