/*
 * Searches brands by keyword. Each edit of the search box sends queryBrandByKeyword, and a
 * successful reply replaces the result list. Picking a row returns that BrandInfo as "brandInfo",
 * and the right header button returns the typed text as "brandName", both with RESULT_OK before
 * the page closes. A reply is dropped unless its keyword still equals the box's text, so only the
 * latest keyword updates the screen.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.BrandSearchResultAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchActivity extends BaseActivity {

    @Extra
    Boolean isFromStore;

    @BindView(R.id.head_left_text)
    TextView headLeftText;

    @BindView(R.id.search_text)
    EditText searchText;

    @BindView(R.id.head_right_text)
    Button headRightBtn;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadFailView;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.listView)
    ListView listView;

    private BrandSearchResultAdapter adapter;

    /**
     * Starts empty, and each successful reply with data replaces it. Row positions from the list
     * view index into it.
     */
    private List<BrandInfo> brands = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.brand_search_activity_layout;
    }

    @Override
    protected String getPageName() {
        return "品牌搜索";
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is given a
        // 20dp square here first.
        int size = AppUtil.dp2px(20.0F);
        Drawable img = getResources().getDrawable(R.drawable.ico_back);
        img.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(img, null, null, null);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, clearing included, goes through loadBrands, which handles the
                // empty case itself.
                loadBrands(s.toString());
            }
        });
    }

    private void loadBrands(final String s) {
        // With an empty keyword nothing is requested; only the progress of an earlier keyword,
        // whose reply is now ignored, is hidden.
        if (!TextUtils.isEmpty(s)) {
            loadFailView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            loadingErrorView.setVisibility(View.GONE);

            Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryBrandByKeyword(s), new SimpleObserver<Result<List<BrandInfo>>>(BrandSearchActivity.this) {
                @Override
                public void onError(Throwable throwable) {
                    // The base handling runs before the staleness check, so it also runs for
                    // replies that are then ignored.
                    super.onError(throwable);
                    // If "ab" was sent and the box now reads "abc", the reply for "ab" returns
                    // here without touching the views.
                    if (!s.equals(searchText.getText().toString())) return;
                    progressView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Result<List<BrandInfo>> listResult) {
                    super.onNext(listResult);
                    if (!s.equals(searchText.getText().toString())) return;
                    if (listResult.success) {
                        // A successful reply without data keeps the previous list and adapter on
                        // screen.
                        if (listResult.data != null) {
                            brands = listResult.data;
                            // A fresh adapter is built from the same list stored in brands, so
                            // click positions match the rows.
                            adapter = new BrandSearchResultAdapter(listResult.data);
                            listView.setAdapter(adapter);
                        }
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(listResult.errorMsg);
                    }
                    progressView.setVisibility(View.GONE);
                }
            });
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position) {
        Intent intent = new Intent();
        // brands and the adapter come from the same reply, so position selects the tapped brand.
        intent.putExtra("brandInfo", brands.get(position));
        setResult(RESULT_OK, intent);
        popView();
    }

    @OnClick(value = {R.id.head_right_text,
            R.id.head_left_text,
            R.id.loading_error_btn,
            R.id.search_delete_layout,
            R.id.loading_again_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_right_text:
                // Empty text returns nothing and the page stays open.
                if (TextUtils.isEmpty(searchText.getText().toString())) {
                    showShortSnackbar("请输入品牌名称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("brandName", searchText.getText().toString());
                setResult(RESULT_OK, intent);
                popView();
                break;
            case R.id.head_left_text:
                popView();
                break;
            case R.id.loading_error_btn:
                popView();
                break;
            case R.id.search_delete_layout:
                // Clearing the text fires afterTextChanged with an empty string, and loadBrands
                // then only hides the progress view.
                searchText.setText("");
                break;
            case R.id.loading_again_btn:
                // Retries with whatever the box currently holds; an empty box sends no request.
                loadBrands(searchText.getText().toString());
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login closes this page.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
    }
}
