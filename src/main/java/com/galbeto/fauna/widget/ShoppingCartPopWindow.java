/*
 * A bottom popup showing two totals, each split into an integer part and a fractional part, with
 * one confirm button per total and a cancel button. Everything is filled once in the constructor,
 * and the class offers no way to change the amounts afterwards. showAtLocation dims the activity
 * window to 0.4 and dismiss restores it to 1.0.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class ShoppingCartPopWindow extends PopupWindow {
    private Activity activity;
    private View contentView;

    private ViewHolder viewHolder;

    /**
     * A null amount leaves its pair of TextViews with whatever text the layout gives them.
     */
    public ShoppingCartPopWindow(Activity activity
            , BigDecimal totalAmount
            , BigDecimal activityTotalAmount
            , View.OnClickListener generalConfirmListener
            , View.OnClickListener activityConfirmListener
            , boolean confirmButtonEnabled) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.shopping_cart_pop_window_layout, null);
        // The holder binds its views from contentView, and it must exist before any field below is
        // used.
        viewHolder = new ViewHolder(contentView);

        if (totalAmount != null) {
            String[] totalAmountArr = FaunaCommonUtil.getInstance().splitAmount(totalAmount);
            // Index 0 is shown as it is and index 1 gets a leading dot, so a result of {"12",
            // "50"} reads as 12 and .50.
            viewHolder.totalAmountInteger.setText(totalAmountArr[0]);
            viewHolder.totalAmountDecimal.setText("." + totalAmountArr[1]);
        }
        if (activityTotalAmount != null) {
            String[] activityTotalAmountArr = FaunaCommonUtil.getInstance().splitAmount(activityTotalAmount);
            viewHolder.activityTotalAmountInteger.setText(activityTotalAmountArr[0]);
            viewHolder.activityTotalAmountDecimal.setText("." + activityTotalAmountArr[1]);
        }
        // The enabled flag is stored only as a tag, not through setEnabled, so both buttons stay
        // clickable and their listeners must read getTag to act on it.
        viewHolder.generalConfirmBtn.setTag(confirmButtonEnabled);
        viewHolder.activityConfirmBtn.setTag(confirmButtonEnabled);
        viewHolder.generalConfirmBtn.setOnClickListener(generalConfirmListener);
        viewHolder.activityConfirmBtn.setOnClickListener(activityConfirmListener);
        viewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes through the dismiss override, which also restores the window alpha.
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }


    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added on both dim and restore calls and is not cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.4f);
    }


    /**
     * Fields are package-private so the binding class in the same package can assign them;
     * ButterKnife.bind sets all seven before the constructor returns.
     */
    class ViewHolder {
        @BindView(R.id.total_amount_integer)
        TextView totalAmountInteger;
        @BindView(R.id.total_amount_decimal)
        TextView totalAmountDecimal;
        @BindView(R.id.general_confirm_btn)
        Button generalConfirmBtn;
        @BindView(R.id.activity_total_amount_integer)
        TextView activityTotalAmountInteger;
        @BindView(R.id.activity_total_amount_decimal)
        TextView activityTotalAmountDecimal;
        @BindView(R.id.activity_confirm_btn)
        Button activityConfirmBtn;
        @BindView(R.id.cancel_btn)
        Button cancelBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
