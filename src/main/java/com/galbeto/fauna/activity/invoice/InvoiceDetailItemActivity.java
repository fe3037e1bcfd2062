/*
 * Lets the user choose "是" or "否" for the detail option and returns the choice as the "detail"
 * result extra when the title-bar save action runs. The detail field holds the incoming value;
 * onFirstFocus uses it to set which mark image shows and installs the save action. Taps on the two
 * option rows change detail and swap the marks. Taps on the two company rows open a dialog with
 * fixed content text.
 */
package com.galbeto.fauna.activity.invoice;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;

public class InvoiceDetailItemActivity extends BaseActivity {
    @BindView(R.id.company_name_img1)
    LinearLayout companyNameImg1;
    @BindView(R.id.company_name_img)
    LinearLayout companyNameImg;
    @BindView(R.id.single_img1)
    ImageView singleImg1;
    @BindView(R.id.single_img)
    ImageView singleImg;
    @Extra
    String detail;
    /**
     * Kept so that onDestroy can dismiss the dialog. Each call to showContentDialog replaces it,
     * so only the latest dialog is held here.
     */
    private AlertDialog contentDialog;

    //显示开票详细项目
    private void showContentDialog(String content) {
        contentDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.invoice_dialog_layout, null);
        TextView textView = view.findViewById(R.id.content);
        textView.setText(content);
        contentDialog.setView(view);
        contentDialog.setCancelable(true);
        contentDialog.show();
    }

    /**
     * single_name and single_name1 are the tappable option rows. singleImg and singleImg1 are only
     * the marks those rows show.
     */
    @OnClick({R.id.company_name_img1, R.id.company_name_img, R.id.single_name, R.id.single_name1})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.company_name_img1:
                showContentDialog("开票内容：机油");
                break;
            case R.id.company_name_img:
                showContentDialog("开票内容：美孚 金美孚1号全合成机油SN 0W-40");
                break;
            case R.id.single_name:
                // Here the unselected mark becomes INVISIBLE, which keeps its space. onFirstFocus
                // uses GONE instead.
                singleImg1.setVisibility(View.INVISIBLE);
                singleImg.setVisibility(View.VISIBLE);
                detail = "是";
                break;
            case R.id.single_name1:
                singleImg.setVisibility(View.INVISIBLE);
                singleImg1.setVisibility(View.VISIBLE);
                detail = "否";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setRightText("保存");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If nothing was chosen, "否" is saved, so an empty detail is never returned.
                if (TextUtils.isEmpty(detail)) {
                    detail = "否";
                }
                intent.putExtra("detail", detail);
                setResult(RESULT_OK, intent);
                popView();
            }
        });
        // Values other than the two known strings leave both marks as the layout defines them.
        if (!TextUtils.isEmpty(detail)) {
            if (TextUtils.equals("是", detail)) {
                singleImg1.setVisibility(View.GONE);
                singleImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("否", detail)) {
                singleImg.setVisibility(View.GONE);
                singleImg1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.whether_to_detail);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog when the activity is destroyed keeps an open dialog from outliving
        // its window.
        if (contentDialog != null) {
            contentDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_item_detail_single_layout;
    }
}
