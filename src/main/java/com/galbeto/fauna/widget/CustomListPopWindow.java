/*
 * A popup with two side-by-side ListViews, each backed by its own ListPopWindowAdapter. mode
 * decides whether the second list shows, and only a value of 2 makes it visible, both at
 * construction and in setMode. Item clicks on the first list go to the constructor's listener, and
 * those on the second go to the listener from setSecondItemClickListener. Each data or selection
 * setter updates one adapter and calls notifyDataSetChanged so the rows redraw at once.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbeto.fauna.adapter.ListPopWindowAdapter;

import java.util.List;

/**
 * Drop-down filter list: one list of items, or (mode 2) a first list with a second list beside it.
 */
public class CustomListPopWindow extends MyPopupWindow {

    public interface PopDismissListener {
        void onPopDismiss(int mode);
    }

    /**
     * Kept after construction so the dismiss callback can report it.
     */
    private int mode;
    private final ListView firstList;
    private final ListView secondList;
    private final ListPopWindowAdapter firstAdapter;
    private final ListPopWindowAdapter secondAdapter;

    public CustomListPopWindow(Activity activity, AdapterView.OnItemClickListener itemClickListener, int mode) {
        super(activity);
        this.mode = mode;
        LinearLayout content = new LinearLayout(activity);
        content.setBackgroundColor(0xFFFFFFFF);
        firstList = new ListView(activity);
        secondList = new ListView(activity);
        firstAdapter = new ListPopWindowAdapter(activity);
        secondAdapter = new ListPopWindowAdapter(activity);
        firstList.setAdapter(firstAdapter);
        secondList.setAdapter(secondAdapter);
        firstList.setOnItemClickListener(itemClickListener);
        // Width 0 with weight 1 each splits the row evenly. When the second list is GONE it takes
        // no share, and the first fills the row.
        content.addView(firstList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(secondList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        secondList.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        setContentView(content);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        secondList.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    public void setDismissListener(final PopDismissListener listener) {
        // mode is read when the window closes, so a setMode made after this call is the value
        // reported.
        setOnDismissListener(() -> listener.onPopDismiss(mode));
    }

    public void setItems(List<String> items) {
        // setItems and setFirstData have the same effect: both fill the first list.
        firstAdapter.setItems(items);
        firstAdapter.notifyDataSetChanged();
    }

    public void setFirstData(List<String> items) {
        firstAdapter.setItems(items);
        firstAdapter.notifyDataSetChanged();
    }

    public void setSecondData(List<String> items) {
        secondAdapter.setItems(items);
        secondAdapter.notifyDataSetChanged();
    }

    public void setSecondItemClickListener(AdapterView.OnItemClickListener listener) {
        secondList.setOnItemClickListener(listener);
    }

    public void selectFirstItem(int position) {
        // Always marks a row in the first list, whatever the mode; selectItem is the call that
        // follows the mode.
        firstAdapter.setSelectedPosition(position);
        firstAdapter.notifyDataSetChanged();
    }

    /** Marks the chosen row of the list the current mode picks from (the second list in mode 2). */
    public void selectItem(int position) {
        ListPopWindowAdapter adapter = secondList.getVisibility() == View.VISIBLE ? secondAdapter : firstAdapter;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
}
