/*
 * Shows one store's detail page: on first focus it sizes the banner and requests the store detail
 * for the storeId extra, and bindStoreInfo then fills the banner, name, hours, address, like
 * state, payment methods, brands, service-category tabs and the service list. The fetched
 * BuyerStoreInfo replaces storeInfo, which the click handler later reads for the map, phone, chat
 * and like actions, so those see empty fields until a load succeeds. Tabs share serviceBomMap and
 * serviceCategoryKeys: a tab index picks a key, and showServiceItems rebuilds the item rows for
 * that key's list. Liking posts a request and, on success, updates the count locally and sends a
 * broadcast.
 */
package com.galbeto.fauna.activity.c;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.adapter.StoreMainBrandAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreBomInfo;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CStoreInformationActivity extends BaseActivity {

	@BindView(R.id.convenient_banner)
	ConvenientBanner convenientBanner;
	@BindView(R.id.store_name)
	TextView storeName;
	@BindView(R.id.store_time)
	TextView storeTime;
	@BindView(R.id.store_address)
	TextView storeAddress;
	@BindView(R.id.store_praise_num)
	TextView storePraiseNum;
	@BindView(R.id.store_praise_layout)
	LinearLayout storePraiseLayout;
	@BindView(R.id.pay_terms_layout)
	LinearLayout payTermsLayout;
	@BindView(R.id.grid_view)
	NoScrollGridView gridView;
	@BindView(R.id.loading_fail_view)
	LinearLayout loadingFailView;
	@BindView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@BindView(R.id.loading_error_msg_text)
	TextView loadingErrorMsgText;
	@BindView(R.id.progress_view)
	LinearLayout progressView;
	@BindView(R.id.main_brand_layout)
	LinearLayout mainBrandLayout;
	@BindView(R.id.radio_group)
	RadioGroup radioGroup;
	@BindView(R.id.button0)
	RadioButton button0;
	@BindView(R.id.button1)
	RadioButton button1;
	@BindView(R.id.button2)
	RadioButton button2;
	@BindView(R.id.button3)
	RadioButton button3;
	@BindView(R.id.button4)
	RadioButton button4;
	@BindView(R.id.service_item_content)
	LinearLayout serviceItemContent;
	@BindView(R.id.store_praise_img)
	ImageView storePraiseImg;
	@BindView(R.id.store_service_container)
	NestFullListView storeServiceContainer;
	@BindView(R.id.store_stars_layout)
	LinearLayout storeStarsLayout;
	/**
	 * Parsed with Long.parseLong when a service row is tapped, so it must hold a decimal long
	 * there or that tap throws NumberFormatException.
	 */
	@Extra
	String storeId;

	/**
	 * Image URLs taken from buyerStorePicVOList in bindStoreInfo; nothing here clears it. Its size
	 * decides the banner setup in setupBanner and the a(6000L) calls in bindStoreInfo and
	 * onResume.
	 */
	private List<String> bannerImages = new ArrayList<>();
	/**
	 * Starts as an empty object so the click handlers can read fields before the detail request
	 * returns; replaced by result.data on a successful load.
	 */
	private BuyerStoreInfo storeInfo = new BuyerStoreInfo();
	private StoreMainBrandAdapter storeBrandAdapter;
	/**
	 * Side length in pixels of each tab icon, converted from 22dp once when the activity is built.
	 */
	private int iconSize = AppUtil.dp2px(22);
	/**
	 * Replaced by info.bomMap when the detail has one; its keys are the service codes given to
	 * getServiceLabel and getServiceIcon.
	 */
	private Map<String, List<BuyerStoreBomInfo>> serviceBomMap = new HashMap<>();
	/**
	 * Keys of serviceBomMap in the map's entry-set iteration order; position i belongs to button i
	 * and to showServiceItems(i).
	 */
	private List<String> serviceCategoryKeys = new ArrayList<>();

	// 根据服务类型代码取对应的图标
	private Drawable getServiceIcon(String code) {
		// Each known code loads its drawable and sets a square iconSize bound, which
		// setCompoundDrawables needs before it can draw the icon. Any other code returns null,
		// which clears the top drawable; a null code throws NullPointerException from the string
		// switch.
		Drawable drawable;
		switch (code) {
			case "XC":
				drawable = getResources().getDrawable(R.drawable.ico_xiche); // 洗车
				drawable.setBounds(0, 0, iconSize, iconSize);
				return drawable;
			case "HJ":
				drawable = getResources().getDrawable(R.drawable.ico_huanjian);  // 换件
				drawable.setBounds(0, 0, iconSize, iconSize);
				return drawable;
			case "MR":
				drawable = getResources().getDrawable(R.drawable.ico_meiron); // 美容
				drawable.setBounds(0, 0, iconSize, iconSize);
				return drawable;
			case "WX": // 维修
				drawable = getResources().getDrawable(R.drawable.ico_weixiu);
				drawable.setBounds(0, 0, iconSize, iconSize);
				return drawable;
			case "BY": // 保养
				drawable = getResources().getDrawable(R.drawable.ico_baoyang);
				drawable.setBounds(0, 0, iconSize, iconSize);
				return drawable;
			default:
				return null;
		}

	}

	/**
	 * Covers the same five codes as getServiceIcon, returning a fixed label for each; any other
	 * code gives null, which setText shows as empty text.
	 */
	private String getServiceLabel(String code) {
		switch (code) {
			case "XC":
				return "\u6d17\u8f66";
			case "HJ":
				return "\u6362\u4ef6";
			case "MR":
				return "\u7f8e\u5bb9";
			case "WX": // 维修
				return "\u7ef4\u4fee";
			case "BY": // 保养
				return "\u4fdd\u517b";
			default:
				return null;
		}

	}

	private void initLoginFilter() {
		// Takes the id from the loaded detail, not from the storeId extra, so a like only makes
		// sense after registerLoginReceiver has succeeded.
		String buyerStoreId = String.valueOf(storeInfo.storeId);
		// 调用接口给店铺点赞,成功后刷新点赞状态
		Net.request(Net.getApi(CApi.class, true).likeStore(buyerStoreId), new SimpleObserver<Result>(this) {
			@Override
			public void onError(Throwable e) {
				// On failure the like UI is left unchanged, so the user can tap again.
				ULog.d(e.getMessage());
				MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
			}

			@Override
			public void onNext(Result result) {
				// storeInfo itself is not updated here; the shown count is the loaded likeCount
				// plus one, e.g. 7 becomes 8. storeInfo.like stays false, so setClickable(false)
				// is what stops the layout from sending the request again.
				if (result.success) {
					//用户点赞后修改爱心页面点赞总数
					storePraiseLayout.setClickable(false);
					storePraiseImg.setImageResource(R.drawable.ico_zan_hl);
					storePraiseNum.setText(String.valueOf(storeInfo.likeCount + 1));
					Intent intent = new Intent();
					// Notifies receivers of this action string that a like happened; no extras are
					// attached.
					intent.setAction("heart_receive_action");
					sendBroadcast(intent);
				} else {
					MsgUtil.netErrorDialog(context, result.errorMsg);
				}
			}
		});

	}


	/**
	 * 接口调用方法
	 */
	private void registerLoginReceiver() {
		// Loads the store detail; called on first focus and again by the retry button, so it
		// resets all three state views before each request.
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);
		Net.request(Net.getApi(CApi.class, true).queryAdStoreDetail(storeId), new SimpleObserver<Result<BuyerStoreInfo>>(this) {
			@Override
			public void onError(Throwable e) {
				// A thrown error shows loadingFailView, whereas a response with success false
				// shows loadingErrorView with the server's errorMsg.
				ULog.d(e.getMessage());
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);

			}

			@Override
			public void onNext(Result<BuyerStoreInfo> result) {
				if (result.success) {
					// A successful response with null data keeps the previous storeInfo and only
					// hides the loading views.
					if (result.data != null) {
						storeInfo = result.data;
						bindStoreInfo(storeInfo);

						//向环信注册店铺用户
						if (storeInfo != null) {
							// Saves the store's chat user via FaunaChatUtil after binding.
							FaunaChatUtil.saveEaseUser(storeInfo.getEaseUser());
						}
					}

					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(result.errorMsg);
				}
			}
		});
	}

	@OnClick({R.id.bottom_chat_layout, R.id.store_address_layout, R.id.loading_again_btn,
			R.id.back_view, R.id.store_phone_layout, R.id.store_praise_layout})
	void OnClickListener(View view) {
		// Single handler for the six views listed in @OnClick; each branch reads the current
		// storeInfo.
		switch (view.getId()) {
			case R.id.back_view:
				popView();
				break;
			case R.id.store_praise_layout:
				// isFastDoubleClick filters rapid repeat taps before any request is sent.
				if (FaunaCommonUtil.isFastDoubleClick()) { //防止短时间内多次点击
					return;
				}
				// Sends the like only when the loaded detail says it is not liked yet; otherwise
				// the tap does nothing.
				if (!storeInfo.like) {
					initLoginFilter();
				}
				break;
			case R.id.store_address_layout:
				// Copies the buyer-store address and coordinates into a StoreInfo for
				// StoreMapActivity; lat and lon are turned into strings with String.valueOf. The
				// request code is 0.
				Bundle bundle = new Bundle();
				StoreInfo info = new StoreInfo();
				info.storeName = storeInfo.buyerStoreName;
				info.storeCityName = storeInfo.buyerStoreCityName;
				info.storeDistrictName = storeInfo.buyerStoreDistrictName;
				info.storeStreetName = storeInfo.buyerStoreStreetName;
				info.storeAddress = storeInfo.buyerStoreAddress;
				info.storeLat = String.valueOf(storeInfo.buyerLat);
				info.storeLon = String.valueOf(storeInfo.buyerLon);
				bundle.putSerializable("store_info", info);
				pushActivityForResult(StoreMapActivity.class, bundle, 0);

				break;
			case R.id.store_phone_layout: // 拨打电话
				// A null or empty mobile shows a snackbar instead of calling.
				if (!TextUtils.isEmpty(storeInfo.buyerContactMobile)) {
					FaunaCommonUtil.call(currentActivity, storeInfo.buyerContactMobile);
				} else {
					showShortSnackbar("\u8be5\u95e8\u5e97\u6ca1\u6709\u8054\u7cfb\u7535\u8bdd");
				}
				break;
			case R.id.bottom_chat_layout:
				// chatPreCheck returning false stops here before any chat extras are built.
				if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
					return;
				}

				if (!TextUtils.isEmpty(storeInfo.imUsername)) {
					Bundle bundles = new Bundle();
					bundles.putString("userId", storeInfo.imUsername);
					// Opens ChatActivity with the store's IM user name as userId and the store
					// name as the nickname; a store with no IM user name gets a snackbar instead.
					bundles.putInt("chatType", 1);
					bundles.putString("showUserNick", storeInfo.buyerStoreName);
					bundles.putBoolean("showRightText", false);
					pushView(ChatActivity.class, bundles);
				} else {
					showShortSnackbar("没有开启聊天...");
				}
				break;
			case R.id.loading_again_btn:
				registerLoginReceiver(); // 重新加载
				break;
		}
	}


	@Override
	protected String getPageName() {
		return formatString(R.string.store_details);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Counterpart of onResume, which calls a(6000L) again only when more than one banner image
		// is loaded.
		convenientBanner.g();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same more-than-one-image test as bindStoreInfo; with zero or one image setupBanner has
		// also turned off the indicator and manual paging.
		if (bannerImages.size() > 1) {
			convenientBanner.a(6000L);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.store_information_activity;
	}

	@Override
	protected void onFirstFocus() {
		// Banner height is three eighths of the screen width in integer pixels, e.g. 1080 gives
		// 3240 / 8 = 405. The detail request starts only after this sizing.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				screenWidth * 3 / 8);
		convenientBanner.setLayoutParams(layoutParams);
		registerLoginReceiver();
	}

	@Override
	protected void onLoginSuccess() {

	}

	@Override
	protected void onLoginCancelled() {

	}

	// 初始化数据填充到对应的界面
	private void bindStoreInfo(BuyerStoreInfo info) {
		// Inserts each URL at index i, so the new URLs come first in the list before setupBanner
		// reads it.
		if (info.buyerStorePicVOList != null && info.buyerStorePicVOList.size() > 0) {
			for (int i = 0; i < info.buyerStorePicVOList.size(); i++) {
				bannerImages.add(i, info.buyerStorePicVOList.get(i).imgUrl);
			}
		}
		// With no URLs setupBanner falls back to a single local placeholder image.
		setupBanner(bannerImages);
		if (bannerImages.size() > 1) {
			convenientBanner.a(6000L);
		}
		storeName.setText(info.buyerStoreName);
		// Without business hours the storeTime view keeps whatever text the layout gives it.
		if (!TextUtils.isEmpty(info.businessHours)) {
			storeTime.setText("营业时间：" + info.businessHours);
		}
		// The address line is built by showAddress from province, city, district, street and
		// detail address, with the flag true.
		storeAddress.setText(FaunaCommonUtil.showAddress(info.buyerStoreProvinceName, info.buyerStoreCityName,
				info.buyerStoreDistrictName, info.buyerStoreStreetName, info.buyerStoreAddress, true));


		// Initial like icon follows the loaded flag; the count is shown as loaded, and the like
		// request later adds one locally.
		if (info.like == false) { // 未点过赞
			storePraiseImg.setImageResource(R.drawable.ico_zan_normal);
		} else { // 已经点过赞的用户
			storePraiseImg.setImageResource(R.drawable.ico_zan_hl);
		}
		storePraiseNum.setText(String.valueOf(info.likeCount));// 赞数量

		List<String> bizPayList = info.bizPayList; // 支付方式

		// Each payment method inflates one item view and appends it; views are added without
		// removing earlier ones.
		if (bizPayList == null || bizPayList.size() <= 0) {
			payTermsLayout.setVisibility(View.GONE);
		} else {
			payTermsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < bizPayList.size(); i++) { //动态添加获取到的支付方式
				View item = View.inflate(context, R.layout.store_information_pay_term_item_layout, null);
				TextView tv = item.findViewById(R.id.pay_item_name);
				tv.setText(bizPayList.get(i));
				payTermsLayout.addView(item);
			}
		}


		List<String> bizCarBrandList = info.bizCarBrandList;
		// A null or empty brand list hides the brand section; otherwise the grid gets a new
		// adapter over that list.
		if (bizCarBrandList == null || bizCarBrandList.size() <= 0) {
			mainBrandLayout.setVisibility(View.GONE);
		} else {
			mainBrandLayout.setVisibility(View.VISIBLE);
			storeBrandAdapter = new StoreMainBrandAdapter(this, bizCarBrandList);
			gridView.setAdapter(storeBrandAdapter);
		}

		//服务信息,查看属于哪一种服务,再进一步选择哪一个服务
		boolean empty = true;

		// No bomMap at all hides the tabs and item area, as in the else branch below.
		if (info.bomMap != null) {
			serviceBomMap = info.bomMap;
			Set<Map.Entry<String, List<BuyerStoreBomInfo>>> set = serviceBomMap.entrySet();

			if (set != null) {
				// 判断是否存在bom数据，如果所有的bom数据都为空，不显示
				for (Map.Entry<String, List<BuyerStoreBomInfo>> entry : set) {
					String key = entry.getKey();
					serviceCategoryKeys.add(key);
					if (FaunaCommonUtil.getInstance().listIsNotNull(serviceBomMap.get(key)))
						empty = false;
				}
			}

			// Only when every category list is empty are the tabs and item area hidden.
			if (empty) {
				radioGroup.setVisibility(View.GONE);
				serviceItemContent.setVisibility(View.GONE);
			} else {
				radioGroup.setVisibility(View.VISIBLE);
				serviceItemContent.setVisibility(View.VISIBLE);


				// Button i takes its label from key i, so this branch needs at least five keys;
				// with fewer, get throws IndexOutOfBoundsException.
				button0.setText(getServiceLabel(serviceCategoryKeys.get(0)));
				button1.setText(getServiceLabel(serviceCategoryKeys.get(1)));
				button2.setText(getServiceLabel(serviceCategoryKeys.get(2)));
				button3.setText(getServiceLabel(serviceCategoryKeys.get(3)));
				button4.setText(getServiceLabel(serviceCategoryKeys.get(4)));

				//初始化显示
				button0.setChecked(true);
				Drawable drawable = getServiceIcon(serviceCategoryKeys.get(0));
				button0.setCompoundDrawables(null, drawable, null, null);
				button0.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));

				//显示对应的服务
				showServiceItems(0);

				//服务切换
				radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
							case R.id.button0:
								button0.setChecked(true);
								selectServiceTab(button0);
								break;
							case R.id.button1:
								button1.setChecked(true);
								selectServiceTab(button1);
								break;
							case R.id.button2:
								button2.setChecked(true);
								selectServiceTab(button2);
								break;
							case R.id.button3:
								button3.setChecked(true);
								selectServiceTab(button3);
								break;
							case R.id.button4:
								button4.setChecked(true);
								selectServiceTab(button4);
								break;
						}
					}
				});
			}
		} else {
			radioGroup.setVisibility(View.GONE);
			serviceItemContent.setVisibility(View.GONE);
		}


		// The service list comes from storeServiceCatViewList, separate from the bom tabs; each
		// row's convert view is tagged with its StoreServiceInfo so the click listener can read it
		// back.
		FullListViewAdapter adapter = new FullListViewAdapter<StoreServiceInfo>(R.layout.c_store_service_item_activity, info.storeServiceCatViewList) {
			@Override
			public void onBindViewHolder(int position, StoreServiceInfo data, NestFullViewHolder holder) {
				// The tip text joins serviceCount, a fixed character and serviceCatDesc.
				holder.setText(R.id.service_name, data.serviceCatName)
						.setText(R.id.service_tip_text, data.serviceCount + "个" + data.serviceCatDesc)
						.setDefaultText("!S")
						.setImageUrl(R.id.image, data.serviceCatImg)
						.getConvertView().setTag(data);
				holder.getConvertView().setOnClickListener(view -> {
					if (view.getTag() != null){
						StoreServiceInfo serviceInfo = (StoreServiceInfo)view.getTag();
						Bundle bundle = new Bundle();
						// Uses the storeId extra, not storeInfo.storeId, for the service page.
						bundle.putLong("storeId", Long.parseLong(storeId));
						bundle.putLong("serviceCatId", serviceInfo.serviceCatId);
						bundle.putSerializable("serviceInfo", serviceInfo);
						pushView(CStoreServiceActivity.class, bundle);
					}
				});

			}
		};
		storeServiceContainer.setAdapter(adapter);

	}

	/**
	 * 服务类型tab切换
	 */
	private void showServiceItems(int index) {
		// Clearing first makes a tab switch replace the rows instead of adding to them.
		serviceItemContent.removeAllViews();
		// A missing or empty list for the key leaves the area empty.
		List<BuyerStoreBomInfo> infos = serviceBomMap.get(serviceCategoryKeys.get(index));
		if (infos != null && infos.size() > 0) {
			for (int i = 0; i < infos.size(); i++) {
				View item = View.inflate(context, R.layout.store_information_service_detail_layout, null);
				// A divider is inflated every pass but added only between rows, e.g. three items
				// give item, line, item, line, item.
				View line = View.inflate(context, R.layout.horizontal_divider_line, null);
				ImageView imageView = item.findViewById(R.id.item_img);
				TextView content = item.findViewById(R.id.item_title);
				TextView detail = item.findViewById(R.id.item_content);
				BuyerStoreBomInfo bomInfo = infos.get(i);
				// The image URL is bimg with "!S" appended, loaded through GlideUtil with the
				// shared options.
				GlideUtil.getInstance().loadImage(this, bomInfo.bimg + "!S", imageView,
						FaunaCommonUtil.getInstance().options);
				content.setText(bomInfo.bname);
				detail.setText(bomInfo.bbrief);
				serviceItemContent.addView(item);
				// 无论哪种类型,最后一条不需要分割线
				if (i != infos.size() - 1) {
					serviceItemContent.addView(line);
				}
			}
		}
	}


	/**
	 * An empty list shows one local placeholder with the indicator flag off and manual paging off;
	 * a non-empty list uses network holders, two indicator drawables and the default transformer,
	 * and a single image turns the flag and paging off again.
	 */
	private void setupBanner(List<String> images) {
		if (images == null || images.size() == 0) {
			List<Integer> localImages = new ArrayList<>();
			localImages.add(R.drawable.ease_img_placeholder_banner);
			convenientBanner.a(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new LocalImageHolderView();
				}
			}, localImages);

			//设置为false,就不显示轮播指示器
			convenientBanner.a(false);
			convenientBanner.setManualPageable(false);
		} else {
			convenientBanner.a(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new NetworkImageHolderView();
				}
			}, images).setPageIndicator(new int[]{R.drawable.ico_2spots, R.drawable.ico_1spots})
					.a(ConvenientBanner.Transformer.DefaultTransformer);
			if (images.size() == 1) {
				convenientBanner.a(false);
				convenientBanner.setManualPageable(false);
			}
		}
	}

	/**
	 * createView stores the ImageView in the field and UpdateUI loads into it, so createView has
	 * to run first for each holder.
	 */
	class NetworkImageHolderView implements Holder<String> {

		private ImageView imageView;


		@Override
		public View createView(Context context) {
			// 用代码创建ImageView
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}


		@Override
		public void UpdateUI(Context context, final int position, String data) {
			// Loads the URL with "!L" appended, scaled by CENTER_CROP.
			GlideUtil.getInstance().loadImage(CStoreInformationActivity.this, data + "!L", imageView,
					FaunaCommonUtil.getInstance().options);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	/**
	 * Holder for the placeholder path; data is a drawable resource id set directly on the
	 * ImageView.
	 */
	class LocalImageHolderView implements Holder<Integer> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			// 用代码创建ImageView
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, Integer data) {
			imageView.setImageResource(data);
		}
	}

	/**
	 * Resets all five tabs to no icon, black_8 background and a 49dp height aligned bottom-centre,
	 * then raises the chosen one: icon, 54dp centred, and the layer-list background, which
	 * replaces the white colour set just before. Width 0 with weight 1 gives each tab an equal
	 * share. Finally shows that tab's rows.
	 */
	private void selectServiceTab(RadioButton button) {
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, AppUtil.dp2px(54), 1);
		RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(0, AppUtil.dp2px(49), 1);
		params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.gravity = Gravity.CENTER;
		button0.setCompoundDrawables(null, null, null, null);
		button1.setCompoundDrawables(null, null, null, null);
		button2.setCompoundDrawables(null, null, null, null);
		button3.setCompoundDrawables(null, null, null, null);
		button4.setCompoundDrawables(null, null, null, null);
		button0.setBackgroundColor(getResources().getColor(R.color.black_8));
		button1.setBackgroundColor(getResources().getColor(R.color.black_8));
		button2.setBackgroundColor(getResources().getColor(R.color.black_8));
		button3.setBackgroundColor(getResources().getColor(R.color.black_8));
		button4.setBackgroundColor(getResources().getColor(R.color.black_8));
		button0.setLayoutParams(params2);
		button1.setLayoutParams(params2);
		button2.setLayoutParams(params2);
		button3.setLayoutParams(params2);
		button4.setLayoutParams(params2);
		Drawable drawable;
		switch (button.getId()) {
			case R.id.button0:
				drawable = getServiceIcon(serviceCategoryKeys.get(0));
				button0.setCompoundDrawables(null, drawable, null, null);
				button0.setBackgroundColor(getResources().getColor(R.color.white_color));
				button0.setLayoutParams(params);
				button0.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));
				//显示对应的所有的服务项目
				showServiceItems(0);
				break;
			case R.id.button1:
				drawable = getServiceIcon(serviceCategoryKeys.get(1));
				button1.setCompoundDrawables(null, drawable, null, null);
				button1.setBackgroundColor(getResources().getColor(R.color.white_color));
				button1.setLayoutParams(params);
				button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));
				//显示对应的所有的服务项目
				showServiceItems(1);
				break;
			case R.id.button2:
				drawable = getServiceIcon(serviceCategoryKeys.get(2));
				button2.setCompoundDrawables(null, drawable, null, null);
				button2.setBackgroundColor(getResources().getColor(R.color.white_color));
				button2.setLayoutParams(params);
				button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));
				//显示对应的所有的服务项目
				showServiceItems(2);
				break;
			case R.id.button3:
				drawable = getServiceIcon(serviceCategoryKeys.get(3));
				button3.setCompoundDrawables(null, drawable, null, null);
				button3.setBackgroundColor(getResources().getColor(R.color.white_color));
				button3.setLayoutParams(params);
				button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));
				//显示对应的所有的服务项目
				showServiceItems(3);
				break;
			case R.id.button4:
				drawable = getServiceIcon(serviceCategoryKeys.get(4));
				button4.setCompoundDrawables(null, drawable, null, null);
				button4.setBackgroundColor(getResources().getColor(R.color.white_color));
				button4.setLayoutParams(params);
				button4.setBackgroundDrawable(getResources().getDrawable(R.drawable.store_information_layer_list));
				//显示对应的所有的服务项目
				showServiceItems(4);
				break;
		}
	}
}
