/*
 * Shows every brand in an expandable list in which each brand group opens to its categories, with
 * a letter side bar for jumping through the list. Unless the "noHeader" argument is given, group 0
 * is a header filled with hot brands. loadData reads the flag, starts the brand request and
 * installs the click listeners. A successful brand response builds the adapter, fills the side bar
 * and, when the header is shown, requests the hot brands. A brand's categories are fetched the
 * first time its group is opened and cached in the adapter's map, keyed by the brand id as int, so
 * later opens expand at once. Tapping a category opens goods search for that brand and category.
 */
package com.galbeto.fauna.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.adapter.AllBrandListAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.AnimatedExpandableListView;
import com.galbeto.fauna.widget.SideBarWithHot;

import java.util.ArrayList;
import java.util.List;

public class AllBrandFragment extends BaseFragment {

    private AllBrandListAdapter adapter;
    /**
     * When true, group positions equal brand indexes; otherwise brand i sits at group i+1 behind
     * the header. Copied into the adapter when the brands arrive, so it must be set before that.
     */
    private boolean hasNoHeader = false;

    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_btn)
    TextView loadingErrorBtn;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.sidebar)
    SideBarWithHot sideBar;
    @BindView(R.id.expandableListView)
    AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.dialog)
    TextView mdialogTextView;

    /**
     * Lets the asynchronous category response know which group to expand. A second tap before the
     * response arrives changes which group gets expanded.
     */
    private int selectedGroupIndex;
    public List<BrandInfo> brands = new ArrayList<BrandInfo>();


    @Override
    public int getLayoutId() {
        return R.layout.all_brand_fragment;
    }

    @Override
    public String getPageName() {
        return "全部品牌";
    }


    @Override
    public void loadData() {
        // Missing arguments, or any flag other than exactly "noHeader", keep the header shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String flag = bundle.getString("flag");
            if (!TextUtils.isEmpty(flag) && TextUtils.equals(flag, "noHeader")) {
                hasNoHeader = true;
            }
        }
        loadBrands();

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Expansion only goes through the animated calls; returning true at the end stops
                // the list's own expand on click.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    selectedGroupIndex = groupPosition;
                    List<BrandInfo> brands = adapter.getBrands();
                    // With the header shown, group 0 maps to no brand and does nothing beyond
                    // being recorded. For example, group 3 maps to brands.get(2), or to
                    // brands.get(3) with no header.
                    if ((hasNoHeader || groupPosition > 0) && brands.size() >= groupPosition) {
                        Long brandId = null;
                        if (hasNoHeader) {
                            brandId = brands.get(groupPosition).id;
                        } else {
                            brandId = brands.get(groupPosition - 1).id;
                        }


                        // A null or empty list counts as not yet loaded, so a brand whose fetch
                        // returned an empty list is fetched again on every tap.
                        List<Category> categories = adapter.getCategoriesByBrand().get(brandId.intValue());
                        if (categories != null && categories.size() > 0) {
                            mExpandableListView.expandGroupWithAnimation(groupPosition);
                            mExpandableListView.setSelectedGroup(groupPosition);
                        } else {
                            loadCategoriesForBrand(brandId);
                        }
                    }
                }
                return true;
            }
        });

        /**
         * 分类列表的子项点击后，取到相应的categoryId,跳转至搜索页面中
         */
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Maps the group position to a brand the same way as the group listener.
                int brandId;
                if (hasNoHeader) {
                    brandId = adapter.getBrands().get(groupPosition).id.intValue();
                } else {
                    brandId = adapter.getBrands().get(groupPosition - 1).id.intValue();
                }
                //品牌下的子分类
                List<Category> categories = adapter.getCategoriesByBrand().get(brandId);
                //子分类个数大于记录的position
                if (categories.size() >= childPosition) {
                    //跳转至搜索页面
                    String categoryName = categories.get(childPosition).catId.toString();

                    // The search page gets the brand id as a string and a one-element "catIdList";
                    // the category id goes through its text form back to an Integer.
                    Bundle extras = new Bundle();
                    extras.putString("brandId", String.valueOf(brandId));
                    ArrayList<Integer> catidlist = new ArrayList<>();
                    catidlist.add(Integer.valueOf(categoryName));
                    extras.putIntegerArrayList("catIdList", catidlist);
                    pushForResultView(GoodsSearchActivity.class, extras, 0);
                    return true;
                }
                return false;
            }
        });

        // Nested scrolling exists from API 21; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mExpandableListView.setNestedScrollingEnabled(true);
        }


    }

    /**
     * Both the fail view's retry button and the error view's button rerun the whole brand load.
     */
    @OnClick({R.id.loading_again_btn, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_again_btn:
            case R.id.loading_error_btn:
                loadBrands();
                break;
        }
    }

    private void loadBrands() {
        // Resets the page to the loading state before each request, so a retry hides any earlier
        // fail or error view.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        sideBar.setTextView(mdialogTextView);

        GoodsApi goodsApi = Net.createApi(GoodsApi.class, true);
        // The host is cast to BaseActivity for the observer, so a different host activity throws
        // ClassCastException here.
        Net.subscribe(goodsApi.getAll(), new SimpleObserver<Result<List<BrandInfo>>>(((BaseActivity) getActivity())) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // A network failure shows the fail view, whereas an unsuccessful response shows
                // the error view below.
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);

            }

            @Override
            public void onNext(Result<List<BrandInfo>> baseResult) {
                super.onNext(baseResult);
                if (baseResult.success) {
                    if (baseResult.data != null) {
                        // Each successful load builds a new adapter, discarding the previously
                        // cached categories and hot brands.
                        adapter = new AllBrandListAdapter(getActivity(), baseResult.data);
                        mExpandableListView.setAdapter(adapter);
                        adapter.noHeader = hasNoHeader;
                        brands = baseResult.data;

                        if (!hasNoHeader) {
                            // Runs only after the adapter exists, because its response writes into
                            // the adapter's top-brand list.
                            loadHotCategories();
                        }
                        // The side bar is rebuilt from scratch, with "热" first and then each
                        // brand's first letter in list order.
                        sideBar.clearLetters();
                        sideBar.addLetter("热");
                        for (BrandInfo c : baseResult.data) {
                            sideBar.addLetter(c.firstLetter);
                        }
                        sideBar.setOnTouchingLetterChangedListener(new SideBarWithHot.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                if ("热".equals(s)) {
                                    // Position 0 is the header when it is shown, otherwise the
                                    // first brand.
                                    mExpandableListView.setSelection(0);
                                } else {
                                    // findPositionByLetter returns a brand index, and +1 skips the
                                    // header group at position 0 when it is shown. A negative
                                    // result leaves the list where it is.
                                    int sectionForPosition = adapter.findPositionByLetter(s.charAt(0));
                                    if (sectionForPosition >= 0) {
                                        mExpandableListView.setSelectedGroup(sectionForPosition + (hasNoHeader ? 0 : 1));
                                    }
                                }
                            }
                        });

                        sideBar.setVisibility(View.VISIBLE);
                        sideBar.setTextView(mdialogTextView);

                    }
                    // Reached on success even when data is null; in that case the list keeps
                    // whatever it showed before.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    // Shows the server's message, and the retry button text comes from resources.
                    loadingErrorMsgText.setText(baseResult.errorMsg);
                    loadingErrorBtn.setText(getActivity().getResources().getString(R.string.loading_again_string));
                }
            }
        });
    }

    private void loadHotCategories() {
        CategoryApi categoryApi = Net.createApi(CategoryApi.class, true);
        // No onError override here, so a network failure is left entirely to SimpleObserver and
        // the page state is unchanged.
        Net.subscribe(categoryApi.queryHotBrands(), new SimpleObserver<Result<List<BrandInfo>>>(((BaseActivity) getActivity())) {

            @Override
            public void onNext(Result<List<BrandInfo>> baseResult) {
                super.onNext(baseResult);
                if (baseResult.success) {
                    if (baseResult.data != null) {

                        if (adapter.getTopBrands() != null) {
                            // Clearing first makes a repeated load replace the hot brands rather
                            // than append to them.
                            adapter.getTopBrands().clear();
                        }


                        adapter.getTopBrands().addAll(baseResult.data);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Unlike the brand list, an unsuccessful hot-brand response is reported in a
                    // dialog.
                    MsgUtil.netErrorDialog(getActivity(), baseResult.errorMsg);
                }
            }
        });
    }

    /**
     * 根据品牌id加载品牌下的分类
     */
    private void loadCategoriesForBrand(final Long brandId) {
        // This spinner is separate from the full-page progress view; hideProgress hides it on both
        // the success and the error path.
        mProgressBar.setVisibility(View.VISIBLE);
        CategoryApi categoryApi = Net.createApi(CategoryApi.class, true);
        Net.subscribe(categoryApi.queryBrandCategories(brandId), new SimpleObserver<Result<List<Category>>>(((BaseActivity) getActivity())) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideProgress();
            }

            @Override
            public void onNext(Result<List<Category>> baseResult) {
                super.onNext(baseResult);
                hideProgress();
                if (baseResult.success) {
                    if (baseResult.data != null) {

                        // Fills the cache that the group listener checks, so later taps on this
                        // brand expand without a request.
                        adapter.getCategoriesByBrand().put(brandId.intValue(), baseResult.data);
                        adapter.notifyDataSetChanged();

                        // Expands the most recently tapped group, which may differ from the group
                        // of brandId if the user tapped again meanwhile.
                        mExpandableListView.expandGroupWithAnimation(selectedGroupIndex);
                        mExpandableListView.setSelectedGroup(selectedGroupIndex);
                    }
                } else {
                    // The failure is only logged, so the group stays collapsed and the next tap
                    // asks again.
                    ULog.d(baseResult.errorMsg);
                }
            }
        });
    }

    private void hideProgress() {
        // The binding's unbind sets these fields to null, so a response arriving after unbinding
        // finds null views; each check skips them.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

}
