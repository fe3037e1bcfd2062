/*
 * Hosts the topic square. A scrollable TabLayout is tied to a ViewPager whose pages come from
 * TopicTabAdapter, inside a coordinator layout that also holds a floating button. initView styles
 * the tabs, wires the pager, and attaches a TopicFragmentViewModel to the data-binding object kept
 * by the base class. Child list pages call back through scrollToFirstTab and use coordinatorLayout
 * as their snackbar host. Becoming visible again reloads the tabs, and both resume and re-show
 * refresh the toolbar's unread count.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.TopicTabAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.NewTopicSquareParentLayoutBinding;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicFragmentViewModel;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtilKT;
import com.galbeto.fauna.widget.behavior.FABBehavior;

public class TopicFragment extends BaseBindingFragment {
    /**
     * Public so child list pages can anchor their snackbars on it.
     */
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Text colors for unselected and selected tabs. RED_1 also colors the selection indicator.
     */
    @BindColor(R.color.black_1)
    int BLACK_1;
    @BindColor(R.color.red_1)
    int RED_1;

    private TopicTabAdapter tabAdapter;
    private NewTopicSquareParentLayoutBinding binding24;
    private TopicFragmentViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.new_topic_square_parent_layout;
    }

    @Override
    public void onRetry(int visibility) {
        // toolBar and redPointImage belong to the base class and may be null, so each is checked.
        // The visibility argument is applied to the red point as given.
        if (toolBar != null) {
            toolBar.refreshUnreadCount();
        }
        if (redPointImage != null) {
            redPointImage.setVisibility(visibility);
        }
    }

    @Override
    protected void initView() {
        // A stored height of 0 keeps the layout's own tab height. Otherwise half the stored value,
        // as dp, becomes the tab height. For example, 97 gives 48 by integer division, which is
        // then passed to dp2px(48).
        int height = SharedPreferencesManager.getInstance().getTabHeight();
        if (height != 0) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
            lp.height = AppUtil.dp2px(height / 2);
        }
        tabLayout.setTabTextColors(BLACK_1, RED_1);
        tabLayout.setSelectedTabIndicatorColor(RED_1);
        tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4.0F));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabAdapter = new TopicTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 翻页停止后重新显示被隐藏的悬浮按钮
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Only an INVISIBLE button is brought back; a GONE or already visible one is
                    // left as it is. The cast assumes the button's layout params carry a
                    // FABBehavior.
                    if (fab.getVisibility() == View.INVISIBLE) {
                        fab.setVisibility(View.VISIBLE);
                        FABBehavior behavior = (FABBehavior) ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior();
                        if (behavior != null) {
                            behavior.animateIn(fab);
                        }
                    }
                }
            }
        });
        // binding is the base class's data-binding object for this layout. The host activity must
        // be a BaseActivity, or the cast throws.
        binding24 = (NewTopicSquareParentLayoutBinding) binding;
        viewModel = new TopicFragmentViewModel((BaseActivity) getActivity(), this);
        binding24.setViewModel(viewModel);
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.topic_square);
    }

    @Override
    public void showShortSnackbar(String message) {
        // TextUtils.isEmpty also treats null as empty, so null and "" show nothing.
        if (!TextUtils.isEmpty(message)) {
            SnackbarUtilKT.getInstance().showMessage(coordinatorLayout, message, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Smooth-scrolls to index 0. TopicListFragment calls this when a result code of 201 comes
     * back.
     */
    public void scrollToFirstTab() {
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. The status bar is recolored with
        // FaunaCommonUtil.parseColor from status_bar_color and the saved main-page nav color.
        // viewModel is null until initView has run, hence the check before reloading tabs.
        if (!hidden) {
            CallBackManager.getIns().showConnectUsWindow(false);
            /*-------状态栏-------*/
            StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
            if (toolBar != null) {
                toolBar.refreshUnreadCount();
            }
            if (viewModel != null) {
                viewModel.loadTabs();
            }
        }
    }

    @Override
    public void onResume() {
        // Does the same unread refresh and CallBackManager call as onHiddenChanged, but does not
        // reload the tabs.
        super.onResume();
        if (toolBar != null) {
            toolBar.refreshUnreadCount();
        }

        CallBackManager.getIns().showConnectUsWindow(false);
    }
}
