/*
 * Shows search-result goods in a RecyclerView through data-bound rows, with an optional
 * multi-select mode. A tap on a row sends a trace event with the keyword and opens the goods
 * detail screen for that item. In select mode, a tap on the selection area adds or removes the
 * item from selectedSpus, up to maxSelect. The host activity must be a GoodsSearchActivity and a
 * BaseActivity, because the click handlers cast it to both. setSelectMode, setMaxSelect and
 * setKeyword should be called before rows bind.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.SpuItemLayoutBinding;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every row has the same layout; the stored viewType and the type constants are not used to choose
 * it.
 */
public class GoodsSearchAdapter extends RecyclerView.Adapter {

    private int viewType;
    private final int TYPE_SPU = 0;

    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;

    private Activity activity;
    private List<SpuView> spus;
    private String keyword;
    private boolean selectMode;
    private ArrayList<SpuView> selectedSpus;

    private boolean selectable;
    private int maxSelect;

    public GoodsSearchAdapter(int viewType, Activity activity) {
        this(viewType, activity, false);
    }

    @Override
    public int getItemCount() {
        return spus.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SpuView spu = spus.get(position);

        // binding variable ids of spu_item_layout: 38 is the spu, 64 the select mode flag
        viewHolder.getBinding().setVariable(38, spu);

        // executePendingBindings applies the variables right away, so the row shows this item
        // before the views are read or changed below.
        viewHolder.getBinding().setVariable(64, selectMode);
        viewHolder.getBinding().executePendingBindings();
        SpuItemLayoutBinding binding = (SpuItemLayoutBinding) viewHolder.getBinding();
        // The item rides on the root view's tag so the shared click lambda can read it back.
        binding.getRoot().setTag(spu);
        binding.getRoot().setOnClickListener(view -> {
            SpuView spuView = (SpuView) view.getTag();
            // A row without an id cannot open the detail screen, so the user gets a snackbar
            // instead.
            if (null != spuView.id){
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("storeId", spuView.id);
                    params.put("searchKey", keyword);
                    TraceUtil.Companion.getInstance().sendEventTrace(
                            TraceUtil.Companion.getInstance().buildEventParams(302,
                                    params, ((GoodsSearchActivity)activity).getClass(), activity.getIntent()));
                } catch (Exception e){
                    ULog.e(e.getMessage());
                }
                Bundle bundle = new Bundle();
                // The id is passed as a string under "spuId", and the detail screen is opened for
                // a result with request code 0.
                bundle.putString("spuId", String.valueOf(spuView.id));
                ((BaseActivity)activity).pushActivityForResult(GoodsDetailActivity.class, bundle, 0);

            } else {
                ((BaseActivity)activity).showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
            }
        });

        // selectMode is true only after setSelectMode(true), which also created selectedSpus, so
        // the loop below has a list to walk.
        if (selectMode){
            if (null != spu) {
                // The icon starts unchecked and turns confirmed on the first selected item with
                // the same id; two null ids count as equal.
                binding.icon.setImageResource(R.drawable.ico_unconfirmed);
                for (SpuView spuView : selectedSpus) {
                    if (spuView.id == null ? spu.id == null : spuView.id.equals(spu.id)){
                        binding.icon.setImageResource(R.drawable.ico_queren);
                        break;
                    } else {
                        binding.icon.setImageResource(R.drawable.ico_unconfirmed);
                    }
                }
            }

            // The icon is stored on the selection layout, and the item on the icon, so the click
            // handler can reach both from the clicked view.
            binding.selectedLayout.setTag(binding.icon);
            binding.icon.setTag(spu);
            binding.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView imageView = (ImageView) view.getTag();
                    SpuView spuView = (SpuView) imageView.getTag();
                    // A match is removed, and the handler returns at once, so the loop never goes
                    // on after the list changes.
                    for (SpuView spu : selectedSpus){
                        if (spu.id == null ? spuView.id == null : spu.id.equals(spuView.id)){
                            selectedSpus.remove(spu);
                            imageView.setImageResource(R.drawable.ico_unconfirmed);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    // The limit only blocks adding; while maxSelect is still 0, every add is
                    // refused.
                    if (selectedSpus.size() >= maxSelect){
                        ((BaseActivity)activity).showShortSnackbar("最多选" + maxSelect + "个商品！");
                        return;
                    }
                    // A full refresh redraws every row's icon from selectedSpus.
                    selectedSpus.add(spuView);
                    notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent, so the match-width layout params are set by hand.
        View view = View.inflate(activity, R.layout.spu_item_layout, null);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public GoodsSearchAdapter(int viewType, Activity activity, boolean selectable) {
        this.viewType = viewType;
        this.activity = activity;
        spus = new ArrayList<>();
        this.selectable = selectable;

    }

    /**
     * The keyword is sent with each row's click trace.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<SpuView> getSpus() {
        return spus;
    }

    public List<SpuView> getSelectedSpus() {
        // The list is created lazily, so callers get an empty list rather than null before select
        // mode is set.
        if (null == selectedSpus) selectedSpus = new ArrayList<>();
        return selectedSpus;
    }

    /**
     * Each call starts a new, empty selection, whichever mode is set.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedSpus = new ArrayList<>();
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding= DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() { return binding; }
    }
}
