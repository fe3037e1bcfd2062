/*
 * Fetches the points consumption rules from getPointConsumeRule as a string-to-string map and
 * publishes it through consumeDetails for data binding. The constructor starts the load, and each
 * call to loadConsumeDetails builds a new observer and subscribes it to the request. A successful
 * response replaces the map. A response flagged unsuccessful shows the server's error message on
 * the observer's error view, or the close-page text when none is given. A network failure shows
 * the network-error text with the loading-again message.
 */
package com.galbeto.fauna.activity.points.viewModel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsConsumeActivity;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.Map;

public class PersonalPointsConsumeModel extends BaseViewModel {
    private NetObserver observer;
    /**
     * Stays null until a successful response arrives; a later success replaces the whole map, even
     * when the response's data is null.
     */
    public final ObservableField<Map<String,String>> consumeDetails = new ObservableField<>();


    private final ReplyCommand backCommand = new ReplyCommand<>(() -> {
        if (TextUtils.equals(observer.getTitle(), this.activity.formatString(R.string.close_page_string))) {
            this.activity.popView();
        } else {
            loadConsumeDetails();
        }
    });

    private PersonalPointsConsumeActivity activity;
    public PersonalPointsConsumeModel(PersonalPointsConsumeActivity activity) {
        this.activity = activity;
        loadConsumeDetails();
    }

    public void loadConsumeDetails(){
        observer = new NetObserver<>(activity, true, new MvvmNetCallback<Result<Map<String, String>>>() {
            @Override
            public void onSuccess(Result<Map<String, String>> data, NetViewModel viewModel) {
                // Only the success flag is checked here; the map is stored as returned.
                if(data.success){
                    //成功
                    consumeDetails.set(data.data);
                }else {
                    //接口返回异常(需要定制错误提示文字时在此修改)
                    viewModel.setProgressVisibility(View.VISIBLE)
                            .setTitle(data.errorMsg == null ? activity.formatString(R.string.close_page_string) : data.errorMsg)
                            .setMessageText(activity.formatString(R.string.close_page_string));
                }
            }

            @Override
            public void onFailure(Throwable e, NetViewModel viewModel) {
                // Unlike a reported server error, a network failure sets an icon as well as a
                // title and message.
                viewModel.setProgressVisibility(View.VISIBLE)
                        .setTitle(activity.formatString(R.string.network_error_string))
                        .setMessageText(activity.formatString(R.string.loading_again_string))
                        .setIcon(activity.getDrawableRes(R.drawable.ico_network));
            }
        });
        //加载数据
        RxNet.subscribeMvvm(Net.getApi(PointsApi.class, true).getPointConsumeRule(),observer);
    }


}
