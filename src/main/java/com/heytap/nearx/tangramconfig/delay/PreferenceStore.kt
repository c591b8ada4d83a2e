/*
 * Wraps a private SharedPreferences file named spkey, opened lazily on first use, and resolves a
 * config directory under the app data dir. Every read and write first checks isUseMmkv(). While it
 * is false, calls go to SharedPreferences; when true, writes are skipped and reads return false or
 * 0.
 */
package com.heytap.nearx.tangramconfig.delay

import android.content.Context
import android.content.SharedPreferences
import java.io.File

class PreferenceStore(context: Context, spkey: String) {
    private val spConfig = lazy { context.getSharedPreferences(spkey, Context.MODE_PRIVATE) }
    private var useMmkv = false
    /**
     * Resolved once on first access, so the flag value at that moment fixes the directory for this
     * instance.
     */
    private val configDirLazy: Lazy<File?> = lazy {
        if (isUseMmkv()) {
            File("${context.dataDir.path}${File.separator}" + "files", "mmkv")
        } else {
            File(context.dataDir, "shared_prefs_tcg")
        }
    }

    private val sp: SharedPreferences
        get() {
            return (spConfig.value)
        }

    val configDir: File?
        get() = resolveConfigDir()

    /**
     * Opens the named file itself rather than spkey, and uses commit, which writes synchronously.
     * The other writers use apply.
     */
    fun clearPreferences(context: Context, spName: String) {
        if (!isUseMmkv()) {
            val sPrefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sPrefs.edit()
            editor.clear()
            editor.commit()
        }
    }

    fun removeKey(key: String) {
        if (!isUseMmkv()) sp.edit().remove(key).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        if (!isUseMmkv()) sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        // When the flag is set, it returns false whatever defValue is; getInt2 likewise returns 0.
        return if (isUseMmkv()) false
        else sp.getBoolean(key, defValue)
    }

    fun putInt2(key: String, value: Int) {
        if (!isUseMmkv()) sp.edit().putInt(key, value).apply()
    }

    fun getInt2(key: String, defValue: Int): Int {
        return if (isUseMmkv()) 0
        else sp.getInt(key, defValue)
    }

    private fun resolveConfigDir(): File? {
        return configDirLazy.value
    }

    private fun isSharedPrefsDir(file: File): Boolean {
        return file.isDirectory() && file.name == "shared_prefs_tcg"
    }

    fun isUseMmkv(): Boolean {
        return useMmkv
    }
}
