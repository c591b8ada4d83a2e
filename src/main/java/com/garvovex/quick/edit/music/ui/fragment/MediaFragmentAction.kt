/*
 * Callbacks for MediaFragment chosen by kind: building the pager adapter, clearing the shown file
 * info, or broadcasting a delete event. Only kind 0 returns a real value, and the others return
 * Unit.
 */
package com.garvovex.quick.edit.music.ui.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.base.CommonVP2Adapter
import kotlin.jvm.functions.Function0

class MediaFragmentAction(
    val fragment: MediaFragment,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The adapter is bound to the child fragment manager and this fragment's
                // lifecycle, so its pages live as children of this fragment.
                return CommonVP2Adapter(
                    fragmentManager = fragment.childFragmentManager,
                    lifecycle = fragment.lifecycle
                )
            }
            1 -> {
                fragment.fileInfo.value = null
                return Unit
            }
            else -> {
                // Posts a Pair of (fromType, true) on the DELETE_FILE channel.
                LiveEventBus
                    .get("DELETE_FILE", Pair::class.java)
                    .post(Pair(fragment.fromType, true))
                return Unit
            }
        }
    }
}
