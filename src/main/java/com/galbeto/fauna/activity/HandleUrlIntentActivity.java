/*
 * Turns an incoming fauna-b link into a jump to the matching page, then leaves itself. initView
 * reads the intent's scheme and data, matches the host ignoring case, copies query parameters into
 * a Bundle under the keys the target page reads, and starts that page for a result. The default
 * host and any unknown host open MainActivity and finish at once. Every other target returns here,
 * where onActivityResult opens MainActivity and finishes, so backing out of a linked page lands on
 * the main page. The progress overlay is never hidden here, so this page only ever shows as a
 * loading screen.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理跳转的URL意图。
 */
public class HandleUrlIntentActivity extends BaseActivity {
    /**
     * Shared request code for every page started below; onActivityResult tests the literal 1, so
     * the two values must change together.
     */
    private final int requestCode              = 1;                 //请求标识
    @InjectView(R.id.layout_progress) LinearLayout progressView;    //进度遮障

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handle_url_intent;
    }

    @Override
    protected void initView() {
        // Shown first and never hidden in this class, so the page looks like a loading overlay
        // while the target page opens.
        progressView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri data      = intent.getData();
        ULog.d("启动页面scheme:" + scheme);
        if (scheme != null && "fauna-b".equals(scheme) && data != null) {      //fauna-b协议
            String host = data.getHost();

            ULog.d("启动页面host:" + host);
            // Opened without a result, so no onActivityResult call will follow; this page has to
            // finish itself right away.
            if("default".equalsIgnoreCase(host)){                              //默认主页
                openActivity(MainActivity.class, null);
                finish();
            }else if ("goodsDetail".equalsIgnoreCase(host)) {                  //商品详情
                // goodsId is forwarded as the raw string, and is null if the link leaves it out.
                String goods           = data.getQueryParameter("goodsId");
                Bundle bundle          = new Bundle();
                bundle.putString("goodsId", goods);
                openActivityForResult(GoodsDetailActivity.class, bundle, requestCode);
            }else if("category".equalsIgnoreCase(host)){                       //品类
                String catId           = data.getQueryParameter("categoryId");
                Bundle bundle          = new Bundle();
                List<Integer> catIdList = new ArrayList<Integer>();
                // Integer.valueOf throws NumberFormatException for both a non-numeric and a
                // missing categoryId. So categoryId=12 gives [12], while categoryId=abc or no
                // parameter gives an empty list, which is still passed on.
                try {
                    catIdList.add(Integer.valueOf(catId));
                } catch (NumberFormatException e) {
                    ULog.d("无效categoryId:" + catId);
                }
                bundle.putIntegerArrayList("catIdList", (ArrayList<Integer>) catIdList);
                openActivityForResult(GoodsSearchActivity.class, bundle, requestCode);
            }else if("webView".equalsIgnoreCase(host)){                        //H5页面
                String url     = data.getQueryParameter("url");
                Bundle bundle  = new Bundle();
                bundle.putString("webUrl", url);
                openActivityForResult(WebPageActivity.class, bundle, requestCode);

            }else if ("activity".equalsIgnoreCase(host)) {                      //活动：组合、混批、秒杀
                String activityKind    = data.getQueryParameter("activityKind");//活动类别
                String activityKey     = data.getQueryParameter("activityKey");  //活动ID
                Bundle bundle          = new Bundle();
                bundle.putString("activityKey", activityKey);
                // The kind is matched ignoring case, and the same activityKey string goes to
                // whichever page is picked. An unknown or missing kind falls back to the main
                // page, the same as an unknown host.
                if ("ZH_KIND".equalsIgnoreCase(activityKind)){                  //打包
                    openActivityForResult(PackageActivity.class, bundle, requestCode);
                }else if ("HP_KIND".equalsIgnoreCase(activityKind)){            //混批
                    openActivityForResult(MixedBatchActivity.class, bundle, requestCode);
                }else if ("MS_KIND".equalsIgnoreCase(activityKind)){            //秒杀
                    openActivityForResult(SeckillingActivity.class, bundle, requestCode);
                }else{
                    openActivity(MainActivity.class, null);
                    finish();
                }

            } else if ("invoiceModify".equalsIgnoreCase(host)) {
                // invoiceApplyId is forwarded as the raw string, and is null when absent.
                String invoiceApplyId  = data.getQueryParameter("invoiceApplyId");
                Bundle bundle          = new Bundle();
                bundle.putString("invoiceApplyId", invoiceApplyId);
                openActivityForResult(InvoiceActivity.class, bundle, requestCode);

            } else if ("store".equalsIgnoreCase(host)) {                      //供应商页面
                String storeId  = data.getQueryParameter("storeId");
                Bundle bundle          = new Bundle();
                // storeId is stored as a long only when it is present and numeric. Otherwise the
                // Bundle has no storeId key and the store page opens with an empty Bundle.
                if (!TextUtils.isEmpty(storeId)){
                    try {
                        bundle.putLong("storeId", Long.parseLong(storeId));
                    } catch (NumberFormatException e) {
                        ULog.d("无效storeId:" + storeId);
                    }
                }
                openActivityForResult(StorePageActivity.class, bundle, requestCode);
            }else if ("orderDetail".equalsIgnoreCase(host)) {                  //订单详情
                String id               = data.getQueryParameter("id");
                String role             = data.getQueryParameter("role");
                Bundle bundle           = new Bundle();
                // A missing or non-numeric id leaves orderId out of the Bundle, the same way
                // storeId is handled above.
                if (!TextUtils.isEmpty(id)){
                    try {
                        bundle.putLong("orderId", Long.valueOf(id));
                    } catch (NumberFormatException e) {
                        ULog.d("无效id:" + id);
                    }
                }
                // Unlike the host, role is compared case-sensitively. S sets isBuyer false and B
                // sets it true; anything else, including a lowercase s, leaves isBuyer unset.
                if (!TextUtils.isEmpty(role)){
                    if ("S".equals(role)){                             //供应商
                        bundle.putBoolean("isBuyer", false);
                    }else if ("B".equals(role)){                      //采购商
                        bundle.putBoolean("isBuyer", true);
                    }
                }
                openActivityForResult(OrderDetailActivity.class, bundle, requestCode);
            }else if ("returnOrderDetail".equalsIgnoreCase(host)) {            //退单详情
                // Same parameter handling and the same orderId and isBuyer keys as orderDetail;
                // only the target page differs.
                String id               = data.getQueryParameter("id");
                String role             = data.getQueryParameter("role");
                Bundle bundle           = new Bundle();
                if (!TextUtils.isEmpty(id)){
                    try {
                        bundle.putLong("orderId", Long.valueOf(id));
                    } catch (NumberFormatException e) {
                        ULog.d("无效id:" + id);
                    }
                }
                if (!TextUtils.isEmpty(role)){
                    if ("S".equals(role)){                             //供应商
                        bundle.putBoolean("isBuyer", false);
                    }else if ("B".equals(role)){                      //采购商
                        bundle.putBoolean("isBuyer", true);
                    }
                }
                openActivityForResult(ReturnOrderDetailActivity.class, bundle, requestCode);
            }else{
                // Any host not matched above is treated like the default host.
                openActivity(MainActivity.class, null);
                finish();
            }
        }

    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void onBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the parameter, which shadows the field. resultCode and data are ignored, so any
        // return from a page started above, whether completed or cancelled, moves on to
        // MainActivity and closes this page.
        if(1 == requestCode){
            openActivity(MainActivity.class, null);
            finish();
        }
    }
}
