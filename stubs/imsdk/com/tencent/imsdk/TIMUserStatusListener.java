// Stand-in for Tencent IM SDK's TIMUserStatusListener: hears that this device was signed out by another sign-in.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
}
