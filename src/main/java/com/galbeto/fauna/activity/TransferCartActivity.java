package com.galbeto.fauna.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.easemob.chat.ChatHelper;
import com.yalantis.ucrop.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.util.MyCallBack;

public class TransferCartActivity extends BaseActivity {

    private NewShoppingCartFragment shoppingCartFragment;

    private void initLoginFilter() {
        if (ChatHelper.getInstance().isLoggedIn()) {
            if (FaunaChatUtil.getUnreadCount() > 0) {
                shoppingCartFragment.onRetry(View.VISIBLE);
            } else {
                shoppingCartFragment.onRetry(View.GONE);
            }
        } else {
            shoppingCartFragment.onRetry(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "购物车";
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return com.galbeto.fauna.R.layout.em_activity_chat_conversation;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        findViewById(R.id.container);
        shoppingCartFragment = new NewShoppingCartFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, shoppingCartFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected MyCallBack.ShowPointOrNot getShowPointCallback() {

        return new MyCallBack.ShowPointOrNot() {
            @Override
            public void showPointOrNot() {
                shoppingCartFragment.onRetry(View.VISIBLE);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLoginFilter();
    }
}
