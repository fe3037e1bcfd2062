/*
 * Shows and submits a store application form, with inputs for contact, store name, photos, address
 * and store type. On first focus it loads any existing application from the server into
 * storeCertifyParam and fills the form. It locks the form when the application is pending or
 * approved, and shows the refusal reason when it was rejected. Type, address and photos come from
 * other screens through onActivityResult. Photos are compressed and uploaded immediately, and
 * their server paths are kept. The next-step button validates the text fields into
 * storeCertifyParam, saves it, opens the success page and closes this one.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreCertifyParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreCertifyActivity extends BaseActivity {
    private boolean loginEnabled;
    @BindView(R.id.phone_num_text)
    TextView phoneNumText;
    @BindView(R.id.contact_text)
    EditText contactText;
    @BindView(R.id.store_name_text)
    EditText storeNameText;
    @BindView(R.id.add_store_sign)
    TextView addStoreSign;
    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.store_img_container)
    RelativeLayout storeImgContainer;
    @BindView(R.id.add_lience_sign)
    TextView addLienceSign;
    @BindView(R.id.licence_img)
    ImageView licenceImg;
    @BindView(R.id.store_licence_container)
    RelativeLayout storeLicenceContainer;
    @BindView(R.id.store_address_text)
    TextView storeAddressText;
    @BindView(R.id.store_address_container)
    RelativeLayout storeAddressContainer;
    @BindView(R.id.store_type_text)
    TextView storeTypeText;
    @BindView(R.id.store_type_container)
    RelativeLayout storeTypeContainer;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    @BindView(R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.reason_layout)
    LinearLayout reasonLayout;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.reason_text)
    TextView reasonText;
    @Extra
    Boolean isFromPush;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;


    /**
     * The two photo slots share request code 100, so this flag tells onActivityResult which slot
     * the returned picture belongs to.
     */
    private boolean pickingLicence = false;
    //进行上传门店照片后返回的路径
    private String storeImgPath;
    //进行上传营业执照照片后返回的路径
    private String licenceImgPath;
    //用户选择店铺类型之后将对应字段的编码存到这里
    private String companyType;
    /**
     * Sent by the save request. It is replaced entirely by the loaded server data and by the
     * address screen's result.
     */
    private StoreCertifyParam storeCertifyParam = new StoreCertifyParam();
    /**
     * Request codes for the type and address screens. Photo picks use 100.
     */
    private final int REQUEST_STORE_TYPE = 9998;
    private final int REQUEST_ADDRESS = 9999;


    @Override
    protected String getPageName() {
        return formatString(R.string.store_apply_str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_certify_activity_layout;
    }


    /**
     * 检测提交到服务器的数据
     */
    private boolean registerLoginReceiver() {
        // Checks contact, then store name, then type, and stops at the first one missing with a
        // snackbar. Values are copied into storeCertifyParam as each check passes, so a failure on
        // store name still leaves the new contact stored.
        String contactText = this.contactText.getText().toString().trim();
        String storeNameText = this.storeNameText.getText().toString().trim();
        if (TextUtils.isEmpty(contactText)) {
            showShortSnackbar("请输入联系人！");
            return false;
        }
        storeCertifyParam.contactName = contactText;
        if (TextUtils.isEmpty(storeNameText)) {
            showShortSnackbar("请输入店铺名称！");
            return false;
        }
        storeCertifyParam.companyName = storeNameText;
        // companyType is set only by the type screen's result or by loaded server data, so the
        // user must pick a type unless the server already had one.
        if (companyType == null) {
            showShortSnackbar("请选择店铺类型！");
            return false;
        }
        storeCertifyParam.companyType = companyType;
        return true;
    }

    private void loadStoreInfo() {
        // The error view is hidden first so that a retry starts from the spinner alone.
        loadingErrorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(StoreApplyApi.class, true).queryApply(),
                new SimpleObserver<Result<StoreCertifyParam>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<StoreCertifyParam> result) {
                        super.onNext(result);
                        if (result.success) {
                            // A successful response with null data leaves the empty form and only
                            // hides the spinner.
                            if (result.data != null) {
                                storeCertifyParam = result.data;
                                // The isEmpty test is redundant with equals, since equals already
                                // fails for an empty or null status. Only "YTG" triggers the
                                // notification.
                                if (!TextUtils.isEmpty(storeCertifyParam.applyStatus) &&
                                        TextUtils.equals("YTG", storeCertifyParam.applyStatus)) {
                                    //如果是已通过状态，则通知审核结果变化
                                    CallBackManager.getIns().notifyStoreApplyResultChanged();
                                }
                                //填充界面信息
                                fillForm(storeCertifyParam);
                            }
                        } else {
                            // The button is relabeled to the close-page text, which
                            // OnClickListener checks in order to close this screen.
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorBtn.setText("关闭此页");
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.next_step_btn, R.id.store_img_container, R.id.store_licence_container, R.id.store_address_container, R.id.store_type_container, R.id.progress, R.id.progress_bar, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.next_step_btn:
                // isFastDoubleClick filters repeat taps so that one press submits only once.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (registerLoginReceiver()) {
                        initLoginFilter();
                    }
                }
                break;
            case R.id.store_img_container:
                //选择门店照片
                if (storeImgContainer.isEnabled()) {
                    // The flag must be set before launching the picker, because the result handler
                    // reads it when the picture returns.
                    pickingLicence = false;
                    pushActivityForResult(SelectPhotosActivity.class, null, 100);
                }
                break;
            case R.id.store_licence_container:
                //选择营业执照照片
                if (storeLicenceContainer.isEnabled()) {
                    pickingLicence = true;
                    pushActivityForResult(SelectPhotosActivity.class, null, 100);
                }
                break;
            case R.id.store_address_container:
                //店铺地址选择，调转到门店地址选择页面，这里是需要处理选择好之后的回调
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (storeAddressContainer.isEnabled()) {
                        Bundle bundle = new Bundle();
                        // The current storeCertifyParam goes to the address screen, and the object
                        // that comes back replaces it in onActivityResult.
                        bundle.putBoolean("isFormCertifyActivity", true);
                        bundle.putSerializable("storeCertifyParam", storeCertifyParam);
                        pushActivityForResult(ModifyStoreAddressActivity.class, bundle, REQUEST_ADDRESS);
                    }
                }
                break;
            case R.id.store_type_container:
                //店铺类型，跳转到选择店铺类型的页面，注意这里要处理页面选择完成之后的回调
                if (storeTypeContainer.isEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleStr", getResources().getString(R.string.store_type_string));
                    // The stored type code is passed so the type screen can start from it. This
                    // reads storeCertifyParam, not the companyType field.
                    bundle.putString("dataValue", storeCertifyParam.companyType);
                    bundle.putBoolean("isFromStoreCertifyActivity", true);
                    pushActivityForResult(ModifyStoreSingleDataActivity.class, bundle, REQUEST_STORE_TYPE);
                }
                break;
            case R.id.loading_error_btn://根据按钮文字进行页面判断
                // The action depends on the button's label. The close label closes the page. The
                // reload label retries only when isFromPush is true, and any other label does
                // nothing.
                if (TextUtils.equals("关闭此页", loadingErrorBtn.getText().toString())) {
                    popView();
                } else if (isFromPush && TextUtils.equals("重新加载", loadingErrorBtn.getText().toString())) {
                    loadStoreInfo();
                }
                break;

        }
    }


    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }


    //提交申请信息
    private void initLoginFilter() {
        // The four region names are nulled before every save, so they are not sent even if the
        // address screen filled them.
        progressView.setVisibility(View.VISIBLE);
        storeCertifyParam.provinceName = null;
        storeCertifyParam.cityName = null;
        storeCertifyParam.districtName = null;
        storeCertifyParam.streetName = null;
        Net.subscribe(Net.getApi(StoreApplyApi.class, true).saveApply(storeCertifyParam),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressView.setVisibility(View.GONE);
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result Result) {
                        super.onNext(Result);
                        // On success the success page is pushed before this page is popped, so the
                        // user lands on it directly.
                        if (Result.success) {
                            pushView(StoreApplySuccessActivity.class, null);
                            popView();
                        } else {
                            MsgUtil.netErrorDialog(context, Result.errorMsg);
                        }
                        // The overlay is hidden after both success and failure.
                        progressView.setVisibility(View.GONE);
                    }
                });
    }


    //处理店铺类型、店铺地址和图片选择的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled pick keeps the previous type, address or
        // photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_STORE_TYPE:
                    if (data != null) {
                        // The code is stored even when it is not one of the three known values. In
                        // that case the label keeps its previous text.
                        companyType = data.getStringExtra("storeType");
                        if (TextUtils.equals("QX", companyType)) {
                            storeTypeText.setText("汽修店");
                        } else if (TextUtils.equals("MR", companyType)) {
                            storeTypeText.setText("美容店");
                        } else if (TextUtils.equals("QP", companyType)) {
                            storeTypeText.setText("汽配店");
                        }
                    }
                    break;
                case REQUEST_ADDRESS:
                    //店铺地址更新成功
                    if (data != null) {
                        // The address screen's result replaces the whole param object, and the
                        // label is rebuilt from its fields.
                        storeCertifyParam = (StoreCertifyParam) data.getSerializableExtra("storeCertifyParam");
                        storeAddressText.setText(FaunaCommonUtil.showAddress(storeCertifyParam.provinceName,
                                storeCertifyParam.cityName, storeCertifyParam.districtName, storeCertifyParam.streetName,
                                storeCertifyParam.address, true));
                    }
                    break;
                case 100:
                    //选择图片完成
                    if (data != null) {
                        // The path goes from a URI string to a file path, then to a compressed
                        // file, then to an upload for whichever slot pickingLicence names.
                        String path = data.getStringExtra("picUri");
                        if (!TextUtils.isEmpty(path)) {
                            path = BitmapUtil.getRealPathFromURI(this, Uri.parse(path));
                            if (path != null) {
                                String cameraType = pickingLicence ? "licenceImg" : "storeImg";
                                File compressFile = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, path, new UploadPhotoType(), cameraType);
                                // If compression yields no file, the method returns with no
                                // message and no upload.
                                if (compressFile == null) return;
                                if (pickingLicence) {
                                    uploadLicence(compressFile);
                                } else {
                                    uploadStorePhoto(compressFile);
                                }
                            } else {
                                showShortSnackbar("文件不存在！");
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFirstFocus() {
        loginEnabled = true;
        loadStoreInfo();
        //显示用户手机号
        UserInfo userInfo = SharedPreferencesManager.getInstance().getUser();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getMobilePhone())) {
                phoneNumText.setText(userInfo.getMobilePhone());
            }
        }
    }


    //上传营业执照照片并得到地址，以便提交到后台
    private void uploadLicence(File uploadFile) {
        // The file must be non-null to build the request body.
        if (uploadFile == null) {
            showShortSnackbar("没有找到文件！");
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpg"), uploadFile);
        // The map key splices the file name after "file", between quote marks, so the part name
        // includes that name.
        params.put("file\"; filename=\"" + uploadFile.getName(), photo);
        Net.subscribe(Net.getApi(StoreApplyApi.class, true).uploadLicenseImg(params),
                new SimpleObserver<Result<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                        progressView.setVisibility(View.GONE);
                        // A failed upload shows the add sign again so the slot reads as empty.
                        addLienceSign.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                licenceImgPath = result.data;
                                // The preview is decoded from the local compressed file, not
                                // downloaded from the returned server path.
                                Bitmap bm = BitmapFactory.decodeFile(uploadFile.getAbsolutePath());
                                licenceImg.setImageBitmap(bm);
                            } else {
                                showShortSnackbar("上传失败！");
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressView.setVisibility(View.GONE);
                        // The add sign is hidden after any response, including ones where the
                        // server reported failure.
                        addLienceSign.setVisibility(View.GONE);
                    }
                });
    }


    //上传门店照片并得到地址，以便提交到后台
    private void uploadStorePhoto(File uploadFile) {
        if (uploadFile == null) {
            showShortSnackbar("没有找到文件！");
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();

        RequestBody photo = RequestBody.create(MediaType.parse("image/jpg"), uploadFile);
        params.put("file\"; filename=\"" + uploadFile.getName(), photo);
        Net.subscribe(Net.getApi(StoreApplyApi.class, true).uploadCompanyImg(params),
                new SimpleObserver<Result<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addStoreSign.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        // This mirrors uploadLicence but calls the store-photo endpoint and
                        // updates the store image slot.
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                storeImgPath = result.data;
                                Bitmap bm = BitmapFactory.decodeFile(uploadFile.getAbsolutePath());
                                storeImg.setImageBitmap(bm);
                            } else {
                                showShortSnackbar("上传失败");
                            }

                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressView.setVisibility(View.GONE);
                        addStoreSign.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 填充界面数据
     */
    private void fillForm(StoreCertifyParam storeCertifyParam) {
        // Each field is written only when the server value is non-empty, so blank server fields
        // keep whatever the view already shows.
        if (!TextUtils.isEmpty(storeCertifyParam.registerMobile)) {
            phoneNumText.setText(storeCertifyParam.registerMobile);
        }
        if (!TextUtils.isEmpty(storeCertifyParam.contactName)) {
            contactText.setText(storeCertifyParam.contactName);
        }
        if (!TextUtils.isEmpty(storeCertifyParam.companyName)) {
            storeNameText.setText(storeCertifyParam.companyName);
        }
        if (!TextUtils.isEmpty(storeCertifyParam.companyImg)) {
            // Images load by their server path plus the "!L" suffix. The plain path is kept as the
            // upload path so a resubmission can reuse it.
            GlideUtil.getInstance().loadImage(this, storeCertifyParam.companyImg + "!L", storeImg, FaunaCommonUtil.getInstance().options);
            storeImgPath = storeCertifyParam.companyImg;
        }
        if (!TextUtils.isEmpty(storeCertifyParam.licenseImg)) {
            GlideUtil.getInstance().loadImage(this, storeCertifyParam.licenseImg + "!L", licenceImg, FaunaCommonUtil.getInstance().options);
            licenceImgPath = storeCertifyParam.licenseImg;
        }

        // The address label is set only when showAddress returns non-empty text for the loaded
        // parts.
        String areaDetail = FaunaCommonUtil.showAddress(storeCertifyParam.provinceName,
                storeCertifyParam.cityName, storeCertifyParam.districtName, storeCertifyParam.streetName,
                storeCertifyParam.address, true);
        if (!TextUtils.isEmpty(areaDetail)) {
            storeAddressText.setText(areaDetail);
        }
        // Uses the same code-to-label mapping as the type screen's result, and also sets
        // companyType so validation passes without a new pick.
        if (!TextUtils.isEmpty(storeCertifyParam.companyType)) {
            companyType = storeCertifyParam.companyType;
            if (TextUtils.equals("QX", companyType)) {
                storeTypeText.setText("汽修店");
            } else if (TextUtils.equals("MR", storeCertifyParam.companyType)) {
                storeTypeText.setText("美容店");
            } else if (TextUtils.equals("QP", storeCertifyParam.companyType)) {
                storeTypeText.setText("汽配店");
            }
        }
        //审核状态 DSH--待审核，BTG不通过，YTG--已通过
        if (!TextUtils.isEmpty(storeCertifyParam.applyStatus)) {
            // The "DSH" and "YTG" statuses disable the button and every input. "BTG" shows the
            // reason panel and leaves the form editable for resubmission. Other statuses change
            // nothing.
            switch (storeCertifyParam.applyStatus) {
                case "DSH":
                    nextStepBtn.setText("正在审核中");
                    nextStepBtn.setEnabled(false);
                    phoneNumText.setEnabled(false);
                    contactText.setEnabled(false);
                    storeNameText.setEnabled(false);
                    storeImgContainer.setEnabled(false);
                    storeLicenceContainer.setEnabled(false);
                    storeAddressContainer.setEnabled(false);
                    storeTypeContainer.setEnabled(false);
                    break;
                case "BTG":
                    reasonLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(storeCertifyParam.refuseReason)) {
                        reasonText.setText(storeCertifyParam.refuseReason);
                    }
                    break;
                case "YTG":
                    nextStepBtn.setText("已通过");
                    nextStepBtn.setEnabled(false);
                    phoneNumText.setEnabled(false);
                    contactText.setEnabled(false);
                    storeNameText.setEnabled(false);
                    storeImgContainer.setEnabled(false);
                    storeLicenceContainer.setEnabled(false);
                    storeAddressContainer.setEnabled(false);
                    storeTypeContainer.setEnabled(false);
                    break;
            }
        }
    }
}
