/*
 * Static one-line wrappers around android.graphics.RenderNode calls and View.setForceDarkAllowed.
 * Each passes its arguments straight through and keeps nothing between calls, while callers own
 * the RenderNode. The class is abstract and has no instance members, so it is used only through
 * these statics. The platform methods behind them exist from API 29.
 */
package androidx.compose.ui.graphics.layer;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.View;

public abstract class QaCore_2 {
    public static RenderNode q_fx_13() {
        // Each call returns a fresh, empty node whose debug name is graphicsLayer.
        return new RenderNode("graphicsLayer");
    }

    public static void q_fx_20(View view) {
        // Opts this view out of the platform's automatic force-dark recoloring.
        view.setForceDarkAllowed(false);
    }

    public static void q_fx_14(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void q_fx_18(RenderNode renderNode, Paint paint) {
        // Passing false does not force the node into a compositing layer; the given paint is used
        // only if the node is composited through a layer anyway.
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void q_fx_28(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void q_fx_19(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static void q_fx_25(RenderNode renderNode) {
        // Unlike q_fx_19, this always turns bounds clipping off.
        renderNode.setClipToBounds(false);
    }

    public static void q_fx_17(RenderNode renderNode, int left, int top, int right, int bottom) {
        // The bounds are integer edges in the parent's coordinates, so right minus left is the
        // width.
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void q_fx_37(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void q_fx_38(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void q_fx_32(RenderNode renderNode) {
        // Clears any explicit pivot, so that rotation and scale again pivot around the node's
        // center.
        renderNode.resetPivot();
    }

    public static void q_fx_35(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void q_fx_36(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void q_fx_31(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void q_fx_27(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void q_fx_16(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void q_fx_26(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static void q_fx_39(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }

    public static void q_fx_34(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void q_fx_15(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void q_fx_33(RenderNode renderNode, float cameraDistance) {
        renderNode.setCameraDistance(cameraDistance);
    }
}
