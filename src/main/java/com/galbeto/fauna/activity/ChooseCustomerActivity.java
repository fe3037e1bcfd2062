package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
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
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.ListRecyclerView;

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

    ChooseCustomerAdapter adapter;
    /**
     * Last submitted search text. Only the search button updates it, so typing alone does not
     * change what loadBuyerStores sends. It is null until the first search.
     */
    private String searchKey;

    // Lets the dialog button listener reach the private switchBuyer
    static void invokeSwitchBuyer(ChooseCustomerActivity activity, BuyerStoreInfo buyerStore) {
        activity.switchBuyer(buyerStore);
    }

    /**
     * All three ids land here. Clearing the field does not reload, so the list keeps its last
     * results until the next search.
     */
    @OnClick({R.id.head_left_text, R.id.search_delete_layout, R.id.search_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchKey = searchText.getText().toString();
                hideSoftInput();
                loadBuyerStores();
                break;
            case R.id.search_delete_layout:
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
        // setCompoundDrawables draws nothing without explicit bounds, so the back icon is given a
        // 20dp square first.
        int with = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_back);
        drawable.setBounds(0, 0, with, with);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headerTitle.setText(getResources().getString(R.string.choose_customer));

        searchText.addTextChangedListener(new ChooseCustomerActivity$1(this));

        adapter = new ChooseCustomerAdapter(this);
        listView.setListAdapter(adapter);

        initAdapterListener();
    }

    @Override
    protected void loadData() {
        loadBuyerStores();
    }

    private void initAdapterListener(){
        adapter.setOnItemClickListener(new ChooseCustomerActivity$3(this));
    }

    /**
     * Runs only after the user accepts the confirm prompt for this store.
     */
    private void switchBuyer(final BuyerStoreInfo buyerStore) {
        Net.getApi(UserApi.class).switchUser(buyerStore.userId, new ChooseCustomerActivity$4(this, buyerStore));
    }

    @Override
    protected void exit() {
        finish();
    }

    public void loadBuyerStores(){
        // The full progress view appears only when the list is empty. A reload over existing rows
        // runs without it.
        if (adapter.getDataList().size() == 0) {
            progressView.setVisibility(View.VISIBLE);
        }
        loadingFailView.setVisibility(View.GONE);

        PageParam param = new PageParam();
        param.searchKey = searchKey;

        Net.getApi(BuyerStoreApi.class).getBuyerStores(param, new ChooseCustomerActivity$2(this));
    }

}
