/*
 * Hosts the app's bottom-tab shell: a RadioGroup whose checked-change listener drives switchTab,
 * which hides the current fragment and then shows, or creates on first use, the fragment for the
 * chosen tab inside main_fragment_container. Most setup runs in onFirstFocus rather than onCreate:
 * tab icons, push registration, the tab listener, broadcast receivers, chat listeners and the
 * server-driven modal chain. Other screens steer this activity through app-local broadcasts, the
 * jumpToPos extra and activity result codes. The fields currentTab, currentFragment and the
 * nullable fragment references are shared state that the receivers, the select*Tab methods and
 * refreshTitleBar all read and rewrite, and onDestroy undoes what onFirstFocus registered.
 */
package com.galbeto.fauna.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkDefaultRouter;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ConversationListFragment;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXEnvironment;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.ScanCodeResultActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.loading.LoadingActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.api.AppMetaApi;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.EaseChatApi;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.EaseChatUserInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.broadcastlive.service.SmallLiveService;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.AllCategoryFragment;
import com.galbeto.fauna.fragment.PersonalCenterFragmentV2;
import com.galbeto.fauna.fragment.mainPage.NewMainFragment;
import com.galbeto.fauna.fragment.mainPage.TopicFragment;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.kotlin.activity.activities.GifPopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MainPagePopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MoneyRainActivity;
import com.galbeto.fauna.kotlin.activity.activities.NewRedPacketRainActivity;
import com.galbeto.fauna.kotlin.api.AppLogApi;
import com.galbeto.fauna.kotlin.api.entity.GifInfo;
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo;
import com.galbeto.fauna.kotlin.api.entity.SignInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.fragment.ShopManagementWXFragment;
import com.galbeto.fauna.kotlin.push.PushUtils;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.FaunaWeexUtil;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.receiver.LiveReceiver;
import com.galbeto.fauna.rxdownload3.DownloadUtil;
import com.galbeto.fauna.rxdownload3.core.Mission;
import com.galbeto.fauna.rxdownload3.core.Succeed;
import com.galbeto.fauna.scanner.ScannerUtils;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.ChatNetworkListener;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the location, chat, message and IM listener interfaces so it can register itself
 * directly with those helpers, and clears those registrations again in onDestroy.
 */
@JMLinkDefaultRouter
public class MainActivity extends BaseActivity implements TencentLocationListener, MessageHelper.LiveClickGoodListener,
    MessageHelper.EventListener, ChatHelper.MobAgentChatConnectionListener, TIMMessageListener, ChatHelper.TryLoginChat {

    /**
     * Static, so it outlives any one instance of the activity; onDestroy resets it to 0.
     */
    public static int liveStatus;
    /**
     * Each tab fragment is created the first time its tab is shown and then kept for reuse; only
     * shopManagementFragment is ever set back to null, by refreshTitleBar.
     */
    private NewMainFragment mainFragment;
    public TopicFragment topicFragment;
    private NewShoppingCartFragment shoppingCartFragment;
    private PersonalCenterFragmentV2 personalCenterFragment;
    private ShopManagementWXFragment shopManagementFragment = null;
    /**
     * Shown for tab position 1, the product_category button, and created with hideTitle set to
     * true.
     */
    public ConversationListFragment conversationFragment;
    /**
     * The fragment now on screen. switchTab hides it before showing the next one, so it must be
     * non-null once initView has run.
     */
    private Fragment currentFragment;
    @BindView(R.id.main_fragment_container)
    public FrameLayout fragmentContainer;

    @BindView(R.id.tab_menu)
    RadioGroup mTabMenu;
    @BindView(R.id.main_fragment)
    RadioButton mainFragmentBtn;
    @BindView(R.id.product_category_fragment)
    RadioButton productCategoryFragmentBtn;
    @BindView(R.id.shopping_cart_fragment)
    RadioButton shoppingCartFragmentBtn;
    @BindView(R.id.shopping_cart_number)
    TextView shoppingCartNumber;
    @BindView(R.id.message_tab_number)
    TextView messageTabNumber;
    @BindView(R.id.personal_center_fragment)
    RadioButton personalCenterFragmentBtn;
    @BindView(R.id.shop_management_fragment)
    RadioButton shopManagementFragmentBtn;
    /**
     * Holds one of "main", "product_category", "shopping_cart", "personal_center" or
     * "store_management". onLoginCancelled and the login guard in switchTab read it to decide
     * which button to check again.
     */
    public String currentTab;
    private String lastFragmentTag;
    /**
     * Tab icon edge in pixels, used by layoutTabBadges to work out the badge offsets.
     */
    int tabIconSize = AppUtil.dp2px(24.5f);

    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    private static final int IM_SDK_APP_ID_DEBUG = 0;
    private static final int IM_SDK_APP_ID_RELEASE = 0;
    /**
     * Set by cityReceiver; while it is true, onResume skips its timed reload of the main page nav
     * data.
     */
    public boolean needRefresh = false;

    /**
     * Each filter holds a single action and is built by initFilters, which must finish before
     * registerReceivers uses them.
     */
    private IntentFilter cartFilter, cityFilter, personalFilter, shopManagementFilter, mainFilter, cartNumberFilter, mainRefreshFilter, personalInfoFilter,
        scanResultFilter, creditFilter, personalOrdersFilter, shopOrdersFilter, gifDownloadFilter;

    /**
     * Registered with a broadcast permission, unlike the receivers below, and unregistered
     * together with them in unregisterReceivers.
     */
    private LiveReceiver liveReceiver;

    /**
     * Reloads the cart fragment's data only when a user is logged in, but always re-queries the
     * badge count.
     */
    private BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCart();
        }
    };

    /**
     * A city change updates the main page's city header and sets needRefresh, which stops onResume
     * from running its timed nav reload.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMainPage();
            needRefresh = true;
        }
    };

    /**
     * Delegates to refreshPersonalCenter, which does nothing until the personal tab has been
     * opened once.
     */
    private BroadcastReceiver personalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPersonalCenter();
        }
    };

    /**
     * Only the user header is refreshed, and nothing happens if the personal tab was never opened.
     */
    private BroadcastReceiver personalInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (personalCenterFragment != null) {
                personalCenterFragment.updateUserHeader();
            }
        }
    };

    /**
     * Re-evaluates whether the store tab should show. Through refreshTitleBar this also drops any
     * existing store fragment.
     */
    private BroadcastReceiver shopManagementReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateStoreTab();
        }
    };

    /**
     * Switches tab according to the which extra; any other value, or a missing one, is ignored.
     */
    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String which = intent.getStringExtra("which");
            if ("mainFragment".equals(which)) {
                selectMainTab();
            } else if ("shopFragment".equals(which)) {
                selectCartTab();
            } else if (TextUtils.equals(which, "shopManagerFragment")) {
                selectStoreTab();
            }
        }

    };
    /**
     * Reloads the main page nav data. This is ignored until mainFragment exists.
     */
    private BroadcastReceiver mainRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMainData();
        }
    };
    private BroadcastReceiver cartNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCartBadge();
        }
    };

    /**
     * Routes a scan result by priority: a non-empty loginUrl wins, then webUrl, then the raw
     * resultStr. Only the first non-empty one is acted on.
     */
    private BroadcastReceiver scanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String webUrl = intent.getStringExtra("webUrl");
                String loginUrl = intent.getStringExtra("loginUrl");
                String resultStr = intent.getStringExtra("resultStr");

                if (!TextUtils.isEmpty(loginUrl)) {
                    loginByQrCode(loginUrl);
                } else if (!TextUtils.isEmpty(webUrl)) {
                    Bundle bundle = new Bundle();
                    // Expects exactly one query parameter. For ".../spu/spuDetail/view?spuId=123"
                    // the split gives two parts and then ["spuId", "123"], so 123 becomes the
                    // spuId. Adding "&from=x" makes the '=' split yield three parts, and nothing
                    // opens.
                    if (webUrl.contains("/spu/spuDetail/view")) {
                        String[] urlArray = webUrl.split("\\?");
                        if (urlArray.length == 2) {
                            String[] paramsArray = urlArray[1].split("=");
                            if (paramsArray.length == 2) {
                                bundle.putString("spuId", paramsArray[1]);
                                pushView(GoodsDetailActivity.class, bundle);
                            }
                        }
                    } else if (webUrl.contains("/w/store/storeDetail/view") || webUrl.contains("/fauna/store/shareStore")) {
                        // 扫码跳转店铺详情页
                        String[] urlArray = webUrl.split("\\?");
                        // Follows the same single-parameter rule as the goods branch. The value
                        // must parse as a long; otherwise the NumberFormatException is only logged
                        // and no page opens.
                        if (urlArray.length == 2) {
                            String[] paramsArray = urlArray[1].split("=");
                            if (paramsArray.length == 2) {
                                try {
                                    com.galbeto.fauna.util.FaunaCommonUtil
                                            .pushToWhichStorePage(MainActivity.this, Long.valueOf(paramsArray[1]), 0);
                                } catch (NumberFormatException e) {
                                    ULog.e(e.getMessage());
                                }
                            }
                        }
                    } else if (webUrl.contains("_wx_devtool")) {
                        // The devtool address comes from the _wx_devtool query parameter and is
                        // applied only in DEBUG builds; in release builds such codes do nothing.
                        Uri uri = Uri.parse(webUrl);
                        String networkIp = uri.getQueryParameter("_wx_devtool");
                        if (BuildInfo.DEBUG) {
                            FaunaWeexUtil.initDebugEnvironment(true, networkIp);
                        }
                    } else if (webUrl.contains("weex.js")) {
                        // The params query value is passed through as initParams. In DEBUG with
                        // remote debug mode the whole URL is loaded; otherwise the name parameter
                        // becomes the pageId.
                        Uri uri = Uri.parse(webUrl);
                        String params = uri.getQueryParameter("params");
                        if (!TextUtils.isEmpty(params)) {
                            ULog.i("====================initParams: " + params);
                            bundle.putString("initParams", params);
                        }
                        if (BuildInfo.DEBUG && WXEnvironment.sRemoteDebugMode) {
                            bundle.putString("url", webUrl);
                        } else {
                            String pageName = uri.getQueryParameter("name");
                            if (!TextUtils.isEmpty(pageName)) {
                                bundle.putString("pageId", pageName);
                            }
                        }
                        pushView(WeexActivity.class, bundle);
                    } else if (webUrl.contains("sqScan/forwardCenter")) {
                        // Handed to the shared helper together with whichever activity is current,
                        // which is not necessarily this one.
                        FaunaCommonUtil.Companion.getInstance().handleScanUrl(currentActivity, webUrl);
                    } else {
                        // Any URL not matched above opens in the generic web page activity.
                        bundle.putString("webUrl", webUrl);
                        pushView(WebPageActivity.class, bundle);
                    }
                } else if (!TextUtils.isEmpty(resultStr)) {
                    // Only a raw text result reaches here. A result ending in weex.js is passed on
                    // as the pageId itself.
                    if (resultStr.endsWith("weex.js")) {
                        // 扫码结果以weex.js结尾则跳转到weex页面
                        Bundle bundle = new Bundle();
                        bundle.putString("pageId", resultStr);
                        pushView(WeexActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("resultStr", resultStr);
                        pushView(ScanCodeResultActivity.class, bundle);
                    }
                }
            }
        }
    };

    /**
     * Re-runs the three personal center loads with false; switchTab makes the same calls with
     * true.
     */
    private BroadcastReceiver personalOrdersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (personalCenterFragment != null) {
                personalCenterFragment.loadOrderNum(false);
                personalCenterFragment.loadRecentExpress(false);
                personalCenterFragment.loadPersonalCenterInfo(false);
            }
        }
    };

    private BroadcastReceiver shopOrdersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shopManagementFragment != null) {
                shopManagementFragment.refreshPage();
            }
        }
    };

    /**
     * Every successful file download in handleSpringModal sends this broadcast, so the popup must
     * wait for the last needed file. With both GIF and MP3 URLs present, the GIF, MP3 and PNG
     * flags must all be set; otherwise only the PNG flag is required.
     */
    private BroadcastReceiver gifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                GifInfo info = intent.getParcelableExtra("gifInfo");
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getSpringGIF()) && !TextUtils.isEmpty(info.getSpringMP3())) {
                        if (!SharedPreferencesManager.getInstance().isMainPageGifDownload() ||
                            !SharedPreferencesManager.getInstance().isMainPageMp3Download() ||
                            !SharedPreferencesManager.getInstance().isMainPagePngDownload()) {
                            return;
                        }
                    } else {
                        if (!SharedPreferencesManager.getInstance().isMainPagePngDownload()) {
                            return;
                        }
                    }
                    // The stored main page media state is removed before the popup opens with
                    // request code 224.
                    SharedPreferencesManager.getInstance().removeMainPageMedia();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("gifInfo", info);
                    pushActivityForResultWithAnim(GifPopActivity.class, bundle, 224, false);
                }
            }
        }
    };

    /**
     * Each broadcast triggers a fresh credit info request; errors are only logged.
     */
    private BroadcastReceiver creditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Net.subscribe(Net.createApi(InstallmentApi.class, true).getCreditInfo(), new SimpleObserver<Result<CreditAccountInfo>>(MainActivity.this) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                }

                @Override
                public void onNext(Result<CreditAccountInfo> result) {
                    // On success with data, the info is cached under getCreditInfo, saved, and
                    // turned into three flags. A success with null data changes nothing.
                    if (result.success) {
                        if (result.data != null) {
                            CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "getCreditInfo");
                            CreditAccountInfo creditAccountInfo = result.data;
                            //保存授信信息。
                            SharedPreferencesManager.getInstance().saveCreditAccountInfo(creditAccountInfo);
                            // Only the exact string "Y" counts as true; null or any other value
                            // clears the flag.
                            if (TextUtils.equals("Y", creditAccountInfo.isVerified)) {
                                SharedPreferencesManager.getInstance().setVerified(true);
                            } else {
                                SharedPreferencesManager.getInstance().setVerified(false);
                            }
                            if (TextUtils.equals("Y", creditAccountInfo.isExistLoanAccount)) {
                                SharedPreferencesManager.getInstance().setHaveLoanAccount(true);
                            } else {
                                SharedPreferencesManager.getInstance().setHaveLoanAccount(false);
                            }
                            BigDecimal creditAmount = creditAccountInfo.creditAmount;
                            // compareTo returns 1 only when the amount is strictly greater than
                            // zero. So 100.50 gives true, while 0.00, a negative amount or null
                            // all give false.
                            if (creditAmount != null && creditAmount.compareTo(new BigDecimal(0)) == 1) {
                                //可用授信额度,若大于0，则标记为用户具有可用授信额度
                                SharedPreferencesManager.getInstance().setIsCredit(true);
                            } else {
                                SharedPreferencesManager.getInstance().setIsCredit(false);
                            }
                        }
                    } else {
                        ULog.e(result.errorMsg);
                    }
                }
            });
        }
    };

    /**
     * Only chat setup and a few global settings happen here; setup that needs views waits for
     * onFirstFocus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChat();
        // The location manager must exist before startLocation or stopLocation run, and onResume
        // and onPause can both reach them.
        locationManager = TencentLocationManager.getInstance(context);
        StatusBarCompat.compat(this, com.galbeto.fauna.util.FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        // Clearing the cached modal list means that a modal position left over from an earlier run
        // finds no cache in onResume, and is discarded.
        CacheUtil.clearCache("modalList");
        OnlineConfigAgent.getInstance().setDebugMode( BuildInfo.DEBUG);
        // Registers the handler that runs when the chat login is cancelled; onDestroy removes it.
        MessageHelper.getInstance().setmCancelLoginResult(new ChatConflictLogin());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Initialises the chat helper with the debug or release IM app id under the SQMALL tag, using
     * the static profile provider for user lookups.
     */
    private void initChat() {
        EaseUserProfileProvider easeUserProfileProvider = new EaseUserProfileProvider();
        if (BuildInfo.DEBUG) {
            ChatHelper.getInstance().init(FaunaApplicationLike.mContext, easeUserProfileProvider, IM_SDK_APP_ID_DEBUG, "SQMALL");
        } else {
            ChatHelper.getInstance().init(FaunaApplicationLike.mContext, easeUserProfileProvider, IM_SDK_APP_ID_RELEASE, "SQMALL");
        }
        // The chat helper calls back into tryLoginChat when it needs a sign-in.
        ChatHelper.getInstance().setTryLoginChat( this );
    }

    /**
     * Called from onFirstFocus. Each action string must match what the senders use, and
     * registration happens at the end so that every filter is built first.
     */
    private void initFilters() {
        cartFilter = new IntentFilter();
        cartFilter.addAction("cart_receiver_action");

        cityFilter = new IntentFilter();
        cityFilter.addAction("city_receiver_action");

        personalFilter = new IntentFilter();
        personalFilter.addAction("personal_receive_action");

        shopManagementFilter = new IntentFilter();
        shopManagementFilter.addAction("shop_management_action");

        mainFilter = new IntentFilter();
        mainFilter.addAction("main");

        cartNumberFilter = new IntentFilter();
        cartNumberFilter.addAction("queryCartNumber");

        mainRefreshFilter = new IntentFilter();
        mainRefreshFilter.addAction("main_page_refresh_action");

        personalInfoFilter = new IntentFilter();
        personalInfoFilter.addAction("refresh_personal_base_info");

        scanResultFilter = new IntentFilter();
        scanResultFilter.addAction(ScannerUtils.SCAN_ACTION);

        creditFilter = new IntentFilter();
        creditFilter.addAction("refreshCreditInfoAction");

        personalOrdersFilter = new IntentFilter();
        personalOrdersFilter.addAction("refreshPersonalOrdersNumberAction");

        shopOrdersFilter = new IntentFilter();
        shopOrdersFilter.addAction("refreshShopOrdersNumberAction");

        gifDownloadFilter = new IntentFilter();
        gifDownloadFilter.addAction("main_page_gif_download_action");

        registerReceivers();
    }

    /**
     * A successful, non-empty list is cached under modalList and its first entry is shown, which
     * starts the chain that onResume continues.
     */
    private void fetchModalList() {
        Net.subscribe(Net.createApi(AppMetaApi.class, true).queryModalList(), new SimpleObserver<Result<List<Object>>>(this) {
            @Override
            public void onNext(Result<List<Object>> result) {
                super.onNext(result);
                if (result.success) {
                    if (com.galbeto.fauna.util.FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                        CacheUtil.setUrlCache(result.data, "modalList");
                        showModal(result.data, 0);
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    /**
     * Handles a chat login cancellation by tearing down the local session, unless the IM SDK still
     * reports a logged-in user.
     */
    private class ChatConflictLogin implements MessageHelper.SetCancelLoginResult {

        @Override
        public void cancelLoginResult() {

            // A non-empty IM login user means the session is still live, so nothing is torn down.
            String loginUser = TIMManager.getInstance().getLoginUser();
            if (!TextUtils.isEmpty(loginUser)) {
                return;
            }

            // Finishes every activity tracked by the chat UI's collector before the server logout
            // starts.
            com.easemob.easeui.utils.ActivityCollector.finishAll();

            // 账号在别处登陆
            checkLoginConflict();
            //账号在别处登陆，授信标识置为false
            SharedPreferencesManager.getInstance().setIsCredit(false);

            //环信消息通知广播注销
            ChatHelper.getInstance().unRegisterReceiver();
        }
    }

    /**
     * Static, so it holds no reference to the activity. It looks users up in the chat helper's
     * contact list and falls back to loading them through FaunaChatUtil.
     */
    private static class EaseUserProfileProvider implements EaseUI.EaseUserProfileProvider {

        @Override
        public void asyncUpdateEaseUser(String imUserName) {
            FaunaChatUtil.loadEaseUser(imUserName);
        }

        // 获取该用户详细信息
        @Override
        public EaseUser getEaseUser(String imUserName) {
            // An empty name, or a missing contact list, gives null.
            if (!TextUtils.isEmpty(imUserName)) {
                // 如果获取当前用户信息，直接返回
                if (FaunaChatUtil.getCurrentUser() != null && TextUtils.equals(imUserName, FaunaChatUtil.getCurrentUser().username)) {
                    return FaunaChatUtil.getCurrentUser();
                }
                if ( ChatHelper.getInstance().getContactList() != null ) {
                    EaseUser easeUser = ChatHelper.getInstance().getContactList().get(imUserName);
                    // An entry that lacks userType or the mall user id is still returned as is. A
                    // reload is started so that a later lookup sees full data.
                    if (easeUser == null || easeUser.userType == null || easeUser.getSqMallUserId() == null) {
                        FaunaChatUtil.loadEaseUser(imUserName);
                    }
                    return easeUser;
                }
            }
            return null;
        }

        @Override
        public void getEaseUser(String imUserName, EaseUI.EaseUserInfoListener easeUserInfoListener) {
            // Requests for admin return without ever calling the listener.
            if (TextUtils.equals(imUserName, "admin")) {
                return;
            }
            EaseUser easeUser = ChatHelper.getInstance().getEaseUser(imUserName);
            // Fetches over the network only when the cached user is missing or has no userType.
            // The fetched user is saved as a contact before the listener receives it; failed or
            // empty results never call the listener.
            if (easeUser == null || easeUser.userType == null) {
                Net.subscribe(Net.createApi(EaseChatApi.class, true).queryImUser(imUserName), new SimpleObserver<Result<EaseChatUserInfo>>() {
                    @Override
                    public void onNext(Result<EaseChatUserInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                EaseUser easeUser = result.data.getEaseUser(imUserName);
                                ChatHelper.getInstance().saveContact(easeUser);
                                if (easeUserInfoListener != null) {
                                    easeUserInfoListener.onEaseUserInfo(easeUser);
                                }
                            }
                        }
                    }
                });
            } else {
                if (easeUserInfoListener != null) {
                    easeUserInfoListener.onEaseUserInfo(easeUser);
                }
            }
        }
    }

    /**
     * Runs only for a logged-in user: it refetches the profile, then saves it and caches it under
     * queryUserInfo.
     */
    private void loadUserInfo() {
        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
            Net.subscribe(Net.createApi(UserApi.class, true).queryUserInfo(), new SimpleObserver<Result<UserInfo>>(this) {
                @Override
                public void onNext(Result<UserInfo> result) {
                    super.onNext(result);
                    if (result.success && result.data != null) {
                        UserInfo userInfo = result.data;
                        SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                        CacheUtil.setUrlCache(Base64Util.objectToString(userInfo), "queryUserInfo");

                        // login_success_receiver_action tells other screens that fresh user data
                        // is saved, while the personal center receives the object directly.
                        Intent intent = new Intent();
                        intent.setAction("login_success_receiver_action");
                        sendBroadcast(intent);
                        if (personalCenterFragment != null) {
                            personalCenterFragment.setUserInfo(userInfo);
                        }
                        uploadStoreId("storeId");
                    }
                }
            });
        }
    }

    /**
     * This and the refresh helpers below do nothing until their fragment has been created by a tab
     * visit.
     */
    private void refreshMainPage() {
        if (mainFragment != null) {
            mainFragment.refreshCityHeader();
        }
    }

    private void refreshMainData() {
        if (mainFragment != null) {
            mainFragment.loadNavInfo();
        }
    }

    private void refreshPersonalCenter() {
        if (personalCenterFragment != null) {
            personalCenterFragment.refreshPageData();
        }
    }

    /**
     * Fragment data reloads only with a current user and a non-empty JSESSIONID cookie, but the
     * badge query runs in every case.
     */
    private void refreshCart() {
        if (shoppingCartFragment != null
                && SharedPreferencesManager.getInstance().getCurrentUser() != null
                && !TextUtils.isEmpty(Net.getCookie("JSESSIONID"))) {
            shoppingCartFragment.refreshData();
        }
        refreshCartBadge();
    }

    /**
     * refreshTitleBar(true) first drops any store fragment and lays out the badges for four tabs,
     * with the store button hidden. Only a user who has a store then gets the button back and the
     * five-tab badge offsets.
     */
    private void updateStoreTab() {
        refreshTitleBar(true);
        UserInfo info = SharedPreferencesManager.getInstance().getCurrentUser();
        if (info != null && info.getHasStore()) {
            shopManagementFragmentBtn.setVisibility(View.VISIBLE);
            // 计算置绝对位置
            int rightPadding = screenWidth / 2 - AppUtil.dp2px(24);
            // Example: on a 1080 px wide screen at 3x density, 24dp is 72 px, so rightPadding
            // above places the cart badge 1080 / 2 - 72 = 468 px from the right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(14));
            layoutParams.rightMargin = rightPadding;
            layoutParams.topMargin = AppUtil.dp2px(4);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            shoppingCartNumber.setLayoutParams(layoutParams);
            shoppingCartNumber.setPadding(0, 0, 0, AppUtil.dp2px(2));

            RelativeLayout.LayoutParams layoutMessageParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(14));
            // Same example: 1080 / 5 * 4 = 864; subtracting 111 px for 37dp and 57 px for 19dp
            // puts the message badge 696 px from the right edge.
            layoutMessageParams.rightMargin = screenWidth / 5 * 4 - AppUtil.dp2px(37) - AppUtil.dp2px(19);
            layoutMessageParams.topMargin = AppUtil.dp2px(4);
            layoutMessageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutMessageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            messageTabNumber.setLayoutParams(layoutMessageParams);
            messageTabNumber.setPadding(0, 0, 0, AppUtil.dp2px(2));

            if (shopManagementFragment != null && SharedPreferencesManager.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(Net.getCookie("JSESSIONID"))) {
                shopManagementFragment.refreshPage();
            }
        } else {
            layoutTabBadges();
        }
    }

    /**
     * On API 33 and later the receiver is registered as not exported, so only this app's
     * broadcasts reach it; older versions use the plain registration.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 仅接收本应用发出的广播
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerReceivers() {
        registerAppReceiver(mainReceiver, mainFilter);
        registerAppReceiver(cartReceiver, cartFilter);
        registerAppReceiver(cityReceiver, cityFilter);
        registerAppReceiver(personalReceiver, personalFilter);
        registerAppReceiver(shopManagementReceiver, shopManagementFilter);
        registerAppReceiver(cartNumberReceiver, cartNumberFilter);
        registerAppReceiver(mainRefreshReceiver, mainRefreshFilter);
        registerAppReceiver(personalInfoReceiver, personalInfoFilter);
        registerAppReceiver(scanResultReceiver, scanResultFilter);
        registerAppReceiver(creditReceiver, creditFilter);
        registerAppReceiver(personalOrdersReceiver, personalOrdersFilter);
        registerAppReceiver(shopOrdersReceiver, shopOrdersFilter);
        registerAppReceiver(gifReceiver, gifDownloadFilter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galbeto.fauna.pushToGoodsDetail");
        intentFilter.addAction("com.galbeto.fauna.requestNetworkAction");
        liveReceiver = new LiveReceiver();
        // liveReceiver only accepts broadcasts from senders that hold the LIVE_BROADCAST
        // permission. The null handler means onReceive runs on the main thread.
        registerReceiver(liveReceiver, intentFilter, "com.galbeto.fauna.LIVE_BROADCAST", null);
    }

    /**
     * Used when the store tab is hidden, so the offsets assume four tab icons.
     */
    private void layoutTabBadges() {
        shopManagementFragmentBtn.setVisibility(View.GONE);

        // 计算置绝对位置
        int iconPadding = (screenWidth - tabIconSize * 4 - AppUtil.dp2px(30)) * 3 / 8;
        // iconPadding splits the width left over after four icons and a 30dp margin. On a 1080 px
        // screen at 3x density (icon about 74 px, 30dp = 90 px), (1080 - 296 - 90) * 3 / 8 = 260,
        // so the cart badge sits 260 + 111 - 57 = 314 px from the right edge.
        int rightPadding = iconPadding + AppUtil.dp2px(37) - AppUtil.dp2px(19);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(14));
        layoutParams.rightMargin = rightPadding;
        layoutParams.topMargin = AppUtil.dp2px(4);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        shoppingCartNumber.setLayoutParams(layoutParams);
        shoppingCartNumber.setPadding(0, 0, 0, AppUtil.dp2px(2));

        RelativeLayout.LayoutParams layoutMessageParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(14));
        layoutMessageParams.topMargin = AppUtil.dp2px(4);
        layoutMessageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutMessageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // With the same 1080 px width, 1080 - 1080 / 4 * 2 + 111 - 57 = 594 px from the right
        // edge.
        layoutMessageParams.rightMargin = screenWidth - screenWidth / 4 * 2 + AppUtil.dp2px(37) - AppUtil.dp2px(19);
        messageTabNumber.setLayoutParams(layoutMessageParams);
        messageTabNumber.setPadding(0, 0, 0, AppUtil.dp2px(2));
    }

    /**
     * Shows the unread count only while chat is logged in; when chat is logged out, both the badge
     * and the current fragment's message dot are hidden. Counts above 99 read "99+", so 150 shows
     * as 99+.
     */
    private void updateMessageBadge() {
        if (ChatHelper.getInstance().isLoggedIn()) {
            int msgCount = FaunaChatUtil.getUnreadCount();
            if (msgCount > 0) {
                // The dot is set on the fragment on screen through whichever base class it
                // extends; fragments of other types get no dot.
                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).setMessagePointVisibility(View.VISIBLE);
                } else if (currentFragment instanceof BaseBindingFragment) {
                    ((BaseBindingFragment) currentFragment).onRetry(View.VISIBLE);
                }
                if (msgCount > 99) {
                    messageTabNumber.setText("99+");
                } else {
                    messageTabNumber.setText(String.valueOf(msgCount));
                }
                messageTabNumber.setVisibility(View.VISIBLE);
            } else {
                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).setMessagePointVisibility(View.GONE);
                } else if (currentFragment instanceof BaseBindingFragment) {
                    ((BaseBindingFragment) currentFragment).onRetry(View.GONE);
                }
                messageTabNumber.setVisibility(View.GONE);
            }
        } else {
            if (currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).setMessagePointVisibility(View.GONE);
            } else if (currentFragment instanceof BaseBindingFragment) {
                ((BaseBindingFragment) currentFragment).onRetry(View.GONE);
            }
            messageTabNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Must mirror registerReceivers. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so this relies on initFilters having run.
     */
    private void unregisterReceivers() {
        unregisterReceiver(mainReceiver);
        unregisterReceiver(cartReceiver);
        unregisterReceiver(cityReceiver);
        unregisterReceiver(personalReceiver);
        unregisterReceiver(shopManagementReceiver);
        unregisterReceiver(cartNumberReceiver);
        unregisterReceiver(mainRefreshReceiver);
        unregisterReceiver(personalInfoReceiver);
        unregisterReceiver(scanResultReceiver);
        unregisterReceiver(creditReceiver);
        unregisterReceiver(personalOrdersReceiver);
        unregisterReceiver(shopOrdersReceiver);
        unregisterReceiver(gifReceiver);
        unregisterReceiver(liveReceiver);
        if (ChatHelper.getInstance() != null) {
            ChatHelper.getInstance().unRegisterReceiver();
        }
    }

    /**
     * Skipped when logged out, or while a nativeUserInfo cache entry is still valid under the
     * medium cache model. Otherwise the user is refetched and cached, and chat is initialised
     * again.
     */
    private void fetchNativeUserInfo() {
        if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
            return;
        }
        String cache = CacheUtil.getUrlCache("nativeUserInfo", CacheUtil.CacheModel.CACHE_MODEL_MEDIUM);
        if (!TextUtils.isEmpty(cache)) {
            return;
        }
        Net.subscribe(Net.createApi(UserApi.class, true).queryUserInfo(), new SimpleObserver<Result<UserInfo>>(this) {
            @Override
            public void onNext(Result<UserInfo> result) {
                if (result.success) {
                    SharedPreferencesManager.getInstance().saveCurrentUser(result.data);
                    CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "nativeUserInfo");
                    FaunaChatUtil.initChat();
                }
            }
        });
    }

    /**
     * Runs at most once a day as long as the call succeeds. The stored day is updated only on
     * success, so a failed call is retried on the next onResume, and each retry also starts a
     * location fix.
     */
    private void reportDailyLaunch() {
        String today = DateUtils.convertDateToYMD(new Date());
        if (!SharedPreferencesManager.getInstance().getWakeAppUpDay().equals(today)) {
            startLocation();
            Net.subscribe(Net.createApi(UserTraceApi.class, true).wakeAppUp(), new SimpleObserver<Result>(this) {
                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        SharedPreferencesManager.getInstance().setWakeAppUpDay(today);
                    } else {
                        ULog.d("记录用户唤醒APP接口调用失败：" + result.errorMsg);
                    }
                }
            });
        }
    }

    private void initView() {
        currentTab = "main";
        lastFragmentTag = "main";
        mainFragment = new NewMainFragment();
        currentFragment = mainFragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment_container, mainFragment);
        transaction.commitAllowingStateLoss();
        mainFragmentBtn.setChecked(true);
        mTabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.main_fragment:
                        switchTab(0);
                        break;
                    case R.id.product_category_fragment:
                        switchTab(1);
                        break;
                    case R.id.shopping_cart_fragment:
                        switchTab(2);
                        break;
                    case R.id.personal_center_fragment:
                        switchTab(3);
                        break;
                    case R.id.shop_management_fragment:
                        switchTab(4);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private TencentLocationManager locationManager;

    /**
     * Asks for hourly updates, but onLocationChanged stops the updates after the first callback
     * and onPause stops them as well, so each start yields a single fix.
     */
    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置定位周期
        request.setRequestLevel(3);
        // 60 * 60 * 1000 ms is one hour.
        request.setInterval(60 * 60 * 1000);
        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation() {
        locationManager.removeUpdates(this);
    }

    /**
     * Saves the location only on ERROR_OK, yet stops updates on any outcome, so a failed fix is
     * not retried until the next startLocation.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            SharedPreferencesManager.getInstance().saveLocation(location);
        }
        stopLocation();
    }

    /**
     * Sends a one-time device report. It includes the stored IMEI, brand, model and release, the
     * phone-state permission result, the IMEI when permitted, and ANDROID_ID with its UUID form.
     * Any exception is printed and swallowed.
     */
    private void reportDeviceInfo() {
        try {
            if (SharedPreferencesManager.getInstance().isDeviceIdChecked()) {
                return;
            }
            String oldIMEI = CommonSharedPreferenceManager.getInstance().getImei();
            // A stored IMEI that differs from the constant compared here marks the check as done
            // without sending anything.
            if (!TextUtils.equals(oldIMEI, "000000000000000")) {
                //IMEI已经不是 "000000000000000",不再重试
                SharedPreferencesManager.getInstance().setDeviceIdChecked(true);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", TextUtils.isEmpty(oldIMEI) ? "empty" : oldIMEI);
            // 系统平台+系统品牌+系统型号+系统版本
            map.put("osVersion", "Android"
                + "|" + android.os.Build.BRAND
                + "|" + android.os.Build.MODEL
                + "|" + android.os.Build.VERSION.RELEASE);

            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The permission result is reported as Y or N, and the IMEI is read only when the
            // permission is granted.
            boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            map.put("permissionGranted", granted ? "Y" : "N");

            if (granted && phoneManager != null) {
                String newIMEI = phoneManager.getDeviceId();
                map.put("imei", TextUtils.isEmpty(newIMEI) ? "empty" : newIMEI);
            }
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            map.put("androidID", androidID);

            try {
                // nameUUIDFromBytes gives a name-based version 3 (MD5) UUID, so the same
                // ANDROID_ID always maps to the same value. A null ANDROID_ID throws here, and the
                // outer catch ends the method without sending.
                UUID deviceUuid = UUID.nameUUIDFromBytes(androidID.getBytes("utf8"));
                String encodeAndroidID = deviceUuid.toString();
                map.put("encodeAndroidID", encodeAndroidID);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            String json = gson.toJson(map);
            ULog.i("checkDeviceId: " + json);

            // The JSON is Base64-encoded before sending. Success clears the stored IMEI and sets
            // the checked flag; an error sets the flag too, so either way the report is attempted
            // only once.
            Net.subscribe(Net.createApi(AppLogApi.class, true).getDeviceLog(Base64Util.encodeBASE64(json)), new SimpleObserver() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    SharedPreferencesManager.getInstance().setDeviceIdChecked(true);
                }

                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    CommonSharedPreferenceManager.getInstance().setImei("");
                    SharedPreferencesManager.getInstance().setDeviceIdChecked(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setIntent makes later getIntent calls return this intent. A jumpToPos of "0" to "4" selects
     * the main, category, cart, personal or store tab; other values leave the tab unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        locationManager = TencentLocationManager.getInstance(context);
        StatusBarCompat.compat(this, com.galbeto.fauna.util.FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        String jumpTo = intent.getStringExtra("jumpToPos");
        if (TextUtils.equals(jumpTo, "0")) {
            selectMainTab();
        } else if (TextUtils.equals(jumpTo, "1")) {
            selectCategoryTab();
        } else if (TextUtils.equals(jumpTo, "2")) {
            selectCartTab();
        } else if (TextUtils.equals(jumpTo, "3")) {
            selectPersonalTab();
        } else if (TextUtils.equals(jumpTo, "4")) {
            selectStoreTab();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ULog.i("=================================================== MainActivity.onPause");
        stopLocation();
    }

    /**
     * A missing current city opens the city chooser with needLocation set, and this repeats on
     * every resume until a city is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ULog.i("=================================================== MainActivity.onResume");
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getCurrentCity())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("needLocation", true);
            bundle.putString("pageFrom", "MainActivity");
            pushView(ChooseCityActivity.class, bundle);
        }
        reportDailyLaunch();
        updateMessageBadge();
        switch (mTabMenu.getCheckedRadioButtonId()) {
            case R.id.main_fragment:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                // A stored refresh time of 0 skips this check. Example: refreshed at T with a
                // 600000 ms interval, resuming at T + 700000 reloads the nav info, unless
                // needRefresh was set by a city change.
                if (SharedPreferencesManager.getInstance().getMainPageRefreshTime() != 0L
                        && System.currentTimeMillis() - SharedPreferencesManager.getInstance().getMainPageRefreshTime()
                        > SharedPreferencesManager.getInstance().getMainPageRefreshInterval()
                        && !needRefresh) {
                    mainFragment.loadNavInfo();
                }
                break;
            case R.id.personal_center_fragment:
            case R.id.product_category_fragment:
            case R.id.shop_management_fragment:
            case R.id.shopping_cart_fragment:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                break;
            default:
                break;
        }
        // Continues the modal chain. showModal saved the index of the modal it showed last, so
        // returning from that popup shows the next one. With three cached modals and a saved index
        // of 2, the next index is 3, which is not below 3, so the cache and the index are cleared.
        int modalPosition = SharedPreferencesManager.getInstance().getMainPageModalCurrentPosition();
        if (modalPosition != -1) {
            Object urlCacheObj = CacheUtil.getUrlCacheObj("modalList", CacheUtil.CacheModel.CACHE_MODEL_LONG);
            if (urlCacheObj != null) {
                List<Object> modalList;
                try {
                    // The cached object is round-tripped through Gson to get a List<Object>. If
                    // that fails, the list is null and the saved index is left as it is.
                    String modalListJson = new Gson().toJson(urlCacheObj);
                    modalList = new Gson().fromJson(modalListJson, new TypeToken<List<Object>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    modalList = null;
                }
                if (com.galbeto.fauna.util.FaunaCommonUtil.getInstance().listIsNotNull(modalList)) {
                    int nextPosition = modalPosition + 1;
                    if (nextPosition < modalList.size()) {
                        showModal(modalList, nextPosition);
                    } else {
                        CacheUtil.clearCache("modalList");
                        SharedPreferencesManager.getInstance().removeMainPageModalCurrentPosition();
                    }
                }
            } else {
                // With no cached list, the saved index is stale and is removed.
                SharedPreferencesManager.getInstance().removeMainPageModalCurrentPosition();
            }
        }
        // Paired with popActivity in onStop.
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ULog.i("=================================================== MainActivity.onStop");
        EaseUI.getInstance().popActivity(this);
    }

    /**
     * Maps the fragment about to be hidden to a tag. The conversation and store fragments match
     * none of the checks and leave the previous tag in place.
     */
    @Deprecated
    private void updateLastFragmentTag() {
        if (currentFragment instanceof NewMainFragment) {
            lastFragmentTag = "main";
        } else if (currentFragment instanceof AllCategoryFragment) {
            lastFragmentTag = "product_category";
        } else if (currentFragment instanceof NewShoppingCartFragment) {
            lastFragmentTag = "shopping_cart";
        } else if (currentFragment instanceof PersonalCenterFragmentV2) {
            lastFragmentTag = "personal_center";
        }
    }

    /**
     * Builds a normal and checked selector icon for each of the five tab buttons, from downloaded
     * files or from bundled drawables.
     */
    private void loadTabIcons() {
        //_c表示checked图片（选中状态图片）
        StringBuilder stringBuilder = new StringBuilder(context.getFilesDir() + File.separator);
        // Every icon path is this prefix plus a file name. replace swaps only the name part, so
        // the prefix length marks where to cut.
        int mainIconLength = stringBuilder.length();
        String mainIconUrl = stringBuilder.append("main.png").toString();
        File mainIconFile = new File(mainIconUrl);
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "main_c.png");
        File mainIconCheckedFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "find.png");
        File faindFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "find_c.png");
        File faindCheckedFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "cart.png");
        File cartFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "cart_c.png");
        File cartCheckedFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "center.png");
        File centerFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "center_c.png");
        File centerCheckedFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "store.png");
        File storeFile = new File(stringBuilder.toString());
        stringBuilder.replace(mainIconLength, stringBuilder.length(), "store_c.png");
        File storeCheckedFile = new File(stringBuilder.toString());

        Drawable mainIcon, categoryIcon, shopCartIcon, personalIcon, storeIcon;
        // Custom icons are used only when the flag is on and all ten files exist. A single missing
        // file makes every tab fall back to the bundled drawables.
        if (SharedPreferencesManager.getInstance().isUseCustomizeIcon()
                && mainIconFile.exists()
                && mainIconCheckedFile.exists()
                && faindFile.exists()
                && faindCheckedFile.exists()
                && cartFile.exists()
                && cartCheckedFile.exists()
                && centerFile.exists()
                && centerCheckedFile.exists()
                && storeFile.exists()
                && storeCheckedFile.exists()) {
            // The directory prefix is recovered by cutting mainIconUrl at main.png. Each normal
            // bitmap and its _c checked bitmap then become one selector drawable.
            mainIcon = AppUtil.createDrawableSelectorWithBitmap(
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl),
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "main_c.png"));
            categoryIcon = AppUtil.createDrawableSelectorWithBitmap(
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "find.png"),
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "find_c.png"));
            shopCartIcon = AppUtil.createDrawableSelectorWithBitmap(
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "cart.png"),
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "cart_c.png"));
            personalIcon = AppUtil.createDrawableSelectorWithBitmap(
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "center.png"),
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "center_c.png"));
            storeIcon = AppUtil.createDrawableSelectorWithBitmap(
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "store.png"),
                    GlideUtil.getInstance().getLocalBitmap(mainIconUrl.substring(0, mainIconUrl.indexOf("main.png")) + "store_c.png"));
        } else {
            mainIcon = AppUtil.createDrawableSelectorWithDrawable(
                    getResources().getDrawable(R.drawable.btn_ico_normal),
                    getResources().getDrawable(R.drawable.btn_ico_hl));
            categoryIcon = AppUtil.createDrawableSelectorWithDrawable(
                    getResources().getDrawable(R.drawable.btn_chazhao_normal),
                    getResources().getDrawable(R.drawable.btn_chazhao_hl));
            shopCartIcon = AppUtil.createDrawableSelectorWithDrawable(
                    getResources().getDrawable(R.drawable.btn_cart_normal),
                    getResources().getDrawable(R.drawable.btn_cart_hl));
            personalIcon = AppUtil.createDrawableSelectorWithDrawable(
                    getResources().getDrawable(R.drawable.btn_geren_normal),
                    getResources().getDrawable(R.drawable.btn_geren_hl));
            storeIcon = AppUtil.createDrawableSelectorWithDrawable(
                    getResources().getDrawable(R.drawable.btn_guanli_normal),
                    getResources().getDrawable(R.drawable.btn_guanli_hl));
        }
        // setCompoundDrawables draws each drawable with the bounds already set on it, so every
        // icon gets a square bounds before it is attached.
        int drawableWidth = AppUtil.dp2px(24.5f);
        //添加显示宽和高
        mainIcon.setBounds(0, 0, drawableWidth, drawableWidth);
        mainFragmentBtn.setCompoundDrawables(null, mainIcon, null, null);
        categoryIcon.setBounds(0, 0, drawableWidth, drawableWidth);
        productCategoryFragmentBtn.setCompoundDrawables(null, categoryIcon, null, null);
        shopCartIcon.setBounds(0, 0, drawableWidth, drawableWidth);
        shoppingCartFragmentBtn.setCompoundDrawables(null, shopCartIcon, null, null);
        personalIcon.setBounds(0, 0, drawableWidth, drawableWidth);
        personalCenterFragmentBtn.setCompoundDrawables(null, personalIcon, null, null);
        storeIcon.setBounds(0, 0, drawableWidth, drawableWidth);
        shopManagementFragmentBtn.setCompoundDrawables(null, storeIcon, null, null);
    }

    /**
     * Result codes are checked before the request code: 7 selects the personal tab, 8 the main
     * tab, 24 reloads nav data and then selects main, 14 runs registerLoginReceiver, and 10
     * selects the cart. Only other result codes reach the request code 1000 branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            selectPersonalTab();
        } else if (resultCode == 8) {
            selectMainTab();
        } else if (resultCode == 24) {
            refreshMainData();
            selectMainTab();
        } else if (resultCode == 14) {
            registerLoginReceiver();
        } else if (resultCode == 10) {
            selectCartTab();
        } else if (requestCode == 1000) {//华为推送错误解决回调
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A missing RESULT extra reads as 0 and is treated as success.
                    int resultCodeHuawei = data.getIntExtra("intent.extra.RESULT", 0);
                    // 解决成功
                    if (resultCodeHuawei == 0) {
                        ULog.i("===================huawei : 错误成功解决");
                        // 获取client对象进行连接
                        if (PushUtils.getHuaweiClient() != null
                                && !PushUtils.getHuaweiClient().isConnecting()
                                && !PushUtils.getHuaweiClient().isConnected()) {
                            // Connects only when the client exists and is neither connecting nor
                            // connected, so a repeated result does not start a second connection.
                            PushUtils.getHuaweiClient().connect(this);
                        }
                    } else if (resultCodeHuawei == 13) {// 解决错误过程被用户取消
                        ULog.i("===================huawei : 解决错误过程被用户取消");
                    } else if (resultCodeHuawei == 8) { // 发生内部错误，重试可以解决
                        ULog.i("===================huawei : 发生内部错误，重试可以解决");
                    } else {
                        ULog.i("===================huawei : 未知返回码");
                    }
                }
            } else {
                ULog.i("===================huawei : 调用解决方案发生错误");
            }
        }
    }

    /**
     * Reports the conflict code and description as an analytics event; no UI or session change
     * happens here.
     */
    @Override
    public void onConnectionChatConflict(Context context, int code, String desc) {
        Map<String, String> map = new HashMap<>();
        map.put("conflictDesc", desc);
        map.put("conflictCode", "" + code);
        MobclickAgent.onEvent(context, "tim_conflict_event", map);
    }

    /**
     * Undoes onFirstFocus. It unregisters the receivers, stops the live service when its flag is
     * set, disconnects push and chat, and clears the MessageHelper listeners set there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ULog.i("=================================================== MainActivity.onDestroy");
        unregisterReceivers();
        if (SharedPreferencesManager.getInstance().isSmallLiveServiceStatus()) {
            Intent stopIntent = new Intent(this, SmallLiveService.class);
            stopService(stopIntent);
        }
        liveStatus = 0;

        if (PushUtils.getHuaweiClient() != null) {
            PushUtils.getHuaweiClient().disconnect();
        }
        ChatHelper.getInstance().destroy();
        ChatNetworkListener.getIns().destroy();
        MessageHelper.getInstance().setLiveClickGoodListener( null );
        MessageHelper.getInstance().setEventListener( null );
        MessageHelper.getInstance().setMessageTraceListener(null);
        MessageHelper.getInstance().setOnSendMsgBtnClickEvent(null);
        MessageHelper.getInstance().setUpdateUserContractInfoListener(null);
        MessageHelper.getInstance().removemCancelLoginResult();
    }

    /**
     * Acts only on ("chatJump2StorePage", storeId) with a positive Long storeId; for example,
     * ("chatJump2StorePage", 42L) opens store 42. A repeated fast tap, another event name or a
     * non-Long id is ignored.
     */
    @Override
    public void onEvent(Object... args) {
        if (!com.galbeto.fauna.util.FaunaCommonUtil.isFastDoubleClick() && args.length > 0 && args[0] instanceof String
                && TextUtils.equals((String) args[0], "chatJump2StorePage") && args.length > 1 && args[1] instanceof Long
                && (Long) args[1] > 0L) {
            com.galbeto.fauna.util.FaunaCommonUtil.pushToWhichStorePage(this, (Long) args[1], 0);
        }
    }

    /**
     * Sends the like count for goodsId. The returned data is parsed as an int and handed back to
     * MessageHelper; a non-numeric value is dropped.
     */
    @Override
    public void onLiveGoodClick(int likeCount, Long goodsId) {
        Net.subscribe(Net.createApi(EaseChatApi.class, true).likeLive(goodsId, likeCount), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e("更新点赞失败");
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    if (result.data != null) {
                        try {
                            MessageHelper.getInstance().onSendGoodSucc(Integer.parseInt(result.data));
                        } catch (NumberFormatException e) {
                        }
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    /**
     * Runs the setup that needs laid-out views: icons, push, the tab listener, receivers, badges
     * and chat listeners. It then fetches modals, handles jumpToPos, sends the device report and
     * initialises the magic window.
     */
    @Override
    protected void onFirstFocus() {
        hasMessage = true;
        loadTabIcons();

        // Chat init is posted to the tab bar's message queue so it runs after the current work.
        // The native user info is then fetched if its cache has expired.
        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
            mTabMenu.post(new Runnable() {
                @Override
                public void run() {
                    FaunaChatUtil.initChat();
                }
            });

            fetchNativeUserInfo();
        }

        // Push setup depends on the device brand. On xiaomi it registers and stores the MiPush id
        // and drops any JPush id; huawei and honor use Huawei push with this activity; other
        // brands only log.
        if (com.galbeto.fauna.util.FaunaCommonUtil.getInstance().isBrand("xiaomi")) {
            PushUtils.initMiPush(context, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
            String mipushRegId = MiPushClient.getRegId(this);
            SharedPreferencesManager.getInstance().setMipushRegistrationId(mipushRegId);
            SharedPreferencesManager.getInstance().removeJpushRegistrationId();
            ULog.i("init push, xiaomi, mipushRegId" + mipushRegId);
        } else if (com.galbeto.fauna.util.FaunaCommonUtil.getInstance().isBrand("huawei")
            || com.galbeto.fauna.util.FaunaCommonUtil.getInstance().isBrand(("honor"))) {
            PushUtils.initHuaweiPush(context, this);
        } else {
            ULog.i("umeng going to init umeng push");
        }

        // initView must run before anything that checks a tab button, because it installs the
        // listener that turns a check into switchTab. initFilters then registers the receivers.
        initView();
        initFilters();
        refreshCartBadge();
        updateStoreTab();
        MessageHelper.getInstance().setLiveClickGoodListener(this);
        MessageHelper.getInstance().setEventListener(this);
        // Forwards chat message clicks, page entries and page exits to TraceUtil; exit events add
        // the time spent under dist. Each callback logs and swallows its own exception.
        MessageHelper.getInstance().setMessageTraceListener(new MessageHelper.MessageTraceListener() {
            @Override
            public void onMessageClick() {
                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(
                        TraceUtil.Companion.getInstance().buildEventParams(
                            901, null, currentActivity.getClass(), getIntent()
                        )
                    );
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
            }

            @Override
            public void onPageEnter(Class<?> cls, Intent intent) {
                try {
                    TraceUtil.Companion.getInstance().sendTrace(0, TraceUtil.Companion.getInstance().buildPageParams(cls, intent, null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
            }

            @Override
            public void onPageExit(Class<?> cls, Intent intent, long duration) {
                try {
                    HashMap<String, Object> map = TraceUtil.Companion.getInstance().buildPageParams(cls, intent, null);
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    map.put("dist", duration);
                    TraceUtil.Companion.getInstance().sendTrace(3, map);
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
            }
        });
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        // Counts replies sent by sellers. Only a current user with sellerType S logs the event,
        // with storeId, phone and chat partner added when present.
        MessageHelper.getInstance().setOnSendMsgBtnClickEvent(faunaChatUser -> {
            UserInfo currentUser = SharedPreferencesManager.getInstance().getCurrentUser();
            if (currentUser != null && TextUtils.equals(currentUser.getSellerType(), "S")) {
                Map<String, String> map = new HashMap<>();
                map.put("sellerType", "S");
                if (currentUser.getStoreId() != null) {
                    map.put("storeId", currentUser.getStoreId().toString());
                }
                if (!TextUtils.isEmpty(currentUser.getMobilePhone())) {
                    map.put("mobilePhone", currentUser.getMobilePhone());
                }
                if (faunaChatUser != null && faunaChatUser.imUsername != null) {
                    map.put("imUserName", faunaChatUser.imUsername);
                }
                MobclickAgent.onEvent(currentActivity, "seller_reply_msg", map);
            }
        });

        // When contact info is updated from chat, the user profile is reloaded.
        MessageHelper.getInstance().setUpdateUserContractInfoListener(() -> loadUserInfo());

        // Chat command messages are passed to the shared handler, and its exceptions are only
        // printed.
        MessageHelper.getInstance().addHandleCmdMsgService(cmdMessage -> {
            try {
                FaunaCommonUtil.Companion.getInstance().handleCmdMessage(cmdMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        ChatNetworkListener.getIns().create( this );
        ChatHelper.getInstance().setMobAgentChatConnectionListener(this);

        //非debug版本，拉取弹窗数据
        if (BuildInfo.RELEASE) {
            fetchModalList();
        }
        // Applies the same jumpToPos mapping as onNewIntent, using the launching intent.
        String jumpTo = getIntent().getStringExtra("jumpToPos");
        if (!TextUtils.isEmpty(jumpTo)) {
            ULog.i("=================================================== MainActivity.onCreate " + jumpTo);
            if (TextUtils.equals(jumpTo, "0")) {
                selectMainTab();
            } else if (TextUtils.equals(jumpTo, "1")) {
                selectCategoryTab();
            } else if (TextUtils.equals(jumpTo, "2")) {
                selectCartTab();
            } else if (TextUtils.equals(jumpTo, "3")) {
                selectPersonalTab();
            } else if (TextUtils.equals(jumpTo, "4")) {
                selectStoreTab();
            }
        }

        // Called on every first focus, but returns early once the device check flag is set.
        reportDeviceInfo();

        try {
            com.galbeto.fauna.util.FaunaCommonUtil.getInstance().initMagicWindow(FaunaApplicationLike.mContext);
        } catch (Exception e) {
            ULog.e("init magic window fail: " + e.getMessage());
        }
    }

    /**
     * Re-selects the tab the user was on; the store tab and any unknown value fall back to the
     * main tab. refreshTitleBar then removes any store fragment and hides the store button.
     */
    @Override
    protected void onLoginCancelled() {
        if ("shopping_cart".equals(currentTab)) {
            selectMainTab();
            StatusBarCompat
                .compat(this, com.galbeto.fauna.util.FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        } else if (TextUtils.equals(currentTab, "personal_center")) {
            selectPersonalTab();
            if (personalCenterFragment != null) {
                personalCenterFragment.resetUserViews();
            }
        } else if ("product_category".equals(currentTab)) {
            selectCategoryTab();
            StatusBarCompat
                .compat(this, com.galbeto.fauna.util.FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        } else {
            selectMainTab();
            StatusBarCompat
                .compat(this, com.galbeto.fauna.util.FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        }
        refreshTitleBar(true);
        //用户登出后，用户不再拥有可用额度。
        SharedPreferencesManager.getInstance().setIsCredit(false);
    }

    /**
     * Resets the tabs as for a cancelled login. It then reruns the logged-out fragment refresh
     * only if mainFragment is attached, because initLoginFilter uses it directly.
     */
    @Override
    public void sendRefreshBroadcasts() {
        onLoginCancelled();
        if (mainFragment.isAdded()) {
            initLoginFilter();
        }
    }

    @Override
    public void showShortSnackbar(String message) {
        if (!TextUtils.isEmpty(message)) {
            SnackbarUtil.getInstance().showShortMessage(fragmentContainer, message);
        }
    }

    /**
     * Refreshes every tab that exists and the store tab's visibility. If the user was on the cart,
     * the cart is selected again after updateStoreTab, which switches to main when it drops a
     * store fragment.
     */
    @Override
    protected void onLoginSuccess() {
        refreshMainData();
        refreshPersonalCenter();
        refreshCart();
        updateStoreTab();
        if ("shopping_cart".equals(currentTab)) {
            selectCartTab();
        }
        if (personalCenterFragment != null) {
            personalCenterFragment.reloadAfterLogin();
        }
    }

    /**
     * Unlike updateMessageBadge, this always shows the current fragment's dot and does not check
     * the chat login. The tab badge still follows the unread count, capped at 99+.
     */
    @Override
    protected MyCallBack.ShowPointOrNot getShowPointCallback() {
        return new MyCallBack.ShowPointOrNot() {
            @Override
            public void showPointOrNot() {
                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).setMessagePointVisibility(View.VISIBLE);
                } else if (currentFragment instanceof BaseBindingFragment) {
                    ((BaseBindingFragment) currentFragment).onRetry(View.VISIBLE);
                }
                int msgCount = FaunaChatUtil.getUnreadCount();
                if (msgCount > 0) {
                    if (msgCount > 99) {
                        messageTabNumber.setText("99+");
                    } else {
                        messageTabNumber.setText(String.valueOf(msgCount));
                    }
                    messageTabNumber.setVisibility(View.VISIBLE);
                } else {
                    messageTabNumber.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * This and the other select*Tab methods check a button, which fires the tab listener and so
     * switchTab. If the button is already checked, no event fires and only currentTab is set.
     */
    public void selectMainTab() {
        mainFragmentBtn.setChecked(true);
        currentTab = "main";
    }

    public void selectPersonalTab() {
        personalCenterFragmentBtn.setChecked(true);
        currentTab = "personal_center";
    }

    public void selectStoreTab() {
        shopManagementFragmentBtn.setChecked(true);
        currentTab = "store_management";
    }

    /**
     * Called by the chat helper after initChat has registered this activity.
     */
    @Override
    public void tryLoginChat() {
        FaunaChatUtil.loginChat();
    }

    public void selectCartTab() {
        shoppingCartFragmentBtn.setChecked(true);
        currentTab = "shopping_cart";
    }

    public void selectCategoryTab() {
        productCategoryFragmentBtn.setChecked(true);
        currentTab = "product_category";
    }

    /**
     * An error, a failed result, a null count or zero hides the badge; a count of 5 shows "5" and
     * 250 shows "99+".
     */
    public void refreshCartBadge() {
        Net.subscribe(Net.createApi(CartApi.class, true).queryCartNumber(), new SimpleObserver<Result<Integer>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                shoppingCartNumber.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<Integer> result) {
                super.onNext(result);
                if (result.success) {
                    Integer cartCount = result.data;
                    if (cartCount != null && cartCount.intValue() != 0) {
                        if (cartCount.intValue() > 99) {
                            shoppingCartNumber.setText("99+");
                            shoppingCartNumber.setVisibility(View.VISIBLE);
                        } else {
                            shoppingCartNumber.setText(cartCount.toString());
                            shoppingCartNumber.setVisibility(View.VISIBLE);
                        }
                    } else {
                        shoppingCartNumber.setVisibility(View.GONE);
                    }
                } else {
                    shoppingCartNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When a store fragment exists, it is removed and forgotten, and the visible fragment falls
     * back to main if the store was on screen. currentTab resets to main, and checking the main
     * button switches there through the listener. withUpdateBadge then lays out the badges for
     * four tabs and hides the store button.
     */
    private void refreshTitleBar(boolean withUpdateBadge) {
        if (shopManagementFragment != null) {
            if (currentFragment == shopManagementFragment) {
                currentFragment = mainFragment;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(shopManagementFragment);
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
            shopManagementFragment = null;
            currentTab = "main";
            if (!mainFragmentBtn.isChecked()) {
                mainFragmentBtn.setChecked(true);
            }
        }
        if (withUpdateBadge) {
            layoutTabBadges();
        }
    }

    @Override
    public void onStatusUpdate(String turnTag, int status, String msg) {
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        return;
    }

    /**
     * Called from the tab listener with positions 0 to 4, in button order.
     */
    private void switchTab(int position) {
        // Tab position 1 needs a login. The button named by currentTab, which still holds the
        // previous tab, is checked again and the login screen opens, so no fragment changes.
        // Checking that button fires the listener again for the previous tab.
        if (position == 1 && !SharedPreferencesManager.getInstance().isLoggedIn()) {
            //重绘底部导航UI
            if (TextUtils.equals(currentTab, "main")) {
                if (!mainFragmentBtn.isChecked()) {
                    mainFragmentBtn.setChecked(true);
                }
            } else if (TextUtils.equals(currentTab, "shopping_cart")) {
                if (!shoppingCartFragmentBtn.isChecked()) {
                    shoppingCartFragmentBtn.setChecked(true);
                }
            } else if (TextUtils.equals(currentTab, "personal_center")) {
                if (!personalCenterFragmentBtn.isChecked()) {
                    personalCenterFragmentBtn.setChecked(true);
                }
            } else if (TextUtils.equals(currentTab, "store_management")) {
                if (!shopManagementFragmentBtn.isChecked()) {
                    shopManagementFragmentBtn.setChecked(true);
                }
            }
            LoginActivity.launch();
            return;
        }

        // Every case hides currentFragment, creates its own fragment on first visit, shows it and
        // records it as currentFragment in one transaction. commitAllowingStateLoss does not throw
        // after state was saved, but that change may then be lost if the activity is restored.
        switch (position) {
            case 0:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                currentTab = "main";
                updateLastFragmentTag();
                FragmentTransaction mainTransaction = getSupportFragmentManager().beginTransaction();
                mainTransaction.hide(currentFragment);
                if (mainFragment == null) {
                    mainFragment = new NewMainFragment();
                    mainTransaction.add(R.id.main_fragment_container, mainFragment);
                }
                mainTransaction.show(mainFragment);
                mainTransaction.commitAllowingStateLoss();
                currentFragment = mainFragment;
                if (!mainFragmentBtn.isChecked()) {
                    mainFragmentBtn.setChecked(true);
                }
                break;
            case 1:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                currentTab = "product_category";
                updateLastFragmentTag();
                FragmentTransaction productTransaction = getSupportFragmentManager().beginTransaction();
                productTransaction.hide(currentFragment);
                // Position 1 shows the chat conversation list, created with hideTitle set to true.
                if (conversationFragment == null) {
                    conversationFragment = new ConversationListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hideTitle", true);
                    conversationFragment.setArguments(bundle);
                    productTransaction.add(R.id.main_fragment_container, conversationFragment);
                }
                productTransaction.show(conversationFragment);
                productTransaction.commitAllowingStateLoss();
                currentFragment = conversationFragment;
                if (!productCategoryFragmentBtn.isChecked()) {
                    productCategoryFragmentBtn.setChecked(true);
                }
                break;
            case 2:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                currentTab = "shopping_cart";
                updateLastFragmentTag();
                FragmentTransaction cartTransaction = getSupportFragmentManager().beginTransaction();
                cartTransaction.hide(currentFragment);
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new NewShoppingCartFragment();
                    cartTransaction.add(R.id.main_fragment_container, shoppingCartFragment);
                } else {
                    // A cart that already exists reloads its data on each visit.
                    shoppingCartFragment.refreshData();
                }
                cartTransaction.show(shoppingCartFragment);
                cartTransaction.commitAllowingStateLoss();
                currentFragment = shoppingCartFragment;
                break;
            // Unlike the other cases, this one leaves the status bar color unchanged.
            case 3:
                currentTab = "personal_center";
                updateLastFragmentTag();
                FragmentTransaction personalTransaction = getSupportFragmentManager().beginTransaction();
                personalTransaction.hide(currentFragment);
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragmentV2();
                    personalTransaction.add(R.id.main_fragment_container, personalCenterFragment);
                } else {
                    personalCenterFragment.loadOrderNum(true);
                    personalCenterFragment.loadRecentExpress(true);
                    personalCenterFragment.loadPersonalCenterInfo(true);
                }
                personalTransaction.show(personalCenterFragment);
                personalTransaction.commitAllowingStateLoss();
                currentFragment = personalCenterFragment;
                if (!personalCenterFragmentBtn.isChecked()) {
                    personalCenterFragmentBtn.setChecked(true);
                }
                break;
            case 4:
                StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
                currentTab = "store_management";
                updateLastFragmentTag();
                FragmentTransaction weexTransaction = getSupportFragmentManager().beginTransaction();
                weexTransaction.hide(currentFragment);
                if (shopManagementFragment == null) {
                    // The store tab is a Weex page loaded from storeCenter.weex.js. It is created
                    // again after refreshTitleBar has removed it.
                    shopManagementFragment = ShopManagementWXFragment.newInstance("sqdd/manage/storeCenter.weex.js", null, null);
                    weexTransaction.add(R.id.main_fragment_container, shopManagementFragment);
                } else if (shopManagementFragment.isAdded()) {
                    ULog.i("======= weexFragment clicked");
                }
                weexTransaction.show(shopManagementFragment);
                weexTransaction.commitAllowingStateLoss();
                currentFragment = shopManagementFragment;
                if (!shopManagementFragmentBtn.isChecked()) {
                    shopManagementFragmentBtn.setChecked(true);
                }
                break;
        }
    }

    /**
     * Logs the user out on the server after a chat login conflict. A network error or failed
     * result shows an error dialog; success clears the local login and notifies the personal,
     * store and cart screens.
     */
    private void checkLoginConflict() {
        Net.subscribe(Net.createApi(UserApi.class, true).logout(), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(currentActivity, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result o) {
                super.onNext(o);
                if (o.success) {
                    // The current user id is kept as the last login id before the local logout
                    // runs.
                    SharedPreferencesManager.getInstance().setLastLoginUserId(SharedPreferencesManager.getInstance().getUserIdLong());
                    com.galbeto.fauna.util.FaunaCommonUtil.getInstance().logoutEvent(false);
                    sendPersonalBroadcast();
                    sendShopManagementBroadcast();
                    sendCartBroadcast();
                    // Only a finishing activity also runs sendRefreshBroadcasts here; an activity
                    // that is still live waits for the user's choice in the dialog.
                    if (isFinishing()) {
                        sendRefreshBroadcasts();
                    }

                    try {
                        // No dialog is shown when the activity is finishing or when context is the
                        // loading screen. The dialog attaches to whichever activity is current,
                        // and a NullPointerException while showing it is printed and ignored.
                        if (isFinishing() || context instanceof LoadingActivity) {
                            return;
                        }
                        MsgUtil.confirmCancel(ActivityCollector.Companion.getCurrentActivity(), "您的账号在别处登录，是否重新登录？",
                            (dialog, which) -> {
                                pushView(LoginActivity.class, null);
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("main_page_refresh_action");
                                sendBroadcast( intent );
                                removeMainActivity();
                                onLoginCancelled();
                            });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    MsgUtil.netErrorDialog(currentActivity, o.errorMsg);
                }
            }
        } );
    }

    @Override
    protected String getPageName() {
        return "主页";
    }

    /**
     * Refreshes for the logged-out state. It updates the main header background and resets the
     * cart title bar, then runs the same refresh and store tab steps as registerLoginReceiver.
     * mainFragment must exist, because it is used without a null check.
     */
    public void initLoginFilter() {
        mainFragment.updateHeaderBackground();
        if (shoppingCartFragment != null) {
            shoppingCartFragment.resetTitleBar();
        }
        refreshPersonalCenter();
        refreshCart();
        refreshTitleBar(true);
        updateStoreTab();
    }

    /**
     * Runs for result code 14. It resets the main header, highlights the cart title bar, then
     * refreshes the personal center, the cart, the tab bar and the store tab.
     */
    public void registerLoginReceiver() {
        mainFragment.resetHeaderBackground();
        if (shoppingCartFragment != null) {
            shoppingCartFragment.highlightTitleBar();
        }
        refreshPersonalCenter();
        refreshCart();
        refreshTitleBar(true);
        updateStoreTab();
    }

    /**
     * The index is saved before the entry is checked, so a null or unrecognised entry still
     * advances the chain, and the next onResume tries index + 1. The four modalType strings map to
     * the numbers 0 to 3; any other type shows nothing.
     */
    private void showModal(List<Object> list, int index) {
        if (index == -1 ||
            !com.galbeto.fauna.util.FaunaCommonUtil.getInstance().listIsNotNull(list) ||
            index >= list.size()) {
            return;
        }
        Object objModal = list.get(index);
        SharedPreferencesManager.getInstance().setMainPageModalCurrentPosition(index);
        if (objModal == null) {
            return;
        }

        try {
            // The entry is serialised again with Gson so modalType can be read through JSONObject,
            // and the same JSON is later parsed into the typed info class.
            String modalJson = new Gson().toJson(objModal);
            JSONObject jsonObj = new JSONObject(modalJson);
            int modalTypeNum = -1;
            String modalType = AppUtil.getJsonStringValue(jsonObj, "modalType");
            if (!TextUtils.isEmpty(modalType)) {
                switch (modalType) {
                    case "redbagActivityModal":
                        modalTypeNum = 0;
                        break;
                    case "redbagModal":
                        modalTypeNum = 1;
                        break;
                    case "springModal":
                        modalTypeNum = 2;
                        break;
                    case "signModal":
                        modalTypeNum = 3;
                        break;
                }
                switch (modalTypeNum) {
                    case 0:
                        //红包雨活动
                        showMoneyRainModal(modalType, modalJson);
                        break;
                    case 1:
                        //红包雨
                        showMoneyRainModal(modalType, modalJson);
                        break;
                    case 2:
                        //春节
                        handleSpringModal(modalJson);
                        break;
                    case 3:
                        //签到
                        handleSignModal(modalJson);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both red bag modal types share this path. The popup opens with request code 224 only when
     * showRedbagRain is Y; a parse failure shows nothing.
     */
    private void showMoneyRainModal(String modalType, String modalJson) {
        RedPacketInfo redPacketInfo = null;
        try {
            Gson gson = new Gson();
            redPacketInfo = gson.fromJson(modalJson, RedPacketInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (redPacketInfo != null) {
            if (TextUtils.equals(redPacketInfo.getShowRedbagRain(), "Y")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", redPacketInfo);
                bundle.putString("modalType", modalType);
                pushActivityForResultWithAnim(MoneyRainActivity.class, bundle, 224, false);
            }
        }
    }

    /**
     * Any sign info that parses is shown; unlike the other modals, no flag gates it.
     */
    private void handleSignModal(String modalJson) {
        SignInfo signInfo = null;
        try {
            Gson gson = new Gson();
            signInfo = gson.fromJson(modalJson, SignInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (signInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("signInfo", signInfo);
            pushActivityForResultWithAnim(MainPagePopActivity.class, bundle, 224, false);
        }
    }

    /**
     * Nothing happens unless springFestival is Y. Otherwise it starts one download for each
     * non-empty URL (MP3, GIF, PNG) into the debug or internal path. Each success sets the flag
     * that matches the file name and broadcasts the info, and gifReceiver shows the popup once all
     * the needed flags are set.
     */
    private void handleSpringModal(String modalJson) {
        GifInfo gifInfo = null;
        try {
            Gson gson = new Gson();
            gifInfo = gson.fromJson(modalJson, GifInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (gifInfo != null) {
            if (TextUtils.equals(gifInfo.getSpringFestival(), "Y")) {
                List<Mission> missionList = new ArrayList<>();
                String filePath;
                if (BuildInfo.DEBUG) {
                    filePath = FileUtils.downloadFilePath;
                } else {
                    filePath = FileUtils.internalFilePath;
                }
                if (!TextUtils.isEmpty(gifInfo.getSpringMP3())) {
                    Mission mission = new Mission(gifInfo.getSpringMP3(), "spring.mp3", filePath, true);
                    missionList.add(mission);
                }
                if (!TextUtils.isEmpty(gifInfo.getSpringGIF())) {
                    Mission mission = new Mission(gifInfo.getSpringGIF(), "spring.gif", filePath, true);
                    missionList.add(mission);
                }
                if (!TextUtils.isEmpty(gifInfo.getSpringPNG())) {
                    Mission mission = new Mission(gifInfo.getSpringPNG(), "spring.png", filePath, true);
                    missionList.add(mission);
                }
                if (com.galbeto.fauna.util.FaunaCommonUtil.getInstance().listIsNotNull(missionList)) {
                    //下载gif、png和mp3文件
                    for (Mission mission : missionList) {
                        // gifInfo is reassigned in the try block above, so it is not effectively
                        // final, and the lambda needs this final copy.
                        GifInfo downloadedGifInfo = gifInfo;
                        DownloadUtil.Companion.getInstance().serviceDownloadSingle(mission, statue -> {
                            if (statue instanceof Succeed) {
                                // The flag is chosen by the saved file name: spring.gif,
                                // spring.png and spring.mp3 each match exactly one check.
                                if (mission.getSaveName().contains("gif")) {
                                    SharedPreferencesManager.getInstance().setMainPageGifDownload(true);
                                } else if (mission.getSaveName().contains("png")) {
                                    SharedPreferencesManager.getInstance().setMainPagePngDownload(true);
                                } else if (mission.getSaveName().contains("mp3")) {
                                    SharedPreferencesManager.getInstance().setMainPageMp3Download(true);
                                }
                                sendGifDownload(downloadedGifInfo);
                            }
                            return null;
                        }, error -> {
                            ULog.e("download gif error: " + error.getMessage());
                            return null;
                        }, true);
                    }
                }
            }
        }
    }

    /**
     * Uses the same gate as showMoneyRainModal, but opens NewRedPacketRainActivity and passes no
     * modalType.
     */
    private void handleRedPacketRain(String modal) {
        RedPacketInfo redPacketInfo = null;
        try {
            Gson gson = new Gson();
            redPacketInfo = gson.fromJson(modal, RedPacketInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (redPacketInfo != null) {
            if (TextUtils.equals(redPacketInfo.getShowRedbagRain(), "Y")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", redPacketInfo);
                pushActivityForResultWithAnim(NewRedPacketRainActivity.class, bundle, 224, false);
            }
        }
    }

    /**
     * The cast selects the Parcelable overload of putExtra, so gifReceiver can read the value with
     * getParcelableExtra.
     */
    private void sendGifDownload(GifInfo gifInfo) {
        Intent intent = new Intent();
        intent.setAction( "main_page_gif_download_action");
        intent.putExtra("gifInfo", (Parcelable) gifInfo);
        sendBroadcast(intent);
    }

    /**
     * Does nothing when the URL or the file name is empty.
     */
    private void downloadFileToInternal(String url, String fileName) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
            FileUtils.downloadFile(url, fileName, FileUtils.internalFilePath, null);
        }
    }

    /**
     * No handling of the result is attached to this call.
     */
    private void uploadStoreId(String storeId) {
        Net.subscribe(Net.createApi(UserApi.class, true).refreshServerSide(storeId), new SimpleObserver());
    }

    /**
     * Any URL that does not contain the app's QR login address is rejected with an invalid-code
     * dialog, before any request is made.
     */
    private void loginByQrCode(String url) {
        if (!url.contains(com.galbeto.fauna.util.FaunaCommonUtil.getQrcodeLoginUrl())) {
            MsgUtil.netErrorDialog(context, getResources().getString(R.string.invalid_code_string));
            return;
        }

        // OkHttp calls back on a background thread, so every snackbar is posted with
        // runOnUiThread.
        Net.request(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ULog.d("扫码登陆失败：IOException" + e.toString());
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.showShortSnackbar("扫码登录失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    Result result = gson.fromJson(response.body().string(), Result.class);
                    if (result.success) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.showShortSnackbar("登录成功");
                            }
                        });
                    } else {
                        // Result code -1302 clears the cookies and the stored user, store and
                        // sales data; other failures show no message.
                        if (TextUtils.equals("-1302", result.code)) {
                            Net.clearCookies();
                            SharedPreferencesManager.getInstance().clearUser();
                            SharedPreferencesManager.getInstance().removeUserStore();
                            SharedPreferencesManager.getInstance().removeUserSales();
                        }
                    }
                } else {
                    // An unsuccessful response is closed here, because its body is not read.
                    response.close();
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.showShortSnackbar(MainActivity.this.networkErrorString);
                        }
                    });
                }
            }
        });
    }

}
