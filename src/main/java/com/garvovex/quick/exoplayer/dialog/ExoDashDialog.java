/*
 * Shows a side dialog listing every track of one renderer from a DefaultTrackSelector, plus a
 * leading automatic row, and writes the picked track back as a selection override.
 * createForTrackSelector passes the selector's mapped track info and parameters to init, which
 * records the renderer's disabled flag and any existing override. onInitFastData flattens the
 * tracks into ExoDashInfo rows, marks the overridden one, and fills a DashAdapter whose row clicks
 * run onInfoSelected to rebuild the parameters and dismiss.
 */
package com.garvovex.quick.exoplayer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.DefaultTrackNameProvider;

import com.garvovex.quick.exoplayer.adapter.DashAdapter;
import com.garvovex.quick.exoplayer.base.BaseDialog;
import com.garvovex.quick.exoplayer.databinding.TrackSelectionDialogBinding;
import com.garvovex.quick.exoplayer.info.ExoDashInfo;
import com.garvovex.quick.exoplayer.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@UnstableApi
public final class ExoDashDialog extends BaseDialog<TrackSelectionDialogBinding> {


    /**
     * Width is 30% of the screen width, truncated; a 2400-pixel-wide screen gives 720.
     */
    @Override
    public int getDialogWidth() {
        return (int) (CommonUtils.INSTANCE.getScreenWidth(getContext()) * 0.3f);
    }

    @Override
    public int getGravity() {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    /**
     * Creates a dialog for a given {@link DefaultTrackSelector}, whose parameters will be
     * automatically updated when tracks are selected.
     *
     * @param trackSelector    The {@link DefaultTrackSelector}.
     * @param onDismissListener A {@link DialogInterface.OnDismissListener} to call when the dialog is
     *                          dismissed.
     * @param rendererIndex    对应 mappedTrackInfo 的 renderer index
     * @return The newly created dialog instance.
     */
    public static ExoDashDialog createForTrackSelector(
            DefaultTrackSelector trackSelector,
            int rendererIndex,
            DialogInterface.OnDismissListener onDismissListener) {
        // Requires tracks to be mapped already: getCurrentMappedTrackInfo returns null before the
        // selector has mapped any, and checkNotNull then fails instead of creating the dialog.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        ExoDashDialog trackSelectionDialog = new ExoDashDialog();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        trackSelectionDialog.init(
                trackSelector,
                mappedTrackInfo, parameters,
                rendererIndex,
                onDismissListener);
        return trackSelectionDialog;
    }

    // Internal logic for hiding navigation -- 隐藏底部的呼出栏
    private void hideNavigation() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The window stays unfocusable from here until the show listener clears the flag and calls
        // fullScreen, so the full-screen setup runs once the dialog is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // setOnShowListener keeps one listener, so this replaces any show listener set on the
        // dialog earlier.
        dialog.setOnShowListener(new WindowShowListener(
                window, 0
        ));
    }

    public static void restoreFullScreenOnShow(Window window, DialogInterface dialogInterface) {
        // Restore full-screen. -- 恢复全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        CommonUtils.INSTANCE.fullScreen(window);
    }

    DefaultTrackSelector trackSelector;
    private int rendererIndex;
    private DialogInterface.OnDismissListener onDismissListener;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    /**
     * Holds at most one override: init adds the existing one if any, and onInfoSelected clears the
     * list before adding the new pick.
     */
    List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();
    /**
     * Renderer-disabled flag read at creation and written back unchanged, so picking a track never
     * enables or disables the renderer.
     */
    boolean isDisabled;

    private void init(
            DefaultTrackSelector trackSelector,
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            DefaultTrackSelector.Parameters parameters,
            int rendererIndex,
            DialogInterface.OnDismissListener onDismissListener) {
        this.trackSelector = trackSelector;
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        this.onDismissListener = onDismissListener;

        // The lookup needs the renderer's TrackGroupArray and yields null when no override is set,
        // leaving overrides empty so the automatic row gets marked.
        isDisabled = parameters.getRendererDisabled(rendererIndex);
        @Nullable DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex,
                mappedTrackInfo.getTrackGroups(rendererIndex));
        if (override != null) {
            overrides.add(override);
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public int getDialogHeight() {
        return -1;
    }

    @Override
    public float dimAmount() {
        return 0f;
    }

    @Override
    public void onInitFastData() {
        // hideNavigation does nothing if the dialog or its window does not exist yet.
        hideNavigation();
        DashAdapter dashAdapter = new DashAdapter();
        binding.exoTrackSelectionView.setAdapter(dashAdapter);

        int rendererIndex = this.rendererIndex;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.mappedTrackInfo;

        // One row per track across all groups; groups of 3 and 2 tracks give rows
        // (0,0),(0,1),(0,2),(1,0),(1,1) before the automatic row.
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        int rendererGroupCount = trackGroupArray.length;
        ArrayList<ExoDashInfo> list = new ArrayList<>();
        for (int i = 0; i < rendererGroupCount; i++) {
            var trackGroup = trackGroupArray.get(i);
            int trackCount = trackGroup.length;
            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                var exoDashInfo = new ExoDashInfo();
                exoDashInfo.setGroupIndex(i);
                exoDashInfo.setTrackIndex(trackIndex);
                exoDashInfo.setFormat(trackGroup.getFormat(trackIndex));
                list.add(exoDashInfo);
            }
        }
        // Matching runs before the automatic row is inserted, so that row is never compared with
        // an override and is selected only when no real track matched.
        boolean currentSelected = updateViewStates(list);
        var autoSelectedIndex = new ExoDashInfo();
        autoSelectedIndex.setAuto(true);
        autoSelectedIndex.setSelect(!currentSelected);
        list.add(0, autoSelectedIndex); // 放到第一个位置上

        // Each row is a seventh of the screen height, truncated; 1080 pixels gives 154.28, passed
        // as 154.
        float v = CommonUtils.INSTANCE.getScreenHeight(requireContext()) / 7.f;
        dashAdapter.setHeight((int) v);
        dashAdapter.setListener(this::onInfoSelected);
        dashAdapter.setTrackNameProvider(new DefaultTrackNameProvider(getResources()));
        dashAdapter.setNewData(list);
        // Taps on the root that no row consumes dismiss without changing the selection.
        binding.mViewContent.setOnClickListener(this::onDismissClicked);
    }

    private Unit onInfoSelected(ExoDashInfo info) {
        this.overrides.clear();
        // The automatic row adds no override, so the cleared renderer lets the selector choose
        // tracks itself.
        if (!info.isAuto()) {
            int groupIndex = info.getGroupIndex();
            int trackIndex = info.getTrackIndex();
            var override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
            overrides.add(override);
        }

        // 更新选择
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        // disable 的状态带过去
        builder.clearSelectionOverrides(rendererIndex)
                .setRendererDisabled(rendererIndex, isDisabled);
        // 选择的进去
        if (!overrides.isEmpty()) {

            // Only overrides.get(0) is applied, matching the list's limit of one entry; its
            // groupIndex refers into the same TrackGroupArray passed here.
            builder.setSelectionOverride(
                    rendererIndex,
                    this.mappedTrackInfo.getTrackGroups(rendererIndex),
                    this.overrides.get(0)
            );
        }

        trackSelector.setParameters(builder);
        dismiss();
        return null;
    }

    private void onDismissClicked(View viewContent) {
        dismiss();
    }

    /**
     * Marks each row whose group equals an override's groupIndex and whose track is in its track
     * list, clears every other row, and returns whether any matched; an override of group 1 with
     * tracks {0} selects only row (1,0).
     */
    private boolean updateViewStates(ArrayList<ExoDashInfo> list) {
        boolean selected = false;
        int size = overrides.size();
        for (int i = 0; i < size; i++) {
            DefaultTrackSelector.SelectionOverride override = this.overrides.get(i);
            int trackSize = list.size();
            for (int j = 0; j < trackSize; j++) {
                ExoDashInfo info = list.get(j);
                var check = override.groupIndex == info.getGroupIndex()
                        && override.containsTrack(info.getTrackIndex());
                if (check) {
                    selected = true;
                }
                info.setSelect(check);
            }
        }
        return selected;
    }
}
