/*
 * Editable profile fields: sex as an Integer code and the nickname.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserInfoParam implements Serializable {
    public Integer sex;
    public String nickName;
}
