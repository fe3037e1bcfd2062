/*
 * Lists the SKUs of one product in a purchase dialog, one row per SKU, and tracks how many of each
 * the user picks. Each bind shows a property name taken by index from propertyDetails, a price,
 * buy rules, a sale-status label, and sets up the row's CommonNumberWidget. A quantity change
 * writes into the row's SkuView, records it in selectedSkus under the row position, and reports
 * goodsPrice and the new number to CallBackManager. calculateTotalPrice and calculateTotalNum sum
 * over selectedSkus. addPropertyDetails and setPropertyName should be called before rows are bound
 * and changed, because names are read at bind and change time.
 */
package com.galbeto.fauna.deprecated;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDialogActivity;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.widget.CommonNumberWidget;
import com.galbeto.fauna.widget.GoodsNumDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
public class GoodsDialogFragmentAdapter extends RecyclerView.Adapter {


    /**
     * A new list, but the SkuView objects belong to the caller, and quantity changes write
     * goodsNumber and the property names into them.
     */
    ArrayList<SkuView> skuList;
    /**
     * Overwritten by each bind with that row's step. buyStart stays 0 throughout this class and is
     * passed to every row's widget.
     */
    private int currentStep = 1;//步长
    private int buyStart = 0;//起售
    /**
     * Keyed by adapter position. LinkedHashMap iterates in first-insertion order, and putting an
     * existing key again keeps its place.
     */
    private Map<Integer, SkuView> selectedSkus;
    private ArrayList<GoodsPropertyDetailView> propertyDetails;
    private int maxNum = 9999;
    private GoodsDialogActivity activity;
    private GoodsNumDialog numDialog;

    private String propertyName;

    public GoodsDialogFragmentAdapter(GoodsDialogActivity activity, ArrayList<SkuView> skuList) {
        this.activity = activity;
        this.skuList = new ArrayList<>();
        this.skuList.addAll(skuList);
        selectedSkus = new LinkedHashMap<>();
        propertyDetails = new ArrayList<>();
    }

    /**
     * 计算购买的总价格
     */
    public BigDecimal calculateTotalPrice() {
        // Sums goodsPrice × goodsNumber over the selections. For example, 12.50 × 3 plus 4.00 × 2
        // gives 45.50. With no selection the result is 0. It uses goodsPrice even where the row
        // shows goodsPricePos, and a selection without goodsPrice adds nothing.
        BigDecimal b = new BigDecimal(0);
        Set<Integer> set = selectedSkus.keySet();
        for (Integer integer : set) {
            SkuView skuView = selectedSkus.get(integer);
            if (skuView.goodsPrice != null) {
                BigDecimal itemPrice = skuView.goodsPrice.multiply(new BigDecimal(skuView.goodsNumber.intValue()));
                b = b.add(itemPrice);
            }
        }
        return b;
    }

    //计算商品购买的总量
    public int calculateTotalNum() {
        // Adds goodsNumber over all selections, so 3 and 2 give 5, and nothing selected gives 0.
        // Entries only enter the map with a number above 0, so goodsNumber is set for each.
        int totalNum = 0;
        Set<Integer> set = selectedSkus.keySet();
        for (Integer integer : set) {
            SkuView skuView = selectedSkus.get(integer);
            totalNum += skuView.goodsNumber;
        }
        return totalNum;
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final ViewHolder holder = (ViewHolder) h;
        final SkuView sku = skuList.get(position);
        // The property name is matched to the row by index: row i uses propertyDetails[i], and
        // rows past the end of that list hide the name.
        if (position < propertyDetails.size()) {
            GoodsPropertyDetailView detail = propertyDetails.get(position);
            holder.nameText.setText(detail.detailName);
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // goodsPricePos is shown in preference to goodsPrice. If both are null, the price view's
        // text and visibility are left as they were.
        BigDecimal popPrice = sku.goodsPricePos;
        if (null != popPrice) {
            holder.itemPrice.setText(activity.formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(popPrice)));
            holder.itemPrice.setVisibility(View.VISIBLE);
        } else if (null != sku.goodsPrice) {
            holder.itemPrice.setText(activity.formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(sku.goodsPrice)));
            holder.itemPrice.setVisibility(View.VISIBLE);
        }

        // A null buyStep counts as step 1 for the widget.
        currentStep = sku.buyStep != null ? sku.buyStep : 1;
        holder.commonNumWidget.setBuyStep(currentStep);
        holder.commonNumWidget.setBuyStart(buyStart);
        // Example: buyMin 5 and buyStep 2 give "5" + unit + "起卖 2倍增加" (sold from 5 units,
        // increased in multiples of 2). buyMin 1 with buyStep 3 gives only " 3倍增加", with its
        // leading space. With neither above 1, the rule line is hidden.
        if (sku.buyStep != null && sku.buyStep > 1 ||
                sku.buyMin != null && sku.buyMin > 1) {
            String buyRuleInfo = "";
            if (sku.buyMin != null && sku.buyMin > 1) {
                buyRuleInfo += sku.buyMin + sku.unit + "起卖";
            }
            if (sku.buyStep != null && sku.buyStep > 1) {
                buyRuleInfo += " " + currentStep + "倍增加";
            }
            holder.buyRuleInfo.setText(buyRuleInfo);
            holder.commonNumWidget.setBuyRuleInfo(buyRuleInfo);
            holder.buyRuleInfo.setVisibility(View.VISIBLE);
        } else {
            holder.buyRuleInfo.setVisibility(View.GONE);
        }

        // Checked in order: isOnSale equal to 0, then noSale "N", then saleStatus, and the first
        // match decides the label. Both of the first two show the no-sale text and hide the stock
        // and price views.
        if (sku.isOnSale != null && sku.isOnSale.equals(0)) {
            holder.donotSell.setText(activity.getResources().getString(R.string.no_sale_text));
            holder.donotSell.setVisibility(View.VISIBLE);
            holder.stockNum.setVisibility(View.GONE);
            holder.itemPrice.setVisibility(View.GONE);
        } else if (TextUtils.equals("N", sku.noSale)) {
            holder.itemPrice.setVisibility(View.GONE);
            holder.donotSell.setText(activity.getResources().getString(R.string.no_sale_text));
            holder.donotSell.setVisibility(View.VISIBLE);
            holder.stockNum.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(sku.saleStatus)) {
            switch (sku.saleStatus) {
                // Out of stock also hides the buy-rule line that may have been shown above.
                case "absence":
                    holder.donotSell.setText(activity.getResources().getString(R.string.out_of_stock_str));
                    holder.donotSell.setVisibility(View.VISIBLE);
                    holder.stockNum.setVisibility(View.GONE);
                    holder.buyRuleInfo.setVisibility(View.GONE);
                    break;
                case "preSale":
                    // Pre-sale shows preSaleContent when present and otherwise hides the tip.
                    if (!TextUtils.isEmpty(sku.preSaleContent)) {
                        holder.preSellTip.setText(sku.preSaleContent);
                        holder.preSellTip.setVisibility(View.VISIBLE);
                    } else {
                        holder.preSellTip.setVisibility(View.GONE);
                    }
                    holder.donotSell.setVisibility(View.GONE);
                    break;
                case "sale":
                // "sale" and any unknown status hide all three status labels.
                default:
                    holder.donotSell.setVisibility(View.GONE);
                    holder.preSellTip.setVisibility(View.GONE);
                    holder.stockNum.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.donotSell.setVisibility(View.GONE);
            holder.preSellTip.setVisibility(View.GONE);
            holder.stockNum.setVisibility(View.GONE);
        }

        // Set again on every bind, so a recycled holder's widget reports to the SKU and position
        // of the row it now shows.
        holder.commonNumWidget.setOnNumChangeListener(new CommonNumberWidget.OnNumChangeListener() {
            @Override
            public void onNumChange(int num, View v) {
                // A positive number stores the SKU with the current propertyName and this row's
                // name text. Zero or less removes the entry, which then drops out of both totals.
                if (num > 0) {
                    sku.goodsNumber = num;
                    sku.propDetailName1 = propertyName;
                    sku.propDetailName2 = holder.nameText.getText().toString();
                    selectedSkus.put(position, sku);
                } else {
                    if (selectedSkus.containsKey(position)) {
                        selectedSkus.remove(position);
                    }
                }
                // Called on every change, including 0, with goodsPrice rather than goodsPricePos.
                CallBackManager.getIns().onGoodsDialogTotalFeeChange(sku.goodsPrice, num);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_dialog_item_view, null, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.stock_num)
        TextView stockNum;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.buy_rule_info)
        TextView buyRuleInfo;
        @BindView(R.id.pre_sell_tip)
        TextView preSellTip;
        @BindView(R.id.do_not_sell)
        TextView donotSell;
        @BindView(R.id.common_num_widget)
        CommonNumberWidget commonNumWidget;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copied into propDetailName1 only when a quantity changes, so setting it later does not
     * update SKUs already selected.
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller affect both totals.
     */
    public Map<Integer, SkuView> getSelectedSkus() {
        return selectedSkus;
    }

    /**
     * A null list is ignored. Names are appended, so each call extends the by-index match against
     * skuList.
     */
    public void addPropertyDetails(ArrayList<GoodsPropertyDetailView> propertyDetails) {
        if (propertyDetails == null)
            return;
        this.propertyDetails.addAll(propertyDetails);
    }
}
