/*
 * Shows one topic's detail and its paged comments, and lets the user comment, reply, collect,
 * share and delete, and pin or feature the topic where the server allows it. onFirstFocus must run
 * first: it creates the reply window, adapter, layout manager and input manager that later
 * handlers use, then requests the topic detail. The detail response decides which comment and
 * moderation controls appear and starts the collection-status query. Comments load through
 * loadComments: a small first page, then further pages when the scroll listener sees the end of
 * the list. Writes reload the comments, and registerLoginReceiver hides the progress views when
 * requests finish. Keyboard state is tracked in shared fields by two layout listeners and by
 * refreshTitleBar.
 */
package com.galbeto.fauna.activity.topic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.adapter.TopicDetailAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CommentInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ToolbarSettingItemInfo;
import com.galbeto.fauna.api.entity.TopicCommentsInfo;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicParam;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.widget.DeleteTopicWindow;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.widget.SharePopWindow;
import com.galbeto.fauna.widget.TopicReplyWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Also listens to layout changes of the root container, so it can tell whether the soft keyboard
 * is open from how much the container's bottom edge moved.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.shared_divider)
    View shareDivider;

    @BindView(R.id.share_topic_layout)
    LinearLayout shareTopicLayout;

    @BindView(R.id.collection_topic_img)
    ImageView collectionTopicImg;

    @BindView(R.id.eva_divider)
    View evaDivier;

    @BindView(R.id.eva_topic_layout)
    LinearLayout evaTopicLayout;

    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;

    @BindView(com.galbeto.fauna.R.id.input_container)
    LinearLayout inputContainer;

    @BindView(R.id.repply_et)
    EditText inputText;

    @BindView(R.id.progress)
    public LinearLayout progress;

    private InputMethodManager inputMethodManager;

    @BindView(R.id.listView)
    RecyclerView recyclerView;

    @BindView(R.id.container)
    LinearLayout rootView;

    @BindView(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout frameLayout;

    /**
     * Filled through the Extra annotation; loadTopicDetail shows an error dialog and stops if it
     * is null, and loadComments falls back to it while topicDetail is still unset.
     */
    @Extra
    Long topicId;

    /**
     * Null until the detail request succeeds with data; share, collection, delete-permission
     * checks and comment posting all test it first.
     */
    TopicDetailInfo topicDetail;

    TopicDetailAdapter adapter;

    /**
     * Id of the comment being answered; set by the reply action and cleared after each posting
     * response, so null means a top-level comment.
     */
    public Long replyToId;

    /**
     * Written both by onLayoutChange, from measured layout height, and directly by refreshTitleBar
     * when it opens or closes the input bar.
     */
    private boolean keyboardShown = false;

    /**
     * Last keyboard height computed by the global layout listener; a drop from a positive value to
     * zero or below is read as the keyboard closing.
     */
    private int keyboardHeight = 0;

    private TopicCommentsInfo commentsInfo;

    /**
     * Running count of comments received since the last reload: reset to 0 by reloadComments and
     * raised by each non-empty page.
     */
    public int commentOffset = 0;

    /**
     * True only when the latest comment request started past offset zero; the scroll listener
     * loads further pages only while it holds.
     */
    public boolean paging = false;

    private boolean replyPending = false;

    private boolean loadingMore;

    /**
     * Page size for ordinary paging requests; first loads and refreshes ask for 3 instead.
     */
    private Integer pageSize = 10;

    /**
     * Makes the next comment request use the 3-item page and the full-screen loading view; cleared
     * after that request finishes, on success or failure.
     */
    private boolean firstLoad = true;

    private boolean refreshing = false;

    private boolean collected = false;

    private boolean scrollAfterReply;

    private String shareImageUrl;

    private String shareUrl;

    private String shareContent;

    private String shareTitle;

    /**
     * Set when a page comes back shorter than requested; while true, the scroll listener requests
     * nothing more.
     */
    private boolean lastPage;

    /**
     * -1 means no result is set on exit; any other value is passed to setResult by exitPage.
     */
    private int resultCode = -1;

    private LinearLayoutManager layoutManager;

    DeleteTopicWindow deleteWindow = null;

    @BindView(R.id.loadingErrorView)
    public LinearLayout loadingErrorView;

    /**
     * Comment last tapped through showReplyWindow; the copy, reply, delete and reject actions act
     * on it.
     */
    private CommentInfo selectedComment;

    @BindView(R.id.loading_error_img)
    public ImageView loadingErrorImg;

    @BindView(R.id.loading_error_msg)
    public TextView loadingErrorMsgText;

    @BindView(R.id.loading_view)
    public LinearLayout loadingView;

    @BindView(R.id.loading_error_btn)
    public Button loadingErrorBtn;

    private SharePopWindow sharePopWindow;

    /**
     * One third of the screen height, read once when the activity is created. A bottom edge that
     * shrinks by more than this counts as an open keyboard.
     */
    private int keyboardThreshold = Constants.displayMetrics.heightPixels / 3;

    TopicReplyWindow replyWindow;

    /**
     * All clickable views are routed here. The collection, comment and send actions send a
     * logged-out user to the login page and do nothing else.
     */
    @OnClick({R.id.loading_error_btn, R.id.share_topic_layout, R.id.send_msg, R.id.collection_topic_layout, R.id.eva_topic_layout, R.id.progress, R.id.loading_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.collection_topic_layout: //收藏
                // 登录状态判断
                if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
                    pushView(LoginActivity.class, null);
                    return;
                }

                // Recorded before the request, so exitPage reports this result code even if the
                // collection request fails.
                resultCode = 37;
                // Passes the current state; toggleCollection chooses the opposite server action
                // from it.
                toggleCollection(collected);
                break;

            case R.id.share_topic_layout: //分享
                hiddenKeyboard();
                if (topicDetail != null) {
                    showShareDialog();
                }
                break;

            case R.id.eva_topic_layout: // 评价
                // 登录状态判断
                if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
                    pushView(LoginActivity.class, null);
                    return;
                }

                setInputHint("写评论...");
                // Acts as a toggle: an open keyboard closes the input bar, otherwise the bar opens
                // with focus.
                if (keyboardShown) {
                    refreshTitleBar(false);
                } else {
                    refreshTitleBar(true);
                }
                break;

            case R.id.send_msg: // 评论送信
                // 登录状态判断
                if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
                    pushView(LoginActivity.class, null);
                    return;
                }

                // Makes the next successful comment load scroll to position 1 so the new comment
                // can be seen; loadComments clears the flag after it is used.
                scrollAfterReply = true;
                sendComment(inputText.getText().toString());
                break;

            case R.id.loading_error_btn:
                // The retry and close behaviours share one button, so its current label, set by
                // the error handlers, decides which one runs.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    reloadComments();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 截图后，分享弹框
        if (resultCode == 40 && data != null) {
            String urlPath = data.getStringExtra("filePath");
            showScreenShotShare(urlPath);
        }
        // Finishes the page whenever request code 204 comes back, whatever its result code.
        if (requestCode == 204) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPage();
    }

    @Override
    protected void onDestroy() {
        rootView.removeOnLayoutChangeListener(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes the reply input and brings the bottom bar back. Only when no input
            // is showing does it leave the page, which lets exitPage set the result code.
            if (keyboardShown || inputContainer.getVisibility() == View.VISIBLE) {
                inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                inputText.clearFocus();
                inputContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
            } else {
                exitPage();
            }
            // Back is consumed in both branches, so the default back handling never runs from this
            // key path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms happen before the first layout and are ignored. Example with a 1920 px
        // screen (threshold 640): the bottom moving from 1800 to 1000 differs by 800 > 640, so
        // keyboardShown becomes true; any smaller shift or a growth sets it false.
        keyboardShown = (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resize mode makes the window shrink when the keyboard opens, which is what moves the
        // root container's bottom edge for onLayoutChange to measure.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * Resets paging state so loadComments starts over at offset 0 with the small refresh page size
     * and clears the adapter's list when the response arrives.
     */
    private void reloadComments() {
        commentOffset = 0;
        refreshing = true;
        loadingMore = false;
        paging = false;
        loadComments(commentOffset);
    }

    /**
     * 截图後的分享窗口
     *
     * @param urlPath 截图的文件路径
     */
    private void showScreenShotShare(String urlPath) {
        // Each share command shares the same captured file with a fixed title and message. The
        // numeric and target arguments are passed through unchanged, and each command then
        // dismisses the popup stored in sharePopWindow.
        Map<String, ReplyCommand> actions = new HashMap<>();
        ReplyCommand wxReply = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例在线分享", "我用示例APP分享了一张图片给你，快去看看吧！", urlPath, 0, "wechat");
            sharePopWindow.dismiss();
        });

        ReplyCommand wxMomentReply = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例在线分享", "我用示例APP分享了一张图片给你，快去看看吧！", urlPath, 1, "wechat");
            sharePopWindow.dismiss();
        });

        ReplyCommand dingCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例在线分享", "我用示例APP分享了一张图片给你，快去看看吧！", urlPath, -1, "dingtalk");
            sharePopWindow.dismiss();
        });

        actions.put("wechat_friend", wxReply);
        actions.put("wechat_moment", wxMomentReply);
        actions.put("dingtalk", dingCommand);

        // The field is reassigned before the window is shown, so the lambdas above dismiss this
        // new window when they run.
        sharePopWindow = new SharePopWindow(currentActivity, actions);
        sharePopWindow.showAtLocation((View) currentActivity.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void exitPage() {
        if (resultCode != -1) {
            setResult(resultCode);
        }
        popView();
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog() {
        // Fast repeated taps return early, so two share windows are not stacked.
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        }
        shareTitle = topicDetail.title;
        shareContent = topicDetail.content;
        shareUrl = topicDetail.shareUrl;

        // Only the first picture is used as the share image; with no pictures, shareImageUrl keeps
        // whatever value it already had.
        if (topicDetail.pics != null && topicDetail.pics.size() > 0) {
            shareImageUrl = topicDetail.pics.get(0).imgUrl;
        }

        Map<String, ReplyCommand> actions = new HashMap<>();

        ReplyCommand wxReply = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareContent, shareImageUrl, 0);
            sharePopWindow.dismiss();
        });

        ReplyCommand wxMomentReply = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareContent, shareImageUrl, 1);
            sharePopWindow.dismiss();
        });

        ReplyCommand dingCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareContent, shareImageUrl, -1, "dingtalk");
            sharePopWindow.dismiss();
        });

        // Copies the topic's share link rather than content and confirms with a snackbar.
        ReplyCommand copyCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.copyText(this.context, topicDetail.shareUrl);
            showShortSnackbar("话题链接已复制到粘贴板");
            sharePopWindow.dismiss();
        });

        actions.put("wechat_friend", wxReply);
        actions.put("wechat_moment", wxMomentReply);
        actions.put("dingtalk", dingCommand);
        actions.put("copy_url", copyCommand);

        sharePopWindow = new SharePopWindow(this, actions);
        sharePopWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void loadTopicDetail() {
        if (topicId == null) {
            MsgUtil.netErrorDialog(this, "topic id is null");
            return;
        }

        // On failure the error view offers retry. On success with data it sets up comment and
        // moderation controls. Success without data, or a failed result, shows an error state;
        // code -3601 uses its own image and server message and hides the button.
        Net.subscribe(Net.getApi(TopicApi.class, true).getTopicDetail(topicId), new SimpleObserver<Result<TopicDetailInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorBtn.setText(loadingAgainString);
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorMsgText.setText(networkErrorString);
                registerLoginReceiver();
            }

            @Override
            public void onNext(Result<TopicDetailInfo> result) {
                if (result.success) {
                    if (result.data != null) {
                        topicDetail = result.data;

                        // Only the exact flag "Y" enables commenting; null or any other value
                        // hides the comment entry and disables comment replies in the adapter and
                        // reply window.
                        boolean canReply = TextUtils.equals(topicDetail.canComment, "Y");
                        adapter.setCommentEnabled(canReply);
                        replyWindow.setReplyVisible(canReply);

                        if (canReply) {
                            evaTopicLayout.setVisibility(View.VISIBLE);
                            evaDivier.setVisibility(View.VISIBLE);
                        } else {
                            evaTopicLayout.setVisibility(View.GONE);
                            evaDivier.setVisibility(View.GONE);
                        }

                        // Delete rights also unlock the toolbar menu with pin, feature and delete
                        // items, inserted at positions 0, 1 and 2; updateTopicState later updates
                        // items by those positions.
                        if (TextUtils.equals(topicDetail.canDelete, "Y")) {
                            toolBar.setIsSettingBg(true);
                            ToolbarSettingItemInfo upInfo = new ToolbarSettingItemInfo();

                            if (TextUtils.equals("Y", topicDetail.isTop)) {
                                upInfo.tipText = "取消置顶";
                            } else {
                                upInfo.tipText = "置顶";
                            }
                            upInfo.imgRes = R.drawable.ico_zhiding;

                            // The flag is read when the item is clicked, not when the menu is
                            // built, so once updateTopicState flips it the next click asks for the
                            // opposite operation.
                            upInfo.l = view -> {
                                boolean top = TextUtils.equals("Y", topicDetail.isTop);
                                String tip = top ? "确定要取消置顶吗？" : "确定要置顶吗？";
                                MsgUtil.confirm(currentActivity, tip, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateTopicState(top ? "cancel_top" : "top", 0);
                                        dialog.dismiss();
                                    }
                                });

                                toolBar.dismissPopup();
                            };

                            ToolbarSettingItemInfo featureInfo = new ToolbarSettingItemInfo();

                            if (TextUtils.equals("Y", topicDetail.isExcellent)) {
                                featureInfo.tipText = "取消加精";
                            } else {
                                featureInfo.tipText = "加精";
                            }

                            featureInfo.imgRes = R.drawable.ico_jiajing;

                            featureInfo.l = view -> {
                                boolean excellent = TextUtils.equals("Y", topicDetail.isExcellent);
                                String tip = excellent ? "确定要取消加精吗？" : "确定要加精吗？";
                                MsgUtil.confirm(currentActivity, tip, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        updateTopicState(excellent ? "cancel_excellent" : "excellent", 1);
                                    }
                                });

                                toolBar.dismissPopup();
                            };

                            ToolbarSettingItemInfo deleteInfo = new ToolbarSettingItemInfo();
                            deleteInfo.tipText = "删除";
                            deleteInfo.l = view -> {
                                showDeleteDialog("删帖原因");
                                toolBar.dismissPopup();
                            };
                            deleteInfo.imgRes = R.drawable.ico_shanchu;

                            toolBar.addSettingItemAt(upInfo, 0);
                            toolBar.addSettingItemAt(featureInfo, 1);
                            toolBar.addSettingItemAt(deleteInfo, 2);

                            toolBar.setMsgLayoutVisibility(View.VISIBLE);
                        } else {
                            toolBar.setMsgLayoutVisibility(View.GONE);
                        }

                        // Collection status needs topicDetail.id, so it is queried only here,
                        // after the detail is stored.
                        loadCollectionStatus();

                        adapter.setUrl(topicDetail.detailUrl);
                        adapter.notifyDataSetChanged();

                        // With no share URL the share button and its divider are hidden, since the
                        // share dialog has no link to send.
                        if (TextUtils.isEmpty(topicDetail.shareUrl)) {
                            shareDivider.setVisibility(View.GONE);
                            shareTopicLayout.setVisibility(View.GONE);
                        }
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorMsgText.setText("没有查询到话题详情！");
                        registerLoginReceiver();
                    }

                } else {
                    if (TextUtils.equals(result.code, "-3601")) {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorView.setBackgroundColor(getResources().getColor(R.color.white_color));
                        loadingErrorImg.setImageResource(R.drawable.ico_sanchuhuati);
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorBtn.setVisibility(View.GONE);
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorMsgText.setText("没有查询到话题详情！");
                    }

                    registerLoginReceiver();
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        loadTopicDetail();
        reloadComments();
        loadCollectionStatus();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    private void initReplyWindow() {
        replyWindow = new TopicReplyWindow(this);
        replyWindow.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.copy_msg: //复制
                        replyWindow.dismiss();
                        if (selectedComment != null) {
                            FaunaCommonUtil.copyText(context, selectedComment.text);
                            showShortSnackbar("复制成功！");
                        }
                        break;

                    case R.id.delete_cur_reply: //删除
                        // The author of a comment deletes it directly by id after confirmation.
                        // Someone with topic delete rights goes through the reason dialog instead,
                        // whose non-topic title sends the reasons to rejectComment.
                        if (selectedComment != null
                            && SharedPreferencesManager.getInstance().getCurrentUser() != null
                            && SharedPreferencesManager.getInstance().getCurrentUser().getId() == selectedComment.userId.longValue()) {
                            initLoginFilter();
                        } else if (topicDetail != null && TextUtils.equals(topicDetail.canDelete, "Y")) {
                            showDeleteDialog("选择删除原因");
                            replyWindow.dismiss();
                        } else {
                            replyWindow.dismiss();
                        }
                        break;

                    case R.id.reply_text: //回复
                        replyWindow.dismiss();
                        if (selectedComment != null) {
                            // Sets the reply target before opening the input bar; sendComment then
                            // sends it as the parent comment id.
                            replyToId = selectedComment.id;
                        }
                        refreshTitleBar(true);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when logged out or before the detail is loaded. The server answer "Y" means
     * collected; any other successful answer shows the not-collected icon.
     */
    final void loadCollectionStatus() {
        if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
            return;
        }

        if (topicDetail == null) {
            return;
        }

        Net.subscribe(Net.getApi(TopicApi.class, true).getTopicInfoByPath("isCollect", topicDetail.id), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    collected = TextUtils.equals(result.data, "Y");

                    if (collected) {
                        collectionTopicImg.setImageResource(R.drawable.ico_shoucang_hl);
                    } else {
                        collectionTopicImg.setImageResource(R.drawable.ico_shoucang);
                    }
                }
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        // Setup order matters: the reply window and adapter must exist before the detail response
        // arrives, because its handler configures both.
        loadingView.setVisibility(View.VISIBLE);
        toolBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                exitPage();
            }
        });

        toolBar.setTitle("话题详情");
        toolBar.setMsgLayoutVisibility(View.GONE);

        initReplyWindow();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        adapter = new TopicDetailAdapter(this);
        loadTopicDetail();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the pull-to-refresh indicator visible for at least 1000 ms, even if the reload
        // answers sooner.
        frameLayout.setLoadingMinTime(1000);
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadComments();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list itself is at its top and cannot scroll
                // further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });

        frameLayout.disableWhenHorizontalMove(true);

        inputContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int screenWidth = getWindow().getDecorView().getRootView().getWidth();

                // Keyboard height: screen height - (visible bottom + navigation bar height)
                int heightDif = screenHeight - (rect.bottom + AppUtil.getNavigationBarHeight());

                int xbs = rootView.getRootView().getHeight() - rootView.getHeight();

                // keyboard was open and is now closed
                if (heightDif <= 0 && keyboardHeight > 0) {
                    inputText.clearFocus();
                    inputContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.VISIBLE);
                }

                // Stored every pass, so the next pass compares against this value to detect the
                // open-to-closed change.
                keyboardHeight = heightDif;
            }
        });

        recyclerView.addOnScrollListener(scrollListener);

        FaunaCommonUtil.getInstance().addScreenShotListener(this);
    }


    /**
     * Sends the chosen reasons for the current topic id; on success it shows the server's message,
     * if any, and leaves the page.
     */
    private void deleteTopic(TopicParam topicParam) {
        topicParam.topicId = topicId;
        Net.subscribe(Net.getApi(TopicApi.class, true).deleteTopicNotice(topicParam), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                showShortSnackbar(networkErrorString);
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    if (result.data != null) {
                        showShortSnackbar(result.data);
                    }
                    popView();
                } else {
                    showShortSnackbar(result.errorMsg);
                }
            }
        });
    }


    /**
     * Without a selected comment nothing is sent; on success the comments are reloaded so the
     * rejected one disappears.
     */
    private void rejectComment(TopicParam topicParam) {
        if (this.selectedComment == null) {
            return;

        }
        topicParam.commentId = this.selectedComment.id;
        Net.subscribe(Net.getApi(TopicApi.class, true).deleteCommentNotice(topicParam), new SimpleObserver<Result<String>>(currentActivity) {
            @Override
            public void onError(Throwable e) {
                showShortSnackbar(networkErrorString);
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    reloadComments();
                    if (result.data != null) {
                        showShortSnackbar(result.data);
                    }
                } else {
                    showShortSnackbar(result.errorMsg);
                }
            }
        });
    }

    /**
     * The same toggleSoftInput call is used to open and to close, so the result depends on the
     * keyboard's current state; keyboardShown is set directly to the intended state.
     */
    public void refreshTitleBar(boolean show) {
        if (show) {
            inputText.requestFocus();
            inputText.requestFocusFromTouch();
            inputContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyboardShown = true;
        } else {
            inputText.clearFocus();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
            keyboardShown = false;
        }
    }


    public void showDeleteDialog(String title) {
        // The click listener reads the deleteWindow field when the button is pressed, which is
        // after the new window is assigned below.
        deleteWindow = null;
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isSelected = false;

                // Refuses to submit until at least one reason is checked.
                for (DeleteTopicWindow.ItemInfo info : deleteWindow.getItemList()) {
                    if (info.isChecked()) {
                        isSelected = true;
                        break;
                    }
                }

                if (!isSelected) {
                    SnackbarUtil.getInstance().showShortMessage(deleteWindow.getRootView(), "请选择删除原因");
                    return;
                }

                TopicParam topicParam = new TopicParam();
                topicParam.rejectReasons = new ArrayList<>();

                for (int i = 0; i < deleteWindow.getItemList().size(); i++) {
                    DeleteTopicWindow.ItemInfo info = deleteWindow.getItemList().get(i);
                    if (info.isChecked()) {
                        // The item titled "其他" takes free text: an empty text blocks submission,
                        // otherwise the typed text is sent in place of the item value.
                        if (TextUtils.equals(info.getTitle(), "其他")) {
                            if (TextUtils.isEmpty(deleteWindow.getReason())) {
                                SnackbarUtil.getInstance().showShortMessage(deleteWindow.getRootView(), "请填写删除原因");
                                return;
                            } else {
                                topicParam.rejectReasons.add(deleteWindow.getReason());
                            }
                        } else {
                            topicParam.rejectReasons.add(info.getValue());
                        }
                    }
                }

                // The dialog title also selects the action: "删帖原因" deletes the topic, and any
                // other title rejects the selected comment.
                if (TextUtils.equals(title, "删帖原因")) {
                    deleteTopic(topicParam);
                } else {
                    rejectComment(topicParam);
                }

                deleteWindow.dismiss();
            }
        };
        deleteWindow = new DeleteTopicWindow(this, onClickListener, title);
        deleteWindow.show();

    }

    public void sendComment(String content) {
        // Empty input stops here with a hint and sends nothing. The request carries replyToId as
        // the parent, which may be null, and the topic id only once the detail has loaded.
        if (TextUtils.isEmpty(content)) {
            showShortSnackbar("请输入评论内容！");
            return;
        }

        progress.setVisibility(View.VISIBLE);

        PageParam pageParam = new PageParam();
        pageParam.commentId = replyToId;
        pageParam.text = content;
        if (topicDetail != null) {
            pageParam.objId = topicDetail.id;
        }

        RxNet.subscribeWith(Net.getApi(TopicApi.class, true).postComment(pageParam), new SimpleObserver<Result<CommentInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                registerLoginReceiver();
                showShortSnackbar(networkErrorString);
            }

            @Override
            public void onNext(Result<CommentInfo> result) {
                if (result.success) {
                    // Gives a null comment list in the cached page an empty list before the
                    // reload.
                    if (commentsInfo != null && commentsInfo.comments == null) {
                        commentsInfo.comments = new ArrayList<>();
                    }
                    reloadComments();
                    inputText.setText("");
                } else {
                    showShortSnackbar(result.errorMsg);
                }

                // Runs after both success and a server-side failure: hides the progress views,
                // closes the input bar and turns the next message back into a top-level comment.
                registerLoginReceiver();
                refreshTitleBar(false);
                replyToId = null;
            }
        });
    }


    public void setInputHint(String hint) {
        inputText.setHint(hint);
    }

    /**
     * Despite its name, this confirms and deletes the selected comment by sending its id as a
     * one-element list, then reloads comments on success.
     */
    public void initLoginFilter() {
        replyWindow.dismiss();

        MsgUtil.confirm(context, "确认删除该评论？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progress.setVisibility(View.VISIBLE);

                Net.subscribe(Net.getApi(TopicApi.class, true).deleteComments(Arrays.asList(selectedComment.id)), new SimpleObserver<Result>(TopicDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        registerLoginReceiver();
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            reloadComments();
                            showShortSnackbar("删除成功！");
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }

                        registerLoginReceiver();
                    }
                });
            }
        });
    }

    /**
     * Only hides the small progress view and the full-page loading view; request handlers call it
     * when they finish.
     */
    public void registerLoginReceiver() {
        progress.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void advanceCommentOffset(int n) {
        commentOffset += n;
    }

    /**
     * Stores the tapped comment and prepares a reply hint with its author's name. The action
     * window opens only for logged-in users, with delete shown for the user's own comments or when
     * the topic grants delete rights.
     */
    public void showReplyWindow(int position) {
        selectedComment = adapter.getComments().get(position);
        setInputHint("回复" + selectedComment.userNickName);

        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
            replyWindow.setComment(selectedComment);

            if (!selectedComment.userId.equals((SharedPreferencesManager.getInstance().getUserIdLong()))) {
                if (topicDetail != null && TextUtils.equals(topicDetail.canDelete, "Y")) {
                    replyWindow.setDeleteVisible(true);
                } else {
                    replyWindow.setDeleteVisible(false);
                }
            } else {
                replyWindow.setDeleteVisible(true);
            }

            replyWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Example: on a refresh 3 are requested; if 2 arrive, lastPage becomes true and scroll paging
     * stops. A plain page asks for pageSize (10) starting at start, and getting fewer than 10
     * marks the last page.
     */
    public void loadComments(final int start) {
        // Any subscriber the base class still holds is detached before a new comment request is
        // made.
        if (netSubscriber != null) {
            netSubscriber.detach();
        }

        PageParam pageParam = new PageParam();
        if (topicDetail != null) {
            pageParam.objId = topicDetail.id;
        } else {
            pageParam.objId = topicId;
        }

        pageParam.start = start;

        if (firstLoad) {
            pageParam.pageSize = 3;
            adapter.setLoadMoreEnabled(true);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            if (refreshing) {
                pageParam.pageSize = 3;
            } else {
                pageParam.pageSize = pageSize;
            }
            if (start != 0) {
                adapter.setLoadMoreEnabled(false);
            } else {
                adapter.setLoadMoreEnabled(true);
            }

            progress.setVisibility(View.VISIBLE);
        }

        Net.subscribe(Net.getApi(TopicApi.class, true).queryTopicComments(pageParam), new SimpleObserver<Result<TopicCommentsInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                registerLoginReceiver();
                frameLayout.refreshComplete();
                MsgUtil.netErrorDialog(context, networkErrorString);
                firstLoad = false;
                refreshing = false;
            }

            @Override
            public void onNext(Result<TopicCommentsInfo> result) {
                frameLayout.refreshComplete();
                if (result.success) {
                    if (result.data != null) {
                        // A request from offset 0 replaces the list; later pages are appended to
                        // it.
                        if (start == 0) {
                            if (adapter.getComments().size() > 0) {
                                adapter.getComments().clear();
                            }
                        }

                        commentsInfo = result.data;

                        int receivedCount = commentsInfo.comments == null ? 0 : commentsInfo.comments.size();
                        if (firstLoad) {
                            lastPage = receivedCount < 3;
                        } else {
                            if (refreshing) {
                                lastPage = receivedCount < 3;
                            } else {
                                lastPage = receivedCount < pageSize;
                            }
                        }
                        paging = start != 0;

                        adapter.setCommentsInfo(commentsInfo);
                        int oldCmtItemCount = adapter.getComments().size();

                        if (commentsInfo.comments != null && commentsInfo.comments.size() > 0) {
                            adapter.getComments().addAll(commentsInfo.comments);
                            advanceCommentOffset(commentsInfo.comments.size());

                            if (!refreshing && !firstLoad) {
                                adapter.setLoadMoreEnabled(false);
                                adapter.notifyItemChanged(3);
                            }
                        }
                        // Scrolls once to the first item after the header position after a send,
                        // then clears the flag so later loads keep the scroll position.
                        if (scrollAfterReply) {
                            layoutManager.scrollToPositionWithOffset(1, 0);
                            scrollAfterReply = false;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Success without data means no more comments when paging, and is shown as
                        // a network error otherwise.
                        if (loadingMore) {
                            showShortSnackbar("没有更多数据了~");
                        } else {
                            MsgUtil.netErrorDialog(context, networkErrorString);
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                registerLoginReceiver();
                // Reset after every answer, so only the first request, or a refresh, uses the
                // 3-item page.
                firstLoad = false;
                refreshing = false;
            }
        });
    }

    /**
     * menuPos must match the index where the item was added in loadTopicDetail (0 pin, 1 feature),
     * so that item's label flips together with the topic flag after success.
     */
    private void updateTopicState(String opType, int menuPos) {
        TopicParam topicParam = new TopicParam();
        topicParam.opType = opType;
        topicParam.topicId = topicId;

        Net.subscribe(Net.getApi(TopicApi.class, true).handleTopicByType(topicParam), new SimpleObserver<Result<String>>(currentActivity) {
            @Override
            public void onError(Throwable e) {
                showShortSnackbar(networkErrorString);
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success) {
                    ToolbarSettingItemInfo settingItemInfo = toolBar.getSettingItem(menuPos);

                    switch (opType) {
                        case "top":
                            topicDetail.isTop = "Y";
                            settingItemInfo.tipText = "取消置顶";
                            break;
                        case "cancel_top":
                            topicDetail.isTop = "N";
                            settingItemInfo.tipText = "置顶";
                            break;
                        case "excellent":
                            topicDetail.isExcellent = "Y";
                            settingItemInfo.tipText = "取消加精";
                            break;
                        case "cancel_excellent":
                            topicDetail.isExcellent = "N";
                            settingItemInfo.tipText = "加精";
                            break;
                        default:
                            break;
                    }
                    showShortSnackbar(result.data);
                    toolBar.updateSettingItem(menuPos, settingItemInfo);
                } else {
                    showShortSnackbar(result.errorMsg);
                }
            }
        });
    }

    /**
     * Needs the loaded detail, or nothing is sent. The new state comes from the server's answer
     * ("Y" means collected) rather than from inverting the old value.
     */
    private void toggleCollection(boolean collected) {
        String action = collected ? "unCollect" : "collect";
        //收藏/取消收藏
        if (topicDetail != null) {
            progress.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApi(TopicApi.class, true).getTopicInfoByPath(action, topicDetail.id), new SimpleObserver<Result<String>>(this) {
                @Override
                public void onError(Throwable e) {
                    registerLoginReceiver();
                    showShortSnackbar(networkErrorString);
                }

                @Override
                public void onNext(Result<String> result) {
                    if (result.success) {
                        TopicDetailActivity.this.collected = TextUtils.equals(result.data, "Y");
                        if (TopicDetailActivity.this.collected) {
                            showShortSnackbar("收藏成功！");
                            collectionTopicImg.setImageResource(R.drawable.ico_shoucang_hl);
                        } else {
                            collectionTopicImg.setImageResource(R.drawable.ico_shoucang);
                            showShortSnackbar("取消收藏成功！");
                        }
                    } else {
                        showShortSnackbar(result.errorMsg);
                    }
                    registerLoginReceiver();
                }
            });
        }
    }

    /**
     * Updated on every scroll event and read when scrolling stops.
     */
    private int lastVisiblePosition = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads the next page only when scrolling stops on the adapter's last item, paging is
            // active and the last page has not been reached; the offset is the number of comments
            // already held.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !lastPage) {
                if (paging && lastVisiblePosition == adapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadComments(adapter.getComments().size());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity for this page.
        return R.layout.topic_detail_activity;
    }

    @Override
    protected String getPageName() {
        // Page name reported to the base activity; it is the same text as the toolbar title.
        return "话题详情";
    }
}
