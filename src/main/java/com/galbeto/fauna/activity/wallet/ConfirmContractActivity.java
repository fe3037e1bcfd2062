/*
 * Runs one of two contract flows, chosen by pageFrom. For "Wallet" it shows a web page, and the
 * confirm or next button calls agreeDeposit. For "Installment" it prefills the name, ID number and
 * both ID-card photo URLs from the stored credit account and fetches a contract serial; the user
 * can replace either photo by picking, compressing and uploading it. Signing must pass three
 * checks, submits applyInstallment only when a photo URL differs from its prefilled value, and
 * then calls signLoanContract with the serial. Both flows send the credit refresh broadcast
 * through registerLoginReceiver when the final request answers (the installment flow only on
 * success), and both may open a detail page before closing.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.WalletApi;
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
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 类名称：ConfirmContractActivity
 * 类描述：确认服务合同页面
 */

public class ConfirmContractActivity extends BaseActivity {
    @Extra
    String pageFrom;
    private InstallmentApplyInfo applyInfo;
    @Extra
    Boolean needToJumpDetailPage;
    /**
     * The URL ends with an empty loanContractSn value, and the serial fetched in onFirstFocus is
     * appended to it: serial "ABC" gives "...loanContractSn=ABC". Until the serial arrives,
     * service_text opens the URL with that value empty.
     */
    private String contractUrl = FaunaCommonUtil.getServiceAddress() + "fauna/loan/toLoanContractPage/auth?loanContractSn=";
    /**
     * Holds which photo slot, "image1" or "image2", the pending pick and upload belong to. It is
     * set when a slot is tapped and read again when the upload answers.
     */
    private String currentImageKey = "image1";
    /**
     * Stays null until genLoanContractSn succeeds, and initLoginFilter refuses to sign while it is
     * empty.
     */
    private String contractSn;
    /**
     * The choose_img_layout toggle keeps this in step with chooseImg's visibility; it starts
     * unticked.
     */
    private boolean contractAgreed = false;
    /**
     * Hold the photo URLs as prefilled from the stored account, or "" when none was stored.
     * initLoginFilter compares them with applyInfo to decide whether the application must be
     * submitted again.
     */
    private String idCardUrlOneCache = "";
    private String idCardUrlTwoCache = "";
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loan_layout)
    ScrollView loanLayout;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.image1)
    ImageView img1;
    @BindView(R.id.image2)
    ImageView img2;
    /**
     * Shown before the upload and installment signing requests, and hidden again in each of their
     * callbacks.
     */
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.choose_img)
    ImageView chooseImg;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.next_step_btn)
    Button confirmBtn;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Any pageFrom other than "Wallet" or "Installment" changes no views here, and the confirm
        // buttons then do nothing.
        if (TextUtils.equals(pageFrom, "Wallet")) {
            webView.setVisibility(View.VISIBLE);
            loanLayout.setVisibility(View.GONE);
            // Loading the link in the same view and returning true keeps every followed link
            // inside this WebView.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(FaunaCommonUtil.getServiceAddress() + "/fauna/loan/walletContract");
        } else if (TextUtils.equals(pageFrom, "Installment")) {
            // Installment mode shows the next-step button and the form, and hides the bottom
            // container and the web view.
            titleBar.setTitle("补充资料");
            confirmBtn.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            loanLayout.setVisibility(View.VISIBLE);
            // Requests the serial while the form is prefilled. On failure it is only logged,
            // contractSn stays null and contractUrl keeps its bare form; initLoginFilter then
            // shows the network error instead of signing.
            Net.startRequest(Net.getApi(InstallmentApi.class, true).genLoanContractSn(), new SimpleObserver<Result>(this) {

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        Object object = result.data;
                        if (object != null) {
                            contractSn = object.toString();
                            contractUrl = contractUrl.concat(contractSn);
                        }
                    } else {
                        ULog.d(result.errorMsg);
                    }

                }
            });
            // applyInfo is created only in this branch. initLoginFilter dereferences it and is
            // reached only from the installment case of the click handler. productId is fixed at
            // 2.
            applyInfo = new InstallmentApplyInfo();
            applyInfo.productId = 2;
            // Each non-empty stored value is copied into applyInfo and shown. Empty values leave
            // both the field and its view untouched, so a user with nothing stored must upload
            // both photos.
            CreditAccountInfo accountInfo = SharedPreferencesManager.getInstance().getCreditAccountInfo();
            if (!TextUtils.isEmpty(accountInfo.name)) {
                applyInfo.name = accountInfo.name;
                userName.setText(applyInfo.name);
            }
            if (!TextUtils.isEmpty(accountInfo.idCard)) {
                applyInfo.idCard = accountInfo.idCard;
                idCard.setText(applyInfo.idCard);
            }
            // The cache and applyInfo start equal here, so with both photos prefilled and
            // unchanged, signing skips applyInstallment.
            if (!TextUtils.isEmpty(accountInfo.idCardUrlOne)) {
                idCardUrlOneCache = accountInfo.idCardUrlOne;
                applyInfo.idCardUrlOne = idCardUrlOneCache;
                // Loads the stored URL with the suffix "!M" appended, while applyInfo keeps the
                // URL without it.
                GlideUtil.getInstance().loadImage(this, accountInfo.idCardUrlOne + "!M", img1, FaunaCommonUtil.getInstance().options);
            }
            if (!TextUtils.isEmpty(accountInfo.idCardUrlTwo)) {
                idCardUrlTwoCache = accountInfo.idCardUrlTwo;
                applyInfo.idCardUrlTwo = idCardUrlTwoCache;
                GlideUtil.getInstance().loadImage(this, accountInfo.idCardUrlTwo + "!M", img2, FaunaCommonUtil.getInstance().options);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_contract_activity;
    }

    /**
     * Photos are checked before the agreement box. The progress bar is shown only after all
     * checks pass.
     */
    private void initLoginFilter() {
        if (TextUtils.isEmpty(applyInfo.idCardUrlOne) || TextUtils.isEmpty(applyInfo.idCardUrlTwo)) {
            showShortSnackbar("请先上传身份证照片!");
            return;
        }
        if (!contractAgreed) {
            showShortSnackbar("请先阅读并接受《服务合同》");
            return;
        }
        // If the serial is still missing, because the fetch failed or has not answered yet, this
        // shows the network error dialog and stops before the progress bar appears.
        if (TextUtils.isEmpty(contractSn)) {
            MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // 身份证照片未变更时直接签约，否则先提交资料
        if (TextUtils.equals(idCardUrlOneCache, applyInfo.idCardUrlOne) && TextUtils.equals(idCardUrlTwoCache, applyInfo.idCardUrlTwo)) {
            // With no stored photos both caches are "", but the checks above require both URLs to
            // be non-empty, so the application is always submitted first. With both photos
            // prefilled and untouched, signing goes out directly.
            signContract();
        } else {
            // signContract is chained only on success. A failed or errored submission hides the
            // progress bar and shows the error, and the user stays on the page to retry.
            Net.startRequest(Net.getApi(InstallmentApi.class, true).applyInstallment(applyInfo), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mProgressBar.setVisibility(View.GONE);
                    MsgUtil.netErrorDialog(context, e.getMessage());
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        signContract();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private void registerLoginReceiver() {
        // Only sends the credit refresh broadcast; both signing callbacks call it when their
        // request answers.
        sendCreditRefreshBroadcast();
    }


    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.confirm_the_contract);
    }

    /**
     * R.id.progress is listed but has no case, so a tap on the overlay falls to default and does
     * nothing.
     */
    @OnClick({R.id.image1_layout, R.id.image2_layout, R.id.next_step_btn, R.id.confirm_btn, R.id.service_text, R.id.choose_img_layout, R.id.progress, R.id.cancel_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.image1_layout:
                currentImageKey = "image1";
                // Both slots use request code 100, and only currentImageKey tells onActivityResult
                // which slot the picked photo is for.
                pushActivityForResult(SelectPhotosActivity.class, null, 100);
                break;
            case R.id.image2_layout:
                currentImageKey = "image2";
                pushActivityForResult(SelectPhotosActivity.class, null, 100);
                break;
            case R.id.next_step_btn:
            case R.id.confirm_btn:
                // Taps that isFastDoubleClick reports as a double click are ignored, so a single
                // tap starts only one signing request.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (TextUtils.equals(pageFrom, "Wallet")) {
                        signWalletContract();
                    } else if (TextUtils.equals(pageFrom, "Installment")) {
                        initLoginFilter();
                    }
                }
                break;
            case R.id.service_text:
                Bundle b = new Bundle();
                b.putString("webUrl", contractUrl);
                // Opens the contract page with the current contractUrl and tags the origin as
                // "InstallmentApplyStepOneActivity"; onActivityResult has no handling for request
                // code 0.
                b.putString("from", "InstallmentApplyStepOneActivity");
                pushActivityForResult(WebPageActivity.class, b, 0);
                break;
            case R.id.choose_img_layout:
                // Flips contractAgreed and shows the tick only while it is true.
                if (contractAgreed) {
                    chooseImg.setVisibility(View.GONE);
                    contractAgreed = false;
                } else {
                    chooseImg.setVisibility(View.VISIBLE);
                    contractAgreed = true;
                }
                break;
            case R.id.cancel_btn:
                popView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the photo picker (code 100) that carries data. A
        // missing picUri, an unresolvable path or a null compressed file ends quietly with no
        // upload.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 100 && data != null) {
            String picUri = data.getStringExtra("picUri");
            if (!TextUtils.isEmpty(picUri)) {
                String resultPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri));
                if (resultPath != null) {
                    // The slot key goes to the compressor along with UploadPhotoType.
                    File file = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(context, resultPath, new UploadPhotoType(), currentImageKey);
                    if (file == null)
                        return;
                    uploadIdCardPhoto(file);
                }
            }
        }
    }

    /**
     * Uploads one compressed photo as a multipart part. On success with data, it shows the local
     * file in the slot named by currentImageKey and stores the returned data as that slot's URL in
     * applyInfo. A failed or errored upload hides that slot's image view, and success without data
     * only hides the progress bar. currentImageKey is read when the answer arrives, not when the
     * upload starts.
     */
    private void uploadIdCardPhoto(File file) {
        mProgressBar.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // 在 key 中拼入 filename，作为 multipart 的文件名
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        Net.startRequest(Net.getApi(InstallmentApi.class, true).uploadLoanFile(params), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortSnackbar("上传失败！");
                mProgressBar.setVisibility(View.GONE);
                if (TextUtils.equals("image1", currentImageKey)) {
                    img1.setVisibility(View.GONE);
                }
                if (TextUtils.equals("image2", currentImageKey)) {
                    img2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                mProgressBar.setVisibility(View.GONE);
                if (result.success) {
                    if (result.data != null) {
                        if (TextUtils.equals("image1", currentImageKey)) {
                            img1.setVisibility(View.VISIBLE);
                            // The preview is decoded from the local compressed file, not
                            // downloaded from the returned URL.
                            img1.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                            applyInfo.idCardUrlOne = result.data.toString();
                        }
                        if (TextUtils.equals("image2", currentImageKey)) {
                            img2.setVisibility(View.VISIBLE);
                            img2.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                            applyInfo.idCardUrlTwo = result.data.toString();
                        }
                        mProgressBar.setVisibility(View.GONE);
                        showShortSnackbar("上传成功！");
                    }
                } else {
                    showShortSnackbar("上传失败！");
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

    /**
     * Signs with contractSn, which initLoginFilter has already checked is non-empty. On success it
     * sends the refresh broadcast, opens InstallmentInformationActivity when needToJumpDetailPage
     * is set, sets result code 2 and closes. The progress bar is hidden on every answer.
     */
    private void signContract() {
        Net.startRequest(Net.getApi(InstallmentApi.class, true).signLoanContract(contractSn), new SimpleObserver<Result>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mProgressBar.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    registerLoginReceiver();
                    if (needToJumpDetailPage) {
                        pushActivityForResult(InstallmentInformationActivity.class, null, 0);
                    }
                    setResult(2);
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Agrees to the wallet deposit without the checks or progress bar of the installment flow. Any
     * server answer, success or not, sends the refresh broadcast. On success it may open
     * WalletInformationActivity and then closes without setting a result; on failure it shows the
     * error and stays.
     */
    private void signWalletContract() {
        Net.startRequest(Net.getApi(WalletApi.class, true).agreeDeposit(), new SimpleObserver<Result<Boolean>>(this) {

            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                ULog.d(e.getMessage());
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<Boolean> result) {
                registerLoginReceiver();
                if (result.success) {
                    if (needToJumpDetailPage) {
                        pushActivityForResult(WalletInformationActivity.class, null, 0);
                    }
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }
}
