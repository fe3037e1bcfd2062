/*
 * Shows a list of stores, each with a rounded photo, a name and a like count, and lets the user
 * like a store or open its detail screen. Rows come from addStoreInfos, which only appends, so the
 * caller must call notifyDataSetChanged itself. A like tap calls the likeStore API. On success the
 * row's entry is marked liked, its count goes up by one, the list is redrawn and a refresh
 * broadcast is sent. Both click paths cast the activity to CGoodCityStoresActivity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.CGoodCityStoresActivity;
import com.galbeto.fauna.activity.c.CStoreInformationActivity;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CGoodsCityStoresListAdapter extends BaseAdapter {


    private List<BuyerStoreInfo> storeInfos;
    private Activity activity;
    /**
     * Width the store photo scales from. The photo height is three eighths of it, so 800 px gives
     * 300 px.
     */
    private int width;

    public CGoodsCityStoresListAdapter(Activity activity, int width) {
        this.storeInfos = new ArrayList<>();
        this.activity = activity;
        this.width = width;
    }

    @Override
    public int getCount() {
        return storeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return storeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int height;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.good_city_stores_list_item, null);
            holder.storePic = (RoundedImageView) convertView.findViewById(R.id.store_pic);
            // The height is set only on inflation, so a later width change does not resize reused
            // rows.
            height = width * 3 / 8;
            android.widget.LinearLayout.LayoutParams params =
                    new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.storePic.setLayoutParams(params);
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            holder.praiseNum = (TextView) convertView.findViewById(R.id.store_praise_num);
            holder.praiseImg = (ImageView) convertView.findViewById(R.id.store_praise_img);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.store_praise_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BuyerStoreInfo info = storeInfos.get(position);
        final String storeId = String.valueOf(info.storeId);

        final ViewHolder finalHolder = holder;
        final String photoUrl = info.buyerStorePhoto + "!L";
        // Tagging the photo view with its URL lets the async callback tell whether the view still
        // shows this row.
        finalHolder.storePic.setTag(R.id.store_pic, photoUrl);
        GlideUtil.getInstance().loadImage(activity, photoUrl, "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A reused view may be rebound to another store before the bitmap arrives. The URL
                // check drops the stale bitmap instead of painting it over the newer row.
                if (photoUrl.equals(finalHolder.storePic.getTag(R.id.store_pic))) {
                    finalHolder.storePic.setRoundedBitmap(resource, 10, 3);
                }
            }
        });
        holder.storeName.setText(info.buyerStoreName);
        // Count captured at bind time. A successful like stores this value plus one, so 7 becomes
        // 8.
        final long likeCount = info.likeCount;
        holder.praiseNum.setText(String.valueOf(likeCount));
        if (info.like) {
            holder.praiseImg.setImageResource(R.drawable.ico_zan_hl);
        } else {
            holder.praiseImg.setImageResource(R.drawable.ico_zan_normal);
        }
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a store not yet liked sends the request, and taps on a liked store do
                // nothing.
                if (!info.like) {
                    Net.subscribe(Net.getApi(CApi.class, true).likeStore(storeId),
                            new SimpleObserver<Result>((BaseActivity) activity) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Network failures show the generic network error dialog after
                                    // the observer's own error handling.
                                    MsgUtil.netErrorDialog(activity, activity.getResources().
                                            getString(R.string.network_error_string));
                                }

                                @Override
                                public void onNext(Result result) {
                                    // After the observer's own handling, the progress bar is
                                    // hidden through a cast that needs the activity to be a
                                    // CGoodCityStoresActivity.
                                    super.onNext(result);
                                    ((CGoodCityStoresActivity) activity).hideProgressBar();
                                    if (result.success) {
                                        // The position captured at bind time picks the entry to
                                        // update. notifyDataSetChanged then redraws the row with
                                        // the highlighted icon and the new count.
                                        storeInfos.get(position).like = true;
                                        storeInfos.get(position).likeCount = likeCount + 1;
                                        CGoodsCityStoresListAdapter.this.notifyDataSetChanged();
                                        //点赞成功后
                                        Intent intent = new Intent();
                                        // Sent to any receiver registered for the
                                        // MAIN_REFRESH_ACTION action.
                                        intent.setAction("MAIN_REFRESH_ACTION");
                                        activity.sendBroadcast(intent);
                                    } else {
                                        // A response without success shows the server's errorMsg
                                        // instead.
                                        MsgUtil.netErrorDialog(activity, result.errorMsg);
                                    }
                                }
                            });
                }
            }
        });
        holder.storePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen gets the store id as a string under "storeId" and is started
                // for a result with request code 0.
                bundle.putString("storeId", storeId);
                ((CGoodCityStoresActivity) activity).pushActivityForResult(CStoreInformationActivity.class, bundle, 0);
            }
        });
        return convertView;
    }

    public void addStoreInfos(List<BuyerStoreInfo> list) {
        storeInfos.addAll(list);
    }

    public List<BuyerStoreInfo> getStoreInfos() {
        return storeInfos;
    }

    class ViewHolder {
        RoundedImageView storePic;
        TextView storeName;
        TextView praiseNum;
        ImageView praiseImg;
        LinearLayout praiseLayout;
    }
}
