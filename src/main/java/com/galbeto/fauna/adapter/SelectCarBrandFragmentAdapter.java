/*
 * Shows car categories as a list with an optional brand logo, a check mark on the selected row and
 * a letter header at the start of each letter group. Only level-1 entries get the logo and can get
 * the header. A row shows the header only when it is the first index whose uppercased firstLetter
 * matches its own, which getPositionForLetter finds by a linear scan. The list is set by reference
 * through setCarCategories and exposed by getCarCategories.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 选择品牌fragment适配器
 *
 */
public class SelectCarBrandFragmentAdapter extends BaseAdapter {

    private List<CarCategoryInfo> carCategories = new ArrayList<>();
    /**
     * Position drawn with the check image; -1 marks no row.
     */
    public int selectedPosition = -1;

    public List<CarCategoryInfo> getCarCategories() {
        return carCategories;
    }

    public int getFirstLetter(int pos){
        // Returns the character code of firstLetter's first character as stored, without
        // uppercasing. An empty firstLetter throws StringIndexOutOfBoundsException.
        return (int) carCategories.get(pos).firstLetter.charAt(0);
    }

    @Override
    public int getCount() {
        return carCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return carCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.select_car_brand_fragment_adapter_item, null);
            holder.checkedImg = convertView.findViewById(R.id.checked_img);
            holder.infoLayout = convertView.findViewById(R.id.car_info_layout);
            holder.infoText = convertView.findViewById(R.id.car_info_text);
            holder.brandImg = convertView.findViewById(R.id.car_brand_img);
            holder.letterText = convertView.findViewById(R.id.item_cate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarCategoryInfo item = carCategories.get(position);
        holder.infoText.setText(item.name);

        // logo
        if (item.level == 1) {
            holder.brandImg.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(item.logo + "", holder.brandImg, FaunaCommonUtil.getInstance().options);
        } else {
            holder.brandImg.setVisibility(View.GONE);
        }

        // 选中效果
        if (selectedPosition == position) {
            holder.checkedImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImg.setVisibility(View.GONE);
        }

        // 首字母效果
        if (item.level == 1) {
            // For letters A, A, B at positions 0 to 2, the scan returns 0 for A and 2 for B.
            // Headers therefore appear on rows 0 and 2, and row 1 hides its header.
            if (position == getPositionForLetter(getFirstLetter(position))) {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.letterText.setText(item.firstLetter);
            } else {
                holder.letterText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


/**
 * Holder for one row's views, stored as the row's tag.
 */
class ViewHolder {
    ImageView checkedImg;
    TextView infoText;
    ImageView brandImg;
    LinearLayout infoLayout;
    TextView letterText;
}

    public void setCarCategories(List<CarCategoryInfo> carCategories) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.carCategories = carCategories;
    }

    public int getPositionForLetter(int i) {

        // Scans from the start on every call, so it returns the first match, or -1 when no entry's
        // uppercased letter equals i.
        for (int index = 0; index < this.getCount(); index++) {
            // 得到和当前字母一样的位置

            int firstLetter = (int) carCategories.get(index).firstLetter.toUpperCase().charAt(0);

            if (firstLetter == i) {
                return index;
            }
        }

        return -1;
    }

    private class CarTypeComparator implements Comparator<CarCategoryInfo> {

        @Override
        public int compare(CarCategoryInfo lh, CarCategoryInfo rh) {

            // Puts entries whose firstLetter is @ ahead and # behind the rest; all other pairs
            // compare with String.compareTo.
            if (lh.firstLetter.equals("@") || rh.firstLetter.equals("#")) {
                return -1;
            } else if (lh.firstLetter.equals("#") || rh.firstLetter.equals("@")) {
                return 1;
            } else {
                return lh.firstLetter.compareTo(rh.firstLetter);
            }

        }

    }
}
