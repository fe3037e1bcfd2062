/*
 * Shows a bottom popup for buying a supply item, with quantity, stock and total-price views filled
 * from a SupplyDetailInfo. The constructor inflates the layout and binds the ViewHolder. It routes
 * clicks on close, minus, plus, quantity and confirm to the single listener the caller passes,
 * then copies in the fields it has data for. Quantity and total price live only as text in their
 * views, and callers read and write them through the getter and setter pairs. Showing through
 * showAtLocation dims the host activity, and dismiss restores it; both go through setWindowAlpha
 * on the activity window.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.StepPriceInfo;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.List;

public class SupplyBuyPopWindow extends PopupWindow {

    /**
     * Field names match the view ids, and the binding fills them when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder{

        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.sell_price)
        TextView sellPrice;
        @BindView(R.id.sell_unit)
        TextView sellUnit;
        @BindView(R.id.close_img_layout)
        RelativeLayout closeImgLayout;
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.total_amount_num)
        TextView totalAmountNum;
        @BindView(R.id.stock_num)
        TextView stockNum;
        @BindView(R.id.stock_unit)
        TextView stockUnit;
        @BindView(R.id.total_price)
        TextView totalPrice;
        @BindView(R.id.confirm_btn)
        TextView confirmBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Activity activity;
    private View contentView;

    private ViewHolder viewHolder;

    private SupplyDetailInfo supplyDetail;

    public SupplyBuyPopWindow(Activity activity, SupplyDetailInfo supplyDetail, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.supply_buy_pop_window, null, false);
        this.supplyDetail = supplyDetail;
        viewHolder = new ViewHolder(contentView);
        // One listener serves all five clickable views, so it has to tell them apart by the
        // clicked view.
        viewHolder.closeImgLayout.setOnClickListener(listener);
        viewHolder.btnMinus.setOnClickListener(listener);
        viewHolder.btnPlus.setOnClickListener(listener);
        viewHolder.totalAmountNum.setOnClickListener(listener);
        viewHolder.confirmBtn.setOnClickListener(listener);

        // Each value is set only when present; otherwise the view keeps the text from the layout.
        if(!TextUtils.isEmpty(supplyDetail.goodsName)){
            viewHolder.productName.setText(supplyDetail.goodsName);
        }
        List<StepPriceInfo> stepPriceList = supplyDetail.goodsStepPriceList;
        // The first entry of the step price list supplies the initial unit price, which
        // setSellPrice can replace later.
        if(stepPriceList != null && stepPriceList.size() > 0){
            viewHolder.sellPrice.setText(FaunaCommonUtil.transformMoney(stepPriceList.get(0).goodsPrice));
        }
        if(!TextUtils.isEmpty(supplyDetail.unit)){
            // sell_range_unit is a format string that takes the unit as its argument, while the
            // stock unit view shows the bare unit.
            viewHolder.sellUnit.setText(activity.getResources().getString(R.string.sell_range_unit, supplyDetail.unit));
            viewHolder.stockUnit.setText(supplyDetail.unit);
        }
        if(supplyDetail.leftGoodsNum != null){
            viewHolder.stockNum.setText(String.valueOf(supplyDetail.leftGoodsNum));
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(com.galbeto.fauna.R.style.AnimBottom);
        // Gives the popup a translucent black background behind its content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * Changes the alpha of the whole activity window, not the popup. FLAG_DIM_BEHIND is added on
     * every call and never cleared here.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(wl);
    }

    public void setTotalPrice(String text){
        viewHolder.totalPrice.setText(text);
    }

    public String getTotalPrice(){
        return viewHolder.totalPrice.getText().toString();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity after the popup closes.
        setWindowAlpha(1);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.4f);
    }

    public SupplyDetailInfo getSupplyDetail() {
        return supplyDetail;
    }

    public void setSellPrice(BigDecimal price){
        viewHolder.sellPrice.setText(FaunaCommonUtil.transformMoney(price));
    }

    public void setTotalAmountNum(String text){
        viewHolder.totalAmountNum.setText(text);
    }

    /**
     * Returns whatever text the quantity view currently shows, with no parsing or validation here.
     */
    public String getTotalAmountNum(){
        return viewHolder.totalAmountNum.getText().toString();
    }
}
