/*
 * Base activity that picks a theme from the stored sales user before super.onCreate, sets its
 * layout through data binding, injects views and intent extras, and registers itself with
 * ActivityCollector until onDestroy. initView runs once, on the first window focus change, when
 * the window is shown. The rest are helpers: opening activities with optional slide animations,
 * closing with the reverse animation, Snackbars over the content view, keyboard control,
 * background threads and bare action broadcasts. resumed tracks whether the activity is between
 * onResume and onStop.
 */
package com.galbeto.fauna.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.easemob.easeui.utils.StatusBarCompat;
import com.umeng.message.PushAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.annotation.ExtraInject;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.CommonToolBar;

/***
 * Activity基类
 */
public abstract class LoginBaseActivity extends FragmentActivity {
    protected abstract void initView();

    protected abstract int getLayoutId();

    protected Context context;
    /**
     * Same object as context but typed as this class; both are set in onCreate and serve as the
     * Intent source.
     */
    protected LoginBaseActivity activity;
    /**
     * The launching intent, captured once in onCreate.
     */
    protected Intent intent;
    protected LayoutInflater layoutInflater;
    protected CommonToolBar toolBar;
    protected CommonTitleBar titleBar;
    public int screenWidth;
    public ViewDataBinding binding;
    /**
     * Keeps later focus changes from running initView again.
     */
    private boolean isFirstFocus = true;
    /**
     * True from onResume until onStop, so it stays true while paused but still visible.
     */
    public boolean resumed = false;

    /**
     * Like pushView, but the slide transition is applied only when needAnimation is true.
     */
    public void pushActivity(Class<? extends Activity> targetActivity, Bundle data, boolean needAnimation) {
        Intent intent = new Intent(activity, targetActivity);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        if (needAnimation) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
        }
    }

    public void showLongSnackbar(String msg) {
        SnackbarUtil.getInstance().showLongMessage(findViewById(android.R.id.content), msg);
    }

    /**
     * CLEAR_TOP finishes activities above an existing MainActivity in the task and brings that
     * MainActivity forward; popView then closes this activity with the closing animation.
     */
    public void goToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        popView();
    }

    /**
     * 如果键盘显示则收起键盘
     */
    public void hiddenKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the shared Constants.displayMetrics is refreshed here; the screenWidth field keeps
        // its onCreate value.
        getWindowManager().getDefaultDisplay().getMetrics(Constants.displayMetrics);// 屏幕宽度（像素）
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 根据是否为销售用户选择主题
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
        // A non-null stored sales user selects SalesTheme and anything else selects HeaderTheme;
        // this precedes super.onCreate so the theme is in place before any view is created.
        if (preferencesManager.getUserSales() != null) {
            setTheme(R.style.SalesTheme);
        } else {
            setTheme(R.style.HeaderTheme);
        }
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        layoutInflater = LayoutInflater.from(context);
        intent = getIntent();
        // Sets the content view and returns its binding, so the layout's views exist before
        // ButterKnife.bind and the id lookups below.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ButterKnife.bind(this);

        ExtraInject.inject(this);

        getWindowManager().getDefaultDisplay().getMetrics(Constants.displayMetrics);// 屏幕宽度（像素）
        screenWidth = Constants.displayMetrics.widthPixels;
        /*在状态栏写死一个背景色*/
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        ActivityCollector.Companion.addActivity(activity); /*向Activity栈中添加最新的Activity引用*/
        // Both bars are searched under the content view, and either is null when the layout lacks
        // that id.
        titleBar = (CommonTitleBar) findViewById(android.R.id.content).findViewById(R.id.title);
        toolBar = (CommonToolBar) findViewById(android.R.id.content).findViewById(R.id.toolbar);

        // 关闭与客服之间的弹窗
        CallBackManager.getIns().showConnectUsWindow(false);

        PushAgent.getInstance(context).onAppStart();
    }

    @Override
    protected void onDestroy() {
        // 从Activity栈中移除当前Activity
        ActivityCollector.Companion.removeActivity(activity.getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes also fire when focus is lost or regained, so only the first call loads
        // data.
        if (isFirstFocus) {
            isFirstFocus = false;
            /* 在执行至初始化view（窗体显示）的时候，即手动调用初始化数据的接口去加载数据 */
            initView();
        }
    }

    /**
     * 移除View
     */
    public void popView() {
        // The keyboard is hidden first, while the focused view's window token is still valid.
        hiddenKeyboard();
        activity.finish();
        // Uses the reverse pair of the push transition.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
    }

    public void pushView(Class<? extends Activity> targetActivity, Bundle data) {
        Intent intent = new Intent(activity, targetActivity);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    /**
     * Null views are ignored; SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    public void showKeyboard(View view) {
        if (view != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    public void showShortActionSnackbar(String msg, String text, View.OnClickListener listener) {
        SnackbarUtil.getInstance().showShortMessageWithAction(findViewById(android.R.id.content), msg, text, listener);
    }

    public void pushForResult(Class<? extends Activity> targetActivity, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, targetActivity);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    public void showShortSnackbar(String msg) {
        SnackbarUtil.getInstance().showShortMessage(findViewById(android.R.id.content), msg);
    }

    /**
     * Matches pushForResult when useAnim is true; otherwise the default transition plays.
     */
    public void pushForResultWithAnim(Class<? extends Activity> targetActivity, Bundle data, int requestCode, boolean useAnim) {
        Intent intent = new Intent(activity, targetActivity);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
        if (useAnim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
        }
    }

    /**
     * Starts a new thread for each call, so the runnable must not touch views directly.
     */
    public void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    protected void showLongActionSnackbar(String msg, String text, View.OnClickListener listener) {
        SnackbarUtil.getInstance().showLongMessageWithAction(findViewById(android.R.id.content), msg, text, listener);
    }

    /**
     * Sends an intent carrying only the action to any receiver registered for it; null or empty
     * names send nothing.
     */
    public void sendActionBroadcast(String actionGroupName) {
        if (!TextUtils.isEmpty(actionGroupName)) {
            Intent intent = new Intent();
            intent.setAction(actionGroupName);
            sendBroadcast(intent);
        }
    }
}
