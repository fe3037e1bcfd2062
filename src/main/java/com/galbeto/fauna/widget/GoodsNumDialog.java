/*
 * A modal dialog for editing a goods quantity, with plus and minus buttons, an editable amount
 * field and cancel and confirm buttons. Plus and minus snap the typed amount to the next or
 * previous point of a step grid and only rewrite the field. Only confirming reports a number,
 * through GetInputNumListener. The grid, its bounds and the rule message live in fields set by the
 * setters, and each handler reads them at click time.
 */
package com.galbeto.fauna.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.SnackbarUtilKT;

/**
 * 修改商品数量dialog
 */
public class GoodsNumDialog extends Dialog {
    /**
     * Every constructor calls initView, so the setters can touch the views right after
     * construction.
     */
    public GoodsNumDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * maxNumber caps every adjusted amount, and minNumber is the grid start when stepFromZero is
     * false.
     */
    private int maxNumber = 9999;
    private int step = 1;
    private int minNumber = 0;
    private String message = "";

    /**
     * When true, valid amounts are step, 2*step, 3*step and so on; when false, they are minNumber,
     * minNumber+step, minNumber+2*step and so on.
     */
    private boolean stepFromZero;

    public void setMaxNumber(int number) {
        maxNumber = number;
    }

    private ImageButton plusButton;
    private ImageButton minusButton;
    private Button cancelButton;
    private Button confirmButton;
    private EditText amountEdit;
    private TextView buyRuleText;
    private View contentView;
    /**
     * An empty field or "0" reports 0 and closes. A value off the step grid is rounded up (or down
     * if rounding up would pass maxNumber) and the dialog stays open with the buy-rule message,
     * but the listener still gets the rounded number.
     */
    private void commitInput() {
        // Only the exact text "0" is matched here, so "00" parses to 0 below and snaps up to step
        // when stepFromZero is set, or to minNumber otherwise.
        if (TextUtils.isEmpty(amountEdit.getText()) || TextUtils.equals(amountEdit.getText(), "0")) {
            amountEdit.setText("0");
            if (listener != null) {
                listener.onInputNumber(0);
            }
            dismiss();
            return;
        }
        boolean canDismiss = true;
        Integer num = typedAmount();
        // On unparsable text the field is kept, the dialog stays open and the listener is not
        // called.
        if (num == null) {
            return;
        }
        // Over the cap, the amount is clamped without grid snapping and the dialog closes. For
        // example, max 20, step 6 and input 25 give 20.
        if (num > maxNumber) {
            num = maxNumber;
        } else {
            if (stepFromZero) {
                if (num < step) {
                    num = step;
                } else {
                    // For example, with step 6 and max 20, input 15 has remainder 3 and becomes
                    // 18, while input 19 would become 24, which is over 20, so it falls back to
                    // 18.
                    int remainder = num % step;
                    if (remainder != 0) {
                        num += step - remainder;
                        if (num > maxNumber) {
                            num -= step;
                        }
                        canDismiss = false;
                        SnackbarUtil.getInstance().showShortMessage(contentView, message);
                    }
                }
            } else {
                if (num < minNumber) {
                    num = minNumber;
                } else {
                    // The grid is offset by minNumber. For example, min 2, step 5 and input 9 give
                    // (9-2)%5 = 2, so 9 becomes 12.
                    int remainder = (num - minNumber) % step;
                    if (remainder != 0) {
                        num += step - remainder;
                        if (num > maxNumber) {
                            num -= step;
                        }
                        canDismiss = false;
                        SnackbarUtil.getInstance().showShortMessage(contentView, message);
                    }
                }

            }
        }
        // The dialog closes first, then the field is rewritten, and the listener gets the same
        // number that was written back.
        if (canDismiss) {
            dismiss();
        }
        amountEdit.setText(String.valueOf(num));
        if (listener != null) {
            listener.onInputNumber(num);
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.modify_goods_number_dialog, null, false);
        cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
        confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
        amountEdit = (EditText) contentView.findViewById(R.id.total_amount_num);
        buyRuleText = (TextView) contentView.findViewById(R.id.buy_rule_info);
        minusButton = (ImageButton) contentView.findViewById(R.id.btn_minus);
        plusButton = (ImageButton) contentView.findViewById(R.id.btn_plus);
        // This keeps the cursor at the end after every change, including the setText calls made by
        // the plus and minus buttons.
        amountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s != null) {
                    amountEdit.setSelection(s.length());
                }
            }
        });
        // A single click listener serves all four buttons and dispatches by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_plus:
                        increase();
                        break;
                    case R.id.btn_minus:
                        decrease();
                        break;
                    case R.id.cancel_btn:
                        dismiss();
                        break;
                    case R.id.confirm_btn:
                        commitInput();
                        break;
                }
            }
        };
        confirmButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        plusButton.setOnClickListener(listener);
        minusButton.setOnClickListener(listener);
        // The back key and outside touches do not close the dialog, so only cancel or the confirm
        // path closes it.
        setCancelable(false);
        setContentView(contentView);
    }

    /** The typed amount, or null, with a message, when it is too long for an int. */
    private Integer typedAmount() {
        try {
            // Non-numeric text, such as a lone minus sign, also ends up in the catch.
            return Integer.valueOf(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            SnackbarUtil.getInstance().showShortMessage(contentView, "输入数量有误，请重新输入");
            return null;
        }
    }

    /**
     * This steps down to the previous grid point and writes it back without notifying the
     * listener. An empty field becomes "0", and a value of 0 is left alone.
     */
    private void decrease() {
        if (TextUtils.isEmpty(amountEdit.getText())) {
            amountEdit.setText("0");
            return;
        } else {
            Integer num = typedAmount();
            if (num == null || num == 0) {
                return;
            } else {
                if (stepFromZero) {
                    // For example, with step 6, 15 goes to 12, 12 goes to 6, and 6 goes to 0
                    // because 0 is below step.
                    int t = num % step;
                    if (t != 0) {
                        num -= t;
                    } else {
                        num -= step;
                    }
                    if (num < step) {
                        num = 0;
                    }
                } else {
                    // t is negative when num is below minNumber. For example, with min 3 and step
                    // 5, num 1 gives -2, which takes the else branch to -4 and then resets to 0.
                    // Likewise 10 goes to 8, 8 goes to 3, and 3 goes to 0.
                    int t = (num - minNumber) % step;
                    if (t > 0) {
                        num -= t;
                    } else {
                        num -= step;
                    }
                    if (num < minNumber) {
                        num = 0;
                    }
                }

                amountEdit.setText(String.valueOf(num));
            }
        }
    }

    /**
     * This steps up to the next grid point and writes it back without notifying the listener.
     */
    private void increase() {
        // an empty field counts as 0 so the empty case below can be reached
        Integer num = TextUtils.isEmpty(amountEdit.getText()) ? Integer.valueOf(0) : typedAmount();
        if (num == null) {
            return;
        }
        if (stepFromZero) {
            if (num < step) {
                num = step;
            } else {
                int t = num % step;
                if (t != 0) {
                    num += step - t;
                } else {
                    num += step;
                }
            }
        } else {
            // Reached only for an empty field. It returns before the cap check below, so the field
            // gets step when minNumber is 0, and minNumber otherwise.
            if (TextUtils.isEmpty(amountEdit.getText())) {
                if (minNumber == 0) {
                    amountEdit.setText(String.valueOf(step));
                } else {
                    amountEdit.setText(String.valueOf(minNumber));
                }
                return;
            } else if (num < minNumber) {
                num = minNumber;
            } else {
                int t = (num - minNumber) % step;
                if (t != 0) {
                    num += step - t;
                } else {
                    num += step;
                }
            }
        }
        // The cap applies as soon as one more step would reach it, not only when num passes it.
        // For example, with max 10 and step 3, a result of 7 gives 7+3 = 10, so the field shows 10
        // along with the limit message.
        if (num + step >= maxNumber) {
            num = maxNumber;
            SnackbarUtilKT.getInstance().showMessage(contentView, "该商品最多购买" + maxNumber + "件", 0);
        }
        amountEdit.setText(String.valueOf(num));
    }

    public GoodsNumDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected GoodsNumDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setBuyRuleInfo(CharSequence buyRule) {
        // The stored text also serves as the message shown by commitInput when it rounds an
        // off-grid amount.
        this.message = buyRule.toString();
        if (TextUtils.isEmpty(buyRule)) {
            buyRuleText.setVisibility(View.GONE);
        } else {
            buyRuleText.setText(buyRule);
            buyRuleText.setVisibility(View.VISIBLE);
        }
    }

    public void setAmount(String amount) {
        // The text is not checked here, and grid rules apply only when a button is pressed.
        amountEdit.setText(amount);
    }

    /**
     * This replaces the built-in dispatcher on confirm, minus and plus, so their step and commit
     * logic stops running. Cancel keeps dismissing.
     */
    public void setButtonClickListener(View.OnClickListener listener){
        confirmButton.setOnClickListener(listener);
        minusButton.setOnClickListener(listener);
        plusButton.setOnClickListener(listener);
    }

    public void setStepFromZero(boolean stepFromZero) {
        this.stepFromZero = stepFromZero;
    }

    /**
     * Called only from commitInput, with the final, possibly rounded amount.
     */
    private GetInputNumListener listener;

    public void setInputNumListener(GetInputNumListener listener) {
        this.listener = listener;
    }

    public interface GetInputNumListener {
        void onInputNumber(int num);
    }
}
