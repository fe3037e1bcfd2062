/*
 * Shows a paged, sortable list of goods search results, with pull-to-refresh, load-more on scroll,
 * and full-screen progress and error states. initViews wires up the widgets, copies the search key
 * into the box and sends the first request. refresh, the sort buttons and load-more all lead to
 * loadGoods, which fills the shared pageParam and calls the search API. The callback appends or
 * replaces rows, advances pageOffset, updates noMoreData, hasMore and loadingError, and ends every
 * outcome with updateLoadingViews. Whether a request is a fresh load or a next page depends on the
 * offset and the loadingMore flag, so refresh resets both before it loads.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.GoodsSearchAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *
 * 商品搜索结果界面
 * 
 */
public class GoodsSearchActivity extends BaseActivity {

	/**
	 * Each instance keeps its own. It holds how many items are already loaded and is the
	 * start of the next page request. For example, after two full pages of 15 it is 30. refresh()
	 * and onDestroy() put it back to 0.
	 */
	int pageOffset = 0;

	@InjectView(R.id.head_left_text)
	TextView headLeftText;
	@InjectView(R.id.search_text)
	EditText searchText;
	@InjectView(R.id.search_delete_img)
	ImageView searchDeleteImg;
	@InjectView(R.id.listView)
	ListView listView;
	@InjectView(R.id.ptr_layout)
	PtrClassicFrameLayout ptrFrameLayout;
	@InjectView(R.id.load_more_list_view_container)
	LoadMoreListViewContainer loadMoreListViewContainer;

	@InjectView(R.id.progress_view)
	LinearLayout progressView;
	@InjectView(R.id.progress_bar)
	LinearLayout progressBar;
	@InjectView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@InjectView(R.id.loading_error_msg)
	TextView loadingErrorMsgText;
	@InjectView(R.id.loading_error_img)
	ImageView loadingErrorImg;
	@InjectView(R.id.loading_error_btn)
	Button loadingErrorBtn;

	@InjectView(R.id.sale_amount_text)
	TextView saleAmountText;
	@InjectView(R.id.sale_amount_triangle)
	ImageView saleAmountTriangle;
	@InjectView(R.id.price_text)
	TextView priceText;
	@InjectView(R.id.price_triangle)
	ImageView priceTriangle;
	
	/**
	 * Created in initViews before the first request. The callbacks, showLoadingProgress and item
	 * clicks all read its goods list, so it must exist before any of them run.
	 */
	GoodsSearchAdapter adapter;
	/**
	 * Read only by updateLoadingViews to show or hide the full-screen error view. It is set true
	 * only when a non-load-more request fails while the list is empty.
	 */
	boolean loadingError = false;
	boolean hasMore = false;
	/**
	 * noMoreData means the last page came back empty, and hasMore means it was exactly pageSize
	 * long; both are passed to loadMoreFinish. With pageSize 15, a page of 15 items gives
	 * false/true, 9 items give false/false, and 0 items give true/false.
	 */
	boolean noMoreData = true;
	/**
	 * Set by the load-more handler and cleared only by refresh. It decides whether a failure goes
	 * to the list footer or to the full error view or toast.
	 */
	boolean loadingMore = false;
	int pageSize = 15;
	/**
	 * Only seeds the search box in initViews; requests read the box's current text instead.
	 */
	@Extra
	String searchKey;
	/**
	 * When non-empty, it is parsed with Integer.valueOf in loadGoods, so it must be a decimal
	 * integer string.
	 */
	@Extra
	String brandId;		//品牌搜索用的品牌id
	/**
	 * The remembered direction for each column, index 0 for sales and index 1 for price; true
	 * means ascending. Each column keeps its direction while the other column is active.
	 */
	private boolean[] sortAscending = {false, false};
	/**
	 * One object is reused for every request, so the sort fields set by the toggles and the
	 * filters set by earlier calls carry over into later requests.
	 */
	private PageParam pageParam = new PageParam();
	/**
	 * Replaced in initViews by the intent's catIdList extra, which may be null; loadGoods checks
	 * for both null and empty.
	 */
	private ArrayList<Integer> catIdList = new ArrayList<Integer>();

    /**
     * Called once per successful page with the number of items received.
     */
    private void advanceOffset(int count) {
		pageOffset += count;
	}

	/**
	 * Offset 0 means a fresh list, and any other offset appends to it. Results arrive only in the
	 * callback, which updates the list, the flags and the offset.
	 */
	private void loadGoods(final int offset, final int pageSize) {
		//设置搜索参数
		pageParam.pageSize = pageSize;
		pageParam.start = offset;
		pageParam.searchKey = searchText.getText().toString();
		// A null or empty list leaves pageParam.catIdList as it was.
		if (catIdList != null && catIdList.size() > 0) {
			//品类过滤
			pageParam.catIdList = catIdList;
		}
		if (!TextUtils.isEmpty(brandId)) {
			pageParam.brandId = Integer.valueOf(brandId);
		}
		Net.getApi(GoodsApi.class).searchGoods(pageParam, new Callback() {

				// Reached through success. It stops the pull-to-refresh header first, whatever the
				// outcome.
				public void onGoodsResult(Result<List <GoodsInfo>> result, Response response) {
					ptrFrameLayout.refreshComplete();
					if (result.success) {
						loadingError = false;
						if (result.data != null && result.data.size() > 0) {
							noMoreData = false;
						} else {
							noMoreData = true;
						}
                        if (result.data != null && result.data.size() == pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
						// A first-page result replaces the list and then scrolls to the top, while
						// later pages append. Example: 15 items and then 9 items, from offsets 0
						// and 15, leave 24 rows and a pageOffset of 24.
						if (offset == 0 && adapter.getGoodsList() != null) {
                            adapter.getGoodsList().clear();
                        }
                        if (result.data != null) {
                            adapter.getGoodsList().addAll(result.data);
                        }
						adapter.notifyDataSetChanged();
						if (offset == 0) {
                            listView.setSelection(0);
                        }
						advanceOffset(result.data != null ? result.data.size() : 0);
						loadMoreListViewContainer.loadMoreFinish(noMoreData, hasMore);
					} else {
						// A load-more error goes to the footer. Otherwise, an empty list gets the
						// full error view with the i_know label, so the error button then leaves
						// the screen, and a list that already has rows keeps them and shows a
						// toast.
						if (loadingMore) {
							loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
						} else {
                            if (adapter.getGoodsList().size() == 0) {
                                loadingError = true;
                                loadingErrorMsgText.setText(result.errorMsg);
                                loadingErrorImg.setImageResource(R.drawable.enviroment);
                                loadingErrorBtn.setText(getResources().getString(R.string.i_know));
                            } else {
                                loadingError = false;
                                AppUtil.showShortMessage(context, result.errorMsg);
                            }
                        }
					}
					updateLoadingViews();
				}

				@Override
				public void failure(RetrofitError error) {
					ULog.d(error.toString());
					ptrFrameLayout.refreshComplete();
					if (loadingMore) {
						loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error));
					} else {
                        if (adapter.getGoodsList().size() == 0) {
                            loadingError = true;
                            loadingErrorMsgText.setText(getResources().getString(R.string.network_error));
                            loadingErrorImg.setImageResource(R.drawable.common_remote_error_img);
                            loadingErrorBtn.setText(getResources().getString(R.string.try_again));
                        } else {
                            loadingError = false;
                            AppUtil.showShortMessage(context, getResources().getString(R.string.network_error));
                        }
                    }
					updateLoadingViews();
				}

				@Override
				public void success(Object topicList, Response response) {
					onGoodsResult((Result<List <GoodsInfo>>)topicList, response);
				}
			});
	}

	/**
	 * 数据刷新
	 */
	final void refresh() {
		// Clears loadingMore and the offset before the request, so the callback treats the result
		// as a fresh first page.
		hideKeyboard();
		loadingMore = false;
		resetOffset();
		loadGoods(pageOffset, pageSize);
	}

	/**
	 * 销量排序
	 */
	private void toggleSaleSort() {
		// The active sort column is the one whose text is tan; this color comparison is the only
		// record of which column is active.
		if (saleAmountText.getCurrentTextColor() == getResources().getColor(R.color.tan)) {
			// Tapping the column that is already active flips its direction.
			if (sortAscending[0]) {
                saleAmountTriangle.setImageResource(R.drawable.arrow_down);
                sortAscending[0] = false;
                pageParam.sortName = "sale_volume";
                pageParam.sortType = "desc";
			} else {
                saleAmountTriangle.setImageResource(R.drawable.arrow_up);
                sortAscending[0] = true;
                pageParam.sortName = "sale_volume";
                pageParam.sortType = "asc";
			}
		} else {
			// Tapping sales while price is active restores the stored sales direction without
			// flipping it, and gives the price arrow a disabled image. Example: with sales
			// descending, a tap on sales gives asc; tap price and then sales again, and sales is
			// still asc.
			if (sortAscending[0]) {
                saleAmountTriangle.setImageResource(R.drawable.arrow_up);
                sortAscending[0] = true;
                pageParam.sortName = "sale_volume";
                pageParam.sortType = "asc";
			} else {
                saleAmountTriangle.setImageResource(R.drawable.arrow_down);
                sortAscending[0] = false;
                pageParam.sortName = "sale_volume";
                pageParam.sortType = "desc";
			}

			if (sortAscending[1]) {
                priceTriangle.setImageResource(R.drawable.arrow_down_disabled);
                sortAscending[1] = true;
			} else {
                priceTriangle.setImageResource(R.drawable.arrow_up_disabled);
                sortAscending[1] = false;
			}
		}

        // The colors are set last, so the next tap sees sales as the active column.
        saleAmountText.setTextColor(getResources().getColor(R.color.tan));
        priceText.setTextColor(getResources().getColor(R.color.text_gray_dark));
	}

	/**
	 * 价格排序
	 */
	private void togglePriceSort() {
		// Works like toggleSaleSort with the columns swapped. If the price text is tan, a tap
		// flips the price direction; otherwise price resumes its stored direction and the sales
		// arrow gets a disabled image.
		if (priceText.getCurrentTextColor() == getResources().getColor(R.color.tan)) {
			if (sortAscending[1]) {
                priceTriangle.setImageResource(R.drawable.arrow_down);
                sortAscending[1] = false;
                pageParam.sortName = "goods_price";
                pageParam.sortType = "desc";
			} else {
                priceTriangle.setImageResource(R.drawable.arrow_up);
                sortAscending[1] = true;
                pageParam.sortName = "goods_price";
                pageParam.sortType = "asc";
			}
		} else {
			if (sortAscending[1]) {
                priceTriangle.setImageResource(R.drawable.arrow_up);
                sortAscending[1] = true;
                pageParam.sortName = "goods_price";
                pageParam.sortType = "asc";
			} else {
                priceTriangle.setImageResource(R.drawable.arrow_down);
                sortAscending[1] = false;
                pageParam.sortName = "goods_price";
                pageParam.sortType = "desc";
			}

			if (sortAscending[0]) {
                saleAmountTriangle.setImageResource(R.drawable.arrow_down_disabled);
                sortAscending[0] = true;
			} else {
                saleAmountTriangle.setImageResource(R.drawable.arrow_up_disabled);
                sortAscending[0] = false;
			}
		}

        saleAmountText.setTextColor(getResources().getColor(R.color.text_gray_dark));
        priceText.setTextColor(getResources().getColor(R.color.tan));
	}
	
	/**
	 * One handler serves every bound id. Ids that are bound but have no case in the switch,
	 * including the progress views, do nothing.
	 */
	@OnClick(value = { R.id.refresh_btn, R.id.head_left_text, 2131493047, R.id.sale_order, R.id.price_order, R.id.loading_error_btn, R.id.progress_bar, R.id.progress_view })
	void OnClickListener(View view) {
		switch(view.getId()) {
			case R.id.head_left_text:
				hideKeyboard();
                goBack();
				break;
			case 2131493047:	//清空关键字
				searchText.setText("");
				break;
			case R.id.refresh_btn:	//刷新
				showLoadingProgress();
				refresh();
				break;
			case R.id.sale_order:	//销量排序
				// Progress shows first, the sort change goes into pageParam next, and only then
				// does refresh send the request, so the new order is part of it.
				showLoadingProgress();
				toggleSaleSort();
				refresh();
				break;
			case R.id.price_order:	//价格排序
				showLoadingProgress();
				togglePriceSort();
				refresh();
				break;
			case R.id.loading_error_btn:
				// The label that the callback put on the button decides the action: try_again
				// reloads, and i_know leaves the screen.
				if (getResources().getString(R.string.try_again).equals(loadingErrorBtn.getText().toString())) {
					showLoadingProgress();
					refresh();
				}
				if (getResources().getString(R.string.i_know).equals(loadingErrorBtn.getText().toString())) {
					goBack();
				}
				break;
		}
		
	}

    private void resetOffset() {
        pageOffset = 0;
    }

    /**
     * An empty list gets the full-screen progressView, and a list with rows gets the smaller
     * progressBar, so the rows stay visible during a reload.
     */
    private void showLoadingProgress() {
		if (adapter.getGoodsList().size() == 0) {
			if (progressView != null && progressView.getVisibility() == View.GONE) {
				progressView.setVisibility(View.VISIBLE);
			}
		} else {
			if (progressBar != null && progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs at the end of every callback path. It hides both progress indicators and shows the
	 * error view only while loadingError is set.
	 */
	final void updateLoadingViews() {
		if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
			progressView.setVisibility(View.GONE);
		}
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}

		if (loadingError) {
			loadingErrorView.setVisibility(View.VISIBLE);
		} else {
			loadingErrorView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_search;
	}
	
	@Override
	protected void initViews() {
		ptrFrameLayout.setLoadingMinTime(1000);
		ptrFrameLayout.setPtrHandler(new PtrHandler() {

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					refresh();
				}

				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
				}
			});
		//load more container
		loadMoreListViewContainer.useDefaultFooter();
		// Must be set before the first loadGoods call below, because the callbacks and
		// showLoadingProgress read its list.
		adapter = new GoodsSearchAdapter(imageLoader, this);
		listView.setAdapter(adapter);
		loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

				@Override
				public void onLoadMore(LoadMoreContainer loadMoreContainer ) {
					// Marks this as a paging request, so a failure goes to the footer; the request
					// continues from pageOffset.
					loadingMore = true;
					loadGoods(pageOffset, pageSize);
				}
			});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped goods id is passed as a string extra under goodsId, and request code
                // 0 brings any result back to onActivityResult.
                String goodsId = adapter.getGoods(position).id.toString();
				Bundle bundle = new Bundle();
				bundle.putString("goodsId", goodsId);
				launchActivity(GoodsDetailActivity.class, bundle, 0);
			}
				
		});
		searchText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the clear icon shown only while the box has text.
                    if (TextUtils.isEmpty(searchText.getText())) {
                        if (searchDeleteImg.getVisibility() == View.VISIBLE) {
                            searchDeleteImg.setVisibility(View.GONE);
                        }
                    } else {
                        if (searchDeleteImg.getVisibility() == View.GONE) {
                            searchDeleteImg.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

		//head left text
		int imgSize = AppUtil.dp2px(20f);
        Drawable headImg = getResources().getDrawable(R.drawable.btn_nav_back_default);
        // setCompoundDrawables uses the drawable's existing bounds, so they are first set to a 20
        // dp square.
        headImg.setBounds(0, 0, imgSize, imgSize);
        headLeftText.setCompoundDrawables(headImg, null, null, null);
		
		if (!TextUtils.isEmpty(searchKey)) {
			// Setting the text also fires the watcher above, so the clear icon appears for a
			// prefilled key.
			searchText.setText(searchKey);
		}

		// getIntegerArrayListExtra returns null when the extra is absent, and loadGoods handles
		// that case.
		catIdList = getIntent().getIntegerArrayListExtra("catIdList");
		//设置销量降序排列
        pageParam.sortName = "sale_volume";
        pageParam.sortType = "desc";
		showLoadingProgress();
		// pageOffset is still 0 here, as each instance starts with its own.
		loadGoods(pageOffset, pageSize);
    }

	/**
	 * Left empty; all setup and the first request happen in initViews.
	 */
	@Override
	protected void onPostCreate() {
	}

	@Override
	protected void onReady() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 10 and 8 from the opened screen are passed on to this screen's caller, and
		// this screen closes too; other codes are ignored.
		if (resultCode == 10) {
			setResult(10);
			finish();
		} else if (resultCode == 8) {
			setResult(8);
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
        // Puts this instance's offset back to the first page.
        this.pageOffset = 0;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key hides the keyboard and leaves the screen, and the event still goes on to
		// the superclass afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

}
