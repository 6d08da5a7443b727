// Stand-in for the CircleProgress library view, which no registry here serves: it fills the circle
// from the bottom up to the progress (0..100) in the finished colour and writes the percentage in it.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int finishedColor = Color.parseColor("#FF4081");

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(6, 0, 0, Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public int getFinishedColor() {
        return finishedColor;
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        // The filled part is the segment below a chord at height 2r * progress / 100.
        float p = Math.max(0, Math.min(100, progress)) / 100f;
        float angle = (float) Math.toDegrees(Math.acos(1 - 2 * p));
        paint.setColor(finishedColor);
        canvas.drawArc(oval, 90 - angle, 2 * angle, false, paint);
        canvas.drawText(progress + "%", oval.centerX(), oval.centerY() + textPaint.getTextSize() / 3, textPaint);
    }
}
