/*
 * Collects a goods draft in a form and saves it with GoodsApi.saveSpuDraft; when spuId is above
 * zero it first loads that draft through querySpuDraftDetail and fills the form from it.
 * Sub-screens for photos, specifications, suitable cars, category, brand, pattern, sale area and
 * tags are started with request codes, and onActivityResult writes their answers into the shared
 * goodsParam; the specification and sale-area screens replace that object as a whole. Picking a
 * category drives loadUnits and loadGoodsAttrs, and a stripe attribute together with a brand
 * drives loadPatterns, which ends by redrawing the attribute rows. Saving runs validateForm, then
 * checkActivityGoods through registerLoginReceiver for an existing draft, then submitOrCheckSpu,
 * checkSpuTip when editing, uploadPhotosThenSubmit and finally submitGoods. While the progress
 * view is visible, the toolbar's save click is ignored.
 */
package com.galbeto.fauna.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.widget.ToggleButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.CreateGoodsPicInfo;
import com.galbeto.fauna.api.entity.GoodsAttrInfo;
import com.galbeto.fauna.api.entity.GoodsDraftCountInfo;
import com.galbeto.fauna.api.entity.GoodsPropertyView;
import com.galbeto.fauna.api.entity.GoodsTypeView;
import com.galbeto.fauna.api.entity.GoodsUnitInfo;
import com.galbeto.fauna.api.entity.PatternInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.deprecated.UploadProductStepThreeActivity;
import com.galbeto.fauna.kotlin.api.entity.CheckSpuResult;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.util.UploadPhotoUtil;
import com.galbeto.fauna.widget.EditTextWithMaxNum;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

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
 * Description : normal upload goods
 */
public class UploadGoodsActivity extends BaseActivity {

    @BindView(R.id.goods_name_text)
    EditTextWithMaxNum goodsNameText;

    /**
     * Hidden whenever goodsParam.skuInfoList has entries, because prices then live on the SKUs;
     * validateForm skips the uniform price check in that case.
     */
    @BindView(R.id.uniform_price_container)
    LinearLayout uniformPriceContainer;

    /**
     * Parsed as a BigDecimal into goodsParam.goodsPrice by validateForm, and only when there are
     * no SKUs.
     */
    @BindView(R.id.input_price_text)
    EditText inputPriceText;

    /**
     * Shows the chosen brand's name; the brand id itself is kept in goodsParam.brandId.
     */
    @BindView(R.id.goods_brand_code)
    TextView godosBrandCode;

    @BindView(R.id.input_shipfee_text)
    EditText inputShipfeeText;

    @BindView(R.id.goods_type_text)
    TextView goodsTypeText;


    /**
     * Its text, not goodsParam.unit, is what validateForm copies into goodsParam.unit, so whatever
     * the unit picker last wrote here is what gets saved.
     */
    @BindView(R.id.goods_unit_input)
    TextView goodsUnitText;

    /**
     * Hosts the rows built by attrAdapter, one per entry of attrInfos.
     */
    @BindView(R.id.goods_attr_container)
    NestFullListView goodsAttrContainer;

    @BindView(R.id.category_name)
    TextView categoryName;

    @BindView(R.id.suit_car_type_text)
    TextView suitCarTypeText;

    /**
     * Must parse as an int when saving, or validateForm stops with a package-count tip.
     */
    @BindView(R.id.package_num_text)
    EditText packageNumText;

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @BindView(R.id.upload_img_container)
    LinearLayout uploadImgContainer;

    @BindView(R.id.upload_img_btn)
    ImageView uploadImgBtn;

    /**
     * An empty field is saved as a buy step of 1; non-numeric text stops validateForm.
     */
    @BindView(R.id.goods_buy_step_text)
    EditText goodsBuyStepText;

    /**
     * An empty field is saved as a minimum purchase of 1; non-numeric text stops validateForm.
     */
    @BindView(R.id.goods_buy_start_text)
    EditText goodsBuyStartText;

    @BindView(R.id.goods_buy_start_unit_tip)
    TextView goodsBuyStartUnitTip;

    @BindView(R.id.goods_buy_step_unit_tip)
    TextView goodsBuyStepUnitTip;

    /**
     * Saved as goodsParam.needCarCategory: 1 when on, 0 when off, and restored the same way from a
     * loaded draft.
     */
    @BindView(R.id.car_model_toggle_button)
    ToggleButton carModelToggleButton;

    /**
     * Its visibility marks a save in progress: the toolbar save click returns early while it is
     * visible, and every failing or cancelled step of the save chain hides it again.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;

    @BindView(R.id.package_unit_text)
    TextView packageUnitText;

    /**
     * Visible once a sale area is set, that is, when newWarehouse is non-empty or warehouseIdList
     * has entries.
     */
    @BindView(R.id.sale_area_tips)
    TextView saleAreaTips;

    /**
     * Shows the "edited" text when the draft carries SKUs and is blank otherwise.
     */
    @BindView(R.id.specification_tip_text)
    TextView specificationTipText;

    /**
     * Id of the draft being edited. Zero means new goods; a value above zero loads the draft in
     * initViews, sends saves through checkActivityGoods and checkSpuTip, and changes how attribute
     * ids are filled in validateForm.
     */
    @Extra
    Long spuId = 0L;

    /**
     * Created in onFirstFocus before initViews, which needs its local path list. It holds the
     * paths shown in the banner, the files still to upload, a path-to-URL map and the upload
     * result list.
     */
    private UploadPhotoUtil uploadPhotoHelper;

    /**
     * Registered with CallBackManager in onFirstFocus and removed in onDestroy.
     */
    private MyCallBack.DeleteStorePhotoListener deletePhotoListener;

    /**
     * The cars chosen on the suitable-car screen; validateForm copies it into
     * goodsParam.goodsCarDraftList.
     */
    private ArrayList<CarCategoryInfo> suitCarList = new ArrayList<>();
    /**
     * The single object sent to the server. It is replaced whole by a loaded draft and by the
     * specification and sale-area results, so keep no other references to an old instance.
     */
    private UploadGoodsParam goodsParam = new UploadGoodsParam();
    /**
     * Upper limit on photos; the selection screen is asked for at most the number of slots still
     * free.
     */
    private int maxPhotoCount = 9;

    /**
     * Request codes for the sub-screens; photo selection uses 100 and the gallery uses 0 instead.
     */
    private final int requestSpecification = 200;
    private final int requestSuitCar = 201;
    private final int requestCategory = 202;
    private final int requestBrand = 203;
    private final int requestPattern = 204;
    private final int requestSalesArea = 205;
    private final int requestGoodsType = 206;

    /**
     * Stays null until a category is picked or a draft is loaded; both unit pickers refuse to open
     * while it is null.
     */
    private Category selectedCategory;

    @OnClick({R.id.upload_img_container, R.id.package_unit_text,
            R.id.upload_img_btn, R.id.specification_layout, R.id.sales_area_container,
            R.id.suit_car_type, R.id.goods_unit_input, R.id.category_layout, R.id.brand_container,
            R.id.goods_type_container, 2131299106})
    void OnClickListener(View mView) {
        // A fresh Bundle is built on every click, and each case fills only the keys its screen
        // reads.
        Bundle mBundle = new Bundle();
        switch (mView.getId()) {
            case R.id.upload_img_btn:
            case R.id.upload_img_container:
                mBundle.clear();
                // Example: with 9 paths already present, the screen is not opened; with 7, it is
                // opened with picNumber "2".
                if (uploadPhotoHelper.getLocalImagePath().size() >= maxPhotoCount) {
                    showShortSnackbar("最多上传9张商品图片");
                    return;
                }
                mBundle.putString("picNumber", String.valueOf(maxPhotoCount - uploadPhotoHelper.getLocalImagePath().size()));
                pushActivityForResult(SelectPhotosActivity.class, mBundle, 100);
                break;
            case R.id.specification_layout:
                mBundle.clear();
                // The whole goodsParam is handed over, and the result handler replaces goodsParam
                // with what comes back.
                mBundle.putSerializable("param", goodsParam);
                pushActivityForResult(GoodsSpecificationActivity.class, mBundle, requestSpecification);
                break;
            case R.id.suit_car_type:
                mBundle.clear();
                // Passes the current car list so the screen receives the existing choice along
                // with level 1.
                mBundle.putInt("level", 1);
                mBundle.putSerializable("carList", suitCarList);
                pushActivityForResult(UploadProductStepThreeActivity.class, mBundle, requestSuitCar);
                break;
            case R.id.category_layout:
                //select category
                pushActivityForResult(UploadProductSelectCategoryActivity.class, null, requestCategory);
                break;
            case R.id.brand_container:
                mBundle.clear();
                mBundle.putString("titleStr", "选择品牌");
                // The brand comes back under the key "brand" and is handled in onActivityResult.
                pushActivityForResult(UploadProductSelectActivity.class, mBundle, requestBrand);
                break;
            case R.id.sales_area_container:
                // warehousesLoaded turns true once loadWarehouses has an answer or an error; until
                // then this screen cannot open, because the warehouse list it needs is not known.
                if (warehousesLoaded) {
                    mBundle.clear();
                    mBundle.putSerializable("param", goodsParam);
                    mBundle.putSerializable("wareHouseList", warehouses);
                    // canShowAllInTip is true only when the store already has goods (goodsCount
                    // above zero, filled by loadDraftCount) and no warehouse was returned.
                    mBundle.putBoolean("canShowAllInTip", (goodsCount > 0 && warehouses.isEmpty()));
                    mBundle.putInt("goodsCount", goodsCount);
                    pushActivityForResult(SalesAreaSettingActivity.class, mBundle, requestSalesArea);
                } else {
                    showShortSnackbar("正在获取仓库列表，请稍等");
                }
                break;
            case R.id.goods_type_container:
                // When tags already exist they travel as JSON under selectGoodsTypeListStr; with
                // none the screen is opened with an empty bundle.
                if (FaunaCommonUtil.getInstance().listIsNotNull(goodsTypes)) {
                    mBundle.clear();
                    mBundle.putString("selectGoodsTypeListStr", new Gson().toJson(goodsTypes));
                }
                pushActivityForResult(GoodsTypeActivity.class, mBundle, requestGoodsType);
                break;
            case R.id.goods_unit_input:
                // unitTarget tells the shared unit picker's callback which field to fill: 0 for
                // the sale unit, 1 for the package unit.
                unitTarget = 0;
                hiddenKeyboard();
                if (selectedCategory == null) {
                    showShortSnackbar(formatString(R.string.please_select_category_first));
                    return;
                }
                // unitPicker stays null until loadUnits has succeeded once, so a tip is shown
                // instead.
                if (unitPicker != null) {
                    unitPicker.h();
                } else {
                    showShortSnackbar(formatString(R.string.upload_goods_tip_1));
                }
                break;
            case R.id.package_unit_text:
                // Same picker as the sale unit, but the selection goes to the package unit field.
                unitTarget = 1;
                hiddenKeyboard();
                if (selectedCategory == null) {
                    showShortSnackbar(formatString(R.string.please_select_category_first));
                    return;
                }
                if (unitPicker != null) {
                    unitPicker.h();
                } else {
                    showShortSnackbar(formatString(R.string.upload_goods_tip_1));
                }
                break;
        }
    }

    /**
     * Hands uploadPhotoHelper the two callbacks used when photos are pending: upload posts one
     * file to uploadSpuDraftImg, and afterSort turns the helper's result list into
     * goodsParam.goodsPicDraftList and then calls submitGoods.
     */
    private void initUploadPhoto() {
        uploadPhotoHelper.setUploadPhoto(new UploadPhotoUtil.UploadPhoto() {
            @Override
            public void afterSort() {
                // A new draft has no picture list yet, so one is created before results are
                // appended.
                if (goodsParam.goodsPicDraftList == null) {
                    goodsParam.goodsPicDraftList = new ArrayList<>();
                } else {
                    // Pictures added by an earlier upload round are dropped, so a retry does not
                    // add them twice; the goods' own pictures, still shown, stay.
                    for (int i = goodsParam.goodsPicDraftList.size() - 1; i >= 0; i--) {
                        if (!uploadPhotoHelper.getLocalImagePath().contains(goodsParam.goodsPicDraftList.get(i).imgUrl)) {
                            goodsParam.goodsPicDraftList.remove(i);
                        }
                    }
                }
                // Each upload result becomes a CreateGoodsPicInfo appended after the pictures kept
                // above; submitGoods later cuts the list down to its first 9 entries.
                List<String> uploadImgList = uploadPhotoHelper.getResultList();
                int len = uploadImgList.size();
                CreateGoodsPicInfo mGoodsPicInfo;
                for (int i = 0; i < len; i++) {
                    if (i <= maxPhotoCount) {
                        mGoodsPicInfo = new CreateGoodsPicInfo();
                        mGoodsPicInfo.imgUrl = uploadImgList.get(i);
                        goodsParam.goodsPicDraftList.add(mGoodsPicInfo);
                    }
                }
                // Submitting here means the draft is only saved once the uploaded image addresses
                // are in goodsParam.
                submitGoods();
            }

            @Override
            public void upload(final File upload_file, final Object... objects) {
                Map<String, RequestBody> upload = new HashMap<>();
                // Each file is sent as an image/jpg body regardless of its real format.
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpg"), upload_file);
                // The key closes the part name and appends a filename attribute, so the part is
                // named file and carries the file's own name.
                upload.put("file\"; filename=\"" + upload_file.getName(), fileRequestBody);
                Net.subscribe(Net.create(GoodsApi.class, true).uploadSpuDraftImg(upload), new SimpleObserver<Result>(UploadGoodsActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Hiding progress re-enables the toolbar save click, so the user can start
                        // the whole save again.
                        progress.setVisibility(View.GONE);
                        showShortSnackbar("上传失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Result mResult) {
                        // A response without success or without data counts as a failed upload,
                        // and the chain stops here without submitting.
                        if (!mResult.success || mResult.data == null) {
                            showShortSnackbar("上传失败" + mResult.errorMsg);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        // Passes the response to the helper together with the file it belongs to.
                        uploadPhotoHelper.uploadSuccess(upload_file, mResult);
                    }

                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are handled; a cancelled sub-screen leaves the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Photo selection result. The layout check below runs even without data, so the
                // upload button is placed after every return from that screen.
                case 100:
                    if (data != null) {
                        uploadPhotoHelper.afterSelectPhoto(this, data);
                        banner.f();
                    }
                    //判断是否更改配图布局
                    if (uploadPhotoHelper.getLocalImagePath().size() > 0) {
                        //有数据
                        if (!hasPhotoLayout) {
                            // hasPhotoLayout stops the left-aligned parameters from being applied
                            // again when they are already in place.
                            uploadImgContainer.setLayoutParams(leftAlignParams);
                            hasPhotoLayout = true;
                        }
                    } else {
                        hasPhotoLayout = false;
                        uploadImgContainer.setLayoutParams(centerParams);
                    }
                    break;
                case requestSpecification:
                    if (data != null) {
                        // goodsParam is swapped for the object the specification screen returns,
                        // carrying its SKU and property data.
                        goodsParam = (UploadGoodsParam) data.getSerializableExtra("param");
                        if (goodsParam != null) {
                            // With SKUs present, validateForm no longer asks for a uniform price.
                            if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.skuInfoList)) {
                                //表明有多规格表单,隐藏统一定价
                                uniformPriceContainer.setVisibility(View.GONE);
                                specificationTipText.setText(formatString(R.string.edited));
                            } else {
                                specificationTipText.setText("");
                                uniformPriceContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case requestSuitCar:
                    if (data != null) {
                        // Unchecked cast of the returned car list; a missing list keeps the
                        // previous choice.
                        ArrayList<CarCategoryInfo> tempList = (ArrayList<CarCategoryInfo>) data.getSerializableExtra("carList");
                        if (tempList != null) {
                            suitCarList.clear();
                            suitCarList.addAll(tempList);
                        }
                        // Example: three cars give the select_items_number text formatted with 3;
                        // an empty list brings back the placeholder.
                        if (suitCarList.size() > 0) {
                            suitCarTypeText.setText(formatString(R.string.select_items_number, suitCarList.size()));
                        } else {
                            suitCarTypeText.setText(formatString(R.string.please_choose_suit_car_type));
                        }
                    }
                    break;
                case requestCategory:
                    if (data != null) {
                        // The category comes back under the key "type".
                        selectedCategory = (Category) data.getSerializableExtra("type");
                        // join the category path parts with "-"
                        String[] pathParts = selectedCategory.fullNamePath.split("/");
                        List<String> nameList = new ArrayList<>();
                        for (String part : pathParts) {
                            if (!"/".equals(part) && !"".equals(part)) {
                                nameList.add(part);
                            }
                        }
                        String catName = "";
                        for (int i = 0; i < nameList.size(); i++) {
                            if (i != nameList.size() - 1) {
                                catName = catName + nameList.get(i) + "-";
                            } else {
                                catName = catName + nameList.get(i);
                            }
                        }
                        categoryName.setText(catName);
                        goodsParam.catName = catName;
                        goodsParam.catId = selectedCategory.id;
                        // Units belong to a category, so both unit fields are cleared and the unit
                        // list is fetched again for the new one.
                        packageUnitText.setText("");
                        goodsUnitText.setText("");
                        loadUnits(goodsParam.catId);
                        // attrIdFromSpu is left alone only on the first pick for new goods; the
                        // first pick while editing, and any later pick, set it, which changes how
                        // attribute values are shown and how attrId is filled when saving.
                        if (firstCategoryPick) {
                            firstCategoryPick = false;
                            if (spuId != null && spuId > 0) {
                                attrIdFromSpu = true;
                            }
                        } else {
                            attrIdFromSpu = true;
                        }
                        // loadGoodsAttrs also clears the old attribute list and sets attrIdFromSpu
                        // when that list had entries.
                        loadGoodsAttrs(selectedCategory.id);

                        goodsUnitText.setText("");
                        packageUnitText.setText("");
                        goodsBuyStartUnitTip.setText(formatString(R.string.unit));
                        goodsBuyStepUnitTip.setText(formatString(R.string.unit));
                        // The saved units are dropped too; validateForm reads them back from the
                        // text views, which are now empty, so new units must be picked.
                        goodsParam.unit = null;
                        goodsParam.packUnit = null;
                    }
                    break;
                case requestBrand:
                    if (data != null) {
                        BrandInfo tempBrandInfo = (BrandInfo) data.getSerializableExtra("brand");
                        godosBrandCode.setText(tempBrandInfo.brandName);
                        goodsParam.brandId = tempBrandInfo.id;
                        goodsParam.brandName = tempBrandInfo.brandName;
                        // A brand change means a different pattern list, so patterns are fetched
                        // again when the category has a stripe attribute.
                        if (hasStripeAttr) {
                            loadPatterns();
                        }
                    }
                    break;
                case requestPattern:
                    if (data != null) {
                        // A returned pattern is stored and shown; no pattern in the result clears
                        // the choice and puts the prompt back.
                        if (patternNameText != null && data.getSerializableExtra("patternInfo") != null) {
                            selectedPattern = (PatternInfo) data.getSerializableExtra("patternInfo");
                            patternNameText.setText(selectedPattern.patternName);
                        } else {
                            //不选了
                            selectedPattern = null;
                            patternNameText.setText("请选择花纹");
                        }
                        // The redraw lets the stripe row show the new choice.
                        goodsAttrContainer.refresh();
                    }
                    break;
                case requestSalesArea:
                    if (data != null) {
                        //销售区域
                        goodsParam = (UploadGoodsParam) data.getSerializableExtra("param");
                        if (goodsParam.newWarehouse == null && (goodsParam.warehouseIdList == null || goodsParam.warehouseIdList.size() <= 0)) {
                            //未选择销售区域
                            saleAreaTips.setVisibility(View.GONE);
                        } else {
                            //已经选择销售区域
                            saleAreaTips.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case requestGoodsType:
                    if (data != null) {
                        String selectSkuStr = data.getStringExtra("select_list");
                        Log.e("tga", selectSkuStr);
                        if (!TextUtils.isEmpty(selectSkuStr)) {
                            // The selection is a JSON array of GoodsTypeView; refreshGoodsTypeText
                            // rebuilds goodsParam.tagIdList from it and shows the names.
                            goodsTypes = new Gson().fromJson(selectSkuStr, new TypeToken<List<GoodsTypeView>>() {
                            }.getType());
                            if (FaunaCommonUtil.getInstance().listIsNotNull(goodsTypes)) {
                                refreshGoodsTypeText();
                            }
                        }
                    }
                    break;
            }
        }
        // The base class sees every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps CallBackManager from calling into this activity after it is gone.
        CallBackManager.getIns().removeDeleteStorePhotoListener(deletePhotoListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_goods_activity;
    }

    /**
     * Both built in initViews: leftAlignParams places the upload button at the left once photos
     * exist, centerParams centers it when there are none.
     */
    private RelativeLayout.LayoutParams leftAlignParams;
    private RelativeLayout.LayoutParams centerParams;
    /**
     * Created on the first successful loadUnits and reused afterwards, with its items and callback
     * replaced on each load.
     */
    private OptionsPickerView unitPicker;

    /**
     * Renders one banner entry: an address starting with http: or https: is loaded remotely with
     * the suffix !M appended, anything else is decoded as a local file path.
     */
    private class BannerHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The holder keeps this one view, so UpdateUI always draws into the view this holder
            // created.
            imageView = new ImageView(currentActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // An empty entry leaves the view as it was.
            if (!TextUtils.isEmpty(data)) {
                if (data.startsWith("http:") || data.startsWith("https:")) {
                    data = data + "!M";
                    GlideUtil.getInstance().loadImage(data, imageView, FaunaCommonUtil.getInstance().options);
                } else {
                    // Local images are decoded at full size straight from the path.
                    Bitmap bm = BitmapFactory.decodeFile(data);
                    imageView.setImageBitmap(bm);
                }
            }
        }
    }

    /**
     * Replaced by loadCatIdConfig when the online config holds a usable Cat_id.
     */
    private Long defaultCatId = 2013L;
    /**
     * Name prefix handed to uploadPhotoHelper.
     */
    private String imgName = "upload_goods_img_";
    /**
     * Records whether leftAlignParams is currently applied to the upload button.
     */
    private boolean hasPhotoLayout = false;
    /**
     * When true, an attribute row shows its stored value only if the row's label already shows
     * that attribute's name, and validateForm may fall back to id for attrId while editing.
     */
    private boolean attrIdFromSpu = false;

    /**
     * Backing list of attrAdapter. Text watchers write input straight into its entries, and
     * validateForm builds goodsParam.attrArray from it.
     */
    private List<GoodsAttrInfo> attrInfos = new ArrayList<>();
    /**
     * 0:unit
     * 1:package
     */
    private int unitTarget = 0;
    /**
     * warehouses
     */
    private ArrayList<StoreWareHouseInfo> warehouses = new ArrayList<>();

    /**
     * Set once loadWarehouses gets any answer, including a failure, after which the sale-area
     * screen may open.
     */
    private boolean warehousesLoaded = false;

    /**
     * Chosen tags; filled from a loaded draft, from the default tags, or from the tag screen.
     */
    List<GoodsTypeView> goodsTypes;

    /**
     * True until the first category result has been handled; see the attrIdFromSpu handling there.
     */
    private boolean firstCategoryPick = true;

    @Override
    protected void onFirstFocus() {
        // The helper must exist before initViews, which reads its local path list and may fill it
        // from a loaded draft.
        isMainStack = true;
        uploadPhotoHelper = new UploadPhotoUtil<String>();
        uploadPhotoHelper.setImgName(imgName);
        initViews();
        goodsNameText.setMaxNum(60);

        toolBar.setRightLayoutClickListener(view -> {
            // A save already running blocks a second one; the double-click check also drops quick
            // repeated taps.
            if (progress.getVisibility() == View.VISIBLE) {
                return;
            }

            if (!FaunaCommonUtil.isFastDoubleClick()) {
                validateForm();
            }
        });

        // The left toolbar button and the back key both go through confirmExit.
        toolBar.setLeftLayoutClickListener(view -> confirmExit());

        banner.a(position -> {
            // The gallery gets the local path list with deleting enabled, and pageFrom is this
            // class's simple name, the tag the delete listener below checks.
            Bundle mBundle = new Bundle();
            mBundle.putStringArrayList("imgList", uploadPhotoHelper.getLocalImagePath());
            mBundle.putInt("currentPos", position);
            mBundle.putBoolean("showDeleteImg", true);
            mBundle.putBoolean("showDownloadImg", false);
            mBundle.putBoolean("isLocalImg", true);
            mBundle.putString("pageFrom", currentActivity.getClass().getSimpleName());
            pushActivityForResult(PhotoGalleryActivity.class, mBundle, 0);
        });

        // The banner is as tall as the screen is wide, giving a square banner; leftAlignParams
        // uses the same width for its top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this));
        banner.setLayoutParams(params);

        // Keeps every copy of the photo list in step when the gallery deletes an image: the local
        // paths, the pending upload files, the URL map and goodsPicDraftList.
        deletePhotoListener = new MyCallBack.DeleteStorePhotoListener() {
            @Override
            public void onDeleteStorePhotoListener(String tag, int index, Object... objects) {

                // Events from other pages share this listener list, so only those tagged with this
                // class's simple name are handled.
                if (!TextUtils.equals(tag, currentActivity.getClass().getSimpleName())) {
                    return;
                }

                if (objects.length > 1) {
                    // The second extra value is the deleted file path.
                    String filePath = (String) objects[1];
                    if (uploadPhotoHelper.getLocalImagePath().contains(filePath)) {
                        uploadPhotoHelper.getLocalImagePath().remove(filePath);
                    }
                    // Only the first upload file whose absolute path equals the deleted path is
                    // removed.
                    for (int i = 0; i < uploadPhotoHelper.getUploadFileList().size(); i++) {
                        if (TextUtils.equals(((File) uploadPhotoHelper.getUploadFileList().get(i)).getAbsolutePath(), filePath)) {
                            uploadPhotoHelper.getUploadFileList().remove(i);
                            break;
                        }
                    }

                    if (uploadPhotoHelper.getUrlMap().containsKey(filePath)) {
                        uploadPhotoHelper.getUrlMap().remove(filePath);
                    }

                    // The draft picture is removed by index, which matches only while
                    // goodsPicDraftList is in the same order as the local paths, as
                    // fillFormFromParam builds them.
                    if (goodsParam.goodsPicDraftList != null && index < goodsParam.goodsPicDraftList.size()) {
                        goodsParam.goodsPicDraftList.remove(index);
                    }

                    //刷新显示
                    banner.a(new CBViewHolderCreator() {
                                        @Override
                                        public Object createHolder() {
                                            return new BannerHolder();
                                        }
                                    }, uploadPhotoHelper.getLocalImagePath())
                                    .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white})
                                    .setCanLoop(false);
                    // With no photos left the upload button goes back to the center; otherwise it
                    // is moved left once.
                    if (uploadPhotoHelper.getLocalImagePath().size() == 0) {
                        uploadImgContainer.setLayoutParams(centerParams);
                        hasPhotoLayout = false;
                    } else {
                        if (!hasPhotoLayout) {
                            uploadImgContainer.setLayoutParams(leftAlignParams);
                            hasPhotoLayout = true;
                        }
                    }
                }

            }
        };
        CallBackManager.getIns().addDeleteStorePhotoListener(deletePhotoListener);
        // Reads the online Cat_id value into defaultCatId.
        loadCatIdConfig();

        // Draft counts feed the sale-area screen's canShowAllInTip flag.
        loadDraftCount();
    }

    /**
     * Fetches the units for a category and loads their names into the shared unit picker. The
     * picker's callback writes to the sale unit or the package unit according to unitTarget when
     * the choice is made. Example: units box and piece, option 1 picked with unitTarget 0, gives
     * "piece" in the unit field and both buy tips. A null catId, a failed answer or an error leave
     * the picker as it was.
     */
    private void loadUnits(Long catId) {
        if (catId == null) {
            return;
        }
        Net.subscribe(Net.create(GoodsApi.class, true)
                .getUnitsByCatId(catId), new SimpleObserver<Result<List<GoodsUnitInfo>>>(UploadGoodsActivity.this) {
            @Override
            public void onNext(Result<List<GoodsUnitInfo>> mResult) {
                if (!mResult.success || mResult.data == null) {
                    return;
                }

                final List<GoodsUnitInfo> unitInfoList = mResult.data;
                ArrayList<String> unitList = new ArrayList<>();
                for (GoodsUnitInfo item : unitInfoList) {
                    unitList.add(item.unit);
                }
                // The picker is built once and reused; later loads only replace its items and
                // callback.
                if (unitPicker == null) {
                    unitPicker = new OptionsPickerView<>(UploadGoodsActivity.this);
                }
                unitPicker.a(unitList);
                unitPicker.b(false);
                unitPicker.c(14);
                unitPicker.a((options1, options2, options3) -> {
                    if (unitTarget == 0) {
                        goodsUnitText.setText(unitList.get(options1));
                        // An empty unit name puts the generic unit text back into the buy-start
                        // and buy-step tips.
                        if (!TextUtils.isEmpty(unitList.get(options1))) {
                            goodsBuyStepUnitTip.setText(unitList.get(options1));
                            goodsBuyStartUnitTip.setText(unitList.get(options1));
                        } else {
                            goodsBuyStepUnitTip.setText(formatString(R.string.unit));
                            goodsBuyStartUnitTip.setText(formatString(R.string.unit));
                        }
                    } else {
                        packageUnitText.setText(unitList.get(options1));
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }

    /**
     * Replaces attrInfos with the category's attributes. When editing, values already in
     * goodsParam.attrArray are copied over by matching attribute name, the last match winning. If
     * any attribute is named stripe, patterns are fetched first, and loadPatterns then redraws the
     * rows; otherwise the rows are redrawn at once.
     */
    private void loadGoodsAttrs(Long catId) {
        // The old list is emptied before the request, so a failed request leaves no attributes.
        if (FaunaCommonUtil.getInstance().listIsNotNull(attrInfos)) {
            attrInfos.clear();
            attrIdFromSpu = true;
        }
        Net.subscribe(Net.create(GoodsApi.class, true)
                .getGoodsAttr(catId), new SimpleObserver<Result<List<GoodsAttrInfo>>>(UploadGoodsActivity.this) {

            @Override
            public void onNext(Result<List<GoodsAttrInfo>> mResult) {
                super.onNext(mResult);
                if (!mResult.success || mResult.data == null || attrInfos == null) {
                    return;
                }

                attrInfos.addAll(mResult.data);
                // Values are carried over only while editing and only when the draft had
                // attributes.
                if (spuId != null && spuId > 0 && goodsParam.attrArray != null) {
                    for (GoodsAttrInfo item : attrInfos) {
                        for (GoodsAttrInfo subItem : goodsParam.attrArray) {
                            if (TextUtils.equals(subItem.attrName, item.attrName)) {
                                item.attrValue = subItem.attrValue;
                            }
                        }
                    }
                }
                // hasStripeAttr is only ever set to true here, never back to false.
                for (GoodsAttrInfo goodsAttrInfo : attrInfos) {
                    if (TextUtils.equals(goodsAttrInfo.attrName, formatString(R.string.stripe))) {
                        hasStripeAttr = true;
                        break;
                    }
                }
                if (hasStripeAttr) {
                    loadPatterns();
                } else {
                    refreshAttrList();
                }
            }

        });
    }

    /**
     * Asks before leaving; confirming closes the page and discards the unsaved form, cancelling
     * only closes the dialog.
     */
    private void confirmExit() {
        MsgUtil.confirmCancel(currentActivity, formatString(R.string.upload_back_tip),
                (dialog, which) -> {
            dialog.dismiss();
            popView();
        }, ((dialog, which) -> dialog.dismiss()));
    }

    private int selectOff;

    /**
     * Builds the upload-button layouts, loads the draft when spuId is set or the default tags
     * otherwise, places the upload button and fetches the warehouses. A failed draft load offers a
     * retry that runs this whole method again.
     */
    private void initViews() {
        leftAlignParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        leftAlignParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        leftAlignParams.leftMargin = AppUtil.dp2px(11f);

        // Example: with a 1080 px wide screen at 3x density, 11dp is 33 px, so the top margin is
        // 1047 px, measured against the screen-width banner height set in onFirstFocus.
        leftAlignParams.topMargin = ScreenUtil.getScreenWidth(this) - AppUtil.dp2px(11);

        leftAlignParams.bottomMargin = AppUtil.dp2px(11f);

        centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The tip starts hidden and is shown again only when a sale area is known.
        saleAreaTips.setVisibility(View.GONE);

        //load spu
        if (spuId != 0) {

            netSubscriber = new NetSubscriber<Result<UploadGoodsParam>>(UploadGoodsActivity.this, true, toolBar.getTitleText(), new SimpleNetworkCallback<Result<UploadGoodsParam>>() {
                @Override
                public void onResponseError(Throwable e, NetView netView) {
                    super.onResponseError(e, netView);
                    // The retry calls initViews again, which also sets up the banner and asks for
                    // warehouses again.
                    netView.showErrorWithListener(mView -> initViews());
                }

                @Override
                public void onResponse(Result<UploadGoodsParam> response, NetView netView) {
                    if (response.success) {
                        if (response.data != null) {
                            //根据goods id 拉去详细信息
                            goodsParam = response.data;
                            // Tags stored with the draft win; only a draft without tags falls back
                            // to the default tags.
                            if (goodsParam.tagObjViewList != null && goodsParam.tagObjViewList.size() > 0) {
                                goodsTypes = goodsParam.tagObjViewList;
                                refreshGoodsTypeText();
                            } else {
                                loadGoodsTypes();
                            }
                            fillFormFromParam();
                            loadUnits(goodsParam.catId);
                        } else {
                            netView.showErrorMessage(formatString(R.string.no_query_relevant_data), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                        }
                    } else {
                        netView.showErrorMessage(response.errorMsg, v -> popView());
                    }
                }
            });

            RxNet.subscribe2(Net.create(GoodsApi.class, true).querySpuDraftDetail(spuId), netSubscriber);
        } else {
            // New goods start with the server's default tags.
            loadGoodsTypes();
        }


        banner.a(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, uploadPhotoHelper.getLocalImagePath())
                .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white})
                .setCanLoop(false);

        //判断是否更改配图布局
        if (uploadPhotoHelper.getLocalImagePath().size() > 0) {
            //有数据
            if (!hasPhotoLayout) {
                uploadImgContainer.setLayoutParams(leftAlignParams);
                hasPhotoLayout = true;
            }
        } else {
            hasPhotoLayout = false;
            uploadImgContainer.setLayoutParams(centerParams);
        }
        // Runs on both paths, so the sale area can be opened once the answer arrives.
        loadWarehouses();

    }

    /**
     * The chosen pattern; its id becomes the stripe attribute's value when saving.
     */
    private PatternInfo selectedPattern;
    /**
     * Patterns for the current brand; set only together with hasPatterns true.
     */
    private List<PatternInfo> patternList;
    /**
     * True only after loadPatterns got a non-empty list; it decides whether the stripe row is
     * shown.
     */
    private boolean hasPatterns;
    /**
     * Reassigned on every row bind, so it holds the floral_name view of the row bound most
     * recently.
     */
    private TextView patternNameText;
    private FullListViewAdapter<GoodsAttrInfo> attrAdapter;

    /**
     * Builds the attribute adapter on the first call and later only swaps its data and redraws.
     * The stripe row becomes a pattern chooser when patterns exist and is hidden with its value
     * cleared when not; every other row is a text input. Each bind adds a watcher that writes the
     * typed text back into attrInfos at the row's position.
     */
    private void refreshAttrList() {
        if (attrInfos != null) {
            if (attrAdapter == null) {
                attrAdapter = new FullListViewAdapter<GoodsAttrInfo>(R.layout.upload_product_single_data_layout, attrInfos) {
                    @Override
                    public void onBindViewHolder(int position, GoodsAttrInfo goodsAttrInfo, NestFullViewHolder helper) {

                        TextView startText = (TextView) helper.findView(R.id.star_text);
                        LinearLayout arrawText = (LinearLayout) helper.findView(R.id.attr_name_arrow);
                        EditText inputAttr = (EditText) helper.findView(R.id.attribute);
                        patternNameText = (TextView) helper.findView(R.id.floral_name);
                        TextView attrName = (TextView) helper.findView(R.id.attr_text);
                        LinearLayout attrContainer = (LinearLayout) helper.findView(R.id.attr_container);
                        // A null required flag leaves the star as the layout has it; 0 hides it
                        // and any other value shows it.
                        if (goodsAttrInfo.required != null) {
                            startText.setVisibility(goodsAttrInfo.required == 0 ? View.GONE : View.VISIBLE);
                        }
                        if (TextUtils.equals(formatString(R.string.stripe), goodsAttrInfo.attrName)) {
                            // The star is forced on for the stripe row whenever patterns exist.
                            if (hasPatterns) {
                                //可能有花纹
                                attrContainer.setVisibility(View.VISIBLE);
                                startText.setVisibility(View.VISIBLE);
                                patternNameText.setText("请选择花纹");
                                arrawText.setEnabled(true);
                                arrawText.setVisibility(View.VISIBLE);
                                inputAttr.setVisibility(View.GONE);
                                arrawText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle mBundle = new Bundle();
                                        // The chooser gets the full pattern list, the current
                                        // pattern id when one is chosen, and the brand id.
                                        mBundle.putSerializable("patternInfos", (Serializable) patternList);
                                        if (selectedPattern != null) {
                                            mBundle.putLong("floralId", selectedPattern.id);
                                        }
                                        mBundle.putLong("brandId", goodsParam.brandId);
                                        pushActivityForResult(ChooseFloralActivity.class, mBundle, requestPattern);
                                    }
                                });
                                // An empty stored value keeps any pattern already chosen in the
                                // row's text.
                                if (TextUtils.isEmpty(goodsAttrInfo.attrValue)) {
                                    if (selectedPattern != null && !TextUtils.isEmpty(selectedPattern.patternName)) {
                                        patternNameText.setText(selectedPattern.patternName);
                                    }
                                } else {
                                    // A stored value is a pattern id. Example: "15" becomes id 15,
                                    // and the pattern with id 15 in patternList supplies the name;
                                    // text that is not a number becomes id 0, which then finds
                                    // nothing.
                                    if (selectedPattern == null) {
                                        selectedPattern = new PatternInfo();
                                        try {
                                            selectedPattern.id = Long.parseLong(goodsAttrInfo.attrValue);
                                        } catch (Exception mE) {
                                            selectedPattern.id = 0l;
                                        }
                                        // patternList is non-null here, because hasPatterns is
                                        // true only after loadPatterns stored a non-empty list.
                                        int len = patternList.size();
                                        for (int i = 0; i < len; i++) {
                                            if (selectedPattern.id.equals(patternList.get(i).id)) {
                                                selectedPattern = patternList.get(i);
                                                if (patternNameText != null) {
                                                    patternNameText.setText(selectedPattern.patternName);
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (!TextUtils.isEmpty(selectedPattern.patternName)) {
                                        patternNameText.setText(selectedPattern.patternName);
                                    }

                                }
                            } else {
                                //没有可能的花纹
                                attrContainer.setVisibility(View.GONE);
                                // Without patterns the stripe value and choice are cleared, so no
                                // stale pattern id is saved.
                                goodsAttrInfo.attrValue = null;
                                selectedPattern = null;
                            }
                        } else {
                            arrawText.setVisibility(View.GONE);
                            inputAttr.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(goodsAttrInfo.attrValue)) {
                                // The label is set only after this check, so the comparison is
                                // against the name this row showed from its previous bind; on a
                                // first bind the stored value is not shown, only a hint.
                                if (attrIdFromSpu) {
                                    if (TextUtils.equals(attrName.getText().toString(), goodsAttrInfo.attrName)) {
                                        inputAttr.setText(goodsAttrInfo.attrValue);
                                    } else {
                                        inputAttr.setHint(formatString(R.string.please_input_with_placeholder, goodsAttrInfo.attrName));
                                    }
                                } else {
                                    inputAttr.setText(goodsAttrInfo.attrValue);
                                }
                            } else {
                                inputAttr.setHint(formatString(R.string.please_input_with_placeholder, goodsAttrInfo.attrName));
                                inputAttr.setText("");
                            }

                        }
                        attrName.setText(goodsAttrInfo.attrName);
                        // Each bind adds another watcher; all of them write to the same position,
                        // so the latest text always ends up in attrInfos.
                        inputAttr.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s != null) {
                                    attrInfos.get(position).attrValue = s.toString();
                                } else {
                                    attrInfos.get(position).attrValue = "";
                                }
                            }
                        });
                    }

                };
                goodsAttrContainer.setAdapter(attrAdapter);
            } else {
                attrAdapter.setDataList(attrInfos);
                goodsAttrContainer.refresh();
            }
        }
    }

    /**
     * Copies a loaded draft into the form and the shared state: photos into the helper, text
     * fields, units, price or the SKU note, buy limits, suitable cars, attributes, sale-area tip
     * and the car-model toggle. It then fetches patterns or redraws the attribute rows directly.
     */
    private void fillFormFromParam() {
        //填写表单内容
        if (goodsParam.attrArray == null) {
            goodsParam.attrArray = new ArrayList<>();
        }
        if (goodsParam.goodsPicDraftList == null) {

            goodsParam.goodsPicDraftList = new ArrayList<>();
        } else {
            // Remote pictures enter the helper as paths mapped to themselves, so they show in the
            // banner and count towards the 9-photo limit without being uploaded again.
            for (CreateGoodsPicInfo item : goodsParam.goodsPicDraftList) {
                uploadPhotoHelper.getUrlMap().put(item.imgUrl, item.imgUrl);
                uploadPhotoHelper.getLocalImagePath().add(item.imgUrl);
            }
        }

        //判断是否更改配图布局
        if (uploadPhotoHelper.getLocalImagePath().size() > 0) {
            //有数据
            if (!hasPhotoLayout) {
                uploadImgContainer.setLayoutParams(leftAlignParams);
                hasPhotoLayout = true;
            }
        } else {
            hasPhotoLayout = false;
            uploadImgContainer.setLayoutParams(centerParams);
        }
        banner.f();

        if (!TextUtils.isEmpty(goodsParam.goodsName)) {
            goodsNameText.setText(goodsParam.goodsName);
            // Keeps the character counter in step with the loaded name.
            goodsNameText.setCurNum(goodsParam.goodsName.length());
        }

        packageUnitText.setText(goodsParam.packUnit);
        categoryName.setText(goodsParam.catName);
        godosBrandCode.setText(goodsParam.brandName);

        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.skuInfoList)) {
            //表明有多规格表单,隐藏统一定价
            uniformPriceContainer.setVisibility(View.GONE);
            specificationTipText.setText(formatString(R.string.edited));
        } else {
            uniformPriceContainer.setVisibility(View.VISIBLE);
            // The uniform price is shown only for drafts without SKUs.
            inputPriceText.setText(NumberUtil.transformMoney(goodsParam.goodsPrice));
        }

        goodsUnitText.setText(goodsParam.unit);
        goodsBuyStartUnitTip.setText(goodsParam.unit);
        goodsBuyStepUnitTip.setText(goodsParam.unit);

        if (selectedCategory == null) {
            selectedCategory = new Category();
            selectedCategory.catId = goodsParam.catId;
        }

        // A failure while filling these numbers is ignored, leaving the rest of the form filled.
        try {
            packageNumText.setText(String.valueOf(goodsParam.packNum));
            if (goodsParam.buyStep == null) {
                // A draft without a buy step or minimum shows 1, the same value validateForm saves
                // for an empty field.
                goodsBuyStepText.setText("1");
            } else {
                goodsBuyStepText.setText(String.valueOf(goodsParam.buyStep));
            }

            if (goodsParam.buyMin == null) {
                goodsBuyStartText.setText("1");
            } else {
                goodsBuyStartText.setText(String.valueOf(goodsParam.buyMin));
            }
        } catch (Exception mE) {

        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.goodsCarDraftList)) {
            //suit car type
            suitCarList.addAll(goodsParam.goodsCarDraftList);
            suitCarTypeText.setText(formatString(R.string.select_items_number, suitCarList.size()));
        } else {
            suitCarTypeText.setHint(formatString(R.string.please_choose_suit_car_type));
        }

        // The draft's attribute list becomes both the saved attribute array and the rows shown; no
        // category attributes are fetched at this point.
        if (goodsParam.goodsAttrAndValList != null) {
            goodsParam.attrArray.addAll(goodsParam.goodsAttrAndValList);
            if (attrInfos.size() > 0) {
                attrInfos.clear();
            }
            attrInfos.addAll(goodsParam.goodsAttrAndValList);
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.attrArray)) {
            for (GoodsAttrInfo goodsAttrInfo : goodsParam.attrArray) {
                if (TextUtils.equals(goodsAttrInfo.attrName, formatString(R.string.stripe))) {
                    hasStripeAttr = true;
                    break;
                }
            }
            // As in loadGoodsAttrs, a stripe attribute makes loadPatterns redraw the rows once the
            // patterns are known.
            if (hasStripeAttr) {
                loadPatterns();
            } else {
                refreshAttrList();
            }
        }

        // The sale-area tip follows the same rule as after the sale-area screen.
        if (!TextUtils.isEmpty(goodsParam.newWarehouse) || (goodsParam.warehouseIdList != null && goodsParam.warehouseIdList.size() > 0)) {
            //销售区域已选择
            saleAreaTips.setVisibility(View.VISIBLE);
        } else {
            saleAreaTips.setVisibility(View.GONE);
        }

        if (goodsParam.needCarCategory == 1) {
            carModelToggleButton.setToggleOn();
        } else {
            carModelToggleButton.setToggleOff();
        }
    }

    private boolean hasStripeAttr = false;

    /**
     * Fetches the patterns for the current brand and always finishes by redrawing the attribute
     * rows. A non-empty list sets hasPatterns; an empty list clears the list and the chosen
     * pattern; a failed answer or an error clear the list but keep the choice. With no brand or no
     * category yet, nothing is fetched and the rows are not redrawn.
     */
    private void loadPatterns() {
        if (goodsParam.brandId == null || goodsParam.catId == null) {
            return;
        }

        Net.subscribe(Net.create(GoodsApi.class, true)
                .queryPatternsByBrand(goodsParam.brandId), new SimpleObserver<Result<List<PatternInfo>>>(UploadGoodsActivity.this) {

            @Override
            public void onNext(Result<List<PatternInfo>> listResult) {
                if (listResult.success) {
                    if (listResult.data != null && listResult.data.size() > 0) {
                        patternList = listResult.data;
                        hasPatterns = true;
                    } else {
                        if (patternList != null) {
                            patternList.clear();
                        }
                        selectedPattern = null;
                        hasPatterns = false;
                    }
                } else {
                    if (patternList != null) {
                        patternList.clear();
                    }
                    hasPatterns = false;
                }

                refreshAttrList();

            }

            @Override
            public void onError(Throwable e) {
                hasPatterns = false;
                if (patternList != null) {
                    patternList.clear();
                }
                refreshAttrList();
            }

        });
    }

    private void loadWarehouses() {
        // The result decides which sale-area field validateForm requires: warehouseIdList when
        // warehouses exist, newWarehouse when none do.
        Net.subscribe(Net.create(StoreApi.class, true).getValidWarehouseList(),
                new SimpleObserver<Result<List<StoreWareHouseInfo>>>(UploadGoodsActivity.this) {
                    @Override
                    public void onNext(Result<List<StoreWareHouseInfo>> mResult) {
                        if (mResult.success && mResult.data != null) {
                            // The old list is emptied first, so a repeated call does not collect
                            // duplicates.
                            if(warehouses.size()>0){
                                warehouses.clear();
                            }
                            warehouses.addAll(mResult.data);
                        } else {
                            ULog.e(mResult.errorMsg, "get ware house");
                        }
                        // Set on every answer so the sale-area screen can open even after a failed
                        // request.
                        warehousesLoaded = true;
                        // With no warehouses the draft count is fetched again for the
                        // canShowAllInTip flag.
                        if (warehouses.isEmpty()) {
                            loadDraftCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ULog.e(e.getMessage(), "get ware house");
                        warehousesLoaded = true;
                        loadDraftCount();
                    }

                });

    }

    /**
     * Reads Cat_id from the online config; an empty value or "0" keeps the current defaultCatId.
     * Text that is not a number makes Long.parseLong throw NumberFormatException, which is not
     * caught here.
     */
    private void loadCatIdConfig() {
        String catIdStr = OnlineConfigAgent.getInstance().getConfigParams(UploadGoodsActivity.this, "Cat_id");

        if (!TextUtils.isEmpty(catIdStr) && !TextUtils.equals("0", catIdStr)) {
            defaultCatId = Long.parseLong(catIdStr);
        }

    }

    /**
     * Uploads one file like the helper's upload callback; on success with target2Remove of -1 or
     * less it maps the file's absolute path to the returned address in the helper's URL map.
     */
    private void uploadImage(File upload_file, int target2Remove) {

        Map<String, RequestBody> upload = new HashMap<String, RequestBody>();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpg"), upload_file);
        upload.put("file\"; filename=\"" + upload_file.getName(), fileRequestBody);
        Net.subscribe(Net.create(GoodsApi.class, true).uploadSpuDraftImg(upload),
                new SimpleObserver<Result>(UploadGoodsActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        progress.setVisibility(View.GONE);
                        showShortSnackbar("上传失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Result result) {
                        if (!result.success || result.data == null) {
                            showShortSnackbar("上传失败" + result.errorMsg);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        if (target2Remove <= -1) {
                            //save image
                            uploadPhotoHelper.getUrlMap().put(upload_file.getAbsolutePath(), result.data.toString());
                        }

                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through the same confirmation as the toolbar's left
        // button.
        if (keyCode == event.KEYCODE_BACK) {
            confirmExit();

            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a tip, so goodsParam
     * may be partly updated by an attempt that fails. Each attempt first clears the helper's URL
     * map and result list. Fields are copied into goodsParam as they pass, attributes are rebuilt
     * into attrArray, and the save chain starts: checkActivityGoods for an existing draft,
     * submitOrCheckSpu for new goods.
     */
    private void validateForm() {
        if (uploadPhotoHelper != null) {
            uploadPhotoHelper.getUrlMap().clear();
            uploadPhotoHelper.getResultList().clear();
        }
        goodsParam.spuView = null;


        // At least one photo, local or already uploaded, must be present.
        if (uploadPhotoHelper.getLocalImagePath().size() == 0) {
            showShortSnackbar(formatString(R.string.please_upload_a_photo_at_least));
            return;
        }

        if (TextUtils.isEmpty(goodsNameText.getText())) {
            showShortSnackbar(formatString(R.string.please_input_goods_title));
            return;
        }

        goodsParam.goodsName = goodsNameText.getText().toString();
        if (goodsParam.catId == null) {
            showShortSnackbar(formatString(R.string.please_select_corresponding_category));
            return;
        }


        // Trims unused properties. Example: a single property without a name or without details is
        // cleared; with two, an incomplete first clears both, and a complete first with an
        // incomplete second removes only the second.
        if (goodsParam.propInfo != null) {

            if (goodsParam.propInfo.size() == 1) {
                GoodsPropertyView tempPropertyView = goodsParam.propInfo.get(0);
                if (TextUtils.isEmpty(tempPropertyView.propName)) {
                    goodsParam.propInfo.clear();
                } else {
                    if (tempPropertyView.details == null || tempPropertyView.details.size() == 0) {
                        goodsParam.propInfo.clear();
                    }
                }
            } else if (goodsParam.propInfo.size() == 2) {
                GoodsPropertyView tempPropertyView = goodsParam.propInfo.get(0);
                if (TextUtils.isEmpty(tempPropertyView.propName) || tempPropertyView.details == null || tempPropertyView.details.size() == 0) {
                    goodsParam.propInfo.clear();
                } else {
                    tempPropertyView = goodsParam.propInfo.get(1);
                    if (TextUtils.isEmpty(tempPropertyView.propName) || tempPropertyView.details == null || tempPropertyView.details.size() == 0) {
                        goodsParam.propInfo.remove(1);
                    }
                }
            }
        }
        if (!FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.skuInfoList)) {
            if (TextUtils.isEmpty(inputPriceText.getText())) {
                showShortSnackbar(formatString(R.string.please_intpu_price_info));
                return;
            }
            try {
                // BigDecimal takes plain decimal text such as "12.50"; anything it cannot parse
                // stops the save with the price tip.
                goodsParam.goodsPrice = new BigDecimal(inputPriceText.getText().toString());
            } catch (NumberFormatException mE) {
                showShortSnackbar(formatString(R.string.please_intpu_price_info));
                return;
            }
        }
        if (goodsParam.brandId == null) {
            showShortSnackbar(formatString(R.string.please_select_goods_brand));
            return;
        }

        // tagIdList is filled by refreshGoodsTypeText, so at least one tag must have been loaded
        // or chosen.
        if (goodsParam.tagIdList == null || goodsParam.tagIdList.isEmpty()) {
            showShortSnackbar(formatString(R.string.please_select_tag_str));
            return;
        }
        if (TextUtils.isEmpty(goodsUnitText.getText())) {
            showShortSnackbar(formatString(R.string.please_input_unit));
            return;
        }
        goodsParam.unit = goodsUnitText.getText().toString();
        if (TextUtils.isEmpty(packageUnitText.getText())) {
            showShortSnackbar(formatString(R.string.please_input_package_unit));
            return;
        }
        goodsParam.packUnit = packageUnitText.getText().toString();
        if (TextUtils.isEmpty(packageNumText.getText())) {
            showShortSnackbar(formatString(R.string.please_input_pack_num));
            return;
        }

        try {
            goodsParam.packNum = Integer.parseInt(packageNumText.getText().toString());
        } catch (Exception mE) {
            showShortSnackbar(formatString(R.string.please_enter_the_correct_number_of_packages));
            return;
        }
        if (TextUtils.isEmpty(goodsBuyStartText.getText())) {
            goodsParam.buyMin = 1;
        } else {
            try {
                goodsParam.buyMin = Integer.parseInt(goodsBuyStartText.getText().toString());
            } catch (Exception mE) {
                showShortSnackbar(formatString(R.string.please_input_the_correct_buy_start_num));
                return;
            }
        }
        if (TextUtils.isEmpty(goodsBuyStepText.getText())) {
            goodsParam.buyStep = 1;
        } else {
            try {
                goodsParam.buyStep = Integer.parseInt(goodsBuyStepText.getText().toString());
            } catch (Exception mE) {
                showShortSnackbar(formatString(R.string.please_input_the_correct_buy_step_num));
                return;
            }
        }

        // goodsCarDraftList is rebuilt from suitCarList on every attempt, so removing cars on the
        // car screen also removes them from the save.
        if (suitCarList != null) {
            if(!FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.goodsCarDraftList)) {
                goodsParam.goodsCarDraftList = new ArrayList<>();
            }else{
                goodsParam.goodsCarDraftList.clear();
            }
            goodsParam.goodsCarDraftList.addAll(suitCarList);
        }

        // An empty warehouse list, including one from a failed request, requires a new warehouse
        // entry; otherwise at least one warehouse id must be chosen.
        if (warehouses.isEmpty()) {
            if (TextUtils.isEmpty(goodsParam.newWarehouse)) {
                showShortSnackbar("请选择售卖区域");
                return;
            }
        } else {
            if (goodsParam.warehouseIdList == null || goodsParam.warehouseIdList.isEmpty()) {
                showShortSnackbar("请选择售卖区域");
                return;
            }
        }


        // attrArray is rebuilt from scratch from the rows on each attempt, so only what the rows
        // hold is saved.
        if (FaunaCommonUtil.getInstance().listIsNotNull(attrInfos)) {
            //goods attrs validate
            GoodsAttrInfo tempAttrInfo;
            if (goodsParam.attrArray == null) {
                goodsParam.attrArray = new ArrayList<>();
            } else {
                goodsParam.attrArray.clear();
            }
            for (int i = 0, len = attrInfos.size(); i < len; i++) {
                tempAttrInfo = attrInfos.get(i);
                //必填项，属性输入框
                if (tempAttrInfo.required != null && tempAttrInfo.required == 1) {
                    if (TextUtils.isEmpty(tempAttrInfo.attrValue)) {
                        showShortSnackbar(formatString(R.string.please_input_with_placeholder, tempAttrInfo.attrName));
                        return;
                    }
                } else if (TextUtils.equals(tempAttrInfo.attrName, formatString(R.string.stripe))) {
                    //可能的花纹
                    if (FaunaCommonUtil.getInstance().listIsNotNull(patternList)) {
                        if (selectedPattern == null) {
                            showShortSnackbar("请选择花纹");
                            return;
                        }
                    }
                }

                GoodsAttrInfo tempSubAttr = new GoodsAttrInfo();
                if (TextUtils.equals(tempAttrInfo.attrName, formatString(R.string.stripe))) {
                    //可能的花纹
                    if (FaunaCommonUtil.getInstance().listIsNotNull(patternList)) {
                        // The chosen pattern's id becomes the value and is written back into the
                        // row with required set to 1, so later attempts check the stripe like any
                        // required attribute.
                        if (selectedPattern != null && selectedPattern.id != null) {
                            tempSubAttr.attrValue = String.valueOf(selectedPattern.id);
                            tempAttrInfo.attrValue = tempSubAttr.attrValue;
                            tempAttrInfo.required = 1;
                        } else {
                            tempSubAttr.attrValue = tempAttrInfo.attrValue;
                        }
                    } else {
                        tempSubAttr.attrValue = tempAttrInfo.attrValue;
                    }
                } else {
                    tempSubAttr.attrValue = tempAttrInfo.attrValue;
                }
                tempSubAttr.attrName = tempAttrInfo.attrName;
                tempSubAttr.required = tempAttrInfo.required;

                // New goods send each row's id as attrId. Edited drafts send the row's attrId, or
                // its id when attrIdFromSpu is set, and also pass the row's id on as id.
                if (spuId <= 0) {
                    if (tempAttrInfo.id != null) {
                        tempSubAttr.attrId = tempAttrInfo.id;
                    }
                } else {
                    if (tempAttrInfo.attrId != null) {
                        tempSubAttr.attrId = tempAttrInfo.attrId;
                    } else {
                        if (attrIdFromSpu) {
                            tempSubAttr.attrId = tempAttrInfo.id;
                        }
                    }
                    if (tempAttrInfo.id != null) {
                        tempSubAttr.id = tempAttrInfo.id;
                    }
                }
                goodsParam.attrArray.add(tempSubAttr);
            }

        } else if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.attrArray)) {
            goodsParam.attrArray.clear();
        }

        // After attrArray is built the draft's original attribute list is emptied, so attrArray
        // alone carries the attributes.
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.goodsAttrAndValList)) {
            goodsParam.goodsAttrAndValList.clear();
        }

        if (carModelToggleButton.isToggleOn()) {
            goodsParam.needCarCategory = 1;
        } else {
            goodsParam.needCarCategory = 0;
        }

        // Edited drafts are checked against activities first; new goods go straight to
        // submitOrCheckSpu.
        if (spuId > 0) {
            registerLoginReceiver();
        } else {
            //start upload info
            submitOrCheckSpu();
        }

    }

    /**
     * Shows progress and picks the next step: the SPU tip check for edited drafts, photo upload
     * and save for new goods.
     */
    private void submitOrCheckSpu() {
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
        if (spuId > 0) {
            //提示
            checkSpuTip();
        } else {
            uploadPhotosThenSubmit();
        }
    }

    /**
     * post to server
     */
    private void submitGoods() {
        // The first picture becomes the main image and the SPU image.
        if (goodsParam.goodsPicDraftList.size() > 0) {
            goodsParam.spuImg = goodsParam.goodsPicDraftList.get(0).imgUrl;
            goodsParam.goodsPicDraftList.get(0).isMain = 1;
        }
        // subList keeps the first 9 entries as a view over the same list.
        if (goodsParam.goodsPicDraftList.size() > 9) {
            goodsParam.goodsPicDraftList = goodsParam.goodsPicDraftList.subList(0, 9);
        }
        Net.subscribe(Net.create(GoodsApi.class, true).saveSpuDraft(goodsParam), new SimpleObserver<Result>(UploadGoodsActivity.this) {
            @Override
            public void onError(Throwable e) {
                // Every failure ends with progress hidden, so the save can be tried again.
                uploadFailed = true;
                Net.handleError(currentActivity, e);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result result) {
                // Success closes the page; failures show the server message in a dialog.
                if (result.success) {
                    showShortSnackbar(formatString(R.string.upload_success));
                    popView();
                } else {
                    uploadFailed = true;
                    MsgUtil.netErrorDialog(currentActivity, result.errorMsg);
                    ULog.e(result.errorMsg);
                }
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the default tags; a failed answer leaves goodsTypes unchanged.
     */
    private void loadGoodsTypes() {
        Net.subscribe(Net.create(GoodsApi.class, true).queryDefaultTag(),
                new SimpleObserver<Result<List<GoodsTypeView>>>(currentActivity) {
                    @Override
                    public void onNext(Result<List<GoodsTypeView>> result) {
                        if (result.success && result.data != null) {
                            goodsTypes = result.data;
                            refreshGoodsTypeText();
                        }
                    }
                });
    }

    /**
     * Stores the total number of goods in the store across the five states. Example: 2 on sale, 3
     * passed, 0 awaiting audit, 1 off sale and 0 rejected give 6. A failed answer or an error
     * leave goodsCount at its last value.
     */
    private void loadDraftCount() {
        Net.subscribe(Net.create(GoodsApi.class, true).querySpuDraftCount(), new SimpleObserver<Result<GoodsDraftCountInfo>>(this) {
            @Override
            public void onNext(Result<GoodsDraftCountInfo> result) {
                if (result.success && result.data != null) {
                    goodsCount = result.data.onSaleNum
                            + result.data.passedNum
                            + result.data.unAuditNum
                            + result.data.unSaleNum
                            + result.data.unPassedNum;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void uploadPhotosThenSubmit() {
        //检查照片是否需要上传
        if (uploadPhotoHelper.getUploadFileList().size() > 0) {
            initUploadPhoto();
        } else {
            //直接提交sku
            submitGoods();
        }
    }

    /**
     * Filled by loadDraftCount, zero until then; feeds canShowAllInTip for the sale-area screen.
     */
    private int goodsCount = 0;

    private boolean uploadFailed = false;
    private boolean specEdited = false;

    /**
     * Rebuilds goodsParam.tagIdList from goodsTypes, taking id or tagId when id is null, and shows
     * the names comma-joined. Example: tags A and B build "A,B," and the trailing comma is cut to
     * give "A,B". goodsTypes must not be null when this runs.
     */
    private void refreshGoodsTypeText() {
        if (goodsParam.tagIdList == null) {
            goodsParam.tagIdList = new ArrayList<>();
        } else {
            goodsParam.tagIdList.clear();
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsTypeView goodsType : goodsTypes) {
            stringBuilder.append(goodsType.name).append(",");
            if (goodsType.id == null) {
                goodsParam.tagIdList.add(goodsType.tagId);
            } else {
                goodsParam.tagIdList.add(goodsType.id);
            }
        }
        String goodsTags = stringBuilder.toString();
        // drop the trailing comma
        goodsTypeText.setText(goodsTags.length() > 0 ? goodsTags.substring(0, goodsTags.length() - 1) : "");
    }

    /**
     * Sends the draft to checkActivityGoods before saving an edited draft. Success continues with
     * submitOrCheckSpu. The commonTip and tagTip codes ask first, tagTip also setting
     * deleteFromActivity when confirmed; any other failure shows the message, and cancelling or an
     * error hides progress.
     */
    private void registerLoginReceiver() {
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
        Net.subscribe(Net.create(GoodsApi.class, true).checkActivityGoods(goodsParam), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                //show error tips dialog
                progress.setVisibility(View.GONE);

                MsgUtil.netErrorDialog(currentActivity, networkErrorString);
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    //2 start upload info
                    submitOrCheckSpu();
                } else if (TextUtils.equals(result.code, "commonTip")) {
                    MsgUtil.confirmCancel(currentActivity, result.errorMsg, (dialog, which) -> {
                        dialog.dismiss();
                        submitOrCheckSpu();
                    }, (dialog, which) -> {
                        progress.setVisibility(View.GONE);
                        dialog.dismiss();
                    });

                } else if (TextUtils.equals(result.code, "tagTip")) {
                    MsgUtil.confirmCancel(currentActivity, result.errorMsg, (dialog, which) -> {
                        dialog.dismiss();
                        goodsParam.deleteFromActivity = true;
                        submitOrCheckSpu();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                        progress.setVisibility(View.GONE);
                    });
                } else {
                    progress.setVisibility(View.GONE);
                    MsgUtil.netErrorDialog(currentActivity, result.errorMsg);
                }
            }
        });
    }

    /**
     * Asks checkIsRaySpu whether editing needs a choice, with the action "edit". With no tip, a
     * failed answer or an error, it goes on to upload and save. A two-button tip stores the chosen
     * key in raySpuPriceHandleKey and continues, unless the right key is "N", which stops. A
     * single-button tip only stops.
     */
    private void checkSpuTip() {
        goodsParam.checkRaySpuAction = "edit";
        Net.subscribe(Net.create(GoodsApi.class, true).checkIsRaySpu(goodsParam), new SimpleObserver<Result<CheckSpuResult>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ULog.i(e.getMessage());
                uploadPhotosThenSubmit();
            }

            @Override
            public void onNext(Result<CheckSpuResult> result) {
                super.onNext(result);
                if (result.success && result.data != null && result.data.getShowTip()) {
                    if (TextUtils.isEmpty(result.data.getBtnSingle())) {
                        MsgUtil.pureConfirm(context, result.data.getTip(), result.data.getBtnLeft(), result.data.getBtnRight(), true, null, (dialog, which) -> {
                            // The left button always continues, saving its key with the draft.
                            goodsParam.raySpuPriceHandleKey = result.data.getBtnLeftKey();
                            uploadPhotosThenSubmit();
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            if (TextUtils.equals(result.data.getBtnRightKey(), "N")) {
                                progress.setVisibility(View.GONE);
                            } else {
                                goodsParam.raySpuPriceHandleKey = result.data.getBtnRightKey();
                                uploadPhotosThenSubmit();
                            }
                            dialog.dismiss();
                        });
                    } else {
                        // The single-button form offers no way forward, and progress is hidden so
                        // the save can be started again.
                        MsgUtil.confirmWithoutCancel(context, result.data.getBtnSingle(), (dialog, which) -> {
                            dialog.dismiss();
                            progress.setVisibility(View.GONE);
                        });
                    }
                } else {
                    uploadPhotosThenSubmit();
                }
            }
        });

    }

    @Override
    protected String getPageName() {
        // The page name is the release-goods string.
        return formatString(R.string.release_goods);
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
}
