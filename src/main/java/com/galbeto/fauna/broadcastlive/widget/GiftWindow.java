/*
 * Builds a reward-sending panel inside the frame from LiveWindowLayout.setUp. The panel holds a
 * scrolling list of reward rows, a balance line, two tip lines that start hidden, and the top-up
 * and send buttons. setRewardList rebuilds the rows. A row click highlights that row and passes
 * its index to the activity. Both buttons go through one forwarding listener, and the caller tells
 * them apart by view id. The send button is disabled and re-enabled by onRewardSent and
 * onRewardResult.
 */
package com.galbeto.fauna.broadcastlive.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.R;
import com.galbeto.fauna.broadcastlive.bean.RewardInfo;

import java.util.ArrayList;

/**
 * The gift panel: the rewards to pick from (a pick goes to LiveActivity.selectReward), the diamond
 * balance, and the top-up and send buttons, whose clicks go to the button click listener. Sending
 * is blocked from onRewardSent until onRewardResult.
 */
public class GiftWindow extends PopupWindow {
    private final LiveActivity activity;
    private final LinearLayout rewardContainer;
    private final TextView balanceView;
    public final TextView awardView;
    public final TextView balanceTipView;
    public final TextView topUpTipView;
    private final TextView topUpView;
    public boolean balanceInsufficient;
    private View.OnClickListener onButtonClickListener;
    /**
     * -1 means no row is picked; it returns to -1 each time the list is rebuilt.
     */
    private int selectedPosition = -1;

    public GiftWindow(LiveActivity activity, boolean isLandscape) {
        this.activity = activity;
        LinearLayout content = LiveWindowLayout.setUp(this, activity, isLandscape);
        ScrollView scrollView = new ScrollView(activity);
        rewardContainer = new LinearLayout(activity);
        rewardContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rewardContainer);
        // A height of 0 with weight 1 lets the scroll view take all the space the balance, tips
        // and buttons leave, so those stay below the list.
        content.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        balanceView = new TextView(activity);
        content.addView(balanceView);
        balanceTipView = new TextView(activity);
        balanceTipView.setText("余额不足");
        balanceTipView.setVisibility(View.GONE);
        content.addView(balanceTipView);
        topUpTipView = new TextView(activity);
        topUpTipView.setText("充值后才可以继续送礼");
        topUpTipView.setVisibility(View.GONE);
        content.addView(topUpTipView);
        topUpView = new TextView(activity);
        // The ids R.id.top_up_text and R.id.award_text are the only way the shared listener's
        // receiver can tell these two clicks apart.
        topUpView.setId(R.id.top_up_text);
        topUpView.setText("充值");
        content.addView(topUpView);
        awardView = new TextView(activity);
        awardView.setId(R.id.award_text);
        awardView.setText("赠送");
        content.addView(awardView);
        // The listener reads the field on each click, so a listener set or replaced later still
        // takes effect; clicks before any is set are dropped.
        View.OnClickListener buttonListener = v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(v);
            }
        };
        topUpView.setOnClickListener(buttonListener);
        awardView.setOnClickListener(buttonListener);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        onButtonClickListener = listener;
    }

    public void setBalance(String balance) {
        balanceView.setText("余额：" + balance);
    }

    public void setRewardList(ArrayList<RewardInfo> rewardList) {
        // Old rows are removed first, so calling this again doesn't stack duplicates; a null list
        // leaves the panel empty with nothing selected.
        rewardContainer.removeAllViews();
        selectedPosition = -1;
        if (rewardList == null) {
            return;
        }
        for (int i = 0; i < rewardList.size(); i++) {
            RewardInfo reward = rewardList.get(i);
            TextView item = new TextView(activity);
            // A null price leaves only the name and two spaces.
            item.setText(reward.rewardName + "  " + (reward.price == null ? "" : reward.price.toPlainString()));
            // Each lambda needs its own final copy of the loop index.
            final int position = i;
            item.setOnClickListener(v -> select(position));
            rewardContainer.addView(item);
        }
    }

    /**
     * Only the clicked row turns light gray and every other row turns transparent. The index is
     * the row's place in the list last given to setRewardList, and the activity gets that same
     * index.
     */
    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < rewardContainer.getChildCount(); i++) {
            rewardContainer.getChildAt(i).setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
        activity.selectReward(position);
    }

    /**
     * The send button stays disabled until onRewardResult, so it can't be tapped again while a
     * send is pending.
     */
    public void onRewardSent() {
        awardView.setEnabled(false);
    }

    public void onRewardResult() {
        awardView.setEnabled(true);
    }
}
