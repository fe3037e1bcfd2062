/*
 * Compresses picked images into files, uploads them through a caller-supplied UploadPhoto, and
 * gathers the server results back in selection order. afterSelectPhoto is called first, once or
 * more, to fill uploadFileList and localImagePath. setUploadPhoto then stores the callback and at
 * once calls upload for each queued file. Each finished upload must be reported through
 * uploadSuccess, which stores the result under the file's absolute path. When every queued file
 * has a result, sortUrls fills resultList in queue order and afterSort is called. Nothing clears
 * the lists, so further selections add to the same batch.
 */
package com.galbeto.fauna.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传封装类
 */
public class UploadPhotoUtil<T> {
    private UploadPhoto uploadPhoto;
    /**
     * Appended to imgName and passed to compressToFile; it grows across calls and is never reset,
     * e.g. imgName "a" gives a1, a2, a3 for three picks.
     */
    private int tempNum = 0;
    private String imgName = "";
    private ArrayList<String> localImagePath = new ArrayList<>();
    /**
     * Keyed by the compressed file's absolute path; the final order comes from sortUrls, not from
     * insertion order.
     */
    private Map<String, T> urlMap = new LinkedHashMap<>();
    private ArrayList<File> uploadFileList = new ArrayList<>();
    private List<T> resultList = new ArrayList<>();

    public interface UploadPhoto {
        void upload(File file, Object... args); // 上传

        void afterSort(); // 地址排序后回调
    }

    /**
     * 选择完图片后
     */
    public void afterSelectPhoto(BaseActivity mContext, Intent data) {
        // A single picUri takes precedence; pickList is read only when picUri is empty.
        String picUri = data.getStringExtra("picUri");
        ArrayList<String> list = data.getStringArrayListExtra("pickList");
        if (!TextUtils.isEmpty(picUri)) {
            ULog.i("compress, picUri: " + picUri);
            String str = BitmapUtil.getRealPathFromURI(mContext, Uri.parse(picUri));
            if (str != null) {
                // Incremented before compressing, so a failed compression still uses up a number.
                tempNum++;
                File uploadBitmap = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(mContext, str, new UploadPhotoType(), imgName + tempNum);
                // A null compression result returns without a message; files queued earlier stay
                // queued.
                if (uploadBitmap == null) return;
                uploadFileList.add(uploadBitmap);
                getLocalImagePath().add(uploadBitmap.getAbsolutePath());
            } else {
                mContext.showShortSnackbar("文件不存在！");
            }
        } else if (list != null && list.size() > 0) {
            for (String uri : list) {
                String str = BitmapUtil.getRealPathFromURI(mContext, Uri.parse(uri));
                if (str != null) {
                    tempNum++;
                    File uploadBitmap = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(mContext, str, new UploadPhotoType(), imgName + tempNum);
                    // Here a null compression result stops the remaining URIs, while a URI with no
                    // resolvable path is just skipped.
                    if (uploadBitmap == null) return;
                    uploadFileList.add(uploadBitmap);
                    getLocalImagePath().add(uploadBitmap.getAbsolutePath());
                }
            }
        }
    }

    public ArrayList<String> getLocalImagePath() {
        return localImagePath;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public List<File> getUploadFileList() {
        return uploadFileList;
    }

    public Map<String, T> getUrlMap() {
        return urlMap;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }


    /**
     * Call after afterSelectPhoto, because the uploads start here for files already queued; files
     * added later are not uploaded by this call.
     */
    public void setUploadPhoto(UploadPhoto uploadPhoto) {
        this.uploadPhoto = uploadPhoto;
        beginUpload();
    }


    /**
     * 开始上传
     */
    private void beginUpload() {
        for (File file : uploadFileList) {
            // Only the file is passed, so the varargs array is empty.
            uploadPhoto.upload(file);
        }
    }

    /**
     * 上传成功
     */
    public void uploadSuccess(File file, Result<T> result) {
        // A repeated success report for the same file is dropped so it cannot count twice toward
        // completion.
        if (urlMap.containsKey(file.getAbsolutePath())) return;
        urlMap.put(file.getAbsolutePath(), result.data);
        // Completion is detected by count, e.g. three queued files finish when the third distinct
        // path arrives, whatever the order.
        if (urlMap.size() == uploadFileList.size()) {
            sortUrls();
            uploadPhoto.afterSort();
        }
    }

    private void sortUrls() {
        // Walks uploadFileList rather than the map, so uploads finishing in the order b, c, a
        // still give resultList a, b, c.
        for (int i = 0; i < uploadFileList.size(); i++) {
            File file = uploadFileList.get(i);
            if (urlMap.containsKey(file.getAbsolutePath())) {
                resultList.add(urlMap.get(file.getAbsolutePath()));
            }
        }
    }
}
