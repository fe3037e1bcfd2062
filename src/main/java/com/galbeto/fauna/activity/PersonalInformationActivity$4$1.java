package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Server reply for a gender change. option is the picker index, which is also the sex code that
 * was sent.
 */
class PersonalInformationActivity$4$1
        implements Callback {
    final PersonalInformationActivity$4 listener;
    final int option;

    PersonalInformationActivity$4$1(PersonalInformationActivity$4 listener, int option) {
        this.listener = listener;
        this.option = option;
    }

    public void handleSexResult(Result result, Response _response) {
        listener.activity.hideProgress();
        if (result.success) {
            // The cached sex changes only after the server accepts it. On a rejection the server's
            // errorMsg is shown.
            listener.activity.userInfo.sex = option;
            FaunaApplication.setUserInfo(listener.activity.userInfo);
        } else {
            AppUtil.showShortMessage(listener.activity.mContext, result.errorMsg);
        }
    }

    /**
     * Network failure hides the overlay and shows the generic network message.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        listener.activity.hideProgress();

        AppUtil.showShortMessage(listener.activity.mContext, listener.activity.getResources().getString(R.string.network_not_good));
    }

    @Override
    public void success(Object _object, Response _response) {
        handleSexResult((Result) _object, _response);
    }
}
