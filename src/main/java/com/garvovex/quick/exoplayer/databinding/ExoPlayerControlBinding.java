/*
 * View binding for the exo_player_control layout: a ConstraintLayout root with eleven required
 * children, namely six TextViews, four ImageViews and a media3 DefaultTimeBar. bind looks each
 * child up by ID in a fixed order and constructs the binding only when all are present; otherwise
 * it throws, naming the first missing ID. The inflate overloads build the layout detached,
 * optionally add it to a parent, and then bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

public final class ExoPlayerControlBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView exoAudioTrack;
    @NonNull
    public final ImageView exoBack;
    @NonNull
    public final TextView exoDuration;
    @NonNull
    public final ImageView exoFfwd;
    @NonNull
    public final ImageView exoLoading;
    @NonNull
    public final ImageView exoPlayPause;
    @NonNull
    public final TextView exoPlaybackSpeed;
    @NonNull
    public final TextView exoPosition;
    /**
     * The seek bar from media3 UI. The cast in bind requires the exo_progress view in the layout
     * to be a DefaultTimeBar.
     */
    @NonNull
    public final DefaultTimeBar exoProgress;
    @NonNull
    public final TextView exoTitle;
    @NonNull
    public final TextView exoVideoTrack;

    /**
     * Parameters are positional, and the text and image views share types. The argument order in
     * bind must therefore follow this parameter list exactly, or views land in the wrong fields
     * without any compile error.
     */
    private ExoPlayerControlBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull DefaultTimeBar defaultTimeBar, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout;
        this.exoAudioTrack = textView;
        this.exoBack = imageView;
        this.exoDuration = textView2;
        this.exoFfwd = imageView2;
        this.exoLoading = imageView3;
        this.exoPlayPause = imageView4;
        this.exoPlaybackSpeed = textView3;
        this.exoPosition = textView4;
        this.exoProgress = defaultTimeBar;
        this.exoTitle = textView5;
        this.exoVideoTrack = textView6;
    }

    @NonNull
    public static ExoPlayerControlBinding bind(@NonNull View view) {
        // id is reassigned before every lookup. When any lookup returns null, the shared throw
        // below reports the ID that just failed.
        int id = R.id.exo_audio_track;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.exo_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.exo_duration;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.exo_ffwd;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.exo_loading;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.exo_play_pause;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.exo_playback_speed;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.exo_position;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.exo_progress;
                                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, id);
                                        if (defaultTimeBar != null) {
                                            id = R.id.exo_title;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.id.exo_video_track;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView6 != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the root itself must be a ConstraintLayout.
                                                    return new ExoPlayerControlBinding((ConstraintLayout) view, textView, imageView, textView2, imageView2, imageView3, imageView4, textView3, textView4, defaultTimeBar, textView5, textView6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks exo_ffwd, the first three lookups succeed and id holds
        // R.id.exo_ffwd when the chain falls through. The message then ends with that ID's full
        // resource name, and later IDs are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the control layout's own root, which bind
        // expects. When z is true, the caller's viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.exo_player_control, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, typed as ConstraintLayout.
        return this.rootView;
    }
}
