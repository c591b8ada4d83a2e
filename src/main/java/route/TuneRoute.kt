package route

import action.SkipToNext
import com.garvovex.quick.edit.music.media3.MPlayer

/** The player's next button. */
class TuneRoute private constructor() {
    fun launch() = MPlayer.doAction(SkipToNext)

    companion object {
        @JvmField
        val instance = TuneRoute()
    }
}
