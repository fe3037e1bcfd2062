/*
 * Shows hot city names in a three-column grid of fixed-size cells. The constructor copies the
 * given cities and computes one cell size that is shared by every row, and getView applies that
 * size to each name view.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CityInfo;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途介绍：热门城市群Grid适配器
 */

public class HotCityAdapter extends BaseAdapter {

    private List<CityInfo> cities = new ArrayList<>();
    private final LinearLayout.LayoutParams itemParams;
    
    public HotCityAdapter(List<CityInfo> hotCities, int screenWidth) {
        // The list is copied, so later changes to the caller's list do not reach the grid. A null
        // list throws here.
        cities.addAll(hotCities);
        // The width is the screen width minus 60dp, split three ways. If dp2px(60) gives 120px, a
        // 720px-wide screen yields (720 - 120) / 3 = 200px per cell.
        itemParams = new LinearLayout.LayoutParams((screenWidth - AppUtil.dp2px(60)) / 3, AppUtil.dp2px(34));
    }

    @Override
    public int getCount() {
        return cities.size();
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
            // Inflated against the parent without attaching to it, so the layout's root attributes
            // are honored and the grid can add the view itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_city_item_layout, viewGroup, false);
            viewHolder.nameText = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.nameText.setLayoutParams(itemParams);
        String cityName = cities.get(i).cityName;
        viewHolder.nameText.setText(cityName);
        return view;
    }

    class ViewHolder{
        TextView nameText;
    }
}
