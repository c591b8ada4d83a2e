/*
 * Builds a marquee layout modifier from fixed scrolling settings and starts its animation effect.
 * The modifier is remembered against every setting plus density and layout direction. A
 * BasicMarqueeEffect is remembered per modifier, and both go to LaunchedEffect, so any input
 * change rebuilds the modifier and relaunches the effect.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class BasicMarqueeModifierFactory(
    val iterations: Int,
    val delayMillis: Int,
    val initialDelayMillis: Int,
    val repeatDelayMillis: Int,
    val spacing: MarqueeSpacing,
    val velocity: Float
) {

    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        val marqueeModifier = remember(
            iterations,
            delayMillis,
            initialDelayMillis,
            velocity,
            spacing,
            repeatDelayMillis,
            density,
            layoutDirection
        ) {
            // the scroll direction is mirrored for right-to-left layouts
            val actualVelocity =
                Dp(velocity * (if (layoutDirection == LayoutDirection.Ltr) 1.0f else -1.0f))
            // For example, velocity 30 in a right-to-left layout reaches the modifier as -30 dp.
            MarqueeLayoutModifier(
                iterations,
                delayMillis,
                initialDelayMillis,
                actualVelocity,
                spacing,
                repeatDelayMillis,
                density
            )
        }
        val marqueeEffect = remember(marqueeModifier) {
            BasicMarqueeEffect(marqueeModifier)
        }
        // Keyed on the modifier, so the previous run is cancelled whenever the modifier is
        // rebuilt.
        LaunchedEffect(marqueeModifier, marqueeEffect)
        return marqueeModifier
    }
}
