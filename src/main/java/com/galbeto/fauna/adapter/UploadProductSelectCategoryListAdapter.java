/*
 * Feeds an animated expandable list in which each top-level category is a group and its children
 * come from a SparseArray keyed by the parent category's integer id. Callers fill that map through
 * getChildCategories, and the child count for a group is the size of the list stored under its id,
 * or 0 when no list is stored. Group rows show the category logo, its name and an up or down arrow
 * that follows the expanded state. Child rows show the child category's name.
 */
package com.galbeto.fauna.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class UploadProductSelectCategoryListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Inflates from the application context, so the adapter holds no reference to an activity.
     */
    private LayoutInflater inflater = LayoutInflater.from(FaunaApplicationLike.mContext);
    private List<Category> categories;
    private SparseArray<List<Category>> childCategories;

    /**
     * A null argument becomes an empty list, so getGroupCount returns 0 instead of throwing.
     */
    public UploadProductSelectCategoryListAdapter(List<Category> categories) {
        if(categories != null) {
            this.categories = categories;
        } else {
            this.categories = new ArrayList<>();
        }
        this.childCategories = new SparseArray<>();
    }

    private class ChildViewHolder {
        TextView titleView;
    }

    private class ParentViewHolder {
        ImageView imageView;
        TextView titleView;
    }

    /**
     * Returns null, and getGroup does too, so callers read categories through getCategories and
     * getChildCategories instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.all_category_child_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.main_category_child_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        Category currentCategory;
        // Children are looked up by the parent's id, not by its position, so they stay attached
        // even if the group list is reordered. This line assumes a list is stored under that id.
        int parentId = categories.get(groupPosition).id.intValue();
        currentCategory = childCategories.get(parentId).get(childPosition);
        if(currentCategory != null) {
            holder.titleView.setText(currentCategory.catName);
        }

        return convertView;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Returns the live map. Put a child list under a parent's id, for example map.put(12, list),
     * and then refresh so the children appear under the group with id 12.
     */
    public SparseArray<List<Category>> getChildCategories() {
        return childCategories;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group position past the end of the list gives 0 children instead of an index error.
        if(categories.size() <= groupPosition) {
            return 0;
        }
        int id = categories.get(groupPosition).id.intValue();
        List<Category> lst = childCategories.get(id);
        return lst == null ? 0 : lst.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ParentViewHolder holder;
        if(convertView == null) {
            holder = new ParentViewHolder();
            convertView = inflater.inflate(R.layout.all_category_parent_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.main_category_parent_item_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.main_category_parent_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        Category cat = categories.get(groupPosition);
        if(cat != null){
            // The image is loaded by URL with "!S" appended to the stored logo value.
            GlideUtil.getInstance().loadImage(cat.catLogo + "!S",
                    holder.imageView, FaunaCommonUtil.getInstance().options);
            holder.titleView.setText(cat.catName);
            // The arrow follows the expanded state on each bind, which matters because group rows
            // are recycled.
            if(isExpanded) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.arrow_up, 0);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.arrow_down, 0);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not stable values, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
