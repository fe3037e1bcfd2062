/*
 * Shows a store's details as two swipeable tabs, with a bottom bar to phone the store or open a
 * chat. onFirstFocus builds both tab fragments from the storeInfo extra and hands the titles and
 * fragments, in matching order, to a page adapter that the tab indicator follows. The click
 * handler, which the view-binding class wires, reads the same storeInfo for the phone number and
 * chat identity.
 */
package com.galbeto.fauna.activity.vipStore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.CopyStoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.vip_store.VipStoreBaseInfoFragment;
import com.galbeto.fauna.fragment.vip_store.VipStoreCertifyFragment;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StoreDescptionActivity extends BaseActivity {
    /**
     * Reference to this activity, handed to chatPreCheck in the click handler.
     */
    private final StoreDescptionActivity activity = this;

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Extra
    CopyStoreInfo storeInfo;

    @Override
    protected void onFirstFocus() {
        // Titles and fragments are matched by index: tab 0 is the base-info fragment and tab 1 is
        // the certification fragment.
        List<String> titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("认证信息");
        List<Fragment> fragments = new ArrayList<>();

        Bundle bundle = new Bundle();
        // The base-info tab gets the whole storeInfo as a Serializable, while the certification
        // tab gets only the id and flagship values.
        if (null != storeInfo) {
            bundle.putSerializable("storeInfo", storeInfo);
        }
        Fragment fragment1 = new VipStoreBaseInfoFragment();
        fragment1.setArguments(bundle);

        Fragment fragment2 = new VipStoreCertifyFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("storeId", storeInfo.id);
        bundle2.putString("flagship", storeInfo.flagship);
        fragment2.setArguments(bundle2);

        fragments.add(fragment1);
        fragments.add(fragment2);

       NearbyStorePageAdapter adapter = new NearbyStorePageAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // Fixed tabs sized to titles.size(), two here, so both tabs share the width.
        indicator.setFixedTabs(true, titles.size());
        indicator.setSelectItemTextColor(getResources().getColor(R.color.red_1));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_2));
        indicator.setViewPager(viewPager);
    }

    /**
     * Handles both bottom-bar views by id. Phone dialing is skipped when isFastDoubleClick reports
     * a rapid repeat tap, and chat opens only after chatPreCheck passes.
     */
    @OnClick({R.id.dial_phone_text, R.id.customer_service_text})
    void OnClickListener(View view) {
        switch (view.getId()){
            case R.id.dial_phone_text:
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    // Prefers telephones; for example, if telephones is empty and contactMobile is
                    // set, contactMobile is dialed.
                    FaunaCommonUtil.call(this,TextUtils.isEmpty(storeInfo.telephones)?storeInfo.contactMobile:storeInfo.telephones);
                }
                break;
            case R.id.customer_service_text:
                if(FaunaCommonUtil.getInstance().chatPreCheck(activity)){
                    // Chat needs the store's IM username; it opens ChatActivity as a seller chat
                    // of type 1, titled with the name chosen by getStoreName. Without a username
                    // it shows a snackbar instead.
                    if(!TextUtils.isEmpty(storeInfo.imUsername)){
                        Bundle bundle = new Bundle();
                        bundle.putString("userId",storeInfo.imUsername);
                        bundle.putInt("chatType", 1);
                        bundle.putBoolean("isSeller",true);
                        bundle.putString("showUserNick",FaunaCommonUtil.getStoreName(storeInfo.storeNickName,storeInfo.storeName));
                        bundle.putLong("storeId",storeInfo.id);
                        pushView(ChatActivity.class,bundle);
                    }else {
                        showShortSnackbar("没有开启聊天...");
                    }
                }
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_descption_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.store_describe);
    }
}
