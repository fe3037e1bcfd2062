/*
 * Bindable state for NetViewMvvm: style groups observable visibilities, texts and resources, while
 * the commands and the message field carry actions and one-off messages. The constructor starts
 * progress, icon, retry and content hidden, and each setter returns the model for chaining.
 * NetObserver writes these fields during a request and listens on message to show snackbars.
 */
package com.galbeto.fauna.api.netUtil.mvvm;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

//
// desc   : 该类价值：
//          1.提供NetViewMvvm各种属性的统一管理
//          2.对外提供统一提供链式调用，方便用户
//
public class NetViewModel extends BaseViewModel {


    /**
     * Inner class, so each instance belongs to one NetViewModel; its single instance is style.
     */
    public class ViewStyle{
        /**中间进度条的显示*/
        public final ObservableInt progressVisibility = new ObservableInt();

        /**
         * NetObserver shows this at subscription when loading was requested and after completion
         * unless showEmpty is set.
         */
        public final ObservableInt iconVisibility = new ObservableInt();
        /**
         * Shown at subscription when not loading and after completion when retry is enabled;
         * hidden on error.
         */
        public final ObservableInt retryVisibility = new ObservableInt();

        /**
         * Hidden when an item is a successful Result with data, shown by
         * NetObserver.showErrorText.
         */
        public final ObservableInt contentVisibility = new ObservableInt();

        /**title左侧按钮的资源id*/
        public final ObservableInt leftImageRes = new ObservableInt();

        /**标题*/
        public final ObservableField<String> title = new ObservableField<String>();

        /**图标*/
        public final ObservableField<Drawable> icon = new ObservableField<Drawable>();

        /**消息内容*/
        public final ObservableField<String> messageText = new ObservableField<String>();

        /**错误消息内容*/
        public final ObservableField<String> errorText = new ObservableField<String>();

        public final ObservableField<String> subText = new ObservableField<String>();

        /**额外可见性*/
        public final ObservableInt extraVisibility = new ObservableInt();
        public final ObservableInt rightTextColor = new ObservableInt();
    }

    public final ViewStyle style = new ViewStyle();

    /**点击重试所需信号*/
    public ReplyCommand retryCommand;

    /**内容为空时的点击事件*/
    public ReplyCommand emptyCommand;
    public ReplyCommand rightClickCommand;

    /**
     * NetObserver's handler listens here and shows each change as a snackbar.
     */
    public ObservableField<String> message = new ObservableField<>();

    public NetViewModel(){
        // ObservableInt starts at 0, which equals View.VISIBLE, so these four are hidden
        // explicitly while the other int fields stay at 0.
        style.progressVisibility.set(View.GONE);
        style.iconVisibility.set(View.GONE);
        style.retryVisibility.set(View.GONE);
        style.contentVisibility.set(View.GONE);
    }


    public NetViewModel setTitle(String title){
        style.title.set(title);
        return this;
    }

    public NetViewModel setContentVisibility(int visibility){
        style.contentVisibility.set(visibility);
        return this;
    }

    public NetViewModel setIconVisibility(int visibility){
        style.iconVisibility.set(visibility);
        return this;
    }

    public NetViewModel setRetryVisibility(int visibility){
        style.retryVisibility.set(visibility);
        return this;
    }

    public NetViewModel setRetryCommand(ReplyCommand retryCommand){
        this.retryCommand = retryCommand;
        return this;
    }

    public NetViewModel setMessageText(String message){
        style.messageText.set(message);
        return this;
    }

    public NetViewModel setProgressVisibility(int visibility){
        style.progressVisibility.set(visibility);
        return this;
    }

    public NetViewModel setMessageAndNotify(String message){
        this.message.set(message);
        // notifyChange fires callbacks even when the text equals the current value, which set
        // alone would not.
        this.message.notifyChange();
        return this;
    }

    public NetViewModel setIcon(Drawable drawable){
        style.icon.set(drawable);
        return this;
    }

    public NetViewModel setEmptyCommand(ReplyCommand emptyCommand) {
        this.emptyCommand = emptyCommand;
        return this;
    }

    public NetViewModel setLeftImage(@DrawableRes int imageResId){
        style.leftImageRes.set(imageResId);
        return this;
    }
}
