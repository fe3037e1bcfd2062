/*
 * Supplies the large preview's pages to a ViewPager: each page is a new ImageView made when the
 * pager asks for it and removed when the pager lets it go. The view itself is the page key.
 * Pictures are requested at the screen size held in Constants.displayMetrics and scaled to fit
 * inside it.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the large picture view, one picture per page, fitted to the screen.
 */
public class SelectPhotosViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<SingleImageInfo> imageList = new ArrayList<>();

    public SelectPhotosViewPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<SingleImageInfo> getImageList() {
        return imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not reused; each call builds a new view.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GlideUtil.getInstance().loadImage(activity, imageList.get(position).path, imageView,
                Constants.displayMetrics.widthPixels, Constants.displayMetrics.heightPixels,
                FaunaCommonUtil.getInstance().options);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem added, so removing it undoes that call.
        container.removeView((View) object);
    }
}
