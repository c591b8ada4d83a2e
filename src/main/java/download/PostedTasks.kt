package download

import android.view.View
import com.garvovex.quick.edit.music.databinding.DialogFragmnetUpdateBinding
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler
import java.io.File

/**
 * What a download reports on the main thread; kind picks the step: 4 the file starts, 6 the
 * request failed, 7 the file is complete, 8 writing failed or was cancelled, 9 the server refused.
 */
object PostedTasks {

    class ArgTask(private val callback: DownloadCallback, private val arg: Any?, private val kind: Int, private val flags: Int) : Runnable {
        override fun run() = report(callback, arg, kind)
    }

    class NoArgTask(private val callback: DownloadCallback, private val kind: Int) : Runnable {
        override fun run() = report(callback, null, kind)
    }

    private fun report(callback: DownloadCallback, arg: Any?, kind: Int) {
        val fragment = callback.dialogFragment.fragment
        val progressBar = (fragment.binding as DialogFragmnetUpdateBinding).progressBar
        when (kind) {
            4 -> {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = 0
            }
            7 -> {
                progressBar.progress = 100
                fragment.startActivity(UpdateDialogFragment.createInstallIntent(arg as File))
                if (fragment.isAdded) fragment.dismissAllowingStateLoss()
            }
            else -> {
                progressBar.visibility = View.GONE
                UpdateErrorHandler.showErrorToast((arg as? Throwable)?.message ?: "")
            }
        }
        // A finished or failed download frees its url for a new try.
        if (kind != 4) callback.extras.remove(callback.url)
    }
}
