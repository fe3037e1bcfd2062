// Stand-in for Tencent IM SDK's TIMCallBack: result of an IM operation.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
