/*
 * Shows a list of purchasable package components, one row per item, with a quantity counter that
 * the user changes by plus and minus buttons or by typing in a dialog. The constructor keeps only
 * items of type "Component" and builds two lists in step with them: a zero count and an empty
 * selection record for each item, all indexed by list position. getView fills each row's prices
 * and count and attaches click handlers to it. Every handler updates the count for its position,
 * keeps the running unit total in selectedCount, reports both to the host activity through
 * updateTotal, and redraws the list.
 */
package com.galbeto.fauna.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.PackageActivity;
import com.galbeto.fauna.api.entity.ActivityGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends BaseAdapter{

	/**
	 * Host screen: its screenWidth sets the item width, and its updateTotal receives each change
	 * in quantity.
	 */
	PackageActivity activity;
	private LayoutInflater inflater;
	/**
	 * Static, so every adapter instance shares the width computed by the most recently built one.
	 */
	private static int itemWidth;
	private List<ActivityGoodsInfo> goodsList;
	private GoodsInfo currentGoods;
	private static final int ITEM_TYPE_2 = 0;
	private static final int ITEM_TYPE_3 = 1;
	private static final int ITEM_TYPE_4 = 2;
	/**
	 * Quantity per row, at the same index as goodsList; it is what the count text shows after each
	 * redraw.
	 */
	List<Integer> goodsCounts = new ArrayList<Integer>();
	/**
	 * One selection record per row, at the same index as goodsList; this list is what updateTotal
	 * receives.
	 */
	List<ActivityJSGoodsInfo> selectedGoods = new ArrayList<ActivityJSGoodsInfo>();
	/**
	 * Sum of units across all rows, changed by the plus, minus and dialog handlers rather than
	 * recomputed from goodsCounts.
	 */
	int selectedCount = 0;

	public PackageListAdapter(PackageActivity activity,List<ActivityGoodsInfo> goodsList) {
		super();
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
		this.goodsList = new ArrayList<ActivityGoodsInfo>();
		for (ActivityGoodsInfo goods : goodsList){
			// Other goods types are dropped here, so positions count only Component items.
			if(goods.goodsView.goodsType.equals("Component")){
				this.goodsList.add(goods);
				ActivityJSGoodsInfo goodseg = new ActivityJSGoodsInfo();
				selectedGoods.add(goodseg);
				goodsCounts.add(0);
			}
		}
		// Three items fit across the screen after 76dp is reserved; for example, a width of 1080
		// px with dp2px(76) returning 228 gives (1080 - 228) / 3 = 284.
		itemWidth = (activity.screenWidth - AppUtil.dp2px(76.0F))/3;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// The number of sub-goods chooses the row layout: 2, 3 and 4 map to types 0, 1 and 2.
		int itemCount = goodsList.get(position).goodsView.subGoodsViewList.size();
		if (itemCount==2) {
			return ITEM_TYPE_2;
		}else if (itemCount==3) {
			return ITEM_TYPE_3;
		}else if (itemCount==4) {
			return ITEM_TYPE_4;
		}else {
			return -1;
		}
	}
	

	public int getCount() {
		return goodsList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Positions are stable because goodsList never changes after construction.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// currentGoods is a shared field that is overwritten on every bind and read only within
		// this call.
		this.currentGoods = goodsList.get(position).goodsView;
		final ActivityJSGoodsInfo goodseg = selectedGoods.get(position);
		// The row's selection record is refreshed with ids and prices on each bind, so a record
		// holds these values once its row has been shown.
		goodseg.goodsId = goodsList.get(position).goodsId;
		goodseg.skuNum = goodsList.get(position).skuNum;
		goodseg.storeId = currentGoods.storeId;
		goodseg.goodsPrice = currentGoods.goodsPrice;
		goodseg.basePrice = currentGoods.basePrice;
		
		int itemType = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LinearLayout.LayoutParams  itemParam = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(itemWidth, (int)(itemWidth*0.75));
			
			viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.item_goods_original_price);
			viewHolder.originalUnitText = (TextView) convertView.findViewById(R.id.item_goods_original_unit);
			viewHolder.currentPriceText = (TextView) convertView.findViewById(R.id.item_goods_price_text);
			viewHolder.currentUnitText = (TextView) convertView.findViewById(R.id.item_goods_unit);
			viewHolder.minusButton = (ImageButton)convertView.findViewById(R.id.item_btn_minus);
			viewHolder.plusButton = (ImageButton)convertView.findViewById(R.id.item_btn_plus);
			viewHolder.countText = (TextView)convertView.findViewById(R.id.item_purchase_count);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled row carries the holder that was stored in its tag.
			viewHolder =(ViewHolder) convertView.getTag();
		}
		
		if (currentGoods.basePrice != null) {
			// The original price covers a whole SKU and is struck through; for example, a base
			// price of 12.50 with skuNum 3 shows ￥37.50.
			viewHolder.originalPriceText.setText("￥"+currentGoods.basePrice.multiply(new BigDecimal(currentGoods.skuNum)));
			viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		viewHolder.originalUnitText.setText("/"+currentGoods.unit);
		
		if (currentGoods.goodsPrice != null) {
			viewHolder.currentPriceText.setText("￥"+currentGoods.goodsPrice.multiply(new BigDecimal(currentGoods.skuNum)));
		}
		viewHolder.currentUnitText.setText("/"+currentGoods.unit);
		
		viewHolder.countText.setText(String.valueOf(goodsCounts.get(position)));

		viewHolder.plusButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener captures this bind's final position and goodseg, so each row
				// changes only its own entries.
				Integer i = goodsCounts.get(position)+1;
				goodsCounts.set(position, i);
				goodseg.goodsNumber = goodsCounts.get(position);
				selectedCount += 1;
				selectedGoods.set(position, goodseg);
				activity.updateTotal(selectedCount,selectedGoods);
				// The redraw rebinds the row, which refreshes the count text and the minus
				// button's enabled state.
				notifyDataSetChanged();
			}
		});
		viewHolder.minusButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Integer temp = goodsCounts.get(position);
				// The row count stays at zero or above.
				if(temp > 0)
					temp --;
				else
					temp = 0;
				goodsCounts.set(position, temp);
				goodseg.goodsNumber =goodsCounts.get(position);
				if(selectedCount != 0){
					selectedCount -= 1;
				}
				selectedGoods.set(position, goodseg);
				activity.updateTotal(selectedCount,selectedGoods);
				notifyDataSetChanged();
			}
		});
		
		// Reads back the count just set from goodsCounts, so minus is disabled exactly when the
		// row's quantity is zero.
		if(Integer.valueOf(viewHolder.countText.getText().toString()) == 0){
			viewHolder.minusButton.setEnabled(false);
		}else{
			viewHolder.minusButton.setEnabled(true);
		}
		
		viewHolder.countText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				View layout = View.inflate(activity, R.layout.goods_count_dialog, null);
				Button cancel = (Button) layout.findViewById(R.id.cancel_button);
				Button ok = (Button) layout.findViewById(R.id.ok_button);
				final EditText countText = (EditText) layout.findViewById(R.id.count_edit_text);
				
				// The dialog edits a draft in its EditText, and goodsCounts changes only when OK
				// is pressed.
				countText.setText(String.valueOf(goodsCounts.get(position)));
				Editable e = countText.getText();
				// Puts the cursor after the last digit so that typing appends to the number.
				Selection.setSelection(e, e.length());
				ImageButton minusButton = (ImageButton)layout.findViewById(R.id.item_btn_minus);
				ImageButton plusButton = (ImageButton)layout.findViewById(R.id.item_btn_plus);
				
				// The count when the dialog opens; OK applies only the difference from it to
				// selectedCount.
				final int originalCount = Integer.valueOf(countText.getText().toString());
				
				minusButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog buttons work on whatever is typed, and a null result from
						// typedAmount leaves the text unchanged.
						Integer temp = FaunaCommonUtil.typedAmount(activity, countText.getText().toString());
						if(temp == null)
							return;
						if(temp > 0)
							temp --;
						else
							temp = 0;
						countText.setText(String.valueOf(temp));
						Editable e = countText.getText();
						Selection.setSelection(e, e.length());
					}
				});
				plusButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Integer temp = FaunaCommonUtil.typedAmount(activity, countText.getText().toString());
						if(temp == null)
							return;
						countText.setText(String.valueOf(temp+1));
						Editable e = countText.getText();
						Selection.setSelection(e, e.length());
					}
				});
				
				final AlertDialog dialog = builder.create();
				dialog.setView(layout);
				// With no back-button or outside-touch dismissal, only Cancel or a valid OK closes
				// the dialog.
				dialog.setCancelable(false);
				dialog.show();
				
				// show the soft keyboard once the dialog is on screen, on the UI thread
				countText.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Focus is needed first, because the soft keyboard attaches only to a
						// focused view.
						countText.setFocusable(true);
						countText.setFocusableInTouchMode(true);
						countText.requestFocus();
						InputMethodManager imm = (InputMethodManager) countText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(countText, 0);
					}
				}, 100);
				
				cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Closes without touching goodsCounts or selectedCount.
						dialog.dismiss();
					}
				});
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(countText.getText() == null){
							return;
						}
						// A message is shown and the dialog stays open when the text is not
						// numeric.
						if (!FaunaCommonUtil.isNumberStr(countText.getText().toString())) {
							AppUtil.showShortMessage(activity,"购买数量必须是数字");
							return;
						}
						Integer typed = FaunaCommonUtil.typedAmount(activity, countText.getText().toString());
						if (typed == null) {
							return;
						}
						goodsCounts.set(position, typed);
						notifyDataSetChanged();
						goodseg.goodsNumber = goodsCounts.get(position);
						selectedGoods.set(position, goodseg);
						// Applies the change as a delta; for example, originalCount 2 with 5 typed
						// adds 3, and with 0 typed subtracts 2.
						if(goodseg.goodsNumber < originalCount){
							selectedCount -= (originalCount - goodseg.goodsNumber);
						}else{
							selectedCount += (goodseg.goodsNumber-originalCount);
						}
						activity.updateTotal(selectedCount,selectedGoods);
						dialog.dismiss();
					}
				});
			}
		});
		return convertView;
	}
	/**
	 * Holds a row's child views so that a recycled row can be rebound without looking them up
	 * again.
	 */
	class ViewHolder {
		RelativeLayout layoutOne;
    	RelativeLayout layoutTwo;
    	RelativeLayout layoutThree;
    	RelativeLayout layoutFour;
    	TextView originalPriceText;
		TextView originalUnitText;
		TextView currentPriceText;
		TextView currentUnitText;
		ImageButton minusButton;
		ImageButton plusButton;
		TextView countText;
    }
}
