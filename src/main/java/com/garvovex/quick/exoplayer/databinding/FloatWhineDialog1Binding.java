/*
 * View binding for the float_whine_dialog1 layout: a LinearLayout root with four ImageViews and
 * two nested LinearLayouts, all required. bind looks them up by ID in declaration order and throws
 * on the first one that is missing. The inflate overloads build the layout detached, optionally
 * add it to a parent, then bind.
 */
package com.garvovex.quick.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.quick.exoplayer.R;

public final class FloatWhineDialog1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView mIVChangeVoice;
    @NonNull
    public final ImageView mIVPlay;
    @NonNull
    public final ImageView mIVSetting;
    @NonNull
    public final ImageView mIVSoundRecording;
    @NonNull
    public final LinearLayout mLLGone;
    @NonNull
    public final LinearLayout mLLTools;

    /**
     * All four ImageView parameters share one type, as do the two LinearLayouts, so the compiler
     * cannot catch a swapped argument. bind must pass them in this order.
     */
    private FloatWhineDialog1Binding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.mIVChangeVoice = imageView;
        this.mIVPlay = imageView2;
        this.mIVSetting = imageView3;
        this.mIVSoundRecording = imageView4;
        this.mLLGone = linearLayout2;
        this.mLLTools = linearLayout3;
    }

    @NonNull
    public static FloatWhineDialog1Binding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the single throw at the end can name whichever view
        // was not found.
        int id = R.id.mIVChangeVoice;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.mIVPlay;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.mIVSetting;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.mIVSoundRecording;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.mLLGone;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.mLLTools;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                // The outer view must itself be a LinearLayout. The mLLGone and
                                // mLLTools containers are separate descendants, not the root.
                                return new FloatWhineDialog1Binding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout missing only mIVSetting passes the first two checks, leaves id at
        // R.id.mIVSetting, and throws with that resource name. mIVSoundRecording and the rest are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FloatWhineDialog1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FloatWhineDialog1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is always inflated unattached, so the root itself is returned for bind.
        // addView attaches it only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.float_whine_dialog1, viewGroup, false);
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
