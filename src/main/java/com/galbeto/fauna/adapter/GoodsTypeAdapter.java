/*
 * Feeds a two-level category list to an expandable list. Top-level types come from groups, and
 * each group's children are looked up in childrenMap by the group's id, not by its position.
 * Callers fill both structures through the getters, which hand out the live collections, and then
 * notify the adapter. Group rows show their marker icon only when the type is checked. Child rows
 * switch between a confirmed and an unconfirmed drawable according to the child's checked flag.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.GoodsTypeView;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途：商品分类
 */

public class GoodsTypeAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    //一级分类列表
    private List<GoodsTypeView> groups;
    //按一级分类id存放的二级分类列表
    private SparseArray<List<GoodsTypeView>> childrenMap;

    public GoodsTypeAdapter(Activity activity) {
        this.activity = activity;
        groups = new ArrayList<>();
        childrenMap = new SparseArray<>();
    }

    public List<GoodsTypeView> getGroups() {
        return groups;
    }

    /**
     * Keyed by the int value of a group's id. getChildrenCount and getChildView both find a
     * group's children this way, so the entries must use the same ids as the objects in groups.
     */
    public SparseArray<List<GoodsTypeView>> getChildrenMap() {
        return childrenMap;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds returns false, so an id does not identify the
        // same category after the data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_type_level_two_view, null);
            childHolder.iconImage = (ImageView) convertView.findViewById(R.id.level_two_img);
            childHolder.nameText = (TextView) convertView.findViewById(R.id.level_two_text);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The child list is found through the group's id. The list view asks for child views only
        // up to getChildrenCount, which returns 0 when no list is stored for that id.
        int groupId = groups.get(groupPosition).id.intValue();
        GoodsTypeView goodsTypeView = childrenMap.get(groupId).get(childPosition);
        childHolder.nameText.setText(goodsTypeView.name);
        // The checked flag on the child itself chooses between the blue confirm icon and the
        // unconfirmed icon each time the view is bound.
        if(goodsTypeView.checked){
            childHolder.iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_confirm_blue));
        }else  {
            childHolder.iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_unconfirmed));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end of groups yields 0 instead of throwing; for example, position 5
        // with 3 groups gives 0.
        if (groups.size() <= groupPosition)
            return 0;

        int groupId = groups.get(groupPosition).id.intValue();
        List<GoodsTypeView> list = childrenMap.get(groupId);
        // A missing map entry, or a list that listIsNotNull rejects, counts as zero children.
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder parentHolder = null;
        if (convertView == null) {
            parentHolder = new ParentHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_type_item_view, null);
            parentHolder.iconImage = (ImageView) convertView.findViewById(R.id.level_one_img);
            parentHolder.nameText = (TextView) convertView.findViewById(R.id.level_one_text);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }
        final GoodsTypeView spuTypeView = groups.get(groupPosition);
        parentHolder.nameText.setText(spuTypeView.name);
        // The type object is stored on the name view's tag, so code that holds that view can read
        // back which type it shows.
        parentHolder.nameText.setTag(spuTypeView);
        // The level-one icon is fully removed from layout (GONE) for unchecked types, not just
        // made invisible.
        if(spuTypeView.checked){
            parentHolder.iconImage.setVisibility(View.VISIBLE);
        }else {
            parentHolder.iconImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class  ParentHolder{
        TextView nameText;
        ImageView iconImage;
    }

    class  ChildHolder{
        TextView nameText;
        ImageView iconImage;
    }

}
