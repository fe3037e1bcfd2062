/*
 * View model for the sign-in-for-points screen. The constructor starts three requests: the month's
 * sign-in data, today's sign status and the point balance. Each response writes observable fields
 * that the bound layout reads. The month response goes to layoutProgress, which works out pixel
 * positions for the progress bar, the milestone icons and the marker. It also registers callbacks
 * so that later changes to progressDays or extraDays move the marker. signCommand sends the
 * sign-in request, and a successful result reloads all three sources. The refreshing flag and the
 * captured netViewModel carry state between these request callbacks.
 */
package com.galbeto.fauna.activity.points.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.points.PersonalPointsHistoryActivity;
import com.galbeto.fauna.activity.points.PointTurnTableHistoryActivity;
import com.galbeto.fauna.activity.points.SignInGetPointsActivity;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PointUserInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SignMonthData;
import com.galbeto.fauna.api.entity.SignPointInfo;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ScreenUtil;

import java.util.Calendar;

/**
 * Holds the owning activity, which it uses for resources, strings, page navigation and as the host
 * passed to every network observer.
 */
public class SignGetPointsActivityModel extends BaseViewModel {
    //分别是7日 15日 30日奖励展示
    public final ObservableField<String> sevenDayPrizeText = new ObservableField<>();
    public final ObservableField<String> fifteenDayPrizeText = new ObservableField<>();
    public final ObservableField<String> thirtyDayPrizeText = new ObservableField<>();
    /**
     * Text for the length of the current streak, built from continueDays in loadMonthData.
     */
    public final ObservableField<String> continuousDaysText = new ObservableField<>();
    public ObservableField<LinearLayout.LayoutParams> barParams = new ObservableField<>();
    public final ViewStyle viewStyle = new ViewStyle();
    /**
     * Streak days beyond the first 15. It is non-zero only when continueDays is above 15, and
     * drives the marker across the second half of the bar.
     */
    public final ObservableInt extraDays = new ObservableInt();
    /**
     * Streak days counted on the first half of the bar, capped at 15. Values of 7 and 15 switch
     * the milestone flags in viewStyle.
     */
    public final ObservableInt progressDays = new ObservableInt();
    /**
     * Number of steps in the second half of the bar, set to the status list size minus 15. For
     * example, a 30-entry list gives 15 steps.
     */
    public final ObservableInt monthDayCount = new ObservableInt();
    /**
     * Passed as the loading flag when the month observer is created. retryCommand sets it to true
     * before reloading.
     */
    private boolean showLoading = true;
    public final ObservableField<String> monthTitle = new ObservableField<>();
    public final ObservableField<RelativeLayout.LayoutParams> sevenDayIconParams = new ObservableField<>();
    public final ObservableField<RelativeLayout.LayoutParams> fifteenDayIconParams = new ObservableField<>();
    public final ObservableField<RelativeLayout.LayoutParams> thirtyDayIconParams = new ObservableField<>();
    public final ObservableField<RelativeLayout.LayoutParams> markerParams = new ObservableField<>();
    public final ObservableField<LinearLayout.LayoutParams> progressBarParams = new ObservableField<>();
    /**
     * Last successful month payload. layoutProgress reads it for the initial marker position.
     */
    private SignMonthData signMonthData;
    /**
     * Bound copy of the month payload, so the layout can render the per-day sign status.
     */
    public final ObservableField<SignMonthData> monthData = new ObservableField<>();
    private SignInGetPointsActivity activity;
    /**
     * Captured from the first month callback and reused by loadPointBalance to show server errors.
     * Until that first callback arrives it is null, so balance errors are not shown.
     */
    private NetViewModel netViewModel;
    public final ObservableField<String> tipText = new ObservableField<>();
    public final ObservableField<String> pointBalance = new ObservableField<>();
    public final ObservableField<String> titleText = new ObservableField<>();
    /**
     * Set by signCommand. Once it is true, failed month reloads no longer turn the page into an
     * error screen.
     */
    private boolean refreshing;
    /**
     * Kept so layoutProgress can remove the previous listeners before adding new ones. Without
     * this, every month reload would stack another pair of callbacks on the same observables.
     */
    private android.databinding.Observable.OnPropertyChangedCallback progressDaysCallback;
    private android.databinding.Observable.OnPropertyChangedCallback extraDaysCallback;
    /**
     * Sets the initial collapsed, unsigned, white-title state, then fires the three loads. Their
     * responses may arrive in any order.
     */
    public SignGetPointsActivityModel(SignInGetPointsActivity view) {
        activity = view;
        viewStyle.signVisibility.set(View.GONE);
        viewStyle.sevenDayReached.set(false);
        viewStyle.fifteenDayReached.set(false);
        viewStyle.allSigned.set(false);
        viewStyle.expanded.set(false);
        viewStyle.canSign.set(true);
        viewStyle.textColor.set(view.getResources().getColor(R.color.white_color));
        titleText.set(view.formatString(R.string.points_sign_in_title, new Object[0]));
        loadMonthData();
        loadSignInfo();
        loadPointBalance();
    }

    /**
     * Sets canSign to the inverse of beSign. If the user has already signed today, the title is
     * replaced with the returned message plus the awarded points and recolored. Any exception
     * while doing so is swallowed, so the earlier title stays.
     */
    private void loadSignInfo() {
        Net.subscribe(Net.createApi(PointsApi.class,true).hasSign(), new SimpleObserver<Result<SignPointInfo>>(activity) {
            @Override
            public void onNext(Result<SignPointInfo> result) {
                if(result.success && result.data != null) {
                    viewStyle.canSign.set(!result.data.beSign);
                    if(result.data.beSign){
                        try {
                            titleText.set(result.data.signMsg + " +" + result.data.point);
                            viewStyle.textColor.set(activity.getResources().getColor(R.color.black_9));
                        }catch (Exception e){
                            //ignore this exception
                        }

                    }
                }

            }
        });
    }

    /**
     * Opens the points rules page in the web page activity, passing the service address plus the
     * rule path under the "webUrl" key.
     */
    public ReplyCommand ruleCommand = new ReplyCommand(()->{
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress()+"fauna/point/pointRule");
        activity.pushView(WebPageActivity.class,bundle);
    });
    public ReplyCommand pointsHistoryCommand = new ReplyCommand(()->{
        activity.pushView(PersonalPointsHistoryActivity.class,null);
    });
    public ReplyCommand turnTableHistoryCommand = new ReplyCommand(()->{
        activity.pushView(PointTurnTableHistoryActivity.class,null);
    });

    /**
     * Drops rapid repeat taps. refreshing is set before the request, so the month reload that
     * follows a sign-in cannot replace the page with an error overlay.
     */
    public ReplyCommand signCommand = new ReplyCommand(()-> {
        if(FaunaCommonUtil.isFastDoubleClick()){
            return;
        }
        refreshing = true;
        signIn();
    });
    /**
     * Toggles the sign calendar, keeping signVisibility and expanded in step. Any state other than
     * VISIBLE counts as collapsed.
     */
    public ReplyCommand expandCommand = new ReplyCommand(()->{
        if(viewStyle.signVisibility.get() == View.VISIBLE){
            viewStyle.signVisibility.set(View.GONE);
            viewStyle.expanded.set(false);
        }else {
            viewStyle.expanded.set(true);
            viewStyle.signVisibility.set(View.VISIBLE);
        }

    });
    /**
     * Sends the sign-in request. This observer passes false where loadMonthData passes
     * showLoading.
     */
    private void signIn() {
        NetObserver observer = new NetObserver(activity,false,new MvvmNetCallback<Result<SignPointInfo>>() {
            @Override
            public void onSuccess(Result<SignPointInfo> t, NetViewModel entViewModel) {
                // Only a successful result with data shows the message and reloads the balance,
                // the month data and the sign status, then calls initLoginFilter. A successful
                // result without data shows nothing.
                if(t.success){
                    if(t.data != null)  {
                        entViewModel.setMessageAndNotify(t.data.signMsg+"+"+t.data.point + "积分");
                        loadPointBalance();
                        loadMonthData();
                        loadSignInfo();
                        activity.initLoginFilter();
                    }
                }else{
                    entViewModel.setMessageAndNotify(t.errorMsg);
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel entViewModel) {
                // Transport failures show the activity's generic network error text instead of a
                // server message.
                entViewModel.setMessageAndNotify(activity.networkErrorString);
            }
        });
        // The error title and activity attachment are set before subscribing, so they are in place
        // when a callback runs.
        observer.showErrorText(activity.formatString(R.string.points_sign_in_title, new Object[0]));
        observer.attachActivity();
        RxNet.subscribeMvvm(Net.createApi(PointsApi.class,true).getSignPoint(),observer);
    }

    /**
     * Fetches the user's point record and shows payPoint as the balance.
     */
    public void loadPointBalance(){
        Net.subscribe(Net.createApi(PointsApi.class,true).queryUserPointRank(), new SimpleObserver<Result<PointUserInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                // Errors go to the error reporter with the exception message. Nothing is shown on
                // the page.
                FaunaCommonUtil.reportError(activity,e.getMessage());
            }

            @Override
            public void onNext(Result<PointUserInfo> result) {
                if(result.success){
                    if(result.data != null&&result.data.payPoint!=null) {
                        pointBalance.set(result.data.payPoint.toString());
                        // ObservableField.set does not notify when it considers the value
                        // unchanged. notifyChange forces the binding to refresh anyway.
                        pointBalance.notifyChange();
                    }

                }else {
                    // A server error is shown only through the captured month-page view model. If
                    // no month callback has run yet, the message is dropped.
                    if(netViewModel!=null){
                        netViewModel.setMessageAndNotify(result.errorMsg);
                    }
                }
            }
        });
    }
    /**
     * Replaced by each loadMonthData call. retryCommand reads the title of the latest instance.
     */
    private NetObserver<Result<SignMonthData>> monthObserver;
    /**
     * Bound to the month observer's error overlay. If the observer's title equals the reload
     * string, it shows loading and repeats all three loads. Otherwise it closes the page.
     */
    private ReplyCommand retryCommand = new ReplyCommand(()->{
        if(TextUtils.equals(monthObserver.getTitle(),activity.loadingAgainString)){
            showLoading = true;
            loadMonthData();
            loadSignInfo();
            loadPointBalance();
        }else {
            activity.popView();
        }
    });
    /**
     * Builds a fresh month observer, wires the retry command and subscribes. Only a successful
     * result with data updates the page.
     */
    public void loadMonthData() {
        monthObserver = new NetObserver<Result<SignMonthData>>(activity, showLoading, new MvvmNetCallback<Result<SignMonthData>>() {
            @Override
            public void onSuccess(Result<SignMonthData> t, NetViewModel entViewModel) {
                // The first callback, success or failure, supplies the view model that
                // loadPointBalance later uses for messages.
                if(netViewModel == null){
                    netViewModel = entViewModel;
                }
                if(t.success){
                    if(t.data != null){
                        signMonthData = t.data;
                        // For example, a list of 31 entries gives 16 steps for the second half of
                        // the bar. monthDayCount is set before layoutProgress because the marker
                        // math divides by it.
                        monthDayCount.set(signMonthData.signStatusList.size()-15);
                        monthData.set(signMonthData);
                        layoutProgress(signMonthData);
                        // Prize amounts are looked up under the keys "7", "15" and "30".
                        // String.valueOf turns a missing entry into the text "null".
                        if(signMonthData.prizeData != null){
                            fifteenDayPrizeText.set("+" +String.valueOf(signMonthData.prizeData.get("15")));
                            sevenDayPrizeText.set("+" +String.valueOf(signMonthData.prizeData.get("7")));
                            thirtyDayPrizeText.set("+" +String.valueOf(signMonthData.prizeData.get("30")));
                        }
                        continuousDaysText.set("当月连续" +signMonthData.continueDays+"天");
                        try{
                            if(!TextUtils.isEmpty(signMonthData.currentDate)){
                                // Takes the date part before the first space and its first seven
                                // characters. "YYYY-MM" then becomes the year, the year character,
                                // the month and the month character.
                                String month = signMonthData.currentDate.split(" ")[0].substring(0,7);
                                monthTitle.set(month.replace("-","年")+"月");
                            }
                        }catch (Exception e){
                            Calendar calendar = Calendar.getInstance();
                            monthTitle.set(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月");
                        }
                    }
                }else {
                    // Before any sign-in attempt, an unsuccessful result turns the loading overlay
                    // into an error view. That view shows the close-page text, the server's
                    // errorMsg and an error icon.
                    if(!refreshing){
                        entViewModel.setProgressVisibility(View.VISIBLE)
                                .setMessageText(activity.closePageString)
                                .setTitle(t.errorMsg)
                                .setIcon(activity.getDrawableRes(R.drawable.ico_error));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel entViewModel) {
                if(netViewModel == null){
                    netViewModel = entViewModel;
                }
                // Transport failures show the reload text with the network icon. retryCommand then
                // checks the observer's title to decide whether to reload or close.
                if(!refreshing){
                    entViewModel.setMessageText(activity.loadingAgainString)
                            .setIcon(activity.getDrawableRes(R.drawable.ico_network))
                            .setProgressVisibility(View.VISIBLE);
                }
            }
        });
        // The observer is attached and configured before subscribing, so the retry command exists
        // when an error overlay can appear.
        monthObserver.attachActivity();
        monthObserver.showErrorText(activity.formatString(R.string.points_sign_in_title, new Object[0]));
        monthObserver.setReplyCommand(retryCommand);
        RxNet.subscribeMvvm(Net.createApi(PointsApi.class,true).getSignMonthData(),monthObserver);
    }
    //处理进度条
    private void layoutProgress(SignMonthData signMonthData) {
        // The bar spans the screen width minus 79dp and is split in two. The first half holds days
        // 0 to 15, and the second half holds monthDayCount extra days. For example, a width of
        // 1000px gives halves of 500px and 33px per day, since 500/15 rounds down, so day 7 sits
        // at 231px.
        int totalWidth = ScreenUtil.getScreenWidth(activity)-AppUtil.dp2px(79);
        int progressWidth = totalWidth/2;
        int progressHeight = AppUtil.dp2px(5);

        // One params object is shared by both callbacks and the final set. Because the same
        // instance is mutated, the callbacks call notifyChange to force a rebind.
        RelativeLayout.LayoutParams markerParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20),AppUtil.dp2px(25));
        markerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Drops the listeners from an earlier load before registering new ones.
        if(progressDaysCallback != null){
            progressDays.removeOnPropertyChangedCallback(progressDaysCallback);
        }
        if(extraDaysCallback != null){
            extraDays.removeOnPropertyChangedCallback(extraDaysCallback);
        }
        progressDaysCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                int progressDay = progressDays.get();
                // The marker is offset by whole per-day steps. Integer division is done first, so
                // 500/15*10 gives 330.
                markerParams.leftMargin =  progressWidth/15*progressDay;
                SignGetPointsActivityModel.this.markerParams.set(markerParams);
                SignGetPointsActivityModel.this.markerParams.notifyChange();
                if(progressDay >= 7){
                    viewStyle.sevenDayReached.set(true);
                }else {
                    viewStyle.sevenDayReached.set(false);
                }
                if(progressDay >= 15){
                    viewStyle.fifteenDayReached.set(true);
                }else {
                    viewStyle.fifteenDayReached.set(false);
                }
            }
        };
        progressDays.addOnPropertyChangedCallback(progressDaysCallback);
        // Positions the marker in the second half. For example, with 500px halves, monthDayCount
        // 15 and extraDay 5, the margin is 500 + 33*5 = 665px. Both milestones count as reached,
        // and progressDays is raised to 15 if it is lower. allSigned is set once extraDay reaches
        // monthDayCount.
        extraDaysCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                int extraDay = extraDays.get();
                markerParams.leftMargin =  progressWidth+progressWidth/monthDayCount.get()*extraDay;
                SignGetPointsActivityModel.this.markerParams.set(markerParams);
                SignGetPointsActivityModel.this.markerParams.notifyChange();
                viewStyle.sevenDayReached.set(true);
                viewStyle.fifteenDayReached.set(true);
                if(progressDays.get()<15){
                    progressDays.set(15);
                }
                if(extraDay >= monthDayCount.get()){
                    viewStyle.allSigned.set(true);
                }else{
                    viewStyle.allSigned.set(false);
                }
            }
        };
        extraDays.addOnPropertyChangedCallback(extraDaysCallback);

        // The bar params are half the total width and 5dp high, and are applied to the progress
        // bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth/2,progressHeight);

        progressBarParams.set(params);
        //设置初始位置
        if(signMonthData.continueDays <= 15){
            progressDays.set(signMonthData.continueDays);
        }else {
            progressDays.set(15);
            extraDays.set(signMonthData.continueDays-15);
        }

        // The margin is computed here as well, because an unchanged value fires no callback. If
        // monthDayCount or progressDays is zero, the margin stays at 0, the left edge.
        if(extraDays.get()==0){
            if(monthDayCount.get()*progressDays.get()!=0){
                markerParams.leftMargin =  progressWidth/15*progressDays.get();
            }
        }else {
            markerParams.leftMargin =  progressWidth+progressWidth/monthDayCount.get()*extraDays.get();
        }



        // Milestone icons are 16dp squares. The 7-day icon sits seven day-steps along the first
        // half.
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(AppUtil.dp2px(16),AppUtil.dp2px(16));
        layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams7.leftMargin = progressWidth/15*7;
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(AppUtil.dp2px(16),AppUtil.dp2px(16));
        layoutParams15.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams30 = new RelativeLayout.LayoutParams(AppUtil.dp2px(16),AppUtil.dp2px(16));
        layoutParams30.addRule(RelativeLayout.CENTER_VERTICAL);

        // The 15-day and 30-day icons sit at the end of each half, pulled left by small dp offsets
        // chosen by screen density. Below density 2 they are pulled back by 2dp and 1dp, below 3
        // by 2dp and 1.5dp, and otherwise, when densityDpi is at least 3, by 1.5dp each.
        int value = Constants.displayMetrics.densityDpi;
        float densityValue = Constants.displayMetrics.density;
        if(densityValue<2){

            layoutParams30.leftMargin = totalWidth-AppUtil.dp2px(1);
            layoutParams15.leftMargin = progressWidth-AppUtil.dp2px(2);

        }else if(densityValue<3){
            layoutParams30.leftMargin = totalWidth-AppUtil.dp2px((float) 1.5);
            layoutParams15.leftMargin = progressWidth-AppUtil.dp2px(2);
        }else if(value>=3) {
            layoutParams15.leftMargin = progressWidth-AppUtil.dp2px((float) 1.5);
            layoutParams30.leftMargin = totalWidth-AppUtil.dp2px((float) 1.5);
        }
        // Publishes the icon positions and the initial marker position to the bound views.
        thirtyDayIconParams.set(layoutParams30);
        sevenDayIconParams.set(layoutParams7);
        fifteenDayIconParams.set(layoutParams15);
        SignGetPointsActivityModel.this.markerParams.set(markerParams);
    }

    /**
     * Observable flags and values bound by the layout for visibility, milestone highlighting, sign
     * availability and title color.
     */
    public class ViewStyle {
        public ObservableInt signVisibility = new ObservableInt();
        public ObservableBoolean sevenDayReached = new ObservableBoolean();
        public ObservableBoolean fifteenDayReached = new ObservableBoolean();
        public ObservableBoolean allSigned = new ObservableBoolean();
        public ObservableBoolean expanded = new ObservableBoolean();
        public ObservableBoolean canSign = new ObservableBoolean();
        public ObservableInt textColor = new ObservableInt();
    }
}
