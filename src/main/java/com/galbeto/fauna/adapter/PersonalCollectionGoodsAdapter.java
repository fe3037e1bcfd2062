/*
 * Supplies ListView rows for SpuView items. The items sit in a list that starts empty and is
 * reached only through getSpuList, which returns the list itself for callers to fill. Each new row
 * is inflated from spu_item_layout, and its data binding is kept in a ViewHolderGoods set as the
 * view's tag. Recycled rows reuse that holder, and every call binds the item at the position and
 * flushes the binding.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SpuView;

import java.util.ArrayList;
import java.util.List;

public class PersonalCollectionGoodsAdapter extends BaseAdapter {
    private Activity activity;
    private List<SpuView> spuList;
    public PersonalCollectionGoodsAdapter(Activity activity)
    {
        this.activity=activity;
        spuList =new ArrayList<>();
    }


    @Override
    public int getCount() {
        return spuList.size();
    }

    @Override
    public Object getItem(int position) {
        return spuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderGoods viewHolderGoods=null;
        if(convertView==null){
            convertView=View.inflate(activity, R.layout.spu_item_layout,null);
            viewHolderGoods = new ViewHolderGoods(convertView);
            convertView.setTag(viewHolderGoods);
        }else{
            viewHolderGoods=(ViewHolderGoods)convertView.getTag();
        }
        final SpuView spuView=spuList.get(position);
        viewHolderGoods.getBinding().setVariable(38,spuView);
        // Flushing now keeps a recycled row from showing the previous item's data until the next
        // frame.
        viewHolderGoods.getBinding().executePendingBindings();
        return convertView;
    }

    public List<SpuView> getSpuList() {
        return spuList;
    }

    class ViewHolderGoods {
        private ViewDataBinding binding;

        public ViewHolderGoods(View view){
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
