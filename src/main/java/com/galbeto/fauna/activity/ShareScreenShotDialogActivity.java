package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.widget.SharePopWindow;

public class ShareScreenShotDialogActivity extends BaseActivity {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    private SharePopWindow sharePopWindow;
    private String filePath;

    @OnClick({R.id.close_img_layout, R.id.share_btn})
    void OnClickListener(View view){

        switch (view.getId()){
            case R.id.share_btn:
                Intent intent = new Intent();
                intent.putExtra("filePath",filePath);
                setResult(40, intent);
                finish();
                break;

            case R.id.close_img_layout:
                finish();
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "截图分享";
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_screen_shot_dialog_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        filePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void finish() {
        FaunaCommonUtil.getInstance().clearOldScreenShotPath();
        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DialogActivity);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        int extraHeight = ScreenUtil.getNavigationBarHeight(this);
        p.height = (int) (screenHeight * 0.7) +extraHeight;
        p.alpha = 1.0f;    //设置本身透明度
        p.dimAmount = 0.78f;
        p.format = PixelFormat.TRANSLUCENT;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Drawable d1 = getResources().getDrawable(R.drawable.goods_dialog_layout_bg).mutate();
        d1.setDither(true);
        new ColorDrawable();
        getWindow().setBackgroundDrawable(d1);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a touch above the dialog closes it
                if ((int) event.getY() < 0){
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
