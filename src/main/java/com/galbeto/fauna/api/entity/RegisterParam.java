package com.galbeto.fauna.api.entity;

/**
 * Does not implement Serializable, unlike most neighbouring entities.
 */
public class RegisterParam  {


    public String mobilephone; //手机号码

    public String password;//输入密码

    public String verifyCode;//输入图片验证码

    public String messageVerifyCode;//短信验证码

    public String md5Password; //MD5加密后的密码

    public String appName; // 当前使用平台
}
