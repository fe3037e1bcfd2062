/*
 * Supplies the rows of a product list for the store management screen and runs the delete and
 * sale-status actions those rows trigger. getView binds each SpuView into a recycled row and uses
 * the shared saleStatus field, which the screen sets through setSaleStatus, to decide which
 * buttons and whether the rejection note appear. A button press goes through a confirm dialog to
 * checkSpu, which asks the server whether the product needs a price decision first. The answer
 * either ends the flow with a notice, offers a choice whose key is passed on, or goes straight to
 * dispatchSpuAction, which calls deleteSpu or updateSaleStatus. Both of these requests report back
 * to the activity, which resets its paging on success.
 */
package com.galbeto.fauna.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.StoreProductManageActivity;
import com.galbeto.fauna.activity.product.UploadGoodsActivity;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.kotlin.api.entity.CheckSpuResult;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.DashedLine;

import java.util.ArrayList;
import java.util.List;

public class StoreProductManageAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, show dialogs and progress, and start the edit screen; every network
     * callback in this class calls back into it.
     */
    private StoreProductManageActivity activity;
    /**
     * getCount and getItem read this list directly, and getSpuViews hands out the same reference,
     * so whoever fills it changes what the adapter shows.
     */
    private List<SpuView> spuViews;
    /**
     * Applies to every row at once: 0 shows the take-off-sale button, 1 the put-on-sale button, 2
     * and 3 hide it, and 3 also shows the rejection reason. It is also the value sent to the
     * server as saleParam.
     */
    private int saleStatus;
    /**
     * Holds only the holder of the row most recently bound; the click handlers capture spu or read
     * the button tag, so a later bind does not change which product they act on.
     */
    private ViewHolder viewHolder;

    public List<Boolean> checkedFlags;

    public StoreProductManageAdapter(StoreProductManageActivity activity){
        this.activity = activity;
        spuViews = new ArrayList<>();
        saleStatus = 0;
        checkedFlags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return spuViews.size();
    }

    @Override
    public Object getItem(int position) {
        return spuViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SpuView spu = spuViews.get(position);

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored as the tag. Recycled rows reuse that tag, which is why every visibility
        // below is set explicitly in each branch.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.store_product_manage_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (saleStatus == 2 || saleStatus == 3) {
            viewHolder.on_off_border_text.setVisibility(View.GONE);
        } else {
            if (saleStatus == 0) {
                viewHolder.on_off_border_text.setVisibility(View.VISIBLE);
                viewHolder.on_off_border_text.setText("下架");
            } else if (saleStatus == 1) {
                viewHolder.on_off_border_text.setVisibility(View.VISIBLE);
                viewHolder.on_off_border_text.setText("上架");
            }
        }
        if (saleStatus == 3) {
            viewHolder.refuse_reason_layout.setVisibility(View.VISIBLE);
            String approveResult = spu.approveResult;
            // A null reason is replaced with an empty string so a recycled row does not keep
            // another product's reason.
            if (approveResult != null)
                viewHolder.refuse_reason_text.setText(approveResult);
            else
                viewHolder.refuse_reason_text.setText("");

        } else {
            viewHolder.refuse_reason_layout.setVisibility(View.GONE);
        }

        // A non-empty preformatted range from the server wins; otherwise FaunaCommonUtil builds
        // the text from the min, max and single price fields.
        String displayPrice = !TextUtils.isEmpty(spu.priceRangeDisp) ? spu.priceRangeDisp :
                FaunaCommonUtil.getInstance().getPriceString(spu.minGoodsPricePos,
                        spu.maxGoodsPricePos,spu.goodsPricePos,spu.goodsPrice);
        viewHolder.goodsPrice.setText(displayPrice);

        // The product is stored as the button's tag and read back on click, so the listener acts
        // on whatever product this row shows at that moment.
        viewHolder.on_off_border_text.setTag(spu);
        viewHolder.on_off_border_text.setOnClickListener((v) -> confirmSaleToggle((SpuView)v.getTag()));

        viewHolder.delete_text.setOnClickListener((v) -> {
            // Taps that FaunaCommonUtil.isFastDoubleClick flags are ignored, so no dialog opens
            // for them.
            if (!FaunaCommonUtil.isFastDoubleClick()){
                MsgUtil.confirm(activity, "确定要删除该商品吗？", (dialog, which) -> {
                    checkSpu(spu, "remove");
                    dialog.dismiss();
                });
            }
        });

        viewHolder.modify_text.setOnClickListener((v) -> {
            if (!FaunaCommonUtil.isFastDoubleClick()){
                // beStepPrice is a boxed Boolean, so null is checked before unboxing; a product
                // with step pricing is not opened for editing and only gets a message pointing to
                // the desktop merchant backend.
                final Boolean beStepPrice = spu.beStepPrice;
                if (beStepPrice != null && beStepPrice) {
                    MsgUtil.netErrorDialog(activity, "该商品已配置阶梯价，请在电脑端商家后台进行配置。");
                } else if (spu.id != null){
                    Bundle bundle = new Bundle();
                    bundle.putLong("spuId", spu.id);
                    activity.pushActivityForResult(UploadGoodsActivity.class, bundle, 100);
                }
            }
        });

        // The suffix "!S" is appended to the stored image address before loading.
        final String image = spu.spuImg + "!S";
        GlideUtil.getInstance().loadImage(activity, image, viewHolder.product_img, FaunaCommonUtil.getInstance().cubeImageOptions);
        viewHolder.product_name.setText(spu.goodsName);
        // Child views left in sellCitiesLayout from a recycled row are removed, and this adapter
        // adds none back.
        if(viewHolder.sellCitiesLayout.getChildCount()!=0)
        {
            viewHolder.sellCitiesLayout.removeAllViews();
        }
        return convertView;
    }
    /**
     * ButterKnife.bind fills each annotated field from the row view through the ViewHolder
     * binding, which throws when any of these ids is missing from the layout.
     */
    class ViewHolder{
        @BindView(R.id.product_img)
        ImageView product_img;
        @BindView(R.id.product_name)
        TextView product_name;

        @BindView(R.id.sell_cities_layout)
        LinearLayout sellCitiesLayout;

        @BindView(R.id.refuse_reason_layout)
        LinearLayout refuse_reason_layout;
        @BindView(R.id.refuse_reason_text)
        TextView refuse_reason_text;
        @BindView(R.id.modify_text)
        TextView modify_text;
        @BindView(R.id.delete_text)
        TextView delete_text;
        @BindView(R.id.on_off_border_text)
        TextView on_off_border_text;
        @BindView(R.id.goods_price)
        TextView goodsPrice;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for a price row with expand and close controls; its fields are filled through the
     * item view binding.
     */
    class ItemViewHolder {
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.sell_cities_label)
        TextView sellCitiesLabel;
        @BindView(R.id.cities_text)
        TextView citiesText;
        @BindView(R.id.expand_text)
        TextView expandText;
        @BindView(R.id.close_text)
        TextView closeText;
        @BindView(R.id.dash_line)
        DashedLine dashLine;
        @BindView(R.id.sell_cities_layout)
        LinearLayout sellCitiesLayout;


        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The dialog depends on saleStatus rather than on the product: 0 offers taking it off sale, 1
     * offers putting it on sale, and any other value shows no dialog. Cancelling only dismisses
     * the dialog and calls initLoginFilter.
     */
    private void confirmSaleToggle(SpuView spu){
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            if (saleStatus == 0 ){
                MsgUtil.confirmCancel(activity, "确定要下架该商品吗？",
                        (dialog, which) -> {
                            checkSpu(spu, "setNotOnSale");
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            activity.initLoginFilter();
                        });
            } else if (saleStatus == 1){
                MsgUtil.confirmCancel(activity, "确定要上架该商品吗？",
                        (dialog, which) -> {
                            checkSpu(spu, "setOnSale");
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            activity.initLoginFilter();
                        });
            }
        }
    }
    /**
     * spu.id goes through its string form to Integer, so a null id or one beyond int range throws
     * before any request is made. saleParam carries the adapter's current saleStatus, and priceKey
     * is set only when it is non-empty.
     */
    private void updateSaleStatus(SpuView spu, String priceKey){
        activity.showProgress();
        GoodsInfoParam param = new GoodsInfoParam();
        param.id = Integer.valueOf(spu.id.toString());
        param.saleParam = saleStatus;
        if(!TextUtils.isEmpty(priceKey)){
            param.raySpuPriceHandleKey = priceKey;
        }
        Net.subscribe(Net.getApi(GoodsApi.class, true).updateOnSale(param), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.initLoginFilter();
                // The failure text uses on-sale or off-sale wording according to saleStatus when
                // the callback runs; other values add no message.
                if (saleStatus == 1) {
                    MsgUtil.netErrorDialog(activity, "上架失败，请重试！");
                } else if (saleStatus == 0) {
                    MsgUtil.netErrorDialog(activity, "下架失败，请重试！");
                }
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                activity.initLoginFilter();

                // On success the activity resets its page start and then registers its receiver
                // before the snackbar is shown; on failure the server's errorMsg is shown as it
                // is.
                if (result.success) {
                    activity.resetPageStart();
                    activity.registerLoginReceiver();
                    if (saleStatus == 1){
                        activity.showShortSnackbar("上架成功！");
                    } else if (saleStatus == 0){
                        activity.showShortSnackbar("下架成功！");
                    }
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }
            }
        });
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<SpuView> getSpuViews() {
        return spuViews;
    }

    /**
     * Only stores the value; rows already on screen keep their buttons until getView runs for them
     * again.
     */
    public void setSaleStatus(int status) {
        this.saleStatus = status;
    }

    /**
     * Uses the same id conversion as updateSaleStatus but calls removeSpuDraft and sends no
     * saleParam. A transport error shows the activity's generic network message instead of a
     * delete-specific one.
     */
    private void deleteSpu(SpuView spu, String priceKey){
        activity.showProgress();
        GoodsInfoParam param = new GoodsInfoParam();
        param.id = Integer.valueOf(spu.id.toString());
        if(!TextUtils.isEmpty(priceKey)){
            param.raySpuPriceHandleKey = priceKey;
        }
        Net.subscribe(Net.getApi(GoodsApi.class, true).removeSpuDraft(param), new SimpleObserver<Result>(activity) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.initLoginFilter();
                MsgUtil.netErrorDialog(activity, activity.networkErrorString);
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                activity.initLoginFilter();

                if (result.success) {
                    activity.resetPageStart();
                    activity.registerLoginReceiver();
                    activity.showShortSnackbar("删除成功！");
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }
            }
        });
    }

    /**
     * Asks whether the product needs a price decision before the action runs. If the check request
     * itself fails, the error is only logged and the action goes ahead with no price key.
     */
    private void checkSpu(SpuView spu, String action) {
        activity.showProgress();
        UploadGoodsParam uploadGoodsParam = new UploadGoodsParam();
        uploadGoodsParam.id = spu.id;
        uploadGoodsParam.spuId = spu.spuId;
        uploadGoodsParam.checkRaySpuAction = action;

        Net.subscribe(Net.getApi(GoodsApi.class, true).checkIsRaySpu(uploadGoodsParam), new SimpleObserver<Result<CheckSpuResult>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ULog.i(e.getMessage());
                dispatchSpuAction(spu, action, null);
            }

            @Override
            public void onNext(Result<CheckSpuResult> result) {
                super.onNext(result);
                // Example: success with showTip true and btnSingle "" skips this branch and opens
                // the two-button dialog, where the left button dispatches the action with
                // btnLeftKey as the price key and the right one cancels. A non-empty btnSingle
                // shows a single-button notice that ends the flow without running the action.
                if (result.success && result.data != null && result.data.getShowTip() &&
                        !TextUtils.isEmpty(result.data.getBtnSingle())){
                    MsgUtil.confirmWithoutCancel(activity, result.data.getBtnSingle(), (dialog, which) ->{
                        dialog.dismiss();
                        activity.initLoginFilter();
                    });
                } else if (result.success && result.data != null && result.data.getShowTip()){
                    CheckSpuResult checkSpuResult = result.data;
                    MsgUtil.pureConfirm(activity,  checkSpuResult.getTip(),
                            checkSpuResult.getBtnLeft(),
                            checkSpuResult.getBtnRight(), true,null,
                            (dialog, which) -> {
                                dialog.dismiss();
                                dispatchSpuAction(spu,action,checkSpuResult.getBtnLeftKey()); //根据具体意图继续执行
                            }, (dialog, which) -> {
                                dialog.dismiss();
                                activity.initLoginFilter();
                            });
                } else {
                    dispatchSpuAction(spu,action,null);
                }
            }
        });
    }

    /**
     * Both sale actions go to updateSaleStatus, which sends saleStatus rather than the action
     * string; any other action string returns without a request.
     */
    private void dispatchSpuAction(SpuView spu, String action, String priceKey) {
        if (TextUtils.equals(action, "remove")) {
            deleteSpu(spu, priceKey);
        } else if (TextUtils.equals(action, "setOnSale")){
            updateSaleStatus(spu, priceKey);
        } else if (TextUtils.equals(action, "setNotOnSale")) {
            updateSaleStatus(spu, priceKey);
        }
    }
}
