/*
 * Binds the views of GoodsSearchActivity's layout to its fields and sends clicks on several of
 * them to its OnClickListener method. inject looks up each view in source through the finder by
 * numeric id, casts it to the field's type and assigns it. Views that are also click targets get a
 * debouncing listener that passes the clicked view to OnClickListener, and four more ids get only
 * that listener. reset later clears the fields, so the activity's fields can be used only between
 * the two calls.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

/**
 * Generic in T, so the same binder serves GoodsSearchActivity and any subclass of it. The fields
 * and the method it touches are package-private, which is why this class lives in the same
 * package.
 */
public class GoodsSearchActivity$$ViewInjector<T extends GoodsSearchActivity>
        implements ButterKnife.Injector<T> {
    public GoodsSearchActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T activity, Object source) {
        // A required lookup fails with its description text if source has no view with that id, so
        // every id bound here must exist in the layout. This description also names the method
        // because this view gets a click listener below.
        Object found = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        // The lookup result is kept as a plain View for the listener, while castView checks the
        // same object against the field type.
        View view = (View) found;
        activity.headLeftText = (TextView) finder.castView((View) found, 2131493014,
                "field 'headLeftText'");
        // A click handled here reaches OnClickListener, but it has an effect only if that id also
        // has a case in its switch.
        // Debounced relay that sends clicks on headLeftText to the activity's single
        // OnClickListener, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClickListener(view);
            }
        });
        // Fields that have no listener do the lookup and the cast in one expression. castView
        // reports the field name if the view has a different type.
        activity.searchText = (EditText) finder.castView((View) finder
                .findRequiredView(source, 2131493046, "field 'searchText'"), 2131493046,
                "field 'searchText'");
        activity.searchDeleteImg = (ImageView) finder.castView((View) finder
                .findRequiredView(source, 2131493048, "field 'searchDeleteImg'"), 2131493048,
                "field 'searchDeleteImg'");
        activity.listView = (ListView) finder.castView((View) finder
                .findRequiredView(source, 2131492995, "field 'listView'"), 2131492995,
                "field 'listView'");
        activity.ptrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, 2131493130, "field 'ptrFrameLayout'"), 2131493130, "field 'ptrFrameLayout'");
        activity.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView((View) finder.findRequiredView(source, 2131493131, "field 'loadMoreListViewContainer'"), 2131493131, "field 'loadMoreListViewContainer'");
        // found and clickView are reused for each view that is both a field and a click target.
        // Each listener goes on the view just looked up, so the reassignment has to come before
        // its setOnClickListener call.
        found = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
        View clickView = (View) found;
        activity.progressView = (LinearLayout) finder.castView((View) found, 2131493545,
                "field 'progressView'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClickListener(view);
            }
        });
        found = finder.findRequiredView(source, 2131493546, "field 'progressBar' and method 'OnClickListener'");
        clickView = (View) found;
        activity.progressBar = (LinearLayout) finder.castView((View) found, 2131493546,
                "field 'progressBar'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClickListener(view);
            }
        });
        activity.loadingErrorView = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, 2131493169, "field 'loadingErrorView'"),
                2131493169, "field 'loadingErrorView'");
        activity.loadingErrorMsgText = (TextView) finder.castView((View) finder
                .findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"),
                2131493171, "field 'loadingErrorMsgText'");
        activity.loadingErrorImg = (ImageView) finder.castView((View) finder
                .findRequiredView(source, 2131493170, "field 'loadingErrorImg'"),
                2131493170, "field 'loadingErrorImg'");
        found = finder.findRequiredView(source, 2131493172,
                "field 'loadingErrorBtn' and method 'OnClickListener'");
        clickView = (View) found;
        activity.loadingErrorBtn = (Button) finder.castView((View) found, 2131493172,
                "field 'loadingErrorBtn'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClickListener(view);
            }
        });
        activity.saleAmountText = (TextView) finder.castView((View) finder
                .findRequiredView(source, 2131493126, "field 'saleAmountText'"),
                2131493126, "field 'saleAmountText'");
        activity.saleAmountTriangle = (ImageView) finder.castView((View) finder
                .findRequiredView(source, 2131493127, "field 'saleAmountTriangle'"),
                2131493127, "field 'saleAmountTriangle'");
        activity.priceText = (TextView) finder.castView((View) finder
                .findRequiredView(source, 2131493128, "field 'priceText'"), 2131493128,
                "field 'priceText'");
        // priceTriangle is the last field bound. The lookups after it only attach listeners, so
        // those four views are never stored and reset has nothing to clear for them.
        activity.priceTriangle = (ImageView) finder.castView((View) finder
                .findRequiredView(source, 2131493129, "field 'priceTriangle'"),
                2131493129, "field 'priceTriangle'");
        ((View) finder.findRequiredView(source, 2131493015, "method 'OnClickListener'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Like every relay here, this passes the clicked view itself, so
                        // OnClickListener can tell the sources apart by view id.
                        activity.OnClickListener(view);
                    }
                });
        ((View) finder.findRequiredView(source, 2131493047, "method 'OnClickListener'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        activity.OnClickListener(view);
                    }
                });
        ((View) finder.findRequiredView(source, 2131493125, "method 'OnClickListener'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        activity.OnClickListener(view);
                    }
                });
        ((View) finder.findRequiredView(source, 2131493061, "method 'OnClickListener'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        activity.OnClickListener(view);
                    }
                });
    }

    /**
     * Sets each of the sixteen fields filled by inject back to null, so the activity no longer
     * holds the views. The click listeners stay on the views themselves. After this call, any code
     * that reads these fields gets null.
     */
    @Override
    public void reset(T activity) {
        activity.headLeftText = null;
        activity.searchText = null;
        activity.searchDeleteImg = null;
        activity.listView = null;
        activity.ptrFrameLayout = null;
        activity.loadMoreListViewContainer = null;
        activity.progressView = null;
        activity.progressBar = null;
        activity.loadingErrorView = null;
        activity.loadingErrorMsgText = null;
        activity.loadingErrorImg = null;
        activity.loadingErrorBtn = null;
        activity.saleAmountText = null;
        activity.saleAmountTriangle = null;
        activity.priceText = null;
        activity.priceTriangle = null;
    }
}
