/*
 * Final, empty subclass; all diff behavior is inherited from BaseNodeDiffCallback.
 */
package com.garvovex.quick.edit.music.ui.adapter;

public final class NodeDiffCallback extends BaseNodeDiffCallback {
}
