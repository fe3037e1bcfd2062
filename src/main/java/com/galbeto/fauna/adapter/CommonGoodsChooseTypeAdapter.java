/*
 * Feeds an ExpandableListView with a two-level goods type tree. The top-level entries come from
 * the list given to the constructor, and the entries under each one are looked up in childMap by
 * that entry's id. Callers fill childMap through getChildMap and change groups through
 * getGroupList, and must then notify the adapter themselves, because nothing here reloads data.
 * Group and child rows both show the entry's name, and group rows also show an up or down arrow
 * for their expanded state.
 */
package com.galbeto.fauna.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class CommonGoodsChooseTypeAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<CommonGoodsInfo> groupList;
    /**
     * Child lists are keyed by the group entry's id narrowed to int, not by group position. The
     * map starts empty, so every group reports zero children until a caller adds lists.
     */
    private SparseArray<List<CommonGoodsInfo>> childMap;

    public List<CommonGoodsInfo> getGroupList() {
        return groupList;
    }

    public SparseArray<List<CommonGoodsInfo>> getChildMap() {
        return childMap;
    }

    public CommonGoodsChooseTypeAdapter(List<CommonGoodsInfo> list) {
        // Inflates with the application-wide context held in FaunaApplicationLike rather than with
        // the parent view's context.
        inflater = LayoutInflater.from(FaunaApplicationLike.mContext);
        // A null argument becomes a new empty list, so getGroupCount and the lookups never see
        // null. A non-null list is kept by reference, so later changes to it show through this
        // adapter.
        if (list == null) {
            groupList = new ArrayList<>();
        } else {
            groupList = list;
        }
        childMap = new SparseArray<>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null, as getGroup does, so listeners must resolve items themselves from
        // getGroupList and getChildMap.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view cannot follow
        // rows by id across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView
            , ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.common_goods_choose_type_child_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.common_goods_choose_type_with_expandable_child_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Unlike getChildrenCount, this does no null or range checks. It relies on being called
        // only for positions that getChildrenCount reported, which means childMap holds a list for
        // this group's id.
        int groupId = groupList.get(groupPosition).id.intValue();
        List<CommonGoodsInfo> subCommonList = childMap.get(groupId);
        CommonGoodsInfo info = subCommonList.get(childPosition);
        if (info != null) {
            holder.titleView.setText(info.name);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end returns 0 instead of throwing; with three groups, for example,
        // position 3 gives 0.
        if (groupList.size() <= groupPosition) {
            return 0;
        }
        // A group whose id is null throws here when intValue is called on it.
        int groupId = groupList.get(groupPosition).id.intValue();

        List<CommonGoodsInfo> subCommonList = childMap.get(groupId);
        if (subCommonList == null) {
            return 0;
        } else {
            return subCommonList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder = null;
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = inflater.inflate(R.layout.common_goods_choose_type_parent_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.common_goods_choose_type_with_expandable_parent_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        CommonGoodsInfo info = groupList.get(groupPosition);
        if (info != null) {
            holder.titleView.setText(info.name);
            // The arrow sits to the right of the title: arrow_up while the group is expanded and
            // arrow_down while it is collapsed. Both branches set it because a recycled view may
            // still carry the other state.
            if (isExpanded) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ParentViewHolder {
        TextView titleView;
    }

    private class ChildViewHolder {
        TextView titleView;
    }
}
