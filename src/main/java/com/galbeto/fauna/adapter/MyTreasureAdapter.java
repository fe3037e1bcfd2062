/*
 * Backs a ListView of goods rows, one per entry of spuList. Each row shows the item's image,
 * price, unit, badges and buying rule, plus a quantity field with minus and plus buttons and a
 * cart button. getView reuses row views through ViewHolder, refreshes every widget from the item
 * and rebinds click listeners that find their holder through the view tag. Quantities change
 * through decreaseNumber, increaseNumber or the edit dialog, moving by buyStep and capped at 9999.
 * addToCart reads the row's shown quantity, checks it against buyMin and buyStep and posts it to
 * the cart API. Progress is shown on the fragment when one was given, otherwise on the hosting
 * search result activity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.mainPages.MainPageSearchResultActivity;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.fragment.MyTreasureFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTreasureAdapter extends BaseAdapter {

    /**
     * Used for resources, dialogs and snackbars. It is cast to BaseActivity for messages and, when
     * no fragment was given, to MainPageSearchResultActivity for the progress bar.
     */
    private Activity activity;
    /**
     * Null when the constructor got no fragment; this decides where progress is shown and hidden.
     */
    private MyTreasureFragment fragment;
    /**
     * Items shown, one row per entry; callers fill it through getSpuList.
     */
    private List<SpuView> spuList = new ArrayList<>();
    /**
     * The three layout params are created once and applied to every row in getView, so all rows
     * share the same sizes.
     */
    private LinearLayout.LayoutParams goodsImageLayoutParams;
    private LinearLayout.LayoutParams imageLayoutParams;
    private LinearLayout.LayoutParams rightLayoutParams;
    /**
     * Upper bound for any quantity set through the buttons or the dialog.
     */
    private final int maxNumber = 9999;

    /**
     * Sizes come from half the screen width. On a 1080 px wide screen, width is 540 and height is
     * 540*3/4 = 405, so the image column is 405 px wide and the picture is 405x405, with 2 dp side
     * margins and 4 dp top and bottom margins. A non-null fragment must be a MyTreasureFragment,
     * or the cast throws.
     */
    public MyTreasureAdapter(Activity activity, Fragment fragment) {
        int width = Constants.displayMetrics.widthPixels / 2;
        int height = width * 3 / 4;
        imageLayoutParams = new LinearLayout.LayoutParams(height, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 lets the text column take whatever space the image column
        // leaves.
        rightLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        goodsImageLayoutParams = new LinearLayout.LayoutParams(height, height);
        goodsImageLayoutParams.leftMargin = AppUtil.dp2px(2);
        goodsImageLayoutParams.rightMargin = AppUtil.dp2px(2);
        goodsImageLayoutParams.topMargin = AppUtil.dp2px(4);
        goodsImageLayoutParams.bottomMargin = AppUtil.dp2px(4);

        this.activity = activity;

        if (fragment != null) {
            this.fragment = (MyTreasureFragment) fragment;
        }
    }

    @Override
    public int getCount() {
        return spuList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row views are recycled. A new view is inflated and tagged with its holder only when
     * convertView is null; otherwise the tagged holder is reused. Because a reused row still
     * carries the previous item's state, every widget is set on both branches of each check below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_treasure_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SpuView spuItem = spuList.get(position);
        if (!TextUtils.isEmpty(spuItem.goodsName)) {
            viewHolder.goodsName.setText(spuItem.goodsName);
        } else {
            viewHolder.goodsName.setText("");
        }
        // Stored on the holder so the click handlers, which get the holder from the view tag, act
        // on the item currently shown in this row.
        viewHolder.spuView = spuItem;
        viewHolder.rightLayout.setLayoutParams(rightLayoutParams);
        viewHolder.imageContainer.setLayoutParams(imageLayoutParams);
        viewHolder.goodsImage.setLayoutParams(goodsImageLayoutParams);
        GlideUtil.getInstance().loadImage(activity, spuItem.spuImg + "!S", viewHolder.goodsImage, FaunaCommonUtil.getInstance().cubeImageOptions);
        // The amount is split in two: the first part goes into the integer price text and the
        // second into the decimal text, each formatted through its own string resource.
        if (spuItem.goodsPricePos != null) {
            String[] mPrice = FaunaCommonUtil.getInstance().splitAmount(spuItem.goodsPricePos);
            viewHolder.priceInteger.setText(activity.getResources().getString(
                    R.string.rmb_symbol_with_num, mPrice[0]));

            viewHolder.priceDecimal.setText(activity.getResources().getString(
                    R.string.price_decimal_with_point, mPrice[1]));
        } else {
            viewHolder.priceInteger.setText("");
            viewHolder.priceDecimal.setText("");
        }
        if (!TextUtils.isEmpty(spuItem.unit)) {
            viewHolder.goodsUnitText.setText(activity.getResources().getString(
                    R.string.sell_range_unit, spuItem.unit));
        } else {
            viewHolder.goodsUnitText.setText("");
        }

        // The holder is attached as the tag so one listener works for whichever item this row
        // shows; the listener is replaced on every bind.
        viewHolder.addShopImage.setTag(viewHolder);
        viewHolder.addShopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                addToCart(holder);
            }
        });

        viewHolder.btnMinus.setTag(viewHolder);
        viewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                decreaseNumber(holder);
            }
        });

        viewHolder.btnPlus.setTag(viewHolder);
        viewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                increaseNumber(holder);
            }
        });

        if ("Y".equals(spuItem.qualityAssure)) {
            viewHolder.qualityImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.qualityImg.setVisibility(View.GONE);
        }

        FaunaCommonUtil.getInstance().setFlagshipIcon(spuItem.flagship, viewHolder.storeAnnualFeeImg, activity);

        if (TextUtils.equals(spuItem.loanPay, "Y")) {
            viewHolder.creditBuyLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.creditBuyLabel.setVisibility(View.GONE);
        }

        if (spuItem.payDiscount) {
            viewHolder.payDiscountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.payDiscountText.setVisibility(View.GONE);
        }

        // Builds the buying rule line from up to two parts, joined by a comma. The minimum part is
        // added when buyMin is above 1 and a unit is set; the step part is added when buyStep is
        // above 1. With buyMin 5 and buyStep 2 both parts appear; with both at 1 the text stays
        // empty.
        StringBuilder ruleText = new StringBuilder();
        if (spuItem.buyMin.intValue() > 1 && !TextUtils.isEmpty(spuItem.unit)) {
            ruleText.append("该商品");
            ruleText.append(spuItem.buyMin);
            ruleText.append(spuItem.unit);
            ruleText.append("起卖");
        }
        if (spuItem.buyStep.intValue() > 1) {
            if (ruleText.length() > 0) {
                ruleText.append(",");
            }
            ruleText.append(spuItem.buyStep);
            ruleText.append("倍购买");
        }
        // An empty rule hides the line with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(ruleText.toString())) {
            viewHolder.buyRuleInfoText.setText(ruleText.toString());
            viewHolder.buyRuleInfoText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.buyRuleInfoText.setVisibility(View.INVISIBLE);
        }

        // Only the exact value "N" hides the price and container views and shows bottomContainer;
        // any other value, null included, shows them and hides bottomContainer.
        if ("N".equals(spuItem.noSale)) {
            viewHolder.priceContainer.setVisibility(View.GONE);
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceContainer.setVisibility(View.VISIBLE);
            viewHolder.container.setVisibility(View.VISIBLE);
            viewHolder.bottomContainer.setVisibility(View.GONE);
        }
        viewHolder.buyRuleInfoText.setText(ruleText.toString());

        // The shown quantity is reset to buyMin on every bind, replacing any value set before the
        // row was last redrawn.
        Integer totalNumber = spuItem.buyMin;
        if (totalNumber != null) {
            viewHolder.totalAmountNum.setText(String.valueOf(totalNumber));
        }

        viewHolder.totalAmountNum.setTag(viewHolder);
        viewHolder.totalAmountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                showModifyNumberDialog(holder);
            }
        });

        return convertView;
    }

    /**
     * Opens a non-cancelable dialog seeded with the row's quantity. The dialog's own minus and
     * plus buttons edit only the dialog field; the row changes only when confirm accepts a value.
     * These buttons and confirm parse through typedAmount and return without change when it gives
     * null.
     */
    private void showModifyNumberDialog(final ViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = View.inflate(activity, R.layout.modify_goods_number_dialog, null);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        Button confirmButton = (Button) view.findViewById(R.id.confirm_btn);
        final EditText amountEdit = (EditText) view.findViewById(R.id.total_amount_num);
        final TextView ruleInfoText = (TextView) view.findViewById(R.id.buy_rule_info);
        amountEdit.setText(holder.totalAmountNum.getText());
        Editable editable = amountEdit.getText();
        // Moves the cursor to the end so typing continues after the current digits.
        Selection.setSelection(editable, editable.length());

        ImageButton btnMinus = (ImageButton) view.findViewById(R.id.btn_minus);
        ImageButton btnPlus = (ImageButton) view.findViewById(R.id.btn_plus);
        // Result unused; fails early if the current amount is not a number
        Integer.valueOf(amountEdit.getText().toString());
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    return;
                }
                Integer number = FaunaCommonUtil.typedAmount((BaseActivity) activity, amountEdit.getText().toString());
                if (number == null) {
                    return;
                }
                // Steps down by buyStep and clamps to buyMin with a message. For example, 6 minus
                // a step of 2 is 4, which is below a buyMin of 5, so 5 is shown.
                number = number - holder.spuView.buyStep;
                if (number < holder.spuView.buyMin) {
                    number = holder.spuView.buyMin;
                    ruleInfoText.setText("该商品最低" + holder.spuView.buyMin + holder.spuView.unit + "起卖");
                    ruleInfoText.setVisibility(View.VISIBLE);
                }
                amountEdit.setText(String.valueOf(number));
                Editable editable = amountEdit.getText();
                Selection.setSelection(editable, editable.length());
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    return;
                }
                Integer intNumber = FaunaCommonUtil.typedAmount((BaseActivity) activity, amountEdit.getText().toString());
                if (intNumber == null) {
                    return;
                }
                // Steps up by buyStep and caps at maxNumber. For example, 9998 plus a step of 5 is
                // 10003, so 9999 is shown with the limit message.
                intNumber += holder.spuView.buyStep;
                if (intNumber > maxNumber) {
                    ruleInfoText.setText("该商品最多购买" + maxNumber + holder.spuView.unit);
                    ruleInfoText.setVisibility(View.VISIBLE);
                    intNumber = maxNumber;
                }
                amountEdit.setText(String.valueOf(intNumber));
                Editable editable = amountEdit.getText();
                Selection.setSelection(editable, editable.length());
            }
        });

        final AlertDialog dialog = builder.create();
        // Clearing these flags lets the EditText take focus and the soft keyboard open inside the
        // dialog; the keyboard is also asked to show on open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setView(view);
        // Back presses and outside taps do not close it; only cancel or an accepted confirm
        // dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm first rejects non-numeric text, then checks the amount against buyMin
                // and buyStep. If isThisNumber rejects it, useThisNumber's replacement is written
                // into the field with the rule shown, and the dialog stays open for another
                // confirm. Otherwise the value must lie between buyMin and maxNumber to be copied
                // to the row and close the dialog.
                if (amountEdit.getText() != null) {
                    if (!FaunaCommonUtil.isNumberStr(amountEdit.getText().toString())) {
                        ((BaseActivity) activity).showShortSnackbar("购买数量必须是数字");
                        return;
                    }
                    Integer goodsNumber = FaunaCommonUtil.typedAmount((BaseActivity) activity, amountEdit.getText().toString());
                    if (goodsNumber == null) {
                        return;
                    }
                    if (!FaunaCommonUtil.isThisNumber(holder.spuView.buyMin, holder.spuView.buyStep,
                            goodsNumber)) {
                        goodsNumber = FaunaCommonUtil.useThisNumber(holder.spuView.buyMin, holder.spuView.buyStep,
                                goodsNumber);
                        amountEdit.setText(String.valueOf(goodsNumber));
                        ruleInfoText.setText("该商品最低" + holder.spuView.buyMin + holder.spuView.unit + "起卖，" +
                                "仅支持" + holder.spuView.buyStep + "倍添加");
                        ruleInfoText.setVisibility(View.VISIBLE);
                    } else {
                        goodsNumber = Integer.parseInt(amountEdit.getText().toString());
                        if (goodsNumber < holder.spuView.buyMin) {
                            ((BaseActivity) activity).showShortSnackbar("该商品最低" + holder.spuView.buyMin + holder.spuView.unit + "起卖，" +
                                    "仅支持" + holder.spuView.buyStep + "倍添加");
                        } else if (goodsNumber > maxNumber) {
                            ((BaseActivity) activity).showShortSnackbar("该商品最多购买" + maxNumber + holder.spuView.unit);
                        } else {
                            holder.totalAmountNum.setText(String.valueOf(goodsNumber));
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Lowers the row quantity by one buyStep; for example, 9 with a step of 2 becomes 7. At or
     * below buyMin it shows the minimum message and sets buyMin instead. A buyStep of zero or less
     * leaves the number as it was. The row text must hold an integer, since parseInt throws
     * otherwise.
     */
    private void decreaseNumber(ViewHolder holder) {
        int currentNumber = Integer.parseInt(holder.totalAmountNum.getText().toString());
        if (holder.spuView.buyStep > 0) {
            if (currentNumber <= holder.spuView.buyMin) {
                ((BaseActivity) activity).showShortSnackbar("该商品" + holder.spuView.buyMin + holder.spuView.unit + "起卖");
                currentNumber = holder.spuView.buyMin;
            } else {
                currentNumber -= holder.spuView.buyStep;
            }
        }
        holder.totalAmountNum.setText(String.valueOf(currentNumber));
    }

    /**
     * Raises the row quantity by one buyStep but never past maxNumber: 9998 with a step of 5 gives
     * 9999. At 9999 or above it shows the limit message and sets 9999. A buyStep of zero or less
     * leaves the number unchanged.
     */
    private void increaseNumber(ViewHolder holder) {
        int currentNumber = Integer.parseInt(holder.totalAmountNum.getText().toString());
        if (holder.spuView.buyStep > 0) {
            if (currentNumber >= maxNumber) {
                ((BaseActivity) activity).showShortSnackbar("该商品最多购买" + maxNumber + holder.spuView.unit);
                currentNumber = maxNumber;
            } else {
                currentNumber = Math.min(currentNumber + holder.spuView.buyStep, maxNumber);
            }
        }
        holder.totalAmountNum.setText(String.valueOf(currentNumber));
    }

    /**
     * Widgets of one row, filled by ButterKnife through the generated binding. spuView is not
     * bound; getView sets it for each item shown.
     */
    class ViewHolder {
        public SpuView spuView;

        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price)
        TextView priceInteger;
        @BindView(R.id.price_decimal)
        TextView priceDecimal;
        @BindView(R.id.goods_unit_text)
        TextView goodsUnitText;
        @BindView(R.id.store_label)
        TextView storeLabel;
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.total_amount_num)
        TextView totalAmountNum;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.add_shop_iamge)
        ImageView addShopImage;
        @BindView(R.id.buy_rule_info)
        TextView buyRuleInfoText;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.image_container)
        LinearLayout imageContainer;
        @BindView(R.id.price_container)
        LinearLayout priceContainer;
        @BindView(R.id.bottom_container)
        LinearLayout bottomContainer;
        @BindView(R.id.store_annual_fee_img)
        ImageView storeAnnualFeeImg;
        @BindView(R.id.quality_img)
        ImageView qualityImg;
        @BindView(R.id.pay_discount_text)
        TextView payDiscountText;
        @BindView(R.id.credit_buy_label)
        TextView creditBuyLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are what getCount and
     * getView read.
     */
    public List<SpuView> getSpuList() {
        return spuList;
    }

    /**
     * Hides progress on the fragment when one was given, otherwise on the hosting activity, which
     * must then be a MainPageSearchResultActivity.
     */
    private void hideProgress() {
        if (fragment != null) {
            fragment.hideProgress();
        } else {
            ((MainPageSearchResultActivity)activity).hideProgress();
        }
    }

    /**
     * Shows progress, validates the row's quantity and posts the goods id and number to the cart
     * API. Every exit path, including both network callbacks, hides the progress again. The
     * quantity is read from the row text, so what gets added is whatever the buttons or dialog
     * last left there.
     */
    private void addToCart(final ViewHolder holder) {
        if (fragment != null) {
            fragment.progress.setVisibility(View.VISIBLE);
        } else {
            ((MainPageSearchResultActivity)activity).progressBar.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(holder.totalAmountNum.getText().toString())) {
            ((BaseActivity) activity).showShortSnackbar(activity.getString(R.string.please_entry_goods_num_string));
            hideProgress();
            return;
        }
        GoodsInfoParam param = new GoodsInfoParam();
        // The text must hold digits here, since valueOf throws otherwise; only emptiness is
        // checked above.
        param.goodsNumber = Integer.valueOf(holder.totalAmountNum.getText().toString());
        if (!FaunaCommonUtil.isThisNumber(holder.spuView.buyMin, holder.spuView.buyStep,
                param.goodsNumber)) {
            ((BaseActivity) activity).showShortSnackbar("该商品仅支持" + holder.spuView.buyStep + "倍添加");
            hideProgress();
            return;
        }
        // The id is converted to an int through its string form, so it must fit the int range.
        param.goodsId = Integer.parseInt(String.valueOf(holder.spuView.id));
        // The outcome arrives in onNext or onError, and each of them hides the progress itself.
        Net.subscribe(Net.getApi(CartApi.class, true).addCart(param), new SimpleObserver<Result>((BaseActivity) activity) {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(activity, activity.getString(R.string.network_error_string));
                if (fragment != null) {
                    fragment.hideProgress();
                } else {
                    ((MainPageSearchResultActivity)activity).hideProgress();
                }
            }

            @Override
            public void onNext(Result result) {
                // A successful add shows a confirmation and broadcasts a cart change; a failure
                // shows the server's errorMsg in a dialog.
                if (result.success) {
                    ((BaseActivity) activity).showShortSnackbar(activity.getString(R.string.add_to_cart_string));
                    ((BaseActivity) activity).sendCartBroadcast();
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }

                if (fragment != null) {
                    fragment.hideProgress();
                } else {
                    ((MainPageSearchResultActivity)activity).hideProgress();
                }
            }
        });
    }
}
