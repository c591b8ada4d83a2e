package flv;

import codec.AvcConfig;

import com.google.common.reflect.Qa16_2;
import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.Qa20_2;
import com.oplus.tbl.exoplayer2.af;
import com.oplus.tbl.exoplayer2.extractor.flv.c$a;

import extract.TrackSink;

import text.LogFormat;

import util.DataReader;
import util.FlvConstants;

/** Parses video tags from an FLV stream and extracts H.264 nal units. */
public final class VideoTagReader extends Qa16_2 {

    private static final int AVC_PACKET_TYPE_SEQUENCE_HEADER = 0;
    private static final int AVC_PACKET_TYPE_AVC_NALU = 1;
    private static final int VIDEO_FRAME_KEYFRAME = 1;
    private static final int VIDEO_FRAME_VIDEO_INFO = 5;
    private static final int VIDEO_CODEC_AVC = 7;

    // Temporary arrays.
    public final DataReader nalBuffer;
    public final DataReader nalLengthScratch;
    public final int trackFlags;

    public boolean configParsed;
    public boolean keyframeSeen;
    public int nalLengthSize;
    public int frameType;

    /**
     * @param output A {@link TrackSink} to which samples should be written.
     * @param trackFlags Flags that control which sequence headers are parsed.
     */
    public VideoTagReader(TrackSink output, int trackFlags) {
        super(output);
        nalBuffer = new DataReader(FlvConstants.NAL_START_CODE);
        nalLengthScratch = new DataReader(4);
        this.trackFlags = trackFlags;
    }

    @Override
    public final boolean q_fx_11(DataReader data) throws c$a {
        int header = data.readUnsignedByte();
        int frameType = (header >> 4) & 0x0F;
        int videoCodec = (header & 0x0F);

        if (videoCodec != VIDEO_CODEC_AVC) {
            throw new c$a(LogFormat.concat("Video format not supported: ", videoCodec));
        }

        // Kept for the q_fx_10 call that follows on the same tag.
        this.frameType = frameType;

        // Video-info frames carry no payload to pass on.
        return frameType != VIDEO_FRAME_VIDEO_INFO;
    }

    @Override
    public final boolean q_fx_10(long timeUs, DataReader data) throws af {
        int packetType = data.readUnsignedByte();
        // Read the signed 24-bit composition time.
        byte[] payload = data.data;
        int offset = data.position;
        // Shifting left by 24 and then arithmetically right by 8 sign-extends the first byte. For
        // example, FF FF FE gives -2 ms, which is -2000 µs added to timeUs.
        int compositionTimeMs = ((payload[offset] & 0xFF) << 24 >> 8)
                | (payload[offset + 1] & 0xFF) << 8
                | (payload[offset + 2] & 0xFF);
        data.position = offset + 3;
        timeUs += (compositionTimeMs * 1000L);

        // A later sequence header is only parsed when bit 0 of the track flags is set.
        boolean mayNeedDecoderConfigReplacement = (trackFlags & 1) == 0
                && configParsed;

        if (packetType == AVC_PACKET_TYPE_SEQUENCE_HEADER && !mayNeedDecoderConfigReplacement) {
            // Copies the rest of the tag into its own array for AvcConfig.parse.
            DataReader videoSequence = new DataReader(new byte[data.limit - data.position]);
            data.readBytes(videoSequence.data, 0, data.limit - data.position);
            AvcConfig avcConfig = AvcConfig.parse(videoSequence);
            // The value must be between 1 and 4, because 4 minus it is used as an offset into the
            // 4-byte scratch array.
            nalLengthSize = avcConfig.nalUnitLengthFieldLength;
            Qa20_2 h264FormatTemplate = new Qa20_2();
            h264FormatTemplate.q_fx_20 = "video/avc";
            h264FormatTemplate.q_fx_17 = avcConfig.width;
            h264FormatTemplate.q_fx_26 = avcConfig.height;
            h264FormatTemplate.q_fx_27 = avcConfig.pixelWidthHeightRatio;
            h264FormatTemplate.q_fx_32 = avcConfig.initializationData;
            h264FormatTemplate.q_fx_22 = avcConfig.codecs;
            Format skeletonFormat = new Format(h264FormatTemplate);

            ((TrackSink) q_fx_10).format(skeletonFormat);

            configParsed = true;
            // A sequence header only sets the format and never produces a sample.
            return false;
        } else if (packetType == AVC_PACKET_TYPE_AVC_NALU && configParsed) {
            int keyFrameFlag = frameType == VIDEO_FRAME_KEYFRAME ? 1 : 0;
            // Skip samples until the first keyframe.
            if (!keyframeSeen && keyFrameFlag == 0) {
                return false;
            }
            // Zero the top three bytes of the array that we'll use to parse nal unit lengths, in case
            // they're only 1 or 2 bytes long.
            byte[] nalLengthData = nalLengthScratch.data;
            nalLengthData[0] = 0;
            nalLengthData[1] = 0;
            nalLengthData[2] = 0;
            // For example, with size 2 the length goes into indices 2–3, so 00 00 01 2C reads as
            // 300.
            int nalUnitLengthFieldLengthDiff = 4 - nalLengthSize;
            // NAL units are length delimited; write each one preceded by a start code instead.
            // Loop until we've written the sample to the track output.
            int bytesWrittenCount = 0;
            TrackSink localOutput = (TrackSink) q_fx_10;
            // A tag can hold several NAL units. Each length is checked against the bytes left, so
            // malformed data throws instead of over-reading.
            while (data.limit - data.position > 0) {
                if (data.limit - data.position < nalLengthSize) {
                    throw new c$a("Truncated NAL unit length in video tag");
                }
                // Read the NAL length so that we know where we find the next one.
                data.readBytes(nalLengthData, nalUnitLengthFieldLengthDiff, nalLengthSize);
                nalLengthScratch.setPosition(0);
                int bytesToWrite = nalLengthScratch.readNalLength();
                if (bytesToWrite < 0 || bytesToWrite > data.limit - data.position) {
                    throw new c$a(LogFormat.concat("Invalid NAL unit length: ", bytesToWrite));
                }

                // Write a start code to the track output.
                nalBuffer.setPosition(0);
                // The position is reset so every NAL unit gets the full 4-byte start code.
                localOutput.sampleData(nalBuffer, 4);
                bytesWrittenCount += 4;

                // Write the NAL unit proper.
                localOutput.sampleData(data, bytesToWrite);
                bytesWrittenCount += bytesToWrite;
            }
            // The size includes the start codes. For example, NAL units of 300 and 20 bytes give
            // 328. The flag is 1 only for keyframes.
            localOutput.sampleMetadata(timeUs, keyFrameFlag,
                    bytesWrittenCount, /* offset= */ 0, null);
            // Once set, this stays true, so later non-key frames are written too.
            keyframeSeen = true;
            return true;
        } else {
            return false;
        }
    }
}
