/*
 * A control overlay with a back button and a loading indicator, whose show and hide calls notify
 * visibility listeners. The constructor inflates the layout, wires a debounced back button and
 * attaches the animation from AnimalUtils.rotate to the loading view. show and hide change
 * visibility only when the state actually differs. They then pass the new visibility value to each
 * listener in the list. pause and play both hide the loading indicator and cancel its animation.
 * The listeners are held in a CopyOnWriteArrayList, so each iteration runs over a snapshot.
 */
package com.garvovex.quick.exoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garvovex.quick.exoplayer.databinding.ExoPlayerControlBinding
import com.garvovex.quick.exoplayer.utils.AnimalUtils
import java.util.concurrent.CopyOnWriteArrayList

class VLCPlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var binding: ExoPlayerControlBinding

    var mPlayControlListener: OnClickListener? = null
    /**
     * The list is created lazily on first access.
     */
    private val visibilityListeners: CopyOnWriteArrayList<VisibilityListener> by lazy {
        CopyOnWriteArrayList<VisibilityListener>()
    }
    var onBackClickListener: OnClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ExoPlayerControlBinding.inflate(inflater, this, true)
        onInitClick()
        binding.exoLoading.setAnimation(AnimalUtils.rotate())
    }


    fun show() {
        // The guard keeps listeners from being told about a change that did not happen.
        if (!isVisible()) {
            visibility = VISIBLE
            val listeners = visibilityListeners.iterator()
            while (listeners.hasNext()) {
                listeners.next().onVisibilityChange(visibility)
            }
        }
    }

    fun hide() {
        if (isVisible()) {
            // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
            visibility = GONE
            val listeners = visibilityListeners.iterator()
            while (listeners.hasNext()) {
                listeners.next().onVisibilityChange(visibility)
            }
        }
    }

    fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun onInitClick() {
        // The lambda captures this local, so the timestamp persists across clicks.
        var oldTime: Long = 0
        // Ignores clicks that follow the previous one within 600 ms
        binding.exoBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - oldTime < 600L) {
                // Ignored clicks also move the window. Taps at 0, 500 and 1000 ms fire only once,
                // because 1000 is 500 after the ignored click at 500.
                oldTime = currentTimeMillis
                return@setOnClickListener
            }
            oldTime = currentTimeMillis
            onBackClickListener?.onClick(it)
        }
    }

    fun pause() {
        binding.exoLoading.visibility = GONE
        // The animation is cancelled after hiding. play does the same two steps in the opposite
        // order.
        binding.exoLoading.animation?.cancel()
    }

    fun play() {
        binding.exoLoading.animation?.cancel()
        binding.exoLoading.visibility = GONE
    }

    interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    interface ProgressUpdateListener {
        fun onProgressUpdate(position: Long, bufferedPosition: Long)
    }
}
