/*
 * Overlay view holding a title bar, an error panel with icon, message and retry button, and two
 * loading layouts, all inflated from one layout. It gives itself a fixed id so NetSubscriber can
 * find and reuse it. Opening the error panel through setErrorVisibility hides both loading
 * layouts, and setMessage, setIcon, showRetry and setMessageVisibility open a gone error panel
 * first. The show* methods fill the panel with text, icon and retry listener, falling back to
 * string and drawable resources for empty arguments. Setters return the view for chaining.
 */
package com.galbeto.fauna.api.netUtil;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonTitleBar;

public class NetView extends LinearLayout {

    /**
     * errorLayout holds icon, message and retry button; emptyLayout and progressLayout are the two
     * loading states NetSubscriber switches between.
     */
    private LinearLayout errorLayout, emptyLayout, progressLayout;

    private Button retryButton;

    private ImageView iconView;
    private TextView messageView;

    private CommonTitleBar titleBar;

    public NetView(Context context) {
        super(context);
        initView();
    }

    public NetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // This id lets NetSubscriber and findViewById locate an existing overlay instead of adding
        // another.
        setId(R.id.net_view_container);
        // Inflated without a parent, then added as the single child at the end of initView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.net_view, null);

        titleBar = (CommonTitleBar) view.findViewById(R.id.common_title_bar);
        errorLayout = (LinearLayout) view.findViewById(R.id.net_error_layout);
        messageView = (TextView) view.findViewById(R.id.net_error_message);
        retryButton = (Button) view.findViewById(R.id.net_retry_button);

        iconView = (ImageView) view.findViewById(R.id.host_retry_icon);
        emptyLayout = (LinearLayout) view.findViewById(R.id.net_loading_layout);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress);

        //防止点击穿透
        progressLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        // The loading layout gets the same do-nothing listener, so taps land on it rather than on
        // views underneath.
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        addView(view);
    }


    /**
     * 展示错误界面
     *  @param buttonText  按钮文字 默认-loading_again_string
     * @param messageText 消息文字 默认-network_error_string
     * @param listener    点击事件
     */
    public NetView showError(String buttonText, String messageText, OnClickListener listener) {
        retryButton.setText(
                TextUtils.isEmpty(buttonText) ? getResources().getString(R.string.loading_again_string)
                        : buttonText
        );

        /**
         * 当title内容为空时，不显示title
         */
        if (titleBar != null){
            if (!TextUtils.isEmpty(titleBar.getTitleText())){
                titleBar.setVisibility(VISIBLE);
                /**
                 * 当右侧消息图标消失时，显示新消息小圆点
                 * 有新增的右侧按钮时，不改变其可见性
                 */
                if (titleBar.getRightLayout().getVisibility() != VISIBLE){
                    titleBar.setMsgLayoutVisibility(VISIBLE);
                }
            } else {
                titleBar.setVisibility(GONE);
            }
        }
        // setErrorVisibility runs first and hides both loading layouts; a null listener hides the
        // retry button through setRetryListener.
        return setErrorVisibility(VISIBLE)
                .setIcon(R.drawable.ico_network)
                .setMessage(TextUtils.isEmpty(messageText)
                        ? getResources().getString(R.string.network_error_string) : messageText
                )
                .setRetryListener(listener);
    }

    /**
     * 展示非网络造成的错误界面
     *
     * @param buttonText  按钮文字 默认-close_page_string
     * @param messageText 消息文字 默认-page_error_string
     * @param iconId      图标id   默认-ico_error
     * @param listener    点击事件
     */
    public NetView showPageError(String buttonText, String messageText,
            @DrawableRes int iconId, OnClickListener listener) {

        retryButton.setText(
                TextUtils.isEmpty(buttonText) ? getResources().getString(R.string.close_page_string)
                        : buttonText
        );

        /**
         * 当title内容为空时，不显示title
         */
        if (titleBar != null){
            if (!TextUtils.isEmpty(titleBar.getTitleText())){
                titleBar.setVisibility(VISIBLE);
            } else {
                titleBar.setVisibility(GONE);
            }
        }

        // An iconId of 0 selects ico_error, so showErrorMessage, which passes 0, always gets that
        // default icon.
        return setErrorVisibility(VISIBLE).setMessage(TextUtils.isEmpty(messageText)
                ? getResources().getString(R.string.page_error_string) : messageText).setIcon(
                iconId == 0 ? R.drawable.ico_error : iconId).setRetryListener(listener);
    }

    /**
     * Page-error form with default button text and default icon; a null or empty messageText gives
     * page_error_string.
     */
    public NetView showErrorMessage(String messageText, OnClickListener listener) {
        return showErrorWithIcon(messageText, 0, listener);
    }

    /**
     * Passes a null button text, so the button reads close_page_string.
     */
    public NetView showErrorWithIcon(String messageText,int iconId,OnClickListener listener) {
        return showPageError(null, messageText,
                iconId, listener);
    }

    /**
     * 展示默认的错误提示界面
     *
     * @param listener 点击事件
     */
    public NetView showErrorWithListener(OnClickListener listener) {
        return showError(null, null, listener);
    }

    public NetView setMessage(String message) {
        // A message implies an error is shown, so a gone error panel is opened first, which also
        // hides the loading layouts.
        if (errorLayout.getVisibility() == GONE) {
            setErrorVisibility(VISIBLE);
        }
        messageView.setText(message);
        return this;
    }

    public NetView setIcon(@DrawableRes int iconId) {
        if (errorLayout.getVisibility() == GONE) {
            setErrorVisibility(VISIBLE);
        }
        iconView.setImageResource(iconId);
        return this;
    }

    @Deprecated
    public NetView setRetryVisibility(int visibility) {
        retryButton.setVisibility(visibility);
        return this;
    }

    public NetView hideRetry() {
        retryButton.setVisibility(GONE);
        return this;
    }

    /**
     * Opens a gone error panel and shows the button with the given text; the click listener stays
     * whatever was set before.
     */
    public NetView showRetry(String text) {
        if (errorLayout.getVisibility() == GONE) {
            setErrorVisibility(VISIBLE);
        }
        retryButton.setVisibility(VISIBLE);
        retryButton.setText(text);
        return this;
    }

    /**
     * Whatever visibility is passed, both loading layouts are hidden, so passing GONE leaves all
     * three panels hidden.
     */
    public NetView setErrorVisibility(int visibility) {
        errorLayout.setVisibility(visibility);
        //防止穿透点击
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        progressLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        return this;
    }

    /**
     * A null listener only hides the button; a listener set earlier stays attached to the hidden
     * button.
     */
    public NetView setRetryListener(final OnClickListener listener) {
        if (listener != null) {
            retryButton.setVisibility(VISIBLE);
            retryButton.setOnClickListener(listener);
        } else {
            retryButton.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Unlike setErrorVisibility, this and setProgressVisibility change only their own layout.
     */
    public NetView setEmptyVisibility(int visibility){
        emptyLayout.setVisibility(visibility);
        return this;
    }

    public NetView setProgressVisibility(int visibility){
        progressLayout.setVisibility(visibility);
        return this;
    }


    public NetView setMessageVisibility(int visibility) {
        if (errorLayout.getVisibility() == GONE) {
            setErrorVisibility(VISIBLE);
        }
        messageView.setVisibility(visibility);
        return this;
    }

    /**
     * The title bar is hidden too unless the error panel is visible, so a finished request leaves
     * no bar over the content.
     */
    public NetView finishLoading() {
        if (errorLayout.getVisibility() == GONE) {
            titleBar.setVisibility(GONE);
        }
        return setProgressVisibility(GONE).setEmptyVisibility(GONE);
    }


    /**
     * Same as finishLoading but leaves the title bar untouched; NetSubscriber calls it after an
     * error.
     */
    public NetView hideLoading() {
        return setProgressVisibility(GONE).setEmptyVisibility(GONE);
    }

    /**
     * Shows the bar whatever the text; showError and showPageError hide it again when the title
     * text is empty.
     */
    public NetView setTitle(String title){
        titleBar.setTitle(title);
        titleBar.setVisibility(View.VISIBLE);
        return this;
    }

    public NetView setLeftImage(@DrawableRes int imageResId){
        titleBar.setLeftImageResource(imageResId);
        return this;
    }

    public NetView hideTitleBar() {
        titleBar.setVisibility(View.GONE);
        return this;
    }
}
