/*
 * Backs the personal information screen by holding the current user in an observable field, taken
 * from the SharedPreferencesManager cache or else from a network query. It exposes commands that
 * edit sex, nickname and avatar. Sex changes go through a picker and are sent to the server before
 * the local copy and the cache are updated. Nickname and photo edits run through other activities
 * and come back through handleActivityResult, which the owning activity has to forward.
 * viewStyle.loading is raised around each server call so the view can show progress.
 */
package com.galbeto.fauna.activity.user.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.user.PersonalInformationActivity;
import com.galbeto.fauna.activity.user.PersonalInformationSingleDataActivity;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoViewModel extends BaseViewModel {
    /**
     * Every edit mutates the UserInfo object in place and then calls notifyChange, because set
     * with the same instance would not notify bound views.
     */
    public ObservableField<UserInfo> userInfo = new ObservableField<>();

    public ReplyCommand nicknameCommand;

    public ReplyCommand sexCommand;

    public ReplyCommand photoCommand;

    private ArrayList<String> sexOptions = new ArrayList<>();

    private OptionsPickerView sexPicker;

    /**
     * Request code used by openSingleDataEditor and matched in handleActivityResult. The photo
     * picker uses the literal 100, so the two values must stay distinct.
     */
    private static final int NICKNAME_REQUEST_CODE = 0;

    private PersonalInformationActivity activity;

    public ViewStyle viewStyle = new ViewStyle();

    public class ViewStyle {
        public ObservableField<Boolean> loading = new ObservableField<>();
    }


    /**
     * Commands are built before any user is loaded. They read userInfo only when clicked and
     * return early while it is still null, so the asynchronous load in loadUserInfo can finish
     * later.
     */
    public PersonalInfoViewModel(PersonalInformationActivity activity) {
        this.activity = activity;

        initCommands(activity);
        viewStyle.loading.set(false);

        loadUserInfo();

        setupSexPicker();
    }

    /**
     * The cached user is used as it is. The network query runs only when the cache holds nothing,
     * and a good reply is written back to the cache.
     */
    private void loadUserInfo() {
        userInfo.set(SharedPreferencesManager.getInstance().getCurrentUser());
        if (userInfo.get() == null) {
            Net.subscribe(Net.getApi(UserApi.class, true).queryUserInfo(), new SimpleObserver<Result<UserInfo>>(activity) {
                @Override
                public void onNext(Result<UserInfo> userInfoResult) {
                    super.onNext(userInfoResult);
                    // On failure only the message is logged, so userInfo stays null and the sex
                    // and nickname commands do nothing.
                    if (userInfoResult.success) {
                        if (userInfoResult.data == null) {
                            return;
                        }
                        userInfo.set(userInfoResult.data);
                        if (userInfo != null) {
                            SharedPreferencesManager.getInstance().saveCurrentUser(userInfo.get());
                        }
                    } else {
                        ULog.d(userInfoResult.errorMsg);
                    }
                }
            });
        }

    }

    /**
     * The picker offers three options in this order, and the chosen position is sent as the sex
     * code: the first option gives 0, the third gives 2.
     */
    private void setupSexPicker() {
        sexPicker = new OptionsPickerView(activity);
        sexOptions.add("保密");
        sexOptions.add("男");
        sexOptions.add("女");
        sexPicker.setItems(sexOptions);
        sexPicker.setCyclic(false);
        sexPicker.BaseSetOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                UserInfoParam param = new UserInfoParam();
                // Copied into a final local so the observer below can store the same value once
                // the server accepts it.
                final int sexIndex = option1;
                param.sex = sexIndex;
                viewStyle.loading.set(true);
                Net.subscribe(Net.getApi(UserApi.class, true).modifyUser(param), new SimpleObserver<Result>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                        viewStyle.loading.set(false);
                    }

                    @Override
                    public void onNext(Result baseResult) {
                        super.onNext(baseResult);
                        if (baseResult.success) {
                            // The local user and the cache change only after the server reports
                            // success. A failed request leaves the old sex in place.
                            userInfo.get().setSex(sexIndex);
                            userInfo.notifyChange();
                            SharedPreferencesManager.getInstance().saveCurrentUser(userInfo.get());
                        } else {
                            MsgUtil.netErrorDialog(activity, baseResult.errorMsg);
                        }
                        viewStyle.loading.set(false);
                    }
                });
            }
        });
    }

    /**
     * Each command guards against fast double clicks before acting. The photo command has no such
     * guard and does not need a loaded user.
     */
    private void initCommands(final PersonalInformationActivity activity) {
        sexCommand = new ReplyCommand<>(() -> {

            if (FaunaCommonUtil.isFastDoubleClick()) {
                return;
            }

            if (userInfo.get() == null) {
                return;
            }

            // A user with no sex set opens the picker on the first option, index 0.
            if (userInfo.get().getSex() == null) {
                sexPicker.setSelectedOption(0);
            } else {
                sexPicker.setSelectedOption(userInfo.get().getSex());
            }
            sexPicker.show();

        });

        nicknameCommand = new ReplyCommand<>(() -> {

            if (FaunaCommonUtil.isFastDoubleClick()) {
                return;
            }

            if (userInfo.get() == null) {
                return;
            }

            openSingleDataEditor("昵称", userInfo.get().getNickName());

        });

        photoCommand = new ReplyCommand<>(() -> {

            // Request code 100 is matched by the literal case 100 in handleActivityResult.
            activity.pushActivityForResult(SelectPhotosActivity.class, null, 100);

        });
    }

    /**
     * Results other than RESULT_OK are ignored, and so are request codes other than 0 and 100.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case NICKNAME_REQUEST_CODE: {

                    // Only the in-memory user gets the new nickname here. Nothing is sent to the
                    // server or saved to the cache on this path.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("nickname"))) {
                        userInfo.get().setNickName(data.getStringExtra("nickname"));
                        userInfo.notifyChange();
                    }

                    break;
                }

                case 100: {

                    // The picUri string is used twice: as a file path for the stored icon path,
                    // and parsed as a Uri to find the real image path. That image is then
                    // compressed into a file named with "myicon".
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("picUri"))) {

                        String photoUri = data.getStringExtra("picUri");

                        File myIconFile = new File(photoUri);
                        SharedPreferencesManager.getInstance().setInformationMyIcon(myIconFile.getAbsolutePath());
                        String imgPath = BitmapUtil.getRealPathFromURI(activity, Uri.parse(photoUri));
                        File file = ImageCompressorUtil.Companion.getInstanceLazy().compressToFile(activity, imgPath, new UploadPhotoType(), "myicon");
                        // If compression produces no file, nothing is uploaded and loading is
                        // never raised.
                        if (file == null) {
                            return;
                        }
                        uploadAvatar(file);

                    }
                    break;
                }

            }
        }

    }

    private void uploadAvatar(File photoFile) {
        // A missing file returns before loading is set, so no progress indicator is left stuck on.
        if (photoFile == null || !photoFile.exists()){
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        // For a compressed file named x.jpg, the map key built below is file"; filename="x.jpg,
        // and the image bytes form its body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), photoFile);
        // key 中带上文件名，作为 multipart 的 file 部分上传
        params.put("file\"; filename=\"" + photoFile.getName(), requestFile);
        viewStyle.loading.set(true);
        Net.subscribe(Net.getApi(UserApi.class, true).uploadUserPhoto(params), new SimpleObserver<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewStyle.loading.set(false);
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // Loading is cleared before the success check so both outcomes hide progress.
                viewStyle.loading.set(false);
                if (result.success) {
                    if (userInfo.get() != null) {
                        // On success the response data is taken as the new photo string.
                        userInfo.get().setUserPhoto((String) result.data);
                        userInfo.notifyChange();
                        SharedPreferencesManager.getInstance().saveCurrentUser(userInfo.get());
                    }
                    // The refresh broadcast goes out on every successful upload, even if no local
                    // user was loaded.
                    Intent intent = new Intent();
                    intent.setAction("refresh_personal_base_info");
                    activity.sendBroadcast(intent);
                    activity.showShortSnackbar("上传成功！");
                } else {
                    activity.showShortSnackbar("上传失败，请重试！");
                }
            }
        });
    }

    /**
     * Every editor opened through here uses NICKNAME_REQUEST_CODE, so its result is handled as a
     * nickname.
     */
    private void openSingleDataEditor(String title, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", title);
        bundle.putString("dataValue", value);
        activity.pushActivityForResult(PersonalInformationSingleDataActivity.class, bundle, NICKNAME_REQUEST_CODE);
    }
}
