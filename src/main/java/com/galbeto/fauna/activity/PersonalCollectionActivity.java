/*
 * Shows saved goods and saved stores as two tabs in one container. The goods fragment is added at
 * start, and the store fragment only on its first tab click. Switching tabs hides the fragment in
 * currentFragment, shows the chosen one and recolors the two labels, orange for the active tab.
 * reload and onActivityResult refresh whichever fragments exist.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.fragment.PersonalCollectionGoodsFragment;
import com.galbeto.fauna.fragment.PersonalCollectionStoreFragment;
import com.galbeto.fauna.util.AppUtil;

/**
 * 收藏：商品 和 店铺
 */
public class PersonalCollectionActivity extends BaseActivity {
	@InjectView(R.id.headerTitle)
	TextView headerTitle;
	@InjectView(R.id.headLeftText)
	TextView headLeftText;

	@InjectView(R.id.collectionGoodsText)
	TextView collectionGoodsText;
	@InjectView(R.id.collectionStoreText)
	TextView collectionStoreText;

	/**
	 * Tracks the visible fragment, so tab switches know what to hide and reload knows which list
	 * to refresh.
	 */
	private BaseFragment currentFragment;
	private PersonalCollectionGoodsFragment goodsFragment;
	private PersonalCollectionStoreFragment storeFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mycollection;
	}

	@Override
	protected void initView() {
		headerTitle.setText(getResources().getString(R.string.mycollection));

		// 设置header左侧的返回样式
		final int TITLE_LEFT_TEXT_IMAGE_SIZE = AppUtil.dp2px(20);
		Drawable backDrawable = getResources().getDrawable(
				R.drawable.icon_back);
		backDrawable.setBounds(0, 0, TITLE_LEFT_TEXT_IMAGE_SIZE,
				TITLE_LEFT_TEXT_IMAGE_SIZE);
		headLeftText.setCompoundDrawables(backDrawable, null, null, null);
		initFragments();
	}

	@Override
	protected void reload() {
		// Any current fragment other than goods is treated as the store tab.
		if (currentFragment instanceof PersonalCollectionGoodsFragment) {
			refreshGoodsFragment();
		} else {
			refreshStoreFragment();
		}
	}

	/**
	 * Must run before any tab click, because the click handler hides currentFragment and shows
	 * goodsFragment.
	 */
	private void initFragments() {
		goodsFragment = new PersonalCollectionGoodsFragment();
		currentFragment = goodsFragment;

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.container, goodsFragment);
		transaction.commitAllowingStateLoss();

		collectionGoodsText.setTextColor(getResources().getColor(
				R.color.text_orange));
		collectionStoreText
				.setTextColor(getResources().getColor(R.color.text_2));
	}

	private void refreshGoodsFragment() {
		// The null checks matter for the store fragment, which stays null until its tab is first
		// opened.
		if (goodsFragment != null) {
			goodsFragment.refresh();
		}
	}

	private void refreshStoreFragment() {
		if (storeFragment != null) {
			storeFragment.refresh();
		}
	}

	@OnClick({ R.id.headLeftText, R.id.collectionGoodsLayout,
			R.id.collectionStoreLayout })
	void OnClickListener(View view) {
		switch (view.getId()) {
		case R.id.headLeftText:
			goBack();
			break;

		case R.id.collectionGoodsLayout:
			collectionGoodsText
					.setTextColor(getResources().getColor(R.color.text_orange));
			collectionStoreText.setTextColor(getResources().getColor(
					R.color.text_2));

			FragmentTransaction transaction1 = getSupportFragmentManager()
					.beginTransaction();
			// Clicking the goods tab while it is current hides and shows the same fragment in one
			// transaction, so it stays visible.
			transaction1.hide(currentFragment);
			transaction1.show(goodsFragment);
			transaction1.commitAllowingStateLoss();
			currentFragment = goodsFragment;
			break;
		case R.id.collectionStoreLayout:
			collectionGoodsText.setTextColor(getResources().getColor(
					R.color.text_2));
			collectionStoreText.setTextColor(getResources().getColor(
					R.color.text_orange));

			FragmentTransaction transaction2 = getSupportFragmentManager()
					.beginTransaction();
			transaction2.hide(currentFragment);
			// Created and added on the first click only; later clicks just show it again.
			if (storeFragment == null) {
				storeFragment = new PersonalCollectionStoreFragment();
				transaction2.add(R.id.container, storeFragment);
			}
			transaction2.show(storeFragment);
			transaction2.commitAllowingStateLoss();
			currentFragment = storeFragment;
			break;
		}
	}

	@Override
	protected void onBackKey() {
		goBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 10 is passed on to this activity's caller and the screen closes. 32
		// refreshes goods and 33 refreshes stores.
		if (resultCode == 10) {
			setResult(10);
			finish();
		}
		if (resultCode == 32) {
			refreshGoodsFragment();
		}

		if (resultCode == 33) {
			refreshStoreFragment();
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
