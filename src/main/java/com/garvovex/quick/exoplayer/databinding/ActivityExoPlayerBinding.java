/*
 * View binding for the activity_exo_player layout, whose root is also its only bound view, so
 * mViewContent and rootView hold the same ConstraintLayout. The inflate overloads build the layout
 * detached, optionally add it to a parent, then pass it to bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvovex.quick.exoplayer.R;

public final class ActivityExoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout mViewContent;

    private ActivityExoPlayerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.mViewContent = constraintLayout2;
    }

    @NonNull
    public static ActivityExoPlayerBinding bind(@NonNull View view) {
        // No child lookups are made, so a null view is the only checked failure. A root that is
        // not a ConstraintLayout throws ClassCastException instead.
        if (view != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ActivityExoPlayerBinding(constraintLayout, constraintLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout root itself. When z is true,
        // addView attaches it afterwards, and that needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_exo_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
