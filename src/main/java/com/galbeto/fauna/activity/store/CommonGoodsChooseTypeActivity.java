/*
 * Lets the user pick a first-level category and then a second-level one from an expandable list,
 * and returns both as the activity result. Top-level categories load with id 0 when the page first
 * gains focus, and that response replaces the adapter. Expanding a group with no cached children
 * loads that group's id and stores the response in the adapter's child map under it. Clicking a
 * child puts the group and child entries into the result intent as firstType and secondType and
 * closes the page.
 */
package com.galbeto.fauna.activity.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.CommonGoodsChooseTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

/**
 * 选择大小类别
 */
public class CommonGoodsChooseTypeActivity extends BaseActivity {

    @BindView(R.id.progress)
    LinearLayout mProgressBar; // 进度条

    @BindView(R.id.common_goods_type_list)
    ExpandableListView mExpandableListView;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    private CommonGoodsChooseTypeAdapter typeAdapter;
    /**
     * Set when a group starts loading and again when a child is clicked; both are sent back in the
     * result.
     */
    private CommonGoodsInfo selectedFirstType;
    private CommonGoodsInfo selectedSecondType;

    @OnClick({R.id.progress,R.id.loading_again_btn})
    void clickListener(View view){
        // Only the retry button acts here; clicks on the progress view reach this method but match
        // no case. A retry always reloads the top level with id 0.
        switch (view.getId()){
            case R.id.loading_again_btn:
                mProgressBar.setVisibility(View.VISIBLE);
                loadGoodsTypes(0);
                break;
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
        return formatString(R.string.type_str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_goods_choose_type_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The request starts before the listeners are attached. Groups only appear, and can only
        // be expanded, once the response has set typeAdapter.
        loadGoodsTypes(0);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                List<CommonGoodsInfo> groups = typeAdapter.getGroupList();
                if(groups.size() < groupPosition){
                    return;
                }
                // The group id, narrowed to int, is the key under which that group's children are
                // cached in the adapter's map.
                int id = groups.get(groupPosition).id.intValue();
                List<CommonGoodsInfo> children = typeAdapter.getChildMap().get(id);
                // Children loaded earlier are shown from the cache without a new request.
                if(children != null && children.size() > 0){
                    return;
                }

                loadGoodsTypes(id);
                selectedFirstType = groups.get(groupPosition);
                // The dialog shown here is dismissed by initLoginFilter when the child request
                // answers or fails.
                progressDialog = AppUtil.showProgress(CommonGoodsChooseTypeActivity.this);
                mExpandableListView.setSelectedGroup(groupPosition);
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the clicked child's list under the same int key used when caching it.
                int groupId = typeAdapter.getGroupList().get(groupPosition).id.intValue();
                List<CommonGoodsInfo> children = typeAdapter.getChildMap().get(groupId);
                if(children.size() >= childPosition){
                    selectedFirstType = typeAdapter.getGroupList().get(groupPosition);
                    selectedSecondType = children.get(childPosition);
                    // The caller receives both entries as Serializable extras under "firstType"
                    // and "secondType", with RESULT_OK.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("firstType", selectedFirstType);
                    bundle.putSerializable("secondType", selectedSecondType);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    popView();
                }

                return false;
            }
        });
    }

    private ProgressDialog progressDialog;

    /**
     * Hides the inline progress bar if it is visible and dismisses the dialog if one was ever
     * created; both load callbacks call it first.
     */
    private void initLoginFilter(){
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }

        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * categoryId 0 requests top-level categories, and a positive id requests that group's
     * children. The int is turned into a long for the API; for example, 12 becomes 12L.
     */
    private void loadGoodsTypes(final int categoryId){
        Net.subscribe(Net.getApi(BuyerStoreApi.class, true)
                .querySubCatBrand(Long.parseLong(String.valueOf(categoryId))),             // 分类id
                new SimpleObserver<Result<List<CommonGoodsInfo>>>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                initLoginFilter();
                // On failure the inline retry view is shown along with an error dialog.
                loadingFailView.setVisibility(View.VISIBLE);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<List<CommonGoodsInfo>> result) {
                super.onNext(result);
                initLoginFilter();
                loadingFailView.setVisibility(View.GONE);
                if(result.success){
                    // A positive id caches the result under that id and refreshes the list; for
                    // example, expanding group 12 stores its children under key 12. Any other id,
                    // including 0, builds a new adapter, which drops all cached children.
                    if(categoryId > 0){
                        typeAdapter.getChildMap().put(categoryId, result.data);
                        typeAdapter.notifyDataSetChanged();
                    }else{
                        typeAdapter = new CommonGoodsChooseTypeAdapter(result.data);
                        mExpandableListView.setAdapter(typeAdapter);
                    }
                }else{
                    // A server-side failure shows its errorMsg in a dialog, while the retry view
                    // stays hidden.
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }
}
