/*
 * Picks a goods category in two levels and returns the chosen first- and second-level entries to
 * the caller. Both levels come from getCommonGoodsTypes through loadGoods: parent id 0 gives the
 * top level, which replaces the adapter, and a positive id gives that group's children, which are
 * cached in the adapter's child map. Expanding a group fetches its children only when none are
 * cached. Tapping a child returns RESULT_OK with both entries and closes the page. The progress
 * bar, the progress dialog and the failure layout are shared by both levels and are cleared
 * together in hideLoading.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.CommonGoodsChooseTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @Description: 类型选择页；
 * 第一级为商品类别，第二级为该类别下的子类别；
 * 1、获取1级类别信息；
 * 2、点击某个1级类别后，该类别展开下面的子类别，若子类别为空，则获取该类别下的子类别；
 * 3、点击2级类别，传回相关信息，结束本页面；
 *
 */
public class CommonGoodsChooseTypeActivity extends BaseActivity {

    @InjectView(R.id.mProgressBar)
    LinearLayout mProgressBar;
    @InjectView(R.id.ExpandableListView)
    ExpandableListView mExpandableListView;
    @InjectView(R.id.layout_loading_failed)
    LinearLayout loadingFailView;

    /** 顶部title */
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    // 保存选中的第一级商品分类信息
    CommonGoodsInfo firstType;
    // 保存选中的第二级商品分类信息，随结果传回
    CommonGoodsInfo secondType;

    /**
     * Set only when a child request starts, so that hideLoading can dismiss it when that request
     * ends.
     */
    ProgressDialog progressDialog;

    /**
     * Null until the first top-level response arrives, and rebuilt by every later top-level load.
     */
    CommonGoodsChooseTypeAdapter adapter;

    @OnClick({R.id.error_retry, R.id.head_left_text, R.id.mProgressBar})
    void clickListener (View view) {
        switch (view.getId()) {
            // 获取商品一级类别
            case R.id.error_retry:
                // The failed call hid the bar, so retry shows it again before reloading the first
                // level.
                mProgressBar.setVisibility(View.VISIBLE);
                loadGoods(0);
                break;

            case R.id.head_left_text:
                closeActivity(); break;

            default: break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_goods_choose_type;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("类型");
        int size = AppUtil.dp2px(20);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.top_image_back);
        leftDrawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(leftDrawable, null, null, null);
        // 获取商品一级类别
        loadGoods(0);

        // Expansion is possible only once a top-level response has set the adapter, so
        // getGroupList has data here.
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int position) {
                // 获取该类别下的商品类别，并展开显示
                List<CommonGoodsInfo> list = adapter.getGroupList();
                if (list.size() >= position) {
                    // 第一级类别的id
                    int parentID = list.get(position).id.intValue();
                    // 检查是否已经获取过
                    List<CommonGoodsInfo> childItems = (List<CommonGoodsInfo>) adapter.getChildMap().get(parentID);
                    // 如果childItems里面有数据了，就不再发起请求获取数据
                    if (childItems == null || childItems.size() <= 0) {
                        loadGoods(parentID);
                        firstType = list.get(position);
                        // The dialog is shown after the request is issued and is dismissed in
                        // hideLoading whichever callback runs.
                        progressDialog = AppUtil.showProgress(CommonGoodsChooseTypeActivity.this);
                        // 滚动到展开的Group
                        mExpandableListView.setSelectedGroup(position);
                    }
                }
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long id) {
                // 获得选择的类别之后，传回相关信息，结束本页面

                // 第一级类别的id
                int parentID = adapter.getGroupList().get(groupPosition).id.intValue();
                // 获取第一级类别所包含的子类别列表
                List<CommonGoodsInfo> childItems = (List<CommonGoodsInfo>) adapter.getChildMap().get(parentID);
                // A child row exists only after its group's list was stored in the map, so
                // childItems is set here.
                if (childItems.size() >= childPosition) {
                    secondType = childItems.get(childPosition);
                    // firstType is taken again from the clicked group, because the value saved on
                    // expansion may belong to another group the user opened later.
                    firstType = adapter.getGroupList().get(groupPosition);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("firstType", firstType);
                    bundle.putSerializable("secondType", secondType);
                    intent.putExtras(bundle);

                    // The caller reads the "firstType" and "secondType" extras from a RESULT_OK
                    // result.
                    setResult(Activity.RESULT_OK, intent);

                    closeActivity();
                }

                // Returning false reports the click as unhandled to the list, even when the page
                // is already closing.
                return false;
            }
        });
    }

    @Override
    protected void onPrepare() {

    }

    private void loadGoods(final int parentId) {
        // The int id is widened to long through its string form. 0 selects the first level.
        Net.getService(BuyerStoreApi.class).getCommonGoodsTypes(Long.parseLong(String.valueOf(parentId)), new Callback<Result<List<CommonGoodsInfo>>>() {
            @Override
            public void success(Result<List<CommonGoodsInfo>> listResult, Response response) {
                handleResult(listResult, response, parentId);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure at either level shows the same failure layout, and its retry reloads
                // only the first level.
                hideLoading();
                loadingFailView.setVisibility(View.VISIBLE);
                ULog.d(error.toString());
                AppUtil.showShortMessage(context, getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * Both loaders and the failure layout are cleared before the result is read, so a server-side
     * error leaves only the toast.
     */
    private void handleResult(Result<List<CommonGoodsInfo>> result, Response response, int parentId) {
        hideLoading();
        loadingFailView.setVisibility(View.GONE);

        if (result.success) {
            if (parentId > 0) {
                adapter.getChildMap().put(parentId, result.data);
                adapter.notifyDataSetChanged();
            } else {// 设置适配器
                // Each top-level load builds a new adapter, which drops any children cached in the
                // old one.
                adapter = new CommonGoodsChooseTypeAdapter(result.data);
                mExpandableListView.setAdapter(adapter);
            }
        } else {
            AppUtil.showShortMessage(context, result.errorMsg);
        }
    }

    /**
     * Clears both loading indicators, so each callback makes one call whichever one was showing.
     */
    final void hideLoading() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onRelease() {

    }
}
