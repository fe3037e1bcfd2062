/*
 * Shows a goods selection dialog as a list of SKU rows, one per SkuView in the fragment arguments,
 * each with a name, price, sale status, buy rules and a quantity widget. onLazyLoad reads every
 * argument, binds the row adapter, and then builds one BridgeWebView per named rule handler
 * script. sendRuleHandlerMessage later routes calls to those web views by name, and onDestroy
 * destroys them. Quantity changes store a copy of the row's SKU in selectedSkus, keyed by row
 * position, which getTotalPrice, getTotalNum and getSelectedSkus read back. Each change also
 * notifies CallBackManager and, when no property detail was passed, asks the hosting
 * GoodsDialogActivity to load a property image.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDialogActivity;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.widget.CommonNumberWidget;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GoodsDialogFragment extends BaseFragment {
    @BindView(R.id.sku_container)
    NestFullListView skuContainer;
    private ArrayList<SkuView> skuList;
    /**
     * Keyed by adapter position, so a row holds at most one selection; a row whose quantity drops
     * to zero is removed, so every stored entry has a positive goodsNumber.
     */
    private Map<Integer, SkuView> selectedSkus = new HashMap<>();

    /**
     * Read from the "xDetailView" argument; its id is matched against each SKU's propDetailId1 to
     * pick the row name, and when it is null each quantity change triggers loading of the property
     * image.
     */
    private GoodsPropertyDetailView propDetailView;

    private boolean isSingleSku;
    private boolean isLadderPrice;
    /**
     * Maps a rule handler name to the web view that loaded its script, one web view per distinct
     * name; it is filled by initRuleHandlers and emptied in onDestroy.
     */
    private Map<String, BridgeWebView> ruleHandlerWebViews;

    /**
     * Only SKUs with both a handler name and a script get a web view, and the script value is
     * passed to loadUrl; skuList must already be set, so this runs at the end of onLazyLoad.
     */
    private void initRuleHandlers() {
        ruleHandlerWebViews = new HashMap<>();
        if (FaunaCommonUtil.getInstance().listIsNotNull(skuList)) {
            for (SkuView sku : skuList) {
                if (!TextUtils.isEmpty(sku.ruleHandlerName) && !TextUtils.isEmpty(sku.ruleHandlerScript)) {
                    BridgeWebView ruleHandlerWebView = new BridgeWebView(getActivity());
                    ruleHandlerWebView.setDefaultHandler(new DefaultHandler());
                    ruleHandlerWebView.loadUrl(sku.ruleHandlerScript);
                    // When two SKUs share a handler name, the later one stays in the map and the
                    // earlier web view is destroyed here so it does not stay alive outside the
                    // map.
                    BridgeWebView replacedWebView = ruleHandlerWebViews.put(sku.ruleHandlerName, ruleHandlerWebView);
                    if (replacedWebView != null) {
                        replacedWebView.destroy();
                    }
                }

            }
        }

    }

    private SpuView spuView;

    private boolean isPreview;

    /**
     * Every argument is read on lazy load with unchecked casts; the "yData" list must be non-null
     * because each row binding calls its size().
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Bundle bundle = getArguments();
        isSingleSku = bundle.getBoolean("isSingleSku");
        isPreview = bundle.getBoolean("isPreview");
        isLadderPrice = bundle.getBoolean("isLadderPrice");
        skuList = (ArrayList<SkuView>) bundle.getSerializable("skuViews");
        propDetailView = (GoodsPropertyDetailView) bundle.getSerializable("xDetailView");
        spuView = (SpuView) bundle.getSerializable("spuView");
        final String propDetailName1 = bundle.getString("propDetailName1");
        final ArrayList<GoodsPropertyDetailView> propDetailList = (ArrayList<GoodsPropertyDetailView>) bundle
                .getSerializable("yData");

        skuContainer.setAdapter(new FullListViewAdapter<SkuView>(R.layout.goods_dialog_item_view, skuList) {
            @Override
            public void onBindViewHolder(int position, final SkuView t, final NestFullViewHolder viewHolder) {
                // Rows are paired with propDetailList by index, and rows past its end hide the
                // name; for example, with 3 SKUs and 2 details, row 2 shows no name.
                if (position < propDetailList.size()) {
                    GoodsPropertyDetailView ydv = propDetailList.get(position);
                    // A detail whose name is the literal 默认 is shown as is, without matching it
                    // against the SKU's ids.
                    if (TextUtils.equals(ydv.detailName, "默认")) {
                        viewHolder.setText(R.id.name_text, ydv.detailName);
                        viewHolder.findView(R.id.name_text).setVisibility(View.VISIBLE);
                    } else if (propDetailView != null) {
                        bindPropDetail(propDetailView.id, t, viewHolder, ydv, propDetailList);
                    } else {
                        bindPropDetail(null, t, viewHolder, ydv, propDetailList);
                    }
                } else {
                    viewHolder.findView(R.id.name_text).setVisibility(View.GONE);
                }

                // Ladder pricing hides the per-row price; otherwise goodsPricePos wins over
                // goodsPrice, and if both are null the price view keeps its previous state.
                if (isLadderPrice) {
                    viewHolder.findView(R.id.item_price).setVisibility(View.GONE);
                } else {
                    if (t.goodsPricePos != null) {
                        viewHolder.setText(R.id.item_price,
                                getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(t.goodsPricePos)));
                        viewHolder.findView(R.id.item_price).setVisibility(View.VISIBLE);
                    } else if (t.goodsPrice != null) {
                        viewHolder.setText(R.id.item_price,
                                getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(t.goodsPrice)));
                        viewHolder.findView(R.id.item_price).setVisibility(View.VISIBLE);
                    }
                }


                /* 商品所属的SPU是否参加活动 */
                final boolean isSpuActivity = spuView != null && spuView.activityGoodsView != null
                        && spuView.activityView != null;

                // The widget is treated as an activity item only when the SPU has both activity
                // views and this SKU carries an activityId.
                final CommonNumberWidget commonNumberWidget = (CommonNumberWidget) viewHolder.findView(R.id.common_num_widget);
                commonNumberWidget.setSpuActivity(isSpuActivity && t.activityId != null);

                // A positive buyStep is also the starting quantity; for example, buyStep 6 starts
                // the widget at 6 and steps it by 6.
                if (t.buyStep != null && t.buyStep > 0) {
                    commonNumberWidget.setBuyStart(t.buyStep);
                }

                if (t.buyStep != null) {
                    commonNumberWidget.setBuyStep(t.buyStep);
                }

                // Each change builds a fresh SkuView from the row's SKU rather than storing t
                // itself; propDetailName2 is taken from the displayed name text, so it matches
                // whatever name bindPropDetail or the 默认 branch put there.
                commonNumberWidget.setOnNumChangeListener(new CommonNumberWidget.OnNumChangeListener() {
                    @Override
                    public void onNumChange(int num, View itemView) {
                        if (num > 0) {
                            SkuView sku = new SkuView();
                            sku.goodsNumber = num;
                            sku.storeId = t.storeId;
                            sku.basePrice = t.basePrice;
                            sku.propDetailName1 = propDetailName1;
                            sku.propDetailName2 = ((TextView) viewHolder.findView(R.id.name_text)).getText().toString();
                            sku.propDetailId1 = t.propDetailId1;
                            sku.propDetailId2 = t.propDetailId2;
                            sku.id = t.id;
                            sku.spuId = t.spuId;
                            sku.goodsPrice = t.goodsPrice;
                            sku.saleStatus = t.saleStatus;
                            sku.goodsName = t.goodsName;
                            sku.preSaleContent = t.preSaleContent;
                            sku.activityId = t.activityId;
                            // position is captured from onBindViewHolder, so a later change on the
                            // same row overwrites that row's earlier entry.
                            selectedSkus.put(position, sku);
                        } else {
                            if (selectedSkus.containsKey(position)) {
                                selectedSkus.remove(position);
                            }
                        }

                        if (propDetailView == null && getActivity() != null) {
                            ((GoodsDialogActivity) getActivity()).loadPropertyImage(t.propDetailId1);
                        }

                        // Passes only this row's goodsPrice and new count; the totals across rows
                        // come from getTotalPrice and getTotalNum.
                        CallBackManager.getIns().onGoodsDialogTotalFeeChange(t.goodsPrice, num);
                    }
                });

                // Single-SKU dialogs preset the quantity to buyStep when it is positive, otherwise
                // to 1.
                if (isSingleSku) {
                    if (t.buyStep != null && t.buyStep > 0) {
                        commonNumberWidget.setCurrentNum(t.buyStep + "");
                    } else {
                        commonNumberWidget.setCurrentNum("1");
                    }
                }

                // Activity SKUs show remaining stock and the per-person limit, each only when
                // positive and not 999999; with only the limit present the text starts with a
                // space. Other SKUs show the multiple-add hint only when buyStep is above 1.
                String buyRuleStr = "";
                if (t.activityId != null) {
                    //剩余数量
                    if (t.leftGoodsNum != null && t.leftGoodsNum > 0 && t.leftGoodsNum != 999999) {
                        buyRuleStr = getResources().getString(R.string.left_num_text, t.leftGoodsNum);
                    }
                    //每人限购
                    if (t.buyMax != null && t.buyMax > 0 && t.buyMax != 999999) {
                        buyRuleStr = buyRuleStr.concat(" ").concat(getResources().getString(R.string.personal_buy_limit_text, t.buyMax));
                    }

                    if (TextUtils.isEmpty(buyRuleStr)) {
                        viewHolder.findView(R.id.buy_rule_info).setVisibility(View.GONE);
                    } else {
                        viewHolder.setText(R.id.buy_rule_info, buyRuleStr);
                        commonNumberWidget.setBuyRuleInfo(buyRuleStr);
                        viewHolder.findView(R.id.buy_rule_info).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (t.buyStep != null && t.buyStep > 1) {
                        if (t.buyStep != null && t.buyStep > 1) {
                            //起卖倍增
                            buyRuleStr = " " + t.buyStep + " 倍添加";
                        }
                        viewHolder.setText(R.id.buy_rule_info, buyRuleStr);
                        commonNumberWidget.setBuyRuleInfo(buyRuleStr);
                        viewHolder.findView(R.id.buy_rule_info).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.findView(R.id.buy_rule_info).setVisibility(View.GONE);
                    }
                }
                // 参加活动, 但不是活动商品的
                if (isSpuActivity && t.activityId == null) {
                    // A SKU without an activityId inside an activity SPU gets a distinct input
                    // background.
                    commonNumberWidget.setInputBackground();
                }
                // 活动商品的最大购买数量
                if (isSpuActivity && t.activityId != null) {
                    // The SKU's own positive buyMax caps the quantity; failing that, the buyMax of
                    // the SPU's activityGoodsView is used.
                    if (t.activityId != null && t.buyMax != null && t.buyMax > 0) {
                        commonNumberWidget.setMaxNum(t.buyMax);
                    } else if (spuView.activityGoodsView != null && spuView.activityGoodsView.buyMax != null) {
                        commonNumberWidget.setMaxNum(spuView.activityGoodsView.buyMax);
                    }
                }

                // Status checks run in order: isOnSale equal to 0 first, then noSale "N", then
                // saleStatus; the first two both hide the price, stock and quantity widget, and
                // "absence" also hides the buy rule text.
                if (t.isOnSale != null && t.isOnSale.equals(0)) {
                    viewHolder.setText(R.id.do_not_sell, getResources().getString(R.string.no_sale_text));
                    viewHolder.findView(R.id.do_not_sell).setVisibility(View.VISIBLE);
                    viewHolder.findView(R.id.stock_num).setVisibility(View.GONE);
                    commonNumberWidget.setVisibility(View.GONE);
                    viewHolder.findView(R.id.item_price).setVisibility(View.GONE);
                } else {
                    if (TextUtils.equals("N", t.noSale)) {
                        viewHolder.findView(R.id.item_price).setVisibility(View.GONE);
                        viewHolder.setText(R.id.do_not_sell, getResources().getString(R.string.no_sale_text));
                        commonNumberWidget.setVisibility(View.GONE);
                        viewHolder.findView(R.id.do_not_sell).setVisibility(View.VISIBLE);
                        viewHolder.findView(R.id.stock_num).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(t.saleStatus)) {
                        switch (t.saleStatus) {
                            case "preSale":
                                if (!TextUtils.isEmpty(t.preSaleContent)) {
                                    viewHolder.setText(R.id.pre_sell_tip, t.preSaleContent);
                                    viewHolder.findView(R.id.pre_sell_tip).setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.findView(R.id.pre_sell_tip).setVisibility(View.GONE);
                                }
                                viewHolder.findView(R.id.do_not_sell).setVisibility(View.GONE);
                                break;
                            case "absence":
                                viewHolder.setText(R.id.do_not_sell, getResources().getString(R.string.out_of_stock_str));
                                viewHolder.findView(R.id.do_not_sell).setVisibility(View.VISIBLE);
                                viewHolder.findView(R.id.stock_num).setVisibility(View.GONE);
                                viewHolder.findView(R.id.buy_rule_info).setVisibility(View.GONE);
                                commonNumberWidget.setVisibility(View.GONE);
                                break;
                            default:
                                viewHolder.findView(R.id.do_not_sell).setVisibility(View.GONE);
                                viewHolder.findView(R.id.pre_sell_tip).setVisibility(View.GONE);
                                viewHolder.findView(R.id.stock_num).setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        viewHolder.findView(R.id.stock_num).setVisibility(View.GONE);
                    }

                }


                // Preview mode hides the quantity widget last, overriding any visibility set
                // above.
                if (isPreview) {
                    commonNumberWidget.setVisibility(View.GONE);
                }
            }
        });
        // Runs after the adapter is set, using the skuList read at the top of this method.
        initRuleHandlers();
    }

    /**
     * Returns the first SKU's image; before onLazyLoad has run it reads skuList from the arguments
     * itself, and it returns "" when there are no SKUs.
     */
    public String getGoodsImg() {

        if (FaunaCommonUtil.getInstance().listIsNotNull(skuList)) {
            return skuList.get(0).goodsImg;
        } else {
            skuList = (ArrayList<SkuView>) getArguments().getSerializable("skuViews");
            return FaunaCommonUtil.getInstance().listIsNotNull(skuList) ? skuList.get(0).goodsImg : "";
        }
    }

    /**
     * Returns the live map itself, so callers see later quantity changes.
     */
    public Map<Integer, SkuView> getSelectedSkus() {
        return selectedSkus;
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_dialog_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Destroys every rule handler web view and then clears the map, so sendRuleHandlerMessage
     * finds no handler afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ruleHandlerWebViews != null) {
            Set<String> keys = ruleHandlerWebViews.keySet();
            if (keys.size() > 0) {
                for (String key : keys) {
                    if (ruleHandlerWebViews.containsKey(key)) {
                        ruleHandlerWebViews.get(key).destroy();
                    }
                }
            }
            ruleHandlerWebViews.clear();
        }
    }

    /* 待编辑商品的 总价**/
    public BigDecimal getTotalPrice() {
        // Sums goodsPrice times goodsNumber over selected rows and counts rows with a null price
        // as zero; for example, 2 at 12.50 plus 3 at 4.00 gives 37.00.
        BigDecimal result = new BigDecimal(0);
        Set<Integer> keySet = selectedSkus.keySet();
        for (Integer k : keySet) {
            SkuView sku = selectedSkus.get(k);
            if (sku.goodsPrice != null) {
                result = result.add(sku.goodsPrice.multiply(new BigDecimal(sku.goodsNumber)));
            }
        }
        return result;
    }


    /* 总共的件数**/
    public int getTotalNum() {
        // Counts every selected row, including rows without a price, so it can cover rows that
        // getTotalPrice skips.
        int num = 0;
        Set<Integer> keySet = selectedSkus.keySet();
        for (Integer k : keySet) {
            SkuView sku = selectedSkus.get(k);
            num += sku.goodsNumber;
        }
        return num;
    }

    /**
     * Shows ydv's name if the SKU matches both ids; otherwise it scans the whole list for the
     * first detail whose id matches the SKU with no x id and shows that name. If nothing matches,
     * the name text is left unchanged.
     */
    private void bindPropDetail(Long xDetailId, SkuView t, NestFullViewHolder viewHolder,
                                GoodsPropertyDetailView ydv, ArrayList<GoodsPropertyDetailView> propDetailList){
        if (isMatchingSku(xDetailId,ydv.id,t)) {
            viewHolder.setText(R.id.name_text, ydv.detailName);
            viewHolder.findView(R.id.name_text).setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i <propDetailList.size() ; i++) {
                GoodsPropertyDetailView default_item = propDetailList.get(i);
                if (isMatchingSku(null,default_item.id,t)) {
                    viewHolder.setText(R.id.name_text, default_item.detailName);
                    viewHolder.findView(R.id.name_text).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * If the SKU has both ids, a given x is compared to propDetailId1 and a given y to
     * propDetailId2, and each id that is supplied must match. If the SKU has one id, that id is
     * compared to y and x is ignored. For SKU (5,9): (5,9), (null,9) and (5,null) all give true,
     * and (null,null) gives false.
     */
    private boolean isMatchingSku(Long xDetailingId,Long yDetailingId,SkuView t){
        if (t.propDetailId1 != null && t.propDetailId2 != null) {
            if(xDetailingId!=null && yDetailingId!=null){
                if (t.propDetailId1.compareTo(xDetailingId) == 0 && t.propDetailId2.compareTo(yDetailingId) == 0) {
                    return true;
                }
            }else if(xDetailingId==null&&yDetailingId!=null){
                if (t.propDetailId2.compareTo(yDetailingId) == 0) {
                    return true;
                }
            }else if(xDetailingId!=null&&yDetailingId==null){
                if (t.propDetailId1.compareTo(xDetailingId) == 0) {
                    return true;
                }
            }
        } else {
            if (t.propDetailId1 != null) {
                if (t.propDetailId1.compareTo(yDetailingId) == 0) {
                    return true;
                }
            } else if (t.propDetailId2 != null) {
                if (t.propDetailId2.compareTo(yDetailingId) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the JS handler of the same name on that handler's web view and ignores the response;
     * it does nothing when the name is empty, the map is not built yet, or the name is unknown.
     */
    public void sendRuleHandlerMessage(String ruleHandlerName, String ruleHandlerParamStr) {

        if (!TextUtils.isEmpty(ruleHandlerName) && ruleHandlerWebViews != null && ruleHandlerWebViews.containsKey(ruleHandlerName)) {
            ruleHandlerWebViews.get(ruleHandlerName).callHandler(ruleHandlerName, ruleHandlerParamStr, response -> {
            });
        }

    }
}
