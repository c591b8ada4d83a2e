/*
 * Binds the item_exo_speed layout: the static inflate methods inflate it and hand the root to
 * bind, which looks up the Constraints child and the mTVSpeed text view by id and wraps them with
 * the root in an immutable holder. bind throws if either child is absent, so every instance it
 * returns has all fields non-null.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

@SuppressWarnings("unused")
public final class ItemExoSpeedBinding implements ViewBinding {
    /**
     * Layout root; bind casts the given view to ConstraintLayout, so a root of another type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Constraints constraintsLocal;

    @NonNull
    public final TextView mTVSpeed;

    private ItemExoSpeedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Constraints constraintsLocal,
            @NonNull TextView mTVSpeed
    ) {
        this.rootView = rootView;
        this.constraintsLocal = constraintsLocal;
        this.mTVSpeed = mTVSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExoSpeedBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the throw below with its id.
        int id;
        // Ids are checked in field order, so when both are missing the message names only the
        // first one, constraintsLocal.
        missingId:
        {
            id = R.id.constraintsLocal;
            Constraints constraintsLocal = ViewBindings.findChildViewById(rootView, id);
            if (constraintsLocal == null) {
                break missingId;
            }

            id = R.id.mTVSpeed;
            TextView mTVSpeed = ViewBindings.findChildViewById(rootView, id);
            if (mTVSpeed == null) {
                break missingId;
            }

            return new ItemExoSpeedBinding(
                    (ConstraintLayout) rootView,
                    constraintsLocal,
                    mTVSpeed
            );
        }
        // Turns the integer id into its resource name, in package:type/entry form, so the
        // exception message is readable.
        String missingResourceName =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExoSpeedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so the inflater returns the inflated root rather than the
        // parent, which bind needs; the parent only supplies layout params, and attaching happens
        // through the explicit addView.
        View root = inflater.inflate(R.layout.item_exo_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
