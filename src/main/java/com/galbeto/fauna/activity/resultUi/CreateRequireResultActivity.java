/*
 * Result page after an order step, with its look chosen from the titleText extra. onFirstFocus
 * first records any selected car in a per-user history, then initLoginFilter sets the title,
 * image, colours and button labels. Afterwards the two buttons, the title bar's left control and
 * the back key act on whatever label a button currently shows, so labels and handlers must be
 * changed together. Every navigation path finishes other tracked activities before opening the
 * next page.
 */
package com.galbeto.fauna.activity.resultUi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.parts.BuyerRequireDetailActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.parts.PartsOrderDetailActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CallBackManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 *  - 创建需求结果页面
 **/
public class CreateRequireResultActivity extends BaseActivity {

    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.right_button)
    Button rightButton;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.require_result_text)
    TextView resultText;
    @BindView(R.id.result_img)
    ImageView resultImg;

    /**
     * Selects the variant; only five exact strings are recognised, and any other non-empty value
     * just becomes the title.
     */
    @Extra String titleText;
    /**
     * Shown instead of the title only in the payment-failure variant, when non-empty.
     */
    @Extra String errorMsg;
    /**
     * Boxed so it can be absent; only the payment-failure detail path reads it, and it is put into
     * the bundle only when non-null.
     */
    @Extra Long requireId;
    /**
     * Forwarded to the order-detail page by the payment-success, receipt-success and
     * shipping-success detail paths.
     */
    @Extra Long partsOrderId;

    /**
     * Assigned in saveCarHistory, which is the only method that reads it.
     */
    private SharedPreferences sharedPreferences;

    @OnClick({R.id.left_button, R.id.right_button})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                registerLoginReceiver();
                break;
            case R.id.right_button:
                handleRightButtonClick();
                break;
        }
    }

    /**
     * Finishes every tracked activity except MainActivity, matched by simple class name, then
     * opens FindCarSparePartsActivity with the given tag under the "which" key.
     */
    private void openSparePartsPage(String which) {
        ActivityCollector.companion.finishAllExcept(MainActivity.class.getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putString("which", which);
        pushView(FindCarSparePartsActivity.class, bundle);
    }

    /**
     * Keeps a per-user, most-recent-first list of car entries in the "createPartsHistoryKey"
     * preferences file, stored as one string where each entry is followed by the user name as
     * separator. Example with user "u" and stored "AuBu": split gives [A, B]; saving C gives [C,
     * A, B] and writes "CuAuBu"; saving B instead removes the old B first, giving [B, A] and
     * "BuAu".
     */
    private void saveCarHistory(String carString) {
        sharedPreferences = getSharedPreferences("createPartsHistoryKey", Context.MODE_PRIVATE);
        String userName = SharedPreferencesManager.getInstance().getUserName();
        String string = sharedPreferences.getString(userName, "");
        // Pattern.quote makes the user name match literally even if it holds regex characters;
        // String.split drops trailing empty strings, and an empty stored value yields one empty
        // element.
        String[] split = string.split(Pattern.quote(userName));
        List<String> carLists = new ArrayList<>(Arrays.asList(split));
        if (carLists.size() > 0) {
            for (int i = 0, size = carLists.size(); i < size; i++) {
                // Only the first equal entry is removed; the break also keeps the loop, whose
                // bound was fixed before removal, from indexing past the shortened list.
                if (TextUtils.equals(carLists.get(i), carString)) {
                    carLists.remove(i);
                    break;
                }
            }
            //将新数据添加到第一个位置
            carLists.add(0, carString);

            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < carLists.size(); j++) {
                //存到Sp中取出来的时候会出现空的元素
                if (!TextUtils.isEmpty(carLists.get(j))) {
                    stringBuilder.append(carLists.get(j)).append(userName);
                }
            }
            sharedPreferences.edit().putString(userName, stringBuilder.toString())
                .apply();
        } else {
            sharedPreferences.edit().putString(userName, carString + userName).apply();
        }

        // Caps the history at three: the full list was already written above, so when it is
        // longer, entries from index 3 on are dropped and the string is rewritten. Example: [D, C,
        // A, B] becomes [D, C, A] and "DuCuAu". Empty elements count toward this size check.
        if (carLists.size() > 3) {
            for (int j = carLists.size() - 1; j >= 3; j--) {
                carLists.remove(j);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0, carListsSize = carLists.size(); j < carListsSize; j++) {
                if (!TextUtils.isEmpty(carLists.get(j))) {
                    stringBuilder.append(carLists.get(j)).append(userName);
                }
            }
            sharedPreferences.edit().putString(userName, stringBuilder.toString())
                .apply();
        }
    }

    /**
     * Sets the title, then maps titleText to a variant index so that each variant sets the image,
     * result text and colour, hides the tip text and sets both button labels. A null or empty
     * title changes nothing, and an unrecognised one leaves i at -1 so only the title changes and
     * the views keep their layout state.
     */
    private void initLoginFilter() {
        if (!TextUtils.isEmpty(titleText)) {
            titleBar.setTitle(titleText);
            int i = -1;
            switch (titleText) {
                case "报价成功":
                    i = 0;
                    break;
                case "支付成功":
                    i = 1;
                    break;
                case "支付失败":
                    i = 2;
                    break;
                case "收货成功":
                    i = 3;
                    break;
                case "发货成功":
                    i = 4;
                    break;
            }

            switch (i) {
                // The quote variant shows fixed text in red; the other variants use orange and
                // show titleText or errorMsg.
                case 0:
                    resultText.setText("报价成功");
                    resultImg.setImageResource(R.drawable.img_bjcg);
                    resultText.setTextColor(getResources().getColor(R.color.a_red_1));
                    tipText.setVisibility(View.GONE);
                    leftButton.setText("再去看看");
                    rightButton.setText("我的报价单");
                    break;
                case 1:
                    resultImg.setImageResource(R.drawable.ico_yizhifu);
                    resultText.setTextColor(getResources().getColor(R.color.a_orange_1));
                    resultText.setText(titleText);
                    tipText.setVisibility(View.GONE);
                    rightButton.setText("继续求购");
                    leftButton.setText("查看详情");
                    // Only the payment-success variant sends the "createPartsOrder" event to
                    // CallBackManager, and it does so during setup, not on a button press.
                    CallBackManager.getIns().onEvent("createPartsOrder");
                    break;
                case 2:
                    // Falls back to the title when errorMsg is null or empty.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        resultText.setText(errorMsg);
                    } else {
                        resultText.setText(titleText);
                    }
                    resultImg.setImageResource(R.drawable.img_zfsb);
                    resultText.setTextColor(getResources().getColor(R.color.a_orange_1));
                    tipText.setVisibility(View.GONE);
                    rightButton.setText("继续求购");
                    leftButton.setText("查看详情");
                    break;
                case 3:
                    resultImg.setImageResource(R.drawable.ico_shcg);
                    tipText.setVisibility(View.GONE);
                    resultText.setTextColor(getResources().getColor(R.color.a_orange_1));
                    resultText.setText(titleText);
                    rightButton.setText("继续求购");
                    leftButton.setText("查看详情");
                    break;
                case 4:
                    resultImg.setImageResource(R.drawable.ico_fhcg);
                    tipText.setVisibility(View.GONE);
                    resultText.setTextColor(getResources().getColor(R.color.a_orange_1));
                    resultText.setText(titleText);
                    rightButton.setText("再去看看");
                    leftButton.setText("查看详情");
                    break;
            }
        }
    }

    /**
     * Performs the left-button action, chosen by the button's current label rather than by
     * titleText, so the label set in initLoginFilter decides the destination; an empty label does
     * nothing. For instance, the quote variant's left label "再去看看" opens the requireLoBbyFragment
     * tag.
     */
    private void registerLoginReceiver() {
        if (!TextUtils.isEmpty(leftButton.getText().toString())) {
            Bundle bundle = new Bundle();
            switch (leftButton.getText().toString()) {
                case "查看我的求购单":
                    openSparePartsPage("myRequireOrderFragment");
                    break;
                case "再去看看":
                    openSparePartsPage("requireLoBbyFragment");
                    break;
                case "查看详情":
                    // 关闭其他界面  结束 当前Activity
                    for (WeakReference<Activity> mActivity : ActivityCollector.companion.getActivityList()) {
                        if (mActivity.get() == null) {
                            continue;
                        }
                        Activity activity = mActivity.get();
                        String clsName = activity.getClass().getSimpleName();
                        if (!TextUtils.equals(clsName, "MainActivity")
                            && !TextUtils.equals(clsName,
                            "FindCarSparePartsActivity")) {
                            activity.finish();
                        }
                    }

                    // A second mapping of titleText picks the detail page: payment and receipt
                    // success share one branch through fall-through with isReply false, shipping
                    // success sets isReply true, and payment failure opens
                    // BuyerRequireDetailActivity instead; any other title opens nothing.
                    int i = -1;
                    switch (titleText) {
                        case "支付成功":
                            i = 0;
                            break;
                        case "收货成功":
                            i = 1;
                            break;
                        case "发货成功":
                            i = 2;
                            break;
                        case "支付失败":
                            i = 3;
                            break;
                    }

                    switch (i) {
                        case 0:
                            //支付成功
                        case 1:
                            //收货成功
                            bundle.putBoolean("isReply", false);
                            bundle.putLong("partsOrderId", partsOrderId);
                            pushView(PartsOrderDetailActivity.class, bundle);
                            popView();
                            break;
                        case 2:
                            //发货成功
                            bundle.putBoolean("isReply", true);
                            bundle.putLong("partsOrderId", partsOrderId);
                            pushView(PartsOrderDetailActivity.class, bundle);
                            popView();
                            break;
                        case 3:
                            //支付失败 - 跳到求购明细界面
                            bundle.putString("from", "user");
                            // Without a requireId the detail page receives no "id" key at all.
                            if (requireId != null) {
                                bundle.putLong("id", requireId);
                            }
                            pushView(BuyerRequireDetailActivity.class, bundle);
                            popView();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Right-button action keyed on the current label; "再求购一单" and "继续求购" share the car-brand
     * selection tag, and any other or empty label does nothing.
     */
    private void handleRightButtonClick() {
        if (!TextUtils.isEmpty(rightButton.getText().toString())) {
            switch (rightButton.getText().toString()) {
                case "再求购一单":
                case "继续求购":
                    openSparePartsPage("selectCarBrandFragment");
                    break;
                case "我的报价单":
                    openSparePartsPage("myReplyTag");
                    break;
                case "再去看看":
                    openSparePartsPage("requireLoBbyFragment");
                    break;
            }
        }
    }

    @Override protected String getPageName() {
        return null;
    }

    @Override protected int getLayoutId() {
        return R.layout.create_require_result_activity;
    }

    /**
     * Routes the title bar's left control to the same action as the left button, and saves the car
     * history before initLoginFilter configures the variant.
     */
    @Override protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                registerLoginReceiver();
            }
        });
        // Extras may be absent, so the bundle and the "selectCar" value are both null-checked; the
        // car is stored as the Base64Util string of the serialized object.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 历史车系
            CarCategoryInfo selectCar = (CarCategoryInfo) bundle.getSerializable("selectCar");
            if (selectCar != null) {
                saveCarHistory(Base64Util.objectToString(selectCar));
            }
        }
        initLoginFilter();
    }

    /**
     * Both login outcomes close this page through popView.
     */
    @Override protected void onLoginSuccess() {
        popView();
    }

    @Override protected void onLoginCancelled() {
        popView();
    }

    /**
     * Back runs the left-button action and is still passed to the superclass, so the default back
     * handling follows it.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                registerLoginReceiver();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
