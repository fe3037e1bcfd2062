/*
 * Shows the user's bank cards in a list so that one can be picked for a withdrawal. The card list
 * and defaultCardCount arrive as extras. onFirstFocus hands the list to WithDrawChooseCardAdapter,
 * which marks the checked card, sets the activity result when a row is tapped and closes this
 * page.
 */
package com.galbeto.fauna.deprecated;

import android.widget.ListView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.base.BaseActivity;

import java.util.ArrayList;

@Deprecated
public class WalletWithDrawChooseCardActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * The adapter keeps this list by reference, so its isDefault change on a tap is made on these
     * same objects.
     */
    @Extra
    ArrayList<BankInfo> bankList;

    /**
     * Public because WithDrawChooseCardAdapter writes it. While it is below 1 and no card is marked
     * default, row 0 is shown as checked.
     */
    @Extra
    public int defaultCardCount;

    private WithDrawChooseCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_withdraw_choose_card_activity_layout;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        adapter = new WithDrawChooseCardAdapter(this);
        adapter.setBanks(bankList);
        listView.setAdapter(adapter);
    }
}
