/*
 * Lists requirement entries in one of two row styles, chosen once in the constructor. In status
 * mode a row shows the status name, the item name and its count; otherwise it shows a reply
 * marker, the brand with the first goods item, that item's count, and a duojian image when there
 * is more than one item. Both styles show the date part of gmtCreate.
 */
package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireGoodsParam;

import java.util.ArrayList;
import java.util.List;

public class RequireLobbyAdapter extends BaseAdapter {

    /**
     * Filled from outside through getRequires; the adapter itself never adds to it.
     */
    private List<RequireDetailInfo> requires = new ArrayList<>();

    // true 时显示状态名称，否则按是否有回复显示标记
    private boolean statusMode;

    public RequireLobbyAdapter(boolean statusMode) {
        this.statusMode = statusMode;
    }

    public List<RequireDetailInfo> getRequires() {
        return requires;
    }

    @Override
    public int getCount() {
        return requires.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId; getView reads requires directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.require_lobby_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        RequireDetailInfo info = requires.get(position);

        // Example: a value shaped like yyyy-MM-dd HH:mm:ss splits at the space into yyyy-MM-dd,
        // and dropping the first five characters leaves MM-dd. An empty gmtCreate leaves the old
        // text on a recycled row.
        if (!TextUtils.isEmpty(info.gmtCreate)) {
            // 取日期部分，去掉前 5 个字符
            String[] timestamps = info.gmtCreate.split(" ");
            String time = timestamps[0];
            String date = time.substring(5, time.length());
            holder.time_text.setText(date);
        }


        if (statusMode) {
            holder.duojian.setVisibility(View.GONE);

            // In this mode flag carries the status text instead of the reply marker used in the
            // other mode.
            if (!TextUtils.isEmpty(info.processStatusName)) {
                // 显示状态
                holder.flag.setText(info.processStatusName);
                holder.flag.setVisibility(View.VISIBLE);
            } else {
                holder.flag.setVisibility(View.GONE);
            }

            // An empty item name or a null itemNum leaves the previous row's text in place.
            if (!TextUtils.isEmpty(info.itemName)) {
                holder.require_content.setText(info.itemName);
            }

            if (info.itemNum != null) {
                holder.require_number.setText("x" + info.itemNum);
            }

        } else {
            // haveReply is checked for null before it is unboxed; only a positive value shows the
            // marker.
            if (info.haveReply != null && info.haveReply > 0) {
                holder.flag.setVisibility(View.VISIBLE);
            } else {
                holder.flag.setVisibility(View.GONE);
            }

            List<RequireGoodsParam> params = info.itemVOList;
            if (params != null && params.size() > 0) {
                // Only the first goods item is shown: brand A with item B gives A B. An empty item
                // name keeps the old content text, while the count is set whenever the item is
                // non-null.
                RequireGoodsParam goodsParam = info.itemVOList.get(0);
                if (goodsParam != null) {
                    if (!TextUtils.isEmpty(goodsParam.itemName)) {
                        holder.require_content.setText(info.carBrandName + " " + goodsParam.itemName);
                    }
                    holder.require_number.setText("x" + goodsParam.itemNum);
                }

                // duojian marks rows with more than one goods item.
                if (info.itemVOList.size() > 1) {
                    holder.duojian.setVisibility(View.VISIBLE);
                } else {
                    holder.duojian.setVisibility(View.GONE);
                }
            } else {
                // With no goods items both texts are cleared, so a recycled row does not show
                // another entry's goods.
                holder.duojian.setVisibility(View.GONE);
                holder.require_content.setText("");
                holder.require_number.setText("");
            }
        }


        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.time_text)
        TextView time_text;
        @BindView(R.id.require_number)
        TextView require_number;
        @BindView(R.id.require_content)
        TextView require_content;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.duojian)
        ImageView duojian;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
