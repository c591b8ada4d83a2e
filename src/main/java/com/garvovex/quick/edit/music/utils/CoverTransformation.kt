package com.garvovex.quick.edit.music.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.garvovex.quick.edit.music.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a cover for the player's background: it shrinks the picture to a few dozen pixels and lets
 * the view scale it back up smoothly.
 */
class CoverTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = 32f / maxOf(toTransform.width, toTransform.height)
        val width = (toTransform.width * scale).toInt().coerceAtLeast(1)
        val height = (toTransform.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray())
    }

    override fun equals(other: Any?) = other is CoverTransformation

    override fun hashCode() = javaClass.name.hashCode()
}

/** Darkens a cover with the app's page colour at half strength, so white text stays readable. */
class ContextCoverTransformation(context: Context) : BitmapTransformation() {

    private val shade = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.color_0F111A), 0x80)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawColor(shade)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray())
    }

    override fun equals(other: Any?) = other is ContextCoverTransformation

    override fun hashCode() = javaClass.name.hashCode()
}
