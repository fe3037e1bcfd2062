/*
 * Shows business categories as tags, with selected ones drawn red and the rest grey. setCategories
 * replaces the list and adds one flag per category to selected. In the default mode the flag comes
 * from each category's checked field. When matchByValue is true, it comes from whether the key or
 * value appears in selectedKeys. getView reads the flag at each position, so matchByValue and
 * selectedKeys must be set before setCategories to take effect.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.ChooseMainBrandActivity;
import com.galbeto.fauna.api.entity.BizCategory;

import java.util.ArrayList;
import java.util.List;

public class ChooseMainBrandAdapter extends BaseAdapter {
    private List<BizCategory> categories = new ArrayList<>();
    /**
     * Each key is compared against both the category key and the category value.
     */
    private List<String> selectedKeys = new ArrayList<>();
    public List<Boolean> selected;
    /**
     * Read only inside setCategories.
     */
    public boolean matchByValue = false;
    public List<BizCategory> getCategories() {
        return categories;
    }

    public List<String> getSelectedKeys() {
        return selectedKeys;
    }

    private ChooseMainBrandActivity activity;

    public ChooseMainBrandAdapter(ChooseMainBrandActivity activity) {
        this.activity = activity;
        selected = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categories != null ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wholesale_step_one_grid_item_layout, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // selected needs a flag for every position shown.
        if (selected.get(position)) {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.red_1));
            holder.nameText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red1_transparent_corners60_padding_bg));
        } else {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.black_5));
            holder.nameText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners60_padding_bg));
        }
        holder.nameText.setText(categories.get(position).catValue);
        return convertView;
    }

    public void setCategories(List<BizCategory> categories) {
        this.categories = categories;
        if(matchByValue){
            // Each category starts unflagged and is flagged at the first matching key. With keys
            // ["food"], categories (key "a", value "food") and (key "food", value "b") both match.
            // TextUtils.equals also counts two nulls as equal.
            for(int i=0,j=categories.size();i<j;i++){
                selected.add(i,false);
                BizCategory category = categories.get(i);
                for(int k=0,l=selectedKeys.size();k<l;k++){
                    String key = selectedKeys.get(k);
                    if(TextUtils.equals(category.catKey,key)||TextUtils.equals(category.catValue,key)) {
                        selected.set(i, true);
                        break;
                    }
                }
            }
        }else{
            // In this mode each flag copies the category's own checked field.
            for (int i = 0,j=categories.size(); i < j; i++) {
                if(categories.get(i).checked){
                    selected.add(i, true);
                }else {
                    selected.add(i, false);
                }
            }
        }
    }
    class ViewHolder {
        TextView nameText;
    }
}
