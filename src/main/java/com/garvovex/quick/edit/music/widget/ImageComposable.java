/*
 * Replays CustomViewKt.ImageItem with fixed sizes, corner radius, padding and up to three image
 * sources: a URL, a file path and raw bytes. invoke casts the first argument to Composer, calls
 * ImageItem and returns Unit. How ImageItem chooses among the three sources happens inside
 * ImageItem, not in this class.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ImageComposable implements CallbackTypes.Action2 {
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final float padding;
    public final String imageUrl;
    public final String imagePath;
    /**
     * The array reference is stored as given, so later changes to the caller's array show up in
     * the next replay.
     */
    public final byte[] imageData;
    public final int changed;
    public final int changed1;

    public ImageComposable(float width, float height, float cornerRadius, float padding, String imageUrl, String imagePath, byte[] imageData, int changed, int changed1) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
        this.imageData = imageData;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        float width = this.width;
        float height = this.height;
        float cornerRadius = this.cornerRadius;
        float padding = this.padding;
        String imageUrl = this.imageUrl;
        String imagePath = this.imagePath;
        byte[] imageData = this.imageData;
        int changed1 = this.changed1;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR'ing changed with 1 sets the force bit before updateChangedFlags; for example, 4
        // becomes 5. changed1 passes through as stored.
        CustomViewKt.ImageItem(width, height, cornerRadius, padding, imageUrl, imagePath, imageData, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
