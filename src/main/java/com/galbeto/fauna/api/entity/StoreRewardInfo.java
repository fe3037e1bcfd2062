/*
 * Holds a store's reward figures as returned by the API: a sales mobile, total, order, comment and
 * store-level awards, same-period comparisons, and a rule URL. Every field is private and read
 * through a @Bindable getter; each setter stores the value and then calls notifyPropertyChanged
 * with its own fixed id, so bound layouts redraw just that value.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * api 返回
 */

public class StoreRewardInfo extends BaseObservable implements Serializable {
    private String salesMobile;//  与bizMobile相同
    private BigDecimal totalAward;//  --总奖励
    private BigDecimal totalAmount;//  --总销售指标
    private BigDecimal totalAwardTD;// --总奖励目标 与同期相比
    private BigDecimal orderAward;//   -- 订单奖励
    private BigDecimal orderAwardTD;//   --同期订单奖励
    private BigDecimal commentAward;
    private BigDecimal commentAwardTD;
    private BigDecimal storeLevelAward;
    private String awardRuleUrl;


    @Bindable
    public String getSalesMobile() {
        return salesMobile;
    }

    /**
     * The value is stored before notifying, so a view that reads getSalesMobile() in the callback
     * sees the new number; each setter below keeps the same order.
     */
    public void setSalesMobile(String salesMobile) {
        this.salesMobile = salesMobile;
        notifyPropertyChanged(77);
    }
    @Bindable()
    public BigDecimal getTotalAward() {
        return totalAward;
    }

    /**
     * Each setter passes a different fixed id; it has to be the id generated for the matching
     * getter, or the view bound to that property is not refreshed.
     */
    public void setTotalAward(BigDecimal totalAward) {
        this.totalAward = totalAward;
        notifyPropertyChanged(17);
    }

    @Bindable
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
        notifyPropertyChanged(78);
    }

    @Bindable
    public BigDecimal getTotalAwardTD() {
        return totalAwardTD;
    }

    public void setTotalAwardTD(BigDecimal totalAwardTD) {
        this.totalAwardTD = totalAwardTD;
        notifyPropertyChanged(28);
    }

    @Bindable
    public BigDecimal getOrderAward() {
        return orderAward;
    }

    public void setOrderAward(BigDecimal orderAward) {
        this.orderAward = orderAward;
        notifyPropertyChanged(96);
    }
    @Bindable
    public BigDecimal getOrderAwardTD() {
        return orderAwardTD;
    }

    public void setOrderAwardTD(BigDecimal orderAwardTD) {
        this.orderAwardTD = orderAwardTD;
        notifyPropertyChanged(84);
    }
    @Bindable
    public BigDecimal getCommentAward() {
        return commentAward;
    }

    public void setCommentAward(BigDecimal commentAward) {
        this.commentAward = commentAward;
        notifyPropertyChanged(109);
    }
    @Bindable
    public BigDecimal getCommentAwardTD() {
        return commentAwardTD;
    }

    public void setCommentAwardTD(BigDecimal commentAwardTD) {
        this.commentAwardTD = commentAwardTD;
        notifyPropertyChanged(22);
    }
    @Bindable
    public BigDecimal getStoreLevelAward() {
        return storeLevelAward;
    }

    /**
     * storeLevelAward has no same-period counterpart, unlike the total, order and comment awards.
     */
    public void setStoreLevelAward(BigDecimal storeLevelAward) {
        this.storeLevelAward = storeLevelAward;
        notifyPropertyChanged(25);
    }
    @Bindable
    public String getAwardRuleUrl() {
        return awardRuleUrl;
    }

    public void setAwardRuleUrl(String awardRuleUrl) {
        this.awardRuleUrl = awardRuleUrl;
        notifyPropertyChanged(95);
    }
}
