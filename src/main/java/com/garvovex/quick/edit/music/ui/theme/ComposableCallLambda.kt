/*
 * Holds a saved changed-flag value, a kind and up to three arguments, and on each call casts them
 * back to their expected types and forwards them, with a fresh Composer, to one composable. Kind 0
 * goes to MediaTitleBarUi.SetMediaTitleBar, 1 to Qa11_2.q_fx_12, 2 to MusicWidgets.TabsLayout, and
 * every other kind to MusicWidgets.EditControlView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.widget.MusicWidgets

/** Recompose lambda that re-invokes one of several composables; [kind] selects which. */
class ComposableCallLambda : Lambdas.TwoArg {
    /**
     * Values other than 0, 1 and 2 all fall through to the edit-control branch, so an unexpected
     * kind still runs rather than failing in the when.
     */
    @JvmField
    val kind: Int
    /**
     * The type of first, second and third depends on kind; a value of the wrong type fails with
     * ClassCastException at the matching cast in invoke.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val changedFlags: Int

    constructor(changedFlags: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changedFlags = changedFlags
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val kind = this.kind
        val changedFlags = this.changedFlags
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val title = first as String
                val subtitle = second as String
                val action = third as Lambdas.Action
                val composer = o as Composer
                // OR-ing in 1 sets bit 0 of the changed flags, which marks the call as forced so
                // the callee does not skip itself.
                MediaTitleBarUi.SetMediaTitleBar(title, subtitle, action, composer, updateChangedFlags(changedFlags or 1))
                return unit
            }
            1 -> {
                val text = first as String
                val firstAction = third as Lambdas.Action
                val secondAction = second as Lambdas.Action
                val composer = o as Composer
                // Because the kind 1 constructor stored firstAction in third and secondAction in
                // second, firstAction is passed ahead of secondAction here, matching constructor
                // order.
                kotlin.jvm.internal.Qa11_2.q_fx_12(text, firstAction, secondAction, composer, updateChangedFlags(changedFlags or 1))
                return unit
            }
            2 -> {
                val list = first as List<*>
                val pagerState = second as PagerState
                val scope = third as kotlinx.coroutines.Qa20_2
                val composer = o as Composer
                MusicWidgets.TabsLayout(list, pagerState, scope, composer, updateChangedFlags(changedFlags or 1))
                return unit
            }
            else -> {
                val info = first as MusicInfo
                val callback = second as Lambdas.TwoArg
                val action = third as Lambdas.Action
                val composer = o as Composer
                MusicWidgets.EditControlView(info, callback, action, composer, updateChangedFlags(changedFlags or 1))
                return unit
            }
        }
    }

    /**
     * Builds only kind 1 and stores the two actions crosswise, firstAction in third and
     * secondAction in second, which the kind 1 branch reads back in that same crossed layout.
     */
    constructor(text: String, firstAction: Lambdas.Action, secondAction: Lambdas.Action, changedFlags: Int) {
        kind = 1
        this.first = text
        this.third = firstAction
        this.second = secondAction
        this.changedFlags = changedFlags
    }
}
