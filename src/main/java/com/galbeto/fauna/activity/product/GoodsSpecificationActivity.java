/*
 * Lets the user define two levels of goods specification, a main one and a deputy one, each with a
 * name and a set of detail items, and set a price for every SKU they produce; it then hands the
 * edited UploadGoodsParam back as the activity result. Detail items are tag views in two
 * FlowLayouts that keep a custom button as their last child, so a tag's child index equals its
 * index in param.propInfo.get(0) or get(1).details. The callback registered with CallBackManager
 * adds or edits a tag and its detail entry together. After each change, refreshSkuList rebuilds
 * skuList from both detail lists and carries prices over by name. On submit the fields are
 * checked, main detail images held as local paths are uploaded one request each, and
 * finishWithResult returns the result after the uploads report back.
 */
package com.galbeto.fauna.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.GoodsPropertyView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.api.entity.UploadGoodsSkuItem;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.UploadSetPriceDialog;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsSpecificationActivity extends BaseActivity {
    @BindView(R.id.main_specification_text)
    EditText mainSpecificationText;
    /**
     * Shown while there are no SKU rows and hidden once refreshSkuList produces any.
     */
    @BindView(R.id.goods_specification_tip_text)
    TextView goodsSpecificationTipText;
    @BindView(R.id.batch_set_price_text)
    TextView batchSetPriceText;//批量设置价格
    /**
     * Overlay shown by submit and during uploads, and hidden when an upload reports or
     * finishWithResult runs.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;

    /**
     * Built in code rather than bound, and kept as the last child of its container; tags are
     * always inserted before it, which is why a container with no tags still has one child.
     */
    TextView mainCustomButton;
    TextView deputyCustomButton;
    @BindView(R.id.deputy_specification_text)
    EditText deputySpecificationText;
    @BindView(R.id.main_specification_container)
    FlowLayout mainSpecificationContainer;
    @BindView(R.id.deputy_specification_container)
    FlowLayout deputySpecificationContainer;
    @BindView(R.id.sku_container)
    NestFullListView skuContainer;

    /**
     * Received as an extra, changed in place by every handler here, and returned whole under
     * "param". After initParam, propInfo index 0 is the main property and index 1 the deputy one.
     */
    @Extra
    UploadGoodsParam param;

    /**
     * Only updateHasPrice writes this, and only to true, so once one SKU has had a positive price
     * it stays true for the life of the page.
     */
    private boolean hasPrice = false;//判断是否设置过价格
    private FullListViewAdapter skuAdapter;
    /**
     * Rows shown by skuAdapter, holding the prices typed on this page; finishWithResult copies
     * them into param.skuInfoList.
     */
    private List<UploadGoodsSkuItem> skuList = new ArrayList<>();

    /**
     * Indexes into param.propInfo.get(0).details whose image upload failed; each index is added at
     * most once and the retry path drains the list.
     */
    private List<Integer> failedUploadIndexes = new ArrayList<>();//所有上传失败的图片的角标
    /**
     * Counted up in submit while uploads are started; the retry path sets it to the number of
     * failed indexes.
     */
    private int uploadTotalCount;//图片上传总计数
    /**
     * Reset only by the retry path; uploads compare it with uploadTotalCount to know when all have
     * reported.
     */
    private int uploadFinishedCount = 0;//上传图片完成数
    private int uploadSuccessCount;//上传成功图片数
    /**
     * Shared by every tag view (111x44dp) and by both custom buttons (101x34dp); both must be
     * built in initViews before any addView runs.
     */
    private LinearLayout.LayoutParams tagLayoutParams;
    private LinearLayout.LayoutParams addButtonLayoutParams;
    /**
     * True only while a batch price is being applied, so onBindViewHolder does not copy the old
     * field text back over the new price.
     */
    private boolean updatingPrices = false;

    @OnClick({R.id.batch_set_price_text})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.batch_set_price_text:   //批量设置价格
                // Ignores the second tap of a quick double tap so only one batch price dialog
                // opens.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                initLoginFilter();
                break;
        }
    }

    /**
     * 拦截返回键，弹窗确认是否退出
     *
     * @param keyCode keyCode
     * @param event   event
     * @return true||false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to confirmExit, the same path as the toolbar's left button,
        // so unsaved prices prompt before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_specification_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.goods_specification_title);
    }

    @Override
    protected void onFirstFocus() {
        // The right toolbar button saves through submit, which checks the fields before anything
        // is returned.
        toolBar.setRightLayoutClickListener(view -> submit());
        toolBar.setLeftLayoutClickListener(view -> {
            confirmExit();
        });
        mainSpecificationContainer.setCustomView(true);
        deputySpecificationContainer.setCustomView(true);

        // Order matters: initViews creates the custom buttons and layout params that tag insertion
        // needs, and initListeners creates skuAdapter, which refreshSkuList in initParam writes
        // to.
        initViews();
        initListeners();
        initParam();
    }

    private void initViews() {
        tagLayoutParams = new LinearLayout.LayoutParams(AppUtil.dp2px(111f), AppUtil.dp2px(44f));
        tagLayoutParams.topMargin = AppUtil.dp2px(5);
        tagLayoutParams.bottomMargin = AppUtil.dp2px(5);
        tagLayoutParams.leftMargin = AppUtil.dp2px(9);

        addButtonLayoutParams = new LinearLayout.LayoutParams(AppUtil.dp2px(101f), AppUtil.dp2px(34f));
        addButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addButtonLayoutParams.topMargin = AppUtil.dp2px(10);
        addButtonLayoutParams.bottomMargin = AppUtil.dp2px(10);
        addButtonLayoutParams.leftMargin = AppUtil.dp2px(9);

        mainCustomButton = new TextView(this);
        mainCustomButton.setText(formatString(R.string.custom_str));
        mainCustomButton.setGravity(Gravity.CENTER);
        mainCustomButton.setBackgroundResource(R.drawable.upload_goods_sku_item_defaul_price_bg);

        deputyCustomButton = new TextView(this);
        deputyCustomButton.setText(formatString(R.string.custom_str));
        deputyCustomButton.setGravity(Gravity.CENTER);
        deputyCustomButton.setBackgroundResource(R.drawable.upload_goods_sku_item_defaul_price_bg);

        mainSpecificationContainer.addView(mainCustomButton, addButtonLayoutParams);
        deputySpecificationContainer.addView(deputyCustomButton, addButtonLayoutParams);

        // Deputy controls and batch pricing stay disabled until the main property has a name and
        // at least one item.
        setViewsDisabled(deputyCustomButton, deputySpecificationText, batchSetPriceText);

        // Writes the main name into propInfo[0], creating it as level 1 if the list is empty.
        // Deputy controls are enabled only when a name is present and the container holds more
        // than the custom button, that is at least one tag.
        mainSpecificationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if (param.propInfo.size() > 0) {
                        param.propInfo.get(0).propName = s.toString();
                        if (param.propInfo.get(0).details == null) {
                            param.propInfo.get(0).details = new ArrayList<>();
                        }
                    } else {
                        GoodsPropertyView view = new GoodsPropertyView();
                        view.propName = s.toString();
                        view.propLevel = 1;
                        view.details = new ArrayList<>();
                        param.propInfo.add(view);
                    }

                    if (mainSpecificationContainer.getChildCount() > 1) {//当大规格有1个以上规格项才激活
                        setViewsEnabled(deputyCustomButton, batchSetPriceText, deputySpecificationText);
                    }
                } else {
                    if (param.propInfo.get(0) != null) {
                        param.propInfo.get(0).propName = null;
                    }
                    param.propInfo.get(1).details.clear();
                    // Emptying the deputy text runs the deputy watcher below, which sets
                    // propInfo[1].propName to null.
                    deputySpecificationText.setText("");
                    deputySpecificationContainer.removeAllViews();
                    deputySpecificationContainer.addView(deputyCustomButton, addButtonLayoutParams);
                    setViewsDisabled(deputyCustomButton, deputySpecificationText, batchSetPriceText);
                    refreshSkuList();
                }
            }
        });
        // A deputy name equal to the main name is refused with a tip, and propInfo[1] keeps its
        // earlier name; an empty field sets the name to null.
        deputySpecificationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if (isDetailNameAvailable(2, s.toString())) {
                        if (param.propInfo.size() > 1) {
                            param.propInfo.get(1).propName = s.toString();
                            if (param.propInfo.get(1).details == null) {
                                param.propInfo.get(1).details = new ArrayList<>();
                            }
                        } else {
                            GoodsPropertyView view = new GoodsPropertyView();
                            view.propName = s.toString();
                            view.propLevel = 2;
                            view.details = new ArrayList<>();
                            param.propInfo.add(view);
                        }
                    } else {
                        showShortSnackbar(formatString(R.string.upload_goods_tips_1));
                    }
                } else {
                    if (param.propInfo.get(1) != null) {
                        param.propInfo.get(1).propName = null;
                    }
                }
            }
        });
        // type 1 is the main property and 2 the deputy; a negative position adds a new item, while
        // any other value edits the item at that child index, which by the container layout is
        // also its index in details.
        CallBackManager.getIns().setCustomSpecListener((type, detailName, detailImg, position) -> {
            switch (type) {
                case 1: {//大规格
                    View view;
                    LinearLayout closeButton;
                    if (position < 0) {
                        // New tag: the detail is appended to details and the view is inserted at
                        // childCount - 1, just before the custom button. With only the button
                        // (count 1) it goes to index 0; with two tags plus the button (count 3) it
                        // goes to index 2, after the tags, keeping view order equal to list order.
                        view = layoutInflater.inflate(R.layout.upload_goods_price_layout, null);
                        closeButton = (LinearLayout) view.findViewById(R.id.close_btn);
                        TextView contentText = (TextView) view.findViewById(R.id.content_text);
                        ImageView flagImage = (ImageView) view.findViewById(R.id.img_flag);
                        contentText.setText(detailName);

                        GoodsPropertyDetailView detail = new GoodsPropertyDetailView();
                        detail.detailName = detailName;

                        // The flag marks a detail that has an image, whether a local path still to
                        // upload or a value from the server.
                        if (TextUtils.isEmpty(detailImg)) {
                            flagImage.setVisibility(View.GONE);
                        } else {
                            flagImage.setVisibility(View.VISIBLE);
                        }
                        detail.detailImg = detailImg;

                        param.propInfo.get(0).details.add(detail);

                        if (mainSpecificationContainer.getChildCount() == 1) {
                            mainSpecificationContainer.addView(view, 0, tagLayoutParams);
                        } else {
                            mainSpecificationContainer.addView(view, mainSpecificationContainer.getChildCount() - 1, tagLayoutParams);
                        }

                    } else {
                        // Editing: SKU rows in param.skuInfoList and skuList that carry the old
                        // name are renamed first, so refreshSkuList's name matching keeps their
                        // prices. Renaming Red to Crimson turns row Red-S priced 12 into
                        // Crimson-S, still priced 12.
                        view = mainSpecificationContainer.getChildAt(position);
                        closeButton = (LinearLayout) view.findViewById(R.id.close_btn);
                        TextView contentText = (TextView) view.findViewById(R.id.content_text);
                        ImageView flagImage = (ImageView) view.findViewById(R.id.img_flag);
                        contentText.setText(detailName);

                        GoodsPropertyDetailView detail = param.propInfo.get(0).details.get(position);
                        if (param.skuInfoList != null) {
                            for (int i = 0; i < param.skuInfoList.size(); i++) {
                                UploadGoodsSkuItem skuItem = param.skuInfoList.get(i);
                                if (TextUtils.equals(skuItem.mainDetailName, detail.detailName)) {
                                    skuItem.mainDetailName = detailName;
                                }
                            }
                        }
                        for (UploadGoodsSkuItem skuItem : skuList) {
                            if (TextUtils.equals(skuItem.mainDetailName, detail.detailName)) {
                                skuItem.mainDetailName = detailName;
                            }
                        }
                        // The detail is renamed only after the loops above, because they compare
                        // against its old name.
                        detail.detailName = detailName;

                        if (TextUtils.isEmpty(detailImg)) {
                            flagImage.setVisibility(View.GONE);
                        } else {
                            flagImage.setVisibility(View.VISIBLE);
                        }
                        detail.detailImg = detailImg;
                    }
                    // At this point at least one main tag exists, so the deputy controls only wait
                    // on a main name being present.
                    if (!TextUtils.isEmpty(mainSpecificationText.getText())) {
                        setViewsEnabled(deputyCustomButton, batchSetPriceText, deputySpecificationText);
                    }

                    // Handlers are set again on each add or edit; both look up the tag's current
                    // index in the container, so they stay right after earlier tags are removed.
                    view.setOnClickListener(this::onMainDetailEdit);
                    closeButton.setOnClickListener(this::onMainDetailRemove);

                    refreshSkuList();
                    break;
                }
                // Same flow as the main case without the image flag, and without enabling any
                // controls, since the deputy controls are already enabled here.
                case 2://子规格
                    if (position < 0) {
                        View view = layoutInflater.inflate(R.layout.upload_goods_price_layout, null);
                        LinearLayout closeButton = (LinearLayout) view.findViewById(R.id.close_btn);
                        TextView contentText = (TextView) view.findViewById(R.id.content_text);

                        contentText.setText(detailName);

                        GoodsPropertyDetailView detail = new GoodsPropertyDetailView();
                        detail.detailName = detailName;

                        param.propInfo.get(1).details.add(detail);

                        if (deputySpecificationContainer.getChildCount() == 1) {
                            deputySpecificationContainer.addView(view, 0, tagLayoutParams);
                        } else {
                            deputySpecificationContainer.addView(view, deputySpecificationContainer.getChildCount() - 1, tagLayoutParams);
                        }

                        closeButton.setOnClickListener(this::onDeputyDetailRemove);
                        view.setOnClickListener(this::onDeputyDetailEdit);
                    } else {
                        View view = deputySpecificationContainer.getChildAt(position);
                        LinearLayout closeButton = (LinearLayout) view.findViewById(R.id.close_btn);
                        TextView contentText = (TextView) view.findViewById(R.id.content_text);


                        contentText.setText(detailName);

                        // As in the main case, SKU rows are renamed while detail still holds its
                        // old name, and the detail itself is renamed last.
                        GoodsPropertyDetailView detail = param.propInfo.get(1).details.get(position);

                        List<UploadGoodsSkuItem> skuItemList = param.skuInfoList;
                        if (skuItemList != null) {
                            for (UploadGoodsSkuItem skuItem : skuItemList) {
                                if (TextUtils.equals(skuItem.subDetailName, detail.detailName)) {
                                    skuItem.subDetailName = detailName;
                                }
                            }
                        }
                        for (UploadGoodsSkuItem skuItem : skuList) {
                            if (TextUtils.equals(skuItem.subDetailName, detail.detailName)) {
                                skuItem.subDetailName = detailName;
                            }
                        }
                        detail.detailName = detailName;

                        closeButton.setOnClickListener(this::onDeputyDetailRemove);
                        view.setOnClickListener(this::onDeputyDetailEdit);
                    }
                    refreshSkuList();
                    break;
            }

        });
    }

    private void initListeners() {
        // pos -1 asks for a new item; the whole param is passed so the next page sees the current
        // properties.
        mainCustomButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", -1);
            bundle.putInt("type", 1);
            bundle.putSerializable("param", param);
            pushView(CustomSpecificationActivity.class, bundle);
        });
        deputyCustomButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", -1);
            bundle.putInt("type", 2);
            bundle.putSerializable("param", param);
            pushView(CustomSpecificationActivity.class, bundle);
        });

        // Each row is one UploadGoodsSkuItem; its title is main-deputy, or the main name alone
        // when the row has no deputy part.
        skuAdapter = new FullListViewAdapter<UploadGoodsSkuItem>(R.layout.upload_goods_sku_item, skuList) {
            @Override
            public void onBindViewHolder(final int position, UploadGoodsSkuItem item, NestFullViewHolder holder) {
                if (!TextUtils.isEmpty(item.mainDetailName)
                        && !TextUtils.isEmpty(item.subDetailName)) {
                    holder.setText(R.id.sku_name, item.mainDetailName + "-" + item.subDetailName);
                } else if (!TextUtils.isEmpty(item.mainDetailName)) {
                    holder.setText(R.id.sku_name, item.mainDetailName);
                }
                // Text is checked with Double.parseDouble before it is stored as a BigDecimal:
                // "12.5" sets the price to 12.5, text that does not parse shows a tip and keeps
                // the old price, and an empty field sets the price to null. The watcher writes to
                // skuList at the position captured at bind time.
                holder.setImeOptions(R.id.sku_price, EditorInfo.IME_ACTION_NEXT).addTextWatcher(R.id.sku_price, new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                Double.parseDouble(s.toString());
                                skuList.get(position).goodsPrice = new BigDecimal(s.toString());
                            } catch (NumberFormatException e) {
                                showShortSnackbar(formatString(R.string.please_Input_right_price));
                            }
                        } else {
                            skuList.get(position).goodsPrice = null;
                        }
                    }
                });

                TextView priceTextView = (TextView) holder.findView(R.id.sku_price);
                TextView skuName = (TextView) holder.findView(R.id.sku_name);
                // The tag holds the name this row showed at its last bind. When the same name is
                // bound again and the price field has text, that text is copied back into the
                // item, so a redraw keeps the price the row shows. Text that is no number, such as
                // a lone point, leaves the item's price as it was. The copy is skipped while a
                // batch price is being applied.
                if (skuName.getTag() != null && TextUtils.equals(skuName.getText(), (CharSequence) skuName.getTag())
                        && !TextUtils.isEmpty(priceTextView.getText())) {
                    if (!updatingPrices) {//通过了上面的判断也有可能是列表的重绘
                        try {
                            skuList.get(position).goodsPrice = new BigDecimal(priceTextView.getText().toString());
                        } catch (NumberFormatException e) {
                            // The watcher above has already shown the tip for this text.
                        }
                    }
                }
                // Remembers the name shown at this bind, for the comparison above on the next
                // bind.
                if (skuName.getText() != null) {
                    skuName.setTag(skuName.getText().toString());
                }
                // The field always ends up showing the item's price, passed through
                // NumberUtil.transformMoney.
                priceTextView.setText(NumberUtil.transformMoney(item.goodsPrice));
            }
        };
        skuContainer.setAdapter(skuAdapter);
    }

    /**
     * view is the close button, so its parent is the tag; when the close button is not a direct
     * child of the tag root, pos stays -1 and nothing is removed from the data.
     */
    private void onMainDetailRemove(View view) {
        int pos = -1;
        for (int i = 0; i < mainSpecificationContainer.getChildCount(); i++) {
            if (mainSpecificationContainer.getChildAt(i) == view.getParent()) {
                pos = i;
                break;
            }
        }
        if (pos > -1) {
            mainSpecificationContainer.removeViewAt(pos);
            // More than one child left means tags remain beside the button: only this item and the
            // param.skuInfoList rows named after it are dropped. The i-- after each remove
            // re-reads the index the next row has shifted into; without it, two matching rows in a
            // row would leave the second behind.
            if (mainSpecificationContainer.getChildCount() > 1) {
                GoodsPropertyDetailView detailView = param.propInfo.get(0).details.remove(pos);
                for (int i = 0; i < param.skuInfoList.size(); i++) {
                    UploadGoodsSkuItem skuItem = param.skuInfoList.get(i);
                    if (TextUtils.equals(skuItem.mainDetailName, detailView.detailName)) {
                        param.skuInfoList.remove(skuItem);
                        i--;
                    }
                }
            } else {
                // The last main tag is gone, so every deputy item, every SKU row and the deputy
                // name are cleared, and the deputy container is reset to its custom button alone.
                deputySpecificationContainer.removeAllViews();
                deputySpecificationText.setText("");
                deputySpecificationContainer.addView(deputyCustomButton, addButtonLayoutParams);

                if (param.propInfo.size() > 1) {
                    param.propInfo.get(1).details.clear();
                }
                param.propInfo.get(0).details.clear();
                param.skuInfoList.clear();
            }
            refreshSkuList();
        }
        // With no main tags left, the deputy controls and batch pricing are disabled again,
        // whichever branch ran.
        if (mainSpecificationContainer.getChildCount() <= 1) {
            setViewsDisabled(deputySpecificationText, deputyCustomButton, batchSetPriceText);
        }
    }

    /**
     * Same search as the main removal; view is the close button and its parent the tag.
     */
    private void onDeputyDetailRemove(View view) {
        int pos = -1;
        for (int i = 0; i < deputySpecificationContainer.getChildCount(); i++) {
            if (view.getParent() == deputySpecificationContainer.getChildAt(i)) {
                pos = i;
                break;
            }
        }
        if (pos > -1) {
            deputySpecificationContainer.removeViewAt(pos);
            // Tags remain: only this deputy item and its param.skuInfoList rows are dropped, with
            // i-- re-reading the shifted index after each remove.
            if (deputySpecificationContainer.getChildCount() > 1) {
                GoodsPropertyDetailView detailView = param.propInfo.get(1).details.remove(pos);
                for (int i = 0; i < param.skuInfoList.size(); i++) {
                    UploadGoodsSkuItem skuItem = param.skuInfoList.get(i);
                    if (TextUtils.equals(skuItem.subDetailName, detailView.detailName)) {
                        param.skuInfoList.remove(skuItem);
                        i--;
                    }
                }
            } else {
                // The last deputy tag was removed: every param.skuInfoList row whose deputy name
                // matches a remaining detail entry is dropped before the list is cleared. The
                // deputy name and controls are left as they are.
                for (int i = 0; i < param.propInfo.get(1).details.size(); i++) {
                    GoodsPropertyDetailView detailView = param.propInfo.get(1).details.get(i);
                    for (int j = 0; j < param.skuInfoList.size(); j++) {
                        if (TextUtils.equals(param.skuInfoList.get(j).subDetailName, detailView.detailName)) {
                            param.skuInfoList.remove(j);
                            j--;
                        }
                    }
                }
                param.propInfo.get(1).details.clear();
            }
            refreshSkuList();
        }
    }

    private void submit() {
        // registerLoginReceiver validates the page and shows its own tip on failure.
        if (registerLoginReceiver()) {
            progress.setVisibility(View.VISIBLE);
            uploadTotalCount = 0;
            boolean uploadImage = false;
            // Only main details carry images. A non-empty value that does not start with http: or
            // https: is treated as a local file path, and i is passed along so the response can
            // write the uploaded value back to the same detail.
            for (int i = 0; i < param.propInfo.get(0).details.size(); i++) {
                GoodsPropertyDetailView detailView = param.propInfo.get(0).details.get(i);
                if (!TextUtils.isEmpty(detailView.detailImg) && !detailView.detailImg.startsWith("https:")
                        && !detailView.detailImg.startsWith("http:")) {
                    uploadImage = true;
                    uploadTotalCount++;
                    uploadDetailImage(new File(detailView.detailImg), i);
                }
            }
            // With nothing to upload, the result is returned at once; otherwise the upload
            // callbacks call finishWithResult.
            if (!uploadImage) {//不需要走上传流程直接返回param参数
                finishWithResult();
            }
        }
    }

    private void initParam() {
        if (param != null) {
            // A non-empty propInfo means existing goods are being edited: index 0 fills the main
            // name and tags, index 1 the deputy ones. Setting the texts also runs the watchers
            // above, which write the same names back.
            if (param.propInfo != null && !param.propInfo.isEmpty()) {
                //说明是编辑商品
                GoodsPropertyView view;
                for (int i = 0; i < param.propInfo.size(); i++) {
                    view = param.propInfo.get(i);
                    if (i == 0) {
                        mainSpecificationText.setText(view.propName);
                        if (FaunaCommonUtil.getInstance().listIsNotNull(view.details)) {
                            addDetailViews(1, view, mainSpecificationContainer);
                        }
                        // Enabling is checked here because the main watcher ran before
                        // addDetailViews, while the container still held only the button.
                        if (mainSpecificationContainer.getChildCount() > 1) {
                            setViewsEnabled(deputyCustomButton, batchSetPriceText, deputySpecificationText);
                        }
                    } else if (i == 1) {
                        deputySpecificationText.setText(view.propName);
                        if (FaunaCommonUtil.getInstance().listIsNotNull(view.details)) {
                            addDetailViews(2, view, deputySpecificationContainer);
                        }
                    }
                    if (view.details == null) {
                        view.details = new ArrayList<>();
                    }
                }
                // Adds an empty level 2 entry so the handlers can always use propInfo.get(1).
                if (param.propInfo.size() == 1) {
                    view = new GoodsPropertyView();
                    view.details = new ArrayList<>();
                    view.propLevel = 2;
                    param.propInfo.add(view);//以免为空
                }
            } else {
                // New goods: two empty entries, levels 1 and 2, so index 0 and index 1 exist from
                // the start.
                param.propInfo = new ArrayList<>();
                GoodsPropertyView view = new GoodsPropertyView();
                view.details = new ArrayList<>();
                view.propLevel = 1;
                param.propInfo.add(view);//以免为空
                view = new GoodsPropertyView();
                view.details = new ArrayList<>();
                view.propLevel = 2;
                param.propInfo.add(view);//以免为空
            }

            if (param.skuInfoList == null) {
                param.skuInfoList = new ArrayList<>();
                goodsSpecificationTipText.setVisibility(View.VISIBLE);
            } else {
                // Existing rows are copied into skuList so refreshSkuList treats their prices as
                // already typed and keeps them.
                if (skuList.size() > 0) {
                    skuList.clear();
                }
                skuList.addAll(param.skuInfoList);
                goodsSpecificationTipText.setVisibility(View.GONE);
            }

            refreshSkuList();
        }
    }

    private void finishWithResult() {
        progress.setVisibility(View.GONE);
        // Rows are matched on both names: a skuList row that matches a param.skuInfoList row takes
        // its id, goodsSn and propDetailId1 and 2, and a row with no match, such as a newly
        // created one, keeps its own. param.skuInfoList is then replaced with skuList.
        for (UploadGoodsSkuItem fromServer : param.skuInfoList) {
            for (UploadGoodsSkuItem fromCache : skuList) {
                if (TextUtils.equals(fromServer.mainDetailName, fromCache.mainDetailName)
                        && TextUtils.equals(fromServer.subDetailName, fromCache.subDetailName)) {
                    fromCache.id = fromServer.id;
                    fromCache.goodsSn = fromServer.goodsSn;
                    fromCache.propDetailId1 = fromServer.propDetailId1;
                    fromCache.propDetailId2 = fromServer.propDetailId2;
                }
            }
        }
        param.skuInfoList.clear();
        param.skuInfoList.addAll(skuList);

        // If uploads failed, the user can retry them or return without them. Retrying resets all
        // three counters to cover only the failed indexes and removes each index as its request
        // starts; a new failure adds it back.
        if (failedUploadIndexes.size() > 0) {
            MsgUtil.confirmCancel(currentActivity, failedUploadIndexes.size() + "张照片上传失败，是否重新上传", (dialog, which) -> {
                progress.setVisibility(View.VISIBLE);
                uploadFinishedCount = 0;
                uploadTotalCount = failedUploadIndexes.size();
                uploadSuccessCount = 0;
                dialog.dismiss();
                while (failedUploadIndexes.size() > 0) {
                    int index = failedUploadIndexes.get(0);
                    GoodsPropertyDetailView detailView = param.propInfo.get(0).details.get(index);
                    uploadDetailImage(new File(detailView.detailImg), index);
                    failedUploadIndexes.remove(0);
                }
            }, (dialog, which) -> {
                dialog.dismiss();
                // Failed details lose their image so the returned param holds no local paths.
                for (int j = 0; j < failedUploadIndexes.size(); j++) {
                    param.propInfo.get(0).details.get(failedUploadIndexes.get(j)).detailImg = null;
                }
                Intent intent = new Intent();
                // The caller reads the results under "param" and "hasPrice".
                intent.putExtra("param", param);
                intent.putExtra("hasPrice", hasPrice);
                setResult(Activity.RESULT_OK, intent);
                popView();
            });
        } else {
            Intent intent = new Intent();
            intent.putExtra("param", param);
            intent.putExtra("hasPrice", hasPrice);

            setResult(Activity.RESULT_OK, intent);
            popView();
        }
    }

    /**
     * 构造SKU列表
     */
    private void refreshSkuList() {
        int mainSpecCount = 0;
        int deputySpecCount = 0;
        // Counts are 0 when an entry or its details list is missing, so an incomplete propInfo
        // gives an empty list rather than an error.
        if (param.propInfo.size() > 0 && param.propInfo.get(0) != null
                && param.propInfo.get(0).details != null) {
            mainSpecCount = param.propInfo.get(0).details.size();
        }
        if (param.propInfo.size() > 1 && param.propInfo.get(1) != null
                && param.propInfo.get(1).details != null) {
            deputySpecCount = param.propInfo.get(1).details.size();
        }

        // Batch pricing needs rows to apply to, and rows exist only when there is at least one
        // main item.
        if (mainSpecCount > 0) {
            setViewsEnabled(batchSetPriceText);
        } else {
            setViewsDisabled(batchSetPriceText);
        }

        // The list is rebuilt from scratch each time. Prices come from param.skuInfoList, and then
        // from the earlier skuList items, which hold the prices typed on this page.
        List<UploadGoodsSkuItem> typedSkuList = new ArrayList<>(skuList);
        skuList.clear();
        // Rows are the product of both detail lists in main-major order: Red and Blue with S, M
        // and L give Red-S, Red-M, Red-L, Blue-S, Blue-M, Blue-L. Without deputy items there is
        // one row per main item with a null deputy name; without main items there are no rows at
        // all.
        if (mainSpecCount > 0 && deputySpecCount > 0) {
            for (int i = 0; i < mainSpecCount; i++) {
                GoodsPropertyDetailView mainSpecDetail = param.propInfo.get(0).details.get(i);
                for (int j = 0; j < deputySpecCount; j++) {
                    UploadGoodsSkuItem item = new UploadGoodsSkuItem();
                    GoodsPropertyDetailView deputySpecDetail = param.propInfo.get(1).details.get(j);
                    item.mainDetailName = mainSpecDetail.detailName;
                    item.subDetailName = deputySpecDetail.detailName;

                    skuList.add(item);
                }
            }
        } else if (mainSpecCount > 0) {
            for (GoodsPropertyDetailView mainSpecDetail : param.propInfo.get(0).details) {
                UploadGoodsSkuItem item = new UploadGoodsSkuItem();
                item.mainDetailName = mainSpecDetail.detailName;
                skuList.add(item);
            }

        }
        //重新赋值价格等信息
        if (param.skuInfoList != null) {
            // Both branches match the same pairs and differ only in loop nesting; when several
            // param rows match one row, the last match's price is kept. TextUtils.equals treats
            // two nulls as equal, so main-only rows match param rows that also have no deputy
            // name.
            if (skuList.size() > param.skuInfoList.size()) {
                for (int i = 0; i < skuList.size(); i++) {
                    UploadGoodsSkuItem skuItem = skuList.get(i);
                    for (int j = 0; j < param.skuInfoList.size(); j++) {
                        UploadGoodsSkuItem skuItem1 = param.skuInfoList.get(j);
                        if (TextUtils.equals(skuItem.mainDetailName, skuItem1.mainDetailName) &&
                                TextUtils.equals(skuItem.subDetailName, skuItem1.subDetailName)) {
                            skuItem.goodsPrice = skuItem1.goodsPrice;
                        }
                    }
                }
            } else {
                for (int i = 0; i < param.skuInfoList.size(); i++) {
                    UploadGoodsSkuItem skuItem1 = param.skuInfoList.get(i);
                    for (int j = 0; j < skuList.size(); j++) {
                        UploadGoodsSkuItem skuItem = skuList.get(j);
                        if (TextUtils.equals(skuItem.mainDetailName, skuItem1.mainDetailName) &&
                                TextUtils.equals(skuItem.subDetailName, skuItem1.subDetailName)) {
                            skuItem.goodsPrice = skuItem1.goodsPrice;
                        }
                    }
                }
            }
        }
        // A price typed on this page replaces the one from param, even when it is null, so a field
        // cleared here stays cleared.
        for (UploadGoodsSkuItem skuItem : skuList) {
            for (UploadGoodsSkuItem typedItem : typedSkuList) {
                if (TextUtils.equals(skuItem.mainDetailName, typedItem.mainDetailName) &&
                        TextUtils.equals(skuItem.subDetailName, typedItem.subDetailName)) {
                    skuItem.goodsPrice = typedItem.goodsPrice;
                }
            }
        }
        // The adapter is given the same list object, rebuilt in place, and redrawn.
        skuAdapter.setDataList(skuList);
        skuContainer.refresh();

        // Hides the tip once rows exist and shows it when the list is empty.
        if (goodsSpecificationTipText.getVisibility() == View.VISIBLE && skuList.size() > 0) {
            goodsSpecificationTipText.setVisibility(View.GONE);
        } else {
            if (skuList.size() == 0) {
                goodsSpecificationTipText.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * view is the tag itself; if it is not found, pos stays -1, the same value the custom button
     * sends for a new item.
     */
    private void onDeputyDetailEdit(View view) {
        int pos = -1;
        for (int i = 0; i < deputySpecificationContainer.getChildCount(); i++) {
            if (view == deputySpecificationContainer.getChildAt(i)) {
                pos = i;
                break;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("type", 2);
        bundle.putSerializable("param", param);
        pushView(CustomSpecificationActivity.class, bundle);
    }

    /**
     * Same lookup as for deputy tags; the index sent with type 1 is the one the callback uses to
     * pick the tag and its detail.
     */
    private void onMainDetailEdit(View view) {
        int pos = -1;
        for (int i = 0; i < mainSpecificationContainer.getChildCount(); i++) {
            if (view == mainSpecificationContainer.getChildAt(i)) {
                pos = i;
                break;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("type", 1);
        bundle.putSerializable("param", param);
        pushView(CustomSpecificationActivity.class, bundle);
    }

    /**
     * Builds one tag per existing detail when the page opens for editing; the detail entries
     * already exist, so nothing is added to details. If the property has no name, no tags are
     * built at all.
     */
    private void addDetailViews(int gridViewType, GoodsPropertyView view, ViewGroup container) {

        View goodsPriceView;
        ImageView imgView;
        TextView textView;
        LinearLayout closeButton;

        for (int i = 0; i < view.details.size(); i++) {
            if (TextUtils.isEmpty(view.propName)) {
                break;
            }
            GoodsPropertyDetailView detailView = view.details.get(i);
            goodsPriceView = layoutInflater.inflate(R.layout.upload_goods_price_layout, null);
            closeButton = (LinearLayout) goodsPriceView.findViewById(R.id.close_btn);
            imgView = (ImageView) goodsPriceView.findViewById(R.id.img_flag);
            textView = (TextView) goodsPriceView.findViewById(R.id.content_text);

            textView.setText(detailView.detailName);
            if (TextUtils.isEmpty(detailView.detailImg)) {
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setVisibility(View.VISIBLE);
            }

            // gridViewType 1 routes taps and removals to the main handlers, and any other value to
            // the deputy ones.
            goodsPriceView.setOnClickListener(view1 -> {
                if (gridViewType == 1) {
                    onMainDetailEdit(view1);
                } else {
                    onDeputyDetailEdit(view1);
                }
            });
            closeButton.setOnClickListener(view1 -> {
                if (gridViewType == 1) {
                    onMainDetailRemove(view1);
                } else {
                    onDeputyDetailRemove(view1);
                }
            });

            // Inserted just before the custom button, so tags keep the order of the details list.
            if (container.getChildCount() == 1) {
                container.addView(goodsPriceView, 0, tagLayoutParams);
            } else {
                container.addView(goodsPriceView, container.getChildCount() - 1, tagLayoutParams);
            }
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Login outcomes both close the page without returning a result.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Null or empty input does nothing.
     */
    private void setViewsEnabled(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setEnabled(true);
            }
        }
    }

    private void setViewsDisabled(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setEnabled(false);
            }
        }
    }

    /**
     * 判断规格名称是否重复
     *
     * @param type 1：与大规格项名称比较；2：与大规格名称比较；3：与子规格项名称比较
     * @param name 要检查的名称
     * @return 不重复返回true
     */
    private boolean isDetailNameAvailable(int type, String name) {
        boolean isAvailable = true;
        switch (type) {
            case 1:
                for (GoodsPropertyDetailView detailView : param.propInfo.get(0).details) {
                    if (TextUtils.equals(detailView.detailName, name)) {
                        isAvailable = false;
                        break;
                    }
                }
                break;
            case 2:
                // The check is an exact text match, so names that differ only in case or spacing
                // count as different.
                if (TextUtils.equals(name, mainSpecificationText.getText().toString())) {
                    isAvailable = false;
                }
                break;
            case 3:
                for (GoodsPropertyDetailView detailView : param.propInfo.get(1).details) {
                    if (TextUtils.equals(name, detailView.detailName)) {
                        isAvailable = false;
                        break;
                    }
                }
                break;
        }
        return isAvailable;
    }

    private void uploadDetailImage(final File file, final int index) {
        // One multipart part per request; the key puts the quoted file name after the field name
        // file, and every file is sent as image/jpg.
        final Map<String, RequestBody> params = new HashMap<>();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        SimpleObserver<Result> subscriber = new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                // A failed request counts as reported: its index is recorded once, and the result
                // is returned once every started upload has reported.
                uploadFinishedCount++;
                progress.setVisibility(View.GONE);
                showShortSnackbar("上传失败" + e.getMessage());
                boolean exist = false;
                for (Integer i : failedUploadIndexes) {
                    if (index == i) {
                        exist = true;
                    }
                }
                if (!exist) {
                    failedUploadIndexes.add(index);
                }
                if (uploadFinishedCount == uploadTotalCount) {
                    finishWithResult();
                }
            }

            @Override
            public void onNext(Result result) {
                boolean exist = false;
                uploadFinishedCount++;
                // On success the returned data replaces the local path; if it starts with http: or
                // https:, a later submit skips this detail.
                if (result.success && result.data != null) {
                    param.propInfo.get(0).details.get(index).detailImg = result.data.toString();
                    uploadSuccessCount++;
                    // When every upload succeeds, the last success returns the result, and the
                    // check below is skipped because the counts are equal.
                    if (uploadSuccessCount == uploadTotalCount) {
                        progress.setVisibility(View.GONE);
                        finishWithResult();
                    }
                } else {
                    showShortSnackbar("上传失败" + result.errorMsg);
                    progress.setVisibility(View.GONE);
                    for (Integer i : failedUploadIndexes) {
                        if (index == i) {
                            exist = true;
                        }
                    }
                    if (!exist) {
                        failedUploadIndexes.add(index);
                    }
                }
                // Mixed outcome: with 3 uploads, 2 good and 1 failed, the third report leaves
                // finished 3 and success 2, so the result is returned with one failed index and
                // the retry prompt appears.
                if (uploadFinishedCount == uploadTotalCount) {
                    if (uploadSuccessCount != uploadTotalCount) {
                        finishWithResult();
                    }
                }
            }
        };
        Net.subscribe(Net.getApi(GoodsApi.class, true).uploadSpuDraftImg(params), subscriber);
    }

    /**
     * 校验规格名称、规格项及价格是否填写完整
     *
     * @return true || false
     */
    private boolean registerLoginReceiver() {
        // A main name needs at least one tag (more than one child, since the button counts), and
        // tags need a name; the deputy property follows the same rule below.
        if (!TextUtils.isEmpty(mainSpecificationText.getText())) {
            if (mainSpecificationContainer.getChildCount() < 2) {
                showShortSnackbar(formatString(R.string.please_add_at_least_one_main_specifications));
                return false;
            }
        } else {
            if (mainSpecificationContainer.getChildCount() > 1) {
                showShortSnackbar(formatString(R.string.please_input_main_specification_name));
                return false;
            }
        }
        //验证子规格都已填写
        if (!TextUtils.isEmpty(deputySpecificationText.getText())) {
            if (deputySpecificationContainer.getChildCount() < 2) {
                //没有添加至少一个子规格
                showShortSnackbar(formatString(R.string.please_add_at_least_one_deputy_specifications));
                return false;
            }
        } else {
            if (deputySpecificationContainer.getChildCount() > 1) {
                //没有填写子规格名称
                showShortSnackbar(formatString(R.string.please_input_deputy_specification_name));
                return false;
            }
        }

        if (!TextUtils.isEmpty(mainSpecificationText.getText())
                && !TextUtils.isEmpty(deputySpecificationText.getText())) {
            // Names may not match, the same rule the deputy watcher enforces while typing.
            if (TextUtils.equals(mainSpecificationText.getText(), deputySpecificationText.getText())) {
                //大子规格名称不能相同
                showShortSnackbar(formatString(R.string.upload_goods_tips_1));
                return false;
            }
        }
        //检查是否设置了至少一项价格
        updateHasPrice();
        // At least one SKU must have a positive price; a page with no rows passes without one.
        if (!hasPrice) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(skuList)) {
                showShortSnackbar(formatString(R.string.please_input_price));
                return false;
            }
        }
        return true;
    }

    private void checkPropCount() {
        for (GoodsPropertyView propertyView : param.propInfo) {

        }
    }

    private void updateHasPrice() {
        if (FaunaCommonUtil.getInstance().listIsNotNull(skuList)) {
            for (UploadGoodsSkuItem skuItem : skuList) {
                if (skuItem.goodsPrice != null &&
                        skuItem.goodsPrice.compareTo(new BigDecimal(0)) == 1) {
                    hasPrice = true;
                    break;
                }
            }
        }
    }

    private void initLoginFilter() {
        UploadSetPriceDialog dialog = new UploadSetPriceDialog(currentActivity);
        dialog.setTitleText(formatString(R.string.batch_set_price));
        dialog.setHint(formatString(R.string.please_input_price));
        // Sets the same price on every row, then redraws; updatingPrices is set only for the span
        // of setDataList and refresh, so it affects only binds made during that call.
        dialog.setOnConfirmClickListener(price -> {
            updatingPrices = true;
            for (UploadGoodsSkuItem item : skuList) {
                item.goodsPrice = new BigDecimal(price);
            }
            skuAdapter.setDataList(skuList);
            skuContainer.refresh();//主动触发一次刷新
            updatingPrices = false;
        });
        dialog.show();
    }

    private void confirmExit() {
        // Leaving after a price has been set asks first: confirming saves through submit with its
        // checks, and cancelling closes without saving. With no price set, the page just closes.
        updateHasPrice();
        if (hasPrice) {
            MsgUtil.confirmCancel(currentActivity, formatString(R.string.goods_spec_go_back_tip), (dialog, which) -> {
                dialog.dismiss();
                submit();
            }, (dialog, which) -> {
                popView();
            });
        } else {
            popView();
        }
    }
}
