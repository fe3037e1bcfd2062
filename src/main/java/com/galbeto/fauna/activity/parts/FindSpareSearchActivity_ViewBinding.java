/*
 * Binds FindSpareSearchActivity's input box, clear button, keyword layout, tip text and hot
 * container by id. It routes clicks on the clear button, the search button and the title's left
 * area to the activity's OnClickListener method. Each click source is kept in a field so that
 * unbind can detach its listener.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FlowLayout;

public class FindSpareSearchActivity_ViewBinding extends BaseActivity_ViewBinding{

    private FindSpareSearchActivity target;

    private View searchDeleteView;

    private View searchView;

    private View titleLeftView;

    @UiThread
    public FindSpareSearchActivity_ViewBinding(FindSpareSearchActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindSpareSearchActivity_ViewBinding(FindSpareSearchActivity target, View source) {
        super(target,source.getContext());
        this.target = target;

        target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
        // This view is both a bound field and a click source, so it is found once, cast for the
        // field and kept for unbind.
        View searchDeleteLayout = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
        target.searchDeleteLayout = Utils.castView(searchDeleteLayout, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
        searchDeleteView = searchDeleteLayout;

        // DebouncingOnClickListener drops a click that follows another too quickly, and only then
        // forwards the view to the activity.
        searchDeleteLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });

        target.flowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowContainer'", FlowLayout.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.hot_search_text, "field 'tipText'", TextView.class);
        target.hotContainer = Utils.findRequiredViewAsType(source, R.id.hot_container, "field 'hotContainer'", LinearLayout.class);

        // The search button and the title's left area get click handling only, with no field in
        // the activity.
        View v = Utils.findRequiredView(source, R.id.search, "method 'OnClickListener'");
        this.searchView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });

        View titleLeftLayout = Utils.findRequiredView(source, R.id.title_left_layout, "method 'OnClickListener'");
        this.titleLeftView = titleLeftLayout;
        titleLeftLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void unbind() {
        FindSpareSearchActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inputText = null;
        target.searchDeleteLayout = null;
        target.flowContainer = null;
        target.tipText = null;
        target.hotContainer = null;

        // Removes each click listener so the views no longer point back into the activity, then
        // drops the view references.
        this.searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        this.searchView.setOnClickListener(null);
        searchView = null;
        this.titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        super.unbind();
    }
}
