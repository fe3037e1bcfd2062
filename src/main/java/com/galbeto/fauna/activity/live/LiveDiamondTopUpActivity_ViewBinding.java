/*
 * Binds LiveDiamondTopUpActivity to its layout. It finds the grid and the top-up button, forwards
 * a grid item click's position to OnItemClick, and routes button clicks through a debouncing
 * listener to OnClickListener. Both views are kept so that unbind can remove their listeners.
 */
package com.galbeto.fauna.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class LiveDiamondTopUpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiveDiamondTopUpActivity target;

    /**
     * Held only so that unbind can detach the listeners set in the constructor.
     */
    private View gridItemView;
    private View topUpButtonView;

    @UiThread
    public LiveDiamondTopUpActivity_ViewBinding(LiveDiamondTopUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDiamondTopUpActivity_ViewBinding(final LiveDiamondTopUpActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // One grid view serves as both the gridView field and the source of item clicks; a missing
        // id throws at bind time.
        view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClick'");
        target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
        gridItemView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the item view and row id are dropped.
                target.OnItemClick(position);
            }
        });

        view = Utils.findRequiredView(source, R.id.top_up_btn, "method 'OnClickListener'");
        topUpButtonView = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap starts one
        // order request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveDiamondTopUpActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;

        ((AdapterView<?>) gridItemView).setOnItemClickListener(null);
        gridItemView = null;
        topUpButtonView.setOnClickListener(null);
        topUpButtonView = null;

        super.unbind();
    }
}
