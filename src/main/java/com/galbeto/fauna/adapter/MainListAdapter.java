/*
 * Feeds a RecyclerView of home page rows from a MainPageInfo plus store, goods and topic lists
 * that callers fill. Rows come in a fixed order: a banner header when the newBanner sections hold
 * items, a suspend strip when suspend info asks for the top, one row per non-null section drawn
 * from its layoutId and item maps, the rows of the list pagedLayoutId names, and a footer after
 * them when that list has items. getItemCount, getItemViewType and onBindViewHolder share the same
 * offset arithmetic, so a new row kind has to change all three.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.databinding.TopicListItemLayoutBinding;
import com.galbeto.fauna.fragment.mainPage.MainFragment;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentItemViewModel;
import com.galbeto.fauna.kotlin.adapter.MainPageSuspendBottomAdapter;
import com.galbeto.fauna.kotlin.api.entity.MainPageScrolledSectionInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.StrokeTextView;
import com.galbeto.fauna.widget.count_down_view.CountdownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home page list: the banner header, an optional suspend strip, one row per server section (drawn by its
 * layoutId), then the paged rows of the store, goods or topic section, and a footer.
 */
public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds in display order. TYPE_SECTION has no case of its own in onCreateViewHolder and is
     * built by the default branch, so a new type added without a case would get a section holder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SUSPEND = 1;
    private static final int TYPE_SECTION = 2;
    private static final int TYPE_STORE = 3;
    private static final int TYPE_GOODS = 4;
    private static final int TYPE_TOPIC = 5;
    private static final int TYPE_FOOTER = 6;

    /**
     * Matched against section.layoutId in buildItems and against pagedLayoutId when counting,
     * typing and binding rows; any other value yields no paged rows.
     */
    public final String storeShowLayout = "storeShowLayout";
    public final String goodsShowLayout = "goodsShowLayout";
    public final String topicShowLayout = "topicShowLayout";

    /**
     * Must be a BaseActivity: the suspend row, item taps and goods taps cast it, and any other
     * Activity would throw ClassCastException at that point.
     */
    private final Activity activity;
    /**
     * Null with the width constructor, in which case topic rows fall back to fragment.
     */
    private final Fragment owner;
    /**
     * Fixed at construction; the computed sizes of banners, goods images and topic pictures are
     * derived from it.
     */
    private final int screenWidth;
    /**
     * Optional; supplies noMoreData for the footer, parentFragment for navigation, and the topic
     * owner when owner is null.
     */
    private MainFragment fragment;
    private String navKey;
    private MainPageInfo mainPageInfo;
    /** The section rows built from the last page info. */
    public List<MainPageSectionVO> cachedItemList = new ArrayList<>();
    /**
     * Names the list that supplies the paged rows. It is null until buildItems finds a store,
     * goods or topic section or setSectionLayout sets it, and while null no paged rows or footer
     * appear.
     */
    private String pagedLayoutId;
    /**
     * Filled by callers through the getters; only the list named by pagedLayoutId is counted and
     * bound, the other two do not produce rows.
     */
    private final List<MainPageSectionItemVO> storeList = new ArrayList<>();
    private final List<SpuView> goodsList = new ArrayList<>();
    private final List<TopicDetailInfo> topicList = new ArrayList<>();
    private final ArrayList<MainPageScrolledSectionInfo> scrolledSectionList = new ArrayList<>();
    public int scrolledSectionItemPosition = -1;
    private int scrolledSectionCurrentPosition;
    private RecyclerView scrolledSectionRecyclerView;
    private MainPageSuspendInfo suspendInfo;
    private MainPageSuspendItemInfo currentSuspendInfo;

    /**
     * Defaults passed to the banners' startTurning (4000) and to the ViewFlipper interval, which
     * is in milliseconds (3000 ms).
     */
    private long convenientTurnTime = 4000;
    private long flipperTurnTime = 3000;
    /**
     * The banner of the most recently bound header row, the target of startBannerTurning and
     * stopBannerTurning.
     */
    private ConvenientBanner headerBanner;
    /**
     * Section banners created in bindSection. A row being rebound stops its old banners and takes
     * them out of this list before making new ones.
     */
    private final List<ConvenientBanner> sectionBanners = new ArrayList<>();
    private final List<ViewFlipper> flippers = new ArrayList<>();

    /**
     * Takes the width in pixels from the activity's display metrics.
     */
    public MainListAdapter(Fragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the given width and no owner fragment, so topic rows rely on setFragment.
     */
    public MainListAdapter(int screenWidth, Activity activity) {
        this.owner = null;
        this.activity = activity;
        this.screenWidth = screenWidth;
    }

    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void setNavKey(String navKey) {
        this.navKey = navKey;
    }

    /**
     * Rebuilds the section rows but does not notify the RecyclerView; the caller must refresh it.
     */
    public void setMainPageInfo(MainPageInfo mainPageInfo) {
        this.mainPageInfo = mainPageInfo;
        buildItems();
    }

    /** Rebuilds the section rows; the first store, goods or topic section decides the paged rows. */
    public void buildItems() {
        // Clearing the banner and flipper lists means later start and stop calls no longer reach
        // banners that were created for the previous info.
        cachedItemList.clear();
        sectionBanners.clear();
        flippers.clear();
        // With no info or no sections the row list stays empty and pagedLayoutId keeps its
        // previous value.
        if (mainPageInfo == null || mainPageInfo.section == null) {
            return;
        }
        String paged = null;
        for (MainPageSectionVO section : mainPageInfo.section) {
            if (section == null) {
                continue;
            }
            cachedItemList.add(section);
            // The first matching section decides: sections with layoutIds appFun, goodsShowLayout,
            // storeShowLayout give goodsShowLayout. Matching sections are also kept as ordinary
            // section rows.
            if (paged == null && (storeShowLayout.equals(section.layoutId) || goodsShowLayout.equals(section.layoutId)
                    || topicShowLayout.equals(section.layoutId))) {
                paged = section.layoutId;
            }
        }
        // Only a found value replaces the old one, so info without a paged section leaves the
        // previous choice, and its list's rows, in place.
        if (paged != null) {
            pagedLayoutId = paged;
        }
    }

    /**
     * Appends the section unless contains already finds an equal one, switches the paged list to
     * layoutId, and redraws everything. A null or unknown layoutId hides the paged rows and the
     * footer.
     */
    public void setSectionLayout(MainPageSectionVO section, String layoutId) {
        if (section != null && !cachedItemList.contains(section)) {
            cachedItemList.add(section);
        }
        this.pagedLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the suspend row appears or vanishes after the next refresh, and only when
     * hasSuspend accepts both objects.
     */
    public void setSuspendInfo(MainPageSuspendInfo suspendInfo, MainPageSuspendItemInfo currentSuspendInfo) {
        this.suspendInfo = suspendInfo;
        this.currentSuspendInfo = currentSuspendInfo;
    }

    public List<MainPageSectionItemVO> getStoreList() {
        return storeList;
    }

    /**
     * Returns the same list as getStoreList.
     */
    public List<MainPageSectionItemVO> getSectionItemList() {
        return storeList;
    }

    public List<SpuView> getGoodsList() {
        return goodsList;
    }

    public List<TopicDetailInfo> getTopicList() {
        return topicList;
    }

    public ArrayList<MainPageScrolledSectionInfo> getScrolledSectionList() {
        return scrolledSectionList;
    }

    public void setScrolledSectionCurrentPosition(int position) {
        this.scrolledSectionCurrentPosition = position;
    }

    public RecyclerView getScrolledSectionRecyclerView() {
        return scrolledSectionRecyclerView;
    }

    /**
     * Only later startTurning calls use the new time; a banner that is already turning keeps its
     * old timing until it is stopped and started again.
     */
    public void setConvenientTurnTime(long time) {
        this.convenientTurnTime = time;
    }

    public void setConvenientTurningTime(long time) {
        setConvenientTurnTime(time);
    }

    public void setFlipperTurnTime(long time) {
        this.flipperTurnTime = time;
    }

    public void setFlipperTurningTime(long time) {
        setFlipperTurnTime(time);
    }

    /**
     * Skips a banner that is already turning so its timing is not reset, and does nothing before a
     * header has been bound.
     */
    public void startBannerTurning() {
        if (headerBanner != null && !headerBanner.isTurning()) {
            headerBanner.startTurning(convenientTurnTime);
        }
    }

    public void stopBannerTurning() {
        if (headerBanner != null) {
            headerBanner.stopTurning();
        }
    }

    /**
     * Starts each collected section banner that is not yet turning, using convenientTurnTime.
     */
    public void startConvenientTurning() {
        for (ConvenientBanner banner : sectionBanners) {
            if (!banner.isTurning()) {
                banner.startTurning(convenientTurnTime);
            }
        }
    }

    public void stopConvenientTurning() {
        for (ConvenientBanner banner : sectionBanners) {
            banner.stopTurning();
        }
    }

    /**
     * The long interval is cast to int for setFlipInterval, and each flipper gets the current
     * interval before startFlipping.
     */
    public void startFlipperTurning() {
        for (ViewFlipper flipper : flippers) {
            flipper.setFlipInterval((int) flipperTurnTime);
            flipper.startFlipping();
        }
    }

    public void stopFlipperTurning() {
        for (ViewFlipper flipper : flippers) {
            flipper.stopFlipping();
        }
    }

    /**
     * Flattens every item list of every newBanner section into one new list, skipping null
     * sections, maps and lists; within a section the order follows the map's values order. Two
     * sections holding 2 and 1 items give 3 banner pages.
     */
    private List<MainPageSectionItemVO> bannerItems() {
        List<MainPageSectionItemVO> items = new ArrayList<>();
        if (mainPageInfo != null && mainPageInfo.newBanner != null) {
            for (MainPageSectionVO banner : mainPageInfo.newBanner) {
                if (banner != null && banner.itemsMap != null) {
                    for (List<MainPageSectionItemVO> list : banner.itemsMap.values()) {
                        if (list != null) {
                            items.addAll(list);
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Rebuilds the banner list on each call, so the answer follows the current mainPageInfo.
     */
    private boolean hasHeader() {
        return !bannerItems().isEmpty();
    }

    /**
     * Needs both suspend objects and a showWhere of all or top.
     */
    private boolean hasSuspend() {
        return suspendInfo != null && currentSuspendInfo != null
                && ("all".equals(suspendInfo.getShowWhere()) || "top".equals(suspendInfo.getShowWhere()));
    }

    /**
     * Size of the list named by pagedLayoutId, or 0 for null or any other value.
     */
    private int pagedCount() {
        if (storeShowLayout.equals(pagedLayoutId)) {
            return storeList.size();
        } else if (goodsShowLayout.equals(pagedLayoutId)) {
            return goodsList.size();
        } else if (topicShowLayout.equals(pagedLayoutId)) {
            return topicList.size();
        }
        return 0;
    }

    /**
     * Zero, one or two rows ahead of the sections.
     */
    private int headCount() {
        return (hasHeader() ? 1 : 0) + (hasSuspend() ? 1 : 0);
    }

    /**
     * Header present, no suspend, 3 sections and 5 goods give 1 + 0 + 3 + 5 + 1 footer = 10 rows;
     * with an empty paged list there is no footer.
     */
    @Override
    public int getItemCount() {
        int paged = pagedCount();
        return headCount() + cachedItemList.size() + paged + (paged > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The post-decrement runs only when the row exists, so after both checks position counts
        // from the first section row.
        if (hasHeader() && position-- == 0) {
            return TYPE_HEADER;
        }
        if (hasSuspend() && position-- == 0) {
            return TYPE_SUSPEND;
        }
        // With the header example above, positions 1 to 3 become 0 to 2 here and are section rows.
        if (position < cachedItemList.size()) {
            return TYPE_SECTION;
        }
        position -= cachedItemList.size();
        // Position is now an index into the paged list; position 9 of the example becomes 5, equal
        // to the list size, so it is the footer.
        if (position >= pagedCount()) {
            return TYPE_FOOTER;
        }
        if (storeShowLayout.equals(pagedLayoutId)) {
            return TYPE_STORE;
        }
        return goodsShowLayout.equals(pagedLayoutId) ? TYPE_GOODS : TYPE_TOPIC;
    }

    /**
     * Header, suspend, store, goods and footer rows inflate ButterKnife-bound holders; topic rows
     * use a data-binding layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new ViewHolderHeader(inflater.inflate(R.layout.main_list_header_item, parent, false));
            case TYPE_SUSPEND:
                return new ViewHolderAnniversary(inflater.inflate(R.layout.main_list_anniversary_item, parent, false));
            case TYPE_STORE:
                return new ViewHolderStoreItem(inflater.inflate(R.layout.main_list_store_item, parent, false));
            case TYPE_GOODS:
                return new NewMainPageGoodsItemHolder(inflater.inflate(R.layout.main_list_goods_item, parent, false));
            case TYPE_TOPIC:
                TopicListItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.topic_list_item_layout, parent, false);
                return new TopicHolder(binding);
            case TYPE_FOOTER:
                return new ViewHolderFooter(inflater.inflate(R.layout.main_list_footer_item, parent, false));
            default:
                return new ViewHolder_2(inflater.inflate(R.layout.main_list_section_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Offset past header and suspend. Section rows use it directly and paged rows subtract the
        // section count, so position 4 in the example gives index 3 and goodsList index 0.
        int index = position - headCount();
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader((ViewHolderHeader) holder);
                break;
            case TYPE_SUSPEND:
                RecyclerView strip = ((ViewHolderAnniversary) holder).anniversaryBottomLayout;
                // A new layout manager and adapter are made on every bind of this row.
                strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                strip.setAdapter(new MainPageSuspendBottomAdapter((BaseActivity) activity, fragment, suspendInfo, currentSuspendInfo));
                break;
            case TYPE_SECTION:
                bindSection((ViewHolder_2) holder, cachedItemList.get(index));
                break;
            case TYPE_STORE:
                bindStore((ViewHolderStoreItem) holder, storeList.get(index - cachedItemList.size()));
                break;
            case TYPE_GOODS:
                bindGoods((NewMainPageGoodsItemHolder) holder, goodsList.get(index - cachedItemList.size()));
                break;
            case TYPE_TOPIC:
                TopicHolder topicHolder = (TopicHolder) holder;
                // Prefers the constructor's owner fragment and falls back to fragment.
                topicHolder.binding.setViewModel(new TopicListFragmentItemViewModel(owner != null ? owner : fragment,
                        topicList.get(index - cachedItemList.size())));
                // The three pictures of a row share its width, as in the topic lists.
                topicHolder.binding.setPosition((screenWidth - AppUtil.dp2px(25)) / 3);
                // Pending bindings run now so the row holds its data before it is measured.
                topicHolder.binding.executePendingBindings();
                break;
            case TYPE_FOOTER:
                ViewHolderFooter footer = (ViewHolderFooter) holder;
                // Without a fragment noMore is false, so the footer shows the progress bar and
                // hides the end tip.
                boolean noMore = fragment != null && fragment.noMoreData;
                footer.pBar.setVisibility(noMore ? View.GONE : View.VISIBLE);
                footer.bottomTipText.setVisibility(noMore ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void bindHeader(ViewHolderHeader holder) {
        final List<MainPageSectionItemVO> items = bannerItems();
        holder.liveIcon.setVisibility(View.GONE);
        holder.singleBanner.setVisibility(View.GONE);
        // The header banner is two fifths of the screen width tall, 432 px on a 1080 px wide
        // screen.
        holder.convenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 2 / 5));
        holder.convenientBanner.setPages(new CBViewHolderCreator<SectionImageHolder>() {
            @Override
            public SectionImageHolder createHolder() {
                return new SectionImageHolder();
            }
        }, items);
        // Indicator dots and looping are turned on only when there are at least two pages.
        holder.convenientBanner.setPointViewVisible(items.size() > 1);
        holder.convenientBanner.setCanLoop(items.size() > 1);
        // Remembered before starting so startBannerTurning has a banner to act on.
        headerBanner = holder.convenientBanner;
        startBannerTurning();
    }

    private void bindSection(ViewHolder_2 holder, MainPageSectionVO section) {
        // A recycled row may still hold banners from its previous section. They are stopped and
        // dropped from sectionBanners before removeAllViews, otherwise they would keep turning and
        // stay reachable by the start and stop calls.
        for (int i = 0; i < holder.container.getChildCount(); i++) {
            View child = holder.container.getChildAt(i);
            if (child instanceof ConvenientBanner) {
                ((ConvenientBanner) child).stopTurning();
                sectionBanners.remove(child);
            }
        }
        holder.container.removeAllViews();
        if (!TextUtils.isEmpty(section.sectionTitle)) {
            TextView title = (TextView) LayoutInflater.from(activity).inflate(R.layout.main_list_section_title, holder.container, false);
            title.setText(section.sectionTitle);
            holder.container.addView(title);
        }
        Map<String, List<MainPageSectionItemVO>> itemsMap = section.itemsMap;
        // A singleImg list becomes its own banner, 11/40 of the screen width tall, 297 px for 1080
        // px. It is collected but not started here, so it turns only after startConvenientTurning.
        if (FaunaCommonUtil.getInstance().mapContainsKey(itemsMap, "singleImg")
                && FaunaCommonUtil.getInstance().listIsNotNull(itemsMap.get("singleImg"))) {
            ConvenientBanner<MainPageSectionItemVO> banner = new ConvenientBanner<>(activity);
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 11 / 40));
            banner.setPages(new CBViewHolderCreator<SectionImageHolder>() {
                @Override
                public SectionImageHolder createHolder() {
                    return new SectionImageHolder();
                }
            }, itemsMap.get("singleImg"));
            holder.container.addView(banner);
            sectionBanners.add(banner);
        }
        final List<MainPageSectionItemVO> items = itemsMap == null ? null : itemsMap.get("common");
        // Rows with no layoutId or no common items stop here, after the title and banner have been
        // added.
        if (TextUtils.isEmpty(section.layoutId) || !FaunaCommonUtil.getInstance().listIsNotNull(items)) {
            return;
        }
        switch (section.layoutId) {
            case "appFun":
            case "layout_n-5":
            case "layout_n-3": {
                View view = LayoutInflater.from(activity).inflate(R.layout.main_page_category_section, holder.container, false);
                CategoryHolder categoryHolder = new CategoryHolder(view);
                // layout_n-3 gets 3 columns; appFun and layout_n-5 get 5.
                bindGrid(categoryHolder.gridViewAppFunc, items, "layout_n-3".equals(section.layoutId) ? 3 : 5, section.layoutId);
                holder.container.addView(view);
                break;
            }
            case "layout_2-4":
            case "layout_3-4": {
                View view = LayoutInflater.from(activity).inflate(R.layout.main_fragment_grid_columns_4_layout, holder.container, false);
                ViewHolderLayout3_4 gridHolder = new ViewHolderLayout3_4(view);
                // Both layout_2-4 and layout_3-4 get 4 columns and are passed to the grid adapter
                // as layout_2-4.
                bindGrid(gridHolder.gridView4, items, 4, "layout_2-4");
                holder.container.addView(view);
                break;
            }
            case "layout_nest_1-3-3": {
                View view = LayoutInflater.from(activity).inflate(R.layout.new_main_page_layout_nest_1_3_3, holder.container, false);
                ViewHolderNest1_3_3 nest = new ViewHolderNest1_3_3(view);
                ImageView[] images = {nest.bgImg, nest.nestImg1, nest.nestImg2, nest.nestImg3, nest.nestImg4, nest.nestImg5, nest.nestImg6};
                // The first seven items fill the background and six nest images in order; missing
                // items hide their slots and extra items are ignored. With 4 items, bgImg and
                // nestImg1 to nestImg3 are filled and nestImg4 to nestImg6 are hidden.
                for (int i = 0; i < images.length; i++) {
                    if (i < items.size()) {
                        loadSectionImage(images[i], items.get(i), i);
                    } else {
                        images[i].setVisibility(View.GONE);
                    }
                }
                holder.container.addView(view);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A fresh grid adapter per bind is given the items and refreshed; the click listener indexes
     * the same captured list.
     */
    private void bindGrid(NoScrollGridView grid, final List<MainPageSectionItemVO> items, int columns, String layoutType) {
        MainFragmentAppFuncAdapter gridAdapter = new MainFragmentAppFuncAdapter(activity, screenWidth, columns, layoutType);
        grid.setNumColumns(columns);
        grid.setAdapter(gridAdapter);
        gridAdapter.getItems().clear();
        gridAdapter.getItems().addAll(items);
        gridAdapter.notifyDataSetChanged();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            MainPageSectionItemVO item = items.get(position);
            // Items without a pageId open the appFun page.
            openItem(TextUtils.isEmpty(item.pageId) ? "appFun" : item.pageId, item, position);
        });
    }

    private void loadSectionImage(ImageView imageView, final MainPageSectionItemVO item, final int position) {
        // The image address is the item's itemImg with the suffix !L appended; a tap passes the
        // item's own pageId as it is, even when empty.
        GlideUtil.getInstance().loadImage(activity, item.itemImg + "!L", imageView, FaunaCommonUtil.getInstance().options);
        imageView.setOnClickListener(v -> openItem(item.pageId, item, position));
    }

    private void openItem(String pageId, MainPageSectionItemVO item, int position) {
        // The parent fragment goes to pushToNextPage only when it is a BaseBindingFragment;
        // otherwise, or without a fragment, null is passed.
        Fragment parent = fragment != null ? fragment.parentFragment : null;
        FaunaCommonUtil.getInstance().pushToNextPage((BaseActivity) activity,
                parent instanceof BaseBindingFragment ? (BaseBindingFragment) parent : null,
                pageId, item.sectionItemPageParam, position);
    }

    private void bindStore(ViewHolderStoreItem holder, final MainPageSectionItemVO item) {
        holder.storeName.setText(item.itemTitle);
        holder.flagshipIcon.setVisibility(View.GONE);
        GlideUtil.getInstance().loadImage(activity, item.itemImg + "!L", holder.headerImg, FaunaCommonUtil.getInstance().options);
        // Tapping the store opens its pageId, or storeDetail when that is empty, with position -1.
        holder.container.setOnClickListener(v -> openItem(TextUtils.isEmpty(item.pageId) ? "storeDetail" : item.pageId, item, -1));
        // The row is recycled, so old goods images are removed before this store's are added.
        holder.goodsLayout.removeAllViews();
        if (item.spuList != null) {
            // Each goods image is a square one third of the screen width, 360 px on a 1080 px
            // screen.
            int size = screenWidth / 3;
            for (final SpuView spu : item.spuList) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                GlideUtil.getInstance().loadImage(activity, spu.spuImg + "!L", image, FaunaCommonUtil.getInstance().options);
                image.setOnClickListener(v -> openGoods(spu));
                holder.goodsLayout.addView(image);
            }
        }
    }

    private void bindGoods(NewMainPageGoodsItemHolder holder, final SpuView spu) {
        holder.goodsName.setText(spu.goodsName);
        holder.goodsDesc.setText(spu.goodsBrief);
        holder.storeName.setText(spu.storeName);
        holder.activityFlagText.setVisibility(View.GONE);
        holder.priceOriginal.setVisibility(View.GONE);
        holder.saleAmountText.setText(spu.visitNumPos);
        GlideUtil.getInstance().loadImage(activity, spu.spuImg + "!L", holder.itemImg, FaunaCommonUtil.getInstance().options);
        // Goods count as not for sale when noSale is N or there is no goodsPricePos; the
        // not-for-sale text then replaces the price.
        boolean noSale = TextUtils.equals("N", spu.noSale) || spu.goodsPricePos == null;
        holder.noSale.setVisibility(noSale ? View.VISIBLE : View.GONE);
        holder.priceContainer.setVisibility(noSale ? View.GONE : View.VISIBLE);
        if (!noSale) {
            // The first two parts from splitAmount fill the integer and decimal views, with a dot
            // put before the second.
            String[] amount = FaunaCommonUtil.getInstance().splitAmount(spu.goodsPricePos);
            holder.priceInteger.setText(amount[0]);
            holder.priceDecimal.setText("." + amount[1]);
        }
        holder.goodsItemContainer.setOnClickListener(v -> openGoods(spu));
        // The add-to-cart button opens the goods page, just as the row does.
        holder.addCartBtn.setOnClickListener(v -> openGoods(spu));
    }

    private void openGoods(SpuView spu) {
        Bundle bundle = new Bundle();
        // Sends spuId when set and id otherwise, as a string under the key spuId, and starts the
        // detail page with request code 0.
        bundle.putString("spuId", String.valueOf(spu.spuId != null ? spu.spuId : spu.id));
        ((BaseActivity) activity).pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
    }

    /** One banner page: the item's image, opening the item's page when tapped. */
    class SectionImageHolder implements Holder<MainPageSectionItemVO> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // UpdateUI writes into the view made here, so the banner must call createView on a
            // holder before UpdateUI.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, MainPageSectionItemVO data) {
            // Banner pages open items with position -1.
            loadSectionImage(imageView, data, -1);
        }
    }

    /**
     * Keeps the data binding so onBindViewHolder can set the view model and the picture size.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        final TopicListItemLayoutBinding binding;

        TopicHolder(TopicListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Wraps an inflated category section so bindGrid can fill its grid; ButterKnife.bind fails if
     * the layout lacks the id.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gridView_appFunc)
        NoScrollGridView gridViewAppFunc;

        CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NewMainPageGoodsItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_desc)
        TextView goodsDesc;
        @BindView(R.id.price_integer)
        TextView priceInteger;
        @BindView(R.id.price_decimal)
        TextView priceDecimal;
        @BindView(R.id.price_original)
        TextView priceOriginal;
        @BindView(R.id.add_cart_btn)
        ImageButton addCartBtn;
        @BindView(R.id.goods_item_container)
        LinearLayout goodsItemContainer;
        @BindView(R.id.no_sale)
        TextView noSale;
        @BindView(R.id.sale_amount_text)
        TextView saleAmountText;
        @BindView(R.id.store_name)
        StrokeTextView storeName;
        @BindView(R.id.price_container)
        LinearLayout priceContainer;
        @BindView(R.id.activity_flag_text)
        TextView activityFlagText;

        NewMainPageGoodsItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder1_2_2 extends RecyclerView.ViewHolder {
        @BindView(R.id.image_1)
        ImageView image_1;
        @BindView(R.id.image_2)
        ImageView image_2;
        @BindView(R.id.image_3)
        ImageView image_3;
        @BindView(R.id.image_4)
        ImageView image_4;
        @BindView(R.id.image_5)
        ImageView image_5;

        ViewHolder1_2_2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder2_2 extends RecyclerView.ViewHolder {
        @BindView(R.id.gridView2_2)
        NoScrollGridView gridView2_2;

        ViewHolder2_2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder2_4_4 extends RecyclerView.ViewHolder {
        @BindView(R.id.line_1_layout)
        LinearLayout line1Layout;
        @BindView(R.id.line_2_layout)
        LinearLayout line2Layout;
        @BindView(R.id.line_3_layout)
        LinearLayout line3Layout;
        @BindView(R.id.line_1_img_0)
        ImageView line1Img0;
        @BindView(R.id.line_1_img_1)
        ImageView line1Img1;
        @BindView(R.id.line_2_img_0)
        ImageView line2Img0;
        @BindView(R.id.line_2_img_1)
        ImageView line2Img1;
        @BindView(R.id.line_2_img_2)
        ImageView line2Img2;
        @BindView(R.id.line_2_img_3)
        ImageView line2Img3;
        @BindView(R.id.line_3_img_0)
        ImageView line3Img0;
        @BindView(R.id.line_3_img_1)
        ImageView line3Img1;
        @BindView(R.id.line_3_img_2)
        ImageView line3Img2;
        @BindView(R.id.line_3_img_3)
        ImageView line3Img3;

        ViewHolder2_4_4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder3_2_3 extends RecyclerView.ViewHolder {
        @BindView(R.id.img_0)
        ImageView img_0;
        @BindView(R.id.img_1)
        ImageView img_1;
        @BindView(R.id.img_2)
        ImageView img_2;
        @BindView(R.id.img_3)
        ImageView img_3;
        @BindView(R.id.img_4)
        ImageView img_4;
        @BindView(R.id.img_5)
        ImageView img_5;
        @BindView(R.id.img_6)
        ImageView img_6;
        @BindView(R.id.img_7)
        ImageView img_7;

        ViewHolder3_2_3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder3_3 extends RecyclerView.ViewHolder {
        @BindView(R.id.gridView3_2)
        NoScrollGridView storeServiceGrid;

        ViewHolder3_3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder3_4_3 extends RecyclerView.ViewHolder {
        @BindView(R.id.item0_layout)
        RelativeLayout item0_layout;
        @BindView(R.id.item_layout)
        RelativeLayout item1_layout;
        @BindView(R.id.item2_layout)
        RelativeLayout item2_layout;
        @BindView(R.id.item3_layout)
        RelativeLayout item3_layout;
        @BindView(R.id.item4_layout)
        RelativeLayout item4_layout;
        @BindView(R.id.item5_layout)
        RelativeLayout item5_layout;
        @BindView(R.id.item6_layout)
        RelativeLayout item6_layout;
        @BindView(R.id.item7_layout)
        RelativeLayout item7_layout;
        @BindView(R.id.item8_layout)
        RelativeLayout item8_layout;
        @BindView(R.id.item9_layout)
        RelativeLayout item9_layout;
        @BindView(R.id.item_0_img)
        ImageView item0Img;
        @BindView(R.id.item_0_text)
        TextView item0Text;
        @BindView(R.id.item_1_img)
        ImageView item1Img;
        @BindView(R.id.item_1_text)
        TextView item1Text;
        @BindView(R.id.item_2_img)
        ImageView item2Img;
        @BindView(R.id.item_2_text)
        TextView item2Text;
        @BindView(R.id.item_3_img)
        ImageView item3Img;
        @BindView(R.id.item_3_text)
        TextView item3Text;
        @BindView(R.id.item_4_img)
        ImageView item4Img;
        @BindView(R.id.item_4_text)
        TextView item4Text;
        @BindView(R.id.item_5_img)
        ImageView item5Img;
        @BindView(R.id.item_5_text)
        TextView item5Text;
        @BindView(R.id.item_6_img)
        ImageView item6Img;
        @BindView(R.id.item_6_text)
        TextView item6Text;
        @BindView(R.id.item_7_img)
        ImageView item7Img;
        @BindView(R.id.item_7_text)
        TextView item7Text;
        @BindView(R.id.item_8_img)
        ImageView item8Img;
        @BindView(R.id.item_8_text)
        TextView item8Text;
        @BindView(R.id.item_9_img)
        ImageView item9Img;
        @BindView(R.id.item_9_text)
        TextView item9Text;

        ViewHolder3_4_3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.container_layout)
        LinearLayout containerLayout;
        @BindView(R.id.layout_img_0)
        ImageView layoutImg0;
        @BindView(R.id.layout_img_1)
        ImageView layoutImg1;
        @BindView(R.id.layout_img_2)
        ImageView layoutImg2;
        @BindView(R.id.layout_img_3)
        ImageView layoutImg3;

        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderActivity_1_4Item extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.layout_activity_1_4_img)
        ImageView itemImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price_symbol)
        TextView goodsPriceSymbol;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.price_origin)
        TextView priceOrigin;
        @BindView(R.id.no_sale)
        TextView noSale;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;

        ViewHolderActivity_1_4Item(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderActivity_1_4 extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_activity_1_4_img1)
        ImageView headerImg;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.flagship_icon)
        ImageView flagshipIcon;

        ViewHolderActivity_1_4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderAnniversary extends RecyclerView.ViewHolder {
        @BindView(R.id.anniversary_bottom_layout)
        RecyclerView anniversaryBottomLayout;

        ViewHolderAnniversary(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderCommon extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title_layout)
        LinearLayout sectionTitleLayout;
        @BindView(R.id.section_title_image)
        ImageView sectionTitleImage;
        @BindView(R.id.goods_item_0)
        LinearLayout goods_item_0;
        @BindView(R.id.goods_item_1)
        LinearLayout goods_item_1;
        @BindView(R.id.goods_item_2)
        LinearLayout goods_item_2;
        @BindView(R.id.goods_item_3)
        LinearLayout goods_item_3;
        @BindView(R.id.img_divider0)
        ImageView divider0;
        @BindView(R.id.img_divider1)
        ImageView divider1;
        @BindView(R.id.img_divider2)
        ImageView divider2;
        @BindView(R.id.seckilling_recycler_view)
        RecyclerView seckillingRecyclerView;
        @BindView(R.id.seckilling_layout)
        LinearLayout seckillingLayout;
        @BindView(R.id.seckilling_goods_layout)
        RelativeLayout seckillingGoodsLayout;
        @BindView(R.id.sec_item_0_layout)
        LinearLayout secItem0Layout;
        @BindView(R.id.sec_item_1_layout)
        LinearLayout secItem1Layout;
        @BindView(R.id.sec_item_2_layout)
        LinearLayout secItem2Layout;
        @BindView(R.id.sec_item_3_layout)
        LinearLayout secItem3Layout;
        @BindView(R.id.seckilling_item_img)
        ImageView seckillingItemImg;
        @BindView(R.id.seckilling_item_text)
        TextView seckillingItemText;
        @BindView(R.id.sec_item_0_img)
        ImageView secItem0Img;
        @BindView(R.id.item_0_price)
        TextView item0Price;
        @BindView(R.id.item_0_price_original)
        TextView item0PriceOriginal;
        @BindView(R.id.item0_status)
        TextView item0Status;
        @BindView(R.id.sec_item_1_img)
        ImageView secItem1Img;
        @BindView(R.id.item_1_price)
        TextView item1Price;
        @BindView(R.id.item_1_price_original)
        TextView item1PriceOriginal;
        @BindView(R.id.item1_status)
        TextView item1Status;
        @BindView(R.id.sec_item_2_img)
        ImageView secItem2Img;
        @BindView(R.id.item_2_price)
        TextView item2Price;
        @BindView(R.id.item_2_price_original)
        TextView item2PriceOriginal;
        @BindView(R.id.item2_status)
        TextView item2Status;
        @BindView(R.id.sec_item_3_img)
        ImageView secItem3Img;
        @BindView(R.id.item_3_price)
        TextView item3Price;
        @BindView(R.id.item_3_price_original)
        TextView item3PriceOriginal;
        @BindView(R.id.item3_status)
        TextView item3Status;
        @BindView(R.id.single_img_layout)
        LinearLayout singleImgLayout;
        @BindView(R.id.single_img_banner_layout)
        LinearLayout singleImgBannerLayout;
        @BindView(R.id.single_img_convenient_banner)
        ConvenientBanner singleImgConvenientBanner;
        @BindView(R.id.section_variable_layout)
        RelativeLayout sectionVariableLayout;
        @BindView(R.id.headline_layout)
        LinearLayout headlineLayout;
        @BindView(R.id.headline_img)
        ImageView headlineImg;
        @BindView(R.id.flipper_view)
        ViewFlipper flipper;
        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.bottom_banner_layout)
        LinearLayout bottomBannerLayout;
        @BindView(R.id.section_count_down_layout)
        RelativeLayout sectionCountDownLayout;
        @BindView(R.id.count_down_bg)
        GifImageView countDownBg;
        @BindView(R.id.count_down_view)
        CountdownView countdownView;
        @BindView(R.id.section_common_container)
        LinearLayout sectionCommonContainer;
        @BindView(R.id.spu_area_layout)
        LinearLayout spuAreaLayout;
        @BindView(R.id.anniversary_bottom_layout)
        RecyclerView scrolledRecyclerView;
        @BindView(R.id.new_activity_container)
        LinearLayout newActivityContainer;
        @BindView(R.id.new_normal_activity_head_wrap)
        LinearLayout newNormalActivityHeadWrap;
        @BindView(R.id.new_normal_activity_item_img)
        ImageView newNormalActivityItemImg;
        @BindView(R.id.new_normal_activity_item_title)
        TextView newNormalActivityItemTitle;
        @BindView(R.id.new_normal_activity_more_goods_view)
        LinearLayout newNormalActivityMoreGoodsView;
        @BindView(R.id.new_normal_activity_goods_recycler)
        RecyclerView newNormalActivityGoodsRecycler;
        @BindView(R.id.new_seckill_activity_head_wrap)
        LinearLayout newSeckillActivityHeadWrap;
        @BindView(R.id.activity_seckill_activity_item_img)
        ImageView newActivitySeckillActivityItemImg;
        @BindView(R.id.new_seckill_activity_item_title)
        TextView newSeckillActivityItemTitle;
        @BindView(R.id.new_seckill_activity_more_goods_view)
        LinearLayout newSeckillActivityMoreGoodsView;
        @BindView(R.id.new_seckill_activity_goods_recycler)
        RecyclerView newSeckillSeckillGoodsRecycler;
        @BindView(R.id.new_seckill_activity_count_down_view)
        CountdownView newSeckillActivityCountdownView;

        ViewHolderCommon(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder; onBindViewHolder changes only the progress bar and the tip text.
     */
    class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        RelativeLayout layoutContainer;
        @BindView(R.id.progress_bar)
        ProgressBar pBar;
        @BindView(R.id.bottom_tip_text)
        TextView bottomTipText;

        ViewHolderFooter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderGoodsItem extends RecyclerView.ViewHolder {
        @BindView(R.id.item1_layout)
        LinearLayout item1Layout;
        @BindView(R.id.item1_img)
        ImageView item1Img;
        @BindView(R.id.item1_title)
        TextView item1Title;
        @BindView(R.id.item1_price_integer)
        TextView item1PriceInteger;
        @BindView(R.id.item1_price_decimal)
        TextView item1PriceDecimal;
        @BindView(R.id.item1_unit)
        TextView item1Unit;
        @BindView(R.id.item1_store)
        TextView item1Store;
        @BindView(R.id.item1_no_sale)
        TextView item1NoSale;
        @BindView(R.id.item2_layout)
        LinearLayout item2Layout;
        @BindView(R.id.item2_img)
        ImageView item2Img;
        @BindView(R.id.item2_title)
        TextView item2Title;
        @BindView(R.id.item2_price_integer)
        TextView item2PriceInteger;
        @BindView(R.id.item2_price_decimal)
        TextView item2PriceDecimal;
        @BindView(R.id.item2_unit)
        TextView item2Unit;
        @BindView(R.id.item2_store)
        TextView item2Store;
        @BindView(R.id.item2_no_sale)
        TextView item2NoSale;
        @BindView(R.id.item1_full_reduction_text)
        TextView item1FullReductionText;
        @BindView(R.id.item2_full_reduction_text)
        TextView item2FullReductionText;

        ViewHolderGoodsItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder; bindHeader hides liveIcon and singleBanner and fills convenientBanner.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.live_icon)
        ImageView liveIcon;
        @BindView(R.id.single_banner)
        GifImageView singleBanner;

        ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.item_label)
        TextView itemLabel;
        @BindView(R.id.item_city_text)
        TextView itemCityText;
        @BindView(R.id.item_date_text)
        TextView itemDateText;
        @BindView(R.id.item_goods_name)
        TextView itemGoodsName;
        @BindView(R.id.item_price_text)
        TextView itemPriceText;
        @BindView(R.id.item_amount_text)
        TextView itemAmountText;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderLayout3_4 extends RecyclerView.ViewHolder {
        @BindView(R.id.gridView4)
        NoScrollGridView gridView4;

        ViewHolderLayout3_4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderLayout_1_3 extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.image_big)
        ImageView imageBig;
        @BindView(R.id.image_small_0)
        ImageView imageSmall0;
        @BindView(R.id.image_small_1)
        ImageView imageSmall1;
        @BindView(R.id.image_small_2)
        ImageView imageSmall2;

        ViewHolderLayout_1_3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderLeft1_2 extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_left_img1)
        ImageView layoutLeftImg1;
        @BindView(R.id.layout_left_img2)
        ImageView layoutLeftImg2;
        @BindView(R.id.layout_left_img3)
        ImageView layoutLeftImg3;
        @BindView(R.id.layout_left_right_layout)
        LinearLayout layoutLeftRightLayout;

        ViewHolderLeft1_2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Seven image slots that bindSection fills in the order bgImg, then nestImg1 to nestImg6.
     */
    class ViewHolderNest1_3_3 extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_nest_bg_img)
        ImageView bgImg;
        @BindView(R.id.layout_nest_img1)
        ImageView nestImg1;
        @BindView(R.id.layout_nest_img2)
        ImageView nestImg2;
        @BindView(R.id.layout_nest_img3)
        ImageView nestImg3;
        @BindView(R.id.layout_nest_img4)
        ImageView nestImg4;
        @BindView(R.id.layout_nest_img5)
        ImageView nestImg5;
        @BindView(R.id.layout_nest_img6)
        ImageView nestImg6;

        ViewHolderNest1_3_3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderNest_1_2 extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_nest_1_2_img_bg)
        ImageView nestBg;
        @BindView(R.id.layout_nest_1_2_img1)
        ImageView nestLeftImg;
        @BindView(R.id.layout_nest_1_2_img2)
        ImageView nestRightImg;

        ViewHolderNest_1_2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderNewGoodsItem extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.item1_layout)
        LinearLayout item1Layout;
        @BindView(R.id.item1_img)
        ImageView item1Img;
        @BindView(R.id.item1_corner)
        ImageView item1Corner;
        @BindView(R.id.item1_title)
        TextView item1Title;
        @BindView(R.id.item1_price)
        TextView item1Price;
        @BindView(R.id.item1_origin_price)
        TextView item1OriginPrice;
        @BindView(R.id.item1_label_text)
        TextView item1LabelText;
        @BindView(R.id.item1_btn)
        TextView item1Btn;
        @BindView(R.id.item1_coupon_layout)
        LinearLayout item1CouponLayout;
        @BindView(R.id.item1_coupon_text)
        TextView item1CouponText;
        @BindView(R.id.item2_layout)
        LinearLayout item2Layout;
        @BindView(R.id.item2_img)
        ImageView item2Img;
        @BindView(R.id.item2_corner)
        ImageView item2Corner;
        @BindView(R.id.item2_title)
        TextView item2Title;
        @BindView(R.id.item2_price)
        TextView item2Price;
        @BindView(R.id.item2_origin_price)
        TextView item2OriginPrice;
        @BindView(R.id.item2_label_text)
        TextView item2LabelText;
        @BindView(R.id.item2_btn)
        TextView item2Btn;
        @BindView(R.id.item2_coupon_layout)
        LinearLayout item2CouponLayout;
        @BindView(R.id.item2_coupon_text)
        TextView item2CouponText;
        @BindView(R.id.item1_reduction_text)
        TextView item1FullReductionText;
        @BindView(R.id.item2_reduction_text)
        TextView item2FullReductionText;
        @BindView(R.id.item1_img_layout)
        RelativeLayout item1ImgLayout;
        @BindView(R.id.item2_img_layout)
        RelativeLayout item2ImgLayout;

        ViewHolderNewGoodsItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Store row holder; bindStore fills headerImg, storeName and goodsLayout, hides flagshipIcon
     * and puts the click on container.
     */
    class ViewHolderStoreItem extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_activity_1_4_img1)
        ImageView headerImg;
        @BindView(R.id.store_name_layout)
        LinearLayout storeNameLayout;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.flagship_icon)
        ImageView flagshipIcon;

        ViewHolderStoreItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Section row holder; bindSection empties container and refills it with the title, banner and
     * layout view on each bind.
     */
    class ViewHolder_2 extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        ViewHolder_2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
