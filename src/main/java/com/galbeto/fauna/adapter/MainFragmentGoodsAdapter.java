/*
 * Supplies goods cards to an adapter-backed list view. Callers fill or replace the public
 * goodsList. getView recycles item views through a ViewHolder stored as the view tag, then fills
 * in the price, name and store name, and loads an image sized to half the screen width. Whether
 * the price shows, and what it says, depends on the store type and the sale flag.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentGoodsAdapter extends BaseAdapter {

    private Context context;

    private int screenWidth;

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Callers may fill or replace this list directly; getCount reports 0 if it is set to null.
     */
    public List<GoodsInfo> goodsList;

    public MainFragmentGoodsAdapter(Context context,int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
        goodsList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goodsList != null ? goodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ULog.i("position:::::::::"+position);

        ViewHolder holder;
        // A layout is inflated only when no recycled view is passed in; the holder kept as the tag
        // spares later findViewById lookups while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_main_goods_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.fm_goods_image);
            holder.price = (TextView) convertView.findViewById(R.id.fm_goods_price);
            holder.name = (TextView) convertView.findViewById(R.id.fm_goods_name);
            holder.storeName = (TextView) convertView.findViewById(R.id.fm_goods_store_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo goods = goodsList.get(position);

        // Every branch sets the price visibility because a recycled view keeps the previous item's
        // state. SELF with noSale "N" shows a fixed label, SELF or COMMON with a price shows the
        // formatted amount, and any other type, or a null price, hides it.
        if("SELF".equals(goods.storeType)){
            if("N".equals(goods.noSale)){
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("暂不售卖");
            }else {
                if(goods.goodsPricePos != null) {
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText("￥" + FaunaCommonUtil.transformMoney(goods.goodsPricePos));
                }else{
                    holder.price.setVisibility(View.GONE);
                }
            }
        }else if("COMMON".equals(goods.storeType)){
            if(goods.goodsPricePos != null) {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("￥" + FaunaCommonUtil.transformMoney(goods.goodsPricePos));
            }else{
                holder.price.setVisibility(View.GONE);
            }
        }else{
            holder.price.setVisibility(View.GONE);
        }

        if(goods.goodsName != null){
            holder.name.setText(goods.goodsName);
        }else{
            // Clearing to an empty string stops a recycled view from still showing the previous
            // item's name.
            holder.name.setText("");
        }

        if(goods.storeNickName != null) {
            holder.storeName.setVisibility(View.VISIBLE);
            holder.storeName.setText(goods.storeNickName);
        }else{
            holder.storeName.setVisibility(View.GONE);
        }

        // If dp2px(23) returned 69 on a 1080-pixel screen, width would be (1080-69)/2 = 505 by
        // integer division, and the height 505*3/4 = 378.
        int width = (screenWidth - AppUtil.dp2px(23))/2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width*3/4);

        holder.image.setLayoutParams(params);

        ImageUtil.loadImage(goods.goodsImg + "!M", holder.image, FaunaCommonUtil.getInstance().options);

        return convertView;
    }

    /**
     * Caches the four child views of one item layout so they are looked up once per inflated view.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView storeName;
    }
}
