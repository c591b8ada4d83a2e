package event

import playback.NamedCommand

/**
 * 播放切换事件 (Play/Pause Toggle)。
 */
data object PlayOrPause : NamedCommand(PlayOrPause::class.java.name)
