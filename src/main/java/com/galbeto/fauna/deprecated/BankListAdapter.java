/*
 * Feeds a list of bank cards into a list widget, one row per BankInfo, showing the bank name, a
 * masked card number, a debit or credit label and a bank logo. getView inflates a row only when no
 * recycled view is given. It caches the row's child views in a ViewHolder stored as the row's tag,
 * so recycled rows skip the lookups. The activity passed in is used only as the context for the
 * logo image load.
 */
package com.galbeto.fauna.deprecated;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.BankListActivity;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.List;

@Deprecated
public class BankListAdapter extends BaseAdapter {
    private BankListActivity activity;
    /**
     * Held by reference, not copied; a null list reads as empty in getCount and getItem.
     */
    private List<BankInfo> bankList;

    public BankListAdapter(BankListActivity activity, List<BankInfo> bankList){
        this.activity = activity;
        this.bankList = bankList;
    }
    @Override
    public int getCount() {
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList == null ? null : bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they stay the same only while the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means there is no row to recycle. Inflating with attachToRoot false
        // applies the parent's layout params but leaves adding the row to the list widget.
        if (convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_item_layout, parent, false);
            holder.nameView = view.findViewById(R.id.bank_name);
            holder.cardNumView = view.findViewById(R.id.card_num);
            holder.cardKindView = view.findViewById(R.id.card_kind);
            holder.bankImgView = view.findViewById(R.id.bank_img);
            holder.containerView = view.findViewById(R.id.container);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        BankInfo item = (BankInfo) getItem(position);
        if (!TextUtils.isEmpty(item.bankName)) {
            holder.nameView.setText(item.bankName);
        } else {
            // Rows are reused, so an empty name must overwrite any name left from the card the row
            // showed before.
            holder.nameView.setText("");
        }
        // Show only the last four digits of the card number
        if (item.cardNo.length() == 4)
            holder.cardNumView.setText(item.cardNo);
        else {
            // For a sixteen-digit number such as 6222000011112345, the substring takes indices 12
            // to 16, giving "*** **** **** 2345".
            holder.cardNumView.setText("*** **** **** " + item.cardNo.substring(item.cardNo.length() - 4, item.cardNo.length()));
        }
        // cardType may be a numeric code or a name: "2" or "DEBIT" is a debit card, "3" or
        // "CREDIT" a credit card. Any other value clears the label.
        if (TextUtils.equals("2", item.cardType) || TextUtils.equals("DEBIT", item.cardType)) {
            holder.cardKindView.setText("储蓄卡");
        } else if (TextUtils.equals("3", item.cardType) || TextUtils.equals("CREDIT", item.cardType)) {
            holder.cardKindView.setText("信用卡");
        } else {
            holder.cardKindView.setText("");
        }
        // The logo URL is the bankImage value with "!S" appended, loaded through the shared
        // GlideUtil with the common options from FaunaCommonUtil.
        GlideUtil.getInstance().loadImage(activity, item.bankImage + "!S", holder.bankImgView, FaunaCommonUtil.getInstance().options);
        return view;
    }

    class ViewHolder{
        TextView nameView;
        TextView cardNumView;
        TextView cardKindView;
        ImageView bankImgView;
        RelativeLayout containerView;
    }
}
