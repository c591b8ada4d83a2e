// Stand-in for AudioVisualizeView's SingleVisualizeView (com.zjy.audiovisualize), which no registry serves: spectrum bars standing on the bottom edge.
package com.zjy.audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SingleVisualizeView extends AudioVisualizeView {
    public SingleVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBar(Canvas canvas, float left, float width, float level) {
        int height = getHeight();
        canvas.drawRect(left, height * (1 - level), left + width, height, paint);
    }
}
