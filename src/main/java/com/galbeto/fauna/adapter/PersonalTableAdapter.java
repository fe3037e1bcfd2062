/*
 * Renders tiles for the personal center fragment from a list of PictureInfo and wires each tile's
 * tap. getView picks one of three looks per item: a full-tile image when personalTabImg is set, an
 * icon with a name when only personalTabIcon is set, or a local drawable with a name otherwise.
 * Every tap first sends a trace event through TraceUtil, logging rather than rethrowing any
 * exception, then either passes pageId and pageParam to FaunaCommonUtil.pushToNextPage or, for
 * local tiles, picks a destination by tile name. The adapter never adds to its list; getPictures()
 * hands it out for the caller to fill.
 */
package com.galbeto.fauna.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.evaluate.MyEvaluateActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.points.SignInGetPointsActivity;
import com.galbeto.fauna.activity.store.ModifyStoreAddressActivity;
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.PersonalCenterFragmentV2;
import com.galbeto.fauna.kotlin.api.entity.ContractInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalTableAdapter extends BaseAdapter {
    private List<PictureInfo> pictures = new ArrayList<>();

    /**
     * activity launches every destination; fragment supplies the class recorded in each trace
     * event and the progress bar shown during the store lookup.
     */
    BaseActivity activity;
    PersonalCenterFragmentV2 fragment;

    public PersonalTableAdapter(BaseActivity activity, PersonalCenterFragmentV2 fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    /**
     * getItem and getItemId give null and 0 for every position; getView reads pictures directly
     * instead of going through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;

        // A new row inflates the tile layout and keeps its Holder in the view tag; a recycled row
        // reuses that Holder, so each branch below must reset any state another branch may have
        // left, as the itemSingleImg visibility calls do.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_table_item,parent,false);
            viewHolder = new Holder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (Holder) convertView.getTag();
        }

        PictureInfo info = pictures.get(position);
        if(!TextUtils.isEmpty(info.personalTabImg)){
            viewHolder.itemSingleImg.setVisibility(View.VISIBLE);
            // Full-tile branch: only the single image is loaded, and itemImg and itemText keep
            // whatever a recycled row last had.
            GlideUtil.getInstance().loadImage(info.personalTabImg+"!M",viewHolder.itemSingleImg,FaunaCommonUtil.getInstance().cubeImageOptions);
            // Each bind replaces the listener, and the lambda captures this position's info, so a
            // tap acts on the item currently shown.
            viewHolder.container.setOnClickListener(v -> {
                // Tracing errors are caught and logged so they never block the navigation after
                // them. Image tiles send only pageId, icon tiles send pageId and the name, and
                // local tiles send only the name.
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("itemKey", info.pageId);
                    TraceUtil.Companion.getINSTANCE().sendEventTrace(TraceUtil.Companion.getINSTANCE().buildEventParams(1308, map, fragment.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                // Image and icon tiles navigate by pageId and pageParam alone, with no login or
                // double-tap check in this adapter.
                FaunaCommonUtil.getInstance().pushToNextPage(activity,info.pageId,info.pageParam,-1);
            });
        }else if(!TextUtils.isEmpty(info.personalTabIcon)){
            viewHolder.itemSingleImg.setVisibility(View.GONE);
            // Icon branch: the remote icon goes into itemImg beside the name, and the full-tile
            // image is hidden.
            GlideUtil.getInstance().loadImage(info.personalTabIcon+"!S",viewHolder.itemImg,FaunaCommonUtil.getInstance().cubeImageOptions);
            viewHolder.itemText.setText(info.tableName);
            viewHolder.container.setOnClickListener(v -> {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("itemKey", info.pageId);
                    map.put("itemName", info.tableName);
                    TraceUtil.Companion.getINSTANCE().sendEventTrace(TraceUtil.Companion.getINSTANCE().buildEventParams(1308, map, fragment.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                FaunaCommonUtil.getInstance().pushToNextPage(activity,info.pageId,info.pageParam,-1);
            });
        }else {
            // Local branch: resId is set directly as an image resource, with no network load.
            viewHolder.itemSingleImg.setVisibility(View.GONE);
            viewHolder.itemImg.setImageResource(info.resId);
            viewHolder.itemText.setText(info.tableName);

            viewHolder.container.setOnClickListener(v -> {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("itemName", info.tableName);
                    TraceUtil.Companion.getINSTANCE().sendEventTrace(TraceUtil.Companion.getINSTANCE().buildEventParams(1308, map, fragment.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                // The destination is chosen by exact match on the tableName literal, so changing a
                // tile's text changes which case runs; an unmatched name only sends the trace
                // event. A null tableName makes the String switch throw.
                switch (info.tableName) {
                    // Logged-in users open the target page and others go to LoginActivity; most
                    // cases below repeat this check on each tap.
                    case "我的积分":
                        if (SharedPreferencesManager.getInstance().isLoggedIn()){
                            activity.pushActivityForResult(SignInGetPointsActivity.class,null,0);
                        } else {
                            activity.pushView(LoginActivity.class,null);
                        }

                        break;
                    case "优惠券":
                        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                            Bundle tBundle = new Bundle();
                            tBundle.putString("titleText", "我的优惠券");
                            activity.pushActivityForResult(PersonalCouponActivity.class, tBundle, 0);
                        } else {
                            activity.pushView(LoginActivity.class,null);
                        }
                        break;
                    case "我的收藏":
                        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                            activity.pushActivityForResult(PersonalCollectionActivity.class,null, 0);
                        } else {
                            activity.pushView(LoginActivity.class, null);
                        }
                        break;
                    case "我的评价":
                        // Unlike the cases above, this one is skipped whenever isFastDoubleClick
                        // returns true, and that is checked before login.
                        if (!FaunaCommonUtil.isFastDoubleClick()) {
                            if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                                activity.pushView(MyEvaluateActivity.class,null);
                            } else {
                                activity.pushView(LoginActivity.class,null);
                            }
                        }
                        break;
                    case "收货地址":
                        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                            Bundle aBundle = new Bundle();
                            aBundle.putString("addressType", "userAddress");
                            activity.pushView(AddressListActivity.class,aBundle);
                        } else {
                            activity.pushView(LoginActivity.class,null);
                        }
                        break;
                    case "修改资料":
                        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                            activity.pushView(ModifyStoreDataActivity.class,null);
                        } else {
                            activity.pushView(LoginActivity.class,null);
                        }
                        break;
                    case "地址定位":
                        // A second quick tap is ignored, and a logged-out user goes to the login page.
                        // Only a single tap while logged in fetches the store info.
                        if (FaunaCommonUtil.isFastDoubleClick()) {
                            break;
                        } else if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
                            activity.pushView(LoginActivity.class, null);
                        } else {
                            // The fragment's progress bar stays visible for the request; onError
                            // and onNext each hide it.
                            fragment.mProgressBar.setVisibility(View.VISIBLE);
                            Net.startRequest(Net.getApi(BuyerStoreApi.class, true).queryByUserId(false), new SimpleObserver<Result<BuyerStoreInfo>>(activity) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    PersonalTableAdapter.this.fragment.hideProgressBar();
                                }

                                @Override
                                public void onNext(Result<BuyerStoreInfo> result) {
                                    // Only a successful result with data opens
                                    // ModifyStoreAddressActivity, passing the store info as a
                                    // Serializable extra; otherwise the tap ends with just the
                                    // progress bar hidden.
                                    if (result.success && result.data != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("buyerStoreInfo", result.data);
                                        PersonalTableAdapter.this.activity.pushView(ModifyStoreAddressActivity.class,bundle);
                                    }
                                    PersonalTableAdapter.this.fragment.hideProgressBar();
                                }
                            });
                        }
                        break;
                    case "联系客服":
                        // Uses the Kotlin FaunaCommonUtil, a different class from the imported
                        // one, and runs with no login or double-tap check.
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().startLoncoChat(activity, null);
                        break;
                    case "结算中心":
                        if (!FaunaCommonUtil.isFastDoubleClick()) {
                            // Gated on hasCreditDeposit rather than login: with a deposit the
                            // wallet information page opens, otherwise the contract confirmation
                            // page with the pageFrom and needToJumpDetailPage extras.
                            if (SharedPreferencesManager.getInstance().hasCreditDeposit()) {
                                activity.pushActivityForResult(WalletInformationActivity.class, null, 0);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("pageFrom", "Wallet");
                                bundle.putBoolean("needToJumpDetailPage", true);
                                activity.pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                            }
                        }
                        break;
                    case "开票中心":
                        // Opens a fixed Weex page id for every user, with no login or double-tap
                        // check.
                        Bundle bundle = new Bundle();
                        bundle.putString("pageId", "contract/invoiceContent.weex.js");
                        activity.pushActivityForResult(WeexActivity.class, bundle, 0);

                        break;
                    default:
                        break;
                }
            });
        }

        return convertView;
    }

    /**
     * Returns the backing list itself; getCount and getView read whatever the caller puts in it.
     */
    public List<PictureInfo> getPictures() {
        return pictures;
    }

    /**
     * Makes the view unclickable and requests a contract URL. It then opens WeexActivity when a
     * Weex URL comes back, adding initParams only if non-empty, or else WebPageActivity when a web
     * URL is given. Clickability is restored on error and after onNext, so repeat taps are blocked
     * only while the request runs.
     */
    @Deprecated
    private void openContractPage(View v){
        v.setClickable(false);
        Net.startRequest(Net.getApi(StoreApplyApi.class, true).getDoContractUrl("NFFWBZJ", "common", null), new SimpleObserver<Result<ContractInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                v.setClickable(true);
            }

            @Override
            public void onNext(Result<ContractInfo> result) {
                if (result.success && result.data != null) {
                    ContractInfo data = result.data;
                    if (!TextUtils.isEmpty(data.getWeexUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pageId", data.getWeexUrl());
                        if (!TextUtils.isEmpty(data.getWeexParam())) {
                            bundle.putString("initParams", data.getWeexParam());
                        }
                        PersonalTableAdapter.this.activity.pushActivityForResult(WeexActivity.class, bundle, 0);
                    } else if (!TextUtils.isEmpty(data.getWebviewUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", data.getWebviewUrl());
                        PersonalTableAdapter.this.activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
                    }
                }

            v.setClickable(true);
            }
        });
    }

    /**
     * Plain holder stored in the row's tag rather than a RecyclerView holder; ButterKnife.bind
     * fills its package-private fields through the binding class.
     */
    class Holder{
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name)
        TextView itemText;
        @BindView(R.id.item_single_img)
        ImageView itemSingleImg;
        @BindView(R.id.container)
        RelativeLayout container;

        public Holder(View itemView){
            ButterKnife.bind(this,itemView);
        }
    }
}
