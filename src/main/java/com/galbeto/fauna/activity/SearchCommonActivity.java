/*
 * Search entry screen where the user picks goods or stores from a dropdown, types a keyword, and
 * opens the matching result screen with the keyword in a bundle. The popup is built once in
 * initViews and shown under the type selector on each tap. Its two rows write searchCategory, the
 * type label and the input hint, and the confirm branch later reads searchCategory. A text watcher
 * shows the clear icon only while the input is non-empty.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

public class SearchCommonActivity extends BaseActivity {
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.search_type)
    TextView searchType;
    @InjectView(R.id.search_type_layout)
    LinearLayout searchTypeLayout;
    @InjectView(R.id.search_text)
    EditText searchText;
    @InjectView(R.id.search_delete_img)
    ImageView searchDeleteImg;

    /**
     * Created in initViews before any click can arrive, then reused for every tap on the type
     * selector.
     */
    PopupWindow popupWindow;

    /**
     * Holds either goods or store and starts as goods. Confirm opens store search for any value
     * other than goods.
     */
    String searchCategory = "goods";

    @Override
    protected int getLayoutId() {
        return 2130903219;
    }

    @Override
    protected void initViews() {
        initTypePopup();
        // Back icon sized to a 20 dp square. setCompoundDrawables draws with the drawable's own
        // bounds, so without setBounds it would have empty bounds.
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because visibility is checked first, setVisibility runs only when the input
                // crosses between empty and non-empty. For example, it runs on the first typed
                // character or when the last one is deleted, not on every keystroke.
                if (TextUtils.isEmpty(searchText.getText())) {
                    if (searchDeleteImg.getVisibility() == View.VISIBLE) {
                        searchDeleteImg.setVisibility(View.GONE);
                    }
                } else {
                    if (searchDeleteImg.getVisibility() == View.GONE) {
                        searchDeleteImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Four ids share this handler; the last one, listed as a raw id, clears the input, and the
     * watcher then hides the clear icon.
     */
    @OnClick({R.id.head_left_text, R.id.search_type_layout, R.id.search_confirm_text, 2131493047})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                closeActivity();
                break;
            case R.id.search_type_layout:

                if (popupWindow!=null) {
                    popupWindow.showAsDropDown(searchTypeLayout);
                }
                break;
            case R.id.search_confirm_text:
                // An empty keyword only shows a message. Whitespace-only text such as "  " still
                // passes, because isEmpty checks length alone.
                if (TextUtils.isEmpty(searchText.getText().toString())) {
                    AppUtil.showShortMessage(context, getResources().getString(2131099802));
                } else {
                    // Both branches build the same bundle under searchKey; only the target
                    // activity depends on searchCategory.
                    if ("goods".equals(searchCategory)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("searchKey", searchText.getText().toString());
                        launchActivity(GoodsSearchActivity.class, mBundle, 0);
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("searchKey", searchText.getText().toString());
                        launchActivity(StoreSearchActivity.class, mBundle, 0);
                    }
                }
                break;
            case 2131493047:
                searchText.setText("");
                break;
        }
    }

    /**
     * Inflates the popup layout and sizes the window to its content. Focusable plus
     * outside-touchable lets a tap outside the popup close it.
     */
    private void initTypePopup() {
        View popupWindow_view = LayoutInflater.from(this).inflate(2130903220, null);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // a background lets touches outside the popup dismiss it
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout searchGoodsLayout = (LinearLayout) popupWindow_view.findViewById(R.id.search_goods_layout);

        // Each row sets category, label and hint together so they stay in step, then dismisses the
        // popup; the next confirm uses the new category.
        searchGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCategory = "goods";
                searchType.setText("商品");
                searchText.setHint(getResources().getString(2131099754));
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });

        LinearLayout searchStoreLayout = (LinearLayout) popupWindow_view.findViewById(R.id.search_store_layout);

        searchStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCategory = "store";
                searchType.setText("店铺");
                searchText.setHint(getResources().getString(2131099832));
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
    }
}
