/*
 * Backs the horizontal strip of topic categories in TopicSquareActivity: each row shows a
 * category's button image, and tapping it opens another TopicSquareActivity for that category. The
 * activity fills the list returned by getItems and then calls notifyDataSetChanged. The adapter
 * inflates rows from topic_square_item_layout and binds them through ViewHolder.
 */
package com.galbeto.fauna.deprecated;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.TopicCategoryInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TopicSquareItemAdapter extends RecyclerView.Adapter {
    /**
     * Owned here but changed in place by callers through getItems; it starts empty, so
     * getItemCount is 0 until it is filled.
     */
    private List<TopicCategoryInfo> items;
    private BaseActivity activity;
    public TopicSquareItemAdapter(BaseActivity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Loads btnImg with the "!M" suffix; every item must have a non-null style.
        GlideUtil.getInstance().loadImage(activity, items.get(position).style.btnImg + "!M", viewHolder.itemImg, FaunaCommonUtil.getInstance().options);
        viewHolder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key matches the name of TopicSquareActivity's @Extra field; the cast needs
                // TopicCategoryInfo to be Serializable, or the click throws ClassCastException.
                bundle.putSerializable("topicCategoryInfo", (Serializable) items.get(position));
                activity.pushView(TopicSquareActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes of the row's root are not applied.
        View inflate = View.inflate(activity, R.layout.topic_square_item_layout, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;

        public ViewHolder(View view) {
            super(view);
            // Fills itemImg through TopicSquareItemAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public List<TopicCategoryInfo> getItems() {
        return items;
    }
}
