/*
 * Shows one parts purchase request with its items, vehicle, address, remarks and any existing
 * quote, and lets a seller enter or change per-item prices and freight and submit them as a
 * quotation. onFirstFocus sets up the title bar for the entry mode (from the lobby, a history
 * record, or an editable existing quote), then loadRequireDetail fetches the request and
 * bindRequireDetail inflates one row per item, appending that row's price input, input container
 * and read-only price layout to three parallel lists at the same index. Submitting first uploads
 * remark images that are local files, one request each. When the returned URL count matches the
 * file count, it builds the image list and calls initLoginFilter, which validates inputs,
 * assembles the item list with freight as item id 100, and posts it. Freight choice lives in
 * freightText and freightOnDelivery, set by the popup and dialog, while root layout changes track
 * the soft keyboard.
 */
package com.galbeto.fauna.activity.parts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateQuotationItemParam;
import com.galbeto.fauna.api.entity.CreateQuotationParam;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.OrderTimeInfo;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.ReplyInfo;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireGoodsParam;
import com.galbeto.fauna.api.entity.RequireListPicInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements OnLayoutChangeListener so shrinking of the root view can be read as the soft keyboard
 * appearing; the listener is added in onResume and removed in onDestroy.
 */
public class RequireDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Request id used by loadRequireDetail on first focus and again when the error view's retry
     * button is pressed.
     */
    @Extra
    Long id;

    /**
     * Boxed flag read through auto-unboxing in several places, so a null value throws. When true,
     * the title bar's right action, per-row prices, bottom bar and freight are hidden, and the
     * request number and log timeline are shown.
     */
    @Extra
    Boolean isHistory;

    /**
     * Boxed flag; true means a fresh quote: per-item inputs and the next-step button are visible,
     * and leaving asks to confirm cancelling the quote.
     */
    @Extra
    Boolean isFromLobby;

    /**
     * One price input per request item in itemVOList order; index i matches goodsLayouts and
     * priceInfoLayouts index i, and each input's tag holds its RequireGoodsParam.
     */
    private List<EditText> priceInputs = new ArrayList<>();

    /**
     * Read-only quoted-price layout of each item row; hidden for every row when switching to edit
     * mode.
     */
    private List<LinearLayout> priceInfoLayouts = new ArrayList<>();

    /**
     * Existing replies matched to request items (the freight reply is not added), used to prefill
     * inputs when "改价" is tapped.
     */
    private List<ReplyInfo> replyInfos = new ArrayList<>();

    /**
     * Last successfully loaded detail; null until the first fetch succeeds, and several click
     * handlers dereference it directly.
     */
    private RequireDetailInfo requireDetail;

    private PhotoAdapter photoAdapter;

    /**
     * Pictures of all request items together, opened in the gallery from goods_img; kept apart
     * from the remark images.
     */
    private ArrayList<String> imageUrls;

    /**
     * Bottom sheet with two freight options, built by initPopupWindow from onFirstFocus, so it
     * exists before any click or key handler uses it.
     */
    private PopupWindow popupWindow;

    /**
     * Seller remark text: seeded from the loaded detail, replaced by the remark screen's result,
     * and sent as quotationParam.remark.
     */
    private String remarkText;

    /**
     * Freight amount as typed, without the currency sign; null after choosing freight on delivery,
     * and parsed into a BigDecimal on submit.
     */
    private String freightText;

    /**
     * Request code passed when opening PartsRemarkActivity.
     */
    private final int remarkRequestCode = 1900;

    /**
     * True when freight is paid on delivery; submitted as price -1 for item 100, and a loaded
     * freight reply of -1 sets it.
     */
    private boolean freightOnDelivery = false;

    /**
     * Per-item input containers whose tags hold the item; walked by index when switching to edit
     * mode to prefill prices.
     */
    private List<LinearLayout> goodsLayouts = new ArrayList<>();

    /**
     * Reused across submits; its itemList and remarkImgList are cleared and rebuilt on each
     * attempt so retries do not duplicate entries.
     */
    private CreateQuotationParam quotationParam = new CreateQuotationParam();

    /**
     * Remark image entries: URLs from the loaded detail plus paths picked on the remark screen; on
     * submit, entries not starting with "http" are treated as local files to upload.
     */
    private ArrayList<String> localImgPaths = new ArrayList<>();

    /**
     * Layout shrink in pixels above which the keyboard counts as shown, a third of screenHeight,
     * recomputed in onResume; e.g. screenHeight 1920 gives 640.
     */
    private int keyboardHeightThreshold = screenHeight / 3;

    /**
     * Set by onLayoutChange and read by the input_container click to hide the keyboard before
     * showing the freight popup.
     */
    private boolean keyboardVisible;

    /**
     * Local files of the current submit, rebuilt from localImgPaths each time; its size is the
     * count uploadImage waits for.
     */
    private List<File> filesToUpload = new ArrayList<>();

    /**
     * File name to uploaded URL, kept across submits; replaceUploadedUrls uses it to put the batch
     * in file order.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();

    /**
     * URLs returned in the current upload batch; when its size reaches filesToUpload's size the
     * quote is submitted, and it is cleared after that and on any upload failure.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.require_detail_activity;
    }

    @BindView(R.id.contact_container)
    LinearLayout contactContainer;

    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;

    @BindView(R.id.store_name_container)
    LinearLayout storeNameContainer;

    @BindView(R.id.contact_text)
    Button contactText;

    @BindView(R.id.receive_address)
    TextView receiveAddress;

    @BindView(R.id.consignee_name)
    TextView consigneeName;

    @BindView(R.id.mobile_phone)
    TextView mobilePhone;

    @BindView(R.id.store_name_text)
    TextView storeNameText;

    @BindView(R.id.sqmall_customer_service)
    LinearLayout sqmallCustomerService;

    @BindView(R.id.reply_tip_text)
    TextView replyTipText;

    @BindView(R.id.reply_divider)
    View replyDivider;

    @BindView(R.id.require_goods_container)
    LinearLayout requireGoodsContainer;

    @BindView(R.id.brand_name_text)
    TextView brandNameText;

    @BindView(R.id.vin_img)
    ImageView vinImg;

    @BindView(R.id.price_container)
    LinearLayout priceContainer;

    @BindView(R.id.goods_img)
    ImageView goodsImg;

    @BindView(R.id.photo_num_text)
    TextView photoNumText;

    @BindView(R.id.total_amount_num)
    TextView totalAmountNum;

    @BindView(R.id.total_amount_name)
    TextView totalAmountName;

    @BindView(R.id.bottom_total_amount)
    TextView bottomTotalAmount;

    @BindView(R.id.zhifu_jin_e)
    TextView middlePriceTipText;

    @BindView(R.id.next_step_btn)
    TextView nextStepBtn;

    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;

    @BindView(R.id.seller_remark_text)
    TextView sellerRemarkText;

    @BindView(R.id.quote_container)
    LinearLayout quoteContainer;

    @BindView(R.id.middle_total_amount_container)
    LinearLayout middleTotalAmountContainer;

    @BindView(R.id.supply_time_text)
    TextView supplyTimeText;

    @BindView(R.id.supply_time_divider)
    View supplyTimeDivider;

    @BindView(R.id.bottom_divider)
    View bottomDivider;

    @BindView(R.id.end_time_text)
    TextView endTimeText;

    @BindView(R.id.seller_remark_grid)
    NoScrollGridView sellerRemarkGrid;

    @BindView(R.id.timer_container)
    LinearLayout timeContainer;

    @BindView(R.id.add_remark_layout)
    LinearLayout addRemarkLayout;

    /**
     * Freight input row on the page; tapping it opens the freight popup. bindRequireDetail's item
     * loop declares a local of the same name that shadows this field inside the loop.
     */
    @BindView(R.id.input_container)
    LinearLayout inputContainer;

    @BindView(R.id.address_area_text)
    TextView addressAreaText;

    @BindView(R.id.address_container)
    LinearLayout addressContainer;

    @BindView(R.id.remark_container)
    LinearLayout remarkContainer;

    /**
     * Freight shown while quoting or editing: either "运费到付" or a ￥-prefixed amount;
     * showFreightDialog reads it back to prefill its input.
     */
    @BindView(R.id.total_freight_et)
    TextView totalFreightEt;

    /**
     * Read-only freight of an existing quote; switching to edit copies its amount, with ￥ removed,
     * into freightText.
     */
    @BindView(R.id.total_freight)
    TextView totalFreight;

    @BindView(R.id.freight_container)
    LinearLayout freightContainer;

    @BindView(R.id.freight_tip)
    TextView freightTip;

    @BindView(R.id.freight_tip_text)
    TextView freightTipText;

    @BindView(R.id.freight_divider)
    View freightDivider;

    @BindView(R.id.vin_text)
    TextView vinText;

    /**
     * Error panel; the text given to loadingErrorBtn decides whether the button closes the page or
     * reloads.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Overlay shown during uploads and the quote post, while progressView covers the detail load;
     * registerLoginReceiver hides both.
     */
    @BindView(R.id.progress)
    LinearLayout progress;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.quota_info_layout)
    LinearLayout quotaInfoLayout;
    /**
     * Dispatches Butter Knife clicks by view id; most branches return at once on a fast double
     * click as judged by isFastDoubleClick.
     */
    @OnClick({R.id.customer_service_layout, R.id.contact_container,
            R.id.goods_img, R.id.next_step_btn, R.id.vin_img, R.id.add_remark_layout, R.id.loading_error_btn, R.id.input_container})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.customer_service_layout:
                // Chat opens only after the pre-check passes and only when the store has an IM
                // user name, passed to ChatActivity as "userId".
                if (FaunaCommonUtil.isFastDoubleClick() || !FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)){
                    return;
                }
                Bundle bundle1 = new Bundle();
                if (requireDetail != null && requireDetail.storeVO != null && requireDetail.storeVO.imUsername != null){
                    bundle1.putString("userId", requireDetail.storeVO.imUsername);
                    pushView(ChatActivity.class, bundle1);
                } else {
                    showShortSnackbar("没有开通聊天功能！");
                }
                break;
            case R.id.contact_container:
                // Dials only when the detail is loaded and it carries a phone number.
                if (!FaunaCommonUtil.isFastDoubleClick() && requireDetail != null && !TextUtils.isEmpty(requireDetail.mobilePhone)){
                    FaunaCommonUtil.call(this, requireDetail.mobilePhone);
                } else {
                    showShortSnackbar("商家联系电话为空！");
                }
                break;
            case R.id.goods_img:
                if (FaunaCommonUtil.isFastDoubleClick()){
                    return;
                }
                // Opens the item pictures in a read-only gallery, with download and delete hidden,
                // and only when there is at least one.
                if (imageUrls != null && imageUrls.size() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgList", imageUrls);
                    bundle.putString("pageFrom", "RequireDetail");
                    bundle.putBoolean("showDownloadImg", false);
                    bundle.putBoolean("showDeleteImg", false);
                    pushView(PhotoGalleryActivity.class, bundle);
                }
                break;
            case R.id.input_container:
                // The keyboard is hidden first because onLayoutChange dismisses the popup whenever
                // it sees the layout shrink past the threshold.
                if (keyboardVisible){
                    hiddenKeyboard();
                }
                // Dims the window to half while the popup is up; the popup's dismiss listener
                // restores full opacity.
                setWindowAlpha(0.5f);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.loading_error_btn:
                // loadRequireDetail sets this button's text: closePageString after a
                // server-reported failure closes the page, loadingAgainString after a network
                // error fetches again.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)){
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    loadRequireDetail(id);
                }
                break;
            case R.id.next_step_btn:
                if (FaunaCommonUtil.isFastDoubleClick()){
                    return;
                }
                // The button's text selects the action; only "报价" is handled.
                String rightText = nextStepBtn.getText().toString();
                if (!TextUtils.isEmpty(rightText)){
                    switch (rightText){
                        case "报价":
                            if (localImgPaths != null){
                                if (filesToUpload.size() > 0){
                                    filesToUpload.clear();
                                }
                                // Empty entries and entries starting with "http" are skipped; e.g.
                                // two entries, one remote URL and one local path, give one file to
                                // upload.
                                for (int i = 0; i < localImgPaths.size(); i++) {
                                    String localImgPath = localImgPaths.get(i);
                                    if (TextUtils.isEmpty(localImgPath)){
                                        continue;
                                    }
                                    if (!localImgPath.startsWith("http") && !localImgPath.startsWith("https")) {
                                        File file = new File(localImgPath);
                                        filesToUpload.add(file);
                                    }
                                }
                                // Each file goes out in its own request and the quote is posted
                                // from uploadImage's callback once all URLs are back; with no
                                // local files the detail's remark images are reused and the quote
                                // is posted at once.
                                if (filesToUpload.size() > 0){
                                    // 调用上传接口
                                    for (File inFile : filesToUpload){
                                        uploadImage(inFile);
                                    }
                                } else {
                                    quotationParam.remarkImgList = requireDetail.remarkImgList;
                                    initLoginFilter();
                                }
                            }
                            break;
                    }
                }
                break;
            case R.id.add_remark_layout:
                // Sends the images already on the quote, the current paths and the current remark
                // text to PartsRemarkActivity; the edited values return through onActivityResult.
                Bundle bundle2 = new Bundle();
                // 第一次的图片
                if (requireDetail.remarkImgList != null){
                    bundle2.putSerializable("remarkImgList", (Serializable) requireDetail.remarkImgList);
                }
                // 本次选中的图片
                bundle2.putSerializable("localImgPaths", localImgPaths);
                if (remarkText != null) {
                    bundle2.putString("oldRemark", remarkText);
                }
                pushActivityForResult(PartsRemarkActivity.class, bundle2, remarkRequestCode);
                break;
            case R.id.vin_img:
                // Opens the single VIN picture in a read-only gallery; nothing happens when the
                // detail has no VIN picture.
                if (FaunaCommonUtil.isFastDoubleClick() || TextUtils.isEmpty(requireDetail.carVinPic)){
                    return;
                }
                Bundle bundle3 = new Bundle();
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(requireDetail.carVinPic);
                bundle3.putBoolean("showDownloadImg", false);
                bundle3.putBoolean("showDeleteImg", false);
                bundle3.putStringArrayList("imgList", urlList);
                pushView(PhotoGalleryActivity.class, bundle3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result data is applied as coming from the remark screen: remark images,
        // paths read back under "localImgPath", and the remark text under "sellerRemark" replace
        // the current ones.
        if (data != null){
            requireDetail.remarkImgList = (List<PictureInfo>) data.getSerializableExtra("remarkImgList");
            localImgPaths = data.getStringArrayListExtra("localImgPath");
            // The grid is refilled from the returned paths and shown only when there is at least
            // one.
            if (localImgPaths.size() > 0){
                photoAdapter.getPhotoPaths().clear();
                photoAdapter.getPhotoPaths().addAll(localImgPaths);
                photoAdapter.notifyDataSetChanged();
                sellerRemarkGrid.setVisibility(View.VISIBLE);
            } else {
                sellerRemarkGrid.setVisibility(View.GONE);
            }
            remarkText = data.getStringExtra("sellerRemark");
            if (TextUtils.isEmpty(remarkText)) {
                sellerRemarkText.setVisibility(View.GONE);
            } else {
                sellerRemarkText.setVisibility(View.VISIBLE);
                sellerRemarkText.setText("商家备注：" + remarkText);
            }
            // The remark block stays visible while either the remark text or the image grid is
            // visible.
            if (sellerRemarkText.getVisibility() == View.GONE && sellerRemarkGrid.getVisibility() == View.GONE){
                remarkContainer.setVisibility(View.GONE);
            } else {
                remarkContainer.setVisibility(View.VISIBLE);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        rootView.removeOnLayoutChangeListener(this); // before the base class unbinds the views
        super.onDestroy();
        // photoCounter is static on PartsRemarkActivity, so it outlives this screen and is reset
        // to 0 here when the screen is destroyed.
        PartsRemarkActivity.photoCounter = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. An open popup is closed first. Otherwise the title bar's right
        // text decides: "改价" leaves, "保存" asks to confirm cancelling the price change, a lobby
        // entry asks to confirm cancelling the quote, and a history record leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            hiddenKeyboard();
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
            } else {
                if (TextUtils.equals("改价", titleBar.getRightText())){
                    popView();
                } else if (TextUtils.equals("保存", titleBar.getRightText()) && !isFromLobby){
                    MsgUtil.confirm(context, "是否取消本次改价？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            popView();
                        }
                    });
                } else if (isFromLobby) {
                    MsgUtil.confirm(context, "是否取消本次报价？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            popView();
                        }
                    });
                } else if (isHistory){
                    popView();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A drop of the bottom edge larger than the threshold marks the keyboard shown and closes the
     * popup; e.g. with threshold 640, bottom going from 1920 to 1100 is a drop of 820. Any other
     * change, or a zero bottom during first layout, marks it hidden.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 布局高度缩小超过阈值时视为软键盘弹出
        if (oldBottom != 0 && bottom != 0 && ( (oldBottom-bottom)> keyboardHeightThreshold) ){
            keyboardVisible = true;
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        } else {
            keyboardVisible = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The threshold is recomputed on every resume before the listener is attached; onDestroy
        // removes it.
        keyboardHeightThreshold = screenHeight / 3;
        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * Validates prices and freight, fills quotationParam and posts it with createPartsReply;
     * reached only after the remark images are settled. The first invalid input shows a snackbar
     * and returns without posting.
     */
    private void initLoginFilter(){
        StringBuilder sb = new StringBuilder();
        quotationParam.remark = remarkText;
        // A lone "." as freight is rejected here; empty prepaid freight is caught later while the
        // freight item is built.
        if (!freightOnDelivery && !TextUtils.isEmpty(freightText) && TextUtils.equals(".", freightText)){
            showShortSnackbar("请输入正确的运费！");
            return;
        }
        // Sum of entered prices plus prepaid freight, used only to reject a zero total; item
        // quantities are not applied here.
        BigDecimal totalPrice = new BigDecimal(0);
        if (requireDetail != null){
            if (quotationParam.itemList == null){
                quotationParam.itemList = new ArrayList<>();
            } else {
                quotationParam.itemList.clear();
            }
            quotationParam.requireId = requireDetail.id;
            // The freight item is created before the loop so that in "保存" mode the existing
            // freight reply, requireItemId 100, can lend it its replyId.
            CreateQuotationItemParam freight = new CreateQuotationItemParam();
            if (priceInputs.size() > 0){
                for (int i = 0; i < priceInputs.size(); i++) {
                    EditText input = priceInputs.get(i);
                    RequireGoodsParam tag = (RequireGoodsParam) input.getTag();
                    CreateQuotationItemParam price;
                    String itemPrice = input.getText().toString();
                    // A lone "." passes the two-decimal watcher, so it is rejected here before
                    // parsing.
                    if (TextUtils.equals(itemPrice, ".")) {
                        showShortSnackbar("请输入正确的报价！");
                        return;
                    }
                    // Every input's text, empty or not, is appended with a "_" so that the split
                    // further down can count filled fields.
                    sb.append(itemPrice).append("_");
                    if (tag != null){
                        price = new CreateQuotationItemParam();
                        // In edit mode each item looks up its existing reply by requireItemId to
                        // carry the replyId, letting the server update that reply rather than add
                        // one.
                        if (!TextUtils.isEmpty(titleBar.getRightText()) && TextUtils.equals(titleBar.getRightText(), "保存")){
                            int size = requireDetail.itemReplyList.size();
                            for (int j = 0; j < size; j++) {
                                ReplyInfo replyInfo = requireDetail.itemReplyList.get(j);
                                if (replyInfo != null && tag.id.equals(replyInfo.requireItemId)) {
                                    price.replyId = replyInfo.id;
                                }
                                if (replyInfo.requireItemId.equals(100L)){
                                    freight.replyId = replyInfo.id;
                                }
                            }
                        }
                        price.itemId = tag.id;
                        // In edit mode an item that already has a reply but whose input was
                        // cleared is sent with price -1; otherwise a non-empty input is parsed as
                        // the price.
                        if (price.replyId != null && TextUtils.isEmpty(itemPrice) && TextUtils.equals(titleBar.getRightText(), "保存")){
                            price.itemPrice = new BigDecimal(-1);
                        } else if (!TextUtils.isEmpty(itemPrice)){
                            price.itemPrice = new BigDecimal(input.getText().toString());
                        }
                        // In edit mode items with a replyId are always sent; in every other case
                        // only items with a price are sent, so unpriced new items are left out.
                        if (TextUtils.equals(titleBar.getRightText(), "保存")){
                            if (price.replyId != null){
                                quotationParam.itemList.add(price);
                            } else {
                                if (price.itemPrice != null){
                                    quotationParam.itemList.add(price);
                                }
                            }
                        } else {
                            if (price.itemPrice != null){
                                quotationParam.itemList.add(price);
                            }
                        }
                    }
                }
            }
            // Freight is sent as item 100: -1 when paid on delivery and kept out of the total,
            // otherwise the typed amount, added to the total; empty prepaid freight stops the
            // submit.
            freight.itemId = 100L;
            if (freightOnDelivery){
                // 当用户在改价界面的运费选中“运费到付”时，就设为-1
                freight.itemPrice = new BigDecimal("-1");
                quotationParam.itemList.add(freight);
            } else {
                if (!TextUtils.isEmpty(freightText)){
                    freight.itemPrice = new BigDecimal(freightText);
                    totalPrice = totalPrice.add(freight.itemPrice);
                    quotationParam.itemList.add(freight);
                } else {
                    showShortSnackbar("请填写运费！");
                    return;
                }
            }
        }
        // String.split drops trailing empty strings, so an empty last input shortens the array:
        // inputs "5" and "" give "5__", which splits to ["5"], and 1 differs from 2 inputs. With
        // "10" and "5.5" plus freight 8 the total is 23.5.
        if (!TextUtils.isEmpty(sb.toString())){
            String[] price = sb.toString().split("_");
            for (String s : price) {
                if (!TextUtils.isEmpty(s)){
                    totalPrice = totalPrice.add(new BigDecimal(s));
                }
            }
            if (priceInputs.size() != price.length) {
                showShortSnackbar("请输入报价金额！");
                return;
            }
        } else {
            showShortSnackbar("请输入报价金额！");
            return;
        }
        // A zero total is rejected, e.g. all prices 0 with freight on delivery. Otherwise the
        // progress overlay is shown and the quote posted; success opens
        // CreateRequireResultActivity titled "报价成功", failure shows the server's message, and the
        // overlay is hidden on every outcome.
        if (totalPrice.compareTo(new BigDecimal(0)) == 0){
            showShortSnackbar("报价总金额必须大于0！");
            return;
        } else {
            progress.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApi(PartsApi.class, true).createPartsReply(quotationParam), new SimpleObserver<Result>(this) {

                @Override
                public void onError(Throwable throwable) {
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        Bundle bundle = new Bundle();
                        bundle.putString("titleText", "报价成功");
                        pushView(CreateRequireResultActivity.class, bundle);
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    registerLoginReceiver();
                }
            });
        }

    }
    /**
     * Hides both the load overlay and the submit/upload overlay; called at the end of every
     * network callback.
     */
    private void registerLoginReceiver(){
        if (progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        if (progress.getVisibility() == View.VISIBLE){
            progress.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the freight sheet: text1 chooses freight on delivery in place, and text2 closes the
     * sheet and opens the amount dialog.
     */
    private void initPopupWindow() {
        View view = layoutInflater.inflate(R.layout.require_detail_pop_layout, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        TextView text2 = (TextView) view.findViewById(R.id.text2);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalFreightEt.setVisibility(View.VISIBLE);
                freightTip.setText("预付运费：");
                // In on-delivery mode the "预付运费" label is hidden because totalFreightEt itself
                // shows "运费到付".
                freightTip.setVisibility(View.GONE);
                totalFreightEt.setText("运费到付");
                freightOnDelivery = true;
                // Clears the typed amount so the on-delivery flag alone describes freight until a
                // new amount is confirmed.
                freightText = null;
                popupWindow.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showFreightDialog();
            }
        });
        // Restores full opacity after any dismissal, whether by option, outside touch or keyboard.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setContentView(view);
        // Consumes every touch on the sheet's content and dismisses it when a release lands above
        // the content view's top.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int top = view.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Shows a non-cancelable amount dialog. show() runs before setContentView so the custom view
     * replaces the dialog's content, and the focus flags are cleared so the EditText can raise the
     * soft keyboard inside an AlertDialog.
     */
    private void showFreightDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View dialogView = layoutInflater.inflate(R.layout.require_detail_alert_dialog, null);
        final EditText numberInput = (EditText) dialogView.findViewById(R.id.input_number);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel_btn);
        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.confirm_btn);
        // Prefills from the displayed freight without the ￥ sign unless freight is on delivery;
        // e.g. "￥12" becomes "12".
        String t = totalFreightEt.getText().toString();
        if (!TextUtils.isEmpty(t) && !TextUtils.equals("运费到付", t)){
            numberInput.setText(t.replace("￥", ""));
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = numberInput.getText().toString();
                if (!TextUtils.isEmpty(number)){
                    // A lone "." is rejected and empty input prompts; a valid number switches to
                    // prepaid freight, stores the raw text in freightText and shows it formatted
                    // with ￥.
                    if (TextUtils.equals(".", number)){
                        showShortSnackbar("请输入正确的运费！");
                        return;
                    }
                    freightOnDelivery = false;
                    freightTip.setText("预付运费：");
                    freightTip.setVisibility(View.VISIBLE);
                    totalFreightEt.setText("￥" + FaunaCommonUtil.transformMoney(new BigDecimal(number)));
                    freightText = number;
                    totalFreightEt.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else {
                    showShortSnackbar("请输入运费！");
                }
            }
        });
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
    }

    /**
     * Called only when uploadedImageUrls has as many entries as filesToUpload, so set(i) stays in
     * range. Each slot i is rewritten with the URL recorded for file i's name, which puts the list
     * in file order instead of the order the responses arrived.
     */
    private void replaceUploadedUrls(){
        for (int i = 0; i < filesToUpload.size(); i++) {
            File file = filesToUpload.get(i);
            if (uploadedUrls.containsKey(file.getName())){
                uploadedImageUrls.set(i, uploadedUrls.get(file.getName()));
            }
        }
    }

    /**
     * Configures the title bar for the entry mode, then starts the detail load; the freight popup
     * is built first so handlers can use it.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        initPopupWindow();
        if (isFromLobby){
            // From the lobby the back arrow always asks to confirm cancelling the quote.
            titleBar.setTitle("求购单详情");
            nextStepBtn.setVisibility(View.VISIBLE);
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hiddenKeyboard();
                    MsgUtil.confirm(context, "是否取消本次报价？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            popView();
                        }
                    });
                }
            });
        } else {
            titleBar.setTitle("报价单详情");
            // For an existing quote the contact row is hidden; history records lose the right
            // action, others get "改价" to enter edit mode.
            contactLayout.setVisibility(View.GONE);
            if (isHistory){
                titleBar.setRightLayoutVisibility(View.GONE);
            } else {
                titleBar.setRightText("改价");
            }
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow asks for confirmation only while editing, when the right text
                    // reads "保存".
                    if (TextUtils.equals("保存", titleBar.getRightText())) {
                        hiddenKeyboard();
                        MsgUtil.confirm(context, "是否取消本次改价？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                popView();
                            }
                        });
                    } else {
                        popView();
                    }

                }
            });
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entering edit mode: the right text becomes "保存", the remark entry appears,
                    // and each row's input is prefilled from its reply and shown while its
                    // read-only price is hidden. This relies on goodsLayouts, priceInputs and
                    // priceInfoLayouts sharing indexes, since bindRequireDetail appends to all
                    // three together.
                    if (TextUtils.equals(titleBar.getRightText(), "改价")){
                        titleBar.setRightText("保存");
                        addRemarkLayout.setVisibility(View.VISIBLE);
                        int goodsLayoutsSize = goodsLayouts.size();
                        for (int i = 0; i < goodsLayoutsSize; i++) {
                            LinearLayout layout = goodsLayouts.get(i);
                            RequireGoodsParam goodsInfo = (RequireGoodsParam) layout.getTag();
                            int replyInfosSize = replyInfos.size();
                            // 改价时把已报价格填入输入框
                            for (int k = 0; k < replyInfosSize; k++) {
                                ReplyInfo info = replyInfos.get(k);
                                if (goodsInfo != null && info != null && goodsInfo.id.equals(info.requireItemId)) {
                                    priceInputs.get(i).setText(FaunaCommonUtil.transformMoney(info.replyPrice));
                                }
                            }
                            layout.setVisibility(View.VISIBLE);
                            priceInfoLayouts.get(i).setVisibility(View.GONE);
                        }
                        inputContainer.setVisibility(View.VISIBLE);
                        freightContainer.setVisibility(View.GONE);
                        totalFreightEt.setVisibility(View.VISIBLE);
                        freightTip.setText("预付运费：");
                        if (freightOnDelivery) {
                            freightTip.setVisibility(View.GONE);
                            totalFreightEt.setText("运费到付");
                        } else {
                            // The amount is taken from the read-only freight with ￥ removed, e.g.
                            // "￥15" gives "15", so submitting without touching freight resends it.
                            freightText = totalFreight.getText().toString().replace("￥", "");
                            totalFreightEt.setText(freightText);
                        }
                    } else if (TextUtils.equals(titleBar.getRightText(), "保存") && localImgPaths != null) {
                        if (filesToUpload.size() > 0){
                            filesToUpload.clear();
                        }
                        for (int i = 0; i < localImgPaths.size(); i++) {
                            String localImgPath = localImgPaths.get(i);
                            if (TextUtils.isEmpty(localImgPath)){
                                continue;
                            }
                            if (!localImgPath.startsWith("http") && !localImgPath.startsWith("https")) {
                                File file = new File(localImgPath);
                                filesToUpload.add(file);
                            }
                        }
                        if (filesToUpload.size() > 0){
                            // 调用上传接口
                            for (File inFile : filesToUpload){
                                uploadImage(inFile);
                            }
                        } else {
                            quotationParam.remarkImgList = requireDetail.remarkImgList;
                            initLoginFilter();
                        }
                    }
                }
            });
        }
        loadRequireDetail(id);
    }

    /**
     * When login is cancelled the screen closes.
     */
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * When login succeeds the screen also closes.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Shows the load overlay and fetches the detail. A network error offers retry, a
     * server-reported failure offers closing with the server's message, and success with data
     * stores and binds it. Success without data only hides the overlay.
     */
    private void loadRequireDetail(Long id) {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(PartsApi.class, true).getPartsReplyDetail(id),
                new SimpleObserver<Result<RequireDetailInfo>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        registerLoginReceiver();
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorBtn.setText(loadingAgainString);
                    }

                    @Override
                    public void onNext(Result<RequireDetailInfo> result) {
                        if (result.success) {
                            if (result.data != null){
                                requireDetail = result.data;
                                bindRequireDetail(result.data);
                            }
                        } else {
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorBtn.setText(closePageString);
                        }
                        registerLoginReceiver();
                    }
                });
    }

    /**
     * Fills the page from one detail: header and vehicle info, one inflated row per item, then
     * totals by entry mode, the history timeline and the remark block. Rows are appended on each
     * call.
     */
    private void bindRequireDetail(RequireDetailInfo detailInfo) {
        // 先做基本隐藏
        bottomDivider.setVisibility(View.GONE);
        supplyTimeDivider.setVisibility(View.GONE);
        supplyTimeText.setVisibility(View.GONE);
        storeNameContainer.setVisibility(View.GONE);
        contactText.setVisibility(View.GONE);
        quoteContainer.setVisibility(View.GONE);
        replyTipText.setVisibility(View.GONE);
        replyDivider.setVisibility(View.GONE);

        // Seeds the remark text passed to the remark screen and sent with the quote.
        remarkText = detailInfo.remark;

        if (!TextUtils.isEmpty(detailInfo.carVin)){
            vinText.setVisibility(View.VISIBLE);
            // The transformation changes only how the VIN is displayed, not the stored text.
            vinText.setTransformationMethod(new UpperLetterTransformationUtil());
            vinText.setText("VIN:" + detailInfo.carVin);
        } else {
            vinText.setVisibility(View.GONE);
        }
        // 显示汽车信息
        StringBuilder sb = new StringBuilder();
        // Joins brand, series and year as "brand", newline, "series year"; the label is set only
        // when at least one part is present.
        if (!TextUtils.isEmpty(detailInfo.carBrandName)) {
            sb.append(detailInfo.carBrandName);
        }
        if (!TextUtils.isEmpty(detailInfo.carSeriesName)) {
            sb.append("\n").append(detailInfo.carSeriesName);
        }
        if (!TextUtils.isEmpty(detailInfo.carYearName)) {
            sb.append(" ").append(detailInfo.carYearName);
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            brandNameText.setText("求购车型：" + sb.toString());
        }
        // 显示vin图
        if (!TextUtils.isEmpty(detailInfo.carVinPic)) {
            GlideUtil.getInstance().loadImage(this, detailInfo.carVinPic + "!S", vinImg, FaunaCommonUtil.getInstance().cubeImageOptions);
        } else {
            vinImg.setImageResource(R.drawable.img_vpn_zhanwei);
        }
        // 收货地址
        addressAreaText.setVisibility(View.VISIBLE);
        // The address shows only province and city.
        addressAreaText.setText("收货地址：" + FaunaCommonUtil.showAddress(detailInfo.provinceName, detailInfo.cityName, null, null, null, false));
        // 展示具体求购商品
        boolean hasImg = false;
        List<RequireGoodsParam> itemVOList = detailInfo.itemVOList;
        // 求购单中的配件列表
        // 部分求购的商品存在没有图片的情况
        if (itemVOList != null) {
            // The first item with an image supplies the thumbnail; if none has one, a placeholder
            // drawable is used.
            for (int i = 0, itemVOListSize = itemVOList.size(); i < itemVOListSize; i++) {
                RequireGoodsParam goodsParam = detailInfo.itemVOList.get(i);
                if (!TextUtils.isEmpty(goodsParam.imgUrl)) {
                    GlideUtil.getInstance().loadImage(this, goodsParam.imgUrl + "!S", goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
                    hasImg = true;
                    break;
                }
            }
            if (!hasImg) {
                goodsImg.setImageResource(R.drawable.img_vpn_zhanwei);
            }

            if (!TextUtils.isEmpty(detailInfo.gmtEnd)) {
                // Keeps only the text before the first space of gmtEnd.
                endTimeText.setText("求购截止时间：" + detailInfo.gmtEnd.split(" ")[0]);
            }
            BigDecimal totalPrice = new BigDecimal(0);
            String freightMoney = "";
            // One row per item; the row's price input, input container and price layout are
            // appended to the parallel lists at the same index.
            for (int i = 0, detailInfoSize = detailInfo.itemVOList.size();
                 i < detailInfoSize; i++) {
                RequireGoodsParam goodsParam = detailInfo.itemVOList.get(i);
                View itemView = layoutInflater.inflate(R.layout.require_detail_item_goods_layout, null);

                final EditText priceInput = (EditText) itemView.findViewById(R.id.quota_price_input_text);
                LinearLayout inputContainer = (LinearLayout) itemView.findViewById(R.id.input_container);
                TextView requireName = (TextView) itemView.findViewById(R.id.require_name);
                TextView requireNumber = (TextView) itemView.findViewById(R.id.require_number);
                TextView qualityText = (TextView) itemView.findViewById(R.id.quality_text);
                TextView tipText = (TextView) itemView.findViewById(R.id.tip_text);
                TextView itemPrice = (TextView) itemView.findViewById(R.id.item_price);
                // This local shadows the remarkText field inside the loop, so item remarks never
                // touch the seller remark.
                TextView remarkText = (TextView) itemView.findViewById(R.id.remark_text);
                LinearLayout quotaInfoLayout = (LinearLayout) itemView.findViewById(R.id.quota_info_container);
                if (!TextUtils.isEmpty(goodsParam.remark)){
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText("备注: " + goodsParam.remark);
                } else {
                    remarkText.setVisibility(View.GONE);
                }

                // The tag lets initLoginFilter map each input back to its item id.
                priceInput.setTag(goodsParam);
                priceInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 小数点后最多保留两位
                        String text = s.toString();
                        // Limits input to two decimals by deleting the third one; e.g. "12.345"
                        // has dot index 2 and 3 decimals, so index 5 goes, giving "12.34". Editing
                        // the Editable calls the watcher again, so longer pasted tails are trimmed
                        // one character per call.
                        int dotIndex = text.indexOf(".");
                        if (dotIndex > 0){
                            if (text.length() - dotIndex - 1 > 2){
                                s.delete(dotIndex + 3, dotIndex + 4);
                            }
                        }
                    }
                });
                itemPrice.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The three lists grow together here, which keeps their indexes aligned.
                priceInputs.add(priceInput);
                priceInfoLayouts.add(quotaInfoLayout);
                inputContainer.setTag(goodsParam);
                goodsLayouts.add(inputContainer);

                // 如果是在求购大厅进来的，需要将报价输入框设为可见，默认显示的报价输入框隐藏
                if (isFromLobby){
                    quotaInfoLayout.setVisibility(View.GONE);
                    inputContainer.setVisibility(View.VISIBLE);
                } else {
                    // For an existing quote, replies are scanned for each item. requireItemId 100
                    // is freight: -1 means on delivery, anything else is kept formatted in
                    // freightMoney. A reply matching this item is recorded, shown, and adds price
                    // times quantity to the total, e.g. 20 × 3 = 60.
                    if (detailInfo.itemReplyList != null && detailInfo.itemReplyList.size() > 0) {
                        for (int j = 0, itemReplyListSize = detailInfo.itemReplyList.size();
                             j < itemReplyListSize; j++) {
                            ReplyInfo replyInfo = detailInfo.itemReplyList.get(j);
                            // 如果是运费的报价
                            if (replyInfo.requireItemId.equals(100L)) {
                                if (replyInfo.replyPrice != null){
                                    if (replyInfo.replyPrice.compareTo(new BigDecimal("-1")) == 0) {
                                        totalFreightEt.setText("运费到付");
                                        freightTip.setVisibility(View.GONE);
                                        freightOnDelivery = true;
                                    } else {
                                        freightMoney = FaunaCommonUtil.transformMoney(replyInfo.replyPrice);
                                    }
                                }
                            } else if (goodsParam.id.equals(replyInfo.requireItemId)) {
                                replyInfos.add(replyInfo);
                                if (replyInfo.replyPrice != null) {
                                    quotaInfoLayout.setVisibility(View.VISIBLE);
                                    itemPrice.setText("￥" + FaunaCommonUtil.transformMoney(replyInfo.replyPrice));
                                    totalPrice = totalPrice.add(replyInfo.replyPrice.multiply(new BigDecimal(goodsParam.itemNum.intValue())));
                                }
                            }
                        }
                    }
                    // Outside the lobby the per-item input starts hidden until "改价" is tapped.
                    inputContainer.setVisibility(View.GONE);
                }
                // 求购的配件名称
                if (!TextUtils.isEmpty(goodsParam.itemName)) {
                    requireName.setText("求购零件：" + goodsParam.itemName);
                }
                // 配件质量
                List<String> itemQualityList = goodsParam.itemQualityList;
                // Quality requirements are joined with two spaces after each entry.
                if (itemQualityList != null && itemQualityList.size() > 0) {
                    StringBuilder qualityStr = new StringBuilder();
                    for (int j = 0, listSize = goodsParam.itemQualityList.size(); j < listSize; j++) {
                        qualityStr.append(goodsParam.itemQualityList.get(j)).append("  ");
                    }
                    qualityText.setText("品质要求：" + qualityStr.toString());
                }
                // 求购数量
                requireNumber.setText("x" + goodsParam.itemNum);
                // 求购配件的其他图片，与备注图片不是一个概念，请分清楚
                if (imageUrls == null) {
                    imageUrls = new ArrayList<>();
                }
                // Pictures of every item accumulate in the same list, so the gallery shows them
                // all together.
                List<RequireListPicInfo> itemPicVOList = goodsParam.itemPicVOList;
                if (itemPicVOList != null && itemPicVOList.size() > 0) {
                    for (int j = 0, itemPicVOListSize = goodsParam.itemPicVOList.size(); j < itemPicVOListSize; j++) {
                        imageUrls.add(goodsParam.itemPicVOList.get(j).imgUrl);
                    }
                }
                // History records hide the per-row quoted price.
                if (isHistory){
                    quotaInfoLayout.setVisibility(View.GONE);
                }
                requireGoodsContainer.addView(itemView);
            }
            // After the loop inputContainer is the page field again. For a lobby entry, totals and
            // the bottom bar are hidden and the freight input and remark entry are shown.
            if (isFromLobby){
                priceContainer.setVisibility(View.GONE);
                inputContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                addRemarkLayout.setVisibility(View.VISIBLE);
            } else {
                addRemarkLayout.setVisibility(View.GONE);
                inputContainer.setVisibility(View.GONE);
                priceContainer.setVisibility(View.VISIBLE);
                nextStepBtn.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                middlePriceTipText.setText("报价金额：");
                totalAmountName.setText("总报价金额：");
                freightTipText.setText("所报运费：");
                middleTotalAmountContainer.setVisibility(View.GONE);
                freightDivider.setVisibility(View.GONE);
                totalFreight.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                if (freightOnDelivery) {
                    totalFreight.setText("运费到付");
                } else if (!TextUtils.isEmpty(freightMoney)) {
                    totalFreight.setText("￥" + FaunaCommonUtil.transformMoney(new BigDecimal(freightMoney)));
                }
                if (!TextUtils.isEmpty(freightMoney)){
                    totalPrice = totalPrice.add(new BigDecimal(freightMoney));
                }
                totalAmountNum.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                totalAmountNum.setText("￥" + FaunaCommonUtil.transformMoney(totalPrice));
                bottomTotalAmount.setText("￥" + FaunaCommonUtil.transformMoney(totalPrice));
                bottomContainer.setVisibility(View.VISIBLE);
            }
            // The picture count label appears only when there is more than one item picture.
            if (imageUrls != null && imageUrls.size() > 1) {
                photoNumText.setVisibility(View.VISIBLE);
                photoNumText.setText(imageUrls.size() + "张");
            } else if (imageUrls.size() == 1) {
                photoNumText.setVisibility(View.GONE);
            }
        }
        // For history, the request number and one line per log entry are added as plain text views
        // to the timeline, and the bottom bar, total and freight are hidden.
        if (isHistory){
            // 显示求购单编号
            if (!TextUtils.isEmpty(detailInfo.reqSn)){
                TextView timerText = new TextView(this);
                timerText.setText("求购单编号：" + detailInfo.reqSn);
                timeContainer.addView(timerText);
            }
            // 显示操作时间轴
            List<OrderTimeInfo> timeInfos = detailInfo.logInfoList;
            if (timeInfos != null){
                for (int i = 0, timeInfosSize = timeInfos.size(); i < timeInfosSize; i++) {
                    OrderTimeInfo info = detailInfo.logInfoList.get(i);
                    TextView timerText = new TextView(this);
                    timerText.setText(info.displayName + "：" + info.changeTime);
                    timeContainer.addView(timerText);
                }

            }
            bottomContainer.setVisibility(View.GONE);
            totalAmountNum.setVisibility(View.GONE);
            freightContainer.setVisibility(View.GONE);
        }

        // The timeline is visible exactly when it has at least one child.
        if (timeContainer.getChildCount() > 0){
            timeContainer.setVisibility(View.VISIBLE);
        } else {
            timeContainer.setVisibility(View.GONE);
        }

        if (isHistory){
            endTimeText.setVisibility(View.GONE);
            // endTimeText was just hidden, so the margin change below depends only on the timeline
            // being visible; it replaces the timeline's layout params with full-width ones
            // carrying an 11dp top margin.
            if (supplyTimeText.getVisibility() == View.GONE) {
                supplyTimeDivider.setVisibility(View.GONE);
            }
            if (timeContainer.getVisibility() == View.VISIBLE && endTimeText.getVisibility() == View.GONE){
                LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                timeLayoutParams.topMargin = AppUtil.dp2px(11);
                timeContainer.setLayoutParams(timeLayoutParams);
            }
        }

        // A new adapter is attached on each bind. Remark image URLs from the detail join
        // localImgPaths, which the submit paths scan for local files, skipping entries that start
        // with "http".
        photoAdapter = new PhotoAdapter(this);
        sellerRemarkGrid.setAdapter(photoAdapter);
        if (!TextUtils.isEmpty(detailInfo.remark) ||
                (detailInfo.remarkImgList != null && detailInfo.remarkImgList.size() != 0)) {
            remarkText = detailInfo.remark;
            remarkContainer.setVisibility(View.VISIBLE);
            // 备注文字
            if (!TextUtils.isEmpty(detailInfo.remark)) {
                sellerRemarkText.setText("商家备注: " + detailInfo.remark);
                sellerRemarkText.setVisibility(View.VISIBLE);
            } else {
                sellerRemarkText.setVisibility(View.GONE);
            }
            // 备注图片
            if (detailInfo.remarkImgList != null && detailInfo.remarkImgList.size() > 0) {
                for (int i = 0; i < detailInfo.remarkImgList.size(); i++) {
                    localImgPaths.add(detailInfo.remarkImgList.get(i).imgUrl);
                }
                photoAdapter.getPhotoPaths().clear();
                photoAdapter.getPhotoPaths().addAll(localImgPaths);
                photoAdapter.notifyDataSetChanged();
                sellerRemarkGrid.setVisibility(View.VISIBLE);
            } else {
                sellerRemarkGrid.setVisibility(View.GONE);
            }
        } else {
            remarkContainer.setVisibility(View.GONE);
        }
    }

    private void operateOrder(OperateParam operateParam, RequireDetailInfo detailInfo) {
        Net.subscribe(Net.getApi(PartsApi.class, true).handlePartsOrder(operateParam.btnKey, detailInfo.orderId), new SimpleObserver<Result>(this) {
            @Override
            public void onNext(Result result) {
                if (operateParam.btnKey.equals("dispatchOrder")){
                    showShortSnackbar("提醒发货成功！");
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the freight popup is shown and
        // 1 again when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Uploads one file as a multipart part whose map key embeds the local file name after the part
     * name, quoted as in a form-data header. Several calls may be in flight at once; progress is
     * shown for each.
     */
    private void uploadImage(final File file) {
        progress.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        Net.subscribe(Net.getApi(PartsApi.class, true).uploadPartsReplyPic(params),
                new SimpleObserver<Result<String>>(this){
                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the current batch is dropped, but uploadedUrls
                        // keeps earlier names, and the user must press submit again.
                        registerLoginReceiver();
                        uploadedImageUrls.clear();
                        showShortSnackbar("上传失败，请重试！");
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // Each success records the name-to-URL pair. When the batch count reaches
                        // the file count, e.g. the third of three, the list is put in file order
                        // and merged after the detail's existing remark images, then the quote is
                        // posted. Missing data or a failed result drops the batch.
                        if (result.success){
                            if (result.data != null){
                                // 记录已经上传过的文件
                                uploadedUrls.put(file.getName(), result.data);
                                uploadedImageUrls.add(result.data);
                                if (uploadedImageUrls.size() == filesToUpload.size()){
                                    replaceUploadedUrls();
                                    if (quotationParam.remarkImgList == null)  {
                                        quotationParam.remarkImgList = new ArrayList<>();
                                    } else {
                                        quotationParam.remarkImgList.clear();
                                    }
                                    if (requireDetail != null && requireDetail.remarkImgList != null){
                                        quotationParam.remarkImgList.addAll(requireDetail.remarkImgList);
                                    }
                                    for (String imgUrl : uploadedImageUrls) {
                                        PictureInfo pictureInfo = new PictureInfo();
                                        pictureInfo.imgUrl = imgUrl;
                                        quotationParam.remarkImgList.add(pictureInfo);
                                    }
                                    uploadedImageUrls.clear();
                                    initLoginFilter();
                                }
                            } else {
                                uploadedImageUrls.clear();
                                showShortSnackbar("上传失败，请重试！");
                            }
                        } else {
                            uploadedImageUrls.clear();
                            showShortSnackbar("上传失败，请重试！");
                        }
                        registerLoginReceiver();
                    }
                });
    }
}
