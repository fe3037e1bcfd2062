/*
 * Drives the first step of a product-creation flow. It can load a saved goods draft, shows the
 * draft's pictures in a grid of photo slots, and lets the user add photos (pick, crop, upload) or
 * open existing ones to view or delete them. It then hands off to UploadProductStepTwoActivity.
 * photoUrls, photoIds, the adapter's count and selected flags, and goodsParam.goodsPicDraftList
 * are kept in step by index. goodsParam is saved to SharedPreferencesManager after each picture
 * change. A new photo travels from the grid click through onActivityResult codes 100 and
 * UCrop.REQUEST_CROP into uploadPhoto.
 */
package com.galbeto.fauna.deprecated;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.CreateGoodsPicInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Deprecated
public class UploadProductStepOneActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {

    /**
     * The draft to load. Null or 0 means a new product, and onFirstFocus then skips the draft
     * request.
     */
    @Extra
    Long goodsDraftId;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;

    /**
     * Working copy of the product being built. It is replaced by the loaded draft or by the stored
     * copy, and saved back to SharedPreferencesManager after each picture change.
     */
    private CreateGoodsParam goodsParam = new CreateGoodsParam();
    /**
     * Filled from step two's result under request code 10. It is passed back to step two as
     * "step_three_data" only when its carList is non-empty.
     */
    private UploadProductSelectCarResultParam carResultParam = new UploadProductSelectCarResultParam();
    /**
     * Stays 0, so cropImage always receives "0" as its third argument.
     */
    private int picIndex = 0;
    private static final int MAX_PHOTO_COUNT = 10;
    private final int maxPhotoCount = MAX_PHOTO_COUNT;
    private UploadPhotoAdapter photoAdapter;
    /**
     * Image URLs in slot order. The adapter is built over this same list, so adding or removing
     * here changes the grid after notifyDataSetChanged.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Parallel to photoUrls. It holds draft picture ids for loaded pictures and the slot position
     * for uploaded ones.
     */
    private ArrayList<String> photoIds = new ArrayList<>();
    private List<Boolean> checkedFlags = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * Grid slot tapped last; uploadPhoto marks this slot as filled when its upload succeeds.
     */
    private int selectedPosition;
    private ImageView previewImage;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_product_step_one_activity_layout;
    }

    /**
     * Builds the photo adapter over photoUrls, sized by screenWidth, and attaches it to the grid.
     * It must run before registerLoginReceiver, whose callback writes into photoAdapter.
     * setMaxCount receives MAX_PHOTO_COUNT - 1, that is 9.
     */
    private void initLoginFilter() {
        photoAdapter = new UploadPhotoAdapter(this, photoUrls,
                screenWidth);
        photoAdapter.setMaxCount(MAX_PHOTO_COUNT - 1);
        gridView.setAdapter(photoAdapter);
    }

    /**
     * Requests draft goodsDraftId and shows exactly one of three views: progress, fail (network
     * error) or error message (unsuccessful result). On success with data it replaces goodsParam,
     * appends pictures to the parallel lists, marks their slots selected and stores goodsParam.
     * The retry button runs it again.
     */
    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        GoodsApi api = Net.getApi(GoodsApi.class, true);
        Net.subscribe(api.getSpuDraftDetail(goodsDraftId), new SimpleObserver<Result<CreateGoodsParam>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<CreateGoodsParam> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        goodsParam = result.data;
                        // at most the first nine draft pictures are shown
                        if (goodsParam.goodsPicDraftList != null && goodsParam.goodsPicDraftList.size() > 0) {
                            int count = 9;
                            if (goodsParam.goodsPicDraftList.size() <= 9) {
                                count = goodsParam.goodsPicDraftList.size();
                            }
                            for (int i = 0; i < count; i++) {
                                CreateGoodsPicInfo entity = goodsParam.goodsPicDraftList.get(i);
                                photoIds.add(String.valueOf(entity.id));
                                photoUrls.add(entity.imgUrl);
                                // count grows by one per picture, capped at MAX_PHOTO_COUNT (10);
                                // for example, a draft with 4 pictures raises it by 4 if it starts
                                // under 7.
                                if (photoAdapter.count < MAX_PHOTO_COUNT) {
                                    photoAdapter.count++;
                                }
                                // List.set requires the adapter's selected list to already hold an
                                // entry at index i.
                                photoAdapter.selected.set(i, true);
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                        // Stored so that the next-step click and later steps read this draft back.
                        SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    // An unsuccessful result shows the server's errorMsg in the error view, unlike
                    // network errors, which show the fail view.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }
        });
    }


    /**
     * 退出确认
     */
    private void confirmExit() {
        // Only confirming removes the stored goods draft and closes the page; cancelling keeps
        // both. The title-bar back and the hardware back key both come here.
        MsgUtil.confirm(
                context,
                "您还没有创建完商品，确定要退出吗？",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SharedPreferencesManager.getInstance().getGoodsParam() != null) {
                            SharedPreferencesManager.getInstance().removeGoodsParam();
                        }
                        dialog.dismiss();
                        popView();
                    }
                });
    }

    @OnClick({R.id.progress, R.id.back, R.id.next_step_btn, R.id.loading_again_btn, R.id.progress_view})
    void OnClickListener(View v) {
        // progress and progress_view match no case, so clicks on them do nothing.
        switch (v.getId()) {
            case R.id.back:
                popView();
                break;
            case R.id.next_step_btn:
                Bundle bundle = new Bundle();
                if (SharedPreferencesManager.getInstance().getGoodsParam() != null) {
                    // The stored copy is preferred because uploads and deletes save their changes
                    // there.
                    goodsParam = SharedPreferencesManager.getInstance().getGoodsParam();
                }
                List<CreateGoodsPicInfo> picList = goodsParam.goodsPicDraftList;
                if (picList != null && picList.size() > 0) {
                    // The first picture becomes the main goods image before the draft is saved and
                    // step two opens.
                    goodsParam.goodsImg = goodsParam.goodsPicDraftList.get(0).imgUrl;
                    SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
                    List<CarCategoryInfo> carList = carResultParam.carList;
                    if (carList != null && carList.size() > 0) {
                        bundle.putSerializable("step_three_data", carResultParam);
                    }
                    // Request code 10 routes step two's result to onActivityResult.
                    pushActivityForResult(UploadProductStepTwoActivity.class, bundle, 10);
                } else {
                    // With no pictures the flow stops here and prompts for a photo upload first.
                    showShortSnackbar("请先上传商品照片！");
                }
                break;
            case R.id.loading_again_btn:
                registerLoginReceiver();
                break;
        }
    }

    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int position) {
        // A filled slot opens the gallery at its position with delete enabled (code 0). An empty
        // slot opens the picker for one photo (code 100). The position is kept for uploadPhoto.
        selectedPosition = position;
        if (photoAdapter.selected.get(position)) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", photoUrls);
            bundle.putInt("currentPos", selectedPosition);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("isLocalImg", true);
            pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("picNumber", String.valueOf(1));
            pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
        }
    }

    @Override
    protected void onFirstFocus() {
        // Setup runs here: title-bar back gets the exit confirmation, delete callbacks are
        // registered, the adapter is built, and the draft is loaded only for a non-zero id.
        isMainStack = true;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Registered here and removed in onDestroy, so deletes made in the gallery reach
        // onDeleteStorePhotoListener.
        CallBackManager.getIns().setDeleteStorePhotoListener(this);
        initLoginFilter();
        if (goodsDraftId != null && goodsDraftId != 0) {
            registerLoginReceiver();
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Both login outcomes close this page.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled picks, crops and step-two returns change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // The picker returns its image as a URI string, which is resolved to a
                        // file path before cropping.
                        String uriStr = data.getStringExtra("picUri");
                        if (!TextUtils.isEmpty(uriStr)) {
                            File imgFile = new File(BitmapUtil.getRealPathFromURI(
                                    UploadProductStepOneActivity.this,
                                    Uri.parse(uriStr)));
                            BitmapUtil.cropImage(Uri.fromFile(imgFile),
                                    UploadProductStepOneActivity.this,
                                    String.valueOf(picIndex),
                                    1,
                                    1,
                                    0,
                                    0);
                        }
                    }
                    break;
                case 10:
                    // An OK result from step two without data ends the flow: this page passes
                    // RESULT_OK to its own caller and closes.
                    if (data == null) {
                        setResult(RESULT_OK);
                        popView();
                        return;
                    }
                    // Otherwise step two's car selection is kept so it can be handed back on the
                    // next visit.
                    carResultParam = (UploadProductSelectCarResultParam) data.getSerializableExtra("step_three_data");
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped photo is uploaded into the slot picked under code 100.
                    uploadPhoto(new File(UCrop.getOutput(data).getPath()));
                    break;
            }
        }
    }

    /**
     * Disables next step, then posts the file as a multipart image part. On success with data it
     * appends the returned URL, marks selectedPosition filled, adds a new draft picture and stores
     * goodsParam.
     */
    private void uploadPhoto(File file) {
        nextStepBtn.setEnabled(false);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The key splices a filename clause after the part name file.
        params.put("file\"; filename=\"" + file.getName(), imageBody);
        Net.subscribe(
                Net.getApi(GoodsApi.class, true).uploadGoodsDraftImg(params),
                new SimpleObserver<Result>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress bar is hidden on both error and result.
                        if (mProgressBar.getVisibility() == View.VISIBLE) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        showShortSnackbar("上传失败，请重试！");
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (mProgressBar.getVisibility() == View.VISIBLE) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (result.success) {
                            if (result.data != null) {
                                photoUrls.add(result.data.toString());
                                // Uploaded pictures get their slot position as their id.
                                photoIds.add(photoIds.size(), String.valueOf(selectedPosition));
                                if (photoAdapter.count < MAX_PHOTO_COUNT) {
                                    photoAdapter.count++;
                                }
                                photoAdapter.selected.set(selectedPosition, true);
                                photoAdapter.notifyDataSetChanged();
                                CreateGoodsPicInfo entity = new CreateGoodsPicInfo();
                                entity.imgUrl = result.data.toString();
                                if (goodsParam.goodsPicDraftList == null) {
                                    goodsParam.goodsPicDraftList = new ArrayList<>();
                                }
                                goodsParam.goodsPicDraftList.add(entity);
                                SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
                            }
                            // Next step is re-enabled only on a successful result.
                            nextStepBtn.setEnabled(true);
                            showShortSnackbar("上传成功！");
                        } else {
                            showShortSnackbar("上传失败，请重试！");
                        }
                    }
                });
    }

    @Override
    public void onDeleteStorePhotoListener(String callbackId, int index, Object... args) {
        photoUrls.remove(index);
        photoIds.remove(index);
        photoAdapter.selected.remove(index);
        goodsParam.goodsPicDraftList.remove(index);
        SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
        photoAdapter.count--;
        photoAdapter.selected.add(photoAdapter.selected.size(), false);
        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
        // Unregistering stops delete callbacks from reaching this page once it is destroyed.
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation instead of leaving directly; the method always
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

}
