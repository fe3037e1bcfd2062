/*
 * ListView adapter that shows each string in items as the question text of a
 * my_feed_back_adapter_item row. Rows are reused through a ViewHolder stored as the view's tag.
 * Callers fill getItems() directly and then notify. getItem returns null and getItemId returns 0
 * for every position, so no row exposes its own data or id.
 */
package com.galbeto.fauna.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated against the parent without attaching, and its lookups are cached
        // in a holder stored as the tag; a reused row reads that holder back from convertView.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_feed_back_adapter_item, parent, false);
            viewHolder.flag = (ImageView) view.findViewById(R.id.flag);
            viewHolder.questionName = (TextView) view.findViewById(R.id.question_name);
            // This id comes from com.yalantis.ucrop.R, not from the app's R class.
            viewHolder.container = (LinearLayout) view.findViewById(com.yalantis.ucrop.R.id.container);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The container is made visible on every bind, and the flag view is looked up but never
        // changed here.
        viewHolder.container.setVisibility(View.VISIBLE);
        viewHolder.questionName.setText(items.get(position));
        
        return view;
    }

    class ViewHolder {
        ImageView flag;
        TextView questionName;
        LinearLayout container;
    }
}
