/*
 * Feeds a ListView with wholesale order rows built from TradeOrderInfo records. Callers add or
 * replace entries through the list returned by getItems. getView inflates a row only once and
 * keeps its bound ViewHolder in the row's tag. It rewrites every shown field on each call, so a
 * recycled row shows only the current item.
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
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderListActivity;
import com.galbeto.fauna.api.entity.TradeOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreWholesaleOrderListAdapter extends BaseAdapter {

    private StoreWholesaleOrderListActivity activity;
    private List<TradeOrderInfo> items;
    private LayoutInflater inflater;

    public StoreWholesaleOrderListAdapter(StoreWholesaleOrderListActivity activityParam) {
        this.activity = activityParam;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns the live backing list, not a copy; after changing it the caller has to notify the
     * adapter so getCount and getView see the new contents.
     */
    public List<TradeOrderInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TradeOrderInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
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


        TradeOrderInfo item = getItem(position);
        // The created-time string fills the argument of the release_date format resource.
        holder.releaseDate.setText(activity.getResources().getString(R.string.release_date,item.gmtCreateStr));
        holder.goodsNameText.setText(item.goodsName);
        // setText needs text, so at least one operand is a String and the two are joined rather
        // than added; for example 12 and "kg" give "12kg".
        holder.goodsAmount.setText(item.goodsNum + item.unit);

        // The receive area and its divider are hidden for every row, whatever the item holds.
        holder.receiveAreaLayout.setVisibility(View.GONE);
        holder.receiveAreaLayoutLine.setVisibility(View.GONE);

        // When a field is empty the text is cleared, so a recycled row does not keep the previous
        // item's text here.
        if(!TextUtils.isEmpty(item.proName)) {
            holder.tagCategory.setText(item.proName);
        } else {
            holder.tagCategory.setText("");
        }

        if(!TextUtils.isEmpty(item.brandName)) {
            holder.tagBrand.setText(item.brandName);
        } else {
            holder.tagBrand.setText("");
        }

        if(!TextUtils.isEmpty(item.processStatusName)) {
            holder.statusText.setText(item.processStatusName);
        } else {
            holder.statusText.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.release_date)
        TextView releaseDate;

        @BindView(R.id.tag_category)
        TextView tagCategory;
        @BindView(R.id.tag_brand)
        TextView tagBrand;

        @BindView(R.id.receive_area_layout)
        LinearLayout receiveAreaLayout;
        @BindView(R.id.receive_area_layout_line)
        View receiveAreaLayoutLine;
        @BindView(R.id.goods_name_text)
        TextView goodsNameText;
        @BindView(R.id.goods_amount)
        TextView goodsAmount;

        @BindView(R.id.status_text)
        TextView statusText;

        /**
         * Fills the annotated fields from the row view through the generated ViewBinding class; a
         * missing id throws here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
