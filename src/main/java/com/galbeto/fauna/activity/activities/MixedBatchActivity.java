/*
 * Shows one mixed-batch activity by asking ActivityApi.queryValidActivity for the record keyed by
 * activityKey and filling the inherited listView with a MixedBatchListAdapter. Loading starts on
 * first focus, on pull-to-refresh, on the retry button and after a successful login, and all four
 * paths call initLoginFilter. setViewVisibility switches the screen state. Its first flag is set
 * when a request starts, the second when a request errors and the third next to an errorText
 * message; all three are false once data is shown. A successful load stores activityInfo,
 * styleInfo and the origin fields, which the page title and page tracing then read.
 */
package com.galbeto.fauna.activity.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.MixedBatchListAdapter;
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

/**
 * 混批列表页面
 *
 */

public class MixedBatchActivity extends SaleBaseActivity {
  @BindView(R.id.list_view_layout)
  LinearLayout listViewLayout;
  @BindView(R.id.ptr_frame_layout)
  PtrClassicFrameLayout ptrFrameLayout;

  /**
   * activityKey is the only input passed to queryValidActivity, so it decides which activity is
   * loaded.
   */
  @Extra
  String activityKey;
  @Extra
  String activityKind;
  /**
   * A new adapter replaces this one on every successful load, including each refresh.
   */
  private MixedBatchListAdapter listAdapter;

  /**
   * Clicks arrive through the debounced listeners in the view binding, which wires only these two
   * ids, so the default branch is not reached from there.
   */
  @OnClick({R.id.loading_again_btn, R.id.close_btn})
  void OnClickListener(View view) {
    switch (view.getId()) {
      case R.id.loading_again_btn:
        setViewVisibility(true, false, false);
        initLoginFilter();
        break;
      case R.id.close_btn:
        popView();
        break;
      default:
        break;
    }
  }

  /**
   * Cancelling login closes the page, because nothing can be shown without an authenticated
   * request.
   */
  @Override
  protected void onLoginCancelled() {
    popView();
  }

  /**
   * Before any load succeeds, activityInfo is null and a fixed label is returned instead of the
   * activity's name.
   */
  @Override
  protected String getPageName() {
    if (activityInfo != null) {
      return activityInfo.activityName;
    }
    return "混批活动";
  }

  @Override
  protected void onLoginSuccess() {
    setViewVisibility(true, false, false);
    initLoginFilter();
  }

  /**
   * A child screen that returns result code 7 or 8 makes this page finish with the same code,
   * passing it on to this page's caller; any other code is ignored here.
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

  /**
   * The page trace is ended only if a load has succeeded, matching the startPageTrace call in
   * onNext.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (activityInfo != null) {
      endPageTrace(activityInfo.activityName);
    }
  }

  @Override
  protected void onFirstFocus() {
    // The app name is a placeholder title until a successful load replaces it with the activity
    // name.
    toolBar.setTitle(getResources().getString(R.string.app_name));

    ptrFrameLayout.setLoadingMinTime(1000);
    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                       View header) {
        // The pull check uses listView rather than the content view passed in, so whether a
        // refresh can start depends on the list's position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        initLoginFilter();
      }
    });

    setViewVisibility(true, false, false);

    initLoginFilter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.package_activity;
  }

  /**
   * Every observer callback first calls refreshComplete, so a pull-to-refresh ends whether the
   * request fails, returns no data or succeeds.
   */
  private void initLoginFilter() {
    ActivityApi api = Net.getApi(ActivityApi.class, true);

    Net.subscribe(api.queryValidActivity(activityKey), new SimpleObserver<Result<ActivityInfo>>(this) {
      @Override
      public void onError(Throwable e) {
        ptrFrameLayout.refreshComplete();
        ULog.d(e.getMessage());
        setViewVisibility(false, true, false);
      }

      @Override
      public void onNext(Result<ActivityInfo> model) {
        ptrFrameLayout.refreshComplete();

        // There are three outcomes: success with data shows the list, success with null data shows
        // a fixed "no data" message, and failure shows the server's errorMsg.
        if (model.success) {
          if (model.data != null) {
            activityInfo = model.data;
            startPageTrace(activityInfo.activityName);
            addTraceValue(buildPageKey(String.valueOf(activityInfo.id)), "goodsOrigin",
                formatString(R.string.behaviour_goods_origin, activityInfo.id));
            originType = "activity";
            // The numeric id is stored as text, so an id of 42 becomes the originId "42".
            originId = String.valueOf(activityInfo.id);
            // Rows from a previous load are removed before the new adapter is attached.
            if (listView.getChildCount() != 0) {
              listView.removeAllViewsInLayout();
            }
            // styleInfo is only overwritten when the parameters are present; otherwise it keeps
            // any value from an earlier load.
            if (activityInfo.activityParamDo != null) {
              styleInfo = activityInfo.activityParamDo.activityStyle;
            }
            toolBar.setTitle(activityInfo.activityName);

            // Umeng page analytics are reported only in release builds.
            if (BuildInfo.RELEASE) {
              MobclickAgent.onPageStart(activityInfo.activityName);
            }

            listAdapter = new MixedBatchListAdapter(MixedBatchActivity.this, activityInfo);
            setupHeaderFooter(activityInfo);
            listView.setAdapter(listAdapter);
            // With a style, yellow_1 and the style's backgroundColor are both passed to
            // FaunaCommonUtil.parseColor; without a style, yellow_1 is used directly.
            if (styleInfo != null) {
              listViewLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.yellow_1), styleInfo.backgroundColor));
            } else {
              listViewLayout.setBackgroundColor(getResources().getColor(R.color.yellow_1));
            }

            setViewVisibility(false, false, false);
          } else {
            setViewVisibility(false, false, true);
            errorText.setText("活动暂无数据");
          }
        } else {
          setViewVisibility(false, false, true);
          errorText.setText(model.errorMsg);
        }
      }
    });
  }
}
