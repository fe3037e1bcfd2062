/*
 * Shows a store's certification page: loadData reads the store id and flagship value from the
 * fragment arguments and sets the flagship icon. A click on the business license row then opens a
 * Weex page for that store, which only happens once loadData has set storeId.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

/**
 * 店铺证件
 */
public class VipStoreCertifyFragment extends BaseFragment{

    @BindView(R.id.flagship_icon)
    ImageView flagshipIcon;


    private Long storeId;

    @Override
    public void loadData() {
        String flagship="";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so whenever an arguments bundle
            // exists storeId becomes non-null and the license click goes ahead.
            storeId = bundle.getLong("storeId");
            flagship=bundle.getString("flagship");
        }
        FaunaCommonUtil.getInstance().setFlagshipIcon(flagship,flagshipIcon,getActivity());

    }
    @OnClick({
            R.id.business_license_layout
    })
    void onClickListener(View view){
        switch (view.getId()){
            case R.id.business_license_layout:
                // storeId is null only when no arguments bundle was given.
                if (storeId!=null){
                    Bundle bundle=new Bundle();
                    //weex 页面
                    bundle.putString("pageId", "others/businessLicense.weex.js");
                    //weex 页面初始化参数
                    bundle.putString("initParams", "{\"storeId\":"+storeId+"}");
                    pushView(WeexActivity.class,bundle);
                }
                break;



        }
    }

    @Override
    public String getPageName() {
        return "VIP认证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_store_certify_fragment;
    }
}
