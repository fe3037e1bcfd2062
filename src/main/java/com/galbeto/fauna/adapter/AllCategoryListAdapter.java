/*
 * Feeds an animated expandable list with category groups. Unless noHeader is set, group 0 is a
 * grid of top categories, and every later group is one parent category whose children are its
 * subcategories. With the header, the group position minus one is the index into categories.
 * Subcategory lists are looked up by parent id in subCategoriesById, and a parent without a list
 * has no children. Tapping a top category opens GoodsSearchActivity with that category's id in a
 * one-element list.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{

    // 列表头
    private static final int TYPE_HEAD = 0;
    // 列表组
    private static final int TYPE_PARENT = 1;

    /** 用于控制不显示头部 **/
    public boolean noHeader = false;
    /** 父级类目列表 **/
    private List<Category> categories;
    /** 头部网格显示的类目列表 **/
    private List<Category> topCategories;
    /** 以父级类目ID为分组的子类目字典 **/
    private SparseArray<List<Category>> subCategoriesById;

    /**
     * Must be a BaseActivity, because the header grid's click handler casts it to one to launch
     * the search screen.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Unlike the brand adapter, keeps the passed list in its given order, and a null list becomes
     * an empty one. Subcategories and top categories start empty.
     */
    public AllCategoryListAdapter(Activity acty, List<Category> cas) {
        inflater = LayoutInflater.from(FaunaApplicationLike.mContext);
        if (cas == null) {
            categories = new ArrayList<Category>();
        } else {
            categories = cas;
        }
        subCategoriesById = new SparseArray<List<Category>>();
        topCategories = new ArrayList<Category>();
        activity = acty;
    }

    /**
     * The getters return the live collections, so changes made through them show on the next
     * render.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public List<Category> getTopCategories() {
        return topCategories;
    }

    public SparseArray<List<Category>> getSubCategoriesById() {
        return subCategoriesById;
    }

    /**
     * Three categories with the header give four groups: 0 is the grid and 1 to 3 are categories.
     */
    @Override
    public int getGroupCount() {
        return noHeader ? categories.size() :categories.size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds reports false, so ids move when the data changes.
        return groupPosition;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns zero for the header group, for positions past the end of categories and for
        // parents without a subcategory list. Otherwise it returns the size of that list.
        if (this.noHeader) {
            if (categories.size() <= groupPosition) {
                return 0;
            }
        } else {
            if (groupPosition == 0 || categories.size() <= groupPosition - 1) {
                return 0;
            }
        }
        // Converts the parent id with intValue to the int key used by subCategoriesById.
        int catId = (this.noHeader ? categories.get(groupPosition).id : categories.get(groupPosition - 1).id).intValue();
        List<Category> subCategories = subCategoriesById.get(catId);
        if (subCategories == null) {
            return 0;
        }
        return subCategories.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        if (this.noHeader) {
            return TYPE_PARENT;
        } else {
            if (groupPosition == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_PARENT;
            }
        }

    }

    @Override
    public int getGroupTypeCount() {
        // This must cover every value getGroupType returns.
        return 2;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (getGroupType(groupPosition) == TYPE_HEAD) {
            HeadViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.category_list_view_head_item, parent, false);
                holder = new HeadViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // The recycled view's tag is cast without a type check, so convertView here must
                // come from a header row.
                holder = (HeadViewHolder) convertView.getTag();
            }

            // A fresh grid adapter and listener are set on every render, so the grid shows
            // topCategories as it is now.
            CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(
                    activity, topCategories);
            holder.gridView.setAdapter(adapter);
            holder.gridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The grid position indexes topCategories. The id travels as a string,
                            // is parsed back to an Integer and is sent as the only entry of
                            // catIdList.
                            String catId = String.valueOf(topCategories.get(
                                    position).id);
                            Bundle bundle = new Bundle();
                            ArrayList<Integer> catIds = new ArrayList<Integer>();
                            catIds.add(Integer.valueOf(catId));
                            bundle.putIntegerArrayList("catIdList", catIds);
                            ((BaseActivity) activity).launchActivity(
                                    GoodsSearchActivity.class,
                                    bundle,
                                    0);

                        }
                    });
        } else if (getGroupType(groupPosition) == TYPE_PARENT) {
            ParentViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.all_category_parent_item,
                        parent, false);
                holder = new ParentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // Parent rows check the tag type and inflate a new row when the recycled view
                // belongs to another row kind.
                if (convertView.getTag() instanceof ParentViewHolder) {
                    holder = (ParentViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(
                            R.layout.all_category_parent_item, parent, false);
                    holder = new ParentViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }
            Category category;
            // Uses an index one lower when the header takes position 0.
            if (this.noHeader) {
                category = categories.get(groupPosition);
            } else {
                category = categories.get(groupPosition - 1);
            }
            if (category != null) {

                GlideUtil.getInstance().loadImage(activity, category.catLogo+"!S", holder.image,
                        FaunaCommonUtil.getInstance().cubeImageOptions);
                holder.title.setText(category.catName);


                if (isExpanded) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.all_category_child_item,
                    parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A single child layout is used, so the tag is cast to ChildViewHolder without
            // checking.
            holder = (ChildViewHolder) convertView.getTag();
        }

        int catId = (this.noHeader ? categories.get(groupPosition).id : categories.get(groupPosition - 1).id).intValue();
        // Expects a subcategory list for this parent, since getRealChildrenCount reports zero
        // children otherwise. childPosition must stay below the size of that list.
        Category subCategory = subCategoriesById.get(catId).get(childPosition);

        if (subCategory != null) {
            holder.text.setText(subCategory.catName);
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

    /**
     * Holds the header grid, typed here as a plain GridView.
     */
    class HeadViewHolder {
        @BindView(R.id.grid_view)
        GridView gridView;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ParentViewHolder {
        @BindView(R.id.main_category_parent_item_image)
        ImageView image;
        @BindView(R.id.main_category_parent_item_title)
        TextView title;

        public ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder {
        @BindView(R.id.main_category_child_item_title)
        TextView text;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
