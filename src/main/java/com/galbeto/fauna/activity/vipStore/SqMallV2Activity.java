/*
 * Hosts a MainFragment under a title bar and, when suspend extras are passed in, overlays a
 * draggable floating panel whose two button rows are filled by addSuspendItems. onFirstFocus runs
 * first: it takes the layout binding, makes the suspend container the drag target, sets the title,
 * and builds the fragment arguments from the navigation key and suspend extras. Only when both
 * suspend extras are present does it call initLoginFilter to inflate the panel. That method stores
 * the panel's two LinearLayouts in fields, and addSuspendItems later clears and refills those
 * fields. Tapping an item passes the suspend info and that item on through pushToNextPage.
 */
package com.galbeto.fauna.activity.vipStore;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.FragmentContainerWithTitleLayoutBinding;
import com.galbeto.fauna.databinding.NewMainPageGuideItem1212LayoutBinding;
import com.galbeto.fauna.databinding.NewMainPageGuideItemLayoutBinding;
import com.galbeto.fauna.databinding.SuspendLayoutBinding;
import com.galbeto.fauna.fragment.mainPage.MainFragment;
import com.galbeto.fauna.kotlin.activity.mainPages.viewModel.SuspendViewModel;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.DragViewGroup;

public class SqMallV2Activity extends BaseActivity{

    /**
     * Draggable parent view, found by the view-binding class; onFirstFocus gives it
     * suspendContainer as the view to move.
     */
    @BindView(R.id.drag_view_group)
    DragViewGroup dragViewGroup;

    /**
     * Assigned in onFirstFocus by casting the base class's binding, so initLoginFilter must only
     * run after that cast.
     */
    private FragmentContainerWithTitleLayoutBinding contentBinding;

    /**
     * Row for default-style items; stays null until initLoginFilter inflates suspend_layout.
     */
    private LinearLayout guideLayout;
    /**
     * Row for items whose prompt style is "1212"; also null until initLoginFilter runs.
     */
    private LinearLayout guideLayout1212;


    /**
     * Item and panel configuration are forwarded to MainFragment, but only when both are non-null;
     * the panel also needs both.
     */
    @Extra
    MainPageSuspendItemInfo currentSuspendInfo;
    @Extra
    MainPageSuspendInfo suspendInfo;
    /**
     * Sent to MainFragment under "navKey" even when null; navName becomes the title, falling back
     * to the app name when empty.
     */
    @Extra
    String navKey;
    @Extra
    String navName;

    /**
     * Inflates suspend_layout, binds a SuspendViewModel built from both extras and this activity,
     * and puts the panel into the suspend container. A null or empty showWhere also passes the
     * check. For example, "all" shows the panel, while any other value skips it and leaves both
     * guide rows null.
     */
    private void initLoginFilter() {
        // the floating suspend layout is only shown when configured for "all" or "suspend"
        if (suspendInfo != null && (TextUtils.isEmpty(suspendInfo.getShowWhere()) || TextUtils.equals(suspendInfo.getShowWhere(), "all") || TextUtils.equals(suspendInfo.getShowWhere(), "suspend"))) {
            SuspendLayoutBinding suspendLayoutBinding = (SuspendLayoutBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.suspend_layout, null, false);
            guideLayout = suspendLayoutBinding.firstButtonLayout;
            guideLayout1212 = suspendLayoutBinding.secondButtonLayout;
            SuspendViewModel suspendViewModel = new SuspendViewModel(suspendInfo, currentSuspendInfo, this, null);
            suspendLayoutBinding.setViewModel(suspendViewModel);
            // Clearing first means a repeat call replaces the panel instead of stacking a second
            // one.
            contentBinding.suspendContainer.removeAllViews();
            contentBinding.suspendContainer.addView(suspendLayoutBinding.getRoot());
            // The drag bounds are taken from the container's width and height, read once the
            // container has been laid out with the new layout.
            contentBinding.suspendContainer.post(() -> dragViewGroup.setDragViewSize(contentBinding.suspendContainer.getWidth(), contentBinding.suspendContainer.getHeight(), -1));
        }
    }

    /**
     * Rebuilds both rows from items, and does nothing when suspendInfo is null or listIsNotNull
     * rejects the list. Otherwise it empties both rows, then inflates one view per item and picks
     * the layout by listPromptStyle. For example, style "1212" with three items adds three 1212
     * views to guideLayout1212. Any other style, null included, adds default views to guideLayout.
     * The suspendInfo parameter shadows the field, and the click bundles carry the parameter.
     */
    public void addSuspendItems(String listPromptStyle, ObservableArrayList<MainPageSuspendItemInfo> items, MainPageSuspendInfo suspendInfo) {
        if (suspendInfo != null && FaunaCommonUtil.getInstance().listIsNotNull(items)) {
            if (guideLayout != null) {
                guideLayout.removeAllViews();
            }
            if (guideLayout1212 != null) {
                guideLayout1212.removeAllViews();
            }
            // Each item is final so its click lambda sends that item as currentSuspendInfo.
            for (final MainPageSuspendItemInfo item : items) {
                //判断提示条幅类型
                if (TextUtils.equals(listPromptStyle, "1212")) {
                    NewMainPageGuideItem1212LayoutBinding binding = (NewMainPageGuideItem1212LayoutBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.new_main_page_guide_item_1212_layout, null, false);
                    View root = binding.getRoot();
                    binding.setSuspendItemInfo(item);
                    // In the 1212 style the whole item root is clickable, whereas the default
                    // style listens only on itemText.
                    binding.rootLayout.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("suspendInfo", suspendInfo);
                        bundle.putParcelable("currentSuspendInfo", item);
                        // Opens the page named by the item's page id and param, passing the bundle
                        // with both suspend objects.
                        FaunaCommonUtil.getInstance().pushToNextPage(this, null, bundle, item.getPageId(), item.getPageParam(), -1);
                    });
                    guideLayout1212.addView(root);
                } else { //默认类型
                    NewMainPageGuideItemLayoutBinding binding = (NewMainPageGuideItemLayoutBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.new_main_page_guide_item_layout, null, false);
                    View root = binding.getRoot();
                    binding.setSuspendItemInfo(item);
                    binding.itemText.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("suspendInfo", suspendInfo);
                        bundle.putParcelable("currentSuspendInfo", item);
                        FaunaCommonUtil.getInstance().pushToNextPage(this, null, bundle, item.getPageId(), item.getPageParam(), -1);
                    });
                    guideLayout.addView(root);
                }
            }
        }
    }



    @Override
    protected void onFirstFocus() {
        // The cast holds because getLayoutId returns fragment_container_with_title_layout.
        contentBinding = (FragmentContainerWithTitleLayoutBinding) binding;
        dragViewGroup.setDragView(contentBinding.suspendContainer);
        dragViewGroup.setHasBottomNav(false);
        dragViewGroup.setHasHeader(false);
        // A null or empty navName is replaced before the title is set, so getPageName reads a real
        // title.
        if(TextUtils.isEmpty(navName)){
            navName = formatString(R.string.app_name);
        }
        titleBar.setTitle(navName);


        Fragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("navKey", navKey);
        // With only one of the two extras present, the fragment gets just navKey and no panel is
        // shown.
        if (suspendInfo != null && currentSuspendInfo != null) {
            bundle.putParcelable("suspendInfo", suspendInfo);
            bundle.putParcelable("currentSuspendInfo", currentSuspendInfo);
            initLoginFilter();
        }
        mainFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // risk of the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mainFragment).commitAllowingStateLoss();

    }

    @Override
    protected String getPageName() {
        // Uses the visible title once titleBar exists; otherwise it returns a fixed fallback name.
        if(titleBar != null){
            return titleBar.getTitleText();
        }
        return "分会场";
    }

    /**
     * Login results need no handling here, so both callbacks are empty.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * This layout supplies the fragment_container and suspendContainer used in onFirstFocus.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container_with_title_layout;
    }
}
