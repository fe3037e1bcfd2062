/*
 * Drives the second step of adding a withdrawal card. The user enters a card number in a dialog,
 * and the server is asked which bank it belongs to; the answer fills in the bank name and region
 * in the shared WithdrawCardVerifyInfo. nextCommand then checks that info before passing it on to
 * step three. While the user types, the dialog's watcher regroups the digits into blocks of four
 * and keeps the formatted text, so the dialog can be reopened with it. The lookup fills or clears
 * fields of verifyInfo, which the layout and nextCommand both read, and it raises
 * viewStyle.loading for as long as the request runs.
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressChooseRegionActivity;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepThreeActivity;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.SnackbarUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WalletAddCardStepTwoViewModel extends BaseViewModel {
    private BaseActivity activity;
    /**
     * Written by the bank lookup callbacks and read by nextCommand, which serializes it to step
     * three, so step three gets whatever the last lookup left here.
     */
    public WithdrawCardVerifyInfo verifyInfo;

    /**
     * Holds the first failed check from nextCommand. notifyChange is called after each set so
     * observers hear the message even when set sees an unchanged value.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();

    /**
     * Created on the constructing thread. It moves the keyboard-opening work from the Timer thread
     * back onto that thread's looper.
     */
    private Handler handler;
    /**
     * Last text formatted by the watcher, spaces included. It prefills the dialog when the dialog
     * is shown again.
     */
    private String cardNumberText;

    public ViewStyle viewStyle = new ViewStyle();

    public WalletAddCardStepTwoViewModel(BaseActivity activity,WithdrawCardVerifyInfo info) {
        handler = new Handler();
        this.activity = activity;
        verifyInfo = info;
    }
    public class ViewStyle {
        /**
         * Set to true when queryBankInfo starts and back to false on every outcome of its request.
         */
        public final ObservableBoolean loading = new ObservableBoolean(false);
    }

    //下一步
    public ReplyCommand nextCommand = new ReplyCommand<>(() -> {
        activity.hiddenKeyboard();
        // The checks run in this order and stop at the first gap: card number, bank name, both
        // province and city, then bound mobile. Step three opens only when all of them are
        // non-empty.
        if (TextUtils.isEmpty(verifyInfo.getCardNo())) {
            errorMessage.set(activity.formatString(R.string.please_input_bank_card_num, new Object[0]));
            errorMessage.notifyChange();
            return;
        }
        if (TextUtils.isEmpty(verifyInfo.getBankName())) {
            errorMessage.set(activity.formatString(R.string.please_input_open_bank_branch, new Object[0]));
            errorMessage.notifyChange();
            return;
        }
        if (TextUtils.isEmpty(verifyInfo.getBankProvince()) || TextUtils.isEmpty(verifyInfo.getBankCity())) {
            errorMessage.set(activity.formatString(R.string.please_select_opening_bank_provice_city, new Object[0]));
            errorMessage.notifyChange();
            return;
        }
        if (TextUtils.isEmpty(verifyInfo.getBindMobile())) {
            errorMessage.set(activity.formatString(R.string.please_input_bank_card_phone, new Object[0]));
            errorMessage.notifyChange();
            return;
        }
        // verifyInfo travels as a Serializable under the key "verifyInfo". 1999 is the request
        // code the activity's result handling receives back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("verifyInfo", verifyInfo);
        activity.pushActivityForResult(WalletAddCardStepThreeActivity.class, bundle, 1999);
    });
    /**
     * 点击查看修改银行卡信件弹框
     */
    public ReplyCommand bankIdDialogCommand = new ReplyCommand<>(() -> showBankIdDialog());
    /**
     * 点击选择地址
     */
    public ReplyCommand selectRegionCommand = new ReplyCommand<>(() -> {
        activity.hiddenKeyboard();
        // isFastDoubleClick keeps a quick double tap from opening the region picker twice. 1890 is
        // the request code for the picker's result.
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "WithDrawInfoApplyActivity");
            activity.pushActivityForResult(AddressChooseRegionActivity.class, bundle, 1890);
        }
    });
    /**
     * 弹出一个AlertDialog让用户输入银行卡号
     */
    private void showBankIdDialog() {
        // The dialog cannot be closed by back or by an outside touch. It closes only through the
        // cancel button, or through queryBankInfo's callbacks after confirm.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        View dialogView = View.inflate(activity, R.layout.order_online_pay_edit_bank_id_dialog, null);
        Button cancel = dialogView.findViewById(R.id.cancel_btn);
        Button confirm = dialogView.findViewById(R.id.confirm_btn);
        EditText bankIdText = dialogView.findViewById(R.id.bank_id_text);
        // When the dialog is reopened, the last formatted number is restored and the cursor is
        // placed at its end.
        if (!TextUtils.isEmpty(cardNumberText)){
            bankIdText.setText(cardNumberText);
            Selection.setSelection(bankIdText.getText(), bankIdText.getText().length());
        }
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    dialog.dismiss();
                    break;

                case R.id.confirm_btn:
                    // Confirming an empty field shows a snackbar on the dialog view and leaves the
                    // dialog open. Otherwise the text, spaces included, is looked up, and the
                    // lookup's callbacks dismiss the dialog.
                    if (! TextUtils.isEmpty(bankIdText.getText().toString())) {
                        queryBankInfo(bankIdText.getText().toString(), dialog);
                    } else {
                        SnackbarUtil.getInstance().showShortMessage(dialogView, activity.formatString(R.string.please_input_bank_card_num, new Object[0]));
                    }
                    break;
            }
        };

        cancel.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
        dialog.setView(dialogView);
        dialog.show();

        //设置延迟打开软键盘
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                handler.post(() -> {
                    bankIdText.setFocusable(true);
                    bankIdText.setFocusableInTouchMode(true);
                    bankIdText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) bankIdText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(bankIdText, 0);
                });
            }
        };
        timer.schedule(task, 100);

        // Regroups the field into blocks of four separated by single spaces. Example: with "1234"
        // in the field, typing 5 gives "12345", which is rebuilt as "1234 5"; the space count goes
        // from 0 to 1, so the cursor moves from 5 to 6. Spaces go only at indexes 4, 9, 14 and 19,
        // so the first sixteen digits form four blocks and everything after them stays in one
        // fifth block.
        bankIdText.addTextChangedListener(new TextWatcher() {

            // previousLength and space_amount come from the text before the edit; digits holds the
            // text after it.
            int previousLength     = 0;
            int currentLength      = 0;
            // Toggled rather than set to true. The setText call in afterTextChanged re-enters this
            // watcher, and the toggle flips the flag back to false, so that nested pass skips a
            // second reformat.
            boolean isPickupAction = false;
            int cursorPos          = 0;
            private char[] chars;

            private StringBuffer digits = new StringBuffer();

            private int space_amount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empties the buffer and counts the spaces in the old text, so afterTextChanged
                // can tell how many spaces reformatting added.
                previousLength = s.length();
                if (digits.length() > 0) {
                    digits.delete(0, digits.length());
                }

                space_amount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') ++space_amount;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                digits.append(s.toString());

                // Reformatting happens only when the length changed and the new text is longer
                // than three characters. Example: during the nested setText that turns "12345"
                // into "1234 5", the length goes from 5 to 6, so the flag flips from true to
                // false. If the nested setText leaves the length unchanged, the else branch clears
                // the flag instead.
                if ((currentLength != previousLength) && (currentLength > 3)) {
                    isPickupAction = !isPickupAction;
                } else {
                    isPickupAction = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isPickupAction) {
                    cursorPos = bankIdText.getSelectionEnd();

                    // Removes every space. i is not advanced after a deletion because the next
                    // character has already shifted into position i.
                    int i = 0;
                    while (i < digits.length()) {
                        if (digits.charAt(i) == ' ') {
                            digits.deleteCharAt(i);
                            continue;
                        }
                        ++i;
                    }

                    int new_space_amount = 0;
                    // The loop bound grows with each insertion, and k stays below the length, so
                    // no trailing space is ever added. For example, eight digits give "1234 5678",
                    // not "1234 5678 ".
                    for (int k = 0; k < digits.length(); ++k) {
                        if (k == 4 || k == 9 || k == 14 || k == 19) {
                            digits.insert(k, ' ');
                            ++new_space_amount;
                        }
                    }

                    // The cursor moves right only by the number of spaces gained. When spaces are
                    // lost it stays where the edit left it, and the clamp below keeps it within
                    // the new text.
                    if (new_space_amount > space_amount) {
                        cursorPos = cursorPos + (new_space_amount - space_amount);
                    }

                    chars = new char[digits.length()];
                    digits.getChars(0, digits.length(), chars, 0);

                    String str = digits.toString();
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }

                    // setText re-enters this watcher; see isPickupAction. The flag is reset to
                    // false only after that nested call returns.
                    bankIdText.setText(str);
                    cardNumberText = str;
                    Editable curEditable = bankIdText.getText();
                    Selection.setSelection(curEditable, cursorPos);

                    isPickupAction = false;
                }
            }
        });
    }
    /**
     * 查询银行信息
     *
     * @param bankIdString
     * @param dialog
     */
    private void queryBankInfo(String bankIdString, AlertDialog dialog) {
        //显示loading
        viewStyle.loading.set(true);
        // Spaces are removed only for the request. The callbacks still store bankIdString, spaces
        // included, into verifyInfo.
        Net.startRequest(Net.getApi(PayApi.class, true).getBankCardBaseInfo(bankIdString.replace(" ", "")), new SimpleObserver<Result<BankInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed request the entered number is kept and the bank name is cleared, so
                // nextCommand stops at its bank-name check.
                verifyInfo.setCardNo(bankIdString);
                verifyInfo.setBankName("");
                //隐藏loading
                viewStyle.loading.set(false);
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onNext(Result<BankInfo> result) {
                super.onNext(result);
                if (result.success && result.data != null) {
                    BankInfo bankInfo = result.data;
                    // A card of type CREDIT is rejected: a dialog is shown and both the card
                    // number and the bank name are cleared, so nextCommand stops at its first
                    // check.
                    if (! TextUtils.isEmpty(bankInfo.sqCardType)) {
                        //CREDIT(信用卡)
                        if (TextUtils.equals("CREDIT", bankInfo.sqCardType)) {
                            MsgUtil.netErrorDialog(activity, "暂不支持信用卡提现");
                            verifyInfo.setBankName("");
                            verifyInfo.setCardNo("");
                            viewStyle.loading.set(false);
                            if (dialog != null)
                                dialog.dismiss();
                            return;
                        }
                    }
                    // The card number is written only together with a non-empty bank name; when
                    // the name is empty, both fields keep their earlier values. Province and city
                    // are written only as a pair.
                    if (!TextUtils.isEmpty(bankInfo.bankName)) {
                        verifyInfo.setBankName(bankInfo.bankName);
                        verifyInfo.setCardNo(bankIdString);
                    }
                    if (!TextUtils.isEmpty(bankInfo.bankProvince) && !TextUtils.isEmpty(bankInfo.bankCity)) {
                        verifyInfo.setBankProvince(bankInfo.bankProvince);
                        verifyInfo.setBankCity(bankInfo.bankCity);
                    }
                } else {
                    // A failed result, or a successful one without data, keeps the number but
                    // clears the bank name, the same as onError.
                    verifyInfo.setCardNo(bankIdString);
                    verifyInfo.setBankName("");
                }
                //隐藏loading
                viewStyle.loading.set(false);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }
}
