/*
 * Draws a circular gauge made of a faint background arc, a gradient-shaded progress arc, a filled
 * inner circle, and centred text split into integer and decimal parts. Values become degrees
 * through anglePerValue, which is derived from the total sweep and the maximum. setCurrentValues
 * clamps a value and animates the drawn sweep from its current angle to the target. The animator
 * only updates currentSweep, and onDraw requests another frame at its end, so each frame shows the
 * latest angle. The diameter, arc bounds and centre are fixed once in initDataAndPaint from a
 * share of the screen width, and onMeasure reports the same size.
 */
package com.galbeto.fauna.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.config.Constants;

@Deprecated
public class ColorArcProgressBar extends View {

    /**
     * This is only a default; initDataAndPaint replaces it with three eighths of the screen width,
     * for example 405 pixels on a 1080-pixel display.
     */
    private int diameter = 500;
    private RectF arcRect;
    //起始角度 默认从底部135度开始
    private float startAngle = 135f;
    //所画的弧的总角度 默认270度
    private float sweepAngle = 270f;
    //起始渐变颜色
    private int[] gradientColors = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};
    //最大值
    private float maxValue = 60f;
    //当前值
    private float currentValue = 0;
    //背景圆弧画笔
    private Paint bgArcPaint;
    //进度圆弧画笔
    private Paint progressPaint;
    //整数部分画笔
    private Paint integerPaint;
    //小数部分画笔
    private Paint decimalPaint;
    private Paint shadowPaint;
    //标题画笔
    private Paint unitPaint;
    //中心圆画笔
    private Paint dialPaint;
    //进度圆弧宽度
    private float progressWidth = dp2px(10);
    //背景圆弧宽度
    private float bgArcWidth = dp2px(2);
    //文字大小
    private float textSize = sp2px(18);
    //文字的偏移量
    private float textOffset = dp2px(5);
    //是否需要标题
    private boolean needTitle;
    //是否需要副标题
    private boolean needUnit;
    //是否需要标尺
    private boolean needDial;
    //是否需要内容文字
    private boolean needContent;
    //标尺
    private float dialWidth = dp2px(8);
    //动画时间
    private int animDuration = 1000;
    //当前角度
    private float currentSweep;
    private SweepGradient sweepGradient;
    private Matrix gradientMatrix;
    private int unusedIntA, unusedIntB, unusedIntC;
    private float padding = dp2px(13);

    //抗锯齿
    private PaintFlagsDrawFilter drawFilter;
    /**
     * Holds the sweep angle at the moment a new value arrives, and serves as the animation's
     * starting point, so a change continues from what is on screen.
     */
    private float startValue;
    private float centerX;
    private float centerY;
    private ValueAnimator valueAnimator;
    /**
     * Degrees per unit of value: 270 degrees over a maximum of 60 gives 4.5. It stays 0 until
     * setMaxValues runs.
     */
    private float anglePerValue;
    private String mainColor = "#f48438";
    private String warningColor = "#EA0000";
    private String bgArcColor = "#4dffffff";
    private String titleColor = "#111111";
    private String unit;
    private String title;
    private String contentText = "";
    private boolean visible = true;

    /**
     * This constructor reads no attributes, so anglePerValue stays 0 until setMaxValues is called,
     * and any value set before that maps to a zero sweep.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        initDataAndPaint();
    }

    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
        invalidate();
    }

    public void setContentText(String text) {
        needContent = needContent ? needContent : true;
        contentText = text;
        invalidate();
    }


    /**
     * Clamps the value to the range 0 to maxValue; with a maximum of 60, an input of 75 becomes
     * 60, which gives a target of 60 × 4.5 = 270 degrees.
     */
    public void setCurrentValues(float currentValues) {
        if (currentValues > maxValue) {
            currentValues = maxValue;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        this.currentValue = currentValues;
        // Starting from the angle on screen rather than from the old value means a new call made
        // during an animation continues smoothly, with no jump.
        startValue = currentSweep;
        startAnimation(this.startValue, currentValues * anglePerValue, animDuration);
        invalidate();
    }

    public void setDiameter(int diameter) {
        // Takes dp, while setProgressWidth, setBgArcWidth and setTextSize take raw pixels.
        this.diameter = dp2px(diameter);
    }

    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
        invalidate();
    }

    public void setIsNeedDial(boolean isNeedDial) {
        this.needDial = isNeedDial;
    }

    public void setIsNeedTitle(boolean isNeedTitle) {
        this.needTitle = isNeedTitle;
    }

    public void setIsNeedUnit(boolean isNeedUnit) {
        this.needUnit = isNeedUnit;
    }


    public void setMaxValues(float maxValues) {
        this.maxValue = maxValues;
        // For example, 270 degrees over a maximum of 100 gives 2.7 degrees per unit.
        anglePerValue = sweepAngle / maxValues;
        invalidate();
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        invalidate();
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    private float hintSize = sp2px(14);

    private final int margin = dp2px(8);

    /**
     * Runs before initDataAndPaint, so the paints and arc bounds built there use the widths read
     * from XML. color2 and color3 fall back to color1, which gives a single-colour arc when only
     * one colour is set.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        int color1 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color1, Color.WHITE);
        int color2 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color2, color1);
        int color3 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color3, color1);
        gradientColors = new int[]{color1, color2, color3, color3};
        sweepAngle = typedArray.getInteger(R.styleable.ColorArcProgressBar_total_engle, 270);
        bgArcWidth = typedArray.getDimension(R.styleable.ColorArcProgressBar_back_width, dp2px(2));
        progressWidth = typedArray.getDimension(R.styleable.ColorArcProgressBar_front_width, dp2px(10));
        needTitle = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_title, false);
        needContent = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_content, false);
        needUnit = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_unit, false);
        needDial = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_dial, false);
        unit = typedArray.getString(R.styleable.ColorArcProgressBar_string_unit);
        title = typedArray.getString(R.styleable.ColorArcProgressBar_string_title);
        currentValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_current_value, 0);
        maxValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_max_value, 60);
        // Must come before setCurrentValues, because that method multiplies by anglePerValue; in
        // the reverse order the target angle would be 0.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);
        typedArray.recycle();
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.0, 10 dp gives 20.5, truncated to 20; at
        // density 1.5, 5 dp gives 8 and -5 dp gives -8.
        return (int) (scale * dpValue + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 初始化操作
     */
    private void initDataAndPaint() {
        // Reads its width from Constants.displayMetrics, so that value must be filled in before
        // this view is constructed.
        diameter = 3 * Constants.displayMetrics.widthPixels / 8;
        arcRect = new RectF();
        // The arc is inset by padding, margin and half the stroke, so the thick progress stroke
        // stays inside the view; at density 2.0 that inset is 26 + 16 + 10 = 52 pixels per side.
        arcRect.top = padding + progressWidth / 2 + margin;
        arcRect.left = padding + progressWidth / 2 + margin;
        arcRect.right = diameter + (padding + progressWidth / 2 + margin);
        arcRect.bottom = diameter + (padding + progressWidth / 2 + margin);
        // Half of the measured size, which equals the arc's centre; with a 405-pixel diameter at
        // density 2.0 this is (52 + 20 + 405 + 32) / 2 = 254.5.
        centerX = (padding * 2 + progressWidth + diameter + margin * 2) / 2;
        centerY = (padding * 2 + progressWidth + diameter + margin * 2) / 2;
        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setColor(Color.parseColor(bgArcColor));
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //初始化弧形画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.WHITE);

        //初始化整数画笔
        integerPaint = new Paint();
        integerPaint.setTextSize(textSize);
        integerPaint.setColor(Color.parseColor("#f48438"));
        integerPaint.setTextAlign(Paint.Align.CENTER);

        decimalPaint = new Paint();
        decimalPaint.setTextSize(hintSize);

        decimalPaint.setColor(Color.parseColor(mainColor));
        decimalPaint.setTextAlign(Paint.Align.LEFT);

        dialPaint = new Paint();
        dialPaint.setColor(Color.parseColor("#ccffffff"));

        //初始化标题副标题画笔
        unitPaint = new Paint();
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(Color.parseColor(mainColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        gradientMatrix = new Matrix();
    }

    /**
     * unitPaint reads this value in initDataAndPaint, and it is already set there because Java
     * runs all field initializers before any constructor body.
     */
    private float unitTextSize = sp2px(11);

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initDataAndPaint();
    }

    private void startAnimation(float startValue, float endValue, int duration) {
        valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(currentSweep);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only fields change in this listener; the redraw comes from the invalidate at the
                // end of onDraw. Mapping back by anglePerValue turns 90 degrees at 4.5 per unit
                // into a value of 20.
                currentSweep = (float) animation.getAnimatedValue();
                currentValue = currentSweep / anglePerValue;
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);//抗锯齿
        //画背景圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        //根据进度画圆弧
        gradientMatrix.setRotate(130, centerX, centerY);
        sweepGradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(sweepGradient);
        // diameter is an int, so the division truncates: a diameter of 405 gives a radius of 202 -
        // 40 = 162.
        canvas.drawCircle(centerX, centerY, diameter / 2 - 40, dialPaint);
        canvas.drawArc(arcRect, startAngle, currentSweep, false, progressPaint);
        //画文字
        String[] split = contentText.split("\\.");
        Rect rect = new Rect();
        unitPaint.getTextBounds(split[0], 0, split[0].length(), rect);
        Paint.FontMetricsInt fontMetricsInt = unitPaint.getFontMetricsInt();
        // This baseline centres unitPaint's font box vertically in the measured height; the number
        // is then drawn 40 pixels below it.
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        canvas.drawText(split[0], centerX - hintSize * 2 + split[0].length() + 8, baseline + 40, integerPaint);
        if (split.length > 1)
            canvas.drawText("." + split[1], centerX - textSize * 2 / 5 + split[1].length() + 6, baseline + 40, decimalPaint);
        if (needTitle)
            canvas.drawText(title, centerX, centerY - textSize * 2 / 3, unitPaint);
        // Requests the next frame on every draw, which keeps the arc following the animator's
        // changes to currentSweep.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and reports a square that matches the arc geometry, for
        // example 52 + 20 + 405 + 32 = 509 pixels at density 2.0 on a 1080-pixel display.
        int width = (int) (padding * 2 + progressWidth + diameter + margin * 2);
        int height = (int) (padding * 2 + progressWidth + diameter + margin * 2);
        setMeasuredDimension(width, height);
    }

    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Scales by the font scale and rounds to the nearest pixel: 14 sp at a scaledDensity of
        // 2.0 gives 28.
        return (int) (spValue * fontScale + 0.5f);
    }
}
