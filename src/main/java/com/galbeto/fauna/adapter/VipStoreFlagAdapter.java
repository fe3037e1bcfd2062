/*
 * Supplies list rows from the vip_store_flag_item layout. A Holder is created once per newly
 * inflated row view and kept in the view's tag, so recycled rows reuse it instead of calling
 * findViewById again. The count, item and id methods return fixed values.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;

public class VipStoreFlagAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        return 0;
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
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_store_flag_item, parent, false);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the Holder set in its tag when it was first inflated.
            holder = (Holder) convertView.getTag();
        }

        return convertView;
    }

    class Holder {
        TextView itemText;
    }
}
