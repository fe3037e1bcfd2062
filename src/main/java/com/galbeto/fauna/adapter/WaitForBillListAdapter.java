/*
 * Lists settlement bills, one row per SettlementInfo in the list returned by getBillList, which
 * the caller fills before notifying. getView reuses rows through a Holder kept in the view tag and
 * fills in the number, order count, time and total. Long-pressing the number copies it. Tapping
 * the row opens BillDetailActivity with the bill number plus the userType and settlementStatus
 * given through the setters. Those values are read at click time, so the setters must be called
 * before rows are tapped.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goodsPayment.BillDetailActivity;
import com.galbeto.fauna.api.entity.SettlementInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class WaitForBillListAdapter extends BaseAdapter {
    private Activity activity;
    private List<SettlementInfo> billList;
    /**
     * Read when a row is tapped, not when it is bound, so a later setUserType call affects rows
     * already on screen.
     */
    private String userType;
    private String settlementStatus;

    public WaitForBillListAdapter(Activity activity) {
        this.activity = activity;
        billList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return billList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_for_bill_list_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Entries are dereferenced directly, so billList must hold no null entries.
        final SettlementInfo bill = billList.get(position);

        holder.billNum.setText("对账单编号:" + bill.settlementSn);
        // The order count appears only when orderCount is set; null hides the text, and a shown
        // value gets a fixed suffix.
        if (bill.orderCount != null) {
            holder.orderNumText.setText(bill.orderCount + "单");
            holder.orderNumText.setVisibility(View.VISIBLE);
        } else {
            holder.orderNumText.setVisibility(View.GONE);
        }

        holder.timeText.setText(bill.createTimeStr);
        holder.priceText.setText(bill.dispSettlementTotalAmount);
        // The number is stored in the view's tag so the listener reads it from the pressed view
        // itself when the event fires.
        holder.billNum.setTag(bill.settlementSn);
        holder.billNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FaunaCommonUtil.copyText(activity, (String) v.getTag());
                ((BaseActivity) activity).showShortSnackbar("复制成功！");
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        holder.orderInfoContainer.setTag(bill.settlementSn);
        holder.orderInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("settlementSn", (String) v.getTag());
                bundle.putString("settlementStatus", settlementStatus);
                // The detail screen receives "RS" only when userType equals "RAY"; any other
                // value, null included, sends "S".
                bundle.putString("userType", TextUtils.equals(userType, "RAY") ? "RS" : "S");
                ((BaseActivity) activity).pushActivityForResult(BillDetailActivity.class, bundle, 0);
            }
        });
        return convertView;
    }

    /**
     * 获取对账单列表
     */
    public List<SettlementInfo> getBillList() {
        return billList;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    class Holder {
        @BindView(R.id.order_info_container)
        LinearLayout orderInfoContainer;
        @BindView(R.id.bill_num)
        TextView billNum;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.bill_total_amount)
        TextView priceText;
        @BindView(R.id.order_num_text)
        TextView orderNumText;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
