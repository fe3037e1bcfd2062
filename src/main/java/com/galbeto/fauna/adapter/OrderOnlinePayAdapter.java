/*
 * Drives the list on the online payment screen: a header row with the amount and store, one row
 * per saved bank card, and a form row for entering a new card. The activity owns all payment
 * state. This adapter reads the activity's pageFrom, and on a tap writes the chosen card, or the
 * typed card, name and ID number, into the param object that matches pageFrom before calling
 * initLoginFilter. When the page came from the installment application, the list shrinks to the
 * form alone. That form prefills the applicant, requires ticking the contract agreement, and
 * submits through submitCreditApply instead. A dialog groups the typed card number in fours and
 * looks up the bank, which decides whether the next step button is enabled.
 */
package com.galbeto.fauna.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.CreditAccountApplyInfo;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentApplyInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 在线支付Adapter
 */

public class OrderOnlinePayAdapter extends BaseAdapter {

    /**
     * The host screen. Every click handler reads its pageFrom and writes into its param objects.
     */
    OrderOnlinePayActivity activity;
    /**
     * Row types returned by getItemViewType and switched on in getView.
     */
    private final int viewTypeHead = 0;
    private final int viewTypeCard = 1;
    private final int viewTypeAdd = 2;
    /**
     * Header store name, used only when installmentRepayParam is set and this is non-empty.
     */
    public String storeName;

    /**
     * Saved cards. Row position p shows bankInfos.get(p - 1), because position 0 is the header.
     * getBankInfos hands out this same list object, not a copy.
     */
    private List<BankInfo> bankInfos;
    /**
     * Nothing in this class sets it. When true, the list is the header plus the add-card form,
     * whatever bankInfos holds.
     */
    public boolean noBankCards = false;

    /**
     * Built with the looper of the thread that creates the adapter. The dialog's Timer posts its
     * focus work through it, because Timer callbacks run on the Timer's own thread.
     */
    private Handler handler = new Handler();
    /**
     * Agreement state lives here rather than in the row, because getView inflates a fresh row on
     * every call. Re-rendering reads this flag to restore the tick and the button state.
     */
    private boolean agreeChecked = false;

    /**
     * Fixed at construction. It is true only when pageFrom equals InstallmentApplyStepOneActivity,
     * and then the list is just the form row.
     */
    boolean fromInstallmentApply = false;

    /**
     * The installment code is appended to this when the service text is tapped, giving the
     * contract page address.
     */
    private String loanContractUrl = FaunaCommonUtil.getServiceAddress() + "fauna/loan/toLoanContractPage/auth?loanContractSn=";

    /**
     * pageFrom must already be set on the activity, since the constructor reads it once and it is
     * never read again for the row layout.
     */
    public OrderOnlinePayAdapter(OrderOnlinePayActivity activity) {
        this.activity = activity;
        this.bankInfos = new ArrayList<>();
        if (TextUtils.equals("InstallmentApplyStepOneActivity",activity.pageFrom)) {
            fromInstallmentApply = true;
        }
    }

    @Override
    public int getCount() {

        // Row counts: the installment flow gives 1 (form only), no cards gives 2 (header and
        // form), and otherwise it is the header plus the cards, so 3 saved cards give 4 rows.
        // These counts must stay in step with getItemViewType.
        if (fromInstallmentApply) {
            return 1;
        } else {
            if (noBankCards) {
                return 2;
            } else {
                return bankInfos.size()+1;
            }
        }

    }

    @Override
    public BankInfo getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Outside the installment flow, position 0 is the header. Every later row is a form when
        // noBankCards is set, or a card otherwise.
        if (!fromInstallmentApply) {
            if (position == 0) {
                return viewTypeHead;
            } else if (noBankCards) {
                return viewTypeAdd;
            } else {
                return viewTypeCard;
            }
        } else {
            return viewTypeAdd;
        }
    }

    public List<BankInfo> getBankInfos() {
        return bankInfos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A new view and holder are made for every call and convertView is ignored, so nothing
        // carries over between calls except adapter fields.
        final int type = getItemViewType(position);
        switch (type) {
            case viewTypeHead:
                view = View.inflate(activity, R.layout.order_online_pay_item_head, null);
                ViewHolderHead headHolder = new ViewHolderHead(view);
                view.setTag(headHolder);
                // Without an installment repayment, the header shows the order's totalFee as it
                // is. For a repayment, planRepayAmount is formatted through BigDecimal, and the
                // store name is set only when storeName is non-empty.
                if (activity.installmentRepayParam == null) {
                    headHolder.orderAmountText.setText(activity.totalFee);
                    headHolder.storeName.setText(activity.storeName);
                } else {
                    headHolder.orderAmountText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(activity.installmentRepayParam.planRepayAmount)));
                    if (!TextUtils.isEmpty(storeName)) {
                        headHolder.storeName.setText(storeName);
                    }
                }
                break;
            case viewTypeCard:
                view = View.inflate(activity, R.layout.order_online_pay_item_common, null);
                ViewHolderCard cardHolder = new ViewHolderCard(view);
                view.setTag(cardHolder);

                final BankInfo bankInfo = bankInfos.get(position - 1);
                cardHolder.bankName.setText(bankInfo.bankName);
                cardHolder.cardType.setText(activity.getCardTypeName(bankInfo.cardType));
                // Only the last four characters are shown, so a cardNo of 1234567812345678 shows
                // 5678. A number of four characters or fewer is shown whole.
                if (bankInfo.cardNo.length() > 4) {
                    cardHolder.cardLast4Num.setText(bankInfo.cardNo.substring(bankInfo.cardNo.length() - 4, bankInfo.cardNo.length()));
                } else {
                    cardHolder.cardLast4Num.setText(bankInfo.cardNo);
                }

                // The image is requested only when a URL is present, with the "!S" suffix appended
                // to it.
                if (bankInfo.bankImage != null) {
                    GlideUtil.getInstance().loadImage(activity, bankInfo.bankImage + "!S", cardHolder.bankImg,
                            FaunaCommonUtil.getInstance().options);
                }

                cardHolder.payItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A switch on a String throws NullPointerException when pageFrom is null.
                        // Each case copies the tapped card into the param object for that flow. An
                        // unknown source copies nothing but still reaches initLoginFilter.
                        switch (activity.pageFrom) {
                            //余额充值
                            case "WalletTopUpActivity":
                                //充值业务
                                if (TextUtils.equals("3", bankInfo.cardType)) {
                                    activity.showShortSnackbar("充值暂不支持信用卡");
                                    return;
                                } else {
                                    activity.walletTopUpParam.outCardNo = bankInfo.cardNo;
                                }
                                break;
                            //订单支付
                            case "PreparePayActivity":

                                // Order payment identifies the saved card by its noAgree value,
                                // not by its card number.
                                activity.payParam.lianNoAgree = bankInfo.noAgree;
                                break;
                            //分期记录去还款
                            case "InstallmentRecordActivity":
                                activity.installmentRepayParam.outCardNo = bankInfo.cardNo;
                                break;
                            //易宝支付
                            case "YeePayActivity":
                                // This flow copies the holder's ID number and account name along
                                // with the card number.
                                activity.yeePayParam.lianIdNo = bankInfo.idNo;
                                activity.yeePayParam.lianAcctName = bankInfo.acctName;
                                activity.yeePayParam.lianCardNo = bankInfo.cardNo;
                                break;
                            default:
                                break;
                        }
                        activity.initLoginFilter();
                    }
                });
                break;
            case viewTypeAdd:
                view = View.inflate(activity, R.layout.order_online_pay_item_add_new_card, null);
                final ViewHolderAdd addHolder = new ViewHolderAdd(view);
                view.setTag(addHolder);

                // In the installment flow, the name and ID come from the application and cannot be
                // edited, and the contract row with its agreement tick becomes visible. The next
                // step button follows agreeChecked, so a rebuilt row keeps the earlier choice.
                if (fromInstallmentApply) {
                    InstallmentApplyInfo applyInfo = activity.installmentApplyInfo;
                    addHolder.nameText.setText(applyInfo.name);
                    addHolder.idCardText.setText(applyInfo.idCard);
                    addHolder.nameText.setFocusableInTouchMode(false);
                    addHolder.nameText.setEnabled(false);
                    addHolder.idCardText.setFocusableInTouchMode(false);
                    addHolder.idCardText.setEnabled(false);
                    addHolder.creditContractLayout.setVisibility(View.VISIBLE);
                    if (agreeChecked) {
                        addHolder.chooseImg.setVisibility(View.VISIBLE);
                        addHolder.nextStepBtn.setEnabled(true);
                    } else {
                        addHolder.chooseImg.setVisibility(View.GONE);
                        addHolder.nextStepBtn.setEnabled(false);
                    }


                    //我已阅读并同意
                    addHolder.chooseImgLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (agreeChecked) {
                                addHolder.chooseImg.setVisibility(View.GONE);
                                agreeChecked = false;
                                addHolder.nextStepBtn.setEnabled(false);
                            } else {
                                addHolder.chooseImg.setVisibility(View.VISIBLE);
                                agreeChecked = true;
                                addHolder.nextStepBtn.setEnabled(true);
                            }
                        }
                    });

                    //查看服务协议
                    addHolder.serviceText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing happens when installmentCode is null. Otherwise the contract
                            // page opens with request code 0, with this page passed as its source.
                            if (activity.installmentCode != null) {
                                String contractUrl = loanContractUrl.concat(activity.installmentCode);
                                Bundle data = new Bundle();
                                data.putString("webUrl", contractUrl);
                                data.putString("from", "InstallmentApplyStepOneActivity");
                                activity.pushActivityForResult(WebPageActivity.class, data, 0);
                            }
                        }
                    });
                }

                // A transformation method only changes how the text is displayed. That is why the
                // ID is uppercased again with toUpperCase wherever it is copied into a param.
                addHolder.idCardText.setTransformationMethod(new UpperLetterTransformationUtil());
                // The card number is never typed into the row directly; it only arrives through
                // the dialog's confirm button.
                addHolder.bankIdText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出输入银行卡号dialog
                        showBankIdDialog(addHolder);
                    }
                });

                addHolder.nextStepBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //输入的银行卡号，姓名，身份证号不能为空
                        if (TextUtils.isEmpty(addHolder.bankIdText.getText().toString())) {
                            activity.showShortSnackbar("银行卡号不能为空!");
                        } else {
                            if (TextUtils.isEmpty(addHolder.nameText.getText().toString())) {
                                activity.showShortSnackbar("姓名不能为空!");
                            } else {
                                if (TextUtils.isEmpty(addHolder.idCardText.getText().toString())) {
                                    activity.showShortSnackbar("身份证号不能为空!");
                                } else {
                                    //进行下一步
                                    if (fromInstallmentApply) {
                                        applyCreditAccount(addHolder.bankIdText.getText().toString());
                                    } else {
                                        // Only the repayment case uses the stored account info,
                                        // and that case dereferences it.
                                        CreditAccountInfo creditInfo = SharedPreferencesManager.getInstance().getCreditAccountInfo();
                                        switch (activity.pageFrom) {
                                            //分期记录还款
                                            case "InstallmentRecordActivity":
                                                // The typed name and ID are sent only when the
                                                // stored account lacks one of them. Card numbers
                                                // drop their display spaces, so 1234 5678 becomes
                                                // 12345678.
                                                if (TextUtils.isEmpty(creditInfo.name) || TextUtils.isEmpty(creditInfo.idCard)) {
                                                    activity.installmentRepayParam.idCard = addHolder.idCardText.getText().toString().toUpperCase();
                                                    activity.installmentRepayParam.name = addHolder.nameText.getText().toString();
                                                }

                                                activity.installmentRepayParam.outCardNo = addHolder.bankIdText.getText().toString().replace(" ", "");

                                                break;
                                            //订单支付
                                            case "PreparePayActivity":

                                                activity.payParam.lianCardNo = addHolder.bankIdText.getText().toString().replace(" ", "");
                                                activity.payParam.lianIdNo = addHolder.idCardText.getText().toString().toUpperCase();
                                                activity.payParam.lianAcctName = addHolder.nameText.getText().toString();

                                                break;

                                            //余额充值
                                            case "WalletTopUpActivity":
                                                activity.walletTopUpParam.name = addHolder.nameText.getText().toString();
                                                activity.walletTopUpParam.idCard = addHolder.idCardText.getText().toString().toUpperCase();
                                                activity.walletTopUpParam.outCardNo = addHolder.bankIdText.getText().toString().replace(" ", "");
                                                break;

                                            //易宝支付
                                            case "YeePayActivity":
                                                activity.yeePayParam.lianCardNo = addHolder.bankIdText.getText().toString().replace(" ", "");
                                                activity.yeePayParam.lianIdNo = addHolder.idCardText.getText().toString().toUpperCase();
                                                activity.yeePayParam.lianAcctName = addHolder.nameText.getText().toString();
                                                break;

                                            default:
                                                break;
                                        }

                                        activity.initLoginFilter();
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            default:
                view = null;
                break;
        }

        return view;
    }

    /**
     * 输入银行卡号dialog
     */
    private void showBankIdDialog(final ViewHolderAdd add) {

        // The dialog opens only when FaunaCommonUtil.isFastDoubleClick() returns false.
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = View.inflate(activity, R.layout.order_online_pay_edit_bank_id_dialog, null);
            Button cancelBtn = (Button) dialogView.findViewById(com.easemob.chat.R.id.cancel_btn);
            Button confirmBtn = (Button) dialogView.findViewById(R.id.confirm_btn);

            final EditText bankIdEdit = (EditText) dialogView.findViewById(R.id.bank_id_text);
            //展示之前输入的银行卡号
            if (!TextUtils.isEmpty(add.bankIdText.getText())) {
                bankIdEdit.setText(add.bankIdText.getText().toString());
                //光标移动到最后
                Editable text = bankIdEdit.getText();
                Selection.setSelection(text, text.length());
            }

            final AlertDialog dialog = builder.create();
            dialog.setView(dialogView);
            // Not cancelable, so only the two buttons close it.
            dialog.setCancelable(false);
            dialog.show();

            //定时器延迟0.1秒获取editText焦点
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            bankIdEdit.setFocusable(true);
                            bankIdEdit.setFocusableInTouchMode(true);
                            bankIdEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) bankIdEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(bankIdEdit, 0);
                        }
                    });
                    timer.cancel();
                }
            }, 100);


            //监听bankIdEdit的变化，银行卡号每4位加一个空格
            bankIdEdit.addTextChangedListener(new TextWatcher() {
                int lastLength = 0;
                int currentLength = 0;
                // Guards against re-entry. The setText inside afterTextChanged fires all three
                // callbacks again; the nested onTextChanged sees this flag still true and resets
                // it, so the nested afterTextChanged does nothing.
                boolean formatPending = false;
                int cursorPos = 0;
                private char[] chars;
                private StringBuffer digits = new StringBuffer();
                int spaceCount = 0;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    lastLength = charSequence.length();
                    // digits is emptied here so that onTextChanged rebuilds it from the new text
                    // alone.
                    if (digits.length() > 0) {
                        digits.delete(0, digits.length());
                    }

                    //统计变化前的空格数
                    spaceCount = 0;
                    for (int index = 0; index < charSequence.length(); index++) {
                        if (charSequence.charAt(index) == ' ') {
                            spaceCount++;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    currentLength = charSequence.length();
                    digits.append(charSequence.toString());

                    // Formatting is needed only when the length changed and is above 3, since a
                    // number of up to four characters needs no space.
                    if (currentLength != lastLength && currentLength > 3 && !formatPending) {
                        formatPending = true;
                    } else {
                        formatPending = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatPending) {
                        cursorPos = bankIdEdit.getSelectionEnd();

                        //去掉所有的" "空格
                        for (int j = 0; j < digits.length(); ) {
                            if (digits.charAt(j) == ' ') {
                                digits.deleteCharAt(j);
                            } else {
                                j++;
                            }
                        }

                        int spaceCount2 = 0;
                        // Inserting grows digits while the loop runs, so 4, 9, 14 and 19 are
                        // positions in the spaced string. For example, 12345678 becomes 1234 5678,
                        // and 16 digits become 1234 5678 9012 3456.
                        for (int i = 0; i < digits.length(); i++) {
                            if (i == 4 || i == 9 || i == 14 || i == 19) {
                                digits.insert(i, ' ');
                                spaceCount2++;
                            }
                        }

                        // The cursor moves right by the number of spaces added: typing a fifth
                        // digit after 1234 gives 1234 5, and the cursor moves from 5 to 6. When
                        // spaces are removed instead, the cursor stays put and is clamped below.
                        if (spaceCount2 > spaceCount) {
                            cursorPos += spaceCount2 - spaceCount;
                        }

                        chars = new char[digits.length()];
                        digits.getChars(0, digits.length(), chars, 0);
                        String str = digits.toString();
                        // Clamping matters on deletion. Deleting the last character of 1234 5
                        // leaves the cursor at 5, but the text is now 1234, so the cursor becomes
                        // 4.
                        if (cursorPos > str.length()) {
                            cursorPos = str.length();
                        } else if (cursorPos < 0) {
                            cursorPos = 0;
                        }
                        // This setText re-enters the watcher, which is why formatPending is
                        // cleared again right after it.
                        bankIdEdit.setText(str);
                        Selection.setSelection(bankIdEdit.getText(), cursorPos);
                        formatPending = false;
                    }


                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    activity.hiddenKeyboard();
                }
            });

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(bankIdEdit.getText())) {
                        activity.showShortSnackbar("请输入银行卡号~");
                    } else {
                        //获取银行卡信息
                        Net.startRequest(Net.getApi(PayApi.class, true).getBankInfo("yeepayCardBin", bankIdEdit.getText().toString().replace(" ", "")), new SimpleObserver<Result<BankInfo>>(activity) {
                            @Override
                            public void onError(Throwable throwable) {
                                // Any failure marks the bank as unsupported, which disables the
                                // next step, and also shows a network error dialog.
                                super.onError(throwable);
                                showUnsupportedBank(add);
                                MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                            }

                            @Override
                            public void onNext(Result<BankInfo> result) {
                                super.onNext(result);
                                if (result.success) {
                                    if (result.data != null) {
                                        BankInfo bankInfo = result.data;
                                        add.bankInfoLayout.setVisibility(View.VISIBLE);
                                        add.bankInfoText.setVisibility(View.VISIBLE);
                                        add.bankBriefInfo.setVisibility(View.VISIBLE);

                                        //暂不支持信用卡充值
                                        if (TextUtils.equals(activity.pageFrom, "WalletTopUpActivity") &&
                                                bankInfo.cardType != null && TextUtils.equals("CREDIT", bankInfo.cardType) &&
                                                bankInfo.bankName != null && bankInfo.cardType != null) {
                                            String bankName = bankInfo.bankName + " " + activity.getCardTypeName(bankInfo.cardType);
                                            add.bankInfoText.setText(bankName);
                                            add.bankBriefInfo.setTextColor(activity.getResources().getColor(R.color.red_1));
                                            add.bankBriefInfo.setText("暂不支持信用卡充值");
                                            add.nextStepBtn.setEnabled(false);
                                        } else {
                                            // In the installment flow the agreement tick controls
                                            // the button, so it is not enabled here.
                                            if (!fromInstallmentApply) {
                                                add.nextStepBtn.setEnabled(true);
                                            }
                                            if (bankInfo.bankName != null && bankInfo.cardType != null) {
                                                String bankName = bankInfo.bankName + " " + activity.getCardTypeName(bankInfo.cardType);
                                                add.bankInfoText.setText(bankName);
                                                // The limits appear only when both amounts are
                                                // present; otherwise the brief line is hidden.
                                                if (bankInfo.perTimeAmount != null && bankInfo.perDayAmount != null) {
                                                    add.bankBriefInfo.setVisibility(View.VISIBLE);
                                                    add.bankBriefInfo.setTextColor(activity.getResources().getColor(R.color.black_5));
                                                    SpannableString ss = new SpannableString("(单笔限额" + bankInfo.perTimeAmount + "元, 单日限额" + bankInfo.perDayAmount + "元)");
                                                    // The span offsets follow the fixed text lengths:
                                                    // the opening part is 5 characters, and the text
                                                    // between the two amounts is 7. So perTimeAmount
                                                    // 5000 is coloured from 5 to 9, and perDayAmount
                                                    // 20000 from 16 to 21.
                                                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.orange_1)), 5, bankInfo.perTimeAmount.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.orange_1)), bankInfo.perTimeAmount.length() + 12, bankInfo.perTimeAmount.length() + 12 + bankInfo.perDayAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    add.bankBriefInfo.setText(ss);
                                                } else {
                                                    add.bankBriefInfo.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        // A successful result with no data also counts as an
                                        // unsupported bank.
                                        showUnsupportedBank(add);
                                    }
                                } else {
                                    // A failed result shows its own errorMsg in the error dialog.
                                    showUnsupportedBank(add);
                                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                                }
                            }
                        });
                        activity.hiddenKeyboard();
                        add.bankIdText.setText(bankIdEdit.getText().toString());
                        dialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * Builds the credit application for the activity's current installment code, with the chosen
     * card number stripped of spaces and a fixed payType, and hands it to the activity to submit.
     */
    private void applyCreditAccount(String outCardNo) {
        String payType = "yeepay";
        CreditAccountApplyInfo request = new CreditAccountApplyInfo();
        request.loanContractSn = activity.installmentCode;
        request.payType = payType;
        request.outCardNo = outCardNo.replace(" ", "");
        activity.submitCreditApply(request);

    }

    /**
     * Shared by every failure path. It keeps the info block visible but hides the bank name, shows
     * a red not-supported notice, and disables the next step.
     */
    private void showUnsupportedBank(ViewHolderAdd add) {
        add.bankInfoLayout.setVisibility(View.VISIBLE);
        add.bankInfoText.setVisibility(View.GONE);
        add.bankBriefInfo.setVisibility(View.VISIBLE);
        add.bankBriefInfo.setTextColor(activity.getResources().getColor(R.color.red_1));
        add.bankBriefInfo.setText("暂不支持该银行支付");
        add.nextStepBtn.setEnabled(false);
    }

    private void init() {}

    /**
     * ButterKnife.bind fills the annotated fields through
     * OrderOnlinePayAdapter$ViewHolderHead_ViewBinding. getView stores the holder as the row's
     * tag.
     */
    class ViewHolderHead {
        @BindView(R.id.order_amount_text)
        TextView orderAmountText;
        @BindView(R.id.store_name)
        TextView storeName;

        public ViewHolderHead(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled through OrderOnlinePayAdapter$ViewHolderCard_ViewBinding. One holder is made for each
     * card row that getView inflates.
     */
    class ViewHolderCard {
        @BindView(R.id.bank_img)
        ImageView bankImg;
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.card_type)
        TextView cardType;
        @BindView(R.id.card_last_4num)
        TextView cardLast4Num;
        @BindView(R.id.pay_item_layout)
        RelativeLayout payItemLayout;

        public ViewHolderCard(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled through OrderOnlinePayAdapter$ViewHolderAdd_ViewBinding. The click handlers in
     * getView and the dialog capture this holder and update its views after the bank lookup
     * returns.
     */
    class ViewHolderAdd {
        @BindView(R.id.bank_id_text)
        TextView bankIdText;
        @BindView(R.id.next_step_btn)
        Button nextStepBtn;
        @BindView(R.id.bank_info_layout)
        LinearLayout bankInfoLayout;
        @BindView(R.id.bank_info_text)
        TextView bankInfoText;
        @BindView(R.id.bank_brief_info)
        TextView bankBriefInfo;
        @BindView(R.id.name_text)
        EditText nameText;
        @BindView(R.id.id_card_text)
        EditText idCardText;
        @BindView(R.id.credit_contract_layout)
        LinearLayout creditContractLayout;

        @BindView(R.id.choose_img_layout)
        RelativeLayout chooseImgLayout;
        @BindView(R.id.choose_img)
        ImageView chooseImg;
        @BindView(R.id.service_text)
        TextView serviceText;

        public ViewHolderAdd(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
