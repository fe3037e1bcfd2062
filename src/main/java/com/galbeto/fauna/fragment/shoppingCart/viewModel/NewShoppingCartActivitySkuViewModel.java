/*
 * Backs one sku row of an activity item in the cart. The constructor reads the sku at position
 * from the spu's goods list and sets price, quantity, status text, visibility flags, step, minimum
 * and maximum. The commands handle choosing, opening goods details, stepping the quantity and a
 * dialog for typing it. Every quantity change goes to the observable, the shared goods list and
 * the server through updateCartNumber, whose failure restores the saved quantity. Afterwards the
 * fragment recomputes the activity price when the sku is chosen and the fragment is in edit mode.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtil;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class NewShoppingCartActivitySkuViewModel extends BaseViewModel {
    public ObservableField<String> statusMessage = new ObservableField<>();
    public ObservableField<BigDecimal> price = new ObservableField<>();
    public ObservableField<String> buyRuleText = new ObservableField<>("");
    public ObservableInt quantity = new ObservableInt();

    private NewShoppingCartFragment fragment;
    private BaseActivity activity;
    /**
     * Index of sku inside activitySpu's goodsViewList; the commands write quantities and choices
     * back at this index.
     */
    private int position;
    public ActivitySpuView activitySpu;
    public SkuView sku;
    public ViewStyle style = new ViewStyle();
    /**
     * step is the amount one tap adds or removes, maxNumber -1 means there is no upper limit, and
     * minNumber stays 1 when the spu gives no minimum.
     */
    private int step = 1;
    private int maxNumber = -1;
    private int minNumber = 1;

    /**
     * Created without a looper argument, so it is bound to the thread that builds this view model;
     * the keyboard timer posts its UI work here.
     */
    Handler handler = new Handler();

    public NewShoppingCartActivitySkuViewModel(NewShoppingCartFragment fragment, ActivitySpuView activitySpu, int position) {
        this.fragment = fragment;
        this.activity = (BaseActivity) this.fragment.getActivity();
        this.position = position;
        this.activitySpu = activitySpu;

        if (this.activitySpu != null) {
            // sku is taken only when the goods list exists and position is in range; otherwise it
            // stays null and the sku-specific setup below is skipped.
            if (this.activitySpu.getSpuView() != null && FaunaCommonUtil.getInstance().listIsNotNull(this.activitySpu.getSpuView().goodsViewList) && position < this.activitySpu.getSpuView().goodsViewList.size()) {
                this.sku = this.activitySpu.getSpuView().goodsViewList.get(position);
            }

            if (this.sku != null) {
                // The goodsPricePos price takes precedence over goodsPrice; when neither is set,
                // price stays unset.
                if (this.sku.goodsPricePos != null) {
                    this.price.set(this.sku.goodsPricePos);
                } else {
                    if (this.sku.goodsPrice != null) {
                        this.price.set(this.sku.goodsPrice);
                    }
                }

                this.quantity.set(this.sku.goodsNumber);

                if (!TextUtils.isEmpty(this.sku.saleStatus) && TextUtils.equals(this.sku.saleStatus, "preSale")) {
                    this.style.preSaleVisibility.set(View.VISIBLE);
                }
                this.style.chosen.set(this.sku.isChose());
            }

            String goodsStatus;
            // A status on the sku takes precedence over the spu's own status.
            if (this.sku != null && !TextUtils.isEmpty(this.sku.goodsStatus)) {
                goodsStatus = this.sku.goodsStatus;
            } else {
                goodsStatus = this.activitySpu.getGoodsStatus();
            }
            // Any non-empty status hides price and stock, but only invalidate, absence and soldOut
            // set a message, so any other status hides them without text.
            if (!TextUtils.isEmpty(goodsStatus)) {
                this.style.priceVisibility.set(View.GONE);
                this.style.stockVisibility.set(View.GONE);

                if (TextUtils.equals(goodsStatus, "invalidate")) {
                    statusMessage.set(this.activity.formatString(R.string.invalidate_str));
                } else if (TextUtils.equals(goodsStatus, "absence")) {
                    statusMessage.set(this.activity.formatString(R.string.out_of_stock_str));
                } else if (TextUtils.equals(goodsStatus, "soldOut")) {
                    statusMessage.set(this.activity.formatString(R.string.sold_out_str));
                }
            } else {
                this.style.priceVisibility.set(View.VISIBLE);
                this.style.stockVisibility.set(View.VISIBLE);
            }
            int maxBuy = -1;
            if (this.activitySpu.getBuyMax() != null) {
                maxBuy = this.activitySpu.getBuyMax();
            }

            // Decrease is disabled at a quantity of 1 or less; increase is disabled only when the
            // quantity equals the maximum exactly, for example a max of 5 and a quantity of 5.
            if (this.sku != null && this.sku.goodsNumber != null) {
                if (this.sku.goodsNumber <= 1) {
                    this.style.decreaseEnabled.set(false);
                } else {
                    this.style.decreaseEnabled.set(true);
                }

                if (maxBuy != -1 && this.sku.goodsNumber == maxBuy) {
                    this.style.increaseEnabled.set(false);
                } else {
                    this.style.increaseEnabled.set(true);
                }
            }
            if (this.activitySpu.getBuyStep() != null) {
                // step comes from the sku's buyStep whenever the spu defines a buy step; otherwise
                // it stays 1.
                this.step = this.sku.buyStep;
            }

            // The rule text appears only for steps above 1; for example, step 3 formats the cart
            // buy rule with 3.
            if (this.step > 1 && sku != null) {
                buyRuleText.set(this.activity.formatString(R.string.buy_rule_text_cart, this.step));
            }

            // Both limits come from the spu, so every sku row of the same activity shares them.
            if (this.activitySpu.getBuyMax() != null) {
                this.maxNumber = this.activitySpu.getBuyMax();
            }

            if (this.activitySpu.getBuyMin() != null) {
                this.minNumber = this.activitySpu.getBuyMin();
            }

        }
    }


    public class ViewStyle {
        public ObservableInt priceVisibility = new ObservableInt(View.VISIBLE);
        public ObservableInt preSaleVisibility = new ObservableInt(View.GONE);
        public ObservableInt stockVisibility = new ObservableInt(View.VISIBLE);
        public ObservableBoolean chosen = new ObservableBoolean(false);
        public ObservableBoolean enabled = new ObservableBoolean(true);
        public ObservableInt badgeVisibility = new ObservableInt(View.GONE);
        public ObservableField<String> badgeText = new ObservableField<>();
        public ObservableInt extraVisibility = new ObservableInt(View.GONE);
        public ObservableBoolean increaseEnabled = new ObservableBoolean(true);
        public ObservableBoolean decreaseEnabled = new ObservableBoolean(true);
    }

    /**
     * Flips the chosen state, stores it on the sku and writes the sku back at position, then has
     * the fragment update the activity's selection and rebind its rows. The price is recomputed
     * only in edit mode, and the bottom total is refreshed in every case.
     */
    public ReplyCommand toggleChoiceCommand = new ReplyCommand(() -> {
        style.chosen.set(!style.chosen.get());
        sku.setChose(style.chosen.get());
        activitySpu.getSpuView().goodsViewList.set(position, sku);
        fragment.updateActivitySpu(true, false, activitySpu);

        if (fragment.isAllChosen()) {
            fragment.updateItemNumber(activitySpu.getActivityId());
        }

        fragment.refreshCart();
    });

    /**
     * Does nothing without a spuId. When both origin fields are set, the origin is recorded as a
     * trace value keyed by the detail page class and the spuId before the page opens.
     */
    public ReplyCommand detailCommand = new ReplyCommand(() -> {
        if (sku.spuId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("spuId", String.valueOf(sku.spuId));
            if (!TextUtils.isEmpty(sku.originType) & !TextUtils.isEmpty(sku.originValue)) {
                activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class, String.valueOf(sku.spuId)), "goodsOrigin", activity.formatString(R.string.string1_string2, sku.originType, sku.originValue));
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }

    });


    /**
     * Subtracts one step and clamps to minNumber with a message; for example, quantity 5, step 2
     * and min 4 give 3, which is raised to 4. A result of 0 or less becomes 1, which covers a
     * minimum of 0.
     */
    public ReplyCommand decreaseCommand = new ReplyCommand(() -> {
        int quantity = this.quantity.get() - step;
        if (quantity < minNumber) {
            fragment.showShortMessage("该商品最低" + minNumber + sku.unit + "起卖");
            quantity = minNumber;
        }
        if (quantity <= 0) {
            quantity = 1;
        }
        this.quantity.set(quantity);
        updateCartNumber(Integer.valueOf(String.valueOf(sku.cartId)), quantity);
        activitySpu.getSpuView().goodsViewList.get(position).goodsNumber = quantity;
        // The activity price is recomputed only for a chosen sku while the fragment is in edit
        // mode.
        if (sku.isChose()) {
            if (fragment.isAllChosen()) {
                fragment.updateItemNumber(activitySpu.getActivityId());
            }
        }
    });

    /**
     * Adds one step and, when a maximum is set, caps the result with a message; for example,
     * quantity 9, step 2 and max 10 give 11, which becomes 10. No lower bound is checked here.
     */
    public ReplyCommand increaseCommand = new ReplyCommand(() -> {
        int quantity = this.quantity.get() + step;
        if (quantity > maxNumber && maxNumber != -1) {
            fragment.showShortMessage("该商品最多购买" + maxNumber + sku.unit);
            quantity = maxNumber;
        }

        this.quantity.set(quantity);
        updateCartNumber(Integer.valueOf(String.valueOf(sku.cartId)), quantity);
        activitySpu.getSpuView().goodsViewList.get(position).goodsNumber = quantity;

        if (sku.isChose()) {
            if (fragment.isAllChosen()) {
                fragment.updateItemNumber(activitySpu.getActivityId());
            }
        }
    });

    /**
     * 更新商品数量
     *
     * @param cartId      购物车唯一id
     * @param goodsNumber 商品更新数量
     */
    private void updateCartNumber(Integer cartId, Integer goodsNumber) {
        // A quantity the server refuses, or that does not reach it, is told and the saved one is
        // put back. Callers send before the sku takes the new quantity, so it holds the saved one.
        final int savedNumber = sku.goodsNumber;
        GoodsInfoParam param = new GoodsInfoParam();
        param.goodsNumber = goodsNumber;
        param.id = cartId;
        // Each request captures its own savedNumber, so a late failing reply restores the quantity
        // that was saved when that request was made.
        Net.subscribe(Net.getApi(CartApi.class, true).modifyCart(param), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                putBack(savedNumber, activity.formatString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // A reply with success false is handled like a network error, but the server's
                // errorMsg is shown instead.
                if (!result.success) {
                    putBack(savedNumber, result.errorMsg);
                }
            }
        });
    }

    /**
     * Undoes a failed update by showing the message, restoring the observable and the list entry,
     * and recomputing the activity price under the same chosen and edit-mode check the commands
     * use.
     */
    private void putBack(int savedNumber, String message) {
        fragment.showShortMessage(message);
        this.quantity.set(savedNumber);
        activitySpu.getSpuView().goodsViewList.get(position).goodsNumber = savedNumber;
        if (sku.isChose()) {
            if (fragment.isAllChosen()) {
                fragment.updateItemNumber(activitySpu.getActivityId());
            }
        }
    }

    /**
     * A fast second tap is ignored, so only one dialog opens.
     */
    public ReplyCommand editCommand = new ReplyCommand(() -> {
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        } else {
            //弹出框，设置商品数量
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.modify_goods_number_dialog, null);
            TextView buyRuleInfoView = (TextView) view.findViewById(R.id.buy_rule_info);
            Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
            Button confirmButton = (Button) view.findViewById(R.id.confirm_btn);
            EditText numberEdit = (EditText) view.findViewById(R.id.total_amount_num);
            // The field starts with the current quantity and the cursor placed at its end.
            numberEdit.setText(String.valueOf(quantity.get()));
            Editable etaContent = numberEdit.getText();
            Selection.setSelection(etaContent, etaContent.length());
            ImageButton minusBtn = (ImageButton) view.findViewById(R.id.btn_minus);
            ImageButton plusBtn = (ImageButton) view.findViewById(R.id.btn_plus);
            // Minus only edits the text, and nothing is saved until confirm. Empty text becomes
            // minNumber, and a value below the minimum is raised to it with the rule shown; for
            // example, text 5, step 2 and min 4 give 4.
            minusBtn.setOnClickListener(clickView -> {
                if (!TextUtils.isEmpty(numberEdit.getText().toString())) {
                    int num;
                    try {
                        num = Integer.valueOf(numberEdit.getText().toString()) - step;
                    } catch (NumberFormatException e) {
                        SnackbarUtil.getInstance().showShortMessage(view, "输入数量有误，请重新输入");
                        return;
                    }
                    if (num < minNumber) {
                        num = minNumber;
                        buyRuleInfoView.setText("该商品最低" + minNumber + sku.unit + "起卖");
                        buyRuleInfoView.setVisibility(View.VISIBLE);
                    }
                    numberEdit.setText(String.valueOf(num));
                    Editable etaMinusContent = numberEdit.getText();
                    Selection.setSelection(etaMinusContent, etaMinusContent.length());
                } else {
                    numberEdit.setText(String.valueOf(minNumber));
                }
            });
            // Plus ignores empty text and, when a maximum is set, caps the value and shows the
            // rule; like minus, it changes only the text.
            plusBtn.setOnClickListener(clickView -> {
                if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                    return;
                }
                int num;
                try {
                    num = Integer.valueOf(numberEdit.getText().toString()) + step;
                } catch (NumberFormatException e) {
                    SnackbarUtil.getInstance().showShortMessage(view, "输入数量有误，请重新输入");
                    return;
                }
                if (num > maxNumber && maxNumber != -1) {
                    num = maxNumber;
                    buyRuleInfoView.setText("该商品最多购买" + maxNumber + sku.unit);
                    buyRuleInfoView.setVisibility(View.VISIBLE);
                }
                numberEdit.setText(String.valueOf(num));
                Editable etaPlusContent = numberEdit.getText();
                Selection.setSelection(etaPlusContent, etaPlusContent.length());
            });
            AlertDialog dialog = builder.create();
            dialog.setView(view);
            // The dialog is not cancelable, so only the cancel and confirm buttons close it.
            dialog.setCancelable(false);
            dialog.show();
            //显示软键盘
            Timer timer = new Timer();
            // Timer tasks run off the UI thread, so the focus and keyboard work is posted to
            // handler, and the timer cancels itself after this single run. The 100 ms delay asks
            // for the keyboard after show() has returned.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            numberEdit.setFocusable(true);
                            numberEdit.setFocusableInTouchMode(true);
                            numberEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) numberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(numberEdit, 0);
                        }
                    });
                    timer.cancel();
                }
            }, 100);

            cancelButton.setOnClickListener(clickView -> {
                dialog.dismiss();
            });

            // Input is checked in order for being empty, not a number, unparsable and zero; each
            // failure shows a message and keeps the dialog open.
            confirmButton.setOnClickListener(clickView -> {
                int number;
                if (!TextUtils.isEmpty(numberEdit.getText().toString())) {
                    if (!FaunaCommonUtil.isNumberStr(numberEdit.getText().toString())) {
                        SnackbarUtil.getInstance().showShortMessage(view, "购买数量必须是数字");
                    } else {
                        try {
                            number = Integer.parseInt(numberEdit.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            SnackbarUtil.getInstance().showShortMessage(view, "输入数量有误，请重新输入");
                            return;
                        }

                        if (number == 0) {
                            SnackbarUtil.getInstance().showShortMessage(view, "购买数量不能为零");
                        } else {
                            // When isThisNumber rejects the entry, the value from useThisNumber is
                            // capped and rounded down, written back into the field with the rule
                            // text, and the dialog stays open so the user confirms again.
                            if (!FaunaCommonUtil.isThisNumber(minNumber, step, number)) {
                                int thisNumber = FaunaCommonUtil.useThisNumber(minNumber, step, number);
                                if (thisNumber > maxNumber && maxNumber != -1) {
                                    thisNumber = maxNumber;
                                }
                                // Rounds down to a multiple of step, so 11 with step 3 becomes 9;
                                // with step 1 the loop never runs.
                                while (thisNumber % step != 0) {
                                    thisNumber--;
                                }
                                numberEdit.setText(String.valueOf(thisNumber));
                                buyRuleInfoView.setText(minNumber + sku.unit + "起卖，" + step + "倍添加");
                                buyRuleInfoView.setVisibility(View.VISIBLE);
                            } else {
                                // An accepted number is still capped and rounded down the same
                                // way; for example, max 10 and step 3 turn 12 into 9.
                                if (number > maxNumber && maxNumber != -1) {
                                    number = maxNumber;
                                }
                                while (number % step != 0) {
                                    number--;
                                }
                                // Applied in the same order as the other commands (observable,
                                // server request, list entry, then the price check), and the
                                // dialog closes without waiting for the reply.
                                quantity.set(number);
                                updateCartNumber(Integer.valueOf(String.valueOf(sku.cartId)), number);
                                activitySpu.getSpuView().goodsViewList.get(position).goodsNumber = number;
                                if (sku.isChose()) {
                                    if (fragment.isAllChosen()) {
                                        fragment.updateItemNumber(activitySpu.getActivityId());
                                    }
                                }
                                dialog.dismiss();
                            }
                        }
                    }
                } else {
                    SnackbarUtil.getInstance().showShortMessage(view, "请输入商品数量");
                }
            });
        }
    });
}
