/*
 * Serves as a search screen with two modes chosen by the pageFrom extra. When pageFrom equals this
 * class's simple name, it shows results by adding a RequireLobbyFragment that carries the
 * searchKey and an isSearch flag. Otherwise it shows the hot keywords from hotKeyList, which fill
 * the input box when tapped. Pressing search opens a new instance of this activity in results mode
 * with the typed key and closes the current one, so each search replaces the screen. A text
 * watcher keeps the clear button shown only while the box holds text.
 */
package com.galbeto.fauna.activity.parts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.RequireLobbyFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.FlowLayout;

import java.util.ArrayList;

public class FindSpareSearchActivity extends BaseActivity{

    @BindView(R.id.input_text)
    EditText inputText;

    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;

    @BindView(R.id.flow_container)
    FlowLayout flowContainer;

    @BindView(R.id.hot_search_text)
    TextView tipText;

    @BindView(R.id.hot_container)
    LinearLayout hotContainer;

    @Extra
    String pageFrom;

    @Extra
    String searchKey;

    @Extra
    ArrayList<String> hotKeyList;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
        // Runs before the text watcher is attached, so the clear button has to be shown by hand
        // here.
        if(!TextUtils.isEmpty(searchKey)){
            inputText.setText(searchKey);
            searchDeleteLayout.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(pageFrom)){
            // Results mode hides the hot keyword area, and that also stops the keyword rendering
            // at the end of this method.
            if(TextUtils.equals(FindSpareSearchActivity.class.getSimpleName(),pageFrom)){
                hotContainer.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("searchKey",searchKey);
                bundle.putBoolean("isSearch",true);
                Fragment fragment = new RequireLobbyFragment();
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_container,fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only for non-empty text and moves the cursor after the
                // last character, including after text set by a hot keyword tap.
                String content = s.toString();
                if(!TextUtils.isEmpty(content)){
                    searchDeleteLayout.setVisibility(View.VISIBLE);
                    inputText.setSelection(content.length());
                }else{
                    searchDeleteLayout.setVisibility(View.GONE);
                }
            }
        });

        if(hotContainer.getVisibility()==View.VISIBLE){
            renderHotKeywords();
        }
    }

    private void renderHotKeywords(){
        // Only a non-null, non-empty list is rendered. Otherwise just the tip text is hidden, and
        // the container stays visible.
        if(null!=hotKeyList&&hotKeyList.size()>0){
            // One params object gives every chip a wrapped width, a 38dp height and 4.5dp margins
            // on all four sides.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, AppUtil.dp2px(38f));
            layoutParams.leftMargin = AppUtil.dp2px(4.5f);
            layoutParams.rightMargin = AppUtil.dp2px(4.5f);
            layoutParams.topMargin = AppUtil.dp2px(4.5f);
            layoutParams.bottomMargin = AppUtil.dp2px(4.5f);
            for(int i=0;i<hotKeyList.size();i++){
                TextView textView = new TextView(context);
                textView.setText(hotKeyList.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setLeft(AppUtil.dp2px(10f));
                textView.setTextColor(context.getResources().getColor(R.color.a_black_4));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.black5_transparent_corners60_padding_bg));
                // The tag holds the chip's index, so the click handler can read back which keyword
                // was tapped. A tap only fills the box and does not start a search.
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        String hotKeyword = hotKeyList.get(position);
                        if(!TextUtils.isEmpty(hotKeyword)){
                            inputText.setText(hotKeyword);
                        }
                    }
                });
                flowContainer.addView(textView,layoutParams);
            }
        }else{
            tipText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left_layout,R.id.search_delete_layout,R.id.search})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.title_left_layout:
                popView();
                break;
            case R.id.search_delete_layout:
                // Clearing the text would also hide the button through the watcher, so hiding it
                // here first is harmless.
                searchDeleteLayout.setVisibility(View.GONE);
                inputText.setText("");
                break;
            case R.id.search:
                // isFastDoubleClick skips a repeated tap, so only one new search screen is pushed.
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    String searchKey = inputText.getText().toString();
                    if(!TextUtils.isEmpty(searchKey)){
                        Bundle bundle = new Bundle();
                        bundle.putString("pageFrom", FindSpareSearchActivity.class.getSimpleName());
                        bundle.putString("searchKey",searchKey);
                        // Pushes a fresh instance with pageFrom set to this class's name, which
                        // opens it in results mode, and then pops this one. Example: typing a key
                        // and pressing search leaves a single results screen for that key.
                        pushView(FindSpareSearchActivity.class,bundle);
                        popView();
                    }else{
                        showShortSnackbar("请输入搜索关键字！");
                    }
                }

                break;
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_search_activity;
    }
}
