/*
 * A singleton created by init holds the application context and default options; getInstance
 * throws until init runs. Every load takes the passed options or the defaults, builds a Glide
 * request from a context that is still usable, and passes it through apply for placeholder, error
 * image and disk cache. View loads also set the scale type and may fix the size; target loads
 * choose bitmap, GIF or drawable decoding from the type string.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images through Glide with the given GlideImageOptions, into a view or into a target of
 * the kind BaseGlideBuilder names ("bitmap", "gif" or "drawable").
 */
public class GlideUtil {

    private static GlideUtil instance;

    private final Context appContext;
    private final GlideImageOptions defaultOptions;

    private GlideUtil(Context context, GlideImageOptions defaultOptions) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Null options become an empty option set, so later loads never need a null check on the
        // defaults.
        this.defaultOptions = defaultOptions != null ? defaultOptions : new GlideImageOptions.Builder().build();
    }

    public static synchronized void init(Context context, GlideImageOptions defaultOptions) {
        if (instance == null) {
            instance = new GlideUtil(context, defaultOptions);
        }
    }

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please init GlideUtil first!");
        }
        return instance;
    }

    public GlideImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    /** A picture stored on this device, or null when it cannot be read. */
    public Bitmap getLocalBitmap(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public void loadImage(Object url, ImageView imageView, GlideImageOptions options) {
        loadImage(imageView.getContext(), url, imageView, options);
    }

    public void loadImage(Context context, Object url, ImageView imageView, GlideImageOptions options) {
        loadImage(context, url, imageView, 0, 0, options);
    }

    public void loadImage(Context context, Object url, ImageView imageView, int width, int height, GlideImageOptions options) {
        if (imageView == null) {
            return;
        }
        GlideImageOptions opts = options != null ? options : defaultOptions;
        if (opts.scaleType != null) {
            imageView.setScaleType(opts.scaleType);
        }
        GenericRequestBuilder request = apply(Glide.with(usable(context)).load(url), opts);
        // Both sizes must be above zero; the 0, 0 passed by the shorter overloads leaves sizing to
        // Glide and the view.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.into(imageView);
    }

    public void loadImage(Object url, String type, SimpleTarget target) {
        loadImage(appContext, url, type, defaultOptions, target);
    }

    public void loadImage(Object url, String type, GlideImageOptions options, SimpleTarget target) {
        loadImage(appContext, url, type, options, target);
    }

    public void loadImage(Context context, Object url, String type, SimpleTarget target) {
        loadImage(context, url, type, defaultOptions, target);
    }

    @SuppressWarnings("unchecked")
    public void loadImage(Context context, Object url, String type, GlideImageOptions options, SimpleTarget target) {
        BaseGlideBuilder kinds = BaseGlideBuilder.getInstance();
        GenericRequestBuilder request;
        // Calling equals on the constants lets a null type through without error; null or any
        // other unknown string ends in bitmap decoding.
        if (kinds.TYPE_GIF.equals(type)) {
            request = Glide.with(usable(context)).load(url).asGif();
        } else if (kinds.TYPE_DRAWABLE.equals(type)) {
            // Without asBitmap or asGif, Glide hands the target a drawable.
            request = Glide.with(usable(context)).load(url);
        } else {
            request = Glide.with(usable(context)).load(url).asBitmap();
        }
        apply(request, options != null ? options : defaultOptions).into(target);
    }

    private Context usable(Context context) {
        // A null context or an Activity that is finishing is swapped for the application context,
        // so no request is tied to a closing screen.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return appContext;
        }
        return context;
    }

    private static GenericRequestBuilder apply(GenericRequestBuilder request, GlideImageOptions options) {
        if (options.loadingDrawable != null) {
            request.placeholder(options.loadingDrawable);
        } else if (options.loadingRes > 0) {
            request.placeholder(options.loadingRes);
        }
        if (options.failDrawable != null) {
            request.error(options.failDrawable);
        } else if (options.failRes > 0) {
            request.error(options.failRes);
        }
        if (options.diskCacheStrategy != null) {
            request.diskCacheStrategy(options.diskCacheStrategy);
        }
        return request;
    }
}
