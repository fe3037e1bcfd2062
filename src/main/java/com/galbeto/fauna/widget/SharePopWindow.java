/*
 * A bottom sheet of share targets built from a map of key to command. Each recognised key becomes
 * a ShareInfo with a label, an icon and the command stored under that key, and the list feeds a
 * grid adapter; keys not in the switch add nothing. showAtLocation dims the activity window to
 * 0.4, dismiss sets it back to 1.0, and lifting a finger above the container closes the sheet.
 */
package com.galbeto.fauna.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.SharePopWindowAdapter;
import com.galbeto.fauna.api.entity.ShareInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharePopWindow extends PopupWindow {
    private Activity activity;
    private View contentView;

    public SharePopWindow(Activity activity, Map<String, ReplyCommand> clickCommands) {
        super(activity);
        // The activity is kept because setWindowAlpha needs its window after construction.
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_popup_window_layout, null);
        List<ShareInfo> shareInfos = new ArrayList<>();
        // Tiles appear in the map's key iteration order, so the map type chosen by the caller sets
        // the grid order; a LinkedHashMap keeps insertion order.
        for (String key : clickCommands.keySet()) {
            switch (key) {
                case "wechat_friend":
                    ShareInfo shareInfo1 = new ShareInfo();
                    shareInfo1.name = activity.getResources().getString(R.string.wechat_friend);
                    shareInfo1.icon = R.drawable.ico_haoyou;
                    shareInfo1.clickCommand = clickCommands.get("wechat_friend");
                    shareInfos.add(shareInfo1);
                    break;
                case "wechat_moment":
                    ShareInfo shareInfo2 = new ShareInfo();
                    shareInfo2.name = activity.getResources().getString(R.string.circle_of_Friends);
                    shareInfo2.icon = R.drawable.ico_pengyouquan;
                    shareInfo2.clickCommand = clickCommands.get("wechat_moment");
                    shareInfos.add(shareInfo2);
                    break;
                // The "doduo_" keys reuse the label and icon of the plain keys, so passing both
                // "wechat_friend" and "doduo_wechat_friend" shows two identical-looking tiles that
                // run different commands.
                case "doduo_wechat_friend":
                    ShareInfo shareInfo5 = new ShareInfo();
                    shareInfo5.name = activity.getResources().getString(R.string.wechat_friend);
                    shareInfo5.icon = R.drawable.ico_haoyou;
                    shareInfo5.clickCommand = clickCommands.get("doduo_wechat_friend");
                    shareInfos.add(shareInfo5);
                    break;
                case "doduo_wechat_moment":
                    ShareInfo shareInfo6 = new ShareInfo();
                    shareInfo6.name = activity.getResources().getString(R.string.circle_of_Friends);
                    shareInfo6.icon = R.drawable.ico_pengyouquan;
                    shareInfo6.clickCommand = clickCommands.get("doduo_wechat_moment");
                    shareInfos.add(shareInfo6);
                    break;
                case "dingtalk":
                    ShareInfo shareInfo7 = new ShareInfo();
                    shareInfo7.name = activity.getResources().getString(R.string.DingTalk);
                    shareInfo7.icon = R.drawable.ico_dingtalk;
                    shareInfo7.clickCommand = clickCommands.get("dingtalk");
                    shareInfos.add(shareInfo7);
                    break;
                case "copy_url":
                    ShareInfo shareInfo3 = new ShareInfo();
                    shareInfo3.name = activity.getResources().getString(R.string.copy_share_url);
                    shareInfo3.icon = R.drawable.icon_share_url;
                    shareInfo3.clickCommand = clickCommands.get("copy_url");
                    shareInfos.add(shareInfo3);
                    break;
                case "contact":
                    ShareInfo shareInfo4 = new ShareInfo();
                    shareInfo4.name = activity.getResources().getString(R.string.mobile_contact);
                    shareInfo4.icon = R.drawable.ico_shoujilianxiren;
                    shareInfo4.clickCommand = clickCommands.get("contact");
                    shareInfos.add(shareInfo4);
                    break;
                case "qr_code":
                    ShareInfo shareInfo8 = new ShareInfo();
                    shareInfo8.name = activity.getResources().getString(R.string.poster_share_text);
                    shareInfo8.icon = R.drawable.poster;
                    shareInfo8.clickCommand = clickCommands.get("qr_code");
                    shareInfos.add(shareInfo8);
                    break;
                case "qq_friend":
                    ShareInfo shareInfo9 = new ShareInfo();
                    shareInfo9.name = activity.getResources().getString(R.string.qq_friend);
                    shareInfo9.icon = R.drawable.ico_qq;
                    shareInfo9.clickCommand = clickCommands.get("qq_friend");
                    shareInfos.add(shareInfo9);
                    break;
                case "qzone":
                    ShareInfo shareInfo10 = new ShareInfo();
                    shareInfo10.name = activity.getResources().getString(R.string.qzone_str);
                    shareInfo10.icon = R.drawable.ico_qqkonjian;
                    shareInfo10.clickCommand = clickCommands.get("qzone");
                    shareInfos.add(shareInfo10);
                    break;
                // "push" reuses the copy-URL icon under its own label.
                case "push":
                    ShareInfo shareInfo11 = new ShareInfo();
                    shareInfo11.name = activity.getResources().getString(R.string.push_str);
                    shareInfo11.icon = R.drawable.icon_share_url;
                    shareInfo11.clickCommand = clickCommands.get("push");
                    shareInfos.add(shareInfo11);
                    break;
                // If no key matches, the list stays empty and the grid shows no tiles.
                default:
                    break;
            }
        }
        // The adapter is built only after the loop, so it receives the complete list.
        NoScrollGridView gridView = contentView.findViewById(R.id.grid_view);
        SharePopWindowAdapter gridAdapter = new SharePopWindowAdapter(activity, shareInfos);
        gridView.setAdapter(gridAdapter);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 触摸抬起位置在选择框上方时关闭弹出框
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true claims the gesture from ACTION_DOWN onward; without that, the
            // ACTION_UP this check waits for would not be delivered here.
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in the content view's coordinates. With the container's top at
                // 600, a lift at y = 450 dismisses and a lift at y = 700 does not.
                int height = contentView.findViewById(R.id.container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void dismiss() {
        // Dismissing by touch, by Back or from code all pass through here, so the window alpha is
        // always restored.
        super.dismiss();
        setWindowAlpha(1.0f);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.4f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, the restore to 1.0 included, and it is not
        // cleared in this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }
}
