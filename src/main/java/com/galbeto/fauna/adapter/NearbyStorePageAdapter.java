/*
 * Supplies fragments and tab titles to a ViewPager, from lists copied in at construction or
 * replaced later through setFragments and setTitles. By default, leaving a page only hides its
 * fragment and instantiateItem shows it again. keepFirstPage instead passes page 0 alone to the
 * base class's destroyItem. getItemPosition always returns POSITION_NONE and getItemId adds
 * idOffset, so after offsetItemIds and notifyDataSetChanged the pager rebuilds every page.
 * createTextTab and createIconTab build custom tab views a quarter of tabWidth wide, and they rely
 * on the six-argument constructor for activity and tabWidth.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyStorePageAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Null until addTabIcons runs, and createIconTab indexes it by position, so icons must be
     * added before icon tabs are built.
     */
    private List<Integer> tabIcons;
    private int tabWidth;
    private Activity activity;

    private boolean keepFirstPage = false;

    private boolean noTitles;
    /**
     * Added to every item id. FragmentPagerAdapter uses item ids to find fragments it has already
     * added, so raising this offset produces ids it has not seen before.
     */
    private long idOffset = 0;

    public NearbyStorePageAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public NearbyStorePageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        if (this.titles == null) {
            this.titles = new ArrayList<>();
        }
        // addAll copies the elements, so later changes to the caller's list do not reach this
        // adapter.
        this.titles.addAll(titles);

        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.addAll(fragments);
    }

    public NearbyStorePageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments,
                                  boolean noTitles, Activity activity, int tabWidth) {

        super(fm);
        fragmentManager = fm;

        if (this.titles == null) {
            this.titles = new ArrayList<>();
        }
        this.titles.addAll(titles);

        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.addAll(fragments);

        this.noTitles = noTitles;
        this.activity = activity;
        this.tabWidth = tabWidth;
    }

    public void setKeepFirstPage(boolean keepFirstPage) {
        this.keepFirstPage = keepFirstPage;
    }

    /**
     * 重置fragment
     * @param fragments：要展示的 fragment
     */
    public void setFragments(List<Fragment> fragments) {
        // Replaces the contents in place; the pager sees the change only after
        // notifyDataSetChanged.
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    /**
     * 追加 tabIcon
     * @param tabIcons：要展示的 icon
     */
    public void addTabIcons(List<Integer> tabIcons) {
        if (this.tabIcons == null) {
            this.tabIcons = new ArrayList<>();
        }
        // Appends, so calling it twice with the same list doubles the icons.
        this.tabIcons.addAll(tabIcons);
    }

    /**
     * 设置 titles
     * @param titles：标题
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    /**
     * 销毁或隐藏 fragment
     * @param position：索引
     * @param object：fragment
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        if (keepFirstPage) { // 只销毁第一页，其余页面保留
            // With keepFirstPage, only page 0 goes to super.destroyItem, and only when there is
            // more than one page. Every other page is left untouched.
            if (position == 0 && fragments.size() > 1) {
                super.destroyItem(view, position, object);
            }
        } else {
            Fragment fragment = (Fragment) object;
            // Hides the fragment rather than removing it, so its view and state remain until
            // instantiateItem shows it again.
            fragmentManager.beginTransaction().hide(fragment).commit();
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
    public long getItemId(int position) {
        // Example: with idOffset 0, three pages get ids 0 to 2; after offsetItemIds(2), idOffset
        // is 5 and the ids become 5 to 7.
        return idOffset + position;
    }

    /**
     * 返回 POSITION_NONE，调用 notifyDataSetChanged() 时所有页面都会重新加载
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (noTitles) {
            return null;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(titles)) {
            // The modulo wraps the index. For example, position 4 with 3 titles shows titles[1].
            return titles.get(position % titles.size());
        }
        return null;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        // Saves a bundle whose states entry is null rather than any per-page state.
        bundle.putParcelableArray("states", null);
        return bundle;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super attaches the fragment through the manager. The fragment from this list is then
        // returned and shown again in case destroyItem hid it.
        super.instantiateItem(container, position);
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void offsetItemIds(int itemsAdded) {
        // Example: 3 pages and itemsAdded 2 raise idOffset by 5, so page ids move from 0 to 2 up
        // to 5 to 7.
        idOffset += getCount() + itemsAdded;
    }

    public View createTextTab(int position){
        View view = View.inflate(activity,R.layout.vip_store_main_page_custom_tab_small,null);
        // Each tab is a quarter of tabWidth wide, for example 270 px for a tabWidth of 1080, and
        // 43 dp tall.
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(tabWidth / 4, AppUtil.dp2px(43));
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        view.setLayoutParams(lp);

        TextView txt_title = (TextView)view.findViewById(R.id.item_text);
        txt_title.setText(titles.get(position));
        return view;
    }

    public View createIconTab(int position){
        View view = View.inflate(activity,R.layout.vip_store_main_page_custom_tab,null);
        // Same width rule as text tabs but 68 dp tall to fit the icon above the text.
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(tabWidth / 4, AppUtil.dp2px(68));
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        view.setLayoutParams(lp);

        TextView txt_title = (TextView)view.findViewById(R.id.item_text);
        ImageView img_title = (ImageView)view.findViewById(R.id.item_img);
        txt_title.setText(titles.get(position));
        // tabIcons must hold an entry at this position, or this throws.
        img_title.setImageResource(tabIcons.get(position));
        return view;
    }
}
