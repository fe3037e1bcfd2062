/*
 * Shows car categories fetched from the server, lets the user jump through them by letter with a
 * side bar, and adds the chosen brand to the store's fix-car list. initViews sets up the header,
 * adapter, side bar and item clicks, then starts loadCarCategories, whose callback fills the side
 * bar letters and the adapter. Tapping an item checks localData for a duplicate; if there is none,
 * addCarBrand posts the brand. On success, AddFixCarCallback returns the new record's id and brand
 * name to the caller and closes the screen. Both callbacks end in setLoadingState, which hides the
 * progress bar and sets the failure view; listeners and callbacks are static nested classes
 * holding the activity.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseCarTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SideBar;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChooseCarTypeActivity extends BaseActivity {
    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.header_left_text) TextView headLeftText;

    @InjectView(R.id.listview) ListView listView;
    @InjectView(R.id.progress_bar) LinearLayout mProgressBar;
    @InjectView(R.id.loading_fail) LinearLayout loadingFailView;

    @InjectView(R.id.sidebar) SideBar mSideBar;
    @InjectView(R.id.dialog) TextView mdialogTextView;

    /**
     * Created in initViews; the listeners and callbacks read it, so none of them may run before
     * initViews.
     */
    ChooseCarTypeAdapter adapter;

    /**
     * Brands the caller already holds; when null or empty, checkCarExists never reports a
     * duplicate.
     */
    @Extra
    List<StoreFixCarInfo> localData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_type;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(getResources().getString(R.string.chooose_car_type));
        // setCompoundDrawables draws a drawable using its own bounds, so the 20dp size is
        // converted to pixels and set first, or the icon would not show.
        int iconSize = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, iconSize, iconSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        adapter = new ChooseCarTypeAdapter(this);
        listView.setAdapter(adapter);

        mSideBar.setVisibility(View.VISIBLE);
        // The side bar uses this text view to display the letter being touched.
        mSideBar.setTextView(mdialogTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

        listView.setOnItemClickListener(new CarCategoryItemClickListener(this));
        // Loading starts last so the adapter and side bar exist when the callback fills them.
        loadCarCategories();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void clearData() {
    }

    // Hides the progress bar and shows the failure view only on a network error.
    void setLoadingState(boolean is_network_error){
        if(mProgressBar != null &&mProgressBar.getVisibility() == View.VISIBLE)
        {
            mProgressBar.setVisibility(View.GONE);
        }

        loadingFailView.setVisibility(is_network_error ? View.VISIBLE : View.GONE);
    }

    // Returns true and shows a message if the brand is already in localData.
    boolean checkCarExists(Long carId,String brandName){
        if(localData == null || localData.size()<=0 ){
            return false;
        }
        final int size = localData.size();
        // A match on either the id check or the brand name counts, so if localData holds name X
        // with id 5, picking id 7 named X still returns true.
        for (int i = 0; i < size; i++) {
            if(localData.get(i).carBrandId == carId || localData.get(i).carBrandName.equals(brandName)){
                // Hides the progress bar and the failure view before the message is shown.
                setLoadingState(false);
                AppUtil.showShortMessage(mContext, "已经存在该车型，无需重复添加！");
                return true;
            }

        }

        return false;
    }

    final void addCarBrand(final Long carBrandId,final String carBrandName){
        // Only the id goes to the server; the name travels in the callback so the result can carry
        // it.
        StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
        fixCarInfo.carBrandId = carBrandId;
        // Stays visible until AddFixCarCallback calls setLoadingState.
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(BuyerStoreApi.class).addFixCar(fixCarInfo, new AddFixCarCallback(this, carBrandName));

    }

    private void loadCarCategories() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The progress bar stays up until CarCategoriesCallback calls setLoadingState on success
        // or failure.
        Net.getApi(CategoryApi.class).getCarCategories("0", new CarCategoriesCallback(this));
    }

    @OnClick({R.id.header_left_text,R.id.loading_fail_btn,R.id.progress_bar})
    void OnClickListener(View view){
        // Clicks from progress_bar match no case and do nothing.
        switch (view.getId()){
            case R.id.header_left_text:
                closeActivity();
                break;
            case R.id.loading_fail_btn:
                // Retry after a failure reloads the whole list and shows the progress bar again.
                loadCarCategories();
                break;

        }
    }

    static class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
        final ChooseCarTypeActivity activity;


        SideBarLetterListener(ChooseCarTypeActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onTouchingLetterChanged(String letter) {
            // Uses only the first character; a negative position means no item for that letter,
            // and the selection is left as it was.
            int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
            if (position >= 0) {
                this.activity.listView.setSelection(position);
            }
        }
    }

    static class CarCategoryItemClickListener implements AdapterView.OnItemClickListener {
        final ChooseCarTypeActivity activity;

        CarCategoryItemClickListener(ChooseCarTypeActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The clicked row's category supplies both the id and the brand name used for the
            // duplicate check and the add.
            CarCategoryInfo carCategoryInfo = (CarCategoryInfo)this.activity.adapter.getItem(position);
            if (!this.activity.checkCarExists(carCategoryInfo.id, carCategoryInfo.brand))
                this.activity.addCarBrand(carCategoryInfo.id, carCategoryInfo.brand);
        }
    }

    static class CarCategoriesCallback
        implements Callback<Result<List<CarCategoryInfo>>>
    {
        final ChooseCarTypeActivity activity;

        CarCategoriesCallback(ChooseCarTypeActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void failure(RetrofitError error)
        {
            this.activity.setLoadingState(true);
            ULog.d(error.toString());
        }

        @Override
        public void success(Result<List<CarCategoryInfo>> result, Response response)
        {
            // A reply with success false shows the server's errorMsg and leaves the list as it
            // was.
            if (result.success)
            {
                // Letters are cleared first so a retry does not stack onto an earlier set; one
                // addLetter call is made per category, in server order.
                this.activity.mSideBar.clearLetters();
                Iterator<CarCategoryInfo> iterator = result.data.iterator();
                while (iterator.hasNext())
                {
                    CarCategoryInfo info = iterator.next();
                    this.activity.mSideBar.addLetter(info.firstLetter);
                }
                // The adapter is refreshed after the letters are added, so it receives the same
                // list the side bar was built from.
                this.activity.adapter.setData(result.data);
                this.activity.adapter.notifyDataSetChanged();
            }
            else
            {
                AppUtil.showShortMessage(this.activity.mContext, result.errorMsg);
            }
            this.activity.setLoadingState(false);
        }
    }

    static class AddFixCarCallback
        implements Callback<Result<Long>>
    {
        final ChooseCarTypeActivity activity;
        final String carBrandName;

        AddFixCarCallback(ChooseCarTypeActivity activity, String carBrandName)
        {
            this.activity = activity;
            this.carBrandName = carBrandName;
        }

        @Override
        public void failure(RetrofitError error)
        {
            // Shows the failure view and a message from a string resource; the screen stays open.
            this.activity.setLoadingState(true);
            ULog.d(error.toString());
            AppUtil.showShortMessage(this.activity.mContext, this.activity.mContext.getResources().getString(2131099783));
        }

        @Override
        public void success(Result<Long> result, Response response)
        {
            if (result.success) {
                AppUtil.showShortMessage(this.activity.mContext, "添加成功");
                // The returned record carries the server-assigned id from result.data and the name
                // kept in this callback.
                StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
                fixCarInfo.id = result.data;
                fixCarInfo.carBrandName = this.carBrandName;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeFixCarInfo", fixCarInfo);
                intent.putExtras(bundle);
                // Result code 16 with the record under "storeFixCarInfo"; the caller must read
                // that key to get the added brand.
                this.activity.setResult(16, intent);
                this.activity.closeActivity();
            }else{
                    AppUtil.showShortMessage(this.activity.mContext, result.errorMsg);
            }

            // Runs in every case, including after closeActivity on success, so the progress bar is
            // always hidden.
            this.activity.setLoadingState(false);
        }
    }
}
