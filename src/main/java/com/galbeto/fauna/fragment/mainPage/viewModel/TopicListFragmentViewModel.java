/*
 * Loads a paged list of topics for one tab and turns each topic into a
 * TopicListFragmentItemViewModel in the bindable items list. loadPage builds a request for ten
 * topics from the tab's query and sends it. The callback either appends rows and advances
 * pageOffset, or fills the supplied NetViewModel with an empty-list, server-error or network-error
 * state. refresh resets the offset and lastStart to zero and reloads the first page, and the old
 * rows are cleared once new ones arrive. pageChangeCommand loads a later page whenever it reports
 * a new start index.
 */
package com.galbeto.fauna.fragment.mainPage.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicTabInfo;
import com.galbeto.fauna.api.entity.TopicTabQueryInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.mainPage.TopicListFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 导购主题Fragment的VM
 */
public class TopicListFragmentViewModel extends BaseViewModel {

    /**
     * Count of rows loaded so far; it grows by each page's size and refresh resets it to 0.
     */
    private int pageOffset = 0;

    public final ObservableList<TopicListFragmentItemViewModel> items = new ObservableArrayList<>();
    // 83: binding variable id that receives each item view model
    public final ItemBinding<TopicListFragmentItemViewModel> itemBinding = ItemBinding.of(83,
            R.layout.topic_list_item_layout);

    public final ObservableField<String> statusText = new ObservableField<>();

    protected NetSubscriber subscriber;
    private TopicListFragment fragment;
    private BaseActivity activity;
    private TopicTabInfo tabInfo;

    /**
     * Last start index requested through pageChangeCommand; repeated values are ignored so the
     * same page is not fetched twice.
     */
    private int lastStart = 0;

    public ViewStyle viewStyle = new ViewStyle();

    public ReplyCommand refreshCommand = new ReplyCommand(() -> {
        refresh();
    });

    public ReplyCommand<Integer> pageChangeCommand = new ReplyCommand<Integer>(
            integer -> {
                // If lastStart is 10 and the list reports 10 again, nothing loads; a report of 20
                // sets lastStart to 20 and loads from start 20.
                if (lastStart != integer) {
                    lastStart = integer;
                    loadPage(lastStart);
                }
            });

    public TopicListFragmentViewModel(TopicListFragment fragment, TopicTabInfo tabInfo) {
        this.fragment = fragment;
        this.tabInfo = tabInfo;
        this.activity = (BaseActivity) fragment.getActivity();
        // 100: extra binding variable id, a third of the usable screen width
        itemBinding.bindExtra(100, (activity.screenWidth - AppUtil.dp2px(25f)) / 3);
        // The first page loads at construction, while pageOffset is still 0.
        loadPage(pageOffset);
    }

    private void resetOffset() {
        pageOffset = 0;
    }

    public void refresh() {
        // loading is set false here and back to true in both callbacks, so it stays false until
        // the request is answered.
        viewStyle.loading.set(false);
        lastStart = 0;
        resetOffset();
        loadPage(pageOffset);
    }

    private void addOffset(int c) {
        pageOffset += c;
    }

    public void loadPage(int start) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = 10;
        pageParam.start = start;
        if (tabInfo != null && tabInfo.query != null) {
            // A hot tab sends isHot "Y" and no category, even if its query also has a categoryId;
            // otherwise the category is sent when present.
            if (tabInfo.query.isHot != null) {
                pageParam.isHot = "Y";
            } else {
                if (tabInfo.query.categoryId != null) pageParam.categoryId = tabInfo.query.categoryId;
            }
        }
        NetObserver<Result<List<TopicDetailInfo>>> observer = new NetObserver<>(fragment, false, new MvvmNetCallback<Result<List<TopicDetailInfo>>>() {
            @Override
            public void onSuccess(Result<List<TopicDetailInfo>> listResult, NetViewModel netViewModel) {
                viewStyle.loading.set(true);
                if (listResult.success) {
                    // An empty first page shows the empty-state view with its icon and title. An
                    // empty later page falls to the next branch and adds nothing.
                    if (start == 0 && !FaunaCommonUtil.getInstance().listIsNotNull(listResult.data)) {
                        netViewModel.setMessageText(activity.formatString(R.string.close_page_string))
                                .setTitle(activity.getResources().getString(R.string.topics_null_text))
                                .setIcon(activity.getResources().getDrawable(R.drawable.ico_weifabu))
                                .setLeftImage(View.GONE).setProgressVisibility(View.VISIBLE);
                    } else if (listResult.data != null) {
                        // Old rows are cleared only when a first page returns, so a refresh keeps
                        // showing them until the new data arrives.
                        if (start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(items)) {
                            items.clear();
                        }
                        for (TopicDetailInfo info : listResult.data) {
                            items.add(new TopicListFragmentItemViewModel(fragment, info));
                        }
                        // pageOffset grows by the rows actually received; pages of 10 and then 7
                        // give 17.
                        addOffset(listResult.data.size());
                    }
                } else {
                    ULog.e(listResult.errorMsg);
                    // A failed first page takes over the whole view with a retry layout; a failed
                    // later page only posts the message and leaves the loaded rows visible.
                    if (start == 0) {
                        netViewModel.setProgressVisibility(View.VISIBLE).setTitle(listResult.errorMsg).setMessageText(activity.getResources().getString(R.string.loading_again_string));
                    } else {
                        netViewModel.message.set(listResult.errorMsg);
                        // notifyChange makes observers fire even when the same message is set
                        // twice in a row.
                        netViewModel.message.notifyChange();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel netViewModel) {
                viewStyle.loading.set(true);
                ULog.e(t.getMessage());
                // The full network-error view is used only when nothing is loaded and the first
                // page failed; otherwise the throwable's message is posted.
                if (items.size() == 0 && start == 0) {
                    netViewModel.setProgressVisibility(View.VISIBLE).setTitle(activity.getResources().getString(R.string.network_error_string))
                            .setMessageText(activity.getResources().getString(R.string.loading_again_string))
                            .setIcon(activity.getResources().getDrawable(R.drawable.ico_network));
                } else {
                    netViewModel.message.set(t.getMessage());
                    netViewModel.message.notifyChange();
                }
            }
        });
        // The refresh command is attached as the observer's retry action, and the parent topic
        // fragment's coordinatorLayout is handed to the error handler.
        observer.setReplyCommand(refreshCommand);
        observer.bindErrorHandler(fragment.getTopicFragment().coordinatorLayout);
        Observable<Result<List<TopicDetailInfo>>> observable = Net.getApi(TopicApi.class, true).queryTopics(pageParam);
        RxNet.subscribeMvvm(observable, observer);
    }


    public String getStatusText() {
        return statusText.get();
    }

    public class ViewStyle {
        public final ObservableBoolean loading = new ObservableBoolean(false);
    }


}
