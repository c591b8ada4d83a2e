/*
 * Routes lifecycle events to effect handlers: the observer keeps an owner cast to an effect scope,
 * a shared reference and a value callback, and on each event passes those three with the source
 * and event to a static handler picked by the mode field.
 */
package androidx.lifecycle.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import callbacks.ValueCallback

import kotlin.jvm.internal.Ref

/**
 * Forwards lifecycle events to the resume/pause effect when [q_fx_27] is 0,
 * otherwise to the start/stop effect.
 */
class QaWave_2(
  @JvmField val q_fx_30: LifecycleOwner?,
  @JvmField val q_fx_28: Ref.ObjectRef<*>?,
  @JvmField val q_fx_29: ValueCallback?,
  @JvmField val q_fx_27: Int
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (q_fx_27) {
      0 -> `LifecycleEffectKt$LifecycleResumeEffectImpl$1$1`.q_fx_10(
        q_fx_30 as LifecycleResumePauseEffectScope?, q_fx_28, q_fx_29, source, event
      )
      else -> `LifecycleEffectKt$LifecycleStartEffectImpl$1$1`.q_fx_10(
        q_fx_30 as LifecycleStartStopEffectScope?, q_fx_28, q_fx_29, source, event
      )
    }
  }
}
