/*
 * Fetches the stores for the id passed in as an extra and shows them as pages of a carousel, one
 * card per store. initView and reload both show the progress views and call loadStores. The
 * network callback then either fills the banner or writes a message, an image and a button label
 * into the error area. After that, hideLoading reads the shared loadingError flag to decide
 * whether the error area is visible. The button label set there later decides whether a tap on the
 * error button retries the load or closes the screen.
 */
package com.galbeto.fauna.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EverydayGoodStoresActivity extends BaseActivity {

    @InjectView(R.id.headLeftText)
    TextView headLeftText;

    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @InjectView(R.id.progressView)
    LinearLayout progressView;

    @InjectView(R.id.progressBar)
    LinearLayout progressBar;

    @InjectView(R.id.loadingErrorView)
    LinearLayout loadingErrorView;

    @InjectView(R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;

    @InjectView(R.id.loadingErrorImg)
    ImageView loadingErrorImg;

    @InjectView(R.id.loadingErrorBtn)
    Button loadingErrorBtn;

    /**
     * The store id received as an extra; it is passed unchanged into every request made by
     * loadStores.
     */
    @Extra
    Long id;

    /**
     * Each callback path writes this flag before it calls hideLoading, which reads it to show or
     * hide the error area.
     */
    boolean loadingError = false;

    /**
     * The size of the list in the last successful response. Every card reads it to show the total,
     * so it is set before setPages builds the pages.
     */
    int storeCount = 0;

    @Override
    protected int getLayoutId() {
        return 2130903104;
    }

    @Override
    protected void initView() {
        // setCompoundDrawables uses the bounds the drawable already has, so the icon is given an
        // explicit 20dp square here; without that it would not be drawn at a usable size.
        int drawableSize = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, drawableSize, drawableSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        // 开启Loading
        showLoading();

        // 加载数据
        loadStores();

    }

    /**
     * Repeats the initial load sequence. The error area is not hidden here; it changes only when
     * hideLoading runs after the response.
     */
    @Override
    protected void reload() {
        // 开启Loading
        showLoading();

        // 加载数据
        loadStores();
    }

    // Clicks on the progress views are consumed without any action
    @OnClick({R.id.headLeftText, R.id.loadingErrorBtn, R.id.progressBar, R.id.progressView})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.headLeftText: {
                popView();
                break;
            }
            case R.id.loadingErrorBtn: {
                // The button's current label, written by loadStores' callback, picks the action.
                // The label set on network failure retries the load. The label set when the server
                // reports failure closes the screen. Any other label does nothing.
                if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                    showLoading();
                    loadStores();
                }
                if (getResources().getString(2131099717).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            }
        }
    }

    private void loadStores() {
        MainPageApi mainPageApi = Net.getService(MainPageApi.class);
        mainPageApi.getEverydayGoodStores(id, new Callback<Result<List<StoreInfo>>>() {
            @Override
            public void success(Result<List<StoreInfo>> result, Response response) {
                handleResult(result, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Covers network and conversion failures. The error area gets a retry label, a
                // toast repeats the message, and hideLoading then shows the error area because
                // loadingError is now true.
                ULog.d(retrofitError.toString());
                loadingError = true;
                loadingErrorMsgText.setText(getResources().getString(2131099783));
                loadingErrorImg.setImageResource(2130837667);
                loadingErrorBtn.setText(getResources().getString(2131099761));
                AppUtil.showShortMessage(mContext, getResources().getString(2131099783));
                hideLoading();
            }

            public void handleResult(Result<List<StoreInfo>> result, Response response) {
                // When success is true but data is null, the banner's pages stay as they were and
                // only manual paging is turned off. In both success cases the error area is
                // hidden.
                if (result.success) {
                    loadingError = false;
                    if (result.data != null) {
                        // For example, with five stores storeCount becomes 5 before setPages, so
                        // the first card reads "1/" followed by "5".
                        storeCount = result.data.size();
                        convenientBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, result.data).setPageTransformer(ConvenientBanner.Transformer.CubeOutTransformer);
                        // The indicator dots are hidden; each card shows its position in its own
                        // index text instead.
                        convenientBanner.setPointViewVisible(false);
                        convenientBanner.setManualPageable(true);
                    } else {
                        convenientBanner.setManualPageable(false);
                    }
                } else {
                    // A server-side failure shows errorMsg and labels the button with the close
                    // string, so a tap leaves the screen instead of retrying.
                    loadingError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(2130837651);
                    loadingErrorBtn.setText(getResources().getString(2131099717));
                }
                // Runs after both branches, so the progress views are hidden whatever the server
                // returns.
                hideLoading();
            }
        });
    }

    /**
     * Builds and fills one carousel card. createView must run before UpdateUI, which uses the view
     * fields that createView found.
     */
    private class NetworkImageHolderView implements Holder<StoreInfo> {
        private LinearLayout container;
        private ImageView imageView;
        private View rootView;
        private TextView pageIndexText;
        private TextView countText;
        private TextView titleText;
        private TextView descText;
        private TextView linkView;

        @Override
        public View createView(Context context) {
            rootView = View.inflate(mContext, 2130903105, null);
            container = (LinearLayout) rootView.findViewById(R.id.container);

            // The card is the screen width minus 22dp wide, with its height at 112/169 of that
            // width. For example, a width of 1058px gives 1058*112/169 = 701px, since integer
            // division drops the fraction.
            int width = screenWidth - AppUtil.dp2px(22.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, width * 112 / 169);
            container.setLayoutParams(params);

            titleText = (TextView) rootView.findViewById(R.id.titleText);
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            descText = (TextView) rootView.findViewById(R.id.descText);
            linkView = (TextView) rootView.findViewById(R.id.linkView);
            pageIndexText = (TextView) rootView.findViewById(R.id.pageIndexText);
            countText = (TextView) rootView.findViewById(R.id.countText);

            return rootView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final StoreInfo info) {
            // position starts at zero, so the first page shows "1/", and countText adds the total
            // to make "1/5" for five stores.
            pageIndexText.setText(position + 1 + "/");
            countText.setText(storeCount + "");
            titleText.setText(info.storeName);
            // The "!L" suffix is appended to bannerImg before loading, and the application's
            // default image options apply.
            ImageUtil.loadImage(info.bannerImg + "!L", imageView, FaunaApplication.defaultImageOptions);
            descText.setText(info.bannerDesc);
            // The listener captures this page's info, so tapping the link opens StorePageActivity
            // with that store's id under the key "storeId".
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putLong("storeId", info.id);
                    pushView(StorePageActivity.class, data, 0);
                }
            });
        }
    }

    /**
     * Changes only views that are GONE and skips any null field, so an INVISIBLE view stays as it
     * is.
     */
    private void showLoading() {
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress views only when they are VISIBLE, then shows or hides the error area
     * according to loadingError.
     */
    private void hideLoading() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBack() {
        popView();
    }
}
