/*
 * Runs a keyword search over either categories or brands, depending on the clicked extra: 1 means
 * categories and 2 means brands. onFirstFocus adds the browse fragment for that mode and sets up
 * the clear button. The search button then sends the keyword to the server for that mode, and the
 * response fills searchResultContainer with one row per result and shows the scroll view. Each row
 * stores its entity as a view tag, and tapping a row opens GoodsSearchActivity with a catIdList
 * and, for brands, a brandId. Back first closes an open results panel before the page itself is
 * left.
 */
package com.galbeto.fauna.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.AllBrandFragment;
import com.galbeto.fauna.fragment.AllCategoryFragment;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

  /**
   * Search mode supplied by the launching screen. Any value other than 1 or 2 means no fragment is
   * added and the search button sends no request.
   */
  @Extra
  Integer clicked;

  @BindView(R.id.search_btn)
  Button searchBtn;

  @BindView(R.id.search_delete_layout)
  LinearLayout searchDeleteLayout;

  @BindView(R.id.search_text_search)
  EditText searchText;

  @BindView(R.id.scroll_view)
  ScrollView scrollView;

  @BindView(R.id.search_result_container)
  LinearLayout searchResultContainer;

  @BindView(R.id.fragment_container)
  FrameLayout fragmentContainer;

  @BindView(R.id.progress)
  LinearLayout progressView;

  @Override
  protected String getPageName() {
    return "搜索";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.search_activity;
  }

  @Override
  protected void onLoginSuccess() {
  }

  @Override
  protected void onLoginCancelled() {
  }

  /**
   * One click handler serves the back area, the search button, the clear layout and the progress
   * overlay. A click on the overlay falls through to the default branch and does nothing.
   */
  @OnClick({R.id.left_layout, R.id.search_btn, R.id.search_delete_layout, R.id.progress})
  void OnClickListener(View v) {
    switch (v.getId()) {
      case R.id.left_layout:
        popView();
        break;
      case R.id.search_delete_layout:
        // The text watcher would also hide this once the text is empty; hiding it here first makes
        // the button disappear at once.
        searchDeleteLayout.setVisibility(View.GONE);
        searchText.setText("");
        break;
      case R.id.search_btn:
        String keyword = searchText.getText().toString();
        // An empty keyword shows a snackbar prompt and sends no request.
        if (!TextUtils.isEmpty(keyword)) {
          if (clicked == 1) {
            searchCategories(keyword);
          } else if (clicked == 2) {
            searchBrands(keyword);
          }
        } else {
          showShortSnackbar("请输入搜索关键字");
        }
        break;
      default:
        break;
    }
  }

  /**
   * Matches keywords against the brands already held by brandFragment, without a server call. That
   * fragment is created only in brand mode, in onFirstFocus. A name matches when it contains the
   * keyword in its lowercased or uppercased form. Matching rows are appended to
   * searchResultContainer.
   */
  protected void filterBrands(String keyword) {
    progressView.setVisibility(View.VISIBLE);
    List<BrandInfo> addResults = new ArrayList<>();
    TextView textView;
    int size = brandFragment.brands.size();
    for (int i = 0; i < size; i++) {
      BrandInfo brand = brandFragment.brands.get(i);
      if (brand.brandName.contains(keyword.toLowerCase()) || brand.brandName.contains(keyword.toUpperCase())) {
        addResults.add(brand);
      }
    }
    int k = addResults.size();
    for (int j = 0; j < k; j++) {
      View view = View.inflate(context, R.layout.simple_list_item_with_text_view, null);
      textView = (TextView) view.findViewById(R.id.item_text);
      if (!TextUtils.isEmpty(addResults.get(j).brandName)) {
        textView.setText(addResults.get(j).brandName);
      }
      // The entity travels as the row's tag, so the click listener reads it back from the clicked
      // view.
      view.setTag(addResults.get(j));
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BrandInfo brand = (BrandInfo) v.getTag();
          if (brand != null) {
            Bundle data = new Bundle();
            // The brand id is sent as a string, together with an empty category list, so both keys
            // are present in the extras.
            data.putString("brandId", String.valueOf(brand.id));
            data.putIntegerArrayList("catIdList", new ArrayList<Integer>());
            // Started for a result with request code 0.
            pushActivityForResult(GoodsSearchActivity.class, data, 0);
          }
        }
      });
      searchResultContainer.addView(view);
    }
    // A non-empty result shows the scroll panel; an empty one shows the not-found snackbar
    // instead. The progress overlay is hidden in both cases.
    if (searchResultContainer.getChildCount() > 0)
      scrollView.setVisibility(View.VISIBLE);
    if (searchResultContainer.getChildCount() == 0) {
      showShortSnackbar("没有搜索到相关商品！");
    }
    progressView.setVisibility(View.GONE);
  }

  /**
   * Wraps the keyword as the catName of a blank Category, sends it to CategoryApi.queryCategory,
   * and renders the returned categories as rows labelled with their hyphen-joined path.
   */
  protected void searchCategories(String name) {
    progressView.setVisibility(View.VISIBLE);
    Category cat = new Category();
    cat.catName = name;
    CategoryApi api = Net.createApi(CategoryApi.class, true);
    Net.subscribe(api.queryCategory(cat), new SimpleObserver<Result<List<Category>>>(this) {
      @Override
      public void onError(Throwable e) {
        progressView.setVisibility(View.GONE);
        MsgUtil.netErrorDialog(context, networkErrorString);
      }

      @Override
      public void onNext(Result<List<Category>> result) {
        if (result.success) {
          if (result.data != null) {
            // Old rows are cleared only on a successful, non-null response. After a failure,
            // earlier rows stay in place and count toward the checks below.
            searchResultContainer.removeAllViews();
            List<Category> categories = result.data;
            int size = categories.size();
            TextView textView;
            for (int i = 0; i < size; i++) {
              final Category category = categories.get(i);
              View view = View.inflate(context, R.layout.simple_list_item_with_text_view, null);
              textView = (TextView) view.findViewById(R.id.item_text);
              // With no path, the row keeps the text from the item layout.
              if (!TextUtils.isEmpty(category.fullNamePath)) {
                String fullName = category.fullNamePath;
                // split drops trailing empty strings but keeps a leading one. So "/Food/Dog/"
                // gives ["", "Food", "Dog"], the filter removes the empty entry, and the label
                // becomes "Food-Dog".
                String[] names = fullName.split("/");
                List<String> catNames = new ArrayList<>();
                for (String catName : names) {
                  if (!"/".equals(catName) && !"".equals(catName)) {
                    catNames.add(catName);
                  }
                }
                String name = "";
                for (int i2 = 0; i2 < catNames.size(); i2++) {
                  if (i2 != catNames.size() - 1) {
                    name += catNames.get(i2) + "-";
                  } else {
                    name += catNames.get(i2);
                  }
                }
                textView.setText(name);
              }
              view.setTag(category);
              view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Category category = (Category) v.getTag();
                  if (category != null) {
                    Bundle data = new Bundle();
                    ArrayList<Integer> listB = new ArrayList<>();
                    // The selected category goes to the goods screen as a one-element id list.
                    listB.add(category.id.intValue());
                    data.putIntegerArrayList("catIdList", listB);
                    pushActivityForResult(GoodsSearchActivity.class, data, 0);
                  }
                }
              });
              searchResultContainer.addView(view);
            }
          }
        } else {
          // A failure reported by the server shows the server's own message, not the generic
          // network text.
          MsgUtil.netErrorDialog(context, result.errorMsg);
        }
        if (searchResultContainer.getChildCount() > 0)
          scrollView.setVisibility(View.VISIBLE);
        if (searchResultContainer.getChildCount() == 0) {
          showShortSnackbar("没有搜索到相关商品！");
        }
        progressView.setVisibility(View.GONE);
      }
    });
  }

  /**
   * 根据品牌名称搜索品牌
   *
   * @param name 品牌名称
   */
  private void searchBrands(String name) {
    // Returns before the progress overlay appears when the name is empty.
    if (TextUtils.isEmpty(name)) return;
    progressView.setVisibility(View.VISIBLE);
    WholeSaleApi api = Net.createApi(WholeSaleApi.class, true);
    // Unlike the category observer, this one calls the SimpleObserver super methods first, so the
    // base error and result handling also runs.
    Net.subscribe(api.queryBrandByKeyword(name), new SimpleObserver<Result<List<BrandInfo>>>(this) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        progressView.setVisibility(View.GONE);
        MsgUtil.netErrorDialog(context, networkErrorString);
      }

      @Override
      public void onNext(Result<List<BrandInfo>> result) {
        super.onNext(result);
        if (result.success) {
          if (result.data != null) {
            List<BrandInfo> brands = result.data;
            searchResultContainer.removeAllViews();
            int size = brands.size();
            for (int i = 0; i < size; i++) {
              View view = View.inflate(context, R.layout.simple_list_item_with_text_view, null);
              TextView textView = (TextView) view.findViewById(R.id.item_text);
              final BrandInfo brand = brands.get(i);
              textView.setText(brand.brandName);
              view.setTag(brand);
              view.setOnClickListener(v -> {
                BrandInfo brand1 = (BrandInfo) v.getTag();
                if (brand1 != null) {
                  Bundle data = new Bundle();
                  data.putString("brandId", String.valueOf(brand1.id));
                  data.putIntegerArrayList("catIdList", new ArrayList<>());
                  pushActivityForResult(GoodsSearchActivity.class, data, 0);
                }
              });
              searchResultContainer.addView(view);
            }
          }
        } else {
          MsgUtil.netErrorDialog(context, result.errorMsg);
        }
        // The overlay is hidden before the row count is checked; the outcome matches the category
        // path.
        progressView.setVisibility(View.GONE);
        if (searchResultContainer.getChildCount() > 0) scrollView.setVisibility(View.VISIBLE);
        if (searchResultContainer.getChildCount() == 0) {
          showShortSnackbar("没有搜索到相关商品！");
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * While results are visible, Back hides the keyboard, collapses and clears the panel, and skips
   * the superclass handling, so the page stays open. The next Back press, with the panel already
   * hidden, reaches super.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (scrollView.getVisibility() == View.VISIBLE) {
        hiddenKeyboard();
        scrollView.setVisibility(View.GONE);
        searchResultContainer.removeAllViews();
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Only one of these fragments is created, depending on the mode; the other stays null.
   */
  private AllCategoryFragment cateFragmentB;
  private AllBrandFragment brandFragment;

  /**
   * Adds the browse fragment for the current mode with a "noHeader" flag in its arguments, then
   * attaches the text watcher. commitAllowingStateLoss does not throw if the activity state has
   * already been saved; the transaction can instead be lost on restore.
   */
  @Override
  protected void onFirstFocus() {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putString("flag", "noHeader");
    if (clicked == 1) {
      cateFragmentB = new AllCategoryFragment();
      cateFragmentB.setArguments(bundle);
      transaction.add(R.id.fragment_container, cateFragmentB);
    } else if (clicked == 2) {
      brandFragment = new AllBrandFragment();
      brandFragment.setArguments(bundle);
      transaction.add(R.id.fragment_container, brandFragment);
    }
    transaction.commitAllowingStateLoss();
    searchText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the clear button on every edit that leaves text and hides it when the text becomes
        // empty.
        if (!TextUtils.isEmpty(s.toString())) {
          searchDeleteLayout.setVisibility(View.VISIBLE);
        } else {
          searchDeleteLayout.setVisibility(View.GONE);
        }
      }
    });
  }
}
