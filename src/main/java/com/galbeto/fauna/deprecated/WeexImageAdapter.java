package com.galbeto.fauna.deprecated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class WeexImageAdapter implements IWXImgLoaderAdapter {

    private static final String DRAWABLE_TYPE = "drawable";
    private Context context;

    public WeexImageAdapter(){
    }

    public WeexImageAdapter(Context context){
        this.context = context;
    }

    /**
     * 判断图片为应用包内本地图片，返回其资源id
     * @param url
     * @return int
     */
    private int resolveNativeImageId(String url){
        // Example: ".../appSqmall/images/native/ic_star.png" gives the last segment "ic_star.png"
        // and the name "ic_star", looked up as a drawable in this app's package. A segment with no
        // dot leaves the name empty; with several dots, the part just before the last one is used.
        // getIdentifier also returns 0 for an unknown name, so 0 always means the URL is not a
        // native image.
        if(context!=null && !TextUtils.isEmpty(url) && url.contains("/appSqmall/images/native/")){
            String[] urlArr = url.split("/");
            if(urlArr.length>1){
                String localImgName = urlArr[urlArr.length - 1];
                String[] localImgNameArr = localImgName.split("\\.");
                String name = "";
                if(localImgNameArr.length > 1){
                    name = localImgNameArr[localImgNameArr.length -2];
                }
                if(!TextUtils.isEmpty(name)){
                    //根据名字获取id
                    return context.getResources().getIdentifier(name, DRAWABLE_TYPE, context.getPackageName());
                }
            }
        }
        return 0;
    }

    /**
     * 判断图片为本地存储中的文件图片，返回其Bitmap
     * @param url
     * @return Bitmap
     */
    private Bitmap loadLocalBitmap(String url){
        if(context!=null && !TextUtils.isEmpty(url) && url.contains("/storage/emulated/")){
            Matcher matcher = Pattern.compile("storage.*").matcher(url);
            if(matcher.find()){
                url = matcher.group();
            }
            return GlideUtil.getInstance().getLocalBitmap(url);
        }
        if(context!=null && !TextUtils.isEmpty(url) && url.startsWith("file://")){
            return GlideUtil.getInstance().getLocalBitmap(url);
        }

        return null;
    }

    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality,
                         final WXImageStrategy strategy) {
        //本地资源检测，则返回图片id加载
        int resourceId = resolveNativeImageId(url);
        // Returning early keeps the Glide load below from replacing an image that is already set.
        if(resourceId!=0){
            imageView.setImageResource(resourceId);
            return;
        }
        //本地资源检测，则返回bitmap加载
        Bitmap bitmap = loadLocalBitmap(url);
        if(bitmap!=null){
            imageView.setImageBitmap(bitmap);
            return;
        }
        // The strategy null test here also guards every access to strategy further down.
        if(BaseGlideBuilder.getInstance().isLoadGif(url) || strategy==null){
            GlideUtil.getInstance().loadImage(url,imageView, FaunaCommonUtil.getInstance().optionsNone);
            return;
        }
        //解析本地placeHolder图片，也可能是网络图片
        GlideImageOptions imageOptions;
        if(!TextUtils.isEmpty(strategy.placeHolder)){
            int resourcePlaceHolder = resolveNativeImageId(strategy.placeHolder);
            // A placeholder that does not resolve to a native image becomes -1 rather than 0
            // before it goes into the options.
            if(resourcePlaceHolder==0){
                resourcePlaceHolder = -1;
            }
            imageOptions = new GlideImageOptions.Builder()
                    .showImageOnLoading(resourcePlaceHolder)
                    .showImageOnFail(resourcePlaceHolder)
                    .build();
        }else{
            imageOptions = FaunaCommonUtil.getInstance().optionsNone;
        }
        // Both callbacks set the ImageView themselves and then tell the strategy's listener, if it
        // has one: false after a failure, true on success.
        GlideUtil.getInstance().loadImage(url, "bitmap", imageOptions, new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                imageView.setImageDrawable(errorDrawable);
                if(strategy.getImageListener()!=null){
                    strategy.getImageListener().onImageFinish(url, imageView, false, null);
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageBitmap(resource);
                if(strategy.getImageListener()!=null){
                    strategy.getImageListener().onImageFinish(url, imageView, true, null);
                }
            }
        });
    }
}
