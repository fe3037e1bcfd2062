/*
 * Shows a store's share QR code and four share buttons. setStoreInfo must be called before
 * loadData for the QR code to load, because loadData requests it from the store API using
 * storeInfo.id and decodes the reply into qrCode. Each button click goes through OnClickListener
 * to shareByChannel, which shares storeInfo's link and photo to a channel or copies the link. The
 * wechat and moment buttons also send a tracking event first.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

public class VipStoreShareFragment extends BaseFragment {
    @BindView(R.id.qr_code)
    ImageView qrCode;

    @BindView(R.id.wechat_share)
    TextView wechatShare;

    @BindView(R.id.moment_share)
    TextView momentShare;

    @BindView(R.id.dingtalk_share)
    TextView dingtalkShare;

    @BindView(R.id.share_url)
    TextView shareUrl;

    /**
     * Set only through setStoreInfo; while it is null, loadData skips the QR request and every
     * share button does nothing.
     */
    private StoreInfo storeInfo;

    @OnClick({
            R.id.wechat_share,
            R.id.moment_share,
            R.id.dingtalk_share,
            R.id.share_url
    })
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.wechat_share:
                if(getActivity() != null){
                    // The trace casts the host to VipStoreActivity; any exception here, including
                    // a failed cast, is only logged, so the share below still runs.
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(808,null,((VipStoreActivity)getActivity()).getClass(),((VipStoreActivity)getActivity()).getIntent()));
                    }catch (Exception e){
                        ULog.e(e.getMessage());
                    }
                }
                shareByChannel("wechat");
                break;
            case R.id.moment_share:
                if(getActivity() != null){
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(809,null,((VipStoreActivity)getActivity()).getClass(),((VipStoreActivity)getActivity()).getIntent()));
                    }catch (Exception e){
                        ULog.e(e.getMessage());
                    }
                }
                shareByChannel("moment");
                break;
            case R.id.dingtalk_share:
                shareByChannel("dingtalk");
                break;
            case R.id.share_url:
                shareByChannel("shareUrl");
                break;
        }

    }

    /**
     * Reads url and photo from storeInfo at click time; a null storeInfo, or a channel name other
     * than the four handled ones, does nothing.
     */
    private void shareByChannel(String channel) {
        if (storeInfo != null) {
            String url = storeInfo.shareStoreUrl;
            String storePhoto = storeInfo.storePhoto;
            switch (channel) {
                case "wechat"://微信
                    FaunaCommonUtil.share(getActivity(), url, "示例在线店铺分享", "我用示例APP分享了一家好店给你，快去看看吧！", storePhoto, 0);
                    break;
                case "moment"://朋友圈
                    FaunaCommonUtil.share(getActivity(), url, "示例在线店铺分享", "我用示例APP分享了一家好店给你，快去看看吧！", storePhoto, 1);
                    break;
                case "dingtalk"://钉钉
                    // Dingtalk uses the overload that also takes a channel name, with -1 as the
                    // integer argument instead of the 0 or 1 used above.
                    FaunaCommonUtil.share(getActivity(), url, "示例在线店铺分享", "我用示例APP分享了一家好店给你，快去看看吧！", storePhoto, -1, "dingtalk");
                    break;
                case "shareUrl"://链接 复制到粘贴板
                    FaunaCommonUtil.copyText(getActivity(), storeInfo.shareStoreUrl);
                    showToast("店铺链接已经复制到粘贴板");
                    break;
            }
        }


    }

    public void setStoreInfo(StoreInfo storeInfo) {
        // A null argument is ignored, so an earlier store stays in place.
        if (storeInfo != null)
            this.storeInfo = storeInfo;
    }


    @Override
    public void loadData() {
        if (storeInfo != null) {
            if (storeInfo.id != null) {
                loadQrCode(storeInfo.id);
            }
        }
        // All four icons share one size of 45 dp converted to pixels.
        int drawableSize = AppUtil.dp2px(45.0F);
        Drawable wechatDrawable = getActivity().getResources().getDrawable(R.drawable.ico_haoyou);
        Drawable momentDrawable = getActivity().getResources().getDrawable(R.drawable.ico_pengyouquan);
        Drawable dingtalkDrawable = getActivity().getResources().getDrawable(R.drawable.ico_dingtalk);
        Drawable shareUrlDrawable = getActivity().getResources().getDrawable(R.drawable.icon_share_url);
        // setCompoundDrawables draws a drawable at its own bounds, so each icon needs its bounds
        // set first or it would not show.
        wechatDrawable.setBounds(0, 0, drawableSize, drawableSize);
        momentDrawable.setBounds(0, 0, drawableSize, drawableSize);
        dingtalkDrawable.setBounds(0, 0, drawableSize, drawableSize);
        shareUrlDrawable.setBounds(0, 0, drawableSize, drawableSize);
        // Placing each icon in the top slot puts it above the button's text.
        wechatShare.setCompoundDrawables(null, wechatDrawable, null, null);
        momentShare.setCompoundDrawables(null, momentDrawable, null, null);
        dingtalkShare.setCompoundDrawables(null, dingtalkDrawable, null, null);
        shareUrl.setCompoundDrawables(null, shareUrlDrawable, null, null);
    }

    private void loadQrCode(Long storeId) {
        // The SimpleObserver is tied to the host activity, which is cast to BaseActivity.
        Net.subscribe(Net.getApi(StoreApi.class, true).getStoreQrCode(storeId), new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                // On failure only the error message is logged and qrCode is left unchanged.
                if (result.success) {
                    byte[] b = Base64Util.decodeBASE64(result.data.toString());
                    Bitmap bitmap = AppUtil.Bytes2Bimap(b);//返回的图片是Base64编码的数据，所以需要先解码
                    qrCode.setImageBitmap(bitmap);
                } else
                    ULog.d(result.errorMsg);
            }
        });
    }


    @Override
    public String getPageName() {
        return "VIP分享";
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_store_share_fragment;
    }
}
