package com.garvovex.quick.edit.music.ui.activity

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener

/** Listener types of the recorder screens. */
object RecorderListeners {
    /** Gets the spectrum of each recorded frame; the recorder takes it as its FFT listener. */
    fun interface AudioDataListener : RecordFftDataListener
}
