/*
 * Shows one goods group of an activity page in a RecyclerView, loading its SPUs through
 * ActivityApi.queryGroupGoodsList with the activity and group keys from the fragment arguments.
 * loadData builds the adapter, registers it in the host GroupActivity's fragmentAdapterMap under
 * the group key, and then starts the request. A successful response replaces the adapter's SPU
 * list, rebuilds its parallel goodsInfos and selectedIndexes lists, and publishes the lists to the
 * host's goodsListMap and spuListMap. Failures show the error view, with a retry button for
 * network errors.
 */
package com.galbeto.fauna.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.adapter.GroupActivityFragmentAdapter;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class GroupActivityFragment extends BaseFragment {
    @BindView(R.id.goods_listview)
    RecyclerView listView;
    private GroupActivityFragmentAdapter adapter;
    private GroupActivity groupActivity;
    @BindView(R.id.ico_loading_error)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @Override
    public void loadData() {
        // The host must be a GroupActivity, or this cast throws.
        groupActivity = (GroupActivity) getActivity();
        ActivityInfo activityInfo = (ActivityInfo) getArguments().getSerializable("activityInfo");
        String groupKey = getArguments().getString("groupKey");
        String activityKey = getArguments().getString("activityKey");
        String activityKind = getArguments().getString("activityKind");

        LinearLayoutManager manager = new LinearLayoutManager(groupActivity);
        listView.setLayoutManager(manager);

        adapter = new GroupActivityFragmentAdapter(getActivity(), activityInfo, groupKey, activityKind);
        listView.setAdapter(adapter);

        // Uses the activity style's background color when the whole chain is present, passing the
        // page color along to parseColor; otherwise it uses the page color directly.
        if (activityInfo != null && activityInfo.activityParamDo != null && activityInfo.activityParamDo.activityStyle != null &&
                activityInfo.activityParamDo.activityStyle.backgroundColor != null) {
            listView.setBackgroundColor(FaunaCommonUtil.parseColor(groupActivity.getResources().getColor(R.color.fauna_page_bg_color), activityInfo.activityParamDo.activityStyle.backgroundColor));
        } else {
            listView.setBackgroundColor(groupActivity.getResources().getColor(R.color.fauna_page_bg_color));
        }

        // The adapter is registered before the request starts, so the host can reach it by group
        // key while goods are still loading.
        groupActivity.fragmentAdapterMap.put(groupKey, adapter);
        loadActivityGoods(activityKey, groupKey);
    }


    private void loadActivityGoods(String activityKey, String groupKey) {

        // With either key empty no request is made and the list stays empty.
        if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(activityKey)) {
            return;
        }

        Net.subscribe(Net.create(ActivityApi.class, true).queryGroupGoodsList(activityKey,
                groupKey), new SimpleObserver<Result<List<ActivitySpuView>>>(groupActivity) {
            @Override
            public void onError(Throwable e) {
                // Network errors are logged and shown in the error view with a retry button.
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText("网络异常，请重试~");
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setVisibility(View.VISIBLE);
                // Retry hides the error view and reissues the request with the same keys; each
                // failure installs a new listener.
                loadingErrorBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingErrorView.setVisibility(View.GONE);
                        loadActivityGoods(activityKey, groupKey);
                    }
                });
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<List<ActivitySpuView>> result) {
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {
                        // Old SPUs are cleared before the new ones are added, so a repeated load
                        // does not duplicate rows.
                        if (adapter.getSpuViews() != null && adapter.getSpuViews().size() > 0) {
                            List<ActivitySpuView> spuViews = adapter.getSpuViews();
                            spuViews.clear();
                        }

                        //spuid初始化,
                        List<ActivityJSGoodsInfo> goodsInfos = new ArrayList<>();

                        // Keeps goodsInfos and selectedIndexes aligned with result.data by index:
                        // each returned SPU takes the first earlier entry with a matching goodsId
                        // and its selected index, or a blank info and 0. For example, previous
                        // [A,B] and result [B,C] give [B's info, blank] and [B's index, 0].
                        // selectedIndexes must have at least as many entries as goodsInfos.
                        if (adapter.getGoodsInfos() != null && adapter.getGoodsInfos().size() > 0) {
                            List<Integer> selectedIndexes = new ArrayList<>();
                            for (int i = 0; i < result.data.size(); i++) {
                                boolean flag = true;
                                ActivitySpuView spuView = result.data.get(i);
                                for (int j = 0; j < adapter.getGoodsInfos().size(); j++) {
                                    ActivityJSGoodsInfo goodsInfo = adapter.getGoodsInfos().get(j);
                                    if (spuView.getSpuId().equals(goodsInfo.goodsId)) {
                                        goodsInfos.add(goodsInfo);
                                        flag = false;
                                        selectedIndexes.add(adapter.getSelectedIndexes().get(j));
                                        break;
                                    }
                                }
                                if (flag) {
                                    goodsInfos.add(new ActivityJSGoodsInfo());
                                    selectedIndexes.add(0);
                                }
                            }
                            adapter.getSelectedIndexes().clear();
                            adapter.getSelectedIndexes().addAll(selectedIndexes);
                        } else {
                            // On a first load each SPU gets a blank info and selected index 0.
                            for (ActivitySpuView sagv : result.data) {
                                adapter.getSelectedIndexes().add(0);
                                goodsInfos.add(new ActivityJSGoodsInfo());
                            }
                        }

                        // The host receives the same lists under the group key.
                        if (groupActivity.goodsListMap != null && !TextUtils.isEmpty(groupKey)) {
                            groupActivity.goodsListMap.put(groupKey, goodsInfos);
                        }

                        if (groupActivity.spuListMap != null && !TextUtils.isEmpty(groupKey)) {
                            groupActivity.spuListMap.put(groupKey, result.data);

                        }

                        // The adapter's lists are refilled in place rather than replaced.
                        adapter.getGoodsInfos().clear();
                        adapter.getGoodsInfos().addAll(goodsInfos);
                        adapter.getSpuViews().addAll(result.data);
                        adapter.notifyDataSetChanged();
                        loadingErrorView.setVisibility(View.GONE);
                    } else {
                        // An empty successful result shows the no-goods state without a retry
                        // button.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText("搜不到商品~");
                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                        loadingErrorBtn.setVisibility(View.GONE);
                    }
                } else {
                    // A server-side failure hides the error view and shows the error message in a
                    // dialog instead.
                    loadingErrorView.setVisibility(View.GONE);
                    MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.group_activity_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
