/*
 * Connects the activity's fields and click handler to its layout views. The constructor looks up
 * required views by id and assigns six activity fields. It also attaches debouncing click
 * listeners to seven views, and each listener forwards to the activity's OnClickListener. unbind
 * later clears those fields and listeners and detaches the binding from the activity.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ModifyStoreAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyStoreAddressActivity target;

    /**
     * Each clickable view is kept in its own field so unbind can remove its listener.
     */
    private View viewProgressView;

    private View viewProgress;

    private View viewAddressAreaLayout;

    private View viewStreetLayout;

    private View viewModifyStoreAddressBtn;

    private View viewMyLocationBtn;

    private View viewSetLocationBtn;

    @UiThread
    public ModifyStoreAddressActivity_ViewBinding(ModifyStoreAddressActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyStoreAddressActivity_ViewBinding(final ModifyStoreAddressActivity target, View source) {
        // The base binding receives the context taken from the root view.
        super(target, source.getContext());

        this.target = target;

        // Required lookups fail with an error that names the field when the id is missing or the
        // view has the wrong type.
        target.addressAreaText = Utils.findRequiredViewAsType(source, R.id.address_area_text, "field 'addressAreaText'", TextView.class);
        target.streetText = Utils.findRequiredViewAsType(source, R.id.street_text, "field 'streetText'", TextView.class);
        target.detailAddressText = Utils.findRequiredViewAsType(source, R.id.detail_address_text, "field 'detailAddressText'", EditText.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.tencent_map_view, "field 'mMapView'", MapView.class);

        View view;
        // progress_view is both a field and a click source, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        viewProgressView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive too quickly after one has
        // been handled, before forwarding the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        viewProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        // The picker, submit and map buttons are bound only for clicks, so no activity field is
        // set for them.
        view = Utils.findRequiredView(source, R.id.address_area_layout, "method 'OnClickListener'");
        viewAddressAreaLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.street_layout, "method 'OnClickListener'");
        viewStreetLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.modify_store_address_btn, "method 'OnClickListener'");
        viewModifyStoreAddressBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_location_btn, "method 'OnClickListener'");
        viewMyLocationBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.set_location_btn, "method 'OnClickListener'");
        viewSetLocationBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyStoreAddressActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the binding no longer reaches the views through
        // them.
        target.addressAreaText = null;
        target.streetText = null;
        target.detailAddressText = null;
        target.mMapView = null;
        target.progressView = null;
        target.mProgressBar = null;

        // Each listener is detached before its view reference is dropped.
        viewProgressView.setOnClickListener(null);
        viewProgressView = null;
        viewProgress.setOnClickListener(null);
        viewProgress = null;
        viewAddressAreaLayout.setOnClickListener(null);
        viewAddressAreaLayout = null;
        viewStreetLayout.setOnClickListener(null);
        viewStreetLayout = null;
        viewModifyStoreAddressBtn.setOnClickListener(null);
        viewModifyStoreAddressBtn = null;
        viewMyLocationBtn.setOnClickListener(null);
        viewMyLocationBtn = null;
        viewSetLocationBtn.setOnClickListener(null);
        viewSetLocationBtn = null;

        // The base binding is unbound after this class's own cleanup.
        super.unbind();
    }
}
