/*
 * Binds the view_easy_exoplayer layout, a ConstraintLayout root holding a media3 PlayerView.
 * inflate inflates the layout and passes its root to bind, which looks up mPlayView by id and
 * throws, naming the id, when it is absent, so a returned binding always holds both views.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

@SuppressWarnings("unused")
public final class ViewEasyExoplayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The media3 player view found under the root by R.id.mPlayView.
     */
    @NonNull
    public final PlayerView mPlayView;

    private ViewEasyExoplayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PlayerView mPlayView
    ) {
        this.rootView = rootView;
        this.mPlayView = mPlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEasyExoplayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the throw below with its id.
        int id;
        missingId:
        {
            id = R.id.mPlayView;
            PlayerView mPlayView = ViewBindings.findChildViewById(rootView, id);
            if (mPlayView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ViewEasyExoplayerBinding((ConstraintLayout) rootView, mPlayView);
        }
        String missingResourceName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static ViewEasyExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEasyExoplayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToRoot false so the returned view is the layout root even when a
        // parent is given; attaching happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.view_easy_exoplayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
