/*
 * Fragment pager adapter over a replaceable list of fragments and optional tab titles.
 */
package com.galbeto.fauna.mvvmtool.bindingadapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment it keeps with this id, so an identity-based id
        // makes a different fragment at an old position get its own tag instead of the old
        // fragment being reused.
        return System.identityHashCode(getItem(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list yields POSITION_NONE, so after notifyDataSetChanged the
        // pager removes its page.
        int position = getFragments().indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or one shorter than the pages gives no title for the missing
        // positions.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
