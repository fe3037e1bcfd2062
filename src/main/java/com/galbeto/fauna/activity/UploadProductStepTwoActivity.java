/*
 * Runs the second step of a product upload form, backed by a shared CreateGoodsParam kept in
 * FaunaApplication. initView fills the widgets from that object. Edits go back into it on
 * save-draft, on the next step, when the quality-assurance toggle changes and when a picker
 * returns. Quality, brand and category pickers report back through onActivityResult, keyed by
 * request code. The next step validates the form and opens step three with carResult, and whatever
 * step three returns replaces carResult. populateFields, validateInput and saveDraft reread
 * goodsParam from the application before using it, so changes stored elsewhere are picked up.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.QualityInfo;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.ToggleButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传商品第二步
 */
public class UploadProductStepTwoActivity extends BaseActivity {

	/**
	 * Request codes passed to openActivityForResult and matched in onActivityResult;
	 * stepThreeRequest keeps step three's result apart from the picker results.
	 */
	private static final int brandRequest = 0;
	private static final int qualityRequest = 1;
	private static final int categoryRequest = 2;
	private static final int spareRequest = 2;
	private static final int stepThreeRequest = 10;
	/**
	 * Sent to step three under "come_from_step_two"; nothing in this class sets it to true.
	 */
	private boolean comeFromStepTwo = false;

	@InjectView(R.id.title_id)
	TextView headerTitle;
	@InjectView(R.id.product_type_left_button)
	TextView headLeftText;
	@InjectView(R.id.upload_sparepart_OECode_edit)
	EditText OECodeText;
	@InjectView(R.id.product_name_edit)
	EditText productName;
	@InjectView(R.id.product_nickname_edit)
	EditText productNickname;
	@InjectView(R.id.product_quality_text)
	TextView productQuality;
	@InjectView(R.id.product_brand_text)
	TextView productBrand;
	@InjectView(R.id.product_unit_edit)
	EditText productUnitText;
	@InjectView(R.id.product_price_edit)
	EditText productPriceText;
	@InjectView(R.id.product_type_text)
	TextView productTypeText;
	@InjectView(R.id.quality_assurance_button)
	ToggleButton toggleButton;
	@InjectView(R.id.other_notes_edit)
	EditText otherNotesText;
	@InjectView(R.id.scrollview)
	ScrollView scrollView;

	/**
	 * Shared draft object; every change made here is written back with setCreateGoodsParam so the
	 * other steps see it.
	 */
	CreateGoodsParam goodsParam = FaunaApplication.getCreateGoodsParam();
	/**
	 * Starts empty. populateFields replaces it only when the launching intent carries a non-empty
	 * car list, and a step-three result also replaces it.
	 */
	private UploadProductSelectCarResultParam carResult = new UploadProductSelectCarResultParam();

	/**
	 * One handler for every clickable view, dispatching on the view id; the top-left button and
	 * the draft button both call saveDraft.
	 */
	@OnClick({ R.id.product_type_left_button, R.id.product_type_text_button,
			R.id.product_next_step_button,
			R.id.product_select_quality_selector, R.id.product_select_brand, R.id.product_select_category })
	void OnClickListener(View view) {
		Bundle bundle;
		switch (view.getId()) {
		case R.id.product_type_text_button:// 当前页面保存草稿按钮
			saveDraft();
			break;
		case R.id.product_next_step_button:// 下一步按钮，进入第三步
			// validateInput returns true when a check fails, so this branch runs only for a valid
			// form, after name, nickname, unit and price have been stored.
			if (!validateInput()) {
				if (String.valueOf(OECodeText.getText().toString()) != null) {
					goodsParam.oeCode = OECodeText.getText().toString();
				}
				if (String.valueOf(otherNotesText.getText().toString()) != null) {
					goodsParam.goodsBrief = otherNotesText.getText().toString();
				}
				if (String.valueOf(productNickname.getText().toString()) != null) {
					goodsParam.goodsNickName = productNickname.getText()
							.toString();
				}
				// Stored before step three opens so that step three reads the updated values from
				// the application.
				FaunaApplication.setCreateGoodsParam(goodsParam);

				bundle = new Bundle();
				bundle.putBoolean("come_from_step_two", comeFromStepTwo);
				bundle.putSerializable("step_three_data", carResult);
				openActivityForResult(UploadProductStepThreeActivity.class, bundle, stepThreeRequest);

			}
			break;
		case R.id.product_type_left_button:
			// 当前页面左上方保存按钮
			saveDraft();
			break;
		case R.id.product_select_quality_selector:// 选择品质
			bundle = new Bundle();
			// Quality and brand share one picker activity; the title and request code tell the two
			// uses apart, and the result comes back under "quality" or "brand".
			bundle.putString("title", "选择品质");
			openActivityForResult(UploadProductSelectActivity.class, bundle, qualityRequest);
			break;
		case R.id.product_select_brand:// 选择品牌
			bundle = new Bundle();
			bundle.putString("title", "选择品牌");
			openActivityForResult(UploadProductSelectActivity.class, bundle, brandRequest);
			break;
		case R.id.product_select_category:// 选择分类
			openActivityForResult(UploadProductSelectCategoryActivity.class, null, categoryRequest);
			break;
		}
	}

	/**
	 * 校验输入信息
	 * 
	 * @return boolean true : 校验不通过
	 */
	private boolean validateInput() {
		// Checks run in a fixed order and only the first failure is shown; for example, with both
		// name and price empty, only the name message appears. On success the method writes name,
		// nickname, unit and price into goodsParam.
		goodsParam = FaunaApplication.getCreateGoodsParam();
		String name = String.valueOf(productName.getText());
		String nickname = String.valueOf(productNickname.getText());
		// Quality, brand and category come from TextViews filled by the pickers, so they are empty
		// until a picker has returned or populateFields has restored them.
		String quality = String.valueOf(productQuality.getText());
		String brand = String.valueOf(productBrand.getText());
		String unit = String.valueOf(productUnitText.getText());
		String price = String.valueOf(productPriceText.getText());
		String type = String.valueOf(productTypeText.getText());

		if (TextUtils.isEmpty(name)) {
			AppUtil.showShortMessage(context, "商品名称不能为空！");
		} else if (TextUtils.isEmpty(quality)) {
			AppUtil.showShortMessage(context, "品质不能为空！");
		} else if (TextUtils.isEmpty(brand)) {
			AppUtil.showShortMessage(context, "品牌不能为空！");
		} else if (TextUtils.isEmpty(unit)) {
			AppUtil.showShortMessage(context, "单位不能为空！");
		} else if (TextUtils.isEmpty(price)) {
			AppUtil.showShortMessage(context, "定价不能为空！");
		} else if (!FaunaCommonUtil.isNumberStr(price)) {
			AppUtil.showShortMessage(context, "定价只能是数字！");
		} else if (TextUtils.isEmpty(type)) {
			AppUtil.showShortMessage(context, "所属类目不能为空！");
		} else {
			goodsParam.goodsName = name;
			goodsParam.goodsNickName = nickname;
			goodsParam.unit = unit;
			// new BigDecimal throws NumberFormatException on text it cannot parse, so this step
			// relies on isNumberStr having accepted price.
			goodsParam.goodsPrice = new BigDecimal(price);
			return false;
		}

		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_activity_upload_product_step_two;
	}

	@Override
	protected void initView() {

		// 填充信息
		populateFields();

		// 设置标题
		headerTitle.setText("第二部：填写资料");

		// 设置左上角按钮 控制长度
		int length = AppUtil.dp2px(20.0F);
		// setCompoundDrawables uses the drawable's own bounds, so setBounds is needed first or the
		// arrow has zero size; here it becomes a square 20dp on each side.
		Drawable chevron = getResources().getDrawable(R.drawable.ic_title_left_arrow);
		chevron.setBounds(0, 0, length, length);
		headLeftText.setCompoundDrawables(chevron, null, null, null);

		// 品质保证开关监听
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				// Writes "Y" or "N" straight into the shared param without waiting for save;
				// populateFields reads "Y" back as on.
				if (on) {
					goodsParam.qualityAssure = "Y";
					FaunaApplication.setCreateGoodsParam(goodsParam);
				} else {
					goodsParam.qualityAssure = "N";
					FaunaApplication.setCreateGoodsParam(goodsParam);
				}
			}
		});
		// 定价最多保留两位小数
		productPriceText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
				// posDot > 0 skips a leading dot, so ".123" is not trimmed.
				int posDot = input.indexOf(".");
				if (posDot > 0) {
					if (input.length() - posDot - 1 > 2) {
						// Removes the first character past two decimals. For input "3.145", posDot
						// is 1 and 5-1-1 = 3 > 2, so delete(4, 5) removes "5" and leaves "3.14".
						// Each call removes one character.
						s.delete(posDot + 3, posDot + 4);
					}
				}
			}
		});

		// 滚动到顶部
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * 填充所有字段
	 */
	private void populateFields() {
		// Each widget is filled only when its stored value is non-empty, so unset values leave the
		// layout's defaults in place.
		goodsParam = FaunaApplication.getCreateGoodsParam();
		// 填充OE号码
		if (!TextUtils.isEmpty(goodsParam.oeCode)) {
			OECodeText.setText(goodsParam.oeCode);
		}
		// 填充商品名称
		if (!TextUtils.isEmpty(goodsParam.goodsName)) {
			productName.setText(goodsParam.goodsName);
		}
		// 填充商品简称
		if (!TextUtils.isEmpty(goodsParam.goodsNickName)) {
			productNickname.setText(goodsParam.goodsNickName);
		}
		// 填充商品品质
		if (!TextUtils.isEmpty(goodsParam.qualityName)
				&& !TextUtils.isEmpty(goodsParam.quality)) {
			productQuality.setText(goodsParam.qualityName);
		}
		// 填充商品品牌
		if (!TextUtils.isEmpty(goodsParam.brandName)
				&& !TextUtils.isEmpty(String.valueOf(goodsParam.brandId))) {
			productBrand.setText(goodsParam.brandName);
		}
		// 填充商品单位
		if (!TextUtils.isEmpty(goodsParam.unit)) {
			productUnitText.setText(goodsParam.unit);
		}
		// 填充商品定价
		if (!TextUtils.isEmpty(String.valueOf(goodsParam.goodsPrice))) {
			productPriceText.setText(FaunaCommonUtil
					.transformMoney(goodsParam.goodsPrice));
		}
		// 填充商品分类
		if (!TextUtils.isEmpty(goodsParam.catName)
				&& !TextUtils.isEmpty(String.valueOf(goodsParam.catId))) {
			productTypeText.setText(goodsParam.catName);
		}
		// 填充品质保证
		if ("Y".equals(goodsParam.qualityAssure)) {
			toggleButton.toggleOn();
		} else {
			toggleButton.toggleOff();
		}
		// 填充备注
		if (!TextUtils.isEmpty(goodsParam.goodsBrief)) {
			otherNotesText.setText(goodsParam.goodsBrief);
		}
		// 初始化车辆信息结果
		Serializable carSerializable = getIntent().getSerializableExtra("step_three_data");
		if(carSerializable != null){
			UploadProductSelectCarResultParam result = (UploadProductSelectCarResultParam) carSerializable;
			if(result.carList != null && result.carList.size() > 0){
				carResult = result;
			}
		}
	}

	/**
	 * 保存草稿
	 */
	private void saveDraft() {
		// Copies the typed text fields without validation. Quality, brand and category are not
		// copied here because onActivityResult already stored them when the picker returned.
		goodsParam = FaunaApplication.getCreateGoodsParam();
		if (String.valueOf(productName.getText().toString()) != null) {
			goodsParam.goodsName = productName.getText().toString();
		}
		if (String.valueOf(productUnitText.getText().toString()) != null) {
			goodsParam.unit = productUnitText.getText().toString();
		}
		// Price is parsed only when the text is non-empty and does not start with "."; for
		// example, "" and ".5" leave the stored price unchanged.
		if ((String.valueOf(productPriceText.getText().toString()) != null)
				&& !productPriceText.getText().toString().startsWith(".")
				&& !"".equals(String.valueOf(productPriceText.getText()
						.toString()))) {
			goodsParam.goodsPrice = new BigDecimal(productPriceText.getText()
					.toString());
		}
		if (String.valueOf(OECodeText.getText().toString()) != null) {
			goodsParam.oeCode = OECodeText.getText().toString();
		}
		if (String.valueOf(otherNotesText.getText().toString()) != null) {
			goodsParam.goodsBrief = otherNotesText.getText().toString();
		}
		if (String.valueOf(productNickname.getText().toString()) != null) {
			goodsParam.goodsNickName = productNickname.getText().toString();
		}
		FaunaApplication.setCreateGoodsParam(goodsParam);
		//将carResult作为结果带过去
		if(carResult.carList != null && carResult.carList.size() > 0){
			Intent intent = new Intent();
			intent.putExtra("step_three_data", carResult);
			setResult(RESULT_OK, intent);
		}
		// 返回上一页
		goBack();
	}

	@Override
	protected void initListener() {
		// 什么也不干
	}

	/**
	 * Unlike the save buttons, back leaves without copying the text fields into goodsParam.
	 */
	@Override
	protected void onBack() {
		// 返回上一页
		goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and each picker branch also skips a null
		// intent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case brandRequest:
				if (data != null) {
					BrandInfo info = (BrandInfo)data.getSerializableExtra("brand");
					//界面修改
					productBrand.setText(info.brandName);
					//全局数据修改
					goodsParam.brandId = info.id;
					goodsParam.brandName = info.brandName;
					FaunaApplication.setCreateGoodsParam(goodsParam);
				} 
				break;
			case qualityRequest:
				if (data != null) {
					QualityInfo info = (QualityInfo)data.getSerializableExtra("quality");
					//界面修改
					productQuality.setText(info.qualityName);
					//全局修改
					goodsParam.qualityName = info.qualityName;
					goodsParam.quality = info.quality;
					FaunaApplication.setCreateGoodsParam(goodsParam);
				} 
				break;
			case categoryRequest:
				if (data != null) {
					Category cat = (Category)data.getSerializableExtra("type");
					//整理分类路径
					String catPath = cat.fullNamePath;
					String[] temp = catPath.split("/");
					List<String> catNameList = new ArrayList<String>();
					for (int i = 0; i < temp.length; i++) {
						if (!"/".equals(temp[i]) && !"".equals(temp[i])) {
							catNameList.add(temp[i]);
						}
					}
					String catName = "";
					for (int i = 0; i < catNameList.size(); i++) {
						if (i != catNameList.size() - 1) {
							catName += catNameList.get(i) + "-";
						} else {
							catName += catNameList.get(i);
						}
					}
					//页面属性变更
					productTypeText.setText(catName);
					//全局变量变更
					goodsParam.catId = cat.id;
					goodsParam.catName = catName;
					FaunaApplication.setCreateGoodsParam(goodsParam);
				}
				break;
			case stepThreeRequest:
				// Step three returning OK without data closes this page too, passing RESULT_OK to
				// its caller; with data, the returned car result replaces carResult.
				if (data == null) {
					// 第三步未带回数据时关闭当前页
					setResult(RESULT_OK);
					goBack();
				}else{
					UploadProductSelectCarResultParam result = (UploadProductSelectCarResultParam)data.getSerializableExtra("step_three_data");
					carResult = result;
				}
				break;
			}
		}
	}

	// 价格输入过滤器，限制小数位数
	private InputFilter priceFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			if (!"".equals(source.toString())) {
				String[] str = dest.toString().split("\\.");
				int yushu = 0;
				if (str.length > 1 && (yushu = (str[1].length() + 1 - 2)) > 0) {
					return source.subSequence(start, end - yushu);
				}
			}
			return null;
		}
	};
}
