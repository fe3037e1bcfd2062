/*
 * Shows a bottom popup of actions on a topic comment: the comment text, reply, copy, delete and
 * cancel. The constructor inflates and looks up all views, wires cancel to dismiss, and dismisses
 * on a tap released above the content container. Callers configure it through chained setters that
 * return this. setComment fills the text, setReplyVisible and setDeleteVisible toggle entries
 * together with their dividers, and setActionListener wires reply, copy and delete to one caller
 * listener. showAtLocation dims the activity window to 0.4 and dismiss restores it to 1.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CommentInfo;

public class TopicReplyWindow extends PopupWindow {

    private Activity activity;
    private View replyDivider;
    private TextView msgContent;
    private TextView replyText;
    private TextView copyMsg;
    private TextView deleteCurReply;
    private View deleteDivider;
    private TextView cancelBtn;

    /**
     * Set by setComment. While this is still null, setContent ignores its argument.
     */
    private CommentInfo commentInfo;

    public TopicReplyWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.topic_reply_content_pop, null, false);
        replyDivider = contentView.findViewById(R.id.reply_divider);
        msgContent = (TextView) contentView.findViewById(R.id.msg_content);
        replyText = (TextView) contentView.findViewById(R.id.reply_text);
        copyMsg = (TextView) contentView.findViewById(R.id.copy_msg);
        deleteCurReply = (TextView) contentView.findViewById(R.id.delete_cur_reply);
        deleteDivider = contentView.findViewById(R.id.delete_divider);
        // The cancel id is resolved from a library R class, so the inflated layout must contain a
        // view with that id or the next line fails.
        cancelBtn = (TextView) contentView.findViewById(com.easemob.chat.R.id.cancel_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(com.galbeto.fauna.R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Set click outside to dismiss
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int containerTop = contentView.findViewById(com.yalantis.ucrop.R.id.container).getTop(); // View Top Y
                int clickedY = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (clickedY < containerTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * commentInfo must be non-null because its fields are read right away. The shown text is the
     * nickname, a colon, then the comment, e.g. "nick:hello".
     */
    public TopicReplyWindow setComment(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        setContent(this.commentInfo.userNickName + ":" + this.commentInfo.text);
        return this;
    }

    /**
     * Hiding uses GONE, so the row and its divider take no space.
     */
    public TopicReplyWindow setReplyVisible(boolean visible) {
        if (visible) {
            replyText.setVisibility(View.VISIBLE);
            replyDivider.setVisibility(View.VISIBLE);
        } else {
            replyText.setVisibility(View.GONE);
            replyDivider.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.4f);
    }

    public TopicReplyWindow setDeleteVisible(boolean visible) {
        if (visible) {
            deleteCurReply.setVisibility(View.VISIBLE);
            deleteDivider.setVisibility(View.VISIBLE);
        } else {
            deleteCurReply.setVisibility(View.GONE);
            deleteDivider.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Cancel is not wired here; it always dismisses through the constructor's listener.
     */
    public TopicReplyWindow setActionListener(View.OnClickListener listener) {
        replyText.setOnClickListener(listener);
        copyMsg.setOnClickListener(listener);
        deleteCurReply.setOnClickListener(listener);
        return this;
    }

    /**
     * Has no effect until setComment has stored a comment.
     */
    public TopicReplyWindow setContent(String replyContent) {
        if (commentInfo != null) {
            msgContent.setText(replyContent);
        }
        return this;
    }

    /**
     * Dims by lowering the alpha of the activity window, adding FLAG_DIM_BEHIND on each call.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(wl);
    }
}
