/*
 * Attaches UploadProductStepThreeActivity's list view and complete button to its fields, and sends
 * clicks on complete_btn and add_car_layout to its OnClickListener method. unbind clears the
 * fields and listeners again.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.swipemenulistview.SwipeMenuListView;

public class UploadProductStepThreeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UploadProductStepThreeActivity target;

    @UiThread
    public UploadProductStepThreeActivity_ViewBinding(UploadProductStepThreeActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadProductStepThreeActivity_ViewBinding(UploadProductStepThreeActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_list_view, "field 'listView'", SwipeMenuListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'OnClickListener'");
        target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", Button.class);
        // The clickable views are kept so that unbind can remove their listeners.
        completeView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another,
        // so a double tap saves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_car_layout, "method 'OnClickListener'");
        addCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadProductStepThreeActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
        target.completeBtn = null;

        completeView.setOnClickListener(null);
        completeView = null;
        addCarView.setOnClickListener(null);
        addCarView = null;

        super.unbind();
    }

    private View completeView;
    private View addCarView;
}
