/*
 * Login screen built on data binding. initView attaches a LoginViewModel and sizes four stacked
 * sections as fixed shares of the screen height. On Lollipop and later it also makes the status
 * bar transparent and adjusts the layout for it. Tapping a field's label focuses its edit text and
 * opens the keyboard. Result codes 3, 5 or 6 from pages it starts close the login screen, and the
 * back key runs the view model's close command.
 */
package com.galbeto.fauna.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.viewModel.LoginViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.LoginBaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.databinding.LoginActivityBinding;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ScreenUtil;

public class LoginActivity extends LoginBaseActivity {

    @Extra
    String action;
    private LoginActivityBinding binding5;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    /**
     * Starts the activity from the application context, which is not an Activity, so Android
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(){
        Intent intent = new Intent(FaunaApplicationLike.mApplication,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FaunaApplicationLike.mApplication.startActivity(intent);
    }

    @Override
    protected void initView() {
        FaunaCommonUtil.getInstance().logoutEvent(true);
        // binding comes from the base class; the cast assumes login_activity produced a
        // LoginActivityBinding.
        binding5 = (LoginActivityBinding) binding;
        binding5.setViewModel(new LoginViewModel(this));

        int screenHeight = ScreenUtil.getScreenHeight(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding5.layoutTop.getLayoutParams();
            // Moves the top block down by the status bar height.
            layoutParams.topMargin = ScreenUtil.getStatusHeight(this);
            if (!ScreenUtil.hasNavigationBar(context)) {
                findViewById(android.R.id.content).getLayoutParams().height = screenHeight;
                binding5.rootLayout.getLayoutParams().height = ScreenUtil.getStatusHeight(context) + screenHeight;
            }
            binding5.scrollView.setOnTouchListener((v, event) -> {
                //触摸屏幕时隐藏键盘
                hiddenKeyboard();
                // Returning false lets the scroll view still handle the touch, so hiding the
                // keyboard does not stop scrolling.
                return false;
            });
        }

        // Sections take 500, 224 and 290 parts of 1208, multiplied before dividing so that integer
        // division truncates only once. For a 1920 px screen this gives 794, 356 and 460.
        int height0 = screenHeight * 500 / 1208;
        int height1 = screenHeight * 224 / 1208;
        int height2 = screenHeight * 290 / 1208;
        binding5.layout0.getLayoutParams().height = height0;
        binding5.layout1.getLayoutParams().height = height1;
        binding5.layout2.getLayoutParams().height = height2;
        // The last section takes the remainder, so the four always add up to screenHeight. For
        // 1920 px that is 310, about two pixels more than its 194/1208 share because of the
        // truncation above.
        binding5.layout3.getLayoutParams().height = screenHeight - height0 - height1 - height2;

        binding5.preNameText.setOnClickListener(view -> {
            binding5.usernameEdit.requestFocus();
            showKeyboard(binding5.usernameEdit);
        });

        binding5.prePasswordText.setOnClickListener(view -> {
            binding5.passwordEdit.requestFocus();
            showKeyboard(binding5.passwordEdit);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is set by CompletePasswordActivity after registration and 6 by FindPasswordActivity.
        // Any of the three ends the login page.
        if (5 == resultCode || 6 == resultCode || 3 == resultCode){
            hiddenKeyboard();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The close command runs and the key still goes to super, so the default back handling
        // happens as well.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            binding5.getViewModel().closeCommand.execute();
        }
        return super.onKeyDown(keyCode, event);
    }



}
