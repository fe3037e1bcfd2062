/*
 * Supplies the rows of a list of mixed-batch activity goods, drawing each row from an
 * ActivitySpuView. The constructor copies only the entries that have a non-null SpuView out of the
 * ActivityInfo. For each kept entry it also appends an ActivityJSGoodsInfo and a zero quantity,
 * and it picks up the optional style info. getView reuses rows through a ViewHolder kept in the
 * view's tag. It then resets the margin, background, name, image, corner label, prices and
 * sold-out mark for each position, so a recycled row does not keep the previous item's state.
 * getCount, getItem and getItemId all index the filtered list, not the raw activity list.
 */
package com.galbeto.fauna.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Handler;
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
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityParamDo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.ActivityStyleInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class MixedBatchListAdapter extends BaseAdapter {
    private MixedBatchActivity activity;
    /**
     * Filtered entries. Index i here matches index i in goodsInfos and quantities, because the
     * constructor appends to all three together.
     */
    private List<ActivitySpuView> spuViews = new ArrayList<ActivitySpuView>();
    private List<ActivityJSGoodsInfo> goodsInfos = new ArrayList<ActivityJSGoodsInfo>();
    private int index = 0;
    private List<Integer> quantities = new ArrayList<Integer>();
    private Handler handler = new Handler();
    /**
     * After construction this holds the last ActivityJSGoodsInfo created, which is also the last
     * element of goodsInfos. It stays null when no entry was kept.
     */
    private ActivityJSGoodsInfo currentGoodsInfo;
    private String extraText;
    private RelativeLayout.LayoutParams layoutParams;
    private ActivityInfo activityInfo;
    private int activityType;
    /**
     * Null when the activity has no param object. getView then paints the cell plain white.
     */
    private ActivityStyleInfo styleInfo;

    public MixedBatchListAdapter(MixedBatchActivity activity, ActivityInfo activityInfo) {
        this.activity = activity;
        this.activityInfo = activityInfo;
        // activityGoodsViewList is dereferenced, so it must not be null. Entries without a SpuView
        // are dropped: for example, [A, entry with null SpuView, B] yields two rows, A at position
        // 0 and B at position 1.
        List<ActivitySpuView> activitySpuViews = activityInfo.activityGoodsViewList;
        for (int j = 0; j < activitySpuViews.size(); j++) {
            if (activitySpuViews.get(j).getSpuView() != null) {
                spuViews.add(activitySpuViews.get(j));
                currentGoodsInfo = new ActivityJSGoodsInfo();
                goodsInfos.add(currentGoodsInfo);
                quantities.add(0);
            }
        }

        if (activityInfo.activityParamDo != null) {
            styleInfo = activityInfo.activityParamDo.activityStyle;
        }
        activityType = this.activity.screenWidth;
    }

    @Override
    public int getCount() {
        return spuViews.size();
    }


    @Override
    public ActivitySpuView getItem(int position) {
        return spuViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. An id therefore names a row only as long as the filtered
        // list keeps its order.
        return position;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SpuView itemData = spuViews.get(position).getSpuView();
        ViewHolder holder;
        // A recycled row carries the ViewHolder that was set as its tag when it was first inflated
        // below. Its views are therefore looked up only once per row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(activity, R.layout.mixed_batch_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Only the last row gets an 11dp bottom margin. Other rows are restored to the margin
        // recorded when their holder was made, which undoes the 11dp if a recycled view was last
        // before. The cast requires the container's layout params to be LinearLayout.LayoutParams.
        if (position == getCount() - 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemContainer.getLayoutParams();
            layoutParams.bottomMargin = AppUtil.dp2px(11);
            holder.itemContainer.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemContainer.getLayoutParams();
            marginParams.bottomMargin = holder.defaultBottomMargin;
            holder.itemContainer.setLayoutParams(marginParams);
        }

        // With style info, FaunaCommonUtil.parseColor receives white together with the style's
        // cell background colour. Without it, white is used directly.
        if (styleInfo != null) {
            holder.mixed_batch_layout.setBackgroundColor(FaunaCommonUtil.parseColor(activity.getResources().getColor(R.color.white_color), styleInfo.cellBackgroundColor));
        } else {
            holder.mixed_batch_layout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
        }

        // 展示样式内容
        holder.mixed_batch_layout.setVisibility(View.VISIBLE);
        // The background image is always hidden and the picture's backing colour reset to white,
        // whatever the row previously showed.
        holder.imgBackground.setVisibility(View.GONE);
        holder.itemPic.setBackgroundColor(activity.getResources().getColor(R.color.white_color));

        holder.itemName.setText(itemData.goodsName);
        GlideUtil.getInstance().loadImage(activity, itemData.spuImg + "!M", holder.itemPic, FaunaCommonUtil.getInstance().cubeImageOptions);

        // 设置角标
        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.remark)) {
            holder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, activityInfo.remark + "!M", holder.cornerLabel,
                    FaunaCommonUtil.getInstance().optionsNone);
        } else {
            holder.cornerLabel.setVisibility(View.GONE);
        }

        // Each price block is shown or hidden for every row, since a recycled view may have shown
        // it for another item. The unit text puts the item's unit into the sell_range_unit string.
        if (itemData.basePricePos != null) {
            holder.priceOriginal.setVisibility(View.VISIBLE);
            holder.priceOriginalUnit.setVisibility(View.VISIBLE);
            holder.priceOriginal.setText(activity.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(itemData.basePricePos)));
            // The strike-through flag is ORed into the paint's existing flags, as labelBasePrice
            // does below.
            holder.priceOriginal.getPaint().setFlags(holder.priceOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceOriginalUnit.setText(activity.getResources().getString(R.string.sell_range_unit, itemData.unit));
        } else {
            holder.priceOriginal.setVisibility(View.GONE);
            holder.priceOriginalUnit.setVisibility(View.GONE);
        }

        // The final price block follows the same pattern as the original price, without the
        // strike-through.
        if (itemData.goodsPricePos != null) {
            holder.priceFinally.setVisibility(View.VISIBLE);
            holder.priceFinallyUnit.setVisibility(View.VISIBLE);
            holder.priceFinally.setText(activity.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(itemData.goodsPricePos)));
            holder.priceFinallyUnit.setText(activity.getResources().getString(R.string.sell_range_unit, itemData.unit));
        } else {
            holder.priceFinally.setVisibility(View.GONE);
            holder.priceFinallyUnit.setVisibility(View.GONE);
        }

        // Only the exact value "Y" marks the row as sold out. A null, empty or any other value
        // hides the image.
        if (!TextUtils.isEmpty(spuViews.get(position).getSoldOut()) && TextUtils.equals("Y", spuViews.get(position).getSoldOut())) {
            holder.soldOutImg.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutImg.setVisibility(View.GONE);
        }

        // The label row is hidden first and shown again only when a base price exists. Rows
        // without one never keep a label left over from a recycled view.
        holder.priceLabelLayout.setVisibility(View.GONE);

        if (itemData.basePricePos != null) {
            holder.priceLabelLayout.setVisibility(View.VISIBLE);
            holder.labelBasePrice.setText(NumberUtil.transformMoneyPretty(itemData.basePricePos));
            holder.labelBasePrice.setPaintFlags(holder.labelBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // This is set only inside the base-price branch, so the label row pairs the goods
            // price with the struck-through base price above it.
            holder.labelGoodsPrice.setText(NumberUtil.transformMoneyPretty(itemData.goodsPricePos));
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_container)
        RelativeLayout itemContainer;
        @BindView(R.id.mixed_item_pic)
        ImageView itemPic;
        @BindView(R.id.mixed_item_name)
        TextView itemName;
        @BindView(R.id.mixed_item_format)
        TextView itemFormat;
        @BindView(R.id.item_price_original)
        TextView priceOriginal;
        @BindView(R.id.item_price_finally)
        TextView priceFinally;
        @BindView(R.id.mixed_batch_layout)
        LinearLayout mixed_batch_layout;
        @BindView(R.id.item_price_original_unit)
        TextView priceOriginalUnit;
        @BindView(R.id.item_price_finally_unit)
        TextView priceFinallyUnit;
        @BindView(R.id.img_background)
        ImageView imgBackground;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;
        @BindView(R.id.label_base_price)
        TextView labelBasePrice;
        @BindView(R.id.label_goods_price)
        TextView labelGoodsPrice;
        @BindView(R.id.price_label_layout)
        LinearLayout priceLabelLayout;
        /**
         * Bottom margin taken from the item layout before getView changes it. getView uses it to
         * restore rows that are not last.
         */
        int defaultBottomMargin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, while the margin is still the layout's own value. The cast
            // requires the container's params to be MarginLayoutParams.
            defaultBottomMargin = ((ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams()).bottomMargin;
        }
    }
}
