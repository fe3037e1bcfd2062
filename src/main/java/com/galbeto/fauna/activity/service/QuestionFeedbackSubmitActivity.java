/*
 * Collects a problem description and optional photos, uploads each compressed photo, then submits
 * a work order that carries the returned image URLs. Photo picks come back through
 * onActivityResult, which compresses each image and appends it to selectedFiles, localImgPaths and
 * photoPositions in step; the gallery's delete callback removes the same index from all three.
 * Tapping submit clears earlier results and issues one upload per file. Once the number of
 * returned URLs matches selectedFiles, initLoginFilter puts them in file order and uiHandler's
 * message 0 runs registerLoginReceiver, which posts the order. With no photos, message 0 is sent
 * straight away.
 */
package com.galbeto.fauna.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.WOSubmitSuccessActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WorkOrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SaveWOParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 工单反馈提交页面
 */
public class QuestionFeedbackSubmitActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {
    @BindView(R.id.input_text)
    EditText inputText;//反馈内容
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;//图片
    @BindView(R.id.next_step_btn)
    TextView confirmBtn;//提交按钮
    private UploadPhotoAdapter photoAdapter;
    /**
     * Cap for photoAdapter.count; a stored pick increments count only while it is below this
     * value.
     */
    private final int maxPhotos = 10;//最多上传图片的数量
    @BindView(R.id.phone_num_text)
    TextView phoneNumText;
    @BindView(R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.phone_tip_text)
    TextView phoneTipText;//专属客服提示语
    /**
     * Compressed files waiting to upload; index i here matches index i in localImgPaths and
     * photoPositions, and a delete removes the same index from each.
     */
    private List<File> selectedFiles = new ArrayList<>();//已选择的图片的地址列表
    /**
     * Incremented before each compression and used as the output name, so every stored image on
     * this screen gets a distinct number: first pick 1, second 2, and so on.
     */
    private int photoSeq = 0;//上传压缩后图片名称序号
    /**
     * Grid slot of the last tap; onActivityResult marks this slot as filled and, for multi-picks,
     * advances it once per stored file.
     */
    private int currentPos;//当前点击的图片位置
    private String phoneNum;//电话
    /**
     * Absolute paths of the compressed files; photoAdapter is built over this list and it is also
     * passed to the gallery as imgList.
     */
    private ArrayList<String> localImgPaths = new ArrayList<>();
    /**
     * The grid slot, as a string, recorded for each stored file alongside it.
     */
    private ArrayList<String> photoPositions = new ArrayList<>();
    /**
     * File name to server URL, so responses that arrive in any order can be matched back to their
     * file.
     */
    private Map<String, String> uploadedUrlsByName = new HashMap<>();
    /**
     * URLs sent as picList; filled in response order during upload, then rewritten by
     * initLoginFilter into selectedFiles order.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Optional text passed in to prefill the description box.
     */
    @Extra
    String paymentStr;

    /**
     * Makes entry i of picUrls the URL for selectedFiles[i]. It is only called when picUrls
     * already has as many entries as selectedFiles, so set(i) stays in range; e.g. if file 2
     * answers before file 1, [u2, u1] becomes [u1, u2].
     */
    private void initLoginFilter() {
        for (int i = 0; i < selectedFiles.size(); i++) {
            File file = selectedFiles.get(i);
            if (uploadedUrlsByName.containsKey(file.getName())) {
                picUrls.set(i,uploadedUrlsByName.get(file.getName()));
            }
        }
    }

    /**
     * Created during construction on the main thread, so it handles messages there. Message 0
     * means every upload finished, or there were none: hide progress, enable the button, then
     * submit. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressView.setVisibility(View.GONE);
                    confirmBtn.setEnabled(true);
                    registerLoginReceiver();
                    break;
            }
        }
    };

    /**
     * 提交工单
     */
    private void registerLoginReceiver() {
        // Builds a SaveWOParam from picUrls and the description and posts it with
        // Net.requestWithProgress. The text is read again at send time, after uploads, and an
        // empty value stops here with a prompt.
        SaveWOParam saveWOParam = new SaveWOParam();
        // picList gets this list object itself; it is empty when no photos were chosen.
        saveWOParam.picList = picUrls;
        String inputs = inputText.getText().toString();
        if (TextUtils.isEmpty(inputs)) {
            showShortSnackbar("请描述你的问题！");
            return;
        }
        saveWOParam.woContent = inputs;
        Net.requestWithProgress(Net.getApi(WorkOrderApi.class, true).saveWorkOrder(saveWOParam), new SubscriberOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // On success opens the result page and closes this one; a failed result shows its
                // errorMsg in a dialog.
                if (result.success) {
                    pushView(WOSubmitSuccessActivity.class, null);
                    showShortSnackbar("工单创建成功！");
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }

            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }
        }, this);
    }

    /**
     * Every case is guarded by isFastDoubleClick, so a second tap in quick succession is dropped.
     */
    @OnClick({R.id.help_text, R.id.next_step_btn, R.id.phone_num_text})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.next_step_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(inputText.getText())) {
                        showShortSnackbar("请描述你的问题");
                        return;
                    }
                    progressView.setVisibility(View.VISIBLE);
                    // Both result holders are emptied so URLs from an earlier attempt cannot count
                    // toward this attempt's completion check in uploadPhoto.
                    picUrls.clear();
                    uploadedUrlsByName.clear();
                    // One request per file is issued without waiting; completion is detected by
                    // counting responses, not by call order.
                    if (selectedFiles.size() > 0) {
                        for (File file : selectedFiles) {
                            uploadPhoto(file);
                        }
                    } else {
                        // No photos: post message 0 so submission takes the same path it takes
                        // after uploads.
                        Message message = new Message();
                        message.what = 0;
                        uiHandler.sendMessage(message);
                    }
                }
                break;
            case R.id.help_text:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    pushView(ContactUsActivity.class, null);
                }
                break;
            case R.id.phone_num_text:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // phoneNum is filled in onFirstFocus.
                    FaunaCommonUtil.call(this, phoneNum);
                }
                break;
        }
    }

    /**
     * A tap on a filled cell opens the local gallery at that position with delete enabled, under
     * request code 0. A tap on an empty cell opens the picker under code 100 and allows 9 minus
     * the slot; e.g. slot 3 allows 6 more.
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int pos) {
        this.currentPos = pos;
        if (photoAdapter.selected.get(pos)) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", localImgPaths);
            bundle.putInt("currentPos", currentPos);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("isLocalImg", true);//是本地图片传true，网络图传false
            pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
        } else {
            Bundle args = new Bundle();
            int photoSub = 9 - pos;
            args.putString("picNumber", String.valueOf(photoSub));
            pushActivityForResult(SelectPhotosActivity.class, args, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results (code 100) are handled here; deletions made in the gallery arrive
        // through onDeleteStorePhotoListener.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            String updatePhoto = data.getStringExtra("picUri");
            ArrayList<String> photoList = data.getStringArrayListExtra("pickList");
            // A single picUri is handled first; pickList is used only when picUri is empty.
            if (!TextUtils.isEmpty(updatePhoto)) {
                String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(updatePhoto));
                if (path != null) {
                    photoSeq++;
                    File file = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, path, new UploadPhotoType(), String.valueOf(photoSeq));
                    // A null file means compression gave nothing, so the pick is not recorded.
                    if (file == null) return;
                    selectedFiles.add(file);
                    localImgPaths.add(file.getAbsolutePath());//本地存储地址
                    // Inserting at the current size appends, keeping this list aligned with
                    // selectedFiles.
                    photoPositions.add(photoPositions.size(), String.valueOf(currentPos));
                    if (photoAdapter.count < maxPhotos) {
                        photoAdapter.count++;
                    }
                    photoAdapter.selected.set(currentPos, true);
                } else {
                    showShortSnackbar("文件不存在！");
                }
            } else if (photoList != null && photoList.size() > 0) {
                // Each stored image fills currentPos and then moves it on by one.
                for (String str : photoList) {
                    String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(str));
                    if (path != null) {
                        photoSeq++;
                        File file = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, path, new UploadPhotoType(), String.valueOf(photoSeq));
                        // A failed image does not advance currentPos, so the next one fills the
                        // same slot; e.g. from slot 2, picks [a, b] with a failing put b in slot 2
                        // and leave currentPos at 3.
                        if (file == null) continue;
                        selectedFiles.add(file);
                        localImgPaths.add(file.getAbsolutePath());
                        photoPositions.add(photoPositions.size(), String.valueOf(currentPos));
                        if (photoAdapter.count < maxPhotos) {
                            photoAdapter.count++;
                        }
                        photoAdapter.selected.set(currentPos, true);
                        currentPos++;
                    }
                }
            }
            // The grid is refreshed once, after all picks are processed.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The second argument is used as the photo's index. That entry is removed from each parallel
     * list and from the adapter's flags, and a false flag is appended so the flag list keeps its
     * length; e.g. deleting index 1 of three photos shifts the third down and leaves the trailing
     * slot empty.
     */
    @Override
    public void onDeleteStorePhotoListener(String url, int visibility, Object... objects) {
        localImgPaths.remove(visibility);
        photoPositions.remove(visibility);
        selectedFiles.remove(visibility);
        photoAdapter.selected.remove(visibility);
        photoAdapter.count--;
        photoAdapter.selected.add(photoAdapter.selected.size(), false);
        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_feedback_submit_activity;
    }

    @Override
    protected void onFirstFocus() {
        needsRefresh = false;
        // Default service number; it is replaced by the user's optMobilePhone when that is
        // present, and the tip text changes with it.
        phoneNum = FaunaCommonUtil.getInstance().getSqmallPhoneNum();
        UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getOptMobilePhone())) {
            phoneTipText.setText("或致电您的专属客服");
            phoneNum = userInfo.getOptMobilePhone();
        }
        phoneNumText.setText(phoneNum);
        if (!TextUtils.isEmpty(paymentStr)) {
            inputText.setText(paymentStr);
        }
        // The adapter shares localImgPaths, so changes to that list show after
        // notifyDataSetChanged.
        photoAdapter = new UploadPhotoAdapter(this, localImgPaths, screenWidth, 9);
        gridView.setAdapter(photoAdapter);
        // Registration pairs with the removal in onDestroy.
        CallBackManager.getIns().addDeleteStorePhotoListener(this);
        CallBackManager.getIns().showConnectUsToast(false);
        titleBar.setRightTextColor(getResources().getColor(R.color.black_2));
        titleBar.setRightTextSize(16);
        // The title bar's right text opens MyFeedBackActivity.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushView(MyFeedBackActivity.class, null);
            }
        });
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.question_feedback);
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    private void uploadPhoto(File file) {
        Map<String, RequestBody> files = new HashMap<>();
        RequestBody reqBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        files.put("file\"; filename=\"" + file.getName(), reqBody);
        Net.subscribe(Net.getApi(WorkOrderApi.class, true).uploadWorkOrderImg(files), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                // Hides progress and reports the network error; responses for other files are
                // still handled as they arrive.
                progressView.setVisibility(View.GONE);
                showShortSnackbar(getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    if (result.data != null) {
                        uploadedUrlsByName.put(file.getName(), result.data);
                        picUrls.add(result.data);
                        // Only the response that brings the count up to selectedFiles.size()
                        // triggers submission. A failed or null response adds no entry, so
                        // submission waits until the full count is reached.
                        if (picUrls.size() == selectedFiles.size()) {
                            initLoginFilter();
                            Message message = Message.obtain();
                            message.what = 0;
                            uiHandler.sendMessage(message);
                        }
                    } else {
                        showShortSnackbar("上传失败！");
                    }
                } else {
                    showShortSnackbar(result.errorMsg);
                }
            }
        });
    }
}
