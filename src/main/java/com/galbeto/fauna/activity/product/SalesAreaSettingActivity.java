/*
 * Lets the user choose where goods are sold and returns the choice in the UploadGoodsParam extra.
 * With a non-empty warehouse list, each warehouse is a multi-select row with a collapsible list of
 * its region names. Otherwise three fixed regions form a single choice, and a web guide can be
 * shown or hidden. Each row's check_layout stores its selected state as a Boolean tag, and
 * checkLayouts keeps those layouts in data order. On save, registerLoginReceiver reads the tags
 * back by position and writes warehouseIdList or newWarehouse.
 */
package com.galbeto.fauna.activity.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SalesAreaSettingActivity extends BaseActivity {
    /**
     * Created in warehouse mode and shared by every row, giving each row an 11dp bottom margin.
     */
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.nest_full_list_view)
    NestFullListView container;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.right_btn)
    TextView rightText;
    @BindView(R.id.tip_container)
    LinearLayout tipContainer;
    @BindString(R.string.expand_str)
    String expandStr;
    @BindString(R.string.pack_up)
    String packUpStr;
    @Extra
    UploadGoodsParam param;
    /**
     * Its size picks the mode in onFirstFocus. An empty list means region mode.
     */
    @Extra
    ArrayList<StoreWareHouseInfo> wareHouseList;
    @Extra
    int goodsCount;
    /**
     * When true, saving asks whether to place the other goodsCount goods in this area. When false,
     * saving checks for selected warehouses without cities instead.
     */
    @Extra
    Boolean canShowAllInTip;
    /**
     * Index i must match item i of wareHouseList or regionNames. Layouts are added in the order
     * they are first bound and are never added twice.
     */
    private List<LinearLayout> checkLayouts = new ArrayList<>();
    private List<String> regionNames;
    private String selectedWarehouseNames;

    @Override
    protected int getLayoutId() {
        return R.layout.sales_area_setting_activity;
    }

    /**
     * Inverse of toRegionKey, with null for any other key.
     */
    private String toDisplayName(String regionKey) {
        switch (regionKey) {
            case "China":
                return "全国售卖";
            case "Province":
                return "全省售卖";
            case "City":
                return "本市售卖";
            default:
                return null;
        }
    }

    /**
     * Maps a fixed region label to the key stored in param.newWarehouse, and returns null for any
     * other label.
     */
    private String toRegionKey(String displayName) {
        switch (displayName) {
            case "全国售卖":
                return "China";
            case "全省售卖":
                return "Province";
            case "本市售卖":
                return "City";
            default:
                return null;
        }
    }

    // 记录已选中但没有设置城市的仓库名，返回是否存在这样的仓库
    private boolean initLoginFilter() {
        selectedWarehouseNames = "";
        boolean lackCity = false;
        if (wareHouseList != null && !wareHouseList.isEmpty()) {
            for (int i = 0; i < checkLayouts.size(); i++) {
                LinearLayout layout = checkLayouts.get(i);
                if ((Boolean) layout.getTag()) {
                    boolean noCity = wareHouseList.get(i).regionNameList == null || wareHouseList.get(i).regionNameList.isEmpty();
                    if (noCity) {
                        lackCity = true;
                        selectedWarehouseNames += wareHouseList.get(i).whName + "，";
                    }
                }
            }
        }
        if (selectedWarehouseNames.endsWith("，")) {
            selectedWarehouseNames = selectedWarehouseNames.substring(0, selectedWarehouseNames.length() - 1);
        }
        return lackCity;
    }

    @OnClick(R.id.right_btn)
    void OnClickListener(View v) {
        if (v.getId() == R.id.right_btn) {
            // Toggles the guide web view, with the button text showing the next action.
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
                rightText.setText(expandStr);
            } else {
                webView.setVisibility(View.VISIBLE);
                rightText.setText(packUpStr);
            }
        }
    }

    @Override
    protected void onFirstFocus() {
        toolBar.setRightLayoutClickListener(view -> {
            // Both answers save; they differ only in param.isAllIn.
            if (canShowAllInTip){
                MsgUtil.confirmCancelSelfDefined(
                        currentActivity, "是", "否", "是否将其他" + goodsCount + "个商品放置至该区域内",
                        (dialog, which) -> {
                            dialog.dismiss();
                            param.isAllIn = true;
                            registerLoginReceiver();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                            param.isAllIn = false;
                            registerLoginReceiver();
                        }
                );
            }else {
                // Also refreshes selectedWarehouseNames, which the confirmation message uses.
                // Cancelling leaves the page open without saving.
                if (initLoginFilter()) {
                    // 有选中的仓库没有设置城市，保存前先确认
                    MsgUtil.confirmCancelSelfDefined(
                            currentActivity,
                            "确认", "取消", "售卖区域" + selectedWarehouseNames + "没有设置城市，确认保存吗？",
                            (dialog, which) -> {
                                dialog.dismiss();
                                registerLoginReceiver();
                            },
                            (dialog, which) -> dialog.dismiss()
                    );
                } else {
                    registerLoginReceiver();
                }
            }
        });
        if (wareHouseList.size() > 0) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = AppUtil.dp2px(11.0F);
            tipContainer.setVisibility(View.GONE);
            container.setAdapter(new FullListViewAdapter<StoreWareHouseInfo>(R.layout.sales_area_setting_item_view, wareHouseList) {
                @Override
                public void onBindViewHolder(int position, StoreWareHouseInfo wareHouseInfo, NestFullViewHolder holder) {
                    LinearLayout layout = (LinearLayout) holder.findView(R.id.check_layout);
                    ImageView itemImg = (ImageView) holder.findView(R.id.item_img);
                    TextView wName = (TextView) holder.findView(R.id.ware_house_name);
                    TextView rightText = (TextView) holder.findView(R.id.right_text);
                    NestFullListView nestFullListView = (NestFullListView) holder.findView(R.id.item_container);
                    // Applies the shared margin to the row container, not to the check layout
                    // itself.
                    holder.findView(R.id.check_layout_container).setLayoutParams(layoutParams);
                    if (!checkLayouts.contains(layout)) {
                        checkLayouts.add(layout);
                    }
                    wName.setText(wareHouseInfo.whName);
                    rightText.setOnClickListener(view -> {
                        // The current text decides the state: showing expandStr means collapsed.
                        if (TextUtils.equals(expandStr, rightText.getText())) {
                            rightText.setText(packUpStr);
                            nestFullListView.setVisibility(View.VISIBLE);
                        } else {
                            rightText.setText(expandStr);
                            nestFullListView.setVisibility(View.GONE);
                        }
                    });
                    // Resets the tag from param on every bind, so the state shown comes from param
                    // and not from earlier taps on this layout.
                    layout.setTag(false);
                    itemImg.setImageResource(R.drawable.ico_unconfirmed);
                    // A missing or empty id list means every warehouse starts selected. Otherwise
                    // only warehouses whose id is in the list start selected.
                    if (null == param.warehouseIdList || param.warehouseIdList.isEmpty()) {
                        layout.setTag(true);
                        itemImg.setImageResource(R.drawable.ico_queren);
                    } else {
                        for (Long l : param.warehouseIdList) {
                            if (l.equals(wareHouseInfo.id)) {
                                layout.setTag(true);
                                itemImg.setImageResource(R.drawable.ico_queren);
                            }
                        }
                    }
                    // Multi-select: each tap flips only this row.
                    layout.setOnClickListener(view -> {
                        if ((Boolean) view.getTag()) {
                            view.setTag(false);
                            itemImg.setImageResource(R.drawable.ico_unconfirmed);
                        } else {
                            view.setTag(true);
                            itemImg.setImageResource(R.drawable.ico_queren);
                        }
                    });
                    // The region list and its toggle appear only when the warehouse has region
                    // names. Such a list starts expanded.
                    if (FaunaCommonUtil.getInstance().listIsNotNull(wareHouseInfo.regionNameList)) {
                        nestFullListView.setVisibility(View.VISIBLE);
                        rightText.setVisibility(View.VISIBLE);
                        nestFullListView.setAdapter(new FullListViewAdapter<String>(R.layout.sales_area_setting_child_view, wareHouseInfo.regionNameList) {
                            @Override
                            public void onBindViewHolder(int position, String s, NestFullViewHolder holder) {
                                holder.setText(R.id.item_text, s);
                            }
                        });
                    } else {
                        nestFullListView.setVisibility(View.GONE);
                        rightText.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            tipContainer.setVisibility(View.VISIBLE);
            regionNames = new ArrayList<>();
            regionNames.add("全国售卖");
            regionNames.add("全省售卖");
            regionNames.add("本市售卖");
            container.setAdapter(new FullListViewAdapter<String>(R.layout.sales_area_setting_item_view, regionNames) {
                @Override
                public void onBindViewHolder(int position, String key, NestFullViewHolder holder) {
                    // Fixed regions have no sub-list, so the expand toggle is hidden.
                    holder.findView(R.id.right_text).setVisibility(View.GONE);
                    holder.setText(R.id.ware_house_name, key);
                    LinearLayout layout = (LinearLayout) holder.findView(R.id.check_layout);
                    if (!checkLayouts.contains(layout)) {
                        checkLayouts.add(layout);
                    }
                    ImageView itemImg = (ImageView) holder.findView(R.id.item_img);
                    layout.setTag(false);
                    itemImg.setImageResource(R.drawable.ico_unconfirmed);
                    // With no stored region, the first option starts selected. Otherwise the
                    // option whose key equals newWarehouse is selected.
                    if (TextUtils.isEmpty(param.newWarehouse)) {
                        if (position == 0) {
                            layout.setTag(true);
                            itemImg.setImageResource(R.drawable.ico_queren);
                        } else {
                            layout.setTag(false);
                            itemImg.setImageResource(R.drawable.ico_unconfirmed);
                        }
                    } else {
                        if (TextUtils.equals(param.newWarehouse, toRegionKey(key))) {
                            layout.setTag(true);
                            itemImg.setImageResource(R.drawable.ico_queren);
                        } else {
                            layout.setTag(false);
                            itemImg.setImageResource(R.drawable.ico_unconfirmed);
                        }
                    }
                    // Single-select: a tap selects this row and clears all others, and tapping the
                    // selected row keeps it selected.
                    layout.setOnClickListener(view -> {
                        if (!(Boolean) view.getTag()) {
                            view.setTag(true);
                            itemImg.setImageResource(R.drawable.ico_queren);
                        }
                        for (LinearLayout l : checkLayouts) {
                            if (l != view && (Boolean) l.getTag()) {
                                l.setTag(false);
                                ((ImageView) l.getChildAt(0)).setImageResource(R.drawable.ico_unconfirmed);
                            }
                        }
                    });
                }
            });

            // Fits the guide page to the screen width and keeps the default cache mode.
            WebSettings settings = webView.getSettings();
            settings.setLoadsImagesAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSavePassword(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The guide address is the service address with a fixed path appended.
            webView.loadUrl(FaunaCommonUtil.getServiceAddress() + "fauna/warehouse/saleAreaGuide");
        }
    }

    // 将选择结果写入 param 并返回上一页
    private void registerLoginReceiver() {
        // The existing list object is cleared in place, so param always carries a non-null list
        // and, in region mode, an empty one.
        if (param.warehouseIdList == null) {
            param.warehouseIdList = new ArrayList<>();
        } else {
            param.warehouseIdList.clear();
        }
        if (wareHouseList != null && !wareHouseList.isEmpty()) {
            // Positions in checkLayouts map back to wareHouseList items through the shared index.
            for (int i = 0; i < checkLayouts.size(); i++) {
                LinearLayout layout = checkLayouts.get(i);
                if ((Boolean) layout.getTag()) {
                    param.warehouseIdList.add(wareHouseList.get(i).id);
                }
            }
        } else {
            // Takes the first selected region. If none is selected, newWarehouse keeps its
            // previous value.
            for (int i = 0; i < checkLayouts.size(); i++){
                LinearLayout layout = checkLayouts.get(i);
                if ((Boolean) layout.getTag()) {
                    param.newWarehouse = toRegionKey(regionNames.get(i));
                    break;
                }
            }
        }

        Intent intent = new Intent();
        // Returns the same param object with the selection written into it.
        intent.putExtra("param", param);
        setResult(RESULT_OK, intent);
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.sales_area_tip);
    }
}
