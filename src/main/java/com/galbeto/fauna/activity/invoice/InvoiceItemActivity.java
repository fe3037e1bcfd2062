/*
 * Fetches the list of invoice item names and draws one tappable row per name in itemLayout. Names
 * found in an InvoiceInfo passed under the "itemList" extra start out checked. On confirm, the
 * checked names are returned as a string list under "itemList". registerLoginReceiver loads the
 * names and resets the state, renderItems builds the rows and restores earlier choices, and
 * initLoginFilter collects the result. The progress, fail and error panels are switched so that at
 * most one of them shows.
 */
package com.galbeto.fauna.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开票项目
 */
public class InvoiceItemActivity extends BaseActivity {
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * itemNames and checkedStates are parallel lists. Entry i of checkedStates tells whether name
     * i is chosen, so both must stay the same length.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<Boolean> checkedStates = new ArrayList<>();

    //确认开票项目
    private void initLoginFilter() {
        // Collects the checked names in list order. Names [A, B, C] with states [true, false,
        // true] give [A, C].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                list.add(itemNames.get(i));
            }
        }
        // With nothing checked, the page stays open and shows a snackbar.
        if (list.size() > 0) {
            Intent intent = new Intent();
            // The cast holds because list was created as an ArrayList.
            intent.putStringArrayListExtra("itemList", (ArrayList<String>) list);
            setResult(RESULT_OK, intent);
            popView();
        } else {
            showShortSnackbar("请选择开票项目！");
        }
    }

    private void registerLoginReceiver() {
        // Only the progress panel shows while the request runs.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.createApi(InvoiceApi.class, true).queryInvoiceItemList(), new SimpleObserver<Result<List<String>>>(this) {
            @Override
            public void onError(Throwable throwable) {
                // Shows the fail panel, whose loading_again_btn calls this method again.
                super.onError(throwable);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<String>> listResult) {
                super.onNext(listResult);
                if (listResult.success) {
                    if (listResult.data != null) {
                        // A null data list leaves the previous names and rows in place, but the
                        // panels are still hidden.
                        itemNames = listResult.data;
                        // The states are rebuilt to all false at the new size before renderItems
                        // indexes into them.
                        checkedStates.clear();
                        for (int i = 0; i < itemNames.size(); i++) {
                            checkedStates.add(false);
                        }
                        renderItems();
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    // Shows the server's message on the error panel, whose loading_error_btn
                    // closes the page.
                    loadingErrorMsgText.setText(listResult.errorMsg);
                }
            }
        });
    }

    //渲染开票项目数据
    private void renderItems() {
        // The incoming "itemList" extra is read as an InvoiceInfo here. The result sent back under
        // the same key is a list of strings.
        InvoiceInfo info = (InvoiceInfo) getIntent().getSerializableExtra("itemList");
        // Old rows are removed first, so a reload does not add duplicate rows.
        itemLayout.removeAllViews();
        for (int i = 0; i < itemNames.size(); i++) {
            View view = View.inflate(context, R.layout.invoice_item_single_layout, null);
            TextView itemName = view.findViewById(R.id.single_name);
            ImageView checkImage = view.findViewById(R.id.single_img);
            itemName.setText(itemNames.get(i));
            // A copy of i is made so the click listener can capture the row's index.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current visibility of the mark decides the toggle, and
                    // checkedStates[finalI] is updated to match it.
                    if (checkImage.getVisibility() == View.GONE) {
                        checkImage.setVisibility(View.VISIBLE);
                        checkedStates.set(finalI, true);
                    } else {
                        checkImage.setVisibility(View.GONE);
                        checkedStates.set(finalI, false);
                    }
                }
            });
            //回显上一次选中的开票项目
            if (info != null) {
                if (info.invoiceItemList != null && info.invoiceItemList.size() > 0) {
                    for (int j = 0; j < info.invoiceItemList.size(); j++) {
                        // Names are matched by equals. With earlier choices [B] and names [A, B],
                        // only row 1 is shown checked and has its state set to true.
                        if (itemNames.get(i).equals(info.invoiceItemList.get(j))) {
                            checkImage.setVisibility(View.VISIBLE);
                            checkedStates.set(i, true);
                        }
                    }
                }
            }
            itemLayout.addView(view);
        }
    }

    @OnClick({R.id.confirm_btn, R.id.loading_again_btn, R.id.loading_error_btn})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                popView();
                break;
            case R.id.confirm_btn:
                initLoginFilter();
                break;
            case R.id.loading_again_btn:
                registerLoginReceiver();
                break;
            case R.id.loading_error_btn:
                popView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Both the first focus and a successful login start the load, and each load resets all
        // choices before the rows are redrawn.
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.invoice_project);
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_item_activity;
    }
}
