/*
 * Backs the data-bound state of the shop management page and offers a chat shortcut; most of its
 * flags start false and are not changed here. The constructor sets the unread badge once. The
 * badge shows only when the app login holds, the chat login holds and the unread count is
 * positive, and every other path hides it. The chat command opens the conversation screen through
 * the fragment with no extras.
 */
package com.galbeto.fauna.fragment.shopManagement.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatConversationActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.shopManagement.ShopManagementFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ShopManagementViewModel extends BaseViewModel {
    public ViewStyle viewStyle = new ViewStyle();

    //observable ui state of the shop management page
    public class ViewStyle {
        public final ObservableBoolean firstFlag = new ObservableBoolean(false);
        public final ObservableBoolean secondFlag = new ObservableBoolean(false);
        public final ObservableBoolean thirdFlag = new ObservableBoolean(false);
        /**
         * Holds a View visibility constant, VISIBLE or GONE, never a count.
         */
        public final ObservableInt badgeVisibility = new ObservableInt();
        public final ObservableBoolean showProgressLayout = new ObservableBoolean(false);
        public final ObservableBoolean showProgressDialog = new ObservableBoolean(false);
    }

    private ShopManagementFragment fragment;

    public ShopManagementViewModel(ShopManagementFragment fragment) {
        this.fragment = fragment;

        // Each of the three GONE branches covers one failed check, so the unread count is fetched
        // only when both logins hold.
        if (SharedPreferencesManager.getInstance().isLogin()) {
            if (ChatHelper.getInstance().isLoggedIn()) {
                int unreadCount = FaunaChatUtil.getUnreadMessageCount();
                if (unreadCount > 0) {
                    viewStyle.badgeVisibility.set(View.VISIBLE);
                } else {
                    viewStyle.badgeVisibility.set(View.GONE);
                }
            } else {
                viewStyle.badgeVisibility.set(View.GONE);
            }

        } else {
            viewStyle.badgeVisibility.set(View.GONE);
        }

    }

    public final ReplyCommand chatCommand = new ReplyCommand(
            () ->
            {
                fragment.pushView(ChatConversationActivity.class, null);
            }
    );
}
