/*
 * Binding adapter that asks a ReplyCommand for the next page when a RecyclerView with a
 * LinearLayoutManager is scrolled down to its last item; onPageChangeCommand is another attribute
 * name for it.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewBindingAdapter {

    /**
     * One scroll listener per RecyclerView; weak keys let a view be collected once nothing else
     * holds it.
     */
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> SCROLL_LISTENERS = new WeakHashMap<>();

    /** When the last item scrolls into view the command receives the item count (the next page's start). */
    @BindingAdapter(value = "onLoadMoreCommand", requireAll = false)
    public static void onLoadMoreCommand(RecyclerView recyclerView, final ReplyCommand<Integer> command) {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            // The item count already requested, -1 for none; e.g. with 20 items the command gets
            // 20 once, and again only after the count changes or the user scrolls up.
            private int requestedCount = -1;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                RecyclerView.Adapter adapter = view.getAdapter();
                if (dy < 0) {
                    // Scrolling back up lets the same page be asked for again, e.g. after a failed load.
                    requestedCount = -1;
                }
                // Only downward scrolls (dy > 0) can trigger a load.
                if (command == null || dy <= 0 || adapter == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int itemCount = adapter.getItemCount();
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= itemCount - 1
                        && itemCount != requestedCount) {
                    requestedCount = itemCount;
                    command.execute(itemCount);
                }
            }
        };
        // Rebinding replaces the earlier listener instead of stacking a second one, which would
        // run the command twice per scroll.
        RecyclerView.OnScrollListener old = SCROLL_LISTENERS.put(recyclerView, listener);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        recyclerView.addOnScrollListener(listener);
    }

    @BindingAdapter(value = "onPageChangeCommand", requireAll = false)
    public static void onPageChangeCommand(RecyclerView recyclerView, ReplyCommand<Integer> command) {
        onLoadMoreCommand(recyclerView, command);
    }
}
