package com.galbeto.fauna.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WorkOrderParam;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over work orders, showing each order's content and a flag for unread ones.
 */
public class MyFeedBackAdapter extends BaseAdapter{

    private List<WorkOrderParam> workOrders = new ArrayList<>();

    /**
     * The list is kept by reference and nothing is notified here. It must not be null, since
     * getCount calls size() on it.
     */
    public void setWorkOrders(List<WorkOrderParam> workOrders) {
        this.workOrders = workOrders;
    }

    @Override
    public int getCount() {
        return workOrders.size();
    }

    @Override
    public Object getItem(int position) {
        if(workOrders != null){
            return workOrders.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag instead of looking views up
        // again.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_feed_back_adapter_item, parent, false);
            holder.flag = (ImageView) convertView.findViewById(R.id.flag);
            holder.questionName = (TextView) convertView.findViewById(R.id.question_name);
            holder.container = (LinearLayout) convertView.findViewById(com.yalantis.ucrop.R.id.container);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WorkOrderParam workOrder = (WorkOrderParam) getItem(position);
        holder.container.setVisibility(View.VISIBLE);

        // The flag shows only for "N". With an empty or null isRead, a recycled row keeps the flag
        // visibility of its previous order.
        if (!TextUtils.isEmpty(workOrder.isRead)) {
            if (TextUtils.equals("N", workOrder.isRead)) {
                holder.flag.setVisibility(View.VISIBLE);
            } else {
                holder.flag.setVisibility(View.INVISIBLE);
            }
        }

        holder.questionName.setText(workOrder.woContent);

        return convertView;
    }

    class ViewHolder{
        ImageView flag;
        TextView questionName;
        LinearLayout container;
    }

    public List<WorkOrderParam> getWorkOrders() {
        return workOrders;
    }
}
