/*
 * Lists the coupons attached to an order store. initView sets the title and back icon, creates a
 * PersonalCouponAdapter with type 100, and attaches it to the list. loadCoupons then fills the
 * adapter from the serialized "orderStoreInfo" extra. The back arrow just closes the screen.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalCouponAdapter;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

public class OrderConfirmCouponActivity extends BaseActivity {

    @InjectView(R.id.head_left_text) TextView headLeftText;
    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.listview) ListView listView;
    @InjectView(R.id.progressbar) LinearLayout progressBar;

    private PersonalCouponAdapter adapter;

    @OnClick({R.id.head_left_text}) void OnClickListener(View view){
        switch (view.getId()){
            case R.id.head_left_text:
                popView();
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_order_confirm_coupon;
    }

    @Override protected void initView() {
        headerTitle.setText("选择优惠券");

        int width = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_go_back);
        drawable.setBounds(0, 0, width, width);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        // The adapter has to exist and be attached before loadCoupons runs, because loadCoupons
        // writes straight into the adapter's data list.
        adapter = new PersonalCouponAdapter(this);
        adapter.setType(100);
        listView.setAdapter(adapter);

        loadCoupons();

    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {

    }

    private void loadCoupons() {
        // A missing extra, a null coupon list or an empty one returns early. The adapter is then
        // left untouched and the list shows no rows.
        OrderStoreInfo orderStoreInfo = (OrderStoreInfo)getIntent().getSerializableExtra("orderStoreInfo");
        if (orderStoreInfo == null || orderStoreInfo.userCouponsList == null || orderStoreInfo.userCouponsList.size() <= 0)
            return;

        List<CouponInfo> couponInfos = orderStoreInfo.userCouponsList;
        // Clearing before addAll replaces the contents instead of appending, so a second call does
        // not duplicate coupons. notifyDataSetChanged then makes the list redraw from the new
        // data.
        if (adapter.getDataList() != null)
            adapter.getDataList().clear();
        adapter.getDataList().addAll(couponInfos);

        adapter.notifyDataSetChanged();
    }
}
