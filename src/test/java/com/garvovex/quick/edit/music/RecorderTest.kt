package com.garvovex.quick.edit.music

import android.app.Activity
import com.garvovex.quick.edit.music.AudioCheck.idleUntil
import com.garvovex.quick.edit.music.base.BaseApplication
import com.garvovex.quick.edit.music.manager.QuickRecordManager
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import java.io.File
import kotlin.math.PI
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** The recorder's engine: the app's QuickRecordManager through RecordManager to the recording service. */
@RunWith(AppTestRunner::class)
class RecorderTest {

    @After
    fun microphoneOff() = ShadowAudioRecord.clearSource()

    @Test
    fun microphoneIsRecordedIntoAWav() {
        // The microphone: a 440 Hz tone at a quarter of full scale, delivered in real time.
        var phase = 0L
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) data[offset + i] = (8192 * sin(2 * PI * 440 * phase++ / 16000)).toInt().toShort()
                Thread.sleep(size * 1000L / 16000)
                return size
            }
        })
        // What the launch screen does once the user agreed to the privacy terms.
        BaseApplication.initSdk(Robolectric.buildActivity(Activity::class.java).setup().get())
        var take: File? = null
        val result = RecordResultListener { take = it }
        QuickRecordManager.addRecordResultListener(result)

        QuickRecordManager.startRecord()
        runService()
        Thread.sleep(1500)
        QuickRecordManager.stopRecord()
        runService()
        idleUntil { take != null }
        QuickRecordManager.removeRecordResultListener(result)

        val wav = take!!
        println("recorded ${wav.name}: ${AudioCheck.probe(wav, "stream=codec_name,sample_rate,channels")} " +
            "${AudioCheck.durationMs(wav)} ms, ${AudioCheck.meanVolume(wav, 0.0, 1.0)} dB")
        assertEquals("pcm_s16le,16000,1", AudioCheck.probe(wav, "stream=codec_name,sample_rate,channels"))
        assertTrue(AudioCheck.durationMs(wav) in 1000..3000)
        // A sine at a quarter of full scale: -12 dB peak, -15 dB mean.
        assertEquals(-15.0, AudioCheck.meanVolume(wav, 0.0, 1.0), 1.0)
    }

    /** The device's part: the service the app started runs the command it was sent. */
    private fun runService() {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
    }
}
