/*
 * Shows the store service types fetched from BuyerStoreApi and lets the user add one of them to
 * the store. initViews sets up the header and an adapter, then starts loadServiceTypes, which
 * fills the adapter. When a row is tapped, it is checked against localData and either a warning is
 * shown or addService posts it. A successful add sends the new service's id and name back to the
 * caller and closes the page. Both requests share the progress bar and the loading-failed layout,
 * and both hide them through setLoadingVisible.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseServiceTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.entity.StoreServiceItem;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChooseServiceTypeActivity extends BaseActivity {

	/**
	 * Services the caller already has, read from the launch intent. When null or empty, every
	 * tapped item is treated as new.
	 */
	@Extra
	List<StoreServiceInfo> localData;

	@InjectView(R.id.header_title)
	TextView headerTitle;
	@InjectView(R.id.head_left_text)
	TextView headLeftText;
	@InjectView(R.id.list_view)
	ListRecyclerView listView;
	@InjectView(R.id.mProgressBar)
	LinearLayout mProgressBar;
	@InjectView(R.id.layout_loading_failed)
	LinearLayout loadingFailView;

	/**
	 * Created in initViews. handleResult writes the fetched list straight into its data list.
	 */
	ChooseServiceTypeAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_service_type;
	}

	@Override
	protected void initViews() {
		headerTitle.setText(getResources().getString(R.string.store_service_type));

		// setCompoundDrawables draws a drawable at its current bounds, so the back arrow is first
		// given a 20dp square.
		int size = AppUtil.dp2px(20);
		Drawable leftDrawable = getResources().getDrawable(R.drawable.top_image_back);
		leftDrawable.setBounds(0, 0, size, size);
		headLeftText.setCompoundDrawables(leftDrawable, null, null, null);

		adapter = new ChooseServiceTypeAdapter();
		adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the adapter's data list, which holds the StoreServiceItem
				// objects put there by handleResult.
				StoreServiceItem item = (StoreServiceItem) adapter.getDataList().get(position);

				if (hasServiceItem(item.id, item.itemName)) {
					AppUtil.showShortMessage(context,"已经存在该服务类型，无需重复添加！");
					// Nothing is loading at this point, but the call also makes sure the failure
					// layout is hidden.
					setLoadingVisible(false);
				} else {
					addService(item.id, item.itemName);
				}
			}
		});

		listView.setAdapter(adapter);

		loadServiceTypes();
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onRelease() {

	}

	/**
	 * Shared by the three bound views. error_retry reloads the type list, and mProgressBar matches
	 * no case.
	 */
	@OnClick({R.id.head_left_text, R.id.error_retry, R.id.mProgressBar})
	void OnClickListener(View view) {
		switch(view.getId()) {
			case R.id.head_left_text:
				closeActivity(); break;
			case R.id.error_retry:
				loadServiceTypes(); break;
		}
	}

	private void loadServiceTypes() {
		// The bar is shown before the request. Both callbacks hide it again through
		// setLoadingVisible.
		mProgressBar.setVisibility(View.VISIBLE);
		Net.getService(BuyerStoreApi.class).getServiceItems(new Callback<Result<List<StoreServiceItem>>>() {
			@Override
			public void failure(RetrofitError error) {
				// true shows the failure layout, whose retry button comes back here through
				// OnClickListener.
				setLoadingVisible(true);
				ULog.d(error.toString());
			}

			@Override
			public void success(Result<List<StoreServiceItem>> result, Response response) {
				handleResult(result, response);
			}
		});
	}

	/**
	 * A successful response replaces the adapter's rows outright with clear then addAll, so a
	 * retry never duplicates entries. A success with null data keeps the current rows.
	 */
	private void handleResult(Result<List<StoreServiceItem>> result, Response response) {
		if (result.success) {
			if (result.data != null) {
				List<StoreServiceItem> tempData = result.data;
				adapter.getDataList().clear();
				adapter.getDataList().addAll(tempData);

				adapter.notifyDataSetChanged();
			}
		} else {
			AppUtil.showShortMessage(context, result.errorMsg);
		}

		// Runs on every outcome, so the spinner and the failure layout end hidden even when the
		// server reports an error.
		setLoadingVisible(false);
	}

	private void setLoadingVisible(boolean visible) {
		// The progress bar is only hidden. The failure layout is always set from the flag, so
		// false also clears an earlier failure.
		if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}

		loadingFailView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns true at the first localData entry whose serviceItemId is == to itemId or whose
	 * serviceItemName equals itemName. For example, an entry named "Bath" blocks a tapped item
	 * named "Bath" even if the ids differ.
	 */
	private boolean hasServiceItem(Long itemId, String itemName) {
		if (localData != null && localData.size() > 0) {
			int size = localData.size();
			for (int i = 0; i < size; i++) {
				if (localData.get(i).serviceItemId == itemId ||
						localData.get(i).serviceItemName.equals(itemName)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Only serviceItemId is sent. itemName is final so the callback can put it into the returned
	 * StoreServiceInfo.
	 */
	final void addService(Long itemId, final String itemName) {
		mProgressBar.setVisibility(View.VISIBLE);
		StoreServiceInfo serviceInfo = new StoreServiceInfo();
		serviceInfo.serviceItemId = itemId;

		Net.getService(BuyerStoreApi.class).addStoreService(serviceInfo, new Callback<Result<Long>>() {
			@Override
			public void failure(RetrofitError error) {
				setLoadingVisible(true);
				ULog.d(error.toString());

				// The failure layout shown here retries loadServiceTypes, not the add. The user
				// has to tap the item again.
				AppUtil.showShortMessage(context, context.getResources().getString(R.string.net_error));
			}

			@Override
			public void success(Result<Long> result, Response response) {
				handleResult(result, response);
			}

			// Separate from the activity's handleResult, because here result.data is the new
			// service's id and not a list.
			public void handleResult(Result<Long> result, Response response) {
				if (result.success) {
					AppUtil.showShortMessage(context, "添加成功");
					StoreServiceInfo info = new StoreServiceInfo();
					info.id = result.data;
					info.serviceItemName = itemName;

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("storeServiceInfo", info);
					intent.putExtras(bundle);

					// The caller receives result code 19, not RESULT_OK, with the info under the
					// "storeServiceInfo" extra.
					setResult(19, intent);

					closeActivity();
				} else {
					AppUtil.showShortMessage(context, result.errorMsg);
				}

				// Also runs after closeActivity, and hides the spinner whether or not the add
				// succeeded.
				setLoadingVisible(false);
			}
		});
	}
}
