/*
 * Serves a ViewPager with a replaceable list of fragments and titles. Pages are kept alive by
 * hiding and showing them instead of letting the pager destroy them. instantiateItem lets the base
 * adapter attach or reuse a fragment and then shows it, while destroyItem only hides it.
 * setFragments removes the old fragments from the FragmentManager before swapping in the new ones.
 */
package com.galbeto.fauna.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.galbeto.fauna.mvvmtool.bindingadapter.viewpager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicTabAdapter extends BaseFragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public TopicTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        this.fragmentManager = fragmentManager;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void setTitles(List<String> titleParams) {
        // Keeps the caller's list itself; getPageTitle indexes it by position, so it needs an
        // entry for every fragment.
        titles = titleParams;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        Fragment fragment = (Fragment) object;

        // Each transaction is committed and executed at once; if the normal commit throws, for
        // example after the host state is saved, the same change is committed allowing state loss.
        try {
            fragmentManager.beginTransaction().hide(fragment).commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setFragments(List<Fragment> dataList) {


        // All old fragments leave the manager in one transaction that runs at once, so none of
        // them stay attached when the new ones arrive.
        if(fragments != null && fragments.size() > 0){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            fragments.forEach(ft::remove);
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        // The list object is kept and refilled, so a reference obtained from getFragments stays
        // current.
        fragments.clear();
        fragments.addAll(dataList);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {

        Fragment fragment;
        fragment = (Fragment) super.instantiateItem(container, position);

        try {
            fragmentManager.beginTransaction().show(fragment).commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }

        return fragment;
    }

}
