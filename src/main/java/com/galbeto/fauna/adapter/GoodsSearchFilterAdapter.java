/*
 * Backs a short list of quick search-filter options and shows at most the first ten items passed
 * to setFilterItems. setFilterItems resets both the stored copy of the items and the parallel
 * checkedStates list, which holds one flag per displayed row. getView reads that flag to color the
 * row's text red_1 when it is true and black_1 when it is false. Callers can change checkedStates
 * directly and then refresh the list to recolor the rows.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SearchResultFilterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途介绍：商品搜索过滤器快捷选项适配器
 */

public class GoodsSearchFilterAdapter extends BaseAdapter{
    private ArrayList<SearchResultFilterItemInfo> filterItems = new ArrayList<>();
    //选中与未选中颜色
    private int selectedColor;
    private int normalColor;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    /**
     * Public and parallel to the displayed rows: index i is the flag for filterItems.get(i).
     * setFilterItems keeps its size equal to getCount(), and getView depends on that.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public GoodsSearchFilterAdapter(Activity activity) {
        selectedColor = activity.getResources().getColor(R.color.red_1);
        normalColor = activity.getResources().getColor(R.color.black_1);
    }

    public void setFilterItems(List<SearchResultFilterItemInfo> filterItems){

        // Both lists are cleared together, so a null argument leaves an empty adapter with no
        // stale flags.
        this.filterItems.clear();
        checkedStates.clear();

        if(filterItems != null){
            this.filterItems.addAll(filterItems);
            int maxIndex = 0;
            // Flags are created only for the rows that will show: 15 items give 10 false flags,
            // and 4 items give 4.
            if(filterItems.size() > 10){
                maxIndex = 10;
            } else {
                maxIndex = filterItems.size();
            }
            for(int i = 0 ; i < maxIndex ; i ++){
                checkedStates.add(i,false);
            }
        }
    }

    @Override
    public int getCount() {
        // Uses the same cap of ten as setFilterItems, so getView never reads past the end of
        // checkedStates.
        return filterItems.size() > 10 ? 10 : filterItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view == null){
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item root's layout_ attributes from XML are not
            // applied.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goods_search_filter_adapter_item, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.name_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SearchResultFilterItemInfo itemInfo = filterItems.get(i);
        viewHolder.nameText.setText(itemInfo.display);
        if(checkedStates.get(i)){
            viewHolder.nameText.setTextColor(selectedColor);
        } else {
            viewHolder.nameText.setTextColor(normalColor);
        }
        return view;
    }

    class ViewHolder{
        TextView nameText;
    }

    /**
     * Returns the live internal list, not a copy. It may hold more than ten items even though only
     * ten are shown.
     */
    public List<SearchResultFilterItemInfo> getFilterItems(){
        return filterItems;
    }
}
