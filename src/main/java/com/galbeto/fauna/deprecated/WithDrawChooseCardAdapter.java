/*
 * Backs the card-choice list: one row per BankInfo with its logo, bank name and last four card
 * digits, plus a check mark on the chosen card. Rows reuse views through a ViewHolder stored in
 * the view tag. Tapping a row marks that card as default, returns it and its position as the
 * activity result and closes the activity. The activity's public defaultCardCount is read and
 * written here to decide whether row 0 is checked when no card is default.
 */
package com.galbeto.fauna.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WithDrawChooseCardAdapter extends BaseAdapter {

    private List<BankInfo> banks;
    private WalletWithDrawChooseCardActivity activity;

    /**
     * Reassigned on every getView call, so it holds the holder of the row bound last.
     */
    private ViewHolder holder;

    public WithDrawChooseCardAdapter(WalletWithDrawChooseCardActivity activity) {
        this.activity = activity;
        banks = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the item layout and gets a holder that ButterKnife binds; a recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_withdraw_choose_card_item_layout,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankInfo bankInfo = banks.get(position);
        // The "!S" suffix is appended to bankImage as it stands.
        GlideUtil.getInstance().loadImage(activity,bankInfo.bankImage + "!S", holder.bankImg, FaunaCommonUtil.getInstance().options);

        //判断当前一共有几个银行卡
        int count = getCount();
        // A single card is always shown checked. With more cards, each row's mark follows its own
        // isDefault flag, and a card marked "Y" also sets defaultCardCount to 1.
        if(count == 1){
            holder.chooseedImg.setVisibility(View.VISIBLE);
        }else if(count > 1){
            //判断当前银行卡是否是默认
            if(TextUtils.equals("Y", bankInfo.isDefault)){
                activity.defaultCardCount = 1;
                holder.chooseedImg.setVisibility(View.VISIBLE);
            }else{
                holder.chooseedImg.setVisibility(View.GONE);
            }
        }
        holder.bankInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller gets the chosen BankInfo under "choosedCard" and its list position
                // under "selectPos".
                intent.putExtra("choosedCard",bankInfo);
                //把当前选中银行卡设置为默认
                bankInfo.isDefault = "Y";
                activity.defaultCardCount = 1;

                intent.putExtra("selectPos",position);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.popView();
                holder.chooseedImg.setVisibility(View.VISIBLE);
            }
        });
        // Row 0 shows as checked only while defaultCardCount is below 1 and no card in the list
        // is marked default.
        if(activity.defaultCardCount < 1 && !hasDefaultCard()){
            //如果都不是默认，默认选中第一个
            if(position == 0){
                holder.chooseedImg.setVisibility(View.VISIBLE);
            }
        }
        holder.bankName.setText(bankInfo.bankName);
        // Example: a cardNo of "1234567890" shows "尾号7890"; the code needs a cardNo of at least
        // four characters.
        holder.cardLast4num.setText("尾号"+bankInfo.cardNo.substring(bankInfo.cardNo.length()-4,bankInfo.cardNo.length()));
        return convertView;
    }

    public List<BankInfo> getBanks() {
        return banks;
    }

    /**
     * Returns true as soon as any card's isDefault equals "Y"; TextUtils.equals counts a null flag
     * as not default.
     */
    private boolean hasDefaultCard() {
        for (BankInfo bank : banks) {
            if (TextUtils.equals("Y", bank.isDefault)) {
                return true;
            }
        }
        return false;
    }

    public void setBanks(List<BankInfo> banks) {
        // Keeps the given list itself rather than a copy, and getBanks returns that same list.
        this.banks = banks;
    }

    class ViewHolder {
        @BindView(R.id.bank_img)
        ImageView bankImg;
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.card_last_4num)
        TextView cardLast4num;
        @BindView(R.id.chooseed_img)
        ImageView chooseedImg;
        @BindView(R.id.bank_info_container)
        LinearLayout bankInfoContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
