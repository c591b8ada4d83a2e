/*
 * Plays one video full-screen. start() puts the path and name into intent extras and launches the
 * activity. The activity reads its url and name lazily through ActivityValueProvider. onCreate
 * inflates the layout, goes full screen, adds an EasyExoPlayerView that fills mViewContent, and
 * hands it an ExoPlayInfo. The back click finishes the activity, and the player is paused in
 * onPause and released in onDestroy.
 */
package com.garvovex.quick.exoplayer.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.util.UnstableApi
import com.garvovex.quick.exoplayer.databinding.ActivityExoPlayerBinding
import com.garvovex.quick.exoplayer.info.ExoPlayInfo
import com.garvovex.quick.exoplayer.utils.CommonUtils
import com.garvovex.quick.exoplayer.widget.EasyExoPlayerView
import player.ActivityValueProvider

/** Plays one video (a path or URL) full-screen with the module's player view. */
@UnstableApi
class QuickExoPlayerActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_NAME = "name"

        @JvmStatic
        fun start(context: Context, path: String?, name: String?) {
            val intent = Intent(context, QuickExoPlayerActivity::class.java)
                .putExtra(EXTRA_URL, path)
                .putExtra(EXTRA_NAME, name)
            // A context that is not an activity has no task to start into, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun readUrlExtra(activity: QuickExoPlayerActivity): String? = activity.intent.getStringExtra(EXTRA_URL)

        @JvmStatic
        fun readNameExtra(activity: QuickExoPlayerActivity): String? = activity.intent.getStringExtra(EXTRA_NAME)
    }

    /**
     * Lazy, so the value is first read in onCreate, when the activity's intent is available.
     */
    private val url by lazy { ActivityValueProvider(this, 0).invoke() as String? }
    private val name by lazy { ActivityValueProvider(this, 1).invoke() as String? }
    /**
     * Set only in onCreate; onPause and onDestroy rely on onCreate having run first.
     */
    private lateinit var playerView: EasyExoPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtils.fullScreen(window)
        playerView = EasyExoPlayerView(this)
        binding.mViewContent.addView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Finishing the activity leads to onDestroy, which releases the player.
        playerView.mBackClickListener = View.OnClickListener { finish() }
        playerView.setUrl(ExoPlayInfo(url, name))
    }

    override fun onPause() {
        super.onPause()
        playerView.pause()
    }

    override fun onDestroy() {
        playerView.release()
        super.onDestroy()
    }
}
