/*
 * Backs a flow of selectable product quality tags. Each row shows a quality name, and when its
 * flag in selectedList is true it also shows a check mark and uses the selected color and
 * background. The constructor copies the given qualities and builds selectedList with one false
 * flag per quality at the same index. Callers toggle flags in selectedList and refresh the view.
 * The row count comes from the public count field, not from either list.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.RequireQualityInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateRequireFlowAdapter extends BaseAdapter {

    /**
     * Returned by getCount and set to 3 unless a caller changes it. getView indexes both lists at
     * each position, so count must not exceed the number of qualities.
     */
    public int count = 3;
    private int selectedColor; //文字选中颜色
    private int unselectedColor; //文字未选中颜色
    private Drawable selectedBackground; //选中背景
    private Drawable unselectedBackground; //未选中背景
    /**
     * Index-aligned with qualityList, and public so callers can flip entries before refreshing.
     */
    public List<Boolean> selectedList; //选中状态
    private List<RequireQualityInfo> qualityList = new ArrayList<>(); //产品品质集合

    public CreateRequireFlowAdapter(List<RequireQualityInfo> list, Activity activity) {
        if (qualityList.size() > 0) {
            qualityList.clear();
        }
        // Copies the elements, so later changes to the caller's list do not show here; a null list
        // throws at this call.
        qualityList.addAll(list);

        selectedList = new ArrayList<>();
        for (int i = 0; i < qualityList.size(); i++) {
            selectedList.add(i, false);
        }

        // These resources are resolved once. The same two Drawable objects are then set as the
        // background on every selected or unselected row.
        selectedColor = activity.getResources().getColor(R.color.a_green_1);
        selectedBackground = activity.getResources().getDrawable(R.drawable.a_green_transparent_corners60_padding_bg);
        unselectedColor = activity.getResources().getColor(R.color.a_gray_4);
        unselectedBackground = activity.getResources().getDrawable(R.drawable.create_require_flow_item_selector);
    }


    public List<RequireQualityInfo> getQualityList() {
        return qualityList;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_require_flow_item, parent, false);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.check_img);
            viewHolder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemText.setText(qualityList.get(position).qualityName);
        // Both branches set the color, background and check visibility, because a recycled row may
        // still show the other state.
        if (selectedList.get(position)) {
            viewHolder.itemText.setTextColor(selectedColor);
            viewHolder.itemText.setBackgroundDrawable(selectedBackground);
            viewHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemText.setTextColor(unselectedColor);
            viewHolder.itemText.setBackgroundDrawable(unselectedBackground);
            viewHolder.checkImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView checkImage;
        TextView itemText;
    }
}
