/*
 * Backs a grid of selectable filter chips in one of two modes chosen by showStrings. In one mode
 * it shows plain strings with a single selection held in selectedIndex; in the other it shows
 * SearchResultFilterItemInfo entries with one flag each in checkedStates. Callers add data through
 * addStringItems or addFilterItems and set the mode and selection fields directly. getView then
 * draws each chip with the selected or normal colour, background and check icon resolved once in
 * the constructor. Unless showAll is set, filter mode shows at most six chips.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SearchResultFilterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索过滤筛选适配器
 *
 */
public class SearchSiftAdapter extends BaseAdapter {

    private Drawable selectedBackground;
    private Drawable normalBackground;

    private boolean loaded = true;

    private int selectedTextColor;
    private int normalTextColor;

    public boolean showStrings = false;

    /**
     * Index of the chosen string in string mode. The value -1 matches no position, so no chip is
     * highlighted.
     */
    public int selectedIndex = -1;

    public boolean showAll = false;

    private boolean showCheckIcon = true;

    private List<SearchResultFilterItemInfo> filterItems = new ArrayList<>();
    /**
     * Parallel to filterItems by index. getView reads one flag per visible filter position, so it
     * must hold at least as many entries as getCount returns.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    private List<String> stringItems = new ArrayList<>();

    public SearchSiftAdapter(Context context) {
        selectedTextColor = context.getResources().getColor(R.color.orange_2);
        normalTextColor = context.getResources().getColor(R.color.black_2);
        selectedBackground = context.getResources().getDrawable(R.drawable.orange2_corners4_alpha_0_bg);
        normalBackground = context.getResources().getDrawable(R.drawable.black_7_corners4_alpha0_bg);
    }

    public List<SearchResultFilterItemInfo> getFilterItems() {
        return filterItems;
    }

    public void addStringItems(List<String> items){
        loaded = true;
        // Each new string inserts a false flag at indexes 0 to n-1, ahead of any flags already
        // present rather than after them.
        for(int i=0,len=items.size();i<len;i++){
            checkedStates.add(i,false);
        }
        stringItems.addAll(items);
    }

    @Override
    public int getCount() {
        if(showAll)
            return showStrings?stringItems.size():filterItems.size();

        if(showStrings){
            return stringItems.size();
        }

        // Filter mode without showAll is capped: 10 filters give 6 chips, while 4 filters give 4.
        return filterItems.size()>=6?6:filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data, so callers read items through getFilterItems or
        // getStringItems.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_drawer_grid_item_layout, null);
            holder.checkIcon = convertView.findViewById(R.id.check_img);
            holder.text = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(showStrings){
            holder.text.setText(stringItems.get(position));
            if(selectedIndex == position){
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.text.setTextColor(selectedTextColor);
                holder.text.setBackgroundDrawable(selectedBackground);
            }else{
                holder.text.setTextColor(normalTextColor);
                holder.checkIcon.setVisibility(View.GONE);
                holder.text.setBackgroundDrawable(normalBackground);
            }
        }else{
            SearchResultFilterItemInfo itemInfo = filterItems.get(position);
            // A blank display leaves whatever text the reused view already shows.
            if(!TextUtils.isEmpty(itemInfo.display))
                holder.text.setText(itemInfo.display);

            // Checked chips take the selected background and colour, and the check icon appears
            // only when showCheckIcon is on.
            if(checkedStates.get(position)){
                holder.text.setBackgroundDrawable(selectedBackground);
                if(showCheckIcon)
                    holder.checkIcon.setVisibility(View.VISIBLE);
                else
                    holder.checkIcon.setVisibility(View.GONE);
                holder.text.setTextColor(selectedTextColor);
            }else{
                holder.text.setBackgroundDrawable(normalBackground);
                holder.text.setTextColor(normalTextColor);
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public void addFilterItems(List<SearchResultFilterItemInfo> items){
        loaded = true;
        filterItems.addAll(items);
        // After appending, every flag is rebuilt as false for the whole list, so earlier checks
        // are cleared. For example, 3 existing plus 4 new items leave 7 false flags.
        checkedStates.clear();
        for(int i=0,len=filterItems.size();i<len;i++) {
            checkedStates.add(i,false);
        }
    }

    public List<String> getStringItems() {
        return stringItems;
    }

    public void setShowCheckIcon(boolean showCheckIcon) {
        this.showCheckIcon = showCheckIcon;
    }

    class ViewHolder {
        ImageView checkIcon;
        TextView text;
    }
}
