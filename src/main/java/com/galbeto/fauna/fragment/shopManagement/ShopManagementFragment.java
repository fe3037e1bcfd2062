/*
 * Drives the shop-management screen. initView inflates separate content, header and zoom layouts,
 * each bound to its own view model, and hands them to the pull-to-zoom scroll view before loading
 * user info, order counts and messages. Unread chat messages come from the IM conversation list
 * plus a cached push list; they are merged into one line per sender and joined into a scrolling
 * marquee. Any change to the content view model's ad list rebuilds the banner, whose height
 * follows the first image's aspect ratio. A picked photo is cropped, compressed and uploaded, and
 * the returned value becomes the store photo in user info and the zoom view.
 */
package com.galbeto.fauna.fragment.shopManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.chat.ChatHelper;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.PushInfo;
import com.easemob.easeui.utils.StatusBarCompat;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.databinding.ShopManagerZoomViewLayoutBinding;
import com.galbeto.fauna.databinding.ZoomShopManagementFragmentBinding;
import com.galbeto.fauna.databinding.ZoomShopManagerContentLayoutBinding;
import com.galbeto.fauna.databinding.ZoomShopManagerHeaderLayoutBinding;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementZoomViewModel;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MarqueeTextView;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * onDestroy detaches the ad list callback and the new-message listener that initView and the
 * refresh paths attach.
 */
public class ShopManagementFragment extends BaseBindingFragment {
    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx scrollView;

    @BindView(R.id.new_message_text)
    MarqueeTextView newMessageText;

    /**
     * Reused by every marquee rebuild; updateNewMessageText empties it before appending.
     */
    private StringBuilder messageBuilder;
    private ZoomShopManagementFragmentBinding binding;
    private UserInfo userInfo;
    /**
     * Set only once the first banner image has loaded; NetworkImageHolderView reads its width and
     * height, so banner pages are bound only after that.
     */
    private LinearLayout.LayoutParams imageLayoutParams;

    private ShopManagementViewModel viewModel;

    private ZoomShopManagerContentLayoutBinding contentBinding;
    private ShopManagementContentViewModel contentViewModel;
    private View contentView;

    private ZoomShopManagerHeaderLayoutBinding headerBinding;
    private ShopManagementHeaderViewModel headerViewModel;
    private View headerView;
    private LayoutInflater layoutInflater;
    private ShopManagementZoomViewModel zoomViewModel;
    private ShopManagerZoomViewLayoutBinding zoomViewBinding;
    private View zoomView;

    private MessageHelper.ReceiveNewMessageListener newMessageListener;

    /**
     * Keyed by IM user name, so each sender contributes at most one message. IM entries go in
     * first, so a cached push entry for the same name replaces it. Hashtable iteration sets the
     * order of marquee lines.
     */
    private Hashtable<String, BaseMessage> messagesByUser = new Hashtable<>();
    /**
     * Lines shown in the marquee, in insertion order; updateMessages skips a line that is already
     * present.
     */
    private List<String> messageLines = new ArrayList<>();

    /**
     * Every kind of change, whatever its range, redraws the whole banner from the full list.
     */
    private ObservableList.OnListChangedCallback<ObservableList<AdInfo>> listChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<AdInfo>>() {
                @Override
                public void onChanged(ObservableList<AdInfo> sender) {
                    showAdBanner(sender);
                }

                @Override
                public void onItemRangeInserted(ObservableList<AdInfo> sender, int start, int count) {
                    showAdBanner(sender);
                }

                @Override
                public void onItemRangeRemoved(ObservableList<AdInfo> sender, int start, int count) {
                    showAdBanner(sender);
                }

                @Override
                public void onItemRangeChanged(ObservableList<AdInfo> sender, int start, int count) {
                    showAdBanner(sender);
                }

                @Override
                public void onItemRangeMoved(ObservableList<AdInfo> infos, int fromPosition, int toPosition, int itemCount) {
                    showAdBanner(infos);
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.zoom_shop_management_fragment;
    }

    @Override
    protected void initView() {
        messageBuilder = new StringBuilder();
        // The base class holds the binding inflated from getLayoutId; it is cast here to reach
        // messageLayout and set the view model.
        binding = (ZoomShopManagementFragmentBinding) super.binding;
        viewModel = new ShopManagementViewModel(this);
        binding.setViewModel(viewModel);

        layoutInflater = LayoutInflater.from(getActivity());
        contentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.zoom_shop_manager_content_layout, null, false);
        contentViewModel = new ShopManagementContentViewModel(this);
        contentBinding.setViewModel(contentViewModel);
        contentView = contentBinding.getRoot();

        headerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.zoom_shop_manager_header_layout, null, false);
        headerViewModel = new ShopManagementHeaderViewModel(this);
        headerBinding.setViewModel(headerViewModel);
        headerView = headerBinding.getRoot();
        // The settings popup is built on the first tap only. Its red dot is refreshed from the
        // unread count only when chat is logged in. The 0, -15 offset shifts the popup 15 px up
        // over the anchor.
        headerBinding.changePhotoLayout.setOnClickListener(v -> {
            if (settingPopup == null) showSettingPopup(getActivity());
            if (ChatHelper.getInstance().isLoggedIn()) {
                if (FaunaChatUtil.getUnreadCount() > 0) {
                    redPointImage.setVisibility(View.VISIBLE);
                } else {
                    redPointImage.setVisibility(View.GONE);
                }
            }
            settingPopup.showAsDropDown(headerBinding.changePhotoLayout, 0, -15);
        });

        zoomViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.shop_manager_zoom_view_layout, null, false);
        zoomViewModel = new ShopManagementZoomViewModel(this);
        zoomViewBinding.setViewModel(zoomViewModel);
        zoomView = zoomViewBinding.getRoot();

        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setHeaderView(headerView);
        scrollView.setParallax(false);
        // The header is 3/8 of the screen width tall: a 1080 px wide screen gives 1080 * 3 / 8 =
        // 405 px.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 3 / 8);
        scrollView.setHeaderLayoutParams(headerLayoutParams);
        // Held in a field so the same instance can later be passed to
        // removeReceiveNewMessageListener.
        newMessageListener = this::updateMessages;
        // loadData runs refreshMessages, which already adds this same listener when IM is enabled
        // and logged in.
        loadData();
        MessageHelper.getInstance().addReceiveNewMessageListener(newMessageListener);

        MessageHelper.getInstance()
                .setReadMessageCallback(new MessageHelper.ReadMessageCallback() {
                    @Override
                    public void onMessageRead(String imUserName) {
                        // Reading a conversation rebuilds the marquee from scratch, with no pinned
                        // new line.
                        updateMessages(null);
                    }
                });
    }

    /**
     * Lines are joined with four spaces, trailing one included: ["A：hi", "B：ok"] gives "A：hi
     * B：ok    ".
     */
    private void updateNewMessageText() {
        messageBuilder.delete(0, messageBuilder.length());
        for (String message : messageLines) {
            messageBuilder.append(message).append("    ");
        }
        newMessageText.setText(messageBuilder.toString());
    }

    /**
     * Rebuilds both collections on every call. A non-empty newline is placed first and the cached
     * push list is skipped. A null or empty newline loads the push cache instead. If the IM
     * conversation list is null, it returns with both collections empty and the message bar left
     * as it was.
     */
    private void updateMessages(String newline) {
        messagesByUser.clear();
        messageLines.clear();
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        if (conversationList == null) {
            return;
        }
        for (TIMConversation conversation : conversationList) {
            TIMConversationExt convExt = new TIMConversationExt(conversation);
            // Conversations with no unread messages are skipped; from the rest, only the newest
            // message is taken.
            if (convExt.getUnreadMessageNum() <= 0)
                continue;

            if (convExt.getLastMsgs(1) == null || convExt.getLastMsgs(1).get(0) == null) {
                continue;
            } else {
                TIMMessage message = convExt.getLastMsgs(1).get(0);
                BaseMessage baseMessage = new BaseMessage(message);
                messagesByUser.put(message.getSender(), baseMessage);
            }
        }
        if (TextUtils.isEmpty(newline)) {
            // The cache entry counts for one hour and holds a Base64-serialized List<PushInfo>,
            // which is decoded twice: once to test it and once to use it.
            String cacheString = CacheUtil.getUrlCache("serviceTypeCacheKey",
                    CacheUtil.CacheModel.CACHE_MODEL_ONE_HOUR);
            if (!TextUtils.isEmpty(cacheString)
                    && Base64Util.stringToObject(cacheString) != null) {
                List<PushInfo> pushInfoList = (List<PushInfo>) Base64Util.stringToObject(cacheString);
                if (pushInfoList != null)
                    for (PushInfo info : pushInfoList) {
                        // Only entries with a positive msgCount are kept. Their sendTime string is
                        // parsed into the millisecond timestamp.
                        if (info.msgCount > 0) {
                            BaseMessage baseMessage = new BaseMessage();
                            baseMessage.msgContent = info.msgContent;
                            baseMessage.sendUserName = info.imUserName;
                            baseMessage.timeStamp = DateUtils.string2Date(info.sendTime).getTime();
                            messagesByUser.put(info.imUserName, baseMessage);
                        }
                    }
            }
        } else {
            messageLines.add(newline);
        }
        // Each sender's message is formatted into a line; two senders that give identical text
        // show as one line.
        for (String imUserName : messagesByUser.keySet()) {
            String message = formatMessage(messagesByUser.get(imUserName));
            if (!messageLines.contains(message)) messageLines.add(message);
        }

        // With no lines the bar is hidden; otherwise the text is set before the bar is made
        // visible.
        if (messageLines.isEmpty()) {
            binding.messageLayout.setVisibility(View.GONE);
        } else {
            updateNewMessageText();
            binding.messageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The display name falls back from storeNickName to storeName to nickName, with a full-width
     * colon appended. If all three are empty, the default prefix is used, and it already ends in a
     * colon. For a user the chat helper does not know yet, fetchUserInfo is started and this call
     * still returns the default prefix.
     */
    private String formatMessage(BaseMessage message) {
        EaseUser user = ChatHelper.getInstance().getEaseUser(message.sendUserName);
        String name = "云帆用户：";
        if (user != null) {
            name = user.storeNickName;
            if (TextUtils.isEmpty(name)) name = user.storeName;
            if (TextUtils.isEmpty(name)) name = user.nickName;
            if (TextUtils.isEmpty(name)) {
                name = "云帆用户：";
            } else {
                name += "：";
            }
        } else {
            FaunaChatUtil.fetchUserInfo(message.sendUserName);
        }

        return name + message.msgContent;
    }

    /**
     * hideLoading clears both the full progress layout and the dialog, while showLoading sets only
     * the dialog.
     */
    public void hideLoading() {
        viewModel.viewStyle.showProgressLayout.set(false);
        viewModel.viewStyle.showProgressDialog.set(false);
    }

    public void showLoading() {
        viewModel.viewStyle.showProgressDialog.set(true);
    }

    /**
     * Messages are shown only when IM is enabled in preferences and chat is logged in; otherwise
     * the bar is hidden and no listener is added.
     */
    public void refreshMessages() {
        if (SharedPreferencesManager.getInstance().isImEnabled() && ChatHelper.getInstance().isLoggedIn()) {
            MessageHelper.getInstance().addReceiveNewMessageListener(newMessageListener);
            updateMessages(null);
        } else {
            binding.messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With fromCache true and a non-empty cached count under "initShopOrderCount", read with a
     * 30000 ms custom lifetime, no reload is made and only the spinner is cleared. A false
     * fromCache always reloads the counts.
     */
    public void refreshOrderCount(boolean fromCache) {
        if (!TextUtils.isEmpty(CacheUtil.getUrlCache("initShopOrderCount", CacheUtil.CacheModel.CACHE_MODEL_DEFINED,
                30000L))
                && fromCache) {
            hideLoading();
        } else {
            contentViewModel.tabViewModel.loadCounts();
        }
    }

    /**
     * Shows the full progress layout before loading; it stays until hideLoading runs. The ad
     * callback is registered before any ads load, so the banner draws once the list fills.
     */
    public void loadData() {
        viewModel.viewStyle.showProgressLayout.set(true);
        userInfo = SharedPreferencesManager.getInstance().getUserInfo();
        contentViewModel.updateUserInfo(userInfo);
        contentViewModel.adList.addOnListChangedCallback(listChangedCallback);
        contentViewModel.tabViewModel.loadCounts();
        refreshMessages();
    }

    /**
     * An empty or null list hides the banner. Otherwise only the first image is fetched, to
     * measure the banner before pages are bound.
     */
    private void showAdBanner(List<AdInfo> adInfos) {
        //轮播图
        if (adInfos != null && adInfos.size() > 0) {
            contentBinding.banner.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(getActivity(), adInfos.get(0).img + "!L", "bitmap",
                    FaunaCommonUtil.getInstance().bannerOptions, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            // Multiplying before dividing keeps integer precision: a 750×300 image
                            // on a 1080 px screen gives 300 * 1080 / 750 = 432 px.
                            int height = bitmap.getHeight() * screenWidth / bitmap.getWidth();
                            imageLayoutParams = new LinearLayout.LayoutParams(screenWidth, height);
                            contentBinding.banner.setLayoutParams(imageLayoutParams);
                            // Pages are built for every ad, not just the first one measured, so
                            // all slides share this height.
                            contentBinding.banner.setPages(() -> new NetworkImageHolderView(), adInfos).setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                            // A single ad turns off looping, swiping and auto-turning. Two or more
                            // ads turn every 5000 ms.
                            if (adInfos.size() == 1) {
                                //不能轮播
                                contentBinding.banner.setCanLoop(false);
                                contentBinding.banner.setManualPageable(false);
                                contentBinding.banner.stopTurning();
                            } else {
                                contentBinding.banner.setCanLoop(true);
                                contentBinding.banner.setManualPageable(true);
                                contentBinding.banner.startTurning(5000L);
                            }
                        }
                    });
        } else {
            contentBinding.banner.setVisibility(View.GONE);
        }
    }

    /**
     * initBindings runs first so the header view model below is non-null even if the fields were
     * lost. redPointImage is null-checked because the popup may not have been built yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getThemeColor()));
        initBindings();
        if (ChatHelper.getInstance().isLoggedIn()) {
            if (FaunaChatUtil.getUnreadCount() > 0) {
                binding.messageLayout.setVisibility(View.VISIBLE);
                // redPointImage may be null until the popup has been built.
                if (redPointImage != null) redPointImage.setVisibility(View.VISIBLE);
            } else {
                binding.messageLayout.setVisibility(View.GONE);
                if (redPointImage != null) redPointImage.setVisibility(View.GONE);
            }
            // The badge text is set only while logged in; refreshBadge below runs in both cases.
            headerViewModel.viewStyle.badgeText.set(headerViewModel.getUnreadCountText());
        } else {
            binding.messageLayout.setVisibility(View.GONE);
            if (redPointImage != null) redPointImage.setVisibility(View.GONE);
        }
        headerViewModel.refreshBadge();
    }

    /**
     * vis is applied directly to the popup's red dot, if it has been built.
     */
    @Override
    public void onRetry(int vis) {
        initBindings();
        if (headerBinding.photoImage != null && headerViewModel != null) {
            ShopManagementHeaderViewModel.ViewStyle viewStyle = headerViewModel.viewStyle;
        }
        if (redPointImage != null) redPointImage.setVisibility(vis);
        if (headerViewModel != null) headerViewModel.refreshBadge();
    }

    /**
     * initBindings runs before super so the view models exist before anything below touches them.
     * When the fragment becomes visible, user info is reloaded and the new-message listener is
     * attached or detached to match the login state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        initBindings();
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userInfo = SharedPreferencesManager.getInstance().getUserInfo();
            contentViewModel.updateUserInfo(userInfo);
            StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getThemeColor()));
            if (ChatHelper.getInstance().isLoggedIn()) {
                if (FaunaChatUtil.getUnreadCount() > 0) {
                    binding.messageLayout.setVisibility(View.VISIBLE);
                    if (redPointImage != null) redPointImage.setVisibility(View.VISIBLE);
                } else {
                    binding.messageLayout.setVisibility(View.GONE);
                    if (redPointImage != null) redPointImage.setVisibility(View.GONE);
                }
                MessageHelper.getInstance().addReceiveNewMessageListener(newMessageListener);
            } else {
                MessageHelper.getInstance().removeReceiveNewMessageListener(newMessageListener);
                binding.messageLayout.setVisibility(View.GONE);
                if (redPointImage != null) redPointImage.setVisibility(View.GONE);
            }
            headerViewModel.refreshBadge();
        }
    }

    /**
     * Recreates only the pieces that are null, in dependency order: inflater, then binding, then
     * view model, then root view. The inflater falls back from the base class's inflater to one
     * built from the application context.
     */
    private void initBindings() {
        if (layoutInflater == null) {
            layoutInflater = super.layoutInflater;
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(FaunaApplicationLike.mContext);
            }
        }
        if (contentBinding == null) {
            contentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.zoom_shop_manager_content_layout, null, false);
        }
        if (contentViewModel == null) {
            contentViewModel = new ShopManagementContentViewModel(this);
            contentBinding.setViewModel(contentViewModel);
        }
        if (contentView == null) {
            contentView = contentBinding.getRoot();
        }

        if (headerBinding == null) {
            headerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.zoom_shop_manager_header_layout, null, false);
        }
        if (headerViewModel == null) {
            headerViewModel = new ShopManagementHeaderViewModel(this);
            headerBinding.setViewModel(headerViewModel);
        }
        if (headerView == null) {
            headerView = headerBinding.getRoot();
        }

        if (zoomViewBinding == null) {
            zoomViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.shop_manager_zoom_view_layout, null, false);
        }
        if (zoomViewModel == null) {
            zoomViewModel = new ShopManagementZoomViewModel(this);
            zoomViewBinding.setViewModel(zoomViewModel);
        }
        if (zoomView == null) {
            zoomView = zoomViewBinding.getRoot();
        }
    }


    @Override
    protected String getPageName() {
        return "店铺管理";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches what initView and loadData attached, so ad list changes and new messages stop
        // reaching this fragment after it is destroyed.
        contentViewModel.adList.removeOnListChangedCallback(listChangedCallback);
        MessageHelper.getInstance().removeReceiveNewMessageListener(newMessageListener);
    }

    /**
     * The photo flow uses two request codes in turn. Request code 100 returns a picked image as
     * "picUri", which is sent to cropping under request code 35. The crop result then arrives here
     * as 35 and is read back from the same temp file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 35:
                    // The cropped image is loaded, compressed to bytes and written back over the
                    // same path. That rewritten file is the one uploaded.
                    String path = BitmapUtil.getCurrentTempFilePath("/store_pic.jpg");
                    File file = new File(path);
                    Bitmap storeBitmap = ImageUtil.compressImage(file.getAbsolutePath(), 100);
                    byte[] rawImage = ImageUtil.compressImage(storeBitmap);
                    onPhotoReady(storeBitmap, FileUtils.byte2File(rawImage, file.getAbsolutePath(), ""));
                    break;
                case 100:
                    if (null != data) {
                        String picUri = data.getStringExtra("picUri");
                        if (!TextUtils.isEmpty(picUri)) {
                            String imagePath = BitmapUtil.getRealPathFromURI(getActivity(),
                                    Uri.parse(picUri));
                            Uri imageUri = Uri.fromFile(new File(imagePath));
                            BitmapUtil.cropImage(imageUri,
                                    35, this, "/store_pic.jpg", 8, 3);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog; uploadPhoto hides it in every outcome.
     */
    public void onPhotoReady(Bitmap photo, File file) {//更新服务器头像
        showLoading();
        uploadPhoto(file);
    }

    /**
     * Uses one ImageView per banner page. UpdateUI sizes each load from imageLayoutParams, which
     * showAdBanner sets before calling setPages.
     */
    class NetworkImageHolderView implements Holder<AdInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdInfo data) {
            GlideUtil.getInstance().loadImage(getActivity(), data.img + "!L", imageView,
                    imageLayoutParams.width, imageLayoutParams.height,
                    FaunaCommonUtil.getInstance().options);
            // Tapping a page opens the detail for that page's own AdInfo.
            imageView.setOnClickListener(view -> {
                FaunaCommonUtil.jumpToAdDetail(getActivity(), data);
            });
        }
    }

    private void uploadPhoto(File file) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody photoBody = RequestBody.create(MediaType.get("image/jpg"), file);
        requestBodyMap.put("file\"; filename=\"" + file.getName(), photoBody);
        Net.subscribe(Net.getApi(StoreApi.class, true).uploadStorePhoto(requestBodyMap), new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showShortSnackbar("上传照片失败，请重试！");
            }

            // On success with data, the returned string becomes the store photo: it is saved in
            // user info, persisted to preferences and pushed to the zoom view. The dialog is
            // hidden on every path, onError included.
            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    showShortSnackbar("上传照片成功！");
                    if (result.data != null) {
                        userInfo.setStorePhoto((String) result.data);
                        SharedPreferencesManager.getInstance().saveUserInfo(userInfo);
                        zoomViewModel.storePhoto.set((String) result.data);
                    }
                } else {
                    showShortSnackbar("上传照片失败，请重试！");
                    ULog.d(result.errorMsg);
                }
                hideLoading();
            }
        });
    }

    /**
     * Replaces the held user info and pushes it to the content view model; contentViewModel must
     * already exist.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        contentViewModel.updateUserInfo(this.userInfo);
    }
}
