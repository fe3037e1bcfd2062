/*
 * Shows today's activities, titled by the today_activity string, with TodayActivitiesViewModel
 * bound on first focus; a cancelled login pops the view.
 */
package com.galbeto.fauna.activity.sales;

import android.content.Intent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.sales.viewModel.TodayActivitiesViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.TodayActivitiesActivityBinding;

public class TodayActivitiesActivity extends BaseActivity {

  private TodayActivitiesActivityBinding binding;

  @Override protected void onFirstFocus() {
    binding = (TodayActivitiesActivityBinding) super.binding;
    binding.setViewModel(new TodayActivitiesViewModel(this));
  }

  /**
   * Left empty, so nothing reloads after a login succeeds.
   */
  @Override protected void onLoginSuccess() {

  }

  @Override protected void onLoginCancelled() {
    popView();
  }

  @Override protected String getPageName() {
    return formatString(R.string.today_activity);
  }

  /**
   * When a child screen returns result code 8, this screen passes the same code to its own caller
   * and finishes, so code 8 unwinds through both screens; any other code is ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (resultCode) {
      case 8:
        setResult(8, null);
        finish();
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.today_activities_activity;
  }
}
