/*
 * Personal information screen. In onFirstFocus it builds a PersonalInfoViewModel, attaches it to
 * the data-binding layout, and from then on forwards activity results to that view model. After
 * login succeeds it makes sure a current user is cached, fetching one from UserApi when
 * SharedPreferencesManager has none, and prepares a three-entry sex picker whose choice is sent to
 * the server. Each server request shows the progress view and hides it again through
 * initLoginFilter in both the error and success callbacks. On success the request also updates the
 * cached user, so the new value is stored locally.
 */
package com.galbeto.fauna.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.PersonalInformationActivityBinding;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人信息页面
 */

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    /**
     * Progress overlay shown while a request is in flight; its id comes from the chat library's
     * resources.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.information_my_nickname_text)
    TextView nickNameText;
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Picker labels in index order (private, male, female); the chosen index is sent directly as
     * the sex value.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private OptionsPickerView optionsPicker;
    /**
     * Current user, either cached locally or fetched after login. It stays null until one is
     * found, and while it is null successful edits reach the server but are not cached.
     */
    private UserInfo userInfo;

    private PersonalInfoViewModel viewModel;

    /**
     * Typed view of the base class's binding, set in onFirstFocus; uploadPhoto uses it to reach
     * nicknameLayout.
     */
    public PersonalInformationActivityBinding binding17;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.personal_information);
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // The base class's binding is cast to this layout's binding type so the view model can be
        // set on it.
        binding17 = (PersonalInformationActivityBinding) binding;
        viewModel = new PersonalInfoViewModel(this);
        binding17.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the view model handles it. This relies on
        // onFirstFocus having already created viewModel.
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    private void uploadPhoto(String file){
        Map<String, RequestBody> params = new HashMap<>();
        File f = new File(file);
        // The photo is sent as a multipart body with media type image/jpg.
        RequestBody imageFile = RequestBody.create(MediaType.parse("image/jpg"), f);
        // The map key embeds the file name. Placed inside name="...", a file avatar.png yields
        // name="file"; filename="avatar.png", so the part carries a file name.
        params.put("file\"; filename=\"" + f.getName(), imageFile);
        mProgressBar.setVisibility(View.VISIBLE);
        // The nickname row is disabled while the upload runs and is re-enabled in both callbacks.
        binding17.nicknameLayout.setEnabled(false);
        Net.subscribe(Net.getApi(UserApi.class, true).uploadUserPhoto(params), new SimpleObserver<Result>(PersonalInformationActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                binding17.nicknameLayout.setEnabled(true);
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                binding17.nicknameLayout.setEnabled(true);
                // On success, the returned data is stored as the new photo value in the cached
                // user. A refresh_personal_base_info broadcast is then sent to any receiver
                // registered for that action.
                if (result.success) {
                    if (userInfo != null) {
                        userInfo.setUserPhoto((String) result.data);
                        SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                    }
                    Intent intent = new Intent();
                    intent.setAction("refresh_personal_base_info");
                    sendBroadcast(intent);
                    showShortSnackbar("上传成功！");
                } else {
                    showShortSnackbar("上传失败，请重试！");
                }
            }
        });
    }

    private void initLoginFilter() {
        // Hides the progress overlay only if it is showing; the null check covers calls made after
        // the views were unbound.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after login succeeds: it first ensures a cached user, then builds the sex picker.
     */
    private void registerLoginReceiver() {
        loadUserInfo();
        initSexPicker();
    }

    private void loadUserInfo() {
        userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        // With no cached user the screen requests one. userInfo stays null until the response
        // arrives, and a failed response only logs its error message.
        if (userInfo == null) {
            Net.subscribe(Net.getApi(UserApi.class, true).queryUserInfo(), new SimpleObserver<Result<UserInfo>>(this) {
                @Override
                public void onNext(Result<UserInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (result.data != null) {
                            userInfo = result.data;
                            if (userInfo != null) {
                                SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                            }
                        }
                    } else {
                        ULog.d(result.errorMsg);
                    }
                }
            });
        }
    }

    // 初始化性别选择器
    private void initSexPicker() {
        optionsPicker = new OptionsPickerView(this);
        sexOptions.add("保密");
        sexOptions.add("男");
        sexOptions.add("女");
        optionsPicker.setPicker(sexOptions);
        optionsPicker.setCyclic(false);
        optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker index doubles as the sex code: 0 for the first label, 1 for the
                // second and 2 for the third, so picking the third label sends sex = 2.
                int sex = options1;
                UserInfoParam param = new UserInfoParam();
                param.sex = sex;
                mProgressBar.setVisibility(View.VISIBLE);
                Net.subscribe(Net.getApi(UserApi.class, true).modifyUser(param), new SimpleObserver<Result>(PersonalInformationActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        initLoginFilter();
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        initLoginFilter();
                        // The cached user is updated only after the server accepts the change. A
                        // rejected change shows the server's error message, and a transport
                        // failure shows the generic network error.
                        if (result.success) {
                            if (userInfo != null) {
                                userInfo.setSex(sex);
                                SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                });
            }
        });
    }
}
