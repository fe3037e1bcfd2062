/*
 * Holds plain public option fields filled through Builder; build returns the very object the
 * builder keeps changing, so setters called after build still alter it. GlideUtil.apply prefers a
 * drawable over a resource id when both are set.
 */
package com.galbeto.fauna.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Placeholder, failure image, disk cache and scale type for one kind of image load.
 * A resource id of -1 (or 0) means no image.
 */
public class GlideImageOptions {

    /**
     * The -1 default means no placeholder or failure image; a null cache strategy or scale type
     * leaves Glide's and the view's own settings in place.
     */
    public int loadingRes = -1;
    public Drawable loadingDrawable;
    public int failRes = -1;
    public Drawable failDrawable;
    public DiskCacheStrategy diskCacheStrategy;
    public ImageView.ScaleType scaleType;

    public static class Builder {
        private final GlideImageOptions options = new GlideImageOptions();

        public Builder showImageOnLoading(int resId) {
            options.loadingRes = resId;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            options.loadingDrawable = drawable;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            options.failRes = resId;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            options.failDrawable = drawable;
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy strategy) {
            options.diskCacheStrategy = strategy;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        public GlideImageOptions build() {
            return options;
        }
    }
}
