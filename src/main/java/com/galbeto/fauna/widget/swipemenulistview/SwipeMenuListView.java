/*
 * Wraps the given adapter so every row is placed in a horizontal scroll view beside a newly built
 * menu of buttons, and swiping the row scrolls the menu into view. The wrapper forwards count,
 * items, ids and observers to the real adapter and gets row content from the real adapter's
 * getView. wrapRow then asks the menu creator to fill a new SwipeMenu and turns each item into a
 * text button. A button tap scrolls the row back and reports the row position, the menu and the
 * button index.
 */
package com.galbeto.fauna.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows can be swiped left to reveal the menu the SwipeMenuCreator builds;
 * a tap on a menu button goes to the OnMenuItemClickListener.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Read whenever a row is built, so it must be set before rows are created to affect them.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new android.widget.BaseAdapter() {
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Observers go to the real adapter, so its notifyDataSetChanged still refreshes
                // this list.
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // No recycled view is passed on: each call asks the real adapter for a new view
                // and wraps it in a new row.
                return wrapRow(position, adapter.getView(position, null, parent));
            }
        });
    }

    private View wrapRow(final int position, View content) {
        HorizontalScrollView row = new HorizontalScrollView(getContext());
        row.setHorizontalScrollBarEnabled(false);
        LinearLayout line = new LinearLayout(getContext());
        // The content takes the list's current width, so it fills the visible row and the menu
        // starts just past the right edge.
        line.addView(content, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (menuCreator != null) {
            final SwipeMenu menu = new SwipeMenu(getContext());
            // Each row gets its own menu, so every row's buttons and click callbacks are separate.
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                // Sizes of zero or less keep the TextView default.
                if (item.titleSize > 0) {
                    button.setTextSize(item.titleSize);
                }
                button.setBackground(item.background);
                button.setOnClickListener(v -> {
                    // Scrolls the row closed before notifying the listener.
                    row.smoothScrollTo(0, 0);
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                // Width comes straight from the item, in pixels; height matches the row.
                line.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        row.addView(line);
        return row;
    }
}
