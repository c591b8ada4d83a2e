/*
 * Produces color values as Ints for a keyframe animation. Both intValue and getValue go through
 * interpolateValue, which first lets a value callback replace the result and otherwise blends the
 * keyframe's start and end values.
 */
package keyframe

import kotlin.jvm.internal.Qa11_2
import model.Keyframe
import numeric.MathUtils

class ColorKeyframeAnimation : KeyframeAnimation() {

    val intValue: Int
        get() = interpolateValue(
            currentKeyframe,
            interpolatedCurrentKeyframeProgress
        )

    override fun getValue(
        core: Keyframe,
        fraction: Float
    ): Int {
        return interpolateValue(core, fraction)
    }

    fun interpolateValue(core: Keyframe, fraction: Float): Int {
        // Both ends are required, and each is cast to Int, so a keyframe holding another type
        // fails at the cast.
        if (core.startValue == null || core.endValue == null) {
            throw IllegalStateException("Missing values for keyframe.")
        }
        val value1 = core.startValue as Int
        val value2 = core.endValue as Int

        // A non-null callback result wins outright; a null result falls through to the default
        // blend.
        if (this.valueCallback != null) {
            val value = this.valueCallback!!.getValueInternal(
                core.startFrame,
                core.endFrame,
                value1,
                value2,
                fraction,
                linearCurrentKeyframeProgress,
                progress
            ) as Int?
            if (value != null) {
                return value
            }
        }

        // The fraction is clamped first, so 1.3 arrives as 1.0 and -0.2 as 0.0.
        return Qa11_2.q_fx_37(
            MathUtils.clamp(
                fraction,
                0.0f,
                1.0f
            ), value1, value2
        )
    }
}
