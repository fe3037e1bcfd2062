/*
 * Lets the user add store photos from the camera or the gallery, shows each as a removable
 * thumbnail, and uploads exactly one of them for the store named by the id extra. Both pickers
 * return through onActivityResult, which decodes the file, appends its path to photoPaths and
 * calls updatePhotoViews to add a thumbnail. The thumbnail views in uploadImgLayout are kept in
 * the same order as photoPaths, so a removal can use the same index in both. Pressing the right
 * header text validates the count and starts a Retrofit upload under a progress dialog.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ModifyStoreUploadPhotoActivity extends BaseActivity {

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.head_right_text)
    TextView headRightText;

    @InjectView(R.id.upload_img_layout)
    LinearLayout uploadImgLayout;

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick; the
     * same numbers are reused as menu group ids.
     */
    private final static int CAMERA_REQUEST_CODE = 4;
    private final static int GALLERY_REQUEST_CODE = 9;
    private final static int CAMERA_MENU_GROUP_ID = 4;

    /**
     * Each thumbnail is 64dp square and sits in a container 8dp larger in each dimension, so 72dp
     * square, which leaves room for the delete icon in the corner.
     */
    private final static int THUMBNAIL_WIDTH = AppUtil.dp2px(64);
    private final static int THUMBNAIL_HEIGHT = AppUtil.dp2px(64);
    private final static int THUMBNAIL_BORDER = AppUtil.dp2px(8);
    @Extra
    String id;

    /**
     * File paths of the chosen photos, in the same order as the thumbnail views at the front of
     * uploadImgLayout.
     */
    List<String> photoPaths;

    /**
     * Both views are created lazily by updatePhotoViews and reused, and each opens the
     * camera/gallery context menu when tapped.
     */
    private TextView emptyHintView;
    ImageView addPhotoButton;

    /**
     * Counter that names the camera output file; it is saved with the instance state because
     * onActivityResult rebuilds the path from it.
     */
    private int tempFileIndex = 0;

    private Map<String, String> pathCache;
    private ProgressDialog progressDialog;

    @OnClick({R.id.head_left_text, R.id.head_right_text})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.head_right_text:

                // The server call takes a single file, so the done button accepts exactly one
                // photo and shows a message for zero or for more than one.
                if (photoPaths.size() == 0) {
                    AppUtil.showShortMessage(activity,"请至少上传一张图片");
                } else if (photoPaths.size() > 1){
                    AppUtil.showShortMessage(activity,"目前最多只能上传一张图片");
                } else {
                    startUpload(photoPaths.get(0));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_store_upload_photo;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("上传照片");
        // setCompoundDrawables draws nothing unless bounds are set, so the back icon is given a
        // fixed 20dp square.
        int dp = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        drawable.setBounds(0, 0, dp, dp);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headRightText.setText("完成");

        photoPaths = new ArrayList<>();
        pathCache = new HashMap<>();

        // Passing nulls with an empty list shows the empty hint; this also creates emptyHintView,
        // which the non-empty branch of updatePhotoViews reads without a null check.
        updatePhotoViews(null, null);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into an ArrayList because putStringArrayList takes that type.
        outState.putInt("tempFileIndex", tempFileIndex);
        outState.putStringArrayList("photoPaths", new ArrayList<>(photoPaths));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each saved path is decoded again; a path whose file no longer decodes is dropped instead
        // of being restored as an empty thumbnail.
        tempFileIndex = savedInstanceState.getInt("tempFileIndex", tempFileIndex);
        ArrayList<String> saved = savedInstanceState.getStringArrayList("photoPaths");
        if (saved != null) {
            for (String path : saved) {
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path);
                if (bitmap != null) {
                    photoPaths.add(path);
                    updatePhotoViews(bitmap, path);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CAMERA_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // The camera writes to the file named when takePhoto ran, so this only finds it if
                // tempFileIndex has not changed since, which is why the index survives recreation.
                String path = getTempPhotoPath();

                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path);
                if (bitmap != null) {
                    photoPaths.add(path);
                    updatePhotoViews(bitmap, path);
                }
            }
        } else if (GALLERY_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                // The gallery returns a content URI, which BitmapUtil resolves to a file path
                // because uploadFile needs a File.
                String path = BitmapUtil.getRealPathFromURI(this, data.getData());

                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path);
                if (bitmap != null) {
                    photoPaths.add(path);
                    updatePhotoViews(bitmap, path);
                }
            }
        }
    }

    /**
     * With an empty list it clears the layout and shows the hint. Otherwise the caller has already
     * appended path, so the new thumbnail goes at index size - 1, just before the add button. For
     * example, after the second photo size is 2, so the thumbnail lands at index 1 and the add
     * button moves to index 2.
     */
    private void updatePhotoViews(final Bitmap bitmap, final String path) {

        final int size = photoPaths.size();

        if (size == 0) {

            // Removing every child also detaches the add button, so its getParent() becomes null
            // and later code re-adds it.
            uploadImgLayout.removeAllViews();

            if (null == emptyHintView) {
                emptyHintView = new TextView(this);
                emptyHintView.setTextColor(getResources().getColor(R.color.text_gray));
                emptyHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                emptyHintView.setText("点击上传图片");
                emptyHintView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_create_new_shop_photo, 0, 0);
                emptyHintView.setCompoundDrawablePadding(AppUtil.dp2px(3));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                emptyHintView.setGravity(Gravity.CENTER);
                emptyHintView.setLayoutParams(params);

                emptyHintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openContextMenu(v);
                    }
                });
                registerForContextMenu(emptyHintView);
            }

            uploadImgLayout.addView(emptyHintView);
        } else {

            if (emptyHintView.getParent() == uploadImgLayout) {
                uploadImgLayout.removeView(emptyHintView);
            }

            RelativeLayout rl = new RelativeLayout(this);
            // Tapping anywhere on a thumbnail removes it, not only the delete icon.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child index equals the list index because thumbnails fill the first
                    // positions in photoPaths order, so removing index i from both keeps them
                    // aligned.
                    int count = uploadImgLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (uploadImgLayout.getChildAt(i) == v) {

                            uploadImgLayout.removeViewAt(i);
                            photoPaths.remove(i);
                            if (addPhotoButton.getParent() == null) {
                                uploadImgLayout.addView(addPhotoButton);
                            }
                            uploadImgLayout.invalidate();
                            break;
                        }
                    }
                    // Once the last photo is gone, the add button is replaced by the empty hint.
                    if (photoPaths.size() == 0) {
                        updatePhotoViews(null, null);
                    }
                }
            });

            ImageView iv = new ImageView(this);
            iv.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
            subParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl.addView(iv, subParams);

            ImageView cancelIv = new ImageView(this);
            cancelIv.setBackgroundResource(R.drawable.icon_delete);
            RelativeLayout.LayoutParams subParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            subParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.addView(cancelIv, subParams2);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(THUMBNAIL_WIDTH+ THUMBNAIL_BORDER, THUMBNAIL_HEIGHT + THUMBNAIL_BORDER);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = AppUtil.dp2px(10);
            uploadImgLayout.addView(rl, size - 1, layoutParams);

            // The add button is built on the first photo and appended after it; on later calls it
            // is removed when the fourth photo arrives, which caps the layout at four thumbnails.
            if (null == addPhotoButton) {
                addPhotoButton = new ImageView(this);
                addPhotoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addPhotoButton.setBackgroundResource(R.drawable.ic_add_shopping_photo);

                // add add button
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.rightMargin = AppUtil.dp2px(10);
                addPhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openContextMenu(v);
                    }
                });
                registerForContextMenu(addPhotoButton);
                uploadImgLayout.addView(addPhotoButton, params);
            } else {

                if (size == 4) {
                    uploadImgLayout.removeView(addPhotoButton);
                } else if (addPhotoButton.getParent() == null) {
                    uploadImgLayout.addView(addPhotoButton);
                }
            }
        }

        uploadImgLayout.invalidate();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);


        // Item and group ids share one constant per option, and the order values 4 and 9 put the
        // camera option first.
        menu.add(CAMERA_MENU_GROUP_ID, CAMERA_MENU_GROUP_ID, 4, "拍照选取");
        menu.add(GALLERY_MENU_GROUP_ID, GALLERY_MENU_GROUP_ID, 9, "从相册中选取");
    }

    private final static int GALLERY_MENU_GROUP_ID = 9;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The choice is read by group id, so each group must hold only its own item.
        switch (item.getGroupId()) {
            case CAMERA_MENU_GROUP_ID:
                takePhoto();
                break;
            case GALLERY_MENU_GROUP_ID:
                pickFromGallery();
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * The progress dialog is kept in a field so both Retrofit callbacks can close it through
     * dismissProgress.
     */
    private void startUpload(final String path) {
        progressDialog = AppUtil.showProgress(activity);
        uploadFile(path);
    }

    private void uploadFile(String path) {
        File f = new File(path);
        TypedFile file = new TypedFile("image/jpg", f);
        // The id extra must parse as a long, because Long.valueOf throws on any other text before
        // the request is sent.
        Net.getApi(BuyerStoreApi.class).uploadStorePhoto(Long.valueOf(id), file, new Callback<Result>() {
            @Override
            public void success(Result s, Response response) {
                handleUploadResult(s, response);
            }

            // On a network failure the dialog closes and the error is only logged, with no message
            // shown to the user.
            @Override
            public void failure(RetrofitError retrofitError) {
                dismissProgress();
                ULog.d(retrofitError.toString());
            }
        });
    }

    private void handleUploadResult(Result s, Response response) {
        dismissProgress();
        // Only a result flagged as successful sets result code 21 and closes the screen; otherwise
        // the user stays here and can press done again.
        if (s.success) {
            AppUtil.showShortMessage(context,"上传成功");
            setResult(21);
            goBack();
        } else {
            AppUtil.showShortMessage(context,"上传失败，请重试！");
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {

        // Incrementing before the capture gives every photo its own file, so a new capture never
        // overwrites a file that an earlier thumbnail still points to.
        this.tempFileIndex++;

        try {

            File f = new File(getTempPhotoPath());

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full image to the file instead of
            // returning a small bitmap in the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, CAMERA_REQUEST_CODE);

        } catch (Exception e) {
            AppUtil.showShortMessage(this, "抱歉，打开照相机失败");
        }
    }

    /**
     * 从相册中选取
     */
    private void pickFromGallery() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for image content that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * For example, with tempFileIndex at 3 this gives temp3.jpg in the application cache
     * directory.
     */
    private String getTempPhotoPath() {
        return FaunaApplication.getCacheDirPath() + "temp" + this.tempFileIndex + ".jpg";
    }

    /**
     * The null check covers the case where no upload has started yet, so progressDialog was never
     * assigned.
     */
    final void dismissProgress() {
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
    }
}
