/*
 * Adapts a float callback to a long one. Each Float it receives is turned into a fraction and
 * interpolated between the captured start and end values, and the resulting Long goes to the next
 * consumer.
 */
package com.garvovex.quick.edit.music.ui.theme;

import kotlin.Unit;

public final class FloatToLongMapper implements Callbacks.Consumer {
    public final long $end;
    public final Callbacks.Consumer $next;
    public final long $start;

    public FloatToLongMapper(long j, long j2, Callbacks.Consumer consumer) {
        this.$next = consumer;
        this.$start = j;
        this.$end = j2;
    }

    @Override
    public final Object invoke(Object p0) {
        float floatValue = ((Float) p0).floatValue();
        long j = this.$start;
        long j2 = this.$end;
        Long lerpLong = Interpolation.MathUtils.lerpLong(Fractions.FractionUtils.toFraction(floatValue), j, j2);
        this.$next.invoke(lerpLong);
        return Unit.INSTANCE;
    }
}
