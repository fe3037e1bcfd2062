// Stand-in for the chat module's ChatActivity: hosts a ChatFragment for the conversation named in the extras.
package com.easemob.chat.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.utils.ActivityCollector;

public class ChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list_container);
        setContentView(container);
        String title = getIntent().getStringExtra("showUserNick");
        setTitle(title != null ? title : getIntent().getStringExtra("userId"));
        ActivityCollector.addActivity(this);
        EaseUI.getInstance().pushActivity(this);
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        EaseUI.getInstance().popActivity(this);
        super.onDestroy();
    }
}
