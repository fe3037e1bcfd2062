/*
 * Binds the goods detail screen's views to fields of a GoodsDetailActivity and routes every click
 * on the bound views to that activity's single OnClickListener method. The constructor looks each
 * view up by id under a root view, casts it to the field's declared type, and attaches a
 * debouncing listener where a click handler is wanted. It keeps its own references to every view
 * that received a listener. unbind later clears the activity's view fields, detaches those
 * listeners and then lets the base binding clean up, so it must run once, after construction.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

/**
 * Extends the base activity binding, so the base constructor runs first and super.unbind runs
 * last, after this class has released its own views.
 */
public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind; unbind uses a null value here to
     * detect a repeated call.
     */
    private GoodsDetailActivity target;

    /**
     * Each field from here down keeps a view that got a click listener, so unbind can detach it
     * later. Five of them (enter store layout, chat service container, message layout 1, customer
     * service, enter store button) have no matching field on the activity, so this binding is the
     * only holder of those references.
     */
    private View headLeftTextView;
    private View headLeftText1View;
    private View headRightTextView;
    private View headRightText1View;
    private View showMsgLayoutView;
    private View buyContainerView;
    private View addCartBtnView;
    private View collectionBtnView;
    private View headLeftText2View;
    private View headRightText2View;
    private View showMsgLayout2View;
    private View progressBarView;
    private View progressView;
    private View loadingErrorBtnView;
    private View enterStoreLayoutView;
    private View chatServiceContainerView;
    private View showMsgLayout1View;
    private View customerServiceView;
    private View enterStoreBtnView;

    /**
     * Convenience constructor for an activity whose content view is already set. The decor view is
     * the root of the whole window, so every id below is searched across the full layout; calling
     * it before the layout is inflated makes the first required lookup throw.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        // Only the root view's context goes to the base binding; the view lookups in this class
        // all start from source.
        super(target, source.getContext());

        // Stored so unbind can reach the activity's fields after construction. The constructor
        // parameter itself is final because each anonymous listener below captures it.
        this.target = target;

        // This id comes from the imported com.yalantis.ucrop.R class, while the other lookups use
        // com.galbeto.fauna.R. The inflated layout must contain a LinearLayout with this exact id,
        // or binding throws.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.header, "field 'header'", RelativeLayout.class);
        target.header1 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.header1, "field 'header1'", RelativeLayout.class);
        target.header2 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.header2, "field 'header2'", RelativeLayout.class);
        // Views that are both fields and click targets use two steps: findRequiredView fails if
        // the id is absent, then castView fails if the view is not the declared type. The quoted
        // description names the field and method and appears in the exception message, which helps
        // locate a broken layout id.
        View headLeftText = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = Utils.castView(headLeftText, com.galbeto.fauna.R.id.head_left_text, "field 'headLeftText'", TextView.class);
        headLeftTextView = headLeftText;
        // Every listener in this constructor forwards to the same activity method, passing the
        // clicked view, so the activity must tell the sources apart itself. The debouncing base
        // class drops a click that arrives while a previous debounced click is still blocking
        // input, which prevents double taps from firing the handler twice.
        headLeftText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View headLeftText1 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_left_text1, "field 'headLeftText1' and method 'OnClickListener'");
        target.headLeftText1 = Utils.castView(headLeftText1, com.galbeto.fauna.R.id.head_left_text1, "field 'headLeftText1'", TextView.class);
        headLeftText1View = headLeftText1;
        headLeftText1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View headRightText = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
        target.headRightText = Utils.castView(headRightText, com.galbeto.fauna.R.id.head_right_text, "field 'headRightText'", TextView.class);
        headRightTextView = headRightText;
        headRightText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View headRightText1 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_right_text1, "field 'headRightText1' and method 'OnClickListener'");
        target.headRightText1 = Utils.castView(headRightText1, com.galbeto.fauna.R.id.head_right_text1, "field 'headRightText1'", TextView.class);
        headRightText1View = headRightText1;
        headRightText1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View showMsgLayout = Utils.findRequiredView(source, com.galbeto.fauna.R.id.show_message_layout, "field 'showMsgLayout' and method 'OnClickListener'");
        target.showMsgLayout = Utils.castView(showMsgLayout, com.galbeto.fauna.R.id.show_message_layout, "field 'showMsgLayout'", RelativeLayout.class);
        showMsgLayoutView = showMsgLayout;
        showMsgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // Display-only views such as this red dot use a single lookup-and-cast call and get no
        // listener, so unbind only has to null the activity field for them.
        target.msgRedPoint = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.red_point1, "field 'msgRedPoint'", ImageView.class);
        // doNotSell, buyNow and preSellTip are bound without listeners. Clicks in the buy area
        // reach the activity through buyContainer just below, not through these views.
        target.doNotSell = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.do_not_sell, "field 'doNotSell'", Button.class);
        target.buyNow = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.buy_now_btn, "field 'buyNow'", TextView.class);
        target.preSellTip = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.pre_sell_tip, "field 'preSellTip'", TextView.class);
        View buyContainer = Utils.findRequiredView(source, com.galbeto.fauna.R.id.buy_container, "field 'buyContainer' and method 'OnClickListener'");
        target.buyContainer = Utils.castView(buyContainer, com.galbeto.fauna.R.id.buy_container, "field 'buyContainer'", RelativeLayout.class);
        buyContainerView = buyContainer;
        buyContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View addCartBtn = Utils.findRequiredView(source, com.galbeto.fauna.R.id.add_cart_btn, "field 'addCartBtn' and method 'OnClickListener'");
        target.addCartBtn = Utils.castView(addCartBtn, com.galbeto.fauna.R.id.add_cart_btn, "field 'addCartBtn'", Button.class);
        addCartBtnView = addCartBtn;
        addCartBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // The scroll view is a custom PullToZoomScrollViewEx; the cast succeeds only if the layout
        // declares that exact class or a subclass of it.
        target.scrollView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
        target.msgCenter = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.message_center, "field 'msgCenter'", ImageView.class);
        View collectionBtn = Utils.findRequiredView(source, com.galbeto.fauna.R.id.collection_btn, "field 'collectionBtn' and method 'OnClickListener'");
        target.collectionBtn = Utils.castView(collectionBtn, com.galbeto.fauna.R.id.collection_btn, "field 'collectionBtn'", TextView.class);
        collectionBtnView = collectionBtn;
        collectionBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        target.redPoint = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.red_point, "field 'redPoint'", ImageView.class);
        target.headerTitle2 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.header_title2, "field 'headerTitle2'", TextView.class);
        View headLeftText2 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_left_text2, "field 'headLeftText2' and method 'OnClickListener'");
        target.headLeftText2 = Utils.castView(headLeftText2, com.galbeto.fauna.R.id.head_left_text2, "field 'headLeftText2'", TextView.class);
        headLeftText2View = headLeftText2;
        headLeftText2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View headRightText2 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.head_right_text2, "field 'headRightText2' and method 'OnClickListener'");
        target.headRightText2 = Utils.castView(headRightText2, com.galbeto.fauna.R.id.head_right_text2, "field 'headRightText2'", TextView.class);
        headRightText2View = headRightText2;
        headRightText2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View showMsgLayout2 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.show_message_layout2, "field 'showMsgLayout2' and method 'OnClickListener'");
        target.showMsgLayout2 = Utils.castView(showMsgLayout2, com.galbeto.fauna.R.id.show_message_layout2, "field 'showMsgLayout2'", RelativeLayout.class);
        showMsgLayout2View = showMsgLayout2;
        showMsgLayout2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // The field is spelled redPoingt2 on the activity. The description string repeats that
        // spelling so error messages match the field name.
        target.redPoingt2 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.red_point2, "field 'redPoingt2'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.layout_bottom, "field 'bottomLayout'", LinearLayout.class);
        // This id comes from the com.easemob.chat R class, unlike the neighbouring lookups. The
        // found view must be a LinearLayout, because the activity field mProgressBar is typed that
        // way.
        View progressBar = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = Utils.castView(progressBar, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        progressBarView = progressBar;
        progressBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // The local is named progress so it does not collide with this binding's own progressView
        // field.
        View progress = Utils.findRequiredView(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(progress, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
        progressView = progress;
        progress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // The loading error layout, image and text are display-only. Only the error button below
        // gets a click handler, so a retry reaches the activity through the same OnClickListener
        // method.
        target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_layout, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_image, "field 'loadingErrorImg'", ImageView.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_text, "field 'loadingErrorMsgText'", TextView.class);
        View loadingErrorBtn = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(loadingErrorBtn, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = loadingErrorBtn;
        loadingErrorBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        target.activityGoodsBottomContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.activit_goods_bottom_container, "field 'activityGoodsBottomContainer'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // Views from here on exist only as click targets. The description mentions only the
        // method, and nothing is assigned on the activity, so the binding field is the sole
        // reference used later to detach the listener.
        View enterStoreLayout = Utils.findRequiredView(source, com.galbeto.fauna.R.id.enter_store_layout, "method 'OnClickListener'");
        enterStoreLayoutView = enterStoreLayout;
        enterStoreLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View chatServiceContainer = Utils.findRequiredView(source, com.galbeto.fauna.R.id.chat_service_container, "method 'OnClickListener'");
        chatServiceContainerView = chatServiceContainer;
        chatServiceContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        // This is the show_message_layout1 id, separate from show_message_layout and
        // show_message_layout2 bound earlier. All three message layouts forward to the same
        // handler.
        View showMsgLayout11 = Utils.findRequiredView(source, com.galbeto.fauna.R.id.show_message_layout1, "method 'OnClickListener'");
        showMsgLayout1View = showMsgLayout11;
        showMsgLayout11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View customerService = Utils.findRequiredView(source, com.galbeto.fauna.R.id.customer_service, "method 'OnClickListener'");
        customerServiceView = customerService;
        customerService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
        View enterStoreBtn = Utils.findRequiredView(source, com.galbeto.fauna.R.id.enter_store_btn, "method 'OnClickListener'");
        enterStoreBtnView = enterStoreBtn;
        enterStoreBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClickListener(source);
            }
        });
    }

    /**
     * Releases everything the constructor set up. Calling it a second time throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call that fails partway still leaves the binding
        // marked as unbound.
        this.target = null;

        // Nulling these fields drops the activity's references to the views. Activity code that
        // touches any of these fields after unbind will see null.
        target.container = null;
        target.header = null;
        target.header1 = null;
        target.header2 = null;
        target.headLeftText = null;
        target.headLeftText1 = null;
        target.headRightText = null;
        target.headRightText1 = null;
        target.showMsgLayout = null;
        target.msgRedPoint = null;
        target.doNotSell = null;
        target.buyNow = null;
        target.preSellTip = null;
        target.buyContainer = null;
        target.addCartBtn = null;
        target.scrollView = null;
        target.msgCenter = null;
        target.collectionBtn = null;
        target.redPoint = null;
        target.headerTitle2 = null;
        target.headLeftText2 = null;
        target.headRightText2 = null;
        target.showMsgLayout2 = null;
        target.redPoingt2 = null;
        target.bottomLayout = null;
        target.mProgressBar = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorImg = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorBtn = null;
        target.activityGoodsBottomContainer = null;
        target.contentLayout = null;
        target.coordinatorLayout = null;

        // Each anonymous listener captures the activity, so detaching it removes the
        // view-to-activity reference. These fields are dereferenced without null checks, which
        // holds because the constructor either assigned all of them or threw.
        headLeftTextView.setOnClickListener(null);
        headLeftTextView = null;
        headLeftText1View.setOnClickListener(null);
        headLeftText1View = null;
        headRightTextView.setOnClickListener(null);
        headRightTextView = null;
        headRightText1View.setOnClickListener(null);
        headRightText1View = null;
        showMsgLayoutView.setOnClickListener(null);
        showMsgLayoutView = null;
        buyContainerView.setOnClickListener(null);
        buyContainerView = null;
        addCartBtnView.setOnClickListener(null);
        addCartBtnView = null;
        collectionBtnView.setOnClickListener(null);
        collectionBtnView = null;
        headLeftText2View.setOnClickListener(null);
        headLeftText2View = null;
        headRightText2View.setOnClickListener(null);
        headRightText2View = null;
        showMsgLayout2View.setOnClickListener(null);
        showMsgLayout2View = null;
        progressBarView.setOnClickListener(null);
        progressBarView = null;
        // This is again the binding's own progressView field; the activity's field of the same
        // name was already nulled above.
        progressView.setOnClickListener(null);
        progressView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;
        enterStoreLayoutView.setOnClickListener(null);
        enterStoreLayoutView = null;
        chatServiceContainerView.setOnClickListener(null);
        chatServiceContainerView = null;
        showMsgLayout1View.setOnClickListener(null);
        showMsgLayout1View = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        enterStoreBtnView.setOnClickListener(null);
        enterStoreBtnView = null;

        // The base binding is cleared last, after this subclass has dropped its own views and
        // listeners.
        super.unbind();
    }
}
