/*
 * Shows a RecyclerView list of turntable prize-history entries, each with a creation time and a
 * prize line. Callers fill the list returned by getItems. onCreateViewHolder inflates a row whose
 * Holder binds its views with ButterKnife, and onBindViewHolder picks the prize text according to
 * the prize type.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PointTurnTableHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class PointTurnTableHistoryAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty and is exposed only through getItems; callers add entries there and must notify
     * the adapter themselves.
     */
    private List<PointTurnTableHistoryInfo> items;

    public PointTurnTableHistoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public List<PointTurnTableHistoryInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;

        PointTurnTableHistoryInfo historyInfo = items.get(position);
        viewHolder.timeText.setText(historyInfo.gmtCreate);
        //如果中奖信息为实物
        if (TextUtils.equals(historyInfo.prizeType, "thing")) {
            viewHolder.infoText.setText(historyInfo.prizeValueName);
        } else if (historyInfo.prizeValue != null) {//中奖信息数值
            // The prefix "获得" is two characters long, so the span from 2 to 2 plus the value's
            // length covers exactly the points value; for a value "50" the text is "获得50积分" and
            // characters 2 to 3 turn red.
            viewHolder.infoText.setText("获得" + historyInfo.prizeValue + "积分");
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    viewHolder.infoText.getText()
            );
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_1)),
                    2, 2 + historyInfo.prizeValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.infoText.setText(builder);
        } else {
            // Clearing the text matters because holders are recycled and would otherwise keep the
            // previous row's prize line.
            viewHolder.infoText.setText(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.point_turntable_history_item, parent, false));
    }


    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.info_text)
        TextView infoText;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
