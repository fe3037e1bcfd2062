/*
 * Feeds a RecyclerView with one of two kinds of bill rows, chosen once by the type string given to
 * the constructor: top-up records (LiveCoinBillInfo) or gift records (LiveRewardRecordInfo). The
 * constructor creates only the list for that type, and the getters hand that list out so callers
 * can fill it. getItemCount, onCreateViewHolder and onBindViewHolder each check type again against
 * the fragment's topUpHistory and liveGift fields to pick the list, the layout and the
 * data-binding holder. A type matching neither gives zero rows.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.LiveCoinBillInfo;
import com.galbeto.fauna.api.entity.LiveRewardRecordInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.LiveDiamondBillFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播钻石账单的Adapter
 */

public class LiveDiamondBillFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Holds topUpHistory and liveGift, the two values that type is compared against in every
     * adapter callback.
     */
    private LiveDiamondBillFragment fragment;

    /**
     * Activity的上下文
     */
    private Activity activity;

    private String type;

    public LiveDiamondBillFragmentAdapter(LiveDiamondBillFragment fragment , Activity activity , String type){
        this.activity = activity;
        this.type = type;
        this.fragment = fragment;
        // Only the list for the matching type is created; the other stays null, so its getter
        // returns null and cannot be filled.
        if(TextUtils.equals(type,this.fragment.topUpHistory)){
            topUpList = new ArrayList<>();
        }else if(TextUtils.equals(type,this.fragment.liveGift)){
            giftList = new ArrayList<>();
        }
    }

    /**
     * Returns the adapter's own list object, so items added to it are the ones counted and bound
     * here.
     */
    public List<LiveCoinBillInfo> getTopUpList() {
        return topUpList;
    }

    public List<LiveRewardRecordInfo> getGiftList() {
        return giftList;
    }

    private List<LiveRewardRecordInfo> giftList;

    private List<LiveCoinBillInfo> topUpList;

    @Override
    public int getItemCount() {

        // TextUtils.equals treats two nulls as equal and a single null as unequal, so a null type
        // matches only a fragment field that is also null.
        if(TextUtils.equals(type,fragment.topUpHistory)){
            return topUpList.size();
        }else if(TextUtils.equals(type,fragment.liveGift)){
            return giftList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View.inflate with a null parent drops the size given on the layout's root, so each new
        // row gets full width and wrapped height explicitly.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if(TextUtils.equals(type,fragment.topUpHistory)){
            View view = View.inflate(activity, R.layout.live_bill_top_up_item_layout,null);
            view.setLayoutParams(layoutParams);
            return new ViewHolderTopUp(view);
        }else if(TextUtils.equals(type,fragment.liveGift)){
            View view = View.inflate(activity,R.layout.live_bill_gift_item_layout,null);
            view.setLayoutParams(layoutParams);
            return new ViewHolderGift(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if(TextUtils.equals(type,fragment.topUpHistory)){
            LiveCoinBillInfo info = topUpList.get(i);
            ViewHolderTopUp topUp = (ViewHolderTopUp) viewHolder;
            // setVariable takes a numeric variable id and returns false if the bound layout
            // declares no variable with that id. executePendingBindings then applies the values at
            // once instead of on the next frame, so the row shows this position's data when it is
            // laid out.
            topUp.getBinding().setVariable(36,info);
            topUp.getBinding().executePendingBindings();
        }else if(TextUtils.equals(type,fragment.liveGift)){
            LiveRewardRecordInfo info = giftList.get(i);
            ViewHolderGift gift = (ViewHolderGift) viewHolder;
            gift.getBinding().setVariable(37,info);
            // The gift row also receives the current user from SharedPreferencesManager, fetched
            // again on every bind.
            gift.getBinding().setVariable(112, SharedPreferencesManager.getInstance().getCurrentUser());
            gift.getBinding().executePendingBindings();
        }
    }

    /**
     * 充值记录视图里面的ViewHolder
     */
    class ViewHolderTopUp extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolderTopUp(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches a binding to the inflated row so onBindViewHolder can
            // set variables on it.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * 直播礼物视图里面的ViewHolder
     */
    class ViewHolderGift extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolderGift(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
