/*
 * Shows one row per brand, series and year selection, with three text fields. Each field prefers
 * the named field and falls back to a second field. When both are empty, series and year show
 * fixed text for "all series" and "all years". Callers fill the rows through the list that
 * getItems returns.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.deprecated.UploadProductStepThreeActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadProductStepThreeAdapter extends BaseAdapter {

    private UploadProductStepThreeActivity activity;
    private List<CarCategoryInfo> items;

    public UploadProductStepThreeAdapter(UploadProductStepThreeActivity act) {
        this.activity = act;
        this.items = new ArrayList<>();
    }

    /**
     * Returns the live list, so callers add rows to it and then refresh the adapter.
     */
    public List<CarCategoryInfo> getItems() {
        return items;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.upload_product_step_three_item, null);
            viewHolder.brandView = (TextView) convertView.findViewById(R.id.item_brand);
            viewHolder.carTypeView = (TextView) convertView.findViewById(R.id.item_car_type);
            viewHolder.modelYearView = (TextView) convertView.findViewById(R.id.item_model_year);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarCategoryInfo info = items.get(i);
        // TextUtils.isEmpty treats null and "" alike, so the fallback field is used when
        // carBrandName is either. If both brand fields are empty, the brand text is left unset.
        if(!TextUtils.isEmpty(info.carBrandName)) {
            viewHolder.brandView.setText(info.carBrandName);
        } else if(!TextUtils.isEmpty(info.brand)) {
            viewHolder.brandView.setText(info.brand);
        }

        // An empty series means the selection covers the whole brand, so the fixed "all series"
        // label is shown.
        if(!TextUtils.isEmpty(info.carSeriesName)) {
            viewHolder.carTypeView.setText(info.carSeriesName);
        } else if(!TextUtils.isEmpty(info.series)) {
            viewHolder.carTypeView.setText(info.series);
        } else {
            viewHolder.carTypeView.setText("全部车系");
        }

        // Likewise, an empty year means every year of the series, so the fixed "all years" label
        // is shown.
        if(!TextUtils.isEmpty(info.yearName)) {
            viewHolder.modelYearView.setText(info.yearName);
        } else if(!TextUtils.isEmpty(info.year)) {
            viewHolder.modelYearView.setText(info.year);
        } else {
            viewHolder.modelYearView.setText("全部年款");
        }

        return convertView;
    }

    class ViewHolder {
        TextView brandView;
        TextView carTypeView;
        TextView modelYearView;
    }
}
