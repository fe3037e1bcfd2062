/*
 * Builds and shows AlertDialogs from inflated layouts and wires their buttons. Two static
 * confirm/cancel dialogs hand the dialog itself to a CustomDialogCallback on confirm. An
 * instance-level number input window checks the entered text according to its hint and title
 * strings. It writes the text into a TextView from the caller and reports accepted values through
 * CallBackManager.getIns().notifyInputResultChanged, with the title as classify, so
 * CallBackManager.init must have run first. Quantity and price entered in separate windows are
 * kept in the shared instance's fields, so their product can be reported once both exist.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.math.BigDecimal;

/**
 * Only inputNumberWindow uses instance state; the two dialog builders are static and need no
 * getIns.
 */
public class CallbackDialogUtil {

    private static CallbackDialogUtil ins;

    /**
     * Creates the instance on first call; this single instance is what lets goodsNum and
     * goodsPrice survive between input windows.
     */
    public static CallbackDialogUtil getIns(){
        if(ins == null){
            ins = new CallbackDialogUtil();
        }

        return ins;
    }

    private CallbackDialogUtil(){

    }

    /**
     * Confirm does not dismiss, so the callback receives the dialog and has to close it. If info
     * is null or empty, the layout's own text stays.
     */
    public static void customDialog(Context mContext, String info, final MyCallBack.CustomDialogCallback customDialogCallback) {
        final AlertDialog customAlertDialog = new AlertDialog.Builder(mContext).create();
        View customDialogContentView = View.inflate(mContext, R.layout.coupon_custom_dialog, null);
        TextView tvContent = (TextView) customDialogContentView.findViewById(R.id.info_text);
        TextView tvConfirm = (TextView) customDialogContentView.findViewById(R.id.confirm_btn);
        TextView tvCancel = (TextView) customDialogContentView.findViewById(R.id.cancel_btn);
        customAlertDialog.setView(customDialogContentView);
        if (!TextUtils.isEmpty(info)) {
            tvContent.setText(info);
        }
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener customClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.confirm_btn) {
                    customDialogCallback.onConfirmBtnClickEvent(customAlertDialog);
                } else if (v.getId() == R.id.cancel_btn) {
                    customAlertDialog.dismiss();
                }
            }
        };
        tvCancel.setOnClickListener(customClickListener);
        tvConfirm.setOnClickListener(customClickListener);
        customAlertDialog.show();
    }

    /**
     * Unlike customDialog, title and info are set even when empty, replacing the layout text.
     */
    public static void sendToSqmallDialog(Context context, String title, String info, final MyCallBack.CustomDialogCallback customDialogCallback) {
        final AlertDialog sendToSqmallDialog = new AlertDialog.Builder(context).create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.send_to_sqmall_dialog_layout, null);
        TextView infoText = (TextView) contentView.findViewById(R.id.content_text);
        TextView titleText = (TextView) contentView.findViewById(R.id.title_text);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.cancel_btn);
        TextView confireBtn = (TextView) contentView.findViewById(R.id.confirm_btn);
        titleText.setText(title);
        infoText.setText(info);
        sendToSqmallDialog.setView(contentView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.cancel_btn) {
                    sendToSqmallDialog.dismiss();
                } else if (v.getId() == R.id.confirm_btn) {
                    customDialogCallback.onConfirmBtnClickEvent(sendToSqmallDialog);
                }
            }
        };
        confireBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        sendToSqmallDialog.show();
    }

    /**
     * Last accepted quantity and price, kept as the raw entered text. Only a rejected price clears
     * goodsPrice, so a later window reuses these values and a new quantity is multiplied by the
     * old price.
     */
    public String goodsNum;
    public String goodsPrice;


    /**
     * 数量输入框
     * @param mContext
     * @param hint
     * @param title
     * @param textView
     * @param minGoodsNum
     */
    public void inputNumberWindow(final Activity mContext, final String hint, final String title, final TextView textView, final int minGoodsNum) {
        final AlertDialog loadDateWindow = new AlertDialog.Builder(mContext).create();
        View inflate = View.inflate(mContext, R.layout.custom_window_layout, null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.title);
        final EditText etInputNum = (EditText) inflate.findViewById(R.id.input_number);
        etInputNum.setHint(hint);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.cancel_btn);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.confirm_btn);
        // Decimal input is enabled only for the price hint or the 钱袋提额 title; other windows keep
        // the layout's input type.
        if (TextUtils.equals("请输入您期望的价格", hint) || TextUtils.equals("钱袋提额", title)) {
            etInputNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etInputNum.getWindowToken(), 0);
                if (!TextUtils.isEmpty(etInputNum.getText().toString())) {
                    // The TextView shows the entry before any check, so a rejected quantity or
                    // price still appears there; only the 钱袋提额 branch clears it on rejection.
                    textView.setText(etInputNum.getText().toString());
                    if (TextUtils.equals("请输入求购数量", hint)) {
                        // Below the minimum, the window stays open and return skips the total
                        // step. For example, with minGoodsNum 10, "5" is refused and "12" becomes
                        // goodsNum. Integer.valueOf throws NumberFormatException on text that is
                        // not an int.
                        if (Integer.valueOf(etInputNum.getText().toString()) < minGoodsNum) {
                            MsgUtil.showShortMessage(mContext, "该品类最低起订数量为" + minGoodsNum);
                            return;
                        } else {
                            loadDateWindow.dismiss();
                            goodsNum = etInputNum.getText().toString();
                        }

                    } else if (TextUtils.equals("请输入您期望的价格", hint)) {
                        goodsPrice = etInputNum.getText().toString();
                        // compareTo(...) < 1 means the price is zero or negative, e.g. "0" is
                        // refused and "2.5" accepted. Nulling goodsPrice keeps the total step
                        // below from running.
                        if (new BigDecimal(goodsPrice).compareTo(new BigDecimal(0)) < 1) {
                            MsgUtil.showShortMessage(mContext, "价格必须大于0!");
                            goodsPrice = null;
                        } else {
                            loadDateWindow.dismiss();
                        }


                    } else if (TextUtils.equals("请输入有效期", hint)) {
                        // Here minGoodsNum serves as the maximum number of days, and only a larger
                        // value is refused. With 30, "30" gives compareTo 0 and is accepted and
                        // reported with the title.
                        if (Integer.valueOf(etInputNum.getText().toString()).compareTo(minGoodsNum) == 1) {
                            MsgUtil.showShortMessage(mContext, "有效期最长为" + minGoodsNum + "天");
                        } else {
                            loadDateWindow.dismiss();
                            CallBackManager.getIns().notifyInputResultChanged(etInputNum.getText().toString(), title);
                        }
                    }else if(TextUtils.equals(title,"钱袋提额")){

                        // Amounts above 10000 are refused and the shown text is cleared; "10000"
                        // itself passes because compareTo returns 0.
                        if (new BigDecimal(etInputNum.getText().toString()).compareTo(new BigDecimal(10000)) == 1) {
                            textView.setText("");
                            MsgUtil.showShortMessage(mContext, "单次最高提高" + minGoodsNum + "元");
                        } else {
                            loadDateWindow.dismiss();
                            CallBackManager.getIns().notifyInputResultChanged(etInputNum.getText().toString(), title);
                        }
                    }

                    // Runs after a quantity or price is accepted. Once both are stored, the window
                    // closes and their product is reported, e.g. "3" × "2.5" gives 7.5 before
                    // FaunaCommonUtil.transformMoney formats it.
                    if (TextUtils.equals("请输入您期望的价格", hint) || TextUtils.equals("请输入求购数量", hint)) {
                        if (!TextUtils.equals("请输入求购有效期", hint)) {
                            if (!TextUtils.isEmpty(goodsNum) && !TextUtils.isEmpty(goodsPrice)) {
                                loadDateWindow.dismiss();
                                BigDecimal bigDecimal = new BigDecimal(goodsNum).multiply(new BigDecimal(goodsPrice));
                                CallBackManager.getIns().notifyInputResultChanged(FaunaCommonUtil.transformMoney(bigDecimal), title);
                            }
                        }
                    }
                } else {
                    MsgUtil.showShortMessage(mContext, "请输入正确的数量");
                }
            }
        });
        loadDateWindow.setView(inflate);
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDateWindow.dismiss();
            }
        });
        // The back key and outside taps are ignored, so the window closes only through cancel or
        // an accepted value.
        loadDateWindow.setCancelable(false);
        loadDateWindow.show();
    }

}
