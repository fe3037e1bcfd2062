/*
 * Drives the personal center page. initView, which relies on the injected view fields, sizes the
 * order-status icons and calls refreshUserInfo. That method resets every row to its logged-out
 * state, then reveals entries based on the user and proxy-customer data held in FaunaApplication.
 * All taps land in clickListener, which gates most entries on FaunaApplication.isLogin() and sends
 * logged-out users to the login screen. The proxy-order row either starts customer selection or,
 * after confirmation, calls exitProxyOrder; a successful server reply clears the shared proxy
 * state and notifies the host MainActivity and broadcast receivers.
 */
package com.galbeto.fauna.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.AboutFaunaActivity;
import com.galbeto.fauna.activity.AddressListActivity;
import com.galbeto.fauna.activity.CaptureActivity;
import com.galbeto.fauna.activity.ChooseCustomerActivity;
import com.galbeto.fauna.activity.LoginActivity;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.ModifyStoreDataActivity;
import com.galbeto.fauna.activity.MyOrdersActivity;
import com.galbeto.fauna.activity.PersonalCollectionActivity;
import com.galbeto.fauna.activity.PersonalCouponActivity;
import com.galbeto.fauna.activity.PersonalInformationActivity;
import com.galbeto.fauna.activity.ReturnOrderListActivity;
import com.galbeto.fauna.activity.SettingActivity;
import com.galbeto.fauna.activity.WebPageActivity;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CircleImageView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalCenterFragment extends BaseFragment {

    @InjectView(R.id.headerLayout)
    RelativeLayout headerLayout;

    @InjectView(R.id.headerTitle)
    TextView headerTitle;

    @InjectView(R.id.userNameText)
    TextView userNameText;

    @InjectView(R.id.waitPayBtn)
    RadioButton waitPayBtn;

    @InjectView(R.id.waitTransportBtn)
    RadioButton waitTransportBtn;

    @InjectView(R.id.deliveredGoodsBtn)
    RadioButton deliveredGoodsBtn;

    @InjectView(R.id.receivedGoodsBtn)
    RadioButton receivedGoodsBtn;

    @InjectView(R.id.chooseCustomerLayout)
    RelativeLayout chooseCustomerLayout;

    @InjectView(R.id.settingLayout)
    RelativeLayout settingLayout;

    @InjectView(R.id.modifyShopDataLayout)
    RelativeLayout modifyShopDataLayout;

    @InjectView(R.id.chooseCustomerText)
    TextView chooseCustomerText;

    @InjectView(R.id.mProgressBar)
    LinearLayout mProgressBar;

    @InjectView(R.id.userHeadImage)
    CircleImageView userHeadImage;

    @InjectView(R.id.headShopLabel)
    TextView headShopLabel;

    @InjectView(R.id.returnGoodsBtn)
    RadioButton returnGoodsBtn;

    //增值服务
    @InjectView(R.id.valueAddedServiceLayout)
    RelativeLayout valueAddedServiceLayout;

    private Long storeId;

    /**
     * Layout used for this fragment. It must contain every id bound by the view injector, since
     * each lookup there is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    /**
     * Assumes the injected view fields are already set, as both this method and refreshUserInfo
     * dereference them directly.
     */
    @Override
    protected void initView() {
        headerTitle.setText(getResources().getString(R.string.personal_center));

        // 更新用户信息
        refreshUserInfo();

        // icon宽高
        int iconWidth = AppUtil.dp2px(28.0F);
        int iconHeight = AppUtil.dp2px(28.0F);

        // 待付款
        Drawable waitPayDrawable = getResources().getDrawable(R.drawable.daifukuan);
        // setCompoundDrawables draws with the drawable's current bounds, so each icon first gets
        // an explicit 28 dp square; a freshly loaded drawable has empty bounds and would not show.
        // Passing the drawable in the second slot places it above the button text.
        waitPayDrawable.setBounds(0, 0, iconWidth, iconHeight);
        waitPayBtn.setCompoundDrawables(null, waitPayDrawable, null, null);

        // 待发货
        Drawable waitTransportDrawable = getResources().getDrawable(R.drawable.daifahuo);
        waitTransportDrawable.setBounds(0, 0, iconWidth, iconHeight);
        waitTransportBtn.setCompoundDrawables(null, waitTransportDrawable, null, null);

        // 已发货
        Drawable deliveredGoodsDrawable = getResources().getDrawable(R.drawable.yifahuo);
        deliveredGoodsDrawable.setBounds(0, 0, iconWidth, iconHeight);
        deliveredGoodsBtn.setCompoundDrawables(null, deliveredGoodsDrawable, null, null);

        // 已收货
        Drawable receivedGoodsDrawable = getResources().getDrawable(R.drawable.yishouhuo);
        receivedGoodsDrawable.setBounds(0, 0, iconWidth, iconHeight);
        receivedGoodsBtn.setCompoundDrawables(null, receivedGoodsDrawable, null, null);

        // 退货/售后
        Drawable returnGoodsDrawable = getResources().getDrawable(R.drawable.tuihuo);
        returnGoodsDrawable.setBounds(0, 0, iconWidth, iconHeight);
        returnGoodsBtn.setCompoundDrawables(null, returnGoodsDrawable, null, null);

        // 设置圆形头像图片边框宽度
        userHeadImage.setBorderWidth(0);
        // 设置圆形头像图片边框颜色
        userHeadImage.setBorderColor(0);

        // Returning false leaves the long press unconsumed, so Android still delivers the ordinary
        // click on release and settings opens just as for a tap.
        settingLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    /**
     * One handler serves all seventeen ids, and the branch is chosen by view.getId(). Every entry
     * except phone, scanner, scaning and settings first checks FaunaApplication.isLogin(); when
     * that is false, it opens LoginActivity instead. Each openActivityForResult here uses request
     * code 0, so a returning result cannot be told apart by request code.
     */
    @OnClick({R.id.addressLayout,R.id.waitPayLayout,R.id.scaning,R.id.phoneService,R.id.waitPayBtn,R.id.waitTransportBtn,
            R.id.deliveredGoodsBtn,R.id.receivedGoodsBtn,R.id.scanLayout,R.id.chooseCustomerLayout,R.id.modifyShopDataLayout,
            R.id.userInfoLayout,R.id.settingLayout,R.id.couponLayout,R.id.collectionLayout,R.id.returnGoodsBtn,
            R.id.valueAddedServiceLayout
    })
    void clickListener(View view) {
        // Only the branches that pass extras fill this; the rest pass null.
        Bundle bundle = null;
        switch (view.getId()) {
            // 收货地址
            case R.id.addressLayout:
                if (FaunaApplication.isLogin()) {
                    openActivity(AddressListActivity.class, null);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 我的订单
            case R.id.waitPayLayout:
                if (FaunaApplication.isLogin()) {
                    // This order list gets only a title and no orderStatus, unlike the four status
                    // buttons below.
                    bundle = new Bundle();
                    bundle.putString("titleText", getResources().getString(R.string.my_order_text));
                    openActivityForResult(MyOrdersActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 客服电话
            case R.id.phoneService:
                // Dials a fixed number through FaunaCommonUtil, with no login check.
                FaunaCommonUtil.call(getActivity(),"4000000000");
                break;

            // 个人信息
            case R.id.userInfoLayout:
                if (FaunaApplication.isLogin()) {
                    openActivityForResult(PersonalInformationActivity.class, null, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 待付款
            case R.id.waitPayBtn:
                if (FaunaApplication.isLogin()) {
                    bundle = new Bundle();
                    // The four status buttons open the same MyOrdersActivity and differ only in
                    // this orderStatus code and the title string.
                    bundle.putString("orderStatus", "DFK");
                    bundle.putString("titleText", getResources().getString(R.string.wait_pay_order_text));
                    openActivityForResult(MyOrdersActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 待发货
            case R.id.waitTransportBtn:
                if (FaunaApplication.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("orderStatus", "DFH");
                    bundle.putString("titleText", getResources().getString(R.string.wait_transport_order_text));
                    openActivityForResult(MyOrdersActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 已发货
            case R.id.deliveredGoodsBtn:
                if (FaunaApplication.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("orderStatus", "YFH");
                    bundle.putString("titleText", getResources().getString(R.string.delivered_goods_btn_text));
                    openActivityForResult(MyOrdersActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 已收货
            case R.id.receivedGoodsBtn:
                if (FaunaApplication.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("orderStatus", "YSH");
                    bundle.putString("titleText", getResources().getString(R.string.received_goods_btn_text));
                    openActivityForResult(MyOrdersActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 退货/售后
            case R.id.returnGoodsBtn:
                if (FaunaApplication.isLogin()) {
                    bundle = new Bundle();
                    // Returns open a separate list screen. isBuyer is passed as true, and the
                    // title is a literal rather than a string resource.
                    bundle.putString("titleText", "退货/售后");
                    bundle.putBoolean("isBuyer", true);
                    openActivityForResult(ReturnOrderListActivity.class, bundle, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 优惠券
            case R.id.couponLayout:
                if (FaunaApplication.isLogin()) {
                    openActivityForResult(PersonalCouponActivity.class, null, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 我的收藏
            case R.id.collectionLayout:
                if (FaunaApplication.isLogin()) {
                    openActivityForResult(PersonalCollectionActivity.class, null, 0);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 修改店铺资料
            case R.id.modifyShopDataLayout:
                if (FaunaApplication.isLogin()) {
                    openActivity(ModifyStoreDataActivity.class, null);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 选择客户
            case R.id.chooseCustomerLayout:
                if (FaunaApplication.isLogin()) {
                    // Whether a proxy customer is set decides what this row does, matching the
                    // text refreshUserInfo gives it. With one set, confirming the dialog calls
                    // exitProxyOrder and cancelling only dismisses it. Without one, customer
                    // selection opens.
                    if (FaunaApplication.getProxyCustomer() != null) {
                        Msg.confirm(getActivity(), "确认要退出代下单模式吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitProxyOrder();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }else{
                        openActivityForResult(ChooseCustomerActivity.class, null, 0);
                    }
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            case R.id.scanLayout:
                // An extra guard on top of the injector's debouncing: when isFastDoubleClick
                // reports true, the tap is dropped and the capture screen does not open.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                openActivity(CaptureActivity.class, null);
                break;

            // 关于Fauna
            case R.id.scaning:
                // The scaning id opens the about screen and needs no login.
                openActivity(AboutFaunaActivity.class, null);
                break;
            //增值服务
            case R.id.valueAddedServiceLayout:
                if (FaunaApplication.isLogin()) {
                    Bundle VasBundle = new Bundle();
                    // The page address is the service address from FaunaCommonUtil with a fixed
                    // path appended. The page opens through openActivity, so no result comes back.
                    VasBundle.putString("webUrl",FaunaCommonUtil.getServiceAddress() + "/fauna/vip/index");
                    VasBundle.putString("title", "增值服务");
                    openActivity(WebPageActivity.class, VasBundle);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;

            // 设置
            case R.id.settingLayout:
                // Settings opens whether or not the user is logged in.
                openActivityForResult(SettingActivity.class, null, 0);
                break;
        }
    }

    /**
     * Paints the header with the primary theme color. Like the secondary variant below, this needs
     * headerLayout to be injected, since the field is null after reset.
     */
    public void setHeaderColorPrimary() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_primary));
    }

    public void setHeaderColorSecondary() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_secondary));
    }

    // 更新用户信息
    public void refreshUserInfo() {
        // Starts by restoring the logged-out look and hiding the four optional rows. A call after
        // logout or a user change therefore never leaves the previous user's rows visible; only
        // the branches below turn them back on.
        userHeadImage.setImageResource(R.drawable.default_avatar);
        userNameText.setText("请点击登录");
        chooseCustomerLayout.setVisibility(View.GONE);
        modifyShopDataLayout.setVisibility(View.GONE);
        headShopLabel.setVisibility(View.GONE);
        valueAddedServiceLayout.setVisibility(View.GONE);

        // With no stored user, the method ends with the defaults above.
        UserInfo user = FaunaApplication.getUserInfo();
        if (user != null) {
            userNameText.setText(user.nickName);
            if (user.userPhoto != null) {
                // The avatar loads asynchronously from userPhoto with "!S" appended. Only a
                // completed load replaces the default avatar set above; a failure or cancellation
                // leaves the default in place.
                ImageLoader.getInstance().loadImage(user.userPhoto + "!S", new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        userHeadImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            }

            storeId = user.storeId;

            // Written as "S".equals(...) so that a null sellerType simply keeps the label hidden.
            if("S".equals(user.sellerType)) {
                headShopLabel.setVisibility(View.VISIBLE);
            } else {
                headShopLabel.setVisibility(View.GONE);
            }

            // A proxy customer takes precedence over the sales flag: the row then offers to exit
            // proxy ordering, and the shown name becomes the stored proxy customer name when there
            // is one. For a sales user without a proxy, the row offers customer selection. For
            // anyone else, it stays hidden from the reset above.
            if(FaunaApplication.getProxyCustomer() != null) {
                chooseCustomerLayout.setVisibility(View.VISIBLE);
                chooseCustomerText.setText("退出代下单");
                if(FaunaApplication.getProxyCustomerName() != null) {
                    userNameText.setText(FaunaApplication.getProxyCustomerName());
                }
            } else if(user.sales) {
                chooseCustomerLayout.setVisibility(View.VISIBLE);
                chooseCustomerText.setText(getResources().getString(R.string.choose_custom));
            }

            // Shop data editing appears only for buyerType "B"; a null buyerType leaves it hidden.
            if ("B".equals(user.buyerType)) {
                modifyShopDataLayout.setVisibility(View.VISIBLE);
            }

            // Value-added services show for every stored user, whatever the user's type.
            valueAddedServiceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void exitProxyOrder() {
        // Proxy state on this device is cleared only after the server reports success. On a
        // network failure or an unsuccessful result, the customer and name stay set and only a
        // message is shown. A reply that comes after the page has left its activity is dropped.
        Net.create(UserApi.class).cancelProxyOrder(new Callback<Result<UserInfo>>() {
            @Override
            public void success(Result<UserInfo> result, Response response) {
                // Retrofit's success only means a reply arrived; whether the exit actually worked
                // is read from result.success in onResult.
                onResult(result,response);
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is logged before the attachment check, so it is recorded even when no
                // message can be shown.
                ULog.d(error.toString());
                if (getActivity() == null) return;
                AppUtil.showShortMessage(getActivity(), getResources().getString(R.string.server_exception));
            }

            // On success, the proxy customer and name are cleared before MainActivity is told and
            // the broadcast goes out, so anything reacting to either sees the non-proxy state. The
            // cast requires the host activity to be a MainActivity.
            public void onResult(Result<UserInfo> result, Response response) {
                if (getActivity() == null) return;
                if (result.success) {
                    AppUtil.showShortMessage(getActivity(), "您已退出代下单!");
                    FaunaApplication.clearProxyCustomer();
                    FaunaApplication.clearProxyCustomerName();
                    ((MainActivity) getActivity()).onProxyOrderExited();
                    Intent intent = new Intent();
                    // Any receiver registered for this action is notified that proxy ordering has
                    // ended.
                    intent.setAction("shop_management_action");
                    getActivity().sendBroadcast(intent);
                } else {
                    AppUtil.showShortMessage(getActivity(), "退出代下单失败!");
                }
            }
        });
    }
}
