package com.galbeto.fauna.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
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

public class CommonToolBar extends Toolbar {
    protected RelativeLayout headerLayout;
    protected TextView leftText;
    protected TextView titleText;
    protected ImageView titleLeftIcon;
    protected RelativeLayout msgLayout;
    protected ImageView msgImage;
    protected TextView msgNumText;
    protected RelativeLayout rightLayout;
    protected TextView rightText;
    private boolean showMsg;

    protected LinearLayout searchHeader;
    protected TextView leftTextSearch;
    protected RelativeLayout searchLayout;
    protected TextView searchText;
    protected TextView rightTextSearch;
    protected RelativeLayout rightLayoutSearch;
    protected RelativeLayout msgLayoutSearch;
    protected ImageView msgImageSearch;
    protected TextView msgNumSearch;


    protected ImageView settingImage;
    protected ImageView settingImageSearch;
    protected View bottomDivider;
    protected LinearLayout container;
    /**
     * 是否有搜索头部
     */
    private boolean hasSearch = false;
    /**
     * 设置button显示与否
     */
    private boolean settingBgEnabled;
    private ImageView redPointView;
    private PopupWindow settingPopup;
    private LayoutInflater inflater;
    private NestFullListView settingList;
    private FullListViewAdapter settingAdapter;
    private List<ToolbarSettingItemInfo> settingItems;
    private int iconSize;

    /**
     * Without attributes, applyAttributes does nothing: the plain header is used, there is no
     * settings popup and no skin colour is set.
     */
    public CommonToolBar(Context context) {
        super(context);
        initViews(context, null);
    }

    /**
     * defStyleAttr is not passed on; this takes the two-argument path.
     */
    public CommonToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public CommonToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);

    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout_* attributes are not applied. The
        // lookups below work only after addView, since they search this view's children.
        View view = inflater.inflate(R.layout.common_toolbar_layout, null);
        addView(view);
        iconSize = AppUtil.dp2px(20);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        leftText = (TextView) findViewById(R.id.head_left_text);
        titleText = (TextView) findViewById(R.id.header_title);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_icon);
        msgLayout = (RelativeLayout) findViewById(R.id.msg_layout);
        msgImage = (ImageView) findViewById(R.id.msg_img);
        msgNumText = (TextView) findViewById(R.id.msg_num);
        rightLayout = (RelativeLayout) findViewById(R.id.head_right_text_layout);
        rightText = (TextView) findViewById(R.id.head_right_text);
        searchHeader = (LinearLayout) findViewById(R.id.header_with_search);
        leftTextSearch = (TextView) findViewById(R.id.head_left_text_search);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout_search);
        searchText = (TextView) findViewById(R.id.search_text_search);
        rightLayoutSearch = (RelativeLayout) findViewById(R.id.head_right_text_search_layout);
        rightTextSearch = (TextView) findViewById(R.id.head_right_text_search);
        msgLayoutSearch = (RelativeLayout) findViewById(R.id.msg_layout_search);
        msgImageSearch = (ImageView) findViewById(R.id.msg_img_search);
        msgNumSearch = (TextView) findViewById(R.id.msg_num_search);
        settingImage = (ImageView) findViewById(R.id.setting_img);
        settingImageSearch = (ImageView) findViewById(R.id.setting_img_search);
        bottomDivider = findViewById(R.id.bottom_divider);
        container = (LinearLayout) findViewById(R.id.container);
        // Runs before applyAttributes, while hasSearch is still false, so the plain header's title
        // always gets the default 101 x 25 dp centred layout here.
        setTitleBackground(0, null);
        // Always makes rightText and rightLayout visible; applyAttributes below may hide
        // rightLayout again, so it has to run after this.
        setRightBackgroundRes(0, (ViewGroup.LayoutParams) null);
        // Must come last: the attributes override the visibilities and backgrounds set by the two
        // calls above.
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolBar);
            // Index 8 of the CommonToolBar styleable picks the header. Every setter below routes
            // to the search views or to the plain views by this flag.
            hasSearch = attributesArray.getBoolean(8, false);
            if (hasSearch) {
                searchHeader.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.GONE);
            } else {
                searchHeader.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
            }

            settingBgEnabled = attributesArray.getBoolean(0, false);

            //基本初始化
            if (settingBgEnabled) {
                // Must follow the assignment of settingBgEnabled, because initSettingPopup returns
                // at once while that flag is false.
                initSettingPopup(context);
                if (hasSearch) {
                    msgLayoutSearch.setVisibility(View.VISIBLE);
                    settingImageSearch.setVisibility(View.VISIBLE);
                    msgImageSearch.setVisibility(View.GONE);
                } else {
                    msgLayout.setVisibility(View.VISIBLE);
                    settingImage.setVisibility(View.VISIBLE);
                    msgImage.setVisibility(View.GONE);
                }
            }

            //皮肤处理
            if (SharedPreferencesManager.getInstance().getUserSales() != null) {
                int color = getResources().getColor(R.color.choose_customer_color);
                setBackgroundColor(color);
            } else {
                int color = getResources().getColor(R.color.fauna_header_bg_color);
                setBackgroundColor(color);
            }


            String title = attributesArray.getString(10);
            titleText.setText(title);

            Drawable leftDrawable = attributesArray.getDrawable(2);
            String leftText = attributesArray.getString(3);
            if (hasSearch) {
                // A drawable takes precedence over text; when both attributes are given, the text
                // is ignored.
                if (leftDrawable != null) {
                    this.leftTextSearch.setVisibility(View.VISIBLE);
                    // setCompoundDrawables draws nothing without bounds, so each drawable is sized
                    // to iconSize (20 dp) before it is attached.
                    leftDrawable.setBounds(0, 0, iconSize, iconSize);
                    this.leftTextSearch.setCompoundDrawables(leftDrawable, null, null, null);
                } else if (leftText != null) {
                    this.leftTextSearch.setVisibility(View.VISIBLE);
                    this.leftTextSearch.setText(leftText);
                } else {
                    this.leftTextSearch.setVisibility(View.GONE);
                }
                // The back handler is attached only when the left view is shown. It requires the
                // context to be, or to wrap, a BaseActivity.
                if (this.leftTextSearch.getVisibility() == View.VISIBLE) {
                    setLeftLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            findActivity(context).popView();
                        }
                    });
                }
            } else {
                if (leftDrawable != null) {
                    this.leftText.setVisibility(View.VISIBLE);
                    leftDrawable.setBounds(0, 0, iconSize, iconSize);
                    this.leftText.setCompoundDrawables(leftDrawable, null, null, null);
                } else if (leftText != null) {
                    this.leftText.setVisibility(View.VISIBLE);
                    this.leftText.setText(leftText);
                } else {
                    this.leftText.setVisibility(View.GONE);
                }
                if (this.leftText.getVisibility() == View.VISIBLE) {
                    setLeftLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A view inflated through a themed wrapper gets a ContextThemeWrapper.
                            // Its base contexts are unwrapped until the BaseActivity is
                            // reached.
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

            Drawable rightDrawable = attributesArray.getDrawable(6);
            String rightText = attributesArray.getString(7);
            // The colour at index 5 is applied only to text; the default is black_2.
            int Rcolor = attributesArray.getColor(5, getResources().getColor(R.color.black_2));
            if (hasSearch) {
                if (rightDrawable != null) {
                    this.rightLayoutSearch.setVisibility(View.VISIBLE);
                    rightDrawable.setBounds(0, 0, iconSize, iconSize);
                    this.rightTextSearch.setCompoundDrawables(rightDrawable, null, null, null);
                } else if (rightText != null) {
                    this.rightLayoutSearch.setVisibility(View.VISIBLE);
                    this.rightTextSearch.setText(rightText);
                    this.rightTextSearch.setTextColor(Rcolor);
                } else {
                    this.rightLayoutSearch.setVisibility(View.GONE);
                }
            } else {
                if (rightDrawable != null) {
                    this.rightLayout.setVisibility(View.VISIBLE);
                    rightDrawable.setBounds(0, 0, iconSize, iconSize);
                    this.rightText.setCompoundDrawables(rightDrawable, null, null, null);
                } else if (rightText != null) {
                    this.rightLayout.setVisibility(View.VISIBLE);
                    this.rightText.setText(rightText);
                    this.rightText.setTextColor(Rcolor);
                } else {
                    this.rightLayout.setVisibility(View.GONE);
                }
            }

            // A background drawable replaces the skin colour set above, but only on the header in
            // use.
            Drawable backgroundDrawable = attributesArray.getDrawable(1);
            if (backgroundDrawable != null) {
                if (hasSearch) {
                    searchHeader.setBackgroundDrawable(backgroundDrawable);
                } else {
                    headerLayout.setBackgroundDrawable(backgroundDrawable);
                }
            }

            // A false showMsg hides the message area even when settingBgEnabled made it visible
            // above, so the settings button only shows when both attributes are true.
            showMsg = attributesArray.getBoolean(4, false);

            if (showMsg) {
                if (hasSearch) {
                    msgLayoutSearch.setVisibility(View.VISIBLE);
                } else {
                    msgLayout.setVisibility(View.VISIBLE);
                }
                setMsgLayoutClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on a hidden message area are ignored.
                        if (v.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        if (settingBgEnabled) {
                            if (settingPopup != null) {
                                if (hasSearch) {
                                    if (settingImageSearch.getVisibility() == View.VISIBLE) {
                                        // The vertical offset of -15 is in raw pixels, not dp.
                                        settingPopup.showAsDropDown(settingImageSearch, 0, -15);
                                    }
                                } else {
                                    if (settingImage.getVisibility() == View.VISIBLE) {
                                        settingPopup.showAsDropDown(settingImage, 0, -15);
                                    }
                                }
                            }
                        } else {
                            // Without the settings button, the message area opens the chat list,
                            // or the login screen when no user is logged in.
                            if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                                ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
                            } else {
                                ((BaseActivity) context).pushView(LoginActivity.class, null);
                            }
                        }
                    }
                });
            } else {
                if (hasSearch) {
                    msgLayoutSearch.setVisibility(View.GONE);
                } else {
                    msgLayout.setVisibility(View.GONE);
                }
            }

            if (hasSearch) {
                String hint = attributesArray.getString(9);
                if (hint != null) {
                    searchText.setText(hint);
                }
            }

            // The TypedArray is released here and must not be read afterwards.
            attributesArray.recycle();
        }
    }

    /**
     * Returns null when the count is zero or negative, the number for 1 to 9, and "9+" above that:
     * 3 gives "3", 12 gives "9+".
     */
    private String getUnreadCount() {
        int unreadCount = FaunaChatUtil.getUnreadCount();
        String countStr = null;
        if (unreadCount > 0) {
            if (unreadCount > 9) {
                countStr = "9+";
            } else {
                countStr = String.valueOf(unreadCount);
            }
        }
        return countStr;
    }

    private static BaseActivity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseActivity) context;
    }

    private void initSettingPopup(Context context) {
        // The popup is built only while the settings button is enabled.
        if(!settingBgEnabled) return;

        settingItems = new ArrayList<>();
        //消息
        ToolbarSettingItemInfo msgInfo = new ToolbarSettingItemInfo();
        // Red-point updates find this item by comparing tipText with R.string.message, so they
        // reach it only while that string equals this literal.
        msgInfo.tipText = "消息";
        msgInfo.imgRes = R.drawable.ico_xiaoxi_bai;
        msgInfo.l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
                } else {
                    ((BaseActivity) context).pushView(LoginActivity.class, null);
                }
                // Each item closes the popup after handling its click.
                settingPopup.dismiss();
            }
        };
        settingItems.add(msgInfo);
        //联系我们
        ToolbarSettingItemInfo servicesInfo = new ToolbarSettingItemInfo();
        servicesInfo.tipText = "联系我们";
        servicesInfo.imgRes = R.drawable.ico_lianxiwomen_bai;
        servicesInfo.l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaunaCommonUtil.Companion.getInstance().contactUs((BaseActivity) context, (Bundle) null);
                settingPopup.dismiss();
            }
        };
        settingItems.add(servicesInfo);

        View contentView = ViewGroup.inflate(context, R.layout.title_setting_pop, null);
        settingPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPopup.setContentView(contentView);
        settingList = (NestFullListView) contentView.findViewById(R.id.my_setting_list);
        settingList.setVisibility(VISIBLE);
        LinearLayout oldLayout = (LinearLayout) contentView.findViewById(R.id.old_layout);
        oldLayout.setVisibility(GONE);
        LinearLayout msgContainer = (LinearLayout) contentView.findViewById(R.id.message_layout);
        TextView msgText = (TextView) contentView.findViewById(R.id.message_text);
        LinearLayout servicesContainer = (LinearLayout) contentView.findViewById(R.id.customer_service_container);
        redPointView = (ImageView) contentView.findViewById(R.id.red_point_setting);
        // A focusable popup takes key events, so the back key closes it.
        settingPopup.setFocusable(true);
        settingPopup.setOutsideTouchable(true);
        // A background has to be set for outside touches to dismiss the popup on older platforms.
        settingPopup.setBackgroundDrawable(new BitmapDrawable());
        settingAdapter = new FullListViewAdapter<ToolbarSettingItemInfo>(R.layout.toolbar_setting_item, settingItems) {
            @Override
            public void onBindViewHolder(int position, ToolbarSettingItemInfo itemInfo, NestFullViewHolder viewHolder) {
                ImageView imgIcon = (ImageView) viewHolder.findView(R.id.tip_img);
                TextView iconTip = (TextView) viewHolder.findView(R.id.tip_text);
                ImageView redPoint = (ImageView) viewHolder.findView(R.id.msg_point);
                View bottomDivider = viewHolder.findView(R.id.bottom_divider);
                // Only the message row shows a red point, driven by redPointVisiblity.
                if (TextUtils.equals(itemInfo.tipText, getResources().getString(R.string.message))) {
                    redPoint.setVisibility(itemInfo.redPointVisiblity);
                }
                iconTip.setText(itemInfo.tipText);
                // An imgRes of zero or less hides the icon.
                if (itemInfo.imgRes > 0) {
                    imgIcon.setImageResource(itemInfo.imgRes);
                    imgIcon.setVisibility(VISIBLE);
                } else {
                    imgIcon.setVisibility(GONE);
                }
                if (itemInfo.l != null) {
                    viewHolder.findView(R.id.item_container).setOnClickListener(itemInfo.l);
                }
                // The last row hides its divider and re-enables the previous row's. After an item
                // is added at the end, the former last row gets its divider back.
                if (position == settingItems.size() - 1) {
                    NestFullViewHolder preVH = settingList.getHolder(position - 1);
                    if (preVH != null) {
                        preVH.findView(R.id.bottom_divider).setVisibility(VISIBLE);
                    }
                    bottomDivider.setVisibility(GONE);
                } else {
                    bottomDivider.setVisibility(VISIBLE);
                }
            }
        };
        settingList.setAdapter(settingAdapter);
    }

    /**
     * Inflated without a parent, so the layout's root layout_* attributes are not applied inside
     * container.
     */
    public void addCustomLayout(int layoutResId) {
        View customView = inflater.inflate(layoutResId, null);
        container.addView(customView);
    }

    public void addCustomView(View customView) {
        container.addView(customView);
    }

    /**
     * Overloads the String form only. In search mode the title is ignored, and Toolbar's own title
     * is never set.
     */
    public void setTitle(String title) {
        if (hasSearch) {

        } else {
            titleText.setText(title);
        }
    }

    public void setTitleTitle(String title) {
        setTitle(title);
    }

    /**
     * Ignored in search mode. With null params the title gets a centred 101 x 25 dp box.
     */
    public void setTitleBackground(int resourceId, ViewGroup.LayoutParams params) {
        if (hasSearch) {

        } else {
            titleText.setBackgroundDrawable(resourceId == 0 ? null : getResources().getDrawable(resourceId));
            if (params == null) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(AppUtil.dp2px(101), AppUtil.dp2px(25));
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(rlp);
            } else {
                titleText.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSearchLayoutClickListener(OnClickListener listener) {
        if (hasSearch) {
            searchLayout.setOnClickListener(listener);
        }
    }

    public void setSearchLayoutVisibility(int visible) {
        if (hasSearch) {
            searchLayout.setVisibility(visible);
        }
    }

    public void setSearchLayoutBgColor(int color) {
        if (hasSearch) {
            searchText.setBackgroundColor(color);
        }
    }

    public void setSearchText(String text) {
        if (hasSearch) {
            searchText.setText(text);
        }
    }

    /**
     * Returns an empty string, not null, when there is no search header.
     */
    public String getSearchText() {
        String result = "";
        if (hasSearch) {
            result = searchText.getText().toString();
        }
        return result;
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        if (hasSearch) {
            leftTextSearch.setOnClickListener(listener);
        } else {
            leftText.setOnClickListener(listener);
        }
    }

    public void setLeftLayoutVisibility(int visible) {
        if (hasSearch) {
            leftTextSearch.setVisibility(visible);
        } else {
            leftText.setVisibility(visible);
        }
    }

    public TextView getLeftLayout() {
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

    public void setRightLayoutVisibility(int visible) {
        if (hasSearch) {
            rightLayoutSearch.setVisibility(visible);
        } else {
            rightLayout.setVisibility(visible);
        }
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        if (hasSearch) {
            rightLayoutSearch.setOnClickListener(listener);
        } else {
            rightLayout.setOnClickListener(listener);
        }
    }

    public void setMsgLayoutClickListener(OnClickListener listener) {
        if (hasSearch) {
            msgLayoutSearch.setOnClickListener(listener);
        } else {
            msgLayout.setOnClickListener(listener);
        }
    }

    public void setMsgImgSrc(int srcId) {
        if (hasSearch) {
            msgImageSearch.setImageResource(srcId);
        } else {
            msgImage.setImageResource(srcId);
        }
    }

    public void setMsgLayoutVisibility(int visible) {
        if (hasSearch) {
            msgLayoutSearch.setVisibility(visible);
        } else {
            msgLayout.setVisibility(visible);
        }
    }

    public void setRightText(String rightText) {
        setRightLayoutVisibility(View.VISIBLE);
        if (hasSearch) {
            rightTextSearch.setText(rightText);
        } else {
            this.rightText.setText(rightText);
        }
    }

    public void setRightTextColor(int color) {
        if (hasSearch) {
            rightTextSearch.setTextColor(color);
        } else {
            this.rightText.setTextColor(color);
        }
    }

    public void setRightTextSize(int size) {
        if (hasSearch) {
            rightTextSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } else {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setRightTextStyle(int color, int size) {
        setRightTextColor(color);
        setRightTextSize(size);
    }

    public String getRightText() {
        if (hasSearch) {
            return rightTextSearch.getText().toString();
        } else {
            return rightText.getText().toString();
        }
    }

    /**
     * Returns null in search mode and when the title is empty.
     */
    public String getTitleText() {
        if (hasSearch) {
            return null;
        } else {
            if (!TextUtils.isEmpty(titleText.getText().toString())) {
                return titleText.getText().toString();
            } else {
                return null;
            }
        }

    }


    @Deprecated
    public void setRedPointVisibility(int visibility) {
        if (settingBgEnabled) {
            if (redPointView != null) {
                redPointView.setVisibility(visibility);
            }
            if (settingAdapter != null) {
                for (int i = 0; i < settingAdapter.getDataList().size(); i++) {
                    ToolbarSettingItemInfo itemInfo = (ToolbarSettingItemInfo) settingAdapter.getDataList().get(i);
                    if (itemInfo != null && TextUtils.equals(itemInfo.tipText, getResources().getString(R.string.message))) {
                        ((ToolbarSettingItemInfo) settingAdapter.getDataList().get(i)).redPointVisiblity = visibility;
                        settingList.refreshItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Updates the badge of the header in use, then mirrors its visibility onto the popup's red
     * point and the first message row.
     */
    public void refreshUnreadCount() {
        String numText = getUnreadCount();
        int visibility;
        if (TextUtils.isEmpty(numText)) {
            if (hasSearch) {
                msgNumSearch.setVisibility(View.GONE);
            } else {
                msgNumText.setVisibility(View.GONE);
            }
            visibility = View.GONE;
        } else {
            if (hasSearch) {
                msgNumSearch.setVisibility(View.VISIBLE);
                msgNumSearch.setText(numText);
            } else {
                msgNumText.setVisibility(View.VISIBLE);
                msgNumText.setText(numText);
            }
            visibility = View.VISIBLE;
        }
        if (settingBgEnabled) {
            if (redPointView != null) {
                redPointView.setVisibility(visibility);
            }
            if (settingAdapter != null) {
                // Stops at the first row whose text matches R.string.message.
                for (int i = 0; i < settingAdapter.getDataList().size(); i++) {
                    ToolbarSettingItemInfo itemInfo = (ToolbarSettingItemInfo) settingAdapter.getDataList().get(i);
                    if (itemInfo != null && TextUtils.equals(itemInfo.tipText, getResources().getString(R.string.message))) {
                        ((ToolbarSettingItemInfo) settingAdapter.getDataList().get(i)).redPointVisiblity = visibility;
                        settingList.refreshItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Deprecated
    public void setRedPointSrc(int srcId) {
    }

    /**
     * Always targets the plain header, whatever hasSearch is, and makes it visible. With null
     * params the view gets a vertically centred 20 x 20 dp box.
     */
    public void setRightBackgroundRes(int resourceId, ViewGroup.LayoutParams params) {
        rightText.setBackgroundDrawable(resourceId == 0 ? null : getResources().getDrawable(resourceId));
        if (params == null) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(AppUtil.dp2px(20), AppUtil.dp2px(20));
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rightText.setLayoutParams(rlp);
        } else {
            rightText.setLayoutParams(params);
        }
        rightText.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Width and height are in pixels. If either is -1 the current layout params are kept;
     * otherwise a 3 dp margin is put on every side.
     */
    public void setRightBackgroundDrawable(Drawable drawable, int width, int height) {
        int padding = AppUtil.dp2px(3);
        if (hasSearch) {
            if (width != -1 && height != -1) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
                rlp.setMargins(padding, padding, padding, padding);
                rightTextSearch.setLayoutParams(rlp);
            }
            rightTextSearch.setBackgroundDrawable(drawable);
        } else {
            if (width != -1 && height != -1) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
                rlp.setMargins(padding, padding, padding, padding);
                rightText.setLayoutParams(rlp);
            }
            rightText.setBackgroundDrawable(drawable);
        }
    }

    public void setLeftImageResource(int resId) {
        Drawable leftDrawable = getResources().getDrawable(resId);
        leftDrawable.setBounds(0, 0, iconSize, iconSize);
        setLeftLayoutVisibility(View.VISIBLE);
        if (hasSearch) {
            leftTextSearch.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            leftText.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    public void setRightImageResource(int resId) {
        setRightImageWithSize(resId, iconSize);
    }

    public void setTitleLeftIcon(int resId) {
        if (hasSearch) {
        } else {
            Drawable d = getResources().getDrawable(resId);
            d.setBounds(0, 0, iconSize, iconSize);
            titleLeftIcon.setVisibility(VISIBLE);
            titleLeftIcon.setImageDrawable(d);
        }
    }

    /**
     * reqWidth, in pixels, is used for both sides, so the icon is square.
     */
    public void setRightImageWithSize(int resId, int reqWidth) {
        Drawable rightDrawable = getResources().getDrawable(resId);
        rightDrawable.setBounds(0, 0, reqWidth, reqWidth);
        setRightLayoutVisibility(View.VISIBLE);
        if (hasSearch) {
            rightTextSearch.setCompoundDrawables(rightDrawable, null, null, null);
        } else {
            rightText.setCompoundDrawables(rightDrawable, null, null, null);
        }
    }

    /**
     * Every non-null drawable is sized to a 24.5 dp square. drawablePadding is in dp, and zero
     * keeps the current padding.
     */
    public void setRightCompoundDrawables(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom, float drawablePadding) {
        int reqSize = AppUtil.dp2px(24.5f);
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, reqSize, reqSize);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, reqSize, reqSize);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, reqSize, reqSize);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, reqSize, reqSize);
        }

        if (hasSearch) {
            rightTextSearch.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
            if (drawablePadding != 0) {
                rightTextSearch.setCompoundDrawablePadding(AppUtil.dp2px(drawablePadding));
            }
        } else {
            rightText.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
            if (drawablePadding != 0) {
                rightText.setCompoundDrawablePadding(AppUtil.dp2px(drawablePadding));
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (hasSearch) {
            searchHeader.setBackgroundColor(color);
        } else {
            headerLayout.setBackgroundColor(color);
        }
        bottomDivider.setBackgroundColor(color);
    }

    public boolean getShowMsg() {
        return showMsg;
    }

    /**
     * Only changes the flag. Header visibility stays as applyAttributes left it, so later calls go
     * to the other set of views.
     */
    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
    }

    /**
     * Unlike the attribute path, this does not show the message area. The popup is built once,
     * with getContext(), which its item clicks cast to BaseActivity.
     */
    public void setIsSettingBg(boolean isSettingBg) {
        this.settingBgEnabled = isSettingBg;
        if (this.settingBgEnabled) {
            if (hasSearch) {
                settingImageSearch.setVisibility(View.VISIBLE);
                msgImageSearch.setVisibility(View.GONE);
            } else {
                settingImage.setVisibility(View.VISIBLE);
                msgImage.setVisibility(View.GONE);
            }
        }
        // Turning the flag off later keeps an already built popup.
        if (this.settingPopup == null) {
            initSettingPopup(getContext());
        }
    }

    public void dismissPopup() {
        if (settingPopup != null) {
            settingPopup.dismiss();
        }
    }

    /**
     * Requires the settings popup to have been built, since settingAdapter is set only there.
     */
    public ToolbarSettingItemInfo getSettingItem(int position) {
        return (ToolbarSettingItemInfo) settingAdapter.getDataList().get(position);
    }

    /**
     * Same precondition as getSettingItem: the popup must exist.
     */
    public void clearSettingItems() {
        settingAdapter.getDataList().clear();
        settingList.refresh();
    }

    /**
     * A null item or a negative position is ignored.
     */
    public void addSettingItemAt(ToolbarSettingItemInfo settingItemInfo, int position) {
        if (settingItemInfo != null && position >= 0) {
            settingList.insertItem(position, settingItemInfo);
        }
    }

    /**
     * Does nothing until the settings popup exists.
     */
    public void updateSettingItem(int position, ToolbarSettingItemInfo settingItemInfo) {
        if (settingList != null) {
            settingList.updateItem(position, settingItemInfo);
        }
    }

}
