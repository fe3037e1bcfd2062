/*
 * Drives the address picker used while ordering. Each row shows the consignee, mobile number and a
 * formatted address, and marks the address whose id matches defaultAddressId. Tapping a row
 * returns that address to the caller with RESULT_FIRST_USER and closes the screen, while the edit
 * button opens AddressCreateActivity for result. Rows come from the list returned by getAddresses,
 * which callers fill directly.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared without a holder type, so onBindViewHolder casts each holder to this class's
 * ViewHolder, which onCreateViewHolder always creates.
 */
public class AddressListOrderAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<UserAddressInfo> addresses;
    private String defaultAddressId;
    private String addressType;

    /**
     * Takes a BaseActivity, but the click handlers cast it to AddressListActivity, so the host
     * must be one.
     */
    public AddressListOrderAdapter(BaseActivity activity,String defaultAddressId,String addressType){
        this.activity = activity;
        this.defaultAddressId = defaultAddressId;
        addresses = new ArrayList<>();
        this.addressType = addressType;
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        AddressListOrderAdapter.ViewHolder viewHolder = (AddressListOrderAdapter.ViewHolder)holder;
        final UserAddressInfo address = addresses.get(postion);

        if(address != null){
            viewHolder.consigneeView.setText(address.consignee);
            viewHolder.consigneeMobileView.setText(address.consigneeMobile);
            // The province, city, district, street and detail fields go to
            // FaunaCommonUtil.showAddress, and its result is the displayed text.
            String addressDetail = FaunaCommonUtil.showAddress(address.provinceName,address.cityName,
                    address.districtName,address.streetName,address.address,true);
            viewHolder.addressDetailView.setText(addressDetail);

            viewHolder.editImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same edit launch as in the management list: request code 2 with the
                    // address, mode "edit" and addressType.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userAddressInfo", address);
                    bundle.putString("type","edit");
                    bundle.putString("addressType",addressType);
                    ((AddressListActivity)activity).pushActivityForResult(AddressCreateActivity.class, bundle, 2);
                }
            });
            // The Long id is turned into text before comparing, so id 42 becomes "42" and matches
            // a defaultAddressId of "42"; a null defaultAddressId matches no row.
            if(String.valueOf(address.id).equals(defaultAddressId)){
                viewHolder.defaultAddressIcon.setImageResource(R.drawable.ico_confirm_red);
            }else{
                viewHolder.defaultAddressIcon.setImageResource(R.drawable.ico_unconfirmed);
            }

            // Returns the address as a Serializable extra in a Bundle under "userAddressInfo",
            // with the result code RESULT_FIRST_USER rather than RESULT_OK.
            viewHolder.addressItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userAddressInfo", address);
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_FIRST_USER, intent);
                    ((AddressListActivity)activity).popView();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_order_item,parent,false);
        return new AddressListOrderAdapter.ViewHolder(view);
    }

    public List<UserAddressInfo> getAddresses(){
        return addresses;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.consignee_view)
        TextView consigneeView;
        @BindView(R.id.consignee_mobile_view)
        TextView consigneeMobileView;
        @BindView(R.id.address_detail_view)
        TextView addressDetailView;
        @BindView(R.id.default_address_icon)
        ImageView defaultAddressIcon;
        @BindView(R.id.edit_image_layout)
        LinearLayout editImageLayout;
        @BindView(R.id.address_item_layout)
        LinearLayout addressItemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
