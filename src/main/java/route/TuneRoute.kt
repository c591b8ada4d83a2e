/*
 * Holds a single shared instance whose launch sends MPlayer the SkipToNext action; the private
 * constructor makes instance the only way to get one.
 */
package route

import playback.SkipToNext
import com.garvovex.quick.edit.music.media3.MPlayer

/** The player's next button. */
class TuneRoute private constructor() {
    fun launch() = MPlayer.doAction(SkipToNext.instance)

    companion object {
        @JvmField
        val instance = TuneRoute()
    }
}
