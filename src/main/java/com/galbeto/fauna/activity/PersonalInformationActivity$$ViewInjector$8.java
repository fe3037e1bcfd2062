package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on its bound view to the activity's shared OnClickListener; the debouncing base
 * ignores repeat clicks that come too fast.
 */
class PersonalInformationActivity$$ViewInjector$8 extends DebouncingOnClickListener {
    final PersonalInformationActivity$$ViewInjector injector;
    final PersonalInformationActivity activity;

    PersonalInformationActivity$$ViewInjector$8(PersonalInformationActivity$$ViewInjector injector, PersonalInformationActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.OnClickListener(view);
    }
}
