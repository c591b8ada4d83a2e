/*
 * Reads an 8-byte chunk header by peeking into a reusable DataReader buffer, so the input's read
 * position is left where it was. The first int becomes version and the last four bytes,
 * byte-swapped and kept unsigned, become durationMs.
 */
package common;

import parser.DataReader;

import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;

import java.io.IOException;

public final class Header {

    public final int version;
    public final long durationMs;

    public Header(int version) {
        // Negative versions clamp to 0.
        this.version = Math.max(version, 0);
        // Math.max of two constants always yields 120000, so this constructor fixes durationMs at
        // two minutes.
        this.durationMs = Math.max(120_000L, 0L);
    }

    //reader就是 reusable byte buffer
    public static Header readHeader(DefaultExtractorInput input, DataReader reader) throws IOException {
        input.peekFully(reader.buffer, 0, 8);//数据读到了
        // Rewinds the reader so readInt starts at byte 0 of the freshly peeked data.
        reader.setPosition(0);
        int version = reader.readInt();//返回int表示
        // The 8-byte chunk header ends in a 4-byte little-endian unsigned size.
        long durationMs = Integer.reverseBytes(reader.readInt()) & 0xFFFFFFFFL;
        return new Header(version, durationMs);
    }

    /**
     * Unlike the one-argument constructor, keeps both values exactly as given, with no clamping.
     */
    public Header(int originalId, long durationMs) {
        this.version = originalId;
        this.durationMs = durationMs;
    }

}
