/*
 * Data binding adapters that put an image into an ImageView: four attribute sets (uri, imageUri,
 * image, url) all lead to loadImage, which loads the URL with Glide, and imageResource sets a
 * drawable resource id.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.imageview;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ViewBindingAdapter {

    /** Loads url into the image; centerCrop crops it to fill, the drawables stand in while loading / on failure. */
    @BindingAdapter(value = {"uri", "radius", "centerCrop", "placeholderImageRes", "onFailureImageRes"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int radius, Boolean centerCrop,
                                 Drawable placeholder, Drawable failure) {
        // With no URL, any Glide load still pending for the view is cleared first so a late result
        // cannot overwrite the drawable set here; the failure drawable wins over the placeholder,
        // and with neither the view gets null.
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            imageView.setImageDrawable(failure != null ? failure : placeholder);
            return;
        }
        // Each option is added only when it is bound, since with requireAll = false an unbound
        // object attribute arrives as null.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        if (failure != null) {
            request = request.error(failure);
        }
        // centerCrop is a Boolean, so an unbound attribute (null) and false both keep Glide's
        // default scaling.
        if (centerCrop != null && centerCrop) {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    @BindingAdapter(value = {"imageUri", "radius", "centerCrop", "placeholderImageRes", "onFailureImageRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int radius, Boolean centerCrop, Drawable placeholder, Drawable failure) {
        loadImage(imageView, url, radius, centerCrop, placeholder, failure);
    }

    @BindingAdapter(value = {"image", "radius", "centerCrop", "placeholderImageRes", "onFailureImageRes"}, requireAll = false)
    public static void setImage(ImageView imageView, String url, int radius, Boolean centerCrop, Drawable placeholder, Drawable failure) {
        loadImage(imageView, url, radius, centerCrop, placeholder, failure);
    }

    @BindingAdapter(value = {"url", "radius", "centerCrop", "placeholderImageRes", "onFailureImageRes"}, requireAll = false)
    public static void loadUrl(ImageView imageView, String url, int radius, Boolean centerCrop, Drawable placeholder, Drawable failure) {
        loadImage(imageView, url, radius, centerCrop, placeholder, failure);
    }

    @BindingAdapter(value = "imageResource", requireAll = false)
    public static void setImageResource(ImageView imageView, int resId) {
        // Zero, the value an unbound int attribute takes, leaves the current image in place.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
