package com.garvovex.quick.edit.music.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The app's own full-screen splash, used where no ad network serves one: a picture, a skip label
 * with the countdown, and an action button. It ends through finishSplash, which runs onAdDismiss
 * once.
 */
class CustomSplashAdView(context: Context) : FrameLayout(context) {

    @JvmField
    val adImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    @JvmField
    val skipTextView = TextView(context).apply {
        text = "跳过"
        setTextColor(Color.WHITE)
        setBackgroundColor(0x66000000)
        setPadding(32, 12, 32, 12)
    }

    @JvmField
    val actionButton = Button(context)

    var countDownTimer: CountDownTimer? = null

    /** Runs when the splash ends, by skip or by the end of the countdown. */
    var onAdDismiss: (() -> Unit)? = null

    /** Runs when the action button has handed its request on. */
    var adCallback: (() -> Unit)? = null

    private var finished = false

    init {
        addView(adImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(skipTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            setMargins(0, 96, 48, 0)
        })
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = 160
        })
        skipTextView.setOnClickListener(SplashSkipClickListener(this))
    }

    /** Starts the countdown again after the action could not be handed on. */
    fun restoreState() {
        countDownTimer?.cancel()
        countDownTimer = SplashCountdownTimer(5000L, this).start()
    }

    fun finishSplash() {
        if (finished) return
        finished = true
        countDownTimer?.cancel()
        countDownTimer = null
        onAdDismiss?.invoke()
    }
}
