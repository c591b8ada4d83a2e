package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.view.View
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.widget.CallbackTypes
import com.garvovex.quick.edit.music.widget.TagsLayout

/**
 * Builds the tag list view. [kind] 0 serves [AudioSeparatorActivity], any other value [MusicEditorActivity].
 */
class TagsLayoutFactory2(
    private val spacingH: Int,
    private val spacingV: Int,
    private val activity: BaseActivity,
    private val kind: Int
) : Callbacks.ViewFactory {

    /**
     * Kind 0 needs an AudioSeparatorActivity and any other kind needs a MusicEditorActivity. A
     * mismatched activity throws ClassCastException here.
     */
    override operator fun invoke(context: Context): View {
        return when (kind) {
            0 -> {
                val act = activity as AudioSeparatorActivity
                TagsLayout(context).apply {
                    setSpacingOrientationH(spacingH)
                    setSpacingOrientationV(spacingV)
                    setAdapter(act.mAdapter)
                    // Handler kind 0 toggles one tag on each click, so several tags can be
                    // selected at once.
                    act.mAdapter.itemClickListener = CallbackTypes.ItemClickListener(ItemActionHandler(act, 0)::invoke)
                    act.mAdapter.setData(act.selectItemData)
                }
            }
            else -> {
                val act = activity as MusicEditorActivity
                TagsLayout(context).apply {
                    setSpacingOrientationH(spacingH)
                    setSpacingOrientationV(spacingV)
                    setAdapter(act.mAdapter)
                    act.mAdapter.setData(act.selectItemData)
                    // Handler kind 3 makes the choice exclusive: one selected tag, whose tag value
                    // is pushed to musicType.
                    act.mAdapter.setItemClickListener(ItemActionHandler(act, 3))
                }
            }
        }
    }
}
