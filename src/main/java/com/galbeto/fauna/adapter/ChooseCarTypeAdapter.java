/*
 * Lists car categories sorted by firstLetter and shows each letter label only on the first row of
 * its group. The SectionIndexer methods map letter codes to rows and rows back to letter codes.
 * addCarInfos appends and re-sorts, and the label logic in getView depends on that order keeping
 * equal letters adjacent.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseCarTypeAdapter extends BaseAdapter implements SectionIndexer {

    private Activity activity;
    private List<CarCategoryInfo> carInfos;

    public ChooseCarTypeAdapter(Activity activity) {
        carInfos = new ArrayList<>();
        this.activity = activity;
    }

    public void addCarInfos(List<CarCategoryInfo> list) {
        carInfos.addAll(list);
        // Sorting after each append puts "@" entries first, "#" entries last and the rest in
        // String order. The sort is stable, so each letter's entries keep their arrival order.
        Collections.sort(carInfos, new CarTypeComparator());
    }

    @Override
    public int getCount() {
        return carInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return carInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {

        // Linear scan for the first row whose upper-cased first character has the given code, so
        // 65 finds the first "A" or "a" row, and -1 means none. The scan restarts at row 0 on
        // every call, and getView calls it for each row it binds.
        for (int i = 0; i < getCount(); i++) {
            char ch = carInfos.get(i).firstLetter.toUpperCase().charAt(0);
            if (ch == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section is the code of the upper-cased first character of firstLetter, so "A" gives 65.
     */
    @Override
    public int getSectionForPosition(int position) {
        return carInfos.get(position).firstLetter.toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).
                    inflate(R.layout.choose_car_type_item, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.car_type_item_title);
            holder.categoryText = (TextView) convertView.findViewById(R.id.car_type_item_cate);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.car_type_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarCategoryInfo info = carInfos.get(position);
        if (info != null) {
            int section = getSectionForPosition(position);
            // A row shows its letter only when it is the first row of its section. For rows "A",
            // "A", "B" the sections are 65, 65, 66, first found at 0, 0 and 2, so rows 0 and 2
            // show a label and row 1 hides it with GONE.
            if (position == getPositionForSection(section)) {
                holder.categoryText.setVisibility(View.VISIBLE);
                holder.categoryText.setText(info.firstLetter);
            } else {
                holder.categoryText.setVisibility(View.GONE);
            }
            holder.titleText.setText(info.name);
            GlideUtil.getInstance().loadImage(activity, info.logo + "!S",
                    holder.logoImage, FaunaCommonUtil.getInstance().cubeImageOptions);

        }
        return convertView;
    }

    private class ViewHolder {
        TextView titleText;
        TextView categoryText;
        ImageView logoImage;
    }

    /**
     * 比较车型排序
     */
    private class CarTypeComparator implements Comparator<CarCategoryInfo> {
        @Override
        public int compare(CarCategoryInfo o1, CarCategoryInfo o2) {
            // Same order as the brand adapter's comparator: equal strings tie, "@" comes first,
            // "#" comes last, and everything else uses case-sensitive compareTo.
            if (o1.firstLetter.equals(o2.firstLetter)) {
                return 0;
            } else if (o1.firstLetter.equals("@")
                    || o2.firstLetter.equals("#")) {
                return -1;
            } else if (o1.firstLetter.equals("#")
                    || o2.firstLetter.equals("@")) {
                return 1;
            } else {
                return o1.firstLetter.compareTo(o2.firstLetter);
            }
        }
    }
}
