/*
 * Lists either purchase requests or supply offers in one row layout, switching on listType.
 * Callers fill the lists through getPurchaseOrders or getSupplyDetails and set listType to 1 for
 * purchase requests or 2 for supply offers. getCount, getItem and getView all read the list that
 * listType selects. getView blanks every text field, sets the row badge, then fills only the
 * fields whose source values are present.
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
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PrefectureAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Any value other than 1, including the default 0, makes getCount and getItem use
     * supplyDetails, while getView then sets no badge and leaves the other fields blank.
     */
    private int listType = 0;//1:求购 2:供应
    /**
     * Both lists are created here and exposed live through their getters, so callers edit them in
     * place rather than replacing them.
     */
    private List<PurchaseOrderDetailInfo> purchaseOrders = new ArrayList<>();
    private List<SupplyDetailInfo> supplyDetails = new ArrayList<>();
    private List<String> labels;

    public void setListType(int listType){
        this.listType = listType;
    }

    public PrefectureAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<SupplyDetailInfo> getSupplyDetails() {
        return this.supplyDetails;
    }

    @Override
    public int getCount() {
        if(listType == 1){
            return purchaseOrders != null ? purchaseOrders.size() : 0;
        }
        return supplyDetails != null ? supplyDetails.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if(listType == 1){
            return purchaseOrders != null ? purchaseOrders.get(position) : null;
        }
        return supplyDetails != null ? supplyDetails.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.prefecture_list_item_layout, parent, false);
            // The ViewHolder binds the row's views through ButterKnife once per inflated view;
            // recycled views get it back from the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows still carry the previous item's text, and each field below is set only
        // when its value is present, so every field is blanked first.
        holder.itemGoodsName.setText("");
        holder.itemAmountText.setText("");
        holder.itemDateText.setText("");
        holder.itemCityText.setText("");
        holder.itemPriceText.setText("");
        switch (listType) {
            case 1://求购
                holder.itemLabel.setText("求");
                PurchaseOrderDetailInfo entity = purchaseOrders.get(position);
                if (!TextUtils.isEmpty(entity.goodsName)) {
                    holder.itemGoodsName.setText(entity.goodsName);
                }
                // Quantity shows as the number followed by the unit, so 20 and "kg" give "20kg",
                // and only when a unit exists and the number is above zero.
                if (!TextUtils.isEmpty(entity.unit) && entity.goodsNum.intValue() > 0) {
                    holder.itemAmountText.setText(entity.goodsNum + entity.unit);
                }
                if (!TextUtils.isEmpty(entity.gmtCreateStr)) {
                    // The creation string needs at least two dashes: a value shaped "YYYY-MM-DD"
                    // displays as "MM-DD", and fewer parts make the index access throw.
                    String[] strs = entity.gmtCreateStr.split("-");
                    holder.itemDateText.setText(strs[1]+"-"+strs[2]);
                }
                if (!TextUtils.isEmpty(entity.regionValue)) {
                    holder.itemCityText.setText(entity.regionValue);
                }
                if (entity.goodsPrice != null) {
                    // The price is the currency-symbol string resource followed by whatever
                    // FaunaCommonUtil.transformMoney returns for the amount.
                    holder.itemPriceText.setText(context.getResources().getString(R.string.rmb_symbol) + FaunaCommonUtil.transformMoney(entity.goodsPrice));
                }
                break;
            case 2://供应
                holder.itemLabel.setText("供");
                SupplyDetailInfo entity1 = (SupplyDetailInfo) getItem(position);
                if (!TextUtils.isEmpty(entity1.gmtCreateStr)) {
                    String[] strs = entity1.gmtCreateStr.split("-");
                    holder.itemDateText.setText(strs[1]+"-"+strs[2]);
                }
                if(!TextUtils.isEmpty(entity1.goodsName)){
                    holder.itemGoodsName.setText(entity1.goodsName);
                }
                // Unlike the purchase case, the supply quantity is shown whenever it is non-null,
                // including zero.
                if (!TextUtils.isEmpty(entity1.unit) && entity1.totalGoodsNum != null) {
                    holder.itemAmountText.setText(entity1.totalGoodsNum + entity1.unit);
                }
                if (entity1.goodsPrice != null) {
                    holder.itemPriceText.setText(context.getResources().getString(R.string.rmb_symbol) + FaunaCommonUtil.transformMoney(entity1.goodsPrice));
                }
                if (!TextUtils.isEmpty(entity1.receiveRegionValue)) {
                    holder.itemCityText.setText(entity1.receiveRegionValue);
                }
                break;
        }
        return convertView;
    }

    public List<PurchaseOrderDetailInfo> getPurchaseOrders() {
        return purchaseOrders;
    }

    class ViewHolder {
        @BindView(R.id.item_label)
        TextView itemLabel;
        @BindView(R.id.item_city_text)
        TextView itemCityText;
        @BindView(R.id.item_date_text)
        TextView itemDateText;
        @BindView(R.id.item_goods_name)
        TextView itemGoodsName;
        @BindView(R.id.item_amount_text)
        TextView itemAmountText;
        @BindView(R.id.item_price_text)
        TextView itemPriceText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
