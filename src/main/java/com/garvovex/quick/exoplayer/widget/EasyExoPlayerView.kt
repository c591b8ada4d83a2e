/*
 * A FrameLayout that inflates a PlayerView layout, wires its own controller buttons (back, speed,
 * video track, audio track) and plays media through an ExoPlayer built on first use. setUrl turns
 * an ExoPlayInfo into MediaItems through an Intent, swaps in downloaded copies, drops everything
 * if any item fails a cleartext, storage-permission or DRM check, then binds and prepares the
 * player. setUrl1 plays the URI as RTSP over TCP instead. Player.Listener callbacks hide the
 * spinning loading image on an error or on the first rendered frame. The host context must be an
 * Activity, and the casts in the click handlers need an AppCompatActivity or FragmentActivity.
 */
package com.garvovex.quick.exoplayer.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import com.garvovex.quick.exoplayer.R
import com.garvovex.quick.exoplayer.databinding.ViewEasyExoplayerBinding
import com.garvovex.quick.exoplayer.dialog.ExoDashDialog
import com.garvovex.quick.exoplayer.dialog.ExoSpeedDialog
import com.garvovex.quick.exoplayer.info.ExoPlayInfo
import com.garvovex.quick.exoplayer.utils.AnimalUtils
import com.garvovex.quick.exoplayer.utils.CommonUtils
import com.garvovex.quick.exoplayer.utils.DownloadTracker
import com.garvovex.quick.exoplayer.utils.ExoUtil
import com.garvovex.quick.exoplayer.utils.IntentUtil
import com.garvovex.quick.exoplayer.utils.TrackSelectionUtils

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException

import javax.net.SocketFactory

/**
 * Registers itself as a Player.Listener inside the lazy player builder, so the callbacks below
 * only fire once player has been accessed.
 */
@UnstableApi
class EasyExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Player.Listener {

    /**
     * Set by the host. Receives every visibility change that the PlayerView reports for its
     * controller.
     */
    var controllerVisibilityListener: PlayerControlView.VisibilityListener? = null
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Called on back-button clicks that pass the 600 ms debounce in initViews.
     */
    var mBackClickListener: View.OnClickListener? = null
    /**
     * Assigned only in setUrl. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaItems: List<MediaItem>
    /**
     * Stays null until the player lazy block runs. It is then applied to the new player.
     */
    private var trackSelectionParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Null until player is first accessed. The track buttons pass it to TrackSelectionUtils and
     * ExoDashDialog as it stands at click time.
     */
    internal var trackSelector: DefaultTrackSelector? = null

    /**
     * Runs once, on first access. trackSelector, dataSourceFactory and the parameters are assigned
     * first because the builder below reads them with !!.
     */
    val player: ExoPlayer by lazy {
        val buildRenderersFactory = ExoUtil.buildRenderersFactory(context, false)
        trackSelector = DefaultTrackSelector(context)
        dataSourceFactory = ExoUtil.getDataSourceFactory(context)
        trackSelectionParameters = DefaultTrackSelector.ParametersBuilder(context).build()

        val defaultMediaSourceFactory =
            DefaultMediaSourceFactory(dataSourceFactory!!)

        val build = ExoPlayer.Builder(context)
            .setRenderersFactory(buildRenderersFactory)
            .setMediaSourceFactory(defaultMediaSourceFactory)
            .setTrackSelector(trackSelector!!)
            .build()
        build.setTrackSelectionParameters(trackSelectionParameters!!)
        // Lets onPlayerError, onPlayerErrorChanged and onRenderedFirstFrame hide the loading
        // image.
        build.addListener(this)

        val eventLogger = EventLogger(trackSelector)
        build.addAnalyticsListener(eventLogger)

        // The true flag makes the player handle audio focus itself.
        build.setAudioAttributes(AudioAttributes.DEFAULT, true)
        // Because of this, prepare in setUrl or setUrl1 starts playback without a play call.
        build.playWhenReady = true

        build
    }

    /**
     * The controller is looked up inside the PlayerView by the media3 id. requireViewById throws
     * if it is missing. The buttons below are then looked up inside this controller, so a custom
     * controller layout must contain every one of those ids.
     */
    val controlView: PlayerControlView by lazy {
        ViewCompat.requireViewById<PlayerControlView>(binding.mPlayView, androidx.media3.ui.R.id.exo_controller)
    }

    /**
     * Starts at 1.0. It is handed to the speed dialog as the current value and overwritten by that
     * dialog's selection callback.
     */
    var speed: Float = 1.0f

    val mIVBack: ImageView by lazy {
        ViewCompat.requireViewById<ImageView>(controlView, R.id.exo_back)
    }

    val mIVTitle: TextView by lazy {
        ViewCompat.requireViewById<TextView>(controlView, R.id.exo_title)
    }

    val mExoDash: TextView by lazy {
        ViewCompat.requireViewById<TextView>(controlView, R.id.exo_video_track)
    }

    val mIVLoading: ImageView by lazy {
        ViewCompat.requireViewById<ImageView>(controlView, R.id.exo_loading)
    }

    val mExoAudioTracker: TextView by lazy {
        ViewCompat.requireViewById<TextView>(controlView, R.id.exo_audio_track)
    }

    val mTVSpeed: TextView by lazy {
        ViewCompat.requireViewById<TextView>(controlView, R.id.exo_playback_speed)
    }

    /**
     * Inflated and attached in a property initializer. Initializers and init blocks run in
     * declaration order, so this must stay above the init block, whose initViews call reads
     * binding.
     */
    var binding: ViewEasyExoplayerBinding =
        ViewEasyExoplayerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Touches the lazy button views, so the controller lookups happen during construction.
        initViews()
    }

    /***
     * 需要 Activity
     */
    private fun createMediaItems(intent: Intent): List<MediaItem> {
        // All-or-nothing: if any single item fails a check, an empty list is returned and setUrl
        // stops.
        var downloadTracker = ExoUtil.getDownloadTracker(context)
        val mListMediaItem = createMediaItems(intent, downloadTracker)
        for (i in 0 until mListMediaItem.size) {
            val mediaItem = mListMediaItem[i]
            // 测试 url 使用 URL 是否允许明文传输
            if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
                return emptyList()
            }

            // Applies below API 33 only. A true result means a permission request was just
            // started, so nothing is played and setUrl has to be called again after the grant. The
            // cast throws if the context is not an Activity.
            if (Build.VERSION.SDK_INT < 33 && (Util.maybeRequestReadExternalStoragePermission(
                    context as Activity, mediaItem
                ))
            ) {
                return emptyList()
            }

            // Items built from the Intent are expected to carry a localConfiguration; the !!
            // throws otherwise.
            val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            if (drmConfiguration != null) {
                if (Util.SDK_INT < 18) {
                    // 加密不支持
                    return emptyList()
                } else if (!FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.scheme)) {
                    // DRM 不支持
                    return emptyList()
                }
            }
        }
        return mListMediaItem
    }

    /**
     * Maps each item decoded from the Intent to its downloaded form when the DownloadTracker holds
     * a request for its URI; otherwise the item is kept unchanged.
     */
    private fun createMediaItems(
        intent: Intent,
        downloadTracker: DownloadTracker
    ): List<MediaItem> {
        val mediaItems = mutableListOf<MediaItem>()
        for (mediaItem in IntentUtil.createMediaItemsFromIntent(intent)) {
            // 已下载的内容改用下载请求中的地址和缓存信息
            val downloadRequest = downloadTracker.getDownloadRequest(
                mediaItem.localConfiguration?.uri
            )
            if (downloadRequest != null) {
                val builder = mediaItem
                    .buildUpon()
                    .setMediaId(downloadRequest.id)
                    .setUri(downloadRequest.uri)
                    .setCustomCacheKey(downloadRequest.customCacheKey)
                    .setMimeType(downloadRequest.mimeType)
                    .setStreamKeys(downloadRequest.streamKeys)
                // The download's keySetId is copied into the DRM configuration, so the stored
                // offline licence is used for the downloaded copy.
                if (mediaItem.localConfiguration?.drmConfiguration != null) {
                    var localConfiguration = mediaItem.localConfiguration?.drmConfiguration
                    if (localConfiguration != null) {
                        var drm = localConfiguration
                            .buildUpon()
                            .setKeySetId(downloadRequest.keySetId)
                            .build()
                        builder.setDrmConfiguration(drm)
                    }
                }
                val item = builder.build()
                mediaItems.add(item)
            } else {
                mediaItems.add(mediaItem)
            }
        }
        return mediaItems
    }

    private fun initViews() {
        // 加载动画
        mIVLoading.setAnimation(AnimalUtils.rotate())

        // 播放器控制器监听
        binding.mPlayView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            controllerVisibilityListener?.onVisibilityChange(visibility)
        })

        // 返回按钮
        var mTime = 0L
        // Debounce: a click within 600 ms of the previous one is ignored, but it still updates the
        // timestamp. Taps at 0, 500 and 1000 ms therefore run the listener only at 0, because each
        // later tap is 500 ms after the one before it. The speed, video and audio buttons use the
        // same scheme, each with its own timestamp.
        mIVBack.setOnClickListener {
            val mts = System.currentTimeMillis()
            if (mts - mTime < 600L) {
                mTime = mts
                return@setOnClickListener
            }
            mTime = mts
            mBackClickListener?.onClick(it)
        }

        /**
         * 播放速度
         */
        var mSpeedTimes = 0L
        mTVSpeed.setOnClickListener {
            val mts = System.currentTimeMillis()
            if (mts - mSpeedTimes < 600L) {
                mSpeedTimes = mts
                return@setOnClickListener
            }
            mSpeedTimes = mts

            // The controller is hidden while the dialog is open. The dialog's first callback shows
            // it again.
            binding.mPlayView.hideController()

            val exoSpeedDialog =
                ExoSpeedDialog.newInstance(speed, {
                    binding.mPlayView.showController()
                }, {
                    // Selection callback: stores the speed, updates the label and applies the
                    // speed to the player.
                    speed = it
                    setSpeedText(speed)
                    mTVSpeed?.text = "x ${speed}"
                    player.setPlaybackSpeed(speed)
                })
            // The cast needs an AppCompatActivity context, otherwise it throws ClassCastException.
            exoSpeedDialog.show((context as AppCompatActivity).supportFragmentManager, "ExoSpeedDialog")
        }

        /**
         * 视频
         */
        var mDashTimes = 0L
        mExoDash.setOnClickListener {
            val mts = System.currentTimeMillis()
            if (mts - mDashTimes < 600L) {
                mDashTimes = mts
                return@setOnClickListener
            }
            mDashTimes = mts

            binding.mPlayView.hideController()
            // The Pair's first value says whether video tracks are available. Its second value is
            // what the dialog is built for.
            val isSupportedTrackType = TrackSelectionUtils.isSupportedTrackType(trackSelector, C.TRACK_TYPE_VIDEO)
            if (isSupportedTrackType.first) {
                val first = isSupportedTrackType.second
                val exoDashDialog =
                    ExoDashDialog.createForTrackSelector(trackSelector, first) {
                        binding.mPlayView.showController()
                    }
                // Like the speed dialog, this is shown on the Activity's fragment manager, so the
                // context must be a FragmentActivity.
                exoDashDialog.show((context as FragmentActivity).supportFragmentManager, null)
            } else {
                Toast.makeText(
                    context, context.getString(R.string.app_no_available_video_tracks), Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * 配音
         */
        var mAudioTimes = 0L
        mExoAudioTracker.setOnClickListener {
            val mts = System.currentTimeMillis()
            if (mts - mAudioTimes < 600L) {
                mAudioTimes = mts
                return@setOnClickListener
            }
            mAudioTimes = mts

            binding.mPlayView.hideController()
            // Same flow as the video button, but for audio tracks. When no audio tracks are
            // available, a toast is shown instead.
            val isSupportedTrackType = TrackSelectionUtils.isSupportedTrackType(trackSelector, C.TRACK_TYPE_AUDIO)
            if (isSupportedTrackType.first) {
                val first = isSupportedTrackType.second
                val exoDashDialog =
                    ExoDashDialog.createForTrackSelector(trackSelector, first) {
                        binding.mPlayView.showController()
                    }

                exoDashDialog.show((context as FragmentActivity).supportFragmentManager, null)
            } else {
                Toast.makeText(
                    context, context.getString(R.string.app_no_available_audio_tracks), Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    /**
     * Builds text such as "1.5 x" and shrinks only the suffix after the number. For 1.5, sSpeed
     * "1.5" has length 3 and the text has length 5, so the 10 dp span covers indices 3 to 5, which
     * is " x".
     */
    internal fun setSpeedText(speed: Float) {
        val sSpeed = speed.toString()
        val es = CommonUtils.dp2px(context, 10f)
        val sb = SpannableString("$speed x")
        sb.setSpan(AbsoluteSizeSpan(es), sSpeed.length, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTVSpeed?.text = sb
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        mIVLoading?.animation?.cancel()
        mIVLoading.visibility = View.GONE
    }

    /**
     * Also called with null when an error is cleared, and that case hides the loading image too.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        mIVLoading.animation?.cancel()
        mIVLoading.visibility = View.GONE
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        mIVLoading.animation?.cancel()
        mIVLoading.visibility = View.GONE
    }

    fun pause() {
        player.pause()
    }

    /**
     * Resumes playback. An idle player is prepared first. An ended one is moved back to the
     * default position of its current item, because C.TIME_UNSET means the item's default start.
     * Otherwise the player simply resumes.
     */
    fun player() {
        val mStateLast = player.playbackState
        if (mStateLast != Player.STATE_IDLE) {
            if (mStateLast == Player.STATE_ENDED) {
                player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
            }
        } else {
            player.prepare()
        }
        player.play()
    }

    /**
     * Accessing player here builds the player if it was never used. The lazy keeps returning this
     * released instance, so the view cannot play again after this call.
     */
    fun release() {
        player?.removeListener(this)
        player?.release()
        mIVLoading.animation?.cancel()
    }

    /**
     * Wraps the single item in an Intent so it goes through the same Intent parsing and checks as
     * createMediaItems. On an empty result it returns silently: no title is set and no player is
     * bound.
     */
    fun setUrl(data: ExoPlayInfo) {
        val intent = Intent()
        val mediaItem = ExoUtil.getMediaItem(data.mediaUri, data.title)
        IntentUtil.addToIntent(listOf(mediaItem), intent)
        mediaItems = createMediaItems(intent)
        if (mediaItems.isEmpty()) {
            return
        }
        mIVTitle.text = data.title
        binding.mPlayView.setPlayer(player)
        // false keeps the player's current position instead of resetting it.
        player.setMediaItems(mediaItems, false)
        player.prepare()
    }

    /**
     * 创建一个 rtsp 播放
     */
    fun setUrl1(data: ExoPlayInfo) {
        // The WebView is created only to read the system's default user agent and is then
        // destroyed. WebView has to be created on the UI thread.
        val m = WebView(context)
        val m1 = m.settings.userAgentString
        m.destroy()
        DefaultSocketFactory()

        // Forces RTP over TCP, sends the WebView user agent and uses a 10 second timeout.
        // mediaUri!! throws if the URI is null.
        val rtspMediaSource: RtspMediaSource = RtspMediaSource.Factory()
            .setForceUseRtpTcp(true)
            .setUserAgent(m1)
            .setTimeoutMs(10 * 1000L)
            .setDebugLoggingEnabled(true)
            .createMediaSource(MediaItem.fromUri(data.mediaUri!!))

        binding.mPlayView.setPlayer(player)

        player.setMediaSource(rtspMediaSource)
        player.playWhenReady = true
        player.prepare()
    }

    /**
     * Each overload returns a plain java.net.Socket, built with the same host, port and
     * local-address arguments it receives.
     */
    open class DefaultSocketFactory : SocketFactory() {
        override fun createSocket(): Socket {
            return Socket()
        }

        @Throws(IOException::class, UnknownHostException::class)
        override fun createSocket(host: String?, port: Int): Socket {
            return Socket(host, port)
        }

        @Throws(IOException::class)
        override fun createSocket(host: InetAddress?, port: Int): Socket {
            return Socket(host, port)
        }

        @Throws(IOException::class, UnknownHostException::class)
        override fun createSocket(
            host: String?, port: Int, localHost: InetAddress?, localPort: Int
        ): Socket {
            return Socket(host, port, localHost, localPort)
        }

        @Throws(IOException::class)
        override fun createSocket(
            address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int
        ): Socket {
            return Socket(address, port, localAddress, localPort)
        }
    }
}
