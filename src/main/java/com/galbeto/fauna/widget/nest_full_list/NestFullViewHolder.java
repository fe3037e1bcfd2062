/*
 * Wraps one inflated row view and offers chainable setters that find child views by id and set
 * text, images, listeners and visibility on them. findView caches each lookup in a SparseArray, so
 * repeated setters on one id skip findViewById. getBinding creates the row's data binding on first
 * use, and NestFullListView relies on it for DATABINDING adapters. Image setters hand strings to
 * GlideUtil and integers to setImageResource.
 */
package com.galbeto.fauna.widget.nest_full_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;

public class NestFullViewHolder {

    private Context context;
    private View itemView;
    private SparseArray<View> viewCache;
    private ViewDataBinding binding;

    /**
     * The suffix that setImageUrl appends to URLs. setDefaultText restores this value when given
     * null.
     */
    private String defaultText = "!M";

    public NestFullViewHolder(Context context, View itemView) {
        this.context = context;
        this.itemView = itemView;
        viewCache = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so a wrong target type fails at the caller's assignment. An id that
     * is not in the row caches null, and every later lookup repeats findViewById.
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(@IdRes int id) {
        return findView(id);
    }

    public View getConvertView() {
        return itemView;
    }

    /** Hides the view (GONE) when gone is true, shows it otherwise (e.g. the last row's divider). */
    public NestFullViewHolder toggleVisibility(boolean gone, @IdRes int id) {
        // Unlike hideIf, this also shows the view again, which matters when a reused holder is
        // rebound for another item.
        findView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public NestFullViewHolder setOnLongClickListener(@IdRes int id, View.OnLongClickListener listener) {
        findView(id).setOnLongClickListener(listener);
        return this;
    }

    public NestFullViewHolder setImageResource(@IdRes int id, int resId) {
        ((android.widget.ImageView) findView(id)).setImageResource(resId);
        return this;
    }

    /**
     * Created on the first call and kept for later calls.
     */
    public ViewDataBinding getBinding() {
        if (binding == null && itemView != null)
            binding = DataBindingUtil.bind(itemView);
        return binding;
    }

    public NestFullViewHolder setDefaultText(String text) {
        defaultText = (text == null ? "!M" : text);
        return this;
    }

    public NestFullViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        return setOnClickListeners(new int[]{id}, listener);
    }

    /**
     * Never sets VISIBLE, so a view hidden here stays GONE when the holder is rebound for another
     * item.
     */
    public NestFullViewHolder hideIf(boolean flag, @IdRes int id) {
        if (flag) {
            findView(id).setVisibility(View.GONE);
        }
        return this;
    }

    public NestFullViewHolder setText(@IdRes int id, String text) {
        return setTextAndStyle(id, text, 0, 0);
    }

    /**
     * Null or empty text leaves the current text in place, and maxLines of 1 or less is ignored.
     * As a result, setMaxLines cannot limit a view to one line.
     */
    public NestFullViewHolder setTextWithMaxLines(@IdRes int id, String text, int maxLines) {
        TextView textView = findView(id);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (maxLines > 1) {
            textView.setMaxLines(maxLines);
        }
        return this;
    }

    public NestFullViewHolder setTextStyle(@IdRes int id, int color, int spSize) {
        return setTextAndStyle(id, null, color, spSize);
    }

    public NestFullViewHolder setTextOrHide(@IdRes int id, String text, boolean hide) {
        // Hides only when hide is set and the text is empty. In every other case the view is made
        // visible, and the text is always set.
        return setTextVisibility(id, text, hide && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public NestFullViewHolder setTextColor(@IdRes int id, int color) {
        return setTextAndStyle(id, null, color, 0);
    }

    public NestFullViewHolder setTextSize(@IdRes int id, int spSizae) {
        return setTextAndStyle(id, null, 0, spSizae);
    }

    public NestFullViewHolder setTextVisibility(@IdRes int id, String text, int visibility) {
        View target = findView(id);
        target.setVisibility(visibility);
        // Visibility is applied first. The text then goes through setTextAndStyle, so null text
        // clears the view.
        return setTextAndStyle(id, text, 0, 0);
    }

    public NestFullViewHolder setMaxLines(@IdRes int id, int maxLines) {
        return setTextWithMaxLines(id, null, maxLines);
    }

    public NestFullViewHolder setPaintFlags(@IdRes int id, int flags) {
        TextView textView = findView(id);
        // Replaces every paint flag rather than adding one. For example, passing only the
        // strike-through flag also drops anti-aliasing.
        textView.getPaint().setFlags(flags);
        return this;
    }

    public NestFullViewHolder setImageResId(@IdRes int id, int resId) {
        return setImage(id, resId, null, FaunaCommonUtil.getInstance().options);
    }

    public NestFullViewHolder setImageUrl(@IdRes int id, String url) {
        // The URL is loaded with defaultText appended.
        return setImage(id, url, defaultText, FaunaCommonUtil.getInstance().options);
    }

    public NestFullViewHolder setImageWithSuffix(@IdRes int id, Object url, String suffix) {
        return setImage(id, url, suffix, FaunaCommonUtil.getInstance().options);
    }

    /**
     * Only String and Integer are handled. A String gets the suffix concatenated, and a null
     * suffix appends nothing. An Integer is used as a resource id and the suffix is ignored.
     */
    public NestFullViewHolder setImage(@IdRes int id, Object url, String suffix, GlideImageOptions options) {
        ImageView imageView = (ImageView) findView(id);
        // Any other type, including null, leaves the image unchanged.
        if(url instanceof String){
            GlideUtil.getInstance().loadImage(url + (suffix == null ? "" : suffix), imageView, options);
        }else if(url instanceof Integer){
            imageView.setImageResource((Integer) url);
        }
        return this;
    }

    public NestFullViewHolder setHint(@IdRes int id, String text) {
        TextView editText = findView(id);
        editText.setHint(text);
        return this;
    }

    public NestFullViewHolder setImeOptions(@IdRes int id, int imeOption) {
        TextView editText = findView(id);
        editText.setImeOptions(imeOption);
        return this;
    }

    public NestFullViewHolder setSelected(@IdRes int id, boolean isSelected) {
        findView(id).setSelected(isSelected);
        return this;
    }

    public NestFullViewHolder setTag(@IdRes int id, Object obj) {
        findView(id).setTag(obj);
        return this;
    }

    public NestFullViewHolder setOnLongClickListener2(@IdRes int id, View.OnLongClickListener listener) {
        findView(id).setOnLongClickListener(listener);
        return this;
    }

    /**
     * Every id is looked up, but a null listener leaves any existing click listener in place.
     */
    public NestFullViewHolder setOnClickListeners(int[] ids, View.OnClickListener listener) {
        View curView;
        for (int id : ids) {
            curView = findView(id);
            if (listener != null) {
                curView.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * Text is always set, so null clears it. Colour applies only when non-zero, and size only
     * when greater than 0.
     */
    public NestFullViewHolder setTextAndStyle(@IdRes int textViewId, String text, int color, int spSize) {
        TextView tv = findView(textViewId);
        tv.setText(text);
        if (color != 0) {
            tv.setTextColor(color);
        }
        if (spSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        }
        return this;
    }

    public NestFullViewHolder addTextWatcher(@IdRes int id, SimpleTextWatcher textWatcher) {
        TextView tv = findView(id);
        tv.addTextChangedListener(textWatcher);
        return this;
    }

    public View getItemView() {
        return itemView;
    }

}
