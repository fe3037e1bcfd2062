/*
 * Hosts a TopicManagementFragment and drives its edit mode from the toolbar and a bottom button
 * bar. onFirstFocus sets up the toolbar, hides the bottom bar and adds the fragment with its title
 * and a "which" argument. The toolbar's right button then toggles editing: entering shows the
 * bottom bar and has the fragment select all. A second tap or cancel goes through initLoginFilter
 * to hide the bar and clear the selection, while confirm asks the fragment to delete the selected
 * items.
 */
package com.galbeto.fauna.activity.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.TopicManagementFragment;

/**
 * 话题管理，页面内容由TopicManagementFragment承载
 */

public class TopicManagementActivity extends BaseActivity {


    @BindView(R.id.bottom_btn_layout)
    LinearLayout bottomBtnLayout;

    /**
     * True while the bottom bar is shown and the right button reads the finish label; only the
     * toolbar handler and initLoginFilter change it.
     */
    private boolean editing = false;
    private TopicManagementFragment managementFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_management_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        toolBar.setTitle("我的话题");
        toolBar.setRightText("编辑");
        // The lambda reads managementFragment only when tapped, after the assignment further down
        // has run.
        toolBar.setRightLayoutClickListener(v -> {
            if(editing)initLoginFilter();
            else {
                toolBar.setRightText("完成");
                bottomBtnLayout.setVisibility(View.VISIBLE);
                editing = true;
                managementFragment.setSelectAll(true);
            }
        });
        toolBar.setMsgLayoutVisibility(View.GONE);
        bottomBtnLayout.setVisibility(View.GONE);
        managementFragment = new TopicManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("titleText",toolBar.getTitleText());
        bundle.putString("which","management");
        managementFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,managementFragment).commit();
    }

    /**
     * Restores the non-editing state: the edit label, a hidden bottom bar and a cleared selection
     * in the fragment.
     */
    private void initLoginFilter(){
        toolBar.setRightText("编辑");
        bottomBtnLayout.setVisibility(View.GONE);
        editing = false;
        managementFragment.clearSelection();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return "我的话题";
    }

    /**
     * Both bottom buttons share this handler and are told apart by view id; other ids do nothing.
     */
    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                initLoginFilter();
                break;
            case R.id.confirm_btn:
                managementFragment.deleteSelected();
                break;
        }
    }

    public void setToolbarRightVisibility(int visibility){
        // toolBar is null-checked here, while setBottomBarVisibility relies on the binding having
        // set bottomBtnLayout.
        if(toolBar!=null){
            toolBar.setRightLayoutVisibility(visibility);
        }
    }

    public void setBottomBarVisibility(int visibility){
        bottomBtnLayout.setVisibility(visibility);
    }
}
