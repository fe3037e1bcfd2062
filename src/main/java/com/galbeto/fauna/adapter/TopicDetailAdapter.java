/*
 * Drives the topic detail list. Row 0 is a header holding a bridge WebView with the topic page and
 * a comment count; after it comes either a single empty-state row or one row per comment. The host
 * activity supplies the URL, comment info and flags through setters, and it owns comment loading.
 * The web client's onPageFinished marks the page as loaded and asks the activity to load comments;
 * rows then bind from the shared comments list. Comment rows send clicks to the activity (reply,
 * login, load more) or call the applaud API and refresh their row. The nested JavaScriptInterface,
 * registered as Fauna, lets page scripts read device and user data and open other screens.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmb.pb.util.CMBKeyboardFunc;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.easeui.widget.CircleImageView;
import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.CommentInfo;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.JSJumpToGalleryParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicCommentsInfo;
import com.galbeto.fauna.api.entity.WebViewJSResult;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.jsbridge.BridgeUtil;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.FaunaJavaScriptInterface;
import com.galbeto.fauna.jsbridge.Message;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SharePopWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailAdapter extends RecyclerView.Adapter {
    /**
     * Row types: the header is always row 0, the empty row appears only when there are no
     * comments, and otherwise every later row is a comment.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_EVA = 2;
    private final int TYPE_EMPTY = 1;
    /**
     * The comment list is shared with the host activity through getComments. Comment k sits at
     * adapter row k + 1 because the header takes row 0.
     */
    private List<CommentInfo> comments;
    TopicDetailActivity activity;
    /**
     * The span color for reply prefixes, resolved once in the constructor.
     */
    private int highlightColor;
    private String url;
    /**
     * Set by FaunaWebViewClient.onPageFinished. Until then, each header bind reloads the page;
     * after that, a header bind only updates the count text.
     */
    private boolean webLoaded = false;
    private TopicCommentsInfo commentsInfo;
    /**
     * The last bound header. configureWebSettings, the JavaScript interface and the web client all
     * reach the WebView through this field, so it must be set before any of them runs.
     */
    private HeaderHolder headerHolder;
    private boolean commentEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Created each time the page asks to share. The share commands dismiss whichever instance this
     * field holds at the moment they run.
     */
    private SharePopWindow sharePopWindow;

    /**
     * The list starts empty, so the adapter shows only the header and empty rows until the
     * activity adds comments.
     */
    public TopicDetailAdapter(TopicDetailActivity activity) {
        this.activity = activity;
        comments = new ArrayList<>();
        highlightColor = activity.getResources().getColor(R.color.red_1);
    }


    @Override
    public int getItemCount() {
        // Header plus one row per comment, plus one empty row when the list is empty. For example,
        // no comments gives 2 rows and three comments give 4.
        return (comments.size() == 0 ? 2 : 1) + comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // With no comments, the only other row (row 1) is the empty state.
        if (getComments().size() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_EVA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        // The switch relies on getItemViewType agreeing with onCreateViewHolder, so that each cast
        // below matches the holder created for that type.
        int viewType = getItemViewType(p);
        switch (viewType) {
            case TYPE_HEADER:
                // Storing the holder here is what gives the web client and the JavaScript
                // interface their WebView reference.
                headerHolder = (HeaderHolder) h;
                // The count text appears only for a positive totalCount. Null info, a null count
                // or zero all fall back to the no-comments text.
                if (commentsInfo != null && commentsInfo.totalCount != null && commentsInfo.totalCount > 0) {
                    headerHolder.evaCount.setText(commentsInfo.totalCount + "条评论");
                } else {
                    headerHolder.evaCount.setText("暂无评论");
                }
                // A null url hides the WebView entirely and leaves webLoaded false.
                if (url != null) {

                    // Until the page has finished loading, every bind of the header repeats this
                    // setup and load; onPageFinished sets webLoaded and stops it.
                    if (!webLoaded) {
                        headerHolder.webView.setLayerType(View.LAYER_TYPE_NONE, null);
                        headerHolder.webView.setVisibility(View.VISIBLE);
                        configureWebSettings();
                        // Headers are built into the shared headers map before the load. The web
                        // client reuses the same map for links to accepted hosts.
                        buildHeaders();
                        headerHolder.webView.loadUrl(url, headers);
                        headerHolder.webView.requestFocus();
                        headerHolder.webView.requestFocusFromTouch();
                        // Page scripts reach JavaScriptInterface under the global name Fauna.
                        headerHolder.webView.addJavascriptInterface(new JavaScriptInterface(), "Fauna");
                        try {
                            // Below API 17 the three listed names are removed from the WebView.
                            // Any exception raised there is printed and the setup continues.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                headerHolder.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                                headerHolder.webView.removeJavascriptInterface("accessibilityTraversal");
                                headerHolder.webView.removeJavascriptInterface("accessibility");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The custom client routes bridge, scheme and external links, and starts
                        // the comment load when the page finishes.
                        headerHolder.webView.setWebViewClient(new FaunaWebViewClient());
                        headerHolder.webView.setWebChromeClient(new WebChromeClient());
                    }
                } else {
                    headerHolder.webView.setVisibility(View.GONE);
                }
                break;
            case TYPE_EMPTY:
                EmptyHolder emptyHolder = (EmptyHolder) h;
                emptyHolder.emptyContainer.setVisibility(View.VISIBLE);
                break;
            case TYPE_EVA:
                EvaHolder evaHolder = (EvaHolder) h;
                // Row p shows comment p - 1. The variable named position holds that CommentInfo,
                // not an index.
                CommentInfo position = comments.get(p - 1);
                // The applaud and description views carry the Integer index, while the avatar and
                // comment layout carry the CommentInfo itself; the click handlers cast each tag to
                // the matching type.
                evaHolder.applaudLayout.setTag(p - 1);
                evaHolder.evaDescContainer.setTag(p - 1);
                evaHolder.userName.setText(position.userNickName);
                // The avatar URL is userPhoto with the "!S" suffix appended; it is loaded as a
                // bitmap and set on the avatar when ready.
                GlideUtil.getInstance().loadImage(activity, position.userPhoto + "!S", "bitmap", FaunaCommonUtil.getInstance().userPhotoOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        evaHolder.userAvatar.setImageBitmap(resource);
                    }
                });

                evaHolder.userAvatar.setTag(position);
                // Only comments with a storeId open the store page. Otherwise the listener is
                // cleared, so a recycled holder does not keep the previous comment's handler.
                if (position.storeId != null) {
                    evaHolder.userAvatar.setOnClickListener((v) -> {
                        CommentInfo commentInfo = (CommentInfo) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putLong("storeId", commentInfo.storeId);
                        activity.pushView(VipStoreActivity.class, bundle);
                    });
                } else {
                    evaHolder.userAvatar.setOnClickListener(null);
                }
                evaHolder.timeText.setText(DateUtils.transformPublishTime(position.gmtCreate));
                evaHolder.supportNum.setText(position.applaudNum + "");
                // commentEnabled applies to every comment row, and a change shows only when the
                // rows are bound again.
                evaHolder.commentLayout.setVisibility(commentEnabled ? View.VISIBLE : View.GONE);
                evaHolder.commentLayout.setTag(position);
                if (TextUtils.equals(position.isTop, "Y")) {
                    evaHolder.stickTopText.setVisibility(View.VISIBLE);
                } else {
                    evaHolder.stickTopText.setVisibility(View.GONE);
                }
                // An isApplauded value of "Y" selects the highlighted icon; any other value,
                // including null, selects the plain one.
                if (TextUtils.equals(position.isApplauded, "Y")) {
                    evaHolder.supportImg.setImageResource(R.drawable.ico_dianzan_hl);
                } else {
                    evaHolder.supportImg.setImageResource(R.drawable.ico_dianzan);
                }
                List<CommentInfo> replies = position.replies;

                // Replies are appended after the comment text as //@nick:text, and each prefix
                // from the slashes through the colon is colored. Example: text "hi" with a reply
                // from "Ann" gives offset 2 and end 2 + 3 + 3 + 1 = 9, so characters 2 to 8,
                // "//@Ann:", are highlighted.
                if (replies != null && replies.size() > 0) {
                    // Maps each prefix's start offset to its end offset. Offsets grow with every
                    // reply, so keys never collide, and insertion order is kept.
                    Map<Integer, Integer> highlight = new LinkedHashMap<>();
                    StringBuilder sb = new StringBuilder();
                    sb.append(position.text);
                    for (int i = 0; i < position.replies.size(); i++) {
                        CommentInfo rep = position.replies.get(i);
                        int offset = sb.toString().length();
                        // End is the start, plus 3 for //@, plus the nickname length, plus 1 for
                        // the colon.
                        int length = offset + rep.userNickName.length() + 3 + 1;
                        highlight.put(offset, length);
                        sb.append("//@").
                                append(rep.userNickName).
                                append(":").
                                append(rep.text);
                    }
                    SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
                    for (Integer key : highlight.keySet()) {
                        // EXCLUSIVE_INCLUSIVE lets text inserted right after the colon take the
                        // highlight, while the span does not grow at its start.
                        style.setSpan(new ForegroundColorSpan(highlightColor), key, highlight.get(key), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    evaHolder.evaDescText.setText(style);
                } else {
                    evaHolder.evaDescText.setText(position.text);
                }
                // p equals comments.size() only on the last comment row, and that row's divider is
                // hidden.
                if (p == comments.size()) {
                    evaHolder.bottomDivider.setVisibility(View.GONE);
                } else {
                    evaHolder.bottomDivider.setVisibility(View.VISIBLE);
                }
                // With load more enabled, row 3 (the third comment, which exists only when there
                // are at least three) shows the load-more text and hides its divider.
                // setLoadMoreEnabled(false) removes it on the next bind.
                if (p == 3 && loadMoreEnabled) {
                    evaHolder.bottomDivider.setVisibility(View.GONE);
                    evaHolder.loadMoreEva.setVisibility(View.VISIBLE);
                } else {
                    evaHolder.loadMoreEva.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to the parent. An unknown type
        // returns null, but getItemViewType never produces one.
        switch (viewType) {
            case TYPE_HEADER:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_detail_head_view, parent, false);
                return new HeaderHolder(v1);
            case TYPE_EVA:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_eva_item, parent, false);
                return new EvaHolder(v2);
            case TYPE_EMPTY:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_detail_empty_view, parent, false);
                return new EmptyHolder(v3);
        }
        return null;
    }

    /**
     * Extra request headers for the header page. buildHeaders fills them, and the web client
     * reuses them for links to accepted hosts.
     */
    Map<String, String> headers = new HashMap<>();

    /**
     * Fills headers with the device id, OS string, chosen city id, location and push id. The three
     * push ids are checked in order, and each non-empty one overwrites the previous pair, so the
     * last non-empty id sets both jpushRegId and pushType. If all three are empty, this call adds
     * neither key.
     */
    private void buildHeaders() {
        String imei = CommonSharedPreferenceManager.getInstance().getImei();
        // The OS string has the form Android|brand|model|release, the same format that
        // getNativeInfo and getOsVersion return.
        String osVersion = "Android|" + android.os.Build.BRAND + "|" + android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE;
        String chooseCityId1 = SharedPreferencesManager.getInstance().getChooseCityId();
        String jPushRegId = SharedPreferencesManager.getInstance().getUmengRegId();
        if (!TextUtils.isEmpty(jPushRegId)) {
            headers.put("jpushRegId", jPushRegId);
            headers.put("pushType", "umeng");
        }

        String miPushRegId = SharedPreferencesManager.getInstance().getMiPushRegId();
        if (!TextUtils.isEmpty(miPushRegId)) {
            headers.put("jpushRegId", miPushRegId);
            headers.put("pushType", "miPush");
        }

        String hwPushRegId = SharedPreferencesManager.getInstance().getHuaweiPushRegId();
        if (!TextUtils.isEmpty(hwPushRegId)) {
            headers.put("jpushRegId", hwPushRegId);
            headers.put("pushType", "hwPush");
        }
        // Location joins the city (with a suffix), the district and the address with commas.
        // Through string concatenation, a null part becomes the text "null".
        String locationSite = SharedPreferencesManager.getInstance().getLocationCity() + "市," + SharedPreferencesManager.getInstance().getLocationDistrict() + "," + SharedPreferencesManager.getInstance().getLocationAddress();
        headers.put("deviceId", imei);
        headers.put("osVersion", osVersion);
        headers.put("cityStation", chooseCityId1);
        headers.put("locationSite", locationSite);
    }

    /**
     * Enables JavaScript, DOM storage, the database and app cache, and file access. It also fits
     * the page to the screen width, disables zoom and password saving, and appends the app version
     * to the default user agent. It must run after headerHolder is set, since it reads the WebView
     * from there.
     */
    private void configureWebSettings() {
        WebSettings webSettings = headerHolder.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " sqmall/" + BuildInfo.VERSION_NAME);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
    }


    /**
     * Returns the live list, not a copy. After the activity changes it, the adapter must be
     * notified for the rows to update.
     */
    public List<CommentInfo> getComments() {
        return comments;
    }

    /**
     * Read by the third comment row at bind time, so notify the adapter after calling this for the
     * change to show.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Header row holder: the bridge WebView for the topic page and the comment-count text, bound
     * by Butter Knife.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview)
        BridgeWebView webView;
        @BindView(R.id.eva_count)
        TextView evaCount;

        public HeaderHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the single empty-state row shown when there are no comments.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_container)
        LinearLayout emptyContainer;

        public EmptyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for one comment row. Its generated binding wires the four clickable views to
     * OnClickListener.
     */
    class EvaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar)
        CircleImageView userAvatar;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.support_img)
        ImageView supportImg;
        @BindView(R.id.support_num)
        TextView supportNum;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.eva_desc_text)
        TextView evaDescText;
        @BindView(R.id.eva_desc_container)
        LinearLayout evaDescContainer;
        @BindView(R.id.bottom_divider)
        View bottomDivider;
        @BindView(R.id.load_more_eva)
        TextView loadMoreEva;
        @BindView(R.id.create_eva_btn)
        TextView createEvaBtn;
        @BindView(R.id.comment_layout)
        LinearLayout commentLayout;
        @BindView(R.id.applaud_layout)
        LinearLayout applaudLayout;
        @BindView(R.id.stick_top_text)
        TextView stickTopText;

        public EvaHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Routes clicks from the four clickable views. The tags set in onBindViewHolder decide
         * which comment a click refers to.
         */
        @OnClick({R.id.applaud_layout,
                R.id.comment_layout
                , R.id.eva_desc_container
                , R.id.load_more_eva
        })
        void OnClickListener(View v) {
            switch (v.getId()) {
                // Load more passes the current comment count as the offset for the next page.
                case R.id.load_more_eva:
                    activity.loadComments(comments.size());
                    break;
                case R.id.applaud_layout:
                    // An already-applauded comment only shows a notice. A missing tag falls
                    // through to applaud, which then returns at once.
                    if (v.getTag() != null && TextUtils.equals(getComments().get((int) v.getTag()).isApplauded, "Y")) {
                        activity.showShortSnackbar("您已经赞过了哦");
                        return;
                    }
                    applaud(v);
                    break;
                case R.id.comment_layout:
                    // Logged-out users are sent to login. Otherwise, a tagged comment sets a reply
                    // hint and sets replyToId to that comment; without a tag, the input gets the
                    // plain comment hint.
                    if (SharedPreferencesManager.getInstance().isLogin()) {
                        if (v.getTag() != null) {
                            CommentInfo c = (CommentInfo) v.getTag();
                            activity.setInputHint("回复" + c.userNickName);
                            activity.replyToId = c.id;
                            activity.refreshTitleBar(true);
                        } else {
                            activity.setInputHint("写评论...");
                            activity.refreshTitleBar(true);
                        }
                    } else {
                        activity.pushView(LoginActivity.class, null);
                    }

                    break;
                case R.id.eva_desc_container:
                    if (SharedPreferencesManager.getInstance().isLogin()) {
                        // The tag here is the Integer comment index, which is passed to the
                        // activity's reply window.
                        activity.showReplyWindow((int) v.getTag());
                    } else {
                        activity.pushView(LoginActivity.class, null);
                    }

                    break;
            }
        }


    }

    /**
     * Sends the applaud request for the comment at the tag index and shows progress. On success
     * with data, it stores the new count, marks the comment applauded and refreshes row index + 1
     * because of the header; for example, comment 2 is row 3. A failed result shows its own error
     * message, while a network error shows the generic one. Both paths re-register the login
     * receiver.
     */
    private void applaud(View view) {
        if (view.getTag() == null) return;
        activity.progress.setVisibility(View.VISIBLE);
        int position = (int) view.getTag();
        CommentInfo commentInfo = getComments().get(position);
        Net.subscribe(Net.createApi(TopicApi.class, true).applaudComment(commentInfo.id), new SimpleObserver<Result<Integer>>(activity) {
            @Override
            public void onError(Throwable e) {
                activity.registerLoginReceiver();
                MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<Integer> result) {
                if (result.success) {
                    if (result.data != null) {
                        getComments().get(position).applaudNum = result.data;
                        getComments().get(position).isApplauded = "Y";
                        notifyItemChanged(position + 1);
                        activity.showShortSnackbar("点赞成功！");
                    }
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }
                activity.registerLoginReceiver();
            }
        });
    }

    /**
     * Used by the header bind, so the header row must be bound again for new info to show.
     */
    public void setCommentsInfo(TopicCommentsInfo commentsInfo) {
        this.commentsInfo = commentsInfo;
    }

    /**
     * A null url hides the WebView. A non-null one is loaded on the next header bind, as long as
     * the page has not finished loading yet.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    /**
     * Methods that the page calls as Fauna.<name>. They run on a WebView background thread, not
     * the main thread, which is why share posts its work with runOnUiThread.
     */
    public class JavaScriptInterface implements FaunaJavaScriptInterface {
        @JavascriptInterface
        @Override
        public String getNativeInfo() {
            //后台供的所有当前客户端信息
            WebViewJSResult result = new WebViewJSResult();
            UserInfo userInfo = SharedPreferencesManager.getInstance().getUserInfo();//获取用户类型
            // The user type is "B" for B buyers, "C" for any other stored user info, and stays
            // empty (and is then left unset) when no user info exists.
            String userType = "";
            if (userInfo != null) {
                userType = userInfo.getBuyerType();
                userType = "B".equals(userType) ? "B" : "C";
            }
            String deviceId = CommonSharedPreferenceManager.getInstance().getImei();
            String osVersion = "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
            String jpushId = SharedPreferencesManager.getInstance().getUmengRegId();
            String miId = SharedPreferencesManager.getInstance().getMiPushRegId();
            String hwId = SharedPreferencesManager.getInstance().getHuaweiPushRegId();
            String sessionId = Net.getCookie("JSESSIONID");
            int userId = SharedPreferencesManager.getInstance().getUserId();
            // A missing city id leaves 0. A zero city id or zero user id is left unset in the
            // result.
            int chooseCityId = 0;
            String chooseCityId1 = SharedPreferencesManager.getInstance().getChooseCityId();
            if (!TextUtils.isEmpty(chooseCityId1)) {
                chooseCityId = Integer.valueOf(chooseCityId1);
            }
            if (userId != 0) {
                result.userId = userId;
            }
            result.isLogin = SharedPreferencesManager.getInstance().isLogin();
            if (!TextUtils.isEmpty(userType)) {
                result.userType = userType;
            }
            result.deviceId = deviceId;
            result.osVersion = osVersion;
            result.system = "android";
            // These push id checks mirror buildHeaders: the last non-empty of the three ids sets
            // jpushId and pushType.
            if (!TextUtils.isEmpty(jpushId)) {
                result.jpushId = jpushId;
                result.pushType = "umeng";
            }
            if (!TextUtils.isEmpty(miId)) {
                result.jpushId = miId;
                result.pushType = "miPush";
            }
            if (!TextUtils.isEmpty(hwId)) {
                result.jpushId = hwId;
                result.pushType = "hwPush";
            }
            if (chooseCityId != 0) {
                result.chooseCityId = chooseCityId;
            }
            result.appVersion = BuildInfo.VERSION_NAME;
            if (!TextUtils.isEmpty(sessionId)) {
                result.sessionId = sessionId;
            }
            // Returned to the page as a JSON string.
            return new Gson().toJson(result);
        }

        @JavascriptInterface
        @Override
        public String getVersion() {
            return BuildInfo.VERSION_NAME;

        }

        @JavascriptInterface
        @Override
        public boolean isLogin() {
            if (SharedPreferencesManager.getInstance().isLogin()) {
                return true;
            }
            return false;
        }

        @JavascriptInterface
        @Override
        public int getUserId() {
            return SharedPreferencesManager.getInstance().getUserId();
        }

        @JavascriptInterface
        @Override
        public String getUserType() {
            // Returns "B" only for B buyers, "C" for other users, and an empty string when no user
            // info is stored.
            UserInfo userInfo = SharedPreferencesManager.getInstance().getUserInfo();
            if (userInfo != null) {
                if ("B".equals(userInfo.getBuyerType())) {
                    return "B";
                }
                return "C";
            }
            return "";
        }

        @JavascriptInterface
        @Override
        public String getDeviceId() {
            return CommonSharedPreferenceManager.getInstance().getImei();
        }

        @JavascriptInterface
        @Override
        public String getSystem() {
            return "android";
        }

        @JavascriptInterface
        @Override
        public String getOsVersion() {
            return "Android|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        }

        @JavascriptInterface
        @Override
        public String getSessionId() {
            return Net.getCookie("JSESSIONID");
        }

        @JavascriptInterface
        @Override
        public int getChooseCityId() {
            // Returns 0 when no city id is stored.
            int chooseCityId = 0;
            String chooseCityId1 = SharedPreferencesManager.getInstance().getChooseCityId();
            if (!TextUtils.isEmpty(chooseCityId1)) {
                chooseCityId = Integer.valueOf(chooseCityId1);
            }
            return chooseCityId;
        }

        @JavascriptInterface
        @Override
        public String getJPushRegId() {
            return SharedPreferencesManager.getInstance().getJPushRegId();
        }

        @JavascriptInterface
        public String getHuaweiPushRegId() {
            return SharedPreferencesManager.getInstance().getHuaweiPushRegId();
        }

        @JavascriptInterface
        public String getMiPushRegId() {
            return SharedPreferencesManager.getInstance().getMiPushRegId();
        }

        @JavascriptInterface
        @Override
        public void postData(Object data) {

        }

        @JavascriptInterface
        @Override
        public void jumpToActivity(String activityKind, String activityKey) {
            // Both arguments must be non-empty; otherwise the call does nothing.
            if (!TextUtils.isEmpty(activityKind) && !TextUtils.isEmpty(activityKey)) {
                Bundle arg = new Bundle();
                arg.putString("activityKey", activityKey);
                arg.putString("activityKind", activityKind);
                int activityType = -1;
                // Kind strings map to types 0 to 4, and any other kind keeps -1 and shows a notice
                // that no such activity exists. Types 2, 3 and 4 share the group screen, and every
                // target receives both strings in its bundle.
                switch (activityKind) {
                    case "HP_KIND":
                        activityType = 0;
                        break;
                    case "MS_KIND":
                        activityType = 1;
                        break;
                    case "GROUP_COMMON_KIND":
                        activityType = 2;
                        break;
                    case "GROUP_SPEED_KIND":
                        activityType = 3;
                        break;
                    case "GROUP_STATION_KIND":
                        activityType = 4;
                        break;
                }
                switch (activityType) {
                    case 0:
                        activity.pushActivityForResult(MixedBatchActivity.class, arg, 0);
                        break;
                    case 1:
                        activity.pushActivityForResult(SeckillingActivity.class, arg, 0);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        activity.pushActivityForResult(GroupActivity.class, arg, 0);
                        break;
                    default:
                        activity.showShortSnackbar("暂无该活动信息~");
                        break;
                }
            }
        }

        @JavascriptInterface
        @Override
        public void jumpToOfficialWebsite() {

        }

        @JavascriptInterface
        @Override
        public void jumpToPersonalCenter() {

        }

        @JavascriptInterface
        @Override
        public void jumpToCoupon() {
            Bundle bundle = new Bundle();
            bundle.putString("titleText", "我的优惠券");
            activity.pushView(PersonalCouponActivity.class, bundle);
        }

        @JavascriptInterface
        @Override
        public void jumpToCredit() {//仅支持B端
            UserInfo userInfo = SharedPreferencesManager.getInstance().getUserInfo();//获取用户类型
            // Returns without action unless user info exists, the buyer type is B and credit is
            // available.
            if (userInfo == null || !"B".equals(userInfo.getBuyerType()) || !SharedPreferencesManager.getInstance().isCreditAvailable()) {
                return;
            }
            // An activated account, with or without quota, matches none of the branches below and
            // gets no navigation.
            boolean isApplying = SharedPreferencesManager.getInstance().isInstallmentApplying();
            if (isApplying) {//跳转到分期额度申请进度
                activity.pushView(InstallmentInformationActivity.class, null);
            } else {
                if (!SharedPreferencesManager.getInstance().hasInstallmentQuota() && !SharedPreferencesManager.getInstance().isInstallmentActivated()) {//无分期额度，跳转到分期申请页第一步
                    activity.pushView(InstallmentApplyStepOneActivity.class, null);
                } else if (SharedPreferencesManager.getInstance().hasInstallmentQuota() && !SharedPreferencesManager.getInstance().isInstallmentActivated()) {//跳转到支付合同并激活账户页
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFrom", "Installment");
                    bundle.putBoolean("needToJumpDetailPage", false);
                    activity.pushView(ConfirmContractActivity.class, bundle);
                }
            }
        }

        @JavascriptInterface
        @Override
        public void jumpToTopicDetail(String val) {
            // An empty value does nothing. A non-empty value must be numeric for Long.valueOf.
            if (!TextUtils.isEmpty(val)) {
                Bundle bundle = new Bundle();
                bundle.putLong("topicId", Long.valueOf(val));
                activity.pushView(TopicDetailActivity.class, bundle);
            }
        }

        @JavascriptInterface
        @Override
        public void jumpToSearch(String val) {
            if (!TextUtils.isEmpty(val)) {
                Bundle bundle = new Bundle();
                // The value is passed unchanged as the search screen's type.
                bundle.putString("type", val);
                activity.pushActivityForResult(SearchCommonActivity.class, bundle, 0);
            }
        }

        @JavascriptInterface
        @Override
        public void jumpToMainView() {

        }

        @JavascriptInterface
        @Override
        public void balanceActivityOrder(String val) {
            // Any exception while parsing the JSON into ActivityJSParam or opening the order
            // screen ends in an error notice instead.
            ULog.d("balanceActivityOrder===activityParamStr" + val);
            ActivityJSParam activityParamObj = new ActivityJSParam();
            try {
                activityParamObj = new Gson().fromJson(val, ActivityJSParam.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("activityParam", activityParamObj);
                activity.pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
            } catch (Exception e) {
                ULog.d("balanceActivityOrder===JSON转换出错");
                activity.showShortSnackbar("下单出现异常, 请联系示例商城客服~");
            }
        }

        @Override
        @JavascriptInterface
        public void balanceActivityOrder(String direction,String head) {

        }

        @Override
        @JavascriptInterface
        public void balanceBulkOrder(String val, String anotherVal) {

        }

        @Override
        @JavascriptInterface
        public void balanceBulkOrder(String val, String anotherVal,String speId) {

        }

        @JavascriptInterface
        @Override
        public void jumpToMyOrderList() {
            // Opens the order list with ALL and B, then finishes the topic screen.
            com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object) activity, "ALL", "B");
            activity.finish();
        }

        @JavascriptInterface
        @Override
        public void jumpToSpuDetail(String val) {
            Bundle bundle = new Bundle();
            bundle.putString("spuId", val);
            activity.pushView(GoodsDetailActivity.class, bundle);
        }

        @Override
        @JavascriptInterface
        public void jumpToSpuDetail(String activityId, String goodsId) {

        }

        @JavascriptInterface
        @Override
        public void jumpToMap() {

        }

        @JavascriptInterface
        @Override
        public void jumpToStoreDetail(String storeId) {
            if (!TextUtils.isEmpty(storeId)) {
                // A non-empty store id must be numeric for Long.valueOf; an empty one shows a
                // notice instead.
                FaunaCommonUtil.pushToWhichStorePage(activity, Long.valueOf(storeId), 0);
            } else {
                activity.showShortSnackbar("店铺id为空");
            }
        }

        @JavascriptInterface
        @Override
        public void finishCurrentView() {

        }

        @JavascriptInterface
        @Override
        public void share(String title, String content, String link, String image) {

            // Nothing happens when both title and link are empty; either one of them is enough.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(link)) {
                return;
            }
            // The popup is built on the UI thread because this method is called from the WebView's
            // background thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The keys name the three share channels the popup offers. Each command calls
                    // FaunaCommonUtil.share with its own target and then dismisses the popup held
                    // in sharePopWindow.
                    Map<String, ReplyCommand> shareCommands = new HashMap<>();
                    ReplyCommand shareWxReply = new ReplyCommand(() -> {
                        FaunaCommonUtil.share(activity, link, title, content, image, 0);
                        sharePopWindow.dismiss();
                    });
                    ReplyCommand sharePyqReply = new ReplyCommand(() -> {
                        FaunaCommonUtil.share(activity, link, title, content, image, 1);
                        sharePopWindow.dismiss();
                    });
                    ReplyCommand shareDtReply = new ReplyCommand(() -> {
                        FaunaCommonUtil.share(activity, link, title, content, image, -1, "dingtalk");
                        sharePopWindow.dismiss();
                    });
                    shareCommands.put("wechat_friend", shareWxReply);
                    shareCommands.put("wechat_moment", sharePyqReply);
                    shareCommands.put("dingtalk", shareDtReply);
                    // Replaces any earlier popup reference, so the commands act on this popup.
                    sharePopWindow = new SharePopWindow(activity, shareCommands);
                    // The popup is anchored at the bottom centre of the activity's eva_list view.
                    sharePopWindow.showAtLocation((View) activity.findViewById(R.id.eva_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        @JavascriptInterface
        @Override
        public void showToast(String msg) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            activity.showShortSnackbar(msg);
        }

        @JavascriptInterface
        @Override
        public void log(String msg) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            ULog.d(msg);
        }

        @JavascriptInterface
        @Override
        public void call(String phoneNum) {
            if (TextUtils.isEmpty(phoneNum)) return;
            FaunaCommonUtil.call(activity, phoneNum);
        }

        @JavascriptInterface
        @Override
        public void viewActivityGoodsDetail(String val) {
            // Same as viewGoodsDetail, but flags the goods screen as opened from an activity.
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", val);
            bundle.putBoolean("isFromActivity", true);
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }

        @JavascriptInterface
        @Override
        public void viewActivityGoodsDetail(String val, String anotherVal) {

        }

        @JavascriptInterface
        @Override
        public void viewGoodsDetail(String val) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", val);
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }

        @JavascriptInterface
        @Override
        public void viewGoodsDetail(String val, String anotherVal) {

        }

        @JavascriptInterface
        @Override
        public void login() {
            activity.pushView(LoginActivity.class, null);
        }

        @JavascriptInterface
        @Override
        public void jumpToAnnualFeeResult(String val) {

        }

        @JavascriptInterface
        @Override
        public void jumpToAnywhere(String val, String isBrowser) {

        }

        @JavascriptInterface
        @Override
        public void jumpToGgl() {
            // Fetches the GuaGuaLeInfo list. An empty or missing list shows a notice; otherwise
            // the list is handed to GuaGuaKaActivity starting at index 0, and this screen
            // finishes. A failed result is only logged.
            Net.subscribe(Net.createApi(ActivityApi.class, true).queryGuaGuaLeList(), new SimpleObserver<Result<List<GuaGuaLeInfo>>>(activity) {
                @Override
                public void onNext(Result<List<GuaGuaLeInfo>> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (result.data == null || result.data.size() <= 0) {
                            MsgUtil.netErrorDialog(activity, "您暂时还没有可用刮刮乐~");
                        } else {
                            List<GuaGuaLeInfo> list = result.data;
                            if (list != null && list.size() > 0) {
                                Bundle bundle1 = new Bundle();
                                // The cast requires the returned list to be an ArrayList of
                                // Parcelable items.
                                bundle1.putParcelableArrayList("guaGuaLeInfoList", (ArrayList<? extends Parcelable>) list);
                                bundle1.putInt("currentNum", 0);
                                activity.pushActivityForResult(GuaGuaKaActivity.class, bundle1, 0);
                                activity.finish();
                            }
                        }
                    } else {
                        ULog.d(result.errorMsg);
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void changeUrl(String val, String anotherVal) {

        }

        @JavascriptInterface
        @Override
        public void showDialogAndClose(String val) {

        }

        @JavascriptInterface
        @Override
        public void jumpToOrderComplete(String val) {

        }

        @JavascriptInterface
        @Override
        public void jumpToGallery(String val) {
            // An empty value does nothing. JSON that fails to parse is logged and opens nothing;
            // otherwise the gallery opens at the given position with download and delete hidden.
            if (!TextUtils.isEmpty(val)) {
                ULog.i(val);
                JSJumpToGalleryParam galleryParam = null;
                try {
                    galleryParam = new Gson().fromJson(val, JSJumpToGalleryParam.class);
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                if (galleryParam != null) {
                    ArrayList<String> imgList = (ArrayList<String>) galleryParam.imageUrlList;
                    int position = galleryParam.position;
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgList", imgList);
                    bundle.putInt("currentPos", position);
                    bundle.putBoolean("showDownloadImg", false);
                    bundle.putBoolean("showDeleteImg", false);
                    activity.pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
                }
            }
        }

        @JavascriptInterface
        @Override
        public void showDialogJumpToPC(String val) {

        }

        @JavascriptInterface
        public void weex(String val, String anotherVal) {
        }

        @JavascriptInterface
        @Override
        public void stopShake() {

        }

        @JavascriptInterface
        @Override
        public void scrollToTop() {
            // Reads headerHolder, so this needs the header row to have been bound already.
            if (headerHolder.webView != null) {
                headerHolder.webView.scrollTo(0, 0);
            }
        }

        @JavascriptInterface
        @Override
        public void scan() {

        }

        @JavascriptInterface
        @Override
        public void setTitle(String val) {

        }

        @JavascriptInterface
        @Override
        public void openCameraByType(String val) {

        }

        @JavascriptInterface
        @Override
        public void copyText(String val) {
            FaunaCommonUtil.copyText(activity, val);
        }

        @JavascriptInterface
        @Override
        public String getSessionId(String key) {
            return null;
        }

        @JavascriptInterface
        @Override
        public String getSystemName() {
            return null;
        }

        @JavascriptInterface
        @Override
        public void setScreenOrientation(String val) {

        }

        @JavascriptInterface
        @Override
        public void hideRefreshItem() {

        }

        @JavascriptInterface
        @Override
        public void startShake() {

        }
    }

    /**
     * Web client for the header page. It completes the bridge setup when the page loads, starts
     * the comment load, and routes navigation by scheme.
     */
    private class FaunaWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips all work once the activity is finishing, so no comment load starts for a
            // closing screen.
            if (activity.isFinishing()) return;
            if (headerHolder.webView.localJs != null) {
                BridgeUtil.loadLocalJs(headerHolder.webView, headerHolder.webView.localJs);
            }
            // Queued startup messages are dispatched once, and the queue is then set to null so a
            // later page finish does not send them again.
            if (headerHolder.webView.startupMessages != null) {
                for (Message m : headerHolder.webView.startupMessages) {
                    headerHolder.webView.dispatchMessage(m);
                }
                headerHolder.webView.startupMessages = null;
            }
            // webLoaded stops onBindViewHolder from reloading the page. Comments are then
            // requested at the activity's current offset.
            webLoaded = true;
            activity.loadComments(activity.commentOffset);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("url=======" + url);
            // CMBKeyboardFunc.HandleUrlCall receives each URL first, and the URL is routed below
            // only when it returns false. The WebView gets true either way, except for the unknown
            // schemes at the end.
            CMBKeyboardFunc mKeyboard = new CMBKeyboardFunc(activity);
            if (!mKeyboard.HandleUrlCall(headerHolder.webView, url)) {
                String rawUrl = url;
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.parse(rawUrl);
                if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("fauna-b")) {
                    ULog.d("url-------" + url);
                    FaunaCommonUtil.getInstance().schemaJump(activity, uri, 204);
                } else if (url.startsWith("yy://return/")) { // 如果是返回数据
                    headerHolder.webView.handleReturnData(url);
                } else if (url.startsWith("yy://")) {
                    headerHolder.webView.flushMessageQueue();
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Hosts rejected by WebPageActivity.isCookieHost open in the system browser.
                    // Accepted hosts load in place with the same headers map.
                    if (!WebPageActivity.isCookieHost(rawUrl)) {
                        // 站外链接用浏览器打开，不带话题页的接口
                        FaunaCommonUtil.getInstance().jumpToSystemBrowser(activity, rawUrl);
                        return true;
                    }
                    headerHolder.webView.loadUrl(rawUrl, headers);
                } else {
                    // Returning false lets the WebView handle any other scheme itself.
                    return false;
                }
            }
            return true;
        }
    }
}
