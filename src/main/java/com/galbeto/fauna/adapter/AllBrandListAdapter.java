/*
 * Feeds an animated expandable list with brand groups: an optional first group holds a grid of top
 * brands, then each brand is one group whose children are its categories. The brand list is sorted
 * by first letter when the adapter is built, and a brand row shows its letter label only if it is
 * the first brand with that letter. When noHeader is false, every group position is one past its
 * index in brands, so each lookup subtracts one. Tapping a top brand opens GoodsSearchActivity
 * with that brand's id.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllBrandListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    // 列表头
    private static final int TYPE_HEAD = 0;
    // 列表组
    private static final int TYPE_PARENT = 1;

    /** 用于控制不显示头部 **/
    public boolean noHeader = false;
    /** 父级品牌列表 **/
    private List<BrandInfo> brands;
    /** 头部网格显示的品牌列表 **/
    private List<BrandInfo> topBrands;
    /** 以品牌ID为键的类目字典 **/
    private SparseArray<List<Category>> categoriesByBrand;


    /**
     * Must be a BaseActivity, because the header grid's click handler casts it to one to launch
     * the search screen. It is also the context for image loading and colors.
     */
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Sorts the passed list in place with BrandTypeComparator, so the caller's list is reordered
     * too. A null list becomes an empty one and skips sorting, and the category map and top-brand
     * list start empty.
     */
    public AllBrandListAdapter(Activity acty, List<BrandInfo> brs) {
        inflater = LayoutInflater.from(FaunaApplicationLike.mContext);
        if (brs == null) {
            brands = new ArrayList<>();
        } else {
            brands = brs;
            Collections.sort(brands, new BrandTypeComparator());
        }
        categoriesByBrand = new SparseArray<>();
        topBrands = new ArrayList<>();
        activity = acty;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show on the next render.
     */
    public List<BrandInfo> getBrands() {
        return brands;
    }

    /**
     * Starts empty, and the header grid reads this same list on each render, so entries added
     * through the getter show on the next one.
     */
    public List<BrandInfo> getTopBrands() {
        return topBrands;
    }

    public SparseArray<List<Category>> getCategoriesByBrand() {
        return categoriesByBrand;
    }

    /**
     * With the header, three brands give four groups: position 0 is the grid and positions 1 to 3
     * are brands.
     */
    @Override
    public int getGroupCount() {
        return noHeader ? brands.size() :brands.size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so ids shift whenever brands
        // change.
        return groupPosition;
    }

    /**
     * Maps the group position to a brand index, one lower when the header is shown. It returns
     * zero past the end of brands or when the brand has no category list, and otherwise the size
     * of that list.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        if (noHeader) {
            if (brands.size() <= groupPosition) {
                return 0;
            }
        } else {
            if (brands.size() <= groupPosition - 1) {
                return 0;
            }
        }
        int brandId = (noHeader ? brands.get(groupPosition).id : brands.get(groupPosition - 1).id).intValue();
        List<Category> categories = categoriesByBrand.get(brandId);
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        if (noHeader) {
            return TYPE_PARENT;
        } else {
            if (groupPosition == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_PARENT;
            }
        }

    }

    /**
     * Tells the list how many row kinds to recycle separately, and it equals the number of
     * distinct values getGroupType can return.
     */
    @Override
    public int getGroupTypeCount() {
        return noHeader ? 1 : 2;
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

        // Reuses convertView only when its tag is a HeadViewHolder and otherwise inflates a fresh
        // header row, because a recycled view may belong to another row kind.
        if (getGroupType(groupPosition) == TYPE_HEAD) {
            HeadViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.brand_list_view_head_item, parent, false);
                holder = new HeadViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                if (convertView.getTag() instanceof HeadViewHolder) {
                    holder = (HeadViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(
                            R.layout.brand_list_view_head_item, parent, false);
                    holder = new HeadViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }

            // A new grid adapter and click listener are installed on every render, so the grid
            // reflects the current contents of topBrands.
            BrandGridViewAdapter adapter = new BrandGridViewAdapter(
                    activity, topBrands);
            holder.gridView.setAdapter(adapter);
            holder.gridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The grid position is used as an index into topBrands, and the id is
                            // passed as a string under brandId.
                            String brandId = String.valueOf(topBrands.get(
                                    position).id);
                            Bundle bundle = new Bundle();
                            bundle.putString("brandId", brandId);
                            ((BaseActivity) activity).launchActivity(
                                    GoodsSearchActivity.class,
                                    bundle,
                                    0);

                        }
                    });
        } else if (getGroupType(groupPosition) == TYPE_PARENT) {
            ParentViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.all_brand_parent_item,
                        parent, false);
                holder = new ParentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                if (convertView.getTag() instanceof ParentViewHolder) {
                    holder = (ParentViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(
                            R.layout.all_brand_parent_item, parent, false);
                    holder = new ParentViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }
            BrandInfo brand;
            if (this.noHeader) {
                brand = brands.get(groupPosition);
            } else {
                brand = brands.get(groupPosition - 1);
            }
            if (brand != null) {
                GlideUtil.getInstance().loadImage(activity, brand.brandLogo+"!S", holder.image,
                        FaunaCommonUtil.getInstance().options);
                holder.title.setText(brand.brandName);


                if (isExpanded) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
            }

            // This is the brand's first character, upper-cased as findPositionByLetter compares it.
            int letter;
            if (this.noHeader) {
                letter = brands.get(groupPosition).firstLetter.toUpperCase().charAt(0);
            } else {
                letter = brands.get(groupPosition - 1).firstLetter.toUpperCase().charAt(0);
            }
            // Shows the label only on the first brand with this letter, and since
            // findPositionByLetter returns a brands index, the header case compares groupPosition
            // - 1. For sorted brands A, A, B with the header, group 1 (index 0) matches the A
            // lookup's 0 and shows A. Group 2 (index 1) hides the label, and group 3 (index 2)
            // matches the B lookup's 2 and shows B.
            if (noHeader) {
                if (groupPosition == findPositionByLetter(letter)) {
                    holder.itemCate.setVisibility(View.VISIBLE);
                    holder.itemCate.setText(brand.firstLetter);
                    holder.itemCate.setBackgroundColor(activity.getResources().getColor(R.color.black_6));
                } else {
                    // GONE must be set explicitly, since a recycled row may still show the label
                    // from a previous brand.
                    holder.itemCate.setVisibility(View.GONE);
                }
            } else {
                if ((groupPosition - 1) == findPositionByLetter(letter)) {
                    holder.itemCate.setVisibility(View.VISIBLE);
                    holder.itemCate.setText(brand.firstLetter);
                    holder.itemCate.setBackgroundColor(activity.getResources().getColor(R.color.black_6));
                } else {
                    holder.itemCate.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Only one child layout exists, so a recycled child view's tag is cast to ChildViewHolder
     * without checking.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.all_category_child_item,
                    parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Expects categoriesByBrand to hold a list for this brand, since getRealChildrenCount
        // reports zero children for a brand without one. childPosition must stay below the size of
        // that list.
        int brandId = (noHeader ? brands.get(groupPosition).id : brands.get(groupPosition - 1).id).intValue();
        Category cate = categoriesByBrand.get(brandId).get(childPosition);
        if (cate != null) {
            holder.text.setText(cate.catName);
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

    class HeadViewHolder {
        @BindView(R.id.grid_view)
        NoScrollGridView gridView;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ParentViewHolder {
        @BindView(R.id.main_category_parent_item_image)
        ImageView image;
        @BindView(R.id.main_category_parent_item_title)
        TextView title;
        @BindView(R.id.item_cate)
        TextView itemCate;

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

    /**
     * Returns 0 when both letters are equal or both null. Null sorts first, then "@", then other
     * letters compared as strings, and "#" last.
     */
    public class BrandTypeComparator implements Comparator<BrandInfo> {
        @Override
        public int compare(BrandInfo lhs, BrandInfo rhs) {
            // Equal letters, including two nulls, compare as 0. Sorting null, "#", "B", "@", "A"
            // gives null, "@", "A", "B", "#". Plain letters use String.compareTo, so lowercase
            // letters sort after every uppercase one.
            if (lhs.firstLetter == null ? rhs.firstLetter == null
                    : lhs.firstLetter.equals(rhs.firstLetter))
                return 0;
            else if (lhs.firstLetter == null
                    || (rhs.firstLetter != null && (lhs.firstLetter.equals("@")
                    || rhs.firstLetter.equals("#"))))
                return -1;
            else if (rhs.firstLetter == null || lhs.firstLetter.equals("#")
                    || rhs.firstLetter.equals("@"))
                return 1;
            else
                return lhs.firstLetter.compareTo(rhs.firstLetter);
        }
    }

    /**
     * 根据字母查找出品牌列表的索引位置
     *
     * @param letter 传入的字母
     * @return 索引的位置
     */
    public int findPositionByLetter(int letter) {
        // Returns the first brands index whose upper-cased first character equals letter, or -1
        // when none matches. The result is a brands index, not a group position, so with the
        // header shown callers must shift by one. The loop bound can exceed brands.size() by one,
        // and the inner check skips that extra step.
        for (int i = 0; i < getGroupCount(); i++) {
            if (i <= brands.size() - 1) {
                if (brands.get(i).firstLetter.toUpperCase().charAt(0) == letter) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getFirstLetterAt(int position) {
        // Takes a brands index, not a group position, and returns the first character as stored,
        // without the upper-casing that findPositionByLetter applies.
        return brands.get(position).firstLetter.charAt(0);
    }
}
