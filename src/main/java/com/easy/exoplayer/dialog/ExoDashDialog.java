/*
 * Side dialog listing the tracks of one renderer from a DefaultTrackSelector and marking those
 * forced by an existing selection override. newInstance copies into public fields the mapped track
 * info, the renderer's disabled flag and any override. onInitFastData flattens every track group
 * into ExoDashInfo rows, marks the overridden rows, puts an automatic row first, and hands the
 * list to a DashAdapter sized to the screen. Dismissing forwards the event to the listener given
 * at creation.
 */
package com.easy.exoplayer.dialog;

import callback.DashDismissListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.DefaultTrackNameProvider;

import coil3.disk.b;

import com.easy.exoplayer.adapter.DashAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.easy.exoplayer.databinding.TrackSelectionDialogBinding;
import com.easy.exoplayer.info.ExoDashInfo;

import java.util.ArrayList;

import helper.WindowShowListener;

@UnstableApi
public final class ExoDashDialog extends BaseDialog<TrackSelectionDialogBinding> {

    public DefaultTrackSelector trackSelector;
    public boolean rendererDisabled;

    /**
     * Set by newInstance; onInitFastData reads rendererIndex's track groups from it, so both must
     * be set before the view is built.
     */
    public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public int rendererIndex;
    /**
     * newInstance adds at most one entry; an entry selects the rows of its group whose track index
     * it contains.
     */
    public final ArrayList<DefaultTrackSelector.SelectionOverride> selectionOverrides = new ArrayList<>();
    public DialogInterface.OnDismissListener dismissListener;

    public static ExoDashDialog newInstance(
            DefaultTrackSelector trackSelector, final int rendererIndex,
            final DashDismissListener dismissListener) {
        // checkNotNull throws when the selector has no current mapped track info, so the dialog
        // cannot be created before tracks are mapped.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());

        ExoDashDialog dialog = new ExoDashDialog();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        dialog.trackSelector = trackSelector;
        dialog.mappedTrackInfo = mappedTrackInfo;
        dialog.rendererIndex = rendererIndex;
        // Assigning a DashDismissListener to an OnDismissListener field lets onDismiss call it
        // directly.
        dialog.dismissListener = dismissListener;
        dialog.rendererDisabled = parameters.getRendererDisabled(rendererIndex);
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        // A null result leaves the override list empty, which later makes the automatic row the
        // selected one.
        DefaultTrackSelector.SelectionOverride override =
                parameters.getSelectionOverride(rendererIndex, trackGroups);
        if (override != null) {
            dialog.selectionOverrides.add(override);
        }
        return dialog;
    }

    @Override
    public final float dimAmount() {
        return 0f;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    @Override
    public int getDialogWidth() {
        WindowManager windowManager = null;
        Context context = getContext();
        if (context != null) {
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            if (systemService instanceof WindowManager) {
                windowManager = (WindowManager) systemService;
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        // For example, a display 1080 pixels wide gives (int)(1080 * 0.3) = 324; without a context
        // or display the metrics stay zero and the width is 0.
        return (int) (displayMetrics.widthPixels * 0.3f);
    }

    @Override
    public final void onInitFastData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // FLAG_NOT_FOCUSABLE stops this window from taking key input focus, so keys go to
                // the window behind it.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.setOnShowListener(new WindowShowListener(window, initialValue));
            }
        }


        DashAdapter adapter = new DashAdapter();
        binding.recyclerView.setAdapter(adapter);

        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        int tracksLength = trackGroups.length;
        ArrayList<ExoDashInfo> exoDashInfos = new ArrayList<>();
        // Rows follow group-then-track order; groups of 2 and 3 tracks give rows (0,0), (0,1),
        // (1,0), (1,1), (1,2).
        for (int i = initialValue; i < tracksLength; i++) {
            TrackGroup group = trackGroups.get(i);
            int length = group.length;
            for (int ii = initialValue; ii < length; ii++) {
                Format format = group.getFormat(ii);
                ExoDashInfo exoDashInfo = new ExoDashInfo();
                exoDashInfo.setGroupIndex(i);
                exoDashInfo.setTrackIndex(ii);
                exoDashInfo.setFormat(format);
                exoDashInfos.add(exoDashInfo);
            }
        }

        boolean hasTrack = false;

        // Every override pass resets all rows: rows in the override's group with a contained track
        // index become selected and all others are deselected, while hasTrack records any match.
        for (DefaultTrackSelector.SelectionOverride selectionOverride : selectionOverrides) {
            int outsize = exoDashInfos.size();
            for (int ii = initialValue; ii < outsize; ii++) {
                ExoDashInfo exoDashInfo = exoDashInfos.get(ii);
                boolean track = exoDashInfo.getGroupIndex() == selectionOverride.groupIndex
                        && selectionOverride.containsTrack(exoDashInfo.getTrackIndex());
                if (track) {
                    hasTrack = true;
                }
                exoDashInfo.setSelect(track);
            }
        }

        // Inserted at position 0 and selected only when no override row matched, so the automatic
        // row and override rows are never selected together.
        ExoDashInfo autoExoDashInfo = new ExoDashInfo();
        autoExoDashInfo.setAuto(true);
        autoExoDashInfo.setSelect(!hasTrack);
        exoDashInfos.add(initialValue, autoExoDashInfo);


        Context context = requireContext();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(displayMetrics);
                }
            }
        }
        // Each row gets a seventh of the display height; for example, 2400 / 7 = 342.86 is
        // truncated to 342 pixels, or 0 when the context is not an Activity.
        adapter.setHeight((int) ((float) displayMetrics.heightPixels / 7f));
        adapter.setListener(new b(this, 1));

        adapter.setTrackNameProvider(new DefaultTrackNameProvider(getResources()));

        adapter.setNewData(exoDashInfos);

        binding.contentLayout.setOnClickListener(new androidx.navigation.b(this, 2));
    }

    public static final int initialValue = 0;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
