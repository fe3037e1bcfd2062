/*
 * Drives the invoice form. The constructor loads any saved invoice title for the apply id, copies
 * the server's non-empty fields into the shared InvoiceInfo and rebinds the activity. The user
 * picks one business licence photo, which is compressed and uploaded; the server's reply is stored
 * in certificatesBusinessImg. hasImg and imgList track that single image and decide whether
 * photoCommand opens the gallery or the picker. submitCommand checks each required field before
 * posting the whole InvoiceInfo. The delete listener added in the constructor stays registered
 * until onDestroy removes it.
 */
package com.galbeto.fauna.activity.invoice.viewmodel;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.invoice.VipInvoiceActivity;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipInvoiceViewModel extends BaseViewModel {
    /**
     * The same object the activity bound: data binding edits it, loadInvoice merges into it, and
     * submitInvoice posts it.
     */
    public InvoiceInfo invoiceInfo;
    /**
     * Becomes true once a licence image exists, from the server or from a finished upload;
     * photoCommand branches on it.
     */
    public ObservableBoolean hasImg = new ObservableBoolean();
    public ObservableField<String> amountText = new ObservableField<>();
    public final ReplyCommand submitCommand = new ReplyCommand(() -> {
        // checkInvoiceInfo stops at the first empty field and shows its message, so at most one
        // message appears per tap.
        if (checkInvoiceInfo()) {
            submitInvoice();
        }
    });

    /**
     * Indexes 0, 1 and 2 match the cases in showTipDialog.
     */
    public final ReplyCommand nameTipCommand = new ReplyCommand(() -> showTipDialog(0));
    public final ReplyCommand taxIdTipCommand = new ReplyCommand(() -> showTipDialog(1));
    public final ReplyCommand addressTipCommand = new ReplyCommand(() -> showTipDialog(2));
    /**
     * Holds the latest load observer; retryOrCloseCommand reads its title to choose between
     * closing and reloading.
     */
    private NetObserver observer;
    private VipInvoiceActivity activity;
    /**
     * Stays null when the applyId extra is empty, and loadInvoice is then called with null.
     */
    private Long applyIdValue;
    // Closes the page after a load error, otherwise reloads
    private final ReplyCommand retryOrCloseCommand = new ReplyCommand(() -> {
        if (observer != null) {
            // Pops the page only when the title equals closePageString; any other title starts a
            // new load with the same applyIdValue.
            if (TextUtils.equals(observer.getTitle(), activity.closePageString)) {
                activity.popView();
            } else {
                loadInvoice(applyIdValue);
            }
        }
    });

    /**
     * Suffix of the compressed file name: with imageIndex 0 the name is "vip_invoice_img_name0".
     */
    private int imageIndex;
    private String imgNamePrefix = "vip_invoice_img_name";
    /**
     * Paths passed to the gallery; it must stay an ArrayList for the cast in photoCommand.
     */
    private List<String> imgList = new ArrayList<>();
    private MyCallBack.DeleteStorePhotoListener deletePhotoListener;

    public VipInvoiceViewModel(VipInvoiceActivity activity, InvoiceInfo invoiceInfo, String applyId) {
        this.activity = activity;
        this.invoiceInfo = invoiceInfo;
        if (!TextUtils.isEmpty(applyId)) {
            this.applyIdValue = Long.parseLong(applyId);
        }
        // The request starts before the delete listener is registered and before the activity sets
        // the amount.
        loadInvoice(applyIdValue);

        hasImg.set(false);
        // The delete listener fires for deletions from any page. It reacts only when the name
        // matches the pageFrom value photoCommand sends to the gallery. It then drops the image,
        // so the business license must be uploaded again before submitting. onDestroy removes it.
        CallBackManager.getIns().addDeleteStorePhotoListener(deletePhotoListener = (activityName, position, bundle) -> {
            // Matches the pageFrom value photoCommand sends, so deletions from other pages are
            // ignored.
            if (TextUtils.equals(activityName, VipInvoiceActivity.class.getSimpleName())) {
                imgList.clear();
                hasImg.set(false);
                this.invoiceInfo.certificatesBusinessImg = null;
                this.activity.bindInvoice(this.invoiceInfo);
            }
        });
    }

    /** Called when the page is destroyed, so the registry no longer holds it. */
    public void onDestroy() {
        // Removal uses the stored lambda, the same instance that was added in the constructor.
        CallBackManager.getIns().removeDeleteStorePhotoListener(deletePhotoListener);
    }

    private void submitInvoice() {
        NetObserver observer = new NetObserver(activity, false, new MvvmNetCallback<Result>() {
            @Override
            public void onSuccess(Result result, NetViewModel model) {
                if (result.success) {
                    // Success shows a message, then removeMainActivity runs on the activity.
                    model.message.set("提交成功！");
                    activity.removeMainActivity();
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel model) {
                Net.handleError(activity, t);
            }
        });
        // Sends the whole InvoiceInfo, including the id and orderId set while loading.
        RxNet.subscribeMvvm(Net.getApi(InvoiceApi.class, true)
                .applyContractAction(invoiceInfo), observer);
    }

    /**
     * Checks run in form order. The licence check passes only when the server or an upload has set
     * certificatesBusinessImg; a picked but unfinished photo does not count.
     */
    private boolean checkInvoiceInfo() {
        if (TextUtils.isEmpty(invoiceInfo.companyName)) {
            activity.showShortSnackbar("请输入单位名称");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.markCode)) {
            activity.showShortSnackbar("请输入纳税人识别号");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.companyAddress)) {
            activity.showShortSnackbar("请输入地址");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.mobilePhone)) {
            activity.showShortSnackbar("请输入联系电话");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.accountBank)) {
            activity.showShortSnackbar("请输入开户行");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.accountNum)) {
            activity.showShortSnackbar("请输入开户行账号");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.mailAddress)) {
            activity.showShortSnackbar("请输入发票邮寄地址");
            return false;
        }

        if (TextUtils.isEmpty(invoiceInfo.certificatesBusinessImg)) {
            activity.showShortSnackbar("请上传营业执照");
            return false;
        }

        return true;
    }

    private void loadInvoice(Long applyId) {
        observer = new NetObserver(activity, true, new MvvmNetCallback<Result<InvoiceInfo>>() {
            @Override
            public void onSuccess(Result<InvoiceInfo> result, NetViewModel model) {
                if (result.success) {
                    // The constructor always sets invoiceInfo, so a new one is made here only if
                    // it was null.
                    if (invoiceInfo == null) {
                        invoiceInfo = new InvoiceInfo();
                    }

                    // Only non-empty server values overwrite local ones, so a blank server field
                    // keeps what is already on the form.
                    if (result.data != null) {
                        // The item list is taken only when the server's list is not empty.
                        if (FaunaCommonUtil.getInstance().listIsNotNull(result.data.invoiceItemList)) {
                            invoiceInfo.invoiceItemList = result.data.invoiceItemList;
                        }

                        if (!TextUtils.isEmpty(result.data.markCode)) {
                            invoiceInfo.markCode = result.data.markCode;
                        }

                        if (!TextUtils.isEmpty(result.data.companyName)) {
                            invoiceInfo.companyName = result.data.companyName;
                        }

                        if (!TextUtils.isEmpty(result.data.companyAddress)) {
                            invoiceInfo.companyAddress = result.data.companyAddress;
                        }

                        if (!TextUtils.isEmpty(result.data.mobilePhone)) {
                            invoiceInfo.mobilePhone = result.data.mobilePhone;
                        }

                        if (!TextUtils.isEmpty(result.data.accountBank)) {
                            invoiceInfo.accountBank = result.data.accountBank;
                        }

                        if (!TextUtils.isEmpty(result.data.accountNum)) {
                            invoiceInfo.accountNum = result.data.accountNum;
                        }

                        if (!TextUtils.isEmpty(result.data.mailAddress)) {
                            invoiceInfo.mailAddress = result.data.mailAddress;
                        }

                        if (!TextUtils.isEmpty(result.data.certificatesBusinessImg)) {
                            invoiceInfo.certificatesBusinessImg = result.data.certificatesBusinessImg;
                        }

                        if (!TextUtils.isEmpty(result.data.certificatesTaxImg)) {
                            invoiceInfo.certificatesTaxImg = result.data.certificatesTaxImg;
                        }

                        if (!TextUtils.isEmpty(result.data.certificatesCompanyImg)) {
                            invoiceInfo.certificatesCompanyImg = result.data.certificatesCompanyImg;
                        }
                    }

                    // With no apply id, id and orderId are left as set by the activity; otherwise
                    // a server orderId replaces the one parsed from the invoiceId extra.
                    if (applyId != null) {
                        invoiceInfo.id = applyId;
                        if (result.data != null && result.data.orderId != null) {
                            invoiceInfo.orderId = result.data.orderId;
                        }
                    }

                    if (invoiceInfo.invoiceAmount != null) {
                        amountText.set(NumberUtil.transformMoney(invoiceInfo.invoiceAmount));
                    }

                    if (invoiceInfo.certificatesBusinessImg != null) {
                        // A server image counts as uploaded, and its reference goes into imgList
                        // so the gallery can show it.
                        hasImg.set(true);
                        imgList.add(VipInvoiceViewModel.this.invoiceInfo.certificatesBusinessImg);
                    }

                    // Rebinding is needed because the fields changed on an object the binding
                    // already holds.
                    activity.bindInvoice(invoiceInfo);

                } else {
                    // A server-side error shows the error icon with closePageString as the action
                    // text.
                    model.setProgressVisibility(View.VISIBLE)
                            .setTitle(result.errorMsg)
                            .setIcon(activity.getDrawableRes(R.drawable.ico_error))
                            .setMessageText(activity.closePageString);
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel model) {
                // A network failure shows the network icon with loadingAgainString, offering a
                // reload.
                model.setProgressVisibility(View.VISIBLE)
                        .setTitle(activity.networkErrorString)
                        .setIcon(activity.getDrawableRes(R.drawable.ico_network))
                        .setMessageText(activity.loadingAgainString);
            }
        });
        // Tapping the error view runs retryOrCloseCommand.
        observer.setReplyCommand(retryOrCloseCommand);
        observer.showErrorText(activity.formatString(R.string.apply_invoice));

        RxNet.subscribeMvvm(Net.getApi(InvoiceApi.class, true)
                .getContractInvoiceTitleByApplyId(applyId), observer);
    }

    private void showTipDialog(int typeIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.invoice_img_dialog, null);
        // Fixed 315dp width, and the height keeps a 630:495 ratio: for a width of 945 px, 945 *
        // 495 / 630 = 742.5, cut to 742 by integer division.
        int width = AppUtil.dp2px(315.0f);
        int height = width * 495 / 630;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        ImageView image = view.findViewById(R.id.dialog_img);
        image.setLayoutParams(linearLayoutParams);

        // A typeIndex outside 0 to 2 still shows the dialog, but with no image loaded.
        switch (typeIndex) {
            case 0:
                GlideUtil.getInstance().loadImage(
                        activity,
                        "http://images.example/invoiceImg/common/ioc_mingcheng.png!L",
                        image,
                        width,
                        height,
                        FaunaCommonUtil.getInstance().options);
                break;
            case 1:
                GlideUtil.getInstance().loadImage(
                        activity,
                        "http://images.example/invoiceImg/common/ioc_suihao.png!L",
                        image,
                        width,
                        height,
                        FaunaCommonUtil.getInstance().options);
                break;
            case 2:
                GlideUtil.getInstance().loadImage(
                        activity,
                        "http://images.example/invoiceImg/common/ioc_dizhi.png!L",
                        image,
                        width,
                        height,
                        FaunaCommonUtil.getInstance().options);
                break;
        }

        builder.setView(view);
        // The dialog has no buttons, so being cancelable is what lets the user close it with back
        // or an outside tap.
        builder.setCancelable(true);
        builder.show();
    }

    public final ReplyCommand photoCommand = new ReplyCommand(() -> {
        // With an image, open the gallery in delete mode so it can be removed; without one, open
        // the picker.
        if (hasImg.get()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
            bundle.putInt("currentPos", 0);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("isLocalImg", true);
            // The delete listener uses this name to pick out this page's deletions.
            bundle.putString("pageFrom", VipInvoiceActivity.class.getSimpleName());
            // handleActivityResult acts only on request 100, so this result is ignored; deletions
            // arrive through the listener.
            activity.pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("picNumber", "1");
            // Request code 100 is the one handleActivityResult handles; one picture is asked for.
            activity.pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
        }
    });

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (data != null) {
                // The picker returns a URI string, which is turned into a file path before
                // compression.
                String picPath = data.getStringExtra("picUri");
                if (!TextUtils.isEmpty(picPath)) {
                    String realPath = BitmapUtil.getRealPathFromURI(activity, Uri.parse(picPath));
                    if (realPath != null) {
                        File imageFile = ImageCompressorUtil
                                .Companion
                                .getInstanceLazy()
                                .compressToFile(activity, realPath, new UploadPhotoType(), imgNamePrefix + imageIndex);
                        if (imageFile == null) {
                            // If compression fails, nothing changes: no path is added and nothing
                            // is uploaded.
                            return;
                        }
                        // The path is added before the upload, and each failure branch of
                        // uploadImage clears the list again.
                        imgList.add(imageFile.getAbsolutePath());
                        uploadImage(imageFile);
                    }
                }
            }
        }
    }

    private void uploadImage(File file) {
        Map<String, RequestBody> fileRequestMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The key closes the quoted part name and adds a filename attribute, so a header built as
        // name="key" also carries the file's name.
        fileRequestMap.put("file\"; filename=\"" + file.getName(), requestBody);

        NetObserver observer = new NetObserver(activity, false, new MvvmNetCallback<Result>() {
            @Override
            public void onSuccess(Result result, NetViewModel model) {
                if (result.success) {
                    if (null != result.data) {
                        // The server's reply becomes the licence value that checkInvoiceInfo
                        // requires.
                        invoiceInfo.certificatesBusinessImg = result.data.toString();
                        hasImg.set(true);
                        activity.bindInvoice(invoiceInfo);
                    } else {
                        // Success with no data is treated as a failed upload, and the local image
                        // is dropped.
                        model.setMessageAndNotify("上传失败");
                        hasImg.set(false);
                        imgList.clear();
                    }
                } else {
                    model.setMessageAndNotify(result.errorMsg);
                    hasImg.set(false);
                    imgList.clear();
                }
            }

            @Override
            public void onFailure(Throwable t, NetViewModel model) {
                // A transport failure also resets the image state, so the user must pick again.
                Net.handleError(activity, t);
                hasImg.set(false);
                imgList.clear();
            }
        });

        RxNet.subscribeMvvm(Net.getApi(InvoiceApi.class, true)
                .uploadContractInvoiceLicense(fileRequestMap), observer);
    }
}
