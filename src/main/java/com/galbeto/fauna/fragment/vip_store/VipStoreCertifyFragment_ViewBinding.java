/*
 * Connects VipStoreCertifyFragment to its layout: the constructor fills flagshipIcon and routes
 * clicks on the business license row to onClickListener. unbind undoes both and then hands off to
 * the parent binding. The constructor is marked to run on the UI thread, and unbind may run once
 * per binding.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class VipStoreCertifyFragment_ViewBinding extends FaunaBaseFragment_ViewBinding{

    private VipStoreCertifyFragment target;

    private View businessLicenseView;

    @UiThread
    public VipStoreCertifyFragment_ViewBinding(final VipStoreCertifyFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.flagshipIcon = Utils.findRequiredViewAsType(source,R.id.flagship_icon,"field 'flagshipIcon'", ImageView.class);

        businessLicenseView= Utils.findRequiredView(source, R.id.business_license_layout, "method 'onClickListener'");
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
        // quick double tap opens the license page once.
        businessLicenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });



    }

    @Override
    public void unbind() {
        VipStoreCertifyFragment target;
        target=this.target;
        // A second unbind finds target null and throws rather than clearing the views twice.
        if (target==null) throw  new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.flagshipIcon=null;

        businessLicenseView.setOnClickListener(null);
        businessLicenseView=null;

        super.unbind();
    }
}
