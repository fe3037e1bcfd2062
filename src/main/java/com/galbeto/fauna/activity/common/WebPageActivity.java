/*
 * Hosts a web page inside the app shell and connects page JavaScript to native screens.
 * onFirstFocus does all setup in order: WebView settings, request headers built from stored
 * device, push and location data plus the Net cookie jar, cookies copied into the WebView
 * CookieManager, title bar wiring, then one load (a URL, raw HTML, or message text fetched by id).
 * Page-to-native calls arrive through JavaScriptInterface exposed as "Fauna". Native events such
 * as login, shake, payment and share results go back to the page through the bridge handler
 * "nativeNotificationFired". requestHeaders and the three share fields are shared mutable state
 * that later reloads and share clicks read at the moment they run.
 */
package com.galbeto.fauna.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cmb.pb.util.CMBKeyboardFunc;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepThreeActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.vipStore.AnnualFeeMembersActivity;
import com.galbeto.fauna.activity.vipStore.JoinAnnualFeeActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.EaseChatApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.JSJumpToGalleryParam;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ToolbarSettingItemInfo;
import com.galbeto.fauna.api.entity.WebViewJSParam;
import com.galbeto.fauna.api.entity.WebViewJSResult;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.dingtalk.DingTalkHelper;
import com.galbeto.fauna.jsbridge.BridgeUtil;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.FaunaJavaScriptInterface;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ShakeListener;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.Html5FilePicker;
import com.galbeto.fauna.widget.SharePopWindow;
import com.galbeto.flora.library.wechat.WeChatHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cookie;

/**WebView***/
public class WebPageActivity  extends BaseActivity {
	/**
	 * Name of the launching screen as a plain string, compared in title bar setup, in
	 * onPageFinished and in the back handling of registerLoginReceiver.
	 */
	@Extra
	String from;

	@Extra
	String titleStr;
	@Extra
	String webUrl;
	@Extra
	String webHtml;
	/**
	 * When true the right title button, which reloads the page, is hidden; it defaults to false
	 * when the extra is absent.
	 */
	@Extra
	Boolean doNotShowRefresh = false;
	/**
	 * Base URL used to resolve relative links when webHtml is loaded instead of webUrl.
	 */
	@Extra
	String basePayUrl;
	/**
	 * Message id, used only when neither webUrl nor webHtml is set; it is passed to
	 * queryMessageText by loadEaseChatContent.
	 */
	@Extra
	Long id;
	@BindView(R.id.container)
	LinearLayout container;
	/**
	 * Handed to the chrome client together with container so full-screen video has a separate
	 * parent view.
	 */
	@BindView(R.id.video_full_screen_container)
	FrameLayout videoFullScreenContainer;

	/**
	 * Read only by the "dispatch" branch of jumpHandler; putLong unboxes it there, so it must be
	 * non-null on that path.
	 */
	@Extra
	Long orderId;
	/**
	 * Optional for the "parts" branch of jumpHandler; it is added to the bundle only when present.
	 */
	@Extra
	Long partsOrderId;
	@Extra
	Boolean isInsure;

	@BindView(R.id.web_content)
	BridgeWebView webView;
	/**
	 * Frame animation taken from the loading image's background in onFirstFocus, then given to the
	 * chrome client, which drives it.
	 */
	private AnimationDrawable loadingDrawable;
	@BindView(R.id.loading_animation)
	ImageView loadingAnimation;
	@BindView(R.id.loading_anim_layout)
	LinearLayout loadingAnimLayout;
	/**
	 * Pending upload callback for the single-Uri form. openFileChooser sets it, and
	 * deliverFileResult answers it once and then clears it.
	 */
	private ValueCallback<Uri> fileUploadCallback;
	/**
	 * Pending upload callback for the Uri-array form used on 5.0 and above; it is also answered
	 * once and cleared by deliverFileResult.
	 */
	ValueCallback<Uri[]> fileUploadCallbackLollipop;
	/**
	 * Read from the intent extra only when from is "PreparePayActivity".
	 */
	private boolean coinTopUp;

	/**
	 * Created lazily by initLoginFilter and reused. onActivityResult only routes picker results
	 * when it is non-null.
	 */
	private Html5FilePicker filePicker;
	/**
	 * Created in onFirstFocus. start/stop check for null, so lifecycle calls before the first
	 * focus do nothing.
	 */
	private ShakeListener shakeListener = null;
	/**
	 * One map reused for every load. buildRequestHeaders only puts keys and never removes them, so
	 * a push id written earlier stays if all ids later read empty.
	 */
	private Map<String, String> requestHeaders = new HashMap<>();

	/**
	 * Created once by initWechatShareReceiver, registered each time the share sheet opens, and
	 * unregistered in onDestroy if it exists.
	 */
	private BroadcastReceiver wechatShareReceiver;
	private BroadcastReceiver dingtalkShareReceiver;
	/**
	 * Most recent share popup. The share commands dismiss whatever instance is stored here at
	 * click time.
	 */
	private SharePopWindow sharePopWindow;
	/**
	 * The three share fields get defaults in onFirstFocus for URL pages and are overwritten by
	 * showShare. The toolbar share item reads them when clicked.
	 */
	private String shareText;
	private String shareImage;
	private String shareUrl;

	@Override
	protected int getLayoutId() {
		return R.layout.web_page_activity;
	}

	/**
	 * Branch order matters. resultCode 10 is tested before any request code, so a child returning
	 * 10 always closes this page with 10. For example, request 222 with result 10 finishes the
	 * page and never sends paySuccess.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10) {
			setResult(10);
			finish();
		} else if (requestCode == 34 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if ((resultCode == RESULT_OK && filePicker != null && (requestCode == 4097 || requestCode == 4098))) {
			filePicker.handleResult(requestCode, resultCode, data, new Html5FilePicker.MyUri() {
				@Override
				public void onUriSelected(Uri uri) {
					deliverFileResult(uri);
				}
			});
		} else if ((resultCode != RESULT_OK && filePicker != null && (requestCode == 4097 || requestCode == 4098))) {
			deliverFileResult((Uri) null);
		} else if (requestCode == 204) {
			finish();
		} else if (requestCode == 222 && resultCode == RESULT_OK) {
			WebViewJSParam jsParam = new WebViewJSParam();
			jsParam.notiName = "paySuccess";
			webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), new CallBackFunction() {
				@Override
				public void onCallBack(String s) {
					ULog.d("paySuccess===============12334===================" + s);
				}
			});
		}
		else if (resultCode == 40 && data != null) {
			String path = data.getStringExtra("filePath");
			showSharePopup(path);
		}
	}

	/**
	 * Builds a three-choice share popup for a local image file. Each command calls shareScreenShot
	 * with channel 0, 1 or -1 and a platform tag, then dismisses the popup. The popup is anchored
	 * to the bottom centre of the container view.
	 */
	private void showSharePopup(String filePath) {
		Map<String, ReplyCommand> shareItemCommand = new HashMap<>();
		ReplyCommand wechatFriendCommand = new ReplyCommand<>(() -> {
			FaunaCommonUtil.shareScreenShot(currentActivity, "安途商城分享", "我用安途APP分享了一张图片给你，快去看看吧！", filePath, 0, "wechat");
			sharePopWindow.dismiss();
		});
		ReplyCommand wechatMomentCommand = new ReplyCommand<>(() -> {
			FaunaCommonUtil.shareScreenShot(currentActivity, "安途商城分享", "我用安途APP分享了一张图片给你，快去看看吧！", filePath, 1, "wechat");
			sharePopWindow.dismiss();
		});
		ReplyCommand dingtalkCommand = new ReplyCommand<>(() -> {
			FaunaCommonUtil.shareScreenShot(currentActivity, "安途商城分享", "我用安途APP分享了一张图片给你，快去看看吧！", filePath, -1, "dingtalk");
			sharePopWindow.dismiss();
		});

		shareItemCommand.put("wechat_friend", wechatFriendCommand);
		shareItemCommand.put("wechat_moment", wechatMomentCommand);
		shareItemCommand.put("dingtalk", dingtalkCommand);
		sharePopWindow = new SharePopWindow(currentActivity, shareItemCommand);
		sharePopWindow.showAtLocation((View) currentActivity.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Stops the shake sensor first. The WebView is detached from its parent before destroy(), and
	 * it is destroyed only if it still has a parent. The share receivers are unregistered only if
	 * showShareSheet ever created them.
	 */
	@Override
	protected void onDestroy() {
		stopShakeListener();
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
				webView.removeAllViews();
				webView.destroy();
			}
		}

		BehaviourTrace.clear();
		super.onDestroy();
		if (wechatShareReceiver != null) {
			unregisterLocalReceiver(wechatShareReceiver);
		}
		if (dingtalkShareReceiver != null) {
			unregisterLocalReceiver(dingtalkShareReceiver);
		}
	}

	/**
	 * One-time page setup. Settings and headers must be in place before the load at the end, and
	 * the drawable must exist before it is handed to the chrome client.
	 */
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	@Override
	protected void onFirstFocus() {
		loadingAnimation.setBackgroundResource(R.drawable.web_loading_anim);
		loadingDrawable = (AnimationDrawable) loadingAnimation.getBackground();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		isMainStack = true;
		// Must run before any loadUrl so JavaScript, DOM storage and the custom user agent apply
		// to the first request.
		configureWebSettings();

		buildRequestHeaders();

		// Created here, so an onResume that ran before first focus started nothing. Shaking only
		// begins at the next resume or when the page calls startShake.
		shakeListener = new ShakeListener(this);
		shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				WebViewJSParam jsParam = new WebViewJSParam();
				jsParam.notiName = "shake";
				webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), new CallBackFunction() {
					@Override
					public void onCallBack(String s) {
						ULog.d("login===============12334===================" + s);
					}
				});

			}
		});

		// Cookies are keyed to webUrl as received, before the URL-decoding further down.
		if (!TextUtils.isEmpty(webUrl)) {
			syncCookies(context, webUrl);
		}

		// An empty titleStr falls back to the app name until onPageFinished or the page's setTitle
		// replaces it.
		if (TextUtils.isEmpty(titleStr)) {
			titleBar.setTitle(getResources().getString(R.string.app_name));
		} else {
			titleBar.setTitle(titleStr);
		}
		if (from != null && (TextUtils.equals("RegisterActivity", from) ||
				TextUtils.equals("InstallmentApplyStepOneActivity", from))) {
			titleBar.setMsgLayoutVisibility(View.GONE);
		}
		// Coming from the pay screen, the coinTopUp extra is read and the message area is hidden.
		// The back handling also treats this source specially.
		if (TextUtils.equals("PreparePayActivity", from)) {
			coinTopUp = getIntent().getBooleanExtra("coinTopUp", coinTopUp);
			titleBar.setMsgLayoutVisibility(View.GONE);
		}
		// The title bar's back arrow shares the hardware back key's logic in
		// registerLoginReceiver.
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				registerLoginReceiver();
			}
		});
		if (!doNotShowRefresh) {
			titleBar.setRightLayoutVisibility(View.VISIBLE);
			// Reload re-syncs cookies and rebuilds the headers before reloading, so a login or
			// city change since the last load reaches the server.
			titleBar.setRightLayoutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重复加载的时候，带上本地cookie
					syncCookies(context, webView.getUrl());

					buildRequestHeaders();
					webView.loadUrl(webView.getUrl(), requestHeaders);
				}
			});
		} else {
			titleBar.setRightLayoutVisibility(View.GONE);
		}

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		webView.requestFocusFromTouch();
		// The page reaches these methods as window.Fauna.<method>.
		webView.addJavascriptInterface(new JavaScriptInterface(), "Fauna");
		webView.setWebViewClient(new FaunaWebViewClient());
		FaunaWebChromeClient webChromeClient = new FaunaWebChromeClient(container, videoFullScreenContainer, this, loadingDrawable,
				loadingAnimLayout, from, fileUploadCallbackLollipop);
		// The mask limits the change to FLAG_FULLSCREEN, setting it when entering full screen and
		// clearing it on exit without touching other window flags.
		webChromeClient.setFullScreenCallback(full -> getWindow().setFlags(full ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
				WindowManager.LayoutParams.FLAG_FULLSCREEN));
		webView.setWebChromeClient(webChromeClient);

		// Load precedence is webUrl, then webHtml, then the message id. With none of them set the
		// page stays blank.
		if (!TextUtils.isEmpty(webUrl)) {
			try {
				// Decoded once. If decoding fails, the raw value is kept and loaded as is.
				webUrl = URLDecoder.decode(webUrl, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Uri uri = Uri.parse(webUrl);
			// The app's own scheme is not loaded. It goes to schemaJump with request code 204, so
			// returning from that screen finishes this page.
			if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("fauna-b")) {
				FaunaCommonUtil.getInstance().schemaJump(this, uri, 204);
			} else {
				// 带上requestHeaders加载
				webView.loadUrl(webUrl, requestHeaders);
			}
		} else if (!TextUtils.isEmpty(webHtml)) {
			// Raw HTML resolves relative paths against basePayUrl and records an empty history
			// URL.
			webView.loadDataWithBaseURL(basePayUrl, webHtml, "text/html", "utf-8", "");
		} else if (id != null) {
			loadEaseChatContent();
		}


		// The share button appears only for URL pages. Its click reads the share fields at click
		// time, so values set later by showShare are used.
		if (!TextUtils.isEmpty(webUrl)) {
			shareText = "我分享了一个安途商城链接，快去看看吧！";
			shareImage = null;
			shareUrl = webUrl;
			ToolbarSettingItemInfo settingItemInfo = new ToolbarSettingItemInfo();
			settingItemInfo.imgRes = R.drawable.ico_fenxiang_bai;
			settingItemInfo.tipText = "分享";
			settingItemInfo.l = view -> {

				showShareSheet(shareUrl, "安途商城", shareText, shareImage);
			};
			titleBar.insertSettingItem(settingItemInfo, 1);
		}
	}

	@Override
	protected String getPageName() {
		return titleBar != null ? titleBar.getTitleText() : "H5";
	}

	/**
	 * Handles page-finish bookkeeping, certificate errors and link routing for every navigation
	 * inside the WebView.
	 */
	private class FaunaWebViewClient  extends WebViewClient {
		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
			// A page title is adopted only if it is non-empty, does not start with "http" and is
			// under 10 characters. A 12-character title therefore falls back to the app name.
			// Pages opened from "EaseChatActivitiewMsg" keep their title unchanged.
			if (TextUtils.isEmpty(from) || !TextUtils.equals("EaseChatActivitiewMsg", from)) {
				if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http") && view.getTitle().length() < 10) {
					titleBar.setTitle(view.getTitle());
					startPageTrace(titleBar.getTitleText());
				} else {
					titleBar.setTitle(getResources().getString(R.string.app_name));
				}
			}
			// The bridge script is injected again after every page finish, because a new document
			// loses what the previous one had.
			if (webView != null && webView.bridgeJsPath != null) {
				BridgeUtil.loadLocalJs(view, webView.bridgeJsPath);
			}

			// Messages queued before the bridge was ready are sent once. The list is then set to
			// null so later page loads do not send them again.
			if (webView != null && webView.startupMessages != null) {
				for (com.galbeto.fauna.jsbridge.Message m : webView.startupMessages) {
					webView.dispatchMessage(m);
				}
				webView.startupMessages = null;
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error stops the load, with no prompt to continue.
			handler.cancel(); // Android默认的处理方式
		}

		/**
		 * Returning true means this code handled the URL. Returning false lets the WebView load it
		 * itself, without the app's request headers. CMBKeyboardFunc gets the first chance at
		 * every URL, and anything it handles is done.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			ULog.d("url=======" + url);
			CMBKeyboardFunc keyboardFunc=new CMBKeyboardFunc(WebPageActivity.this);
			if (!keyboardFunc.HandleUrlCall(webView, url)) {
				String rawUrl = url;
				try {
					// The decoded form is used only for the bridge prefix checks. Scheme parsing,
					// the host test and the actual load all use rawUrl.
					String originalUrl = URLDecoder.decode(url, "UTF-8");
					url = originalUrl;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Uri uri = Uri.parse(rawUrl);
				if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("fauna-b")) {
					FaunaCommonUtil.getInstance().schemaJump(WebPageActivity.this, uri, 204);
				} else if (url.startsWith("yy://return/")) { // 如果是返回数据
					webView.handleReturnData(url);
				} else if (url.startsWith("yy://")) {
					webView.flushMessageQueue();
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					// A link on a host that matches a stored cookie is loaded again with
					// requestHeaders, so the cookie and device headers go with it.
					if (!isCookieHost(rawUrl)) {
						// 打开本站页面时，站外链接用浏览器打开，不带本页的接口；打开的是站外页面（如银行支付页）时，它自己的跳转仍在本页加载
						if (!TextUtils.isEmpty(webUrl) && isCookieHost(webUrl)) {
							FaunaCommonUtil.getInstance().jumpToSystemBrowser(WebPageActivity.this, rawUrl);
							return true;
						}
						// Off-site pages opened directly, and their own onward links, are followed
						// by the WebView itself.
						return false;
					}
					// 带上requestHeaders加载
					webView.loadUrl(rawUrl, requestHeaders);
				} else {
					// Any other scheme is left to the WebView's default handling.
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * A host matches a cookie when it equals the cookie domain, ignoring case, or, for domain
	 * cookies that are not host-only, when it ends with "." plus the domain. A cookie for b.c that
	 * is not host-only matches a.b.c; a host-only one matches only b.c. An empty or missing host,
	 * or an empty cookie jar, gives false.
	 */
	public static boolean isCookieHost(String url) {
		String host = Uri.parse(url).getHost();
		if (TextUtils.isEmpty(host)) return false;
		for (Cookie cookie : Net.getCookies()) {
			if (host.equalsIgnoreCase(cookie.domain()) || (!cookie.hostOnly() && host.endsWith("." + cookie.domain()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Despite its name, this opens the native file picker. Dismissing the picker answers any
	 * pending upload callback with null.
	 */
	public void initLoginFilter() {
		if (filePicker == null) {
			filePicker = new Html5FilePicker(this);
		}
		filePicker.setMyDismiss(new Html5FilePicker.MyDismiss() {
			@Override
			public void dismiss() {
				deliverFileResult((Uri) null);
			}
		});
		filePicker.show();
	}

	// 原生选择图片后调用此方法
	private void deliverFileResult(Uri uri) {
		// The callback is chosen by OS level. A null Uri is passed through as a cancel, the
		// callback is cleared so each request is answered once, and with nothing pending the call
		// does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
			if (fileUploadCallbackLollipop != null) {
				if (uri != null) {
					fileUploadCallbackLollipop.onReceiveValue(new Uri[]{uri});
				} else {
					fileUploadCallbackLollipop.onReceiveValue(null);
				}
				fileUploadCallbackLollipop = null;
			}
		} else {
			if (fileUploadCallback != null) {
				if (uri != null) {
					fileUploadCallback.onReceiveValue(uri);
				} else {
					fileUploadCallback.onReceiveValue(null);
				}
				fileUploadCallback = null;
			}
		}
	}

	//js返回登陆成功
	@Override
	protected void onLoginSuccess() {
		ULog.d("login==================================");
		WebViewJSParam jsParam = new WebViewJSParam();
		jsParam.notiName = "userDidLogin";
		webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), new CallBackFunction() {
			@Override
			public void onCallBack(String s) {
				ULog.d("login===============12334===================" + s);
			}
		});

		syncCookies(context, webView.getUrl());
		buildRequestHeaders();
		webView.loadUrl(webView.getUrl(), requestHeaders);
	}

	@Override
	protected void onLoginCancelled() {
		ULog.d("cancel login==================================");
		WebViewJSParam jsParam = new WebViewJSParam();
		jsParam.notiName = "userDidCancelLogin";
		webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), new CallBackFunction() {
			@Override
			public void onCallBack(String s) {
				ULog.d("cancel login===============12334===================" + s);
			}
		});
		syncCookies(context, webView.getUrl());
		buildRequestHeaders();
		webView.loadUrl(webView.getUrl(), requestHeaders);
	}

	public class JavaScriptInterface implements FaunaJavaScriptInterface {

		@JavascriptInterface
		public void showShare(String title, String content, String url, String imageUrl) {
			shareText = content;
			shareImage = imageUrl;
			shareUrl = url;
			currentActivity.runOnUiThread(() -> {
				ToolbarSettingItemInfo settingItemInfo = new ToolbarSettingItemInfo();
				settingItemInfo.imgRes = R.drawable.ico_fenxiang_bai;
				settingItemInfo.tipText = "分享";
				settingItemInfo.l = view -> {
					share(title,  content,  url, imageUrl);
				};
				titleBar.insertSettingItem(settingItemInfo, 1);
				FaunaCommonUtil.getInstance().addScreenShotListener(WebPageActivity.this);
			});
		}


		@JavascriptInterface
		@Override
		public void startShake() {
			startShakeListener();
		}

		@JavascriptInterface
		@Override
		public void stopShake() {
			stopShakeListener();
		}

		@JavascriptInterface
		@Override
		public void log(String logString) {
			// Empty or null log strings are dropped.
			if (TextUtils.isEmpty(logString)) return;
			ULog.d(logString);
		}

		@Override
		@JavascriptInterface
		public void setScreenOrientation(String orientation) {
			if (!TextUtils.isEmpty(orientation)) {
				if (WebPageActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && TextUtils.equals(orientation, "LANDSCAPE")) {
					WebPageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//转横屏
				} else if (WebPageActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && TextUtils.equals(orientation, "PORTRAIT")) {
					WebPageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//转竖屏
				}
			}
		}

		@Override
		@JavascriptInterface
		public void setTitle(String title) {
			if(!TextUtils.isEmpty(title)) {
				currentActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						titleBar.setTitle(title);
					}
				});
			}
		}

		@Override
		@JavascriptInterface
		public void share(String title, String text, String url, String imgUrl) {
			// Either a title or a URL is enough; the call is dropped only when both are empty.
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) return;

			currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShareSheet(url, title, text, imgUrl);
				}
			});
		}

		@JavascriptInterface
		@Override
		public void jumpToSearch(String type) {
			// The search screen is opened for a result with request code 0, which onActivityResult
			// ignores unless the result code is 10 or 40.
			if (TextUtils.isEmpty(type)) return;
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			pushActivityForResult(SearchCommonActivity.class, bundle, 0);
		}

		@JavascriptInterface
		@Override
		public void jumpToSpuDetail(String spuId) {
			Bundle bundle = new Bundle();
			bundle.putString("spuId", spuId);
			pushView(GoodsDetailActivity.class, bundle);
		}

		@Override
		@JavascriptInterface
		public void jumpToSpuDetail(String spuId, String origin) {
			jumpToSpuDetail(spuId);
			if (!TextUtils.isEmpty(origin)) {
				BehaviourTrace.clear();
				BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentPageName());
				addTraceValue(buildClassPageKey(GoodsDetailActivity.class, spuId),
						"goodsOrigin", origin);
			}
		}


		@JavascriptInterface
		@Override
		public void jumpToStoreDetail(String storeId) {
			// Long.valueOf throws NumberFormatException for a non-numeric id, and nothing here
			// catches it. An empty id shows a snackbar instead.
			if (!TextUtils.isEmpty(storeId)){
				FaunaCommonUtil.pushToWhichStorePage(currentActivity, Long.valueOf(storeId), 0);
			} else {
				showShortSnackbar("店铺id为空");
			}
		}

		@JavascriptInterface
		@Override
		public void jumpToTopicDetail(String id) {
			// An empty id is ignored without any message.
			if (!TextUtils.isEmpty(id)) {
				Bundle bundle = new Bundle();
				bundle.putLong("topicId", Long.valueOf(id));
				pushView(TopicDetailActivity.class, bundle);
			}
		}

		@JavascriptInterface
		@Override
		public void viewGoodsDetail(String goodsId, String origin) {
			viewGoodsDetail(goodsId);
			if (!TextUtils.isEmpty(origin)) {
				BehaviourTrace.clear();
				BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentPageName());
				addTraceValue(buildClassPageKey(GoodsDetailActivity.class, goodsId),
						"goodsOrigin", origin);
			}
		}

		@JavascriptInterface
		@Override
		public void viewGoodsDetail(String goodsId) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodsId);
			pushView(GoodsDetailActivity.class, bundle);
		}

		@JavascriptInterface
		@Override
		public void viewActivityGoodsDetail(String goodsId, String origin) {
			viewActivityGoodsDetail(goodsId);
			if (!TextUtils.isEmpty(origin)) {
				BehaviourTrace.clear();
				BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentPageName());
				addTraceValue(buildClassPageKey(GoodsDetailActivity.class, goodsId),
						"goodsOrigin", origin);
			}
		}

		@JavascriptInterface
		@Override
		public void viewActivityGoodsDetail(String goodsId) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodsId);
			// Differs from viewGoodsDetail only by the isFromActivity flag passed to the detail
			// screen.
			bundle.putBoolean("isFromActivity", true);
			pushView(GoodsDetailActivity.class, bundle);
		}

		@Override
		@JavascriptInterface
		public void showToast(String message) {
			if (TextUtils.isEmpty(message)) return;
			showShortSnackbar(message);
		}

		@JavascriptInterface
		@Override
		public void showDialogJumpToPC(String alertWord) {
			if (TextUtils.isEmpty(alertWord)) return;

			runOnUiThread(() -> new AlertDialog.Builder(currentActivity)
					.setMessage(alertWord)
					.setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							setResult(7);
							currentActivity.finish();
						}
					}).show());
		}

		@JavascriptInterface
		@Override
		public void showDialogAndClose(String alertWord) {
			if (TextUtils.isEmpty(alertWord)) return;

			runOnUiThread(() -> new AlertDialog.Builder(currentActivity)
					.setMessage(alertWord)
					.setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							currentActivity.finish();
						}
					}).show());
		}

		@JavascriptInterface
		@Override
		public void jumpToPersonalCenter() {
			setResult(7);
			currentActivity.finish();
		}

		@JavascriptInterface
		@Override
		public void copyText(String text) {
			FaunaCommonUtil.copyText(WebPageActivity.this, text);
		}

		@Override
		@JavascriptInterface
		public void jumpToMap() {
			pushView(CSurroundStoresActivity.class, null);
		}

		@Override
		@JavascriptInterface
		public void login() {
			pushView(LoginActivity.class, null);
		}

		@JavascriptInterface
		@Override
		public String getSessionId(String key) {
			return null;
		}

		@Override
		@JavascriptInterface
		public String getSessionId() {
			// Reads JSESSIONID from the native Net cookie jar, not from the WebView's cookies.
			return Net.getCookieValue("JSESSIONID");
		}

		@JavascriptInterface
		@Override
		public String getNativeInfo() {
			WebViewJSResult jsResult = new WebViewJSResult();
			UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
			String userType = "";
			if (userInfo != null) {
				// Any stored user whose buyer type is not exactly "B" is reported as "C". With no
				// stored user the field is left unset.
				userType = "B".equals(userInfo.getBuyerType()) ? "B" : "C";
			}
			String androidId = CommonSharedPreferenceManager.getInstance().getImei();
			String osVersion = "Android" + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
			String uPushId = SharedPreferencesManager.getInstance().getUmengPushRegistrationId();
			String miPushId = SharedPreferencesManager.getInstance().getMipushRegistrationId();
			String hwPushId = SharedPreferencesManager.getInstance().getHuaweiPushRegistrationId();
			String sessionId = Net.getCookieValue("JSESSIONID");

			int userId = SharedPreferencesManager.getInstance().getUserId();
			String cityId = SharedPreferencesManager.getInstance().getChooseCityId();
			// A stored city id that is not numeric makes Integer.valueOf throw. An empty one maps
			// to 0, which leaves chooseCityId unset.
			int selectedCityId = TextUtils.isEmpty(cityId) ? 0 : Integer.valueOf(cityId);

			if (userId != 0) {
				jsResult.userId = userId;
			}
			jsResult.isLogin = SharedPreferencesManager.getInstance().isLoggedIn();
			if (!TextUtils.isEmpty(userType)) {
				jsResult.userType = userType;
			}
			jsResult.deviceId = androidId;
			jsResult.osVersion = osVersion;
			jsResult.system = "android";
			// Later checks overwrite earlier ones, so the precedence is umeng, then miPush, then
			// hwPush. If both a Mi and a Huawei id exist, the result reports hwPush.
			if (!TextUtils.isEmpty(uPushId)) {
				jsResult.jpushId = uPushId;
				jsResult.pushType = "umeng";
			}
			if (!TextUtils.isEmpty(miPushId)) {
				jsResult.jpushId = miPushId;
				jsResult.pushType =  "miPush";
			}
			if (!TextUtils.isEmpty(hwPushId)) {
				jsResult.jpushId = hwPushId;
				jsResult.pushType =  "hwPush";
			}
			if (selectedCityId != 0) {
				jsResult.chooseCityId = selectedCityId;
			}
			jsResult.appVersion = BuildInfo.VERSION_NAME;
			if (!TextUtils.isEmpty(sessionId)) {
				jsResult.sessionId = sessionId;
			}
			WebViewJSParam jsParam = new WebViewJSParam();
			jsParam.notiName = "nativeInfo";

			webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), new CallBackFunction() {
				@Override
				public void onCallBack(String s) {
					ULog.d("getNativeInfo===============12334===================" + s);
				}
			});

			return new Gson().toJson(jsResult);
		}

		@Override
		@JavascriptInterface
		public boolean isLogin() {
			if (SharedPreferencesManager.getInstance().isLoggedIn()) {
				return true;
			} else {
				return false;
			}
		}

		@JavascriptInterface
		public String getMiPushRegId() {
			return SharedPreferencesManager.getInstance().getMipushRegistrationId();
		}

		@JavascriptInterface
		public String getHuaweiPushRegId() {
			return SharedPreferencesManager.getInstance().getHuaweiPushRegistrationId();
		}

		@JavascriptInterface
		public String getUPushRegId() {
			return SharedPreferencesManager.getInstance().getUmengPushRegistrationId();
		}

		@Override
		@JavascriptInterface
		public String getJPushRegId() {
			return SharedPreferencesManager.getInstance().getJpushRegistrationId();
		}

		@JavascriptInterface
		@Override
		public int getChooseCityId() {
			String cityId = SharedPreferencesManager.getInstance().getChooseCityId();
			// An empty stored value returns 0. A non-numeric value throws from Integer.valueOf.
			return  TextUtils.isEmpty(cityId) ? 0 : Integer.valueOf(cityId);
		}

		@JavascriptInterface
		@Override
		public String getDeviceId() {
			return CommonSharedPreferenceManager.getInstance().getImei();
		}

		@JavascriptInterface
		@Override
		public String getOsVersion() {
			// The format is "Android|brand|model|release"; brand X, model Y on release 10 gives
			// "Android|X|Y|10".
			return "Android" + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
		}

		@JavascriptInterface
		@Override
		public String getVersion() {
			return BuildInfo.VERSION_NAME;
		}

		@JavascriptInterface
		@Override
		public String getSystem() {
			return "android";
		}

		@Override
		@JavascriptInterface
		public String getSystemName() {
			return null;
		}

		@JavascriptInterface
		@Override
		public int getUserId() {
			return SharedPreferencesManager.getInstance().getUserId();
		}

		@JavascriptInterface
		@Override
		public void jumpToOfficialWebsite() {
			// The dialog has only a confirm button. Confirming opens the download page in an
			// external viewer and then closes this page.
			MsgUtil.confirmWithoutCancel(context, "当前版本过低, 点击确定前往官网下载最新版本", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri uri = Uri.parse("http://www.antu-shop.example/dd");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					dialog.dismiss();
					popView();
				}
			});
		}

		@Override
		@JavascriptInterface
		public void call(String phoneNumber) {
			if (TextUtils.isEmpty(phoneNumber)) return;

			FaunaCommonUtil.call(currentActivity, phoneNumber);

		}

		@Override
		@JavascriptInterface
		public void jumpToGallery(String postData) {
			// Invalid JSON is logged and nothing opens. On success the gallery opens at the given
			// position, with download shown and delete hidden.
			if (!TextUtils.isEmpty(postData)) {
				JSJumpToGalleryParam jsJumpToGalleryParam = null;
				try {
					jsJumpToGalleryParam = new Gson().fromJson(postData, JSJumpToGalleryParam.class);
				} catch (Exception e) {
					ULog.e(e.getMessage());
				}
				if (jsJumpToGalleryParam != null) {
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("imgList", (ArrayList<String>) jsJumpToGalleryParam.imageUrlList);
					bundle.putInt("currentPos", jsJumpToGalleryParam.position);
					bundle.putBoolean("showDownloadImg", true);
					bundle.putBoolean("showDeleteImg", false);
					pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
				}
			}
		}

		@JavascriptInterface
		@Override
		public void finishCurrentView() {
			currentActivity.finish();
		}

		@JavascriptInterface
		@Override
		public String getUserType() {
			UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
			if (userInfo != null) {
				// Same buyer-type rule as getNativeInfo: "B" or "C" for a stored user, and the
				// empty string with none.
				return "B".equals(userInfo.getBuyerType()) ? "B" : "C";
			}
			return "";
		}

		@JavascriptInterface
		@Override
		public void balanceActivityOrder(String postData) {
			ULog.d("balanceActivityOrder===activityParamStr" + postData);
			ActivityJSParam activityParam = null;
			// Any exception while parsing or starting the screen shows the same order-error
			// snackbar instead of opening the order confirmation.
			try {
				activityParam = new Gson().fromJson(postData, ActivityJSParam.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("activityParam", activityParam);
				pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
			} catch (Exception e) {
				ULog.d("balanceActivityOrder===JSON转换出错");
				showShortSnackbar("下单出现异常, 请联系安途客服~");
			}
		}

		@Override
		@JavascriptInterface
		public void balanceActivityOrder(String postData, String _origin) {
			ULog.d("balanceActivityOrder===activityParamStr" + postData);
			ActivityJSParam activityParam = null;
			try {
				// If parsing yields null and an origin is given, reading activityId throws. That
				// is caught and ends in the same snackbar.
				activityParam = new Gson().fromJson(postData, ActivityJSParam.class);
				if (!TextUtils.isEmpty(_origin)) {
					BehaviourTrace.clear();
					BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentPageName());
					addTraceValue(buildClassPageKey(OrderConfirmActivity.class, String.valueOf(activityParam.activityId)),
							"goodsOrigin", _origin);
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("activityParam", activityParam);
				pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
			} catch (Exception e) {
				ULog.d("balanceActivityOrder===JSON转换出错");
				showShortSnackbar("下单出现异常, 请联系安途客服~");
			}
		}

		@Override
		@JavascriptInterface
		@Deprecated
		public void balanceBulkOrder(String postData, String source) {

		}

		@Override
		@JavascriptInterface
		public void changeUrl(String targetUrl, String title) {

		}

		@Override
		@JavascriptInterface
		@Deprecated
		public void balanceBulkOrder(String postData, String source, String title) {

		}

		@Override
		@JavascriptInterface
		public void jumpToOrderComplete(String from) {
			// The page's string becomes the jumpTo key that jumpHandler reads after the
			// three-second waiting dialog.
			showOrderCompleteDialog(from);
		}

		@Override
		@JavascriptInterface
		public void jumpToMainView() {
			// Broadcasts action "main" with which=mainFragment so the main screen can switch tabs,
			// then removes the main activity through the base class.
			Intent intent = new Intent();
			intent.setAction("main");
			intent.putExtra("which", "mainFragment");
			sendBroadcast(intent);
			removeMainActivity();
		}

		@Override
		@JavascriptInterface
		public void jumpToCoupon() {
			Bundle bundle = new Bundle();
			bundle.putString("titleText", "我的优惠券");
			pushView(PersonalCouponActivity.class, bundle);
		}

		@Override
		@JavascriptInterface
		public void jumpToMyOrderList() {
			// Opens the order list with "ALL" and "B", then closes this page.
			com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().jumpToMyOrderList(this, "ALL", "B");
			currentActivity.finish();
		}

		@Override
		@JavascriptInterface
		public void hideRefreshItem() {
			// The listener is replaced with a no-op, so the button does nothing even if something
			// makes it visible again.
			titleBar.setRightLayoutVisibility(View.GONE);
			titleBar.setRightLayoutClickListener(view -> {
			});
		}

		@Override
		@JavascriptInterface
		public void jumpToAnywhere(String target, String extra) {
			FaunaCommonUtil.getInstance().jsJumpToAnywhere(WebPageActivity.this, target, extra);
		}

		@Override
		@JavascriptInterface
		public void openCameraByType(String type) {

		}

		@Override
		@JavascriptInterface
		public void postData(Object msg) {

		}

		@Override
		@JavascriptInterface
		public void scan() {

		}

		@JavascriptInterface
		public void hideShare() {
			// The item is found by the same "分享" tip text used when it was inserted.
			titleBar.removeSettingItem("分享");
		}

		@Override
		@JavascriptInterface
		public void jumpToCredit() {
			// Only "B" buyers with credit enabled go anywhere. Available credit opens the
			// information page. Otherwise an unverified user with no loan account starts the
			// application, and a verified one without a loan account goes to contract
			// confirmation. Any other combination does nothing.
			UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
			if (userInfo != null && "B".equals(userInfo.getBuyerType())) {
				if (SharedPreferencesManager.getInstance().isCredit()) {
					if (SharedPreferencesManager.getInstance().isCreditAvailable()) {
						pushView(InstallmentInformationActivity.class, null);
					} else {
						if (!SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
							pushView(InstallmentApplyStepOneActivity.class, null);
						} else if (SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
							Bundle bundle = new Bundle();
							bundle.putString("pageFrom", "Installment");
							bundle.putBoolean("needToJumpDetailPage", false);
							pushView(ConfirmContractActivity.class, bundle);//进入合同确认页
						}

					}
				}

			}
		}

		@Override
		@JavascriptInterface
		public void scrollToTop() {
			if (webView != null) {
				// Posted to the view's queue because this method runs off the UI thread.
				webView.post(() -> webView.scrollTo(0, 0));
			}
		}


		@JavascriptInterface
		@Override
		public void jumpToActivity(String activityKind, String activityKey) {
			// Both arguments are required. The three GROUP kinds share one screen, and an unknown
			// kind shows a snackbar.
			if (TextUtils.isEmpty(activityKind) || TextUtils.isEmpty(activityKey)) return;
			Bundle bundle = new Bundle();
			bundle.putString("activityKey", activityKey);
			bundle.putString("activityKind", activityKind);
			switch (activityKind) {
				case "GROUP_COMMON_KIND":
				case "GROUP_STATION_KIND":
				case "GROUP_SPEED_KIND":
					pushActivityForResult(GroupActivity.class, bundle, 0);
					break;
				case "MS_KIND":
					pushActivityForResult(SeckillingActivity.class, bundle, 0);
					break;
				case "HP_KIND":
					pushActivityForResult(MixedBatchActivity.class, bundle, 0);
					break;
				default:
					showShortSnackbar("暂无该活动信息~");
					break;
			}
		}

		@JavascriptInterface
		@Override
		public void jumpToGgl() {
			// Fetches the scratch-card list. A non-empty list opens the card screen at index 0 and
			// closes this page; an empty list shows a dialog; a failed result is only logged.
			Net.subscribe(Net.getApi(ActivityApi.class, true).queryGuaGuaLeList(), new SimpleObserver<Result<List<GuaGuaLeInfo>>>(WebPageActivity.this) {

				@Override
				public void onError(final Throwable e) {
					super.onError(e);
				}

				@SuppressLint("CheckResult")
				@Override
				public void onNext(final Result<List<GuaGuaLeInfo>> result) {
					super.onNext(result);

					if (result.success) {
						if (result.data != null && result.data.size() > 0) {
							List<GuaGuaLeInfo> guaGuaLeInfoList = result.data;
							if (guaGuaLeInfoList != null && guaGuaLeInfoList.size() > 0) {
								Bundle bundle = new Bundle();
								bundle.putParcelableArrayList("guaGuaLeInfoList", (ArrayList<? extends Parcelable>) guaGuaLeInfoList);
								bundle.putInt("currentNum", 0);
								pushActivityForResult(GuaGuaKaActivity.class, bundle, 0);
								finish();
							}
						} else {
							MsgUtil.netErrorDialog(context, "您暂时还没有可用刮刮乐~");
						}
					} else {
						ULog.d(result.errorMsg);
					}
				}
			});
		}

		@Override
		@JavascriptInterface
		public void jumpToAnnualFeeResult(final String annual) {
			// Only the exact value "free" opens the join page. Any other value, including null,
			// opens the members page.
			if(TextUtils.equals("free", annual)){
				pushView(JoinAnnualFeeActivity.class, null);
			}else {
				pushView(AnnualFeeMembersActivity.class, null);
			}
		}

		@JavascriptInterface
		// 自定义JS调用
		public void weex(String postData) {
			// Expects a flat JSON object of strings. Invalid JSON opens nothing. "name" becomes
			// pageId and "jsonParam" becomes initParams, and a missing key leaves that entry out
			// of the bundle.
			Map<String, String> map = null;
			try {
				map = new Gson().fromJson(postData, new TypeToken<Map<String, String>>(){}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (map != null) {
				Bundle bundle = new Bundle();
				if (FaunaCommonUtil.getInstance().mapContainsKey(map, "name")) {
					String pageId = map.get("name");
					bundle.putString("pageId", pageId);
				}
				if (FaunaCommonUtil.getInstance().mapContainsKey(map, "jsonParam")) {
					String jsonParam = map.get("jsonParam");
					bundle.putString("initParams", jsonParam);
				}
				pushView(WeexActivity.class, bundle);
			}
		}

		@SuppressLint("CheckResult")
		@JavascriptInterface
		public void lotteryPay(String p) {
			// Request code 222 makes onActivityResult send "paySuccess" to the page when payment
			// returns OK. A JSON error shows a snackbar and opens nothing.
			if (!TextUtils.isEmpty(p)) {
				ULog.i("lotteryPay param: " + p);
				PayParam payParam = null;
				try {
					payParam = new Gson().fromJson(p, PayParam.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isLottery", true);
					bundle.putSerializable("payParam", payParam);
					pushActivityForResult(PreparePayActivity.class, bundle, 222);
				} catch (Exception e) {
					ULog.e("lotteryPay===JSON转换出错;" + e.getMessage());
					showShortSnackbar("支付出现异常，请联系安途客服");
				}
			}
		}
	}

	private void callJsHandler(String handler, String data, CallBackFunction callBackFunction) {
		webView.invokeHandler(handler, data, callBackFunction);
	}

	/**
	 * Both share-result receivers are created once and registered on every opening, so results
	 * from either app reach the page as "shareResult".
	 */
	private void showShareSheet(String url, String title, String text, String imgUrl) {
		initWechatShareReceiver();
		initDingtalkShareReceiver();
		IntentFilter wechatIntentFilter = new IntentFilter();
		wechatIntentFilter.addAction("wechat_share_result");
		registerLocalReceiver(wechatShareReceiver, wechatIntentFilter);
		IntentFilter dingtalkIntentFilter = new IntentFilter();
		dingtalkIntentFilter.addAction("dingtalk_share_result");
		registerLocalReceiver(dingtalkShareReceiver, dingtalkIntentFilter);
		Map<String, ReplyCommand> shareItemCommand = new HashMap<>();
		// The page is told "jumpToShare" only when the target app is installed. The share itself
		// is attempted either way, and the popup is then dismissed. Channel 0 is friend and 1 is
		// moment.
		ReplyCommand wechatFriendCommand = new ReplyCommand<>(() -> {
			if (WeChatHelper.isInstalled())  {
				WebViewJSParam jsParam = new WebViewJSParam();
				jsParam.notiName = "jumpToShare";
				Map<String, Object> ext = new HashMap<>();
				ext.put("platform", "wechat");
				jsParam.ext = ext;
				webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), response -> ULog.i(new Gson().toJson(jsParam)));
			}
			FaunaCommonUtil.share(context, url, title, text, imgUrl, 0);
			sharePopWindow.dismiss();
		});
		ReplyCommand wechatMomentCommand = new ReplyCommand<>(() -> {
			if (WeChatHelper.isInstalled())  {
				WebViewJSParam jsParam = new WebViewJSParam();
				jsParam.notiName = "jumpToShare";
				Map<String, Object> ext = new HashMap<>();
				ext.put("platform", "wechat");
				jsParam.ext = ext;
				webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), response -> ULog.i(new Gson().toJson(jsParam)));
			}
			FaunaCommonUtil.share(context, url, title, text, imgUrl, 1);
			sharePopWindow.dismiss();
		});
		ReplyCommand dingtalkCommand = new ReplyCommand<>(() -> {
			if (DingTalkHelper.isDingTalkInstalled())  {
				WebViewJSParam jsParam = new WebViewJSParam();
				jsParam.notiName = "jumpToShare";
				Map<String, Object> ext = new HashMap<>();
				ext.put("platform", "dingtalk");
				jsParam.ext = ext;
				webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), response -> ULog.i(new Gson().toJson(jsParam)));
			}
			// DingTalk uses channel -1 with an explicit "dingtalk" tag.
			FaunaCommonUtil.share(context, url, title, text, imgUrl, -1, "dingtalk" );
			sharePopWindow.dismiss();
		});

		shareItemCommand.put("wechat_friend", wechatFriendCommand);
		shareItemCommand.put("wechat_moment", wechatMomentCommand);
		shareItemCommand.put("dingtalk", dingtalkCommand);
		sharePopWindow = new SharePopWindow(this,  shareItemCommand);
		sharePopWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Maps the result extra to the page: 0 means success. Any other code, a missing extra (read as
	 * the -100 default) or a null intent all report fail.
	 */
	private void initWechatShareReceiver() {
		if (wechatShareReceiver == null) {
			wechatShareReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					WebViewJSParam jsParam = new WebViewJSParam();
					jsParam.notiName = "shareResult";
					Map<String, Object> ext = new HashMap<>();
					ext.put("platform", "wechat");
					if (intent != null) {
						int code = intent.getIntExtra("wechatShareResult", -100);
						if (code != -100) {
							if (code == 0) {
								ext.put("result", "success");
							} else {
								ext.put("result", "fail");
							}
						} else {
							ext.put("result", "fail");
						}
					} else {
						ext.put("result", "fail");
					}
					jsParam.ext = ext;
					webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), response -> ULog.i(new Gson().toJson(jsParam)));
				}
			};
		}
	}

	/**
	 * Same mapping as the WeChat receiver, using the "dingtalkShareResult" extra and platform
	 * "dingtalk".
	 */
	private void initDingtalkShareReceiver() {
		if (dingtalkShareReceiver == null) {
			dingtalkShareReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					WebViewJSParam jsParam = new WebViewJSParam();
					jsParam.notiName = "shareResult";
					Map<String, Object> ext = new HashMap<>();
					ext.put("platform", "dingtalk");
					if (intent != null) {
						int code = intent.getIntExtra("dingtalkShareResult", -100);
						if (code != -100) {
							if (code == 0) {
								ext.put("result", "success");
							} else {
								ext.put("result", "fail");
							}
						} else {
							ext.put("result", "fail");
						}
					} else {
						ext.put("result", "fail");
					}
					jsParam.ext = ext;
					webView.callHandler("nativeNotificationFired", new Gson().toJson(jsParam), response -> ULog.i(new Gson().toJson(jsParam)));
				}
			};
		}
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile) {
		// A still-pending earlier request is answered with null first, so only one callback is
		// ever outstanding.
		if (fileUploadCallback != null) {
			fileUploadCallback.onReceiveValue(null);
		}
		fileUploadCallback = uploadFile;
		initLoginFilter();
	}

	/**
	 * Back handling despite the name. From the pay screen it returns RESULT_CANCELED and closes.
	 * Otherwise it steps back in WebView history, or closes the page when there is none.
	 */
	private void registerLoginReceiver() {
		if (TextUtils.equals("PreparePayActivity", from)) {
			setResult(RESULT_CANCELED);
			finish();
		}else {
			if (webView.canGoBack()) {
				WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
				int size = mWebBackForwardList.getSize();
				webView.goBack();
			} else {
				popView();
			}
		}
	}

	private void checkCreditValidity() {
		if (!FaunaCommonUtil.getInstance().isCreditInfoValidate()) {
			sendCreditRefreshBroadcast();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the activity never finishes through the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			registerLoginReceiver();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void configureWebSettings() {
		WebSettings webSettings = webView.getSettings();
		// 允许js代码加载
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setLoadWithOverviewMode(true);
		//设置在WebView内部可以进行文件访问
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		//开启DatabaseStorage API功能
		webSettings.setDatabaseEnabled(true);
		webSettings.setUseWideViewPort(true);

		String ua = webSettings.getUserAgentString();
		// Appends " sqmall/" and the version to the stock user agent; version 1.2 gives "...
		// sqmall/1.2".
		String userAgentStr = ua + " sqmall/" + BuildInfo.VERSION_NAME;
		webSettings.setUserAgentString(userAgentStr);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setTextZoom(100);//不受系统字体大小影响
		webSettings.setSavePassword(false);
	}


	/**
	 * Refreshes the shared header map before each load.
	 */
	private void buildRequestHeaders() {
		String androidId = CommonSharedPreferenceManager.getInstance().getImei();
		String osVersion = "Android" + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
		String cityId = SharedPreferencesManager.getInstance().getChooseCityId();
		String umengPushId = SharedPreferencesManager.getInstance().getUmengPushRegistrationId();
		String miPushId = SharedPreferencesManager.getInstance().getMipushRegistrationId();
		String hwPushId = SharedPreferencesManager.getInstance().getHuaweiPushRegistrationId();

		if (!TextUtils.isEmpty(umengPushId)) {
			requestHeaders.put("jpushRegId", umengPushId);
			requestHeaders.put("pushType",  "umeng");
		}
		if (!TextUtils.isEmpty(miPushId)) {
			requestHeaders.put("jpushRegId", miPushId);
			requestHeaders.put("pushType",  "miPush");
		}
		if (!TextUtils.isEmpty(hwPushId)) {
			requestHeaders.put("jpushRegId", hwPushId);
			requestHeaders.put("pushType",  "hwPush");
		}

		// Joins the stored city, district and street as "city市,district,street"; A, B and C give
		// "A市,B,C".
		String locationSite = SharedPreferencesManager.getInstance().getTencentCity() + "市," + SharedPreferencesManager.getInstance().getTencentDistrict() + "," + SharedPreferencesManager.getInstance().getTencentStreet();

		requestHeaders.put("deviceId", androidId);
		requestHeaders.put("osVersion", osVersion);
		requestHeaders.put("cityStation", cityId);
		requestHeaders.put("locationSite", locationSite);
		requestHeaders.put("appVersion", FaunaCommonUtil.getInstance().getAppVersion());

		// Flattens the whole Net jar into one cookie header with each cookie followed by its
		// domain and path. Two cookies a=1 and b=2 on domain d, path / give
		// "a=1;domain=d;path=/;b=2;domain=d;path=/".
		List<Cookie> cookies = Net.getCookies();
		StringBuilder sb = new StringBuilder();
		for (Cookie cookie : cookies) {
			if (sb.length() > 0) sb.append(";");
			sb.append(String.format(cookie.name() + "=%s", cookie.value()));
			sb.append(String.format(";domain=%s", cookie.domain()));
			sb.append(String.format(";path=%s", cookie.path()));
		}
		requestHeaders.put("cookie", sb.toString());
	}

	/**
	 * Replaces every WebView cookie with the Net jar's cookies. Each one is set against the given
	 * URL with its own domain and path, then synced. The read-back is only logged, and any
	 * exception is logged and swallowed.
	 */
	private void syncCookies(Context ctx, String url) {
		try {
			CookieSyncManager.createInstance(ctx);  //Create a singleton CookieSyncManager within a context
			CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
			cookieManager.removeAllCookie();// Removes all cookies.
			cookieManager.setAcceptCookie(true); // Sets whether the application's WebView should accept cookies.
			List<Cookie> cookies = Net.getCookies();
			for (Cookie cookie : cookies) {
				String cookieValue = String.format(cookie.name() + "=%s", cookie.value());
				cookieValue += String.format(";domain=%s", cookie.domain());
				cookieValue += String.format(";path=%s", cookie.path());
				ULog.d("webView.syncCookie.cookieValue===========" + cookieValue);
				cookieManager.setCookie(url, cookieValue); //Map a host name to a given cookie. The cookieValue is in the format of NAME=VALUE
			}
			CookieSyncManager.getInstance().sync();  // Tells the WebCookieSyncManager to do a partial sync with the WebCookieManager
			String newCookie = cookieManager.getCookie(url);
			ULog.d("newCookie =============" + newCookie);
		} catch (Exception e) {
			ULog.d("webView.syncCookie failed========", e.toString());
		}
	}

	private void loadEaseChatContent() {
		// On success the returned HTML has its newlines removed before loadData. A failed result
		// or a network error shows a page error whose button closes the page.
		netSubscriber = new NetSubscriber<>(this, true, titleBar.getTitleText(), new SimpleNetworkCallback<Result<String>>() {
			@Override
			public void onResponse(final Result<String> result, final NetView netView) {
				if (result.success) {
					if (result.data != null && result.data.contains("\n")) {
						result.data = result.data.replace("\n", "");
					}
					webView.loadData(result.data, "text/html; charset=UTF-8", null);
				} else {
					netView.showPageError(closePageString, result.errorMsg, R.drawable.ico_error , new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popView();
						}
					});
				}
			}

			@Override
			public void onResponseError(Throwable e, NetView netView) {
				netView.showPageError(closePageString, networkErrorString, R.drawable.ico_network , new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popView();
					}
				});
			}
		});
		// id comes from the launching intent; this runs only when no URL or HTML was supplied.
		RxNet.subscribe2(Net.getApi(EaseChatApi.class, true).queryMessageText(id), netSubscriber);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shake sensor is active only while the page is resumed; onPause stops it again.
		startShakeListener();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// The page trace ends with the title current at pause time, which may differ from the one
		// startPageTrace used.
		endPageTrace(titleBar.getTitleText());
		stopShakeListener();
	}

	private void startShakeListener() {
		if (shakeListener != null) {
			shakeListener.start();
		}
	}

	private void stopShakeListener() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
	}

	/**
	 * 支付等待弹窗结束后，根据jumpTo跳转对应页面
	 */
	@SuppressLint("HandlerLeak")
	private Handler jumpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs three seconds after showOrderCompleteDialog. A known jumpTo opens the matching
			// result screen and an unknown one opens nothing, but both set RESULT_OK and close the
			// dialog. An empty jumpTo goes to the generic order-paid page. For example, "parts"
			// maps to 4 and opens the requirement result, with partsOrderId when present.
			String jumpPage = msg.getData().getString("jumpTo");
			if (!TextUtils.isEmpty(jumpPage)) {
				if (msg.what == 0) {
					setResult(RESULT_OK);
					int type = -1;
					switch (jumpPage) {
						case "certification":
							type = 0;
							break;
						case "repay":
							type = 1;
							break;
						case "wallet":
							type = 2;
							break;
						case "order":
							type = 3;
							break;
						case "parts":
							type = 4;
							break;
						case "dispatch":
							type = 5;
					}

					switch (type) {
						case 0:
							// Request code 34: an OK result there makes onActivityResult finish
							// this page with RESULT_OK too.
							pushActivityForResult(InstallmentApplyStepThreeActivity.class, null, 34);
							break;
						case 1:
							Bundle reBundle = new Bundle();
							reBundle.putBoolean("isBuyer", true);
							reBundle.putString("titleText", "还款成功");
							pushActivityForResult(OrderCompleteActivity.class, reBundle, 0);
							break;
						case 2:
							Bundle chargeBundle = new Bundle();
							chargeBundle.putString("pageId", "deposit/rechargeSuccess.weex.js");
							pushActivityForResult(WeexActivity.class, chargeBundle, 0);
							break;
						case 3:
							setResult(RESULT_OK);// 通知父级页面
							popView();
							break;
						case 4:
							Bundle bundle = new Bundle();
							bundle.putString("titleText", "支付成功");
							if (partsOrderId != null) {
								bundle.putLong("partsOrderId", partsOrderId);
							}
							pushView(CreateRequireResultActivity.class, bundle);
							break;
						case 5:
							handleOrderShipped(orderId);
							break;
					}
					payWaitingDialog.dismiss();
				}
			} else {
				// An empty jumpTo also refreshes the cart by broadcast before showing the
				// order-paid result.
				payWaitingDialog.dismiss();
				sendCartBroadcast();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isBuyer", true);
				bundle.putString("titleStr", "订单支付成功");
				pushActivityForResult(OrderPayResultActivity.class, bundle, 0);
			}

		}
	};

	/**
	 * Created and shown by showOrderCompleteDialog. jumpHandler dismisses it, and in this file it
	 * is only messaged from there, after the dialog exists.
	 */
	private AlertDialog payWaitingDialog;
	private void showOrderCompleteDialog(String from) {

		// Shows a non-cancellable waiting dialog with a constant-speed spinning icon, then queues
		// the jumpTo message for jumpHandler.
		payWaitingDialog = new AlertDialog.Builder(context).create();
		final View payWaitingView = View.inflate(context, R.layout.pay_result_waiting_layout, null);
		ImageView leftImg = payWaitingView.findViewById(R.id.img);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_center_anim);//加载动画
		// 匀速插值器
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		};
		timer.schedule(task, 3000);
		payWaitingDialog.setCancelable(false);
		payWaitingDialog.setView(payWaitingView);
		payWaitingDialog.show();

		Message message = new Message();
		message.what = 0;
		Bundle bundle = new Bundle();
		bundle.putString("jumpTo", from);
		message.setData(bundle);
		// The 3000 ms delay is how long the waiting dialog stays up before jumpHandler navigates.
		jumpHandler.sendMessageDelayed(message, 3000);
		leftImg.startAnimation(animation);
	}

	/**
	 * Opens the shipped result as seller (isBuyer false), broadcasts "shop_management_action" so
	 * listening shop screens can refresh, then closes this page. A null orderId throws when
	 * putLong unboxes it.
	 */
	private void handleOrderShipped(Long orderId) {
		Bundle bundle = new Bundle();
		bundle.putString("titleText", "订单发货成功");
		bundle.putBoolean("isBuyer", false);
		bundle.putLong("orderId", orderId);
		pushActivityForResult(OrderCompleteActivity.class, bundle, 0);

		Intent queryIntent = new Intent();
		queryIntent.setAction("shop_management_action");
		sendBroadcast(queryIntent);
		popView();
	}

}
