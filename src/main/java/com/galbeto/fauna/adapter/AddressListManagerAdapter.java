/*
 * Drives the address management list, where each row shows a UserAddressInfo through data binding
 * and ButterKnife supplies the row's action layouts for click handling. Row actions send requests
 * through UserAddressApi with the adapter's addressType. Setting a default reloads the whole list
 * via loadAddresses, deleting removes the matching row locally after the server agrees, and
 * editing opens AddressCreateActivity for a result. In selectMode a row tap returns the address to
 * the caller instead of offering delete. The host activity must be an AddressListActivity, because
 * the handlers cast to it for progress, snackbars, navigation and results.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.AddressListManagerItemBinding;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListManagerAdapter  extends RecyclerView.Adapter<AddressListManagerAdapter.BindingHolder>{
    Activity activity;
    private List<UserAddressInfo> addresses;
    private LayoutInflater inflater;
    /**
     * Read only while binding, so a change reaches the screen only for rows bound after it, such
     * as after notifyDataSetChanged.
     */
    public boolean selectMode = false;
    /**
     * Sent with the list and set-default requests and passed to the edit screen, so all three use
     * the same value.
     */
    private String addressType;

    public AddressListManagerAdapter(Activity activity,String addressType){
        this.activity = activity;
        addresses = new ArrayList<>();
        inflater = activity.getLayoutInflater();
        this.addressType = addressType;
    }
    @Override
    public int getItemCount() {
        // Null entries are counted too; onBindViewHolder skips binding them.
        return addresses.size();
    }

    /**
     * Replaces the rows only when the server reports success. On failure the current rows stay and
     * the server's errorMsg is shown. Unlike the row actions, it shows no progress bar.
     */
    private void loadAddresses(){
        UserAddressApi addressApi = Net.getApi(UserAddressApi.class,true);
        // The SimpleObserver receives the activity as a BaseActivity, and its super calls run
        // before this adapter's own handling.
        Net.subscribe(addressApi.getAddressList(this.addressType),new SimpleObserver<Result<List<UserAddressInfo>>>(((BaseActivity)activity)){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                MsgUtil.netErrorDialog(activity,activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<List<UserAddressInfo>> listResult) {
                super.onNext(listResult);
                if(listResult.success){
                    // Clearing and refilling keeps the same list instance that getAddresses hands
                    // out.
                    getAddresses().clear();
                    getAddresses().addAll(listResult.data);
                    notifyDataSetChanged();
                }else{
                    MsgUtil.netErrorDialog(activity,listResult.errorMsg);
                }
            }
        });
    }

    public List<UserAddressInfo> getAddresses(){
        return addresses;
    }
    @Override
    public void onBindViewHolder(BindingHolder holder, int postion) {
        final UserAddressInfo address = addresses.get(postion);

        if(address != null){
            // executePendingBindings applies the new address at once, so a recycled row does not
            // show the previous address for a frame before layout.
            holder.getBinding().setVariable(11,address);
            holder.getBinding().executePendingBindings();

            // These listeners capture this row's address, so each rebind replaces them with
            // listeners for the new item.
            holder.setDefaultAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDefaultAddress(address.id);
                }
            });
            holder.editImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the edit screen for result with request code 2, passing the address
                    // under "userAddressInfo", the mode "edit" and addressType.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userAddressInfo", address);
                    bundle.putString("type","edit");
                    bundle.putString("addressType",addressType);
                    ((AddressListActivity)activity).pushActivityForResult(AddressCreateActivity.class, bundle, 2);
                }
            });
            // Select mode returns the chosen address with RESULT_OK and closes the screen. The
            // delete button becomes INVISIBLE, which keeps its space in the row.
            if(selectMode){
                holder.addressManagerItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("userAddressInfo", address);
                        ((AddressListActivity)activity).setResult(Activity.RESULT_OK,intent);
                        ((AddressListActivity)activity).popView();
                    }
                });
                holder.deleteImageLayout.setVisibility(View.INVISIBLE);
            }else{
                holder.deleteImageLayout.setVisibility(View.VISIBLE);
                holder.deleteImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isDefault is a boxed value: null counts as not default, and only 1
                        // blocks deletion.
                        if(address.isDefault != null && address.isDefault == 1){
                            ((AddressListActivity)activity).showShortSnackbar("默认地址不能删除");
                            return;
                        }
                        // Deletion starts only after the user confirms, and the dialog is
                        // dismissed before the request goes out.
                        MsgUtil.confirm(activity, "确认删除该地址吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removal matches the address id once the server confirms.
                                deleteAddress(address.id,postion);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the binding
        // is kept on the holder for onBindViewHolder.
        AddressListManagerItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.address_list_manager_item, parent, false);
        View view = binding.getRoot();
        BindingHolder holder = new BindingHolder(view);
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Holds both the data binding that shows the address and the ButterKnife-bound action layouts,
     * all taken from the same root view.
     */
    class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        @BindView(R.id.delete_image_layout)
        LinearLayout deleteImageLayout;
        @BindView(R.id.edit_image_layout)
        LinearLayout editImageLayout;
        @BindView(R.id.set_default_address_layout)
        LinearLayout setDefaultAddressLayout;
        @BindView(R.id.address_manager_item_layout)
        LinearLayout addressManagerItemLayout;
        public BindingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * showProgressBar runs before the request, and hideProgressBar runs on both the error
     * and the response path. Keep the two paired when adding exit paths.
     */
    final void deleteAddress(final Long addressId, final int position){
        ((AddressListActivity)activity).showProgressBar();
        UserAddressApi addressApi = Net.getApi(UserAddressApi.class,true);
        Net.subscribe(addressApi.deleteAddressById(addressId),new SimpleObserver<Result>(((BaseActivity)activity)){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((AddressListActivity)activity).hideProgressBar();
                MsgUtil.netErrorDialog(activity,activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                ((AddressListActivity)activity).hideProgressBar();
                if(result.success){
                    ((AddressListActivity)activity).showShortSnackbar("删除成功");
                    // Only the first row with an equal non-null id is removed. If none matches,
                    // for example after a reload, the list is left as is and still refreshed.
                    for(int i = 0; i < addresses.size(); i++){
                        UserAddressInfo info = addresses.get(i);
                        if(info != null && info.id != null && info.id.equals(addressId)){
                            addresses.remove(i);
                            break;
                        }
                    }
                    // notifyDataSetChanged rebinds every row, so the positions captured by earlier
                    // listeners are replaced as well.
                    notifyDataSetChanged();
                }else{
                    MsgUtil.netErrorDialog(activity,result.errorMsg);
                }
            }
        });
    }

    /**
     * On success the whole list is reloaded rather than one row patched, so every row's default
     * state comes from the server. showProgressBar is paired with
     * hideProgressBar as in deleteAddress.
     */
    private void setDefaultAddress(Long addressId){
        ((AddressListActivity)activity).showProgressBar();
        UserAddressApi addressApi = Net.getApi(UserAddressApi.class,true);
        // Setting a default sends both addressType and the id, while delete sends only the id.
        Net.subscribe(addressApi.setDefaultAddress(this.addressType,addressId),new SimpleObserver<Result>(((BaseActivity)activity)){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((AddressListActivity)activity).hideProgressBar();
                MsgUtil.netErrorDialog(activity,activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                ((AddressListActivity)activity).hideProgressBar();
                if(result.success){
                    ((AddressListActivity)activity).showShortSnackbar("设置成功");
                    // loadAddresses reports its own failures, so nothing more is done here.
                    loadAddresses();
                }else{
                    MsgUtil.netErrorDialog(activity,result.errorMsg);
                }
            }
        });
    }
}
