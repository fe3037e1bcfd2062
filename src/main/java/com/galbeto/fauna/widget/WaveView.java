/*
 * Draws either a solid block with a curved, bulging lower edge or, when an image is set, the
 * normal ImageView image. The showImg flag picks the mode in onDraw. Setting a color or color
 * resource switches to the wave, while setImageResource with a positive id, setImageUrl or
 * setShowImg(true) switches to the image. Both paints share one color, so the rectangle and the
 * curve below it form a single shape. The view's height decides how deep the curve is and records
 * that in the shallow flag.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.util.GlideUtil;

public class WaveView extends ImageView {

    /**
     * Depth of the curve in pixels, read from styleable index 0 with a default of 150.
     */
    private int controlYOffset = 150;           //贝塞尔曲线的控制点
    private int paintColor;
    private Paint wavePaint;
    private Paint rectPaint;
    private Path wavePath = new Path();
    private Rect waveBounds = new Rect();
    private boolean showImg = false;
    private boolean shallow = false;

    private int colorResId;
    private int color;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 读取自定义的布局属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Attributes are read by index into R.styleable.WaveView: index 2 is the image flag, 0 the
        // offset and 1 the color resource.
        showImg = typedArray.getBoolean(2, false);
        controlYOffset = typedArray.getInteger(0, 150);
        colorResId = typedArray.getResourceId(1, R.color.black_12);
        typedArray.recycle();
        paintColor = getResources().getColor(colorResId);

        initPaints();
    }

    /**
     * This constructor leaves paintColor and colorResId at 0, so the paints use color 0 until
     * setColor or setColorResId runs.
     */
    public WaveView(Context context) {
        super(context);
        initPaints();
    }

    // 初始化画笔
    private void initPaints() {
        rectPaint = new Paint();
        rectPaint.setColor(paintColor);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setDither(true);
        rectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        wavePaint = new Paint();
        wavePaint.setColor(paintColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setDither(true);
        wavePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setScaleType(ScaleType.CENTER_CROP);
    }

    public boolean isShallow() {
        return shallow;
    }

    /**
     * color changes only through setColor, so after a color set by resource id or XML this still
     * returns black_12.
     */
    public int getColor() {
        if (color == 0) {
            color = getResources().getColor(R.color.black_12);
        }
        return color;
    }

    public int getColorRes() {
        return colorResId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showImg) {
            super.onDraw(canvas);
        } else {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // With offset 150, height 400 gives a rectangle bottom of 400 - 75 = 325 and a control
            // point at y 475. A quadratic curve's midpoint lies halfway between them, at 400, so
            // the bulge just reaches the view's bottom. Height 300 is shallow: bottom 300 - 37 =
            // 263, control point 338, midpoint about 300.
            shallow = getHeight() <= 320;
            //绘制矩形部分
            waveBounds.set(0, 0, getWidth(), getHeight() > 320 ? getHeight() - controlYOffset / 2 : getHeight() - controlYOffset / 4);
            canvas.drawRect(waveBounds, rectPaint);

            //绘制曲线部分
            wavePath.reset();
            wavePath.moveTo(0, waveBounds.bottom);
            wavePath.quadTo(waveBounds.centerX(), shallow ? waveBounds.bottom + controlYOffset / 2 : waveBounds.bottom + controlYOffset, waveBounds.right, waveBounds.bottom);
            wavePath.lineTo(waveBounds.right, waveBounds.bottom);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        showImg = false;
        rectPaint.setColor(color);
        wavePaint.setColor(color);
        invalidate();
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
        showImg = false;
        rectPaint.setColor(getResources().getColor(colorResId));
        wavePaint.setColor(getResources().getColor(colorResId));
        invalidate();
    }

    public void setControlYOffset(int offset) {
        controlYOffset = offset;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Zero or negative ids fall back to the wave without changing the current drawable.
        if (resId > 0) {
            super.setImageResource(resId);
            showImg = true;
        } else {
            showImg = false;
        }
        invalidate();
    }

    /**
     * The mode switches to the image at once, before the bitmap loads, so until then the previous
     * drawable shows.
     */
    public void setImageUrl(String imgUrl) {
        GlideUtil.getInstance().loadImage(imgUrl, "bitmap",
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageBitmap(image);
                    }
                });
        showImg = true;
        invalidate();
    }

    public void setShowImg(boolean show) {
        showImg = show;
        invalidate();
    }
}
