/*
 * Lets the user pick a product category and hands it back to the calling screen as a result. First
 * focus loads the top-level categories into an expandable list. Tapping a collapsed group fetches
 * that group's children once, caches them in the adapter under the parent's id, then expands the
 * group and scrolls to it. A keyword search instead fills a separate scrolling list of full-path
 * rows. A tapped child row or search row finishes with RESULT_OK and the chosen Category under the
 * "type" extra, while spinners and the failure and error panels are switched around each category
 * request.
 */
package com.galbeto.fauna.activity.product;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectCategoryListAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class UploadProductSelectCategoryActivity extends BaseActivity {

    /**
     * Spinner shown while a group's child categories load; progressView below covers the top-level
     * load instead.
     */
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Shown when a category request fails in onError, as opposed to loadingErrorView, which
     * appears when the server replies with success false and shows its message in
     * loadingErrorMsgText.
     */
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_btn)
    TextView loadingErrorBtn;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.category_list)
    AnimatedExpandableListView mExpandableListView;

    @BindView(R.id.input_text)
    EditText inputText;

    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Holds one inflated row per search hit; it is emptied and refilled on each successful search,
     * and its enclosing scrollView is visible only while results are shown.
     */
    @BindView(R.id.search_result_container)
    LinearLayout searchResultContainer;

    /**
     * Null until the first top-level load succeeds; before that the list has no adapter and so no
     * rows that could be tapped.
     */
    private UploadProductSelectCategoryListAdapter categoryAdapter;
    /**
     * The group tapped while its children are still loading. Each child request captures it when
     * it starts, and its callback opens and scrolls to that group.
     */
    private int pendingGroupPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.store_member_card_add_activity;
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return "选择类目";
    }

    /**
     * Single handler for every bound click; progress and progress_view are bound here but reach
     * the default branch, so tapping them does nothing.
     */
    @OnClick({R.id.back_layout, R.id.loading_again_btn,
            R.id.search_delete_layout, R.id.progress_view, R.id.progress,
            R.id.search_btn, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                popView();
                break;
            // Both retry buttons reload only the top-level list (parent id 0).
            case R.id.loading_again_btn:
                loadCategories(0);
                break;
            case R.id.loading_error_btn:
                loadCategories(0);
                break;
            // Clears the keyword and hides both the clear button and the search result area.
            case R.id.search_delete_layout:
                inputText.setText("");
                searchDeleteLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                break;
            case R.id.search_btn:
                String keyword = inputText.getText().toString();
                // An empty keyword only shows a prompt and sends no request.
                if (TextUtils.isEmpty(keyword)) {
                    showShortSnackbar("请输入搜索关键字！");
                } else {
                    searchCategories(keyword);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides whichever spinner is showing; each loadCategories callback calls it first, so the
     * spinner clears on success, server error and failure alike.
     */
    private void initLoginFilter() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if(progressView != null && progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the retry label, starts the top-level load and installs the group, child and search-box
     * listeners.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        loadingErrorBtn.setText("重新加载");
        loadCategories(0);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    // Recorded before any fetch so loadCategories can capture which group to open
                    // once the children arrive.
                    pendingGroupPosition = groupPosition;
                    List<Category> parentCategories = categoryAdapter.getCategories();
                    if (parentCategories.size() >= groupPosition) {
                        int parentId = parentCategories.get(groupPosition).id.intValue();
                        // Children are cached by the parent's id, not by group position; a missing
                        // or empty entry triggers a fetch, otherwise the group opens at once.
                        List<Category> childList = categoryAdapter.getChildCategories().get(parentId);
                        if (childList == null || childList.size() <= 0) {  // 没有加载子分类数据
                            loadCategories(parentId);
                        } else {
                            mExpandableListView.expandGroupWithAnimation(groupPosition);
                            mExpandableListView.setSelection(groupPosition);
                        }
                    }
                }
                // Returning true consumes the click, so the list does not toggle the group itself;
                // groups open only through the animated calls here or in the load callback.
                return true;
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<Category> parentCategories = categoryAdapter.getCategories();
                int parentId = parentCategories.get(groupPosition).id.intValue();
                // Reads the same id-keyed cache the group click filled, so the child list exists
                // once its group could be expanded.
                List<Category> childList = categoryAdapter.getChildCategories().get(parentId);
                if (childList.size() >= childPosition) {
                    Intent intent = new Intent();
                    // The chosen Category goes back under the "type" extra with RESULT_OK; search
                    // rows use the same key, so the caller handles both paths alike.
                    intent.putExtra("type", childList.get(childPosition));
                    setResult(RESULT_OK, intent);
                    popView();
                    return true;
                }
                return false;
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                String newText = s.toString();
                if (TextUtils.isEmpty(newText)) {
                    searchDeleteLayout.setVisibility(View.GONE);
                } else {
                    searchDeleteLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param parentId parentId=0时为加载一级分类
     */
    private void loadCategories(final int parentId) {
        // Parent id 0 means the whole top-level list, which uses the full progressView; a child
        // fetch uses the smaller mProgressBar.
        if (parentId == 0) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // Both panels are hidden before the request so a retry does not leave an old panel on
        // screen.
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        // Copied to a final local because a later group tap reassigns the field before this
        // callback runs.
        final int requestedGroup = pendingGroupPosition;
        CategoryApi categoryApi = Net.getApi(CategoryApi.class, true);
        Net.subscribe(categoryApi.queryAllAuthCategories(String.valueOf(parentId)), new SimpleObserver<Result<List<Category>>>(this) {
            @Override
            public void onNext(Result<List<Category>> result) {
                initLoginFilter();
                if (result.success) {
                    if (parentId > 0) { // 加载子分类
                        // Caches the children under the parent id, refreshes the adapter so the
                        // group has rows, then expands and scrolls to the captured group.
                        categoryAdapter.getChildCategories().put(parentId, result.data);
                        categoryAdapter.notifyDataSetChanged();
                        mExpandableListView.expandGroupWithAnimation(requestedGroup);
                        mExpandableListView.setSelection(requestedGroup);
                    } else {
                        // A top-level load swaps in a new adapter built from the returned list.
                        categoryAdapter = new UploadProductSelectCategoryListAdapter(result.data);
                        mExpandableListView.setAdapter(categoryAdapter);
                    }
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    // A reply with success false shows the server's message in the error panel,
                    // whose button retries the top-level load.
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the failure panel, whose retry button reloads the top
                // level, and logs the exception.
                initLoginFilter();
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                ULog.d(e.toString());
            }
        });
    }

    private void searchCategories(String keyword) {
        // The query body is a Category with only catName set to the keyword.
        Category category = new Category();
        category.catName = keyword;
        CategoryApi categoryApi = Net.getApi(CategoryApi.class, true);
        Net.subscribe(categoryApi.queryAuthCategory(category), new SimpleObserver<Result<List<Category>>>(this) {
            @Override
            public void onNext(Result<List<Category>> result) {
                if (result.success) {
                    // Only null data brings up the "nothing found" dialog; a non-null empty list
                    // shows an empty result area.
                    if (result.data != null) {
                        // Previous results are removed so each search shows only its own rows.
                        searchResultContainer.removeAllViews();
                        scrollView.setVisibility(View.VISIBLE);
                        List<Category> categories = result.data;
                        int size = categories.size();
                        for (int i = 0; i < size; i++) {
                            Category category = categories.get(i);
                            View view = layoutInflater.inflate(R.layout.simple_list_item_with_text_view, null);
                            TextView tv = (TextView) view.findViewById(R.id.item_text);
                            // With no fullNamePath the row keeps the layout's default text but can
                            // still be tapped.
                            if (!TextUtils.isEmpty(category.fullNamePath)) {
                                // Splits the path on slashes, drops empty segments and joins the
                                // rest with hyphens, e.g. "/Pets/Dogs/Food" splits to "", "Pets",
                                // "Dogs", "Food" and displays as "Pets-Dogs-Food".
                                String[] nameArray = category.fullNamePath.split("/");
                                List<String> strings = new ArrayList<>();
                                for (String name : nameArray) {
                                    if (!"/".equals(name) && !"".equals(name)) {
                                        strings.add(name);
                                    }
                                }
                                String text = "";
                                for (int j = 0; j < strings.size(); j++) {
                                    if (j != strings.size() - 1) {
                                        text += strings.get(j) + "-";
                                    } else {
                                        text += strings.get(j);
                                    }

                                }
                                tv.setText(text);
                            }
                            // The row's tag carries its Category to the shared click listener, so
                            // no index has to be captured per row.
                            view.setTag(category);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Category category = (Category) v.getTag();
                                    if (category != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("type", category);
                                        setResult(RESULT_OK, intent);
                                        popView();
                                    }
                                }
                            });
                            searchResultContainer.addView(view);
                        }

                    } else {
                        MsgUtil.netErrorDialog(context, "没有查询到相关内容~");
                    }
                } else {
                    // A reply with success false shows the server's message in a dialog rather
                    // than in the list's error panel.
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed search shows the generic network error string in a dialog.
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }
        });
    }
}
