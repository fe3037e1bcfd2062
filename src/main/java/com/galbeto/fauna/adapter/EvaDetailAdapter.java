/*
 * Lists goods evaluations for GoodsEvaluateDetailActivity. Each row shows the reviewer's avatar,
 * name, text and time, plus a grid of pictures when there are any. Rows are reused through the
 * holder kept in the view tag, so each bind rewrites every shown field and clears what an earlier
 * row left. The avatar loads asynchronously through GlideUtil and is applied only if the row still
 * expects that photo. Callers fill the list from getEvaluateList and then notify.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.evaluate.GoodsEvaluateDetailActivity;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class EvaDetailAdapter extends BaseAdapter {
    private GoodsEvaluateDetailActivity activity;
    private List<EvaluateGoodsDetailInfo> evaluateList;

    public EvaDetailAdapter(GoodsEvaluateDetailActivity goodsEvaluateDetailActivity) {
        this.activity = goodsEvaluateDetailActivity;
        evaluateList = new ArrayList<>();
    }

    public List<EvaluateGoodsDetailInfo> getEvaluateList() {
        return evaluateList;
    }

    @Override
    public int getCount() {
        return evaluateList.size();
    }

    @Override
    public EvaluateGoodsDetailInfo getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so this call does not apply layout params from the row's
            // root.
            convertView = View.inflate(activity, R.layout.goods_eva_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluateGoodsDetailInfo evaluateGoodsDetailInfo = getItem(position);

        // Clears the previous row's avatar before the new load starts, so a reused row never shows
        // another reviewer's picture. The tag records which photo this row now expects.
        viewHolder.userAvatar.setImageDrawable(null);
        viewHolder.userAvatar.setTag(R.id.store_img, evaluateGoodsDetailInfo.userPhoto);
        if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.userPhoto)) {
            final ViewHolder avatarHolder = viewHolder;
            final String photo = evaluateGoodsDetailInfo.userPhoto;
            GlideUtil.getInstance().loadImage(activity, evaluateGoodsDetailInfo.userPhoto + "!S", "bitmap",
                    FaunaCommonUtil.getInstance().userPhotoOptions, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The load may finish after the row has been reused for another
                            // evaluation, and comparing with the tag drops that stale bitmap. A
                            // row with no photo still overwrites the tag, so any pending load from
                            // an earlier row is discarded.
                            if (photo.equals(avatarHolder.userAvatar.getTag(R.id.store_img))) {
                                avatarHolder.userAvatar.setImageBitmap(resource);
                            }
                        }
                    });
        }
        // Each text is set when non-empty; an empty value clears the view's current text.
        if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.userName)) viewHolder.userName.setText(evaluateGoodsDetailInfo.userName);
        else viewHolder.userName.setText("");
        if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.content)) viewHolder.evaDesc.setText(evaluateGoodsDetailInfo.content);
        else viewHolder.evaDesc.setText("");
        if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.gmtEvaluate)) viewHolder.timeText.setText(evaluateGoodsDetailInfo.gmtEvaluate);
        else viewHolder.timeText.setText("");
        if (evaluateGoodsDetailInfo.picList != null && evaluateGoodsDetailInfo.picList.size() > 0) {
            viewHolder.imgGrid.setVisibility(View.VISIBLE);
            // A new PhotoAdapter is built on each bind from this row's picture list. Rows without
            // pictures hide the grid, so a recycled row never shows old images.
            PhotoAdapter imgAdapter = new PhotoAdapter(evaluateGoodsDetailInfo.picList, 9, activity);
            viewHolder.imgGrid.setAdapter(imgAdapter);
        } else {
            viewHolder.imgGrid.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.store_img)
        CircleImageView userAvatar; //买家头像
        @BindView(R.id.store_name)
        TextView userName; //买家名字
        @BindView(R.id.eva_desc)
        TextView evaDesc; //评论描述
        @BindView(R.id.grid_view)
        NoScrollGridView imgGrid; //评论相关图片
        @BindView(R.id.divider)
        View divider; //分割线
        @BindView(R.id.time_text)
        TextView timeText; //评论时间

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
