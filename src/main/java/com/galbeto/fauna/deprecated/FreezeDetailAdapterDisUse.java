/*
 * Shows one frozen-money record as a fixed list of three rows: a header with order date, order id
 * and remark, a middle row with two column captions, and a bottom row with amount, status text and
 * remark. getItemViewType maps each position to a view type, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder casts the holder by the same type and fills it from
 * the shared freezeInfo. freezeInfo and context come from the constructor and are read on every
 * bind, so both must be non-null before the list is shown.
 */
package com.galbeto.fauna.deprecated;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.FreezeMoneyInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FreezeDetailAdapterDisUse extends RecyclerView.Adapter {

    /**
     * These three values are the only view types. getItemViewType, onCreateViewHolder and
     * onBindViewHolder must agree on them, because the casts in onBindViewHolder rely on the
     * holder having been built for the same type.
     */
    private final int headerType = 0x01;
    private final int middleType = 0x02;
    private final int bottomType = 0x03;

    private FreezeMoneyInfo freezeInfo;
    private List<List<GoodsInfo>> goodsGroups = new ArrayList<>();
    private List<InstallmentRepayListInfo> repayList = new ArrayList<>();
    /**
     * Read once from SharedPreferencesManager when the adapter is built, so a later change to the
     * preference is not seen here.
     */
    public boolean isCredit = SharedPreferencesManager.getInstance().isCredit();
    private Context context;


    public FreezeDetailAdapterDisUse(FreezeMoneyInfo freezeInfo, Context context) {
        this.freezeInfo = freezeInfo;
        this.context = context;
    }

    public void setRepayList(List<InstallmentRepayListInfo> repayList) {
        this.repayList = repayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputing the type from the position gives the same value the holder was created for,
        // because getItemViewType depends only on the position.
        int type = getItemViewType(position);
        switch (type) {
            case headerType:
                bindHeader((ViewHolderHeader) holder, position);
                break;
            case middleType:
                bindMiddle((ViewHolderMiddle) holder, position);
                break;
            case bottomType:
                bindBottom((ViewHolderBottom) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case headerType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_item_type_1_layout, parent, false);
                return new ViewHolderHeader(view);

            case middleType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_order_detail_item_middle_layout, parent, false);
                return new ViewHolderMiddle(view);

            case bottomType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_order_detal_bottom_item_layout, parent, false);
                return new ViewHolderBottom(view);
        }
        return null;
    }

    private void bindMiddle(ViewHolderMiddle middle, int postion) {
        // Each bind forces the middle container to full width and a fixed height given by
        // AppUtil.dp2px(67.5f).
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(67.5f));
        middle.middlerContainer.setLayoutParams(llp);
        // Column captions reading principal (yuan) and fees (yuan).
        middle.text1.setText("本金（元）");
        middle.text2.setText("费用（元）");

    }

    private void bindBottom(ViewHolderBottom holder, int postion) {

        holder.itemMoneyText.setText(freezeInfo.frozenAmountStr);
        // The overdue label and, below, the payment-state label are hidden on every bind of this
        // row.
        holder.overdue.setVisibility(View.GONE);

        // Maps three status values to a label; for example, "success" gives the already-received
        // text. Any other status, null included, leaves recordDate with its previous text.
        if(TextUtils.equals(freezeInfo.status, "pending")){
            holder.recordDate.setText("等待收货");
        }else if(TextUtils.equals(freezeInfo.status, "success")){
            holder.recordDate.setText("已收货");
        }else if(TextUtils.equals(freezeInfo.status, "cancle")){
            holder.recordDate.setText("订单已取消");
        }

        holder.paymentState.setVisibility(View.GONE);
        holder.itemDesc.setText(freezeInfo.remark);
    }

    private void bindHeader(ViewHolderHeader holder, int postion) {
        // On each bind the header container is made visible and given full width and wrapped
        // height.
        holder.headerContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.headerContainer.setLayoutParams(llp);

        holder.orderDate.setText(freezeInfo.createDateStr);
        holder.orderNum.setText(String.valueOf(freezeInfo.orderId) );
        // Zero height with weight 1.0, so the remark's height comes from the container's weight
        // share.
        LinearLayout.LayoutParams goodsLayoutP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        // The holder can be bound more than once, so the remark view added last time, found by its
        // "remark" tag, is removed first. Without this step, each rebind would add another remark
        // line.
        View oldRemark = holder.goodsContainer.findViewWithTag("remark");
        if (oldRemark != null) {
            holder.goodsContainer.removeView(oldRemark);
        }
        // Builds the remark line in code: white, 11sp, one line, cut with an ellipsis at the end
        // when it is too long.
        TextView tv = new TextView(context);
        tv.setTag("remark");
        tv.setTextColor(context.getResources().getColor(R.color.white_color));
        tv.setText(freezeInfo.remark);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setLayoutParams(goodsLayoutP);
        holder.goodsContainer.addView(tv);
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever repayList holds.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        }

        if (position == 1) {
            return middleType;
        }
        return bottomType;
    }


    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.order_date)
        TextView orderDate;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.goods_container)
        LinearLayout goodsContainer;
        @BindView(R.id.header_container)
        LinearLayout headerContainer;
        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderMiddle extends RecyclerView.ViewHolder {
        @BindView(R.id.payment_money)
        TextView paymentMoney;
        @BindView(R.id.payment_service_money)
        TextView paymentServiceMoney;
        @BindView(R.id.payment_total_money)
        TextView totalMoney;

        @BindView(R.id.text1)
        TextView text1;

        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.middler_container)
        LinearLayout middlerContainer;


        public ViewHolderMiddle(View middlerView) {
            super(middlerView);
            ButterKnife.bind(this, middlerView);
        }
    }

    class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.item_money_text)
        TextView itemMoneyText;
        @BindView(R.id.payment_state)
        TextView paymentState;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.record_date)
        TextView recordDate;
        @BindView(R.id.overdue)
        TextView overdue;
        @BindView(R.id.botoom_layout_container)
        LinearLayout botoomLayoutContainer;

        public ViewHolderBottom(View bottomView) {
            super(bottomView);
            ButterKnife.bind(this, bottomView);
        }
    }
}
