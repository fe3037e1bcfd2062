/*
 * Binds the views of MixedBatchActivity's layout to its fields and routes four click targets to
 * its OnClickListener method, while reset nulls those fields again. For each id, inject asks the
 * Finder for the view with findRequiredView, passing a description of the field or method that
 * needs it, then castView converts it to the field's type; one local view variable is reused for
 * every lookup. Ids that carry a click get their listener on that same found view right after the
 * cast. The two retry buttons are looked up only for their listener, so they have no field and
 * reset leaves them alone.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;
import com.galbeto.fauna.jsbridge.BridgeWebView;

public class MixedBatchActivity$$ViewInjector<T extends MixedBatchActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // The third argument is only text for ButterKnife's error message: a layout lacking
        // header_title makes findRequiredView throw rather than return null.
        View view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // header_left_text serves both a field and a click, so its description names both, and the
        // one found view is cast first and then given its listener.
        view = (View) finder.findRequiredView(source, R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(view, R.id.header_left_text, "field 'headLeftText'");
        // Click listener for header_left_text. doClick(View) forwards the click to
        // MixedBatchActivity.OnClickListener, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.total_amount_text, "field 'totalAmountText'");
        target.totalAmountText = (TextView) finder.castView(view, R.id.total_amount_text, "field 'totalAmountText'");
        view = (View) finder.findRequiredView(source, R.id.total_price_text, "field 'totalPriceText'");
        target.totalPriceText = (TextView) finder.castView(view, R.id.total_price_text, "field 'totalPriceText'");
        // buy_now_btn is debounced here and is guarded a second time by isFastDoubleClick inside
        // OnClickListener.
        view = (View) finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'OnClickListener'");
        target.buyNowBtn = (Button) finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
        // Click listener for buy_now_btn. doClick(View) forwards the click to
        // MixedBatchActivity.OnClickListener, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.listview_layout, "field 'listViewLayout'");
        target.listViewLayout = (LinearLayout) finder.castView(view, R.id.listview_layout, "field 'listViewLayout'");
        view = (View) finder.findRequiredView(source, R.id.loading_use_progress, "field 'progressView'");
        target.progressView = (LinearLayout) finder.castView(view, R.id.loading_use_progress, "field 'progressView'");
        view = (View) finder.findRequiredView(source, R.id.loading_fail, "field 'loadingFailView'");
        target.loadingFailView = (LinearLayout) finder.castView(view, R.id.loading_fail, "field 'loadingFailView'");
        view = (View) finder.findRequiredView(source, R.id.loading_error_view, "field 'loadingErrorView'");
        target.loadingErrorView = (LinearLayout) finder.castView(view, R.id.loading_error_view, "field 'loadingErrorView'");
        view = (View) finder.findRequiredView(source, R.id.loading_error_msg, "field 'loadingErrorMsgText'");
        target.loadingErrorMsgText = (TextView) finder.castView(view, R.id.loading_error_msg, "field 'loadingErrorMsgText'");
        // BridgeWebView is the app's own WebView type; castView fails with the field's description
        // if the found view is not assignable to it.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (BridgeWebView) finder.castView(view, R.id.webView, "field 'webView'");
        // No field exists for load_failed_retry_btn: the lookup only attaches the listener, so its
        // description names just the method.
        view = (View) finder.findRequiredView(source, R.id.load_failed_retry_btn, "method 'OnClickListener'");
        // Click listener for load_failed_retry_btn. doClick(View) forwards the click to
        // MixedBatchActivity.OnClickListener, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loading_error_retry_btn, "method 'OnClickListener'");
        // Click listener for loading_error_retry_btn. doClick(View) forwards the click to
        // MixedBatchActivity.OnClickListener, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.listView = null;
        target.totalAmountText = null;
        target.totalPriceText = null;
        target.buyNowBtn = null;
        target.listViewLayout = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.webView = null;
    }
}
