/*
 * Shows a list of image paths or URLs in a ViewPager with an "n/total" label, starting at a
 * clamped position, with optional save and delete buttons. The extras are copied into a local
 * working list that the adapter, the label, saving and deleting all read. Saving runs on a
 * background thread and reports back on the UI thread. Each delete notifies CallBackManager,
 * shrinks the list, rewrites the result intent, and refreshes the pager or closes the page once
 * nothing is left.
 */
package com.galbeto.fauna.activity.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：imgList 从 currentPos 开始左右滑动；showDownloadImg 可保存到相册，showDeleteImg 可删除，
 * 删除后以 RESULT_OK 返回剩余的 imgList，并经 CallBackManager.notifyDeleteStorePhoto 告诉打开本页的页面；
 * 网络图片（isLocalImg 为 false）先经 notifyRequestNetwork2DeleteImg 由那个页面删除服务器上的，成功后再删
 */
public class PhotoGalleryActivity extends BaseActivity {
    @Extra
    List<String> imgList;
    @Extra
    Integer currentPos;
    @Extra
    Boolean showDownloadImg;
    @Extra
    Boolean showDeleteImg;
    @Extra
    Boolean isLocalImg;
    @Extra
    Boolean isRequireItemImg;
    @Extra
    String pageFrom;

    /**
     * Working copy of imgList; every removal acts on this list only.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indexText;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_gallery_activity;
    }

    @Override
    protected void onFirstFocus() {
        // A null imgList leaves an empty gallery: the label is blank and save and delete return
        // early.
        if (imgList != null) {
            images.addAll(imgList);
        }
        viewPager = findViewById(R.id.gallery_view_pager);
        indexText = findViewById(R.id.gallery_index_text);
        View downloadBtn = findViewById(R.id.gallery_download_btn);
        View deleteBtn = findViewById(R.id.gallery_delete_btn);
        downloadBtn.setVisibility(Boolean.TRUE.equals(showDownloadImg) ? View.VISIBLE : View.GONE);
        deleteBtn.setVisibility(Boolean.TRUE.equals(showDeleteImg) ? View.VISIBLE : View.GONE);
        downloadBtn.setOnClickListener(v -> saveCurrent());
        deleteBtn.setOnClickListener(v -> {
            // The position is captured at click time, so a later network reply deletes that index
            // even if the user has swiped since.
            int position = viewPager.getCurrentItem();
            // A null isLocalImg counts as local; only an explicit false waits for the opener's
            // network delete.
            if (!Boolean.FALSE.equals(isLocalImg)) {
                deleteCurrent(position);
                return;
            }
            CallBackManager.getIns().setNetworkDeleteImgSucc(result -> {
                // A false result leaves the list unchanged.
                if (result) deleteCurrent(position);
            });
            CallBackManager.getIns().notifyRequestNetwork2DeleteImg(position);
        });
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        int pos = currentPos == null ? 0 : currentPos;
        // Clamps to a valid page: with 5 images a currentPos of 9 becomes 4; an empty list gives
        // min(pos, -1) = -1, raised to 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(pos, images.size() - 1)), false);
        updateIndex();
    }

    private void updateIndex() {
        // For example, current item 2 of 5 images shows "3/5".
        indexText.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void saveCurrent() {
        if (images.isEmpty()) return;
        final String path = images.get(viewPager.getCurrentItem());
        // Runs off the main thread because Glide's downloadOnly(...).get() blocks until the file
        // is ready.
        new Thread(() -> {
            try {
                // Paths starting with "http" are fetched at original size into a File; any other
                // path is used as a local file directly.
                File file = path.startsWith("http")
                        ? Glide.with(getApplicationContext()).load(path).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                        : new File(path);
                FaunaCommonUtil.getInstance().insertImage(getApplicationContext(), file.getAbsolutePath(), file.getName(), "");
                runOnUiThread(() -> showShortSnackbar("图片已保存到相册"));
            } catch (Exception e) {
                // Any failure, whether in the download or the album insert, shows the failure
                // message.
                runOnUiThread(() -> showShortSnackbar("图片保存失败"));
            }
        }).start();
    }

    private void deleteCurrent(int position) {
        if (images.isEmpty()) return;
        // The opener is told before removal, so it still receives the removed path.
        CallBackManager.getIns().notifyDeleteStorePhoto(pageFrom, position, Boolean.TRUE.equals(isRequireItemImg), images.get(position));
        images.remove(position);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imgList", images);
        intent.putExtra("deletePos", position);
        // The result is set again on every delete, so the last one wins; deletePos holds only the
        // most recent position.
        setResult(RESULT_OK, intent);
        // Deleting the last image closes the page instead of leaving an empty pager.
        if (images.isEmpty()) {
            popView();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        updateIndex();
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return "图片浏览";
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
            // removed page disappears and later pages shift down.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = images.get(position);
            if (path.startsWith("http")) {
                GlideUtil.getInstance().loadImage(PhotoGalleryActivity.this, path, imageView, FaunaCommonUtil.getInstance().options);
            } else {
                // decodeFile returns null for an unreadable file, which leaves the page blank.
                imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }
    }
}
