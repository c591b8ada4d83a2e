/*
 * Handles the outcome of an OkHttp download call and reports each step to the main thread through
 * one shared Handler, as PostedTasks objects built from this callback, a payload and an int code.
 * A successful response is reported first. The body is then written into the file at the resume
 * offset on the thread OkHttp calls back on, with one progress report per chunk and a final report
 * carrying the File. Write errors and unsuccessful responses each post their own report. The
 * response body is closed once handling ends, whatever the outcome.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
    public final UpdateErrorHandler dialogFragment;
    public final String filePath;
    /**
     * Not final because onResponse resets it to 0 when the server returns the whole file.
     */
    public Long rangeStart;
    public final HashMap extras;
    public final String url;

    /**
     * Static and bound to the main looper, so every instance's posted runnables run on the UI
     * thread in posting order.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadCallback(UpdateErrorHandler dialogFragment, String filePath, Long rangeStart, HashMap extras, String url) {
        this.dialogFragment = dialogFragment;
        this.filePath = filePath;
        this.rangeStart = rangeStart;
        this.extras = extras;
        this.url = url;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The network or connection failure is handed to the main thread rather than handled here.
        mainHandler.post(new PostedTasks.ArgTask(this, e, 6, 0));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String filePath = this.filePath;
        ResponseBody body = response.body();
        try {
            if (response.isSuccessful()) {
                PostedTasks.ArgTask runnable = new PostedTasks.ArgTask(this, response, 4, 0);
                mainHandler.post(runnable);

                try {
                    // Without a Content-Range header the server sends the whole file
                    if (response.header("Content-Range") == null || response.header("Content-Range").length() == 0) {
                        // Example: rangeStart 5000 with a full body and no Content-Range would
                        // write the file's first bytes at offset 5000; resetting to 0 writes them
                        // from the start.
                        rangeStart = 0L;
                    }
                    writeToFile(response, filePath, rangeStart);
                    File param = new File(filePath);
                    PostedTasks.ArgTask runnable2 = new PostedTasks.ArgTask(this, param, 7, 0);
                    mainHandler.post(runnable2);
                } catch (Exception exception) {
                    // A cancelled call posts a task without the exception, so cancellation is
                    // reported apart from a real write failure.
                    if (call.isCanceled()) {
                        PostedTasks.NoArgTask runnable3 = new PostedTasks.NoArgTask(this, 8);
                        mainHandler.post(runnable3);
                    } else {
                        mainHandler.post(new PostedTasks.ArgTask(this, exception, 8, 0));
                    }

                }
            } else {
                mainHandler.post(new PostedTasks.ArgTask(this, response, 9, 0));
            }
        } finally {
            // Runs in finally, so the body is released whether writing succeeded, threw, or the
            // response was unsuccessful.
            if (body != null) {
                body.close();
            }

        }
    }

    /**
     * Copies the body in 4096-byte chunks into a RandomAccessFile opened in "rwd" mode, so each
     * write also pushes file content to storage. startPoint must not be null because it is
     * unboxed. total counts only this response's bytes, matching contentLength, which covers just
     * the body being received.
     */
    public final void writeToFile(Response response, String filePath, Long startPoint) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        long total = 0L;
        InputStream inputStream = null;
        RandomAccessFile raf = null;

        try {
            inputStream = response.body().byteStream();
            raf = new RandomAccessFile(filePath, "rwd");
            long startTime = startPoint;
            // Zero needs no seek; a positive offset resumes writing after bytes already on disk.
            if (startPoint > 0L) {
                raf.seek(startTime);
            }

            // May be -1 when the length is unknown, which ProgressRunnable shows as an
            // indeterminate bar.
            long contentLength = response.body().contentLength();

            while ((len = inputStream.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                total += (long) len;
                // One runnable is posted per chunk with the running total, so the main thread sees
                // every step in order.
                mainHandler.post(new ProgressRunnable(this, total, contentLength));
            }
        } finally {
            // Errors while closing are ignored
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }

        }

    }
}
