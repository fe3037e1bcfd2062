/*
 * Supplies the top-up amount cells for an adapter view from a list of CoinSellInfo and draws one
 * cell as selected. Callers fill the list returned by getItems and choose the highlighted cell
 * through setSelectedPosition. getView reuses cells through a ViewHolder whose views ButterKnife
 * binds, sizes each cell from the activity's screen width, and colours it by whether its index
 * equals the selected position.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.live.LiveDiamondTopUpActivity;
import com.galbeto.fauna.api.entity.CoinSellInfo;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石充值面额的Adapter
 */
public class LiveDiamondTopUpAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private LiveDiamondTopUpActivity activity;
    /**
     * 数据集合
     */
    private List<CoinSellInfo> items;
    /**
     * 点击位布局颜色的变化
     */
    private int selectedPosition = 0;

    private int activityWidth;

    public LiveDiamondTopUpAdapter(LiveDiamondTopUpActivity activity){
        this.activity = activity;
        activityWidth = activity.screenWidth;
        items = new ArrayList<>();

    }

    public List<CoinSellInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CoinSellInfo getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 充值面额
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new cell is inflated and its ViewHolder stored as the view's tag; a reused cell gets
        // its holder back from that tag.
        if(view == null){
            view = View.inflate(activity, R.layout.live_diamond_top_up_item_layout,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // Three cells per row minus a margin. With a 1080-pixel screen and dp2px(19.0F) returning
        // 57, the width is 1080/3 - 57 = 303 pixels. Integer division drops any remainder, so
        // 1000/3 is 333.
        int itemWidth = activity.screenWidth/3 - AppUtil.dp2px(19.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,AppUtil.dp2px(54.0F));
        viewHolder.itemLayout.setLayoutParams(layoutParams);

        // Both branches set the background and both text colours, because a reused cell still
        // carries the look of the row it showed before.
        if(selectedPosition == i){
            viewHolder.itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red1_corners40_bg));
            viewHolder.diamondType.setTextColor(activity.getResources().getColor(R.color.white_color));
            viewHolder.diamondPrice.setTextColor(activity.getResources().getColor(R.color.white_color));
        }else{
            viewHolder.itemLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black9_corners40));
            viewHolder.diamondType.setTextColor(activity.getResources().getColor(R.color.black_2));
            viewHolder.diamondPrice.setTextColor(activity.getResources().getColor(R.color.black_5));
        }
        CoinSellInfo coinSellInfo = getItem(i);
        if(!TextUtils.isEmpty(coinSellInfo.dispRechargeAmount)){
            viewHolder.diamondType.setText(activity.getResources().getString(R.string.diamond_amount, coinSellInfo.dispRechargeAmount));
        }
        if(!TextUtils.isEmpty(coinSellInfo.dispPrice)){
            viewHolder.diamondPrice.setText(activity.getResources().getString(R.string.rmb_symbol_with_num,coinSellInfo.dispPrice));
        }
        return view;
    }

    /**
     * Only affects cells drawn by later getView calls; cells already on screen keep their colours
     * until they are drawn again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder{

        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        @BindView(R.id.diamond_type)
        TextView diamondType;

        @BindView(R.id.diamond_price)
        TextView diamondPrice;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
