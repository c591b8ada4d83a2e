/*
 * Starts the app's screens and the audio editor, putting on each Intent the extras the target
 * screen reads. Almost every launcher goes through open, which adds FLAG_ACTIVITY_NEW_TASK when
 * the context is not an Activity. Starting an activity from a non-Activity context needs that
 * flag. Tool screens for an existing file receive the MusicInfo through openTool, and
 * startMoreToEdit picks one of these launchers from a MusicTools type. The object also stops
 * MPlayer playback and builds the settings Intent for file-access permission.
 */
package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo
import com.garvovex.quick.edit.music.bean.MUSIC_FROM
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.ui.activity.*
import com.garvovex.quick.exoplayer.activity.QuickExoPlayerActivity
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity

/**
 * Calls invoke with the same item, synchronously on the caller's thread.
 */
fun LifecycleOwner.covertFileType(
    item: MusicInfo,
    progressStatus: (MusicInfo) -> Unit,
    invoke: (MusicInfo) -> Unit,
) {
    invoke.invoke(item)
}

/**
 * Opens the app's screens with the extras each screen reads. A tool screen gets the chosen file as
 * the Parcelable extra "data".
 */
object UIManager {

    /**
     * Extras are applied first, and the task flag only when the receiver is not an Activity. An
     * Activity receiver starts the screen in its own task.
     */
    private fun Context.open(target: Class<*>, extras: Intent.() -> Unit = {}) {
        startActivity(Intent(this, target).apply {
            extras()
            if (this@open !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * The paths go under "pathList". Any Context works here, because open supplies the new-task
     * flag when needed.
     */
    @JvmStatic
    fun startQuickLaunchActivity(context: Context, pathList: ArrayList<String>) =
        context.open(QuickLaunchActivity::class.java) { putStringArrayListExtra("pathList", pathList) }

    /**
     * A null pathList is still put under "pathList".
     */
    @JvmStatic
    fun startMainActivityWithPathList(activity: Activity, pathList: ArrayList<String>?) =
        activity.open(MainActivity::class.java) { putStringArrayListExtra("pathList", pathList) }

    /**
     * The caller's type string goes under "from".
     */
    @JvmStatic
    fun startSelectAudio(context: Context, type: String) =
        context.open(AudioPickerActivity::class.java) { putExtra("from", type) }

    @JvmStatic
    fun startRecordingActivity(context: Context) = context.open(AudioRecorderActivity::class.java)

    @JvmStatic
    fun startWhineActivity(context: Context, type: String) =
        context.open(VoiceModulationActivity::class.java) { putExtra("from", type) }

    @JvmStatic
    fun startSelectVideoActivity(context: Context) = context.open(VideoExtractActivity::class.java)

    @JvmStatic
    fun startNoiseMeasurementActivity(context: Context) = context.open(NoiseMeterActivity::class.java)

    @JvmStatic
    fun startMetronomeActivity(context: Context) = context.open(MetronomeActivity::class.java)

    /**
     * The draft, including null, is always put under "draftData".
     */
    @JvmStatic
    @JvmOverloads
    fun startComposeMusicActivity(context: Context, draftData: ComposeBeatInfo? = null) =
        context.open(MusicComposerActivity::class.java) { putExtra("draftData", draftData) }

    @JvmStatic
    fun startAIVoiceActivity(context: Context) = context.open(VoiceAIActivity::class.java)

    @JvmStatic
    fun startLocalFileManagerActivity(context: Context) = context.open(FileManagerActivity::class.java)

    @JvmStatic
    fun startDraftActivity(context: Context) = context.open(DraftActivity::class.java)

    @JvmStatic
    fun startRecordingListActivity(activity: Activity) = activity.open(RecordingsListActivity::class.java)

    @JvmStatic
    fun startFileCovertActivity(activity: Activity) = activity.open(FileConverterActivity::class.java)

    @JvmStatic
    fun startMediaPlayerActivity(context: Context) = context.open(MediaPlayerActivity::class.java)

    /**
     * Delegates to the player's own start method, so open's flag handling does not apply here.
     */
    @JvmStatic
    fun startVideoPlayer(context: Context, path: String?, name: String?) =
        QuickExoPlayerActivity.start(context, path, name)

    /**
     * The page address and its title go under "url" and "title".
     */
    @JvmStatic
    fun starWebActivity(requireContext: Context, url: String, title: String) =
        requireContext.open(BaseWebActivity::class.java) {
            putExtra("url", url)
            putExtra("title", title)
        }

    /** Plays a file the app has just made; the player offers to save a copy. */
    @JvmStatic
    fun startMusicPlayActivity(context: Context, path: String) =
        startMusicPlayActivity(context, MusicInfo().apply { covertMusicInfo(path) }, true)

    /**
     * The "confirm" flag travels with the MusicInfo. The single-path overload always sets it to
     * true.
     */
    @JvmStatic
    fun startMusicPlayActivity(context: Context, info: MusicInfo, confirm: Boolean) =
        context.open(AudioPlayerActivity::class.java) {
            putExtra("data", info)
            putExtra("confirm", confirm)
        }

    /**
     * Unlike the tool screens, this editor reads the file under "musicFile" and also gets the
     * kgmOrNcm flag.
     */
    @JvmStatic
    fun startChangeMusic(activity: Activity, info: MusicInfo, kgmOrNcm: Boolean) =
        activity.open(MusicEditorActivity::class.java) {
            putExtra("musicFile", info)
            putExtra("kgmOrNcm", kgmOrNcm)
        }

    /**
     * Requires an Activity, so tool screens always open in the caller's task.
     */
    private fun Activity.openTool(target: Class<*>, info: MusicInfo) = open(target) { putExtra("data", info) }

    @JvmStatic
    fun startSpeedPitchActivity(activity: Activity, info: MusicInfo) = activity.openTool(SpeedPitchActivity::class.java, info)

    @JvmStatic
    fun startAudioReverseActivity(activity: Activity, info: MusicInfo) = activity.openTool(AudioReverseActivity::class.java, info)

    @JvmStatic
    fun startMusicNoiseReductionActivity(activity: Activity, info: MusicInfo) =
        activity.openTool(AudioNoiseReducerActivity::class.java, info)

    @JvmStatic
    fun startMusicSeparationActivity(activity: Activity, info: MusicInfo) =
        activity.openTool(AudioSeparatorActivity::class.java, info)

    @JvmStatic
    fun startChangeVolumeActivity(activity: Activity, info: MusicInfo) = activity.openTool(VolumeAdjustActivity::class.java, info)

    @JvmStatic
    fun startFadeInFadeOutActivity(activity: Activity, info: MusicInfo) = activity.openTool(AudioFadeActivity::class.java, info)

    @JvmStatic
    fun startCutMusicTimeActivity(activity: Activity, info: MusicInfo) = activity.openTool(MusicTrimmerActivity::class.java, info)

    /**
     * Only the path string is sent, under "path", not the whole MusicInfo.
     */
    @JvmStatic
    fun startSpaceRenderActivity(activity: Activity, info: MusicInfo) =
        activity.open(SpatialAudioRenderActivity::class.java) { putExtra("path", info.path) }

    @JvmStatic
    fun startAudioMetadataActivity(activity: Activity, info: MusicInfo) = activity.openTool(AudioMetadataActivity::class.java, info)

    @JvmStatic
    fun startLyricActivity(activity: Activity, info: MusicInfo) = activity.openTool(LyricMakeActivity::class.java, info)

    /**
     * Opens the tool that tools.type names for a file the user already has.
     */
    @JvmStatic
    fun startMoreToEdit(activity: Activity, info: MusicInfo, tools: MusicTools) {
        // MAIN wraps the file in a one-item AudioInfo list named after info.filename, for the
        // multitrack editor. CHANGE_MUSIC always passes kgmOrNcm as false. Any type not listed
        // opens nothing.
        when (tools.type) {
            MUSIC_FROM.MAIN -> startEditView(activity, arrayListOf(AudioInfo(info.path).apply { setAudioName(info.filename) }))
            MUSIC_FROM.CHANGE_MUSIC -> startChangeMusic(activity, info, false)
            MUSIC_FROM.DURATION_CAPTURE -> startCutMusicTimeActivity(activity, info)
            MUSIC_FROM.EXTRACT_VOICE_MUSIC -> startMusicSeparationActivity(activity, info)
            MUSIC_FROM.VOLUME_MUSIC -> startChangeVolumeActivity(activity, info)
            MUSIC_FROM.SPACE_RENDER -> startSpaceRenderActivity(activity, info)
            MUSIC_FROM.FADE_IN_MUSIC -> startFadeInFadeOutActivity(activity, info)
            MUSIC_FROM.NOISE_REDUCTION_MUSIC -> startMusicNoiseReductionActivity(activity, info)
            MUSIC_FROM.AUDIO_METADATA -> startAudioMetadataActivity(activity, info)
            MUSIC_FROM.LYRIC_MAKE -> startLyricActivity(activity, info)
            MUSIC_FROM.SPEED_AND_PITCH -> startSpeedPitchActivity(activity, info)
            MUSIC_FROM.UPEND -> startAudioReverseActivity(activity, info)
        }
    }

    /** The multitrack editor, with the chosen files on its first lanes. */
    @JvmStatic
    fun startEditView(context: Context, list: ArrayList<AudioInfo>) =
        context.open(AudioClipsActivity::class.java) { putExtra(AudioClipsActivity.EXTRA_AUDIO_LIST, list) }

    /** The multitrack editor, reopening a saved draft. */
    @JvmStatic
    fun startEditView(context: Context, draftId: String) =
        context.open(AudioClipsActivity::class.java) { putExtra(AudioClipsActivity.EXTRA_DRAFT_ID, draftId) }

    /**
     * Only forwards to MPlayer.stop, so callers need no reference to the player.
     */
    @JvmStatic
    fun stopMusicPlay() = MPlayer.stop()

    /**
     * Where the user grants what deleting and renaming need: all-files access from Android 11, the
     * app's settings page before it.
     */
    @JvmStatic
    fun getDeleteIntent(context: Context): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both branches point at this app's own entry through its package URI.
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${context.packageName}"))
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        }
}
