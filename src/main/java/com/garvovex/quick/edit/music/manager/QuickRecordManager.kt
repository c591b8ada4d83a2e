/*
 * Wraps the recorder library's single RecordManager instance so many parts of the app can observe
 * one recording. Each of the three listener kinds is kept in its own set, and the manager installs
 * one callback per kind when this object is first used. Each callback relays every event to the
 * current members of its set. Starting goes through RecordService.startRecording, while pause,
 * resume and stop send an Intent to RecordService carrying an action_type code. Every control call
 * needs the recorder's context: when it is null, pause, resume and stop do nothing and start only
 * logs.
 */
package com.garvovex.quick.edit.music.manager

import com.zlw.main.recorderlib.recorder.listener.RecordStateListener as RecordStateCallback
import android.content.Intent
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

object QuickRecordManager {
    /**
     * These are copy-on-write sets. Adding the same listener twice keeps one entry, and each relay
     * loop walks a snapshot, so a listener may add or remove listeners during a dispatch without
     * disturbing that loop.
     */
    val recordStateListener = CopyOnWriteArraySet<RecordStateCallback>()

    val recordResultListener = CopyOnWriteArraySet<RecordResultListener>()

    val recordFftDataListener = CopyOnWriteArraySet<RecordFftDataListener>()

    // Single recorder callbacks fan out to every registered listener
    val recordManager = com.zlw.main.recorderlib.RecordManager.getInstance().apply {
        // These setters run once, inside apply, when the object is first touched. Registering
        // listeners later only changes the sets that these relays read.
        setRecordStateListener(object : RecordStateCallback {
            override fun onStateChange(state: RecordState?) {
                recordStateListener.forEach {
                    it.onStateChange(state)
                }
            }

            override fun onError(error: String?) {
                recordStateListener.forEach {
                    it.onError(error)
                }
            }
        })
        setRecordResultListener(object : RecordResultListener {
            override fun onResult(file: File?) {
                recordResultListener.forEach {
                    it.onResult(file)
                }
            }
        })
        setRecordFftDataListener(object : RecordFftDataListener {
            override fun onFftData(data: ByteArray?) {
                recordFftDataListener.forEach {
                    it.onFftData(data)
                }
            }
        })
    }

    fun addRecordFftDataListener(listener: RecordFftDataListener) {
        recordFftDataListener.add(listener)
    }

    fun addRecordResultListener(listener: RecordResultListener) {
        recordResultListener.add(listener)
    }

    fun addRecordStateListener(listener: RecordStateCallback) {
        recordStateListener.add(listener)
    }

    // The format can only be changed while the recorder is idle
    fun changeFormat(recordFormat: RecordConfig.RecordFormat?): Boolean {
        // The state is read from RecordService rather than from recordManager. When the format is
        // refused, the caller gets false and the config is left as it was.
        return if (RecordService.getState() == RecordState.IDLE) {
            RecordService.getRecordConfig().setFormat(recordFormat)
            true
        } else {
            false
        }
    }

    val recordState: RecordState
        get() = recordManager.state

    fun pauseRecord() {
        // Pausing a recorder that is already paused sends nothing. Resume below has no matching
        // check and sends its intent whenever a context exists.
        if (recordState != RecordState.PAUSE) {
            val context = recordManager.context
            if (context != null) {
                val intent = Intent(context, RecordService::class.java)
                // 4 = pause
                intent.putExtra("action_type", 4)
                context.startService(intent)
            }
        }
    }

    fun removeRecordFftDataListener(listener: RecordFftDataListener) {
        recordFftDataListener.remove(listener)
    }

    fun removeRecordResultListener(listener: RecordResultListener) {
        recordResultListener.remove(listener)
    }

    fun removeRecordStateListener(listener: RecordStateCallback) {
        recordStateListener.remove(listener)
    }

    fun resumeRecord() {
        val context = recordManager.context
        if (context != null) {
            val intent = Intent(context, RecordService::class.java)
            // 3 = resume
            intent.putExtra("action_type", 3)
            context.startService(intent)
        }
    }

    fun setDenoise(denoise: Boolean) {
        recordManager.setDenoise(denoise)
    }

    fun startRecord() {
        // Without a context from the library's initialisation the recording cannot start, so only
        // an error is logged and no listener is told.
        if (recordManager.context == null) {
            android.util.Log.e("QaCore", "\u672a\u8fdb\u884c\u521d\u59cb\u5316")
        } else {
            android.util.Log.i("QaCore", "start...")
            RecordService.startRecording(recordManager.context)
        }
    }

    fun stopRecord() {
        // Skipped when the recorder already reports STOP, so a second stop call sends no further
        // intent once that state is reached.
        if (recordState != RecordState.STOP) {
            val context = recordManager.context
            if (context != null) {
                val intent = Intent(context, RecordService::class.java)
                // 2 = stop
                intent.putExtra("action_type", 2)
                context.startService(intent)
            }
        }
    }
}
