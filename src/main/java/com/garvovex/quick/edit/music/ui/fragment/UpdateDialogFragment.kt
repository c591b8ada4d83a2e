/*
 * Shows an app update prompt built from appConfig: the update log fills a list and the title names
 * the new version. Confirm goes through installOrDownload. That installs an APK already in the
 * update cache folder, or otherwise starts an OkHttp download of it into that folder. Downloads
 * are tracked per URL, so one URL is not fetched twice at once. Whether the dialog can be
 * dismissed depends on appConfig.isForce, which is read when the views are set up, so appConfig is
 * assigned before then.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.databinding.DialogFragmnetUpdateBinding
import com.garvovex.quick.edit.music.ui.adapter.UpdateAdapter
import com.garvovex.quick.edit.music.utils.DownloadClientHolder
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.exoplayer.base.BaseDialog
import download.DownloadCallback
import download.DownloadClient
import download.DownloadInterceptor
import download.FileHelper
import okhttp3.Call
import okhttp3.Headers
import okhttp3.Request
import java.io.File

class UpdateDialogFragment :
    BaseDialog<DialogFragmnetUpdateBinding>() {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val mManager by lazy { LinearLayoutManager(requireContext()) }

    val adapter: UpdateAdapter = UpdateAdapter()
    var appConfig: AppConfigResponseBean? = null
    /**
     * Set when a download starts. Its callTags map holds the running call for each URL.
     */
    var downloadSession: DownloadClient? = null

    override fun onInitFastData() {
        with(binding) {
            recyclerView.layoutManager = mManager
            recyclerView.adapter = adapter
            adapter.submitList(appConfig?.updateLog)
            titleText.text =
                getString(R.string.discover_new_version) + "1.7.1" + getString(R.string.discover_new_version_1) + appConfig?.newVersion + '?'

            confirmButton.setOnClickListener {
                installOrDownload(this@UpdateDialogFragment)
            }
            cancelButton.setOnClickListener {
                // Cancel only dismisses a dialog that is added and visible. A null isForce counts
                // as not forced here.
                if (isAdded and isVisible && appConfig?.isForce != true) dismiss()
            }
        }
    }


    /**
     * Unlike the cancel button, a missing config or missing isForce counts as forced here, so back
     * presses and outside touches are ignored unless isForce is false.
     */
    override fun isCancelable(): Boolean = !(appConfig?.isForce ?: true)
    override fun isCancelableOutside(): Boolean = !(appConfig?.isForce ?: true)


   override fun getDialogWidth(): Int = MATCH_PARENT


    companion object {

        @JvmStatic
        fun installOrDownload(fragment: UpdateDialogFragment) {
            fragment.run {
                // The existence check and the download use the same name, so a finished download
                // is found on the next confirm. For version 2.0 the file is HJ-v-2.0, with no
                // extension.
                val downloadDir = getDownloadDir()
                val targetApk =
                    File(downloadDir, "HJ-v-${appConfig?.newVersion}")
                // 检查是否已有安装包
                if (targetApk.exists()) {
                    startActivity(createInstallIntent(targetApk))

                } else { // 开始下载更新
                    // Stops with a toast when there is no config or no APK URL, before the
                    // progress bar is shown.
                    if (appConfig == null || TextUtils.isEmpty(appConfig?.apkFileUrl)) {
                        ToastUtils.show(R.string.error_156)
                        return
                    }
                    binding.progressBar.visibility = View.VISIBLE
                    // 使用DownloadClientHolder获取下载客户端
                    downloadSession = DownloadClientHolder.okHttpClient
                    download(fragment)
                }
            }

        }

        /**
         * Written as an extension but works through its fragment argument. It runs only if
         * downloadSession is set, which installOrDownload does just before calling it.
         */
        private fun UpdateDialogFragment.download(fragment: UpdateDialogFragment) {
            fragment.run {
                val url: String = appConfig?.apkFileUrl ?: ""
                val filePath: String =getDownloadDir().absolutePath+File.separator
                val fileName: String ="HJ-v-${appConfig?.newVersion}"
                downloadSession?.run {
                    val callTags = callTags
                    var startsPoint = 0L
                    val headMap:LinkedHashMap<String, String> =LinkedHashMap()
                    // identity asks the server not to compress the body, so the saved bytes are
                    // the APK itself.
                    headMap["Accept-Encoding"] = "identity"
                    val downAction = UpdateErrorHandler(fragment)
                    // A call already stored under this URL means a download is running, so the
                    // user is told and no second call is made.
                    val request = callTags[url] as Call?
                    if (request != null) {
                        ToastUtils.show(R.string.error_157)
                        return
                    }
                    try {
                        if (TextUtils.isEmpty(url)) {
                            throw IllegalArgumentException("Url can not be null !")
                        }
                        if (TextUtils.isEmpty(filePath)) {
                            throw IllegalArgumentException("FilePath can not be null !")
                        }
                        val fileBasePath = filePath + fileName
                        // The start point is always 0, so each download prepares the file from the
                        // beginning.
                        FileHelper.prepareFile(fileBasePath, startsPoint)
                        val request2: okhttp3.Request.Builder = Request.Builder().url(url)
                        val headers = Headers.Builder()
                        if (headMap.isNotEmpty()) {
                            val sets: Set<String?> = headMap.keys
                            for (key in sets) {
                                headers.add(key!!, headMap[key]!!)
                            }
                            request2.headers(headers.build())
                        }
                        request2.tag(url)
                        val request1: Request = request2.build()
                        // newBuilder copies the shared client's settings and adds a
                        // DownloadInterceptor bound to this dialog's UpdateErrorHandler, leaving
                        // the shared client unchanged.
                        val call: Call =
                            okHttpClient.newBuilder().addNetworkInterceptor(DownloadInterceptor(downAction))
                                .build().newCall(request1)
                        // Registered before enqueue so that another confirm during this request is
                        // caught by the check above. The callback also receives the map and URL.
                        callTags[url] = call
                        val callback = DownloadCallback(
                            downAction,
                            fileBasePath,
                            startsPoint,
                            callTags, url
                        )
                        call.enqueue(callback)
                        this.call.put(url, call)
                    } catch (e: Exception) {
                        Log.e("Download enqueue", "Download enqueue error:" + e.message)
                        UpdateErrorHandler.showErrorToast(e.message ?: "")
                    }
                }
            }

        }

        private fun getDownloadDir(): File {
            val context = Utils.getApp()
            // Uses the external cache when external storage is mounted, otherwise the internal
            // cache. Either way the update subfolder is created if missing.
            return when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> {
                    File(context.getExternalCacheDir(), "update")
                }

                else -> {
                    File(context.getCacheDir(), "update")
                }
            }.apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }


        @JvmStatic
        fun createInstallIntent(file: File): Intent {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority, the package name plus ".fileprovider", has to match a FileProvider
            // declared for the app. The read grant lets the installer open the resulting content
            // URI.
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    Utils.getApp(),
                    Utils.getApp().packageName + ".fileprovider",
                    file
                ), "application/vnd.android.package-archive"
            )
            return intent
        }
    }
}
