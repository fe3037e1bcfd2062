/*
 * Shows a list of frozen money entries, each with an amount, a remark, a status text and a checked
 * or unchecked icon. freezeInfos and checkedStates are parallel lists indexed by row position.
 * addFreezeInfos is what keeps them the same length, and getView reads both for each row.
 */
package com.galbeto.fauna.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.FreezeMoneyInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FreezeListAdapter extends BaseAdapter {

    private FragmentActivity activity;
    /**
     * Rows added straight through getFreezeInfos() get no checked state, so getView would then
     * read past the end of checkedStates.
     */
    List<FreezeMoneyInfo> freezeInfos;
    private boolean amountVisible;
    private InstallmentRecordAdapter.RecordNumChangedListener recordNumChangedListener;
    public boolean allowSelect;
    /**
     * Holds one flag per row in freezeInfos; a true flag draws the confirmed icon.
     */
    List<Boolean> checkedStates;

    public List<Boolean> getCheckedStates() {
        return checkedStates;
    }

    public List<FreezeMoneyInfo> getFreezeInfos() {
        return freezeInfos;
    }

    public FreezeListAdapter(FragmentActivity activity){
        this.activity = activity;
        // The credit flag is read once from preferences when the adapter is built.
        amountVisible = SharedPreferencesManager.getInstance().isCredit();
        freezeInfos = new ArrayList<>();
        checkedStates = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return freezeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return freezeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        FreezeMoneyInfo freezeInfo = freezeInfos.get(position);
        // Rows are recycled: a new view caches its children in a ViewHolder tag, and a reused view
        // takes them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.freeze_list_item_layout, null);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.item_desc);
            viewHolder.moneyText = (TextView) convertView.findViewById(R.id.item_money_text);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.check_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // frozenAmountStr must be a numeric string, because the BigDecimal constructor throws
        // NumberFormatException otherwise.
        viewHolder.moneyText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(freezeInfo.frozenAmountStr)) + " 元");
        viewHolder.descText.setText(freezeInfo.remark);
        // Non-pending rows get an empty status explicitly, so a recycled view does not keep the
        // text from an earlier row.
        if (TextUtils.equals(freezeInfo.status, "pending")) {
            viewHolder.statusText.setText("等待收货");
        } else {
            viewHolder.statusText.setText("");
        }
        // Both branches set an icon, so a recycled row always shows its own state.
        if (checkedStates.get(position)){
            viewHolder.itemImage.setImageResource(R.drawable.ico_queren);
        } else {
            viewHolder.itemImage.setImageResource(R.drawable.ico_unconfirmed);
        }
        return convertView;
    }

    /**
     * Appends the entries and pads checkedStates with false, so existing selections are kept and
     * only new rows start unchecked.
     */
    public void addFreezeInfos(List<FreezeMoneyInfo> freezeMoneyInfos){
        freezeInfos.addAll(freezeMoneyInfos);
        if (checkedStates.size() > 0){
            if (checkedStates.size() < freezeInfos.size()) {
                // For example, 3 states and 5 entries after the add give num 2, so two false flags
                // are appended.
                int num = freezeInfos.size() - checkedStates.size();
                for (int index = 0; index < num; index++) {
                    checkedStates.add(checkedStates.size(), false);
                }
            }
        } else {
            // If checkedStates was empty, every entry, including any added earlier, gets a false
            // flag.
            for (int index = 0, len = freezeInfos.size(); index < len; index ++){
                checkedStates.add(index, false);
            }
        }
    }


    class ViewHolder{
        TextView moneyText;
        TextView descText;
        TextView statusText;
        ImageView itemImage;
        LinearLayout checkLayout;
    }

    public void setRecordNumChangedListener(InstallmentRecordAdapter.RecordNumChangedListener recordNumChangedListener) {
        this.recordNumChangedListener = recordNumChangedListener;
    }
}
