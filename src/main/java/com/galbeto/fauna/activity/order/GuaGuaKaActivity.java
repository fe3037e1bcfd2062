/*
 * Runs one scratch card out of a list passed in through Intent extras, showing its prize amount
 * and how many cards remain. Two broadcasts drive the flow: "gua_gua_ka_has_begun" calls the API
 * to open the current card, and "gua_gua_ka_has_completed" disables the card and shows the
 * next-step controls. Moving to the next card finishes this instance and starts a new one with the
 * same list and the index plus one. Both receivers are registered in onFirstFocus and unregistered
 * in onDestroy.
 */
package com.galbeto.fauna.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.GuaGuaKaView;

import java.util.ArrayList;

public class GuaGuaKaActivity extends BaseActivity {

    @BindView(R.id.gua_gua_ka)
    GuaGuaKaView guaGuaKa;
    @BindView(R.id.left_card_num)
    TextView leftCardNum;
    @BindView(R.id.carry_on_btn)
    ImageView carryOnBtn;
    @BindView(R.id.back_to_coupon_text)
    TextView backToCouponText;
    private ArrayList<GuaGuaLeInfo> cardList;
    /**
     * Index into cardList taken from the "currentNum" extra. -1 means the extra was absent, and
     * then nothing is shown.
     */
    private int currentIndex;
    private GuaGuaLeInfo currentCard;

    @Override
    protected void onFirstFocus() {
        // Marks the activity as a main-stack page. Both the title bar's left button and the back
        // key call removeMainActivity.
        isMainStack = true;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMainActivity();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("gua_gua_ka_has_completed");
        this.registerReceiver(completedReceiver, filter);

        IntentFilter filterBegun = new IntentFilter();
        filterBegun.addAction("gua_gua_ka_has_begun");
        // From Android 13 (TIRAMISU) on, the receiver flag must be given when registering, and
        // RECEIVER_NOT_EXPORTED limits the begun broadcast to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(begunReceiver, filterBegun, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(begunReceiver, filterBegun);
        }

        // scale the card to the screen width, keeping its 613x149 aspect ratio
        int cardWidth = screenWidth*613/720;
        // For example, a 1080-pixel-wide screen gives a card width of 1080*613/720 = 919 and a
        // height of 919*149/613 = 223. Integer division truncates both values.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardWidth, cardWidth*149/613);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        guaGuaKa.setLayoutParams(lp);
        initLoginFilter();
    }



    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gua_gua_ka_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.my_cash_back_card);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    private void initLoginFilter(){
        // Card data comes only from the launching Intent. The carry-on button rebuilds these same
        // two extras for the next instance.
        cardList = getIntent().getParcelableArrayListExtra("guaGuaLeInfoList");
        currentIndex = getIntent().getIntExtra("currentNum", -1);
        if(currentIndex !=-1){
            if(cardList!=null&&cardList.size()>0){
                currentCard = cardList.get(currentIndex);
                // The remaining count includes the current card. For example, with 3 cards at
                // index 0 the screen shows 3, and after a successful open it shows 2.
                leftCardNum.setText(getResources().getString(R.string.guaguaka_left_num, String.valueOf(cardList.size()-currentIndex)));
                guaGuaKa.setmText(getResources().getString(R.string.guaguaka_amount, currentCard.prizeValue));
            }
        }
    }

    private BroadcastReceiver completedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(cardList!=null){
                // When the current card is the last one (size equals index plus one), only the
                // return-to-coupons link is shown. Otherwise the continue button appears as well.
                if((cardList.size()) == currentIndex+1){  //最后一张
                    carryOnBtn.setVisibility(View.GONE);
                    backToCouponText.setVisibility(View.VISIBLE);
                }else {
                    carryOnBtn.setVisibility(View.VISIBLE);
                    backToCouponText.setVisibility(View.VISIBLE);
                }
            }
            // Disabling the view after completion keeps the finished card from being scratched
            // again.
            guaGuaKa.setEnabled(false);
        }
    };


    private BroadcastReceiver begunReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when scratching starts. It asks the server to open the current card by id and
            // lowers the remaining count only if the server reports success.
            Net.subscribe(Net.getApi(ActivityApi.class, true).openGuaGuaLe(currentCard.id), new SimpleObserver<Result>(GuaGuaKaActivity.this) {
                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if(result.success){
                        leftCardNum.setText(GuaGuaKaActivity.this.getResources().getString(R.string.guaguaka_left_num, String.valueOf(cardList.size()-currentIndex-1)));
                    }else {
                        ULog.d(result.errorMsg);
                    }
                }
            });

        }
    };

    @OnClick({R.id.carry_on_btn, R.id.back_to_coupon_text})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.carry_on_btn:
                // This instance finishes before the next one starts, so only one card screen stays
                // on the stack. The same list is passed on with currentNum plus one.
                finish();
                Intent intent = new Intent(GuaGuaKaActivity.this, GuaGuaKaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("guaGuaLeInfoList", cardList);
                bundle.putInt("currentNum", currentIndex+1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.back_to_coupon_text:
                // Reuses the bundle variable declared in the previous case, since both cases share
                // one switch scope.
                bundle = new Bundle();
                bundle.putString("titleText", "我的优惠券");
                pushView(PersonalCouponActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onFirstFocus and are released here, so they stop
        // receiving once the activity is gone.
        unregisterReceiver(completedReceiver);
        unregisterReceiver(begunReceiver);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // removeMainActivity runs on every back-key event, and super.onKeyDown still handles the
        // key afterward.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            removeMainActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
