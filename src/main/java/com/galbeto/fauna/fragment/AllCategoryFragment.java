/*
 * Shows a category tree in an animated expandable list. It loads the top level first, then fetches
 * each group's subcategories the first time that group is expanded. loadData reads the "flag"
 * argument, requests category 0 and installs the group and child click listeners. When a
 * loadCategory reply comes back for id 0 it builds the adapter. For any other id it stores the
 * returned list in the adapter's map under that id and expands the group captured from
 * pendingGroupIndex. With a header (noHeader false), group positions sit one ahead of the
 * adapter's category list, and a second request fills the adapter's top categories.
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
import com.galbeto.fauna.adapter.AllCategoryListAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryFragment extends BaseFragment {
    @BindView(R.id.list)
    AnimatedExpandableListView mExpandableListView;

    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_btn)
    TextView loadingErrorBtn;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    private AllCategoryListAdapter adapter;
    private boolean isLoading = false;
    private boolean isRequesting = false;
    private int requestId = 0;
    /**
     * A second expand clicked before the first reply arrives overwrites this; each request keeps
     * the value it was started with.
     */
    private int pendingGroupIndex;//标示当前正在加载子类目的是哪个一级类目，只能有一个

    /**
     * True only when the "flag" argument equals "noHeader". Then group position p maps to
     * categories.get(p); otherwise position 0 is the header and p maps to categories.get(p - 1).
     * The value is also copied onto the adapter after the first load.
     */
    private boolean noHeader = false;

    @Override
    public int getLayoutId() {
        return R.layout.category_fragment;
    }
    @Override
    public String getPageName() {
        return "全部类目";
    }
    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String noHeaderStr = bundle.getString("flag");
            // A null, empty or different flag leaves the header on.
            if (!TextUtils.isEmpty(noHeaderStr) && TextUtils.equals(noHeaderStr, "noHeader")) {
                noHeader = true;
            }
        }
        // Id 0 asks for the top level. loadCategory treats it as the full-page load that shows
        // progressView and replaces the adapter.
        loadCategory(0);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The listener returns true below, so the list never toggles groups by itself;
                // groups open and close only through these animated calls.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);

                    List<Category> categories = adapter.getCategories();
                    int categoryId = noHeader ? categories.get(groupPosition).id.intValue() : categories.get(groupPosition - 1).id.intValue();
                    List<Category> subCategories = adapter.getSubCategoriesById().get(categoryId);
                } else {
                    // Recorded before any request so loadCategory can capture which group to
                    // expand when the subcategories arrive.
                    pendingGroupIndex = groupPosition;

                    List<Category> categories = adapter.getCategories();
                    // With a header, position 0 is the header and is ignored. Example: header
                    // shown, groupPosition 3 reads categories.get(2).
                    if ((noHeader || groupPosition > 0) && categories.size() >= groupPosition) {
                        // 有头部时分组位置偏移一位
                        int categoryId = noHeader ? categories.get(groupPosition).id.intValue() : categories.get(groupPosition - 1).id.intValue();
                        List<Category> subCategories = adapter.getSubCategoriesById().get(categoryId);
                        // Subcategories are fetched once per category id. A cached non-empty list
                        // expands at once; a missing or empty one starts a request, and the group
                        // opens in the reply.
                        if (subCategories == null || subCategories.size() <= 0) {
                            loadCategory(categoryId);
                        } else {
                            mExpandableListView.expandGroupWithAnimation(groupPosition);
                            // Moves the selection to the opened group so it is brought into view.
                            mExpandableListView.setSelectedGroup(groupPosition);
                        }
                    }
                }

                return true;
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Uses the same header offset as the group listener to find the parent category,
                // then reads that parent's cached list. A group only expands after that list has
                // been stored.
                int categoryId = noHeader ? adapter.getCategories().get(groupPosition).id.intValue() : adapter.getCategories().get(groupPosition - 1).id.intValue();
                List<Category> subCategories = adapter.getSubCategoriesById().get(categoryId);

                if (subCategories.size() >= childPosition) {
                    // The id goes through a string and back to Integer, so it must be numeric. It
                    // becomes the only entry of "catIdList" passed to the search screen, which is
                    // opened with request code 0.
                    String catId = subCategories.get(childPosition).id.toString();

                    Bundle bundle = new Bundle();
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(Integer.valueOf(catId));

                    bundle.putIntegerArrayList("catIdList",list);
                    pushForResultView(GoodsSearchActivity.class, bundle, 0);

                    return true;
                }

                return false;
            }
        });
        // View.setNestedScrollingEnabled exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mExpandableListView.setNestedScrollingEnabled(true);//开启嵌套滑动
        }
    }

    /**
     * Hides whichever progress panel is showing. The null checks cover replies that arrive after
     * unbind has cleared the views.
     */
    private void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

    }

    private void loadCategory(final int categoryId) {
        if (categoryId == 0) {
            // Id 0 (first load or retry) covers the page with progressView; a subcategory load
            // uses the smaller bar so the list stays visible.
            progressView.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        final int groupIndex = pendingGroupIndex;
        // The parent id is sent as a string, with 0 meaning the top level.
        Net.subscribe(Net.createApi(CategoryApi.class, true).queryCategories(String.valueOf(categoryId)), new SimpleObserver<Result<List<Category>>>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result<List<Category>> value) {
                super.onNext(value);
                hideProgress();
                // Unbind nulls these views, so a reply that lands after the view is gone stops
                // here.
                if (mExpandableListView == null || loadingFailView == null) {
                    return;
                }

                if (value.success) {
                    if (categoryId > 0) {
                        // Stored under the parent id, where both listeners look it up.
                        // notifyDataSetChanged runs before expanding so the adapter reports the
                        // new children.
                        adapter.getSubCategoriesById().put(categoryId, value.data);
                        adapter.notifyDataSetChanged();

                        mExpandableListView.expandGroupWithAnimation(groupIndex);
                        mExpandableListView.setSelectedGroup(groupIndex);
                    } else {
                        // A top-level reply replaces the whole adapter, so a retry also drops
                        // every cached subcategory list.
                        adapter = new AllCategoryListAdapter(getActivity(), value.data);
                        mExpandableListView.setAdapter(adapter);
                        adapter.noHeader = noHeader;
                        // The hot-category request runs only with a header, and only after the
                        // adapter exists, because it fills the adapter's top-category list.
                        if (!noHeader) {
                            loadAllCategories();
                        }
                    }

                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);

                } else {
                    // A reply with success false shows the server's message in the error panel. A
                    // thrown error goes to onError and shows the fail panel instead.
                    loadingErrorMsgText.setText(value.errorMsg);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                if (loadingFailView == null) {
                    return;
                }
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * progress_view and progress also route here, but the switch ignores them, so taps on the
     * progress panels are consumed and do nothing.
     */
    @OnClick({R.id.loading_again_btn, R.id.loading_error_btn, R.id.progress_view, R.id.progress})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_again_btn:
                loadCategory(0);
                break;
            case R.id.loading_error_btn:
                loadCategory(0);
                break;
        }
    }

    /**
     * Replaces the adapter's top-category list with the hot-category reply. It is called only from
     * the id-0 reply, so adapter is already set.
     */
    private void loadAllCategories() {
        Net.subscribe(Net.createApi(CategoryApi.class, true).queryHotCategories(), new SimpleObserver<Result<List<Category>>>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result<List<Category>> value) {
                super.onNext(value);
                if (value.success) {
                    if (value.data != null) {
                        if (adapter.getTopCategories() != null) {
                            adapter.getTopCategories().clear();
                        }

                        adapter.getTopCategories().addAll(value.data);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Failure shows a dialog rather than the error panel, because the main list
                    // has already loaded.
                    MsgUtil.netErrorDialog(getActivity(), value.errorMsg);
                }
            }
        });

    }
}
