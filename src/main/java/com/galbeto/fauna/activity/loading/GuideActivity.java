/*
 * Shows four onboarding images in a ViewPager, one indicator dot per page, with the selected
 * page's dot drawn differently. Tapping or dragging left on the last image moves on to city
 * selection once. It passes the launch extras plus needLocation and pageFrom. While resumed, it
 * requests location updates, saves the first successful fix to preferences and stops. onFirstFocus
 * builds the pages and records the current version name in preferences.
 */
package com.galbeto.fauna.activity.loading;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.adapter.GuideViewPagerAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.guide_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;
    /**
     * X where the latest touch on the last image went down, compared with move events to detect a
     * leftward drag.
     */
    private float touchStartX;
    /**
     * One-shot guard shared by the click and touch listeners, so leaving happens once even if both
     * fire.
     */
    private boolean swipeNavigated = false;
    private final int[] guideImageIds = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4
    };
    /**
     * Indicator views in page order, so dots.get(i) belongs to page i.
     */
    private List<View> dots;
    private TencentLocationManager locationManager;

    @Override
    protected String getPageName() {
        return "引导页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Builds one page and one dot per image, in order, with only the first dot starting selected.
     * Clearing dotLayout first keeps a repeated call from doubling the dots. The dot size is
     * converted from dp but the 4 margins are raw pixels.
     */
    private void initView() {
        List<View> viewList = new ArrayList<>();
        LinearLayout.LayoutParams params;
        dotLayout.removeAllViews();
        dots = new ArrayList<>();
        for (int i = 0; i < guideImageIds.length; i++) {
            // 每一页的view，因为每一页布局都是一样的所以写到了方法里
            viewList.add(createIntroPage(guideImageIds[i]));
            ImageView iv = new ImageView(this);
            params = new LinearLayout.LayoutParams(AppUtil.dp2px(8.0F), AppUtil.dp2px(8.0F));
            // 左右间距设定
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(iv, params);
            dots.add(iv);
            if (i == 0) {
                dots.get(i).setBackgroundResource(R.drawable.ico_1spots);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.ico_2spots);
            }
        }

        // 为viewpager设定适配器
        final GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(viewList);
        mViewPager.setAdapter(guideViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the selected style on the dot at position and the plain style on all
                // others, so exactly one dot is selected.
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(position).setBackgroundResource(R.drawable.ico_1spots);
                    } else {
                        dots.get(i).setBackgroundResource(R.drawable.ico_2spots);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Saved once the pages are set up.
        SharedPreferencesManager.getInstance().setSaveVersion(BuildInfo.VERSION_NAME);
    }

    /**
     * 创建介绍页
     */
    private View createIntroPage(int bId) {
        View view = layoutInflater.inflate(R.layout.guide_introduce, null);
        ImageView introImg = (ImageView) view.findViewById(R.id.guide_introduce_image);
        introImg.setBackgroundResource(bId);
        // Only the page whose image matches the last entry gets the exit listeners.
        if (bId == guideImageIds[guideImageIds.length - 1]) {
            introImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeNavigated == false) {
                        swipeNavigated = true;
                        initLoginFilter();
                    }
                }
            });
            introImg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Recorded on every touch down so each drag is measured from its own start.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchStartX = event.getX();
                    }

                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float touchMoveX = event.getX();

                        // Any leftward movement counts: a touch down at x 300 followed by a move
                        // to 299 gives 1, which is above 0, so the screen leaves.
                        if (swipeNavigated == false && touchStartX - touchMoveX > 0) {
                            swipeNavigated = true;
                            initLoginFilter();
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view still handles it
                    // and the click listener can fire.
                    return false;
                }
            });
        }

        return view;
    }

    /**
     * Starts from the launch intent's extras, or an empty bundle when there are none, so the
     * caller's extras reach city selection. needLocation is true only when no located city is
     * stored yet.
     */
    private void initLoginFilter() {
        Bundle bundle;
        Intent it = getIntent();
        if (it.getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = it.getExtras();
        }
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentCity())) {
            bundle.putBoolean("needLocation", true);
        } else {
            bundle.putBoolean("needLocation", false);
        }
        bundle.putString("pageFrom", "GuideActivity");
        pushView(ChooseCityActivity.class, bundle);
        finish();
    }

    /**
     * 腾讯定位
     */
    private void startLocation() {
        // Asks for administrative-area detail every 500 ms, with this activity receiving the
        // results.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        request.setInterval(500);

        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained here because onResume, which follows onCreate, starts updates with it.
        locationManager = TencentLocationManager.getInstance(context);
    }

    @Override
    protected void onPause() {
        // Updates stop whenever the screen leaves the foreground and start again in onResume.
        stopLocation();

        super.onPause();
    }

    @Override
    protected void onResume() {
        startLocation();

        super.onResume();
    }

    @Override
    protected void onFirstFocus() {
        needsRefresh = false;

        initView();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // After the first fix is saved, updates stop until the next onResume. Other result codes
        // are ignored and updates keep coming.
        if (i == 0) {
            // 定位成功
            SharedPreferencesManager.getInstance().saveLocation(tencentLocation);

            stopLocation();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
