/*
 * Backs the order payment result screen with one bindable list: a header item built from the
 * result type, order ids and both installment params sits at index 0, followed by rows of
 * recommended products paged in from queryLikeSpu, packed up to two products per row. For the two
 * success result types it also fetches an order activity alert, whose image URL (or a fallback
 * drawable) feeds a view shown through viewStyle.visibility. itemOffset and reachedEnd are shared
 * by loadPage, refreshCommand and loadMoreCommand: the offset grows by the number of products
 * received, and a short page stops further loading. goToPageCommand opens the alert's target page
 * and closes this screen with result code 9.
 */
package com.galbeto.fauna.activity.resultUi.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.OrderActivityInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartGuessViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class OrderPayResultModel extends BaseViewModel {
    private OrderPayResultActivity activity;
    private String resultType;
    private ArrayList<Long> orderIds;
    private OrderActivityInfo orderActivityInfo;

    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<Drawable> imageDrawable = new ObservableField<>();

    private InstallmentPayParam firstPayParam;
    private InstallmentPayParam secondPayParam;

    /**
     * Start index sent with the next page request; it counts products, not list rows, since each
     * row can hold two products.
     */
    private int itemOffset = 0;
    private int pageSize = 10;

    /**
     * Index 0 is always the header model; every later entry is a product row model, which is what
     * the casts in loadPage rely on.
     */
    public final MergeObservableList<Object> items = new MergeObservableList<>();

    /**
     * Maps each item model class to its layout and the binding variable id it is bound to.
     */
    public final OnItemBindClass itemBinding =
            new OnItemBindClass<>()
                    .map(OrderPayResultHeaderModel.class, 6, R.layout.order_pay_result_header_view)
                    .map(NewShoppingCartGuessViewModel.class, 83, R.layout.new_main_fragment_goods_item_layout);

    public OrderPayResultModel(OrderPayResultActivity activity,
                               String resultType,
                               ArrayList<Long> orderIds,
                               InstallmentPayParam firstPayParam,
                               InstallmentPayParam secondPayParam) {
        this.activity = activity;

        this.resultType = resultType;
        this.orderIds = orderIds;
        this.firstPayParam = firstPayParam;
        this.secondPayParam = secondPayParam;

        // Field initializers run before the constructor body, so viewStyle is already created here
        // even though it is declared further down; the activity view stays hidden until alert data
        // arrives.
        viewStyle.visibility.set(View.GONE);

        OrderPayResultHeaderModel orderPayResultHeaderModel =
                new OrderPayResultHeaderModel(activity, orderIds, resultType);
        orderPayResultHeaderModel.setInstallmentParam(firstPayParam);
        orderPayResultHeaderModel.setRepayPlanParam(secondPayParam);
        // The header is inserted first so it stays at index 0, which the trimming loop in loadPage
        // keeps.
        items.insertItem(orderPayResultHeaderModel);

        orderPayResultHeaderModel.updateOrderStatus(resultType);

        // resultType must be non-null, because a switch on a null String throws
        // NullPointerException; only these two values trigger the alert request.
        switch (resultType) {
            case "订单支付成功":
            case "下单成功": {
                loadOrderActivityInfo(orderIds);
                break;
            }
        }
        loadPage(itemOffset);
    }

    public class ViewStyle {
        public final ObservableInt visibility = new ObservableInt();
        public ObservableBoolean loadComplete = new ObservableBoolean(true);
    }

    public ViewStyle viewStyle = new ViewStyle();

    /**
     * These setters only replace the stored params; the header model built in the constructor
     * keeps the params it was given.
     */
    public void setFirstPayParam(InstallmentPayParam firstPayParam) {
        this.firstPayParam = firstPayParam;
    }

    public void setSecondPayParam(InstallmentPayParam secondPayParam) {
        this.secondPayParam = secondPayParam;
    }

    /**
     * Requests one page of recommended products for these orders starting at offset, then appends
     * them to items as product rows.
     */
    private void loadPage(final int offset) {
        PageParam param = new PageParam();
        param.pageSize = pageSize;
        param.start = offset;
        param.origin = "orderSuccess";
        param.orderIdList = orderIds;

        // Cleared while the request is in flight and set back in both onError and onNext, so the
        // loading state never sticks.
        viewStyle.loadComplete.set(false);

        Net.subscribe(Net.getApi(MainPageApi.class, true).queryLikeSpu(param), new SimpleObserver<Result<List<SpuView>>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewStyle.loadComplete.set(true);
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                viewStyle.loadComplete.set(true);
                if (result.success) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                        // A fresh load (offset 0, from the constructor or a refresh) drops all
                        // rows after the header, but only once non-empty data arrives, so a
                        // refresh that returns nothing keeps the old rows.
                        if (offset == 0) {
                            // keep only the header item
                            while (items.size() > 1) {
                                items.removeItem(items.get(1));
                            }
                        }

                        // With pageSize 10, a page of 7 marks the end and loadMoreCommand stops
                        // requesting; a full page of 10 leaves loading open.
                        if (result.data.size() < pageSize) {
                            reachedEnd = true;
                        }

                        // each guess item shows up to two products; a half-filled last item is completed first
                        for (int i = 0; i < result.data.size(); i++) {
                            // True only while the header is the sole item, i.e. for the first row
                            // of a fresh list; the flag is passed into the row's constructor.
                            boolean isSingleItem = items.size() <= 1;
                            if (isSingleItem) {
                                if (i + 1 < result.data.size()) {
                                    NewShoppingCartGuessViewModel viewModel =
                                            new NewShoppingCartGuessViewModel(null,
                                                    activity, result.data.get(i), result.data.get(i + 1), isSingleItem);
                                    viewModel.setImageRes(R.drawable.img_guess_like_spu_else);
                                    items.insertItem(viewModel);
                                    // Skips the partner product already placed in this row.
                                    i = i + 1;
                                } else {
                                    NewShoppingCartGuessViewModel viewModel =
                                            new NewShoppingCartGuessViewModel(null,
                                                    activity, result.data.get(i), null, isSingleItem);
                                    viewModel.setImageRes(R.drawable.img_guess_like_spu_else);
                                    items.insertItem(viewModel);
                                }
                            } else {
                                // If the last row reports its guess visibility as GONE, this
                                // product fills it through setGuessSpu instead of starting a new
                                // row. For example, 3 products on an empty list make rows (p0,p1)
                                // and (p2); the next page's first product can then join p2's row.
                                if (((NewShoppingCartGuessViewModel)items.get(items.size() - 1)).getGuessVisibility() == View.GONE) {
                                    ((NewShoppingCartGuessViewModel)items.get(items.size() - 1)).setGuessSpu(result.data.get(i));
                                } else {
                                    if (i + 1 < result.data.size()) {
                                        NewShoppingCartGuessViewModel viewModel =
                                                new NewShoppingCartGuessViewModel(null,
                                                        activity, result.data.get(i), result.data.get(i + 1), isSingleItem);
                                        viewModel.setImageRes(R.drawable.img_guess_like_spu_else);
                                        items.insertItem(viewModel);
                                        i = i + 1;
                                    } else {
                                        NewShoppingCartGuessViewModel viewModel =
                                                new NewShoppingCartGuessViewModel(null,
                                                        activity, result.data.get(i), null, isSingleItem);
                                        viewModel.setImageRes(R.drawable.img_guess_like_spu_else);
                                        items.insertItem(viewModel);
                                    }
                                }
                            }
                        }

                        // Advances by products received, not rows added: 10 products make 5 rows
                        // but move the offset by 10.
                        advanceOffset(result.data.size());
                    }
                } else {
                    ULog.d(result.errorMsg);
                }
            }
        });
    }

    private void advanceOffset(int size) {
        itemOffset += size;
    }

    /**
     * A successful result with data shows the view, using the image URL when present and the
     * fallback drawable otherwise. A failed result or a network error only sets the fallback
     * drawable and leaves the view hidden. A successful result with null data changes nothing.
     */
    private void loadOrderActivityInfo(List<Long> orderIdList) {
        Net.subscribeWithListeners(Net.getApi(OrderApi.class, true).queryActivityAlert(orderIdList),
             new SubscriberOnNextListener<Result<OrderActivityInfo>>() {
                 @Override
                 public void onNext(Result<OrderActivityInfo> result) {
                     if (result.success) {
                         if (result.data != null) {
                             orderActivityInfo = result.data;
                             viewStyle.visibility.set(View.VISIBLE);
                             if (!TextUtils.isEmpty(orderActivityInfo.img)) {
                                 imageUrl.set(orderActivityInfo.img);
                             } else {
                                 imageDrawable.set(activity.getDrawableRes(R.drawable.ren));
                             }
                         }
                     } else {
                         imageDrawable.set(activity.getDrawableRes(R.drawable.ren));
                         ULog.e(result.errorMsg);
                     }
                 }
             }, new SubscriberOnErrorListener() {
                 @Override
                 public void onError(Throwable e) {
                     ULog.e(e.getMessage());
                     imageDrawable.set(activity.getDrawableRes(R.drawable.ren));
                 }
             }, activity);
    }

    /**
     * Set once a short page arrives; only refreshCommand clears it.
     */
    private boolean reachedEnd = false;

    /**
     * Restarts paging from offset 0 and clears reachedEnd so loadMoreCommand works again; existing
     * rows are replaced when the first page arrives.
     */
    public ReplyCommand refreshCommand = new ReplyCommand<>(() -> {
        itemOffset = 0;
        loadPage(itemOffset);
        reachedEnd = false;
    });

    public final ReplyCommand hideCommand = new ReplyCommand<>(() -> {
        viewStyle.visibility.set(View.GONE);
    });

    public final ReplyCommand goToPageCommand = new ReplyCommand<>(() -> {
        // Navigation needs all three alert fields; if any is missing the command does nothing and
        // the screen stays open.
        if (orderActivityInfo != null && !TextUtils.isEmpty(orderActivityInfo.pageId) && orderActivityInfo.pageParam != null) {
            FaunaCommonUtil.getInstance().pushToNextPage(activity, orderActivityInfo.pageId, orderActivityInfo.pageParam, -1);
            hideCommand.execute();
            // Result code 9 tells the caller this screen closed after opening the activity page.
            activity.setResult(9);
            activity.closeCurrentActivity(false);
        }
    });

    /**
     * The Integer argument is ignored; each call requests the next page from the current
     * itemOffset unless the end has been reached.
     */
    public ReplyCommand<Integer> loadMoreCommand = new ReplyCommand<>((answer) -> {
        if (!reachedEnd) {
            loadPage(itemOffset);
        }
    });

}
