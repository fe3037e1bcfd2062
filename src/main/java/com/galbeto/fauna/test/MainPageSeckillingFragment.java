/*
 * Shows an activity's goods as a horizontal list. loadData reads an ActivityInfo from the
 * "activityInfo" argument, attaches a horizontal LinearLayoutManager and a
 * MainPageSeckillingViewAdapter, then copies the goods list into the adapter's items. When the
 * argument is absent, nothing is set up and the RecyclerView stays without an adapter.
 */
package com.galbeto.fauna.test;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;

public class MainPageSeckillingFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MainPageSeckillingViewAdapter adapter;

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_page_seckilling_activity;

    }

    @Override
    public void loadData() {
        // getArguments() must not be null here or this line throws; a missing key only gives null,
        // which skips the setup.
        ActivityInfo activityInfo = (ActivityInfo) getArguments().getSerializable("activityInfo");

        if (activityInfo != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            adapter = new MainPageSeckillingViewAdapter((BaseActivity) getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            if (activityInfo.activityGoodsViewList != null) {
                // Even with a null goods list, the adapter still shows its one trailing check-all
                // card after notifyDataSetChanged.
                adapter.getItems().addAll(activityInfo.activityGoodsViewList);
            }
            adapter.notifyDataSetChanged();


        }
    }

}
