/*
 * Shows a one-field editor for a store attribute and submits the edited value to the server.
 * Intent extras supply the title, the current value, the unit and the flags, and the title picks
 * both the layout and the field that gets written. The store-type title shows three toggle buttons
 * in place of the text box. The toggles, the delete control and the submit button all route
 * through one click handler, which ends in submitModify. submitModify either returns the chosen
 * type to the caller or builds an update object and posts it to one of two endpoints, picked by
 * isFromStore.
 */
package com.galbeto.fauna.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

public class ModifyStoreSingleDataActivity extends BaseActivity {
    @BindView(R.id.modify_data_text)
    EditText modifyDataText;
    @BindView(R.id.modify_data_unit)
    TextView modifyDataUnit;
    @BindView(R.id.modify_data_delete)
    LinearLayout modifyDataDelete;
    @BindView(R.id.modify_store_single_layout)
    LinearLayout modifyStoreSingleLayout;
    @BindView(R.id.modify_store_type_layout)
    LinearLayout modifyStoreTypeLayout;
    @BindView(R.id.qx_btn)
    Button qxBtn;
    @BindView(R.id.qp_btn)
    Button qpBtn;
    @BindView(R.id.mr_btn)
    Button mrBtn;

    @Extra
    String titleStr;
    @Extra
    String unit;
    @Extra
    String dataValue;
    /**
     * When true, onFirstFocus reads the "storeInfo" extra and submitModify calls
     * modifyBaseStoreInfo. Otherwise it reads "buyerStoreInfo" and calls modifyBuyerStore.
     */
    @Extra
    Boolean isFromStore;
    @Extra
    String storeId;
    /**
     * When true, submitModify returns the selected store type to the caller and makes no network
     * call.
     */
    @Extra
    Boolean isFromStoreCertifyActivity;



    /**
     * Starts as an empty object so submitModify has something to fill. onFirstFocus replaces it
     * with the intent's "buyerStoreInfo" extra when that extra is present.
     */
    private BuyerStoreInfo buyerStoreInfo = new BuyerStoreInfo();
    private StoreInfo storeInfo = new StoreInfo();

    /**
     * All five bound views share this handler, and the switch on the view id decides the action.
     */
    @OnClick({R.id.modify_data_delete,R.id.modify_store_btn,R.id.qx_btn,R.id.qp_btn,R.id.mr_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.modify_data_delete:
                modifyDataText.setText("");
                break;
            case R.id.modify_store_btn:
                // Drops a second submit tap that comes too soon after the first, so one edit is
                // not posted twice.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    submitModify();
                }
                break;
            case R.id.qx_btn:
                // Acts only when the selection changes. It writes the code into the text box as
                // well as dataValue, which keeps the box non-empty and lets submitModify read the
                // choice from dataValue.
                if (!TextUtils.equals(dataValue,"QX")) {
                    dataValue = "QX";
                    modifyDataText.setText(dataValue);
                    selectQxButton();
                }
                break;
            case R.id.qp_btn:
                if (!TextUtils.equals(dataValue,"QP")) {
                    dataValue = "QP";
                    modifyDataText.setText(dataValue);
                    registerLoginReceiver();
                }
                break;
            case R.id.mr_btn:
                if (!TextUtils.equals(dataValue,"MR")) {
                    dataValue = "MR";
                    modifyDataText.setText(dataValue);
                    initLoginFilter();
                }
                break;
        }
    }


    // highlights the MR button
    private void initLoginFilter() {
        qpBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        qpBtn.setTextColor(getResources().getColor(R.color.black_5));
        qxBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        qxBtn.setTextColor(getResources().getColor(R.color.black_5));
        mrBtn.setBackgroundResource(R.drawable.red1_transparent_corners3_bg);
        mrBtn.setTextColor(getResources().getColor(R.color.red_1));
    }

    // highlights the QP button
    private void registerLoginReceiver() {
        qpBtn.setBackgroundResource(R.drawable.red1_transparent_corners3_bg);
        qpBtn.setTextColor(getResources().getColor(R.color.red_1));
        qxBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        qxBtn.setTextColor(getResources().getColor(R.color.black_5));
        mrBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        mrBtn.setTextColor(getResources().getColor(R.color.black_5));
    }

    /**
     * Highlights the QX button, in the same pattern as the two helpers above.
     */
    private void selectQxButton() {
        qpBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        qpBtn.setTextColor(getResources().getColor(R.color.black_5));
        qxBtn.setBackgroundResource(R.drawable.red1_transparent_corners3_bg);
        qxBtn.setTextColor(getResources().getColor(R.color.red_1));
        mrBtn.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
        mrBtn.setTextColor(getResources().getColor(R.color.black_5));
    }


    private void submitModify() {

       StoreInfo storeUpdate = new StoreInfo();

        // This branch returns before the empty-text check, so only dataValue matters here. It
        // comes back to the caller under the "storeType" extra with RESULT_OK.
        if (isFromStoreCertifyActivity) {
            Intent intent = new Intent();
            intent.putExtra("storeType", dataValue);
            setResult(Activity.RESULT_OK, intent);
            popView();
            return;
        }


        final String value = modifyDataText.getText().toString();
        // An empty field stops the submit, and the snackbar message starts with the field's title.
        if (TextUtils.isEmpty(value)) {
            showShortSnackbar(titleStr + "不能为空！");
        } else {
            if (titleStr.equals(getResources().getString(R.string.consignee_mobile_string)) ||
                    TextUtils.equals(titleStr, "联系人电话")) {
            }
            // Station number and area must be digits only. For example, "12.5" is rejected here
            // before any request is built.
            if (titleStr.equals(getResources().getString(R.string.station_number_string))
                    || titleStr.equals(getResources().getString(R.string.store_area_string))) {
                if (!TextUtils.isDigitsOnly(value)) {
                    showShortSnackbar("请输入正确数字");
                    return;
                }
            }
            // storeId must parse as a decimal long, or parseLong throws NumberFormatException.
            // Both branches below set this id on the buyer object.
            buyerStoreInfo.id = Long.parseLong(storeId);

            // Each branch writes the value into the matching field on both objects. The buyer
            // object holds the full record, and storeUpdate carries only the edited field.
            if (titleStr.equals(getResources().getString(R.string.consignee_mobile_string)) ||
                    TextUtils.equals(titleStr, "联系人电话")) {
                buyerStoreInfo.buyerContactMobile = value;
                storeUpdate.contactMobile = value;

            } else if (titleStr.equals(getResources().getString(R.string.consignee_string))) {
                buyerStoreInfo.buyerContactName = value;
                storeUpdate.contactName = value;

            } else if (titleStr.equals(getResources().getString(R.string.store_name_string))) {
                buyerStoreInfo.buyerStoreName = value;
                storeUpdate.storeName =value;

            } else if (titleStr.equals(getResources().getString(R.string.store_area_string))) {
                //店铺面积
                buyerStoreInfo.storeArea = value;
                storeUpdate.storeArea = value;

            } else if (titleStr.equals(getResources().getString(R.string.station_number_string))) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // isDigitsOnly can pass a value too large for an int. For example,
                        // "99999999999" passes the check above, but Integer.valueOf throws, and
                        // the catch below shows the snackbar instead.
                        buyerStoreInfo.storeStationNum = Integer.valueOf(value);
                        storeUpdate.storeStationNum = Integer.valueOf(value);
                    } catch (NumberFormatException e) {
                        showShortSnackbar("请输入正确数字");
                        return;
                    }

                }

            } else if (titleStr.equals(getResources().getString(R.string.store_type_string))) {
                //业态
                storeUpdate.storeType = buyerStoreInfo.storeType = dataValue;
            } else if (TextUtils.equals("店铺全称",titleStr)) {
                // names are cut to at most 6 characters
                if (value.length()>6) {
                    String subValue = value.substring(0,6);
                    buyerStoreInfo.buyerStoreName = subValue;
                    storeUpdate.storeName = subValue;
                } else {
                    buyerStoreInfo.buyerStoreName = value;
                    storeUpdate.storeName = value;
                }
            }
            else if (TextUtils.equals("门店昵称",titleStr)) {
                // For example, "abcdefgh" becomes "abcdef" here. The nickname branch also writes
                // the value into buyerStoreName, so the buyer request carries it in that field.
                if (value.length()>6) {
                    String subValue = value.substring(0,6);
                    buyerStoreInfo.storeNickName = subValue;
                    storeUpdate.storeNickName =subValue;
                    buyerStoreInfo.buyerStoreName = subValue;
                } else {
                    buyerStoreInfo.storeNickName = value;
                    storeUpdate.storeNickName = value;
                    buyerStoreInfo.buyerStoreName = value;
                }
           }


            // Copies only the listed fields into a new object, which is what modifyBuyerStore
            // sends. Any field not copied here keeps its default in the request.
            BuyerStoreInfo buyerStoreUpdate = new BuyerStoreInfo();
            buyerStoreUpdate.id = buyerStoreInfo.id;
            buyerStoreUpdate.buyerStoreName = buyerStoreInfo.buyerStoreName;
            buyerStoreUpdate.buyerContactName = buyerStoreInfo.buyerContactName;
            buyerStoreUpdate.buyerContactMobile = buyerStoreInfo.buyerContactMobile;
            buyerStoreUpdate.buyerContactPhone = buyerStoreInfo.buyerContactPhone;
            buyerStoreUpdate.buyerWechat = buyerStoreInfo.buyerWechat;
            buyerStoreUpdate.buyerStoreProvinceId = buyerStoreInfo.buyerStoreProvinceId;
            buyerStoreUpdate.buyerStoreCityId = buyerStoreInfo.buyerStoreCityId;
            buyerStoreUpdate.buyerStoreDistrictId = buyerStoreInfo.buyerStoreDistrictId;
            buyerStoreUpdate.buyerStoreStreetId = buyerStoreInfo.buyerStoreStreetId;
            buyerStoreUpdate.buyerStoreAddress = buyerStoreInfo.buyerStoreAddress;
            buyerStoreUpdate.buyerStorePhoto = buyerStoreInfo.buyerStorePhoto;
            buyerStoreUpdate.buyerStoreBrief = buyerStoreInfo.buyerStoreBrief;
            buyerStoreUpdate.buyerLon = buyerStoreInfo.buyerLon;
            buyerStoreUpdate.buyerLat = buyerStoreInfo.buyerLat;
            buyerStoreUpdate.storeType = buyerStoreInfo.storeType;
            buyerStoreUpdate.storeArea = buyerStoreInfo.storeArea;
            buyerStoreUpdate.storeStationNum = buyerStoreInfo.storeStationNum;
            buyerStoreUpdate.storeLicense = buyerStoreInfo.storeLicense;
            buyerStoreUpdate.storeIncoming = buyerStoreInfo.storeIncoming;
            buyerStoreUpdate.storeChain = buyerStoreInfo.storeChain;
            buyerStoreUpdate.storeChainNum = buyerStoreInfo.storeChainNum;
            buyerStoreUpdate.storeRating = buyerStoreInfo.storeRating;
            // Picks the endpoint. The store path sends storeUpdate, which has only the edited
            // field set. The buyer path sends the full copy built above.
            if (isFromStore) {

                Net.subscribe(Net.getApi(BuyerStoreApi.class, true).modifyBaseStoreInfo(storeUpdate), new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            showShortSnackbar(titleStr + "修改成功");
                            // Hands result code 15 back to the calling screen before closing this
                            // one.
                            setResult(15);
                            popView();

                            // On this path the nickname refresh runs after popView. On the buyer
                            // path it runs before the snackbar.
                            if(TextUtils.equals("门店昵称", titleStr)) {
                                FaunaCommonUtil.getInstance().updateCurrentStoreInfo();
                            }
                        } else {
                            // A reply with success false shows the server's errorMsg instead of
                            // the generic network message.
                            MsgUtil.netErrorDialog(context, result.errorMsg);

                        }

                    }
                });
            } else {

                Net.subscribe(Net.getApi(BuyerStoreApi.class, true).modifyBuyerStore(buyerStoreUpdate), new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));

                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            if(TextUtils.equals("门店昵称", titleStr)) {
                                FaunaCommonUtil.getInstance().updateCurrentStoreInfo();
                            }
                            showShortSnackbar(titleStr + "修改成功");
                            setResult(15);
                            popView();

                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);

                        }

                    }
                });

            }

        }
    }

    @Override
    protected void onFirstFocus() {
        // Sets the base-class flag isMainStack to true as soon as the page first gets focus.
        isMainStack = true;
        titleBar.setTitle(titleStr);

        // The watcher is added before setText below, so the starting value already decides whether
        // the delete control is visible.
        modifyDataText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete control is hidden while the field is empty and shown once it has
                // text. The visibility checks skip calls that would change nothing.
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
        Editable etext = modifyDataText.getText();
        // Places the cursor after the pre-filled text so the user can add to it right away.
        Selection.setSelection(etext, etext.length());

        if (TextUtils.isEmpty(unit)) {
            modifyDataUnit.setVisibility(View.GONE);
        } else {
            modifyDataUnit.setVisibility(View.VISIBLE);
            modifyDataUnit.setText(unit);
        }

        // For the store-type title, the toggle layout replaces the text layout and the current
        // code is highlighted. If dataValue is none of QP, MR or QX, no toggle is highlighted by
        // this code.
        if (titleStr.equals(getResources().getString(R.string.store_type_string))) {
            modifyStoreSingleLayout.setVisibility(View.GONE);
            modifyStoreTypeLayout.setVisibility(View.VISIBLE);
            if ("QP".equals(dataValue)) {
                registerLoginReceiver();
            } else if ("MR".equals(dataValue)) {
                initLoginFilter();
            }else if ("QX".equals(dataValue)) {
                    selectQxButton();
            }

        } else {
            modifyStoreSingleLayout.setVisibility(View.VISIBLE);
            modifyStoreTypeLayout.setVisibility(View.GONE);

        }
        // Loads the stored record from the intent and keeps the empty default when the extra is
        // missing. The buyer record feeds the full copy in submitModify.
        if (isFromStore) {
            if (getIntent().getSerializableExtra("storeInfo") != null) {
                storeInfo = (StoreInfo) getIntent().getSerializableExtra("storeInfo");

            }

        } else {
            if (getIntent().getSerializableExtra("buyerStoreInfo") != null) {
                buyerStoreInfo = (BuyerStoreInfo) getIntent().getSerializableExtra("buyerStoreInfo");

            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_single_data_activity;
    }


    @Override
    protected void onLoginCancelled() {
        popView();

    }

    @Override
    protected void onLoginSuccess() {
        popView();

    }

    @Override
    protected String getPageName() {
        // Uses the field title as the page name, so each edited field reports under its own name.
        return titleStr;
    }
}
