/*
 * Shows a store's common goods in a RecyclerView and lets the user delete them. onBindItemHolder
 * fills in the category, brand and monthly amount for each non-null entry and wires the delete
 * icon to a confirmation dialog. Confirming calls removeCommonGoods and sets the activity's result
 * to 20. removeCommonGoods sends the removal request; on success it drops the matching entry from
 * dataList by id and redraws the list. On a network error or an unsuccessful result it shows an
 * error dialog and leaves the list unchanged.
 */
package com.galbeto.fauna.adapter;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RemoveCommonGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

public class ModifyStoreCommonGoodsAdapter extends BaseRecyclerListAdapter<StoreUseGoodsInfo, ModifyStoreCommonGoodsAdapter.ViewHolder> {
    /**
     * Host activity, used for dialogs, strings and snackbars, and as the request observer's
     * context.
     */
    BaseActivity activity;

    public ModifyStoreCommonGoodsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewHolder onCreateItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.modify_store_common_goods_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItemHolder(final ViewHolder holder, final int position) {
        final StoreUseGoodsInfo info = dataList.get(position);
        // A null entry gets no text and no delete listener here.
        if (info != null) {
            holder.commonGoodsListType.setText(info.catName);
            holder.commonGoodsListBrand.setText("品牌:" + info.brandName);
            String amountStr = "";
            // A null amount leaves the number blank, so the text shows the prefix followed
            // directly by the unit.
            if (info.goodsAmount != null) {
                amountStr = FaunaCommonUtil.transformMoney(info.goodsAmount);
            }
            holder.commonGoodsListAmount.setText("用量:" + amountStr + " 元/月");
            holder.commonGoodsListDelete.setVisibility(View.VISIBLE);
            holder.commonGoodsListDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MsgUtil.confirm(activity, activity.getResources().getString(R.string.confirm_delete_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The result code is set as soon as the user confirms, before the
                            // server answers. The bound position is passed along, but the entry to
                            // remove is found by id in the response handler.
                            removeCommonGoods(info.id, position);
                            activity.setResult(20);
                        }
                    });
                }
            });
        }
    }

    /**
     * 删除一条常用商品
     */
    final void removeCommonGoods(Long id, final int position) {
        // The request carries only the goods id.
        RemoveCommonGoodsParam param = new RemoveCommonGoodsParam();
        param.id = id;
        Net.startRequest(Net.createApi(BuyerStoreApi.class, true).removeStoreUseGoods(param), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first, then the network error dialog is shown on the
                // application context.
                super.onError(e);
                MsgUtil.netErrorDialog(FaunaApplicationLike.mContext, activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // When success is false, the delete-failed dialog appears and dataList is left as
                // it was.
                if (result.success) {
                    activity.showShortSnackbar(activity.getResources().getString(R.string.delete_success_text));
                    // Removes the entry whose id matches the deleted one, then redraws the
                    // whole list.
                    for (int i = 0; i < dataList.size(); i++) {
                        StoreUseGoodsInfo item = dataList.get(i);
                        // A null id matches nothing. The loop breaks after the first match, so at
                        // most one entry is removed and the index shift caused by remove is never
                        // reached.
                        if (item != null && id != null && id.equals(item.id)) {
                            dataList.remove(i);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(FaunaApplicationLike.mContext, activity.getResources().getString(R.string.delete_fail_text));

                }
            }
        });
    }

    /**
     * Row views for one common-goods item, bound by ButterKnife in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_goods_name)
        TextView commonGoodsListType;
        @BindView(R.id.common_goods_brand)
        TextView commonGoodsListBrand;
        @BindView(R.id.common_goods_amount)
        TextView commonGoodsListAmount;
        @BindView(R.id.common_goods_list_delete)
        ImageView commonGoodsListDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
