/*
 * Base fragment that inflates its layout, attaches a data binding and Butter Knife resource fields
 * to it, and runs the subclass initView once, on the first onStart. It records the screen size in
 * static fields and looks up optional title and tool bars by id. It also offers helpers to open
 * activities with a slide animation, show Snackbars over the activity's content view, report page
 * start and end to Umeng analytics, post work through a Handler made in onActivityCreated, and
 * build a settings popup whose entries open chat, login or customer service.
 */
package com.galbeto.fauna.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.easemob.chat.ui.ChatConversationActivity;
import com.umeng.analytics.MobclickAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.CommonToolBar;

/**
 * Fragment基类
 * 实现了打开页面的方法
 * 实现了Toolbar布局
 * 实现Snackbar提示方法
 * 友盟统计方法
 */
public abstract class BaseBindingFragment extends Fragment {

  protected abstract int getLayoutId();

  protected abstract void initView();

  /**
   * 返回友盟统计页面名称
   */
  protected abstract String getPageName();

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // postToUiThread needs this handler, so it may only be called after onActivityCreated; the
    // handler is tied to the looper of the thread running this callback.
    handler = new Handler();
  }

  /**
   * These four fields are filled by BaseBindingFragment_ViewBinding when ButterKnife.bind runs in
   * onCreateView.
   */
  @BindBitmap (R.drawable.ico_network)
  protected Bitmap networkErrorBitmap;
  @BindString (R.string.loading_again_string)
  protected String loadingAgainString;
  @BindString (R.string.network_error_string)
  protected String networkErrorString;
  @BindString (R.string.close_page_string)
  protected String closePageString;

  protected ViewDataBinding binding;
  protected CommonToolBar toolBar;
  protected CommonTitleBar titleBar;
  protected PopupWindow settingPopup;
  protected ImageView redPointImage;
  Handler handler;
  /**
   * Lets onStart run initView only the first time, not after every return to the foreground.
   */
  private boolean isFirstStart = true;
  /**
   * Static, so all instances share the values last written by any onCreateView.
   */
  public static int screenWidth, screenHeight;
  protected LayoutInflater layoutInflater;
  private long lastStartTime, lastEndTime;

  /**
   * Reports the page start to Umeng only for a non-empty getPageName, but always logs, with an
   * empty label otherwise.
   */
  protected void logPageStart() {
    String pageLabel = "";
    if (!TextUtils.isEmpty(getPageName())) {
      MobclickAgent.onPageStart(getPageName());
      pageLabel = getPageName();
    }
    ULog.i("========================: " + pageLabel);
  }

  /**
   * Takes the name explicitly, so it can close a page opened with the same name through startPage.
   */
  protected void trackPageEnd(String pageName) {
    if (!TextUtils.isEmpty(pageName)) {
      MobclickAgent.onPageEnd(pageName);
    }
  }

  /**
   * 显示一个长时间的Snackbar提示
   *
   * @param msg 提示内容
   */
  public void showSnackbar(String msg) {
    // Shows on the activity's content view, so the fragment must be attached for getActivity to be
    // non-null.
    SnackbarUtil.getInstance().showLongMessage(getActivity().findViewById(android.R.id.content), msg);
  }

  /**
   * Pairs with logPageStart through the same getPageName; empty names are skipped, as they were at
   * start.
   */
  protected void endCurrentPage() {
    if (!TextUtils.isEmpty(getPageName())) {
      MobclickAgent.onPageEnd(getPageName());
      getPageName();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the root's XML layout params are not resolved against the
    // container.
    View view = View.inflate(getActivity(), getLayoutId(), null);
    binding = DataBindingUtil.bind(view);
    // Fills the resource fields before onStart runs initView, which may use them.
    ButterKnife.bind(this, view);

    // Refreshes the shared Constants.displayMetrics from the default display, then copies its
    // pixel width and height into the static fields.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(Constants.displayMetrics);// 屏幕宽度（像素）
    screenWidth = Constants.displayMetrics.widthPixels;
    screenHeight = Constants.displayMetrics.heightPixels;
    // Either bar is null when the layout has no view with that id.
    titleBar = (CommonTitleBar) view.findViewById(R.id.title);
    toolBar = (CommonToolBar) view.findViewById(R.id.toolbar);
    layoutInflater = inflater;
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (isFirstStart) {
      isFirstStart = false;
      /*在fragment onStart()中进行初始化处理*/
      initView();
    }
  }

  /**
   * The result goes to this fragment's onActivityResult; the slide transition is set on the host
   * activity.
   */
  public void pushForResultView(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
    Intent intent = new Intent(getActivity(), cls);
    //携带数据
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
  }

  public void pushView(Class<? extends Activity> cls, Bundle bundle) {
    Intent intent = new Intent(getActivity(), cls);
    //携带数据
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
  }

  /**
   * Runs the task on the looper the handler was bound to in onActivityCreated.
   */
  public void postToUiThread(Runnable runnable) {
    handler.post(runnable);
  }

  public void showShortActionSnackbar(String msg, String text, View.OnClickListener listener) {
    SnackbarUtil.getInstance().showShortMessageWithAction(getActivity().findViewById(android.R.id.content), msg, text, listener);
  }

  public void showShortSnackbar(String msg) {
    SnackbarUtil.getInstance().showShortMessage(getActivity().findViewById(android.R.id.content), msg);
  }

  /**
   * 友盟统计
   */
  protected void startPage(String pageName) {
    if (!TextUtils.isEmpty(pageName)) {
      MobclickAgent.onPageStart(pageName);
      ULog.i("========================: " + pageName);
    }
  }

  /**
   * Empty hook; subclasses decide what each retryAction code means.
   */
  public void onRetry(int retryAction) {
  }

  /*在子线程轻量化处理数据*/
  public void runInBackground(Runnable runnable) {
    // Each call starts a new thread; the runnable should return to views through postToUiThread.
    new Thread(runnable).start();
  }

  public void showLongActionSnackbar(String msg, String text, View.OnClickListener listener) {
    SnackbarUtil.getInstance().showLongMessageWithAction(getActivity().findViewById(android.R.id.content), msg, text, listener);
  }

  /**
   * Builds the popup and wires its clicks but does not show it, leaving settingPopup for the
   * caller to show; context must be a BaseActivity for the casts in the handlers.
   */
  protected void showSettingPopup(final Context context) {
    View settingPopupView = LayoutInflater.from(context).inflate(R.layout.title_setting_pop, null);
    settingPopup = new PopupWindow(settingPopupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    LinearLayout message = (LinearLayout) settingPopup.getContentView().findViewById(R.id.message_layout);
    TextView messageTitle = (TextView) settingPopup.getContentView().findViewById(R.id.message_text);
    LinearLayout customerContainer = (LinearLayout) settingPopup.getContentView().findViewById(R.id.customer_service_container);
    // Kept in a field so callers can show or hide the unread dot after building the popup.
    redPointImage = (ImageView) settingPopup.getContentView().findViewById(R.id.red_point_setting);

    // Focusable and outside-touchable, with a background drawable set, so a touch outside the
    // popup dismisses it.
    settingPopup.setFocusable(true);
    settingPopup.setOutsideTouchable(true);
    settingPopup.setBackgroundDrawable(new BitmapDrawable());

    message.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Logged-in users go to ChatConversationActivity; anyone else is sent to LoginActivity.
        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
          ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
        } else {
          ((BaseActivity) context).pushView(LoginActivity.class, null);
        }
        settingPopup.dismiss();
      }
    });

    customerContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup is dismissed after the handoff, the same as in the message entry.
        FaunaCommonUtil.Companion.getInstance().openCustomerService((BaseActivity) context, null);
        settingPopup.dismiss();
      }
    });
  }
}
