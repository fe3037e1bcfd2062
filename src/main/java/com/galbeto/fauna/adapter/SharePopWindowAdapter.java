/*
 * Fills the share grid through data binding. Each cell's binding is created once, stored on its
 * root view, and pointed at the ShareInfo for its position on every bind. A null list gives an
 * empty grid.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ShareInfo;
import com.galbeto.fauna.databinding.SharePopWindowItemLayoutBinding;

import java.util.List;

/**
 * Grid of share targets; each cell is bound to its ShareInfo (icon, name and click command).
 */
public class SharePopWindowAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ShareInfo> shareInfos;

    public SharePopWindowAdapter(Activity activity, List<ShareInfo> shareInfos) {
        this.activity = activity;
        this.shareInfos = shareInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are not reached for it.
        return shareInfos != null ? shareInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return shareInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharePopWindowItemLayoutBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.share_pop_window_item_layout, parent, false);
            convertView = binding.getRoot();
            // Stored under the R.id.container key, leaving the view's plain tag free.
            convertView.setTag(R.id.container, binding);
        } else {
            binding = (SharePopWindowItemLayoutBinding) convertView.getTag(R.id.container);
        }
        binding.setShareInfo(shareInfos.get(position));
        // Applies the new ShareInfo at once rather than on the next frame, so a recycled cell does
        // not draw with its previous target.
        binding.executePendingBindings();
        return convertView;
    }
}
