/*
 * Renders recommended products, one row per SpuView in spuList, which callers fill through
 * getSpuList. Each row loads the product image and shows an optional full-reduction label, a
 * base-price block when basePricePos exists, the current price, and the title. The current price
 * appears both as one formatted string and split into integer and decimal views. The scene given
 * at construction switches the layout: spuDetail shows the store name with a square image half the
 * screen wide, and inStore hides the store and uses a third of the screen.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途介绍：你可能喜欢Item适配器
 */

public class GuessULikeAdapter extends BaseAdapter{
    //场景：spuDetail商品详情,inStore店内
    private String scene;
    private BaseActivity activity;
    private List<SpuView>  spuList;

    /**
     * 构造器
     * @param activity
     * @param scene 场景：spuDetail商品详情,inStore店内
     */
    public GuessULikeAdapter(BaseActivity activity, String scene) {
        this.activity = activity;
        spuList = new ArrayList<>();
        this.scene = scene;
    }

    /**
     * Returns the live list. Adding items to it and then notifying the adapter is how rows are
     * supplied.
     */
    public List<SpuView> getSpuList() {
        return spuList;
    }

    @Override
    public int getCount() {
        return spuList.size();
    }

    @Override
    public Object getItem(int i) {
        return spuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if(view == null){
            view = View.inflate(activity, R.layout.u_may_like_item_view, null);
            holder = new Holder(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        SpuView spuView = spuList.get(i);
        //展示商品图片
        GlideUtil.getInstance().loadImage(spuView.spuImg + "", holder.item1Img, FaunaCommonUtil.getInstance().cubeImageOptions);
        //设置商品满减
        holder.item1FullReductionText.setText(spuView.fullReductionContent);
        // The label is hidden when there is no full-reduction text, so an empty label takes no
        // space.
        holder.item1FullReductionText.setVisibility(TextUtils.isEmpty(spuView.fullReductionContent) ? View.GONE : View.VISIBLE);

        // The whole base-price block is hidden when basePricePos is null. Its text is still set on
        // the next line either way.
        holder.basePriceWrap.setVisibility(spuView.basePricePos != null? View.VISIBLE : View.GONE);
        //划线价
        holder.basePriceText.setText(NumberUtil.transformMoneyPretty(spuView.basePricePos));
        //设置商品价格
        holder.nowGoodsPrice.setText(NumberUtil.transformMoneyPretty(spuView.goodsPricePos));

        holder.item1Title.setText(spuView.goodsName);
        // getPrice chooses between goodsPricePos and goodsPrice. The split result must have at
        // least two entries, because both index 0 and index 1 are read below.
        String[] priceStr = NumberUtil.splitAmount(FaunaCommonUtil.getInstance().getPrice(spuView.goodsPricePos, spuView.goodsPrice));
        holder.item1PriceInteger.setText(priceStr[0]);
        holder.item1PriceDecimal.setText(activity.formatString(R.string.price_decimal_with_point, priceStr[1]));
        ViewGroup.LayoutParams params = holder.item1ImgLayout.getLayoutParams();
        // A view that has no params yet gets MATCH_PARENT ones, so that width and height can be
        // overwritten in the branches below.
        if(params == null){
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A scene other than these two skips both branches, which leaves store visibility and
        // image size as they were inflated, or as a recycled row left them.
        if(TextUtils.equals(scene, "spuDetail")){
            //设置门店
            holder.item1Sotre.setVisibility(View.VISIBLE);
            holder.item1Sotre.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView.storeNickName, spuView.storeName));
            //设置划线价
            holder.item1BasePrice.setText(NumberUtil.transformMoneyPretty(spuView.basePricePos));
            // setPaintFlags replaces the whole flag set with strike-through only, so any other
            // paint flags on this view are cleared.
            holder.item1BasePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The image is square; on a 1080px-wide screen it is 540 by 540px.
            params.height = params.width = activity.screenWidth / 2;
            holder.item1ImgLayout.setLayoutParams(params);
        }else  if(TextUtils.equals(scene, "inStore")){
            holder.item1Sotre.setVisibility(View.GONE);
            // The image is a smaller square; on a 1080px-wide screen it is 1080 / 3 = 360px per
            // side.
            params.height = params.width = activity.screenWidth / 3;
            holder.item1ImgLayout.setLayoutParams(params);
        }


        return view;
    }



    class Holder{
        //为你推荐
        @BindView(R.id.guess_u_like_wrap)
        LinearLayout guessULikeWrap;
        //1行
        @BindView(R.id.item1_img)
        ImageView item1Img;

        @BindView(R.id.item1_full_reduction_text)
        TextView item1FullReductionText;
        @BindView(R.id.base_price_wrap)
        LinearLayout basePriceWrap;
        @BindView(R.id.guess_base_price_text)
        TextView basePriceText;
        @BindView(R.id.now_goods_price)
        TextView nowGoodsPrice;

        @BindView(R.id.item1_title)
        TextView item1Title;
        @BindView(R.id.item1_price_decimal)
        TextView item1PriceDecimal;
        @BindView(R.id.item1_price_integer)
        TextView item1PriceInteger;
        @BindView(R.id.item1_base_price)
        TextView item1BasePrice;
        @BindView(R.id.item1_store)
        TextView item1Sotre;
        @BindView(R.id.item1_img_layout)
        RelativeLayout item1ImgLayout;
        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
