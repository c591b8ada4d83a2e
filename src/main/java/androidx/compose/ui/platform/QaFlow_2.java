/*
 * Static wrappers over android.graphics.RenderNode that create a node, shift its position and
 * switch its compositing layer on or off.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public abstract class QaFlow_2 {
    public static void q_fx_23(RenderNode renderNode, int delta) {
        renderNode.offsetLeftAndRight(delta);
    }

    public static void q_fx_22(RenderNode renderNode) {
        // Passing false stops forcing an offscreen layer for this node.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static RenderNode q_fx_12() {
        return new RenderNode("Compose");
    }

    public static void q_fx_14(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void q_fx_15(RenderNode renderNode, int delta) {
        renderNode.offsetTopAndBottom(delta);
    }
}
