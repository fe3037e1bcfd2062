/*
 * Turns the parent's row binding hook into the abstract onBind; each onBindViewHolder call passes
 * its three arguments straight through, so subclasses implement only onBind.
 */
package com.galbeto.fauna.widget.nest_full_list;

import java.util.List;

/**
 * FullListViewAdapter whose rows are bound in onBind.
 */
public abstract class NestFullListViewAdapter<T> extends FullListViewAdapter<T> {

    public NestFullListViewAdapter(int layoutId, List<T> dataList) {
        super(layoutId, dataList);
    }

    public abstract void onBind(int position, T item, NestFullViewHolder holder);

    @Override
    public void onBindViewHolder(int position, T item, NestFullViewHolder holder) {
        onBind(position, item, holder);
    }
}
