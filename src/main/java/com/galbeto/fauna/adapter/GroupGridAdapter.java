/*
 * Shows group-buy buttons in a grid where at most one cell is highlighted. Each cell is sized to a
 * quarter of the activity's screen width by 50dp and shows the button's name. The cell at
 * selectedIndex is drawn in red_1 and the others in black_1. Callers move the highlight with
 * setSelectedIndex and then refresh the grid.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.GroupActivityBtnInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

/**
 * @用途介绍：竞拼类型的属性选择Grid
 */

public class GroupGridAdapter extends BaseAdapter{

    private BaseActivity activity;
    private List<GroupActivityBtnInfo> items;
    private LinearLayout.LayoutParams itemParams;
    /**
     * Starts at 0, so the first cell is highlighted until setSelectedIndex is called. A value
     * outside the list highlights no cell.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public GroupGridAdapter(BaseActivity activity, List<GroupActivityBtnInfo> items) {
        this.activity = activity;
        // Keeps the caller's list without copying. getCount and getItem read it directly, so it
        // must not be null.
        this.items = items;
        int width = activity.screenWidth / 4;
        int height = AppUtil.dp2px(50);
        itemParams = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupActivityBtnInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            view = View.inflate(activity, R.layout.group_grid_item_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        GroupActivityBtnInfo model = getItem(position);
        if (null != model && !TextUtils.isEmpty(model.groupName)) {
            viewHolder.item.setText(model.groupName);
        }

        if (position == selectedIndex) {
            viewHolder.item.setTextColor(activity.getResources().getColor(R.color.red_1));
        } else {
            viewHolder.item.setTextColor(activity.getResources().getColor(R.color.black_1));
        }
        // The params are applied on every bind and override whatever size the inflated layout gave
        // the text view. For example, on a 1080px screen each cell is 270px wide.
        viewHolder.item.setLayoutParams(itemParams);

        return view;
    }


    class ViewHolder {
        @BindView(R.id.item)
        TextView item;

        public ViewHolder(View view) {
            // Fills item from R.id.item through the generated
            // GroupGridAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this , view);
        }

    }
}
