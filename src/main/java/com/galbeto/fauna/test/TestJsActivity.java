/*
 * Test screen built around a BridgeWebView. On first focus it loads a test page. Tapping the
 * button calls the page's "nativeNotificationFired" handler with a JSON WebViewJSParam whose
 * notiName is "userDidLogin". The page's reply is parsed as JSON, and its "isCanBuy" field picks
 * which of two snackbar texts is shown. onDestroy takes down the WebView before the base class
 * runs.
 */
package com.galbeto.fauna.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WebViewJSParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

public class TestJsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.goods_number)
    EditText goodsNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_test;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
        button.setOnClickListener(this);
        webView.loadUrl("http://192.168.2.103:8082/cauna/clora/jsTest.html");
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    public void onClick(View v) {
        ULog.d("点击了按钮====================》1");
        // Only the bound button triggers the call; any other view routed to this listener just
        // logs the first line.
        if (button.equals(v)) {
            ULog.d("点击了按钮====================》2");

            WebViewJSParam param = new WebViewJSParam();
            param.notiName = "userDidLogin";
            webView.callHandler("nativeNotificationFired", new Gson().toJson(param), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    ULog.d("点击了按钮====================》3"+data);

                    // Only the exact string "true" gives the first snackbar text; a missing field
                    // or any other value gives the second.
                    String isCanBuy = AppUtil.getJsonStringValue(AppUtil.getJSONObject(data), "isCanBuy");
                    if ("true".equals(isCanBuy)) {
                        showShortSnackbar("可以购买");
                    } else {
                        showShortSnackbar("不可以购买");
                    }

                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView is destroyed before super.onDestroy runs; the
        // null check covers a field already cleared by unbind.
        WebView webView = this.webView;
        if (webView != null) {
            webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }


}
