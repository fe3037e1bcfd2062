/*
 * Carries a random code and an invitation code as two strings.
 */
package com.galbeto.fauna.api.entity;

/**
 * 功能：扫码领券
 */
public class ScanCodeParam {

    public String randomCode;

    public String invitationCode;
}
