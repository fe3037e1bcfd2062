/*
 * Shows one tab page of the topic square. initView reads the tab's TopicTabInfo from the arguments
 * and passes it to a TopicListFragmentViewModel bound to the layout. It then listens for the
 * model's status text, which appears as a short snackbar on the parent TopicFragment's coordinator
 * layout. The parent comes from setTopicFragment and must be set before any status change or
 * activity result arrives, because both use it unchecked.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.TopicTabInfo;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.databinding.TopicListLayoutBinding;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentViewModel;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.util.SnackbarUtil;

/**
 * 帖子列表视图
 */
public class TopicListFragment extends BaseBindingFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.topic_list_layout;
    }

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TopicTabInfo topicTabInfo;
    private TopicListFragmentViewModel viewModel;

    private void observeViewModel() {
        // The callback fires on each change to statusText and shows the current text read through
        // getStatusText. A new callback is added every time initView runs.
        viewModel.statusText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                SnackbarUtil.getInstance().showShortMessage(topicFragment.coordinatorLayout,
                        viewModel.getStatusText());
            }
        });
    }

    @Override
    protected String getPageName() {
        // Returns null until initView has read the tab info, and the tab's title after that.
        if (topicTabInfo != null) {
            return topicTabInfo.title;
        }
        return null;
    }

    private TopicFragment topicFragment;

    public TopicFragment getTopicFragment() {
        return topicFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode为201时切回第一个标签
        if (resultCode == 201) {
            topicFragment.scrollToFirstTab();
        }
        // Every result code, including 201, still reaches the base handling afterwards.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setTopicFragment(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
    }

    @Override
    protected void initView() {
        // The arguments must be set. Without a "topicTabInfo" entry the tab info stays null and is
        // passed to the view model as null.
        topicTabInfo = (TopicTabInfo) (getArguments().getSerializable("topicTabInfo"));
        TopicListLayoutBinding bibnding = (TopicListLayoutBinding)binding;
        viewModel = new TopicListFragmentViewModel(this, topicTabInfo);
        bibnding.setViewModel(viewModel);
        observeViewModel();
    }
}
