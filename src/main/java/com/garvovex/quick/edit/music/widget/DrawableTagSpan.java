/*
 * Text span that draws a drawable as a tag background behind a text range and then draws the text
 * on top. getSize reserves the text width plus horizontal padding on both sides, and draw gives
 * the drawable that same width so layout and drawing agree.
 */
package com.garvovex.quick.edit.music.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public final class DrawableTagSpan extends ReplacementSpan {
    public final int horizontalPadding;
    public final Drawable icon;
    public final int verticalPadding;

    public DrawableTagSpan(Drawable drawable) {
        this.icon = drawable;
        this.horizontalPadding = 12;
        this.verticalPadding = 4;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) +
                2 * horizontalPadding);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);

        int left = (int) x;
        // The right edge matches getSize: with a text width of 40 and padding of 12, the box spans
        // x to x+64 and the text starts at x+12.
        int right = 2 * horizontalPadding + (int) (x + textWidth);

        // The drawable reaches verticalPadding (4) above top and below bottom, so it extends past
        // the line's own bounds.
        int drawableTop = top - verticalPadding;
        int drawableBottom = bottom + verticalPadding;

        icon.setBounds(left, drawableTop, right, drawableBottom);
        icon.draw(canvas);

        canvas.drawText(text, start, end,
                x + horizontalPadding, y, paint);
    }
}
