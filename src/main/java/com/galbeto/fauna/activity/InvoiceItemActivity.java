/*
 * Lets the user pick one or more invoice item names from a list loaded from the server, and
 * returns the picks to the caller. loadInvoiceItems fetches the names through InvoiceApi. On
 * success it fills itemNames and a parallel itemChecked list, and buildItemViews then draws one
 * tappable row per name, pre-checking names found in the InvoiceInfo passed in the intent under
 * itemList. Tapping a row flips its icon and its itemChecked entry, and submitSelection sends the
 * checked names back as a string list under itemList. Of the progress, network-failure and
 * server-error panels, a load shows at most one at a time.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.InvoiceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 开票项目
 * */
public class InvoiceItemActivity extends BaseActivity {
    @InjectView(R.id.text_title)        TextView headerTitle;             //头部标题
    @InjectView(R.id.text_nav_left)     TextView headLeftText;            //返回键
    @InjectView(R.id.layout_item_list)  LinearLayout itemLayout;          //开票项目列表
    @InjectView(R.id.layout_progress)   LinearLayout progressView;        //进度遮障
    @InjectView(R.id.layout_loading_fail) LinearLayout loadingFailView;   //加载失败时页面
    @InjectView(R.id.layout_load_error) LinearLayout loadingErrorView;    //错误提示页面
    @InjectView(R.id.text_error_msg) TextView loadingErrorMsgText;        //错误提示文字

    /**
     * itemNames and itemChecked are index-aligned: entry i of itemChecked says whether
     * itemNames.get(i) is selected. Both are rebuilt together on each successful load.
     */
    List<String> itemNames    = new ArrayList<>();      //项目名称列表
    List<Boolean> itemChecked = new ArrayList<>();      //项目选择列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_item;
    }

    @Override
    protected void initView() {
        headerTitle.setText("开票项目");
        final int paddings = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_left_blue);
        // setCompoundDrawables uses the bounds already set on the drawable, so the back arrow is
        // drawn as a square of AppUtil.dp2px(20) on each side.
        drawable.setBounds(0,0,paddings,paddings);
        headLeftText.setCompoundDrawables(drawable,null,null,null);
        loadInvoiceItems();
    }

    @Override
    protected void refresh() {
        loadInvoiceItems();
    }

    @Override
    protected void onBack(){
        closePage();
    }

    @OnClick({R.id.text_nav_left, R.id.fl_right_replace, R.id.loadBtn, R.id.loadDetailBtn})
    void onClickListener(View view) {
        // loadBtn reloads the list, while loadDetailBtn closes the page the same way as the back
        // key.
        switch (view.getId()) {
            case R.id.text_nav_left:                 //返回键
                closePage();
                break;
            case R.id.fl_right_replace:              //提交按钮
                 submitSelection();
                break;
            case R.id.loadBtn:                       //点击重新加载
                loadInvoiceItems();
                break;
            case  R.id.loadDetailBtn:
                closePage();
                break;
        }
    }

    /**********************************方法***************************************************/
    /**
     * 加载开票项目列表
     * */
    private void loadInvoiceItems(){
        // Resets to the loading state first, so a retry from either failure panel hides that panel
        // while the request runs.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Net.create(InvoiceApi.class).getInvoiceItems(new Callback<Result<List<String>>>() {
            @Override
            public void success(Result<List<String>> result, Response response) {
                handleResult(result, response);
            }

            public void handleResult(Result<List<String>> result, Response response){
                // A successful result with null data hides the panels but leaves the previous
                // names, checks and rows unchanged.
                if (result.success) {
                    if (result.data != null) {
                        // Replaces the list, then refills itemChecked with one false per name so
                        // the indexes line up. For data [A, B, C], itemChecked becomes [false,
                        // false, false] before buildItemViews marks any pre-selected names; this
                        // also discards picks made before a reload.
                        itemNames = result.data;
                        itemChecked.clear();
                        for (int i = 0; i < itemNames.size(); i++){
                            itemChecked.add(false);
                        }
                        buildItemViews();
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                }else{
                    // This branch covers the server refusing the request and shows its errorMsg.
                    // failure below covers the request itself failing, and shows the separate
                    // load-failure panel.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 提交选择结果
     * */
    private void submitSelection(){
        List<String> itemList = new ArrayList<>();
        // Walks itemChecked by index and takes the name at the same index. With names [A, B, C]
        // and checks [false, true, true], the result is [B, C].
        for (int i = 0; i < itemChecked.size(); i++){
            if (itemChecked.get(i)){
                itemList.add(itemNames.get(i));
            }
        }
        // An empty pick keeps the page open with a toast and sets no result, so the caller only
        // gets RESULT_OK with at least one item.
        if (itemList != null && itemList.size() > 0){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("itemList",  (ArrayList<String>)itemList);
            setResult(Activity.RESULT_OK, intent);
            closePage();
        }else {
            AppUtil.showShortMessage(context,"请选择开票项目！");
        }
    }

    /**
     * 构造开票项目布局
     * */
    final void buildItemViews(){
        // The key itemList carries an InvoiceInfo in here, while submitSelection returns a string
        // list under the same key. The extra is read on every build, so a reload reapplies these
        // pre-selections.
        InvoiceInfo invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("itemList");
        // Old rows are cleared first so a reload does not append a second copy of the list.
        itemLayout.removeAllViews();
        for (int i = 0; i < itemNames.size(); i++){
            // A final copy of i, so each row's listener toggles its own index.
            final int position = i;
            View itemView    = View.inflate(context, R.layout.invoice_item, null);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(49)));
            View divider     = View.inflate(context, R.layout.item_line, null);
            TextView nameText     = (TextView) itemView.findViewById(R.id.txt_item_name);
            final ImageView checkIcon = (ImageView) itemView.findViewById(R.id.img_item_select); //选中图标
            nameText.setText(itemNames.get(i));
            //开票项目点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon's visibility acts as the toggle state: GONE becomes checked, and
                    // VISIBLE or INVISIBLE becomes unchecked, with itemChecked kept in step.
                    if (checkIcon.getVisibility() == View.GONE){
                        checkIcon.setVisibility(View.VISIBLE);
                        itemChecked.set(position, true);
                    }else {
                        checkIcon.setVisibility(View.GONE);
                        itemChecked.set(position, false);
                    }
                }
            });
            //根据返回的项目列表，显示项目选择状态
            if ( invoiceInfo != null && invoiceInfo.invoiceItemList != null && invoiceInfo.invoiceItemList.size() > 0){
                for (int j = 0; j < invoiceInfo.invoiceItemList.size(); j++){
                    if (itemNames.get(i).equals(invoiceInfo.invoiceItemList.get(j))){
                       checkIcon.setVisibility(View.VISIBLE);
                       itemChecked.set(i, true);
                    }
                }
            }
            itemLayout.addView(itemView);
            // Each row is followed by a divider, including the last row.
            itemLayout.addView(divider);
        }
    }
}
