/*
 * Presents a dubbing speaker as a selectable language entry: its description is the shown name,
 * and its name is the shown type.
 */
package com.garvovex.quick.edit.music.bean

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker

class TextToSpeechStyleBean(
    var speaker: HAEAiDubbingSpeaker,
    var isChecked: Boolean,
) : BaseLanguageInfo() {

    override fun getShowName(): String? {
        return speaker.speakerDesc
    }

    override fun getShowType(): String? {
        return speaker.name
    }
}
