/*
 * Backs the order payment result page through data-binding fields: the status icon and message,
 * the button texts, the fee or repayment lines, and an ad banner. updateOrderStatus turns a
 * Chinese status string into a case and fills those fields. For the two success cases it also
 * starts two independent requests, one for ads and one for the GuaGuaLe list. The ad response goes
 * to showAdBanner, which loads the first image to size the banner before it fills adList. Each
 * banner page is drawn by NetworkImageHolderView, whose click handler reads the GuaGuaLe list that
 * the other request may have filled. setInstallmentParam and setRepayPlanParam must be called
 * before updateOrderStatus for their values to appear.
 */
package com.galbeto.fauna.activity.resultUi.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderPayResultHeaderModel extends BaseViewModel {

  /****图标*****/
  public ObservableField<Drawable> statusIcon = new ObservableField<>();
  /***查看订单按钮文案***/
  public ObservableField<String> checkOrderText = new ObservableField<>();
  /****回到主页按钮文案******/
  public ObservableField<String> backMainPageText = new ObservableField<>();
  /****状态描述文案******/
  public ObservableField<String> statusMessage = new ObservableField<>();
  /***下订单成功后应还款项总量***/
  public ObservableField<String> totalLabel = new ObservableField<>();
  /****下单成功后免息还款日****/
  public ObservableField<String> interestFreeDateLabel = new ObservableField<>();
  /****下单成功后计息费用****/
  public ObservableField<String> interestFeeLabel = new ObservableField<>();
  /****下单成功后逾期费用****/
  public ObservableField<String> overdueFeeLabel = new ObservableField<>();
  /****下单成功后提报金额****/
  public ObservableField<String> drawAmountText = new ObservableField<>();
  /****下单成功后免费天数****/
  public ObservableField<String> freeFeeDaysText = new ObservableField<>();
  /****下单成功后计息利率****/
  public ObservableField<String> feeRateText = new ObservableField<>();
  /****下单成功后逾期利率(日)****/
  public ObservableField<String> overdueFeeRateText = new ObservableField<>();
  /****下单成功后冻结金额****/
  public ObservableField<String> frozenAmountText = new ObservableField<>();

  /**
   * Used for strings, drawables, navigation, result codes and broadcasts.
   */
  public BaseActivity activity;
  private UserInfo userInfo;
  /**
   * Set only inside showAdBanner's image callbacks and read by NetworkImageHolderView. Holders
   * exist only after it is set, because holderCreator is assigned in the same callback.
   */
  private LinearLayout.LayoutParams bannerParams;
  private List<Long> orderIds;

  /**
   * The four info sections start hidden until updateOrderStatus decides what to show. The user
   * info is read once here, so a later change to the stored user is not seen by this model.
   */
  public OrderPayResultHeaderModel(BaseActivity activity, List<Long> orderIds, String pageName) {
    this.orderIds = orderIds;
    this.activity = activity;
    checkOrderText.set(this.activity.formatString(R.string.check_order_string));
    backMainPageText.set(this.activity.formatString(R.string.back_main_page_string));
    viewStyle.storeEntryVisibility.set(View.GONE);
    viewStyle.feeInfoVisibility.set(View.GONE);
    viewStyle.frozenInfoVisibility.set(View.GONE);
    viewStyle.repayInfoVisibility.set(View.GONE);
    userInfo = SharedPreferencesManager.getInstance().getUserInfo();
  }

  /****刮刮乐活动列表****/
  private List<GuaGuaLeInfo> guaGuaLeInfoList = new ArrayList<>();

  private void loadGuaGuaList() {
    Net.request(Net.getApi(ActivityApi.class, true).queryGuaGuaLeList(), new SimpleObserver<Result<List<GuaGuaLeInfo>>>(activity) {
      @Override
      public void onNext(Result<List<GuaGuaLeInfo>> result) {
        super.onNext(result);
        if (result.success) {
          if (result.data != null && result.data.size() > 0) {
            guaGuaLeInfoList = result.data;
          }
        } else {
          ULog.d(result.errorMsg);
        }
      }
    });
  }

  private InstallmentPayParam installmentParam;
  private InstallmentPayParam repayPlanParam;
  /**
   * Read once at construction. It selects which block case 0 shows: fee details taken from
   * installmentParam, or a repayment plan taken from repayPlanParam.
   */
  private boolean feeDetailEnabled = SharedPreferencesManager.getInstance().isShowFeeDetail();

  public void setRepayPlanParam(InstallmentPayParam param) {
    repayPlanParam = param;
  }


  private void loadAdList() {
    PageParam pageParam = new PageParam();
    // The ad query is tagged with origin "orderSuccess" and carries the ids of the orders just
    // placed.
    pageParam.origin = "orderSuccess";
    pageParam.orderIdList = orderIds;
    Net.request(Net.getApi(AdApi.class, true).queryAdConfigV2(pageParam), new SimpleObserver<Result<List<AdInfo>>>(activity) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // A network error, a failed result and an empty list all hide the ad area.
        viewStyle.adVisibility.set(View.GONE);
      }

      @Override
      public void onNext(Result<List<AdInfo>> result) {
        super.onNext(result);
        if (result.success) {
          if (result.data != null && result.data.size() > 0) {
            viewStyle.adVisibility.set(View.VISIBLE);
            showAdBanner(result.data);
          } else {
            viewStyle.adVisibility.set(View.GONE);
          }
        } else {
          ULog.d(result.errorMsg);
          viewStyle.adVisibility.set(View.GONE);
        }
      }
    });
  }

  public void setInstallmentParam(InstallmentPayParam param) {
    installmentParam = param;
  }

  /**
   * Works in two steps: the status string becomes an int code, then the code drives the UI. An
   * unrecognised string gives -1 and changes no fields, but the refresh broadcast at the end is
   * still sent.
   */
  public void updateOrderStatus(String orderStatus) {
    int status;
    switch (orderStatus){
      case "下单成功":
        status = 0;
        break;
      case "订单支付成功":
        status = 1;
        break;
      case "订单支付失败":
        status = 2;
        break;
      case "订单正在处理中":
        status = 3;
        break;
      default:
        status = -1;
        break;
    }
    switch (status) {
      case 0:/*订单创建成功*/
        loadAdList();
        loadGuaGuaList();
        statusIcon.set(activity.getDrawableRes(R.drawable.ico_success));
        statusMessage.set("下单成功，订单马上准备发货！");
        // Buyer type "B" hides the store entry and "C" shows it. Any other value leaves it hidden,
        // as set in the constructor.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getBuyerType())) {
          if ("B".equals(userInfo.getBuyerType())) {
            viewStyle.storeEntryVisibility.set(View.GONE);
          } else if ("C".equals(userInfo.getBuyerType())) {
            viewStyle.storeEntryVisibility.set(View.VISIBLE);
          }
        }
        // The fee-detail branch shows the repay, fee and frozen sections. Each amount is wrapped
        // in a BigDecimal, then formatted as money with a "元" suffix or as a percentage with a
        // "/日" suffix.
        if (feeDetailEnabled) {
          if (installmentParam != null) {
            viewStyle.repayInfoVisibility.set(View.VISIBLE);
            viewStyle.feeInfoVisibility.set(View.VISIBLE);
            viewStyle.frozenInfoVisibility.set(View.VISIBLE);

            drawAmountText.set(NumberUtil.transformMoney(new BigDecimal(installmentParam.drawAmount)) + "元");
            freeFeeDaysText.set("确认收货后"+installmentParam.freeFeeDays+"天");
            feeRateText.set(NumberUtil.transformPercentage(new BigDecimal(installmentParam.feeRate)) + "/日");
            overdueFeeRateText.set(NumberUtil.transformPercentage(new BigDecimal(installmentParam.overdueFeeRate)) + "/日");
            frozenAmountText.set(NumberUtil.transformMoney(new BigDecimal(installmentParam.frozenAmount)) + "元");

            totalLabel.set("应还总额：");
            interestFreeDateLabel.set("免息还款日：");
            interestFeeLabel.set("计息费用：");
            overdueFeeLabel.set("逾期费用：");
          } else {
            viewStyle.repayInfoVisibility.set(View.GONE);
          }
        } else {
          // The repayment-plan branch reuses drawAmountText, freeFeeDaysText and feeRateText to
          // hold the first repay date, the per-phase amount with the phase count, and the plan
          // draw amount. The fee and frozen sections stay hidden. Example: planRepayAmount 100
          // with phasesNum 3 gives "100/分3期".
          if (repayPlanParam != null) {
            viewStyle.repayInfoVisibility.set(View.VISIBLE);
            drawAmountText.set(repayPlanParam.planFirstRepayDate);
            freeFeeDaysText.set(repayPlanParam.planRepayAmount + "/分" + repayPlanParam.phasesNum + "期");
            feeRateText.set(repayPlanParam.planDrawAmount + "元");
          } else {
            viewStyle.repayInfoVisibility.set(View.GONE);
          }
        }
        break;
      case 1:/*订单支付成功*/
        loadAdList();
        loadGuaGuaList();
        statusMessage.set("订单支付成功！");
        statusIcon.set(activity.getDrawableRes(R.drawable.ico_success));
        // Unlike case 0, an empty buyer type is not skipped first. It simply matches neither "B"
        // nor "C", so the store entry stays hidden.
        if (userInfo != null) {
          if ("B".equals(userInfo.getBuyerType())) {
            viewStyle.storeEntryVisibility.set(View.GONE);
          } else if ("C".equals(userInfo.getBuyerType())) {
            viewStyle.storeEntryVisibility.set(View.VISIBLE);
          }
        }
        break;
      case 2:/*订单支付失败*/
        // The failure and processing cases load no ads and no GuaGuaLe list, and they leave every
        // info section hidden.
        statusMessage.set("订单支付失败！");
        statusIcon.set(activity.getDrawableRes(R.drawable.ico_failure));
        break;
      case 3:
        statusMessage.set("订单正在处理中，请稍等！");
        statusIcon.set(activity.getDrawableRes(R.drawable.ico_success));
        break;
      default:
        break;
    }
    // Sent for every status, including an unrecognised one, so order counts elsewhere are
    // refreshed after this page.
    Intent intent = new Intent();
    intent.setAction("refreshPersonalOrdersNumberAction");
    activity.sendBroadcast(intent);
  }


  /**
   * Each banner page gets its own holder with one centre-cropped ImageView.
   */
  class NetworkImageHolderView implements Holder<AdInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdInfo data) {
      // The "!L" suffix is added to the ad image URL. The requested size is the banner size
      // computed in showAdBanner.
      GlideUtil.getInstance().loadImage(context, data.img + "!L", imageView,
          bannerParams.width,
          bannerParams.height,
          FaunaCommonUtil.getInstance().options);
      imageView.setOnClickListener(v -> {
        // For type "GGL": if the GuaGuaLe list has arrived, GuaGuaKaActivity opens with the whole
        // list starting at index 0 and this page closes. Otherwise the ad's URL opens in
        // WebPageActivity and this page stays. Every other type goes to jumpToAdDetail.
        if (TextUtils.equals("GGL", data.type)) {
          if (guaGuaLeInfoList != null && guaGuaLeInfoList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("guaGuaLeInfoList", (ArrayList) guaGuaLeInfoList);
            bundle.putInt("currentNum", 0);
            activity.pushActivityForResult(GuaGuaKaActivity.class, bundle, 0);
            activity.popView();
          } else {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", data.url);
            activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
          }
        } else {
          FaunaCommonUtil.jumpToAdDetail(activity,data);
        }
      });
    }
  }

  public Command command2 = new Command();

  public class Command {
    /****去周边门店*****/
    public final ReplyCommand goToStores = new ReplyCommand<>(() -> {
      activity.pushView(CSurroundStoresActivity.class, null);
    });

    /****查看订单按钮******/
    public final ReplyCommand checkOrders = new ReplyCommand<>(() -> {
      // Records a "check_orders" trace event, tagged with the result activity class, before
      // leaving the page.
      TraceUtil.Companion.getInstance().trace(
          TraceUtil.Companion.getInstance().createTraceData(
              "check_orders",
              null,
              OrderPayResultActivity.class,
              null
          ));
      com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().jumpToOrderList(activity, "ALL", "B");
      // Result code 9 is the same code the withdraw result screen sets on back. The page then
      // closes itself.
      activity.setResult(9);
      activity.popView();
    });

    /**
     * Sends the same "main"/"mainFragment" broadcast as the withdraw screen's back-to-main button,
     * then calls removeMainActivity. Unlike checkOrders, it does not call popView.
     */
    public final ReplyCommand backToMain = new ReplyCommand<>(() -> {
      Intent intent = new Intent();
      intent.setAction("main");
      intent.putExtra("which", "mainFragment");
      activity.sendBroadcast(intent);
      activity.removeMainActivity();
    });


  }

  /*********界面样式与Banner********/
  public ViewStyle viewStyle = new ViewStyle();

  /**
   * Groups the values the layout binds for section visibility and the banner: its size, its page
   * factory and its items.
   */
  public class ViewStyle {
    public final ObservableInt storeEntryVisibility = new ObservableInt();
    public final ObservableInt repayInfoVisibility = new ObservableInt();
    public final ObservableInt feeInfoVisibility = new ObservableInt();
    public final ObservableInt frozenInfoVisibility = new ObservableInt();

    public final ObservableInt adVisibility = new ObservableInt();
    public final ObservableField<LinearLayout.LayoutParams> bannerLayoutParams = new ObservableField<>();
    public final ObservableField<CBViewHolderCreator> holderCreator = new ObservableField<>();
    public final ObservableList<AdInfo> adList = new ObservableArrayList<>();
  }

  private void showAdBanner(List<AdInfo> adInfoList) {
    if (adInfoList != null && adInfoList.size() > 0) {
      // Shown again here because this method checks the list on its own, not only inside
      // loadAdList.
      viewStyle.adVisibility.set(View.VISIBLE);
      GlideUtil.getInstance().loadImage(activity, adInfoList.get(0).img + "!L",
          "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
              // Scales the height so the image keeps its aspect ratio at full screen width.
              // Example: a 750x300 bitmap on a 1080-wide screen gives 300*1080/750 = 432.
              // Multiplying before dividing avoids losing precision to integer division.
              int height = bitmap.getHeight() * ScreenUtil.getScreenWidth(activity) / bitmap.getWidth();
              bannerParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity), height);
              viewStyle.bannerLayoutParams.set(bannerParams);

              viewStyle.holderCreator.set(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                  return new NetworkImageHolderView();
                }
              });
              // Clearing before addAll makes a repeated call replace the banner items instead of
              // appending to them.
              if (viewStyle.adList.size() > 0) {
                viewStyle.adList.clear();
              }
              viewStyle.adList.addAll(adInfoList);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              // If the first image fails to load, the banner height falls back to 11/40 of the
              // screen height, for example 528 on a 1920-high screen. The ads are still shown.
              int height = ScreenUtil.getScreenHeight(activity) * 11 / 40;
              bannerParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity), height);
              viewStyle.bannerLayoutParams.set(bannerParams);
              viewStyle.holderCreator.set(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                  return new NetworkImageHolderView();
                }
              });
              if (viewStyle.adList.size() > 0) {
                viewStyle.adList.clear();
              }
              viewStyle.adList.addAll(adInfoList);
            }
          });
    } else {
      viewStyle.adVisibility.set(View.GONE);
    }
  }


}
