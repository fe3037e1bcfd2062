/*
 * View model for the reward pages. It holds one StoreRewardInfo and exposes its amounts and phone
 * numbers as observable fields for data binding. Built without info, it requests the store's
 * rewards at once using the stored store id. On success it replaces null amounts with zero before
 * publishing them; on failure it sets an error state. Its commands reload, call the stored
 * numbers, open the rule web page, or push the two detail pages carrying the current info.
 */
package com.galbeto.fauna.activity.storeReward.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardAccumulatedActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardYesterdayActivity;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;

public class StoreRewardViewModel extends BaseViewModel {
  /**
   * The default empty instance lets ruleCommand and the push commands run before any load has
   * returned.
   */
  public StoreRewardInfo rewardInfo = new StoreRewardInfo();//实体
  private BaseActivity activity;//页面容器
  public final ObservableField<BigDecimal> totalAmount = new ObservableField<>();//总共赚得
  public final ObservableField<BigDecimal> totalAwardTD = new ObservableField<>();
  public final ObservableField<String> salesMobile = new ObservableField<>();//销售电话
  public final ObservableField<String> customerServicePhone = new ObservableField<>();//客服电话
  public ViewStyle viewStyle = new ViewStyle();//页面显示控制
  private Long userId;//门店id

  /**
   * Field initializers, including every command below, run before this body, but the lambdas read
   * activity only when invoked.
   */
  public StoreRewardViewModel(BaseActivity activity, StoreRewardInfo rewardInfo){
    this.activity = activity;
    // userId must be set before loadData, because the request is built from it.
    userId = SharedPreferencesManager.getInstance().getUserStoreId();
    if (rewardInfo == null){
      loadData();
    }else {
      this.rewardInfo = rewardInfo;
    }
  }

  //刷新
  public ReplyCommand refreshCommand = new ReplyCommand<>(() -> {
    // Reloads with the same userId; the earlier info stays until a successful reply replaces it.
    loadData();
  });

  //累计
  public ReplyCommand accumulatedCommand = new ReplyCommand<>(() -> {
    Bundle bundle = new Bundle();
    // The key matches the @Extra field name on the detail pages, and the current info object is
    // sent as a Serializable.
    bundle.putSerializable("storeRewardInfo",rewardInfo);
    activity.pushView(StoreRewardAccumulatedActivity.class,bundle);
  });
  //昨天
  public ReplyCommand yesterdayCommand = new ReplyCommand<>(() -> {
    Bundle bundle = new Bundle();
    bundle.putSerializable("storeRewardInfo",rewardInfo);
    activity.pushView(StoreRewardYesterdayActivity.class,bundle);
  });

  //联系销售电话
  public ReplyCommand callSalesCommand = new ReplyCommand<>(() -> {
    FaunaCommonUtil.call(
        activity,salesMobile.get());
  });

  //规则
  public ReplyCommand ruleCommand = new ReplyCommand<>(() -> {
    // With a null or empty rule URL the tap does nothing.
    if (!TextUtils.isEmpty(rewardInfo.getAwardRuleUrl())){
      Bundle bundle = new Bundle();
      bundle.putString("webUrl",rewardInfo.getAwardRuleUrl());
      activity.pushView(WebPageActivity.class,bundle);
    }
  });

  //联系客服电话
  public ReplyCommand callServiceCommand = new ReplyCommand<>(() -> {
    FaunaCommonUtil.call(
        activity,customerServicePhone.get());
  });
  //加载数据
  private void loadData(){
    StoreApi storeApi = Net.getApi(StoreApi.class,true);
    Net.request(storeApi.queryStoreAward(userId),new SimpleObserver<Result<StoreRewardInfo>>(activity) {

      @Override
      public void onError(Throwable e) {
        // The base observer's error handling runs before the snackbar and the error state.
        super.onError(e);
        activity.showShortSnackbar(
            activity.formatString(R.string.network_error_string));
        // A transport failure passes false as the first flag, while a server-reported failure
        // below passes true. Both pass true as the second flag.
        viewStyle.errorInfo.set(new NetworkErrorInfo(activity.formatString(R.string.network_error_string),
            activity.formatString(R.string.loading_again_string),
            false,
            true));
      }

      @Override
      public void onNext(Result<StoreRewardInfo> storeRewardInfoResult) {
        super.onNext(storeRewardInfoResult);
        // A reply marked unsuccessful leaves rewardInfo and the observable fields as they were.
        if (storeRewardInfoResult.success){
          rewardInfo = storeRewardInfoResult.data;
          // Each amount is normalized so that bindings see a number; for example, a missing
          // commentAward becomes 0.
          rewardInfo.setCommentAward(nullToZero(rewardInfo.getCommentAward()));
          rewardInfo.setCommentAwardTD(nullToZero(rewardInfo.getCommentAwardTD()));
          rewardInfo.setOrderAward(nullToZero(rewardInfo.getOrderAward()));
          rewardInfo.setOrderAwardTD(nullToZero(rewardInfo.getOrderAwardTD()));
          rewardInfo.setStoreLevelAward(nullToZero(rewardInfo.getStoreLevelAward()));
          rewardInfo.setTotalAward(nullToZero(rewardInfo.getTotalAward()));
          rewardInfo.setTotalAmount(nullToZero(rewardInfo.getTotalAmount()));
          rewardInfo.setTotalAwardTD(nullToZero(rewardInfo.getTotalAwardTD()));
          // The observables are set only after normalization, so totalAmount shows 0 rather than
          // null when the server omits it.
          totalAmount.set(rewardInfo.getTotalAmount());
          totalAwardTD.set(rewardInfo.getTotalAwardTD());
          salesMobile.set(rewardInfo.getSalesMobile());
          // The service number comes from the shared utility, not from the reply.
          customerServicePhone.set(FaunaCommonUtil.getInstance().getSqmallPhoneNum());
        }else {
          MsgUtil.netErrorDialog(activity,storeRewardInfoResult.errorMsg);
          viewStyle.errorInfo.set(new NetworkErrorInfo(storeRewardInfoResult.errorMsg,
              activity.formatString(R.string.loading_again_string),
              true,
              true));
        }
      }
    });
  }

  private BigDecimal nullToZero(BigDecimal bigDecimal){
    // A new zero is built per call, and a non-null value is returned unchanged.
    return bigDecimal == null ?  new BigDecimal(0) : bigDecimal;
  }

  public class ViewStyle {
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Starts with empty texts and a second flag of false, unlike both error states set in
     * loadData. Nothing in this class changes loading.
     */
    public final ObservableField<NetworkErrorInfo> errorInfo = new ObservableField<>(new NetworkErrorInfo("","",true,false));
  }
}
