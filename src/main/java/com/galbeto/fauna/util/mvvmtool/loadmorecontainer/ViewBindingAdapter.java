/*
 * Data-binding adapters for LoadMoreListViewContainer. onLoadMoreCommand installs the default
 * footer and a handler that runs the bound command. loadMoreEmpty and loadMoreHasMore pass the
 * outcome of a load back to the container.
 */
package com.galbeto.fauna.util.mvvmtool.loadmorecontainer;

import android.databinding.BindingAdapter;

import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ViewBindingAdapter {

    @BindingAdapter(value = "onLoadMoreCommand", requireAll = false)
    public static void loadMoreHandler(LoadMoreListViewContainer container, final ReplyCommand command) {
        container.useDefaultFooter();
        container.setLoadMoreHandler(loadMoreContainer -> {
            // With no command bound the footer still shows, but a load-more request does nothing.
            if (command != null) {
                command.execute();
            }
        });
    }

    /**
     * With requireAll false, an unset attribute arrives as false.
     */
    @BindingAdapter(value = {"loadMoreEmpty", "loadMoreHasMore"}, requireAll = false)
    public static void loadMoreFinish(LoadMoreListViewContainer container, boolean empty, boolean hasMore) {
        container.loadMoreFinish(empty, hasMore);
    }
}
