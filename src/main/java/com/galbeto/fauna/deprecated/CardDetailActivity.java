/*
 * Shows one bank card's daily and monthly limits and lets the user delete it. The card and its
 * list position arrive as extras. onFirstFocus fills the limits, wires the title bar's right
 * button to open a bottom popup, and builds that popup. Choosing delete leads to a confirm dialog
 * and then, unless the card is the one bound for withdrawals, to a removeUserBank request. On
 * success the activity returns RESULT_OK with the position and a refresh flag, then closes.
 */
package com.galbeto.fauna.deprecated;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.MyPopupWindow;

@Deprecated
public class CardDetailActivity extends BaseActivity{
    @Extra
    BankInfo info;
    @Extra
    int pos;
    @BindView(R.id.day_limit)
    TextView dayLimit;
    @BindView(R.id.month_limit)
    TextView monthLimit;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    private MyPopupWindow popupWindow;
    @BindView(R.id.progress)
    LinearLayout progressView;

    /**
     * Builds the popup once. Its delete action closes the popup before asking for confirmation, so
     * the two never show together, and its cancel action only closes it.
     */
    private void initLoginFilter(){
        popupWindow = new MyPopupWindow(this);
        View view = layoutInflater.inflate(R.layout.bank_manager_window_layout, null);
        popupWindow.setContentView(view);
        TextView delView = view.findViewById(R.id.delete_card);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MsgUtil.confirm(context, "是否确认删除该银行卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The card bound for withdrawals cannot be deleted
                        if (!TextUtils.isEmpty(info.isBindYee) && TextUtils.equals("Y",info.isBindYee)){
                            showShortSnackbar("提现银行卡不能删除！");
                        }else {
                            registerLoginReceiver();
                        }
                    }
                });
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the progress overlay and sends the delete request for info.id. The overlay is hidden
     * again on error and after a response of either kind.
     */
    private void registerLoginReceiver(){
        progressView.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).removeUserBank(info.id), new SimpleObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result value) {
                super.onNext(value);
                // A response that arrives but reports failure keeps the page open and shows the
                // server's errorMsg instead.
                if (value.success){
                    Intent intent = new Intent();
                    // The caller gets back the same pos it passed in, plus shouldRefresh set to
                    // true.
                    intent.putExtra("pos", pos);
                    intent.putExtra("shouldRefresh", true);
                    setResult(RESULT_OK, intent);
                    showShortSnackbar("删除成功！");
                    popView();
                }else{
                    MsgUtil.netErrorDialog(context, value.errorMsg);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_detail_activity_layout;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // The listener reads popupWindow only when tapped, and initLoginFilter creates it at the
        // end of this method.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAtLocation(layoutContainer, Gravity.BOTTOM, 0, 0);
            }
        });
        // An empty limit value leaves the text view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(info.perDayAmount))
            dayLimit.setText(info.perDayAmount);
        if (!TextUtils.isEmpty(info.perMonthAmount))
            monthLimit.setText(info.perMonthAmount);
        initLoginFilter();
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
