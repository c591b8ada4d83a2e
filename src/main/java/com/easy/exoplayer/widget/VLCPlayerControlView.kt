/*
 * Control bar view that, when constructed, inflates its layout into itself and sets up a click
 * listener and an animation.
 */
package com.easy.exoplayer.widget

import a1.ControlClickListener
import a1.VisibilityListenersInit
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.easy.exoplayer.databinding.ExoPlayerControlBinding
import com.google.common.reflect.w_2
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class VLCPlayerControlView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
) {

    var binding: ExoPlayerControlBinding

    var mPlayControlListener: OnClickListener? = null

    var onBackClickListener: OnClickListener? = null

    /**
     * Built on first access by VisibilityListenersInit(0), not during construction.
     */
    private val visibilityListeners: CopyOnWriteArrayList<Any> by lazy(VisibilityListenersInit(0))

    init {

        // Passing true makes the inflated views children of this view; it must run first since
        // later lines read binding.
        binding = ExoPlayerControlBinding.inflate(LayoutInflater.from(context), this, true)
        // Mutable long shared with the click listener
        val lastClickTime = Ref.LongRef()
        binding.c.setOnClickListener(ControlClickListener(lastClickTime, this, 0))
        binding.d.setAnimation(w_2.r())
    }


    companion object {

        const val DEFAULT_STATE = 0
    }


}
