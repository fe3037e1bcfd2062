/*
 * Pages through a list of group-buy fragments and builds the matching tab views. Only the
 * fragments list set by setFragments decides the page count and the page content. Rather than
 * detaching pages, instantiateItem shows each fragment after the superclass has attached it, and
 * destroyItem hides it, so pages stay in the FragmentManager between swipes. createTabView builds
 * one fixed-size tab from a button's icon and name.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.GroupActivityBtnInfo;
import com.galbeto.fauna.fragment.GroupActivityFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途介绍：拼团活动使用的Tab适配器
 */

public class GroupAdapter extends FragmentPagerAdapter{
    private List<GroupActivityBtnInfo> tabButtons;

    private List<GroupActivityFragment> fragments;

    private Activity activity;

    private FragmentManager fragmentManager;

    private String groupType;//拼团的种类

    public GroupAdapter(FragmentManager fm, Activity activity, String groupType) {
        super(fm);
        // Kept so that instantiateItem and destroyItem can run their own show and hide
        // transactions.
        fragmentManager = fm;
        this.activity = activity;
        tabButtons = new ArrayList<>();
        fragments = new ArrayList<>();
        this.groupType = groupType;
    }

    public void setActivityInfo(ActivityInfo activityInfo){

        // An empty or missing button list leaves the previous tabButtons in place.
        if(FaunaCommonUtil.getInstance().listIsNotNull(activityInfo.groupActivityBtnList)){
            tabButtons = activityInfo.groupActivityBtnList;
        }
    }

    public void setFragments(List<GroupActivityFragment> fragments){
        // Stores the caller's list itself, without copying, so later changes to that list change
        // getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the fragment and does not call super, so the fragment is neither detached nor
        // removed and keeps its state.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A position past the end of the list returns null instead of throwing.
        if(fragments.size() > position){
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super attaches or reattaches the fragment. The extra show transaction undoes any hide
        // left by an earlier destroyItem for this position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try{
            fragmentManager.beginTransaction().show(fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    public View createTabView(GroupActivityBtnInfo groupActivityBtnInfo){
        View contentView = View.inflate(activity , R.layout.group_activity_tab_item_layout , null );

        // Each tab is fixed at 90dp by 45dp with no side margins.
        TableLayout.LayoutParams textParams = new TableLayout.LayoutParams(AppUtil.dp2px(90), AppUtil.dp2px(45));
        textParams.leftMargin = 0;
        textParams.rightMargin = 0;
        contentView.setLayoutParams(textParams);
        ImageView iconImage = (ImageView)contentView.findViewById(R.id.tab_icon);
        TextView tabText = (TextView)contentView.findViewById(R.id.tab_text);
        // Every group type except GROUP_SPEED_KIND gets black_2 text. That kind keeps the color
        // set in the tab layout.
        if(!TextUtils.equals(groupType, "GROUP_SPEED_KIND")){
            tabText.setTextColor(activity.getResources().getColor(R.color.black_2));
        }
        // The icon and the name are each hidden when empty, so a tab can show just one of them.
        if(!TextUtils.isEmpty(groupActivityBtnInfo.groupIcon)){
            iconImage.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, groupActivityBtnInfo.groupIcon + "", iconImage, FaunaCommonUtil.getInstance().options);
        }else {
            iconImage.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(groupActivityBtnInfo.groupName)){
            tabText.setVisibility(View.VISIBLE);
            tabText.setText(groupActivityBtnInfo.groupName);
        }else {
            tabText.setVisibility(View.GONE);
        }

        return contentView;
    }
}
