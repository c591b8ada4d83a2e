package route

import event.PlayOrPause
import com.garvovex.quick.edit.music.media3.MPlayer

/** The player's play/pause button. */
object ToneRoute {
    fun launch() = MPlayer.doAction(PlayOrPause)
}
