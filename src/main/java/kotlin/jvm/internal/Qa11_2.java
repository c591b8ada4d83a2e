/*
 * Collects static helpers that the app's screens, media code and startup code call directly. The
 * media helpers decode MPEG audio frame headers, sniff MP4 atoms within a bounded peek window, and
 * route CEA caption bytes from SEI messages to track outputs (parseCeaSeiNal hands matching
 * payloads to parseCeaUserData). The permission helpers work as a chain: getRequiredPermissions
 * picks permission names per feature key, hasAllPermissions checks them, and getPermissionInfo
 * feeds the rationale and summary texts and the Compose dialog. initDeviceInfo probes up to three
 * identifier-provider packages and writes the outcome into shared static state in IdHelperState,
 * the provider singletons, AppSourceHolder and Qa19_2, which checkIdFlags then reads, so
 * initDeviceInfo must run first. The rest covers sRGB-correct color blending, theme
 * motion-interpolator parsing, FFmpegKit session launching, hex and AES encoding, and logging.
 */
package kotlin.jvm.internal;

import androidx.media3.extractor.TrackOutput;

import androidx.media3.common.util.ParsableByteArray;

import format.LogFormat;

import function.Action;
import kotlin.jvm.functions.Function1;

import version.VersionHelper;

import idhelper.IdHelperState;

import oaid.AppSourceHolder;
import oaid.McsAppProvider;
import oaid.OaidAppProvider;
import oaid.OaidUtils;

import oaidstate.ProviderState;

import stdid.StdIdProvider;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;

import callback.SessionCallbacks;

import com.google.android.material.resources.MaterialAttributes;

import android.animation.TimeInterpolator;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;
import androidx.core.view.animation.PathInterpolatorCompat;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.garvovex.quick.edit.music.utils.PermissionDescription;
import com.garvovex.quick.edit.music.utils.DualActionHandler;
import com.garvovex.quick.edit.music.utils.ChannelUtils;
import com.garvovex.quick.edit.music.widget.DialogViews;
import androidx.media3.extractor.ExtractorInput;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.Qa19_2;

/**
 * Every member is static and the class keeps no fields of its own beyond constant tables, so all
 * mutable state it touches lives in the other holder classes.
 */
public abstract class Qa11_2 {

    // MP4 brands accepted by the sniffer
    public static final int[] compatibleBrands = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    /**
     * Holds the MIME types for MPEG audio Layer I, Layer II and Layer III, in that order.
     */
    public static final String[] mpegMimeTypes = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * Indexed by the 2-bit sample-rate field (0..2) of an MPEG audio header. getMpegFrameSize
     * halves these values for version code 2 and quarters them for version code 0, and it rejects
     * index 3 before any lookup.
     */
    public static final int[] mpegSampleRates = {44100, 48000, 32000};
    public static final int[] mpeg1Layer1Bitrates = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    public static final int[] mpeg1Layer3Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    /**
     * Used for Layer II when the version code is 3.
     */
    public static final int[] mpeg1Layer2Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    /**
     * Used for Layer III when the version code is 3; for example, bitrate index 9 gives 128000.
     */
    public static final int[] mpeg2Layer2Bitrates = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    /**
     * Used for both Layer II and Layer III when the version code is 0 or 2.
     */
    public static final int[] mpeg2Layer3Bitrates = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};
    /**
     * Holds 10^0 through 10^9, the largest power of ten that still fits in an int, so valid
     * indexes are 0..9.
     */
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    /**
     * Applies the sRGB decoding curve: a linear segment at or below 0.04045 and a 2.4 power curve
     * above it. Input is a channel in 0..1; for example, 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4 ≈
     * 0.214.
     */
    public static float srgbToLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Reverses srgbToLinear with exponent ≈ 1/2.4 and the matching 0.0031308 threshold, so 0.214
     * maps back to about 0.5 within float precision.
     */
    public static float linearToSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Compose function with a hand-written changed-flags parameter i, which packs 3 bits per
     * parameter starting at bit 1; bit 0 forces recomposition. It shows one of two dialogs
     * depending on the build channel.
     */
    public static final void showPermissionRequestDialog(String str, Action showPermission, Action onDismissRequest, Composer composer, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(str, "contentText");
        Intrinsics.checkNotNullParameter(showPermission, "showPermission");
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        // The same key appears in traceEventStart. endRestartGroup at the end must run on every
        // path so the composer's group stack stays balanced.
        Composer startRestartGroup = composer.startRestartGroup(992163082);
        // For each parameter whose bits in i are still 0 (state unknown), the code asks the
        // composer: 4/32/256 mean changed and 2/16/128 mean unchanged for str, showPermission and
        // onDismissRequest.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changedInstance(showPermission) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changedInstance(onDismissRequest) ? 256 : 128;
        }
        // Mask 147 keeps the force bit and the "unchanged" bits of all three parameters. A result
        // of 146 (2+16+128) means nothing changed and no recomposition is forced, so the previous
        // output can be reused while the composer is skipping.
        if ((i2 & 147) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992163082, i2, -1, "com.garvovex.quick.edit.music.utils.ShowRequestPermissionDialog (PermissionsUtils.kt:187)");
            }
            // On one specific channel value, DialogPPTip is shown with a remembered confirm
            // action. On every other channel, PermissionTopDialog is shown and the permission
            // request starts right away.
            if (Intrinsics.areEqual(ChannelUtils.INSTANCE.getChannel(), "three60")) {
                startRestartGroup.startReplaceGroup(1952940233);
                String string = Utils.getApp().getString(2132083957);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                startRestartGroup.startReplaceGroup(1171381875);
                // The handler is rebuilt only when showPermission or onDismissRequest changed (bit
                // patterns 32 or 256) or nothing is remembered yet. Recompositions with the same
                // lambdas therefore reuse the same DualActionHandler instance.
                boolean z = (i2 & 112) == 32 || (i2 & 896) == 256;
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (z || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new DualActionHandler(showPermission, onDismissRequest, 0);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                Action compositionServices = (Action) rememberedValue;
                startRestartGroup.endReplaceGroup();
                // The flag shifts move str's bits from 1–3 to 4–6 (second parameter) and
                // onDismissRequest's from 7–9 to 19–21 (seventh parameter). Default mask 60 sets
                // bits 2–5, so parameters three through six take their default values.
                DialogViews.DialogPPTip(string, str, null, null, false, 0L, onDismissRequest, compositionServices, startRestartGroup, ((i2 << 3) & 112) | ((i2 << 12) & 3670016), 60);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1953251070);
                // (i2 >> 6) & 14 moves onDismissRequest's flags into the first-parameter slot, and
                // (i2 << 3) & 112 moves str's flags into the second.
                DialogViews.PermissionTopDialog(onDismissRequest, str, startRestartGroup, (i2 >> 6) & 14 | ((i2 << 3) & 112));
                // The remembered TRUE records that the request was already launched.
                // showPermission therefore runs only on the first composition of this group, not
                // on every recomposition.
                if (startRestartGroup.rememberedValue() == Composer.Companion.getEmpty()) {
                    startRestartGroup.updateRememberedValue(Boolean.TRUE);
                    showPermission.invoke();
                }
                startRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The returned scope is null when the group read no state. Otherwise the restart lambda
        // re-invokes this function with the same arguments, and updateChangedFlags(i | 1) forces
        // the parameter check again.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed) -> { showPermissionRequestDialog(str, showPermission, onDismissRequest, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Returns the byte length of the MPEG audio frame whose 4-byte header is i, or -1 when any
     * field is invalid. For example, MPEG-1 Layer III at 128 kbps and 44100 Hz without padding
     * gives 417.
     */
    public static int getMpegFrameSize(int i) {
        // The top 11 bits must all be set as the frame sync; the mask is 0xFFE00000.
        if ((i & -2097152) != -2097152) {
            return -1;
        }
        // Version code: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5, and 1 is reserved and rejected.
        int i2 = (i >>> 19) & 3;
        if (i2 == 1) {
            return -1;
        }
        // Layer code: 3 is Layer I, 2 is Layer II, 1 is Layer III, and 0 is reserved and rejected.
        int i3 = (i >>> 17) & 3;
        if (i3 == 0) {
            return -1;
        }
        // Rejecting indexes 0 and 15 keeps i4 - 1 inside the 14-entry bitrate tables.
        int i4 = (i >>> 12) & 15;
        if (i4 == 0 || i4 == 15) {
            return -1;
        }
        int i5 = (i >>> 10) & 3;
        if (i5 == 3) {
            return -1;
        }
        int i6 = mpegSampleRates[i5];
        if (i2 == 2) {
            i6 /= 2;
        } else if (i2 == 0) {
            i6 /= 4;
        }
        int i7 = 1 & (i >>> 9);
        if (i3 == 3) {
            return ((((i2 == 3 ? mpeg1Layer1Bitrates[i4 - 1] : mpeg1Layer3Bitrates[i4 - 1]) * 12) / i6) + i7) * 4;
        }
        int i8;
        if (i2 == 3) {
            if (i3 == 2) {
                i8 = mpeg1Layer2Bitrates[i4 - 1];
            } else {
                i8 = mpeg2Layer2Bitrates[i4 - 1];
            }
        } else {
            i8 = mpeg2Layer3Bitrates[i4 - 1];
        }
        // MPEG-1 Layer II and III size is 144 × bitrate / rate + padding. For example, Layer III
        // index 9: 128000 × 144 / 44100 = 417, or 418 with padding.
        if (i2 == 3) {
            return ((i8 * 144) / i6) + i7;
        }
        // For MPEG-2 and 2.5, Layer III uses 72 because its frames hold 576 samples, while Layer
        // II keeps 144. For example, MPEG-2 Layer III at 64000 and 22050 Hz gives 4608000 / 22050
        // = 208.
        return (((i3 == 1 ? 72 : 144) * i8) / i6) + i7;
    }

    /**
     * Encrypts str2 keyed by str and returns the ciphertext encoded by IdHelperState.encodeBytes.
     * Any Throwable is logged under tag AESEncoder and yields null.
     */
    public static String aesEncrypt(Context context, String str, String str2) {
        // The version code reported by VersionHelper selects the cipher: 40100 or higher uses
        // AES/GCM with an IV, lower uses plain AES.
        if (VersionHelper.getVersionCode(context) >= 40100) {
            String str3 = null;
            try {
                // The IV is the first 12 bytes of str's Base64 decoding, so the decoding must
                // yield at least 12 bytes or IvParameterSpec throws and null is returned. The key
                // is str's raw bytes, which must be 16, 24 or 32 bytes long for AES.
                byte[] decode = Base64.decode(str, 0);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(decode, 0, 12);
                byte[] bytes = str.getBytes();
                byte[] bytes2 = str2.getBytes();
                SecretKeySpec secretKeySpec2 = new SecretKeySpec(bytes, "AES");
                Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, secretKeySpec2, ivParameterSpec);
                return IdHelperState.encodeBytes(instance.doFinal(bytes2));
            } catch (Throwable th) {
                Log.e("AESEncoder", "AES encrypt fail", th);
                return str3;
            }
        } else {
            String str4 = null;
            try {
                byte[] bytes3 = str.getBytes();
                byte[] bytes4 = str2.getBytes();
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes3, "AES");
                // The bare "AES" transformation lets the provider choose mode and padding, and no
                // IV is passed.
                Cipher instance2 = Cipher.getInstance("AES");
                instance2.init(1, secretKeySpec);
                return IdHelperState.encodeBytes(instance2.doFinal(bytes4));
            } catch (Throwable th2) {
                Log.e("AESEncoder", "AES encrypt fail", th2);
                return str4;
            }
        }
    }

    /**
     * Builds the tag prefix shared by logErrorWithTag and logInfo.
     */
    public static String addLogPrefix(String str) {
        return "SecurityComp10200303: " + str;
    }

    /**
     * Walks every SEI message in the reader's remaining bytes. Each message's type and size are
     * sums of a run of 255 bytes plus one final byte; for example, bytes FF FF 05 give 515.
     * Matching type-4 messages are sent to parseCeaUserData with timestamp j.
     */
    public static void parseCeaSeiNal(long j, ParsableByteArray reader, TrackOutput[] tracks) {
        // The loop needs at least 2 bytes, one for the type and one for the size, so a single
        // trailing byte is left unread.
        while (reader.bytesLeft() > 1) {
            // payload type, coded as a run of 0xFF bytes plus a final byte
            int i = 0;
            while (true) {
                if (reader.bytesLeft() == 0) {
                    i = -1;
                    break;
                }
                int i2 = reader.readUnsignedByte();
                i += i2;
                if (i2 != 255) {
                    break;
                }
            }
            // payload size, coded the same way
            int i3 = 0;
            while (true) {
                if (reader.bytesLeft() == 0) {
                    i3 = -1;
                    break;
                }
                int i4 = reader.readUnsignedByte();
                i3 += i4;
                if (i4 != 255) {
                    break;
                }
            }
            // The end of this payload is computed before any payload byte is read, so the final
            // setPosition skips it no matter how much was consumed.
            int i5 = reader.getPosition() + i3;
            // A size that is missing (-1) or runs past the data jumps to the limit, which ends the
            // outer loop.
            if (i3 == -1 || i3 > reader.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                i5 = reader.limit();
            } else if (i == 4 && i3 >= 8) {
                int i6 = reader.readUnsignedByte();
                // With provider code 49, a 4-byte identifier comes before the type byte. With 47,
                // one extra byte follows the type byte and is skipped.
                int providerCode = reader.readUnsignedShort();
                int i7 = 0;
                if (providerCode == 49) {
                    i7 = reader.readInt();
                }
                int i8 = reader.readUnsignedByte();
                if (providerCode == 47) {
                    reader.skipBytes(1);
                }
                // registered user data with the caption country, provider and type codes
                boolean z = i6 == 181 && (providerCode == 49 || providerCode == 47) && i8 == 3;
                // For provider 49, the 4-byte identifier must also equal the expected constant.
                if (providerCode == 49) {
                    boolean z2 = z;
                    z = z2 & (i7 == 1195456820);
                }
                if (z) {
                    parseCeaUserData(j, reader, tracks);
                }
            }
            // Reading always resumes at the end of this message, even when parseCeaUserData read
            // only part of it.
            reader.setPosition(i5);
        }
    }

    /**
     * -1 means "unset", and the key is then left out of the format.
     */
    public static void setIntegerIfValid(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Each byte array is stored under a key built by LogFormat.concatInt from "csd-" and its list
     * index, so list order decides the index. ByteBuffer.wrap shares the array instead of copying
     * it.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(LogFormat.concatInt("csd-", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Logs "str:message" under tag IDHelper, falling back to the localized message when getMessage
     * is null.
     */
    public static void logIdError(String str, Exception exc) {
        StringBuilder append = LogFormat.concat2Strings(str, ":");
        append.append(exc.getMessage() != null ? exc.getMessage() : exc.getLocalizedMessage());
        Log.e("IDHelper", append.toString());
    }

    /**
     * Peeks atom headers within a window of up to 4096 bytes. It returns true only when a
     * compatible brand or atom type 1835295092 was seen and fragmentation (moof or mvex) equals z;
     * z2 admits one extra brand. Only peek calls are made, so the read position never moves.
     */
    public static boolean sniffMp4(ExtractorInput extractorInput, boolean z, boolean z2) throws IOException {
        long length = extractorInput.getLength();
        // An unknown length (-1) or an input over 4096 bytes caps the search at 4096 bytes.
        int i = (int) ((length == -1 || length > 4096) ? 4096 : length);
        ParsableByteArray reader = new ParsableByteArray(64);
        int i2 = 0;
        boolean z3 = false;
        boolean z4 = false;
        while (i2 < i) {
            reader.reset(8);
            // allowEndOfInput is true, so running out of data ends the loop instead of throwing.
            if (!extractorInput.peekFully(reader.getData(), 0, 8, true)) {
                break;
            }
            long atomSize = reader.readUnsignedInt();
            int atomType = reader.readInt();
            int i4 = 8;
            // A size of 1 means a 64-bit size follows the type, which makes the header 16 bytes.
            if (atomSize == 1) {
                extractorInput.peekFully(reader.getData(), 8, 8);
                reader.setLimit(16);
                atomSize = reader.readLong();
                i4 = 16;
            } else if (atomSize == 0) {
                long length2 = extractorInput.getLength();
                if (length2 != -1) {
                    atomSize = (length2 - extractorInput.getPeekPosition()) + 8;
                }
            }
            long j2 = (long) i4;
            // A size smaller than the atom's own header is invalid, and sniffing stops with false.
            if (atomSize < j2) {
                return false;
            }
            // i2 counts bytes covered since the start of the search, headers and skipped bodies
            // included.
            i2 += i4;
            if (atomType == 1836019574) {
                // moov: extend the search over its children
                i += (int) atomSize;
                // The window grows by the moov size but is capped at the input length, so the loop
                // still stops at the end of the data.
                if (length != -1 && i > length) {
                    i = (int) length;
                }
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                // moof or mvex: the file is fragmented
                z4 = true;
                break;
            } else {
                if (atomType == 1835295092) {
                    z3 = true;
                }
                // Stops when this atom's body reaches or crosses the window, so its contents are
                // never peeked.
                if ((i2 + atomSize) - j2 >= i) {
                    break;
                }
                int i5 = (int) (atomSize - j2);
                i2 += i5;
                if (atomType == 1718909296) {
                    // ftyp: look for a compatible brand
                    if (i5 < 8) {
                        return false;
                    }
                    reader.reset(i5);
                    extractorInput.peekFully(reader.getData(), 0, i5);
                    // The body is read as 4-byte words. Word 1 is the minor version and is
                    // skipped; the major brand and every compatible brand are checked in order.
                    int i6 = i5 / 4;
                    for (int i7 = 0; i7 < i6; i7++) {
                        if (i7 == 1) {
                            reader.skipBytes(4);
                        } else {
                            int brand = reader.readInt();
                            boolean z5 = true;
                            // A brand matches when its top 24 bits equal a fixed value, when it
                            // equals one specific brand and z2 is set, or when it appears in
                            // compatibleBrands.
                            if ((brand >>> 8 != 3368816) && (brand != 1751476579 || !z2)) {
                                z5 = false;
                                for (int compatibleBrand : compatibleBrands) {
                                    if (compatibleBrand == brand) {
                                        z5 = true;
                                        break;
                                    }
                                }
                            }
                            if (z5) {
                                z3 = true;
                                break;
                            }
                        }
                    }
                    // An ftyp with no matching brand rejects the input at once, without looking at
                    // later atoms.
                    if (!z3) {
                        return false;
                    }
                } else if (i5 != 0) {
                    extractorInput.advancePeekPosition(i5);
                }
            }
        }
        // Both conditions must hold. For example, a fragmented file sniffed with z = false returns
        // false even when its brand matches.
        if (!z3 || z != z4) {
            return false;
        }
        return true;
    }

    public static boolean isNullOrEmpty(String[] strArr) {
        return strArr == null || strArr.length == 0;
    }

    /**
     * Reads the state written by initDeviceInfo; before initialization it logs 1001 and returns
     * false. On the std path it returns that provider's support flag. Otherwise it returns true if
     * either fallback probe succeeded, logging 1001 when Qa19_2.q_fx_11, the "fallback probing
     * finished" flag, is still false.
     */
    public static boolean checkIdFlags() {
        boolean z = IdHelperState.initialized;
        if (!z) {
            Log.e("IDHelper", "1001");
        } else if (IdHelperState.useStdId) {
            return IdHelperState.stdIdSupported;
        } else {
            if (!Qa19_2.q_fx_11) {
                Log.e("IDHelper", "1001");
            }
            if (Qa19_2.q_fx_12 || Qa19_2.q_fx_13) {
                return true;
            }
        }
        return false;
    }

    /**
     * Length of count items placed spacing apart from startOffset. For example, (10, 4, 3) gives 2
     * × 4 + 10 = 18; counts of 0 or 1 give startOffset.
     */
    public static float getSpacedLength(float startOffset, float spacing, int count) {
        return ((float) Math.max(0, count - 1)) * spacing + startOffset;
    }

    /**
     * A count of 0 or less returns baseValue unchanged; for example, (10, 6, 1) gives 13.
     */
    public static float getCenteredOffset(float baseValue, float scale, int count) {
        return count > 0 ? baseValue + (scale / 2.0f) : baseValue;
    }

    public static int getMpegSamplesPerFrame(int i) {
        if ((i & -2097152) != -2097152) {
            return -1;
        }
        int i2 = (i >>> 19) & 3;
        if (i2 == 1) {
            return -1;
        }
        int i3 = (i >>> 17) & 3;
        if (i3 == 0) {
            return -1;
        }
        int i5 = (i >>> 12) & 15;
        if (i5 == 0 || i5 == 15 || (3 & (i >>> 10)) == 3) {
            return -1;
        }
        int i4 = 1152;
        if (i3 != 1) {
            if (i3 != 2) {
                if (i3 == 3) {
                    i4 = 384;
                } else {
                    throw new IllegalArgumentException();
                }
            }
        } else if (i2 != 3) {
            i4 = 576;
        }
        return i4;
    }

    // Values of all rows go into one map, so later rows overwrite earlier ones
    public static HashMap cursorToMap(Cursor cursor) {
        HashMap result = new HashMap();
        // A null, empty or unmovable cursor yields an empty map. The cursor is never closed here
        // and is left past its last row.
        if (!(cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst())) {
            do {
                HashMap row = new HashMap();
                for (String str : cursor.getColumnNames()) {
                    int columnIndex = cursor.getColumnIndex(str);
                    // Codes 1..4 are Cursor.FIELD_TYPE_INTEGER, FLOAT, STRING and BLOB.
                    // FIELD_TYPE_NULL (0) columns are skipped, so a null in a later row does not
                    // erase an earlier value.
                    int type = cursor.getType(columnIndex);
                    if (type == 1) {
                        row.put(str, Long.valueOf(cursor.getLong(columnIndex)));
                    } else if (type == 2) {
                        row.put(str, Double.valueOf(cursor.getDouble(columnIndex)));
                    } else if (type == 3) {
                        row.put(str, cursor.getString(columnIndex));
                    } else if (type == 4) {
                        row.put(str, cursor.getBlob(columnIndex));
                    }
                }
                result.putAll(row);
            } while (cursor.moveToNext());
        }
        return result;
    }

    public static void parseCeaUserData(long j, ParsableByteArray reader, TrackOutput[] tracks) {
        // Bit 64 gates processing, and the low 5 bits count 3-byte caption entries. For example,
        // 0x45 gives 5 entries, so 15 bytes. When the bit is clear nothing is written and the
        // reader stays just after this byte.
        int ccCountByte = reader.readUnsignedByte();
        if ((ccCountByte & 64) != 0) {
            reader.skipBytes(1);
            int i = (ccCountByte & 31) * 3;
            int i2 = reader.getPosition();
            for (TrackOutput track : tracks) {
                // Rewinding to the same start for each track gives every TrackOutput an identical
                // copy of the bytes.
                reader.setPosition(i2);
                track.sampleData(reader, i);
                // Flag 1 marks the sample as a key frame of i bytes at timestamp j, with offset 0
                // and no crypto data.
                track.sampleMetadata(j, 1, i, 0, null);
            }
        }
    }

    /**
     * Stores the application context, sets the device type, then probes providers in order: std
     * first, then the second provider, then the third only if the second failed. It ends with
     * initialized set, which checkIdFlags needs.
     */
    public static void initDeviceInfo(Context context) {
        // The application context is preferred so static fields hold no shorter-lived context. A
        // null context passes through and fails at getPackageManager.
        if (!(context == null || context.getApplicationContext() == null)) {
            context = context.getApplicationContext();
        }
        IdHelperState.context = context;
        ThreadPoolExecutor executor = OaidUtils.EXECUTOR;
        PackageManager packageManager = context.getPackageManager();
        // Only watch and TV features set a device type; on other devices OaidUtils.deviceType
        // keeps its previous value.
        if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
            OaidUtils.deviceType = "watch";
        } else if (packageManager.hasSystemFeature("android.software.leanback")) {
            OaidUtils.deviceType = "tv";
        }
        ProviderState stdIdState = StdIdProvider.INSTANCE;
        stdIdState.context = IdHelperState.context;
        boolean z = false;
        boolean stdIdSupported = false;
        try {
            // Flag 8 is PackageManager.GET_PROVIDERS. The package must exist with versionCode ≥ 1,
            // and below API 31 its signature must also equal the platform package's signature.
            PackageInfo packageInfo = stdIdState.context.getPackageManager().getPackageInfo("com.oplus.stdid", 8);
            if (packageInfo != null && packageInfo.versionCode >= 1) {
                Context stdIdContext = stdIdState.context;
                if (Build.VERSION.SDK_INT >= 31 || OaidUtils.getSignature(stdIdContext, "android").equals(OaidUtils.getSignature(stdIdContext, "com.oplus.stdid"))) {
                    stdIdSupported = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package logs 1078 and other exceptions log 1079; both leave stdIdSupported
            // false.
            logIdError("1078", e);
        } catch (Exception e2) {
            logIdError("1079", e2);
        }
        IdHelperState.stdIdSupported = stdIdSupported;
        // When std is supported, both fallback probes are skipped and the Qa19_2 flags are left
        // unchanged.
        if (stdIdSupported) {
            IdHelperState.useStdId = true;
        } else {
            IdHelperState.useStdId = false;
            Qa19_2.q_fx_14 = IdHelperState.context;
            ProviderState oaidState = OaidAppProvider.INSTANCE;
            oaidState.context = Qa19_2.q_fx_14;
            // The package name comes from OaidUtils.decode, and the same name is used for both the
            // lookup and the signature comparison.
            String oaidPackage = OaidUtils.decode("Y29tLmhleXRhcC5vcGVuaWQ=");
            boolean z2 = false;
            try {
                PackageInfo packageInfo2 = oaidState.context.getPackageManager().getPackageInfo(oaidPackage, 8);
                if (packageInfo2 != null && packageInfo2.versionCode >= 1) {
                    Context oaidContext = oaidState.context;
                    // From API 29 the signature comparison is skipped.
                    z2 = Build.VERSION.SDK_INT >= 29 || OaidUtils.getSignature(oaidContext, "android").equals(OaidUtils.getSignature(oaidContext, oaidPackage));
                }
                // packageInfo2 is non-null whenever z2 is true, so the reads below cannot hit
                // null.
                if (z2) {
                    ProviderInfo[] providerInfoArr = packageInfo2.providers;
                    boolean found = false;
                    // Scans the declared providers for the status-provider authority; an absent or
                    // empty list logs 1089 and leaves the flag unset.
                    if (providerInfoArr == null || providerInfoArr.length == 0) {
                        Log.e("IDHelper", "1089");
                    } else {
                        for (ProviderInfo providerInfo : providerInfoArr) {
                            if (providerInfo.authority.equals("com.oplus.omes.oaid_status_provider")) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        oaidState.statusProviderFound = true;
                    }
                    int i = Build.VERSION.SDK_INT;
                    // supportsNewApi is set only on API 26 or 27 with versionCode ≥ 7.
                    if ((i == 27 || i == 26) && packageInfo2.versionCode >= 7) {
                        oaidState.supportsNewApi = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e3) {
                logIdError("1068", e3);
                z2 = false;
            } catch (Exception e4) {
                logIdError("1069", e4);
                z2 = false;
            }
            // A successful second probe sets appType to OP_APP and skips the third probe.
            Qa19_2.q_fx_12 = z2;
            if (z2) {
                AppSourceHolder.INSTANCE.appType = "OP_APP";
            } else {
                ProviderState mcsState = McsAppProvider.INSTANCE;
                mcsState.context = Qa19_2.q_fx_14;
                String mcsPackage = OaidUtils.decode("Y29tLmNvbG9yb3MubWNz");
                try {
                    PackageInfo packageInfo3 = mcsState.context.getPackageManager().getPackageInfo(mcsPackage, 0);
                    if (packageInfo3 != null) {
                        int i2 = Build.VERSION.SDK_INT;
                        // Only API 28 and lower are considered, so on newer releases q_fx_13 stays
                        // false. API 28 reads getLongVersionCode, which exists from that level.
                        // For example, version 11500 is supported without the new API, and 11609
                        // or higher gets both.
                        if (i2 <= 28) {
                            long j = i2 == 28 ? packageInfo3.getLongVersionCode() : (long) packageInfo3.versionCode;
                            if (j >= 11200) {
                                if (j >= 11609) {
                                    mcsState.supportsNewApi = true;
                                }
                                z = true;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e5) {
                    logIdError("1072", e5);
                } catch (Exception e6) {
                    logIdError("1073", e6);
                }
                // appType becomes MCS_APP whether or not this probe succeeded.
                Qa19_2.q_fx_13 = z;
                AppSourceHolder.INSTANCE.appType = "MCS_APP";
            }
            // Marks fallback probing as finished; checkIdFlags logs 1001 while this is false.
            Qa19_2.q_fx_11 = true;
        }
        // Written last, so a checkIdFlags call on the same thread never sees initialized before
        // the other flags.
        IdHelperState.initialized = true;
    }

    public static void logError(String str) {
        Log.e("IDHelper", str);
    }

    public static void logErrorWithTag(String str, String str2) {
        Log.e(addLogPrefix(str), str2);
    }

    /**
     * Maps each permission through getPermissionInfo and drops duplicate display names, keeping
     * first-seen order. It then writes a bullet per name with its purpose and a guide line joining
     * the settings labels with "、". For example, READ and WRITE external storage share one
     * description, so they appear once.
     */
    public static final String buildPermissionRationale(List<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Iterable<String> iterable = permissions;
        ArrayList<PermissionDescription> descriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            descriptions.add(getPermissionInfo(str));
        }
        HashSet names = new HashSet();
        ArrayList<PermissionDescription> list = new ArrayList<>();
        for (PermissionDescription description : descriptions) {
            if (names.add(description.getName())) {
                list.add(description);
            }
        }
        // An empty list, or one that yields no descriptions, returns the fixed general message.
        if (list.isEmpty()) {
            return "请在系统设置中开启所需权限，以便正常使用该功能。";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("为正常使用此功能，需要您在系统设置中开启以下权限：\n\n");
        for (PermissionDescription item : list) {
            sb.append("• 【" + item.getName() + "】：" + item.getPurpose() + "\n");
        }
        ArrayList<String> guides = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<PermissionDescription> it3 = list.iterator();
        while (it3.hasNext()) {
            guides.add("【" + it3.next().getSettingGuide() + "】");
        }
        sb.append("\n【授权指引】\n点击下方“去设置”，在应用设置中找到「权限」，开启 " + String.join("、", guides) + " 权限即可正常使用。");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Uses the same de-duplication by display name. Exactly one distinct name yields a message
     * naming it; zero or several yield the generic message.
     */
    public static final String buildPermissionSummary(List<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Iterable<String> iterable = permissions;
        ArrayList<PermissionDescription> descriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            descriptions.add(getPermissionInfo(str));
        }
        HashSet names = new HashSet();
        ArrayList<PermissionDescription> list = new ArrayList<>();
        Iterator<PermissionDescription> iterator = descriptions.iterator();
        while (iterator.hasNext()) {
            PermissionDescription description = iterator.next();
            if (names.add(description.getName())) {
                list.add(description);
            }
        }
        return list.size() == 1 ? "需要开启【" + list.get(0).getName() + "】" : "需要开启相关权限";
    }

    /**
     * Produces lowercase hex, two characters per byte, with & 255 turning negative bytes positive.
     * For example, {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i] & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static void logInfo(String str, String str2) {
        Log.i(addLogPrefix(str), str2);
    }

    /**
     * Null entries are skipped, and an IOException is printed before moving on. Runtime exceptions
     * propagate and leave the remaining closeables open.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final com.google.accompanist.insets.WindowInsets.Type combineInsetTypes(com.google.accompanist.insets.WindowInsets.Type... types) {
        Intrinsics.checkNotNullParameter(types, "types");
        // Arrays.copyOf passes a fresh copy of the varargs array.
        return com.google.accompanist.insets.WindowInsetsTypeKt.derivedWindowInsetsTypeOf(Arrays.copyOf(types, types.length));
    }

    /**
     * Blends two ARGB colors. RGB channels are converted to linear light before blending and back
     * to sRGB afterwards, while alpha is blended directly. Each channel goes through
     * LogFormat.scaleOffset(end, start, progress, start). Results are rounded and not clamped, so
     * values outside 0..255 would spill into neighbouring channels.
     */
    public static int interpolateColor(float progress, int startColor, int endColor) {
        // Equal colors return immediately, skipping the pow calls.
        if (startColor == endColor) {
            return startColor;
        }
        float startA = ((float) ((startColor >> 24) & 255)) / 255.0f;
        float startR = srgbToLinear(((float) ((startColor >> 16) & 255)) / 255.0f);
        float startG = srgbToLinear(((float) ((startColor >> 8) & 255)) / 255.0f);
        float startB = srgbToLinear(((float) (startColor & 255)) / 255.0f);
        float endR = srgbToLinear(((float) ((endColor >> 16) & 255)) / 255.0f);
        float endG = srgbToLinear(((float) ((endColor >> 8) & 255)) / 255.0f);
        float endB = srgbToLinear(((float) (endColor & 255)) / 255.0f);
        float a = LogFormat.scaleOffset(((float) ((endColor >> 24) & 255)) / 255.0f, startA, progress, startA);
        float r = LogFormat.scaleOffset(endR, startR, progress, startR);
        float g = LogFormat.scaleOffset(endG, startG, progress, startG);
        float b = LogFormat.scaleOffset(endB, startB, progress, startB);
        float rawA = a * 255.0f;
        float r2 = linearToSrgb(r) * 255.0f;
        float g2 = linearToSrgb(g) * 255.0f;
        float b2 = linearToSrgb(b) * 255.0f;
        int rawA2 = Math.round(rawA);
        int roundA = Math.round(r2);
        return (rawA2 << 24) | (roundA << 16) | (Math.round(g2) << 8) | Math.round(b2);
    }

    /**
     * Runs FFmpeg synchronously with null arguments replaced by "". It returns the session after
     * execution, or null if construction or execution threw; the Result wrapper only turns a
     * failure into null.
     */
    public static FFmpegSession startSession(String[] command) {
        Object result;
        Intrinsics.checkNotNullParameter(command, "command");
        try {
            FFmpegSession fFmpegSession = new FFmpegSession(nullToEmptyStrings(command), null, null, null, FFmpegKitConfig.getLogRedirectionStrategy());
            FFmpegKitConfig.ffmpegExecute(fFmpegSession);
            result = fFmpegSession;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (FFmpegSession) (result instanceof Result.Failure ? null : result);
    }

    public static void executeCommandAsync(String[] command, Long timeout, Function1 onProgress, Function1 onError, Function1 onComplete) {
        Intrinsics.checkNotNullParameter(command, "command");
        try {
            // FFmpegKit's slots take, in order, a complete callback built from onComplete and
            // onError, a log callback, and a statistics callback built from timeout and
            // onProgress.
            FFmpegKit.executeWithArgumentsAsync(nullToEmptyStrings(command), new SessionCallbacks(onComplete, onError, 14), new SessionCallbacks(2), new SessionCallbacks(timeout, onProgress, 15));
        } catch (Throwable th) {
            // If the launch itself throws, onError receives the throwable on the UI thread.
            ThreadUtils.runOnUiThread(new SessionCallbacks(onError, th, 5));
        }
    }

    /**
     * A null format, or null or empty args, returns format unchanged. An IllegalFormatException
     * prints its trace and returns the unformatted pattern.
     */
    public static String formatSafely(String format, Object... args) {
        String message = format;
        if (!(message == null || args == null || args.length <= 0)) {
            try {
                message = String.format(message, args);
            } catch (IllegalFormatException e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    public static final void appendPaddedTwoDigits(StringBuilder time, StringBuilder cs, int number) {
        if (number < 10) {
            time.append('0');
        }
        cs.append(number);
    }

    /**
     * Lines are joined without separators, so line breaks are lost. On IOException, including a
     * missing asset, whatever was read so far is returned, possibly "". The reader is closed by
     * try-with-resources.
     */
    public static String readAssetText(Application application, String str) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(application.getAssets().open(str)))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The value must lie in 0..1 inclusive; for example, "1.2" throws. Non-numeric text throws
     * NumberFormatException from parseFloat.
     */
    public static float parseControlPoint(int i, String[] pointStrings) {
        float value = Float.parseFloat(pointStrings[i]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    /**
     * Maps a feature key to its title string resource; null or unknown keys get the default title
     * resource.
     */
    public static final String getFeatureTitle(Context context, String str) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        if (str != null) {
            switch (str) {
                case "AUDIO_METADATA":
                    string = context.getString(2132083954);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "EXTRACT_VOICE_MUSIC":
                    string = context.getString(2132083965);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "NOISE_DETECTION":
                    string = context.getString(2132084319);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "MUSIC_MIX":
                    string = context.getString(2132083955);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "CHANGE_MUSIC":
                    string = context.getString(2132084315);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "MERGE_AUDIO":
                    string = context.getString(2132083952);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "EXTRACT_MUSIC":
                    string = context.getString(2132084317);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "RECORDING":
                    string = context.getString(2132083956);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "LYRIC_MAKE":
                    string = context.getString(2132083953);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "NOISE_REDUCTION_MUSIC":
                    string = context.getString(2132083951);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "FADE_IN_MUSIC":
                    string = context.getString(2132084318);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "MAIN":
                    string = context.getString(2132083962);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "UPEND":
                    string = context.getString(2132083964);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "WHINE":
                    string = context.getString(2132083966);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "SPACE_RENDER":
                    string = context.getString(2132083959);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "DURATION_CAPTURE":
                    string = context.getString(2132084316);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "AI_VOICE":
                    string = context.getString(2132083963);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "LOCAL_AUDIO":
                    string = context.getString(2132084320);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "SPEED_AND_PITCH":
                    string = context.getString(2132083960);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case "VOLUME_MUSIC":
                    string = context.getString(2132083967);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                default:
                    break;
            }
        }
        string = context.getString(2132084202);
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Both external-storage permissions share one description, which lets the builders above
     * collapse them into one entry. Unknown permissions get a generic description, and each call
     * returns a new object.
     */
    public static final PermissionDescription getPermissionInfo(String str) {
        Intrinsics.checkNotNullParameter(str, "permission");
        switch (str) {
            case "android.permission.POST_NOTIFICATIONS":
                return new PermissionDescription("通知权限", "用于通知栏音乐播放控制与状态提醒", "允许通知");
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return new PermissionDescription("所有文件访问权限", "用于对音频文件进行直接重命名或删除", "允许管理所有文件");
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return new PermissionDescription("存储空间权限", "用于读取、编辑和保存音频文件", "存储空间/文件和媒体");
            case "android.permission.READ_MEDIA_IMAGES":
                return new PermissionDescription("照片权限", "用于选取本地图片作为音频封面", "照片和视频");
            case "android.permission.READ_MEDIA_AUDIO":
                return new PermissionDescription("音乐和音频权限", "用于扫描、加载和编辑本地音频文件", "音乐和音频");
            case "android.permission.READ_MEDIA_VIDEO":
                return new PermissionDescription("照片和视频权限", "用于读取本地视频文件并提取音频", "照片和视频");
            case "android.permission.RECORD_AUDIO":
                return new PermissionDescription("麦克风权限", "用于音频录制、声音变声与波形图绘制", "麦克风");
            default:
                break;
        }
        return new PermissionDescription("相关必要权限", "用于保障相关功能的正常使用", "所需权限");
    }

    /**
     * Checks against Utils.getApp() and throws IllegalArgumentException if it is null. A result of
     * 0 is PERMISSION_GRANTED, the first denied permission returns false, and an empty array
     * returns true.
     */
    public static boolean hasAllPermissions(String... strArr) {
        Context app = Utils.getApp();
        Intrinsics.checkNotNullParameter(strArr, "perms");
        if (app != null) {
            for (String str : strArr) {
                if (ContextCompat.checkSelfPermission(app, str) != 0) {
                    return false;
                }
            }
            return true;
        }
        throw new IllegalArgumentException("Can't check permissions for null context".toString());
    }

    /**
     * Parses hex case-insensitively, with Locale.ENGLISH keeping the upper-casing independent of
     * the device locale. An odd-length string drops its last character. Any non-hex character
     * makes Byte.decode throw, and the method returns an empty array instead of the partial
     * result.
     */
    public static byte[] hexToBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        String upperHexString;
        try {
            upperHexString = hexString.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            Log.e("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        int length = upperHexString.length() / 2;
        byte[] results = new byte[length];
        try {
            byte[] hexBytes = upperHexString.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                // The high nibble is shifted left 4 and XORed with the low nibble, which equals OR
                // since their bits never overlap. For example, "1A" gives 16 ^ 10 = 26, and "FF"
                // gives 255, stored as (byte) -1.
                results[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{hexBytes[i * 2]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{hexBytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
            return results;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Log.e("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Below API 30 there is no all-files-access permission, so this returns true.
     */
    public static final boolean hasAllFilesAccess() {
        if (isAtLeastR()) {
            return Environment.isExternalStorageManager();
        }
        return true;
    }

    /**
     * For example, ("path(M0 0)", "path") is true, while "pathX(...)" is false because "(" must
     * follow the name directly and ")" must end the string.
     */
    public static boolean startsWithFunction(String str, String str2) {
        return str.startsWith(str2.concat("(")) && str.endsWith(")");
    }

    public static final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static final boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * Type 16 is TypedValue.TYPE_INT_DEC. An unresolved attribute, or any other type such as hex
     * ints or references, returns the default i2.
     */
    public static int resolveIntAttr(Context context, int i, int i2) {
        TypedValue value = MaterialAttributes.resolve(context, i);
        return (value == null || value.type != 16) ? i2 : value.data;
    }

    public static TimeInterpolator resolveMotionInterpolator(Context context, int i, TimeInterpolator timeInterpolator) {
        Object obj;
        Interpolator create;
        TypedValue typedValue = new TypedValue();
        // A missing attribute returns the given default. A resolved value that is not type 3
        // (TypedValue.TYPE_STRING) throws.
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            return timeInterpolator;
        }
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String valueOf = String.valueOf(typedValue.string);
        // Strings not in "cubic-bezier(...)" or "path(...)" form are treated as an interpolator
        // resource and loaded through resourceId.
        if (!startsWithFunction(valueOf, "cubic-bezier") && !startsWithFunction(valueOf, "path")) {
            obj = null;
        } else {
            obj = 1;
        }
        if (obj == null) {
            create = AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        } else if (startsWithFunction(valueOf, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(", and the trailing ")" is dropped. For example,
            // "cubic-bezier(0.4,0,0.2,1)" splits into four control points, each checked by
            // parseControlPoint.
            String[] split = valueOf.substring(13, valueOf.length() - 1).split(",");
            if (split.length == 4) {
                create = PathInterpolatorCompat.create(parseControlPoint(0, split), parseControlPoint(1, split), parseControlPoint(2, split), parseControlPoint(3, split));
            } else {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
            }
        } else if (startsWithFunction(valueOf, "path")) {
            // 5 is the length of "path("; what remains is SVG path data passed to PathParser.
            create = PathInterpolatorCompat.create(PathParser.createPathFromPathData(valueOf.substring(5, valueOf.length() - 1)));
        } else {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(valueOf));
        }
        return create;
    }

    /**
     * Builds a new array and leaves the input untouched. A null array throws; null elements become
     * "".
     */
    public static String[] nullToEmptyStrings(String[] strings) {
        ArrayList objects = new ArrayList(strings.length);
        for (String string : strings) {
            if (string == null) {
                string = "";
            }
            objects.add(string);
        }
        return (String[]) objects.toArray(new String[0]);
    }

    /**
     * Returns a new mutable list on each call. From API 33 the media permissions are used, and
     * below it the two external-storage permissions. NOISE_DETECTION needs only the microphone on
     * every version, and null or unknown scenes get the default media or storage pair.
     */
    public static final ArrayList getRequiredPermissions(String scene) {
        ArrayList arrayList;
        if (scene != null) {
            switch (scene) {
                case "NOISE_DETECTION":
                    return CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                case "EXTRACT_MUSIC":
                case "AI_VOICE":
                    arrayList = new ArrayList();
                    if (isAtLeastTiramisu()) {
                        arrayList.add("android.permission.READ_MEDIA_VIDEO");
                        return arrayList;
                    }
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    return arrayList;
                case "RECORDING":
                    arrayList = CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                    if (isAtLeastTiramisu()) {
                        arrayList.add("android.permission.READ_MEDIA_AUDIO");
                        return arrayList;
                    }
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    return arrayList;
                case "MAIN":
                    arrayList = CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                    if (isAtLeastTiramisu()) {
                        arrayList.add("android.permission.READ_MEDIA_AUDIO");
                        arrayList.add("android.permission.READ_MEDIA_VIDEO");
                        return arrayList;
                    }
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    return arrayList;
                case "WHINE":
                    arrayList = CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                    if (isAtLeastTiramisu()) {
                        arrayList.add("android.permission.READ_MEDIA_AUDIO");
                        arrayList.add("android.permission.READ_MEDIA_VIDEO");
                        return arrayList;
                    }
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    return arrayList;
                default:
                    break;
            }
        }
        arrayList = new ArrayList();
        if (isAtLeastTiramisu()) {
            arrayList.add("android.permission.READ_MEDIA_AUDIO");
            arrayList.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return arrayList;
    }

    /**
     * Returns f2 + f3 / 2 when i > 0, else f; for example, (5, 10, 6, 2) gives 13 and (5, 10, 6,
     * 0) gives 5.
     */
    public static float getHalfSpacedOffset(float f, float f2, float f3, int i) {
        return i > 0 ? f3 / 2.0f + f2 : f;
    }
}
