package coil3.compose

import com.garvovex.quick.edit.music.bean.MusicInfo

/**
 * One callback class shared by several screens; kind picks the branch. Screens pass it as a
 * function of no, one or two arguments, so it is all three.
 */
class QaCore_2(val kind: Int) : () -> Any?, (Any?) -> Any?, (Any?, Any?) -> Any? {

    override fun invoke(): Any? = invoke(null, null)

    override fun invoke(p1: Any?): Any? = invoke(p1, null)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Key of a file row in a lazy list: its path, unique within a folder listing.
            20 -> (p1 as MusicInfo).path ?: p1.createTime
            // The main screen's popup (an interstitial) has closed or did not come; nothing follows.
            else -> Unit
        }
    }
}
