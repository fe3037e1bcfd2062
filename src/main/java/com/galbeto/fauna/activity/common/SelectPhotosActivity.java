/*
 * Lets the user pick up to a set number of device images from the media store, shown either as one
 * newest-first list or grouped by parent folder, and returns the chosen paths to the caller, or a
 * fresh camera photo instead. Once the storage read permission is granted, initView and then
 * initAdapters run; a background thread fills allImages and directories and posts to MyHandler,
 * which copies both into the grid and folder adapters on the UI thread. Pick state lives in the
 * grid adapter plus the isPicked flags of allImages and each folder's list, and togglePick,
 * updatePickState and onActivityResult keep these in step. currentDirectoryIndex selects which
 * list every position-based lookup reads. Scroll and touch callbacks drive a floating date label.
 */
package com.galbeto.fauna.activity.common;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SelectPhotosGridViewAdapter;
import com.galbeto.fauna.adapter.SelectPhotosListViewAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.ImageDirectoryInfo;
import com.galbeto.fauna.api.entity.SingleImageDirectoryInfo;
import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AlbumBitmapCacheHelper;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.SingleMediaScanner;
import com.galbeto.fauna.util.ULog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 相册选图
 */
@RuntimePermissions
public class SelectPhotosActivity extends BaseActivity
        implements OnScrollListener, View.OnTouchListener {
    /**
     * 请求图片库
     */
    public static final int      REQUEST_ALBUM   = 1;
    /**
     * 请求预览
     */
    public static final int      REQUEST_PREVIEW = 2;
    /**
     * 请求照相机
     */
    public static final int      REQUEST_CAMERA  = 3;

    /**
     * Created in initAdapters on the thread that runs it, before loadAllImages starts, so the
     * loader thread has a target for its finished message.
     */
    private MyHandler            handler;

    /**
     * 选图数量
     */
    public static final String   EXTRA_NUMS           = "extra_nums";

    /**
     * Every loaded image in query order, newest modification first; grid positions index this list
     * when currentDirectoryIndex is -1. Written by the loader thread and read on the UI thread.
     */
    private List<SingleImageInfo> allImages                = null;
    /**
     * One entry per distinct parent folder, in the order folders were first met while loading;
     * folder index n here is row n + 1 in the folder list.
     */
    private List<SingleImageDirectoryInfo> directories                 = null;

    /**
     * -1表示全部图片，其余表示相册在列表中的索引
     */
    private int                  currentDirectoryIndex = 0;

    /**
     * 动画效果：从下到上渐显
     */
    private ObjectAnimator showDirectoryAnimator;

    /**
     * 动画效果：从上到下渐失
     */
    private ObjectAnimator hideDirectoryAnimator;

    /**
     * 九宫格图片用适配器
     */
    private SelectPhotosGridViewAdapter gridAdapter;

    /**
     * ListView: 选择目录用适配器
     */
    private SelectPhotosListViewAdapter  listAdapter;

    /**
     * GridView: 图片
     */
    @BindView(R.id.grid_view)
    public GridView              gridView;

    /**
     * ListView: 图片目录
     */
    @BindView(R.id.list_view)
    public ListView              listView;

    /**
     * 标题
     */
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * 选择相册
     */
    @BindView(R.id.choose_directory_layout)
    RelativeLayout chooseDirectoryLayout;

    /**
     * 相册标题
     */
    @BindView(R.id.choose_image_directory_text)
    TextView chooseDirectoryText;

    /**
     * 完成
     */
    @BindView(R.id.finish_btn)
    public Button finishBtnx;

    /**
     * 预览
     */
    @BindView(R.id.preview_text)
    public TextView previewText;

    /**
     * 日期
     */
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;

    /**
     * Shows the label built by formatDateLabel while the grid scrolls.
     */
    @BindView(R.id.date_text)
    TextView dateText;

    /**
     * Maximum number of picks as a decimal string; when empty, maxPickCount keeps its default of
     * 1.
     */
    @Extra
    String picNumber;

    /**
     * When non-empty, copied unchanged into each result intent under "uploadType".
     */
    @Extra
    String uploadType;//上传类型

    /**
     * Only a non-null true adds image/gif to the media query; null behaves as false.
     */
    @Extra
    Boolean needGif;

    /**
     * 当前日期
     */
    private long                 currentDate   = 0;
    /**
     * Path of the file handed to the camera app; onActivityResult reads it for REQUEST_CAMERA, and
     * a null here leads to the NullPointerException branch there.
     */
    String capturedImagePath = null;

    /**
     * Cap passed to the grid adapter and used for the "n of max" button text and the preview
     * extras.
     */
    private int                  maxPickCount  = 1;

    /**
     * Copy of the adapter's picked paths, reread from gridAdapter before each use rather than kept
     * on its own.
     */
    ArrayList<String> pickedPaths = new ArrayList<String>();
    /**
     * Likewise a copy of the adapter's pick count, reread before use.
     */
    private int                  pickedCount   = 0;

    /**
     * 动画效果：日期渐隐
     */
    private Animation dateFadeAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * GridView滚动状态
     */
    private int                  scrollState   = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * GridView触摸状态，记录最近一次的触摸动作
     */
    private int                  touchState    = MotionEvent.ACTION_UP;
    /**
     * GridView第一个可见Item索引,每次滚动的时候更新
     */
    private int                  firstVisibleItem = 0;

    /******************************************
     * 1. 布局加载监听
     ******************************************/

    /**
     * 初始化控件
     */
    private void initView() {
        // The touch listener only records the last action, so the scroll callbacks can tell a
        // finger-driven scroll from a fling after release.
        gridView.setOnTouchListener(this);

        // Animates from 400dp below to flush; the update listener below does the real work by
        // writing each value into the list's layout params and the panel alpha.
        showDirectoryAnimator = ObjectAnimator.ofInt(listView, "bottomMargin",
                                                     -AppUtil.dp2px(400), 0);
        showDirectoryAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // alpha = 1 - |value| / 400dp, so -400dp gives 0, -200dp gives 0.5 and 0 gives
                // fully opaque.
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView
                        .getLayoutParams();
                chooseDirectoryLayout
                        .setAlpha(1 - Math.abs((float) value / (float) AppUtil.dp2px(400)));

                layoutParams.bottomMargin = value;
                listView.setLayoutParams(layoutParams);
                listView.invalidate();
                chooseDirectoryLayout.invalidate();
            }
        });
        showDirectoryAnimator.setDuration(500);

        // Reverse of the show animation, from 0 down to -400dp over 500ms.
        hideDirectoryAnimator = ObjectAnimator.ofInt(listView, "bottomMargin", 0,
                                                     -AppUtil.dp2px(400));
        hideDirectoryAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView
                        .getLayoutParams();
                layoutParams.bottomMargin = value;
                listView.setLayoutParams(layoutParams);
                chooseDirectoryLayout
                        .setAlpha(1 - Math.abs((float) value / (float) AppUtil.dp2px(400)));
                // Once the list is 300dp or more below, where alpha is at or under 0.25, the panel
                // is made GONE before the animation ends, so it stops taking touches early.
                if (value <= -AppUtil.dp2px(300)) {
                    chooseDirectoryLayout.setVisibility(View.GONE);
                }
                listView.invalidate();
                chooseDirectoryLayout.invalidate();
            }
        });
        hideDirectoryAnimator.setDuration(500);

        // The date label fades over one second and is then hidden; showDateHeader cancels this
        // fade whenever a new date is shown.
        dateFadeAnimation.setDuration(1000);
        dateFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dateLayout.setVisibility(View.GONE);
            }
        });
        titleText.setText("选择图片");

        // Integer.valueOf throws NumberFormatException for a non-numeric value; an empty or null
        // extra keeps the default of 1.
        if(!TextUtils.isEmpty(picNumber)){
            maxPickCount=Integer.valueOf(picNumber);
        }
    }

    @Override
    protected void onFirstFocus() {
        // Requests storage read permission if needed; the granted callback
        // onStoragePermissionGranted builds the views and starts loading, so nothing is loaded
        // before the first window focus.
        SelectPhotosActivityPermissionsDispatcher
                .onStoragePermissionGrantedWithPermissionCheck(SelectPhotosActivity.this);

    }

    @Override
    protected void onLoginSuccess() {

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
        return R.layout.select_photos_activity;
    }

    /******************************************
     * 2. 初始赋值
     ******************************************/

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // Fresh lists each call, so a repeated call discards earlier results; the handler must
        // exist before loadAllImages because the loader thread posts to it.
        allImages = new ArrayList<>();
        directories = new ArrayList<>();
        handler = new MyHandler();

        gridAdapter = new SelectPhotosGridViewAdapter(this);
        listAdapter = new SelectPhotosListViewAdapter(this);

        gridView.setAdapter(gridAdapter);
        listView.setAdapter(listAdapter);

        // -1 selects the all-images view, matching row 0 of the folder list.
        currentDirectoryIndex = -1;// 默认展示全部图片
        listAdapter.setCurrentDirectoryIndex(currentDirectoryIndex);
        gridAdapter.setCurrentDirectoryIndex(currentDirectoryIndex);

        loadAllImages();// 加载图片

        chooseDirectoryText.setText("全部图片");
        previewText.setText("预览");
        // Relies on initView having run first, since that is where picNumber becomes maxPickCount.
        gridAdapter.setMaxPickCount(maxPickCount);
        finishBtnx.setText("完成");
        gridView.setOnScrollListener(this);
    }

    /******************************************
     * 3. 重要函数
     ******************************************/

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (gridAdapter.getImageList() != null) {
                gridAdapter.getImageList().clear();
            }
            if (gridAdapter.getDirectoryList() != null) {
                gridAdapter.getDirectoryList().clear();
            }
            if (listAdapter.getDirectoryList() != null) {
                listAdapter.getDirectoryList().clear();
            }
            listAdapter.getDirectoryList().addAll(directories);
            listAdapter.notifyDataSetChanged();
            gridAdapter.getDirectoryList().addAll(directories);
            gridAdapter.getImageList().addAll(allImages);
            gridAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }

    }

    /**
     * 加载全部图片
     */
    private void loadAllImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; results go into the shared fields and are handed over
                // through the handler.
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                                        MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE,
                                        MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID };
                // Each array's length must equal the number of "=?" placeholders in its selection:
                // six without GIF, seven with it.
                String[] mimeTypes={"image/jpeg","image/png","image/jpg","image/heif","image/heic","image/webp"};
                String[] mimeTypes2={"image/jpeg","image/png","image/jpg","image/heif","image/heic","image/webp","image/gif"};
                Cursor mCursor;

                // Both queries sort by DATE_MODIFIED descending, so images arrive newest first.
                if(needGif!=null&&needGif){
                    mCursor = mContentResolver.query(mImageUri, projection,
                                                     MediaStore.Images.Media.MIME_TYPE + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=?",
                                                     mimeTypes2,
                                                     MediaStore.Images.Media.DATE_MODIFIED + " desc");
                }else{
                    mCursor = mContentResolver.query(mImageUri, projection,
                                                     MediaStore.Images.Media.MIME_TYPE + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=? or "
                                                             + MediaStore.Images.Media.MIME_TYPE
                                                             + "=?",
                                                     mimeTypes,
                                                     MediaStore.Images.Media.DATE_MODIFIED + " desc");
                }


                if (mCursor != null) {
                    // Cleared so a reload does not duplicate entries in allImages.
                    allImages.clear();
                    while (mCursor.moveToNext()) {
                        SingleImageInfo image = new SingleImageInfo();
                        image.path = mCursor.getString(mCursor
                                                               .getColumnIndex(MediaStore.Images.Media.DATA));

                        try {
                            String widthStr = mCursor.getString(mCursor
                                                                        .getColumnIndex(MediaStore.Images.Media.WIDTH));

                            String heightStr = mCursor.getString(mCursor
                                                                         .getColumnIndex(MediaStore.Images.Media.HEIGHT));

                            // A missing width or height is treated as 0, which falls through to
                            // reading the file header.
                            if(TextUtils.isEmpty(widthStr)){
                                widthStr="0";
                            }
                            if(TextUtils.isEmpty(heightStr)){
                                heightStr="0";
                            }
                            long width = Long.parseLong(widthStr);
                            long height = Long.parseLong(heightStr);
                            // inJustDecodeBounds reads only the header to get dimensions without
                            // allocating pixels; an image that still reports no size is skipped
                            // entirely and never reaches allImages or any folder.
                            if (width <= 0 || height <= 0) {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(image.path, opts);
                                width = opts.outWidth;
                                height = opts.outHeight;
                                if (width <= 0 || height <= 0) {
                                    continue;
                                }
                            }
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }

                        try {
                            // DATE_MODIFIED is in seconds; a null or unparsable value falls back
                            // to the current time, also in seconds.
                            image.date = Long
                                    .parseLong(mCursor
                                                       .getString(mCursor
                                                                          .getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)));

                        } catch (NumberFormatException e) {
                            image.date = System.currentTimeMillis() / 1000;
                        }

                        try{
                            // A null or unparsable id becomes 0.
                            image.id = Long
                                    .parseLong(mCursor
                                                       .getString(mCursor
                                                                          .getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)));
                        }catch(NumberFormatException e){
                            image.id=0;
                        }

                        allImages.add(image);
                        String path = image.path;
                        // The folder key is the file's parent directory, e.g.
                        // /sdcard/DCIM/Camera/a.jpg is grouped under /sdcard/DCIM/Camera.
                        File parentFile = new File(path);
                        String imageDirectory = parentFile.getAbsoluteFile().getParent();
                        addImageToDirectory(imageDirectory, path, image.date,image.id);
                    }
                    // Sent only when the query returned a cursor, so a null cursor leaves the grid
                    // empty.
                    handler.sendEmptyMessage(0);
                }
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }).start();
    }

    /**
     * 获取已选择的图片列表
     *
     * @return
     */
    private ArrayList<SingleImageInfo> getPickedImages() {
        // Wraps each picked path as a picked SingleImageInfo, with 0 for the two numeric
        // constructor arguments.
        pickedPaths = gridAdapter.getPickedPaths();
        ArrayList<SingleImageInfo> images = new ArrayList<SingleImageInfo>();
        for (String string : pickedPaths) {
            images.add(new SingleImageInfo(string, true, 0, 0));
        }
        return images;
    }

    /**
     * 切换指定位置图片的选中状态，并同步到全部图片和各相册中
     *
     * @param position
     */
    public void togglePick(int position) {
        // In the all-images view the position indexes allImages and the toggle is pushed to every
        // folder by path; in a folder view the folder entry is toggled by position and matching
        // allImages entries are flipped with XOR, comparing paths case-insensitively.
        if (currentDirectoryIndex == -1) {
            allImages.get(position).isPicked = !allImages.get(position).isPicked;
            for (SingleImageDirectoryInfo directoryInfo : directories) {
                directoryInfo.images.toggleSetImage(allImages.get(position).path);
            }
        } else {
            directories.get(currentDirectoryIndex).images.toggleSetImage(position);
            for (SingleImageInfo imageInfo : allImages) {
                if (imageInfo != null && imageInfo.path != null
                    && imageInfo.path.equalsIgnoreCase(
                        directories.get(currentDirectoryIndex).images.getImagePath(position))) {
                    imageInfo.isPicked ^= true;
                }
            }
        }
    }

    /**
     * 更新图片在各相册及全部图片中的选中状态
     *
     * @param path
     *            图片路径
     * @param pick
     *            是否选中
     */
    private void updatePickState(String path, boolean pick) {
        // Sets rather than toggles, so repeating a call with the same arguments changes nothing;
        // the allImages pass sits inside the folder loop and so repeats once per folder with the
        // same result.
        for (SingleImageDirectoryInfo directoryInfo: directories) {
            if (pick) {
                directoryInfo.images.setImage(path);
            } else {
                directoryInfo.images.unSetImage(path);
            }

            for (SingleImageInfo imageInfo : allImages) {
                if (imageInfo != null && imageInfo.path != null
                    && imageInfo.path.equalsIgnoreCase(path)) {
                    imageInfo.isPicked = pick;
                }
            }
        }
    }

    /**
     * 判断当前图片是否被选中
     *
     * @param position
     * @return
     */
    public boolean isPicked(int position) {
        // Reads the list the current view indexes: allImages for -1, otherwise the selected
        // folder's images.
        if (currentDirectoryIndex == -1) {
            return allImages.get(position).isPicked;
        } else {
            return directories.get(currentDirectoryIndex).images.getImagePickOrNot(position);
        }
    }

    /**
     * 获取当前position位置图片的完整路径
     *
     */
    public String getImagePath(int position) {
        if (currentDirectoryIndex == -1) {
            return allImages.get(position).path;
        } else {
            return directories.get(currentDirectoryIndex).images.getImagePath(position);
        }
    }

    /**
     * 根据时间戳生成日期标签：今天、本周、这个月，更早的按yyyy/MM显示
     *
     * @param stamp
     * @return
     */
    private String formatDateLabel(long stamp) {

        // Bucket boundaries use the current wall time in GMT+8 whatever the device zone; stamp
        // must be in milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // 以周一为一周的第一天
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so after subtracting one Monday is 1 and Sunday
        // becomes 7.
        if (dayOfWeek == 0)
            dayOfWeek = 7;
        int weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Today means elapsed time under the minutes since local midnight: at 10:30 the limit is
        // 630 minutes, 37,800,000 ms.
        if (System.currentTimeMillis() - stamp < (hour * 60 + minute) * 60 * 1000)
        {
            return "今天";
        } else if (System.currentTimeMillis() - stamp < (dayOfWeek) * 24 * 60 * 60 * 1000)
        // 如果时间戳比当前时间少，并在一周内
        {
            // This week means elapsed time under dayOfWeek whole days, e.g. on a Wednesday 3 days,
            // 259,200,000 ms.
            return "本周";
        } else if (System.currentTimeMillis() - stamp < ((weekOfMonth - 1) * 7 + dayOfWeek) * 24L
                                                        * 60L * 60L * 1000L) {
            // This month allows (weekOfMonth - 1) * 7 + dayOfWeek days in long arithmetic; in week
            // 3 on a Wednesday that is 17 days.
            return "这个月";
        } else {// 超过一个月就按照yyyy/MM来显示.
            // Anything older shows a four-digit year and two-digit month.
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            return sdr.format(stamp);
        }
    }

    /**
     * 获取当前展示的图片的日期
     * @param position
     * @return
     */
    public long getImageDate(int position) {
        // With nothing shown it returns the current time instead of indexing an empty list.
        List<SingleImageInfo> shownImages = gridAdapter.getImageList();
        if (shownImages == null || shownImages.isEmpty()) {
            return System.currentTimeMillis();
        }
        // Otherwise reads the stored date, in seconds, from the list the current view indexes.
        if (currentDirectoryIndex == -1) {
            return allImages.get(position).date;
        } else {
            return directories.get(currentDirectoryIndex).images.getImageInfoList().get(position).date;
        }
    }

    /******************************************
     * 4. 点击事件监听
     ******************************************/
    @OnClick({
            R.id.back_img,//返回
            R.id.finish_btn,//完成
            R.id.choose_image_camera_btn,
            R.id.preview_text,//预览
            R.id.choose_image_directory_text,//相册目录
            R.id.choose_directory_layout//相册
        }
    )
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_img:

                popView();
                break;

            /**
             * 选择相册
             */
            case R.id.choose_directory_layout:
                // Tapping the panel goes through animateDirectoryLayout and the folder label
                // through toggleDirectoryLayout; they differ only in that the latter makes the
                // panel visible before the show animation.
                animateDirectoryLayout();
                break;

            case R.id.choose_image_directory_text:
                toggleDirectoryLayout();
                break;

            /**
             * 完成选择
             */
            case R.id.finish_btn:
                finishPicking();
                break;

            /**
             * 预览
             */
            case R.id.preview_text:
                openPreview();
                break;

            default:
                break;
        }
    }

    @OnItemClick(R.id.list_view)
    void OnItemClickListener(int position){
        // Pending thumbnail loads are dropped first. Folder row 0 is all images, so row n maps to
        // index n - 1; reselecting the current row does nothing further.
        AlbumBitmapCacheHelper.getInstance().removeAllThreads();
        if (currentDirectoryIndex != position - 1) {
            currentDirectoryIndex = position - 1;
            changeDirectory();
        }
    }

    public void openCamera() {
        // Builds temp_<millis>.jpg under the app data path, creating missing folders and replacing
        // any file of that name, then lets the camera app write into it; the result arrives in
        // onActivityResult under REQUEST_CAMERA.
        String saveDir = FaunaCommonUtil.getDataPath();
        String fileName = "temp_" + System.currentTimeMillis();

        File dir = new File(saveDir);
        if (!dir.exists()) {
            new File(saveDir).mkdirs();
        }
        capturedImagePath = saveDir + fileName + ".jpg";
        File out = new File(capturedImagePath);

        try {
            if (out.exists()) {
                out.delete();
            }
            out.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app save the full image to this file rather than
            // return only a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(out,context));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            ULog.e(e.getMessage());
            showShortSnackbar("抱歉，打开照相机失败");
        }
    }

    public void finishPicking() {
        AlbumBitmapCacheHelper.getInstance().clearCache();
        // With no picks a message is shown and the page stays open.
        pickedCount = gridAdapter.getPickedCount();
        if (pickedCount == 0) {
            showShortSnackbar(getResources()
                                      .getString(R.string.not_choose_any_pick));
            return;
        }

        if (gridAdapter.getPickedPaths() != null) {
            pickedPaths = gridAdapter.getPickedPaths();
        }

        String log = "";
        for (String o : pickedPaths) {
            log = log + o + "\n";
        }

        Intent intent = new Intent();
        // A single pick is returned as the string extra "picUri", several as the string list
        // "pickList", so callers must check both keys.
        if(pickedPaths.size()==1){
            intent.putExtra("picUri", pickedPaths.get(0));
        }else {
            intent.putStringArrayListExtra("pickList",pickedPaths);
        }

        if (!TextUtils.isEmpty(uploadType)) {
            intent.putExtra("uploadType",uploadType);
        }
        // popView closes the page only after the result is set.
        setResult(Activity.RESULT_OK, intent);
        popView();
    }

    private void changeDirectory() {
        if (currentDirectoryIndex == -1) {// 全部图片
            chooseDirectoryText.setText(getString(R.string.all_pic));
        }
        else{
            chooseDirectoryText.setText(new File(directories.get(currentDirectoryIndex).directoryPath).getName());
        }

        // Old thumbnail work is cancelled before the grid list is swapped; the grid then shows
        // allImages or the folder's own image list.
        AlbumBitmapCacheHelper.getInstance().removeAllThreads();
        if (gridAdapter.getImageList() != null) {
            gridAdapter.getImageList().clear();
        }
        if (currentDirectoryIndex == -1) {
            gridAdapter.getImageList().addAll(allImages);
        } else {
            gridAdapter.getImageList().addAll(directories.get(currentDirectoryIndex).images.getImageInfoList());
        }
        gridAdapter.setCurrentDirectoryIndex(currentDirectoryIndex);
        gridAdapter.notifyDataSetChanged();

        listAdapter.setCurrentDirectoryIndex(currentDirectoryIndex);
        listAdapter.notifyDataSetChanged();
        // 光标移动到最前面
        gridView.smoothScrollToPosition(0);

        // 重置旧的ListView选中项
        View lastChoosen = listView.findViewWithTag("picked");
        // The folder row marked last time is found by its "picked" tag and cleared, then the row
        // tagged with the new index + 1 is marked; findViewWithTag only finds rows currently built
        // by the list view.
        if (lastChoosen != null) {
            lastChoosen.setVisibility(View.GONE);
            lastChoosen.setTag(null);
        }

        // 设置新的ListView选中项
        View adapterView = (View) listView.findViewWithTag(currentDirectoryIndex + 1).getParent();
        if (adapterView != null) {
            adapterView.findViewById(R.id.directory_choosen)
                       .setVisibility(View.VISIBLE);
            adapterView.findViewById(R.id.directory_choosen)
                       .setTag("picked");
        }

        // Before API 11 the panel is hidden at once, since ObjectAnimator exists only from Android
        // 3.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            chooseDirectoryLayout.setVisibility(View.GONE);
        }
        // android 3.0以上
        else {
            hideDirectoryAnimator.start();
        }
    }

    /**
     * 切换图片目录
     */
    private void toggleDirectoryLayout() {
        // is android 3.0+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // The pre-3.0 path sets the bottom margin to 0 directly in place of the show
            // animation.
            if (chooseDirectoryLayout.getVisibility() == View.VISIBLE) {
                chooseDirectoryLayout.setVisibility(View.GONE);
            } else {
                chooseDirectoryLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView
                        .getLayoutParams();
                layoutParams.bottomMargin = 0;
                listView.setLayoutParams(layoutParams);
                ((ViewGroup) listView.getParent()).invalidate();
            }

        }
        // android 3.0+
        else {
            if (chooseDirectoryLayout.getVisibility() == View.VISIBLE) {
                hideDirectoryAnimator.start();
            } else {
                chooseDirectoryLayout.setVisibility(View.VISIBLE);
                showDirectoryAnimator.start();
            }
        }
    }

    /**
     * 以编程的形式查询指定目录信息
     *
     * @param path 文件夹路径
     * @return
     */
    private ImageDirectoryInfo findImageDirectory(String path) {
        // Linear search with a case-insensitive path match, skipping null entries and entries
        // without a path; returns the folder's image set, or null when no folder matches.
        for (SingleImageDirectoryInfo directoryInfo : directories) {
            if (directoryInfo == null) {
                continue;
            }

            if (directoryInfo.directoryPath != null) {
                if (directoryInfo.directoryPath.equalsIgnoreCase(path)) {
                    return directoryInfo.images;
                }
            }
        }
        return null;
    }

    /**
     * 添加到文件夹信息中去
     * @param directoryPath 文件夹路径
     * @param path 图片路径
     * @param time 时间
     * @param id id
     */
    private void addImageToDirectory(String directoryPath, String path, long time,long id) {
        // A folder entry is created on the first image from that directory, so folder order
        // follows first appearance in the newest-first query.
        ImageDirectoryInfo imageDirectory = findImageDirectory(directoryPath);
        if(imageDirectory == null) {
            imageDirectory = new ImageDirectoryInfo();
            SingleImageDirectoryInfo directoryInfo = new SingleImageDirectoryInfo();
            directoryInfo.images = imageDirectory;
            directoryInfo.directoryPath = directoryPath;
            directories.add(directoryInfo);
        }
        imageDirectory.addImage(path, time, id);// 添加图片
    }

    /**
     * 滚动状态改变时调用
     *view 这个view对象
     * scrollState
     * SCROLL_STATE_FLING//手指松开后的惯性滚动
     * SCROLL_STATE_IDLE//当屏幕停止滚动的时候
     * SCROLL_STATE_TOUCH_SCROLL//手指在屏幕上拖动滚动
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fading starts once scrolling stops, or when the finger is up and the grid is not
        // flinging.
        this.scrollState = scrollState;
        if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            dateLayout.setAnimation(dateFadeAnimation);
            dateFadeAnimation.startNow();
        }
        if (touchState == MotionEvent.ACTION_UP && this.scrollState != OnScrollListener.SCROLL_STATE_FLING) {
            dateLayout.setAnimation(dateFadeAnimation);
            dateFadeAnimation.startNow();
        }
    }

    /**
     *当滚动的时候调用
     *view 这对象
     * firstVisibleItem第一个可见项目的索引
     * visibleItemCount可见项目的数量
     * totalItemCount 项目总数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // In the all-images view a grid position above 0 is reduced by one before indexing
        // allImages, so positions 0 and 1 both read image 0; folder views use the position as is.
        this.firstVisibleItem = firstVisibleItem;
        if (currentDirectoryIndex == -1 && this.firstVisibleItem > 0) {
            this.firstVisibleItem--;
        }
        // Whatever the adapter reports, currentDate ends up as the date of that first visible
        // image.
        this.currentDate = gridAdapter.getCurrentDate();
        if (this.currentDate != getImageDate(this.firstVisibleItem)) {
            this.currentDate = getImageDate(this.firstVisibleItem);
        }
        // The label is shown while dragging, or during a fling after the finger is lifted;
        // otherwise the fade started in onScrollStateChanged hides it.
        if (this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            showDateHeader(this.currentDate);
        }
        if (this.touchState == MotionEvent.ACTION_UP && this.scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            showDateHeader(this.currentDate);
        }
    }

    /**
     * 当有触摸事件的时候调用，记录GridView的触摸状态
     *view 当前相应的view
     * MotionEvent event 封装了具体触摸信息的类
     * return false，不消费事件，事件继续传递
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, MOVE and UP are recorded; CANCEL and other actions leave the previous state.
        // Returning false lets the grid still handle the touch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.touchState = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:
                this.touchState = MotionEvent.ACTION_MOVE;
                break;

            case MotionEvent.ACTION_UP:
                this.touchState = MotionEvent.ACTION_UP;
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 显示日期时间
     * @param date
     */
    private void showDateHeader(long date) {
        // Cancelling first stops a running fade from hiding the label just shown; the stored date
        // is in seconds, hence the factor of 1000.
        dateFadeAnimation.cancel();
        this.dateLayout.setVisibility(View.VISIBLE);
        dateText.setText(formatDateLabel(date * 1000));
    }

    /******************************************
     * 6. 生命周期
     ******************************************/
    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel; only a further back clears the thumbnail cache
        // and leaves.
        if (chooseDirectoryLayout.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                chooseDirectoryLayout.setVisibility(View.GONE);
            }
            // android 3.0+
            else {
                hideDirectoryAnimator.start();
            }
        } else {
            AlbumBitmapCacheHelper.getInstance().clearCache();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image list saved for the preview page by initLoginFilter.
        SharedPreferencesManager.getInstance().removeCurrentDirectoryImageList();
    }

    /******************************************
     * 7. 权限回调
     ******************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again method below.
        SelectPhotosActivityPermissionsDispatcher.onRequestPermissionsResult(SelectPhotosActivity.this,requestCode,grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionGranted(){
        // initView must run before initAdapters, since it parses maxPickCount, which initAdapters
        // hands to the grid adapter.
        needsRefresh = false;
        initView();
        initAdapters();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE})
    void showStorageRationale(final PermissionRequest request){
        // Agreeing resumes the pending permission request; declining cancels it, which leads to
        // the denied handler.
        MsgUtil.confirmCancel(
                context,
                "需要您同意本应用访问系统相册才能正常使用",
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                    request.proceed();
                },
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                    request.cancel();
                });
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain(){
        // With the permission permanently refused the page cannot work, so the only button closes
        // it.
        MsgUtil.confirmWithoutCancel(
                context,
                "您没有授予本应用权限，将不能使用相册",
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                    popView();
                });
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void registerLoginReceiver(){
        // Same handling as never-ask-again: the only button closes the page.
        MsgUtil.confirmWithoutCancel(
                context,
                "您没有授予本应用权限，将不能使用相册",
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                    popView();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the selection unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_ALBUM||requestCode == REQUEST_PREVIEW) {
            AlbumBitmapCacheHelper.getInstance().resizeCache();
            // The cache is resized even when no data comes back.
            if (data == null) {
                return;
            }

            // pick_data is the full selection after preview; it is reconciled against the
            // adapter's current picks in two passes, moving the count by one per difference.
            // Example: picked {A, B}, returned {B, C}: C is added (count 3), A is removed (count
            // 2), then the adapter takes {B, C}.
            ArrayList<String> pickData = (ArrayList<String>) data.getSerializableExtra("pick_data");
            pickedPaths = gridAdapter.getPickedPaths();

            //选完图片为新选中的图片
            for(String path:pickData){
                if (!pickedPaths.contains(path)) {
                    //记录这一次的操作
                    View view1 = gridView.findViewWithTag(path);//这种方法获取view太气人了
                    // Only a cell currently on screen has a view with this tag; its mask and check
                    // icon are updated directly, while off-screen cells rely on the state set by
                    // updatePickState.
                    if (!(view1 == null)) {
                        ((ViewGroup) view1.getParent()).findViewById(R.id.gray_mask_layer)
                                .setVisibility(View.VISIBLE);
                        ((ImageView) ((ViewGroup) view1.getParent()).findViewById(R.id.select_img))
                                .setImageResource(R.drawable.image_choose);
                    }

                    // Marks the path in every folder and in allImages, then raises the adapter
                    // count by one.
                    updatePickState(path, true);
                    pickedCount = gridAdapter.getPickedCount();
                    pickedCount++;
                    gridAdapter.setPickedCount(pickedCount);
                }
            }

            for(String path:pickedPaths){
                if (!pickData.contains(path)) {
                    //记录这一次的操作
                    View view = gridView.findViewWithTag(path);//这种方法获取view太气人了
                    // A visible cell for a dropped path loses its mask and check icon.
                    if (!(view == null)) {
                        ((ViewGroup) view.getParent()).findViewById(R.id.gray_mask_layer)
                                .setVisibility(View.GONE);
                        ((ImageView) ((ViewGroup) view.getParent()).findViewById(R.id.select_img))
                                .setImageResource(R.drawable.image_not_chose);
                    }
                    // Clears the path in every folder and in allImages, then lowers the adapter
                    // count by one.
                    updatePickState(path, false);
                    pickedCount = gridAdapter.getPickedCount();
                    pickedCount--;
                    gridAdapter.setPickedCount(pickedCount);
                }
            }

            gridAdapter.setPickedPaths(pickData);
            pickedCount = gridAdapter.getPickedCount();

            // With no picks the buttons return to their plain labels; otherwise they show the
            // count against the cap, e.g. 2 of 9.
            if (pickedCount == 0) {
                previewText.setText("预览");
                finishBtnx.setText("完成");
            } else {
                finishBtnx.setText(String.format(getString(R.string.choose_pic_finish_with_num), pickedCount,maxPickCount));
                previewText.setText(String.format(getString(R.string.preview_with_num), pickedCount));
                // isFinish from the preview page completes the pick at once with the reconciled
                // selection.
                if (data.getBooleanExtra("isFinish", false)) {
                    finishPicking();
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            try {
                // new File(null) throws NullPointerException when no capture path is set, which
                // the catch below reports.
                File file = new File(capturedImagePath);
                Uri uri = Uri.fromFile(file);
                new SingleMediaScanner(context, file);
                Intent intent=new Intent();
                intent.putExtra("picUri",uri.toString());

                if (!TextUtils.isEmpty(uploadType)) {
                    intent.putExtra("uploadType",uploadType);
                }
                setResult(Activity.RESULT_OK, intent);
                popView();
            } catch (NullPointerException e) {
                ULog.e("存储照片失败！");
                showShortSnackbar("获取照片失败！");
            }
        }
    }

    /**
     * 打开预览区域
     */
    private void openPreview() {
        // Preview opens only with at least one pick and also gets the shown list through
        // initLoginFilter. extra_last_pic is the remaining allowance, e.g. a cap of 9 with 3
        // picked gives 6.
        pickedCount = gridAdapter.getPickedCount();
        pickedPaths = gridAdapter.getPickedPaths();
        if (pickedCount > 0) {
            initLoginFilter();

            Intent intent = new Intent();
            intent.setClass(this, SelectPhotosLargeActivity.class);
            intent.putExtra("extra_pick_data",pickedPaths);
            intent.putExtra("extra_current_pic",0);
            intent.putExtra("extra_last_pic",maxPickCount-pickedCount);
            intent.putExtra("extra_total_pic",maxPickCount);
            startActivityForResult(intent, REQUEST_PREVIEW);
            // Half the thumbnail cache is released while the preview page is in front;
            // onActivityResult calls resizeCache when it returns with RESULT_OK.
            AlbumBitmapCacheHelper.getInstance().releaseHalfSizeCache();
        }
    }

    /**
     * 保存当前相册的图片列表，供预览页使用
     */
    public void initLoginFilter() {
        // Replaces any earlier saved list with the images of the current view, so the stored list
        // matches the grid that opened the preview.
        SharedPreferencesManager.getInstance().removeCurrentDirectoryImageList();

        ArrayList<SingleImageInfo> list = new ArrayList<>();
        if (currentDirectoryIndex == -1) {// 全部图片
            list.addAll(allImages);
        }
        else{
            list.addAll(directories.get(currentDirectoryIndex).images.getImageInfoList());
        }
        SharedPreferencesManager.getInstance().saveCurrentDirectoryImageList(list);
    }

    /**
     * Same as toggleDirectoryLayout, except the show branch starts the animation without first
     * setting the panel visible.
     */
    private void animateDirectoryLayout() {
        // is android 3.0+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (chooseDirectoryLayout.getVisibility() == View.VISIBLE) {
                chooseDirectoryLayout.setVisibility(View.GONE);
            } else {
                chooseDirectoryLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView
                        .getLayoutParams();
                layoutParams.bottomMargin = 0;
                listView.setLayoutParams(layoutParams);
                ((ViewGroup) listView.getParent()).invalidate();
            }
        }
        else {
            if (chooseDirectoryLayout.getVisibility() == View.VISIBLE) {
                hideDirectoryAnimator.start();
            } else {
                showDirectoryAnimator.start();
            }
        }
    }

}
