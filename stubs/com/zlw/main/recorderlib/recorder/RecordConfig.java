// Stand-in for ZlwAudioRecorder's RecordConfig (com.zlw.main.recorderlib), which no registry serves: the file format of the next recording (audio is 16 kHz mono 16-bit PCM).
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    private RecordFormat format = RecordFormat.WAV;

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public enum RecordFormat {
        /** PCM with a 44-byte RIFF header. */
        WAV,
        /** The bare little-endian samples. */
        PCM
    }
}
