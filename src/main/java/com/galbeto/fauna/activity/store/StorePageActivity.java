/*
 * Shows one store's page: its info header, a paged list of its goods, a collect/uncollect toggle,
 * chat with the seller, sharing and a QR code dialog. onFirstFocus builds the list and adapter and
 * then calls loadStoreInfo. A successful store reply fills the header and collect state and then
 * calls refreshList, which fetches goods from offset 0. Later pages are fetched by the scroll
 * listener when the list is idle at its end. The flags allLoaded, loadFinished and collected are
 * shared between the click handlers and the asynchronous request callbacks.
 */
package com.galbeto.fauna.activity.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatActivity;
import com.easemob.easeui.domain.EaseUser;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.StorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreGoodsParam;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SharePopWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives item callbacks from StorePageAdapter. The layoutManager and adapter fields stay null
 * until onFirstFocus runs, so every method that uses them depends on that method having run first.
 */
public class StorePageActivity extends BaseActivity implements StorePageAdapter.OnItemClickListener {

    @BindView(R.id.back_top)
    ImageButton backTop;
    @BindView(R.id.collection_store)
    TextView collectionStore;
    @BindView(R.id.ico_shoucang)
    ImageView collectionImg;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.bottom_layout_container)
    LinearLayout bottomLayoutContainer;

    @BindView(R.id.loading_progress)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    /**
     * Reset to 0 before a fresh load and then advanced by the number of items each successful
     * reply returns. For example, two full pages of 10 bring it to 20. Only the first request of a
     * load uses it as the offset, and that value is always 0 then.
     */
    private int pageIndex = 0;
    /**
     * Limit sent with every goods request. A reply with fewer items than this marks the list as
     * fully loaded.
     */
    private int pageSize = 10;
    public int commonPartCount;
    public int carPartCount;
    @Extra
    Long storeId;//店铺id
    private StoreInfo storeInfo;
    /**
     * switchListType sets this. It compares the value against "commonPart" and "carPart".
     */
    public String listType = "commonPart"; //显示当前普通part还是汽配part

    /**
     * One instance is reused for every goods request. loadGoods overwrites storeId, pageSize and
     * start before each call.
     */
    private StoreGoodsParam goodsParam = new StoreGoodsParam();
    /**
     * Only loadGoods assigns this, and it only ever sets it to true. Once a short page arrives,
     * scroll paging stops for the life of this activity.
     */
    public boolean allLoaded = false; //是否已经加载了所有的列表项
    /**
     * Starts false, so the paging listener cannot fire before the first goods reply. Every reply,
     * success or error, sets it back to true.
     */
    private boolean loadFinished = false; //本次加载是否已经结束

    /**
     * Refreshed on every scroll event. The paging listener compares it with the adapter's item
     * count.
     */
    private int lastVisiblePosition;
    /**
     * Makes the first switchListType call start from offset 0. Later switches continue from the
     * current list size.
     */
    private boolean firstLoad = true; //是不是第一次加载，切换tab时不要重复加载了
    /**
     * Flipped as soon as the collect button is clicked and reverted by the request callback if the
     * request fails. It is also set from the store info reply.
     */
    private boolean collected = false; //是否已经收藏
    private LinearLayoutManager layoutManager;
    private StorePageAdapter  adapter;
    /**
     * Filled from constants and storeInfo each time showSharePopup runs. The menu commands read
     * them later.
     */
    private String shareTitle, shareContent,shareUrl,shareImageUrl;
    private SharePopWindow sharePopWindow;

    /**
     * Clicks on share_store_container and loading_progress are bound here but fall to the default
     * branch, so they do nothing in this method.
     */
    @OnClick({R.id.back_top, R.id.collection_store_container, R.id.loading_again_btn, R.id.btnBack, R.id.chat_service_container,R.id.share_store_container,R.id.loading_progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_top:
                // The button is made unclickable before the jump to the top. The scroll listener
                // in onFirstFocus makes it clickable again once the first visible item index
                // passes 5.
                backTop.setClickable(false);
                layoutManager.scrollToPositionWithOffset(0, 0);
                backTop.setAnimation(AnimationUtils.loadAnimation(StorePageActivity.this, R.anim.back_top_dismiss));
                backTop.setVisibility(View.GONE);
                break;
            case R.id.collection_store_container://收藏店铺
                // Ignores a rapid second tap, so two opposite collect requests cannot be sent back
                // to back.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                // Result code 33 is set before the request is sent, so the caller receives it even
                // if the request later fails.
                setResult(33);
                // The flag is flipped before toggleCollection runs, because that method reads it
                // as the target state. The request callbacks revert it when the server refuses.
                if (!collected) { //没有收藏
                    collected = true;
                    toggleCollection();
                } else { //已经收藏了
                    collected = false;
                    toggleCollection();
                }
                break;
            case R.id.loading_again_btn: //重新加载
                // Retries from the store info step. On success that step reloads the goods as
                // well.
                loadStoreInfo();
                break;
            case R.id.btnBack: // 关闭
                popView();
                break;
            case R.id.chat_service_container: //联系客服
                // When the chat pre-check fails, no chat is opened and no message is shown here.
                if(!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)){
                    break;
                }
                // Chat opens only when the store has an IM username. Otherwise a snackbar says
                // that chat is not enabled.
                if(!TextUtils.isEmpty(storeInfo.getImUsername())){
                    try {
                        // A tracing failure is logged and swallowed, so it never blocks opening
                        // the chat.
                        TraceUtil.Companion.getInstance().trace(TraceUtil.Companion.getInstance().buildTraceEvent(707, null, currentActivity.getClass(), currentActivity.getIntent()));
                    }catch (Exception e){
                        ULog.e(e.getMessage());
                    }
                    Bundle b = new Bundle();
                    b.putString("userId", storeInfo.getImUsername());//IM 用户id
                    b.putInt("chatType", 1);
                    b.putBoolean("isSeller",true);
                    // The display name comes from getSimplifyStoreName, which is given the store's
                    // nickname and full name.
                    b.putString("showUserNick",FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName,storeInfo.storeName));
                    b.putLong("storeId",storeInfo.id);
                    pushView(ChatActivity.class, b);
                }else{
                    showShortSnackbar("没有开启聊天...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换当前店铺的收藏状态
     */
    private void toggleCollection() {
        // Here collected is the state being requested. True sends collectStore and false sends
        // unCollectStore.
        if (collected) {
            try {
                TraceUtil.Companion.getInstance().trace(TraceUtil.Companion.getInstance().buildTraceEvent(705, null, currentActivity.getClass(), currentActivity.getIntent()));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
            // The icon and label change only when the server reports success. A network error or
            // an unsuccessful result resets collected to false, so the next tap tries to collect
            // again.
            Net.subscribe(Net.createApi(StoreApi.class, true).collectStore(storeInfo.id),
                    new SimpleObserver<Result>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            collected = false;
                            showShortSnackbar("收藏失败，请重试！");
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            if (result.success) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                                // Bounds are set to the drawable's minimum size before it goes
                                // into the ImageView.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                collectionImg.setImageDrawable(drawable);
                                collectionStore.setText("取消收藏");
                                showShortSnackbar("收藏成功！");
                            } else {
                                collected = false;
                                showShortSnackbar("收藏失败，请重试！");
                                ULog.i(result.errorMsg);
                            }
                        }
                    });
        } else {
            try {
                TraceUtil.Companion.getInstance().trace(TraceUtil.Companion.getInstance().buildTraceEvent(706, null, currentActivity.getClass(), currentActivity.getIntent()));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
            // Mirrors the collect branch. Any failure resets collected to true, so the page keeps
            // treating the store as collected.
            Net.subscribe(Net.createApi(StoreApi.class, true).unCollectStore(storeInfo.id),
                    new SimpleObserver<Result>(this) {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            collected = true;
                            showShortSnackbar("取消收藏失败，请重试！");
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            if (result.success) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                collectionImg.setImageDrawable(drawable);
                                showShortSnackbar("取消收藏成功！");
                                collectionStore.setText("收藏店铺");
                            } else {
                                collected = true;
                                showShortSnackbar("取消收藏失败，请重试！");
                                ULog.i(result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing when the view is not bound or is already hidden.
     */
    private void hideProgressBar() {
        if (mProgressBar != null)
            if (mProgressBar.getVisibility() == View.VISIBLE)
                mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the loading view and hides both error views before the request. A network error shows
     * loadingFailView and hides the bottom bar. A reply with success false shows the server's
     * message in loadingErrorView. A success with null data only hides the progress view and
     * leaves the list untouched.
     */
    private void loadStoreInfo(){
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.createApi(StoreApi.class, true).queryStoreById(storeId),
                new SimpleObserver<Result<StoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.getMessage());
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.GONE);
                        bottomLayoutContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<StoreInfo> result) {
                        if (result.success) {
                            if (result.data != null) {
                                bottomLayoutContainer.setVisibility(View.VISIBLE);
                                storeInfo = result.data;
                                if(storeInfo!=null){
                                    // The store's IM user is saved as a local contact only when it
                                    // has a username and is not already a key in the contact list.
                                    // This avoids saving it twice across reloads.
                                    Map<String,EaseUser> map= ChatHelper.getInstance().getContactList();
                                    if (storeInfo.imUsername!=null
                                            &&storeInfo.getEaseUser()!=null
                                            &&storeInfo.getEaseUser().getImUserName()!=null
                                            && !map.containsKey(storeInfo.getEaseUser().getImUserName())) {
                                        FaunaChatUtil.saveContact(storeInfo.getEaseUser());

                                    }
                                }
                                // When collect is null, both the icon and the collected flag keep
                                // their previous values.
                                if (storeInfo.collect != null) {
                                    if (storeInfo.collect) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        collectionImg.setImageDrawable(drawable);
                                        collected = true;
                                        collectionStore.setText("取消收藏");
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        collectionImg.setImageDrawable(drawable);
                                        collected = false;
                                        collectionStore.setText("收藏店铺");
                                    }
                                }
                                // The adapter receives the store info before the goods reload
                                // starts, so the header can render with the first refresh.
                                adapter.setStoreInfo(storeInfo);
                                adapter.notifyDataSetChanged();
                                // Refetches goods from offset 0. loadGoods clears the existing
                                // list for that offset, so a retry or a re-login replaces the
                                // items instead of duplicating them.
                                refreshList();
                            }
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        }else {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            bottomLayoutContainer.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void refreshList() {
        // The index is reset before loadGoods reads it, so the request always starts at offset 0.
        resetPageIndex();
        loadGoods(pageIndex, pageSize);
    }

    /**
     * 当列表滑动到底部，自动加载更多
     */
    private RecyclerView.OnScrollListener paginationListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checked only when scrolling stops. The list must be at its end, with
            // lastVisiblePosition + 1 equal to the item count (for example 19 + 1 == 20), not
            // fully loaded, and not waiting for a reply.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (lastVisiblePosition + 1 == adapter.getItemCount() && !allLoaded && loadFinished) {
                    // loadFinished is cleared before the request, so further idle events cannot
                    // send a duplicate request until the reply arrives. The offset is the current
                    // size of the common list, so with 20 items loaded the next start is 20.
                    loadFinished = false;
                    loadGoods(adapter.getCommonPartList().size(), pageSize);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Saves the last visible position for the idle check above.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    /**
     * 重置PageIndex为0
     */
    public void resetPageIndex(){
        pageIndex = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning result code 10, whatever the request code, makes this page pass 10
        // on to its own caller and finish.
        if (resultCode == 10)
        {
            setResult(10);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Only the paging listener is removed here. The back-top listener added in onFirstFocus
        // stays attached.
        listView.removeOnScrollListener(paginationListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops auto-scrolling while the page is paused. onResume starts it again, and
        // both calls use the adapter that onFirstFocus creates.
        adapter.stopBannerAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startBannerAutoScroll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_page_activity;
    }

    /**
     * Each menu key maps to a command that performs one share action and then dismisses the popup.
     * WeChat friend and moment pass 0 and 1 as the share type. DingTalk passes -1 together with
     * its name.
     */
    public void showSharePopup(){
        shareTitle ="示例在线店铺分享";
        shareContent ="我用示例APP分享了一家好店给你，快去看看吧！";
        shareUrl=storeInfo.shareStoreUrl;
        shareImageUrl=storeInfo.storePhoto;
        Map<String, ReplyCommand> menuItemMap = new HashMap<>();
        menuItemMap.put("wechat_friend",new ReplyCommand(()->{
            FaunaCommonUtil.share(context,shareUrl,shareTitle,shareContent,shareImageUrl,0);
            this.sharePopWindow.dismiss();
        }));
        menuItemMap.put("wechat_moment",new ReplyCommand(()->{
            FaunaCommonUtil.share(context,shareUrl,shareTitle,shareContent,shareImageUrl,1);
            this.sharePopWindow.dismiss();
        }));
        menuItemMap.put("dingtalk",new ReplyCommand(()->{
            FaunaCommonUtil.share(context,shareUrl,shareTitle,shareContent,shareImageUrl,-1,"dingtalk");
            this.sharePopWindow.dismiss();
        }));
        menuItemMap.put("qr_code",new ReplyCommand(()->{
            // The double-click guard lets only one QR request go out. When a tap is ignored, the
            // popup stays open.
            if(!FaunaCommonUtil.isFastDoubleClick()) {
                loadShareCode(storeInfo.id);
                this.sharePopWindow.dismiss();
            }
        }));
        menuItemMap.put("copy_url",new ReplyCommand(()->{
            // Copies the store's share URL, the same value used as shareUrl, to the clipboard.
            FaunaCommonUtil.copyText(context,storeInfo.shareStoreUrl);
            showShortSnackbar("店铺链接已复制到粘贴板");
            this.sharePopWindow.dismiss();
        }));
        sharePopWindow=new SharePopWindow(this,menuItemMap);
        // The popup is anchored to the container view at the bottom centre.
        sharePopWindow.showAtLocation((View) findViewById(com.yalantis.ucrop.R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 加载并弹窗显示某个店铺的店铺二维码
     */
    public void loadShareCode(Long storeId) {
        // Shows the progress bar and fetches the store's QR code. Both the error path and the
        // reply path hide the bar before showing anything.
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.createApi(StoreApi.class, true).getStoreQrCode(storeId),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        ULog.d(e.getMessage());
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result result) {
                        hideProgressBar();
                        if (result.success) {
                            // The payload is turned into a string, Base64-decoded into bytes and
                            // converted to a bitmap. When the bitmap is null, the dialog still
                            // opens with the layout's own image.
                            Bitmap bitmap = AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(result.data.toString()));
                            View contentView = View.inflate(context, R.layout.share_code_dailog, null);
                            ImageView codeImg = (ImageView) contentView.findViewById(R.id.code_img);
                            ImageView closeImg = (ImageView) contentView.findViewById(R.id.close_img);
                            if (bitmap != null) {
                                codeImg.setImageDrawable(new BitmapDrawable(bitmap));
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(contentView);
                            builder.setCancelable(true);
                            final AlertDialog dialog = builder.create();

                            closeImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // The window size is set after show() returns. The dialog ends up
                            // 280dp wide and as tall as its content.
                            dialog.show();
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                            lp.width = AppUtil.dp2px(280);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(lp);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                });
    }

    @Override
    protected void onFirstFocus() {
        // The loading view is shown before the first store request so the page never looks empty.
        if (progressView != null && progressView.getVisibility() == View.GONE)
            progressView.setVisibility(View.VISIBLE);

        // A vertical grid with a span count of 1 lays items out as a single column. Both the
        // back-top logic and the paging logic read positions from this manager.
        layoutManager = new GridLayoutManager(context,1,GridLayoutManager.VERTICAL,false);
        listView.setLayoutManager(layoutManager);
        adapter = new StorePageAdapter(screenWidth,StorePageActivity.this,listView,layoutManager);
        listView.setAdapter(adapter);
        // The paging listener is attached before any data exists. Because loadFinished starts
        // false, it stays inert until the first goods reply.
        listView.addOnScrollListener(paginationListener);
        loadStoreInfo();

        adapter.setHeaderClickListener();
        adapter.setOnItemClickListener(this);

        // 滑动监听
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-top button appears once the first visible index is above 5 and hides at
                // 5 or below. The early returns keep the animation from restarting on every scroll
                // event while the state is unchanged.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // 回到顶部
                if (firstVisibleItem > 5) {
                    if (backTop.getVisibility() == View.VISIBLE)
                        return;
                    backTop.setClickable(true);
                    backTop.setVisibility(View.VISIBLE);
                    backTop.setAnimation(AnimationUtils.loadAnimation(StorePageActivity.this, R.anim.back_top_show));
                } else {
                    if (backTop.getVisibility() == View.GONE)
                        return;
                    backTop.setClickable(false);
                    backTop.setVisibility(View.GONE);
                    backTop.setAnimation(AnimationUtils.loadAnimation(StorePageActivity.this, R.anim.back_top_dismiss));
                }
            }
        });

        titleBar.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The search screen receives this store's id and a "from" marker, so it can search
                // within this store.
                b.putLong("storeId", storeId);
                b.putString("from", "StorePageActivity");
                pushView(SearchCommonActivity.class, b);
            }
        });
    }

    @Override
    protected void onLoginCancelled() {
        // Cancelling login closes the page, while a successful login reloads the store info, which
        // refreshes fields such as the collect state.
        popView();
    }

    /**
     * 切换当前显示的商品列表 汽配/普通
     */
    public void switchListType(String listType){
        // On the first call, the index is reset and the load starts at offset 0. Later calls
        // continue from the size of the list for the chosen type, so 10 car parts give start 10.
        // Any other value shows the progress bar without sending a request.
        this.listType=listType;
        if(firstLoad){ //如果是第一次加载，则提前先加载到数据
            resetPageIndex();
            mProgressBar.setVisibility(View.VISIBLE);
            firstLoad =false; //再次切换的时候就不再进行重新加载了
            loadGoods(pageIndex, pageSize);
        }else{
            mProgressBar.setVisibility(View.VISIBLE);
            if(TextUtils.equals("commonPart",listType)){
                loadGoods(adapter.getCommonPartList().size(), pageSize);
            }else if(TextUtils.equals("carPart",listType)){
                loadGoods(adapter.getCarPartList().size(), pageSize);
            }
        }
    }

    @Override
    protected void onLoginSuccess() {
        loadStoreInfo();
    }

    /**
     * The params are written first and the request is sent after. A successful reply is appended
     * to the common list, and if it holds fewer items than limit, for example 7 of 10, allLoaded
     * becomes true. A network error shows loadingFailView and an unsuccessful reply shows the
     * server's message. Every path sets loadFinished back to true so paging can resume.
     */
    private void loadGoods(final int offset, final int limit) {
        goodsParam.storeId=storeId;
        goodsParam.pageSize=limit;
        goodsParam.start=offset;
        Net.subscribe(Net.createApi(StoreApi.class, true).queryStoreSpu(goodsParam),
                new SimpleObserver<Result<List<SpuView>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.getMessage());
                        mProgressBar.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadFinished = true;
                    }

                    @Override
                    public void onNext(Result<List<SpuView>> result) {
                        if (result.success) {
                            if (result.data != null) {
                                // Only an offset-0 load clears the list, which makes a refresh
                                // replace items while later pages append.
                                if(offset==0&&adapter.getCommonPartList()!=null){
                                    adapter.getCommonPartList().clear();
                                }
                                adapter.getCommonPartList().addAll(result.data);
                                if(result.data.size()<limit){
                                    allLoaded =true;
                                }
                                adapter.notifyDataSetChanged();
                                // The index advances by the number of items received, not by the
                                // limit.
                                advancePageIndex(result.data.size());
                            }
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                        loadFinished = true;
                    }
                });
    }

    @SuppressLint("NewApi")
    public static boolean checkPermission2(Context context, String Permission) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (context.checkSelfPermission(Permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        if (context.getPackageManager().checkPermission(Permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void advancePageIndex(int addCount) {
        // Adds the count of newly received items. For example, pageIndex 10 plus 7 gives 17.
        pageIndex = pageIndex + addCount;
    }

    @Override
    public void onItemClick(View view,SpuView spu) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spu.id!=null){
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("spuId",spu.id);
                        TraceUtil.Companion.getInstance().trace(TraceUtil.Companion.getInstance().buildTraceEvent(704, map, currentActivity.getClass(), currentActivity.getIntent()));
                    }catch (Exception e){
                        ULog.e(e.getMessage());
                    }
                    Bundle b = new Bundle();
                    // The SPU id is passed to the detail screen as a string.
                    b.putString("spuId",String.valueOf(spu.id));
                    pushActivityForResult(GoodsDetailActivity.class,b,0);
                }else{
                    showShortSnackbar(getResources().getString(R.string.spu_no_id));
                }
            }
        });

    }

    @Override
    protected String getPageName(){
        return "普通店铺详情";
    }

}
