/*
 * Shows the signed-in user's nickname, gender, avatar and birthday and lets the user change them.
 * Avatar changes start from a context menu on the avatar row, which opens either the camera or the
 * gallery. The chosen image is decoded at reduced size, re-saved as a JPEG to one fixed file, and
 * uploaded through Retrofit. Nickname editing runs in another activity whose result comes back
 * through onActivityResult. A gender choice is sent to the server at once, while a birthday choice
 * only updates the label. Network answers arrive in static nested callbacks that keep a reference
 * to the activity, and successful results are written into the user cached by FaunaApplication.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfo;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.pickerview.OptionsPopupWindow.OnOptionsSelectListener;
import com.galbeto.fauna.pickerview.OptionsPopupWindow;
import com.galbeto.fauna.pickerview.TimePopupWindow.OnTimeSelectListener;
import com.galbeto.fauna.pickerview.TimePopupWindow;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 个人中心-个人信息
 *
 */
public class PersonalInformationActivity extends BaseActivity{
    /**
     * Besides naming activity results, CAMERA_REQUEST and GALLERY_REQUEST also serve as
     * context-menu group ids, so onContextItemSelected and onActivityResult switch on the same
     * constants.
     */
    private static final int NICKNAME_REQUEST = 0;
    private static final int CAMERA_REQUEST = 4;
    private static final int GALLERY_REQUEST = 9;

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.header_left_text)
    TextView headLeftText;
    @InjectView(R.id.personal_my_icon_layout)
    LinearLayout informationMyIconLayout;
    @InjectView(R.id.personal_my_nickname)
    TextView informationMyNickname;
    @InjectView(R.id.personal_my_gender_text)
    TextView informationMyGenderText;
    @InjectView(R.id.personal_my_icon)
    CircleImageView informationMyIcon;
    @InjectView(R.id.progressBar)
    LinearLayout progressView;
    //加载失败
    @InjectView(R.id.loading_fail)
    LinearLayout loadingFailView;
    @InjectView(R.id.loading_error)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @InjectView(R.id.layout_birthday)
    LinearLayout birthdayLayout;   //生日layout
    @InjectView(R.id.birthday_text)
    TextView birthdayText;  //生日

    /**
     * The overlay shown while an upload or gender update is in flight; hideProgress hides it.
     */
    @InjectView(R.id.layout_progress)
    LinearLayout mProgressBar;


    /**
     * Both pickers are rebuilt on each initData, so a reload replaces them.
     */
    private TimePopupWindow birthdayPicker;
    private OptionsPopupWindow genderPicker;

    private SharedPreferences preferences = FaunaApplication.sharedPreferences;
    /**
     * showUserInfo replaces this with the cached user, which can be null until UserInfoCallback
     * sets a fetched one; the gender callback writes the confirmed sex into it.
     */
    UserInfo userInfo = new UserInfo();
    /**
     * Each index doubles as the sex code sent to the server: 0, 1 and 2 match the labels
     * showUserInfo gives those codes.
     */
    ArrayList<String> genderOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is given
        // a 20dp square converted to pixels for the screen density.
        int imageSize = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.left_arrow);
        drawable.setBounds(0,0,imageSize,imageSize);
        headLeftText.setCompoundDrawables(drawable,null,null,null);

        headerTitle.setText(getResources().getString(R.string.personal_information_title));

        initData();
    }

    @Override
    protected void reloadData() {
        initData();
    }

    @Override
    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
        // Cancelled or failed results are ignored, so backing out of the camera or gallery keeps
        // the current avatar and nickname.
        if (_resultCode == RESULT_OK) {
            switch (_requestCode) {
                //昵称
                case NICKNAME_REQUEST:
                    // The new nickname is only displayed here; nothing in this method stores or
                    // sends it.
                    if (_data != null && !TextUtils.isEmpty(_data.getStringExtra("nickname"))){
                        informationMyNickname.setText(_data.getStringExtra("nickname"));
                    }
                    break;
                // EXTRA_OUTPUT made the camera write straight to getIconPath, so the result intent
                // is not read; that file is then decoded, overwritten with its compressed copy,
                // and uploaded from the same path.
                case CAMERA_REQUEST: //拍照返回
                    File file = new File(getIconPath());
                    preferences.edit().putString("information_my_icon", file.getAbsolutePath()).commit();
                    informationMyIcon.setImageBitmap(compressAndSaveBitmap(file.getAbsolutePath()));

                    uploadIconFile(getIconPath());
                    break;
                // The gallery returns a content Uri, which is resolved to a file path and decoded;
                // the compressed copy goes to the icon path, and the upload runs only if decoding
                // produced a bitmap.
                case GALLERY_REQUEST:
                    if(_data!=null){
                        File file1 = new File(getIconPath());
                        preferences.edit().putString("information_my_icon", file1.getAbsolutePath()).commit();

                        Bitmap bm1 = compressAndSaveBitmap(BitmapUtil.getRealPathFromURI(PersonalInformationActivity.this, _data.getData()));
                        if (bm1 != null) {
                            informationMyIcon.setImageBitmap(bm1);

                            uploadIconFile(getIconPath());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The dispatch uses the group id because onCreateContextMenu set each group id to a
        // request constant.
        switch (item.getGroupId()) {
            case CAMERA_REQUEST: //调用相机拍照
                openCamera();
                break;
            case GALLERY_REQUEST://相册里找照片
                openGallery();
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The arguments are group, item, order and title; orders 4 and 9 put the camera entry
        // first.
        menu.add(CAMERA_REQUEST, CAMERA_REQUEST, 4, "拍照选取");
        menu.add(GALLERY_REQUEST, GALLERY_REQUEST, 9, "从相册中选取");
    }

    /**
     * The first decode, with inJustDecodeBounds set, only fills in the width and height without
     * allocating pixels; the second decodes at the sample size taken from them. The sampled bitmap
     * is written as a JPEG at quality 30 over the icon path and returned, so the on-screen copy is
     * not the recompressed one. A file that cannot be decoded gives null and writes nothing, and
     * write errors are only printed.
     */
    private static Bitmap compressAndSaveBitmap(String _iconPath){
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(_iconPath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(_iconPath, options);
        // 保存图片
        if (bitmap != null) {
            FileOutputStream fileOutputStream = null;
            File file = new File(getIconPath());
            if (file == null)
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if(fileOutputStream!=null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        return bitmap;
    }

    /**
     * The factor is the larger of the two rounded ratios, so the sampled image shrinks to roughly
     * fit both limits. For a 3000x4000 photo with limits 480x800, the height ratio is round(5.0)=5
     * and the width ratio is round(6.25)=6, which gives 6. For 500x300 the ratios are
     * round(0.375)=0 and round(1.04)=1, which gives 1. When the bounds decode failed, the size
     * fields stay negative and the result is 1. Because the ratios are rounded, the result can
     * leave the image slightly over a limit.
     */
    private static int calculateInSampleSize(BitmapFactory.Options _options, final int _reqWidth, final int _reqHeight) {
        final int height = _options.outHeight;
        final int width = _options.outWidth;
        int inSampleSize = 1;

        if (height > _reqHeight || width > _reqWidth) {

            final int heightRatio = Math.round((float) height / (float) _reqHeight);
            final int widthRatio = Math.round((float) width / (float) _reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * The null check covers calls that arrive after the views were released.
     */
    final void hideProgress(){
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
            mProgressBar.setVisibility(View.GONE);
    }

    @OnClick({ R.id.header_left_text, R.id.personal_my_icon_layout,R.id.personal_my_nickname_layout, R.id.personal_my_gender_layout ,R.id.reload_button,R.id.cancel_button, R.id.layout_birthday,R.id.layout_progress, R.id.progressBar})
    void OnClickListener(View v) {
        // Ids that have no case here, including both overlays, fall through to default, so taps on
        // them do nothing.
        switch (v.getId()) {
            case R.id.header_left_text:
                goBack();
                break;
            //修改头像
            case R.id.personal_my_icon_layout:
                // isFastDoubleClick adds a second guard on top of the debounced listener; the menu
                // it opens was registered in initData.
                if(!FaunaCommonUtil.isFastDoubleClick())
                    openContextMenu(v);
                break;
            case R.id.personal_my_nickname_layout: //修改昵称
                if(!FaunaCommonUtil.isFastDoubleClick())
                    openSingleDataEditor("昵称", informationMyNickname.getText().toString());
                break;
            case R.id.layout_birthday:
                // The picker opens on today's date each time and has no fast-click guard.
                birthdayPicker.showAtLocation(birthdayLayout, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.personal_my_gender_layout: //选择性别
                if(!FaunaCommonUtil.isFastDoubleClick())
                    genderPicker.showAtLocation(informationMyIconLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.reload_button:
                initData();
                break;
            case R.id.cancel_button:
                goBack();
                break;
            default:
                break;
        }
    }

    private void openSingleDataEditor(String _editTitle, String _editDataValue){
        Bundle bundle = new Bundle();
        bundle.putString("title", _editTitle);
        bundle.putString("dataValue", _editDataValue);

        // The editor's answer comes back as NICKNAME_REQUEST, with the new value in the "nickname"
        // extra.
        pushViewForResult(PersonalInformationSingleDataActivity.class, bundle, NICKNAME_REQUEST);
    }

    private void uploadIconFile(String _iconpath){
        uploadFile(_iconpath);
    }

    /**
     * Shows the overlay and disables the avatar row until UploadPhotoCallback re-enables
     * both, so a second upload cannot start meanwhile.
     */
    private void uploadFile(String _filePath) {
        // The file at the given path is sent as an image/jpg part, and UploadPhotoCallback holds
        // this activity until the server answers.
        File file = new File(_filePath);
        TypedFile typedFile = new TypedFile("image/jpg", file);
        mProgressBar.setVisibility(View.VISIBLE);

        informationMyIconLayout.setEnabled(false);
        Net.getApi(UserApi.class).uploadUserPhoto(typedFile, new UploadPhotoCallback(this));
    }

    /**
     * The gender picker preselects from the gender label, so it has to be built after
     * showUserInfo; when the user is fetched instead of cached, the label is filled only after the
     * picker is built.
     */
    private void initData(){
        registerForContextMenu(informationMyIconLayout);

        showUserInfo();
        initBirthdayPicker();
        initGenderPicker();
    }

    /**
     * The camera writes its full-size photo to the icon path; if the intent cannot be started, the
     * exception is caught and a toast is shown.
     */
    private void openCamera(){
        //用户当前个人中心头像文件
        try {
            File iconFile = new File(getIconPath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用系统相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iconFile)); // 指定调用相机拍照后照片的存储路径
            intent.putExtra("outputFormat", "JPEG");
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (Exception e) {
            AppUtil.showShortMessage(this, "抱歉，打开照相机失败");
        }
    }

    /**
     * The chosen image is read back from the Uri returned in the result intent.
     */
    private void openGallery(){
        File iconFile = new File(getIconPath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iconFile));
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * The camera output, the compressed copy and the upload all use this one path, so each new
     * avatar overwrites the last one.
     */
    private static String getIconPath(){
        String path =  FaunaApplication.instance.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES) + "/myicon.jpg";
        return path;
    }

    /**
     * Uses the cached user when there is one; otherwise it fetches from the server and
     * UserInfoCallback fills the views.
     */
    private void showUserInfo(){
        userInfo = FaunaApplication.getUserInfo();

        if(userInfo!=null) {
            if (!String.valueOf(userInfo.nickName).equals(null)) {
                informationMyNickname.setText(userInfo.nickName);
            }

            // String.valueOf turns a null sex into "null", which falls to default and shows the
            // same label as code 0.
            switch (String.valueOf(userInfo.sex)) {
                case "0":
                    informationMyGenderText.setText("保密");
                    break;
                case "1":
                    informationMyGenderText.setText("男");
                    break;
                case "2":
                    informationMyGenderText.setText("女");
                    break;
                default:
                    informationMyGenderText.setText("保密");
                    break;
            }

            ImageUtil.loadImage(userInfo.userPhoto + "!S", informationMyIcon, null);

        }else{
            Net.getApi(UserApi.class).getUserInfo(new UserInfoCallback(this));
        }
    }

    private void initBirthdayPicker(){
        // Years run from 1900 to the current year, and the starting date is today.
        birthdayPicker = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //时间选择后回调
        Calendar calendar = Calendar.getInstance();
        birthdayPicker.setRange(1900, calendar.get(calendar.YEAR));//时间范围
        birthdayPicker.setTime(new Date());
        birthdayPicker.setOnTimeSelectListener(new BirthdaySelectListener(this));
    }

    private void initGenderPicker(){
        genderPicker = new OptionsPopupWindow(this);
        //选项选后回调
        genderOptions.clear();
        genderOptions.add("保密");
        genderOptions.add("男");
        genderOptions.add("女");
        genderPicker.setPicker(genderOptions);
        // Any label other than the two matched here preselects index 0.
        String genderText = String.valueOf(informationMyGenderText.getText());
        if("男".equals(genderText))
            genderPicker.setSelectOptions(1);
        else if("女".equals(genderText))
            genderPicker.setSelectOptions(2);
        else
            genderPicker.setSelectOptions(0);

        genderPicker.setOnOptionsSelectListener(new GenderSelectListener(this));
    }

    /**
     * A new formatter is made per call; the result is a four-digit year, then a two-digit month
     * and day, joined by hyphens.
     */
    static String formatDate(Date _date) {
        //日期格式类型 ：yyyy-MM-dd
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dateFormat.format(_date);
        return strDate;
    }

    /**
     * Unlike showUserInfo, this callback leaves the gender label unchanged for codes outside 0 to
     * 2 and skips the image load when the photo URL is empty; the fetched user is cached in
     * FaunaApplication before the views are filled.
     */
    static class UserInfoCallback implements Callback {
        final PersonalInformationActivity activity;

        UserInfoCallback(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        public void handleUserInfoResult(Result<UserInfo> result, Response _response) {
            if (result.success) {
                if (result.data != null) {
                    activity.userInfo = result.data;
                    if (activity.userInfo != null) {
                        FaunaApplication.setUserInfo(activity.userInfo);

                        if (!TextUtils.isEmpty(activity.userInfo.nickName))
                            activity.informationMyNickname.setText(activity.userInfo.nickName);

                        if (activity.userInfo.sex != null && !TextUtils.isEmpty(activity.userInfo.sex.toString())) {
                            switch (activity.userInfo.sex.toString()) {
                                case "0":
                                    activity.informationMyGenderText.setText("保密");
                                    break;
                                case "1":
                                    activity.informationMyGenderText.setText("男");
                                    break;
                                case "2":
                                    activity.informationMyGenderText.setText("女");
                                    break;
                            }
                        }

                        if (!TextUtils.isEmpty(activity.userInfo.userPhoto))
                            ImageUtil.loadImage(activity.userInfo.userPhoto + "!S", activity.informationMyIcon, null);
                    }
                }
            } else {
                // A failed result is only logged, so the views keep their earlier text.
                ULog.d(result.errorMsg);
            }
        }

        @Override
        public void failure(RetrofitError _error) {
            ULog.d(_error.toString());
        }

        @Override
        public void success(Object _object, Response _response) {
            // The raw cast relies on the API's converter having produced a Result for this call.
            handleUserInfoResult((Result) _object, _response);
        }
    }

    static class BirthdaySelectListener implements OnTimeSelectListener {
        final PersonalInformationActivity activity;

        BirthdaySelectListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSelect(Date _date) {
            // The birthday is only displayed; this listener sends nothing to the server.
            activity.birthdayText.setText(PersonalInformationActivity.formatDate(_date));
        }
    }

    static class UploadPhotoCallback implements Callback {
        final PersonalInformationActivity activity;

        UploadPhotoCallback(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        /**
         * Hiding the overlay and re-enabling the avatar row come first, for every outcome, which
         * undoes what uploadFile set. On success the returned string becomes the cached user's
         * photo, and a "personal_receive_action" broadcast goes out to any registered receivers.
         */
        public void handleUploadResult(Result result, Response _response) {
            activity.hideProgress();
            activity.informationMyIconLayout.setEnabled(true);

            if (result.success) {
                UserInfo userInfo = FaunaApplication.getUserInfo();
                userInfo.userPhoto = ((String) result.data);
                FaunaApplication.setUserInfo(userInfo);

                Intent intent = new Intent();
                intent.setAction("personal_receive_action");
                activity.sendBroadcast(intent);

                AppUtil.showShortMessage(activity.mContext, "上传成功！");
            } else {
                AppUtil.showShortMessage(activity.mContext, "上传失败，请重试！");
            }
        }

        @Override
        public void failure(RetrofitError _error) {
            // A network failure is only logged; apart from the overlay and the row being restored,
            // the user sees no message.
            activity.hideProgress();
            activity.informationMyIconLayout.setEnabled(true);

            ULog.i(_error.toString());
        }

        @Override
        public void success(Object _object, Response _response) {
            handleUploadResult((Result) _object, _response);
        }
    }

    static class GenderSelectListener implements OnOptionsSelectListener {
        final PersonalInformationActivity activity;

        GenderSelectListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOptionsSelect(int option1, int _option2, int _options3) {
            // option1 indexes genderOptions and is also the sex code sent to the server; the label
            // changes before the server answers, and this code does not change it back afterwards.
            activity.informationMyGenderText.setText(activity.genderOptions.get(option1));

            UserInfoParam userInfoParam = new UserInfoParam();
            userInfoParam.sex = option1;

            activity.mProgressBar.setVisibility(View.VISIBLE);
            Net.getApi(UserApi.class).updateUserInfo(userInfoParam, new UpdateSexCallback(this, option1));
        }

        /**
         * The callback reaches the activity through the listener and carries the chosen option, so
         * a success records exactly the code that was sent.
         */
        static class UpdateSexCallback
                implements Callback {
            final GenderSelectListener listener;
            final int option;

            UpdateSexCallback(GenderSelectListener listener, int option) {
                this.listener = listener;
                this.option = option;
            }

            public void handleSexResult(Result result, Response _response) {
                listener.activity.hideProgress();
                if (result.success) {
                    // The confirmed code is written into the activity's current userInfo, either
                    // the cached user or the fetched one, and that object is then cached again.
                    listener.activity.userInfo.sex = option;
                    FaunaApplication.setUserInfo(listener.activity.userInfo);
                } else {
                    AppUtil.showShortMessage(listener.activity.mContext, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                listener.activity.hideProgress();

                // A transport failure shows the network_not_good message, while a server-side
                // rejection shows the server's errorMsg instead.
                AppUtil.showShortMessage(listener.activity.mContext, listener.activity.getResources().getString(R.string.network_not_good));
            }

            @Override
            public void success(Object _object, Response _response) {
                handleSexResult((Result) _object, _response);
            }
        }
    }
}
