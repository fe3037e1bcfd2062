/*
 * Container view that inflates the data-bound layout and binds it to its own new NetViewModel. Its
 * fixed id lets NetObserver find and reuse it, so there is one view model per container.
 */
package com.galbeto.fauna.api.netUtil.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.databinding.NetViewMvvmBinding;

public class NetViewMvvm extends LinearLayout {

    public NetViewMvvm(Context context) {
        super(context);
        initView();
    }

    public NetViewMvvm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private NetViewModel viewModel;

    private void initView() {
        setId(R.id.net_view_mvvm_container);
        viewModel = new NetViewModel();

        View view = View.inflate(getContext(), R.layout.net_view_mvvm, null);
        // The binding is attached to the inflated view, then given the model once the view is
        // added, after which the layout's expressions read from it.
        NetViewMvvmBinding netViewMvvmBinding = DataBindingUtil.bind(view);
        addView(view);
        netViewMvvmBinding.setNetViewModel(viewModel);
    }

    public NetViewModel getNetViewModel(){
        return viewModel;
    }
}
