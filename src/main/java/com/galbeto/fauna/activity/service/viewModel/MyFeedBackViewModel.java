/*
 * Drives the "my feedback" list: it pages work orders from WorkOrderApi into a static observable
 * list that the layout binds through itemBinding. The commands handle load-more, pull-to-refresh,
 * item clicks and the error-page button. Each calls loadPage, and its callback updates
 * feedBackList and the ViewStyle flags. offset counts the items received so far. It advances by
 * each page's size and goes back to zero on refresh or on a retry.
 */
package com.galbeto.fauna.activity.service.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.service.FeedBackDetailActivity;
import com.galbeto.fauna.activity.service.MyFeedBackActivity;
import com.galbeto.fauna.api.WorkOrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WorkOrderParam;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyFeedBackViewModel extends BaseViewModel {
    /**
     * The latest request's observer; errorCommand reads its title to decide between retrying and
     * closing the page.
     */
    private NetObserver netObserver;
    private MyFeedBackActivity activity;
    /**
     * Running count of items fetched, sent as the next request's offset; e.g. pages of 10 then 4
     * leave it at 14.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Once set by load-more, only refreshCommand clears it; while true, a server-side failure
     * shows "no more data" instead of an error page.
     */
    private boolean loadingMore = false;
    public ViewStyle viewStyle = new ViewStyle();
    /**
     * Passed to NetObserver for the first request only, then loadPage sets it false.
     */
    private boolean firstLoad = true;
    /**
     * Static, so the same list is shared by every instance of this view model and outlives the
     * activity; it is cleared only when a page for offset 0 arrives.
     */
    public static final ObservableList<WorkOrderParam> feedBackList = new ObservableArrayList<>();
    public static final ItemBinding itemBinding = ItemBinding.of(51, R.layout.my_feed_back_adapter_item);
    public ReplyCommand loadMoreCommand;
    public ReplyCommand<Integer> itemClickCommand;
    public ReplyCommand refreshCommand;
    public ReplyCommand errorCommand;

    public MyFeedBackViewModel(MyFeedBackActivity activity) {
        this.activity = activity;
        initCommands();
        loadPage(offset, pageSize);
        // hasMore starts true so load-more stays available until a response reports a short page.
        viewStyle.hasMore.set(true);
    }

    //初始化命令
    private void initCommands() {
        loadMoreCommand = new ReplyCommand(() -> {
                //加载更多数据
                loadingMore = true;
                loadPage(offset, pageSize);
        });
        // Refresh turns off loadingMore and restarts from offset 0, so the next successful page
        // replaces the list instead of appending.
        refreshCommand = new ReplyCommand(() -> {
            viewStyle.loading.set(false);
                loadingMore = false;
                resetOffset();
                loadPage(offset, pageSize);
        });
        itemClickCommand = new ReplyCommand<>(integer -> {
                // Repeated taps within the utility's fast-click window are ignored.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                        return;
                }
                WorkOrderParam feedBackInfo = feedBackList.get(integer);
                // Marks an unread item as read in the in-memory list before opening its detail
                // page, which receives the work order id under "woId".
                if (TextUtils.equals("N", feedBackInfo.isRead)){
                    feedBackList.get(integer).isRead = "Y";
                }
                Bundle bundle = new Bundle();
                bundle.putLong("woId",feedBackInfo.id);
                activity.pushView(FeedBackDetailActivity.class,bundle);
        });
        errorCommand = new ReplyCommand(() -> {
            if (netObserver != null) {
                // The error button retries from the first page only when the observer's title
                // equals the "load again" string; any other title closes the page.
                if (TextUtils.equals(netObserver.getTitle(),activity.formatString(R.string.loading_again_string))){
                    resetOffset();
                    loadPage(offset, pageSize);
                } else {
                    activity.popView();
                }
            }
        });
    }

    //重置页码
    private void resetOffset() {
        offset = 0;
    }

    public class ViewStyle {
        public final ObservableBoolean loading = new ObservableBoolean();
        /**
         * 是否还有更多数据
         */
        public final ObservableBoolean hasMore = new ObservableBoolean();
        public final ObservableBoolean empty = new ObservableBoolean();
    }

    //加载页面数据
    private void loadPage(final int offset,final int pageSize) {
        // The callbacks read the offset parameter captured here, not the field, so advanceOffset
        // during a response does not change which branch a response takes.
        netObserver = new NetObserver<Result<List<WorkOrderParam>>>(activity,firstLoad,new MvvmNetCallback<Result<List<WorkOrderParam>>>() {
            @Override
            public void onSuccess(Result<List<WorkOrderParam>> data, NetViewModel netViewModel) {
                // Any response, success or failure, sets loading to true; refreshCommand sets it
                // back to false.
                viewStyle.loading.set(true);
                if (data.success) {
                    if (offset == 0){
                        // An empty first page shows the "no feedback" title with a close-page
                        // message and clears the list; the return skips the empty and hasMore
                        // updates below.
                        if (data.data == null || data.data.size() == 0){
                            netViewModel.setMessageText(activity.formatString(R.string.close_page_string))
                                    .setTitle("没有查询到反馈")
                                    .setProgressVisibility(View.VISIBLE);
                            feedBackList.clear();
                            return;
                        }
                    }
                    // A first page replaces the old list, and later pages are appended to it.
                    if (offset == 0)
                        feedBackList.clear();
                    //添加新的数据
                    if (data.data != null) {
                        feedBackList.addAll(data.data);
                        advanceOffset(data.data.size());
                    }
                    viewStyle.empty.set(data.data == null || data.data.size() <= 0);
                    // hasMore is true only for a full page; e.g. with pageSize 10, a page of 10
                    // keeps it true and a page of 4 turns it off.
                    viewStyle.hasMore.set(data.data != null && data.data.size() == pageSize);
                    // notifyChange makes observers refresh even when set() stored an unchanged
                    // value.
                    viewStyle.empty.notifyChange();
                    viewStyle.hasMore.notifyChange();
                } else if (loadingMore){
                    netViewModel.message.set("没有更多数据了~");
                    netViewModel.message.notifyChange();
                } else {
                    netViewModel.setTitle(data.errorMsg)
                            .setProgressVisibility(View.VISIBLE)
                            .setMessageText("关闭此页");
                }
            }

            @Override
            public void onFailure(Throwable throwable, NetViewModel netViewModel) {
                // On a network failure the message becomes the "load again" text and the retry
                // control is shown.
                viewStyle.loading.set(true);
                netViewModel.style.messageText
                        .set(activity.getResources().getString(R.string.loading_again_string));
                netViewModel.style.retryVisibility.set(View.VISIBLE);
            }
        });
        netObserver.showErrorText("我的反馈");
        // Routes the error page's button to errorCommand for this request.
        netObserver.setReplyCommand(errorCommand);
        RxNet.subscribeMvvm(Net.getApi(WorkOrderApi.class,true).getWorkOrderList(offset, pageSize),netObserver);
        firstLoad = false;
    }
    

    private void advanceOffset(int length) {
        offset += length;
    }
}
