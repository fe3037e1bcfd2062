/*
 * Shows a paged list of search results that holds either stores or goods, chosen by the pageFrom
 * extra; isLeft then picks one of two queries for that kind, and any other pageFrom value loads
 * nothing. onFirstFocus connects pull-to-refresh and load-more to loadData. loadData fills the
 * shared PageParam and sends it to one of four loaders. Each loader sends the current start
 * offset, then either replaces the adapter list (offset 0) or appends to it, and moves start
 * forward by the number of items received. The shared flags decide which spinner shows and whether
 * a failure goes to the load-more footer, the full-page error view or a dialog.
 */
package com.galbeto.fauna.activity.mainPages;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.MyTreasureAdapter;
import com.galbeto.fauna.adapter.NearbyStoreAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

public class MainPageSearchResultActivity extends BaseActivity {
    @BindView(R.id.content_list)
    ListView listView;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.progress)
    public LinearLayout progressBar;

    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Extras read by loadData. pageFrom picks the store or goods list, isLeft picks which of the
     * two queries runs, and searchKey is sent with every request.
     */
    @Extra
    String pageFrom;
    @Extra
    Boolean isLeft;
    @Extra
    String searchKey;

    /**
     * Only one of the two adapters is ever created, matching pageFrom. Each is built once and then
     * reused for every refresh and load-more.
     */
    private NearbyStoreAdapter nearbyStoreAdapter;
    private MyTreasureAdapter myTreasureAdapter;

    /**
     * hasMore and noMoreData are recomputed from each successful page and passed to the load-more
     * footer. isLoadingMore tells the loaders whether a failure belongs in the footer. isFirstLoad
     * makes only the first request show the full progress view.
     */
    private boolean hasMore = false;
    private boolean noMoreData = true;
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;

    /**
     * start is the offset of the next page. Every page that arrives adds its size to it, and
     * pull-to-refresh sets it back to 0.
     */
    private int pageSize = 10;
    private int start = 0;

    /**
     * One PageParam is reused for every request. Each loader overwrites start on it just before
     * sending, and loadData sets searchKey and pageSize again each time.
     */
    private PageParam pageParam = new PageParam();
    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_added_treasure_fragment;
    }

    /**
     * Sets the shared request fields, creates the adapter on first use, then calls the loader
     * chosen by pageFrom and isLeft with the current start. It is the only entry point that
     * refresh, load-more and the retry button use.
     */
    private void loadData() {
        pageParam.searchKey = searchKey;
        pageParam.pageSize = pageSize;
        if (TextUtils.equals(pageFrom, "CollectionStoreActivity")) {
            titleBar.setRightBackgroundResource(R.drawable.ico_shoucangdianpu, null);

            // The adapter is created lazily so the list is bound only once. Later calls keep the
            // same adapter and its accumulated list.
            if (nearbyStoreAdapter == null) {
                nearbyStoreAdapter = new NearbyStoreAdapter(this, listView);
                listView.setAdapter(nearbyStoreAdapter);
            }
            if (isLeft) {
                loadScanStores(start);
            } else {
                loadCollectedStores(start);
            }
            // The extra divider spacing is set only for the store list. The goods list keeps the
            // ListView's own divider.
            listView.setDividerHeight(AppUtil.dp2px(11.0F));
        } else if (TextUtils.equals(pageFrom, "MyTreasureActivity")){
            titleBar.setRightBackgroundResource(R.drawable.ico_wodebaobei, null);
            if (myTreasureAdapter == null) {
                myTreasureAdapter = new MyTreasureAdapter(this, null);
                listView.setAdapter(myTreasureAdapter);
            }
            if (isLeft) {
                loadBoughtSpu(start);
            } else {
                loadCollectedSpu(start);
            }
        }
    }

    /**
     * The button's current text decides what it does. The loaders set it to either the close text
     * or the retry text, so comparing the label picks between closing the page and loading again.
     */
    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View v) {
        if (v.getId() == R.id.loading_error_btn) {
            if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                popView();
            } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                // A retry counts as a normal load rather than a load-more, so a failure shows in
                // the full-page view again. It reuses the current start offset, which is left
                // untouched.
                isLoadingMore = false;
                loadData();
            }
        }
    }

    /**
     * Hides both indicators, whichever one the loader showed. Every response and error path ends
     * here so no spinner stays on screen.
     */
    public void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's bought goods. The start parameter shadows the field, so the callback
     * compares the offset this request was sent with, not the field, which addLoadedCount changes
     * as pages arrive.
     */
    private void loadBoughtSpu(final int start) {
        // Only the very first request of the page shows the full-page progress view. Later
        // requests show the smaller progress bar.
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadingErrorView.setVisibility(View.GONE);
        pageParam.start = start;
        Net.subscribe(Net.getApi(MainPageApi.class, true).queryBoughtSpu(pageParam), new SimpleObserver<Result<List<SpuView>>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.toString());
                ptrFrameLayout.refreshComplete();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (myTreasureAdapter.getSpuList().size() == 0) {
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }
                }
                hideProgress();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                // The refresh header is closed on every response, since this request may have come
                // from pull-to-refresh.
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    // For example, with pageSize 10, a page of 10 gives hasMore true and
                    // noMoreData false. A page of 4 gives hasMore false and noMoreData false. An
                    // empty or null page gives both false and noMoreData true.
                    noMoreData = (result.data == null || result.data.size() <= 0);
                    hasMore = (result.data != null && result.data.size() == pageSize);

                    // A page at offset 0 replaces the list, so a pull-to-refresh starts clean
                    // instead of appending duplicates.
                    if (start == 0) {
                        if (myTreasureAdapter.getSpuList() != null) {
                            myTreasureAdapter.getSpuList().clear();
                        }
                    }
                    if (result.data != null && result.data.size() > 0) {
                        myTreasureAdapter.getSpuList().addAll(result.data);

                        if (start == 0) {
                            listView.setSelection(0);
                        }
                        // Moves the shared offset forward. For example, start 0 plus 10 items
                        // becomes 10, then a page of 4 makes it 14.
                        addLoadedCount(result.data.size());
                    }

                    // The empty state appears only when the first page is empty and the list
                    // stayed empty. The search-specific message is set only when a searchKey was
                    // given.
                    if (start == 0) {
                        if (result.data == null || result.data.size() == 0) {
                            if (myTreasureAdapter.getSpuList().size() == 0) {
                                loadingErrorBtn.setText(closePageString);
                                if (!TextUtils.isEmpty(searchKey)) {
                                    loadingErrorMsgText.setText("没有搜索到相关商品~");
                                }
                                loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    myTreasureAdapter.notifyDataSetChanged();
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (myTreasureAdapter.getSpuList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);

                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }

                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * Loads recently viewed stores using the same offset and flag handling as the goods loaders.
     * Its error path differs: it always shows the full-page error view with a close button and a
     * bitmap image, whether or not items are already listed.
     */
    private void loadScanStores(int start) {
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadingErrorView.setVisibility(View.GONE);
        pageParam.start = start;
        Net.subscribe(Net.getApi(MainPageApi.class, true).queryScanStores(pageParam), new SimpleObserver<Result<List<StoreInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                ptrFrameLayout.refreshComplete();
                hideProgress();
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorBtn.setText(closePageString);
                loadingErrorImg.setImageBitmap(networkErrorBitmap);
                loadingErrorView.setVisibility(View.VISIBLE);


            }

            @Override
            public void onNext(Result<List<StoreInfo>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    noMoreData = (result.data == null || result.data.size() <= 0);
                    hasMore = (result.data != null && result.data.size() == pageSize);

                    if (start == 0) {
                        if (nearbyStoreAdapter.getStoreList() != null) {
                            nearbyStoreAdapter.getStoreList().clear();
                        }
                    }
                    // The adapter is notified only when the page has items. The footer is updated
                    // on both branches.
                    if (result.data != null && result.data.size() > 0) {
                        nearbyStoreAdapter.getStoreList().addAll(result.data);
                        nearbyStoreAdapter.notifyDataSetChanged();
                        if (start == 0) {
                            listView.setSelection(0);
                        }
                        addLoadedCount(result.data.size());
                        loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    } else {
                        loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    }

                    // An empty first page with an empty list shows this loader's fixed empty-state
                    // message, whatever the searchKey is.
                    if (start == 0) {
                        if (result.data == null || result.data.size() == 0) {
                            if (nearbyStoreAdapter.getStoreList().size() == 0) {
                                loadingErrorBtn.setText(closePageString);
                                loadingErrorMsgText.setText("最近没有浏览过任何店铺~");
                                loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (nearbyStoreAdapter.getStoreList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * Loads the user's collected stores. Both callbacks first call the SimpleObserver base methods
     * before handling the result themselves.
     */
    private void loadCollectedStores(int start) {
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        loadingErrorView.setVisibility(View.GONE);
        pageParam.start = start;
        Net.subscribe(Net.getApi(UserApi.class, true).queryCollectedStores(pageParam), new SimpleObserver<Result<List<StoreInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (nearbyStoreAdapter.getStoreList().size() == 0) {
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }
                }
                hideProgress();
            }

            @Override
            public void onNext(Result<List<StoreInfo>> result) {
                super.onNext(result);
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    noMoreData = (result.data == null || result.data.size() <= 0);
                    hasMore = (result.data != null && result.data.size() == pageSize);

                    if (start == 0) {
                        // The list is cleared only when it has items. Clearing an empty list would
                        // change nothing.
                        if (nearbyStoreAdapter.getStoreList() != null && nearbyStoreAdapter.getStoreList().size() > 0) {
                            nearbyStoreAdapter.getStoreList().clear();
                        }
                    }
                    // A null data list adds nothing and does not move the offset, but the adapter
                    // is still notified and the footer updated. This loader shows no separate
                    // empty-state view.
                    if (result.data != null) {
                        nearbyStoreAdapter.getStoreList().addAll(result.data);
                    }
                    nearbyStoreAdapter.notifyDataSetChanged();
                    if (start == 0) {
                        listView.setSelection(0);
                    }

                    if (result.data != null) {
                        addLoadedCount(result.data.size());
                    }

                    loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (nearbyStoreAdapter.getStoreList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * Both login outcomes close this page.
     */
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Loads the user's collected goods. It mirrors loadBoughtSpu but calls the user API instead of
     * the main-page API.
     */
    private void loadCollectedSpu(int start) {
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        loadingErrorView.setVisibility(View.GONE);
        pageParam.start = start;
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(UserApi.class, true).queryCollectedSpu(pageParam), new SimpleObserver<Result<List<SpuView>>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                ptrFrameLayout.refreshComplete();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (myTreasureAdapter.getSpuList().size() == 0) {
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }
                }
                hideProgress();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    noMoreData = (result.data == null || result.data.size() <= 0);
                    hasMore = (result.data != null && result.data.size() == pageSize);

                    if (start == 0) {
                        if (myTreasureAdapter.getSpuList() != null) {
                            myTreasureAdapter.getSpuList().clear();
                        }
                    }
                    if (result.data != null && result.data.size() > 0) {
                        myTreasureAdapter.getSpuList().addAll(result.data);

                        if (start == 0) {
                            listView.setSelection(0);
                        }
                        addLoadedCount(result.data.size());
                    }

                    // Same empty-state rule as loadBoughtSpu: it applies only when the first page
                    // is empty and the list stayed empty, and the message text changes only when
                    // searchKey is non-empty.
                    if (start == 0) {
                        if (result.data == null || result.data.size() == 0) {
                            if (myTreasureAdapter.getSpuList().size() == 0) {
                                loadingErrorView.setVisibility(View.VISIBLE);
                                loadingErrorBtn.setText(closePageString);
                                loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                if (!TextUtils.isEmpty(searchKey)) {
                                    loadingErrorMsgText.setText("没有搜索到相关商品~");
                                }
                            }
                        }
                    }
                    loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    myTreasureAdapter.notifyDataSetChanged();
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (myTreasureAdapter.getSpuList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * Sets up the title bar, the refresh and load-more handlers, then starts the first load. The
     * handlers must be attached before loadData, because every later request arrives through them.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        titleBar.setVisibility(View.VISIBLE);

        // Keeps the refresh header showing for at least 1000 on each refresh and holds it in place
        // while the reload runs.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull counts as a refresh only when the list itself can be pulled down, checked
                // against listView and not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh resets the offset to 0 so the loader replaces the list, and clears
                // isLoadingMore so a failure shows full-page rather than in the footer.
                start = 0;
                isLoadingMore = false;
                loadData();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more keeps the current start, which the last page already moved forward, so
                // the next page continues from there.
                isLoadingMore = true;
                loadData();
            }
        });
        loadData();

    }

    /**
     * Adds the size of each received page to start, the only place the offset grows. For example,
     * 10 then 10 then 3 items give offsets 10, 20 and 23.
     */
    private void addLoadedCount(int count) {
        this.start += count;
    }
}
