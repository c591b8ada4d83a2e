/*
 * Replays a two-value composable call once Compose recomposes its scope, for composables spread
 * over four activities, two fragments and shared widget classes. Each instance stores a selector,
 * the two values the call needs and its change flags. invoke casts receiver and firstArg to the
 * types the selected branch expects, then passes them on with the new Composer and the flags ORed
 * with 1 through updateChangedFlags. Selectors 0 to 15 have their own branches, and any other
 * value, including 16 or a negative number, reaches SetToolsItem. A selector paired with values of
 * the wrong types fails with ClassCastException when invoked, not when constructed.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo;
import com.garvovex.quick.edit.music.bean.DraftDbInfo;
import com.garvovex.quick.edit.music.bean.MusicInfo;
import com.garvovex.quick.edit.music.bean.MusicTools;
import com.garvovex.quick.edit.music.ui.fragment.DraftFragment;
import com.garvovex.quick.edit.music.ui.fragment.MineFragment;

// Recompose callback shared by several composables; the selector picks which one is re-invoked.
public final class SharedComposePort implements Callbacks.BiAction {
    /**
     * Fixed at construction; it determines both the target composable and how receiver and
     * firstArg are cast.
     */
    public final int selector;
    /**
     * For the instance methods in selectors 2 to 11, this is the only argument besides the
     * Composer. For the static composables it is the second argument, except in selector 13, where
     * it comes first.
     */
    public final Object firstArg;
    /**
     * For selectors 2 to 11, this is the activity or fragment the method is called on. For all
     * other selectors it is just an ordinary argument to a static composable.
     */
    public final Object receiver;
    public final int changeFlags;

    /**
     * Pins selector 13 and stores the values in the slots that case 13 reads: the action as
     * firstArg and the text as receiver.
     */
    public SharedComposePort(Callbacks.Action action, String text, int flags) {
        this.selector = 13;
        this.firstArg = action;
        this.receiver = text;
        this.changeFlags = flags;
    }

    /**
     * Unlike the fields, receiver comes before firstArg and the selector comes last. For example,
     * new SharedComposePort(mineFragment, tools, flags, 10) later calls
     * mineFragment.InitItem(tools, composer, ...).
     */
    public SharedComposePort(Object receiver, Object firstArg, int flags, int selector) {
        this.selector = selector;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.changeFlags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final int s = this.selector;
        final int ch = this.changeFlags;
        final Object fa = this.firstArg;
        final Object re = this.receiver;
        // Selector numbers are shared between this switch and every constructor call that builds
        // instances, so renumbering a case would re-route or break existing instances.
        switch (s) {
            // Selectors 0 and 1 re-run metadata screen sections, given a title string or a cover
            // bitmap together with a content lambda.
            case 0:
                String text = (String) re;
                Callbacks.BiAction content = (Callbacks.BiAction) fa;
                Composer composer0 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AudioMetadataSectionsKt.MetadataSection(text, content, composer0, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 1:
                ImageBitmap imageBitmap = (ImageBitmap) re;
                Callbacks.BiAction content2 = (Callbacks.BiAction) fa;
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AudioMetadataSectionsKt.CoverImageSection(imageBitmap, content2, composer1, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            // Selectors 2 to 7 come in pairs per activity: the even number redraws one MusicInfo
            // row, and the odd number redraws the whole list under a Modifier.
            case 2:
                FileConverterActivity fileConverterActivity = (FileConverterActivity) re;
                MusicInfo musicInfo = (MusicInfo) fa;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                fileConverterActivity.renderConversionRow(musicInfo, composer2, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 3:
                FileConverterActivity fileConverterActivity2 = (FileConverterActivity) re;
                Modifier modifier = (Modifier) fa;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                fileConverterActivity2.renderConversionList(modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 4:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) re;
                MusicInfo musicInfo2 = (MusicInfo) fa;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int fileManagerKey = FileManagerActivity.DEFAULT_KEY;
                fileManagerActivity.renderFileItem(musicInfo2, composer4, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 5:
                FileManagerActivity fileManagerActivity2 = (FileManagerActivity) re;
                Modifier modifier2 = (Modifier) fa;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int fileManagerKey2 = FileManagerActivity.DEFAULT_KEY;
                fileManagerActivity2.renderFileList(modifier2, composer5, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 6:
                RecordingsListActivity recordingsListActivity = (RecordingsListActivity) re;
                MusicInfo musicInfo3 = (MusicInfo) fa;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int recordingsKey = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                recordingsListActivity.ItemView(musicInfo3, composer6, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 7:
                RecordingsListActivity recordingsListActivity2 = (RecordingsListActivity) re;
                Modifier modifier3 = (Modifier) fa;
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int recordingsKey2 = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                recordingsListActivity2.InitList(modifier3, composer7, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            // Selectors 8 and 9 re-run single entries: one AI voice template and one draft history
            // item.
            case 8:
                VoiceAIActivity voiceAIActivity = (VoiceAIActivity) re;
                AIVoiceTemplateInfo templateInfo = (AIVoiceTemplateInfo) fa;
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int voiceKey = VoiceAIActivity.contentKey;
                voiceAIActivity.onAIVoiceTemplate(templateInfo, composer8, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 9:
                DraftFragment draftFragment = (DraftFragment) re;
                DraftDbInfo draftDbInfo = (DraftDbInfo) fa;
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                draftFragment.initHistoryItem(draftDbInfo, composer9, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            // Selectors 10 and 11 follow the same row-then-list pattern for MineFragment, with a
            // MusicTools item in place of a MusicInfo.
            case 10:
                MineFragment mineFragment = (MineFragment) re;
                MusicTools musicTools = (MusicTools) fa;
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int mineKey = MineFragment.ZERO;
                mineFragment.InitItem(musicTools, composer10, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 11:
                MineFragment mineFragment2 = (MineFragment) re;
                Modifier modifier4 = (Modifier) fa;
                Composer composer11 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int mineKey2 = MineFragment.ZERO;
                mineFragment2.InitList(modifier4, composer11, RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            // Selectors 12 and above, along with 0 and 1, call static composables, so receiver
            // here is an argument and not the object the call is made on.
            case 12:
                String headerText = (String) re;
                String headerSubText = (String) fa;
                Composer composer12 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.garvovex.quick.edit.music.ui.theme.QuickStudioUiKt.QuickDirectoryHeader(headerText, headerSubText, composer12,
                        RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 13:
                Callbacks.Action action = (Callbacks.Action) fa;
                String dialogText = (String) re;
                Composer composer13 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.garvovex.quick.edit.music.widget.DialogViews.PermissionTopDialog(action, dialogText, composer13,
                        RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 14:
                // The MutableState objects themselves are passed, not their current values, so
                // later writes to them stay visible to DialogProgressView.
                MutableState mutableState = (MutableState) re;
                MutableState mutableState2 = (MutableState) fa;
                Composer composer14 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.garvovex.quick.edit.music.widget.DialogViews.DialogProgressView(mutableState, mutableState2, composer14,
                        RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            case 15:
                MusicTools musicTools2 = (MusicTools) re;
                Callbacks.Action action2 = (Callbacks.Action) fa;
                Composer composer15 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.garvovex.quick.edit.music.widget.ToolItems.MoreActionItem(musicTools2, action2, composer15,
                        RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
            // Reached by any selector not listed above; SetToolsItem receives the tool together
            // with an ItemAction, rather than the plain Action that selector 15 passes to
            // MoreActionItem.
            default:
                MusicTools musicTools3 = (MusicTools) re;
                Callbacks.ItemAction itemAction = (Callbacks.ItemAction) fa;
                Composer composer16 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.garvovex.quick.edit.music.widget.ToolItems.SetToolsItem(musicTools3, itemAction, composer16,
                        RecomposeScopeImplKt.updateChangedFlags(ch | 1));
                return unit;
        }
    }
}
