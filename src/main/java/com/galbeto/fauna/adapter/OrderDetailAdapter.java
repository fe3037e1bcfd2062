/*
 * Fills a RecyclerView with one order. Position 0 is a head row with store or contact details,
 * order status, a logistics summary and action links; the middle positions each show one entry of
 * the order's goods list; the last position is a footer with payment method, price breakdown,
 * remarks, timestamps and tracking. setOrderStoreInfo and setLogisticsInfo supply the state every
 * bind reads, and the isSeller flag given to the constructor switches texts, sections and click
 * targets throughout. The host activity must be a BaseActivity, and an OrderDetailActivity for
 * several actions, because binds and click handlers cast it. The setters do not notify the
 * adapter, so callers must refresh it.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chat.ui.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.evaluate.EvaluateBuyerDetailActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentDetailActivity;
import com.galbeto.fauna.activity.order.LogisticsDetailActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.OrderTimeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.OrderDetailRemarkItemLayoutBinding;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBinding;
import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SnackbarUtilKT;
import com.galbeto.fauna.widget.NoScrollListView;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder to the class that
 * matches getItemViewType for that position.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * The three view types. getItemViewType derives them from the position alone, never from the
     * data.
     */
    private static final int HEAD_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private static final int BOTTOM_VIEW_TYPE = 2;
    /**
     * Host activity. It is cast to BaseActivity and to OrderDetailActivity at many points below,
     * so passing any other Activity fails at those casts.
     */
    Activity activity;
    /**
     * Fixed at construction. In every bind it chooses between the two sets of texts, sections and
     * click targets.
     */
    private boolean isSeller;
    /**
     * After setOrderStoreInfo this is the same list object as orderStoreInfo.goodsViewList, so the
     * goods rows and getItemCount follow that list.
     */
    private List<SkuView> skuList;
    /**
     * Starts as an empty OrderStoreInfo, so a bind that runs before setOrderStoreInfo still has an
     * object to read.
     */
    private OrderStoreInfo orderStoreInfo;
    /**
     * Holds whichever head holder was bound last. Each head bind overwrites it, and it is read
     * only inside that bind.
     */
    private ViewHolderHead headHolder;
    private ViewHolderBottom bottomHolder;
    private ViewHolderItem itemHolder;
    /**
     * When true, only the first three remarks are visible. It lives on the adapter rather than in
     * the holder so that its value survives the footer rebind triggered by notifyItemChanged.
     */
    private boolean remarkCollapsed = true;
    /**
     * Set by setLogisticsInfo. While it is null, the logistics parts of both the head and the
     * footer stay hidden.
     */
    private LogisticsInfo logisticsInfo;
    /**
     * Public flag read only by the footer bind. The footer's tracking block appears only in the
     * non-seller case, and only when this flag is true and logisticsInfo is set.
     */
    public boolean showLogistics;

    /**
     * Starts with an empty goods list, so before any data arrives the list contains just the head
     * and footer rows.
     */
    public OrderDetailAdapter(Activity activity, boolean isSeller) {
        showLogistics = false;
        this.activity = activity;
        this.isSeller = isSeller;
        skuList = new ArrayList<>();
        orderStoreInfo = new OrderStoreInfo();
    }

    @Override
    public int getItemCount() {
        // Adds one head row and one footer row to the goods rows. For 3 goods this returns 5, with
        // the goods at positions 1 to 3 and the footer at 4. skuList must be non-null, so
        // setOrderStoreInfo must not receive an order whose goodsViewList is null.
        return skuList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with no goods (count 2) position 0 is the head and
        // position 1 is the footer.
        if (position == 0) return HEAD_VIEW_TYPE;
        else if (position == getItemCount() - 1) return BOTTOM_VIEW_TYPE;
        else return ITEM_VIEW_TYPE;
    }

    /**
     * Dispatches on the view type of the position and fills the holder from orderStoreInfo,
     * logisticsInfo, skuList, isSeller, remarkCollapsed and showLogistics. Click handlers created
     * here read orderStoreInfo when they run, not when they are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuView skuView;
        if (getItemViewType(position) == HEAD_VIEW_TYPE) {
            headHolder = (ViewHolderHead) holder;

            // With isSeller, the insurance and order-origin icons are hidden whatever the order
            // holds; otherwise both depend on the order.
            if (isSeller) {
                headHolder.chatTipText.setText(activity.getResources().getString(R.string.chat_to_seller));
                headHolder.customerServiceText.setText(activity.getResources().getString(R.string.seller_phone));
                headHolder.insuranceImg.setVisibility(View.GONE);
                headHolder.orderOriginIcon.setVisibility(View.GONE);
            } else {
                // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly above zero: 0.00
                // hides the icon and 0.01 shows it. Null is tested first because compareTo(null)
                // would throw.
                if (orderStoreInfo.shipFeeInsure != null && orderStoreInfo.shipFeeInsure.compareTo(new BigDecimal(0)) == 1) {
                    headHolder.insuranceImg.setVisibility(View.VISIBLE);
                } else {
                    headHolder.insuranceImg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(orderStoreInfo.orderOriginIcon)) {
                    headHolder.orderOriginIcon.setVisibility(View.VISIBLE);
                    // Appends "!S" to the icon URL before loading it with the shared image
                    // options.
                    GlideUtil.getInstance()
                            .loadImage(activity,
                                    orderStoreInfo.orderOriginIcon + "!S",
                                    headHolder.orderOriginIcon, FaunaCommonUtil.getInstance().options);
                } else {
                    headHolder.orderOriginIcon.setVisibility(View.GONE);
                }
                headHolder.chatTipText.setText(activity.getResources().getString(R.string.chat_to_buyer));
                headHolder.customerServiceText.setText(activity.getResources().getString(R.string.sqmall_custom_service_line));

            }
            // Sets the head layout to the screen width held by BaseActivity. The row was inflated
            // with a null parent, so the layout params from its XML root were dropped.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((BaseActivity)activity).screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            headHolder.orderDetailListHeadLayout.setLayoutParams(layoutParams);
            headHolder.userHeaderAvatar.setImageResource(R.drawable.btn_geren_normal);
            if (isSeller) {
                headHolder.storeNameLayout.setVisibility(View.VISIBLE);
                headHolder.orderStatusResourceLayout.setVisibility(View.GONE);
                headHolder.checkBuyerData.setVisibility(View.GONE);
                // "SELF" gets its own store badge, while "COMMON", any other value and null all
                // get the same badge. Calling equals on the literal lets a null storeType fall
                // through to the last branch.
                if ("SELF".equals(orderStoreInfo.storeType)) {
                    headHolder.storeLabelImg.setImageResource(R.drawable.ico_shenqimendianbiao);
                } else if ("COMMON".equals(orderStoreInfo.storeType)) {
                    headHolder.storeLabelImg.setImageResource(R.drawable.ico_mendianbiao);
                } else {
                    headHolder.storeLabelImg.setImageResource(R.drawable.ico_mendianbiao);
                }
                if (orderStoreInfo.storeName != null)
                    headHolder.storeNameText.setText(orderStoreInfo.getStoreName());
                // Tapping the store row opens the store page for storeId, with 0 as the final
                // argument.
                headHolder.storeNameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaunaCommonUtil.pushToWhichStorePage(activity, orderStoreInfo.storeId, 0);
                    }
                });
                // The head's logistics summary appears only under isSeller and only when
                // logisticsInfo has at least one express entry; it shows the time and log text of
                // the first entry.
                if (logisticsInfo != null) {
                    if (logisticsInfo.expressDataList != null && logisticsInfo.expressDataList.size() > 0) {
                        headHolder.logiticsContainer.setVisibility(View.VISIBLE);
                        if (logisticsInfo != null && logisticsInfo.expressDataList.size() > 0) {
                            LogisticTimeInfo logisticTimeInfo = logisticsInfo.expressDataList.get(0);
                            if (logisticTimeInfo != null) {
                                headHolder.logiticsTimeText.setText(logisticTimeInfo.time);
                                headHolder.logiticsText.setText(logisticTimeInfo.log);
                            }
                        }
                        // The bundle carries the goods count, the image of each goods entry whose
                        // goodsImg is non-null, the logistics object when it still has entries,
                        // and the order id. goodsCount is left out when goodsViewList is null,
                        // while goodsPicList is then sent empty.
                        headHolder.logiticsContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                ArrayList<String> picList = new ArrayList<>();
                                if (orderStoreInfo.goodsViewList != null) {
                                    int size = orderStoreInfo.goodsViewList.size();
                                    for (int i = 0; i < size; i++) {
                                        if (orderStoreInfo.goodsViewList.get(i).goodsImg != null) {
                                            picList.add(orderStoreInfo.goodsViewList.get(i).goodsImg);
                                        }
                                    }
                                    bundle.putInt("goodsCount", orderStoreInfo.goodsViewList.size());
                                }
                                if (logisticsInfo.expressDataList.size() > 0) {
                                    bundle.putSerializable("logiticsInfo", logisticsInfo);
                                }
                                bundle.putSerializable("goodsPicList", picList);
                                // putLong unboxes id, so this handler, the chat handler and the
                                // remark request all need a non-null order id.
                                bundle.putLong("orderId", orderStoreInfo.id);
                                ((BaseActivity) activity).pushView(LogisticsDetailActivity.class, bundle);
                            }
                        });
                    } else {
                        headHolder.logiticsContainer.setVisibility(View.GONE);

                    }
                } else {
                    headHolder.logiticsContainer.setVisibility(View.GONE);
                }
            } else {
                // For the non-seller case the head shows the buyer-data link, payment and settle
                // status, and address actions, and hides the store row.
                headHolder.checkBuyerData.setVisibility(View.VISIBLE);
                headHolder.storeNameLayout.setVisibility(View.GONE);
                headHolder.orderStatusResourceLayout.setVisibility(View.VISIBLE);
                // payStatusName is formatted into the payment_status string resource.
                headHolder.paymentStatus.setText(activity.getResources().getString(R.string.payment_status, orderStoreInfo.payStatusName));

                // An empty or "INIT" settleStatus hides the settle row. "DJS" is shown in red and
                // "YJS" in green, and any other value shows its description in the text's current
                // color.
                if (TextUtils.isEmpty(orderStoreInfo.settleStatus) || TextUtils.equals(orderStoreInfo.settleStatus, "INIT")) {
                    headHolder.settleStatusLayout.setVisibility(View.GONE);
                } else {
                    headHolder.settleStatusLayout.setVisibility(View.VISIBLE);
                    headHolder.settleStatus.setText(orderStoreInfo.settleStatusDesc);
                    if (TextUtils.equals(orderStoreInfo.settleStatus, "DJS")) {
                        headHolder.settleStatus.setTextColor(activity.getResources().getColor(R.color.red_1));
                    } else if (TextUtils.equals(orderStoreInfo.settleStatus, "YJS")) {
                        headHolder.settleStatus.setTextColor(activity.getResources().getColor(R.color.green_4));
                    }

                    // For "DJS" and "YJS" the bundle gets the order id and a page title; any other
                    // status opens PaymentDetailActivity with only userType. userType is "RS" when
                    // rayStoreId is set and "S" otherwise.
                    headHolder.settleStatusLayout.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        if (TextUtils.equals(orderStoreInfo.settleStatus, "DJS")) {
                            bundle.putLong("orderId", orderStoreInfo.id);
                            bundle.putString("pageTitle", "在途货款查询");
                        } else if (TextUtils.equals(orderStoreInfo.settleStatus, "YJS")) {
                            bundle.putLong("orderId", orderStoreInfo.id);
                            bundle.putString("pageTitle", "货款查询");
                        }

                        if (orderStoreInfo.rayStoreId != null) {
                            bundle.putString("userType", "RS");
                        } else {
                            bundle.putString("userType", "S");
                        }

                        ((BaseActivity) activity).pushView(PaymentDetailActivity.class, bundle);
                    });
                }

                headHolder.checkBuyerData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // userId is unboxed by putLong, so it must be non-null when this link is
                        // tapped.
                        bundle.putLong("userId", orderStoreInfo.userId);
                        ((BaseActivity) activity).pushView(EvaluateBuyerDetailActivity.class, bundle);
                    }
                });
                headHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaunaCommonUtil.call(activity, orderStoreInfo.mobilePhone);
                    }
                });
                headHolder.orderAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map opens, for a result with request code 0, only when both
                        // coordinates are present; it receives the order's address parts and
                        // companyName copied into a StoreInfo. Without coordinates a snackbar is
                        // shown instead.
                        if (orderStoreInfo.storeLat != null && orderStoreInfo.storeLon != null) {
                            Bundle bundle = new Bundle();

                            StoreInfo storeInfo = new StoreInfo();
                            storeInfo.storeCityName = orderStoreInfo.cityName;
                            storeInfo.storeDistrictName = orderStoreInfo.districtName;
                            storeInfo.storeStreetName = orderStoreInfo.streetName;
                            storeInfo.storeAddress = orderStoreInfo.address;
                            storeInfo.storeName = orderStoreInfo.companyName;
                            storeInfo.storeLat = orderStoreInfo.storeLat;
                            storeInfo.storeLon = orderStoreInfo.storeLon;

                            bundle.putSerializable("store_info", storeInfo);
                            ((OrderDetailActivity) activity).pushActivityForResult(StoreMapActivity.class, bundle, 0);
                        } else {
                            ((BaseActivity) activity).showShortSnackbar("该买家暂无地理位置信息~");
                        }
                    }
                });
            }
            // chatPreCheck can stop the chat before anything else runs. The chat needs imUserName,
            // the id and storeId must be non-null for toString, and showBottomOrderView is true
            // exactly when isSeller is false.
            headHolder.chatContainer.setOnClickListener(view -> {
                if (!FaunaCommonUtil.getInstance().chatPreCheck((BaseActivity) activity))
                    return;
                if (orderStoreInfo.imUserName != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderStoreInfo.id.toString());
                    bundle.putString("storeId", orderStoreInfo.storeId.toString());
                    bundle.putString("orderSn", orderStoreInfo.orderSn);
                    bundle.putString("userId", orderStoreInfo.imUserName);
                    bundle.putLong("buyerUserId", orderStoreInfo.userId);
                    bundle.putBoolean("isOrderTrackMsg", true);
                    bundle.putBoolean("showBottomOrderView", !isSeller);
                    ((BaseActivity) activity).pushView(ChatActivity.class, bundle);
                } else {
                    ((BaseActivity) activity).showShortSnackbar("该用户没有聊天账号！");
                }
            });

            /**
             * 拨打联系电话
             */
            headHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener is set after both role branches, so it is the one phoneLayout
                    // keeps in every case; a null mobilePhone shows a message instead of dialling.
                    if (orderStoreInfo.mobilePhone != null) {
                        FaunaCommonUtil.call(activity, orderStoreInfo.mobilePhone);
                    } else {
                        ((BaseActivity) activity).showShortSnackbar("没有查询到相应电话");
                    }
                }
            });

            // The order number and its long-press copy are set only when orderSn is non-null.
            // Returning true consumes the long press.
            if (orderStoreInfo.orderSn != null) {
                headHolder.orderNum.setText(orderStoreInfo.orderSn);
                headHolder.orderNum.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        FaunaCommonUtil.copyText(activity, orderStoreInfo.orderSn);
                        ((BaseActivity) activity).showShortSnackbar("订单号复制成功！");
                        return true;
                    }
                });
            }

            /**
             * 代销单
             */
            if (orderStoreInfo.rayStoreId != null) {
                // A non-null rayStoreId tints the order-number row and hides the chat entry.
                // Without it, the row is white and chat is shown.
                headHolder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_14));
                headHolder.chatContainer.setVisibility(View.GONE);
            } else {
                headHolder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
                headHolder.chatContainer.setVisibility(View.VISIBLE);
            }

            // Builds the status line as name plus the bracketed pre-status: "A" and "B" give
            // "A(B)", a null name with "B" gives "(B)", and an empty pre-status adds nothing.
            StringBuilder stringBuilder = new StringBuilder();
            String name = orderStoreInfo.orderStatusName;
            if (name != null) {
                stringBuilder.append(name);
            }
            if (!TextUtils.isEmpty(orderStoreInfo.preOrderStatusName)) {
                stringBuilder.append("(").append(orderStoreInfo.preOrderStatusName).append(")");
            }
            headHolder.orderStatusText.setText(stringBuilder.toString());
            /**
             * 状态显示
             */
            if (!TextUtils.isEmpty(orderStoreInfo.orderStatus)) {
                // The status card is shown first and hidden again only by a default case with an
                // empty orderStatusName. An empty orderStatus hides it in the else branch below.
                headHolder.orderStatusContainer.setVisibility(View.VISIBLE);
                String statusText = "";
                // Under isSeller, the card has its own background, and each status code picks an
                // image and a message. "DFK" and "INIT" share a case, as do "MDFH" and "DFH".
                if (isSeller) {
                    headHolder.orderStatusContainer.setBackgroundColor(activity.getResources().getColor(R.color.red_7));

                    // A switch on a String throws on null; the isEmpty test above guarantees a
                    // non-null value here.
                    switch (orderStoreInfo.orderStatus) {
                        case "DFK":
                        case "INIT":
                            headHolder.tipText.setVisibility(View.GONE);
                            headHolder.statusText.setText("下单当天未付款订单将自动关闭");
                            headHolder.statusImg.setImageResource(R.drawable.ico_dengdaifukuan);
                            break;

                        case "YFH":
                            headHolder.statusImg.setImageResource(R.drawable.ico_yifukuan);
                            headHolder.tipText.setVisibility(View.GONE);
                            statusText = "商品已发出\n";
                            // leftReceiveDays is unboxed only after the null test. A value of 3
                            // appends "3" and the days-left text after the shipped line, 0 appends
                            // the same-day text, and null leaves only the first line.
                            if (orderStoreInfo.leftReceiveDays != null) {
                                if (orderStoreInfo.leftReceiveDays == 0) {
                                    statusText += "今天即将自动确认收货";
                                } else {
                                    statusText += orderStoreInfo.leftReceiveDays + "天后自动确认";
                                }
                            }
                            headHolder.statusText.setText(statusText);
                            break;
                        case "MDFH":
                        case "DFH":
                            headHolder.statusText.setText("卖家还没有发货，\n请耐心等一等哦！");
                            headHolder.tipText.setVisibility(View.GONE);
                            headHolder.statusImg.setImageResource(R.drawable.ico_daifahuo_new);
                            break;
                        case "YSH":
                            headHolder.tipText.setVisibility(View.GONE);
                            // buyerEvaluate counts as evaluated only when it is non-null and above
                            // 0; null or 0 shows the prompt to evaluate.
                            if (orderStoreInfo.buyerEvaluate != null && orderStoreInfo.buyerEvaluate > 0) {
                                headHolder.statusText.setText("订单已评价！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_yipingjia_new);
                            } else {
                                headHolder.statusText.setText("商品怎么样？\n快来评价一下吧！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_daipingjia_new);
                            }
                            break;

                        case "YQX":
                            headHolder.statusText.setText("您已经成功取消订单！");
                            headHolder.statusImg.setImageResource(R.drawable.ico_yiquxiao);
                            headHolder.tipText.setVisibility(View.GONE);
                            break;
                        default:
                            if (TextUtils.isEmpty(orderStoreInfo.orderStatusName)) {
                                headHolder.orderStatusContainer.setVisibility(View.GONE);
                            } else {
                                headHolder.statusText.setText(orderStoreInfo.orderStatusName);
                            }
                            break;
                    }
                } else {
                    // The non-seller card uses a different background and always hides tipText
                    // before the switch. Each case only sets the message and the image.
                    headHolder.orderStatusContainer.setBackgroundColor(activity.getResources().getColor(R.color.green_5));
                    headHolder.tipText.setVisibility(View.GONE);

                    switch (orderStoreInfo.orderStatus) {
                        case "DFK":
                        case "INIT":
                            headHolder.statusText.setText("买家还没有付款哦，\n请耐心等待！");
                            headHolder.statusImg.setImageResource(R.drawable.ico_seller_daifukuan);
                            break;
                        case "MDFH":
                        case "DFH":
                            // For "MDFH" and "DFH", and again for "YFH", a payStatus of "WFK"
                            // picks the alternate text and icon; any other payStatus picks the
                            // regular pair.
                            if (TextUtils.equals(orderStoreInfo.payStatus, "WFK")) {
                                headHolder.statusText.setText("买家选择了货到付款，\n先发货吧！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_seller_daifahuo_wfk);
                            } else {
                                headHolder.statusText.setText("买家已经付钱啦，\n请尽快发货哦！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_seller_daifahuo);
                            }

                            break;
                        case "YFH":
                            if (TextUtils.equals(orderStoreInfo.payStatus, "WFK")) {
                                headHolder.statusText.setText("您已经发货，买家选择的是\n货到付款，不要忘记收钱哦！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_seller_yifahuo_wfk);
                            } else {
                                headHolder.statusText.setText("买家可能还没有收到货物，\n请及时关注物流信息！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_seller_yifahuo);
                            }
                            break;
                        case "YSH":
                            if (orderStoreInfo.buyerEvaluate != null && orderStoreInfo.buyerEvaluate > 0) {
                                headHolder.statusText.setText("订单已评价！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_yipingjia_new);
                            } else {
                                headHolder.statusText.setText("买家还没有对商品做出\n评价，请耐心等待！");
                                headHolder.statusImg.setImageResource(R.drawable.ico_seller_yishouhuo);
                            }
                            break;
                        case "YQX":
                            headHolder.statusText.setText("买家取消订单啦！");
                            headHolder.statusImg.setImageResource(R.drawable.ico_seller_quxiao);
                            break;
                        default:
                            if (TextUtils.isEmpty(orderStoreInfo.orderStatusName)) {
                                headHolder.orderStatusContainer.setVisibility(View.GONE);
                            } else {
                                headHolder.statusText.setText(orderStoreInfo.orderStatusName);
                            }
                            break;
                    }
                }
            } else {
                headHolder.orderStatusContainer.setVisibility(View.GONE);
            }
            // All four ids are tested for null before the == 1 comparisons, because those
            // comparisons unbox. When all four equal 1 the whole address block is hidden; a null
            // id or any other value shows it.
            if (orderStoreInfo.cityId != null && orderStoreInfo.districtId != null
                    && orderStoreInfo.provinceId != null && orderStoreInfo.streetId != null
                    && orderStoreInfo.cityId == 1 && orderStoreInfo.districtId == 1 &&
                    orderStoreInfo.provinceId == 1 && orderStoreInfo.streetId == 1) {

                headHolder.addressInfoLayout.setVisibility(View.GONE);
            } else {
                headHolder.addressInfoLayout.setVisibility(View.VISIBLE);

                // The company-name row appears only for a non-null companyName; an empty string
                // still shows the row with just its label.
                if (orderStoreInfo.companyName != null) {
                    headHolder.buyerStoreNameLayout.setVisibility(View.VISIBLE);
                    headHolder.buyerStoreName.setText("门店名称：" + orderStoreInfo.companyName);
                } else {
                    headHolder.buyerStoreNameLayout.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(orderStoreInfo.mobilePhone)) {//买家手机号码为空
                    headHolder.phoneLayout.setVisibility(View.GONE);
                } else {
                    headHolder.phoneLayout.setVisibility(View.VISIBLE);
                    headHolder.phoneNumText.setText(orderStoreInfo.mobilePhone);
                }
                // The extension row and the phone description are hidden first and shown only for
                // non-empty text, so rebinding with empty values hides them again.
                headHolder.phoneNumExtLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderStoreInfo.mobilePhoneExt)) {
                    headHolder.phoneNumExtLayout.setVisibility(View.VISIBLE);
                    headHolder.mobilePhoneExtText.setText(orderStoreInfo.mobilePhoneExt);
                }

                headHolder.mobilePhoneDesc.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(orderStoreInfo.mobilePhoneDesc)){
                    headHolder.mobilePhoneDesc.setVisibility(View.VISIBLE);
                    headHolder.mobilePhoneDesc.setText(orderStoreInfo.mobilePhoneDesc);
                }

                headHolder.contactName.setText(orderStoreInfo.consignee);
                // The address line is built by showAddress from province, city, district, street
                // and detail address, with true as the final flag, and then prefixed with its
                // label.
                headHolder.orderAddressText.setText("收货地址：" + FaunaCommonUtil.showAddress(
                        orderStoreInfo.provinceName, orderStoreInfo.cityName, orderStoreInfo.districtName,
                        orderStoreInfo.streetName, orderStoreInfo.address, true));
            }

            /**
             * 复制收货人信息
             */
            if (!isSeller) {
                headHolder.copyInformationLayout.setVisibility(View.VISIBLE);
                // The copied text is built by getOrderInformation from the consignee, mobilePhone,
                // companyName and the same formatted address shown above; the copy row is hidden
                // for the seller case.
                headHolder.copyInformation.setOnClickListener(view -> {
                    FaunaCommonUtil.copyText(activity, FaunaCommonUtil.getInstance().
                            getOrderInformation(orderStoreInfo.consignee, orderStoreInfo.mobilePhone, orderStoreInfo.companyName,
                                    FaunaCommonUtil.showAddress(orderStoreInfo.provinceName, orderStoreInfo.cityName, orderStoreInfo.districtName,
                                            orderStoreInfo.streetName, orderStoreInfo.address, true)));
                    ((BaseActivity) activity).showShortSnackbar("复制成功");
                });
            } else {
                headHolder.copyInformationLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == BOTTOM_VIEW_TYPE) {
            // Footer row. The following steps fill it in a fixed order: payment and delivery rows,
            // the price breakdown, remarks, the timeline, tracking and the special tip.
            bottomHolder = (ViewHolderBottom) holder;
            // The freight-insurance row appears only for the non-seller case with a fee strictly
            // above zero, using the same compareTo rule as the head icon; the amount is formatted
            // by transformAmount and followed by the yuan sign.
            if (!isSeller && orderStoreInfo.shipFeeInsure != null && orderStoreInfo.shipFeeInsure.compareTo(new BigDecimal(0)) == 1) {
                bottomHolder.freightInsuranceContainer.setVisibility(View.VISIBLE);
                bottomHolder.freightPriceText.setText(NumberUtil.transformAmount(orderStoreInfo.shipFeeInsure) + "元");
            } else {
                bottomHolder.freightInsuranceContainer.setVisibility(View.GONE);
            }
            // Without payId the pay row is hidden. With one, the name comes from getPayIdName, and
            // the icon is the bank logo URL with "!S" when bankLogo is set, or otherwise a local
            // icon chosen by payId.
            if (TextUtils.isEmpty(orderStoreInfo.payId)) {
                bottomHolder.payLayout.setVisibility(View.GONE);
            } else {
                bottomHolder.payLayout.setVisibility(View.VISIBLE);
                bottomHolder.orderPayMethodText.setText(FaunaCommonUtil.getInstance().getPayIdName(orderStoreInfo.payId, orderStoreInfo.payIdName));
                if (TextUtils.isEmpty(orderStoreInfo.bankLogo)) {
                    bottomHolder.orderPayMethod.setImageResource(FaunaCommonUtil.getInstance().getPayIconRes(orderStoreInfo.payId));
                } else {
                    GlideUtil.getInstance()
                            .loadImage(activity, orderStoreInfo.bankLogo + "!S",
                                    bottomHolder.orderPayMethod, FaunaCommonUtil.getInstance().options);
                }
            }
            // Any non-empty logisticType shows the express row with the same fixed text; the value
            // itself is not displayed.
            if (!TextUtils.isEmpty(orderStoreInfo.logisticType)) {
                bottomHolder.expressLayout.setVisibility(View.VISIBLE);
                bottomHolder.expressText.setText("快递");
            } else {
                bottomHolder.expressLayout.setVisibility(View.GONE);
            }
            if (orderStoreInfo.orderExecMobile != null) {
                bottomHolder.bizMobileLayout.setVisibility(View.VISIBLE);
                // orderExecMobile is tested only for null, so an empty string still shows the row.
                bottomHolder.bizMobileText.setText(orderStoreInfo.orderExecMobile);
            } else {
                bottomHolder.bizMobileLayout.setVisibility(View.GONE);
            }
            // Each bind appends rows to this container, so it is cleared first; otherwise a
            // rebind, such as the one the remark toggle triggers, would show the price breakdown
            // twice. The rows are added in this order: goods amount, shipping, increase, decrease,
            // fee list and settlement list.
            bottomHolder.orderDetailPriceLayout.removeAllViews();
            //商品金额
            if (orderStoreInfo.baseOrderAmount != null || orderStoreInfo.baseTradeAmount != null) {
                // This row is shown when either baseOrderAmount or baseTradeAmount is non-null;
                // the amount displayed is formatted from baseOrderAmount.
                View view = View.inflate(activity, R.layout.order_discount_layout, null);
                TextView itemName = (TextView) view.findViewById(R.id.discount_item_name);
                TextView itemPrice = (TextView) view.findViewById(R.id.discount_item_amount);
                LinearLayout orderPriceItemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                itemName.setText("商品金额：");
                orderPriceItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));
                itemPrice.setText(activity.getResources().
                        getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(orderStoreInfo.baseOrderAmount))
                );
                itemPrice.setText(activity.getResources().
                        getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(orderStoreInfo.baseOrderAmount))
                );
                bottomHolder.orderDetailPriceLayout.addView(view);
            }

            //运费
            if ((orderStoreInfo.shipFee != null) || TextUtils.equals(orderStoreInfo.payId, "activityPay")) {
                // The shipping row appears when shipFee is set or payId is "activityPay". A
                // non-empty shipFeeDesc drops the colon from the label and shows the description
                // in the rule line.
                View view = View.inflate(activity, R.layout.order_discount_layout, null);
                TextView itemName = (TextView) view.findViewById(R.id.discount_item_name);
                TextView itemPrice = (TextView) view.findViewById(R.id.discount_item_amount);
                TextView ruleText = (TextView) view.findViewById(R.id.rule_text);
                LinearLayout orderPriceItemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                orderPriceItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));

                if (TextUtils.isEmpty(orderStoreInfo.shipFeeDesc)) {
                    itemName.setText("运费：");
                    ruleText.setVisibility(View.GONE);

                } else {
                    itemName.setText("运费");
                    ruleText.setVisibility(View.VISIBLE);
                    ruleText.setText(orderStoreInfo.shipFeeDesc);
                }
                // A fee above zero, such as 5, shows a plus sign and the yuan sign before the
                // formatted amount. A zero or null fee shows a free-shipping text, with the
                // variant that excludes remote areas only when payId is "activityPay".
                if (orderStoreInfo.shipFee != null && orderStoreInfo.shipFee.compareTo(new BigDecimal(0)) == 1) {
                    itemPrice.setText("+￥" + NumberUtil.transformMoney(orderStoreInfo.shipFee));
                } else if (TextUtils.equals(orderStoreInfo.payId, "activityPay")) {
                    itemPrice.setText("包邮(偏远地区除外)");
                } else {
                    itemPrice.setText("包邮");
                }
                bottomHolder.orderDetailPriceLayout.addView(view);
            }

            //商品(调价)
            if (orderStoreInfo.priceInc != null) {
                // A non-null priceInc adds a row prefixed with a plus, and priceRed below adds one
                // prefixed with a minus; both are formatted by FaunaCommonUtil.transformMoney
                // rather than NumberUtil.
                View view = View.inflate(activity, R.layout.order_discount_layout, null);
                TextView itemName = (TextView) view.findViewById(R.id.discount_item_name);
                TextView itemPrice = (TextView) view.findViewById(R.id.discount_item_amount);
                LinearLayout orderPriceItemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                orderPriceItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));

                itemName.setText("价格上调：");
                itemPrice.setText("+￥" + FaunaCommonUtil.transformMoney(orderStoreInfo.priceInc));
                bottomHolder.orderDetailPriceLayout.addView(view);
            }

            //商品(折扣)
            if (orderStoreInfo.priceRed != null) {
                View view = View.inflate(activity, R.layout.order_discount_layout, null);
                TextView itemName = (TextView) view.findViewById(R.id.discount_item_name);
                TextView itemPrice = (TextView) view.findViewById(R.id.discount_item_amount);
                LinearLayout orderPriceItemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                orderPriceItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));

                itemName.setText("价格下调：");
                itemPrice.setText("-￥" + FaunaCommonUtil.transformMoney(orderStoreInfo.priceRed));
                bottomHolder.orderDetailPriceLayout.addView(view);
            }

            // This layout stays hidden; the order amount reaches the screen through the
            // ORDER_AMOUNT entry of the fee list instead.
            bottomHolder.orderAmountLayout.setVisibility(View.GONE);

            String orderAmount = "￥" + NumberUtil.transformMoney(orderStoreInfo.orderAmount);
            boolean hasOrderAmount = false;
            // The ORDER_AMOUNT entry is appended to orderStoreInfo.discountInfoList itself.
            // Scanning for that key first keeps later binds from appending it again, and a null
            // list is replaced by a new one so the entry can be added. For example, two discount
            // entries become three, with the paid amount last.
            if (orderStoreInfo.discountInfoList == null) {
                orderStoreInfo.discountInfoList = new ArrayList<>();
            } else {
                for (ShopOrderFeeInfo info : orderStoreInfo.discountInfoList) {
                    if (TextUtils.equals(info.getDisplayKey(), "ORDER_AMOUNT")) {
                        hasOrderAmount = true;
                        break;
                    }
                }
            }
            if (!hasOrderAmount) {
                ShopOrderFeeInfo shopOrderFeeInfo = new ShopOrderFeeInfo();
                shopOrderFeeInfo.setDisplayName("订单实付：");
                shopOrderFeeInfo.setDisplayKey("ORDER_AMOUNT");
                shopOrderFeeInfo.setDisplayValue(orderAmount);

                orderStoreInfo.discountInfoList.add(shopOrderFeeInfo);
            }

            // After the step above the list has at least one entry, so this block runs on every
            // footer bind.
            if (orderStoreInfo.discountInfoList != null && orderStoreInfo.discountInfoList.size() > 0) {
                NestFullListView nestListView = new NestFullListView(activity);
                // Every fee row starts white with its arrow hidden; only the row at the last index
                // gets the red background and the expand toggle.
                nestListView.setAdapter(new FullListViewAdapter<ShopOrderFeeInfo>(R.layout.order_discount_layout, orderStoreInfo.discountInfoList) {
                    @Override
                    public void onBindViewHolder(int i, ShopOrderFeeInfo shopOrderFeeInfo, NestFullViewHolder nestFullViewHolder) {
                        View view = nestFullViewHolder.getConvertView();
                        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                        ImageView arrowImg = nestFullViewHolder.getView(R.id.arrow_img);
                        TextView itemName = nestFullViewHolder.getView(R.id.discount_item_name);
                        TextView itemPrice = nestFullViewHolder.getView(R.id.discount_item_amount);
                        LinearLayout tipTextContainer = nestFullViewHolder.getView(R.id.tip_text_container);

                        itemName.setText(shopOrderFeeInfo.getDisplayName());
                        itemPrice.setText(shopOrderFeeInfo.getDisplayValue());
                        arrowImg.setVisibility(View.GONE);
                        itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));

                        // The arrow on the last row shows only when there are other rows. The tag
                        // records the expanded state, and the callOnClick at the end runs the
                        // handler once: it flips the tag to false, passes the last index to
                        // hideOtherItems and shows the down arrow. With 3 rows that index is 2,
                        // and a second tap calls showOtherItems(-1) and sets the up arrow.
                        if (i == (orderStoreInfo.discountInfoList.size() - 1)) {
                            if (orderStoreInfo.discountInfoList.size() > 1) {
                                arrowImg.setVisibility(View.VISIBLE);
                            }
                            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));

                            // An isSettled value of "O" passes the last index to hideOtherItems
                            // immediately and shows payIdName in place of the amount. The tip
                            // container appears only for the non-seller case.
                            if (TextUtils.equals(orderStoreInfo.isSettled, "O")) {
                                nestListView.hideOtherItems(orderStoreInfo.discountInfoList.size() - 1);
                                itemPrice.setText(orderStoreInfo.payIdName);

                                if (!isSeller) {
                                    tipTextContainer.setVisibility(View.VISIBLE);
                                }
                            }
                            itemLayout.setTag(true);
                            itemLayout.setOnClickListener(view1 -> {
                                if ((Boolean) view1.getTag()) {
                                    itemLayout.setTag(false);
                                    nestListView.hideOtherItems(orderStoreInfo.discountInfoList.size() - 1);
                                    arrowImg.setImageResource(R.drawable.arrow_down);
                                } else {
                                    arrowImg.setImageResource(R.drawable.arrow_up);
                                    itemLayout.setTag(true);
                                    nestListView.showOtherItems(-1);
                                }
                            });
                            itemLayout.callOnClick();
                        }
                    }
                });
                bottomHolder.orderDetailPriceLayout.addView(nestListView);
            }

            // A PAYMENT_KEY entry is added only when both settlementDesc and settlementAmountStr
            // are non-empty, and it is added once, using the same scan by key as the fee list.
            if (!TextUtils.isEmpty(orderStoreInfo.settlementDesc) && !TextUtils.isEmpty(orderStoreInfo.settlementAmountStr)) {
                boolean hasPaymentKey = false;
                if (orderStoreInfo.settlementInfoList == null) {
                    orderStoreInfo.settlementInfoList = new ArrayList<>();
                } else {
                    for (ShopOrderFeeInfo info : orderStoreInfo.settlementInfoList) {
                        if (TextUtils.equals(info.getDisplayKey(), "PAYMENT_KEY")) {
                            hasPaymentKey = true;
                            break;
                        }
                    }
                }

                if (!hasPaymentKey) {
                    ShopOrderFeeInfo shopOrderFeeInfo = new ShopOrderFeeInfo();
                    shopOrderFeeInfo.setDisplayName(orderStoreInfo.settlementDesc);
                    shopOrderFeeInfo.setDisplayValue(orderStoreInfo.settlementAmountStr);
                    shopOrderFeeInfo.setDisplayKey("PAYMENT_KEY");
                    orderStoreInfo.settlementInfoList.add(shopOrderFeeInfo);
                }
            }

            // The settlement list is skipped when it has no entries and for payId "activityPay",
            // even if a PAYMENT_KEY entry was just added.
            if (orderStoreInfo.settlementInfoList != null && orderStoreInfo.settlementInfoList.size() > 0
                    && !TextUtils.equals(orderStoreInfo.payId, "activityPay")) {
                NestFullListView nestListView = new NestFullListView(activity);
                nestListView.setAdapter(new FullListViewAdapter<ShopOrderFeeInfo>(R.layout.order_discount_layout, orderStoreInfo.settlementInfoList) {
                    @Override
                    public void onBindViewHolder(int i, ShopOrderFeeInfo shopOrderFeeInfo, NestFullViewHolder nestFullViewHolder) {
                        View view = nestFullViewHolder.getConvertView();
                        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.price_item_layout);
                        ImageView arrowImg = nestFullViewHolder.getView(R.id.arrow_img);
                        ImageView arrowRightImg = nestFullViewHolder.getView(R.id.arrow_right);
                        TextView itemName = nestFullViewHolder.getView(R.id.discount_item_name);
                        TextView itemPrice = nestFullViewHolder.getView(R.id.discount_item_amount);
                        LinearLayout tipTextContainer = nestFullViewHolder.getView(R.id.tip_text_container);

                        arrowImg.setVisibility(View.GONE);
                        itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
                        itemPrice.setText(shopOrderFeeInfo.getDisplayValue());
                        itemName.setText(shopOrderFeeInfo.getDisplayName());

                        // A row with a pageId shows the right arrow and opens that page with its
                        // section parameters and 0. Any other row gets a listener that does
                        // nothing and no arrow.
                        if (!TextUtils.isEmpty(shopOrderFeeInfo.getPageId())) {
                            arrowRightImg.setVisibility(View.VISIBLE);
                            itemLayout.setOnClickListener(view12 -> FaunaCommonUtil.getInstance().pushToNextPage((BaseActivity) activity, shopOrderFeeInfo.getPageId(), shopOrderFeeInfo.getSectionItemPageParam(), 0));
                        } else {
                            arrowRightImg.setVisibility(View.GONE);
                            itemLayout.setOnClickListener(view1 -> {
                            });
                        }
                        // The PAYMENT_KEY row splits its value at dots: "128.50" shows "128" and
                        // ".50", "128" shows only "128", and a value with two dots shows only its
                        // first piece. The plain price text is hidden only when the value is
                        // non-empty.
                        if (TextUtils.equals(shopOrderFeeInfo.getDisplayKey(), "PAYMENT_KEY")) {
                            LinearLayout specialPriceView = nestFullViewHolder.getView(R.id.special_price_view);
                            TextView integerText = nestFullViewHolder.getView(R.id.price_integer_text);
                            TextView decimalText = nestFullViewHolder.getView(R.id.price_decimal_text);
                            if (!TextUtils.isEmpty(shopOrderFeeInfo.getDisplayValue())) {
                                itemPrice.setVisibility(View.GONE);
                                String[] strs = shopOrderFeeInfo.getDisplayValue().split("\\.");
                                if (strs.length == 2) {
                                    integerText.setText(strs[0]);
                                    decimalText.setText("." + strs[1]);
                                } else {
                                    integerText.setText(strs[0]);
                                }
                                specialPriceView.setVisibility(View.VISIBLE);
                            }
                            // The toggle is attached only when the arrow shows, that is, with more
                            // than one settlement entry. It passes this row's own index i to
                            // hideOtherItems, while the fee list passes its last index, and
                            // callOnClick collapses the list at once.
                            if (orderStoreInfo.settlementInfoList.size() > 1) {
                                arrowImg.setVisibility(View.VISIBLE);
                            }
                            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_8));
                            if (arrowImg.getVisibility() == View.VISIBLE) {
                                itemLayout.setTag(true);
                                itemLayout.setOnClickListener(view1 -> {
                                    if ((Boolean) view1.getTag()) {
                                        itemLayout.setTag(false);
                                        nestListView.hideOtherItems(i);
                                        arrowImg.setImageResource(R.drawable.arrow_down);
                                    } else {
                                        arrowImg.setImageResource(R.drawable.arrow_up);
                                        itemLayout.setTag(true);
                                        nestListView.showOtherItems(-1);
                                    }
                                });
                                itemLayout.callOnClick();
                            }
                        }
                        // Entries keyed "returnAmount" get bold 16sp text for both the name and
                        // the value.
                        if (TextUtils.equals(shopOrderFeeInfo.getDisplayKey(), "returnAmount")) {
                            itemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            itemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            itemName.setTypeface(Typeface.DEFAULT_BOLD);
                            itemPrice.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                    }
                });
                bottomHolder.orderDetailPriceLayout.addView(nestListView);
            }

            // canAddRemark is tested for null before it is unboxed; a null or false value hides
            // the button.
            if (orderStoreInfo.canAddRemark != null && orderStoreInfo.canAddRemark) {
                bottomHolder.addRemarkBtn.setVisibility(View.VISIBLE);
                bottomHolder.addRemarkBtn.setOnClickListener(view -> {
                    // The dialog cannot be cancelled by tapping outside or pressing back, so it
                    // closes only through the cancel button or after the request finishes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = View.inflate(activity, R.layout.order_add_remark_dialog, null);
                    ViewHolderDialog dialogHolder = new ViewHolderDialog(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.setView(dialogView);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    dialogHolder.cancelBtn.setOnClickListener(view14 -> alertDialog.dismiss());
                    dialogHolder.confirmBtn.setOnClickListener(confirmView -> {
                        String content = dialogHolder.remarkText.getText().toString();
                        // Empty input shows a message on the dialog's own view and leaves the
                        // dialog open for another try.
                        if (TextUtils.isEmpty(content)) {
                            SnackbarUtilKT.getInstance().showMessage(dialogView, "请输入备注", -1);
                            return;
                        }
                        OrderRemarkInfo info = new OrderRemarkInfo();
                        info.setOrderId(orderStoreInfo.id);
                        info.setRemark(content);
                        // Both callbacks call super first and then dismiss the dialog. On success
                        // the OrderDetailActivity's initLoginFilter is called; otherwise
                        // result.errorMsg is shown. An error shows a retry message.
                        Net.startRequest(Net.getApi(OrderApi.class, true).addOrderRemark(info), new SimpleObserver<Result>((BaseActivity) activity) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                alertDialog.dismiss();
                                ((BaseActivity) activity).showShortSnackbar("添加备注失败，请稍后重试");
                            }

                            @Override
                            public void onNext(Result result) {
                                super.onNext(result);
                                alertDialog.dismiss();
                                if (result.success) {
                                    ((BaseActivity) activity).showShortSnackbar("添加备注成功");
                                    ((OrderDetailActivity) activity).initLoginFilter();
                                } else {
                                    ((BaseActivity) activity).showShortSnackbar(result.errorMsg);
                                }
                            }
                        });
                    });
                });
            } else {
                bottomHolder.addRemarkBtn.setVisibility(View.GONE);
            }

            // 备注列表
            if (FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.orderRemarkViewList)) {
                // More than 3 remarks shows the toggle. Tapping it flips remarkCollapsed and
                // rebinds only the footer position, which rebuilds the list in the new state.
                if (orderStoreInfo.orderRemarkViewList.size() > 3) {
                    bottomHolder.remarkBottomContainer.setVisibility(View.VISIBLE);

                    bottomHolder.openCloseRemarkBtn.setOnClickListener(view -> {
                        remarkCollapsed = !remarkCollapsed;
                        notifyItemChanged(getItemCount() - 1);
                    });
                } else {
                    bottomHolder.remarkBottomContainer.setVisibility(View.GONE);
                }

                // The list is rebuilt from scratch on each bind. While it is collapsed, entries
                // after index 2 are hidden: with 5 remarks, indices 0 to 2 show and 3 and 4 are
                // gone.
                bottomHolder.remarkListContainer.removeAllViews();

                for (int j = 0; j < orderStoreInfo.orderRemarkViewList.size(); j++) {

                    OrderRemarkInfo orderRemarkInfo = orderStoreInfo.orderRemarkViewList.get(j);
                    OrderDetailRemarkItemLayoutBinding remarkItemBinding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                            R.layout.order_detail_remark_item_layout, null, false);
                    View rootView = remarkItemBinding.getRoot();
                    remarkItemBinding.setRemarkInfo(orderRemarkInfo);
                    if (remarkCollapsed && j > 2) {
                        rootView.setVisibility(View.GONE);
                    }
                    bottomHolder.remarkListContainer.addView(rootView);
                }

                if (remarkCollapsed) {
                    // The button text follows remarkCollapsed: the show-more text when collapsed
                    // and the collapse text when expanded.
                    bottomHolder.openCloseRemarkBtn.setText(activity.getResources().getString(R.string.check_more));
                } else {
                    bottomHolder.openCloseRemarkBtn.setText(activity.getResources().getString(R.string.pack_up));
                }
            }

            // The timeline is cleared and refilled with one 11sp line per log entry, each reading
            // displayName, a colon and changeTime; an empty or null log hides it.
            if (orderStoreInfo.flowStatusLogList != null && orderStoreInfo.flowStatusLogList.size() > 0) {
                bottomHolder.orderDetailTimeLayout.setVisibility(View.VISIBLE);
                bottomHolder.orderDetailTimeLayout.removeAllViews();
                for (OrderTimeInfo orderTimeInfo : orderStoreInfo.flowStatusLogList) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    textView.setTextSize(11);
                    textView.setTextColor(activity.getResources().getColor(R.color.black_5));
                    textView.setText(orderTimeInfo.displayName + "：" + orderTimeInfo.changeTime);
                    textView.setLayoutParams(params);

                    bottomHolder.orderDetailTimeLayout.addView(textView);
                }
            } else {
                bottomHolder.orderDetailTimeLayout.setVisibility(View.GONE);
            }

            // 物流信息
            if (isSeller) {
                bottomHolder.logiticsContainer.setVisibility(View.GONE);
            } else if (logisticsInfo != null && showLogistics) {
                // The tracking block is shown only for the non-seller case when logisticsInfo is
                // set and showLogistics is true.
                bottomHolder.logiticsContainer.setVisibility(View.VISIBLE);

                if (logisticsInfo.expressDataList != null && logisticsInfo.expressDataList.size() > 0) {
                    // A new LogiticsDetailAdapter is filled with every express entry on each bind;
                    // with no entries, the empty-state text replaces the list.
                    LogiticsDetailAdapter logiticsDetailAdapter = new LogiticsDetailAdapter(activity);
                    logiticsDetailAdapter.getLogisticTimes().addAll(logisticsInfo.expressDataList);
                    bottomHolder.logiticsListView.setAdapter(logiticsDetailAdapter);
                    bottomHolder.noLogiticsText.setVisibility(View.GONE);
                    bottomHolder.logiticsListView.setVisibility(View.VISIBLE);
                } else {
                    bottomHolder.noLogiticsText.setVisibility(View.VISIBLE);
                    bottomHolder.logiticsListView.setVisibility(View.GONE);
                }

                // A missing company name or express number also shows the empty-state text, even
                // when the list above has entries, and hides the company row.
                if (TextUtils.isEmpty(logisticsInfo.expressComName) || TextUtils.isEmpty(logisticsInfo.expressSn)) {
                    bottomHolder.noLogiticsText.setVisibility(View.VISIBLE);
                    bottomHolder.logiticsCompanyContainer.setVisibility(View.GONE);
                } else {
                    bottomHolder.logiticsCompanyContainer.setVisibility(View.VISIBLE);
                    bottomHolder.logiticsName.setText(logisticsInfo.expressComName);
                    bottomHolder.logiticsNumText.setText(logisticsInfo.expressSn);

                    bottomHolder.logiticsNumText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            FaunaCommonUtil.copyText(activity, logisticsInfo.expressSn);
                            ((BaseActivity) activity).showShortSnackbar("单号复制成功！");
                            // Returning false leaves the long press unconsumed after the number is
                            // copied.
                            return false;
                        }
                    });
                    bottomHolder.logisticsBaidu.setOnClickListener(view -> {
                        // Opens a WebPageActivity on a search page URL with the express number
                        // appended.
                        String webPageUrl = "https://m.baidu.com/s?word=" + logisticsInfo.expressSn;
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", webPageUrl);
                        ((BaseActivity) activity).pushView(WebPageActivity.class, bundle);

                    });
                }
            } else {
                bottomHolder.logiticsContainer.setVisibility(View.GONE);
            }

            //特殊订单提示信息
            if (!TextUtils.isEmpty(orderStoreInfo.specialTip)) {
                // A non-empty specialTip shows the tip row with that text; otherwise the row is
                // hidden.
                bottomHolder.specialOrderTipLayout.setVisibility(View.VISIBLE);
                bottomHolder.specialTipText.setText(orderStoreInfo.specialTip);
            } else {
                bottomHolder.specialOrderTipLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE) {
            itemHolder = (ViewHolderItem) holder;

            // The holder's binding is cast to SkuViewItemLayoutBinding, so the layout inflated for
            // goods rows must produce that binding class.
            SkuViewItemLayoutBinding goodsBinding = (SkuViewItemLayoutBinding) itemHolder.binding;
            // Replaces infoLayout's params with full width and wrap height on every bind.
            goodsBinding.infoLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // Goods rows start at position 1, so position p shows skuList entry p - 1.
            skuView = skuList.get(position - 1);
            goodsBinding.setSkuView(skuView);
            // The divider shows on every goods row except the last: with 3 goods, positions 1 and
            // 2 show it and position 3 does not.
            goodsBinding.setShowDivider(position < skuList.size());
            goodsBinding.goodsNumberLayout.setVisibility(View.GONE);
            goodsBinding.shopGoodsNumText.setVisibility(View.VISIBLE);
            goodsBinding.shopGoodsNumText.setText("x " + skuView.goodsNumber);
            // When rayStoreId is set and storeId equals the user's store id, the row shows the ray
            // price as the final price, with the goods price as a second line. Otherwise it shows
            // only the goods price. storeId must be non-null whenever rayStoreId is set, because
            // equals is called on it.
            if (orderStoreInfo.rayStoreId != null && orderStoreInfo.storeId.equals(SharedPreferencesManager.getInstance().getUserStoreId())) {
                goodsBinding.setPriceVisibility(View.VISIBLE);
                goodsBinding.finalPriceText.setText(activity.getResources().getString(R.string.rmb_symbol_with_num,
                        NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.rayPricePos, skuView.rayPrice))));
                goodsBinding.rayPriceText.setText(activity.getResources().getString(R.string.ray_goods_price,
                        activity.getResources().getString(R.string.rmb_symbol),
                        NumberUtil.transformMoney(FaunaCommonUtil.getInstance()
                                .getRealPrice(skuView.goodsPricePos, skuView.goodsPrice))));
            } else {
                goodsBinding.setPriceVisibility(View.GONE);
                goodsBinding.finalPriceText.setText(activity.getResources().getString(R.string.rmb_symbol_with_num,
                        NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.goodsPricePos, skuView.goodsPrice))));
            }

            // The row's SkuView is stored in the tag, and the click handler reads it back from the
            // view at click time.
            goodsBinding.productItemLayout.setTag(skuView);
            goodsBinding.productItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuView skuView1 = (SkuView) v.getTag();
                    Bundle bundle = new Bundle();
                    // With both pageId and pageParam present, pageParam is parsed by Gson and the
                    // row opens that page; the return skips the goods detail page. Any exception
                    // falls through to the goods detail page.
                    if (!TextUtils.isEmpty(skuView1.pageId) && !TextUtils.isEmpty(skuView1.pageParam)) {
                        try {
                            MainPageSectionItemPageParam itemPageParam = new Gson().fromJson(skuView1.pageParam, new TypeToken<MainPageSectionItemPageParam>() {
                            }.getType());
                            FaunaCommonUtil.getInstance().pushToNextPage((BaseActivity) activity, skuView1.pageId, itemPageParam, 0);
                            return;
                        } catch (Exception e) {
                            // 解析失败时跳转商品详情
                        }
                    }
                    // spuId takes precedence over id. If both are null, the goods detail page
                    // opens with an empty bundle.
                    if (skuView1.spuId != null) {
                        bundle.putString("spuId", String.valueOf(skuView1.spuId));
                    } else if (skuView1.id != null) {
                        bundle.putString("goodsId", String.valueOf(skuView1.id));
                    }
                    ((OrderDetailActivity) activity).pushView(GoodsDetailActivity.class, bundle);
                }
            });

            if (!TextUtils.isEmpty(skuView.discountDesc)) {
                goodsBinding.discountText.setVisibility(View.VISIBLE);
            } else {
                goodsBinding.discountText.setVisibility(View.GONE);
            }
            // 赠品显示赠品标记
            if (!TextUtils.isEmpty(skuView.ogType) && TextUtils.equals(skuView.ogType, "gift")) {
                goodsBinding.giftInfoText.setVisibility(View.VISIBLE);
                // Only rows whose ogType equals "gift" set the goods name here, padded with
                // leading spaces, while the gift label is shown.
                goodsBinding.goodsNameText.setText("         " + skuView.goodsName);
            } else {
                goodsBinding.giftInfoText.setVisibility(View.GONE);
            }

            //服务
            if (FaunaCommonUtil.getInstance().listIsNotNull(skuView.goodsServiceViewList) && isSeller) {
                // The service link appears only under isSeller with a non-empty service list. The
                // first service is stored as the tag and passed as a Serializable to
                // CSurroundStoresActivity.
                goodsBinding.serviceText.setVisibility(View.VISIBLE);
                goodsBinding.serviceText.setTag(skuView.goodsServiceViewList.get(0));
                goodsBinding.serviceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsServiceView", (Serializable) view.getTag());
                        ((OrderDetailActivity) activity).pushView(CSurroundStoresActivity.class, bundle);
                    }
                });
            } else {
                goodsBinding.serviceText.setVisibility(View.GONE);
            }

            //车型
            goodsBinding.setContainerVisibility(TextUtils.isEmpty(skuView.userCarName) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inflates with a null parent; the head row's width is set later in the head bind. null is
     * returned only for a view type that getItemViewType never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEAD_VIEW_TYPE) {
            view = View.inflate(activity, R.layout.order_detail_list_head, null);
            return new ViewHolderHead(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            view = View.inflate(activity, R.layout.sku_view_item_layout, null);
            return new ViewHolderItem(view);
        } else if (viewType == BOTTOM_VIEW_TYPE) {
            view = View.inflate(activity, R.layout.order_detail_list_bottom, null);
            return new ViewHolderBottom(view);
        }
        return null;
    }

    /**
     * Replaces the order and points skuList at its goodsViewList without notifying, so the caller
     * must refresh the adapter afterwards. goodsViewList must be non-null, because getItemCount
     * calls size on it.
     */
    public void setOrderStoreInfo(OrderStoreInfo orderStoreInfo) {
        this.orderStoreInfo = orderStoreInfo;
        skuList = orderStoreInfo.goodsViewList;
    }

    /**
     * Stores the tracking data read by both the head and footer binds; like setOrderStoreInfo, it
     * does not refresh the list.
     */
    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    /**
     * Head row views. The fields are package-private so that ButterKnife.bind can assign them
     * through the matching _ViewBinding class.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name_layout)
        RelativeLayout storeNameLayout;
        @BindView(R.id.store_label_img)
        ImageView storeLabelImg;
        @BindView(R.id.store_name_text)
        TextView storeNameText;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_status_text)
        TextView orderStatusText;
        @BindView(R.id.order_status_resource_layout)
        LinearLayout orderStatusResourceLayout;
        @BindView(R.id.payment_status)
        TextView paymentStatus;
        @BindView(R.id.settle_status)
        TextView settleStatus;
        @BindView(R.id.settle_status_layout)
        LinearLayout settleStatusLayout;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.phone_layout)
        LinearLayout phoneLayout;
        @BindView(R.id.phone_num_text)
        TextView phoneNumText;
        @BindView(R.id.phone_num_ext_layout)
        LinearLayout phoneNumExtLayout;
        @BindView(R.id.phone_num_ext_text)
        TextView mobilePhoneExtText;
        @BindView(R.id.mobile_phone_desc)
        TextView mobilePhoneDesc;
        @BindView(R.id.buyer_store_name)
        TextView buyerStoreName;
        @BindView(R.id.order_address_text)
        TextView orderAddressText;
        @BindView(R.id.customer_service_layout)
        LinearLayout customerServiceLayout;
        @BindView(R.id.chat_container)
        LinearLayout chatContainer;
        @BindView(R.id.order_address_layout)
        LinearLayout orderAddressLayout;
        @BindView(R.id.buyer_store_name_layout)
        LinearLayout buyerStoreNameLayout;
        @BindView(R.id.order_detail_list_head_layout)
        LinearLayout orderDetailListHeadLayout;

        @BindView(R.id.order_status_container)
        RelativeLayout orderStatusContainer;
        @BindView(R.id.status_text)
        TextView statusText;
        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.status_img)
        ImageView statusImg;

        /**
         * The footer holder binds the same id, but each lookup runs within its own row.
         */
        @BindView(R.id.logitics_container)
        LinearLayout logiticsContainer;
        @BindView(R.id.logitics_text)
        TextView logiticsText;
        @BindView(R.id.logitics_time_text)
        TextView logiticsTimeText;

        @BindView(R.id.check_buyer_data)
        LinearLayout checkBuyerData;
        @BindView(R.id.user_head_avatar)
        ImageView userHeaderAvatar;
        @BindView(R.id.address_info_layout)
        LinearLayout addressInfoLayout;
        @BindView(R.id.insurance_img)
        ImageView insuranceImg;
        @BindView(R.id.order_origin_icon)
        ImageView orderOriginIcon;

        @BindView(R.id.chat_tip_text)
        TextView chatTipText;
        @BindView(R.id.customer_service_text)
        TextView customerServiceText;

        @BindView(R.id.copy_information)
        RelativeLayout copyInformation;

        @BindView(R.id.copy_information_layout)
        LinearLayout copyInformationLayout;

        @BindView(R.id.order_sn_layout)
        RelativeLayout orderSnLayout;
        /**
         * Binding in the constructor means every annotated field is set, or an exception is
         * thrown, before onCreateViewHolder returns the holder.
         */
        public ViewHolderHead(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer row views, filled the same way as the head holder through ButterKnife.bind.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_layout)
        RelativeLayout payLayout;
        @BindView(R.id.order_pay_method)
        ImageView orderPayMethod;
        @BindView(R.id.order_pay_method_text)
        TextView orderPayMethodText;
        @BindView(R.id.express_layout)
        RelativeLayout expressLayout;
        @BindView(R.id.express_text)
        TextView expressText;
        @BindView(R.id.order_detail_price_layout)
        LinearLayout orderDetailPriceLayout;
        @BindView(R.id.price_integer_text)
        TextView priceIntegerText;
        @BindView(R.id.price_decimal_text)
        TextView priceDecimalText;
        @BindView(R.id.ray_order_price)
        TextView rayOrderPrice;
        @BindView(R.id.add_remark_btn)
        Button addRemarkBtn;
        @BindView(R.id.remark_list_container)
        LinearLayout remarkListContainer;
        @BindView(R.id.remark_bottom_container)
        RelativeLayout remarkBottomContainer;
        @BindView(R.id.open_close_remark_btn)
        Button openCloseRemarkBtn;
        @BindView(R.id.biz_mobile_layout)
        LinearLayout bizMobileLayout;
        @BindView(R.id.biz_mobile_text)
        TextView bizMobileText;
        @BindView(R.id.order_detail_time_layout)
        LinearLayout orderDetailTimeLayout;
        @BindView(R.id.logitics_container)
        LinearLayout logiticsContainer;
        @BindView(R.id.logitics_name)
        TextView logiticsName;
        @BindView(R.id.logitics_num_text)
        TextView logiticsNumText;
        @BindView(R.id.logistics_baidu)
        TextView logisticsBaidu;
        @BindView(R.id.logitics_list)
        NoScrollListView logiticsListView;
        @BindView(R.id.no_logitics_text)
        TextView noLogiticsText;
        @BindView(R.id.logitics_company_container)
        LinearLayout logiticsCompanyContainer;
        @BindView(R.id.freight_insurance_container)
        RelativeLayout freightInsuranceContainer;
        @BindView(R.id.freight_price_text)
        TextView freightPriceText;
        @BindView(R.id.order_amount_layout)
        RelativeLayout orderAmountLayout;
        @BindView(R.id.special_order_tip_layout)
        LinearLayout specialOrderTipLayout;
        @BindView(R.id.special_tip_text)
        TextView specialTipText;

        public ViewHolderBottom(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Goods row holder. It has no view fields of its own and reaches the row's views through the
     * data binding attached to the inflated item view.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolderItem(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches a binding to the inflated view; the adapter later
            // casts it to SkuViewItemLayoutBinding.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Not a RecyclerView holder. A new instance is created for each remark dialog, to reach the
     * dialog's text box and buttons.
     */
    class ViewHolderDialog {
        @BindView(R.id.remark_text)
        EditText remarkText;
        /**
         * This id comes from the chat library's R class, so the dialog layout's cancel button must
         * carry that id.
         */
        @BindView(com.easemob.chat.R.id.cancel_btn)
        TextView cancelBtn;
        @BindView(R.id.confirm_btn)
        TextView confirmBtn;

        public ViewHolderDialog(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
