// Stand-in for the DotLoader library view, which no registry here serves: a row of three dots,
// the one in turn drawn larger every 300 ms.
package com.bhargavms.dotloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DotLoader extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float r = Math.min(step, getHeight()) / 4;
        long turn = SystemClock.uptimeMillis() / 300 % DOTS;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, i == turn ? r * 1.6f : r, paint);
        }
        postInvalidateDelayed(300);
    }
}
