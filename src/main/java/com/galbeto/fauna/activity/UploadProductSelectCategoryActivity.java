/*
 * Shows a two-level category picker and returns the chosen subcategory to the caller as an
 * activity result. initViews sets up the header, requests the top-level categories and installs
 * group and child click handlers on the expandable list. Tapping a collapsed group expands it if
 * its children are already cached in the adapter's child map; otherwise it records the group in
 * selectedGroup and calls loadCategories, whose callback caches the children and expands that
 * group. Tapping a child puts it in the "type" extra, sets RESULT_OK and closes. The list has no
 * adapter, and so no rows to tap, until the first top-level load succeeds.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectCategoryListAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The type Upload product select category activity.
 *
 * @see BaseActivity
 */
public class UploadProductSelectCategoryActivity extends BaseActivity {

    /**
     * The injector casts the view found under this id to AnimatedExpandableListView, so the layout
     * must hold that widget here.
     */
    @InjectView(R.id.loading_fail_container) AnimatedExpandableListView mExpandableListView;
    @InjectView(R.id.head_layout) RelativeLayout headerLayout;
    @InjectView(R.id.head_left_txt) TextView headLeftText;
    @InjectView(R.id.head_txt) TextView headerTitle;
    @InjectView(R.id.loading_progress) LinearLayout mProgressBar;
    @InjectView(R.id.loading_progress_container) LinearLayout progressView;
    @InjectView(R.id.loading_fail_layout) LinearLayout loadingFailView;
    @InjectView(R.id.loading_error_container) LinearLayout loadingErrorView;
    @InjectView(R.id.error_btn) TextView loadingErrorBtn;

    @InjectView(R.id.error_msg) TextView loadingErrorMsgText;

    /**
     * Replaced on each successful top-level load; it holds the group list and a map from parent id
     * to fetched children, which acts as the cache consulted before fetching again.
     */
    UploadProductSelectCategoryListAdapter listAdapter;

    /**
     * Group whose children are being fetched. Each child request captures this position when it
     * starts, and its callback expands that position.
     */
    int selectedGroup;

    @Override
    protected int getLayoutId() {
        return 2130903248;
    }

    @Override
    protected void initViews() {
        loadingErrorBtn.setText("重新加载");

        headerTitle.setText("选择所属类目");
        // The icon is sized to 20 dp square; setCompoundDrawables draws a drawable within the
        // bounds it already has, so setBounds is needed for it to show.
        final int spacing = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, spacing, spacing);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        // Id 0 asks for the top level; loadCategories uses 0 to pick the full-screen spinner and
        // to rebuild the adapter.
        loadCategories(0);

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below stops the list's own toggle, so both expanding and
                // collapsing go through the animated calls here.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupAnimated(groupPosition);
                } else {
                    // Set before any fetch so loadCategories can capture it; a later tap on
                    // another group overwrites it without changing requests already sent.
                    selectedGroup = groupPosition;
                    List<Category> categoryList = listAdapter.getGroupList();
                    if (categoryList.size() >= groupPosition) {
                        Category category = categoryList.get(groupPosition);
                        int parentId = category.id.intValue();
                        // The child map is keyed by the parent category's id, not by group
                        // position; a cached empty list counts as not loaded and is requested
                        // again.
                        List<Category> childList = listAdapter.getChildMap().get(parentId);
                        if (childList != null && childList.size() > 0) {
                            mExpandableListView.expandGroupAnimated(groupPosition);
                            mExpandableListView.setSelection(groupPosition);
                        } else {
                            loadCategories(parentId);
                        }
                    }
                }
                return true;
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<Category> categoryList = listAdapter.getGroupList();
                int parentId = categoryList.get(groupPosition).id.intValue();
                List<Category> childCategoryList = listAdapter.getChildMap().get(parentId);
                // The chosen Category goes into the Intent as an extra, so putExtra only compiles
                // because Category is Serializable or Parcelable.
                if (childCategoryList.size() >= childPosition) {
                    Intent data = new Intent();
                    data.putExtra("type", childCategoryList.get(childPosition));
                    setResult(RESULT_OK, data);
                    closeActivity();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Hide progress.
     */
    final void hideProgress() {
        // Both spinners are checked because callers don't track which one loadCategories made
        // visible.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Load categories.
     *
     * @param categoryId the parent category id, 0 for the top level
     */
    private void loadCategories(final int categoryId) {
        // A top-level load shows the full-screen progress container, a child load the smaller
        // progress bar; for example, tapping a group whose id is 12 shows mProgressBar.
        if (categoryId == 0) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        // Copied to a final local so the callback expands the group tapped when this request
        // began, even if selectedGroup changes before the response.
        final int requestedGroup = selectedGroup;
        CategoryApi api = Net.getApi(CategoryApi.class);
        api.getSubCategories(String.valueOf(categoryId), new Callback<Result<List<Category>>>() {
            @Override
            public void success(Result<List<Category>> categories, Response response) {
                handleResult(categories, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // A transport failure shows the generic fail view, not the error view that carries
                // a message.
                hideProgress();
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                ULog.d(error.toString());
            }

            // result.success separates a service-reported error, shown with its errorMsg, from
            // usable data.
            public void handleResult(Result<List<Category>> result, Response response) {
                hideProgress();

                if (result.success) {
                    // Positive ids are child loads: children are cached under categoryId and the
                    // captured group expanded. Id 0 builds a new adapter, which also drops every
                    // cached child list.
                    if (categoryId > 0) {
                        listAdapter.getChildMap().put(categoryId, result.data);
                        listAdapter.notifyDataSetChanged();
                        mExpandableListView.expandGroupAnimated(requestedGroup);
                        mExpandableListView.setSelection(requestedGroup);
                    } else {
                        listAdapter = new UploadProductSelectCategoryListAdapter(result.data);
                        mExpandableListView.setAdapter(listAdapter);
                    }

                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);

                } else {
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * On Click Listener
     *
     * @param view the clicked view
     */
    @OnClick({R.id.head_left_txt, R.id.reload_btn, R.id.error_btn, R.id.loading_progress, R.id.loading_progress_container})
    void OnClickListener(View view) {
        // Back closes without a result; both reload and error retry start again from the top
        // level, and the spinner ids fall to default.
        switch (view.getId()) {
            case R.id.head_left_txt:
                closeActivity();
                break;
            case R.id.reload_btn:
                loadCategories(0);
                break;
            case R.id.error_btn:
                loadCategories(0);
                break;
            default:
                break;
        }
    }
}
