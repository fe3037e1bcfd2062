/*
 * First step of creating a goods listing. The user shoots or picks a photo, which is downscaled
 * and re-saved as JPEG, cropped to 4:3, shown as a preview and uploaded. The returned URL is
 * stored in goodsParam and FaunaApplication, and the next step opens only once it exists. Every
 * photo passes through the one file from getPicturePath, so capture, album copy, crop output and
 * upload read and write it in turn. A non-zero goodsDraftId extra makes initView load that draft
 * first. Back asks for confirmation and clears the shared draft data on exit.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.CreateGoodsPicInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 上传商品第一步：拍照上传图片
 */
public class UploadProductStepOneActivity extends BaseActivity {

    /**
     * Injected views are null until view injection runs in the activity's setup, and null again
     * after reset.
     */
    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.header_left_text) TextView headLeftText;
    @InjectView(R.id.product_pic) ImageView productPic;
    @InjectView(R.id.take_pic_btn) TextView takePicBtn;
    @InjectView(R.id.progress_view) LinearLayout progressView;
    @InjectView(R.id.loading_fail_view) LinearLayout loadingFailView;
    @InjectView(R.id.loading_error_view) LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_msg_text) TextView loadingErrorMsgText;
    @InjectView(R.id.progress_bar) LinearLayout mProgressBar;
    @InjectView(R.id.next_step_btn) Button nextStepBtn;

    /**
     * URL of the uploaded or draft photo. It stays null until an upload succeeds with data or a
     * loaded draft has an image, and the next-step button checks it.
     */
    String picUrl;

    /** 打开相机 **/
    private static final int REQUEST_CODE_CAMERA = 4;
    /** 打开本地相册 **/
    private static final int REQUEST_CODE_ALBUM = 9;
    /** 上传商品的第二步界面 */
    private static final int REQUEST_CODE_STEP_TWO = 10;
    /** 裁剪照片-相册 */
    private static final int REQUEST_CODE_CROP_ALBUM = 13;
    /** 裁剪照片-相机 */
    private static final int REQUEST_CODE_CROP_CAMERA = 14;
    /**
     * Draft being built. It is replaced whole when a draft loads, and published to
     * FaunaApplication after each change.
     */
    CreateGoodsParam goodsParam = new CreateGoodsParam();
    /**
     * A null or zero value means a new listing, in which case no draft is loaded.
     */
    @Extra Long goodsDraftId;

    /**
     * Car selection returned from step two. It is passed back into step two only when its list has
     * at least one entry.
     */
    private UploadProductSelectCarResultParam selectCarResult = new UploadProductSelectCarResultParam();

    /**
     * 根据图片的原始尺寸和希望显示的目标尺寸，计算压缩采样尺寸
     *
     * @param options 图片的原始尺寸
     * @param reqWidth 期望的宽度
     * @param reqHeight 期望的高度
     * @return 压缩图片的采样尺寸
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // Example: a 3000×4000 photo against 720×1280 gives heightRatio round(4000/1280)=3 and
            // widthRatio round(3000/720)=4, so the method returns 4. A 1000×1500 image rounds both
            // ratios to 1 and is not reduced.
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            // An image within both bounds, or unread bounds of 0, keeps the factor at 1.
            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                // The larger ratio wins, so the dimension that overshoots its bound the most
                // decides the reduction.
                inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
            }
            return inSampleSize;
        }

    /**
     * 解码图片文件，并以JPEG格式保存到图片的存储路径
     * @param path 图片文件的绝对路径
     * @return 解码后的bitmap对象，解码失败时为null
     */
    private static Bitmap decodeAndSaveBitmap(String path){
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. The flag is
        // cleared before the second pass so that pass returns a real bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, 720, 1280);
        options.inJustDecodeBounds = false;
        // The result is null when the file is missing or cannot be decoded; in that case nothing
        // is written and null is returned.
        bitmap = BitmapFactory.decodeFile(path, options);
        if(null != bitmap) {
            // The output is always the shared picture file. When path is that same file, the file
            // is read fully into memory first and then overwritten with the downscaled version.
            File imageFile = new File(getPicturePath());
            if (imageFile == null) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                // Re-encodes as JPEG at quality 80 into the shared file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether or not the write completed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 打开系统裁剪
     * @param uri  照片的uri
     * @param requestCode  请求码
     */
    private void startCrop(Uri uri, int requestCode) {
        // Asks the system crop activity for a 4:3 crop of uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // With return-data false and EXTRA_OUTPUT pointing at the shared file, the cropped image
        // arrives as that file and not in the result intent. The crop result cases in
        // onActivityResult read it from there.
        intent.putExtra("return-data", false);
        File output=new File(getPicturePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // onActivityResult shows the progress bar before calling this, so it is hidden again
        // before leaving for the crop screen.
        if(mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传商品照片
     * @param picPath 照片的文件路径
     */
    private void uploadPicture(String picPath){
        uploadFile(picPath);
    }

    /**
     * 上传图片文件，成功后保存网络图片路径
     * @param picPath 图片路径
     */
    private void uploadFile(String picPath){
        // Both buttons are disabled while the upload runs. takePicBtn is re-enabled on every
        // outcome, but nextStepBtn only on a successful result.
        nextStepBtn.setEnabled(false);
        takePicBtn.setEnabled(false);
        File f = new File(picPath);
        // The file is sent as a multipart body with type image/jpg.
        TypedFile imgFile = new TypedFile("image/jpg", f);
        Net.getApi(GoodsApi.class).uploadImage(imgFile, new Callback<Result>() {
            @Override
            public void failure(RetrofitError e) {
                if(mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                takePicBtn.setEnabled(true);
                AppUtil.showShortMessage(context,"上传失败，请重试！");
                productPic.setVisibility(View.GONE);
                ULog.i(e.toString());
            }

            @Override
            public void success(Result result, Response response) {
                // Upload success handler: it updates the same fields as the separate upload
                // callback class.
                takePicBtn.setEnabled(true);
                if(mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if(result.success){
                    if(result.data != null){
                        picUrl = result.data.toString();
                        takePicBtn.setText("重拍");

                        goodsParam.goodsImg = picUrl;
                        CreateGoodsPicInfo createGoodsPicInfo = new CreateGoodsPicInfo();
                        createGoodsPicInfo.imgUrl = picUrl;
                        // Only entry 0 of an existing list gets the new URL; a null or empty list
                        // becomes a one-element list.
                        if(null != goodsParam.goodsPicDraftList && goodsParam.goodsPicDraftList.size() > 0){
                            goodsParam.goodsPicDraftList.get(0).imgUrl = picUrl;
                        }else{
                            goodsParam.goodsPicDraftList = new ArrayList<CreateGoodsPicInfo>();
                            goodsParam.goodsPicDraftList.add(createGoodsPicInfo);
                        }
                        FaunaApplication.setGoodsParam(goodsParam);
                    }
                    nextStepBtn.setEnabled(true);
                    AppUtil.showShortMessage(context,"上传成功！");
                }else{
                    // On a failed result the preview is hidden and picUrl keeps its earlier value.
                    productPic.setVisibility(View.GONE);
                    AppUtil.showShortMessage(context,"上传失败，请重试！");
                }
            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera(){
        try {
            // The camera app writes the full photo into the shared file. The REQUEST_CODE_CAMERA
            // result then processes it from there.
            File tempFile = new File(getPicturePath());
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            intentFromCapture.putExtra("outputFormat", "JPEG");
            startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);
        }catch (Exception e){
            AppUtil.showShortMessage(this,"抱歉，打开照相机失败");
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum(){
        File tempFile = new File(getPicturePath());
        // The picked image comes back as a content URI in the result intent's data.
        // onActivityResult resolves it to a file path.
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
        intentFromGallery.setType("image/*");
        intentFromGallery.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intentFromGallery, REQUEST_CODE_ALBUM);
    }

    /**
     * 获取图片的存储路径
     * @return 图片的存储路径
     */
    private static String getPicturePath(){
        // App-specific external pictures directory with a fixed file name, so each new photo
        // overwrites the previous one.
        return FaunaApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/product_pic.jpg";
    }

    /**
     * 点击回退键时，提醒用户是否退出，确认退出时清除草稿数据
     */
    private void confirmExit(){
        // Confirm clears the shared draft and closes the activity; cancel only dismisses the
        // dialog.
        Msg.confirm(context, "您还没有创建完商品，确定要退出吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(FaunaApplication.getGoodsParam() != null){
                    FaunaApplication.clearGoodsParam();
                }
                UploadProductStepOneActivity.this.popView();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /** 加载草稿数据 */
    private void loadGoodsDraft(){
        // Shows the progress view and hides both failure views before the request. The callbacks
        // then hide the progress view and show at most one failure view.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        // Called from initView only when goodsDraftId is non-null and non-zero, and again from the
        // reload button.
        Net.getApi(GoodsApi.class).getGoodsDraft(goodsDraftId, new Callback<Result<CreateGoodsParam>>() {
            @Override
            public void success(Result<CreateGoodsParam> result,Response response) {
                if(result.success){
                    if(result.data != null){
                        // The loaded draft replaces goodsParam entirely, and its image, if any,
                        // becomes picUrl.
                        goodsParam = result.data;
                        if(goodsParam.goodsImg != null){
                            productPic.setScaleType(ImageView.ScaleType.FIT_XY);
                            // The image URL is loaded with "!L" appended, while picUrl keeps the
                            // plain URL.
                            ImageUtil.loadImage(goodsParam.goodsImg + "!L", productPic, FaunaApplication.displayOptions);
                            picUrl = goodsParam.goodsImg;
                            takePicBtn.setText("重拍");
                        }
                        FaunaApplication.setGoodsParam(goodsParam);
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    // A failed result shows the error view with the server's message.
                    loadingErrorMsgText.setText(result.errorMsg);
                }

            }

            @Override
            public void failure(RetrofitError e) {
                ULog.d(e.toString());
                progressView.setVisibility(View.GONE);
                // A transport error shows the fail view, which holds the reload button.
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.header_left_text, R.id.next_step_btn, R.id.take_pic_btn, R.id.reload_btn, R.id.loading_error_back_btn, R.id.progress_bar, R.id.progress_view})
    void OnClickListener(View v){
        // Every bound click arrives here and is dispatched by view ID.
        switch (v.getId()){
            case R.id.header_left_text:
                confirmExit();
                break;
            case R.id.next_step_btn:

                Bundle bundle = new Bundle();
                // The next step needs a photo URL, from either a successful upload or a loaded
                // draft that has an image.
                if(null != picUrl){
                    // The car selection is forwarded only when its list is non-empty; otherwise
                    // step two gets an empty bundle.
                    if(null != selectCarResult.carList && selectCarResult.carList.size() > 0) {
                        bundle.putSerializable("step_three_data", selectCarResult);
                    }
                    pushViewForResult(UploadProductStepTwoActivity.class, bundle, REQUEST_CODE_STEP_TWO);
                }else{
                    AppUtil.showShortMessage(context,"请先上传商品照片！");
                }
                break;
            case R.id.take_pic_btn:
                // Opens the context menu registered on this button in initView, which offers the
                // camera or the album.
                openContextMenu(v);
                break;
            case R.id.reload_btn:
                loadGoodsDraft();
                break;
            case R.id.loading_error_back_btn:
                popView();
                break;
            // Clicks on the progress overlays are absorbed and do nothing.
            case R.id.progress_bar:
                break;
            case R.id.progress_view:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_product_step_one;
    }

    @Override
    protected void initView() {
        headerTitle.setText("第一步：上传照片");
        // The back icon is 20 dp square, converted to pixels. setCompoundDrawables draws nothing
        // unless the drawable's bounds are set first.
        int length = AppUtil.dp2px(20.0F);
        Drawable left = getResources().getDrawable(R.drawable.icon_back);
        left.setBounds(0, 0, length, length);
        headLeftText.setCompoundDrawables(left, null, null, null);

        // Registration lets both a long press and openContextMenu show the photo source menu.
        registerForContextMenu(takePicBtn);

        // The null check comes first because comparing a null Long with 0 would throw
        // NullPointerException on unboxing.
        if(goodsDraftId != null && goodsDraftId != 0) {
            loadGoodsDraft();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void goBack() {
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, crop or picker, are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_CAMERA:
                    // The captured photo is downscaled and re-saved in place, then handed to the
                    // crop screen.
                    mProgressBar.setVisibility(View.VISIBLE);
                    File tempFile = new File(getPicturePath());
                    decodeAndSaveBitmap(tempFile.getAbsolutePath());
                    if(null != tempFile){
                        Uri uri = Uri.fromFile(tempFile);
                        startCrop(uri,REQUEST_CODE_CROP_CAMERA);
                    }
                    break;
                case REQUEST_CODE_ALBUM:
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (data != null) {
                        // The picked image is resolved to a file path, then decoded and saved into
                        // the shared file, so the crop works on that file and not on the picked
                        // original.
                        final String realPath = BitmapUtil.getRealPathFromURI(this, data.getData());
                        decodeAndSaveBitmap(realPath);
                        File file = new File(getPicturePath());
                        Uri uri = Uri.fromFile(file);
                        startCrop(uri, REQUEST_CODE_CROP_ALBUM);
                    }
                    break;
                case REQUEST_CODE_STEP_TWO:
                    // When step two returns OK with no data, this activity also reports OK and
                    // closes. When data comes back, it carries the car selection to reuse next
                    // time step two opens.
                    if (null == data){
                        setResult(Activity.RESULT_OK);
                        popView();
                    }else{
                        selectCarResult = (UploadProductSelectCarResultParam)data.getSerializableExtra("step_three_data");
                    }
                    break;
                case REQUEST_CODE_CROP_ALBUM:
                    productPic.setVisibility(View.VISIBLE);
                    // The cropped file is decoded and re-saved before the upload starts, so the
                    // upload sends the re-encoded JPEG and the preview shows the same bitmap.
                    Bitmap bitmap = decodeAndSaveBitmap(new File(getPicturePath()).getAbsolutePath());
                    mProgressBar.setVisibility(View.VISIBLE);
                    uploadPicture(getPicturePath());
                    productPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    productPic.setImageBitmap(bitmap);
                    break;
                case REQUEST_CODE_CROP_CAMERA:
                    productPic.setVisibility(View.VISIBLE);
                    // Same handling as the album crop: re-save, upload, then preview.
                    Bitmap bitmap1 = decodeAndSaveBitmap(new File(getPicturePath()).getAbsolutePath());
                    mProgressBar.setVisibility(View.VISIBLE);
                    uploadPicture(getPicturePath());
                    productPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    productPic.setImageBitmap(bitmap1);
                    break;
            }
        }
    }

    /*************************  长按弹出菜单   ******************************/

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group, item ID and order are all set to the request code, and onContextItemSelected
        // switches on the group ID.
        menu.add(REQUEST_CODE_CAMERA, REQUEST_CODE_CAMERA, REQUEST_CODE_CAMERA, "拍照选取");
        menu.add(REQUEST_CODE_ALBUM, REQUEST_CODE_ALBUM, REQUEST_CODE_ALBUM, "从相册中选取");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handler = true;
        int groupId = item.getGroupId();
        switch (groupId){
            case REQUEST_CODE_CAMERA:
                openCamera();
                break;
            case REQUEST_CODE_ALBUM:
                openAlbum();
                break;
            default:
                // Items from other menus fall through to the default handling.
                handler = super.onContextItemSelected(item);
                break;
        }
        return handler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation instead of closing directly. Every key returns
        // false, and super is not called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }
}
