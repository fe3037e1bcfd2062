/*
 * Hosts the my_feed_back_activity layout and gives it a MyFeedBackViewModel built with this
 * activity; both login outcomes close the page.
 */
package com.galbeto.fauna.activity.service;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.service.viewModel.MyFeedBackViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.MyFeedBackActivityBinding;

public class MyFeedBackActivity extends BaseActivity {


    private MyFeedBackActivityBinding feedBackBinding;


    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        needsRefresh = false;
        // The cast holds only while getLayoutId returns my_feed_back_activity, whose binding class
        // this is.
        feedBackBinding = (MyFeedBackActivityBinding) binding;
        feedBackBinding.setViewModel(new MyFeedBackViewModel(this));
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_feed_back_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.my_feed_back);
    }
}
