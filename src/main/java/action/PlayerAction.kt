package action

import kotlin.reflect.Qa19_2

/** Does nothing; a placeholder where a player command is required. */
data object NoOp : Qa19_2()
