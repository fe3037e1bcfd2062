/*
 * A store-list screen that uses data binding instead of view lookups. On first focus it creates a
 * view model for this activity and hands it to the layout's binding. The page name comes from a
 * string resource.
 */
package com.galbeto.fauna.activity.c;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.viewmodel.CStoreListActivityModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.CStoreListActivityBinding;

public class CStoreListActivity extends BaseActivity {

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_store_list_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The cast assumes binding was inflated from c_store_list_activity, the layout that
        // getLayoutId returns.
        CStoreListActivityModel model = new CStoreListActivityModel(this);
        ((CStoreListActivityBinding)binding).setModel(model);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.c_store_list_title);
    }
}
