/*
 * Runs the viewer screen for one live room. It plays the room's RTMP or FLV stream with a
 * TXLivePlayer and hosts a chat fragment, and over the video it shows likes, gift banners, goods
 * and coupon popups, purchase notices and the mute state of the chat entry. Room data comes from
 * the "liveRoomInfo" intent extra, and initData copies it into fields and builds the popup windows
 * before it calls initView, so that order matters. Server work is requested by broadcasting
 * "com.galbeto.fauna.requestNetworkAction" with a "type" extra, and the replies come back as other
 * broadcasts that actionReceiver routes to handler methods. Chat events reach onNewMsgReceived
 * either from MessageHelper or from the "liveRecvNewMsg" broadcast, and each is dispatched by its
 * "action" field.
 */
package com.galbeto.fauna.broadcastlive;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatFragment;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.utils.PreferenceManager;
import com.easemob.easeui.widget.CircleImageView;
import com.easemob.easeui.widget.heart.HeartLayout;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.galbeto.fauna.broadcastlive.bean.CoinAccountInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveCouponInfo;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsView;
import com.galbeto.fauna.broadcastlive.bean.LiveRewardParam;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.broadcastlive.bean.RewardInfo;
import com.galbeto.fauna.broadcastlive.bean.UserForbidInfo;
import com.galbeto.fauna.broadcastlive.callback.CallbackManager;
import com.galbeto.fauna.broadcastlive.service.SmallLiveService;
import com.galbeto.fauna.broadcastlive.superplayer.SuperPlayerActivity;
import com.galbeto.fauna.broadcastlive.widget.ClearScreenHelper;
import com.galbeto.fauna.broadcastlive.widget.Constants;
import com.galbeto.fauna.broadcastlive.widget.GiftWindow;
import com.galbeto.fauna.broadcastlive.widget.LinearRootView;
import com.galbeto.fauna.broadcastlive.widget.LiveCouponsWindow;
import com.galbeto.fauna.broadcastlive.widget.LiveGoodsWindow;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity acts as the player listener, the layout-change listener and the four MessageHelper
 * callbacks. onCreate registers it with the MessageHelper singleton and onDestroy removes each
 * registration, so any callback interface added here needs both steps.
 */
public class LiveActivity extends FragmentActivity implements ITXLivePlayListener, View.OnLayoutChangeListener, MessageHelper.ChatRoomChangedListener, MessageHelper.OnNewMsgReceived, MessageHelper.GetGroupDetailInfoListener, MessageHelper.OnSendGoodSucc {
    private TXCloudVideoView videoView;
    private ImageView loadingAnimImage;// 加载动画
    private TXLivePlayer livePlayer = null;
    private LinearLayout cacheStrategyLayout;
    private RadioGroup cacheStrategyGroup;
    private RadioButton fastButton;
    private RadioButton smoothButton;
    private RadioButton autoButton;
    private RelativeLayout layoutContainer;
    private CircleImageView headIcon;
    private TextView anchorNameText;// 主播昵称
    private TextView onlineNumberText;// 在线人数
    private TextView sendGoodText;// 点赞文字
    private TextView goodsText;// 宝贝文字
    private HeartLayout heartLayout;// 点赞动画
    /**
     * Time of the previous shouldSendLike call; zero means no call has happened yet.
     */
    private long lastClickTime = 0;
    /**
     * The three cache strategies understood by setCacheStrategy. cacheStrategy starts at 0, which
     * matches none of them, so the first setCacheStrategy call always applies its settings.
     */
    private static final int CACHE_FAST = 1;
    private static final int CACHE_SMOOTH = 2;
    private static final int CACHE_AUTO = 3;
    private static final int CACHE_DEFAULT = CACHE_FAST;
    private int likeCount = 0;// 点赞数
    EditText inputText;// 聊天输入框
    private TextView sendMsgText;// 发送消息按钮
    private LinearLayout inputContainer;// 输入布局容器，上面有输入框和发送按钮
    private RelativeLayout bottomContainer;// 底部布局容器，含点赞、宝贝等按钮
    InputMethodManager inputMethodManager;// 输入法服务控制类
    private TextView likeCountText;// 点赞次数
    private LinearLayout rootLayout;
    private ImageView backButton;// 返回键
    private ImageView couponIcon;// 优惠券按钮
    private ImageView shareButton;// 分享按钮
    private RelativeLayout container;
    private boolean hardwareDecode = false;
    private int cacheStrategy = 0;
    private int playType = 0;
    private RelativeLayout heartContainer;// 点赞容器
    private LinearRootView linearRootView;
    /**
     * Last keyboard height computed by the global layout listener in initView. A positive value
     * followed by a zero or negative one is read as the keyboard closing.
     */
    private int keyboardHeight = 0;// 键盘高度
    private LayoutInflater layoutInflater;
    private ImageView loadingImage;// 播放loading图片
    private LiveRoomInfo roomInfo;// 传入的直播间
    private boolean playReady;// 是否准备播放
    private boolean hasJoinedChat = false;
    private RelativeLayout goodsTextContainer;// 宝贝按钮容器
    private LiveGoodsWindow goodsWindow;// 宝贝弹出框
    private LiveCouponsWindow couponsWindow;// 优惠券弹出框
    String liveRoomId;// 直播间id
    private GiftWindow giftWindow;// 打赏弹出框
    private ArrayList<RewardInfo> rewardList;// 打赏列表
    private LinearLayout recentUserAvatarContainer;// 最近送礼用户头像容器
    /**
     * Maps a gift id to a count and is filled by countReward. onDestroy clears it and sets it to
     * null, so nothing may use it after destruction.
     */
    private LinkedHashMap<Long, Integer> rewardCountMap;// 打赏map集合
    private LinearLayout firstGiftContainer;// 第一个礼物容器
    private LinearLayout secondGiftContainer;// 第二个礼物容器
    private TextView firstGiftUserName;// 第一个礼物用户昵称
    private TextView secondGiftUserName;// 第二个礼物用户昵称
    private CircleImageView firstGiftAvatar;// 第一个礼物用户头像
    private CircleImageView secondGiftAvatar;// 第二个礼物用户头像
    private TextView firstGiftName;// 第一个礼物名称
    private TextView secondGiftName;// 第二个礼物名称
    private CircleImageView firstGiftImage;// 第一个礼物图片
    private CircleImageView secondGiftImage;// 第二个礼物图片
    private TextView firstGiftNum;// 第一个礼物数量
    private TextView secondGiftNum;// 第二个礼物数量
    /**
     * The gift that is shown or being sent. showGiftAnim reads it for the banner, so it must be
     * set before a slot is filled.
     */
    private RewardInfo currentReward;
    /**
     * The first and second id, user id and price fields describe the gift in each banner slot.
     * handleRewardMessage compares them with a new gift to decide whether it refreshes a slot or
     * takes the other one.
     */
    private Long firstRewardId;// 第一个礼物id
    private Long secondRewardId;// 第二个礼物id
    private TextView showGiftText;// 礼物按钮
    private boolean playerError;
    private TextView couponNameText;// 优惠券名称
    private TextView couponCountText;// 优惠券数量
    private TextView couponValueText;// 优惠券面额
    private TextView couponConditionText;// 优惠券使用条件
    private TextView getCouponText;// 领取优惠券按钮
    private LinearLayout couponPopLayout;// 优惠券弹出框
    private LinearLayout goodsPopLayout;// 宝贝推广弹出框
    private LinearLayout spuExplainHeader;// 商品讲解布局
    private LinearLayout spuShowHeader;// 商品推广布局
    private ImageView goodsImage;// 商品图片
    private TextView goodsNameText;// 商品名称
    private TextView goodsPriceText;// 商品价格
    private ImageView addCartButton;// 加入购物车按钮
    private RewardInfo selectedReward;// 选中的礼物
    private TextView buyingText;// 正在购买
    private long lastBuyTime;// 上次购买时间
    /**
     * Purchases that arrive within two seconds of the previous one only raise this count. The next
     * purchase after a gap of at least two seconds shows the count in the combined text and resets
     * it.
     */
    private int pendingBuyers = 0;// 两秒内累计的正在购买人数
    /**
     * Each purchase notice is hidden by a delayed task this many milliseconds (one minute) after
     * it is shown.
     */
    private long buyingNoticeDuration = 60000L;// 显示正在购买的持续时间(毫秒)
    private TXLivePlayConfig playConfig;
    /**
     * Stays true until the first start-of-play event (2004). When the stream drops, onPlayEvent
     * uses it to choose the pre-live cover instead of the pause cover.
     */
    private boolean firstPlayPending = true;
    Long userId;// 当前用户id
    TextView forbidText;// 聊天入口，同时显示禁言提示
    private Intent smallLiveIntent;
    private Long firstRewardUserId;// 第一个礼物用户id
    private Long secondRewardUserId;// 第二个礼物用户id
    /**
     * Both prices start at zero, so the price comparison in handleRewardMessage works before
     * either slot has been filled.
     */
    private BigDecimal firstRewardPrice = new BigDecimal(0);
    private BigDecimal secondRewardPrice = new BigDecimal(0);
    private List<LiveGoodsView> goodsList = new ArrayList<>();
    private List<LiveCouponInfo> couponList = new ArrayList<>();
    private boolean goodsRedDotDismissed = false;// 是否消除了小红点
    private ImageView goodsRedPoint;// 小红点
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private boolean isLandscape = true;// 是否为横屏
    /**
     * These values are compared with liveStatus, which is taken from roomInfo.status. Only
     * statusLiving sets up the player and chat; every other value shows the waiting cover.
     */
    private int statusNotStarted = 0;
    private int statusLiving = 1;
    private int statusEnded = 2;
    private int statusReplay = 3;
    private int liveStatus = 0;
    /**
     * Gate for the chat entry. The silence handlers, the forbid-query result and the mute
     * countdown write it, and only the forbidText click listener reads it.
     */
    private boolean talkAllowed = true;// 判断当前是否能聊天
    private boolean wasPaused = false;// 是否退到后台
    /**
     * The initializer runs on an empty DisplayMetrics whose heightPixels is 0. onCreate therefore
     * recomputes this threshold after getMetrics has filled the metrics.
     */
    private int keyboardHeightThreshold = displayMetrics.heightPixels / 3;
    private static final int MAX_VISIBLE_GOODS = 5;
    private static final int MAX_VISIBLE_COUPONS = 5;
    private static final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Main-thread handler that spaces out the heart animations in the likeUpdate branch of
     * onNewMsgReceived.
     */
    private Handler likeHandler = new Handler();
    private static final int LIKE_BATCH_LIMIT = 10;
    private Timer giftTimer;
    private Timer likeTimer;
    private ClearScreenHelper clearScreenHelper;
    private boolean keyboardShown;
    private String silenceFlag;
    private String onlineNumText;
    CountDownTimer countDownTimer;
    private BroadcastReceiver loginReceiver;
    /**
     * Milliseconds a gift banner stays up before the fade timer hides it. One value is shared by
     * both slots, and selectReward and incoming reward messages overwrite it.
     */
    private long giftDisplayDuration = 5000;
    /**
     * Time each banner slot was last shown, set by showGiftAnim. Zero means the slot has never
     * been shown, which keeps the fade timer from acting on it.
     */
    private long firstGiftShowTime = 0;
    private long secondGiftShowTime = 0;
    private int onlineNum;
    private int renderMode;// 渲染模式，填充，适应或者铺满
    private int renderRotation;// 渲染角度
    /**
     * The same fadeOutAnim instance serves both gift slots and the purchase notice.
     * startGiftFadeTimer sets its duration to 800 ms and showBuyingNotice sets 500 ms, so it runs
     * at whichever length was set last.
     */
    private AlphaAnimation fadeInAnim = new AlphaAnimation(0, 1);// 渐现动画
    private AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0);// 渐隐动画
    private Intent savedIntent;
    /**
     * Each tap writes this field, so it marks the latest tap and starts the eight-second quiet
     * period the like timer waits for. likePending is set by each tap and cleared only after a
     * report is sent.
     */
    private long lastLikeSentTime = 0;// 上次点赞的时间
    private boolean likePending = false;// 是否有尚未上报的点赞
    private boolean rewardSucceeded;// 打赏是否成功
    private boolean goodsDetailOpened;// 是否从直播间打开过商品详情
    private String playUrl;// 播放地址
    String groupId;// 聊天室id
    private String currentUserName;
    private String imUserName;
    private ChatFragment chatFragment;

    /**
     * Treats the root layout as shrunk by the keyboard when its bottom rose by more than a third
     * of the screen height. On a 1920-pixel screen the threshold is 640, so a bottom moving from
     * 1920 to 1100 (a difference of 820) sets keyboardShown. A zero bottom, as before the first
     * layout, never counts.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        keyboardShown = (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold));
    }

    /**
     * Sets up the window and reads the room from the intent, then fixes the orientation and calls
     * initData, which ends in initView. After that it starts the two timers, registers
     * actionReceiver and fires the goods, coupon and reward queries. The receiver is registered
     * before the queries so their reply broadcasts are not missed.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must be called before setContentView, which is why the window flags
        // and the feature come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        renderRotation = 0;
        renderMode = 1;
        playConfig = new TXLivePlayConfig();

        // Precondition: the intent carries a LiveRoomInfo under "liveRoomInfo". Its status, id and
        // screenDisplay are read straight away, and userId falls back to 0 when the extra is
        // missing.
        Intent intent = getIntent();
        if (intent != null) {
            roomInfo = (LiveRoomInfo) intent.getSerializableExtra("liveRoomInfo");
            liveStatus = roomInfo.status;
            liveRoomId = roomInfo.id.toString();
            userId = intent.getLongExtra("userId", 0);
            // A screenDisplay of "H" selects landscape; any other value, including null, gives
            // portrait.
            if (TextUtils.equals(roomInfo.screenDisplay, "H")) {
                isLandscape = true;
            } else {
                isLandscape = false;
            }
        }

        // The requested orientation follows isLandscape. initView and the popup windows read the
        // same flag to choose their layout and placement.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        }
        setContentView(R.layout.live_activity);
        // Screen metrics are filled here, and the keyboard threshold is a third of the screen
        // height; for example, 2400 pixels gives 800.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        keyboardHeightThreshold = displayMetrics.heightPixels / 3;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registering on the shared MessageHelper lets chat events reach this activity; the
        // matching remove calls are in onDestroy.
        MessageHelper.getInstance().setChatRoomChangedListener(this);// 注册聊天界面成员加入/退出回调函数
        MessageHelper.getInstance().setOnNewMsgReceivedCallback(this);// 注册聊天回调
        MessageHelper.getInstance().setGetGroupDetailInfoListener(this);
        MessageHelper.getInstance().setOnSendGoodSucc(this);

        initData();
        // Every 500 ms, once a tap is pending and eight seconds have passed since the latest tap,
        // the timer reports the likes this viewer added. If the server count in roomInfo.likeNum
        // is already larger, that count is adopted and shown, and likePending stays set so a later
        // tick checks again. Otherwise only the difference is sent: with likeNum 120 and five
        // taps, likeCount is 125 and 5 is reported.
        likeTimer = new Timer();
        likeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (likePending && (System.currentTimeMillis() - lastLikeSentTime) >= 8000) {// 距上次点赞满8秒后集中上报点赞数量
                            if (roomInfo.likeNum > likeCount) {// 与服务器返回的点赞数量比较，以大的为准
                                likeCount = roomInfo.likeNum;
                                likeCountText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        likeCountText.setText(String.valueOf(likeCount));
                                    }
                                });
                                return;
                            }
                            int newLikeCount = likeCount;
                            if (roomInfo != null) {
                                newLikeCount -= roomInfo.likeNum;
                            }
                            // The report parses liveRoomId back into a long, so liveRoomId must
                            // stay the decimal form of roomInfo.id.
                            MessageHelper.getInstance().onLiveGoodsClick(newLikeCount, Long.parseLong(liveRoomId));
                            likePending = false;
                        }
                    }
                });
            }
        }, 0, 500);

        // Starts the gift banner fade check, which polls every 200 ms.
        startGiftFadeTimer();
        // 广播监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galbeto.fauna.goodsListAction");// 获取宝贝列表广播
        intentFilter.addAction("com.galbeto.fauna.couponsListAction");// 获取优惠券列表广播
        intentFilter.addAction("com.galbeto.fauna.goodsShowAction");// 推广商品
        intentFilter.addAction("com.galbeto.fauna.goodsReplayUrlAction");// 获取讲解回放地址
        intentFilter.addAction("com.galbeto.fauna.couponShowAction");// 推广优惠券
        intentFilter.addAction("com.galbeto.fauna.receiveRewardResult");// 打赏结果
        intentFilter.addAction("queryIsForbidTalkAction");
        intentFilter.addAction("liveFloatingWindowDestroyAction");// 直播悬浮窗关闭广播
        intentFilter.addAction("com.galbeto.fauna.coinAccount");// 账户余额
        intentFilter.addAction("com.galbeto.fauna.rewardList");// 获取打赏列表
        intentFilter.addAction("liveRecvNewMsg");// 收到新消息
        // When LiveHelper supplies a broadcast permission, only senders that hold it can deliver
        // these actions. sendNetworkRequest uses the same permission for outgoing requests.
        if (TextUtils.isEmpty(LiveHelper.getBroadcastPermission())) {
            registerReceiver(actionReceiver, intentFilter);
        } else {
            registerReceiver(actionReceiver, intentFilter, LiveHelper.getBroadcastPermission(), null);
        }
        // Each query only broadcasts a request. The results come back later through actionReceiver
        // as the goods list, coupon list, reward list and coin account.
        queryLiveGoods();// 获取商品列表
        queryLiveCoupons();// 获取优惠券列表
        queryRewardInfo();// 获取打赏列表和账户余额
    }

    /**
     * Looks up every view and attaches the listeners. It must run after initData has built
     * goodsWindow, couponsWindow and giftWindow, because listeners are attached to them here. Only
     * a living room gets the chat, like, gift and player wiring and starts playback.
     */
    private void initView() {
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);// 直播视频界面
        loadingAnimImage = (ImageView) findViewById(R.id.loadingImageView);// 加载动画
        cacheStrategyLayout = (LinearLayout) findViewById(R.id.layoutCacheStrategy);// 缓冲布局
        cacheStrategyGroup = (RadioGroup) findViewById(R.id.cacheStrategyRadioGroup);// 缓冲单选按钮组
        fastButton = (RadioButton) findViewById(R.id.radio_btn_fast);// 极速模式
        smoothButton = (RadioButton) findViewById(R.id.radio_btn_smooth);// 流畅模式
        autoButton = (RadioButton) findViewById(R.id.radio_btn_auto);// 自动模式
        layoutContainer = (RelativeLayout) findViewById(R.id.layout_container);
        headIcon = (CircleImageView) findViewById(R.id.head_icon);// 主播头像
        anchorNameText = (TextView) findViewById(R.id.anchor_name);// 主播昵称
        onlineNumberText = (TextView) findViewById(R.id.online_number);// 在线人数
        sendGoodText = (TextView) findViewById(R.id.send_good);// 点赞文字
        goodsText = (TextView) findViewById(R.id.goods_text);// 宝贝说明
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);// 点赞动画
        inputText = (EditText) findViewById(R.id.input_text);// 聊天输入框
        sendMsgText = (TextView) findViewById(R.id.send_msg);// 发送信息按钮
        inputContainer = (LinearLayout) findViewById(R.id.input_container);// 输入信息布局
        bottomContainer = (RelativeLayout) findViewById(R.id.bottom_container);//底部布局
        likeCountText = (TextView) findViewById(R.id.like_count);// 点赞数量
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);// 根布局
        backButton = (ImageView) findViewById(R.id.back_live_btn);// 返回键
        couponIcon = (ImageView) findViewById(R.id.coupon_icon_img);// 优惠券按钮
        shareButton = (ImageView) findViewById(R.id.shared_btn);// 分享按钮
        container = (RelativeLayout) findViewById(R.id.container);// container要单独设置双击屏幕隐藏全部界面的事件，因此选择此布局
        heartContainer = (RelativeLayout) findViewById(R.id.heart_container);// 点赞容器
        linearRootView = (LinearRootView) findViewById(R.id.linear_root_view);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        goodsTextContainer = (RelativeLayout) findViewById(R.id.goods_text_container);// 宝贝文字容器
        showGiftText = (TextView) findViewById(R.id.show_gift_text);// 礼物文字
        recentUserAvatarContainer = (LinearLayout) findViewById(R.id.recent_user_avatar_contaienr);// 最近送礼用户头像容器
        // 打赏礼物
        firstGiftContainer = (LinearLayout) findViewById(R.id.first_gift_container);
        secondGiftContainer = (LinearLayout) findViewById(R.id.second_gift_container);
        firstGiftUserName = (TextView) findViewById(R.id.gift_user_name);
        secondGiftUserName = (TextView) findViewById(R.id.gift_user_name1);
        firstGiftAvatar = (CircleImageView) findViewById(R.id.gift_user_avatar);
        secondGiftAvatar = (CircleImageView) findViewById(R.id.gift_user_avatar1);
        firstGiftName = (TextView) findViewById(R.id.gift_name);
        secondGiftName = (TextView) findViewById(R.id.gift_name1);
        firstGiftImage = (CircleImageView) findViewById(R.id.gift_image);
        secondGiftImage = (CircleImageView) findViewById(R.id.gift_image1);
        firstGiftNum = (TextView) findViewById(R.id.gift_num_text);
        secondGiftNum = (TextView) findViewById(R.id.gift_num_text1);
        // 商品推广
        goodsPopLayout = (LinearLayout) findViewById(R.id.live_goods_pop_layout);
        spuShowHeader = (LinearLayout) findViewById(R.id.spu_show_header);
        spuExplainHeader = (LinearLayout) findViewById(R.id.spu_explain_header);
        goodsImage = (ImageView) findViewById(R.id.goods_img);
        goodsNameText = (TextView) findViewById(R.id.goods_name);
        goodsPriceText = (TextView) findViewById(R.id.goods_price);
        addCartButton = (ImageView) findViewById(R.id.add_cart_btn);
        // 优惠券推广
        couponPopLayout = (LinearLayout) findViewById(R.id.live_coupon_pop_layout);
        couponNameText = (TextView) findViewById(R.id.coupon_name);
        couponCountText = (TextView) findViewById(R.id.coupon_count);
        couponValueText = (TextView) findViewById(R.id.coupon_value);
        couponConditionText = (TextView) findViewById(R.id.coupon_use_condition);
        getCouponText = (TextView) findViewById(R.id.get_coupon_text);// 领取优惠券
        buyingText = (TextView) findViewById(R.id.live_user_on_buy_text);// 正在购买
        forbidText = (TextView) findViewById(R.id.user_was_forbid);// 禁言提示语

        // 双击事件
        Constants.ClearMode clearMode;
        if (isLandscape) {
            clearMode = Constants.ClearMode.LANDSCAPE;
        } else {
            clearMode = Constants.ClearMode.PORTRAIT;
        }
        clearScreenHelper = new ClearScreenHelper(this, linearRootView, clearMode);
        clearScreenHelper.addClearView(container);

        goodsRedPoint = (ImageView) findViewById(R.id.live_goods_red_point);// 小红点
        // With a null flag, the silence state depends only on roomInfo.isSilenceAll.
        applySilenceState(null);
        if (!goodsRedDotDismissed) {
            goodsRedPoint.setVisibility(View.VISIBLE);
        } else {
            goodsRedPoint.setVisibility(View.GONE);
        }
        // Opening the goods window clears the red dot until the next goods list arrives, because
        // handleGoodsList resets goodsRedDotDismissed. The window appears at the right in
        // landscape and at the bottom in portrait.
        goodsTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsList == null) {
                    MsgUtil.showShortMessage(LiveActivity.this, "正在加载中，请稍候");
                    return;
                }
                goodsRedDotDismissed = true;
                goodsRedPoint.setVisibility(View.GONE);
                if (isLandscape) {
                    goodsWindow.showAtLocation(bottomContainer, Gravity.RIGHT, 0, 0);
                } else {
                    goodsWindow.showAtLocation(bottomContainer, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        goodsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (liveStatus == statusLiving) {
            forbidText.setVisibility(View.VISIBLE);
            anchorNameText.setText(roomInfo.anchorName);
            // onlineNum comes from roomInfo.onlineNum in initData; a negative value hides the
            // counter.
            if (onlineNum >= 0) {
                onlineNumberText.setVisibility(View.VISIBLE);
                onlineNumberText.setText("在线" + onlineNum);
            } else {
                onlineNumberText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(roomInfo.anchorImgUrl)) {
                // A fixed suffix is appended to the anchor image URL before loading. An empty URL
                // falls back to the default avatar.
                GlideUtil.getInstance().loadImage(LiveActivity.this, roomInfo.anchorImgUrl + "!S", headIcon, MessageHelper.options());
            } else {
                headIcon.setImageResource(R.drawable.em_default_avatar);
            }

            // Asks whether this user is muted in the chat room. The reply arrives as
            // queryIsForbidTalkAction and is handled by handleForbidTalkResult.
            queryForbidTalk();
            loadingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The player is created before setCacheStrategy below, which calls
            // livePlayer.setConfig and so needs it.
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(this);
            }
            if (likeCount == 0) {
                likeCountText.setVisibility(View.GONE);
            } else {
                likeCountText.setVisibility(View.VISIBLE);
                likeCountText.setText(String.valueOf(likeCount));
            }
            // The keyboard height is the root view height minus the bottom of the visible frame
            // and the navigation bar height. For a 2340-pixel root, a visible bottom of 1500 and a
            // 120-pixel bar, it is 720. When the height drops to zero or less after being
            // positive, the keyboard has closed, so the input row is hidden and the bottom bar and
            // like count come back.
            inputContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    getWindow().getDecorView().getRootView().getWidth();
                    // 键盘高度 = 根视图高度 - (可见区域底部 + 导航栏高度)
                    int height = screenHeight - (r.bottom + AppUtil.getNavigationBarHeight());
                    if (height <= 0 && keyboardHeight > 0) {
                        inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                        inputContainer.setVisibility(View.GONE);
                        if (likeCount > 0) {// 键盘收起后恢复点赞数量显示
                            likeCountText.setVisibility(View.VISIBLE);
                        } else {
                            likeCountText.setVisibility(View.GONE);
                        }
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                    keyboardHeight = height;
                }
            });
            inputContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            /**
             * 后退监听
             */
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is stopped before finishing, so the listener is detached and no
                    // further play events arrive.
                    stopPlayer();
                    finish();
                    overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
                }
            });
            showGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                }
            });
            // The top-up button and the insufficient-balance dialog both open the top-up screen
            // with request code 100, which onActivityResult answers by querying the balance again.
            // Sending a gift first checks balanceInsufficient, which updateCoinAccount sets, and
            // then needs selectedReward from selectReward. It broadcasts a liveReward request for
            // one unit at the gift's price, and the outcome comes back through handleRewardResult.
            giftWindow.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.top_up_text) {// 礼物充值
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromLiveActivity", true);
                        LiveHelper.startActivityByName(LiveActivity.this, "com.galbeto.fauna.activity.live.LiveDiamondTopUpActivity", bundle, 100);
                    } else if (v.getId() == R.id.award_text) {// 赠送礼物
                        if (giftWindow.balanceInsufficient) {
                            MsgUtil.confirmCancel(LiveActivity.this, "当前余额不足，充值后才可以继续送礼，是否去充值？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("fromLiveActivity", true);
                                    LiveHelper.startActivityByName(LiveActivity.this, "com.galbeto.fauna.activity.live.LiveDiamondTopUpActivity", bundle, 100);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, "余额不足");
                            return;
                        }
                        if (selectedReward == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.galbeto.fauna.requestNetworkAction");
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "liveReward");
                        LiveRewardParam param = new LiveRewardParam();
                        param.amount = selectedReward.price;
                        param.liveRoomId = liveRoomId;
                        param.liveRewardId = selectedReward.id;
                        param.number = 1;
                        bundle.putSerializable("liveRewardParam", param);
                        intent.putExtras(bundle);
                        sendNetworkRequest(intent);
                        // currentReward is set to the sent gift here. handleRewardMessage replaces
                        // it when the server's reward message carries content.
                        currentReward = selectedReward;
                        giftWindow.onRewardSent();
                    }
                }
            });
            // A muted viewer gets no reaction. A logged-in viewer gets the input row and keyboard
            // in place of the bottom bar. Otherwise playback stops and a login screen opens,
            // chosen by LiveHelper.getAppType(). If initData registered loginReceiver, the later
            // "easeChatLoginSucc" broadcast adds the chat fragment and restarts the stream.
            forbidText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!talkAllowed) {
                        return;
                    }
                    if (ChatHelper.getInstance().isLoggedIn()) {
                        inputText.requestFocus();
                        inputText.requestFocusFromTouch();
                        bottomContainer.setVisibility(View.GONE);
                        likeCountText.setVisibility(View.GONE);// 隐藏点赞数量
                        inputContainer.setVisibility(View.VISIBLE);// 显示输入布局
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        if (livePlayer != null) {
                            livePlayer.stopPlay(true);
                        }
                        Intent intent = new Intent();
                        if (TextUtils.equals(LiveHelper.getAppType(), "SQDD")) {
                            intent.setClassName(LiveActivity.this, "com.galbeto.fauna.doduo.activity.login.ChooseLoginTypeActivity");
                        } else {
                            intent.setClassName(LiveActivity.this, "com.galbeto.fauna.activity.login.LoginActivity");
                        }
                        startActivity(intent);
                    }
                }
            });
            // Empty input shows a prompt. Otherwise the field is cleared and the text goes through
            // the chat fragment, which exists only after addChatFragment has succeeded.
            sendMsgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sendMsg = inputText.getText().toString();
                    if (!TextUtils.isEmpty(sendMsg)) {
                        inputText.setText("");
                        if (chatFragment != null) {
                            chatFragment.sendLiveTextMessage(sendMsg, currentUserName);
                        }
                    } else {
                        MsgUtil.showShortMessage(LiveActivity.this, "请输入要发送的内容");
                    }
                }
            });
            // The coupon window opens only when couponList has entries; handleCouponsList also
            // hides the coupon icon when the list is empty.
            couponIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponList == null || couponList.size() == 0) {
                        MsgUtil.showShortMessage(LiveActivity.this, "正在加载中，请稍候");
                        return;
                    }
                    if (isLandscape) {
                        couponsWindow.showAtLocation(bottomContainer, Gravity.RIGHT, 0, 0);
                    } else {
                        couponsWindow.showAtLocation(bottomContainer, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
            // Each tap animates a heart and raises the local count at once. The network report is
            // left to the like timer in onCreate, which waits for eight seconds without taps.
            sendGoodText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            likePending = true;
                            heartLayout.addFavor();
                            likeCount++;
                            likeCountText.setText(String.valueOf(likeCount));
                            likeCountText.setVisibility(View.VISIBLE);
                            lastLikeSentTime = System.currentTimeMillis();
                        }
                    });
                }
            });
            // playReady lets onResume resume playback, and onPlayEvent clears it when the stream
            // drops. CACHE_AUTO sets an auto-adjusted cache between 5 and 10 before the first
            // play.
            playReady = true;
            setCacheStrategy(CACHE_AUTO);
            fastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCacheStrategy(CACHE_FAST);
                    cacheStrategyLayout.setVisibility(View.GONE);
                }
            });
            autoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCacheStrategy(CACHE_AUTO);
                    cacheStrategyLayout.setVisibility(View.GONE);
                }
            });
            smoothButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCacheStrategy(CACHE_SMOOTH);
                    cacheStrategyLayout.setVisibility(View.GONE);
                }
            });
            layoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cacheStrategyLayout.setVisibility(View.GONE);
                }
            });
            // startPlay returns false without playing when playUrl is empty or is neither rtmp nor
            // FLV, and a toast says which.
            startPlay();
        } else {// 直播未开始，显示等待画面
            // Not live: only the waiting cover (chosen by orientation) and a plain back button are
            // set up. No player exists until a liveStart message creates one in onNewMsgReceived.
            if (isLandscape) {
                loadingImage.setImageResource(R.drawable.live_prepare_landscape);
            } else {
                loadingImage.setImageResource(R.drawable.live_prepare);
            }
            loadingImage.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
                }
            });
            forbidText.setVisibility(View.GONE);
        }
    }

    /**
     * A null detail changes nothing. Group-wide silence disables talking and shows the silence
     * text. Otherwise talking is allowed again, but the entry text is left as it was.
     */
    @Override
    public void getGroupDetailInfoSucc(TIMGroupDetailInfo timGroupDetailInfo) {
        String json = new Gson().toJson(timGroupDetailInfo);
        String msg = "getGroupDetailInfoSucc: " + json;
        if (timGroupDetailInfo == null) {
            return;
        }
        if (timGroupDetailInfo.isSilenceAll()) {
            talkAllowed = false;
            forbidText.setText("全场禁言中");
        } else {
            talkAllowed = true;
        }
    }

    /**
     * Request 1001 returns from the overlay permission screen opened by checkOverlayPermission,
     * and the floating service starts only if the permission was granted. Request 100 with
     * RESULT_OK returns from top-up and queries the balance again; updateCoinAccount applies the
     * reply to the gift window.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {// 悬浮窗权限申请返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startSmallLiveService();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 100) {// 充值界面跳转过来
            Intent intent = new Intent();
            intent.setAction("com.galbeto.fauna.requestNetworkAction");
            Bundle bundle = new Bundle();
            bundle.putString("type", "queryCoinAccount");
            intent.putExtras(bundle);
            sendNetworkRequest(intent);
        }
    }

    /**
     * Deleting the chat room closes this screen unless it is already finishing.
     */
    @Override
    public void onChatRoomDelete(String chatRoomId) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Announces the viewer's entry through the chat fragment. The group member query that follows
     * has empty callbacks and does not change onlineNum.
     */
    @Override
    public void onJoinChatRoomSucc(String chatRoomId) {
        // 发送加入直播间信息
        if (chatFragment != null) {
            chatFragment.sendJoinOrQuitRoomMsg(currentUserName, groupId, "enterRoom");
        }

        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {

            }
        });
    }

    /**
     * Back first closes the keyboard when keyboardShown is set, and otherwise closes a visible
     * input row; both cases consume the key. Any other key, or back with nothing to close, clears
     * the live-in-stack flag before default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShown) {
                inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                inputContainer.setVisibility(View.GONE);
                likeCountText.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                return true;
            }
            if (inputContainer.getVisibility() == View.VISIBLE) {
                inputContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                likeCountText.setVisibility(View.VISIBLE);
                return true;
            }
        }

        // 设置直播页在栈中的状态为false
        CommonSharedPreferenceManager.getInstance().setLiveInStack(false);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches chat commands by the "action" field of message.jsonObject and ignores messages
     * without that object. Purchase messages recognised by MessageHelper show a purchase notice
     * before dispatch, and the "cmdLiveUserIsBuying" action also shows one.
     */
    @Override
    public void onNewMsgReceived(BaseMessage message) {
        if (message == null) {
            return;
        }
        if (message.jsonObject == null) {
            return;
        }
        // 判断是否正在购物
        if (MessageHelper.getInstance().isOnBuyMessage(message)) {
            showBuyingNotice(message);//显示正在购买
        }
        String action = message.jsonObject.optString("action");
        String content = message.jsonObject.optString("content");
        String log = "action: " + action + "; content: " + content;
        // content carries the room's total like count, and only a larger total is applied. With a
        // local count of 40 and content "43", three hearts are posted 0, 100 and 200 ms apart and
        // the count becomes 43. roomInfo.likeNum gets the same total, so the like timer does not
        // report other viewers' likes. Non-numeric content is ignored.
        if (TextUtils.equals(action, "likeUpdate")) {
            try {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (Integer.parseInt(content) > likeCount) {
                    final int likeDelta = Integer.parseInt(content) - likeCount;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < likeDelta; i++) {
                                likeHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        heartLayout.addFavor();
                                    }
                                }, i * 100);
                            }
                            likeCount += likeDelta;
                            if (roomInfo != null) {
                                roomInfo.likeNum = likeCount;
                            }
                            likeCountText.setText(String.valueOf(likeCount));
                            likeCountText.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } catch (NumberFormatException e) {
            }
        } else if (TextUtils.equals(action, "reward")) {
            // handleRewardMessage reads the fields of currentReward, so an empty RewardInfo is
            // created when there is none yet.
            if (currentReward == null) {
                currentReward = new RewardInfo();
            }
            handleRewardMessage(message);
        } else if (TextUtils.equals(action, "cmdLiveUserIsBuying")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 在购买
                    showBuyingNotice(message);
                }
            });
        } else if (TextUtils.equals(action, "forbidTalk") || TextUtils.equals(action, "keepTalk")) {// 单个禁言
            // A per-user mute or unmute triggers a fresh forbid query rather than reading the
            // message itself.
            queryForbidTalk();
        } else if (TextUtils.equals(action, "mainGoodsUpdate") || TextUtils.equals(action, "liveGoodsUpdate")) {// 刷新获取新的商品集合
            queryLiveGoods();
        } else if (TextUtils.equals(action, "liveCouponsUpdate")) {// 刷新获取新的优惠券集合
            queryLiveCoupons();
        } else if (TextUtils.equals(action, "onlineNumberUpdate")) {// 在线人数改变
            // The online text is taken from message.msgContent as it is; the value "-1" leaves the
            // current text in place.
            onlineNumText = message.msgContent;
            if (!TextUtils.equals(onlineNumText, "-1")) {
                onlineNumberText.setText(onlineNumText);
                onlineNumberText.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(action, "forbidRoomTalk")) {// 全体禁言
            // The room-wide silence messages change talkAllowed and the entry text together
            // through refreshTalkState.
            talkAllowed = false;
            refreshTalkState();
        } else if (TextUtils.equals(action, "keepRoomTalk")) {// 解除全体禁言
            talkAllowed = true;
            refreshTalkState();
        } else if (TextUtils.equals(action, "couponShow")) {// 优惠券推广
            // couponShow, spuShow and spuExplain carry an id in content, and empty, non-numeric or
            // -1 content is dropped. The id goes out in a show request, and the reply reaches
            // showPopup through handleCouponShow or handleGoodsShow.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Long liveCouponId;
            try {
                liveCouponId = Long.parseLong(content);
            } catch (Exception e) {
                return;
            }
            if (liveCouponId == -1) {
                return;
            }
            requestShowCoupon(liveCouponId);
        } else if (TextUtils.equals(action, "spuShow")) {// 商品推广
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Long liveGoodsShowId;
            try {
                liveGoodsShowId = Long.parseLong(content);
            } catch (Exception e) {
                return;
            }
            if (liveGoodsShowId == -1) {
                return;
            }
            requestShowGoods(liveGoodsShowId, action);
        } else if (TextUtils.equals(action, "spuExplain")) {// 商品讲解
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Long liveGoodsShowId;
            try {
                liveGoodsShowId = Long.parseLong(content);
            } catch (Exception e) {
                return;
            }
            if (liveGoodsShowId == -1) {
                return;
            }
            requestShowGoods(liveGoodsShowId, action);
        } else if (TextUtils.equals(action, "liveStart")) {
            // A player that is already playing is left alone. Otherwise a player is created if
            // missing and startPlay begins the stream.
            if (livePlayer != null && livePlayer.isPlaying()) {
                return;
            }
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(this);
            }
            startPlay();
        }
    }

    /**
     * wasPaused lets onResume hide any loading animation left over from before the screen went to
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    /**
     * Event 2004 clears firstPlayPending and hides the cover and the loading animation; 2007 shows
     * the loading animation. On -2301 or 2006 the player stops and playReady is cleared so
     * onResume will not resume it. A cover is then shown: the pre-live image if play never
     * started, else the pause image, each by orientation, with a bundled default for an empty URL.
     * The keyboard and the three popups close, and any negative event also shows a toast.
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (event == 2004) {// 开始播放
            firstPlayPending = false;
            loadingImage.setVisibility(View.GONE);
            hideLoading();
        } else if (event == 2005) {
            // 播放进度，不处理
        } else if (event == -2301 || event == 2006) {// 网络断开或播放结束
            stopPlayer();
            playReady = false;
            playerError = false;
            if (firstPlayPending) {// 还没开始直播
                if (isLandscape) {
                    if (TextUtils.isEmpty(roomInfo.liveImgHz)) {
                        loadingImage.setImageResource(R.drawable.live_prepare_landscape);
                    } else {
                        String url = roomInfo.liveImgHz + "!L";
                        GlideUtil.getInstance().loadImage(this, url, loadingImage, GlideUtil.getInstance().getDefaultOptions());
                    }
                } else {
                    if (TextUtils.isEmpty(roomInfo.liveImgVt)) {
                        loadingImage.setImageResource(R.drawable.live_prepare);
                    } else {
                        String url = roomInfo.liveImgVt + "!L";
                        GlideUtil.getInstance().loadImage(this, url, loadingImage, GlideUtil.getInstance().getDefaultOptions());
                    }
                }
            } else {// 开过直播
                if (isLandscape) {
                    if (TextUtils.isEmpty(roomInfo.pauseImgHz)) {
                        loadingImage.setImageResource(R.drawable.live_net_error_landscape);
                    } else {
                        String url = roomInfo.pauseImgHz + "!L";
                        GlideUtil.getInstance().loadImage(this, url, loadingImage, GlideUtil.getInstance().getDefaultOptions());
                    }
                } else {
                    if (TextUtils.isEmpty(roomInfo.pauseImgVt)) {
                        loadingImage.setImageResource(R.drawable.live_net_error);
                    } else {
                        String url = roomInfo.pauseImgVt + "!L";
                        GlideUtil.getInstance().loadImage(this, url, loadingImage, GlideUtil.getInstance().getDefaultOptions());
                    }
                }
            }
            loadingImage.setVisibility(View.VISIBLE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
            }
            if (goodsWindow != null) {
                goodsWindow.dismiss();
            }
            if (couponsWindow != null) {
                couponsWindow.dismiss();
            }
            if (giftWindow != null) {
                giftWindow.dismiss();
            }
        } else if (event == 2007) {// 缓冲中
            showLoading();
        }
        if (event < 0) {
            Toast.makeText(LiveActivity.this, "亲，您的手机网络不太顺畅咯~", Toast.LENGTH_SHORT).show();
        } else if (event == 2004) {
            hideLoading();
        }
    }

    /**
     * CallbackManager callbacks are disabled while this screen is in front. If the room is ready,
     * the paused player resumes, and on API 23 and above startPlay runs again; checkPlayUrl only
     * produces types 0 and 1, so the type check passes. The player is unmuted, which undoes
     * setMuted(true) from opening a goods detail.
     */
    @Override
    public void onResume() {
        CallbackManager.getInstance().setCallbackEnabled(false);

        super.onResume();
        if (playReady && !playerError) {
            if (playType == 0
                    || playType == 1
                    || playType == 2
                    || playType == 3
                    || playType == 4) {
                if (livePlayer != null) {
                    livePlayer.resume();
                }
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    startPlay();
                }
            }
        }
        if (videoView != null) {
            videoView.onResume();
        }
        // rootLayout reports size changes to onLayoutChange, which sets keyboardShown; onDestroy
        // removes this listener.
        rootLayout.addOnLayoutChangeListener(this);

        if (wasPaused) {// 回到前台后
            wasPaused = false;
            hideLoading();
        }
        if (livePlayer != null) {
            livePlayer.setMute(false);
        }

    }

    /**
     * Called after a like report succeeds, with the server's total. Storing that total in
     * roomInfo.likeNum makes the next timer report count only later taps. The view keeps showing
     * the local count rather than the server value.
     */
    @Override
    public void onSendGoodSucc(int likeNum) {
        likeCountText.post(new Runnable() {
            @Override
            public void run() {
                likeCountText.setText(String.valueOf(likeCount));
                likeCountText.setVisibility(View.VISIBLE);
            }
        });
        if (roomInfo != null) {
            roomInfo.likeNum = likeNum;
        }
    }

    /**
     * Pauses the player so onResume can resume it. With no player on API 23 and above, stopPlayer
     * only hides the loading animation.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (playType == 0
                || playType == 1
                || playType == 2
                || playType == 3 || playType == 4) {
            if (livePlayer != null) {
                livePlayer.pause();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stopPlayer();
                }
            }
        }
        if (videoView != null) {
            videoView.onPause();
        }
    }

    /**
     * Releases the player and video view, both receivers, the two timers, the layout listener and
     * the forbid countdown, and sets the stored flags. It then leaves the chat group and deletes
     * the local conversation; the quit announcement is sent only from the quitGroup success
     * callback. Last, it stops the floating service, releases rewardCountMap and removes every
     * MessageHelper registration made in onCreate, so the singleton stops calling into this
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }

        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        giftTimer.cancel();
        likeTimer.cancel();
        rootLayout.removeOnLayoutChangeListener(this);
        CommonSharedPreferenceManager.getInstance().setLiveInStack(false);
        CommonSharedPreferenceManager.getInstance().setLiveWindowClosed(true);
        unregisterReceiver(actionReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("broadcast-live", "i: " + i + ";" + " s: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("broadcast-live", "quitGroup");
                //发送离开房间的消息
                if (chatFragment != null) {
                    chatFragment.sendJoinOrQuitRoomMsg(currentUserName, groupId, "quitRoom");
                }
            }
        });
        // 删除该聊天室的会话
        TIMManagerExt.getInstance().deleteConversation(TIMConversationType.Group, groupId);
        stopService(new Intent(this, SmallLiveService.class));

        rewardCountMap.clear();
        rewardCountMap = null;


        MessageHelper.getInstance().removeChatRoomChangedListener();
        MessageHelper.getInstance().removeGetGroupDetailInfoListener();
        MessageHelper.getInstance().removeOnSendGoodSucc();
        MessageHelper.getInstance().removeOnNewMsgReceivedCallback();
    }

    /**
     * The list overloads set onlineNum to the size of the member list, while the single-id
     * overloads below add or subtract one. Each updates the text unless silenceFlag is "Y", and
     * this exit overload also adds a heart.
     */
    @Override
    public void onMemberExited(String chatRoomId, List<V2TIMGroupMemberInfo> groupMember) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (groupMember != null) {
                    onlineNum = groupMember.size();
                }
                if (!TextUtils.equals(silenceFlag, "Y")) {
                    onlineNumberText.setText("在线" + onlineNum);
                }
                if (heartLayout != null) {
                    heartLayout.addFavor(1);
                }
            }
        });
    }

    @Override
    public void onMemberJoined(String roomId, List<V2TIMGroupMemberInfo> groupMemberArray) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (groupMemberArray != null) {
                    onlineNum = groupMemberArray.size();
                }
                if (!TextUtils.equals(silenceFlag, "Y")) {
                    onlineNumberText.setText("在线" + onlineNum);
                }
            }
        });
    }


    /**
     * Adjusts the count by one without reading the member list again.
     */
    @Override
    public void onMemberExited(String roomId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onlineNum--;
                if (!TextUtils.equals(silenceFlag, "Y")) {
                    onlineNumberText.setText("在线" + onlineNum);
                }
            }
        });
    }

    @Override
    public void onMemberJoined(String roomId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onlineNum++;
                if (!TextUtils.equals(silenceFlag, "Y")) {
                    onlineNumberText.setText("在线" + onlineNum);
                }
            }
        });

    }

    /**
     * userId comes from the intent and is 0 when absent. The chat room id is sent only once
     * groupId is known, and handleForbidTalkResult matches the reply against both values.
     */
    private void queryForbidTalk() {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "queryIsForbidTalk");
        bundle.putLong("liveForbidUserId", userId);
        if (groupId != null) {
            bundle.putString("liveForbidChatRoomId", groupId);
        }
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    /**
     * Used by the room-wide silence messages; unlike applySilenceState it also restores the normal
     * prompt text.
     */
    private void refreshTalkState() {
        if (talkAllowed) {
            forbidText.setText("跟主播聊什么？");
        } else {
            forbidText.setText("全场禁言中");
        }
    }

    /**
     * The cast requires the image's drawable to be an AnimationDrawable, or it throws
     * ClassCastException.
     */
    private void showLoading() {
        if (loadingAnimImage != null) {
            loadingAnimImage.setVisibility(View.VISIBLE);
            AnimationDrawable loadingAnim = (AnimationDrawable) loadingAnimImage.getDrawable();
            loadingAnim.start();
        }
    }

    /**
     * Checks playUrl, then sets up the player and starts it with the playType that checkPlayUrl
     * chose. Precondition: livePlayer is not null; every caller creates it first.
     */
    private boolean startPlay() {
        String playUrl = this.playUrl;
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(this, "播放地址为空!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!checkPlayUrl(playUrl)) {
            return false;
        }
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(hardwareDecode);
        livePlayer.setRenderRotation(renderRotation);
        livePlayer.setRenderMode(renderMode);
        livePlayer.setConfig(playConfig);
        livePlayer.startPlay(playUrl, playType);
        showLoading();
        return true;
    }

    // 校验播放地址并确定播放类型：rtmp为0，flv为1
    private boolean checkPlayUrl(String playUrl) {
        if (playUrl.startsWith("rtmp://")) {
            playType = 0;
            return true;
        }
        if ((!playUrl.startsWith("http://") && !playUrl.startsWith("https://")) || !playUrl.contains(".flv")) {
            Toast.makeText(this, "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        playType = 1;
        return true;
    }

    // 隐藏开始播放界面loading
    private void hideLoading() {
        if (loadingAnimImage != null) {
            loadingAnimImage.setVisibility(View.GONE);
            AnimationDrawable loadingAnim = (AnimationDrawable) loadingAnimImage.getDrawable();
            loadingAnim.stop();
        }
    }

    /**
     * Detaching the listener before stopping keeps onPlayEvent from getting further events from
     * this player.
     */
    private void stopPlayer() {
        hideLoading();
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
        }
    }

    /**
     * Every 200 ms on the UI thread, each slot shown for at least giftDisplayDuration that is
     * still visible fades out over 800 ms and becomes INVISIBLE, and handleRewardMessage then
     * treats it as free. With a 5000 ms duration, a banner shown at t=0 fades at the first tick at
     * or after 5000 ms.
     */
    private void startGiftFadeTimer() {
        fadeOutAnim.setDuration(800);
        giftTimer = new Timer();
        giftTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (firstGiftShowTime != 0 && (System.currentTimeMillis() - firstGiftShowTime) >= giftDisplayDuration) {
                            if (firstGiftContainer.getVisibility() == View.VISIBLE) {
                                firstGiftContainer.startAnimation(fadeOutAnim);
                                firstGiftContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (secondGiftShowTime != 0 && (System.currentTimeMillis() - secondGiftShowTime) >= giftDisplayDuration) {
                            if (secondGiftContainer.getVisibility() == View.VISIBLE) {
                                secondGiftContainer.startAnimation(fadeOutAnim);
                                secondGiftContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
            }
        }, 0, 200);
    }

    /**
     * Copies the stream URL, chat room id, online count and any non-zero like count from roomInfo,
     * and creates the three popup windows. It then decides how chat starts and calls initView
     * last. In a living room with an empty or default user name, chat waits for the
     * "easeChatLoginSucc" broadcast, whose receiver adds the fragment once and restarts the
     * stream; otherwise the fragment is added at once.
     */
    private void initData() {
        if (roomInfo != null) {
            playUrl = roomInfo.rtmpLiveUrl;
            groupId = roomInfo.chatRoomId;
            onlineNum = roomInfo.onlineNum;
            if (roomInfo.likeNum != 0) {
                likeCount = roomInfo.likeNum;
            }
        }
        rewardCountMap = new LinkedHashMap<>();// 打赏map集合
        goodsWindow = new LiveGoodsWindow(this, isLandscape);// 商品弹出框
        goodsWindow.setTermId(roomInfo.id);
        couponsWindow = new LiveCouponsWindow(this, isLandscape);// 优惠券弹出框
        giftWindow = new GiftWindow(this, isLandscape);// 礼物弹出框
        layoutInflater = LayoutInflater.from(this);
        currentUserName = getIntent().getStringExtra("sqCurrentUserName");
        imUserName = getIntent().getStringExtra("imUsername");
        if (liveStatus == statusLiving) {
            if (TextUtils.isEmpty(currentUserName) || TextUtils.equals("悦行用户", currentUserName)) {
                IntentFilter filter = new IntentFilter("easeChatLoginSucc");
                loginReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (chatFragment == null) {
                            addChatFragment();
                        }
                        if (livePlayer != null) {
                            livePlayer.startPlay(playUrl, playType);
                        }
                        hasJoinedChat = true;
                    }
                };
                registerReceiver(loginReceiver, filter);
                hasJoinedChat = false;
            } else {
                addChatFragment();
            }
        }
        initView();
    }

    /**
     * Does nothing unless ChatHelper reports a logged-in user. commitAllowingStateLoss keeps a
     * call made after state saving, such as from the login receiver, from throwing. The arguments
     * pass the chat room id under "userId" and mark the chat as a live one.
     */
    private void addChatFragment() {
        if (!ChatHelper.getInstance().isLoggedIn()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 3);
        if (groupId != null) {
            bundle.putString("userId", groupId);
        }
        bundle.putBoolean("showUserAvatar", false);
        bundle.putString("sqCurrentUserName", currentUserName);
        bundle.putString("imUsername", imUserName);
        bundle.putBoolean("isLive", true);
        chatFragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, chatFragment).commitAllowingStateLoss();
        if (roomInfo != null) {
            MessageHelper.getInstance().notifyAnchorImUserName(roomInfo.anchorName);
        }
        PreferenceManager.getInstance().setCurrentLiveAnchorUserName(roomInfo.anchorName);
    }

    /**
     * Parses the broadcast JSON into a BaseMessage and sends it down the same path as direct
     * MessageHelper callbacks.
     */
    private void handleRecvNewMsg(Intent intent) {
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            Gson gson = new Gson();
            BaseMessage baseMessage = gson.fromJson(message, BaseMessage.class);
            onNewMsgReceived(baseMessage);
        }
    }

    /**
     * Routes reply broadcasts to their handlers by action. It is registered in onCreate and
     * unregistered in onDestroy, and the floating-window destroy action is accepted but ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (TextUtils.equals(action, "com.galbeto.fauna.goodsListAction")) {
                handleGoodsList(intent);//处理直播间商品列表
            } else if (TextUtils.equals(action, "com.galbeto.fauna.couponsListAction")) {
                handleCouponsList(intent);//处理直播间优惠券列表
            } else if (TextUtils.equals(action, "com.galbeto.fauna.goodsShowAction")) {
                handleGoodsShow(intent);
            } else if (TextUtils.equals(action, "com.galbeto.fauna.goodsReplayUrlAction")) {
                openReplay(intent);// 打开宝贝回放链接
            } else if (TextUtils.equals(action, "com.galbeto.fauna.couponShowAction")) {
                handleCouponShow(intent);// 优惠券推广
            } else if (TextUtils.equals(action, "com.galbeto.fauna.receiveRewardResult")) {
                handleRewardResult(intent);
            } else if (TextUtils.equals(action, "queryIsForbidTalkAction")) {
                // 处理禁言
                handleForbidTalkResult(intent);
            } else if (TextUtils.equals(action, "liveFloatingWindowDestroyAction")) {
                // 关闭直播窗口，此处不处理
            } else if (TextUtils.equals(action, "com.galbeto.fauna.coinAccount")) {
                updateCoinAccount(intent);
            } else if (TextUtils.equals(action, "com.galbeto.fauna.rewardList")) {
                handleRewardList(intent);
            } else if (TextUtils.equals(action, "liveRecvNewMsg")) {
                handleRecvNewMsg(intent);
            }
        }
    };

    /**
     * 打开悬浮窗口
     */
    private void startSmallLiveService() {
        // Marks the live screen as in the stack, then starts the floating service with the room
        // and the screen size. Without roomInfo the service starts with no extras.
        CommonSharedPreferenceManager.getInstance().setLiveInStack(true);
        smallLiveIntent = new Intent(this, SmallLiveService.class);
        if (roomInfo != null) {
            smallLiveIntent.putExtra("liveRoomInfo", roomInfo);
            smallLiveIntent.putExtra("screenHeight", displayMetrics.heightPixels);
            smallLiveIntent.putExtra("screenWidth", displayMetrics.widthPixels);
        }
        startService(smallLiveIntent);
    }

    /**
     * Sends two requests, one for the reward list and one for the coin balance. Their replies
     * reach handleRewardList and updateCoinAccount.
     */
    private void queryRewardInfo() {
        for (String type : new String[]{"queryRewardList", "queryCoinAccount"}) {
            Intent intent = new Intent();
            intent.setAction("com.galbeto.fauna.requestNetworkAction");
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            intent.putExtras(bundle);
            sendNetworkRequest(intent);
        }
    }

    /**
     * Both the goods and the coupon lists are requested by roomInfo.id under "termId"; the replies
     * arrive as couponsListAction and goodsListAction.
     */
    private void queryLiveCoupons() {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "queryLiveCoupons");
        bundle.putLong("termId", roomInfo.id);
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    private void queryLiveGoods() {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "queryLiveGoodsNew");
        bundle.putLong("termId", roomInfo.id);
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    /**
     * Returns true only when at least 8000 ms have passed since the previous call; the first call
     * only records the time. For calls made 3 s and then 9 s apart, the second returns false and
     * the third returns true, because every call resets the reference time.
     */
    private boolean shouldSendLike() {
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            if (now - lastClickTime >= 8000) {
                lastClickTime = now;
                return true;
            }
            lastClickTime = now;
        }
        return false;
    }

    /**
     * 检查悬浮窗口权限
     */
    private void checkOverlayPermission() {
        // Below API 23 the service starts directly. From API 23 on, without the overlay
        // permission, a dialog leads to the system settings with request code 1001, and
        // onActivityResult starts the service if permission was granted.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // 如果没有授权，弹出一个对话框提示用户授权
                MsgUtil.confirm(LiveActivity.this, "悦行在线申请悬浮窗权限，为了更好的观看直播，请同意悦行在线使用该权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                });
            } else {
                // 如果已有权限，启动一个 Service
                startSmallLiveService();
            }
        } else {
            startSmallLiveService();
        }
    }

    /**
     * Only a goodsType of "all" replaces the list and the label, e.g. "宝贝(3)" for three items.
     * Every reply re-arms the red dot, which shows when the list has items.
     */
    private void handleGoodsList(Intent intent) {
        String goodsType = intent.getStringExtra("goodsType");
        if (!TextUtils.isEmpty(goodsType)) {
            List<LiveGoodsView> results = (List<LiveGoodsView>) intent.getSerializableExtra("liveGoodsResult");
            if (TextUtils.equals(goodsType, "all")) {
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                }
                if (results != null && goodsList != null) {
                    goodsList.addAll(results);
                }
                goodsText.setText("宝贝(" + goodsList.size() + ")");
                goodsWindow.setGoodsList(goodsList);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新红点
                goodsRedDotDismissed = false;
                if (goodsList == null || goodsList.size() == 0) {
                    goodsRedPoint.setVisibility(View.GONE);
                } else {
                    goodsRedPoint.setVisibility(View.VISIBLE);
                }
                onInitComplete();//初始化完成
            }
        });
    }

    /**
     * 初始化完成之后
     */
    private void onInitComplete() {

    }

    /**
     * Sends the room id when liveRoomId is set and a fixed fallback id otherwise. The request type
     * differs from the one queryLiveGoods uses.
     */
    @Deprecated
    private void queryGoodsByType(String goodsType) {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "queryLiveGoods");
        if (!TextUtils.isEmpty(liveRoomId)) {
            bundle.putLong("liveRoomId", Long.parseLong(liveRoomId));
        } else {
            bundle.putLong("liveRoomId", 1000L);
        }
        bundle.putString("goodsType", goodsType);
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    /**
     * An empty or missing list leaves the gift window unchanged, but rewardList is still
     * overwritten, and selectReward indexes into it.
     */
    private void handleRewardList(Intent intent) {
        rewardList = (ArrayList<RewardInfo>) intent.getExtras().getSerializable("rewardList");
        if (rewardList != null && rewardList.size() > 0) {
            giftWindow.setRewardList(rewardList);// 设置礼物列表
        }
    }

    /**
     * Without extras the send counts as failed and the default balance message is shown; a failed
     * send with extras shows the server's message instead. giftWindow.onRewardResult runs in every
     * case.
     */
    private void handleRewardResult(Intent intent) {
        String errorMsg = "余额不足请充值";
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            rewardSucceeded = bundle.getBoolean("rewardResult");
            if (!rewardSucceeded) {// 失败
                errorMsg = bundle.getString("rewardErrorMsg");
            }
        } else {
            rewardSucceeded = false;
        }
        if (rewardSucceeded) {// 打赏成功

        } else {// 打赏失败
            MsgUtil.showShortMessage(LiveActivity.this, errorMsg);
        }
        giftWindow.onRewardResult();
    }

    /**
     * Every server request leaves through here as a broadcast, and a configured permission limits
     * which receivers get it.
     */
    private void sendNetworkRequest(Intent networkIntent) {
        if (TextUtils.isEmpty(LiveHelper.getBroadcastPermission())) {
            sendBroadcast(networkIntent);
        } else {
            sendBroadcast(networkIntent, LiveHelper.getBroadcastPermission());
        }
    }

    /**
     * When muted is true, the viewer's purchase is announced in chat through the fragment, and
     * then the player, if present, is muted. onResume unmutes it.
     */
    public void setMuted(boolean muted) {
        if (muted) {
            if (chatFragment != null) {
                chatFragment.sendLiveUserOnBuy(groupId, currentUserName);
            }
        }
        if (livePlayer != null) {
            livePlayer.setMute(true);
        }
    }

    /**
     * Fast sets both the minimum and maximum auto-adjusted cache time to 1, smooth uses a fixed
     * cache time of 5, and auto lets the cache float between 5 and 10. Asking for the current
     * strategy again returns early, and livePlayer must not be null.
     */
    private void setCacheStrategy(int nCacheStrategy) {
        if (cacheStrategy == nCacheStrategy) return;
        cacheStrategy = nCacheStrategy;
        switch (nCacheStrategy) {
            case CACHE_FAST:
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMaxAutoAdjustCacheTime(1f);
                playConfig.setMinAutoAdjustCacheTime(1f);
                livePlayer.setConfig(playConfig);
                break;
            case CACHE_SMOOTH:
                playConfig.setAutoAdjustCacheTime(false);
                playConfig.setCacheTime(5);
                livePlayer.setConfig(playConfig);
                break;
            case CACHE_AUTO:
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMaxAutoAdjustCacheTime(10f);
                playConfig.setMinAutoAdjustCacheTime(5f);
                livePlayer.setConfig(playConfig);
                break;
        }
    }

    /**
     * 处理当前用户禁言，解禁信息
     */
    private void handleForbidTalkResult(Intent intent) {
        // A reply applies only when its chat room equals groupId and its user is 0 or this viewer;
        // anything else, including a null result, allows talking. A reply missing its unit,
        // duration or end time mutes with no end and runs no countdown. Otherwise the remaining
        // time is the end time minus now. Zero or less allows talking, and a positive value starts
        // a one-second CountDownTimer that re-enables chat when it finishes. Any earlier countdown
        // is cancelled first.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        final UserForbidInfo info = (UserForbidInfo) bundle.getSerializable("liveNetResultKey");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text;
                long remainder = 0;
                if (info != null) {
                    Long forbidUserId = info.liveForbidUserId;
                    String chatRoomId = info.liveForbidChatRoomId;
                    if (TextUtils.equals(chatRoomId, groupId) && forbidUserId != null
                            && (forbidUserId == 0 || forbidUserId.equals(userId))) {
                        if (info.liveTimeUnit == null || info.liveDuration == null || info.liveEndTime == null) {
                            talkAllowed = false;
                            text = "已被禁言";
                        } else {
                            remainder = info.liveEndTime - System.currentTimeMillis();
                            if (remainder <= 0) {
                                talkAllowed = true;
                                text = "跟主播聊什么？";
                            } else {
                                talkAllowed = false;
                                text = formatForbidText(remainder);
                            }
                        }
                    } else {
                        text = "跟主播聊什么？";
                        talkAllowed = true;
                    }
                } else {
                    text = "跟主播聊什么？";
                    talkAllowed = true;
                }
                forbidText.setText(text);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (!talkAllowed && remainder > 0) {
                    // 禁言倒计时，结束后恢复聊天
                    countDownTimer = new CountDownTimer(remainder, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            forbidText.setText(formatForbidText(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            forbidText.setText("跟主播聊什么？");
                            talkAllowed = true;
                        }
                    };
                    countDownTimer.start();
                }
            }
        });
    }

    // 将剩余禁言毫秒数格式化为 禁言中(时:分:秒)
    private String formatForbidText(long millis) {
        // For example, 3,725,000 ms is 3725 s, which is 62 minutes or 1 hour, so the text is
        // "禁言中(01:02:05)". Hours are not capped at 24.
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        return "禁言中(" + String.format("%02d:%02d:%02d", hours, minutes, seconds) + ")";
    }

    /**
     * Opens SuperPlayerActivity with the replay URL and a start offset from the intent, which
     * defaults to 0. Without a URL it shows a short message instead.
     */
    private void openReplay(Intent intent) {
        String rtmpUrl = intent.getStringExtra("replayUrl");
        int timeOffset = intent.getIntExtra("timeOffset", 0);
        if (!TextUtils.isEmpty(rtmpUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("rtmpUrl", rtmpUrl);
            bundle.putString("titleText", "直播回放");
            bundle.putInt("timeOffset", timeOffset);
            Intent replayIntent = new Intent(this, SuperPlayerActivity.class);
            replayIntent.putExtras(bundle);
            startActivity(replayIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
        } else {
            MsgUtil.showShortMessage(this, "暂无讲解");
        }
    }

    /**
     * Clears and refills couponList, shows the coupon icon only when there is at least one coupon,
     * then hands the list to couponsWindow.
     */
    private void handleCouponsList(Intent intent) {
        List<LiveCouponInfo> results = (List<LiveCouponInfo>) intent.getSerializableExtra("liveCouponsResult");
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        if (couponList.size() > 0) {
            couponList.clear();
        }
        if (results != null && results.size() != 0) {
            couponList.addAll(results);
            couponIcon.setVisibility(View.VISIBLE);
        } else {
            couponIcon.setVisibility(View.GONE);
        }
        couponsWindow.setCouponList(couponList);
    }

    /**
     * The show type ("spuShow" or "spuExplain") comes back with the reply and picks the header in
     * showPopup. A null goods item or type shows nothing.
     */
    private void handleGoodsShow(Intent intent) {
        LiveGoodsView goods = (LiveGoodsView) intent.getSerializableExtra("liveGoodsShowResult");
        String goodsShowType = intent.getStringExtra("liveGoodsShowTypeResult");
        showPopup(goods, goodsShowType);
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    public void setGoodsDetailOpened(boolean opened) {
        goodsDetailOpened = opened;
    }

    /**
     * giftDisplayDuration becomes the gift's displaySecond in milliseconds (3 gives 3000), or
     * 10000 when displaySecond is unset. position must be a valid index into rewardList, which
     * handleRewardList loads.
     */
    public void selectReward(int position) {
        selectedReward = rewardList.get(position);// 选中的礼物
        giftDisplayDuration = 0;
        if (selectedReward != null) {
            if (selectedReward.displaySecond != null) {
                giftDisplayDuration = selectedReward.displaySecond * 1000;
            } else {
                giftDisplayDuration = 10000;
            }
        }
    }

    /**
     * The reply to this request arrives as couponShowAction and is handled by handleCouponShow.
     */
    private void requestShowCoupon(Long id) {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "liveCouponShow");
        bundle.putLong("liveCouponShowId", id);
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    /**
     * The type goes out with the request and comes back in the reply, where it selects the popup
     * header.
     */
    private void requestShowGoods(Long id, String type) {
        Intent intent = new Intent();
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "liveGoodsShow");
        bundle.putLong("liveGoodsShowId", id);
        bundle.putString("liveGoodsShowType", type);
        intent.putExtras(bundle);
        sendNetworkRequest(intent);
    }

    /**
     * Parses the gift from content; empty content keeps the current currentReward. With both slots
     * free, the first slot is used. With one slot busy, the same user and gift refresh that slot
     * without a fade-in, and anything else takes the other slot. With both busy, a gift id
     * matching a slot refreshes it; otherwise the lower-priced slot is overwritten, the first on a
     * tie. For prices 10 and 5, a new gift goes to the second slot.
     */
    private void handleRewardMessage(BaseMessage message) {
        String liveRewardInfoStr = message.jsonObject.optString("content");
        String log = "收到来自服务端推送的消息" + liveRewardInfoStr;
        if (!TextUtils.isEmpty(liveRewardInfoStr)) {
            Gson gson = new Gson();
            currentReward = gson.fromJson(liveRewardInfoStr, RewardInfo.class);
            if (currentReward.displaySecond != null) {
                giftDisplayDuration = currentReward.displaySecond * 1000;
            }
        }
        // In landscape both banners are aligned to the end side of their parent.
        if (isLandscape) {
            ((LinearLayout.LayoutParams) firstGiftContainer.getLayoutParams()).gravity = Gravity.END;
            ((LinearLayout.LayoutParams) secondGiftContainer.getLayoutParams()).gravity = Gravity.END;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstGiftContainer.getVisibility() != View.VISIBLE && secondGiftContainer.getVisibility() != View.VISIBLE) {
                    showGiftAnim(fadeInAnim, firstGiftContainer);
                    firstRewardId = currentReward.id;
                    firstRewardPrice = currentReward.price;
                    firstRewardUserId = currentReward.userId;
                } else if (firstGiftContainer.getVisibility() == View.VISIBLE && secondGiftContainer.getVisibility() != View.VISIBLE) {
                    if (currentReward.userId.equals(firstRewardUserId)) {
                        if (currentReward.id.equals(firstRewardId)) {
                            showGiftAnim(null, firstGiftContainer);
                            firstRewardId = currentReward.id;
                            firstRewardPrice = currentReward.price;
                            firstRewardUserId = currentReward.userId;
                        } else {
                            showGiftAnim(fadeInAnim, secondGiftContainer);
                            secondRewardId = currentReward.id;
                            secondRewardPrice = currentReward.price;
                            secondRewardUserId = currentReward.userId;
                        }
                    } else {
                        showGiftAnim(fadeInAnim, secondGiftContainer);
                        secondRewardId = currentReward.id;
                        secondRewardPrice = currentReward.price;
                        secondRewardUserId = currentReward.userId;
                    }
                } else if (secondGiftContainer.getVisibility() == View.VISIBLE && firstGiftContainer.getVisibility() != View.VISIBLE) {
                    if (currentReward.userId.equals(secondRewardUserId)) {
                        if (currentReward.id.equals(secondRewardId)) {
                            showGiftAnim(null, secondGiftContainer);
                            secondRewardId = currentReward.id;
                            secondRewardPrice = currentReward.price;
                            secondRewardUserId = currentReward.userId;
                        } else {
                            showGiftAnim(fadeInAnim, firstGiftContainer);
                            firstRewardId = currentReward.id;
                            firstRewardPrice = currentReward.price;
                            firstRewardUserId = currentReward.userId;
                        }
                    } else {
                        showGiftAnim(fadeInAnim, firstGiftContainer);
                        firstRewardId = currentReward.id;
                        firstRewardPrice = currentReward.price;
                        firstRewardUserId = currentReward.userId;
                    }
                } else {
                    if (firstGiftContainer.getVisibility() == View.VISIBLE && secondGiftContainer.getVisibility() == View.VISIBLE) {
                        if (currentReward.id.equals(firstRewardId)) {
                            showGiftAnim(null, firstGiftContainer);
                            firstRewardId = currentReward.id;
                            firstRewardPrice = currentReward.price;
                            firstRewardUserId = currentReward.userId;
                        } else if (currentReward.id.equals(secondRewardId)) {
                            showGiftAnim(null, secondGiftContainer);
                            secondRewardId = currentReward.id;
                            secondRewardPrice = currentReward.price;
                            secondRewardUserId = currentReward.userId;
                        } else {
                            if (firstRewardPrice.compareTo(secondRewardPrice) == 1) {
                                showGiftAnim(null, secondGiftContainer);
                                secondRewardId = currentReward.id;
                                secondRewardPrice = currentReward.price;
                                secondRewardUserId = currentReward.userId;
                            } else {
                                showGiftAnim(null, firstGiftContainer);
                                firstRewardId = currentReward.id;
                                firstRewardPrice = currentReward.price;
                                firstRewardUserId = currentReward.userId;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新当前账户
     *
     * @param intent 负责接收网络请求的intent
     */
    private void updateCoinAccount(Intent intent) {
        // Shows the balance and, when a gift is selected, compares its price with the balance: a
        // price of 10 against "8.50" marks the balance as too low and shows the top-up tip.
        // dispAmount must parse as a BigDecimal, and an empty value returns before any change.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        CoinAccountInfo coinAccount = (CoinAccountInfo) bundle.getSerializable("coinAccount");
        if (coinAccount == null || TextUtils.isEmpty(coinAccount.dispAmount)) {
            return;
        }
        giftWindow.setBalance(coinAccount.dispAmount);
        if (selectedReward != null) {
            if (selectedReward.price.compareTo(new BigDecimal(coinAccount.dispAmount)) <= 0) {// 账户余额够
                giftWindow.balanceInsufficient = false;
                giftWindow.balanceTipView.setVisibility(View.GONE);
                giftWindow.awardView.setVisibility(View.VISIBLE);
                giftWindow.topUpTipView.setVisibility(View.GONE);
            } else {// 账户余额不够
                giftWindow.balanceInsufficient = true;
                giftWindow.topUpTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the slot from currentReward, using a default name when the nickname is empty. It shows
     * "x" plus the count with a scale pulse only for counts above 1, and records the slot's show
     * time for the fade timer. A null anim updates a visible slot without fading it in again.
     */
    private void showGiftAnim(AlphaAnimation anim, View view) {
        view.clearAnimation();
        String containerTag = (String) view.getTag();
        String defaultUserName = "悦行用户";
        if (view.getId() == R.id.first_gift_container) {// 第一个礼物容器
            GlideUtil.getInstance().loadImage(LiveActivity.this, currentReward.img + "!S", firstGiftImage, LiveHelper.getImageOptions());// 第一个礼物图片
            firstGiftUserName.setText(TextUtils.isEmpty(currentReward.userNickName) ? defaultUserName : currentReward.userNickName);
            firstGiftUserName.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(LiveActivity.this, currentReward.userPhoto + "!S", firstGiftAvatar, LiveHelper.getImageOptions());// 第一个用户头像
            RewardInfo reward = currentReward;
            int rewardNum = reward.number;
            firstGiftName.setText(reward.rewardName);
            firstGiftName.setVisibility(View.VISIBLE);
            if (rewardNum > 1) {
                firstGiftNum.setText("x" + rewardNum);
                firstGiftNum.setVisibility(View.VISIBLE);
                playScaleAnimation(firstGiftNum);
            } else {
                firstGiftNum.setVisibility(View.GONE);
            }
            firstGiftShowTime = System.currentTimeMillis();
        } else if (view.getId() == R.id.second_gift_container) {
            GlideUtil.getInstance().loadImage(LiveActivity.this, currentReward.img + "!S", secondGiftImage, LiveHelper.getImageOptions());// 第二个礼物图片
            secondGiftUserName.setText(TextUtils.isEmpty(currentReward.userNickName) ? defaultUserName : currentReward.userNickName);
            secondGiftUserName.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(LiveActivity.this, currentReward.userPhoto + "!S", secondGiftAvatar, LiveHelper.getImageOptions());// 第二个用户头像
            int rewardNum;
            rewardNum = currentReward.number;
            secondGiftName.setText(currentReward.rewardName);
            secondGiftName.setVisibility(View.VISIBLE);
            if (rewardNum > 1) {
                secondGiftNum.setText("x" + rewardNum);
                secondGiftNum.setVisibility(View.VISIBLE);
                playScaleAnimation(secondGiftNum);
            } else {
                secondGiftNum.setVisibility(View.GONE);
            }
            secondGiftShowTime = System.currentTimeMillis();
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        if (anim != null) {
            anim.setDuration(800);
            view.startAnimation(anim);
        }
    }

    /**
     * Only one popup shows at a time: both are hidden first, then the coupon or goods popup is
     * filled according to type. Each call schedules its own hide five seconds later on the main
     * looper. Tapping the goods popup broadcasts a goods-detail request and then calls
     * setMuted(true).
     */
    private void showPopup(final Object obj, final String type) {
        if (obj == null || type == null) {
            return;
        }
        goodsPopLayout.setVisibility(View.GONE);
        couponPopLayout.setVisibility(View.GONE);
        if (TextUtils.equals(type, "couponShow")) {
            final LiveCouponInfo coupon = (LiveCouponInfo) obj;
            couponNameText.setText(coupon.couponsName);
            if (coupon.leftNum != null) {
                couponCountText.setText("剩余" + coupon.leftNum + "张");
            }
            couponValueText.setText(coupon.couponsValueStr);
            couponConditionText.setText(coupon.couponsValueRuleDesc);
            // Each call sets a new listener that captures this coupon, so the claim request always
            // uses the coupon currently shown.
            getCouponText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 领取优惠券
                    Intent intent = new Intent();
                    intent.setAction("com.galbeto.fauna.requestNetworkAction");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "receiveCoupons");
                    bundle.putLong("couponId", coupon.id);
                    bundle.putLong("storeId", coupon.storeId);
                    intent.putExtras(bundle);
                    sendNetworkRequest(intent);
                }
            });
            couponPopLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "spuExplain") || TextUtils.equals(type, "spuShow")) {
            final LiveGoodsView goods = (LiveGoodsView) obj;
            if (TextUtils.equals(type, "spuShow")) {
                spuShowHeader.setVisibility(View.VISIBLE);
                spuExplainHeader.setVisibility(View.GONE);
            } else {// 商品讲解
                spuExplainHeader.setVisibility(View.VISIBLE);
                spuShowHeader.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadImage(this, goods.spuImg + "!M", goodsImage, LiveHelper.getImageOptions());
            goodsNameText.setText(goods.goodsName);
            goodsPriceText.setText(NumberUtil.transformMoney(goods.goodsPrice));
            goodsPopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("spuId", goods.id);
                    // termId is added only when the room id is non-zero.
                    if (roomInfo.id != 0) {
                        bundle.putLong("termId", roomInfo.id);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.galbeto.fauna.pushToGoodsDetail");
                    intent.putExtras(bundle);
                    sendNetworkRequest(intent);
                    setMuted(true);
                }
            });
            // 显示弹窗
            goodsPopLayout.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (couponPopLayout.getVisibility() == View.VISIBLE) {
                    couponPopLayout.setVisibility(View.GONE);
                }
                if (goodsPopLayout.getVisibility() == View.VISIBLE) {
                    goodsPopLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * An error message with no coupon is shown as a toast. A null coupon without a message is
     * passed on, and showPopup's null check drops it.
     */
    private void handleCouponShow(Intent intent) {
        final LiveCouponInfo couponResult = (LiveCouponInfo) intent.getSerializableExtra("liveCouponShowResult");
        String msg = intent.getStringExtra("errorMessage");
        if (couponResult == null && msg != null) {
            MsgUtil.showShortMessage(this, msg);
            return;
        }
        showPopup(couponResult, "couponShow");
    }

    /**
     * For messages at t, t+0.5 s, t+0.9 s and t+3 s, the first shows "name 正在购买的路上" and the next
     * two only raise pendingBuyers to 2. The fourth shows "name等2人正在购买的路上" with the fourth
     * sender's name and resets the count. A message without live parameters is ignored, and every
     * shown notice schedules its own fade-out after buyingNoticeDuration.
     */
    private void showBuyingNotice(BaseMessage message) {
        buyingText.clearAnimation();
        if (MessageHelper.getInstance().getSqLiveParam(message) == null) {
            return;
        }
        String userName = MessageHelper.getInstance().getSqLiveParam(message).nickName;
        long buyTime = message.timeStamp;
        if ((buyTime - lastBuyTime) >= 2000) {// 大于两秒
            if (pendingBuyers > 1) {
                String text = userName + "等" + pendingBuyers + "人正在购买的路上";
                buyingText.setText(text);
                pendingBuyers = 0;
            } else {
                String text = userName + " 正在购买的路上";
                buyingText.setText(text);
            }
            buyingText.setVisibility(View.VISIBLE);
        } else {
            pendingBuyers++;
        }
        lastBuyTime = buyTime;
        fadeOutAnim.setDuration(500);
        buyingText.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buyingText.startAnimation(fadeOutAnim);
                        buyingText.setVisibility(View.GONE);
                    }
                });
            }
        }, buyingNoticeDuration);
    }

    /**
     * Scales from 80% to full size over 500 ms. REVERSE with a repeat count of 2 plays grow,
     * shrink, grow, 1.5 s in all, and fillAfter false leaves the view at normal size afterwards.
     */
    private void playScaleAnimation(View view) {
        view.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(2);
        scaleAnimation.setFillAfter(false);
        view.startAnimation(scaleAnimation);
    }

    // 记录选择礼物的数量
    private void countReward(Integer rewardNum) {
        // A null count starts at 1 and any other count goes up by one, so 2 becomes 3, stored
        // under currentReward.id. Requires currentReward and rewardCountMap, which onDestroy sets
        // to null.
        if (rewardNum == null) {
            rewardNum = 1;
        } else {
            rewardNum++;
        }
        rewardCountMap.put(currentReward.id, rewardNum);// 将id和数量存入map
    }

    /**
     * Talking is off when either the room's isSilenceAll or the given flag is "Y". The other
     * branch only re-enables talking and leaves the entry text as it is.
     */
    void applySilenceState(String forbidTalkFlag) {
        if (TextUtils.equals(roomInfo.isSilenceAll, "Y") || TextUtils.equals("Y", forbidTalkFlag)) {
            talkAllowed = false;
            forbidText.setText("全场禁言中");
        } else {
            talkAllowed = true;
        }
    }

    /**
     * 账号在其他设备登录时退出直播并关闭悬浮窗服务
     */
    public void exitLive() {
        // Finishes the screen, tells MessageHelper the account logged in elsewhere, and stops the
        // floating service if this activity started it.
        finish();
        MessageHelper.getInstance().onAccountLoginOtherDevices();
        if (smallLiveIntent != null) {
            stopService(smallLiveIntent);
        }
    }


}
