/*
 * Drives a wallet withdrawal screen. On construction it fetches the default withdrawal bank card
 * and publishes its image, name and masked number through observable fields, and it trims the
 * typed amount to two decimals as the user types. The withdraw command checks the amount against
 * the balance, then opens a dialog that requests an SMS code, runs a 60-second resend countdown
 * and submits the withdrawal with the entered code. The dialog's error text view is shared state
 * written by sendVerifyCode and submitWithdraw, so those requests only work after
 * showWithdrawDialog has built the dialog. ViewStyle reports request progress and card-loading
 * errors to the layout.
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.app.AlertDialog;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.WithdrawSucceedActivity;
import com.galbeto.fauna.activity.wallet.BankListActivity;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WithdrawInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;

public class WalletWithdrawViewModel extends BaseViewModel {

    private BaseActivity activity;
    /**
     * Kept as text and compared through BigDecimal in showWithdrawDialog. When empty, the amount
     * is not limited by the balance.
     */
    private String balance;

    /**
     * Starts as an empty instance and is replaced by the card loaded in loadBankInfo.
     * submitWithdraw and the success screen read its name and card number.
     */
    public BankInfo bankInfo = new BankInfo();

    /**
     * Read as the withdrawal amount by showWithdrawDialog and submitWithdraw. Its starting empty
     * value is rejected by the first validation check.
     */
    public String amount = "";

    public final ObservableField<String> bankImage = new ObservableField<>();

    public final ObservableField<String> bankName = new ObservableField<>();

    public final ObservableField<String> maskedCardNo = new ObservableField<>();

    public final ObservableField<String> message = new ObservableField<>();

    public ViewStyle viewStyle = new ViewStyle();

    // Keeps at most two digits after the decimal point
    public ReplyCommand<Editable> amountChangedCommand = new ReplyCommand<>(editText -> {
        // Example: "12.345" has posDot 2, and 6 - 2 - 1 = 3 digits follow the dot, so delete(5, 6)
        // removes the last '5' and leaves "12.34".
        String s = editText.toString();
        int posDot = s.indexOf(".");
        // -1 means there is no dot. 0 means a leading dot, as in ".555", which is left as typed.
        if (posDot <= 0) return;
        if (s.length() - posDot - 1 > 2) {
            editText.delete(posDot + 3, posDot + 4);
        }
    });

    public ReplyCommand withdrawCommand = new ReplyCommand<>(() -> {
        showWithdrawDialog();
    });

    public ReplyCommand bankListCommand = new ReplyCommand<>(() -> {
        Bundle b = new Bundle();
        // These flags tell the bank list to make its items selectable for a withdrawal. 1234 is
        // the request code that comes back with the activity result.
        b.putBoolean("itemCanClick", true);
        b.putString("isToWithdraw", "Y");
        activity.pushActivityForResult(BankListActivity.class, b, 1234);
    });

    public ReplyCommand retryCommand = new ReplyCommand<>(() -> {
        // The literals must equal the texts of the close-page and reload string resources that
        // loadBankInfo puts into errorInfo. Otherwise neither branch runs and the button does
        // nothing.
        if (TextUtils.equals("关闭此页", viewStyle.errorInfo.get().btnText)) {
            activity.popView();
        } else if (TextUtils.equals("重新加载", viewStyle.errorInfo.get().btnText)){
            loadBankInfo();
        }
    });

    private AlertDialog dialog;

    /**
     * Assigned each time the dialog is built and null before the first dialog. The request
     * callbacks below dereference it.
     */
    private TextView errorText;

    /**
     * Replaced on every resend. The dismiss listener cancels whichever timer is current.
     */
    public CountDownTimer countDownTimer;

    public WalletWithdrawViewModel(BaseActivity activity, String balance) {
        this.activity = activity;
        this.balance = balance;
        loadBankInfo();
    }

    /**
     * Requests an SMS code. A failure is written into the dialog's error text, and a successful
     * result whose data is true raises a toast-style message. Both paths clear the loading flag.
     */
    private void sendVerifyCode() {
        viewStyle.loading.set(true);
        Net.subscribe4(
                Net.createService(WalletApi.class, true)
                        .getDepositMessageVerifyCode(), new SimpleObserver<Result<Boolean>>(activity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        viewStyle.loading.set(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(activity.formatString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<Boolean> result) {
                        super.onNext(result);
                        if (!result.success) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(result.errorMsg);
                        } else {
                            if (result.data) {
                                message.set("短信验证码发送成功");
                                // ObservableField.set does not notify when the same String
                                // instance is set again. notifyChange forces a repeated, identical
                                // message to show again.
                                message.notifyChange();
                            }
                        }
                        viewStyle.loading.set(false);
                    }
                });
    }

    /**
     * The checks run in this order: empty, a lone dot, over balance, then zero. Each check reports
     * through message and stops before any dialog is created.
     */
    private void showWithdrawDialog() {
        activity.hiddenKeyboard();
        String amount = this.amount;
        if (TextUtils.isEmpty(amount)) {
            message.set("您还没有输入提现金额！");
            message.notifyChange();
            return;
        }
        if (TextUtils.equals(".", amount)) {
            message.set("请输入正确的提现金额！");
            message.notifyChange();
            return;
        }
        // The lone-dot case is rejected above because new BigDecimal(".") throws
        // NumberFormatException.
        BigDecimal amt = new BigDecimal(amount);
        // compareTo ignores scale, so with balance "100" the amount "100.00" gives 0 and is
        // allowed, while "150" gives 1 and is rejected.
        if (!TextUtils.isEmpty(balance) && amt.compareTo(new BigDecimal(balance)) == 1) {
            message.set("提现金额不能大于钱包余额！");
            message.notifyChange();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            message.set("请输入提现金额");
            message.notifyChange();
            return;
        }
        // "0", "0." and "0.00" all compare equal to zero here, whatever their scale.
        if (new BigDecimal(amount).compareTo(new BigDecimal(0)) == 0 ) {
            message.set("提现金额需大于0");
            message.notifyChange();
            return;
        }
        dialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity, R.layout.withdraw_dialog_layout, null);
        dialog.setView(dialogView);

        TextView confirmBtn_ = (TextView) dialogView.findViewById(R.id.confirm_btn);

        TextView cancelBtn_ = (TextView) dialogView.findViewById(com.easemob.chat.R.id.cancel_btn);

        TextView infoText_ = (TextView) dialogView.findViewById(R.id.info_text);

        errorText = (TextView) dialogView.findViewById(R.id.error_msg_text);

        EditText mobileVerifyCodeText = (EditText) dialogView.findViewById(R.id.mobile_verify_code_text);

        Button getVerifyCode_ = (Button) dialogView.findViewById(R.id.get_verify_code);

        // Must come after errorText is assigned above, because this request's error handler writes
        // to it.
        sendVerifyCode();

        String phoneNumber = SharedPreferencesManager.getInstance().getCurrentUser().getMobilePhone();
        // Shows the first three characters and characters 7 to 10, so 13812345678 becomes
        // 138****5678. The stored phone needs at least 11 characters, or substring throws.
        infoText_.setText("本次交易需要短信确认，校验码已发送至您手机" + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));

        // Counts down 60 seconds in one-second ticks, showing the remaining seconds on the resend
        // button and re-enabling it when time runs out.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCode_.setEnabled(false);
                getVerifyCode_.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                getVerifyCode_.setEnabled(true);
                getVerifyCode_.setText("发送验证码");
            }
        };
        countDownTimer.start();

        // Disables the button at once, because the first onTick only arrives after start() posts
        // its message.
        getVerifyCode_.setEnabled(false);

        // One listener serves all three buttons and switches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.confirm_btn:
                        String code = mobileVerifyCodeText.getText().toString();

                        // An empty code leaves the dialog open and only raises a message.
                        if (TextUtils.isEmpty(code)) {
                            message.set("请输入验证码！");
                            message.notifyChange();
                        } else  {
                            submitWithdraw(code);
                        }
                        break;
                    case com.easemob.chat.R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.get_verify_code:

                        // The resend button is enabled only after the previous timer's onFinish,
                        // so replacing countDownTimer here does not leave an older timer running.
                        sendVerifyCode();
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                getVerifyCode_.setEnabled(false);
                                getVerifyCode_.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
                            }

                            @Override
                            public void onFinish() {
                                getVerifyCode_.setText("发送验证码");
                                getVerifyCode_.setEnabled(true);
                            }
                        };
                        countDownTimer.start();

                        break;
                }
            }
        };
        getVerifyCode_.setOnClickListener(listener);
        cancelBtn_.setOnClickListener(listener);
        confirmBtn_.setOnClickListener(listener);
        // Only the cancel button or a successful or failed submit closes the dialog. Any dismissal
        // stops the current timer so it no longer updates the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Clears errorInfo to blank texts and shows the card spinner. A network failure sets a reload
     * caption, and an empty or unsuccessful result sets a close-page caption; retryCommand acts on
     * those captions.
     */
    private void loadBankInfo() {
        viewStyle.bankLoading.set(true);
        viewStyle.errorInfo.set(new NetworkErrorInfo("", "", true, false));
        Net.subscribe4(
                Net.createService(WalletApi.class, true)
                        .getDefaultWithdrawBankCard(), new SimpleObserver<Result<BankInfo>>(activity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        viewStyle.bankLoading.set(false);
                        viewStyle.errorInfo.set(new NetworkErrorInfo(activity.formatString(R.string.network_error_string), activity.formatString(R.string.loading_again_string), false, true));
                    }

                    @Override
                    public void onNext(Result<BankInfo> result) {
                        super.onNext(result);
                        viewStyle.bankLoading.set(false);
                        if (!result.success || result.data == null) {
                            viewStyle.errorInfo.set(new NetworkErrorInfo("没有查询到银行卡，请联系示例客服！", activity.formatString(R.string.close_page_string), true, true));
                        } else {
                            // Replacing the whole object means later withdrawals use this card's
                            // name and number.
                            bankInfo = result.data;
                            bankImage.set(bankInfo.bankImage);
                            bankName.set(bankInfo.bankName);
                            maskedCardNo.set(maskCardNo(bankInfo.cardNo));
                        }
                    }
                });

    }


    /**
     * Hides the previous dialog error and sends the card, amount and code. A network error closes
     * the dialog and shows an error dialog. A rejected request keeps the dialog open with the
     * server's message, so the user can correct the code. Success opens the result screen.
     */
    private void submitWithdraw(String verifyCode) {
        viewStyle.loading.set(true);
        errorText.setVisibility(View.INVISIBLE);
        WithdrawInfo withdrawInfo = new WithdrawInfo();
        withdrawInfo.bankId = bankInfo.bankName;
        withdrawInfo.cardNo = bankInfo.cardNo;
        withdrawInfo.amount = amount;
        withdrawInfo.verifyCode = verifyCode;
        Net.subscribe4(
                Net.createService(WalletApi.class, true)
                        .withdrawFromDeposit(withdrawInfo), new SimpleObserver<Result<Boolean>>(activity) {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    viewStyle.loading.set(false);
                                    MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                                }

                                @Override
                                public void onNext(Result<Boolean> result) {
                                    super.onNext(result);
                                    // A successful response whose data is null or false is still
                                    // treated as a rejection.
                                    if (!result.success || result.data == null || !result.data) {
                                        errorText.setVisibility(View.VISIBLE);
                                        errorText.setText(result.errorMsg);
                                    } else {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("bankName", bankInfo.bankName);
                                        // Passes only the last four digits, so "6222021234567890"
                                        // sends "7890". The card number must have at least four
                                        // characters.
                                        bundle.putString("cardNo", bankInfo.cardNo.substring(bankInfo.cardNo.length() - 4, bankInfo.cardNo.length()));
                                        activity.pushView(WithdrawSucceedActivity.class, bundle);
                                    }
                                    viewStyle.loading.set(false);
                                }
                });
    }

    /**
     * Formats the last four digits into the card-tail string resource, for example
     * "6222021234567890" gives "7890". A number of four or fewer characters is passed whole, and
     * null or empty gives "".
     */
    public String maskCardNo(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            if (cardNo.length() > 4) {
                return activity.formatString(R.string.bank_card_no_tail, cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else {
                return activity.formatString(R.string.bank_card_no_tail, cardNo);
            }
        }
        return "";

    }

    /**
     * Groups the flags the layout binds to. loading covers the code and submit requests, and
     * bankLoading covers the card request.
     */
    public class ViewStyle {
        public final ObservableField<NetworkErrorInfo> errorInfo = new ObservableField<>();
        public final ObservableBoolean loading = new ObservableBoolean(false);
        public final ObservableBoolean bankLoading = new ObservableBoolean(false);
    }
}
