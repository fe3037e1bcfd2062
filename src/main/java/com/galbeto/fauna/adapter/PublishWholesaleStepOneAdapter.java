/*
 * Shows a grid of product names, each cell drawn with red_1 colors when selected and black_5
 * colors otherwise. setProducts stores the product list and appends one false flag per product to
 * the public selections list. getView reads the flag and the product at the same position. Outside
 * code changes the flags directly and must refresh the adapter to redraw.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.trade.PublishWholesaleStepOneActivity;
import com.galbeto.fauna.api.entity.TradeProductBean;

import java.util.ArrayList;
import java.util.List;

public class PublishWholesaleStepOneAdapter extends BaseAdapter {
    /**
     * Public and parallel to products: the flag at index i belongs to product i, and the list
     * needs at least as many entries as products or getView throws.
     */
    public List<Boolean> selections;
    private List<TradeProductBean> products;
    private PublishWholesaleStepOneActivity activity;

    public PublishWholesaleStepOneAdapter(PublishWholesaleStepOneActivity activity) {
        this.activity = activity;
        this.selections = new ArrayList<Boolean>();
    }

    @Override
    public int getCount() {
        // Until setProducts is called, products is null and the grid has no cells.
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return products != null ? products.get(position) : null;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wholesale_step_one_grid_item_layout, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (selections.get(position)) {
            holder.label.setTextColor(activity.getResources().getColor(R.color.red_1));
            holder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red1_transparent_corners60_padding_bg));
        } else {
            holder.label.setTextColor(activity.getResources().getColor(R.color.black_5));
            holder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners60_padding_bg));
        }
        holder.label.setText(products.get(position).proName);
        return convertView;
    }

    public List<TradeProductBean> getProducts() {
        return products;
    }

    /**
     * Flags are appended to whatever selections already holds, so a fresh adapter given four
     * products ends with four false entries.
     */
    public void setProducts(List<TradeProductBean> products) {
        this.products = products;
        int size = products.size();
        for (int i = 0; i < size; i++) {
            selections.add(i, false);
        }
    }

    class ViewHolder {
        TextView label;
    }
}
