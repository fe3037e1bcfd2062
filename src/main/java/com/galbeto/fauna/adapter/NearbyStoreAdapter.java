/*
 * Feeds a ListView with one row per StoreInfo or, when showStrings is set, one text row per
 * string. getView inflates or recycles a row, binds it through ViewHolder, and fills in the name,
 * location, brief, a 4:3 main photo and the collection state. A row tap goes to
 * ViewHolder.OnClickListener, which toggles the store's collection through StoreApi, starts a chat
 * or opens the store page. After a toggle succeeds, refreshStoreItem runs getView again on the
 * visible row that shows that store. hostFragment is assigned from outside and decides whose
 * progress bar shows during a toggle, and activity is cast to BaseActivity for snackbars, chat and
 * the observers.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.fragment.CollectionStoreFragment;
import com.galbeto.fauna.fragment.NearbyStoreFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class NearbyStoreAdapter extends BaseAdapter{

    // 为 true 时列表显示 stringList 中的字符串，而不是门店信息
    public boolean showStrings = false;

    private Activity activity;
    private ListView listView;
    /**
     * Never added to inside this class; content reaches it only through the mutable list returned
     * by getStoreList.
     */
    private List<StoreInfo> storeList = new ArrayList<StoreInfo>();
    private List<String> stringList = new ArrayList<String>();
    /**
     * Public and assigned from outside. Progress is shown and hidden only when it is a
     * NearbyStoreFragment or a CollectionStoreFragment; any other value, or null, means no
     * progress is shown.
     */
    public Fragment hostFragment;
    /**
     * Computed once in the constructor and shared by every row, so all rows get the same sizes.
     */
    private LinearLayout.LayoutParams imageParams;
    private LinearLayout.LayoutParams leftParams;
    private LinearLayout.LayoutParams rightParams;

    public NearbyStoreAdapter(Activity activity, ListView listView) {
        int screenWidth = Constants.displayMetrics.widthPixels;
        this.activity = activity;
        this.listView = listView;

        // Example: a 1080 px wide screen where dp2px(28) is 84 gives imageSize 996, miniSize 84,
        // and a main image 996 * 3 / 4 = 747 px tall.
        int imageSize = screenWidth - AppUtil.dp2px(28);
        int miniSize = screenWidth - imageSize;
        // Height is three quarters of the width, giving the 4:3 main photo, while the width fills
        // the parent.
        imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize * 3 /4);
        // Height 0 with weight 1 on both makes them split the parent's height evenly; the 1 dp
        // margins leave a 2 dp gap between them.
        leftParams = new LinearLayout.LayoutParams(miniSize, 0, 1);
        rightParams = new LinearLayout.LayoutParams(miniSize, 0, 1);
        leftParams.bottomMargin = AppUtil.dp2px(1);
        rightParams.topMargin = AppUtil.dp2px(1);

    }

    @Override
    public int getCount() {
        // The count follows whichever list is active, so a change to showStrings needs
        // notifyDataSetChanged before the list reflects it.
        if (showStrings) {
            return stringList.size();
        } else {
            return storeList.size();
        }
    }

    @Override
    public StoreInfo getItem(int position) {
        if (showStrings) {
            // String rows have no StoreInfo, so null is returned rather than the string.
            return null;
        } else {
            return storeList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    public List<StoreInfo> getStoreList() {
        return storeList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder viewHolder = null;
        // A new row gets a fresh holder stored as its tag, and a recycled row takes its holder
        // back from the tag, so every row view carries exactly one holder.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nearby_store_item_layout,
                            parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (showStrings) {

            // Example: "abc" at position 2 is shown as abc<------->2.
            viewHolder.storeName.setText(stringList.get(position) + "<------->" + position);

        } else {
            StoreInfo info = storeList.get(position);
            // The holder records which store it shows, so click handling and the async toggle
            // callbacks can tell whether the row was recycled for another store.
            viewHolder.store = info;
            viewHolder.collectionStoreImg.setTag(position);
            viewHolder.storeName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(info.storeNickName, info.storeName));
            // Province wins over city. If both are empty, the text is cleared.
            if (!TextUtils.isEmpty(info.storeProvinceName)) {
                viewHolder.storeLocation.setText(info.storeProvinceName);
            } else if (!TextUtils.isEmpty(info.storeCityName)) {
                viewHolder.storeLocation.setText(info.storeCityName);
            } else {
                viewHolder.storeLocation.setText("");
            }
            // A null or empty brief hides the tip with GONE, so it also takes no space.
            if (!TextUtils.isEmpty(info.storeBrief)) {
                viewHolder.tipText.setVisibility(View.VISIBLE);
                viewHolder.tipText.setText(info.storeBrief);
            } else {
                viewHolder.tipText.setVisibility(View.GONE);
            }
            // 加载门店主图，比例是 4：3
            viewHolder.image1Container.setLayoutParams(imageParams);
            viewHolder.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads asynchronously into image1, with "!L" appended to every photo URL.
            GlideUtil.getInstance().loadImage(activity, info.storePhoto + "!L", viewHolder.image1,
                    FaunaCommonUtil.getInstance().options);
            viewHolder.enterStoreBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue2_corners3_bg));

            // 根据收藏状态设置收藏图标的表现
            if (info.collect) {
                // Collected stores show the cancel text with the highlighted icon, and others show
                // the collect text with the plain icon; toggleCollection sets the same pair when a
                // request succeeds.
                viewHolder.collectionText.setText("取消收藏");
                viewHolder.collectionStoreImg.setImageResource(R.drawable.ico_shoucang_hl);
            } else {
                viewHolder.collectionText.setText("收藏");
                viewHolder.collectionStoreImg.setImageResource(R.drawable.ico_shoucang);
            }
        }

        return view;
    }

    /**
     * A non-static inner class so the click handler can reach activity and the adapter's private
     * methods.
     */
    class ViewHolder {
        /**
         * Set by getView in store mode only. String mode leaves it as it was.
         */
        public StoreInfo store;

        @BindView(R.id.enter_store_btn)
        TextView enterStoreBtn;

        @BindView(R.id.store_name)
        TextView storeName;

        @BindView(R.id.store_level_flag)
        TextView storeLevelText;

        @BindView(R.id.store_province)
        TextView storeLocation;

        @BindView(R.id.image1)
        ImageView image1;

        @BindView(R.id.image2)
        ImageView image2;

        @BindView(R.id.image3)
        ImageView image3;

        @BindView(R.id.tip_text)
        TextView tipText;

        @BindView(R.id.skim_num)
        TextView skimNum;

        @BindView(R.id.collection_store_layout)
        LinearLayout collectionStoreLayout;

        @BindView(R.id.collection_store_img)
        ImageView collectionStoreImg;

        @BindView(R.id.customer_service_layout)
        LinearLayout customerServiceLayout;

        @BindView(R.id.image1_container)
        LinearLayout image1Container;

        @BindView(R.id.image2_container)
        LinearLayout image2Container;

        @BindView(R.id.image3_container)
        LinearLayout image3Container;

        @BindView(R.id.collection_text)
        TextView collectionText;

        public ViewHolder(View itemView) {
            // Fills the @BindView fields and attaches the @OnClick handler through this holder's
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.collection_store_layout, R.id.customer_service_layout, R.id.enter_store_btn})
        void OnClickListener(View view) {
            // Each branch does nothing while no store is bound.
            switch (view.getId()) {
                case R.id.collection_store_layout:

                    if (null != store) {
                        toggleCollection(this, store);
                    }
                    break;
                case R.id.customer_service_layout:

                    if (null != store) {
                        startChat(store);
                    }
                    break;
                case R.id.enter_store_btn:
                    if (null != store) {
                        // A store without an id is ignored because the page push needs one.
                        if (null != store.id) {
                            FaunaCommonUtil.pushToWhichStorePage(activity, store.id, 0);
                        }
                    }
                    break;
            }
        }

    }

    // 启动和商家的聊天
    private void startChat(StoreInfo store) {
        // When chatPreCheck fails, nothing more happens here.
        if (!FaunaCommonUtil.getInstance().chatPreCheck((BaseActivity) activity)) {
            return;
        }

        // A chat needs the store's IM user name. Without one, the user only gets a snackbar.
        if (!TextUtils.isEmpty(store.imUsername)) {
            // Carries the IM user id, the seller flag, the simplified store name and the store id
            // to ChatActivity.
            Bundle bundle = new Bundle();
            bundle.putString("userId", store.getImUsername());
            bundle.putInt("chatType", 1);
            bundle.putBoolean("isSeller", true);
            bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(store.storeNickName, store.storeName));
            bundle.putLong("storeId", store.id);
            ((BaseActivity) activity).pushView(ChatActivity.class, bundle);
        } else {
            ((BaseActivity) activity).showShortSnackbar("该用户没有聊天账号！");
        }
    }

    /**
     * 收藏或取消收藏一个门店
     * @param viewHolder 指定view
     * @param store 门店
     */
    private void toggleCollection(final ViewHolder viewHolder, final StoreInfo store) {

        // Progress is shown before the request, and hideHostProgress hides it from the response
        // callbacks.
        if (hostFragment instanceof NearbyStoreFragment) {
            ((NearbyStoreFragment)hostFragment).progressBar.setVisibility(View.VISIBLE);
        } else if (hostFragment instanceof CollectionStoreFragment) {
            ((CollectionStoreFragment)hostFragment).progressBar.setVisibility(View.VISIBLE);
        }

        // The current collect flag picks the request: an uncollected store sends collectStore and
        // a collected one sends unCollectStore.
        if (!store.collect) {
            StoreApi api = Net.getApi(StoreApi.class, true);
            // Each override calls super first, so SimpleObserver's own handling runs before the
            // snackbar.
            Net.subscribe(api.collectStore(store.id), new SimpleObserver<Result>((BaseActivity) activity) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((BaseActivity) activity).showShortSnackbar("收藏失败，请重试！");
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);

                    if (result.success) {
                        // The tapped row may have been recycled for another store while the
                        // request ran, so its views change only if it still shows this store.
                        // store.collect is set either way, so the next bind shows the new state.
                        if (viewHolder.store == store) {
                            viewHolder.collectionStoreImg.setImageResource(R.drawable.ico_shoucang_hl);
                        }
                        store.collect = true;
                        // Rebinds whichever visible row now shows this store, which may not be the
                        // holder that was tapped.
                        refreshStoreItem(listView, store.id);
                        if (viewHolder.store == store) {
                            viewHolder.collectionText.setText("取消收藏");
                        }
                        ((BaseActivity) activity).showShortSnackbar("收藏成功！");
                    } else {
                        ((BaseActivity) activity).showShortSnackbar("收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }

                    hideHostProgress();

                }
            });
        } else {
            StoreApi api = Net.getApi(StoreApi.class, true);
            Net.subscribe(api.unCollectStore(store.id), new SimpleObserver<Result>((BaseActivity) activity) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ((BaseActivity) activity).showShortSnackbar("取消收藏失败，请重试！");
                    hideHostProgress();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    // Mirrors the collect branch: the icon and text change only on a
                    // still-matching holder, and then the visible row is refreshed.
                    if (result.success) {
                        if (viewHolder.store == store) {
                            viewHolder.collectionStoreImg.setImageResource(R.drawable.ico_shoucang);
                        }
                        store.collect = false; // 设置收藏状态
                        ((BaseActivity) activity).showShortSnackbar("取消收藏成功！");
                        if (viewHolder.store == store) {
                            viewHolder.collectionText.setText("收藏");
                        }
                        refreshStoreItem(listView, store.id);
                    } else {
                        ((BaseActivity) activity).showShortSnackbar("取消收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                    hideHostProgress();
                }
            });
        }
    }

    /**
     * Hides the progress shown at the start of toggleCollection, for the same two host types.
     */
    private void hideHostProgress() {
        if (hostFragment instanceof NearbyStoreFragment) {
            ((NearbyStoreFragment)hostFragment).hideProgress();
        } else if (hostFragment instanceof CollectionStoreFragment) {
            ((CollectionStoreFragment)hostFragment).hideLoadingViews();
        }
    }

    /**
     * 根据指定门店的id，刷新列表中可见的对应条目
     *
     * @param listView
     * @param storeId
     */
    private void refreshStoreItem(ListView listView, long storeId) {
        // Only visible rows are scanned. Rows off screen pick up the new collect flag the next
        // time getView binds them.
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                // Each item is cast to StoreInfo, so this runs in store mode; ids are compared by
                // value.
                if (storeId == ((StoreInfo)listView.getItemAtPosition(i)).id) {
                    // Children are indexed from the first visible position, so position i is child
                    // i - start. Passing that child as convertView makes getView rebind the
                    // existing row in place without inflating.
                    View itemView = listView.getChildAt(i - start);
                    getView(i, itemView, listView);
                    // Stops at the first match, so a store listed twice updates only its first
                    // visible row.
                    break;
                }
            }
        }
    }

}
