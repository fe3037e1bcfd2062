/*
 * Renders require records as list rows, each showing a date, a status, the first goods item, a VIN
 * image, action buttons and an optional countdown. getView reads requireList, which callers fill
 * through getRequireList. It also reads two parallel lists, countDownTimers and countingDownTexts,
 * by row position. For rows with a countdown, callers must size those lists to cover that
 * position. A running timer writes its formatted text into countingDownTexts and calls
 * notifyDataSetChanged so getView redraws the row. Close buttons go to the listener set by
 * setCloseBtnClickListener. Other buttons pass through confirmOperate and then executeOperate,
 * which sends the action to the server and reports the result through the hosting activity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.MyRequireFragment;
import com.galbeto.fauna.fragment.MySupplyFragment;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRequireAdapter extends BaseAdapter {

    /**
     * Returned as the live list by getRequireList, so callers change it in place and then call
     * notifyDataSetChanged.
     */
    private List<RequireDetailInfo> requireList = new ArrayList<>();
    private Activity activity;
    private Fragment fragment;
    /**
     * Receives clicks from closeRequire buttons, together with the row position read from the
     * container tag.
     */
    private CloseBtnClick closeBtnListener;
    /**
     * Indexed by row position. A null entry means no timer has been started for that row; getView
     * fills the entry when it starts one.
     */
    private List<CountDownTimer> countDownTimers;
    /**
     * Latest formatted remaining time for each row position, written by the timers and read by
     * getView. An entry is set to null when its timer finishes.
     */
    private List<String> countingDownTexts;

    public interface CloseBtnClick {
        void onButtonClick(int position, View view);
    }

    /**
     * activity is used for resources, image loading and dialogs, and executeOperate casts it to
     * BaseActivity. fragment only decides which progress indicator is shown and hidden.
     */
    public MyRequireAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        countDownTimers = new ArrayList<>();
        countingDownTexts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return requireList.size();
    }

    @Override
    public RequireDetailInfo getItem(int i) {
        return requireList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return i;
    }

    public List<RequireDetailInfo> getRequireList() {
        return requireList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Its holder is then stored as
        // the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_require_adapter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RequireDetailInfo info = requireList.get(position);
        // The tag holds the position this row currently shows. A recycled row's close listener
        // therefore reports that row, not the one the listener was created for.
        holder.operateBtnContainer.setTag(position);
        // Buttons from an earlier binding of this recycled row are removed before new ones are
        // added.
        holder.operateBtnContainer.removeAllViews();
        if (info.operateParamList != null && info.operateParamList.size() > 0) {
            holder.bottomBtnContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            int size = info.operateParamList.size();
            for (int j = 0; j < size; j++) {
                final OperateParam operateParam = info.operateParamList.get(j);
                // closeRequire is passed to the external listener. Any other key becomes a server
                // operation named by that key, via confirmOperate.
                switch (operateParam.btnKey) {
                    case "closeRequire":
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parts_btn_layout, null);
                        TextView button = view.findViewById(R.id.close_btn);
                        button.setText(operateParam.btnContent);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int pos = (int) holder.operateBtnContainer.getTag();
                                closeBtnListener.onButtonClick(pos, view);
                            }
                        });
                        holder.operateBtnContainer.addView(view);
                        break;

                    default:
                        View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parts_btn_layout, null);
                        TextView defaultButton = defaultView.findViewById(R.id.close_btn);
                        defaultButton.setText(operateParam.btnContent);
                        defaultButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmOperate(operateParam.btnKey, info);
                            }
                        });
                        holder.operateBtnContainer.addView(defaultView);
                        break;
                }
            }
        } else {
            // A row without buttons still shows its bottom bar when a countdown is active; null or
            // -1 means there is no countdown.
            if (info.countingDownTime == null || info.countingDownTime.equals(-1L)) {
                holder.bottomBtnContainer.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.bottomBtnContainer.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(info.carVinPic)) {
            GlideUtil.getInstance().loadImage(activity, info.carVinPic + "!S",
                    holder.vim_image, FaunaCommonUtil.getInstance().cubeImageOptions);
        } else {
            holder.vim_image.setImageResource(R.drawable.img_vpn_zhanwei);
        }
        if (!TextUtils.isEmpty(info.gmtCreate)) {
            // Only the part before the first space is shown; for example, "A B" shows as "A".
            if (info.gmtCreate.contains(" ")) {
                holder.time_text.setText(info.gmtCreate.split(" ")[0]);
            }
        }
        if (!TextUtils.isEmpty(info.processStatusName)) {
            holder.status_text.setText(info.processStatusName);
            // Only this exact status value is coloured orange; any other non-empty status is
            // green.
            if (TextUtils.equals(info.processStatusName, "求购中")) {
                holder.status_text.setTextColor(activity.getResources().getColor(R.color.a_orange_1));
            } else {
                holder.status_text.setTextColor(activity.getResources().getColor(R.color.a_green_1));
            }
        }

        //显示时间
        if (info.countingDownTime == null || (info.countingDownTime != null && info.countingDownTime.equals(-1L))) {
            holder.counting_down_text.setVisibility(View.GONE);
        } else {
            holder.counting_down_text.setVisibility(View.VISIBLE);
            // The cached text is null until the first tick, so the text starts out empty. The get
            // call needs the list to hold an entry at this position.
            String countDownText = countingDownTexts.get(position);
            holder.counting_down_text.setText(countDownText);
            // A timer is started only once per position. Redraws triggered by ticks find the entry
            // non-null and reuse the running timer.
            if (countDownTimers.get(position) == null) {
                // Counts down countingDownTime milliseconds in 1000 ms steps; for example, 5000
                // gives roughly one tick per second and then onFinish.
                CountDownTimer countDownTimer = new CountDownTimer(info.countingDownTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The loop touches only the entry equal to the captured position.
                        // notifyDataSetChanged then redraws every visible row once per tick.
                        for (int i = 0, length = countingDownTexts.size(); i < length; i++) {
                            if (i == position) {
                                countingDownTexts.set(i, DateUtils.formatCountingDown(millisUntilFinished));
                                notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // The timer is cancelled and its text is nulled, but its entry stays
                        // non-null. getView therefore shows blank text and never restarts the
                        // timer.
                        for (int i = 0, length = countDownTimers.size(); i < length; i++) {
                            if (i == position) {
                                CountDownTimer countDownTimer1 = countDownTimers.get(i);
                                if (countDownTimer1 != null) {
                                    countDownTimer1.cancel();
                                    countingDownTexts.set(i, null);
                                    notifyDataSetChanged();
                                }

                            }

                        }
                    }
                }.start();
                // set requires countDownTimers to already hold an entry at this position. start
                // returns the same timer, so the running instance is what gets stored.
                countDownTimers.set(position, countDownTimer);
            }
        }

        // Only the first goods item is shown; flag marks rows that have more than one.
        if (info.itemVOList != null && info.itemVOList.size() > 0) {
            final RequireGoodsParam itemVO = info.itemVOList.get(0);
            if (!TextUtils.isEmpty(itemVO.imgUrl)) {
                GlideUtil.getInstance().loadImage(activity, itemVO.imgUrl + "!S",
                        holder.goods_image, FaunaCommonUtil.getInstance().cubeImageOptions);
            } else {
                holder.goods_image.setImageResource(R.drawable.img_lingjian_zhanwei);
            }
            if (!TextUtils.isEmpty(itemVO.itemName)) {
                holder.goods_name.setText(itemVO.itemName);
            } else {
                holder.goods_name.setText("");
            }
            // For example, an itemNum of 3 shows "x3"; null or a value of zero or less shows
            // nothing.
            if (itemVO.itemNum != null && itemVO.itemNum > 0) {
                holder.goods_num.setText("x" + itemVO.itemNum);
            } else {
                holder.goods_num.setText("");
            }
            if (info.itemVOList.size() > 1) {
                holder.flag.setVisibility(View.VISIBLE);
            } else {
                holder.flag.setVisibility(View.GONE);
            }
        } else {
            holder.flag.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns the live list, so callers must fill it to match requireList.
     */
    public List<String> getCountingDownTexts() {
        return countingDownTexts;
    }

    /**
     * Its fields are assigned by the generated MyRequireAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.time_text)
        TextView time_text;
        @BindView(R.id.status_text)
        TextView status_text;
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_num)
        TextView goods_num;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.vim_image)
        ImageView vim_image;
        @BindView(R.id.goods_image)
        ImageView goods_image;
        @BindView(R.id.counting_down_text)
        TextView counting_down_text;
        @BindView(R.id.operate_btn_container)
        LinearLayout operateBtnContainer;
        @BindView(R.id.bottom_btn_container)
        LinearLayout bottomBtnContainer;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the live list, so callers can fill it and cancel the running timers.
     */
    public List<CountDownTimer> getCountDownTimers() {
        return countDownTimers;
    }

    /**
     * Shows the host fragment's progress bar, then sends operateType and orderId through
     * handlePartsOrder. On success it shows a snackbar for each known type. dispatchOrder and
     * receiveOrder also open CreateRequireResultActivity with titleText and partsOrderId, and fire
     * a CallBackManager event with the same name. On failure it shows errorMsg in a dialog.
     */
    private void executeOperate(final String operateType, final RequireDetailInfo detail) {
        if (fragment instanceof MyRequireFragment) {
            ((MyRequireFragment) fragment).progressBar.setVisibility(View.VISIBLE);
        } else if (fragment instanceof MySupplyFragment) {
            ((MySupplyFragment) fragment).progressBar.setVisibility(View.VISIBLE);
        }
        Net.subscribe(Net.getService(PartsApi.class, true)
                .handlePartsOrder(operateType, detail.orderId), new SimpleObserver<Result>((BaseActivity) activity) {
            @Override
            public void onNext(Result result) {
                Bundle bundle = new Bundle();
                if (result.success) {
                    // Unknown types get no message, but the progress indicator is still hidden
                    // below.
                    switch (operateType) {
                        case "notifyOrder":
                            ((BaseActivity) activity).showShortSnackbar("提醒发货成功！");
                            break;
                        case "dispatchOrder":
                            ((BaseActivity) activity).showShortSnackbar("发货成功！");
                            bundle.putString("titleText", "发货成功");
                            bundle.putLong("partsOrderId", detail.orderId);
                            ((BaseActivity) activity).pushView(CreateRequireResultActivity.class, bundle);
                            CallBackManager.getIns().onEvent("dispatchOrder");
                            break;
                        case "receiveOrder":
                            ((BaseActivity) activity).showShortSnackbar("确认收货成功！");
                            bundle.putLong("partsOrderId", detail.orderId);
                            bundle.putString("titleText", "收货成功");
                            ((BaseActivity) activity).pushView(CreateRequireResultActivity.class, bundle);
                            CallBackManager.getIns().onEvent("receiveOrder");
                            break;
                    }

                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }
                // The two fragment types hide progress through differently named methods,
                // hideProgress and hideLoading.
                if (fragment instanceof MyRequireFragment) {
                    ((MyRequireFragment) fragment).hideProgress();
                } else if (fragment instanceof MySupplyFragment) {
                    ((MySupplyFragment) fragment).hideLoading();
                }
            }
        });
    }

    /**
     * A null or empty operateType does nothing. notifyOrder runs at once without a dialog.
     * dispatchOrder and receiveOrder ask for confirmation with their own prompt, and any other key
     * asks with an empty prompt.
     */
    private void confirmOperate(final String operateType, final RequireDetailInfo detail) {
        if (!TextUtils.isEmpty(operateType)) {
            String text = "";
            switch (operateType) {
                case "dispatchOrder":
                    text = "是否确认发货？";
                    break;
                case "notifyOrder":
                    break;
                case "receiveOrder":
                    text = "是否确认收货？";
                    break;
            }
            if (TextUtils.equals(operateType, "notifyOrder")) {
                executeOperate(operateType, detail);
            } else {
                MsgUtil.confirm(activity, text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeOperate(operateType, detail);
                        // The dialog closes right after the request starts, because the request
                        // itself runs asynchronously.
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 给关闭按钮添加监听
     */
    public void setCloseBtnClickListener(CloseBtnClick listener) {
        // Replaces any earlier listener, since only one is held.
        closeBtnListener = listener;
    }
}
