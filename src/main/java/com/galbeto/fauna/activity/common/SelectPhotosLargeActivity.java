/*
 * Shows the gallery's photos full size in a ViewPager and lets the user pick or unpick the photo
 * on screen, keeping a running count against a pick limit. onFirstFocus runs initData and then
 * initView. initData reads the image list from SharedPreferencesManager, and the start index,
 * counts and already picked paths from the intent, then fills the pager. Page changes update the
 * current index, title and pick icon. Tapping the choose image toggles the current photo through
 * initLoginFilter, which keeps the photo's isPicked flag, pickedPaths, remaining and the finish
 * button in step; finish returns pickedPaths as the result.
 */
package com.galbeto.fauna.activity.common;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SelectPhotosViewPagerAdapter;
import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图选择
 */
public class SelectPhotosLargeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.finish_btn)
    Button finishBtn;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.choose_img)
    ImageView chooseImg;

    /**
     * The pager adapter's list is filled with these same SingleImageInfo objects, so isPicked
     * changes made here are seen by both.
     */
    private List<SingleImageInfo> images;
    private SelectPhotosViewPagerAdapter pagerAdapter;


    /**
     * maxCount is the pick limit and remaining is how many more may be picked, so maxCount -
     * remaining is the picked count; with 9 and 7 the button text is formatted with 2 and 9.
     */
    private int maxCount;
    private int remaining;

    /**
     * Index of the page on screen; onPageSelected keeps it current, and the pick toggle acts on
     * it.
     */
    private int position;
    /**
     * Paths in the order they were picked; an unpick removes the first equal path by value.
     */
    private ArrayList<String> pickedPaths;

    private boolean finished = false;

    private String getPathAt(int position) {
        return images.get(position).path;
    }

    private boolean isPicked(int position) {
        return images.get(position).isPicked;
    }

    private void togglePicked(int position) {
        images.get(position).isPicked = !images.get(position).isPicked;
    }

    private void initView() {
        // Labels and enables the button only when something is already picked; with none, the
        // layout's own state is left alone. It needs the counts that initData has set.
        if (remaining < maxCount) {
            finishBtn.setEnabled(true);
            finishBtn.setText(String.format(getString(R.string.choose_pic_finish_with_num),
                    maxCount - remaining,
                    maxCount));
        }
    }

    /**
     * One handler for the three views, chosen by view id.
     */
    @OnClick({R.id.back_img, R.id.finish_btn, R.id.choose_img})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                popView();
                break;
            case R.id.choose_img:
                initLoginFilter();
                break;
            case R.id.finish_btn:
                Intent intent = new Intent();
                // The true flag goes out as "isFinish" next to the paths under "pick_data".
                finished = true;
                intent.putExtra("pick_data", pickedPaths);
                intent.putExtra("isFinish", finished);
                setResult(RESULT_OK, intent);
                popView();
                break;
        }
    }


    /**
     * Flips the flag first and then reads it to tell a pick from an unpick. A pick with remaining
     * at 0 or below flips it back, so the photo stays unpicked and only the limit message shows.
     */
    private void initLoginFilter() {
        togglePicked(position);
        if (isPicked(position)) {
            if (remaining <= 0) {
                togglePicked(position);
                showShortSnackbar(String.format(getString(R.string.choose_pic_num_out_of_index), maxCount));
                return;
            } else {
                pickedPaths.add(getPathAt(position));
            }
            remaining--;
            chooseImg.setBackgroundResource(R.drawable.image_choose);
            // remaining equal to maxCount - 1 means this was the first pick, so this is where the
            // button turns on.
            if (remaining == maxCount - 1) {
                finishBtn.setEnabled(true);
            }
            finishBtn.setText(String.format(getString(R.string.choose_pic_finish_with_num),
                    maxCount - remaining,
                    maxCount));
        } else {
            pickedPaths.remove(getPathAt(position));
            remaining++;
            chooseImg.setBackgroundResource(R.drawable.image_not_chose);
            // Back to maxCount means nothing is picked, so the button turns off and shows the
            // plain complete text.
            if (remaining == maxCount) {
                finishBtn.setEnabled(false);
                finishBtn.setText(R.string.complete);
            } else {
                finishBtn.setText(String.format(getString(R.string.choose_pic_finish_with_num),
                        maxCount - remaining,
                        maxCount));
            }
        }
    }

    @Override
    protected void onLoginSuccess() {
    }

    /**
     * Returns the image count, which is the total in the "n/total" title.
     */
    private int registerLoginReceiver() {
        return images.size();
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_photos_large_activity;
    }

    @Override
    protected void onFirstFocus() {
        needsRefresh = false;
        initData();
        initView();
    }

    private void initData() {
        images = SharedPreferencesManager.getInstance().getImageInfoList();
        pickedPaths = (ArrayList<String>) getIntent().getSerializableExtra("extra_pick_data");
        if (pickedPaths == null) {
            pickedPaths = new ArrayList<>();
        }
        position = getIntent().getIntExtra("extra_current_pic", 0);
        // A missing "extra_last_pic" leaves remaining at 0, so initView reports all 9 as picked
        // and every new pick is refused.
        remaining = getIntent().getIntExtra("extra_last_pic", 0);
        maxCount = getIntent().getIntExtra("extra_total_pic", 9);
        // The title is 1-based: index 2 of 10 images shows "3/10".
        titleText.setText((position + 1) + "/" + registerLoginReceiver());
        if (isPicked(position)) {
            chooseImg.setBackgroundResource(R.drawable.image_choose);
        } else {
            chooseImg.setBackgroundResource(R.drawable.image_not_chose);
        }

        pagerAdapter = new SelectPhotosViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Clears the adapter's list before the add, so the pager mirrors the images list exactly.
        if (pagerAdapter.getImageList() != null) {
            pagerAdapter.getImageList().clear();
        }
        pagerAdapter.getImageList().addAll(images);
        pagerAdapter.notifyDataSetChanged();
        // The listener is added before setCurrentItem, and initData has already set the title and
        // icon for the start index.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the pager before teardown.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Syncs the icon and title to the new page and stores its index for the next toggle.
        if (isPicked(position)) {
            chooseImg.setBackgroundResource(R.drawable.image_choose);
        } else {
            chooseImg.setBackgroundResource(R.drawable.image_not_chose);
        }
        this.position = position;
        titleText.setText((position + 1) + "/" + registerLoginReceiver());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the page through popView without setResult, so no pick data is sent back
            // from here.
            popView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
