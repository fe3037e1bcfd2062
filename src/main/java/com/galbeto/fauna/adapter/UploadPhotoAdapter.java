/*
 * Feeds a grid of photo slots for upload and shows a picture only in slots whose selected flag is
 * set. The number of slots shown is count, capped at maxCount, and selected holds one flag per
 * slot up to maxCount. Each cell is square and a third of the screen width minus margins. Paths
 * starting with http or https load through GlideUtil, and any other path is decoded from a local
 * file.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoAdapter extends BaseAdapter {

    /**
     * 当前图片
     */
    public String path;
    /**
     * One flag per slot, indexed like paths; getView reads it for each position shown.
     */
    public List<Boolean> selected;
    /**
     * Slots to show; getCount returns at most maxCount of them, so count 12 with maxCount 9 gives
     * 9.
     */
    public int count = 1;
    public int maxCount = 9;
    public boolean editable = false;
    private Activity activity;
    private List<String> paths;

    private RelativeLayout.LayoutParams itemParams;


    public UploadPhotoAdapter(Activity activity, int screenWidth) {
        this(activity, new ArrayList<String>(), screenWidth);
    }

    public UploadPhotoAdapter(Activity activityParams, List<String> pathsParams, int screenWidth) {
        // This constructor sets maxCount to 10, not the field default of 9.
        this(activityParams,pathsParams,screenWidth,10);
    }

    @Deprecated
    public UploadPhotoAdapter(Activity activityParams, List<String> pathsParams,int screenWidth,int maxCount) {
        this.activity = activityParams;
        this.paths = pathsParams == null ? new ArrayList<String>() : pathsParams;
        // Three square cells share the width left after 50dp; for example, 1080px at density 3
        // gives (1080 - 150) / 3 = 310px.
        int width = (screenWidth - AppUtil.dp2px(50)) / 3;
        this.itemParams = new RelativeLayout.LayoutParams(width, width);

        selected = new ArrayList<>();
        this.maxCount = maxCount;
        for(int i = 0; i < maxCount;i++){
            selected.add(i,false);
        }
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * 设置图片数量
     *
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // The flags are rebuilt from scratch, so any earlier selection is lost.
        if(selected.size() > 0){
            selected.clear();
        }
        for(int i = 0; i < maxCount;i++){
            selected.add(i,false);
        }
    }

    @Override
    public int getCount() {
        return count > maxCount ? maxCount : count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.add_image_layout_container, parent, false);
            holder.container = (RelativeLayout) convertView
                    .findViewById(com.yalantis.ucrop.R.id.container);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled cell hides its image first, so it does not show the previous slot's
            // picture when this slot is not selected.
            holder.image.setVisibility(View.GONE);
        }
        holder.container.setLayoutParams(itemParams);
        // A selected slot needs an entry in paths at the same position, since that entry is read
        // here.
        if (this.selected.get(position)) {
            holder.image.setVisibility(View.VISIBLE);
            if (null != paths.get(position) && (paths.get(position).startsWith("https") || paths.get(position).startsWith("http"))) {
                GlideUtil.getInstance().loadImage(activity, paths.get(position) + "!L", holder.image, FaunaCommonUtil.getInstance().options);
            } else {
                holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
            }
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout container;
        ImageView image;
    }

}
