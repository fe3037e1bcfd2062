/*
 * Provides a quantity stepper made of a minus control, a number text and a plus control. Minus and
 * plus snap the number to a purchase grid: multiples of buyStep when spuActivity is set, otherwise
 * buyStart plus multiples of buyStep. Increases above maxNum are capped and a message is shown.
 * Tapping the number opens a GoodsNumDialog set up with the same rules, and its result is written
 * back into the text. Every non-empty text change, whatever its source, is parsed and reported to
 * the OnNumChangeListener.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;

public class CommonNumberWidget extends LinearLayout {

    private LinearLayout amountNumLayout;
    private LinearLayout reduceBtnLayout;
    private TextView goodsNumber;
    private LinearLayout increaseBtnLayout;

    private OnNumChangeListener numChangeListener;
    private GoodsNumDialog numDialog;

    private int buyStep = 1;
    private int buyStart = 0;
    private int maxNum = Integer.MAX_VALUE;
    private boolean spuActivity;
    private String buyRuleInfo = "";

    /**
     * Initial text; the attribute constructor replaces it before initView displays it.
     */
    private String currentNum = "0";

    public CommonNumberWidget(Context context) {
        super(context);
        initView();
    }

    /**
     * A new dialog is built on each tap, so it carries the current limits and text; its result
     * goes through setText and so reaches the change listener.
     */
    private void showNumDialog() {
        numDialog = new GoodsNumDialog(getContext(), R.style.dialog);
        numDialog.setAmount(goodsNumber.getText().toString());
        numDialog.setMaxNumber(maxNum);
        numDialog.setStep(buyStep);
        numDialog.setMinNumber(buyStart);
        numDialog.setBuyRuleInfo(buyRuleInfo);
        numDialog.setStepFromZero(spuActivity);
        numDialog.setInputNumListener(number -> {
            goodsNumber.setText(String.valueOf(number));
        });
        numDialog.show();
    }

    private void reduceNum() {
        if (TextUtils.isEmpty(goodsNumber.getText())) {
            goodsNumber.setText("0");
            return;
        }
        int num = Integer.valueOf(goodsNumber.getText().toString());
        if (num == 0) {
            return;
        }
        // Steps down to the previous multiple of buyStep: with a step of 4, 10 goes to 8, 8 to 4,
        // and 4 or 3 to 0.
        if (spuActivity) {
            if (num % buyStep > 0) {
                num -= num % buyStep;
            } else {
                num -= buyStep;
            }
            num = num < buyStep ? 0 : num;
        } else {
            // Steps down along buyStart + k × buyStep: with a start of 2 and a step of 3, 7 goes
            // to 5, 5 goes to 2, and 2 goes to 0, because anything below the minimum becomes 0.
            if ((num - buyStart) % buyStep > 0) {
                num -= (num - buyStart) % buyStep;
            } else {
                num -= buyStep;
            }
            num = num < buyStart ? 0 : num;
        }
        goodsNumber.setText(String.valueOf(num));
    }

    public void setBuyRuleInfo(String buyRuleInfo) {
        this.buyRuleInfo = buyRuleInfo;
    }

    /**
     * 设置最低购买数量
     */
    public void setBuyStart(int buyStart) {
        this.buyStart = buyStart;
    }

    /**
     * Values below 1 are refused with a message and the old step is kept; the step is used as a
     * divisor with %, and 0 would throw an ArithmeticException.
     */
    public void setBuyStep(int buyStep) {
        if (buyStep < 1) {
            MsgUtil.showShortMessage(getContext(), "活动数据有问题，请联系客服");
            return;
        }
        this.buyStep = buyStep;
    }

    public void setCurrentNum(String num) {
        goodsNumber.setText(num);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        numChangeListener = listener;
    }

    public void setSpuActivity(boolean spuActivity) {
        this.spuActivity = spuActivity;
    }

    /**
     * 增加按钮处理逻辑
     */
    private void increaseNum() {
        // Empty text counts as 0.
        int num = TextUtils.isEmpty(goodsNumber.getText()) ? 0 : Integer.parseInt(goodsNumber.getText().toString());

        if (spuActivity) {
            // With a step of 4, 0 goes to 4, 8 goes to 12, and 6 rises to the next multiple, 8.
            if (num < buyStep) {
                num = buyStep;
            } else if (num % buyStep == 0) {
                num += buyStep;
            } else {
                num += (buyStep - num % buyStep);
            }
        } else {
            // Empty text takes the first valid amount, which is buyStep when there is no minimum
            // and buyStart otherwise, and the method returns at once.
            if (TextUtils.isEmpty(goodsNumber.getText())) {
                if (buyStart == 0) {
                    goodsNumber.setText(String.valueOf(buyStep));
                } else {
                    goodsNumber.setText(String.valueOf(buyStart));
                }
                return;
            }
            // With a start of 2 and a step of 3, 0 goes to 2, 5 goes to 8, and 6, which is off the
            // grid by 1, rises to 8.
            if (num < buyStart) {
                num = buyStart;
            } else if ((num - buyStart) % buyStep == 0) {
                num += buyStep;
            } else {
                num += (buyStep - (num - buyStart) % buyStep);
            }
        }
        if (num > maxNum) {
            num = maxNum;
            // Uses the activity's snackbar when the context is a BaseActivity; if the cast or the
            // call throws, the message falls back to MsgUtil.
            try {
                ((BaseActivity) getContext()).showShortSnackbar("该商品最多购买" + this.maxNum + "件");
            } catch (Exception e) {
                MsgUtil.showShortMessage(getContext(), "该商品最多购买" + this.maxNum + "件");
            }
        }

        goodsNumber.setText(String.valueOf(num));
    }

    private void initView() {
        // Inflated against this layout so the view gets its layout params, then attached through
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_number_widget, this, false);
        this.addView(view);

        amountNumLayout = view.findViewById(R.id.amount_num_layout);

        reduceBtnLayout = view.findViewById(R.id.reduce_btn_layout);
        goodsNumber = view.findViewById(R.id.goods_number);
        increaseBtnLayout = view.findViewById(R.id.increase_btn_layout);

        goodsNumber.setText(currentNum);

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.reduce_btn_layout:
                        reduceNum();
                        break;
                    case R.id.goods_number:
                        showNumDialog();
                        break;
                    case R.id.increase_btn_layout:
                        increaseNum();
                        break;
                }
            }
        };
        reduceBtnLayout.setOnClickListener(clickListener);
        increaseBtnLayout.setOnClickListener(clickListener);
        goodsNumber.setOnClickListener(clickListener);

        goodsNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text is skipped, so clearing the field reports nothing; any other text
                // must be numeric for parseInt.
                if (!TextUtils.isEmpty(s) && numChangeListener != null) {
                    numChangeListener.onNumChange(Integer.parseInt(s.toString()), CommonNumberWidget.this);
                }
            }
        });

    }

    public void setInputBackground() {
        goodsNumber.setBackground(getResources().getDrawable(R.drawable.black1_layer_list));
    }

    public CommonNumberWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonNumberWidget);

        // Reads the first attribute of the CommonNumberWidget styleable as the starting number,
        // and uses "0" when it is empty or missing.
        currentNum = typedArray.getString(0);
        if (TextUtils.isEmpty(currentNum)) {
            currentNum = "0";
        }
        typedArray.recycle();

        initView();
    }

    public interface OnNumChangeListener {
        void onNumChange(int number, View widget);
    }
}
