/*
 * Holds a mutable scale and two reusable touch points, start and last.
 */
package com.garvovex.quick.edit.music.widget;

import android.graphics.Point;

public final class ScaleTouchState {
    public float scale;
    public final Point startPoint = new Point();
    public final Point lastPoint = new Point();
}
