/*
 * Fills a coupon list from the OrderStoreInfo passed in the launching Intent, using resultCode to
 * choose between store and system coupons and splitting them into usable and unusable lists inside
 * OrderConfirmCouponAdapter. No network call is made, and everything happens once in onFirstFocus.
 */
package com.galbeto.fauna.activity.order;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.OrderConfirmCouponAdapter;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class OrderConfirmCouponActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    private OrderConfirmCouponAdapter couponAdapter;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.no_use_coupon)
    TextView noUseCoupon;
    /**
     * Read from the Intent with a default of -1; 31 selects store coupons, 30 selects system
     * coupons, and the value is also handed to the adapter.
     */
    private int resultCode;
    /**
     * -1 means no item is preselected.
     */
    private int selectedPos;//选中项的位置

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        couponAdapter = new OrderConfirmCouponAdapter(this);
        listView.setAdapter(couponAdapter);
        initLoginFilter();
    }

    private void initLoginFilter(){
        OrderStoreInfo orderStoreInfo = (OrderStoreInfo) getIntent().getSerializableExtra("orderStoreInfo");
        selectedPos = getIntent().getIntExtra("pos",-1);
        resultCode = getIntent().getIntExtra("resultCode",-1);
        // The adapter's position is left unchanged when no pos extra was given.
        if(selectedPos != -1) {
            couponAdapter.setPosition(selectedPos);
        }
        couponAdapter.setResultCode(resultCode);
        // Without store info, the adapter's existing lists are kept and only the position and
        // resultCode have been set.
        if(orderStoreInfo == null){
            return;
        }
        // Clearing first means refilling does not duplicate entries already in the adapter.
        if(couponAdapter.getUsableCoupons() != null){
            couponAdapter.getUsableCoupons().clear();
        }
        if(couponAdapter.getUnusableCoupons() != null){
            couponAdapter.getUnusableCoupons().clear();
        }
        // For resultCode 31, storeCouponsList fills the usable list and unUseStoreCouponsList
        // fills the unusable list.
        if(resultCode == 31) {//店铺优惠券
            if(FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.storeCouponsList))
                couponAdapter.getUsableCoupons().addAll(orderStoreInfo.storeCouponsList);
            if(FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.unUseStoreCouponsList))
                couponAdapter.getUnusableCoupons().addAll(orderStoreInfo.unUseStoreCouponsList);
        }else if(resultCode == 30){
            if(FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.systemCouponsList))
                couponAdapter.getUsableCoupons().addAll(orderStoreInfo.systemCouponsList);
            if(FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.unUseSystemCouponsList))
                couponAdapter.getUnusableCoupons().addAll(orderStoreInfo.unUseSystemCouponsList);
        }
        // Redraws the list after its backing lists have been modified in place.
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_coupon_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_coupon);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
