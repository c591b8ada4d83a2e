/*
 * Runs on the main thread to show a download's progress in the progress bar of the dialog held by
 * its DownloadCallback.
 */
package download;

import android.widget.ProgressBar;

import com.garvovex.quick.edit.music.databinding.DialogFragmnetUpdateBinding;
import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler;

public final class ProgressRunnable implements Runnable {
    public final DownloadCallback download;
    public final long bytesDone;
    public final long totalBytes;

    public ProgressRunnable(DownloadCallback download, long bytesRead, long contentLength) {
        this.download = download;
        this.bytesDone = bytesRead;
        this.totalBytes = contentLength;
    }


    @Override
    public final void run() {
        UpdateErrorHandler handler = this.download.dialogFragment;
        // A callback without a dialog skips the update.
        if (handler != null) {
            // Percentage of bytes written against the body length; for example, 8192 of 10000
            // gives 819200 / 10000 = 81 after integer division. A length of 0, or -1 when unknown,
            // yields -1, which switches the bar to indeterminate.
            int progress = this.totalBytes > 0 ? (int) (this.bytesDone * 100 / this.totalBytes) : -1;
            ProgressBar progressBar = ((DialogFragmnetUpdateBinding) handler.getFragment().getBinding()).progressBar;
            if (progressBar != null) {
                if (progress < 0) {
                    progressBar.setIndeterminate(true);
                } else {
                    progressBar.setProgress(progress);
                }
            }
        }

    }
}
