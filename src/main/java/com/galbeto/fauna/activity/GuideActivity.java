/*
 * Shows the guide as a ViewPager of four full-screen images with a row of dot indicators, and
 * sends the user on to ChooseCityActivity from the last page by a tap or a leftward drag. Building
 * the pages also stores a save_version preference. While the activity is resumed it requests
 * Tencent location updates; the first callback with code 0 stores the location in FaunaApplication
 * and stops further updates. enterApp reads FaunaApplication's city to tell the next screen
 * whether it still needs to locate.
 */
package com.galbeto.fauna.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.GuideViewPagerAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements TencentLocationListener {
    @InjectView(R.id.guide_page)
    ViewPager mViewPager;
    @InjectView(R.id.dots)
    LinearLayout dotLayout;
    /**
     * X position of the last ACTION_DOWN on the final page, compared against later moves to detect
     * a leftward drag.
     */
    float touchStartX;
    private TencentLocationManager locationManager;

    /** 引导页数据 */
    private final int[] guideImages = new int[]{
            R.drawable.guide_01, R.drawable.guide_02,
            R.drawable.guide_03, R.drawable.guide_04};
    /**
     * Set on the first leftward move so that enterApp runs once, even though many ACTION_MOVE
     * events follow.
     */
    boolean hasSwiped = false;

    List<View> dots;

    private View createGuidePage(int imageId) {
        View view = mInflater.inflate(R.layout.guide_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.guide_image);
        imageView.setBackgroundResource(imageId);
        // The resource ids in guideImages all differ, so only the last page gets the tap and swipe
        // listeners.
        if (imageId == guideImages[guideImages.length - 1]) {
            imageView.setOnClickListener(new EnterAppClickListener(this));

            imageView.setOnTouchListener(new SwipeToEnterTouchListener(this));
        }
        return view;
    }

    private void initGuidePages() {
        List<View> pages = new ArrayList<View>();
        dotLayout.removeAllViews();
        dots = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            View view = createGuidePage(guideImages[i]);
            pages.add(view);
            ImageView dot = new ImageView(this);
            // Each dot is 8dp square, while the margins of 4 are raw pixels because they are not
            // converted. The first dot starts selected to match page 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(8), AppUtil.dp2px(8));

            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(dot, params);
            dots.add(dot);
            if (i == 0) {
                dots.get(i).setBackgroundResource(R.drawable.page_selected);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.page_unselected);
            }
        }
        GuideViewPagerAdapter gvPagerAdaapter = new GuideViewPagerAdapter(pages);
        mViewPager.setAdapter(gvPagerAdaapter);
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // commit writes the preference synchronously before the method goes on.
        FaunaApplication.sharedPreferences.edit().putString("save_version", "1.5.1").commit();

    }

    void enterApp() {
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty is true for a null or an empty city, so in either case the next screen
        // is asked to locate.
        if(TextUtils.isEmpty(FaunaApplication.getCity())) {
            bundle.putBoolean("needLocation", true);
        } else {
            bundle.putBoolean("needLocation", false);
        }
        bundle.putString("pageFrom", "GuideActivity");
        openActivity(ChooseCityActivity.class, bundle);
        // Finishing removes the guide from the back stack, so pressing Back on the city screen
        // does not return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initData() {
        initGuidePages();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is created here, before onResume first calls startLocation.
        locationManager = TencentLocationManager.getInstance(mContext);
    }


    //开始定位
    private void startLocation() {
        // Level 3 and interval 500 are passed as given, and updates are delivered to this
        // activity's onLocationChanged.
        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置定位级别
        request.setRequestLevel(3);
        request.setInterval(500);
        locationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only code 0 is stored. Other codes are ignored, and updates keep coming until one
        // succeeds or the activity pauses.
        if(i == 0) {
            FaunaApplication.setLocation(tencentLocation);
            stopLocation();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s2) {

    }


    //停止定位
    private void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onPause() {
        // Paired with onResume so that location updates run only while the activity is in the
        // foreground.
        stopLocation();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startLocation();
        super.onResume();
    }

    static class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        GuidePageChangeListener(final GuideActivity activity) {
            this.activity = activity;
        }

        final GuideActivity activity;

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Repaints every dot: for example, selecting page 2 marks dot 2 selected and dots 0, 1
            // and 3 unselected.
            for (int j = 0; j < activity.dots.size(); j++) {
                if (j == i) {
                    activity.dots.get(i).setBackgroundResource(R.drawable.page_selected);
                } else {
                    activity.dots.get(j).setBackgroundResource(R.drawable.page_unselected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    static class EnterAppClickListener implements View.OnClickListener {
        EnterAppClickListener(final GuideActivity activity) {
            this.activity = activity;
        }

        final GuideActivity activity;

        @Override
        public void onClick(View v) {
            activity.enterApp();
        }
    }

    static class SwipeToEnterTouchListener implements View.OnTouchListener {
        SwipeToEnterTouchListener(final GuideActivity activity) {
            this.activity = activity;
        }

        final GuideActivity activity;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.touchStartX = event.getX();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                // Any leftward movement counts, even a fraction of a pixel: a touch down at 300
                // followed by a move to 299.5 gives 0.5 > 0 and enters the app.
                if (!activity.hasSwiped && activity.touchStartX - x > 0)  {
                    activity.hasSwiped = true;
                    activity.enterApp();
                }
            }
            // Returning false leaves the event unconsumed, so the image's own touch handling and
            // the tap listener still run.
            return false;
        }
    }
}
