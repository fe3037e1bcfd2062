/*
 * Feeds a list or grid of photo thumbnails from path strings, which are either web URLs or local
 * file paths. getView inflates a row or reuses one, then loads the image through GlideUtil for web
 * paths or decodes the file directly. Each thumbnail gets a tap handler that opens
 * PhotoGalleryActivity with the tapped index and the whole path list. maxCount caps how many rows
 * are reported, and the three-argument constructor also copies no more than that many paths.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    public ArrayList<String> photoPaths;
    /**
     * Caps the number of rows shown; Integer.MAX_VALUE means no cap unless the three-argument
     * constructor sets one.
     */
    public int maxCount = Integer.MAX_VALUE;
    private int defaultLimit = 1000;
    private BaseActivity activity;
    public PhotoAdapter(List<String> photoPaths, BaseActivity activity) {
        this.activity = activity;
        // The cast keeps the caller's own list rather than a copy, so it must be an ArrayList, and
        // later edits to it change what is shown.
        this.photoPaths = (ArrayList<String>) photoPaths;
    }

    public PhotoAdapter(BaseActivity activity){
        this.activity = activity;
        photoPaths = new ArrayList<>();
    }

    public PhotoAdapter(List<String> photoPaths, int maxCount, BaseActivity activity) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.photoPaths = new ArrayList<>();
        List<String> tempPaths = new ArrayList<>();
        // With maxCount 3 and five paths, only the first three are copied, into a list this
        // adapter owns.
        int size = maxCount <= photoPaths.size() ? maxCount : photoPaths.size();
        for(int i = 0; i < size; i++){
            tempPaths.add(photoPaths.get(i));
        }
        this.photoPaths.addAll(tempPaths);
    }

    /**
     * Returns the smaller of maxCount and the list size: with maxCount 3 and five stored paths it
     * reports 3 rows.
     */
    public int getCount() {
        if(photoPaths.size()>maxCount){
            return maxCount;
        }else if (photoPaths != null) {
            return photoPaths.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (photoPaths != null) {
            return photoPaths.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_order_detail_photo_item_layout, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Remote paths load through GlideUtil with "!L" appended. Anything else is decoded as a
        // local file, and a failed decode clears the image view.
        if (photoPaths.get(position).startsWith("http") || photoPaths.get(position).startsWith("https")) {
            GlideUtil.getInstance().loadImage(activity, photoPaths.get(position) + "!L", holder.image, FaunaCommonUtil.getInstance().options);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageDrawable(null);
            }
        }
        // The listener is replaced on every bind so that its captured position matches the row a
        // recycled view now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentPos", position);
                bundle.putStringArrayList("imgList", photoPaths);
                // The whole stored list goes to the gallery along with the tapped index, and 101
                // is the request code the result comes back under.
                activity.pushActivityForResult(PhotoGalleryActivity.class, bundle, 101);
            }
        });
        return convertView;
    }

    public List<String> getPhotoPaths(){
        return photoPaths;
    }

    class ViewHolder {
        ImageView image;
    }
}
