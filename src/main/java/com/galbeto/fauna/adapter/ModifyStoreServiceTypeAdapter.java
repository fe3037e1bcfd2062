/*
 * Lists the store's service types as rows, each with a remove icon that asks for confirmation and
 * then deletes the service on the server. onCreateItemHolder builds rows from the shared list item
 * layout, and onBindItemHolder fills them from dataList and attaches the remove listener. A
 * confirmed click calls deleteServiceType with the entry's id. On success the matching entry is
 * removed locally, the list is redrawn and result code 18 is set on the activity. On failure the
 * server's message is shown.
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
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

/** 该门店的服务类型适配器
 */
public class ModifyStoreServiceTypeAdapter extends BaseRecyclerListAdapter<StoreServiceInfo, ModifyStoreServiceTypeAdapter.ViewHolder> {

    /**
     * Serves as the context for the dialogs and the request, shows the snackbar and receives the
     * result code.
     */
    BaseActivity activity;

    public ModifyStoreServiceTypeAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ModifyStoreServiceTypeAdapter.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fauna_common_list_item, parent, false);
        return new ModifyStoreServiceTypeAdapter.ViewHolder(v);
    }

    @Override
    protected void onBindItemHolder(ViewHolder holder,final int position) {
        final StoreServiceInfo serviceInfo = dataList.get(position);
        // A null entry leaves the row's views and click listener as they were.
        if(serviceInfo != null) {
            holder.dataItemText.setText(serviceInfo.serviceItemName);
            // The divider is hidden and the reduce icon becomes the remove button.
            holder.imgDivider.setVisibility(View.GONE);
            holder.dataItemImgLayout.setVisibility(View.VISIBLE);
            holder.dataItemImg.setImageResource(R.drawable.ico_reduce);
            holder.dataItemImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsgUtil.confirm(activity, "\u786e\u8ba4\u8981\u5220\u9664\u8be5\u670d\u52a1\u7c7b\u578b\u5417", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The delete runs only after the user confirms, and the dialog is
                            // dismissed first.
                            dialogInterface.dismiss();
                            deleteServiceType(serviceInfo.id, position);
                        }
                    });
                }
            });
        }
    }

    final void deleteServiceType(final Long id, final int position) {
        // The request body is a new StoreServiceInfo with only its id set.
        StoreServiceInfo info = new StoreServiceInfo();
        info.id = id;
        Net.subscribe(Net.getApi(BuyerStoreApi.class,true).removeStoreService(info), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                // The base observer's handling runs first, then the generic network error string
                // is shown in a dialog.
                super.onError(e);
                MsgUtil.netErrorDialog(activity,activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if(result.success){
                    activity.showShortSnackbar("\u5220\u9664\u6210\u529f");
                    // position was captured at bind time and may be stale, so the entry is
                    // looked up by id. notifyDataSetChanged rebinds all remaining rows, so each
                    // click listener captures its new position.
                    for (int k = 0; k < dataList.size(); k++) {
                        StoreServiceInfo s = dataList.get(k);
                        // Requires a non-null stored id, so a null id removes nothing, yet the
                        // list is still redrawn and result 18 is still set. Long.equals compares
                        // values, so ids match even when they are different Long objects.
                        if (s != null && s.id != null && s.id.equals(id)) {
                            dataList.remove(k);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    // Reached only on success, after dataList has been updated.
                    activity.setResult(18);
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
