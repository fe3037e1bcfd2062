/*
 * Shows one installment order's detail as a single RecyclerView list with three kinds of row: one
 * header per store order, then one summary row with principal, fees and total, then one row per
 * repayment entry. The constructor copies the orders and their goods lists, and setRepayList
 * supplies the repayment rows. getItemViewType and getItemCount derive each row's kind and the row
 * count from the sizes of orderInfos and repayList, and each bind method maps a position back to
 * an index in those lists.
 */
package com.galbeto.fauna.adapter;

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
import com.galbeto.fauna.api.entity.InstallmentOrderDetailInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InstallmentOrderDetailAdapter extends RecyclerView.Adapter {
    private InstallmentOrderDetailInfo detailInfo;
    private Context context;
    private List<OrderStoreInfo> orderInfos = new ArrayList<>();
    private List<SkuView> skuList;
    /**
     * Holds one goods list per order, at the same index as its order in orderInfos; header rows
     * read it by position.
     */
    private List<List<SkuView>> skuLists = new ArrayList<>();
    private List<InstallmentRepayListInfo> repayList = new ArrayList<>();
    private final int TYPE_HEADER = 1;
    private final int TYPE_MIDDLE = 2;
    private final int TYPE_BOTTOM = 3;
    /**
     * Read once when the adapter is built. When true, the summary row replaces its two labels with
     * principal and fee captions.
     */
    public boolean useLocalLabels = SharedPreferencesManager.getInstance().isCredit();
    /**
     * info.orderInfoList must be non-null, since its size is read directly. An empty list gives no
     * headers, and the summary row then sits at position 0.
     */
    public InstallmentOrderDetailAdapter(InstallmentOrderDetailInfo info, Context context) {
        this.detailInfo = info;
        this.orderInfos = info.orderInfoList;
        if (orderInfos.size() > 0) {
            skuList = info.orderInfoList.get(0).orderGoodsList;
        }
        int skuListSize = info.orderInfoList.size();
        for (int position = 0; position < skuListSize; position++) {
            skuLists.add(position, orderInfos.get(position).orderGoodsList);
        }
        this.context = context;
    }

    private void bindBottomViewHolder(final ViewHolderBottom holder, final int position) {
        // A null repayment list hides the whole row instead of binding data.
        if (repayList == null || repayList.size() < 0) {
            holder.botoomLayoutContainer.setVisibility(View.GONE);
            return;
        }
        // Bottom rows follow all headers and the single summary row, so the entry index is
        // position minus order count minus one. With 2 orders, position 3 reads entry 0.
        InstallmentRepayListInfo info = repayList.get(position - orderInfos.size() - 1);
        if (info != null) {
            // Each branch sets the visibility of both recordDate and overdue, so a recycled holder
            // never keeps the previous entry's state. Under normal status a count of -5 shows 剩余5天
            // (5 days remaining), and 3 shows 计息3天 (3 days of interest).
            if (TextUtils.equals(info.status, "normal")) {
                holder.overdue.setVisibility(View.GONE);
                holder.recordDate.setVisibility(View.VISIBLE);
                if (info.countFeeDays <= 0) {
                    holder.recordDate.setText("剩余" + Math.abs(info.countFeeDays) + "天");
                } else {
                    holder.recordDate.setText("计息" + info.countFeeDays + "天");
                }
            } else {
                holder.recordDate.setVisibility(View.GONE);
                holder.overdue.setVisibility(View.GONE);
                if (info.overdueDays > 0) {
                    holder.overdue.setVisibility(View.VISIBLE);
                    holder.overdue.setText("逾期" + info.overdueDays + "天");
                }
            }
            // This runs after the status texts are set, so a paid entry ends with an empty
            // recordDate even under normal status. Unpaid entries show the expected amount in red,
            // and paid ones show the repaid amount in grey. new BigDecimal throws
            // NumberFormatException on a non-numeric string.
            if (TextUtils.equals("N", info.isPaydown)) {
                holder.paymentState.setTextColor(context.getResources().getColor(R.color.red_1));
                holder.itemMoneyText.setTextColor(context.getResources().getColor(R.color.red_1));
                holder.recordDate.setTextColor(context.getResources().getColor(R.color.black_2));
                holder.paymentState.setText("未还");
                holder.itemMoneyText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(info.preRepayAmountStr)) + " 元");
            } else {
                holder.paymentState.setTextColor(context.getResources().getColor(R.color.black_5));
                holder.itemMoneyText.setTextColor(context.getResources().getColor(R.color.black_5));
                holder.recordDate.setTextColor(context.getResources().getColor(R.color.black_5));
                holder.paymentState.setText("已还");
                holder.itemMoneyText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(info.repayAmountStr)) + " 元");
                holder.recordDate.setText("");
            }
            // The description is the phase number, formatted by FaunaCommonUtil.Long2Chinese, in
            // brackets, followed by the entry's remark.
            holder.itemDesc.setText("[第" + FaunaCommonUtil.Long2Chinese(info.curPhasesNum) + "期] " + info.remark);
        }
    }

    /**
     * The list is stored by reference and no change is notified here, so the new rows appear only
     * after the caller notifies the adapter.
     */
    public void setRepayList(List<InstallmentRepayListInfo> list) {
        this.repayList = list;
    }

    @Override
    public int getItemCount() {
        // Orders plus repayment entries plus one summary row: 2 orders and 3 entries give 6 rows,
        // and 2 orders with no entries give 3.
        int headerSize;
        if (repayList == null || repayList.size() == 0) {
            headerSize = orderInfos.size();
        } else {
            headerSize = orderInfos.size() + repayList.size();
        }
        return headerSize + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the order count are headers, the position equal to it is the summary,
        // and every later position is a repayment row.
        if (position < orderInfos.size()) {
            return TYPE_HEADER;
        } else if (position == orderInfos.size()) {
            return TYPE_MIDDLE;
        } else {
            return TYPE_BOTTOM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                bindHeaderViewHolder((ViewHolderHeader) holder, position);
                break;
            case TYPE_MIDDLE:
                bindMiddleViewHolder((ViewHolderMiddle) holder, position);
                break;
            case TYPE_BOTTOM:
                bindBottomViewHolder((ViewHolderBottom) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each type inflates its own layout without attaching it, since RecyclerView attaches item
        // views itself; any other type leaves holder null.
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_item_type_1_layout, parent, false);
                holder = new ViewHolderHeader(view);
                break;
            case TYPE_MIDDLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_order_detail_item_middle_layout, parent, false);
                holder = new ViewHolderMiddle(view);
                break;
            case TYPE_BOTTOM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_order_detal_bottom_item_layout, parent, false);
                holder = new ViewHolderBottom(view);
                break;
        }
        return holder;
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


        public ViewHolderMiddle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
        @BindView(R.id.bottom_layout_container)
        LinearLayout botoomLayoutContainer;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void bindMiddleViewHolder(final ViewHolderMiddle holder, final int position) {
        // The summary row gets a fixed height of 67.5dp converted to pixels, replacing whatever
        // height its layout gave.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(67.5f)
        );
        holder.middlerContainer.setLayoutParams(lp);
        if(useLocalLabels){
            holder.text1.setText("本金（元）");
            holder.text2.setText("费用（元）");
        }
        holder.paymentMoney.setText(FaunaCommonUtil.transformMoney(detailInfo.planRepayPrincipalStr));
        holder.totalMoney.setText(FaunaCommonUtil.transformMoney(detailInfo.planRepayAmountStr));
        BigDecimal overdueFee = detailInfo.overdueFeeStr;
        // The fee shown includes any overdue fee, so a planned fee of 12.50 with an overdue fee of
        // 3.00 shows 15.50. planRepayFeeStr must be non-null in both branches.
        if (overdueFee != null) {
            holder.paymentServiceMoney.setText(FaunaCommonUtil.transformMoney(detailInfo.planRepayFeeStr.add(overdueFee)));
        } else {
            holder.paymentServiceMoney.setText(FaunaCommonUtil.transformMoney(detailInfo.planRepayFeeStr));
        }
    }

    private void bindHeaderViewHolder(ViewHolderHeader holder, int position) {
        // With no goods lists the header content is hidden. Otherwise it is made visible again,
        // because a recycled holder may have been hidden.
        if (skuLists == null || skuLists.size() == 0) {
            holder.headerContainer.setVisibility(View.GONE);
            return;
        }
        holder.headerContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.headerContainer.setLayoutParams(lp);
        // Only the text before the first space of gmtCreate is shown, so a date and time separated
        // by a space keep just the date.
        holder.orderDate.setText(orderInfos.get(position).gmtCreate.split(" ")[0]);
        holder.orderNum.setText(orderInfos.get(position).orderSn);
        // Height 0 with weight 1 makes the goods names share the container's height equally; the
        // same params object is given to every name.
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        // The container is emptied first, so a holder bound again, or recycled for another order,
        // shows only this order's goods names.
        holder.goodsContainer.removeAllViews();
        if (holder.goodsContainer.getChildCount() == 0) {
            // Adds one single-line, end-ellipsized 11sp white text view for each goods item of
            // this order.
            for (int count = 0; count < skuLists.get(position).size(); count++) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.white_color));
                textView.setText(skuLists.get(position).get(count).goodsName);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setLayoutParams(tvLp);
                holder.goodsContainer.addView(textView);
            }
        }
    }
}
