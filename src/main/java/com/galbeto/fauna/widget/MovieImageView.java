package com.galbeto.fauna.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows animated (gif) pictures loaded into it.
 */
public class MovieImageView extends AppCompatImageView {

    public MovieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
