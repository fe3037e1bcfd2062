/*
 * Shows a static "about" screen: it sets the header title from a string resource, gives the
 * header's left text a back icon, and closes the activity when that text is tapped.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

public class AboutFaunaActivity extends BaseActivity {

    @InjectView(R.id.fn_header_title)
    TextView headerTitle;
    @InjectView(R.id.fn_header_left_text)
    TextView headLeftText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_fauna;
    }

    @Override
    protected void initViews() {

        // setCompoundDrawables draws with the drawable's own bounds, so the icon must get explicit
        // bounds first. Here it is a square of 20 dp converted to pixels.
        int px = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.fn_ic_nav_back);
        drawable.setBounds(0, 0, px, px);

        headLeftText.setCompoundDrawables(drawable, null, null, null);

        headerTitle.setText(getResources().getString(R.string.title_about_fauna));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Only the header left text is bound to this handler, so the single case is the only live
     * path; the default branch never runs.
     */
    @OnClick({
            R.id.fn_header_left_text,
    })
    void OnClickListener(View v) {

        switch (v.getId()) {

            case R.id.fn_header_left_text:
                closeActivity();
                break;
            default:
                break;
        }
    }

}
