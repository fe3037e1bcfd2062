/*
 * Lists car brands, series or years for multi-selection, with one check state per row held in
 * checkedStates and a running count in selectedCount. setItems sorts the rows by first letter and
 * rebuilds checkedStates as all false, so it must run before rows are bound. getView disables any
 * row already covered by an entry in selectedItems and shows a letter header above the first brand
 * row of each letter. A row click flips that row's state, adjusts the count, redraws the list and
 * then calls initLoginFilter on the owning activity.
 */
package com.galbeto.fauna.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.UploadProductSelectCarActivity;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UploadProductSelectCarAdapter extends BaseAdapter {

    private UploadProductSelectCarActivity activity;
    private List<CarCategoryInfo> items;

    /**
     * Parallel to items: index i holds the check state of row i. setItems keeps both lists the
     * same length, and getView reads it by position.
     */
    public List<Boolean> checkedStates; // 标记选中的
    /**
     * Filled by callers through getSelectedItems. getView matches each row's id against the brand,
     * series and year ids of these entries.
     */
    private List<CarCategoryInfo> selectedItems; // 标记已经选中的
    /**
     * Number of true entries in checkedStates, updated by the row click handler and reset by setItems.
     */
    public int selectedCount = 0;

    public UploadProductSelectCarAdapter(UploadProductSelectCarActivity act) {
        this.activity = act;
        this.items = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    public List<Boolean> getCheckedStates() {
        return checkedStates;
    }

    public List<CarCategoryInfo> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder clickHolder = null;
        if(convertView == null) {
            clickHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.upload_product_select_car_item, null);
            clickHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.car_info_layout);
            clickHolder.imgView = (ImageView) convertView.findViewById(R.id.item_img);
            clickHolder.infoText = (TextView) convertView.findViewById(R.id.car_info_text);
            clickHolder.selectedText = (TextView) convertView.findViewById(R.id.item_selected_text);
            clickHolder.brandImg = (ImageView) convertView.findViewById(R.id.car_brand_img);
            clickHolder.cateView = (TextView) convertView.findViewById(R.id.item_cate);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (ViewHolder) convertView.getTag();
        }

        // The row is bound from the item's current position, so any reorder must go through
        // setItems to keep checkedStates aligned.
        CarCategoryInfo item = items.get(position);

        // 初始化列表项
        clickHolder.infoText.setText(item.name);
        // Only level-1 rows show a logo and a letter header; other levels hide both.
        if(item.level == 1) {
            clickHolder.brandImg.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, item.logo + "!S",
                    clickHolder.brandImg, FaunaCommonUtil.getInstance().options);
        } else {
            clickHolder.brandImg.setVisibility(View.GONE);
        }
        // The scan stops at the first selected entry that covers this row. A row covered by an
        // entry is locked: the check icon is hidden, the selected label is shown, and clicks on
        // the info layout are disabled. An entry that does not match restores the normal look, so
        // the outcome depends on whether any entry matches.
        for(int i=0; i<selectedItems.size(); i++) {
            CarCategoryInfo clickInfo = selectedItems.get(i);

            // 品牌全系
            if(item.id.equals(clickInfo.carBrandId)
                    && clickInfo.carSeriesId == null
                    && clickInfo.yearId == null) {
                clickHolder.imgView.setVisibility(View.GONE);
                clickHolder.selectedText.setVisibility(View.VISIBLE);
                clickHolder.infoLayout.setEnabled(false);
                break;
            }
            // 车系全部年款
            else if(item.id.equals(clickInfo.carSeriesId)
                    && clickInfo.yearId == null) {
                clickHolder.imgView.setVisibility(View.GONE);
                clickHolder.selectedText.setVisibility(View.VISIBLE);
                clickHolder.infoLayout.setEnabled(false);
                break;
            }
            // 年款
            else if(item.id.equals(clickInfo.yearId)) {
                clickHolder.imgView.setVisibility(View.GONE);
                clickHolder.selectedText.setVisibility(View.VISIBLE);
                clickHolder.infoLayout.setEnabled(false);
                break;
            } else {
                clickHolder.imgView.setVisibility(View.VISIBLE);
                clickHolder.selectedText.setVisibility(View.GONE);
                clickHolder.infoLayout.setEnabled(true);
            }
        }
        // The icon is taken from checkedStates, not from the old view, so a recycled row shows the
        // right state for its new position.
        if(checkedStates.get(position)) {
            clickHolder.imgView.setImageResource(R.drawable.ico_queren);
        } else {
            clickHolder.imgView.setImageResource(R.drawable.ico_unconfirmed);
        }

        if(item.level == 1) {
            int letter = getFirstLetterAt(position);
            int pos = findPositionForLetter(letter);
            // Example: for rows sorted "A","A","B", row 1 finds position 0 for 'A' and hides its
            // header, while row 2 is the first 'B' and shows it.
            if(position == pos) {
                clickHolder.cateView.setVisibility(View.VISIBLE);
                clickHolder.cateView.setText(item.firstLetter);
            } else {
                clickHolder.cateView.setVisibility(View.GONE);
            }
        } else {
            clickHolder.cateView.setVisibility(View.GONE);
        }

        // 设置点击事件
        final ViewHolder finalClickHolder = clickHolder;
        clickHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果点击之前没有选中条目
                if(selectedCount == 0) {
                    finalClickHolder.imgView.setImageResource(R.drawable.ico_queren);
                    checkedStates.set(position, true);
                    selectedCount++;
                } else { // 点击之前已有选中条目
                    // 如果上一次点击事件中，该条目被设置为选中，
                    // 点击后条目要重置为未选中状态
                    if(checkedStates.get(position)) {
                        finalClickHolder.imgView.setImageResource(R.drawable.ico_unconfirmed);
                        checkedStates.set(position, false);
                        selectedCount--;
                    } else { // 如果上一次点击事件中，该条目被设置为未选中，点击后条目要选中
                        selectedCount++;
                        checkedStates.set(position, true);
                        finalClickHolder.imgView.setImageResource(R.drawable.ico_queren);
                    }
                }

                // Rebinds every visible row so icons and locked rows match the new states; the
                // activity is told only after the states are updated.
                notifyDataSetChanged();

                activity.initLoginFilter();
            }
        });

        return convertView;
    }

    public List<CarCategoryInfo> getItems() {
        return items;
    }

    /**
     * Returns the char code of the first character without changing its case. It throws if
     * firstLetter is empty.
     */
    public int getFirstLetterAt(int position) {
        return items.get(position).firstLetter.charAt(0);
    }

    /**
     * Keeps the caller's list and sorts it in place. It also resets the count and gives each row a
     * false state, so old selections never carry over to a new list.
     */
    public void setItems(List<CarCategoryInfo> itms) {
        this.items = itms;
        Collections.sort(this.items, new CarTypeComparator());
        selectedCount = 0;

        if(checkedStates != null) {
            checkedStates.clear();
        }

        // 初始化各选项的选中状态
        for(int i=0; i<this.items.size(); i++) {
            checkedStates.add(false);
        }
    }

    /**
     * Returns the first index whose upper-cased first letter equals the given code, or -1. Because
     * rows are sorted by letter, that index is where the letter header goes.
     */
    public int findPositionForLetter(int letter) {
        for(int i=0; i<getCount(); i++) {
            if(items.get(i).firstLetter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Puts "@" before every other letter and "#" after every other letter, and orders the rest by
     * String.compareTo. Example: "C","#","@","B" sorts to "@","B","C","#".
     */
    private class CarTypeComparator implements Comparator<CarCategoryInfo> {

        @Override
        public int compare(CarCategoryInfo lhs, CarCategoryInfo rhs) {
            if (lhs.firstLetter.equals(rhs.firstLetter)) {
                return 0;
            } else if (lhs.firstLetter.equals("@") || rhs.firstLetter.equals("#")) {
                return -1;
            } else if (lhs.firstLetter.equals("#") || rhs.firstLetter.equals("@")) {
                return 1;
            } else {
                return lhs.firstLetter.compareTo(rhs.firstLetter);
            }
        }
    }

    class ViewHolder {
        LinearLayout infoLayout;
        ImageView imgView;
        TextView infoText;
        TextView selectedText;
        TextView cateView;
        ImageView brandImg;
    }
}
