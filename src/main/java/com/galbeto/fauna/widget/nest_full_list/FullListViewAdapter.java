/*
 * Holds the layout id, data list and display settings that NestFullListView reads on each refresh,
 * and binds each row through the bindHolder or bindDataBinding bridge. Subclasses override the one
 * empty on-bind hook that matches the BindDataType given at construction. A positive maxCount caps
 * the rows shown once the list grows past it.
 */
package com.galbeto.fauna.widget.nest_full_list;

import android.databinding.ViewDataBinding;

import java.util.List;

public abstract class FullListViewAdapter<T> {

    private int layoutId;
    private List<T> dataList;
    private int maxCount;
    /**
     * When true, NestFullListView inflates a new holder for every row on each refresh instead of
     * reusing one, and does not trim surplus rows.
     */
    private boolean loadMore = false;
    private BindDataType bindDataType;
    private ViewDataBinding dataBinding;
    public enum BindDataType {
        NORMAL,
        DATABINDING
    }

    public FullListViewAdapter(int layoutId, List<T> dataList) {
        // A maxCount of -1 turns the cap off, because hasMoreItems needs a positive value.
        this(layoutId, dataList, -1, false, BindDataType.NORMAL);
    }

    public FullListViewAdapter(int layoutId, List<T> dataList, int maxCount) {
        this(layoutId, dataList, maxCount, false, BindDataType.NORMAL);
    }

    @Deprecated
    public FullListViewAdapter(int layoutId, List<T> dataList, boolean loadMore) {
        this(layoutId, dataList, -1, loadMore, BindDataType.NORMAL);
    }

    public FullListViewAdapter(int layoutId, List<T> dataList, BindDataType bindDataType) {
        this(layoutId, dataList, -1, false, bindDataType);
    }

    public FullListViewAdapter(int layoutId, List<T> dataList, int maxCount, boolean loadMore, BindDataType bindDataType) {
        this.layoutId = layoutId;
        this.dataList = dataList;
        this.maxCount = maxCount;
        this.loadMore = loadMore;
        this.bindDataType = bindDataType;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * True only for a positive cap with a strictly longer list. For example, maxCount 3 with 5
     * items gives true, so 3 rows show, while exactly 3 items gives false.
     */
    public boolean hasMoreItems() {
        return (maxCount > 0 && dataList != null && dataList.size() > maxCount);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean getLoadMore() {
        return loadMore;
    }

    public BindDataType getBindDataType() {
        return bindDataType;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Reads the item at position from the data list, so position must lie inside it.
     */
    void bindHolder(int position, NestFullViewHolder holder) {
        onBindViewHolder(position, dataList.get(position), holder);
    }

    public void onBindViewHolder(int position, T item, NestFullViewHolder holder) {

    }

    void bindDataBinding(int position, ViewDataBinding binding) {
        onBindDataBinding(position, dataList.get(position), binding);
    }

    public void onBindDataBinding(int position, T item, ViewDataBinding binding) {

    }

}
