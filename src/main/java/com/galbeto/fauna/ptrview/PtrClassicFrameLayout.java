package com.galbeto.fauna.ptrview;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.fauna.ptrview.header.CustomPtrHeader;

/**
 * PtrFrameLayout with the app's refresh header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private CustomPtrHeader header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new CustomPtrHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public CustomPtrHeader getHeader() {
        return header;
    }
}
