/*
 * Builds one process-wide RootKey lazily and caches it. a() reads three stored secrets and a
 * stored salt through the private a(name, generate). Random values are created for all except the
 * third. KeyDeriver then derives the key material, with its flag chosen by SDK level.
 * Double-checked locking on b guards the build.
 */
package com.huawei.hms.network.file.a.j.b.j

import ReflectUtil.KeyDeriver
import security.RandomUtil
import security.RootKey
import android.os.Build
import android.text.TextUtils
import com.huawei.hms.framework.common.ContextHolder
import com.huawei.hms.framework.common.PLSharedPreferences
import kotlin.jvm.internal.Qa11_2
import kotlinx.coroutines.Qa22_2

internal object c {
    /**
     * Stays null until the first build finishes; it is assigned only after material is set, so
     * readers never see a half-built key.
     */
    @Volatile
    private var a: RootKey? = null
    private val b = Any()

    /**
     * 获取根密钥
     */
    @JvmStatic
    fun a(): RootKey? {
        if (a == null) {
            synchronized(b) {
                if (a == null) {
                    val cat = a("cat", true)
                    val dog = a("dog", true)
                    // pig is never generated; when nothing is stored, the fixed fallback below is
                    // used so the key can still be built.
                    var pig = a("pig", false)
                    if (TextUtils.isEmpty(pig)) {
                        pig = "YOUR_DEFAULT_KEY_PART"
                    }
                    val fish = a("salt", true)

                    val rootKq = RootKey()

                    val saltBytes = Qa11_2.q_fx_47(fish)

                    // 判断 Android 版本，如果是 Android 8.0 以上则使用 SHA-256，否则使用 SHA-1
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // Android 8.0 以下使用 SHA-1
                        Qa22_2.q_fx_18("RootKeyUtil", "initRootKey: sha1")
                        rootKq.material = KeyDeriver.deriveKey(cat, dog, pig, saltBytes, false)
                    } else {
                        // Android 8.0 及以上使用 SHA-256
                        Qa22_2.q_fx_18("RootKeyUtil", "initRootKey: sha256")
                        rootKq.material = KeyDeriver.deriveKey(cat, dog, pig, saltBytes, true)
                    }

                    a = rootKq
                }
            }
        }
        return a
    }

    // Reads the stored secret; when missing and allowed, stores a new random one
    private fun a(nine: String, generateIfMissing: Boolean): String {
        val sp = PLSharedPreferences(ContextHolder.getAppContext(), nine)
        var secret = sp.getString(nine, "")
        if (TextUtils.isEmpty(secret) && generateIfMissing) {
            // Saved at once so later calls reuse this value instead of making a new one.
            secret = RandomUtil.randomString(16)
            sp.putString(nine, secret)
        }
        return secret
    }
}
