/*
 * Groups single-purpose callback interfaces as nested types for the rest of the app to implement;
 * they hold no state or behaviour.
 */
package com.galbeto.fauna.util;

import android.app.Dialog;
import android.content.Intent;

import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.Result;

import java.math.BigDecimal;

public class MyCallBack {


    /**
     * Takes varargs, so sender and receiver must agree on the order and types of the arguments.
     */
    public interface OnEvent{
        void onEvent(Object... args);
    }

    public interface OnConnectUsWindowClickListener{
        void onConnectUsWindowClick();
    }

    public interface ConnectUsWindowShowListener{
        void setConnectUsWindowShow(boolean show);
    }

    public interface ConnectUsToastShowListener{
        void setConnectUsToastShow(boolean show);
    }

    public interface OnFeedbackClickListener{
        void onFeedbackClick();
    }

    /**
     * Reports the new total as an exact BigDecimal together with an int type code.
     */
    public interface GoodsDialogTotalFeeChangeListener{
        void onTotalFeeChanged(BigDecimal amount, int courseEndType);
    }

    public interface CustomDialogCallback{
        void onConfirmBtnClickEvent(Dialog dialog);
    }

    /**
     * The method has the same name as its interface.
     */
    public interface OnStoreApplyResult{
        void OnStoreApplyResult();
    }

    public interface OnSearchRightConfirmBtnClickListener{
        void onSearchRightConfirmBtnClick(String barcodeStr, Object... args);
    }

    /**
     * Carries an Intent and a request code, matching the shape of an activity result.
     */
    public interface OnSelectPhotoResult{
        void onSelectPhotoResul(Intent data, int requestCode);
    }

    /**
     * Splits outcomes into two methods: a parsed Result on success or a Throwable on failure.
     */
    public interface LogisticsJsonSendToServerListener{
        void onSendResult(Result<LogisticsInfo> result);
        void onError(Throwable error);
    }

    public interface OnSelectCarResult{
        void onSelectCarResultListener(CarCategoryInfo carCategoryBean);
    }


    /**
     * Passes the brand string alongside the selected category info.
     */
    public interface OnSelectCarBrandResult {
        void onSelectCarBrandResultListener(String carBrand, CarCategoryInfo carCategoryBean);
    }

    public interface ShowPointOrNot {
        void showPointOrNot();
    }

    public interface CustomSpecListener{
        void customSpecification(int fixedPosition,String parentName, String childName, int type);
    }

    public interface NetworkDeleteImgResult{
        void networkDeleteImgResult(boolean result);
    }

    public interface RequestNetwork2DeleteImg{
        void requestNetwork2DeleteImg(int fixedPosition);
    }

    /**
     * Extra varargs after the photo type and position are free-form and left to the implementer to
     * read.
     */
    public interface DeleteStorePhotoListener{
        void onDeleteStorePhotoListener(String photoType,int fixedPosition,  Object... args);
    }

    public interface InputNumberResult{
        void getInputNumberResult(String number, String markStates);
    }




}
