/*
 * Shows purchase orders in a list. getOrders hands out the backing list, and getView binds each
 * entry into a recycled row showing the date, goods name, amount, status, category and brand tags,
 * receive area and an optional quotation count.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PurchaseOrderDetailInfo> orders;
    private Context context;
    /**
     * Defaults to true; when false, the quotation count is hidden on each row bound after the
     * change.
     */
    private boolean showQuotation = true;

    public PurchaseOrderAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter's own list, so entries added through it are what getCount and getView
     * read.
     */
    public List<PurchaseOrderDetailInfo> getOrders() {
        return orders;
    }

    @Override
    public int getCount() {
        if (orders != null) {
            return orders.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {

        if (orders != null){
            return orders.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated with viewGroup for its layout params but is not attached to it;
        // recycled rows reuse the holder kept in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.purchase_order_list_item_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PurchaseOrderDetailInfo orderDetail = orders.get(i);

        // The creation time string is passed as the format argument of the release_date string
        // resource.
        holder.releaseDate.setText(context.getResources().getString(R.string.release_date, orderDetail.gmtCreateStr));
        holder.goodsNameText.setText(orderDetail.goodsName);
        holder.goodsAmount.setText(orderDetail.goodsNum + orderDetail.unit);
        holder.statusText.setText(orderDetail.processStatusName);

        // Both conditions must hold: replyNum 3 with showQuotation true shows 3个报价, while replyNum
        // 0 or the flag set to false hides the view.
        if (orderDetail.replyNum > 0 && showQuotation) {
            holder.quotationText.setVisibility(View.VISIBLE);
            holder.quotationText.setText(orderDetail.replyNum + "个报价");
        } else {
            holder.quotationText.setVisibility(View.GONE);
        }

        // An empty tag field clears the text view.
        if (!TextUtils.isEmpty(orderDetail.proName)) {
            holder.tagCategory.setText(orderDetail.proName);
        } else {
            holder.tagCategory.setText("");
        }

        if (!TextUtils.isEmpty(orderDetail.brandName)) {
            holder.tagBrand.setText(orderDetail.brandName);
        } else {
            holder.tagBrand.setText("");
        }

        // The receive area follows the same rule as the two tags above.
        if (!TextUtils.isEmpty(orderDetail.regionValue)) {
            holder.receiveAreaText.setText(orderDetail.regionValue);
        } else {
            holder.receiveAreaText.setText("");
        }

        return view;
    }

    /**
     * The flag is only read in getView, so rows already on screen change on their next bind.
     */
    public void setShowQuotation(boolean showQuotation) {
        this.showQuotation = showQuotation;
    }

    class ViewHolder {
        @BindView(R.id.release_date)
        TextView releaseDate;
        @BindView(R.id.tag_category)
        TextView tagCategory;
        @BindView(R.id.tag_brand)
        TextView tagBrand;
        @BindView(R.id.receive_area_text)
        TextView receiveAreaText;
        @BindView(R.id.goods_name_text)
        TextView goodsNameText;
        @BindView(R.id.goods_amount)
        TextView goodsAmount;
        @BindView(R.id.quotation_text)
        TextView quotationText;
        @BindView(R.id.status_text)
        TextView statusText;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
