/*
 * Turns a list of section items into grid cells with an optional title and an image, sized
 * according to a layout type chosen at construction. The constructor works out a cell width and
 * height from the container width and column count. getView then sets margins by layout type and
 * shows or hides the title. It either loads the image at the known size or, when the height has
 * been set to -1, loads it first and takes the height from the image's aspect ratio. That computed
 * height is stored on the adapter, so later cells reuse it.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.kotlin.utils.FaunaImageUtil;
import com.galbeto.fauna.kotlin.utils.GlideUtilInterface;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainFragmentAppFuncAdapter extends BaseAdapter {
    /**
     * Starts empty; getItems returns this same list for filling.
     */
    private List<MainPageSectionItemVO> items;
    private Activity context;
    private int containerWidth;
    private int itemWidth;
    /**
     * A value of -1, reachable only through setItemHeight, tells getView to derive the height from
     * the next loaded image.
     */
    private int itemHeight;
    private int columnCount;
    private String layoutType;
    private GlideImageOptions imageOptions;
    /**
     * Reassigned on every getView with an image, so the callback captures a local copy instead of
     * reading this field.
     */
    private LinearLayout.LayoutParams itemParams;

    public MainFragmentAppFuncAdapter(Activity context, int containerWidth, int columnCount, String layoutType) {
        this.context = context;
        this.items = new ArrayList<>();
        this.containerWidth = containerWidth;
        this.columnCount = columnCount;
        this.layoutType = layoutType;
        // Example sizes in pixels: containerWidth 1080 with 5 columns under layout_n-5 gives a
        // width of 216 and a height of 216*25/32 = 168. With 3 columns under layout_n-3 the width
        // is 360 and the height 360*27/25 = 388. appFun is a fixed 49dp square whatever the
        // container.
        if (!TextUtils.isEmpty(this.layoutType)) {
            switch (this.layoutType) {
                case "appFun":
                    itemWidth = AppUtil.dp2px(49);
                    itemHeight = AppUtil.dp2px(49);
                    break;
                case "layout_n-5":
                    // Every branch except appFun divides by columnCount, so it must be positive
                    // there.
                    itemWidth = containerWidth / columnCount;
                    itemHeight = itemWidth * 25 / 32;
                    break;
                case "layout_n-3":
                    itemWidth = containerWidth / columnCount;
                    itemHeight = itemWidth * 27 / 25;
                    break;
                default:
                    itemWidth = (containerWidth / columnCount) - AppUtil.dp2px(11);
                    itemHeight = (containerWidth / columnCount) - AppUtil.dp2px(11);
                    break;
            }
        } else {
            // A null or empty layoutType gets the same square cell, 11dp narrower than a column,
            // as an unknown type.
            itemWidth = (containerWidth / columnCount) - AppUtil.dp2px(11);
            itemHeight = (containerWidth / columnCount) - AppUtil.dp2px(11);
        }
        imageOptions = new GlideImageOptions.Builder()
                .showImageOnLoading(-1).showImageOnFail(-1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).scaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public MainPageSectionItemVO getItem(int i) {
        // Indexes at or past the end return a newly constructed item instead of an
        // IndexOutOfBoundsException.
        return this.items.size() > i ? this.items.get(i) : new MainPageSectionItemVO();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<MainPageSectionItemVO> getItems() {
        return this.items;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.main_fragment_app_func_item_layout, (ViewGroup)null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final MainPageSectionItemVO item = this.getItem(position);
        // New params on each bind, so a recycled view never keeps margins from an earlier setting.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The two n-layouts have no vertical margin; every other type gets 5dp above and below.
        if (!TextUtils.isEmpty(this.layoutType) &&
                (TextUtils.equals(this.layoutType, "layout_n-5") || TextUtils.equals(this.layoutType, "layout_n-3"))){
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.topMargin = AppUtil.dp2px(5f);
            layoutParams.bottomMargin = AppUtil.dp2px(5f);
        }
        holder.itemLayout.setGravity(Gravity.CENTER);
        holder.itemLayout.setLayoutParams(layoutParams);
        // An empty title sets the text view to GONE so it takes no space.
        if (!TextUtils.isEmpty(item.itemTitle)) {
            holder.itemText.setVisibility(View.VISIBLE);
            holder.itemText.setText(item.itemTitle);
        } else {
            holder.itemText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.itemImg)) {
            itemParams = (LinearLayout.LayoutParams) holder.itemImg.getLayoutParams();
            // Local copy for the callback, because itemParams may point at another cell's params
            // by the time the image arrives.
            final LinearLayout.LayoutParams imgParams = itemParams;
            // The constructor computes a height in every branch, so only an explicit
            // setItemHeight(-1) reaches this path.
            if (itemHeight == -1) {
                // 高度未知时按图片原始宽高比计算
                FaunaImageUtil.Companion.getInstanceLazy().loadImage(this.context, item.itemImg, "S", imageOptions, new GlideUtilInterface() {
                    @Override
                    public void onImageReady(int orginalWidth, int orginalHeight, @NotNull Object loadedBitmap, @NotNull String fileType) {
                        // The height follows the image's aspect ratio at the fixed width; for
                        // example, itemWidth 216 and a 400x300 image give 216*300/400 = 162.
                        // Writing the field also moves later binds onto the fixed-size path below.
                        itemHeight = itemWidth * orginalHeight / orginalWidth;
                        imgParams.width = itemWidth;
                        imgParams.height = itemHeight;
                        holder.itemImg.setLayoutParams(imgParams);

                        //加载图片
                        if ("gif".equals(fileType)) {
                            holder.itemImg.setImageDrawable((GifDrawable) loadedBitmap);
                            ((GifDrawable) loadedBitmap).start();
                        } else {
                            holder.itemImg.setImageBitmap((Bitmap) loadedBitmap);
                        }
                    }

                    @Override
                    public void onImageFailed(@Nullable Exception e, @Nullable Drawable placeholder) {

                    }
                });
            } else {
                itemParams.width = itemWidth;
                itemParams.height = itemHeight;
                holder.itemImg.setLayoutParams(itemParams);
                // The "!S" suffix is appended to the URL as written, and the cell's width and
                // height are passed along with it.
                GlideUtil.getInstance().loadImage(context, item.itemImg + "!S", holder.itemImg, itemWidth, itemHeight, imageOptions);
            }
        } else {
            // Clearing stops a recycled view from keeping the previous item's picture.
            holder.itemImg.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the three views ButterKnife found for one inflated cell; it is stored as the view's
     * tag for reuse.
     */
    class ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_text)
        TextView itemText;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
