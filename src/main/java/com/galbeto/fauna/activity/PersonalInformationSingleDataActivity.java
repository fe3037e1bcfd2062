/*
 * Lets the user edit one text value, in practice the nickname, on a page whose title and starting
 * value arrive as extras. initView sets up the header and fills the editor, and a text watcher
 * shows the clear button only while there is text. On save, the value is compared with the cached
 * user info and, if it changed, an update request is sent. The callback re-enables save and hides
 * the progress overlay; on success it updates the cached user, sets the activity result,
 * broadcasts the new name and goes back.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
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
import com.galbeto.fauna.util.AppUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalInformationSingleDataActivity extends BaseActivity {

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.headleft_text)
    TextView headLeftText;
    @InjectView(R.id.single_data_edit_text)
    EditText singleDataEditText;
    @InjectView(R.id.single_data_delete)
    LinearLayout singleDataDelete;
    @InjectView(R.id.single_data_edit_layout)
    LinearLayout singleDataEditLayout;
    @InjectView(R.id.progressBar)
    LinearLayout mProgressBar;
    @InjectView(R.id.personal_information_save)
    Button saveBtn;
    @Extra
    String title;
    @Extra
    String dataValue;
    /**
     * One param object is reused for every save, and this class only writes its nickName.
     */
    UserInfoParam userInfoParam = new UserInfoParam();
    /**
     * Read once when the activity is created; saveInput compares against this object, and a
     * successful update writes the new name back into it before storing it in the application.
     */
    UserInfo userInfo = FaunaApplication.getUserInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information_single_data;
    }

    @Override
    protected void initView() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
        // given an explicit 20dp square first.
        int leftIconSize = AppUtil.dp2px(20.0F);
        Drawable leftIcon = getResources().getDrawable(R.drawable.back_icon);
        leftIcon.setBounds(0, 0, leftIconSize, leftIconSize);
        headLeftText.setCompoundDrawables(leftIcon, null, null, null);
        headerTitle.setText(title);

        // The watcher is added before initEditText, so setting the starting value already fires
        // afterTextChanged and sets the clear button's visibility to match.
        singleDataEditText.addTextChangedListener(new SingleDataTextWatcher(this));
        initEditText();
    }

    private void updateNickName(final String nickName){
        // Showing the overlay and disabling save before the request stops a second tap from
        // starting a parallel update; both callback paths undo these two steps.
        mProgressBar.setVisibility(View.VISIBLE);
        userInfoParam.nickName = nickName;
        saveBtn.setEnabled(false);
        Net.create(UserApi.class).updateUserInfo(userInfoParam, new UpdateNickNameCallback(this, nickName));
    }
    /**
     * Null-checked so a callback that arrives while the view fields are null does nothing here.
     */
    final void hideProgress(){
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.headleft_text,R.id.personal_information_save,R.id.single_data_delete,R.id.progressBar})
    void OnClickListener(View view){
        switch (view.getId()) {
            case R.id.headleft_text:
                goBack();
                break;
            case R.id.personal_information_save:
                // Save only acts when title equals the literal that initEditText and the callback
                // also check; for any other title the tap is ignored.
                if("昵称".equals(title)){
                    saveInput();
                }
                break;
            case R.id.single_data_delete:
                singleDataEditText.setText("");
                break;
            case R.id.progressBar:
                // swallow clicks on the progress overlay
                break;
            default:
                break;
        }
    }

    private void saveInput(){
        // An empty value is rejected with a message. An unchanged value goes back with no request,
        // and a changed value is sent. For example, with "abc" stored, input "abc" calls goBack
        // and input "abd" calls updateNickName.
        String nickName = String.valueOf(singleDataEditText.getText());
        if(TextUtils.isEmpty(nickName)){
            AppUtil.showShortMessage(mContext,"用户名不能为空！");
            return;
        }
        // The comparison is exact and case-sensitive, with no trimming, so " abc" counts as a
        // change from "abc".
        if(!userInfo.nickName.equals(nickName)){
            updateNickName(nickName);
        }else {
            goBack();
        }
    }

    @Override
    protected void closePage() {
        finish();
    }

    @Override
    protected void reloadEditText() {
        initEditText();
    }

    /**
     * For any other title, the edit layout keeps its layout-file visibility and the editor stays
     * empty. setSelection moves the cursor after the last character, so a five-character value
     * leaves the cursor at index 5.
     */
    private void initEditText(){
        if("昵称".equals(title)){
            singleDataEditLayout.setVisibility(View.VISIBLE);
            singleDataEditText.setText(dataValue);
            Editable editable = singleDataEditText.getText();
            Selection.setSelection(editable,editable.length());
        }

    }

    static class SingleDataTextWatcher implements TextWatcher {

        final PersonalInformationSingleDataActivity activity;

        SingleDataTextWatcher(PersonalInformationSingleDataActivity singleDataActivity){
            activity = singleDataActivity;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Changes visibility only when the text moves between empty and non-empty, so typing
            // more characters leaves the clear button as it is.
            if (TextUtils.isEmpty(activity.singleDataEditText.getText())){
                if (activity.singleDataDelete.getVisibility() == View.VISIBLE){
                    activity.singleDataDelete.setVisibility(View.GONE);
                }
            }else {
                if (activity.singleDataDelete.getVisibility() == View.GONE){
                    activity.singleDataDelete.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

    /**
     * Holds the name that was sent, so success stores exactly that value even if the editor
     * changed while the request was running.
     */
    static class UpdateNickNameCallback implements Callback<Result> {

        final PersonalInformationSingleDataActivity activity;
        final String nickName;

        UpdateNickNameCallback(PersonalInformationSingleDataActivity singleDataActivity,String nickName){
            this.activity = singleDataActivity;
            this.nickName = nickName;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // On failure the entered text stays in the editor and save is enabled again, so the
            // user can tap save to retry.
            activity.hideProgress();
            if (activity.saveBtn != null) {
                activity.saveBtn.setEnabled(true);
            }
            AppUtil.showShortMessage(activity.mContext,activity.getResources().getString(R.string.request_error));
        }

        @Override
        public void success(Result result, Response response) {
            activity.hideProgress();
            if (activity.saveBtn != null) {
                activity.saveBtn.setEnabled(true);
            }
            // When the result reports no success, only result.errorMsg is shown and the page stays
            // open with the typed value.
            if(result.success){
                if("昵称".equals(activity.title)){
                    activity.userInfo.nickName = nickName;
                    FaunaApplication.setUserInfo(activity.userInfo);
                    // One Intent carries the new nickname both as the activity result and, once
                    // its action is set, as the broadcast.
                    Intent data = new Intent();
                    data.putExtra("nickname",nickName);
                    activity.setResult(Activity.RESULT_OK,data);
                    activity.userInfoParam.nickName = nickName;
                    data.setAction("personal_receive_action");
                    activity.sendBroadcast(data);
                }
                // Goes back on any successful result, even when the title check fails and nothing
                // was stored.
                activity.goBack();
            }else{
                AppUtil.showShortMessage(activity.mContext, result.errorMsg);
            }
        }
    }
}
