/*
 * Fetches the user's points ranking info from the points API through queryUserPointRank and
 * exposes it to data binding through userInfo, along with four commands that open the history,
 * detail, earn and consume screens. The constructor starts the first load. Each call to
 * loadUserInfo builds a fresh observer, attaches the back command and error text to it, then
 * subscribes it to the request. A server-reported failure or a network failure is shown on the
 * observer's error view, and the back command reads that view's title to decide between reloading
 * and closing the page.
 */
package com.galbeto.fauna.activity.points.viewModel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsActivity;
import com.galbeto.fauna.activity.points.PersonalPointsConsumeActivity;
import com.galbeto.fauna.activity.points.PersonalPointsDetailActivity;
import com.galbeto.fauna.activity.points.PersonalPointsEarnActivity;
import com.galbeto.fauna.activity.points.PersonalPointsHistoryActivity;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PointUserInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class PersonalPointsActivityModel extends BaseViewModel {
    private NetObserver observer;
    /**
     * Holds the latest successful response and stays null until a load succeeds.
     */
    public final ObservableField<PointUserInfo> userInfo = new ObservableField<>();


    /**
     * Created in a field initializer, so it already exists when the constructor calls loadUserInfo
     * and attaches it. It reads the observer field at click time, so it always checks the observer
     * from the most recent load. If the title equals the loading-again text the data is fetched
     * again; otherwise the activity is closed.
     */
    private ReplyCommand backCommand = new ReplyCommand<>(() -> {
        if (TextUtils.equals(observer.getTitle(), this.activity.formatString(R.string.loading_again_string))) {
            loadUserInfo();
        } else {
            //页面加载失败，点击返回按钮关闭
            this.activity.popView();
        }
    });

    private PersonalPointsActivity activity;
    public PersonalPointsActivityModel(PersonalPointsActivity activity) {
        this.activity = activity;
        loadUserInfo();
    }

    public void loadUserInfo(){
        // Each load replaces the observer field, so the back command's title check follows the
        // newest request.
        observer = new NetObserver<>(activity, true, new MvvmNetCallback<Result<PointUserInfo>>() {
            @Override
            public void onSuccess(Result<PointUserInfo> data, NetViewModel viewModel) {
                if(data.success){
                    //成功
                    userInfo.set(data.data);
                    // ObservableField.set only notifies when the reference changes, so this forces
                    // bound views to refresh even if the same object is set again.
                    userInfo.notifyChange();
                }else {
                    //接口返回异常(需要定制错误提示文字时在此修改)
                    viewModel.setProgressVisibility(View.VISIBLE)
                            .setTitle(data.errorMsg == null ? activity.formatString(R.string.close_page_string) : data.errorMsg)
                            .setMessageText(activity.formatString(R.string.close_page_string));
                }
            }

            @Override
            public void onFailure(Throwable e, NetViewModel viewModel) {
                FaunaCommonUtil.reportError(activity,e.getMessage());
                // On a network failure the title becomes the network-error text and the message
                // becomes the loading-again text, with the network icon.
                viewModel.setProgressVisibility(View.VISIBLE)
                        .setMessageText(activity.formatString(R.string.loading_again_string))
                        .setTitle(activity.formatString(R.string.network_error_string))
                        .setIcon(activity.getDrawableRes(R.drawable.ico_network));
            }
        });
        //自定义错误页面点击返回按钮的处理
        observer.setReplyCommand(backCommand);
        //自定义错误文字
        observer.showErrorText(activity.formatString(R.string.my_points_text));
        //加载数据
        RxNet.subscribeMvvm(Net.getApi(PointsApi.class, true).queryUserPointRank(),observer);
    }

    /**
     * Each of these four commands pushes one points sub-screen onto the activity, passing null as
     * the second argument.
     */
    public final ReplyCommand historyCommand = new ReplyCommand<>(()
            -> activity.pushView(PersonalPointsHistoryActivity.class, null));

    public final ReplyCommand detailCommand = new ReplyCommand<>(()
            -> activity.pushView(PersonalPointsDetailActivity.class, null));

    public final ReplyCommand earnCommand = new ReplyCommand<>(()
            -> activity.pushView(PersonalPointsEarnActivity.class, null));

    public final ReplyCommand consumeCommand = new ReplyCommand<>(()
            -> activity.pushView(PersonalPointsConsumeActivity.class, null));


}
