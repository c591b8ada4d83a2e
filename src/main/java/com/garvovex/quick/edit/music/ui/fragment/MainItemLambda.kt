package com.garvovex.quick.edit.music.ui.fragment

/**
 * A tap on the home screen: kind 3 is a card of the quick matrix, given by its index, any other
 * kind a tool of the grid. Both go on as ActionHandler does for a chosen tool type.
 */
class MainItemLambda(private val fragment: MainFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (kind == 3) {
            ActionHandler(fragment, 3).invoke(QUICK_ACTION_TYPES[p1 as Int])
        } else {
            ActionHandler(fragment, kind).invoke(p1)
        }
    }

    companion object {
        /** Tool types of the quick matrix, in its reading order: trim, video extract, format, denoise. */
        val QUICK_ACTION_TYPES = listOf("DURATION_CAPTURE", "EXTRACT_MUSIC", "CHANGE_MUSIC", "NOISE_REDUCTION_MUSIC")
    }
}
