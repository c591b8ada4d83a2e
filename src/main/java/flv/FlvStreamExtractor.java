/*
 * Parses an FLV byte stream into audio and video samples with a resumable state machine. read
 * steps through the file header, the four-byte gaps between tags, each tag header and each tag
 * body, and returns after every consumed tag so the caller can call it again. Audio and video
 * bodies go to per-track readers created from the header flags. Script tags feed a metadata reader
 * whose duration and keyframe tables decide which seek map is published and how sample timestamps
 * are offset. sniff only peeks, seek only resets the state, and init must supply the output before
 * read runs.
 */
package flv;

import check.Assertions2;

import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;
import com.oplus.tbl.exoplayer2.extractor.ExtractorInput;

import extract.MediaExtractor;
import extract.OutputSink;
import extract.PositionHolder;
import extract.SeekMap2;
import extract.SeekPointMap;

import java.io.IOException;

import util.DataReader;

public final class FlvStreamExtractor implements MediaExtractor {
    /**
     * Each reader is created at most once, when a header read calls for its track. Otherwise it
     * stays null and tags of its type are skipped unread.
     */
    public AudioTagReader audioReader;
    public VideoTagReader videoReader;
    public OutputSink output;

    /**
     * Four-byte scratch that sniff peeks into; read never uses it.
     */
    public final DataReader scriptData;

    /**
     * Set once a reader reports a written sample; until then timestamps are not shifted by
     * timeOffsetUs.
     */
    public boolean firstSampleRead;
    /**
     * Allows at most one seek map over the extractor's life, since seek never clears it.
     */
    public boolean seekMapSent;
    /**
     * Holds one of the STATE_ constants; read loops on it until a tag is consumed or input ends.
     */
    public int state;
    /**
     * Decoded from the last tag header; tagTimestamp holds microseconds.
     */
    public int tagType;
    public int tagDataSize;
    public long tagTimestamp;
    /**
     * Added to tagTimestamp once firstSampleRead is set. It is zero when metadata gave a duration,
     * otherwise minus the first sample's tag time so output starts at zero.
     */
    public long timeOffsetUs;
    /**
     * Bytes to skip in STATE_SKIPPING_TO_TAG_HEADER; seek clears it.
     */
    public int pendingSkip;

    // Temporary buffers
    public final DataReader headerBuffer = new DataReader(9);
    /**
     * Holds one tag header; only the type, size and timestamp fields are decoded.
     */
    public final DataReader tagHeaderBuffer = new DataReader(11);
    /**
     * Grown by readTagPayload and reused for every tag body.
     */
    public final DataReader tagDataBuffer = new DataReader();
    public final ScriptTagReader metadataReader = new ScriptTagReader();
    /**
     * Bit 0 forces both readers on and is passed to VideoTagReader, where it lets later AVC
     * sequence headers replace the first.
     */
    public final int flags;

    /** Creates a new extractor. */
    public FlvStreamExtractor(int flags) {
        scriptData = new DataReader(4);
        // Parsing starts at the nine-byte file header.
        state = STATE_READING_FLV_HEADER;
        this.flags = flags;
    }

    // Extractor implementation.

    @Override
    public final void init(OutputSink output) {
        this.output = output;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // Each peekFully continues from the peek position left by the one before; offset 0 refers
        // to the scratch array. The first three bytes must match FLV_TAG.
        input.peekFully(scriptData.data, /* offset= */ 0, /* length= */ 3);
        scriptData.setPosition(0);
        if (scriptData.readUnsignedInt24() != FLV_TAG) {
            return false;
        }

        input.peekFully(scriptData.data, /* offset= */ 0, /* length= */ 2);
        scriptData.setPosition(0);
        // The low byte of these two is the flags byte. 0xFA masks every bit except audio (0x04)
        // and video (0x01), so any other set bit rejects the stream.
        if ((scriptData.readUnsignedShort() & 0xFA) != 0) {
            return false;
        }

        input.peekFully(scriptData.data, /* offset= */ 0, /* length= */ 4);
        scriptData.setPosition(0);
        int dataOffset = scriptData.readInt();

        // Jumps to the header's data offset, where the first previous-tag-size field must read
        // zero; offset 9 puts it straight after a standard header.
        input.resetPeekPosition();
        input.advancePeekPosition(dataOffset);
        input.peekFully(scriptData.data, /* offset= */ 0, /* length= */ 4);
        scriptData.setPosition(0);
        return scriptData.readInt() == 0;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Fails fast if init has not supplied the output.
        Assertions2.checkNotNull(output);

        // Header reads and skips keep looping. Every exit returns RESULT_END_OF_INPUT, returns
        // RESULT_CONTINUE after a consumed tag, or throws.
        while (true) {
            switch (state) {
                case STATE_READING_FLV_HEADER:
                    // With end of input allowed, readFully returns false only when the stream ends
                    // before the first byte.
                    if (!input.readFully(headerBuffer.data, 0, FLV_HEADER_SIZE, true)) {
                        // We've reached the end of the stream.
                        return RESULT_END_OF_INPUT;
                    }
                    headerBuffer.setPosition(0);
                    headerBuffer.skipBytes(4); // Skip to the flags byte.
                    int flags = headerBuffer.readUnsignedByte();
                    // Bit 0 of the extractor flags enables both readers regardless of the header flags.
                    boolean hasAudio = (this.flags & 1) != 0 || (flags & 0x04) != 0;
                    boolean hasVideo = (this.flags & 1) != 0 || (flags & 0x01) != 0;
                    // The null checks keep a header re-read after a seek to 0 from creating
                    // duplicate tracks.
                    if (hasAudio && audioReader == null) {
                        audioReader = new AudioTagReader(output.track(TAG_TYPE_AUDIO, 1));
                    }
                    if (hasVideo && videoReader == null) {
                        videoReader = new VideoTagReader(output.track(TAG_TYPE_VIDEO, 2), this.flags);
                    }
                    // endTracks runs on every header read, even when no reader exists.
                    output.endTracks();
                    // Skip the rest of the header and the 4 bytes that follow it.
                    pendingSkip = headerBuffer.readInt() - FLV_HEADER_SIZE + 4;
                    // A standard data offset of 9 gives 9 - 9 + 4 = 4, skipping just the first
                    // previous-tag-size field.
                    state = STATE_SKIPPING_TO_TAG_HEADER;
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    // After a seek to a tag position this is zero, so the tag header is read at
                    // once.
                    input.skipFully(pendingSkip);
                    pendingSkip = 0;
                    state = STATE_READING_TAG_HEADER;
                    break;
                case STATE_READING_TAG_HEADER:
                    if (!input.readFully(
                            tagHeaderBuffer.data, 0, TAG_HEADER_SIZE, true)) {
                        return RESULT_END_OF_INPUT;
                    }
                    tagHeaderBuffer.setPosition(0);
                    tagType = tagHeaderBuffer.readUnsignedByte();
                    tagDataSize = tagHeaderBuffer.readUnsignedInt24();
                    tagTimestamp = tagHeaderBuffer.readUnsignedInt24();
                    // The extra byte supplies bits 24-31 of the millisecond time; lower bits 100
                    // with that byte 0 give 100 * 1000 = 100000 us.
                    tagTimestamp = (tagHeaderBuffer.readUnsignedByte() << 24 | tagTimestamp) * 1000L;
                    tagHeaderBuffer.skipBytes(3); // Skip the rest of the tag header.
                    state = STATE_READING_TAG_DATA;
                    break;
                case STATE_READING_TAG_DATA:
                    long timestampUs;
                    // Before the first sample, a stream without a known duration starts at zero,
                    // while one with metadata keeps its absolute tag time.
                    if (firstSampleRead) {
                        timestampUs = timeOffsetUs + tagTimestamp;
                    } else if (metadataReader.durationUs == TIME_UNSET) {
                        timestampUs = 0;
                    } else {
                        timestampUs = tagTimestamp;
                    }
                    // Decides whether read returns after this tag; skipped tags let the loop go on
                    // to the next one without returning.
                    boolean wasConsumed = true;
                    boolean wasSampleOutput = false;
                    if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
                        // A media tag seen before usable script metadata publishes an unseekable
                        // map of unknown duration, which stops later script tags from being
                        // parsed.
                        maybeOutputSeekMap();
                        // The input is cast here, so it must be a DefaultExtractorInput. The
                        // payload buffer is shared and valid only until the next tag.
                        DataReader audioPayload = readTagPayload((DefaultExtractorInput) input);
                        // With &&, the sample step runs only when the header step accepts the tag.
                        wasSampleOutput = audioReader.q_fx_11(audioPayload)
                                && audioReader.q_fx_10(timestampUs, audioPayload);
                    } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
                        maybeOutputSeekMap();
                        DataReader videoPayload = readTagPayload((DefaultExtractorInput) input);
                        wasSampleOutput = videoReader.q_fx_11(videoPayload)
                                && videoReader.q_fx_10(timestampUs, videoPayload);
                    } else if (tagType == TAG_TYPE_SCRIPT_DATA && !seekMapSent) {
                        DataReader scriptTagPayload = readTagPayload((DefaultExtractorInput) input);
                        metadataReader.q_fx_10(timestampUs, scriptTagPayload);
                        long mediaDurationUs = metadataReader.durationUs;
                        // Without a duration no map is sent here, so the first media tag sends the
                        // unseekable one instead.
                        if (mediaDurationUs != TIME_UNSET) {
                            output.seekMap(
                                    new SeekPointMap(
                                            metadataReader.keyFramePositions,
                                            metadataReader.keyFrameTimesUs,
                                            mediaDurationUs));
                            seekMapSent = true;
                        }
                    } else {
                        input.skipFully(tagDataSize);
                        wasConsumed = false;
                    }
                    // Only the first written sample fixes the offset. With no duration and a first
                    // sample at 5000000 us, a later tag at 5040000 us comes out at 40000 us.
                    if (!firstSampleRead && wasSampleOutput) {
                        firstSampleRead = true;
                        long duration = metadataReader.durationUs;
                        timeOffsetUs = duration == TIME_UNSET ? -tagTimestamp : 0;
                    }
                    pendingSkip = 4; // Skip 4 bytes before the next tag header.
                    state = STATE_SKIPPING_TO_TAG_HEADER;
                    if (wasConsumed) {
                        return RESULT_CONTINUE;
                    }
                    break;
                default:
                    // Reached only if state holds a value outside the four STATE_ constants.
                    throw new IllegalStateException();
            }
        }
    }

    /** Sets the current read position within the stream. */
    @Override
    public final void seek(long position, long timeUs) {
        // Position 0 re-reads the file header and re-derives the time offset. Any other position
        // is taken as the start of a tag header and keeps timeOffsetUs.
        if (position == 0) {
            state = STATE_READING_FLV_HEADER;
            firstSampleRead = false;
        } else {
            state = STATE_SKIPPING_TO_TAG_HEADER;
        }
        pendingSkip = 0;
    }

    @Override
    public final void release() {}

    /**
     * Sends the fallback map at most once; read calls it before each media tag.
     */
    public final void maybeOutputSeekMap() {
        if (!seekMapSent) {
            output.seekMap(new SeekMap2(TIME_UNSET));
            seekMapSent = true;
        }
    }

    public final DataReader readTagPayload(DefaultExtractorInput input) throws IOException {
        // Grows to the larger of double the capacity or the tag size; capacity 100 becomes 200 for
        // a 150-byte tag and 500 for a 500-byte tag.
        if (tagDataSize > tagDataBuffer.data.length) {
            tagDataBuffer.reset(new byte[Math.max(tagDataBuffer.data.length * 2, tagDataSize)], 0);
        } else {
            tagDataBuffer.setPosition(0);
        }
        // The limit bounds the readers to this tag's bytes even when the array is larger.
        tagDataBuffer.setLimit(tagDataSize);
        input.readFully(tagDataBuffer.data, 0, tagDataSize);
        return tagDataBuffer;
    }

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;

    /**
     * Equals Long.MIN_VALUE + 1, the sentinel that metadataReader.durationUs is compared against.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_READING_TAG_DATA = 4;

    private static final int FLV_HEADER_SIZE = 9;
    /**
     * Three-byte signature that sniff compares with the stream's first bytes.
     */
    private static final int FLV_TAG = 0x464C56;

    private static final int TAG_HEADER_SIZE = 11;

    private static final int TAG_TYPE_AUDIO = 8;
    private static final int TAG_TYPE_VIDEO = 9;
    private static final int TAG_TYPE_SCRIPT_DATA = 18;
}
