/*
 * Shows a VIP store's hot goods in a list and handles that store's coupons. loadData reads the
 * store id from the fragment arguments, builds the list adapter and requests the hot goods, and
 * the result either fills the adapter or switches the screen to an error view. Other callers can
 * push store pages and store info into the adapter, and these do nothing until loadData has built
 * it. The coupon popup is built by showCouponPopup and opened by showPopupWindow when the
 * adapter's window listener fires. Each coupon's get button sends a claim request through
 * receiveCoupon.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.adapter.VipStoreMainAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.ReceiveCouponParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StorePageInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.List;

public class VipMainFragment extends BaseFragment {
    /**
     * Read from the "storeId" argument. It stays null when the fragment has no arguments, and it
     * is sent with the goods query, the adapter and each coupon claim.
     */
    private Long storeId;

    @BindView(R.id.header_container)
    LinearLayout headerContainer;


    private int pageIndex;

    private int pageSize;

    private LinearLayoutManager layoutManager;

    /**
     * Chooses how a failed load is shown: when true, a tip or dialog leaves the list in place;
     * when false, the error view covers the content.
     */
    private boolean isLoadingMore;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private VipStoreMainAdapter adapter;


    @BindView(R.id.progress)
    LinearLayout progress;


    @BindView(R.id.error_btn)
    Button errorBtn;

    @BindView(R.id.error_img)
    ImageView errorImg;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    /**
     * Anchor view for the coupon popup in showPopupWindow.
     */
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Null until showCouponPopup runs; each call to that method replaces it with a new popup.
     */
    private MyPopupWindow couponPopup;

    @Override
    public int getLayoutId() {
        return R.layout.all_goods_fragment;
    }

    /**
     * Quietly ignores null or empty messages and calls made while detached from an activity; the
     * host must be a BaseActivity or the cast throws.
     */
    private void showShortTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).showShortSnackbar(msg);
    }

    /**
     * Sends no page number, only the store id, and adds whatever comes back to the adapter's
     * existing list rather than replacing it. Each callback hides the progress view as its last
     * step, whatever branch it took.
     */
    private void loadGoods() {
        progress.setVisibility(View.VISIBLE);
        PageParam pageParam = new PageParam();
        pageParam.storeId = storeId;
        // The adapter must already exist, because onNext writes straight into
        // adapter.getSpuList().
        Net.startRequest(Net.getApi(StoreApi.class, true).queryStoreHotSpu(pageParam), new SimpleObserver<Result<List<SpuView>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                // A failure while loading more keeps the list and shows a tip; a failed first load
                // swaps in the network error view and hides the error button.
                if (isLoadingMore) {
                    showShortTip("没有更多了~");
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorText.setText(networkErrorString);
                    errorBtn.setVisibility(View.GONE);
                    errorImg.setImageBitmap(networkErrorBitmap);
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                // There are four outcomes. Success with a non-empty list appends it. Success with
                // an empty list shows the empty-store view. Success with null data changes nothing
                // but the progress view. A failed result shows errorMsg.
                if (result.success) {
                    List<SpuView> pageList = null;
                    if (result.data != null) {
                        pageList = result.data;
                        if (pageList.size() == 0) {
                            errorView.setVisibility(View.VISIBLE);
                            errorText.setText("对不起，该店在本地区暂无商品售卖~");
                            errorImg.setImageResource(R.drawable.vip_no_sale);
                            // This label also acts as a marker: OnClickListener only acts when the
                            // button still shows exactly this text.
                            errorBtn.setText("再去首页看看");
                        } else {
                            adapter.getSpuList().addAll(result.data);
                            // notifyDataSetChanged redraws the whole list, which keeps it correct
                            // because the new items are appended without position notices.
                            adapter.notifyDataSetChanged();
                        }

                    }

                } else {
                    // While loading more, the server's message goes to a dialog; otherwise it is
                    // logged and shown in the error view with the button hidden.
                    if (isLoadingMore) {
                        MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                    } else {
                        ULog.d(result.errorMsg);
                        errorView.setVisibility(View.VISIBLE);
                        errorText.setText(result.errorMsg);
                        errorImg.setImageResource(R.drawable.ico_error);
                        errorBtn.setVisibility(View.GONE);
                    }
                }
                progress.setVisibility(View.GONE);

            }
        });

    }

    @OnClick({R.id.error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.error_btn:

                // The button only acts in the empty-store state, matched by its label; the other
                // error states hide the button, so they never reach this check.
                if (TextUtils.equals("再去首页看看", errorBtn.getText().toString())) {
                    ((BaseActivity) getActivity()).removeMainActivity();
                }
                break;
        }
    }

    /**
     * Needs showCouponPopup to have run first, since that is where couponPopup is created. The
     * adapter's window listener calls this, dims the window behind to 0.5 alpha and opens the
     * popup at the bottom of rootView.
     */
    public void showPopupWindow() {
        couponPopup.setWindowAlpha(0.5f);
        couponPopup.setAnimationStyle(R.style.AnimBottom);
        couponPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the adapter's page list in full. For example, 3 current pages and 2 new ones leave
     * exactly the 2 new pages. A null or empty list, or a call before loadData, leaves the current
     * pages untouched.
     */
    public void updateStorePages(List<StorePageInfo> pages) {
        if (pages == null || pages.size() == 0) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (adapter.getPageList().size() > 0) {
            adapter.getPageList().clear();
        }
        adapter.getPageList().addAll(pages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is missing, so storeId is 0 in that case and
            // null only when there are no arguments at all.
            storeId = bundle.getLong("storeId");
        }

        // This screen hides the header container, so only the list, progress and error views stay.
        headerContainer.setVisibility(View.GONE);

        // Built before loadGoods so its result has somewhere to go, and before any
        // updateStorePages or updateStoreInfo call can take effect.
        adapter = new VipStoreMainAdapter(getScreenWidth(), getActivity(), storeId);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadGoods();

        adapter.setWindowListener(new VipStoreMainAdapter.ShowWindowListner() {
            @Override
            public void onShowWindow() {
                showPopupWindow();
            }
        });

    }

    /**
     * Needs loadData to have run first, since it uses adapter right away. It marks coupons visible
     * in the list and builds a popup at half the screen height, but does not open it;
     * showPopupWindow does that.
     */
    public void showCouponPopup(List<CouponInfo> cpuponList) {
        adapter.setCouponVisible(true);
        adapter.notifyDataSetChanged();
        couponPopup = new MyPopupWindow(getActivity());
        couponPopup.setHeight(Constants.displayMetrics.heightPixels / 2);
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.store_coupon_pop_layout, null, false);
        Button closeBtn = (Button) popupView.findViewById(R.id.close_window_btn);
        NestFullListView couponContainer = (NestFullListView) popupView.findViewById(R.id.coupon_container);

        closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads the couponPopup field when clicked, so if showCouponPopup
                    // runs again this closes the newest popup.
                    couponPopup.dismiss();
                }
        });

        FullListViewAdapter couponAdapter = new FullListViewAdapter<CouponInfo>(R.layout.get_store_coupon_pop_item, cpuponList) {
            @Override
            public void onBindViewHolder(int i, final CouponInfo info, NestFullViewHolder holder) {
                if (info == null) {
                    return;
                }

                // The period line shows only when both start and end are non-empty; each '-'
                // inside them becomes '.', and a single '-' joins the two, so the joint stays
                // distinct.
                String timeInfo = "";
                if (!TextUtils.isEmpty(info.startTimeStr) && !TextUtils.isEmpty(info.endTimeStr)) {
                    timeInfo = "使用期限" + info.startTimeStr.replace("-", ".") + "-" + info.endTimeStr.replace("-", ".");
                }


                // "discount" and "cash" pick their own unit marker next to the value; any other
                // unknown type falls back to the cash marker. "random" puts the coupon name in the
                // unit slot and sets no value.
                if (TextUtils.equals(info.couponsValueType, "discount")) {
                    holder.setText(R.id.symbol_type, "折");
                    holder.setText(R.id.coupon_money, info.couponsValueStr);
                } else if (TextUtils.equals(info.couponsValueType, "cash")) {
                    holder.setText(R.id.symbol_type, "元");
                    holder.setText(R.id.coupon_money, info.couponsValueStr);
                } else if (TextUtils.equals(info.couponsValueType, "random")) {
                    holder.setText(R.id.symbol_type, info.couponsName);

                } else {
                    holder.setText(R.id.symbol_type, "元");
                    holder.setText(R.id.coupon_money, info.couponsValueStr);
                }

                // The value block hides only when couponsValue is null and the type is not
                // "random"; a random coupon keeps the block so its name stays visible.
                if (info.couponsValue == null && (!TextUtils.equals(info.couponsValueType, "random"))) {
                    holder.findView(R.id.coupon_value_layout).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.coupon_value_layout).setVisibility(View.VISIBLE);
                }

                // The divider under the last item is hidden, and the get button claims this coupon
                // for the fragment's current storeId.
                holder.setText(R.id.rule_text, info.couponsValueRuleDesc)
                        .setText(R.id.time_info, timeInfo)
                        .hideIf(i == cpuponList.size() - 1, R.id.bottom_divider)
                        .setOnClickListener(R.id.get_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ReceiveCouponParam receiveCouponParam = new ReceiveCouponParam();
                                receiveCouponParam.id = info.id;
                                receiveCouponParam.storeId = storeId;
                                receiveCoupon(receiveCouponParam);
                            }
                        });



                // Reset to hidden first, so the scale text only shows for a coupon whose
                // goodsCouponsView has a non-empty name string.
                holder.findView(R.id.scale_text).setVisibility(View.GONE);
                if (info.goodsCouponsView != null && (!TextUtils.isEmpty(info.goodsCouponsView.getObjIdNameStr()))) {
                    holder.findView(R.id.scale_text).setVisibility(View.VISIBLE);
                    holder.setText(R.id.scale_text, info.goodsCouponsView.getObjIdNameStr());
                }



            }
        };

        couponContainer.setAdapter(couponAdapter);

        // A touch released above the popup's content container closes the popup
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The y value is relative to popupView, as is the container's top, so y < height
                // means the release landed above the container. Returning true consumes every
                // touch that reaches popupView.
                View frameLayout = popupView.findViewById(R.id.container);
                int height = frameLayout.getTop();

                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        couponPopup.dismiss();
                    }
                }
                return true;
            }
        });

        couponPopup.setContentView(popupView);
    }

    private void receiveCoupon(ReceiveCouponParam param) {
        if (getActivity() != null) {
            try {
                // The trace is sent first, and any exception from it is only logged, so the claim
                // request below still goes out. The cast needs a VipStoreActivity host; any other
                // host throws here and lands in this catch.
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(806, null, ((VipStoreActivity) getActivity()).getClass(), getActivity().getIntent()));

            } catch (Exception e) {
                ULog.e(e.getMessage());
            }
        }

        progress.setVisibility(View.VISIBLE);
        // A success message shows only while attached; a failed result or a network error goes to
        // a dialog. Both paths hide the progress view.
        Net.startRequest(Net.getApi(StoreApi.class, true).receiveCoupon(param), new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                progress.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(getActivity(), networkErrorString);
            }

            @Override
            public void onNext(Result netResult) {
                if (netResult.success) {
                    if (getActivity() != null) {
                        MsgUtil.showShortMessage(getActivity(), "领取成功~");
                    }
                } else {
                    MsgUtil.netErrorDialog(getActivity(), netResult.errorMsg);
                }
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing before loadData has built the adapter; afterwards it sets the store info and
     * redraws the whole list.
     */
    public void updateStoreInfo(StoreInfo info) {
        if (adapter != null) {
            adapter.setStoreInfo(info);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "VIP店铺首页";
    }

}
