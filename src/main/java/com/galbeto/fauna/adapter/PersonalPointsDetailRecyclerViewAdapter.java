/*
 * Feeds a RecyclerView with one data-bound row per PointsDetailInfo entry. Each BindingHolder
 * keeps the binding for its row view, and onBindViewHolder hands the entry to that binding and
 * applies it at once. The activity fills the list through getPointsDetails, and the item count is
 * exactly that list's size.
 */
package com.galbeto.fauna.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsDetailActivity;
import com.galbeto.fauna.api.entity.PointsDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心积分详情页面 PersonalPointsDetailActivity 的RecyclerView adapter类
 */
public class PersonalPointsDetailRecyclerViewAdapter extends RecyclerView.Adapter<PersonalPointsDetailRecyclerViewAdapter.BindingHolder> {

    private PersonalPointsDetailActivity activity ;

    private List<PointsDetailInfo> pointsDetails = new ArrayList<>();

    public PersonalPointsDetailRecyclerViewAdapter(PersonalPointsDetailActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {

        PointsDetailInfo pointsDetail = pointsDetails.get(position);
        // 71 is the generated binding variable id for the item layout
        holder.getBinding().setVariable(71, pointsDetail);
        // Applying pending bindings now makes the row show its data before RecyclerView measures
        // it, rather than on a later frame.
        holder.getBinding().executePendingBindings();
    }

    public List<PointsDetailInfo> getPointsDetails() {
        // Returns the live list, so entries the caller adds are the ones bound by position.
        return pointsDetails;
    }

    @Override
    public int getItemCount() {
        return pointsDetails.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.personal_points_detail_item_layout, null);
        // The row is inflated without a parent, so full-width, wrap-height params are set
        // explicitly.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BindingHolder(view);
    }

    public class BindingHolder extends RecyclerView.ViewHolder{
        private ViewDataBinding binding ;

        public BindingHolder(View itemView) {
            super(itemView);
            // The binding is attached to the already inflated view, so the item layout must be a
            // data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding(){
            return binding ;
        }
    }



}
