/*
 * FileProvider subclass that logs the context when created, then runs the standard FileProvider
 * setup.
 */
package com.garvovex.ad

import android.util.Log
import androidx.core.content.FileProvider

class ADFileProvider : FileProvider() {
    override fun onCreate(): Boolean {
        Log.i(AdManager.TAG, "ADFileProvider xm onCreate $context")
        return super.onCreate()
    }
}
