/*
 * Lets the user filter a brand list by typing a keyword, and hands the tapped brand back to the
 * calling screen. Once the page first gains focus, a text watcher runs on every non-empty edit. It
 * shows the clear button and rebuilds the result rows from brandList. Tapping a row returns that
 * brand under "brandInfo" with RESULT_OK and closes the page, unless its name is already in
 * oldBrandList. Both lists arrive through @Extra fields, and a tap needs oldBrandList to be
 * non-null.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.base.BaseActivity;

import java.util.List;

public class StoreCategorySearchActivity extends BaseActivity {
    @BindView(R.id.search_result_container)
    LinearLayout searchResultContainer;
    @BindView(R.id.input_text)
    EditText inputText;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    /**
     * All brands that a search scans. If this is null or empty, every search yields no rows.
     */
    @Extra
    List<BrandInfo> brandList;
    /**
     * Names the caller already has. A brand whose name appears here cannot be picked, because
     * tapping it does nothing.
     */
    @Extra
    List<String> oldBrandList;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_car_search_activity;
    }

    /**
     * Linear scan using TextUtils.equals, so a null name matches a null entry. For example, with
     * ["A","B"], "B" returns true and "C" returns false.
     */
    private boolean hasOldBrand(String brandName) {
        for (int i = 0, l = oldBrandList.size(); i < l; i++) {
            String oldBrandName = oldBrandList.get(i);
            if (TextUtils.equals(oldBrandName, brandName)) {
                return true;
            }
        }
        return false;
    }

    private void showSearchResults(String key) {
        //移除之前的结果，显示名称包含关键字的品牌
        searchResultContainer.removeAllViews();
        if (brandList != null && brandList.size() > 0) {
            int l = brandList.size();
            for (int i = 0; i < l; i++) {
                BrandInfo brand = brandList.get(i);
                // A case-sensitive substring test. The key "Au" matches "Audi" but not "audi", and
                // every brand name must be non-null.
                if (brand.brandName.contains(key)) {
                    View view = layoutInflater.inflate(R.layout.simple_list_item_with_text_view, null);
                    TextView brandName = view.findViewById(R.id.item_text);
                    brandName.setText(brand.brandName);
                    // The row carries its brand as a tag, so the listener reads the brand from the
                    // clicked view rather than from the loop variable.
                    view.setTag(brand);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BrandInfo tag = (BrandInfo) v.getTag();
                            // A brand that is already in oldBrandList is ignored, and the page
                            // stays open with no result set.
                            if (tag != null && !hasOldBrand(tag.brandName)) {
                                Intent intent = new Intent();
                                intent.putExtra("brandInfo", tag);
                                setResult(RESULT_OK, intent);
                                popView();
                            }
                        }
                    });
                    searchResultContainer.addView(view);
                }
            }
        }
        // The container is made visible only when at least one row matched. With zero matches its
        // visibility is left as it was.
        if (searchResultContainer.getChildCount() > 0) {
            searchResultContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.search_delete_layout, R.id.right_text, R.id.back_layout})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                //返回
                popView();
                break;
            case R.id.right_text:
                // Closes the page only while the label reads the cancel text. Under any other
                // label the tap has no effect.
                if (TextUtils.equals(rightText.getText().toString(), "取消")) {
                    //点击了取消，直接回退
                    popView();
                }
                break;
            case R.id.search_delete_layout:
                //删除输入框，同时隐藏删除按钮
                searchDeleteLayout.setVisibility(View.GONE);
                // Setting empty text fires the watcher, which skips empty input. The previous
                // result rows therefore stay on screen.
                inputText.setText("");
                break;
        }
    }

    /**
     * The watcher is attached on first focus, so searching begins only after that point.
     */
    @Override
    protected void onFirstFocus() {
        //设置输入框的输入监听，只要有输入就显示删除按钮
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty input does nothing here. The old rows stay, and the clear button is hidden
                // only by its own click handler.
                if (!TextUtils.isEmpty(text)) {
                    searchDeleteLayout.setVisibility(View.VISIBLE);
                    showSearchResults(text);
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
