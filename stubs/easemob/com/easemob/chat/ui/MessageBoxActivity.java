// Stand-in for the chat module's message-box screen: one type's messages (MessageHelper.queryMessages), each
// read when tapped ("readMessageBoxMsg") and then opened: a live room ("live"), a store ("enterStore") or the
// screen its push names (clickPushMessageEvent); each can be deleted ("deleteMessageBoxMsg"), all read at
// once ("readAllMessageByType"). Views built in code.
package com.easemob.chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.domain.PushInfo;
import com.easemob.easeui.utils.ActivityCollector;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MessageBoxActivity extends FragmentActivity {
    private LinearLayout list;
    private String msgType;

    private final MessageHelper.NetworkResultListener results = new MessageHelper.NetworkResultListener() {
        @Override
        public void onNetworkResult(String where, String result, Object... args) {
            if (!"readAllMessageByType".equals(where) && !"deleteMessageBoxMsg".equals(where)) {
                return;
            }
            if (args == null || args.length < 1 || !String.valueOf(msgType).equals(String.valueOf(args[0]))) {
                return;
            }
            if (result != null) {
                Toast.makeText(MessageBoxActivity.this, result, Toast.LENGTH_SHORT).show();
            }
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgType = getIntent().getStringExtra("msgType");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(this);
        header.setBackgroundColor(Color.rgb(0xF4, 0x4B, 0x3B));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 16, 24, 16);
        String name = getIntent().getStringExtra("msgTypeName");
        title.setText(name == null ? "消息" : name);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button readAll = new Button(this);
        readAll.setText("全部已读");
        readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.getInstance().notifyDoNetwork("readAllMessageByType", msgType);
            }
        });
        header.addView(readAll);
        root.addView(header);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        ActivityCollector.addActivity(this);
        MessageHelper.getInstance().addNetworkResultListener(results);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    @Override
    protected void onDestroy() {
        MessageHelper.getInstance().removeNetworkResultListener(results);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    private void load() {
        MessageHelper.getInstance().queryMessages(msgType, 1, 20, new MessageHelper.QueryMessageResultListener() {
            @Override
            public void onQueryMessageResult(List<PushInfo> data, String type, String error) {
                if (isFinishing() || !String.valueOf(msgType).equals(type)) {
                    return;
                }
                show(data, error);
            }
        });
    }

    private void show(List<PushInfo> data, String error) {
        list.removeAllViews();
        if (data == null || data.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(24, 40, 24, 40);
            empty.setText(error != null ? error : "还没有收到消息");
            list.addView(empty);
            return;
        }
        for (final PushInfo message : data) {
            LinearLayout row = new LinearLayout(this);
            row.setPadding(24, 16, 24, 16);
            LinearLayout text = new LinearLayout(this);
            text.setOrientation(LinearLayout.VERTICAL);
            TextView content = new TextView(this);
            content.setTextColor(message.msgCount > 0 ? Color.BLACK : Color.GRAY);
            content.setText((message.msgCount > 0 ? "● " : "") + message.msgContent);
            text.addView(content);
            TextView time = new TextView(this);
            time.setTextColor(Color.GRAY);
            time.setText(message.sendTime == null ? "" : message.sendTime);
            text.addView(time);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageHelper.getInstance().notifyDoNetwork("readMessageBoxMsg", message.id, msgType);
                    open(message);
                }
            });
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageHelper.getInstance().notifyDoNetwork("deleteMessageBoxMsg", msgType, message);
                }
            });
            row.addView(delete);
            list.addView(row);
        }
    }

    private void open(PushInfo message) {
        if (message.pushContent == null) {
            return;
        }
        JSONObject push;
        try {
            push = new JSONObject(message.pushContent);
        } catch (JSONException e) {
            return;
        }
        if (push.has("liveRoomId")) {
            MessageHelper.getInstance().notifyDoNetwork("live", push.optString("liveRoomId"));
        } else if (push.has("storeId")) {
            MessageHelper.getInstance().notifyDoNetwork("enterStore", push.optString("storeId"));
        } else {
            MessageHelper.getInstance().clickPushMessageEvent(this, message.pushContent);
        }
    }
}
