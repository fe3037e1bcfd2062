/*
 * Builds one inflated row per adapter item inside a vertical LinearLayout, with item rows first
 * and footer views after them. Most index math subtracts getFooterCount so that rows stay before
 * the footers. The holders list runs parallel to the rows. refresh, insertItem, updateItem and
 * removeItem keep the holders, the adapter's data list and the child views aligned by position.
 * setAdapter triggers a refresh, and later data changes show only after refresh or one of the
 * per-item methods.
 */
package com.galbeto.fauna.widget.nest_full_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.api.entity.ToolbarSettingItemInfo;

import java.util.ArrayList;
import java.util.List;

public class NestFullListView extends LinearLayout {

    private FullListViewAdapter adapter;
    private LayoutInflater inflater;
    private List<View> footerViews;
    /**
     * Entry i is the holder whose view sits at child index i, ahead of the footers.
     */
    private List<NestFullViewHolder> holders = new ArrayList<>();

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(FullListViewAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void addFooter(View footer) {
        if (footerViews == null) {
            footerViews = new ArrayList<>();
        }
        footerViews.add(footer);
        addView(footer);
    }

    public void refresh() {
        if(adapter == null){
            // Only the item rows are removed, because the footers occupy the last child slots.
            removeViews(0, getChildCount() - getFooterCount());
            return;
        }

        if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
            removeViews(0, getChildCount() - getFooterCount());
        } else {
            boolean loadMore = adapter.getLoadMore();
            int count = 0, footerCount = getFooterCount();
            // For example, maxCount 3 with 5 items gives count 3, so only the first three items
            // get rows.
            if (adapter.hasMoreItems()) {
                count = adapter.getMaxCount();
            } else {
                count = adapter.getDataList().size();
            }

            // Surplus rows are trimmed only when there are more rows than count and loadMore is
            // off. For example, 5 rows, count 3 and no footers give removeViews(3, 2), and the two
            // trailing holders are dropped to match.
            if (count <= getChildCount() - footerCount && count < getChildCount() - footerCount && !loadMore) {
                removeViews(count, getChildCount() - count - footerCount);
                while (holders.size() > count) {
                    holders.remove(holders.size() - 1);
                }

            }

            for (int i = 0; i < count; i++) {
                NestFullViewHolder holder;
                // An existing holder at index i is rebound in place. With loadMore set, each pass
                // instead inflates new rows and appends them after the existing ones.
                if (this.holders.size() - 1 < i || loadMore) {
                    holder = new NestFullViewHolder(getContext(), inflater.inflate(adapter.getLayoutId(), this, false));
                    holders.add(holder);
                } else {
                    holder = holders.get(i);
                }
                // A DATABINDING row is bound only when its layout yields a binding. Otherwise
                // bindHolder feeds the adapter's onBindViewHolder.
                if (adapter.getBindDataType() == FullListViewAdapter.BindDataType.DATABINDING) {
                    if (holder.getBinding() != null) {
                        adapter.bindDataBinding(i, holder.getBinding());
                    }
                } else {
                    adapter.bindHolder(i, holder);
                }
                // Only newly inflated views lack a parent. They go just before the footers, so
                // rows stay in data order.
                if (holder.getItemView().getParent() == null)
                    addView(holder.getItemView(), getChildCount() - footerCount);
            }
        }
    }

    public int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    /**
     * An index past the last footer appends the footer. Otherwise the index is counted back from
     * the end: with 6 children and 2 footers, footer 1 sits at child 5.
     */
    public void replaceFooter(int i, View footer) {
        if (footerViews == null || footerViews.size() <= i) {
            addFooter(footer);
        } else {
            footerViews.set(i, footer);
            int childIndex = getChildCount() - getFooterCount() + i;
            removeViewAt(childIndex);
            addView(footer, childIndex);
        }
    }

    public <T> void addItem(T item) {
        if (adapter == null || adapter.getDataList() == null) {
            return;
        }
        insertItem(adapter.getDataList().size(), item);
    }

    /**
     * An item already present by equals is skipped. Otherwise the data, the holders and the child
     * views each get an entry at position, or just before the footers when position is past the
     * children, and refreshItem then binds it.
     */
    public <T> void insertItem(int position, T item) {
        if (adapter.getDataList().contains(item)) {
            return;
        }
        adapter.getDataList().add(position, item);
        NestFullViewHolder holder = new NestFullViewHolder(getContext(), inflater.inflate(adapter.getLayoutId(), this, false));
        this.holders.add(position, holder);
        if (holder.getItemView().getParent() == null) {
            if (position < getChildCount()) {
                addView(holder.getItemView(), position);
            } else {
                addView(holder.getItemView(), getChildCount() - getFooterCount());
            }
        }
        refreshItem(position);
    }

    /**
     * Out-of-range positions are ignored. A null item rebinds the current data, and binding goes
     * through the hook that matches the adapter's bind data type.
     */
    public <T> void updateItem(int position, T item) {
        if (position < 0) {
            return;
        }
        if(position >= holders.size()){
            return;
        }
        // The holder and the item are both fetched by this index, so both lists must reach it.
        if(position >= adapter.getDataList().size()){
            return;
        }
        NestFullViewHolder holder = this.holders.get(position);
        if (item != null) {
            adapter.getDataList().set(position, item);
        }
        if (adapter.getBindDataType() == FullListViewAdapter.BindDataType.DATABINDING) {
            if (holder.getBinding() != null) {
                adapter.bindDataBinding(position, holder.getBinding());
            }
        } else {
            adapter.bindHolder(position, holder);
        }
    }

    public void refreshItem(int position) {
        updateItem(position, null);
    }

    public NestFullViewHolder getHolder(int position) {
        if (holders == null || holders.isEmpty() || position < 0 || position >= holders.size()) {
            return null;
        }
        return holders.get(position);
    }

    /**
     * Treats the adapter's items as ToolbarSettingItemInfo and removes the first one whose tipText
     * equals str.
     */
    public boolean removeByTipText(String str) {
        if (TextUtils.isEmpty(str) || adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
            return false;
        }
        List<ToolbarSettingItemInfo> dataList = adapter.getDataList();
        int targetIndex = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).tipText, str)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex < 0) {
            return false;
        }
        return removeItem(targetIndex);
    }

    /**
     * Removes the holder, then the data entry, then the row view. Each step returns false if the
     * next list is too short, so true means all three shrank.
     */
    public boolean removeItem(int position) {
        if (position < 0 || holders == null || holders.isEmpty() || position >= holders.size()) {
            return false;
        }
        holders.remove(position);
        if (position >= adapter.getDataList().size()) {
            return false;
        }
        adapter.getDataList().remove(position);
        if (position >= getChildCount()) {
            return false;
        }
        removeViewAt(position);
        return true;
    }

    /**
     * Footers are untouched. A position outside the holders affects every row.
     */
    public void hideOtherItems(int position) {
        for (int i = 0; i < holders.size(); i++) {
            if (i != position) {
                holders.get(i).getItemView().setVisibility(View.GONE);
            }
        }
    }

    public void showOtherItems(int position) {
        for (int i = 0; i < holders.size(); i++) {
            if (i != position) {
                holders.get(i).getItemView().setVisibility(View.VISIBLE);
            }
        }
    }

}
