/*
 * Shows one navigation tab's main page as a pull-to-refresh list, loading its first content
 * section page by page as the user scrolls. loadData reads the fragment arguments and wires the
 * refresh handler and scroll listener. It then calls setupList, which builds a fresh
 * MainListAdapter and calls loadMainPage. loadMainPage fetches the tab's nav data and picks the
 * first section whose layoutId matches the store, goods or topic layout, then starts one of
 * loadSectionItems, loadSpuList or loadTopics. If there is no usable nav data and a topicTabInfo
 * exists, it falls back to topics. Those loaders share pageStart, noMoreData and dataLoaded2,
 * which gate the scroll-driven load-more, and the scroll listener also pins a horizontal section
 * strip and hides the bottom suspend bar while dragging.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.MainListAdapter;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicTabInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.adapter.MainPageScrolledSectionAdapter;
import com.galbeto.fauna.kotlin.adapter.MainPageSuspendBottomAdapter;
import com.galbeto.fauna.kotlin.api.entity.MainPageScrolledSectionInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

public class MainFragment extends BaseFragment {
  /**
   * Created in setupList; scrollToTop, scrollToPosition and onScrolled dereference it, so they
   * rely on setupList having run first.
   */
  public LinearLayoutManager layoutManager;
  /**
   * Pinned copy of the adapter's horizontal scrolled-section strip, made visible by onScrolled.
   * Its adapter is set only in loadMainPage, when the adapter's scrolled-section list is
   * non-empty.
   */
  @BindView(R.id.anniversary_bottom_layout)
  RecyclerView anniversaryTopRecyclerView;
  /**
   * Bottom suspend bar, hidden while the list is dragged and shown again at idle, but only when
   * bottomSuspendVisible is true.
   */
  @BindView(R.id.bottom_recycler_view)
  RecyclerView bottomRecyclerView;
  private MainListAdapter adapter;
  @BindView(R.id.img_loadding_error)
  ImageView loadingErrorImg;
  @BindView(R.id.text_loadding_error)
  TextView loadingErrorMsgText;
  @BindView(R.id.btn_loadding_try_again)
  Button loadingErrorBtn;
  @BindView(R.id.progress)
  public LinearLayout progressBar;
  @BindView(R.id.listView)
  RecyclerView listView;
  private String navKey;
  private String navName;
  /**
   * Read by updateLoadingErrorView to decide whether the error panel is shown.
   */
  private boolean hasLoadError = false;
  /**
   * Updated in onScrolled; the load-more check compares it with the adapter's last index.
   */
  private int lastVisiblePosition;
  private int firstVisiblePosition;
  /**
   * Set when a page comes back shorter than pageSize or empty, and cleared by resetPaging before
   * each full reload.
   */
  public boolean noMoreData = false;
  private TopicTabInfo topicTabInfo;
  /**
   * Guards load-more. The scroll listener clears it before sending a page request, and every
   * loader callback sets it back on success or error. It starts false, so no load-more fires until
   * loadMainPage's onNext has completed.
   */
  private boolean dataLoaded2 = false;
  public Fragment parentFragment;
  /**
   * Start offset for the first page request issued from loadMainPage or loadTopicFallback.
   * addPageOffset advances it by the number of items received. Load-more requests use the current
   * list size instead.
   */
  private int pageStart = 0;
  private int pageSize = 10;
  @BindView(R.id.ptrFrameLayout)
  PtrClassicFrameLayout ptrFrameLayout;
  /**
   * Cleared once the main page returns banners or sections. While it is still true, an empty first
   * topic page shows the "no topics" error state.
   */
  private boolean emptyStateEnabled = true;
  public int listHeight;

  private MainPageSuspendInfo suspendInfo;
  private MainPageSuspendItemInfo currentSuspendInfo;
  /**
   * Which of the adapter's three layouts is being paged; the scroll listener uses it to choose the
   * list and loader for load-more.
   */
  private String currentLayoutId;
  /**
   * Id of the section matched in loadMainPage; only loadSectionItems sends it.
   */
  private Long sectionId;

  /**
   * Height left for the list: screen height minus action bar, half the stored nav bar height,
   * footer dimen, status bar (the visible frame's top) and 2dp. For example, if these come out as
   * 1920, 168, 144, 150, 72 and 6 px, listHeight is 1380.
   */
  private void computeListHeight() {
    Rect rectgle = new Rect();
    Window window = getActivity().getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
    int StatusBarHeight = rectgle.top;
    int ActionBarHeight = 0;
    TypedValue tv = new TypedValue();
    // resolveAttribute is false when the theme has no actionBarSize, leaving the action bar term
    // at 0.
    if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
    {
      ActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getActivity().getResources().getDisplayMetrics());
    }
    // getNavBarHeight()/2 is integer division done before conversion, so a stored 5 becomes 2
    // before dp2px.
    listHeight = ((BaseActivity)getActivity()).screenHeight - ActionBarHeight - AppUtil.dp2px(SharedPreferencesManager.getInstance().getNavBarHeight()/2) - (int)getActivity().getResources().getDimension(R.dimen.footer_height)-StatusBarHeight- AppUtil.dp2px(2);
  }

  /**
   * Called at the end of every load callback. It always hides the initial progress view, then
   * shows the error panel only if hasLoadError is set.
   */
  private void updateLoadingErrorView() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    if (hasLoadError) {
      loadingErrorView.setVisibility(View.VISIBLE);
    } else {
      loadingErrorView.setVisibility(View.GONE);
    }
  }

  @BindView(R.id.loading_error_view)
  LinearLayout loadingErrorView;

  /**
   * Only the retry button has a case; a click on the progress view matches nothing. Retry goes
   * through setupList, so a new adapter replaces the old one and all lists restart from offset 0.
   */
  @OnClick({R.id.btn_loadding_try_again, R.id.progress})
  void OnClickListener(View view) {
    switch (view.getId()) {
      case R.id.btn_loadding_try_again:
        setupList();
        break;
    }
  }

  /**
   * Reads two remote-config strings for the adapter's auto-turn intervals. Each is applied only
   * when it is non-empty and not "0", so an unset or zero value keeps the adapter's own interval.
   */
  private void applyOnlineConfigTurnTime(){
    String time_convenient_string = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "Convenient_Turning_Time");
    String time_floater_string = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "Flipper_Turning_Time");

    ULog.i("----------------"+time_convenient_string);
    ULog.i("----------------"+time_floater_string);
    if(!"0".equals(time_convenient_string) && !TextUtils.isEmpty(time_convenient_string)){
      adapter.setConvenientTurnTime(Long.valueOf(time_convenient_string));
        adapter.notifyDataSetChanged();
    }

    if(!"0".equals(time_floater_string) && !TextUtils.isEmpty(time_floater_string)){
      adapter.setFlipperTurnTime(Long.valueOf(time_floater_string));
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Requests nav data when navKey is set or no topicTabInfo was passed. The remaining case, an
   * empty navKey with topicTabInfo, goes straight to the topic fallback without a network call for
   * nav data.
   */
  private void loadMainPage() {
    if (!TextUtils.isEmpty(navKey) || topicTabInfo == null) {
      Net.subscribe(Net.createApi(MainPageApi.class, true).getMainPageNavData(navKey),
              new SimpleObserver<Result<MainPageInfo>>() {
                @Override
                public void onError(Throwable e) {
                  // A failed request shows the network error; the text is set only while the
                  // fragment is still attached to an activity.
                  hasLoadError = true;
                  ptrFrameLayout.refreshComplete();
                  if (getActivity() != null) {
                    loadingErrorMsgText.setText(
                        getActivity().getResources().getString(R.string.network_error_string));
                  }
                  loadingErrorImg.setImageResource(R.drawable.ico_network);
                  ULog.d(e.getMessage());
                  updateLoadingErrorView();
                }

                @Override
                public void onNext(Result<MainPageInfo> result) {
                  ptrFrameLayout.refreshComplete();
                  if (result.success) {
                    // Nav data counts as usable only if it has banners or sections. Only then is
                    // it cached under "mainPageNavData_" + navKey, handed to the adapter and the
                    // empty-topic state disabled.
                    if (result.data != null &&
                        (FaunaCommonUtil.getInstance().listIsNotNull(result.data.newBanner) ||
                            FaunaCommonUtil.getInstance().listIsNotNull(result.data.section))) {
                      emptyStateEnabled = false;
                      CacheUtil.setUrlCache(result.data, "mainPageNavData_" + navKey);
                      hasLoadError = false;

                      // The adapter needs the page info set before buildItems rebuilds its rows
                      // from it.
                      adapter.setMainPageInfo(result.data);
                      adapter.buildItems();

                      if (FaunaCommonUtil.getInstance().listIsNotNull(result.data.section)) {
                        // Takes the first section whose layoutId equals any of the three paging
                        // layouts, then breaks, so only one paged list is loaded. For example,
                        // sections [banner, goods, topic] select goods: sectionId becomes the
                        // goods section's id and loadSpuList(pageStart, pageSize) runs. If no
                        // section matches, nothing is paged.
                        for (MainPageSectionVO mainPageSectionVO : result.data.section) {
                          if (!TextUtils.isEmpty(mainPageSectionVO.layoutId) && TextUtils
                              .equals(mainPageSectionVO.layoutId, adapter.storeShowLayout)) {
                            currentLayoutId = adapter.storeShowLayout;
                            sectionId = mainPageSectionVO.id;
                            loadSectionItems(pageStart, pageSize);
                            break;
                          } else if (!TextUtils.isEmpty(mainPageSectionVO.layoutId) && TextUtils
                              .equals(mainPageSectionVO.layoutId, adapter.goodsShowLayout)) {
                            currentLayoutId = adapter.goodsShowLayout;
                            sectionId = mainPageSectionVO.id;
                            loadSpuList(pageStart, pageSize);
                            break;
                          } else if (!TextUtils.isEmpty(mainPageSectionVO.layoutId) && TextUtils
                              .equals(mainPageSectionVO.layoutId, adapter.topicShowLayout)) {
                            currentLayoutId = adapter.topicShowLayout;
                            sectionId = mainPageSectionVO.id;
                            loadTopics(pageStart, pageSize);
                            break;
                          }
                        }
                      } else if (topicTabInfo != null) {
                        loadTopicFallback();
                      }
                      // Suspend data reaches the adapter only when both parts were passed in the
                      // arguments.
                      if(suspendInfo != null && currentSuspendInfo != null){
                        adapter.setSuspendInfo(suspendInfo,currentSuspendInfo);
                      }

                      adapter.notifyDataSetChanged();



                    } else if (topicTabInfo != null) {
                      loadTopicFallback();
                    }
                  } else {
                    // A non-success result either falls back to topics or shows the server's
                    // errorMsg with the error icon.
                    ptrFrameLayout.refreshComplete();
                    if (topicTabInfo != null) {
                      loadTopicFallback();
                    } else {
                      hasLoadError = true;
                      loadingErrorMsgText.setText(result.errorMsg);
                      loadingErrorImg.setImageResource(R.drawable.ico_error);
                    }
                  }
                  updateLoadingErrorView();
                  // Enables scroll-driven load-more now that the first load has been handled,
                  // whatever its outcome.
                  dataLoaded2 = true;

                  // Each successful load gives the pinned strip a new adapter and a horizontal
                  // layout manager, then copies the adapter's current scrolled-section list into
                  // it.
                  if (FaunaCommonUtil.getInstance().listIsNotNull(adapter.getScrolledSectionList())) {
                    MainPageScrolledSectionAdapter anniversarySuspendAdapter =
                        new MainPageScrolledSectionAdapter((BaseActivity) getActivity(),
                            MainFragment.this, 0);
                    anniversaryTopRecyclerView.setAdapter(anniversarySuspendAdapter);
                    // scrollSectionIntoView uses this manager; onScrolled only reaches that call
                    // when the strip's adapter has been set here.
                    anniversaryLayoutManager =
                        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                            false);
                    anniversaryTopRecyclerView.setLayoutManager(anniversaryLayoutManager);


                    anniversarySuspendAdapter.getDataList().clear();
                    anniversarySuspendAdapter.getDataList().addAll(adapter.getScrolledSectionList());
                    anniversarySuspendAdapter.notifyDataSetChanged();
                  }

                }
              }
      );
    } else if (TextUtils.isEmpty(navKey) && topicTabInfo != null) {
      loadTopicFallback();
    }
  }

  private LinearLayoutManager anniversaryLayoutManager;

  /**
   * Switches paging to the topic layout with no section, clears the error flag and loads topics
   * starting at pageStart.
   */
  private void loadTopicFallback() {
    currentLayoutId = adapter.topicShowLayout;
    this.hasLoadError = false;
    adapter.setSectionLayout( null, adapter.topicShowLayout);
    loadTopics(pageStart, pageSize);
  }

  /**
   * Run before every full reload so the first request starts at offset 0 with load-more enabled
   * again.
   */
  private void resetPaging() {
    pageStart = 0;
    noMoreData = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Stops the adapter's banner, convenient and flipper auto-turning while hidden and restarts it
   * when shown. The null check covers calls made before setupList has created the adapter.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (adapter != null) {
      if (hidden) {
        adapter.stopBannerTurning();
        adapter.stopConvenientTurning();
        adapter.stopFlipperTurning();
      } else {
        adapter.startBannerTurning();
        adapter.startConvenientTurning();
        adapter.startFlipperTurning();
      }
    }
    ULog.i("========================onHiddenChanged-MainFragment: " + navKey + "; " + hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unlike onHiddenChanged, this has no null check and relies on setupList having created the
    // adapter.
    adapter.stopBannerTurning();
    adapter.stopConvenientTurning();
    adapter.stopFlipperTurning();
  }

  @Override
  public void onResume() {
    adapter.startBannerTurning();
    adapter.startConvenientTurning();
    adapter.startFlipperTurning();
    super.onResume();
  }

  public void scrollToTop() {
    layoutManager.scrollToPositionWithOffset( 0, 0);
  }

  public String getNavKey() {
    return navKey;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Deliberately saves nothing and does not call super.
  }

  /**
   * Full rebuild: a one-column vertical grid and a brand-new adapter, so every earlier list and
   * position is dropped. Paging is reset before the main page is requested.
   */
  public void setupList() {
    listView.removeAllViews();
    layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
    // Keeps the layout manager from recycling its children when the RecyclerView is detached.
    layoutManager.setRecycleChildrenOnDetach(false);
    adapter = new MainListAdapter(this, getActivity());

    listView.setAdapter(adapter);
    listView.setLayoutManager(layoutManager);
    listView.setHasFixedSize(true);
    adapter.setFragment(this);

    if (!TextUtils.isEmpty(navKey)) {
      adapter.setNavKey(navKey);
    }
    resetPaging();


    loadMainPage();
  }

  /**
   * Pull-to-refresh path: keeps the current adapter and its views, clears its cachedItemList and
   * reloads from offset 0.
   */
  public void refreshList() {
    resetPaging();
    if (FaunaCommonUtil.getInstance().listIsNotNull(adapter.cachedItemList)) {
      adapter.cachedItemList.clear();
    }
    loadMainPage();
  }

  /**
   * Returns the navigation name used as this page's title.
   *
   * @return
   */
  @Override
  public String getPageName() {
    return navName;
  }

  /**
   * Scrolls the pinned strip only when it is visible and the target index lies outside its visible
   * range. For example, with items 2..5 visible, index 7 triggers a smooth scroll and index 3 does
   * nothing.
   */
  private void scrollSectionIntoView(int itemRealPos){
    if(anniversaryTopRecyclerView.getVisibility()==View.VISIBLE){
      int firstItem = anniversaryLayoutManager.findFirstVisibleItemPosition();
      int lastItem = anniversaryLayoutManager.findLastVisibleItemPosition();
      if (itemRealPos < firstItem || itemRealPos > lastItem) {
        anniversaryTopRecyclerView.smoothScrollToPosition(itemRealPos);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.main_fragment;
  }

  @Override
  public void loadData() {
    // Arguments are read on every loadData call; navKey and topicTabInfo decide which loading path
    // loadMainPage takes.
    navKey = getArguments().getString("navKey");
    navName = getArguments().getString("navName");
    topicTabInfo =
        (TopicTabInfo) getArguments().getSerializable("topicTabInfo");
    suspendInfo = getArguments().getParcelable("suspendInfo");
    currentSuspendInfo = getArguments().getParcelable("currentSuspendInfo");
    computeListHeight();


    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }

    // The refresh header stays at least 1000 ms even when the reload answers faster.
    ptrFrameLayout.setLoadingMinTime(1000);
    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull check is made against listView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        refreshList();
      }
    });
    ptrFrameLayout.disableWhenHorizontalMove(true);
    // setupList runs before the scroll listener is attached, so the adapter and layoutManager the
    // listener uses already exist.
    setupList();
    listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
       super.onScrollStateChanged(recyclerView, newState);
        ULog.i("====================================: "+newState);
        // Load-more fires at idle when the last adapter row is visible, the current layout's list
        // is non-empty, noMoreData is false and no request is pending. The offset is the list's
        // size: with 10 goods loaded, this calls loadSpuList(10, 10). Clearing dataLoaded2 first
        // blocks a second request until this one answers.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1) {
          if (((TextUtils.equals(currentLayoutId, adapter.storeShowLayout) && adapter.getStoreList().size() > 0) || (TextUtils.equals(currentLayoutId, adapter.goodsShowLayout) && adapter.getGoodsList().size() > 0) ||
              (TextUtils.equals(currentLayoutId, adapter.topicShowLayout) && adapter.getTopicList().size() > 0)) && !noMoreData && dataLoaded2) {
            dataLoaded2 = false;
            if (TextUtils.equals(currentLayoutId, adapter.storeShowLayout)) {
              loadSectionItems(adapter.getStoreList().size(), pageSize);
            } else if (TextUtils.equals(currentLayoutId, adapter.goodsShowLayout)) {
              loadSpuList(adapter.getGoodsList().size(), pageSize);
            } else if (TextUtils.equals(currentLayoutId, adapter.topicShowLayout)) {
                loadTopics(adapter.getTopicList().size(), pageSize);
            }
          }
        }

        // At idle, the bottom bar comes back if it is in use. When the pinned strip is hidden, the
        // adapter's strip position is reset to 0. The inline strip's adapter then gets the pinned
        // strip's current position and is redrawn.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
          if(bottomSuspendVisible){
            bottomRecyclerView.setVisibility(View.VISIBLE);
          }

          if(anniversaryTopRecyclerView.getVisibility() == View.GONE){
            ULog.i("============================reverseScrolledSectionRecyclerVisibility");
            adapter.setScrolledSectionCurrentPosition(0);
            if(adapter.getScrolledSectionRecyclerView()!= null) {
              ((MainPageScrolledSectionAdapter) adapter.getScrolledSectionRecyclerView().getAdapter())
                  .setCurrentPosition(((MainPageScrolledSectionAdapter)anniversaryTopRecyclerView.getAdapter()).getCurrentPosition());
              adapter.getScrolledSectionRecyclerView().getAdapter().notifyDataSetChanged();

            }
          }

        } else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
          if(bottomSuspendVisible){
            bottomRecyclerView.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
       super.onScrolled(recyclerView, dx, dy);

        // Both positions are read on every scroll event; the load-more check in
        // onScrollStateChanged relies on lastVisiblePosition.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if(parentFragment instanceof NewMainFragment) {
          // The parent's FAB shows past row 1 and hides at row 0; at exactly row 1 it keeps its
          // current state.
          if (firstVisiblePosition > 1) {
            ((NewMainFragment)parentFragment).fab.show();
          } else if (firstVisiblePosition < 1) {
            ((NewMainFragment)parentFragment).fab.hide();
          }
        }

        //------读取需要添加吸顶的katelog的index 与firstItem比对存在则吸顶。
        if(adapter.scrolledSectionItemPosition != -1 && adapter.scrolledSectionItemPosition <= firstVisiblePosition){
          // The strip is pinned while the first visible row is at or past the adapter's strip row;
          // -1 means the page has no strip, so it stays hidden.
          anniversaryTopRecyclerView.setVisibility(View.VISIBLE);
        } else {
          anniversaryTopRecyclerView.setVisibility(View.GONE);
        }
        // Highlights the strip tab whose section row is now first visible and scrolls the strip to
        // that tab. For example, if tab 2's itemRealPos is 14, tab 2 becomes current when row 14
        // reaches the top. Only the first match is used.
        if(anniversaryTopRecyclerView.getAdapter() != null && FaunaCommonUtil.getInstance().listIsNotNull(adapter.getScrolledSectionList())){
          for(int i = 0; i < adapter.getScrolledSectionList().size(); i++) {
            MainPageScrolledSectionInfo mainPageSectionVO = adapter.getScrolledSectionList().get(i);
            if(mainPageSectionVO != null && mainPageSectionVO.getItemRealPos() != null
                && firstVisiblePosition == mainPageSectionVO.getItemRealPos()){
              MainPageScrolledSectionAdapter anniversarySuspendAdapter = (MainPageScrolledSectionAdapter)anniversaryTopRecyclerView.getAdapter();
              anniversarySuspendAdapter.setCurrentPosition(i);
              anniversarySuspendAdapter.notifyDataSetChanged();

              scrollSectionIntoView(i);
              break;
            }
          }
        }

      }
    });
    applyOnlineConfigTurnTime();
    setupBottomSuspend(suspendInfo, currentSuspendInfo);

  }

  public void setParentFragment(Fragment parentFragment) {
    this.parentFragment = parentFragment;
  }

  @Override
  public void showShortSnackbar(String text) {
    // Routes the message to the parent fragment, or to the parent's activity. parentFragment must
    // be set beforehand, because the last branch calls getActivity on it.
    if (parentFragment instanceof BaseFragment) {
      ((BaseFragment) parentFragment).showShortSnackbar(text);
    } else if(parentFragment instanceof BaseBindingFragment){
      ((BaseBindingFragment)parentFragment).showShortSnackbar(text);
    } else {
      ((BaseActivity) parentFragment.getActivity()).showShortSnackbar(text);
    }
  }

  /**
   * Pages store items of sectionId. A start of 0 replaces the store list; any other start appends.
   * For example, with pageSize 10, a reply of 4 items appends them, sets noMoreData and advances
   * pageStart by 4. An empty reply only sets noMoreData.
   */
  private void loadSectionItems( final int start , final int pageSize){
    PageParam pageParam = new PageParam();
    pageParam.pageSize = pageSize;
    pageParam.start = start;
    pageParam.sectionId = sectionId;
    Net.subscribe(Net.createApi(MainPageApi.class, true).querySectionItemsByPage(pageParam),
        new SimpleObserver<Result<List<MainPageSectionItemVO>>>() {
          @Override
          public void onError(Throwable e) {
            ptrFrameLayout.refreshComplete();
            ULog.d(e.getMessage());
            updateLoadingErrorView();
            dataLoaded2 = true;
          }

          @Override public void onNext(Result<List<MainPageSectionItemVO>> result) {
            ptrFrameLayout.refreshComplete();
            if (result.success) {
              if(FaunaCommonUtil.getInstance().listIsNotNull(result.data)){
                if(start == 0 && adapter.getStoreList() != null && adapter.getStoreList().size() > 0){
                  adapter.getStoreList().clear();
                }
                if(result.data.size() < pageSize){
                  noMoreData = true;
                }
                adapter.getStoreList().addAll(result.data);
                adapter.notifyDataSetChanged();
                addPageOffset(result.data.size());
              } else {
                noMoreData = true;
              }
            } else {
              ULog.d(result.errorMsg);
            }
            updateLoadingErrorView();
            dataLoaded2 = true;
          }
        });
  }

  /**
   * Null arguments return at once and leave bottomSuspendVisible as it was. Otherwise the bar is
   * built only when showWhere is non-empty and equals "all" or "bottom", and hidden for any other
   * value.
   */
  private void setupBottomSuspend(MainPageSuspendInfo suspendInfo, MainPageSuspendItemInfo suspendItemInfo) {
    if(suspendInfo == null || suspendItemInfo == null) {
      return;
    }

    if(!TextUtils.isEmpty(suspendInfo.getShowWhere())
        && (TextUtils.isEmpty(suspendInfo.getShowWhere())||TextUtils.equals(suspendInfo.getShowWhere(),"all")||TextUtils.equals(suspendInfo.getShowWhere(),"bottom"))){
      bottomSuspendVisible = true;
      MainPageSuspendBottomAdapter mainPageSuspendAdapter =
          new MainPageSuspendBottomAdapter((BaseActivity) getActivity(), this, suspendInfo, suspendItemInfo);
      bottomRecyclerView.setAdapter(mainPageSuspendAdapter);
      LinearLayoutManager mainPageSuspendLayoutManager =
          new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
      bottomRecyclerView.setLayoutManager(mainPageSuspendLayoutManager);
    } else {
      bottomSuspendVisible = false;
    }
  }

  /**
   * Starts true and is changed only by setupBottomSuspend when both of its arguments are non-null.
   */
  private boolean bottomSuspendVisible = true;

  /**
   * Does nothing before setupList has created the adapter, or when either argument is null;
   * otherwise it rebuilds the bar and updates the adapter.
   */
  public void updateSuspendInfo(MainPageSuspendInfo suspendInfo, MainPageSuspendItemInfo suspendItemInfo) {
    if(adapter != null && suspendInfo != null && suspendItemInfo != null) {
      setupBottomSuspend(suspendInfo, suspendItemInfo);
      adapter.setSuspendInfo(suspendInfo, suspendItemInfo);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * anchor is the pixel offset from the list's top edge given to the layout manager.
   */
  public void scrollToPosition(int position , int anchor , int offset){
    if(listView != null){
      layoutManager.scrollToPositionWithOffset(position, anchor);
    }
  }

  /**
   * Advances the first-page offset by the number of items just received.
   */
  private void addPageOffset(int offset) {
    pageStart+=offset;
  }

  /**
   * Pages goods for this tab, sending origin "mainPage" and navKey when it is set, but no
   * sectionId. It uses the same replace-on-0, short-page and empty-page rules as loadSectionItems.
   */
  private void loadSpuList(final int start, final int pageSize) {
    PageParam pageParam = new PageParam();
    pageParam.pageSize = pageSize;
    pageParam.start = start;
    pageParam.origin = "mainPage";
    if (!TextUtils.isEmpty(navKey)) {
      pageParam.navKey = navKey;
    }

    Net.subscribe(Net.createApi(MainPageApi.class, true).queryLikeSpu(pageParam),
            new SimpleObserver<Result<List<SpuView>>>() {
              @Override public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();
                updateLoadingErrorView();
                dataLoaded2 = true;
              }

              @Override
              public void onNext(Result<List<SpuView>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                  if(FaunaCommonUtil.getInstance().listIsNotNull(result.data)){
                    if(start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(adapter.getGoodsList())){
                      adapter.getGoodsList().clear();
                    }
                    if(result.data.size() < pageSize){
                      noMoreData = true;
                    }
                    adapter.getGoodsList().addAll(result.data);
                    adapter.notifyDataSetChanged();
                    addPageOffset(result.data.size());
                  } else {
                    noMoreData = true;
                  }
                } else {
                  ULog.d(result.errorMsg);
                }
                updateLoadingErrorView();
                dataLoaded2 = true;
              }
            });
  }


  /**
   * Pages topics filtered by topicTabInfo.query. Any non-null isHot sends "Y" whatever its value,
   * and in that case categoryId is not sent.
   */
  private void loadTopics(final int start, final int pageSize){
    PageParam pageParam = new PageParam();
    pageParam.pageSize = pageSize;
    pageParam.start = start;
    if(topicTabInfo != null && topicTabInfo.query != null) {
      if(topicTabInfo.query.isHot != null){
        pageParam.isHot = "Y";
      } else if(topicTabInfo.query.categoryId != null){
        pageParam.categoryId = topicTabInfo.query.categoryId;
      }
    }

    Net.subscribe(Net.createApi(TopicApi.class, true).queryTopics(pageParam),
            new SimpleObserver<Result<List<TopicDetailInfo>>>() {
              @Override public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();
                updateLoadingErrorView();
                dataLoaded2 = true;
              }
              @Override
              public void onNext(Result<List<TopicDetailInfo>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                  // An empty first page shows the "no topics" panel without a retry button, but
                  // only before the main page has returned banners or sections. An empty page at
                  // any other point leaves the list and noMoreData unchanged.
                  if(start==0 && !FaunaCommonUtil.getInstance().listIsNotNull(result.data) && emptyStateEnabled){
                    hasLoadError = true;
                    loadingErrorMsgText.setText(((BaseActivity)getActivity()).formatString(R.string.topics_null_text));
                    loadingErrorImg.setImageResource(R.drawable.ico_weifabu);
                    loadingErrorBtn.setVisibility(View.GONE);

                  } else if(FaunaCommonUtil.getInstance().listIsNotNull(result.data)){
                    // A non-empty first page replaces the topic list. Later pages append, and a
                    // page shorter than pageSize ends paging.
                    if(start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(adapter.getTopicList())){
                      adapter.getTopicList().clear();
                    }
                    if(result.data.size() < pageSize){
                      noMoreData = true;
                    }
                    adapter.getTopicList().addAll(result.data);
                    adapter.notifyDataSetChanged();
                    addPageOffset(result.data.size());
                  }
                } else {
                  ULog.d(result.errorMsg);
                }
                updateLoadingErrorView();
                dataLoaded2 = true;
              }
            });
  }


}
