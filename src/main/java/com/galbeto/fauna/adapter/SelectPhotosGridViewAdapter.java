/*
 * Maps grid positions onto imageList and draws each picture cell with a pick marker and a gray
 * mask. Each cell's picked state is read from the activity. Picks made here change three things:
 * this adapter's pickedPaths and pickedCount, the activity's own pick state, and the activity's
 * preview and finish labels. The activity owns the lists returned by getImageList and
 * getDirectoryList, and its changes to them, or to the directory index, show up only after
 * notifyDataSetChanged.
 */
package com.galbeto.fauna.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.common.SelectPhotosLargeActivity;
import com.galbeto.fauna.api.entity.SingleImageDirectoryInfo;
import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of the photo picker. With all pictures shown (directory index -1) cell 0 opens the
 * camera, so cell N shows picture N - 1. Pick states live in the activity's lists.
 */
public class SelectPhotosGridViewAdapter extends BaseAdapter {
    private SelectPhotosActivity activity;
    private List<SingleImageInfo> imageList = new ArrayList<>();
    private List<SingleImageDirectoryInfo> directoryList = new ArrayList<>();
    /**
     * Paths in the order they were picked; togglePick removes by value, and openLarge hands this
     * list to the large viewer.
     */
    private ArrayList<String> pickedPaths = new ArrayList<>();
    /**
     * -1 selects the all-pictures view; any other value removes the camera cell, so it shifts
     * every position by one.
     */
    private int currentDirectoryIndex = -1;
    private int maxPickCount = 1;
    /**
     * Kept beside pickedPaths rather than read from its size: togglePick moves both by one, but
     * setPickedCount and setPickedPaths replace them separately, so a caller setting one should
     * set the other to match.
     */
    private int pickedCount = 0;
    /** Date of the picture last drawn. */
    private long currentDate = 0;

    public SelectPhotosGridViewAdapter(SelectPhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * Offset applied to every position, e.g. all pictures with 10 images gives 11 cells, and
     * position 3 shows image 2; inside a directory position 3 shows image 3.
     */
    private int cameraCells() {
        return currentDirectoryIndex == -1 ? 1 : 0;
    }

    @Override
    public int getCount() {
        return imageList.size() + cameraCells();
    }

    @Override
    public Object getItem(int position) {
        return position < cameraCells() ? null : imageList.get(position - cameraCells());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types keep the recycler from handing a camera view to a picture cell: type 0 is the
     * camera, type 1 a picture.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < cameraCells() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The column width becomes the cell height, so cells are square; it can be 0 before the
        // grid is laid out, which is why each use checks size > 0.
        int size = ((GridView) parent).getColumnWidth();
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.select_photos_camera_item, null);
                // Set only at inflation because a camera view is only ever reused for the camera
                // cell.
                convertView.setOnClickListener(v -> activity.openCamera());
            }
            if (size > 0) {
                convertView.findViewById(R.id.item_img).getLayoutParams().height = size;
            }
            return convertView;
        }
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.select_photos_grid_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.grayMask = convertView.findViewById(R.id.gray_mask_layer);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (size > 0) {
            holder.img.getLayoutParams().height = size;
            holder.grayMask.getLayoutParams().height = size;
        }
        // Picture index, e.g. position 5 in the all-pictures view gives index 4.
        final int index = position - cameraCells();
        String path = activity.getImagePath(index);
        // Overwritten on each bind, so getCurrentDate gives the date of whichever cell was bound
        // last, which follows scrolling rather than grid order.
        currentDate = imageList.get(index).date;
        // The activity finds a cell by its path tag after the preview returns (on the mask: Glide keeps
        // its request in the picture's own tag).
        holder.grayMask.setTag(path);
        GlideUtil.getInstance().loadImage(activity, path, holder.img, size, size,
                FaunaCommonUtil.getInstance().options);
        // The marker and both listeners are set again on every bind because a recycled view still
        // carries the previous cell's index.
        showPickState(holder, activity.isPicked(index));
        holder.selectImg.setOnClickListener(v -> togglePick(index, holder));
        holder.img.setOnClickListener(v -> openLarge(index));
        return convertView;
    }

    private void showPickState(ViewHolder holder, boolean picked) {
        holder.grayMask.setVisibility(picked ? View.VISIBLE : View.GONE);
        holder.selectImg.setImageResource(picked ? R.drawable.image_choose : R.drawable.image_not_chose);
    }

    /**
     * Unpicking always succeeds, while picking is refused at the limit; only a change that went
     * through updates the activity's state, the marker and the labels.
     */
    private void togglePick(int index, ViewHolder holder) {
        String path = activity.getImagePath(index);
        if (activity.isPicked(index)) {
            pickedPaths.remove(path);
            pickedCount--;
        } else {
            // E.g. maxPickCount 3 with 3 picked: the snackbar shows the limit and nothing changes.
            if (pickedCount >= maxPickCount) {
                activity.showShortSnackbar(String.format(
                        activity.getString(R.string.choose_pic_num_out_of_index), maxPickCount));
                return;
            }
            pickedPaths.add(path);
            pickedCount++;
        }
        // Runs after the adapter's own list is updated, and the marker below reads the activity's
        // state, so both must agree.
        activity.togglePick(index);
        showPickState(holder, activity.isPicked(index));
        // With no picks the labels go back to plain text; otherwise, e.g. 2 of 9 picked, the
        // finish label is formatted with 2 and 9 and the preview label with 2.
        if (pickedCount == 0) {
            activity.previewText.setText("预览");
            activity.finishBtnx.setText("完成");
        } else {
            activity.finishBtnx.setText(String.format(
                    activity.getString(R.string.choose_pic_finish_with_num), pickedCount, maxPickCount));
            activity.previewText.setText(String.format(
                    activity.getString(R.string.preview_with_num), pickedCount));
        }
    }

    /** Shows the shown list large from this picture; the result comes back as REQUEST_ALBUM. */
    private void openLarge(int index) {
        activity.initLoginFilter();
        Intent intent = new Intent(activity, SelectPhotosLargeActivity.class);
        intent.putExtra("extra_pick_data", pickedPaths);
        intent.putExtra("extra_current_pic", index);
        // Picks still allowed, e.g. 9 - 2 = 7.
        intent.putExtra("extra_last_pic", maxPickCount - pickedCount);
        intent.putExtra("extra_total_pic", maxPickCount);
        activity.startActivityForResult(intent, SelectPhotosActivity.REQUEST_ALBUM);
    }

    public List<SingleImageInfo> getImageList() {
        return imageList;
    }

    public List<SingleImageDirectoryInfo> getDirectoryList() {
        return directoryList;
    }

    /**
     * Changes cameraCells and so the meaning of every position; call notifyDataSetChanged
     * afterwards.
     */
    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public void setMaxPickCount(int maxPickCount) {
        this.maxPickCount = maxPickCount;
    }

    public int getPickedCount() {
        return pickedCount;
    }

    public void setPickedCount(int pickedCount) {
        this.pickedCount = pickedCount;
    }

    public ArrayList<String> getPickedPaths() {
        return pickedPaths;
    }

    public void setPickedPaths(ArrayList<String> pickedPaths) {
        this.pickedPaths = pickedPaths;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    class ViewHolder {
        ImageView img;
        View grayMask;
        ImageView selectImg;
    }
}
