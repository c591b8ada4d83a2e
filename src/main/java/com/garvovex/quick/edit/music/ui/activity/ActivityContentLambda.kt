/*
 * Renders one activity's Compose content, chosen by an integer scene id, and casts a shared
 * untyped host object to whatever type that scene expects. invoke adapts the Function2<Composer,
 * Int, Unit> call into the composable renderContent by wrapping it in a composable lambda and
 * forwarding the composer and change flags. renderContent branches on sceneId. Most branches build
 * a header or scaffold from the host activity's strings and callbacks, then emit that activity's
 * dialogs. One branch unwraps a MutableState holding a pair whose first element is a bitmap, and
 * another draws an icon. Both fields are vals, so one instance keeps rendering the same scene.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.QuickToolScaffold
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickInkElevated
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.widget.ConfirmView

/**
 * 按 sceneId 分派的 Compose 内容 lambda，host 为对应场景所使用的对象。
 */
internal class ActivityContentLambda(
    val host: Any,
    val sceneId: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Calling renderContent directly from this non-composable method would not compile, so a
     * composable lambda is built on each call and handed the runtime's Composer and changed
     * bitmask unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // @Composable () -> Unit 编译后即为 (Composer, Int) -> Unit
        val content: @Composable () -> Unit = { renderContent() }
        // The suppression is needed because the cast target is a generic function type that cannot
        // be checked at compile time.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun renderContent() {
        // Values 0 through 11 each select a scene. Any other value, negative ones included, falls
        // to the else branch and expects a VideoExtractActivity. A host of the wrong type for its
        // branch throws ClassCastException at the cast.
        when (sceneId) {
            0 -> {
                // The back and action method references are remembered with the activity as key,
                // so recomposition reuses the same callback instances. The error view and dialogs
                // are emitted after the header, in the order written.
                val activity = host as LyricMakeActivity
                (QuickSelectionHeader(
                    activity.getString(2132082854),
                    "\u7f16\u8f91\u6b4c\u8bcd\u5e76\u5d4c\u5165\u97f3\u9891",
                    activity.getString(2132084055),
                    onBack = remember(activity) { activity::onBackClick },
                    onAction = remember(activity) { activity::onActionClick },
                ))
                (activity.showErrorView())
                (activity.saveManager.SaveMusicDialog())
                (activity.showProgressDialog())
            }
            1 -> {
                // Here host is a state object rather than an activity. Reading value inside this
                // composable subscribes it, so a new cover result triggers recomposition.
                val state = host as MutableState<*>
                // A null value, or a pair whose first element is null, gives a null bitmap that is
                // passed on to CoverImageSection. A non-pair value throws ClassCastException.
                val coverResult = state.value as Pair<*, *>?
                val coverBitmap = coverResult?.first as ImageBitmap?
                (CoverImageSection(coverBitmap, remember {
                    // This remember has no key, so the callback built on the first composition is
                    // kept for every later recomposition.
                    ActivityCallback(state, 1)
                }))
            }
            // The icon passes a null content description, so accessibility services get no label
            // for it.
            2 -> {
                (Icon(imageVector = host as ImageVector, contentDescription = null, tint = quickMint))
            }
            3 -> {
                val activity = host as AudioPickerActivity
                // The action label appears only when from equals CHANGE_MUSIC. For any other from
                // value, null is passed and the header has no action text.
                val isChangeMode = activity.from == "CHANGE_MUSIC"
                val title = activity.getString(2132084070)
                val actionLabel = if (isChangeMode) activity.getString(2132084048) else null
                (QuickSelectionHeader(
                    title,
                    "\u9009\u62e9\u8981\u5904\u7406\u7684\u97f3\u9891\u6216\u89c6\u9891",
                    actionLabel,
                    quickInk,
                    remember(activity) {
                        // The two PickerActions differ only in their integer argument. Because
                        // they are passed by position after the color, their order decides which
                        // header slot each one fills.
                        PickerActions(activity, 2)
                    },
                    remember(activity) {
                        PickerActions(activity, 3)
                    },
                ))
                (activity.showProgressDialog())
                (activity.showExtractProgress())
                (activity.showMergeProgressDialog())
            }
            4 -> {
                // The main screen emits its bars, manager dialogs, drawer, snackbar, sheet and
                // overlay in this order.
                val activity = host as MainActivity
                (activity.renderTopBar())
                (activity.renderBottomBar())
                (activity.permissionManager.PermissionDialogs())
                (activity.deletePermissionManager.DeleteDialogs())
                (activity.renderDrawer())
                (activity.renderSnackbar())
                (activity.renderSheet())
                (activity.renderOverlay())
                (activity.renameManager.RenameDialog())
            }
            5 -> {
                val activity = host as MetronomeActivity
                (QuickSelectionHeader(
                    activity.getString(2132084082),
                    "\u8c03\u6574\u901f\u5ea6\u3001\u62cd\u53f7\u5e76\u5f00\u59cb\u8282\u62cd",
                    onBack = remember(activity) {
                        // Each scene gives ActivityLambdaAction its own integer, keyed on the
                        // activity so the callback is rebuilt only when the activity changes.
                        ActivityLambdaAction(activity, 4)
                    },
                ))
            }
            6 -> {
                // This scene emits no header, only the activity's dialogs.
                val activity = host as MusicComposerActivity
                (activity.saveManager.SaveMusicDialog())
                (activity.permissionManager.PermissionDialogs())
                (activity.renderMergeDialog())
            }
            7 -> {
                val activity = host as MusicReportGeneratorActivity
                (QuickSelectionHeader(
                    activity.getString(2132082905),
                    "\u544a\u8bc9\u6211\u4eec\u4f60\u7684\u4f7f\u7528\u611f\u53d7",
                    onBack = remember(activity) {
                        ActivityLambdaAction(activity, 6)
                    },
                ))
                (activity.showIntro())
            }
            8 -> {
                // The remembered clickable builds a new MusicTrimmerAction and invokes it on every
                // click instead of holding a single instance.
                val activity = host as MusicTrimmerActivity
                (ConfirmView(
                    activity.getString(2132084148),
                    clickable = remember(activity) {
                        { MusicTrimmerAction(activity, 2)() }
                    },
                ))
            }
            9 -> {
                val activity = host as NoiseMeterActivity
                (QuickSelectionHeader(
                    activity.getString(2132084090),
                    "\u5b9e\u65f6\u89c2\u5bdf\u5f53\u524d\u73af\u5883\u7684\u58f0\u97f3\u5f3a\u5ea6",
                    onBack = remember(activity) {
                        NoiseRecorderFactory(activity, 1)
                    },
                ))
            }
            10 -> {
                // Scrolling is turned off for this scaffold. The content lambda forwards its
                // receiver, this, into SpeedPitchPanelContent built for the activity.
                val activity = host as SpeedPitchActivity
                (QuickToolScaffold(
                    activity.getString(2132082922),
                    "\u72ec\u7acb\u8c03\u6574\u64ad\u653e\u901f\u5ea6\u4e0e\u97f3\u9ad8",
                    quickMint,
                    scrollable = false,
                    onBack = remember(activity) {
                        SpeedPitchAction(activity, 4)
                    },
                    // Called from a lambda: the class gets no JVM bridge for its composable supertype.
                    content = { SpeedPitchPanelContent(activity)(this) },
                ))
                (activity.saveManager.SaveMusicDialog())
                (activity.renderProgress())
            }
            11 -> {
                val activity = host as UserProfileActivity
                (QuickSelectionHeader(
                    activity.getString(2132082926),
                    "\u4e86\u89e3\u529f\u80fd\u4e0e\u4f7f\u7528\u573a\u666f",
                    actionContainerColor = quickInkElevated,
                    onBack = remember(activity) {
                        ActivityLambdaAction(activity, 7)
                    },
                ))
            }
            else -> {
                // The else branch catches every unlisted sceneId, so it must only be reached with
                // a VideoExtractActivity host.
                val activity = host as VideoExtractActivity
                (QuickSelectionHeader(
                    activity.getString(2132084071),
                    "\u9009\u62e9\u89c6\u9891\u5e76\u63d0\u53d6\u5176\u4e2d\u7684\u97f3\u9891",
                    onBack = remember(activity) {
                        ActivityLambdaAction(activity, 8)
                    },
                ))
            }
        }
    }
}
