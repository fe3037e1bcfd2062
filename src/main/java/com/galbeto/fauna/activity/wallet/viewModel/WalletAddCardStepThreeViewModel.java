package com.galbeto.fauna.activity.wallet.viewModel;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.wallet.WalletResultActivity;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.databinding.WalletAddCardVerifyMobileDialogBinding;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Backs the final add-card step, which collects four photos and then confirms the card with an SMS
 * code. Each photo button first records which photo it is for in currentImageKey and then opens
 * the photo picker. onPhotoPicked compresses the chosen image and uploads it, and the returned URL
 * is stored in the verifyInfo field that currentImageKey names. onSubmitClick requires all four
 * URLs and then opens a dialog backed by DialogViewModel. That dialog sends a code to the bound
 * mobile, runs a 60-second resend countdown, and posts a copy of verifyInfo with the code; on
 * success it closes and opens the result screen.
 */
public class WalletAddCardStepThreeViewModel extends BaseViewModel {
    public final ObservableField<String> message = new ObservableField<>();
    public ViewStyle viewStyle = new ViewStyle();

    private BaseActivity activity;

    public WithdrawCardVerifyInfo verifyInfo;
    /**
     * Stays null until a photo button is tapped; with no key set, an upload still succeeds and
     * shows its message, but no URL field receives the result.
     */
    private String currentImageKey;

    /**
     * These four keys serve two purposes: they tag the compressed file, and they select which
     * verifyInfo setter receives the uploaded URL.
     */
    private final String idCardFrontKey = "idCardFrontImg";
    private final String idCardBackKey = "idCardBackImg";
    private final String personPhotoKey = "idCardFrontWithHandImg";
    private final String bankCardFrontKey = "bankCardFrontImg";

    public class ViewStyle {
        public final ObservableBoolean loading = new ObservableBoolean(false);
    }

    public WalletAddCardStepThreeViewModel(BaseActivity activity, WithdrawCardVerifyInfo verifyInfo) {
        this.activity = activity;
        this.verifyInfo = verifyInfo;
    }

    public ReplyCommand onSubmitClick = new ReplyCommand<>(() -> {
        // The four URLs are checked in a fixed order, and only the first missing photo is
        // reported, so the dialog opens only once all four are uploaded.
        if (TextUtils.isEmpty(verifyInfo.getIdCardFrontUrl())) {
            message.set("请上传身份证正面照片");
            message.notifyChange();
            return;
        }

        if (TextUtils.isEmpty(verifyInfo.getIdCardBackUrl())) {
            message.set("请上传身份证反面照片");
            message.notifyChange();
            return;
        }

        if (TextUtils.isEmpty(verifyInfo.getPersonPhotoUrl())) {
            message.set("请上传手持身份证正面照片");
            message.notifyChange();
            return;
        }

        if (TextUtils.isEmpty(verifyInfo.getBankCardFrontUrl())) {
            message.set("请上传银行卡正面照片");
            message.notifyChange();
            return;
        }

        showVerifyDialog();
    });

    public ReplyCommand onIdCardFrontClick = new ReplyCommand<>(() -> {
        // The key must be set before the picker opens, because onPhotoPicked and the upload
        // callback both read it to know which photo slot they are filling.
        currentImageKey = idCardFrontKey;
        activity.pushActivityForResult(SelectPhotosActivity.class, null, 100);
    });

    public ReplyCommand onIdCardBackClick = new ReplyCommand<>(() -> {
        currentImageKey = idCardBackKey;
        activity.pushActivityForResult(SelectPhotosActivity.class, null, 100);
    });

    public ReplyCommand onPersonPhotoClick = new ReplyCommand<>(() -> {
        currentImageKey = personPhotoKey;
        activity.pushActivityForResult(SelectPhotosActivity.class, null, 100);
    });

    public ReplyCommand onBankCardFrontClick = new ReplyCommand<>(() -> {
        currentImageKey = bankCardFrontKey;
        activity.pushActivityForResult(SelectPhotosActivity.class, null, 100);
    });

    private void showVerifyDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        WalletAddCardVerifyMobileDialogBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.wallet_add_card_verify_mobile_dialog,
                        null, false);
        // The dialog model gets the same verifyInfo object, so the code it edits and the URLs
        // gathered here are one shared state.
        DialogViewModel dialogViewModel = new DialogViewModel(activity, verifyInfo, dialog);
        binding.setViewModel(dialogViewModel);
        dialog.setView(binding.getRoot());
        dialog.show();
        // Each change on the dialog's own message, forced by notifyChange, shows a short snackbar
        // anchored to the dialog's view.
        dialogViewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                SnackbarUtil.getInstance().showShortMessage(binding.getRoot(), dialogViewModel.message.get());
            }
        });
    }

    public void onPhotoPicked(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The picked path is parsed as a URI and resolved to a file path; if either step
            // yields nothing, the method returns with no message and no loading state.
            String realPath = BitmapUtil.getRealPathFromURI(activity, Uri.parse(path));
            if (realPath != null) {
                // 上传
                ImageCompressorUtil imageCompressorUtil = ImageCompressorUtil.companion.getInstanceLazy();
                UploadPhotoType uploadPhotoType = new UploadPhotoType();
                File compress = imageCompressorUtil.compressToFile(activity, realPath, uploadPhotoType, currentImageKey);
                // When compression produces no file, the method stops silently, before loading is
                // shown.
                if (compress == null) {
                    return;
                }
                uploadPhoto(compress);
            }
        }
    }

    private void uploadPhoto(File file) {
        viewStyle.loading.set(true);
        InstallmentApi installmentApi = Net.create(InstallmentApi.class, true);
        final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        // When this key is used as a quoted part name, the embedded quotes close the name and add
        // a filename attribute; for example, x.jpg yields name="file"; filename="x.jpg".
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        Net.execute(installmentApi.uploadLoanFile(params), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                message.set("上传失败！");
                message.notifyChange();
                viewStyle.loading.set(false);
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // Loading is cleared before checking the result, so success and failure both end
                // it; onError clears it separately.
                viewStyle.loading.set(false);
                if (result.success) {
                    // The returned data is cast to String as the uploaded photo's URL; a success
                    // with no data shows no message at all.
                    if (result.data != null) {
                        // The slot is chosen by currentImageKey as it stands when the response
                        // arrives.
                        if (TextUtils.equals(idCardFrontKey, currentImageKey)) {
                            verifyInfo.setIdCardFrontUrl((String) result.data);
                        }

                        if (TextUtils.equals(idCardBackKey, currentImageKey)) {
                            verifyInfo.setIdCardBackUrl((String) result.data);
                        }

                        if (TextUtils.equals(personPhotoKey, currentImageKey)) {
                            verifyInfo.setPersonPhotoUrl((String) result.data);
                        }

                        if (TextUtils.equals(bankCardFrontKey, currentImageKey)) {
                            verifyInfo.setBankCardFrontUrl((String) result.data);
                        }
                        message.set("上传成功！");
                        message.notifyChange();
                    }
                } else {
                    message.set(result.errorMsg);
                    message.notifyChange();
                }
            }
        });
    }

    public class DialogViewModel extends BaseViewModel {
        public final ObservableField<String> mobileText = new ObservableField<>();
        public final ObservableField<String> message = new ObservableField<>();
        /**
         * Cleared while a confirm request is in flight and set again on either outcome; the resend
         * countdown state is held separately in viewStyle.
         */
        public final ObservableBoolean sendEnabled = new ObservableBoolean(true);
        public ViewStyle viewStyle = new ViewStyle();

        BaseActivity activity;
        public WithdrawCardVerifyInfo verifyInfo;
        private CountDownTimer countDownTimer;
        AlertDialog dialog;

        public class ViewStyle {
            /**
             * Starts false because the constructor starts the countdown at once.
             */
            public final ObservableBoolean sendEnabled = new ObservableBoolean(false);
            public final ObservableField<String> buttonText = new ObservableField<>();
        }

        public DialogViewModel(BaseActivity activity, WithdrawCardVerifyInfo verifyInfo, AlertDialog dialog) {
            this.activity = activity;
            this.verifyInfo = verifyInfo;
            mobileText.set(FaunaCommonUtil.getInstance().transformMobilePhone(verifyInfo.getBindMobile()));
            viewStyle.buttonText.set(activity.formatString(R.string.get_verify_code_countdown));
            this.dialog = dialog;
            // The countdown starts before the first send, so resending stays disabled during the
            // first request. A successful send restarts the countdown from the full 60 seconds. If
            // there is no bound mobile, no code is sent, but the countdown still runs.
            startCountDown();
            sendVerifyCode();
        }

        public ReplyCommand onResendClick = new ReplyCommand<>(() -> {
            sendVerifyCode();
        });

        public ReplyCommand onCancelClick = new ReplyCommand<>(() -> {
            // Because verifyInfo is shared with the outer model, clearing the code here means the
            // next dialog opened by submit starts without the old code.
            verifyInfo.setVerifyCode("");
            cancelCountDown();
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        public ReplyCommand onConfirmClick = new ReplyCommand<>(() -> {
            // Taps that isFastDoubleClick flags are ignored, so a quick double tap sends the
            // confirm request once.
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(verifyInfo.getVerifyCode())) {
                    // A new object is filled with only the listed fields, so the shared verifyInfo
                    // keeps its original card number while the request carries it without spaces,
                    // for example "1234 5678" sent as "12345678".
                    WithdrawCardVerifyInfo param = new WithdrawCardVerifyInfo();
                    param.setCardId(verifyInfo.getCardId());
                    param.setCardNo(verifyInfo.getCardNo().replace(" ", ""));
                    param.setBankProvince(verifyInfo.getBankProvince());
                    param.setBankCity(verifyInfo.getBankCity());
                    param.setBindMobile(verifyInfo.getBindMobile());
                    param.setIdCardFrontUrl(verifyInfo.getIdCardFrontUrl());
                    param.setIdCardBackUrl(verifyInfo.getIdCardBackUrl());
                    param.setPersonPhotoUrl(verifyInfo.getPersonPhotoUrl());
                    param.setBankCardFrontUrl(verifyInfo.getBankCardFrontUrl());
                    param.setBankName(verifyInfo.getBankName());
                    param.setIdCard(verifyInfo.getIdCard());
                    param.setName(verifyInfo.getName());
                    param.setVerifyCode(verifyInfo.getVerifyCode());
                    sendEnabled.set(false);
                    WalletApi api = Net.create(WalletApi.class, true);
                    Net.execute(api.postWithdrawCardVerify(param), new SimpleObserver<Result>(activity) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            sendEnabled.set(true);
                            message.set(activity.formatString(R.string.network_error_string));
                            message.notifyChange();
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            sendEnabled.set(true);
                            if (result.success) {
                                cancelCountDown();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                // Request code 0 is passed when opening the result screen after
                                // the dialog closes.
                                activity.pushActivityForResult(WalletResultActivity.class, null, 0);
                            } else {
                                message.set(result.errorMsg);
                                message.notifyChange();
                            }
                        }
                    });
                } else {
                    message.set(activity.formatString(R.string.please_enter_verify_code));
                    message.notifyChange();
                }
            }
        });

        private void cancelCountDown() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        private void startCountDown() {
            // Any running timer is cancelled first, so a restart after a resend never leaves two
            // timers updating the button together.
            cancelCountDown();
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    viewStyle.sendEnabled.set(false);
                    // Remaining time is shown in whole seconds by integer division; for example,
                    // 42750 ms left displays 42.
                    viewStyle.buttonText.set(activity.formatString(R.string.get_verify_code_countdown_time, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    viewStyle.sendEnabled.set(true);
                    viewStyle.buttonText.set(activity.formatString(R.string.get_verify_code));
                }
            }.start();
        }

        private void sendVerifyCode() {
            // With no model or no bound mobile, the method returns without a request or a message.
            if (verifyInfo == null || TextUtils.isEmpty(verifyInfo.getBindMobile())) {
                return;
            }
            WalletApi api = Net.create(WalletApi.class, true);
            Net.execute(api.sendWithdrawCardVerifyCode(verifyInfo.getBindMobile()), new SimpleObserver<Result>(activity) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    message.set(activity.formatString(R.string.network_error_string));
                    message.notifyChange();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        // Only a successful send restarts the countdown; a failed send or a
                        // network error leaves the current countdown running.
                        startCountDown();
                        message.set(activity.formatString(R.string.message_send_to_your_mobile));
                        message.notifyChange();
                    } else {
                        message.set(result.errorMsg);
                        message.notifyChange();
                    }
                }
            });
        }
    }
}
