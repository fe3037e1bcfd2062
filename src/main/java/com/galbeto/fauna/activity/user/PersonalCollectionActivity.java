/*
 * Shows a user's saved collections as three tabs (goods, stores and topics) that share one
 * fragment container. onFirstFocus adds the goods fragment. Each tap on a tab header hides the
 * current fragment, creates and adds that tab's fragment on its first visit, shows it, and
 * recolors the header labels so only the chosen one is red. Fragments are kept once created, so
 * switching back keeps their content, and currentFragment names the one being shown. Results from
 * started screens either close this screen or make one fragment reload or refresh.
 */
package com.galbeto.fauna.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatConversationActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.PersonalCollectionGoodsFragment;
import com.galbeto.fauna.fragment.PersonalCollectionStoreFragment;
import com.galbeto.fauna.fragment.TopicManagementFragment;

public class PersonalCollectionActivity extends BaseActivity {

    @BindView(R.id.collection_goods_text)
    TextView collectionGoodsText;//商品文字
    @BindView(R.id.collection_store_text)
    TextView collectionStoreText;//店铺文字
    @BindView(R.id.collection_topic_text)
    TextView collectionTopicText;//话题文字
    /**
     * Fragment now visible in the container; every tab switch hides it before showing the new one,
     * so it has to be set (by onFirstFocus) before any tab tap.
     */
    private BaseFragment currentFragment;
    /**
     * Each tab's fragment is created once and reused; the store and topic fragments stay null
     * until their tab is first tapped.
     */
    private PersonalCollectionGoodsFragment goodsFragment;
    private PersonalCollectionStoreFragment storeFragment;
    private TopicManagementFragment topicFragment;

    private void initView(){
        goodsFragment=new PersonalCollectionGoodsFragment();
        currentFragment=goodsFragment;
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container,goodsFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // was saved, at the cost that the change may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
        collectionGoodsText.setTextColor(getResources().getColor(R.color.red_1));
        collectionStoreText.setTextColor(getResources().getColor(R.color.black_2));
    }
    /**
     * One handler serves the tab headers; the switch on the clicked view's id picks the tab.
     */
    @OnClick({R.id.collection_goods_layout,R.id.collection_store_layout,R.id.collection_topic_layout})
    void OnClickListener(View v) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        switch (v.getId()) {
            case R.id.collection_goods_layout:
                collectionGoodsText.setTextColor(getResources().getColor(R.color.red_1));
                collectionStoreText.setTextColor(getResources().getColor(R.color.black_2));
                collectionTopicText.setTextColor(getResources().getColor(R.color.black_2));
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                // Hiding instead of removing keeps the previous fragment and its loaded content
                // alive. Tapping the tab already shown hides and shows the same fragment in one
                // transaction, so it stays visible.
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.show(goodsFragment);
                fragmentTransaction.commitAllowingStateLoss();
                currentFragment=goodsFragment;
                break;
            case R.id.collection_store_layout:
                collectionGoodsText.setTextColor(getResources().getColor(R.color.black_2));
                collectionStoreText.setTextColor(getResources().getColor(R.color.red_1));
                collectionTopicText.setTextColor(getResources().getColor(R.color.black_2));
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.hide(currentFragment);
                // Created on first use; the add happens in the same transaction as the show, so
                // the new fragment appears at once.
                if(storeFragment==null){
                    storeFragment=new PersonalCollectionStoreFragment();
                    fragmentTransaction.add(R.id.fragment_container,storeFragment);
                }
                fragmentTransaction.show(storeFragment);
                fragmentTransaction.commitAllowingStateLoss();
                currentFragment=storeFragment;
                break;
            case R.id.collection_topic_layout:
                collectionGoodsText.setTextColor(getResources().getColor(R.color.black_2));
                collectionStoreText.setTextColor(getResources().getColor(R.color.black_2));
                collectionTopicText.setTextColor(getResources().getColor(R.color.red_1));
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.hide(currentFragment);
                if(topicFragment==null){
                    topicFragment=new TopicManagementFragment();
                    // The topic fragment gets the title bar's current text under "titleText" and
                    // "collection" under "which"; arguments are set before the fragment is added.
                    Bundle bundle=new Bundle();
                    bundle.putString("titleText",titleBar.getTitleText());
                    bundle.putString("which","collection");
                    topicFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container,topicFragment);
                }
                fragmentTransaction.show(topicFragment);
                fragmentTransaction.commitAllowingStateLoss();
                currentFragment=topicFragment;
                break;
            case R.id.show_message_layout:
                // Opens the chat conversation screen when logged in, otherwise the login screen.
                if(SharedPreferencesManager.getInstance().isLoggedIn()){
                    pushView(ChatConversationActivity.class,null);
                }else{
                    pushView(LoginActivity.class,null);
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onFirstFocus() {
        // Sets the base class's isMainStack flag before the first fragment is added.
        isMainStack=true;
        initView();
    }


    /**
     * Both login outcomes, cancelled or successful, close this screen.
     */
    @Override protected void onLoginCancelled() {
        popView();
    }

    @Override protected String getPageName() {
        return formatString(R.string.my_collection_text);
    }

    @Override protected void onLoginSuccess() {
        popView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.personal_collection_activity;
    }

    /**
     * Makes the goods fragment reload; does nothing if it has not been created.
     */
    private void initLoginFilter() {
       if(goodsFragment!=null){
           goodsFragment.reload();
       }
    }

    /**
     * Makes the store fragment reload; does nothing if it has not been created.
     */
    private void registerLoginReceiver() {
        if(storeFragment!=null){
            storeFragment.reload();
        }

    }
    /**
     * Only resultCode is checked; requestCode and data are ignored. A result of 10 is passed on to
     * this screen's caller and closes it, 32 reloads goods, 33 reloads stores, 37 refreshes
     * topics, and any other code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 10){
            setResult(10);
            finish();
        }else if(resultCode == 32){
            initLoginFilter();
        }else  if(resultCode == 33){
            registerLoginReceiver();
        }else if(resultCode==37){
            topicFragment.refresh();
        }
    }
}
