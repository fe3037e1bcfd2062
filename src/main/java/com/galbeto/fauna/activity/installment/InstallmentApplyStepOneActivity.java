/*
 * Collects an applicant's name, ID number, plate number and two uploaded photos, submits them as
 * one application, and then opens the online pay screen. onFirstFocus reads walletMode from
 * preferences, builds applyInfo and fills in stored credit data. It must run before any click or
 * upload, because both use applyInfo. The photo path runs from a tap, which sets currentImageKey
 * and launches the picker with request 100, to onActivityResult (resolve and compress), then to
 * uploadPhoto, whose callback stores the returned URL in the field chosen by walletMode and
 * currentImageKey. The next button runs validateInput and then initLoginFilter, whose pay screen
 * result (0x22) closes this activity.
 */
package com.galbeto.fauna.activity.installment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentApplyInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InstallmentApplyStepOneActivity extends BaseActivity {

    @BindView(R.id.car_num_container)
    LinearLayout carNumContainer;

    @BindView(R.id.card_info_text)
    TextView carInfoText;

    @BindView(R.id.user_name)
    EditText etUserName;


    @BindView(R.id.car_num)
    EditText etCarNum;

    @BindView(R.id.id_card)
    EditText idCard;

    @BindView(R.id.image1)
    ImageView img1;

    @BindView(R.id.image2)
    ImageView img2;

    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.img_container)
    RelativeLayout imgContainer;


    @BindView(R.id.first_img_container)
    LinearLayout firstImgContainer;

    @BindView(R.id.second_img_container)
    LinearLayout secongdImgContainer;


    @BindView(R.id.next_step_btn)
    Button verifyBtn;


    @BindView(R.id.text1)
    TextView text1;

    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.text3)
    TextView text3;

    // true: wallet (credit) application with ID card photos, false: installment with vehicle licence
    boolean walletMode;

    /**
     * productId sent for installment mode; wallet mode sends the literal 2 instead (see
     * initLoginFilter).
     */
    private static final int PRODUCT_INSTALLMENT = 1;

    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Created in onFirstFocus. Upload callbacks and stored credit info fill its photo URLs,
     * validateInput copies the text fields in last, and the whole object is posted and then handed
     * to the pay screen.
     */
    private InstallmentApplyInfo applyInfo;

    private int pendingCount = 0;

    /**
     * Slot that the next picked photo fills. It is read when compression and the upload callbacks
     * run, not captured when the picker opens.
     */
    private String currentImageKey = "image1";
    private String tempKey;
    private String tempPath;
    private boolean ready = true;


    /**
     * Sets productId by mode, posts applyInfo and, on a successful result, opens the pay screen.
     * The spinner is hidden on error and after every onNext, whether success or not.
     */
    private void initLoginFilter() {
        mProgressBar.setVisibility(View.VISIBLE);
        if (!walletMode) {
            applyInfo.productId = PRODUCT_INSTALLMENT;
        } else {
            applyInfo.productId = 2;
        }

        InstallmentApi api = Net.createApi(InstallmentApi.class, true);
        Net.subscribe(api.applyInstallment(applyInfo), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                mProgressBar.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context, e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("applyInfo", applyInfo);
                    extras.putString("pageFrom", "InstallmentApplyStepOneActivity");
                    extras.putBoolean("useNewCardPay", true);
                    // 0x22 is matched in onActivityResult: when the pay screen returns RESULT_OK,
                    // this screen sets result 2 and closes.
                    pushActivityForResult(OrderOnlinePayActivity.class, extras, 0x22);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void registerLoginReceiver() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a hint and returns true when input is missing; otherwise copies the input into the apply info.
     */
    private boolean validateInput() {
        // Checks run in order and the first failure wins, so an empty name shows only the name
        // hint even when photos are also missing.
        if (TextUtils.isEmpty(etUserName.getText())) {
            showShortSnackbar("请输入您的姓名！");
            return true;
        }
        if (TextUtils.isEmpty(idCard.getText())) {
            showShortSnackbar("请输入身份证号!");
            return true;
        }
        // Plate is required only in installment mode, because onFirstFocus hides its container in
        // wallet mode.
        if (!walletMode && TextUtils.isEmpty(etCarNum.getText())) {
            showShortSnackbar("车牌号不能为空！");
            return true;
        }


        // URLs are set only by a successful upload or, for the ID card fields, by prefilled credit
        // info. In installment mode both licence photos must therefore be uploaded in this
        // session.
        if (!walletMode) {
            if (TextUtils.isEmpty(applyInfo.vehicleLicenseUrlOne) || TextUtils.isEmpty(applyInfo.vehicleLicenseUrlTwo)) {
                showShortSnackbar("必须上传行驶证的正反面！");
                return true;
            }
        } else {
            if (TextUtils.isEmpty(applyInfo.idCardUrlOne) || TextUtils.isEmpty(applyInfo.idCardUrlTwo)) {
                showShortSnackbar("必须上传身份证的正反面！");
                return true;
            }
        }


        applyInfo.name = etUserName.getText().toString();
        // Copied in both modes; in wallet mode the hidden field usually gives an empty string.
        // Upper-casing matches the transformation set in onFirstFocus, which changes only the
        // displayed text, not getText().
        applyInfo.plateNumber = etCarNum.getText().toString().toUpperCase();
        applyInfo.idCard = idCard.getText().toString().toUpperCase();


        return false;
    }

    /**
     * Bound to five ids, but the two progress views match no case below, so clicking them does
     * nothing.
     */
    @OnClick({R.id.next_step_btn, R.id.image1_layout, R.id.image2_layout, com.easemob.chat.R.id.progress, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.next_step_btn:
                // validateInput returns true when something is missing, so submission runs only on
                // false.
                if (!validateInput()) {
                    initLoginFilter();
                }
                break;

            case R.id.image1_layout:
                hiddenKeyboard();
                // The key is set before the picker opens so that the later compression and upload
                // know which slot to fill.
                currentImageKey = "image1";
                pushActivityForResult(SelectPhotosActivity.class, null, 100);
                break;
            case R.id.image2_layout:
                hiddenKeyboard();
                currentImageKey = "image2";
                pushActivityForResult(SelectPhotosActivity.class, null, 100);
                break;
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.fill_information_str);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result is ignored for both request codes, for example backing out of the
        // picker.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x22:
                setResult(2);
                popView();
                break;

            case 100:
                if (intent == null) {
                    return;
                }
                String picUri = intent.getStringExtra("picUri");
                if (TextUtils.isEmpty(picUri)) {
                    return;
                }
                // Null when the URI cannot be resolved to a path; the pick is then dropped with no
                // message.
                String picturePath = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                if (picturePath == null) {
                    return;
                }

                UploadPhotoType uploadPhotoType = new UploadPhotoType();
                // currentImageKey is passed to the compressor. A null file ends the flow silently,
                // before the spinner is shown.
                File file = ImageCompressorUtil.companion.getInstanceLazy().compressToFile(context, picturePath, uploadPhotoType, currentImageKey);
                if (file == null) {
                    return;
                }

                uploadPhoto(file);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int key_code, KeyEvent key_event) {
        if (key_event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            String tipString = walletMode ? "您确认退出蓝鲸钱包申请？" : "您确认退出蓝鲸分期申请？";
            MsgUtil.confirm(this.context, tipString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    popView();
                }
            });
            return true;
        }
        return super.onKeyDown(key_code, key_event);
    }

    private void uploadPhoto(final File file) {
        // Shown here and hidden in the error and failure branches and in the success branch with
        // data.
        mProgressBar.setVisibility(View.VISIBLE);

        Map<String, okhttp3.RequestBody> params = new HashMap<>();

        okhttp3.RequestBody imageBody = okhttp3.RequestBody.create(MediaType.parse("image/jpg"), file);

        // the part name carries the file name of the multipart part
        params.put("file\"; filename=\"" + file.getName(), imageBody);

        InstallmentApi api = Net.createApi(InstallmentApi.class, true);
        Net.subscribe(api.uploadLoanFile(params), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                showShortSnackbar("上传失败！");
                mProgressBar.setVisibility(View.GONE);

                // Only the preview of the slot being uploaded is hidden; a URL stored in applyInfo
                // by an earlier upload to that slot is kept.
                if (TextUtils.equals("image1", currentImageKey)) {
                    img1.setVisibility(View.GONE);
                }
                if (TextUtils.equals("image2", currentImageKey)) {
                    img2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(final Result result) {
                if (result.success) {
                    // data is taken as the stored file's URL and saved by mode: ID card fields in
                    // wallet mode, licence fields otherwise.
                    if (result.data != null) {
                        if (TextUtils.equals("image1", currentImageKey)) {

                            img1.setVisibility(View.VISIBLE);
                            // The preview is decoded from the local compressed file rather than
                            // fetched from the returned URL.
                            img1.setImageBitmap(BitmapFactory
                                    .decodeFile(file.getAbsolutePath()));
                            if (walletMode) {
                                applyInfo.idCardUrlOne = result.data.toString();
                            } else {
                                applyInfo.vehicleLicenseUrlOne = result.data.toString();
                            }
                        }
                        if (TextUtils.equals("image2", currentImageKey)) {

                            img2.setVisibility(View.VISIBLE);
                            img2.setImageBitmap(BitmapFactory
                                    .decodeFile(file.getAbsolutePath()));

                            if (walletMode) {
                                applyInfo.idCardUrlTwo = result.data.toString();
                            } else {
                                applyInfo.vehicleLicenseUrlTwo = result.data.toString();
                            }

                        }
                        mProgressBar.setVisibility(View.GONE);
                        showShortSnackbar("上传成功！");
                    }
                } else {
                    showShortSnackbar("上传失败！");
                    mProgressBar.setVisibility(View.GONE);
                    // Same cleanup as onError: message, spinner off, preview of the current slot
                    // hidden.
                    if (TextUtils.equals("image1", currentImageKey)) {
                        img1.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("image2", currentImageKey)) {
                        img2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Read once here; it also decides productId and which applyInfo fields uploads fill.
        this.walletMode = SharedPreferencesManager.getInstance().isCredit();

        if (walletMode) {
            carNumContainer.setVisibility(View.GONE);
            carInfoText.setText("身份证照片：");
        }
        applyInfo = new InstallmentApplyInfo();
        // Upper-case display only; validateInput upper-cases the real text when copying.
        etCarNum.setTransformationMethod(new UpperLetterTransformationUtil());
        idCard.setTransformationMethod(new UpperLetterTransformationUtil());

        // Title bar back button asks for the same confirmation as the hardware back key.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tipString = walletMode ? "您确认退出蓝鲸钱包申请？" : "您确认退出蓝鲸分期申请？";
                MsgUtil.confirm(context, tipString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        popView();
                    }
                });

            }
        });

        // Prefills the form from stored credit info. Both stored photo URLs go into the ID card
        // fields whatever the mode, so in wallet mode validation can pass without new uploads.
        // Their previews are loaded into both slots.
        CreditAccountInfo creditInfo = SharedPreferencesManager.getInstance().getCreditAccountInfo();
        if (creditInfo != null) {
            if (!TextUtils.isEmpty(creditInfo.name)) {
                etUserName.setText(creditInfo.name);
            }

            if (!TextUtils.isEmpty(creditInfo.idCard)) {
                idCard.setText(creditInfo.idCard);
            }

            if (!TextUtils.isEmpty(creditInfo.idCardUrlOne)) {
                // "!S" is appended only to the URL loaded for the preview; applyInfo keeps the URL
                // without it.
                GlideUtil.getInstance().loadImage(this, creditInfo.idCardUrlOne + "!S", img1, FaunaCommonUtil.getInstance().options);
                applyInfo.idCardUrlOne = creditInfo.idCardUrlOne;
            }

            if (!TextUtils.isEmpty(creditInfo.idCardUrlTwo)) {
                GlideUtil.getInstance().loadImage(this, creditInfo.idCardUrlTwo + "!S", img2, FaunaCommonUtil.getInstance().options);
                applyInfo.idCardUrlTwo = creditInfo.idCardUrlTwo;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installment_apply_step_one_activity;
    }
}
