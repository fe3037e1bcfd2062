/*
 * Shows patterns in a grid and flags the one whose id equals the given pattern id. The constructor
 * builds selected, a public list of flags parallel to patterns. getView reads the flag and the
 * pattern at each position to show the mark, load the picture and set the name. Because selected
 * is public, it can be changed from outside to move the mark.
 */
package com.galbeto.fauna.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.ChooseFloralActivity;
import com.galbeto.fauna.api.entity.PatternInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFloralAdapter extends BaseAdapter {
    private List<PatternInfo> patterns;
    private RelativeLayout.LayoutParams itemLayoutParams;
    public List<Boolean> selected;

    public List<PatternInfo> getPatterns() {
        return patterns;
    }

    private ChooseFloralActivity activity;

    public ChooseFloralAdapter(ChooseFloralActivity activity, Long pattern, int viewWidth, List<PatternInfo> patterns) {
        this.activity = activity;
        this.patterns = patterns;
        // Three columns share the width left after 36dp, and each cell is three quarters as tall
        // as it is wide. For example, 1080px at 3px per dp gives (1080 - 108) / 3 = 324 wide and
        // 243 tall.
        int cellWidth = (viewWidth - AppUtil.dp2px(36.0F)) / 3;
        itemLayoutParams = new RelativeLayout.LayoutParams(cellWidth, cellWidth * 3 / 4);
        selected = new ArrayList<>();
        // One flag per pattern at the same index. A null pattern argument flags none, since equals
        // with null is false.
        for (int i = 0; i < patterns.size(); i++) {
            if (patterns.get(i).id.equals(pattern))
                selected.add(i, true);
            else
                selected.add(i, false);

        }
    }

    @Override
    public int getCount() {
        return patterns != null ? patterns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return patterns != null ? patterns.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_floral_item_layout, parent, false);
            holder.flagView = (ImageView) convertView.findViewById(R.id.flag);
            holder.floralImg = (ImageView) convertView.findViewById(R.id.floral_img);
            holder.floralName = (TextView) convertView.findViewById(R.id.floral_name);
            holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.container_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.flagView.setVisibility(View.GONE);
        }
        // selected needs an entry for every position shown.
        if (selected.get(position)) {
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }
        PatternInfo pattern = patterns.get(position);
        // The suffix "!L" is added to the picture address before GlideUtil loads it with the
        // shared options.
        GlideUtil.getInstance().loadImage(activity, pattern.patternPic + "!L",holder.floralImg, FaunaCommonUtil.getInstance().options);
        holder.floralName.setText(pattern.patternName);
        return convertView;
    }

    class ViewHolder {
        ImageView flagView;
        ImageView floralImg;
        TextView floralName;
        RelativeLayout containerLayout;
    }
}
