/*
 * Shows a list of store entries in a ListView that sits inside pull-to-refresh and load-more
 * containers, with progress and error views around it. loadData must run after the @BindView
 * fields are filled, because it uses ptrFrameLayout, loadMoreContainer and listView straight away.
 * It first connects both gestures to paging: a pull calls reloadFirstPage, and reaching the end
 * calls loadPage with pageIndex. It then reads an optional "title" argument and fills the adapter
 * with twenty strings built from it. The error button reloads or closes the page, depending on the
 * text its label shows.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.R;
import com.galbeto.fauna.adapter.NearbyStoreAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NearbyStoreFragment extends BaseFragment {
  @BindView(R.id.list_view) ListView listView;
  @BindView(R.id.ptr_frame_layout) PtrClassicFrameLayout ptrFrameLayout;
  @BindView(R.id.load_more_container) LoadMoreListViewContainer loadMoreContainer;
  @BindView(R.id.progress_view) LinearLayout progressView;
  @BindView(R.id.progress) public LinearLayout progressBar;
  @BindView(R.id.loading_error_view) LinearLayout loadingErrorView;
  @BindView(R.id.loading_error_msg_text) TextView loadingErrorMsgText;
  @BindView(R.id.loading_error_img) ImageView loadingErrorImg;
  @BindView(R.id.loading_error_btn) Button loadingErrorBtn;
  /**
   * Read from the "title" argument in loadData and used as the prefix of every list row; stays
   * null when the fragment has no arguments.
   */
  private String title;
  private boolean refreshing = false;
  private boolean hasMore = true;
  /**
   * Set to true by the load-more handler just before it requests a page.
   */
  private boolean loadingMore = false;
  /**
   * Page number handed to loadPage: reloadFirstPage sets it back to 0, and a load-more request
   * sends whatever value it holds at that moment.
   */
  private int pageIndex = 0;
  private int pageSize = 10;
  private NearbyStoreAdapter adapter;

  @Override public String getPageName() {
    return null;
  }

  /**
   * The layout comes from the app's own R class, whereas the view ids bound into it are taken from
   * com.easemob.chat.R.
   */
  @Override public int getLayoutId() {
    return com.galbeto.fauna.R.layout.nearby_fragment_layout;
  }

  /**
   * The handlers are installed before the adapter is filled. The arguments are read before the
   * rows are built, because title supplies the text of each row.
   */
  @Override public void loadData() {
    // Keeps the refresh header showing for at least 1000 ms, even when the reload finishes sooner.
    ptrFrameLayout.setLoadingMinTime(1000);
    // A drag that is mostly sideways is not taken as a pull, so horizontal gestures still reach
    // the content.
    ptrFrameLayout.disableWhenHorizontalMove(true);
    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests listView rather than the content argument, so a refresh can start only when the
        // list is scrolled to its very top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always restarts the list from page 0.
        reloadFirstPage();
      }
    });

    loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
      @Override public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The flag is raised before the request so that the in-progress state is already set when
        // loadPage runs.
        loadingMore = true;
        loadPage(pageIndex);
      }
    });
    // With no arguments, or no "title" key, title stays null and string concatenation yields rows
    // "null0" to "null19".
    Bundle bundle = getArguments();
    if (bundle != null) {
      title = bundle.getString("title");
    }

    adapter = new NearbyStoreAdapter(getActivity(), listView);
    List<String> list = new ArrayList<>();
    // Twenty placeholder rows: with title "Shops" they read "Shops0", "Shops1", up to "Shops19".
    for (int i = 0; i < 20; i++) {
      list.add(title + i);
    }
    adapter.showStrings = true;
    // The strings are added and showStrings is set before setAdapter, so the list's first layout
    // already includes all twenty rows.
    adapter.getStringList().addAll(list);
    listView.setAdapter(adapter);
  }

  /**
   * Bound to loading_error_btn, so v is always that button; the switch routes it to the label
   * check below.
   */
  @OnClick(R.id.loading_error_btn) void OnClickListener(View v) {
    switch (v.getId()) {
      case R.id.loading_error_btn:
        // The label text picks the action: loadingAgainString reloads page 0, and closePageString
        // casts the host to BaseActivity and pops the view. Any other label does nothing, and a
        // host that is not a BaseActivity makes the cast throw ClassCastException.
        if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
          reloadFirstPage();
        } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
          ((BaseActivity) getActivity()).popView();
        }
        break;
    }
  }

  /**
   * Shared by pull-to-refresh and the retry button; pageIndex is reset first so that loadPage
   * receives 0.
   */
  private void reloadFirstPage() {
    pageIndex = 0;
    loadPage(pageIndex);
  }

  private void loadPage(int page) {
  }

  /**
   * Hides both progress containers. Each is changed only if it is VISIBLE, so a container that is
   * INVISIBLE stays INVISIBLE rather than turning GONE.
   */
  public void hideProgress() {
    if (progressBar.getVisibility() == View.VISIBLE) {
      progressBar.setVisibility(View.GONE);
    }
    if (progressView.getVisibility() == View.VISIBLE) {
      progressView.setVisibility(View.GONE);
    }
  }
}
