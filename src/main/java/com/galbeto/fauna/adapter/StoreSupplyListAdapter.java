/*
 * Lists either supply records or purchase orders in one row layout, with the choice fixed by the
 * mode flag given at construction. Only the list for the chosen mode is created; the other stays
 * null, and getCount, getItem and getView read only the chosen one, while callers fill it through
 * its getter. getView reuses rows by keeping a ViewHolder in the view tag, then fills the shared
 * fields from a SupplyDetailInfo or a PurchaseOrderDetailInfo. Supply rows also join the receiving
 * regions and show a sold count, while purchase-order rows hide the sold section.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.trade.StoreSupplyListActivity;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreSupplyListAdapter extends BaseAdapter {
    private StoreSupplyListActivity activity;
    private LayoutInflater inflater;
    /**
     * True selects supplyList, false selects purchaseOrderList; it never changes after
     * construction.
     */
    private boolean supplyMode;
    private List<SupplyDetailInfo> supplyList;
    private List<PurchaseOrderDetailInfo> purchaseOrderList;

    public StoreSupplyListAdapter(StoreSupplyListActivity activity, boolean mode){
        this.activity = activity;
        if (mode) {
            supplyList = new ArrayList<>();
        } else {
            purchaseOrderList = new ArrayList<>();
        }
        supplyMode = mode;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns null when the adapter was built in supply mode.
     */
    public List<PurchaseOrderDetailInfo> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    /**
     * Returns null when the adapter was built in purchase-order mode.
     */
    public List<SupplyDetailInfo> getSupplyList() {
        return supplyList;
    }

    @Override
    public int getCount() {
        // No null check is needed because the constructor always creates the list that matches the
        // mode.
        if (supplyMode) {
            return supplyList.size();
        }
        return purchaseOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        if (supplyMode) {
            return supplyList.get(position);
        }
        return purchaseOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.purchase_order_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Most fields guarded by empty or null checks are cleared before being set, so a reused
        // row does not keep the values it last showed.
        if (supplyMode) {
            SupplyDetailInfo supply = (SupplyDetailInfo) getItem(position);
            // The date string is passed as the format argument of the release_date resource.
            holder.releaseDate.setText(activity.getResources().getString(R.string.release_date, supply.gmtCreateStr));
            holder.goodsNameText.setText(supply.goodsName);
            holder.tagCategory.setText("");
            if (!TextUtils.isEmpty(supply.proName)) {
                holder.tagCategory.setText(supply.proName);
            }
            holder.tagBrand.setText("");
            if (!TextUtils.isEmpty(supply.brandName)) {
                holder.tagBrand.setText(supply.brandName);
            }
            // Regions are split on commas and each is followed by two spaces, so "A,B" becomes "A
            // B  ". A string of only commas splits to an empty array, leaving the text empty.
            String receivedArea = "";
            if (!TextUtils.isEmpty(supply.receiveRegionValue)) {
                String [] regions = supply.receiveRegionValue.split(",");
                if (regions.length > 0) {
                    for (int i = 0; i < regions.length; i ++) {
                        receivedArea += regions[i]+ "  ";
                    }
                }
            }

            holder.receiveAreaText.setText(receivedArea);
            holder.goodsAmount.setText("");
            if (supply.totalGoodsNum != null) {
                // The count and unit are joined with no space, so 50 with unit "kg" shows "50kg".
                holder.goodsAmount.setText(supply.totalGoodsNum.toString() + supply.unit);
            }
            // The sold section starts hidden and is shown only when both counts are present.
            holder.haveSoldLayout.setVisibility(View.GONE);
            if (supply.leftGoodsNum != null && supply.totalGoodsNum != null) {
                holder.haveSoldLayout.setVisibility(View.VISIBLE);
                // Unboxes both counts, so total 100 and left 30 give a sold amount of 70.
                int haveSold = supply.totalGoodsNum - supply.leftGoodsNum;
                holder.haveSoldAmount.setText(String.valueOf(haveSold));
            }

            // Unit label beside the sold amount, set only when the unit is non-empty.
            if (!TextUtils.isEmpty(supply.unit)) {
                holder.haveSoldUnit.setText(supply.unit);
            }
            holder.statusText.setText("");
            if (!TextUtils.isEmpty(supply.processStatusName)) {
                holder.statusText.setText(supply.processStatusName);
            }

        } else {
            // Purchase orders show their region string as given, with no splitting.
            PurchaseOrderDetailInfo order = (PurchaseOrderDetailInfo) getItem(position);
            holder.releaseDate.setText(activity.getResources().getString(R.string.release_date, order.gmtCreateStr));
            holder.goodsNameText.setText(order.goodsName);
            holder.tagCategory.setText("");
            if (!TextUtils.isEmpty(order.proName)) {
                holder.tagCategory.setText(order.proName);
            }
            holder.tagBrand.setText("");
            if (!TextUtils.isEmpty(order.brandName)) {
                holder.tagBrand.setText(order.brandName);
            }
            holder.receiveAreaText.setText("");
            if (!TextUtils.isEmpty(order.regionValue)) {
               holder.receiveAreaText.setText(order.regionValue);
            }
            holder.goodsAmount.setText("");
            if (order.goodsNum != null) {
                holder.goodsAmount.setText(order.goodsNum.toString() + order.unit);
            }

            // Purchase orders carry no sold count, so the sold section is always hidden and its
            // text views are left untouched.
            holder.haveSoldLayout.setVisibility(View.GONE);
            holder.statusText.setText("");
            if (!TextUtils.isEmpty(order.processStatusName)) {
                holder.statusText.setText(order.processStatusName);
            }
        }
        return convertView;
    }

    /**
     * Its fields are filled by the generated StoreSupplyListAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.release_date) TextView releaseDate;
        @BindView(R.id.tag_category) TextView tagCategory;
        @BindView(R.id.tag_brand) TextView tagBrand;
        @BindView(R.id.receive_area_text) TextView receiveAreaText;
        @BindView(R.id.goods_name_text) TextView goodsNameText;
        @BindView(R.id.goods_amount) TextView goodsAmount;
        @BindView(R.id.have_sold_layout) LinearLayout haveSoldLayout;
        @BindView(R.id.have_sold_amount) TextView haveSoldAmount;
        @BindView(R.id.have_sold_unit) TextView haveSoldUnit;
        @BindView(R.id.status_text) TextView statusText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
