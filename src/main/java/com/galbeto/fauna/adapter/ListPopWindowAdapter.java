/*
 * Adapts a list of strings for a pop-up list in one of two modes. In mode 1 the row at
 * selectedPosition is colored and, if showSelection is set, marked with a check image. In mode 2
 * each row's flag in checkedStates decides both. setItems replaces the items and resets one false
 * flag per item, and mode 2 relies on this to index checkedStates by position.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindowAdapter extends BaseAdapter {
    public int selectedPosition = -1;//默认未选中
    public boolean showSelection = false;
    private List<String> items;
    private int selectedColor;
    private int normalColor;
    private Context context;
    /**
     * Public and also returned by getCheckedStates, so callers flip flags directly and must then
     * refresh the list to see the change.
     */
    public List<Boolean> checkedStates;
    public int displayMode = 1;//1 - 单选 2 - 列表项可多选
    public ListPopWindowAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        checkedStates = new ArrayList<>();
        selectedColor = context.getResources().getColor(R.color.red_1);
        normalColor = context.getResources().getColor(R.color.black_2);
    }

    public List<String> getItems() {
        return items;
    }

    public List<Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their views kept in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.simple_list_item_with_text_view, parent, false);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            holder.checkImg = (ImageView) convertView.findViewById(R.id.check_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.itemText.setText(items.get(position));
        // Within each mode both the check visibility and the text color are set, so recycled rows
        // keep no old state. With any other displayMode only the text is updated.
        if(displayMode ==1){
            if(showSelection && position == selectedPosition){
                holder.checkImg.setVisibility(View.VISIBLE);
            }else{
                holder.checkImg.setVisibility(View.GONE);
            }
            if (position == selectedPosition) {
                holder.itemText.setTextColor(selectedColor);
            } else {
                holder.itemText.setTextColor(normalColor);
            }
        }else if(displayMode ==2){
            if(checkedStates.get(position) == true){
                holder.checkImg.setVisibility(View.VISIBLE);
                holder.itemText.setTextColor(selectedColor);
            }else{
                holder.checkImg.setVisibility(View.GONE);
                holder.itemText.setTextColor(normalColor);
            }
        }
        return convertView;
    }


    class ViewHolder {
        TextView itemText;
        ImageView checkImg;
    }


    public void setItems(List<String> chooseItems) {
        // Both lists are cleared and rebuilt together so their sizes match; no change is notified
        // here.
        items.clear();
        checkedStates.clear();
        int size = chooseItems.size();
        for(int i = 0;i<size;i++){
           checkedStates.add(false);
        }
        items.addAll(chooseItems);
    }

    /**
     * -1 selects nothing, since no position equals it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
