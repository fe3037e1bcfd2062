/*
 * Lets the user create or edit one main-specification (type 1) or sub-specification (type 2) entry
 * of an UploadGoodsParam, with an optional photo for main specifications. onFirstFocus fills the
 * form when pos points at an existing detail and installs the Save handler, which checks the name
 * and reports it through CallBackManager.onCustomSpec instead of setResult. Photos come from
 * SelectPhotosActivity through onActivityResult and are compressed to a local file. Deletion in
 * PhotoGalleryActivity arrives through a delete listener that is registered in onFirstFocus and
 * must be removed in onDestroy.
 */
package com.galbeto.fauna.activity.product;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MyCallBack;

import java.io.File;
import java.util.ArrayList;

/**
 * Name: 自定义规格
 */
public class CustomSpecificationActivity extends BaseActivity {
    @Extra int type;//类型，1:主规格，2:副规格……
    /**
     * A negative value means a new entry; otherwise it indexes the details list for the current
     * type.
     */
    @Extra int pos;//某个规格详情的位置
    /**
     * propInfo index 0 holds the main-specification details and index 1 the sub-specification
     * details.
     */
    @Extra UploadGoodsParam param;

    @BindView(R.id.custom_spec_name)
    EditText customSpecNameEt;
    //规格类型为主规格时才显示的上传图片模块
    @BindView(R.id.photo_container)
    LinearLayout photoContainer;
    @BindView(R.id.upload_img_btn)
    ImageView uploadImgBtn;
    @BindView(R.id.result_img)
    ImageView resultImg;
    /**
     * Either a remote URL loaded from an existing detail or the absolute path of a compressed
     * local file; null when there is no photo.
     */
    private String selectedPhotoPath;
    /**
     * Holds at most the paths shown in the gallery and is emptied when the gallery reports a
     * deletion.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Combined with photoCounter to name compressed files, for example main_spec_name_3.
     */
    private String specNamePrefix = "main_spec_name_";
    private MyCallBack.DeleteStorePhotoListener deleteListener;

    /**
     * One handler serves both image views: the upload button asks for a single photo with request
     * code 100, and the result image opens the gallery.
     */
    @OnClick({R.id.upload_img_btn,R.id.result_img})
    void OnClickListener(View view) {
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.upload_img_btn:
                bundle.putString("picNumber",String.valueOf(1));
                pushActivityForResult(SelectPhotosActivity.class,bundle,100);
                break;
            case R.id.result_img:
                bundle.clear();
                bundle.putStringArrayList("imgList",imagePaths);
                bundle.putInt("currentPos",0);
                bundle.putBoolean("showDeleteImg",true);
                bundle.putBoolean("showDownloadImg",false);
                bundle.putBoolean("isLocalImg",true);
                // The gallery returns this name as pageFrom when it reports a deletion, which lets
                // deleteListener ignore deletions from other pages.
                bundle.putString("pageFrom",currentActivity.getClass().getSimpleName());
                pushActivityForResult(PhotoGalleryActivity.class,bundle,0);
                break;
        }
    }


    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Only main specifications show the photo block; in edit mode the result image replaces
        // the upload button unless the stored detail has no image.
        if (type == 1) {
            toolBar.setTitle(formatString(R.string.custom_main_spec));
            photoContainer.setVisibility(View.VISIBLE);
            if (pos > -1) {
                uploadImgBtn.setVisibility(View.GONE);
                resultImg.setVisibility(View.VISIBLE);
                try {
                    // An out-of-range pos or a missing propInfo entry throws here; the exception
                    // is only logged and the form stays empty.
                    GoodsPropertyDetailView detail = param.propInfo.get(0).details.get(pos);
                    customSpecNameEt.setText(detail.detailName);
                    selectedPhotoPath = detail.detailImg;

                    if(!TextUtils.isEmpty(selectedPhotoPath)){
                        imagePaths.add(selectedPhotoPath);
                        // Paths starting with a web scheme are loaded remotely through GlideUtil;
                        // anything else is decoded as a local file.
                        if(selectedPhotoPath.startsWith("http:")||selectedPhotoPath.startsWith("https")){
                            GlideUtil.getInstance().loadImage(detail.detailImg, resultImg, FaunaCommonUtil.getInstance().options);
                        }else {
                            resultImg.setImageBitmap(BitmapFactory.decodeFile(selectedPhotoPath));
                        }
                    }else {
                        uploadImgBtn.setVisibility(View.VISIBLE);
                        resultImg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("tga",e.getMessage());
                }
            }

        } else if (type == 2) {
            // Sub-specifications only fill in the name; any lookup exception is swallowed.
            if (pos > -1) {
                try {
                    GoodsPropertyDetailView detail = param.propInfo.get(1).details.get(pos);
                    customSpecNameEt.setText(detail.detailName);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            toolBar.setTitle(formatString(R.string.custom_sub_spec));
            photoContainer.setVisibility(View.GONE);
        }

        //主规格或副规格名称不能重复
        toolBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(customSpecNameEt.getText())) {
                    // Only new entries are checked for duplicate names; edits go straight to the
                    // callback.
                    if(pos<0) {
                        if(isSpecNameUnique(type,customSpecNameEt.getText().toString())){
                            CallBackManager.getIns().onCustomSpec(type, customSpecNameEt.getText().toString(),selectedPhotoPath, pos);
                            popView();
                        }else{
                            showShortSnackbar(formatString(R.string.upload_goods_tips_2));
                        }
                    }else{
                        CallBackManager.getIns().onCustomSpec(type, customSpecNameEt.getText().toString(),selectedPhotoPath, pos);
                        popView();
                    }
                } else {
                    // An empty name shows a type-specific message; any other type shows nothing.
                    switch (type) {
                        case 1:
                            showShortSnackbar(formatString(R.string.please_input_main_specification_name));
                            break;
                        case 2:
                            showShortSnackbar(formatString(R.string.please_input_deputy_specification_name));
                            break;
                    }
                }
            }
        });

        // Clears the photo state only when the deletion came from this page's gallery.
        deleteListener = (pageFrom, pos1, deleteType) -> {
            if(TextUtils.equals(pageFrom,currentActivity.getClass().getSimpleName())){
                resultImg.setVisibility(View.GONE);
                imagePaths.clear();
                uploadImgBtn.setVisibility(View.VISIBLE);
                selectedPhotoPath=null;
            }
        };
        CallBackManager.getIns().addDeleteStorePhotoListener(deleteListener);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        // Falls back to a fixed title while the toolbar is not yet available.
        return toolBar!=null?toolBar.getTitleText():"自定义规格";
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_specification_activity;
    }
    /**
     * Static, so the count is shared by every instance in the process and keeps rising, giving
     * each compressed file a new name.
     */
    public static int photoCounter = 0;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK){
            switch (requestCode){
                // Only the photo picker request is handled here; other request codes just go to
                // the base class.
                case 100:
                    if(data!=null){
                        String pickImgUri = data.getStringExtra("picUri");
                        if (TextUtils.isEmpty(pickImgUri)) {
                            break;
                        }
                        // The counter advances before the path check, so a failed lookup still
                        // uses up a number.
                        photoCounter++;
                        String realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(pickImgUri));
                        if (realPath != null) {
                            File f = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context,realPath,new UploadPhotoType(), specNamePrefix+ photoCounter);   //压缩
                            if (f == null) {
                                // If compression yields no file, the method returns without
                                // calling super.onActivityResult.
                                return;
                            }
                            selectedPhotoPath = f.getAbsolutePath();
                            imagePaths.add(selectedPhotoPath);
                            resultImg.setImageBitmap(BitmapFactory.decodeFile(selectedPhotoPath));
                            resultImg.setVisibility(View.VISIBLE);
                        } else {
                            // An unresolvable URI hides the preview and tells the user the file
                            // does not exist.
                            resultImg.setVisibility(View.GONE);
                            showShortSnackbar("文件不存在！");
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onFirstFocus so CallBackManager no longer calls into
        // this finished page.
        CallBackManager.getIns().removeDeleteStorePhotoListener(deleteListener);
    }


    /**
     * 检查主规格或副规格名称是否重复
     *
     */
    private boolean isSpecNameUnique(int type,String specName) {
        // Compares names exactly with TextUtils.equals, which is case-sensitive: with existing
        // names Red and Blue, "Red" returns false and "red" returns true. Types other than 1 and 2
        // always count as unique.
        switch (type){
            case 1:
                for (GoodsPropertyDetailView detailInfo :
                    param.propInfo.get(0).details) {
                    if (TextUtils.equals(detailInfo.detailName, specName)) {
                        return false;
                    }
                }
                break;
            case 2:
                for (GoodsPropertyDetailView detailInfo :
                        param.propInfo.get(1).details) {
                    if (TextUtils.equals(detailInfo.detailName, specName)) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }
}
