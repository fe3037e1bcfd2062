/*
 * A full-screen area picker popup with two lists, a top-level one and a sub-area one, plus reset,
 * next-step and location controls. One click listener and one item-click listener from the caller
 * serve every button and both lists, so the caller tells sources apart by view id. setAreaData
 * fills the first list, and setSubAreaData refills the second list and selects its first row.
 * showAtLocation dims the host activity window to 0.4 and the one-argument showAsDropDown dims an
 * optional dimView to 0.5; dismiss restores both to full opacity.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ListPopWindowAdapter;

import java.util.List;

public class SearchAreaPop extends PopupWindow{

    private Activity activity;
    private ListPopWindowAdapter areaAdapter;
    private ListView firstListView;
    private NoScrollListView secondListView;
    private ListPopWindowAdapter subAreaAdapter;
    private final TextView locationBtn;
    private final TextView provinceNameText;
    private LinearLayout containerLayout;
    private ViewGroup dimView;

    public SearchAreaPop(Context context, View.OnClickListener clickListener, AdapterView.OnItemClickListener itemClickListener) {
        super();
        // The context must be an Activity because setWindowAlpha needs its window; any other
        // context throws ClassCastException here.
        this.activity = (Activity) context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.goods_search_area_pop, null);
        setContentView(view);
        firstListView = view.findViewById(R.id.listView1);
        containerLayout = view.findViewById(R.id.container);
        secondListView = view.findViewById(R.id.listView2);
        provinceNameText = view.findViewById(R.id.location_province_name);
        locationBtn = view.findViewById(R.id.location_province_btn);
        LinearLayout locationView = view.findViewById(R.id.get_location_btn);
        TextView resetText = view.findViewById(R.id.reset_text);
        TextView nextStepBtn = view.findViewById(R.id.next_step_btn);

        resetText.setOnClickListener(clickListener);
        nextStepBtn.setOnClickListener(clickListener);
        locationBtn.setOnClickListener(clickListener);
        locationView.setOnClickListener(clickListener);
        firstListView.setOnItemClickListener(itemClickListener);

        // The sub-area adapter is created once and kept, so setSubAreaData only swaps its items;
        // the first list's adapter is built later, in setAreaData.
        subAreaAdapter = new ListPopWindowAdapter(context);
        subAreaAdapter.displayMode = 2;
        secondListView.setAdapter(subAreaAdapter);
        secondListView.setOnItemClickListener(itemClickListener);


        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // Focusable lets the popup take key input such as Back while it is shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setDimView(ViewGroup dimView) {
        this.dimView = dimView;
    }

    public void setLocationText(String locationText) {
        locationBtn.setText(locationText);
    }

    public int getSecondListVisibility() {
        return secondListView.getVisibility();
    }

    public List<Boolean> getSecondCheckedStates() {
        return subAreaAdapter.getCheckedStates();
    }

    @Override
    public void dismiss() {
        // Both dim states are reset whatever show method was used, so this one override covers
        // every way of showing the popup.
        super.dismiss();
        setWindowAlpha(1.0f);
        if (dimView != null) {
            dimView.setAlpha(1.0f);
        }
    }

    /**
     * The offset variants of showAsDropDown dim nothing; only the one-argument form below touches
     * dimView.
     */
    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.4f);
    }

    public void setProvinceName(String provinceName) {
        provinceNameText.setText(provinceName);
    }

    public void setSubAreaData(List<String> data) {
        subAreaAdapter.setItems(data);
        // Selection goes back to row 0 on every refill, and notifyDataSetChanged is what makes the
        // list redraw with the new items.
        subAreaAdapter.selectedPosition = 0;
        subAreaAdapter.notifyDataSetChanged();
    }

    public void setSecondListVisibility(int visibility) {
        secondListView.setVisibility(visibility);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (dimView != null) {
            dimView.setAlpha(0.5f);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The attributes object is edited and then written back; setAttributes is the call that
        // applies the new alpha to the window.
        activity.getWindow().setAttributes(params);
    }

    public Adapter getSubAreaAdapter() {
        return subAreaAdapter;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Each call builds a new adapter, so state held by the previous one is dropped and
     * getAreaAdapter returns the new instance. With null, the adapter is attached without adding
     * any items.
     */
    public void setAreaData(List<String> strings) {
        areaAdapter = new ListPopWindowAdapter(activity);
        if (strings != null) {
            // The caller's own list is modified: ["North", "South"] becomes ["", "North",
            // "South"], so real areas start at position 1 of the first list.
            strings.add(0, "");
            areaAdapter.getItems().addAll(strings);
        }
        firstListView.setAdapter(areaAdapter);
    }

    /**
     * Has the same effect as setSecondListVisibility.
     */
    public void setSecondListVisible(int visibility) {
        secondListView.setVisibility(visibility);
    }

    public Adapter getAreaAdapter() {
        return areaAdapter;
    }

    public void setContainerVisibility(int visibility) {
        containerLayout.setVisibility(visibility);
    }

    public void setLocationBackground(boolean setColor, int resourceId) {
        if (setColor) {
            // When setColor is true, resourceId is used directly as an ARGB color value, not
            // looked up as a resource; otherwise it is loaded as a drawable.
            this.locationBtn.setBackgroundColor(resourceId);
        } else {
            Drawable background = activity.getResources().getDrawable(resourceId);
            this.locationBtn.setBackgroundDrawable(background);
        }
    }
}
