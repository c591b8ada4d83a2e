/*
 * Looks up the embedded picture of the item MPlayer is playing, decodes it to a bitmap, and has
 * Glide draw it into the ImageView through two chained cover transformations.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.utils.ContextCoverTransformation
import com.garvovex.quick.edit.music.utils.CoverTransformation
import com.garvovex.quick.edit.music.widget.EmbeddedPictureLoader.loadEmbeddedPicture
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadCover(context:Context,it: ImageView){
    // With no current item, an empty id is still passed on to the lookup.
    val mediaId = MPlayer.currentMediaItem?.mediaId ?: ""
    val artwork: ByteArray? = loadEmbeddedPicture(mediaId)
    // Empty or missing bytes skip decoding, and decodeByteArray itself returns null for data it
    // cannot decode.
    val bitmap = if (artwork != null && artwork.isNotEmpty()) {
        BitmapFactory.decodeByteArray(artwork, 0, artwork.size)
    } else null

    Glide.with(context)
        .load(bitmap)
        .apply(RequestOptions.bitmapTransform(MultiTransformation(CoverTransformation(), ContextCoverTransformation(context))))
        .into(it)
}
