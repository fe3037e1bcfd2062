/*
 * Turns a flat list of section items into list rows of three images each, with consecutive items
 * filling one row. For every cell, getView either loads straight into the view at preset sizes or
 * loads through FaunaImageUtil. In the second case each image's callback records that image's
 * width in a per-bind array and sets the shared row height from the first image that reports one.
 * Once all three widths are known, it scales the three cells so their widths add up to totalWidth.
 * The list has no setter; getItems returns the live list for callers to change.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description: UI n3之下样式适配器
 */

public class MainFragN3VarAdapter extends BaseAdapter {

    /**
     * Read three at a time by getView; getItems returns this same instance, so changing that list
     * is the only way to fill the adapter.
     */
    private List<MainPageSectionItemVO> items = new ArrayList<>();

    /**
     * Shared by both load paths in getView, so every cell is center-cropped with the same disk
     * cache strategy.
     */
    private GlideImageOptions imageOptions = new GlideImageOptions.Builder()
            .showImageOnLoading(-1).showImageOnFail(-1)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).scaleType(ImageView.ScaleType.CENTER_CROP)
            .build();

    /**
     * Full row width in pixels; computeScale divides it by the sum of the three images' widths.
     */
    private int totalWidth;
    private int cellWidth;
    /**
     * Preset per-column widths from the setters; a width still at 0 sends that column down the
     * callback path in getView.
     */
    private int width0,width1,width2;
    /**
     * Row height shared by every row, with -1 meaning unknown. The first image callback that runs
     * while it is -1 sets it, and setItemHeight writes only while it is not positive.
     */
    private int itemHeight = -1;

    /**
     * Optional; when set, getView tags each cell with its item index before attaching the
     * listener.
     */
    private View.OnClickListener clickListener;

    public MainFragN3VarAdapter(int totalWidth) {
        this.totalWidth = totalWidth;
        this.cellWidth = this.totalWidth / 3;
    }

    @Override
    public int getCount() {
        // Integer division drops a trailing partial row: 7 items give 2 rows, and item 6 is never
        // shown.
        return items.size() / 3; // 显示 N 样式一行N个，所以这里要除N
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View conertView, ViewGroup parent) {
        Holder holder;
        // Views are reused; the Holder stored as the tag keeps the three bound ImageViews and the
        // URLs last assigned to them.
        if (conertView == null) {
            conertView = View.inflate(parent.getContext(), R.layout.main_frag_n3_var_item_view,
                    null);
            holder = new Holder(conertView);
            conertView.setTag(holder);
        } else {
            holder = (Holder) conertView.getTag();
        }
        // This bind's own cells and the pixel widths its loaded images report (0 until that column's
        // image has loaded), so any one image callback can resize all three cells of this row together.
        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) holder.img0.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.img1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.img2.getLayoutParams();
        int[] origWidth = new int[3];

        MainPageSectionItemVO item0, item1, item2;
        int idx0, idx1, idx2; // 这个地方得理清楚，针对的是items的下标

        // 每一行取三个连续的元素
        if (position > 0) {
            // Row n starts at item n*3, so row 2 covers items 6, 7 and 8; the else branch gives 0,
            // 1 and 2 for row 0, the same as 0*3 would. Because getCount is size/3, idx2 is at
            // most size-1.
            idx0 = position * 3;
            idx1 = idx0 + 1;
            idx2 = idx0 + 2;

            item0 = items.get(idx0);
            item1 = items.get(idx1);
            item2 = items.get(idx2);
        } else {
            idx0 = position;
            idx1 = idx0 + 1;
            idx2 = idx0 + 2;

            item0 = items.get(idx0);
            item1 = items.get(idx1);
            item2 = items.get(idx2);
        }

        // 设置点击事件并传入下标
        if (clickListener != null) {
            // The tag is the index into items, not the row position, so the listener can find the
            // clicked item from view.getTag().
            holder.img0.setTag(idx0);
            holder.img1.setTag(idx1);
            holder.img2.setTag(idx2);


            holder.img0.setOnClickListener(clickListener);
            holder.img1.setOnClickListener(clickListener);
            holder.img2.setOnClickListener(clickListener);
        }

        // A cell with an empty itemImg gets no size here and its image is cleared.
        holder.url0 = item0.itemImg;
        if (!TextUtils.isEmpty(item0.itemImg)) {
            // Fast path: with both the shared height and this column's preset width known, the
            // cell is sized directly and Glide loads into it. Otherwise the callback path runs,
            // even after a callback has set itemHeight, as long as no width was preset.
            if (itemHeight > 0 && width0 > 0) {
                params0.height = itemHeight;
                params0.width = width0;
                holder.img0.setLayoutParams(params0);
                GlideUtil.getInstance().loadImage(parent.getContext(), item0.itemImg, holder.img0, imageOptions);
            } else {
                // holder is assigned in two branches and so is not effectively final; this copy is
                // what the anonymous callback can capture.
                Holder finalHolder = holder;
                // The "M" argument is passed as given; the callback receives the decoded image
                // together with its pixel size and file type.
                FaunaImageUtil.Companion.getInstanceLazy().loadImage(parent.getContext(), item0.itemImg, "M", imageOptions, new GlideUtilInterface() {
                    @Override
                    public void onImageReady(int imgWidth, int height, @NotNull Object loadedBitmap, @NotNull String fileType) {
                        // Writing into the row's shared array lets whichever of the three
                        // callbacks runs last size the whole row.
                        origWidth[0] = imgWidth;
                        if (itemHeight == -1) {
                            itemHeight = height;
                        }
                        params0.height = itemHeight;
                        // computeScale returns 0 until all three widths are recorded, so earlier
                        // callbacks only set the height. For example, totalWidth 1080 with widths
                        // 300, 400 and 500 gives scale 1080/1200 = 0.9 and cell widths 270, 360
                        // and 450, which add up to 1080.
                        float scale = computeScale(origWidth[0], origWidth[1], origWidth[2]);
                        if (scale > 0) {
                            params0.width = (int) (origWidth[0] * scale);
                            params1.width = (int) (origWidth[1] * scale);
                            params2.width = (int) (origWidth[2] * scale);

                            finalHolder.img0.setLayoutParams(params0);
                            finalHolder.img1.setLayoutParams(params1);
                            finalHolder.img2.setLayoutParams(params2);
                        }
                        //加载图片
                        if (!TextUtils.equals(item0.itemImg, finalHolder.url0)) {
                            return;
                        }
                        // For "gif" the loaded object is a GifDrawable, which has to be started to
                        // animate; any other type is cast to Bitmap.
                        if ("gif".equals(fileType)) {
                            finalHolder.img0.setImageDrawable((GifDrawable) loadedBitmap);
                            ((GifDrawable) loadedBitmap).start();
                        } else {
                            finalHolder.img0.setImageBitmap((Bitmap) loadedBitmap);
                        }
                    }

                    // On failure nothing is set. The cell keeps its current size and content, and
                    // origWidth[0] stays unchanged.
                    @Override
                    public void onImageFailed(@Nullable Exception e, @Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            holder.img0.setImageDrawable(null);
        }
        // Columns 1 and 2 repeat column 0's logic with their own width, URL and origWidth slot, so
        // a change to one column's handling needs the same change in the other two.
        holder.url1 = item1.itemImg;
        if (!TextUtils.isEmpty(item1.itemImg)) {
            if (itemHeight > 0 && width1 > 0) {
                params1.height = itemHeight;
                params1.width = width1;
                holder.img1.setLayoutParams(params1);
                GlideUtil.getInstance().loadImage(parent.getContext(), item1.itemImg, holder.img1, imageOptions);
            } else {
                Holder finalHolder = holder;
                FaunaImageUtil.Companion.getInstanceLazy().loadImage(parent.getContext(), item1.itemImg, "M", imageOptions, new GlideUtilInterface() {
                    @Override
                    public void onImageReady(int imgWidth, int height, @NotNull Object loadedBitmap, @NotNull String fileType) {
                        origWidth[1] = imgWidth;
                        if (itemHeight == -1) {
                            itemHeight = height;
                        }
                        params1.height = itemHeight;
                        float scale = computeScale(origWidth[0], origWidth[1], origWidth[2]);
                        if (scale > 0) {
                            params0.width = (int) (origWidth[0] * scale);
                            params1.width = (int) (origWidth[1] * scale);
                            params2.width = (int) (origWidth[2] * scale);

                            finalHolder.img0.setLayoutParams(params0);
                            finalHolder.img1.setLayoutParams(params1);
                            finalHolder.img2.setLayoutParams(params2);
                        }
                        //加载图片
                        if (!TextUtils.equals(item1.itemImg, finalHolder.url1)) {
                            return;
                        }
                        if ("gif".equals(fileType)) {
                            finalHolder.img1.setImageDrawable((GifDrawable) loadedBitmap);
                            ((GifDrawable) loadedBitmap).start();
                        } else {
                            finalHolder.img1.setImageBitmap((Bitmap) loadedBitmap);
                        }
                    }

                    // On failure origWidth[1] stays 0, so computeScale stays 0 for this bind and
                    // none of the three cells is resized by it.
                    @Override
                    public void onImageFailed(@Nullable Exception e, @Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            holder.img1.setImageDrawable(null);
        }
        holder.url2 = item2.itemImg;
        if (!TextUtils.isEmpty(item2.itemImg)) {
            if (itemHeight > 0 && width2 > 0) {
                params2.height = itemHeight;
                params2.width = width2;
                holder.img2.setLayoutParams(params2);
                GlideUtil.getInstance().loadImage(parent.getContext(), item2.itemImg, holder.img2, imageOptions);
            } else {
                Holder finalHolder = holder;
                FaunaImageUtil.Companion.getInstanceLazy().loadImage(parent.getContext(), item2.itemImg, "M", imageOptions, new GlideUtilInterface() {
                    @Override
                    public void onImageReady(int imgWidth, int height, @NotNull Object loadedBitmap, @NotNull String fileType) {
                        origWidth[2] = imgWidth;
                        if (itemHeight == -1) {
                            itemHeight = height;
                        }
                        params2.height = itemHeight;
                        float scale = computeScale(origWidth[0], origWidth[1], origWidth[2]);
                        if (scale > 0) {
                            params0.width = (int) (origWidth[0] * scale);
                            params1.width = (int) (origWidth[1] * scale);
                            params2.width = (int) (origWidth[2] * scale);

                            finalHolder.img0.setLayoutParams(params0);
                            finalHolder.img1.setLayoutParams(params1);
                            finalHolder.img2.setLayoutParams(params2);
                        }
                        //加载图片
                        if (!TextUtils.equals(item2.itemImg, finalHolder.url2)) {
                            return;
                        }
                        if ("gif".equals(fileType)) {
                            finalHolder.img2.setImageDrawable((GifDrawable) loadedBitmap);
                            ((GifDrawable) loadedBitmap).start();
                        } else {
                            finalHolder.img2.setImageBitmap((Bitmap) loadedBitmap);
                        }
                    }

                    // As with the other columns, a failure here keeps origWidth[2] at 0 and blocks
                    // the row's resize.
                    @Override
                    public void onImageFailed(@Nullable Exception e, @Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            holder.img2.setImageDrawable(null);
        }
        return conertView;
    }


    /**
     * Kept per inflated row: the three ImageViews bound by ButterKnife, and url0 to url2, the
     * image URLs getView assigned most recently.
     */
    class Holder {
        @BindView(R.id.img_0)
        ImageView img0;

        @BindView(R.id.img_1)
        ImageView img1;

        @BindView(R.id.img_2)
        ImageView img2;

        String url0, url1, url2;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A preset width enables the fast path in getView for its column once itemHeight is also
     * positive; it applies to views bound afterwards.
     */
    public void setWidth0(int width0) {
        this.width0 = width0;
    }

    public void setWidth1(int width1) {
        this.width1 = width1;
    }

    public void setWidth2(int width2) {
        this.width2 = width2;
    }

    /**
     * Writes only while the current height is not positive, so the first positive value, whether
     * set here or by an image callback, stays fixed. For example, setItemHeight(300) followed by
     * setItemHeight(400) leaves 300.
     */
    public void setItemHeight(int itemHeight) {
        if (this.itemHeight > 0) {
            return;
        } else {
            this.itemHeight = itemHeight;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MainPageSectionItemVO> getItems() {
        return items;
    }

    /**
     * Returns 0 if any width is not yet positive, which getView takes as "do not resize".
     * Otherwise it returns the factor that stretches the three widths to fill totalWidth, for
     * example 1080 / (200 + 200 + 200) = 1.8.
     */
    private float computeScale(int itemWidth0, int itemWidth1, int itemWidth2) {
        if (itemWidth0 <= 0 || itemWidth1 <= 0 || itemWidth2 <= 0) {
            return 0;
        }
        // The float cast comes before the division; integer division would give 1080/1200 = 0.
        return (float) this.totalWidth / (itemWidth0 + itemWidth1 + itemWidth2);
    }
}
