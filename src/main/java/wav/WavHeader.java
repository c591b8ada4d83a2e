/*
 * Builds a PCM WAV (RIFF) header from the total file size, sample rate, channel count and bits per
 * sample. The constructor derives the byte rate, block alignment and data size once. getHeader
 * then joins the RIFF, fmt and data chunk fields in order with ByteUtils.merge.
 */
package wav;

import ReflectUtil.ByteUtils;

public final class WavHeader {
    public final short bitsPerSample;

    public final int byteRate;

    public final short blockAlign;

    public final short channels;

    public final int totalSize;

    public final int dataSize;

    public final int sampleRate;

    public WavHeader(int totalSize, int sampleRate, short channels, short sampleBit) {
        this.totalSize = totalSize;
        this.channels = channels;
        this.sampleRate = sampleRate;
        // Computed as (sampleRate * bits) / 8 * channels: 44100 Hz, 16-bit stereo gives 705600 / 8
        // = 88200, then 88200 * 2 = 176400.
        byteRate = sampleRate * sampleBit / 8 * channels;
        // Bytes per frame across all channels: two channels of 16 bits give 4.
        blockAlign = (short) (channels * sampleBit / 8);
        bitsPerSample = sampleBit;
        // Takes the 44 header bytes off totalSize, so totalSize means the whole file: a 1044-byte
        // file holds 1000 data bytes.
        dataSize = totalSize - 44;
    }

    /**
     * 写入wav文件头
     */
    public byte[] getHeader() {
        //wav文件头大小为44字节的
        byte[] header = ByteUtils.merge("RIFF".getBytes(), ByteUtils.intToBytes(totalSize - 8));
        // The RIFF size just written, totalSize - 8, counts everything after the tag and that
        // field; for 1044 bytes it is 1036.
        header = ByteUtils.merge(header, "WAVE".getBytes());
        // The fmt tag keeps its trailing space because chunk IDs are exactly four bytes.
        header = ByteUtils.merge(header, "fmt ".getBytes());
        // fmt_ chunk
        header = ByteUtils.merge(header, ByteUtils.intToBytes(16));
        /*一个标志数据格式的short值。针对PCM文件，它的值为0x0001；如果该值不为0x0001，则说明数据中有压缩。
        这个值为1时，表示数据为线性PCM编码*/
        header = ByteUtils.merge(header, ByteUtils.shortToBytes((short) 1));
        // 通道数
        header = ByteUtils.merge(header, ByteUtils.shortToBytes(channels));
        // 采样率
        header = ByteUtils.merge(header, ByteUtils.intToBytes(sampleRate));
        // 每秒播放字节数
        header = ByteUtils.merge(header, ByteUtils.intToBytes(byteRate));
        // 数据块对齐单位(每个采样需要的字节数)
        header = ByteUtils.merge(header, ByteUtils.shortToBytes(blockAlign));
        // Bits per sample closes the 16-byte fmt body: format, channels, rate, byte rate, align
        // and bits make 2+2+4+4+2+2.
        header = ByteUtils.merge(header, ByteUtils.shortToBytes(bitsPerSample));
        header = ByteUtils.merge(header, "data".getBytes());
        // The data size comes from totalSize as given at construction, so it is right only if the
        // final length was known then.
        header = ByteUtils.merge(header, ByteUtils.intToBytes(dataSize));
        return header;
    }
}
