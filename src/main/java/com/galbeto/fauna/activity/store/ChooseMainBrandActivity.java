/*
 * Lets the user pick main business categories from a grid and save the picks. The categories come
 * from the launching intent's extra or, when that extra is null, from queryBizCategory. Either way
 * they fill ChooseMainBrandAdapter, whose selected flags are toggled by grid taps and read back by
 * index against bizCategoryList when the title bar's right action is pressed. When isFromStore is
 * set, the save sends catValue strings to modifyStoreBiz; otherwise it sends catKey strings to
 * saveBizCategory, and a success returns RESULT_OK with a count extra. hasChanges is set by any
 * tap and makes leaving by the title bar or the back key ask for confirmation first.
 */
package com.galbeto.fauna.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseMainBrandAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BizCategory;
import com.galbeto.fauna.api.entity.ModifyStoreBizParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseMainBrandActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Supplied by the caller; when null, initLoginFilter fetches it. Its order must match the
     * adapter's selected flags, because saving looks entries up by the same index.
     */
    @Extra
    List<BizCategory> bizCategoryList;
    @BindView(R.id.loading_error_btn)
    Button errorBtn;
    @BindView(R.id.loading_error_msg_text)
    TextView errorText;
    @BindView(R.id.loading_error_img)
    ImageView errorImg;
    @BindView(R.id.loading_error_view)
    LinearLayout errorView;
    @BindView(R.id.progress)
    LinearLayout progressView;
    /**
     * When true, saves send catValue through modifyStoreBiz and the grid is preselected from
     * storeBizCat. Otherwise saves send catKey through saveBizCategory.
     */
    @Extra
    Boolean isFromStore;
    /**
     * The store's current categories, copied into the adapter's selected keys only when
     * isFromStore is true.
     */
    @Extra
    List<String> storeBizCat;
    /**
     * Cleared and rebuilt on each save; its size is what the success callbacks report as count.
     */
    private List<String> selectedBrands = new ArrayList<>();
    /**
     * Set by any grid tap, even one that undoes an earlier tap, and never cleared here. It only
     * decides whether leaving asks for confirmation.
     */
    private boolean hasChanges = false;//是否有编辑

    /**
     * Fetches the category list into the grid. brandAdapter must already exist, because the
     * success path writes into it. A failed result or an empty list shows the error view with the
     * label that closes the page. A network error shows the network icon and message with the
     * label that reloads. A null data field returns without showing anything.
     */
    private void initLoginFilter() {
        Net.request(Net.getService(BuyerStoreApi.class, true).queryBizCategory(), new SubscriberOnNextListener<Result<List<BizCategory>>>() {
            @Override
            public void onNext(Result<List<BizCategory>> result) {
                if (!result.success) {
                    errorView.setVisibility(View.VISIBLE);
                    errorBtn.setText("\u5173\u95ed\u6b64\u9875");
                    errorText.setText(result.errorMsg);
                    return;
                }
                if (result.data == null) {
                    return;
                }
                if (result.data.size() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                    errorText.setText("\u6ca1\u6709\u67e5\u8be2\u5230\u4e3b\u8425\u54c1\u7c7b");
                    errorBtn.setText("\u5173\u95ed\u6b64\u9875");
                    return;
                }
                // Keeps bizCategoryList in step with the adapter, so registerLoginReceiver can map
                // selected indices back to entries.
                bizCategoryList = result.data;
                brandAdapter.setCategories(result.data);
                brandAdapter.notifyDataSetChanged();
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                errorImg.setImageResource(R.drawable.ico_network);
                errorText.setText(getResources().getString(R.string.network_error_string));
                errorBtn.setText("\u91cd\u65b0\u52a0\u8f7d");
                errorView.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    /**
     * The action is chosen by the button's current text. The label set in the onError path calls
     * initLoginFilter again, and the label set for failed or empty results closes the page. Any
     * other text does nothing.
     */
    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View view) {
        if (view.getId() == R.id.loading_error_btn) {
            if (TextUtils.equals("\u91cd\u65b0\u52a0\u8f7d", errorBtn.getText().toString())) {
                initLoginFilter();
            } else if (TextUtils.equals("\u5173\u95ed\u6b64\u9875", errorBtn.getText().toString())) {
                popView();
            }
        }
    }

    private ChooseMainBrandAdapter brandAdapter;

    /**
     * Builds the page when focus first arrives: the title-bar handlers first, then the adapter,
     * then its preselection and data. The adapter must be created before initLoginFilter runs,
     * because that request's callback fills it.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Without edits the left title action pops the page at once; with edits it pops only after
        // a click on the confirm dialog.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasChanges) {
                    popView();
                } else {
                    MsgUtil.confirm(context, "\u60a8\u6709\u4fee\u6539\u7684\u8d44\u6599\u672a\u4fdd\u5b58\uff0c\u786e\u5b9a\u9000\u51fa\uff1f", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            popView();
                        }
                    });
                }
            }
        });
        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a tap that follows the previous one too quickly, so a double tap does not
                // send two saves.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    registerLoginReceiver();
                }
            }
        });
        brandAdapter = new ChooseMainBrandAdapter(this);
        gridView.setAdapter(brandAdapter);
        // Preselection is seeded only when the page is opened from the store with its current
        // categories. matchByValue is set from the same flag; how the adapter applies these keys
        // is decided in ChooseMainBrandAdapter.
        if (isFromStore && storeBizCat != null) {
            brandAdapter.getSelectedKeys().addAll(storeBizCat);
            brandAdapter.matchByValue = isFromStore;
        }
        if (bizCategoryList == null) {
            initLoginFilter();
        } else {
            brandAdapter.setCategories(bizCategoryList);
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.main_category, new Object[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_main_brand_activity;
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    /**
     * Flips the tapped position's flag in the adapter's selected list and redraws the grid. For
     * example, tapping position 2 twice leaves it unselected, but hasChanges stays true.
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int position) {
        hasChanges = true;
        if (brandAdapter.selected.get(position)) {
            brandAdapter.selected.set(position, false);
        } else {
            brandAdapter.selected.set(position, true);
        }
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the current selection by collecting one string per selected index from
     * bizCategoryList. For example, selected [true, false, true] takes the entries at 0 and 2 and
     * reports count 2 on success. A failed result keeps the page open with an error dialog; a
     * success sets RESULT_OK with the count and pops the page.
     */
    private void registerLoginReceiver() {
        selectedBrands.clear();
        if (isFromStore) {
            for (int i = 0; i < brandAdapter.selected.size(); i++) {
                if (brandAdapter.selected.get(i)) {
                    selectedBrands.add(bizCategoryList.get(i).catValue);
                }
            }
            // Only this branch shows the progress overlay, and both of its callbacks hide it
            // again.
            progressView.setVisibility(View.VISIBLE);
            ModifyStoreBizParam param = new ModifyStoreBizParam();
            param.bizCatList = selectedBrands;

            Net.subscribe(Net.getService(BuyerStoreApi.class, true).modifyStoreBiz(param), new SimpleObserver<Result>(this) {
                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        Intent intent = new Intent();
                        intent.putExtra("count", selectedBrands.size());
                        setResult(RESULT_OK, intent);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    progressView.setVisibility(View.GONE);
                    MsgUtil.netErrorDialog(context, networkErrorString);
                }
            });
        } else {
            for (int i = 0; i < brandAdapter.selected.size(); i++) {
                if (brandAdapter.selected.get(i)) {
                    selectedBrands.add(bizCategoryList.get(i).catKey);
                }
            }
            // This branch shows no progress overlay of its own; Net.submit receives this activity
            // along with the two listeners.
            Net.submit(Net.getService(BuyerStoreApi.class, true).saveBizCategory(selectedBrands), new SubscriberOnNextListener<Result>() {
                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        Intent intent = new Intent();
                        intent.putExtra("count", selectedBrands.size());
                        setResult(RESULT_OK, intent);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            }, new SubscriberOnErrorListener() {
                @Override
                public void onError(Throwable e) {
                    MsgUtil.netErrorDialog(context, networkErrorString);
                }
            }, this);
        }
    }

    /**
     * With unsaved edits, back shows the confirm dialog and is consumed by returning true. Without
     * edits the page is popped and the key still goes on to the base handler, as every other key
     * does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (hasChanges) {
                MsgUtil.confirm(context, "\u60a8\u6709\u4fee\u6539\u7684\u8d44\u6599\u672a\u4fdd\u5b58\uff0c\u786e\u5b9a\u9000\u51fa\uff1f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popView();
                    }
                });
                return true;
            } else {
                popView();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
