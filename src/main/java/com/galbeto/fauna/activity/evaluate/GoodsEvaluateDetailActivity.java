/*
 * Shows the evaluation list for one goods item, with a row of filter tags above it and buttons to
 * buy, add to the cart, collect, enter the store or chat with the seller. On first focus the page
 * either fetches the SpuView by spuId or uses the one passed in. It then calls setupViews, which
 * builds the tag row, wires paging and loads the first page through loadEvaluates. A tag click
 * stores the chosen tag in evaluateTagsAgg, resets offset, clears the adapter and reloads from the
 * start. loadEvaluates turns that tag into a level, withPics or tagIds filter, appends the results
 * and advances offset by the number of rows received, so offset, hasMore, isEmpty, loadingMore and
 * evaluateTagsAgg are the state these methods share.
 */
package com.galbeto.fauna.activity.evaluate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.goods.GoodsDialogActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.adapter.EvaDetailAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityGoodsInfo;
import com.galbeto.fauna.api.entity.CopyStoreInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsMeta;
import com.galbeto.fauna.api.entity.EvaluateListParam;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.flow_container)
    FlowLayout flowLayout;

    @BindView(R.id.more_flag)
    ImageView moreFlag;



    @BindView(R.id.buy_now_btn)
    Button buyNowBtn;

    @BindView(R.id.add_cart_btn)
    Button addCartBtn;

    @BindView(R.id.do_not_sell)
    Button dontSell;


    @BindView(R.id.collection_btn)
    TextView collectionBtn;


    @BindView(R.id.mark_count)
    TextView markCount;


    /**
     * Source of the total shown in markCount and of the good, normal, bad and with-picture counts
     * on the tag row. buildTagFlow reads its fields directly each time the row is built.
     */
    @Extra
    EvaluateGoodsMeta evaluateGoodsMeta;

    /**
     * When this is null on first focus, it is fetched by spuId and replaced with the server's
     * SpuView before setupViews runs.
     */
    @Extra
    SpuView goodsDetailInfo;

    /**
     * Used by the SpuView fetch, the evaluation query, collecting and the goods dialog. Both
     * onFirstFocus and openGoodsDialog call toString on it.
     */
    @Extra
    Long spuId;

    /**
     * Unboxed with intValue when building a GoodsInfoParam, in openOrderConfirm and
     * initLoginFilter.
     */
    @Extra
    Long goodsId;

    /**
     * The customer-service and enter-store clicks read its id, imUsername and store names.
     */
    @Extra
    CopyStoreInfo storeInfo;

    /**
     * The current filter tag. While it is null, the first tag ("全部") is highlighted and the query
     * carries no filter. Ids 0 and -1 to -4 are the built-in tags made in buildTagFlow, and any
     * other id is a server tag.
     */
    @Extra
    EvaluateTagsAgg evaluateTagsAgg;

    /**
     * Quantity kept as text. It is parsed with Integer.valueOf after an emptiness check, so text
     * that is not a number throws NumberFormatException at the parse.
     */
    private String goodsNumber = "1";

    /**
     * Created in setupViews. Its getEvaluateList is the backing list, which this class changes
     * directly before calling notifyDataSetChanged.
     */
    private EvaDetailAdapter adapter;
    //listView的当前偏移量
    private int offset = 0;
    //默认分页大小
    private int pageSize = 10;
    //是否有更多数据
    private boolean hasMore = false;
    //是否列表为空
    private boolean isEmpty = true;
    //是否更多加载中
    private boolean loadingMore = false;
    //加载页面存在问题
    private boolean showError = false;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.all_eva_header_container)
    LinearLayout allEvaHeaderContainer;

    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;


    //是否已收藏
    private boolean isCollected;

    /**
     * Read before it is flipped in the click handler, so a click builds the layout for the other
     * value, then toggles it.
     */
    private boolean moreFlagExpanded = false;

    /**
     * Shown only while onFirstFocus is fetching a missing SpuView, and hidden again on success or
     * error.
     */
    @BindView(R.id.progress_bar)
    LinearLayout progressView;

    /**
     * Checks for a fast double tap first, so a repeated tap does nothing. A logged-in user with a
     * non-empty quantity goes to order confirmation, and anyone not logged in is sent to the login
     * screen.
     */
    private void registerLoginReceiver() {
        if (FaunaCommonUtil.isFastDoubleClick()) return;
        if (SharedPreferencesManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(goodsNumber)) {
                showShortSnackbar(getResources().getString(R.string.please_entry_goods_num_string));
                return;
            }
            openOrderConfirm();
        } else {
            pushView(LoginActivity.class, null);
        }
    }

    //商品收藏方法
    private void toggleCollection() {
        // A spuId of 0 is rejected the same way as null, before any trace or request.
        if (spuId == null || spuId == 0) {
            showShortSnackbar("spuId为空，收藏失败");
            return;
        }
        //收藏
        if (isCollected) {
            // The trace call is wrapped so that an exception while tracing is only logged and the
            // collect request still goes out.
            try {
                TraceUtil.Companion.getInstance().sendEventTrace(
                        TraceUtil.Companion.getInstance().buildEventParams(605, null, currentActivity.getClass(), currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }
            // isCollected is not changed here. The click handler sets it before calling, and this
            // branch only updates the icon and message from the server reply.
            Net.subscribe(Net.getApi(GoodsApi.class, true)
                    .collectGoods(String.valueOf(spuId)), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    showShortSnackbar("收藏失败，请重试！");
                    ULog.d(e.getMessage());
                }

                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        Drawable drawable = getResources()
                                .getDrawable(R.drawable.ico_shoucang_hl);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without this the icon would not show at
                        // its size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectionBtn.setCompoundDrawables(null, drawable, null, null);
                        showShortSnackbar("收藏成功！");
                    } else {
                        showShortSnackbar("收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                }
            });

        } else {
            //取消收藏
            try {
                TraceUtil.Companion.getInstance().sendEventTrace(
                        TraceUtil.Companion.getInstance().buildEventParams(606, null, currentActivity.getClass(), currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }
            // Mirror of the collect branch, for removing the goods from the collection, with the
            // plain icon on success.
            Net.subscribe(Net.getApi(GoodsApi.class, true)
                    .unCollectGoods(String.valueOf(spuId)), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    showShortSnackbar("取消收藏失败，请重试！");
                    ULog.d(e.getMessage());
                }

                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        Drawable drawable = getResources()
                                .getDrawable(R.drawable.ico_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectionBtn.setCompoundDrawables(null, drawable, null, null);
                        showShortSnackbar("取消收藏成功！");
                    } else {
                        showShortSnackbar("取消收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Builds a one-item list with goodsId and the parsed quantity, then opens order confirmation.
     * A null goodsId fails at the unboxing.
     */
    private void openOrderConfirm() {
        //商品信息保存
        ArrayList<GoodsInfoParam> temLists = new ArrayList<>();
        GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
        goodsInfoParam.goodsId = goodsId.intValue();
        goodsInfoParam.goodsNumber = Integer.valueOf(goodsNumber);
        temLists.add(goodsInfoParam);


        //跳转到订单确认界面
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfoParamList", temLists);
        // Request code 0 is the same one the goods dialog uses. onActivityResult checks only the
        // result code.
        pushActivityForResult(OrderConfirmActivity.class, bundle, 0);

    }

    @Override
    protected void onLoginCancelled() {

    }


    /**
     * Order matters here: the adapter must be set before the first loadEvaluates, because both of
     * its callbacks read adapter.getEvaluateList. The tag row starts collapsed to two lines.
     */
    private void setupViews() {
        if (evaluateGoodsMeta != null && evaluateGoodsMeta.count != null) {
            markCount.setText("(" + evaluateGoodsMeta.count + ")");
        }

        buildTagFlow(2);

        // The header is re-evaluated only when scrolling comes to rest, using the last
        // first-visible index from onScroll. For example, stopping with row 5 at the top hides it,
        // and stopping with row 2 at the top shows it again.
        loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (firstVisibleItem >= 3) {
                        allEvaHeaderContainer.setVisibility(View.GONE);
                    } else {
                        allEvaHeaderContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //设置列表无限加载
        loadMoreListViewContainer.useDefaultFooter();

        // Marks the request as a load-more so that a failure is reported in the list footer
        // through loadMoreError instead of a dialog. The request starts at the offset advanced by
        // earlier pages.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadingMore = true;
                loadEvaluates(offset, pageSize);

            }
        });


        adapter = new EvaDetailAdapter(GoodsEvaluateDetailActivity.this);

        listView.setAdapter(adapter);

        //初始化收藏状态
        if (goodsDetailInfo != null && goodsDetailInfo.collect != null) {
            if (goodsDetailInfo.collect) {
                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, drawable, null, null);
                isCollected = true;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, drawable, null, null);
                isCollected = false;
            }
        }


        // First page, requested with offset 0 and pageSize 10.
        loadEvaluates(offset, pageSize);



        //控制入口显示不显示
        if (goodsDetailInfo != null && TextUtils.equals(goodsDetailInfo.allowCart, "N")) {
            addCartBtn.setVisibility(View.GONE);
        }


    }

    private void resetOffset() {
        offset = 0;
    }


    /**
     * One handler for all six buttons, dispatched by view id.
     */
    @OnClick({R.id.buy_now_btn, R.id.add_cart_btn, R.id.collection_btn, R.id.enter_store_btn, R.id.more_flag_container, R.id.customer_service})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.buy_now_btn:
                openGoodsDialog(2);
                break;
            case R.id.add_cart_btn:
                openGoodsDialog(1);
                break;
            case R.id.customer_service: {
                // Nothing happens until the SpuView is loaded and the chat pre-check passes.
                if (goodsDetailInfo == null || !FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                    return;
                }

                // Chat opens only when the store has a non-empty IM user name, which is passed as
                // userId. Otherwise a message is shown.
                if (!TextUtils.isEmpty(storeInfo.imUsername)) {
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(
                                TraceUtil.Companion.getInstance().buildEventParams(603, null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("img_selected", 1);
                    bundle.putBoolean("isSeller", true);
                    // storeInfo.id is unboxed here, so the store id must be present for chat.
                    bundle.putLong("storeId", storeInfo.id);
                    bundle.putString("currentGoodsName", goodsDetailInfo.goodsName);
                    bundle.putString("currentGoodsImg", goodsDetailInfo.spuImg + "!S");


                    bundle.putString("currentUserMobile", SharedPreferencesManager.getInstance().getUserInfo().getMobilePhone());
                    bundle.putString("currentGoodsPrice", NumberUtil.transformMoney(goodsDetailInfo.goodsPricePos));
                    bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getUserInfo().getNickName());
                    // goodsId is passed as text, or as null when missing.
                    bundle.putString("goodsId", goodsId == null ? null : goodsId.toString());
                    // The displayed name prefers storeNickName, then storeName. When both are
                    // empty the key is left out.
                    if (!TextUtils.isEmpty(storeInfo.storeNickName)) {
                        bundle.putString("showUserNick", storeInfo.storeNickName);
                    } else if (!TextUtils.isEmpty(storeInfo.storeName)) {
                        bundle.putString("showUserNick", storeInfo.storeName);
                    }
                    bundle.putString("userId", storeInfo.imUsername);
                    bundle.putInt("chatType", 1);
                    pushView(ChatActivity.class, bundle);
                    break;

                } else {
                   showShortSnackbar("没有开启聊天...");
                }
                break;
            }
            case R.id.collection_btn:
                hiddenKeyboard();
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                // Collecting requires login. setResult(32) is set on every logged-in tap, before
                // the server answers.
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    setResult(32);
                    // isCollected is flipped first and toggleCollection then acts on the new
                    // value. For example, false becomes true and collectGoods is called, while
                    // true becomes false and unCollectGoods is called.
                    if (!isCollected) {
                        isCollected = true;
                        toggleCollection();

                    } else {
                        isCollected = false;
                        toggleCollection();
                    }
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;

            case R.id.enter_store_btn:
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                // Without a store id the tap does nothing, and no trace is sent.
                if (storeInfo.id == null) {
                    return;
                }

                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(
                            TraceUtil.Companion.getInstance().buildEventParams(604, null, currentActivity.getClass(), currentActivity.getIntent()));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                FaunaCommonUtil.pushToWhichStorePage(this, storeInfo.id, 0);
                break;
            case R.id.more_flag_container:
                // When collapsed, the row is rebuilt with Integer.MAX_VALUE lines, which in effect
                // means no limit, and the arrow points up. The flag is flipped after the rebuild.
                if (!moreFlagExpanded) {
                    buildTagFlow(Integer.MAX_VALUE);
                    moreFlag.setImageResource(R.drawable.arrow_up);

                } else {
                    buildTagFlow(2);
                    moreFlag.setImageResource(R.drawable.arrow_down);
                }
                moreFlagExpanded = !moreFlagExpanded;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 39 from any child shows the added-to-cart message. The request code is not
        // checked.
        if (resultCode == 39) {
            //加入购物车
            SnackbarUtil.getInstance().showShortMessage(loadMoreListViewContainer, getResources().getString(R.string.add_to_cart_string));
        }
    }

    /**
     * type 2 is sent from the buy button, type 1 from add-to-cart. The dialog is opened for a
     * result on request code 0. Nothing opens while the goods' details are not there.
     */
    private void openGoodsDialog(int type) {
        if (goodsDetailInfo == null || FaunaCommonUtil.isFastDoubleClick()) return;
        boolean isActivityGoods = false;
        boolean canBuyWithActivityPrice = false;

        ActivityGoodsInfo activityGoodsInfo = goodsDetailInfo.activityGoodsView;
        // Activity goods need both activityGoodsView and activityView to be present.
        if (activityGoodsInfo != null && goodsDetailInfo.activityView != null) {
            isActivityGoods = true;
        }

        // With an activityView present, the price flag is true unless the value is exactly "N", so
        // a null value also counts as true.
        if (goodsDetailInfo.activityView != null && !TextUtils.equals("N", goodsDetailInfo.activityView.canBuyWithActivityPrice)) {
            canBuyWithActivityPrice = true;
        }

        Intent intent = new Intent(this, GoodsDialogActivity.class);
        Bundle bundle = new Bundle();
        int inventoryCount = 0;
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsDetailInfo.goodsViews)) {
            inventoryCount = goodsDetailInfo.goodsViews.size();
        }
        // The whole SpuView goes into the bundle only when there are at most 100 goodsViews. For
        // example, with 150 the dialog gets just the type, flags, spuId and caller name. An empty
        // or null list counts as 0 and is sent.
        if (inventoryCount <= 100) {
            bundle.putSerializable("goodsDetailInfo", goodsDetailInfo);
        }
        bundle.putInt("type", type);
        bundle.putBoolean("isActivityGoods", isActivityGoods);
        bundle.putBoolean("canBuyWithActivityPrice", canBuyWithActivityPrice);
        bundle.putString("spuId", spuId.toString());
        bundle.putString("preActivityName", GoodsEvaluateDetailActivity.class.getSimpleName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);


    }

    /**
     * Checks the quantity, then adds the goods to the cart with trace info taken from the goods
     * detail page.
     */
    private void initLoginFilter() {
        if (TextUtils.isEmpty(goodsNumber)) {
            showShortSnackbar(getResources().getString(R.string.please_entry_goods_num_string));
            return;
        }
        GoodsInfoParam param = new GoodsInfoParam();
        param.goodsNumber = Integer.valueOf(goodsNumber);
        //加入购物车步进律
        if (!FaunaCommonUtil.isThisNumber(goodsDetailInfo.buyMin, goodsDetailInfo.buyStep, param.goodsNumber)) {
            showShortSnackbar("该商品仅支持" + goodsDetailInfo.buyStep + "倍添加");
            return;
        }


        param.goodsId = goodsId.intValue();
        //获取埋点信息
        Map<String, String> originMap = null;

        // Trace values stored under the detail page key for spuId win over those under the goodsId
        // key. When neither exists, originMap stays null.
        Map<String, String> map1 = BehaviourTrace.getTracePointValueMap(buildClassPageKey(GoodsDetailActivity.class, String.valueOf(spuId)));
        Map<String, String> map2 = BehaviourTrace.getTracePointValueMap(buildClassPageKey(GoodsDetailActivity.class, String.valueOf(goodsId)));
        if (map1 != null) {
            originMap = map1;
        } else if (map2 != null) {
            originMap = map2;
        }

        // Gson serializes a null map as the text "null", so the track info is never a Java null.
        String temTrackInfo = new Gson().toJson(originMap);

        if (originMap != null && originMap.containsKey("goodsOrigin")
                && !TextUtils.isEmpty(originMap.get("goodsOrigin"))) {
            // goodsOrigin is split on ":". For example, "a:b" sets originType a and originValue b,
            // and "a" sets only originType. Three or more parts set neither.
            String[] splitOrigin = originMap.get("goodsOrigin").split(":");
            if (splitOrigin.length == 1) {
                param.originType = splitOrigin[0];
            } else if (splitOrigin.length == 2) {
                param.originType = splitOrigin[0];
                param.originValue = splitOrigin[1];
            }
        }

        Net.subscribe(Net.getApiWithTrackInfo(CartApi.class, true, temTrackInfo)
                .addCart(param), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                MsgUtil.netErrorDialog(GoodsEvaluateDetailActivity.this.context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                // On success a message is shown and a cart broadcast is sent. On failure the
                // server's errorMsg goes into a dialog.
                if (result.success) {
                    showShortSnackbar(getResources().getString(R.string.add_to_cart_string));
                    //加入购物车广播
                    sendCartBroadcast();
                } else {
                    MsgUtil.netErrorDialog(GoodsEvaluateDetailActivity.this.context, result.errorMsg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eva_detail_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.evaluate_text);
    }

    /**
     * Builds five fixed tags with ids 0, -1, -2, -3 and -4, followed by the server's own tags, and
     * renders them into flowLayout limited to max_line lines. Any zero or missing count shows the
     * name alone, a count above 999 shows as "(999+)", and any other count is shown in brackets.
     * For example, 1500 gives "好评(999+)" and 12 gives "好评(12)".
     */
    private void buildTagFlow(final int max_line) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AppUtil.dp2px(31.5f));
        lp.topMargin = AppUtil.dp2px(11f);
        lp.leftMargin = AppUtil.dp2px(11f);
        final List<EvaluateTagsAgg> tagsAggs = new ArrayList<>();

        EvaluateTagsAgg evaluateTagsAgg = new EvaluateTagsAgg();

        evaluateTagsAgg.id = 0L;
        evaluateTagsAgg.tagName = "全部";

        tagsAggs.add(evaluateTagsAgg);

        EvaluateTagsAgg gTagsAgg = new EvaluateTagsAgg();
        gTagsAgg.id = -1L;
        gTagsAgg.tagName = "好评";
        // evaluateGoodsMeta is dereferenced without a check here, and on every rebuild.
        if (evaluateGoodsMeta.goodCount != null){
            gTagsAgg.count = evaluateGoodsMeta.goodCount;
        }


        tagsAggs.add(gTagsAgg);

        EvaluateTagsAgg nTagsAgg = new EvaluateTagsAgg();
        nTagsAgg.id = -2L;
        nTagsAgg.tagName = "中评";
        if (evaluateGoodsMeta.normalCount != null){
            nTagsAgg.count = evaluateGoodsMeta.normalCount;
        }


        tagsAggs.add(nTagsAgg);

        EvaluateTagsAgg bTagsAgg = new EvaluateTagsAgg();
        bTagsAgg.id = -3L;
        bTagsAgg.tagName = "差评";
        if (evaluateGoodsMeta.badCount != null){
            bTagsAgg.count = evaluateGoodsMeta.badCount;
        }


        tagsAggs.add(bTagsAgg);

        EvaluateTagsAgg pTagsAgg = new EvaluateTagsAgg();
        pTagsAgg.id = -4L;
        pTagsAgg.tagName = "有图";
        if (evaluateGoodsMeta.withPics != null){
            pTagsAgg.count = evaluateGoodsMeta.withPics;
        }


        tagsAggs.add(pTagsAgg);


        // Server tags come after the five built-in ones, in the order the server sent them.
        if (evaluateGoodsMeta.tagsAggs != null && evaluateGoodsMeta.tagsAggs.size() > 0) {
            tagsAggs.addAll(evaluateGoodsMeta.tagsAggs);
        }

        if (tagsAggs.size() > 0) {
            final List<TextView> tagViews = new ArrayList<>();
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setMaxLine(max_line);
            // The old views are removed so that expanding or collapsing replaces the row instead
            // of adding to it. The highlight is recomputed from evaluateTagsAgg.
            flowLayout.removeAllViews();
            for (int i = 0; i < tagsAggs.size(); i++) {
                final TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(AppUtil.dp2px(11f), 0, AppUtil.dp2px(11f), 0);
                textView.setTextColor(getResources().getColor(R.color.black_2));
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red9_corners4_bg));
                if (tagsAggs.get(i).count != null && tagsAggs.get(i).count != 0) {

                    if (tagsAggs.get(i).count > 999){
                        textView.setText(tagsAggs.get(i).tagName + "(999+)");
                    }else {
                        textView.setText(tagsAggs.get(i).tagName + "(" + tagsAggs.get(i).count + ")");
                    }

                } else {
                    textView.setText(tagsAggs.get(i).tagName);
                }

                // The selected tag is matched by id. If its id matches no tag, nothing is
                // highlighted, and index 0 is used only when no tag has been chosen at all.
                if (this.evaluateTagsAgg != null) {
                    if (this.evaluateTagsAgg.id.equals(tagsAggs.get(i).id)) {
                        textView.setTextColor(getResources().getColor(R.color.white_color));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_corner4_bg));
                    }
                } else {
                    if (i == 0) {
                        textView.setTextColor(getResources().getColor(R.color.white_color));
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_corner4_bg));
                    }
                }

                // Applied after the highlight, so the id -3 tag gets the black7 background at
                // build time even when it is the selected one.
                if (tagsAggs.get(i).id == -3L){
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black7_corners4_bg));
                }

                tagViews.add(textView);
                // i is copied into a final local so the listener can compare it with each index.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restyles every tag on each click. Unselected tags go back to normal, and
                        // those whose text contains "差评" get the black7 background again.
                        for (int j = 0; j < tagViews.size(); j++) {
                            if (j == finalI) {
                                tagViews.get(j).setTextColor(getResources().getColor(R.color.white_color));
                                tagViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_corner4_bg));
                            } else {
                                tagViews.get(j).setTextColor(getResources().getColor(R.color.black_2));
                                tagViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.red9_corners4_bg));

                                if (!TextUtils.isEmpty(tagViews.get(j).getText().toString()) && tagViews.get(j).getText().toString().contains("差评")) {
                                    tagViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.black7_corners4_bg));
                                }
                            }
                        }
                        GoodsEvaluateDetailActivity.this.evaluateTagsAgg = tagsAggs.get(finalI);
                        //自定义标签记录tagId，内置筛选记录level
                        if (GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id != -1 && GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id != -2 && GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id != -3 && GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id != -4) {
                            try {
                                HashMap<String, Object> extMap2 = new HashMap<>();
                                extMap2.put("tagId", GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id);
                                TraceUtil.Companion.getInstance().sendEventTrace(
                                        TraceUtil.Companion.getInstance().buildEventParams(602, extMap2, currentActivity.getClass(), currentActivity.getIntent()));
                            } catch (Exception e) {
                                ULog.e(e.getMessage());
                            }
                        } else {
                            try {
                                // Maps -1 to G, -2 to N, -3 to B and -4 to withPics. Any other id
                                // leaves the value empty.
                                String tempMainCategory = "";
                                if (GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id.equals(-1L)){
                                    tempMainCategory = "G";
                                } else if (GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id.equals(-2L)){
                                    tempMainCategory = "N";
                                }else if (GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id.equals(-3L)){
                                    tempMainCategory = "B";
                                }else if (GoodsEvaluateDetailActivity.this.evaluateTagsAgg.id.equals(-4L)){
                                    tempMainCategory = "withPics";
                                }

                                HashMap<String, Object> extMap = new HashMap<>();
                                extMap.put("level", tempMainCategory);
                                TraceUtil.Companion.getInstance().sendEventTrace(
                                        TraceUtil.Companion.getInstance().buildEventParams(601, extMap, currentActivity.getClass(), currentActivity.getIntent()));
                            } catch (Exception e) {
                                ULog.e(e.getMessage());
                            }
                        }
                        // The offset is reset and the list cleared before the reload, so the new
                        // filter's first page starts at 0 and is not appended after old rows.
                        resetOffset();
                        adapter.getEvaluateList().clear();
                        adapter.notifyDataSetChanged();
                        loadEvaluates(offset, pageSize);
                    }
                });
                flowLayout.addView(textView, lp);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFirstFocus() {
        // When the SpuView is missing it is fetched by spuId. setupViews runs only when the server
        // succeeds with data, so on failure the page is left without tags, list or paging.
        if (goodsDetailInfo == null) {
            progressView.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApiWithTrackInfo(GoodsApi.class, true, null)
                    .getSpuDetail(spuId.toString(), null), new SimpleObserver<Result<SpuView>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(Result<SpuView> result) {
                    progressView.setVisibility(View.GONE);
                    if (result.success) {
                        if (result.data != null) {
                            goodsDetailInfo = result.data;
                            setupViews();
                        }
                    }
                }
            });
        }else {
            setupViews();
        }
    }

    /**
     * The parameters shadow the fields. onNext compares the offset it was called with to 0 to
     * decide whether this is a first page.
     */
    private void loadEvaluates(final int offset, final int pageSize) {
        EvaluateListParam listParam = new EvaluateListParam();
        listParam.start = offset;
        listParam.pageSize = pageSize;
        listParam.spuId = spuId;
        if (evaluateTagsAgg != null) {
            // Id 0 adds no filter. -1 to -3 set a level, -4 sets withPics, and any other id goes
            // into a one-element tagIds list.
            if (!evaluateTagsAgg.id.equals(0L)) {
                if (this.evaluateTagsAgg.id.equals(-1L)) {
                    listParam.level = "G";
                } else if (this.evaluateTagsAgg.id.equals(-2L)) {
                    listParam.level = "N";
                } else if (this.evaluateTagsAgg.id.equals(-3L)) {
                    listParam.level = "B";
                }else if (this.evaluateTagsAgg.id.equals(-4L)) {
                    listParam.withPics = "Y";
                } else {
                    List<Long> tagIds = new ArrayList<>();
                    tagIds.add(evaluateTagsAgg.id);
                    listParam.tagIds = tagIds;
                }
            }
        }


        Net.subscribe(Net.getApi(EvaluateApi.class, true)
                .queryGoodsEvaluateList(listParam), new SimpleObserver<Result<List<EvaluateGoodsDetailInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                // A failed load-more is reported in the footer. Otherwise showError is set when
                // the list is empty, and a dialog is shown when rows are already displayed.
                if (loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getEvaluateList().size() == 0) {
                        showError = true;
                    } else {
                        showError = false;
                        MsgUtil.netErrorDialog(GoodsEvaluateDetailActivity.this.context, getResources().getString(R.string.network_error_string));
                    }
                }
            }

            @Override
            public void onNext(Result<List<EvaluateGoodsDetailInfo>> result) {
                if (result.success) {
                    // An empty first page shows only a message. The list is not cleared, offset is
                    // not advanced, and loadMoreFinish receives the earlier isEmpty and hasMore
                    // values.
                    if (offset == 0 && (result.data == null || result.data.size() == 0)) {
                        showShortSnackbar("没有查询到评价信息~");
                    } else {
                        showError = false;
                        isEmpty = result.data == null || result.data.size() <= 0;
                        // More pages are assumed only when a full page came back. With pageSize
                        // 10, ten rows set hasMore and seven rows clear it.
                        hasMore = result.data != null && result.data.size() == pageSize;
                        // A first page replaces the list instead of appending to it, so a reload
                        // after a filter change starts fresh.
                        if (offset == 0) {
                            if(adapter.getEvaluateList() != null){
                                adapter.getEvaluateList().clear();
                            }
                        }
                        if (result.data != null) {
                            adapter.getEvaluateList().addAll(result.data);
                        }
                        adapter.notifyDataSetChanged();
                        // Advances by the rows received. For example, 0 becomes 10 after a full
                        // first page, and the next load-more starts at 10.
                        advanceOffset(result.data == null ? 0 : result.data.size());
                    }
                    // Runs on every successful reply, including the empty first page, so the
                    // footer always leaves its loading state.
                    loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                } else {
                    // Server-side failures follow the same split as onError, but show the server's
                    // errorMsg.
                    if (loadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (adapter.getEvaluateList().size() == 0) {
                            showError = true;
                        } else {
                            showError = false;
                            MsgUtil.netErrorDialog(GoodsEvaluateDetailActivity.this.context, result.errorMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Offset is only increased here and set back to 0 by resetOffset.
     */
    private void advanceOffset(int i) {
        this.offset += i;
    }
}
