/*
 * Feeds a grid of store photo cells, at most nine, each showing a remote image with a local
 * fallback. getCount sizes the grid from storePicInfos, or from pictureInfos when showPictureInfos
 * is set, adding one extra cell until nine is reached. getView takes the image URLs and fallback
 * bitmaps from the owning activity's imgUrls and bitmaps lists rather than from this adapter's
 * lists. It also uses selectedFlags to hide the add button.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.ModifyStorePhotoActivity;
import com.galbeto.fauna.api.entity.BuyerStorePicInfo;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/** 修改门店照片界面的适配器
 */
public class ModifyStorePhotoAdapter extends BaseAdapter {
    private List<BuyerStorePicInfo> storePicInfos;
    private List<PictureInfo> pictureInfos;
    public List<Bitmap> bitmaps;
    public List<Boolean> selectedFlags;

    public int maxCount = 1;
    public boolean changed;
    private ModifyStorePhotoActivity activity;
    public boolean showPictureInfos = false;

    public ModifyStorePhotoAdapter(ModifyStorePhotoActivity activity){
        this.activity = activity;
        storePicInfos = new ArrayList<BuyerStorePicInfo>();
        pictureInfos = new ArrayList<PictureInfo>();
        bitmaps = new ArrayList<Bitmap>();
        selectedFlags = new ArrayList<Boolean>();
        // Prefilled with nine false flags so that selectedFlags.get(position) stays in range for
        // every position getCount can produce, 0 through 8.
        for (int i = 0; i < 9; i++) {
            selectedFlags.add(i, false);
        }
   }

    public List<BuyerStorePicInfo> getStorePicInfos() {
        return storePicInfos;
    }

    public List<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }

    @Override
    public int getCount() {
        // Yields one cell more than the list size, capped at nine: size 0 gives 1, size 3 gives 4,
        // size 8 gives 9, and size 9 or more gives 9.
        int count = 1;
        if (showPictureInfos) {
            return (pictureInfos.size() > 0 ? (pictureInfos.size() < 9
                    ? (pictureInfos.size() + 1 == 9 ? 9 : pictureInfos.size() + 1)
                    : 9) : count);
        } else {
            return (storePicInfos.size() > 0 ? (storePicInfos.size() < 9
                    ? (storePicInfos.size() + 1 == 9 ? 9 : storePicInfos.size() + 1)
                    : 9) : count);
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads storePicInfos regardless of showPictureInfos, and returns null while that list is
        // empty.
        return (storePicInfos != null && storePicInfos.size() > 0) ? storePicInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new view and holder on every call instead of reusing convertView. The holder
        // is stored as a tag keyed by the layout id.
        final ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modify_store_photo_item_layout,parent,false);
        holder.addPhotoBtn = (TextView) view.findViewById(R.id.add_photo_btn);
        holder.itemImg = (RoundedImageView) view.findViewById(R.id.item_img);
        view.setTag(R.layout.modify_store_photo_item_layout,holder);
        // A flagged cell hides its add button; an unflagged cell keeps the layout's default.
        if(selectedFlags.get(position)) {
            holder.addPhotoBtn.setVisibility(View.GONE);
        }
        // Cells at or past the end of activity.imgUrls get no image request and keep the inflated
        // layout as it is.
        if(position < activity.imgUrls.size()){
            // The URL gets the "!L" suffix and is loaded as a bitmap with the shared
            // bannerOptions. The holder is final so the async callback can reach its image view.
            GlideUtil.getInstance().loadImage(activity, activity.imgUrls.get(position) + "!L",
                    "bitmap", FaunaCommonUtil.getInstance().bannerOptions, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bm, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A null bitmap leaves the image view unset.
                            if(bm != null)
                            holder.itemImg.setRoundedBitmap(bm, 5, 15);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // fall back to the locally held bitmap
                            if(position < activity.bitmaps.size()){
                                Bitmap bm = activity.bitmaps.get(position);
                                if(bm != null)
                                    holder.itemImg.setRoundedBitmap(bm,5,15);
                            }
                            // Logs the error whether or not the fallback found a bitmap.
                            ULog.e(e.getMessage());
                        }
                    });
        }

        return view;
    }

    /**
     * A plain holder filled by hand in getView and stored as the view's tag.
     */
    class ViewHolder {
        TextView addPhotoBtn;
        RoundedImageView itemImg;
    }
}
