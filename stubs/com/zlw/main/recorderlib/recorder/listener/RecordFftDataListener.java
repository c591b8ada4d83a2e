// Stand-in for ZlwAudioRecorder's RecordFftDataListener (com.zlw.main.recorderlib), which no registry serves: the spectrum of each recorded frame, on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    /** One unsigned byte per frequency bin, lowest first: 0 = -90 dB or less, 255 = full scale. */
    void onFftData(byte[] data);
}
