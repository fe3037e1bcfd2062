/*
 * Fills a list row for each order in a buyer's order list and wires up the action buttons for that
 * order. getView reuses rows through ViewHolder. It then turns each entry of the order's
 * orderOperationList into a button, chosen by operationKey, and puts it in the orderBtnView bar or
 * the fixed return button. A click either opens another screen through the hosting BaseActivity or
 * calls OrderApi, usually after a confirm dialog, and wraps the request in showProgress and
 * hideProgress. Those two methods pass the work to OrderSearchResultActivity or to the optional
 * OrderListFragment. The rest of the row shows the store, order number, status, total price and at
 * most two goods.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.evaluate.BuyerCreateEvaluateActivity;
import com.galbeto.fauna.activity.invoice.InvoiceActivity;
import com.galbeto.fauna.activity.order.LogisticsDetailActivity;
import com.galbeto.fauna.activity.order.OrderSearchResultActivity;
import com.galbeto.fauna.activity.order.ReturnOrderReasonActivity;
import com.galbeto.fauna.activity.order.ReturnStepOneActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderReceiveSuccActivity;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBinding;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.fragment.order.OrderListFragment;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * The adapter's only data. getOrderList hands out this same list, so callers fill or change it
	 * directly, and getCount and getView read it at the moment they run.
	 */
	private List<OrderStoreInfo> orderList=new ArrayList<OrderStoreInfo>();
	Activity activity;
	private int screenWidth;
	/**
	 * Shared by most action buttons so they all get the same size: a quarter of the screen width
	 * less 45dp, 32dp high, and a 9dp right margin.
	 */
	private LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * Stays null when the one-argument constructor is used; then showProgress and hideProgress do
	 * nothing unless the activity is an OrderSearchResultActivity.
	 */
	private OrderListFragment fragment;

	public List<OrderStoreInfo> getOrderList() {
		return orderList;
	}

	public OrderListAdapter(Activity activity) {
		this.activity = activity;
		// The activity must be a BaseActivity, or this cast throws ClassCastException; the click
		// handlers below rely on the same cast.
		screenWidth = ((BaseActivity) activity).screenWidth;
		// For example, if the screen is 1080px wide and dp2px(45f) gives 135, each button is (1080
		// - 135) / 4 = 236px wide; the integer division drops any remainder.
		int width = (screenWidth - AppUtil.dp2px(45f)) / 4;
		int height = AppUtil.dp2px(32f);
		itemLayoutParams = new LinearLayout.LayoutParams(width, height);
		itemLayoutParams.rightMargin = AppUtil.dp2px(9f);
		itemLayoutParams.gravity = Gravity.CENTER;
	}

	public OrderListAdapter(Activity activity, OrderListFragment fragment) {
		this(activity);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public OrderStoreInfo getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolder holder;
		// Read before the row is set up; an index outside the list throws here.
		final OrderStoreInfo orderStoreInfo=this.orderList.get(position);
		// The usual holder pattern: a new row is inflated and its ButterKnife-bound holder is
		// stored in the tag, and a recycled row gives the holder back from that tag.
		if (convertView == null) {
			itemView = View.inflate(this.activity, R.layout.order_list_item, null);
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);

		} else {
			itemView = convertView;
			holder = (ViewHolder) itemView.getTag();
		}

		if (orderStoreInfo != null) {
			List<OrderOperationObj> orderOperationList = orderStoreInfo.orderOperationList;
			if (orderOperationList != null && orderOperationList.size() > 0) {
				holder.orderBottomBtnLayout.setVisibility(View.VISIBLE);
				holder.orderBtnView.setVisibility(View.VISIBLE);
				holder.returnGoodsBtn.setVisibility(View.GONE);
				// A recycled row still holds the previous order's buttons, so the bar is emptied
				// before buttons are added for this order.
				holder.orderBtnView.removeAllViews();
				for (int i = 0; i < orderOperationList.size(); i++) {
					final OrderOperationObj operation = orderOperationList.get(i);
					String operationName = operation.operationName;
					// If the server sends no display name, the raw key is used as the button
					// label.
					if (operationName == null) {
						operationName = operation.operationKey;
					}
					// An operation with a null key gets no button; keys that no case matches reach
					// the default branch and also add nothing.
					if (operation.operationKey != null) {
						switch (operation.operationKey) {
							case "goPay":
								//去结算
								View goPayBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView goPayBtnText = (TextView) goPayBtn.findViewById(R.id.red_text_btn);
								goPayBtnText.setLayoutParams(itemLayoutParams);
								goPayBtnText.setText(operationName);
								goPayBtnText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Pays for this one order by wrapping its id in a
										// single-element list in PayParam.
										List<Long> orderList = new ArrayList<Long>();
										orderList.add(orderStoreInfo.id);
										PayParam payParam = new PayParam();
										payParam.orderList = orderList;

										Bundle param = new Bundle();
										param.putSerializable("payParam", payParam);
										((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(PreparePayActivity.class, param, 0);

									}
								});
								holder.orderBtnView.addView(goPayBtn);
								break;
							// Both keys share the gray button. Only "cancelOrder" asks for
							// confirmation and calls the cancelOrder API. "cancel" instead opens
							// ReturnOrderReasonActivity with a FlowActionParam that carries the
							// key as actionName.
							case "cancel":
							case "cancelOrder":
								//取消订单
								View cancelOrderBtn = View.inflate(this.activity, R.layout.order_operate_common_gray_btn, null);
								final TextView cancelOrderBtnText = (TextView) cancelOrderBtn.findViewById(R.id.gray_text_btn);
								cancelOrderBtnText.setLayoutParams(itemLayoutParams);
								cancelOrderBtnText.setText(operationName);
								cancelOrderBtnText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if ("cancelOrder".equals(operation.operationKey)) {
											MsgUtil.confirm(OrderListAdapter.this.activity, "确认取消订单吗？", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialogInterface, int i) {
													// This check runs inside the dialog's positive
													// handler, so a quick second tap on confirm does not
													// send a second request.
													if (FaunaCommonUtil.isFastDoubleClick()) {
														return;
													}
													showProgress();
													// The button stays disabled while the request is in
													// flight; both onError and onNext turn it back on
													// and hide the progress.
													cancelOrderBtnText.setEnabled(false);
													Net.subscribe(Net.getService(OrderApi.class, true).cancelOrder(orderStoreInfo.id), new SimpleObserver<Result>((BaseActivity) OrderListAdapter.this.activity) {
														@Override
														public void onError(Throwable e) {
															super.onError(e);
															MsgUtil.netErrorDialog(OrderListAdapter.this.activity, OrderListAdapter.this.activity.getResources().getString(R.string.network_error_string));
															hideProgress();
															cancelOrderBtnText.setEnabled(true);
														}

														@Override
														public void onNext(Result result) {
															super.onNext(result);
															if(result.success) {
																Bundle param = new Bundle();
																param.putString("titleText", "订单取消成功");
																param.putBoolean("isBuyer", true);
																((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(OrderCompleteActivity.class, param, 0);
															} else {
																MsgUtil.netErrorDialog( OrderListAdapter.this.activity,  result.errorMsg);
															}

															hideProgress();
															cancelOrderBtnText.setEnabled(true);
														}
													});
													// The dialog is dismissed right after the request is
													// subscribed; the reply is handled later by the
													// observer.
													dialogInterface.dismiss();
												}
											});
										} else {
											Bundle param = new Bundle();
											param.putString("payStatus", orderStoreInfo.payStatus);
											FlowActionParam actionParam = new FlowActionParam();
											actionParam.orderId = orderStoreInfo.id;
											actionParam.actionName = operation.operationKey;
											param.putSerializable("param", actionParam);
											param.putString("orderAmount", FaunaCommonUtil.transformMoney(orderStoreInfo.orderAmount));
											param.putBoolean("isCancel", true);
											param.putBoolean("isBuyer", true);
											((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(ReturnOrderReasonActivity.class, param, 0);
										}
									}
								});
								holder.orderBtnView.addView(cancelOrderBtn);

								break;
							// Shows a native invoice form when the operation names no Weex page.
							// Otherwise it opens WeexActivity with that page id, and adds
							// initParams only when the operation supplies them.
							case "invoiceApply"://申请发票
								View invoiceReplyBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView invoiceReplyText = (TextView) invoiceReplyBtn.findViewById(R.id.red_text_btn);
								invoiceReplyText.setLayoutParams(itemLayoutParams);
								invoiceReplyText.setText(operationName);
								invoiceReplyText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Bundle param = new Bundle();
										if (TextUtils.isEmpty(operation.operationWeexName)) {
											param.putString("orderId", orderStoreInfo.id.toString());
											((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(InvoiceActivity.class, param, 0);
										} else {
											param.putString("pageId", operation.operationWeexName);
											if (!TextUtils.isEmpty(operation.operationWeexParam)) {
												param.putString("initParams", operation.operationWeexParam);
											}
											((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(WeexActivity.class, param, 0);
										}
									}
								});
								holder.orderBtnView.addView(invoiceReplyBtn);
								break;
							case "selectExpress"://查看物流
								View viewLogisticsBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView viewLogisticsText = (TextView) viewLogisticsBtn.findViewById(R.id.red_text_btn);
								viewLogisticsBtn.setLayoutParams(itemLayoutParams);
								viewLogisticsText.setText(operationName);
								viewLogisticsText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Bundle param = new Bundle();
										ArrayList<String> goodsPicList = new ArrayList<String>();
										// goodsCount counts every item, but goodsPicList keeps
										// only non-null images; for example, 3 goods with one
										// missing image give goodsCount 3 and 2 pictures. When
										// goodsViewList is null, goodsCount is not put at all and
										// the list is empty.
										if(orderStoreInfo.goodsViewList != null) {
											int listSize = orderStoreInfo.goodsViewList.size();
											for (int i = 0; i < listSize; i++) {
												if(orderStoreInfo.goodsViewList.get(i).goodsImg != null) {
													goodsPicList.add(orderStoreInfo.goodsViewList.get(i).goodsImg);
												}
											}
											param.putInt("goodsCount", orderStoreInfo.goodsViewList.size());
										}
										param.putSerializable("goodsPicList",goodsPicList);
										param.putLong("orderId", orderStoreInfo.id);
										((BaseActivity) OrderListAdapter.this.activity).pushView(LogisticsDetailActivity.class, param);
									}
								});
								holder.orderBtnView.addView(viewLogisticsBtn);
								break;
							// Uses the same native-or-Weex choice as invoiceApply, but the native
							// form also gets the order's invoiceApplyId as a string.
							case "invoiceUpdate"://修改发票
								View changeInvoiceBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView changeInvoiceText = (TextView) changeInvoiceBtn.findViewById(R.id.red_text_btn);
								changeInvoiceText.setLayoutParams(itemLayoutParams);
								LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(AppUtil.dp2px(100f), AppUtil.dp2px(32f));
								btnParam.rightMargin = AppUtil.dp2px(9f);
								// These 100dp-wide params replace the shared itemLayoutParams set
								// two lines above, so this button does not use the quarter-width
								// size.
								changeInvoiceText.setLayoutParams(btnParam);
								changeInvoiceText.setText(operationName);
								changeInvoiceText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Bundle param = new Bundle();
										if (TextUtils.isEmpty(operation.operationWeexName)) {
											Long orderId = orderStoreInfo.id;
											Long invoiceId = orderStoreInfo.invoiceApplyId;
											param.putString("orderId", orderId.toString());
											param.putString("invoiceApplyId", invoiceId.toString());
											((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(InvoiceActivity.class, param, 0);
										} else {
											param.putString("pageId", operation.operationWeexName);
											if (!TextUtils.isEmpty(operation.operationWeexParam)) {
												param.putString("initParams", operation.operationWeexParam);
											}
											((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(WeexActivity.class, param, 0);
										}
									}
								});
								holder.orderBtnView.addView(changeInvoiceBtn);
								break;
							case "receive"://确认收货
								View invoiceCommonBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView invoiceCommonText = (TextView) invoiceCommonBtn.findViewById(R.id.red_text_btn);
								invoiceCommonText.setLayoutParams(itemLayoutParams);
								invoiceCommonText.setText(operationName);
								invoiceCommonText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										MsgUtil.confirm(OrderListAdapter.this.activity, "确认收货吗？", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												if (FaunaCommonUtil.isFastDoubleClick()) {
													return;
												}
												showProgress();
												invoiceCommonText.setEnabled(false);
												OrderApi service = Net.getService(OrderApi.class, true);
												// Receive, expedite and buyAgain all use the generic
												// executeOrder call, which sends the operation key
												// with the order id.
												Net.subscribe(service.executeOrder(operation.operationKey, orderStoreInfo.id), new SimpleObserver<Result>((BaseActivity) OrderListAdapter.this.activity) {
													@Override
													public void onError(Throwable e) {
														super.onError(e);
														hideProgress();
														invoiceCommonText.setEnabled(true);
													}

													@Override
													public void onNext(Result result) {
														super.onNext(result);
														if(result.success) {
															Bundle param = new Bundle();
															param.putString("titleText", "交易成功");
															param.putBoolean("isBuyer", true);
															param.putLong("orderId", orderStoreInfo.id);
															((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(OrderReceiveSuccActivity.class, param, 0);
															((BaseActivity) OrderListAdapter.this.activity).popView();
														} else {
															MsgUtil.netErrorDialog( OrderListAdapter.this.activity,  result.errorMsg);
														}
														hideProgress();
														invoiceCommonText.setEnabled(true);
													}
												});
												dialogInterface.dismiss();
											}
										});
									}
								});
								holder.orderBtnView.addView(invoiceCommonBtn);
								break;
							// These two keys do not add to orderBtnView. They reuse the row's
							// fixed returnGoodsBtn and make it visible. If both keys appear, the
							// later one's label and listener win.
							case "applyCustSer"://申请售后
							case "returnGoods"://申请退货
								holder.returnGoodsBtn.setText(operationName);
								holder.returnGoodsBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Bundle param = new Bundle();
										param.putLong("orderId",orderStoreInfo.id);
										param.putString("orderAmount", FaunaCommonUtil.transformMoney(orderStoreInfo.orderAmount));
										((BaseActivity)OrderListAdapter.this.activity).pushActivityForResult(ReturnStepOneActivity.class,param,0);

									}
								});
								holder.returnGoodsBtn.setVisibility(View.VISIBLE);
								break;
							case "returnProgress"://查看进度
								View checkReturnGoodsBtn = View.inflate(this.activity, R.layout.order_operate_common_gray_btn, null);
								TextView checkReturnGoodsBtnText = (TextView) checkReturnGoodsBtn.findViewById(R.id.gray_text_btn);
								checkReturnGoodsBtnText.setLayoutParams(itemLayoutParams);
								checkReturnGoodsBtnText.setText(operationName);
								// This Bundle is built when the row is bound, not when it is
								// clicked. returnSn is put only when it is non-empty, and userType
								// is always "B".
								Bundle checkParam = new Bundle();
								if (!TextUtils.isEmpty(orderStoreInfo.returnSn)) {
									checkParam.putString("returnSn", orderStoreInfo.returnSn);
								}
								checkParam.putString("userType", "B");
								checkReturnGoodsBtnText.setOnClickListener(v -> ((BaseActivity) OrderListAdapter.this.activity).pushView(ReturnOrderDetailActivityV3.class, checkParam));
								holder.orderBtnView.addView(checkReturnGoodsBtn);
								break;
							case "expedite":
								//提醒发货
								View expediteBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView expediteBtnText = (TextView) expediteBtn.findViewById(R.id.red_text_btn);
								expediteBtnText.setLayoutParams(itemLayoutParams);
								expediteBtnText.setText(operationName);
								expediteBtnText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										MsgUtil.confirm(OrderListAdapter.this.activity, "确认提醒发货吗？", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												if (FaunaCommonUtil.isFastDoubleClick()) {
													return;
												}
												showProgress();
												expediteBtnText.setEnabled(false);
												OrderApi service = Net.getService(OrderApi.class, true);
												Net.subscribe(service.executeOrder(operation.operationKey, orderStoreInfo.id), new SimpleObserver<Result>((BaseActivity) OrderListAdapter.this.activity) {
													@Override
													public void onError(Throwable e) {
														super.onError(e);
														hideProgress();
														expediteBtnText.setEnabled(true);
													}

													@Override
													public void onNext(Result result) {
														super.onNext(result);

														if (result.success) {
															Bundle param = new Bundle();
															param.putString("titleText", "提醒发货成功");
															param.putBoolean("isBuyer", true);
															((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(OrderCompleteActivity.class, param, 0);
														} else {
															MsgUtil.netErrorDialog( OrderListAdapter.this.activity,  result.errorMsg);
														}

														hideProgress();
														expediteBtnText.setEnabled(true);
													}
												});
												dialogInterface.dismiss();
											}
										});
									}
								});
								holder.orderBtnView.addView(expediteBtn);
								break;
							case "buyerDelayReceiveTime"://延长收货
								View delayReceiveTimeBtn = View.inflate(this.activity, R.layout.order_operate_common_gray_btn, null);
								TextView delayReceiveTimeBtnText = (TextView) delayReceiveTimeBtn.findViewById(R.id.gray_text_btn);
								delayReceiveTimeBtnText.setLayoutParams(itemLayoutParams);
								delayReceiveTimeBtnText.setText(operationName);
								delayReceiveTimeBtnText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										MsgUtil.confirm(OrderListAdapter.this.activity, "确认延长收货吗？", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												if (FaunaCommonUtil.isFastDoubleClick()) {
													return;
												}
												showProgress();
												delayReceiveTimeBtnText.setEnabled(false);
												FlowActionParam actionParam = new FlowActionParam();
												actionParam.actionName = operation.operationKey;
												actionParam.orderId = orderStoreInfo.id;
												// This call takes a FlowActionParam rather than a
												// bare id. Its Result carries an Integer, which is
												// passed on as delayDays to the completion screen.
												Net.subscribe(Net.getService(OrderApi.class, true).delayReceiveTermTime(actionParam), new SimpleObserver<Result<Integer>>((BaseActivity) OrderListAdapter.this.activity) {
													@Override
													public void onError(Throwable e) {
														super.onError(e);
														hideProgress();
														delayReceiveTimeBtnText.setEnabled(true);
													}

													@Override
													public void onNext(Result<Integer> result) {
														super.onNext(result);
														if(result.success) {
															Bundle param = new Bundle();
															param.putString("titleText", "延长收货成功");
															param.putBoolean("isBuyer", true);
															param.putInt("delayDays", result.data);
															((BaseActivity) OrderListAdapter.this.activity).pushActivityForResult(OrderCompleteActivity.class, param, 0);
														} else {
															MsgUtil.netErrorDialog( OrderListAdapter.this.activity,  result.errorMsg);
														}

														hideProgress();
														delayReceiveTimeBtnText.setEnabled(true);
													}
												});
												dialogInterface.dismiss();
											}
										});
									}
								});
								holder.orderBtnView.addView(delayReceiveTimeBtn);
								break;
							case "buyerEvaluate"://评价
								View buyerEvaluateBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView buyerEvaluateBtnText = (TextView) buyerEvaluateBtn.findViewById(R.id.red_text_btn);
								buyerEvaluateBtnText.setText(operationName);
								buyerEvaluateBtnText.setLayoutParams(itemLayoutParams);
								buyerEvaluateBtnText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Bundle param = new Bundle();
										param.putLong("orderId", orderStoreInfo.id);
										((BaseActivity) OrderListAdapter.this.activity).pushView(BuyerCreateEvaluateActivity.class, param);
									}
								});
								holder.orderBtnView.addView(buyerEvaluateBtn);
								break;
							// Unlike the other request buttons, this one shows no confirm dialog
							// and does not disable itself; only the double-click check stops
							// repeated requests.
							case "buyAgain"://再次购买
								View flowBtn = View.inflate(this.activity, R.layout.order_operate_common_red_btn, null);
								TextView flowBtnText = (TextView) flowBtn.findViewById(R.id.red_text_btn);
								flowBtnText.setText(operationName);
								flowBtnText.setLayoutParams(itemLayoutParams);
								flowBtnText.setOnClickListener(v -> {
									if (FaunaCommonUtil.isFastDoubleClick()) {
										return;
									}
									showProgress();
									OrderApi service = Net.getService(OrderApi.class, true);
									Net.subscribe(service.executeOrder(operation.operationKey, orderStoreInfo.id), new SimpleObserver<Result>((BaseActivity) activity) {
										@Override
										public void onError(Throwable e) {
											super.onError(e);
											((BaseActivity) activity).showShortSnackbar(((BaseActivity) activity).formatString(R.string.network_error_string, new Object[0]));
											hideProgress();
										}

										@Override
										public void onNext(Result result) {
											// On success it opens the cart screen with no
											// arguments. On failure it shows the server message,
											// or a fixed fallback text when that message is empty.
											if (result.success) {
												((BaseActivity) activity).pushView(TransferCartActivity.class, null);

											} else {
												((BaseActivity) activity).showShortSnackbar(TextUtils.isEmpty(result.errorMsg)?"请求失败": result.errorMsg);
											}
											hideProgress();
										}
									});
								});
								holder.orderBtnView.addView(flowBtn);
								break;
							default:
								break;
						}
					}
				}
			} else {
				holder.orderBtnView.setVisibility(View.GONE);
				holder.orderBottomBtnLayout.setVisibility(View.GONE);
			}

			if (holder.orderBtnView.getChildCount() == 0 && holder.returnGoodsBtn.getVisibility() == View.GONE) {
				holder.orderBtnView.setVisibility(View.GONE);
				holder.orderBottomBtnLayout.setVisibility(View.GONE);
			}
			holder.orderStoreName.setText(orderStoreInfo.storeName);
			holder.orderSn.setText(orderStoreInfo.orderSn);
			// A long press copies the order number to the clipboard and confirms with a snackbar;
			// returning true consumes the press so no click follows.
			holder.orderSnLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					FaunaCommonUtil.copyText( OrderListAdapter.this.activity, orderStoreInfo.orderSn);
					((BaseActivity) OrderListAdapter.this.activity).showShortSnackbar(OrderListAdapter.this.activity.getResources().getString(R.string.order_sn_has_copyed_to_clipboard));
					return true;
				}
			});
			// The status is the status name followed by the pre-status name in brackets when that
			// name is non-empty; for example, "Paid" and "Presale" give "Paid(Presale)". A null
			// status name with an empty pre-status gives an empty text.
			StringBuilder orderTradeStatus = new StringBuilder();
			if (orderStoreInfo.orderStatusName != null)
				orderTradeStatus.append(orderStoreInfo.orderStatusName);
			if (!TextUtils.isEmpty(orderStoreInfo.preOrderStatusName)) {
				orderTradeStatus.append("(");
				orderTradeStatus.append(orderStoreInfo.preOrderStatusName);
				orderTradeStatus.append(")");
			}

			holder.orderTradeStatus.setText(orderTradeStatus.toString());
			// Only "SELF" and "COMMON" pick a label icon; any other store type leaves whatever
			// image the view already shows.
			if ("SELF".equals(orderStoreInfo.storeType)) {
				holder.shopLabelImg.setImageResource(R.drawable.ico_shenqimendianbiao);
			} else if ("COMMON".equals(orderStoreInfo.storeType)) {
				holder.shopLabelImg.setImageResource(R.drawable.ico_mendianbiao);
			}
			holder.orderDate.setText(this.activity.getResources().getString(R.string.create_order_time, orderStoreInfo.gmtCreateStr));
			holder.rayPriceLayout.setVisibility(View.GONE);
			BigDecimal price = orderStoreInfo.orderAmount;
			if (price != null) {
				// The formatted total is split at its decimal point. For example, "12.50" gives
				// "12" for the integer part and "50" for price_decimal_with_point. A string with
				// no point, such as "12", gives one part, so the decimals are shown as ".00".
				String[] rayPrice = NumberUtil.transformMoney(price).split("\\.");
				if (rayPrice.length == 2) {
					holder.priceIntegerText.setText(rayPrice[0]);
					holder.priceDecimalText.setText(this.activity.getResources().getString(R.string.price_decimal_with_point, rayPrice[1]));
				} else {
					holder.priceIntegerText.setText(rayPrice[0]);
					holder.priceDecimalText.setText(".00");
				}
			}
			holder.orderStoreNameView.setBackgroundColor(this.activity.getResources().getColor(R.color.white_color));
			// Goods rows are rebuilt on every bind, so rows left from the previous order are
			// removed first.
			holder.goodsListView.removeAllViews();
			// An absent goodsViewList counts as no goods.
			int skuLength = orderStoreInfo.goodsViewList == null ? 0 : orderStoreInfo.goodsViewList.size();

			// Shows every sku when there are at most two. With more, for example 5 goods, the
			// detail link shows "5" and skuLength is cut to 2, so only the first two goods are
			// drawn.
			if (skuLength > 2) {//不多于2个sku，显示全部，多于2个sku，则只显示两个sku，并显示商品数
				holder.goToDetailLayout.setVisibility(View.VISIBLE);
				holder.goodsNum.setText(String.valueOf(skuLength));
				skuLength = 2;
			} else {
				holder.goToDetailLayout.setVisibility(View.GONE);
			}

			for(int i=0; i< skuLength; i++) {
				SkuView skuView = orderStoreInfo.goodsViewList.get(i);
				// A new sku row is inflated on each bind; ViewHolderItem attaches its data
				// binding, which must be a SkuViewItemLayoutBinding for the cast on the next line
				// to succeed.
				LinearLayout skuItemView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.sku_view_item_layout, null);

				//绑定显示数据，传入当前商品数据
				ViewHolderItem itemHolder = new ViewHolderItem(skuItemView);
				SkuViewItemLayoutBinding skuViewItemLayoutBinding = (SkuViewItemLayoutBinding)itemHolder.getBinding();
				skuViewItemLayoutBinding.setSkuView(skuView);
				// The shown price comes from getRealPrice applied to goodsPricePos and goodsPrice,
				// formatted by NumberUtil and put into the currency-symbol string.
				skuViewItemLayoutBinding.finalPriceText.setText(this.activity.getResources()
						.getString(R.string.rmb_symbol_with_num,
								NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.goodsPricePos, skuView.goodsPrice))));
				// Every row except the last gets a divider; with two rows, row 0 shows it and row
				// 1 does not.
				skuViewItemLayoutBinding.setShowDivider(i == skuLength - 1 ? false : true);

				// The discount line is shown only when the sku has a discount description. The
				// price and container parts of the shared sku layout are always hidden in this
				// list.
				skuViewItemLayoutBinding.discountText.setVisibility(TextUtils.isEmpty(skuView.discountDesc) ? View.GONE : View.VISIBLE);
				skuViewItemLayoutBinding.setPriceVisibility(View.GONE);
				skuViewItemLayoutBinding.setContainerVisibility(View.GONE);
				holder.goodsListView.addView(skuItemView);

			}

		}


			return itemView;

	}

	class ViewHolder {
		@BindView(R.id.order_store_name_view)
		LinearLayout orderStoreNameView;
		@BindView(R.id.shop_label_img)
		ImageView shopLabelImg;
		@BindView(R.id.order_store_name)
		TextView orderStoreName;
		@BindView(R.id.order_sn)
		TextView orderSn;
		@BindView(R.id.order_sn_layout)
		RelativeLayout orderSnLayout;
		@BindView(R.id.goods_list_view)
		LinearLayout goodsListView;
		@BindView(R.id.go_to_detail_layout)
		RelativeLayout goToDetailLayout;
		@BindView(R.id.goods_num)
		TextView goodsNum;
		@BindView(R.id.order_date)
		TextView orderDate;
		@BindView(R.id.price_integer_text)
		TextView priceIntegerText;
		@BindView(R.id.price_decimal_text)
		TextView priceDecimalText;
		@BindView(R.id.order_btn_view)
		LinearLayout orderBtnView;
		@BindView(R.id.order_trade_status)
		TextView orderTradeStatus;
		@BindView(R.id.order_bottom_btn_layout)
		LinearLayout orderBottomBtnLayout;
		@BindView(R.id.return_goods_btn)
		TextView returnGoodsBtn;
		@BindView(R.id.ray_price_layout)
		LinearLayout rayPriceLayout;

		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Wraps the data binding for one sku row. DataBindingUtil.bind attaches the binding to the
	 * view that has already been inflated, and getBinding returns it for getView to fill.
	 */
	class ViewHolderItem {
		private ViewDataBinding binding;

		public ViewHolderItem(View view){
			binding = DataBindingUtil.bind(view);
		}

		public ViewDataBinding getBinding(){
			return binding;
		}
	}


	/**
	 * Mirrors showProgress. It goes to the search result activity first, then to the fragment.
	 * When neither applies, it does nothing, and so does the matching show call.
	 */
	final void hideProgress() {
		if (activity instanceof OrderSearchResultActivity) {
			((OrderSearchResultActivity) activity).initLoginFilter();
		} else if (this.fragment != null) {
			this.fragment.hideLoading();
		}
	}

	/**
	 * Called by each request-sending button before its network call; every observer path in this
	 * class later calls hideProgress, so the two stay paired.
	 */
	final void showProgress() {
		if (activity instanceof OrderSearchResultActivity) {
			((OrderSearchResultActivity) activity).showProgress();
		} else if (this.fragment != null) {
			this.fragment.showLoading();
		}
	}
}
