/*
 * Lets the user pick a brand, a quality or a category and hands the choice back to the calling
 * activity as a result. onFirstFocus reads the titleStr extra to set listMode, creates the shared
 * adapter and calls reloadData, which sends the request for the current mode. Each loader fills
 * the adapter, sets its mode and switches between the progress, failure and error views. A list
 * click either returns the picked entry in an Intent under "brand", "quality" or "type" and
 * closes, or, for a top-level category, loads its sub-categories. Brand mode also adds a letter
 * sidebar for jumping and a keyword search over the brands already loaded.
 */
package com.galbeto.fauna.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.QualityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadProductSelectActivity extends BaseActivity {
	
	@BindView(R.id.list_view)
	ListView listView;
	@BindView(R.id.progress_view)
	LinearLayout progressView;
	@BindView(R.id.loading_fail_view)
	LinearLayout loadingFailView;
	@BindView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@BindView(R.id.loading_error_msg_text)
	TextView loadingErrorMsgText;
	@BindView(R.id.sidebar)
	SideBar mSideBar;
	@BindView(R.id.dialog)
	TextView mdialogTextView;
	@BindView(R.id.input_text)
	EditText inputText;
	@BindView(R.id.search_delete_layout)
	LinearLayout searchDeleteLayout;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;
	@BindView(R.id.search_result_container)
	LinearLayout searchResultContainer;
	@BindView(R.id.header_container)
	LinearLayout headerContainer;
	
	/**
	 * Compared in onFirstFocus against three fixed titles to choose listMode; a title matching
	 * none of them leaves listMode at its default 0, which is BRAND_MODE, but skips the brand
	 * header and search setup.
	 */
	@Extra
	String titleStr;
	
	// List modes, also handed to the adapter
	private static final int BRAND_MODE = 0;
	private static final int QUALITY_MODE = 1;
	private static final int CATEGORY_MODE = 3;
	/**
	 * Set once in onFirstFocus; reloadData and the list's item-click listener both switch on it to
	 * decide what to load and what to return.
	 */
	private int listMode;
	
	/**
	 * One adapter holds the brand, quality and category lists; it is created in onFirstFocus
	 * before the first reloadData, because every loader writes into it.
	 */
	private UploadProductSelectAdapter adapter;
	// 1: top-level categories are shown, 2: sub-categories are shown
	private int categoryStep = 1;
	// Parent id of the category list last requested, 0 for the top level
	private Long categoryPid = 0L;
	
	/**
	 * Filters only the brands already held by the adapter, with no new request; each call clears
	 * the result container and rebuilds its rows from scratch.
	 */
	private void searchBrands(String keyword) {
		scrollView.setVisibility(View.VISIBLE);
		searchResultContainer.removeAllViews();
		int brandSize = adapter.getBrands().size();
		for (int i = 0; i < brandSize; i++) {
			View itemView = layoutInflater.inflate(R.layout.simple_list_item_with_text_view, null);
			TextView itemText = (TextView) itemView.findViewById(R.id.item_text);
			BrandInfo brandInfo = adapter.getBrands().get(i);
			// The match ignores case, so keyword "Ab" finds names containing "ab", "AB" or "Ab".
			if (!brandInfo.brandName.toLowerCase().contains(keyword.toLowerCase())) continue;
			if (!TextUtils.isEmpty(brandInfo.brandName)) {
				itemText.setText(brandInfo.brandName);
			}
			// The row keeps its BrandInfo as a tag, so the click handler returns the same object a
			// tap on the main list would.
			itemView.setTag(brandInfo);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BrandInfo brandInfo = (BrandInfo) view.getTag();
					if (brandInfo != null) {
						Intent intent = new Intent();
						intent.putExtra("brand", brandInfo);
						setResult(Activity.RESULT_OK, intent);
						popView();
					}
				}
			});
			searchResultContainer.addView(itemView);
		}
	}
	
	/**
	 * Loads the full brand list, puts it into the adapter in brand mode and rebuilds the sidebar
	 * letters from the result.
	 */
	private void initLoginFilter() {
		GoodsApi goodsApi = Net.createApi(GoodsApi.class, true);
		Net.subscribe(goodsApi.getAll(), new SimpleObserver<Result<List<BrandInfo>>>(this) {
			
			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
			}
			
			@Override
			public void onNext(Result<List<BrandInfo>> brandInfo) {
				super.onNext(brandInfo);
				if (brandInfo.success) {
					if (brandInfo.data != null) {
						adapter.setBrands(brandInfo.data);
						adapter.setMode(BRAND_MODE);
						mSideBar.clearCustomFlags();
						// Collects each distinct firstLetter once and then sorts them, so brands
						// with letters B, A, B give the sidebar [A, B].
						List<String> list = new ArrayList<>();
						List<BrandInfo> listChange = brandInfo.data;
						for (int i = 0; i < listChange.size(); i++) {
							BrandInfo brandInfo1 = listChange.get(i);
							if (!list.contains(brandInfo1.firstLetter)) {
								list.add(brandInfo1.firstLetter);
							}
						}
						mSideBar.setUseCustomRule(true);
						Collections.sort(list);
						mSideBar.setCustomData(list);
						mSideBar.setVisibility(View.VISIBLE);
						mSideBar.setTextView(mdialogTextView);
						mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

							@Override
							public void onTouchingLetterChanged(String s) {
								// Only the first character of the touched letter is used; a
								// negative position means no brand starts with it, and the list
								// stays where it is.
								int position = adapter.findPositionForLetter(s.charAt(0));
								if (position >= 0) {
									listView.setSelection(position);
								}
							}
						});
						adapter.notifyDataSetChanged();
					}
					// The loading views are hidden even when data is null, so an empty success
					// keeps whatever the list showed before.
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(brandInfo.errorMsg);
				}
			}
		});
	}
	
	/**
	 * Loads the quality list and shows it in quality mode.
	 */
	private void registerLoginReceiver() {
		GoodsApi goodsApi = Net.createApi(GoodsApi.class, true);
		Net.subscribe(goodsApi.getQualityList(), new SimpleObserver<Result<List<QualityInfo>>>(this) {
			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
			}
			
			@Override
			public void onNext(Result<List<QualityInfo>> qualityInfo) {
				super.onNext(qualityInfo);
				if (qualityInfo.success) {
					if (qualityInfo.data != null) {
						// The adapter's own list is cleared and refilled, so it keeps the same
						// list object rather than getting a new one.
						if (adapter.getQualities() != null) {
							adapter.getQualities().clear();
						}
						adapter.getQualities().addAll(qualityInfo.data);
						adapter.setMode(QUALITY_MODE);
						adapter.notifyDataSetChanged();
					}
                    progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(qualityInfo.errorMsg);
				}
			}
		});
	}
	
	/**
	 * Shows the progress view before dispatching, so every path starts from the loading state; the
	 * retry button and a successful login both come through here.
	 */
	private void reloadData() {
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);
		switch (listMode) {
			case BRAND_MODE:
				initLoginFilter();
				break;
			case QUALITY_MODE:
				registerLoginReceiver();
				break;
			case CATEGORY_MODE:
				// Category mode reloads the level last requested.
				loadCategories(categoryPid);
				break;
		}
	}
	
	/**
	 * One handler serves the five clickable views that the generated binding class connects to it.
	 */
	@OnClick({R.id.back_layout, R.id.close, R.id.loading_again_btn, R.id.search, R.id.search_delete_layout})
	void OnClickListener(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				popView();
				break;
			case R.id.close:
				popView();
				break;
			case R.id.loading_again_btn:
				reloadData();
				break;
			case R.id.search_delete_layout:
				// Clearing the keyword hides both the delete button and the search-result overlay,
				// so the full list shows again.
				inputText.setText("");
				searchDeleteLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				break;
			case R.id.search:
				String content = inputText.getText().toString();
				// An empty keyword shows a snackbar prompt instead of running a search.
				if (TextUtils.isEmpty(content)) {
					showShortSnackbar("请输入搜索关键字！");
				} else {
					searchBrands(content);
				}
				break;
		}
	}
	
	@Override
	protected void onLoginCancelled() {
		popView();
	}
	
	@Override
	protected String getPageName() {
		// Falls back to a fixed page name when there is no title bar.
		if (titleBar != null) {
			return titleBar.getTitleText();
		}
		return "上传商品选择界面";
	}
	
	@Override
	protected void onLoginSuccess() {
		reloadData();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.upload_product_select_activity;
	}
	
	@Override
	protected void onFirstFocus() {
		isMainStack = true;
		// Brand mode hides the title bar and shows the header with the search field; the other two
		// modes keep the title bar and hide the sidebar.
		if ("选择品牌".equals(titleStr)) {
			titleBar.setTitle("选择品牌");
			mSideBar.setVisibility(View.VISIBLE);
			mSideBar.setTextView(mdialogTextView);
			listMode = BRAND_MODE;
			titleBar.setVisibility(View.GONE);
			headerContainer.setVisibility(View.VISIBLE);
			// The watcher only shows or hides the delete button; searching runs only when the
			// search view is clicked.
			inputText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					
				}
				
				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				
				}
				
				@Override
				public void afterTextChanged(Editable editable) {
					if (TextUtils.isEmpty(editable.toString())) {
						searchDeleteLayout.setVisibility(View.GONE);
					} else {
						searchDeleteLayout.setVisibility(View.VISIBLE);
					}
				}
			});
		} else if ("选择品质".equals(titleStr)) {
			titleBar.setTitle("选择品质");
			mSideBar.setVisibility(View.GONE);
			listMode = QUALITY_MODE;
		} else if ("选择类目".equals(titleStr)) {
			titleBar.setTitle("选择类目");
			mSideBar.setVisibility(View.GONE);
			listMode = CATEGORY_MODE;
		}
		// In category mode on step 2, back returns to the top level by loading parent 0 instead of
		// closing; on step 1, and in every other mode, it closes the page.
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if ("选择类目".equals(titleStr)) {
					if (categoryStep == 1) {
						popView();
					} else if (categoryStep == 2) {
						categoryStep = 1;
						loadCategories(0L);
					}
				} else {
					popView();
				}
			}
		});
		adapter = new UploadProductSelectAdapter(this);
		listView.setAdapter(adapter);
		reloadData();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				switch (listMode) {
					case BRAND_MODE:
						intent = new Intent();
						// The position indexes the adapter's brand list directly, so it relies on
						// list rows matching that list one-to-one.
						intent.putExtra("brand", (Serializable) adapter.getBrands().get(position));
						setResult(Activity.RESULT_OK, intent);
						popView();
						break;
					case QUALITY_MODE:
						intent = new Intent();
						intent.putExtra("quality", (Serializable) adapter.getQualities().get(position));
						setResult(Activity.RESULT_OK, intent);
						popView();
						break;
					case CATEGORY_MODE:
						Category category = adapter.getCategories().get(position);
						// A level-1 category is used as the parent for the next request, and a
						// level-2 one is returned under "type"; any other catLevel does nothing.
						if (category.catLevel == 1) {
							categoryStep = 2;
							loadCategories(category.id);
						} else if (category.catLevel == 2) {
							categoryStep = 1;
							intent = new Intent();
							intent.putExtra("type", category);
							setResult(Activity.RESULT_OK, intent);
							popView();
						}
						break;
				}
			}
		});
	}
	
	/**
	 * Stores the id in categoryPid before the request, so the retry button reloads the same level.
	 * For example, tapping a top-level category with id 12 queries "12", and back on step 2
	 * queries "0".
	 */
	private void loadCategories(Long id) {
		categoryPid = id;
		CategoryApi categoryApi = Net.createApi(CategoryApi.class, true);
		// The parent id is sent as its decimal string form.
		Net.subscribe(categoryApi.queryAllCategories(String.valueOf(id)), new SimpleObserver<Result<List<Category>>>(this) {
			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
			}
			
			@Override
			public void onNext(Result<List<Category>> newResult) {
				super.onNext(newResult);
				if (newResult.success) {
					if (newResult.data != null) {
						// Refills the adapter's category list in place, as the quality loader
						// does.
						if (adapter.getCategories() != null) {
							adapter.getCategories().clear();
						}
						adapter.getCategories().addAll(newResult.data);
						adapter.setMode(CATEGORY_MODE);
						adapter.notifyDataSetChanged();
					}
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(newResult.errorMsg);
				}
			}
		});
	}
	
}
