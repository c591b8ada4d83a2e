/*
 * Multi-purpose holder whose mode picks what value stores and what count means. Mode 1 lazily
 * loads a MediaCodecList codec array, using count as the list kind; mode 2 keeps a DataReader for
 * reading variable-length integers, with count summing the bytes they span; mode 3 keeps a name
 * and an encoding; mode 4 is a growable long array, with count as its size; other modes keep an
 * EventNode map that flushEvents uploads and clears. Each method casts value to its own type, so
 * callers must use only the methods matching the mode.
 */
package common;

import stats.EventUploader;

import codec.CodecListCompat;

import parser.DataReader;

import event.EventBuilder;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.ArrayMap;

import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class Tone implements CodecListCompat {
    //1: 编解码器列表, 2: 变长整数读取, 3: 名称, 4: long数组, 其他: 事件统计
    public int mode;
    public Object value;
    public int count;

    public Tone() {
        // Mode 0 falls into the default branch, so value starts as an empty ArrayMap of events.
        this(0,0);
    }

    @Override
    public final boolean isAvailable() {return true;}

    @Override
    public final int getCount() {
        switch (mode) {
            case 1:
                // The codec array is built once on first use and cached in value; count of 1 asks
                // for all codecs, 0 for regular ones.
                if (value == null) value = new MediaCodecList(this.count).getCodecInfos();
                return ((MediaCodecInfo[]) value).length;
        }
        // Other modes report count directly, for example the long array's size.
        return this.count;
    }

    @Override
    public final boolean isFeatureRequired(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(name);
    }

    @Override
    public final boolean isFeatureSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(name);
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        // Same lazy load as getCount, so either may be called first.
        if (value == null) value = new MediaCodecList(this.count).getCodecInfos();
        return ((MediaCodecInfo[]) value)[index];
    }

    public final long getValueAt(int index) {
        // Bounds are checked against count, not capacity, so unused slots past count are rejected.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(
                    "Invalid index " + index + ", size is " + count);
        }
        return ((long[]) value)[index];
    }

    public final void add(long value) {
        // Doubles capacity when full: with 32 slots, the 33rd add grows the array to 64.
        if (count == ((long[]) this.value).length) {
            this.value = Arrays.copyOf(((long[]) this.value), count * 2);
        }
        ((long[]) this.value)[count++] = value;
    }

    public final void flushEvents(Context applicationContext) {
        Collection<EventNode> collection = ((Map<String, EventNode>) value).values();
        for (EventNode node : collection) {
            // Each EventNode gets its own builder and parameter map, so one upload per node.
            EventBuilder builder = new EventBuilder(applicationContext, 0);
            ArrayMap<String, String> temp = new ArrayMap<>();
            // String.valueOf turns a null appId into the text null.
            temp.put("app_id", String.valueOf(node.appId));
            temp.put("log_tag", node.logTag);
            temp.put("event_id", node.eventId);
            temp.put("times", String.valueOf(node.times));
            builder.setParams(temp);
            EventUploader.instance.upload(applicationContext, builder);
        }
        // Count and map are reset only after every node is uploaded, so the next flush starts
        // empty.
        count = 0;
        ((Map<String, EventNode>) value).clear();
        int state = Scheduler.state;
        Scheduler track = Wave.track;
        //加锁操作  synchronized 同步 涉及多线程
        synchronized (track) {
            //移除待处理的消息
            if (track.handler != null) {
                track.handler.removeMessages(1);
            } else {
                track.pendingMessages.remove(1);
            }
        }
    }

    public Tone(boolean processOptionalContributors, boolean processRequiredContributors) {
        this.mode = 1;
        // Count becomes the MediaCodecList kind: 1 if either flag is set, otherwise 0.
        this.count = (processOptionalContributors || processRequiredContributors) ? 1 : 0;
    }

    public Tone(String littleEndianName, int encoding) {
        mode = 3;
        value = littleEndianName;
        this.count = encoding;
    }

    /**
     * The int argument is ignored; count starts at 0 with capacity 32.
     */
    public Tone(int i) {
        mode = 4;
        value = new long[32];
    }

    /**
     * The second argument is unused; modes other than 2 and 4 all get an empty ArrayMap.
     */
    public Tone(int mode, int unused) {
        this.mode = mode;
        switch (mode) {
            case 2:
                value = new DataReader(8);
                break;
            case 4:
                value = new long[32];
                break;
            default:
                value = new ArrayMap<String, EventNode>();
                break;
        }
    }

    //读取变长整数，首字节为0时返回Long.MIN_VALUE
    public final long readVarint(DefaultExtractorInput input) throws IOException {
        // Only peeks, so the read position does not move.
        input.peekFully(((DataReader) value).buffer, 0, 1);
        int firstByte = ((DataReader) value).buffer[0] & 0xFF;
        // Skipping here also avoids the loop below, which finds no set bit in a zero byte.
        if (firstByte == 0x00) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        int extraBytes = 0;
        // Leading zero bits give the extra byte count: for 0x41, mask stops at 0x40 after one
        // shift, so extraBytes is 1.
        while ((firstByte & mask) == 0) {
            mask >>= 1;//Decimal: 64 32 16 8 4 2 1
            extraBytes++;
        }

        // Clears the marker bit and keeps the rest as high bits: for bytes 0x41 0x23, result is
        // 0x01, then 0x0123, which is 291.
        long result = firstByte & ~mask;
        // The second peek continues after the first byte, filling buffer slots 1 to extraBytes.
        input.peekFully(((DataReader) value).buffer, 1, extraBytes);
        for (int i = 0; i < extraBytes; i++) {
            result <<= 8;
            result += (((DataReader) value).buffer[i + 1] & 0xFF);
        }
        // Count grows by the full length, 1 plus extraBytes, so 2 for the example above, summed
        // across calls.
        count = 1+ extraBytes + count;
        return result;
    }
}
