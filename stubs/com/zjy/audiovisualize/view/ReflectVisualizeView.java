// Stand-in for AudioVisualizeView's ReflectVisualizeView (com.zjy.audiovisualize), which no registry serves: spectrum bars over a fainter reflection.
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ReflectVisualizeView extends AudioVisualizeView {
    private final Paint reflectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReflectVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reflectPaint.setColor(paint.getColor());
        reflectPaint.setAlpha(80);
    }

    @Override
    protected void drawBar(Canvas canvas, float left, float width, float level) {
        // Bars take the upper two thirds, the reflection the lower third.
        float base = getHeight() * 2 / 3f;
        canvas.drawRect(left, base * (1 - level), left + width, base, paint);
        canvas.drawRect(left, base, left + width, base + base / 2 * level, reflectPaint);
    }
}
