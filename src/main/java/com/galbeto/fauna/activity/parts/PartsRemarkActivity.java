/*
 * Edits a seller remark made of free text plus photos shown in a grid. onFirstFocus fills the
 * input and an UploadPhotoAdapter from the extras, and registers for photo-delete callbacks.
 * Tapping a filled cell opens PhotoGalleryActivity; tapping an empty cell opens
 * SelectPhotosActivity, and onActivityResult compresses each returned picture and appends its
 * path. Grid state lives in localImgPaths together with the adapter's selected flags and count,
 * and every step updates them together. The title bar's right button sends the text, the local
 * paths and remarkImgList back to the caller.
 */
package com.galbeto.fauna.activity.parts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 配件共享-卖家备注
 */

public class PartsRemarkActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {

    @BindView(R.id.remark_input)
    EditText remarkInput;

    @BindView(R.id.grid_view)
    NoScrollGridView gridView;

    @BindView(R.id.tip_text)
    TextView tipText;

    /**
     * Passed to the adapter and returned to the caller. onFirstFocus calls size() on it, so the
     * caller has to supply it.
     */
    @Extra
    ArrayList<String> localImgPaths;

    @Extra
    String oldRemark;

    @Extra
    String titleRight;

    /**
     * Deleting a photo sets the matching entry's imgUrl to null instead of removing the entry, so
     * the other entries keep their indexes.
     */
    @Extra
    ArrayList<PictureInfo> remarkImgList;

    private UploadPhotoAdapter photoAdapter;

    /**
     * Total grid cells counted against adapter.count. The adapter's maxCount is set one lower, to
     * 6.
     */
    private final int maxPhotoCount = 7;

    // 记录点击的图片位置
    private int currentPhotoPos;

    private Map<String, String> paramMap = new HashMap<String, String>();

    /**
     * Static, so the value keeps growing across instances. Each compression receives the next
     * value as its last argument.
     */
    public static int photoCounter = 0;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parts_remark_activity;
    }

    /**
     * selected.get(position) tells whether the cell already holds a photo. For an empty cell,
     * picNumber is the number of free slots: with two photos the empty cell is at position 2,
     * which gives 7 - 1 - 2 = 4.
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(final int position){
        currentPhotoPos = position;
        if (photoAdapter.selected.get(position)){
            Bundle bundle = new Bundle();
            if (localImgPaths != null) {
                bundle.putStringArrayList("imgList", localImgPaths);
            }
            bundle.putInt("currentPos", currentPhotoPos);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("isLocalImg", true);
            pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);

        }else {
            Bundle bundle = new Bundle();
            bundle.putString("picNumber", String.valueOf(maxPhotoCount - 1- position));

            pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        photoAdapter = new UploadPhotoAdapter(this, localImgPaths, screenWidth);
        if (!TextUtils.isEmpty(oldRemark)) {
            remarkInput.setText(oldRemark);
        }
        if (localImgPaths.size() > 0){
            tipText.setVisibility(View.GONE);
            for (int i = 0; i < localImgPaths.size(); i++) {
                photoAdapter.selected.set(i, true);
            }
        }
        // One cell more than the photos, so with three paths the grid has four cells.
        photoAdapter.count = localImgPaths.size() + 1;
        photoAdapter.maxCount = maxPhotoCount - 1;
        gridView.setAdapter(photoAdapter);
        // Registered here and removed in onDestroy, so delete callbacks reach this activity only
        // while it exists.
        CallBackManager.getIns().setDeleteStorePhotoListener(this);

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result carries the text, the current local paths and, when present,
                // remarkImgList, where deleted entries have a null imgUrl.
                Intent intent = new Intent();
                if (remarkInput.getText().toString() != null) {
                    intent.putExtra("sellerRemark", remarkInput.getText().toString());
                }
                intent.putStringArrayListExtra("localImgPath", localImgPaths);
                if (remarkImgList != null) {
                    intent.putExtra("remarkImgList", remarkImgList);
                }

                setResult(RESULT_OK, intent);
                popView();
            }
        });
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 100, from SelectPhotosActivity, are handled. A single picUri
        // takes precedence over pickList.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            String realPath = null;
            String picUri = data.getStringExtra("picUri");
            ArrayList<String> pickList = data.getStringArrayListExtra("pickList");

            if (!TextUtils.isEmpty(picUri)) {
                realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                if (realPath != null) {
                    photoCounter += 1;
                    File image = ImageCompressorUtil.Companion.getInstanceLazy()
                            .compressToFile(context, realPath, new UploadPhotoType(), String.valueOf(photoCounter));

                    // A null file ends the whole handler, so the tip hiding and adapter refresh
                    // below are skipped.
                    if (image == null)
                        return;

                    localImgPaths.add(image.getAbsolutePath());

                    // count rises by one per added photo but stops at maxPhotoCount: it goes from
                    // 6 to 7 and then stays at 7.
                    if (photoAdapter.count < maxPhotoCount) {
                        photoAdapter.count = photoAdapter.count + 1;
                    }
                    photoAdapter.selected.set(currentPhotoPos, true);

                } else {
                    showShortSnackbar("文件不存在！");
                }

            }else if (pickList != null && pickList.size() > 0){
                for (String uri : pickList) {

                    realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(uri));
                    if (realPath != null) {
                        photoCounter += 1;
                        File image = ImageCompressorUtil.Companion.getInstanceLazy()
                                .compressToFile(context, realPath, new UploadPhotoType(), String.valueOf(photoCounter));

                        // In the multi-pick loop, a failed compression skips only that picture and
                        // the loop continues.
                        if (image == null)
                            continue;

                        localImgPaths.add(image.getAbsolutePath());

                        if (photoAdapter.count < maxPhotoCount) {
                            photoAdapter.count = photoAdapter.count + 1;
                        }
                        photoAdapter.selected.set(currentPhotoPos, true);

                        // Each added picture marks the next cell. Picking three pictures from the
                        // empty cell at position 1 marks positions 1, 2 and 3.
                        currentPhotoPos += 1;
                    }
                }
            }

            tipText.setVisibility(View.GONE);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteStorePhotoListener(String cbId, int position, Object... args) {
        // The bounds check stops an out-of-range position from throwing when the list is already
        // shorter.
        if (position < localImgPaths.size()){
            localImgPaths.remove(position);
        }

        if (remarkImgList != null) {
            // live counts only entries whose imgUrl is still set, so position is matched against
            // the remaining pictures. With imgUrls a, null, c and position 1, entry c is the one
            // cleared.
            for (int i = 0, live = 0; i < remarkImgList.size(); i++) {
                if (remarkImgList.get(i).imgUrl == null) continue;
                if (live++ == position) {
                    remarkImgList.get(i).imgUrl = null;
                    break;
                }
            }
        }

        // Removing the flag and appending false keeps selected the same length, and the flags of
        // later photos shift down one cell.
        photoAdapter.selected.remove(position);
        photoAdapter.count --;
        photoAdapter.selected.add(photoAdapter.selected.size(), false);

        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }
}
