package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.StoreSearchActivity;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter for store search results. The constructor registers a broadcast receiver on the
 * activity, which stays registered until unregisterNewMsgReceiver is called. Click handlers cast
 * the activity to StoreSearchActivity and BaseActivity, so it must be both.
 */
public class StoreSearchAdapter extends BaseAdapter {
    private List<StoreInfo> storeList;
    private Activity activity;
    private String searchKey;

    private IntentFilter intentFilter;
    private OnNewMsgReceiver newMsgReceiver;
    private String newMsgFrom;

    /**
     * Per-row scratch counter of shown brand, category and car tags. getView adds to it (0 to 3)
     * and resets it to 0 before returning.
     */
    private int brandCount = 0;

    /**
     * One instance of each of these params is set on every row, so getView rewrites the margins
     * before each use.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    RelativeLayout.LayoutParams categoryLayoutParams;

    public StoreSearchAdapter(Activity activity){
        this.activity = activity;
        storeList = new ArrayList<>();

        // Listens for "onNewMessageReceived" so the new-message tip can be refreshed while the
        // list is shown.
        intentFilter = new IntentFilter();
        intentFilter.addAction("onNewMessageReceived");
        newMsgReceiver = new OnNewMsgReceiver();
        this.activity.registerReceiver(newMsgReceiver, intentFilter);

        // The category area is fixed at 234dp wide, with height following content.
        categoryLayoutParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(234f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the live backing list. Callers change it in place and then call
     * notifyDataSetChanged.
     */
    public List<StoreInfo> getStoreList() {
        return storeList;
    }

    @Override
    public int getCount() {
        return storeList.size();
    }

    @Override
    public StoreInfo getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final StoreInfo storeInfo = storeList.get(position);
        // Inflate and look up child views only for a fresh row. Recycled rows reuse the holder
        // stored in the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.store_search_list_item, null);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            holder.storeConfirmLabel = (ImageView) convertView.findViewById(R.id.store_confirm_label);
            holder.enterStoreBtn = (TextView) convertView.findViewById(R.id.enter_store_btn);
            holder.storeGoodsNum = (TextView) convertView.findViewById(R.id.store_goods_num);
            holder.brandCar = (TextView) convertView.findViewById(R.id.brand_car);
            holder.brandCat = (TextView) convertView.findViewById(R.id.brand_cat);
            holder.brandNameText = (TextView) convertView.findViewById(R.id.brand_name_text);
            holder.chatServiceContainer = (RelativeLayout) convertView.findViewById(R.id.chat_service_container);
            holder.categoryLayout = (LinearLayout) convertView.findViewById(R.id.category_layout);
            holder.newMessageTip = (ImageView) convertView.findViewById(R.id.new_message_tip);
            holder.brandContainer = (LinearLayout) convertView.findViewById(R.id.brand_container);
            holder.brandCatContainer = (LinearLayout) convertView.findViewById(R.id.brand_cat_container);
            holder.brandCarContainer = (LinearLayout) convertView.findViewById(R.id.brand_car_container);
            holder.storeLevel = (ImageView) convertView.findViewById(R.id.store_level);
            holder.recentChatStore = (TextView) convertView.findViewById(R.id.recent_chat_store);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        //设置店铺名称
        holder.storeName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));

        // The store is kept in the tag so the listener reads the item the button is currently
        // bound to.
        holder.enterStoreBtn.setTag(storeInfo);
        holder.enterStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreInfo store = (StoreInfo) v.getTag();
                // 快速点击判断
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }

                // A store without an id is not opened and sends no trace event.
                if (store.id != null) {
                    try {
                        //后台打点 店铺点击量
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("storeId", store.id);
                        map.put("searchKey", searchKey);
                        // Sends event 402 with storeId and searchKey. Any exception is only
                        // logged, so navigation below still happens.
                        TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                TraceUtil.Companion.getInstanceLazy().buildEventParams(402, map, ((StoreSearchActivity)activity).getClass(), ((StoreSearchActivity)activity).getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    FaunaCommonUtil.pushToWhichStorePage(activity, store.id, 0);

                }
            }
        });

        //判断是否是最近聊天的店铺
        if (FaunaCommonUtil.checkIsRecentChatStore(storeInfo.imUsername)) {
            holder.recentChatStore.setVisibility(View.VISIBLE);
        } else {
            holder.recentChatStore.setVisibility(View.GONE);
        }

        //设置旗舰店标识
        FaunaCommonUtil.getInstance().setFlagshipIcon(storeInfo.flagship, holder.storeLevel, activity);

        holder.categoryLayout.setLayoutParams(categoryLayoutParams);
        // A null goods count shows as 0 items.
        if(storeInfo.goodsNum != null) {
            holder.storeGoodsNum.setText("共" + storeInfo.goodsNum + "件商品");
        }else{
            holder.storeGoodsNum.setText("共0件商品");
        }

        // With a pending sender, only the matching row is made visible here and other rows keep
        // their previous state. The unread check below overrides this for any row with an
        // imUsername.
        if (!TextUtils.isEmpty(newMsgFrom)) {
            if (TextUtils.equals(storeInfo.imUsername, newMsgFrom)) {
                holder.newMessageTip.setVisibility(View.VISIBLE);
            }
        } else {
            holder.newMessageTip.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE keeps the space of the goods count for SELF stores, so the layout does not
        // shift.
        if ("SELF".equals(storeInfo.storeType)) {
            holder.storeGoodsNum.setVisibility(View.INVISIBLE);
        } else {
            holder.storeGoodsNum.setVisibility(View.VISIBLE);
        }

        //主营品牌小方块
        if(!TextUtils.isEmpty(storeInfo.bizBrand)){
            holder.brandContainer.setVisibility(View.VISIBLE);
            brandCount++;
            holder.brandNameText.setText(storeInfo.bizBrand);
        }else{
            holder.brandContainer.setVisibility(View.GONE);
        }

        //主营品类小方块
        if(!TextUtils.isEmpty(storeInfo.bizCat)){
            holder.brandCatContainer.setVisibility(View.VISIBLE);
            brandCount++;
            holder.brandCat.setText(storeInfo.bizCat);
        }else{
            holder.brandCatContainer.setVisibility(View.GONE);
        }

        //主营车型小方块
        if(!TextUtils.isEmpty(storeInfo.bizCar)){
            brandCount++;
            holder.brandCarContainer.setVisibility(View.VISIBLE);
            holder.brandCar.setText(storeInfo.bizCar);
        }else{
            holder.brandCarContainer.setVisibility(View.GONE);
        }

        holder.chatServiceContainer.setTag(storeInfo);
        // Unread count decides the tip only while chat is logged in. When logged out, the tip is
        // always hidden for rows with an imUsername.
        if (!TextUtils.isEmpty(storeInfo.imUsername)) {
            if (ChatHelper.getInstance().isLoggedIn()) {
                if (FaunaChatUtil.getUnreadMsgCount(storeInfo.imUsername) != 0) {
                    holder.newMessageTip.setVisibility(View.VISIBLE);
                } else {
                    holder.newMessageTip.setVisibility(View.GONE);
                }
            } else {
                holder.newMessageTip.setVisibility(View.GONE);
            }
        }
        holder.chatServiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here if the chat pre-check fails, with no bundle built and no navigation.
                if(!FaunaCommonUtil.getInstance().chatPreCheck((BaseActivity)activity)){
                    return;
                }
                StoreInfo store = (StoreInfo) v.getTag();
                if (!TextUtils.isEmpty(store.imUsername)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", store.imUsername);
                    bundle.putBoolean("isSeller", true);
                    bundle.putInt("chatType", 1);
                    bundle.putLong("storeId", storeInfo.id);
                    bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(store.storeNickName, store.storeName));

                    ((StoreSearchActivity)activity).pushView(ChatActivity.class, bundle);
                    // Clearing the sender stops later broadcast-driven rebinds from showing the
                    // tip again for this store.
                    newMsgFrom = null;
                    holder.newMessageTip.setVisibility(View.GONE);
                } else {
                    ((BaseActivity)activity).showToast("该用户没有开通聊天功能！");
                }
            }
        });

        // More tags means a larger top margin: 3 tags give 35dp, 2 give 20dp, and 0 or 1 give
        // 14dp. The bottom margin is always 9dp.
        if(brandCount == 3){
            itemLayoutParams.topMargin = AppUtil.dp2px(35f);
        }else if (brandCount == 2){
            itemLayoutParams.topMargin = AppUtil.dp2px(20f);
        }else if (brandCount == 1 || brandCount == 0){
            itemLayoutParams.topMargin = AppUtil.dp2px(14f);
        }
        itemLayoutParams.bottomMargin = AppUtil.dp2px(9f);

        holder.chatServiceContainer.setLayoutParams(itemLayoutParams);
        // Reset so the next row starts counting from zero.
        brandCount = 0;
        return convertView;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    class ViewHolder{
        TextView storeName;
        ImageView storeConfirmLabel;
        TextView enterStoreBtn;
        TextView storeGoodsNum;
        LinearLayout itemLayout;
        RelativeLayout chatServiceContainer;
        TextView brandNameText;
        TextView brandCat;
        TextView brandCar;
        ImageView newMessageTip;
        LinearLayout categoryLayout;
        LinearLayout brandCatContainer;
        LinearLayout brandContainer;
        LinearLayout brandCarContainer;
        ImageView storeLevel;
        TextView recentChatStore;
    }

    /**
     * newMsgReceiver is never cleared, so call this once. Use the same context that registered it,
     * since Android throws IllegalArgumentException for a receiver that is not registered.
     */
    public void unregisterNewMsgReceiver(Context context) {
        if (newMsgReceiver != null) {
            context.unregisterReceiver(newMsgReceiver);
        }
    }

    private class OnNewMsgReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "msgFrom" extra sets newMsgFrom to null, which hides the tip on rows
            // without an imUsername.
            if (TextUtils.equals("onNewMessageReceived", intent.getAction())) {
                newMsgFrom = intent.getStringExtra("msgFrom");
                notifyDataSetChanged();
            }
        }
    }
}
