/*
 * Binds the views of the store-profile screen to fields on a ModifyStoreDataActivity and routes
 * their clicks back to it. inject looks up each id in source through the finder, casts it to the
 * field's type and stores it on target. For the clickable ids it attaches a
 * DebouncingOnClickListener that forwards the click. reset later drops the seventeen view
 * references that inject assigned. The activity's own methods dereference these fields, so inject
 * has to run before any of them.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

/**
 * T is bounded by the activity so the field assignments and the OnClickListener calls compile; the
 * fields are package-private, which lets this class in the same package write them directly.
 */
public class ModifyStoreDataActivity$$ViewInjector<T extends ModifyStoreDataActivity> implements ButterKnife.Injector<T> {
    /**
     * finder abstracts where views are searched and source is the object searched.
     * findRequiredView fails with an error that includes the description string when an id is not
     * found, so a layout missing any of these ids breaks injection as a whole.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field type and reuses the same description in
        // its error, so changing a widget's type in the layout without changing the field fails
        // here rather than at first use.
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.header_title, "field 'headerTitle'"), (int) R.id.header_title, "field 'headerTitle'");
        // This id is both a field and a click target, so it is looked up once and the single view
        // is reused for the assignment and the listener, which is why the description names both.
        View view = (View) finder.findRequiredView(source, (int) R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView) finder.castView(view, (int) R.id.header_left_text, "field 'headLeftText'");
        // Each click target gets its own listener instance, all forwarding to the same
        // OnClickListener; thirteen ids are wired, matching the @OnClick list.
        // Click listener for header_left_text. Debouncing drops rapid repeat taps, then forwards
        // the click to OnClickListener, which switches on id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // doClick receives the clicked view itself; OnClickListener decides what to do from
            // that view's id, so the forwarded view must be the one the listener sits on.
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // These three status panels are toggled by the activity's loadStoreInfo so that at most
        // one of them is visible at a time.
        target.progressView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.progress_view, "field 'progressView'"), (int) R.id.progress_view, "field 'progressView'");
        target.loadingFailView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.loading_fail_view, "field 'loadingFailView'"), (int) R.id.loading_fail_view, "field 'loadingFailView'");
        target.loadingErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.loading_error_view, "field 'loadingErrorView'"), (int) R.id.loading_error_view, "field 'loadingErrorView'");
        target.loadingErrorMsgText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.loading_error_msg_text, "field 'loadingErrorMsgText'"), (int) R.id.loading_error_msg_text, "field 'loadingErrorMsgText'");
        // The seven text fields from here through stationNumberText are written by showStoreInfo
        // after each successful load.
        target.consigneeMobileText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.consignee_mobile_text, "field 'consigneeMobileText'"), (int) R.id.consignee_mobile_text, "field 'consigneeMobileText'");
        target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.address_text, "field 'addressText'"), (int) R.id.address_text, "field 'addressText'");
        target.consigneeText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.consignee_text, "field 'consigneeText'"), (int) R.id.consignee_text, "field 'consigneeText'");
        target.storeNameText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.store_name_text, "field 'storeNameText'"), (int) R.id.store_name_text, "field 'storeNameText'");
        target.storeTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.store_type_text, "field 'storeTypeText'"), (int) R.id.store_type_text, "field 'storeTypeText'");
        target.storeAreaText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.store_area_text, "field 'storeAreaText'"), (int) R.id.store_area_text, "field 'storeAreaText'");
        target.stationNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, (int) R.id.station_number_text, "field 'stationNumberText'"), (int) R.id.station_number_text, "field 'stationNumberText'");
        // Receives the store photo thumbnail when the loaded info carries a non-empty photo URL.
        target.storePhoneImg = (ImageView) finder.castView((View) finder.findRequiredView(source, (int) R.id.store_phone_img, "field 'storePhoneImg'"), (int) R.id.store_phone_img, "field 'storePhoneImg'");
        // These three containers are emptied and refilled with inflated rows on every load, so
        // they hold no rows of their own from the layout after the first load.
        target.commonGoodsListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.common_goods_list_layout, "field 'commonGoodsListLayout'"), (int) R.id.common_goods_list_layout, "field 'commonGoodsListLayout'");
        target.mainCarModelItemLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.main_car_model_item_layout, "field 'mainCarModelItemLayout'"), (int) R.id.main_car_model_item_layout, "field 'mainCarModelItemLayout'");
        target.serviceTypeItemLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, (int) R.id.service_type_item_layout, "field 'serviceTypeItemLayout'"), (int) R.id.service_type_item_layout, "field 'serviceTypeItemLayout'");
        ((View) finder.findRequiredView(source, (int) R.id.consignee_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            // From consignee_layout on, the ids have no field: the view is looked up only to
            // attach a listener, yet a missing id still fails the whole inject call.
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.address_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.store_name_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.store_type_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.store_area_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.station_number_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.upload_photo_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.common_goods_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.main_car_model_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.service_type_layout, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.loading_fail_btn, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            // A click here makes OnClickListener call loadStoreInfo again, retrying the request
            // after a network failure.
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        ((View) finder.findRequiredView(source, (int) R.id.loading_error_btn, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            // A click here makes OnClickListener call popView, leaving the screen after the server
            // reported an unsuccessful result.
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    /**
     * Nulls exactly the seventeen fields set in inject so the target no longer holds the views;
     * the listeners attached in inject stay on their views, and ids bound only for clicks have
     * nothing to clear.
     */
    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.consigneeMobileText = null;
        target.addressText = null;
        target.consigneeText = null;
        target.storeNameText = null;
        target.storeTypeText = null;
        target.storeAreaText = null;
        target.stationNumberText = null;
        target.storePhoneImg = null;
        target.commonGoodsListLayout = null;
        target.mainCarModelItemLayout = null;
        target.serviceTypeItemLayout = null;
    }
}
