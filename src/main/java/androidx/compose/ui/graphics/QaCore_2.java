/*
 * Static one-line wrappers over Android graphics calls: building a BlendModeColorFilter from a
 * color and blend mode, and setting RenderNode properties such as overlapping rendering, X
 * rotation, outline, alpha and a compositing layer.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public abstract class QaCore_2 {
    public static android.graphics.BlendModeColorFilter q_fx_14(int i, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(i, blendMode);
    }

    public static void q_fx_16() {
    }

    public static void q_fx_19(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void q_fx_20(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void q_fx_22(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * Forces the node into its own compositing layer, with the given paint applied when that layer
     * is drawn.
     */
    public static void q_fx_23(RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void q_fx_28(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }
}
