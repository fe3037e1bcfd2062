/*
 * Runs a screen for filling in, loading and submitting an invoice application. loadInvoice fetches
 * the saved application, fills the fields, thumbnails and item list, and adopts it as the shared
 * invoice object; submitInvoice checks the fields, copies them into that object and posts it. The
 * three image slots share the slotSelected flags: tapping a slot marks it, a context menu picks
 * camera or gallery, onActivityResult shrinks the picture into that slot's file, and uploadImage
 * stores the returned URL in the matching invoice field. pickingImage keeps the mark alive while
 * the picker runs, and releaseSlots clears it afterward.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.MessageInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Screen hooks come from BaseActivity: getLayoutId supplies the layout, initView runs the setup,
 * refreshData reloads, and handleBack leaves; mActivity and mContext are also inherited from it.
 */
public class InvoiceActivity extends BaseActivity {
    /**
     * These request codes are reused as the context menu group ids, so onContextItemSelected can
     * switch on getGroupId with the same constants that onActivityResult later receives.
     */
    private static final int REQUEST_INVOICE_ITEM = 1;
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_GALLERY = 9;
    /**
     * A null value or "0" is treated as no id, both when loading and when submitting.
     */
    @Extra
    String invoiceApplyId;
    /**
     * Parsed with Long.valueOf at submit time, so it must hold plain digits when present.
     */
    @Extra
    String orderId;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.companyName)
    EditText companyName;
    @InjectView(R.id.invoiceNum)
    EditText invoiceNum;
    @InjectView(R.id.address)
    EditText addressText;
    @InjectView(R.id.phone)
    EditText phoneText;
    @InjectView(R.id.bank)
    EditText bankText;
    @InjectView(R.id.bankAmount)
    EditText bankAmountText;
    @InjectView(R.id.sendAddress)
    EditText sendAddressText;
    @InjectView(R.id.invoiceItem)
    TextView invoiceItem;

    @InjectView(R.id.image1Layout)
    RelativeLayout image1Layout;
    @InjectView(R.id.image2Layout)
    RelativeLayout image2Layout;
    @InjectView(R.id.image3Layout)
    RelativeLayout image3Layout;

    @InjectView(R.id.imageView1)
    ImageView imageView1;
    @InjectView(R.id.imageView2)
    ImageView imageView2;
    @InjectView(R.id.imageView3)
    ImageView imageView3;

    @InjectView(R.id.progressView)
    LinearLayout progressView;
    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_text)
    TextView loadingErrorMsgText;

    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;

    /**
     * The object that is edited and posted; loadInvoice replaces it with the server copy when data
     * comes back.
     */
    InvoiceInfo invoice;
    /**
     * After a successful load this and invoice refer to the same object, so later changes through
     * invoice show here too.
     */
    InvoiceInfo savedInvoice;
    /**
     * Wrapper Booleans start out null, so initView must set every element to false before any loop
     * unboxes them. The click guards let at most one slot be true at a time, and that index picks
     * both the temp file name and the invoice field an upload fills.
     */
    Boolean[] slotSelected = new Boolean[3];
    /**
     * Set when camera or gallery is chosen, so that onContextMenuClosed does not clear the slot
     * mark that the pending result still needs.
     */
    boolean pickingImage = false;

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when the image already fits.
     * For example, a 3000 x 4000 photo against 480 x 800 gives heightRatio round(5.0) = 5 and
     * widthRatio round(6.25) = 6, so 6 is used.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first reads only the size, and the second decodes at the computed
     * sample size. The result is written as a JPEG at quality 90 into the current slot's file, and
     * the bitmap is returned. Null means the source could not be decoded, and callers treat that
     * as failure.
     */
    private Bitmap compressImage(String imagePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读取图片尺寸
        BitmapFactory.decodeFile(imagePath, newOpts);
        // The target box is 480 by 800 pixels, so large photos come back as whole-number fractions
        // of their size, not an exact fit.
        int imageRatio = calculateInSampleSize(newOpts, 480, 800);
        newOpts.inSampleSize = imageRatio;
        newOpts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        if (bitmap != null) {
            // The destination depends on which slot is marked, so this must run before
            // releaseSlots. For a camera photo it is the same file as the source, which gets
            // overwritten with the smaller version.
            String newImagePath = getImagePath();
            File file = new File(newImagePath);
            if (file == null) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The stream is closed in finally, so the file handle is released even when compress
            // throws.
            FileOutputStream b = null;
            try {
                b = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, b);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (b != null) {
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;

    }

    /**
     * Shows an example image for the tapped hint icon. The height keeps a 630:495 aspect with
     * integer division: if dp2px(315) gives 945 px, the height is 945*495/630 = 742. A type other
     * than 0, 1 or 2 leaves the image empty.
     */
    private void showHintDialog(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View view = View.inflate(mActivity, R.layout.layout_invoice_msg, null);
        int width = AppUtil.dp2px(315);
        int height = width * 495 / 630;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        ImageView imageIcon = (ImageView) view.findViewById(R.id.imageIcon);
        imageIcon.setLayoutParams(params);
        switch (type) {
            case 0:
                ImageUtil.loadImage("http://cdn.example/invoiceImg/common/ioc_mingcheng.png!L", imageIcon, FaunaApplication.defaultImageOptions);
                break;
            case 1:
                ImageUtil.loadImage("http://cdn.example/invoiceImg/common/ioc_suihao.png!L", imageIcon, FaunaApplication.defaultImageOptions);
                break;
            case 2:
                ImageUtil.loadImage("http://cdn.example/invoiceImg/common/ioc_dizhi.png!L", imageIcon, FaunaApplication.defaultImageOptions);
                break;
        }
        builder.setView(view);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Builds one centered 40dp-high row per message, each followed by a grey divider line. The
     * dialog cannot be cancelled, so only the confirm button closes it.
     */
    private void showMessages(List<MessageInfo> messageList) {
        View messageView = View.inflate(mContext, R.layout.layout_dialog_message, null);
        LinearLayout messageListLayout = (LinearLayout) messageView.findViewById(R.id.messageListLayout);
        Button btnOK = (Button) messageView.findViewById(R.id.btn_confirm);
        for (int i = 0; i < messageList.size(); i++) {
            TextView msgText = new TextView(mContext);
            msgText.setText(messageList.get(i).value);
            msgText.setTextSize(AppUtil.dp2px(6));
            msgText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(40));
            msgText.setLayoutParams(textParams);
            View view = View.inflate(mContext, R.layout.layout_line_grey, null);
            messageListLayout.addView(msgText);
            messageListLayout.addView(view);

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(messageView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the slot file as image/jpg while the progress bar blocks the screen. The callbacks
     * read slotSelected again to find which slot the upload belongs to, so the mark must still be
     * set when a response arrives.
     */
    private void uploadImage(String path) {
        mProgressBar.setVisibility(View.VISIBLE);
        File file = new File(path);
        TypedFile tyFile = new TypedFile("image/jpg", file);
        Net.getApi(InvoiceApi.class).uploadImage(tyFile, new Callback<Result<String>>() {
            @Override
            public void success(Result<String> result, Response response) {
                if (result.success) {
                    if (result.data != null) {
                        // 100 matches no case below, so if no slot is still marked, the returned
                        // URL is not stored anywhere.
                        int slot = 100;
                        for (int i = 0; i < slotSelected.length; i++) {
                            if (slotSelected[i]) {
                                slot = i;
                            }
                        }
                        switch (slot) {
                            case 0:
                                invoice.certificatesBusinessImg = result.data;
                                slotSelected[0] = false;
                                imageView1.setVisibility(View.VISIBLE);
                                ImageUtil.loadImage(invoice.certificatesBusinessImg + "!S", imageView1, null);
                                break;
                            case 1:
                                invoice.certificatesTaxImg = result.data;
                                slotSelected[1] = false;
                                imageView2.setVisibility(View.VISIBLE);
                                ImageUtil.loadImage(invoice.certificatesTaxImg + "!S", imageView2, null);
                                break;
                            case 2:
                                invoice.certificatesCompanyImg = result.data;
                                slotSelected[2] = false;
                                imageView3.setVisibility(View.VISIBLE);
                                ImageUtil.loadImage(invoice.certificatesCompanyImg + "!S", imageView3, null);
                                break;
                        }
                        // On a successful response releaseSlots runs even when data is null, so a
                        // reply with no URL clears the mark with no message.
                        pickingImage = false;
                        AppUtil.showShortMessage(mContext, "上传成功！");
                    }
                    releaseSlots();
                    hideProgress();
                } else {
                    hideProgress();
                    // When the server reports failure, the marked slot's thumbnail is hidden
                    // before the marks are cleared, so the user can tap the slot again.
                    int slot = 100;
                    for (int i = 0; i < slotSelected.length; i++) {
                        if (slotSelected[i]) {
                            slot = i;
                        }
                    }
                    if (slot == 0) {
                        imageView1.setVisibility(View.GONE);
                    } else if (slot == 1) {
                        imageView2.setVisibility(View.GONE);
                    } else if (slot == 2) {
                        imageView3.setVisibility(View.GONE);
                    }
                    releaseSlots();
                    AppUtil.showShortMessage(mContext, "上传失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                // On a network error the thumbnail is hidden, the marks are cleared and the error
                // is logged, the same cleanup as a rejected upload.
                int slot = 100;
                for (int i = 0; i < slotSelected.length; i++) {
                    if (slotSelected[i]) {
                        slot = i;
                    }
                }
                if (slot == 0) {
                    imageView1.setVisibility(View.GONE);
                } else if (slot == 1) {
                    imageView2.setVisibility(View.GONE);
                } else if (slot == 2) {
                    imageView3.setVisibility(View.GONE);
                }
                releaseSlots();
                AppUtil.showShortMessage(mContext, "上传失败，请重试！");
                ULog.d(error.toString());
            }
        });
    }

    /**
     * 拍照选取
     */
    private void openCamera() {
        try {
            File file = new File(getImagePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            AppUtil.showShortMessage(this, "抱歉，打开照相机失败");
        }
    }

    /**
     * 从相册选取
     */
    private void openGallery() {
        File file = new File(getImagePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // 指定拍照存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Builds the slot file path under the app's external Pictures directory: slot 1 gives
     * ".../invoice1.jpg", and with no slot marked the sentinel gives ".../invoice100.jpg".
     */
    private String getImagePath() {
        int slot = 100;
        for (int i = 0; i < slotSelected.length; i++) {
            if (slotSelected[i]) {
                slot = i;
            }
        }
        final String pic = "/invoice" + slot + ".jpg";
        final String imagePath = FaunaApplication.instance.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES)
                + pic;
        return imagePath;
    }

    /**
     * validateInput returns false only when every check passes, and it has already copied the
     * fields into invoice by then. The ids from the extras are set just before posting.
     */
    private void submitInvoice() {
        if (!validateInput()) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (orderId != null) {
                invoice.orderId = Long.valueOf(orderId);
            }
            // "0" is treated like a missing id, so the application is posted without an id.
            if (invoiceApplyId != null && !"0".equals(invoiceApplyId)) {
                invoice.id = Long.valueOf(invoiceApplyId);
            }
            Net.getApi(InvoiceApi.class).saveInvoiceApply(invoice, new Callback<Result>() {
                @Override
                public void success(Result result, Response response) {
                    hideProgress();
                    if (result.success) {
                        // Result code 9 is handed back to the caller before leaving, and only on
                        // server success.
                        setResult(9);
                        goBack();
                    } else {
                        // On a rejected save the screen stays open and shows the server's
                        // errorMsg.
                        AppUtil.showShortMessage(mContext, result.errorMsg);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgress();
                    AppUtil.showShortMessage(mContext, "请重试！");
                    ULog.d(error.toString());
                }
            });
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns true. The
     * item list is only checked for null, so an empty list passes. The images pass when at least
     * one of the three URLs is set. Only when everything passes are the trimmed-free field texts
     * copied into invoice and false returned.
     */
    private boolean validateInput() {
        String name = String.valueOf(companyName.getText());
        String num = String.valueOf(invoiceNum.getText());
        String address = String.valueOf(addressText.getText());
        String bank = String.valueOf(bankText.getText());
        String bankAmount = String.valueOf(bankAmountText.getText());
        String sendAddress = String.valueOf(sendAddressText.getText());
        String phone = String.valueOf(phoneText.getText());
        if (TextUtils.isEmpty(name)) {
            AppUtil.showShortMessage(mContext, "单位名称不能为空！");
            return true;
        } else if (TextUtils.isEmpty(num)) {
            AppUtil.showShortMessage(mContext, "纳税人识别号不能为空！");
            return true;
        } else if (TextUtils.isEmpty(address)) {
            AppUtil.showShortMessage(mContext, "地址不能为空！");
            return true;
        } else if (TextUtils.isEmpty(bank)) {
            AppUtil.showShortMessage(mContext, "开户行不能为空！");
            return true;
        } else if (TextUtils.isEmpty(bankAmount)) {
            AppUtil.showShortMessage(mContext, "开户行账号不能为空！");
            return true;
        } else if (TextUtils.isEmpty(sendAddress)) {
            AppUtil.showShortMessage(mContext, "发票邮寄地址不能为空！");
            return true;
        } else if (invoice.invoiceItemList == null) {
            AppUtil.showShortMessage(mContext, "开票项目不能为空！");
            return true;
        } else if (TextUtils.isEmpty(phone)) {
            AppUtil.showShortMessage(mContext, "座机号码不能为空！");
            return true;
        } else if (invoice.certificatesBusinessImg == null && invoice.certificatesCompanyImg == null && invoice.certificatesTaxImg == null) {
            AppUtil.showShortMessage(mContext, "请至少上传一张照片！");
            return true;
        } else {
            invoice.companyName = name;
            invoice.markCode = num;
            invoice.companyAddress = address;
            invoice.accountBank = bank;
            invoice.accountNum = bankAmount;
            invoice.mailAddress = sendAddress;
            invoice.mobilePhone = phone;
            return false;
        }
    }

    /**
     * Shows the full-screen progress view and sends a null id when none was given. A success with
     * data fills the screen; a success with no data just hides the overlays; a server error shows
     * errorMsg; a network failure shows the fail view, whose retry button calls this again.
     */
    private void loadInvoice() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Long id = null;
        if (invoiceApplyId != null && !"0".equals(invoiceApplyId)) {
            id = Long.valueOf(invoiceApplyId);
            ULog.i("------------------:" + invoiceApplyId);
        }
        Net.getApi(InvoiceApi.class).getInvoiceApply(id, new Callback<Result<InvoiceInfo>>() {
            @Override
            public void success(Result<InvoiceInfo> result, Response response) {
                if (result.success) {
                    if (result.data != null) {
                        savedInvoice = result.data;
                        companyName.setText(savedInvoice.companyName);
                        invoiceNum.setText(savedInvoice.markCode);
                        addressText.setText(savedInvoice.companyAddress);
                        phoneText.setText(savedInvoice.mobilePhone);
                        bankText.setText(savedInvoice.accountBank);
                        bankAmountText.setText(savedInvoice.accountNum);
                        sendAddressText.setText(savedInvoice.mailAddress);
                        // Moves the cursor to the end of each filled field, so typing continues
                        // after the loaded text.
                        Editable editable = companyName.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = invoiceNum.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = addressText.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = phoneText.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = bankText.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = bankAmountText.getText();
                        Selection.setSelection(editable, editable.length());
                        editable = sendAddressText.getText();
                        Selection.setSelection(editable, editable.length());
                        if (savedInvoice.certificatesBusinessImg != null) {
                            ImageUtil.loadImage(savedInvoice.certificatesBusinessImg + "!S", imageView1, FaunaApplication.defaultImageOptions);
                        }
                        if (savedInvoice.certificatesTaxImg != null) {
                            ImageUtil.loadImage(savedInvoice.certificatesTaxImg + "!S", imageView2, FaunaApplication.defaultImageOptions);
                        }
                        if (savedInvoice.certificatesCompanyImg != null) {
                            ImageUtil.loadImage(savedInvoice.certificatesCompanyImg + "!S", imageView3, FaunaApplication.defaultImageOptions);
                        }
                        // Pending messages are shown in a modal dialog only when the list is
                        // non-empty.
                        if (savedInvoice.invoiceApplyMessageVO != null) {
                            List<MessageInfo> messages = savedInvoice.invoiceApplyMessageVO.messageList;
                            if (messages != null && messages.size() > 0) {
                                showMessages(messages);
                            }
                        }
                        //没有待办消息的
                        invoice = savedInvoice;
                        // Clearing the messages on the adopted object keeps them out of the object
                        // that submitInvoice posts later.
                        invoice.invoiceApplyMessageVO = null;
                        // Items are joined with a trailing space each, so ["A", "B"] shows as "A B
                        // ".
                        String items = new String();
                        if (savedInvoice.invoiceItemList != null && savedInvoice.invoiceItemList.size() > 0) {
                            for (int i = 0; i < savedInvoice.invoiceItemList.size(); i++) {
                                items += savedInvoice.invoiceItemList.get(i) + " ";
                            }
                            invoiceItem.setText(items);
                        }

                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * The order matters: invoice must exist and every slot flag must be false before loadInvoice
     * and the click handlers use them.
     */
    @Override
    protected void initView() {
        headerTitle.setText("开票申请单");
        int dp = AppUtil.dp2px(20);
        Drawable drawable = this.getResources().getDrawable(R.drawable.ico_back);
        // Without explicit bounds setCompoundDrawables would not draw the icon, so it is sized to
        // 20dp square here.
        drawable.setBounds(0, 0, dp, dp);//第一个0是距左边距离，第二个0是距上边距离，dp分别是长宽
        headLeftText.setCompoundDrawables(drawable, null, null, null);//只放左边
        invoice = new InvoiceInfo();
        for (int i = 0; i < slotSelected.length; i++) {
            slotSelected[i] = false;
        }
        loadInvoice();
    }

    @Override
    protected void refreshData() {
        loadInvoice();
    }

    @Override
    protected void handleBack() {
        goBack();
    }

    /**
     * progress_bar and progressView are listed without a case, so taps on those overlays do
     * nothing here.
     */
    @OnClick({R.id.head_left_text, R.id.submit, R.id.invoiceCompanyIcon, R.id.invoiceNumIcon, R.id.invoiceAddressIcon, R.id.invoiceItem,
            R.id.image1Layout, R.id.image2Layout, R.id.image3Layout, R.id.loading_retry, R.id.loading_back, R.id.progress_bar,R.id.progressView})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_retry:
                loadInvoice();
                break;
            case R.id.head_left_text:
            case R.id.loading_back:
                goBack();
                break;
            case R.id.submit:
                submitInvoice();
                break;
            case R.id.image1Layout:
                // A slot is only marked when neither other slot is, so a second tap during an
                // upload or an open picker is ignored.
                if (!slotSelected[1] && !slotSelected[2]) {
                    slotSelected[0] = true;
                    registerForContextMenu(v);
                    openContextMenu(v);
                }
                break;
            case R.id.image2Layout:
                if (!slotSelected[0] && !slotSelected[2]) {
                    slotSelected[1] = true;
                    registerForContextMenu(v);
                    openContextMenu(v);
                }
                break;
            case R.id.image3Layout:
                if (!slotSelected[1] && !slotSelected[0]) {
                    slotSelected[2] = true;
                    registerForContextMenu(v);
                    openContextMenu(v);
                }
                break;
            case R.id.invoiceItem:
                Bundle bundle1 = new Bundle();
                // The whole invoice is passed under "itemList"; the item screen answers with a
                // string list under the same key.
                bundle1.putSerializable("itemList", invoice);
                openActivityForResult(InvoiceItemActivity.class, bundle1, REQUEST_INVOICE_ITEM);
                break;
            case R.id.invoiceCompanyIcon:
                showHintDialog(0);
                break;
            case R.id.invoiceNumIcon:
                showHintDialog(1);
                break;
            case R.id.invoiceAddressIcon:
                showHintDialog(2);
                break;
        }
    }

    /**
     * Hides only the upload and submit overlay, not the full-screen loading view.
     */
    public void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every mark and the picking flag. Any path that ends an image pick should call this,
     * or the other slots stay blocked by the click guards.
     */
    private void releaseSlots() {
        for (int i = 0; i < slotSelected.length; i++) {
            slotSelected[i] = false;
        }
        pickingImage = false;
    }

    /**
     * Handles only OK and CANCELED results. Any other code leaves the slot marks as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INVOICE_ITEM:
                    if (data != null) {
                        // The returned list replaces the old one, and the label is rebuilt with
                        // the same trailing-space join as loadInvoice.
                        invoice.invoiceItemList = data.getStringArrayListExtra("itemList");
                        String items = "";
                        for (int i = 0; i < invoice.invoiceItemList.size(); i++) {
                            items += invoice.invoiceItemList.get(i) + " ";
                        }
                        invoiceItem.setText(items);
                    }
                    break;
                case REQUEST_GALLERY:
                    if (data != null) {
                        Uri photoUri = data.getData();
                        String imagePath = BitmapUtil.getRealPathFromURI(this, photoUri);
                        // A null bitmap means the picked file could not be decoded, so the slot is
                        // released without uploading.
                        if (compressImage(imagePath) != null) {
                            uploadImage(getImagePath());
                        } else {
                            releaseSlots();
                            AppUtil.showShortMessage(this, "上传失败，请重试！");
                        }
                    }
                    break;
                case REQUEST_CAMERA:
                    // The camera returns no data to check, so the slot file it wrote is shrunk in
                    // place and uploaded whatever compressImage returns.
                    File file = new File(getImagePath());
                    compressImage(file.getAbsolutePath());
                    uploadImage(getImagePath());
                    break;
            }
        }
        // Cancelling either picker clears every mark, so all three slots can be tapped again.
        if (resultCode == Activity.RESULT_CANCELED) {
            for (int i = 0; i < slotSelected.length; i++) {
                slotSelected[i] = false;
            }
            pickingImage = false;
        }
    }

    /**
     * The group id is the request constant given in onCreateContextMenu. pickingImage is set
     * before the picker opens, so the menu closing does not clear the slot mark.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getGroupId()) {
            case REQUEST_CAMERA:
                pickingImage = true;
                openCamera();
                return true;
            case REQUEST_GALLERY:
                pickingImage = true;
                openGallery();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Runs when the menu closes, with or without a choice. Unless a picker was started, the mark
     * set by the slot tap is cleared here, so dismissing the menu frees the slot.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        if (!pickingImage) {
            for (int i = 0; i < slotSelected.length; i++) {
                slotSelected[i] = false;
            }
        }
        super.onContextMenuClosed(menu);
    }

    /**
     * The same constant is used as group, id and order, so the camera entry (4) sorts before the
     * gallery entry (9).
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(REQUEST_CAMERA, REQUEST_CAMERA, REQUEST_CAMERA, "拍照选取");
        menu.add(REQUEST_GALLERY, REQUEST_GALLERY, REQUEST_GALLERY, "从相册中选取");
    }
}
