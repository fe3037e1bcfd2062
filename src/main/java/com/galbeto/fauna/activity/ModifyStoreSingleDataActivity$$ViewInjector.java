/*
 * Binds the activity's views and click handling once its layout exists: inject looks up each view
 * id in source through the finder, casts it to the field's widget type and stores it on the
 * target. It also routes clicks from six views to the target's single OnClickListener method. The
 * finder fails with the quoted field or method description when an id is missing or has the wrong
 * type, so every id listed here must be in the layout. reset clears the ten field references that
 * inject set.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class ModifyStoreSingleDataActivity$$ViewInjector<T extends com.galbeto.fauna.activity.ModifyStoreSingleDataActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) 
    {
        target.headerTitle = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        // One local is reused for each view that needs both a field and a listener, so the cast
        // and the click handler act on the same looked-up view.
        View view;
        
        view = finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (android.widget.TextView)finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
        // DebouncingOnClickListener forwards to doClick only when no other debounced click is
        // pending, so a quick double tap reaches OnClickListener once; all six listeners here
        // share that guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener calls the same target method, which tells the views apart by id.
                target.OnClickListener(view);
            }
        });
        target.modifyDataText = (android.widget.EditText)finder.castView(finder.findRequiredView(source, R.id.modify_data_text, "field 'modifyDataText'"), R.id.modify_data_text, "field 'modifyDataText'");
        target.modifyDataUnit = (android.widget.TextView)finder.castView(finder.findRequiredView(source, R.id.modify_data_unit, "field 'modifyDataUnit'"), R.id.modify_data_unit, "field 'modifyDataUnit'");
        
        view = finder.findRequiredView(source, R.id.modify_data_delete, "field 'modifyDataDelete' and method 'OnClickListener'");
        target.modifyDataDelete = (android.widget.LinearLayout)finder.castView(view, R.id.modify_data_delete, "field 'modifyDataDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.modifyStoreSingleLayout = (android.widget.LinearLayout)finder.castView(finder.findRequiredView(source, R.id.modify_store_single_layout, "field 'modifyStoreSingleLayout'"), R.id.modify_store_single_layout, "field 'modifyStoreSingleLayout'");
        target.modifyStoreTypeLayout = (android.widget.LinearLayout)finder.castView(finder.findRequiredView(source, R.id.modify_store_type_layout, "field 'modifyStoreTypeLayout'"), R.id.modify_store_type_layout, "field 'modifyStoreTypeLayout'");
        
        view = finder.findRequiredView(source, R.id.qx_btn, "field 'qxBtn' and method 'OnClickListener'");
        target.qxBtn = (android.widget.Button)finder.castView(view, R.id.qx_btn, "field 'qxBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        
        view = finder.findRequiredView(source, R.id.qp_btn, "field 'qpBtn' and method 'OnClickListener'");
        target.qpBtn = (android.widget.Button)finder.castView(view, R.id.qp_btn, "field 'qpBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        
        view = finder.findRequiredView(source, R.id.mr_btn, "field 'mrBtn' and method 'OnClickListener'");
        target.mrBtn = (android.widget.Button)finder.castView(view, R.id.mr_btn, "field 'mrBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        
        // The save button gets a listener but no field, so its description names only the method
        // and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.save_btn, "method 'OnClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.modifyDataText = null;
        target.modifyDataUnit = null;
        target.modifyDataDelete = null;
        target.modifyStoreSingleLayout = null;
        target.modifyStoreTypeLayout = null;
        target.qxBtn = null;
        target.qpBtn = null;
        target.mrBtn = null;
    }
}
