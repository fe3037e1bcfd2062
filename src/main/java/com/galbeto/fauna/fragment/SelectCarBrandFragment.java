/*
 * Shows car categories fetched from the server one level at a time and drives a pick of brand,
 * then series, then model. loadData reads carId and selectCar from the arguments unless they are
 * already set, then requests the children of carId, where 0 is the top level. When the host is
 * FindCarSparePartsActivity, it also adds a header of locally stored history. The response
 * replaces the adapter's data, sets selectMode from the first item's level, and shows the letter
 * sidebar only at the top level. A tap then acts on selectMode: a brand opens the create-require
 * screen or login, a series opens a new selection screen for a result, and a model completes
 * selectCar and reports it through CallBackManager.
 */
package com.galbeto.fauna.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.parts.CreateRequireActivity;
import com.galbeto.fauna.activity.parts.CreateRequireSelectCarActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.adapter.CreatePartsHistoryAdapter;
import com.galbeto.fauna.adapter.SelectCarBrandFragmentAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SelectCarBrandFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.progress)
    LinearLayout progressView;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.sidebar)
    SideBar mSideBar;

    @BindView(R.id.dialog)
    TextView mdialogTextView;

    /**
     * If there are no arguments this stays null after loadData and is then treated as 0, the top
     * level.
     */
    @Extra
    Long carId;

    /**
     * The working selection, which series and model taps fill in field by field; the same object
     * goes on to the next screen and finally to the callback.
     */
    @Extra
    CarCategoryInfo selectCar;

    private SelectCarBrandFragmentAdapter adapter;
    /**
     * 是否处于选择车型的过程中
     * 1，选择品牌 2，选择车系 3，选择车型
     */
    private int selectMode = 1;


    /**
     * Backs the history header grid; its historyList holds what loadHistory returned.
     */
    private CreatePartsHistoryAdapter historyAdapter;
    /**
     * Set by loadHistory and reused by the clear-all handler, so it only has a value once history
     * has been loaded.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Inflated only when history is non-empty, and kept so the clear-all button can remove it from
     * the list.
     */
    private View historyView;

    /**
     * History is one stored string of Base64-encoded objects, joined by the user name, which is
     * also the preference key (as CreateRequireResultActivity saves it). A missing or empty value
     * gives an empty list, and empty pieces are skipped.
     */
    private List<CarCategoryInfo> loadHistory() {
        List<CarCategoryInfo> carPartsHistories = new ArrayList<>();
 //对象转化成字符 存放在sharedPreferences
        sharedPreferences = getActivity().getSharedPreferences("createPartsHistoryKey", Context.MODE_PRIVATE);
        String userName = SharedPreferencesManager.getInstance().getUserName();
        String spl = sharedPreferences.getString(userName, "");
        if (!TextUtils.isEmpty(spl)) {
            // Pattern.quote makes the name split as literal text, so characters such as '.' in it
            // are not read as regex. For example, with the name u, "uAuB" splits to ["", "A",
            // "B"], and the empty first piece is skipped below.
            String[] split = spl.split(Pattern.quote(userName));
            //加载历史纪录
            List<String> tempHistoryList = new ArrayList<>(Arrays.asList(split));
            for (int i = 0, j = tempHistoryList.size(); i < j; i++) {
                String obj = tempHistoryList.get(i);
                if (!TextUtils.isEmpty(obj)) {
                   //字符转化成对象
                    CarCategoryInfo carSeries = (CarCategoryInfo) Base64Util.stringToObject(obj);
                    carPartsHistories.add( carSeries );
                }
            }

        }

        return carPartsHistories;
    }

    @OnItemClick({R.id.listView})
    void OnItemClickListener(int position) {

        Bundle bundle;
        // List positions count the history header first. A tap on a header row is ignored, and
        // later positions are shifted by the header count to index the adapter data; for example,
        // with one header, list position 3 is adapter item 2.
        if (position < listView.getHeaderViewsCount()) {
            return;
        }
        // Recorded before branching; notifyDataSetChanged at the end redraws the list with it.
        adapter.selectedPosition =  position -listView.getHeaderViewsCount();

        CarCategoryInfo itemCar = adapter.getCarCategories().get( position - listView.getHeaderViewsCount());
        if (selectMode == 1) {
            bundle = new Bundle();
            // At brand level the item's own id is the brand id, and it is copied here so the next
            // screen sees it.
            itemCar.carBrandId = itemCar.id ;
            // A user who is not logged in is sent to login instead, and the chosen brand is not
            // passed along.
            if (SharedPreferencesManager.getInstance().isLogin()){
                bundle.putSerializable("carCategoryInfo",itemCar);
                pushView(CreateRequireActivity.class, bundle);
            }else {
                pushView(LoginActivity.class, null);
            }


        } else if (selectMode == 2) {
            // Without a selectCar from the arguments, a series tap only updates selectedPosition
            // and refreshes the list.
            if (null != selectCar){
                selectCar.carSeriesId = itemCar.id;
                // The series item's parentId is its brand, so the brand is taken from the tapped
                // series rather than from earlier state.
                selectCar.carBrandId = itemCar.parentId;
                selectCar.carSeriesName = itemCar.name;
                adapter.selectedPosition =  position -listView.getHeaderViewsCount();
                bundle = new Bundle();
                bundle.putSerializable("selectCar",selectCar);
                // The series id becomes carId for the next screen, which then loads that series'
                // children; the request code is 1.
                bundle.putLong("carId",itemCar.id);
                ((CreateRequireSelectCarActivity)getActivity()).pushViewForResult(CreateRequireSelectCarActivity.class,bundle,1);

            }
        } else if (selectMode == 3) {
            ((BaseActivity) getActivity()).popView();
            // The screen is popped before selectCar is completed and sent; level 3 marks a full
            // brand, series and model choice.
            selectCar.yearId = itemCar.id;
            selectCar.level = 3;
            selectCar.yearName = itemCar.name;
            // The first argument is null, so only selectCar carries the result.
            CallBackManager.getIns().notifyOnSelectCarBrandResult(null, selectCar);

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_car_brand_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void loadData() {
        // Arguments fill carId and selectCar only where @Extra injection left them null, and a
        // missing carId argument becomes 0.
        if (getArguments() != null) {
            if (carId == null){
                carId = getArguments().getLong("carId", 0);
            }
            if (selectCar == null) {
                selectCar = (CarCategoryInfo) getArguments().getSerializable("selectCar");
            }
            // The title bar's left area is shown unless the caller passes false.
            if (getArguments().getBoolean("titleLeftVisibility", true)) {
                titleBar.setLeftLayoutVisibility(View.VISIBLE);
            } else {
                titleBar.setLeftLayoutVisibility(View.GONE);
            }
        }

        if (carId == null) {
            loadCarBrands(0L);
        } else {
            loadCarBrands(carId);
        }
        // History appears only under FindCarSparePartsActivity and only when at least one entry
        // exists.
        if (getActivity() instanceof FindCarSparePartsActivity) {
            List<CarCategoryInfo> carPartsHistories = loadHistory();
            if (carPartsHistories != null && carPartsHistories.size() > 0) {
                historyView = LayoutInflater.from(getActivity()).inflate(R.layout.create_parts_history_layout, null);
                final TextView clearAllHistoryView = (TextView) historyView.findViewById(R.id.clear_all_history);
                GridView gridView = (NoScrollGridView) historyView.findViewById(R.id.grid_view);
                historyAdapter = new CreatePartsHistoryAdapter();
                // The list is replaced rather than appended to, so the grid shows exactly what
                // loadHistory returned.
                historyAdapter.historyList.clear();
                historyAdapter.historyList.addAll(carPartsHistories);
                gridView.setAdapter(historyAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // Grid positions index historyList directly, because the grid has no
                        // header rows.
                        bundle.putSerializable("carCategoryInfo",historyAdapter.historyList.get(position));
                        pushView(CreateRequireActivity.class, bundle);
                    }
                });
                clearAllHistoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the stored history under the current user's key and takes the
                        // header off the list; the header comes back only if a later loadData
                        // finds history.
                        sharedPreferences.edit().remove(SharedPreferencesManager.getInstance().getUserName()).apply();
                        historyAdapter.notifyDataSetChanged();
                        listView.removeHeaderView(historyView);
                    }
                });

                // The header is added before the adapter is set, which older ListView versions
                // require.
                listView.addHeaderView(historyView);
            }
        }
        // A fresh, empty adapter is made each time loadData runs, and the request's response fills
        // it.
        adapter = new SelectCarBrandFragmentAdapter();
        listView.setAdapter(adapter);

    }

    /**
     * Requests the children of carId and switches among the progress, failure and error views
     * according to the outcome.
     */
    private void loadCarBrands(final Long carId) {
        // Only the progress view shows while the request runs.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        CategoryApi categoryApi = Net.getService(CategoryApi.class, true);
        Net.subscribe(
                categoryApi.querySubCarCategory(carId.toString()),
                new SimpleObserver<Result<List<CarCategoryInfo>>>(((BaseActivity) getActivity())) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<List<CarCategoryInfo>> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                // The old items are cleared before the new list is set.
                                if (adapter.getCarCategories() != null) {
                                    adapter.getCarCategories().clear();
                                }
                                adapter.setCarCategories(result.data);
                                adapter.notifyDataSetChanged();
                                if (!result.data.isEmpty()) {
                                    // All items in one response are taken to share the first
                                    // item's level, and that level decides how the next tap is
                                    // handled. An empty list leaves selectMode as it was.
                                    selectMode = adapter.getCarCategories().get(0).level;
                                }
                                // Only the top level (carId 0) gets the letter sidebar, with a
                                // mark for each first letter that some item has.
                                if (carId == 0) {
                                    mSideBar.clearLetterFlags();
                                    for (CarCategoryInfo info : result.data) {
                                        mSideBar.markLetter(info.firstLetter);
                                    }
                                    mSideBar.setVisibility(View.VISIBLE);
                                    mSideBar.setTextView(mdialogTextView);
                                    mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                                        @Override
                                        public void onTouchingLetterChanged(String s) {
                                            // A negative position means no item starts with that
                                            // letter, and the list stays where it is.
                                            int position = adapter.getPositionForLetter(s.charAt(0));
                                            if (position >= 0) {
                                                listView.setSelection(position);
                                            }
                                        }
                                    });
                                } else {
                                    mSideBar.setVisibility(View.GONE);
                                }
                            }
                            // A success with null data still hides all status views and leaves the
                            // previous list on screen.
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        } else {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                    }
                }
        );
    }


}
