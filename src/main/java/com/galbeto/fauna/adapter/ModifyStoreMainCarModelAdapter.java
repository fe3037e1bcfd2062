/*
 * Lists a store's main car models as rows, each with a remove icon that asks for confirmation and
 * then deletes the model on the server. onCreateItemHolder builds the rows and onBindItemHolder
 * fills them from dataList. A confirmed click calls deleteCarModel with the entry's id. Only after
 * the server reports success is the matching entry dropped from dataList, the list redrawn and
 * result code 17 set on the activity, so the local list follows the server.
 */
package com.galbeto.fauna.adapter;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

/**修改汽修门店主修车型的适配器
 */
public class ModifyStoreMainCarModelAdapter extends BaseRecyclerListAdapter<StoreFixCarInfo, ModifyStoreMainCarModelAdapter.ViewHolder> {

    /**
     * Serves as the context for the dialogs and the request, shows the snackbar and receives the
     * result code.
     */
    BaseActivity activity;

    public ModifyStoreMainCarModelAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ModifyStoreMainCarModelAdapter.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fauna_common_list_item, parent, false);
        return new ModifyStoreMainCarModelAdapter.ViewHolder(v);
    }

    @Override
    protected void onBindItemHolder(ModifyStoreMainCarModelAdapter.ViewHolder holder,final int position) {
        final StoreFixCarInfo carInfo = dataList.get(position);
        // A null entry leaves the row's views and click listener as they were.
        if(carInfo != null) {
            holder.dataItemText.setText(carInfo.carBrandName);
            // In this shared item layout the divider is hidden and the reduce icon acts as the
            // remove button.
            holder.imgDivider.setVisibility(View.GONE);
            holder.dataItemImgLayout.setVisibility(View.VISIBLE);
            holder.dataItemImg.setImageResource(R.drawable.ico_reduce);
            holder.dataItemImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsgUtil.confirm(activity, "\u786e\u8ba4\u8981\u5220\u9664\u8be5\u8f66\u578b\u5417", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The deletion starts only from the dialog's confirm listener, after
                            // the dialog is dismissed.
                            dialogInterface.dismiss();
                            deleteCarModel(carInfo.id, position);
                        }
                    });
                }
            });
        }
    }

    final void deleteCarModel(final Long id, final int position) {
        // The request body is a new StoreFixCarInfo with only its id set.
        StoreFixCarInfo info = new StoreFixCarInfo();
        info.id = id;
        Net.subscribe(Net.getApi(BuyerStoreApi.class,true).removeFixCar(info), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                // The base observer's handling runs first, then a dialog shows the generic network
                // error string.
                super.onError(e);
                MsgUtil.netErrorDialog(activity,activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if(result.success){
                    activity.showShortSnackbar("\u5220\u9664\u6210\u529f");
                    // The entry is looked up by id, since the list may have shifted after
                    // the row was bound. notifyDataSetChanged rebinds every remaining row, so
                    // each click listener captures its new position.
                    for (int k = 0; k < dataList.size(); k++) {
                        StoreFixCarInfo c = dataList.get(k);
                        // Matches null-safely. A null id removes the first entry whose id is also
                        // null; otherwise the first entry with an equal id is removed. The break
                        // stops the loop after one removal.
                        if (c != null && (id == null ? c.id == null : id.equals(c.id))) {
                            dataList.remove(k);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    // Reached only on success, after the list has been updated.
                    activity.setResult(17);
                }else {
                    // A rejected request shows the server's errorMsg and leaves dataList
                    // unchanged.
                    MsgUtil.netErrorDialog(activity,result.errorMsg);
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills these four fields through the matching ViewBinding class, which
     * throws if any id is missing from the row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data_item_text)
        TextView dataItemText;
        @BindView(R.id.data_item_img_layout)
        LinearLayout dataItemImgLayout;
        @BindView(R.id.data_item_img)
        ImageView dataItemImg;
        @BindView(R.id.img_divider)
        ImageView imgDivider;

        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
