/*
 * Observable model of a withdraw bank card and its identity verification for Android data binding.
 * Fields are private; each has a getter marked @Bindable and a setter that stores the value and
 * then calls notifyPropertyChanged with a fixed integer id, telling bound views and listeners to
 * re-read the property with that id. The id must be the one the binding layer assigns to that
 * getter, or listeners for another property are told and the changed one goes stale.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/**
 * Extends BaseObservable, which supplies notifyPropertyChanged and keeps the registered
 * property-change callbacks that every setter below triggers.
 */
public class WithdrawCardVerifyInfo extends BaseObservable implements Serializable {

    private Long id;
    private Long cardId;
    private String idCard;
    private String name;
    /**
     * verifyFlowInstanceId and flowInstanceId are separate fields with separate setters; setting
     * one leaves the other unchanged.
     */
    private Long verifyFlowInstanceId;
    private String bankProvince;
    private String bankCity;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String bankCardFrontUrl;
    /**
     * Flags such as isWithdrawDefault and isWithdrawVerified are strings, so checks compare text
     * rather than test a boolean.
     */
    private String isWithdrawDefault;
    private String bankName;
    private String status;
    private String cardNo;
    private String bindMobile;
    private String isWithdrawVerified;
    private String verifyCode;
    private String failReason;
    private Long flowInstanceId;
    private String personPhotoUrl;
    private String verifyFlowStatus;

    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        // Assign first, then notify: listeners re-read the getter when told, so reversing these
        // lines would show them the old id.
        notifyPropertyChanged(7);
    }

    @Bindable
    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // No equality check comes first, so setting the same name again still fires a change and
        // bound views refresh.
        notifyPropertyChanged(82);
    }

    @Bindable
    public Long getVerifyFlowInstanceId() {
        return verifyFlowInstanceId;
    }

    public void setVerifyFlowInstanceId(Long verifyFlowInstanceId) {
        this.verifyFlowInstanceId = verifyFlowInstanceId;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
        notifyPropertyChanged(104);
    }

    @Bindable
    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
        notifyPropertyChanged(106);
    }

    @Bindable
    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this. idCardBackUrl = idCardBackUrl;
        notifyPropertyChanged(53);
    }

    @Bindable
    public String getBankCardFrontUrl() {
        return bankCardFrontUrl;
    }

    public void setBankCardFrontUrl(String bankCardFrontUrl) {
        this.bankCardFrontUrl = bankCardFrontUrl;
        notifyPropertyChanged(49);
    }

    @Bindable
    public String getIsWithdrawDefault() {
        return isWithdrawDefault;
    }

    public void setIsWithdrawDefault(String isWithdrawDefault) {
        this.isWithdrawDefault = isWithdrawDefault;
        notifyPropertyChanged(54);
    }
    
    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(87);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        // Stored as a raw string; nothing here limits it to known status values.
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
        notifyPropertyChanged(62);
    }
    
    @Bindable
    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
        notifyPropertyChanged(79);
    }
    
    @Bindable
    public String getIsWithdrawVerified() {
        return isWithdrawVerified;
    }

    public void setIsWithdrawVerified(String isWithdrawVerified) {
        this.isWithdrawVerified = isWithdrawVerified;
        notifyPropertyChanged(50);
    }
    
    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        notifyPropertyChanged(43);
    }

    @Bindable
    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getVerifyFlowStatus() {
        return verifyFlowStatus;
    }

    public void setVerifyFlowStatus(String verifyFlowStatus) {
        this.verifyFlowStatus = verifyFlowStatus;
        // verifyFlowStatus notifies under its own id, apart from status, so a change to one does
        // not refresh views bound to the other.
        notifyPropertyChanged(101);
    }

    @Bindable
    public String getPersonPhotoUrl() {
        return personPhotoUrl;
    }

    public void setPersonPhotoUrl(String personPhotoUrl) {
        this.personPhotoUrl = personPhotoUrl;
        notifyPropertyChanged(102);
    }

    @Bindable
    public Long getFlowInstanceId() {
        return flowInstanceId;
    }

    public void setFlowInstanceId(Long flowInstanceId) {
        this.flowInstanceId = flowInstanceId;
        // Uses its own id, separate from the one in setVerifyFlowInstanceId, so each flow id
        // refreshes only its own bindings.
        notifyPropertyChanged(89);
    }
}
