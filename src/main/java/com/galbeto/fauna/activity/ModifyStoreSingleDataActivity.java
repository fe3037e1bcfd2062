/*
 * Edits one field of a buyer store and sends it to the server. The opening extras shape the
 * screen: title sets both the heading and which store field is edited, unit is an optional suffix,
 * dataValue is the starting text and storeId names the record. initViews fills the views and, when
 * the title matches the store type string, swaps the free-text row for three type buttons that
 * write their code into dataValue and the text field. All clicks arrive in OnClickListener, and
 * save runs saveData, which validates by title, fills one field of a BuyerStoreInfo, posts it and
 * closes the screen with result code 15 on success.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModifyStoreSingleDataActivity extends BaseActivity {

    /**
     * title must be set, since initViews and saveData call equals on it to choose the mode and the
     * edited field.
     */
    @Extra
    String title;

    @Extra
    String unit;

    /**
     * storeId must be a decimal number: saveData parses it with Long.parseLong, which throws
     * NumberFormatException on anything else.
     */
    @Extra
    String storeId;
    /**
     * Starts as the current value and, in store type mode, is rewritten to QX, QP or MR as the
     * type changes.
     */
    @Extra
    String dataValue;

    @InjectView(R.id.header_title)
    TextView headerTitle;

    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    @InjectView(R.id.modify_data_text)
    EditText modifyDataText;

    @InjectView(R.id.modify_data_unit)
    TextView modifyDataUnit;

    @InjectView(R.id.modify_data_delete)
    LinearLayout modifyDataDelete;

    @InjectView(R.id.modify_store_single_layout)
    LinearLayout modifyStoreSingleLayout;

    @InjectView(R.id.modify_store_type_layout)
    LinearLayout modifyStoreTypeLayout;

    @InjectView(R.id.qx_btn)
    Button qxBtn;

    @InjectView(R.id.qp_btn)
    Button qpBtn;

    @InjectView(R.id.mr_btn)
    Button mrBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_storeinfo_name;
    }

    @Override
    protected void initViews() {

        // setCompoundDrawables draws a drawable only within bounds already set on it, so the icon
        // is sized to a 20dp square first.
        int w = AppUtil.dp2px(20);
        Drawable iconDrawable = getResources().getDrawable(R.drawable.head_left_orange);
        iconDrawable.setBounds(0, 0, w, w);
        headLeftText.setCompoundDrawables(iconDrawable, null, null, null);

        headerTitle.setText(title);
        // Keeps the delete row shown only while the field has text, switching only between VISIBLE
        // and GONE. It is added before the initial setText so that the loaded value already sets
        // that state.
        modifyDataText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(modifyDataText.getText())) {
                    if (modifyDataDelete.getVisibility() == View.VISIBLE) {
                        modifyDataDelete.setVisibility(View.GONE);
                    }
                } else {
                    if (modifyDataDelete.getVisibility() == View.GONE) {
                        modifyDataDelete.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        modifyDataText.setText(dataValue);
        Editable ea = modifyDataText.getText();
        // Puts the cursor after the loaded text so typing appends to it.
        Selection.setSelection(ea, ea.length());

        // A null or empty unit hides the suffix view.
        if (TextUtils.isEmpty(unit)) {
            modifyDataUnit.setVisibility(View.GONE);
        } else {
            modifyDataUnit.setVisibility(View.VISIBLE);
            modifyDataUnit.setText(unit);
        }

        // Store type mode hides the text row and shows the type buttons. QP and MR highlight their
        // own buttons, and any other value highlights QX. An empty value is also written as QX, so
        // saving without a click sends QX. A non-empty other value such as XY stays in dataValue
        // and the text field while QX is highlighted.
        if(title.equals(getResources().getString(R.string.store_type))){
            modifyStoreSingleLayout.setVisibility(View.GONE);
            modifyStoreTypeLayout.setVisibility(View.VISIBLE);

            if("QP".equals(dataValue)){
                selectQpType();
            } else if("MR".equals(dataValue)){
                selectMrType();
            } else{
                if(TextUtils.isEmpty(dataValue)){
                    dataValue = "QX";
                    modifyDataText.setText(dataValue);
                }
                selectQxType();
            }
        } else{
            modifyStoreSingleLayout.setVisibility(View.VISIBLE);
            modifyStoreTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each select method gives one of the three buttons the selected background and white text and
     * resets the other two to the normal look. OnClickListener later reads these backgrounds to
     * tell which button is selected.
     */
    private void selectQxType(){
        qpBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        qpBtn.setTextColor(getResources().getColor(R.color.text_color_line));
        qxBtn.setBackgroundResource(R.drawable.btn_bg_border_line_selected);
        qxBtn.setTextColor(getResources().getColor(R.color.text_color_white));
        mrBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        mrBtn.setTextColor(getResources().getColor(R.color.text_color_line));
    }

    private void selectQpType(){
        qpBtn.setBackgroundResource(R.drawable.btn_bg_border_line_selected);
        qpBtn.setTextColor(getResources().getColor(R.color.text_color_white));
        qxBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        qxBtn.setTextColor(getResources().getColor(R.color.text_color_line));
        mrBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        mrBtn.setTextColor(getResources().getColor(R.color.text_color_line));
    }

    private void selectMrType(){
        qpBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        qpBtn.setTextColor(getResources().getColor(R.color.text_color_line));
        qxBtn.setBackgroundResource(R.drawable.btn_bg_border_line_normal);
        qxBtn.setTextColor(getResources().getColor(R.color.text_color_line));
        mrBtn.setBackgroundResource(R.drawable.btn_bg_border_line_selected);
        mrBtn.setTextColor(getResources().getColor(R.color.text_color_white));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }


    /**
     * Single entry point for all six click bindings, dispatched by view id.
     */
    @OnClick({R.id.head_left_text, R.id.modify_data_delete, R.id.save_btn, R.id.qx_btn, R.id.qp_btn, R.id.mr_btn})
    void OnClickListener(View view){
        switch (view.getId()){
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.modify_data_delete:
                // Clearing the text also hides the delete row through the watcher added in
                // initViews.
                modifyDataText.setText("");
                break;
            // type buttons only react while they still show the unselected background
            case R.id.qx_btn:
                // Drawables loaded from the same resource share one ConstantState, so this
                // identity check holds only while the button shows the normal background set by
                // the select methods.
                if(qxBtn.getBackground().getConstantState() == getResources().getDrawable(R.drawable.btn_bg_border_line_normal)
                        .getConstantState()){
                    dataValue = "QX";
                    // The text field mirrors dataValue so that saveData's empty check passes in
                    // type mode even though the text row is hidden.
                    modifyDataText.setText(dataValue);
                    selectQxType();
                }
                break;
            case R.id.qp_btn:
                if(qpBtn.getBackground().getConstantState() == getResources().getDrawable(R.drawable.btn_bg_border_line_normal)
                        .getConstantState()){
                    dataValue = "QP";
                    modifyDataText.setText(dataValue);
                    selectQpType();
                }
                break;
            case R.id.mr_btn:
                if(mrBtn.getBackground().getConstantState() == getResources().getDrawable(R.drawable.btn_bg_border_line_normal)
                        .getConstantState()){
                    dataValue = "MR";
                    modifyDataText.setText(dataValue);
                    selectMrType();
                }
                break;
            case R.id.save_btn:
                // Skips the save when FaunaCommonUtil reports a fast double click, on top of the
                // debounce on the listener.
                if(FaunaCommonUtil.isFastDoubleClick()){
                    break;
                }
                saveData();
                break;
        }
    }

    private void saveData(){
        // Checks run in order and stop at the first failure with a toast: empty value, then a
        // phone check for the buyer mobile title, then digits only for station number and area.
        // isDigitsOnly rejects signs and decimal points, so -5 and 2.5 both fail.
        String value = modifyDataText.getText().toString();
        if(TextUtils.isEmpty(value)){
            AppUtil.showShortMessage(mContext, title + "不能为空！");
            return;
        }
        if(title.equals(getResources().getString(R.string.buyer_mobile)) && !AppUtil.isMobilePhoneNumber(value) ){
            AppUtil.showShortMessage(mContext, "请输入正确手机号");
            return;
        }
        if((title.equals(getResources().getString(R.string.store_station_num))
                || title.equals(getResources().getString(R.string.store_area)))
                && !TextUtils.isDigitsOnly(value)){
            AppUtil.showShortMessage(mContext, "请输入正确数字");
            return;
        }
        BuyerStoreInfo quest = new BuyerStoreInfo();
        // Only the member matching the title is set besides id; a title matching none of the six
        // strings sends just the id.
        quest.id = Long.parseLong(storeId);
        if(title.equals(getResources().getString(R.string.buyer_mobile))){
            quest.buyerContactMobile = value;
        } else if(title.equals(getResources().getString(R.string.buyer_name))){
            quest.buyerContactName = value;
        } else if(title.equals(getResources().getString(R.string.store_name))){
            quest.buyerStoreName = value;
        } else if(title.equals(getResources().getString(R.string.store_area))){
            quest.storeArea = value;
        } else if(title.equals(getResources().getString(R.string.store_station_num))){
            // The value is already known to be non-empty and digits only, but a digit string
            // beyond the int range, such as 3000000000, still makes Integer.valueOf throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(value)){
                quest.storeStationNum = Integer.valueOf(value);
            }
        } else if(title.equals(getResources().getString(R.string.store_type))){
            // Sends dataValue, which the type buttons keep equal to the text field.
            quest.storeType = dataValue;
        }

        // The request is sent in the background and one of the two callbacks runs when it
        // completes; the screen stays open until then.
        Net.getApi(BuyerStoreApi.class).updateBuyerStoreInfo(quest, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                handleResult(result, response);
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
                // Transport and HTTP errors are logged and shown as the generic network message,
                // and the screen stays open so the user can save again.
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.net_error));
            }

            void handleResult(Result result, Response response) {
                // A rejected update shows the server's errorMsg and keeps the screen open. On
                // success, result code 15 is set before goBack, because a result set after the
                // activity finishes is not delivered to the caller.
                if (result.success) {
                    AppUtil.showShortMessage(mContext, title + "修改成功");
                    setResult(15);
                    goBack();
                } else {
                    AppUtil.showShortMessage(mContext, result.errorMsg);
                }
            }
        });
    }
}
