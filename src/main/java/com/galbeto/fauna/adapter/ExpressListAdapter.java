/*
 * Feeds a sticky-header RecyclerView that lets the user pick an express company and returns it to
 * the calling screen. The list is made of an optional history row and an optional hot row, each a
 * grid of companies, followed by one row per company. The sticky headers group the company rows by
 * their first letter. getItemCount, getItemViewType, onBindViewHolder, getHeaderId and
 * onBindHeaderViewHolder all derive the same offset from whether historyList and hotList are
 * empty, so the three lists must only change through code that then notifies the adapter. Any pick
 * sets RESULT_OK with the company in the "selectExpressCom" extra and then closes the activity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ExpressCompanyInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The activity passed in must be a BaseActivity, because every click handler casts it to one to
 * close the screen.
 */
public class ExpressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: the history and hot grid rows share one layout and holder, while company rows use
     * another.
     */
    private final int TYPE_HISTORY = 0;
    private final int TYPE_HOT = 1;
    private final int TYPE_ITEM = 2;

    private Activity activity;
    /**
     * The alphabetical company rows come after the optional grid rows.
     */
    private List<ExpressCompanyInfo> companies;

    /**
     * These lists back the two grid rows; a row exists only while its list is non-empty.
     */
    private List<ExpressCompanyInfo> historyList;
    private List<ExpressCompanyInfo> hotList;

    public ExpressListAdapter(Activity activity) {
        this.activity = activity;
        companies = new ArrayList<>();
        historyList = new ArrayList<>();
        hotList = new ArrayList<>();
    }
    /**
     * Each non-empty grid list adds one row, for example 10 companies with both lists filled gives
     * 12.
     */
    @Override
    public int getItemCount() {
        int total = companies.size();
        if (hotList.size() > 0) total++;
        if (historyList.size() > 0) total++;
        return total;
    }

    /**
     * With both grids shown, positions 0 and 1 are history and hot and position 2 is the first
     * company; with one grid only, that grid takes position 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (historyList.size() > 0 && hotList.size() == 0) {
            if (position == 0) return TYPE_HISTORY;
            return TYPE_ITEM;
        }
        if (historyList.size() == 0 && hotList.size() > 0) {
            if (position == 0) return TYPE_HOT;
            return TYPE_ITEM;
        }
        if (historyList.size() > 0 && hotList.size() > 0) {
            if (position == 0) return TYPE_HISTORY;
            if (position == 1) return TYPE_HOT;
            else return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder, so the
        // cast below relies on the lists being unchanged since the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType){
            case TYPE_HISTORY:
                HistoryHolder historyHolder = (HistoryHolder) holder;
                // A fresh grid adapter is filled on each bind with the current history, so the
                // grid reflects the list as it is now.
                ExpressHeaderAdapter headerAdapter = new ExpressHeaderAdapter();
                if (headerAdapter.getCompanies().size() > 0)
                    headerAdapter.getCompanies().clear();
                headerAdapter.getCompanies().addAll(historyList);
                historyHolder.gridView.setAdapter(headerAdapter);
                // The grid position is used directly as an index into historyList, which holds
                // because the grid was filled from that list in the same order.
                historyHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        // The company is cast so it can be put in the Intent as a Serializable
                        // extra; the result is set before popView so the caller receives it when
                        // the screen closes.
                        intent.putExtra("selectExpressCom", (Serializable) historyList.get(i));
                        activity.setResult(Activity.RESULT_OK, intent);
                        ((BaseActivity)activity).popView();
                    }
                });
                // Only the history row shows the clear-all control; the hot row uses the same
                // layout but leaves it as inflated.
                historyHolder.clearALlHistory.setVisibility(View.VISIBLE);
                historyHolder.clearALlHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the history saved under the current user name in the
                        // "orderLogiticsHistoryKey" preferences, so the clear survives reopening
                        // the screen.
                        activity.getSharedPreferences("orderLogiticsHistoryKey", Context.MODE_PRIVATE).edit().remove(SharedPreferencesManager.getInstance().getUserName()).apply();
                        historyList.clear();
                        // A full refresh is needed because emptying historyList removes a row and
                        // shifts every later position by one.
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_HOT:
                HistoryHolder hotHolder = (HistoryHolder) holder;
                ExpressHeaderAdapter hotHeaderAdapter = new ExpressHeaderAdapter();
                if (hotHeaderAdapter.getCompanies().size() > 0)
                    hotHeaderAdapter.getCompanies().clear();
                hotHeaderAdapter.getCompanies().addAll(hotList);
                hotHolder.gridView.setAdapter(hotHeaderAdapter);
                hotHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        intent.putExtra("selectExpressCom", (Serializable) hotList.get(i));
                        activity.setResult(Activity.RESULT_OK, intent);
                        ((BaseActivity)activity).popView();
                    }
                });
                break;
            case TYPE_ITEM:

                // needMove is the number of grid rows ahead of the companies; for example, with
                // both grids at position 5 it is 2, which selects companies index 3.
                int needMove = 0;
                if (hotList.size() > 0) needMove ++;
                if (historyList.size() > 0) needMove ++;
                ViewHolder viewHolder  = (ViewHolder) holder;
                // The company index, not the adapter position, is stored in the tag so the click
                // handler can read it straight into companies.
                viewHolder.car_info_layout.setTag(position - needMove);
                viewHolder.car_info_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        // The bound check covers a tag left on a row after companies shrank; a
                        // stale index then does nothing instead of throwing.
                        if (index < companies.size()){
                            Intent intent = new Intent();
                            intent.putExtra("selectExpressCom", (Serializable) companies.get(index));
                            activity.setResult(Activity.RESULT_OK, intent);
                            ((BaseActivity)activity).popView();
                        }
                    }
                });
                viewHolder.car_info_text.setText(companies.get(position -needMove).companyName);
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
                // The brand image is always hidden, so company rows show text only.
                viewHolder.imageView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the three constants leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_HOT:
            case TYPE_HISTORY: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_hot_adapter, parent, false);
                viewHolder = new HistoryHolder(view);
                break;
            }
            case TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_car_brand_fragment_adapter_item, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Every sticky header uses the same title layout; onBindHeaderViewHolder fills in its
        // text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item_title_layout, parent, false);
        return new HeaderHolder(view);
    }

    public List<ExpressCompanyInfo> getCompanies() {
        return companies;
    }

    public List<ExpressCompanyInfo> getHistoryList() {
        return historyList;
    }

    public List<ExpressCompanyInfo> getHotList() {
        return hotList;
    }

    /**
     * Appends without notifying, so the caller must refresh the adapter afterwards.
     */
    public void addCompanies(List<ExpressCompanyInfo> carBrandInfoList) {
        companies.addAll(carBrandInfoList);
    }

    /**
     * Returns an index into companies, without the grid offset, of the first company whose
     * upper-cased first letter has the code sectionId, or -1 if there is none.
     */
    public int getPositionForSection(int sectionId) {
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).firstLetter.toUpperCase().charAt(0) == sectionId) return i;
        }
        return -1;
    }

    /**
     * Takes a companies index, not an adapter position, and returns the char code of that
     * company's first letter without upper-casing it.
     */
    public int getSectionForPosition(int position) {
        return companies.get(position).firstLetter.charAt(0);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // The header id tells the grid titles apart: 0 gives the history title, 1 the hot title,
        // and anything else the company's letter.
        long headerId = getHeaderId(position);
        // Starts at 2 for both grids and drops to 1 or 0 as grids are missing, matching the offset
        // in getItemCount.
        int needMove = 2;
        if (historyList.size() > 0 && hotList.size() == 0) needMove = 1;
        if (historyList.size() == 0 && hotList.size() > 0) needMove = 1;
        if (historyList.size() == 0 && hotList.size() == 0) needMove = 0;
        if (headerId == 0) headerHolder.title.setText("历史");
        else if (headerId == 1) headerHolder.title.setText("热门");
        else{
            int index = position - needMove;
            // The index check keeps a header bound for a stale position from throwing.
            if (index < companies.size()) headerHolder.title.setText(companies.get(index).firstLetter);
        }
    }

    /**
     * Rows that share an id share one sticky header, so companies with the same first letter group
     * under one header. The grid rows get the fixed ids 0 and 1, and a company row gets its
     * letter's char code. For example, with only history shown, position 3 maps to companies index
     * 2. An empty firstLetter would make charAt throw.
     */
    @Override
    public long getHeaderId(int position) {
        if (historyList.size() > 0 && hotList.size() == 0) {
            if (position == 0) return 0;
            return companies.get(position - 1).firstLetter.charAt(0);
        }
        if (historyList.size() == 0 && hotList.size() > 0) {
            if (position == 0) return 1;
            return companies.get(position - 1).firstLetter.charAt(0);
        }

        if (historyList.size() > 0 && hotList.size() > 0) {
            if (position == 0) return 0;
            if (position == 1) return 1;
            return companies.get(position - 2).firstLetter.charAt(0);
        }
        // With no grid rows, the position is the companies index.
        return companies.get(position).firstLetter.charAt(0);

    }

    /**
     * Serves both the history and the hot grid rows, since they inflate the same layout.
     */
    class HistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grid_view) NoScrollGridView gridView;
        @BindView(R.id.clear_all_history) TextView clearALlHistory;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(com.easemob.chat.R.id.title_text) TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.car_brand_img) ImageView imageView;
        @BindView(R.id.car_info_text) TextView car_info_text;
        @BindView(R.id.item_cate) TextView item_cate;
        @BindView(R.id.car_info_layout) LinearLayout car_info_layout;
        @BindView(R.id.checked_img) ImageView checked_img;
        @BindView(R.id.divider_line) View dividerLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Orders companies by firstLetter with "@" before every other letter and "#" after every other
     * letter. The checks run in this order, so "@" against "#" gives -1 and "#" against "@" gives
     * 1. Other letters compare as plain strings, so "A" sorts before "B".
     */
    class ExpressCompanyInfoComparator implements Comparator<ExpressCompanyInfo>{

        @Override
        public int compare(ExpressCompanyInfo o1, ExpressCompanyInfo o2) {
            if (o1.firstLetter.equals(o2.firstLetter)) return 0;
            // For example, o1 "A" with o2 "#" returns -1, so "A" sorts before "#".
            if (o1.firstLetter.equals("@") || o2.firstLetter.equals("#")) return -1;
            if (o1.firstLetter.equals("#") || o2.firstLetter.equals("@")) return 1;
            return o1.firstLetter.compareTo(o2.firstLetter);
        }
    }
}
