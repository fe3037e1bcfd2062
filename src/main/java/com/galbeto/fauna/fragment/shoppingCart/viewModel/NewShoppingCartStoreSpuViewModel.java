/*
 * Backs one SPU row of the shopping cart, where rows are grouped by store. The constructor copies
 * store and SPU entity fields into observable fields for data binding, showing the store header
 * only on a store's first row and the store total only on its last. Taps on the row open the store
 * page or the goods detail page. Taps on a check box write the new state back into the shared
 * SpuView and then call the fragment in a fixed order: updateSpu, then updateSpuNumber when
 * everything is chosen, then refreshCart.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.entity.ShoppingCartOrderStoreView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class NewShoppingCartStoreSpuViewModel extends BaseViewModel {
    public final ObservableField<String> storeName = new ObservableField<>("");
    public final ObservableField<String> spuImage = new ObservableField<>("");
    public final ObservableField<String> goodsName = new ObservableField<>("");
    public final ObservableField<String> storeLabel = new ObservableField<>();
    public final ObservableField<BigDecimal> totalAmount = new ObservableField<>(new BigDecimal(0));
    /**
     * Groups the visibility and check-state observables the row layout binds to; as an inner
     * class, each instance belongs to one view model.
     */
    public class ViewStyle {
        public final ObservableInt topVisibility = new ObservableInt(View.GONE);
        public final ObservableInt bottomVisibility = new ObservableInt(View.GONE);
        public final ObservableInt stepPriceVisibility = new ObservableInt(View.GONE);
        public final ObservableBoolean storeChose = new ObservableBoolean(false);
        public final ObservableBoolean storeCheckEnabled = new ObservableBoolean(true);
        public final ObservableBoolean expanded = new ObservableBoolean(true);
        public final ObservableBoolean chose = new ObservableBoolean(false);
        public final ObservableInt statusVisibility = new ObservableInt(View.VISIBLE);
        public final ObservableField<String> storeType = new ObservableField<>();
        public final ObservableInt promoVisibility = new ObservableInt(View.GONE);
        public final ObservableInt qualityAssureVisibility = new ObservableInt(View.GONE);
        public final ObservableInt flagshipVisibility = new ObservableInt(View.GONE);
        public final ObservableField<String> flagshipIcon = new ObservableField<>();
        public final ObservableInt minCount = new ObservableInt();
        public final ObservableField<String> buyRuleText = new ObservableField<>();
    }

    public ViewStyle viewStyle = new ViewStyle();

    private NewShoppingCartFragment fragment;
    private BaseActivity activity;

    private ShoppingCartOrderStoreView store;
    private SpuView spu;

    /**
     * Acts only on the row flagged isFirst, since only that row shows the store header; the
     * toggled value is copied into spu.isStoreChose before updateSpu so the fragment sees the new
     * state, and refreshCart runs last, after any count update.
     */
    public ReplyCommand selectStoreCommand = new ReplyCommand(() -> {
        if (spu.isFirst) {
            viewStyle.storeChose.set(!viewStyle.storeChose.get());
            spu.isStoreChose = viewStyle.storeChose.get();
            fragment.updateSpu(true, true, spu);
            if (fragment.isAllChosen()) {
                fragment.updateSpuNumber(store.storeId);
            }
            fragment.refreshCart();
        }
    });

    public ReplyCommand storeClickCommand = new ReplyCommand(() -> {
        if (null != store.storeId) {
            // The trace is cleared before leaving for the store page; nothing happens when the
            // store has no id.
            BehaviourTrace.clear();
            FaunaCommonUtil.pushToWhichStorePage(activity, store.storeId, 0);
        }
    });

    /**
     * Flips the SPU check and pushes the same value to every SKU in goodsViewList, so no SKU
     * disagrees with its SPU after this tap; a null or empty list skips the SKU step.
     */
    public ReplyCommand selectAllCommand = new ReplyCommand(() -> {
        viewStyle.chose.set(!viewStyle.chose.get());
        spu.isChose = viewStyle.chose.get();
        if (FaunaCommonUtil.getInstance().listIsNotNull(spu.goodsViewList)) {
            for (SkuView skuView : spu.goodsViewList) {
                skuView.setChose(viewStyle.chose.get());
            }
        }
        fragment.updateSpu(true, false, spu);
        if (fragment.isAllChosen()) {
            fragment.updateSpuNumber(store.storeId);
        }
        fragment.refreshCart();
    });

    public ReplyCommand spuClickCommand = new ReplyCommand(() -> {
        if (null != spu.id) {
            Bundle bundle = new Bundle();
            bundle.putString("spuId", String.valueOf(spu.id));
            // The origin trace is recorded only when both originType and originValue are
            // non-empty; otherwise the detail page opens without it.
            if (!TextUtils.isEmpty(spu.originType) & !TextUtils.isEmpty(spu.originValue)) {
                activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class, String.valueOf(spu.id)),
                        "goodsOrigin",
                        activity.formatString(R.string.string1_string2, spu.originType, spu.originValue));
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }
    });

    public NewShoppingCartStoreSpuViewModel(NewShoppingCartFragment fragment, ShoppingCartOrderStoreView store,
                                            SpuView spu) {
        this.fragment = fragment;
        // The fragment must already be attached to a BaseActivity, because the cast and the later
        // formatString and navigation calls depend on it.
        activity = ((BaseActivity) fragment.getActivity());

        this.store = store;
        this.spu = spu;

        storeName.set(store.storeName);

        viewStyle.stepPriceVisibility.set(View.GONE);
        // beStepPrice is a boxed Boolean, so it is null-checked before unboxing; null and false
        // both leave the step price hidden.
        if (null != spu.beStepPrice && spu.beStepPrice) {
            viewStyle.stepPriceVisibility.set(View.VISIBLE);
        }

        viewStyle.topVisibility.set(spu.isFirst ? View.VISIBLE : View.GONE);
        viewStyle.bottomVisibility.set(spu.isLast ? View.VISIBLE : View.GONE);
        viewStyle.storeChose.set(spu.isStoreChose);

        spuImage.set(spu.spuImg + "!M");
        goodsName.set(spu.goodsName);
        // A non-empty goodsStatus makes the status area INVISIBLE, which keeps its space in the
        // layout, and skips the buy rule text.
        if (!TextUtils.isEmpty(spu.goodsStatus)) {
            viewStyle.statusVisibility.set(View.INVISIBLE);
        } else {
            viewStyle.statusVisibility.set(View.VISIBLE);
            // The rule text appears only for a minimum above one with a unit: buyMin 3 with a unit
            // formats buy_rule_with_min, while buyMin 1 or null leaves buyRuleText unset.
            if (null != spu.buyMin && spu.buyMin.compareTo(1) > 0 && !TextUtils.isEmpty(spu.unit)) {
                viewStyle.buyRuleText.set(activity.formatString(R.string.buy_rule_with_min, spu.buyMin, spu.unit));
            }
        }

        viewStyle.chose.set(spu.isChose);

        if (!TextUtils.isEmpty(store.storeType))
            viewStyle.storeType.set(store.storeType);

        // Only a store's last row shows the summary, using the fragment's total text for this
        // storeId and the precomputed storeTotalAmount.
        if (spu.isLast) {
            storeLabel.set(fragment.getTotalText(store.storeId));
            try {
                totalAmount.set(spu.storeTotalAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the first SKU decides the flagship and quality badges
        if (FaunaCommonUtil.getInstance().listIsNotNull(spu.goodsViewList)) {
            for (SkuView skuView : spu.goodsViewList) {
                // An empty icon hides the badge and also clears the URL, so no stale icon stays
                // bound.
                String icon = FaunaCommonUtil.getInstance().getFlagshipIcon(skuView.flagship);
                if (!TextUtils.isEmpty(icon)) {
                    viewStyle.flagshipVisibility.set(View.VISIBLE);
                    viewStyle.flagshipIcon.set(icon + "!S");
                } else {
                    viewStyle.flagshipVisibility.set(View.GONE);
                    viewStyle.flagshipIcon.set("");
                }

                // The quality badge shows only when qualityAssure is exactly "Y".
                if (!TextUtils.isEmpty(skuView.qualityAssure) &&
                        TextUtils.equals(skuView.qualityAssure, "Y")) {
                    viewStyle.qualityAssureVisibility.set(View.VISIBLE);
                } else {
                    viewStyle.qualityAssureVisibility.set(View.GONE);
                }
                break;
            }
        }

    }

}
