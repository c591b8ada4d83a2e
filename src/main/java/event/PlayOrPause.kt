package event

/**
 * 播放切换事件 (Play/Pause Toggle)。
 */
data object PlayOrPause : NamedEvent(PlayOrPause::class.java.name)
