/*
 * Shows service address URLs in a popup list. addData appends, and getDataList exposes the same
 * list for any other change. Each bind sets both the text and the main-address styling, so a
 * recycled row never keeps the look of its previous address.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved service addresses; the main one (isMain "Y") is shown bold and selected.
 */
public class SettingServiceAddressAdapter extends BaseAdapter {
    private final Activity activity;
    private final int screenWidth;
    private final List<ServiceAddressInfo> dataList = new ArrayList<>();

    public SettingServiceAddressAdapter(Activity activity, int screenWidth) {
        this.activity = activity;
        this.screenWidth = screenWidth;
    }

    public List<ServiceAddressInfo> getDataList() {
        return dataList;
    }

    public void addData(List<ServiceAddressInfo> addresses) {
        // A null list adds nothing; addresses already present are appended again as they are.
        if (addresses != null) {
            dataList.addAll(addresses);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pop_window_item_layout, parent, false);
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.item_text);
        ServiceAddressInfo address = dataList.get(position);
        // Written this way round so that a null isMain counts as not main instead of throwing.
        boolean isMain = "Y".equals(address.isMain);
        itemText.setText(address.addressUrl);
        // Set back to NORMAL in the other case, because a recycled row may still be bold.
        itemText.setTypeface(null, isMain ? Typeface.BOLD : Typeface.NORMAL);
        convertView.setSelected(isMain);
        return convertView;
    }
}
