/*
 * Shows one store's page: a store info request fills the header and the adapter, then goods are
 * fetched page by page into a RecyclerView as the user scrolls to the bottom. loadStoreInfo starts
 * this chain from initViews, from a reload click and from onReload. loadGoods is reused by the
 * scroll listener and by setFilter. These share loadedCount as the next offset, noMoreData and
 * loadFinished as paging guards, and filterGeneration to drop replies that belong to a replaced
 * filter. followStore and share are public entry points that show a gift dialog or share the store
 * link.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.sso.UMSsoHandler;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.StorePageAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreGoodsParam;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.share.ShareUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StorePageActivity extends BaseActivity{
	@Extra
	Long storeId;

	@InjectView(R.id.header_title)
	TextView headerTitle;
	@InjectView(R.id.head_left_text)
	TextView headLeftText;

	@InjectView(R.id.listView)
	RecyclerView listView;
	LinearLayoutManager layoutManager;
	StorePageAdapter adapter;
	/**
	 * Updated on every scroll event so the idle check can tell whether the last row is on screen.
	 */
	int lastVisiblePosition;// 滚动到最后的位置
	/**
	 * Number of goods already appended, used as the offset of the next page. It goes back to 0
	 * through resetPage, which makes the next reply replace the list rather than extend it.
	 */
	int loadedCount = 0;
	int pageSize = 10;
	/**
	 * Only "commonPart" and "carPart" change the request flags in loadGoods; any other value keeps
	 * whichever flags the previous request set.
	 */
	private String filterType = "commonPart";// 记录筛选类型
	private StoreGoodsParam goodsParam = new StoreGoodsParam();
	/**
	 * Set once a page returns fewer items than requested, for example 7 of 10. This stops further
	 * scroll loads until setFilter clears it.
	 */
	boolean noMoreData = false;
	// Changes with each filter switch, so replies to goods requests of an earlier filter are ignored.
	private int filterGeneration = 0;
	/**
	 * Stays false until a goods reply for the current filter arrives, so the scroll listener
	 * cannot start a page load before the first page or while a load is in flight.
	 */
	boolean loadFinished = false;

	/**
	 * if load progress bar 显示 progress ,otherwise 断网
	 */
	@InjectView(R.id.progressView)
	LinearLayout progressView;
	@InjectView(R.id.loading_fail_view)
	LinearLayout loadingFailView;
	@InjectView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@InjectView(R.id.loading_error_text)
	TextView loadingErrorMsgText;

	@InjectView(R.id.progress_bar_view)
	LinearLayout mProgressBar;

	StoreInfo storeInfo;
	private ShareUtil shareUtil;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_store;
	}

	@Override
	public void onDestroy() {
		loadedCount = 0;
		// The listener reads this activity's fields, so it is detached before teardown to keep
		// late scroll events from starting loads.
		listView.removeOnScrollListener(scrollListener);
		super.onDestroy();
	}

	/**
	 * Disables the button and shows the progress bar until the reply comes back. Both callbacks
	 * re-enable it, so a second tap cannot send a duplicate follow request meanwhile.
	 */
	public void followStore(Long storeId, final RadioButton button) {
		button.setEnabled(false);
		mProgressBar.setVisibility(View.VISIBLE);
		final StorePageActivity activity = this;
		Net.getApi(StoreApi.class).followStore(storeId, new Callback<Result<String>>() {
			@Override
			public void failure(RetrofitError retrofitError) {
				activity.hideProgressBar();
				button.setEnabled(true);
				ULog.d(retrofitError.toString());
				AppUtil.showShortMessage(context, getResources().getString(R.string.unknow_error));
			}

			@Override
			public void success(Result<String> result, Response response) {
				activity.hideProgressBar();
				button.setEnabled(true);
				if (result.success) {
					// On success the data string is decoded from Base64 into image bytes; if that
					// yields no bitmap, the dialog still opens with no picture set.
					Bitmap valueBitmap = AppUtil.Bytes2Bimap(Base64Util
							.decodeBASE64(result.data));
					View view = View.inflate(context, R.layout.gift_custom_dialog,
							null);
					ImageView giftshowImg = (ImageView) view
							.findViewById(R.id.gift_show_img);
					ImageView giftCloseImg = (ImageView) view
							.findViewById(R.id.gift_close_img);
					if (valueBitmap != null) {
						giftshowImg.setImageDrawable(new BitmapDrawable(
								valueBitmap));
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setView(view);
					builder.setCancelable(true);
					final AlertDialog dialog = builder.create();
					giftCloseImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					// The window attributes are changed after show, fixing the dialog at 280 dp
					// wide with its height fitted to the content.
					dialog.show();
					WindowManager.LayoutParams lp = dialog.getWindow()
							.getAttributes();
					lp.width = AppUtil.dp2px(280);
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					dialog.getWindow().setAttributes(lp);

				} else {
					AppUtil.showShortMessage(context, result.errorMsg);
				}
			}
		});
	}

	@OnClick({R.id.head_left_text, R.id.reload_text, R.id.reload_loading_text, R.id.progress_bar_view, R.id.progressView})
	void OnClickListener(View v) {
		// Back and the reload text in the fail view both leave the page, while the reload text in
		// the error view repeats the whole store info load.
		switch (v.getId()) {
			case R.id.head_left_text:
				//返回
				goBack();
				break;
			case R.id.reload_text:
				goBack();
				break;
			case R.id.reload_loading_text:
				//重新载入
				loadStoreInfo();
				break;
		}
	}

	final void hideProgressBar() {
		// Does nothing when the bar is null or already hidden.
		if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Loads the next page only when scrolling stops with the last adapter item visible.
			// With 11 items, a last visible position of 10 gives 10 + 1 == 11. loadFinished is
			// cleared before the request, so further idle events cannot send the same page twice.
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& lastVisiblePosition + 1 == adapter.getItemCount()
					&& !noMoreData && loadFinished) {
				loadFinished = false;
				loadGoods(loadedCount, pageSize);
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// 获取到listview的visible bottom
			lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
		}
	};

	/**
	 * Shows the full-page progress view and hides both error views before requesting. Each reply
	 * hides the progress view. A network failure then shows the fail view, a server-side failure
	 * shows the error view with its message, and success shows neither.
	 */
	private void loadStoreInfo() {
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);
		final StorePageActivity activity = this;
		Net.getApi(StoreApi.class).getStoreInfo(storeId, new Callback<Result<StoreInfo>>() {
			@Override
			public void failure(RetrofitError retrofitError) {
				ULog.d(retrofitError.toString());
				activity.progressView.setVisibility(View.GONE);
				activity.loadingFailView.setVisibility(View.VISIBLE);
				activity.loadingErrorView.setVisibility(View.GONE);
			}

			@Override
			public void success(Result<StoreInfo> result, Response response) {
				if (result.success) {
					// A successful reply without data hides the loading views but starts no goods
					// load.
					if (result.data != null) {
						storeInfo = result.data;
						if (storeInfo.storeNickName != null) {
							headerTitle.setText(storeInfo.storeNickName);
						} else {
							headerTitle.setText(storeInfo.storeName);
						}
						adapter.setStoreInfo(storeInfo);
						adapter.notifyDataSetChanged();
						// Starts from loadedCount, which is 0 on first entry; a reload after goods
						// have arrived continues from the current count instead.
						loadGoods(loadedCount, pageSize);//载入商品
					}
					activity.progressView.setVisibility(View.GONE);
					activity.loadingFailView.setVisibility(View.GONE);
					activity.loadingErrorView.setVisibility(View.GONE);
				}else{
					activity.progressView.setVisibility(View.GONE);
					activity.loadingFailView.setVisibility(View.GONE);
					activity.loadingErrorView.setVisibility(View.VISIBLE);
					activity.loadingErrorMsgText.setText(result.errorMsg);
				}
			}
		});
	}

	/**
	 * goodsParam is one shared object rewritten on each call, so its storeId, flags, start and
	 * pageSize reflect the latest request.
	 */
	private void loadGoods(final int offset, final int limit) {
		goodsParam.storeId = storeId;
		if ("commonPart".equals(filterType)) {
			goodsParam.commonPart = "Y";
			goodsParam.carPart =null;
		} else if ("carPart".equals(filterType)) {
			goodsParam.carPart = "Y";
			goodsParam.commonPart =null;
		}
		goodsParam.pageSize = limit;
		goodsParam.start = offset;
		// Captured before the request is sent. If setFilter runs in between, the counter moves on
		// and both callbacks return early, leaving loadFinished to the newer request.
		final int generation = filterGeneration;
		final StorePageActivity activity = this;
		Net.getApi(StoreApi.class).getStoreGoods(goodsParam, new Callback<Result<List<GoodsInfo>>>() {
			@Override
			public void failure(RetrofitError retrofitError) {
				ULog.d(retrofitError.toString());
				if (generation != activity.filterGeneration) {
					return;
				}
				activity.mProgressBar.setVisibility(View.GONE);//取消partBar
				activity.loadingFailView.setVisibility(View.VISIBLE);
				activity.loadFinished = true;
			}

			@Override
			public void success(Result<List<GoodsInfo>> goodsInfo, Response response) {
				if (generation != activity.filterGeneration) {
					return;
				}
				if (goodsInfo.success) {
					if(goodsInfo.data != null){
						// An offset of 0 means a first page, either after entry or after a filter
						// switch, so old items are cleared before the new ones are added.
						if(offset == 0 && adapter.getGoodsList() != null){
							adapter.getGoodsList().clear();
						}
						// A short page, for example 4 items for a limit of 10, marks the end of
						// the list.
						if(goodsInfo.data.size() < limit){
							noMoreData = true;
						}
						adapter.getGoodsList().addAll(goodsInfo.data);
						adapter.notifyDataSetChanged();
						// Advances the offset by the number actually received, so the next scroll
						// load starts right after the last item shown.
						activity.addLoadedCount(goodsInfo.data.size());
					}
					activity.mProgressBar.setVisibility(View.GONE);//取消partBar
				} else {
					activity.mProgressBar.setVisibility(View.GONE);//取消partBar
					activity.loadingErrorView.setVisibility(View.VISIBLE);
					activity.loadingErrorMsgText.setText(goodsInfo.errorMsg);
				}
				// Set even after a server error, so a later scroll can try the load again.
				activity.loadFinished = true;
			}
		});
	}

	// 门店首页商品筛选回调
	public void setFilter(String type) {
		// Bumping the generation before loadGoods captures it makes any reply still pending for
		// the old filter be ignored. Resetting loadedCount gives offset 0, so the new reply
		// replaces the list.
		filterType = type;
		filterGeneration++;
		noMoreData = false;
		loadFinished = false;
		//重置页面
		resetPage();
		//重新加载商品
		mProgressBar.setVisibility(View.VISIBLE);
		loadGoods(loadedCount, pageSize);
	}

	private void refresh() {
		//重置页面
		resetPage();
		//重新加载商品
		loadGoods(loadedCount, pageSize);
	}

	/**
	 * Only rewinds the offset; the list itself is cleared when the reply for offset 0 arrives.
	 */
	public void resetPage() {
		loadedCount = 0;
	}

	private void addLoadedCount(int count) {
		loadedCount += count;
	}

	@Override
	protected void initViews() {
		// Caps the title at 240 dp on one line, ending long store names with an ellipsis.
		headerTitle.setMaxWidth(AppUtil.dp2px(240));
		headerTitle.setSingleLine(true);
		headerTitle.setEllipsize(TextUtils.TruncateAt.END);
		final int size = AppUtil.dp2px(20);
		final Drawable leftdrawable = getResources().getDrawable(R.drawable.icon_store_left_white);
		// setCompoundDrawables draws with the bounds already set on the drawable, which here make
		// the icon 20 dp square.
		leftdrawable.setBounds(0, 0, size, size);
		headLeftText.setCompoundDrawables(leftdrawable, null, null, null);

		if (progressView != null
				&& progressView.getVisibility() == View.GONE) {
			progressView.setVisibility(View.VISIBLE);
		}
		shareUtil = new ShareUtil(this);

		// The layout manager and adapter are set before loadStoreInfo, because its success
		// callback and the scroll listener both use them.
		layoutManager = new LinearLayoutManager(context);
		listView.setLayoutManager(layoutManager);
		adapter = new StorePageAdapter(hostActivity, this);
		listView.setAdapter(adapter);
		listView.addOnScrollListener(scrollListener);

		loadStoreInfo();
	}

	@Override
	protected void onReload() {
		loadStoreInfo();
	}

	@Override
	protected void onRefresh() {
		goBack();
	}

	public void share() {
		String url = storeInfo.shareStoreUrl;
		String imageUrl = storeInfo.storePhoto + "!S";
		shareUtil.share("示例在线店铺分享", "我用示例APP分享了一家好店给你，快去看看吧！", url, imageUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The sharing service's SSO handler for this request code, if one exists, receives the
		// result so that a login started while sharing can complete.
		UMSsoHandler ssoHandler = shareUtil.getSocialService().getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// A result code of 10 is passed on to this activity's caller, and the page then closes.
		if(resultCode == 10){
			setResult(10);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
