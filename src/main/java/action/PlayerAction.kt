package action

/**
 * What the player screens ask the playback service to do; DoActionBlock runs one action on the
 * media browser.
 */
sealed interface PlayerAction

data object Play : PlayerAction

data object Pause : PlayerAction

data object SkipToNext : PlayerAction

data object SkipToPrevious : PlayerAction

data object TogglePlayPause : PlayerAction

/** Does nothing; a placeholder where an action is required. */
data object NoOp : PlayerAction

/** Seeks within the current item. */
data class SeekTo(val positionMs: Long) : PlayerAction

/** Plays the item with this media id (a file path or URL), queueing it first if needed. */
data class PlayMedia(val mediaId: String) : PlayerAction

/** Takes the item with this media id out of the queue. */
data class RemoveMedia(val mediaId: String) : PlayerAction
