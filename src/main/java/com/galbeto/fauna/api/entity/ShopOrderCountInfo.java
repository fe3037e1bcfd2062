/*
 * Holds order counts for each tab in an Android data-binding layout. Each count has a @Bindable
 * getter that bound views read. Each setter stores the value and then calls notifyPropertyChanged
 * with that property's numeric id, so those views refresh. The fields are also public, and writing
 * one directly skips the notification, leaving bound views on the old value. Every count is a
 * nullable Integer and stays null until set.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class ShopOrderCountInfo extends BaseObservable implements Serializable{
    public Integer allOrderNum; //(alias="allOrderNum",desc="all(全部单)") //全部单总数
    public Integer preOrderSaleNum; //(alias="preOrderSaleNum",desc="preOrderSale(预售单)") //副品牌预售单
    public Integer pendingOrderNum; //(alias="pendingOrderNum",desc="pending(待付款)") //待付款总数
    public Integer sendOrderNum; //(alias="sendOrderNum",desc="send(待发货)") //待发购总数
    public Integer returningOrderNum; //(alias="returningOrderNum",desc="returning(退换)") //退换货总数
    public Integer receiveOrderNum; //(alias="receiveOrderNum",desc="receive(待收单)") //待收单总数
    public Integer finishOrderNum; //(alias="finishOrderNum",desc="finish(已完成)") //已完成总数,
    public Integer readySendOrderNum; //(alias=readySendOrderNum,desc="readySend(待发货)") //待发货总数,
    public Integer allReturnOrderNum; //(alias=allReturnOrderNum,desc="allReturn(售后服务)") //退换货总数

    @Bindable
    public Integer getAllOrderNum() {
        return allOrderNum;
    }

    @Bindable
    public Integer getPreOrderSaleNum() {
        return preOrderSaleNum;
    }

    @Bindable
    public Integer getPendingOrderNum() {
        return pendingOrderNum;
    }

    @Bindable
    public Integer getSendOrderNum() {
        return sendOrderNum;
    }

    @Bindable
    public Integer getReceiveOrderNum() {
        return receiveOrderNum;
    }

    @Bindable
    public Integer getFinishOrderNum() {
        return finishOrderNum;
    }

    @Bindable
    public Integer getReturningOrderNum() {
        return returningOrderNum;
    }

    @Bindable
    public Integer getReadySendOrderNum() {
        return readySendOrderNum;
    }

    @Bindable
    public Integer getAllReturnOrderNum() {
        return allReturnOrderNum;
    }

    // notifyPropertyChanged ids are the generated data binding BR values
    public void setAllOrderNum(Integer allOrderNum) {
        // Store first and notify second, so views that re-read on the signal see the new value.
        this.allOrderNum = allOrderNum;
        // Each literal must equal the id generated for the matching getter; a wrong number
        // refreshes some other property and leaves this one stale.
        notifyPropertyChanged(108);
    }

    public void setPreOrderSaleNum(Integer preOrderSaleNum) {
        this.preOrderSaleNum = preOrderSaleNum;
        notifyPropertyChanged(61);
    }

    public void setPendingOrderNum(Integer pendingOrderNum) {
        this.pendingOrderNum = pendingOrderNum;
        notifyPropertyChanged(65);
    }

    public void setSendOrderNum(Integer sendOrderNum) {
        this.sendOrderNum = sendOrderNum;
        // For example, setSendOrderNum(3) stores 3 and then signals 85, so views bound to
        // sendOrderNum call getSendOrderNum and show 3.
        notifyPropertyChanged(85);
    }

    public void setReceiveOrderNum(Integer receiveOrderNum) {
        this.receiveOrderNum = receiveOrderNum;
        notifyPropertyChanged(35);
    }

    public void setFinishOrderNum(Integer finishOrderNum) {
        this.finishOrderNum = finishOrderNum;
        notifyPropertyChanged(56);
    }

    public void setReturningOrderNum(Integer returningOrderNum) {
        this.returningOrderNum = returningOrderNum;
        notifyPropertyChanged(92);
    }

    public void setReadySendOrderNum(Integer readySendOrderNum) {
        this.readySendOrderNum = readySendOrderNum;
        notifyPropertyChanged(14);
    }

    public void setAllReturnOrderNum(Integer allReturnOrderNum) {
        this.allReturnOrderNum = allReturnOrderNum;
        // Passing null is allowed; it is stored and notified like any value.
        notifyPropertyChanged(47);
    }

}
