/*
 * Shows a two-column grid of SpuView goods, sizing each cell from the container width and filling
 * it from the item's fields. The owner fills the list returned by getSpuList and then notifies the
 * adapter. onCreateViewHolder inflates and sizes a cell, and onBindViewHolder passes each position
 * to bindGoodsItem, which sets texts, badges and the image. It also attaches a click that sends a
 * trace event when hosted in VipStoreActivity and then opens the goods detail screen. The activity
 * must be a BaseActivity, since the click handler casts it to one.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.vip_store.AllGoodsFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipStoreAllGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Host activity, used for inflation, image loading and click navigation; it is cast to
     * BaseActivity on click.
     */
    private Activity activity;
    /**
     * Backing list, created empty and handed out as is by getSpuList; changes made there appear
     * after the caller notifies the adapter.
     */
    private List<SpuView> spuList;
    /**
     * Width in pixels of the grid container, passed in once; cell sizes are derived from it in
     * onCreateViewHolder.
     */
    private int containerWidth;
    private AllGoodsFragment fragment;

    public VipStoreAllGoodsAdapter(Activity activity, int containerWidth, Fragment fragment) {
        spuList = new ArrayList<>();
        this.activity = activity;
        this.containerWidth = containerWidth;
        // The cast throws ClassCastException at construction if the passed fragment is not an
        // AllGoodsFragment.
        this.fragment = (AllGoodsFragment) fragment;
    }

    @Override
    public int getItemCount() {
        return spuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.vip_store_grid_item, null);
        VipStoreAllGoodsAdapter.GoodsItemHolder holder = new VipStoreAllGoodsAdapter.GoodsItemHolder(view);
        // Two cells share the width left after a gap of dp2px(9). For example, a 1080 px container
        // with dp2px(9) returning 27 gives (1080 - 27) / 2 = 526 px, because integer division
        // drops the half pixel.
        int itemWidth = (containerWidth - AppUtil.dp2px(9)) / 2;
        // The image keeps a 4:3 ratio: a 526 px wide cell gets 526 * 3 / 4 = 394 px of height.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth * 3 / 4);
        holder.item1Img.setLayoutParams(imageLayoutParams);
        // Cell height wraps its content, and the top margin of dp2px(9) spaces the rows apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppUtil.dp2px(9);
        holder.item1Layout.setLayoutParams(layoutParams);
        // The layout params were set on the inflated views themselves, so the sizes hold for the
        // holder returned here, which binds the same view.
        return new VipStoreAllGoodsAdapter.GoodsItemHolder(view);
    }

    /**
     * Filled by ButterKnife through VipStoreAllGoodsAdapter$GoodsItemHolder_ViewBinding, so field
     * names and types must match that class.
     */
    class GoodsItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item1_layout)
        LinearLayout item1Layout;
        @BindView(R.id.item1_img)
        ImageView item1Img;
        @BindView(R.id.item1_title)
        TextView item1Title;
        @BindView(R.id.item1_store)
        TextView item1Store;
        @BindView(R.id.item1_price_layout)
        LinearLayout item1PriceLayout;
        @BindView(R.id.item1_price_integer)
        TextView item1PriceInteger;
        @BindView(R.id.item1_price_decimal)
        TextView item1PriceDecimal;
        @BindView(R.id.item1_unit)
        TextView item1Unit;
        @BindView(R.id.item1_no_sale)
        TextView item1NoSale;
        @BindView(R.id.item1_quality_img)
        ImageView item1QualityImg;
        @BindView(R.id.store_annual_fee_img1)
        ImageView store_annual_fee_img1;
        @BindView(R.id.pay_discount_text1)
        TextView payDiscountText1;
        @BindView(R.id.credit_buy_label1)
        TextView creditBuyLabel1;
        @BindView(R.id.product_sale_amount1)
        TextView productSaleAmount1;
        @BindView(R.id.activity_flag_text)
        TextView activityFlagText;
        @BindView(R.id.full_reduction_text)
        TextView fullReductionText;

        public GoodsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<SpuView> getSpuList() {
        return spuList;
    }

    private void bindGoodsItem(RecyclerView.ViewHolder holder, final int position) {
        GoodsItemHolder holder1 = (GoodsItemHolder) holder;
        // A null entry is allowed; it hides the cell's content instead of filling it.
        final SpuView spu = spuList.get(position);
        if (spu != null) {
            // Made visible again because a recycled holder may have been hidden by an earlier null
            // entry.
            holder1.item1Layout.setVisibility(View.VISIBLE);
            List<String> activityName = spu.activityTagList;
            // Only the first activity tag is shown; a null or empty list, or an empty first tag,
            // hides the label.
            if (activityName != null && activityName.size() > 0 && !TextUtils.isEmpty(spu.activityTagList.get(0))) {
                holder1.activityFlagText.setVisibility(View.VISIBLE);
                holder1.activityFlagText.setText(spu.activityTagList.get(0));
            } else {
                holder1.activityFlagText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(spu.visitNumPos)) {
                holder1.productSaleAmount1.setText(spu.visitNumPos);
            } else {
                // Texts are reset when the value is empty so a recycled cell never keeps the
                // previous item's text.
                holder1.productSaleAmount1.setText("");
            }
            // When noSale equals "N", the no-sale text replaces the whole price block; any other
            // value, null included, shows the price.
            if (TextUtils.equals("N", spu.noSale)) {
                holder1.item1NoSale.setVisibility(View.VISIBLE);
                holder1.item1PriceLayout.setVisibility(View.GONE);
            } else {
                holder1.item1NoSale.setVisibility(View.GONE);
                holder1.item1PriceLayout.setVisibility(View.VISIBLE);
                if (spu.goodsPricePos != null) {
                    // The first element of the split goes into the integer text and the second is
                    // shown after a dot, so splitAmount must return at least two elements.
                    String[] prices = FaunaCommonUtil.getInstance().splitAmount(spu.goodsPricePos);
                    holder1.item1PriceInteger.setText(prices[0]);
                    holder1.item1PriceDecimal.setText("." + prices[1]);
                    holder1.item1Unit.setText("/" + spu.unit);
                } else {
                    holder1.item1PriceInteger.setText("");
                    holder1.item1PriceDecimal.setText("");
                    holder1.item1Unit.setText("");
                }
            }
            if (!TextUtils.isEmpty(spu.goodsName)) {
                holder1.item1Title.setText(spu.goodsName);
            } else {
                holder1.item1Title.setText("");
            }

            holder1.item1Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spu.storeNickName, spu.storeName));
            // The quality badge shows only for exactly "Y"; an empty, null or other value hides
            // it.
            if (!TextUtils.isEmpty(spu.qualityAssure)) {
                if (TextUtils.equals(spu.qualityAssure, "Y")) holder1.item1QualityImg.setVisibility(View.VISIBLE);
                else holder1.item1QualityImg.setVisibility(View.GONE);
            } else holder1.item1QualityImg.setVisibility(View.GONE);
            FaunaCommonUtil.getInstance().setFlagshipIcon(spu.flagship, holder1.store_annual_fee_img1, activity);
            GlideUtil.getInstance().loadImage(activity, spu.spuImg + "!S", holder1.item1Img
                    , FaunaCommonUtil.getInstance().cubeImageOptions);

            // The listener looks the item up in spuList at click time, using the position captured
            // at bind time rather than the spu local.
            holder1.item1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item without an id cannot open a detail screen, so a snackbar message is
                    // shown instead.
                    if (spuList.get(position).id != null) {
                        // Tracing only happens inside VipStoreActivity, and any exception from
                        // building or sending the event is logged so that the navigation below
                        // still runs.
                        if (activity != null && activity instanceof VipStoreActivity) {
                            try {
                                HashMap<String, Object> parmasMap = new HashMap<>();
                                parmasMap.put("spuId", spuList.get(position).id);
                                TraceUtil traceUtil = TraceUtil.Companion.getInstance();
                                traceUtil.sendEventTrace(traceUtil.buildEventParams(807, parmasMap,
                                        ((VipStoreActivity) activity).getClass(), activity.getIntent()));
                            } catch (Exception ex) {
                                ULog.e(ex.getMessage());
                            }
                        }
                        Bundle bundle = new Bundle();
                        // The id goes to the detail screen as a string under the key spuId, and
                        // the screen is launched for a result with request code 0.
                        bundle.putString("spuId", String.valueOf(spuList.get(position).id));
                        ((BaseActivity) activity).pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                    } else {
                        ((BaseActivity) activity).showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                    }
                }
            });

            // The credit-purchase label shows only when loanPay equals "Y".
            if (TextUtils.equals(spu.loanPay, "Y")) holder1.creditBuyLabel1.setVisibility(View.VISIBLE);
            else holder1.creditBuyLabel1.setVisibility(View.GONE);

            if (spu.payDiscount) holder1.payDiscountText1.setVisibility(View.VISIBLE);
            else holder1.payDiscountText1.setVisibility(View.GONE);

            // Hidden first so that a recycled cell loses the label when this item has no
            // full-reduction text.
            holder1.fullReductionText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(spu.fullReductionContent)){
                holder1.fullReductionText.setVisibility(View.VISIBLE);
                holder1.fullReductionText.setText(spu.fullReductionContent);
            }
        } else {
            // Null entry: only the cell's content layout is hidden, and the other views keep
            // whatever they were last bound to.
            holder1.item1Layout.setVisibility(View.GONE);
        }
    }
}
