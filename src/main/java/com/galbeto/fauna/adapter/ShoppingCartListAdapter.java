/*
 * Shows a shopping cart as a RecyclerView list with one row per store, and builds each store's
 * goods rows by hand with check buttons and quantity controls. Store names and goods come from
 * orderStoreList, while check flags and quantities are read and written in
 * balanceOrderInfo.orderStoreViewList at the same position, so the two lists must line up. The
 * mode string picks the flag a check uses: cartStatus in "balance" mode, cartEditStatus otherwise.
 * Every check or quantity change edits balanceOrderInfo in place and hands it to the fragment's
 * showOrderInfo. Quantity changes also go to the server through updateGoodsNumber, and a refused
 * or failed update makes the fragment reload the cart.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.GoodsDetailActivity;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.fragment.ShoppingCartFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.ButterKnife;
import butterknife.InjectView;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShoppingCartListAdapter extends RecyclerView.Adapter implements View.OnKeyListener {

    /**
     * Bound to the thread that builds the adapter; the keyboard timer posts through it because a
     * Timer task runs on the Timer's own thread.
     */
    Handler handler = new Handler();
    private List<OrderStoreInfo> orderStoreList;
    /**
     * Binding reads orderStoreViewList at the same position as orderStoreList, so the object given
     * through setBalanceOrderInfo must have its stores in the same order as that list.
     */
    BalanceOrderInfo balanceOrderInfo;
    Activity activity;
    /**
     * "balance" selects cartStatus for every check; any other value selects cartEditStatus.
     */
    String mode;
    /**
     * When true, every store and goods check in balance mode is drawn red whatever its cartStatus;
     * editCheckEnabled does the same for the other mode.
     */
    private boolean balanceCheckEnabled;
    private boolean editCheckEnabled;
    ShoppingCartFragment fragment;

    /**
     * Starts empty, in balance mode, with balance checks enabled and edit checks disabled.
     */
    public ShoppingCartListAdapter(Activity activity, ShoppingCartFragment fragment) {
        super();
        orderStoreList = new ArrayList<>();
        balanceOrderInfo = new BalanceOrderInfo();
        this.activity = activity;
        this.fragment = fragment;
        this.balanceCheckEnabled = true;
        this.editCheckEnabled = false;
        mode = "balance";
    }

    // Sends the new quantity of a cart item to the server.
    private void updateGoodsNumber(Integer id, Integer number) {

        // Only the cart id and the new number are sent. Callers have already written the number
        // into balanceOrderInfo and refreshed the order info, so a successful reply changes
        // nothing here.
        GoodsInfoParam param = new GoodsInfoParam();
        param.goodsNumber = number;
        param.id = id;

        Net.getApi(CartApi.class)
                .updateCartGoodsNumber(param, new Callback<Result<BalanceOrderInfo>>() {
                    @Override
                    public void success(Result<BalanceOrderInfo> balanceOrderInfoResult, Response response) {
                        // A refused quantity is told, and the cart is loaded again as the server
                        // keeps it, over the quantity already written into balanceOrderInfo.
                        if (!balanceOrderInfoResult.success) {
                            AppUtil.showShortMessage(activity, balanceOrderInfoResult.errorMsg);
                            fragment.loadCart();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed update is told too, and the cart is loaded again.
                        ULog.d(error.toString());
                        AppUtil.showShortMessage(activity, activity.getResources().getString(R.string.failure_tip));
                        fragment.loadCart();
                    }
                });
    }



    @Override
    public int getItemCount() {
        // The row count follows orderStoreList alone, not balanceOrderInfo.
        return orderStoreList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_shoppingcart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        OrderStoreInfo orderStore = orderStoreList.get(position);
        final ViewHolder holder = (ViewHolder) holder1;
        if (orderStore != null) {
            holder.orderStoreName.setText(orderStore.storeName);
            // A recycled holder still has the goods rows of its previous store, so they are
            // cleared before new ones are added.
            holder.goodsListView.removeAllViews();
            if (mode.equals("balance")) {
                // The button is gray only when the flag is not "1" and checks for this mode are
                // disabled; for example cartStatus "0" with balanceCheckEnabled true still draws
                // red.
                boolean flag = balanceOrderInfo.orderStoreViewList.get(position).cartStatus.equals("1") ? true : false;

                if (!flag && !balanceCheckEnabled) {
                    holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_gray);
                } else {
                    holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_red);
                }
            } else {
                boolean flag = balanceOrderInfo.orderStoreViewList.get(position).cartEditStatus.equals("1") ? true : false;
                if (!flag && !editCheckEnabled) {
                    holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_gray);
                } else {
                    holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_red);
                }
            }

            // Only SELF and COMMON set the label image; a null or any other type leaves the image
            // as it was before.
            if (orderStore.storeType != null) {
                if ("SELF".equals(orderStore.storeType)) {
                    holder.storeLabelImg.setImageResource(R.drawable.icon_self);
                } else if ("COMMON".equals(orderStore.storeType)) {
                    holder.storeLabelImg.setImageResource(R.drawable.icon_common);
                }
            }


            // Toggling a store sets its flag and the flag of each of its goods to the same value.
            holder.storeCheckedLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The checked state is read from the button's current background.
                    if (holder.storeCheckedBtn.getBackground().getConstantState() ==
                            activity.getResources().getDrawable(R.drawable.check_red).getConstantState()) {
                        // Unchecking writes "0" to the store and every goods item under the
                        // current mode's flag.
                        if (mode.equals("balance")) {
                            balanceOrderInfo.orderStoreViewList.get(position).cartStatus = "0";
                            for (int i = 0; i < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); i++) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(i).cartStatus = "0";
                            }
                        } else {
                            balanceOrderInfo.orderStoreViewList.get(position).cartEditStatus = "0";
                            for (int i = 0; i < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); i++) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(i).cartEditStatus = "0";
                            }
                        }

                        // Only the store button is redrawn here; the goods buttons keep their
                        // colour until the row is bound again.
                        holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_gray);
                    } else {
                        // Checking writes "1" to the store and every goods item under the current
                        // mode's flag.
                        if (mode.equals("balance")) {
                            balanceOrderInfo.orderStoreViewList.get(position).cartStatus = "1";
                            for (int i = 0; i < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); i++) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(i).cartStatus = "1";
                            }
                        } else {
                            balanceOrderInfo.orderStoreViewList.get(position).cartEditStatus = "1";
                            for (int i = 0; i < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); i++) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(i).cartEditStatus = "1";
                            }
                        }
                        holder.storeCheckedBtn.setBackgroundResource(R.drawable.check_red);
                    }

                    // The whole edited balanceOrderInfo is handed to the fragment after each
                    // toggle.
                    fragment.showOrderInfo(balanceOrderInfo);
                }
            });

            // Each goods item gets a freshly inflated row; num and goodsInfo are captured so the
            // listeners below act on this item.
            for (int j = 0; j < orderStore.goodsViewList.size(); j++) {
                final int num = j;
                final GoodsInfo goodsInfo = orderStore.goodsViewList.get(num);
                LinearLayout goodsView;
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated with no parent, so the root's layout params from the XML are not
                // applied.
                goodsView = (LinearLayout) inflater.inflate(R.layout.item_of_store_goods, null);
                final Button btnIcon = (Button) goodsView.findViewById(R.id.goods_check_btn);

                LinearLayout goodsCheckLayout = (LinearLayout) goodsView.findViewById(R.id.check_goods_layout);
                // Same colour rule as the store button, read from this goods item's flag in
                // balanceOrderInfo.
                if (mode.equals("balance")) {
                    boolean flag = balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartStatus.equals("1") ? true : false;
                    if (!flag && !balanceCheckEnabled) {
                        btnIcon.setBackgroundResource(R.drawable.check_gray);
                    } else {
                        btnIcon.setBackgroundResource(R.drawable.check_red);
                    }
                } else {
                    boolean flag = balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartEditStatus.equals("1") ? true : false;
                    if (!flag && !editCheckEnabled) {
                        btnIcon.setBackgroundResource(R.drawable.check_gray);
                    } else {
                        btnIcon.setBackgroundResource(R.drawable.check_red);
                    }
                }
                goodsCheckLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The goods check state is read from the button's background, as for the
                        // store.
                        if (btnIcon.getBackground().getConstantState() ==
                                activity.getResources().getDrawable(R.drawable.check_red).getConstantState()) {
                            // Unchecking one goods item also unchecks its store.
                            if (mode.equals("balance")) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartStatus = "0";
                                balanceOrderInfo.orderStoreViewList.get(position).cartStatus = "0";
                            } else {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartEditStatus = "0";
                                balanceOrderInfo.orderStoreViewList.get(position).cartEditStatus = "0";
                            }
                            btnIcon.setBackgroundResource(R.drawable.check_gray);
                        } else {
                            // The store becomes checked only when all of its goods are checked.
                            boolean storeReady = true;
                            if (mode.equals("balance")) {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartStatus = "1";
                                // Example: with goods flags "1","0","1", checking the second
                                // leaves no "0", so the store is set to "1"; with any "0" left the
                                // store flag is not changed.
                                for (int k = 0; k < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); k++) {
                                    if (balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(k).cartStatus.equals("0")) {
                                        storeReady = false;
                                    }
                                }
                                if (storeReady)
                                    balanceOrderInfo.orderStoreViewList.get(position).cartStatus = "1";
                            } else {
                                balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).cartEditStatus = "1";
                                for (int k = 0; k < balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.size(); k++) {
                                    if (balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(k).cartEditStatus.equals("0")) {
                                        storeReady = false;
                                    }
                                }
                                if (storeReady)
                                    balanceOrderInfo.orderStoreViewList.get(position).cartEditStatus = "1";
                            }
                            btnIcon.setBackgroundResource(R.drawable.check_red);
                        }

                        // Each goods toggle also hands the edited balanceOrderInfo to the
                        // fragment.
                        fragment.showOrderInfo(balanceOrderInfo);
                    }
                });
                ImageView goodsImageView = (ImageView) goodsView.findViewById(R.id.img);
                TextView goodsName = (TextView) goodsView.findViewById(R.id.goods_name);
                LinearLayout goodsInfoLayout = (LinearLayout) goodsView.findViewById(R.id.goods_info_layout);
                // Both the image and the info area open the goods detail, passing the goods id as
                // a string under "goodsId"; they do nothing unless the activity is a MainActivity.
                goodsImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsInfo.id.toString());
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).launchActivity(GoodsDetailActivity.class, bundle, 0);
                        }
                    }
                });

                goodsInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goodsInfo.id.toString());
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).launchActivity(GoodsDetailActivity.class, bundle, 0);
                        }
                    }
                });


                TextView goodsPosPrice = (TextView) goodsView.findViewById(R.id.goods_pos_price);
                TextView goodsBasePrice = (TextView) goodsView.findViewById(R.id.goods_base_price);
                // setFlags replaces the paint's flags with the strike-through flag, drawing the
                // base price crossed out.
                goodsBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                RelativeLayout qualityLayout = (RelativeLayout) goodsView.findViewById(R.id.goods_quality_layout);
                // The quality layout shows only for "Y"; null or any other value hides it.
                if ("Y".equals(goodsInfo.qualityAssure)) {
                    qualityLayout.setVisibility(View.VISIBLE);
                } else {
                    qualityLayout.setVisibility(View.GONE);
                }

                final TextView etGoodsNum = (TextView) goodsView.findViewById(R.id.add_sub_num_net);
                final LinearLayout btnSubIcon = (LinearLayout) goodsView.findViewById(R.id.add_sub_btn_sub_net);
                final LinearLayout btnAddIcon = (LinearLayout) goodsView.findViewById(R.id.btn_add_goods_num_layout_net);
                // Example: shown "3" becomes "2", which is written to the text, read back, sent
                // with the cart id, stored as goodsNumber and passed to showOrderInfo.
                btnSubIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer productOfNum = Integer.valueOf(etGoodsNum.getText().toString()) - 1;
                        etGoodsNum.setText(String.valueOf(productOfNum));

                        if (TextUtils.isEmpty(etGoodsNum.getText().toString())) {
                            AppUtil.showShortMessage(activity, "请输入数字");
                        } else {
                            Integer productNum2 = Integer.valueOf(etGoodsNum.getText().toString());
                            updateGoodsNumber(Integer.valueOf(String.valueOf(goodsInfo.cartId)), productNum2);
                            balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).goodsNumber = productNum2;
                            fragment.showOrderInfo(balanceOrderInfo);
                        }
                    }
                });

                // Same path as the minus button with one added, e.g. "3" becomes "4".
                btnAddIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer productOfNum = Integer.valueOf(etGoodsNum.getText().toString()) + 1;
                        etGoodsNum.setText(String.valueOf(productOfNum));
                        if (TextUtils.isEmpty(etGoodsNum.getText().toString())) {
                            AppUtil.showShortMessage(activity, "请输入数字");
                        } else {
                            Integer productNum2 = Integer.valueOf(etGoodsNum.getText().toString());
                            updateGoodsNumber(Integer.valueOf(String.valueOf(goodsInfo.cartId)), productNum2);
                            balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).goodsNumber = productNum2;
                            fragment.showOrderInfo(balanceOrderInfo);
                        }
                    }
                });

                // Opens a dialog for typing a quantity; quick repeated taps are ignored by the
                // double-click check.
                etGoodsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FaunaCommonUtil.isFastDoubleClick()) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View view = View.inflate(activity, R.layout.dialog_buy_num, null);
                            Button btnSubmit, btnCancel;
                            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                            btnSubmit = (Button) view.findViewById(R.id.btn_submit_buy_num);
                            final EditText buyNumEdt = (EditText) view.findViewById(R.id.buy_edt_2);
                            // Copies the shown quantity into the input and puts the caret at its
                            // end.
                            buyNumEdt.setText(etGoodsNum.getText());
                            Editable etext = buyNumEdt.getText();
                            Selection.setSelection(etext, etext.length());
                            ImageButton minus = (ImageButton) view.findViewById(R.id.btn_subtraction);
                            ImageButton plus = (ImageButton) view.findViewById(R.id.btn_addition);
                            // Fails fast if the current quantity is not a number.
                            Integer.valueOf(buyNumEdt.getText().toString()).intValue();

                            // Steps down by one but stops at 1; an empty input is ignored.
                            minus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(buyNumEdt.getText())) {
                                        return;
                                    }
                                    int num = Integer.valueOf(buyNumEdt.getText().toString());
                                    if (num != 1) {
                                        num--;
                                        buyNumEdt.setText(String.valueOf(num));
                                        Editable etext = buyNumEdt.getText();
                                        Selection.setSelection(etext, etext.length());
                                    }
                                }
                            });

                            // Steps up by one but stops at 9999; an empty input is ignored.
                            plus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(buyNumEdt.getText())) {
                                        return;
                                    }
                                    int num = Integer.valueOf(buyNumEdt.getText().toString());
                                    if (num != 9999) {
                                        num++;
                                        buyNumEdt.setText(String.valueOf(num));
                                        Editable etext = buyNumEdt.getText();
                                        Selection.setSelection(etext, etext.length());
                                    }
                                }
                            });
                            final AlertDialog dialog = builder.create();
                            dialog.setView(view);
                            // Not cancelable, so only the cancel button or a valid submit closes
                            // the dialog.
                            dialog.setCancelable(false);
                            dialog.show();
                            // Focuses the input and opens the soft keyboard shortly after the dialog is shown.
                            final Timer timer = new Timer();
                            // The task cancels its timer so it runs once, then posts the focus and
                            // keyboard work to the handler because view and input-method calls
                            // must run on the handler's thread.
                            final TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            buyNumEdt.setFocusable(true);
                                            buyNumEdt.setFocusableInTouchMode(true);
                                            buyNumEdt.requestFocus();
                                            InputMethodManager inputManager = (InputMethodManager) buyNumEdt
                                                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.showSoftInput(buyNumEdt, 0);
                                        }
                                    });
                                }
                            };
                            // Runs 100 ms after the dialog is shown.
                            timer.schedule(timerTask, 100);

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    dialog.dismiss();
                                }
                            });
                            // Example: "0" or "12000" shows the range message and keeps the dialog
                            // open; a digit string too large for an int makes parseInt throw, sets
                            // buyNum to 0 and is rejected the same way.
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (buyNumEdt.getText() != null) {
                                        if (!FaunaCommonUtil.isNumberStr(buyNumEdt.getText().toString())) {
                                            AppUtil.showShortMessage(activity, "购买数量必须是数字");
                                            return;
                                        }
                                        int buyNum;
                                        try {
                                            buyNum = Integer.parseInt(buyNumEdt.getText().toString());
                                        } catch (NumberFormatException e) {
                                            buyNum = 0;
                                        }
                                        if (buyNum < 1 || buyNum > 9999) {
                                            AppUtil.showShortMessage(activity, "购买数量必须在1-9999之间");
                                            return;
                                        }
                                        // Reparsing normalises the text, e.g. "007" is shown as
                                        // "7" before it is sent.
                                        etGoodsNum.setText(String.valueOf(Integer.parseInt(buyNumEdt.getText().toString())));
                                        Integer productNum2 = Integer.valueOf(etGoodsNum.getText().toString());
                                        updateGoodsNumber(Integer.valueOf(String.valueOf(goodsInfo.cartId)), productNum2);
                                        balanceOrderInfo.orderStoreViewList.get(position).goodsViewList.get(num).goodsNumber = productNum2;
                                        fragment.showOrderInfo(balanceOrderInfo);
                                        // The dialog closes only after a valid number has been
                                        // sent and stored.
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });

                ImageUtil.loadImage(goodsInfo.goodsImg + "!M",
                        goodsImageView, FaunaApplication.imageLoadOptions);

                goodsName.setText(goodsInfo.goodsName);

                // A null goodsNumber leaves the quantity text and both buttons as inflated.
                // Example: 1 disables minus, 9999 disables plus, 5 enables both.
                if (goodsInfo.goodsNumber != null) {
                    etGoodsNum.setText(goodsInfo.goodsNumber.toString());
                    if (goodsInfo.goodsNumber <= 1) {
                        btnSubIcon.setEnabled(false);
                    } else {
                        btnSubIcon.setEnabled(true);
                    }

                    if (goodsInfo.goodsNumber == 9999) {
                        btnAddIcon.setEnabled(false);
                    } else {
                        btnAddIcon.setEnabled(true);
                    }
                }

                // Each price shows only when present; a null price hides its view.
                if (goodsInfo.goodsPricePos != null) {
                    goodsPosPrice.setVisibility(View.VISIBLE);
                    goodsPosPrice.setText(FaunaCommonUtil.transformMoney(goodsInfo.goodsPricePos));
                } else {
                    goodsPosPrice.setVisibility(View.GONE);
                }
                if (goodsInfo.basePricePos != null) {
                    goodsBasePrice.setVisibility(View.VISIBLE);
                    // The base price gets a prefix before the formatted amount and is struck
                    // through again.
                    goodsBasePrice.setText("\uffe5" + FaunaCommonUtil.transformMoney(goodsInfo.basePricePos));
                    goodsBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBasePrice.setVisibility(View.GONE);
                }
                // Goods rows are added in goodsViewList order under the store.
                holder.goodsListView.addView(goodsView);
            }
        }
    }

    /**
     * Its five views are filled by ButterKnife.inject from the ids in the annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.store_checked_btn)
        Button storeCheckedBtn;
        @InjectView(R.id.store_checked_layout)
        LinearLayout storeCheckedLayout;
        @InjectView(R.id.order_store_name)
        TextView orderStoreName;
        @InjectView(R.id.goods_list_view)
        LinearLayout goodsListView;
        @InjectView(R.id.store_label_img)
        ImageView storeLabelImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Stores the reference itself; click handlers edit this object, and rows show it only when
     * bound again.
     */
    public void setBalanceOrderInfo(BalanceOrderInfo balanceOrderInfo) {
        this.balanceOrderInfo = balanceOrderInfo;
    }

    /**
     * Listeners read mode when clicked, so a change applies at once to clicks and to rows bound
     * afterwards.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Read at bind time, so it shows only on rows bound afterwards.
     */
    public void setBalanceCheckEnabled(boolean checkEnabled) {
        balanceCheckEnabled = checkEnabled;
    }

    public void setEditCheckEnabled(boolean checkEnabled) {
        editCheckEnabled = checkEnabled;
    }

    /**
     * Returns the adapter's own list, so entries added through it change what getItemCount and
     * binding see.
     */
    public List<OrderStoreInfo> getOrderStoreList() {
        return orderStoreList;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only logs the key code; returning false leaves the event to other handlers.
        ULog.d("==========keyCode:"+keyCode);
        return false;
    }
}
