/*
 * Reads the bundled asset user_information.json and parses its JSON array into a list of
 * UserInformationInfo with Gson. load is one synchronous call that opens, reads and closes the
 * asset stream before it parses.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvovex.quick.edit.music.bean.UserInformationInfo
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.internal.Qa11_2

/**
 * 从 assets 中的 JSON 读取用户信息列表。
 */
object UserInformationCatalog {
    private const val ASSET_NAME = "user_information.json"

    /**
     * Read errors are printed and not rethrown, so parsing still runs on whatever text was
     * gathered before the failure. The closeQuietly calls in finally run on success and on failure
     * alike.
     */
    fun load(context: Context): List<UserInformationInfo> {
        val sb = StringBuilder()
        var input: InputStream? = null
        var streamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            input = context.resources.assets.open(ASSET_NAME)
            if (input != null) {
                streamReader = InputStreamReader(input)
                reader = BufferedReader(streamReader)
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // Lines are appended without their line breaks.
                    sb.append(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            Qa11_2.closeQuietly(streamReader)
            Qa11_2.closeQuietly(reader)
            Qa11_2.closeQuietly(input)
        }
        return Gson().fromJson(
            sb.toString(),
            object : TypeToken<List<UserInformationInfo>>() {}.type
        )
    }
}
