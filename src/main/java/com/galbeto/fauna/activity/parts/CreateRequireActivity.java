/*
 * Screen for posting a parts purchase request. The user picks a car, gives a 17-character VIN or a
 * frame photo, chooses an address and an end date, and fills one or more part cards with name,
 * quantity, quality and up to three photos. Quality options load from the server first, and only
 * then does initView build the photo grid, the first card and the date picker. Each card's state
 * sits in parallel lists indexed like its view in goodsItemContainer. Submitting validates the
 * cards into requireParam, uploads the part photos, maps the returned URLs back by file name and
 * posts the request.
 */
package com.galbeto.fauna.activity.parts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.adapter.CreateRequireFlowAdapter;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateRequireParam;
import com.galbeto.fauna.api.entity.RequireGoodsParam;
import com.galbeto.fauna.api.entity.RequireQualityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 创建零件求购
 */
public class CreateRequireActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {

    @BindView(R.id.vim_input_text)
    EditText vinInputText;
    @BindView(R.id.brand_name_text)
    TextView brandNameText;
    @BindView(R.id.car_year_name)
    TextView carYearNameText;
    @BindView(R.id.grid_view)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.total_goods_number)
    TextView totalGoodsNumber;
    @BindView(R.id.add_part_layout)
    LinearLayout addPartLayout;
    @BindView(R.id.address_area_text)
    TextView addressAreaText;
    @BindView(R.id.create_require_order)
    TextView createRequireOrder;
    /**
     * Shown while part photos upload and the request is submitted. Each failure path and the
     * submit response hide it again.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;
    @BindView(R.id.goods_item_container)
    LinearLayout goodsItemContainer;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.loading_again_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    /**
     * Covers the page while the quality options are loading.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Car handed in by the caller. It may be null, and it is replaced when a car comes back from
     * the car screen or through the broadcast receiver.
     */
    @Extra
    CarCategoryInfo carCategoryInfo;

    private List<String> uploadPaths = new ArrayList<>();

    /**
     * Grid adapter for the single car-frame photo. Its paths live in selectedImgPaths.
     */
    private UploadPhotoAdapter carPhotoAdapter;
    /**
     * Slot last tapped in the car-frame grid. handleSinglePhotoResult marks this slot as filled.
     */
    private int clickedPosition;
    private ArrayList<String> selectedImgPaths = new ArrayList<String>();

    /**
     * One request item per card, at the same index as itemHolders. collectGoodsParams reuses these
     * objects and overwrites their fields on each submit.
     */
    private List<RequireGoodsParam> goodsParams = new ArrayList<>();

    /**
     * Used as MAX_ITEM_PHOTOS - 1, so each card shows 3 photo slots, keeps 3 slot flags and asks
     * the picker for at most 3 photos.
     */
    private final int MAX_ITEM_PHOTOS = 4;
    private final int REQUEST_SELECT_CAR = 1;
    private final int REQUEST_ITEM_PHOTO = 2;
    private final int REQUEST_ADDRESS = 3;
    /**
     * Request body built up across the page. Car ids come from car selection, the address id from
     * the address result, carVinPic from the frame upload and gmtEnd from the picker. The item
     * list is filled on submit.
     */
    private CreateRequireParam requireParam = new CreateRequireParam();
    /**
     * Quality options from the server. Every card's quality adapter is built from this list, so
     * cards can only be created after it has loaded.
     */
    private List<RequireQualityInfo> qualityList;
    /**
     * Becomes true once the quality options arrive. Only then does the title-bar back button ask
     * for confirmation.
     */
    private boolean dataLoaded = false;
    private List<UploadPhotoAdapter> itemPhotoAdapters = new ArrayList<>();
    /**
     * Marks the one card whose photo grid was tapped last. That card receives the next item-photo
     * result and the next delete callback.
     */
    private List<Boolean> itemSelectedFlags = new ArrayList<>();
    /**
     * Per card, three flags for slots that were tapped or filled. handleItemPhotoResult uses them
     * to decide which slots to mark.
     */
    private List<List<Boolean>> photoSelectFlags = new ArrayList<>();
    /**
     * Compressed photo files per card that must be uploaded. Their total across all cards decides
     * when submission starts.
     */
    private List<List<File>> itemPhotoFiles = new ArrayList<>();
    /**
     * Per-card counter that numbers the photo file names. It is not lowered when a photo is
     * deleted.
     */
    private List<Integer> itemPhotoCounts = new ArrayList<>();
    private List<TextView> goodsNumberTexts = new ArrayList<>();

    /**
     * Number of cards. initLoginFilter also uses it as the insertion index, and because it equals
     * the list sizes, each new card is appended.
     */
    private int itemCount = 0;
    /**
     * Only ever grows, so each card gets its own photo-name prefix even after earlier cards are
     * deleted.
     */
    private int itemSequence = 0;
    /**
     * Maps file name to returned URL for the part photos of the current submission. Once its size
     * equals the total file count, the upload is complete.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    private List<File> carPhotoFiles = new ArrayList<>();
    private List<TextView> tipTexts = new ArrayList<>();
    private List<ItemHolder> itemHolders = new ArrayList<>();
    /**
     * Numbers the compressed car-frame photos so that each one gets a different name.
     */
    private int photoSequence = 0;
    private OptionsPickerView endTimePicker;
    /**
     * Labels shown in the end-date picker. The chosen index is looked up here and converted back
     * into gmtEnd.
     */
    private ArrayList<String> endDateOptions = new ArrayList<>();
    /**
     * Receives a car chosen elsewhere through the select_car_result_action broadcast, which is
     * registered in onFirstFocus. It updates the series and year ids, labels the brand view with
     * brand and series, and shows the year in its own view or hides that view when the year is
     * empty.
     */
    private BroadcastReceiver carSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getSerializableExtra("selectCar") != null) {
                carCategoryInfo = (CarCategoryInfo)intent.getSerializableExtra("selectCar");
                if(carCategoryInfo != null) {
                    brandNameText.setText(carCategoryInfo.name);
                    requireParam.carSeriesId = carCategoryInfo.carSeriesId;
                    requireParam.carYearId = carCategoryInfo.yearId;
                    StringBuilder stringBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(carCategoryInfo.brand)) {
                        stringBuilder.append(carCategoryInfo.brand);
                    }

                    if(!TextUtils.isEmpty(carCategoryInfo.carSeriesName)) {
                        stringBuilder.append(" ").append(carCategoryInfo.carSeriesName);
                    }

                    if(!TextUtils.isEmpty(carCategoryInfo.yearName)) {
                        carYearNameText.setVisibility(View.VISIBLE);
                        carYearNameText.setText(carCategoryInfo.yearName);
                    } else {
                        carYearNameText.setVisibility(View.GONE);
                    }

                    // This assignment replaces the car name set a few lines above with the brand
                    // and series label.
                    brandNameText.setText(stringBuilder.toString());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.create_require_activity;
    }

    /**
     * Runs after the quality options load. It prefills the brand and carBrandId from the passed
     * car and sets up the car-frame grid, which stays hidden until a photo is picked. It then adds
     * the first card, builds the end-date options and registers for photo-delete callbacks, which
     * onDestroy removes.
     */
    private void initView() {
        if(carCategoryInfo != null) {
            if(!TextUtils.isEmpty(carCategoryInfo.brand)) {
                brandNameText.setText(carCategoryInfo.brand);
            }
            requireParam.carBrandId = carCategoryInfo.id;
        }

        carPhotoAdapter = new UploadPhotoAdapter(this, selectedImgPaths, screenWidth);
        // The car-frame grid holds at most one photo.
        carPhotoAdapter.setMaxCount(1);
        noScrollGridView.setAdapter(carPhotoAdapter);
        noScrollGridView.setVisibility(View.GONE);

        initLoginFilter();
        initEndTimeOptions();
        CallBackManager.getIns().setDeleteStorePhotoListener(this);
    }

    /**
     * 将上传后的图片地址对应到各零件
     */
    private void bindUploadedUrls() {
        // The outer index i is a card index. It lines up with requireParam.itemList because
        // collectGoodsParams filled that list in itemHolders order, and itemPhotoFiles is kept in
        // the same order. A photo whose name has no URL adds nothing. imgUrlList was emptied by
        // collectGoodsParams, so no URLs from an earlier attempt remain.
        int firstCount = itemPhotoFiles.size();

        for(int i=0; i<firstCount; i++) {
            List<File> photoFiles = itemPhotoFiles.get(i);
            int secondCount = photoFiles.size();
            for(int j=0; j<secondCount; j++) {

                List<String> photoPaths = new ArrayList<>();
                File photoFile = photoFiles.get(j);
                String photoFileName = photoFile.getName();
                if(uploadedUrls.containsKey(photoFileName)) {

                    // 取出上传零件编号,对应到requireParam.itemList的位置
                    int num = i;
                    RequireGoodsParam requireGoodsParam = requireParam.itemList.get(num);
                    if(requireGoodsParam.imgUrlList == null) {
                        requireGoodsParam.imgUrlList = new ArrayList<>();
                    }
                    requireGoodsParam.imgUrlList.add(uploadedUrls.get(photoFileName));
                }
            }
        }
    }

    /**
     * 上传所有图片
     */
    private void uploadAllPhotos() {
        // All part uploads are started together, and uploadPhoto submits once the last URL
        // arrives. This method submits directly only when there are no part photos at all.
        // Example: cards with 2 and 0 photos start two uploads and count becomes 2.
        progress.setVisibility(View.VISIBLE);
        // 有要上传的图片
        int firstCount = itemPhotoFiles.size();
        int count = 0;
        for(int i=0; i<firstCount; i++) {
            List<File> photoFiles = itemPhotoFiles.get(i);
            if(photoFiles.size() > 0) {
                count += photoFiles.size();
                int secondCount = photoFiles.size();
                for(int j=0; j<secondCount; j++) {
                    uploadPhoto(photoFiles.get(j), false);
                }
            }
        }

        // 没有零件图片，则上传数据
        if(count == 0) {
            submitRequire();
        }
    }

    @OnClick({R.id.add_part_layout, R.id.address_area_layout, R.id.loading_again_btn,
            R.id.create_require_order, R.id.end_time_text, R.id.no_car_frame,
            R.id.scan_img_layout, R.id.progress})
    void OnClickListener(View view) {
        // Handles every clickable control of the page. Some branches open other screens whose
        // answers come back through onActivityResult.
        switch (view.getId()) {
            case R.id.no_car_frame:
                Bundle carBundle = new Bundle();
                carBundle.putSerializable("selectCar", carCategoryInfo);
                // carId is sent only once a car is known; the picker takes it as optional.
                if(carCategoryInfo != null) {
                    carBundle.putLong("carId", carCategoryInfo.id);
                }
                // The picked car comes back under REQUEST_SELECT_CAR.
                pushActivityForResult(CreateRequireSelectCarActivity.class, carBundle, REQUEST_SELECT_CAR);
                break;
            case R.id.add_part_layout:
                // Adds one more part card.
                initLoginFilter();
                break;
            case R.id.address_area_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("pageFrom", CreateRequireActivity.class.getSimpleName());
                // The chosen address comes back under REQUEST_ADDRESS and sets userAddressId.
                pushActivityForResult(AddressListActivity.class, bundle2, REQUEST_ADDRESS);
                break;
            case R.id.loading_again_btn:
                // The button's label decides its action. The retry label reloads the quality
                // options, and the close label, set when the server returns no data or an error,
                // leaves the page.
                if(TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    loadRequireQualities();
                } else if(TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                }
                break;
            case R.id.create_require_order:
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    // collectGoodsParams must run first because it rebuilds itemList and clears
                    // uploadedUrls, and registerLoginReceiver then checks itemList. The && stops
                    // at the first false, so nothing is uploaded while any input is invalid.
                    if(collectGoodsParams() && registerLoginReceiver()) {
                        uploadAllPhotos();
                    }
                }
                break;
            case R.id.end_time_text:
                // The keyboard is hidden so it does not cover the picker.
                hiddenKeyboard();
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    endTimePicker.show();
                }
                break;

            /**
             * 上传车架图片
             */
            case R.id.scan_img_layout:
                // The frame photo comes back under request code 100 and is handled by
                // handleSinglePhotoResult.
                if(selectedImgPaths.size() < 1) {
                    pushActivityForResult(SelectPhotosActivity.class, null, 100);
                } else {
                    showShortSnackbar("您已上传过车架照片！");
                }
                break;
        }
    }

    @OnItemClick({R.id.grid_view})
    void OnItemClick(int position) {
        // Stored so that the result handler knows which slot to mark as filled.
        clickedPosition = position;
        // A filled slot opens a preview with a delete option, and an empty slot opens the photo
        // picker.
        if(carPhotoAdapter.selected.get(position)) {
            // 预览图片
            Bundle bundle1 = new Bundle();
            bundle1.putStringArrayList("imgList", selectedImgPaths);
            bundle1.putInt("currentPos", clickedPosition);
            bundle1.putBoolean("showDownloadImg", false);
            bundle1.putBoolean("showDeleteImg", true);
            bundle1.putBoolean("isLocalImg", true);
            pushActivityForResult(PhotoGalleryActivity.class, bundle1, 0);
        } else {
            // 上传图片
            Bundle bundle2 = new Bundle();
            bundle2.putString("picNumber", String.valueOf(3 - position));
            pushActivityForResult(SelectPhotosActivity.class, bundle2, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    handleSinglePhotoResult(data);
                    break;
                case REQUEST_ITEM_PHOTO:
                    // Only the card flagged by its last grid tap handles the result. The loop runs
                    // over the container's children, whose count matches itemSelectedFlags because
                    // cards are added and removed in both together.
                    int count = goodsItemContainer.getChildCount();
                    for(int i=0; i<count; i++) {
                        if(itemSelectedFlags.get(i)) {
                            UploadPhotoAdapter uploadPhotoAdapter = itemPhotoAdapters.get(i);
                            handleItemPhotoResult(uploadPhotoAdapter, i, data);
                        }
                    }
                    break;
                case REQUEST_SELECT_CAR:
                    if(data!= null) {
                        // Stores the car ids and labels the brand view with brand, series and year
                        // joined by single spaces, leaving out empty parts.
                        carCategoryInfo = (CarCategoryInfo) data.getSerializableExtra("selectCar");
                        if(carCategoryInfo != null) {
                            brandNameText.setText(carCategoryInfo.name);
                            requireParam.carSeriesId = carCategoryInfo.carSeriesId;
                            requireParam.carYearId = carCategoryInfo.yearId;

                            StringBuilder stringBuilder = new StringBuilder();
                            if(!TextUtils.isEmpty(carCategoryInfo.carBrandName)) {
                                stringBuilder.append(carCategoryInfo.carBrandName);
                            }

                            if(!TextUtils.isEmpty(carCategoryInfo.carSeriesName)) {
                                stringBuilder.append(" ").append(carCategoryInfo.carSeriesName);
                            }

                            if(!TextUtils.isEmpty(carCategoryInfo.yearName)) {
                                stringBuilder.append(" ").append(carCategoryInfo.yearName);
                            }

                            brandNameText.setText(stringBuilder.toString());
                        }
                    }
                    break;
                case REQUEST_ADDRESS:
                    if (data != null) {
                        UserAddressInfo userAddressInfo = (UserAddressInfo) data.getSerializableExtra("userAddressInfo");
                        if (userAddressInfo != null) {
                            // The label shows only the province and city. The address id is kept
                            // so validation can check it.
                            addressAreaText.setText(formatString(R.string.receive_address_detail_text,
                                    FaunaCommonUtil.showAddress(userAddressInfo.provinceName, userAddressInfo.cityName,
                                            null, null, null, false)));
                            requireParam.userAddressId = userAddressInfo.id;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onFirstFocus, and removes this page from
        // CallBackManager so it no longer gets delete callbacks.
        if(carSelectReceiver != null) {
            unregisterReceiver(carSelectReceiver);
        }
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    /**
     * 拦截所有按键，返回键时确认是否退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key opens this confirmation. Confirming closes the page; dismissing
            // the dialog keeps the user here, because the key is consumed either way.
            MsgUtil.confirm(context, "确认取消本次操作？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    popView();
                    dialog.dismiss();
                }
            });
        }
        return true;
    }

    @Override
    protected void onFirstFocus() {
        // Before the quality options load, nothing can have been entered yet, so the title-bar
        // back button closes the page without asking.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataLoaded) {
                    MsgUtil.confirm(context, "确认取消本次操作？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            popView();
                            dialog.dismiss();
                        }
                    });
                } else {
                    popView();
                }
            }
        });

        // A transformation method only changes what is displayed. getText still returns the
        // characters as typed, and that text is what goes into carVin.
        vinInputText.setTransformationMethod(new UpperLetterTransformationUtil());
        // Card creation waits for this load to succeed.
        loadRequireQualities();

        IntentFilter selectCarFilter = new IntentFilter("select_car_result_action");
        // Registered once per page and unregistered in onDestroy.
        registerReceiver(carSelectReceiver, selectCarFilter);
    }

    /**
     * Views of one part card, filled by the generated binding when the holder is constructed.
     */
    class ItemHolder {
        @BindView(R.id.flow_container)
        NoScrollGridView flowContainer;
        @BindView(R.id.delete_img)
        ImageView deleteImg;
        @BindView(R.id.grid_view)
        NoScrollGridView gridView;
        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.minus_btn)
        ImageView minusBtn;
        @BindView(R.id.plus_btn)
        ImageView plusBtn;
        @BindView(R.id.goods_num_text)
        TextView goodsNumberText;
        @BindView(R.id.goods_name_input_text)
        EditText inputGoodsName;
        @BindView(R.id.add_remark_text)
        TextView addRemarkText;
        @BindView(R.id.remark_container)
        LinearLayout remarkContainer;
        @BindView(R.id.remark_input)
        EditText remarkInput;

        public boolean selected;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 新增一个零件
     */
    private void initLoginFilter() {
        // Builds one part card. It appends one entry to each parallel list: holders, number texts,
        // tip texts, photo files, slot flags, photo counters, photo adapters, selection flags and
        // request items. Index i in every list therefore belongs to the i-th child of
        // goodsItemContainer, and the delete handler removes that same index from all of them. A
        // new item starts at quantity 1.
        RequireGoodsParam requireGoodsParam = new RequireGoodsParam();
        requireGoodsParam.itemNum = 1;

        View itemView = layoutInflater.inflate(R.layout.create_require_item_layout, null);
        ItemHolder holder = new ItemHolder(itemView);
        // itemCount equals the list size here, so this add appends to the end.
        itemHolders.add(itemCount, holder);

        goodsNumberTexts.add(holder.goodsNumberText);
        holder.addRemarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label holds the state. Hiding the remark also clears its text, so
                // collectGoodsParams then sends a null remark.
                if(TextUtils.equals(holder.addRemarkText.getText().toString(), "新增备注")) {
                    holder.remarkContainer.setVisibility(View.VISIBLE);
                    holder.addRemarkText.setText("删除备注");
                } else {
                    holder.remarkInput.setText("");
                    holder.remarkContainer.setVisibility(View.GONE);
                    holder.addRemarkText.setText("新增备注");
                }
            }
        });
        // Built from the shared qualityList, so the quality options must already be loaded.
        final CreateRequireFlowAdapter adapter = new CreateRequireFlowAdapter(qualityList, this);
        holder.flowContainer.setAdapter(adapter);

        holder.flowContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first, so at most one quality stays selected per card
                // after a tap.
                for(int i=0; i<adapter.selectedList.size(); i++) {
                    adapter.selectedList.set(i, false);
                }

                if(adapter.selectedList.get(position)) {
                    adapter.selectedList.set(position, false);
                } else {
                    adapter.selectedList.set(position, true);
                }

                adapter.notifyDataSetChanged();
            }
        });

        tipTexts.add(holder.tipText);
        itemPhotoFiles.add(new ArrayList<File>());

        final ArrayList<String> selectedImgs = new ArrayList<String>();
        List<Boolean> photoSelectFlag = new ArrayList<>();

        // One flag for each of the three visible photo slots.
        for(int i=0; i<MAX_ITEM_PHOTOS - 1; i++) {
            photoSelectFlag.add(i, false);
        }
        photoSelectFlags.add(photoSelectFlag);
        itemPhotoCounts.add(0);
        final UploadPhotoAdapter gridAdapter = new UploadPhotoAdapter(this, selectedImgs, screenWidth);
        // This prefix becomes the start of every compressed photo name for this item. The number
        // is never reused, so photo names stay unique across items.
        gridAdapter.path = "count_" + (itemSequence++) + "_";

        itemPhotoAdapters.add(gridAdapter);
        gridAdapter.setMaxCount(MAX_ITEM_PHOTOS - 1);
        itemSelectedFlags.add(itemCount, false);
        holder.gridView.setAdapter(gridAdapter);
        // The holder is stored as the tag so the click handler can find the card by identity, even
        // after deletions shift the indexes.
        holder.gridView.setTag(holder);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemHolder itemHolder = (ItemHolder)parent.getTag();
                if(itemHolder != null) {
                    // The identity search gives the card's current index. That card is flagged and
                    // every other card is unflagged, so exactly one card receives the next photo
                    // result.
                    int itemCount = itemHolders.size();
                    for(int i=0; i<itemCount; i++) {
                        ItemHolder holder1 = itemHolders.get(i);
                        if(holder1 == itemHolder) {
                            itemSelectedFlags.set(i, true);
                            // Marks the tapped slot. handleItemPhotoResult starts filling from the
                            // highest marked slot.
                            photoSelectFlags.get(i).set(position, true);

                            // 图片预览
                            if(gridAdapter.selected.get(position)) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isRequireItemImg", true);
                                bundle.putStringArrayList("imgList", (ArrayList<String>) itemPhotoAdapters.get(i).getPaths());
                                bundle.putInt("currentPos", position);
                                bundle.putBoolean("showDownloadImg", false);
                                bundle.putBoolean("showDeleteImg", true);
                                bundle.putBoolean("isLocalImg", true);
                                pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
                            } else {
                                // 上传图片
                                Bundle bundle2 = new Bundle();
                                // Asks the picker for as many photos as there are slots from here
                                // to the end. Example: tapping slot 1 passes "2".
                                bundle2.putString("picNumber", String.valueOf(MAX_ITEM_PHOTOS - 1 - position));
                                pushActivityForResult(SelectPhotosActivity.class, bundle2, REQUEST_ITEM_PHOTO);
                            }
                        } else {
                            itemSelectedFlags.set(i, false);
                        }
                    }
                }
            }
        });

        holder.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(holder.goodsNumberText.getText().toString())) {
                    int selectNum = Integer.parseInt(holder.goodsNumberText.getText().toString());
                    // The quantity has a floor of 1, so minus at 1 only shows a message.
                    if (selectNum == 1) {
                        showShortSnackbar("求购数量不能为0！");
                    } else if (selectNum > 1) {
                        holder.goodsNumberText.setText("" + (selectNum - 1));
                        totalGoodsNumber.setText("合计" + countTotalGoods() + "个配件");
                    }
                }
            }
        });

        holder.goodsNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView goodsNumberView = (TextView)v;
                // Opens a dialog for typing the quantity. Only its confirm button writes back to
                // this text.
                showGoodsNumberDialog(goodsNumberView.getText().toString(), goodsNumberView);
            }
        });

        holder.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(holder.goodsNumberText.getText().toString())) {
                    int selectNum = Integer.parseInt(holder.goodsNumberText.getText().toString());
                    // The quantity has a ceiling of 9999.
                    if (selectNum == 9999) {
                        showShortSnackbar("求购数量最大为9999！");
                    } else {
                        holder.goodsNumberText.setText("" + (selectNum + 1));
                        totalGoodsNumber.setText("合计" + countTotalGoods() + "个配件");
                    }
                }
            }
        });

        // The holder is stored as the tag so the handler can find the card's current index after
        // other cards are removed.
        holder.deleteImg.setTag(holder);
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemHolder h = (ItemHolder) v.getTag();
                // The last remaining card cannot be deleted.
                if(goodsItemContainer.getChildCount() == 1) {
                    showShortSnackbar("至少采购一个零件！");
                } else {
                    int childCount = itemHolders.size();
                    for(int i=0; i<childCount; i++) {
                        final int removePos = i;
                        // removePos is captured for each loop pass, and only the index holding
                        // this card opens the confirm dialog.
                        if(itemHolders.get(removePos) == h) {
                            MsgUtil.confirm(context, "确定删除该零件？",
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The child view and every parallel list lose the same index,
                                    // which keeps the lists aligned with the remaining children.
                                    goodsItemContainer.removeViewAt(removePos);
                                    goodsItemContainer.invalidate();

                                    tipTexts.remove(removePos);
                                    itemPhotoCounts.remove(removePos);
                                    itemPhotoFiles.remove(removePos);
                                    itemPhotoAdapters.remove(removePos);
                                    photoSelectFlags.remove(removePos);
                                    itemSelectedFlags.remove(removePos);
                                    goodsParams.remove(removePos);
                                    itemHolders.remove(removePos);
                                    goodsNumberTexts.remove(removePos);

                                    totalGoodsNumber.setText("合计" + countTotalGoods() + "个配件");

                                    // After a removal, the first card's delete button is hidden if
                                    // it is now the only card.
                                    if(goodsItemContainer.getChildCount() == 1) {
                                        ItemHolder h1 = (ItemHolder)goodsItemContainer.getChildAt(0).getTag();
                                        h1.deleteImg.setVisibility(View.GONE);
                                    } else {
                                        ItemHolder h1 = (ItemHolder)goodsItemContainer.getChildAt(0).getTag();
                                        h1.deleteImg.setVisibility(View.VISIBLE);
                                    }

                                    itemCount--;
                                }
                            });
                        }
                    }
                }
            }
        });

        // 零件数量加一
        goodsParams.add(itemCount, requireGoodsParam);
        itemCount++;
        // 添加一个零件
        goodsItemContainer.addView(itemView);
        goodsItemContainer.invalidate();

        totalGoodsNumber.setText("合计" + countTotalGoods() + "个配件");

        // 只有一个零件时，不显示删除按钮
        itemView.setTag(holder);
        // The first child's delete button is hidden when it is the only card and shown again once
        // a second card exists.
        if(goodsItemContainer.getChildCount() == 1) {
            ItemHolder h1 = (ItemHolder)goodsItemContainer.getChildAt(0).getTag();
            h1.deleteImg.setVisibility(View.GONE);
        } else {
            ItemHolder h1 = (ItemHolder)goodsItemContainer.getChildAt(0).getTag();
            h1.deleteImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 校验提交参数
     */
    private boolean registerLoginReceiver() {
        // 1.vin码校验
        String vinCode = vinInputText.getText().toString();
        // The VIN is optional, but if given it must be exactly 17 characters. Example: 16
        // characters are rejected, and an empty field passes.
        if(!TextUtils.isEmpty(vinCode) && (vinCode.length() < 17 || vinCode.length() > 17)) {
            showShortSnackbar("请输入17位VIN码！");
            return false;
        }

        if(TextUtils.isEmpty(vinCode)) {
            // An empty field clears any VIN stored by an earlier attempt.
            requireParam.carVin = null;
        }

        // 2.零件车架照片和vin码不能都为空
        if(TextUtils.isEmpty(requireParam.carVinPic) && TextUtils.isEmpty(requireParam.carVin)
                && TextUtils.isEmpty(vinCode)) {
            showShortSnackbar("车架号或车架号照片至少填写一种");
            return false;
        }

        // 收货地址
        if(requireParam.userAddressId == null || requireParam.userAddressId.equals(0L)) {
            showShortSnackbar("请选择收货地址！");
            return false;
        }

        if(!TextUtils.isEmpty(vinCode)) {
            // The VIN is stored only after the frame-photo and address checks have passed.
            requireParam.carVin = vinCode;
        }

        // itemList was filled by collectGoodsParams just before this check.
        if(requireParam.itemList == null || requireParam.itemList.size() == 0) {
            showShortSnackbar("请添加采购零件！");
            return false;
        }

        return true;
    }

    /**
     * 接口，提交求购需求
     */
    private void submitRequire() {
        // Sends requireParam as it stands. On success it opens the result page with the selected
        // car, and on failure it shows the server's message. Progress is hidden after either
        // response.
        Net.subscribe(Net.getApi(PartsApi.class, true).createPartsRequire(requireParam), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result result) {
                if(result.success) {
                    showShortSnackbar("创建成功！");

                    Bundle bundle = new Bundle();
                    bundle.putString("titleText","发布成功");
                    bundle.putSerializable("selectCar", carCategoryInfo);
                    pushView(CreateRequireResultActivity.class, bundle);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }

                progress.setVisibility(View.GONE);
            }
        });
    }

    private int countTotalGoods() {
        // Sums the quantity text of each card, skipping blank ones. Example: quantities 2 and 3
        // give 5. It runs after each quantity change and after each card is added or removed.
        int count = 0;
        int childCount = goodsNumberTexts.size();
        for(int i=0; i<childCount; i++) {
            TextView goodsNumberTextIns = goodsNumberTexts.get(i);
            String amount = goodsNumberTextIns.getText().toString();
            if(!TextUtils.isEmpty(amount)) {
                count += Integer.parseInt(amount);
            }
        }
        return count;
    }

    /**
     * 加载品质数据
     */
    private void loadRequireQualities() {
        // Shows the loading view and fetches the quality options. A non-empty list is stored, sets
        // dataLoaded and lets initView build the page. An empty list or a server error shows the
        // error view with the close label, so the button then leaves the page.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(PartsApi.class, true).getRequireQuality(), new SimpleObserver<Result<List<RequireQualityInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                loadingErrorMsgText.setText(loadingAgainString);
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorView.setVisibility(View.VISIBLE);

                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<RequireQualityInfo>> result) {
                if(result.success) {
                    if(result.data != null && result.data.size() > 0) {
                        dataLoaded = true;
                        qualityList = result.data;
                        initView();
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorMsgText.setText("没有查询到数据");
                    }
                } else {
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
                progressView.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 初始化结束时间选择
     */
    private void initEndTimeOptions() {
        // The number of selectable days comes from the online config value Create_parts_end_time.
        // An empty value or "0" falls back to 7 days. Example: "14" gives 14 options.
        String daysStr = OnlineConfigAgent.getInstance().getConfigParams(this, "Create_parts_end_time");
        if(!TextUtils.isEmpty(daysStr) && !TextUtils.equals("0", daysStr)) {
            int days = Integer.parseInt(daysStr);
            setupEndTimePicker(days);
        } else {
            setupEndTimePicker(7);
        }
    }

    private boolean collectGoodsParams() {
        // Clears the URLs collected by an earlier submit, so the completion count in uploadPhoto
        // starts from zero.
        if(uploadedUrls.size() > 0) {
            uploadedUrls.clear();
        }

        // itemList is rebuilt from the cards on every submit.
        if(requireParam.itemList == null) {
            requireParam.itemList = new ArrayList<>();
        } else if(requireParam.itemList.size() > 0){
            requireParam.itemList.clear();
        }

        int childCount = itemHolders.size();
        for(int i=0; i<childCount; i++) {
            ItemHolder itemHolder = itemHolders.get(i);
            String goodsName = itemHolder.inputGoodsName.getText().toString();
            // Reuses the card's own request object and overwrites its fields.
            RequireGoodsParam param = goodsParams.get(i);

            String remark = itemHolder.remarkInput.getText().toString();
            if(!TextUtils.isEmpty(remark)) {
                param.remark = remark;
            } else {
                param.remark = null;
            }

            // Emptied so that bindUploadedUrls adds only this submission's URLs.
            if(param.imgUrlList == null) {
                param.imgUrlList = new ArrayList<>();
            } else if(param.imgUrlList.size() > 0) {
                param.imgUrlList.clear();
            }

            // A name is required. The check stops at the first card that fails, and the partly
            // filled itemList is rebuilt on the next submit.
            if(!TextUtils.isEmpty(goodsName)) {
                param.itemName = goodsName;
            } else {
                showShortSnackbar("请输入求购零件名称");
                return false;
            }

            String amount = itemHolder.goodsNumberText.getText().toString();
            if(!TextUtils.isEmpty(amount)) {
                param.itemNum = Integer.parseInt(amount);
            } else {
                showShortSnackbar("请输入求购数量！");
                return false;
            }

            // 品质
            CreateRequireFlowAdapter adapter = (CreateRequireFlowAdapter)itemHolder.flowContainer.getAdapter();

            if(param.itemQualityList == null) {
                param.itemQualityList = new ArrayList<>();
            } else if(param.itemQualityList.size() > 0) {
                param.itemQualityList.clear();
            }

            // The selected flags index into the adapter's quality list, and only the quality
            // values of the selected options are sent.
            for(int j=0; j<adapter.selectedList.size(); j++) {
                boolean selected = adapter.selectedList.get(j);
                if(selected) {
                    param.itemQualityList.add(adapter.getQualityList().get(j).quality);
                }
            }

            // Each card needs at least one quality.
            if(param.itemQualityList.size() == 0) {
                showShortSnackbar("请选择零件的品质要求！");
                return false;
            }

            requireParam.itemList.add(param);
        }

        return true;
    }

    /**
     * 上传单张图片
     */
    private void uploadPhoto(File file, final boolean isVin) {
        // Uploads one file. isVin true means the car-frame photo, whose URL goes to carVinPic;
        // false means a part photo, whose URL goes to uploadedUrls.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The map key puts the file name inside the part name string, after "file".
        requestBodyMap.put("file\"; filename=\"" + file.getName(), photoBody);

        Net.subscribe(Net.getApi(PartsApi.class, true).uploadPartsPic(requestBodyMap), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                // When a part photo fails, the collected URLs are dropped and progress is hidden.
                // The failed file never adds a URL, so the total is not reached and nothing is
                // submitted; a new submit starts over.
                if(!isVin) {
                    uploadedUrls.clear();
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Result<String> result) {
                if(result.success) {
                    if(result.data != null) {
                        // 车架照片
                        if(isVin) {
                            requireParam.carVinPic = result.data;
                        } else {
                            // 零件照，按文件名收集，所以批量上传不管顺序
                            uploadedUrls.put(file.getName(), result.data);

                            // Counts the files across all cards. Example: 2 + 1 gives 3, so the
                            // third URL to arrive triggers binding and submission.
                            int requireItemCount = itemPhotoFiles.size();

                            int itemPhotosCount = 0;
                            for(int i=0; i<requireItemCount; i++) {
                                // 每项表单的上传的图片数量
                                itemPhotosCount += itemPhotoFiles.get(i).size();
                            }

                            // 全部图片上传完成后再提交
                            if(uploadedUrls.size() == itemPhotosCount) {
                                bindUploadedUrls();
                                submitRequire();
                            }
                        }
                    }
                } else {
                    // 清空当前上传照片的信息
                    if(isVin) {
                        // A rejected frame photo clears its URL and the grid's paths.
                        requireParam.carVinPic = null;
                        carPhotoAdapter.getPaths().clear();
                        carPhotoAdapter.notifyDataSetChanged();
                    } else {
                        progress.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化截止日期选择器
     */
    private void setupEndTimePicker(int days) {
        // Builds the end-date options starting tomorrow. Adding one to DATE rolls over into the
        // next month or year because Calendar is lenient by default. Example: 7 days gives
        // tomorrow through seven days ahead.
        endTimeText.setText("求购截止时间：请选择日期");
        endTimePicker = new OptionsPickerView(this);

        Calendar calendar = Calendar.getInstance();
        for(int i=0; i< days; i++) {
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE) + 1);
            String todayDate = DateUtils.convertDateToYMD(calendar.getTime());
            // The formatted date is split on "-" and must give year, month and day.
            String[] todayDates = todayDate.split("-");

            endDateOptions.add(todayDates[0] + "年" + todayDates[1] + "月" + todayDates[2] + "日");
        }

        endTimePicker.setPicker(endDateOptions);
        // The first option is preselected on the wheel, but gmtEnd stays unset until the user
        // confirms a choice.
        endTimePicker.setSelectOptions(0);
        endTimePicker.setCyclic(false);
        endTimePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = endDateOptions.get(options1);
                endTimeText.setText("求购截止时间：" + tx);
                // Turns a label of the form YYYY年MM月DD日 back into YYYY-MM-DD.
                requireParam.gmtEnd = tx.replace("年", "-").replace("月", "-").replace("日", "");
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onLoginCancelled() {
        // Both login outcomes close this page.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    public void onDeleteStorePhotoListener(String action, int pos, Object... params) {
        // params[0] must be a Boolean. True deletes a part photo and false deletes the car-frame
        // photo; anything else is ignored. pos is the index of the photo to delete.
        if(params != null && params.length > 0) {
            if(params[0] instanceof Boolean) {
                Boolean isItemPhoto = (Boolean) params[0];
                if(isItemPhoto) {
                    // Applies to the card flagged by its last grid tap.
                    int itemCount = itemSelectedFlags.size();
                    for(int i=0; i<itemCount; i++) {
                        if(itemSelectedFlags.get(i)) {
                            UploadPhotoAdapter adapter = itemPhotoAdapters.get(i);
                            // Removing pos and appending false keeps three flags per card and
                            // shifts the later photos left. Example: deleting slot 0 of two photos
                            // moves the second photo into slot 0.
                            adapter.selected.remove(pos);
                            photoSelectFlags.get(i).remove(pos);
                            photoSelectFlags.get(i).add(photoSelectFlags.get(i).size(), false);

                            adapter.selected.add(adapter.selected.size(), false);
                            if(itemPhotoFiles.get(i) != null) {
                                // The file is dropped so it is not uploaded, and the card's tip
                                // reappears once no photos remain.
                                itemPhotoFiles.get(i).remove(pos);
                                if(itemPhotoFiles.get(i).size() == 0) {
                                    tipTexts.get(i).setVisibility(View.VISIBLE);
                                }
                            }

                            // 序号不回退，保证后续图片文件名不重复
                            Integer photoCountNum = itemPhotoCounts.get(i);
                            itemPhotoCounts.set(i, photoCountNum--);

                            // The path is removed and the adapter count lowered, so the grid shows
                            // one fewer photo.
                            adapter.getPaths().remove(pos);
                            adapter.count--;
                            adapter.notifyDataSetChanged();

                            showShortSnackbar("删除成功！");
                        }
                    }
                } else {
                    // Clearing the frame photo also clears carVinPic, so validation again needs a
                    // VIN. The hidden grid and the empty path list let scan_img_layout pick a new
                    // photo.
                    selectedImgPaths.remove(pos);
                    requireParam.carVinPic = null;
                    carPhotoAdapter.selected.remove(pos);
                    carPhotoAdapter.count--;
                    carPhotoAdapter.selected.add(carPhotoAdapter.selected.size(), false);

                    carPhotoAdapter.notifyDataSetChanged();

                    showShortSnackbar("删除成功！");
                    noScrollGridView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void handleItemPhotoResult(UploadPhotoAdapter adapter, int itemPos, Intent data) {
        // photoCount continues from the card's counter so new names never repeat. selectPos ends
        // at the highest flagged slot.
        int photoCount = itemPhotoCounts.get(itemPos);
        List<Boolean> selectFlags = photoSelectFlags.get(itemPos);
        int selectPos = 0;
        // Example: flags [true, true, false] give selectPos 1.
        for(int i=0; i<selectFlags.size(); i++) {
            boolean flag = selectFlags.get(i);
            if(flag) {
                selectPos = i;
            }
        }

        if (data != null) {
            String picUri = data.getStringExtra("picUri");
            ArrayList<String> list = data.getStringArrayListExtra("pickList");
            // One picked photo arrives as picUri, several arrive as pickList.
            if (!TextUtils.isEmpty(picUri)) {
                String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                if (path != null) {
                    // The counter is raised before naming. Example: prefix count_0_ with counter 2
                    // gives the name count_0_3.
                    photoCount++;

                    File photoFile = ImageCompressorUtil.INSTANCE.getInstanceLazy().compressToFile(this.context, path,
                            new UploadPhotoType(), adapter.path + photoCount);
                    if(photoFile == null) {
                        // A failed compression returns before the counter is saved at the end of
                        // this method.
                        return;
                    }
                    itemPhotoFiles.get(itemPos).add(photoFile);

                    // The adapter count is capped at MAX_ITEM_PHOTOS.
                    if(adapter.count < MAX_ITEM_PHOTOS) {
                        adapter.count++;
                    }
                    adapter.getPaths().add(photoFile.getAbsolutePath());

                    int childCount = selectFlags.size();
                    for(int i=0; i<childCount; i++) {
                        // Every slot that was tapped is marked as filled.
                        if(selectFlags.get(i)) {
                            adapter.selected.set(i, true);
                        }
                    }
                } else {
                    showShortSnackbar("文件不存在！");
                }
            } else if (list != null && list.size() > 0) {
                for(String uriStr : list) {
                    String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(uriStr));
                    if (path != null) {
                        photoCount++;
                        File photoFile = ImageCompressorUtil.INSTANCE.getInstanceLazy().compressToFile(this.context, path,
                                new UploadPhotoType(), adapter.path + photoCount);
                        if(photoFile == null) {
                            // A failed compression skips the photo, but its number is still used
                            // up.
                            continue;
                        }
                        itemPhotoFiles.get(itemPos).add(photoFile);
                        adapter.getPaths().add(photoFile.getAbsolutePath());

                        if(adapter.count < MAX_ITEM_PHOTOS) {
                            adapter.count++;
                        }

                        Integer photoCountNum = itemPhotoCounts.get(itemPos);
                        itemPhotoCounts.set(itemPos, photoCountNum + 1);

                        // Fills consecutive slots starting at selectPos. Example: selectPos 0 with
                        // two photos marks slots 0 and 1.
                        adapter.selected.set(selectPos, true);
                        photoSelectFlags.get(itemPos).set(selectPos, true);
                        selectPos++;
                    }
                }
            }

            // photoCount already includes every number used in this result, so saving it gives the
            // same total as the per-photo increments above.
            tipTexts.get(itemPos).setVisibility(View.GONE);
            itemPhotoCounts.set(itemPos, photoCount);

            adapter.notifyDataSetChanged();
        }
    }

    private void handleSinglePhotoResult(Intent data) {
        // Only picUri is handled here. The upload starts at once with isVin true, so carVinPic is
        // set when the response arrives.
        if (data != null) {
            String picUri = data.getStringExtra("picUri");
            data.getStringArrayListExtra("pickList");
            if (!TextUtils.isEmpty(picUri)) {
                String path = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                if (path != null) {
                    // Gives each frame photo its own name: "1", then "2", and so on.
                    photoSequence++;
                    File f = ImageCompressorUtil.INSTANCE.getInstanceLazy().compressToFile(this.context, path,
                            new UploadPhotoType(), String.valueOf(photoSequence));
                    if(f == null) {
                        return;
                    }
                    uploadPhoto(f, true);

                    if(carPhotoAdapter.count < 1) {
                        carPhotoAdapter.count++;
                    }
                    selectedImgPaths.add(f.getAbsolutePath());
                    // Marks the last tapped slot. The scan_img_layout path does not change
                    // clickedPosition, so its current value is used.
                    carPhotoAdapter.selected.set(clickedPosition, true);
                } else {
                    showShortSnackbar("文件不存在！");
                }
            }

            carPhotoAdapter.notifyDataSetChanged();
        }

        // The frame grid is shown after any RESULT_OK result, even when no photo was added.
        if(noScrollGridView.getVisibility() == View.GONE) {
            noScrollGridView.setVisibility(View.VISIBLE);
        }
    }

    private void showGoodsNumberDialog(String goodsNumber, final TextView goodsNumberView) {
        // Edits a copy of the quantity inside a dialog. Only confirm writes the value back to the
        // card's text and updates the total.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View inflate = View.inflate(this, R.layout.modify_goods_number_dialog, null);
        Button cancelBtn = (Button)inflate.findViewById(com.easemob.chat.R.id.cancel_btn);
        Button confirmBtn = (Button)inflate.findViewById(R.id.confirm_btn);
        final EditText amountInput = (EditText)inflate.findViewById(R.id.total_amount_num);

        TextView buyRuleInfo = (TextView)inflate.findViewById(R.id.buy_rule_info);
        if (!TextUtils.isEmpty(goodsNumber)) {
            amountInput.setText(goodsNumber);
        }
        Editable text = amountInput.getText();
        // Puts the cursor at the end of the prefilled number.
        Selection.setSelection(text, text.length());

        ImageButton btn_minus = (ImageButton)inflate.findViewById(R.id.btn_minus);
        ImageButton btn_plus = (ImageButton)inflate.findViewById(R.id.btn_plus);

        int c = Integer.valueOf(amountInput.getText().toString());

        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(amountInput.getText().toString())) {
                    return;
                }
                // A null amount from the parser makes the button do nothing.
                Integer c = FaunaCommonUtil.typedAmount(CreateRequireActivity.this, amountInput.getText().toString());
                if (c == null) {
                    return;
                }
                // Inside the dialog the quantity has a floor of 1.
                if(c == 1) {
                    showShortSnackbar("求购数量不能为0！");
                    return;
                }
                if (c > 1) {
                    amountInput.setText("" + (c - 1));
                }

                Editable text = amountInput.getText();
                Selection.setSelection(text, text.length());
            }
        });


        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(amountInput.getText().toString())) {
                    Integer c = FaunaCommonUtil.typedAmount(CreateRequireActivity.this, amountInput.getText().toString());
                    if (c == null) {
                        return;
                    }
                    // Inside the dialog the quantity has a ceiling of 9999.
                    if (c == 9999) {
                        showShortSnackbar("求购数量最大为9999！");
                    } else {
                        amountInput.setText("" + (c + 1));
                        Editable text = amountInput.getText();
                        Selection.setSelection(text, text.length());
                    }
                }
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setView(inflate);
        // 设置点击外部不可关闭,只能点击按钮
        dialog.setCancelable(false);
        dialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountInput.getText() != null) {
                    // Confirm accepts only numbers from 1 to 9999. Example: 0 or 10000 shows the
                    // range message and the dialog stays open.
                    if(!FaunaCommonUtil.isNumberStr(amountInput.getText().toString())) {
                        showShortSnackbar("购买数量必须是数字");
                    } else {
                        Integer a = FaunaCommonUtil.typedAmount(CreateRequireActivity.this, amountInput.getText().toString());
                        if (a == null) {
                            return;
                        }
                        if (a > 0 && a <= 9999) {
                            goodsNumberView.setText(a + "");
                            totalGoodsNumber.setText("合计" + countTotalGoods() + "个配件");
                            dialog.dismiss();
                        } else {
                            showShortSnackbar("求购数量必须在1~9999之间！");
                        }
                    }
                }
            }
        });
    }
}
