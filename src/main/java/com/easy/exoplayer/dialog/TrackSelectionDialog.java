/*
 * Side dialog for track choices laid out as tabbed pages, each page a TrackSelectionViewFragment
 * wrapping a media3 TrackSelectionView. onInitFastData makes the window non-focusable and builds a
 * TabLayout and ViewPager driven by a TrackPagerAdapter over this dialog. The tabs are shown only
 * when fragments holds more than one page. Each page stores the overrides its TrackSelectionView
 * reports, replacing the previous map on every change.
 */
package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.R;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.easy.exoplayer.base.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helper.TrackPagerAdapter;
import helper.WindowShowListener;

@UnstableApi
public final class TrackSelectionDialog extends BaseDialog {

    public TrackSelectionDialog() {
        // A retained instance keeps fragments and titles across Activity re-creation.
        setRetainInstance(true);
    }


    /**
     * Its size decides whether the tab strip is shown.
     */
    public final SparseArray fragments = new SparseArray();
    public final ArrayList titles = new ArrayList();

    @Override
    public int getGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    @Override
    public final float dimAmount() {
        return 0f;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 默认宽度
     */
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
        // As in the other side dialogs, the width is 30% of the display width (1080 pixels gives
        // 324), or 0 when no metrics can be read.
        return (int) (displayMetrics.widthPixels * 0.3f);
    }

    @Override
    public final void onInitFastData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.setOnShowListener(new WindowShowListener(window, 1));
            }
        }

        getView();
        TabLayout tabs = new TabLayout(getContext());
        ViewPager viewPager = new ViewPager(getContext());

        TrackPagerAdapter viewPagerAdapter = new TrackPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager makes the tabs follow the pages the adapter reports.
        tabs.setupWithViewPager(viewPager);
        // A single page gets no tab strip: size 1 hides the tabs, and size 2 or more shows them.
        tabs.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static final int initialValue = 0;

    public static final class TrackSelectionViewFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

        // The page's tracks, handed in by whoever creates the page.
        public List<Tracks.Group> trackGroups = new ArrayList<>();
        public Map trackSelections = new HashMap();
        public TrackSelectionViewFragment() {
            // Retained like the dialog, so trackGroups and trackSelections persist across
            // re-creation.
            setRetainInstance(true);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
            View view = inflater.inflate(R.layout.exo_track_selection_dialog, viewGroup, false);
            // The TrackSelectionView is looked up in media3's inflated layout by this module's
            // recycler_view id.
            TrackSelectionView trackSelectionView = view.findViewById(com.easy.exoplayer.R.id.recycler_view);
            // A disable option is shown, but only one track can be chosen, with no multiple
            // overrides and no adaptive selections.
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(false);
            // Starting from the stored trackSelections shows the last reported overrides when the
            // page is rebuilt; the page starts as not disabled and this fragment receives the
            // change callbacks.
            trackSelectionView.init(trackGroups, false, trackSelections, null, this);

            // Only direct children are restyled: CheckedTextView rows get a new text color, and
            // any other child gets the button background drawable.
            int childCount = trackSelectionView.getChildCount();
            for (int i = initialValue; i < childCount; i++) {
                View childAt = trackSelectionView.getChildAt(i);
                if (childAt instanceof CheckedTextView) {
                    ((CheckedTextView) childAt).setTextColor(-1);
                } else {
                    childAt.setBackgroundResource(androidx.media3.ui.R.drawable.exo_legacy_controls_fastforward_button_background);
                }
            }
            return view;
        }

        @Override
        public final void onTrackSelectionChanged(boolean isDisabled, Map overrides) {
            // Only the overrides map is kept, replacing the previous one; isDisabled is not
            // stored.
            this.trackSelections = overrides;
        }
    }
}
