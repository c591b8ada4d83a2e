/*
 * View binding for the input_text_view layout: a LinearLayout root holding a required EditText,
 * mEditText, and a required TextView, mTVSize. bind checks them in that order and throws, naming
 * the first missing ID. The inflate overloads build the layout detached, optionally attach it,
 * then bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

public final class InputTextViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText mEditText;
    @NonNull
    public final TextView mTVSize;

    private InputTextViewBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.mEditText = editText;
        this.mTVSize = textView;
    }

    @NonNull
    public static InputTextViewBinding bind(@NonNull View view) {
        // id is updated before each lookup. So when mEditText is present but mTVSize is not, the
        // exception names mTVSize's resource.
        int id = R.id.mEditText;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.mTVSize;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new InputTextViewBinding((LinearLayout) view, editText, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InputTextViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InputTextViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the root itself. When z is true, it is added
        // to viewGroup afterwards, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.input_text_view, viewGroup, false);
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
