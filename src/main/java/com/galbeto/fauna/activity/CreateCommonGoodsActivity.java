/*
 * Screen for adding or editing one of a store's commonly used goods: the user picks a category and
 * brand through a chooser activity, optionally enters an amount, and saves. initViews reads an
 * optional item to edit from the intent and prefills the form, and onActivityResult replaces the
 * chosen category and brand. saveGoods validates the input, rejects duplicates found in localData,
 * sends addCommonGoods, and on success returns the saved item to the caller with RESULT_OK. The
 * category and brand fields are the shared state between these steps, read again inside the
 * asynchronous success callback.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AddCommonGoodsParam;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 添加常用货品页面
 */
public class CreateCommonGoodsActivity extends BaseActivity {

    @InjectView(R.id.head_text)
    TextView headerTitle;

    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    @InjectView(R.id.create_common_goods_amount)
    EditText createCommonGoodsAmount;

    @InjectView(R.id.modify_data_delete_amount)
    LinearLayout modifyDataDeleteAmount;

    @InjectView(R.id.create_common_goods_type)
    TextView createCommonGoodsType;

    /**
     * Items already present, used only for the duplicate check; a null or empty list means nothing
     * counts as a duplicate.
     */
    @Extra
    List<StoreUseGoodsInfo> localData;

    /**
     * Replaced wholesale by the chooser result, so any earlier object is dropped rather than
     * updated.
     */
    CommonGoodsInfo category;
    CommonGoodsInfo brand;
    /**
     * Non-null means edit mode: its id is sent with the request and its names follow new chooser
     * selections.
     */
    private StoreUseGoodsInfo editingGoods;

    private static final int chooseTypeRequestCode = 1;

    /**
     * Linear scan that returns true as soon as any entry matches either the brand name or the
     * brand id. For example, with one entry whose brandName is "A", saving brand "A" returns true
     * and the save is aborted.
     */
    private boolean hasDuplicateGoods(Long brandId, String brandName) {
        if (localData != null && localData.size() > 0) {
            int size = localData.size();
            for (int i = 0; i <= size - 1; i++) {
                if (localData.get(i).brandName.equals(brandName) || localData.get(i).relBrandId == brandId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void saveGoods() {
        // The type label must have been filled by a selection; an empty label or the placeholder
        // text means no category and brand were chosen.
        if (TextUtils.isEmpty(createCommonGoodsType.getText().toString()) ||
                ("分类 品牌").equals(createCommonGoodsType.getText().toString())) {
            AppUtil.showShortMessage(CreateCommonGoodsActivity.this, "请选择分类品牌");
            return;
        }
        String amountStr = createCommonGoodsAmount.getText().toString();
        // An empty amount is allowed and simply omitted from the request. Otherwise it must be
        // digits with at most one dot after them: "12", "12." and "12.5" pass, while ".5" and "-1"
        // are rejected.
        if (!TextUtils.isEmpty(amountStr) && !amountStr.matches("[0-9]+\\.?[0-9]*")) {
            AppUtil.showShortMessage(CreateCommonGoodsActivity.this, "用量必须为数字");
            return;
        }
        AddCommonGoodsParam param = new AddCommonGoodsParam();
        if (editingGoods != null) {
            // Only edit mode sends an id; a new item goes without one.
            param.id = editingGoods.id;
        }
        param.relCatId = category.id;
        param.relBrandId = brand.id;
        if (!TextUtils.isEmpty(amountStr)) {
            param.goodsAmount = new BigDecimal(amountStr);
            // The amount is also stored on brand so the success callback can copy it into the
            // returned item.
            brand.goodsAmount = new BigDecimal(amountStr);
        }
        // The duplicate check runs last, after the request parameters are built, so invalid input
        // is reported before duplicates.
        if (hasDuplicateGoods(brand.id, brand.name)) {
            AppUtil.showShortMessage(context, "已经添加过该商品，请勿重复添加！");
            return;
        }

        // The request is asynchronous; the activity returns immediately and the callback acts
        // later.
        Net.getApi(BuyerStoreApi.class).addCommonGoods(param, new Callback<Result<Long>>() {
            @Override
            public void success(Result<Long> result, Response response) {
                if (result.success) {
                    AppUtil.showShortMessage(context, "保存成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The returned item is assembled locally from category and brand, plus the id
                    // the server sent in result.data.
                    StoreUseGoodsInfo storeUseGoodsInfo = new StoreUseGoodsInfo();
                    storeUseGoodsInfo.id = result.data;
                    storeUseGoodsInfo.relCatId = category.id;
                    storeUseGoodsInfo.relBrandId = brand.id;
                    storeUseGoodsInfo.catName = category.name;
                    storeUseGoodsInfo.brandName = brand.name;
                    storeUseGoodsInfo.goodsAmount = brand.goodsAmount;
                    // The caller reads the saved item back under this extra key.
                    bundle.putSerializable("storeUseGoodsInfo", storeUseGoodsInfo);
                    intent.putExtras(bundle);
                    // The result must be set before closePage so it is delivered with the closing
                    // page.
                    setResult(RESULT_OK, intent);
                    closePage();
                } else {
                    // A response with success false shows the server's errorMsg and keeps the page
                    // open.
                    AppUtil.showShortMessage(context, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is logged and reported to the user; the page stays open.
                ULog.d(error.toString());
                AppUtil.showShortMessage(context, "保存失败，请检查网络后重试");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_common_goods;
    }

    @Override
    protected void initViews() {
        editingGoods = (StoreUseGoodsInfo) getIntent().getSerializableExtra("modify_this_goods");
        int left = AppUtil.dp2px(20.0F);
        Drawable leftIcon = getResources().getDrawable(R.drawable.icon_back);
        // setCompoundDrawables uses the drawable's existing bounds, so the icon is sized here to a
        // 20dp square first.
        leftIcon.setBounds(0, 0, left, left);
        headLeftText.setCompoundDrawables(leftIcon, null, null, null);
        headerTitle.setText("添加常用货品");
        // Empty objects ensure category and brand are non-null before any selection is made.
        category = new CommonGoodsInfo();
        brand = new CommonGoodsInfo();

        if (editingGoods != null) {
            // The label uses the same "category 品牌:brand" format that onActivityResult writes.
            createCommonGoodsType.setText(editingGoods.catName + " 品牌:" + editingGoods.brandName);
            createCommonGoodsAmount.setText(FaunaCommonUtil.transformMoney(editingGoods.goodsAmount));
            //getText 是会返回一个 Editable对象。
            Editable edit = createCommonGoodsAmount.getText();
            //将光标移到文字末尾
            Selection.setSelection(edit, edit.length());
            category.id = editingGoods.relCatId;
            category.name = editingGoods.catName;
            brand.id = editingGoods.relBrandId;
            brand.name = editingGoods.brandName;
            // Carrying the amount over means a success result still reports it if the user leaves
            // the amount field empty.
            brand.goodsAmount = editingGoods.goodsAmount;
            // The prefilled amount is non-empty, so the clear button starts visible.
            modifyDataDeleteAmount.setVisibility(View.VISIBLE);
        }

        createCommonGoodsAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible only while the amount has text; clearing through
                // the button sets "" and so hides it here.
                if (TextUtils.isEmpty(createCommonGoodsAmount.getText())) {
                    if (modifyDataDeleteAmount.getVisibility() == View.VISIBLE) {
                        modifyDataDeleteAmount.setVisibility(View.GONE);
                    }
                } else {
                    if (modifyDataDeleteAmount.getVisibility() == View.GONE) {
                        modifyDataDeleteAmount.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * One handler serves all four bound views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.head_left_text, R.id.modify_data_delete_amount, R.id.create_common_goods_type, R.id.add_goods_save})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                closePage();
                break;
            case R.id.modify_data_delete_amount:
                createCommonGoodsAmount.setText("");
                break;
            case R.id.create_common_goods_type:
                // No extras are passed; the selection comes back through onActivityResult under
                // chooseTypeRequestCode.
                openActivityForResult(CommonGoodsChooseTypeActivity.class, null, chooseTypeRequestCode);
                break;
            case R.id.add_goods_save:
                // Rapid repeat taps on save are ignored; beforeSubmit always runs just before
                // saveGoods.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    beforeSubmit();
                    saveGoods();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case chooseTypeRequestCode:
                // A cancelled chooser or missing data leaves the previous selection unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    category = (CommonGoodsInfo) data.getSerializableExtra("firstType");
                    brand = (CommonGoodsInfo) data.getSerializableExtra("secondType");
                    createCommonGoodsType.setText(category.name + " 品牌:" + brand.name);
                    // In edit mode the item's names are kept in step with the new selection.
                    if (editingGoods != null) {
                        editingGoods.catName = category.name;
                        editingGoods.brandName = brand.name;
                    }
                }
                break;
            default:
                break;
        }
    }
}
