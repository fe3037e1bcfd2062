// Stand-in for UMeng share's UMSsoHandler: no sign-in screen of another app is ever opened, so there is no result.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
