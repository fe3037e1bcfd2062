/*
 * Asks the user for a price in a fixed-width, non-cancelable dialog and passes it to a caller
 * listener. The constructor inflates the layout, wires cancel to dismiss and wires confirm to
 * validation. Confirm hands the raw input string to OnConfirmClickListener only after it parses as
 * a non-negative BigDecimal, and then dismisses. Errors show as a snackbar inside the dialog,
 * which stays open. dismiss also hides the soft keyboard, and callers can set the title, hint and
 * input type before showing.
 */
package com.galbeto.fauna.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.SnackbarUtil;

import java.math.BigDecimal;

/*
上传供货/出售设置价格Dialog
 */
public class UploadSetPriceDialog extends Dialog {

    private final TextView titleText;
    private final EditText priceInput;
    /**
     * Hosts the error snackbars so they appear inside the dialog rather than behind it.
     */
    private final CoordinatorLayout coordinator;

    public UploadSetPriceDialog(@NonNull final Context context) {
        super(context, R.style.dialog);

        View v = LayoutInflater.from(context).inflate(R.layout.upload_goods_edit_price_dialog, null, false);
        titleText = (TextView) v.findViewById(com.easemob.chat.R.id.title_text);
        priceInput = (EditText) v.findViewById(R.id.price_input);
        coordinator = (CoordinatorLayout) v.findViewById(R.id.coordinator);
        TextView cancelBtn = (TextView) v.findViewById(com.easemob.chat.R.id.cancel_btn);
        TextView confirmBtn = (TextView) v.findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gets its own message, distinct from the invalid-price message.
                if (TextUtils.isEmpty(priceInput.getText())) {
                    SnackbarUtil.getInstance().showShortMessage(coordinator,
                            context.getResources().getString(R.string.please_input_price));
                    return;
                } else {
                    String price = priceInput.getText().toString();
                    // 校验价格合法性
                    try {
                        // Parsing decides validity: "abc" throws and is reported as invalid, and
                        // "-1" parses but compares below zero and is rejected, while "0" and
                        // "12.50" pass.
                        BigDecimal priceBD = new BigDecimal(String.valueOf(price));
                        if (priceBD.compareTo(new BigDecimal(0)) == -1){
                            SnackbarUtil.getInstance().showShortMessage(coordinator,
                                    context.getResources().getString(R.string.please_Input_right_price));
                            return;
                        }
                    } catch (Exception e){
                        SnackbarUtil.getInstance().showShortMessage(coordinator,
                                context.getResources().getString(R.string.please_Input_right_price));
                        return;
                    }
                    if (confirmListener != null) {
                        // The listener gets the text exactly as typed, so "12.50" keeps its
                        // trailing zero. The dialog closes even when no listener is set.
                        confirmListener.onConfirm(price);
                    }
                    dismiss();
                }
            }
        });

        setContentView(v);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the width to 85% of the screen width, e.g. 1080 px gives 918 px.
        params.width = (int) (ScreenUtil.getScreenWidth(context) * 0.85);
        getWindow().setAttributes(params);

        // The back key and outside touches do not close the dialog; only cancel or a valid confirm
        // does.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hideSoftInput();
    }

    public void setInputType(int type) {
        priceInput.setInputType(type);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setHint(String hint) {
        priceInput.setHint(hint);
    }

    /**
     * Does nothing when no view in the dialog holds focus.
     */
    private void hideSoftInput() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Optional; when it is null, confirm only validates and closes.
     */
    private OnConfirmClickListener confirmListener;

    public interface OnConfirmClickListener {
        public void onConfirm(String price);
    }
}
