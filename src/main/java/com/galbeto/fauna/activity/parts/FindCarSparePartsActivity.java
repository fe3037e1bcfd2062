/*
 * Hosts a four-tab screen built on a RadioGroup, where each checked tab either swaps a fragment
 * into one shared container or leaves for another activity. onFirstFocus runs setup in a fixed
 * order. initLoginFilter loads the current user and the tab icons. initDefaultFragment adds the
 * first fragment and sets currentFragment. Then the tab listener is installed, and the optional
 * which extra checks a tab, which fires that listener. Tabs switch by hiding currentFragment and
 * showing the target, adding it on first use, so each fragment field holds one instance that stays
 * alive once created. Whether the user's seller type is "S" decides the default tab, the last
 * tab's icon, label and fragment, and whether the lobby tab is visible.
 */
package com.galbeto.fauna.activity.parts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.MyRequireFragment;
import com.galbeto.fauna.fragment.MySupplyFragment;
import com.galbeto.fauna.fragment.RequireLobbyFragment;
import com.galbeto.fauna.fragment.SelectCarBrandFragment;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.AppUtil;

public class FindCarSparePartsActivity extends BaseActivity{

    @BindView(R.id.tab_menu)
    RadioGroup mTabMenu;

    @BindView(R.id.main_fragment)
    RadioButton mainFragmentBtn;

    @BindView(R.id.require_lobby)
    RadioButton requireLobby;

    @BindView(R.id.create_require)
    RadioButton createRequire;

    @BindView(R.id.my_supply_order)
    RadioButton mySupplyOrder;

    @Extra
    String which;

    private IntentFilter intentFilter;

    private SelectCarBrandFragment carBrandFragment;

    private RequireLobbyFragment requireLobbyFragment;

    private MySupplyFragment mySupplyFragment;

    private MyRequireFragment myRequireFragment;

    private Fragment currentFragment;

    private String currentFragmentTag;

    private UserInfo userInfo;

    /**
     * Lets other screens pick a tab by broadcast. The which extra maps two known values to tabs,
     * and checking a button runs the tab listener, so the switch happens as if the tab were
     * tapped. Empty or unknown values are ignored, and checking a tab that is already checked
     * changes nothing.
     */
    private BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String which = intent.getStringExtra("which");
            if(!TextUtils.isEmpty(which)){
                switch (which){
                    case "selectCarBrandFragment":
                        createRequire.setChecked(true);
                        break;
                    case "myRequireOrderFragment":
                        mySupplyOrder.setChecked(true);
                        break;

                }
            }
        }
    };

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Reads the current user into userInfo, which initDefaultFragment and the tab listener reuse,
     * so this must run first. It also builds a checked/normal icon pair for each tab.
     */
    private void initLoginFilter(){
        userInfo = SharedPreferencesManager.getInstance().getCurrentUser();

        StateListDrawable mianFragmentDrawable = createTabStateDrawable(this.getResources()
                .getDrawable(R.drawable.ico_sqsy_normal),
                this.getResources().getDrawable(R.drawable.ico_sqsy_active));

        StateListDrawable requireLobbyDrawable = createTabStateDrawable(this.getResources()
                .getDrawable(R.drawable.ico_qgdt_normal),
                this.getResources().getDrawable(R.drawable.ico_qgdt_active));

        StateListDrawable createRequireDrawable = createTabStateDrawable(this.getResources()
                        .getDrawable(R.drawable.ico_fbqg_normal),
                this.getResources().getDrawable(R.drawable.ico_fbqg_active));

        StateListDrawable marketRequireDrawableNormal = createTabStateDrawable(this.getResources()
                        .getDrawable(R.drawable.ico_wdqg_2_normal),
                this.getResources().getDrawable(R.drawable.ico_wdqg_2_active));

        StateListDrawable markRequireDrawableProvide = createTabStateDrawable(this.getResources()
                        .getDrawable(R.drawable.ico_wdqg_normal),
                this.getResources().getDrawable(R.drawable.ico_wdqg_active));

        // setCompoundDrawables draws each drawable within its own bounds, so every icon is given a
        // 20dp square here. Without bounds an icon would have no size.
        int size = AppUtil.dp2px(20f);
        mianFragmentDrawable.setBounds(0,0,size,size);
        requireLobbyDrawable.setBounds(0,0,size,size);
        createRequireDrawable.setBounds(0,0,size,size);
        marketRequireDrawableNormal.setBounds(0,0,size,size);
        markRequireDrawableProvide.setBounds(0,0,size,size);
        mainFragmentBtn.setCompoundDrawables(null,mianFragmentDrawable,null,null);
        requireLobby.setCompoundDrawables(null,requireLobbyDrawable,null,null);
        createRequire.setCompoundDrawables(null,createRequireDrawable,null,null);
        // Only a user whose seller type is "S" gets the second icon set on the last tab. A
        // signed-out user is treated like a non-seller.
        if(null!=userInfo){
            if(TextUtils.equals("S",userInfo.getSellerType())){
                mySupplyOrder.setCompoundDrawables(null,markRequireDrawableProvide,null,null);
            }else{
                mySupplyOrder.setCompoundDrawables(null,marketRequireDrawableNormal,null,null);
            }
        }else{
            mySupplyOrder.setCompoundDrawables(null,marketRequireDrawableNormal,null,null);
        }
    }

    private void registerLoginReceiver(){
        // registerTabReceiver registers with intentFilter, so the filter must be built before that
        // call.
        intentFilter = new IntentFilter("find_car_spare_parts_action");
        registerTabReceiver();
    }

    /**
     * Adds the first fragment and records it in currentFragment, which the tab listener hides on
     * every switch, so this must run before the listener can fire. Sellers start on the lobby tab.
     * Non-sellers and signed-out users start on the car brand tab, with the lobby tab gone. The
     * button is checked before the listener exists, so checking it does not trigger a second add.
     */
    private void initDefaultFragment(){

        if(null!=userInfo){
            if(TextUtils.equals("S",userInfo.getSellerType())){
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                requireLobbyFragment = new RequireLobbyFragment();
                currentFragmentTag = "requireLoBbyFragment";
                ft.add(R.id.fragment_container, requireLobbyFragment);
                currentFragment = requireLobbyFragment;
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state has been saved, at the cost of losing the change if that state is later
                // restored.
                ft.commitAllowingStateLoss();
                requireLobby.setChecked(true);
                mySupplyOrder.setText("我的供求单");
                requireLobby.setVisibility(View.VISIBLE);
            }else{
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                carBrandFragment = new SelectCarBrandFragment();
                currentFragmentTag = "selectCarBrandFragment";
                // The instance was created on the line above, so it is never added yet here and
                // always gets titleLeftVisibility set to false as its argument.
                if(!carBrandFragment.isAdded()){
                    Bundle carBrandBundle = new Bundle();
                    carBrandBundle.putBoolean("titleLeftVisibility",false);
                    carBrandFragment.setArguments(carBrandBundle);
                }
                ft.add(R.id.fragment_container, carBrandFragment);
                currentFragment = carBrandFragment;
                ft.commitAllowingStateLoss();
                createRequire.setChecked(true);
                mySupplyOrder.setText("我的求购");
                requireLobby.setVisibility(View.GONE);
            }
        }else{
            // In the signed-out branch the car brand fragment gets no arguments, and later visits
            // to that tab reuse this same added instance.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            carBrandFragment = new SelectCarBrandFragment();
            currentFragmentTag = "selectCarBrandFragment";
            ft.add(R.id.fragment_container, carBrandFragment);
            currentFragment = carBrandFragment;
            ft.commitAllowingStateLoss();
            mySupplyOrder.setText("我的求购");
            requireLobby.setVisibility(View.GONE);
            createRequire.setChecked(true);
        }
    }

    private void registerTabReceiver() {
        registerReceiver(tabSwitchReceiver, intentFilter);
    }

    private void unregisterTabReceiver() {
        unregisterReceiver(tabSwitchReceiver);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only MyRequireFragment's countdown timers are stopped. That field is set only after a
        // non-seller has opened the last tab, so every other path relies on the null check.
        if(null!=myRequireFragment){
            myRequireFragment.cancelCountDownTimers();
        }
    }

    @Override
    protected void onFirstFocus() {
        initLoginFilter();
        initDefaultFragment();
        // Runs each time the checked tab changes. Calling setChecked on a button that is already
        // checked changes nothing, so the setChecked calls inside do not re-enter this listener.
        mTabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.main_fragment:
                        // Returns to MainActivity, clearing the activities above it in the task,
                        // and then broadcasts action "main" with which set to mainFragment.
                        Intent cleanTopIntent = new Intent(currentActivity,MainActivity.class);
                        cleanTopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(cleanTopIntent);
                        overridePendingTransition(R.anim.activity_close_enter,R.anim.slide_out_right);
                        Intent intent = new Intent();
                        intent.setAction("main");
                        intent.putExtra("which", "mainFragment");
                        sendBroadcast(intent);
                        mainFragmentBtn.setChecked(true);
                        break;

                    case R.id.require_lobby:
                        currentFragmentTag = "requireLoBbyFragment";
                        // Hides whatever is showing and shows the lobby, adding it on first use.
                        // The same instance is reused on later visits, so its state survives tab
                        // switches.
                        FragmentTransaction loginStatusTransaction = getSupportFragmentManager().beginTransaction();
                        loginStatusTransaction.hide(currentFragment);
                        if(requireLobbyFragment==null){
                            requireLobbyFragment = new RequireLobbyFragment();
                            loginStatusTransaction.add(R.id.fragment_container, requireLobbyFragment);
                        }
                        loginStatusTransaction.show(requireLobbyFragment);
                        loginStatusTransaction.commitAllowingStateLoss();
                        currentFragment = requireLobbyFragment;
                        requireLobby.setChecked(true);
                        break;

                    case R.id.create_require:
                        currentFragmentTag = "selectCarBrandFragment";
                        FragmentTransaction carBrandTransaction = getSupportFragmentManager().beginTransaction();
                        carBrandTransaction.hide(currentFragment);
                        if(carBrandFragment == null){
                            carBrandFragment = new SelectCarBrandFragment();
                            carBrandTransaction.add(R.id.fragment_container, carBrandFragment);
                        }

                        // setArguments is only allowed before a fragment is attached, so arguments
                        // are set only on an instance that is not yet added. An instance created
                        // as the default tab keeps whatever arguments it had.
                        if(!carBrandFragment.isAdded()){
                            Bundle carBrandBundle = new Bundle();
                            carBrandBundle.putBoolean("titleLeftVisibility",false);
                            carBrandFragment.setArguments(carBrandBundle);
                        }

                        carBrandTransaction.show(carBrandFragment);
                        carBrandTransaction.commitAllowingStateLoss();
                        currentFragment = carBrandFragment;
                        createRequire.setChecked(true);
                        break;

                    // A signed-out user is sent to login with request code 0 instead of getting a
                    // fragment switch. The tab stays checked and currentFragment is left
                    // unchanged. Both login callbacks in this class close the screen with popView.
                    case R.id.my_supply_order:
                        if(null!=userInfo){
                            currentFragmentTag = "myRequireOrderFragment";
                            FragmentTransaction marketTransaction = getSupportFragmentManager().beginTransaction();
                            marketTransaction.hide(currentFragment);
                            if(TextUtils.equals("S",userInfo.getSellerType())){
                                if(mySupplyFragment==null){
                                    mySupplyFragment = new MySupplyFragment();
                                    marketTransaction.add(R.id.fragment_container, mySupplyFragment);
                                }

                                // The which extra reaches MySupplyFragment only when it is first
                                // created, and only when which is "myReplyTag". Example: a seller
                                // who opens this screen with which "myReplyTag" starts on the
                                // lobby tab. The which switch below then checks this tab, this
                                // branch creates the fragment, and because it is not added yet it
                                // receives which=myReplyTag as its argument.
                                if(!TextUtils.isEmpty(which)){
                                    if(TextUtils.equals(which,"myReplyTag")){
                                        if(!mySupplyFragment.isAdded()){
                                            Bundle mySupplyBundle = new Bundle();
                                            mySupplyBundle.putString("which","myReplyTag");
                                            mySupplyFragment.setArguments(mySupplyBundle);
                                        }
                                    }
                                }

                                marketTransaction.show(mySupplyFragment);
                                currentFragment = mySupplyFragment;
                            }else{
                                if(myRequireFragment==null){
                                    myRequireFragment = new MyRequireFragment();
                                    marketTransaction.add(R.id.fragment_container, myRequireFragment);
                                }

                                marketTransaction.show(myRequireFragment);
                                currentFragment = myRequireFragment;
                            }
                            mySupplyOrder.setChecked(true);
                            marketTransaction.commitAllowingStateLoss();
                        }else{
                            pushActivityForResult(LoginActivity.class,null,0);
                        }
                        break;
                }
            }
        });

        // Checking a tab here fires the listener, which performs the switch. A which value that
        // names the default tab is already checked, so it causes nothing. Both
        // myRequireOrderFragment and myReplyTag open the last tab.
        if(!TextUtils.isEmpty(which)){
            switch (which){
                case "myRequireOrderFragment":
                case "myReplyTag":
                    mySupplyOrder.setChecked(true);
                    break;
                case "requireLoBbyFragment":
                    requireLobby.setChecked(true);
                    break;
                case "selectCarBrandFragment":
                    createRequire.setChecked(true);
                    break;
            }
        }
    }

    // Tab icon that shows the active image while checked and the normal one otherwise
    private StateListDrawable createTabStateDrawable(Drawable normalDrawable,Drawable selectedDrawable){
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states all match, so the
        // checked-and-enabled entry has to come first. A button that is checked but disabled shows
        // the normal image.
        stateDrawable.addState(new int[]{
                        android.R.attr.state_checked, android.R.attr.state_enabled},
                selectedDrawable);
        // An empty state set matches every state, so it must be added last as the fallback.
        stateDrawable.addState(new int[]{},normalDrawable);

        return stateDrawable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_car_spare_parts_activity;
    }
}
