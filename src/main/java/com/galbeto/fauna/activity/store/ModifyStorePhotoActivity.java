/*
 * Lets the user view, add and remove up to nine photos of either a store or a buyer store, chosen
 * by isFromStore. It keeps imgUrls, imgIds, bitmaps and the adapter's flag and info lists aligned
 * by index. Tapping a filled slot opens the gallery and tapping an empty one opens the picker; a
 * picked image is compressed and uploaded, then appended to every list on success. Deletes go
 * through CallBackManager: requestNetwork2DeleteImg calls the server when the index has an id and
 * reports the outcome through onNetworkDeleteImgSucc, while onDeleteStorePhotoListener, registered
 * with the same manager, drops an index from every list. Any change makes back navigation return
 * RESULT_OK.
 */
package com.galbeto.fauna.activity.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.adapter.ModifyStorePhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStorePicInfo;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyStorePhotoActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener{
    @BindView(R.id.listView)
    ListView listView;

    /**
     * The first element is read as the photo list: List<PictureInfo> for a store,
     * List<BuyerStorePicInfo> for a buyer store; no other element is read.
     */
    @Extra
    ArrayList list;
    private List<PictureInfo> picInfoList;
    private List<BuyerStorePicInfo> storeBuyerPics;
    /**
     * imgUrls, imgIds and bitmaps are parallel by index with the adapter's slots; imgUrls also
     * holds local compressed file paths for uploads made here, and imgIds can be shorter than
     * imgUrls while a store upload's id is still being fetched.
     */
    public ArrayList<String> imgUrls = new ArrayList<>();
    public ArrayList<String> imgIds = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();
    private ModifyStorePhotoAdapter photoAdapter;
    private final static int REQUEST_PHOTO_GALLERY = 200;
    /**
     * Set by a delete or a successful upload and read when leaving, so the caller gets RESULT_OK
     * only after a change.
     */
    private boolean photosChanged;
    /**
     * The slot that opened the picker. After a successful upload the new photo is appended at the
     * end of the lists, and the slot at that same index is flagged as filled.
     */
    private int clickedPosition;


    /**
     * Sent to the buyer store upload endpoint; the store upload does not send it.
     */
    @Extra
    Long id;
    /**
     * Chooses the store or buyer store endpoints, and whether the adapter shows PictureInfo or
     * BuyerStorePicInfo entries.
     */
    @Extra
    Boolean isFromStore;

    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_photo_test_layout;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Dismisses and forgets the upload dialog, so the next buyer upload builds a new one; it runs
     * after every upload and delete response and does nothing when no dialog is open.
     */
    private void initLoginFilter() {
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position){
        // Ignores a tap that follows another too quickly, so the gallery or picker is not pushed
        // twice.
        if (FaunaCommonUtil.isFastDoubleClick()) return;

        clickedPosition = position;
        // A true flag means the slot holds a photo; the gallery gets all URLs and ids with this
        // index as its start, with deleting allowed and downloading off.
        if (photoAdapter.selectedFlags.get(position)) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", imgUrls);
            bundle.putInt("currentPos", position);
            bundle.putStringArrayList("imgIdList", imgIds);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("isLocalImg", false);

            pushActivityForResult(PhotoGalleryActivity.class, bundle, REQUEST_PHOTO_GALLERY);

        }else {
            // 调出选择添加照片界面
            pushActivityForResult(SelectPhotosActivity.class, null, 100);
        }

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.modify_store_photo);
    }

    /**
     * Never reset during the activity, so each compressed file written here gets its own suffix.
     */
    private int uploadCounter = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100, the picker, is handled; a result from the gallery (200) falls to
        // the default branch and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {

                        String picUri = data.getStringExtra("picUri");
                        if(!TextUtils.isEmpty(picUri)) {
                            // The picker returns a URI string, which is turned into a file path; a
                            // null path means the file could not be found.
                            String filePath = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                            if(null != filePath){
                                uploadCounter++;// 每次上传使用不同的文件名后缀

                                ImageCompressorUtil instance = ImageCompressorUtil.Companion.getInstanceLazy();

                                // Compresses into a new file whose name ends with the counter; the
                                // upload sends this copy, not the picked original.
                                File compressedFile2 = instance.compressToFile(context, filePath, new UploadPhotoType(), String.valueOf(uploadCounter));

                                // A failed compression ends here with no upload and no message.
                                if(compressedFile2 == null) return;

                                if (isFromStore) {
                                    uploadStorePhoto(compressedFile2);
                                }else{
                                    uploadBuyerStorePhoto(compressedFile2);
                                }
                            }else
                                showShortSnackbar("文件不存在！");
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDeleteStorePhotoListener(String result, int position, Object...objects) {

        photosChanged = true;

            if (position < imgIds.size()) {
                imgIds.remove(position);
            }
        // The PictureInfo list backs only store mode, so it is trimmed only there; the buyer info
        // list below is trimmed in either mode when long enough.
        if(isFromStore) {
            if (position < photoAdapter.getPictureInfos().size()) {
                photoAdapter.getPictureInfos().remove(position);
            }
        }
            imgUrls.remove(position);

            bitmaps.remove(position);
            photoAdapter.selectedFlags.remove(position);
            photoAdapter.selectedFlags.add(photoAdapter.selectedFlags.size(), false);//最后一个位置增加一个false，代表新建图片

        if(position < photoAdapter.getStorePicInfos().size()) {
            photoAdapter.getStorePicInfos().remove(position);
        }
        photoAdapter.notifyDataSetChanged();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes every entry of imgUrls to FileUtils.deleteFile, which covers the compressed files
        // written for uploads made on this screen.
        if (imgUrls != null) {
            int len = imgUrls.size();
            for (int i = 0; i < len; ++i) {
                FileUtils.deleteFile(new File(imgUrls.get(i)));
            }
        }

        // Unregisters so CallBackManager no longer calls back into a destroyed activity.
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back after a change sets RESULT_OK before super finishes the activity, so the caller can
        // reload; the title bar's back button does the same.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && photosChanged) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Store uploads show no progress dialog. The upload answers no id; it is appended to imgIds
     * once the store's photos are read again, and until then deleting this photo takes the
     * local-only path in requestNetwork2DeleteImg.
     */
    private void uploadStorePhoto(final File file) {
        Map<String, RequestBody> parms = new HashMap<>();

        // The whole compressed file becomes the part body, labelled image/jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        // The quotes inside the key close the part name and add a filename attribute, so the
        // server receives a field named file carrying this file's name.
        parms.put("file\"; filename=\"" + file.getName(), requestBody);

        Net.subscribe(Net.getApi(StoreApi.class, true).uploadStorePhoto(parms),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error deletes the compressed copy, since it will not be
                        // shown.
                        super.onError(e);
                        initLoginFilter();
                        FileUtils.deleteFile(file);
                        showShortSnackbar("上传照片失败，请重试！");
                    }

                    @Override
                    public void onNext(Result stringResult) {
                        super.onNext(stringResult);

                        // A successful answer carries the new photo's URL as data; the bitmap for
                        // display is rebuilt from the local file.
                        if (stringResult.success) {
                            showShortSnackbar("上传照片成功！");

                            if (stringResult.data != null) {

                                Bitmap compressedBitmap = ImageCompressorUtil.Companion.getInstanceLazy().compressToBitmap(context, file.getAbsolutePath());

                                // If the bitmap cannot be built, the photo stays on the server but
                                // is not added here, which keeps the lists aligned.
                                if(compressedBitmap != null) {
                                    // imgUrls.size() before the add is the first empty slot: with
                                    // three photos, slot 3 is flagged and every list gets its new
                                    // entry at index 3.
                                    photoAdapter.selectedFlags.set(imgUrls.size(), true);
                                    bitmaps.add(bitmaps.size(), compressedBitmap);
                                    imgUrls.add(file.getAbsolutePath());

                                    PictureInfo newPictureInfo = new PictureInfo();
                                    newPictureInfo.imgUrl = (String) stringResult.data;

                                    // The new entry has no id yet, so imgIds is not appended here.
                                    photoAdapter.getPictureInfos().add(photoAdapter.getPictureInfos().size(), newPictureInfo);
                                    // The upload answers only the URL, so the store's photos are
                                    // read again for the new photo's id, which a delete sends.
                                    Net.subscribe(Net.getApi(BuyerStoreApi.class, true).queryStoreInfo(), new SimpleObserver<Result<StoreInfo>>(ModifyStorePhotoActivity.this) {
                                        @Override
                                        public void onNext(Result<StoreInfo> result) {
                                            // A failed answer or a missing photo list leaves the
                                            // new photo without an id.
                                            if (!result.success || result.data.storePicList == null) return;
                                            for (PictureInfo info : result.data.storePicList) {
                                                // The id is adopted only when the URL matches and
                                                // every earlier photo already has an id, that is,
                                                // its index equals imgIds.size(); with three ids and
                                                // the new photo at index 3, the id lands at
                                                // imgIds[3]. If an earlier upload's id is still
                                                // missing, the id is not recorded.
                                                if (TextUtils.equals(info.imgUrl, newPictureInfo.imgUrl)
                                                        && photoAdapter.getPictureInfos().indexOf(newPictureInfo) == imgIds.size()) {
                                                    newPictureInfo.id = info.id;
                                                    imgIds.add(String.valueOf(info.id));
                                                }
                                            }
                                        }
                                    });
                                    photosChanged = true;
                                    showShortSnackbar("上传成功");
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A rejected upload deletes the compressed copy and logs the server's
                            // message.
                            FileUtils.deleteFile(file);
                            showShortSnackbar("上传照片失败，请重试！");
                            ULog.d(stringResult.errorMsg);
                        }

                        // In store mode no dialog is ever opened, so this call has no effect here.
                        initLoginFilter();
                    }
                });
    }

    @Override
    protected void onFirstFocus() {


        isMainStack = true;

        // The title bar's back button sets RESULT_OK after a change before popping, matching
        // onKeyDown.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photosChanged) {
                    setResult(Activity.RESULT_OK);
                }
                popView();
            }
        });

        // Registered here and removed in onDestroy.
        CallBackManager.getIns().addDeleteStorePhotoListener(this);

        photoAdapter = new ModifyStorePhotoAdapter(this);
        photoAdapter.showPictureInfos = isFromStore;

        if (null != list && list.size() > 0) {

            if(isFromStore) {
                picInfoList = (List<PictureInfo>) list.get(0);

                if (null != picInfoList) {
                    // Clears any entries the adapter already holds before refilling, so its infos
                    // line up with imgUrls from index 0.
                    if (photoAdapter.getPictureInfos().size() > 0)
                        photoAdapter.getPictureInfos().clear();

                    // Only the first nine photos fill slots; each gets its URL, its id as text,
                    // and a null bitmap that keeps bitmaps aligned with imgUrls.
                    for (int i = 0, size = picInfoList.size(); i < size; ++i) {
                        if (i >= 9) {
                            break;
                        }
                        PictureInfo pictureInfo = picInfoList.get(i);
                        imgUrls.add(pictureInfo.imgUrl);
                        // The id is stored as text; requestNetwork2DeleteImg parses it back with
                        // Long.parseLong.
                        imgIds.add(String.valueOf(pictureInfo.id));
                        photoAdapter.getPictureInfos().add(pictureInfo);
                        bitmaps.add(null);
                        photoAdapter.selectedFlags.set(i, true);
                    }
                }
            }else{
                storeBuyerPics = (List<BuyerStorePicInfo>) list.get(0);
                if (storeBuyerPics != null && storeBuyerPics.size() > 0) {

                    if (photoAdapter.getStorePicInfos().size() > 0)
                        photoAdapter.getStorePicInfos().clear();

                    for (int i = 0, size = storeBuyerPics.size(); i < size; ++i) {
                        if (i >= 9) {
                            break;
                        }
                        // The loop takes only the id and URL; the entries themselves reach the
                        // adapter in one addAll after the loop.
                        imgIds.add(String.valueOf(storeBuyerPics.get(i).id));
                        imgUrls.add(storeBuyerPics.get(i).imgUrl);
                        bitmaps.add(null);
                        photoAdapter.selectedFlags.set(i, true);
                    }

                    photoAdapter.getStorePicInfos().addAll(storeBuyerPics);

                }

            }
        }
        // Set after the lists are filled, so the first layout already sees the loaded photos.
        listView.setAdapter(photoAdapter);

        // One observer is shared by both delete endpoints; it closes any dialog and reports
        // success or failure to CallBackManager, with a transport error counted as failure.
        final SimpleObserver<Result> observer = new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                initLoginFilter();
                CallBackManager.getIns().onNetworkDeleteImgSucc(false);
            }

            @Override
            public void onNext(Result result) {
                initLoginFilter();
                CallBackManager.getIns().onNetworkDeleteImgSucc(result.success);
            }
        };

        CallBackManager.getIns().setRequestNetwork2DeleteImg( new MyCallBack.RequestNetwork2DeleteImg(){

            @Override
            public void requestNetwork2DeleteImg(int position) {
                // An index past imgIds has no id to send and is removed locally only. An index
                // equal to imgIds.size() makes imgIds.get throw, and the catch gives the same
                // local removal; so does id text that Long.parseLong cannot read.
                if(imgIds.size() < position) {
                    onDeleteStorePhotoListener(null, position);
                }else {
                    try {
                        // Store photos are deleted through StoreApi and buyer store photos through
                        // BuyerStoreApi, both by numeric id.
                        if (isFromStore) {
                            Net.subscribe(Net.getApi(StoreApi.class, true).deleteStorePic(Long.parseLong(imgIds.get(position))),
                                    observer);
                        } else {
                            Net.subscribe(Net.getApi(BuyerStoreApi.class, true).deleteBuyerStorePic(Long.parseLong(imgIds.get(position))),
                                    observer);
                        }
                    } catch (Exception e) {
                        onDeleteStorePhotoListener(null, position);
                    }
                }
            }
        });

    }

    /**
     * Unlike the store upload, this shows a progress dialog and sends the buyer store id, and the
     * answer holds the new BuyerStorePicInfo, so its id is known at once.
     */
    private void uploadBuyerStorePhoto(final File file) {

        // Reuses an open dialog; initLoginFilter nulls it after each response, so later uploads
        // build a new one.
        if (progressDialog == null) {
            progressDialog = AppUtil.showProgress(this, "正在上传", false);
        }
        progressDialog.show();

        Map<String, RequestBody> parms = new HashMap<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        parms.put("file\"; filename=\"" + file.getName(), requestBody);

        Net.subscribe(Net.getApi(BuyerStoreApi.class, true).uploadStorePhoto(id, parms),
                new SimpleObserver<Result<BuyerStorePicInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error removes the compressed copy and closes the dialog
                        // through initLoginFilter.
                        super.onError(e);
                        initLoginFilter();
                        FileUtils.deleteFile(file);
                    }

                    @Override
                    public void onNext(Result<BuyerStorePicInfo> stringResult) {
                        super.onNext(stringResult);

                        if (stringResult.success) {

                            if (stringResult.data != null) {

                                Bitmap compressedBitmap = ImageCompressorUtil.Companion.getInstanceLazy().compressToBitmap(context, file.getAbsolutePath());

                                if(compressedBitmap != null) {
                                    // Same append-at-end step as the store upload, but imgIds gets
                                    // buyerStorePicId right away, so this photo can be deleted on
                                    // the server at once.
                                    photoAdapter.selectedFlags.set(imgUrls.size(), true);
                                    bitmaps.add(bitmaps.size(), compressedBitmap);
                                    imgUrls.add(file.getAbsolutePath());

                                    photoAdapter.getStorePicInfos().add(photoAdapter.getStorePicInfos().size(), stringResult.data);
                                    photosChanged = true;

                                    imgIds.add(imgIds.size(), String.valueOf(stringResult.data.buyerStorePicId));

                                    showShortSnackbar("上传成功");

                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A rejected upload deletes the compressed copy.
                            FileUtils.deleteFile(file);
                            showShortSnackbar("上传失败，请重试！");
                        }

                        // Closes the dialog whatever the answer.
                        initLoginFilter();
                    }
                });
    }
}
