/*
 * Builds the album chooser's rows. Each row shows a name, a picture count and a cover taken from
 * its first picture. The all-pictures row counts the pictures of every directory together.
 * currentDirectoryIndex follows the grid adapter's rule (-1 for all pictures, otherwise a
 * directoryList position), so the marked row is that index plus one.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SingleImageDirectoryInfo;
import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album list of the photo picker: row 0 is all pictures, row N is directory N - 1. Each name is
 * tagged with its row so the activity can find the row's marker (the cover's tag is the image loader's).
 */
public class SelectPhotosListViewAdapter extends BaseAdapter {
    private Activity activity;
    private List<SingleImageDirectoryInfo> directoryList = new ArrayList<>();
    /**
     * -1 marks row 0; any other value marks the row of that directory.
     */
    private int currentDirectoryIndex = -1;

    public SelectPhotosListViewAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra row is the all-pictures row, so even with no directories one row is shown,
        // with a count of 0.
        return directoryList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : directoryList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.select_photos_list_item, null);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.item_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.countText = (TextView) convertView.findViewById(R.id.item_count);
            holder.chosen = convertView.findViewById(R.id.directory_choosen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebuilt on every bind; for row 0 this is a fresh list joining every directory's
        // pictures, walked again each time that row is drawn.
        List<SingleImageInfo> images = new ArrayList<>();
        String name;
        if (position == 0) {
            for (SingleImageDirectoryInfo directory : directoryList) {
                images.addAll(directory.images.getImageInfoList());
            }
            name = activity.getString(R.string.all_pic);
        } else {
            SingleImageDirectoryInfo directory = directoryList.get(position - 1);
            images = directory.images.getImageInfoList();
            // Only the last path segment is shown, e.g. "/sdcard/DCIM/Camera" shows "Camera".
            name = new File(directory.directoryPath).getName();
        }
        holder.nameText.setText(name);
        holder.countText.setText(images.size() + "张");
        holder.nameText.setTag(position);
        // No cover is requested for an empty list, since there is no first picture to load.
        if (!images.isEmpty()) {
            GlideUtil.getInstance().loadImage(activity, images.get(0).path, holder.cover,
                    AppUtil.dp2px(60), AppUtil.dp2px(60), FaunaCommonUtil.getInstance().options);
        }
        // E.g. currentDirectoryIndex 2 marks row 3, and -1 marks row 0.
        boolean chosen = position == currentDirectoryIndex + 1;
        holder.chosen.setVisibility(chosen ? View.VISIBLE : View.GONE);
        // Cleared on rows that are not marked, so a recycled row does not keep the tag.
        holder.chosen.setTag(chosen ? "picked" : null);
        return convertView;
    }

    public List<SingleImageDirectoryInfo> getDirectoryList() {
        return directoryList;
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    class ViewHolder {
        ImageView cover;
        TextView nameText;
        TextView countText;
        View chosen;
    }
}
