/*
 * Replays one composable call for a captured target and flags int when invoked with a Composer and
 * a changed value. Cases 0 to 2 delegate to static helpers on AIVoiceManager,
 * CommonPermissionManager and VideoAudioExportFlow and return their result. Cases 3 to 6 call a
 * render method on an activity or dialog. Any other index draws DialogViews.DialogView from a
 * MutableState. The target is cast per case, so it must match the index or a ClassCastException
 * follows.
 */
package com.garvovex.quick.edit.music.manager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garvovex.quick.edit.music.ui.activity.AudioMetadataActivity;
import com.garvovex.quick.edit.music.ui.activity.MusicComposerActivity;
import com.garvovex.quick.edit.music.ui.activity.MusicReportGeneratorActivity;
import com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog;
import com.garvovex.quick.edit.music.widget.DialogViews;

import kotlin.Unit;

// Recomposes one of several screens or dialogs, chosen by caseIndex.
public final class RecomposeAction implements Lambdas.Action2 {
    /**
     * Values 0 to 6 pick a named branch; anything else, including negatives, treats target as a
     * MutableState.
     */
    public final int caseIndex;
    public final Object target;
    /**
     * Changed mask stored at creation; cases 0 to 2 pass it raw, while later branches OR in bit 0
     * and run it through updateChangedFlags.
     */
    public final int flags;

    public RecomposeAction(Object target, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int caseIndex = this.caseIndex;
        int flags = this.flags;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                // The first three branches return the helper's value directly rather than Unit,
                // and receive the changed argument still boxed.
                return AIVoiceManager.recomposeEditView((AIVoiceManager) target, flags, (Composer) composerArg, (Integer) changedArg);

            case 1:
                return CommonPermissionManager.invokePermissionDialogs((CommonPermissionManager) target, flags, (Composer) composerArg, (Integer) changedArg);

            case 2:
                return VideoAudioExportFlow.renderDialogsAt((VideoAudioExportFlow) target, flags, (Composer) composerArg, (Integer) changedArg);

            case 3: {
                AudioMetadataActivity activity = (AudioMetadataActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int i = AudioMetadataActivity.defaultFlags;
                // For example, flags 4 becomes 5 before updateChangedFlags; the changed argument
                // itself is unboxed and its value is not forwarded.
                activity.renderProgressDialog(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }

            case 4: {
                MusicComposerActivity activity = (MusicComposerActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int i = MusicComposerActivity.defaultFlags;
                activity.renderComposerScreen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }

            case 5: {
                MusicReportGeneratorActivity activity = (MusicReportGeneratorActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int i = MusicReportGeneratorActivity.defaultFlags;
                activity.renderReportScreen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }

            case 6: {
                MusicPlayListDialog dialog = (MusicPlayListDialog) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int i = MusicPlayListDialog.defaultFlags;
                dialog.renderPlayList(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }

            default: {
                MutableState state = (MutableState) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Reached for caseIndex 7 and every unmatched value; only a MutableState target
                // works here.
                DialogViews.DialogView(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
        }
        // Only the branches that break, 3 onward, reach this point, so each of them yields Unit.
        return unit;
    }
}
