/*
 * A popup that lists presale SKUs in a nested full-height list above a large confirm button. The
 * constructor sizes the window, keeps the button clear of the navigation bar and wires it to the
 * caller's click listener. setSkuList then builds an adapter that fills one row per SkuView.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.List;

public class GoodsPresaleWindow extends MyPopupWindow {

    private final NestFullListView skuListView;

    public GoodsPresaleWindow(Context context, View.OnClickListener listener) {
        super(context);
        // The height is 70% of the screen height, truncated to int, plus the navigation bar
        // height. For example, 1920 px and a 96 px bar give 1344 + 96 = 1440.
        setHeight((int) (ScreenUtil.getScreenHeight(context) * 0.7) + ScreenUtil.getNavigationBarHeight(context));
        View view = LayoutInflater.from(context).inflate(R.layout.goods_presale_window, null, false);
        Button button = (Button) view.findViewById(R.id.confirm_btn_large);
        skuListView = (NestFullListView) view.findViewById(R.id.sku_list_view);

        // When a navigation bar exists, the button gets a bottom margin equal to its height, so
        // the added window height does not hide the button.
        if (ScreenUtil.hasNavigationBar(context)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = ScreenUtil.getNavigationBarHeight(context);
            button.setLayoutParams(layoutParams);
        }
        button.setOnClickListener(listener);
        setContentView(view);
    }

    public void setSkuList(List<SkuView> skuList) {
        // Each call installs a new adapter for the given list, which replaces any earlier one.
        skuListView.setAdapter(new FullListViewAdapter<SkuView>(R.layout.product_list_item_common, skuList) {

            @Override
            public void onBindViewHolder(int position, SkuView model, NestFullViewHolder holder) {
                // The row shows the presale tip, the image, the quantity as "x" plus goodsNumber,
                // the two property names combined, the price and the name. The tip and the SKU
                // detail go through setTextOrHide.
                holder.setTextOrHide(R.id.presale_tip_text, model.preSaleContent, true)
                        .setImage(R.id.product_img, model.goodsImg, "!S", FaunaCommonUtil.getInstance().cubeImageOptions)
                        .setText(R.id.product_sale_amount, "x" + model.goodsNumber)
                        .setTextOrHide(R.id.sku_detail,
                                FaunaCommonUtil.getInstance().transformSkuDetail(model.propDetailName1, model.propDetailName2), true)
                        .setText(R.id.product_price_finally,
                                FaunaCommonUtil.getInstance().getPriceString(null, null, model.goodsPricePos, model.goodsPrice))
                        .setText(R.id.product_name, model.goodsName);
            }
        });
    }
}
