/*
 * Activity screen that loads one activity by activityKey and shows its goods through
 * SeckillingAdapter inside a pull-to-refresh frame. onFirstFocus sets up the refresh frame and
 * starts the first load. Pull-to-refresh, the retry button and a successful login all rerun
 * initLoginFilter. Each load fills the inherited activityInfo, originType and originId, rebuilds
 * the header and footer, and then sets a new adapter, so the base class's row click handler uses
 * the latest data.
 */
package com.galbeto.fauna.activity.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SeckillingAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

public class SeckillingActivity extends SaleBaseActivity {

    /**
     * Key sent to queryValidActivity on every load.
     */
    @Extra
    String activityKey;
    @Extra
    String activityKind;

    private SeckillingAdapter adapter;
    @BindView(R.id.list_view_layout)
    LinearLayout listViewLayout;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Shows the content view while the request runs. A network error shows the fail view, and
     * success false shows the empty view with errorMsg. A successful result hides all three views,
     * whether or not it carries data.
     */
    private void initLoginFilter() {
        setViewVisibility(true, false, false);
        Net.subscribe(Net.getApi(ActivityApi.class, true).queryValidActivity(activityKey), new SimpleObserver<Result<ActivityInfo>>(SeckillingActivity.this) {
            @Override
            public void onError(Throwable e) {
                // Ends the refresh animation on every outcome, errors included.
                ptrFrameLayout.refreshComplete();
                ULog.d(e.getMessage());
                setViewVisibility(false, true, false);
            }

            @Override
            public void onNext(Result<ActivityInfo> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    if (result.data != null) {
                        activityInfo = result.data;
                        startPageTrace(activityInfo.activityName);
                        // Attaches the activity id as the page's goodsOrigin trace value.
                        addTraceValue(buildPageKey(String.valueOf(activityInfo.id)), "goodsOrigin",
                                formatString(R.string.behaviour_goods_origin, activityInfo.id));
                        originType = "activity";
                        originId = String.valueOf(activityInfo.id);
                        // Clears child views left from the previous load before the new header and
                        // adapter are attached.
                        if (listView.getChildCount() != 0) {
                            listView.removeAllViewsInLayout();
                        }
                        // Without activityParamDo, styleInfo becomes null and the background below
                        // falls back to plain yellow_1.
                        styleInfo = activityInfo.activityParamDo != null ? activityInfo.activityParamDo.activityStyle : null;
                        titleBar.setTitle(activityInfo.activityName);
                        // Page analytics are sent only in release builds.
                        if (BuildInfo.RELEASE) {
                            MobclickAgent.onPageStart(activityInfo.activityName);
                        }
                        adapter = new SeckillingAdapter(SeckillingActivity.this, activityInfo);

                        // Runs before setAdapter, so the header image is already in the list when
                        // the adapter is set.
                        setupHeaderFooter(activityInfo);
                        listView.setAdapter(adapter);
                        if (styleInfo != null) {
                            listViewLayout.setBackgroundColor(FaunaCommonUtil
                                    .parseColor(getResources().getColor(R.color.yellow_1), styleInfo.backgroundColor));
                        } else {
                            listViewLayout.setBackgroundColor(getResources().getColor(R.color.yellow_1));
                        }
                        setViewVisibility(false, false, false);
                    } else {
                        setViewVisibility(false, false, false);
                    }
                } else {
                    setViewVisibility(false, false, true);
                    errorText.setText(result.errorMsg);
                }
            }

        });
    }

    /**
     * R.id.progress is bound to this handler but has no case, so taps on it do nothing.
     */
    @OnClick({R.id.loading_again_btn, R.id.back_button, R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                popView();
                break;
            case R.id.loading_again_btn:
                initLoginFilter();
                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        if (activityInfo != null) {
            return activityInfo.activityName;
        } else {
            return "秒杀活动";
        }
    }

    @Override
    protected void onLoginSuccess() {
        initLoginFilter();
    }

    /**
     * Runs the base handling first (the share panel on code 40), then passes result codes 7 and 8
     * unchanged to this screen's caller and closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            setResult(7, null);
            finish();
        } else if (resultCode == 8) {
            setResult(8, null);
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only ends the trace if a load set activityInfo, using the same name passed to
        // startPageTrace.
        if (activityInfo != null) {
            endPageTrace(activityInfo.activityName);
        }
    }

    @Override
    protected void onFirstFocus() {
        titleBar.setTitle(getResources().getString(R.string.app_name));
        // Sets a minimum loading time so that even a fast response shows the refresh indicator
        // briefly.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when listView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initLoginFilter();
            }
        });
        initLoginFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.package_activity;
    }
}
