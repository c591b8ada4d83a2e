/*
 * Defines the default marquee velocity and spacing and a no-argument basicMarquee modifier that
 * builds the marquee from fixed settings: three iterations, an immediate start and a 1200 ms
 * delay.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DefaultMarqueeVelocity: Dp = 30.dp

val DefaultMarqueeSpacing: MarqueeSpacing = LayoutListener()

fun Modifier.basicMarquee(): Modifier {
	val iterations = 3
	val animationMode = MarqueeAnimationMode.Immediately
	val delayMillis = 1200
	// The initial delay only applies when the animation starts immediately
	val initialDelayMillis =
		if (animationMode == MarqueeAnimationMode.Immediately) delayMillis else 0
	// The mode is fixed to Immediately, so initialDelayMillis is 1200 here. The factory takes the
	// animation mode fourth, while the inspector below takes it second.
	val defaultActualModifier = BasicMarqueeFactory(
		3,
		1200,
		initialDelayMillis,
		animationMode,
		DefaultMarqueeSpacing,
		DefaultMarqueeVelocity
	)
	// The inspector data is built only when debug inspector info is on; otherwise NoInspectorInfo
	// is passed.
	return this.composed(
		if (isDebugInspectorInfoEnabled) BasicMarqueeInspector(
			3,
			animationMode,
			1200,
			initialDelayMillis,
			DefaultMarqueeSpacing,
			DefaultMarqueeVelocity
		) else NoInspectorInfo,
		defaultActualModifier
	)
}
