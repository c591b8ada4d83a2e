package callback;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The FFmpegKit callbacks of Qa11_2.executeCommandAsync; kind selects the role and first and
 * second hold its values. Kinds 14 and 15 do what QaGain kinds 14 and 15 (with QaWave_2 kind 13)
 * do, and kind 5 what ui.visualizer.QaCore_2 kind 5 does; those merged classes don't build.
 */
public final class SessionCallbacks implements FFmpegSessionCompleteCallback, LogCallback, StatisticsCallback, Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    /** Kind 2, the log callback: ffmpeg's log lines are dropped. */
    public SessionCallbacks(int kind) {
        this(null, null, kind);
    }

    public SessionCallbacks(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Kind 14 (first onComplete, second onError), on the main thread: a return code of 0 hands
     * the output to onComplete; anything else hands onError the stack trace, else the output, else
     * a fixed text. A missing callback drops the outcome.
     */
    @Override
    public void apply(FFmpegSession session) {
        ThreadUtils.runOnUiThread(() -> {
            Function1 onComplete = (Function1) first;
            Function1 onError = (Function1) second;
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                if (onComplete != null) {
                    onComplete.invoke(session.getOutput());
                }
            } else if (onError != null) {
                String message = session.getFailStackTrace();
                if (message == null || StringsKt.isBlank(message)) {
                    message = session.getOutput();
                }
                onError.invoke(message == null || StringsKt.isBlank(message) ? "FFmpeg 执行失败" : message);
            }
        });
    }

    @Override
    public void apply(Log log) {
    }

    /**
     * Kind 15 (first the duration in ms, second onProgress): onProgress gets time / duration,
     * clamped to 0..1; a missing or non-positive duration divides by 1.
     */
    @Override
    public void apply(Statistics statistics) {
        Long duration = (Long) first;
        Function1 onProgress = (Function1) second;
        long divisor = duration != null && duration > 0L ? duration : 1L;
        if (onProgress != null) {
            onProgress.invoke(Math.max(0.0, Math.min(1.0, statistics.getTime() / divisor)));
        }
    }

    /** Kind 5 (first onError, second the Throwable): ffmpeg could not be started. */
    @Override
    public void run() {
        Function1 onError = (Function1) first;
        String message = ((Throwable) second).getMessage();
        if (onError != null) {
            onError.invoke(message != null ? message : "FFmpeg 初始化失败");
        }
    }
}
