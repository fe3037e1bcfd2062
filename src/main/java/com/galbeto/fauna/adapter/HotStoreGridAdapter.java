/*
 * Fills a grid of hot store cells from a public list of section items, each cell showing a title,
 * a description and an image. Cells are inflated once and reused through a holder kept in the
 * view's tag and bound by ButterKnife. For positions inside the list, each bind resets all three
 * parts, so an empty field clears what the reused cell showed. The image size is derived from the
 * grid width passed to the constructor.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HotStoreGridAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Public and also returned by getItems, so callers fill or replace it directly. getCount and
     * getItem treat null as empty.
     */
    public List<MainPageSectionItemVO> items = new ArrayList<>();
    private int gridWidth;//gridView宽度

    public HotStoreGridAdapter(Activity mActivity, int width ) {
        this.activity = mActivity;
        this.gridWidth = width;
    }

    public List<MainPageSectionItemVO> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(activity,R.layout.main_fragment_goods_store_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Guards against a position past the end of the list. In that case the reused cell keeps
        // its old content.
        if (items.size()> position) {
            MainPageSectionItemVO item = items.get(position);
            if (!TextUtils.isEmpty(item.itemTitle)){
                holder.hotStoreName.setText(item.itemTitle);
                // The text color comes from the item's page parameters, with R.color.black_1
                // passed alongside. The description does the same with black_5.
                holder.hotStoreName.setTextColor(FaunaCommonUtil.parseColor(R.color.black_1,item.sectionItemPageParam.titleColor));
            } else {
                holder.hotStoreName.setText("");
            }
            if (!TextUtils.isEmpty(item.itemDesc)){
                holder.hotStoreDesc.setText(item.itemDesc);
                holder.hotStoreDesc.setTextColor(FaunaCommonUtil.parseColor(R.color.black_5,item.sectionItemPageParam.descColor));
            } else {
                holder.hotStoreDesc.setText("");
            }
            if (!TextUtils.isEmpty(item.itemImg)){
                // Example: with gridWidth 1000 px and 1 dp converting to 2 px, the width is 500 -
                // 2 = 498. The height is then 498 * 5 / 8 = 311, truncated from 311.25.
                int imgWidth = gridWidth/2 - AppUtil.dp2px(1);
                int imgHeight = imgWidth *5/8;//长宽比为8：5
                //动态设置热销门店中item宽高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth,imgHeight);
                holder.hotStoreImg.setLayoutParams(params);
                // The loader receives the same size that was just set on the view.
                GlideUtil.getInstance().loadImage(activity,item.itemImg + "!M",
                        holder.hotStoreImg, imgWidth, imgHeight, FaunaCommonUtil.getInstance().options);
            } else {
                // Without clearing, a reused cell would keep the previous item's image.
                holder.hotStoreImg.setImageDrawable(null);
            }
        }

        return view;
    }

    class ViewHolder{
        @BindView(R.id.hot_store_img)
        ImageView hotStoreImg;
        @BindView(R.id.hot_store_name)
        TextView hotStoreName;
        @BindView(R.id.hot_store_desc)
        TextView hotStoreDesc;
        @BindView(R.id.good_store_item_layout)
        LinearLayout goodStoreItemLayout;
        /**
         * Binding runs once per inflated cell, so later getView calls reuse these fields instead
         * of looking the views up again.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
