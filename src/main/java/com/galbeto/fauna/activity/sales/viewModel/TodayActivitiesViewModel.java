/*
 * Loads the current promotional activities once at construction and, when a row is tapped, opens
 * the screen that matches the activity's kind. If the load fails, the page shows an error view: a
 * server-reported failure offers to close the page, and a network failure offers a retry that runs
 * the same load again.
 */
package com.galbeto.fauna.activity.sales.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.sales.TodayActivitiesActivity;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TodayActivitiesViewModel {
    private TodayActivitiesActivity activity;

    public final ObservableList<ActivityInfo> activities = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(33, R.layout.today_activities_list_item);

    public TodayActivitiesViewModel(TodayActivitiesActivity activity) {
        this.activity = activity;

        loadActivities();
    }

    /**
     * Each row passes its key and kind to the next screen. The three group kinds share one screen,
     * the web kind also passes its URL, and any other kind only shows a snackbar.
     */
    public ReplyCommand<Integer> itemClickCommand = new ReplyCommand<>((index) -> {
        ActivityInfo info = activities.get(index);
        String activityKey = info.activityKey;
        String activityKind = info.activityKind;
        String activityUrl = info.activityUrl;

        Bundle b = new Bundle();
        b.putString("activityKey", activityKey);
        b.putString("activityKind", activityKind);
        //按活动类型跳转对应页面
        switch (activityKind) {
            case "GROUP_SPEED_KIND":
            case "GROUP_STATION_KIND":
            case "GROUP_COMMON_KIND":
                // Every branch starts its screen with request code 0.
                activity.pushActivityForResult(GroupActivity.class, b, 0);
                break;
            case "HP_KIND":
                activity.pushActivityForResult(MixedBatchActivity.class, b, 0);
                break;
            case "MS_KIND":
                activity.pushActivityForResult(SeckillingActivity.class, b, 0);
                break;
            case "WEB_VIEW_KIND":
                b.putString("webUrl", activityUrl);
                activity.pushActivityForResult(WebPageActivity.class, b, 0);
                break;
            default:
                activity.showShortSnackbar("暂无该活动信息~");
        }
    });

    private void loadActivities() {
        NetSubscriber subscriber = new NetSubscriber<>(activity, true, new SimpleNetworkCallback<Result<List<ActivityInfo>>>() {
            @Override
            public void onResponse(Result<List<ActivityInfo>> result, NetView netView) {
                if (result.success) {
                    // Results are appended without clearing first. The retry path only runs after
                    // a failed load, when nothing was added.
                    activities.addAll(result.data);
                } else {
                    // A server-side refusal is treated as final: the error view's only action
                    // closes the page.
                    netView.showPageError(activity.getResources().getString(R.string.close_page_string),
                            result.errorMsg,
                            R.drawable.ico_error,
                            (v) -> activity.popView());
                }
            }

            @Override
            public void onResponseError(Throwable throwable, NetView netView) {
                ULog.e(throwable.getMessage());

                // The retry action calls loadActivities again, which builds a fresh subscriber and
                // sends the request anew.
                netView.showPageError(activity.getResources().getString(R.string.loading_again_string),
                        activity.getResources().getString(R.string.network_error_string),
                        R.drawable.ico_error,
                        (v) -> loadActivities());
            }
        });

        RxNet.subscribe2(Net.getApi(MainPageApi.class, true).getActivities(), subscriber);
    }
}
