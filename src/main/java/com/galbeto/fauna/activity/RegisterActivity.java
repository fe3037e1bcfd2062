/*
 * Runs the registration screen: a captcha image, phone, password and captcha fields, a
 * service-agreement link and a loading overlay. The captcha is fetched when the views are set up
 * and again on each image tap. Submitting validates the inputs, posts the register request and, on
 * success, asks the server to send an SMS code, then opens the SMS-verification screen for a
 * result. The overlay is shown before each request and hidden at the start of each callback.
 * Result code 4 from a child screen reloads the captcha, and 3 closes this screen with result 5.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegisterPram;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Md5Utils;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends BaseActivity {
	@InjectView(R.id.header_title)
	TextView headerTitle;
	@InjectView(R.id.head_left_text)
	TextView headLeftText;

	@InjectView(R.id.user_password)
	TextView userPasswordText;
	
	@InjectView(R.id.user_mobile)
	TextView userMobileText;
	
	@InjectView(R.id.verifycode_text)
	TextView verifyCodeText;

	@InjectView(R.id.verifycode_image)
	ImageView verifyCodeImage;
	
	@InjectView(R.id.register_service)
	TextView serviceText;

	/**
	 * A LinearLayout used as the loading overlay, not an Android ProgressBar.
	 */
	@InjectView(R.id.loading_layout)
	LinearLayout mProgressBar;

	/**
	 * The bundle keys must match what MessageCodeVerifyActivity reads, and pageFrom tells it the
	 * user came from registration; request code 3 is passed along.
	 */
	private void goToMessageCodeVerify(String mobilephone,String password,String verifyCode){
		Bundle bundle=new Bundle();
		bundle.putString("mobilephone", mobilephone);
		bundle.putString("password", password);
		bundle.putString("verifyCode", verifyCode);
		bundle.putString("pageFrom", "page_from_register");
		redirectForResult(MessageCodeVerifyActivity.class, bundle, 3);
	}
	
	/**
	 * Called only from the register success callback, so the overlay is shown again here for the
	 * second request.
	 */
	final void submitRegister(final String mobilephone,final String password,final String verifyCode){
		mProgressBar.setVisibility(View.VISIBLE); 
		// The signature is the MD5 of the phone number followed by a fixed suffix, so the same
		// number always yields the same signature.
		String mobilepass=Md5Utils.getMD5Str(mobilephone+"SALT_PLACEHOLDER");// 手机号加盐后的MD5签名
		Net.getApi(UserApi.class).sendRegisterSMS(mobilephone, verifyCode, mobilepass,new Callback<Result>(){
			@Override
			public void success(Result r, Response response) {
				hideProgress();
				if (r.success) {
					AppUtil.showShortMessage(mContext, "短信验证码发送成功");
					goToMessageCodeVerify(mobilephone,password,verifyCode);
				} else {
					AppUtil.showShortMessage(mContext, r.errorMsg);
				}
			}

			@Override
			public void failure(RetrofitError err) {
				hideProgress();
				AppUtil.showShortMessage(mContext, getResources().getString(R.string.error));
			}
		});
	}
	
	/**
	 * Checks run in order and stop at the first failure with a single toast; for example, a valid
	 * number with an empty password shows the password prompt and sends nothing.
	 */
	private void validateAndRegister(){
		final String mobilephone=userMobileText.getText().toString();
		if (TextUtils.isEmpty(mobilephone)) {
			AppUtil.showShortMessage(mContext, "请输入手机号");
			return;
		}
		
		if (!AppUtil.isMobilePhoneNumber(mobilephone)) {
			AppUtil.showShortMessage(mContext, "请输入正确手机号");
			return;
		}
		
		final String password=userPasswordText.getText().toString();
		if (TextUtils.isEmpty(password)) {
			AppUtil.showShortMessage(mContext, "请输入密码");
			return;
		}
		final String verifyCode=verifyCodeText.getText().toString();
		if (TextUtils.isEmpty(verifyCode)) {
			AppUtil.showShortMessage(mContext, "请输入验证码");
			return;
		}
		
		mProgressBar.setVisibility(View.VISIBLE); 
		RegisterPram pram=new RegisterPram();
		pram.mobilephone=mobilephone;
		// Only the MD5 of the password goes into the request; the plain password is still passed
		// on to submitRegister and then into the verification screen's bundle.
		pram.md5Password=Md5Utils.getMD5Str(password);
		pram.verifyCode=verifyCode;
		Net.getApi(UserApi.class).register(pram,new Callback<Result>() {

			@Override
			public void success(Result r, Response response) {
				hideProgress();
				if (r.success) {
					// Register success does not finish this screen; it chains into the SMS
					// request.
					submitRegister(mobilephone,password,verifyCode);
				}else{
					AppUtil.showShortMessage(mContext, r.errorMsg);
				}
			}

			@Override
			public void failure(RetrofitError err) {
				hideProgress();
				ULog.d(err.toString());
				AppUtil.showShortMessage(mContext, getResources().getString(R.string.error));
			}
		});
	}
	
	private void loadVerifyCode(){
		mProgressBar.setVisibility(View.VISIBLE); 
		Net.getApi(UserApi.class).getVerifyCode(new Callback<Result<String>>() {

			@Override
			public void success(Result<String> r, Response response) {
				hideProgress();
				if(r.success){
					// r.data is a Base64 image; if decoding yields no bitmap, the previous captcha
					// image stays on screen.
					Bitmap bitmap=AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(r.data));
					if (bitmap != null) {
						Drawable drawable = new BitmapDrawable(bitmap);
						verifyCodeImage.setImageDrawable(drawable);
					}
				}else{
					AppUtil.showShortMessage(mContext, r.errorMsg);
				}
			}
			
			@Override
			public void failure(RetrofitError err) {
				hideProgress();
				ULog.d(err.toString());
				AppUtil.showShortMessage(mContext, getResources().getString(R.string.error));
			}
		});
	}
	
	final void hideProgress(){
		// The null check lets this run even when the overlay field is not set.
		if(mProgressBar!=null&&mProgressBar.getVisibility()==View.VISIBLE){
			mProgressBar.setVisibility(View.GONE); 
		}
	}
	
	@OnClick({R.id.head_left_text,R.id.register_button,R.id.verifycode_image,R.id.register_service,R.id.loading_layout})
	void OnClickListener(View v){
		// loading_layout is bound here but has no case, so its clicks do nothing. Back and the
		// agreement link skip the fast-double-click check.
		switch (v.getId()) {
		case R.id.head_left_text:
			goBack();
			break;

		case R.id.verifycode_image:
			if(!FaunaCommonUtil.isFastDoubleClick()){
				loadVerifyCode();
			}
			break;
					
		case R.id.register_service:
			Bundle bundle=new Bundle();
			// The agreement page URL is the service base address plus a fixed path.
			bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress()+"/fauna/user/regProtocol");
			bundle.putString("title", "服务协议");
			redirect(WebPageActivity.class, bundle);
			break;
		case R.id.register_button:
			if(!FaunaCommonUtil.isFastDoubleClick()){
				validateAndRegister();
			}
			break;
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initViews() {
		headerTitle.setText("快速注册");
		// setCompoundDrawables uses the drawable's own bounds, so the back icon is sized to a 20dp
		// square first.
		int u = AppUtil.dp2px(20.0F);
		Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, u, u);
		headLeftText.setCompoundDrawables(drawable, null, null, null);
		// setFlags replaces the paint's flags with just the underline flag, so the agreement text
		// is drawn underlined.
		serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loadVerifyCode();
	}

	@Override
	protected void initListeners() {// 监听事件
		
	}

	@Override
	protected void initData() {// 设置数据
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode; any code other than 4 or 3 does nothing.
		if(resultCode==4){//重新加载验证码
			loadVerifyCode();
		}else if (resultCode==3) {
			// Hands result 5 back to whoever opened this screen before closing it.
			this.setResult(5);//关闭当前页面
			this.finish();
		}
	}

}
