package com.galbeto.fauna.mvvmtool.bindingadapter.viewpager;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewBindingAdapter {

    private static final Map<ViewPager, ViewPager.OnPageChangeListener> PAGE_LISTENERS = new WeakHashMap<>();

    /** Puts the fragments (with their titles) into the pager, reusing its adapter when it has one. */
    @BindingAdapter(value = {"pageTitles", "fragments"}, requireAll = false)
    public static void setFragmentPages(ViewPager viewPager, ObservableArrayList<String> titles, ObservableArrayList<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        BaseFragmentPagerAdapter adapter;
        if (viewPager.getAdapter() instanceof BaseFragmentPagerAdapter) {
            adapter = (BaseFragmentPagerAdapter) viewPager.getAdapter();
        } else {
            adapter = new BaseFragmentPagerAdapter(((FragmentActivity) viewPager.getContext()).getSupportFragmentManager());
        }
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        if (viewPager.getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
        } else {
            viewPager.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"onPageScrolledCommand", "onPageSelectedCommand", "onPageScrollStateChangedCommand"}, requireAll = false)
    public static void setPageCommands(ViewPager viewPager, final ReplyCommand<Integer> onPageScrolledCommand,
                                       final ReplyCommand<Integer> onPageSelectedCommand,
                                       final ReplyCommand<Integer> onPageScrollStateChangedCommand) {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledCommand != null) {
                    onPageScrolledCommand.execute(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedCommand != null) {
                    onPageSelectedCommand.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChangedCommand != null) {
                    onPageScrollStateChangedCommand.execute(state);
                }
            }
        };
        ViewPager.OnPageChangeListener old = PAGE_LISTENERS.put(viewPager, listener);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        viewPager.addOnPageChangeListener(listener);
    }
}
