/*
 * Backs a grid of MainPageSectionItemVO images and reuses cell views through a holder kept in each
 * view's tag. Until a cell size is known, getView loads the item image through FaunaImageUtil. In
 * that callback it computes one LayoutParams at half the grid width from the image's aspect ratio
 * and stores it in itemLayoutParams, where every later cell shares it. Once that value exists,
 * getView applies it directly and loads through GlideUtil with the shared imageOptions. Each
 * holder remembers its bound item, so a late callback can tell when its view was recycled.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.kotlin.utils.FaunaImageUtil;
import com.galbeto.fauna.kotlin.utils.GlideUtilInterface;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 不规则网格
 */
public class AccidentGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Exposed directly and through getItems with no copy, so callers fill this same list.
     */
    public List<MainPageSectionItemVO> items;
    private LayoutInflater inflater;
    private int gridWidth;
    /**
     * Null until the first image callback succeeds, and it decides which loading path getView
     * takes.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private GlideImageOptions imageOptions;

    public AccidentGridAdapter(Activity activity, int gridWidth) {
        this.activity = activity;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.activity);
        this.gridWidth = gridWidth;
        imageOptions =  new GlideImageOptions
                .Builder().showImageOnLoading(R.drawable.img_placeholder).showImageOnFail(R.drawable.img_placeholder)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .build();
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_fragment_accident_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions at or past the list size return the view without binding anything.
        if (this.items.size() > position) {
            final MainPageSectionItemVO item = this.items.get(position);
            final ViewHolder itemHolder = holder;
            holder.boundItem = item;
            if (this.itemLayoutParams == null) {
                // The cell size is derived once from the aspect ratio of the first loaded image
                FaunaImageUtil.Companion.getInstanceLazy().loadImage(this.activity, item.itemImg, "M", FaunaCommonUtil.getInstance().optionsSource, new GlideUtilInterface() {
                    @Override
                    public void onImageReady(int imageWidth, int imageHeight, @NotNull Object resource, @NotNull String imageType) {
                        // Integer math with half the grid width taken first: gridWidth 720 and a
                        // 400x600 image give 600 * 360 / 400 = 540 pixels high.
                        int height = imageHeight * (gridWidth / 2) / imageWidth;
                        itemLayoutParams = new LinearLayout.LayoutParams(gridWidth / 2, height);
                        // The shared size is stored before this check, so a callback for a
                        // recycled cell still fixes the size for later cells. The check stops it
                        // from drawing into a view that now shows another item.
                        if (itemHolder.boundItem != item) return;
                        itemHolder.accidentBulb.setLayoutParams(itemLayoutParams);
                        itemHolder.accidentBulb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        if ("gif".equals(imageType)) {
                            itemHolder.accidentBulb.setImageDrawable((GifDrawable) resource);
                            ((GifDrawable) resource).start();
                        } else {
                            itemHolder.accidentBulb.setImageBitmap((Bitmap) resource);
                        }
                    }

                    // Nothing is set on failure, so itemLayoutParams stays null and later getView
                    // calls take the measuring path again.
                    @Override
                    public void onImageFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {

                    }
                });
            } else {
                holder.accidentBulb.setLayoutParams(this.itemLayoutParams);
                GlideUtil.getInstance().loadImage(this.activity, item.itemImg + "!M", holder.accidentBulb, imageOptions);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.accident_bulb)
        ImageView accidentBulb;
        /**
         * The last item bound to this holder, written each time getView binds an item into it.
         */
        MainPageSectionItemVO boundItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<MainPageSectionItemVO> getItems() {
        return items;
    }
}
