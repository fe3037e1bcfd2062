/*
 * Binds the required progress view from the given source into the activity's progressView field,
 * and sets that field back to null on reset, so the field is usable only between those two calls.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HandleUrlIntentActivity$$ViewInjector<T extends HandleUrlIntentActivity>
    implements Injector<T> {

    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, 2131493545, "field 'progressView'"), 2131493545, "field 'progressView'");
        target.progressView = (LinearLayout) view;
    }

    @Override public void reset(T target) {
        target.progressView = null;
    }
}
