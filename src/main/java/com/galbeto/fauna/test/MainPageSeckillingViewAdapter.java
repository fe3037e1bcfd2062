/*
 * RecyclerView adapter for a horizontal strip of goods cards followed by one check-all card.
 * Callers fill items through getItems and then notify. getItemCount adds one slot for the trailing
 * card and caps the total at 16. Every card's width comes from the activity's screen width, and
 * clicks on goods cards and on the check-all card both go to the same CheckAllClickListener, if
 * one is set.
 */
package com.galbeto.fauna.test;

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
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPageSeckillingViewAdapter extends RecyclerView.Adapter {
    /**
     * This list is handed out as is by getItems, so any edit made through it needs a notify call
     * before the view shows it.
     */
    private List<ActivitySpuView> items = new ArrayList<>();
    private CheckAllClickListener clickListener;

    private final LinearLayout.LayoutParams goodsLayoutParams;
    private final RelativeLayout.LayoutParams imageLayoutParams;
    private BaseActivity activity;

    public List<ActivitySpuView> getItems() {
        return items;
    }

    public interface CheckAllClickListener {
        void onCheckAllClick();
    }

    public MainPageSeckillingViewAdapter(BaseActivity activity) {
        this.activity = activity;
        // The card width is the screen width divided by 3.1. For example, 1080 px gives 348 px
        // cards, three of which take 1044 px, and the image is a 348 x 348 square.
        int imageWidth = (int) (activity.screenWidth / 3.1f);
        goodsLayoutParams= new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
    }

    @Override
    public int getItemCount() {
        // With 20 items, 21 > 16, so there are 16 slots: 15 goods plus the check-all card. With 3
        // items there are 4 slots, and an empty list gives 1, only the check-all card.
        if(items.size() + 1 > 16){
            return 16;
        }
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every visibility and listener is set on each bind because a reused holder may have last
        // shown either the check-all card or a goods card.
        viewHolder.newActivityViewGoodsItemView.setVisibility(View.VISIBLE);
        // The last slot is always the check-all card, so items.get below only sees i <
        // getItemCount()-1 <= items.size().
        if (i == getItemCount() - 1) {
            viewHolder.goodsWrap.setVisibility(View.GONE);
            viewHolder.checkAllWrap.setVisibility(View.VISIBLE);
            viewHolder.checkAllWrap.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onCheckAllClick();
                }
            });
        } else {
            ActivitySpuView spu = items.get(i);
            viewHolder.goodsWrap.setVisibility(View.VISIBLE);
            viewHolder.checkAllWrap.setVisibility(View.GONE);
            viewHolder.goodsPrice.setText(activity.formatString(R.string.rmb_symbol_with_num, new Object[]{FaunaCommonUtil.getInstance().getPrice(spu.getGoodsPricePos(), spu.getGoodsPrice())}));
            if (spu.getSpuView() != null) {
                // Setting the square params again on each bind gives a reused image view the same
                // size every time.
                viewHolder.goodsImg.setLayoutParams(imageLayoutParams);
                GlideUtil.getInstance().loadImage(activity, spu.getSpuView().spuImg + "!M", viewHolder.goodsImg, FaunaCommonUtil.getInstance().optionsSource);
                viewHolder.goodsName.setText(spu.getSpuView().goodsName);
            } else {
                // Clearing the image and name keeps a reused holder from showing the previous
                // item's content.
                viewHolder.goodsImg.setImageDrawable(null);
                viewHolder.goodsName.setText("");
            }


            // The sold-out badge shows only for the exact value "Y"; null, empty or any other
            // value hides it.
            if (!TextUtils.isEmpty(spu.getSoldOut()) && TextUtils.equals(spu.getSoldOut(), "Y")) {
                viewHolder.soldOutImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.soldOutImg.setVisibility(View.GONE);
            }


            // Tapping a goods card fires the same onCheckAllClick callback as the trailing card.
            viewHolder.goodsWrap.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onCheckAllClick();
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so its width and height come from the shared
        // goodsLayoutParams set next; every card uses that same params object.
        View view = View.inflate(viewGroup.getContext(), R.layout.new_activity_goods_item_view, null);
        view.setLayoutParams(goodsLayoutParams);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_wrap)
        LinearLayout goodsWrap;
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.goods_name)
        TextView goodsName;

        @BindView(R.id.check_all_wrap)
        LinearLayout checkAllWrap;
        @BindView(R.id.new_activity_goods_item_view)
        LinearLayout newActivityViewGoodsItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCheckAllClickListener(CheckAllClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
