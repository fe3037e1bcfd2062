/*
 * Fetches the rules for earning points from getPointProduceRule and keeps them in the observable
 * list rules, which is exposed as a public field along with layoutRes and itemHeight. Each
 * loadEarnRules call creates a new observer, attaches the back command, the error text and an
 * error handler, and then subscribes it to the request. The constructor runs the first load. On a
 * reported server error or a network failure, the observer's error view is filled in, and the back
 * command uses that view's title to decide whether to close the screen or fetch again.
 */
package com.galbeto.fauna.activity.points.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsEarnActivity;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ProduceRuleInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.ULog;

import java.util.List;

public class PersonalPointsEarnModel extends BaseViewModel {
    private NetObserver observer;
    public ObservableList<ProduceRuleInfo> rules = new ObservableArrayList<>();

    public int layoutRes = R.layout.personal_points_rule_info_layout;
    public int itemHeight = 80;


    /**
     * Closes the screen when the error title equals the close-page text and reloads otherwise. For
     * example, an unsuccessful response with a null errorMsg sets the title to the close-page
     * text, so back pops the view. When errorMsg is set, the title is that message, so back
     * retries the load.
     */
    private final ReplyCommand backCommand = new ReplyCommand<>(() -> {
        if (TextUtils.equals(observer.getTitle(), this.activity.formatString(R.string.close_page_string))) {
            this.activity.popView();
        } else {
            loadEarnRules();
        }
    });

    private PersonalPointsEarnActivity activity;
    public PersonalPointsEarnModel(PersonalPointsEarnActivity activity) {
        this.activity = activity;
        loadEarnRules();
    }

    public void loadEarnRules(){
        observer = new NetObserver<>(activity, true, new MvvmNetCallback<Result<List<ProduceRuleInfo>>>() {
            @Override
            public void onSuccess(Result<List<ProduceRuleInfo>> data, NetViewModel viewModel) {
                if(data.success){
                    //成功
                    if(data.data != null && data.data.size() > 0){
                        // Clearing first makes a reload replace the list instead of appending to
                        // it.
                        if(rules.size() > 0) rules.clear();
                        rules.addAll(data.data);
                    }
                }else {
                    //接口返回异常(需要定制错误提示文字时在此修改)
                    viewModel.setProgressVisibility(View.VISIBLE)
                            .setTitle(data.errorMsg == null ? activity.formatString(R.string.close_page_string) : data.errorMsg)
                            .setMessageText(activity.formatString(R.string.close_page_string));
                }
            }

            @Override
            public void onFailure(Throwable e, NetViewModel viewModel) {
                ULog.e(e.getMessage());
                // The title becomes the network-error text rather than the close-page text, so the
                // back command reloads instead of closing.
                viewModel.setProgressVisibility(View.VISIBLE)
                        .setMessageText(activity.formatString(R.string.loading_again_string))
                        .setTitle(activity.formatString(R.string.network_error_string))
                        .setIcon(activity.getDrawableRes(R.drawable.ico_network));
            }
        });
        //自定义错误页面点击返回按钮的处理
        observer.setReplyCommand(backCommand);
        //自定义错误文字
        observer.showErrorText(activity.formatString(R.string.points_earn_text));
        //自定义错误页面加载时点击重新加载时需要触发的接口
        observer.bindErrorHandler((View) null);
        //加载数据
        RxNet.subscribeMvvm(Net.getApi(PointsApi.class, true).getPointProduceRule(),observer);
    }


}
