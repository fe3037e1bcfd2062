/*
 * Drives the topic page's tab strip. On construction it asks the server for the topic tabs, and on
 * success it builds one child fragment and one title per tab into observable lists that a pager
 * binds to. Loading, content and error state are exposed through the ViewStyle flags and
 * errorInfo; loadTabs resets them before each request and the observer sets them when the server
 * answers. The tab selection command keeps tabPosition current. The create command reads that
 * position together with the stored tab list to pass the selected tab's category to the topic
 * editor, or sends a logged-out user to login.
 */
package com.galbeto.fauna.fragment.mainPage.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.topic.TopicCreateActivity;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicTabInfo;
import com.galbeto.fauna.api.entity.TopicTabQueryInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.mainPage.MainFragment;
import com.galbeto.fauna.fragment.mainPage.TopicFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

import io.reactivex.Observable;

import java.util.List;

public class TopicFragmentViewModel extends BaseViewModel {
    private TopicFragment fragment;
    /**
     * Tab list from the last successful non-empty response. It stays null until then, which is why
     * the create command checks it before indexing.
     */
    private List<TopicTabInfo> tabInfos;
    private BaseActivity activity;

    public ObservableArrayList<String> titles = new ObservableArrayList<>();
    public ObservableArrayList<Fragment> fragments = new ObservableArrayList<>();

    /**
     * Index of the selected tab; it starts at 0 and only tabSelectCommand changes it.
     */
    public final ObservableInt tabPosition = new ObservableInt(0);

    public final ObservableField<NetworkErrorInfo> errorInfo = new ObservableField<>();
    public ViewStyle viewStyle = new ViewStyle();

    /**
     * 发表主题
     */
    public ReplyCommand createTopicCommand = new ReplyCommand(() -> {
        if (SharedPreferencesManager.getInstance().isLoggedIn()){
            int position = tabPosition.get();
            // Before any tabs have loaded, info is null and the editor opens with an empty bundle,
            // so no category is preset.
            TopicTabInfo info = tabInfos != null ? tabInfos.get(position) : null;
            Bundle bundle = new Bundle();
            if (info != null) {
                TopicTabQueryInfo queryInfo = info.query;
                // categoryId is put only when both the query and its id exist; a tab whose query
                // has no categoryId also opens the editor with an empty bundle.
                if (queryInfo!= null && queryInfo.categoryId != null) bundle.putLong("categoryId", queryInfo.categoryId);
            }
            activity.pushActivityForResult(TopicCreateActivity.class, bundle, 0);
        } else {
            activity.pushView(LoginActivity.class, null);
        }
    });

    public ReplyCommand reloadCommand = new ReplyCommand(() -> loadTabs());

    public ReplyCommand<Integer> tabSelectCommand = new ReplyCommand<Integer>(integer -> {
        tabPosition.set(integer);
    });

    public TopicFragmentViewModel(BaseActivity activity, TopicFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The request goes out as soon as the view model is built.
        loadTabs();
    }

    /**
     * 加载导购列表
     */
    private void populateTabs(List<TopicTabInfo> tabInfos) {
        // Both lists are cleared and rebuilt from scratch, so a reload replaces the tabs rather
        // than appending. Titles and fragments stay the same length and index-aligned.
        if (fragments == null) fragments = new ObservableArrayList<>();
        fragments.clear();
        if (titles == null) titles = new ObservableArrayList<>();
        titles.clear();

        for (int i = 0; i < tabInfos.size(); i++) {
            TopicTabInfo tabInfo = tabInfos.get(i);
            titles.add(tabInfo.title);
            MainFragment mainFragment = new MainFragment();
            // Each child gets this topic fragment as its parent and the whole tab info serialised
            // into its arguments; navKey is added only when categoryKey is non-empty.
            mainFragment.setParentFragment(fragment);

            Bundle b = new Bundle();
            b.putSerializable("topicTabInfo", tabInfo);
            if (!TextUtils.isEmpty(tabInfo.categoryKey)) {
                b.putString("navKey", tabInfo.categoryKey);
            }
            mainFragment.setArguments(b);
            fragments.add(mainFragment);
        }
    }

    public void loadTabs() {
        viewStyle.loadingVisible.set(true);
        viewStyle.contentVisible.set(false);
        // An empty error info replaces any earlier error while the request runs.
        errorInfo.set(new NetworkErrorInfo("", "", true, false));

        Observable<Result<List<TopicTabInfo>>> observable = Net.getApi(TopicApi.class, true).getTopicTabs();
        Net.subscribe(observable, new SimpleObserver<Result<List<TopicTabInfo>>>(activity) {
            @Override
            public void onNext(Result<List<TopicTabInfo>> listResult) {
                viewStyle.loadingVisible.set(false);
                // A success with a null or empty list shows the content area but keeps the
                // previous tabs, because populateTabs is skipped.
                if(listResult.success) {
                    viewStyle.contentVisible.set(true);
                    if (FaunaCommonUtil.getInstance().listIsNotNull(listResult.data)) {
                        tabInfos = listResult.data;
                        populateTabs(tabInfos);
                    }
                } else {
                    viewStyle.contentVisible.set(false);
                    // On a server-side failure, the error view shows the server's message with a
                    // retry label.
                    errorInfo.set(new NetworkErrorInfo(listResult.errorMsg, activity.formatString(R.string.loading_again_string), true, true));
                }
            }

            @Override
            public void onError(Throwable t) {
                // The superclass handler runs first; then loading and content are both hidden, so
                // only the network error view remains.
                super.onError(t);
                viewStyle.contentVisible.set(false);
                viewStyle.loadingVisible.set(false);
                errorInfo.set(new NetworkErrorInfo(activity.formatString(R.string.network_error_string),
                        activity.formatString(R.string.loading_again_string), false, true));
            }
        });
    }



    public class ViewStyle {
        public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
        public final ObservableBoolean contentVisible = new ObservableBoolean(false);
    }
}
