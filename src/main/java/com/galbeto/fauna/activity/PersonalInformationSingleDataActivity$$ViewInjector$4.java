package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on the save button. It passes the click to OnClickListener, which may start the update. The
 * debouncing base class filters repeated taps.
 */
class PersonalInformationSingleDataActivity$$ViewInjector$4 extends DebouncingOnClickListener
{
    final PersonalInformationSingleDataActivity$$ViewInjector injector;
    final PersonalInformationSingleDataActivity activity;

    PersonalInformationSingleDataActivity$$ViewInjector$4(PersonalInformationSingleDataActivity$$ViewInjector injector, PersonalInformationSingleDataActivity activity)
    {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.OnClickListener(view);
    }
}
