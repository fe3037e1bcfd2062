/*
 * Loads a list of featured stores for the given id and shows them one per page in a banner, with a
 * loading spinner and an error panel around the request. onFirstFocus, onLoginSuccess and the
 * retry button each call showLoading and then registerLoginReceiver. The request callbacks fill
 * stores and storeCount, set the error panel's text, and end in initLoginFilter. initLoginFilter
 * hides the spinner and shows the panel when hasLoadError is set. Each banner page is a
 * NetworkImageHolderView that reads its store from stores by position.
 */
package com.galbeto.fauna.activity.mainPages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:每日好店页面
 */
public class EverydayGoodStoresActivity extends BaseActivity {

    @BindView(R.id.head_left_text)
    TextView headLeftText;

    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Passed as the only argument to queryStarSellers.
     */
    @Extra
    Long id;

    /**
     * Each request callback sets this before initLoginFilter reads it to decide whether the error
     * panel shows.
     */
    private boolean hasLoadError = false;
    /**
     * Set to the size of the returned list on a successful load; each banner page shows it as the
     * total beside its own number.
     */
    private int storeCount = 0;
    private List<StoreInfo> stores = new ArrayList<StoreInfo>();



    /**
     * 隐藏加载框,根据加载结果显示或隐藏错误页面
     */
    private void initLoginFilter() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        // Runs after both success and failure, so the error panel's visibility always matches the
        // last completed request.
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载每日好店数据
     */
    private void registerLoginReceiver() {
        // A new request is made on every call, so a retry queries again with the same id; results
        // arrive through the observer below.
        Net.subscribe(Net.createApi(MainPageApi.class, true).queryStarSellers(id), new SimpleObserver<Result<List<StoreInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 提示网络错误文字
                hasLoadError = true;
                // The button is given the reload label here, and OnClickListener later compares
                // that label to treat a tap as a retry.
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                initLoginFilter();
            }

            @Override
            public void onNext(Result<List<StoreInfo>> listResult) {
                super.onNext(listResult);
                // Three outcomes: success with data fills the banner, success with null data only
                // turns off manual paging, and a failed result shows the returned errorMsg.
                if (listResult.success) {
                    hasLoadError = false;
                    if (null != listResult.data) {
                        storeCount = listResult.data.size();
                        // The holder pages read stores by position, so this field is replaced
                        // before the banner is given the same list.
                        stores = listResult.data;
                        // Looping is turned off before the pages are built, and manual paging is
                        // allowed once they are set.
                        convenientBanner.setCanLoop(false);
                        convenientBanner.a(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, listResult.data).a(ConvenientBanner.Transformer.CubeOutTransformer);
                        convenientBanner.a(false);
                        convenientBanner.setManualPageable(true);  //允许手动翻页
                    } else {
                        convenientBanner.setManualPageable(false);  //禁止手动翻页
                    }

                } else {
                    // 提示文字
                    hasLoadError = true;
                    loadingErrorMsgText.setText(listResult.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    // For a failed result the button is labelled to close the page, so tapping it
                    // leaves instead of retrying.
                    loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));

                }
                // Runs for every onNext outcome, so the spinner hides once any result arrives.
                initLoginFilter();
            }
        });
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // 显示加载框
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Taps on the two progress views reach this method but match no case.
     */
    @OnClick({R.id.head_left_text, R.id.progress_view, R.id.progress, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                popView();
                break;
            case R.id.loading_error_btn:
                // The button's current label decides its action: the reload label set in onError
                // starts a new load, and the close label set for a failed result pops the page. A
                // label matching neither does nothing.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    showLoading();
                    registerLoginReceiver();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        showLoading();
        // After a successful login the data is requested again, with the spinner shown.
        registerLoginReceiver();
    }

    @Override
    protected void onFirstFocus() {
        int mBackHeight = AppUtil.dp2px(20);
        Drawable mBackDrawable = getResources().getDrawable(R.drawable.ico_back);
        // setCompoundDrawables draws the drawable within its own bounds, so a 20dp square is set
        // first; with empty bounds the back icon would not show.
        mBackDrawable.setBounds(0, 0, mBackHeight, mBackHeight);
        headLeftText.setCompoundDrawables(mBackDrawable, null, null, null);
        showLoading();
        registerLoginReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.everyday_good_stores_activity;
    }

    @Override
    protected String getPageName() {
        return "每日好店";
    }

    /**
     * Inflates one banner page in createView and fills it for a position in UpdateUI.
     */
    class NetworkImageHolderView implements Holder<StoreInfo> {
        private View rootView;
        private LinearLayout imageLayout;
        private LinearLayout.LayoutParams imageLayoutParams;
        private TextView storeNameText;
        private ImageView storeImage;
        private TextView sloganText;
        private TextView enterStoreButton;
        private TextView leftNumText;
        private TextView rightNumText;

        /**
         * Reassigned in every UpdateUI; the enter button's listener reads this field when tapped,
         * so it opens the store most recently bound to this holder.
         */
        private StoreInfo store = new StoreInfo();

        @Override
        public View createView(Context context) {
            rootView = View.inflate(EverydayGoodStoresActivity.this.context, R.layout.everyday_good_stores_flip_view, null);
            imageLayout = rootView.findViewById(R.id.store_img_layout);
            // Width is the screen width less 22dp, and height keeps a 169:112 ratio using integer
            // division. For example, if dp2px(22) gives 66, a 1080px screen gives 1014 wide and
            // 1014 * 112 / 169 = 672 high.
            int imageLayoutWidth = (screenWidth - AppUtil.dp2px(22));
            imageLayoutParams = new LinearLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth * 112 / 169);
            imageLayout.setLayoutParams(imageLayoutParams);
            storeNameText = rootView.findViewById(R.id.store_name);
            storeImage = rootView.findViewById(R.id.store_img);
            sloganText = rootView.findViewById(R.id.store_slogan_text);
            enterStoreButton = rootView.findViewById(R.id.enter_store_btn);
            leftNumText = rootView.findViewById(R.id.left_num_text);
            rightNumText = rootView.findViewById(R.id.right_num_text);
            return rootView;
        }

        @Override
        public void UpdateUI(Context context, int position, StoreInfo data) {
            // The store is taken from the activity's stores list by position, not from the data
            // argument.
            store = stores.get(position);
            // position is zero-based, so with five stores the first page shows "1/" beside "5".
            leftNumText.setText((position + 1) + "/");
            rightNumText.setText(storeCount + "");
            storeNameText.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(store.storeNickName, store.storeName));
            // The image is requested at the page's computed layout size, with "!L" appended to the
            // store's banner image path.
            GlideUtil.getInstance().loadImage(EverydayGoodStoresActivity.this, store.bannerImg + "!L", storeImage,
                    imageLayoutParams.width, imageLayoutParams.height, FaunaCommonUtil.getInstance().options);
            sloganText.setText(store.bannerDesc);
            enterStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaunaCommonUtil.pushToWhichStorePage(getOuterActivity(), store.id, 0);
                }
            });
        }

        /**
         * Returns the enclosing activity, used as the context for opening the store page from the
         * enter button.
         */
        final EverydayGoodStoresActivity getOuterActivity() {
            return EverydayGoodStoresActivity.this;
        }

    }
}
