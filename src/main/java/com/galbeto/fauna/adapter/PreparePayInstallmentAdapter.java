/*
 * Lists installment plans and lets the user pick one of them. A selections list runs parallel to
 * plans, with one flag per plan. Tapping a row clears every flag, sets the tapped one and redraws
 * the list, so at most one flag is true at a time. getSelectedItem then returns the chosen plan,
 * or null before any tap.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.InstallmentPlanItemInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PreparePayInstallmentAdapter extends BaseAdapter {

    //分期信息
    private List<InstallmentPlanItemInfo> plans;
    /**
     * Holds one false entry per plan after construction. The caller's plan list is kept rather
     * than copied, so it must not change size while shown, or selections.get(position) in getView
     * goes out of step.
     */
    private List<Boolean> selections = new ArrayList<>();
    private Context context;


    public PreparePayInstallmentAdapter(Context context, List<InstallmentPlanItemInfo> plans) {
        // A null or empty input gives an empty plan list and no flags, so getCount is 0 and
        // getSelectedItem returns null.
        if (plans != null && plans.size() > 0) {
            this.plans = plans;
            for(int i = 0; i < this.plans.size(); i++){
                selections.add(i, false);
            }
        } else {
            this.plans = new ArrayList<>();
        }
        this.context = context;
    }


    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public InstallmentPlanItemInfo getItem(final int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.prepare_pay_install_popup_view_item, null);

            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.confirmImage = (ImageView) convertView.findViewById(R.id.confirm_img);
            holder.monthsText = (TextView) convertView.findViewById(R.id.installment_months);
            holder.percentText = (TextView) convertView.findViewById(R.id.installment_percent);
            holder.serviceFeeText = (TextView) convertView.findViewById(R.id.installment_service_fee);
            holder.monthlyPayText = (TextView) convertView.findViewById(R.id.installment_monthly_pay);
            holder.totalPayText = (TextView) convertView.findViewById(R.id.installment_total_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InstallmentPlanItemInfo itemInfo = getItem(position);

        holder.monthsText.setText("分" + itemInfo.phasesNum + "期");
        // feeRateStr is parsed as a BigDecimal, so it must be a plain decimal string; anything
        // else throws NumberFormatException while the row binds.
        holder.percentText.setText("费率" + FaunaCommonUtil.
                transformPercentage(new BigDecimal(itemInfo.feeRateStr)) + "/月");
        holder.serviceFeeText.setText(itemInfo.phasesRepayFeeStr + "元");
        holder.monthlyPayText.setText(itemInfo.perPhasesRepayAmountStr + "元");
        holder.totalPayText.setText(itemInfo.phasesRepayAmountStr + "元");

        //显示选中状态
        if(!selections.get(position)){
            holder.confirmImage.setImageResource(R.drawable.ico_unconfirmed);
        } else {
            holder.confirmImage.setImageResource(R.drawable.ico_queren);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting the tapped one keeps the choice single: with
                // three plans and plan 0 chosen, tapping plan 2 leaves the flags false, false,
                // true.
                for(int i = 0; i < selections.size(); i++){
                    if(selections.get(i)){
                        selections.set(i, false);
                    }
                }
                selections.set(position, true);
                // Redrawing updates every visible row's icon, not only the tapped one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Returns the first plan whose flag is true; the click handler allows at most one such flag.
     */
    public InstallmentPlanItemInfo getSelectedItem() {
        for(int i = 0; i < selections.size(); i++){
            if(selections.get(i)){
                return getItem(i);
            }
        }
        return null;
    }

    class ViewHolder {
        LinearLayout layout;
        ImageView confirmImage;
        TextView monthsText;
        TextView percentText;
        TextView serviceFeeText;
        TextView monthlyPayText;
        TextView totalPayText;

    }
}
