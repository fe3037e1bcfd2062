/*
 * Binds wallet trades to a RecyclerView and supplies the sticky header library with a header id
 * and a header view for each row. The library draws one header over each run of consecutive rows
 * that share an id. The id and the header text both come from month, so a run of rows with equal
 * month prefixes sits under one header. Taps are passed on only while an ItemClickListener is set.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WalletTradeInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet trades, newest as given: reason, time, amount and status, under a sticky month header (the
 * first 7 characters of createTimeStr, "yyyy-MM"); a tap goes to the ItemClickListener.
 */
public class WalletBillListAdapter extends RecyclerView.Adapter<WalletBillListAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<WalletBillListAdapter.HeaderHolder> {
    /**
     * The position passed is the adapter position at the time of the tap.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final List<WalletTradeInfo> dataList = new ArrayList<>();
    /**
     * While null, taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public WalletBillListAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<WalletTradeInfo> getDataList() {
        return dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.wallet_bill_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WalletTradeInfo info = dataList.get(position);
        // The trade type stands in when the row has no reason text.
        holder.titleText.setText(info.tradeReasonTypeDisplay != null ? info.tradeReasonTypeDisplay : info.tradeTypeDisplay);
        holder.dateText.setText(info.createTimeStr);
        holder.amountText.setText(info.tradeAmountStr);
        holder.statusText.setText(info.tradeSrcTypeDisplay);
        // Reads getAdapterPosition when tapped rather than using the bound position, so rows
        // inserted or removed after binding do not shift the reported row.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    private String month(int position) {
        String time = dataList.get(position).createTimeStr;
        // A null time or one shorter than 7 characters gives "", so all such rows share one
        // header.
        return time != null && time.length() >= 7 ? time.substring(0, 7) : "";
    }

    @Override
    public long getHeaderId(int position) {
        // A yyyy-MM prefix loses its dash and becomes the number yyyyMM, so each month gets its
        // own id.
        String month = month(position).replace("-", "");
        // The pattern needs at least one digit, so "" and any prefix with other characters map to
        // 0; at most 7 digits remain, which parseLong always fits.
        return month.matches("\\d+") ? Long.parseLong(month) : 0;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(activity).inflate(R.layout.wallet_list_item_title_layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header shows the prefix with its dash kept.
        holder.titleText.setText(month(position));
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        HeaderHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView dateText;
        final TextView amountText;
        final TextView statusText;

        ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
            dateText = (TextView) view.findViewById(R.id.date_text);
            amountText = (TextView) view.findViewById(R.id.amount_text);
            statusText = (TextView) view.findViewById(R.id.status_text);
        }
    }
}
