/*
 * Composable lambda object that draws one of two pieces of fragment-owned Compose content,
 * selected by kind. kind 0 draws the MusicPlayListDialog's PlayListContent, and any other value
 * draws the dialogs of the VideoFilesFragment's exportFlow. invoke unboxes the Composer and the
 * integer change flags and passes them to render. render either skips the group or emits the
 * content, wrapped in trace events when tracing is active.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.Fragment;

import com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog;
import com.garvovex.quick.edit.music.ui.fragment.VideoFilesFragment;

import function.TwoArgFunction;

import kotlin.Unit;

public final class ComposeContent implements TwoArgFunction {
    public final int kind;

    public final Fragment fragment;

    public ComposeContent(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same work; the choice of content is made inside render.
        switch (kind) {
            case 0:
                // obj must be a Composer and obj2 a Number, or the casts throw.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Content is skipped only when the low two bits of changed equal 2 and the composer allows
     * skipping. For example, changed 2 with skipping allowed jumps to the group end, while changed
     * 0 always draws.
     */
    public final void render(Composer composer, int changed) {
        switch (kind) {
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Each trace start is matched by the end call below, and both run only
                        // while a trace is in progress.
                        ComposerKt.traceEventStart(319097121, changed, -1,
                                "com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog.onInitFastData.<anonymous> (MusicPlayListDialog.kt:76)");
                    }
                    ((MusicPlayListDialog) fragment).PlayListContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1648650873, changed, -1,
                                "com.garvovex.quick.edit.music.ui.fragment.VideoFilesFragment.onInitFastData.<anonymous> (VideoFilesFragment.kt:48)");
                    }
                    // For any other kind the fragment must be a VideoFilesFragment.
                    VideoFilesFragment videoFilesFragment = (VideoFilesFragment) fragment;
                    videoFilesFragment.exportFlow.RenderDialogs(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return;
        }
    }

}
