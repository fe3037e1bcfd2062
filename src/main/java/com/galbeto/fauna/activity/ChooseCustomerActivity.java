/*
 * Shows a searchable list of buyer stores and switches the session to the chosen buyer's user
 * after the user confirms. loadBuyerStores sends a request carrying searchKey, and
 * BuyerStoresCallback replaces the adapter's list and toggles the progress and failure views. An
 * item click opens a confirm dialog whose positive button calls switchBuyer. SwitchUserCallback
 * then stores the returned user and the store name in FaunaApplication, sets a result code and
 * finishes. The static nested helpers reach the activity through a final field, and the adapter
 * must exist before any load runs.
 */
package com.galbeto.fauna.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseCustomerAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.MyBuyerStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.ListRecyclerView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/***
 * 选择客户
 */
public class ChooseCustomerActivity extends BaseActivity {

    @InjectView(R.id.headertitle)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.error_msg)
    TextView errorMsgText;

    @InjectView(R.id.listview)
    ListRecyclerView listView;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @InjectView(R.id.search_text)
    EditText searchText;
    @InjectView(R.id.search_delete_img)
    ImageView searchDeleteImg;

    /**
     * The size of its data list decides whether loading state is shown full-screen (list empty) or
     * only as a toast (list has items).
     */
    ChooseCustomerAdapter adapter;
    /**
     * Stays null until the search button is pressed, then holds the text as it was at that moment;
     * typing alone never changes it.
     */
    private String searchKey;

    // Lets the dialog button listener reach the private switchBuyer
    static void invokeSwitchBuyer(ChooseCustomerActivity activity, BuyerStoreInfo buyerStore) {
        activity.switchBuyer(buyerStore);
    }

    @OnClick({R.id.head_left_text, R.id.search_delete_layout, R.id.search_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchKey = searchText.getText().toString();
                hideSoftInput();
                loadBuyerStores();
                break;
            case R.id.search_delete_layout:
                // Clearing the text fires the watcher, which hides the delete icon, but searchKey
                // is kept and nothing reloads, so the list stays filtered by the last search.
                searchText.setText("");
                break;
            case R.id.head_left_text:
                goBack();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_customer;
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first
        // to a square 20dp wide, converted to pixels.
        int with = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_back);
        drawable.setBounds(0, 0, with, with);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headerTitle.setText(getResources().getString(R.string.choose_customer));

        searchText.addTextChangedListener(new SearchTextWatcher(this));

        // Created here because loadBuyerStores reads adapter.getDataList() and would fail on a
        // null adapter.
        adapter = new ChooseCustomerAdapter(this);
        listView.setListAdapter(adapter);

        initAdapterListener();
    }

    @Override
    protected void loadData() {
        loadBuyerStores();
    }

    private void initAdapterListener(){
        adapter.setOnItemClickListener(new BuyerStoreItemClickListener(this));
    }

    private void switchBuyer(final BuyerStoreInfo buyerStore) {
        // The callback keeps buyerStore so that its name can be saved once the switch succeeds.
        Net.getApi(UserApi.class).switchUser(buyerStore.userId, new SwitchUserCallback(this, buyerStore));
    }

    @Override
    protected void exit() {
        finish();
    }

    public void loadBuyerStores(){
        // The spinner appears only on an empty list; on a reload the old items stay visible with
        // no spinner.
        if (adapter.getDataList().size() == 0) {
            progressView.setVisibility(View.VISIBLE);
        }
        loadingFailView.setVisibility(View.GONE);

        // A fresh PageParam is built on each call with only searchKey set, which may be null
        // before the first search.
        PageParam param = new PageParam();
        param.searchKey = searchKey;

        Net.getApi(BuyerStoreApi.class).getBuyerStores(param, new BuyerStoresCallback(this));
    }

    static class SearchTextWatcher implements TextWatcher {
        final ChooseCustomerActivity activity;

        SearchTextWatcher(ChooseCustomerActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE; the delete icon is shown for
            // non-empty text and hidden for empty text, and it changes only when it is in the
            // opposite state.
            if (TextUtils.isEmpty(this.activity.searchText.getText()))
            {
                if (this.activity.searchDeleteImg.getVisibility() == 0) {
                    this.activity.searchDeleteImg.setVisibility(8);
                }
            }
            else if (this.activity.searchDeleteImg.getVisibility() == 8) {
                this.activity.searchDeleteImg.setVisibility(0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    static class BuyerStoresCallback implements Callback<Result<MyBuyerStoreInfo>> {
        final ChooseCustomerActivity activity;

        BuyerStoresCallback(ChooseCustomerActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void failure(RetrofitError error)
        {
            ULog.d(error.toString());
            // With an empty list the full failure view replaces the content; otherwise the old
            // list stays and only a toast appears. The progress view is hidden in both cases.
            if (this.activity.adapter.getDataList().size() == 0) {
                this.activity.loadingFailView.setVisibility(0);
            } else {
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
            }
            this.activity.progressView.setVisibility(8);
        }

        @Override
        public void success(Result<MyBuyerStoreInfo> result, Response response)
        {
            handleResult(result, response);
        }

        public void handleResult(Result<MyBuyerStoreInfo> result, Response response)
        {
            // Assumes data, buyerStores and totalCount are non-null whenever success is true.
            if (result.success) {
                if (result.data.buyerStores.size() == 0)
                {
                    // An empty result also clears the list, so a search with no match removes the
                    // previous results rather than keeping them.
                    AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099786));
                    this.activity.progressView.setVisibility(8);
                    this.activity.loadingFailView.setVisibility(8);
                    this.activity.errorMsgText.setText("");
                    this.activity.adapter.getDataList().clear();
                    this.activity.adapter.notifyDataChanged();
                }
                else
                {
                    // The message shows only above ten matches: totalCount 25 sets it, while
                    // totalCount 10 clears it.
                    if (result.data.totalCount.intValue() > 10) {
                        this.activity.errorMsgText.setText(this.activity.getResources().getString(2131099782));
                    } else {
                        this.activity.errorMsgText.setText("");
                    }
                    // Clear followed by addAll replaces the list outright instead of appending a
                    // page.
                    this.activity.adapter.getDataList().clear();
                    this.activity.adapter.getDataList().addAll(result.data.buyerStores);
                    this.activity.adapter.notifyDataChanged();
                    this.activity.progressView.setVisibility(8);
                    this.activity.loadingFailView.setVisibility(8);
                }
            } else {
                // A rejected request leaves the list unchanged; if it was empty, neither the
                // progress view nor the failure view is left showing.
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
                this.activity.progressView.setVisibility(8);
                this.activity.loadingFailView.setVisibility(8);
            }
        }
    }

    static class BuyerStoreItemClickListener implements ChooseCustomerAdapter.OnRecyclerViewItemClickListener {
        final ChooseCustomerActivity activity;

        BuyerStoreItemClickListener(ChooseCustomerActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, BuyerStoreInfo buyerStore)
        {
            // Asks whether to place an order on behalf of the named customer, showing the store
            // name and contact mobile. Only the confirm button triggers the switch.
            Msg.confirm(this.activity, "确认要替客户" + buyerStore.buyerStoreName + "(" + buyerStore.buyerContactMobile + ")" + "代下单吗？", new ConfirmSwitchClickListener(this, buyerStore), new CancelSwitchClickListener(this));
        }

        /**
         * Captures the store that was clicked, so the switch targets that store even if the list
         * reloads while the dialog is open.
         */
        static class ConfirmSwitchClickListener implements DialogInterface.OnClickListener {
            final BuyerStoreItemClickListener outer;
            final BuyerStoreInfo buyerStore;

            ConfirmSwitchClickListener(BuyerStoreItemClickListener outer, BuyerStoreInfo buyerStore)
            {
                this.outer = outer;
                this.buyerStore = buyerStore;
            }

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ChooseCustomerActivity.invokeSwitchBuyer(this.outer.activity, this.buyerStore);
            }
        }

        static class CancelSwitchClickListener implements DialogInterface.OnClickListener {
            final BuyerStoreItemClickListener outer;

            CancelSwitchClickListener(BuyerStoreItemClickListener outer)
            {
                this.outer = outer;
            }

            /**
             * Only dismisses the dialog; nothing is switched or reloaded.
             */
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }
    }

    static class SwitchUserCallback implements Callback<Result<UserInfo>> {
        final ChooseCustomerActivity activity;
        final BuyerStoreInfo buyerStore;

        SwitchUserCallback(ChooseCustomerActivity activity, BuyerStoreInfo buyerStore)
        {
            this.activity = activity;
            this.buyerStore = buyerStore;
        }

        @Override
        public void failure(RetrofitError error)
        {
            // The activity stays open after a network failure, so the user can pick a customer
            // again.
            ULog.d(error.toString());
            AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
        }

        @Override
        public void success(Result<UserInfo> result, Response response)
        {
            handleSwitchResult(result, response);
        }

        public void handleSwitchResult(Result<UserInfo> result, Response response)
        {
            if (result.success)
            {
                // The global user and store name are updated before the result is set and the
                // activity finishes.
                FaunaApplication.setUserInfo(result.data);
                FaunaApplication.setBuyerStoreName(this.buyerStore.buyerStoreName);
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099763));
                this.activity.setResult(14);
                this.activity.finish();
            }
            else
            {
                // On a server-side rejection the activity stays open and shows the server's
                // errorMsg.
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
            }
        }
    }
}
