/*
 * Shows and edits the store's main car model list. On first focus it builds the adapter and loads
 * the buyer store from the server, filling the list from storeFixCarVOList. The add button opens
 * ChooseCarTypeActivity with the current list, and a car returned with result code 16 is appended
 * locally without a reload. The progress and failure views are toggled around each load, and the
 * reload button runs the load again.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ModifyStoreMainCarModelAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyStoreMainCarModelActivity extends BaseActivity {

  /**
   * Holds the displayed list; it is created in onFirstFocus before the first load because both the
   * load callback and the add button read it.
   */
  private ModifyStoreMainCarModelAdapter adapter;

  @BindView(R.id.listView)
  ListRecyclerView listView;

  /**
   * The progress id comes from the chat library's R class, unlike the other ids.
   */
  @BindView(com.easemob.chat.R.id.progress)
  LinearLayout mProgressBar;

  @BindView(R.id.loading_fail_view)
  LinearLayout loadingFailView;

  @BindView(R.id.add_btn)
  Button addBtn;

  @Override
  protected int getLayoutId() {
    return R.layout.modify_store_main_car_activity;
  }

  @Override
  protected void onLoginSuccess() {

  }

  @Override
  protected void onLoginCancelled() {

  }

  @Override
  protected void onFirstFocus() {

    isMainStack = true;

    addBtn.setText("＋  添加车型");

    titleBar.setTitle(getResources().getString(R.string.main_car_model));

    // The adapter must exist before initLoginFilter below, since its onNext writes into the
    // adapter's list.
    adapter = new ModifyStoreMainCarModelAdapter(this);

    listView.setAdapter(adapter);

    initLoginFilter();

  }

  @Override
  protected String getPageName() {
    return getResources().getString(R.string.main_car_model);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 16 carries a new car; this screen then reports 17 to its own caller, and
    // any other result is ignored.
    if (resultCode == 16) {
      setResult(17);
      StoreFixCarInfo storeFixCarInfo = (StoreFixCarInfo) data.
          getSerializableExtra("storeFixCarInfo");
      if (adapter != null) {
        // The new entry goes to the end of the current list; the server is not queried again.
        adapter.getDataList().add(storeFixCarInfo);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @OnClick({R.id.add_btn, R.id.loading_again_btn, com.easemob.chat.R.id.progress})
  void OnClickListener(View view) {
    // The progress view is also bound to this method but has no case, so tapping it does nothing
    // here.
    switch (view.getId()) {
      case R.id.add_btn:

        List<StoreFixCarInfo> storeFixCarInfoList = adapter.getDataList();

        Bundle bundle = new Bundle();

        // A null or empty list is left out of the bundle, so the chooser gets no localData key
        // rather than an empty list.
        if (storeFixCarInfoList != null && storeFixCarInfoList.size() > 0) {

          bundle.putSerializable("localData",
              (Serializable) storeFixCarInfoList);
        }

        // Request code 0; onActivityResult checks only the result code, not this request code.
        pushActivityForResult(ChooseCarTypeActivity.class, bundle, 0);

        break;
      case R.id.loading_again_btn:
        initLoginFilter();
        break;

    }
  }

  /**
   * 隐藏加载进度，按需显示失败布局
   */
  private void refreshTitleBar(boolean isFailure) {

    // Progress is hidden only if it is visible, while the failure view follows the flag, so a
    // success also hides a failure view left from an earlier attempt.
    if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
      mProgressBar.setVisibility(View.GONE);
    }
    if (loadingFailView != null) {
      loadingFailView.setVisibility(isFailure ? View.VISIBLE : View.GONE);
    }

  }

  private void initLoginFilter() {

    // Progress is shown here and hidden again by refreshTitleBar in both callbacks.
    mProgressBar.setVisibility(View.VISIBLE);

    Net.subscribe(Net.getApi(BuyerStoreApi.class, true).queryByUserId(false),
        new SimpleObserver<Result<BuyerStoreInfo>>(this) {

          @Override
          public void onError(Throwable error) {
            super.onError(error);
            refreshTitleBar(true);
          }

          @Override
          public void onNext(Result<BuyerStoreInfo> buyerStoreInfoResult) {

            super.onNext(buyerStoreInfoResult);

            if (buyerStoreInfoResult.success) {

              List<StoreFixCarInfo> storeFixCarInfoList = new ArrayList<>();

              // A null car list becomes an empty list, so the adapter is cleared instead of
              // keeping old entries.
              if (buyerStoreInfoResult.data.storeFixCarVOList != null) {

                storeFixCarInfoList = buyerStoreInfoResult.data.storeFixCarVOList;
              }

              // Clear then addAll replaces the contents in place, keeping the same list instance
              // that the add button and onActivityResult use.
              adapter.getDataList().clear();
              adapter.getDataList().addAll(storeFixCarInfoList);
              adapter.notifyDataSetChanged();

            }else{

              // A failure reported by the server shows a dialog but still hides the failure view;
              // only a transport error, through onError, shows it.
              MsgUtil.netErrorDialog(context,buyerStoreInfoResult.errorMsg);
            }
            refreshTitleBar(false);
          }
        });
  }
}
