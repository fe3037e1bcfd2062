/*
 * Shows ActivitySpuView entries in a RecyclerView, each as an image, a price and a name. The
 * constructor fixes the item and image sizes from the given width, and onCreateViewHolder applies
 * them to every inflated row and registers the adapter as that row's click listener.
 * onBindViewHolder then fills or clears the views for each entry. Clicks on any row go to the
 * single listener set through setOnItemClickListener, and the price color comes from
 * setPriceColor.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.List;

public class NewMainPageSeckillingAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity activity;
    private List<ActivitySpuView> items;
    /**
     * Price text color; it stays 0 until setPriceColor is called, so call that before rows are
     * bound.
     */
    private int textColor;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Each params object is built once and shared by every row or image view.
     */
    private final LinearLayout.LayoutParams imageParams;
    private final LinearLayout.LayoutParams itemParams;

    public NewMainPageSeckillingAdapter(Activity context, List<ActivitySpuView> items, int width) {
        this.activity = context;
        this.items = items;
        // Four items fit across the given width. For example, 1080 px gives 270 px items, a
        // 270x270 image and 9dp margins on both sides of each item.
        int itemWidth = width/4;
        itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        itemParams.leftMargin = AppUtil.dp2px(9);
        itemParams.rightMargin = AppUtil.dp2px(9);
        imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);

    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.itemClickListener = listener;
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == items ? 0 : items.size();
    }

    public void setPriceColor(int priceColor) {
        this.textColor = priceColor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder vh = (Holder) holder;
        ActivitySpuView activitySpuView =  items.get(position);
        SpuView spuView;
        // spuView is assigned inside the condition. Views are filled only when the entry and its
        // SpuView are both non-null, and cleared otherwise.
        if(null != activitySpuView && null != (spuView = activitySpuView.getSpuView())){
            if (!TextUtils.isEmpty(spuView.spuImg)) {
                // Sizes are applied only when there is an image. An empty spuImg clears the
                // drawable so a recycled row shows no old picture.
                vh.goodsImg.setLayoutParams(imageParams);
                GlideUtil.getInstance().loadImage(activity, items.get(position).getSpuView().spuImg + "!M", vh.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            } else {
                vh.goodsImg.setImageDrawable(null);
            }

            if (activitySpuView.getGoodsPrice() != null) {
                vh.itemPrice.setVisibility(View.VISIBLE);
                // The price is formatted by NumberUtil.transformMoney into the rmb_symbol_with_num
                // string resource.
                vh.itemPrice.setText(activity.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(activitySpuView.getGoodsPrice())));
                vh.itemPrice.setTextColor(textColor);
            } else {
                vh.itemPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(spuView.goodsName)) {
                vh.itemName.setVisibility(View.VISIBLE);
                vh.itemName.setText(spuView.goodsName);
            } else {
                vh.itemName.setVisibility(View.GONE);
            }
        } else {
            // A null entry or SpuView blanks the recycled row.
            vh.goodsImg.setImageDrawable(null);
            vh.itemPrice.setVisibility(View.GONE);
            vh.itemName.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Forwards the clicked row view, so setOnItemClickListener must be called before any row
        // is clicked.
        itemClickListener.onItemClick(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_main_page_seckilling_adapter_item, parent, false);
        layout.setLayoutParams(itemParams);
        // One listener object serves all rows; the receiver tells rows apart by the view it is
        // given.
        layout.setOnClickListener(this);
        return new Holder(layout);
    }


    class Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.goods_item_0)
        LinearLayout container;
        @BindView(R.id.sec_item_0_img)
        ImageView goodsImg;
        @BindView(R.id.item_0_price)
        TextView itemPrice;
        @BindView(R.id.item_0_price_original)
        TextView itemPriceOriginal;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item0_status)
        TextView itemStatus;
        public Holder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields, so the item layout must contain each bound id.
            ButterKnife.bind(this, itemView);
        }



    }
}
