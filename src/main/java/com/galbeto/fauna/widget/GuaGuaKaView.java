/*
 * A scratch card view: a grey mask bitmap covers a background image and centred text, and finger
 * strokes erase it. Touches collect into one path, and every draw reapplies the whole path to the
 * mask with DST_OUT before compositing the mask. When a finger lifts, a snapshot of the mask is
 * scanned on a new thread. Once more than 70 percent of its pixels are fully transparent,
 * completed is set and the next draw leaves the mask out. Broadcasts mark the first touch and the
 * first completed draw.
 */
package com.galbeto.fauna.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.ULog;

/**
 * 刮刮卡控制器
 */
public class GuaGuaKaView extends View {

    /**
     * This is the last point added to the path, and move distances are measured from it.
     */
    private int lastX;
    private int lastY;
    private Canvas maskCanvas;
    private Path scratchPath;
    private Bitmap maskBitmap;
    private Paint maskPaint = new Paint();
    private Paint textPaint = new Paint();
    private Context context;
    private Rect textBounds = new Rect();
    private String text = "";
    /**
     * The begun broadcast is sent once per view instance, on the first ACTION_DOWN.
     */
    private boolean firstTouch = true;

    public GuaGuaKaView(Context context) {
        this(context, null);
    }

    public GuaGuaKaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaGuaKaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    private void initialize() {
        scratchPath = new Path();
        initMaskPaint();
        initTextPaint();
    }

    private void initTextPaint() {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#c00a0a"));
        // 22.5 dp is converted to pixels and truncated to int.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22.5f, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        // These bounds drive the centring in onDraw. setmText calls this method again, or the old
        // text's size would be used.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    private void initMaskPaint() {
        maskPaint.setColor(Color.parseColor("#c0c0c0"));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        // 40 raw pixels, not scaled for density.
        maskPaint.setStrokeWidth(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.guaguaka_blank_bg);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        canvas.drawBitmap(bitmap, 0, 0, null);
        // For example, a width of 300 and text bounds 100 wide put the text at x = 150 - 50 = 100,
        // with its baseline half the text height below the centre.
        canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2, getHeight() / 2 + textBounds.height() / 2, textPaint);
        // Once completed, the mask is no longer drawn, which reveals the text. The completed
        // broadcast is sent on the first such draw only.
        if (!completed) {
            // This erases the whole path from the mask again on each draw, then lays the mask over
            // the background and text.
            drawErase();
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        } else if (!completedBroadcastSent) {
            completedBroadcastSent = true;
            Intent intent = new Intent();
            intent.setAction("gua_gua_ka_has_completed");
            context.sendBroadcast(intent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Each measure pass builds a fresh opaque mask. The path is kept, so the next draw erases
        // the earlier strokes from it again.
        maskBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawColor(Color.parseColor("#c0c0c0"));
        // The backing shapes need FILL, and drawErase switches the paint back to STROKE.
        maskPaint.setStyle(Paint.Style.FILL);
        maskCanvas.drawRoundRect(new RectF(0, 0, measuredWidth, measuredHeight), 30, 30, maskPaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guaguaka_pre_bg);
        maskCanvas.drawBitmap(bitmap, null, new RectF(0, 0, measuredWidth, measuredHeight), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int eventAction = event.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                scratchPath.moveTo(lastX, lastY);
                if (firstTouch) {
                    firstTouch = false;
                    Intent intent = new Intent();
                    intent.setAction("gua_gua_ka_has_begun");
                    context.sendBroadcast(intent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);
                // Moves of 3 px or less on both axes add no segment and leave the last point, so
                // small moves accumulate.
                if ((dx > 3) || (dy > 3)) {
                    scratchPath.lineTo(x, y);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A read-only copy lets the worker scan a snapshot while the UI thread keeps
                // drawing into maskBitmap.
                checkBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
                // Each finger lift starts a new thread, and its only effect is to set completed.
                new Thread(percentChecker).start();
                break;

        }
        invalidate();
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * 检查刮开面积
     */
    private Runnable percentChecker = new Runnable() {

        private int[] pixels;

        @Override
        public void run() {
            Bitmap source = checkBitmap;
            int queryWidth = source.getWidth();
            int queryHeight = source.getHeight();
            int width = queryWidth;
            int height = queryHeight;
            float eraseCount = 0;
            float total = width * height;
            int pixel;
            pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int col = 0; col < width; col++) {
                for (int row = 0; row < height; row++) {
                    pixel = pixels[width * row + col];
                    // A pixel counts as erased only when its whole ARGB value is 0.
                    if (pixel == 0) {
                        eraseCount++;
                    }
                }
            }
            if (eraseCount > 0 && total > 0) {
                // The percentage is truncated and must exceed 70. For example, 14,200 of 20,000
                // pixels gives 71 and completes the card, while 14,180 gives 70.9, truncated to
                // 70, which does not.
                int percent = (int) (eraseCount * 100 / total);
                ULog.i("percent: " + percent);
                if (percent > 70) {
                    completed = true;
                    // postInvalidate is used because this runs off the UI thread.
                    postInvalidate();
                }
            }
        }
    };

    /**
     * Written by the checker thread and read in onDraw, hence volatile.
     */
    private volatile boolean completed;

    /**
     * Read and written only in onDraw.
     */
    private boolean completedBroadcastSent;

    /**
     * Set on the UI thread in ACTION_UP and read by the checker thread.
     */
    private volatile Bitmap checkBitmap;

    public void setmText(String mText) {
        this.text = mText;
        initTextPaint();
    }

    private void drawErase() {
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawPath(scratchPath, maskPaint);
    }
}
