/*
 * Screen where a buyer rates an order. On first focus it sets default seller star scores, fetches
 * the order's goods and inflates one item per goods, each with a good/neutral/bad choice,
 * toggleable tags, a text box and a photo grid. Photos come back in onActivityResult, are
 * compressed to files and added to the grid's adapter. On submit, validateAndSubmit copies each
 * item's input into evaluateParam by index and uploads every photo. When all URLs have arrived,
 * fillPicUrls adds them and initLoginFilter posts the evaluation, so holders, goodsInfos and
 * goodsEvaluate must share one order.
 */
package com.galbeto.fauna.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.OrderReceiveSuccActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.EvaluateGoodsInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsParam;
import com.galbeto.fauna.api.entity.EvaluateParam;
import com.galbeto.fauna.api.entity.EvaluateStoreParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CustomRadioButton;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.StarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BuyerCreateEvaluateActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {

    /**
     * Upper bound for each goods' grid; the adapter is given one less (9), and the picker is asked
     * for 9 minus the tapped cell position.
     */
    private static final int MAX_PHOTO_COUNT = 10;
    @Extra
    Long orderId;// 订单id
    @BindView(R.id.goods_container)
    LinearLayout goodsContainer;
    @BindView(R.id.describe_mark)
    StarView describeMark;
    @BindView(R.id.send_speed)
    StarView sendSpeed;
    @BindView(R.id.service_attitude)
    StarView serviceAttitude;

    @BindView(R.id.progress)
    LinearLayout progressBar;

    // 加载失败界面
    @BindView(R.id.loading)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    private boolean hasLoadError = false;

    /**
     * One Holder per goods item, in the same order as goodsInfos and evaluateParam.goodsEvaluate.
     */
    private List<Holder> holders = new ArrayList<Holder>();

    /**
     * Index of the goods whose grid was tapped last; -1 until a grid is tapped, and
     * onActivityResult ignores results while it is -1.
     */
    private int currentGoodsIndex = -1;
    /**
     * Grows by one for each photo compressed, so each compressed file gets a distinct name suffix
     * during the activity's life.
     */
    private int photoSeq = 0;
    private EvaluateParam evaluateParam = new EvaluateParam();
    private List<EvaluateGoodsInfo> goodsInfos = new ArrayList<>();
    /**
     * Set in validateAndSubmit to the total number of photos over all goods; uploadPhoto compares
     * the number of received URLs against it.
     */
    private int pendingUploadCount = 0; // 待上传图片数量
    private Map<String, String> uploadedPicUrls = new LinkedHashMap(); // key: 本地地址, value: 上传返回的url地址
    private UploadPhotoType uploadPhotoType = new UploadPhotoType();

    private int currentPhotoPosition;

    /**
     * Posts the filled evaluateParam. On success it opens the result page with a thanks title and
     * closes this screen; otherwise it shows the server message, or the generic network text when
     * that message is null.
     */
    private void initLoginFilter() {
        progressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getService(EvaluateApi.class, true).evaluateOrder(evaluateParam), new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context, networkErrorString);
                ULog.e(e.getMessage());
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "感谢评价");
                    bundle.putBoolean("isBuyer", true);
                    pushView(OrderReceiveSuccActivity.class, bundle);
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg == null ? networkErrorString : result.errorMsg);
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends the loading state: hides the loading view and shows the error view only when the last
     * load failed.
     */
    private void registerLoginReceiver() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the goods still to rate for orderId. A network error or an empty list sets the error
     * button text to closePageString, so a tap closes the page. A failed result sets it to
     * loadingAgainString, so a tap reloads.
     */
    private void loadGoods() {
        showProgress();
        Net.subscribe(Net.getService(EvaluateApi.class, true).queryOrderGoodsToEvaluate(orderId), new SimpleObserver<Result<List<EvaluateGoodsInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context, networkErrorString);
                ULog.e(e.getMessage());

                hasLoadError = true;
                loadingErrorMsgText.setText(closePageString);
                registerLoginReceiver();
            }

            @Override
            public void onNext(Result<List<EvaluateGoodsInfo>> result) {
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {
                        hasLoadError = false;
                        // Kept so validateAndSubmit can map a selected tag's position j back to
                        // goodsInfos.get(i).evaluateTags.get(j).id.
                        goodsInfos = result.data;
                        showGoods(result.data);
                    } else {
                        hasLoadError = true;
                        loadingErrorMsgText.setText(closePageString);
                        MsgUtil.netErrorDialog(context, "改订单暂无需要评价的商品");
                    }
                } else {
                    hasLoadError = true;
                    loadingErrorMsgText.setText(loadingAgainString);
                    MsgUtil.netErrorDialog(context, result.errorMsg == null ? networkErrorString : result.errorMsg);
                }
                registerLoginReceiver();
            }
        });
    }

    /**
     * One listener serves all three star bars; the view id decides which seller score field gets
     * the new mark.
     */
    private StarView.OnStarChangeListener starChangeListener = new StarView.OnStarChangeListener() {
        @Override
        public void onStarChange(float currentStar, View view) {
            switch (view.getId()) {
                case R.id.describe_mark: // 描述相符
                    evaluateParam.sellerEvaluate.qualityScore = describeMark.getStarMark();
                    break;
                case R.id.send_speed:// 发货速度
                    evaluateParam.sellerEvaluate.logisticsScore = sendSpeed.getStarMark();
                    break;
                case R.id.service_attitude: // 服务态度
                    evaluateParam.sellerEvaluate.serviceScore = serviceAttitude.getStarMark();
                    break;
            }
        }
    };

    /**
     * Marks are limited to whole stars and start at 5.
     */
    private void initStarViews() {
        describeMark.setIntegerMark(true);
        sendSpeed.setIntegerMark(true);
        serviceAttitude.setIntegerMark(true);

        describeMark.setOnStarChangeListener(starChangeListener);
        sendSpeed.setOnStarChangeListener(starChangeListener);
        serviceAttitude.setOnStarChangeListener(starChangeListener);

        describeMark.setStarMark(5.0f);
        sendSpeed.setStarMark(5.0f);
        serviceAttitude.setStarMark(5.0f);

        // The scores are copied here directly, so they hold 5 even if the user never touches a
        // star bar.
        evaluateParam.sellerEvaluate.qualityScore = describeMark.getStarMark();
        evaluateParam.sellerEvaluate.logisticsScore = sendSpeed.getStarMark();
        evaluateParam.sellerEvaluate.serviceScore = serviceAttitude.getStarMark();
    }

    /**
     * The counter and URL map are reset on each submit so that a second attempt starts fresh.
     */
    private void validateAndSubmit() {
        evaluateParam.orderId = orderId;
        pendingUploadCount = 0;
        uploadedPicUrls.clear();
        // 评分验证
        if (evaluateParam.sellerEvaluate.logisticsScore == null || evaluateParam.sellerEvaluate.qualityScore == null || evaluateParam.sellerEvaluate.serviceScore == null) {
            showShortSnackbar("请填写店铺评分！");
            return;
        }

        // 商品评价不能为空
        for (int i = 0; i < holders.size(); i++) {
            Holder holder = holders.get(i);

            if (TextUtils.isEmpty(holder.evaluateLevel)) {
                showShortSnackbar("请对商品进行评价！");
                return;
            }

            // 标签
            evaluateParam.goodsEvaluate.get(i).evaluateTags = null;
            evaluateParam.goodsEvaluate.get(i).pics = null;
            // The flow layout's tag holds the tag TextViews in the same order as
            // goodsInfo.evaluateTags; each TextView's own tag is its Boolean selected state.
            List<TextView> list = (List) holder.flowLayout.getTag();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    // The list is created only when the first selected tag is found, so a goods
                    // with no selected tags sends null instead of an empty list.
                    if ((Boolean) list.get(j).getTag()) {
                        if (evaluateParam.goodsEvaluate.get(i).evaluateTags == null) {
                            evaluateParam.goodsEvaluate.get(i).evaluateTags = new ArrayList<>();
                        }
                        evaluateParam.goodsEvaluate.get(i).evaluateTags.add(goodsInfos.get(i).evaluateTags.get(j).id);
                    }
                }
            }

            // 内容
            evaluateParam.goodsEvaluate.get(i).content = holder.evaDesc.getText().toString();
            // 评价等级
            evaluateParam.goodsEvaluate.get(i).level = holder.evaluateLevel;

            // 图片
            UploadPhotoAdapter adapter = (UploadPhotoAdapter) holder.gridView.getAdapter();
            // Example: two goods with 2 and 1 photos make pendingUploadCount 3, and the post waits
            // until 3 distinct URLs are stored.
            pendingUploadCount += adapter.getPaths().size();
            for (String path : adapter.getPaths()) {
                uploadPhoto(new File(path));
            }
        }

        // With no photos at all, the evaluation is posted at once; otherwise the last successful
        // upload triggers it.
        if (pendingUploadCount == 0) {
            initLoginFilter();
        }
    }

    private void showProgress() {
        if (progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only after every upload has succeeded. It walks each grid's paths in display order and
     * appends the matching URL, so pics keep the order shown on screen.
     */
    private void fillPicUrls() {
        for (int i = 0; i < holders.size(); i++) {
            UploadPhotoAdapter adapter = (UploadPhotoAdapter) holders.get(i).gridView.getAdapter();
            for (int j = 0; j < adapter.getPaths().size(); j++) {
                if (uploadedPicUrls.containsKey(adapter.getPaths().get(j))) {
                    if (evaluateParam.goodsEvaluate.get(i).pics == null) {
                        evaluateParam.goodsEvaluate.get(i).pics = new ArrayList<String>();
                    }
                    String url = uploadedPicUrls.get(adapter.getPaths().get(j));
                    evaluateParam.goodsEvaluate.get(i).pics.add(url);
                }
            }
        }
    }

    @OnClick({R.id.next_step_btn, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_error_btn:
                // The error text shown decides the action: the retry text reloads the goods, the
                // close text leaves the screen.
                if (TextUtils.equals(loadingErrorMsgText.getText().toString(), loadingAgainString)) { // 重新加载
                    loadGoods();
                } else if (TextUtils.equals(loadingErrorMsgText.getText().toString(), closePageString)) { // 关闭页面
                    popView();
                }
                break;
            case R.id.next_step_btn:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String picUri = data.getStringExtra("picUri"); //拍照的时候拿到的uri
                ArrayList<String> imgList = data.getStringArrayListExtra("pickList");

                if (currentGoodsIndex > -1) {
                    UploadPhotoAdapter adapter = ((UploadPhotoAdapter) holders.get(currentGoodsIndex).gridView.getAdapter());

                    // Last cell in use, which the code fills first. Example: count 3 gives
                    // position 2; two picked images mark cells 2 and 3, and count ends at 5.
                    int position = adapter.count - 1;

                    if (!TextUtils.isEmpty(picUri)) {
                        String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                        if (path != null) {
                            photoSeq++;
                            // The name passed is the adapter's per-goods prefix plus photoSeq, so
                            // files from different goods and different picks do not share a name.
                            File imageFile = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, path, uploadPhotoType, adapter.path + photoSeq);

                            // A failed compression returns here. The tip text and
                            // notifyDataSetChanged below are not reached for this result. In the
                            // picked list a failed image is skipped and the rest are handled.
                            if (imageFile == null) {
                                return;
                            }
                            adapter.getPaths().add(imageFile.getAbsolutePath());
                            // The path is still added once count reaches 10; only the cell flag
                            // and count stop growing.
                            if (adapter.count < MAX_PHOTO_COUNT) {
                                adapter.selected.set(position, true);
                                adapter.count += 1;
                            }
                        } else {
                            showShortSnackbar("文件不存在！");
                        }
                    } else {
                        if (imgList != null && imgList.size() > 0) {
                            for (String uri : imgList) {
                                String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(uri));

                                if (path != null) {
                                    photoSeq++;
                                    File imageFile = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, path, uploadPhotoType, adapter.path + photoSeq);

                                    if (imageFile == null) {
                                        continue;
                                    }
                                    adapter.getPaths().add(imageFile.getAbsolutePath());
                                    if (adapter.count < MAX_PHOTO_COUNT) {
                                        adapter.selected.set(position, true);
                                        adapter.count += 1;
                                    }
                                    // Moves only after a successful compression, so a skipped
                                    // image leaves no gap among the marked cells.
                                    position++;
                                }
                            }
                        }
                    }

                    // The hint is shown only while the grid has no photos.
                    if (adapter.getPaths().size() > 0) {
                        holders.get(currentGoodsIndex).tipText.setVisibility(View.GONE);
                    } else {
                        holders.get(currentGoodsIndex).tipText.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDeleteStorePhotoListener(String key, int position, Object... register) {
        UploadPhotoAdapter adapter = (UploadPhotoAdapter) holders.get(currentGoodsIndex).gridView.getAdapter();
        adapter.selected.remove(position);
        adapter.selected.add(adapter.selected.size(), false);
        adapter.count--;
        adapter.getPaths().remove(position);
        adapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that onFirstFocus registered, so the manager stops calling into
        // this closed screen.
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // These containers are created before initStarViews writes seller scores and before
        // loadGoods leads to showGoods adding goods entries.
        evaluateParam.sellerEvaluate = new EvaluateGoodsParam();
        evaluateParam.goodsEvaluate = new ArrayList<EvaluateStoreParam>();
        initStarViews();
        loadGoods();
        CallBackManager.getIns().addDeleteStorePhotoListener(this);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.evaluate_text);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Views of one goods item, bound through the binding class that ButterKnife.bind looks up for
     * this type.
     */
    class Holder {
        @BindView(R.id.product_img)
        ImageView goodsImg;
        @BindView(R.id.hot_key_container)
        FlowLayout flowLayout;
        @BindView(R.id.eva_desc)
        EditText evaDesc;
        @BindView(R.id.grid_view)
        NoScrollGridView gridView;
        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.radio_group)
        RadioGroup radioGroup;
        @BindView(R.id.high_opinion)
        CustomRadioButton highOpinion;
        @BindView(R.id.middle_opinion)
        CustomRadioButton middleOpinion;
        @BindView(R.id.low_opinion)
        CustomRadioButton lowOpinion;

        public String evaluateLevel = null; // 商品评价 G：好评，N：中评，B：差评

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Builds one item per goods and adds a matching EvaluateStoreParam with its goodsId. Every
     * item starts with a good rating, all tags unselected, and an empty photo grid whose adapter
     * name prefix is "count_" plus the goods index.
     */
    public void showGoods(List<EvaluateGoodsInfo> goodsInfos) {
        int flowParams_width = AppUtil.dp2px(90);
        int flowParams_height = AppUtil.dp2px((float) 31.5);
        // This single params object is shared by every tag view in every item: 90 by 31.5 dp with
        // 14 dp left and 9 dp top margins.
        FlowLayout.MarginLayoutParams flowParams = new FlowLayout.MarginLayoutParams(flowParams_width, flowParams_height);
        flowParams.leftMargin = AppUtil.dp2px(14);
        flowParams.topMargin = AppUtil.dp2px(9);

        goodsContainer.removeAllViews();
        int goodsCount = goodsInfos.size();
        for (int i = 0; i < goodsCount; i++) {
            final EvaluateGoodsInfo goodsInfo = goodsInfos.get(i);
            EvaluateStoreParam goodsEvaluateParam = new EvaluateStoreParam();
            goodsEvaluateParam.goodsId = goodsInfo.goodsId;
            evaluateParam.goodsEvaluate.add(goodsEvaluateParam);

            View convertView = layoutInflater.inflate(R.layout.eva_item_layout, null);
            final Holder holder = new Holder(convertView);
            holders.add(holder);

            // A good rating is preset, so the empty-level check in validateAndSubmit only fails if
            // this value is cleared.
            holder.evaluateLevel = "G"; // 初始为好评
            holder.highOpinion.setChecked(true);
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.high_opinion: // 好评
                            holder.evaluateLevel = "G";
                            break;
                        case R.id.middle_opinion: // 中评
                            holder.evaluateLevel = "N";
                            break;
                        case R.id.low_opinion: // 差评
                            holder.evaluateLevel = "B";
                            break;
                    }
                }
            });

            List<TextView> views = new ArrayList<>();
            holder.flowLayout.setTag(views);
            holder.flowLayout.removeAllViews();

            if (goodsInfo.evaluateTags != null && goodsInfo.evaluateTags.size() > 0) {
                holder.flowLayout.setVisibility(View.VISIBLE);
                for (int j = 0; j < goodsInfo.evaluateTags.size(); j++) {
                    final TextView keyView = new TextView(this);
                    keyView.setText(goodsInfo.evaluateTags.get(j).tagName);
                    keyView.setGravity(Gravity.CENTER);
                    keyView.setTextColor(getResources().getColor(R.color.black_2));
                    keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    keyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                    // The Boolean tag is the selection state: each click flips it and switches
                    // between the black and the red style.
                    keyView.setTag(false);
                    keyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((Boolean) v.getTag()) {
                                keyView.setTag(false);
                                keyView.setTextColor(getResources().getColor(R.color.black_2));
                                keyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                            } else {
                                keyView.setTag(true);
                                keyView.setTextColor(getResources().getColor(R.color.red_1));
                                keyView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
                            }
                        }
                    });
                    views.add(keyView);
                    holder.flowLayout.addView(keyView, flowParams);
                }
            } else {
                holder.flowLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(goodsInfo.goodsImg)) {
                GlideUtil.getInstance().loadImage(this, goodsInfo.goodsImg + "!S", holder.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            }
            final UploadPhotoAdapter adapter = new UploadPhotoAdapter(this, null, screenWidth);
            adapter.setMaxCount(MAX_PHOTO_COUNT - 1);
            adapter.path = "count_" + i + "_";
            holder.gridView.setAdapter(adapter);
            // The goods index is stored on the grid so the item click can set currentGoodsIndex
            // from parent.getTag().
            holder.gridView.setTag(i);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    currentGoodsIndex = (Integer) parent.getTag();
                    currentPhotoPosition = position;

                    // A cell flagged as holding a photo opens the gallery with delete enabled
                    // (request 0); any other cell opens the picker (request 100).
                    if (adapter.selected.get(position)) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("imgList", (ArrayList<String>) adapter.getPaths());
                        bundle.putInt("currentPos", currentPhotoPosition);
                        bundle.putBoolean("showDownloadImg", false);
                        bundle.putBoolean("showDeleteImg", true);
                        bundle.putBoolean("isLocalImg", true);
                        pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        // Example: tapping cell 3 asks the picker for at most 9 - 3 = 6 photos.
                        bundle.putString("picNumber", MAX_PHOTO_COUNT - 1 - position + "");
                        pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
                    }
                }
            });
            goodsContainer.addView(convertView);
        }
    }

    /**
     * Uploads one compressed file as a multipart body typed image/jpg. The map key carries the
     * file's name after the field name "file".
     */
    private void uploadPhoto(final File file) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        requestBodyMap.put("file\"; filename=\"" + file.getName(), requestBody);

        progressBar.setVisibility(View.VISIBLE);

        Net.subscribe(Net.getService(EvaluateApi.class, true).uploadEvaluatePic(requestBodyMap), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                MsgUtil.netErrorDialog(context, networkErrorString);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    // Keyed by absolute path, which is the same string stored in the adapter's
                    // paths, so fillPicUrls can look each one up.
                    String previousUrl = uploadedPicUrls.put(file.getAbsolutePath(), result.data.toString());
                    // put returns null only for a new path, so a repeated key does not fire the
                    // post again. The post runs once the map holds one URL per pending photo.
                    if (previousUrl == null && uploadedPicUrls.size() == pendingUploadCount) {
                        fillPicUrls();
                        initLoginFilter();
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg == null ? networkErrorString : result.errorMsg);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buyer_eva_activity;
    }
}
