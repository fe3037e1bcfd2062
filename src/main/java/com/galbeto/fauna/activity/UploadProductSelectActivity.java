/*
 * Lets the user pick a brand, a quality or a product category and hands the choice back to the
 * calling screen as an activity result. initViews picks the mode from the title extra, builds one
 * shared adapter and starts loadData, which shows the progress view and dispatches to loadBrands,
 * loadQualities or loadCategories. Each loader fills the adapter on success, shows the error view
 * with the server message when the result is not successful, and shows the fail view when the
 * request itself fails. Categories are browsed in two levels, tracked by categoryLevel and
 * categoryPid, and the header back button steps from level 2 to the top list.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.QualityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SideBar;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 商品上架选择品牌、品质
 *
 */
public class UploadProductSelectActivity extends BaseActivity {
    /**
     * Mode values stored in pageType and passed to adapter.setType; both the item click switch and
     * loadData branch on them.
     */
    private static final int TYPE_BRAND = 0;
    private static final int TYPE_QUALITY = 1;
    private static final int TYPE_CATEGORY = 3;
    /**
     * Stays at 0, which equals TYPE_BRAND, when title matches none of the three strings in
     * initViews; the screen then loads brands without setting the header text.
     */
    int pageType;

    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.head_left_text) TextView headLeftText;
    @InjectView(R.id.listView) ListView listView;
    @InjectView(R.id.progressView) LinearLayout progressView;
    @InjectView(R.id.loadingFailView) LinearLayout loadingFailView;
    @InjectView(R.id.loadingErrorView) LinearLayout loadingErrorView;
    @InjectView(R.id.loadingErrorMsgText) TextView loadingErrorMsgText;
    @InjectView(R.id.sideBar) SideBar mSideBar;
    @InjectView(R.id.dialog) TextView mdialogTextView;

    UploadProductSelectAdapter adapter;
    /**
     * Compared with three fixed titles to choose the mode, and compared again in the back-button
     * handler, so both places must use the same strings.
     */
    @Extra
    String title;
    // 当前显示的类目层级（1 或 2）
    int categoryLevel = 1;
    // 当前显示的类目列表的父级 id
    Long categoryPid = 0l;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_product_select;
    }

    @Override
    protected void initViews() {
        int size = AppUtil.dp2px(20);
        // setCompoundDrawables draws with the drawable's current bounds, so the icon is sized to a
        // 20 dp square first.
        Drawable drawableCx_icon_back = getResources().getDrawable(R.drawable.cx_icon_back);
        drawableCx_icon_back.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawableCx_icon_back, null, null, null);

        if("选择品牌".equals(title)){
            headerTitle.setText("选择品牌");
            mSideBar.setVisibility(View.VISIBLE);
            mSideBar.setTextView(mdialogTextView);
            pageType = TYPE_BRAND;
        } else if("选择品质".equals(title)){
            headerTitle.setText("选择品质");
            mSideBar.setVisibility(View.GONE);
            pageType = TYPE_QUALITY;
        } else if("选择类目".equals(title)) {
            headerTitle.setText("选择类目");
            mSideBar.setVisibility(View.GONE);
            pageType = TYPE_CATEGORY;
        }

        adapter = new UploadProductSelectAdapter(this);
        listView.setAdapter(adapter);

        loadData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's list for the current mode, so that
                // list must match the rows the list view shows.
                switch (pageType) {
                    case TYPE_BRAND:
                        Intent resultBrand = new Intent();
                        resultBrand.putExtra("brand", adapter.getBrandList().get(position));
                        setResult(Activity.RESULT_OK, resultBrand);
                        closePage();
                        break;
                    case TYPE_QUALITY:
                        Intent intent = new Intent();
                        intent.putExtra("quality", adapter.getQualityList().get(position));
                        setResult(Activity.RESULT_OK, intent);
                        closePage();
                        break;
                    case TYPE_CATEGORY:
                        Category category = adapter.getCategoryList().get(position);
                        // A level-1 category opens its children by requesting them with its id as
                        // parent; a level-2 category is the final choice. Any other catLevel is
                        // ignored and the screen stays open.
                        if (category.catLevel == 1) {
                            categoryLevel = 2;
                            // Drilling down calls loadCategories directly rather than loadData, so
                            // the progress view is not shown again while the children load.
                            loadCategories(category.id);
                        } else if (category.catLevel == 2) {
                            // The level goes back to 1 before the chosen level-2 category is
                            // returned under the key "type" and the page closes.
                            categoryLevel = 1;
                            Intent resultCategory = new Intent();
                            resultCategory.putExtra("type", category);
                            setResult(Activity.RESULT_OK, resultCategory);
                            closePage();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void reload() {
        // Retries with the current pageType and, for categories, the parent id of the last
        // requested list.
        loadData();
    }

    @Override
    protected void onBack() {
        // Closes directly, even at category level 2, unlike the header back button, which first
        // returns to the top-level list.
        closePage();
    }

    @OnClick({R.id.head_left_text, R.id.reloadBtn, R.id.cancelBtn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                // Example: after choosing a top category, level is 2, so a tap reloads the root
                // list with parent 0 and sets level 1; a second tap closes the page.
                if("选择类目".equals(title)){
                    if(categoryLevel == 1) {
                        closePage();
                    } else if (categoryLevel == 2) {
                        categoryLevel = 1;
                        loadCategories(0l);
                    }
                } else {
                    closePage();
                }
                break;
            case R.id.cancelBtn:
                closePage();
                break;
            case R.id.reloadBtn:
                loadData();
                break;
        }
    }

    /**
     * Shows the progress view and hides both error views before the request; every callback hides
     * the progress view again and shows at most one of the two error views.
     */
    private void loadData() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        switch (pageType) {
            case TYPE_BRAND:
                loadBrands();
                break;
            case TYPE_QUALITY:
                loadQualities();
                break;
            case TYPE_CATEGORY:
                // categoryPid holds the parent of the last requested list, so a retry after a
                // failed drill-down asks for the same children again.
                loadCategories(categoryPid);
                break;
        }
    }

    private void loadBrands() {
        Net.getApi(GoodsApi.class)
                .getBrandList(new Callback<Result<List<BrandInfo>>>() {
                    @Override
                    public void failure(RetrofitError error) {
                        // A transport failure shows loadingFailView, whose reload button calls
                        // loadData; a server-side refusal instead lands in the else branch of
                        // success.
                        ULog.d(error.toString());
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(Result<List<BrandInfo>> result, Response response) {
                        if (result.success) {
                            // When data is null on a successful result, the adapter keeps its
                            // previous contents but the loading views are still hidden.
                            if (result.data != null) {
                                adapter.setBrandList(result.data);
                                adapter.setType(TYPE_BRAND);
                                // Letters are rebuilt from scratch on each load, with one
                                // addLetter call per brand in list order.
                                mSideBar.clearLetters();
                                for(BrandInfo brandInfo : result.data){
                                    mSideBar.addLetter(brandInfo.firstLetter);
                                }

                                mSideBar.setVisibility(View.VISIBLE);
                                mSideBar.setTextView(mdialogTextView);
                                mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                                    @Override
                                    public void onTouchingLetterChanged(String s) {
                                        // Only the first character of the touched letter is used;
                                        // a negative position leaves the list where it is.
                                        int position = adapter.getPositionForSection(s.charAt(0));
                                        if (position >= 0) {
                                            listView.setSelection(position);
                                        }
                                    }
                                });

                                adapter.notifyDataSetChanged();

                            }
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        } else {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                    }
                });
    }

    private void loadQualities() {
        Net.getApi(GoodsApi.class)
                .getQualityList(new Callback<Result<List<QualityInfo>>>() {
                    @Override
                    public void failure(RetrofitError error) {
                        ULog.d(error.toString());
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(Result<List<QualityInfo>> result, Response response) {
                        if (result.success) {
                            if (result.data != null) {
                                // Qualities are replaced in place: the adapter's existing list is
                                // emptied and refilled, so the adapter keeps the same list object.
                                if(adapter.getQualityList() != null){
                                    adapter.getQualityList().clear();
                                }
                                adapter.getQualityList().addAll(result.data);
                                adapter.setType(TYPE_QUALITY);
                                adapter.notifyDataSetChanged();

                            }
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        } else {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                    }
                });
    }

    private void loadCategories(Long pid) {
        // Stored before the request so reload and the reload button target this parent even if the
        // request fails.
        categoryPid = pid;
        Net.getApi(CategoryApi.class)
                .getCategoryList(String.valueOf(pid), new Callback<Result<List<Category>>>() {
                    @Override
                    public void success(Result<List<Category>> result, Response response) {
                        if (result.success) {
                            if (result.data != null) {
                                // Same in-place replacement as for qualities; a level-2 list
                                // overwrites the level-1 list in the one shared adapter.
                                if(adapter.getCategoryList() != null){
                                    adapter.getCategoryList().clear();
                                }
                                adapter.getCategoryList().addAll(result.data);
                                adapter.setType(TYPE_CATEGORY);
                                adapter.notifyDataSetChanged();

                            }
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        } else {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ULog.d(error.toString());
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.GONE);
                    }
                });
    }
}
