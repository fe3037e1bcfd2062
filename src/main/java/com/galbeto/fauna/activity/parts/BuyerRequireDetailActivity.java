/*
 * Shows a parts purchase request in one of two modes, chosen in onFirstFocus. In the summary mode,
 * the request is fetched from PartsApi by id and every seller quote is listed with a computed
 * total. In the detail mode, the request and one seller's reply arrive as extras, and the page
 * shows that seller's item prices, freight, remarks and contact details. showRequireDetail draws
 * both modes, reading the isDetail and isHistory flags and the requireReplayVOInfo field. Tapping
 * a quote's detail text reopens this activity in detail mode with the data already loaded. In
 * detail mode the contact button gathers the reply ids into a PartsPayParam, createPartsOrder
 * posts it, and the returned order id goes to PreparePayActivity.
 */
package com.galbeto.fauna.activity.parts;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.OrderTimeInfo;
import com.galbeto.fauna.api.entity.PartsPayParam;
import com.galbeto.fauna.api.entity.ReplyInfo;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireGoodsParam;
import com.galbeto.fauna.api.entity.RequireListPicInfo;
import com.galbeto.fauna.api.entity.RequireReplayVOInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购单详情页
 */

public class BuyerRequireDetailActivity extends BaseActivity{
    /**
     * Set to true in onFirstFocus.
     */
    private boolean initialized;

    @BindView(R.id.brand_name_text)
    TextView brandNameText;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.vin_img)
    ImageView vinImg;
    @BindView(R.id.vin_text)
    TextView vinText;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.quote_container)
    LinearLayout quoteContainer;
    @BindView(R.id.mobile_phone)
    TextView mobilePhone;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.total_amount_num)
    TextView totalAmountNum;
    @BindView(R.id.bottom_total_amount)
    TextView bottomTotalAmount;
    @BindView(R.id.contact_text)
    Button contactText;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.photo_num_text)
    TextView photoNumText;
    @BindView(R.id.price_container)
    LinearLayout priceContainer;
    @BindView(R.id.remark_container)
    LinearLayout remarkContainer;
    @BindView(R.id.seller_remark_text)
    TextView sellerRemarkText;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.seller_remark_grid)
    NoScrollGridView sellerRemarkGrid;
    @BindView(R.id.supply_time_text)
    TextView supplyTimeText;
    /**
     * In detail mode this is passed in by the caller; in summary mode the first successful load
     * fills it. The VIN image click, the chat button and the order result read it.
     */
    @Extra
    RequireDetailInfo requireDetailInfo;
    /**
     * The seller reply this page details. It must be non-null whenever isDetail is true, because
     * showRequireDetail and the order button read its fields directly.
     */
    @Extra
    RequireReplayVOInfo requireReplayVOInfo;
    @BindView(R.id.rule_text)
    TextView ruleText;
    @BindView(R.id.reply_divider)
    View replyDivider;
    @BindView(R.id.freight_divider)
    View freightDivider;
    @BindView(R.id.bottom_divider)
    View bottomDivider;
    @BindView(R.id.supply_time_divider)
    View supplyTimeDivider;
    @BindView(R.id.require_goods_container)
    LinearLayout requireGoodsContainer;
    @BindView(R.id.freight_tip_text)
    TextView freightTipText;
    @BindView(R.id.middle_total_amount_container)
    LinearLayout middleTotalAmountContainer;//总报价金额的布局
    @BindView(R.id.zhifu_jin_e)
    TextView middlePriceTipText;
    @BindView(R.id.total_freight)
    TextView totalFreight;
    @BindView(R.id.reply_tip_text)
    TextView replyTipText;
    @BindView(R.id.store_name_container)
    LinearLayout storeNameContainer;
    @BindView(R.id.contact_container)
    LinearLayout contactContainer;
    @BindView(R.id.store_name)
    TextView storeNameText;
    @BindView(R.id.input_container)
    LinearLayout inputContaner;
    @BindView(R.id.timer_container)
    LinearLayout timeContainer;
    @BindView(R.id.freight_container)
    LinearLayout freightContainer;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    /**
     * Filled only in detail mode, from the replying store's contact mobile. While it is empty, the
     * contact row shows a snackbar instead of dialing.
     */
    private String contactPhone;

    /**
     * Image URLs of every requested item, in item order. showRequireDetail creates the list lazily
     * and only appends to it, and the goods image opens the gallery with it.
     */
    private ArrayList<String> photoUrls;
    private boolean dataLoaded;

    /**
     * Request id sent to getRequireDetail in summary mode, and sent again by the reload button.
     */
    @Extra
    Long id;
    /**
     * The value "Y" hides the bottom bar first thing in onFirstFocus, before either mode sets its
     * own visibility.
     */
    @Extra
    String isSale;
    @Extra
    String from;//页面来源
    /**
     * Read as a primitive boolean in onFirstFocus and showRequireDetail, so the extra has to be
     * present.
     */
    @Extra
    Boolean isDetail;//是否是全部报价的详情，如果为true，则不包括点击跳转后的内容
    /**
     * When true, showRequireDetail hides the deadline and instead lists the request number and the
     * log entries with their times.
     */
    @Extra
    Boolean isHistory;//是否是从历史采购单站转过来的

    /**
     * Overlay shown while createPartsOrder runs; initLoginFilter also hides it.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;
    /**
     * Loading indicator shown by loadRequireDetail until its callback arrives.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.require_detail_activity;
    }

    /**
     * Hides both loading indicators if they are showing. Both load callbacks call it, so no
     * spinner is left on screen after success or failure.
     */
    private void initLoginFilter(){
        if(progressView.getVisibility()==View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        if(progress.getVisibility()==View.VISIBLE){
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the order request from the current seller reply: each reply id is appended to
     * replyList, and requireId comes from the first reply. For example, replies 7 and 9 on request
     * 42 give requireId 42 and replyList [7, 9].
     */
    private void registerLoginReceiver(){
        PartsPayParam partsPayParam = new PartsPayParam();
        Bundle bundle = new Bundle();
        if(null!=requireReplayVOInfo.replyList){
            // Whether the new param already holds a list or not, the list is empty before ids are
            // added, so only this reply's ids are sent.
            if(partsPayParam.replyList==null){
                partsPayParam.replyList=new ArrayList<>();
            }else{
                partsPayParam.replyList.clear();
            }
            for(int i=0,size=requireReplayVOInfo.replyList.size();i<size;i++){
                ReplyInfo replyInfo = requireReplayVOInfo.replyList.get(i);
                // Only the first reply sets requireId; later replies do not change it.
                if(partsPayParam.requireId==null){
                    partsPayParam.requireId=replyInfo.requireId;
                }
                partsPayParam.replyList.add(replyInfo.id);
            }
        }
        // Posted even when replyList is null, in which case neither requireId nor replyList is
        // set.
        createPartsOrder(partsPayParam);
    }
    /**
     * One handler for every bound click. Most branches check isFastDoubleClick, so a quick second
     * tap does not open two screens or send two orders.
     */
    @OnClick({R.id.contact_container,R.id.contact_text, R.id.loading_error_btn,R.id.progress,R.id.progress_view,
            R.id.customer_service_layout,R.id.goods_img,R.id.rule_text,R.id.vin_img})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.contact_container:
                //商家联系方式
                if(!FaunaCommonUtil.isFastDoubleClick()&&!TextUtils.isEmpty(contactPhone)){
                    FaunaCommonUtil.call(this,contactPhone);
                }else if(TextUtils.isEmpty(contactPhone)){
                    showShortSnackbar("商家联系电话为空！");
                }
                break;
            case R.id.customer_service_layout:
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    // If the chat pre-check fails, the handler returns right away and opens
                    // nothing.
                    if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Chat opens only when the store has an IM username; ChatActivity receives it
                    // under the "userId" key.
                    if(null!=requireDetailInfo&&null!=requireDetailInfo.storeVO
                            &&null!=requireDetailInfo.storeVO.imUsername){
                        bundle.putString("userId", requireDetailInfo.storeVO.imUsername);
                        pushView(ChatActivity.class, bundle);
                    }else{
                        showShortSnackbar("没有开通聊天功能！");
                    }
                }
                break;
            case R.id.goods_img:
                // Opens the gallery on all collected item photos, with the download and delete
                // actions turned off. It does nothing while no photo has been collected.
                if(!FaunaCommonUtil.isFastDoubleClick()&&null!=photoUrls&&photoUrls.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgList", photoUrls);
                    bundle.putString("pageFrom", "RequireDetail");
                    bundle.putBoolean("showDownloadImg", false);
                    bundle.putBoolean("showDeleteImg", false);
                    pushView(PhotoGalleryActivity.class, bundle);
                }
                break;
            case R.id.vin_img:
                // Opens a one-image gallery for the VIN photo, with the same actions turned off.
                if(!FaunaCommonUtil.isFastDoubleClick()&&!TextUtils.isEmpty(requireDetailInfo.carVinPic)){
                    Bundle bundle = new Bundle();
                    ArrayList<String> imgs = new ArrayList<>();
                    RequireListPicInfo requireListPicInfo = new RequireListPicInfo();
                    imgs.add(requireDetailInfo.carVinPic);
                    bundle.putBoolean("showDownloadImg", false);
                    bundle.putBoolean("showDeleteImg", false);
                    bundle.putStringArrayList("imgList", imgs);
                    pushView(PhotoGalleryActivity.class, bundle);
                }
                break;
            case R.id.loading_error_btn:
                // The failure path decides the action by setting the button text: a server
                // rejection sets the close text, which pops the page, and a network error sets the
                // reload text, which fetches again.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    loadRequireDetail(id, from);
                }
                break;
            case R.id.contact_text:
                //创建零件订单
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    // Starts building and posting the parts order for this reply.
                    registerLoginReceiver();
                }
                break;
            case R.id.rule_text:
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    // Shows the payment guarantee notice with a single button that only closes the
                    // dialog.
                    MsgUtil.confirmWithoutCancel(this,
                            "本公司为您的支付单及货物提供担保，请您放心支付，若有疑问请及时致电蓝桥客服咨询",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        initialized = true;

        if(TextUtils.equals(isSale,"Y")) {
            bottomContainer.setVisibility(View.GONE);
        }
        // isDetail is unboxed here before the null checks, so a missing flag fails at this point.
        if (isDetail &&null!=requireDetailInfo&&null!=requireReplayVOInfo) {
            //全部报价详情页面
            showRequireDetail(requireDetailInfo);
            bottomContainer.setVisibility(View.VISIBLE);
            // Store name and phone come from the reply's store, not from the request's store.
            StoreInfo storeInfo=requireReplayVOInfo.storeVO;
            if(storeInfo!=null){
                storeNameText.setText("商家名称："+FaunaCommonUtil.getInstance().
                        getSimplifyStoreName(storeInfo.storeNickName,storeInfo.storeName));
                if(!TextUtils.isEmpty(storeInfo.contactMobile)){
                    contactPhone=storeInfo.contactMobile;
                }
            }
            supplyTimeDivider.setVisibility(View.VISIBLE);
            supplyTimeText.setVisibility(View.VISIBLE);
            storeNameContainer.setVisibility(View.VISIBLE);
            ruleText.setVisibility(View.VISIBLE);
            // Underlines the guarantee rule text so it looks like a link.
            ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            priceContainer.setVisibility(View.VISIBLE);
        } else {
            ruleText.setVisibility(View.GONE);
            supplyTimeText.setVisibility(View.GONE);
            storeNameContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            priceContainer.setVisibility(View.GONE);
            timeContainer.setVisibility(View.GONE);
            // The same id and source are kept so that the reload button can repeat this exact
            // call.
            loadRequireDetail(id, from);
        }
        // Both modes show the address and start with the input section hidden.
        addressContainer.setVisibility(View.VISIBLE);
        inputContaner.setVisibility(View.GONE);//初始化时隐藏中间布局

    }

    /**
     * Shows the spinner, clears any earlier error and requests the detail. A network failure shows
     * the error view with a reload button. A server rejection shows its message with a close
     * button. A success with data draws the page, and a success with null data only hides the
     * spinner.
     */
    private void loadRequireDetail(Long requireId, String from){
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.createApi(PartsApi.class,true).getRequireDetail(requireId, from),
                new SimpleObserver<Result<RequireDetailInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                initLoginFilter();
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorBtn.setText(loadingAgainString);
            }

            @Override
            public void onNext(Result<RequireDetailInfo> result) {
                if (result.success) {
                    if (result.data != null) {
                        // Only the first loaded result is kept in the field; later reloads still
                        // draw their fresh data but leave the field unchanged.
                        if(requireDetailInfo==null) {
                            requireDetailInfo= result.data;
                        }
                        showRequireDetail(result.data);

                    }
                } else {
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorBtn.setText(closePageString);
                }
                // Runs after both success and rejection, so the spinner never stays up once a
                // reply arrives.
                initLoginFilter();
            }
        });

    }
    /**
     * Draws the request into the views. In detail mode it also works out the item prices and
     * freight from requireReplayVOInfo. In summary mode it adds one row per seller quote. Item
     * rows, quote rows and history rows are appended to their containers, so each call adds to
     * what an earlier call left behind.
     */
    private void showRequireDetail(RequireDetailInfo requireDetail){
        // Both dividers start hidden on each draw; the detail branch in onFirstFocus turns the
        // supply time divider back on afterwards.
        supplyTimeDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(requireDetail.carVin)) {
            vinText.setVisibility(View.VISIBLE);
            // The transformation shows the VIN in upper case without changing the stored text.
            vinText.setTransformationMethod(new UpperLetterTransformationUtil());
            vinText.setText("VIN:" + requireDetail.carVin);
        }else{
            vinText.setVisibility(View.GONE);
        }


        // Joins brand, series and year, skipping empty parts. For example, brand "BrandX", series
        // "S3" and year "2015" give "BrandX", then a line break, then "S3 2015". If all three are
        // empty, the label keeps its layout text.
        StringBuilder carModelStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(requireDetail.carBrandName)) {
            carModelStringBuilder.append(requireDetail.carBrandName);
        }
        if (!TextUtils.isEmpty(requireDetail.carSeriesName)) {
            carModelStringBuilder.append("\n").append(requireDetail.carSeriesName);
        }
        if (!TextUtils.isEmpty(requireDetail.carYearName)) {
            carModelStringBuilder.append(" ").append(requireDetail.carYearName);
        }
        if (!TextUtils.isEmpty(carModelStringBuilder.toString())) {
            brandNameText.setText("求购车型：" + carModelStringBuilder.toString());
        }

        if (!TextUtils.isEmpty(requireDetail.carVinPic)) {
            // The same "!S" suffix is added to every image URL loaded into a thumbnail on this
            // page.
            GlideUtil.getInstance().loadImage(this,
                    requireDetail.carVinPic+"!S",
                    vinImg, FaunaCommonUtil.getInstance().cubeImageOptions);
        }else{
            vinImg.setImageResource(R.drawable.img_vpn_zhanwei);
        }

        // The trailing flag differs from the store location call further down, which passes false
        // and only province and city.
        String address =FaunaCommonUtil.showAddress(requireDetail.provinceName,requireDetail.cityName,
                requireDetail.districtName,requireDetail.streetName,requireDetail.address,true);
        receiveAddress.setText("收货地址："+address);
        if (!TextUtils.isEmpty(requireDetail.mobilePhone)) {
            mobilePhone.setText(requireDetail.mobilePhone);
        }

        if (!TextUtils.isEmpty(requireDetail.consignee)) {
            consigneeName.setText(requireDetail.consignee);
        }
        // Running totals for the detail mode: the item total as a BigDecimal, freight as a
        // formatted string (left empty when there is no freight), and the time of the first reply.
        BigDecimal requireGoodsTotalPrice = new BigDecimal(0);
        String freight = "";
        String replyTime="";
        if(requireDetail.itemVOList!=null){
            boolean hasImg=false;
            // Every item with an image asks for a load into the same goodsImg, so later requests
            // replace earlier ones. The placeholder is used only when no item has an image.
            for (int i = 0,size=requireDetail.itemVOList.size(); i < size; i ++) {
                RequireGoodsParam requireGoodsParam = requireDetail.itemVOList.get(i);
                if(!TextUtils.isEmpty(requireGoodsParam.imgUrl)){
                    hasImg=true;
                    GlideUtil.getInstance().loadImage(this,
                            requireGoodsParam.imgUrl+ "!S", goodsImg,
                            FaunaCommonUtil.getInstance().cubeImageOptions);
                }

            }
            if(!hasImg){
                goodsImg.setImageResource(R.drawable.img_lingjian_zhanwei);
            }
            if(!TextUtils.isEmpty(requireDetail.gmtEnd)){
                // Keeps the text before the first space, which drops the time from the deadline.
                endTimeText.setText("求购截止时间："+requireDetail.gmtEnd.split(" ")[0]);
            }

            for(int i=0,size=requireDetail.itemVOList.size();i<size;i++) {
                RequireGoodsParam requireGoodsParam = requireDetail.itemVOList.get(i);
                // Each item gets a new row, inflated without a parent and appended to the goods
                // container.
                View goodsImtemView = layoutInflater.inflate(R.layout.require_detail_item_goods_layout, null);

                TextView requireName = (TextView) goodsImtemView.findViewById(R.id.require_name);
                TextView requireNumberText = (TextView) goodsImtemView.findViewById(R.id.require_number);
                TextView qualityText = (TextView) goodsImtemView.findViewById(R.id.quality_text);
                TextView quotationPriceTipText = (TextView) goodsImtemView.findViewById(R.id.tip_text);
                TextView quotationPriceText = (TextView) goodsImtemView.findViewById(R.id.item_price);
                TextView remarkText = (TextView) goodsImtemView.findViewById(R.id.remark_text);
                LinearLayout quotationContainer = (LinearLayout) goodsImtemView.findViewById(R.id.quota_info_container);

                if(!TextUtils.isEmpty(requireGoodsParam.remark)){
                    remarkText.setText(formatString(R.string.note_str_with_place_holder,new Object[]{requireGoodsParam.remark}));
                    remarkText.setVisibility(View.VISIBLE);
                }else{
                    remarkText.setVisibility(View.GONE);
                }

                // For each item, scans all replies. A reply that matches this item and has a price
                // shows that price and adds price times quantity to the total; for example, 12.50
                // with itemNum 3 adds 37.50. A reply whose requireItemId is 100 sets freight
                // unless its price is -1.
                if (isDetail) {
                    quotationPriceText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    quotationPriceTipText.setText("报价金额：");
                    if (requireReplayVOInfo.replyList != null && requireReplayVOInfo.replyList.size() > 0) {
                        for (int j = 0, len = requireReplayVOInfo.replyList.size(); j < len; j++) {
                            ReplyInfo replyInfo = requireReplayVOInfo.replyList.get(j);
                            // requireGoodsParam.id is compared with equals, so an item with a null
                            // id would throw here.
                            if(requireGoodsParam.id.equals(replyInfo.requireItemId)&&replyInfo.replyPrice!=null) {
                                quotationContainer.setVisibility(View.VISIBLE);
                                quotationPriceText.setText("￥" + FaunaCommonUtil.transformMoney(replyInfo.replyPrice));
                                requireGoodsTotalPrice = requireGoodsTotalPrice.add(replyInfo.replyPrice.multiply(
                                        new BigDecimal(requireGoodsParam.itemNum.intValue())));
                            }
                            // This check runs again for every item, but it gives the same freight
                            // string each time because it depends only on the replies.
                            if(replyInfo.requireItemId.equals(100l)&&replyInfo.replyPrice!=null) {
                                if(replyInfo.replyPrice.compareTo(new BigDecimal("-1"))!=0) {
                                    freight = FaunaCommonUtil.transformMoney(replyInfo.replyPrice);
                                }
                            }
                        }
                        // The quote time shown comes from the first reply only.
                        ReplyInfo replyInfo1 = requireReplayVOInfo.replyList.get(0);
                        if(!TextUtils.isEmpty(replyInfo1.gmtModified)){
                            replyTime=replyInfo1.gmtModified;
                        }
                    }else{
                        quotationContainer.setVisibility(View.GONE);
                    }
                }else{
                    quotationContainer.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(requireGoodsParam.itemName)){
                    requireName.setText("求购零件："+requireGoodsParam.itemName);
                }

                // Quality requirements are joined with two spaces after each entry, including the
                // last one.
                if(null!=requireGoodsParam.itemQualityList&&requireGoodsParam.itemQualityList.size()>0)   {
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int j=0,len=requireGoodsParam.itemQualityList.size();j<len;j++){
                        stringBuilder.append(requireGoodsParam.itemQualityList.get(j)).append("  ");
                    }
                    qualityText.setText("品质要求："+stringBuilder.toString());
                }
                requireNumberText.setText("x" + requireGoodsParam.itemNum);

                requireGoodsContainer.addView(goodsImtemView);

                // Created on the first item, so the list exists whenever itemVOList has at least
                // one entry.
                if (photoUrls == null) {
                    photoUrls = new ArrayList<>();
                }

                List<RequireListPicInfo> requireListPicInfoList = requireGoodsParam.itemPicVOList;

                if (null != requireListPicInfoList && requireListPicInfoList.size() > 0) {

                    for (int j = 0,len=requireGoodsParam.itemPicVOList.size(); j < len; j++) {
                        photoUrls.add(requireGoodsParam.itemPicVOList.get(j).imgUrl);
                    }
                }

            }

        }

        // The count label appears only for two or more photos. With none, its visibility is left
        // as the layout set it.
        if (photoUrls !=null&&photoUrls.size()>1 ){
            photoNumText.setVisibility(View.VISIBLE);
            photoNumText.setText(photoUrls.size() + "张");
        } else if(photoUrls !=null&&photoUrls.size()==1){
            photoNumText.setVisibility(View.GONE);
        }

        List<RequireReplayVOInfo> itemReplyVOList = requireDetail.itemReplyVOList;
        // Quote rows appear only in summary mode and only when at least one seller has replied;
        // detail mode always takes the else branch.
        if (null != itemReplyVOList && itemReplyVOList.size() > 0&&!isDetail) {
            quoteContainer.setVisibility(View.VISIBLE);
            replyDivider.setVisibility(View.VISIBLE);
            replyTipText.setVisibility(View.VISIBLE);
            for(int i=0,size=requireDetail.itemReplyVOList.size();i<size;i++) {
                RequireReplayVOInfo requireReplayVOInfo = requireDetail.itemReplyVOList.get(i);
                View quoteView = layoutInflater.inflate(R.layout.require_quote_item_layout, null);
                TextView quoteStoreText = (TextView) quoteView.findViewById(R.id.quote_store_name);
                TextView quoteLocText = (TextView) quoteView.findViewById(R.id.store_location);
                TextView priceText = (TextView) quoteView.findViewById(R.id.price_text);
                TextView seeDetailPriceText = (TextView) quoteView.findViewById(R.id.see_detail_text);

                // The reply is kept on the view as its tag, so the click opens this activity in
                // detail mode with the current request and that reply, and no second fetch is
                // needed.
                seeDetailPriceText.setTag(requireReplayVOInfo);
                seeDetailPriceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!FaunaCommonUtil.isFastDoubleClick()) {
                            RequireReplayVOInfo requireReplayVOInfo=(RequireReplayVOInfo)view.getTag();
                            if(requireReplayVOInfo!=null) {
                                //从上层一个页面传递数据过来，不用再请求详情页面了
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("requireDetailInfo",requireDetail);
                                bundle.putSerializable("requireReplayVOInfo", requireReplayVOInfo);
                                bundle.putBoolean("isDetail",true);
                                pushView(BuyerRequireDetailActivity.class, bundle);
                            }
                        }
                    }
                });
                // Totals one quote. For each reply it scans the items: the first item whose id
                // matches adds price times quantity, and a freight reply (requireItemId 100, price
                // not -1) adds its price to freightTemp. For example, a reply of 10 on an item
                // with quantity 2, plus freight 5, shows 25.
                if(requireReplayVOInfo.replyList!=null&&requireReplayVOInfo.replyList.size()>0) {
                    BigDecimal good = new BigDecimal(0);
                    BigDecimal freightTemp = new BigDecimal(0);
                    for(int j=0,len=requireReplayVOInfo.replyList.size();j<len;j++) {
                        // Each reply stops the scan at its first match. A freight reply matches at
                        // the first item it reaches, so it is counted once.
                        for (int k=0,itemSize=requireDetail.itemVOList.size(); k< itemSize; k++) {
                            RequireGoodsParam requireGoodsParam=requireDetail.itemVOList.get(k);
                            ReplyInfo replyInfo=requireReplayVOInfo.replyList.get(j);
                            if(replyInfo.replyPrice!=null&&requireGoodsParam.id.equals(replyInfo.requireItemId)){
                                good=good.add(replyInfo.replyPrice.
                                        multiply(new BigDecimal(requireGoodsParam.itemNum.intValue())));
                                break;
                            }else if(replyInfo.requireItemId.equals(100l)&&
                                    replyInfo.replyPrice!=null&&replyInfo.replyPrice.compareTo(new BigDecimal("-1"))!=0){
                                freightTemp=freightTemp.add(replyInfo.replyPrice);
                                break;
                            }
                        }

                    }
                    priceText.setText("￥" + FaunaCommonUtil.transformMoney(good.add(freightTemp)));
                }

                // The row shows the shortened store name and only the province and city of its
                // location.
                StoreInfo storeInfo=requireReplayVOInfo.storeVO;
                if(storeInfo!=null){
                    quoteStoreText.setText(FaunaCommonUtil.getInstance().
                            getSimplifyStoreName(storeInfo.storeNickName,storeInfo.storeName));
                    quoteLocText.setText(FaunaCommonUtil.showAddress(storeInfo.storeProvinceName,storeInfo.storeCityName,
                            null ,null,null,false));
                }
                quoteContainer.addView(quoteView);
            }
        } else{
            quoteContainer.setVisibility(View.GONE);
            replyTipText.setVisibility(View.GONE);
            replyDivider.setVisibility(View.GONE);
        }
        if(isDetail){

            // The remark section shows when either text or images exist, and each part is hidden
            // on its own when it is empty.
            if(TextUtils.isEmpty(requireReplayVOInfo.remark)&&(requireReplayVOInfo.remarkImgList==null||
                    requireReplayVOInfo.remarkImgList.size()==0)){
                remarkContainer.setVisibility(View.GONE);
            }else {
                remarkContainer.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(requireReplayVOInfo.remark)){
                    sellerRemarkText.setText("商家备注: "+requireReplayVOInfo.remark);
                    sellerRemarkText.setVisibility(View.VISIBLE);
                }else{
                    sellerRemarkText.setVisibility(View.GONE);
                }
                if (null != requireReplayVOInfo.remarkImgList && requireReplayVOInfo.remarkImgList.size() > 0) {
                    // Only the image URLs are handed to PhotoAdapter for the non-scrolling grid.
                    ArrayList<String> mImgArrayList = new ArrayList<>();
                    for (int i = 0; i < requireReplayVOInfo.remarkImgList.size(); i++) {
                        mImgArrayList.add(requireReplayVOInfo.remarkImgList.get(i).imgUrl);
                    }
                    PhotoAdapter mAdapter = new PhotoAdapter(mImgArrayList, BuyerRequireDetailActivity.this);
                    sellerRemarkGrid.setAdapter(mAdapter);
                    sellerRemarkGrid.setVisibility(View.VISIBLE);
                }else{
                    sellerRemarkGrid.setVisibility(View.GONE);

                }
            }
            freightTipText.setText("所报运费：");
            middlePriceTipText.setText("报价总金额：");
            totalFreight.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            // If no freight reply was found, or its price was -1, freight stays empty and the
            // label reads freight on delivery.
            if(!TextUtils.isEmpty(freight)) {
                //有运费
                totalFreight.setText("￥"+FaunaCommonUtil.transformMoney(new BigDecimal(freight)));
            }else{
                //运费到付
                totalFreight.setText("运费到付");
            }
            endTimeText.setVisibility(View.GONE);
            totalAmountNum.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            middleTotalAmountContainer.setVisibility(View.VISIBLE);
            // The middle total is goods only, while the bottom total adds freight. For example,
            // goods of 37.50 and freight of 8 show 37.50 here and 45.50 at the bottom.
            totalAmountNum.setText("￥"+FaunaCommonUtil.transformMoney(requireGoodsTotalPrice));
            supplyTimeText.setText("报价时间：" + replyTime);
            contactLayout.setVisibility(View.VISIBLE);
        }else{
            contactLayout.setVisibility(View.GONE);
        }
        // In summary mode both values stay at zero and empty, so the bottom total reads zero.
        BigDecimal totalPrice=requireGoodsTotalPrice;
        if(!TextUtils.isEmpty(freight)) {
            //总的报价金额包括运费
            totalPrice=requireGoodsTotalPrice.add(new BigDecimal(freight));
        }
        bottomTotalAmount.setText("￥"+FaunaCommonUtil.transformMoney(totalPrice));

        // History view: the deadline is hidden, supply time gets an 11dp top margin, and the
        // request number and each log entry are added as plain text rows.
        if(isHistory){
            endTimeText.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.
                    MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin= AppUtil.dp2px(11.0F);
            supplyTimeText.setLayoutParams(layoutParams);
            if(!TextUtils.isEmpty(requireDetail.reqSn)){
                //求购单编号
                TextView orderCodeText=new TextView(this);
                orderCodeText.setText("求购单编号："+requireDetail.reqSn);
                timeContainer.addView(orderCodeText);
            }

            if (null != requireDetail.logInfoList)  {
                for (int i = 0, size = requireDetail.logInfoList.size(); i < size; i++) {
                    OrderTimeInfo requireListPicInfo = requireDetail.logInfoList.get(i);
                    TextView timeText=new TextView(this);
                    // Each log row reads the display name, a full-width colon and the change time.
                    timeText.setText(requireListPicInfo.displayName + "：" + requireListPicInfo.changeTime);
                    timeContainer.addView(timeText);
                }
            }

            // The timeline is shown only if a number or log row was added; because rows are
            // appended, this count also includes rows from earlier draws.
            if(timeContainer.getChildCount()>0){
                timeContainer.setVisibility(View.VISIBLE);
            }else{
                timeContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Posts the order with the overlay showing. On a failure or a rejection it shows an error
     * dialog. On success it opens PreparePayActivity for result with request code 0, passing the
     * new order id and, when known, the request id.
     */
    private void createPartsOrder(PartsPayParam partsPayParam) {
        progress.setVisibility(View.VISIBLE);
        Net.subscribe(Net.createApi(PartsApi.class, true).createPartsOrder(partsPayParam),
                new SimpleObserver<Result<Long>>(BuyerRequireDetailActivity.this) {
            @Override
            public void onError(Throwable e) {
                progress.setVisibility(View.GONE);
                ULog.e(e.getMessage());
                MsgUtil.netErrorDialog(BuyerRequireDetailActivity.this.context, networkErrorString);
            }

            @Override
            public void onNext(Result<Long> result) {
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isParts", true);
                    bundle.putLong("partsOrderId", result.data);
                    if(null!=requireDetailInfo&&requireDetailInfo.id!=null) {
                        //求购单id
                        bundle.putLong("requireId", requireDetailInfo.id);
                    }
                    pushActivityForResult(PreparePayActivity.class, bundle, 0);
                } else {
                    MsgUtil.netErrorDialog(BuyerRequireDetailActivity.this.context, result.errorMsg);
                }
                // Runs after both success and rejection, so the overlay is cleared once a reply
                // arrives.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the operation key with the request's order id. Only the "dispatchOrder" key gives
     * feedback, a success snackbar, and every other key finishes silently.
     */
    private void remindShipment(final OperateParam operate, RequireDetailInfo wrapper) {
        Net.subscribe(Net.createApi(PartsApi.class, true).handlePartsOrder(operate.btnKey, wrapper.orderId),
                new SimpleObserver<Result>(this) {
            @Override
            public void onNext(Result result) {
                String operation = operate.btnKey;
                switch (operation) {
                    case "dispatchOrder":
                        showShortSnackbar("提醒发货成功！");
                        break;
                }
            }
        });
    }
}
