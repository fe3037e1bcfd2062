/*
 * Lists repayment entries in a ListView with a check mark per row, and reports each check or
 * uncheck to a listener along with the entry's expected amount. checkedStates holds one flag per
 * entry at the same index as repayList. addRepayItems appends entries and pads the flags with
 * false, which keeps both lists the same length. A tap on a row's check area flips its flag,
 * adjusts checkedCount and calls the listener, so the listener must be set before any row is
 * tapped.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InstallmentRecordAdapter extends BaseAdapter {
    List<InstallmentRepayListInfo> repayList;
    List<Boolean> checkedStates;
    /**
     * Counts the rows currently checked; each tap changes it by exactly one.
     */
    public int checkedCount = 0;
    private InstallmentRecordActivity activity;
    private RecordNumChangedListener listener;
    private boolean useLocalLabels;

    public List<InstallmentRepayListInfo> getRepayList() {
        return repayList;
    }

    @Override
    public int getCount() {
        return repayList.size();
    }

    public InstallmentRecordAdapter(InstallmentRecordActivity activity) {
        this.activity = activity;
        useLocalLabels = SharedPreferencesManager.getInstance().isCredit();
        checkedStates = new ArrayList<>();
        repayList = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        return repayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InstallmentRepayListInfo info = repayList.get(position);
        final ViewHolder holder;
        // A new row view is inflated and its views are looked up once, then kept in the tag so
        // recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.installment_record_item_layout, null);
            holder.itemDesc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.itemMoneyText = (TextView) convertView.findViewById(R.id.item_money_text);
            holder.recordDate = (TextView) convertView.findViewById(R.id.record_date);
            holder.checkImg = (ImageView) convertView.findViewById(R.id.item_img);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.check_layout);
            holder.overdue = (TextView) convertView.findViewById(R.id.overdue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemDesc.setText("[第" + FaunaCommonUtil.Long2Chinese(info.curPhasesNum) + "期] " + info.remark);
        // The expected amount string is shown as received, followed by the yuan unit.
        holder.itemMoneyText.setText((info.preRepayAmountStr) + " 元");
        bindRecordView(position, holder, info);
        return convertView;
    }

    class ViewHolder {
        TextView itemMoneyText;
        TextView itemDesc;
        TextView recordDate;
        TextView overdue;
        ImageView checkImg;
        LinearLayout checkLayout;
    }

    public List<Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Entries are appended, never replaced, and existing flags keep their values. With 3 flags and
     * 2 new entries, repayList has 5 entries and two false flags are appended. On an empty adapter
     * the loop adds one false flag per entry.
     */
    public void addRepayItems(List<InstallmentRepayListInfo> list) {
        repayList.addAll(list);
        if (checkedStates.size() > 0) {
            int oldSize = checkedStates.size();
            int newSize = repayList.size();
            if (oldSize < newSize) {
                int count = repayList.size() - checkedStates.size();
                Boolean flag = false;
                for (int i = 0; i < count; i++) {
                    checkedStates.add(checkedStates.size(), flag);
                }
            }
        } else {
            int size = repayList.size();
            Boolean flag = false;
            for (int i = 0; i < size; i++) {
                checkedStates.add(i, flag);
            }
        }
    }

    private void bindRecordView(final int position, final ViewHolder holder, final InstallmentRepayListInfo info) {
        // Under normal status the row shows remaining days for a count of zero or less (-2 shows
        // 剩余2天) and interest days otherwise. Other statuses show overdue days only when the count
        // is positive. Both labels' visibility is set on every path, because the row view may be
        // recycled.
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
            if (info.overdueDays > 0) {
                holder.overdue.setVisibility(View.VISIBLE);
                holder.overdue.setText("逾期" + info.overdueDays + "天");
            } else {
                holder.overdue.setVisibility(View.GONE);
            }
        }
        // The check image is reset from checkedStates on each bind, so a recycled row shows its
        // new entry's state.
        if (checkedStates.get(position) == false) {
            holder.checkImg.setImageResource(R.drawable.ico_unconfirmed);
        } else {
            holder.checkImg.setImageResource(R.drawable.ico_queren);
        }
        // The click listener is replaced on every bind because it captures this row's position and
        // entry. Tapping an unchecked entry of 100.00 raises checkedCount by one and reports
        // 100.00 with true; tapping it again reverses both and reports false.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedStates.get(position) == true) {
                    checkedCount--;
                    holder.checkImg.setImageResource(R.drawable.ico_unconfirmed);
                    checkedStates.set(position, false);
                    listener.onRecordNumChanged(new BigDecimal(info.preRepayAmountStr), false);
                } else {
                    checkedCount++;
                    checkedStates.set(position, true);
                    holder.checkImg.setImageResource(R.drawable.ico_queren);
                    listener.onRecordNumChanged(new BigDecimal(info.preRepayAmountStr), true);
                }
            }
        });
    }

    public void setRecordNumChangedListener(RecordNumChangedListener listener) {
        this.listener = listener;
    }

    /**
     * addMoney is the entry's expected amount, and isAdd tells whether the entry was checked
     * (true) or unchecked (false).
     */
    public interface RecordNumChangedListener {
        void onRecordNumChanged(BigDecimal addMoney, boolean isAdd);
    }

}
