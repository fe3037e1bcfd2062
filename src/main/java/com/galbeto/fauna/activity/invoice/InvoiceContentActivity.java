/*
 * Loads the fee items that can be invoiced, shows each as a checkable row, and on the next-step
 * button adds up the checked amounts and opens VipInvoiceActivity with the items and the total.
 * Both onFirstFocus and onLoginSuccess start the query in initLoginFilter. Its success callback
 * fills invoiceItems and only then calls registerLoginReceiver to attach the list adapter, so the
 * rows and the button handler both depend on that list already existing. When the next screen
 * returns RESULT_OK, this page passes that result back and closes.
 */
package com.galbeto.fauna.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceTypeInfo;
import com.galbeto.fauna.api.entity.InvoiceTypeItemInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvoiceContentActivity extends BaseActivity {
    @BindView(R.id.nest_full_list_view)
    NestFullListView listView;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    /**
     * Holds at most two entries, the annual fee view and the technology fee item, in that order.
     * Each successful query rebuilds it. Row positions in the adapter and the click handler's loop
     * both index into it.
     */
    private List<InvoiceTypeItemInfo> invoiceItems;

    //查询可开票的费用项目
    private void initLoginFilter() {
        // Handles four outcomes. Success with data builds the list. Success without data, or a
        // failed result, shows a page error whose action closes the page. A network error offers a
        // retry.
        netSubscriber = new NetSubscriber<>(this, true, new SimpleNetworkCallback<Result<InvoiceTypeInfo>>() {
            @Override
            public void onResponse(Result<InvoiceTypeInfo> response, NetView netView) {
                if (response.success) {
                    if (response.data != null) {
                        // A new list per response means a retried query replaces the items instead
                        // of adding to them.
                        invoiceItems = new ArrayList<>();
                        if (response.data.annualFeeInvoiceView != null) {
                            invoiceItems.add(response.data.annualFeeInvoiceView);
                        }
                        if (response.data.technologyFeeInvoiceItem != null) {
                            invoiceItems.add(response.data.technologyFeeInvoiceItem);
                        }
                        // The adapter is attached only after invoiceItems is filled, because the
                        // adapter reads the list for its size and rows.
                        registerLoginReceiver();
                    } else {
                        netView.showPageError(closePageString, "没有查询到开票项目", R.drawable.ico_error, view ->
                                popView());
                    }
                } else {
                    netView.showPageError(closePageString, response.errorMsg, R.drawable.ico_error, v ->
                            popView());
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView netView) {
                // Retry runs initLoginFilter again, which builds a fresh subscriber and reissues
                // the request.
                netView.showError(loadingAgainString, networkErrorString, v -> initLoginFilter());
            }
        });
        netSubscriber.withTitle(formatString(R.string.invoice_content_title));
        RxNet.subscribe2(Net.createApi(InvoiceApi.class, true).queryContractInvoiceItem(), netSubscriber);
    }

    private void registerLoginReceiver() {
        // listView.refreshItem(index) rebinds a single row through this method. Toggling a row
        // therefore also refreshes its icon and rechecks the button state.
        listView.setAdapter(new FullListViewAdapter<InvoiceTypeItemInfo>(R.layout.invoice_item_view, invoiceItems) {
            @Override
            public void onBindViewHolder(int position, InvoiceTypeItemInfo data, NestFullViewHolder holder) {
                holder.setText(R.id.name, data.displayName);
                if (data.isCheck) {
                    holder.setImageResource(R.id.item_img, R.drawable.ico_queren);
                } else {
                    holder.setImageResource(R.id.item_img, R.drawable.ico_unconfirmed);
                }
                // Hides the divider under the last row only. With two items, position 1 hides it
                // and position 0 shows it.
                if (position == invoiceItems.size() - 1) {
                    holder.getView(R.id.bottom_divider).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.bottom_divider).setVisibility(View.VISIBLE);
                }
                // The position is stored as the view's tag so the click handler reads the row
                // index from the clicked view. A click flips isCheck on that item and then rebinds
                // the row.
                holder.getItemView().setTag(position);
                holder.getItemView().setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    invoiceItems.get(index).isCheck = !invoiceItems.get(index).isCheck;
                    listView.refreshItem(index);
                });
                //金额为空或为0的项目不显示
                if (data.invoiceAmount == null || (data.invoiceAmount.compareTo(new BigDecimal(0)) == 0)) {
                    holder.getItemView().setVisibility(View.GONE);
                }
                // Enables the button as soon as any item is checked. For states [false, true], the
                // loop disables on the first item, enables on the second and stops. If the list is
                // empty, the loop does not run and the button keeps its previous state.
                for (InvoiceTypeItemInfo itemInfo : invoiceItems) {
                    if (itemInfo.isCheck) {
                        nextStepBtn.setEnabled(true);
                        break;
                    } else {
                        nextStepBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.next_step_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.next_step_btn:
                // Only checked items with a non-null amount are summed. For example, checked
                // amounts of 100 and 50.5 give the string "150.5".
                BigDecimal totalAmount = new BigDecimal(0);
                Bundle bundle = new Bundle();
                for (InvoiceTypeItemInfo info : invoiceItems) {
                    if (info.isCheck && info.invoiceAmount != null) {
                        totalAmount = totalAmount.add(info.invoiceAmount);
                    }
                }
                // The whole list goes to the next screen, unchecked items included, with each
                // item's isCheck flag.
                bundle.putSerializable("invoiceTypeList", (Serializable) invoiceItems);
                bundle.putString("amount", totalAmount.toString());
                pushActivityForResult(VipInvoiceActivity.class, bundle, 0);
                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.invoice_content_title);
    }

    @Override
    protected void onLoginSuccess() {
        initLoginFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves this page open so the user can change the
        // selection.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            popView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onFirstFocus() {
        // The button starts disabled until a bound row finds a checked item.
        nextStepBtn.setEnabled(false);
        initLoginFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_content_layout;
    }
}
