/*
 * Final step of publishing a wholesale trade post. It shows the goods summary from param, lets the
 * user add tag text to the description, and fills a photo grid from the picker. Tapping the next
 * button uploads each compressed photo in its own request. Once every upload has returned a URL,
 * the URLs are reordered to match photoFiles, and a handler message starts either the supply or
 * the require call, chosen by isSupply; with no photos the message is sent at once. localImgPaths,
 * photoPositions and photoFiles are kept index-aligned, so adding or deleting a photo must change
 * all three together.
 */
package com.galbeto.fauna.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeRequireParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the delete-photo callback, which is registered with CallBackManager in onFirstFocus
 * and removed in onDestroy, so a delete reported through CallBackManager reaches
 * onDeleteStorePhotoListener.
 */
public class PublishWholesaleStepThreeActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener{
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.goods_desc)
    EditText etGoodsDesc;
    @BindView(R.id.next_step_btn)
    Button nextBtn;
    @BindView(R.id.text1)
    TextView textView;
    @BindView(R.id.goods_name)
    TextView goodsNameText;
    @BindView(R.id.goods_num)
    TextView goodsNumText;
    @BindView(R.id.goods_unit)
    TextView goodsUnitText;
    @BindView(R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.load_error_msg_txt)
    TextView loadErrorMsgText;
    @BindView(R.id.tag_container)
    FlowLayout tagContainer;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @Extra
    TradeRequireParam param;
    /**
     * Tag strings offered as quick text for the description; when null or empty, no tag views are
     * added.
     */
    @Extra
    ArrayList<String> tagList;
    private UploadPhotoAdapter photoAdapter;
    /**
     * Incremented before each compression and passed as the name argument, so each compressed file
     * in this screen gets a different counter value.
     */
    private int photoCounter = 0;
    /**
     * Upper bound for photoAdapter.count; it caps the adapter's count but not the path and file
     * lists.
     */
    private final int maxPhotoCount = 10;
    /**
     * Absolute paths of the compressed files, passed to the adapter and to the gallery; same index
     * as photoFiles and photoPositions.
     */
    private ArrayList<String> localImgPaths = new ArrayList<>();
    /**
     * Grid slot, as a string, that each photo was added at.
     */
    private ArrayList<String> photoPositions = new ArrayList<>();
    /**
     * Upload results; this same list object is assigned to param.imgUrlList, so the URLs added
     * here are what the publish call sends.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Grid slot of the last item tap; onActivityResult places new photos starting at this slot.
     */
    private int clickedPosition;
    /**
     * Read once when the activity object is created; it picks the labels, the goods number field
     * and which publish call runs.
     */
    private boolean isSupply = SharedPreferencesManager.getInstance().isInitialized();
    /**
     * Description text built by the last tag click; each click rebuilds it from the current edit
     * text.
     */
    private String briefText = "";
    private List<Boolean> tagSelected = new ArrayList<>();

    /**
     * Submits param with createRequire and shows the progress view until the request ends. A
     * network error shows the fail view; a reply with success false shows errorMsg in a dialog and
     * stays on this screen.
     */
    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);

        Net.subscribe(Net.getApi(WholeSaleApi.class,true).createRequire(param),
                new SimpleObserver<Result>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", "发布成功");
                            bundle.putBoolean("isSupply", isSupply);
                            pushView(OrderCompleteActivity.class, bundle);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressView.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Same flow as initLoginFilter, but it submits with createSupply and, on success, sends the
     * trade-count refresh broadcast before opening OrderCompleteActivity.
     */
    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);

        Net.subscribe(Net.getApi(WholeSaleApi.class,true).createSupply(param),
                new SimpleObserver<Result>(this){

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", "发布成功");
                            bundle.putBoolean("isSupply", isSupply);
                            FaunaCommonUtil.sendRefreshTradeCountBroadcast(PublishWholesaleStepThreeActivity.this);
                            pushView(OrderCompleteActivity.class, bundle);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressView.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Called from onFirstFocus; onActivityResult and onDeleteStorePhotoListener use photoAdapter
     * and assume it already exists.
     */
    private void initPhotoGrid() {
        photoAdapter = new UploadPhotoAdapter(this, localImgPaths, screenWidth);
        gridView.setAdapter(photoAdapter);
    }

    /**
     * 添加标签
     */
    private void addTagViews() {
        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            tagSelected.add(false);
            final LinearLayout tagView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.purchase_tag_container_layout, tagContainer, false);
            final TextView itemText = (TextView) tagView.findViewById(R.id.item_text);
            itemText.setText(tagList.get(i));
            tagContainer.addView(tagView);
            // Each tap appends the tag text plus a full-width semicolon to whatever the
            // description holds, so tapping a tag twice adds it twice. Example: description "A；"
            // and tag "B" gives "A；B；".
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached to tagView, so v is tagView; the loop only confirms
                    // it is a child of the container.
                    for (int i = 0, count = tagContainer.getChildCount(); i < count; i++) {
                        if (tagContainer.getChildAt(i) == v) {
                            final TextView itemText = (TextView) tagView.getChildAt(0);
                            briefText = etGoodsDesc.getText().toString() + itemText.getText().toString() + "；";
                        }
                    }
                    etGoodsDesc.setText(briefText);
                    // 将光标定位到文本框末尾
                    etGoodsDesc.setSelection(etGoodsDesc.getText().length());
                }
            });
        }
    }

    /**
     * 添加标签,并让标签可以点击
     */
    @Deprecated
    private void addTagViewsWithSelection() {
        // Toggle variant. The first tap appends the tag with an ASCII semicolon and highlights it;
        // the second tap removes "tag;" from briefText and restores the normal colours.
        // tagSelected is indexed by the child position, which matches the order the tags were
        // added in.
        int size = tagList.size();
        //微调标志位的设置，因初始化的子视图处于普通状态，故这里需要是需要记录它们的一种假定状态来实现点击效果
        for (int i = 0; i < size; i++) {
            tagSelected.add(false);
            final LinearLayout tagView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.purchase_tag_container_layout, tagContainer, false);
            final TextView tv = (TextView) tagView.findViewById(R.id.item_text);
            tv.setText(tagList.get(i));
            tagContainer.addView(tagView);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0, count = tagContainer.getChildCount(); i < count; i++) {
                        if (tagContainer.getChildAt(i) == v) {
                            final TextView itemText = (TextView) tagView.getChildAt(0);
                            if (!tagSelected.get(i)) {
                                briefText = etGoodsDesc.getText().toString() + itemText.getText() + ";";
                                itemText.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners60_padding_bg));
                                itemText.setTextColor(getResources().getColor(R.color.red_1));
                                tagSelected.set(i, true);
                            } else {
                                //去除已经在筛选框中的标签
                                if (briefText.contains(itemText.getText().toString())) {
                                    // replaceAll takes its first argument as a regular expression,
                                    // so the tag text is matched as a pattern.
                                    briefText = briefText.replaceAll(itemText.getText().toString() + ";", "");
                                }
                                itemText.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners60_padding_bg));
                                itemText.setTextColor(getResources().getColor(R.color.black_5));
                                tagSelected.set(i, false);
                            }
                        }
                    }
                    etGoodsDesc.setText(briefText);
                    // 将光标定位到文本框末尾
                    etGoodsDesc.setSelection(etGoodsDesc.getText().length());
                }

            });
        }
    }

    @OnClick({R.id.next_step_btn, R.id.progress})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.header_back_img:
                popView();
                break;
            case R.id.next_step_btn:
                // Disabled until the handler starts the publish call or an upload fails, so a
                // second tap cannot start another round of uploads.
                nextBtn.setEnabled(false);
                // Both result holders are cleared so a retry after a failed upload starts empty;
                // otherwise the size check in uploadPhoto would count URLs from the earlier round.
                uploadedUrls.clear();
                uploadedUrlMap.clear();
                // Assigns the list reference, so URLs added later by the uploads appear in param
                // without another assignment.
                param.imgUrlList = uploadedUrls;
                param.brief = etGoodsDesc.getText().toString();
                // All uploads start here without waiting for one another, so their responses may
                // arrive in any order.
                if (photoFiles.size()>0){
                    for (File file:
                         photoFiles) {
                        uploadPhoto(file);
                    }
                }else{
                    // With no photos, this goes straight to the publish step through the same
                    // handler message that the uploads send.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A slot that already holds a photo opens the gallery at that index with delete shown (request
     * 0). An empty slot opens the picker (request 100) with picNumber = 10 - 1 - position as text;
     * position 0 gives "9" and position 4 gives "5".
     */
    @OnItemClick({R.id.grid_view})
    void OnItemClickListener(int position) {
        clickedPosition = position;
        if (photoAdapter.selected.get(position)) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", localImgPaths);
            bundle.putInt("currentPos", clickedPosition);
            bundle.putBoolean("showDownloadImg",false);
            bundle.putBoolean("showDeleteImg",true);
            bundle.putBoolean("isLocalImg", true);
            pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
        } else {
            Bundle bdl = new Bundle();
            bdl.putString("picNumber", String.valueOf(10 - 1 - position));
            pushActivityForResult(SelectPhotosActivity.class, bdl, 100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wholesale_step_three_activity_layout;
    }

    private ImageView imageView;
    private View contentView;

    /**
     * Only picker results (request 100) with data are handled here. The picker returns one URI in
     * picUri or several in pickList, and picUri is used when it is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            String tempName = data.getStringExtra("picUri");
            ArrayList<String> imgList_first = data.getStringArrayListExtra("pickList");
            if (!TextUtils.isEmpty(tempName)) {
                // The URI is resolved to a file path and then compressed; only the compressed file
                // is kept, shown and uploaded.
                String realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(tempName));
                if (realPath != null) {
                    photoCounter++;
                    File file =  ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context,realPath,new UploadPhotoType(),String.valueOf(photoCounter));
                    // Returning here also skips notifyDataSetChanged. In the multi-pick branch,
                    // a failed image is skipped and later images are still processed.
                    if (file==null){
                        return;
                    }
                    photoFiles.add(file);
                    String desPath = file.getAbsolutePath();
                    localImgPaths.add(desPath);
                    // Appending at size() is a plain append; the entry records the grid slot that
                    // was tapped.
                    photoPositions.add(photoPositions.size(),String.valueOf(clickedPosition));
                    // Each added photo raises count until it reaches maxPhotoCount.
                    if (photoAdapter.count < maxPhotoCount) {
                        photoAdapter.count++;
                    }
                    photoAdapter.selected.set(clickedPosition, true);
                }else{
                    showShortSnackbar("文件不存在！");
                }
            } else if (imgList_first != null && imgList_first.size()>0) {
                for (String path:
                     imgList_first) {
                    String realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(path));
                    if (realPath != null) {
                        photoCounter++;
                        File file =  ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context,realPath,new UploadPhotoType(),String.valueOf(photoCounter));
                        if (file==null){
                            continue;
                        }
                        photoFiles.add(file);
                        String desPath = file.getAbsolutePath();
                        localImgPaths.add(desPath);
                        photoPositions.add(photoPositions.size(),String.valueOf(clickedPosition));
                        if (photoAdapter.count < maxPhotoCount) {
                            photoAdapter.count++;
                        }
                        photoAdapter.selected.set(clickedPosition, true);
                        // Each later image fills the next slot; tapping slot 2 and picking three
                        // images marks slots 2, 3 and 4. A skipped image does not advance the
                        // slot.
                        clickedPosition ++;
                    }
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * tag is the photo's index. That index is removed from the three lists and from selected, and
     * false is then appended so selected keeps its length. Example: with photos 0, 1 and 2, tag 1
     * moves the former photo 2 to index 1 and leaves slot 2 empty.
     */
    @Override
    public void onDeleteStorePhotoListener(String recieveUrl,int tag,Object... params) {
        localImgPaths.remove(tag);
        photoPositions.remove(tag);
        photoFiles.remove(tag);
        photoAdapter.selected.remove(tag);
        photoAdapter.count--;
        photoAdapter.selected.add(photoAdapter.selected.size(),false);
        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    @Override
    protected void onDestroy() {
        // Removes the delete callback that onFirstFocus registered.
        super.onDestroy();
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    @Override
    protected void onFirstFocus() {
        // Builds the screen on first focus: tags, then the supply or require label and summary,
        // then the photo grid, and last the delete callback.
        isMainStack = true;
        if (tagList != null && tagList.size() > 0) {
            addTagViews();
        }
        if (isSupply) {
            textView.setText("我提供");
            goodsNameText.setText(param.goodsName);
            // totalGoodsNum is joined with an empty string to make text; the require branch sets
            // goodsNum directly.
            goodsNumText.setText(param.totalGoodsNum + "");
            goodsUnitText.setText(param.unit);
        } else {
            textView.setText("我需要");
            goodsNameText.setText(param.goodsName);
            goodsNumText.setText(param.goodsNum);
            goodsUnitText.setText(param.unit);
        }
        initPhotoGrid();
        CallBackManager.getIns().setDeleteStorePhotoListener(this);
    }

    /**
     * Both login outcomes close this screen.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Compressed files waiting to upload; uploadPhoto compares the URL count with this list's size
     * to know when every upload is done.
     */
    private List<File> photoFiles = new ArrayList<>();

    private void uploadPhoto(File file){
        progressView.setVisibility(View.VISIBLE);
        Map params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The key embeds a quoted filename after the field name "file", so the multipart part
        // header carries the file's own name.
        params.put("file\"; filename=\"" + file.getName(), body);
        Net.subscribe(Net.getApi(WholeSaleApi.class,true).uploadTradePic(params), new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                progressView.setVisibility(View.GONE);
                showShortSnackbar("上传失败，请重试！");
                nextBtn.setEnabled(true);
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        // The map is keyed by file name so syncUploadedUrls can restore photo
                        // order; the list receives URLs in the order they arrive.
                        uploadedUrlMap.put(file.getName(), result.data.toString());
                        uploadedUrls.add(result.data.toString());
                        // Only the response that brings the list to photoFiles' size triggers
                        // publishing. Example: with three photos, the third successful response
                        // does it, whichever file it belongs to.
                        if (uploadedUrls.size() == photoFiles.size()) {
                            syncUploadedUrls();
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // result.data 为空
                        showShortSnackbar("上传失败，请重试！");
                        nextBtn.setEnabled(true);
                    }
                } else {
                    // result.success 为false
                    showShortSnackbar("上传失败，请重试！");
                    nextBtn.setEnabled(true);
                }
                // Hidden after each single response, whether it succeeded or not.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    private Map<String, String> uploadedUrlMap = new HashMap<>();

    /**
     * Created without a Looper argument, so it handles messages on the thread that creates the
     * activity. Message 0 means the publish data is ready: the button is re-enabled, then the
     * supply or require call runs according to isSupply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                nextBtn.setEnabled(true);
                if (isSupply) {
                    registerLoginReceiver();
                } else {
                    initLoginFilter();
                }

            }
        }
    };

    // Puts the uploaded URLs back into the order of the local photo files
    private void syncUploadedUrls() {

        // Index i takes the URL of photoFiles[i]. Example: files a, b and c finishing in the order
        // c, a, b give [c, a, b] before the loop and [a, b, c] after it. set needs the list to
        // already be as long as photoFiles, which the caller's size check ensures.
        for (int i = 0; i < photoFiles.size(); i++) {
            File file = photoFiles.get(i);
            if (uploadedUrlMap.containsKey(file.getName())) {
                uploadedUrls.set(i,uploadedUrlMap.get(file.getName()));
            }
        }

    }
}
