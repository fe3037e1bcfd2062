/*
 * Backs the cart's banner area with a return-home command and two visibility flags. By default the
 * banner is hidden and the cart is shown.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.content.Intent;
import android.databinding.ObservableInt;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class NewShoppingCartAdBannerViewModel extends BaseViewModel {
    private NewShoppingCartFragment fragment;
    private BaseActivity activity;

    public NewShoppingCartAdBannerViewModel(NewShoppingCartFragment fragment){
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
    }

    public class ViewStyle {

        public final ObservableInt bannerVisibility = new ObservableInt(View.GONE);
        public final ObservableInt cartVisibility = new ObservableInt(View.VISIBLE);

    }

    public ViewStyle style = new ViewStyle();

    /**
     * Taps that isFastDoubleClick flags are dropped, so nothing below runs for them.
     */
    public ReplyCommand returnHomeCommand = new ReplyCommand<>(() -> {
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            if(activity instanceof TransferCartActivity){
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task,
                // bringing it back with the custom transition below.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
            }
            // This broadcast is sent whether or not the host is TransferCartActivity. It carries
            // which=mainFragment for any receiver registered for the action main.
            Intent intent = new Intent();
            intent.setAction("main");
            intent.putExtra("which", "mainFragment");
            activity.sendBroadcast(intent);
        }
    });
}
