/*
 * Binds the views of AddressCreateActivity's layout to its fields and sends their clicks to its
 * clickListener method, following ButterKnife's injector contract. inject looks up each view by id
 * from the source through the Finder and casts it to the field's type. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to target.clickListener. reset clears the
 * fields again. inject must run before the activity reads any of these fields, and after reset
 * they are null.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

/**
 * The type parameter lets the same injector serve AddressCreateActivity and any subclass of it.
 */
public class AddressCreateActivity$$ViewInjector<T extends AddressCreateActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The description string is what ButterKnife reports if the id is missing from the layout
        // or the view has the wrong type, so it names the field being filled.
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headerTitle'"), R.id.head_title, "field 'headerTitle'");
        // The view is kept in a local because it both fills a field and gets a click listener; the
        // description names both uses so a failed lookup reports each of them.
        View view = (View) finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'clickListener'");
        target.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap on the back text is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every bound view calls the same clickListener, which tells them apart by view
                // id.
                target.clickListener(view);
            }
        });
        target.consigneeText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.consignee_text, "field 'consigneeText'"), R.id.consignee_text, "field 'consigneeText'");
        target.consigneeMobileText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.consignee_mobile_text, "field 'consigneeMobileText'"), R.id.consignee_mobile_text, "field 'consigneeMobileText'");
        target.addressLocationText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_location_text, "field 'addressLocationText'"), R.id.address_location_text, "field 'addressLocationText'");
        target.streetText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.street_text, "field 'streetText'"), R.id.street_text, "field 'streetText'");
        target.addressText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
        // The loading overlay also gets a listener, but clickListener has no case for its id, so
        // taps on it are consumed and do nothing.
        View view4 = (View) finder.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'clickListener'");
        target.progressView = (LinearLayout) finder.castView(view4, R.id.progress_view, "field 'progressView'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
        target.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_error_view, "field 'loadingErrorView'"), R.id.loading_error_view, "field 'loadingErrorView'");
        target.loadingErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loading_error_img, "field 'loadingErrorImg'"), R.id.loading_error_img, "field 'loadingErrorImg'");
        target.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'"), R.id.loading_error_msg_text, "field 'loadingErrorMsgText'");
        View view7 = (View) finder.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'clickListener'");
        target.loadingErrorBtn = (Button) finder.castView(view7, R.id.loading_error_btn, "field 'loadingErrorBtn'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
        // mProgressBar is a LinearLayout in the layout, not a ProgressBar, and is cast to that
        // type.
        View view8 = (View) finder.findRequiredView(source, R.id.loading_progressbar, "field 'mProgressBar' and method 'clickListener'");
        target.mProgressBar = (LinearLayout) finder.castView(view8, R.id.loading_progressbar, "field 'mProgressBar'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.save_address_btn, "field 'saveAddressBtn' and method 'clickListener'");
        target.saveAddressBtn = (Button) finder.castView(view9, R.id.save_address_btn, "field 'saveAddressBtn'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
        // The two picker buttons only get listeners; no field holds them, so reset has nothing of
        // theirs to clear.
        View view10 = (View) finder.findRequiredView(source, R.id.address_location_btn, "method 'clickListener'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
        View view11 = (View) finder.findRequiredView(source, R.id.street_btn, "method 'clickListener'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickListener(view);
            }
        });
    }

    /**
     * Only the fields filled by inject are set to null; the click listeners stay attached to the
     * views.
     */
    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.consigneeText = null;
        target.consigneeMobileText = null;
        target.addressLocationText = null;
        target.streetText = null;
        target.addressText = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorImg = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorBtn = null;
        target.mProgressBar = null;
        target.saveAddressBtn = null;
    }
}
