/*
 * Wraps one nullable callback as a one-argument function whose behavior is fixed by kind at
 * construction. Kinds 0 and 1 pass the incoming FloatCallbacks to a manager's registration,
 * together with a lambda that forwards to callback. Kinds 2 to 10 call callback with a Boolean,
 * the String value, or a Double progress turned into a Float. Any other kind treats the value as a
 * Throwable to copy. The value given to invoke must match the kind, or the cast throws
 * ClassCastException.
 */
package com.garvovex.quick.edit.music.manager

import android.util.Log
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.lzf.easyfloat.interfaces.FloatCallbacks

class CallbackAdapter(
    val callback: ((Any?) -> Any?)?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                RecordingManager.registerShowCallback({ callback?.invoke(it) }, value as FloatCallbacks)
            }
            1 -> {
                WhineManager.registerToolsFloatCallback({ callback?.invoke(it) }, value as FloatCallbacks)
            }
            2 -> {
                // Kinds 2, 3, 4, 6, 7, 8 and 9 use !! and throw when callback is null, while kinds
                // 5 and 10 skip the call.
                callback!!(false)
                ToastUtils.show(Utils.getApp().getString(R.string.write_info_failure))
                Unit
            }
            3 -> {
                callback!!(value as String)
                Unit
            }
            4 -> {
                ToastUtils.show(2132084217)
                callback!!(true)
                Unit
            }
            5 -> {
                val text = value as String
                callback?.invoke(text)
                Unit
            }
            6 -> {
                val progress = value as Double
                callback!!(progress.toFloat())
                Unit
            }
            7 -> {
                val progress = value as Double
                Log.d("FFmpegProgress", "onProgress: $progress")
                // Progress is clamped only here, so 1.3 is reported as 1.0 and -0.2 as 0.0.
                callback!!(progress.coerceIn(0.0, 1.0).toFloat())
                Unit
            }
            8 -> {
                val progress = value as Double
                Log.d("FFmpegProgress", "onProgress: $progress")
                callback!!(progress.toFloat())
                Unit
            }
            9 -> {
                val progress = value as Double
                callback!!(progress.toFloat())
                Unit
            }
            10 -> {
                val text = value as String
                callback?.invoke(text)
                Unit
            }
            else -> {
                val error = value as Throwable
                // Keep the copied exception only if it still carries the original message.
                kotlin.runCatching {
                    // runCatching turns a null callback, a non-Throwable result or any thrown
                    // error into a null return.
                    val copy = callback!!(error) as Throwable
                    // A copy whose message equals error.toString() is also kept, as well as one
                    // whose message equals the original message.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
        }
}
