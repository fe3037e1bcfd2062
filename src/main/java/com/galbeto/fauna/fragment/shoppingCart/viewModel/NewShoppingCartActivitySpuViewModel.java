/*
 * Builds the bindable state for one product row inside a promotion group of the shopping cart,
 * from an ActivityInfo describing the promotion and an ActivitySpuView holding the product and its
 * place in the group. The constructor fills the text fields and the ViewStyle flags once. Only the
 * row marked last in its group gets the selected-count text, the total price and the
 * full-reduction progress hint. The commands react to taps. Toggling the whole group (from the
 * first row only) or one product writes the new flag back into the model and then asks the
 * fragment to update and refresh the cart. Other commands open the promotion page chosen by its
 * kind, or the product detail page.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.FullReduction;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;

public class NewShoppingCartActivitySpuViewModel extends BaseViewModel {
    private BaseActivity activity;
    private NewShoppingCartFragment fragment;

    /**
     * Both models are held by reference, so the commands below change the same objects that the
     * fragment reads back in updateActivitySpu.
     */
    private ActivityInfo activityInfo;
    private ActivitySpuView activitySpuView;

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> spuImage = new ObservableField<>("");
    public final ObservableField<String> goodsName = new ObservableField<>("");
    public final ObservableField<String> selectedCount = new ObservableField<>();
    public final ObservableField<BigDecimal> totalPrice = new ObservableField<>(new BigDecimal(0));

    /**
     * Filled whenever the promotion carries a fullReduction rule, even if the theme check below
     * hides the full-reduction layout.
     */
    public final ObservableField<String> fullReductionRule = new ObservableField<>("");//满减规则
    public final ObservableField<String> fullReductionHint = new ObservableField<>("");//满减提示

    public NewShoppingCartActivitySpuViewModel(NewShoppingCartFragment fragment, ActivityInfo activityInfo, ActivitySpuView activitySpuView){
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
        this.activityInfo = activityInfo;
        this.activitySpuView = activitySpuView;

        title.set(activityInfo.activityName);
        // Rows built here always show the header part and hide the footer part; the first and last
        // flags below then mark the row's position in its group, and a one-product group sets
        // both.
        style.headerVisibility.set(View.VISIBLE);
        style.footerVisibility.set(View.GONE);
        style.firstItemVisibility.set(activitySpuView.isFirst() ? View.VISIBLE : View.GONE);
        style.lastItemVisibility.set(activitySpuView.isLast() ? View.VISIBLE : View.GONE);
        // The header check state comes from the model, so rebuilt rows keep the group selection.
        style.activityChose.set(activitySpuView.isActivityChose());
        //activity spu额外数据构建
        if(activitySpuView.getSpuView() != null){
            // The fixed suffix is appended to the image URL as is; the flagship icon below gets a
            // different suffix.
            spuImage.set(activitySpuView.getSpuView().spuImg + "!M");
            goodsName.set(activitySpuView.getSpuView().goodsName);
        }
        if(!TextUtils.isEmpty(activitySpuView.getGoodsStatus())){
            // INVISIBLE rather than GONE, so the minimum-purchase area keeps its space while any
            // goods status is set.
            style.buyMinVisibility.set(View.INVISIBLE);
        }else{
            style.buyMinVisibility.set(View.VISIBLE);
            // The rule text is set only for a minimum above one, for example 3 with the product's
            // unit; a null minimum or a minimum of 1 leaves buyRuleText null.
            if(activitySpuView.getBuyMin() != null && activitySpuView.getBuyMin().intValue() > 1){
                if(activitySpuView.getSpuView() != null) {
                    style.buyRuleText.set(activity.formatString(R.string.buy_rule_with_min, activitySpuView.getBuyMin(), activitySpuView.getSpuView().unit));
                }
            }
        }
        if(activitySpuView.getSpuView() != null) {
            style.spuChose.set(activitySpuView.getSpuView().isChose);
        }


        // Group totals go on the last row only; every other row keeps selectedCount null and
        // totalPrice at zero.
        if(activitySpuView.isLast()){
            selectedCount.set(fragment.getPriceText(activityInfo.id));
            try {
                // If the total cannot be parsed, the exception is printed and totalPrice stays at
                // its initial zero.
                totalPrice.set(new BigDecimal(activitySpuView.getActivityTotalPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(activitySpuView.getSpuView() != null){
            String iconUrl = FaunaCommonUtil.getInstance().getFlagshipIcon(activitySpuView.getSpuView().flagship);
            // An empty icon URL both hides the icon and clears any earlier URL, so no stale icon
            // stays bound.
            if(!TextUtils.isEmpty(iconUrl)){
                style.flagshipVisibility.set(View.VISIBLE);
                style.flagshipIconUrl.set(iconUrl + "!S");
            }else{
                style.flagshipVisibility.set(View.GONE);
                style.flagshipIconUrl.set("");
            }
            // Only the exact value "Y" shows the quality badge; null, empty or any other value
            // hides it.
            if(!TextUtils.isEmpty(activitySpuView.getSpuView().qualityAssure) && TextUtils.equals(activitySpuView.getSpuView().qualityAssure, "Y")){
                style.qualityAssureVisibility.set(View.VISIBLE);
            }else{
                style.qualityAssureVisibility.set(View.GONE);
            }
        }

        //满减活动处理
        if(TextUtils.equals(activityInfo.activityTheme, "fullReduction")){
            style.fullReductionVisible.set(true);
        }else{
            style.fullReductionVisible.set(false);
        }
        if(activityInfo.activityRuleParam != null && activityInfo.activityRuleParam.fullReduction != null){
            FullReduction fullReduction = activityInfo.activityRuleParam.fullReduction;
            fullReductionRule.set(activity.formatString(R.string.full_reduction_rule_in_cart,
                    NumberUtil.roundBigDecimal(fullReduction.getFullPrice(),0, 4),
                    NumberUtil.roundBigDecimal(fullReduction.getLessPrice(),0, 4)));

            if(activitySpuView.isLast()){
                BigDecimal activityContentTotalPrice = null;
                try {
                    // The total is parsed again here; a parse failure leaves it null, which skips
                    // the hint below.
                    activityContentTotalPrice = new BigDecimal(activitySpuView.getActivityTotalPrice());
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                // A zero or negative total leaves the hint empty.
                if(activityContentTotalPrice != null && activityContentTotalPrice.compareTo(BigDecimal.ZERO) > 0){
                    // If the group total has reached the threshold, the success text is used;
                    // otherwise the shortfall is shown, for example threshold 100 and total 80
                    // pass 20 through transformMoney.
                    if(activityContentTotalPrice.compareTo(fullReduction.getFullPrice())>= 0){//满减要求是否达到
                        fullReductionHint.set(activity.formatString(R.string.full_reduction_success,
                                NumberUtil.roundBigDecimal(fullReduction.getFullPrice(),0, 4),
                                NumberUtil.roundBigDecimal(fullReduction.getLessPrice(),0, 4)));
                    }else{
                        fullReductionHint.set(activity.formatString(R.string.full_reduction_fail,
                                NumberUtil.transformMoney(fullReduction.getFullPrice().subtract(activityContentTotalPrice)),
                                NumberUtil.roundBigDecimal(fullReduction.getFullPrice(),0, 4),
                                NumberUtil.roundBigDecimal(fullReduction.getLessPrice(),0, 4)));
                    }
                }
            }
        }

    }

    /**
     * Non-static inner class whose observable fields the row layout binds to; one instance is
     * created for each row model.
     */
    public class ViewStyle {
        public final ObservableInt firstItemVisibility = new ObservableInt(View.GONE);
        public final ObservableInt lastItemVisibility = new ObservableInt(View.GONE);
        public final ObservableInt headerVisibility = new ObservableInt(View.GONE);
        public final ObservableInt footerVisibility = new ObservableInt(View.GONE);
        public final ObservableBoolean activityChose = new ObservableBoolean(false);//cart header的选中状态
        public final ObservableBoolean headerCheckEnabled = new ObservableBoolean(true);
        public final ObservableBoolean expandedFlag = new ObservableBoolean(true);//isExpanded:展开为true, 折叠为false
        public final ObservableBoolean spuChose = new ObservableBoolean(false);//选中状态
        public final ObservableInt buyMinVisibility = new ObservableInt(View.VISIBLE);
        public final ObservableInt tagVisibility = new ObservableInt(View.GONE);//tag 可见性
        public final ObservableInt qualityAssureVisibility = new ObservableInt(View.GONE);//质保
        public final ObservableInt flagshipVisibility = new ObservableInt(View.GONE);
        public final ObservableField<String> flagshipIconUrl = new ObservableField<>();
        public final ObservableInt buyMinCount = new ObservableInt();//起购数量
        public final ObservableField<String> buyRuleText = new ObservableField<>();//起购规则提示
        public final ObservableBoolean fullReductionVisible = new ObservableBoolean(false);//满减布局可见性
    }

    /**
     * Instance field initializers run before the constructor body, so the constructor can already
     * use style even though it is declared down here.
     */
    public ViewStyle style = new ViewStyle();

    public ReplyCommand selectActivityCommand = new ReplyCommand<>(() -> {
        // Taps on any row that is not first are ignored, so the group check works only from the
        // row that starts the group.
        if(activitySpuView.isFirst()) {
            style.activityChose.set(!style.activityChose.get());
            // The model is changed before the fragment calls so that they see the new state;
            // updateItemNumber runs only if every item is now chosen, and refreshCart always runs
            // last.
            activitySpuView.setActivityChose(style.activityChose.get());
            fragment.updateActivitySpu(true, true, activitySpuView);
            if(fragment.isAllChosen()){
                fragment.updateItemNumber(activityInfo.id);
            }
            fragment.refreshCart();
        }
    });

    public ReplyCommand openActivityCommand = new ReplyCommand<>(() -> {
        String activityKey = activityInfo.activityKey;
        String activityKind = activityInfo.activityKind;
        Bundle bundle = new Bundle();
        bundle.putString("activityKey", activityKey);
        bundle.putString("activityKind", activityKind);
        // Every branch opens its page with request code 0 and the same key and kind extras; the
        // three group kinds fall through to GroupActivity, and any other kind only shows a short
        // message.
        switch (activityKind) {
            case "MS_KIND":
                //秒杀
                activity.pushActivityForResult(SeckillingActivity.class, bundle, 0);
                break;
            case "HP_KIND":
                //混批
                activity.pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                break;
            case "GROUP_COMMON_KIND":
                //拼团-普通
            case "GROUP_SPEED_KIND":
            case "GROUP_STATION_KIND":
                activity.pushActivityForResult(GroupActivity.class, bundle, 0);
                break;
            case "WEB_VIEW_KIND":
                //活动详情
                bundle.putString("webUrl", activityInfo.activityUrl);
                activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
                break;
            default:
                fragment.showShortMessage(activity.formatString(R.string.no_activity_information));
        }
    });

    public ReplyCommand selectSpuCommand = new ReplyCommand<>(() -> {
        style.spuChose.set(!style.spuChose.get());
        // The product's new flag is copied to every SKU under it, so checking a product checks all
        // of its variants.
        activitySpuView.getSpuView().isChose = style.spuChose.get();
        if(FaunaCommonUtil.getInstance().listIsNotNull(activitySpuView.getSpuView().goodsViewList)){
            for (SkuView skuView : activitySpuView.getSpuView().goodsViewList) {
                skuView.setChose(style.spuChose.get());
            }
        }
        // Same fragment sequence as the group toggle, but with false as the second argument.
        fragment.updateActivitySpu(true, false, activitySpuView);
        if(fragment.isAllChosen()){
            fragment.updateItemNumber(activityInfo.id);
        }
        fragment.refreshCart();
    });

    public ReplyCommand openGoodsDetailCommand = new ReplyCommand<>(() -> {
        // Nothing happens when the product has no id.
        if(activitySpuView.getSpuView().id != null){
            Bundle bundle = new Bundle();
            bundle.putString("spuId", activitySpuView.getSpuView().id + "");
            //goods origin
            if(FaunaCommonUtil.getInstance().listIsNotNull(activitySpuView.getSpuView().goodsViewList)
                    && TextUtils.isEmpty(activitySpuView.getSpuView().originType)
                    && TextUtils.isEmpty(activitySpuView.getSpuView().originValue)) {
                for(SkuView skuView : activitySpuView.getSpuView().goodsViewList){
                    if(!TextUtils.isEmpty(skuView.originType) && !TextUtils.isEmpty(skuView.originValue)){
                        activitySpuView.getSpuView().originType = skuView.originType;
                        activitySpuView.getSpuView().originValue = skuView.originValue;
                        break;
                    }
                }
            }
            // Both checks are evaluated, and the origin trace is recorded only when both values
            // are present; it is keyed by the detail page and the product id and is written before
            // that page is pushed.
            if(!TextUtils.isEmpty(activitySpuView.getSpuView().originType) & !TextUtils.isEmpty(activitySpuView.getSpuView().originValue)) {
                activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class, activitySpuView.getSpuView().id + ""),
                        "goodsOrigin",
                        activity.formatString(R.string.string1_string2, activitySpuView.getSpuView().originType, activitySpuView.getSpuView().originValue));
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
        }
    });

}
