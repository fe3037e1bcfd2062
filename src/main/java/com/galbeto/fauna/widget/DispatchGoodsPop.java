/*
 * Bottom popup for dispatching goods, holding a row of insurance amount tags built from InsureInfo
 * items, a switch that shows or hides them, a pay method line and a progress overlay.
 * setInsureInfos copies the items, and refreshTags reuses, appends or removes TextView tags so
 * that tagContainer, insureViews and insureInfos stay aligned by index. Tapping a tag marks it
 * through its Boolean view tag, shows the overlay and passes the chosen InsureInfo to
 * CallBackManager. The overlay stays up until hideProgress is called. Showing the popup dims the
 * host window, and dismiss restores the window and clears the pay method.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.ToggleButton;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.api.entity.InsureInfo;
import com.galbeto.fauna.api.entity.PayMethodItem;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatchGoodsPop extends PopupWindow {

    private Activity activity;
    private LinearLayout tagContainer;
    private LinearLayout.LayoutParams tagLayoutParams;
    private TextView tipText;
    private int contentHeight;
    /**
     * Kept in the same order as the tags in tagContainer and insureViews, because the tag click
     * handler looks up an InsureInfo by the index of the selected tag.
     */
    private List<InsureInfo> insureInfos;
    private ToggleButton insureToggle;
    private LinearLayout insuranceContainer;
    private PayMethodItem selectedPayMethod;
    private final TextView payTypeName;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Written only by resetInsureSelection; tapping a tag does not change it.
     */
    private Long selectedInsureId;
    /**
     * Tags created by addInsureTag, in display order. Each view's tag holds a Boolean, and after a
     * click at most one of them is true.
     */
    private List<TextView> insureViews;
    /**
     * Cache written only by getSelectedIndex.
     */
    private int selectedIndex;
    private final LinearLayout payTypeContainer;
    private LinearLayout progress;
    private View insureDivider;

    public DispatchGoodsPop(Activity activity) {
        super(activity);
        this.activity = activity;
        insureViews = new ArrayList<>();

        int screenWidth = Constants.displayMetrics.widthPixels;
        float widthOffset = 55.0F;
        int horizontalPadding = AppUtil.dp2px(widthOffset);

        // Four tags share the screen width minus the 55dp allowance. For example, a 1080 px screen
        // with dp2px(55) returning 165 gives (1080 - 165) / 4 = 228 px per tag; integer division
        // drops the fraction.
        int widthPerItem = (screenWidth - horizontalPadding) / 4;

        // One params object is shared by every tag that is added, and each tag also gets an 11dp
        // left margin.
        tagLayoutParams = new LinearLayout.LayoutParams(widthPerItem, AppUtil.dp2px(34.0F));
        tagLayoutParams.leftMargin = AppUtil.dp2px(11.0F);

        insureInfos = new ArrayList<>();

        final View contentView = LayoutInflater.from(activity).inflate(R.layout.dispatch_goods_pop, null, false);

        insureToggle = (ToggleButton) contentView.findViewById(R.id.toggle_button);
        this.tagContainer = (LinearLayout) contentView.findViewById(R.id.tag_container);
        tipText = (TextView) contentView.findViewById(R.id.tip_text);

        // These two ids come from the com.easemob.chat R class instead of the app's own, but the
        // lookup still searches contentView.
        cancelBtn = (Button) contentView.findViewById(com.easemob.chat.R.id.cancel_btn);
        confirmBtn = (Button) contentView.findViewById(R.id.confirm_btn);
        insuranceContainer = (LinearLayout) contentView.findViewById(R.id.insurance_container);
        LinearLayout ruleContainer = (LinearLayout) contentView.findViewById(R.id.rule_container);
        payTypeContainer = (LinearLayout) contentView.findViewById(R.id.pay_type_container);
        payTypeName = (TextView) contentView.findViewById(R.id.pay_type_name);
        progress = (LinearLayout) contentView.findViewById(com.easemob.chat.R.id.progress);
        insureDivider = contentView.findViewById(R.id.insure_divider);

        // Swallow clicks so the views below the progress overlay stay untouched
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        setContentView(contentView);
        // Matches the insurance area to the switch's starting state; the listener below only
        // handles later changes.
        if (insureToggle.isToggleOn()) {
            insuranceContainer.setVisibility(View.VISIBLE);
        } else {
            insuranceContainer.setVisibility(View.GONE);
        }
        insureToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                if (isOn) {
                    insuranceContainer.setVisibility(View.VISIBLE);
                } else {
                    insuranceContainer.setVisibility(View.GONE);
                }
            }
        });
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // The listener stays registered, but it does nothing once contentHeight is non-zero; until
        // then it retries on each layout pass. It sizes the progress overlay to the full measured
        // content height so the overlay covers the whole panel.
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentHeight == 0) {
                    contentHeight = getContentView().getMeasuredHeight();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    progress.setLayoutParams(params);
                }
            }
        });

        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);

        // 0xb0000000 is black at alpha 176 out of 255.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A touch above the top of the view with the container id counts as a tap on the dimmed
        // area and dismisses the popup when the finger lifts. Returning true consumes every touch
        // that reaches this listener.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(com.yalantis.ucrop.R.id.container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Shows the rule text in a dialog with no listener attached.
        ruleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgUtil.confirmSelfDefined(DispatchGoodsPop.this.activity, "确定", "运费险是示例平台为您提供的退货保险，当这个订单发生退货的时候，我们会按照您投保金额1：10的价格补偿您的运费，为您免去退货时的烦恼。", null );
            }
        });
    }

    /**
     * Makes the tag views match insureInfos. Existing tags are reset to unselected and relabelled,
     * extra items get new tags, and surplus tags are removed. For example, 3 old tags and 5 items
     * relabel tags 0-2 and add tags for items 3 and 4, while 5 old tags and 2 items drop tags 2-4.
     * Every branch leaves no tag selected.
     */
    private void refreshTags() {
        int oldSize = tagContainer.getChildCount();
        int newSize = insureInfos.size();
        if (newSize > oldSize) {
            for (int i = 0; i < oldSize; i++) {
                TextView tag = (TextView) tagContainer.getChildAt(i);
                TextView tv = tag;
                tv.setTag(false);
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                tv.setTextColor(activity.getResources().getColor(R.color.black_5));
                String tagName = NumberUtil.transformAmount(insureInfos.get(i).insureAmount) + "元";
                tv.setText(tagName);
            }
            // addInsureTag also appends each new tag to insureViews.
            for (int j = oldSize; j < newSize; j++) {
                InsureInfo info = insureInfos.get(j);
                addInsureTag(info);
            }
        } else if (newSize < oldSize) {
            // insureViews is trimmed as well, so it keeps the same length and order as
            // tagContainer.
            tagContainer.removeViews(newSize, oldSize - newSize);
            while (insureViews.size() > newSize) {
                insureViews.remove(insureViews.size() - 1);
            }
            for (int i = 0; i < newSize; i++) {
                TextView tag = (TextView) tagContainer.getChildAt(i);
                TextView tv = tag;
                tv.setTag(false);
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                tv.setTextColor(activity.getResources().getColor(R.color.black_5));
                String tagName = NumberUtil.transformAmount(insureInfos.get(i).insureAmount) + "元";
                tv.setText(tagName);
            }
        } else {
            if (newSize == oldSize) {
                for (int i = 0; i < newSize; i++) {
                    TextView tag = (TextView) tagContainer.getChildAt(i);
                    TextView tv = tag;
                    tv.setTag(false);
                    tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                    tv.setTextColor(activity.getResources().getColor(R.color.black_5));
                    String tagName = NumberUtil.transformAmount(insureInfos.get(i).insureAmount) + "元";
                    tv.setText(tagName);
                }
            }
        }

    }

    /**
     * Besides closing, this restores the host window alpha, resets tipText to its fixed prompt and
     * clears the pay method. The tag selection and the switch state are kept.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
        this.tipText.setText("请选择运费险金额");
        payTypeName.setText("");
        selectedPayMethod = null;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host window to 0.4 while the popup is shown; dismiss sets it back to 1.
        setWindowAlpha(0.4f);
    }

    public List<InsureInfo> getInsureInfos() {
        return insureInfos;
    }

    public Long getSelectedInsureId() {
        return selectedInsureId;
    }

    public PayMethodItem getSelectedPayMethod() {
        return selectedPayMethod;
    }

    /**
     * Returns the index of the first tag whose Boolean tag is true and caches it in selectedIndex.
     * Returns -1 when no tag is selected or there are no tags. The index lines up with
     * insureInfos.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < insureViews.size(); i++) {
            if ((boolean) (insureViews.get(i).getTag())) {
                selectedIndex = i;
                return selectedIndex;
            }
        }
        return -1;
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public boolean isInsureToggleOn() {
        return insureToggle.isToggleOn();
    }

    /**
     * Copies the items into the popup's own list, so later changes to the caller's list don't
     * reach it, then rebuilds the tags. A null argument throws from addAll.
     */
    public void setInsureInfos(List<InsureInfo> infos) {
        if (insureInfos.size() > 0) {
            insureInfos.clear();
        }
        insureInfos.addAll(infos);
        refreshTags();
    }

    /**
     * Creates one unselected tag labelled with the formatted insureAmount followed by 元. It is
     * registered in insureViews and appended to tagContainer, which keeps both in step with
     * insureInfos.
     */
    private void addInsureTag(final InsureInfo insureInfo) {
        final TextView tagView = new TextView(activity);
        String tagName = NumberUtil.transformAmount(insureInfo.insureAmount) + "元";
        tagView.setText(tagName);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setGravity(Gravity.CENTER);
        insureViews.add(tagView);
        tagView.setTag(false);
        tagView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
        tagView.setTextColor(activity.getResources().getColor(R.color.black_5));
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay swallows clicks until hideProgress is called.
                progress.setVisibility(View.VISIBLE);
                // Clears every tag first so that only this one ends up selected.
                for (TextView tag : insureViews) {
                    tag.setTag(false);
                    tag.setTextColor(activity.getResources().getColor(R.color.black_5));
                    tag.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                }
                if (tipText.getVisibility() != View.VISIBLE) {
                    tipText.setVisibility(View.VISIBLE);
                }
                tagView.setTag(true);
                tagView.setTextColor(activity.getResources().getColor(R.color.red_1));
                tagView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
                // Finds the selected position and reads the InsureInfo at the same index to show
                // its indemnifyAmount in the tip and report it.
                for (int i = 0; i < insureViews.size(); i++) {
                    if ((boolean) (insureViews.get(i).getTag())) {
                        InsureInfo tag = insureInfos.get(i);
                        tipText.setText("当发生退货时，最高可获赔" + NumberUtil.transformAmount(tag.indemnifyAmount) + "元运费");
                        // Sends event code 1 for a ShopOrderListActivity host and 2 for an
                        // OrderDetailActivity host; any other host gets no event.
                        if (activity instanceof ShopOrderListActivity) {
                            CallBackManager.getIns().onEvent(1, tag);
                        } else if (activity instanceof OrderDetailActivity) {
                            CallBackManager.getIns().onEvent(2, tag);
                        }
                        break;
                    }
                }
            }
        });
        tagContainer.addView(tagView, tagLayoutParams);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Changes the host Activity's window alpha and sets FLAG_DIM_BEHIND on it. The flag is added
     * again on each call and is not cleared here.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    /**
     * 重置运费险选择
     */
    public void resetInsureSelection(Long insuranceId) {
        // Hides the amounts, deselects every tag, switches insurance off and stores insuranceId.
        // The tip text is left as it is.
        insuranceContainer.setVisibility(View.GONE);
        for (TextView tagView : insureViews) {
            if ((boolean) tagView.getTag()) {
                if (tagView != null) {
                    tagView.setTag(false);
                    tagView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                    tagView.setTextColor(activity.getResources().getColor(R.color.black_5));
                }
            }
        }
        insureToggle.setToggleOff();
        selectedInsureId = insuranceId;
    }

    /**
     * Stores the method for getSelectedPayMethod and shows its payName; a null item throws when
     * payName is read.
     */
    public void setPayMethod(PayMethodItem payMethodItem) {
        selectedPayMethod = payMethodItem;
        payTypeName.setText(payMethodItem.payName);
    }

    /**
     * The same listener handles the confirm button and taps on the pay type row, so it must tell
     * them apart by the clicked view.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmBtn.setOnClickListener(listener);
        payTypeContainer.setOnClickListener(listener);
    }
}
