/*
 * Edits one piece of the user's profile, chosen by the titleStr extra, which also becomes the page
 * title; only the nickname title turns on the edit row and saving. onFirstFocus adds a watcher
 * that shows the clear button only while the field has text, loads the cached user and pre-fills
 * the field with the dataValue extra. Saving compares the input with the cached nickname and sends
 * a change through UserApi only when it differs. On success it updates the cached user, returns
 * the new nickname as the activity result, broadcasts a refresh and closes the page.
 */
package com.galbeto.fauna.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserInfoParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.MsgUtil;

/**
 * 个人信息单项数据编辑页面
 */

public class PersonalInformationSingleDataActivity extends BaseActivity {
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.single_data_edit_text)
    EditText singleDataEditText;
    @BindView(R.id.single_data_delete)
    LinearLayout singleDataDelete;
    @BindView(R.id.single_data_save_btn)
    Button saveBtn;
    @BindView(R.id.single_data_edit_layout)
    LinearLayout singleDataEditLayout;

    /**
     * Page title and the selector for which field is edited; it is compared against the nickname
     * label in several places.
     */
    @Extra
    String titleStr;
    /**
     * Starting value placed in the edit field.
     */
    @Extra
    String dataValue;

    private UserInfo userInfo;
    /**
     * Request body reused across saves; only nickName is set here.
     */
    private UserInfoParam updateParam = new UserInfoParam();

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_single_data_acticity;
    }

    @Override
    protected String getPageName() {
        return titleStr;
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        finish();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setTitle(titleStr);
        singleDataEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the editable argument, but both hold the same text.
                // The visibility checks skip redundant calls, so the clear button simply tracks
                // whether the text is empty.
                if (TextUtils.isEmpty(singleDataEditText.getText())) {
                    if (singleDataDelete.getVisibility() == View.VISIBLE) {
                        singleDataDelete.setVisibility(View.GONE);
                    }
                } else {
                    if (singleDataDelete.getVisibility() == View.GONE) {
                        singleDataDelete.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 获取用户之前保存的信息
        userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        registerLoginReceiver();
    }

    private void initLoginFilter() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void registerLoginReceiver() {
        // For the nickname title, the edit row is shown and filled with dataValue, and the cursor
        // is placed after the last character so typing appends. Other titles leave the row as the
        // layout defines it.
        if ("昵称".equals(titleStr)) {
            singleDataEditLayout.setVisibility(View.VISIBLE);
            singleDataEditText.setText(dataValue);
            Editable text = singleDataEditText.getText();
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * Clicks on the progress view reach the default branch and do nothing. Having a listener still
     * makes that view consume taps.
     */
    @OnClick({R.id.single_data_delete, R.id.single_data_save_btn, com.easemob.chat.R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.single_data_save_btn:
                if ("昵称".equals(titleStr)) {
                    // 保存用户修改后的昵称信息
                    submitEdit();
                }
                break;
            // Clearing the text fires the watcher, which then hides this clear button.
            case R.id.single_data_delete:
                // 清空昵称输入框
                singleDataEditText.setText("");
                break;
            default:
                break;
        }
    }

    // 判断用户输入内容是否为空以及是否修改过，并作相应处理
    private void submitEdit() {
        final String nickname = String.valueOf(singleDataEditText.getText());
        // Empty input is rejected with a message. Input equal to the cached nickname closes the
        // page without a request; for example, cached "Tom" and typed "Tom" just pops the view.
        if (TextUtils.isEmpty(nickname)) {
            showShortSnackbar("用户名不能为空！");
        } else {
            if (!userInfo.getNickName().equals(nickname)) {
                saveNickname(nickname);
            } else {
                popView();
            }
        }
    }

    // 保存用户修改后的昵称信息
    private void saveNickname(final String nickname) {
        // The save button stays disabled until either callback runs, so one edit cannot be
        // submitted twice while the request is pending.
        mProgressBar.setVisibility(View.VISIBLE);
        updateParam.nickName = nickname;
        saveBtn.setEnabled(false);
        Net.subscribe(Net.getApi(UserApi.class, true).modifyUser(updateParam), new SimpleObserver<Result>(PersonalInformationSingleDataActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                initLoginFilter();
                saveBtn.setEnabled(true);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                initLoginFilter();
                saveBtn.setEnabled(true);
                // The same intent serves as the activity result carrying the nickname extra and as
                // the refresh_personal_base_info broadcast. The page closes only on success; after
                // a rejected or failed request it stays open behind an error dialog, so the user
                // can retry.
                if (result.success) {
                    if ("昵称".equals(titleStr)) {
                        userInfo.setNickName(nickname);
                        SharedPreferencesManager.getInstance().saveCurrentUser(userInfo);
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nickname);
                        setResult(RESULT_OK, intent);
                        updateParam.nickName = nickname;
                        intent.setAction("refresh_personal_base_info");
                        sendBroadcast(intent);
                    }
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }
}
