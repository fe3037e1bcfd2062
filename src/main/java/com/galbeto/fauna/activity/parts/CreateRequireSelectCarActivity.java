/*
 * Hosts a car brand selection fragment and passes its result back out. onFirstFocus adds the
 * fragment, with any preselected car and car id as arguments, and registers this activity with
 * CallBackManager for the selection result. When a result arrives with an empty message and a car
 * at level 3, the screen closes. The car is then broadcast under the action
 * select_car_result_action and also handed to CallBackManager.
 */
package com.galbeto.fauna.activity.parts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.SelectCarBrandFragment;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.MyCallBack;

public class CreateRequireSelectCarActivity extends BaseActivity implements MyCallBack.OnSelectCarBrandResult{
    @Extra
    CarCategoryInfo selectCar;
    @Extra
    Long carId;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_require_select_car_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        SelectCarBrandFragment fragment = new SelectCarBrandFragment();
        Bundle bundle = new Bundle();
        // Each argument is added only when the extra was supplied, so the fragment finds the key
        // absent rather than holding a null value.
        if(selectCar != null) {
            bundle.putSerializable("selectCar", selectCar);
        }
        if(carId != null) {
            bundle.putLong("carId", carId);
        }
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss adds the fragment even if the activity state has already been
        // saved. The cost is that this transaction is lost if the activity is later restored from
        // that state.
        transaction.commitAllowingStateLoss();
        //注册回调接口
        CallBackManager.getIns().setOnSelectCarBrandResult(this);
    }

    @Override
    protected void onLoginSuccess() {
        // Both login outcomes, success and cancel, close this screen.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * 选择品牌，车型结果
     * @param result
     * @param data
     */
    @Override
    public void onSelectCarBrandResultListener(String result, CarCategoryInfo data) {
        //选择品牌车型（result 非空表示放弃选择）
        if(TextUtils.isEmpty(result)) {
            // Only a car at level 3 ends the selection. For a car at level 1 or 2 the method
            // returns with the screen still open and nothing sent.
            if(data != null && data.level.intValue() == 3) {
                Intent intent = new Intent();
                intent.putExtra("selectCar", data);
                popView();

                // The intent is filled with the car before the screen is popped, and the broadcast
                // and callback follow. Receivers read the car from the selectCar extra.
                intent.setAction("select_car_result_action");
                sendBroadcast(intent);
                CallBackManager.getIns().notifySelectCarResult(data);
            }
        }
    }
}
