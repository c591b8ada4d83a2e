package coil3.compose

import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity

/**
 * One callback class shared by several screens; kind picks the branch. Screens pass it as a
 * function of no, one or two arguments, so it is all three.
 */
class QaCore_2(val kind: Int) : () -> Any?, (Any?) -> Any?, (Any?, Any?) -> Any? {

    override fun invoke(): Any? = invoke(null, null)

    override fun invoke(p1: Any?): Any? = invoke(p1, null)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The recorder's source choice: the microphone alone records with noise suppression.
            15 -> RecordingManager.setDenoise(p1 == AudioRecorderActivity.AudioSourceMode.MIC_ONLY)
            // A voice style of the AI voice screen was found for the chosen template.
            28 -> (p1 as BaseLanguageInfo?)?.let { AIVoiceManager.switchLanguage(it) } ?: Unit
            // Key of a file row in a lazy list: its path, unique within a folder listing.
            20 -> (p1 as MusicInfo).path ?: p1.createTime
            // The main screen's popup (an interstitial) has closed or did not come; nothing follows.
            else -> Unit
        }
    }
}
