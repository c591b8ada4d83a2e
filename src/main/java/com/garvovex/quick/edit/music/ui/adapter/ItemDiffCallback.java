/*
 * Final, empty subclass; all diff behavior is inherited from BaseItemDiffCallback.
 */
package com.garvovex.quick.edit.music.ui.adapter;

public final class ItemDiffCallback extends BaseItemDiffCallback {
}
