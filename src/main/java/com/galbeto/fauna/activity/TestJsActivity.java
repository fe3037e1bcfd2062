/*
 * Loads a page into a bridge web view and, on a button tap, sends that page a JSON notification
 * through the bridge, then reports from the page's reply whether purchase is allowed. initView
 * relies on the injected views already being in place, and the web view is torn down in onDestroy.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WebViewJSParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

public class TestJsActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.test_js_webv)
    BridgeWebView webView;

    @InjectView(R.id.test_js_button)
    Button button;
    @InjectView(R.id.number)
    EditText goodsNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_js;
    }

    @Override
    protected void initView() {
        button.setOnClickListener(this);

        webView.loadUrl("http://203.0.113.10:8082/cauna/clora/jsTest.html");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onExtraLoaded() {

    }

    @Override
    public void onClick(View v) {
        ULog.d("点击了按钮====================》1");
        if (button.equals(v)) {
            ULog.d("点击了按钮====================》2");

            // Gson turns the param into a JSON string, the form in which callHandler passes it to
            // the page's nativeNotificationFired handler.
            final WebViewJSParam param = new WebViewJSParam();
            param.notiName = "userDidLogin";
            Gson gson = new Gson();
            String value = gson.toJson(param);
            webView.callHandler("nativeNotificationFired", value, new CallBackFunction() {
                @Override
                public void onCallback(String data) {
                    ULog.d("点击了按钮====================》3" + data);

                    String isCanBuy = AppUtil.getJsonStringValue(AppUtil.getJSONObject(data), "isCanBuy");
                    // Only the exact string true in the reply's isCanBuy field shows the can-buy
                    // message; any other value, including false, shows the cannot-buy message.
                    if ("true".equals(isCanBuy)) {
                        AppUtil.showShortMessage(context, "可以购买");
                    } else {
                        AppUtil.showShortMessage(context, "不可以购买");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before its views were injected; child views
        // are removed before destroy releases the web view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
