/*
 * Shows buyer stores in a RecyclerView, one row each with store name, contact name and mobile. The
 * adapter is itself the click listener of every row. Each bound row carries its store as the view
 * tag, and a click passes that store to the listener set through
 * setOnRecyclerViewItemClickListener. Rows come from the live list that getBuyerStores returns.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseCustomerAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private List<BuyerStoreInfo> buyerStores = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener = null;
    private String keyword;
    private Activity activity;

    public ChooseCustomerAdapter(Activity activity) {
        this.activity = activity;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BuyerStoreInfo info);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public List<BuyerStoreInfo> getBuyerStores() {
        return buyerStores;
    }

    @Override
    public int getItemCount() {
        return buyerStores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyerStoreInfo buyerStoreInfo = buyerStores.get(position);
        ViewHolder storeHolder = (ViewHolder) holder;
        // The tag is set on every bind, so a recycled row reports the store now at its position. A
        // null store makes the tag null and leaves the earlier texts.
        storeHolder.itemView.setTag(buyerStores.get(position));
        if (buyerStoreInfo != null) {
            storeHolder.storeName.setText(buyerStoreInfo.buyerStoreName);
            storeHolder.contactName.setText(buyerStoreInfo.buyerContactName);
            storeHolder.contactMobile.setText(buyerStoreInfo.buyerContactMobile);
        }
    }

    @Override
    public void onClick(View v) {
        // A listener has to be set before any row is clicked. The store comes from the tag set in
        // onBindViewHolder.
        listener.onItemClick(v, (BuyerStoreInfo) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_customer_item, parent, false);
        // One listener serves all rows. Which row was hit is read from the tag, not from a
        // position.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_mobile)
        TextView contactMobile;
        @BindView(R.id.customer_layout)
        LinearLayout customerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields marked with BindView from this row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
