/*
 * Shows a store's profile and opens one editor screen per editable item. initViews sets up the
 * header and calls loadStoreInfo, which shows a progress panel while BuyerStoreApi is asked for
 * the store info. A successful result is rendered by showStoreInfo and kept in storeInfo. A
 * network failure shows a retry panel, and an unsuccessful result shows the server's message. Row
 * clicks open editors with request code 0. When an editor returns one of a set of result codes,
 * the data is loaded again. Several click cases read storeInfo, so they depend on a load having
 * succeeded first.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 维修厂资料修改主页
 */
public class ModifyStoreDataActivity extends BaseActivity {

	/**
	 * Header views; initViews gives headLeftText a back icon and sets the title text.
	 */
	@InjectView(R.id.header_title)
	TextView headerTitle;
	@InjectView(R.id.header_left_text)
	TextView headLeftText;
	
	/**
	 * progressView, loadingFailView and loadingErrorView are only changed inside loadStoreInfo,
	 * which leaves at most one visible: progress while waiting, fail on network error, error on an
	 * unsuccessful result, none on success.
	 */
	@InjectView(R.id.progress_view)
	LinearLayout progressView;
	@InjectView(R.id.loading_fail_view)
	LinearLayout loadingFailView;
	@InjectView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@InjectView(R.id.loading_error_msg_text)
	TextView loadingErrorMsgText;
	
	@InjectView(R.id.consignee_mobile_text)
	TextView consigneeMobileText;									//收货人电话
	@InjectView(R.id.address_text)									//地址文本
	TextView addressText;											
	@InjectView(R.id.consignee_text)								//收货人文本
	TextView consigneeText;
	@InjectView(R.id.store_name_text)								//维修厂名称文本
	TextView storeNameText;
	@InjectView(R.id.store_type_text)								//维修厂类型
	TextView storeTypeText;
	@InjectView(R.id.store_area_text)								//维修厂经营面积
	TextView storeAreaText;
	@InjectView(R.id.station_number_text)							//维修厂工位数
	TextView stationNumberText;
	@InjectView(R.id.store_phone_img)
	ImageView storePhoneImg;
	
	@InjectView(R.id.common_goods_list_layout)						//常用配件
	LinearLayout commonGoodsListLayout;
	@InjectView(R.id.main_car_model_item_layout)					//主修车型布局
	LinearLayout mainCarModelItemLayout;
	@InjectView(R.id.service_type_item_layout)						//主要服务项目布局
	LinearLayout serviceTypeItemLayout;
	
	//维修厂信息
	private BuyerStoreInfo storeInfo;
	//常用配件列表
	private List<StoreUseGoodsInfo> commonGoodsList;
	
	/** 
	 * 显示维修厂信息
	 * @param sInfo
	 */
	private void showStoreInfo(BuyerStoreInfo sInfo) {
		// Stored before any view is touched so the click handlers can pass the id, raw type code,
		// raw area or the whole object to editors.
		storeInfo = sInfo;
		
		consigneeMobileText.setText(sInfo.buyerContactMobile);
		consigneeText.setText(sInfo.buyerContactName);
		// The parts are joined by the utility; if the joined text is empty, a fixed placeholder
		// string from resources is shown instead of a blank line.
		String address = FaunaCommonUtil.showAddress(sInfo.buyerStoreProvinceName, sInfo.buyerStoreCityName, sInfo.buyerStoreDistrictName
				, sInfo.buyerStoreStreetName, sInfo.buyerStoreAddress, true);
        if(TextUtils.isEmpty(address)){
        	addressText.setText(getResources().getString(R.string.str_address));
        }else {
        	addressText.setText(address);
        }
        
		storeNameText.setText(sInfo.buyerStoreName);
		// Maps the type code to a label: "QP" and "MR" get their own labels and every other value,
		// null included, falls to the third label; calling equals on the literal keeps a null
		// storeType from throwing.
		if("QP".equals(sInfo.storeType)){
			storeTypeText.setText("汽配店"); 
		}else if("MR".equals(sInfo.storeType)){
			storeTypeText.setText("美容店"); 
		}else{
			storeTypeText.setText("汽修店"); 
		}
		// When storeArea or storeStationNum is null the text is not touched, so a value from an
		// earlier load stays on screen; the null check also keeps toString from throwing.
		if(null!=sInfo.storeArea)storeAreaText.setText(sInfo.storeArea+"平米");
		if(null!=sInfo.storeStationNum)stationNumberText.setText(sInfo.storeStationNum.toString());
		// The photo is loaded only for a non-empty URL, with a suffix appended before the request;
		// otherwise the image view keeps whatever it showed before.
		if(!TextUtils.isEmpty(sInfo.buyerStorePhoto)){
			ImageUtil.loadImage(sInfo.buyerStorePhoto+"!S", storePhoneImg, FaunaApplication.imageOptions);
		}
		
		//显示主修车型
		mainCarModelItemLayout.removeAllViews();
		// The container is cleared just above, so a reload replaces rows instead of appending
		// them, and a null or empty list leaves it empty; for example, three car brands give three
		// rows.
		if(null!=sInfo.storeFixCarVOList && sInfo.storeFixCarVOList.size()>0){
			for(int i=0;i<sInfo.storeFixCarVOList.size();i++){
				StoreFixCarInfo storeFixCarInfo = sInfo.storeFixCarVOList.get(i);
				LinearLayout parent = (LinearLayout)LayoutInflater.from(ModifyStoreDataActivity.this).inflate(R.layout.item_store_info_layout, null);
				TextView carModelText = (TextView)parent.findViewById(R.id.car_model_text);
				LinearLayout carExtraLayout = (LinearLayout)parent.findViewById(R.id.car_extra_layout);
				
				carModelText.setText(storeFixCarInfo.carBrandName);
				// The shared row layout has an extra section that this read-only screen hides,
				// leaving only the name.
				carExtraLayout.setVisibility(View.GONE);
				mainCarModelItemLayout.addView(parent);
			}
		}
		
		//显示主营服务项目
		serviceTypeItemLayout.removeAllViews();
		// Reuses the same row layout as the car models; car_model_text here holds the service item
		// name.
		if(null!=sInfo.storeServiceVOList && sInfo.storeServiceVOList.size()>0){
			for(int i=0;i<sInfo.storeServiceVOList.size();i++){
				StoreServiceInfo storeServiceInfo = sInfo.storeServiceVOList.get(i);
				LinearLayout parent = (LinearLayout)LayoutInflater.from(ModifyStoreDataActivity.this).inflate(R.layout.item_store_info_layout, null);
				TextView carModelText = (TextView)parent.findViewById(R.id.car_model_text);
				LinearLayout carExtraLayout = (LinearLayout)parent.findViewById(R.id.car_extra_layout);
				
				carModelText.setText(storeServiceInfo.serviceItemName);
				carExtraLayout.setVisibility(View.GONE);
				serviceTypeItemLayout.addView(parent);
			}
		}
		
		//显示经常使用的配件
		commonGoodsListLayout.removeAllViews();
		// One goods row per entry; the delete icon is hidden because removal happens in the goods
		// editor, not here.
		if(null!=sInfo.storeUseGoodsVOList && sInfo.storeUseGoodsVOList.size()>0){
			for(int i=0;i<sInfo.storeUseGoodsVOList.size();i++){
				View view = View.inflate(ModifyStoreDataActivity.this, R.layout.item_common_goods_info_layout, null);
				StoreUseGoodsInfo goodsInfo = sInfo.storeUseGoodsVOList.get(i);
				TextView catNameText = (TextView) view.findViewById(R.id.cat_name_text);
				TextView brandNameText = (TextView) view.findViewById(R.id.brand_name_text);
				TextView goodsAmountText = (TextView) view.findViewById(R.id.goods_amount_text);
				ImageView deleteImg = (ImageView) view.findViewById(R.id.delete_img);
				deleteImg.setVisibility(View.GONE);
				
				catNameText.setText(goodsInfo.catName);
				brandNameText.setText("品牌:"+goodsInfo.brandName);
				// The amount is formatted by transformMoney; a null amount leaves nothing between
				// the prefix and the per-month unit.
				goodsAmountText.setText("用量:"+(goodsInfo.goodsAmount!=null?FaunaCommonUtil.transformMoney(goodsInfo.goodsAmount):"")+" 元/月");
				commonGoodsListLayout.addView(view);
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_store_data;
	}

	@Override
	protected void initViews() {
		// setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
		// to 20dp converted to pixels first.
		int size = AppUtil.dp2px(20.0F);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_back_white);
		drawable.setBounds(0, 0, size, size);
		headLeftText.setCompoundDrawables(drawable, null, null, null);
		
		headerTitle.setText(getResources().getString(R.string.str_modify_store_data));
		commonGoodsListLayout.removeAllViews();
		commonGoodsList = new ArrayList<StoreUseGoodsInfo>();
		
		// Starts the first request as soon as the views are ready.
		loadStoreInfo();
	}

	@Override
	protected void loadData() {
		loadStoreInfo();
	}

	@Override
	protected void onBack() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, including a cancelled editor, causes no reload; requestCode is
		// not checked because every editor is opened with 0.
		super.onActivityResult(requestCode, resultCode, data);
		// 子页面修改成功后返回的结果码，需要重新加载
		if(resultCode==15 
				|| resultCode==17
				|| resultCode==18
				|| resultCode==20
				|| resultCode==21){
			loadStoreInfo();
		}
	}

	@OnClick({R.id.header_left_text,R.id.consignee_layout,
		R.id.address_layout,R.id.store_name_layout,
		R.id.store_type_layout,R.id.store_area_layout,
		R.id.station_number_layout,R.id.upload_photo_layout,
		R.id.common_goods_layout,R.id.main_car_model_layout,
		R.id.service_type_layout,R.id.loading_fail_btn,
		R.id.loading_error_btn})
	void OnClickListener(View v){
		// Cases that read storeInfo need a successful load first; the cases that only read
		// displayed text pass whatever is on screen.
		switch (v.getId()) {
		case R.id.header_left_text:
			popView();
			break;
		case R.id.consignee_layout:					//修改收货人
			openSingleDataEditor(getResources().getString(R.string.str_consignee)
					,consigneeText.getText().toString(),"");
			break;
		case R.id.address_layout:					//修改地址
			// The address editor gets the whole serialized info object rather than single strings.
			Bundle bundle0 = new Bundle();
			bundle0.putSerializable("buyerStoreInfo", storeInfo);
			openActivity(ModifyStoreAddressActivity.class, bundle0, 0);
			break;
		case R.id.store_name_layout:				//修改维修厂名称
			openSingleDataEditor(getResources().getString(R.string.str_store_name)
					,storeNameText.getText().toString(),"");
			break;
		case R.id.store_type_layout:				//修改维修厂类型
			// The raw code such as "QP" is passed, not the label shown in storeTypeText.
			openSingleDataEditor(getResources().getString(R.string.str_store_type)
					,storeInfo.storeType,"");
			break;
		case R.id.store_area_layout:				//修改维修厂经营面积
			// The raw storeArea is sent with the unit passed separately, since the displayed text
			// already has the unit appended.
			openSingleDataEditor(getResources().getString(R.string.str_store_manager_area)
					,storeInfo.storeArea,"平米");
			break;
		case R.id.station_number_layout:			//修改维修厂工位数量
			openSingleDataEditor(getResources().getString(R.string.str_station_number)
					,stationNumberText.getText().toString(),"");
			break;
		case R.id.upload_photo_layout:				//修改维修厂照片
			Bundle bundle1 = new Bundle();
			bundle1.putString("id", storeInfo.id.toString());
			openActivity(ModifyStoreUploadPhotoActivity.class, bundle1, 0);
			break;
		case R.id.common_goods_layout:				//修改常用配件
			// The three list editors get no extras and no store id from this screen.
			openActivity(ModifyStoreCommonGoodsActivity.class, null, 0);
			break;
		case R.id.main_car_model_layout:			//修改主修车型
			openActivity(ModifyStoreMainCarModelActivity.class, null, 0);
			break;
		case R.id.service_type_layout:				//修改主营服务项目
			openActivity(ModifyStoreServiceTypeActivity.class, null, 0);
			break;
		case R.id.loading_fail_btn:
			loadStoreInfo();
			break;
		case R.id.loading_error_btn:
			popView();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 打开单独字段修改界面
	 * @param title			标题
	 * @param dataValue		字段内容
	 * @param unit			单位
	 */
	private void openSingleDataEditor(String title,String dataValue,String unit){
		// Every single-field editor gets the same four keys; storeId comes from storeInfo, so this
		// needs a completed load.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("dataValue", dataValue);
		bundle.putString("unit", unit);
		bundle.putString("storeId", storeInfo.id.toString());
		// Request code 0 makes the editor's result arrive in onActivityResult, which may trigger a
		// reload.
		openActivity(ModifyStoreSingleDataActivity.class, bundle, 0);
	}
	/**
	 * 加载维修厂信息
	 */
	private void loadStoreInfo(){
		// Resets the panels before each request so a retry from the fail panel shows progress
		// again.
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);
		
		Net.create(BuyerStoreApi.class).getBuyerStoreInfo(new Callback() {
			
			@Override
			public void failure(RetrofitError error) {
				// Network or conversion failures land here and show the panel whose button
				// retries; the error is only logged.
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
				ULog.d(error.toString());
			}
			void handleResult(Result<BuyerStoreInfo> result ,Response response){
				// showStoreInfo runs before the progress panel is hidden, so the content is filled
				// in when the panels disappear.
				if(result.success){
					showStoreInfo(result.data);
					
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				}else{
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					// The server's errorMsg is shown on the error panel, whose button leaves the
					// screen instead of retrying.
					loadingErrorMsgText.setText(result.errorMsg);
					loadingErrorView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void success(Object object, Response response) {
				// The raw Callback hands over an Object; the cast is checked only against the raw
				// Result type, and data is typed as BuyerStoreInfo only when showStoreInfo uses
				// it.
				handleResult((Result<BuyerStoreInfo>)object, response);
			}
		});
	}
}
