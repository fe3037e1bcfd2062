/*
 * Shows the shipment tracking page for an order or a return, with a list header holding the goods
 * picture, goods count, carrier, tracking number and status above a timeline list. If the
 * passed-in logiticsInfo carries a non-null expressDataList, the page shows it and sends no
 * request. Otherwise initLoginFilter asks the server, using returnSn or orderId. A reply that
 * holds expressInfo is shown directly; any other outcome goes to queryLogistics. queryLogistics
 * registers a listener on CallBackManager and then hands the work to FaunaCommonUtil, which
 * reports back through onSendResult or onError. The expressSn field is rewritten by each of these
 * sources and is read by the copy and web-search actions.
 */
package com.galbeto.fauna.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.adapter.LogiticsDetailAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.LogisticsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ExpressJsonParam;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.LogisticsQueryInfo;
import com.galbeto.fauna.api.entity.RequestExpressInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticsDetailActivity extends BaseActivity {

	/**
	 * Filled by LogisticsDetailActivity_ViewBinding; the loading_error views together form the
	 * error panel, and its button text decides what a click does.
	 */
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.progress_view)
	LinearLayout progressView;
	@BindView(R.id.loading_error_btn)
	Button loadingErrorBtn;
	@BindView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@BindView(R.id.loading_error_img)
	ImageView loadingErrorImg;
	@BindView(R.id.loading_error_msg)
	TextView loadingErrorMsgText;
	/**
	 * Selects which key is used in every request: returnSn when true, orderId otherwise.
	 */
	@Extra
    Boolean isReturnOrder;
	@Extra
    String returnSn;

	private LogiticsDetailAdapter adapter;
	private TextView logisticsStatus;// 物流状态（在运输）
	private TextView logisticsName;// 物流信息（中国邮政、顺丰快递）
	private TextView logisticsNum;// 物流单号
	private TextView noLogisticsText;// 没有物流信息
	/**
	 * Tracking number taken from the latest source with a non-empty value; while it is null,
	 * long-press copy does nothing and web search shows a snackbar instead.
	 */
	private String expressSn;
	@Extra
	Long orderId;
	@Extra
	Integer goodsCount;
	/**
	 * The first URL becomes the header thumbnail, and the whole list is passed to the gallery.
	 */
	@Extra
	List<String> goodsPicList;
	/**
	 * Its expressDataList decides whether this page loads from the network at all.
	 */
	@Extra
	LogisticsInfo logiticsInfo;

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
	protected int getLayoutId() {
		return R.layout.logitics_detail_activity;
	}

	@Override
	protected String getPageName() {
		return formatString(R.string.check_the_logistics);
	}

	@Override
	protected void onFirstFocus() {

		// The header is inflated without a parent and added as not selectable, so it scrolls with
		// the timeline but never acts as a clickable row.
		View headerView = layoutInflater.inflate(R.layout.logitics_detail_header_view, null);
		logisticsStatus = headerView.findViewById(R.id.logitics_status);
		logisticsName = headerView.findViewById(R.id.logitics_name);
		logisticsNum = headerView.findViewById(R.id.logitics_num);
		TextView goodsNum = headerView.findViewById(R.id.goods_num);
		ImageView productImg = headerView.findViewById(R.id.product_img);
		noLogisticsText = headerView.findViewById(R.id.no_logitics_text);
		TextView logisticsBaiDu = headerView.findViewById(R.id.logistics_baidu);
		listView.addHeaderView(headerView, null, false);

		if (goodsPicList != null && goodsPicList.size() > 0) {
			// 加载第一张图片
			GlideUtil.getInstance().loadImage(this, goodsPicList.get(0) + "!S", productImg,
					FaunaCommonUtil.getInstance().cubeImageOptions);
			productImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle extras = new Bundle();
					extras.putSerializable("imgList", (Serializable) goodsPicList);
					extras.putBoolean("showDownloadImg", true);
					extras.putBoolean("showDeleteImg", false);
					pushView(PhotoGalleryActivity.class, extras);
				}
			});
		}

		// The count label stays hidden unless the count is positive; for example, 3 shows "3件商品".
		if (goodsCount > 0) {
			goodsNum.setText(goodsCount + "件商品");
			goodsNum.setVisibility(View.VISIBLE);
		}

		if (logiticsInfo != null) {
			if (!TextUtils.isEmpty(logiticsInfo.expressComName)) {
				logisticsName.setText("承运来源：" + logiticsInfo.expressComName);
			}
			if (!TextUtils.isEmpty(logiticsInfo.expressSn)) {
				expressSn = logiticsInfo.expressSn;
				logisticsNum.setText("运单编号：" + logiticsInfo.expressSn);
			}

			if (!TextUtils.isEmpty(logiticsInfo.expressStatusName)) {
				logisticsStatus.setText("：" + logiticsInfo.expressStatusName);
			}
		}

		// Copies the current expressSn; returning false leaves the long press unconsumed.
		logisticsNum.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (expressSn != null) {
					FaunaCommonUtil.copyText(currentActivity, expressSn);
					showShortSnackbar("单号复制成功！");
				}
				return false;
			}
		});

		logisticsBaiDu.setOnClickListener(v -> {
            if (expressSn != null) {
                // The tracking number is appended to the search query as is, without URL encoding.
                String url = "https://m.baidu.com/s?word=" + expressSn;
                Bundle extras = new Bundle();
                extras.putString("webUrl", url);
                pushView(WebPageActivity.class, extras);
            } else {
                showShortSnackbar("没有运单编号，无法查看");
            }
        });

		adapter = new LogiticsDetailAdapter(this);
		listView.setAdapter(adapter);
		// A non-null list counts as local data even when it is empty, so no request is made and
		// the no-information label stays hidden.
		if(logiticsInfo != null && logiticsInfo.expressDataList != null){
			adapter.getLogisticTimes().addAll(logiticsInfo.expressDataList);
			adapter.notifyDataSetChanged();
		}else {
			initLoginFilter();
		}
	}

	private void initLoginFilter() {
		// Every request, including a retry from the error button, starts with the spinner showing
		// and the error panel hidden.
		progressView.setVisibility(View.VISIBLE);
		loadingErrorView.setVisibility(View.GONE);
		Net.subscribe(isReturnOrder ? Net.create(LogisticsApi.class, true).getExpressUrlByReturnSn(returnSn)
				: Net.create(LogisticsApi.class, true).getExpressUrlByOrderId(orderId), new SimpleObserver<Result<RequestExpressInfo>>(this) {
			@Override
			public void onError(Throwable e) {
				// A failed first request does not show an error here; it falls back to a query
				// with no query data.
				ULog.e(e.getMessage());
				queryLogistics(null);
			}

			@Override
			public void onNext(Result<RequestExpressInfo> result) {
				// An unsuccessful reply or null data takes the same fallback as a failed request.
				if(result.success && result.data != null){
					final LogisticsInfo logisticsInfo = result.data.expressInfo;
					if (logisticsInfo != null) {
						if (logisticsInfo != null) {
							if (logisticsInfo.expressDataList != null && logisticsInfo.expressDataList.size() > 0) {
								// Entries are appended to the adapter's existing list.
								adapter.getLogisticTimes().addAll(logisticsInfo.expressDataList);
								adapter.notifyDataSetChanged();
							} else {
								noLogisticsText.setVisibility(View.VISIBLE);
							}
							if (!TextUtils.isEmpty(logisticsInfo.expressComName)) {
								logisticsName.setText("承运来源：" + logisticsInfo.expressComName);
							}
							if (!TextUtils.isEmpty(logisticsInfo.expressSn)) {
								expressSn = logisticsInfo.expressSn;
								logisticsNum.setText("运单编号：" + logisticsInfo.expressSn);
							}
							if (!TextUtils.isEmpty(logisticsInfo.expressStatusName)) {
								logisticsStatus.setText("：" + logisticsInfo.expressStatusName);
							}
						} else {
							loadingErrorImg.setImageBitmap(errorImgBitmap);
							loadingErrorMsgText.setText("没有查询到物流信息！");
							loadingErrorBtn.setText(closePageString);
							loadingErrorView.setVisibility(View.VISIBLE);
						}
						// The spinner is hidden here only on this path; the queryLogistics paths
						// hide it in their listener.
						progressView.setVisibility(View.GONE);
					}else{
						// With no expressInfo, the query list is used. If that list is null or
						// empty, the query is sent with no query data.
						List<LogisticsQueryInfo> logisticQueryInfoList = result.data.logisticsQueryInfos;
						if(FaunaCommonUtil.getInstance().listIsNotNull(logisticQueryInfoList)){
							// Marks the last query entry with sendToServer "Y" before the list is
							// processed.
							logisticQueryInfoList.get(logisticQueryInfoList.size() - 1).sendToServer = "Y";
							queryLogistics(logisticQueryInfoList);
						} else {
							queryLogistics(null);
						}
					}
				}else{
					queryLogistics(null);
				}
			}
		});

	}

	@OnClick({R.id.loading_error_btn})
	void OnClickListener(final View view) {
		switch (view.getId()) {
			case R.id.loading_error_btn:// 加载失败后，点击加载按钮
				// The button text is either closePageString (close the page) or loadingAgainString
				// (retry from the first request); any other text does nothing.
				if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
					popView();
				} else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
					initLoginFilter();
				}
				break;

			default:
				break;
		}
	}

	private void queryLogistics(List<LogisticsQueryInfo> logisticsQueryInfos) {
		// The listener is set before the send starts, so results from FaunaCommonUtil arrive at
		// this page's views.
		CallBackManager.getIns().setLogisticsJsonSendToServerListener(new MyCallBack.LogisticsJsonSendToServerListener() {
			@Override
			public void onError(Throwable throwable) {
                ULog.e(throwable.getMessage());
                // A network failure shows the retry button, which calls initLoginFilter again.
                loadingErrorImg.setImageBitmap(networkErrorBitmap);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorBtn.setText(loadingAgainString);
                loadingErrorView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
			}

			@Override
			public void onSendResult(Result<LogisticsInfo> result) {
				// A success with data fills the header and timeline; a success without data, or a
				// failure, shows the error panel with a close button.
				if (result.success) {
					if(result.data != null){

						// 物流信息
						if(result.data.expressDataList != null && result.data.expressDataList.size() > 0){
							adapter.getLogisticTimes().addAll(result.data.expressDataList);
							adapter.notifyDataSetChanged();
						}else{
							noLogisticsText.setVisibility(View.VISIBLE);
						}

						// 物流公司
						if(!TextUtils.isEmpty(result.data.expressComName)){
							logisticsName.setText("承运来源：" + result.data.expressComName);
						}
						// 运单编号
						if(!TextUtils.isEmpty(result.data.expressSn)){
							expressSn = result.data.expressSn;
							logisticsNum.setText("运单编号：" + result.data.expressSn);
						}
						// 物流状态
						if(!TextUtils.isEmpty(result.data.expressStatusName)){
							logisticsStatus.setText("：" + result.data.expressStatusName);
						}

					}else{
						loadingErrorImg.setImageBitmap(errorImgBitmap);
						loadingErrorMsgText.setText("没有查询到物流信息！");
						loadingErrorBtn.setText(closePageString);
						loadingErrorView.setVisibility(View.VISIBLE);
					}
				} else {
					loadingErrorImg.setImageBitmap(errorImgBitmap);
					// The server's error message is shown as it is.
					loadingErrorMsgText.setText(result.errorMsg);
					loadingErrorBtn.setText(closePageString);
					loadingErrorView.setVisibility(View.VISIBLE);
				}

				// Every result path ends with the spinner hidden, whether data or the error panel
				// is shown.
				progressView.setVisibility(View.GONE);
			}
		});

		// Only one key is set, matching the one used by initLoginFilter.
		ExpressJsonParam expressJsonParam = new ExpressJsonParam();
		if(isReturnOrder){
			expressJsonParam.returnSn = returnSn;
		}else{
			expressJsonParam.orderId = orderId;
		}

		// A non-empty query list is processed starting at index 0; otherwise the send carries null
		// query data.
		if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfos)) {
			FaunaCommonUtil.getInstance().handleLogisticsQuery(currentActivity, logisticsQueryInfos, 0, expressJsonParam, isReturnOrder);
		} else {
			// 暂时没有物流数据上传服务器
			FaunaCommonUtil.getInstance().sendLogisticJsonToServer(currentActivity, null, expressJsonParam, isReturnOrder);
		}
	}

}
