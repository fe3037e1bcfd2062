/*
 * Backs one SKU row inside a store's product group in the shopping cart. The constructor takes the
 * SKU at position from the product's goodsViewList and fills the price, buy-rule text, quantity,
 * selection and status observables from it. The commands toggle selection, open the detail page,
 * step the quantity by buyStep, or edit it in a dialog. Every applied quantity goes through
 * updateCart, which sends modifyCart and, on a failed or unanswered request, restores the saved
 * quantity with putBack. The sku object is the same reference held in spu.goodsViewList, so writes
 * to its quantity and selection are visible wherever that list is used.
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
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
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

public class NewShoppingCartStoreSkuViewModel extends BaseViewModel {

    /**
     * Bound to the Looper of the thread that builds the view model. The edit dialog's Timer runs
     * on its own thread, so it posts back through this handler before touching views.
     */
    Handler handler = new Handler();

    private NewShoppingCartFragment fragment;

    private BaseActivity activity;


    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<BigDecimal> goodsPrice = new ObservableField<>();
    public ObservableField<String> buyRuleText = new ObservableField<>("");

    /**
     * Starts at 1 and is overwritten with sku.goodsNumber when a SKU is found.
     */
    public ObservableInt goodsNumber = new ObservableInt(1);

    private SpuView spu;
    private int position;
    /**
     * Null when goodsViewList is empty or null, or when position is not below its size. In that
     * case the constructor leaves every observable at its default.
     */
    public SkuView sku;

    public NewShoppingCartStoreSkuViewModel(NewShoppingCartFragment fragment, SpuView spu, int position) {
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
        this.spu = spu;
        this.position = position;
        // Bounds check, e.g. position 3 with a list of size 3 finds no SKU.
        if(FaunaCommonUtil.getInstance().listIsNotNull(spu.goodsViewList) && position < spu.goodsViewList.size()){
            sku = spu.goodsViewList.get(position);
        }

        if(sku != null){
            if(sku.goodsPricePos != null) goodsPrice.set(sku.goodsPricePos);
            // A buyStep of 1 means no purchase rule, so text is set only for steps of 2 or more.
            if(sku.buyStep > 1) buyRuleText.set(activity.formatString(R.string.buy_rule_with_step,sku.buyStep));
            goodsNumber.set(sku.goodsNumber);
            // Only turned on for "preSale". Because this branch never turns it off, the default
            // GONE stays for every other sale status.
            if(!TextUtils.isEmpty(sku.saleStatus) && TextUtils.equals(sku.saleStatus, "preSale")){
                style.statusVisibility.set(View.VISIBLE);
            }
            style.chose.set(sku.isChose());
            // Any non-empty goodsStatus hides the quantity and pre-sale controls. Only the three
            // known values set statusText, so another value hides the controls and leaves the text
            // unset.
            if(!TextUtils.isEmpty(sku.goodsStatus)){
                style.quantityVisibility.set(View.GONE);
                style.preSaleVisibility.set(View.GONE);
                if(TextUtils.equals(sku.goodsStatus,"invalidate")){
                    statusText.set(activity.formatString(R.string.invalidate_str));
                }else if(TextUtils.equals(sku.goodsStatus,"absence")){
                    statusText.set(activity.formatString(R.string.out_of_stock_str));
                }else if(TextUtils.equals(sku.goodsStatus,"soldOut")){
                    statusText.set(activity.formatString(R.string.sold_out_str));
                }
            }else{
                style.quantityVisibility.set(View.VISIBLE);
                style.preSaleVisibility.set(View.VISIBLE);
            }
        }
    }

    public ViewStyle style = new ViewStyle();

    public class ViewStyle{
        public ObservableInt quantityVisibility = new ObservableInt(View.VISIBLE);
        public ObservableInt statusVisibility = new ObservableInt(View.GONE);
        public ObservableInt preSaleVisibility = new ObservableInt(View.VISIBLE);

        public ObservableBoolean chose = new ObservableBoolean(false);

        public ObservableBoolean enabled = new ObservableBoolean(true);

        public ObservableInt ruleVisibility = new ObservableInt(View.GONE);

        public ObservableInt tipVisibility = new ObservableInt(View.GONE);
    }

    /**
     * Writes the flipped state to both the observable and the sku and stores the sku back at its
     * position. It then lets the fragment update the product and refresh the cart; store totals
     * are recounted only when the fragment reports everything chosen.
     */
    public ReplyCommand toggleChoseCommand = new ReplyCommand<>(() -> {
        style.chose.set(!style.chose.get());
        sku.setChose(style.chose.get());
        spu.goodsViewList.set(position, sku);
        fragment.updateSpu(true, false, spu);
        if (fragment.isAllChosen()&&fragment.isAllChosen()){
            fragment.updateSpuNumber(spu.storeId);
        }
        fragment.refreshCart();
    });

    public ReplyCommand goodsDetailCommand = new ReplyCommand(() -> {
        // Navigation needs spu.id. The origin trace is added only when both originType and
        // originValue are non-empty, and its key uses sku.spuId while the bundle carries spu.id.
        if(spu.id != null) {
            Bundle bundle = new Bundle();
            bundle.putString("spuId", String.valueOf(spu.id));
            if(!(TextUtils.isEmpty(sku.originType)) & !(TextUtils.isEmpty(sku.originValue))){
                activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class,  String.valueOf(sku.spuId)), "goodsOrigin", activity.formatString(R.string.string1_string2, sku.originType, sku.originValue));
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }
    });

    /**
     * Steps down by buyStep and never goes below one step. With buyStep 3, a count of 6 becomes 3.
     * A count of 3 gives 0, which is clamped back to 3 with a message, and that 3 is still sent to
     * the server.
     */
    public ReplyCommand decreaseCommand = new ReplyCommand(() -> {
        int number = goodsNumber.get() - sku.buyStep;
        if (number < sku.buyStep){
            fragment.showShortMessage("该商品最低" + sku.buyStep + sku.unit+"起卖");
            number = sku.buyStep;
        }
        goodsNumber.set(number);
        // cartId is passed through its string form, so that text must parse as an int.
        updateCart(Integer.valueOf(String.valueOf(sku.cartId)), number);
        sku.goodsNumber = number;
        // Store totals are recounted only for a chosen row while the fragment reports all chosen,
        // the same rule used by every quantity change here.
        if (sku.isChose() && fragment.isAllChosen()){
            fragment.updateSpuNumber(spu.storeId);
        }
    });

    /**
     * No upper bound here: with buyStep 3, a count of 6 becomes 9 and is sent at once.
     */
    public ReplyCommand increaseCommand = new ReplyCommand( () -> {
        int number = goodsNumber.get() + sku.buyStep;
        goodsNumber.set(number);
        updateCart(Integer.valueOf(String.valueOf(sku.cartId)), number);
        sku.goodsNumber = number;
        if (sku.isChose() && fragment.isAllChosen()){
            fragment.updateSpuNumber(spu.storeId);
        }
    });

    public ReplyCommand editNumberCommand = new ReplyCommand(() -> {
        // Guards against rapid taps, which would otherwise open the dialog more than once.
        if (!FaunaCommonUtil.isFastDoubleClick()){
            final AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            final View view = View.inflate(activity,R.layout.modify_goods_number_dialog, null);
            final TextView buyRuleInfo = (TextView) view.findViewById(R.id.buy_rule_info);
            final Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
            final Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
            final EditText total_amount_num = ((EditText) view.findViewById(R.id.total_amount_num));
            total_amount_num.setText(String.valueOf(goodsNumber.get()));
            Editable etext = total_amount_num.getText();
            // Prefills the current quantity and puts the cursor at the end so typing appends.
            Selection.setSelection(etext, etext.length());
            ImageButton btn_minus = (ImageButton) view.findViewById(R.id.btn_minus);
            ImageButton btn_plus = (ImageButton) view.findViewById(R.id.btn_plus);

            // The dialog's minus button only edits the text; nothing is sent until confirm.
            // Unparsable text shows a message and is left as it is. Empty text becomes one
            // buyStep, and a result below buyStep is clamped to it with the rule shown.
            btn_minus.setOnClickListener(v -> {
                if(!TextUtils.isEmpty(total_amount_num.getText().toString())){
                    int number;
                    try {
                        number = Integer.valueOf(total_amount_num.getText().toString()) - sku.buyStep;
                    } catch (NumberFormatException ex) {
                        SnackbarUtil.getInstance().showShortMessage(view,"输入数量有误，请重新输入");
                        return;
                    }
                    if(number < sku.buyStep){
                        number = sku.buyStep;
                        buyRuleInfo.setText("该商品最低" + sku.buyStep + sku.unit + "起卖");
                        buyRuleInfo.setVisibility(View.VISIBLE);
                    }
                    total_amount_num.setText(String.valueOf(number));
                    Editable etext1 = total_amount_num.getText();
                    Selection.setSelection(etext1, etext1.length());
                }
                else {
                    total_amount_num.setText(String.valueOf(sku.buyStep));
                }
            });

            // Same as minus but adding buyStep, with no clamp or rule message.
            btn_plus.setOnClickListener(v -> {
                if(!TextUtils.isEmpty(total_amount_num.getText().toString())){
                    int number;
                    try {
                        number = Integer.valueOf(total_amount_num.getText().toString()) + sku.buyStep;
                    } catch (NumberFormatException ex) {
                        SnackbarUtil.getInstance().showShortMessage(view,"输入数量有误，请重新输入");
                        return;
                    }
                    total_amount_num.setText(String.valueOf(number));
                    Editable etext1 = total_amount_num.getText();
                    Selection.setSelection(etext1, etext1.length());
                }
                else {
                    total_amount_num.setText(String.valueOf(sku.buyStep));
                }
            });

            final AlertDialog dialog = adb.create();
            dialog.setView(view);
            // Not cancelable, so only the cancel and confirm buttons close the dialog.
            dialog.setCancelable(false);
            dialog.show();
            // focus the input and open the soft keyboard shortly after the dialog is shown
            Timer timer = new Timer();
            // Runs once after 100 ms and then cancels its own timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            total_amount_num.setFocusable(true);
                            total_amount_num.setFocusableInTouchMode(true);
                            total_amount_num.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) total_amount_num.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(total_amount_num, 0);
                        }
                    });
                    timer.cancel();
                }
            }, 100);
            cancel_btn.setOnClickListener(v -> dialog.dismiss());
            // Checks in order: empty text, non-numeric text, a parse failure such as an int
            // overflow, then zero, and each stops with a message. A number that isThisNumber
            // rejects is replaced in the field by useThisNumber's result and the rule is shown,
            // but the dialog stays open, so the user must confirm again.
            confirm_btn.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(total_amount_num.getText().toString())){
                    if (!FaunaCommonUtil.isNumberStr(total_amount_num.getText().toString())){
                        SnackbarUtil.getInstance().showShortMessage(view,"购买数量必须是数字");
                        return;
                    }
                    int number = 0;
                    try {
                        number = Integer.parseInt(total_amount_num.getText().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        SnackbarUtil.getInstance().showShortMessage(view,"输入数量有误，请重新输入");
                        return;
                    }
                    if (number==0){
                        SnackbarUtil.getInstance().showShortMessage(view,"购买数量不能为零");
                        return;
                    }
                    if (!FaunaCommonUtil.isThisNumber(sku.buyStep, sku.buyStep, number)){
                        number = FaunaCommonUtil.useThisNumber(sku.buyStep, sku.buyStep, number);
                        total_amount_num.setText(String.valueOf(number));
                        buyRuleInfo.setText(sku.buyStep + sku.unit + "起卖，" + sku.buyStep + "倍添加");
                        buyRuleInfo.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // An accepted number is applied the same way the step buttons apply
                        // theirs, and only then does the dialog close.
                        goodsNumber.set(number);
                        updateCart(Integer.valueOf(String.valueOf(sku.cartId)), number);
                        sku.goodsNumber = number;
                        if (sku.isChose() && fragment.isAllChosen()){
                            fragment.updateSpuNumber(spu.storeId);
                        }
                        dialog.dismiss();
                    }
                }
                else {
                    SnackbarUtil.getInstance().showShortMessage(view,"请输入商品数量");
                }

            });
        }
    });

    /**
     * Sends the new quantity for one cart line. A quantity the server refuses, or that does not
     * reach it, is told and the line's saved quantity is put back. Callers send before sku takes
     * the new quantity, so sku still holds the saved one here.
     */
    private void updateCart(Integer id, Integer goodsNumber){
        // Kept in a final local because the callbacks run later, after the caller has already
        // written the new quantity into sku.
        final int savedNumber = sku.goodsNumber;
        GoodsInfoParam param = new GoodsInfoParam();
        param.goodsNumber = goodsNumber;
        param.id = id;

        // The SimpleObserver base receives every callback through the super calls, and only the
        // restore is added here. A successful result needs no further step, because the new
        // quantity is already in place.
        Net.subscribe(Net.getApi(CartApi.class,true).modifyCart(param), new SimpleObserver<Result>(activity) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                putBack(savedNumber, activity.formatString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (!result.success) {
                    putBack(savedNumber, result.errorMsg);
                }
            }
        });
    }

    /**
     * Restores both the bound quantity and the sku, so the row and the cart data agree again. It
     * then recounts store totals under the same condition the commands use.
     */
    private void putBack(int savedNumber, String message) {
        fragment.showShortMessage(message);
        goodsNumber.set(savedNumber);
        sku.goodsNumber = savedNumber;
        if (sku.isChose() && fragment.isAllChosen()){
            fragment.updateSpuNumber(spu.storeId);
        }
    }
}
