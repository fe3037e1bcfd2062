/*
 * Lists brand names as one-line rows from the list given at construction, reusing rows through a
 * holder kept in the view's tag.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BrandInfo;

import java.util.List;

public class BrandSearchResultAdapter extends BaseAdapter {
    private List<BrandInfo> brandInfos;

    public BrandSearchResultAdapter(List<BrandInfo> brandInfos) {
        this.brandInfos = brandInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView never reads
        // it.
        return brandInfos != null ? brandInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return brandInfos != null ? brandInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_pop_window_item_layout, parent, false);
            // The holder is built only for a newly inflated row, and reused rows get theirs back
            // from the tag.
            holder.itemText = (TextView) convertView
                    .findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position indexes the held list directly, so it must stay below getCount.
        holder.itemText.setText(brandInfos.get(position).brandName);
        return convertView;
    }

    class ViewHolder {
        TextView itemText;
    }
}
