/*
 * View binding for the item_exo_dash layout: a ConstraintLayout root with two required
 * descendants, a Constraints view and the mTVSpeed TextView. bind checks them in that order and
 * throws on the first one missing. The inflate overloads build the layout detached, optionally
 * attach it to a parent, then bind.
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

public final class ItemExoDashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as androidx Constraints. The view with ID constraintsLocal must be of that class, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final Constraints constraintsLocal;
    @NonNull
    public final TextView mTVSpeed;

    private ItemExoDashBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Constraints constraints, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.constraintsLocal = constraints;
        this.mTVSpeed = textView;
    }

    @NonNull
    public static ItemExoDashBinding bind(@NonNull View view) {
        // Lookups run in field order and id keeps the current one. So a missing constraintsLocal
        // is reported before mTVSpeed is ever searched.
        int id = R.id.constraintsLocal;
        Constraints constraints = (Constraints) ViewBindings.findChildViewById(view, id);
        if (constraints != null) {
            id = R.id.mTVSpeed;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ItemExoDashBinding((ConstraintLayout) view, constraints, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemExoDashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemExoDashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the returned view is the item root itself. When z is true, it
        // is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_exo_dash, viewGroup, false);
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
