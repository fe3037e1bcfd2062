/*
 * Holds two bindable lists, one of promotion rows and one of plain products. Its one command turns
 * them into a single delete request. The command walks every SKU under both lists, collects the
 * non-null cart ids and passes them to deleteGoods on the fragment's view model.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewShoppingCartClearButtonViewModel extends BaseViewModel {
    /**
     * Both lists are filled by the caller; the command reads whatever they hold at the moment of
     * the tap.
     */
    public final ObservableList<ActivitySpuView> activitySpuList = new ObservableArrayList<>();
    public final ObservableList<SpuView> spuList = new ObservableArrayList<>();

    public NewShoppingCartFragment fragment;
    public BaseActivity activity;

    public NewShoppingCartClearButtonViewModel(NewShoppingCartFragment fragment){
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
    }

    public ReplyCommand clearCommand = new ReplyCommand<>(() -> {
        // Ids are gathered in list order, promotion rows first, and duplicates are kept as found.
        List<Long> idList = new ArrayList<>();
        if(FaunaCommonUtil.getInstance().listIsNotNull(activitySpuList)){
            for (ActivitySpuView activitySpuView : activitySpuList) {
                // A row with no product, or a product whose SKU list fails listIsNotNull, adds no
                // ids.
                if(activitySpuView.getSpuView() != null && FaunaCommonUtil.getInstance().listIsNotNull(activitySpuView.getSpuView().goodsViewList)){
                    for (SkuView skuView : activitySpuView.getSpuView().goodsViewList) {
                        if(skuView.cartId != null){
                            idList.add(skuView.cartId);
                        }
                    }
                }
            }
        }
        if(FaunaCommonUtil.getInstance().listIsNotNull(spuList)){
            for (SpuView spuView : spuList) {
                if(FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)){
                    for (SkuView skuView : spuView.goodsViewList) {
                        // A SKU with a null cart id is skipped rather than sent.
                        if(skuView.cartId != null){
                            idList.add(skuView.cartId);
                        }
                    }
                }
            }
        }
        // This call is made even when no ids were found, for example with both lists empty it
        // receives an empty list.
        fragment.viewModel.deleteGoods(idList);
    });

}
