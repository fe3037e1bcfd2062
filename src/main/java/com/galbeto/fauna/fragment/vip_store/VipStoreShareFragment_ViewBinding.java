/*
 * Connects VipStoreShareFragment to its layout: the constructor finds the QR image and the four
 * share buttons, and stores each button in both the fragment field and its own field here. It
 * routes every button's click to the fragment's OnClickListener. unbind reverses this, clearing
 * the fragment's fields and the click listeners, then hands off to the parent binding.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class VipStoreShareFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {

    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private VipStoreShareFragment target;

    /**
     * The button views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View wechatShareView;

    private View momentShareView;

    private View dingtalkShareView;

    private View shareUrlView;

    @UiThread
    public VipStoreShareFragment_ViewBinding(final VipStoreShareFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        // findRequiredView throws if the layout lacks the id, and castView throws if the view is
        // not a TextView, naming the field in the message.
        wechatShareView = Utils.findRequiredView(source, R.id.wechat_share, "field 'wechatShare' and method 'OnClickListener'");
        target.wechatShare = Utils.castView(wechatShareView, R.id.wechat_share, "field 'wechatShare'", TextView.class);
        // Debouncing drops a click that follows too closely on another, so one tap cannot start
        // the same share twice.
        wechatShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        momentShareView = Utils.findRequiredView(source, R.id.moment_share, "field 'momentShare' and method 'OnClickListener'");
        target.momentShare = Utils.castView(momentShareView, R.id.moment_share, "field 'momentShare'", TextView.class);
        momentShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        dingtalkShareView = Utils.findRequiredView(source, R.id.dingtalk_share, "field 'dingtalkShare' and method 'OnClickListener'");
        target.dingtalkShare = Utils.castView(dingtalkShareView, R.id.dingtalk_share, "field 'dingtalkShare'", TextView.class);
        dingtalkShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        shareUrlView = Utils.findRequiredView(source, R.id.share_url, "field 'shareUrl' and method 'OnClickListener'");
        target.shareUrl = Utils.castView(shareUrlView, R.id.share_url, "field 'shareUrl'", TextView.class);

        shareUrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });

    }

    @Override
    public void unbind() {
        VipStoreShareFragment target;
        target = this.target;

        // Calling unbind twice throws here instead of dereferencing the views that were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.qrCode = null;
        target.wechatShare = null;
        target.momentShare = null;
        target.dingtalkShare = null;
        target.shareUrl = null;

        // Removing each listener lets the views drop their reference back to the fragment.
        wechatShareView.setOnClickListener(null);
        wechatShareView = null;

        momentShareView.setOnClickListener(null);
        momentShareView = null;

        dingtalkShareView.setOnClickListener(null);
        dingtalkShareView = null;

        shareUrlView.setOnClickListener(null);
        shareUrlView = null;


        // The parent binding is released last, after this class's own references.
        super.unbind();

    }

}
