/*
 * Drives a seller's shop management screen. It shows the store photo and eight order counts
 * fetched from the server, opens order, return, product and store screens from tapped rows, and
 * lets the seller replace the store photo. Replacing the photo is a chain of activity results: a
 * context menu picks camera or gallery, the image is downsampled into one shared file, a crop
 * activity overwrites that file, and the cropped file is uploaded. Every stage uses the path from
 * getPhotoFilePath, so each step reads what the previous one wrote. Both network loads end in
 * hideProgress, which clears the overlays shown earlier.
 */
package com.galbeto.fauna.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.LoginActivity;
import com.galbeto.fauna.activity.ReturnOrderListActivity;
import com.galbeto.fauna.activity.ShopOrderListActivity;
import com.galbeto.fauna.activity.StorePageActivity;
import com.galbeto.fauna.activity.StoreProductManageActivity;
import com.galbeto.fauna.activity.UploadProductStepOneActivity;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ShopOrderCountInfo;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ShopManagementFragment extends BaseFragment {

    /**
     * Filled by the generated injector from the same id. These fields are package-private because
     * the injector assigns them directly.
     */
    @InjectView(2131493599)
    ImageView storePic;
    @InjectView(2131493600)
    LinearLayout changePicLayout;
    @InjectView(2131493602)
    TextView toDoNumText;
    @InjectView(2131493604)
    TextView toShipNumText;
    @InjectView(2131493606)
    TextView haveShippedNumText;
    @InjectView(2131493608)
    TextView haveReceivedNumText;
    @InjectView(2131493610)
    TextView haveDoneNumText;
    @InjectView(2131493611)
    TextView allOrdersNumText;
    @InjectView(2131493613)
    TextView returnNumText;
    @InjectView(2131493615)
    TextView allReturnOrdersNumText;
    @InjectView(2131493546)
    LinearLayout mProgressBar;
    @InjectView(2131493545)
    LinearLayout progressView;
    @InjectView(2131493012)
    RelativeLayout headerLayout;
    @InjectView(2131493013)
    TextView headerTitle;

    /**
     * The camera and gallery codes double as context-menu group and item ids, so
     * onContextItemSelected can map a menu choice straight to its action. All four codes must
     * differ, because onActivityResult picks the pipeline stage by requestCode alone.
     */
    private static final int GALLERY_REQUEST_CODE = 9;
    private static final int CAMERA_REQUEST_CODE = 4;
    private static final int CROP_GALLERY_REQUEST_CODE = 13;
    private static final int CROP_CAMERA_REQUEST_CODE = 14;
    /**
     * Cached copy of the session's UserInfo. It is re-fetched in loadStoreInfo and in the store
     * homepage case.
     */
    private UserInfo userInfo;
    /**
     * Last photo URL known to be stored on the server. After a failed upload the picture is
     * reloaded from it, replacing the local crop that was never stored.
     */
    String storePhotoUrl;
    /**
     * Replaced with a fresh Bundle on every tap, so keys set for one screen never carry over to
     * the next.
     */
    private Bundle extras;

    /**
     * The injector binds this handler for all thirteen ids, while the switch matches on R.id
     * constants. The numeric list and the case labels must therefore name the same views.
     */
    @OnClick({2131493600, 2131493601, 2131493603, 2131493605, 2131493607, 2131493609, 2131493499, 2131493612, 2131493614, 2131493546, 2131493617, 2131493619, 2131493621})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.change_pic_layout: /** 卖家修改店铺照片 */
                // Opens the menu built in onCreateContextMenu. This only works because initView
                // registered changePicLayout for a context menu.
                getActivity().openContextMenu(view);
                break;
            // Order rows send titleText, isClosed and, for some rows, statuses to
            // ShopOrderListActivity. This row and the next send the same statuses value and differ
            // only in their title.
            case R.id.today_to_do_order_layout: /** 查看今日待处理订单*/
                extras = new Bundle();
                extras.putString("titleText", "今日待处理");
                extras.putBoolean("isClosed", false);
                extras.putString("statuses", "DFH");
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            case R.id.to_ship_order_layout: /**待发货 订单列表 */
                extras = new Bundle();
                extras.putString("titleText", "待发货");
                extras.putBoolean("isClosed", false);
                extras.putString("statuses", "DFH");
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            case R.id.have_shipped_order_layout: /** 已发货订单列表 */
                extras = new Bundle();
                extras.putString("titleText", "已发货");
                extras.putBoolean("isClosed", false);
                extras.putString("statuses", "YFH");
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            case R.id.have_received_order_layout: /** 已收货订单列表 */
                extras = new Bundle();
                extras.putString("titleText", "已收货");
                extras.putBoolean("isClosed", false);
                extras.putString("statuses", "YSH");
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            // The completed list is the only order list sent with isClosed true. Like the
            // all-orders row, it sends no statuses key at all.
            case R.id.have_done_order_layout: /** 已完成订单列表 */
                extras = new Bundle();
                extras.putString("titleText", "已完成");
                extras.putBoolean("isClosed", true);
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            case R.id.all_orders_layout: /** 查看全部订单 */
                extras = new Bundle();
                extras.putString("titleText", "全部订单");
                extras.putBoolean("isClosed", false);
                pushViewForResult(ShopOrderListActivity.class, extras, 0);
                break;
            // Return rows open ReturnOrderListActivity with isBuyer false. The all-returns row
            // sends no statuses.
            case R.id.returning_order_layout: /**退货中 退货订单列表 */
                extras = new Bundle();
                extras.putString("titleText", "退货中");
                extras.putString("statuses", "returning");
                extras.putBoolean("isBuyer", false);
                pushViewForResult(ReturnOrderListActivity.class, extras, 0);
                break;
            case R.id.all_return_orders_layout: /** 全部退货单列表 */
                extras = new Bundle();
                extras.putString("titleText", "全部退货单");
                extras.putBoolean("isBuyer", false);
                pushViewForResult(ReturnOrderListActivity.class, extras, 0);
                break;
            // This row and the next two require a login. A guest is sent to LoginActivity with
            // pushView, which takes no request code.
            case R.id.product_upload_layout: /** 上架卖品 */
                if (FaunaApplication.isLoggedIn()) {
                    pushViewForResult(UploadProductStepOneActivity.class, null, 0);
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.my_products_layout: /**我的卖品 */
                if (FaunaApplication.isLoggedIn()) {
                    pushViewForResult(StoreProductManageActivity.class, null, 0);
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.store_homepage_layout: /** 查看我的店铺首页 */
                if (FaunaApplication.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    // userInfo is reread here, since the user may have logged in after the view
                    // was set up.
                    userInfo = FaunaApplication.getUserInfo();
                    bundle.putLong("storeId", userInfo.storeId);
                    pushViewForResult(StorePageActivity.class, bundle, 0);
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;
            // No action here. The overlay still has a listener, so taps on it are absorbed while
            // it is visible.
            case R.id.progress_bar:
                break;
        }
    }
    /**
     * The header colour depends on whether a session exists. The change-photo view must be
     * registered for a context menu before its tap can open one. loadStoreInfo then starts the
     * photo and counts loads.
     */
    @Override
    protected void initView() {
        if (FaunaApplication.getSession() != null) {
            setLoggedInHeaderColor();
        } else {
            setGuestHeaderColor();
        }
        headerTitle.setText(getResources().getString(R.string.fauna_store_management_title));
        registerForContextMenu(changePicLayout);
        loadStoreInfo();
    }

    @Override
    protected int getLayoutId() {
        // The returned layout must contain every id the injector looks up, because each lookup
        // there is required.
        return 2130903234;
    }

        /**
         * Shows progressView, then starts the image load and the counts request side by side. Only
         * the counts callbacks hide the overlay, so it can disappear before the photo arrives.
         */
        public void loadStoreInfo() {
        progressView.setVisibility(View.VISIBLE);
        userInfo = FaunaApplication.getUserInfo();
            // With no user or no photo URL, the placeholder shows at once and storePhotoUrl keeps
            // its previous value.
            if (userInfo != null && userInfo.storePhoto != null) {
                this.storePhotoUrl = userInfo.storePhoto;
                // The "!L" suffix is added only for loading. storePhotoUrl keeps the bare URL, and
                // the suffix is appended again wherever the photo is reloaded.
                ImageLoader.getInstance().loadImage(userInfo.storePhoto + "!L",
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                storePic.setImageResource(R.drawable.store_reg_add_pic);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                storePic.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
            } else {
                storePic.setImageResource(R.drawable.store_reg_add_pic);
            }
        loadOrderCounts();
    }

    /**
     * Fills all eight counters from a single request. Every callback path ends by hiding the
     * overlays.
     */
    public void loadOrderCounts() {
            Net.getApi(StoreApi.class).getOrderCount(new Callback<Result<ShopOrderCountInfo>>() {
                @Override
                public void success(Result<ShopOrderCountInfo> shopOrderCountInfoResult, Response response) {
                    if (shopOrderCountInfoResult.success) {
                        if (shopOrderCountInfoResult.data != null && toDoNumText != null) {
                            ShopOrderCountInfo shopOrderCountInfo = shopOrderCountInfoResult.data;
                            // Each count goes through String.valueOf, because passing a bare int
                            // to setText would select its resource-id overload.
                            toDoNumText.setText(String.valueOf(shopOrderCountInfo.pendingOrderNum));
                            toShipNumText.setText(String.valueOf(shopOrderCountInfo.readySendOrderNum));
                            haveShippedNumText.setText(String.valueOf(shopOrderCountInfo.sendOrderNum));
                            haveReceivedNumText.setText(String.valueOf(shopOrderCountInfo.receiveOrderNum));
                            haveDoneNumText.setText(String.valueOf(shopOrderCountInfo.finishOrderNum));
                            allOrdersNumText.setText(String.valueOf(shopOrderCountInfo.allOrderNum));
                            returnNumText.setText(String.valueOf(shopOrderCountInfo.returningOrderNum));
                            allReturnOrdersNumText.setText(String.valueOf(shopOrderCountInfo.allReturnOrderNum));
                        }
                    } else {
                        // A server-side rejection shows the server's errorMsg. A transport
                        // failure, handled below, shows the generic hint string instead.
                        AppUtil.showShortMessage(getActivity(), shopOrderCountInfoResult.errorMsg);
                    }
                    hideProgress();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    ULog.d(retrofitError.toString());
                    hideProgress();
                    AppUtil.showShortMessage(getActivity(), R.string.fauna_common_hint);
                }
            });
    }

    public void setLoggedInHeaderColor() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.fauna_login_header_bg_color));
    }

    public void setGuestHeaderColor() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.fauna_my_header_title_color));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Switches on the group id. onCreateContextMenu set group, item id and order to the same
        // request code, so the item id would match as well.
        switch (item.getGroupId()) {
            case CAMERA_REQUEST_CODE:
                openCamera();
                break;
            case GALLERY_REQUEST_CODE:
                openGallery();
                break;
            default:
                // Items outside the two groups go to the default handling. Returning true below
                // marks the selection as handled.
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * The camera app writes its full-size image to the shared file given as EXTRA_OUTPUT, and
     * onActivityResult reads it back from that path. Any exception while starting, such as no
     * camera app being present, shows a toast instead.
     */
    private void openCamera() {
        try {
            File file = new File(getPhotoFilePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            AppUtil.showShortMessage(getActivity(), "抱歉，打开照相机失败");
        }
    }

    /**
     * The gallery result arrives as a content Uri in the result intent. The handler reads
     * data.getData(), not the file named by EXTRA_OUTPUT.
     */
    private void openGallery() {
        File file = new File(getPhotoFilePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * One fixed file under the app's external pictures directory. Each run of the photo flow
     * overwrites it.
     */
    private String getPhotoFilePath() {
        return getActivity()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + "/store_pic.jpg";
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group, item id and order are all the request code, so order 4 lists the camera item
        // before the gallery item at 9.
        menu.add(CAMERA_REQUEST_CODE, CAMERA_REQUEST_CODE, CAMERA_REQUEST_CODE, "拍照选取");
        menu.add(GALLERY_REQUEST_CODE, GALLERY_REQUEST_CODE, GALLERY_REQUEST_CODE, "从相册中选取");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled or failed results do nothing, leaving the current picture and the shared file
        // untouched.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: {
                    // decodeSampledBitmap is called here for its side effect. It rewrites the
                    // shared file as a downsampled JPEG before the crop reads it, and its returned
                    // bitmap is discarded.
                    File f = new File(getPhotoFilePath());
                    decodeSampledBitmap(f.getAbsolutePath());
                    if (f != null) {
                        startCrop(Uri.fromFile(f), CROP_CAMERA_REQUEST_CODE);
                    }
                    break;
                }
                case GALLERY_REQUEST_CODE:
                    if (data != null) {
                        // The picked image's path is resolved, and the image is decoded and saved,
                        // downsampled, into the shared file. The crop below then opens that copy
                        // rather than the picked Uri.
                        String imagePath = BitmapUtil.getRealPathFromURI(getActivity(), data.getData());
                        decodeSampledBitmap(imagePath);
                        startCrop(Uri.fromFile(new File(getPhotoFilePath())), CROP_GALLERY_REQUEST_CODE);
                    }
                    break;
                case CROP_CAMERA_REQUEST_CODE: {
                    File file = new File(getPhotoFilePath());
                    // Decoding the cropped file also rewrites it at JPEG quality 80 before it is
                    // uploaded.
                    Bitmap b = decodeSampledBitmap(file.getAbsolutePath());
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The picture is shown at once from the local bitmap. If the upload fails,
                    // uploadStorePic restores the last server URL or the placeholder.
                    uploadStorePic(getPhotoFilePath());
                    storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                    storePic.setImageBitmap(b);
                    break;
                }
                // Same as the camera crop step, except the progress overlay is shown before
                // decoding rather than after.
                case CROP_GALLERY_REQUEST_CODE:
                    mProgressBar.setVisibility(View.VISIBLE);
                    File file = new File(getPhotoFilePath());
                    Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath());
                    uploadStorePic(getPhotoFilePath());
                    storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                    storePic.setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decodes srcPath at reduced resolution and saves the result as a quality-80 JPEG to the
     * shared photo file, whatever srcPath was. When the image cannot be decoded, it returns null
     * and writes nothing.
     */
    private Bitmap decodeSampledBitmap(String srcPath) {
        /** First decode with inJustDecodeBounds=true to check dimensions */
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(srcPath, options);
        /** Calculate inSampleSize */
        options.inSampleSize = calculateInSampleSize(options, 720, 1280);
        /** Decode bitmap with inSampleSize set */
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap != null) {
            File f = new File(getPhotoFilePath());
            if (f == null) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fOut = null;
            try {
                // Opening the stream creates or truncates the file. If opening fails, the error is
                // only logged and the bitmap is still returned.
                fOut = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns the integer shrink factor for a decode aimed at 720x1280; images within both limits
     * keep factor 1. Example: a photo 2880 wide and 4000 tall gives heightRatio round(3.125)=3 and
     * widthRatio round(4.0)=4. The larger value, 4, is chosen, so the image decodes to 720x1000.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        /** Raw height and width of image */
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            /** Calculate ratios of height and width to requested height and width */
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            /** Choose the larger ratio as inSampleSize value, so that both
             * dimensions of the result fit within the requested size */
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private void startCrop(Uri data, int requestCode) {
        // The crop activity reads the shared file and writes an 8:3 crop back over it through
        // EXTRA_OUTPUT. With return-data false the bitmap is not placed in the result intent, so
        // the handler reads the file instead. requestCode tells onActivityResult which source the
        // crop came from.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //no face detection
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoFilePath())));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uploads the file as multipart image/jpg. The caller has already shown the new bitmap and the
     * progress overlay, and both callbacks hide the overlay.
     */
    private void uploadStorePic(String path) {
        final File file = new File(path);
        TypedFile filepart = new TypedFile("image/jpg", file);
        Net.getApi(StoreApi.class).uploadStorePhoto(filepart, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                if (result.success) {
                    AppUtil.showShortMessage(getActivity(), "上传照片成功！");
                    // The returned value is taken as the new photo URL and saved in the session
                    // UserInfo. storePhotoUrl here is updated too.
                    if (result.data != null) {
                        UserInfo userInfo = FaunaApplication.getUserInfo();
                        userInfo.storePhoto = (String) result.data;
                        storePhotoUrl = userInfo.storePhoto;
                        FaunaApplication.setUserInfo(userInfo);
                    }
                } else {
                    // A rejected upload restores the previous server picture, or the placeholder
                    // if none is known. The screen then stops showing a photo the server did not
                    // store.
                    if (storePhotoUrl != null) {
                        storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageUtil.loadImage(storePhotoUrl +
                                "!L", storePic, null);
                    } else {
                        storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                        storePic.setImageResource(R.drawable.store_reg_add_pic);
                    }
                    AppUtil.showShortMessage(getActivity(), "上传照片失败，请重试！");
                    ULog.d(result.errorMsg);
                }
                hideProgress();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport failure does the same rollback as a rejected upload, but hides the
                // overlay first.
                hideProgress();
                if (storePhotoUrl != null) {
                    storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtil.loadImage(storePhotoUrl +
                            "!L", storePic, null);
                } else {
                    storePic.setScaleType(ImageView.ScaleType.FIT_XY);
                    storePic.setImageResource(R.drawable.store_reg_add_pic);
                }
                AppUtil.showShortMessage(getActivity(), "上传照片失败，请重试！");
                ULog.d(retrofitError.toString());
            }
        });
    }

    /**
     * Hides only overlays that are still visible. The null checks allow calls from network
     * callbacks after reset has cleared the view fields.
     */
    final void hideProgress() {
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
        if (progressView != null) {
            if (progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

}
