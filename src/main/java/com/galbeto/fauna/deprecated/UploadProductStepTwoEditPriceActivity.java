/*
 * Lets the user set a base price for each warehouse of a product being uploaded, and returns those
 * prices to the calling screen as an activity result. onFirstFocus wires the title-bar save action
 * and then calls registerLoginReceiver, which builds the adapter, takes its price map and creates
 * one WareHousePriceInfo per warehouse in storeWhInfo order. On save, initLoginFilter reads the
 * typed prices from that map by row index and validates them. It then writes them into both
 * storeWhInfo and priceInfos, and returnResult sends priceInfos back. The unified-fee dialog sets
 * one price on every warehouse and clears the typed entries.
 */
package com.galbeto.fauna.deprecated;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.EditPriceAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;
import com.galbeto.fauna.api.entity.WareHousePriceInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class UploadProductStepTwoEditPriceActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Warehouses passed in as an extra. Their order defines the row index that keys priceMap and
     * indexes priceInfos.
     */
    @Extra
    ArrayList<StoreWareHouseInfo> storeWhInfo;

    private EditPriceAdapter editPriceAdapter;

    /**
     * Result list with one entry per warehouse, at the same index as in storeWhInfo.
     * registerLoginReceiver fills it, so it must run before initLoginFilter indexes it with
     * get(i).
     */
    private ArrayList<WareHousePriceInfo> priceInfos = new ArrayList<>();
    private ArrayList<WareHousePriceInfo> tempPriceInfos = new ArrayList<>();

    private boolean useStockId;
    /**
     * Maps each row index to its typed price text and comes from the adapter's getPriceMap; a
     * row's entry may be absent or empty.
     */
    private Map<Integer, String> priceMap;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_price_activity_layout;
    }

    /**
     * 校验输入的价格并写回仓库价格信息
     *
     * @return 价格是否有效
     */
    private boolean initLoginFilter() {
        // Walks every warehouse in order. A negative price stops at that row and returns false,
        // and the rows before it have already been written. Example: prices "10", "" and "5.5" for
        // three warehouses write 10, 0 and 5.5 and drop key 1 from the map, so two entries remain.
        for (int i = 0; i < storeWhInfo.size(); i++) {
            String price = priceMap.get(i);
            if(!TextUtils.isEmpty(price)){
                BigDecimal priceDecimal = new BigDecimal(price);
                BigDecimal bigDecimal = new BigDecimal(0);
                // compareTo returns -1 only for values below zero, so 0 and "0.00" pass this
                // check.
                if (priceDecimal.compareTo(bigDecimal) == -1) {
                    showShortSnackbar("价格必须大于0！");
                    return false;
                }
                storeWhInfo.get(i).basePrice = new BigDecimal(price);
                priceInfos.get(i).basePrice = new BigDecimal(price);
            }else {
                // Removing the empty key lets the save handler use priceMap.size() as the number
                // of rows that carry a price.
                priceMap.remove(i);
                // A row left empty is sent back with a base price of 0 rather than null.
                storeWhInfo.get(i).basePrice = new BigDecimal(0);
                priceInfos.get(i).basePrice = new BigDecimal(0);
            }
        }
        return true;
    }

    /**
     * 初始化价格列表及各仓库的价格信息
     */
    private void registerLoginReceiver() {
        editPriceAdapter = new EditPriceAdapter();
        priceMap = editPriceAdapter.getPriceMap();
        editPriceAdapter.getStoreHouses().addAll(storeWhInfo);
        listView.setAdapter(editPriceAdapter);

        // When this is true and a warehouse has a stockId, that id goes into the result entry's
        // id.
        useStockId = SharedPreferencesManager.useStockId;
        int size = storeWhInfo.size();
        for (int i = 0; i < size; i++) {
            WareHousePriceInfo wInfo = new WareHousePriceInfo();
            // Each entry starts from the warehouse's incoming basePrice; save overwrites it later.
            wInfo.basePrice = storeWhInfo.get(i).basePrice;
            if (useStockId && storeWhInfo.get(i).stockId != null) {
                wInfo.id = storeWhInfo.get(i).stockId;
            }
            wInfo.whId = storeWhInfo.get(i).id;
            priceInfos.add(wInfo);
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the list under the key "priceInfo", stored as a Serializable ArrayList.
        bundle.putSerializable("priceInfo", priceInfos);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        int size20 = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
        drawable.setBounds(0, 0, size20, size20);
        titleBar.setRightText("保存");
        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save succeeds only when validation passes and at least one row still has a price
                // after empty entries are removed. Otherwise the page stays open and shows a
                // message.
                if (initLoginFilter()) {
                    if (priceMap.size() > 0) {
                        returnResult();
                        showShortSnackbar("保存成功");
                        popView();
                    } else {
                        showShortSnackbar("最少输入一个定价！");
                    }

                }
            }
        });

        // The save handler set above depends on priceMap and priceInfos, which are created here.
        registerLoginReceiver();
    }


    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * 统一费用
     */
    @OnClick(R.id.unified_fee_container)
    void OnClickListener(View v){
        int id = v.getId();
        if(id == R.id.unified_fee_container){
            showUnifiedFeeDialog();
        }
    }

    /**
     * 显示统一费用的对话框
     */
    private void showUnifiedFeeDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.unified_fee_dialog_layout, null);

        TextView cancel = (TextView) view.findViewById(com.easemob.chat.R.id.cancel_btn);
        TextView confirm = (TextView) view.findViewById(R.id.confirm_btn);
        final EditText feeEditText = (EditText) view.findViewById(R.id.et_input_fee);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and text that BigDecimal cannot parse, such as a lone ".", get the
                // same message and leave the dialog open.
                if(TextUtils.isEmpty(feeEditText.getText().toString())){
                    showShortSnackbar("您还没有输入价格！");
                    return;
                }
                BigDecimal fee;
                try {
                    fee = new BigDecimal(feeEditText.getText().toString());
                } catch (NumberFormatException e) {
                    showShortSnackbar("您还没有输入价格！");
                    return;
                }
                //统一修改所有价格
                int size = storeWhInfo.size();
                // Sets basePrice on each warehouse object. The adapter's store list was filled
                // with these same objects through addAll.
                for(int i=0; i<size; i++){
                    storeWhInfo.get(i).basePrice = fee;
                }
                // Typed prices give way to the unified one, so the rows rebuild from basePrice.
                priceMap.clear();
                editPriceAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        feeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 最多保留两位小数
                String ss = s.toString();
                // Example: "12.345" has its dot at index 2 and three digits after it, so the
                // character at index 5 is deleted, leaving "12.34". Text with no dot, or with a
                // dot at index 0, returns early.
                int pos = ss.indexOf(".");
                if(pos <= 0) return;
                if(ss.length() - pos - 1 > 2){
                    // Editing s here calls afterTextChanged again with the shorter text, which
                    // then passes the check.
                    s.delete(pos+3, pos+4);
                }
            }
        });

        dialog.setView(view);
        // With setCancelable(false), the back key does not close the dialog; only its cancel and
        // confirm buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

}
