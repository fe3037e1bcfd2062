/*
 * Feeds a list view with one header row followed by the cities, which are sorted by first letter.
 * The header shows the current location text and a relocate action. When hot cities were added, it
 * also shows a grid of them. Taps call back into the owning activity to pick a city or restart
 * location. City rows show a letter label only on the first city of each letter group. That group
 * start is found through the section methods, which take indexes into the sorted city list rather
 * than list positions.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.api.entity.CityInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseCityAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Shown in the header grid. A grid position indexes straight into this list.
     */
    private List<CityInfo> hotCities;
    private List<CityInfo> cities = new ArrayList<>();
    private ChooseCityActivity activity;
    /**
     * Read each time the header is built. Null or empty shows the placeholder string instead.
     */
    public String location;
    private int hotCityStyle;
    @Override
    public int getCount() {
        // The extra row is the header, so an empty city list still gives one row.
        return cities.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // Position 0 is the header (location and hot cities), the rest are city rows
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions 1 and up, because cities is indexed by position minus one.
        return cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the index in cities, not the list position, of the first city whose first
        // letter, upper-cased, starts with the character coded by section. It returns -1 when none
        // does. Since cities stays sorted by first letter, that index is the start of the group;
        // for example, section 66 finds the first "B" city.
        for (int i = 0; i < cities.size(); i++) {
            String sortStr = cities.get(i).firstLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
         // The position here is an index into cities, and the section is the code of the first
         // letter's upper-cased first character, e.g. "B" gives 66.
         return cities.get(position).firstLetter.toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    public ChooseCityAdapter(ChooseCityActivity activity, int style) {
        this.activity = activity;
        this.hotCities = new ArrayList<>();
        this.hotCityStyle=style;
    }

    public void addCities(List<CityInfo> cities) {
        // Sorting after every add keeps same-letter cities next to each other, which the
        // group-start check in getView relies on.
        this.cities.addAll(cities);
        Collections.sort(this.cities, new CarTypeComparator());
    }

    public List<CityInfo> getCities() {
        // Hands back the adapter's own list, so changes to it change the rows.
        return cities;
    }

    public void addHotCities(List<CityInfo> cities) {
        // A null list is ignored. Hot cities are only appended here.
        if (cities != null)
            hotCities.addAll(cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header is inflated anew on every call without reusing convertView, so its texts,
        // listeners and grid adapter are set fresh each time.
        if (getItemViewType(position) == 0) {
            HeaderHolder holder = new HeaderHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.choose_city_header_view, parent, false);

            holder.locationText = (TextView) convertView.findViewById(R.id.current_location_text);
            holder.relocateText = (TextView) convertView.findViewById(R.id.get_postion_again);
            holder.hotCityGrid = (NoScrollGridView) convertView.findViewById(R.id.hot_city_container);
            if (TextUtils.isEmpty(location)) {
                holder.locationText.setText(activity.formatString(R.string.in_the_location));
            } else {
                holder.locationText.setText(location);
            }
            holder.relocateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stopping before starting restarts location. The trace event with code 3101
                    // comes afterwards, and any exception from it is only logged.
                    if (!FaunaCommonUtil.isFastDoubleClick()){
                    activity.stopLocation();
                    activity.startLocation();
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(3101), null, activity.getClass(), activity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                    }
                }
            });
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.selectCurrentCity();
                }
            });

            // With no hot cities the grid is removed from the layout.
            if (hotCities.size() == 0) {
                holder.hotCityGrid.setVisibility(View.GONE);
            } else {
                holder.hotCityGrid.setVisibility(View.VISIBLE);
                HotCityAdapter adapter = new HotCityAdapter(hotCities,hotCityStyle);
                holder.hotCityGrid.setAdapter(adapter);
                holder.hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityInfo city = hotCities.get(position);
                        activity.selectCity(city.cityId.toString(), city.cityName);
                    }
                });
            }
        } else if (getItemViewType(position) == 1) {
            ViewHolder holder;
            // City rows are reused through the holder kept in the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.choose_city_item, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.city_item_title);
                holder.letterText = (TextView) convertView.findViewById(R.id.city_item_cate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CityInfo city = cities.get(position - 1);
            if (city != null) {
                // The letter shows only when this index is where its group starts. For sorted A,
                // A, B: index 2 gives section 66, whose group starts at 2, so "B" shows. Index 1
                // gives 65, whose group starts at 0, so its label hides.
                int section = getSectionForPosition(position - 1);
                if ((position - 1) == getPositionForSection(section)) {
                    holder.letterText.setVisibility(View.VISIBLE);
                    holder.letterText.setText(city.firstLetter);
                } else {
                    holder.letterText.setVisibility(View.GONE);
                }
            }
            holder.nameText.setText(city.cityName);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
        TextView letterText;
    }

    private class HeaderHolder {
        TextView locationText;
        TextView relocateText;
        NoScrollGridView hotCityGrid;
    }

    // "@" sorts before all letters, "#" after them
    private class CarTypeComparator implements Comparator<CityInfo> {
        @Override
        public int compare(CityInfo a, CityInfo b) {
            // Equal letters tie. Otherwise "@" on the left or "#" on the right gives -1, the
            // reverse gives 1, and the rest use String order: "@" vs "A" is -1, "#" vs "Z" is 1,
            // "B" vs "A" is positive.
            if (a.firstLetter.equals(b.firstLetter)) {
                return 0;
            }
            if (a.firstLetter.equals("@") || b.firstLetter.equals("#")) {
                return -1;
            } else if (a.firstLetter.equals("#") || b.firstLetter.equals("@")) {
                return 1;
            }
            return a.firstLetter.compareTo(b.firstLetter);
        }
    }
}
