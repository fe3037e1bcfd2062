/*
 * Screen for composing and publishing a topic with a title, body text, one category, optional
 * goods and optional photos. onFirstFocus loads posting limits into topicMeta and the category
 * list, then wires the toolbar. Goods come back from the goods search screen, and picked photos
 * come back to onActivityResult, where they are compressed into files kept index-aligned with the
 * adapter's paths. Publishing first validates the form and fills createParam. Each photo is then
 * uploaded separately, and submitTopic runs once every returned URL is collected and put back into
 * pick order. createParam, photoFiles and the captured netView are shared across these
 * asynchronous callbacks.
 */
package com.galbeto.fauna.activity.topic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateTopicParam;
import com.galbeto.fauna.api.entity.CreateTopicResultInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicCategoryInfo;
import com.galbeto.fauna.api.entity.TopicMeta;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.SpecialPriceView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopicCreateActivity extends BaseActivity {
  private static final int MAX_COUNT = 10;

  @BindView(R.id.topic_title_et)EditText topicTitleEt;
  @BindView(R.id.topic_content_et)EditText topicContentEt;
  @BindView(R.id.topic_goods_container)LinearLayout topicGoodsContainer;
  @BindView(R.id.add_topic_goods_cotent)LinearLayout addTopGoodsContainer;
  @BindView(R.id.upload_photo_layout)NoScrollGridView uploadPhotoLayout;
  @BindView(R.id.topic_category_container)LinearLayout topicCategoryContainer;

  private UploadPhotoAdapter photoAdapter;
  /**
   * Set on every grid click and passed to the gallery as its starting index.
   */
  private int currentPhotoPos;
  /**
   * Holds the posting limits, set in loadTopicMeta's callbacks from the server or from fallback
   * values (2 goods, 300 body chars, 9 pictures, 20 title chars); null until one of them runs.
   */
  private TopicMeta topicMeta;
  private LinearLayout.LayoutParams goodsItemParams;
  /**
   * Captured from the first meta callback, so it is null before that; every use here checks for
   * null except inside those callbacks.
   */
  private NetView netView;
  /**
   * Appended to the adapter's "topic_" prefix to name each compressed file, so successive picks
   * become topic_1, topic_2 and so on with distinct names.
   */
  private int photoAddCount = 0;
  /**
   * Compressed photo files in the same order as photoAdapter.getPaths(); the delete listener
   * removes the same position from both lists.
   */
  private List<File> photoFiles = new ArrayList<>();
  /**
   * Maps a compressed file's name to the URL its upload returned; applyUploadedPicUrls uses it to
   * restore pick order.
   */
  private Map<String,String> uploadedPicUrls = new HashMap<>();
  /**
   * Filled in the same order as topicCategories, so index i in one matches index i in the other;
   * each view's tag is a Boolean selection flag.
   */
  private List<TextView> categoryViews = new ArrayList<>();

  List<TopicCategoryInfo> topicCategories;
  /**
   * Category to preselect when the categories render; may be null, in which case nothing starts
   * selected.
   */
  @Extra Long categoryId;

  /**
   * Reused across publish attempts, so its lists are cleared or rebuilt before each one instead of
   * being replaced.
   */
  private CreateTopicParam createParam = new CreateTopicParam();
  /**
   * Kept in a field so onDestroy can unregister the same instance it registered.
   */
  private MyCallBack.DeleteStorePhotoListener deletePhotoListener;
  private final int goodsRequestCode = 1001;//选择商品返回码
  /**
   * Replaced by the list returned from the goods search screen and sent back to it on the next
   * open, so earlier choices carry over.
   */
  private ArrayList<SpuView> selectedGoods = new ArrayList<>();

  @Override protected void onLoginSuccess() {

  }

  @Override protected void onLoginCancelled() {

  }

  @Override protected String getPageName() {
    return "发布话题";
  }

  @Override protected int getLayoutId() {
    return R.layout.create_topic_activity;
  }

  /**
   * Consumes the back key by returning true, so the activity is not closed directly; the confirm
   * dialog in initLoginFilter decides instead.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      initLoginFilter();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Asks before leaving; only the dialog's confirming button closes the page. The isFinishing
   * guard avoids opening a dialog while the page is already closing.
   */
  private void initLoginFilter() {
    if (isFinishing()) return;
    MsgUtil.confirm(currentActivity, "您确认退出本次编辑吗？", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        popView();
      }
    });
  }

  /**
   * Validates the form and copies it into createParam, returning false after a snackbar at the
   * first failure, in this order: title, body, category. The goods ids are rebuilt before the
   * category check, so they are refreshed even when that check fails.
   */
  private boolean registerLoginReceiver() {
    String titleStr = topicTitleEt.getText().toString();
    String contentStr = topicContentEt.getText().toString();
    if (TextUtils.isEmpty(titleStr)) {
      showShortSnackbar("请输入标题！");
      return false;
    }else {
      createParam.title = titleStr;
    }

    if (TextUtils.isEmpty(contentStr)) {
      showShortSnackbar("请输入正文内容！");
      return false;
    }else {
      createParam.content = contentStr;
    }

    for (int i = 0; i < categoryViews.size(); i++) {
      TextView textView = categoryViews.get(i);
      // Every view built by renderCategories has a Boolean tag; a view without one is treated as
      // unselected.
      if(textView.getTag() == null) continue;
      boolean isCheck = (boolean) textView.getTag();
      if (isCheck) {
        // Index i is valid here because renderCategories appends views in the same order as
        // topicCategories.
        TopicCategoryInfo selectedCategory = topicCategories.get(i);
        createParam.categoryId = selectedCategory.id;
        break;
      }
    }
    // Rebuilt from selectedGoods on every attempt so goods removed since an earlier attempt are
    // not sent.
    if (createParam.spuIds == null) {
      createParam.spuIds = new ArrayList<>();
    } else {
      createParam.spuIds.clear();
    }
    for (SpuView goods : selectedGoods) {
      createParam.spuIds.add(goods.id);
    }
    if (createParam.categoryId == null) {
      showShortSnackbar("请选择话题分类");
      return false;
    }
    return true;
  }

  /**
   * Posts createParam. On success it sets the result code and closes the page; otherwise it shows
   * the server's message. Loading is finished on both paths, and on transport errors too. It is
   * called directly when there are no photos, or from the upload callback once every photo URL has
   * arrived.
   */
  private void submitTopic() {
    SimpleObserver<Result<CreateTopicResultInfo>> observer = new SimpleObserver<Result<CreateTopicResultInfo>>(this) {
      @Override public void onError(Throwable e) {
        if (netView != null) {
          netView.finishLoading();
        }
        MsgUtil.netErrorDialog(context, networkErrorString);
      }

      @Override public void onNext(Result<CreateTopicResultInfo> result) {
        if(result.success && result.data != null) {
          showShortSnackbar("发布成功");
          setResult(201);//发布成功返回码
          popView();
        } else {
          MsgUtil.netErrorDialog(context, result.errorMsg);
        }
        if (netView != null) {
          netView.finishLoading();
        }
      }
    };
    Net.subscribe(Net.getApi(TopicApi.class, true).postTopic(createParam),observer);
  }

  /**
   * Fetches the categories through a NetSubscriber titled with the toolbar text. A successful
   * non-empty list is stored and rendered. An unsuccessful or empty answer shows an error whose
   * button closes the page. A transport error shows one whose button retries.
   */
  private void loadCategories() {
    NetSubscriber<Result<List<TopicCategoryInfo>>> netSubscriber = new NetSubscriber<>(context, true, toolBar.getTitleText(), new SimpleNetworkCallback<Result<List<TopicCategoryInfo>>>() {
      @Override public void onResponse(Result<List<TopicCategoryInfo>> result, NetView netView) {
        if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
          topicCategories = result.data;
          renderCategories();
        } else {
          ULog.e(result.errorMsg);
          // The server answered but with no usable categories, so the button here closes the page
          // rather than retrying.
          netView.setErrorVisibility(View.VISIBLE)
            .setMessage(result.errorMsg == null ? closePageString: result.errorMsg)
            .showRetry(closePageString)
            .setIcon(R.drawable.ico_error)
            .setRetryListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                popView();
              }
            });
        }
      }

      @Override public void onResponseError(Throwable error, NetView netView) {
        ULog.e(error.getMessage());
        netView.setErrorVisibility(View.VISIBLE)
          .setMessage(networkErrorString)
          .showRetry(loadingAgainString)
          .setIcon(R.drawable.ico_network)
          .setRetryListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              reloadCategories();
            }
          });
      }
    });
    RxNet.subscribe2(Net.getApi(TopicApi.class, true)
      .getTopicCategories(), netSubscriber);
  }

  private void reloadCategories() {
    loadCategories();
  }

  /**
   * Builds one tappable TextView per category. Example: screenWidth 1080 with dp2px(55) = 165
   * gives (1080 - 165) / 4 = 228 px per tag.
   */
  private void renderCategories() {
    //动态绘制分类视图,动态计算 一行4个
    int tagWidth = (screenWidth - AppUtil.dp2px(55)) / 4;
    // One LayoutParams instance is shared by every tag; the left margin set inside the loop is the
    // same value each time.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tagWidth, AppUtil.dp2px(43));
    for (int i = 0; i < topicCategories.size(); i++) {
      final TopicCategoryInfo category = topicCategories.get(i);
      final TextView tv = new TextView(this);
      layoutParams.leftMargin = AppUtil.dp2px(11);
      tv.setGravity(Gravity.CENTER);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      tv.setText(category.name);
      // equals on a null categoryId is false, so with no extra every tag starts unselected;
      // category.id itself must be non-null.
      if (category.id.equals(categoryId)) {//如果当前分类的id和前一次选中的id一致,则默认选中，其他都不选中
        tv.setTag(true);
        tv.setTextColor(getResources().getColor(R.color.red_1));
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
      } else {
        tv.setTag(false);
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
        tv.setTextColor(getResources().getColor(R.color.black_2));
      }
      // Clears every tag's flag and style, then marks the tapped one selected, so after any tap
      // exactly one tag is selected, even when the tapped tag was already selected.
      tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          boolean isCheck = (boolean) v.getTag();
          for (TextView _tv : categoryViews) {//选中标签其他标签都不选中
            _tv.setTag(false);
            _tv.setTextColor(getResources().getColor(R.color.black_2));
            _tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
          }
          if (!isCheck) {
            tv.setTag(true);
            tv.setTextColor(getResources().getColor(R.color.red_1));
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
          }else {
            tv.setTag(true);
            tv.setTextColor(getResources().getColor(R.color.red_1));
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
          }
        }
      });
      categoryViews.add(tv);
      topicCategoryContainer.addView(tv, layoutParams);
    }
  }

  /**
   * One-time setup on first focus: it starts the meta request, wires the toolbar's back and
   * publish buttons, creates the photo adapter, loads the categories and registers the
   * photo-delete listener.
   */
  @Override protected void onFirstFocus() {
    isMainStack = true;
    loadTopicMeta();
    toolBar.setRightTextColor(getResources().getColor(R.color.red_1));
    toolBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        initLoginFilter();
      }
    });
    toolBar.setRightLayoutClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MsgUtil.confirm(context, "是否确认发布此话题？", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Returns after validation has shown its snackbar; the dialog is already dismissed, so
            // the user can correct the form and publish again.
            if (!registerLoginReceiver()) return;

            if (netView != null) {
              // Progress shows while uploads and submission run.
              netView.setProgressVisibility(View.VISIBLE);
            }
            // Each photo is uploaded separately, and submission happens in the upload callback
            // that completes the set. The earlier URLs are cleared first so they don't count
            // toward the total.
            if (photoFiles.size() > 0) {
              if (createParam.pics != null) {
                createParam.pics.clear();
              }
              for (File f : photoFiles) {
                uploadPhoto(f);
              }
            }else {
              submitTopic();
            }
          }
        });
      }
    });
    photoAdapter = new UploadPhotoAdapter(this,screenWidth);
    // This prefix also starts the compressed file names built in onActivityResult.
    photoAdapter.path = "topic_";
    uploadPhotoLayout.setAdapter(photoAdapter);
    reloadCategories();
    // Called with the position the gallery deleted. It removes that entry from paths, files and
    // the selected flags, then appends false so the flag list keeps its length. Example: [true,
    // true, false] deleting 0 gives [true, false, false].
    deletePhotoListener = new MyCallBack.DeleteStorePhotoListener() {
      @Override public void onDeleteStorePhotoListener(String tag, int position, Object... t) {
        photoAdapter.getPaths().remove(position);
        photoFiles.remove(position);
        photoAdapter.count -= 1;
        photoAdapter.selected.remove(position);
        photoAdapter.selected.add(photoAdapter.selected.size(), false);
        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
      }
    };
    CallBackManager.getIns().addDeleteStorePhotoListener(deletePhotoListener);
  }

  /**
   * Sends the current selection and the goods limit to the search screen; its answer arrives in
   * onActivityResult under goodsRequestCode.
   */
  @OnClick(R.id.add_topic_goods_cotent) void onGoodsAddClick(View v) {
    if (v.getId() == R.id.add_topic_goods_cotent) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("isTopic",true);
      bundle.putSerializable("selectGoods",selectedGoods);
      bundle.putInt("maxSelectGoodsCount",topicMeta.maxGoodsListSize);
      pushActivityForResult(GoodsSearchActivity.class,bundle,goodsRequestCode);
    }
  }

  /**
   * Cancels any outstanding subscriber before starting a new one. Both the response and the error
   * path end with topicMeta set, the hints shown, the picture limit passed to the adapter, the
   * error view hidden and length watchers added.
   */
  private void loadTopicMeta() {
    if (netSubscriber != null) {
      netSubscriber.cancel();
    }
    netSubscriber = new NetSubscriber<>(this, true, new SimpleNetworkCallback<Result<TopicMeta>>() {
      @Override public void onResponse(Result<TopicMeta> result, NetView netView) {
        if (TopicCreateActivity.this.netView == null) {
          TopicCreateActivity.this.netView = netView;
        }
        // Fallback limits are set first and then overwritten when the server returned usable data,
        // so topicMeta is never left null here.
        if (result.data == null || !result.success) {
          topicMeta = new TopicMeta();
          topicMeta.maxGoodsListSize = 2;
          topicMeta.maxContentLength = 300;
          topicMeta.maxPictureListSize = 9;
          topicMeta.maxTitleLength = 20;
        }
        if (result.success && result.data != null) {
          topicMeta = result.data;
        }
        topicTitleEt.setHint("标题");
        topicContentEt.setHint("话题正文");
        photoAdapter.setMaxCount(topicMeta.maxPictureListSize);
        photoAdapter.notifyDataSetChanged();
        netView.setErrorVisibility(View.GONE);
        topicContentEt.addTextChangedListener(new SimpleTextWatcher(){
          @Override public void afterTextChanged(Editable s) {
            // Once the text reaches the limit, everything past it is deleted. Example: limit 20
            // and a paste making 25 chars removes the last 5. At exactly 20 the delete range is
            // empty and only the snackbar shows.
            if (s != null && s.length() >= topicMeta.maxContentLength) {
              s = s.delete(topicMeta.maxContentLength,s.length());
              showShortSnackbar("话题正文（最多" + topicMeta.maxContentLength + "个字）");
            }
            super.afterTextChanged(s);
          }
        });
        topicTitleEt.addTextChangedListener(new SimpleTextWatcher(){
          @Override public void afterTextChanged(Editable s) {
            if (s != null && s.length() >= topicMeta.maxTitleLength) {
              s = s.delete(topicMeta.maxTitleLength,s.length());
              showShortSnackbar("标题（最多" + topicMeta.maxTitleLength + "个字）");
            }
            super.afterTextChanged(s);
          }
        });
      }

      @Override public void onResponseError(Throwable error, NetView netView) {
        if (TopicCreateActivity.this.netView == null) {
          TopicCreateActivity.this.netView = netView;
        }
        // On a transport error the fallback limits apply only if no limits were stored earlier;
        // existing values are kept.
        if (topicMeta == null) {
          topicMeta = new TopicMeta();
          topicMeta.maxGoodsListSize = 2;
          topicMeta.maxContentLength = 300;
          topicMeta.maxPictureListSize = 9;
          topicMeta.maxTitleLength = 20;
        }

        photoAdapter.setMaxCount(topicMeta.maxPictureListSize);
        photoAdapter.notifyDataSetChanged();

        topicTitleEt.setHint("标题");
        topicContentEt.setHint("话题正文");
        netView.setErrorVisibility(View.GONE);
        topicContentEt.addTextChangedListener(new SimpleTextWatcher(){
          @Override public void afterTextChanged(Editable s) {
            if (s != null && s.length() >= topicMeta.maxContentLength) {
              s = s.delete(topicMeta.maxContentLength,s.length());
              showShortSnackbar("话题正文（最多" + topicMeta.maxContentLength + "个字）");
            }
            super.afterTextChanged(s);
          }
        });
        topicTitleEt.addTextChangedListener(new SimpleTextWatcher(){
          @Override public void afterTextChanged(Editable s) {
            if (s != null && s.length() >= topicMeta.maxTitleLength) {
              s = s.delete(topicMeta.maxTitleLength,s.length());
              showShortSnackbar("标题（最多" + topicMeta.maxTitleLength + "个字）");
            }
            super.afterTextChanged(s);
          }
        });
      }
    });

    // The request starts before withTitle is set on the subscriber.
    RxNet.subscribe2(Net.getApi(TopicApi.class, true).getTopicPostMeta(), netSubscriber);
    netSubscriber.withTitle("话题");

  }

  /**
   * Handles two results: the goods list from goods search, and photo picks under request code 100
   * from onPhotoItemClick. Photo picks arrive either as one "picUri" or as a "pickList" of URIs.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      if (requestCode == goodsRequestCode){
        selectedGoods = (ArrayList<SpuView>) data.getSerializableExtra("selectGoods");
        showSelectedGoods(selectedGoods);
      }else if (100 == requestCode) {
        String imgPath = data.getStringExtra("picUri");
        ArrayList<String> paths = data.getStringArrayListExtra("pickList");
        // count - 1 is the last cell counted by the adapter, which is the one a new photo fills.
        // Example: two photos, count 3, index 2 is flagged selected and count becomes 4.
        int index = photoAdapter.count - 1;
        if (!TextUtils.isEmpty(imgPath)) {
          String actualPath = BitmapUtil.getRealPathFromURI(this,Uri.parse(imgPath));
          if (actualPath != null) {
            photoAddCount++;
            File file = ImageCompressorUtil.Companion.getInstanceLazy()
                        .compressToFile(context,actualPath,new UploadPhotoType(),photoAdapter.path + photoAddCount);
             // If compressing the single pick fails, the method returns before the adapter refresh
             // at the end.
             if (file == null) return;
             photoFiles.add(file);
             photoAdapter.getPaths().add(file.getAbsolutePath());
             // The count and selected flag grow only while getCount() is under maxPictureListSize
             // + 1; the file and path are added either way.
             if (photoAdapter.getCount() < topicMeta.maxPictureListSize + 1) {
               photoAdapter.selected.set(index,true);
               photoAdapter.count += 1;
             }
          }else {
            showShortSnackbar("文件不存在！");
          }
        }else if (paths != null && paths.size() > 0) {
          for (String path : paths) {
            String realPath = BitmapUtil.getRealPathFromURI(this,Uri.parse(path));
            if (realPath != null) {
              photoAddCount++;
              File file = ImageCompressorUtil.Companion.getInstanceLazy()
                .compressToFile(context,realPath,new UploadPhotoType(),photoAdapter.path + photoAddCount);
              // A failed compression skips only this pick; the rest and the refresh at the end
              // still run.
              if (file == null) continue;
              photoFiles.add(file);
              photoAdapter.getPaths().add(file.getAbsolutePath());
              if (photoAdapter.getCount() < topicMeta.maxPictureListSize + 1) {
                photoAdapter.selected.set(index,true);
                photoAdapter.count += 1;
              }
              // Reached only after a successful compression, so index moves one cell per added
              // photo.
              index++;
            }
          }
        }
        photoAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Rebuilds all goods rows from list. It first refuses when the container already holds more rows
   * than the limit, then adds one row per item and hides the add button once the row count reaches
   * the limit. Example: limit 2 with 2 rows hides it.
   */
  private void showSelectedGoods(ArrayList<SpuView> list) {
    if (list == null) return;
    if (topicGoodsContainer.getChildCount() > topicMeta.maxGoodsListSize) {
      showShortSnackbar("最多上传" + topicMeta.maxGoodsListSize + "个商品");
      addTopGoodsContainer.setVisibility(View.GONE);
      return;
    }
    if (goodsItemParams == null) {
      goodsItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AppUtil.dp2px(67.5f));
      goodsItemParams.topMargin = AppUtil.dp2px(2);
    }
    topicGoodsContainer.removeAllViews();
    for (int i = 0; i < list.size(); i++) {
      final SpuView goods = list.get(i);
      View v = layoutInflater.inflate(R.layout.topic_goods_item,null);
      v.setTag(goods);
      ImageView goods_img = (ImageView) v.findViewById(R.id.goods_img);
      TextView goods_name = (TextView) v.findViewById(R.id.goods_name);
      SpecialPriceView goods_price = (SpecialPriceView) v.findViewById(R.id.special_price_view);
      TextView deleteCurGoods = (TextView) v.findViewById(R.id.delete_cur_goods);
      goods_name.setText(goods.goodsName);
      // The "!S" suffix is appended to the goods image URL before loading.
      GlideUtil.getInstance().loadImage(this,goods.spuImg + "!S",goods_img, FaunaCommonUtil.getInstance().cubeImageOptions);
      // Element 0 is shown as the integer part and element 1, after a dot, as the decimal part.
      String[] goods_prices = NumberUtil.splitAmount(goods.goodsPricePos);
      goods_price.setIntegerPart(goods_prices[0]).setDecimalPart("." + goods_prices[1]);
      topicGoodsContainer.addView(v,goodsItemParams);
      // The button's tag holds its row and the row's tag holds its goods, so the listener finds
      // both without a captured index.
      deleteCurGoods.setTag(v);
      deleteCurGoods.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          View cur_v = (View) v.getTag();
          SpuView cur_goods = (SpuView) cur_v.getTag();
          topicGoodsContainer.removeView(cur_v);
          // Removing a row always shows the add button again and drops the goods from
          // selectedGoods, so the next search opens with the reduced list.
          addTopGoodsContainer.setVisibility(View.VISIBLE);//当上传的数目小于最大限制，显示添加按钮
          selectedGoods.remove(cur_goods);
        }
      });
    }

    if (topicGoodsContainer.getChildCount() >= topicMeta.maxGoodsListSize) {
      addTopGoodsContainer.setVisibility(View.GONE);
    }
  }

  /**
   * A cell that holds a photo opens the gallery at that position with delete enabled. An empty
   * cell opens the picker limited to maxPictureListSize - position photos; for example, limit 9 at
   * position 3 allows 6.
   */
  @OnItemClick(R.id.upload_photo_layout) void onPhotoItemClick(int position) {
    currentPhotoPos = position;
    if (photoAdapter.selected.get(position)) {
      //查看图片
      Bundle bundle = new Bundle();
      bundle.putStringArrayList("imgList", (ArrayList<String>) photoAdapter.getPaths());
      bundle.putInt("currentPos", currentPhotoPos);
      bundle.putBoolean("showDownloadImg", false);
      bundle.putBoolean("showDeleteImg", true);
      bundle.putBoolean("isLocalImg", true);
      // onActivityResult handles only goodsRequestCode and 100, so deletions made in the gallery
      // arrive through deletePhotoListener instead.
      pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
    } else {
      //查看相册
      Bundle bundle = new Bundle();
      bundle.putString("picNumber", String.valueOf(topicMeta.maxPictureListSize - position));
      pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
    }
  }

  //上传的图片
  private void uploadPhoto(final File f) {
    // The map key embeds the file name, so the part written from it carries a filename alongside
    // the "file" name.
    final Map<String,RequestBody> params = new HashMap<>();
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),f);
    params.put("file\"; filename=\"" + f.getName(), requestBody);

    SimpleObserver<Result<String>> observer = new SimpleObserver<Result<String>>(this) {
      @Override public void onError(Throwable e) {
        MsgUtil.netErrorDialog(context,"上传失败");
        if (createParam.pics != null) {
          createParam.pics.clear();
        }
        if (netView != null) {
          netView.finishLoading();
        }
      }

      // A successful upload records its URL both by file name and in arrival order. When the URL
      // count equals the number of files, it restores pick order and submits.
      @Override public void onNext(Result<String> result) {
        if(result.success) {
          if (result.data != null) {
            uploadedPicUrls.put(f.getName(), result.data);
            if (createParam.pics == null) {
              createParam.pics = new ArrayList<>();
            }
            createParam.pics.add(result.data);
            if (createParam.pics.size() == photoFiles.size()) {
              applyUploadedPicUrls();
              submitTopic();
            }
          }
        } else {
          MsgUtil.netErrorDialog(context,result.errorMsg);
          if (createParam.pics != null) {
            createParam.pics.clear();
          }
        }
        // After a successful upload, loading stays on so the progress covers the rest of the batch
        // and submitTopic, which finishes it.
        if (netView != null && (!result.success || result.data == null)) {
          netView.finishLoading();
        }
      }
    };
    Net.subscribe(Net.getApi(TopicApi.class, true).uploadTopicPic(params),observer);
  }

  /**
   * Uploads finish in any order, so pics is filled in arrival order; this rewrites slot i with the
   * URL of photoFiles[i]. Example: files a then b, with b answering first, turns [Ub, Ua] into
   * [Ua, Ub]. This depends on the distinct names from photoAddCount.
   */
  private void applyUploadedPicUrls(){
    for(int i = 0; i < photoFiles.size(); i++){
      File f = photoFiles.get(i);
      if(uploadedPicUrls.containsKey(f.getName())){
        createParam.pics.set(i, uploadedPicUrls.get(f.getName()));
      }
    }
  }

  /**
   * Unregisters the delete listener so the shared CallBackManager stops calling into this activity
   * after it is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    CallBackManager.getIns().removeDeleteStorePhotoListener(deletePhotoListener);
  }
}
