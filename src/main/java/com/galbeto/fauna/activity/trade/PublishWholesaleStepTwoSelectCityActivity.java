/*
 * Lets the user pick regions from a two-level tree fetched through UserAddressApi.getSonsOfRegion
 * and shown in an animated expandable list. onFirstFocus sets up one of two modes and then calls
 * loadRegions(1), which builds the adapter from the top-level groups. Later calls with a group's
 * id store that group's children in the adapter's children map under that id and expand the group.
 * In single-select mode, tapping a child returns it as the "RegionInfo" extra. In multi-select
 * mode, items start selected according to param.regionList, and the confirm button returns param
 * with the adapter's selected regions under "param".
 */
package com.galbeto.fauna.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PublishWholesaleStepTwoSelectCityAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeRequireParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class PublishWholesaleStepTwoSelectCityActivity extends BaseActivity {

    @BindView(R.id.group_list)
    public AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.progress_layout)
    LinearLayout progressView;
    @BindView(R.id.progress)
    public LinearLayout progressBar;

    @BindView(R.id.error_layout)
    LinearLayout loadingErrorView;
    @BindView(R.id.error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.error_btn)
    Button loadingErrorBtn;

    /**
     * Incoming request; its regionList decides which loaded items start selected, and the confirm
     * handler overwrites regionList with the final selection.
     */
    @Extra
    TradeRequireParam param;
    @Extra
    String titleStr;
    /**
     * Read by onFirstFocus and by every loadRegions response, so it must be set before the first
     * load starts.
     */
    @Extra
    Boolean isSingleSelect;
    private PublishWholesaleStepTwoSelectCityAdapter adapter;
    /**
     * The top-level list from the last loadRegions(1); the select-all toggle edits these same
     * objects and builds a new adapter over them.
     */
    private List<RegionInfo> regions = new ArrayList<>();
    /**
     * True after the select-all toggle turns everything on, or when param arrives with exactly one
     * region whose id is 1, the id used to load the top level.
     */
    private boolean allSelected = false;
    /**
     * Group most recently clicked for expansion.
     */
    public int currentGroupIndex;
    /**
     * Set only through setSelectedRegion; in multi-select mode, when it is marked selected, every
     * child list loaded afterwards starts fully selected.
     */
    private RegionInfo selectedRegion;

    /**
     * Hides both the small spinner and the full progress layout; each response and error path
     * calls it, so neither indicator stays visible after a request ends.
     */
    private void initLoginFilter() {
        if(progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if(progressView != null ) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Used only in single-select mode: an expanded group collapses, while a collapsed group
     * expands from cached children or fetches them first.
     */
    private void registerLoginReceiver() {
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    // Records the group that was clicked.
                    currentGroupIndex = groupPosition;
                    List<RegionInfo> groups = adapter.getGroups();
                    if (groups.size() >= groupPosition) {
                        int regionId = groups.get(groupPosition).id.intValue();
                        List<RegionInfo> children = adapter.getChildrenMap().get(regionId);
                        if (children != null && children.size() > 0) {
                            mExpandableListView.expandGroupWithAnimation(groupPosition);
                            mExpandableListView.setSelectedGroup(groupPosition);
                        } else {
                            // children not loaded yet: fetch them, the group expands once they arrive
                            progressBar.setVisibility(View.VISIBLE);
                            loadRegions(regionId);
                        }
                    }
                }
                // Returning true consumes the click, so the list's own expand handling never runs
                // and only this handler changes expansion.
                return true;
            }
        });
    }

    /**
     * Shown for the initial top-level load; child loads use the smaller progressBar instead.
     */
    private void showProgressView() {
        if(progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_wholesale_step_two_select_city_activity;
    }

    /**
     * Until the top-level load has built an adapter the click does nothing; afterwards the same
     * param object goes back with RESULT_OK.
     */
    @OnClick(R.id.confirm_btn)
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (adapter == null) {
                    break;
                }
                Intent intent = new Intent();
                param.regionList = adapter.getSelectedRegions();
                intent.putExtra("param", param);
                setResult(RESULT_OK, intent);
                popView();
                break;
        }
    }
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Mode setup has to run before loadRegions(1), because the response handler reads
     * isSingleSelect to decide how to mark and build items.
     */
    @Override
    protected void onFirstFocus() {
        titleBar.setTitle(titleStr);
        if (isSingleSelect) {
            titleBar.setRightLayoutVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
            registerLoginReceiver();
            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Children are found through the group's region id, not its position; for
                    // example, group 0 with id 5 reads childrenMap.get(5), and that child is
                    // returned before closing.
                    List<RegionInfo> groups = adapter.getGroups();
                    int id1 = groups.get(groupPosition).id.intValue();
                    List<RegionInfo> children = adapter.getChildrenMap().get(id1);
                    if(children.size() >= childPosition) {
                        RegionInfo info = children.get(childPosition);
                        Intent intent = new Intent();
                        intent.putExtra("RegionInfo", info);
                        setResult(RESULT_OK, intent);
                        popView();
                    }
                    return false;
                }
            });
        } else {
            confirmBtn.setVisibility(View.VISIBLE);
            titleBar.setRightText("全选");
            titleBar.setRightLayoutVisibility(View.VISIBLE);
            // Flips every top-level region's selected flag and the allSelected state together,
            // then rebinds the list with a new multi-select adapter so the change is redrawn.
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(allSelected) {
                        for (int i = 0; i < regions.size(); i ++) {
                            RegionInfo info = regions.get(i);
                            info.selected = false;
                            regions.set(i, info);
                        }
                        allSelected = false;
                    } else {
                        for (int i = 0; i < regions.size(); i ++) {
                            RegionInfo info = regions.get(i);
                            info.selected = true;
                            regions.set(i, info);
                        }
                        allSelected = true;
                    }
                    adapter = new PublishWholesaleStepTwoSelectCityAdapter(PublishWholesaleStepTwoSelectCityActivity.this, false, regions);
                    mExpandableListView.setAdapter(adapter);
                }
            });
        }
        showProgressView();
        loadRegions(1);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    public void setSelectedRegion(RegionInfo info) {
        selectedRegion = info;
    }

    /**
     * Linear search of the current groups by id; for groups with ids [3, 5, 9], the id 5 gives 1,
     * and an id not among them gives -1.
     */
    private int groupIndexOf(int regionId) {
        List<RegionInfo> groups = adapter.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id.intValue() == regionId) {
                return i;
            }
        }
        return -1;
    }

    // regionId 1 loads the top-level groups; any other id loads the children of the clicked group
    public void loadRegions(final int regionId) {
        // Converts through a string; for example 5 becomes "5" and then 5L.
        Long longRegionId = Long.parseLong(regionId + "");
        // onError and onNext both hide progress first; errors show a generic network dialog, and a
        // failed result shows the server's errorMsg.
        Net.subscribe(Net.createApi(UserAddressApi.class, true).getSonsOfRegion(longRegionId), new SimpleObserver<Result<List<RegionInfo>>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                initLoginFilter();
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<List<RegionInfo>> cp) {
                super.onNext(cp);
                initLoginFilter();
                // A successful result with null or empty data changes nothing beyond hiding
                // progress.
                if (cp.success) {
                    if (cp.data != null && cp.data.size() > 0) {
                        if (!isSingleSelect) {
                            // Because this rule runs for child loads too, a single id-1 entry
                            // marks every loaded list as selected.
                            if (param.regionList != null && param.regionList.size() == 1 && param.regionList.get(0).id.equals(new Long(1))) {
                                allSelected = true;
                                for (int i = 0; i < cp.data.size(); i ++) {
                                    RegionInfo info = cp.data.get(i);
                                    info.selected = true;
                                    cp.data.set(i, info);
                                }
                            } else if (param.regionList != null && param.regionList.size() > 0) {
                                for (int i = 0; i < param.regionList.size(); i ++) {
                                    RegionInfo paramInfo = param.regionList.get(i);
                                    for (int j = 0; j < cp.data.size(); j ++) {
                                        RegionInfo dataInfo = cp.data.get(j);
                                        if (paramInfo.regionType.equals(dataInfo.regionType) && paramInfo.id.equals(dataInfo.id)) {
                                            dataInfo.selected = true;
                                            cp.data.set(j, dataInfo);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Any id above 1 is a child load: children inherit selectedRegion's
                        // selection, are cached under the group's id, and expand the group located
                        // by id.
                        if (regionId > 1) {
                            if (!isSingleSelect) {
                                if (selectedRegion != null) {
                                    if (selectedRegion.selected) {
                                        for (int i = 0; i < cp.data.size(); i ++) {
                                            RegionInfo info = cp.data.get(i);
                                            info.selected = true;
                                            cp.data.set(i, info);
                                        }
                                    }
                                }
                            }
                            // Replaces any list cached earlier for this id; notifyDataSetChanged
                            // runs before expansion so the adapter reports the new children.
                            adapter.getChildrenMap().put(regionId, cp.data);
                            adapter.notifyDataSetChanged();
                            int groupIndex = groupIndexOf(regionId);
                            if (groupIndex >= 0) {
                                mExpandableListView.expandGroupWithAnimation(groupIndex);
                                mExpandableListView.setSelectedGroup(groupIndex);
                            }
                        } else {
                            // A top-level load replaces the whole adapter, and regions then refers
                            // to the same list the adapter shows, so select-all edits the
                            // displayed items.
                            adapter = new PublishWholesaleStepTwoSelectCityAdapter(PublishWholesaleStepTwoSelectCityActivity.this,isSingleSelect, cp.data);
                            mExpandableListView.setAdapter(adapter);

                            regions = cp.data;
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, cp.errorMsg);
                }
            }
        });
    }

}
