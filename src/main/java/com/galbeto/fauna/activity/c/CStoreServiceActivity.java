/*
 * Shows one store service: its image and name from the passed StoreServiceInfo, plus a list of
 * service items fetched for the given storeId and serviceCatId. onFirstFocus starts the request
 * and fills the header. The response callback builds an adapter over the returned items and
 * installs it on the nested list. Null data or an unsuccessful result shows a message whose button
 * closes the page, while a network error offers a retry that calls loadServiceItems again.
 */
package com.galbeto.fauna.activity.c;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.List;

public class CStoreServiceActivity extends BaseActivity {
    @Extra
    StoreServiceInfo serviceInfo;
    @Extra
    Long storeId;
    @Extra
    Long serviceCatId;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_item_container)
    NestFullListView serviceItemContainer;

    /**
     * Both login outcomes close this page.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_store_service_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The request starts before the header is filled. Neither step reads anything the other
        // one sets.
        loadServiceItems();
        // Without serviceInfo, the header image and name are left as laid out.
        if(serviceInfo!=null){
            // A fixed suffix is appended to the image address before loading.
            GlideUtil.getInstance().loadImage(this,serviceInfo.serviceCatImg+"!S",imageView, FaunaCommonUtil.getInstance().options);
            serviceName.setText(serviceInfo.serviceCatName);

        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.store_service);
    }

    private void loadServiceItems(){
        NetSubscriber<Result<List<StoreServiceInfo>>> subscriber = new NetSubscriber<>(this, true,
                new SimpleNetworkCallback<Result<List<StoreServiceInfo>>>() {
                    @Override
                    public void onResponse(Result<List<StoreServiceInfo>> result, NetView netView) {
                        // There are three outcomes. Success with data fills the list. Success with
                        // null data and an unsuccessful result both show a message, and its button
                        // closes the page.
                        if(result.success){
                            if(result.data!=null){
                                FullListViewAdapter<StoreServiceInfo> adapter =
                                        new FullListViewAdapter<StoreServiceInfo>(R.layout.c_store_service_item_view,result.data) {
                                    @Override
                                    public void onBindViewHolder(int pos, StoreServiceInfo detail, NestFullViewHolder holder) {
                                        // Shows servicePrice, or priceDesc when servicePrice is
                                        // null or empty.
                                        if(TextUtils.isEmpty(detail.servicePrice)){
                                            holder.setText(R.id.price_text,detail.priceDesc);
                                        }else{
                                            holder.setText(R.id.price_text,detail.servicePrice);
                                        }
                                        holder.setText(R.id.name_text,detail.serviceCatName);
                                        View bottomDivider = holder.findView(R.id.bottom_divider);
                                        // Only the last row hides its divider, and it also
                                        // re-shows the previous row's divider. For example, with
                                        // three items, binding pos 2 turns row 1's divider on and
                                        // its own off, while rows 0 and 1 show theirs through the
                                        // else branch.
                                        if(pos == result.data.size()-1){
                                            NestFullViewHolder prevHolder = serviceItemContainer.getHolder(pos-1);
                                            // The previous row's holder may be absent, so it is
                                            // checked before its divider is touched.
                                            if(prevHolder!=null){
                                                prevHolder.findView(R.id.bottom_divider).setVisibility(View.VISIBLE);
                                            }
                                            bottomDivider.setVisibility(View.GONE);
                                        }else{
                                            bottomDivider.setVisibility(View.VISIBLE);
                                        }
                                    }
                                };
                                serviceItemContainer.setAdapter(adapter);
                            }else{
                                netView.showErrorMessage("数据为空", v->popView());
                            }
                        }else{
                            netView.showErrorMessage(result.errorMsg,v->popView());
                        }
                    }

                    @Override
                    public void onResponseError(Throwable throwable, NetView netView) {
                        // Retry reruns the whole request with the same storeId and serviceCatId.
                        netView.showErrorWithListener(v->loadServiceItems());
                    }
                });
        // The title is set on the subscriber before subscribe2 hands it the request.
        subscriber.withTitle(formatString(R.string.store_service));
        // The query uses only the storeId and serviceCatId extras; serviceInfo is used only for
        // the header.
        RxNet.subscribe2(Net.getService(CApi.class,true).queryStoreServiceDetail(storeId,serviceCatId),subscriber);
    }
}
