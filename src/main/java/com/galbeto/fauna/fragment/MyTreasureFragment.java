/*
 * Shows a paged list of SPU items from one of two server queries, chosen by the isLeft argument:
 * bought items through MainPageApi.queryBoughtSpu, collected items through
 * UserApi.queryCollectedSpu. loadData reads the arguments and hooks pull-to-refresh to reload and
 * the list footer to a load-more call. It then creates the adapter and requests the first page.
 * Both loaders share the start offset, the paging flags and the adapter's list: page zero replaces
 * the list, later pages append, and each non-empty page advances start by its item count. Failures
 * and empty results reuse one error panel whose button text later decides whether tapping it
 * reloads or closes the page.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.adapter.MyTreasureAdapter;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 我的宝贝列表界面
 */
public class MyTreasureFragment extends BaseFragment {
    @BindView(R.id.content_list)
    ListView listView;  //列表

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;  //下拉刷新

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;   //上拉加载

    @BindView(R.id.progress_bar_layout)
    LinearLayout progressView;   //启动载入

    @BindView(R.id.loading_error_layout)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(com.easemob.chat.R.id.progress)
    public LinearLayout progress;   //再次载入时的进度

    /**
     * True selects the bought-items query, false the collected-items query; it is read from the
     * isLeft argument and defaults to false.
     */
    private boolean isLeft;

    private String searchKeyword;   //搜索关键字

    /**
     * Offset of the next page to request. reload sets it to 0 and advanceStart raises it after
     * each non-empty page, so two full pages of 10 leave it at 20.
     */
    private int start = 0;  // 页开始的序号

    // 分页查询，每页大小
    private int pageSize = 10;

    // 是否有更多的结果
    private boolean hasMore = false;

    // 是否没有更多的结果(结果数为0)
    private boolean noMore = true;

    // 是否再加载
    private boolean isLoadingMore = false;

    private boolean initialized = true;
    /**
     * Decides which indicator a load shows: the full-page progressView on the first load only, the
     * smaller progress overlay on every later load.
     */
    private boolean firstLoad = true;   //是否第一次加载

    private MyTreasureAdapter adapter;

    /**
     * One PageParam is reused by every request; start and pageSize are overwritten before each
     * call, and searchKey is set once in loadData.
     */
    private PageParam pageParam = new PageParam();

    /**
     * 错误按紐逻辑
     * @param v 被点击的控件
     */
    @OnClick({R.id.loading_error_btn, R.id.progress, R.id.progress_bar_layout})
    void OnClickListener(View v) {
        // Only the error button does anything here; clicks on the two progress views also reach
        // this method but match no branch.
        if (v.getId() == R.id.loading_error_btn) {   //错误按钮
            // The load callbacks set this text, so it encodes the action: loadingAgainString after
            // a network error with nothing shown, closePageString after an empty first page or a
            // server-reported failure.
            String buttonText = loadingErrorBtn.getText().toString();
            if (!TextUtils.isEmpty(buttonText)) {
                if (TextUtils.equals(buttonText, loadingAgainString)) {   //重新载入
                    reload();
                } else if (TextUtils.equals(buttonText, closePageString)) {   //关闭界面
                    ((BaseActivity)getActivity()).popView();
                }
            }
        }
    }

    /**
     * 物品行点击监听
     * @param position 位置
     */
    @OnItemClick(R.id.content_list)
    void OnItemClickListener(int position) {
        // The item at the clicked position is opened with its id sent as a string under spuId; an
        // item without an id only shows the spu_no_id message.
        SpuView spu = adapter.getSpuList().get(position);
        if (spu.id != null) {
            Bundle bundle = new Bundle();
            bundle.putString("spuId", String.valueOf(spu.id));
            pushView(GoodsDetailActivity.class, bundle);
        } else {
            showShortMessage(getResources().getString(R.string.spu_no_id));
        }
    }

    /**
     * 隐藏进度
     */
    public void hideProgress() {
        // Both indicators are checked, since either the first-load or the later-load one may be
        // visible.
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Resetting start and isLoadingMore makes the next reply replace the list and send errors
        // to the full panel or a dialog rather than the footer. isLoadingMore is otherwise only
        // ever set to true, by the load-more handler, and stays true until the next reload.
        start = 0;
        isLoadingMore = false;
        if (isLeft) {
            loadSpuList(start);
        } else {
            loadUserSpuList(start);
        }
    }

    /**
     * 加载宝贝列表(isLeft 为真时)
     * @param s 开始的序号
     */
    private void loadSpuList(final int s) {
        //开始载入加载
        if (firstLoad) {
            progressView.setVisibility(View.VISIBLE);
            firstLoad = false;
        } else {
            progress.setVisibility(View.VISIBLE);
        }
        // Any error or empty panel left from an earlier request is hidden while this one runs.
        loadingErrorView.setVisibility(View.GONE);

        // s is both sent to the server and captured by the callbacks, which use s == 0 to
        // recognise a first-page reply.
        pageParam.start = s;
        pageParam.pageSize = pageSize;
        Net.subscribe(Net.getApi(MainPageApi.class, true).queryBoughtSpu(pageParam),
                new SimpleObserver<Result<List<SpuView>>>((BaseActivity) getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.toString());
                        // The pull-to-refresh header is closed on every outcome, success or
                        // failure.
                        ptrFrameLayout.refreshComplete();  //刷新完成
                        // Where the error appears: in the footer during load-more, in the full
                        // panel with a retry button when the list is empty, otherwise as a dialog
                        // over the existing items.
                        if (isLoadingMore) {    //是否在加载中
                            loadMoreContainer.loadMoreError(0, networkErrorString);   //加载没成功
                        } else if (adapter.getSpuList().size() == 0) {   //列表为空
                            loadingErrorMsgText.setText(networkErrorString);   //网络错误提示
                            loadingErrorImg.setImageResource(R.drawable.ico_network);  //加载失败图标
                            loadingErrorBtn.setText(loadingAgainString);  //按钮改为重新载入
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else {
                            MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                        }
                        hideProgress();  //隐藏进度
                    }

                    @Override
                    public void onNext(Result<List<SpuView>> result) {
                        ptrFrameLayout.refreshComplete();
                        if (result.success) {
                            // 设置分页信息
                            noMore = result.data == null || result.data.size() <= 0;
                            // noMore is true only for an empty or null reply. hasMore needs a full
                            // page: with pageSize 10, 10 items give hasMore true, and 7 items give
                            // hasMore false and noMore false.
                            hasMore = result.data != null && result.data.size() == pageSize;
                            // A first-page reply clears the old items before the new ones are
                            // added, so a refresh replaces the list instead of appending to it.
                            if (s == 0) {
                                if (adapter.getSpuList() != null) {
                                    adapter.getSpuList().clear();
                                }
                            }
                            if (result.data != null && result.data.size() > 0) {    //有内容在
                                adapter.getSpuList().addAll(result.data);
                                //当载入到顶时
                                if (s == 0) {
                                    listView.setSelection(0);
                                }
                                // start grows only by what actually arrived, so an empty page
                                // leaves it unchanged.
                                advanceStart(result.data.size());
                            }

                            //当载入到顶时
                            if (s == 0) {
                                // The empty-state panel appears only when the first page came back
                                // empty and the list is empty. Its message depends on whether a
                                // search keyword was given, and its button closes the page.
                                if (result.data == null || result.data.size() == 0) {
                                    if (adapter.getSpuList().size() == 0) {
                                        loadingErrorBtn.setText(closePageString);
                                        if (!TextUtils.isEmpty(searchKeyword)) {
                                            loadingErrorMsgText.setText("没有搜索到相关商品~");
                                        } else {
                                            loadingErrorMsgText.setText("还没有购买过任何宝贝~");
                                        }
                                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                        loadingErrorView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The footer learns whether more pages may follow, and the adapter is
                            // refreshed after every successful reply.
                            loadMoreContainer.loadMoreFinish(noMore, hasMore);   //加载更多界面
                            adapter.notifyDataSetChanged();
                        } else {
                            //当正显示加载时
                            if (isLoadingMore) {
                                // A reply with success false is routed like a network error, but
                                // it shows the server's errorMsg and an error icon, and the panel
                                // button closes the page instead of retrying.
                                loadMoreContainer.loadMoreError(0, result.errorMsg);
                            } else if (adapter.getSpuList().size() == 0) {
                                loadingErrorMsgText.setText(result.errorMsg);
                                loadingErrorImg.setImageResource(R.drawable.ico_error);
                                loadingErrorBtn.setText(closePageString);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            } else {
                                MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                            }
                        }
                        // The indicators are hidden after every reply, whatever branch ran.
                        hideProgress();
                    }
                });
    }

    /**
     * 加载宝贝列表(isLeft 为假时)
     * @param start 开始的序号
     */
    private void loadUserSpuList(final int start) {
        //启动载入加载
        if (firstLoad) {
            progressView.setVisibility(View.VISIBLE);
            firstLoad = false;
        } else {
            progress.setVisibility(View.VISIBLE);
        }
        loadingErrorView.setVisibility(View.GONE);

        // The parameter start shadows the field: the request and the start == 0 checks below use
        // the value passed in, while advanceStart updates the field.
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(UserApi.class, true).
                queryCollectedSpu(pageParam), new SimpleObserver<Result<List<SpuView>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                ptrFrameLayout.refreshComplete();
                // Errors follow the same three-way routing as in loadSpuList.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else if (adapter.getSpuList().size() == 0) {
                    loadingErrorMsgText.setText(networkErrorString);
                    loadingErrorImg.setImageResource(R.drawable.ico_network);
                    loadingErrorBtn.setText(loadingAgainString);
                    loadingErrorView.setVisibility(View.VISIBLE);
                } else {
                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                }
                hideProgress();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    // Paging flags are computed exactly as in loadSpuList, so a full page of
                    // pageSize items sets hasMore.
                    noMore = result.data == null || result.data.size() <= 0;
                    hasMore = result.data != null && result.data.size() == pageSize;
                    if (start == 0) {
                        if (adapter.getSpuList() != null) {
                            adapter.getSpuList().clear();
                        }
                    }
                    // 设置数据
                    if (result.data != null && result.data.size() > 0) {
                        adapter.getSpuList().addAll(result.data);
                        if (start == 0) {
                            listView.setSelection(0);
                        }
                        // The field start advances here; the parameter stays at the offset of this
                        // request.
                        advanceStart(result.data.size());
                    }
                    if (start == 0) {
                        if (result.data == null || result.data.size() == 0) {
                            // The empty state shows only when page zero returned nothing and the
                            // list is empty, with the same keyword-dependent message as in
                            // loadSpuList.
                            if (adapter.getSpuList().size() == 0) {
                                loadingErrorView.setVisibility(View.VISIBLE);
                                loadingErrorBtn.setText(closePageString);
                                loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                if (!TextUtils.isEmpty(searchKeyword)) {
                                    loadingErrorMsgText.setText("没有搜索到相关商品~");
                                } else {
                                    loadingErrorMsgText.setText("还没有购买过任何宝贝~");
                                }
                            }
                        }
                    }
                    loadMoreContainer.loadMoreFinish(noMore, hasMore);
                    adapter.notifyDataSetChanged();
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else if (adapter.getSpuList().size() == 0) {
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * 界面载入
     */
    @Override
    public void loadData() {
        // Without arguments, isLeft stays false and searchKeyword stays null; TextUtils.isEmpty
        // treats null as empty, so no search key is sent.
        Bundle data = getArguments();   //从界面传递开始过来的
        if (data != null) {
            isLeft = data.getBoolean("isLeft", false);
            searchKeyword = data.getString("searchKey", "");
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            pageParam.searchKey = searchKeyword;
        }
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View view1) {
                // A pull-down may start only when listView's content can be pulled down, as judged
                // by PtrDefaultHandler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh reloads from the first page.
                reload();
            }
        });
        loadMoreContainer.useDefaultFooter();  //初始化加载更多
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer ptrFrameLayout) {   //加载更多
                // The flag sends any error for this request to the footer; the request continues
                // from the current start offset.
                isLoadingMore = true;
                if (isLeft) {
                    loadSpuList(start);
                } else {
                    loadUserSpuList(start);
                }
            }
        });
        // The adapter must exist before reload runs, because the reply callbacks read and clear
        // its list.
        adapter = new MyTreasureAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        reload();
    }

    /**
     * 累加下一页开始的序号
     * @param delta 数据量
     */
    private void advanceStart(int delta) {
        // Example: start 10 and a reply of 7 items make the next request begin at 17.
        start = start + delta;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_added_treasure_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
