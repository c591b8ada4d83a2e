package download

import android.view.View
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.databinding.DialogFragmnetUpdateBinding
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File
import java.io.IOException
import okhttp3.Response

/**
 * What a download reports on the main thread, as the first commit's dispatchers do (kinds 6 to 9 of
 * core.CombinedRunnable, the cancel of runnables.TargetRunnable case 8); kind picks the step: 4 the
 * file starts, 6 the request failed, 7 the file is complete, 8 writing failed (no arg: cancelled),
 * 9 the server refused.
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
            6 -> UpdateErrorHandler.showErrorToast((arg as IOException).toString())
            7 -> {
                ToastUtils.show(R.string.download_complete_tip)
                progressBar.progress = 100
                Utils.getApp().startActivity(UpdateDialogFragment.createInstallIntent(arg as File))
            }
            8 -> if (arg != null) UpdateErrorHandler.showErrorToast("onResponse saveFile fail." + arg)
            9 -> UpdateErrorHandler.showErrorToast("fail status=" + (arg as Response).code)
        }
        // A failed or cancelled download leaves no part of the file to be offered for install.
        if (kind != 4 && kind != 7) File(callback.filePath).delete()
        // A finished or failed download frees its url for a new try.
        if (kind != 4) callback.extras.remove(callback.url)
    }
}
