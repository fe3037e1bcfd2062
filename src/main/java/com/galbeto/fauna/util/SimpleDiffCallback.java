package com.galbeto.fauna.util;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * 视图更新配置
 */
public abstract class SimpleDiffCallback<T extends Object> extends DiffUtil.Callback {
    /**
     * Data is held as one object; the size methods only count it when it is a List.
     */
    private T oldDatas;
    private T newDatas;

    /**
     * constructors
     *
     * @param oldDatas old data
     * @param newDatas new data
     */
    public SimpleDiffCallback(T oldDatas, T newDatas) {
        this.oldDatas = oldDatas;
        this.newDatas = newDatas;
    }

    /**
     * return count of old datas, 0 if it is not a List
     */
    @Override
    public int getOldListSize() {
        // Stays 0 for data that is not a List, so DiffUtil sees an empty list on that side.
        int count = 0;

        // instanceof is false for null, so null data also yields 0 instead of throwing.
        if (oldDatas instanceof List) {
            if (null != oldDatas) {
                List oldList = (List) oldDatas;
                count = oldList.size();
            }
        }

        return count;
    }

    /**
     * return count of new datas, 0 if it is not a List
     */
    @Override
    public int getNewListSize() {
        int count = 0;
        // Same rule as the old side: only a List is counted; null or non-List data counts as 0.
        if (newDatas instanceof List) {
            if (null != newDatas) {
                List newList = (List) newDatas;
                count = newList.size();
            }
        }

        return count;
    }

    /**
     * return flag of item changed
     *
     * @return Called by the DiffUtil to decide whether two object represent the same Item.
     *         For example, if your items have unique ids, this method should check their
     *         id equality.
     */
    @Override
    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * return flag of content changed
     *
     * @return Called by the DiffUtil when it wants to check whether two items have the same data.
     *         DiffUtil uses this information to detect if the contents of an item has changed.
     */
    @Override
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
}
