/*
 * Shows one of two history lists, reply history or require history, by hosting a single fragment
 * in the fragment_container frame. onFirstFocus builds one Bundle with isHistory set to true and a
 * fixed title string. It attaches that Bundle to a new MySupplyFragment or MyRequireFragment,
 * picked by the titleText extra, and adds the fragment in one transaction.
 */
package com.galbeto.fauna.activity.parts;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.MyRequireFragment;
import com.galbeto.fauna.fragment.MySupplyFragment;

/**
 * 配件共享-报价历史/求购历史
 */

public class PartsHistoryActivity extends BaseActivity {

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;

    /**
     * Compared against the literal keys replyHistory and requireHistory. Any other value, null
     * included, runs neither branch and leaves the container empty.
     */
    @Extra
    String titleText;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parts_history_activity;
    }

    @Override
    protected void onFirstFocus() {
        Bundle bundle;
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        bundle = new Bundle();
        bundle.putBoolean("isHistory", true);

        if (TextUtils.equals("replyHistory", titleText)){
            MySupplyFragment mySupplyFragment = new MySupplyFragment();
            bundle.putString("titleText", "报价历史");
            mySupplyFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after the activity state was
            // saved, though the transaction may then be lost on restore.
            transaction.add(R.id.fragment_container, mySupplyFragment).commitAllowingStateLoss();

        }else if (TextUtils.equals("requireHistory", titleText)){
            MyRequireFragment myRequireFragment = new MyRequireFragment();
            bundle.putString("titleText", "求购历史");
            myRequireFragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, myRequireFragment).commitAllowingStateLoss();
        }

    }


    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }


}
