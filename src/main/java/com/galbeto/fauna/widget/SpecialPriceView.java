/*
 * A horizontal row of three text views, holding the integer part, the decimal part and a status
 * label, aligned to the bottom; the status label starts hidden. Values reach the view through
 * chaining setters or data-binding adapters, several of which are alternative attribute names for
 * the same setter.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A price in two parts (large integer part, small decimal part) with a status label after it.
 */
public class SpecialPriceView extends LinearLayout {

    private final TextView integerText;
    private final TextView decimalText;
    private final TextView statusText;

    public SpecialPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        // Sizes are in sp; the integer and decimal parts share one color so they read as one
        // price.
        integerText = addText(16, 0xFFFF4400);
        decimalText = addText(12, 0xFFFF4400);
        statusText = addText(11, 0xFF999999);
        statusText.setVisibility(GONE);
    }

    private TextView addText(int sp, int color) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(color);
        addView(text);
        return text;
    }

    public SpecialPriceView setIntegerPart(String text) {
        integerText.setText(text);
        // Returns this so calls can be chained.
        return this;
    }

    public SpecialPriceView setDecimalPart(String text) {
        decimalText.setText(text);
        return this;
    }

    /**
     * Binds the integer part exactly as given, with no formatting.
     */
    @BindingAdapter("integerPrice")
    public static void setIntegerPrice(SpecialPriceView view, String text) {
        view.setIntegerPart(text);
    }

    // The bound decimal part comes without its point (NumberUtil.splitAmount's second part).
    @BindingAdapter("decimalPrice")
    public static void setDecimalPrice(SpecialPriceView view, String text) {
        // A point is prefixed, so "50" shows as ".50"; null clears the text.
        view.setDecimalPart(text == null ? null : "." + text);
    }

    @BindingAdapter("priceInteger")
    public static void setPriceInteger(SpecialPriceView view, String text) {
        // Alias of integerPrice.
        view.setIntegerPart(text);
    }

    @BindingAdapter("priceDecimal")
    public static void setPriceDecimal(SpecialPriceView view, String text) {
        // Goes through setDecimalPrice, so this attribute also gets the point.
        setDecimalPrice(view, text);
    }

    @BindingAdapter("statusText")
    public static void setStatusText(SpecialPriceView view, String text) {
        view.statusText.setText(text);
    }

    @BindingAdapter("statusVisibility")
    public static void setStatusVisibility(SpecialPriceView view, int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; until this is set, the label stays hidden.
        view.statusText.setVisibility(visibility);
    }

    @BindingAdapter("saleStatusText")
    public static void setSaleStatusText(SpecialPriceView view, String text) {
        // Alias of statusText.
        setStatusText(view, text);
    }

    @BindingAdapter("saleStatusVisibility")
    public static void setSaleStatusVisibility(SpecialPriceView view, int visibility) {
        // Alias of statusVisibility.
        setStatusVisibility(view, visibility);
    }
}
