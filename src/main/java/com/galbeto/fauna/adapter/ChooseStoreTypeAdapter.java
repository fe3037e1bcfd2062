/*
 * Lists store types and shows a check mark where the public checked flag at the same position is
 * true. setStoreTypes replaces the types and adds one false flag per type. getView reads both
 * lists by position. checked is public so marks can be changed from outside. selectedStore is
 * public state kept alongside and not read here.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.StoreTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreTypeAdapter extends BaseAdapter {
    private List<StoreTypeInfo> storeTypes = new ArrayList<>();
    public List<Boolean> checked = new ArrayList<>();
    public BuyerStoreInfo selectedStore;

    /**
     * Every type starts unchecked. Flags are added at the index of their type.
     */
    public void setStoreTypes(List<StoreTypeInfo> types) {
        this.storeTypes = types;
        for (int i = 0,j=types.size(); i < j; i++) {
            checked.add(i, false);
        }
    }

    @Override
    public int getCount() {
        return storeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, and getItemId gives 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_store_type_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        StoreTypeInfo info = storeTypes.get(position);
        // checked needs a flag for every position shown.
        if (checked.get(position)) {
            holder.checkImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }

        holder.name.setText(info.typeValue);

        return convertView;
    }

    public List<StoreTypeInfo> getStoreTypes() {
        return storeTypes;
    }

    class Holder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.check_img)
        ImageView checkImg;

        public Holder(View view) {
            // Fills the BindView fields once, when a row is first inflated. Reused rows get this
            // holder back from the tag.
            ButterKnife.bind(this,view);
        }
    }
}
