/*
 * Lists amount details under one header row. Position 0 shows totalPrice and each later position
 * shows one ShopAmountDetailInfo, so the count is the list size plus one and detail positions are
 * offset by one. getView reads totalPrice, userRole and the details on every call, while the
 * setters only store them. Long-pressing an order number copies it and shows a snackbar; tapping a
 * row opens PaymentDetailActivity with the orderId, a fixed title and a userType derived from
 * userRole. Both listeners cast the activity to BaseActivity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goodsPayment.PaymentDetailActivity;
import com.galbeto.fauna.api.entity.ShopAmountDetailInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentOnTheWayAdapter extends BaseAdapter {

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    /**
     * Compared with "Y" when a row is tapped, to choose the userType extra.
     */
    private String userRole;
    private String totalPrice;
    private List<ShopAmountDetailInfo> amountDetails;

    private Activity activity;

    public PaymentOnTheWayAdapter(Activity activity) {
        amountDetails = new ArrayList<>();
        this.activity = activity;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int getCount() {
        // The header row is always counted. With 4 details there are 5 rows: the header at 0 and
        // the details at 1–4.
        return amountDetails.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; getView reads amountDetails directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                HeaderHolder headerHolder = null;
                // ListView recycles rows by view type, so a convertView here comes from a header
                // row and carries a HeaderHolder tag.
                if (contentView == null) {
                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_on_the_way_header, parent, false);
                    headerHolder = new HeaderHolder(contentView);
                    contentView.setTag(headerHolder);
                } else {
                    headerHolder = (HeaderHolder) contentView.getTag();
                }

                headerHolder.totalPriceText.setText(totalPrice);
                break;
            case TYPE_ITEM:
                ItemHolder itemHolder = null;
                if (contentView == null) {
                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_item_view, parent, false);
                    itemHolder = new ItemHolder(contentView);
                    contentView.setTag(itemHolder);
                } else {
                    itemHolder = (ItemHolder) contentView.getTag();
                }

                itemHolder.tipText.setText("在途货款");
                // Subtracting 1 skips the header, so position 1 reads amountDetails index 0.
                ShopAmountDetailInfo amountDetail = amountDetails.get(position - 1);

                // Rows without a creation time hide the time view. Because views are reused, the
                // other branch has to make it visible again.
                if (!TextUtils.isEmpty(amountDetail.orderGmtCreate)) {
                    itemHolder.timeText.setVisibility(View.VISIBLE);
                    itemHolder.timeText.setText(DateUtils.convertDateToYMD(DateUtils.convertStringToDate(amountDetail.orderGmtCreate)));
                } else {
                    itemHolder.timeText.setVisibility(View.GONE);
                }

                itemHolder.orderNum.setText(activity.getResources().getString(R.string.order_num_str, amountDetail.orderSn));
                itemHolder.priceText.setText(amountDetail.canBeSettledAmount);

                // The order number and the detail object are stored as tags, so the listeners read
                // the values from the tapped view's current binding instead of capturing a
                // position.
                itemHolder.orderNum.setTag(amountDetail.orderSn);
                itemHolder.orderNum.setOnLongClickListener(v -> {
                    FaunaCommonUtil.copyText(activity, (String) v.getTag());
                    ((BaseActivity) activity).showShortSnackbar(((BaseActivity) activity).formatString(R.string.order_sn_has_copyed_to_clipboard));
                    return true;
                });

                itemHolder.orderAmountContainer.setTag(amountDetail);
                itemHolder.orderAmountContainer.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", ((ShopAmountDetailInfo) v.getTag()).orderId);
                    bundle.putString("pageTitle", "在途货款查询");
                    // userRole "Y" gives userType "RS". Any other value, including null, gives
                    // "S", because TextUtils.equals accepts null.
                    bundle.putString("userType", TextUtils.equals(userRole, "Y") ? "RS" : "S");

                    ((BaseActivity) activity).pushView(PaymentDetailActivity.class, bundle);
                });
                break;
        }

        return contentView;
    }

    /**
     * Holder for a detail row, filled by ButterKnife.bind from the inflated view.
     */
    class ItemHolder {
        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.order_amount_container)
        LinearLayout orderAmountContainer;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class HeaderHolder {
        @BindView(R.id.totla_price_text)
        TextView totalPriceText;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the list itself rather than a copy. A null list makes getCount throw.
     */
    public void setAmountDetails(List<ShopAmountDetailInfo> amountDetails) {
        this.amountDetails = amountDetails;
    }

    public List<ShopAmountDetailInfo> getAmountDetails() {
        return amountDetails;
    }
}
