/*
 * Shows express company names, one text item per company. It reuses the quality-tag row layout,
 * with that layout's check mark always hidden. Companies are added through getCompanies, after
 * which callers notify the adapter. getItem returns null and every id is 0, so click handling must
 * index companies itself.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ExpressCompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpressHeaderAdapter extends BaseAdapter {

    private List<ExpressCompanyInfo> companies = new ArrayList<>();

    public List<ExpressCompanyInfo> getCompanies() {
        return companies;
    }

    @Override
    public int getCount() {
        return companies.size();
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

        // Hidden on every bind because the shared layout carries a check image that nothing in
        // this adapter shows.
        viewHolder.checkImage.setVisibility(View.GONE);
        viewHolder.itemText.setText(companies.get(position).companyName);

        return convertView;
    }

    class ViewHolder {
        ImageView checkImage;
        TextView itemText;
    }
}
