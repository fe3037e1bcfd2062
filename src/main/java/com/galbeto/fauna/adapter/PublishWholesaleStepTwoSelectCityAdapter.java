/*
 * Backs an animated two-level region picker in which groups are top-level regions and each group's
 * children sit in childrenMap under the group's id. Children arrive lazily: tapping the name of a
 * group with no loaded children passes the region to the owning activity and calls its
 * loadRegions, while a group that has children expands. In multi-level mode every row has a check
 * image, and taps on groups and children push the selected flag both ways between a group and its
 * loaded children. getSelectedRegions then folds that state into one flat list.
 */
package com.galbeto.fauna.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.trade.PublishWholesaleStepTwoSelectCityActivity;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class PublishWholesaleStepTwoSelectCityAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * When true, rows show no check image and this adapter sets no click listeners on rows; it
     * also decides whether selectedRegions is created.
     */
    private boolean singleLevel;
    private List<RegionInfo> groups;
    /**
     * Children per group, keyed by the group's id.intValue(); this class only reads entries and
     * replaces elements, so the lists are put in from outside through getChildrenMap.
     */
    private SparseArray<List<RegionInfo>> childrenMap;
    private PublishWholesaleStepTwoSelectCityActivity activity;

    /**
     * Only created when singleLevel is false; getSelectedRegions reuses it as its result list.
     */
    private List<RegionInfo> selectedRegions;

    public PublishWholesaleStepTwoSelectCityAdapter(PublishWholesaleStepTwoSelectCityActivity activity, boolean singleLevel, List<RegionInfo> groups) {
        this.activity = activity;
        this.singleLevel = singleLevel;

        // A null argument becomes an empty list; otherwise the caller's own list is kept and is
        // later changed in place by setGroup.
        if (groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }

        this.childrenMap = new SparseArray<>();

        if (!singleLevel) {
            selectedRegions = new ArrayList<>();
        }
    }

    /**
     * Returns the live map, which is the only way child lists reach this adapter.
     */
    public SparseArray<List<RegionInfo>> getChildrenMap() {
        return childrenMap;
    }

    /**
     * A fully selected group is added on its own, without its children. For any other group, only
     * its selected children are added. The list the adapter keeps is cleared and refilled on each
     * call, and that same list is returned.
     */
    public List<RegionInfo> getSelectedRegions() {
        selectedRegions.clear();
        // Stays true only if every group is selected; any unselected group sets it to false.
        boolean checkAll = true;
        // Example: group A selected, and group B unselected with children b1 selected and b2 not,
        // gives [A, b1] with checkAll false.
        for (RegionInfo group : groups) {
            if (group.selected) {
                selectedRegions.add(group);
            } else {
                // A group with no loaded children adds nothing, but it still counts as not
                // selected.
                List<RegionInfo> children = childrenMap.get(group.id.intValue());
                if (children != null && children.size() > 0) {
                    for (RegionInfo child : children) {
                        if (child.selected) {
                            selectedRegions.add(child);
                        }
                    }
                }
                checkAll = false;
            }
        }

        // 所有省份都被选中时，用“全国”代替
        if (checkAll) {
            // Example: with groups A, B and C all selected the list is [A, B, C], its size 3
            // equals getGroupCount(), and it is replaced by a single region with id 1 and parentId
            // 0. With no groups at all, checkAll stays true and 0 equals 0, so the same single
            // region is returned.
            if (selectedRegions.size() == getGroupCount()) {
                selectedRegions.clear();
                RegionInfo region = new RegionInfo();
                region.id = 1l;
                region.parentId = 0l;
                region.regionName = "全国";
                region.regionType = 0;
                selectedRegions.add(region);
            }
        }

        return selectedRegions;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // A recycled row carries its holder in the tag, so it skips inflation and the view
        // lookups.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.publish_wholesale_step_two_select_city_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RegionInfo region = getGroup(groupPosition);
        viewHolder.itemCityText.setText(region.regionName);
        // The arrow on the right of the name follows the expanded state: up when open, down when
        // closed.
        if (isExpanded) {
            viewHolder.itemCityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        } else {
            viewHolder.itemCityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        }

        if (singleLevel) {
            viewHolder.itemImg.setVisibility(View.GONE);
        } else {
            viewHolder.itemImg.setVisibility(View.VISIBLE);
            /**
             * 是否已经选择
             */
            if (region.selected) {
                viewHolder.itemImg.setImageResource(R.drawable.ico_queren);
            } else {
                viewHolder.itemImg.setImageResource(R.drawable.ico_unconfirmed);
            }

            // The listener is replaced on every bind, so a recycled row always acts on the region
            // bound last. Toggling a group copies the new state to each of its loaded children.
            viewHolder.itemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (region.selected) {
                        viewHolder.itemImg.setImageResource(R.drawable.ico_unconfirmed);
                        region.selected = false;

                        // Children are found by the group's id, so a group whose children were
                        // never loaded only flips its own flag.
                        List<RegionInfo> children = childrenMap.get(region.id.intValue());
                        if (children != null && children.size() > 0) {

                            for (int i = 0; i < children.size(); i++) {
                                RegionInfo child = children.get(i);
                                child.selected = false;
                                setChild(groupPosition, i, child);
                                notifyDataSetChanged();
                            }
                        }

                    } else {
                        viewHolder.itemImg.setImageResource(R.drawable.ico_queren);
                        region.selected = true;

                        List<RegionInfo> children = childrenMap.get(region.id.intValue());
                        if (children != null && children.size() > 0) {

                            for (int i = 0; i < children.size(); i++) {
                                RegionInfo child = children.get(i);
                                child.selected = true;
                                setChild(groupPosition, i, child);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    // Writes the region back at its position; it is the same object getGroup took
                    // from groups, so the list and the row stay in step.
                    setGroup(groupPosition, region);
                }
            });

            // Tapping the name collapses an open group; for a closed group it records the index in
            // the activity, then either expands the group or asks the activity to load its
            // children.
            viewHolder.itemCityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.mExpandableListView.isGroupExpanded(groupPosition)) {
                        activity.mExpandableListView.collapseGroupWithAnimation(groupPosition);
                    } else {
                        // Set before either branch, so currentGroupIndex names this group whether
                        // it expands or starts loading.
                        activity.currentGroupIndex = groupPosition;

                        List<RegionInfo> regions = PublishWholesaleStepTwoSelectCityAdapter.this.groups;

                        if (regions.size() >= groupPosition) {
                            RegionInfo regionInfo = regions.get(groupPosition);
                            int regionId = regionInfo.id.intValue();

                            // Children already in the map mean the group can open at once and be
                            // scrolled to with setSelectedGroup.
                            List<RegionInfo> regionList = childrenMap.get(regionId);
                            if (regionList != null && regionList.size() > 0) {
                                activity.mExpandableListView.expandGroupWithAnimation(groupPosition);
                                activity.mExpandableListView.setSelectedGroup(groupPosition);
                            } else {

                                // With nothing loaded yet, the activity gets the region, its
                                // progress bar is shown and it is asked to load the regions under
                                // regionId; the group does not expand on this tap.
                                activity.setSelectedRegion(region);

                                activity.progressBar.setVisibility(View.VISIBLE);
                                activity.loadRegions(regionId);
                            }
                        }
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Binds one child row, using the same row layout as the groups but indented by a left margin
     * from AppUtil.dp2px(40.0F).
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.publish_wholesale_step_two_select_city_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RegionInfo child = getChild(groupPosition, childPosition);
        final RegionInfo region = getGroup(groupPosition);

        // The name is set only when a child was found.
        if (child != null) {
            viewHolder.itemCityText.setText(child.regionName);
        }

        // Single-level children show only the name with a right arrow, and the text fills the row
        // width after the margin.
        if (singleLevel) {
            viewHolder.itemCityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
            viewHolder.itemImg.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = AppUtil.dp2px(40.0F);
            viewHolder.itemCityText.setLayoutParams(params);
        } else {
            // In multi-level mode the margin goes on the check image instead, so image and text
            // both sit indented.
            viewHolder.itemImg.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = AppUtil.dp2px(40.0F);
            viewHolder.itemImg.setLayoutParams(params);
            /**
             * 是否已经选择
             */
            if (child.selected) {
                viewHolder.itemImg.setImageResource(R.drawable.ico_queren);
            } else {
                viewHolder.itemImg.setImageResource(R.drawable.ico_unconfirmed);
            }

            // For a child the whole row is the tap target, unlike groups, where the image and the
            // name have separate listeners.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (child.selected) {
                        viewHolder.itemImg.setImageResource(R.drawable.ico_unconfirmed);
                        child.selected = false;

                        // Unchecking any child clears the group's flag, since the group no longer
                        // counts as fully selected.
                        if (region.selected) {
                            region.selected = false;
                            setGroup(groupPosition, region);
                            notifyDataSetChanged();
                        }

                    } else {
                        viewHolder.itemImg.setImageResource(R.drawable.ico_queren);
                        child.selected = true;

                        // After a child is checked its siblings are scanned, and the loop stops at
                        // the first unselected one. Example: with child x selected and y
                        // unselected, tapping y makes both selected, selectedAll ends true and the
                        // group is checked too.
                        List<RegionInfo> children = childrenMap.get(region.id.intValue());
                        boolean selectedAll = false;
                        for (RegionInfo info : children) {
                            if (info.selected) {
                                selectedAll = true;
                            } else {
                                selectedAll = false;
                                break;
                            }
                        }

                        if (selectedAll) {
                            region.selected = true;
                            setGroup(groupPosition, region);
                            notifyDataSetChanged();
                        }
                    }

                    // The child is written back at its position in both branches.
                    setChild(groupPosition, childPosition, child);
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Ids are plain positions from getGroupId and getChildId, so they do not stay the same when
     * the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    public List<RegionInfo> getGroups() {
        return this.groups;
    }

    /**
     * Expects the group's child list to be loaded in childrenMap; getRealChildrenCount reports 0
     * for groups without one.
     */
    @Override
    public RegionInfo getChild(int groupPosition, int childPosition) {
        RegionInfo parentRegion = groups.get(groupPosition);
        List<RegionInfo> children = childrenMap.get(parentRegion.id.intValue());
        return children.get(childPosition);
    }

    @Override
    public RegionInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A missing child list and an empty one both count as 0, which leaves the group with
        // nothing to expand.
        RegionInfo parentRegion = groups.get(groupPosition);
        List<RegionInfo> children = childrenMap.get(parentRegion.id.intValue());

        if (children != null && children.size() > 0) {
            return children.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the group at that position in the shared groups list.
     */
    public void setGroup(int groupPosition, RegionInfo group) {
        this.groups.set(groupPosition, group);
    }

    /**
     * Replaces one child inside the group's list in childrenMap; that list must already be loaded.
     */
    public void setChild(int groupPosition, int childPosition, RegionInfo child) {
        RegionInfo parent = groups.get(groupPosition);
        List<RegionInfo> children = childrenMap.get(parent.id.intValue());
        children.set(childPosition, child);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holds the views of one row; the same class serves group and child rows because both inflate
     * the same layout.
     */
    class ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_city_text)
        TextView itemCityText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
