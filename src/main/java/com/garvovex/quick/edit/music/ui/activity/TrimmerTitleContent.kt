package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader

/**
 * 裁剪页的标题栏、音频数据区以及加载和保存弹窗
 */
class TrimmerTitleContent(private val activity: MusicTrimmerActivity) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val changed = (o1 as Number).toInt()
        // When the low two bits of changed equal 2 and the composer is skipping, no input changed,
        // so the whole group is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    154935305, changed, -1,
                    "com.garvovex.quick.edit.music.ui.activity.MusicTrimmerActivity.initTitle.<anonymous> (MusicTrimmerActivity.kt:109)"
                )
            }
            // Column 布局节点
            val modifier = Modifier.Companion
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            // Creating the node requires an Applier; otherwise invalidApplier is raised.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val setCompositeKeyHash =
                androidx.collection.QaCore_2.q_fx_17(nodeCompanion, composer, measurePolicy, composer, localMap)
            // The composite key hash is written only on insertion or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                androidx.collection.QaCore_2.q_fx_32(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materialized, nodeCompanion.SetModifier)

            val title = activity.getString(2132084085)
            composer.startReplaceGroup(-130808297)
            val changedInstance = composer.changedInstance(activity)
            var onBack = composer.rememberedValue()
            // The back handler is rebuilt only when the activity instance changes, so the header
            // does not get a new lambda on every recomposition.
            if (changedInstance || onBack == Composer.Empty) {
                onBack = MusicTrimmerAction(activity, 1)
                composer.updateRememberedValue(onBack)
            }
            @Suppress("UNCHECKED_CAST")
            val onBackAction = onBack as () -> Unit
            composer.endReplaceGroup()
            QuickSelectionHeader(title, "拖动波形选择需要保留的片段", null, 0L, onBackAction, null, composer, 48, 44)
            activity.QuickMusicData(composer, 0)
            // This closes the Column, so only the header and the audio data sit inside it.
            composer.endNode()

            // The loading, save dialog and save-loading content come after the Column, outside its
            // layout.
            activity.ShowAnalysisLoading(composer, 0)
            activity.saveMusicManager.SaveMusicDialog(null, null, composer, 0, 3)
            activity.ShowSaveLoading(composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
