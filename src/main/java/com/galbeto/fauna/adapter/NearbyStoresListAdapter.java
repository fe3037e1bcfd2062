/*
 * Shows a list of UserAddressInfo entries as store rows in a RecyclerView. onCreateItemHolder
 * inflates one row layout and wraps it in a ViewHolder, and onBindItemHolder fills that holder
 * from the entry at the given position. The base adapter supplies dataList and calls both methods,
 * while the Activity given to the constructor is used for image loading and for the phone call
 * started from a row.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;
import com.galbeto.fauna.widget.MTextView;

public class NearbyStoresListAdapter  extends BaseRecyclerListAdapter<UserAddressInfo, NearbyStoresListAdapter.ViewHolder> {
    /**
     * Context passed to GlideUtil and FaunaCommonUtil.call; kept for the adapter's lifetime.
     */
    private Activity activity;

    public NearbyStoresListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindItemHolder(ViewHolder viewHolder, int i) {
       final UserAddressInfo userAddress = dataList.get(i);
        viewHolder.shopNameText.setText(userAddress.consignee);
        viewHolder.shopAddressText.setMText(new SpannableString(userAddress.address));
        viewHolder.shopMobileText.setText(userAddress.consigneeMobile);
        // The image path is the entry's email field with "!S" appended.
        GlideUtil.getInstance().loadImage(activity,userAddress.email+"!S",viewHolder.shopImage,FaunaCommonUtil.getInstance().options);
        // Each bind replaces the previous listener, so a recycled row dials the number of the
        // entry it now shows, captured in the final local above.
        viewHolder.mobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaunaCommonUtil.call(activity,userAddress.consigneeMobile);
            }
        });

    }

    @Override
    protected ViewHolder onCreateItemHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nearby_stores_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_image)
        ImageView shopImage;
        @BindView(R.id.mobile_view)
        LinearLayout mobileView;
        @BindView(R.id.shop_name_text)
        TextView shopNameText;
        @BindView(R.id.shop_address_text)
        MTextView shopAddressText;
        @BindView(R.id.shop_mobile_text)
        TextView shopMobileText;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the row layout must contain every bound
            // id.
            ButterKnife.bind(this, itemView);
        }
    }
}
