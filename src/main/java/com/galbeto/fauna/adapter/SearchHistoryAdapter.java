/*
 * Feeds a list of search history strings to an AdapterView. Position 0 is drawn with a header
 * layout that shows the first entry, and every later position is drawn as a plain row.
 * getItemViewType and getViewTypeCount split the rows into these two kinds, so the recycler only
 * hands getHeaderView and getContentView views they inflated themselves, which keeps their tag
 * casts valid. Callers fill the list returned by getHistoryList, and a FirstViewClickListener must
 * be set before the header row is bound.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录适配器
 *
 */
public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Backing list. The row count equals its size, so the header shows entry 0 and each content
     * row at position p shows entry p.
     */
    private List<String> historyList;
    private Context context;
    
    private final int headerViewType = 0;//第一行布局
    private final int contentViewType = 1;//内容行布局

    public SearchHistoryAdapter(Activity context) {
        this.context = context;
        this.historyList = new ArrayList<>();
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // With 3 entries, positions 0, 1 and 2 map to header, content and content, and the two
        // content rows read entries 1 and 2.
        int type = getItemViewType(position);
        switch (type){
            case headerViewType:
                return getHeaderView(position, convertView, parent);
            case contentViewType:
                return getContentView(position,convertView,parent);

            default:
                return convertView;
        }
    }

    /**
     * 获取第一个条目视图，显示第一条历史记录
     * */
    private View getHeaderView(final int position, View convertView, ViewGroup parent) {
        ViewHolder0 holder = null;
        if (null == convertView) {
            holder = new ViewHolder0();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item_0_layout, null);
            holder.itemText = convertView.findViewById(R.id.search_history_item_0);
            holder.headerText = convertView.findViewById(R.id.search_history_content_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder0) convertView.getTag();
        }

        // With entries present, the header's item text is blanked and the first entry goes into
        // headerText. The listener receives headerText on every bind, so it can attach its
        // handling to whichever view is currently shown.
        if(historyList.size() > 0){
            holder.itemText.setText("");
            holder.headerText.setText(historyList.get(0));
            firstViewListener.firstViewClickListener(holder.headerText);
        }else
            holder.itemText.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * 获取历史纪录内容视图，跳过第一个条目
     * */
    private View getContentView(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item_layout, null);
            holder.contentText = convertView.findViewById(R.id.search_history_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.contentText.setText(historyList.get(position));
        return  convertView;
    }

    class ViewHolder0 {
        TextView itemText;
        TextView headerText;
    }

    /**
     * 第一个条目的事件监听
     * */
    private FirstViewClickListener firstViewListener;

    /**
     * Holds the single listener called from getHeaderView; a later call replaces the earlier one.
     */
    public void setFirstViewClickListener(FirstViewClickListener listener){
        firstViewListener = listener;
    }

    public interface FirstViewClickListener{
        public void firstViewClickListener(View v);
    }

    class ViewHolder {
        TextView contentText;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header and every other position is content, matching the two
        // types counted by getViewTypeCount.
        if(position==0){
            return headerViewType;
        }else{
            return contentViewType;
        }
    }
}
