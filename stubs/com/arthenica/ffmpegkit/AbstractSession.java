// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry serves: runs Debian's ffmpeg and ffprobe as processes.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What both session kinds share: arguments, state, times, return code and the collected log. */
public abstract class AbstractSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** The "time=" field of ffmpeg's progress line, e.g. time=00:01:02.35. */
    private static final Pattern TIME = Pattern.compile("time=(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final StringBuilder output = new StringBuilder();
    private SessionState state = SessionState.CREATED;
    private Date startTime;
    private Date endTime;
    private ReturnCode returnCode;
    private String failStackTrace;

    AbstractSession(String[] arguments) {
        this.arguments = arguments;
    }

    public long getSessionId() { return sessionId; }

    public String[] getArguments() { return arguments; }

    public SessionState getState() { return state; }

    public void setState(SessionState state) { this.state = state; }

    public Date getStartTime() { return startTime; }

    public void setStartTime(Date startTime) { this.startTime = startTime; }

    public Date getEndTime() { return endTime; }

    public void setEndTime(Date endTime) { this.endTime = endTime; }

    /** Null until the process has exited, and when it could not be run. */
    public ReturnCode getReturnCode() { return returnCode; }

    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }

    public String getFailStackTrace() { return failStackTrace; }

    public void setFailStackTrace(String failStackTrace) { this.failStackTrace = failStackTrace; }

    /** Every log line the process wrote to stderr so far, one per line. */
    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }

    /**
     * Runs command (program followed by its arguments) and blocks until it exits. Each stderr line
     * goes to the output and to logCallback; progress lines also go to statisticsCallback. Returns
     * what the process wrote to stdout, or null when it could not be run (failStackTrace says why).
     */
    byte[] execute(List<String> command, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        startTime = new Date();
        state = SessionState.RUNNING;
        Process process = null;
        try {
            process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            Thread drain = new Thread(() -> {
                try {
                    in.transferTo(stdout);
                } catch (IOException ignored) {
                    // The process went away; its exit code tells the outcome.
                }
            });
            drain.start();
            // Progress lines end in \r, log lines in \n.
            Reader err = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            do {
                c = err.read();
                if (c != -1 && c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    onLine(line.toString(), logCallback, statisticsCallback);
                    line.setLength(0);
                }
            } while (c != -1);
            int exit = process.waitFor();
            drain.join();
            returnCode = new ReturnCode(exit);
            state = SessionState.COMPLETED;
            return stdout.toByteArray();
        } catch (IOException | InterruptedException e) {
            if (process != null) {
                process.destroy();
            }
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            state = SessionState.FAILED;
            return null;
        } finally {
            endTime = new Date();
        }
    }

    private void onLine(String line, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        synchronized (output) {
            output.append(line).append('\n');
        }
        if (logCallback != null) {
            logCallback.apply(new Log(line));
        }
        Matcher m = TIME.matcher(line);
        if (statisticsCallback != null && line.contains("speed=") && m.find()) {
            double ms = (Long.parseLong(m.group(2)) * 3600 + Long.parseLong(m.group(3)) * 60
                    + Double.parseDouble(m.group(4))) * 1000;
            statisticsCallback.apply(new Statistics(m.group(1).isEmpty() ? ms : -ms));
        }
    }
}
