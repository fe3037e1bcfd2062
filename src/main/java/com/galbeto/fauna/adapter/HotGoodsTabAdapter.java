/*
 * Feeds a RecyclerView of hot-goods tabs from a list of section items that callers fill through
 * getItems, because the adapter itself only creates the empty list. Every row gets the same fixed
 * width of a quarter of the screen after margins and shows the item's image and title. A click on
 * a row passes the item's page id and page parameters to the owning HotGoodsActivity.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsTabAdapter extends RecyclerView.Adapter {

    private HotGoodsActivity activity;
    private List<MainPageSectionItemVO>items;
    /**
     * Tab index kept for callers through the accessors below; it starts at the first tab.
     */
    private int selectedPosition = 0 ;
    private int screenWidth;
    private LinearLayout.LayoutParams itemLayoutParams;


    public HotGoodsTabAdapter(HotGoodsActivity mContext) {
        this.activity = mContext;
        items = new ArrayList<>();

        screenWidth = activity.screenWidth;
        // Example: on a 1080 px screen where 98 dp converts to 294 px, (1080 - 294) / 4 gives 196
        // px, and the integer division drops the half pixel.
        int itemWidth = (screenWidth - AppUtil.dp2px(98))/4;//每个item宽度为：1/4，左右边距和中间间距：98dp
        int itemHeight = ViewGroup.LayoutParams.MATCH_PARENT ;
        // A single params object is built once and shared by every row, so the width is worked out
        // per adapter rather than per bind.
        itemLayoutParams = new LinearLayout.LayoutParams(
                itemWidth, itemHeight);
        itemLayoutParams.gravity = Gravity.CENTER ;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<MainPageSectionItemVO> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MainPageSectionItemVO  item = items.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed before.
        if (item != null){
            viewHolder.itemLayout.setLayoutParams(itemLayoutParams);
            if (!TextUtils.isEmpty(item.itemImg)){
                GlideUtil.getInstance().loadImage(activity, item.itemImg + "!S", viewHolder.itemImage, FaunaCommonUtil.getInstance().options);
            } else {
                // Holders are reused, so without this a row with no image would keep the previous
                // item's picture.
                viewHolder.itemImage.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(item.itemTitle)){
                viewHolder.itemName.setText(item.itemTitle);
            } else {
                viewHolder.itemName.setText("");
            }
            // The listener captures this position's item, and rebinding a recycled row replaces it
            // with a handler for the new item.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.handleSectionClick(item.pageId,item.sectionItemPageParam);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent, the root view gets no layout params from the XML. Row sizing instead
        // comes from itemLayoutParams, which is applied to itemLayout on each bind.
        View view = View.inflate(activity, R.layout.hot_goods_middle_item_layout, null);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this,convertView);
        }
    }
}
