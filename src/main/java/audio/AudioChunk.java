/*
 * Holds a cloned block of 16-bit samples, so later caller writes don't change it, plus a read
 * count.
 */
package audio;

public final class AudioChunk {
    public final short[] data;
    public final int readSize;

    public AudioChunk(short[] bytes, int readSize) {
        this.data = bytes.clone();
        this.readSize = readSize;
    }

    public short[] getData() {
        return data;
    }

    public int getReadSize() {
        return readSize;
    }
}
