/*
 * Lists store warehouses with an editable price on each row, plus each warehouse's sale cities.
 * Prices live in priceMap, keyed by row position. A row's first display seeds its entry from the
 * warehouse's base price, and each edit overwrites it, so callers read the entered prices from
 * getPriceMap. Warehouses are supplied by adding to the list returned by getStoreHouses.
 */
package com.galbeto.fauna.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPriceAdapter extends BaseAdapter {

    private List<StoreWareHouseInfo> storeHouses = new ArrayList<>();
    /**
     * Keys are positions in storeHouses, so only rows that have been displayed or edited have
     * entries.
     */
    private Map<Integer, String> priceMap = new HashMap<>(); //存放价格的map集合 <position, price>

    public Map<Integer, String> getPriceMap() {
        return priceMap;
    }

    @Override
    public int getCount() {
        return storeHouses.size();
    }

    @Override
    public Object getItem(int position) {
        return storeHouses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflate = LayoutInflater.from(parent.getContext());
        // A fresh row is inflated on every call and convertView is ignored. Each TextWatcher added
        // below therefore goes onto a new EditText, so watchers never pile up on one field.
        convertView = mInflate.inflate(R.layout.edit_price_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(convertView);

        StoreWareHouseInfo storeWareHouseInfo = (StoreWareHouseInfo) getItem(position);
        if (!TextUtils.isEmpty(storeWareHouseInfo.whName)) {
            holder.storeHouseName.setText(storeWareHouseInfo.whName);
        }
        // A stored value wins over basePrice, so the user's edits survive scrolling. When neither
        // exists, the field keeps its empty inflated state.
        if (priceMap.containsKey(position)) {
            holder.etInputStoreGoodsPrice.setText(priceMap.get(position));
        } else if (storeWareHouseInfo.basePrice != null) {
            holder.etInputStoreGoodsPrice.setText(FaunaCommonUtil.transformMoney(storeWareHouseInfo.basePrice));
            priceMap.put(position, FaunaCommonUtil.transformMoney(storeWareHouseInfo.basePrice));
        }
        if (storeWareHouseInfo.regionNameList != null && storeWareHouseInfo.regionNameList.size() > 0) {
            //城市分站不为空
            holder.regionLayout.setText("售卖城市");
            // Puts a space after each name, so [A, B] gives "A B ".
            StringBuffer buffer = new StringBuffer();
            int len = storeWareHouseInfo.regionNameList.size();
            for (int i = 0; i < len; i++) {
                buffer.append(storeWareHouseInfo.regionNameList.get(i));
                buffer.append(" ");
            }
            holder.sellCities.setText(buffer);
        } else {
            //城市分站为空
            holder.regionLayout.setText("暂无售卖城市");
        }

        holder.etInputStoreGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // No dot (-1) or a leading dot (0) skips the decimal check, and the text is stored
                // as it is.
                if (posDot <= 0) {
                    priceMap.put(position, editable.toString());
                    return;
                }
                // Keeps at most two digits after the dot by deleting the third. For "12.345",
                // posDot is 2 and 6-2-1 = 3 > 2, so delete(5, 6) leaves "12.34". Changing the
                // Editable here calls afterTextChanged again, which stores the shorter text. A
                // longer paste such as "1.23456" loses one digit per pass until "1.23" remains.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
                priceMap.put(position, editable.toString());
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.store_house_name)
        TextView storeHouseName; //仓库名称
        @BindView(R.id.et_input_store_goods_price)
        EditText etInputStoreGoodsPrice; //商品价格
        @BindView(R.id.sell_cities)
        TextView sellCities; //售卖城市
        @BindView(R.id.region_layout)
        TextView regionLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<StoreWareHouseInfo> getStoreHouses() {
        return storeHouses;
    }
}
