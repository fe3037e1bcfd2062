/*
 * Lets the user add a store's common goods entry, or edit one passed in under "modify_this_goods",
 * by picking a category and brand on another screen and typing an optional amount. onFirstFocus
 * prefills the screen in edit mode, and onActivityResult replaces the category and brand with the
 * picked pair. initLoginFilter validates the input, checks localData for a duplicate, then sends a
 * save request. On success the saved entry goes back to the caller as a result and the page
 * closes. The category, brand and modifyingGoods fields are shared by all of these steps.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AddCommonGoodsParam;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;
import java.util.List;

public class CreateCommonGoodsActivity extends BaseActivity {


    @BindView(R.id.create_common_goods_amount)
    EditText createCommonGoodsAmount;
    @BindView(R.id.modify_data_delete_amount)
    LinearLayout modifyDataDeleteAmount;

    @BindView(R.id.create_common_goods_type)
    TextView createCommonGoodsType;

    //选择分类品牌的跳转码
    private final static int CHOOSE_TYPE_REQUEST_CODE = 1;

    /**
     * Null when creating. When set, its id goes into the save request and isAlreadyAdded skips it,
     * so an edited entry never counts as its own duplicate.
     */
    private StoreUseGoodsInfo modifyingGoods;
    /**
     * category and brand hold the current pick. Their ids go into the request, and brand also
     * carries the amount that is handed back to the caller.
     */
    private CommonGoodsInfo category;
    private CommonGoodsInfo brand;

    /**
     * Entries the caller already has, injected as an extra. Used only by isAlreadyAdded; null or
     * empty turns the duplicate check off.
     */
    @Extra
    List<StoreUseGoodsInfo> localData;

    @Override
    protected String getPageName() {
        return formatString(R.string.add_common_goods);
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        modifyingGoods = ((StoreUseGoodsInfo)getIntent().getSerializableExtra("modify_this_goods"));
        // Created empty so later field reads never hit null in create mode. Their ids stay unset
        // until a type is picked or an entry is being edited.
        category = new CommonGoodsInfo();
        brand = new CommonGoodsInfo();
        if (modifyingGoods != null) {
            // Uses the same "<category> 品牌:<brand>" label that onActivityResult writes, so the
            // submit check sees a real pick rather than the placeholder.
            createCommonGoodsType.setText(modifyingGoods.catName + " 品牌:" +modifyingGoods.brandName);
            createCommonGoodsAmount.setText(FaunaCommonUtil.transformMoney(modifyingGoods.goodsAmount));
            Editable etable = createCommonGoodsAmount.getText();
            // Puts the cursor after the prefilled amount so typing appends to it.
            Selection.setSelection(etable, etable.length());
            category.id = modifyingGoods.relCatId;
            category.name = modifyingGoods.catName;
            brand.id = modifyingGoods.relBrandId;
            brand.name = modifyingGoods.brandName;
            // Keeps the old amount on brand, so a save with an empty amount field still returns
            // the previous amount to the caller.
            brand.goodsAmount = modifyingGoods.goodsAmount;
            // Set by hand because the text watcher is attached after setText and so never saw the
            // prefill.
            modifyDataDeleteAmount.setVisibility(View.VISIBLE);
        }
        // Shows the clear button while the amount field has text and hides it when the field is
        // empty.
        createCommonGoodsAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(createCommonGoodsAmount.getText())) {
                    if (modifyDataDeleteAmount.getVisibility() == View.GONE) {
                        modifyDataDeleteAmount.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (modifyDataDeleteAmount.getVisibility() == View.VISIBLE) {
                        modifyDataDeleteAmount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_common_goods_activity;
    }

    @OnClick({R.id.modify_common_goods_btn,R.id.modify_data_delete_amount,R.id.create_common_goods_type})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.modify_common_goods_btn:
                // Ignores a rapid second tap so the save request is not sent twice.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                hiddenKeyboard();
                initLoginFilter();
                break;
            case R.id.modify_data_delete_amount:
                // Clearing the text fires the watcher, which then hides this clear button.
                createCommonGoodsAmount.setText("");
                break;
            case R.id.create_common_goods_type:
                pushActivityForResult(CommonGoodsChooseTypeActivity.class,null, CHOOSE_TYPE_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the previous category and brand.
        if (requestCode == CHOOSE_TYPE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //请求种类，品牌
            category = ((CommonGoodsInfo)data.getSerializableExtra("firstType"));
            brand = ((CommonGoodsInfo)data.getSerializableExtra("secondType"));
            createCommonGoodsType.setText(category.name+ " 品牌:" +brand.name);
            // Keeps the edited entry's names in step with the new pick. Its ids are left alone,
            // and the request uses category.id and brand.id instead.
            if (modifyingGoods != null) {
                modifyingGoods.catName = category.name;
                modifyingGoods.brandName = brand.name;
            }
        }
    }

    /**
     *  提交常用商品的请求
     */
    private void initLoginFilter(){

        // Whether a pick exists is judged from the label text, not from the ids: an empty label or
        // the literal "分类 品牌" is rejected.
        if (TextUtils.isEmpty(createCommonGoodsType.getText().toString()) || "分类 品牌".equals(createCommonGoodsType.getText().toString())) {
            showShortSnackbar("请选择分类品牌");
            return;
        }
        String goodsAmountString = createCommonGoodsAmount.getText().toString();
        if (!TextUtils.isEmpty(goodsAmountString)) {
            // Accepts digits, an optional dot, then optional digits. For example, "12", "12." and
            // "12.5" pass, but ".5" and "1,5" fail.
            if (!goodsAmountString.matches("[0-9]+\\.?[0-9]*")) {
                showShortSnackbar("用量必须为数字");
                return;
            }
        }

        AddCommonGoodsParam param = new AddCommonGoodsParam();
        if (modifyingGoods != null) {
            param.id = modifyingGoods.id;
        }
        param.relCatId = category.id;
        param.relBrandId = brand.id;
        // An empty amount leaves param.goodsAmount unset and brand.goodsAmount unchanged. The
        // amount is optional, unlike the category and brand.
        if (!TextUtils.isEmpty(goodsAmountString)) {
            param.goodsAmount = new BigDecimal(goodsAmountString);
            brand.goodsAmount = new BigDecimal(goodsAmountString);
        }

        // Runs after the param is built but before any network call, so a duplicate never reaches
        // the server.
        if (isAlreadyAdded(brand.id, brand.name)) {
            showShortSnackbar("已经添加过该商品，请勿重复添加！");
            return;
        }

        Net.subscribe4(Net.createService(BuyerStoreApi.class,true).saveStoreUseGoods(param),
                new SimpleObserver<Result<Long>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(CreateCommonGoodsActivity.this.context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<Long> result) {
                super.onNext(result);
                // The returned entry takes its id from result.data and everything else from the
                // current category and brand.
                if (result.success) {
                    showShortSnackbar("保存成功！");

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    StoreUseGoodsInfo sug = new StoreUseGoodsInfo();
                    sug.id = result.data;
                    sug.relCatId = category.id;
                    sug.relBrandId = brand.id;
                    sug.catName = category.name;
                    sug.brandName = brand.name;
                    sug.goodsAmount = brand.goodsAmount;
                    bundle.putSerializable("storeUseGoodsInfo", sug);
                    intent.putExtras(bundle);
                    // The caller reads the entry back under the "storeUseGoodsInfo" key.
                    setResult(RESULT_OK, intent);
                    popView();
                } else {
                    MsgUtil.netErrorDialog(CreateCommonGoodsActivity.this.context, result.errorMsg);
                }
            }
        });

    }

    /**
     * 本地判重，仅供参考，不是准确。
     */
    private boolean isAlreadyAdded(Long brandId, String brandName) {
        // Ids are compared through String.valueOf, so boxed ids with the same number match, and
        // two null ids also count as the same entry.
        if (localData != null && localData.size() > 0) {
            int size = localData.size();
            for (int i = 0; i < size; i++) {
                // 编辑时跳过正在修改的这一条
                if (modifyingGoods != null && String.valueOf(modifyingGoods.id).equals(String.valueOf(localData.get(i).id))) {
                    continue;
                }
                // 判断品牌名称和id
                if (localData.get(i).brandName.equals(brandName) || localData.get(i).relBrandId == brandId) {
                    return true;
                }
            }

        }
        return false;
    }

}
