/*
 * View binding for the dialog_exo_speed layout: a LinearLayout root, stored twice as rootView and
 * mViewContent, plus the mSpeed RecyclerView found beneath it. Only mSpeed is looked up, so its
 * absence is the only reported failure. The inflate overloads build the layout detached,
 * optionally attach it, and bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

public final class DialogExoSpeedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView mSpeed;
    @NonNull
    public final LinearLayout mViewContent;

    private DialogExoSpeedBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.mSpeed = recyclerView;
        this.mViewContent = linearLayout2;
    }

    @NonNull
    public static DialogExoSpeedBinding bind(@NonNull View view) {
        int id = R.id.mSpeed;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is cast rather than looked up by ID, so it serves as both the root and
            // mViewContent. A root that is not a LinearLayout throws ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            return new DialogExoSpeedBinding(linearLayout, recyclerView, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogExoSpeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false for attachToRoot keeps inflate returning the layout root itself, which
        // bind needs. addView then attaches it when z is true, which requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_exo_speed, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
