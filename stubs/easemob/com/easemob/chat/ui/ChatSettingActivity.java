// Stand-in for the chat module's ChatSettingActivity: shows the contact of a conversation and clears its history.
package com.easemob.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.domain.EaseUser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

public class ChatSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String userId = getIntent().getStringExtra("userId");
        EaseUser user = ChatHelper.getInstance().getEaseUser(userId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(user != null && user.nickName != null ? user.nickName : String.valueOf(userId));
        root.addView(name);
        Button clear = new Button(this);
        clear.setText("清空聊天记录");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, userId);
                finish();
            }
        });
        root.addView(clear);
        setContentView(root);
    }
}
