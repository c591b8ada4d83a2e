/*
 * Provides one callback object that serves several screens, with the constructor's quick value
 * choosing the behaviour for list clicks and activity results, while progress reports always go to
 * the trimmer and tab selection always goes to the main screen. A composer click toggles a note
 * cell, adds or removes that note's audio asset on the editor timeline, and then brings the stored
 * draft row in line with the adapter. A voice-screen result stops recording and decodes the chosen
 * audio to PCM through an asynchronous command. Each branch casts the activity to a concrete type,
 * so a quick value paired with the wrong activity throws ClassCastException.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.ActivityMainBinding
import com.garvovex.quick.edit.music.manager.QuickRecordManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.DecodeOrTrimCallback
import com.garvovex.quick.edit.music.utils.DeleteFileOnError
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.SoundEffects
import com.garvovex.quick.edit.music.widget.wavelibrary.utils.WaveProgressCallback
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener as TabSelectedListener
import com.garvovex.quick.edit.music.ui.activity.AdapterListeners.OnItemClickListener as Observer
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Qa11_2

//多个页面共用的回调，由 quick 区分所属页面
class ActivityCallbacks(
    private val activity: BaseActivity, private val quick: Int

) : WaveProgressCallback, Observer, ActivityResultCallback<Any>, TabSelectedListener {

    //列表项点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A quick value of 1 expects an AudioPickerActivity, and any other value expects a
        // MusicComposerActivity.
        when (quick) {
            1 -> {
                val mainActivity = activity as AudioPickerActivity
                (adapter.getItem(position) as MusicInfo?)?.let { item ->
                    UIManager.startMusicPlayActivity(mainActivity, item, false)
                }
            }

            else -> {
                val mainActivity = activity as MusicComposerActivity
                val composerAdapter = mainActivity.composerAdapter
                (composerAdapter.getItem(position) as ComposeMusicInfo?)?.let { item ->
                    //切换选中状态
                    item.isSelect = !item.isSelect

                    // The cell is redrawn at once, before any timeline work runs.
                    composerAdapter.notifyItemChanged(position)
                    if (item.isSelect) {
                        SoundEffects.play(item.note)
                        item.filePth = File(mainActivity.cacheDir, item.fileName).path
                        // The start offset is the cell's seconds value times 500 ms, so a value of
                        // 3 gives 1500 ms.
                        val startTime = item.seconds * 500L
                        item.startTime = startTime
                        // Each selection appends a new audio lane that holds this one asset. The
                        // asset is kept on the item so that deselecting can find it again.
                        item.asset = mainActivity.mEditor.timeLine.appendAudioLane().appendAudioAsset(item.filePth!!, startTime)
                    } else {
                        //item.asset全部删除
                        item.filePth = null
                        item.startTime = null
                        // Deselecting scans every lane and removes the first asset whose hashCode
                        // matches. The lane itself stays in the timeline.
                        item.asset?.let { asset ->
                            // 遍历所有音频轨道
                            for (lane in mainActivity.mEditor.timeLine.getAllAudioLane()) {
                                // 获取有效的资源索引（如果找到）
                                val index = lane?.assets?.indexOfFirst { anAsset ->
                                    // 比较资源的hashCode值
                                    anAsset.hashCode() == asset.hashCode()
                                } ?: -1
                                // indexOfFirst returns -1 when nothing matches, and the elvis
                                // gives -1 for a null lane or null assets, so both cases skip
                                // removal.
                                if (index >= 0) {
                                    // 找到资源在当前音频轨道中的索引后，将其移除
                                    lane?.removeAsset(index)
                                }
                            }
                        }
                    }
                    // The draft is looked up by its draftId column, using "0" when the activity
                    // has no draftId.
                    val mDraftDao = AppDataBase.instance.composeBeatDao
                    var instance = mDraftDao.find("draftId", mainActivity.draftId ?: "0") as ComposeBeatInfo?

                    val list = composerAdapter.items
                    // There are four outcomes. With no row and a non-empty draft, a row is
                    // inserted. With no row and an empty draft, nothing happens. With a row and an
                    // empty draft, the row is deleted. With a row and a non-empty draft, the row
                    // is updated.
                    if (instance == null) {
                        if (!mainActivity.isDraftEmpty()) {
                            // The created and updated times are the same millisecond value, and
                            // the title is a string resource followed by the current time
                            // formatted to the second.
                            val currentTime = System.currentTimeMillis()
                            mDraftDao.insert(
                                ComposeBeatInfo(
                                    currentTime,
                                    currentTime,
                                    list,
                                    mainActivity.getString(2132084081) + TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date(System.currentTimeMillis())),
                                    mainActivity.draftId,
                                    mainActivity.mEditor.timeLine.duration
                                )
                            )
                        }
                    } else {
                        if (mainActivity.isDraftEmpty()) {
                            mDraftDao.delete(instance)
                        } else {
                            // The adapter's own items list is stored, so the draft records the
                            // selection state of every cell, not just the clicked one.
                            instance.list = list
                            instance.updateTime = System.currentTimeMillis()
                            instance.draftDuration = mainActivity.mEditor.timeLine.duration
                            mDraftDao.update(instance)
                        }
                    }

                }
            }
        }
    }

    /**
     * This always returns true and passes the fraction through as a Float, so 0.25 becomes 0.25f
     * on progressLoading.
     */
    override fun reportProgress(fraction: Double): Boolean {
        return true.also { (activity as MusicTrimmerActivity).progressLoading.value = fraction.toFloat() }
    }

    /**
     * Home, mine and settings map to pager pages 0, 1 and 2, switched without animation. Any other
     * item id leaves the pager alone but still returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val mainActivity = activity as MainActivity
        var flag = true
        when (item.itemId) {
            R.id.tab_home -> {
                (mainActivity.binding as ActivityMainBinding).viewPager.setCurrentItem(0, false)
            }

            R.id.tab_mine -> {
                // The mine page opens and its loader refreshes only when every permission in the
                // list is already held.
                if (Qa11_2.hasAllPermissions(*mainActivity.permissions.toTypedArray())) {
                    (mainActivity.binding as ActivityMainBinding).viewPager.setCurrentItem(1, false)
                    mainActivity.pageLoader.refreshWhenReady()
                } else {
                    // If any permission is missing, a request is made with two string resources,
                    // and MainActivityInitAction mode 8 runs once access is granted.
                    mainActivity.permissionManager.request(mainActivity.permissions,
                        mainActivity.getString(2132084202),
                        mainActivity.getString(2132083882),
                        onGranted = MainActivityInitAction(mainActivity, 8)::invoke
                    )
                    // Returning false tells the navigation bar not to show this tab as selected
                    // while permission is pending.
                    flag = false
                }
            }

            R.id.tab_settings -> {
                (mainActivity.binding as ActivityMainBinding).viewPager.setCurrentItem(2, false)
            }
        }
        return flag
    }


    override fun onActivityResult(result: Any) {
        when (quick) {
            2 -> {
                val activity = activity as FileManagerActivity
                // onPermissionResult runs whether or not access was granted.
                activity.onPermissionResult()
                // The media-list refresh event and the file refresh happen only when all-files
                // access was granted.
                if (Qa11_2.hasAllFilesAccess()) {
                    LiveEventBus.get("REFRESH_MEDIA_LIST", Any::class.java).post(0)
                    activity.refreshFiles()
                }
            }

            else -> {
                val activity = activity as VoiceModulationActivity
                // The voice screen expects an ActivityResult here, and only RESULT_OK goes on.
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = result.data
                    val selectedProductionBean = intent?.getParcelableExtra<MusicInfo>("itemData")
                    // Recording stops on any OK result, even when the intent carries no item.
                    QuickRecordManager.stopRecord()
                    // 处理选中的音频
                    if (selectedProductionBean != null) {
                        val flowUpCallBack = MusicEditCallback(selectedProductionBean, 5)
                        val progressCallBack = VoiceModulationCallbacks(activity, 0)
                        activity.showLoading.value = true
                        // When the track has no duration, 1 is passed to the command instead.
                        val duration = selectedProductionBean.duration ?: 1L
                        val path = selectedProductionBean.path
                        // Error mode 0 and success mode 1 wrap their inner callbacks, and onError
                        // is also handed to the success handler.
                        val onError = PcmDecodeCallback(progressCallBack, activity, 0)
                        val onSuccess = PcmDecodeCallback(flowUpCallBack, activity, 1)
                        // A null, empty or whitespace-only path gives a null file, which takes the
                        // error branch.
                        val file = path?.trim()?.takeIf { it.isNotEmpty() }?.let { File(it) }
                        if (file != null && MediaUtils.isNonEmptyFile(file)) {
                            // 先将输入音频解码为 PCM（44100Hz、双声道、s16le）
                            val pcmFile = File(activity.cacheDir, "pcm_" + System.currentTimeMillis() + ".pcm")
                            val pcmPath = pcmFile.path
                            // These are ffmpeg-form arguments. -y overwrites the output, and the
                            // input is resampled to 44100 Hz stereo with raw 16-bit little-endian
                            // samples.
                            val command = arrayOf(
                                "-y", "-i", file.path, "-ar", "44100", "-ac", "2",
                                "-f", "s16le", "-acodec", "pcm_s16le", pcmPath
                            )
                            // Both handlers get the PCM file. The error handler gets it so output
                            // is removed on failure, and the success handler also gets its path.
                            Qa11_2.executeCommandAsync(
                                command, duration, null,
                                DeleteFileOnError(pcmFile, onError, 1),
                                DecodeOrTrimCallback(pcmFile, onSuccess, pcmPath, onError, 0)
                            )
                        } else {
                            // This path reports the error straight away, without starting a
                            // command.
                            onError.invoke("PCM 解码输入文件不存在或为空")
                        }
                    }

                }
            }
        }

    }
}
