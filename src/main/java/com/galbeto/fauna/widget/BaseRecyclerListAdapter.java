/*
 * Base adapter that keeps rows in dataList and leaves view creation and binding to subclasses.
 * Every row is created through onCreateItemHolder, whatever its view type. Each bind also sets a
 * click listener that reports the row's current position. setDataList and setData replace the list
 * and redraw, while getDataList, getData and getList all return the same live list.
 */
package com.galbeto.fauna.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T; a click on a row goes to the OnRecyclerViewItemClickListener.
 */
public abstract class BaseRecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Holds the caller's list itself, not a copy, so later edits to that list show after a notify.
     */
    protected List<T> dataList = new ArrayList<>();
    private OnRecyclerViewItemClickListener onItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    protected abstract VH onCreateItemHolder(ViewGroup parent);

    protected abstract void onBindItemHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        onBindItemHolder(holder, position);
        // The listener field is read at click time, so a listener set after binding still works.
        // getAdapterPosition gives the row's position now, which is NO_POSITION (-1) if the row
        // was removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        // A null list becomes a new empty one, so getItemCount never sees null.
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    public void setData(List<T> list) {
        setDataList(list);
    }

    public List<T> getList() {
        return dataList;
    }
}
