/*
 * Shows a list of past search strings, one per row, with each row's check image hidden. Rows are
 * recycled through a plain ViewHolder kept in the view tag. setHistoryList keeps the given list
 * object and getHistoryList returns it, so whoever changes the list must also refresh the adapter.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchHistoryAdapter extends BaseAdapter {

    private List<String> historyList = new ArrayList<>();
    public int maxCount = 6;

    /**
     * Keeps the list itself rather than a copy. A null list makes getCount throw.
     */
    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data. The strings are reached through getHistoryList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        View convertView;
        // A new row is inflated with its two views looked up once and stored in the tag. A
        // recycled row reuses them.
        if (contentView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_require_flow_item, parent, false);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check_img);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
            convertView = contentView;
        }

        // Hidden on every bind, whether or not the row is recycled.
        holder.checkImage.setVisibility(View.GONE);
        holder.itemText.setText(historyList.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView itemText;
        ImageView checkImage;
    }

    public List<String> getHistoryList() {
        return historyList;
    }
}
