/*
 * Renders decoded audio for a player built on the renderer base class Qa25. It scores how well
 * formats can be played, configures the MediaCodec, and hands decoded output buffers to the Qa23
 * audio sink held in q_snd_26. When a format carries BCAP version 2, a BcapManager created at
 * codec configuration collects BCP1 frames in time order and the latest BCP2 frame from
 * onMetadata2. On the first output format change it loads a processor class by reflection, and
 * from then on each output buffer is fed to that processor, matched to a BCP1 frame by
 * presentation time, before the sink sees it. Output is held back by returning false until the
 * processor has BCP2 metadata, and disabling the renderer drops the manager.
 */
package com.oplus.tblplayer.render

import QfGain.Qa14_2
import QfGain.Qa15_2

import QfNode.QaEcho_2
import QfNode.QaFlow_2
import QfNode.QaTune_2

import DravoFen.Qa10_2
import DravoFen.Qa23
import DravoFen.Qa25

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler

import bcap.BcapManager
import common.Checks
import common.CopyrightCheck
import logging.Logger
import track.FormatHelper

import com.oplus.tbl.exoplayer2.ExoPlaybackException
import com.oplus.tbl.exoplayer2.Format
import com.oplus.tbl.exoplayer2.Qa11_2
import com.oplus.tbl.exoplayer2.Qa20_2
import com.oplus.tbl.exoplayer2.QbTone
import com.oplus.tbl.exoplayer2.audio.AudioSink
import com.oplus.tbl.exoplayer2.metadata.Metadata
import com.oplus.tblplayer.utils.MetadataFrameEntry

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decodes and renders audio using [MediaCodec] and an audio sink, with optional BCAP
 * post-processing driven by BCP metadata frames.
 */
class TBLMediaCodecAudioRenderer constructor(
    @JvmField val context: Context,
    factory: Qa15_2,
    eventHandler: Handler?,
    eventListener: QbTone,
    audioSink: Qa23
) : Qa25(context, factory, eventHandler, eventListener, audioSink), DecoderControl, MetadataConsumer, TrackRenderer {

    /**
     * Built from the id of the thread that constructs the renderer, so instances created on the
     * same thread share one log tag.
     */
    @JvmField
    val instanceTag: String =
        "TBLMediaCodecAudioRenderer_ins_" + Thread.currentThread().id
    /**
     * Set through MSG_SET_AUDIO_ENHANCE_ENABLED; while it is true, isSourceReady reports ready
     * whatever the base class says.
     */
    @JvmField
    var audioEnhanceEnabled = false
    /**
     * Set during codec configuration of a BCAP version 1 or 2 format and cleared in onDisabled.
     * Most BCAP paths also require usedBcapVersion == 2, so a version 1 manager only receives the
     * post enhancement toggles from configuration, start and stop.
     */
    @JvmField
    var bcapManager: BcapManager? = null
    /**
     * While true, q_fx_16 returns 0 for every format. It is atomic, so a write made on one thread
     * is seen by q_fx_16 running on another.
     */
    @JvmField
    val decoderDisabled = AtomicBoolean(false)
    /**
     * While true, q_fx_16 skips the check that hands some mime types to another decoder, so
     * MediaCodec's computed value is returned for them.
     */
    @JvmField
    val decoderOverrideDisabled = AtomicBoolean(false)

    /**
     * The two custom message types are handled first and return. Every other type falls into the
     * when below, and so do those two when the payload is null; an unmatched type is ignored
     * there. Each sink case casts its payload, so a payload of the wrong type throws
     * ClassCastException.
     */
    override fun handleMessage(messageType: Int, message: Any?) {
        if (messageType == MSG_SET_AUDIO_ENHANCE_ENABLED) {
            if (message != null) {
                audioEnhanceEnabled = message as Boolean
                // Enabling audio enhancement also disables the decoder, but disabling enhancement
                // does not clear decoderDisabled here.
                if (audioEnhanceEnabled) {
                    decoderDisabled.set(true)
                }
                return
            }
        } else if (messageType == MSG_ENABLE_POST_ENHANCE_AUDIO && message != null) {
            val enable = message as Boolean
            val manager = bcapManager
            // This only acts once the processor has been loaded in q_fx_26 for a version 2 stream;
            // a request that arrives earlier is dropped, not queued. The manager flag is updated
            // first, then the processor's enablePostEnhance is called by reflection, and a failure
            // in either is rethrown as IllegalStateException.
            if (manager != null && manager.usedBcapVersion == 2 && manager.bcapProcessor != null) {
                try {
                    Logger.d(BCAP_TAG, "enablePostEnhanceAudio: $enable")
                    manager.enablePostEnhanceAudio(if (enable) 1 else 0)
                    manager.enablePostEnhanceAudioMethod.invoke(manager.bcapProcessor, enable)
                } catch (e: Exception) {
                    throw IllegalStateException("Error in enablePostEnhanceAudioMethod invoke", e)
                }
            }
            return
        }
        // Messages handled directly on the audio sink.
        when (messageType) {
            // Each sink case compares before it writes, so repeating the current value does not
            // trigger the follow-up sink call. For example, sending 1.0f twice calls q_fx_37 only
            // the first time.
            2 -> {
                val floatValue = message as Float
                val sink = q_snd_26 as Qa23
                if (sink.q_fx_43 != floatValue) {
                    sink.q_fx_43 = floatValue
                    sink.q_fx_37()
                }
            }
            3 -> {
                val node = message as DravoFen.QaNode?
                val sink = q_snd_26 as Qa23
                if (sink.q_fx_29 != node) {
                    sink.q_fx_29 = node
                    // The follow-up call runs only when q_fx_59 is false; otherwise only the field
                    // changes.
                    if (!sink.q_fx_59) {
                        sink.q_fx_33()
                    }
                }
            }
            5 -> {
                // Unlike the other cases, this one passes the payload on without a comparison,
                // even when it is null.
                val auxEffect = message as Qa10_2?
                (q_snd_26 as Qa23).q_fx_15(auxEffect)
            }
            101 -> {
                val booleanValue = message as Boolean
                val sink = q_snd_26 as Qa23
                // The boolean is passed together with q_fx_10, read from the sink's current
                // q_fx_39 result.
                sink.q_fx_18(sink.q_fx_39().q_fx_10, booleanValue)
            }
            102 -> {
                val intValue = message as Int
                val sink = q_snd_26 as Qa23
                // A new int also updates the boolean q_fx_56, which is true for any non-zero
                // value, so the two fields stay in step: 0 gives false and 3 gives true.
                if (sink.q_fx_57 != intValue) {
                    sink.q_fx_57 = intValue
                    sink.q_fx_56 = intValue != 0
                    sink.q_fx_33()
                }
            }
            // This value is stored on the renderer itself rather than on the sink, and a null
            // payload clears it.
            103 -> q_snd_33 = message as Qa11_2?
        }
    }

    /**
     * BcapManager.reset is called only for a version 2 stream, and only after the base reset has
     * run.
     */
    override fun onPositionReset(positionUs: Long, joining: Boolean) {
        super.onPositionReset(positionUs, joining)
        val manager = bcapManager
        if (manager != null && manager.usedBcapVersion == 2) {
            Logger.i(
                BCAP_TAG,
                "onPositionReset positionUs=$positionUs joining=$joining, reset BCAP state"
            )
            manager.reset()
        }
    }

    /**
     * Post enhancement is turned on for a manager of any version before the sink is started
     * through q_fx_25; with no manager, only the sink call runs.
     */
    override fun onStarted() {
        bcapManager?.enablePostEnhanceAudio(1)
        (q_snd_26 as Qa23).q_fx_25()
    }

    override fun onStopped() {
        // Post enhancement is turned off before the base stop runs.
        bcapManager?.enablePostEnhanceAudio(0)
        super.onStopped()
    }

    override fun setDecoderDisabled(disabled: Boolean) {
        // The flag is compared before it is written, so repeated calls with the same value leave
        // it untouched.
        if (decoderDisabled.get() != disabled) {
            decoderDisabled.set(disabled)
        }
    }

    /**
     * Only the first entry of the metadata is read, and it must be a MetadataFrameEntry or the
     * cast throws. Nothing is stored unless a version 2 manager exists, so metadata that arrives
     * before codec configuration is lost. A frameType 1 entry replaces any earlier BCP2 entry, and
     * other frame types are ignored.
     */
    override fun onMetadata2(metadataEntry: Metadata) {
        val manager = bcapManager
        if (manager != null && manager.usedBcapVersion == 2) {
            val entry = metadataEntry.q_fx_27[0] as MetadataFrameEntry
            val frameType = entry.frameType
            if (frameType == 0) {
                // BCP1 frame
                val frames = manager.cachedBcp1Frames
                // Keeps the cache in ascending time order. A frame older than getLastBcp1FramePts
                // means playback went back, so the cache is emptied first. Example: if the cache
                // holds 100 and 200, a frame at 50 clears it, leaving only 50, while a frame at
                // 300 is simply appended.
                if (!frames.isEmpty() && entry.timestampUs < manager.getLastBcp1FramePts()) {
                    Logger.i(BCAP_TAG, "onMetadata() BCP1 frame rewinds, clear cached metadata frames")
                    frames.clear()
                }
                frames.add(entry)
            } else if (frameType == 1) {
                // BCP2 frame
                manager.bcp2Metadata = entry
            }
        }
    }

    override fun q_fx_16(
        codecSelector: QaEcho_2,
        format: Format
    ): Int {
        val mimeType: String? = format.q_fx_38
        if (!QgGain.Qa23.q_fx_11(mimeType)) {
            return 0
        }
        if (decoderDisabled.get()) {
            return 0
        }
        if (CopyrightCheck.hasNoCopyright(mimeType)) {
            Logger.d(instanceTag, "Audio format has no copyright,mime type: $mimeType")
            return 5
        }
        // The value starts at 2 and is replaced in every branch below except one: when decoders
        // exist but the DRM check fails, 2 is returned.
        var audioSupport = 2
        if (!QgGain.Qa23.q_fx_11(mimeType)) {
            audioSupport = 0
        } else {
            // From SDK 21 on, the bit 32 is OR-ed into the results of the direct and decoder
            // branches; below SDK 21 it adds nothing.
            val tunnelingSupport = if (QgGain.QaEcho_2.q_fx_10 >= 21) 32 else 0
            val cryptoType = format.q_fx_b
            val hasCryptoType = cryptoType != null
            // DRM passes when the format has no crypto type or when its crypto type is exactly
            // Qa14_2.
            val supportsFormatDrm =
                (cryptoType == null || Qa14_2::class.java == cryptoType)
            val sink = q_snd_26 as Qa23
            // The sink takes the format as is, without a raw audio decoder when no crypto type is set.
            val directSupport = supportsFormatDrm && sink.q_fx_22(format) != 0 &&
                (!hasCryptoType || QfNode.Qa11_2.q_fx_16("audio/raw", false, false).firstOrNull() != null)
            // Example: on SDK 21 or later a direct match gives 32 or 0xc = 44; on an earlier SDK
            // it gives 12.
            if (directSupport) {
                audioSupport = tunnelingSupport or 0xc
            } else if ("audio/raw" == mimeType && sink.q_fx_22(format) == 0) {
                audioSupport = 1
            } else {
                // The decoded output has to be playable as 16-bit PCM.
                val decoder16bitPcm: Format = Qa20_2().apply {
                    q_fx_20 = "audio/raw"
                    q_fx_36 = format.q_fx_54
                    q_fx_37 = format.q_fx_55
                    q_fx_38 = 2
                }.q_fx_10()
                // Decoders are only looked up when the sink can take 16-bit PCM at the format's
                // channel count and sample rate. Otherwise decoderInfos is null and the result is
                // 1.
                val decoderInfos = if (sink.q_fx_22(decoder16bitPcm) != 0) {
                    this.q_fx_20(
                        codecSelector,
                        format,
                        /* requiresSecureDecoder= */false
                    )
                } else {
                    null
                }
                if (decoderInfos != null && decoderInfos.isNotEmpty()) {
                    if (supportsFormatDrm) {
                        val decoderInfo = decoderInfos[0] as QaFlow_2
                        val isFormatSupported = decoderInfo.q_fx_15(format)
                        // Only the first decoder is examined. Worked values on SDK 21 or later:
                        // supported with q_fx_16 true gives 16|4|32 = 52; supported with q_fx_16
                        // false gives 8|4|32 = 44; not supported gives 8|3|32 = 43.
                        audioSupport =
                            (if (isFormatSupported && decoderInfo.q_fx_16(format)) 16 else 8) or
                                (if (isFormatSupported) 4 else 3) or tunnelingSupport
                    }
                } else {
                    audioSupport = 1
                }
            }
        }
        Logger.d(
            instanceTag,
            "Audio format support with mime type: $mimeType, support: $audioSupport"
        )
        // This check runs after the value is logged, so the log can show a non-zero value even
        // when 0 is returned. mpeg and flac always go to the other decoder, opus and vorbis only
        // on two listed device models, and mp4a-latm unless the format reports BCAP version 1.
        if (FormatHelper.shouldCheckDecoder(format) && !decoderOverrideDisabled.get()) {
            // These formats are left to another decoder instead of MediaCodec.
            val useOtherDecoder = when (mimeType) {
                "audio/mpeg", "audio/flac" -> true
                "audio/opus",
                "audio/vorbis" -> {
                    val model = QgGain.QaEcho_2.q_fx_13
                    if (model == "PFZM10" || model == "PGJM10") {
                        Logger.log(
                            5,
                            "DeviceModelDetection",
                            "$model needs use ffmpeg decoder for audio codec OPUS/VORBIS.",
                            null
                        )
                        true
                    } else {
                        false
                    }
                }
                "audio/mp4a-latm" -> FormatHelper.getBcapVersion(format) != 1
                else -> false
            }
            if (useOtherDecoder) {
                // This is the same 0 that is returned for an unsupported mime type.
                return 0
            }
        }
        return audioSupport
    }

    /**
     * A version 1 or 2 format always gets a fresh BcapManager here, while any other version leaves
     * a previous manager in place. Until this runs for a BCAP format, onMetadata2 stores nothing.
     */
    override fun q_fx_22(
        codecInfo: QaFlow_2,
        codec: QaTune_2,
        format: Format,
        mediaCrypto: MediaCrypto?,
        codecOperatingRate: Float
    ) {
        // The codec is configured from getCodecFormat's result, which may differ from the format
        // passed in.
        val codecFormat = FormatHelper.getCodecFormat(format)
        val usedBcapVersion = FormatHelper.getBcapVersion(format)
        if (usedBcapVersion == 1 || usedBcapVersion == 2) {
            bcapManager = BcapManager(context, usedBcapVersion).apply {
                enablePostEnhanceAudio(1)
            }
        }
        val formats = getStreamFormats()
        // With more than one stream format, the largest size among the formats the codec reports
        // as compatible (q_fx_13 non-zero) is used. Example: if the codec format needs 4000 and
        // two compatible streams need 6000 and 9000, the result is 9000. A single stream format
        // keeps the first size.
        var codecMaxInputSize = q_fx_56(codecFormat, codecInfo)
        if (formats.size != 1) {
            for (streamFormat: Format in formats) {
                if (codecInfo.q_fx_11(codecFormat, streamFormat).q_fx_13 != 0) {
                    codecMaxInputSize = Math.max(
                        codecMaxInputSize,
                        q_fx_56(streamFormat, codecInfo)
                    )
                }
            }
        }
        this.q_snd_27 = codecMaxInputSize
        val sdkInt = QgGain.QaEcho_2.q_fx_10
        // True only below SDK 24, for one named AAC decoder, with a specific manufacturer string
        // and one of three device-name prefixes.
        this.q_snd_28 =
            (sdkInt < 24 && "OMX.SEC.aac.dec" == codecInfo.q_fx_10 && "samsung" == QgGain.QaEcho_2.q_fx_12 &&
                (QgGain.QaEcho_2.q_fx_11.startsWith("zeroflte")
                    || QgGain.QaEcho_2.q_fx_11.startsWith("herolte")
                    || QgGain.QaEcho_2.q_fx_11.startsWith("heroqlte")))
        val codecMediaFormat = MediaFormat()
        codecMediaFormat.setString(MediaFormat.KEY_MIME, codecInfo.q_fx_12)
        codecMediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, codecFormat.q_fx_54)
        codecMediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, codecFormat.q_fx_55)
        kotlin.jvm.internal.Qa11_2.q_fx_18(codecMediaFormat, codecFormat.q_fx_40)
        kotlin.jvm.internal.Qa11_2.q_fx_17(codecMediaFormat, MediaFormat.KEY_MAX_INPUT_SIZE, this.q_snd_27)
        if (sdkInt >= 23) {
            codecMediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0)
            // -1.0f means no operating rate was given. The key is also left out on SDK 23 for the
            // two listed device models.
            if (codecOperatingRate != -1.0f) {
                var enableQOps = true
                if (sdkInt == 23) {
                    if ("ZTE B2017G" == QgGain.QaEcho_2.q_fx_13 || "AXON 7 mini" == QgGain.QaEcho_2.q_fx_13) {
                        enableQOps = false
                    }
                }
                if (enableQOps) {
                    codecMediaFormat.setFloat(MediaFormat.KEY_OPERATING_RATE, codecOperatingRate)
                }
            }
        }
        val sampleMimeType: String? = codecFormat.q_fx_38
        // The ac4-is-sync flag is set only for AC-4 input and only up to SDK 28.
        if (sdkInt <= 28 && "audio/ac4" == sampleMimeType) {
            codecMediaFormat.setInteger("ac4-is-sync", 1)
        }
        if (sdkInt >= 24) {
            // Request float output when the sink can take it directly.
            val formatPcmFloat = Qa20_2().apply {
                q_fx_20 = "audio/raw"
                q_fx_36 = codecFormat.q_fx_54
                q_fx_37 = codecFormat.q_fx_55
                q_fx_38 = 4
            }.q_fx_10()
            // Float output is requested only when the sink returns exactly 2 for float PCM at the
            // same channel count and sample rate; any other value keeps the default encoding.
            val useFloatOutput: Boolean = (q_snd_26 as Qa23).q_fx_22(formatPcmFloat) == 2
            if (useFloatOutput) {
                codecMediaFormat.setInteger(
                    MediaFormat.KEY_PCM_ENCODING,
                    4
                )
            }
        }
        codec.q_fx_10(codecMediaFormat, null, mediaCrypto)
        // Keep the input format when the decoder outputs raw audio for a non-raw input.
        q_snd_29 = if ("audio/raw" != codecInfo.q_fx_11
            || "audio/raw" == sampleMimeType
        ) null else codecFormat
    }

    /**
     * For version 2 streams, the output format is rebuilt with a non-zero encoder delay before the
     * base class sees it, and the first call also loads and initialises the BCAP processor. Other
     * streams go straight to the base class.
     */
    @Throws(ExoPlaybackException::class)
    override fun q_fx_26(format: Format, mediaFormat: MediaFormat?) {
        val manager = bcapManager
        if (manager != null && manager.usedBcapVersion == 2) {
            val formatBuilder: Qa20_2 = try {
                // The builder is made by reflection through its constructor that takes a Format,
                // which has to be made accessible first; any failure becomes
                // IllegalStateException.
                val declaredConstructor = Qa20_2::class.java.getDeclaredConstructor(Format::class.java)
                Checks.checkNotNull(declaredConstructor)
                declaredConstructor.isAccessible = true
                declaredConstructor.newInstance(format)
            } catch (e: Exception) {
                throw IllegalStateException("Error in instantiating bcap extension", e)
            }
            var newEncoderDelay = format.q_fx_57
            // Example: a format with delay 0 is passed on with 2048, while one with delay 1105
            // keeps 1105.
            if (newEncoderDelay == 0) {
                // Fall back to a default encoder delay when the format has none.
                newEncoderDelay = 2048
            }
            Logger.d("FormatUtil", "newEncoderDelay $newEncoderDelay")
            formatBuilder.q_fx_39 = newEncoderDelay
            Checks.checkNotNull(formatBuilder)
            val newFormat = Format(formatBuilder)
            super.q_fx_26(newFormat, mediaFormat)
            Logger.d(
                instanceTag,
                "onOutputFormatChanged: with altered encode delay " +
                        "[${format.q_fx_57} -> ${newFormat.q_fx_57}], " +
                        "format $format, new $newFormat"
            )

            // Check new audio format and do initialization with new audio format.
            val currentFormat = manager.audioFormat
            // The new format is compared by equals against the one stored on the first call. After
            // setup, a different output format stops playback with an exception, while an equal
            // one passes.
            if (currentFormat != null && currentFormat != newFormat) {
                throw IllegalStateException("Unsupported audio format change during playback.")
            }
            // This runs once per manager: audioFormat is set below even when the processor class
            // is missing, so loading is not retried until a new manager exists.
            if (manager.audioFormat == null) {
                try {
                    // Each method is looked up once and stored on the manager for q_fx_30 and
                    // handleMessage to call. A missing method ends in IllegalStateException, while
                    // a missing class leaves bcapProcessor null.
                    val processorClass = Class.forName("com.oplus.tblplayer.ext.bcap.BcapAudioFrameProcessor")
                    val booleanType = java.lang.Boolean.TYPE
                    manager.bcapProcessor = processorClass.getConstructor(booleanType).newInstance(true)
                    manager.initBcapProcessorIfNecessaryMethod = processorClass.getMethod(
                        "initBcapProcessorIfNecessary", Format::class.java, MetadataFrameEntry::class.java
                    )
                    manager.getBcapProcessorMethod = processorClass.getMethod("getBcapProcessor")
                    manager.resetBcapProcessorMethod = processorClass.getMethod("resetBcapProcessor")
                    val longType = java.lang.Long.TYPE
                    manager.feedProcessorWithAudioOnlyMethod = processorClass.getMethod(
                        "feedProcessorWithAudioOnly", ByteBuffer::class.java, longType, longType
                    )
                    manager.feedProcessorWithBcapAudioMethod = processorClass.getMethod(
                        "feedProcessorWithBcapAudio", ByteBuffer::class.java, longType,
                        MetadataFrameEntry::class.java, longType
                    )
                    manager.enablePostEnhanceAudioMethod = processorClass.getMethod("enablePostEnhance", booleanType)
                    processorClass.getMethod("getBcapProcessorEabled")
                    manager.postProcessLatencyFramesMethod = processorClass.getMethod("postProcessLatencyFrames")
                    manager.getDroppedFramesAfterBcapResetMethod =
                        processorClass.getMethod("getDroppedFramesAfterBcapReset")
                    manager.setDroppedFramesAfterBcapResetMethod =
                        processorClass.getMethod("setDroppedFramesAfterBcapReset", Integer.TYPE)
                    Logger.d(BCAP_TAG, "Loaded and init BcapAudioFrameProcessor.")
                } catch (e: ClassNotFoundException) {
                    // The BCAP extension is not available; play without it.
                } catch (e: Exception) {
                    throw IllegalStateException("Error in instantiating bcap extension", e)
                }
                manager.audioFormat = newFormat
                val processor = manager.bcapProcessor
                if (processor != null) {
                    try {
                        // bcp2Metadata may still be null here if no BCP2 frame has arrived yet.
                        manager.initBcapProcessorIfNecessaryMethod.invoke(processor, newFormat, manager.bcp2Metadata)
                    } catch (e: Exception) {
                        throw IllegalStateException("Error in initBcapProcessorIfNecessaryMethod invoke", e)
                    }
                }
            }
        } else {
            super.q_fx_26(format, mediaFormat)
            Logger.d(instanceTag, "onOutputFormatChanged: format = $format")
        }
    }

    /**
     * Returns true once the buffer is finished (rendered, skipped, dropped or released) and false
     * to stay on the same buffer. For version 2 streams, BCAP readiness is decided first in the
     * labelled block.
     */
    @Throws(ExoPlaybackException::class)
    override fun q_fx_30(
        positionUs: Long,
        elapsedRealtimeUs: Long,
        codec: QaTune_2?,
        buffer: ByteBuffer,
        bufferIndex: Int,
        bufferFlags: Int,
        sampleCount: Int,
        bufferPresentationTimeUs: Long,
        shouldSkip: Boolean,
        isLastBuffer: Boolean,
        format: Format
    ): Boolean {
        // Do bcap process and filter audio frames which queued to decoder before bcp arriving.
        val manager = bcapManager
        if (manager != null && manager.usedBcapVersion == 2) {
            // Read once and passed with the buffer time to whichever feed method runs.
            val outputStreamOffsetUs = this.q_snd_20
            val ready = run bcap@{
                // Without a loaded processor the stream plays unprocessed, so the frame counts as
                // ready.
                val processor = manager.bcapProcessor ?: return@bcap true
                try {
                    if (manager.getBcapProcessorMethod.invoke(processor) == null) {
                        Logger.d(BCAP_TAG, "bcapProcessor is null")
                        return@bcap false
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("Error in getBcapProcessorMethod invoke", e)
                }
                // Waiting for BCP2 holds back all output, so while a processor is loaded, a stream
                // that never delivers a BCP2 frame does not advance.
                if (manager.bcp2Metadata == null) {
                    Logger.d(
                        BCAP_TAG,
                        "Audio frame pts=$bufferPresentationTimeUs but we haven't got bcp2 metadata, wait..."
                    )
                    return@bcap false
                }
                Logger.d(
                    BCAP_TAG,
                    "processOutputBuffer: lastProcessedAudioPts = ${manager.lastProcessedAudioPts}" +
                            ", bufferPresentationTimeUs = $bufferPresentationTimeUs"
                )
                // The matching path applies only while the newest cached BCP1 frame is at or after
                // this buffer; otherwise the buffer goes to the audio-only path below.
                if (manager.getLastBcp1FramePts() >= bufferPresentationTimeUs) {
                    val frames = manager.cachedBcp1Frames
                    // With an empty cache, the first time falls back to a value near
                    // Long.MIN_VALUE, so the next test passes and the loop below does nothing.
                    val firstFramePts = if (frames.isEmpty()) {
                        Logger.e(BCAP_TAG, "getFirstAvailableBcp1FramePts while there is no BCP1 frames")
                        -9223372036854775807L
                    } else {
                        (frames[0] as MetadataFrameEntry).timestampUs
                    }
                    if (firstFramePts <= bufferPresentationTimeUs) {
                        // Discard BCP1 frames until the one matching this audio frame is fed.
                        while (frames.isNotEmpty()) {
                            // Trace with cached frames 900, 1000 and 1100 and a buffer at 1000:
                            // 900 is logged and removed, 1000 is removed and fed with this buffer,
                            // and 1100 stays. With cached frames 900 and 1100, 900 is removed,
                            // 1100 is only logged and kept, and the buffer is not fed.
                            val framePts = (frames[0] as MetadataFrameEntry).timestampUs
                            val logMessage: String
                            if (framePts < bufferPresentationTimeUs) {
                                logMessage =
                                    "drop bcp1 frame: $framePts since peer audio frame has been rendered already"
                            } else {
                                if (framePts == bufferPresentationTimeUs) {
                                    val entry = frames.removeAt(0) as MetadataFrameEntry
                                    try {
                                        manager.feedProcessorWithBcapAudioMethod.invoke(
                                            manager.bcapProcessor,
                                            buffer,
                                            bufferPresentationTimeUs,
                                            entry,
                                            outputStreamOffsetUs
                                        )
                                    } catch (e: Exception) {
                                        throw IllegalStateException(
                                            "Error in feedProcessorWithBcapAudioMethod invoke",
                                            e
                                        )
                                    }
                                    break
                                }
                                logMessage = "applyBcpMetadata, earliest bcp1 frame is: $framePts" +
                                        ", current audio frame: $bufferPresentationTimeUs"
                                Logger.log(5, BCAP_TAG, logMessage, null)
                                break
                            }
                            Logger.log(5, BCAP_TAG, logMessage, null)
                            frames.removeAt(0)
                        }
                        // The time is recorded even when no BCP1 frame matched, so the audio-only
                        // path will not feed this time later.
                        manager.lastProcessedAudioPts = bufferPresentationTimeUs
                        // After a reset, the first postProcessLatencyFrames buffers that reach
                        // this point are dropped, one per call. Example: with a latency of 3 and a
                        // dropped count of 0, the count becomes 1 and this buffer is emptied; once
                        // the count reaches 3, buffers pass through.
                        if (manager.hasBeenReset) {
                            manager.postProcessLatencyFrames = try {
                                manager.postProcessLatencyFramesMethod.invoke(manager.bcapProcessor) as Int
                            } catch (e: Exception) {
                                throw IllegalStateException("Error in postProcessLatencyFramesMethod invoke", e)
                            }
                            val droppedFrames = try {
                                manager.getDroppedFramesAfterBcapResetMethod.invoke(manager.bcapProcessor) as Int
                            } catch (e: Exception) {
                                throw IllegalStateException(
                                    "Error in getDroppedFramesAfterBcapResetMethod invoke",
                                    e
                                )
                            }
                            manager.droppedFramesAfterReset = droppedFrames
                            if (droppedFrames < manager.postProcessLatencyFrames) {
                                manager.droppedFramesAfterReset = droppedFrames + 1
                                try {
                                    manager.setDroppedFramesAfterBcapResetMethod.invoke(
                                        manager.bcapProcessor,
                                        manager.droppedFramesAfterReset
                                    )
                                } catch (e: Exception) {
                                    throw IllegalStateException(
                                        "Error in setDroppedFramesAfterBcapResetMethod invoke",
                                        e
                                    )
                                }
                                Logger.i(
                                    BCAP_TAG,
                                    "processOutputBuffer: drop frame #${manager.droppedFramesAfterReset}" +
                                            " after reset BCAP library"
                                )
                                // Consume the whole buffer so this frame is dropped.
                                (buffer as Buffer).position(buffer.limit())
                            }
                        }
                        // The buffer then continues to the sink code below, which finds no
                        // remaining bytes if the buffer was dropped.
                        return@bcap true
                    }
                }
                // This check stops the same presentation time from being fed twice when this
                // method is called again for a buffer the sink did not take.
                if (bufferPresentationTimeUs != manager.lastProcessedAudioPts) {
                    Logger.log(
                        5,
                        BCAP_TAG,
                        "Output audio frame : $bufferPresentationTimeUs without BCAP process",
                        null
                    )
                    try {
                        manager.feedProcessorWithAudioOnlyMethod.invoke(
                            manager.bcapProcessor,
                            buffer,
                            bufferPresentationTimeUs,
                            outputStreamOffsetUs
                        )
                    } catch (e: Exception) {
                        throw IllegalStateException("Error in feedProcessorWithAudioOnlyMethod invoke", e)
                    }
                    manager.lastProcessedAudioPts = bufferPresentationTimeUs
                }
                true
            }
            if (!ready) {
                // We didn't render nor drop this audio frame since it's not ready. Return false here
                // to stay in this MediaCodec buffer.
                return false
            }
        }

        // Codec-config buffers are only handed to codec.a when q_snd_29 was kept at configuration;
        // they are reported finished without reaching the sink, and codec must be non-null here.
        if (q_snd_29 != null && bufferFlags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
            codec!!.a(bufferIndex, false)
            return true
        }

        var bufferRendered: Boolean
        // A skipped buffer is released without reaching the sink, its samples are counted in
        // q_snd_18.q_fx_15, and the sink's q_fx_40 flag is set.
        if (shouldSkip) {
            if (codec != null) {
                codec.a(bufferIndex, false)
            }
            q_snd_18.q_fx_15 += sampleCount
            (q_snd_26 as Qa23).q_fx_40 = true
            bufferRendered = true
        } else {
            try {
                // When q_fx_21 returns false, the buffer stays with the codec and false is
                // returned so the same buffer is tried again. Accepted samples are counted in
                // q_snd_18.q_fx_14.
                if ((q_snd_26 as Qa23).q_fx_21(
                        buffer,
                        bufferPresentationTimeUs,
                        sampleCount
                    )
                ) {
                    if (codec != null) {
                        codec.a(bufferIndex, false)
                    }
                    q_snd_18.q_fx_14 += sampleCount
                    bufferRendered = true
                } else {
                    bufferRendered = false
                }
            } catch (e: AudioSink.b) {
                // The first sink exception type passes its own e.c and e.b to
                // createRendererException, while the second passes the format argument together
                // with e.b.
                throw createRendererException(e, e.c, e.b)
            } catch (e: AudioSink.d) {
                throw createRendererException(e, format, e.b)
            }
        }
        return bufferRendered
    }

    /**
     * Reports the source as ready while audio enhancement is enabled.
     */
    override fun isSourceReady(): Boolean {
        return audioEnhanceEnabled || super.isSourceReady()
    }

    /**
     * Dropping the manager here means the next codec configuration builds a fresh one with no
     * cached frames and no loaded processor.
     */
    override fun onDisabled() {
        if (bcapManager != null) {
            bcapManager = null
        }
        super.onDisabled()
    }

    companion object {
        /**
         * These custom message types are checked in handleMessage before the numbered sink cases.
         */
        private const val MSG_SET_AUDIO_ENHANCE_ENABLED = 10002
        private const val MSG_ENABLE_POST_ENHANCE_AUDIO = 10005
        private const val BCAP_TAG = "BcapManager"
    }
}
