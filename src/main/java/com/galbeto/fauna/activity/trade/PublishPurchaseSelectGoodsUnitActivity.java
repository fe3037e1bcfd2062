/*
 * Lets the user pick a goods unit, either from a list passed in under the "data" extra or by
 * typing one into the search field, and returns it to the caller as the "goodsUnit" extra with
 * RESULT_OK. onFirstFocus does all setup: it reads the list, creates the result intent that the
 * click handlers fill, and picks which header to show from proKey. The confirm button and a list
 * tap both end with setResult and then popView, while the back buttons pop without a result.
 */
package com.galbeto.fauna.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PublishPurchaseSelectGoodsUnitAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;

public class PublishPurchaseSelectGoodsUnitActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.header)
    LinearLayout searchContainer;
    @BindView(R.id.head_right_text)
    TextView confirmBtn;
    @BindView(R.id.search_input)
    EditText searchText;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.header1)
    RelativeLayout header1Container;
    @BindView(R.id.header_title)
    TextView headerTitleText;
    @BindView(R.id.head_left_text1)
    TextView headLeftText1;

    /**
     * Created in onFirstFocus and shared by both result paths, each of which writes the chosen
     * unit under "goodsUnit".
     */
    private Intent resultIntent;
    /**
     * Starts empty but is replaced in onFirstFocus by the "data" extra, which may be null; list
     * positions index into it.
     */
    ArrayList<String> goodsUnits = new ArrayList<>();

    @Extra
    String proKey;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_purchase_select_goods_activity_layout;
    }

    /**
     * Guards the confirm path: an empty search field shows a snackbar prompt and returns false, so
     * no result is set and the screen stays open.
     */
    private boolean initLoginFilter() {
        if (TextUtils.isEmpty(searchText.getText().toString())) {
            showShortSnackbar("请输入商品单位");
            return false;
        }
        return true;
    }

    @OnClick({R.id.head_left_text, R.id.head_right_text, R.id.head_left_text1})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
            case R.id.head_left_text1:
                popView();
                break;
            case R.id.head_right_text:
                if (initLoginFilter()) {
                    resultIntent.putExtra("goodsUnit", searchText.getText().toString());
                    setResult(Activity.RESULT_OK, resultIntent);
                    popView();
                }
                break;
        }
    }

    @OnItemClick(R.id.lv)
    void OnItemClickListener(int position) {
        // position comes from the list view, whose adapter was built from goodsUnits, so it maps
        // directly to an entry.
        resultIntent.putExtra("goodsUnit", goodsUnits.get(position));
        setResult(Activity.RESULT_OK, resultIntent);
        popView();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
         
        isMainStack = true;
        // 20 dp converted to pixels, used as both the width and the height of the back icon.
        int heightAndWidth = AppUtil.dp2px(20.0F);
        goodsUnits = getIntent().getStringArrayListExtra("data");
        resultIntent = new Intent();
        Drawable mDrawable = getResources().getDrawable(R.drawable.ico_back);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon would not appear; the same drawable instance serves both back buttons.
        mDrawable.setBounds(0, 0, heightAndWidth, heightAndWidth);
        headLeftText.setCompoundDrawables(mDrawable, null, null, null);
        headLeftText1.setCompoundDrawables(mDrawable, null, null, null);
        headerTitleText.setText("请选择商品单位");
        // With an empty proKey, no header visibility is changed and no adapter is set, so the list
        // stays empty.
        if (!TextUtils.isEmpty(proKey)) {
            // JY, DP and LT show the plain header; other types show the search header
            switch (proKey) {
                case "JY":
                case "DP":
                case "LT":
                    header1Container.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    break;
                default:
                    searchContainer.setVisibility(View.VISIBLE);
                    header1Container.setVisibility(View.GONE);
                    break;
            }
            if (goodsUnits != null) {
                listView.setAdapter(new PublishPurchaseSelectGoodsUnitAdapter(goodsUnits));
            }
        }
    }

    @Override
    protected void onLoginSuccess() {
         
        // A completed login just closes this screen.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
         
    }
}
