/*
 * Holds the data-bound state of the shop management header: the support label and phone number,
 * whether someone is logged in, and an unread-chat badge. The constructor reads the stored user
 * and login info once, picks the phone number and fills the badge through refreshBadge, which
 * callers can run again later to update it. One command dials the chosen number through the host
 * activity, and the other opens photo selection through the fragment.
 */
package com.galbeto.fauna.fragment.shopManagement.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.shopManagement.ShopManagementFragment;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class ShopManagementHeaderViewModel extends BaseViewModel {

    public ViewStyle viewStyle = new ViewStyle();

    //observable ui state of the header
    public class ViewStyle {
        public final ObservableBoolean loggedIn = new ObservableBoolean(false);
        public final ObservableInt badgeVisibility = new ObservableInt();
        public final ObservableField<String> badgeText = new ObservableField<String>();
        public ObservableField<String> serviceLabel = new ObservableField<String>();
    }

    private ShopManagementFragment fragment;
    private String phoneNumber;
    private BaseActivity activity;

    public ShopManagementHeaderViewModel(ShopManagementFragment fragment) {

        UserInfo userInfo = SharedPreferencesManager.getInstance().getUserInfo();

        this.fragment = fragment;
        activity = (BaseActivity) fragment.getActivity();

        // A user with a non-empty personal mobile number gets the first label and that number; a
        // missing user or an empty number falls back to the general label and the shop-wide number
        // from FaunaCommonUtil.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getOptMobilePhone())) {
            viewStyle.serviceLabel.set("联系专属客服");
            phoneNumber = userInfo.getOptMobilePhone();
        } else {
            viewStyle.serviceLabel.set("联系客服");
            phoneNumber = FaunaCommonUtil.getInstance().getSqmallPhoneNum();
        }

        refreshBadge();

        if (SharedPreferencesManager.getInstance().getLoginInfo() != null) {
            viewStyle.loggedIn.set(true);
        } else {
            viewStyle.loggedIn.set(false);
        }
    }


    /**
     * Caps the count for the badge: 5 gives "5", 12 gives "9+", and 0 or a negative count gives
     * null.
     */
    public String getUnreadCountText() {
        int unreadCount = FaunaChatUtil.getUnreadMessageCount();
        if (unreadCount > 0) {
            return unreadCount > 9? "9+" : String.valueOf(unreadCount);
        }
        return null;
    }

    public void refreshBadge() {
        String strUnReadCount = getUnreadCountText();
        if (TextUtils.isEmpty(strUnReadCount)) {
            // The old badgeText stays in place while the badge is hidden; it is overwritten the
            // next time a count shows.
            viewStyle.badgeVisibility.set(View.GONE);
        } else {
            viewStyle.badgeVisibility.set(View.VISIBLE);
            viewStyle.badgeText.set(strUnReadCount);
        }
    }

    //call support
    public ReplyCommand callSupportCommand = new ReplyCommand(
            () ->
            {
                // phoneNumber is read when the command runs, not when this field is built, so the
                // lambda sees the value the constructor chose even though field initializers run
                // before the constructor body.
                FaunaCommonUtil.call(activity, phoneNumber);
            }
    );

    public ReplyCommand selectPhotosCommand = new ReplyCommand(
            () ->
            {
                fragment.pushForResultView(SelectPhotosActivity.class,null, 100);
            }
    );

}
