/*
 * Feeds a RecyclerView for the shopping cart screen, with rows in a fixed order: an optional ad
 * banner, valid activity goods, valid store goods, a clear-invalid button, invalid activity goods,
 * invalid store goods, and last the guess rows, each showing two SPUs. setCartInfo sorts the
 * cart's store and activity goods into four observable lists by SKU status. getItemCount,
 * getItemViewType and the index helpers work out the row boundaries again from the current list
 * sizes on every call. Binding builds a fresh view model for each row, passing it the owning
 * fragment, and inflates one child binding per SKU inside an SPU row. The lists, cartInfo and the
 * hasInvalidItems flag are shared state, so any change to them has to be followed by a
 * RecyclerView refresh before positions and rows line up again.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.ShoppingCartOrderStoreView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.SuperCartInfoV2;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingHolder;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.databinding.NewMainFragmentGoodsItemLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartActivitySkuItemLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartActivitySpuItemLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartAdBannerLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartClearButtonLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartStoreSkuItemLayoutBinding;
import com.galbeto.fauna.databinding.NewShoppingCartStoreSpuItemLayoutBinding;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySkuViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySpuViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartClearButtonViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartGuessViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSkuViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSpuViewModel;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also registered as a View.OnKeyListener, but its onKey consumes no key events.
 */
public class NewShoppingCartListAdapter extends RecyclerView.Adapter implements View.OnKeyListener {

    /**
     * Last non-null cart passed to setCartInfo. findOrderStore, findActivityInfo and the banner
     * row's empty-cart check all read it.
     */
    private SuperCartInfoV2 cartInfo;

    /**
     * Owner of the list. Every view model receives it, and its isAllChosen() decides whether the
     * guess rows exist at all.
     */
    private NewShoppingCartFragment fragment;

    /**
     * Taken from the fragment once, in the constructor, and used for Glide loads, layout inflation
     * and ad clicks.
     */
    private BaseActivity activity;

    /**
     * Valid store SPUs, each holding only its sellable SKUs. setCartInfo rebuilds this list.
     */
    private ObservableList<SpuView> storeSpuList;

    /**
     * Valid activity goods. In row order they come before the store goods.
     */
    private ObservableList<ActivitySpuView> activitySpuList;

    /**
     * This field and the other holder fields each keep the last holder bound for their view type,
     * and every bind overwrites them.
     */
    private ViewHolder adBannerHolder;

    /**
     * Ads shown by the banner row. The banner row exists only while this list is non-empty, and
     * its presence shifts every later row by one.
     */
    private List<AdInfo> adInfos;

    /**
     * Screen width read from the activity, used as the banner's width when its height is scaled.
     */
    private int screenWidth;

    /**
     * Rebuilt each time a banner image finishes loading, and applied only to mBanner.
     */
    private LinearLayout.LayoutParams bannerLayoutParams;

    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     * The -1 that getItemViewType can return matches none of them.
     */
    private final int viewTypeAdBanner = 0;

    private final int viewTypeStoreSpu = 1;

    private final int viewTypeActivitySpu = 2;

    private final int viewTypeClearButton = 3;

    private final int viewTypeGuess = 4;

    /**
     * Goods of ended activities, plus the unsellable part of goods in running activities.
     */
    private ObservableList<ActivitySpuView> invalidActivitySpuList;

    /**
     * Store SPUs cut down to their unsellable SKUs.
     */
    private ObservableList<SpuView> invalidStoreSpuList;

    /**
     * SPUs for the guess rows, paired two per row. The class never adds to this list itself;
     * callers fill it through getGuessList.
     */
    private ObservableList<SpuView> guessList;

    private ViewHolder clearButtonHolder;

    /**
     * Set by setCartInfo when it finds any invalid goods. It adds the clear button row and shifts
     * every position after the valid goods by one.
     */
    private boolean hasInvalidItems = false;

    private ViewHolder activitySpuHolder;

    private ViewHolder storeSpuHolder;

    private ViewHolder guessHolder;


    /**
     * The fragment must already be attached: getActivity() is cast to BaseActivity and used at
     * once for screenWidth. All lists start empty, so until setCartInfo runs the adapter can
     * report only the banner and guess rows.
     */
    public NewShoppingCartListAdapter(NewShoppingCartFragment fragment) {
        this.fragment = fragment;
        activity = (BaseActivity) fragment.getActivity();
        adInfos = new ArrayList<>();
        activitySpuList = new ObservableArrayList<>();
        invalidActivitySpuList = new ObservableArrayList<>();
        storeSpuList = new ObservableArrayList<>();
        invalidStoreSpuList = new ObservableArrayList<>();
        screenWidth = activity.screenWidth;
        guessList = new ObservableArrayList<>();
    }

    /**
     * Returning false passes every key event on to the next handler. Nothing here reacts to keys.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Adds up the sections in row order, with the banner and the clear button counting as one row
     * each. Guess rows round up, so 5 guess SPUs give 5/2 + 5%2 = 2 + 1 = 3 rows, the last holding
     * one SPU. Guess rows are counted only while fragment.isAllChosen() is true, and
     * getItemViewType applies the same test.
     */
    @Override
    public int getItemCount() {
        int i = 0;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            i += 1;
        }
        if (hasInvalidItems) {
            i += 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
            i += storeSpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList)) {
            i += invalidStoreSpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
            i += activitySpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList)) {
            i += invalidActivitySpuList.size();
        }
        if (fragment.isAllChosen() && FaunaCommonUtil.getInstance().listIsNotNull(guessList)) {
            i += ((guessList.size() / 2) + (guessList.size() % 2));
        }
        return i;
    }


    /**
     * Walks the sections in row order, subtracting the sizes of those already passed. Example with
     * an ad, 2 valid activity goods, 3 valid store SPUs and some invalid goods: 0 is the banner,
     * 1–2 are activity rows, 3–5 store rows, 6 is the clear button, and invalid rows start at 7.
     * Positions past the guess rows get -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            if (position == 0) {
                //广告
                return viewTypeAdBanner;
            } else {
                // Position 1 maps to activity index 0, which is why 1 is subtracted here.
                if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList) && (position - 1) < activitySpuList.size()) {
                    //活动有效商品
                    return viewTypeActivitySpu;
                } else if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList) && (position - 1 - activitySpuList.size()) < storeSpuList.size()) {
                    //普通有效商品
                    return viewTypeStoreSpu;
                } else {
                    // The clear button sits directly after the last valid store SPU.
                    if (hasInvalidItems && position == (activitySpuList.size() + storeSpuList.size() + 1)) {
                        //清除无效商品
                        return viewTypeClearButton;
                    } else {
                        // The 2 subtracted here covers the banner and the clear button.
                        // setCartInfo sets hasInvalidItems whenever it fills an invalid list, so
                        // the button comes before these rows.
                        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList) && (position - 2 - activitySpuList.size() - storeSpuList.size()) < invalidActivitySpuList.size()) {
                            //活动无效商品
                            return viewTypeActivitySpu;
                        } else if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList) && (position - 2 - activitySpuList.size() - storeSpuList.size() - invalidActivitySpuList.size()) < invalidStoreSpuList.size()) {
                            //普通无效商品
                            return viewTypeStoreSpu;
                        } else {
                            // Guess rows need a non-empty guessList and isAllChosen(), the same
                            // tests getItemCount uses.
                            if (FaunaCommonUtil.getInstance().listIsNotNull(guessList) && fragment.isAllChosen() && (position - 2 - activitySpuList.size() - storeSpuList.size() - invalidActivitySpuList.size() - invalidStoreSpuList.size()) < (guessList.size() / 2 + guessList.size() % 2)) {
                                //猜你喜欢
                                return viewTypeGuess;
                            } else {
                                // -1 matches no view type, so onCreateViewHolder returns null for
                                // it.
                                return -1;
                            }
                        }
                    }
                }
            }
        } else {
            // Same walk without the banner, so every offset drops by one: activity rows start at
            // 0, and the invalid sections subtract only the clear button.
            if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList) && (position) < activitySpuList.size()) {
                //活动有效商品
                return viewTypeActivitySpu;
            } else if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList) && (position - activitySpuList.size()) < storeSpuList.size()) {
                //普通有效商品
                return viewTypeStoreSpu;
            } else {
                // Without the banner, the button's position equals the number of valid rows.
                if (hasInvalidItems && position == (activitySpuList.size() + storeSpuList.size())) {
                    //清除无效商品
                    return viewTypeClearButton;
                } else {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList) && (position - 1 - activitySpuList.size() - storeSpuList.size()) < invalidActivitySpuList.size()) {
                        //活动无效商品
                        return viewTypeActivitySpu;
                    } else if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList) && (position - 1 - activitySpuList.size() - storeSpuList.size() - invalidActivitySpuList.size()) < invalidStoreSpuList.size()) {
                        //普通无效商品
                        return viewTypeStoreSpu;
                    } else {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(guessList) && fragment.isAllChosen() && (position - 1 - activitySpuList.size() - storeSpuList.size() - invalidActivitySpuList.size() - invalidStoreSpuList.size()) < (guessList.size() / 2 + guessList.size() % 2)) {
                            //猜你喜欢
                            return viewTypeGuess;
                        } else {
                            return -1;
                        }
                    }
                }
            }
        }
    }


    /**
     * Inflates the layout for the view type. onBindViewHolder reads the binding back from the
     * holder and casts it, so each layout here has to match the binding class cast there. Guess
     * rows use new_main_fragment_goods_item_layout, which is bound as
     * NewMainFragmentGoodsItemLayoutBinding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case viewTypeAdBanner:
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shopping_cart_ad_banner_layout, parent, false);
                return new ViewHolder(root);
            case viewTypeStoreSpu:
                View root_1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shopping_cart_store_spu_item_layout, parent, false);
                return new ViewHolder(root_1);
            case viewTypeActivitySpu:
                View root_2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shopping_cart_activity_spu_item_layout, parent, false);
                return new ViewHolder(root_2);
            case viewTypeClearButton:
                View root_3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shopping_cart_clear_button_layout, parent, false);
                return new ViewHolder(root_3);
            case viewTypeGuess:
                View root_4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_main_fragment_goods_item_layout, parent, false);
                return new ViewHolder(root_4);
            // Any other type, including -1, gets no holder.
            default:
                return null;
        }
    }

    /**
     * Works out the view type again from the position instead of asking the holder. The lists must
     * therefore be unchanged since the holder was created, or the binding cast in a branch will
     * not match. Each branch builds a new view model for the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case viewTypeAdBanner:
                adBannerHolder = (ViewHolder) holder;
                final NewShoppingCartAdBannerLayoutBinding binding = (NewShoppingCartAdBannerLayoutBinding) adBannerHolder.getBinding();
                // A new view model on every bind. Its style fields control banner visibility and
                // cart visibility.
                NewShoppingCartAdBannerViewModel viewModel = new NewShoppingCartAdBannerViewModel(fragment);
                binding.setViewModel(viewModel);
                if (FaunaCommonUtil.getInstance().listIsNotNull(adInfos)) {
                    viewModel.style.bannerVisibility.set(View.VISIBLE);
                    // Only the first ad's image is loaded here, with "!L" appended to its URL, and
                    // only to measure the banner. The pages themselves are set up once the bitmap
                    // arrives.
                    GlideUtil.getInstance().loadImage(activity, this.adInfos.get(0).img + "!L", "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Keeps the image's aspect ratio at full screen width: a 750×300
                            // bitmap on a 1080-wide screen gives 300 * 1080 / 750 = 432.
                            // Multiplying before dividing keeps integer precision.
                            int newHeight = resource.getHeight() * screenWidth / resource.getWidth();
                            bannerLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, newHeight);
                            binding.mBanner.setLayoutParams(bannerLayoutParams);

                            // Every page holder gets the same computed size, so each ad is drawn
                            // at the first ad's proportions. The two drawables are the indicator's
                            // states.
                            binding.mBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new NetworkImageHolderView(screenWidth, newHeight);
                                }
                            }, adInfos).setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});

                        }
                    });
                    // These loop and turn settings run right away, before the asynchronous image
                    // callback sets the pages. With one ad there is no looping, no swiping and no
                    // auto-turn; with more, the banner loops, allows swiping and turns every 5000
                    // ms.
                    if (adInfos.size() == 1) {
                        binding.mBanner.setCanLoop(false);
                        binding.mBanner.setManualPageable(false);
                        binding.mBanner.stopTurning();
                    } else {
                        binding.mBanner.setCanLoop(true);
                        binding.mBanner.setManualPageable(true);
                        binding.mBanner.startTurning(5000L);
                    }
                } else {
                    viewModel.style.bannerVisibility.set(View.GONE);
                }

                //有商品
                if (cartInfo != null && (FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.orderStoreViewList) || FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.activityViewList))) {
                    // The part of the banner row governed by cartVisibility shows only when there
                    // is no cart, or when neither the store list nor the activity list has
                    // entries.
                    viewModel.style.cartVisibility.set(View.GONE);
                } else {
                    viewModel.style.cartVisibility.set(View.VISIBLE);
                }


                break;
            case viewTypeStoreSpu:
                SpuView spuStore;
                // Valid and invalid store SPUs share this view type. isStoreSpuPosition picks the
                // list, and getStoreSpuIndex gives the offset within it.
                if (isStoreSpuPosition(position)) {
                    spuStore = storeSpuList.get(getStoreSpuIndex(position));
                } else {
                    spuStore = invalidStoreSpuList.get(getStoreSpuIndex(position));
                }
                storeSpuHolder = (ViewHolder) holder;
                NewShoppingCartStoreSpuItemLayoutBinding storeSpuItemLayoutBinding = (NewShoppingCartStoreSpuItemLayoutBinding) storeSpuHolder.getBinding();
                // findOrderStore looks up the SPU's store group in cartInfo by storeId and gives
                // null if none matches.
                NewShoppingCartStoreSpuViewModel storeSpuViewModel = new NewShoppingCartStoreSpuViewModel(fragment, findOrderStore(spuStore.storeId), spuStore);
                storeSpuItemLayoutBinding.setViewModel(storeSpuViewModel);
                if (FaunaCommonUtil.getInstance().listIsNotNull(spuStore.goodsViewList)) {
                    // Holders are recycled, so SKU rows from an earlier bind are removed before
                    // this SPU's SKUs are added.
                    storeSpuItemLayoutBinding.rootLayout.removeAllViews();
                    for (int i = 0; i < spuStore.goodsViewList.size(); i++) {
                        // Each SKU row's view model holds the SPU and the SKU's index in
                        // goodsViewList, not the SKU object.
                        NewShoppingCartStoreSkuViewModel storeSkuViewModel = new NewShoppingCartStoreSkuViewModel(fragment, spuStore, i);
                        // Inflated without a parent, so addView supplies the layout params when
                        // the row is attached.
                        NewShoppingCartStoreSkuItemLayoutBinding storeSkuItemLayoutBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.new_shopping_cart_store_sku_item_layout, null, false);
                        storeSkuItemLayoutBinding.setViewModel(storeSkuViewModel);
                        storeSpuItemLayoutBinding.rootLayout.addView(storeSkuItemLayoutBinding.getRoot());
                    }
                }
                break;
            case viewTypeActivitySpu:
                ActivitySpuView spuActivity;
                // Same pattern as store SPUs: isActivitySpuPosition picks the valid or invalid
                // list, and getActivitySpuIndex gives the offset.
                if (isActivitySpuPosition(position)) {
                    spuActivity = activitySpuList.get(getActivitySpuIndex(position));
                } else {
                    spuActivity = invalidActivitySpuList.get(getActivitySpuIndex(position));
                }
                activitySpuHolder = (ViewHolder) holder;
                NewShoppingCartActivitySpuItemLayoutBinding activitySpuItemLayoutBinding = (NewShoppingCartActivitySpuItemLayoutBinding) activitySpuHolder.getBinding();
                // The row's ActivityInfo comes from cartInfo by activity id, or is null if no
                // activity matches.
                NewShoppingCartActivitySpuViewModel activitySpuViewModel = new NewShoppingCartActivitySpuViewModel(fragment, findActivityInfo(spuActivity.getActivityId()), spuActivity);
                activitySpuItemLayoutBinding.setViewModel(activitySpuViewModel);
                // SKU rows are built only when the goods has an SpuView with at least one SKU.
                if (spuActivity.getSpuView() != null && FaunaCommonUtil.getInstance().listIsNotNull(spuActivity.getSpuView().goodsViewList)) {
                    activitySpuItemLayoutBinding.mRootLayout.removeAllViews();
                    for (int i = 0; i < spuActivity.getSpuView().goodsViewList.size(); i++) {
                        NewShoppingCartActivitySkuViewModel activitySkuViewModel = new NewShoppingCartActivitySkuViewModel(fragment, spuActivity, i);
                        NewShoppingCartActivitySkuItemLayoutBinding activitySkuItemLayoutBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.new_shopping_cart_activity_sku_item_layout, null, false);
                        activitySkuItemLayoutBinding.setViewModel(activitySkuViewModel);
                        activitySpuItemLayoutBinding.mRootLayout.addView(activitySkuItemLayoutBinding.getRoot());
                    }
                }
                break;
            case viewTypeClearButton:
                clearButtonHolder = (ViewHolder) holder;
                NewShoppingCartClearButtonLayoutBinding binding_1 = (NewShoppingCartClearButtonLayoutBinding) clearButtonHolder.getBinding();
                NewShoppingCartClearButtonViewModel viewModel_1 = new NewShoppingCartClearButtonViewModel(fragment);
                binding_1.setViewModel(viewModel_1);
                // The view model's lists are emptied and refilled with the current invalid goods.
                // It holds a snapshot as of this bind, and later changes to the adapter's lists
                // reach it only on a rebind.
                viewModel_1.activitySpuList.clear();
                viewModel_1.spuList.clear();
                viewModel_1.activitySpuList.addAll(invalidActivitySpuList);
                viewModel_1.spuList.addAll(invalidStoreSpuList);

                break;
            case viewTypeGuess:
                // Each guess row shows two SPUs, the left one at index 2 × row and the right one
                // at 2 × row + 1. The last argument marks the first guess row.
                if (FaunaCommonUtil.getInstance().listIsNotNull(guessList)) {
                    guessHolder = (ViewHolder) holder;
                    NewMainFragmentGoodsItemLayoutBinding guessBinding = (NewMainFragmentGoodsItemLayoutBinding) guessHolder.getBinding();
                    NewShoppingCartGuessViewModel guessViewModel = new NewShoppingCartGuessViewModel(fragment, (BaseActivity) fragment.getActivity(), getGuessSpu(position, true), getGuessSpu(position, false), getGuessIndex(position) == 0);
                    guessBinding.setViewModel(guessViewModel);
                }
                break;
        }
    }

    /**
     * Maps a guess row to an SPU in guessList and returns null when the index falls outside the
     * list. With 5 guess SPUs, row 2 gives left 4 and right 5, so the right side is null and that
     * row shows one SPU.
     */
    private SpuView getGuessSpu(int position, boolean isLeft) {
        int index = getGuessIndex(position);
        int itemPosition = index * 2;
        if (isLeft) {
            if (itemPosition >= 0 && itemPosition < guessList.size()) {
                return guessList.get(itemPosition);
            } else {
                return null;
            }
        } else {
            // The right index is at least 1 for any row from 0 up, so the > 0 test fails only for
            // a negative row.
            ++itemPosition;
            if (itemPosition > 0 && itemPosition < guessList.size()) {
                return guessList.get(itemPosition);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns true when the position is in the valid activity section. Otherwise it turns the
     * position into an offset past the valid goods and the clear button. It returns false only
     * when that offset lands inside the invalid activity list, so a position outside both ranges
     * also gets true.
     */
    private boolean isActivitySpuPosition(int position) {
        int index = position;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            index -= 1;
        }
        if (index >= 0 && index < activitySpuList.size()) {
            return true;
        }
        // activitySpuList is subtracted without a check; an empty list subtracts 0 anyway.
        index -= activitySpuList.size();
        if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
            index -= storeSpuList.size();
        }
        if (hasInvalidItems) {
            index -= 1;
        }
        if (index < 0 || index >= invalidActivitySpuList.size()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same scheme for store SPUs: true inside the valid store range, false only inside the invalid
     * store range, true otherwise. With an ad, 2 valid activity goods, 3 valid store SPUs and 1
     * invalid activity goods, position 8 gives 8 - 1 - 2 = 5, which is past the 3 valid. Then 5 -
     * 3 - 1 - 1 = 0 falls inside the invalid store list, so the result is false.
     */
    private boolean isStoreSpuPosition(int position) {
        int index = position;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            index -= 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
            index -= activitySpuList.size();
        }
        if (index >= 0 && index < storeSpuList.size()) {
            return true;
        }
        index -= storeSpuList.size();
        if (hasInvalidItems) {
            index -= 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList)) {
            index -= invalidActivitySpuList.size();
        }
        if (index < 0 || index >= invalidStoreSpuList.size()) {
            return true;
        } else {
            return false;
        }
    }

    //猜你喜欢所在行的序号
    private int getGuessIndex(int position) {
        // Subtracts every row before the guess section, so the first guess row gives 0 and earlier
        // positions give negative values. With an ad, 2 valid activity goods, 3 valid store SPUs,
        // 1 invalid store SPU and the clear button, guess rows start at position 8, and 8 - 1 - 2
        // - 3 - 1 - 1 = 0.
        int index = position;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            index -= 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
            index -= activitySpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
            index -= storeSpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList)) {
            index -= invalidActivitySpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList)) {
            index -= invalidStoreSpuList.size();
        }

        if (hasInvalidItems) {
            index -= 1;
        }
        return index;
    }

    //活动商品在对应列表中的下标
    private int getActivitySpuIndex(int position) {
        // Returns the index within activitySpuList for a valid row, or within
        // invalidActivitySpuList for an invalid row, and -1 when neither fits. The caller needs
        // isActivitySpuPosition to know which list to index. Example: with an ad, 2 valid activity
        // goods, 3 valid store SPUs and the clear button, position 7 gives 6, which is past the
        // valid range. Then 6 - 2 - 3 - 1 = 0.
        int index = position;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            index -= 1;
        }
        if (index >= 0 && index < activitySpuList.size()) {
            return index;
        }
        index -= activitySpuList.size();
        if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
            index -= storeSpuList.size();
        }
        if (hasInvalidItems) {
            index -= 1;
        }
        if (index < 0 || index >= invalidActivitySpuList.size()) {
            return -1;
        } else {
            return index;
        }
    }

    /**
     * Same for store SPUs: the index within storeSpuList for a valid row, within
     * invalidStoreSpuList for an invalid row, or -1. The invalid offset also skips the clear
     * button and the invalid activity goods, which come before the invalid store SPUs.
     */
    private int getStoreSpuIndex(int position) {
        int index = position;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            index -= 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
            index -= activitySpuList.size();
        }
        if (index >= 0 && index < storeSpuList.size()) {
            return index;
        }
        index -= storeSpuList.size();
        if (hasInvalidItems) {
            index -= 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList)) {
            index -= invalidActivitySpuList.size();
        }
        if (index < 0 || index >= invalidStoreSpuList.size()) {
            return -1;
        } else {
            return index;
        }
    }


    /**
     * Rebuilds the four lists from scratch. Each store's SPUs are split SKU by SKU into a valid
     * part and an invalid part. Each activity's goods are then split the same way, or moved whole
     * to the invalid list when the activity status is not "normal". Within each list, order
     * follows the cart's store and activity order. Nothing here notifies the RecyclerView, so a
     * refresh has to follow.
     */
    public void setCartInfo(SuperCartInfoV2 cartInfo) {
        activitySpuList.clear();
        invalidActivitySpuList.clear();
        storeSpuList.clear();
        invalidStoreSpuList.clear();
        hasInvalidItems = false;
        // With a null cart the lists stay empty and cartInfo is not replaced.
        if (cartInfo != null) {
            this.cartInfo = cartInfo;
            if (FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.orderStoreViewList)) {
                for (ShoppingCartOrderStoreView orderStoreView : cartInfo.orderStoreViewList) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(orderStoreView.spuViewList)) {
                        // Lists kept per store, so the first and last valid SPU of this store can
                        // be flagged. This local hides the field of the same name, which is
                        // reached through this.
                        List<SpuView> validStoreSpuList = new ArrayList<>();
                        List<SpuView> invalidStoreSpuList = new ArrayList<>();
                        for (int j = 0; j < orderStoreView.spuViewList.size(); j++) {
                            SpuView spuView = orderStoreView.spuViewList.get(j);
                            String originType = null;
                            String originValue = null;
                            // An SPU without SKUs goes into neither list.
                            if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                                List<SkuView> invalidSkuViewList = new ArrayList<>();
                                List<SkuView> validSkuViewList = new ArrayList<>();
                                for (SkuView skuView : spuView.goodsViewList) {
                                    // Checked in order, and the first match wins. isOnSale equal
                                    // to 0 and noSale "N" mark the SKU "invalidate"; saleStatus
                                    // "absence" marks it "absence". The status is written onto the
                                    // SKU object itself.
                                    if (skuView.isOnSale != null && skuView.isOnSale.equals(0)) {
                                        ////已下架
                                        skuView.goodsStatus = "invalidate";
                                        invalidSkuViewList.add(skuView);
                                    } else if (!TextUtils.isEmpty(skuView.noSale) && TextUtils.equals(skuView.noSale, "N")) {
                                        ////禁止售卖
                                        skuView.goodsStatus = "invalidate";
                                        invalidSkuViewList.add(skuView);
                                    } else if (!TextUtils.isEmpty(skuView.saleStatus) && TextUtils.equals(skuView.saleStatus, "absence")) {
                                        //缺货
                                        skuView.goodsStatus = "absence";
                                        invalidSkuViewList.add(skuView);
                                    } else {
                                        validSkuViewList.add(skuView);
                                    }

                                    // Keeps the first SKU that has both originType and
                                    // originValue, whether that SKU is valid or invalid.
                                    if (TextUtils.isEmpty(originType) && TextUtils.isEmpty(originValue) && !TextUtils.isEmpty(skuView.originType) && !TextUtils.isEmpty(skuView.originValue)) {
                                        originType = skuView.originType;
                                        originValue = skuView.originValue;
                                    }
                                }
                                // An SPU is split by its SKUs. Its goodsViewList is replaced with
                                // the valid SKUs for the valid list, or with the invalid SKUs for
                                // the invalid list. An SPU with both goes into each list as a copy,
                                // so each row keeps its own SKUs and status, and the cart data keeps
                                // all its SKUs for the next rebuild.
                                if (FaunaCommonUtil.getInstance().listIsNotNull(validSkuViewList)) {
                                    // A copy is made only when the SPU also has invalid SKUs.
                                    // Otherwise the cart's own SpuView object is reused and its
                                    // goodsViewList is changed in place. The copy is made by a
                                    // round trip through Base64Util's string form.
                                    SpuView validSpuView = FaunaCommonUtil.getInstance().listIsNotNull(invalidSkuViewList) ? Base64Util.<SpuView>stringToObject(Base64Util.objectToString(spuView)) : spuView;
                                    validSpuView.goodsViewList.clear();
                                    validSpuView.goodsViewList.addAll(validSkuViewList);
                                    validStoreSpuList.add(validSpuView);
                                }
                                if (FaunaCommonUtil.getInstance().listIsNotNull(invalidSkuViewList)) {
                                    // Mirrors the branch above: a copy is made only when valid
                                    // SKUs exist too.
                                    SpuView invalidSpuView = FaunaCommonUtil.getInstance().listIsNotNull(validSkuViewList) ? Base64Util.<SpuView>stringToObject(Base64Util.objectToString(spuView)) : spuView;
                                    invalidSpuView.goodsViewList.clear();
                                    invalidSpuView.goodsViewList.addAll(invalidSkuViewList);
                                    // The invalid SPU is marked "invalidate" even when its SKUs
                                    // are only "absence"; the SKU status carries the finer reason.
                                    invalidSpuView.goodsStatus = "invalidate";
                                    // setCartInfo clears the first and last flags on every invalid
                                    // store row.
                                    invalidSpuView.isFirst = false;
                                    invalidSpuView.isLast = false;
                                    invalidStoreSpuList.add(invalidSpuView);
                                }
                            }
                            // Written onto the SPU read from the cart, after the split.
                            if (!TextUtils.isEmpty(originType) && !TextUtils.isEmpty(originValue)) {
                                spuView.originType = originType;
                                spuView.originValue = originValue;
                            }
                        }
                        //这里是处理有效的
                        if (FaunaCommonUtil.getInstance().listIsNotNull(validStoreSpuList)) {
                            // Marks the first and last valid SPU of this store; a store with a
                            // single valid SPU gets both flags on it.
                            validStoreSpuList.get(0).isFirst = true;
                            validStoreSpuList.get(validStoreSpuList.size() - 1).isLast = true;
                            this.storeSpuList.addAll(validStoreSpuList);
                        }
                        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList)) {
                            this.invalidStoreSpuList.addAll(invalidStoreSpuList);
                        }
                    }
                }
            }
            // Activity goods are processed after all stores, but in row order they come first.
            if (FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.activityViewList)) {
                for (ActivityInfo activityInfo : cartInfo.activityViewList) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(activityInfo.activityGoodsViewList)) {
                        // Any status other than "normal", including null, treats the whole
                        // activity as ended.
                        if (!TextUtils.equals("normal", activityInfo.activityStatusType)) {
                            //活动失效
                            if (FaunaCommonUtil.getInstance().listIsNotNull(activityInfo.activityGoodsViewList)) {
                                ////全部加入到无效区
                                for (ActivitySpuView activitySpuView : activityInfo.activityGoodsViewList) {
                                    // Goods of an ended activity are moved as they are, without
                                    // splitting their SKUs, and marked "invalidate".
                                    activitySpuView.setGoodsStatus("invalidate");
                                    activitySpuView.setFirst(false);
                                    activitySpuView.setLast(false);
                                    invalidActivitySpuList.add(activitySpuView);
                                }
                            }
                        } else {
                            ////活动没失效
                            List<ActivitySpuView> invalidActivityList = new ArrayList<>();
                            List<ActivitySpuView> validActivityList = new ArrayList<>();
                            ActivitySpuView activitySpuView;
                            for (int m = 0; m < activityInfo.activityGoodsViewList.size(); m++) {
                                activitySpuView = activityInfo.activityGoodsViewList.get(m);
                                String originType = null;
                                String originValue = null;
                                if (activitySpuView.getSpuView() != null) {
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuView.getSpuView().goodsViewList)) {
                                        List<SkuView> invalidSkuViewList = new ArrayList<>();
                                        List<SkuView> validSkuViewList = new ArrayList<>();
                                        SkuView skuView;
                                        for (int n = 0; n < activitySpuView.getSpuView().goodsViewList.size(); n++) {
                                            skuView = activitySpuView.getSpuView().goodsViewList.get(n);
                                            // expireTag is checked first: "activityGoodsOut" or
                                            // "goodsUnSale" marks the SKU "invalidate" before the
                                            // store rules are tried.
                                            if (!TextUtils.isEmpty(skuView.expireTag) && (TextUtils.equals(skuView.expireTag, "activityGoodsOut") || TextUtils.equals(skuView.expireTag, "goodsUnSale"))) {
                                                ////已下架
                                                skuView.goodsStatus = "invalidate";
                                                invalidSkuViewList.add(skuView);
                                            } else {
                                                // After that, the same three checks as for store
                                                // SKUs, in the same order.
                                                if (skuView.isOnSale != null && skuView.isOnSale.equals(0)) {
                                                    ////已下架
                                                    skuView.goodsStatus = "invalidate";
                                                    invalidSkuViewList.add(skuView);
                                                } else if (!TextUtils.isEmpty(skuView.noSale) && TextUtils.equals(skuView.noSale, "N")) {
                                                    ////禁止售卖
                                                    skuView.goodsStatus = "invalidate";
                                                    invalidSkuViewList.add(skuView);
                                                } else if (!TextUtils.isEmpty(skuView.saleStatus) && TextUtils.equals(skuView.saleStatus, "absence")) {
                                                    //缺货
                                                    skuView.goodsStatus = "absence";
                                                    invalidSkuViewList.add(skuView);
                                                } else {
                                                    validSkuViewList.add(skuView);
                                                }
                                            }
                                            if (TextUtils.isEmpty(originType) && TextUtils.isEmpty(originValue) && !TextUtils.isEmpty(skuView.originType) && !TextUtils.isEmpty(skuView.originValue)) {
                                                originType = skuView.originType;
                                                originValue = skuView.originValue;
                                            }
                                        }
                                        // A goods with both valid and invalid SKUs goes into
                                        // each list as a copy, as store goods do above.
                                        if (FaunaCommonUtil.getInstance().listIsNotNull(validSkuViewList)) {
                                            // A copy is made only when the goods also has invalid
                                            // SKUs; getSpuView() is non-null here because of the
                                            // check above.
                                            ActivitySpuView validActivitySpuView = FaunaCommonUtil.getInstance().listIsNotNull(invalidSkuViewList) ? Base64Util.<ActivitySpuView>stringToObject(Base64Util.objectToString(activitySpuView)) : activitySpuView;
                                            validActivitySpuView.getSpuView().goodsViewList.clear();
                                            validActivitySpuView.getSpuView().goodsViewList.addAll(validSkuViewList);
                                            validActivityList.add(validActivitySpuView);
                                        }
                                        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidSkuViewList)) {
                                            ActivitySpuView invalidActivitySpuView = FaunaCommonUtil.getInstance().listIsNotNull(validSkuViewList) ? Base64Util.<ActivitySpuView>stringToObject(Base64Util.objectToString(activitySpuView)) : activitySpuView;
                                            invalidActivitySpuView.getSpuView().goodsViewList.clear();
                                            invalidActivitySpuView.getSpuView().goodsViewList.addAll(invalidSkuViewList);
                                            // Invalid parts of goods in a running activity are
                                            // marked "absence". Goods of ended activities and
                                            // invalid store SPUs get "invalidate" instead.
                                            invalidActivitySpuView.setGoodsStatus("absence");
                                            invalidActivitySpuView.setFirst(false);
                                            invalidActivitySpuView.setLast(false);
                                            invalidActivityList.add(invalidActivitySpuView);
                                        }
                                    }
                                }
                                // Written onto the cart's ActivitySpuView. It is reached only when
                                // getSpuView() was non-null, since otherwise originType stays
                                // null.
                                if (!TextUtils.isEmpty(originType) && !TextUtils.isEmpty(originValue)) {
                                    activitySpuView.getSpuView().originType = originType;
                                    activitySpuView.getSpuView().originValue = originValue;
                                }
                            }
                            // The first and last valid goods are flagged per activity, not across
                            // all activities.
                            if (FaunaCommonUtil.getInstance().listIsNotNull(validActivityList)) {
                                validActivityList.get(0).setFirst(true);
                                validActivityList.get(validActivityList.size() - 1).setLast(true);
                                activitySpuList.addAll(validActivityList);
                            }
                            if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivityList)) {
                                invalidActivitySpuList.addAll(invalidActivityList);
                            }
                        }
                    }
                }
            }


            // Any invalid goods add the clear button row.
            if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList) || FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList)) {
                hasInvalidItems = true;
            }

        }
    }

    /**
     * Returns the adapter positions of valid rows for one activity or for one store. activityId
     * wins when both ids are given, invalid rows are never returned, and both ids null give an
     * empty list. Example: with an ad and 2 valid activity goods, the store SPU at index 1 of
     * storeSpuList is at position 1 + 2 + 1 = 4.
     */
    public List<Integer> findPositions(Long activityId, Long orderId) {
        List<Integer> positions = new ArrayList<>();
        if (activityId != null) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
                for (int i = 0; i < activitySpuList.size(); i++) {
                    int index = i;
                    if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
                        index += 1;
                    }
                    if (activityId.equals(activitySpuList.get(i).getActivityId())) {
                        positions.add(index);
                    }
                }
            }
        } else {
            if (orderId != null) {
                if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
                    for (int i = 0; i < storeSpuList.size(); i++) {
                        int index = i;
                        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
                            index += 1;
                        }
                        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
                            index += activitySpuList.size();
                        }
                        // orderId is matched against each SPU's storeId.
                        if (orderId.equals(storeSpuList.get(i).storeId)) {
                            positions.add(index);
                        }
                    }
                }
            }
        }
        return positions;
    }

    /**
     * Searches cartInfo's store groups in order by storeId and returns the first match. It returns
     * null when there is no cart or no match.
     */
    public ShoppingCartOrderStoreView findOrderStore(Long orderId) {
        if (cartInfo != null && FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.orderStoreViewList)) {
            for (ShoppingCartOrderStoreView orderStoreView : cartInfo.orderStoreViewList) {
                if (orderStoreView.storeId != null && orderStoreView.storeId.compareTo(orderId) == 0) {
                    return orderStoreView;
                }
            }
        }
        return null;
    }

    /**
     * Same search over the cart's activities, by activity id.
     */
    public ActivityInfo findActivityInfo(Long activityId) {
        if (cartInfo != null && FaunaCommonUtil.getInstance().listIsNotNull(cartInfo.activityViewList)) {
            for (ActivityInfo activityInfo : cartInfo.activityViewList) {
                if (activityInfo.id != null && activityInfo.id.compareTo(activityId) == 0) {
                    return activityInfo;
                }
            }
        }
        return null;
    }

    /**
     * This getter and the three after it return the adapter's own live lists. Changing one shifts
     * the row mapping, but nothing refreshes the view.
     */
    public ObservableList<ActivitySpuView> getActivitySpuList() {
        return activitySpuList;
    }

    public ObservableList<SpuView> getStoreSpuList() {
        return storeSpuList;
    }

    public ObservableList<ActivitySpuView> getInvalidActivitySpuList() {
        return invalidActivitySpuList;
    }

    public ObservableList<SpuView> getInvalidStoreSpuList() {
        return invalidStoreSpuList;
    }

    /**
     * Live list. The class never adds to guessList itself, so the guess rows show only what
     * callers put here.
     */
    public ObservableList<SpuView> getGuessList() {
        return guessList;
    }

    /**
     * Live ad list. The class never fills it itself, and a non-empty list adds the banner row at
     * position 0.
     */
    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    /**
     * The same sum as getItemCount without the guess rows. It gives the position of the first
     * guess row whether or not guess rows are shown.
     */
    public int getNonGuessItemCount() {
        int i = 0;
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.adInfos)) {
            i += 1;
        }
        if (hasInvalidItems) {
            i += 1;
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(storeSpuList)) {
            i += storeSpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidStoreSpuList)) {
            i += invalidStoreSpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)) {
            i += activitySpuList.size();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidActivitySpuList)) {
            i += invalidActivitySpuList.size();
        }
        return i;
    }


    /**
     * onBindViewHolder reads bindings from it with getBinding() and casts them to the binding
     * class for each view type.
     */
    private class ViewHolder extends BaseBindingHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Banner page holder for one AdInfo. createView builds the ImageView that UpdateUI fills
     * later, so createView has to run first.
     */
    class NetworkImageHolderView implements Holder<AdInfo> {

        private ImageView imageView;

        /**
         * -1 means no size was given; the sized load is used only when both values are set.
         */
        private int width = -1;
        private int height = -1;

        /**
         * This constructor leaves the size unset, so images load without a target size.
         */
        public NetworkImageHolderView() {

        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the page, cropping any image whose ratio differs from the page's.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public NetworkImageHolderView(int width, int height) {
            this.width = width;
            this.height = height;
        }


        @Override
        public void UpdateUI(Context context, int position, final AdInfo adInfo) {

            // Uses the sized load when the banner callback supplied a size, and the unsized load
            // otherwise. Both append "!L" to the URL, as the measuring load does.
            if (width != -1 && height != -1) {
                GlideUtil.getInstance().loadImage(activity, adInfo.img + "!L", imageView, width, height, FaunaCommonUtil.getInstance().options);
            } else {
                GlideUtil.getInstance().loadImage(activity, adInfo.img + "!L", imageView, FaunaCommonUtil.getInstance().options);
            }
            // A new listener is set on each update, so a reused page opens the ad it currently
            // shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaunaCommonUtil.jumpToAdDetail(activity, adInfo);
                }
            });
        }
    }

}
