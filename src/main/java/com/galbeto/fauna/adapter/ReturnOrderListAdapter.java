package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.OrderCompleteActivity;
import com.galbeto.fauna.activity.ReturnOrderListActivity;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnGoodsInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReturnOrderListAdapter extends BaseAdapter{

    Activity activity;
    //是否显示店铺
    boolean showStore;

    private class ViewHolder {
        TextView returnSnText;  //退款编号
        TextView returnTimeText;  //申请退款时间
        RelativeLayout snLayout;  //退款编号布局，用于长按监听
        LinearLayout storeLayout;  //店铺布局，包括店铺图标和名称
        ImageView storeIcon;  //店铺图标
        TextView storeName;   //店铺名称
        LinearLayout goodsContainer;  //商品展示容器
        TextView statusText;   //状态文字
        LinearLayout operationsLayout;   //操作布局，包括确认退货、申诉等按钮

        RelativeLayout moreGoodsLayout;   //商品过多layout
        TextView moreGoodsCount;    //商品总数
        TextView priceInteger;  //价格整数位
        TextView priceDecimal;  //价格小数位
    }

    //外部直接往items添加数据即可
    private List<ReturnOrderListInfo> items = new ArrayList<>();

    public ReturnOrderListInfo getInfoAt(int position){
        return items.get(position);
    }

    public List<ReturnOrderListInfo> getItems(){
        return items;
    }

    public ReturnOrderListAdapter(Activity activity, boolean showStore) {
        this.activity = activity;
        this.showStore = showStore;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getInfoAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        final ReturnOrderListInfo info = items.get(i);
        ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view = View.inflate(activity, R.layout.data_cell_return_order, null);
            holder.returnSnText = (TextView) view.findViewById(R.id.tv_return_sn);
            holder.returnTimeText = (TextView) view.findViewById(R.id.tv_return_time);
            holder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
            holder.goodsContainer = (LinearLayout) view.findViewById(R.id.ll_goods_container);
            holder.storeLayout = (LinearLayout) view.findViewById(R.id.ll_store);
            holder.snLayout = (RelativeLayout) view.findViewById(R.id.rl_return_sn_bar);
            holder.operationsLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
            holder.storeIcon = (ImageView) view.findViewById(R.id.iv_store_icon);
            holder.moreGoodsLayout = (RelativeLayout) view.findViewById(R.id.rl_more_goods);
            holder.moreGoodsCount = (TextView) view.findViewById(R.id.tv_total_goods);
            holder.priceInteger = (TextView) view.findViewById(R.id.tv_price_integer);
            holder.priceDecimal = (TextView) view.findViewById(R.id.tv_decimal);
            holder.statusText = (TextView) view.findViewById(R.id.tv_status);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        if(info == null){
            return view;
        }

        //设置按钮和点击事件
        List<OrderOperationObj> list = info.orderOperationList;
        if(list != null && list.size() > 0){
            holder.operationsLayout.setVisibility(View.VISIBLE);
            //先清空所有按钮，再重新设置按钮
            holder.operationsLayout.removeAllViews();
            //动态往containerLayout添加按钮
            for(int z = 0; z < list.size(); z++){
                final String operationKey = list.get(z).operationKey;
                //确定退货按钮
                switch (operationKey){
                    case "returnAgree":
                        View returnAgree = View.inflate(activity, R.layout.data_cell_order_operation, null);
                        TextView btnReturnAgree = (TextView) returnAgree.findViewById(R.id.tv_operation_name);
                        btnReturnAgree.setText("确认退货");
                        btnReturnAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Msg.confirm(activity, "确认退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Net.getService(OrderApi.class).operateReturnOrder(operationKey, info.id, new Callback<Result>(){
                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                ULog.d(retrofitError.toString());
                                                AppUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_tip));
                                            }

                                            void handleResult(Result result, Response response) {
                                                if(result.success){
                                                    Bundle intent = new Bundle();
                                                    intent.putString("titleText", "退货成功");
                                                    intent.putBoolean("isBuyer", showStore);
                                                    ((ReturnOrderListActivity) activity).notifyShopManagement();
                                                    ((ReturnOrderListActivity) activity).openActivity(OrderCompleteActivity.class, intent, 0);
                                                }else{
                                                    AppUtil.showShortMessage(activity, activity.getString(R.string.network_error_tip));
                                                }
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                handleResult(result, response);
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                            }
                        });
                        holder.operationsLayout.addView(returnAgree);
                        break;
                    case "returnDisagree":
                        //拒绝退货按钮
                        View returnDisagree = View.inflate(activity, R.layout.data_cell_order_operation, null);
                        TextView btnReturnDisagree = (TextView) returnDisagree.findViewById(R.id.tv_operation_name);
                        btnReturnDisagree.setText("拒绝退货");
                        btnReturnDisagree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Msg.confirm(activity, "确定拒绝退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Net.getService(OrderApi.class).operateReturnOrder(operationKey, info.id, new Callback<Result>(){
                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                ULog.d(retrofitError.toString());
                                                AppUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_tip));
                                            }

                                            void handleResult(Result result, Response response) {
                                                if(result.success){
                                                    Bundle intent = new Bundle();
                                                    intent.putString("titleText", "退货已拒绝");
                                                    intent.putBoolean("isBuyer", showStore);
                                                    ((ReturnOrderListActivity) activity).notifyShopManagement();
                                                    ((ReturnOrderListActivity) activity).openActivity(OrderCompleteActivity.class, intent, 0);
                                                }else{
                                                    AppUtil.showShortMessage(activity, activity.getString(R.string.network_error_tip));
                                                }
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                handleResult(result, response);
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                            }
                        });
                        holder.operationsLayout.addView(returnDisagree);
                        break;
                    case "cancel":
                        //取消退货
                        View cancel = View.inflate(activity, R.layout.data_cell_order_operation, null);
                        TextView btnCancel = (TextView) cancel.findViewById(R.id.tv_operation_name);
                        btnCancel.setText("取消退货");
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Msg.confirm(activity, "确认取消退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Net.getService(OrderApi.class).operateReturnOrder(operationKey, info.id, new Callback<Result>(){
                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                ULog.d(retrofitError.toString());
                                                AppUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_tip));
                                            }

                                            void handleResult(Result result, Response response) {
                                                if(result.success){
                                                    Bundle intent = new Bundle();
                                                    intent.putString("titleText", "退货已取消");
                                                    intent.putBoolean("isBuyer", showStore);
                                                    ((ReturnOrderListActivity) activity).openActivity(OrderCompleteActivity.class, intent, 0);
                                                }else{
                                                    AppUtil.showShortMessage(activity, activity.getString(R.string.network_error_tip));
                                                }
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                handleResult(result, response);
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                            }
                        });
                        holder.operationsLayout.addView(cancel);
                        break;
                    case "appeal":
                        //申诉
                        View appeal = View.inflate(activity, R.layout.data_cell_order_operation, null);
                        TextView btnAppeal = (TextView) appeal.findViewById(R.id.tv_operation_name);
                        btnAppeal.setText("申诉");
                        btnAppeal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Msg.confirm(activity, "确认发起申诉吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Net.getService(OrderApi.class).operateReturnOrder(operationKey, info.id, new Callback<Result>(){
                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                ULog.d(retrofitError.toString());
                                                AppUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_tip));
                                            }

                                            void handleResult(Result result, Response response) {
                                                if(result.success){
                                                    Bundle intent = new Bundle();
                                                    intent.putString("titleText", "订单已申诉");
                                                    intent.putBoolean("isBuyer", showStore);
                                                    ((ReturnOrderListActivity) activity).openActivity(OrderCompleteActivity.class, intent, 0);
                                                }else{
                                                    AppUtil.showShortMessage(activity, result.errorMsg);
                                                }
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                handleResult(result, response);
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                            }
                        });
                        holder.operationsLayout.addView(appeal);
                        break;
                }

            }

        }else{
            //没有操作按钮时隐藏按钮布局
            holder.operationsLayout.setVisibility(View.GONE);
        }
        //其他文字的获取和设置

        holder.returnSnText.setText(info.returnSn);
        //单号长按监听
        holder.snLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FaunaApplication.copyToClipboard(activity, info.returnSn);
                AppUtil.showShortMessage(activity, "订单号已复制到剪切板");
                return true;
            }
        });
        holder.returnTimeText.setText("申请退款时间：" + info.returnTime);
        if(info.returnAmount != null){
            String amount = FaunaCommonUtil.transformMoney(info.returnAmount);
            String[] tmpPrice = amount.split("\\.");
            if(tmpPrice.length == 2){
                holder.priceInteger.setText(tmpPrice[0]);
                holder.priceDecimal.setText("." + tmpPrice[1]);
            }else{
                holder.priceInteger.setText(tmpPrice[0]);
            }
        }
        int bg = activity.getResources().getColor(R.color.bg_light_gray);
        holder.storeLayout.setBackgroundColor(bg);
        //店铺商品展示
        holder.goodsContainer.removeAllViews();
        int count = info.returnOrderGoodsList.size();
        if(count > 2){
            holder.moreGoodsLayout.setVisibility(View.VISIBLE);
            holder.moreGoodsCount.setText(count + "");
            //展示2条数据，剩下的展示为更多图标
            count = 2;
        }else{
            holder.moreGoodsLayout.setVisibility(View.GONE);
        }
        for(int j = 0; j < count; j++){
            ReturnGoodsInfo itemInfo = info.returnOrderGoodsList.get(j);
            LinearLayout goodsBuyItems = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.data_cell_goods_item, null);
            ImageView goodsImg = (ImageView) goodsBuyItems.findViewById(R.id.iv_img);
            TextView goodsTitle = (TextView) goodsBuyItems.findViewById(R.id.tv_title);
            TextView goodsCount = (TextView) goodsBuyItems.findViewById(R.id.tv_count);
            TextView goodsPrice = (TextView) goodsBuyItems.findViewById(R.id.tv_price);
            ImageView divider = (ImageView) goodsBuyItems.findViewById(R.id.iv_divider);

            TextView basePrice = (TextView) goodsBuyItems.findViewById(R.id.tv_base_price);

            //设置图片
            ImageUtil.loadImage(itemInfo.goodsImg + "!M", goodsImg, FaunaApplication.imageOptions);
            //设置商品名称
            goodsTitle.setText(itemInfo.goodsName);
            //设置商品数量
            if(itemInfo.returnNum != null){
                goodsCount.setText(itemInfo.returnNum.toString());
            }
            //设置商品价格
            if(itemInfo.oriPrice != null){
                goodsPrice.setText("￥" + FaunaCommonUtil.transformMoney(itemInfo.oriPrice));
            }
            //设置原价
            if(itemInfo.basePrice != null){
                basePrice.setText("￥" + FaunaCommonUtil.transformMoney(itemInfo.basePrice));
                basePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            //最后一条商品隐藏分割线
            if(j == (count - 1)){
                divider.setVisibility(View.GONE);
            }
            holder.goodsContainer.addView(goodsBuyItems);
        }
        //设置状态
        if(info.statusName != null){
            holder.statusText.setText(info.statusName);
        }

        //如果展示店铺的话会显示店铺名称和图标，否则不显示
        if(showStore){
            holder.storeLayout.setVisibility(View.VISIBLE);
            //设置店铺图标
            if("SELF".equals(info.storeType)){
                holder.storeIcon.setImageResource(R.drawable.icon_self);
            }else{
                holder.storeIcon.setImageResource(R.drawable.icon_store);
            }
            holder.storeName.setText(info.storeName);
        }else{
            holder.storeLayout.setVisibility(View.GONE);
        }

        return view;
    }
}
