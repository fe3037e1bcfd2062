/*
 * Lets the buyer pick a return type for an order. On first focus it fetches the allowed return
 * types and the auto-refund info for the order; the two requests do not wait for each other. The
 * type list decides which of the two option containers are visible, and each container shown is
 * tagged with its type code. A tap on a container packs the extras, the refund info and that tag
 * into a Bundle, then opens either the return application page or the reason page. refundInfo
 * fills in asynchronously, so a tap before its response arrives forwards null.
 */
package com.galbeto.fauna.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2;
import com.galbeto.fauna.api.entity.EnumInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnAutoRefundInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;

import java.util.List;

public class ReturnStepOneActivity extends BaseActivity {

    /**
     * Sent with both requests and put into every outgoing bundle through putLong, which unboxes
     * it, so it must be non-null.
     */
    @Extra
    Long orderId;
    /**
     * Sent with both requests but forwarded to the next page only when isUpdate is true.
     */
    @Extra
    String applyShippingStatus;
    @Extra
    String orderAmount;//订单总价
    /**
     * Unboxed by the if in OnClickListener, so it must be non-null.
     */
    @Extra
    Boolean isUpdate;//是不是修改退货单
    /**
     * Forwarded under "returnParam" to the return application page but under "oldReturnParam" to
     * the reason page, and only when non-null.
     */
    @Extra
    CreateReturnOrderParamV2 returnParam;

    @BindView(R.id.type_1_container)
    LinearLayout type1Container;

    @BindView(R.id.type_2_container)
    LinearLayout type2Container;

    @BindView(R.id.divider_view)
    View dividerView;

    @BindView(R.id.bottom_tip_text)
    TextView bottomTipText;

    /**
     * Set only by a successful auto-refund response. It stays null until then and is passed to the
     * next page as it is.
     */
    private ReturnAutoRefundInfo refundInfo;

    @Override
    protected void onFirstFocus() {
        // The same method is also the reload action of the network error view, so a retry repeats
        // both requests.
        initLoginFilter();
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * 加载可选的退货类型和自动退款信息
     */
    private void initLoginFilter() {
        // The type-list response goes to networkCallback, which sets container visibility or shows
        // the error view.
        NetSubscriber subscriber = new NetSubscriber<Result<List<EnumInfo>>>(this,true, networkCallback);
        RxNet.subscribe2(Net.getApi(OrderApi.class, true).getReturnTypeListById(orderId, applyShippingStatus), subscriber);
        // An unsuccessful result leaves refundInfo unchanged, and no error view is shown for this
        // request.
        Net.subscribe(Net.getApi(OrderApi.class, true).queryIsAutoRefundNew(orderId, applyShippingStatus), new SimpleObserver<Result<ReturnAutoRefundInfo>>(this) {
            @Override
            public void onNext(Result<ReturnAutoRefundInfo> result) {
                if (result.success) {
                    refundInfo = result.data;
                }
            }
        });
    }

    /**
     * 网络请求回调
     */
    private SimpleNetworkCallback networkCallback = new SimpleNetworkCallback<Result<List<EnumInfo>>>() {
        @Override
        public void onResponse(final Result<List<EnumInfo>> result, NetView netView) {

            // Example: [returnRefundApply] shows only the first container with the divider hidden.
            // [returnRefundApply, refundApply] shows both containers and the divider.
            if (result.success) {
                if (result.data != null) {
                    // With a single code, the other container and the divider are hidden
                    // explicitly. A single unknown code changes nothing.
                    if (result.data.size() == 1){
                        EnumInfo tempInfo = result.data.get(0);
                        if (TextUtils.equals(tempInfo.code, "returnRefundApply")) {
                            type1Container.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.GONE);
                            type2Container.setVisibility(View.GONE);
                            // The tag is read back on click as returnTypeCode, so a container is
                            // only meaningful once a response has tagged it.
                            type1Container.setTag(tempInfo.code);
                        }else if (TextUtils.equals(tempInfo.code, "refundApply")) {
                            type2Container.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.GONE);
                            type1Container.setVisibility(View.GONE);
                            type2Container.setTag(tempInfo.code);
                        }
                    } else {
                        // Also reached for an empty list, where the loop does nothing. This branch
                        // never hides a view, so containers not listed keep their layout
                        // visibility.
                        for (EnumInfo tempInfo : result.data) {
                            // Switching on a String needs tempInfo.code to be non-null. Codes
                            // other than the two handled are ignored.
                            switch (tempInfo.code) {
                                case "returnRefundApply":
                                    type1Container.setVisibility(View.VISIBLE);
                                    type1Container.setTag(tempInfo.code);
                                    break;

                                case "refundApply":
                                    type2Container.setTag(tempInfo.code);
                                    // The divider turns visible only when "refundApply" is in the
                                    // list.
                                    dividerView.setVisibility(View.VISIBLE);
                                    type2Container.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }
            } else {
                // A failure reported by the server offers no retry: the button closes the page.
                netView.setErrorVisibility(View.VISIBLE).showRetry(closePageString)
                        .setIcon(R.drawable.ico_error)
                        .setMessage(result.errorMsg)
                        .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popView();
                            }
                        });
            }
        }

        @Override
        public void onResponseError(Throwable th, NetView netView) {
            // A transport error offers a reload that reruns both requests.
            netView.setErrorVisibility(View.VISIBLE).showRetry(loadingAgainString).setMessage
                    (networkErrorString).setIcon(R.drawable.ico_network).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initLoginFilter();
                }
            });
        }
    };

    /**
     * Both containers lead here, and the clicked view's id picks the destination page.
     */
    @OnClick({R.id.type_1_container, R.id.type_2_container})
    void OnClickListener(View view) {
        Bundle bundle = new Bundle();
        // These three extras go to both destinations.
        bundle.putBoolean("isBuyer", true);
        bundle.putString("orderAmount", orderAmount);
        bundle.putLong("orderId", orderId);
        if (isUpdate) {
            bundle.putString("applyShippingStatus", applyShippingStatus);
            bundle.putBoolean("isUpdate", isUpdate);
        }
        // May be null if the auto-refund response has not arrived or failed.
        bundle.putSerializable("refundInfo", refundInfo);

        switch (view.getId()) {
            case R.id.type_1_container:
                if (returnParam != null) {
                    bundle.putSerializable("returnParam", returnParam);
                }
                // The tag holds the code set by networkCallback, or null if no response tagged
                // this container.
                bundle.putString("returnTypeCode", (String) type1Container.getTag());
                pushView(MyApplyReturnOrderActivity.class, bundle);
                break;
            case R.id.type_2_container:
                if (returnParam != null) {
                    bundle.putSerializable("oldReturnParam", returnParam);
                }
                // The reason page gets type 1. orderId is written again here with the same value.
                bundle.putInt("type", 1);
                bundle.putString("returnTypeCode", (String) type2Container.getTag());
                bundle.putLong("orderId", orderId);
                pushView(ReturnOrderReasonActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.return_step_one_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.select_return_type);
    }
}
