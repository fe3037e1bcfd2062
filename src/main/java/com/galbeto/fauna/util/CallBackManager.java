/*
 * Routes UI events between screens through one process-wide instance that keeps a listener slot
 * for each event kind. A screen registers by calling a setter, which replaces any listener already
 * in that slot. Another component fires the event through the matching notify or on method, which
 * passes the arguments on unchanged; most of these do nothing while the slot is empty. Store-photo
 * deletion is the one event that can reach several receivers, through a single slot plus a list.
 * init must run once before any getIns call, and slots stay filled until they are replaced or
 * cleared.
 */
package com.galbeto.fauna.util;

import android.app.Dialog;

import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.Result;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no data besides listener references. Only the add and remove methods for store-photo
 * listeners take a lock, so setters and notifiers called from different threads are not ordered
 * against each other.
 */
public class CallBackManager {

    /**
     * Created by init and never reset, so this instance and its registered listeners live for the
     * whole process.
     */
    private static CallBackManager ins;

    private CallBackManager() {

    }

    /**
     * Does not create the instance lazily: calling this before init throws RuntimeException, so
     * init has to run at application startup, before any screen or dialog fires an event.
     */
    public static synchronized CallBackManager getIns() {
        if (ins == null) {
            throw new RuntimeException("Please init CallbackManager in your application first!");
        } else {
            return ins;
        }
    }

    /**
     * A second call keeps the existing instance, and with it every listener already registered.
     */
    public static synchronized void init(){
        if (ins == null) {
            ins = new CallBackManager();
        }
    }


    /**
     * Single receiver for the search confirm event; a later set replaces the earlier one.
     */
    private MyCallBack.OnSearchRightConfirmBtnClickListener onSearchRightConfirmBtnClickListener;

    public void setOnSearchRightConfirmBtnClickListener(MyCallBack.OnSearchRightConfirmBtnClickListener onSearchRightConfirmBtnClickListener) {
        this.onSearchRightConfirmBtnClickListener = onSearchRightConfirmBtnClickListener;
    }

    /**
     * Clears the slot even if another screen has registered since, so only the current owner
     * should call it.
     */
    public void removeSearchRightConfirmBtnClick() {
        onSearchRightConfirmBtnClickListener = null;
    }

    /**
     * params is passed through as the same varargs array; its meaning is agreed between caller and
     * listener and is not checked here.
     */
    public void notifySearchRightConfirmBtnClick(String key, Object... params) {
        if (onSearchRightConfirmBtnClickListener != null) {
            onSearchRightConfirmBtnClickListener.onSearchRightConfirmBtnClick(key, params);
        }
    }

    private MyCallBack.ConnectUsWindowShowListener connectUsWindowShowListener;

    public void setConnectUsWindowShowListener(MyCallBack.ConnectUsWindowShowListener connectUsWindowShowListener) {
        this.connectUsWindowShowListener = connectUsWindowShowListener;
    }

    /**
     * show is forwarded as given; with no listener set, the request is dropped silently.
     */
    public void showConnectUsWindow(boolean show) {
        if (connectUsWindowShowListener != null) {
            connectUsWindowShowListener.setConnectUsWindowShow(show);
        }
    }


    private MyCallBack.ConnectUsToastShowListener connectUsToastShowListener;

    public void setConnectUsToastShowListener(MyCallBack.ConnectUsToastShowListener connectUsToastShowListener) {
        this.connectUsToastShowListener = connectUsToastShowListener;
    }

    public void showConnectUsToast(boolean show) {
        if (connectUsToastShowListener != null) {
            connectUsToastShowListener.setConnectUsToastShow(show);
        }
    }


    private MyCallBack.CustomDialogCallback customDialogCallback;

    public void setCustomDialogCallback(MyCallBack.CustomDialogCallback customDialogCallback) {
        this.customDialogCallback = customDialogCallback;
    }

    /**
     * The dialog is handed over and not dismissed here, so the listener decides whether to close
     * it.
     */
    public void onConfirmBtnClicked(Dialog dialog) {
        if (customDialogCallback != null) {
            customDialogCallback.onConfirmBtnClickEvent(dialog);
        }
    }

    private MyCallBack.OnFeedbackClickListener onFeedbackClickListener;

    public void setOnFeedbackClickListener(MyCallBack.OnFeedbackClickListener onFeedbackClickListener) {
        this.onFeedbackClickListener = onFeedbackClickListener;
    }

    public void onFeedbackClickEvent() {
        onFeedbackClickListener.onFeedbackClick();
    }

    private MyCallBack.OnSelectCarBrandResult onSelectCarBrandResult;

    public void setOnSelectCarBrandResult(MyCallBack.OnSelectCarBrandResult onSelectCarBrandResult) {
        this.onSelectCarBrandResult = onSelectCarBrandResult;
    }

    public void notifyOnSelectCarBrandResult(String model, CarCategoryInfo carCategoryInfo) {
        if (onSelectCarBrandResult != null) {
            onSelectCarBrandResult.onSelectCarBrandResultListener(model, carCategoryInfo);
        }

    }

    /**
     * Single slot filled by setDeleteStorePhotoListener; it receives each deletion before any
     * listener in the list.
     */
    private MyCallBack.DeleteStorePhotoListener deleteStorePhotoListener;
    /**
     * Created on the first non-null add and kept afterwards even when emptied, so null here means
     * no listener was ever added.
     */
    private List<MyCallBack.DeleteStorePhotoListener> deleteStorePhotoListenerList;

    public void addDeleteStorePhotoListener(MyCallBack.DeleteStorePhotoListener listener) {
        // Shares one lock with removeDeleteStorePhotoListener around the null check and lazy
        // creation, so two concurrent first adds cannot each create a list and lose a listener.
        synchronized (CallbackManager.class) {
            // A null listener is ignored rather than stored, which keeps null entries out of the
            // notify loop.
            if (listener == null) {
                return;
            }
            if (deleteStorePhotoListenerList == null) {
                deleteStorePhotoListenerList = new ArrayList<>();
            }
            // Duplicates are not checked; adding the same listener twice makes it fire twice per
            // notification.
            deleteStorePhotoListenerList.add(listener);
        }
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice must be removed
     * twice. The listener given to setDeleteStorePhotoListener is cleared here too, as its screens
     * unregister through this method.
     */
    public void removeDeleteStorePhotoListener(MyCallBack.DeleteStorePhotoListener listener) {
        synchronized (CallbackManager.class) {
            if (deleteStorePhotoListener == listener) {
                deleteStorePhotoListener = null;
            }
            if (deleteStorePhotoListenerList == null) {
                return;
            }
            deleteStorePhotoListenerList.remove(listener);
        }
    }


    /**
     * Does not touch the list, so a listener that is both set here and added is called twice.
     */
    public void setDeleteStorePhotoListener(MyCallBack.DeleteStorePhotoListener deleteStorePhotoListener) {
        this.deleteStorePhotoListener = deleteStorePhotoListener;
    }

    /**
     * Calls the set listener, then added listeners in insertion order; the loop is skipped if none was ever added. A
     * listener that adds or removes listeners during this loop makes the ArrayList throw
     * ConcurrentModificationException.
     */
    public void notifyDeleteStorePhoto(String key,int position, Object... params) {
        if (deleteStorePhotoListener != null) {
            deleteStorePhotoListener.onDeleteStorePhotoListener(key, position, params);
        }
        if (deleteStorePhotoListenerList == null) {
            return;
        }
        // The loop variable shadows the field of the same name; inside the loop it is the list
        // entry.
        for (MyCallBack.DeleteStorePhotoListener deleteStorePhotoListener : deleteStorePhotoListenerList) {
            deleteStorePhotoListener.onDeleteStorePhotoListener(key,position, params);
        }
    }

    private MyCallBack.InputNumberResult inputNumberResult;

    public void setInputNumberResult(MyCallBack.InputNumberResult inputNumberResult) {
        this.inputNumberResult = inputNumberResult;
    }

    /**
     * The input window reports its accepted text here with its title as classify, so one listener
     * tells windows apart by classify.
     */
    public void notifyInputResultChanged(String result,String classify){
        if(inputNumberResult != null){
            inputNumberResult.getInputNumberResult(result,classify);
        }
    }

    private MyCallBack.NetworkDeleteImgResult networkDeleteImgResult;

    public void setNetworkDeleteImgSucc(MyCallBack.NetworkDeleteImgResult networkDeleteImgResult) {
        this.networkDeleteImgResult = networkDeleteImgResult;
    }

    /**
     * isSuccess is forwarded as given; the manager keeps no record of outcomes.
     */
    public void onNetworkDeleteImgSucc(boolean isSuccess) {
        if (networkDeleteImgResult != null) {
            networkDeleteImgResult.networkDeleteImgResult(isSuccess);
        }
    }

    private MyCallBack.RequestNetwork2DeleteImg requestNetwork2DeleteImg;

    public void setRequestNetwork2DeleteImg(MyCallBack.RequestNetwork2DeleteImg requestNetwork2DeleteImg) {
        this.requestNetwork2DeleteImg = requestNetwork2DeleteImg;
    }

    /**
     * position is not range-checked here; it goes straight to the listener.
     */
    public void notifyRequestNetwork2DeleteImg(int position) {
        if (requestNetwork2DeleteImg != null) {
            requestNetwork2DeleteImg.requestNetwork2DeleteImg(position);
        }
    }

    private MyCallBack.OnEvent onEvent;

    public void setOnEvent(MyCallBack.OnEvent onEvent) {
        this.onEvent = onEvent;
    }

    /**
     * Generic channel: every firing site shares this one listener, which must tell events apart
     * from params alone.
     */
    public void onEvent(Object... params) {
        if (onEvent != null) {
            onEvent.onEvent(params);
        }
    }

    private MyCallBack.CustomSpecListener customSpecListener;

    public void setCustomSpecListener(MyCallBack.CustomSpecListener customSpecListener) {
        this.customSpecListener = customSpecListener;
    }

    /**
     * price arrives as an int here, unlike the BigDecimal used by the total fee callback.
     */
    public void onCustomSpec(int position, String spec, String customSpec, int price) {
        if (customSpecListener != null) {
            customSpecListener.customSpecification(position, spec, customSpec, price);
        }

    }

    private MyCallBack.LogisticsJsonSendToServerListener logisticsJsonSendToServerListener;

    public void setLogisticsJsonSendToServerListener(MyCallBack.LogisticsJsonSendToServerListener logisticsJsonSendToServerListener) {
        this.logisticsJsonSendToServerListener = logisticsJsonSendToServerListener;
    }

    /**
     * Success and failure of the same send reach the same listener, through onSendResult and
     * onError; neither clears the slot.
     */
    public void onLogisticsJsonSendToServerResult(Result<LogisticsInfo> r) {
        if (logisticsJsonSendToServerListener != null) {
            logisticsJsonSendToServerListener.onSendResult(r);
        }
    }

    public void onLogisticsJsonSendToServerError(Throwable error) {
        if (logisticsJsonSendToServerListener != null) {
            logisticsJsonSendToServerListener.onError(error);
        }
    }
    private MyCallBack.OnConnectUsWindowClickListener onConnectUsWindowClickListener;

    public void setOnConnectUsWindowClickListener(MyCallBack.OnConnectUsWindowClickListener onConnectUsWindowClickListener) {
        this.onConnectUsWindowClickListener = onConnectUsWindowClickListener;
    }

    public void onConnectUsWindowClick() {
        if (onConnectUsWindowClickListener != null) {
            onConnectUsWindowClickListener.onConnectUsWindowClick();
        }
    }

    public void setOnSelectCarResult(MyCallBack.OnSelectCarResult onSelectCarResult) {
        this.onSelectCarResult = onSelectCarResult;
    }

    private MyCallBack.OnSelectCarResult onSelectCarResult;

    public void notifySelectCarResult(CarCategoryInfo carCategoryInfo) {
        if (onSelectCarResult != null) {
            onSelectCarResult.onSelectCarResultListener(carCategoryInfo);
        }
    }

    private MyCallBack.GoodsDialogTotalFeeChangeListener goodsDialogTotalFeeChangeListener;

    public void setGoodsDialogTotalFeeChangeListener(MyCallBack.GoodsDialogTotalFeeChangeListener goodsDialogTotalFeeChangeListener){
        this.goodsDialogTotalFeeChangeListener = goodsDialogTotalFeeChangeListener;
    }

    /**
     * Clears the slot even if another dialog has registered since.
     */
    public void removeGoodsDialogTotalFeeChangeListener(){
        goodsDialogTotalFeeChangeListener = null;
    }

    /**
     * price and num are forwarded separately; any total is left to the listener to compute.
     */
    public void onGoodsDialogTotalFeeChange(BigDecimal price,int num){
        if (goodsDialogTotalFeeChangeListener != null){
            goodsDialogTotalFeeChangeListener.onTotalFeeChanged(price,num);
        }
    }

    private MyCallBack.OnStoreApplyResult storeApplyResult;

    public void setStoreApplyResult(MyCallBack.OnStoreApplyResult storeApplyResult) {
        this.storeApplyResult = storeApplyResult;
    }

    /**
     * Carries no arguments, so it only signals that the apply result changed.
     */
    public void notifyStoreApplyResultChanged() {
        if (storeApplyResult != null) {
            storeApplyResult.OnStoreApplyResult();
        }
    }

}
