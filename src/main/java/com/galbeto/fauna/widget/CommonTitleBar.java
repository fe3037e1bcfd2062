/*
 * Builds the app's title bar from one inflated layout that holds two alternative headers: a plain
 * one with a centred title and a search one with a search box. When styled attributes are
 * supplied, a boolean attribute picks which header is shown. Construction inflates the layout,
 * looks up every child view, then reads the attributes to set the title, the left and right
 * buttons, the background, the message badge and an optional settings popup. The hasSearch flag is
 * shared state that every public setter checks to decide whether to act on the plain views or
 * their search-mode twins. When the settings flag is on, a PopupWindow with a nested item list
 * drops down from the settings icon, and refreshUnreadCount pushes the chat unread count into both
 * the header badge and that popup.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.ui.ChatConversationActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.api.entity.ToolbarSettingItemInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout so the inflated layout becomes this view's children; the three-argument
 * constructor delegates to the two-argument one, and both that and the one-argument constructor
 * end in initViews.
 */
public class CommonTitleBar extends LinearLayout {

    /**
     * Views of the plain header, shown when hasSearch is false.
     */
    protected RelativeLayout headerLayout;
    protected TextView leftText;
    protected TextView titleText;
    protected ImageView titleLeftIcon;
    protected RelativeLayout msgLayout;
    protected ImageView msgImg;
    protected TextView msgNum;
    protected RelativeLayout rightTextLayout;
    protected TextView rightText;

    /**
     * Views of the search header; most plain views have a twin here that setters use instead when
     * hasSearch is true.
     */
    protected LinearLayout headerWithSearch;
    protected TextView leftTextSearch;
    protected RelativeLayout searchLayout;
    protected TextView searchText;
    protected TextView rightTextSearch;
    protected RelativeLayout msgLayoutSearch;
    protected ImageView msgImgSearch;
    protected RelativeLayout rightTextSearchLayout;
    protected TextView msgNumSearch;
    protected ImageView settingImg;
    protected ImageView settingImgSearch;
    protected View bottomDivider;
    /**
     * Mirrors the boolean styled attribute at index 5; it is read only at construction and exposed
     * through getShowMsg.
     */
    private boolean showMsg;
    /**
     * Routes every setter to the plain or the search views; it is set from attributes before any
     * other attribute handling.
     */
    private boolean hasSearch = false;
    /**
     * When true, the message slot shows a settings icon that opens settingPopup instead of going
     * straight to chat.
     */
    private boolean isSettingBg;

    /**
     * The list inside the popup; it stays null until initSettingPopup runs with isSettingBg true,
     * so the item add, insert and remove methods need the popup built first.
     */
    private NestFullListView settingList;
    private List<ToolbarSettingItemInfo> settingItems;
    private ImageView redPointImg;
    private PopupWindow settingPopup;

    /**
     * Edge length in pixels, 20dp converted by AppUtil.dp2px, used as bounds for left, right and
     * title icons.
     */
    private int iconSize;
    private FullListViewAdapter settingAdapter;

    /**
     * Delegates to the two-argument constructor; defStyle is not passed on.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * 返回所有的浮层列表
     */
    public List getAllSettingItem() {
        // Reads straight from the popup adapter, so it needs initSettingPopup to have built the
        // popup; until then settingAdapter is null.
        return settingAdapter.getDataList();
    }

    public boolean getIsSettingBg() {
        return isSettingBg;
    }

    public TextView getLeftLayout() {
        // Returns whichever left view belongs to the current mode; callers get the plain view if
        // setHasSearch was not set to match the visible header.
        if (hasSearch) {
            return leftTextSearch;
        }

        return leftText;
    }

    public TextView getRightLayout() {

        if (hasSearch) {
            return rightTextSearch;
        }

        return rightText;
    }

    public String getRightText() {

        if (hasSearch) {
            return rightTextSearch.getText().toString();
        }

        return rightText.getText().toString();

    }

    public String getSearchText() {

        // Plain mode has no search box, so it returns an empty string rather than null there.
        if (hasSearch) {
            return searchText.getText().toString();
        }

        return "";
    }

    public boolean getShowMsg() {
        return showMsg;
    }

    public String getTitleText() {

        // Returns null both in search mode and when the title is empty, so callers cannot tell
        // those cases apart.
        if (hasSearch) {
            return null;
        }

        if (!TextUtils.isEmpty(titleText.getText().toString())) {
            return titleText.getText().toString();
        }

        return null;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours whichever header is active plus the bottom divider, so the divider blends into
        // the header; initAttributes sets hasSearch before calling this so the right header is
        // painted.
        if (hasSearch) {
            headerWithSearch.setBackgroundColor(color);
        } else {
            headerLayout.setBackgroundColor(color);
        }
        bottomDivider.setBackgroundColor(color);
    }

    /**
     * Only switches which views later calls target; it does not swap the visible header or move
     * listeners already attached.
     */
    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
    }

    /**
     * Switching on shows the settings icon in place of the message icon but does not make the
     * message container visible; switching off restores nothing that was changed before.
     */
    public void setIsSettingBg(boolean isSettingBg) {
        this.isSettingBg = isSettingBg;

        if (this.isSettingBg) {
            if (hasSearch) {
                settingImgSearch.setVisibility(VISIBLE);
                msgImgSearch.setVisibility(GONE);
            } else {
                settingImg.setVisibility(VISIBLE);
                msgImg.setVisibility(GONE);
            }
        }

        // Builds the popup at most once. initSettingPopup does nothing while the flag is false, so
        // a false call leaves settingPopup null and a later true call still builds it.
        if (settingPopup == null) {
            initSettingPopup(getContext());
        }
    }

    public void setLeftImageDrawable(Drawable drawable) {
        // A null drawable is ignored and leaves the left view as it was.
        if (drawable != null) {
            setLeftLayoutVisibility(VISIBLE);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to
            // iconSize first; without them the icon would not be sized.
            drawable.setBounds(0, 0, iconSize, iconSize);
            if (hasSearch) {
                leftTextSearch.setCompoundDrawables(drawable, null, null, null);
            } else {
                leftText.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public void setLeftImageResource(int resId) {
        setLeftImageDrawable(getResources().getDrawable(resId));
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {

        if (hasSearch) {
            leftTextSearch.setOnClickListener(listener);
        } else {
            leftText.setOnClickListener(listener);
        }
    }

    public void setLeftLayoutVisibility(int visibility) {

        if (hasSearch) {
            leftTextSearch.setVisibility(visibility);
        } else {
            leftText.setVisibility(visibility);
        }

    }

    public void setMsgImgSrc(int resId) {

        if (hasSearch) {
            msgImgSearch.setImageResource(resId);
        } else {
            msgImg.setImageResource(resId);
        }
    }

    /**
     * The listener is attached only if the container is visible at call time, so call
     * setMsgLayoutVisibility(VISIBLE) first or the listener is silently dropped.
     */
    public void setMsgLayoutClickListener(OnClickListener listener) {

        if (hasSearch) {
            if (msgLayoutSearch.getVisibility() == View.VISIBLE) {
                msgLayoutSearch.setOnClickListener(listener);
            }
        } else {
            if (msgLayout.getVisibility() == View.VISIBLE) {
                msgLayout.setOnClickListener(listener);
            }
        }
    }

    public void setMsgLayoutVisibility(int visibility) {
        if (hasSearch) {
            msgLayoutSearch.setVisibility(visibility);
        } else {
            msgLayout.setVisibility(visibility);
        }
    }

    @Deprecated
    public void setRedPointSrc(int resId) {
    }

    /**
     * Applies a caller-chosen red point visibility to the same targets refreshUnreadCount updates,
     * and does so only in settings mode.
     */
    @Deprecated
    public void setRedPointVisibility(int redPointVisiblity) {
        if (isSettingBg) {
            if (redPointImg != null) {
                redPointImg.setVisibility(redPointVisiblity);
            }

            if (settingAdapter != null) {
                // Finds the first popup row whose tipText equals the string resource message,
                // stores the visibility on its model and stops.
                for (int i = 0; i < settingAdapter.getDataList().size(); i++) {
                    ToolbarSettingItemInfo itemInfo = (ToolbarSettingItemInfo) settingAdapter.getDataList().get(i);
                    if (itemInfo != null && TextUtils.equals(itemInfo.tipText, getResources().getString(R.string.message))) {
                        ((ToolbarSettingItemInfo) settingAdapter.getDataList().get(i)).redPointVisiblity = redPointVisiblity;
                        // Re-binds that one row so onBindViewHolder copies the new
                        // redPointVisiblity onto its point view.
                        settingList.refreshItem(i);
                        break;
                    }
                }
            }
        }
    }

    public void setRightImageResource(int resId) {
        // Uses the standard icon size; call setRightDrawableResource to choose another size.
        setRightDrawableResource(resId, iconSize);
    }

    /**
     * The listener goes on the layout that wraps the right text, so taps on its padding count too.
     */
    public void setRightLayoutClickListener(OnClickListener listener) {

        if (hasSearch) {
            rightTextSearchLayout.setOnClickListener(listener);
        } else {
            rightTextLayout.setOnClickListener(listener);
        }
    }

    public void setRightLayoutVisibility(int visibility) {

        if (hasSearch) {
            rightTextSearchLayout.setVisibility(visibility);
        } else {
            rightTextLayout.setVisibility(visibility);
        }
    }

    public void setRightText(String text) {
        // Shows the right layout before setting text, so setting text also reveals a slot that
        // attributes had hidden.
        setRightLayoutVisibility(VISIBLE);

        if (hasSearch) {
            rightTextSearch.setText(text);
        } else {
            rightText.setText(text);
        }
    }

    public void setRightTextColor(int textColor) {

        if (hasSearch) {
            rightTextSearch.setTextColor(textColor);
        } else {
            rightText.setTextColor(textColor);
        }
    }

    /**
     * Size is taken in sp, so 14 becomes 14sp and scales with the user's font setting.
     */
    public void setRightTextSize(int textSize) {

        if (hasSearch) {
            rightTextSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Colours the search TextView itself, not searchLayout; it does nothing in plain mode.
     */
    public void setSearchLayoutBgColor(int bgColor) {

        if (hasSearch) {
            searchText.setBackgroundColor(bgColor);
        }
    }

    public void setSearchLayoutClickListener(OnClickListener listener) {
        if (hasSearch) {
            searchLayout.setOnClickListener(listener);
        }

    }

    public void setSearchLayoutVisibility(int visibility) {

        if (hasSearch) {
            searchLayout.setVisibility(visibility);
        }
    }

    public void setSearchText(String text) {
        if (hasSearch) {
            searchText.setText(text);
        }
    }

    /**
     * Ignored in search mode, where titleText sits in the hidden plain header.
     */
    public void setTitle(String text) {

        if (!hasSearch) {
            titleText.setText(text);
        }
    }

    public void setTitleLeftIcon(int resId) {

        if (!hasSearch) {

            // Loads the resource and shows the icon beside the title; only plain mode is affected.
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, iconSize, iconSize);

            titleLeftIcon.setVisibility(VISIBLE);
            titleLeftIcon.setImageDrawable(drawable);
        }
    }

    public void setTitleTextColor(int textColor) {
        // Acts in either mode because titleText always exists in the inflated layout.
        titleText.setTextColor(textColor);
    }


    public void setTitleTitle(String text) {
        setTitle(text);
    }

    public void setTitleVisibility(int visibility) {
        // Hides or shows the whole bar, not just the title text.
        setVisibility(visibility);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);

    }

    private void initViews(Context context, AttributeSet attrs) {

        // Inflates into this view, so the findViewById calls below search the merged children; the
        // layout must contain the views of both headers.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);

        iconSize = AppUtil.dp2px(20);

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        leftText = (TextView) findViewById(R.id.head_left_text);
        titleText = (TextView) findViewById(R.id.header_title);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_icon);
        msgLayout = (RelativeLayout) findViewById(R.id.msg_layout);
        msgImg = (ImageView) findViewById(R.id.msg_img);
        msgNum = (TextView) findViewById(R.id.msg_num);
        rightTextLayout = (RelativeLayout) findViewById(R.id.head_right_text_layout);
        rightText = (TextView) findViewById(R.id.head_right_text);

        headerWithSearch = (LinearLayout) findViewById(R.id.header_with_search);
        leftTextSearch = (TextView) findViewById(R.id.head_left_text_search);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout_search);
        searchText = (TextView) findViewById(R.id.search_text_search);
        rightTextSearchLayout = (RelativeLayout) findViewById(R.id.head_right_text_search_layout);
        rightTextSearch = (TextView) findViewById(R.id.head_right_text_search);
        msgLayoutSearch = (RelativeLayout) findViewById(R.id.msg_layout_search);
        msgImgSearch = (ImageView) findViewById(R.id.msg_img_search);
        msgNumSearch = (TextView) findViewById(R.id.msg_num_search);
        settingImg = (ImageView) findViewById(R.id.setting_img);
        settingImgSearch = (ImageView) findViewById(R.id.setting_img_search);


        bottomDivider = findViewById(R.id.bottom_divider);

        // Attributes are applied last because every step below writes to the views just looked up.
        initAttributes(context, attrs);

    }

    private void initAttributes(final Context context, AttributeSet attrs) {

        // With null attrs, as from the one-argument constructor, nothing is configured: hasSearch
        // stays false and both headers keep their layout defaults.
        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

            // Index 0 selects search mode. It is stored into hasSearch before anything else so
            // setBackgroundColor and the listener setters below route to the shown header.
            final boolean searchMode = typedArray.getBoolean(0, false);
            hasSearch = searchMode;
            if (hasSearch) {
                headerWithSearch.setVisibility(VISIBLE);
                headerLayout.setVisibility(GONE);
            } else {
                headerWithSearch.setVisibility(GONE);
                headerLayout.setVisibility(VISIBLE);
            }

            // The header colour depends on whether SharedPreferencesManager holds user sales data:
            // present gives choose_customer_color, absent gives fauna_header_bg_color.
            if (SharedPreferencesManager.getInstance().getUserSales() != null) {
                setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
            } else {
                setBackgroundColor(getResources().getColor(R.color.fauna_header_bg_color));
            }

            // The index 9 string is written to titleText even in search mode, where that view is
            // hidden.
            String title = typedArray.getString(9);
            titleText.setText(title);

            // The left slot prefers the icon at index 3 over the text at index 4; with neither it
            // is hidden, and the back-navigation listener is attached only when the slot ends up
            // visible.
            Drawable leftIcon = typedArray.getDrawable(3);
            String leftText = typedArray.getString(4);
            if (searchMode) {

                if (leftIcon != null) {
                    leftTextSearch.setVisibility(VISIBLE);

                    leftIcon.setBounds(0, 0, iconSize, iconSize);
                    leftTextSearch.setCompoundDrawables(leftIcon, null, null, null);
                } else if (leftText != null) {
                    leftTextSearch.setVisibility(VISIBLE);
                    leftTextSearch.setText(leftText);

                } else {
                    leftTextSearch.setVisibility(GONE);
                }
                if (leftTextSearch.getVisibility() == VISIBLE) {
                    setLeftLayoutClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Search mode always unwraps the context through findActivity before
                            // popping the current view.
                            findActivity(context).popView();
                        }

                    });
                }

            } else {
                if (leftIcon != null) {
                    this.leftText.setVisibility(VISIBLE);

                    leftIcon.setBounds(0, 0, iconSize, iconSize);
                    this.leftText.setCompoundDrawables(leftIcon, null, null, null);
                } else if (leftText != null) {
                    this.leftText.setVisibility(VISIBLE);
                    this.leftText.setText(leftText);

                } else {
                    this.leftText.setVisibility(GONE);
                }
                if (this.leftText.getVisibility() == VISIBLE) {
                    setLeftLayoutClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A context that is not an Activity is unwrapped through its
                            // wrappers to reach the BaseActivity.
                            if (context instanceof Activity) {
                               ((BaseActivity) context).popView();
                            } else {
                                ULog.i("ContextThemeWrapper appear!");
                                findActivity(context).popView();
                            }
                        }

                    });
                }
            }

            // The right slot follows the same rule with the icon at index 6 ahead of the text at
            // index 7, but gets no click listener here.
            Drawable rightIcon = typedArray.getDrawable(6);
            String rightText = typedArray.getString(7);
            if (searchMode) {

                if (rightIcon != null) {
                    rightTextSearchLayout.setVisibility(VISIBLE);

                    rightIcon.setBounds(0, 0, iconSize, iconSize);
                    rightTextSearch.setCompoundDrawables(rightIcon, null, null, null);
                } else if (rightText != null) {
                    rightTextSearchLayout.setVisibility(VISIBLE);
                    rightTextSearch.setText(rightText);
                } else {
                    rightTextSearchLayout.setVisibility(GONE);
                }

            } else {
                if (rightIcon != null) {
                    rightTextLayout.setVisibility(VISIBLE);

                    rightIcon.setBounds(0, 0, iconSize, iconSize);
                    this.rightText.setCompoundDrawables(rightIcon, null, null, null);
                } else if (rightText != null) {
                    rightTextLayout.setVisibility(VISIBLE);
                    this.rightText.setText(rightText);
                } else {
                    rightTextLayout.setVisibility(GONE);
                }

            }

            // isSettingBg must be assigned before initSettingPopup, which returns without building
            // anything while the flag is false.
            isSettingBg = typedArray.getBoolean(1, false);
            if (isSettingBg) {

                initSettingPopup(context);

                // Settings mode reuses the message container but swaps its message icon for the
                // settings icon.
                if (searchMode) {
                    msgLayoutSearch.setVisibility(View.VISIBLE);
                    settingImgSearch.setVisibility(VISIBLE);
                    msgImgSearch.setVisibility(GONE);
                } else {
                    msgLayout.setVisibility(View.VISIBLE);
                    settingImg.setVisibility(VISIBLE);
                    msgImg.setVisibility(GONE);
                }
            }

            // A background drawable at index 2 replaces the colour set above on the active header;
            // the divider keeps that colour.
            Drawable bgImg = typedArray.getDrawable(2);
            if (bgImg != null) {
                if (searchMode) {
                    headerWithSearch.setBackgroundDrawable(bgImg);
                } else {
                    headerLayout.setBackgroundDrawable(bgImg);
                }

            }

            // If index 5 is false the message container is hidden below even when settings mode
            // just showed it, so the settings icon needs both flags set.
            showMsg = typedArray.getBoolean(5, false);
            if (showMsg) {

                if (searchMode) {
                    msgLayoutSearch.setVisibility(View.VISIBLE);
                } else {
                    msgLayout.setVisibility(View.VISIBLE);
                }

                // Attached right after the container is made visible so
                // setMsgLayoutClickListener's visibility check passes.
                setMsgLayoutClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getVisibility() != VISIBLE) {
                            return;
                        }
                        // The field is read at click time, so a later setIsSettingBg call changes
                        // what this click does.
                        if (isSettingBg) {
                            if (settingPopup != null) {

                                if (searchMode) {
                                    if (msgLayoutSearch.getVisibility() == View.VISIBLE && settingImgSearch.getVisibility() == VISIBLE) {
                                        // Drops the popup below the settings icon, 15 pixels
                                        // higher than its default position, only while both the
                                        // container and the icon are visible.
                                        settingPopup.showAsDropDown(settingImgSearch, 0, -15);
                                    }
                                } else {
                                    if (msgLayout.getVisibility() == View.VISIBLE && settingImg.getVisibility() == VISIBLE) {
                                        settingPopup.showAsDropDown(settingImg, 0, -15);
                                    }
                                }

                            }
                        } else {
                            // Without settings mode the tap opens the chat conversation screen for
                            // a logged-in user and the login screen otherwise; context must be a
                            // BaseActivity for the cast.
                            if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                                ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
                            } else {
                                ((BaseActivity) context).pushView(LoginActivity.class, null);
                            }
                        }
                    }

                });
            } else {
                if (searchMode) {
                    msgLayoutSearch.setVisibility(View.GONE);
                } else {
                    msgLayout.setVisibility(View.GONE);
                }
            }

            if (searchMode) {

                // Index 8 sets the search box text only when present, so a missing attribute keeps
                // the layout's own text.
                String searchTextString = typedArray.getString(8);
                if (searchTextString != null) {
                    searchText.setText(searchTextString);
                }
            }

            // Recycled only after the last read; any new attribute read must go above this line.
            typedArray.recycle();
        }
    }

    public void dismissSettingPopup() {
        // A no-op when the popup was never built.
        if (settingPopup != null) {
            settingPopup.dismiss();
        }
    }

    public void refreshUnreadCount() {
        // Null for zero or fewer unread messages, otherwise a digit string capped at "9+".
        String count = getUnreadCount();
        int redPointVisiblity = View.GONE;
        // No unread count hides the header badge and leaves the popup red point GONE.
        if (TextUtils.isEmpty(count)) {
            if (hasSearch) {
                msgNumSearch.setVisibility(View.GONE);
            } else {
                msgNum.setVisibility(View.GONE);
            }
        } else {
            if (hasSearch) {
                msgNumSearch.setVisibility(View.VISIBLE);
                msgNumSearch.setText(count);

            } else {
                msgNum.setVisibility(View.VISIBLE);
                msgNum.setText(count);

            }
            // Any unread count also turns on the popup red point, e.g. 3 unread shows "3" and a
            // visible point.
            redPointVisiblity = View.VISIBLE;
        }

        // The popup side is updated only in settings mode; the header badge above is updated in
        // either mode.
        if (isSettingBg) {
            if (redPointImg != null) {
                redPointImg.setVisibility(redPointVisiblity);
            }

            if (settingAdapter != null) {
                for (int i = 0; i < settingAdapter.getDataList().size(); i++) {
                    ToolbarSettingItemInfo itemInfo = (ToolbarSettingItemInfo) settingAdapter.getDataList().get(i);
                    if (itemInfo != null && TextUtils.equals(itemInfo.tipText, getResources().getString(R.string.message))) {
                        ((ToolbarSettingItemInfo) settingAdapter.getDataList().get(i)).redPointVisiblity = redPointVisiblity;
                        settingList.refreshItem(i);
                        break;
                    }
                }
            }
        }

    }

    public CommonTitleBar(Context context) {
        super(context);

        // Passing null attrs makes initAttributes skip all configuration.
        initViews(context, null);
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper, e.g. a ContextThemeWrapper around an activity yields that activity after one
     * getBaseContext step. The result is cast to BaseActivity, so the chain must end in one.
     */
    private static BaseActivity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseActivity) context;
    }

    private void initSettingPopup(final Context context) {
        if (isSettingBg) {
            // Builds a new two-item list on each run: the message entry first, then the contact
            // entry.
            settingItems = new ArrayList<>();

            ToolbarSettingItemInfo messageInfo = new ToolbarSettingItemInfo();
            messageInfo.tipText = "消息";
            messageInfo.imgRes = R.drawable.ico_xiaoxi_bai;
            // Tapping the message entry opens the chat conversation screen when logged in and the
            // login screen otherwise.
            messageInfo.l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
                    } else {
                        ((BaseActivity) context).pushView(LoginActivity.class, null);
                    }
                }
            };

            ToolbarSettingItemInfo serviceInfo = new ToolbarSettingItemInfo();
            serviceInfo.tipText = "联系我们";
            serviceInfo.imgRes = R.drawable.ico_lianxiwomen_bai;
            serviceInfo.l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact entry hands off to FaunaCommonUtil and then closes the popup.
                    FaunaCommonUtil.Companion.getInstance().contactUs((BaseActivity) context, (Bundle) null);
                    settingPopup.dismiss();
                }
            };
            settingItems.add(messageInfo);
            settingItems.add(serviceInfo);
            // The popup layout holds both the nested list and another layout; the list is shown
            // and the other is hidden, so the popup shows only the adapter's rows.
            View view = LinearLayout.inflate(context, R.layout.title_setting_pop, null);
            settingList = (NestFullListView) view.findViewById(R.id.setting_list);
            settingList.setVisibility(View.VISIBLE);
            LinearLayout oldLayout = (LinearLayout) view.findViewById(R.id.old_layout);
            oldLayout.setVisibility(View.GONE);

            settingPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout messageContainer = (LinearLayout) view
                    .findViewById(R.id.message_layout);

            TextView messageText = (TextView) view
                    .findViewById(R.id.message_text);

            LinearLayout serviceContainer = (LinearLayout) view.findViewById(R.id.customer_service_container);

            // The popup-level red point that refreshUnreadCount and setRedPointVisibility toggle
            // alongside the message row.
            redPointImg = (ImageView) view.findViewById(R.id.red_point_setting);

            settingPopup.setContentView(view);
            // Focusable and outside-touchable, together with a non-null background drawable, let
            // taps outside or the back key dismiss the popup.
            settingPopup.setFocusable(true);// 获取焦点
            settingPopup.setOutsideTouchable(true);
            settingPopup.setBackgroundDrawable(new BitmapDrawable());

            settingAdapter = new FullListViewAdapter<ToolbarSettingItemInfo>(R.layout.toolbar_setting_item, settingItems) {
                @Override
                public void onBindViewHolder(int position, ToolbarSettingItemInfo model, NestFullViewHolder viewHolder) {

                    ImageView tipImg = (ImageView) viewHolder.findView(R.id.tip_img);
                    TextView tipText = (TextView) viewHolder.findView(R.id.tip_text);
                    ImageView msgPoint = (ImageView) viewHolder.findView(R.id.msg_point);
                    View bottomDivider = viewHolder.findView(R.id.bottom_divider);

                    // Only the row whose text equals the string resource message takes its red
                    // point visibility from the model; other rows keep the layout's default.
                    if (TextUtils.equals(model.tipText, CommonTitleBar.this.getResources().getString(R.string.message))) {
                        msgPoint.setVisibility(model.redPointVisiblity);
                    }

                    tipText.setText(model.tipText);
                    tipImg.setImageResource(model.imgRes);
                    // Rows without a listener get no click handling.
                    if (model.l != null) {
                        viewHolder.findView(R.id.item_container).setOnClickListener(model.l);
                    }

                    // only the last item hides its divider
                    if (position == settingItems.size() - 1) {
                        // When the last row binds, the row before it gets its divider back,
                        // because that row may have been the last one earlier. For example, after
                        // adding a third item, binding position 2 re-shows position 1's divider
                        // and hides position 2's own. A missing previous holder is skipped.
                        NestFullViewHolder lastHolder = settingList.getHolder(position - 1);
                        if (lastHolder != null) {
                            View lastDivider = lastHolder.findView(R.id.bottom_divider);
                            lastDivider.setVisibility(View.VISIBLE);
                        }
                        bottomDivider.setVisibility(View.GONE);
                    } else {
                        bottomDivider.setVisibility(View.VISIBLE);
                    }
                }
            };

            // Attaching the adapter binds the initial rows.
            settingList.setAdapter(settingAdapter);
        }
    }

    /**
     * reSize is in pixels and used for both width and height; like the other right setters it also
     * reveals the right layout.
     */
    public void setRightDrawableResource(int resId, int reSize) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, reSize, reSize);
        setRightLayoutVisibility(VISIBLE);

        if (hasSearch) {
            rightTextSearch.setCompoundDrawables(drawable, null, null, null);
        } else {
            rightText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * A width or height of -1, the value of MATCH_PARENT, keeps the view's current layout params.
     * Otherwise the given size is applied with 3dp margins on every side.
     */
    public void setRightBackgroundDrawable(Drawable drawable, int layoutWidth, int layoutHeight) {
        int padding = AppUtil.dp2px(3);
        if (hasSearch) {
            if (layoutWidth != -1 && layoutHeight != -1) {
                RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                tempParams.setMargins(padding, padding, padding, padding);
                rightTextSearch.setLayoutParams(tempParams);
            }

            rightTextSearch.setBackgroundDrawable(drawable);
        } else {
            if (layoutWidth != -1 && layoutHeight != -1) {
                RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                tempParams.setMargins(padding, padding, padding, padding);
                rightText.setLayoutParams(tempParams);
            }

            rightText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Applies the colour, then the size in sp, to whichever right view the current mode selects.
     */
    public void setRightTextStyle(int rightTextColor, int rightTextSize) {
        setRightTextColor(rightTextColor);
        setRightTextSize(rightTextSize);
    }

    /**
     * 浮层中插入指定的浮层
     */
    public void insertSettingItem(ToolbarSettingItemInfo settingInfo, int index) {
        // Null items and negative indexes are ignored; an index past the end is left to
        // settingList to handle.
        if (settingInfo == null || index < 0) {
            return;
        }

        settingList.insertItem(index, settingInfo);
    }

    public void setTitleBackgroundResource(int titleBgId, ViewGroup.LayoutParams layoutParams) {
        if (!hasSearch) {
            titleText.setBackgroundDrawable(getResources().getDrawable(titleBgId));

            if (layoutParams != null) {
                titleText.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(101), AppUtil.dp2px(25));
                tempParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(tempParams);
            }
        }
    }

    /**
     * 删除浮层的某个选项
     */
    public boolean removeSettingItem(String text) {
        // Removes by display text and returns settingList's result; it needs the popup to have
        // been built.
        return settingList.removeByTipText(text);

    }

    public boolean removeSettingItemAt(int index) {
        // Needs the popup to have been built; the result comes from settingList.
        return settingList.removeItem(index);
    }

    /**
     * 添加某个浮层
     */
    public void addSettingItem(ToolbarSettingItemInfo model) {
        // A null model is ignored; the item goes to the end of the popup list.
        if (model == null) {
            return;
        }

        settingList.addItem(model);
    }

    public void setRightCompoundDrawables(Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable, float padding) {
        // Every non-null drawable is sized to 24.5dp square, which is larger than the 20dp
        // iconSize used elsewhere.
        int imgSize = AppUtil.dp2px(24.5f);
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, imgSize, imgSize);
        }
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, imgSize, imgSize);
        }
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, imgSize, imgSize);
        }

        if (bottomDrawable != null) {
            bottomDrawable.setBounds(0, 0, imgSize, imgSize);
        }

        if (hasSearch) {
            rightTextSearch.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            // Padding is given in dp; zero keeps the view's existing compound padding.
            if (padding != 0) {
                rightTextSearch.setCompoundDrawablePadding(AppUtil.dp2px(padding));
            }
        } else {
            rightText.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            if (padding != 0) {
                rightText.setCompoundDrawablePadding(AppUtil.dp2px(padding));
            }
        }
    }

    public void setRightBackgroundResource(int tabRes, ViewGroup.LayoutParams layoutParams) {
        // Always targets the plain right view, whatever hasSearch says.
        rightText.setBackgroundDrawable(getResources().getDrawable(tabRes));

        if (layoutParams == null) {

            // Without params the view becomes 20dp by 20dp and is centred vertically in its
            // RelativeLayout parent.
            RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(20));
            tempParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightText.setLayoutParams(tempParams);
        } else {
            rightText.setLayoutParams(layoutParams);
        }

        // Both the text view and its wrapping layout are shown, because attributes may have hidden
        // the layout.
        rightText.setVisibility(VISIBLE);
        rightTextLayout.setVisibility(VISIBLE);
    }

    private String getUnreadCount() {
        // Caps the displayed count, e.g. 0 gives null, 7 gives "7" and 12 gives "9+".
        int cnt = FaunaChatUtil.getUnreadCount();
        if (cnt > 0) {
            if (cnt > 9) {
                return "9+";
            } else {
                return String.valueOf(cnt);
            }
        }

        return null;
    }
}
