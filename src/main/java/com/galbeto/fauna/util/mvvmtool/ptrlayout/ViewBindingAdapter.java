/*
 * Wires a PtrFrameLayout to a bound command. setPtrHandler sets the minimum loading time and the
 * header mode, then installs a handler that runs the command. refreshComplete ends a refresh when
 * its bound value is true. Since requireAll is false, an unset attribute arrives as 0, false or
 * null.
 */
package com.galbeto.fauna.util.mvvmtool.ptrlayout;

import android.databinding.BindingAdapter;
import android.view.View;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;

public class ViewBindingAdapter {

    /** A pull that reaches the refresh offset runs the command. */
    @BindingAdapter(value = {"ptrLoadingMinTime", "ptrKeepHeader", "onRefreshCommand"}, requireAll = false)
    public static void setPtrHandler(PtrFrameLayout frameLayout, int loadingMinTime, boolean keepHeader, final ReplyCommand command) {
        frameLayout.setLoadingMinTime(loadingMinTime);
        frameLayout.setKeepHeaderWhenRefresh(keepHeader);
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With no command a pull never starts a refresh, which is why onRefreshBegin can
                // call the command without a null check.
                return command != null && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                command.execute();
            }
        });
    }

    @BindingAdapter(value = "refreshComplete", requireAll = false)
    public static void refreshComplete(PtrFrameLayout frameLayout, boolean complete) {
        // A false value leaves any running refresh alone.
        if (complete) {
            frameLayout.refreshComplete();
        }
    }
}
