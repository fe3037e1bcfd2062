/*
 * Lets the user pick goods types from a two-level tree. Top-level groups, fetched with parent id
 * 0, fill an ExpandableListView. Each group's children are fetched the first time the group
 * expands and are cached in the adapter's children map, keyed by the parent id narrowed to int.
 * Expanding a group checks it and its cached children, collapses the others, and unchecks every
 * other group and its children, so one group is selected at a time. A JSON list passed in as an
 * extra preselects a group and its children, and the toolbar's right button returns the chosen
 * children as JSON.
 */
package com.galbeto.fauna.activity.product;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.GoodsTypeAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsTypeView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity {
    @BindView(R.id.goods_type_list)
    ExpandableListView listView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    /**
     * JSON array of previously chosen types, parsed in onFirstFocus. The parentId of its first
     * element picks the group to preselect, and its elements' tagId, or id when tagId is null,
     * pick the children.
     */
    @Extra
    String selectGoodsTypeListStr;
    private GoodsTypeAdapter goodsTypeAdapter;
    private ProgressDialog progressDialog;
    /**
     * Stays null when the extra is empty, and then no preselection is applied.
     */
    private List<GoodsTypeView> goodsTypeList;
    /**
     * Cleared by the first child load that applies the preselection, so children of groups loaded
     * later default to all checked.
     */
    private boolean firstLoad = true;

    private void initView() {
        // Runs on every expansion, including the programmatic expandGroup after the top-level load
        // once this listener is set.
        listView.setOnGroupExpandListener(selectPosition -> {
            List<GoodsTypeView> groups = goodsTypeAdapter.getGroups();
            if (groups.size() >= selectPosition) {
                Long id = groups.get(selectPosition).id;
                List<GoodsTypeView> views = goodsTypeAdapter.getChildrenMap().get(id.intValue());
                // Fetches only when nothing is cached for this group. The progress dialog shown
                // here is dismissed by initLoginFilter when the request ends, whether it succeeds
                // or fails.
                if (views == null || views.isEmpty()) {
                    loadGoodsTypes(id);
                    progressDialog = AppUtil.showProgress(currentActivity);
                    listView.setSelectedGroup(selectPosition);
                }
                GoodsTypeView goodsType = groups.get(selectPosition);
                goodsType.checked = true;
                for (int i = 0; i < groups.size(); i++) {
                    if (i != selectPosition) {
                        listView.collapseGroup(i);
                    }
                }
                // When the children are not cached yet, views is null and this does nothing. The
                // children arriving later are checked in onNext instead.
                setAllChecked(views, true);
                // Leaves only this group and its children checked, so the toolbar result comes
                // from a single group.
                uncheckOthers(groups, goodsType);
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<GoodsTypeView> groups = goodsTypeAdapter.getGroups();
                GoodsTypeView goodsType = groups.get(groupPosition);
                List<GoodsTypeView> childrenList = goodsTypeAdapter.getChildrenMap().get(goodsType.id.intValue());
                // A group with no cached children ignores the click.
                if (FaunaCommonUtil.getInstance().listIsNotNull(childrenList)) {
                    int checkedCount = 0;
                    for (GoodsTypeView subItem : childrenList) {
                        if (subItem.checked) {
                            checkedCount += 1;
                        }
                    }
                    GoodsTypeView childType = childrenList.get(childPosition);
                    // Keeps at least one child checked. For example, with three children of which
                    // only the clicked one is checked, checkedCount is 1, so the snackbar appears
                    // and the child stays checked. With two checked, the clicked one is toggled
                    // off.
                    if (checkedCount == 1 && childType.checked) {
                        showShortSnackbar("至少选择一种类型");
                    } else {
                        childType.checked = !childType.checked;
                    }
                    goodsTypeAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_type_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The preselection must be parsed before the first load, because onNext reads
        // goodsTypeList when it builds the groups.
        if (!TextUtils.isEmpty(selectGoodsTypeListStr)) {
            goodsTypeList = new Gson().fromJson(
                    selectGoodsTypeListStr,
                    new TypeToken<List<GoodsTypeView>>() {
                    }.getType()
            );
        }
        loadGoodsTypes(0L);
        toolBar.setRightLayoutClickListener(view -> {
            // Ignores taps until the first top-level response has created the adapter.
            if (goodsTypeAdapter == null) {
                return;
            }
            List<GoodsTypeView> selectedList = new ArrayList<>();
            List<GoodsTypeView> groups = goodsTypeAdapter.getGroups();
            // Takes the checked children of the first checked group that has cached children and
            // stops there. Unchecked children are left out of the result.
            for (GoodsTypeView goodsType : groups) {
                List<GoodsTypeView> childrenList = goodsTypeAdapter.getChildrenMap().get(goodsType.id.intValue());
                if (goodsType.checked && FaunaCommonUtil.getInstance().listIsNotNull(childrenList)) {
                    for (GoodsTypeView childItem : childrenList) {
                        if (childItem.checked) {
                            selectedList.add(childItem);
                        }
                    }
                    break;
                }
            }
            Intent intent = new Intent();
            // The caller reads the JSON array under "select_list".
            intent.putExtra("select_list", new Gson().toJson(selectedList));
            setResult(RESULT_OK, intent);
            popView();
        });
        initView();
    }

    @OnClick({R.id.progress, R.id.loading_again_btn})
    void clickListener(View view) {
        // Both views route here, but only the retry button reloads. Taps on the progress overlay
        // are caught and do nothing more.
        if (view.getId() == R.id.loading_again_btn) {
            mProgressBar.setVisibility(View.VISIBLE);
            loadGoodsTypes(0L);
        }
    }

    private void loadGoodsTypes(Long parentId) {
        // parentId 0 or below asks for the top-level groups. Any other value asks for that group's
        // children, and the second argument is 2 on every call.
        Net.subscribe(Net.getApi(GoodsApi.class, true).queryTagByParentIdAndType(parentId, 2),
                new SimpleObserver<Result<List<GoodsTypeView>>>(currentActivity) {
                    @Override
                    public void onError(Throwable e) {
                        // Clears the progress views before showing the failure view, so the retry
                        // button can show the bar again.
                        initLoginFilter();
                        loadingFailView.setVisibility(View.VISIBLE);
                        MsgUtil.netErrorDialog(GoodsTypeActivity.this.context,
                                getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<List<GoodsTypeView>> result) {
                        initLoginFilter();
                        loadingFailView.setVisibility(View.GONE);
                        if (result.success) {
                            // Top-level response. It builds a new adapter each time, which drops
                            // any cached children, for example after a retry.
                            if (parentId <= 0) {
                                // Marks the group whose id equals the parentId of the first
                                // preselected type. For example, a preselection of children under
                                // group 7 checks group 7, and the loop below then expands it.
                                if (null != goodsTypeList && goodsTypeList.size() > 0) {
                                    Long cateId = goodsTypeList.get(0).parentId;
                                    for (GoodsTypeView _cate : result.data) {
                                        if (_cate.id.equals(cateId)) {
                                            _cate.checked = true;
                                        }
                                    }
                                }
                                goodsTypeAdapter = new GoodsTypeAdapter(GoodsTypeActivity.this);
                                goodsTypeAdapter.getGroups().addAll(result.data);
                                listView.setAdapter(goodsTypeAdapter);
                                // Expands only the first checked group. That fires the expand
                                // listener, which loads its children.
                                for (int i = 0; i < goodsTypeAdapter.getGroups().size(); i++) {
                                    if (goodsTypeAdapter.getGroups().get(i).checked) {
                                        listView.setSelectedGroup(i);
                                        listView.expandGroup(i);
                                        break;
                                    }
                                }
                                return;
                            }
                            // On the first child load, checks only children whose id matches a
                            // preselected entry, taking tagId when it is present. Every later load
                            // checks all returned children.
                            if (null != goodsTypeList && goodsTypeList.size() > 0 && firstLoad) {
                                firstLoad = false;
                                for (GoodsTypeView _tag : goodsTypeList) {
                                    Long tagId = _tag.tagId != null ? _tag.tagId : _tag.id;
                                    for (GoodsTypeView newTag : result.data) {
                                        if (tagId.equals(newTag.id)) {
                                            newTag.checked = true;
                                        }
                                    }
                                }
                            } else {
                                for (GoodsTypeView tmp : result.data) {
                                    tmp.checked = true;
                                }
                            }
                            // The key must be narrowed the same way as in the lookups, which all
                            // use id.intValue().
                            goodsTypeAdapter.getChildrenMap().put(parentId.intValue(), result.data);
                            goodsTypeAdapter.notifyDataSetChanged();
                        } else {
                            // A response without success shows the server message and caches
                            // nothing, so expanding the group again fetches again.
                            MsgUtil.netErrorDialog(GoodsTypeActivity.this.context, result.errorMsg);
                        }
                    }
                });
    }

    /**
     * 取消其他一级分类及其子分类的选中状态。
     */
    private void uncheckOthers(List<GoodsTypeView> goodsTypes, GoodsTypeView currentGoods) {
        for (int i = 0; i < goodsTypes.size(); i++) {
            GoodsTypeView goodsType = goodsTypes.get(i);
            if (!currentGoods.id.equals(goodsType.id)) {
                goodsType.checked = false;
                List<GoodsTypeView> childList = goodsTypeAdapter.getChildrenMap().get(goodsType.id.intValue());
                setAllChecked(childList, false);
            }
        }
        goodsTypeAdapter.notifyDataSetChanged();
    }

    /**
     * A null list, meaning children not cached yet, is a no-op.
     */
    private void setAllChecked(List<GoodsTypeView> itemList, boolean checked) {
        if (itemList == null) {
            return;
        }
        for (GoodsTypeView goodsType : itemList) {
            goodsType.checked = checked;
        }
    }

    // 隐藏加载视图和进度对话框
    private void initLoginFilter() {
        // Called from both onNext and onError. It hides the inline progress bar only when it is
        // visible, and dismisses the last dialog from a group expansion.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.select_goods_type_str);
    }
}
