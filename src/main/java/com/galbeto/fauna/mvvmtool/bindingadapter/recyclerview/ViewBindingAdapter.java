package com.galbeto.fauna.mvvmtool.bindingadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ViewBindingAdapter {

    /** When the last item scrolls into view the command receives the item count (the next page's start). */
    @BindingAdapter(value = "onLoadMoreCommand", requireAll = false)
    public static void onLoadMoreCommand(RecyclerView recyclerView, final ReplyCommand<Integer> command) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                RecyclerView.Adapter adapter = view.getAdapter();
                if (command == null || dy <= 0 || adapter == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    command.execute(adapter.getItemCount());
                }
            }
        });
    }

    @BindingAdapter(value = "onPageChangeCommand", requireAll = false)
    public static void onPageChangeCommand(RecyclerView recyclerView, ReplyCommand<Integer> command) {
        onLoadMoreCommand(recyclerView, command);
    }
}
