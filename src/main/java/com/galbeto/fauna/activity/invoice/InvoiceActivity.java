/*
 * Collects an invoice application form, prefills it from the server and submits it back. On first
 * focus the activity fetches any existing application for invoiceApplyId, fills the text fields
 * and the three certificate thumbnails, and adopts the loaded record as the object that is later
 * submitted. Each of the three image slots is filled from the camera or gallery through a context
 * menu. The slot being filled is tracked in imageSelected, which also names the temporary file and
 * is read again when the upload answer arrives before being released. Item list and detail choices
 * come back from child screens through onActivityResult into the same record, and submitting
 * validates every field, copies the text in and sends it, closing the screen on success.
 */
package com.galbeto.fauna.activity.invoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.MessageInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvoiceActivity extends BaseActivity {

    /**
     * Request codes for the child screens and picture intents. REQUEST_CAMERA and REQUEST_GALLERY
     * also serve as the context menu group, item id and order, so onContextItemSelected can switch
     * on the group id. REQUEST_GALLERY is also reused as the result code returned after a
     * successful submit.
     */
    private static final int REQUEST_ITEM_LIST = 1;
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_GALLERY = 9;
    private static final int REQUEST_DETAIL = 1700;

    /**
     * Copied into invoiceInfo.orderId on submit when not null, so it must hold numeric text.
     */
    @Extra
    String orderId;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.invoice_num)
    EditText invoiceNum;
    @BindView(R.id.address_text)
    EditText addressText;
    @BindView(R.id.bank_text)
    EditText bankText;
    @BindView(R.id.bank_amount_text)
    EditText bankAmountText;
    @BindView(R.id.send_address_text)
    EditText sendAddressText;
    @BindView(R.id.detail_text)
    TextView detailText;
    @BindView(R.id.phone_text)
    EditText phoneText;
    @BindView(R.id.invoice_item)
    TextView invoiceItem;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.image1_layout)
    RelativeLayout image1Layout;
    @BindView(R.id.image2_layout)
    RelativeLayout image2Layout;
    @BindView(R.id.image3_layout)
    RelativeLayout image3Layout;
    /**
     * Id of an existing application. Null or "0" means there is none: the load request then passes
     * a null id and the submit leaves invoiceInfo.id untouched.
     */
    @Extra
    String invoiceApplyId;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    /**
     * Record built up by this screen and sent on submit. A load that succeeds with data replaces
     * it with the loaded record, so from then on both fields point to the same object.
     */
    private InvoiceInfo invoiceInfo;
    private InvoiceInfo loadedInvoice;
    /**
     * One flag per image slot: 0 business, 1 tax and 2 company certificate. The clicks keep at
     * most one flag true, marking the slot whose photo is being chosen or uploaded. The highest
     * true index picks both the temp file and the record field that receives the uploaded URL.
     */
    private Boolean[] imageSelected = new Boolean[3];
    /**
     * Set when the user picks camera or gallery from the context menu, so closing the menu does
     * not free the pending slot. It is cleared again by releaseSlots or by a cancelled result.
     */
    private boolean fromContextMenu = false;

    @Override
    protected String getPageName() {
        return formatString(R.string.apply_invoice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Starts from an empty record, so validation and the item picker have an object to work on
        // before a load finishes, or when it fails.
        invoiceInfo = new InvoiceInfo();
        for (int i = 0; i < imageSelected.length; i++) {
            imageSelected[i] = false;//初始化没有选择任何图片
        }
        loadInvoice();
    }

    /**
     * Clicks on progress_view and progress match no case below, so those overlays take taps
     * without acting on them.
     */
    @OnClick({R.id.confirm_btn, R.id.title_left_btn, R.id.loading_again_btn, R.id.detail_text, R.id.invoice_item,
            R.id.image1_layout, R.id.image2_layout, R.id.image3_layout,
            R.id.company_name_img, R.id.invoice_num_img, R.id.address_img, R.id.progress_view, R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn://点击提交按钮
                submitInvoice();
                break;
            case R.id.title_left_btn:
                popView();
                break;
            case R.id.loading_again_btn:
                loadInvoice();
                break;
            case R.id.invoice_item://跳转到开票项目选择页面
                Bundle bundle = new Bundle();
                // The whole record is passed under "itemList". The answer comes back in
                // onActivityResult as a string list under the same key.
                bundle.putSerializable("itemList", invoiceInfo);
                pushActivityForResult(InvoiceItemActivity.class, bundle, REQUEST_ITEM_LIST);
                break;
            case R.id.image1_layout://点击图片1
                // A slot opens the menu only when the other two slots are free, so a second slot
                // cannot start while one is pending. The view is registered just before opening,
                // which ties the menu to it.
                if (!imageSelected[1] && !imageSelected[2]) {
                    imageSelected[0] = true;
                    registerForContextMenu(view);
                    openContextMenu(view);
                }
                break;
            case R.id.image2_layout://点击图片2
                if (!imageSelected[0] && !imageSelected[2]) {
                    imageSelected[1] = true;
                    registerForContextMenu(view);
                    openContextMenu(view);
                }
                break;
            case R.id.image3_layout://点击图片3
                if (!imageSelected[1] && !imageSelected[0]) {
                    imageSelected[2] = true;
                    registerForContextMenu(view);
                    openContextMenu(view);
                }
                break;
            case R.id.detail_text:
                Bundle bundle2 = new Bundle();
                // The current Yes/No text is passed under "detail"; an empty text sends no extra.
                if (!TextUtils.isEmpty(detailText.getText().toString())) {
                    bundle2.putString("detail", detailText.getText().toString());
                }
                pushActivityForResult(InvoiceDetailItemActivity.class, bundle2, REQUEST_DETAIL);
                break;
            // The three small icons open sample pictures 0, 1 and 2 in showImageDialog.
            case R.id.company_name_img:
                showImageDialog(0);
                break;
            case R.id.invoice_num_img:
                showImageDialog(1);
                break;
            case R.id.address_img:
                showImageDialog(2);
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Both login outcomes simply close the screen.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA: //camera
                    // The camera wrote into the slot's temp file. compressImage reads that file
                    // and overwrites it with the downscaled JPEG, which is then uploaded. Its
                    // result is ignored here, so a failed decode still uploads the file as the
                    // camera left it.
                    compressImage(new File(getTempImagePath()).getAbsolutePath());
                    uploadImage(getTempImagePath());
                    break;
                case REQUEST_GALLERY: //gallery
                    if (data != null) {
                        // The picked content URI is resolved to a file path and compressed into
                        // the slot's temp file. A null result means the image could not be
                        // decoded, so the slot is freed instead of uploading.
                        String imagePath = BitmapUtil.getRealPathFromURI(this, data.getData());
                        if (compressImage(imagePath) != null) {
                            uploadImage(getTempImagePath());
                        } else {
                            releaseSlots();
                            showShortSnackbar("上传失败，请重试！");
                        }
                    }
                    break;
                case REQUEST_ITEM_LIST:
                    if (null != data) {
                        // The returned list replaces any earlier one. Items are joined with a
                        // space after each, so ["A", "B"] shows as "A B ".
                        invoiceInfo.invoiceItemList = data.getStringArrayListExtra("itemList");
                        String item = "";
                        for (int i = 0; i < invoiceInfo.invoiceItemList.size(); i++) {
                            item = item + invoiceInfo.invoiceItemList.get(i) + " ";
                        }
                        invoiceItem.setText(item);
                    }
                    break;
                case REQUEST_DETAIL:
                    // Only a non-empty answer replaces the shown Yes/No text. Execution then
                    // continues into default, which does nothing.
                    String detail = data.getStringExtra("detail");
                    if (!TextUtils.isEmpty(detail)) {
                        detailText.setText(detail);
                    }

                default:
                    break;
            }
        }

        // Any cancelled child result frees all slots and the menu flag. This includes results from
        // the item and detail screens as well as the camera and gallery.
        if (resultCode == RESULT_CANCELED) {//点击取消时
            for (int i = 0; i < imageSelected.length; i++) {
                imageSelected[i] = false;
            }
            fromContextMenu = false;
        }
    }

    /**
     * Frees every image slot and the menu flag. It is called after each upload outcome and after a
     * failed gallery decode.
     */
    private void releaseSlots() {
        for (int i = 0; i < imageSelected.length; i++) {
            imageSelected[i] = false;
        }
        fromContextMenu = false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both choices set fromContextMenu before launching, so the slot stays marked while the
        // camera or gallery runs. Any other item falls to the default handling.
        switch (item.getGroupId()) {
            case REQUEST_CAMERA://拍照选取
                fromContextMenu = true;
                takePhoto();
                return true;
            case REQUEST_GALLERY://从相册中选取
                fromContextMenu = true;
                pickFromGallery();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // Unless a camera or gallery choice set fromContextMenu, closing the menu frees the slot
        // that the click marked.
        if (!fromContextMenu) {
            for (int i = 0; i < imageSelected.length; i++) {
                imageSelected[i] = false;
            }
        }
        super.onContextMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group, id and order all equal the request code, so the camera entry (4) is listed above
        // the gallery entry (9).
        menu.add(REQUEST_CAMERA, REQUEST_CAMERA, REQUEST_CAMERA, "拍照选取");
        menu.add(REQUEST_GALLERY, REQUEST_GALLERY, REQUEST_GALLERY, "从相册中选取");
    }

    /**
     * 隐藏正在显示的加载进度条
     */
    public void initLoginFilter() {
        // This is the shared cleanup after every upload and submit answer. It does nothing when
        // the bar is already hidden.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the file at a reduced size and writes it as a quality-90 JPEG to the current slot's
     * temp file. It returns the decoded bitmap, or null when the file cannot be decoded. The temp
     * path is derived from imageSelected, so the slot must be marked before this runs.
     */
    private Bitmap compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen from the real dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        //不足480或800时不压缩
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (null == bitmap) {
            return null;
        }
        File file = new File(getTempImagePath());
        FileOutputStream baos = null;
        // An open failure is only printed and the bitmap is still returned. In that case nothing
        // new is written to the temp file.
        try {
            baos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Asks a camera app to save the full picture to the slot's temp file through the URI from
     * FileUtils. A failure to start, such as no camera app being present, shows a snackbar
     * instead.
     */
    private void takePhoto() {
        try {
            File file = new File(getTempImagePath());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", FileUtils.getFileUri(file, context));
            intent.putExtra("outputFormat", "JPEG");
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            showShortSnackbar("抱歉，打开照相机失败");
        }
    }

    /**
     * Opens a picker for any openable image. The chosen URI comes back in the result data and is
     * resolved to a path in onActivityResult.
     */
    private void pickFromGallery() {
        File file = new File(getTempImagePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra("output", FileUtils.getFileUri(file, context));
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Returns true when a check fails and false when the form is complete. Checks run in screen
     * order, and only the first failing one shows its message. On success the text fields are
     * copied into invoiceInfo.
     */
    private boolean validateForm() {
        String companyNameText = String.valueOf(companyName.getText());
        String invoiceNumText = String.valueOf(invoiceNum.getText());
        String addressText = String.valueOf(this.addressText.getText());
        String bankText = String.valueOf(this.bankText.getText());
        String bankAmountText = String.valueOf(this.bankAmountText.getText());
        String sendAddressText = String.valueOf(this.sendAddressText.getText());
        String phoneText = String.valueOf(this.phoneText.getText());
        String detail = this.detailText.getText().toString();
        if (TextUtils.isEmpty(companyNameText)) {
            showShortSnackbar("单位名称不能为空！");
        } else if (TextUtils.isEmpty(invoiceNumText)) {
            showShortSnackbar("纳税人识别号不能为空！");
        } else if (TextUtils.isEmpty(addressText)) {
            showShortSnackbar("地址不能为空！");
        } else if (TextUtils.isEmpty(bankText)) {
            showShortSnackbar("开户行不能为空！");
        } else if (TextUtils.isEmpty(bankAmountText)) {
            showShortSnackbar("开户行账号不能为空！");
        } else if (TextUtils.isEmpty(sendAddressText)) {
            showShortSnackbar("发票邮寄地址不能为空！");
        } else if (invoiceInfo.invoiceItemList == null) {
            showShortSnackbar("开票项目不能为空！");
        } else if (TextUtils.isEmpty(phoneText)) {
            showShortSnackbar("联系电话不能为空！");
        } else if (TextUtils.isEmpty(detail)) {
            showShortSnackbar("请选择是否到明细！");
        } else if (invoiceInfo.certificatesBusinessImg == null
                && invoiceInfo.certificatesCompanyImg == null
                && invoiceInfo.certificatesTaxImg == null) {//三张图一张不传时给提示
            showShortSnackbar("请至少上传一张照片！");
        } else {
            invoiceInfo.companyName = companyNameText;
            invoiceInfo.markCode = invoiceNumText;
            invoiceInfo.companyAddress = addressText;
            invoiceInfo.accountBank = bankText;
            invoiceInfo.accountNum = bankAmountText;
            invoiceInfo.mailAddress = sendAddressText;
            invoiceInfo.mobilePhone = phoneText;
            // "是" maps to "Y"; any other non-empty text, such as "否", maps to "N".
            invoiceInfo.isDetailed = TextUtils.equals("是", detail) ? "Y" : "N";
            return false;
        }
        return true;
    }

    //压缩图片代码
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // If either side exceeds its limit, both ratios are computed. An image within both limits,
        // such as 400 by 700, keeps the divisor 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Posts the slot's temp file and, on success, stores the returned URL in the field for the
     * marked slot. The marked slot is read when the answer arrives, not when the call starts, so
     * imageSelected must stay unchanged during the upload. The progress bar stays visible until an
     * outcome calls initLoginFilter.
     */
    private void uploadImage(String filePath) {
        mProgressBar.setVisibility(View.VISIBLE);

        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        File file = new File(filePath);
        RequestBody fileType = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The part key closes the quoted part name and adds a filename. For slot 0, the form-data
        // header built from it reads name="file"; filename="invoice0.jpg".
        params.put("file\"; filename=\"" + file.getName(), fileType);
        SimpleObserver<Result> observer = new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                // 100 means no slot is marked, and then no image view is hidden.
                int selected = 100;
                for (int i = 0; i < imageSelected.length; i++) {
                    if (imageSelected[i]) {
                        selected = i;
                    }
                }
                if (selected == 0) {
                    imageView1.setVisibility(View.GONE);
                } else if (selected == 1) {
                    imageView2.setVisibility(View.GONE);
                } else if (selected == 2) {
                    imageView3.setVisibility(View.GONE);
                }
                releaseSlots();
                showShortSnackbar("上传失败，请重试！");
            }

            @Override
            public void onNext(Result entity) {
                super.onNext(entity);
                if (entity.success) {
                    // A success with null data shows nothing but frees the slots.
                    if (entity.data != null) {
                        int selected = 100;
                        for (int i = 0; i < imageSelected.length; i++) {
                            if (imageSelected[i]) {
                                selected = i;
                            }
                        }
                        // Slot 0 fills certificatesBusinessImg, slot 1 fills certificatesTaxImg
                        // and slot 2 fills certificatesCompanyImg. Each thumbnail loads its URL
                        // with "!S" appended. With no marked slot (100) nothing is stored, but the
                        // success message still shows.
                        switch (selected) {
                            case 0:
                                invoiceInfo.certificatesBusinessImg = entity.data.toString();
                                imageSelected[0] = false;
                                imageView1.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadImage(InvoiceActivity.this, invoiceInfo.certificatesBusinessImg + "!S", imageView1, FaunaCommonUtil.getInstance().options);
                                break;
                            case 1:
                                invoiceInfo.certificatesTaxImg = entity.data.toString();
                                imageSelected[1] = false;
                                imageView2.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadImage(InvoiceActivity.this, invoiceInfo.certificatesTaxImg + "!S", imageView2, FaunaCommonUtil.getInstance().options);
                                break;
                            case 2:
                                invoiceInfo.certificatesCompanyImg = entity.data.toString();
                                imageSelected[2] = false;
                                imageView3.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadImage(InvoiceActivity.this, invoiceInfo.certificatesCompanyImg + "!S", imageView3, FaunaCommonUtil.getInstance().options);
                                break;
                            default:
                                break;
                        }
                        showShortSnackbar("上传成功！");
                    }
                    releaseSlots();
                    initLoginFilter();
                } else {
                    // A server-side failure is handled like a network error: the marked slot's
                    // image view is hidden and all slots are freed.
                    initLoginFilter();
                    int selected = 100;
                    for (int i = 0; i < imageSelected.length; i++) {
                        if (imageSelected[i]) {
                            selected = i;
                        }
                    }
                    if (selected == 0) {
                        imageView1.setVisibility(View.GONE);
                    } else if (selected == 1) {
                        imageView2.setVisibility(View.GONE);
                    } else if (selected == 2) {
                        imageView3.setVisibility(View.GONE);
                    }
                    releaseSlots();
                    showShortSnackbar("上传失败，请重试！");
                }
            }
        };
        Net.subscribe(Net.createApi(InvoiceApi.class, true).uploadInvoicePhoto(params), observer);
    }

    /**
     * Builds the temp path from the highest marked slot inside the app's external pictures
     * directory; slot 1 gives "invoice1.jpg". With no slot marked, the name becomes
     * "invoice100.jpg". Each slot reuses its own file, so a new picture overwrites the last one.
     */
    private String getTempImagePath() {
        int selected = 100;
        for (int i = 0; i < imageSelected.length; i++) {
            if (imageSelected[i]) {
                selected = i;
            }
        }
        String fileName = "/invoice" + selected + ".jpg";
        return FaunaApplicationLike.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + fileName;
    }

    /**
     * Shows the progress view and hides both error views, then requests the application for
     * invoiceApplyId. A network error shows loadingFailView, whose retry button calls this method
     * again. A server failure shows loadingErrorView with the server's message.
     */
    private void loadInvoice() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        // Stays null when there is no existing application, so the request asks without an id.
        Long invoiceId = null;
        if (null != invoiceApplyId && !"0".equals(invoiceApplyId)) {
            invoiceId = Long.valueOf(invoiceApplyId);
            ULog.i("------------------:" + invoiceApplyId);
        }
        SimpleObserver<Result<InvoiceInfo>> observer = new SimpleObserver<Result<InvoiceInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<InvoiceInfo> entity) {
                super.onNext(entity);
                if (entity.success) {
                    if (entity.data != null) {
                        loadedInvoice = entity.data;
                        InvoiceInfo target = loadedInvoice;
                        companyName.setText(target.companyName);
                        invoiceNum.setText(target.markCode);
                        addressText.setText(target.companyAddress);
                        phoneText.setText(target.mobilePhone);
                        bankText.setText(target.accountBank);
                        bankAmountText.setText(target.accountNum);
                        sendAddressText.setText(target.mailAddress);
                        // "Y" shows 是 and "N" shows 否. Any other non-empty value leaves the
                        // current text, and an empty value clears it.
                        if (!TextUtils.isEmpty(loadedInvoice.isDetailed)) {
                            if (TextUtils.equals("Y", loadedInvoice.isDetailed)) {
                                detailText.setText("是");
                            } else if (TextUtils.equals("N", loadedInvoice.isDetailed)) {
                                detailText.setText("否");
                            }
                        } else {
                            detailText.setText("");
                        }
                        // Moves each prefilled field's cursor to the end of its text.
                        Editable editable1 = companyName.getText();
                        Selection.setSelection(editable1, editable1.length());
                        Editable editable2 = invoiceNum.getText();
                        Selection.setSelection(editable2, editable2.length());
                        Editable editable3 = addressText.getText();
                        Selection.setSelection(editable3, editable3.length());
                        Editable editable4 = phoneText.getText();
                        Selection.setSelection(editable4, editable4.length());
                        Editable editable5 = bankText.getText();
                        Selection.setSelection(editable5, editable5.length());
                        Editable editable6 = bankAmountText.getText();
                        Selection.setSelection(editable6, editable6.length());
                        Editable editable7 = sendAddressText.getText();
                        Selection.setSelection(editable7, editable7.length());
                        // Only non-null certificate URLs load a thumbnail; the views for null ones
                        // are left as they are.
                        if (loadedInvoice.certificatesBusinessImg != null) {
                            GlideUtil.getInstance().loadImage(InvoiceActivity.this, loadedInvoice.certificatesBusinessImg + "!S", imageView1, FaunaCommonUtil.getInstance().options);
                        }
                        if (loadedInvoice.certificatesTaxImg != null) {
                            GlideUtil.getInstance().loadImage(InvoiceActivity.this, loadedInvoice.certificatesTaxImg + "!S", imageView2, FaunaCommonUtil.getInstance().options);
                        }
                        if (loadedInvoice.certificatesCompanyImg != null) {
                            GlideUtil.getInstance().loadImage(InvoiceActivity.this, loadedInvoice.certificatesCompanyImg + "!S", imageView3, FaunaCommonUtil.getInstance().options);
                        }

                        // Server notes attached to the application are shown once, in a dialog
                        // that must be dismissed with its button.
                        if (loadedInvoice.invoiceApplyMessageVO != null) {
                            List<MessageInfo> messageList = loadedInvoice.invoiceApplyMessageVO.messageList;
                            if (messageList != null && messageList.size() > 0) {
                                showErrorMessages(messageList);
                            }
                        }

                        // The loaded record becomes the one submitted. Both fields now share it,
                        // so clearing the message block also clears it on loadedInvoice, and the
                        // record sent on submit carries none.
                        invoiceInfo = loadedInvoice;
                        invoiceInfo.invoiceApplyMessageVO = null;

                        // Items are joined the same way as an item screen result, so ["A", "B"]
                        // shows as "A B ".
                        if (loadedInvoice.invoiceItemList != null && loadedInvoice.invoiceItemList.size() > 0) {
                            String items = "";
                            for (int i = 0; i < loadedInvoice.invoiceItemList.size(); i++) {
                                items = items + loadedInvoice.invoiceItemList.get(i) + " ";
                            }
                            invoiceItem.setText(items);
                        }
                    }
                    // A success without data keeps the earlier record and still reveals the form.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(entity.errorMsg);
                }
            }
        };
        Net.subscribe(Net.createApi(InvoiceApi.class, true).getInvoiceTitleByApplyId(invoiceId), observer);
    }

    private void submitInvoice() {
        // Stops when validateForm reports a failed check; the message has already been shown.
        if (validateForm()) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // Ids are attached only when present, and Long.valueOf needs numeric text.
        if (null != orderId) {
            invoiceInfo.orderId = Long.valueOf(orderId);
        }
        if (null != invoiceApplyId && !"0".equals(invoiceApplyId)) {
            invoiceInfo.id = Long.valueOf(invoiceApplyId);
        }
        SimpleObserver<Result> observer = new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                // A network error keeps the screen open and shows a retry prompt in a dialog.
                MsgUtil.netErrorDialog(InvoiceActivity.this.context, "请重试！");
            }

            @Override
            public void onNext(Result entity) {
                initLoginFilter();
                if (entity.success) {
                    // Returns result code 9 (REQUEST_GALLERY) to the caller and closes the screen.
                    setResult(REQUEST_GALLERY);
                    popView();
                } else {
                    // A rejected submit shows the server's message and keeps the form for
                    // correction.
                    MsgUtil.netErrorDialog(InvoiceActivity.this.context, entity.errorMsg);
                }
            }
        };
        Net.subscribe(Net.createApi(InvoiceApi.class, true).applyInvoiceAction(invoiceInfo), observer);
    }

    /**
     * Shows a cancelable dialog with sample picture 0, 1 or 2; any other value leaves the image
     * empty. The picture keeps a 630:495 shape: if dp2px(315) returns 630, the height is 630 * 495
     * / 630 = 495, and integer division truncates any fraction.
     */
    private void showImageDialog(int value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        View view = View.inflate(currentActivity, R.layout.invoice_img_dialog, null);
        int imgWidth = AppUtil.dp2px(315);
        int imgHeight = (imgWidth * 495) / 630;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_img);
        imageView.setLayoutParams(layoutParams);
        switch (value) {
            case 0://单位名称
                GlideUtil.getInstance().loadImage(this, "http://cdn.example/invoiceImg/common/ioc_mingcheng.png!L", imageView, imgWidth, imgHeight, FaunaCommonUtil.getInstance().options);//加载图片
                break;
            case 1://纳税人识别号
                GlideUtil.getInstance().loadImage(this, "http://cdn.example/invoiceImg/common/ioc_suihao.png!L", imageView, imgWidth, imgHeight, FaunaCommonUtil.getInstance().options);//加载图片
                break;
            case 2://地址
                GlideUtil.getInstance().loadImage(this, "http://cdn.example/invoiceImg/common/ioc_dizhi.png!L", imageView, imgWidth, imgHeight, FaunaCommonUtil.getInstance().options);//加载图片
                break;
        }
        builder.setView(view);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Builds one centered row per message, each followed by a divider line. The dialog cannot be
     * cancelled by back or by a tap outside, so only its button closes it.
     */
    private void showErrorMessages(List<MessageInfo> messageList) {
        View parentView = View.inflate(context, R.layout.invoice_error_msg_layout, null);
        LinearLayout msgLayout = (LinearLayout) parentView.findViewById(R.id.msg_layout);
        Button dialogBtn = (Button) parentView.findViewById(R.id.dialog_btn);
        for (int i = 0; i < messageList.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(messageList.get(i).value);
            textView.setTextSize(AppUtil.dp2px(6));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(40));
            textView.setLayoutParams(params);
            View dividerView = View.inflate(context, R.layout.horizontal_divider_line, null);
            msgLayout.addView(textView);
            msgLayout.addView(dividerView);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(parentView);
        builder.setCancelable(false);
        // The dialog is held in a final local so the button's listener can dismiss it.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
